/*
 * Date-time input made of a JCSpinField with a masked validator in the chosen pattern, plus a
 * calendar button that opens CalendarDialog below it. The dialog writes straight into the spin
 * field, so getDate and the formatting methods read the field's live value, not m_date. isValid
 * compares the editor text with that value reformatted in m_format, and setEnabled toggles the
 * child components.
 */
package com.samsung.nms.ui.common.swing;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class implements the date field and the functionalities of set and get
 */

public class DateTimePanel extends JPanel implements ActionListener
{
	private String m_format;
	/**
	 * Set only by the constructors and setters; user edits and the calendar dialog bypass it.
	 */
	private Date m_date = null;

	private JButton m_bCalendar = null;
	private JCSpinField m_spinField 	= null;
	private JCDateTimeValidator dateTimeValidator;

	/**
	 * Patterns for the constructors and setFormat, each one unit finer than the previous, from
	 * year only to full seconds.
	 */
	public final static String TO_YEAR = "yyyy";
	public final static String TO_MONTH = "yyyy-MM";
	public final static String TO_DAY = "yyyy-MM-dd";
	public final static String TO_HOUR = "yyyy-MM-dd HH";
	public final static String TO_MINUTE = "yyyy-MM-dd HH:mm";
	public final static String TO_SECOND = "yyyy-MM-dd HH:mm:ss";

	public DateTimePanel()
	{
		super();

		Calendar calendar = Calendar.getInstance();
		m_date = calendar.getTime();
		m_format = TO_SECOND;

		init();
	}

	public DateTimePanel(String format)
	{
		super();

		// Default, get current time
		Calendar calendar = Calendar.getInstance();
		m_date = calendar.getTime();
		m_format = format;

		init();
	}

	public DateTimePanel(String format, Date date)
	{
		super();

		m_format = format;
		m_date = date;

		init();
	}

	private void init()
	{
		m_spinField = new JCSpinField();

		dateTimeValidator = new JCDateTimeValidator();

		// Permit null values to the validator.
		dateTimeValidator.setAllowNull(true);

		// Mask the input.
		dateTimeValidator.setMaskInput(true);

		// The same validator instance is kept, so setFormat later changes its pattern in place.
		dateTimeValidator.setFormat(m_format);

		CalendarValueModel m_valueModel = new CalendarValueModel();

		m_spinField.setValueModel(m_valueModel);
		m_spinField.setValidator(dateTimeValidator);
		m_spinField.setValue(m_date);

		m_bCalendar = new JButton();
		m_bCalendar.setBorderPainted(false);
		
		// If an icon URL cannot be built, the error is printed and the button is kept without
		// icons or a preferred size.
		try
		{
			String codeBase = TreeModelApplet.CODE_BASE.toString() + ".." ;

			ImageIcon normalImg = new ImageIcon(
					new URL(codeBase + MyI18N.getString("image.calendar.normal")));
			ImageIcon overImg = new ImageIcon(
					new URL(codeBase + MyI18N.getString("image.calendar.over")));

			m_bCalendar.setIcon(normalImg);
			m_bCalendar.setRolloverIcon(overImg);
			m_bCalendar.setPreferredSize(new Dimension(normalImg.getIconWidth(), normalImg.getIconHeight()));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}

		m_bCalendar.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		m_bCalendar.setBackground(Color.WHITE);

		m_bCalendar.addActionListener(this);

		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder());
		setPreferredSize(new Dimension(175, 20));
		setBackground(Color.WHITE);

		setLayout(new BorderLayout());
		add(m_spinField, BorderLayout.CENTER);
		// The button is shown on the east side by default; setVisibleCalendar(false) takes it out.
		setVisibleCalendar(true);
	}

	public void setFormat(String format)
	{
		m_format = format;
		// Unlike the two-argument form, this resets the shown value to now.
		m_date = new Date();
		dateTimeValidator.setFormat(m_format);
		m_spinField.setValidator(dateTimeValidator);
		m_spinField.setValue(m_date);
	}

	public void setFormat(String format, Date date)
	{
		m_format = format;
		m_date = date;
		dateTimeValidator.setFormat(m_format);
		m_spinField.setValidator(dateTimeValidator);
		m_spinField.setValue(m_date);
	}

	public void setVisibleCalendar(boolean visible)
	{
		// DEL
		if(!visible)
		{
			// Removes the first JButton child, which is the calendar button since it is the only
			// button this class adds.
			Component c[] = getComponents();

			for(int i = 0; i < c.length; i++)
			{
				if(c[i] instanceof JButton)
				{
					this.remove(c[i]);
					break;
				}
			}
		}
		// INSERT
		else
		{
			// BorderLayout replaces whatever held EAST, so calling this twice still leaves one
			// button.
			this.add(m_bCalendar, BorderLayout.EAST);
		}
	}

	public void setDate(Date date)
	{
		m_date = date;
		m_spinField.setValue(date);
	}

	public String getDateTimeFormat()
	{
		return m_format;
	}

	public String getFormattedTime()
	{
		// Uses the live field value; with TO_DAY, a field holding noon on 7 March 2024 gives
		// "2024-03-07".
		SimpleDateFormat formatter = new SimpleDateFormat(m_format);
		String time = formatter.format(getDate());
		return time;
	}

	public String getDBFormattedTime()
	{
		// Always full seconds, whatever m_format is.
		SimpleDateFormat formatter = new SimpleDateFormat(TO_SECOND);
		String time = formatter.format(getDate());
		return time;
	}

	public JCSpinField getSpinField()
	{
		return m_spinField;
	}

	public Date getDate()
	{
		Object object = m_spinField.getValue();
		// A null value or any other type falls back to the current time.
		Date d = new Date();

		if(object instanceof GregorianCalendar) {
			d = ((GregorianCalendar) object).getTime();
		}
		else if(object instanceof Date) {
			d = (Date) object;
		}

		return d;
	}

	/**
	 * True only when the editor text equals the value reformatted with m_format. A blank field
	 * therefore fails, since getDate substitutes now. This overrides Component.isValid, so AWT
	 * layout checks also see this result, on top of the layout state.
	 */
	public boolean isValid()
	{
		boolean ret = true;

		// AWT lays the panel out only while this is false (and JComponent's constructor asks it
		// before init has made the field): a panel not laid out yet is not valid either
		if (!super.isValid())
			return false;

		// check the date format
		JTextField editor = (JTextField) m_spinField.getEditor().getEditorComponent();
		String text = editor.getText().trim();
		String formated = getFormattedTime();
		
		if (!formated.equals(text))
		{
			ret = false;
		}

		return ret;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The dialog's top-left corner is placed at the panel's left edge, just below its bottom
		// edge on screen.
		CalendarDialog dlg = new CalendarDialog( JOptionPane.getFrameForComponent(this),
								m_spinField,
								getLocationOnScreen().x,
								getLocationOnScreen().y + getHeight());

		// The dialog is modal, so this returns only after it closes.
		dlg.setVisible(true);
	}

	// Override
	public void setEnabled(boolean enabled)
	{
		// Only the children change; the panel's own enabled flag is not updated here.
		Component c[] = getComponents();

		for(int i = 0; i < c.length; i++)
		{
			if(c[i] instanceof JCSpinField)
			{
				((JCSpinField)c[i]).setEnabled(enabled);
			}

			if(c[i] instanceof JButton)
			{
				((JButton)c[i]).setEnabled(enabled);
			}
		}
	}
}
