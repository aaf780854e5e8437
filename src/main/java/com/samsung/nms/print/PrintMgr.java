/*
 * Builds a printable document from a chart component, plain text, Vectors of tab-separated lines
 * or JTable contents, and sends it to the system printer. Each public entry point fills shared
 * fields (title, vContents with a header line at index 0, column width weights, cover text). It
 * then appends Printable pages to a Book: a cover, component pages, and contents or table pages
 * whose count comes from monospaced font metrics. The page objects hold no rows of their own; at
 * print time they read the manager's fields and pick their slice of rows from the Book page index,
 * which counts the cover as index 0. printAction hands the Book to the PrinterJob and runs the
 * print dialog and printing on a new thread, and the printFormatContents variants first show a
 * page setup dialog on their own thread.
 */
package com.samsung.nms.print;

import com.klg.jclass.chart.JCChart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Runnable so that run, which shows the print dialog and blocks while printing, executes on a
 * thread started by printAction rather than on the caller's thread.
 */
public class PrintMgr implements Runnable {
	private String m_fileName = "[PrintMgr]";
	/**
	 * Static but assigned by every constructor, so all instances see the default locale read by
	 * the most recently created one.
	 */
	private static Locale m_currentLocale;
	private static final int POINTS_PER_INCH = 72;
	/**
	 * Passed to PageFormat.setOrientation, where 0 is PageFormat.LANDSCAPE and 1 is
	 * PageFormat.PORTRAIT, matching _LANDSCAPE and _PORTRAIT below.
	 */
	int iPageFormat = 0; // landscape
	/**
	 * Point size of the monospaced font used both to count lines per page in make*Book and to draw
	 * contents in getContentsG2D, so it must be set before pages are built for the count to match
	 * what is drawn.
	 */
	int iContentsFontSize = 8;
	String sMainTitle = "";
	String sSubTitle = "";
	String sSubTitleApp = "";
	String sHeader = "";
	/**
	 * Also used as scratch space by the page print methods, which overwrite it with the line they
	 * are drawing.
	 */
	String sContentsText = "";
	/**
	 * Index 0 holds the header line and every later element one row; when IS_TABLE is true each
	 * element is split into fields on tab characters.
	 */
	Vector vContents = new Vector();
	Vector vContentsApp = new Vector();
	/**
	 * One width string per header field, parsed with Integer.parseInt at print time and used only
	 * as relative weights: a column gets pageWidth * weight / sum of all weights.
	 */
	Vector vColWidth = new Vector();
	Vector vColWidthApp = new Vector();
	/**
	 * Lines drawn centred on the cover page, one per element, below the title.
	 */
	Vector vAddiText = new Vector();
	JComponent m_Comp;
	/**
	 * Number of Book pages holding vContents rows; iPageCntApp is the same for vContentsApp, and
	 * iPageLine is the number of rows that fit on one page.
	 */
	int iPageCnt = 0;
	int iPageCntApp = 0;
	int iPageLine = 0;
	/**
	 * Number of data rows, that is vContents size minus the header; strCntApp is the same for
	 * vContentsApp.
	 */
	int strCnt = 0;
	int strCntApp = 0;
	/**
	 * Number of component pages appended through appendComponent; ContentsPage treats Book indexes
	 * after the cover and these pages as its own.
	 */
	int compPage = 0;
	/**
	 * When false, contents lines are drawn whole instead of being split into tab-separated
	 * columns.
	 */
	boolean IS_TABLE = true;
	boolean IS_COVER = true;
	/**
	 * 0 means no appended table, 1 means appendTable fills vContents and vColWidth, 2 means it
	 * fills vContentsApp and vColWidthApp.
	 */
	int IS_APPEND = 0;
	public static final int _LANDSCAPE = 0;
	public static final int _PORTRAIT = 1;
	PrinterJob printJob;
	/**
	 * Collects pages until printAction hands it to printJob and replaces it with an empty Book.
	 */
	Book book;
	PageFormat m_PageFormat;
	Thread m_PrintThread;
	Thread m_PageThread;

	/**
	 * default constructor
	 */
	public PrintMgr() {
		m_currentLocale = Locale.getDefault();
		printJob = PrinterJob.getPrinterJob();
		// The format is built from the printer's default page, so its size depends on the
		// platform's default printer.
		m_PageFormat = printJob.defaultPage();
		m_PageFormat.setOrientation(iPageFormat);
		Paper paper = m_PageFormat.getPaper();
		// Margins of 20 points left and 15 top, with width and height reduced by 40; on a 612 by
		// 792 point sheet this leaves a 572 by 752 point area, and in landscape the imageable
		// width and height swap.
		paper.setImageableArea(20,15, paper.getWidth() - 40, paper.getHeight() - 40);
		// PageFormat.getPaper returns a copy, so the edited Paper has to be set back for the
		// margins to take effect.
		m_PageFormat.setPaper(paper);
		book = new Book();
	}

	/**
	 *  print cover page
	 */
	public void makeCoverPage() {
		// The cover keeps a reference to this manager and reads sMainTitle and vAddiText only when
		// it is printed, so later changes to them still show up.
		book.append(new CoverPage(this), m_PageFormat);
	}

	/**
	 *  print cover page
	 * @param cover_mainTitle String : cover main title
	 */
	public void makeCoverPage(String cover_mainTitle) {
		sMainTitle = cover_mainTitle.trim();
		book.append(new CoverPage(this), m_PageFormat);
	}

	/**
	 *  print component
	 */
	void makeComponentBook() {
		// The page reads m_Comp when it prints, not when it is appended.
		book.append(new ComponentPage(), m_PageFormat);
	}

	/**
	 *  print single table
	 */
	void makeStringBook() {
		// number of content lines without the header line
		strCnt = vContents.size() - 1;
		// A 1 by 1 image gives a Graphics2D from which font metrics can be read before any printer
		// graphics exist.
		BufferedImage image = new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		Font font = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		FontMetrics fontMetrics = g2d.getFontMetrics(font);

		// print the appropriate number of string pages
		iPageLine = (int) (m_PageFormat.getImageableHeight()
					- 2*(fontMetrics.getHeight() + fontMetrics.getDescent() + fontMetrics.getLeading()))
					/fontMetrics.getHeight();
		// Ceiling division: 120 rows at 54 per page give 2 full pages plus 1 for the remaining 12,
		// so 3 pages; 108 rows give exactly 2.
		if ((strCnt % iPageLine) == 0) {
			iPageCnt = strCnt/iPageLine;
		} else {
			iPageCnt = strCnt/iPageLine + 1;
		}
		for (int i=0; i<iPageCnt; i++) {
			// All pages are the same kind of object; ContentsPage works out which rows to draw
			// from the page index it is given.
			book.append(new ContentsPage(), m_PageFormat);
		}
	}

