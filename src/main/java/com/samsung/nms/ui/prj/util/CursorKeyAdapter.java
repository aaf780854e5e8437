/*
 * Hides the component that gets an Escape key release and restores its default cursor; other keys
 * are ignored.
 */
package com.samsung.nms.ui.prj.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/* package */class CursorKeyAdapter extends KeyAdapter {

    
    public void keyReleased(KeyEvent e) {
        if( e.getKeyCode() == KeyEvent.VK_ESCAPE ){
            ((Component)e.getSource()).setVisible(false);
            ((Component)e.getSource()).setCursor( Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR) );
            
        }
    }


}
