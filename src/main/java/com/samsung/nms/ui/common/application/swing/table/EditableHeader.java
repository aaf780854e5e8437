package com.samsung.nms.ui.common.application.swing.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header whose columns are EditableHeaderTableColumns: the columns of the model are
 * replaced by such columns with the same settings. A click on the header of an editable column
 * hands its header value to the column's header editor (a button editor, e.g. a check box, is
 * clicked) and takes the edited value as the new header value.
 */
public class EditableHeader extends JTableHeader {

    public EditableHeader(TableColumnModel columnModel) {
        super(columnModel);
        setReorderingAllowed(false);
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            TableColumn old = columnModel.getColumn(i);
            EditableHeaderTableColumn col = new EditableHeaderTableColumn();
            col.setModelIndex(old.getModelIndex());
            col.setIdentifier(old.getIdentifier());
            col.setHeaderValue(old.getHeaderValue());
            col.setHeaderRenderer(old.getHeaderRenderer());
            col.setCellRenderer(old.getCellRenderer());
            col.setCellEditor(old.getCellEditor());
            col.setMinWidth(old.getMinWidth());
            col.setMaxWidth(old.getMaxWidth());
            col.setPreferredWidth(old.getPreferredWidth());
            col.setWidth(old.getWidth());
            col.setResizable(old.getResizable());
            columnModel.removeColumn(old);
            columnModel.addColumn(col);
            columnModel.moveColumn(columnModel.getColumnCount() - 1, i);
        }
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int index = getColumnModel().getColumnIndexAtX(e.getX());
                if (index < 0 || !(getColumnModel().getColumn(index) instanceof EditableHeaderTableColumn))
                    return;
                EditableHeaderTableColumn col = (EditableHeaderTableColumn) getColumnModel().getColumn(index);
                if (!col.isHeaderEditable())
                    return;
                TableCellEditor editor = col.getHeaderEditor();
                Object comp = editor.getTableCellEditorComponent(getTable(), col.getHeaderValue(), false, -1, index);
                if (comp instanceof AbstractButton)
                    ((AbstractButton) comp).doClick();
                if (editor.stopCellEditing())
                    col.setHeaderValue(editor.getCellEditorValue());
                repaint();
            }
        });
    }
}
