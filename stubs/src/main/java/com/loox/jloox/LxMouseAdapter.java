/*
 * Stand-in for the JLoox mouse adapter (commercial graphics library, not available): empty
 * listener methods to override.
 */
package com.loox.jloox;

public class LxMouseAdapter implements LxMouseListener {
    public void mouseDoubleClicked(LxMouseEvent e) {
    }

    public void mousePopup(LxMouseEvent e) {
    }

    public void mousePressed(LxMouseEvent e) {
    }

    public void mouseReleased(LxMouseEvent e) {
    }
}
