/*
 * Builds printable reports with the JClass page-layout library and saves table data as
 * tab-separated text. Four XML page templates (letter, legal, A4, A3) each define header, body and
 * footer frames. getDocument and getTemplate pick a template by comparing the requested rectangle
 * by reference against the static page sizes, and getPageDimensions swaps width and height for
 * landscape. The createDocument overloads chain getDocument, getTemplate, a JCFlow that receives
 * the title, an optional chart and an optional table, and then the footer; the TableModel overload
 * inlines these steps and prints the document itself. printTextArea and the printTableSimple
 * overloads create their own JCAWT11Printer, always load the A4 template resized to letter
 * dimensions, and print at once, while the saveAsciiToFile overloads write one line of column
 * names and then one line per row.
 */
package com.samsung.nms.ui.common.lib.save;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCAlternate;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPageTableFromJCTable;
import com.klg.jclass.page.JCPageTableFromJTable;
import com.klg.jclass.page.JCPageTemplate;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTableStyle;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.TextMacro;
import com.klg.jclass.page.awt.JCAWT11Printer;
import com.klg.jclass.table.JCTable;
import com.klg.jclass.table.data.JCVectorDataSource;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

/**
 * All members are static and nothing here is mutated after class load, so callers share the
 * template strings and page-size rectangles; callers must pass these same rectangle objects back
 * in for the identity checks to match.
 */
public class PrintLib {
	
	/**
	 * Page sizes in points (72 per inch), given as width then height from origin 0,0: letter is
	 * 612 x 792 points, which is 8.5 x 11 inches. getDocument, getTemplate and the TableModel
	 * createDocument compare by reference, so only these exact instances select a template; an
	 * equal rectangle built elsewhere does not.
	 */
	public final static Rectangle2D.Double letter = new Rectangle2D.Double(0,0,612, 792);
	public final static Rectangle2D.Double legal = new Rectangle2D.Double(0,0,612, 1008);
	/**
	 * No template string exists for executive or ledger, so getDocument returns null for them and
	 * getTemplate falls back to the A4 template name.
	 */
	public final static Rectangle2D.Double executive = new Rectangle2D.Double(0,0,522, 756);
	public final static Rectangle2D.Double ledger = new Rectangle2D.Double(0,0,792, 1224);
	/**
	 * A4 in points: 595.3 x 841.9 is about 8.27 x 11.69 inches, which matches the 21 x 29.7 cm
	 * page in templateA4.
	 */
	public final static Rectangle2D.Double a4 = new Rectangle2D.Double(0,0,595.3, 841.9);
	public final static Rectangle2D.Double a3 = new Rectangle2D.Double(0,0,841.9, 1190.6);
	
	/**
	 * Letter template in inches: a 6.5 x 9 body frame at (1,1) leaves 1-inch margins on an 8.5 x
	 * 11 page, with 0.75-inch header and footer bands above and below it. The FLOWFRAME, FLOWPAGE
	 * and FLOWSECTION entries name the body frame and this same page. The page name 8p5x11 is the
	 * key that getTemplate and createDocument pass to stringToTemplate.
	 */
	static String templateLETTER =
	    "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
	    "<JCPAGETEMPLATE TITLE=\"8p5x11\">\n" +
	    "    <PAGE NAME=\"8p5x11\" UNIT=\"inches\">" +
	    "        <LOCATION X=\"0\" Y=\"0\"/>" +
	    "        <SIZE WIDTH=\"8.5\"  HEIGHT=\"11\"/>" +
	    "        <FRAME NAME=\"header\" UNIT=\"inches\">" +
	    "            <LOCATION X=\"1\" Y=\"0.25\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"0.75\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"body\" UNIT=\"inches\" COLOR=\"white\">" +
	    "            <LOCATION X=\"1\" Y=\"1\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"9\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"footer\" UNIT=\"inches\">" +
	    "            <LOCATION X=\"1\" Y=\"10.25\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"0.75\"/>" +
	    "        </FRAME>" +
	    "        <FLOWFRAME NAME=\"body\"/>" +
	    "        <FLOWPAGE NAME=\"8p5x11\"/>" +
	    "        <FLOWSECTION NAME=\"8p5x11\"/>" +
	    "    </PAGE>" +
	    "</JCPAGETEMPLATE>\n";

	/**
	 * Legal variant: the frames match the letter template except for a 14-inch page and a 12-inch
	 * body, and getTemplate looks it up by the name LEGAL.
	 */
	static String templateLEGAL =
	    "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
	    "<JCPAGETEMPLATE TITLE=\"LEGAL\">\n" +
	    "    <PAGE NAME=\"LEGAL\" UNIT=\"inches\">" +
	    "        <LOCATION X=\"0\" Y=\"0\"/>" +
	    "        <SIZE WIDTH=\"8.5\"  HEIGHT=\"14\"/>" +
	    "        <FRAME NAME=\"header\" UNIT=\"inches\">" +
	    "            <LOCATION X=\"1\" Y=\"0.25\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"0.75\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"body\" UNIT=\"inches\" COLOR=\"white\">" +
	    "            <LOCATION X=\"1\" Y=\"1\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"12\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"footer\" UNIT=\"inches\">" +
	    "            <LOCATION X=\"1\" Y=\"10.25\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"0.75\"/>" +
	    "        </FRAME>" +
	    "        <FLOWFRAME NAME=\"body\"/>" +
	    "        <FLOWPAGE NAME=\"LEGAL\"/>" +
	    "        <FLOWSECTION NAME=\"LEGAL\"/>" +
	    "    </PAGE>" +
	    "</JCPAGETEMPLATE>\n";

	/**
	 * A4 template in centimetres, except for the header frame, which is given in inches. The body
	 * is 16 x 22.2 cm, placed 2.5 cm from the top and left edges, and the footer starts 26 cm
	 * down.
	 */
	static String templateA4 =
	    "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
	    "<JCPAGETEMPLATE TITLE=\"A4\">\n" +
	    "    <PAGE NAME=\"A4\" UNIT=\"cm\">" +
	    "        <LOCATION X=\"0\" Y=\"0\"/>" +
	    "        <SIZE WIDTH=\"21\"  HEIGHT=\"29.7\"/>" +
	    "        <FRAME NAME=\"header\" UNIT=\"inches\">" +
	    "            <LOCATION X=\"1\" Y=\"0.25\"/>" +
	    "            <SIZE WIDTH=\"6.5\"  HEIGHT=\"0.75\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"body\" UNIT=\"cm\" COLOR=\"white\">" +
	    "            <LOCATION X=\"2.5\" Y=\"2.5\"/>" +
	    "            <SIZE WIDTH=\"16\"  HEIGHT=\"22.2\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"footer\" UNIT=\"cm\">" +
	    "            <LOCATION X=\"2.5\" Y=\"26\"/>" +
	    "            <SIZE WIDTH=\"16.5\"  HEIGHT=\"1.9\"/>" +
	    "        </FRAME>" +
	    "        <FLOWFRAME NAME=\"body\"/>" +
	    "        <FLOWPAGE NAME=\"A4\"/>" +
	    "        <FLOWSECTION NAME=\"A4\"/>" +
	    "    </PAGE>" +
	    "</JCPAGETEMPLATE>\n";
	
