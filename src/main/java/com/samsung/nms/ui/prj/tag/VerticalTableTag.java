/*
 * Renders a TableBean as HTML when the JSP tag closes, writing the markup to the page output.
 * doEndTag first emits an optional caption table. It then picks a layout by record count. With
 * more than one record, makeVTable transposes the data into one row per column name and one cell
 * per record. Otherwise makeTable lays the single record out as name/value pairs, colCount pairs
 * per row. Per-cell widths come from setCellWidth, which fills two parallel arrays sized from
 * colCount at the moment it is called, so the column count must already be set.
 */
package com.samsung.nms.ui.prj.tag;

import com.samsung.nms.util.MyI18N;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class VerticalTableTag extends TagSupport {

	private TableBean tableBean;

	private String caption = "";

	private String width = "";

	private String height = "";

	private boolean noBR = false;
	
	/**
	 * Number of name/value pairs per row in makeTable; it also sizes the width arrays at two slots
	 * per pair.
	 */
	private int colCount = 3;
	
	/**
	 * Marks which cell slots carry an explicit width, and null means no widths at all. In
	 * makeTable, slot col*2 is a header and col*2+1 its value. In makeVTable, slot 0 is the header
	 * and slot col+1 is record col.
	 */
	private boolean[] cellWidthIndex;
	
	private String[] cellWidthString;
	
	String thClass = "TH_DEFAULT";

	String lastThClass = "TH_DEFAULT_LAST";

	String id = "resultTable";

	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * A null tableBean produces no output and still returns EVAL_PAGE. A writer IOException is
	 * rethrown as a JspException carrying only its message.
	 */
	public int doEndTag() throws JspException {

		try {
			StringBuffer html = new StringBuffer();

			if (tableBean == null) {
				System.out.println("Table Tag : tableBean is Null");
				return EVAL_PAGE;
			}

			// The caption goes in its own small table ahead of the data table, followed by text
			// from the CmResources bundle in the JVM default locale.
			if ((caption != null) && (caption != "")) {
				html.append("<table");
				if (!"".equals(width)) {
					// "50%" becomes width=50%, "200px" becomes style width:200px, and a bare "200"
					// gets "px" appended, giving the same style.
					if (width.endsWith("%")) {
						html.append(" width=" + width);
					} else if (width.endsWith("px")) {
						html.append(" style=\"width:" + width+"\"");
					} else {
						html.append(" style=\"width:" + width+"px\"");
					}
				}
				html.append(">");
				html.append("<CAPTION align=left>" + caption + "</CAPTION>");
				html.append(MyI18N.getString(Locale.getDefault(),
						"CmResources", "spacetr.caption_table"));
				html.append("</table>");
			}

			// Zero or one record goes to makeTable. That method reads record 0, so an empty record
			// vector makes Vector.get throw ArrayIndexOutOfBoundsException.
			if (tableBean.getRecords().size() > 1) {
				makeVTable(html);				
			}else{
				makeTable(html);
			}
			
			System.out.println(html.toString());

			pageContext.getOut().print(html.toString());

		} catch (IOException ioe) {
			throw new JspException(ioe.getMessage());
		}
		return EVAL_PAGE;
	}

	/**
	 * Each record becomes one column and each column name one row, so every record must hold at
	 * least columnNames.size() entries. The last record's cell gets TD_DEFAULT_LAST.
	 */
	public void makeVTable(StringBuffer html) {

		html.append("<table class=\"TABLE_DEFAULT\" id=" + id);
		
		if (!"".equals(width)) {
			if (width.endsWith("%")) {
				html.append(" width=" + width);
			} else if (width.endsWith("px")) {
				html.append(" style=\"width:" + width+"\"");
			} else {
				html.append(" style=\"width:" + width+"px\"");
			}
		}
		
		if (!"".equals(height)) {
			html.append(" height=" + height);
		}

		html.append(" >");

		Vector records = tableBean.getRecords();
		
		Vector columnNames = tableBean.getColumnNames();
		
		// one row per column name, one cell per record
		for (int row = 0; row < columnNames.size(); row++) {
			
			html.append("<TR>");
			
			if (cellWidthIndex != null && cellWidthIndex[0] && cellWidthString[0]!=null){
				html.append("<TH class=\"TH_DEFAULT\" width=\""+cellWidthString[0]+"\">");
			}else{
				html.append("<TH class=\"TH_DEFAULT\">");
			}
			
			html.append(columnNames.get(row));

			html.append("</TH>");
			
			for (int col = 0; col < records.size(); col++) {
				
				Vector record = (Vector)records.get(col);
				
				if (col == records.size() -1 ){
					// Record col uses width slot col+1, checked against the array length. With
					// colCount 3 the array has 6 slots, so records from the sixth on get no width.
					if (cellWidthIndex != null && (col+1) < cellWidthIndex.length && cellWidthIndex[(col+1)] && cellWidthString[(col+1)]!=null){
						html.append("<TD class=\"TD_DEFAULT_LAST\" width=\""+cellWidthString[(col+1)]+"\">");
					}else
						html.append("<TD class=\"TD_DEFAULT_LAST\" >");
				}else{
					if (cellWidthIndex != null && (col+1) < cellWidthIndex.length && cellWidthIndex[(col+1)] && cellWidthString[(col+1)]!=null){
						html.append("<TD class=\"TD_DEFAULT\" width=\""+cellWidthString[(col+1)]+"\">");
					}else
						html.append("<TD class=\"TD_DEFAULT\" >");
				}
				
				html.append(record.get(row));
				
				html.append("</TD>");				
			}
			
			html.append("</TR>");
			
		}
		
		html.append("</table>");
		
	}

	/**
	 * Builds the grid from the first record only, reading column names and values by the same
	 * position.
	 */
	public void makeTable(StringBuffer html) {

		html.append("<table class=\"TABLE_DEFAULT\" id=" + id);

		if (!"".equals(width)) {
			if (width.endsWith("%")) {
				html.append(" width=" + width);
			} else if (width.endsWith("px")) {
				html.append(" style=\"width:" + width+"\"");
			} else {
				html.append(" style=\"width:" + width+"px\"");
			}
		}
		
		if (!"".equals(height)) {
			html.append(" height=" + height);
		}
		html.append(" >");

		int columnNameCount = tableBean.getColumnCount();
		
		Vector columnNames = tableBean.getColumnNames();
		
		Vector record = (Vector)tableBean.getRecords().get(0);
		
		int displayCount=0;
		
		int addCount = 0;
		
		// Row count is the ceiling of columnNameCount/colCount. For example, 7 names with colCount
		// 3 gives 2+1 = 3 rows, and displayCount stops the last row after one pair.
		if (columnNameCount % colCount == 0){
			addCount =0;
		}else
			addCount = 1;
		
		// name/value pairs laid out colCount per row
		for (int row = 0; row < (columnNameCount/colCount + addCount); row++) {
			
			html.append("<TR>");
			
			for (int col = 0; col < colCount && displayCount < columnNameCount; col++) {
				
				int dataPosition = row*colCount + col;
				
				// These slot lookups are not bounds-checked, so the width arrays must have been
				// sized with the same colCount used here.
				if (cellWidthIndex != null && cellWidthIndex[col*2] && cellWidthString[col*2]!=null){
					html.append("<TH class=\"TH_DEFAULT\" width=\""+cellWidthString[(col*2)]+"\">");
				}else
					html.append("<TH class=\"TH_DEFAULT\">");
				
				html.append(columnNames.get(dataPosition));
				
				html.append("</TH>");
				
				if (cellWidthIndex != null && cellWidthIndex[(col*2+1)] && cellWidthString[(col*2+1)]!=null){
					// Only column colCount-1 gets the LAST class, so a short final row ends on a
					// TD_DEFAULT cell.
					if (col == (colCount -1)){
						html.append("<TD class=\"TD_DEFAULT_LAST\" width=\""+cellWidthString[(col*2+1)]+"\">");
					}else
						html.append("<TD class=\"TD_DEFAULT\" width=\""+cellWidthString[(col*2+1)]+"\" >");
				}else{
					if (col == (colCount -1))
						html.append("<TD class=\"TD_DEFAULT_LAST\" >");
					else
						html.append("<TD class=\"TD_DEFAULT\" >");
				}
				html.append(record.get(dataPosition));
				html.append("</TD>");
				
				displayCount++;
			}
			
			html.append("</TR>");			
		}
		
		html.append("</table>");

		// Only this layout appends a trailing line break; makeVTable never does.
		if (!noBR)
			html.append("<BR>");

	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public boolean isNoBR() {
		return noBR;
	}

	public void setNoBR(boolean noBR) {
		this.noBR = noBR;
	}

	public TableBean getTableBean() {
		return tableBean;
	}

	public void setTableBean(TableBean tableBean) {
		this.tableBean = tableBean;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public int getColumnCount() {
		return colCount;
	}

	public void setColumnCount(int colCount) {
		this.colCount = colCount;
	}
	
	/**
	 * Parses "/slot/width/slot/width…", with the leading slash optional. Even tokens are slot
	 * numbers and odd tokens are widths for the preceding slot, so "/0/100px/1/200px" flags slots
	 * 0 and 1 with "100px" and "200px". An empty string only nulls the flag array. A bad number or
	 * a slot at or past colCount*2 throws inside the try and stops parsing, keeping earlier
	 * entries. Slots from colCount upward keep a null string, which the render checks treat as no
	 * width.
	 */
	public void setCellWidth(String cellWidth) {
		/*
		 * 1/100px
		 */
		if (cellWidth.length() == 0) {
			cellWidthIndex = null;
		}else{
			cellWidthIndex = new boolean[(colCount*2)];
			cellWidthString = new String[(colCount*2)];
			for (int i=0;i<colCount;i++){
				cellWidthIndex[i] = false;
				cellWidthString[i] = "";
			}
			try {
				if (cellWidth.charAt(0)=='/'){
					cellWidth = cellWidth.substring(1);
				}
				String[] token = cellWidth.split("/");
				for (int i=0;i< token.length;i++){
					if (i%2 == 0){
						cellWidthIndex[Integer.parseInt(token[i])] = true;
					}else
						cellWidthString[Integer.parseInt(token[i-1])] = token[i];
				}
			} catch (Exception e) {
				e.printStackTrace();			
			}
		}
	}
}
