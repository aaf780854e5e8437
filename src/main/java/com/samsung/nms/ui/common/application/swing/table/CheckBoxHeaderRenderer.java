/*
 * Renders a table header cell as a centered check box and toggles it when that header column is
 * clicked. The renderer listens on the table header itself. The column it answers to is the last
 * column it was asked to paint, and a click there flips the box and writes its new state into
 * column 0 of every model row.
 */
package com.samsung.nms.ui.common.application.swing.table;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class CheckBoxHeaderRenderer extends JCheckBox implements
        TableCellRenderer, MouseListener {

    private JTable m_table;

    /**
     * View column index remembered from the last render call; header clicks are matched against
     * it.
     */
    private int m_column;

    public CheckBoxHeaderRenderer(JTable table) {
        m_table = table;
        setOpaque(false);
        setHorizontalAlignment(SwingConstants.CENTER);
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.addMouseListener(this);
    }

    /**
     * A Boolean value sets the box state; any other value, including null, leaves the previous
     * state showing.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int col) {
        Boolean isChecked = Boolean.FALSE;

        if (value instanceof Boolean) {
            isChecked = (Boolean) value;
            setSelected(isChecked.booleanValue());
        }

        m_column = col;

        // Uses the look and feel's header cell border so this cell matches the other header cells,
        // with 1 and 2 pixel padding inside it.
        Border outer = UIManager.getBorder("TableHeader.cellBorder");
        Border inner = BorderFactory.createEmptyBorder(1, 2, 1, 2);

        setBorder(BorderFactory.createCompoundBorder(outer, inner));
        setBorderPainted(true);
        return this;
    }

    protected void handleClickEvent(MouseEvent e) {
        JTableHeader header = (JTableHeader) (e.getSource());
        JTable tableView = header.getTable();

        // Falls back to the table given at construction when the header is not attached to a
        // table.
        if (tableView == null)
            tableView = m_table;

        TableColumnModel columnModel = tableView.getColumnModel();
        // Index of the column under the click, or -1 when the click is outside every column.
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());

        if (viewColumn == m_column) {
            // doClick toggles the selected state the same way a real press would.
            doClick();
            repaint();

            TableModel model = m_table.getModel();

            // Always writes column 0 of the model, whichever header column holds the box.
            for (int x = 0; x < model.getRowCount(); x++)
                model.setValueAt(new Boolean(isSelected()), x, 0);
        }
    }

    public void redraw() {
        System.out.println("[CheckBoxHeaderRenderer:redraw]");
        repaint();
    }

    /*
     * MouseListener interface method implementations
     */
    public void mouseClicked(MouseEvent e) {
        handleClickEvent(e);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
}
