/*
 * Stand-in for the JClass AWT printer (commercial library, not available): asks for a printer
 * with the Java print dialog when made, then prints the document's pages through
 * java.awt.print.PrinterJob.
 */
package com.klg.jclass.page.awt;

import com.klg.jclass.page.JCPrinter;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;
import java.util.function.Consumer;

public class JCAWT11Printer extends JCPrinter {

    /** The user cancelled the print dialog. */
    public static class PrintJobCancelledException extends RuntimeException {
        public PrintJobCancelledException() {
            super("print job cancelled");
        }
    }

    private final PrinterJob job = PrinterJob.getPrinterJob();

    public JCAWT11Printer() {
        if (!job.printDialog()) {
            throw new PrintJobCancelledException();
        }
    }

    public void printPages(double width, double height, final List<Consumer<Graphics2D>> pages) {
        PageFormat format = job.defaultPage();
        Paper paper = new Paper();
        paper.setSize(width, height);
        paper.setImageableArea(0, 0, width, height);
        format.setPaper(paper);
        job.setPrintable(new Printable() {
            public int print(java.awt.Graphics g, PageFormat pf, int index) {
                if (index >= pages.size()) return NO_SUCH_PAGE;
                pages.get(index).accept((Graphics2D) g);
                return PAGE_EXISTS;
            }
        }, format);
        try {
            job.print();
        } catch (PrinterException e) {
            throw new IllegalStateException(e);
        }
    }
}
