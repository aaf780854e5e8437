/*
 * Stand-in for the JClass printed table (commercial library, not available): cells of text in
 * fixed-width columns, an optional header row repeated on each page and alternating row colours;
 * painted as a ruled grid, scaled down to the frame width.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

public class JCPageTable {

    final JCDocument document;
    final double[] widths;
    final JCTableStyle style;
    private final Map cells = new HashMap();
    private int rows;
    private JCPageTable header;

    public JCPageTable(JCDocument document, int columns, JCUnit.Measure width, JCTableStyle style) {
        this(document, fill(columns, width.pt), style);
    }

    JCPageTable(JCDocument document, double[] widths, JCTableStyle style) {
        this.document = document;
        this.widths = widths;
        this.style = style == null ? (JCTableStyle) JCTableStyle.STYLE_6.clone() : style;
    }

    private static double[] fill(int n, double w) {
        double[] a = new double[n];
        java.util.Arrays.fill(a, w);
        return a;
    }

    /** The header row table, printed above the rows on every page. */
    public JCPageTable createHeaders() {
        header = new JCPageTable(document, widths, style);
        header.rows = 1;
        return header;
    }

    public JCFrame getCellFrame(int row, int column) {
        String key = row + "," + column;
        JCFrame f = (JCFrame) cells.get(key);
        if (f == null) {
            f = new JCFrame(key, 0, 0, column < widths.length ? widths[column] : 72, 0);
            cells.put(key, f);
            rows = Math.max(rows, row + 1);
        }
        return f;
    }

    public void printToCell(int row, int column, JCTextStyle style, String text) {
        getCellFrame(row, column).print(style, text);
    }

    boolean paint(Graphics2D g, Rectangle2D area, double[] y, int[] pos, int page) {
        double total = 0;
        for (int i = 0; i < widths.length; i++) total += widths[i];
        double scale = total > area.getWidth() ? area.getWidth() / total : 1;
        double rowH = Layout.height(g, style.text) + 4;
        boolean top = y[0] <= area.getY();
        if (header != null) {
            if (y[0] + rowH * 2 > area.getMaxY() && !top) return false;
            header.paintRow(g, 0, area.getX(), y[0], scale, rowH, style.header.background, style.header);
            y[0] += rowH;
        }
        for (int r = pos[1]; r < rows; r++) {
            if (y[0] + rowH > area.getMaxY() && !(top && r == pos[1])) {
                pos[1] = r;
                return false;
            }
            JCAlternate a = style.alternate;
            paintRow(g, r, area.getX(), y[0], scale, rowH, a == null ? null : r % 2 == 0 ? a.first : a.second, style.text);
            y[0] += rowH;
        }
        return true;
    }

    private void paintRow(Graphics2D g, int r, double x, double y, double scale, double h, Color bg, JCTextStyle ts) {
        for (int c = 0; c < widths.length; c++) {
            double w = widths[c] * scale;
            Rectangle2D cell = new Rectangle2D.Double(x, y, w, h);
            if (bg != null) {
                g.setColor(bg);
                g.fill(cell);
            }
            JCFrame f = (JCFrame) cells.get(r + "," + c);
            if (f != null) {
                Graphics2D cg = (Graphics2D) g.create();
                cg.clip(cell);
                cg.setColor(Color.black);
                cg.setFont(ts.font());
                cg.drawString(f.content.text(), (float) (x + 2), (float) (y + h - 2 - cg.getFontMetrics().getDescent()));
                cg.dispose();
            }
            g.setColor(Color.gray);
            g.draw(cell);
            x += w;
        }
    }
}
