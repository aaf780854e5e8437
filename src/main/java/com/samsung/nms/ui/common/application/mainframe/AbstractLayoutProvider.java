/*
 * Base for main-frame layouts: a subclass builds the content panel once with getPanel and moves
 * its parts with applyLayout when the frame size changes. The key constants name configured
 * components that getComponentPanel instantiates by class name.
 */
package com.samsung.nms.ui.common.application.mainframe;

import com.samsung.nms.ui.common.application.config.ComponentInfo;
import com.samsung.nms.util.ConfigUtil;

import java.util.Map;

import javax.swing.JPanel;

public abstract class AbstractLayoutProvider {

    static public final String USERINFO = "userinfo";
    static public final String FRAMEACTION = "frameaction";
    static public final String MENUBAR = "menubar";
    static public final String TOOLBAR = "toolbar";
    static public final String FASTICON = "fasticon";

    public abstract JPanel getPanel(int width, int height);

    public abstract void applyLayout(int width, int height);

    /**
     * Returns null when the map has no entry for the id, so callers can fall back to a default
     * panel; the cast throws if the configured class is not a JPanel.
     */
    JPanel getComponentPanel(Map componentMap, String id) {

        ComponentInfo info = (ComponentInfo) componentMap.get(id);

        JPanel panel = null;

        if (info != null) {
            String className = info.getClassName();
            panel = (JPanel) ConfigUtil.newInstance(className);
        }
        return panel;
    }
}
