/*
 * Turns column-oriented maps into a table of display strings and serves it to a paged table tag
 * through TableDataAdaptor. addRow reads a "COLUMN_NAME" Vector and one value Vector per named
 * column, then transposes them into row Vectors whose cell j belongs to column j. That index
 * alignment between columnNames and every record is the state all other methods share: the column
 * removers cut the same index from both, and the row filters look a column up by name before
 * scanning rows. Column names are fixed by the first map or by setColumnNames, and setHashtable or
 * createEmptyTableBean must create records before rows are appended.
 */
package com.samsung.nms.ui.prj.tag;

import java.net.InetAddress;
import java.util.Map;
import java.util.Vector;

/**
 * Table model built from column-oriented maps. Rows are held as Vectors of display Strings, with
 * empty cells shown as "&nbsp".
 */
public class TableBean implements TableDataAdaptor {
    /**
     * Order of these names sets the cell order of every record; once non-null, later maps are read
     * by these names and their own COLUMN_NAME entry is ignored.
     */
    private Vector columnNames = null;
    /**
     * Replaced on every addRow by the map's "COLUMN_TYPE" entry, which may be null.
     */
    private Vector columnTypes = null;
    /**
     * Vector of row Vectors; each row holds one String per column, in columnNames order.
     */
    private Vector records = null;
    /**
     * Last map handed to addRow, returned by getMap.
     */
    private Map hashtable = null;

    private int _curPage = 0;
    private int _rowCountPerPage = 10;
    /**
     * Cached row count, refreshed whenever rows are added or removed and again in getTotalRowCnt.
     */
    private int _totalRowCount = 0;
    /**
     * Filled with defaults on the first getHeaderColumnWidth call unless setColumnWidth supplied
     * it.
     */
    private String[] columnWidth;
    private String[] headerTooltip = null;

    public TableBean() {
        columnNames = null;
        columnTypes = null;
        records = null;
        hashtable = null;
    }

    public void setColumnNames(Vector columnNames) {
        this.columnNames = columnNames;
    }

    public Vector getColumnNames() {
        return this.columnNames;
    }

    /**
     * records must be non-null, since its size is read at once to refresh the row count.
     */
    public void setRecords(Vector records) {
        this.records = records;
        this._totalRowCount = this.records.size();
    }

    public Vector getRecords() {
        return this.records;
    }

    /**
     * Unlike getTotalColCnt, this needs columnNames to be set.
     */
    public int getColumnCount() {
        return this.columnNames.size();
    }

    public int getRowCount() {
        return this.records.size();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Row first, then column; both indexes must be in range.
        return ((Vector) records.get(rowIndex)).get(columnIndex);
    }

    public String getColumnNameAt(int columnIndex) {
        return (String) columnNames.get(columnIndex);
    }

    public Map getMap() {
        return this.hashtable;
    }

    public void removeRow(int row) {
        this.records.removeElementAt(row);
        this._totalRowCount = this.records.size();
    }

    public Vector getRow(int row) {
        return (Vector) records.get(row);
    }

    /**
     * Discards all current rows and rebuilds them from this one map; columnNames already set are
     * kept.
     */
    public void setHashtable(Map hash) {
        records = new Vector(0);
        addRow(hash);
    }

