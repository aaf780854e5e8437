/*
 * Key listener that consumes F4 in pressed, typed and released events, so the component it is
 * added to skips its default handling of that key. Each event's key code is logged to standard
 * output as it is checked.
 */
package com.samsung.nms.ui.common.lib;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class PreventKeyListener extends KeyAdapter {

    private static final int KEY_BACKSPACE = KeyEvent.VK_BACK_SPACE;
    private static final int KEY_ENTER = KeyEvent.VK_ENTER;
    private static final int KEY_SHIFT = KeyEvent.VK_SHIFT;
    private static final int KEY_CTRL = KeyEvent.VK_CONTROL;
    private static final int KEY_ALT = KeyEvent.VK_ALT;
    private static final int KEY_F4 = KeyEvent.VK_F4;

    public void keyPressed(KeyEvent event) {
        if (isPreventKey(event.getKeyCode(), "keyPressed()")) {
            event.consume();
        }
    }

    public void keyTyped(KeyEvent event) {
        if (isPreventKey(event.getKeyCode(), "keyTyped()")) {
            event.consume();
        }
    }

    public void keyReleased(KeyEvent event) {
        if (isPreventKey(event.getKeyCode(), "keyReleased()")) {
            event.consume();
        }
    }

    /**
     * Logs every call, then returns true only for F4; all other keys, modifiers included, pass
     * through untouched.
     */
    private boolean isPreventKey(int code, String funcName) {
        printDebug(new StringBuffer().append("KEY ").append(code).append(" - ").append(funcName).toString());
        if (code == KEY_F4) {
            return true;
        }
        return false;
    }

    /**
     * For F4 pressed this prints "<PreventKeyListener> KEY 115 - keyPressed()", since VK_F4 is
     * 115.
     */
    private void printDebug(String message) {
        System.out.println(new StringBuffer().append("<PreventKeyListener> ").append(message).toString());
    }
}
