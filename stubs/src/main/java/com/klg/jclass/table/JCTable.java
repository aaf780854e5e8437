/*
 * Stand-in for the JClass table (commercial library, not available): a Swing JTable in a scroll
 * pane over a JCVectorDataSource. Cell styles are kept per (row, column); row -1 is the column
 * label row, row -997 every row and column -998 every column.
 */
package com.klg.jclass.table;

import com.klg.jclass.table.data.JCVectorDataSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Editability and cell painting look up a style from the most specific key to the least: the exact
 * cell, then the row with every column, then every row (or the label row) with the column, then
 * every row and column. When no style matches, the cell cannot be edited and is painted with the
 * defaults. Header cells take only the alignment of the label-row style. Selected cells keep the
 * selection colours. Pixel widths are stored and applied again when the data source is replaced.
 */
public class JCTable extends JComponent {

    private static final int ALL_ROWS = -997, ALL_COLUMNS = -998, LABEL_ROW = -1;
    private final Map styles = new HashMap();
    private final Map widths = new HashMap();
    private JCVectorDataSource dataSource = new JCVectorDataSource();
    private final JTable table = new JTable(dataSource) {
        public boolean isCellEditable(int r, int c) {
            JCCellStyle s = style(r, c);
            return s != null && s.editable;
        }
    };

    public JCTable() {
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean f, int r, int c) {
                JLabel l = (JLabel) super.getTableCellRendererComponent(t, v, sel, f, r, c);
                apply(l, style(r, t.convertColumnIndexToModel(c)), sel);
                return l;
            }
        });
        final TableCellRenderer header = table.getTableHeader().getDefaultRenderer();
        table.getTableHeader().setDefaultRenderer(new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean f, int r, int c) {
                Component comp = header.getTableCellRendererComponent(t, v, sel, f, r, c);
                JCCellStyle s = style(LABEL_ROW, t.convertColumnIndexToModel(c));
                if (s != null && comp instanceof JLabel) {
                    ((JLabel) comp).setHorizontalAlignment(s.horizontalAlignment);
                }
                return comp;
            }
        });
    }

    JCCellStyle style(int r, int c) {
        Object[] keys = { r + "," + c, r + "," + ALL_COLUMNS, (r == LABEL_ROW ? r : ALL_ROWS) + "," + c,
                (r == LABEL_ROW ? r : ALL_ROWS) + "," + ALL_COLUMNS };
        for (int i = 0; i < keys.length; i++) {
            if (styles.containsKey(keys[i])) return (JCCellStyle) styles.get(keys[i]);
        }
        return null;
    }

    private static void apply(JLabel l, JCCellStyle s, boolean selected) {
        if (s == null) return;
        if (!selected && s.background != null) l.setBackground(s.background);
        if (!selected && s.foreground != null) l.setForeground(s.foreground);
        l.setHorizontalAlignment(s.horizontalAlignment);
        l.setVerticalAlignment(s.verticalAlignment);
    }

    public void setDataSource(JCVectorDataSource ds) {
        dataSource = ds;
        table.setModel(ds);
        applyWidths();
    }

    /** The data source, read by the page stand-in when a table is printed. */
    public JCVectorDataSource getDataSource() {
        return dataSource;
    }

    public void setCellStyle(int row, int column, JCCellStyle style) {
        styles.put(row + "," + column, style);
        table.repaint();
    }

    public void setPixelWidth(int column, int width) {
        widths.put(new Integer(column), new Integer(width));
        applyWidths();
    }

    private void applyWidths() {
        for (int c = 0; c < table.getColumnModel().getColumnCount(); c++) {
            Integer w = (Integer) widths.get(new Integer(c));
            if (w != null) table.getColumnModel().getColumn(c).setPreferredWidth(w.intValue());
        }
    }

    public void setPopupMenuEnabled(boolean b) {
    }

    public void setResizeEven(boolean b) {
        table.setAutoResizeMode(b ? JTable.AUTO_RESIZE_ALL_COLUMNS : JTable.AUTO_RESIZE_OFF);
    }

    public void setResizeInteractive(boolean b) {
        table.getTableHeader().setResizingAllowed(b);
    }

    /** Row labels are not shown by this stand-in. */
    public void setRowLabelDisplay(boolean b) {
    }
}
