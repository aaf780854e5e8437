package com.samsung.nms.ui.common.am.currentviewer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class NumberCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setHorizontalAlignment(CENTER);
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // Only rows of a CurrentViewerTable carry an ack state (the event viewer's rows do not).
        // The row is looked up by the index passed to the renderer.
        String acked = table instanceof CurrentViewerTable ? ((CurrentViewerData)((CurrentViewerTable)table).getRow(row)).getAcked() : "";
        int ack = 1;
        // Only "2" marks a row as acknowledged; any other value, including a placeholder's " ",
        // gives white.
        if (acked.equals("2")) {
            ack = 2;
        }
        
        // Selected rows keep the selection background set by the superclass.
        if(!isSelected){
            if(ack == 2){
		/* acknowledged rows get a grey background */
		comp.setBackground(Color.decode("#C6C6C6"));
            }
            else{
                comp.setBackground(new Color(255,255,255));
            }
        }
        return comp;        
    }
}
