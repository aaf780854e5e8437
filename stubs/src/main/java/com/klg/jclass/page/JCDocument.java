/*
 * Stand-in for the JClass page document (commercial library, not available): the templates and
 * flows of a printout. print() lays the flows into the template's flow frame page by page, paints
 * the template's other frames on each page and hands the pages to the printer.
 */
package com.klg.jclass.page;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class JCDocument {

    private final JCPrinter printer;
    private final List templates;
    private final List flows = new ArrayList();
    private JCPage current;

    public JCDocument(JCPrinter printer, List templates) {
        this.printer = printer;
        this.templates = templates;
        this.current = templates.isEmpty() ? new JCPage("default", 612, 792) : (JCPage) templates.get(0);
    }

    void addFlow(JCFlow flow) {
        flows.add(flow);
    }

    /** The template of that name, which the pages then use; null when there is none. */
    public JCPage stringToTemplate(String name) {
        for (Iterator i = templates.iterator(); i.hasNext();) {
            JCPage p = (JCPage) i.next();
            if (p.name.equals(name)) {
                current = p;
                return p;
            }
        }
        return null;
    }

    public void print() {
        final JCPage page = current;
        final Layout all = new Layout();
        for (int i = 0; i < flows.size(); i++) {
            all.items.addAll(((JCFlow) flows.get(i)).content.items);
        }
        final Rectangle2D body = page.stringToFrame(page.flowFrame).bounds();
        // find where each page starts by laying out once on a scratch surface
        List starts = new ArrayList();
        Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
        int[] pos = { 0, 0 };
        boolean done = false;
        while (!done && starts.size() < 10000) {
            starts.add(pos.clone());
            int[] before = pos.clone();
            done = all.paint(scratch, body, pos, starts.size());
            if (!done && pos[0] == before[0] && pos[1] == before[1]) {
                pos[0]++; // an item larger than the frame: skip it rather than loop
                pos[1] = 0;
            }
        }
        scratch.dispose();
        List pages = new ArrayList();
        for (int i = 0; i < starts.size(); i++) {
            final int[] start = (int[]) starts.get(i);
            final int number = i + 1;
            pages.add((Consumer<Graphics2D>) g -> {
                g.setColor(java.awt.Color.white);
                g.fill(new Rectangle2D.Double(0, 0, page.width, page.height));
                all.paint(g, body, start.clone(), number);
                for (Iterator it = page.frames.values().iterator(); it.hasNext();) {
                    JCFrame f = (JCFrame) it.next();
                    if (!f.name.equals(page.flowFrame)) {
                        f.content.paint(g, f.bounds(), new int[] { 0, 0 }, number);
                    }
                }
            });
        }
        printer.printPages(page.width, page.height, pages);
    }
}
