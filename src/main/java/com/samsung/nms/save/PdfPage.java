/*
 * Lays out report documents with the com.klg.jclass page classes. A title block, an optional chart
 * snapshot and an optional table are printed into a flow over page templates kept as XML strings,
 * and a page number goes into a footer frame. The createDocument methods chain the steps in a
 * fixed order: getDocument loads the templates for a page size, getTemplate picks and sizes the
 * named page in that document, content is printed into one JCFlow, and in two of them printFooter
 * comes last. Page sizes are the Rectangle2D constants below, matched by reference; landscape only
 * swaps width and height, except on A4, which has its own title and body pages. Apart from that,
 * printTextArea prints a text area's contents directly, and the saveAsciiToFile methods write
 * table data as tab-separated text.
 */
package com.samsung.nms.save;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCAlternate;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPage;
import com.klg.jclass.page.JCPageTable;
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
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

public class PdfPage {
    /**
     * Page sizes in points, 72 to the inch, width before height in portrait. For example, letter
     * 612 x 792 is 8.5 x 11 inches and a4 595.3 x 841.9 is about 21 x 29.7 cm. The methods below
     * compare a page size against these objects with ==, so callers must pass these very instances
     * rather than an equal rectangle.
     */
    public static final Rectangle2D.Double letter = new Rectangle2D.Double(0,0, 612,792);
    public static final Rectangle2D.Double legal = new Rectangle2D.Double(0,0, 612,1008);
    public static final Rectangle2D.Double executive = new Rectangle2D.Double(0,0, 522,756);
    public static final Rectangle2D.Double ledger = new Rectangle2D.Double(0,0, 792,1224);
    public static final Rectangle2D.Double a4 = new Rectangle2D.Double(0,0, 595.3,841.9);
    public static final Rectangle2D.Double a3 = new Rectangle2D.Double(0,0, 841.9,1190.6);