	/**
	 *  print two or more table in one page
	 */
	void makeMultiTableBook() {
		// print the appropriate number of table pages
		BufferedImage image = new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		Font font = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		FontMetrics fontMetrics = g2d.getFontMetrics(font);

		// print the appropriate number of string pages
		iPageLine = (int) (m_PageFormat.getImageableHeight()
					 - 2*(fontMetrics.getHeight() + fontMetrics.getDescent() + fontMetrics.getLeading()))
					/fontMetrics.getHeight();
		// IS_APPEND 1 counts the first table's rows into iPageCnt, 2 counts the second table's
		// rows into iPageCntApp, and 0 appends no pages at all.
		if (IS_APPEND == 1) {
			strCnt = vContents.size() - 1;
			if ((strCnt % iPageLine) == 0) {
				iPageCnt = strCnt/iPageLine;
			} else {
				iPageCnt = strCnt/iPageLine + 1;
			}
			for (int i=0; i<iPageCnt; i++) {
				book.append(new TablePage(), m_PageFormat);
			}
		} else if (IS_APPEND == 2) {
			strCntApp = vContentsApp.size() - 1;
			if ((strCntApp % iPageLine) == 0) {
				iPageCntApp = strCntApp/iPageLine;
			} else {
				iPageCntApp = strCntApp/iPageLine + 1;
			}
			for (int i=0; i<iPageCntApp; i++) {
				book.append(new TablePage(), m_PageFormat);
			}
		}
	}

	/**
	 *  print the book
	 */
	public void printAction() {
		// The Book is handed over before a new one is created, so pages built afterwards go into
		// the next job and not into the one being printed.
		printJob.setPageable(book);
		book = new Book();
		// Each call starts another thread; the pages read this manager's fields while printing, so
		// changing the contents before a print finishes changes what comes out.
		m_PrintThread = new Thread(this);
		m_PrintThread.start();
	}

	/**
	 *  print the book contens
	 */
	public void run() {
		// printDialog returns false when the user cancels, in which case nothing is printed and
		// the buffers are left as they are.
		if (printJob.printDialog()) {
			try {
				printJob.print();
				// vContents and vAddiText may be the very Vectors a caller passed in
				// (printContents(Vector), appendContents(Vector), setAdditionalText(Vector)), so
				// clearing them also empties the caller's Vectors. Titles, IS_APPEND and the page
				// counts are not reset here.
				vContents.clear();
				vContentsApp.clear();
				vColWidth.clear();
				vColWidthApp.clear();
				vAddiText.clear();
				compPage = 0;
			} catch(Exception e) {
				// Any printing failure is only logged, and the buffers then keep their contents.
				e.printStackTrace();
			}
		}
	}

	/**
	 *  print cover page
	 */
	private static class CoverPage extends Component implements Printable {
		private final PrintMgr printMgr;
		private CoverPage(PrintMgr printMgr) {
			this.printMgr = printMgr;
		}
		public int print(Graphics g, PageFormat pageFormat, int page) {
			Graphics2D g2d = (Graphics2D)g;
			// Moves the origin to the top left of the imageable area so the coordinates below are
			// relative to the margins.
			g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			g2d.setPaint(Color.black);
			Font titleFont = new Font("\ufffd\ufffd\ufffd\ufffd", Font.BOLD, 36);
			g2d.setFont(titleFont);
			FontMetrics fontMetrics1 = g2d.getFontMetrics();
			// Centres the title horizontally: half the imageable width minus half the string
			// width. For a 720 point width and a 300 point wide title, x is 360 - 150 = 210. The
			// baseline sits a quarter of the way down.
			double titleX = pageFormat.getImageableWidth()/2 - fontMetrics1.stringWidth(printMgr.sMainTitle)/2;
			double titleY = pageFormat.getImageableHeight()/4;
			double titleDescent = fontMetrics1.getDescent();
			g2d.drawString(printMgr.sMainTitle, (int) titleX, (int) titleY);

			// print additional texts
			Font addiTextFont = new Font("monospaced", Font.PLAIN, 12);
			g2d.setFont(addiTextFont);
			FontMetrics addiFontMetrics = g2d.getFontMetrics();
			double addiX = 0d;
			// Additional lines start halfway down the page, and line i is drawn one font height
			// per index lower, each centred on its own width.
			double addiY = pageFormat.getImageableHeight() * 4/8;
			double addiHeight = addiFontMetrics.getHeight();
			for (int i=0; i<printMgr.vAddiText.size(); i++) {
				addiX = pageFormat.getImageableWidth()/2
					  - addiFontMetrics.stringWidth(printMgr.vAddiText.get(i).toString())/2;
				g2d.drawString(printMgr.vAddiText.get(i).toString().trim(), (int) addiX, (int) addiY + (int) addiHeight*i);
			}
			// Always reports the page as present; the Book alone decides how many pages exist.
			return Printable.PAGE_EXISTS;
		}
	}

/**
	 *  print component page
	 */
	private class ComponentPage implements Printable {
		public int print(Graphics g, PageFormat pageFormat, int page) {
			// getContentsG2D also moves the origin to the imageable area and sets the contents
			// font.
			Graphics2D g2d = PrintMgr.this.getContentsG2D(g, pageFormat);
			int width = m_Comp.getWidth();
			int height = m_Comp.getHeight();
			double scale = 1d;

			// make it fit on the paper
			double w = width / pageFormat.getImageableWidth();
			// w and h are how many times the component exceeds the printable width and height.
			// Only a ratio above 1 shrinks it, by the larger ratio: a 1000 by 400 component on a
			// 720 by 532 area gives w about 1.39 and h about 0.75, so it is drawn at about 72
			// percent.
			double h = height / pageFormat.getImageableHeight();
			if (w > 1d && w > h) scale = w;
			if (h > 1d && h > w) scale = h;
			g2d.scale(1d/scale, 1d/scale);

			// change chart range for print
			boolean changeRange = false;
			// The component must be a JCChart here; any other component makes this cast throw
			// ClassCastException.
			JCChart _chart = (JCChart) m_Comp;
			double chartMax = 0d;
			// If the x axis has an explicit maximum, it is saved and the axis is switched to
			// automatic range so the full data range is printed.
			if (!_chart.getDataView(0).getXAxis().getMaxIsDefault()) {
				changeRange = true;
				chartMax = _chart.getDataView(0).getXAxis().getMax();
			}
			if (changeRange) {
				// Batching applies the min and max changes together before the chart redraws.
				_chart.setBatched(true);
				_chart.getDataView(0).getXAxis().setMinIsDefault(true);
				_chart.getDataView(0).getXAxis().setMaxIsDefault(true);
				_chart.setBatched(false);
			}

			// print component contents
			m_Comp.printAll(g2d);

			// revert chart range after print
			if (changeRange) {
				_chart.setBatched(true);
				// Puts the axis back to a fixed range running from -1 to the saved maximum.
				_chart.getDataView(0).getXAxis().setMin(-1d);
				_chart.getDataView(0).getXAxis().setMax(chartMax);
				_chart.setBatched(false);
			}

			return Printable.PAGE_EXISTS;
		}
	}

