/*
 * Modal month-view date picker bound to a JCSpinField: it reads the field's current value into
 * m_today, shows that month in a CalendarTableModel grid, and writes the chosen date back to the
 * field when closed. The prev and next buttons move m_today by a month and refill the grid.
 * Clicking a cell sets the day, and a double click, the date label button or the apply button
 * closes the dialog. Every handler reads and changes m_today.
 */
package com.samsung.nms.ui.common.swing;

import com.klg.jclass.field.JCSpinField;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

public class CalendarDialog extends JDialog implements ActionListener
{
	private CalendarTableModel m_model 	= null;
	private JTable m_table			= null;

	private JButton m_back,		// 이전달
					m_next,		// 다음달
					m_date,		// 날자
					applyButton;

	/**
	 * Holds the selected date. It starts as the spin field's value, or as now when that value is
	 * neither a GregorianCalendar nor a Date.
	 */
	private Calendar m_today		= null;
	private JCSpinField m_spinField = null;

	private int locationX 			= 0; 
	private int locationY 			= 0; 
	
	private String codeBase = null;
	
	/**
	 * Ownerless variant: the dialog is placed at 0,0, and init still makes it modal.
	 */
	public CalendarDialog(JCSpinField field)
	{
		super();
		m_spinField = field;
		
		init();
	}

	public CalendarDialog(Frame frame, JCSpinField field, int x, int y)
	{
		super(frame, true);

		m_spinField = field;
		locationX = x;
		locationY = y;

		init();
	}

	/**
	 * Order matters: m_today must be set before createTablePanel reads it, codeBase before
	 * createButtonPanel builds icon URLs, and the label button must exist before setCurrentDate
	 * writes to it.
	 */
	private void init()
	{
		Object object = m_spinField.getValue();
		Date d = new Date();
		if(object instanceof GregorianCalendar) {
			d = ((GregorianCalendar)object).getTime();
		}
		else if(object instanceof Date) {
			d = (Date)object;
		}
		
		m_today = Calendar.getInstance();
		m_today.setTime(d);

		setResizable(false);
		setSize(new Dimension(250, 260));
		setLocation(locationX, locationY);

		setTitle("Calendar");
		setModal(true);

		codeBase = TreeModelApplet.CODE_BASE.toString() + ".." ;

		applyButton = SwingUtil.getImageButton();
		applyButton.setText(MyI18N.getString("letter.button.apply"));
		applyButton.addActionListener(this);

		JPanel contentPanel = new JPanel(new BorderLayout());

		contentPanel.add(createButtonPanel(), BorderLayout.NORTH);
		contentPanel.add(createTablePanel(), BorderLayout.CENTER);
		contentPanel.add(applyButton, BorderLayout.SOUTH);

		getContentPane().add(contentPanel, BorderLayout.NORTH);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		setCurrentDate();
	}

	public JPanel createButtonPanel()
	{
		ImageIcon calendarPrev	= null;
		ImageIcon calendarNext 	= null;

		try
		{
			calendarPrev	= new ImageIcon(new URL(codeBase + MyI18N.getString("tag.table.prev.normal")));
			calendarNext	= new ImageIcon(new URL(codeBase + MyI18N.getString("tag.table.next.normal")));
		}
		catch (Exception exception)
		{
		    exception.printStackTrace();
		}

		m_back = new JButton(calendarPrev);
		m_back.setPreferredSize(new Dimension(calendarPrev.getIconWidth(),calendarPrev.getIconHeight()));

		m_next = new JButton(calendarNext);
		m_next.setPreferredSize(new Dimension(calendarNext.getIconWidth(),calendarNext.getIconHeight()));

        m_date = new JButton();
        m_date.setPreferredSize(new Dimension(120, 20));

        m_back.addActionListener(this);
        m_next.addActionListener(this);
        m_date.addActionListener(this);

        JPanel panel = new JPanel();
        panel.setOpaque(false);

        panel.add(m_back);
        panel.add(m_date);
        panel.add(m_next);

		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.setOpaque(false);
        panel2.add(panel, BorderLayout.CENTER);

		return panel2;
	}

