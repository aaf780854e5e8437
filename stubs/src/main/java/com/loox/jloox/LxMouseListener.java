/*
 * Stand-in for the JLoox mouse listener (commercial graphics library, not available).
 */
package com.loox.jloox;

import java.util.EventListener;

public interface LxMouseListener extends EventListener {
    void mouseDoubleClicked(LxMouseEvent e);

    void mousePopup(LxMouseEvent e);

    void mousePressed(LxMouseEvent e);

    void mouseReleased(LxMouseEvent e);
}
