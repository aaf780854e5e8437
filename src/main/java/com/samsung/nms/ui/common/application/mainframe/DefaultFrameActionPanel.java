/*
 * Default frame-action strip: one right-aligned image button that starts the main frame's
 * confirmed logout, transparent so the frame background shows through.
 */
package com.samsung.nms.ui.common.application.mainframe;

import com.samsung.nms.ui.common.application.util.SwingUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DefaultFrameActionPanel extends JPanel {

    public DefaultFrameActionPanel() {
        initGUI();
    }

    public void initGUI() {
        setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        JButton logoutButton = SwingUtil.getImageButton("image.mainframe.logout");
        logoutButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CommonMainFrame.getInstance().logout();
            }
        });

        this.add(logoutButton);

        setOpaque(false);
        // SDILayoutProvider anchors this panel to the right edge using this preferred width.
        setPreferredSize(new Dimension(200, 20));
    }
}
