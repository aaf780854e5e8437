/*
 * Colours each event table cell by the severity of the event in its row, and centres the cell
 * text. Unselected padding rows, which the table model fills with DummyCell arrays, are painted
 * white. Other rows are read back from the table as EventViewerData, so a cleared event is painted
 * with the first severity colour whatever its label. For all other rows, the cell text is matched
 * against the AmMsg.severity names, and the matching index picks the AmMsg colour.
 */
package com.samsung.nms.ui.common.eventviewer;

import com.samsung.nms.message.manage.AmMsg;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class which specifies that the Event Viewer Table cell's background color 
 * is dependent on the severity of the event. 
 */
public class SeverityCellRenderer extends DefaultTableCellRenderer 
{
    public SeverityCellRenderer()
    {    	
    }
    
    public SeverityCellRenderer(boolean bEnable)
    {
        m_bEnable = bEnable;
    }
    
    boolean m_bEnable = true;

	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		// The cast assumes this renderer sits only on tables backed by EventViewerTableModel; any
		// other model throws ClassCastException.
		EventViewerTableModel model = (EventViewerTableModel)table.getModel();
				
		setHorizontalAlignment(SwingConstants.CENTER);

		Component comp = 
			super.getTableCellRendererComponent(table, 
				value, isSelected, hasFocus, row, column);

		// Selected cells keep the superclass colours, so the selection highlight wins over the
		// severity colour.
		if (isSelected)
		{
			// selected cells keep the default renderer's colours
		}
		else if(model.getValueAt(row,1) instanceof DummyCell)
		{
		    comp.setBackground(new Color(255, 255, 255));
		}
		else
		{
			EventViewerData temp =
			    (EventViewerData)((EventViewerTable)table).getRow(row);
			boolean isClear = temp.getClear();
            String severity = value.toString();
            // The clear flag takes priority: for example, a cleared event whose text matches
            // severity[3] still gets colour 0.
            if ( severity.equals(AmMsg.severity[0]) ||
			         isClear == true)
			{
                comp.setBackground(AmMsg.getSeverityColor(0));
			}
			else if(severity.equals(AmMsg.severity[1]))
			{
			    comp.setBackground(AmMsg.getSeverityColor(1));
			}
			else if (severity.equals(AmMsg.severity[2]))
			{
			    comp.setBackground(AmMsg.getSeverityColor(2));
			}
			else if (severity.equals(AmMsg.severity[3]))
			{
			    comp.setBackground(AmMsg.getSeverityColor(3));
			}
			else if (severity.equals(AmMsg.severity[4]))
			{
			    comp.setBackground(AmMsg.getSeverityColor(4));
			}
			else if (severity.equals(AmMsg.severity[5]))
			{
			    comp.setBackground(AmMsg.getSeverityColor(5));
			}
			else if (severity.equals(AmMsg.severity[6]))
            {
                comp.setBackground(AmMsg.getSeverityColor(6));               
            }
			else if (severity.equals(AmMsg.severity[8]))
            {
                comp.setBackground(AmMsg.getSeverityColor(8));               
            }
			else
			{
			    // Text matching none of the checked names falls back to white, the same as padding
			    // rows.
			    comp.setBackground(new Color(255, 255, 255));
			}			
			
		}
		return comp;
	}
}
