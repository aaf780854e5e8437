/*
 * Stand-in for the JLoox spring layout (commercial graphics library, not available): keeps its
 * components and settings.
 */
package com.loox.jloox.layout;

import java.awt.geom.Rectangle2D;

public class LxSpringLayout extends KeepingLayout {

    private boolean useObjectsSizes;

    public LxSpringLayout(Rectangle2D area) {
    }

    public void setUseObjectsSizes(boolean b) {
        useObjectsSizes = b;
    }
}
