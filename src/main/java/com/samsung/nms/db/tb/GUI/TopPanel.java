/*
 * Assembles the upper area of the query builder. The table list sits on the west, the column list
 * in the centre, and on the east a nested panel stacks the condition list above the sort panel.
 * Each child is created by its getter on first call. Building the table list and sort panels also
 * registers their logic objects with QueryManager.
 */
package com.samsung.nms.db.tb.GUI;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class TopPanel extends JPanel {
	private TableListPanel tableListPanel = null;
	private ColumnListPanel columnListPanel = null;
	private ConditionListPanel conditionListPanel = null;
	private CommonMenuPanel commonMenuPanel = null;
	private JPanel jPanel = null;
	private SortPanel sortPanel = null;
/**
 * This is the default constructor
 */
public TopPanel() {
	super();
	initialize();
}
/**
 * This method initializes this
 * 
 * @return void
 */
private void initialize() {
		// BorderLayout gives the west and east panels their preferred widths and lets the centre
		// column list take the remaining width.
		this.setLayout(new BorderLayout());
		this.setSize(632, 305);
		this.add(getTableListPanel(), BorderLayout.WEST);
		this.add(getColumnListPanel(), BorderLayout.CENTER);
		// getJPanel builds the condition list and the sort panel, so this call creates both.
		this.add(getJPanel(), BorderLayout.EAST);
}
/**
 * This method initializes tableListPanel	
 * 	
 * @return TableListPanel
 */
private TableListPanel getTableListPanel() {
	// Each getter creates its child once and returns the same instance on later calls.
	if(tableListPanel == null) {
		tableListPanel = new TableListPanel();
		tableListPanel.setPreferredSize(new Dimension(300, 200));
		tableListPanel.setName("tableListPanel");
	}
	return tableListPanel;
}
/**
 * This method initializes columnListPanel	
 * 	
 * @return ColumnListPanel
 */
private ColumnListPanel getColumnListPanel() {
	if(columnListPanel == null) {
		columnListPanel = new ColumnListPanel();
		columnListPanel.setPreferredSize(new Dimension(300, 300));
		columnListPanel.setName("columnListPanel");
	}
	return columnListPanel;
}
/**
 * This method initializes conditionListPanel
 * 	
 * @return ConditionListPanel	
 */
private ConditionListPanel getConditionListPanel() {
	if(conditionListPanel == null) {
		conditionListPanel = new ConditionListPanel();
		conditionListPanel.setPreferredSize(new Dimension(300, 244));
		conditionListPanel.setName("conditionListPanel");
	}
	return conditionListPanel;
}
/**
 * This method initializes commonMenuPanel	
 * 	
 * @return CommonMenuPanel
 */
private CommonMenuPanel getCommonMenuPanel() {
	if(commonMenuPanel == null) {
		commonMenuPanel = new CommonMenuPanel();
		commonMenuPanel.setName("commonMenuPanel");
	}
	return commonMenuPanel;
}
/**
 * This method initializes jPanel	
 * 	
 * @return javax.swing.JPanel	
 */
private JPanel getJPanel() {
	if (jPanel == null) {
		jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());
		jPanel.add(getConditionListPanel(), BorderLayout.NORTH);
		jPanel.add(getSortPanel(), BorderLayout.SOUTH);
	}
	return jPanel;
}
/**
 * This method initializes sortPanel	
 * 	
 * @return SortPanel	
 */
private SortPanel getSortPanel() {
	if (sortPanel == null) {
		sortPanel = new SortPanel();
		// In the SOUTH slot BorderLayout uses this preferred height of 60, slightly less than the
		// 63 set in SortPanel's initialize.
		sortPanel.setPreferredSize(new Dimension(300, 60));
	}
	return sortPanel;
}
}
