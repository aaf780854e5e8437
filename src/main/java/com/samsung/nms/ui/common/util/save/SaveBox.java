/*
 * Saves a chart as a PDF file and a table as an Excel workbook on a background thread, then
 * reports the outcome in a message dialog. Each saveToFile overload stores its arguments in
 * instance fields and starts a thread running run(). run() calls saveChart when a chart is set and
 * saveTable when a table is set, collecting their status texts in resultString. Both save paths
 * ask for a target with a file chooser that opens at the last successfully saved file, which is
 * kept in a static field shared by all instances.
 */
package com.samsung.nms.ui.common.util.save;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.adobe.postscript.AFMParser;
import com.klg.jclass.table.JCTable;
import com.samsung.nms.util.MyI18N;

import java.awt.Component;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class SaveBox implements Runnable {

	Component m_parent;
	JTable m_table;
	JCChart m_chart;
	Vector m_vCondition;

	Vector m_value;
	Vector m_color;
	String[] m_headerString;
	String[] m_columnWidth;

	Thread m_SaveThread;

	String resultString = "";

	public static final String FILE_SAVE = "File Save";
	public static final String m_fileName = "[SaveBox.java] ";

	/**
	 * Shared by every SaveBox and set only after a write completes; while it is null, JFileChooser
	 * opens in its default directory.
	 */
	public static File previousFile = null;

	/**
	 * Appends "." plus the lower-case extension only when the name contains neither the all-upper
	 * nor the all-lower form anywhere, not just at the end. For example, "report" with "pdf" gives
	 * "report.pdf", "pdfreport" stays as it is, and "report.Pdf" becomes "report.Pdf.pdf".
	 */
	protected static String addToFileExtName(String strFileName, String strFileExt) {
		if (strFileName.indexOf(strFileExt.toUpperCase()) == -1 && strFileName.indexOf(strFileExt.toLowerCase()) == -1) {
			strFileName += new StringBuffer().append(".").append(strFileExt.toLowerCase()).toString();
		}
		return strFileName;
	}

	/**
	 * The worker thread reads these fields only after start, so run() decides what to save by
	 * which of them are non-null.
	 */
	public void saveToFile(Component parent, JCChart chart, JTable table, Vector p_vCondition) {
		try {
			m_parent = parent;
			m_table = table;
			m_chart = chart;
			m_vCondition = p_vCondition;

			m_SaveThread = new Thread(this);
			m_SaveThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveToFile(Component parent, JCChart chart, Vector p_vCondition) {
		try {
			m_parent = parent;
			m_table = null;
			m_chart = chart;
			m_vCondition = p_vCondition;

			m_SaveThread = new Thread(this);
			m_SaveThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveToFile(Component parent, JTable table, Vector p_vCondition) {
		try {
			m_parent = parent;
			m_table = table;
			m_chart = null;
			m_vCondition = p_vCondition;

			m_SaveThread = new Thread(this);
			m_SaveThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveToFile(Vector condition, String[] header, String[] columnWidth, Vector valueV, Vector colorV) {
		try {
			m_vCondition = condition;
			m_headerString = header;
			m_columnWidth = columnWidth;
			m_value = valueV;
			m_color = colorV;

			m_SaveThread = new Thread(this);
			m_SaveThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The chart result assigns resultString and the table result appends to it, so the newline
	 * below separates the two lines when both are saved. The dialog is shown in every case, with
	 * m_parent as its owner.
	 */
	public void run() {
		resultString = "";
		if (m_chart != null)
			saveChart();

		if (m_chart != null && m_table != null) {
			resultString += "\n";
		}
		if (m_table != null)
			saveTable();

		if (m_value != null) {
		}

		JOptionPane.showMessageDialog(m_parent, resultString, "Save Result", JOptionPane.INFORMATION_MESSAGE);
	}

	protected void saveChart() {
		FileOutputStream fout = null;
		try {			
			JFileChooser fc = new JFileChooser(previousFile);
			fc.setFileFilter(new com.samsung.nms.ui.common.util.save.FileFilterPdf());
			// 0 is JFileChooser.APPROVE_OPTION; a cancel or an error return ends the chart save
			// with the cancel message.
			if (0 != fc.showSaveDialog(m_parent)) {
				resultString = "Chart " + MyI18N.getString("msg.filesave.cancel");
				return;
			}

			File P_File = fc.getSelectedFile();

			P_File = new File(com.samsung.nms.ui.common.util.save.SaveBox.addToFileExtName(P_File.toString(), ((FileInfo) (fc
					.getFileFilter())).getExtension()));

			// A false return from FileBox.replaceFile is reported as a cancel, and nothing is
			// written.
			if (!FileBox.replaceFile(m_parent, P_File)) {
				resultString = "Chart " + MyI18N.getString("msg.filesave.cancel");
				return;
			}

			FileInfo info = (FileInfo) fc.getFileFilter();

			fout = new FileOutputStream(P_File.toString());
			JCPrinter printer = null;
			printer = new JCPDFPrinter(fout, new AFMParser(), "com.klg.jclass.page.adobe.fonts.jar", ".afm",
					"com.klg.jclass.page.adobe.JCAdobeFontMap");

			if (printer == null) {
				resultString = "Chart " + MyI18N.getString("msg.filesave.fail");
				return;
			}

			JCTable _jctable = null;
			boolean changeRange = false;
			double chartMax = 0;
			double chartMin = 0;
			// When the X axis has an explicit max, its min and max are saved and the axis is set
			// back to automatic, so the PDF shows the full data range. Batching groups the two
			// changes into one chart update.
			if (!m_chart.getDataView(0).getXAxis().getMaxIsDefault()) {
				changeRange = true;
				chartMax = m_chart.getDataView(0).getXAxis().getMax();
				chartMin = m_chart.getDataView(0).getXAxis().getMin();
				m_chart.setBatched(true);
				m_chart.getDataView(0).getXAxis().setMinIsDefault(true);
				m_chart.getDataView(0).getXAxis().setMaxIsDefault(true);
				m_chart.setBatched(false);
			}

			JCDocument document = null;
			try {
				document = com.samsung.nms.ui.common.util.save.PdfPage.createDocument(printer, getPageSize(), getLandScape(), m_chart,
						_jctable, m_vCondition);

				document.print();
			} finally {
				// Runs even if building or printing the document throws, so the on-screen axis
				// range is always restored.
				if (changeRange) {
					m_chart.setBatched(true);
					m_chart.getDataView(0).getXAxis().setMin(chartMin);
					m_chart.getDataView(0).getXAxis().setMax(chartMax);
					m_chart.setBatched(false);
				}
			}
			// The stream is closed only after printing; on an exception, the catch block closes it
			// instead.
			fout.close();

			// Only a completed save moves the chooser's next starting point.
			previousFile = P_File;
			resultString = "Chart " + MyI18N.getString("msg.filesave.success");

		} catch (Exception e) {
			System.out.println("Chart Save Exception !");
			e.printStackTrace();
			e.getMessage();
			resultString = "Chart " + MyI18N.getString("msg.filesave.fail");
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException ex) {
				}
			}

		}
	}

	/**
	 * Uses += throughout so that a chart result already in resultString is kept.
	 */
	protected void saveTable() {
		try {

			JFileChooser fc = new JFileChooser(previousFile);

		
			fc.setFileFilter(new com.samsung.nms.ui.common.util.save.FileFilterXls());
			if (0 != fc.showSaveDialog(m_parent)) {
				resultString += "Table " + MyI18N.getString("msg.filesave.cancel");
				return;
			}

			File P_File = fc.getSelectedFile();
			P_File = new File(com.samsung.nms.ui.common.util.save.SaveBox.addToFileExtName(P_File.toString(), ((FileInfo) fc
					.getFileFilter()).getExtension()));

			if (!FileBox.replaceFile(m_parent, P_File)) {
				resultString += "Table " + MyI18N.getString("msg.filesave.cancel");
				return;
			}

			FileInfo info = (FileInfo) fc.getFileFilter();

			// P_File already carries the extension from the step above, so this call returns the
			// same name.
			String fileName = addToFileExtName(P_File.toString(), info.getExtension());
			ExcelPage xlsPage = new ExcelPage();
			HSSFWorkbook wb = xlsPage.saveExcel(m_vCondition, m_table);
			FileOutputStream fileOut = new FileOutputStream(fileName);
			// The finally block closes the stream even when write fails; that exception then
			// reaches the outer catch and is reported as a failure.
			try {
				wb.write(fileOut);
			} finally {
				fileOut.close();
			}

			previousFile = P_File;

			resultString += "Table " + MyI18N.getString("msg.filesave.success");

		} catch (Exception e) {
			System.out.println("Table Save Exception !");
			e.printStackTrace();
			e.getMessage();
			resultString += "Table " + MyI18N.getString("msg.filesave.fail");
		}
	}

	/**
	 * Because size is fixed to "A4", this method returns PdfPage.a4.
	 */
	protected static Rectangle2D getPageSize() {
		String size = "A4";
		Rectangle2D dimension;
		if (size.equals("Letter"))
			dimension = com.samsung.nms.ui.common.util.save.PdfPage.letter;
		else if (size.equals("Legal"))
			dimension = com.samsung.nms.ui.common.util.save.PdfPage.legal;
		else if (size.equals("A3"))
			dimension = com.samsung.nms.ui.common.util.save.PdfPage.a3;
		else if (size.equals("A4"))
			dimension = com.samsung.nms.ui.common.util.save.PdfPage.a4;
		else
			dimension = com.samsung.nms.ui.common.util.save.PdfPage.a4;

		return dimension;
	}

	/**
	 * Because str is fixed to "LandScape", this method returns true, so PDF pages are landscape.
	 */
	protected static boolean getLandScape() {
		String str = "LandScape";
		if (str.equals("Portrait")) {
			return false;
		} else {
			return true;
		}
	}
}
