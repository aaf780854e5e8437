/*
 * Colours the day numbers of a month grid shown in a JTable, with cells laid out Sunday to
 * Saturday. The cell whose number equals the day given at construction is dark green; other cells
 * are red in column 0, blue in column 6 and black elsewhere.
 */
package com.samsung.nms.ui.common.application.swing.calendar;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>
 * Title: CalendarCellRenderer
 * </p>
 * <p>
 * Description: Table Cell Renderer Class
 * </p>
 */

class CalendarCellRenderer extends DefaultTableCellRenderer
{
    private int today;
    
    public CalendarCellRenderer(int today)
    {
        this.today = today;
    }
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
    {
        // Cell(0,0) has Sunday(0)
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        
        int day = 0;
        // Today
        try
        {
            // Blank cells hold " ", which fails to parse, so their day becomes the system's
            // current day of month, and they turn green when that equals today.
            day = Integer.parseInt(value.toString());
        }
        catch (Exception ex)
        {
            Calendar calendar = Calendar.getInstance();
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        if (day == today)
        {
            comp.setForeground(Color.green.darker());
        }
        else
        {
            if (col == 0) comp.setForeground(Color.red);
            else if (col == 6) comp.setForeground(Color.blue);
            else comp.setForeground(Color.black);
        }
        return comp;
    }    
}
