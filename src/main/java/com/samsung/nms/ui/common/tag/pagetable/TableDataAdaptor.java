/*
 * Supplies a paged table's data: the page and rows per page, totals, header with column widths and
 * tooltips, rows, and per-row check box state.
 */
package com.samsung.nms.ui.common.tag.pagetable;

import java.util.Vector;

public interface TableDataAdaptor
{
    public void setPageInfo(int pageNum, int rowCntPerPage);
	public int getTotalColCnt();
	public int getTotalRowCnt();
	public Vector getRow(int row);
	public Vector getHeader();
	public String[] getHeaderColumnWidth();
	public String[] getHeaderTooltip();
	public boolean isCheckboxEnabled(int rowNumber);
}
