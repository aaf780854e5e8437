/*
 * Hides the clicked component and restores its default cursor when the click uses the right button
 * with Shift held. CursorUtil attaches it to a glass pane shown as a wait overlay.
 */
package com.samsung.nms.ui.prj.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/* package */class CursorMouseAdapter extends MouseAdapter {
    public void mouseClicked(MouseEvent e) {

        if((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 
		        && (e.getModifiers() & InputEvent.SHIFT_MASK) != 0 )
        {
            ((Component)e.getSource()).setVisible(false);
			((Component)e.getSource()).setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
        }
    }
}