	public JPanel createTablePanel()
	{
		m_model = new CalendarTableModel();
		m_table = new JTable();
		m_table.setModel(m_model);

		// set date
		m_model.setDate(m_today.get(Calendar.YEAR), m_today.get(Calendar.MONTH));

		m_table.setCellSelectionEnabled(true);
		m_table.getTableHeader().setReorderingAllowed(false);
		m_table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		m_table.addMouseListener(new MouseAdapter()
		{
			// A single click moves m_today to the clicked day. The second click of a double click
			// also closes the dialog, writing that date back.
			public void mouseClicked(MouseEvent e)
			{
				setDate();
				int count = e.getClickCount();

				if(count == 2){
					closeDialog();
				}
			}
		});

		TableColumn column = null;
		// One renderer is shared by all seven columns and gets the day of month of the opening
		// date.
		CalendarCellRenderer renderer = new CalendarCellRenderer(m_today.get(Calendar.DATE));

		for(int x = 0; x < m_model.getColumnCount(); x++)
		{
			column = m_table.getColumnModel().getColumn(x);
			column.setCellRenderer(renderer);
			column.setResizable(false);
		}

		JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);

		Border outerBorder = javax.swing.BorderFactory.createEmptyBorder(5, 5, 15, 5);
		Border etchedBorder = javax.swing.BorderFactory.createEtchedBorder();

        panel.setBorder(javax.swing.BorderFactory.createCompoundBorder(outerBorder, etchedBorder));
        // The header is added by hand because the table is not inside a JScrollPane, which would
        // otherwise show it.
        panel.add(m_table.getTableHeader(), BorderLayout.CENTER);
        panel.add(m_table, BorderLayout.SOUTH);

		return panel;
	}

	public void setDate()
	{
		int r = m_table.getSelectedRow();
		int c = m_table.getSelectedColumn();
		// Padding cells hold " ", so they trim to "" and leave the date unchanged. For example, a
		// click on a blank first-row cell does nothing.
		String select = (String)m_table.getValueAt(r, c);
		select = select.trim();

		if( !select.equals("") )
		{
			int date = Integer.parseInt(select);
			// Only the day changes; year and month are whatever the navigation buttons last set.
			m_today.set(Calendar.DATE, date);
			setCurrentDate();
		}
	}

	public String getDate()
	{
		Date date = m_today.getTime();
		// Full date-time text of m_today, unlike the day-only label set by setCurrentDate.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = formatter.format(date);
		return time;
	}

	public void setCurrentDate()
	{
		Date date = m_today.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String today = formatter.format(date);

		m_date.setText(today);
	}

	public void actionPerformed(ActionEvent e)
	{
		// Calendar.add moves the month across year boundaries and keeps the day within the new
		// month. From January 2024, back gives December 2023. From December, next gives
		// January of the following year.

        if(e.getSource() == m_date)
        {	        	
        	closeDialog();
        }
        else if(e.getSource() == m_back )
        {
			m_today.add(Calendar.MONTH, -1);
        }
        else if(e.getSource() == m_next )
        {
			m_today.add(Calendar.MONTH, 1);
		}
		else if (e.getSource() == applyButton)
		{
			setDate();
			closeDialog();
		}

		// Runs for every source, even after closeDialog, so the grid and label always follow
		// m_today.
		m_model.setDate(m_today.get(Calendar.YEAR), m_today.get(Calendar.MONTH));
		m_model.fireTableDataChanged();

		setCurrentDate();
	}

	public void closeDialog()
	{
		// Only the hour is reset; minutes and seconds keep whatever the starting value had.
		m_today.set(Calendar.HOUR_OF_DAY, 0);
		m_spinField.setValue(m_today.getTime());

		// For a modal dialog this returns control to the code that opened it.
		setVisible(false);
		dispose();
	}
}
