package com.samsung.nms.ui.pm.applet.office.v1.real;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the PM graph's table: the values stand centred under the centred headers.
 */
public class PmDefaultCellRenderer extends DefaultTableCellRenderer {

    public PmDefaultCellRenderer() {
        setHorizontalAlignment(JLabel.CENTER);
    }
}
