package com.samsung.nms.ui.prj.tag;

import java.util.Vector;

/**
 * Adaptor for table data: the paged-table source plus the rows changed on the page.
 * TableBean reads the argument of getRow as a row index into its records.
 */
public interface TableDataAdaptor extends com.samsung.nms.ui.common.tag.pagetable.TableDataAdaptor
{

	public java.util.Vector getChangedData();
	public void setChangedData(java.util.Vector data);
	public void resetChangedData();
	public boolean isChangedRow(int rowNumber);

}
