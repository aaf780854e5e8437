package com.samsung.nms.ui.common.tag.pagetable;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Table data that is sorted by the keys and direction the page sends.
 */
public interface SortableTableModel extends TableDataAdaptor
{
	public void setSortKeys(Vector keys);
	public Vector getSortKeys();
	public void setSortDirection(int direction);
	public int getSortDirection();
	public void setSortableColumns(Hashtable columns);
	public Hashtable getSortableColumns();
}