	/**
	 *  print single table
	 */
	private class ContentsPage implements Printable {
		public int print(Graphics g, PageFormat pageFormat, int page) {
			Graphics2D g2d = PrintMgr.this.getContentsG2D(g, pageFormat);
			double pageWidth = pageFormat.getImageableWidth();
			double pageHeight = pageFormat.getImageableHeight();

			// print header
			FontMetrics fontMetrics = g2d.getFontMetrics();
			double fontHeight = fontMetrics.getHeight();
			double fontDescent = fontMetrics.getDescent();
			double fontLeading = fontMetrics.getLeading();
			// The main title is drawn at the top left, with its baseline one font height down.
			g2d.drawString(sMainTitle, (int) fontLeading, (int) fontHeight);

			// print page number at pagewidth
			String pgNum = "Page: " + page;
			double pgNumX = pageWidth - fontMetrics.stringWidth(pgNum);
			g2d.drawString(pgNum, (int) pgNumX, (int) fontHeight);

			// print header box
			int startBorderY = (int) fontHeight + (int) fontDescent + (int) fontLeading;
			Rectangle2D.Double border =
				new Rectangle2D.Double(0D, startBorderY, (int) pageWidth, (int) pageHeight - startBorderY);
			g2d.draw(border);

			// devide header box
			int headerLineY = 2 * startBorderY;
			Line2D.Double line = new Line2D.Double();
			line.setLine(0D, headerLineY, (int) pageWidth, headerLineY);
			g2d.draw(line);
			int tableWidth = 0;
			// Sum of the width weights. With widths 100, 50 and 50 on a 720 point page, the
			// columns start at 0, 360 and 540.
			for (int i=0; i<vColWidth.size(); i++) {
				tableWidth = tableWidth + Integer.parseInt(vColWidth.get(i).toString());
			}

			// set first header
			sContentsText = vContents.get(0).toString();
			// Each header field is drawn at the current x, which then advances by its column's
			// share of the page width; there must be at least as many widths as fields or
			// vColWidth.get throws.
			if (IS_TABLE) {
				StringTokenizer tok = new StringTokenizer(sContentsText, "\t");
				int n = 0;
				int iStart = (int) fontLeading;
				while (tok.hasMoreTokens()) {
					g2d.drawString(tok.nextToken(), iStart, startBorderY + (int) fontHeight);
					iStart = (int) (iStart + pageWidth * Integer.parseInt(vColWidth.get(n).toString()) / tableWidth);
					n++;
				}
			} else {
				g2d.drawString(vContents.get(0).toString(), (int) fontLeading, startBorderY + (int) fontHeight);
			}

			// select contents
			if (page > compPage && page <= compPage + iPageCnt) {
				int iLineNum = 1;
				// Rows are numbered from 1 because index 0 is the header. With iPageLine 54 and
				// compPage 0, page 2 draws rows 55 to 108.
				int iStart = (page-compPage-1)*iPageLine+1;
				int iEnd = (page-compPage)*iPageLine;
				int iColWidth = 0;
				int iColDataWidth = 0;
				int iEndIndex = 0;
				String sColData = "";
				for (int i=iStart; i<=iEnd; i++) {
					// The last page stops at the final row rather than at iEnd.
					if (i > strCnt) {
						break;
					}
					sContentsText = vContents.get(i).toString();
					if (IS_TABLE) {
						StringTokenizer tok = new StringTokenizer(sContentsText, "\t");
						int k = 0;
						int drawX = (int) fontLeading;
						while (tok.hasMoreTokens()) {
							// Uses integer arithmetic, so each column's x position is truncated to
							// whole points.
							iColWidth = (int) pageWidth * Integer.parseInt(vColWidth.get(k).toString()) / tableWidth;
							sColData = tok.nextToken();
							iColDataWidth = getStringWidth(sColData);
							// when column size is enough to display
							if (iColWidth >= iColDataWidth) {
								g2d.drawString(sColData, drawX, headerLineY + (int) fontHeight*iLineNum);
							} else { // when column size is not enough
								// Removes enough characters to cover the overflow, plus one more,
								// and never goes below an empty string. For 20 characters 5 points
								// wide (100 points) in an 80 point column, the overflow is 20
								// points, which is 4 characters, so 20 - 4 - 1 = 15 characters are
								// kept.
								iEndIndex = Math.max(0, sColData.length() - (iColDataWidth - iColWidth) / getCharWidth() - 1);
								g2d.drawString(sColData.substring(0, iEndIndex),
											   drawX,
											   headerLineY + (int) fontHeight*iLineNum);
							}
							drawX = drawX + iColWidth;
							k++;
						}
					} else {
						g2d.drawString(sContentsText, (int) fontLeading, headerLineY + (int) fontHeight*iLineNum);
					}
					iLineNum++;
				}
				return Printable.PAGE_EXISTS;
			} else return Printable.NO_SUCH_PAGE;
		}
	}

