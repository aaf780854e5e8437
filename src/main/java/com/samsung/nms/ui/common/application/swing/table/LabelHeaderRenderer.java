/*
 * Renders a header cell as a centered label showing the fixed text given at construction, ignoring
 * the cell value.
 */
package com.samsung.nms.ui.common.application.swing.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class LabelHeaderRenderer extends JLabel implements TableCellRenderer {

    public LabelHeaderRenderer(String text) {
        super();
        setOpaque(false);
        setText(text);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {
        // The border is fetched on each render, so it follows the current look and feel's header
        // cell border.
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));

        return this;
    }
}
