package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

/**
 * Shows the rows of the last executed query.
 */
public class QueryResultPanel extends JPanel {

	private JTable jTable = null;

	private QueryResultLogic queryResultLogic;

	public QueryResultPanel() {
		super();
		initialize();
	}

	private void initialize() {
		// The logic must exist before the table, which is built on its model.
		queryResultLogic = new QueryResultLogic();

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createTitledBorder(null, "Query Result", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		this.setBackground(new Color(204, 204, 255));

		jTable = new JTable(queryResultLogic.getTableModel());
		// Keep the columns at their width and scroll sideways when a query returns many.
		jTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		JScrollPane jScrollPane = new JScrollPane(jTable);
		jScrollPane.setBorder(BorderFactory.createLineBorder(Color.gray, 1));
		this.add(jScrollPane, BorderLayout.CENTER);

		QueryManager.qresLogic = queryResultLogic;
	}
}