	/**
	 * A3 template, entirely in centimetres: a 29.7 x 42 cm page with 22 cm wide frames set 2.54 cm
	 * (one inch) from the left, and header, body and footer stacked at 0.63, 2.54 and 39.4 cm from
	 * the top.
	 */
	static String templateA3 =
	    "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
	    "<JCPAGETEMPLATE TITLE=\"A3\">\n" +
	    "    <PAGE NAME=\"A3\" UNIT=\"cm\">" +
	    "        <LOCATION X=\"0\" Y=\"0\"/>" +
	    "        <SIZE WIDTH=\"29.7\"  HEIGHT=\"42\"/>" +
	    "        <FRAME NAME=\"header\" UNIT=\"cm\">" +
	    "            <LOCATION X=\"2.54\" Y=\"0.63\"/>" +
	    "            <SIZE WIDTH=\"22\"  HEIGHT=\"1.95\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"body\" UNIT=\"cm\" COLOR=\"white\">" +
	    "            <LOCATION X=\"2.54\" Y=\"2.54\"/>" +
	    "            <SIZE WIDTH=\"22\"  HEIGHT=\"36.2\"/>" +
	    "        </FRAME>" +
	    "        <FRAME NAME=\"footer\" UNIT=\"cm\">" +
	    "            <LOCATION X=\"2.54\" Y=\"39.4\"/>" +
	    "            <SIZE WIDTH=\"22\"  HEIGHT=\"1.9\"/>" +
	    "        </FRAME>" +
	    "        <FLOWFRAME NAME=\"body\"/>" +
	    "        <FLOWPAGE NAME=\"A3\"/>" +
	    "        <FLOWSECTION NAME=\"A3\"/>" +
	    "    </PAGE>" +
	    "</JCPAGETEMPLATE>\n";
	    
	    
	/**
	 * Creates a document bound to the given printer from the template that matches P_PageSize.
	 * Only letter, legal, a4 and a3, compared by identity, produce a document; any other
	 * rectangle, including executive and ledger, leaves the result null. A failure while parsing
	 * the template or building the document is written to standard error and also yields null, so
	 * a caller needs a non-null result before it builds frames or flows on it.
	 */
	public static JCDocument getDocument(JCPrinter P_Printer, Rectangle2D P_PageSize) {

		JCDocument document = null;
		JCPage template = null;

		try {
			// This is an identity comparison: the argument must be the static field itself, not
			// just a rectangle of the same size.
			if (P_PageSize == PrintLib.letter) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateLETTER)));
			} else if (P_PageSize == PrintLib.legal) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateLEGAL)));
			} else if (P_PageSize == PrintLib.a4) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateA4)));
			} else if (P_PageSize == PrintLib.a3) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateA3)));
			}
		} catch (Exception e) {
		    System.err.println("Error loading template = " + e);
		}  
	    
	    return document;
	}
	
	/**
	 * Looks up the page template by the name declared in the matching XML and resizes it to the
	 * portrait or landscape dimensions in points. Unknown sizes fall back to the name A4, which
	 * resolves only in a document loaded from templateA4. A failed lookup inside the try block
	 * only prints a message, and setSize then runs on whatever the lookup returned.
	 */
	public static JCPage getTemplate(JCDocument P_Document, 
			Rectangle2D P_PageSize, boolean P_LandScape) {

		JCPage template = null;

		try {
			if (P_PageSize == PrintLib.letter) {
			    template = P_Document.stringToTemplate("8p5x11");
			} else if (P_PageSize == PrintLib.legal) {
			    template = P_Document.stringToTemplate("LEGAL");
			} else if (P_PageSize == PrintLib.a4) {
			    template = P_Document.stringToTemplate("A4");
			} else if (P_PageSize == PrintLib.a3) {
			    template = P_Document.stringToTemplate("A3");
			} else {
			    template = P_Document.stringToTemplate("A4");				
			}
		} catch (Exception e) {
		    System.out.println("Error loading template..");
		}  

		// Example: letter with P_LandScape true yields 792 x 612 points (11 x 8.5 inches), and the
		// page is resized to that.
		JCUnit.Dimension pageDimension = 
			PrintLib.getPageDimensions(P_LandScape, P_PageSize);
		
	    template.setSize(pageDimension);

	    
	    // Debug output of the page size after resizing.
	    System.out.println("width=" + template.getPageSize().getWidth() + 
	    		", height=" + template.getPageSize().getHeight());    
	    
	    return template;
	}

	/**
	 * Writes the report heading into the flow. Element 0 of P_vVector becomes an 18-point bold
	 * title, each remaining element goes on its own line at 12 points, and a 'Printed :' line with
	 * the current time follows. The vector needs at least one element because get(0) is read
	 * unconditionally, and each element's toString supplies the text.
	 */
	public static void printTitle(JCFlow P_Flow, Vector P_vVector) {
		
		// The style is cloned from NORMAL before it is changed, so the NORMAL preset itself stays
		// unchanged. It is made immutable once it is configured.
		JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(18);
	    style.setFontStyle(Font.BOLD);
	    style.makeImmutable();
		P_Flow.setCurrentTextStyle( style );
		// Two newLine calls leave a blank line between the title and the subtitle lines.
		P_Flow.print(P_vVector.get(0).toString());
	    
		P_Flow.newLine();
		P_Flow.newLine();

		// Cloning the immutable title style gives an editable copy. The copy keeps the bold font
		// style while the size changes to 12 points and the alignment to 2, so the subtitle lines
		// also print bold.
		style = (JCTextStyle)style.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    P_Flow.setCurrentTextStyle( style );
	    
		// The loop starts at 1 because element 0 was already printed as the title; a one-element
		// vector prints no subtitle lines.
		for (int i = 1; i < P_vVector.size(); i++) {
	    	P_Flow.print(P_vVector.get(i).toString());
			P_Flow.newLine();	    	
	    }
		P_Flow.newLine();	    

	    Calendar    now = Calendar.getInstance();
	    new StringBuffer().
	        append(Integer.toString(now.get(Calendar.YEAR))).
	        append("-").
	        append(Integer.toString(now.get(Calendar.MONTH) + 1 )) .
	        append("-").
	        append(Integer.toString(now.get(Calendar.DAY_OF_MONTH))).
	        append(" " ).
	        append(Integer.toString(now.get(Calendar.HOUR_OF_DAY))).
	        append(":" ).
	        append(Integer.toString(now.get(Calendar.MINUTE))).
	        append(":" ).
	        append(Integer.toString(now.get(Calendar.SECOND))).
	        toString();        
	    
	    // A fresh clone of NORMAL drops the bold weight for the timestamp line; this style is left
	    // mutable.
	    style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    P_Flow.setCurrentTextStyle( style );
	    // The timestamp text comes from Date.toString on now.getTime(), in the JVM's default
	    // format and time zone.
	    P_Flow.print("Printed :" + now.getTime());
	    P_Flow.newLine();	    
	    P_Flow.newLine();	    
	}
	
	/**
	 * Embeds the chart component in the flow. Its width is the page width less 2 inches, and its
	 * height is a third of the page height, or half of it in landscape. Example: letter portrait
	 * is 8.5 x 11 inches, giving 6.5 x 3.67 inches; letter landscape is 11 x 8.5 inches, giving 9
	 * x 4.25 inches. Two newLine calls then separate the chart from the table that may follow.
	 */
	public static void printChart(JCDocument P_Document, JCFlow P_Flow, 
			Rectangle2D P_PageSize, boolean P_LandScape, JCChart P_Chart) {
		
		JCUnit.Dimension pageDimension = 
			PrintLib.getPageDimensions(P_LandScape, P_PageSize);
		P_Flow.embedComponent(
				P_Chart, 
				new JCUnit.Dimension(JCUnit.INCHES, 
						pageDimension.getWidth().getAs(JCUnit.INCHES) -2,
						P_LandScape ? 
							(pageDimension.getHeight().getAs(JCUnit.INCHES)/2) :
							(pageDimension.getHeight().getAs(JCUnit.INCHES)/3)
							));
	    
		// Debug output, in points.
		System.out.println("width=(" + 
				(pageDimension.getWidth().getAs(JCUnit.POINTS) - 6) + 
	    		"), height=(" + (pageDimension.getHeight().getAs(JCUnit.POINTS)/3) + ")");    
		
	    P_Flow.newLine();
	    P_Flow.newLine();	    		
	}
	
	/**
	 * Builds a page table from a vector data source and appends it to the flow. The column labels
	 * form the header row, every cell is then filled, and each value is rendered through toString
	 * at 12 points with alignment 2. Every label and data item must be non-null, because toString
	 * is called on each one.
	 */
	public static void printTable(JCDocument P_Document, JCFlow P_Flow, 
			JCVectorDataSource P_DataSource) {

		JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    
	    P_Flow.setCurrentTextStyle(style);
	    
	   	// set up the table style object
    	JCTableStyle tableStyle = (JCTableStyle)JCTableStyle.STYLE_6.clone();
    	// STYLE_6 is cloned so the shared preset stays unchanged; the clone gets an orange header
    	// background and light gray and white alternating shading.
    	tableStyle.getHeaderStyle().setBackground(Color.orange);
    	tableStyle.setAlternate( new JCAlternate(Color.lightGray, Color.white, true) );
    	tableStyle.getTextStyle().setAlignment(2);
    	    	
	   	// The table is sized by the data source's column count and is given a one-inch measure
	   	// argument.
	   	JCPageTable table = new JCPageTable(P_Document, P_DataSource.getNumColumns(), 
	   			new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);

	   	// Create headers
	   	JCPageTable tableheader = table.createHeaders();
	   	
	   	// Get dimensions of table
	   	int numColumns = P_DataSource.getNumColumns();
	   	int numRows = P_DataSource.getNumRows();
	   	
	   	// Any exception while printing headers stops the remaining labels, but the table is not
	   	// abandoned: the data cells below are still printed. With zero columns, neither this loop
	   	// nor the cell loop runs.
	   	try
	   	{
	      	for (int i=0; i<numColumns; i++)
	      	{
	         	// get appropriate headers frame
	         	JCFrame header_frame = tableheader.getCellFrame(0,i);
	         	
	         	// Debug output of each column label before it is printed into its header cell.
	         	System.out.println(
	         			"TableRowLabe=" + 
	         			P_DataSource.getTableColumnLabel(i).toString());
	         	
	         	// print data
	         	header_frame.print(
	         			style, P_DataSource.getTableColumnLabel(i).toString());
	      	}   	
	   	} catch (Exception ex) {
	   		// can't print any more - we have to quit
	   	}	   	

		// Fills the cells column by column, with rows inside each column; with zero rows only the
		// header row appears. A null data item is not replaced here, so toString must succeed on
		// every cell.
		for (int col=0; col<numColumns; col++)
		{
	   		for (int row=0; row<numRows; row++)
	      	{
	      		table.printToCell(row, col, style,
	         		P_DataSource.getTableDataItem(row,col).toString());
	      	}
		}	
	    P_Flow.getCurrentTextStyle().setAlignment(2);	    
	    // Appends the filled table to the flow at its current position, after the title block and
	    // any chart.
	    P_Flow.print(table);		
	}
	
	/**
	 * Works like the data-source overload but takes column count, row count, names and values from
	 * a Swing TableModel. getColumnName and getValueAt must return non-null for every header and
	 * cell.
	 */
	public static void printTable(JCDocument P_Document, JCFlow P_Flow, 
			TableModel P_TableModel) {

		JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    
	    P_Flow.setCurrentTextStyle(style);
	    
	   	// set up the table style object
    	JCTableStyle tableStyle = (JCTableStyle)JCTableStyle.STYLE_6.clone();
    	tableStyle.getHeaderStyle().setBackground(Color.orange);
    	tableStyle.setAlternate( new JCAlternate(Color.lightGray, Color.white, true) );
    	tableStyle.getTextStyle().setAlignment(2);
    	    	
	   	JCPageTable table = new JCPageTable(P_Document, P_TableModel.getColumnCount(), 
	   			new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);

	   	// Create headers
	   	JCPageTable tableheader = table.createHeaders();
	   	
	   	// Get dimensions of table
	   	int numColumns = P_TableModel.getColumnCount();
	   	int numRows = P_TableModel.getRowCount();
	   	
	   	try
	   	{
	      	// Header labels come from getColumnName; the first exception ends the loop, and the
	      	// cells below are still filled.
	      	for (int i=0; i<numColumns; i++)
	      	{
	         	// get appropriate headers frame
	         	JCFrame header_frame = tableheader.getCellFrame(0,i);
	         	
	         	// print data
	         	header_frame.print(style, 
	         			P_TableModel.getColumnName(i).toString());
	      	}   	
	   	} catch (Exception ex) {
	   		// can't print any more - we have to quit
	   	}	   	

		// Cells are filled column-major from getValueAt, and each value is converted with
		// toString.
		for (int col=0; col<numColumns; col++)
		{
	   		for (int row=0; row<numRows; row++)
	      	{
	      		table.printToCell(row, col, style,
	      				P_TableModel.getValueAt(row,col).toString());
	      	}
		}	
	    P_Flow.getCurrentTextStyle().setAlignment(2);	    
	    P_Flow.print(table);		
	}
	
	/**
	 * Resizes and places the footer frame relative to the page, then prints the page-number macro
	 * into it using the style named 'default text'. The frame is the page width less 2 inches wide
	 * and 0.25 inches tall, and it sits 1 inch from the left and 0.75 inches above the bottom
	 * edge. For letter portrait this gives a 6.5 x 0.25 inch footer at (1, 10.25).
	 * EndOfFrameException and any other exception are logged to standard output instead of being
	 * thrown.
	 */
	public static void printFooter(JCFrame P_Frame, JCUnit.Dimension P_PageDimension) {
        // set footer size
		P_Frame.setSize(
    		new JCUnit.Dimension(JCUnit.INCHES, 
    				P_PageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
    							 0.25));
    	// set footer location
    	P_Frame.setLocation(
			new JCUnit.Point(JCUnit.INCHES, 1, 
					P_PageDimension.getHeight().getAs(JCUnit.INCHES) - 
						0.75));
    	
        JCTextStyle style = JCTextStyle.stringToStyle("default text");
        
         // print page number
        try {
            // Prints the page-number macro rather than fixed text.
            P_Frame.print(style, TextMacro.PAGE_NUMBER);
        } catch (EndOfFrameException eofe) {
        	System.out.println("Can't print page number!!");
        } catch (Exception ex) {
        	System.out.println(ex.getMessage());
        }
	}

	
	/**
	 * Assembles a full report without printing it: template lookup, a flow that receives the
	 * title, an optional chart and an optional data-source table, and then the footer. P_PageSize
	 * must be one of the four templated constants, because getDocument returns null otherwise, and
	 * P_vVector needs at least one element. The caller prints or previews the returned document.
	 */
	public static JCDocument createDocument(JCPrinter P_Printer, 
									Rectangle2D P_PageSize,
									boolean P_LandScape,
									JCChart P_Chart, 
									JCVectorDataSource P_DataSource,
									Vector P_vVector) {

	////////////////////////////////////////
	// Load template, create objects
	////////////////////////////////////////
	
	    // start with getting the document
	    JCDocument document = PrintLib.getDocument(P_Printer, P_PageSize);
	    
	    // Get appropriate template object
	    JCPage template = PrintLib.getTemplate(document, P_PageSize, P_LandScape);

	    // The template conveniently names all the frames we want to print out
	    JCFrame footer_frame = template.stringToFrame("footer");
	    	    
	////////////////////////////////////////
	// print stuff out
	////////////////////////////////////////

	    // create a flow object
	    JCFlow flow = new JCFlow(document);

	    // The title block goes into the flow first, so the chart and then the table follow it in
	    // that order.
	    PrintLib.printTitle(flow, P_vVector);
	    
		// The chart and the table are each optional; a null argument simply omits that section.
		if (P_Chart != null) {
			PrintLib.printChart(document,flow, P_PageSize, P_LandScape, P_Chart);
		}
		
		JCPageTable table = null;
		
		if (P_DataSource != null) {
			PrintLib.printTable(document, flow, P_DataSource);
		}

		// The footer is sized from the same page dimensions as the template, so its position
		// follows the landscape choice. For letter landscape the footer sits 1 inch from the left
		// and 7.75 inches down (8.5 minus 0.75).
		PrintLib.printFooter(footer_frame, 
				PrintLib.getPageDimensions(P_LandScape, P_PageSize));
	    
		return document;		
	}
	
	/**
	 * Turns a page rectangle into a JCUnit.Dimension in points, swapping width and height for
	 * landscape: a4 gives 595.3 x 841.9 in portrait and 841.9 x 595.3 in landscape. Only the
	 * rectangle's width and height are read, so any Rectangle2D works here, unlike the identity
	 * checks elsewhere.
	 */
	public static JCUnit.Dimension getPageDimensions(boolean P_LandScape, 
			Rectangle2D P_Rect) {
		
		JCUnit.Dimension pageDimension = new JCUnit.Dimension();
		
		if (P_LandScape) {
			pageDimension = new JCUnit.Dimension(JCUnit.POINTS, 
					P_Rect.getHeight(), P_Rect.getWidth());			
		} else {
			pageDimension = new JCUnit.Dimension(JCUnit.POINTS, 
					P_Rect.getWidth(), P_Rect.getHeight());			
		}
		
		return pageDimension;
	}
	
	/**
	 * Prints the lines of a text area as a report. It opens a JCAWT11Printer and loads the A4
	 * template, but resizes the page to letter portrait dimensions. It then sets the body and
	 * footer frames, prints a heading, a timestamp, each line of text and the page-number footer,
	 * and sends the document to the printer. A cancelled print job returns before anything is
	 * built.
	 */
	public static void printTextArea(JTextArea P_TextArea) {

		// start with getting the printer and the document
	    JCPrinter printer = null;
	    JCDocument document;
	    try {
	        // If the constructor throws PrintJobCancelledException, the method returns without
	        // printing anything.
	        printer = new JCAWT11Printer();
	        document = null;
	    }
	    catch (JCAWT11Printer.PrintJobCancelledException pjce) {
	        // Cancelled, so just return.
	        return;
	    }
	    
	    // Load template, create objects
	    try {
	        // A template loading failure is only logged to standard error, which leaves document
	        // null for the steps below.
	        document = new JCDocument(printer, 
	          JCPageTemplate.loadTemplates(new StringReader(
	        		  PrintLib.templateA4)));
	    }
	    catch (Exception e) {
	        System.err.println("Error loading template = " + e);
	    }  

	    boolean landscape = false ;
	    
	    // Looks up the page by the name A4, as declared in templateA4, and then sets it to 612 x
	    // 792 points, which is letter portrait since landscape is fixed at false here.
	    JCPage template = document.stringToTemplate("A4");
	    JCUnit.Dimension pageDimension = 
	    	PrintLib.getPageDimensions(landscape, PrintLib.letter);
	    
	    template.setSize(pageDimension);
	    
	    // The body frame becomes the page size less 2 inches in each direction, so 8.5 x 11 inches
	    // gives 6.5 x 9 inches; setSize leaves its template location unchanged.
	    JCFrame frameTemplate = template.stringToFrame("body");

	    // Set body frame size
	    frameTemplate.setSize(
	    		new JCUnit.Dimension(JCUnit.INCHES, 
	    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
	    				pageDimension.getHeight().getAs(JCUnit.INCHES) -2 ));

	    // The footer gets the same sizing and placement as in printFooter: 6.5 x 0.25 inches at 1
	    // inch from the left and 10.25 inches down on this letter-sized page.
	    JCFrame footer_frame = template.stringToFrame( "footer" );

        // set footer size
	    footer_frame.setSize(
    		new JCUnit.Dimension(JCUnit.INCHES, 
    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
    							 0.25));
    	// set footer location
    	footer_frame.setLocation(
			new JCUnit.Point(JCUnit.INCHES, 1, 
					pageDimension.getHeight().getAs(JCUnit.INCHES) - 
						0.75));
	    
	    JCFrame header_frame = template.stringToFrame( "header" );

	    // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);
	    
///////////////////////////
// set header title
//////////////////////////
	    JCTextStyle	style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    // The heading uses this named font family at 14-point bold, and its fixed text is printed
	    // into the body flow.
	    style.setFontFamily("굴림체");
	    style.setPointSize(14);
	    style.setFontStyle(Font.BOLD);
	    style.makeImmutable();
	    flow.setCurrentTextStyle(style);
	    flow.print("POD OUTPUT IN CLI WINDOW");
	    flow.newLine();
	    flow.newLine();

	    
//////////////////////////
// set date/time
/////////////////////////

		style = (JCTextStyle)style.clone();
	    // The clone of the immutable heading style keeps bold and the named family, with the size
	    // changed to 12 points and alignment set to 2.
	    style.setFontFamily("굴림체");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    flow.setCurrentTextStyle( style );
	    Calendar    now = Calendar.getInstance();
	    new StringBuffer().
	        append(Integer.toString(now.get(Calendar.YEAR))).
	        append("-").
	        append(Integer.toString(now.get(Calendar.MONTH) + 1 )) .
	        append("-").
	        append(Integer.toString(now.get(Calendar.DAY_OF_MONTH))).
	        append(" " ).
	        append(Integer.toString(now.get(Calendar.HOUR_OF_DAY))).
	        append(":" ).
	        append(Integer.toString(now.get(Calendar.MINUTE))).
	        append(":" ).
	        append(Integer.toString(now.get(Calendar.SECOND))).
	        toString();
	    
	    style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    // A fresh clone of NORMAL with a different named family and no bold is used for the
	    // timestamp line.
	    style.setFontFamily("굴림");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    flow.setCurrentTextStyle(style);
	    // The timestamp comes from Date.toString of the current time, in the JVM's default format
	    // and time zone.
	    flow.print("Printed:" + now.getTime());
	    flow.newLine();
	    flow.newLine();

	    // read text area data and print one by one to print
	    StringReader sreader = new StringReader(P_TextArea.getText());
	    // BufferedReader splits the text on line terminators and strips them, so each line is
	    // printed followed by an explicit newLine. An IOException ends the loop just as end of
	    // input does, and an empty text area prints no lines.
	    BufferedReader bufreader = new BufferedReader(sreader);
	    String str=null;
	    int size = 0;
	    while (true) {
	    	try {
	    		if ((str = bufreader.readLine()) == null) {
	    			break;
	    		}
	    	} catch (IOException e) {
	    		break;
	    	}
	    	flow.print(str);
	    	flow.newLine();
	    }

	    try {
	    	// Both readers wrap an in-memory string, and the IOException that close declares is
	    	// ignored.
	    	sreader.close();
	    	bufreader.close();
	    } catch (IOException e) {
	    	// do nothing..
	    }
	    

	    // The footer frame is fetched again by name before the page-number macro is printed with
	    // the 'default text' style; an EndOfFrameException there is swallowed.
	    footer_frame = template.stringToFrame( "footer" );

	    style = JCTextStyle.stringToStyle("default text");
		try {
			footer_frame.print(style, TextMacro.PAGE_NUMBER);
		} catch (EndOfFrameException e) {
		}
		
		
	    
	    // Sends the assembled document to the printer created at the start of the method.
	    document.print();
	}
	
	/**
	 * Variant of createDocument that converts a JClass JCTable with JCPageTableFromJCTable instead
	 * of copying cells one by one. Like the data-source overload, it returns the document
	 * unprinted and needs a templated page size and a non-empty P_vVector.
	 */
	public static JCDocument createDocument(JCPrinter P_Printer, 
			Rectangle2D P_PageSize,
			boolean P_LandScape,
			JCChart P_Chart, 
			JCTable P_Table,
			Vector P_vVector) {

		JCDocument document;
		
		// start with getting the document
	    document = PrintLib.getDocument(P_Printer, P_PageSize);
	    
	    // Load template, create objects
	    JCPage template = PrintLib.getTemplate(document, P_PageSize, P_LandScape);

	    JCFrame footer_frame = template.stringToFrame( "footer" );

        // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);

	    PrintLib.printTitle(flow, P_vVector);
	    
		if (P_Chart != null) {
			PrintLib.printChart(document,flow, P_PageSize, P_LandScape, P_Chart);
		}
		
	    JCPageTable table = null;
	    if (P_Table != null)
	    {
	        // set up the style object to use for the table
	    	JCTableStyle tableStyle = 
	            (JCTableStyle)JCTableStyle.STYLE_6.clone();
	    	tableStyle.getHeaderStyle().setBackground(Color.orange);
	    	tableStyle.setAlternate(new JCAlternate(Color.lightGray, Color.white, true) );	    
	    	tableStyle.getTextStyle().setAlignment(2);
	        	
	        // create table object from JCTable source
	    	table = JCPageTableFromJCTable.createTable( document, P_Table, true );
			// The converted table is appended to the flow after the title block and any chart.
			flow.print( table );
	    }
		
	    PrintLib.printFooter(footer_frame, 
	    		PrintLib.getPageDimensions(P_LandScape, P_PageSize));

		return document;		
	}

	/**
	 * Follows the same steps as the JCTable overload, but converts a Swing JTable with
	 * JCPageTableFromJTable; a null P_Table leaves the table out.
	 */
	public static JCDocument createDocument(JCPrinter P_Printer, 
			Rectangle2D P_PageSize,
			boolean P_LandScape,
			JCChart P_Chart, 
			JTable P_Table,
			Vector P_vVector) {

		JCDocument document;
		
		// start with getting the document
	    document = PrintLib.getDocument(P_Printer, P_PageSize);
	    
	    // Load template, create objects
	    JCPage template = PrintLib.getTemplate(document, P_PageSize, P_LandScape);

	    JCFrame footer_frame = template.stringToFrame("footer");

        // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);

	    PrintLib.printTitle(flow, P_vVector);
	    
		if (P_Chart != null) {
			PrintLib.printChart(document,flow, P_PageSize, P_LandScape, P_Chart);
		}
		
	    JCPageTable table = null;
	    if (P_Table != null)
	    {
	        // set up the style object to use for the table
	    	JCTableStyle tableStyle = 
	            (JCTableStyle)JCTableStyle.STYLE_6.clone();
	    	tableStyle.getHeaderStyle().setBackground(Color.orange);
	    	tableStyle.setAlternate(new JCAlternate(Color.lightGray, Color.white, true) );	    
	    	tableStyle.getTextStyle().setAlignment(2);
	        	
	        // create table object from JTable source
	    	table = JCPageTableFromJTable.createTable(document, P_Table, true);
			// Appends the converted JTable to the flow after the title block and any chart.
			flow.print(table);
	    }
		
	    PrintLib.printFooter(footer_frame, 
	    		PrintLib.getPageDimensions(P_LandScape, P_PageSize));

		return document;		
	}
	
	/**
	 * Writes the data source as tab-separated text: one line of column labels, then one line per
	 * row, with tabs only between columns and a '\n' line ending. Example: labels A and B with one
	 * row of 1 and 2 produce 'A\tB\n1\t2\n'. An existing file is overwritten and text is encoded
	 * in the platform default charset. IOException from creating or closing the file propagates,
	 * while write errors stay in PrintWriter's error flag rather than being thrown. A null label
	 * or item throws NullPointerException from toString.
	 */
	public static void saveAsciiToFile(JCVectorDataSource P_DataSource, File P_File) throws IOException {
		FileWriter	fw 	= new FileWriter(P_File);
		PrintWriter pw 	= new PrintWriter(fw);
		
		int numColumns = P_DataSource.getNumColumns();
		int numRows = P_DataSource.getNumRows();
		
		for (int col = 0; col < numColumns; col++) {
			pw.write(P_DataSource.getTableColumnLabel(col).toString());
			// Leaving out the tab after the last column keeps each line free of a trailing
			// separator.
			if (col != numColumns - 1) {
				pw.write("\t");
			}
		}
		pw.write("\n");
		
		// With zero rows only the label line is written; with zero columns each line is just '\n'.
		for (int row = 0; row < numRows; row++) {
			for (int col = 0; col < numColumns; col++) {
				pw.write(P_DataSource.getTableDataItem(row, col).toString());
				if (col != (numColumns - 1)) {
					pw.write("\t");
				}
			}
			pw.write("\n");
		}
		
		fw.close();
		pw.close();
	}
	
	/**
	 * Writes the same tab-separated layout as the data-source overload, with names from
	 * getColumnName and values from getValueAt; each of these must be non-null.
	 */
	public static void saveAsciiToFile(TableModel P_TableModel, File P_File) throws IOException {
		FileWriter	fw 	= new FileWriter(P_File);
		PrintWriter pw 	= new PrintWriter(fw);
		
		int numColumns = P_TableModel.getColumnCount();
		int numRows = P_TableModel.getRowCount();
		
		for (int col = 0; col < numColumns; col++) {
			pw.write(P_TableModel.getColumnName(col).toString());
			if (col != numColumns - 1) {
				pw.write("\t");
			}
		}
		pw.write("\n");
		
		for (int row = 0; row < numRows; row++) {
			for (int col = 0; col < numColumns; col++) {
				pw.write(P_TableModel.getValueAt(row, col).toString());
				if (col != (numColumns - 1)) {
					pw.write("\t");
				}
			}
			pw.write("\n");
		}
		
		fw.close();
		pw.close();
	}

	/**
	 * Self-contained TableModel report. Unlike the other createDocument overloads, it inlines
	 * template loading, frame sizing, the title block, the chart, the table and the page-number
	 * footer, and it calls document.print() before returning. The body frame becomes the page size
	 * less 2 inches, and the footer is sized and placed as in printFooter. The chart follows the
	 * same width and height rule as printChart. Unknown page sizes leave both document and
	 * template null.
	 */
	public static JCDocument createDocument(JCPrinter P_Printer, 
			Rectangle2D P_PageSize,
			boolean P_LandScape,
			JCChart P_Chart, 
			TableModel P_TableModel,
			Vector P_vVector) {

		JCDocument document = null;
		JCPage template = null;
		
		try {
			// Each branch loads the template and looks up its page by the matching name, so
			// document and template always come from the same XML.
			if (P_PageSize == PrintLib.letter) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateLETTER)));
			    template = document.stringToTemplate("8p5x11");
			} else if (P_PageSize == PrintLib.legal) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateLEGAL)));
			    template = document.stringToTemplate("LEGAL");
			} else if (P_PageSize == PrintLib.a4) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateA4)));
			    template = document.stringToTemplate("A4");
			} else if (P_PageSize == PrintLib.a3) {
			    document = new JCDocument(P_Printer, 
			    		JCPageTemplate.loadTemplates(new StringReader(templateA3)));
			    template = document.stringToTemplate("A3");
			}
		} catch (Exception e) {
		    System.err.println("Error loading template = " + e);
		}  
	    
		// Debug output of the orientation flag.
		System.out.println("P_LandScape = " + P_LandScape);

		// pageDimension is reused below for the body frame, footer and chart sizes, so all of them
		// follow the landscape choice.
		JCUnit.Dimension pageDimension = 
				PrintLib.getPageDimensions(P_LandScape, P_PageSize);
			
		    template.setSize(pageDimension);

		    
		    System.out.println("width=" + template.getPageSize().getWidth() + 
		    		", height=" + template.getPageSize().getHeight());    

	    // Example: a4 in landscape is 841.9 x 595.3 points, or 11.69 x 8.27 inches, which gives a
	    // body frame of 9.69 x 6.27 inches.
	    JCFrame frameTemplate = template.stringToFrame("body");

	    // Set body frame size
	    frameTemplate.setSize(
	    		new JCUnit.Dimension(JCUnit.INCHES, 
	    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
	    				pageDimension.getHeight().getAs(JCUnit.INCHES) -2 ));

	    JCFrame footer_frame = template.stringToFrame( "footer" );

        // set footer size
	    footer_frame.setSize(
    		new JCUnit.Dimension(JCUnit.INCHES, 
    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
    							 0.25));
    	// set footer location
    	footer_frame.setLocation(
			new JCUnit.Point(JCUnit.INCHES, 1, 
					pageDimension.getHeight().getAs(JCUnit.INCHES) - 
						0.75));

    	// The title style is built before the flow exists and is applied as soon as the flow is
    	// created.
    	JCTextStyle	style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(18);
	    style.setFontStyle(Font.BOLD);
	    style.makeImmutable();

        // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);

	    flow.setCurrentTextStyle(style);
		// Element 0 of P_vVector is the title, so the vector must not be empty.
		flow.print(P_vVector.get(0).toString());

	    flow.newLine();
	    flow.newLine();
		
