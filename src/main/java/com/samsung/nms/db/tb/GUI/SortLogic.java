/*
 * Keeps the sort conditions as a comma-separated list in the sort panel's text field and reports
 * the chosen order index. The field itself is the source of truth, so text typed there directly is
 * kept.
 */
package com.samsung.nms.db.tb.GUI;

public class SortLogic {
	private SortPanel sPanel; 

	private String sortCondList = new String();
	
	public SortLogic(SortPanel _sPanel) {
		sPanel = _sPanel;
	}

	public void addSortCondition(String sortCond) {
		// Re-read before appending; e.g. field "a" plus condition "b" gives "a, b".
		sortCondList = sPanel.jSortField.getText();

		if (sortCondList.length() == 0) {
			sortCondList = sortCond;
		}
		else
			sortCondList = sortCondList+", "+sortCond;

		sPanel.jSortField.setText(sortCondList);

		sPanel.jSortField.setToolTipText(sortCondList);
	}

	public String getSortCondList() {
		sortCondList = sPanel.jSortField.getText();
		return sortCondList;
	}

	public int getOrderType() {
		return sPanel.jComboBox.getSelectedIndex();
	}
	
	public void clearSort() {
		sPanel.jSortField.setText("");
	}	
}
