/*
 * Modal dialog showing a grid of check flags, one row per item, and reporting each change to the
 * condition tab as a "column-item" key. Columns and rows come from the condition tab when it
 * already holds them; otherwise they are built from the passed vectors with every flag set. Clicks
 * go through the nested mouse listener, which toggles one cell or, through selectAllItems, a whole
 * row, and closing the window hands the model's data back to the tab.
 */
package com.samsung.nms.ui.pm.applet.office.v1.virtual;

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

public class ItemSelectDlg extends JDialog
{
	public ItemSelectDlg(Frame parent, Vector llocVector, Vector itemVector, ConditionTab conditionTab)
	{
		super(parent, "Item Select", true);
		this.conditionTab = conditionTab;
		itemTable = new JTable();
		JScrollPane tablePane = new JScrollPane(itemTable);

		//change No autoResize Mode
		itemTable.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);

		// Data stored by an earlier closing takes precedence, so earlier check states return; each
		// vector is rebuilt only when the tab has none.
		Vector columnNames = conditionTab.getItemColumnNames();
		Vector records = conditionTab.getItemRecords();

		if(columnNames==null){
			columnNames = makeColumnNames(llocVector);
		}
		if(records==null){
			records = makeRecords(columnNames, itemVector, llocVector);
		}
		System.out.println("columnNames = "+columnNames+"\nrecords = "+records);

		ItemTableModel tableModel = new ItemTableModel(records,columnNames);
		itemTable.setModel(tableModel);
		int width= setTableHeader(columnNames);

		itemTable.addMouseListener(new MyListTblMouseListener(this,this));

		getContentPane().add(tablePane, BorderLayout.CENTER );

		int height=0;
		int rowCnt = tableModel.getRowCount();
		// The height allows 17 px per row plus 100, capped at 1000. For example, 10 rows give 270
		// px.
		height = 17*rowCnt + 100;
		if(height>1000)height=1000;

		int colCnt = tableModel.getColumnCount();
		// The width is the summed column width returned by setTableHeader, also capped at 1000.
		if(width>1000)width=1000;