//////////////////////////////////
//set header text
/////////////////////////////////
		style = (JCTextStyle)style.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    flow.setCurrentTextStyle( style );

		// print text
	    
		for (int i = 1; i < P_vVector.size(); i++) {
			flow.print(P_vVector.get(i).toString());
	    		flow.newLine();	    	
	    }

		//
		// set date/time
		//
	    Calendar    now = Calendar.getInstance();
        new StringBuffer().
        	append(Integer.toString(now.get(Calendar.YEAR))).
 			append("-").
 			append(Integer.toString(now.get(Calendar.MONTH) + 1 )) .
 			append("-").
 			append(Integer.toString(now.get(Calendar.DAY_OF_MONTH))).
 			append(" " ).
 			append(Integer.toString(now.get(Calendar.HOUR_OF_DAY))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.MINUTE))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.SECOND))).
 			toString();        
        
	    style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    flow.setCurrentTextStyle( style );
	    // The timestamp comes from Date.toString of the current time.
	    flow.print("Printed :" + now.getTime());
	    flow.newLine();	    
	    flow.newLine();	    
    		
		
////////////////////////////////////
// print chart
////////////////////////////////////
    	
		if (P_Chart != null) {
			// Chart size example: a3 portrait is 841.9 x 1190.6 points, or 11.69 x 16.54 inches,
			// so the chart is 9.69 inches wide and 5.51 inches tall (one third of the height).
			flow.embedComponent(
					P_Chart, 
					new JCUnit.Dimension(JCUnit.INCHES, 
							pageDimension.getWidth().getAs(JCUnit.INCHES) -2,
							P_LandScape ? 
								(pageDimension.getHeight().getAs(JCUnit.INCHES)/2) :
								(pageDimension.getHeight().getAs(JCUnit.INCHES)/3)
				));

			flow.newLine();
			flow.newLine();	    
				
		}

