/*
 * Stores table rows as objects of one class and reads each cell by reflection, with a pause mode
 * built on two lists. Every write goes to mData and fires a Swing table event only when mData is
 * the displayed list, so while stopped the table shows no change. Resuming merges the buffered
 * rows in front of the displayed ones and swaps the lists. An optional maxRowCount makes addRow
 * drop the first row and insertRow drop the last before adding.
 */
package com.samsung.nms.ui.cm.map.util;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each row is an instance of cmData, and its columns are the public fields in getFields() order.
 * Reads always use mReal, while writes go to mData; getIndexOfData looks in mData, where
 * removeRow writes.
 */
public class DefaultCmTableModel extends AbstractCmTableModel {
	Vector mData;
	int colCount;
	boolean[] editable;
	/**
	 * -1 means no row limit.
	 */
	int maxRowCount=-1;
	Class cmData;
	boolean stop = false;
	Vector mReal;
	Vector mBuffer;
	int capacity = 10;
	
	public DefaultCmTableModel(Class cmData, int cap) {
		super();
		mReal = new Vector(cap);
		mBuffer = new Vector(cap);
		capacity = cap;
		mData = mReal;
		this.cmData = cmData;
		colCount = cmData.getFields().length;
		editable = new boolean[colCount];
	}

	public DefaultCmTableModel(Class cmData) {
		super();
		mReal = new Vector();
		mBuffer = new Vector();
		mData = mReal;
		this.cmData = cmData;
		colCount = cmData.getFields().length;
		editable = new boolean[colCount];
	}

	/**
	 * Creates rowCount rows with the class's no-argument constructor; if one fails, the trace is
	 * printed and the rows already made are kept.
	 */
	public DefaultCmTableModel(int rowCount, Class cmData) {
		this(cmData, rowCount);
		try{
			for(int i=0; i<rowCount; i++) {
				mData.addElement(cmData.newInstance());
			}
		} catch(Exception e){e.printStackTrace();}
	}

	public boolean isStop() {
		return stop;
	}
	public void setStop(boolean stop) {
		this.stop = stop;
		// while stopped, changes go to the buffer; on resume the buffer becomes the shown data
		if(stop) {
			mData = mBuffer;
		} else {
			int bufSize = mBuffer.size();
			int realSize = mReal.size();
			// The rows shown before the stop follow the buffered rows; with a limit, only as many
			// as still fit.
			if(maxRowCount != -1) {
				// With limit 5, four displayed rows and three buffered, 7 exceeds 5, so only the
				// first 5 - 3 = 2 displayed rows follow the buffer; Math.max stops the count going
				// negative if the buffer already holds more than the limit.
				if(realSize + bufSize > maxRowCount) {
					mBuffer.addAll(mReal.subList(0, Math.max(0, maxRowCount-mBuffer.size())));
				} else {
					mBuffer.addAll(mReal);
				}
			} else {
				mBuffer.addAll(mReal);
			}
			// The old displayed list becomes the new, emptied buffer, and one data-changed event
			// redraws the merged rows.
			Vector tmpBuf = mReal;
			mReal = mBuffer;
			mData = mBuffer;
			mBuffer = tmpBuf;
			mBuffer.clear();
			this.fireTableDataChanged();
		}
	}
	public void setRowCount(int rowCount) {
		try{
			mData.clear();
			for(int i=0; i<rowCount; i++) {
				mData.addElement(cmData.newInstance());
			}
		} catch(Exception e){e.printStackTrace();}
		if(mData==mReal) {
			fireTableDataChanged();
		}
	}

	public void debug() {
		try{
			System.out.println("******* < Table Data > *********");
			Enumeration e = mReal.elements();
			while(e.hasMoreElements()){
				Object o = e.nextElement();
				Class c = o.getClass();
				Field[] f = c.getFields();
				for(int i=0; i<f.length; i++) {
					System.out.print(" " + f[i].get(o));
				}
				System.out.println();
			}
		} catch(Exception e){e.printStackTrace();}
	}

	public int getIndexOfData(Object data) {
		return mData.indexOf(data);
	}


	public void setMaxRowCount(int rowCount) {
		maxRowCount = rowCount;
	}

	public int getMaxRowCount() {
		return maxRowCount;
	}

	public void insertRow(Object data, int index) {
		// With limit 3, three rows and index 3, the last row is dropped first, leaving two, and
		// the index is clamped to 2, so the new row is appended.
		if(maxRowCount!= -1 && mData.size() == maxRowCount) {
			removeRow(mData.size() -1);
			index = Math.min(index, mData.size());
		}
		mData.insertElementAt(data, index);
		if(mData==mReal) {
			fireTableRowsInserted(index, index);
		}
	}
	public void clearTblAll() {
		mData.removeAllElements();
		if(mData==mReal) {
			fireTableDataChanged();
		}
	}

	public void addRow(Object data) {
		// At the limit the oldest row is dropped first, e.g. [a, b, c] with limit 3 and d added
		// becomes [b, c, d].
		if(maxRowCount != -1 && maxRowCount == mData.size()) {
			removeRow(0);
		}
		mData.addElement(data);
		if(mData==mReal) {
			fireTableRowsInserted(mData.size() - 1, mData.size() - 1);
		}
	}
	public void setRow(int row, Object data) {
		// A row equal to the current size appends through addRow, so the limit applies there.
		if(row == mData.size()) {
			addRow(data);
		} else {
			mData.setElementAt(data, row);
			if(mData==mReal) {
				fireTableRowsUpdated(row, row);
			}
		}
	}
	public void removeRow(int row) {
		mData.removeElementAt(row);
		if(mData==mReal) {
			fireTableRowsDeleted(row, row);
		}
	}
	public void setRow(int row, int col,  Object data) {
		try{
			// col indexes the class's public fields; a value of the wrong type makes Field.set
			// throw, which is printed and leaves the row unchanged.
			if(row == mData.size()) {
				Object newRow = cmData.newInstance();
				cmData.getFields()[col].set(newRow, data);
				addRow(newRow);
			} else {
				Object rowData = mData.get(row);
				Class c = rowData.getClass();
				Field f = c.getFields()[col];
				f.set(rowData, data);
				if(mData==mReal) {
					fireTableRowsUpdated(row, row);
				}
			}
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Reads the displayed list even while stopped; an out-of-range row prints the trace and
	 * returns null.
	 */
	public Object getRow(int row) {
		try{
			return mReal.get(row);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void setColEditable(int col, boolean isEditable) {
		editable[col] = isEditable;
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return editable[nCol];
	}

	public int getColumnCount() {
		return colCount;

	}
	public int getRowCount() {
		return mReal.size();
	}

	public Object getValueAt(int row, int col) {
		Object o = null;
		try{
			Object data = mReal.get(row);
			Class c = data.getClass();
			Field f = c.getFields()[col];
			o = f.get(data);
		}catch(Exception e){e.printStackTrace();}
		return o;
	}
}