	/**
	 *  print two or more table in one page
	 */
	private class TablePage implements Printable {
		/**
		 * Lays out pages as ContentsPage does, but draws the table's sub-title instead of the main
		 * title and draws cells without truncation.
		 */
		public int print(Graphics g, PageFormat pageFormat, int page) {
			Graphics2D g2d = PrintMgr.this.getContentsG2D(g, pageFormat);
			double pageWidth = pageFormat.getImageableWidth();
			double pageHeight = pageFormat.getImageableHeight();

			// print header
			FontMetrics fontMetrics = g2d.getFontMetrics();
			double fontHeight = fontMetrics.getHeight();
			double fontDescent = fontMetrics.getDescent();
			double fontLeading = fontMetrics.getLeading();

			// print page number at pagewidth
			String pgNum = "Page: " + page;
			double pgNumX = pageWidth - fontMetrics.stringWidth(pgNum);
			g2d.drawString(pgNum, (int) pgNumX, (int) fontHeight);

			// print header box
			int startBorderY = (int) fontHeight + (int) fontDescent + (int) fontLeading;
			Rectangle2D.Double border =
				new Rectangle2D.Double(0D, startBorderY, (int) pageWidth, (int) pageHeight - startBorderY);
			g2d.draw(border);

			// devide header box
			int headerLineY = 2 * startBorderY;
			Line2D.Double line = new Line2D.Double();
			line.setLine(0D, headerLineY, (int) pageWidth, headerLineY);
			g2d.draw(line);
			int tableWidth = 0;

			// select contents
			int iLineNum = 1;
			int iStart = 0;
			int iEnd = 0;

			// Indexes 1 to iPageCnt belong to the first table (vContents, vColWidth, sSubTitle).
			// Indexes iPageCnt + 1 to iPageCnt + iPageCntApp belong to the second table, and index
			// 0 is left to the cover.
			if (page > 0 && page <= iPageCnt) {
				// set first header
				g2d.drawString(sSubTitle, (int) fontLeading, (int) fontHeight);
				// tableWidth starts at 0 and only one branch runs, so it sums the widths of just
				// the table being drawn.
				for (int i=0; i<vColWidth.size(); i++) {
					tableWidth = tableWidth + Integer.parseInt(vColWidth.get(i).toString());
				}

				sContentsText = vContents.get(0).toString();
				StringTokenizer tok = new StringTokenizer(sContentsText, "\t");
				int n = 0;
				int iStartX = (int) fontLeading;
				while (tok.hasMoreTokens()) {
					g2d.drawString(tok.nextToken(), iStartX, startBorderY + (int) fontHeight);
					iStartX = (int) (iStartX + pageWidth * Integer.parseInt(vColWidth.get(n).toString()) / tableWidth);
					n++;
				}

				// Same row slicing as ContentsPage, without a component page offset.
				iStart = (page-1)*iPageLine+1;
				iEnd = page*iPageLine;
				for (int i=iStart; i<=iEnd; i++) {
					if (i > strCnt) {
						break;
					}
					sContentsText = vContents.get(i).toString();
					StringTokenizer tok2 = new StringTokenizer(sContentsText, "\t");
					int k = 0;
					int drawX = (int) fontLeading;
					while (tok2.hasMoreTokens()) {
						g2d.drawString(tok2.nextToken(), drawX, headerLineY + (int) fontHeight*iLineNum);
						drawX = (int) (drawX + pageWidth * Integer.parseInt(vColWidth.get(k).toString()) / tableWidth);
						k++;
					}
					iLineNum++;
				}
				return Printable.PAGE_EXISTS;
			} else {
				// The second table's rows are numbered from its own first page, so page iPageCnt +
				// 1 draws its rows 1 to iPageLine.
				if (page > iPageCnt && page <= iPageCnt + iPageCntApp) {
					// set first header
					g2d.drawString(sSubTitleApp, (int) fontLeading, (int) fontHeight);
					for (int i=0; i<vColWidthApp.size(); i++) {
						tableWidth = tableWidth + Integer.parseInt(vColWidthApp.get(i).toString());
					}

					sContentsText = vContentsApp.get(0).toString();
					StringTokenizer tok = new StringTokenizer(sContentsText, "\t");
					int n = 0;
					int iStartX = (int) fontLeading;
					while (tok.hasMoreTokens()) {
						g2d.drawString(tok.nextToken(), iStartX, startBorderY + (int) fontHeight);
						iStartX = (int) (iStartX + pageWidth * Integer.parseInt(vColWidthApp.get(n).toString()) / tableWidth);
						n++;
					}

					iStart = (page-iPageCnt-1)*iPageLine+1;
					iEnd = (page-iPageCnt)*iPageLine;
					for (int i=iStart; i<=iEnd; i++) {
						if (i > strCntApp) {
							break;
						}
						sContentsText = vContentsApp.get(i).toString();
						StringTokenizer tok2 = new StringTokenizer(sContentsText, "\t");
						int k = 0;
						int drawX = (int) fontLeading;
						while (tok2.hasMoreTokens()) {
							g2d.drawString(tok2.nextToken(), drawX, headerLineY + (int) fontHeight*iLineNum);
							drawX = (int) (drawX + pageWidth * Integer.parseInt(vColWidthApp.get(k).toString()) / tableWidth);
							k++;
						}
						iLineNum++;
					}
					return Printable.PAGE_EXISTS;
				} else return Printable.NO_SUCH_PAGE;
			}
		}
	}

