/*
 * Stand-in for the JClass helper that turns a JClass table into a printed table (commercial
 * library, not available): its column labels and data items as text, one inch per column.
 */
package com.klg.jclass.page;

import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCVectorDataSource;

public class JCPageTableFromJCTable {

    public static JCPageTable createTable(JCDocument document, JCTable table, boolean withHeader) {
        JCVectorDataSource ds = table.getDataSource();
        double[] widths = new double[ds.getColumnCount()];
        java.util.Arrays.fill(widths, 72);
        JCPageTable t = new JCPageTable(document, widths, null);
        JCPageTableFromJTable.fill(t, ds, withHeader, null);
        return t;
    }
}