    /**
     * Builds a document whose templates come from the XML string for the given size: letter,
     * legal, a4 and a3 each select one string. Any other rectangle, including an equal copy of a
     * constant, leaves the result null. A template that fails to load is reported on standard
     * error and also yields null. This form always loads the portrait templates.
     */
    public static JCDocument getDocument(JCPrinter P_Printer, Rectangle2D P_PageSize){
        JCDocument document = null;
        JCPage template = null;

        try {
            if (P_PageSize == letter) {
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateLETTER)));
            }else if(P_PageSize == legal){
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateLEGAL)));
            }else if (P_PageSize == a4) {
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateA4)));
            } else if (P_PageSize == a3) {
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateA3)));
            }
        }catch (Exception e) {
            System.err.println("Error loading template = " + e);
        }

        return document;
    }

    /**
     * Uses the same selection as the two-argument form, except that a4 with landScape true loads
     * the landscape title page plus the A4_L_BODY page, merged into one template set by addPage.
     * Here landScape has no effect for the other sizes; their orientation is applied later through
     * getTemplate.
     */
    public static JCDocument getDocument(JCPrinter P_Printer, Rectangle2D P_PageSize, boolean landScape){
        JCDocument document = null;
        JCPage template = null;

        try {
            if (P_PageSize == letter) {
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateLETTER)));
            }else if(P_PageSize == legal){
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateLEGAL)));
            }else if (P_PageSize == a4) {
                if (landScape) {
                    document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(addPage(templateA4_LandScape, templateA4_LS_BODY))));
                } else {
                    document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateA4)));
                }
            } else if (P_PageSize == a3) {
                document = new JCDocument(P_Printer, JCPageTemplate.loadTemplates(new StringReader(templateA3)));
            }
        }catch (Exception e) {
            System.err.println("Error loading template = " + e);
        }

        return document;
    }

    /**
     * Appends the PAGE element of pageSource to the pages of templates.
     */
    private static String addPage(String templates, String pageSource) {
        // pageSource must contain "<PAGE " and "</PAGE>"; otherwise indexOf returns -1 and
        // substring throws. The slice runs from the opening tag through the whole closing tag, so
        // for templateA4_LS_BODY it drops the XML header and the root element and keeps just the
        // A4_L_BODY page.
        String page = pageSource.substring(pageSource.indexOf("<PAGE "), pageSource.indexOf("</PAGE>") + "</PAGE>".length());
        // Inserting before the closing root tag puts the new page after the existing ones. With
        // templateA4_LandScape the result holds A4_L followed by A4_L_BODY, the page that A4_L
        // names in its FLOWPAGE element.
        return templates.replace("</JCPAGETEMPLATE>", page + "</JCPAGETEMPLATE>");
    }

    /**
     * Looks up the named page template for the size and orientation, falling back to "A4" for an
     * unmatched rectangle, then resizes it to the point dimensions from getPageDimensions. Only a4
     * has a separate landscape template name; for the other sizes, landscape only swaps the
     * dimensions. The document should come from getDocument with the same size and orientation,
     * since the name must exist among its loaded templates. A lookup exception is printed and
     * leaves template null.
     */
    public static JCPage getTemplate(JCDocument P_Document, Rectangle2D P_PageSize, boolean P_LandScape){
        JCPage template = null;

        try {
            if (P_PageSize == letter) {
                template = P_Document.stringToTemplate("8p5x11");
            }else if(P_PageSize == legal){
                template = P_Document.stringToTemplate("LEGAL");
            }else if (P_PageSize == a4) {
                if (P_LandScape) {
                    template = P_Document.stringToTemplate("A4_L");
                } else {
                    template = P_Document.stringToTemplate("A4");
                }
            } else if (P_PageSize == a3) {
                template = P_Document.stringToTemplate("A3");
            }else{
                template = P_Document.stringToTemplate("A4");
            }
        }catch (Exception e){
            System.out.println("Error loading template..");
        }

        JCUnit.Dimension pageDimension = getPageDimensions(P_LandScape,P_PageSize);

        // Worked example: a4 with landscape gives 841.9 x 595.3 points, which matches the 29.7 x
        // 21 cm A4_L page.
        template.setSize(pageDimension);

        return template;
    }

    /**
     * Prints a title block into the flow. Element 0 of the vector becomes a 16 pt bold heading
     * followed by a blank line, and each further element gets its own 10 pt line. A "Saved at"
     * line with the current local time follows, then two line breaks before whatever is printed
     * next. The vector must hold at least one element, since get(0) is read unconditionally;
     * elements are rendered with toString.
     */
    public static void printTitle(JCFlow P_Flow, Vector P_vVector){
        JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
        style.setFontFamily("Dialog");
        style.setPointSize(16);
        style.setFontStyle(Font.BOLD);
        style.makeImmutable();
        P_Flow.setCurrentTextStyle(style);

        P_Flow.print(P_vVector.get(0).toString());
        P_Flow.newLine();
        P_Flow.newLine();

        // The 10 pt style is derived from a clone of the heading style, so it keeps Dialog and
        // bold while the heading style already installed on the flow is left unchanged.
        style = (JCTextStyle)style.clone();
        style.setPointSize(10);
        style.setAlignment(2);
        style.makeImmutable();
        P_Flow.setCurrentTextStyle(style);

        for(int i=1;i<P_vVector.size();i++){
            P_Flow.print(P_vVector.get(i).toString());
            P_Flow.newLine();
        }

        P_Flow.newLine();

        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // This clone is unchanged, so the timestamp line uses the same settings as the subtitle
        // lines.
        style = (JCTextStyle)style.clone();
        P_Flow.setCurrentTextStyle(style);
        P_Flow.print("Saved at " + df.format(date));

        P_Flow.newLine();
        P_Flow.newLine();
    }

    public static void printTitleHeader(JCFrame P_Frame, Vector P_vVector){
        JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
        style.setFontFamily("Dialog");
        style.setPointSize(10);
        style.setFontStyle(Font.BOLD);
        style.setAlignment(2);
        style.makeImmutable();

        try {
            int conditionRows = P_vVector.size();

            BufferedImage bgImage = new BufferedImage(650, 40+conditionRows*16, BufferedImage.TYPE_INT_BGR);
            Graphics g = bgImage.createGraphics(); // create graphics for image
            g.setColor(Color.WHITE);
            // A new TYPE_INT_BGR image starts with all pixel values zero, which is black, so it is
            // painted white before the black text is drawn.
            g.fillRect(0, 0, 650, 40+conditionRows*16); // paint image white
            g.setFont(new Font("SansSerif", Font.BOLD, 17));
            g.setColor(Color.BLACK);
            g.drawString(P_vVector.get(0).toString(), 0, 20);

            g.setFont(new Font("SansSerif", Font.PLAIN, 11));
            int i = 1;
            for(;i<P_vVector.size();i++){
                g.drawString(P_vVector.get(i).toString(), 0, 50+(i-1)*14);
            }

            Date date = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // After the loop, i equals the vector size, so the timestamp takes the line after the
            // last subtitle.
            g.drawString("Saved at " + df.format(date), 0, 50+(i-1)*14);

            P_Frame.embedImage(style, bgImage);
            P_Frame.newLine(style);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The chart snapshot is scaled to 26 x 9.5 cm on A4 landscape, which fits the 27 cm wide body
     * of that template, and to 16 cm wide with the same aspect ratio on the portrait templates.
     */
    public static void printChart(JCDocument P_Document, JCFlow P_Flow, Rectangle2D P_PageSize, boolean P_LandScape, JCChart P_Chart, boolean isLegendBig){
        getPageDimensions(P_LandScape,P_PageSize);

        // Only a4 with landscape gets the 26 cm width. Landscape on letter, legal or a3 also gets
        // 16 cm, and 9.5 * 16 / 26 makes that image about 5.85 cm high.
        double chartWidth = (P_LandScape && P_PageSize == a4) ? 26 : 16;
        P_Flow.embedImage(P_Chart.snapshot(), new JCUnit.Dimension(JCUnit.CM, chartWidth, 9.5 * chartWidth / 26));
    }

    /**
     * Prints the data source as a table appended to the flow. There is a header row of column
     * labels and one body row per data row, each column one inch wide. The header is orange and
     * the rows alternate light gray and white. Afterwards the flow's text style is a clone of the
     * 12 pt Dialog style with alignment code 2.
     */
    public static void printTable(JCDocument P_Document, JCFlow P_Flow, JCVectorDataSource P_DataSource){
        JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
        style.setFontFamily("Dialog");
        style.setPointSize(12);
        style.setAlignment(2);
        style.makeImmutable();
        P_Flow.setCurrentTextStyle(style);

        JCTableStyle tableStyle = (JCTableStyle)JCTableStyle.STYLE_6.clone();
        tableStyle.getHeaderStyle().setBackground(Color.orange);
        tableStyle.setAlternate(new JCAlternate(Color.lightGray,Color.white, true));
        tableStyle.getTextStyle().setAlignment(2);
        JCPageTable table = new JCPageTable(P_Document, P_DataSource.getNumColumns(),
                new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);
        JCPageTable tableheader = table.createHeaders();

        int columns = P_DataSource.getNumColumns();
        int rows = P_DataSource.getNumRows();

        // An exception while filling header cells ends the header loop early and leaves the later
        // labels empty, but the body cells below are still filled.
        try{
            for(int c=0;c<columns;c++) {
                JCFrame frame = tableheader.getCellFrame(0,c);
                frame.print(style, P_DataSource.getTableColumnLabel(c).toString());
            }
        }catch (Exception e){

        }

        // Cells are filled column by column. Every data item must be non-null, because toString is
        // called on it.
        for(int c=0;c<columns;c++) {
            for(int r=0;r<rows;r++) {
                table.printToCell(r,c,style, P_DataSource.getTableDataItem(r,c).toString());
            }
        }

        // A clone is edited because the style set on the flow above was made immutable.
        JCTextStyle flowStyle = (JCTextStyle)P_Flow.getCurrentTextStyle().clone();
        flowStyle.setAlignment(2);
        P_Flow.setCurrentTextStyle(flowStyle);
        P_Flow.print(table);
    }

    /**
     * Uses the same layout as the data source version, but reads column names and values from a
     * TableModel. getValueAt must return non-null for every cell, because toString is called on
     * each value.
     */
    public static void printTable(JCDocument P_Document, JCFlow P_Flow, TableModel P_TableModel){
        JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
        style.setFontFamily("Dialog");
        style.setPointSize(12);
        style.setAlignment(2);
        style.makeImmutable();
        P_Flow.setCurrentTextStyle(style);

        JCTableStyle tableStyle = (JCTableStyle)JCTableStyle.STYLE_6.clone();
        tableStyle.getHeaderStyle().setBackground(Color.orange);
        tableStyle.setAlternate(new JCAlternate(Color.lightGray,Color.white, true));
        tableStyle.getTextStyle().setAlignment(2);
        JCPageTable table = new JCPageTable(P_Document, P_TableModel.getColumnCount(),
                new JCUnit.Measure(JCUnit.INCHES, 1), tableStyle);
        JCPageTable tableheader = table.createHeaders();

        int columns = P_TableModel.getColumnCount();
        int rows = P_TableModel.getRowCount();

        try{
            for(int c=0;c<columns;c++) {
                JCFrame frame = tableheader.getCellFrame(0,c);
                frame.print(style, P_TableModel.getColumnName(c).toString());
            }
        }catch (Exception e){

        }

        for(int c=0;c<columns;c++) {
            for(int r=0;r<rows;r++) {
                table.printToCell(r,c,style, P_TableModel.getValueAt(r,c).toString());
            }
        }

        JCTextStyle flowStyle = (JCTextStyle)P_Flow.getCurrentTextStyle().clone();
        flowStyle.setAlignment(2);
        P_Flow.setCurrentTextStyle(flowStyle);
        P_Flow.print(table);
    }

    /**
     * Places the footer frame one inch from the left, as wide as the page minus two inches and
     * 0.25 inch high, with its top 0.75 inch above the page bottom, then prints the PAGE_NUMBER
     * macro into it. Example: portrait letter, 612 x 792 points, is 8.5 x 11 inches, giving a 6.5
     * inch wide frame at y 10.25, the same place templateLETTER defines. An EndOfFrameException or
     * any other exception is reported on standard output only.
     */
    public static void printFooter(JCFrame P_Frame, JCUnit.Dimension P_PageDimension){
        // initialize the footer frame
        P_Frame.setSize(new JCUnit.Dimension(JCUnit.INCHES, P_PageDimension.getWidth().getAs(JCUnit.INCHES)-2, 0.25));
        P_Frame.setLocation(new JCUnit.Point(JCUnit.INCHES, 1, P_PageDimension.getHeight().getAs(JCUnit.INCHES)-0.75));

        // create a textstyle to use
        JCTextStyle style = JCTextStyle.stringToStyle("default text");

        try {
            // print page number in the frame
            P_Frame.print(style, TextMacro.PAGE_NUMBER);
        }catch (EndOfFrameException e){
            System.out.println("Can't print page number!!");
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Converts a page size to a Dimension in points, swapping width and height for landscape.
     * Portrait a4 stays 595.3 x 841.9, while landscape a4 becomes 841.9 x 595.3. The empty
     * Dimension created first is always replaced.
     */
    public static JCUnit.Dimension getPageDimensions(boolean landscape, Rectangle2D pageSize) {
        JCUnit.Dimension pageDimension = new JCUnit.Dimension();
        if (landscape) {
            pageDimension = new JCUnit.Dimension(JCUnit.POINTS, pageSize.getHeight(), pageSize.getWidth());
        } else {
            pageDimension = new JCUnit.Dimension(JCUnit.POINTS, pageSize.getWidth(), pageSize.getHeight());
        }
        return pageDimension;
    }

    /**
     * Builds a document whose title block is drawn as an image into the template's "title" frame.
     * It then flows a chart snapshot into the body when a chart is given. Among the templates
     * here, only A4_L defines a frame named "title". This method prints no table and no footer.
     */
    public static JCDocument createDocument(JCPrinter P_Printer, Rectangle2D P_PageSize, boolean P_LandScape, JCChart P_Chart, JCTable P_Table, Vector P_vVector){
        JCDocument document = getDocument(P_Printer,P_PageSize,P_LandScape);

        JCPage template = getTemplate(document,P_PageSize,P_LandScape);

        boolean bigLegend = true;

        JCFrame title = template.stringToFrame("title");
        PdfPage.printTitleHeader(title, P_vVector);

        JCFlow flow = new JCFlow(document);
        if(P_Chart!=null) {
            printChart(document, flow, P_PageSize, P_LandScape, P_Chart, bigLegend);
        }

        return document;
    }

    /**
     * Sets up the document and sized template, then prints the title text, the optional chart and
     * the optional table into one flow, in that order on the page. Last, it puts a page number in
     * the "footer" frame after printFooter repositions that frame from the page size. A null chart
     * or data source just skips that part.
     */
    public static JCDocument createDocument(JCPrinter P_Printer, Rectangle2D P_PageSize,boolean P_LandScape, JCChart P_Chart, JCVectorDataSource P_DataSource, Vector P_vVector){
        JCDocument document = getDocument(P_Printer,P_PageSize,P_LandScape);

        JCPage template = getTemplate(document,P_PageSize,P_LandScape);
        JCFrame footerFrame = template.stringToFrame("footer");

        JCFlow flow = new JCFlow(document);
        printTitle(flow, P_vVector);

        if(P_Chart!=null) {
            printChart(document, flow, P_PageSize, P_LandScape, P_Chart, true);
        }

        JCPageTable table = null;
        if(P_DataSource!=null) {
            printTable(document, flow, P_DataSource);
        }

        printFooter(footerFrame, getPageDimensions(P_LandScape, P_PageSize));

        return document;
    }

    /**
     * Prints a text area's contents on the A4 template and sends the document straight to the
     * printer. A 14 pt bold heading and a "Saved at" timestamp come first, then one flow line per
     * text line, with a page number in the footer. The page is sized from the letter constant, 8.5
     * x 11 inches. The body frame gets 6.5 x 9 inches, two inches less each way, and the footer is
     * placed as in printFooter.
     */
    public static void printTextArea(JTextArea P_TextArea)
    {
        // If constructing the printer throws PrintJobCancelledException, the method returns
        // without printing anything.
        JCPrinter printer = null;
        try {
            printer = new JCAWT11Printer();
        }
        catch (JCAWT11Printer.PrintJobCancelledException except) {
            return;
        }
        JCDocument doc = null;
        try {
            doc = new JCDocument(printer, JCPageTemplate.loadTemplates(new StringReader(templateA4)));
        }
        catch (Exception e) {
            System.err.println("Error loading template = " + e);
        }

        JCPage template = doc.stringToTemplate("A4");
        JCUnit.Dimension dimension = getPageDimensions(false,letter);
        template.setSize(dimension);

        // size the body frame
        JCFrame frame_template = template.stringToFrame("body");
        frame_template.setSize(new JCUnit.Dimension(JCUnit.INCHES, dimension.getWidth().getAs(JCUnit.INCHES)-2, dimension.getHeight().getAs(JCUnit.INCHES)-2));

        // initialize the footer frame
        JCFrame footerFrame = template.stringToFrame("footer");
        footerFrame.setSize(new JCUnit.Dimension(JCUnit.INCHES, dimension.getWidth().getAs(JCUnit.INCHES)-2, 0.25));
        footerFrame.setLocation(new JCUnit.Point(JCUnit.INCHES, 1, dimension.getHeight().getAs(JCUnit.INCHES)-0.75));

        // look up the header frame
        JCFrame frame_header = template.stringToFrame("header");

        JCFlow flow = new JCFlow(doc);

        JCTextStyle style = (JCTextStyle)JCTextStyle.NORMAL.clone();
        style.setFontFamily("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        style.setPointSize(14);
        style.setFontStyle(Font.BOLD);
        style.makeImmutable();
        flow.setCurrentTextStyle(style);
        flow.print("POD OUTPUT IN CLI WINDOW");

        flow.newLine();
        flow.newLine();

        style = (JCTextStyle)style.clone();
        style.setFontFamily("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        style.setPointSize(12);
        style.setAlignment(2);
        style.makeImmutable();
        flow.setCurrentTextStyle(style);

        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The timestamp and every text line below are printed in this 12 pt style.
        style = (JCTextStyle)JCTextStyle.NORMAL.clone();
        style.setFontFamily("\ufffd\ufffd\ufffd\ufffd");
        style.setPointSize(12);
        style.setAlignment(2);
        flow.setCurrentTextStyle(style);

        flow.print("Saved at " + df.format(date));

        flow.newLine();
        flow.newLine();

        // Reading through a BufferedReader splits the text on \n, \r or \r\n and drops the
        // terminators, so each line becomes one print followed by newLine. An empty text area adds
        // no lines, and a read exception just ends the loop.
        StringReader sreader = new StringReader(P_TextArea.getText());
        BufferedReader bufreader = new BufferedReader(sreader);
        String str;
        int index = 0;
        while(true){
            try{
                if((str=bufreader.readLine())==null)
                    break;
            } catch (IOException e){
                break;
            }

            flow.print(str);
            flow.newLine();
        }
        try{
            sreader.close();
            bufreader.close();
        }catch (IOException ex){

        }

        // initialize the footer frame
        JCFrame footer_frame = template.stringToFrame("footer");
        // create a textstyle to use
        style = JCTextStyle.stringToStyle("default text");
        // An EndOfFrameException while printing the page number is ignored, so the document is
        // still printed.
        try {
            // print page number in the frame
            footer_frame.print(style, TextMacro.PAGE_NUMBER);
        }catch (EndOfFrameException e){}


        // print the document
        doc.print();
    }

    /**
     * Follows the same sequence as the data source version. The difference is that the table is
     * built from the JTable by JCPageTableFromJTable.createTable and appended to the flow, and a
     * null JTable skips the table.
     */
    public static JCDocument createDocument(JCPrinter P_Printer, Rectangle2D P_PageSize, boolean P_LandScape, JCChart P_Chart, JTable P_Table, Vector P_vVector){
        JCDocument document = getDocument(P_Printer,P_PageSize,P_LandScape);

        JCPage template = getTemplate(document,P_PageSize,P_LandScape);
        JCFrame footerFrame = template.stringToFrame("footer");

        JCFlow flow = new JCFlow(document);
        printTitle(flow, P_vVector);

        if(P_Chart!=null) {
            printChart(document, flow, P_PageSize, P_LandScape, P_Chart, true);
        }

        JCPageTable table = null;
        if(P_Table!=null) {
            JCTableStyle tableStyle = (JCTableStyle)JCTableStyle.STYLE_6.clone();
            tableStyle.getHeaderStyle().setBackground(Color.orange);
            tableStyle.setAlternate(new JCAlternate(Color.lightGray,Color.white, true));
            tableStyle.getTextStyle().setAlignment(2);

            table = JCPageTableFromJTable.createTable(document,P_Table,true);
            flow.print(table);
        }

        printFooter(footerFrame, getPageDimensions(P_LandScape, P_PageSize));

        return document;
    }

    /**
     * Writes the data source as tab-separated text: a line of column labels, then one line per
     * row. Fields are separated by a single tab with none after the last, and each line ends in
     * "\n" whatever the platform. For columns A and B with one row 1, 2, the file is
     * "A\tB\n1\t2\n". FileWriter creates or truncates the file and uses the platform default
     * charset. Every label and item must be non-null.
     */
    public static void saveAsciiToFile(JCVectorDataSource P_DataSource, File P_File) throws IOException{
        FileWriter fw = new FileWriter(P_File);
        PrintWriter pw = new PrintWriter(fw);

        int columns = P_DataSource.getNumColumns();
        int rows = P_DataSource.getNumRows();

        for(int c=0;c<columns;c++){
            pw.write(P_DataSource.getTableColumnLabel(c).toString());
            if(c!=(columns-1)){
                pw.write("\t");
            }
        }
        pw.write("\n");

        for(int r=0;r<rows;r++){
            for(int c=0;c<columns;c++){
                pw.write(P_DataSource.getTableDataItem(r,c).toString());
                if(c!=(columns-1)){
                    pw.write("\t");
                }
            }
            pw.write("\n");
        }

        fw.close();
        pw.close();
    }

    /**
     * Uses the same format as the data source version, with column names and getValueAt values
     * from the TableModel.
     */
    public static void saveAsciiToFile(TableModel P_TableModel, File P_File) throws IOException{
        FileWriter fw = new FileWriter(P_File);
        PrintWriter pw = new PrintWriter(fw);

        int columns = P_TableModel.getColumnCount();
        int rows = P_TableModel.getRowCount();

        for(int c=0;c<columns;c++){
            pw.write(P_TableModel.getColumnName(c).toString());
            if(c!=(columns-1)){
                pw.write("\t");
            }
        }
        pw.write("\n");

        for(int r=0;r<rows;r++){
            for(int c=0;c<columns;c++){
                pw.write(P_TableModel.getValueAt(r,c).toString());
                if(c!=(columns-1)){
                    pw.write("\t");
                }
            }
            pw.write("\n");
        }

        fw.close();
        pw.close();
    }

    /**
     * Letter page template in inches: an 8.5 x 11 page with header, white body and footer frames,
     * each 6.5 inches wide and one inch from the left. The body is the flow frame, and FLOWPAGE
     * and FLOWSECTION both name this same page.
     */
    static String templateLETTER = "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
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
                "</JCPAGETEMPLATE>\n" ;

    /**
     * Legal page template with the same frames as letter, on an 8.5 x 14 inch page with a 12 inch
     * high body frame.
     */
    static String templateLEGAL =  "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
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
            "</JCPAGETEMPLATE>\n" ;

    /**
     * Portrait A4 template in centimetres, 21 x 29.7, with a 16 x 22.2 cm body frame 2.5 cm from
     * the top left corner. getTemplate and printTextArea find it by the name "A4".
     */
    static String templateA4 =  "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
            "<JCPAGETEMPLATE TITLE=\"A4\">\n" +
            "    <PAGE NAME=\"A4\" UNIT=\"cm\">" +
            "        <LOCATION X=\"0\" Y=\"0\"/>" +
            "        <SIZE WIDTH=\"21\"  HEIGHT=\"29.7\"/>" +
            "        <FRAME NAME=\"header\" UNIT=\"cm\">" +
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
            "</JCPAGETEMPLATE>\n" ;

    /**
     * Landscape first page, A4_L: a 25 x 6 cm "title" frame above a 27 x 10 cm body frame. Its
     * FLOWPAGE names A4_L_BODY, which this string does not define; getDocument appends that page
     * from templateA4_LS_BODY through addPage.
     */
    static String templateA4_LandScape =  "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
            "<JCPAGETEMPLATE TITLE=\"A4_L\">\n" +
            "    <PAGE NAME=\"A4_L\" UNIT=\"cm\">" +
            "        <LOCATION X=\"0\" Y=\"0\"/>" +
            "        <SIZE WIDTH=\"29.7\"  HEIGHT=\"21\"/>" +
            "        <FRAME NAME=\"title\" UNIT=\"cm\">" +
            "            <LOCATION X=\"3\" Y=\"2\"/>" +
            "            <SIZE WIDTH=\"25\"  HEIGHT=\"6\"/>" +
            "        </FRAME>" +
            "        <FRAME NAME=\"body\" UNIT=\"cm\" COLOR=\"white\">" +
            "            <LOCATION X=\"2\" Y=\"8.5\"/>" +
            "            <SIZE WIDTH=\"27\"  HEIGHT=\"10\"/>" +
            "        </FRAME>" +
            "        <FLOWFRAME NAME=\"body\"/>" +
            "        <FLOWPAGE NAME=\"A4_L_BODY\"/>" +
            "        <FLOWSECTION NAME=\"A4_L_BODY\"/>" +
            "    </PAGE>" +
            "</JCPAGETEMPLATE>\n" ;

    /**
     * Only the PAGE element of this string is used, spliced into templateA4_LandScape by addPage.
     * It is a 29.7 x 21 cm page with a 28 x 18.5 cm body frame, and its FLOWPAGE names itself.
     */
    static String templateA4_LS_BODY =  "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
            "<JCPAGETEMPLATE TITLE=\"A4_L_BODY\">\n" +
            "    <PAGE NAME=\"A4_L_BODY\" UNIT=\"cm\">" +
            "        <LOCATION X=\"0\" Y=\"0\"/>" +
            "        <SIZE WIDTH=\"29.7\"  HEIGHT=\"21\"/>" +
            "        <FRAME NAME=\"header\" UNIT=\"cm\">" +
            "            <LOCATION X=\"1\" Y=\"0.5\"/>" +
            "            <SIZE WIDTH=\"28\"  HEIGHT=\"0.5\"/>" +
            "        </FRAME>" +
            "        <FRAME NAME=\"body\" UNIT=\"cm\" COLOR=\"white\">" +
            "            <LOCATION X=\"0.5\" Y=\"1.5\"/>" +
            "            <SIZE WIDTH=\"28\"  HEIGHT=\"18.5\"/>" +
            "        </FRAME>" +
            "        <FRAME NAME=\"footer\" UNIT=\"cm\">" +
            "            <LOCATION X=\"1\" Y=\"20\"/>" +
            "            <SIZE WIDTH=\"20\"  HEIGHT=\"0.5\"/>" +
            "        </FRAME>" +
            "        <FLOWFRAME NAME=\"body\"/>" +
            "        <FLOWPAGE NAME=\"A4_L_BODY\"/>" +
            "        <FLOWSECTION NAME=\"A4_L_BODY\"/>" +
            "    </PAGE>" +
            "</JCPAGETEMPLATE>\n" ;

    /**
     * Portrait A3 template, 29.7 x 42 cm, with header, body and footer frames, each 22 cm wide and
     * 2.54 cm from the left.
     */
    static String templateA3 =  "<?xml version=\"1.0\"?><!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" +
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
            "</JCPAGETEMPLATE>\n" ;
}
