/*
 * A single check box is reused to draw every cell, so each call resets its checked state and
 * colours to those of the cell being drawn.
 */
package com.samsung.nms.ui.common.application.swing.table;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean cell as a centred check box in the colours of the table's rows.
 */
public class CheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

    public CheckBoxCellRenderer(JTable table) {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBackground(table.getBackground());
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Only Boolean.TRUE checks the box; null, FALSE or any other value leaves it unchecked.
        setSelected(Boolean.TRUE.equals(value));
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return this;
    }
}
