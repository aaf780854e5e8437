/*
 * Holds a table's contents for display: column headers, rows of cell values, column widths, a
 * row-id vector and paging values. Each row is a Vector inside the data Vector, so getRow(i)
 * returns the i-th added row and getTotalRowCnt counts rows. getTotalColCnt counts header entries,
 * not the cells in any row.
 */
package com.samsung.nms.ui.common.dbm.backup;

import java.util.Vector;

public class DbmBackupTableDataAdaptor  {
    private Vector header = new Vector();
    private Vector data = new Vector();

    private String[] headerColumnWidth = null;
    private int currPage = 0;
    private int linePerPage = 0;
    private Vector id = null;

    public DbmBackupTableDataAdaptor() {
    }

    public void setColumnHeader(String[] header) {
        // Appends to the current header vector, so a second call adds more names after the first
        // set; the Vector overload replaces the vector instead.
        for (int i= 0; i < header.length; i++) {
            this.header.addElement(header[i]);
        }
    }

    public void setColumnHeader(Vector header) {
        this.header = header;
    }

    public void setHeaderColumnWidth(String[] width) {
        this.headerColumnWidth = width;
    }

    public void setHeaderColumnWidth(Vector width) {
        String[] columnWidth = new String[width.size()];
        for (int i = 0; i < width.size(); i++) {
            // Converts each element with toString, so a null element throws NullPointerException.
            columnWidth[i] = width.elementAt(i).toString();
        }

        this.headerColumnWidth = columnWidth;
    }

    public void add(String[] column) {
        // Copies the array into a new row Vector, so later changes to the array do not reach the
        // stored row.
        Vector row = new Vector();
        for (int i = 0; i < column.length; i++) {
            row.addElement(column[i]);
        }

        data.add(row);
    }

    public void add(Vector row) {
        data.add(row);
    }

    public void setData(Vector data) {
        this.data = data;
    }

    public Vector getData() {
        return data;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getLinePerPage() {
        return linePerPage;
    }

    public Vector getId() {
        return id;
    }

    public void setId(Vector id) {
        this.id = id;
    }

    public void setPageInfo(int currPage, int linePerPage){
        // Only stores the paging values; getRow and getTotalRowCnt still work on the full data,
        // not one page.
        this.currPage = currPage;
        this.linePerPage = linePerPage;
    }

    public int getTotalColCnt() {
        return header.size();
    }

    public int getTotalRowCnt() {
        return data.size();
    }

    public Vector getRow(int row) {
        // Vector.elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to
        // getTotalRowCnt() - 1.
        return (Vector)data.elementAt(row);
    }

    public Vector getHeader() {
        return header;
    }

    public String[] getHeaderColumnWidth() {
        return headerColumnWidth;
    }

    public String[] getHeaderTooltip() {
        // No tooltips are supplied for any column.
        return null;
    }

    public boolean isCheckboxEnabled(int row) {
        // Every row reports its checkbox as enabled, whatever the index.
        return true;
    }
}
