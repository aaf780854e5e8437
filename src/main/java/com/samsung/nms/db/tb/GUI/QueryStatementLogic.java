package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.Component;

/**
 * Keeps the statement pane in step with the query that QueryManager generates.
 */
public class QueryStatementLogic {

	private QueryStatementPanel queryStatementPanel;

	public QueryStatementLogic(QueryStatementPanel _queryStatementPanel) {
		queryStatementPanel = _queryStatementPanel;
	}

	/** Shows the statement QueryManager generated last. */
	public void updateStatement() {
		queryStatementPanel.jStatementArea.setText(QueryManager.getQueryStatement());
	}

	public void clearQueryStatement() {
		queryStatementPanel.jStatementArea.setText("");
	}

	public boolean IsQueryStatementEmpty() {
		return queryStatementPanel.jStatementArea.getText().trim().length() == 0;
	}

	/** The statement panel, the component the query dialogs are shown over. */
	public Component getParent() {
		return queryStatementPanel;
	}
}
