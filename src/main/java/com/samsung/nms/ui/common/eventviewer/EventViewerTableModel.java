package com.samsung.nms.ui.common.eventviewer;

import java.lang.reflect.Field;
import java.util.LinkedList;

import javax.swing.table.AbstractTableModel;

/**
 * Custom table model. This table model is designed to support
 * ring buffers (maintain fixed length)
 * Supports Empty row to avoid performance degrade during scroll bar changes.   
 */
class EventViewerTableModel extends AbstractTableModel {
	LinkedList m_vtSaveBuffer;
	LinkedList m_vtDisplayData;
	LinkedList m_vtRealData;
	LinkedList m_vtHiddenData;
	String[] m_strColumn;
	int m_nEmptyRow = 0;
	int m_nInitEmptyRow = 0;
	int m_nMaxRow = 1000;
	EventViewerFilterInfo eventFilterInfo;
	boolean stopScroll = false;
	
	public EventViewerTableModel(String[] strColumn)
	{
		m_vtSaveBuffer = new LinkedList();
		m_vtRealData = new LinkedList();
		m_vtHiddenData = new LinkedList();		
		m_strColumn = strColumn;
		m_vtDisplayData = m_vtRealData;
	}
		
	/**
	 * Padding is capped at m_nMaxRow. Each padding row is a DummyCell array, one cell per column,
	 * so short tables keep their height.
	 */
	public EventViewerTableModel(String[] strColumn, int nEmptyRow, EventViewerFilterInfo eventFilterInfo)
	{
		m_vtSaveBuffer = new LinkedList();
		m_vtRealData = new LinkedList();
		m_vtHiddenData = new LinkedList();		
		this.eventFilterInfo =eventFilterInfo;
		m_strColumn = strColumn;
		m_vtDisplayData = m_vtRealData;
		if(nEmptyRow > m_nMaxRow) nEmptyRow = m_nMaxRow;
		m_nInitEmptyRow = nEmptyRow;
		m_nEmptyRow = nEmptyRow;// to support Empty row
		for(int i=0;i<m_nEmptyRow;i++)
		{
			DummyCell[] empty = new DummyCell[m_strColumn.length];
			for(int j=0;j<m_strColumn.length;j++)
			{
				empty[j]=new DummyCell();
			}
			m_vtDisplayData.add(empty);
		}
		fireTableDataChanged();
	}

	public boolean isStopScroll() {
		return stopScroll;
	}

	/**
	 * While stopped, rows go to the hidden list, but getRowCount and getValueAt read m_vtRealData,
	 * so the table view stays frozen. On resume, the hidden (newer) rows are placed before the
	 * real rows.
	 */
	public void setStopScroll(boolean stop) {
		stopScroll = stop;
		
		if (stopScroll)
		{
			m_vtDisplayData = m_vtHiddenData;
		}
		else
		{
			// 1. Copy the hidden data to the real data
			int bufSize = m_vtHiddenData.size();
			int realSize = m_vtRealData.size();
			
			if ( m_nMaxRow != -1)
			{
				// Trims the merge to m_nMaxRow. For example, with max 1000, 200 hidden and 900
				// real rows, only the first 800 real rows are appended.
				if (realSize + bufSize > m_nMaxRow)
					m_vtHiddenData.addAll(m_vtRealData.subList(0, m_nMaxRow - bufSize));
				else
					m_vtHiddenData.addAll(m_vtRealData);
			}
			else
				m_vtHiddenData.addAll(m_vtRealData);
			
			// 2. Remove all the dummy rows
			if (bufSize >= m_nEmptyRow)
			{
				// The padding rows were at the end of the real list, so after the append they are
				// the last m_nEmptyRow entries.
				for (int i = 1 ; i <= m_nEmptyRow ; i++)
				{
					m_vtHiddenData.remove(m_vtHiddenData.size()-1);
				}
				m_nEmptyRow = 0;
			}

			// 3. Fix pointers
			LinkedList tmpBuf = m_vtRealData;
			// The merged list becomes both real and display data. The old real list is reused,
			// emptied, as the next hidden buffer.
			m_vtRealData = m_vtHiddenData;
			m_vtDisplayData = m_vtHiddenData;
			m_vtHiddenData = tmpBuf;
			m_vtHiddenData.clear();

			//4. Notify the GUI
			fireTableDataChanged();
		}
	}