	/** Shows the page dialog in its own thread, then prints the selected contents */
	class PageDialogAction implements Runnable {
		/**
		 * Selects which printContents overload run calls; each printFormatContents variant passes
		 * the number matching its case below.
		 */
		int mPrintIs = 0;
		String mSTitle;
		String mSContents;
		Vector mVContents;
		JComponent mComp;
		JTable mTable;
		JTable mTable2;
		int mStartCol;
		int mColCnt;
		public PageDialogAction(int aPrintIs, String aTitle, JComponent aComp)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mComp = aComp;
		}
		public PageDialogAction(int aPrintIs, String aTitle, Vector aV)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mVContents = aV;
		}
		public PageDialogAction(int aPrintIs, String aTitle, JTable aTable)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mTable = aTable;
		}
		public PageDialogAction(int aPrintIs, String aTitle, JTable aTable, int aStartCol)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mTable = aTable;
			mStartCol = aStartCol;
		}
		public PageDialogAction(int aPrintIs, String aTitle, JTable aTable, int aStartCol, int aColCnt)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mTable = aTable;
			mStartCol = aStartCol;
			mColCnt = aColCnt;
		}
		public PageDialogAction(int aPrintIs, String aTitle, String aContents)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mSContents = aContents;
		}
		public PageDialogAction(int aPrintIs, String aTitle, JTable aTable1, JTable aTable2)  {
			mPrintIs = aPrintIs;
			mSTitle = aTitle;
			mTable = aTable1;
			mTable2 = aTable2;
		}
		public void run() {
			// pageDialog returns the format passed in when the user cancels, so printing still
			// goes ahead, with the previous format.
			m_PageFormat = printJob.pageDialog(m_PageFormat);
			switch (mPrintIs) {
				case 1: // printContents(String title, JComponent comp)
					printContents(mSTitle, mComp);
					break;
				case 2: // printContents(String title, Vector v)
					printContents(mSTitle, mVContents);
					break;
				case 3: // printContents(String title, JTable table)
					printContents(mSTitle, mTable);
					break;
				case 4: // printContents(String title, JTable table, int aStartCol)
					printContents(mSTitle, mTable, mStartCol);
					break;
				case 5: // printContents(String title, JTable table, int aStartCol, int aColCnt)
					printContents(mSTitle, mTable, mStartCol, mColCnt);
					break;
				case 6: // printContents(String title, String contents)
					printContents(mSTitle, mSContents);
					break;
				case 7: // printContents(String title, JTable table1, JTable table2)
					printContents(mSTitle, mTable, mTable2);
					break;
				// Any other number prints nothing.
				default: break;
			}
		}
	}

	/**
	 *  get G2D for object to be printed
	 */
	Graphics2D getContentsG2D(Graphics g, PageFormat pageFormat) {
		// Changes the Graphics passed in (origin, colour and font) and returns it cast, and the
		// contents font is the same one make*Book measured.
		Graphics2D g2d = (Graphics2D)g;
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		g2d.setPaint(Color.black);
		Font contentsFont = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		g2d.setFont(contentsFont);
		return g2d;
	}

	/**
	 *  append additional texts
	 * @param textArray Vector : additional texts
	 */
	public void setAdditionalText(Vector textArray) {
		// The timestamp is appended to the caller's Vector, which then replaces any earlier
		// additional text; it is the last line on the cover.
		Date date = new Date();
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		textArray.add("Printed at " + time.format(date));
		vAddiText = textArray;
	}
	public void setAdditionalText(String str) {
		// Adds to the existing lines without a timestamp; StringTokenizer skips empty tokens, so
		// blank lines are dropped.
		StringTokenizer tok = new StringTokenizer(str, "\n");
		while (tok.hasMoreTokens()) {
			vAddiText.add(tok.nextToken());
		}
	}

	/**
	 *  set paper orientation
	 * @param pageFormat int : 0(landscape), 1(portrait)
	 */
	public void setPageFormat(int pageFormat) {
		// Expects 0 for landscape or 1 for portrait. iPageLine is computed from m_PageFormat when
		// pages are built, so the orientation must be set before building them.
		m_PageFormat.setOrientation(pageFormat);
	}

	/**
	 *  set font size to print
	 * @param fontSize int : font size
	 */
	public void setFontSize(int fontSize) {
		// Takes effect for pages built and printed after this call.
		iContentsFontSize = fontSize;
	}

	/**
	 *  set title
	 * @param mainTitle String : title
	 */
	public void setTitle(String mainTitle) {
		sMainTitle = mainTitle.trim();
	}

	/**
	 *  set sub-title
	 * @param subTitle String : sub-title
	 */
	public void setSubTitle(String subTitle) {
		sSubTitle = subTitle;
	}

	/**
	 *  set content text
	 * @param contents String : content text
	 */
	public void setContentsText(String contents) {
		sContentsText = contents;
	}

	/**
	 *  set column width of table
	 * @param colWidth Vector : string vallue of column width
	 */
	public void setColumnWidth(Vector colWidth) {
		// Replaces the width list with the caller's Vector; the elements must be decimal integer
		// strings, one per tab-separated field.
		vColWidth = colWidth;
	}

	/**
	 *  set first table to print two or more table in one page
	 */
	public void setFirstAppend() {
		// Call before appendTable for the first table so its header, rows and widths go into
		// vContents and vColWidth.
		IS_APPEND = 1;
	}

	/**
	 *  set last table to print two or more table in one page
	 */
	public void setLastAppend() {
		// Call before appendTable for the second table so it fills vContentsApp and vColWidthApp;
		// run does not reset IS_APPEND.
		IS_APPEND = 2;
	}

	/**
	 *  print no cover page, default : print
	 */
	public void setNoCover() {
		IS_COVER = false;
	}

	/**
	 *  get width of page
	 * @return int : imageable width of page(points)
	 */
	public int getPageWidth() {
		// The imageable width in points, truncated to whole points.
		int iPageWidth = (int) m_PageFormat.getImageableWidth();
		return iPageWidth;
	}

	/**
	 *  get max count of character per line
	 * @return int : max count of character per line
	 */
	public int getCharPerLine() {
		BufferedImage image = new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		Font font = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		FontMetrics fontMetrics = g2d.getFontMetrics(font);
		// Width of 'a' stands for every character because the font is monospaced; a 720 point
		// width with 5 point characters gives 144 characters.
		int charWidth = fontMetrics.charWidth('a');
		int iPageWidth = getPageWidth();
		int iCharCnt = iPageWidth / charWidth;
		return iCharCnt;
	}

	/**
	 *  get max count of character at specified column width
	 * @param colWidth int : column width
	 * @return int : max count of character at specified column width
	 */
	public int getMaxCharAtColumn(int colWidth) {
		BufferedImage image = new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		Font font = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		FontMetrics fontMetrics = g2d.getFontMetrics(font);
		int charWidth = fontMetrics.charWidth('a');
		// A 100 point column with 5 point characters holds 20.
		int iCharMaxCnt = colWidth / charWidth;
		return iCharMaxCnt;
	}

	/**
	 *  get a character width
	 * @return int : a character width
	 */
	public int getCharWidth() {
		BufferedImage image = new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		Font font = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		FontMetrics fontMetrics = g2d.getFontMetrics(font);
		int iCharWidth = fontMetrics.charWidth('a');
		return iCharWidth;
	}

	/**
	 *  get string width
	 * @return int : string width
	 */
	public int getStringWidth(String colData) {
		// Builds a fresh measuring image on each call; ContentsPage calls this once per table
		// cell.
		BufferedImage image = new BufferedImage(1,1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = (Graphics2D)image.getGraphics();
		Font font = new Font("monospaced", Font.PLAIN, iContentsFontSize);
		FontMetrics fontMetrics = g2d.getFontMetrics(font);
		int iStringWidth = fontMetrics.stringWidth(colData);
		return iStringWidth;
	}

	/********************************************************************************/

	/**
	 *  get components which will be printed
	 * @param comp JComponent : JClass chart component
	 */
	public void printContents(String title, JComponent comp) {
		// Produces a cover at index 0 and a single component page at index 1; compPage stays
		// unchanged.
		sMainTitle = title.trim();
		m_Comp = comp;
		makeCoverPage();
		makeComponentBook();
		printAction();
	}

	/**
	 *  get contents which will be printed
	 * @param v Vector : content array
	 */
	public void printContents(String title, Vector v) {
		// The first element of v is used as the header. vColWidth is not filled here, so widths
		// must be set beforehand with setColumnWidth when the lines hold tabs.
		IS_TABLE = true;
		sMainTitle = title.trim();
		vContents = v;
		makeCoverPage();
		makeStringBook();
		printAction();
	}

	/**
	 *  get contents which will be printed
	 * @param table JTable : contents which will be printed
	 */
	public void printContents(String title, JTable table) {
		IS_TABLE = true;
		sMainTitle = title.trim();
		TableModel model = table.getModel();
		TableColumn column = null;
		int rows = model.getRowCount();
		int cols = model.getColumnCount();
		String colName = "";
		// AbstractTableModel names columns "A", "B" and so on by default, so a first column named
		// "A" means the model has no real names and the header values from the column model are
		// used instead. The same index i is used for the model and the column model.
		if (model.getColumnName(0).equals("A")) { // need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				// Widths are the on-screen pixel widths, which are only used as proportions of the
				// printed page width.
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		} else { // no need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols-1) colName = colName + model.getColumnName(i);
				else colName = colName + model.getColumnName(i) + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		}
		vContents.add(colName);
		for (int i=0; i<rows; i++) {
			Object value = model.getValueAt(i, 0);
			// Rows whose first cell is null or empty are left out of the printout.
			if (value == null || value.toString().equals("")) {
				// next row if this row is empty
			} else {
				String strRow = "";
				TableCellRenderer renderer = null;
				Component com1 = null;

				for (int j=0; j<cols; j++) {
					String strCol = "";
					// tackle special column by class type
					renderer = table.getCellRenderer(i,j);
					// The cell's renderer component supplies the printed text, so formatted values
					// match what the table shows; combo boxes give their selected item, and
					// anything else falls back to the raw model value.
					com1 = renderer.getTableCellRendererComponent(table, model.getValueAt(i,j), false, false, i, j);
					if (com1 instanceof JLabel) {
						value = ((JLabel)com1).getText();
					} else if (com1 instanceof JComboBox) {
						value = ((JComboBox)com1).getSelectedItem();
					} else if (com1 instanceof JCheckBox) {
						value = ((JCheckBox)com1).getText();
					} else {
						value = model.getValueAt(i, j);
					}
					if (value != null) strCol = value.toString();
					// An empty cell becomes a space because StringTokenizer skips empty tokens,
					// which would otherwise shift later fields into the wrong columns.
					if (strCol.equals("")) strCol = " ";
					// No tab after the last field, so the row has exactly one field per column.
					if (j == cols-1) strRow = strRow + strCol;
					else strRow = strRow + strCol + "\t";
				}
				vContents.add(strRow);
			}
		}
		makeCoverPage();
		makeStringBook();
		printAction();
	}

	/**
	 *  get contents which will be printed in the case of two table merged
	 * @param table1 JTable : first contents which will be printed
	 * @param table2 JTable : last contents which will be printed
	 */
	public void printContents(String title, JTable table1, JTable table2) {
		IS_TABLE = true;
		sMainTitle = title.trim();
		TableModel model1 = table1.getModel();
		TableModel model2 = table2.getModel();
		TableColumn column1 = null;
		TableColumn column2 = null;
		// Row count comes from table1 and table2 is read with the same row indexes, so table2
		// needs at least as many rows; rows are skipped based on table1's first cell only.
		int rows = table1.getRowCount();
		int cols1 = model1.getColumnCount();
		int cols2 = model2.getColumnCount();
		String colName = "";
		for (int i=0; i<cols1; i++) {
			column1 = table1.getColumnModel().getColumn(i);
			// table1's header fields always end with a tab because table2's fields follow on the
			// same line.
			colName = colName + column1.getHeaderValue().toString() + "\t";
			vColWidth.add(String.valueOf(column1.getWidth()));
		}
		for (int j=0; j<cols2; j++) {
			column2 = table2.getColumnModel().getColumn(j);
			if (j == cols2-1) colName = colName + column2.getHeaderValue().toString();
			else colName = colName + column2.getHeaderValue().toString() + "\t";
			vColWidth.add(String.valueOf(column2.getWidth()));
		}
		vContents.add(colName);
		for (int i=0; i<rows; i++) {
			Object value = table1.getValueAt(i, 0);
			if (value == null || value.toString().equals("")) {
				// next row if this row is empty
			} else {
				String strRow = "";
				// These cells use raw values from getValueAt, without renderers.
				for (int j=0; j<cols1; j++) {
					String strCol = "";
					value = table1.getValueAt(i, j);
					if (value != null) strCol = value.toString();
					if (strCol.equals("")) strCol = " ";
					strRow = strRow + strCol + "\t";
				}

				for (int j=0; j<cols2; j++) {
					String strCol = "";
					value = table2.getValueAt(i, j);
					if (value != null) strCol = value.toString();
					if (strCol.equals("")) strCol = " ";
					if (j == cols2-1) strRow = strRow + strCol;
					else strRow = strRow + strCol + "\t";
				}
				vContents.add(strRow);
			}
		}
		makeCoverPage();
		makeStringBook();
		printAction();
	}

	/**
	 *  get visual columns from start column
	 */
	public void printContents(String title, JTable table, int iStartCol) {
		IS_TABLE = true;
		sMainTitle = title.trim();
		TableModel model = table.getModel();
		TableColumn column = null;
		int rows = model.getRowCount();
		int cols = model.getColumnCount(); // total columns
		int cols2 = table.getColumnCount(); // number of visual columns
		String colName = "";
		// With default model names the header lists every model column; otherwise it lists the
		// table's visible columns, table.getColumnCount.
		if (model.getColumnName(0).equals("A")) { // need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		} else { // no need columnName
			for (int i=0; i<cols2; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols2-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		}
		vContents.add(colName);
		for (int i=0; i<rows; i++) {
			Object value = model.getValueAt(i, 0);
			if (value == null || value.toString().equals("")) {
				// next row if this row is empty
			} else {
				String strRow = "";
				TableCellRenderer renderer = null;
				Component com1 = null;

				// Cell values are taken from model columns iStartCol through the last model
				// column.
				for (int j=iStartCol; j<cols; j++) {
					String strCol = "";
					// tackle special column by class type
					renderer = table.getCellRenderer(i,j-2);
					com1 = renderer.getTableCellRendererComponent(table, model.getValueAt(i,j), false, false, i, j);
					if (com1 instanceof JLabel) {
						value = ((JLabel)com1).getText();
					} else if (com1 instanceof JComboBox) {
						value = ((JComboBox)com1).getSelectedItem();
					} else if (com1 instanceof JCheckBox) {
						value = ((JCheckBox)com1).getText();
					} else {
						value = model.getValueAt(i, j);
					}
					if (value != null) strCol = value.toString();
					if (strCol.equals("")) strCol = " ";
					if (j == cols-1) strRow = strRow + strCol;
					else strRow = strRow + strCol + "\t";
				}
				vContents.add(strRow);
			}
		}
		makeCoverPage();
		makeStringBook();
		printAction();
	}

	/**
	 *  get visual columns from start column for selected column count
	 */
	public void printContents(String title, JTable table, int iStartCol, int iColCnt) {
		IS_TABLE = true;
		sMainTitle = title.trim();
		TableModel model = table.getModel();
		TableColumn column = null;
		int rows = model.getRowCount();
		int cols = model.getColumnCount(); // total columns
		int cols2 = table.getColumnCount(); // number of visual columns
		String colName = "";
		if (model.getColumnName(0).equals("A")) { // need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		} else { // no need columnName
			// Without default names the header lists the first iColCnt columns of the column
			// model.
			for (int i=0; i<iColCnt; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == iColCnt-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		}
		vContents.add(colName);

		for (int i=0; i<rows; i++) {
			Object value = model.getValueAt(i, 0);
			if (value == null || value.toString().equals("")) {
				// next row if this row is empty
			} else {
				String strRow = "";
				TableCellRenderer renderer = null;
				Component com1 = null;

				// Reads model columns iStartCol through iColCnt + 1; with iStartCol 2 and iColCnt
				// 3 that is columns 2, 3 and 4.
				for (int j=iStartCol; j<iColCnt+2; j++) {
					String strCol = "";
					// tackle special column by class type
					renderer = table.getCellRenderer(i,j-2);
					com1 = renderer.getTableCellRendererComponent(table, model.getValueAt(i,j), false, false, i, j);
					if (com1 instanceof JLabel) {
						value = ((JLabel)com1).getText();
					} else if (com1 instanceof JComboBox) {
						value = ((JComboBox)com1).getSelectedItem();
					} else if (com1 instanceof JCheckBox) {
						value = ((JCheckBox)com1).getText();
					} else {
						value = model.getValueAt(i, j);
					}
					if (value != null) strCol = value.toString();
					if (strCol.equals("")) strCol = " ";
					if (j == cols+1) strRow = strRow + strCol;
					else strRow = strRow + strCol + "\t";
				}
				vContents.add(strRow);
			}
		}
		makeCoverPage();
		makeStringBook();
		printAction();
	}

	/**
	 *  get string contents which will be printed
	 * @param contents String : text contents
	 */
	public void printContents(String title, String contents) {
		// Each line of the text becomes one element, the first line is repeated as the header on
		// every page, and blank lines are dropped. Lines are appended to whatever vContents
		// already holds.
		IS_TABLE = false;
		sMainTitle = title.trim();
		StringTokenizer tok = new StringTokenizer(contents, "\n");
		int i=0;
		while (tok.hasMoreTokens()) {
			vContents.add(tok.nextToken());
			i++;
		}
		makeCoverPage();
		makeStringBook();
		printAction();
	}

	/********************************************************************************/

	/** Pop page dialog, then print the contents */
	public void printFormatContents(String title, JComponent comp) {
		int flag = 1;
		// Returns at once; the page dialog, page building and the print dialog all happen on the
		// new thread.
		m_PageThread = new Thread (new PageDialogAction(flag, title, comp));
		m_PageThread.start();
	}
	public void printFormatContents(String title, Vector v) {
		int flag = 2;
		m_PageThread = new Thread (new PageDialogAction(flag, title, v));
		m_PageThread.start();
	}
	public void printFormatContents(String title, JTable table) {
		int flag = 3;
		m_PageThread = new Thread (new PageDialogAction(flag, title, table));
		m_PageThread.start();
	}
	public void printFormatContents(String title, JTable table, int iStartCol) {
		int flag = 4;
		m_PageThread = new Thread (new PageDialogAction(flag, title, table, iStartCol));
		m_PageThread.start();
	}
	public void printFormatContents(String title, JTable table, int iStartCol, int iColCnt) {
		int flag = 5;
		m_PageThread = new Thread (new PageDialogAction(flag, title, table, iStartCol, iColCnt));
		m_PageThread.start();
	}
	public void printFormatContents(String title, String contents) {
		int flag = 6;
		m_PageThread = new Thread (new PageDialogAction(flag, title, contents));
		m_PageThread.start();
	}
	public void printFormatContents(String title, JTable table1, JTable table2) {
		int flag = 7;
		m_PageThread = new Thread (new PageDialogAction(flag, title, table1, table2));
		m_PageThread.start();
	}

	/********************************************************************************/

	public void appendComponent(JComponent comp) {
		// Unlike printContents, the append methods add neither a cover nor call printAction; the
		// caller adds the cover first with makeCoverPage and calls printAction at the end.
		// Components must come before contents, since ContentsPage counts its pages from compPage
		// + 1.
		m_Comp = comp;
		compPage++;
		makeComponentBook();
	}
	public void appendContents(Vector v) {
		IS_TABLE = true;
		// Replaces vContents with the caller's Vector, whose first element must be the header.
		vContents = v;
		makeStringBook();
	}
	public void appendContents(String contents) {
		IS_TABLE = false;
		StringTokenizer tok = new StringTokenizer(contents, "\n");
		while (tok.hasMoreTokens()) {
			vContents.add(tok.nextToken());
		}
		makeStringBook();
	}
	public void appendContents(JTable table) {
		IS_TABLE = true;
		TableModel model = table.getModel();
		TableColumn column = null;
		int rows = model.getRowCount();
		int cols = model.getColumnCount();
		String colName = "";
		if (model.getColumnName(0).equals("A")) { // need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				// Zero-width columns are left out of the header and the widths, and the same check
				// below leaves them out of each row, so field and width counts stay equal.
				if (column.getWidth()==0) continue;
				if (i == cols-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		} else { // no need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (column.getWidth()==0) continue;
				if (i == cols-1) colName = colName + model.getColumnName(i);
				else colName = colName + model.getColumnName(i) + "\t";
				vColWidth.add(String.valueOf(column.getWidth()));
			}
		}

		vContents.add(colName);
		for (int i=0; i<rows; i++) {
			Object value = model.getValueAt(i, 0);
			if (value == null || value.toString().equals("")) {
				// next row if this row is empty
			} else {
				String strRow = "";
				TableCellRenderer renderer = null;
				Component com1 = null;

				for (int j=0; j<cols; j++) {
					String strCol = "";
					column = table.getColumnModel().getColumn(j);
					// Skips zero-width columns here as well, matching the header.
					if (column.getWidth()==0) continue;
					// tackle special column by class type
					renderer = table.getCellRenderer(i,j);
					com1 = renderer.getTableCellRendererComponent(table, model.getValueAt(i,j), false, false, i, j);
					if (com1 instanceof JLabel) {
						value = ((JLabel)com1).getText();
					} else if (com1 instanceof JComboBox) {
						value = ((JComboBox)com1).getSelectedItem();
					} else if (com1 instanceof JCheckBox) {
						value = ((JCheckBox)com1).getText();
					} else {
						value = model.getValueAt(i, j);
					}
					if (value != null) strCol = value.toString();
					if (strCol.equals("")) strCol = " ";
					// If the last column is hidden the row ends with a tab, which StringTokenizer
					// ignores.
					if (j == cols-1) strRow = strRow + strCol;
					else strRow = strRow + strCol + "\t";
				}
				vContents.add(strRow);
			}
		}
		makeStringBook();
	}

	/**
	 *  append table to print two or more table in one page
	 */
	public void appendTable(String subTitle, JTable table) {
		IS_TABLE = true;
		TableModel model = table.getModel();
		TableColumn column = null;
		int rows = model.getRowCount();
		int cols = model.getColumnCount();
		String colName = "";
		if (model.getColumnName(0).equals("A")) { // need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols-1) colName = colName + column.getHeaderValue().toString();
				else colName = colName + column.getHeaderValue().toString() + "\t";
				// Widths go to the list of whichever table IS_APPEND names; with IS_APPEND 0 the
				// header is built but nothing is stored.
				if (IS_APPEND == 1) {
					vColWidth.add(String.valueOf(column.getWidth()));
				} else if (IS_APPEND == 2) {
					vColWidthApp.add(String.valueOf(column.getWidth()));
				}
			}
		} else { // no need columnName
			for (int i=0; i<cols; i++) {
				column = table.getColumnModel().getColumn(i);
				if (i == cols-1) colName = colName + model.getColumnName(i);
				else colName = colName + model.getColumnName(i) + "\t";
				if (IS_APPEND == 1) {
					vColWidth.add(String.valueOf(column.getWidth()));
				} else if (IS_APPEND == 2) {
					vColWidthApp.add(String.valueOf(column.getWidth()));
				}
			}
		}

		// Each table keeps its own sub-title, header and rows, so TablePage can give each its own
		// header on its pages.
		if (IS_APPEND == 1) {
			sSubTitle = subTitle.trim();
			vContents.add(colName);
			for (int i=0; i<rows; i++) {
				Object value = model.getValueAt(i, 0);
				if (value == null || value.toString().equals("")) {
					// next row if this row is empty
				} else {
					String strRow = "";
					TableCellRenderer renderer = null;
					Component com1 = null;

					for (int j=0; j<cols; j++) {
						String strCol = "";
						// tackle special column by class type
						renderer = table.getCellRenderer(i,j);
						com1 = renderer.getTableCellRendererComponent(table, model.getValueAt(i,j), false, false, i, j);
						if (com1 instanceof JLabel) {
							value = ((JLabel)com1).getText();
						} else if (com1 instanceof JComboBox) {
							value = ((JComboBox)com1).getSelectedItem();
						} else if (com1 instanceof JCheckBox) {
							value = ((JCheckBox)com1).getText();
						} else {
							value = model.getValueAt(i, j);
						}
						if (value != null) strCol = value.toString();
						if (strCol.equals("")) strCol = " ";
						if (j == cols-1) strRow = strRow + strCol;
						else strRow = strRow + strCol + "\t";
					}
					vContents.add(strRow);
				}
			}
		} else if (IS_APPEND == 2) {
			sSubTitleApp = subTitle.trim();
			vContentsApp.add(colName);
			for (int i=0; i<rows; i++) {
				Object value = model.getValueAt(i, 0);
				if (value == null || value.toString().equals("")) {
					// next row if this row is empty
				} else {
					String strRow = "";
					TableCellRenderer renderer = null;
					Component com1 = null;

					for (int j=0; j<cols; j++) {
						String strCol = "";
						// tackle special column by class type
						renderer = table.getCellRenderer(i,j);
						com1 = renderer.getTableCellRendererComponent(table, model.getValueAt(i,j), false, false, i, j);
						if (com1 instanceof JLabel) {
							value = ((JLabel)com1).getText();
						} else if (com1 instanceof JComboBox) {
							value = ((JComboBox)com1).getSelectedItem();
						} else if (com1 instanceof JCheckBox) {
							value = ((JCheckBox)com1).getText();
						} else {
							value = model.getValueAt(i, j);
						}
						if (value != null) strCol = value.toString();
						if (strCol.equals("")) strCol = " ";
						if (j == cols-1) strRow = strRow + strCol;
						else strRow = strRow + strCol + "\t";
					}
					vContentsApp.add(strRow);
				}
			}
		}
		// Appends pages only for the table just added, using the counter IS_APPEND selects.
		makeMultiTableBook();
	}
}
