/*
 * Modal month picker bound to a JCSpinField: it reads the field's date into m_today, shows that
 * month in a CalendarTableModel grid, and writes m_today back on close. The prev and next buttons
 * move m_today by a month and rebuild the grid. A cell click sets the day, and a double click or a
 * press of the date button commits and closes. Every handler reads and changes m_today, and
 * setCurrentDate keeps the date button's label in step with it.
 */
package com.samsung.nms.ui.common.application.swing.calendar;

import com.klg.jclass.field.JCSpinField;
import com.samsung.nms.ui.common.application.panel.PanelTemplate;
import com.samsung.nms.ui.common.application.util.SwingUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

public class CalendarDialog extends JDialog implements ActionListener
{

    private CalendarTableModel m_model = null;

    private JTable m_table = null;

    private JButton m_back = null;

    private JButton m_next = null;

    private JButton m_date = null;

    /**
     * Selected date, not necessarily the current day; init creates it before the panels are built,
     * and every handler mutates it in place.
     */
    private Calendar m_today = null;

    private JCSpinField m_spinField = null;

    // constructor
    public CalendarDialog(JCSpinField spinField)
    {
        m_spinField = spinField;
        init();
    }

    public CalendarDialog(Frame parent, JCSpinField spinField)
    {
        super(parent, true);
        m_spinField = spinField;
        init();
    }

    private void init()
    {
        // Any value other than a GregorianCalendar, null included, falls back to the current time.
        Object value = m_spinField.getValue();
        Date date = new Date();
        if (value instanceof GregorianCalendar)
        {
            date = ((GregorianCalendar) value).getTime();
        }
        m_today = Calendar.getInstance();
        m_today.setTime(date);
                                        
        setResizable(false);
        setSize(new Dimension(250, 242));
        setTitle("Calendar");
        setModal(true);

        StringBuffer message = new StringBuffer();
        message.append("<html><p>");
        message.append(MyI18N.getString("message.calendar.clickday"));
        message.append("</p></html>");
        JLabel label = new JLabel(message.toString(), SwingConstants.CENTER);
        JPanel textPan = new JPanel(new BorderLayout());
        textPan.setOpaque(false);
        textPan.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        textPan.add(label, BorderLayout.CENTER);
        
        PanelTemplate panel = new PanelTemplate();
        panel.setLayout(new BorderLayout());
        // Both builders must run after m_today is set: createTablePanel fills the grid from it,
        // and setCurrentDate below writes to the m_date button created in createButtonPanel.
        panel.add(createButtonPanel(), BorderLayout.NORTH);
        panel.add(createTablePanel(), BorderLayout.CENTER);
        panel.add(textPan, BorderLayout.SOUTH);
        
        getContentPane().add(panel, BorderLayout.CENTER);
        
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setCurrentDate();
    }

    public JPanel createButtonPanel()
    {
    	m_back = SwingUtil.getImageButton("image.calendar.prev");
        m_next = SwingUtil.getImageButton("image.calendar.next");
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
                        
        JPanel container = new JPanel(new BorderLayout());
        container.setOpaque(false);
        container.add(panel, BorderLayout.CENTER);
        return container;
    }

    public JPanel createTablePanel()
    {
        m_model = new CalendarTableModel();      
        m_table = new JTable();
        m_table.setModel(m_model);
        m_model.setDate(m_today.get(Calendar.YEAR),
                        m_today.get(Calendar.MONTH));
        m_table.setCellSelectionEnabled(true);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.addMouseListener(new MouseAdapter()
        {
            // Every click first copies the clicked day into m_today; the second click of a double
            // click then commits and closes.
            public void mouseClicked(MouseEvent e)
            {
                setDate();
                int count = e.getClickCount();
                if (count == 2) closeDialog();
            }
        });
        
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // m_today is already set by init, so the renderer highlights the selected day rather than
        // the system's day, and it keeps that value for the dialog's lifetime.
        if (m_today != null) day = m_today.get(Calendar.DAY_OF_MONTH);
        CalendarCellRenderer renderer = new CalendarCellRenderer(day);
        TableColumn tableColumn = null;
        for (int x = 0; x < m_model.getColumnCount(); x++)
        {
            tableColumn = m_table.getColumnModel().getColumn(x);
            tableColumn.setCellRenderer(renderer);
        }
        
        m_table.getTableHeader().setReorderingAllowed(false);
        m_table.getTableHeader().setResizingAllowed(false);
        
        JPanel panel = new JPanel(new BorderLayout());
        panel.setOpaque(false);
        
        Border outer = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        Border inner = BorderFactory.createEtchedBorder();
        panel.setBorder(BorderFactory.createCompoundBorder(outer, inner));
        // The table is not in a scroll pane, so its header would not appear on its own; it is
        // added here, above the table.
        panel.add(m_table.getTableHeader(), BorderLayout.CENTER);
        panel.add(m_table, BorderLayout.SOUTH);
        return panel;
    }

    public void setDate()
    {
        // With no selection, row and column are -1, the model returns "" and nothing changes;
        // blank cells hold " ", which trims to "" and is skipped too.
        int row = m_table.getSelectedRow();
        int col = m_table.getSelectedColumn();
        String value = (String) m_table.getValueAt(row, col);
        value = value.trim();
        if (!value.equals(""))
        {
            int date = Integer.parseInt(value);
            m_today.set(Calendar.DAY_OF_MONTH, date);
            setCurrentDate();
        }
    }
    
    /**
     * Formats the full selected timestamp, time of day included, unlike the yyyy-MM-dd label on
     * the date button.
     */
    public String getDate()
    {
        Date date = m_today.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = dateFormat.format(date);
        return time;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        int month = m_today.get(Calendar.MONTH);
        int day = m_today.get(Calendar.DAY_OF_MONTH);
        int lastDay = m_today.getActualMaximum(Calendar.DAY_OF_MONTH);
        int nextLastDay;
        if (e.getSource() == m_date) 
        {
            closeDialog();
        }
        else if (e.getSource() == m_back)
        {
            // A lenient Calendar accepts month -1 or 12 and rolls the year, so stepping back from
            // January lands in December of the year before.
            m_today.set(Calendar.MONTH, month - 1);
        }
        else if (e.getSource() == m_next)
        {
            m_today.set(Calendar.MONTH, month + 1);
        }
        // keep the selected day, clamped to the length of the new month
        m_today.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 before the maximum is read so the month change cannot overflow. From
        // day 31 of January, next gives February, whose maximum is 28 in a common year, so the day
        // is clamped to 28 instead of rolling into March.
        nextLastDay = m_today.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day > nextLastDay)
            m_today.set(Calendar.DAY_OF_MONTH, nextLastDay);
        else
            m_today.set(Calendar.DAY_OF_MONTH, day);
            
        // Rebuilds the grid for the new month and notifies listeners so the table repaints.
        m_model.setDate(m_today.get(Calendar.YEAR), m_today.get(Calendar.MONTH));
        m_model.fireTableDataChanged();
        setCurrentDate();
    }
    
    public void setCurrentDate()
    {
        Date date = m_today.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(date);
        m_date.setText(today);        
    }
    
    public void closeDialog()
    {
        // Commits a Date, not a GregorianCalendar, so the chosen day and the original time of day
        // reach the spin field together.
        m_spinField.setValue(m_today.getTime());
        setVisible(false);
        dispose();
    }
}
