/*
 * Builds the statement pane: a wrapping text area in a scroll pane in the centre, with Execute and
 * Clear buttons on the east side. It then registers a QueryStatementLogic bound to itself with
 * QueryManager. That logic writes the generated statement into the area and reports whether the
 * area is blank. Execute hands the area's text to QueryManager.execQuery, and Clear asks
 * QueryManager to clear both the statement and the result.
 */
package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

/**
 * Shows the query statement that QueryManager generates; the user may also edit it or type one,
 * and Execute runs the text as it stands.
 */
public class QueryStatementPanel extends JPanel {

	/**
	 * Package-private with no getter, so QueryStatementLogic can set and read its text directly;
	 * getJStatementArea creates it during initialize, before any button can be pressed.
	 */
	JTextArea jStatementArea = null;
	private JButton jExecuteButton = null;
	private JButton jClearButton = null;

	private QueryStatementLogic queryStatementLogic;

	public QueryStatementPanel() {
		super();
		initialize();
	}

	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder(null, "Query Statement", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		this.setBackground(new Color(204, 204, 255));

		JScrollPane jScrollPane = new JScrollPane(getJStatementArea());
		jScrollPane.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		this.add(jScrollPane, BorderLayout.CENTER);

		JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
		jPanel.setBackground(new Color(204, 204, 255));
		jPanel.add(getJExecuteButton());
		jPanel.add(getJClearButton());
		this.add(jPanel, BorderLayout.EAST);

		// As with the other panels, the last statement panel built is the one QueryManager uses.
		queryStatementLogic = new QueryStatementLogic(this);
		QueryManager.qsLogic = queryStatementLogic;
	}

	private JTextArea getJStatementArea() {
		if (jStatementArea == null) {
			jStatementArea = new JTextArea();
			jStatementArea.setLineWrap(true);
		}
		return jStatementArea;
	}

	private JButton getJExecuteButton() {
		if (jExecuteButton == null) {
			jExecuteButton = new JButton();
			jExecuteButton.setText("Execute");
			jExecuteButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Text holding only whitespace counts as empty, so a blank area sends nothing;
					// otherwise the untrimmed text is executed as it stands.
					if (!queryStatementLogic.IsQueryStatementEmpty())
						QueryManager.execQuery(jStatementArea.getText());
				}
			});
		}
		return jExecuteButton;
	}

	private JButton getJClearButton() {
		if (jClearButton == null) {
			jClearButton = new JButton();
			jClearButton.setText("Clear");
			jClearButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Both the statement and the query result are cleared through QueryManager
					// rather than by setting the area's text here.
					QueryManager.clearQueryStatement();
					QueryManager.clearQueryResult();
				}
			});
		}
		return jClearButton;
	}
}
