/*
 * Table cell renderer that centres every cell's content horizontally.
 */
package com.samsung.nms.ui.common.eventviewer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultCellRenderer extends DefaultTableCellRenderer {
    
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // Set before the superclass call, which configures and returns this same label component.
        setHorizontalAlignment(SwingConstants.CENTER);
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        return comp;
    }
}
