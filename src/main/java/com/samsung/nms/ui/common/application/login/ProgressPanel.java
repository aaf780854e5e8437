/*
 * Shows a white panel with a progress bar stacked above a status label in one grid column;
 * processing updates both together.
 */
package com.samsung.nms.ui.common.application.login;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

class ProgressPanel extends JPanel {

    JProgressBar progressBar = null;
    JLabel statusBar = null;

    public ProgressPanel() {

        super();
        setLayout(new GridLayout(0, 1));
        progressBar = new JProgressBar();
        progressBar.setBackground(Color.WHITE);
        progressBar.setForeground(new Color(152, 203, 230));
        progressBar.setBorder(BorderFactory.createLineBorder(new Color(132, 169, 188)));

        statusBar = new JLabel();

        progressBar.setStringPainted(true);
        // A null string makes the bar paint its own percentage text.
        progressBar.setString(null);

        setOpaque(true);
        setBackground(Color.white);

        add(progressBar);
        add(statusBar);

        setPreferredSize(new Dimension(300, 45));

    }

    /**
     * The bar keeps its default range, so percent is expected from 0 to 100.
     */
    public void processing(String desc, int percent) {
        progressBar.setValue(percent);
        statusBar.setText(desc);
    }
}
