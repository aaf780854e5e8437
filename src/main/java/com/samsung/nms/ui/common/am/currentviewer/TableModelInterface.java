/*
 * Extends the Swing TableModel with the calls the viewer uses to feed and control its table: row
 * insertion and removal, pause state, row cap, filter changes and refresh. Removals come both
 * immediate and deferred until resume.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public interface TableModelInterface extends TableModel {

    public void setTableHeader(JTableHeader tableHeader);
    public void setMaxRow(int max);
    public void setStopScroll(boolean stop);
    public boolean isStopScroll();
    public void setFilterCond(CurrentViewerFilterInfo currentFilterInfo);

    public Object getRow(int nRow);
    public boolean insertRow(Object dataRow, int nRow);
    public void removeAllData();
    public void removeRow(Object data);
    public void removeAfterResume(Object data);

    public void updateTable();

    public void setSortableColumn(boolean[] isSortable);
}
