/*
 * Colours severity cells from the row's clear time. A placeholder row (clear time " ") stays
 * white. A row with clear time "-" takes AmMsg's colour for its severity number, and any other
 * clear time takes the colour for severity 0. Selected cells keep the selection colour.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.message.manage.AmMsg;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SeverityCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setHorizontalAlignment(CENTER);
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        // The casts require a CurrentViewerTable whose rows are CurrentViewerData; the row is
        // looked up by the index passed in.
        String clearedTime = ((CurrentViewerData)((CurrentViewerTable)table).getRow(row)).getCleartime();
        int severity = -1;
        if (!clearedTime.equals(" ")){
            if(clearedTime.equals("-")){
                severity  = ((CurrentViewerData)((CurrentViewerTable)table).getRow(row)).getSeverityInt();
            }else{
                severity  = 0;
            }
        }
        
        if(!isSelected){
            if(severity == -1){
		comp.setBackground(new Color(255,255,255));
            }
            else{
                comp.setBackground(AmMsg.getSeverityColor(severity));
            }
        }
        return comp;        
    }
}
