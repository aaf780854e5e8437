/*
 * Stand-in for the JLoox mouse motion listener (commercial graphics library, not available).
 */
package com.loox.jloox;

import java.util.EventListener;

public interface LxMouseMotionListener extends EventListener {
    void mouseDragged(LxMouseEvent e);
}