	/**
	 * Add row to Table's display Buffer
	 * @param dataRow
	 */
	public void addRow(Object dataRow)
	{
		if(isFiltered(dataRow))return;
		
		int size = m_vtDisplayData.size();
		// With padding present, the row goes just before the first padding row and the last
		// padding row is dropped, so the row count stays the same.
		if (!stopScroll && m_nEmptyRow > 0) // to support Empty row
		{
			m_vtDisplayData.add(size-m_nEmptyRow, dataRow);
			if (m_vtDisplayData == m_vtRealData)
				fireTableRowsInserted(size-m_nEmptyRow, size-m_nEmptyRow);
			removeRow(m_vtDisplayData.size()-1); // remove last one
			m_nEmptyRow--;
		}
		else
		{
			// Ring buffer: at capacity the oldest row (index 0) is dropped before appending. A max
			// of -1 means unbounded.
			if (m_nMaxRow != -1 && m_nMaxRow == size)
			{
				removeRow(0);
			}

			m_vtDisplayData.add(dataRow);

			// Events are fired only when the list being changed is the one the JTable reads.
			if (m_vtDisplayData == m_vtRealData)
				fireTableRowsInserted(m_vtDisplayData.size()-1, m_vtDisplayData.size()-1);
		}
	}
	
	/**
	 * Insert row to Table's display Buffer at required position
	 * @param dataRow
	 * @param nRow
	 */
	public boolean insertRow(Object dataRow, int nRow)
	{
		if(isFiltered(dataRow))return false;
		
		int size = m_vtDisplayData.size();
		
		// Index 0 is always accepted, even on an empty list. Any other index must already exist,
		// so this cannot append at the end.
		if ( nRow != 0 && nRow > size-1 ) return false;
		
		if (!stopScroll && m_nEmptyRow > 0) // to support Empty row
		{
			m_vtDisplayData.add(nRow, dataRow);
			removeRow(m_vtDisplayData.size()-1); // remove last one
			m_nEmptyRow--;
		}
		else
		{
			// At capacity, insertRow drops the last row, whereas addRow drops the first.
			if ( m_nMaxRow != -1 && size == m_nMaxRow)
			{
				removeRow(size-1);
			}
			m_vtDisplayData.add(nRow,dataRow);
		}

		if (m_vtDisplayData == m_vtRealData)
		{
			fireTableRowsInserted(nRow, nRow);
		}
		else
			return false;
		
		return true;
	}
	
	/**
	 * Remove row from Buffer.
	 * @param nRow
	 */
	public void removeRow(int nRow)
	{
		if ( nRow < 0) return;
		 
		m_vtDisplayData.remove(nRow);
		
		if (m_vtDisplayData == m_vtRealData)
			fireTableRowsDeleted(nRow, nRow);
		// Keeps the list at least m_nInitEmptyRow long by appending a padding row.
		if (m_vtDisplayData.size() < m_nInitEmptyRow) 
		{
			DummyCell[] empty = new DummyCell[m_strColumn.length];
			for(int j=0;j<m_strColumn.length;j++)
			{
				empty[j]=new DummyCell();
			}
			m_vtDisplayData.add(empty); // add end
			if (m_vtDisplayData == m_vtRealData)
				fireTableRowsInserted(m_vtDisplayData.size()-1, m_vtDisplayData.size()-1);
			m_nEmptyRow++;
		}
	}

	/**
	 * Clean all existing data & fill with empty rows.
	 */
	public synchronized void removeAll()
	{
		// remove save buffer
		m_vtSaveBuffer.clear();

		// remove data
		m_vtRealData.clear();
		
		if (stopScroll)
			m_vtHiddenData.clear();
		
		// add empty
		for(int i=0;i<m_nInitEmptyRow;i++)
		{
			DummyCell[] empty = new DummyCell[m_strColumn.length];
			for(int j=0;j<m_strColumn.length;j++)
			{
				empty[j]=new DummyCell();
			}
			m_vtRealData.add(empty);
		}
		m_nEmptyRow = m_nInitEmptyRow;
		// set event
		fireTableDataChanged();
	}

	/**
	 * Get a particular row from Buffer.
	 * @return
	 */
	public Object getRow(int nRow)
	{
		return m_vtRealData.get(nRow);
	}
	
