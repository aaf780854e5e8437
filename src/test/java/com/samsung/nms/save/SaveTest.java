/*
 * Saves a Swing table through FileBox and SaveBox, answers their file choosers and message dialog
 * from the test, and reads the saved text, PDF and Excel files back. waitFor polls the showing
 * windows for a component of a given class, and find searches a container tree for it. choose uses
 * them to pick a filter, set the file and approve. The tests are skipped when no display is
 * available. The last test calls ExcelPage directly to save a sheet with more rows than a short
 * can index.
 */
package com.samsung.nms.save;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.data.JCDefaultDataSource;

/** A screen's table saved as text (FileBox) and as Excel and PDF (SaveBox), the choosers answered. */
public class SaveTest {

    File dir;
    JFrame frame;
    JTable table;

    @Before
    public void screen() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        dir = Files.createTempDirectory("save").toFile();
        // In three rows, the third has an empty first cell and the second an empty Location: the
        // two cases the saved outputs handle differently.
        table = new JTable(new Object[][] {
                { "2024-05-02 10:00:00", "Critical", "NE1/SLOT-1" },
                { "2024-05-02 10:05:00", "Minor", "" },
                { "", "Cleared", "NE2" } },
                new Object[] { "Time", "Severity", "Location" });
        frame = new JFrame("Event Viewer");
        frame.getContentPane().add(new JScrollPane(table));
        frame.pack();
    }

    @Test
    public void tableSavedAsTextSkipsRowsWithoutAFirstCell() throws Exception {
        final int[] result = { -1 };
        // openFileSave blocks while its chooser is open, so it runs on its own thread while the
        // test thread answers the chooser; the array carries its return value out.
        Thread t = new Thread() {
            public void run() {
                result[0] = FileBox.openFileSave(frame, table, "Event Viewer", "txt", "Text File");
            }
        };
        t.start();
        choose(new File(dir, "events"), FileFilterTxt.class);
        t.join(10000);

        assertEquals(FileBox.SUCCESS, result[0]);
        // The path was given without an extension and is written as events.txt. The third row is
        // left out, the empty Location becomes "---", and only the header line ends with a tab.
        assertEquals("\r\nEvent Viewer\r\n\r\nTime\tSeverity\tLocation\t\r\n"
                + "2024-05-02 10:00:00\tCritical\tNE1/SLOT-1\r\n"
                + "2024-05-02 10:05:00\tMinor\t---\r\n",
                new String(Files.readAllBytes(new File(dir, "events.txt").toPath())));
    }

    @Test
    public void chartSavedAsPdfAndTableAsExcel() throws Exception {
        JCChart chart = new JCChart();
        chart.getDataView(0).setDataSource(new JCDefaultDataSource(new double[][] { { 1, 2, 3 } },
                new double[][] { { 5, 9, 4 } }, null, new String[] { "CPU" }, "cpu"));
        chart.setSize(400, 300);
        Vector condition = new Vector();
        condition.add("Event Viewer");
        condition.add("Severity : Critical, Minor");

        // saveToFile shows the PDF chooser first, then the Excel chooser, then one message dialog,
        // so the answers are given in that order.
        new SaveBox().saveToFile(frame, chart, table, condition);
        choose(new File(dir, "events"), FileFilterPdf.class);
        choose(new File(dir, "events"), FileFilterXls.class);
        JOptionPane result = (JOptionPane) waitFor(JOptionPane.class);
        assertEquals("Chart saved.\nTable saved.", result.getMessage());
        // Setting a value dismisses the dialog the option pane sits in.
        result.setValue(new Integer(JOptionPane.OK_OPTION));

        PDDocument pdf = PDDocument.load(new File(dir, "events.pdf"));
        assertEquals(1, pdf.getNumberOfPages());
        assertEquals(841.9, pdf.getPage(0).getMediaBox().getWidth(), 0.1); // A4 landscape
        pdf.close();

        HSSFSheet sheet = new HSSFWorkbook(new FileInputStream(new File(dir, "events.xls"))).getSheetAt(0);
        // Row 0 holds the title, 2 the condition, 3 the save time, 5 the header and 6–8 the table
        // rows; unlike the text file, the row with an empty first cell is kept, so the last row is
        // 8.
        assertEquals("Event Viewer", cell(sheet, 0, 0));
        assertEquals("Severity : Critical, Minor", cell(sheet, 2, 0));
        assertTrue(cell(sheet, 3, 0).startsWith("Saved at "));
        assertEquals("Time", cell(sheet, 5, 0));
        assertEquals("Location", cell(sheet, 5, 2));
        assertEquals("NE1/SLOT-1", cell(sheet, 6, 2));
        assertEquals("Minor", cell(sheet, 7, 1));
        assertEquals("Cleared", cell(sheet, 8, 1));
        assertEquals(8, sheet.getLastRowNum());
    }

    static String cell(HSSFSheet sheet, int row, int col) {
        // This POI API takes the column index as a short.
        return sheet.getRow(row).getCell((short) col).getRichStringCellValue().getString();
    }

    /** Answers the save chooser the code opened: the filter of that class, the file, Save. */
    static void choose(final File file, final Class filter) throws Exception {
        final JFileChooser fc = (JFileChooser) waitFor(JFileChooser.class);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                FileFilter[] filters = fc.getChoosableFileFilters();
                // Selects the chooser's filter that is an instance of the given class; the
                // assertion below fails if no such filter was offered.
                for (int i = 0; i < filters.length; i++) {
                    if (filter.isInstance(filters[i])) fc.setFileFilter(filters[i]);
                }
                assertTrue(filter.isInstance(fc.getFileFilter()));
                fc.setSelectedFile(file);
                fc.approveSelection();
            }
        });
    }

    static Component waitFor(Class type) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s; windows that exist but are not showing are
        // skipped.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                Component c = windows[w].isShowing() ? find(windows[w], type) : null;
                if (c != null) return c;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getName() + " shown");
    }

    static Component find(Container parent, Class type) {
        // Searches depth-first: the container itself is tested first, then each child that is a
        // Container; returns null if nothing matches.
        if (type.isInstance(parent)) return parent;
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof Container) {
                Component c = find((Container) children[i], type);
                if (c != null) return c;
            }
        }
        return null;
    }

    @Test
    public void tableWithMoreThan32767RowsSavedAsExcel() throws Exception {
        // 33000 rows is more than 32767, the largest short, so row positions past that value must
        // still be written.
        Object[][] rows = new Object[33000][];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new Object[] { "2024-05-02 10:00:00", "Minor", "NE" + i };
        }
        JTable big = new JTable(rows, new Object[] { "Time", "Severity", "Location" });
        Vector condition = new Vector();
        condition.add("Event Viewer");

        HSSFSheet sheet = new ExcelPage().saveExcel(condition, big).getSheetAt(0);

        // The last data row, NE32999, must be the sheet's last row.
        assertEquals("NE32999", cell(sheet, sheet.getLastRowNum(), 2));
        assertEquals(4 + 33000, sheet.getLastRowNum()); // title, blank, condition, padding, header
    }
}