		setSize(width, height);
		this.addWindowListener(new ItemDlgWindowAdapter(this));
	}

	/**
	 * With entries, the names are Total, then each entry, then Item, so [A, B] becomes [Total, A,
	 * B, Item]; with none they are [Select, Item]. Either way, the last column holds the item
	 * name.
	 */
	private Vector makeColumnNames(Vector llocVector)
	{
		Vector columnNames = new Vector(0);

		if(llocVector.size()>0){
		columnNames.add("Total");
			for(int i=0; i<llocVector.size(); i++){
				columnNames.add(llocVector.get(i));
			}
		}
		else{
			columnNames.add("Select");
		}
		columnNames.add("Item");

		return columnNames;
	}

	private Vector makeRecords(Vector columnNames, Vector itemVector, Vector llocVector)
	{
		Vector records = new Vector(0);
		System.out.println("itemVector= "+itemVector);

		JComboBox tempComboBox = conditionTab.getSecondLlocCombo();
		Vector tempItemVector = new Vector(0);
		// When the second combo is enabled and has more than one entry, each item is paired with
		// every combo entry except the first, item by item. For example, items [x] and entries
		// [c0, c1, c2] give [c1-x, c2-x].
		if(tempComboBox.isEnabled()&&(tempComboBox.getItemCount()>1)){
		        for(int j=0; j<itemVector.size(); j++) {
		            for(int i=1;i<tempComboBox.getItemCount();i++){
		                tempItemVector.add(tempComboBox.getItemAt(i)+"-"+itemVector.get(j));
		            }
		        }
		}else{
			tempItemVector=itemVector;
		}
		System.out.println("tempItemVector= "+tempItemVector);
		//make a record for each item: a check flag per column, then the item name
		for(int j=0; j<tempItemVector.size(); j++)
		{
			Vector record = new Vector(0);
			// Every column except the last gets a true flag, so all items start selected.
			for(int i=0; i<columnNames.size()-1; i++)
			{
				record.add(new Boolean(true));
			}
			record.add(tempItemVector.get(j));
			System.out.println("record "+j+" = "+record);
			records.add(record);
		}
		Vector record = (Vector)records.get(0);

		return records;
	}

   /**
    * Click handler for the item table; the dialog's constructor passes itself as both owner and
    * dlg.
    */
   static class MyListTblMouseListener extends
			MouseAdapter
	{
		String strTemp;
		boolean bSelect;
		int trueCnt;
		private final ItemSelectDlg owner;
		ItemSelectDlg dlg;

		public MyListTblMouseListener(ItemSelectDlg owner,ItemSelectDlg dlg)
		{
			this.owner = owner;
			strTemp = new String();
			bSelect = false;
			trueCnt = 0;
			this.dlg=dlg;
		}

		/**
		 * 마우스 클릭시 발생한다.
		 *
		 * @param e MouseEvent
		 */
		public void mouseClicked(MouseEvent e)
		{
			int cnt = e.getClickCount();
			if (cnt >= 1)
			{
				int rowIndex = owner.itemTable.rowAtPoint(e.getPoint());
				int colIndex = owner.itemTable.columnAtPoint(e.getPoint());
				ItemTableModel listTableModel = (ItemTableModel)owner.itemTable.getModel();
				// Clicks on the item-name column, or on any other non-Boolean cell, do nothing.
				if(!(listTableModel.getValueAt(rowIndex, colIndex) instanceof Boolean))
					return;
				int colNum = listTableModel.getColumnCount();
				bSelect = ((Boolean)listTableModel.getValueAt(rowIndex, colIndex)).booleanValue();
				// Column 0 toggles the whole row only when entry columns exist. With just [Select,
				// Item] it is flipped like any other flag, giving keys such as Select-x.
				if(colIndex == 0 && colNum > 2){ //Select Column Mouse Click Event
					owner.selectAllItems(rowIndex, !bSelect);
					return;
				}

				int selectedCount = listTableModel.getSelectedCount();
				// A click that would clear the last true flag in the table is refused, so at least
				// one flag stays set.
				if(bSelect && selectedCount == 1){
					return;
				}
				listTableModel.setValueAt(new Boolean(!bSelect), rowIndex, colIndex);
				owner.itemTable.setModel(listTableModel);

				String columnName = listTableModel.getColumnName(colIndex);
				String selectedItem = (String) listTableModel.getValueAt(rowIndex, colNum-1);
				// bSelect holds the state before the flip, so false here means the cell has just
				// been checked.
				if(!bSelect){
					dlg.conditionTab.selectItem(columnName+"-"+selectedItem);

				}else{
					dlg.conditionTab.deselectItem(columnName+"-"+selectedItem);
				}
			}
		} //mouseClicked()
	}
	/**
	 * Sets column 0 first, then, for each entry column whose flag differs, reports a column-item
	 * key and updates the flag. When clearing, column 0 is already false before the loop, and the
	 * loop stops once only one true flag remains.
	 */
	public void selectAllItems(int rowIndex, boolean isSelect){
		ItemTableModel listTableModel = (ItemTableModel)itemTable.getModel();
		int colNum = listTableModel.getColumnCount();
		//All Select Event
		listTableModel.setValueAt(new Boolean(isSelect), rowIndex, 0);
		for(int colIndex=1; colIndex<colNum-1; colIndex++){
			boolean bSelect = ((Boolean)listTableModel.getValueAt(rowIndex, colIndex)).booleanValue();
			if(bSelect==isSelect) continue; // skip items already in the requested state

			String columnName = listTableModel.getColumnName(colIndex);
			String selectedItem = (String) listTableModel.getValueAt(rowIndex, colNum-1);
			if(isSelect){
				conditionTab.selectItem(columnName+"-"+selectedItem);
			}else{
				int selectedCount = listTableModel.getSelectedCount();
				if(selectedCount == 1) break;
				conditionTab.deselectItem(columnName+"-"+selectedItem);
			}
			listTableModel.setValueAt(new Boolean(isSelect),rowIndex,colIndex);
		}
		itemTable.setModel(listTableModel);
	}
	public ConditionTab getConditionTab()
	{
		return this.conditionTab;
	}

	public JTable getItemTable()
	{
		return itemTable;
	}
	private void moveCenter()
	{
		try
		{
			Dimension size = this.getSize();
			Dimension dim = this.getToolkit().getScreenSize();
			this.setLocation((dim.width - size.width) / 2, (dim.height - size.height) / 2);
		}
		catch (HeadlessException e)
		{
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Centering uses the size set in the constructor; because the dialog is modal, show returns
	 * only after it closes.
	 */
	public void showDlg(){
		moveCenter();
		show();
	}

	/**
	 * Centers the header text, sets the header colors and gives each column 12 px per character of
	 * its name. The last column uses the first record's item name instead, so c1-x gets 48 px.
	 * Returns the summed width.
	 */
	private int setTableHeader(Vector columnNames)
	{
		//Table Header style change
		JTableHeader header = itemTable.getTableHeader();
		((JLabel) header.getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);

		header.setBackground(new Color(0xEF, 0xF2, 0xF7));
		header.setForeground(new Color(0x00, 0x00, 0x00));

		//change column Width
		int width = 0;
		TableColumnModel columnModel = itemTable.getColumnModel();

		ItemTableModel tableModel =(ItemTableModel)itemTable.getModel();
		Vector record = (Vector)(tableModel.getRecords()).get(0);
		String lastData = (String) record.get(record.size()-1);

		TableColumn column = null;
		int columnCount = columnModel.getColumnCount();
		String strTemp = "";
		for(int i=0; i<columnCount; i++)
		{
			strTemp = (String)columnNames.get(i);
			if(i == columnCount-1) strTemp = lastData;
			int pix = strTemp.length()*12;
			column = columnModel.getColumn(i);
			column.setPreferredWidth(pix);
			width += pix;
		}
		return width;
	}

	private JTable itemTable;
	private ConditionTab conditionTab;
}
