/*
 * A table column that also holds an editor for its header and a flag saying whether that header
 * may be edited.
 */
package com.samsung.nms.ui.common.application.swing.table;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * A column whose header value can be changed through a header editor (see EditableHeader).
 */
public class EditableHeaderTableColumn extends TableColumn {

    private TableCellEditor headerEditor = null;
    private boolean headerEditable = false;

    public void setHeaderEditor(TableCellEditor headerEditor) {
        this.headerEditor = headerEditor;
    }

    public TableCellEditor getHeaderEditor() {
        return headerEditor;
    }

    public void setHeaderEditable(boolean headerEditable) {
        this.headerEditable = headerEditable;
    }

    public boolean isHeaderEditable() {
        // Both are needed: a column set editable but given no editor still reports false.
        return headerEditable && headerEditor != null;
    }
}
