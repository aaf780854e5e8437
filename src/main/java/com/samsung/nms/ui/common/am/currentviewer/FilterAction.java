/*
 * Binds the filter button, through the two keys passed to the base action, to the viewer panel's
 * doFilter, which runs on the thread that delivers the event.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;

public class FilterAction extends AbstractBaseAction {

    CurrentViewerMain cvMain = null;

    /**
     * Creates a new instance of FilterAction
     */
    public FilterAction(CurrentViewerMain panel) {
        super("letter.button.filter", "filter");
        cvMain = panel;
    }

    public void execute(ActionEvent e) {
        cvMain.doFilter();
    }
}
