/*
 * Mouse listener that ends a busy state shown by a component: a click with Shift held and the
 * right button pressed hides the clicked component and puts back its default cursor.
 */
package com.samsung.nms.ui.common.gm.lib;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

////////////////////////////////////////////////////////////////
//GmCursor를 위한 Listener 추가
//e(MouseEvent) : Shift + Right Button을
//                함께 눌렀을때 Cursor 변경
////////////////////////////////////////////////////////////////
class CursorMouseAdapter extends MouseAdapter 
{
    public void mouseClicked(MouseEvent e) 
    {
        // Both masks must be set in the same event, so a plain right click, or Shift with another
        // button, does nothing.
        if (((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) && ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0))
        {
            ((Component)e.getSource()).setVisible(false);
            ((Component)e.getSource()).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
        }
    }
};
