/*
 * Wraps a cancel action so that pressing the progress panel's close button first hides the
 * progress cursor, then runs the wrapped action with the same event.
 */
package com.samsung.nms.ui.common.application.swing.cursor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ProgressCursorCancelAction extends AbstractAction {
    Action action = null;

    ProgressCursor cursor = null;

    public ProgressCursorCancelAction(ProgressCursor cursor, Action action) {
        super();

        // The command value that identifies this wrapper's events.
        this.putValue(ACTION_COMMAND_KEY, ProgressCursor.IGNORE_RESPONSE);
        this.cursor = cursor;
        this.action = action;
    }

    public void actionPerformed(ActionEvent e) {
        cursor.hide();
        action.actionPerformed(e);
    }
}
