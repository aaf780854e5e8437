/*
 * Empty-text placeholder that ColumnComparator ranks equal to any row.
 */
package com.samsung.nms.ui.common.eventviewer;

class DummyCell
{
	
	public DummyCell()
	{	
	}
	
	public String toString()
	{
		return "";
	}
}
