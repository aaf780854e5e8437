/*
 * Wraps JTable around an AbstractCmTableModel and keeps a typed reference to it, so row edits, row
 * limits and the stop flag can be called on the table and passed to the model. The constructors
 * either build a DefaultCmTableModel from a row class or take a given TableSorter, and setCmModel
 * swaps the model later. The setColumn variants store editability in the model and the header,
 * width and renderer in the column, so the column must already exist in the column model.
 */
package com.samsung.nms.ui.cm.map.util;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CmTable extends JTable{
	AbstractCmTableModel tableModel;
	public CmTable(int rowCount, Class data) {
		super();
		tableModel = new DefaultCmTableModel(rowCount, data);
		this.setModel(tableModel);
	}

	public CmTable(Class data) {
		super();
		tableModel = new DefaultCmTableModel(data);
		this.setModel(tableModel);
	}

	public CmTable(Class data, int cap) {
		super();
		tableModel = new DefaultCmTableModel(data, cap);
		this.setModel(tableModel);
	}

	/**
	 * The sorter is both the model JTable displays and the object that receives the delegated
	 * calls.
	 */
	public CmTable(TableSorter cmModel) {
		super();
		tableModel = cmModel;
		this.setModel(cmModel);
	}
	
	public void setCmModel(AbstractCmTableModel cmModel) {
		tableModel = cmModel;
		this.setModel(tableModel);
	}
	
	public AbstractCmTableModel getCmModel() {
		return tableModel;
	}
	
	public int getMaxRowCount() {
		return tableModel.getMaxRowCount();
	}

	public void setMaxRowCount(int rowCount) {
		tableModel.setMaxRowCount(rowCount);
	}

	/**
	 * With DefaultCmTableModel, stopping sends later row changes to a buffer and leaves the
	 * displayed rows unchanged until resumed.
	 */
	public void setStopScroll(boolean isStop) {
		tableModel.setStop(isStop);
	}

	public boolean isStopScroll() {
		return tableModel.isStop();
	}
	
	public void updateAll() {
		tableModel.fireTableDataChanged();
	}

	public void insertRow(Object data, int index) {
		tableModel.insertRow(data, index);
	}

	public void updateRow(int begin,  int end) {
		tableModel.fireTableRowsUpdated(begin, end);
	}
	public void updateRow(int row) {
		tableModel.fireTableRowsUpdated(row, row);
	}

	/**
	 * Fires an update only if the model finds the object; -1 means absent, and then nothing is
	 * fired.
	 */
	public void updateRow(Object data) {
		int row = this.getIndexOfData(data);
		if(row > -1)
		tableModel.fireTableRowsUpdated(row, row);
	}

	public void addRow(Object data) {
		tableModel.addRow(data);
	}

	public void setRow(int row, Object data) {
		tableModel.setRow(row, data);
	}
	public void setRow(int row,int col,  Object data) {
		tableModel.setRow(row, col, data);
	}

	/**
	 * Same lookup as updateRow(Object): an object not in the model is ignored instead of raising
	 * an error.
	 */
	public void removeRow(Object data) {
	    int row = this.getIndexOfData(data);
	    if(row> -1)
	    	tableModel.removeRow(row);
	}

	public void removeRow(int row) {
	    tableModel.removeRow(row);
	}

	public int getIndexOfData(Object data) {
	    return tableModel.getIndexOfData(data);
	}

	public void clearTblAll() {
		tableModel.clearTblAll();
	}

	public void debug() {
		tableModel.debug();
	}

	public Object getRow(int row) {
		return tableModel.getRow(row);
	}

	/**
	 * Only DefaultTableCellRenderer instances are changed, and a null color leaves that side
	 * alone; the renderer paints every cell that uses it, so the colors show on all of those
	 * cells.
	 */
	public void setColorOfCell(int row, int column, Color bg, Color fg) {
		TableCellRenderer r = this.getCellRenderer(row, column);
		if( r instanceof DefaultTableCellRenderer ) {
			DefaultTableCellRenderer defRenderer = (DefaultTableCellRenderer)r;
			if(bg !=null) defRenderer.setBackground(bg);
			if(fg !=null) defRenderer.setForeground(fg);
		}
	}

	/**
	 * Lowering and then raising the preferred width by one ends at the same width, e.g. 75 to 74
	 * to 75, but each step is a real change, so listeners on the column are notified.
	 */
	public void setColumnLabel(int index, String colName) {
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setHeaderValue(colName);
		column.setPreferredWidth(column.getPreferredWidth()-1);
		column.setPreferredWidth(column.getPreferredWidth()+1);
	}

	/**
	 * Zero minimum, maximum and preferred width with resizing off give the column no visible space
	 * and stop the user dragging it open; its data stays in the model.
	 */
	public void setColumnHide(int index) {
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setMinWidth(0);
		column.setMaxWidth(0);
		column.setPreferredWidth(0);
		column.setResizable(false);
	}
	/**
	 * Makes the column read-only, 150 wide and center-aligned.
	 */
	public void setColumn(int index, String colName) {
		tableModel.setColEditable(index, false);
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setHeaderValue(colName);
		column.setPreferredWidth(150);
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		cellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		column.setCellRenderer(cellRenderer);
	}

	/**
	 * The given renderer's alignment is changed in place, so it also affects any other column
	 * sharing that renderer.
	 */
	public void setColumn(int index, String colName, int width, int align, boolean editable, DefaultTableCellRenderer cellRenderer) {
		tableModel.setColEditable(index, editable);
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setHeaderValue(colName);
		column.setPreferredWidth(width);
		cellRenderer.setHorizontalAlignment(align);
		column.setCellRenderer(cellRenderer);
	}
	
	public void setColumn(int index, String colName, int width, int align, boolean editable) {
		tableModel.setColEditable(index, editable);
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setHeaderValue(colName);
		column.setPreferredWidth(width);
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		cellRenderer.setHorizontalAlignment(align);
		column.setCellRenderer(cellRenderer);
	}

	public void setColumn(int index, String colName, int width, int align, boolean editable, Color bg, Color fg) {
		tableModel.setColEditable(index, editable);
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setHeaderValue(colName);
		column.setPreferredWidth(width);
		DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();
		cellRenderer.setHorizontalAlignment(align);
		if(bg !=null) cellRenderer.setBackground(bg);
		if(fg !=null) cellRenderer.setForeground(fg);
		column.setCellRenderer(cellRenderer);
	}

	/**
	 * Uses the given renderer and editor as they are, with no alignment or color changes.
	 */
	public void setColumn(int index, String colName, int width, boolean editable, TableCellRenderer cellRenderer, TableCellEditor editor) {
		tableModel.setColEditable(index, editable);
		TableColumn column = this.getColumnModel().getColumn(index);
		column.setHeaderValue(colName);
		column.setPreferredWidth(width);
		column.setCellEditor(editor);
		column.setCellRenderer(cellRenderer);
	}
}
