/*
 * Default fast-icon strip: a single right-aligned image button that opens the tree viewer through
 * the main frame singleton, drawn transparently over the frame background.
 */
package com.samsung.nms.ui.common.application.mainframe;

import com.samsung.nms.ui.common.application.util.SwingUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DefaultFastIconPanel extends JPanel {

    public DefaultFastIconPanel() {
        initGUI();
    }

    public void initGUI() {
        setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

        JButton treeButton = SwingUtil.getImageButton("treeviewer.windowicon");
        treeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                CommonMainFrame.getInstance().showTreeViewer();
            }
        });

        this.add(treeButton);

        setOpaque(false);
        // The fixed 200 by 20 preferred size is what SDILayoutProvider uses to place this panel
        // from the right and bottom edges.
        setPreferredSize(new Dimension(200, 20));
    }
}
