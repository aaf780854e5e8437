/*
 * Date-time entry widget: a JClass spin field masked with a SimpleDateFormat pattern, plus an
 * optional button that opens CalendarDialog on the same spin field. The dialog writes its choice
 * straight into that field, so every getter reads the field back through getValue, which first
 * commits any pending typing. setParent decides whether the dialog is owned by a frame.
 */
package com.samsung.nms.ui.common.application.swing.calendar;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;
import com.samsung.nms.ui.common.application.util.SwingUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class DateTimePanel extends JPanel implements ActionListener
{
    private String m_format;
    
    private Date m_date = null;
    
    private JButton m_bCalendar = null;
    
    private Container m_parent = null;
    
    private JCSpinField m_spinField = null;
    
    /**
     * Used when no pattern or an empty one is given, and always used by getDBFormattedTime.
     */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    
    // constructor
    public DateTimePanel()
    {
        Calendar calendar = Calendar.getInstance();
        m_date = calendar.getTime();
        init();
    }
    
    public DateTimePanel(String format, Date date)
    {
        m_format = format;
        m_date = date;
        init();
    }
    
    private void init()
    {
        if (m_date == null) m_date = new Date();
        if (m_format == null || m_format.equals("")) m_format = DATE_FORMAT;
        
        JCDateTimeValidator calSpinValidator = new JCDateTimeValidator();
        calSpinValidator.setFormat(m_format);
        calSpinValidator.setMaskInput(true);
       
        m_spinField = new JCSpinField(new CalendarValueModel(), calSpinValidator);
        m_spinField.setValue(m_date);
        
        m_bCalendar = SwingUtil.getImageButton("image.calendar.icon");
        m_bCalendar.addActionListener(this);

        setOpaque(false);
        setBorder(BorderFactory.createEmptyBorder());
        setPreferredSize(new Dimension(175, 20));
        setLayout(new BorderLayout());
        add(m_spinField, BorderLayout.CENTER);
        setVisibleCalendar(true);
    }
    
    private Date getValue()
    {
        // Commits text typed but not yet accepted, so the value read matches the editor.
        m_spinField.commitEdit();
        Object value = m_spinField.getValue();
        Date date = new Date();
        // The value is tested as a GregorianCalendar or a Date; anything else, null included,
        // becomes the current time.
        if (value instanceof GregorianCalendar)
        {
            date = ((GregorianCalendar) value).getTime();
        }
        else if (value instanceof Date)
        {
            date = (Date) value;
        }
        return date;
    }
    
    public void setVisibleCalendar(boolean isVisible)
    {
        // Hiding removes the first JButton child, which is the only button this panel adds;
        // showing re-adds it at EAST, where BorderLayout replaces any earlier component.
        if (!isVisible)
        {
            Component[] components = getComponents();
            for (int i = 0; i < components.length; i++)
            {
                if  (components[i] instanceof JButton)
                {
                    remove(components[i]);
                    return;
                }
            }
            return;
        }
        add(m_bCalendar, BorderLayout.EAST);        
    }

    public void setParent(Container parent)
    {
        m_parent = parent;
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
        SimpleDateFormat formatter = new SimpleDateFormat(m_format);
        return formatter.format(getValue());
    }

    public String getDBFormattedTime()
    {
        SimpleDateFormat formatter = new SimpleDateFormat(DateTimePanel.DATE_FORMAT);
        return formatter.format(getValue());
    }
    
    public Date getDate()
    {
        Date date = getValue();
        try
        {
            // Formatting and then parsing drops whatever m_format doesn't show: with yyyy-MM-dd
            // the time becomes midnight, and with the default pattern the milliseconds become 0.
            SimpleDateFormat dateFormat = new SimpleDateFormat(m_format);
            String dateStr = dateFormat.format(date);
            date = dateFormat.parse(dateStr);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        System.out.println("[DateTimePanel::getDate] date: " + date);
        return date;
    }
    
    public boolean isValid()
    {
        JTextField editor = (JTextField) m_spinField.getEditor().getEditorComponent();
        String text = editor.getText().trim();
        // getFormattedTime commits the edit, so text that doesn't reproduce the same formatted
        // string, such as a partial entry, makes the panel invalid.
        String date = getFormattedTime();

        return super.isValid() && date.equals(text);
    }

    public void actionPerformed(ActionEvent e)
    {
        CalendarDialog dialog = null;
        // Only a JFrame parent is used as owner and for centring. The dialog is modal either way,
        // so setVisible blocks until it is hidden.
        if (m_parent instanceof JFrame)
        {
            dialog = new CalendarDialog((JFrame) m_parent, m_spinField);
            dialog.setLocationRelativeTo(m_parent);
        }
        else
        {
            dialog = new CalendarDialog(m_spinField);
        }
        dialog.setVisible(true);        
    }
    
    public void setEnabled(boolean enable)
    {
        // Forwards the state to the spin field and to the calendar button when it is present.
        Component[] components = getComponents();
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof JCSpinField)
            {
                ((JCSpinField) components[i]).setEnabled(enable);
            }
            if  (components[i] instanceof JButton)
            {
                ((JButton) components[i]).setEnabled(enable);
            }
        }
    }
}
