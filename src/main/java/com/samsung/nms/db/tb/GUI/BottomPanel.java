/*
 * Stacks a query statement panel above a query result panel in a border layout, creating each once
 * through its getter.
 */
package com.samsung.nms.db.tb.GUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class BottomPanel extends JPanel {

	private QueryStatementPanel queryStatementPanel = null;
	private QueryResultPanel queryResultPanel = null;

	public BottomPanel() {
		super();
		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setSize(637, 312);

		this.add(getQueryStatementPanel(), BorderLayout.NORTH);
		this.add(getQueryResultPanel(), BorderLayout.CENTER);
	}

	private QueryStatementPanel getQueryStatementPanel() {
		if (queryStatementPanel == null) {
			queryStatementPanel = new QueryStatementPanel();
			// In the NORTH slot BorderLayout uses only the preferred height, so the statement
			// panel stays 70 pixels tall and spans the full width.
			queryStatementPanel.setPreferredSize(new java.awt.Dimension(1, 70));
		}
		return queryStatementPanel;
	}

	private QueryResultPanel getQueryResultPanel() {
		if (queryResultPanel == null) {
			queryResultPanel = new QueryResultPanel();
		}
		return queryResultPanel;
	}
}