////////////////////////////////////
// print table
///////////////////////////////////
		
		JCPageTable table = null;
		
		// Header and cell text use style, which at this point is the 12-point, non-bold timestamp
		// style rather than the subtitle style.
		if (P_TableModel != null) {
			
	        JCTableStyle tableStyle = 
	            (JCTableStyle)JCTableStyle.STYLE_6.clone();
	        tableStyle.getHeaderStyle().setBackground(Color.orange);
	        tableStyle.setAlternate(new JCAlternate(Color.lightGray, Color.white, true) );
	        tableStyle.getTextStyle().setAlignment(2);

		   	// The page table is sized by the model's column count with a one-inch measure
		   	// argument.
		   	table = new JCPageTable(document, P_TableModel.getColumnCount(), 
		   			new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);

		   	// Create headers
		   	JCPageTable tableheader = table.createHeaders();
		   	
		   	// Get dimensions of table
		   	int numColumns = P_TableModel.getColumnCount();
		   	int numRows = P_TableModel.getRowCount();
		   	
		   	try
		   	{
		      	// The first exception while writing headers stops the remaining labels; the cell
		      	// loop below still runs.
		      	for (int i=0; i<numColumns; i++)
		      	{
		         	// get appropriate headers frame
		         	JCFrame header_frame = tableheader.getCellFrame(0,i);
		         	
		         	// print data
		         	header_frame.print(style, 
		         			P_TableModel.getColumnName(i).toString());

		      	}   	
		   	} catch (Exception ex) {
		   		// can't print any more - we have to quit
		   	}	   	

			// Cells are filled column-major, and every value must be non-null because toString is
			// called on it.
			for (int col=0; col<numColumns; col++)
			{
		   		for (int row=0; row<numRows; row++)
		      	{
		      		table.printToCell(row, col, style,
		      				P_TableModel.getValueAt(row,col).toString());
		      	}
			}	
		    flow.getCurrentTextStyle().setAlignment(2);	    
		    flow.print(table);		
		}
		
