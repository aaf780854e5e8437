/*
 * Keeps the rows of a Swing viewer table, padded with placeholder rows (number " ") up to
 * m_nInitEmptyRow and capped at m_nMaxRow rows unless that is -1. The table reads only
 * m_vtRealData. Writes go through m_vtDisplayData, which points at the real list normally and at a
 * hidden buffer while scrolling is paused; on resume the hidden rows are merged in front of the
 * real ones. addRow, insertRow and setRow each pass the row to isFiltered first, which also pushes
 * it onto a save buffer that setFilterCond rebuilds the visible list from. Table events are fired
 * only when a change lands in the real list.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

class CurrentViewerTableModel extends AbstractTableModel implements TableModelInterface {

	/**
	 * Newest row at index 0; each row checked by isFiltered is pushed here, whether filtered or
	 * not. Rows removed through removeRow(Object) or removeAfterResume, or replaced by setRow, are
	 * taken out so that a filter rebuild cannot bring them back.
	 */
	Vector m_vtSaveBuffer;
	/**
	 * Always the same object as m_vtRealData or m_vtHiddenData; an identity test against
	 * m_vtRealData decides whether table events are fired.
	 */
	Vector m_vtDisplayData;
	Vector m_vtRealData;
	Vector m_vtHiddenData;
	/**
	 * Removals made while paused, matched with equals against the merged list when scrolling
	 * resumes.
	 */
	Vector rmAfterResume; /* for rm after resume */
	
	String[] m_strColumn;
	/**
	 * Count of placeholder rows at the end of the visible list; m_nInitEmptyRow is the minimum row
	 * count the list is padded to.
	 */
	int m_nEmptyRow = 0;
	int m_nInitEmptyRow = 0;

	int m_nMaxRow = 0;
	CurrentViewerFilterInfo currentFilterInfo;
	boolean stopScroll = false;

	public CurrentViewerTableModel(int maxRow, String[] strColumn, int nEmptyRow, CurrentViewerFilterInfo currentFilterInfo) {

		m_nMaxRow = maxRow;
		m_vtSaveBuffer = new Vector();
		m_vtRealData = new Vector();
		m_vtHiddenData = new Vector();
		rmAfterResume = new Vector();
		this.currentFilterInfo = currentFilterInfo;
		m_strColumn = strColumn;
		m_vtDisplayData = m_vtRealData;

		// Clamp example: with maxRow 100 and nEmptyRow 150, 100 placeholders are made; with maxRow
		// -1 there is no clamp.
		if (m_nMaxRow != -1 && nEmptyRow > m_nMaxRow) {
			nEmptyRow = m_nMaxRow;
		}
		m_nInitEmptyRow = nEmptyRow;
		m_nEmptyRow = nEmptyRow;

		for (int i = 0; i < m_nEmptyRow; i++) {
			m_vtDisplayData.add(makeEmptyData());
		}

		fireTableDataChanged();
	}

	public void updateTable() {
		if (!stopScroll) {
			fireTableDataChanged();
		}
	}

	public void setTableHeader(JTableHeader tableHeader) {
	}

	/**
	 * Placeholders are recognised only by a number of " " (in addRow, isFiltered and the resume
	 * step), so a real row with that number would be treated as one.
	 */
	public CurrentViewerData makeEmptyData() {
		CurrentViewerData emptyData = new CurrentViewerData();
		emptyData.setNum(" ");
		emptyData.setAcked(" ");
		emptyData.setSeverity(" ");
		emptyData.setAlmCode(" ");
		emptyData.setGroup(" ");
		emptyData.setLocation(" ");
		emptyData.setProbcause(" ");
		emptyData.setAlarmtime(" ");
		emptyData.setCleartime(" ");
		emptyData.setCleartype(" ");
		emptyData.setAckUser(" ");
		return emptyData;
	}

	public boolean isStopScroll() {
		return stopScroll;
	}

	/* pauses or resumes scrolling; while paused, new rows go to a hidden buffer */
	public void setStopScroll(boolean stop) {
		stopScroll = stop;
		if (stopScroll == true) {
			// While paused, adds, inserts and index removals act on the hidden buffer and fire no
			// events, and the table keeps showing m_vtRealData.
			m_vtDisplayData = m_vtHiddenData;
		} else { // resume: hidden rows are placed in front of the real data
			// Hidden rows go ahead of the real rows, queued removals are dropped, and the result
			// is cut to m_nMaxRow. Placeholders are then moved to the end and topped up to
			// m_nInitEmptyRow rows, so m_nEmptyRow counts the placeholders held.
			m_vtHiddenData.addAll(m_vtRealData);
			if (m_vtHiddenData.removeAll(rmAfterResume)) {
				rmAfterResume.removeAllElements();
			}
			// Example: with m_nMaxRow 5, two hidden rows plus four real rows make six; setSize
			// keeps the first five and drops the last real row.
			if (m_nMaxRow != -1 && m_vtHiddenData.size() > (m_nMaxRow)) {
				m_vtHiddenData.setSize(m_nMaxRow);
			}
			m_nEmptyRow = 0;
			// Walking backwards keeps the indices still to be visited valid as rows are removed.
			for (int i = m_vtHiddenData.size() - 1; i >= 0; i--) {
				Object row = m_vtHiddenData.get(i);
				if (row instanceof CurrentViewerData && " ".equals(((CurrentViewerData) row).getNum())) {
					m_vtHiddenData.remove(i);
				}
			}
			while (m_vtHiddenData.size() < m_nInitEmptyRow) {
				m_vtHiddenData.add(makeEmptyData());
				m_nEmptyRow++;
			}
			m_vtRealData = m_vtHiddenData;
			m_vtDisplayData = m_vtRealData;
			m_vtHiddenData = new Vector();
			fireTableDataChanged();
		}
	}

	public void addRow(Object dataRow) {

		if(isFiltered(dataRow)){
			return;
		}

		CurrentViewerData viewerData = (CurrentViewerData) dataRow;

		int size = m_vtDisplayData.size();
		// Placeholders sit at the end, so the new row goes just before them and the last
		// placeholder is dropped, keeping the row count. Example: 10 rows with 3 placeholders put
		// the row at index 7, index 10 is removed, and m_nEmptyRow becomes 2.
		if (!stopScroll && m_nEmptyRow > 0 && !viewerData.getNum().equals(" ")) {
			m_vtDisplayData.add((size - m_nEmptyRow), dataRow);
			fireTableRowsInserted((size - m_nEmptyRow), (size - m_nEmptyRow));
			removeRow((m_vtDisplayData.size() - 1));
			m_nEmptyRow--;
		}
		else {
			// At the cap the first row is dropped before the new one is appended; while paused the
			// check uses the hidden buffer's size.
			if ((m_nMaxRow != -1) && (m_nMaxRow == size)) {
				removeRow(0);
			}

			m_vtDisplayData.add(dataRow);
			if (m_vtDisplayData == m_vtRealData) {
				fireTableRowsInserted(m_vtDisplayData.size() - 1, m_vtDisplayData.size() - 1);
			}
		}

	}

	public void addEmptyRow(Object dataRow) {
		m_vtDisplayData.add(dataRow);
		if (m_vtDisplayData == m_vtRealData) {
			fireTableRowsInserted(m_vtDisplayData.size() - 1, m_vtDisplayData.size() - 1);
		}
	}

	public boolean insertRow(Object dataRow, int nRow) {

		if(isFiltered(dataRow)){
			return false;
		}

		int size = m_vtDisplayData.size();
		// Any index past the last row is refused, except 0 on an empty list; with 5 rows, 4 is
		// accepted and 5 is not.
		if ((nRow != 0) && (nRow > (size - 1))) {
			return false;
		}
		// Same placeholder trade as addRow but at the given index; at the cap it is the last row,
		// not the first, that makes room.
		if (!stopScroll && m_nEmptyRow > 0) {
			m_vtDisplayData.add(nRow, dataRow);
			removeRow((m_vtDisplayData.size() - 1));
			m_nEmptyRow--;
		}
		else {
			if ((m_nMaxRow != -1) && (size == m_nMaxRow)) {
				removeRow((size - 1));
			}
			m_vtDisplayData.add(nRow, dataRow);
		}
		
		// Returns false while paused even though the row was stored in the hidden buffer.
		if (m_vtDisplayData == m_vtRealData) {
			fireTableRowsInserted(nRow, nRow);
			return true;
		}
		return false;
	}

	/* queues a row to be removed when scrolling resumes */
	public void removeAfterResume(Object data) {
		if (data == null) {
			return;
		}
		rmAfterResume.add(data);
		m_vtSaveBuffer.remove(data);
	}

	public void removeRow(Object data) {

		if (data == null) {
			return;
		}
		m_vtSaveBuffer.remove(data);
		// A missing row gives indexOf -1, which removeRow(int) ignores. While paused, the row is
		// queued and taken out when scrolling resumes.
		if (!stopScroll) {
			removeRow(m_vtDisplayData.indexOf(data));
		} else {
			rmAfterResume.add(data);
		}

	}

	public void removeRow(int nRow) {
		if (nRow < 0) {
			return;
		}

		// If a removal drops the list below m_nInitEmptyRow, one placeholder is appended. Example:
		// with a minimum of 20, removing from 20 rows leaves 19 plus a new placeholder.
		m_vtDisplayData.remove(nRow);
		if (m_vtDisplayData == m_vtRealData) {
			fireTableRowsDeleted(nRow, nRow);
		}
		if (m_vtDisplayData.size() < m_nInitEmptyRow) {
			addEmptyRow(makeEmptyData());
			m_nEmptyRow++;
		}
	}

	/**
	 * remove all & reset empty data
	 */
	public synchronized void removeAllData() {
		m_vtSaveBuffer.clear();
		m_vtRealData.clear();

		// Only while paused; m_vtDisplayData still points at the hidden buffer, so later adds keep
		// going there until resume.
		if (stopScroll) {
			m_vtHiddenData.clear();
		}

		for (int i = 0; i < m_nInitEmptyRow; i++) {
			m_vtRealData.add(makeEmptyData());
		}
		m_nEmptyRow = m_nInitEmptyRow;

		fireTableDataChanged();
	}

	public Object getRow(int nRow) {
		// Reads the visible list, so while paused an index matches what the table shows, not the
		// hidden buffer.
		return m_vtRealData.get(nRow);
	}

	public void setRow(int nRow, Object dataRow) {

		// The save buffer is updated before the filter and range checks. An out-of-range or
		// filtered call still adds the new row to it, while the shown row stays unchanged.
		if (nRow >= 0 && nRow < m_vtDisplayData.size()) {
			m_vtSaveBuffer.remove(m_vtDisplayData.get(nRow));
		}
		if(isFiltered(dataRow)){
			return;
		}

		if (nRow > (m_vtDisplayData.size() - 1)) {
			return;
		}
		m_vtDisplayData.set(nRow, dataRow);
		if (m_vtDisplayData == m_vtRealData) {
			fireTableRowsUpdated(nRow, nRow);
		}
	}

	public Object getValueAt(int nRow, int nCol) {
		Object value = m_vtRealData.get(nRow);
		// Array rows are indexed by column. Other objects yield their nCol-th field from
		// getFields(). If that fails, the stack trace is printed and the row object itself is
		// returned.
		if(value instanceof Object[]){
			return ((Object[])value)[nCol];
		}else{
			try {
				Class c = value.getClass();
				Field f = c.getFields()[nCol];
				value = f.get(value);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			return value;
		}
	}

	public boolean isFiltered(Object dataRow){

		int size = m_vtSaveBuffer.size();
              // Cap example: with m_nMaxRow 3 and three saved rows, 3 < 4, so the last (oldest)
              // row is dropped before the new one goes in at index 0, keeping three.
              if (m_nMaxRow != -1 && m_nMaxRow < (size + 1) && size > 0) {
                   /* keep the save buffer within the maximum row count */
		  m_vtSaveBuffer.remove(size - 1);
              }            
		m_vtSaveBuffer.add(0, dataRow);

		try{

			boolean bFilter = false;
			CurrentViewerData data = (CurrentViewerData)dataRow;
			// Placeholders are never filtered; a real row is hidden when isFilter returns true.
			if( data.getNum().equals(" ")==false ){
				bFilter = currentFilterInfo.isFilter (data);
			}

			return bFilter;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception, such as a row that is not a CurrentViewerData, counts as filtered, so the
		// row is not shown.
		return true;
	}

	public int getRowCount() {
		return m_vtRealData.size();
	}

	public void setMaxRow(int max) {
		// Only stores the cap; rows already held are not trimmed.
		m_nMaxRow = max;
	}

	public Vector getVector() {
		// Returns the live list, which is the hidden buffer while paused.
		return m_vtDisplayData;
	}

	public void setColumnName(String[] strColumn) {
		m_strColumn = strColumn;
	}

	public void setSortableColumn(boolean[] isSortable) {
	}

	public String getColumnName(int nCol) {
		return m_strColumn[nCol];
	}

	public int getColumnCount() {
		return m_strColumn.length;
	}

	public boolean isCellEditable(int nRow, int nCol) {
		return false;
	}

	public void setFilterCond(CurrentViewerFilterInfo currentFilterInfo){

		m_vtRealData.clear();
		this.currentFilterInfo = currentFilterInfo;

		if (stopScroll) {
			m_vtHiddenData.clear();
		}

		int size = m_vtSaveBuffer.size();
		// Walks the save buffer from index 0, so rows come back newest first; a row whose check
		// throws stays filtered out.
		for ( int i = 0; i < size; i++ ) {
			CurrentViewerData dataRow = (CurrentViewerData)m_vtSaveBuffer.get(i);
			boolean bFilter = true;

			try{
				bFilter = currentFilterInfo.isFilter (dataRow);
			}catch(Exception e){
				e.printStackTrace();
			}
			if ( bFilter == false ){
				m_vtRealData.add(dataRow);
			}
		}
		addEmptyRow();

		fireTableDataChanged();
	}

	public void addEmptyRow() {
		int size = m_vtRealData.size();
		// With a minimum of 20 and 15 rows, five placeholders are added and m_nEmptyRow becomes 5;
		// with 25 rows none are added and the count is clamped to 0.
		for (int i=size; i<m_nInitEmptyRow; i++) {
			m_vtRealData.add(makeEmptyData());
		}

		m_nEmptyRow = m_nInitEmptyRow - size;
		if (m_nEmptyRow < 0) {
			m_nEmptyRow=0;
		}
	}
}
