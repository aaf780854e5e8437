/*
 * Single-window layout that places configured header components over a background image using
 * absolute positions. getPanel creates each component whose key is present in the configuration,
 * using the configured class or a built-in default, and stores it in a field; applyLayout then
 * positions whichever fields are non-null from the given width and height, both initially and on
 * every frame resize.
 */
package com.samsung.nms.ui.common.application.mainframe;

import com.samsung.nms.ui.common.application.config.ClientConfig;
import com.samsung.nms.ui.common.application.menu.MenuFactory;
import com.samsung.nms.ui.common.application.util.ResourceManager;

import java.awt.FlowLayout;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class SDILayoutProvider extends AbstractLayoutProvider {

    /**
     * Set by getPanel and read by applyLayout; a field stays null when its key is absent from the
     * configuration, and applyLayout then skips it.
     */
    JPanel userInfoPanel = null;
    JPanel frameActionPanel = null;
    JPanel menuBarPanel = null;
    JPanel toolBarPanel = null;
    JPanel fastIconPanel = null;

    public JPanel getPanel(int width, int height) {

        // A null layout manager means children keep exactly the bounds applyLayout gives them.
        JPanel mainPanel = new JPanel(null);

        JLabel title_background = new JLabel(ResourceManager.getImage("image.mainframe.mainframe_background"));

        int background_width = title_background.getPreferredSize().width;
        int background_height = title_background.getPreferredSize().height;

        // The background is sized to the image, not to the frame, so it does not stretch when the
        // frame is resized.
        title_background.setBounds(0, 0, background_width, background_height);

        Map componentMap = ClientConfig.getInstance().getMainFrameComponentInfo();

        // A present key with no usable class entry still yields the default panel; only an absent
        // key leaves the component out.
        if (componentMap.containsKey(USERINFO)) {
            userInfoPanel = getComponentPanel(componentMap, USERINFO);
            if (userInfoPanel == null) {
                userInfoPanel = new DefaultUserInfoPanel();
            }
        }

        if (componentMap.containsKey(FRAMEACTION)) {
            frameActionPanel = getComponentPanel(componentMap, FRAMEACTION);
            if (frameActionPanel == null) {
                frameActionPanel = new DefaultFrameActionPanel();
            }
        }

        if (componentMap.containsKey(MENUBAR)) {
            menuBarPanel = getComponentPanel(componentMap, MENUBAR);
            if (menuBarPanel == null) {
                menuBarPanel = MenuFactory.getInstance().getMainMenuBarPanel("menubar.xml");
            }
        }

        if (componentMap.containsKey(TOOLBAR)) {
            toolBarPanel = getComponentPanel(componentMap, TOOLBAR);
            if (toolBarPanel == null) {
                FlowLayout layoutMgr = new FlowLayout(FlowLayout.LEFT, 20, 0);
                toolBarPanel = MenuFactory.getInstance().getToolBarPanel("toolbar.xml", layoutMgr);
            }
        }

        if (componentMap.containsKey(FASTICON)) {
            fastIconPanel = getComponentPanel(componentMap, FASTICON);
            if (fastIconPanel == null) {
                fastIconPanel = new DefaultFastIconPanel();
            }
        }

        // Bounds are set before the panels are added; the order does not matter with a null
        // layout.
        applyLayout(width, height);

        if (userInfoPanel != null) {
            mainPanel.add(userInfoPanel);
        }

        if (frameActionPanel != null) {
            mainPanel.add(frameActionPanel);
        }

        if (menuBarPanel != null) {
            mainPanel.add(menuBarPanel);
        }

        if (toolBarPanel != null) {
            mainPanel.add(toolBarPanel);
        }

        if (fastIconPanel != null) {
            mainPanel.add(fastIconPanel);
        }

        mainPanel.setOpaque(false);

        // Added last so it has the highest index and is painted first, appearing behind every
        // other component.
        mainPanel.add(title_background);

        mainPanel.setSize(width, height);

        return mainPanel;
    }

    /**
     * Left and right components are anchored by fixed offsets from the edges; for example with
     * width 1024 and a 200 by 20 fast-icon panel, x is 1024 - 200 - 12 = 812, and with height 100
     * its y is 100 - 20 - 8 = 72.
     */
    public void applyLayout(int width, int height) {

        if (userInfoPanel != null) {
            // The user-info panel sits on the bottom edge but is drawn 9 pixels shorter than its
            // preferred height, so a 37 pixel panel at height 100 gets y 63 and height 28.
            userInfoPanel.setBounds(12, height - userInfoPanel.getPreferredSize().height,
                    userInfoPanel.getPreferredSize().width, userInfoPanel.getPreferredSize().height - 9);
        }

        if (frameActionPanel != null) {
            frameActionPanel.setBounds(width - frameActionPanel.getPreferredSize().width - 12, 8,
                    frameActionPanel.getPreferredSize().width, frameActionPanel.getPreferredSize().height);
        }

        if (menuBarPanel != null) {
            // The menu bar and tool bar use fixed x offsets, so they do not move when the width
            // changes.
            menuBarPanel.setBounds(330, 12, menuBarPanel.getPreferredSize().width,
                    menuBarPanel.getPreferredSize().height);
        }

        if (toolBarPanel != null) {
            toolBarPanel.setBounds(325, height - toolBarPanel.getPreferredSize().height,
                    toolBarPanel.getPreferredSize().width, toolBarPanel.getPreferredSize().height);
        }

        if (fastIconPanel != null) {
            fastIconPanel.setBounds(width - fastIconPanel.getPreferredSize().width - 12, height
                    - fastIconPanel.getPreferredSize().height - 8, fastIconPanel.getPreferredSize().width,
                    fastIconPanel.getPreferredSize().height);
        }
    }
}