///////////////////////////////////////		
// print page number
///////////////////////////////////////
		footer_frame = template.stringToFrame( "footer" );

	    // The page-number macro goes into the footer frame with the 'default text' style; an
	    // EndOfFrameException is ignored.
	    style = JCTextStyle.stringToStyle("default text");
		try {
			footer_frame.print(style, TextMacro.PAGE_NUMBER);
		} catch (EndOfFrameException e) {
		}
	    
		// Prints the document here, so the returned document has already been sent to the printer.
		document.print();
		
	    
	    return document;
	}
	
	/**
	 * Prints a data-source table immediately on a printer created here. It always loads the A4
	 * template, sets letter dimensions rotated for landscape, sizes the body and footer frames,
	 * and then prints the title block, the table and a page-number footer. A cancelled print job
	 * returns before anything is built, and P_vVector needs at least one element.
	 */
	public static void printTableSimple(
			boolean P_LandScape, 
			JCVectorDataSource P_DataSource,
			Vector P_vVector) {

		// start with getting the printer and the document
	    JCPrinter printer;
	    JCDocument document;
	    try {
	        printer = new JCAWT11Printer();
	        document = null;
	    }
	    catch (JCAWT11Printer.PrintJobCancelledException pjce) {
	        // Cancelled, so just return.
	        return;
	    }
	    
	    // Load template, create objects
	    try {
	        // A template loading failure is only logged to standard error, which leaves document
	        // null.
	        document = new JCDocument(printer, 
	          JCPageTemplate.loadTemplates(new StringReader(
	        		  PrintLib.templateA4)));
	    }
	    catch (Exception e) {
	        System.err.println("Error loading template = " + e);
	    }  

	    JCPage template = document.stringToTemplate("A4");
	    // Letter dimensions in points, swapped for landscape: landscape sets the page to 792 x 612
	    // points and, below, the body to 9 x 6.5 inches.
	    JCUnit.Dimension pageDimension = 
	    	PrintLib.getPageDimensions(P_LandScape, PrintLib.letter);
	    
	    template.setSize(pageDimension);
	    
	    JCFrame frameTemplate = template.stringToFrame("body");

	    // Set body frame size
	    frameTemplate.setSize(
	    		new JCUnit.Dimension(JCUnit.INCHES, 
	    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
	    				pageDimension.getHeight().getAs(JCUnit.INCHES) -2 ));

	    // The footer gets the same 0.25-inch height and placement as in printFooter, 0.75 inches
	    // above the bottom edge.
	    JCFrame footer_frame = template.stringToFrame( "footer" );

        // set footer size
	    footer_frame.setSize(
    		new JCUnit.Dimension(JCUnit.INCHES, 
    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
    							 0.25));
    	// set footer location
    	footer_frame.setLocation(
			new JCUnit.Point(JCUnit.INCHES, 1, 
					pageDimension.getHeight().getAs(JCUnit.INCHES) - 
						0.75));
	    
        // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);
	    
	    // print title
	    JCTextStyle	style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(18);
	    style.setFontStyle(Font.BOLD);
	    style.makeImmutable();
	    flow.setCurrentTextStyle(style);
	    // print text
		flow.print(P_vVector.get(0).toString());
	    flow.newLine();
	    flow.newLine();
	    // set header text
		style = (JCTextStyle)style.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    flow.setCurrentTextStyle( style );
	    // print text
		for (int i = 1; i < P_vVector.size(); i++) {
	    		flow.print(P_vVector.get(i).toString());
	    		flow.newLine();	    	
	    }

	    Calendar    now = Calendar.getInstance();
        new StringBuffer().
        	append(Integer.toString(now.get(Calendar.YEAR))).
 			append("-").
 			append(Integer.toString(now.get(Calendar.MONTH) + 1 )) .
 			append("-").
 			append(Integer.toString(now.get(Calendar.DAY_OF_MONTH))).
 			append(" " ).
 			append(Integer.toString(now.get(Calendar.HOUR_OF_DAY))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.MINUTE))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.SECOND))).
 			toString();        
		
	    style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    flow.setCurrentTextStyle( style );
	    // The timestamp comes from Date.toString of the current time.
	    flow.print("Printed :" + now.getTime());
	    flow.newLine();	    
	    flow.newLine();	    
	    
	    JCPageTable table = null;
	    
	    // create new table object
	    if (P_DataSource != null) {
	    
	        JCTableStyle tableStyle = 
	            (JCTableStyle)JCTableStyle.STYLE_6.clone();
	        tableStyle.getHeaderStyle().setBackground(Color.orange);
	        tableStyle.setAlternate(new JCAlternate(Color.lightGray, Color.white, true) );
	        tableStyle.getTextStyle().setAlignment(2);

		   	// The table uses the data source's column count and a one-inch measure argument;
		   	// header and cell text use the non-bold timestamp style.
		   	table = new JCPageTable(document, P_DataSource.getNumColumns(), 
		   			new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);

		   	// Create headers
		   	JCPageTable tableheader = table.createHeaders();
		   	
		   	// Get dimensions of table
		   	int numColumns = P_DataSource.getNumColumns();
		   	int numRows = P_DataSource.getNumRows();
		   	
		   	// The first exception while writing headers ends the header loop, and the cells are
		   	// still filled.
		   	try {
		      	for (int i=0; i<numColumns; i++)
		      	{
		         	// get appropriate headers frame
		         	JCFrame header_frame = tableheader.getCellFrame(0,i);
		         	
		         	// print data
		         	header_frame.print(style, 
		         			P_DataSource.getTableColumnLabel(i).toString());

		      	}   	
		   	} catch (Exception ex) {
		   		// can't print any more - we have to quit
		   	}	   	

			for (int col=0; col<numColumns; col++) {
		   		for (int row=0; row<numRows; row++) {
		   			// A null item prints as a single space instead of failing in toString; this is
		   			// the only cell loop in the class that allows null values.
		   			if (P_DataSource.getTableDataItem(row,col) == null) {
		   				table.printToCell(row, col, style,
			      				" ");
		   			} else {
		   				table.printToCell(row, col, style,
		   					P_DataSource.getTableDataItem(row,col).toString());
		   			}
		      	}
			}	
		    flow.getCurrentTextStyle().setAlignment(2);	    
		    flow.print(table);		
	    }
		
	    // The footer frame is fetched by name again before the page-number macro is printed; an
	    // EndOfFrameException is ignored.
	    footer_frame = template.stringToFrame( "footer" );

	    style = JCTextStyle.stringToStyle("default text");
		try {
			footer_frame.print(style, TextMacro.PAGE_NUMBER);
		} catch (EndOfFrameException e) {
		}
		
	    
	    // Sends the finished document to the printer chosen at the start.
	    document.print();
	}

	/**
	 * Works like the data-source printTableSimple but reads a TableModel. The footer frame is only
	 * moved here, not resized, so it keeps the 16.5 x 1.9 cm size from templateA4. Every column
	 * name and cell value must be non-null, because toString is called on each.
	 */
	public static void printTableSimple(
			boolean P_LandScape, 
			TableModel P_TableModel,
			Vector P_vVector) {

		// start with getting the printer and the document
	    JCPrinter printer;
	    JCDocument document;
	    try {
	        printer = new JCAWT11Printer();
	        document = null;
	    }
	    catch (JCAWT11Printer.PrintJobCancelledException pjce) {
	        // Cancelled, so just return.
	        return;
	    }
	    
	    // Load template, create objects
	    try {
	        document = new JCDocument(printer, 
	          JCPageTemplate.loadTemplates(new StringReader(
	        		  PrintLib.templateA4)));
	    }
	    catch (Exception e) {
	        System.err.println("Error loading template = " + e);
	    }  

	    JCPage template = document.stringToTemplate("A4");
	    JCUnit.Dimension pageDimension = 
	    	PrintLib.getPageDimensions(P_LandScape, PrintLib.letter);
	    
	    template.setSize(pageDimension);
	    
	    JCFrame frameTemplate = template.stringToFrame("body");

	    // Set body frame size
	    frameTemplate.setSize(
	    		new JCUnit.Dimension(JCUnit.INCHES, 
	    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
	    				pageDimension.getHeight().getAs(JCUnit.INCHES) -2 ));

	    // The footer is placed 1 inch from the left and 0.75 inches above the bottom edge: 10.25
	    // inches down in portrait, or 7.75 inches in landscape.
	    JCFrame footer_frame = template.stringToFrame( "footer" );

    	// set footer location
    	footer_frame.setLocation(
			new JCUnit.Point(JCUnit.INCHES, 1, 
					pageDimension.getHeight().getAs(JCUnit.INCHES) - 
						0.75));

	    JCFrame header_frame = template.stringToFrame( "header" );

        // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);
	    
	    // print out header text
	    JCTextStyle	style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(18);
	    style.setFontStyle(Font.BOLD);
	    style.makeImmutable();
	    flow.setCurrentTextStyle(style);
	    // print title
		flow.print(P_vVector.get(0).toString());
	    flow.newLine();
	    flow.newLine();
	    
	    style = (JCTextStyle)style.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    flow.setCurrentTextStyle( style );
		// Subtitle lines come from elements 1 onward; a one-element vector prints none.
		for (int i = 1; i < P_vVector.size(); i++) {
	    		flow.print(P_vVector.get(i).toString());
	    		flow.newLine();	    	
	    }

	    Calendar    now = Calendar.getInstance();
        new StringBuffer().
        	append(Integer.toString(now.get(Calendar.YEAR))).
 			append("-").
 			append(Integer.toString(now.get(Calendar.MONTH) + 1 )) .
 			append("-").
 			append(Integer.toString(now.get(Calendar.DAY_OF_MONTH))).
 			append(" " ).
 			append(Integer.toString(now.get(Calendar.HOUR_OF_DAY))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.MINUTE))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.SECOND))).
 			toString();        
		
	    style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("Dialog");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    flow.setCurrentTextStyle( style );
	    // The timestamp comes from Date.toString of the current time.
	    flow.print("Printed :" + now.getTime());
	    flow.newLine();	    
	    flow.newLine();	    
	    
	    JCPageTable table = null;
	    
	    if (P_TableModel != null) {
	    
	        JCTableStyle tableStyle = 
	            (JCTableStyle)JCTableStyle.STYLE_6.clone();
	        tableStyle.getHeaderStyle().setBackground(Color.orange);
	        tableStyle.setAlternate(new JCAlternate(Color.lightGray, Color.white, true) );
	    	tableStyle.getTextStyle().setAlignment(2);
	        
		   	// The table uses the model's column count and a one-inch measure argument; its text
		   	// uses the 12-point timestamp style.
		   	table = new JCPageTable(document, P_TableModel.getColumnCount(), 
		   			new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);

		   	// Create headers
		   	JCPageTable tableheader = table.createHeaders();
		   	
		   	// Get dimensions of table
		   	int numColumns = P_TableModel.getColumnCount();
		   	int numRows = P_TableModel.getRowCount();
		   	
		   	try
		   	{
		      	// The first exception while writing headers stops the remaining labels, and the
		      	// cells below are still filled.
		      	for (int i=0; i<numColumns; i++)
		      	{
		         	// get appropriate headers frame
		         	JCFrame header_frame0 = tableheader.getCellFrame(0,i);
		         	
		         	// print data
		         	header_frame0.print(style, 
		         			P_TableModel.getColumnName(i).toString());

		      	}   	
		   	} catch (Exception ex) {
		   		// can't print any more - we have to quit
		   	}	   	

			// Cells are filled column-major from getValueAt, and each value must be non-null.
			for (int col=0; col<numColumns; col++) {
		   		for (int row=0; row<numRows; row++) {
		      		table.printToCell(row, col, style,
		      				P_TableModel.getValueAt(row,col).toString());
		      	}
			}	
		    flow.getCurrentTextStyle().setAlignment(2);	    
		    flow.print( table );		
	    }
	    
	   // add page number to the footer
		footer_frame = template.stringToFrame( "footer" );

	    // Prints the page-number macro into the footer with the 'default text' style; an
	    // EndOfFrameException is ignored.
	    style = JCTextStyle.stringToStyle("default text");
		try {
			footer_frame.print(style, TextMacro.PAGE_NUMBER);
		} catch (EndOfFrameException e) {
		}

	  document.print();
	}

	/**
	 * Prints a JCTable immediately, converting it with JCPageTableFromJCTable. Like the other
	 * printTableSimple overloads, it uses the A4 template with letter dimensions and a footer that
	 * is moved but keeps its template size. Title, subtitles and timestamp use the named font
	 * family set below. A cancelled print job returns before anything is built.
	 */
	public static void printTableSimple(boolean P_LandScape, JCTable P_Table,
			Vector P_vVector) {

		// start with getting the printer and the document
	    JCPrinter printer;
	    JCDocument document;
	    try {
	        printer = new JCAWT11Printer();
	        document = null;
	    }
	    catch (JCAWT11Printer.PrintJobCancelledException pjce) {
	        // Cancelled, so just return.
	        return;
	    }
	    
	    // Load template, create objects
	    try {
	        document = new JCDocument(printer, 
	          JCPageTemplate.loadTemplates(new StringReader(
	        		  PrintLib.templateA4)));
	    }
	    catch (Exception e) {
	        System.err.println("Error loading template = " + e);
	    }  

	    JCPage template = document.stringToTemplate("A4");
	    JCUnit.Dimension pageDimension = 
	    	PrintLib.getPageDimensions(P_LandScape, PrintLib.letter);
	    
	    template.setSize(pageDimension);
	    
	    JCFrame frameTemplate = template.stringToFrame("body");

	    // Set body frame size
	    frameTemplate.setSize(
	    		new JCUnit.Dimension(JCUnit.INCHES, 
	    				pageDimension.getWidth().getAs(JCUnit.INCHES) -2, 
	    				pageDimension.getHeight().getAs(JCUnit.INCHES) -2 ));

	    JCFrame footer_frame = template.stringToFrame("footer");

    	// set footer location
    	footer_frame.setLocation(
			new JCUnit.Point(JCUnit.INCHES, 1, 
					pageDimension.getHeight().getAs(JCUnit.INCHES) - 
						0.75));

	    JCFrame header_frame = template.stringToFrame("header");

        // Print stuff to the frame	        
	    JCFlow flow = new JCFlow(document);
	    
	    // print out header text
	    JCTextStyle	style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    // Title text uses this named font family at 18-point bold; the subtitle and timestamp
	    // styles below use the same family.
	    style.setFontFamily("굴림체");
	    style.setPointSize(18);
	    style.setFontStyle(Font.BOLD);
	    style.makeImmutable();
	    flow.setCurrentTextStyle(style);
	    flow.print(P_vVector.get(0).toString());
	    flow.newLine();
	    flow.newLine();
	    
	    style = (JCTextStyle)style.clone();
	    // The clone keeps bold for the subtitle lines, at 12 points with alignment 2.
	    style.setFontFamily("굴림체");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    style.makeImmutable();
	    flow.setCurrentTextStyle( style );
		for (int i = 1; i < P_vVector.size(); i++) {
	    		flow.print(P_vVector.get(i).toString());
	    		flow.newLine();	    	
	    }

	    Calendar    now = Calendar.getInstance();
        new StringBuffer().
        	append(Integer.toString(now.get(Calendar.YEAR))).
 			append("-").
 			append(Integer.toString(now.get(Calendar.MONTH) + 1 )) .
 			append("-").
 			append(Integer.toString(now.get(Calendar.DAY_OF_MONTH))).
 			append(" " ).
 			append(Integer.toString(now.get(Calendar.HOUR_OF_DAY))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.MINUTE))).
 			append(":" ).
 			append(Integer.toString(now.get(Calendar.SECOND))).
 			toString();        
		
	    style = (JCTextStyle)JCTextStyle.NORMAL.clone();
	    style.setFontFamily("굴림체");
	    style.setPointSize(12);
	    style.setAlignment(2);
	    flow.setCurrentTextStyle( style );
	    // The timestamp comes from Date.toString of the current time.
	    flow.print("Printed :" + now.getTime());
	    flow.newLine();	    
	    flow.newLine();	    
	    
	    JCPageTable table = null;
	    
	    // create new table object
	    if (P_Table != null) {
	    
	    	JCTableStyle tableStyle = 
	            (JCTableStyle)JCTableStyle.STYLE_6.clone();
	    	tableStyle.getHeaderStyle().setBackground(Color.orange);
	    	tableStyle.setAlternate(new JCAlternate(Color.lightGray, Color.white, true) );
	    	tableStyle.getTextStyle().setAlignment(2);
	        	
	        // create table object from JCTable source
	    	table = JCPageTableFromJCTable.createTable( document, P_Table, true );
			// The converted table is appended to the flow after the timestamp lines; a null
			// P_Table leaves it out.
			flow.print( table );
	    }
		
	   // add page number to the footer
		footer_frame = template.stringToFrame( "footer" );

	    // Prints the page-number macro into the footer with the 'default text' style; an
	    // EndOfFrameException is ignored.
	    style = JCTextStyle.stringToStyle("default text");
		try {
			footer_frame.print(style, TextMacro.PAGE_NUMBER);
		} catch (EndOfFrameException e) {
		}

	  // Sends the document to the printer created at the start of the method.
	  document.print();
	}
}