    /**
     * Appends one row per value index of the map's columns; records must already exist, and any
     * exception, such as a column value that is not a Vector, is printed and leaves records as it
     * was before the failing step.
     */
    public void addRow(Map hash) {

        try {
            this.hashtable = hash;

            if (this.columnNames == null) {
                this.columnNames = (Vector) hash.get("COLUMN_NAME");
            }

            this.columnTypes = (Vector) hash.get("COLUMN_TYPE");

            // With no column names from either source, nothing is added.
            if (this.columnNames == null) {
                return;
            }

            // Parallel to columnNames; a column absent from the map stays null here.
            Vector[] contents = new Vector[this.columnNames.size()];

            for (int i = 0; i < this.columnNames.size(); i++) {
                Object obj = hash.get((String) this.columnNames.get(i));

                if (obj != null) {
                    contents[i] = (Vector) obj;
                }
            }

            // 레코드 개수 확인
            int recordCount = 0;

            // The row count is the longest column, e.g. columns of 3 and 5 values plus one missing
            // column give 5 rows, with the short and missing cells padded.
            for (int i = 0; i < contents.length; i++) {
                if ((contents[i] != null) && (recordCount < contents[i].size())) {
                    recordCount = contents[i].size();
                }
            }

            // records 벡터 생성
            String temp = null;

            System.out.println("========== TableBean Contents ==========");

            for (int i = 0; i < this.columnNames.size(); i++) {
                System.out.print("\t" + this.columnNames.get(i));
            }

            Vector record = null;

            for (int i = 0; i < recordCount; i++) {
                record = new Vector(0);
                System.out.println("");

                for (int j = 0; j < this.columnNames.size(); j++) {
                    if (contents[j] == null) {
                        // Missing columns, cells past a column's end, null cells and empty strings
                        // all become "&nbsp".
                        temp = "&nbsp";
                    } else if (i >= contents[j].size()) {
                        temp = "&nbsp";
                    } else if (contents[j].get(i) == null) {
                        temp = "&nbsp";
                    } else if (contents[j].get(i) instanceof byte[]) {
                        // Byte arrays are decoded with the platform default charset.
                        temp = new String((byte[]) contents[j].get(i));
                    } else if (contents[j].get(i) instanceof InetAddress) {
                        temp = ((InetAddress) contents[j].get(i)).getHostAddress();
                    } else {
                        temp = contents[j].get(i).toString();

                        if (temp.length() == 0) {
                            temp = "&nbsp";
                        }
                    }

                    System.out.print("\t'" + temp + "'");
                    record.add(temp);
                }

                System.out.println("");
                this.records.add(record);
            }

            this._totalRowCount = this.records.size();
            System.out.println("====================================");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*******************************************************/
    //	Implement TableDataAdaptor Interface		   /*
    /*******************************************************/
    public void setPageInfo(int curPage, int linePerPage) {
        System.out.println("setPageInfo : curPage = " + curPage + ", linePerPage = " + linePerPage);
        _rowCountPerPage = linePerPage;
        _curPage = curPage;
    }

    public Vector getHeader() {
        System.out.println("getHeader");

        return this.columnNames;
    }

    /**
     * The log shows the cached count before it is recomputed from records.
     */
    public int getTotalRowCnt() {
        System.out.println("getTotalRowCnt, totalRowCount = " + _totalRowCount);
        this._totalRowCount = this.records.size();

        return _totalRowCount;
    }

    public int getTotalColCnt() {
        System.out.println("getTotalColCnt");

        return (this.columnNames != null) ? this.columnNames.size() : 0;
    }

    /**
     * Defaults are built once: for 4 columns the result is {"50", "*", "5", "5"}; a later change
     * in column count keeps the cached array.
     */
    public String[] getHeaderColumnWidth() {
        System.out.println("getHeaderColumnWidth");

        int colCount = getTotalColCnt();

        if (columnWidth == null) {
            columnWidth = new String[colCount];

            for (int i = 0; i < colCount; i++) {
                columnWidth[i] = "5";
            }

            if (colCount > 0) {
                columnWidth[0] = "50";
            }

            if (colCount > 1) {
                columnWidth[1] = "*";
            }
        }

        return columnWidth;
    }

    public void setColumnWidth(String[] columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Every row gets an enabled checkbox, whatever the row number.
     */
    public boolean isCheckboxEnabled(int snum) {
        return true;
    }

    public String[] getHeaderTooltip() {
        return headerTooltip;
    }

    /**
     * Removes only the first column whose name matches exactly, and the cell at that same index in
     * every row, so rows stay aligned with the names; an unknown name changes nothing.
     */
    public void removeItemInColumnNames(String str) {
        for (int i = 0; i < columnNames.size(); i++) {
            if (!((String) columnNames.get(i)).equals(str)) {
                continue;
            } else {
                columnNames.removeElementAt(i);

                Vector record = null;

                for (int j = 0; j < records.size(); j++) {
                    record = (Vector) records.get(j);
                    record.removeElementAt(i);
                }

                break;
            }
        }
    }

    /**
     * Same removal as removeItemInColumnNames, but returns the removed cells in row order, e.g. 3
     * rows give a 3-element Vector; an unknown name gives an empty Vector.
     */
    public Vector hideItemInColumnNames(String str) {
        Vector hideItem = new Vector();

        for (int i = 0; i < columnNames.size(); i++) {
            if (!((String) columnNames.get(i)).equals(str)) {
                continue;
            } else {
                columnNames.removeElementAt(i);

                Vector record = null;

                for (int j = 0; j < records.size(); j++) {
                    record = (Vector) records.get(j);
                    hideItem.addElement(record.elementAt(i));
                    record.removeElementAt(i);
                }

                break;
            }
        }

        return hideItem;
    }

    /**
     * Builds rowCnt rows of "&nbsp" for the given columns, discarding any existing records.
     */
    public void createEmptyTableBean(Vector column_names, int rowCnt) {
        // The given Vector becomes the live column list, so later column removals also change the
        // caller's Vector.
        this.setColumnNames(column_names);

        int colCnt = columnNames.size();
        records = new Vector(0);

        for (int i = 0; i < rowCnt; i++) {
            Vector record = new Vector(0);

            for (int j = 0; j < colCnt; j++) {
                record.add("&nbsp");
            }

            records.add(record);
        }
    }

    /**
     * Exact, case-sensitive match against the column names.
     */
    public boolean hasColumnName(String columnName) {
        boolean isComumn = false;

        for (int i = 0; i < this.columnNames.size(); i++) {
            if ((((String) this.columnNames.get(i))).equals(columnName)) {
                isComumn = true;

                break;
            }
        }

        return isComumn;
    }

    /**
     * Removes every row whose cell in the named column equals strDel exactly; an unknown column
     * leaves the rows alone, and errors are only printed.
     */
    public void deleteRowData(String columnName, String strDel) {
        try {
            boolean isComumn = false;
            int index = -1;

            System.out.println("deleteRowData, columnName = " + columnName + ", strDel = " + strDel);

            for (int i = 0; i < this.columnNames.size(); i++) {
                if ((((String) this.columnNames.get(i))).equals(columnName)) {
                    isComumn = true;
                    index = i;
                    System.out.println("isColumn is true, index = " + index);

                    break;
                }
            }

            if (isComumn) {
                Vector record = null;
                String tempStr = null;

                // Walking from the last row down keeps the indexes of rows still to be checked
                // valid after a removal.
                for (int j = this.records.size() - 1; j >= 0; j--) {
                    record = (Vector) records.get(j);
                    tempStr = (String) record.get(index);
                    System.out.println("temeStr = " + tempStr);

                    if (tempStr.equals(strDel)) {
                        this.records.removeElementAt(j);
                        System.out.println("testStr equals, i = " + j + ", records's size = " + this.records.size());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Like deleteRowData, but a row goes when its cell merely contains strDel, case-sensitively:
     * "Err" removes both "Error 5" and "NoErr".
     */
    public void deleteRowDataForError(String columnName, String strDel) {
        try {
            boolean isComumn = false;
            int index = -1;

            System.out.println("deleteRowData, columnName = " + columnName + ", strDel = " + strDel);

            for (int i = 0; i < this.columnNames.size(); i++) {
                if ((((String) this.columnNames.get(i))).equals(columnName)) {
                    isComumn = true;
                    index = i;
                    System.out.println("isColumn is true, index = " + index);

                    break;
                }
            }

            if (isComumn) {
                Vector record = null;
                String tempStr = null;

                for (int j = this.records.size() - 1; j >= 0; j--) {
                    record = (Vector) records.get(j);
                    tempStr = (String) record.get(index);
                    System.out.println("temeStr = " + tempStr);

                    if (tempStr.indexOf(strDel) != -1) {
                        this.records.removeElementAt(j);
                        System.out.println("testStr equals, i = " + j + ", records's size = " + this.records.size());
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * This adaptor reports no changed rows: getChangedData gives null, the setters ignore their
	 * input and isChangedRow is always false.
	 */
	public Vector getChangedData()
	{
		return null;
	}
	
	public void setChangedData(Vector set_data)
	{	
	}
	
	public void resetChangedData()
	{
	}
	
	public boolean isChangedRow(int i)
	{
		return false;
	}

    // for setting tooltip
    public void setHeaderTooltip(String[] tooltip) {
        this.headerTooltip = tooltip;
    }
}
