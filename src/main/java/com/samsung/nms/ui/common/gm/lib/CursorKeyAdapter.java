package com.samsung.nms.ui.common.gm.lib;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Esc키 누를경우 Cursor를 Busy상태에서 Normal상태로 변경한다. <br>
 *
 *  
 */
class CursorKeyAdapter extends KeyAdapter
{
	/**
	 * Esc key를 누를때 발생하는 Action 정의
	 *
	 * @param e KeyEvent Event정보
	 */
	public void keyReleased(KeyEvent e)
	{
		// The source is the component this listener sits on. Hiding it and then resetting its
		// cursor ends the busy state.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			((Component)e.getSource()).setVisible(false);
			((Component)e.getSource()).setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ));
		}
	}
};
