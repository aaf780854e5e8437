/*
 * Hides a progress cursor when the user clicks its glass pane with the right button while holding
 * Shift.
 */
package com.samsung.nms.ui.common.application.swing.cursor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class CursorMouseAdapter extends MouseAdapter {
    ProgressCursor cursor = null;

    public CursorMouseAdapter(ProgressCursor cursor) {
        this.cursor = cursor;
    }

    public void mouseClicked(MouseEvent e) {
        // Both the right-button bit and the Shift bit must be set in the event modifiers; any
        // other click is ignored.
        if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0
                && (e.getModifiers() & MouseEvent.SHIFT_MASK) != 0)
            cursor.hide();
    }
}
