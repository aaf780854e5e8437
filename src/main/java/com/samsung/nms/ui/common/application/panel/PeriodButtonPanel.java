/*
 * A row of small buttons that each set the "from" DateTimePanel to a fixed period before the "to"
 * panel's date, leaving the "to" date unchanged. Button labels and commands come from two
 * comma-separated i18n values that are matched by position. A command is a number followed by a
 * unit: d for days, w for weeks, M for months.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.ui.common.application.swing.calendar.DateTimePanel;
import com.samsung.nms.util.MyI18N;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class PeriodButtonPanel extends JPanel implements ActionListener
{
	private DateTimePanel m_fromTime;
    private DateTimePanel m_toTime;
	private JButton[] m_buttons;

    public PeriodButtonPanel(DateTimePanel fromTime, DateTimePanel toTime)
    {
    	m_fromTime = fromTime;
        m_toTime = toTime;
        initGUI();
    }

    private void initGUI()
    {
        // GridLayout ignores the column count when the row count is non-zero, so all buttons stay
        // in one row whatever their number.
        setLayout(new GridLayout(1, 4, 0, 2));
        setPreferredSize(new Dimension(200, 20));

        String periodText = MyI18N.getString("common.search.period.text");
        String periodValue = MyI18N.getString("common.search.period.value");

        String[] text = periodText.split(",");
        // Commands are read at the label positions, so this list needs at least as many entries as
        // the label list, or the loop throws.
        String[] command = periodValue.split(",");

        Font font = new JButton().getFont();
        // The font is two points smaller than the default button font.
        Font smallFont = new Font(font.getFontName(), Font.PLAIN, font.getSize() - 2);

        m_buttons = new JButton[text.length];
        for(int i=0; i<text.length; i++){
            m_buttons[i] = new JButton(text[i]);
            m_buttons[i].setActionCommand(command[i]);
            m_buttons[i].addActionListener(this);
            m_buttons[i].setFont(smallFont);
            m_buttons[i].setBorder(BorderFactory.createEtchedBorder());
            add(m_buttons[i]);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        String actionCommand = e.getActionCommand();

        // Every click starts again from the current "to" date, so repeated clicks do not add up.
        Date date = m_toTime.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        String number = "";
        int value = 0;
        
        // The suffix is case-sensitive, and a command with any other ending does nothing; the text
        // before the first unit letter must be an integer, or parsing throws.
        if(actionCommand.endsWith("d")){
        	number = actionCommand.substring(0, actionCommand.indexOf("d"));
        	value = Integer.parseInt(number);
            // A lenient Calendar rolls a day below 1 back into the earlier month. For example,
            // with a "to" date of March 3 in a non-leap year and the command "7d", the day becomes
            // -4, which resolves to February 24.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - value);
            m_fromTime.setDate(calendar.getTime());
        }else if(actionCommand.endsWith("w")){
        	number = actionCommand.substring(0, actionCommand.indexOf("w"));
        	value = Integer.parseInt(number) * 7;
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - value);
			m_fromTime.setDate(calendar.getTime());
        }else if(actionCommand.endsWith("M")){
        	number = actionCommand.substring(0, actionCommand.indexOf("M"));
        	value = Integer.parseInt(number);
            // For example, a "to" date of May 15 with the command "3M" gives February 15.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - value);
			m_fromTime.setDate(calendar.getTime());
        }
    }
}
