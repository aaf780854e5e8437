/*
 * Modal dialog that lists items in a table: the leading columns are check boxes and the last
 * column holds the item name. Rows come from the ConditionTab's saved state when it exists,
 * otherwise from the location and item lists, and ItemDlgWindowAdapter saves them back on close. A
 * click flips a check box and reports the change to the ConditionTab as a "column-item" key, while
 * selectAllItems treats the first column as a whole-row toggle. showDlg centers the dialog and
 * displays it.
 */
package com.samsung.nms.ui.pm.applet.office.v1.real;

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

public class ItemSelectDlg extends JDialog{
	private JTable itemTable;
	private ConditionTab conditionTab;
	
	public ItemSelectDlg(Frame frame,Vector llocVector, Vector itemVector, ConditionTab conditionTab) {
		super(frame, "Item Select", true);
		
		this.conditionTab = conditionTab;
		
		itemTable = new JTable();
		JScrollPane scrollPane = new JScrollPane(itemTable);
		itemTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		Vector columnNames = this.conditionTab.getItemColumnNames();
		Vector records = this.conditionTab.getItemRecords();
		// Column names and records are checked separately, so each saved part is reused only when
		// it is non-null.
		if(columnNames == null) {
			columnNames = makeColumnNames(llocVector);	
		}
		if(records == null){
			records = makeRecords(columnNames , itemVector , llocVector );
		}
		System.out.println("columnNames = " + columnNames + "\n" + "records = " + records);
		ItemTableModel  tableModel = new ItemTableModel(records , columnNames);

		itemTable.setModel(tableModel );
		// setTableHeader reads the model's first record, so the model has to be set before this
		// call.
		int width = setTableHeader(columnNames);
		itemTable.addMouseListener( new ItemSelectDlg.MyListTblMouseListener( this ,this) );
		getContentPane().add(scrollPane,"Center");
		int row_count = tableModel.getRowCount();
		// Allows 17 pixels per row plus 100, capped at 1000; for example, 10 rows give 270.
		int height = 17*row_count + 100;
		if(height > 1000){
			height = 1000;
		}
		int col_count = tableModel.getColumnCount();
		if(width > 1000){
			width = 1000;
		}
		
		setSize(width, height);
		addWindowListener(new ItemDlgWindowAdapter(this));

	}
	/**
	 * Locations A and B give Total, A, B, Item; no locations give Select, Item.
	 */
	private Vector makeColumnNames(Vector llocVector) {
		Vector columnNames = new Vector(0);
		if(llocVector.size() > 0) {
			columnNames.add("Total");
			for(int i = 0 ; i < llocVector.size() ; i++) {
				columnNames.add(llocVector.get(i));
			}
		} 
		else {
			columnNames.add("Select");
		}
		
		
		columnNames.add("Item");
		return columnNames;
	}
	
	private Vector makeRecords(Vector columnNames ,Vector itemVector , Vector llocVector) {
		Vector records = new Vector(0);
		System.out.println("itemVector= " + itemVector);
		JComboBox tempComboBox = this.conditionTab.getSecondLlocCombo();
		Vector tempItemVector = new Vector(0);
		// When the second location combo is enabled and has more than one entry, each item is
		// paired with every entry after index 0; entries x, p, q and item i1 give p-i1 and q-i1.
		if(tempComboBox.isEnabled() && tempComboBox.getItemCount() > 1) {
			for(int itemIndex = 0 ; itemIndex < itemVector.size() ; itemIndex++) {
				for(int i = 1 ; i < tempComboBox.getItemCount() ; i++) {
					
					tempItemVector.add(tempComboBox.getItemAt(i) + "-" + itemVector.get(itemIndex));
				}
			}
		}
		else {
			tempItemVector = itemVector;
		}
		System.out.println("tempItemVector= " + tempItemVector);
		for(int rowIndex = 0 ; rowIndex < tempItemVector.size() ; rowIndex++) {
			Vector record = new Vector(0);
			// one check box per column except the last, which holds the item
			for(int i = 0 ; i < columnNames.size() - 1 ; i++) {
				record.add(new Boolean(true));
			}
			record.add(tempItemVector.get(rowIndex));	
			System.out.println("record "  + rowIndex +" = " +  record);
			records.add(record);
		}
		// Requires at least one row; with none, get(0) throws IndexOutOfBoundsException.
		Vector record = (Vector)records.get(0);
		return records;
	}
	
	static class  MyListTblMouseListener extends MouseAdapter
	{
		String strTemp ;
		boolean bSelect;
		int trueCnt;
		ItemSelectDlg dlg;
		private final ItemSelectDlg owner;
		public MyListTblMouseListener(ItemSelectDlg owner ,   ItemSelectDlg dlg )
		{
			this.owner=owner;
			strTemp  = new String();
			bSelect = false;
			trueCnt = 0;
			this.dlg = dlg;
		}

