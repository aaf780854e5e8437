/*
 * Orders table rows, each an Object array, by the text of one column. It is ascending or
 * descending as fixed at construction.
 */
package com.samsung.nms.ui.common.eventviewer;

import java.util.Comparator;

class ColumnComparator implements Comparator
{

	protected int m_sortCol;
	protected boolean m_sortAsc;

	public ColumnComparator( int sortCol, boolean sortAsc )
	{
		m_sortCol = sortCol;
		m_sortAsc = sortAsc;
	}

	public int compare( Object o1, Object o2 )
	{
		if( ! ( o1 instanceof Object [] ) || !( o2 instanceof Object [] ))
			return 0;
		
		Object [] s1 = (Object [])o1;
		Object [] s2 = (Object [])o2;
		// A row starting with a DummyCell ranks equal to any other row.
		if(s1[0] instanceof DummyCell || s2[0] instanceof DummyCell)
			return 0;

		int result = 0;
		
		// Compares toString values as text, so "10" sorts before "9"; for descending the sign is
		// flipped.
		result = s1[m_sortCol].toString().compareTo( s2[m_sortCol].toString() );
		if( !m_sortAsc )
			result = -result;
       
		return result;
	}

	public boolean equals( Object obj )
	{
		if( obj instanceof ColumnComparator )
		{
			ColumnComparator compObj = (ColumnComparator)obj;
			return ( compObj.m_sortCol == m_sortCol ) && 
				   ( compObj.m_sortAsc == m_sortAsc );
		}
		return false;
	}
}
