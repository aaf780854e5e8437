/*
 * Stand-in for the JClass helper that turns a Swing table into a printed table (commercial
 * library, not available): column names as the header, cell values as text, column widths from
 * the table (one pixel to one point).
 */
package com.klg.jclass.page;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class JCPageTableFromJTable {

    public static JCPageTable createTable(JCDocument document, JTable table, boolean withHeader) {
        TableModel m = table.getModel();
        double[] widths = new double[table.getColumnCount()];
        for (int c = 0; c < widths.length; c++) {
            widths[c] = Math.max(20, table.getColumnModel().getColumn(c).getWidth());
        }
        JCPageTable t = new JCPageTable(document, widths, null);
        fill(t, m, withHeader, table);
        return t;
    }

    static void fill(JCPageTable t, TableModel m, boolean withHeader, JTable view) {
        if (withHeader) {
            JCPageTable h = t.createHeaders();
            for (int c = 0; c < t.widths.length; c++) {
                h.printToCell(0, c, t.style.header, view != null ? view.getColumnName(c) : m.getColumnName(c));
            }
        }
        for (int r = 0; r < m.getRowCount(); r++) {
            for (int c = 0; c < t.widths.length; c++) {
                int mc = view != null ? view.convertColumnIndexToModel(c) : c;
                Object v = m.getValueAt(r, mc);
                t.printToCell(r, c, t.style.text, v == null ? "" : v.toString());
            }
        }
    }
}
