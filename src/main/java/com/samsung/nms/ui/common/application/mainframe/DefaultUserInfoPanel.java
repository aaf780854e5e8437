/*
 * Default user-information panel showing two rows, the user id and a localized privilege group,
 * both read from the first authenticated session. Each row is built by getLayoutedPanel as a
 * transparent strip of tag image, caption, colon and value in white text.
 */
package com.samsung.nms.ui.common.application.mainframe;

import com.samsung.nms.message.security.SessionHelper;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.sap.session.SessionManager;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DefaultUserInfoPanel extends JPanel {

    public DefaultUserInfoPanel() {
        initGUI();
    }

    public void initGUI() {
        // Zero rows with one column stacks the added rows vertically, one per add.
        setLayout(new GridLayout(0, 1));

        SessionHelper session = new SessionHelper(SessionManager.getFirstAuthSession());

        JLabel userIdLabel = new JLabel("User");
        JLabel userId = new JLabel();
        userId.setText(session.getUserId());

        JPanel userIdPanel = getLayoutedPanel(userIdLabel, userId);
        this.add(userIdPanel);

        JLabel userGroupLabel = new JLabel("Group");

        JLabel userGroup = new JLabel();
        // The group text is a resource key built by appending the session's privilege value to a
        // fixed prefix, so each privilege needs its own localized entry.
        userGroup.setText(MyI18N.getString("sm.user.privilege." + session.getUserPrivilege()));

        JPanel userGroupPanel = getLayoutedPanel(userGroupLabel, userGroup);

        this.add(userGroupPanel);

        setOpaque(false);
        setPreferredSize(new Dimension(300, 37));
    }

    /**
     * Each element gets a fixed preferred width, so with FlowLayout's 5 pixel gaps before and
     * after every element a row is 5 + 10 + 5 + 35 + 5 + 10 + 5 + 60 + 5 = 140 pixels wide; a
     * value wider than 60 pixels is clipped by the label.
     */
    JPanel getLayoutedPanel(JLabel label, JLabel value) {

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

        ImageIcon tag = ResourceManager.getImage("image.mainframe.userinfo_tag");

        JLabel image = new JLabel(tag);
        image.setPreferredSize(new Dimension(10, 19));

        label.setPreferredSize(new Dimension(35, 19));
        label.setHorizontalAlignment(SwingConstants.LEFT);
        label.setForeground(Color.white);

        JLabel separator = new JLabel(":");

        separator.setPreferredSize(new Dimension(10, 19));
        separator.setHorizontalAlignment(SwingConstants.CENTER);
        separator.setForeground(Color.white);

        value.setPreferredSize(new Dimension(60, 19));
        value.setHorizontalAlignment(SwingConstants.LEFT);
        value.setForeground(Color.white);

        panel.add(image);
        panel.add(label);
        panel.add(separator);
        panel.add(value);

        panel.setOpaque(false);

        return panel;
    }
}
