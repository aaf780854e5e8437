/*
 * Layout that builds no content panel and ignores resize events.
 */
package com.samsung.nms.ui.common.application.mainframe;

import javax.swing.JPanel;

public class MDILayoutProvider extends AbstractLayoutProvider {

    public JPanel getPanel(int width, int height) {

        return null;
    }

    public void applyLayout(int width, int height) {
    }
}
