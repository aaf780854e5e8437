/*
 * Builds the fixed-layout sorting box: a text field holding the sort condition list and a combo
 * box choosing ASC or DESC. Building it creates a SortLogic bound to this panel and publishes it
 * through a static QueryManager field, through which other code reaches the sort state.
 */
package com.samsung.nms.db.tb.GUI;

import com.samsung.nms.db.tb.ApplLogic.QueryManager;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SortPanel extends JPanel {
	public JTextField jSortField = null;
	
	public JComboBox jComboBox = null;
	
	private SortLogic sortLogic;
	
	public SortPanel() {
		super();
		initialize();
	}
	
private void initialize() {
	this.setLayout(null);
	this.setBackground(new Color(204,204,255));
	this.setBorder(BorderFactory.createTitledBorder(null, "Sorting", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("MS Sans Serif", Font.BOLD, 11), Color.black));
	this.setSize(300, 63);
	this.add(getJSortField(), null);
	this.add(getJComboBox(), null);
	
	sortLogic = new SortLogic(this);
	// The static assignment means each new SortPanel replaces the logic published by an earlier
	// one.
	QueryManager.sortLogic = sortLogic;
}

private JTextField getJSortField() {
	if(jSortField == null) {
		jSortField = new JTextField();
		jSortField.setBounds(12, 23, 181, 21);
		jSortField.setToolTipText("");
	}
	return jSortField;
}

/**
* This method initializes jComboBox	
* 	
* @return javax.swing.JComboBox	
*/    
private JComboBox getJComboBox() {
	if (jComboBox == null) {
		jComboBox = new JComboBox();
		jComboBox.setBounds(201, 24, 90, 20);
		jComboBox.addItem("ASC");
		jComboBox.addItem("DESC");
		// Index 0 means ASC and 1 means DESC; getOrderType in SortLogic returns this index.
		jComboBox.setSelectedIndex(0);
	}
	return jComboBox;
}

	public void setSortTextField(String sortCond)
	{
	
	}
}
