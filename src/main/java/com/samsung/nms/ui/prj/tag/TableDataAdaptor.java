package com.samsung.nms.ui.prj.tag;

import java.util.Vector;

/**
 * Adaptor for table data
 */
public interface TableDataAdaptor
{
    /**
     * Source of rows, headers and column layout for a paged table display.
     */
    public void setPageInfo(int pageNum, int rowCntPerPage);
	public int getTotalColCnt();
	public int getTotalRowCnt();
	/**
	 * TableBean reads the argument as a row index into its records.
	 */
	public java.util.Vector getRow(int pageNum);
	public java.util.Vector getHeader();
	public String[] getHeaderColumnWidth();
	public String[] getHeaderTooltip();
	public boolean isCheckboxEnabled(int rowNumber);

	public java.util.Vector getChangedData();
	public void setChangedData(java.util.Vector data);
	public void resetChangedData();
	public boolean isChangedRow(int rowNumber);

}
