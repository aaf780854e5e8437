/*
 * Draws cells with centered text, otherwise as the default Swing renderer does; the alignment is
 * set again on every call before the component is prepared.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class DefaultCellRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setHorizontalAlignment(CENTER);
		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		return comp;
	}

}
