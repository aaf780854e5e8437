/*
 * Table cell renderer for the calendar grid that colours day numbers: the marked day dark green,
 * the Sunday column red, the Saturday column blue and all other days black.
 */
package com.samsung.nms.ui.common.swing;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CalendarCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Fixed at construction, so the same day number stays green in every month the table later
	 * shows.
	 */
	int day = 0; 

	public CalendarCellRenderer(int day)
	{
		super();
		this.day = day; 
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col)
	{
		boolean isToday = true;
		// is this cell the selected day?
		String str = String.valueOf(day);

		if( !str.equals((String) value) ){
			isToday = false;
		}

		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

		// set different color
		if(isToday == true){
			comp.setForeground(Color.green.darker());
		}
		else{
			// set normal color
			if(col == 0)
			{
				comp.setForeground(Color.red);
			}
			else if(col == 6)
			{
				comp.setForeground(Color.blue);
			}
			else
			{
				comp.setForeground(Color.black);
			}
		}
		return comp;
	}
}
