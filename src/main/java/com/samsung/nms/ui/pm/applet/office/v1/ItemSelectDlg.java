/*
 * Modal dialog with a table of check boxes, one row per item and one column per location, in which
 * clicks select or deselect "column-item" keys on a condition tab. The constructor takes column
 * names and rows saved on the tab, builds defaults from the location and item vectors when none
 * are saved, and sizes itself from header text and row count. The mouse listener toggles single
 * cells, or whole rows through selectAllItems, and reports each change to the tab. The window
 * adapter saves the model back to the tab on close, and showDlg centers the dialog before showing
 * it.
 */
package com.samsung.nms.ui.pm.applet.office.v1;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ItemSelectDlg extends JDialog {
	private JTable itemTable;
	private ConditionTab conditionTab;

	public ItemSelectDlg(Frame frame, Vector llocVector, Vector itemVector,
		ConditionTab conditionTab) {
		// The third argument makes the dialog modal, so the show call in showDlg does not return
		// until the dialog is closed.
		super(frame, "Item Select", true);
		this.conditionTab = conditionTab;
		itemTable = new JTable();
		JScrollPane tablePane = new JScrollPane(itemTable);

		// Auto resize is off so that the preferred widths set in setTableHeader are kept; a wider
		// table then scrolls sideways inside the scroll pane.
		itemTable.setAutoResizeMode(itemTable.AUTO_RESIZE_OFF);

		// Reuse the table state kept by the condition tab, if any
		Vector columnNames = conditionTab.getItemColumnNames();
		Vector records = conditionTab.getItemRecords();

		if (columnNames == null)
			columnNames = makeColumnNames(llocVector);

		if (records == null)
			records = makeRecords(columnNames, itemVector, llocVector);

		System.out.println("columnNames = " + columnNames + "\nrecords = " + records);
		ItemTableModel tableModel = new ItemTableModel(records, columnNames);
		itemTable.setModel(tableModel);

		// This has to run after setModel, because setTableHeader reads the first record through
		// the table's model.
		int table_width = this.setTableHeader(columnNames);
		itemTable.addMouseListener(new MyListTblMouseListener(this,this));
		getContentPane().add(tablePane, BorderLayout.CENTER);
		int table_height = tableModel.getRowCount();
		int c_width = tableModel.getColumnCount();
		// The height is 17 pixels per row plus 100; for example, 10 rows give 270. Height and
		// width are each capped at 1000.
		table_height = table_height * 17 + 100;

		if(table_height > 1000)
			table_height = 1000;

		if(table_width > 1000)
			table_width = 1000;

		this.setSize(table_width, table_height);

		addWindowListener(new ItemDlgWindowAdapter(this));
	}

	/**
	 * With locations, the columns are "Total", then each location, then "Item"; for locations A
	 * and B this gives Total, A, B, Item. With no locations, they are "Select" and "Item".
	 */
	private Vector makeColumnNames(Vector llocVector) {
		Vector columnNames = new Vector(0);
		if (llocVector.size() > 0) {
			columnNames.add("Total");
			for (int i = 0; i < llocVector.size(); i++) {
				columnNames.add(llocVector.get(i));
			}
		} else {
			columnNames.add("Select");
		}
		columnNames.add("Item");

		return columnNames;
	}

	/**
	 * When the second location combo is enabled and has more than one entry, each item is expanded
	 * into one row per combo entry after index 0, named "entry-item". For example, items x and y
	 * with entries [e0, p, q] give p-x, q-x, p-y, q-y. Every row starts with true in each column
	 * but the last, which holds the name.
	 */
	private Vector makeRecords(Vector columnNames, Vector itemVector,
		Vector llocVector) {
		Vector records = new Vector(0);
		System.out.println("itemVector= " + itemVector);
		JComboBox tempComboBox = conditionTab.getSecondLlocCombo();
		Vector tempItemVector = new Vector(0);
		if (tempComboBox.isEnabled() && tempComboBox.getItemCount() > 1) {

			for (int i = 0; i < itemVector.size(); i++) {
				for (int k = 1; k < tempComboBox.getItemCount(); k++) {
					tempItemVector.add(
						tempComboBox.getItemAt(k) + "-" + itemVector.get(i));
				}
			}
		} else {
			tempItemVector = itemVector;
		}

		System.out.println("tempItemVector= " + tempItemVector);
		for (int i = 0; i < tempItemVector.size(); i++) {
			Vector record = new Vector(0);
			// One check box per selectable column, the item name last
			for (int k = 0; k < columnNames.size() - 1; k++) {
				record.add(new Boolean(true));
			}
			record.add(tempItemVector.get(i));
			System.out.println("record " + i + " = " + record);
			records.add(record);
		}
		Vector record = (Vector) records.get(0);
		return records;
	}

	/**
	 * At its one call site both constructor arguments are the same dialog: outerDlg is used to
	 * reach the table, and dlg to reach the condition tab.
	 */
	static class MyListTblMouseListener extends MouseAdapter {
		String strTemp;
		boolean bSelect;
		int trueCnt;
		ItemSelectDlg dlg;
		private final ItemSelectDlg outerDlg;

		public MyListTblMouseListener(ItemSelectDlg itemSelectDlg, ItemSelectDlg dlg) {
			outerDlg = itemSelectDlg;
			strTemp = new String();
			bSelect = false;
			trueCnt = 0;
			this.dlg = dlg;
		}

		public void mouseClicked(MouseEvent e) {
			int cnt = e.getClickCount();
			if (cnt >= 1) {

				int nRow = outerDlg.itemTable.rowAtPoint(e.getPoint());
				int nCol = outerDlg.itemTable.columnAtPoint(e.getPoint());
				ItemTableModel listTableModel =
					(ItemTableModel) outerDlg.itemTable.getModel();

				// Only Boolean cells react, so a click on the item-name column does nothing.
				if (!(listTableModel.getValueAt(nRow, nCol) instanceof Boolean)) {
					return;
				}

				int ColNum = listTableModel.getColumnCount();

				bSelect =
					((Boolean) listTableModel.getValueAt(nRow, nCol)).booleanValue();
				// Column 0 acts as a whole-row switch only when location columns exist (more than
				// two columns). With just "Select" and "Item", column 0 is toggled like any single
				// cell.
				if (nCol == 0 && ColNum > 2) {
					outerDlg.selectAllItems(nRow, !bSelect);
					return;
				}
				// The count covers true cells in all rows and in every column except the last, so
				// a row's "Total" cell counts too.
				int selectedCount = listTableModel.getSelectedCount();

				// Keep at least one item selected
				if (bSelect && selectedCount == 1) {
					return;
				}

				listTableModel.setValueAt(new Boolean(!bSelect), nRow, nCol);
				outerDlg.itemTable.setModel(listTableModel);
				String columnName = listTableModel.getColumnName(nCol);
				String item = (String) listTableModel.getValueAt(nRow, ColNum - 1);

				// bSelect still holds the value from before the toggle, so false here means the
				// cell has just become selected. The key sent is column, "-", item; for example,
				// "A-p-x".
				if (bSelect == false) {
					dlg.conditionTab.selectItem(columnName + "-" + item);
				} else {
					dlg.conditionTab.deselectItem(columnName + "-" + item);
				}

			}
		}
	}

	/**
	 * Sets column 0 of the row to bSelect, then brings each location column, 1 through count minus
	 * 2, to the same value, telling the condition tab about every cell that actually changes. When
	 * deselecting, it stops as soon as only one true cell is left in the whole table. Column 0 is
	 * already false by then, so some location cells in the row can stay true.
	 */
	public void selectAllItems(int nRow, boolean bSelect) {
		ItemTableModel listTableModel =
			(ItemTableModel) itemTable.getModel();
		int ColNum = listTableModel.getColumnCount();
		listTableModel.setValueAt(new Boolean(bSelect), nRow, 0);

		for (int i = 1; i < ColNum - 1; i++) {
			boolean b =
				((Boolean) listTableModel.getValueAt(nRow, i)).booleanValue();
			if (b != bSelect) {
				String columnName = listTableModel.getColumnName(i);
				String item =
					(String) listTableModel.getValueAt(nRow, ColNum - 1);
				if (bSelect == true) {
					conditionTab.selectItem(columnName + "-" + item);
				} else {
					int selectedCount = listTableModel.getSelectedCount();
					if (selectedCount == 1) {
						break;
					}
					conditionTab.deselectItem(columnName + "-" + item);
				}
				listTableModel.setValueAt(new Boolean(bSelect), nRow, i);
			}
		}
		itemTable.setModel(listTableModel);
	}

	public ConditionTab getConditionTab() {
		return conditionTab;
	}

	public JTable getItemTable() {
		return itemTable;
	}

	/**
	 * Centers the dialog using its current size, so it must run after setSize. In a headless
	 * environment it prints the message and leaves the location as it was.
	 */
	private void moveCenter() {
		try {
			Dimension sz = this.getSize();
			Dimension winSize = this.getToolkit().getScreenSize();

			this.setLocation(
				((int) (winSize.width - sz.width) / 2),
				((int) (winSize.height - sz.height) / 2));
		} catch (HeadlessException e) {
			System.out.println(e.getMessage());
		}
	}

	public void showDlg() {
		moveCenter();
		this.show();
	}

	/**
	 * Also sets the header colors and centered text. Each column is 12 pixels wide per character;
	 * for example, headers "Total" and "A" plus a first item "p-x" give 60 + 12 + 36 = 108, which
	 * is returned as the dialog width.
	 */
	private int setTableHeader(Vector columnNames) {
		JTableHeader tableHeader = itemTable.getTableHeader();

		((JLabel) tableHeader.getDefaultRenderer()).setHorizontalAlignment(
			JLabel.CENTER);
		Color clr = new Color(239, 242, 247);
		tableHeader.setBackground(clr);
		clr = new Color(0, 0, 0);
		tableHeader.setForeground(clr);

		// Size each column from its header text; the last one from the first row's item
		TableColumnModel columnModel = itemTable.getColumnModel();
		ItemTableModel model = (ItemTableModel) itemTable.getModel();
		Vector rows = model.getRecords();
		Vector r = (Vector) rows.get(0);

		String MAX = (String) r.get(r.size() - 1);
		TableColumn column = null;
		int iColumnCount = columnModel.getColumnCount();
		String strTemp = "";
		int table_width = 0;
		for (int i = 0; i < iColumnCount; i++) {
			strTemp = (String) columnNames.get(i);
			if (i == (iColumnCount - 1)) {
				strTemp = MAX;
			}
			int pix = strTemp.length() * 12;

			column = columnModel.getColumn(i);
			column.setPreferredWidth(pix);
			table_width = table_width + pix;

		}
		return table_width;
	}
}
