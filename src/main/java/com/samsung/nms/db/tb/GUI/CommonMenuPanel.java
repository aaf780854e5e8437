/*
 * Lays out one left-aligned row inside a gray border, holding a Generate and a Cancel button. Each
 * button is built once by its getter, with the same font and an 85 by 27 preferred size.
 */
package com.samsung.nms.db.tb.GUI;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CommonMenuPanel extends JPanel {

	private JButton jButton = null;

	private JButton jButton1 = null;

	public CommonMenuPanel() {
		super();
		initialize();
	}

	private void initialize() {
		FlowLayout flowLayout24 = new FlowLayout();
		this.setLayout(flowLayout24);
		// setSize applies only until a parent layout manager resizes the panel.
		this.setSize(809, 41);
		this.setBorder(javax.swing.BorderFactory.createLineBorder(java.awt.Color.gray,1));
		// Ten pixels between the buttons and five above and below them.
		flowLayout24.setHgap(10);
		flowLayout24.setVgap(5);
		flowLayout24.setAlignment(java.awt.FlowLayout.LEFT);
		this.add(getJButton(), null);
		this.add(getJButton1(), null);
	}

	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setText("Generate");
			jButton.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.PLAIN, 11));
			jButton.setPreferredSize(new java.awt.Dimension(85, 27));
		}
		return jButton;
	}

	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setText("Cancel");
			jButton1.setFont(new java.awt.Font("MS Sans Serif", java.awt.Font.PLAIN, 11));
			jButton1.setPreferredSize(new java.awt.Dimension(85, 27));
		}
		return jButton1;
	}

}