	/**
	 * Sets the row of the Buffer.
	 * @param nRow
	 * @param dataRow
	 */
	public void setRow(int nRow, Object dataRow)
	{
		if(isFiltered(dataRow))return;
		if ( nRow > m_vtDisplayData.size()-1 ) return;
		

		m_vtDisplayData.set(nRow, dataRow);
		
		if (m_vtDisplayData == m_vtRealData)
			fireTableRowsUpdated(nRow, nRow);
	}
	
	/**
	 * For the class related with EventViewerData 
	 */
	public Object getValueAt(int nRow, int nCol)
	{
		// A row is either an Object array indexed by column, or an object whose nCol-th public
		// field from getFields() is the column value.
		Object value = m_vtRealData.get(nRow);
		if ( value instanceof Object[]) 
		{
			return ((Object[])value)[nCol];
		}
		
		try
		{			
			Class c = value.getClass();
			Field f = c.getFields()[nCol];
			value = f.get(value);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * Use filter conditions to update the displaying buffer.
	 * @param dataRow
	 * @return
	 */
	public boolean isFiltered(Object dataRow)
	{
		// Every row checked is recorded here, newest first and capped at m_nMaxRow, so
		// setFilterCond can refilter later. A result of true means the row is excluded. A row that
		// is not EventViewerData, or a filter that throws, also counts as excluded.
		int size = m_vtSaveBuffer.size();
		if ( m_nMaxRow != -1 && m_nMaxRow < (size+1))
		{
			m_vtSaveBuffer.remove(size-1);
		}
		m_vtSaveBuffer.add(0,dataRow);		
		try
		{	
			boolean bFilter = true;
		 	EventViewerData data = (EventViewerData)dataRow;
		 	bFilter = eventFilterInfo.isFilter(data);
		 	return bFilter;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}
	
	public int getRowCount()
	{
		return m_vtRealData.size();
	}
	
	public void setMaxRow(int max)
	{
		m_nMaxRow = max;
	}
	
	public LinkedList getVector()
	{
		return m_vtDisplayData;
	}
	
	public void setColumnName(String[] strColumn)
	{
	    m_strColumn = strColumn;
	}
	
	public String getColumnName(int nCol)
	{
	    return  m_strColumn[nCol];
	}
	
	public int getColumnCount()
	{
	    return  m_strColumn.length;
	}
	
	public boolean isCellEditable(int nRow, int nCol)
	{
	    return false;
	}
	
	/**
	 * Sets the CONDITION according to which the data will be displayed in the buffer
	 * @param eventFilterInfo
	 */
	public void setFilterCond(EventViewerFilterInfo eventFilterInfo)
	{
		// 1. clear data
		m_vtRealData.clear();
		
		// 2. set filter
		this.eventFilterInfo = eventFilterInfo;
		
		if (stopScroll)
			m_vtHiddenData.clear();
		
		// 3. filtering
		int size = m_vtSaveBuffer.size();
		// Rebuilds in save-buffer order. A row whose filter check throws stays excluded.
		for(int i=0;i<size;i++)
		{
			EventViewerData dataRow = (EventViewerData)m_vtSaveBuffer.get(i);
			boolean bFilter = true;
			try
			{
			 	bFilter = eventFilterInfo.isFilter(dataRow);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			if(!bFilter)
			{
			    // 4. update data
			    this.m_vtRealData.add(dataRow);
			}
		}
		// add empty
		addEmptyRow();
		
		// 5. update GUI
		fireTableDataChanged();	
	}
	
	/**
	 * Add empty rows to match size
	 */
	public void addEmptyRow()
	{
		int size = m_vtRealData.size();
		// For example, with 20 initial empty rows and 5 real rows, 15 padding rows are added. With
		// 30 real rows, none are added and the count becomes 0.
		for(int i=size;i<m_nInitEmptyRow;i++)
		{
			DummyCell[] empty = new DummyCell[m_strColumn.length];
			for(int j=0;j<m_strColumn.length;j++)
			{
				empty[j]=new DummyCell();
			}
			m_vtRealData.add(empty);
		}
		m_nEmptyRow = m_nInitEmptyRow - size;
		if (m_nEmptyRow < 0) m_nEmptyRow = 0;
	}
}