		public void mouseClicked(MouseEvent e){
			int cnt = e.getClickCount();
			if( cnt >= 1 ){
				// For( row , col ) of Touch Position 
				int rowIndex = owner.itemTable.rowAtPoint(e.getPoint() );
				int colIndex = owner.itemTable.columnAtPoint(e.getPoint() );
				
				// TableModel에서 해당 Row, Column의 Data가 Boolean 인지 정보를 얻는다 
				ItemTableModel listTableModel = (ItemTableModel)owner.itemTable.getModel();
				// Only Boolean cells react, so a click in the item column stops here.
				if(!(listTableModel.getValueAt( rowIndex, colIndex ) instanceof Boolean) ){
					return;
				}
				int colNum = listTableModel.getColumnCount();
				
				int selectedCount;	// to Check '...than one item exists' in selected 
				bSelect = ((Boolean)listTableModel.getValueAt( rowIndex, colIndex )).booleanValue();
				// Column 0 is a whole-row toggle only when location columns exist (more than two
				// columns); with just Select and Item it is handled as an ordinary cell.
				if( colIndex == 0 && colNum > 2)		// was MouseClicked at 'Select' Column 
				{
					// For Select All / UnSelect All State Exchange 
					owner.selectAllItems(rowIndex , (!bSelect)?true:false);
				}
				else		// was MouseClicked at Normal Cell ( string -Column ) 
				{	
					selectedCount = listTableModel.getSelectedCount();	

					// A checked cell is not cleared while getSelectedCount() reports 1, so the
					// last selection stays.
					if( bSelect == true && selectedCount == 1)	// If It was One Selet Item do Not Exchange 
					{
					}
					else			// For Exchange  True -> False  , while False -> True
					{

						listTableModel.setValueAt(new Boolean(!bSelect), rowIndex, colIndex );	
						owner.itemTable.setModel( listTableModel );		
						String columnName = listTableModel.getColumnName(colIndex);
						
						// The key sent to the ConditionTab is the column name, a dash and the
						// row's item, such as A-X; bSelect still holds the value from before the
						// flip.
						String selectedItem = (String)listTableModel.getValueAt( rowIndex, colNum-1 );
						if(bSelect == false){
							dlg.conditionTab.selectItem(columnName + "-" + selectedItem);
						}
						else{
							dlg.conditionTab.deselectItem(columnName + "-" + selectedItem);
						}
					}
				}	
			}
			
		}
	}
	
	/**
	 * Sets column 0 to isSelect, then brings each location column to the same value, notifying the
	 * ConditionTab only for cells that actually change.
	 */
	public void selectAllItems(int rowIndex , boolean isSelect) {
		ItemTableModel listTableModel = (ItemTableModel)itemTable.getModel();
		int colNum = listTableModel.getColumnCount();
		boolean bSelect;

		listTableModel.setValueAt( new Boolean((isSelect)), rowIndex, 0 );
		for(int colIndex = 1; colIndex < colNum - 1; colIndex++)
		{	
			bSelect = ((Boolean)listTableModel.getValueAt( rowIndex, colIndex )).booleanValue();
			if( bSelect != isSelect){
				String columnName = listTableModel.getColumnName(colIndex);
				String selectedItem = (String)listTableModel.getValueAt( rowIndex, colNum-1 );
				if(isSelect){
					conditionTab.selectItem(columnName + "-" + selectedItem);		
				}
				else{					
					// On deselect the loop stops once getSelectedCount() reports 1, leaving that
					// cell and any later ones checked.
					int selectedCount = listTableModel.getSelectedCount();
					if(selectedCount == 1){
						break;
					}
					conditionTab.deselectItem(columnName + "-" + selectedItem );						
				}
				listTableModel.setValueAt( new Boolean((isSelect)), rowIndex, colIndex );	
			}
		}
		itemTable.setModel( listTableModel );
	}

	public ConditionTab getConditionTab() {
		return this.conditionTab;
	}

	public JTable getItemTable() {
		return this.itemTable;
	}
	
	
	/**
	 * Centers the dialog from its current size, so the size must already be set; in a headless
	 * environment the message is printed and the position stays as it is.
	 */
	private void moveCenter() {
		try {
			Dimension screen = getSize();
			Dimension dim = getToolkit().getScreenSize();
			setLocation((dim.width - screen.width) / 2,
					(dim.height - screen.height) / 2);
		} catch (HeadlessException ex) {
			System.out.println(ex.getMessage());
		}
	}
	
	public void showDlg() {
		moveCenter();
		show();
	}
	/**
	 * Gives each column 12 pixels per character of its header name, or of the first record's item
	 * text for the last column, so Total gets 60; returns the summed width for the dialog size.
	 */
	private int setTableHeader(Vector columnNames) {

		JTableHeader jTableHeader = itemTable.getTableHeader();
		((JLabel) jTableHeader.getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
		jTableHeader.setBackground( new Color(239,242,247) );
		jTableHeader.setForeground( new Color(0,0,0) );			
		TableColumnModel columnModel = itemTable.getColumnModel();			
		ItemTableModel tableModel = (ItemTableModel)itemTable.getModel();
		Vector record = ((Vector)tableModel.getRecords().get(0));
		String lastData = (String)record.get(record.size() - 1 );
		TableColumn column = null;
		int pix;
		int maxColumn = columnModel.getColumnCount();
		String strTemp1 = "";
		int width =0;
		for( int i=0 ; i<maxColumn ; i++ )		
		{
			strTemp1 = (String)columnNames.get(i);
			if( i == maxColumn-1 )
			{
				strTemp1 = lastData;
			}
			

			pix =strTemp1.length() * 12;
			column = columnModel.getColumn(i);
			column.setPreferredWidth( pix );
			width += pix;
		}	

		return width;
	}

}
