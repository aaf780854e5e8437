/*
 * Turns a TableBean into an HTML table when the JSP custom tag closes, and writes the finished
 * markup to the page with one print. The container calls the attribute setters before doEndTag
 * runs. setCellAlign, setCellWidth and setRowColor read the bean's column or row count, so
 * setTableBean has to be called before them. doEndTag first writes hidden DIVs for bulk select and
 * text editing, then an optional detached header and caption, then the main table. For the main
 * table it picks a vertical item/value layout, a sortable header, a width-driven header or a plain
 * header, and then calls makeRows. Spans, checkbox value pairs and the align, width and color maps
 * come from slash-separated strings and are checked cell by cell while rows are built.
 */
package com.samsung.nms.ui.prj.tag;

import com.samsung.nms.util.MyI18N;

import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A tag handler in two steps: doStartTag lets the body through unchanged, and doEndTag builds and
 * prints the whole table from the fields that the setters have filled.
 */
public class TableTag extends TagSupport
{
    /**
     * Source of the column names and records. If it is null, doEndTag writes nothing at all.
     */
    private TableBean tableBean;
    
    /**
     * Width and height are copied unquoted into the table attributes. The empty default means the
     * attribute is left out.
     */
    private String width="";
    private String height="";
    private String caption="";
    private String cellAlign="";
    private String cellWidth="";
    private String rowColor="";
    /**
     * Text appended to a plain cell whose value is null or whose string form is empty. The empty
     * default appends nothing.
     */
    private String emptyStringReplacer="";
    /**
     * Kept as given. The parsed column/name pairs live in checkValueIndex and checkValueName.
     */
    private String checkboxValue="";
    
    /**
     * Adds a leading column with a select-all checkbox in the header and one checkbox per row.
     * checkboxEvent adds a clickRowCheckbox handler to each row box.
     */
    private boolean checkboxColumn=false;
    private boolean checkboxEvent=false;
    
    /**
     * Adds a leading radio column whose value is the row index. radioEvent adds a clickRowRadio
     * handler.
     */
    private boolean radioColumn=false;
    private boolean radioEvent=false;
    
    /**
     * Adds a "No." column holding 1-based row numbers.
     */
    private boolean numbering=false;
    
    private boolean highlightRow=false;
    /**
     * Switches to makeVerticalTable: one row per column, with the column name and the first
     * record's value.
     */
    private boolean verticalTable=false;
    
    /**
     * When true, suppresses the BR written before the table (outside fixHeader mode) and the BR
     * after it.
     */
    private boolean noBR=false;
    
    /**
     * Slash-separated header widths used by makeColumnNameWithWidth. They apply only when
     * sortColumn is empty and fixHeader and verticalTable are false.
     */
    private String columnWidth = "";
    
    /**
     * Shared width for the checkbox, radio and number columns in both header and body.
     */
    private static String CHECKBOX_WIDTH = "25";
    
    /**
     * Parallel arrays indexed by column. The boolean marks columns that have an entry, and the
     * string holds the align value. A null cellAlignIndex turns alignment off.
     */
    private boolean[] cellAlignIndex;
    private String[] cellAlignString;
    /**
     * Same scheme as the align arrays, but indexed by row, and makeRows writes the value as a CSS
     * color.
     */
    private boolean[] rowColorIndex;
    private String[] rowColorString;
    /**
     * Indexed by column and read only by makeColumnName, which writes the value as a th width.
     */
    private boolean[] cellWidthIndex;
    private String[] cellWidthString;
    
    private int rowSpan;
    /**
     * Each element is a "row/column/count" string. makeRows reads these to merge cells down or
     * across a row. The empty default means no spans.
     */
    private Vector rowSpanVector = new Vector(0);
    private Vector colSpanVector = new Vector(0);
    
    /**
     * Column indexes, in parallel with checkValueName. For each pair, makeRows appends
     * "/name=value" to every row checkbox value.
     */
    private int[] checkValueIndex;
    private String[] checkValueName;
    
    /**
     * Either a single PrjSelect or a Vector of them; any other type is ignored. The same holds for
     * prjTextField with PrjTextField.
     */
    private Object prjSelect;
    private Object prjTextField;

    /**
     * Just return EVAL_BODY_INCLUDE
     */
    public int doStartTag() throws JspException 
    {     
        // The body is evaluated and passed through as is. All table output happens later, in
        // doEndTag.
        return EVAL_BODY_INCLUDE;
    }

    /**
	 * 초기화에 따라 Table을 구성하여 HTML로내 보낸다.<br>
	 * 
     * @return integer - EVAL_PAGE
     * @exception JspException
     */
    public int doEndTag() throws JspException 
    {
        // All markup is collected here first, so the page receives it in a single print at the
        // end.
        StringBuffer html = new StringBuffer();

        // With no bean, a message goes to standard output and EVAL_PAGE lets the rest of the page
        // render without a table.
        if(this.tableBean == null)
        {
            System.out.println("Table Tag : tableBean is Null");
            return EVAL_PAGE;
        }
        
        // The hidden bulk-edit DIVs are written before the table, one per configured select or
        // text field, each with the id name+"DIV".
        if(prjSelect != null && prjSelect instanceof PrjSelect)
        {
            makeSelectDiv(html, (PrjSelect)prjSelect);
        }
        else if(prjSelect != null && prjSelect instanceof Vector)
        {
            for(int i = 0; i < ((Vector)prjSelect).size(); i++)
            {
                // Every element of the Vector is cast, so an element that is not a PrjSelect
                // throws ClassCastException out of doEndTag.
                PrjSelect select = (PrjSelect)((Vector)prjSelect).get(i);
                
                makeSelectDiv(html, select);
            }
        }
        
        if(prjTextField != null && prjTextField instanceof PrjTextField)
        {
            makeTextDiv(html, (PrjTextField)prjTextField);
        }
        else if(prjTextField != null && prjTextField instanceof Vector)
        {
            for(int i = 0; i < ((Vector)prjTextField).size(); i++)
            {
                PrjTextField textField = (PrjTextField)((Vector)prjTextField).get(i);
                
                makeTextDiv(html, textField);
            }
        }
        
        // In fixHeader mode the header row is written into its own table, tableHeader, inside div
        // Dd1. A caption table in div Ddd1 comes before it, and the main table then normally gets
        // no header row.
        if(fixHeader)
        {
        	html.append("<div id='Dd1' style=\"position:relative;\">");
        	html.append("<div id=Ddd1 style=\"position:relative; height:12px; border=0px solid white; background-color:white\">");
        	html.append("<table");
        	if(!"".equals(width))
        	{
        		html.append(" width="+width);
        	}
        	html.append(">");
	        
			html.append("<CAPTION align=left>"+caption+"</CAPTION>");
			
			// The localized text comes from the CmResources bundle under the JVM default locale,
			// not the request's locale.
			html.append(MyI18N.getString(Locale.getDefault(), "CmResources", "spacetr.caption_table"));
		    html.append("</table>");
		    html.append("</div>");
        	html.append("<table id=tableHeader border=1 bgcolor=\"#FEFE8E\" cellpadding=\"5\" cellspacing=\"0\" style=\"font-size: 12px; border-bottom: 1px solid;" +
        	        "border-left: 1px solid;border-right: 1px solid;border-top: 1px solid\"");
		    html.append(" >");
		    makeColumnName(html);
		    html.append("</table></div>");
        }
        else
        {
	        // Outside fixHeader mode, a BR separates the table from the content before it unless
	        // noBR is set.
	        if(!noBR)
	        {
	        	html.append("<BR>");
	        }
        }
        
        // This caption table is written only outside fixHeader mode, because the fixHeader branch
        // has already written its own copy.
        if(!fixHeader && caption != null && caption != "")
        {
        	html.append("<table");
        	if(!"".equals(width))
        	{
        		html.append(" width="+width);
        	}
        	html.append(">");
	        
			html.append("<CAPTION align=left>"+caption+"</CAPTION>");
			
			html.append(MyI18N.getString(Locale.getDefault(), "CmResources", "spacetr.caption_table"));
		    html.append("</table>");
        }
        
        html.append("<table id=\"resultTable\" cellpadding=\"5\" cellspacing=\"0\" style=\"font-size: 12px; border-bottom: 1px solid;" +
        		        "border-left: 1px solid;border-right: 1px solid;border-top: 1px solid\"");
        // In fixHeader mode the width goes only to the caption table. The main table is left
        // without a width attribute.
        if(!fixHeader && !"".equals(width))
        {
            html.append(" width="+width);
        }
        if(!"".equals(height))
        {
            html.append(" height="+height);
        }
        html.append(" >");

        if(verticalTable)
        {
            makeVerticalTable(html);
        }
        else
        {
            // Header choice: with sortColumn and columnWidth both empty, the plain header is used.
            // A non-empty sortColumn wins over columnWidth and is written even in fixHeader mode.
            // columnWidth alone gives the width header, except in fixHeader mode.
            if(columnWidth.equals("") && sortColumn.equals(""))
            {
            	if(!fixHeader)
                	makeColumnName(html);
            }
            else if(!sortColumn.equals(""))
            {
                makeSortColumnName(html);
            }
            else if(!fixHeader)
            {
                makeColumnNameWithWidth(html);
            }
            
            // Body rows are appended after whichever header was chosen. The vertical layout writes
            // its own rows instead.
            makeRows(html);
        }
        
        html.append("</table>");

        if(!noBR)
        {
        	html.append("<BR>");
        }
        
        try 
        {
            // The only write to the page. An IOException is rethrown as a JspException that
            // carries only its message.
            pageContext.getOut().print(html.toString());
        } 
        catch(IOException ioe) 
        {
            throw new JspException(ioe.getMessage());
        }

        return EVAL_PAGE;
    }
    
    /**
     * Input Text 일괄 입력용 숨김 Div를 구성한다.
     * 
     * @param html 출력할 HTML 버퍼
     * @param textField Table에 넣으려고 하는 Input Text Bean
     */
    private void makeTextDiv(StringBuffer html, PrjTextField textField)
    {
        // Produces a hidden, absolutely positioned DIV with the id name+"DIV". It holds an input
        // named name+"All" whose key handler calls textEvent with the field name.
        html.append("<DIV id="+textField.getName()+"DIV style=\"position:absolute;visibility=hidden;border:1 solid\">");
        
        html.append("<INPUT type=\"text\" name=\"" + textField.getName() + "All\" onKeyDown=\"textEvent('" + textField.getName() + "')\">");

        html.append("</DIV>");
    }
    
    /**
     * Select 항목 일괄 변경용 숨김 Div를 구성한다.
     * 
     * @param html 출력할 HTML 버퍼
     * @param select Table에 넣으려고 하는 Select Box Bean
     */
    private void makeSelectDiv(StringBuffer html, PrjSelect select)
    {
        // Produces one clickable row per item. A click calls changeAll with that item's value and
        // the select name.
        html.append("<DIV id="+select.getName()+"DIV style=\"position:absolute;visibility=hidden;border:1 solid\">");
        
        // itemVector and valueVector are read in parallel by index, so valueVector needs at least
        // as many entries as itemVector or get(i) throws.
        Vector itemVector = select.getItemVector();
        Vector valueVector = select.getValueVector();
        html.append("<TABLE>");
        
        for(int i = 0; i < itemVector.size(); i++)
        {
            html.append("<TR>");
            html.append(
                    "<TD nowrap onClick=\"changeAll(\'" + valueVector.get(i) + "\',\'" + select.getName() + "\')\">"
                    + itemVector.get(i) + "</TD>"
            );
            html.append("</TR>");
        }
        
        html.append("</TABLE>");
        
        html.append("</DIV>");
    }
    
    /**
     * 컬럼명과 첫 번째 레코드 값을 세로(Item/Value) 형태의 Table로 구성한다.
     * 
     * @param html 출력할 HTML 버퍼
     */
    public void makeVerticalTable(StringBuffer html)
    {
        // Remembers where this method's output begins. If anything throws, the buffer is cut back
        // here, leaving the table without rows instead of half a layout.
        int start = html.length();
        try
        {
            html.append(
                    "<tr align=\"center\" style=\"font-size:12px;background-color:#EFF2F7; font-family:verdana;font-weight:bold \">");
        
            if(checkboxColumn)
            {
                html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("<input class=\"none\" type=\"checkbox\" name=headerCheckbox " +
                        "onClick=\"clickHeaderCheckbox(this.form)\" >");
                html.append("</th>");
            }
            
            if(radioColumn)
            {
                html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("&nbsp");
                html.append("</th>");
            }
            
            if(numbering)
            {
                html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("No.");
                html.append("</th>");
            }
            
            html.append(
                    "<th style=\"width:50%\">"
                );
            html.append("Item");
            html.append(
                    "</th>");
            html.append(
                    "<th style=\"width:50%\">"
                );
            html.append("Value");
            html.append(
                    "</th>");
            
            html.append("</tr>");
            
            html.append("<tr>");
    
            // Each bean column becomes one output row, and the loop variable counts columns. For
            // example, with three columns the rows are numbered 1 to 3 and the radio values are
            // "0" to "2".
            for(int row = 0; row < tableBean.getColumnCount(); row++)
            {
                if(checkboxColumn)
                {
                    String tempCheckBoxValue = String.valueOf(row);
                    
                    if(checkValueIndex != null)
                    {
                        for(int i = 0; i < checkValueIndex.length; i++)
                        {
                            String tempName = checkValueName[i];
                           
                            // The checkbox value is the output row index followed by pairs taken
                            // from record 0. For example, checkboxValue "2/id" with record 0
                            // holding A7 in column 2 gives "0/id=" plus the cellHtml form of A7
                            // for the first row.
                            tempCheckBoxValue = tempCheckBoxValue + "/" 
                                    + tempName + "=" + TableTagEx.cellHtml(tableBean.getValueAt(0, checkValueIndex[i]));
                        }
                    }
                    
                    html.append("<td nowrap class=\"border\" id=tdCheck width=\"" + CHECKBOX_WIDTH + "\">");
                    
                    html.append("<input class=\"none\" type=\"checkbox\" " +
                            "name=rowCheckbox value=\"" + tempCheckBoxValue + "\" ");
                    if(checkboxEvent)
                    {
                        html.append("onClick=\"clickRowCheckbox(this.parentNode.parentNode)\" ");    
                    }
                    html.append(">");
                    
                    html.append("</td>");
                }
                
                if(radioColumn)
                {
                    html.append("<td nowrap class=\"border\" id=tdRadio width=\"" + CHECKBOX_WIDTH + "\">");
                
                    html.append("<input class=\"none\" type=\"radio\" " +
                                    "name=rowRadio value=\"" + String.valueOf(row) + "\" ");
                    if(radioEvent)
                    {
                        html.append("onClick=\"clickRowRadio(this.parentNode.parentNode)\" ");    
                    }
                    html.append(">");
                    
                    html.append("</td>");
                }
                
                if(numbering)
                {
                    html.append("<td nowrap class=\"border\" id=no width=\"" + CHECKBOX_WIDTH + "\">");
                    html.append("" + (row + 1));
                    html.append("</td>");
                }
                
                html.append("<td nowrap class=\"border\" align=\"center\" >");
                html.append(tableBean.getColumnNameAt(row));
                html.append("</td>");
                
                html.append("<td nowrap class=\"border\" align=\"center\">");
                // With no records, every value cell is left blank rather than failing on get(0).
                html.append(tableBean.getRowCount() > 0 ? TableTagEx.cellHtml(((Vector)tableBean.getRecords().get(0)).get(row)) : "");
                html.append("</td>");
                // Rows are joined with "</tr><tr>" except after the last one, so that the opening
                // tr before the loop and the closing tr after it pair up.
                if(row < tableBean.getColumnCount() - 1)
                {
                    html.append("</tr><tr>");
                }
            }
            
            html.append("</tr>");
        }
        catch(Exception e)
        {
            html.setLength(start);
            e.printStackTrace();
        }
    }

    /**
     * Table의 Column 헤더 행을 구성하는 함수
     * 
     * @param html 출력할 HTML 버퍼
     */
    public void makeColumnName(StringBuffer html)
    {   
        // Builds the plain header row: optional checkbox, radio and number headers, then one th
        // per bean column with that column's name.
        html.append(
                "<tr align=\"center\" " +
                        "style=\"font-size:12px;background-color:#EFF2F7; font-family:verdana;" +
        		        "font-weight:bold;\">");
        
        if(checkboxColumn)
        {
            html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
            // The header checkbox calls clickHeaderCheckbox with the enclosing form. The row
            // checkboxes share the name rowCheckbox, which a page-side function can address as one
            // group.
            html.append("<input class=\"none\" type=\"checkbox\" name=headerCheckbox " +
                    "onClick=\"clickHeaderCheckbox(this.form)\" >");
            html.append("</th>");
        }
        
        if(radioColumn)
        {
            html.append("<th width=\"" + CHECKBOX_WIDTH + " \">");
                html.append("&nbsp");
            html.append("</th>");
        }
        
        if(numbering)
        {
            html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
            html.append("No.");
            html.append("</th>");
        }

        for(int i = 0; i < tableBean.getColumnCount(); i++)
        {
            boolean isSelect = false;
            boolean isTextField = false;
            
            PrjSelect select = null;
            PrjTextField textField = null;
            
            int columnIndex = -1;
            
            if(isSelect)
            {
                html.append("<th onClick=\"clickTableHeader(\'" + select.getName() + "\')\">");
            }
            else if(isTextField)
            {
                html.append("<th>");
                html.append("<IMG " +
                                "src='/wssems/images/icon/page_last.gif'  " +
                                "onClick=\"clickTableHeaderText(\'" + textField.getName() + "\',this.parentNode)\"/>");
            }
            else
            {
                html.append("<th ");
                
                // The width arrays were sized to the column count when setCellWidth ran, so the
                // bean must not gain columns after that call.
                if(cellWidthIndex != null)
                {
	                if(cellWidthIndex[i] && cellWidthString[i] != null)
	                {
	                    html.append(" width=\"" + cellWidthString[i] + "\" ");
	                    System.out.println("width = " + cellWidthString[i]);
	                }
                }
                
                html.append(">");
            }
            
            html.append(tableBean.getColumnNameAt(i));
            html.append("</th>");
        }
        
        html.append("</tr>");
    }
    
    /**
     * 컬럼의 넓이를 결정한 뒤 Table Column을 구성하는 함수
     * 
     * @param html 출력할 HTML 버퍼
     */
    public void makeColumnNameWithWidth(StringBuffer html)
    {
        // Widths are matched to columns by position. For example, "100/200" with three columns
        // sets widths on the first two th cells and leaves the third without one.
        String[] widths = columnWidth.split("/");
        
        try
        {
            html.append("<tr " +
                    "style=\"font-size:12px;background-color:#EFF2F7; font-family:verdana;" +
                        "font-weight:bold;text-align:center \" >");
            
            if(checkboxColumn)
            {
                html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("<input class=\"none\" type=\"checkbox\" name=headerCheckbox " +
                        "onClick=\"clickHeaderCheckbox(this.form)\" >");
                html.append("</th>");
            }
            
            if(radioColumn)
            {
                html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("&nbsp");
                html.append("</th>");
            }
            
            if(numbering)
            {
                html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("No.");
                html.append("</th>");
            }
            
            for(int i = 0; i < tableBean.getColumnCount(); i++)
            {
                html.append("<th" + (i < widths.length ? " width=\"" + widths[i] + "\"" : "") + " >");
                html.append(tableBean.getColumnNameAt(i));
                html.append("</th>");
            }
            
            html.append("</tr>");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 정렬 아이콘이 포함된 Column 헤더 행을 구성한다.
     * 
     * @param html 출력할 HTML 버퍼
     */
    public void makeSortColumnName(StringBuffer html)
    {
        // sortColumns lists data column indexes that get a sort icon. A first entry of "-1" puts
        // an icon on every column. sortNumColumns marks columns sorted as numbers, which passes
        // true as the last sortTable argument.
        String[] sortColumns = sortColumn.split("/");
        String[] sortNumColumns = null;
        if(sortNumColumn != null && sortNumColumn.length() >= 1)
            sortNumColumns = sortNumColumn.split("/");
        
        // Image paths are built from the request's context path, so the icons resolve under any
        // deployment path.
        String ROOT = ((HttpServletRequest)pageContext.getRequest()).getContextPath();
        String sortup = ROOT + "/images/common/icon/sortup.gif";
        String sortdown = ROOT + "/images/common/icon/sortdown.gif";
        
        // offset counts the leading checkbox, radio and number columns. The loop index i is a
        // rendered cell position, while i - offset is the bean column.
        int offset = 0;
        
        html.append("<tr align=\"center\" " +
        		"style=\"font-size:12px;background-color:#EFF2F7; font-family:verdana;" +
        			"font-weight:bold;\">");
        
        if(checkboxColumn)
        {
            html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
            html.append("<input class=\"none\" type=\"checkbox\" name=headerCheckbox " +
                    "onClick=\"clickHeaderCheckbox(this.form)\" >");
            html.append("</th>");
            offset++;
        }
        
        if(radioColumn)
        {
            html.append("<th width=\"" + CHECKBOX_WIDTH + " \">");
                html.append("&nbsp");
            html.append("</th>");
            offset++;
        }
        
        if(numbering)
        {
            html.append("<th width=\"" + CHECKBOX_WIDTH + "\">");
            html.append("No.");
            html.append("</th>");
            offset++;
        }

        // For example, with checkbox and numbering on, offset is 2. Bean column 0 is then rendered
        // with i = 2, and sortTable receives '2' so it targets the right cell in the rendered row.
        for(int i = 0 + offset; i < tableBean.getColumnCount() + offset; i++)
        {
            boolean isSelect = false;
            boolean isTextField = false;
            
            PrjSelect select = null;
            PrjTextField textField = null;
            
            int columnIndex = -1;
            
            if(isSelect)
            {
                html.append("<th onClick=\"clickTableHeader(\'" + select.getName() + "\')\">");
            }
            else if(isTextField)
            {
                html.append("<th>");
                html.append("<IMG " +
                                "src='/wssems/images/icon/page_last.gif'  " +
                                "onClick=\"clickTableHeaderText(\'" + textField.getName() + "\',this.parentNode)\"/>");
            }
            else
            {
                html.append("<th >");
                boolean isNum = false;
                if(sortNumColumns != null)
                    for(int sortNumColumnIndex = 0; sortNumColumnIndex < sortNumColumns.length; sortNumColumnIndex++)
                    {
                        // Each token goes through Integer.parseInt without a catch, so a
                        // non-numeric entry throws NumberFormatException out of doEndTag.
                        if(Integer.parseInt(sortNumColumns[sortNumColumnIndex]) == i - offset)
                            isNum = true;
                    }
                
                for(int sortColumnIndex = 0; sortColumnIndex < sortColumns.length; sortColumnIndex++)
                {
                    // Every matching token appends one icon. Duplicate indexes, or more tokens
                    // after a leading -1, therefore produce repeated icons in the same header.
                    if(Integer.parseInt(sortColumns[sortColumnIndex]) == i - offset 
                            || Integer.parseInt(sortColumns[0]) == -1)
                    {
                        if(!isNum)
                        {
	                        html.append("<IMG class=\"hand_cursor\" src='" + sortup + "' " +
	                                "onClick=\"sortTable(\'" + i + "\', \'" + sortup + "\', \'" + sortdown + 
	                                "\', this.parentNode.parentNode.parentNode, false)\"/>");
                        }
                        else
                        {
                            html.append("<IMG class=\"hand_cursor\" src='" + sortup + "' " +
		                                "onClick=\"sortTable(\'" + i + "\', \'" + sortup + "\', \'" + sortdown + 
		                                "\', this.parentNode.parentNode.parentNode, true)\"/>");
                        }
                    }
                }
            }
            
            // The name is looked up by bean column, i - offset, not by rendered position.
            html.append(tableBean.getColumnNameAt(i - offset));
            html.append("</th>");
        }
        
        html.append("</tr>");
    }
    
    /**
     * Table의 Row를 구성하는 함수
     * 
     * @param html 출력할 HTML 버퍼
     */
    public void makeRows(StringBuffer html)
    {
        // Each row gets the id "tr"+row. With highlightRow on, it also gets mouse handlers that
        // call highlightRow and recoverRow.
        for(int row = 0; row < tableBean.getRowCount(); row++)
        {
        	if(highlightRow)
            {
                html.append("<tr align=\"center\" id=tr" + row + " ");
                html.append("onMouseOver=\'highlightRow(this)\'  onMouseOut=\'recoverRow(this)\' >");
            }
            else
            {
                html.append("<tr align=\"center\" id=tr" + row + ">");
            }
            
            if(checkboxColumn)
            {
                // The value starts with the row index and adds one "/name=value" per configured
                // pair. For example, checkboxValue "0/id/3/st" on row 4, with N1 in column 0 and
                // up in column 3, gives "4/id=N1/st=up" (using the cellHtml forms of the values).
                String tempCheckBoxValue = String.valueOf(row);
                
                if(checkValueIndex != null)
                {
                    for(int i = 0; i < checkValueIndex.length; i++)
                    {
                        String tempName = checkValueName[i];
                  
                        tempCheckBoxValue = tempCheckBoxValue + "/" 
                                + tempName + "=" + TableTagEx.cellHtml(tableBean.getValueAt(row, checkValueIndex[i]));
                    }
                }
                
                html.append("<td nowrap class=\"border\" id=tdCheck" + row + " width=\"" + CHECKBOX_WIDTH + "\">");
                
                html.append("<input id=rowCheckbox" + row + " class=\"none\" type=\"checkbox\" " +
                		"name=rowCheckbox value=\""+ tempCheckBoxValue + "\" ");
                if(checkboxEvent)
                {
                    html.append("onClick=\"clickRowCheckbox(this.parentNode.parentNode)\" ");    
                }
                html.append(">");
                
                html.append("</td>");
            }
            
            if(radioColumn)
            {
                html.append("<td nowrap class=\"border\" id=tdRadio" + row + " width=\"" + CHECKBOX_WIDTH + "\">");
            
                html.append("<input id=rowRadio" + row + " class=\"none\" type=\"radio\" " +
                		"name=rowRadio value=\"" + row + "\" ");
                if(radioEvent)
                {
                    html.append("onClick=\"clickRowRadio(this.parentNode.parentNode)\" ");    
                }
                html.append(">");
                
                html.append("</td>");
            }
            
            if(numbering)
            {
                html.append("<td nowrap class=\"border\" id=numbering" + row + " width=\"" + CHECKBOX_WIDTH + "\">");
                html.append("" + (row + 1));
                html.append("</td>");
            }
            
            boolean isSelect = false;
            boolean isTextField = false;
            
            PrjSelect select = null;
            PrjTextField textField = null;

            for(int column = 0; column < tableBean.getColumnCount(); column++)
            {
                int rowSpanRow = -1;
                int rowSpanColumn = -1;
                int rowSpanWidth = -1;
                int colSpanRow = -1;
                int colSpanColumn = -1;
                int colSpanWidth = -1;
                
                isSelect = false;
                isTextField = false;
                
                // Scans the span list and stops at the first entry that starts at or covers this
                // cell. If none matches, the variables keep the last entry's values, which fail
                // the same tests below, so the cell takes the plain branch.
                for(int i = 0; i < rowSpanVector.size(); i++)
                {
                    String[] rowColWidth = ((String)rowSpanVector.get(i)).split("/");
                    
                    rowSpanRow    = Integer.parseInt(rowColWidth[0]);
                    rowSpanColumn = Integer.parseInt(rowColWidth[1]);
                    rowSpanWidth  = Integer.parseInt(rowColWidth[2]);
                    
                    // For example, the entry "2/1/3" matches cell (2,1) as the start, and cells
                    // (3,1) and (4,1) as covered positions.
                    if((rowSpanRow == row && rowSpanColumn == column) || 
                            (row > rowSpanRow && row < (rowSpanRow + rowSpanWidth) && rowSpanColumn == column))
                        break;
                }
                
                // Same scan for column spans. For example, "0/2/2" starts at (0,2) and covers
                // (0,3).
                for(int i = 0; i < colSpanVector.size(); i++)
                {
                    String[] rowColWidth = ((String)colSpanVector.get(i)).split("/");
                    
                    colSpanRow    = Integer.parseInt(rowColWidth[0]);
                    colSpanColumn = Integer.parseInt(rowColWidth[1]);
                    colSpanWidth  = Integer.parseInt(rowColWidth[2]);
                    
                    if((colSpanRow == row && colSpanColumn == column) || 
                            (column > colSpanColumn && column < (colSpanColumn + colSpanWidth) && colSpanRow == row))
                        break;
                }
                
                // Row spans are checked before column spans, so a cell named by both gets only the
                // rowspan attribute.
                if(rowSpanRow == row && rowSpanColumn == column)
                {
                    // The td tag is left open so that the align and color attributes below can
                    // still be added before ">".
                    html.append("<td nowrap rowspan=" + rowSpanWidth + " class=\"border\"" + " id=tdid" + row + column);
                }
                else if(row > rowSpanRow && row < (rowSpanRow + rowSpanWidth) 
                        && rowSpanColumn == column)
                {
                    // A covered position writes nothing, not even a td, because the spanning cell
                    // above already fills it.
                    continue;
                }
                else if(colSpanRow == row && colSpanColumn == column)
                {
                    html.append("<td nowrap colspan=" + colSpanWidth + " class=\"border\"" + " id=tdid" + row + column);
                }
                else if(column > colSpanColumn && column < (colSpanColumn + colSpanWidth) && colSpanRow == row)
                {
                    continue;
                }
                else
                {
                    html.append("<td nowrap class=\"border\" id=tdid" + row + column);
                }
                
                // Alignment comes from the per-column arrays filled by setCellAlign. Color comes
                // from the per-row arrays filled by setRowColor, so every cell in a marked row
                // gets the same color style.
                if(cellAlignIndex != null)
                {
	                if(cellAlignIndex[column] && cellAlignString[column] != null)
	                {
	                    html.append(" align=\"" + cellAlignString[column] + "\" ");
	                }
                }
                
                if(rowColorIndex != null)
                {
	                if(rowColorIndex[row] && rowColorString[row] != null)
	                {
	                    html.append(" style=\"color:" + rowColorString[row] + "\" ");
	                }
                }
                html.append(">");
            
                int columnIndex = -1;
                
                // The editor for this column is found by matching getColumnIndex against the bean
                // column. In a Vector, the first match wins. isSelect and isTextField are reset
                // for each column.
                if(prjSelect != null && prjSelect instanceof PrjSelect)
                {
                    columnIndex = ((PrjSelect)prjSelect).getColumnIndex();
                    System.out.println("columnIndex = " + columnIndex + ", column = " + column);
                    
                    if(columnIndex == column)
                    {
                        System.out.println("isSelect is true");
                        isSelect = true;
                        select = ((PrjSelect)prjSelect);
                    }
                }
                else if(prjSelect != null && prjSelect instanceof Vector)
                {
                    for(int selectIndex = 0; selectIndex < ((Vector)prjSelect).size(); selectIndex++)
                    {
                        select = (PrjSelect)((Vector)prjSelect).get(selectIndex);
                        columnIndex = select.getColumnIndex();
                        
                        System.out.println("columnIndex = " + columnIndex + ", column = " + column);
                        
                        if(columnIndex == column)
                        {
                            System.out.println("isSelect is true");
                            isSelect = true;
                            break;
                        }
                    }
                }
            
                if(prjTextField != null && prjTextField instanceof PrjTextField)
                {
                    columnIndex = ((PrjTextField)prjTextField).getColumnIndex();
                    
                    if(columnIndex == column)
                    {
                        isTextField = true;
                        textField = ((PrjTextField)prjTextField);
                    }
                }
                else if(prjTextField != null && prjTextField instanceof Vector)
                {
                    for(int textIndex = 0; textIndex < ((Vector)prjTextField).size(); textIndex++)
                    {
                        textField = (PrjTextField)((Vector)prjTextField).get(textIndex);
                        columnIndex = textField.getColumnIndex();
                        
                        if(columnIndex == column)
                        {
                            isTextField = true;
                            break;
                        }
                    }
                }
                
                // The select and text branches call toString on this value, so those columns need
                // non-null cells.
                Object cellObject = tableBean.getValueAt(row, column);
                
                if(isSelect)
                {   
                    System.out.println("Select is true");
                    
                    // The SELECT lists each item with the value at the same position in
                    // valueVector. The script that follows then sets the selected value from the
                    // cell.
                    html.append("<SELECT name=\"" + select.getName() + "\" >");
                    
                    Vector itemVector = select.getItemVector();
                    Vector valueVector = select.getValueVector();
                    
                    for(int i = 0; i < itemVector.size(); i++)
                    {
                        html.append("<OPTION value=\"" + valueVector.get(i) + "\">");
                        html.append(itemVector.get(i));
                    }
                    
                    html.append("</SELECT>");
                    
                    // Row 0 addresses the control as document.all.name. Later rows use name[row],
                    // which relies on the browser returning a collection once several controls
                    // share the name.
                    if(row == 0)
                    {
                        html.append("<script language=\"JavaScript\"> " +
                                "document.all." + select.getName() + ".value=" +
                                        "\"" + escapeScript(cellObject.toString()) + "\";" +
                                " </script>");
                    }
                    else
                    {
                        html.append("<script language=\"JavaScript\"> " +
                                "document.all." + select.getName() + "[" + row + "].value=" +
                                        "\"" + escapeScript(cellObject.toString()) + "\";" +
                                " </script>");
                    }
                }
                else if(isTextField)
                {   
                    // The initial value of "1" is replaced right away by the script below with the
                    // cell's value, using the same row-0 and indexed addressing as the select.
                    html.append("<INPUT align=\"center\" type=\"text\" value = \"1\" name=\"" + textField.getName() + "\" >");
                    
                    if(row == 0)
                    {
                        html.append("<script language=\"JavaScript\"> " +
                                "document.all." + textField.getName() + ".value=" + 
                                        "\"" + escapeScript(cellObject.toString()) + "\";" +
                                " </script>");
                    }
                    else
                    {
                        html.append("<script language=\"JavaScript\"> " +
                                "document.all." + textField.getName() + "[" + row + "].value=" + 
                                        "\"" + escapeScript(cellObject.toString()) + "\";" +
                                " </script>");
                    }
                }
                else
                {
                    // Plain cells are written through TableTagEx.cellHtml. For example, with
                    // emptyStringReplacer "-" and a cell holding "", cellHtml writes the empty
                    // form and then "-" is appended.
                    if(cellObject != null)
                    {
                        html.append(TableTagEx.cellHtml(cellObject));
                    }
                    
                    if(emptyStringReplacer.length() > 0 &&
                            (cellObject == null || cellObject.toString() == null || cellObject.toString().length() == 0))
                    {
                        html.append(this.emptyStringReplacer);
                    }
                }
            
                html.append("</td>");
            }
            
            html.append("</tr>");
        }
    }
    
    
    /**
     * Script 문자열 리터럴 안에 넣을 수 있도록 특수 문자를 변환한다.
     */
    private static String escapeScript(String value)
    {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            if(c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == 0x2028 || c == 0x2029)
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for(int p = hex.length(); p < 4; p++)
                {
                    sb.append('0');
                }
                sb.append(hex);
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    // Properties
    public void setTableBean(TableBean tableBean) 
    {
        this.tableBean = tableBean;
    }
    
    public void setWidth(String value)
    {
        this.width = value;
    }
    
    public void setHeight(String value)
    {
        this.height = value;
    }
    
    public void setCaption(String value)
    {
        this.caption = value;
    }
    
    /**
     * The format is "column/align" pairs with an optional leading slash. For example,
     * "/0/left/2/right" gives column 0 left and column 2 right. An empty value turns alignment
     * off. A null value, or a bean not yet set, throws NullPointerException.
     */
    public void setCellAlign(String value)
    {
        if(value.length() == 0)
        {
            this.cellAlignIndex = null;
            return;
        }
        
        int columnNum = this.tableBean.getColumnCount();
        
        this.cellAlignIndex = new boolean[columnNum];
        this.cellAlignString = new String[columnNum];
        
        for(int column = 0; column < columnNum; column++)
        {
            this.cellAlignIndex[column] = false;
            this.cellAlignString[column] = "";
        }
        
        // A bad index or number is caught and printed, and entries parsed before it are kept. For
        // example, with three columns, "0/left/5/right" keeps column 0 and stops at index 5.
        try
        {
            if(value.charAt(0) == '/')
            {
                value = value.substring(1);
            }
            
            String[] token = value.split("/");
            
            for(int i = 0; i < token.length; i++)
            {
                if(i % 2 == 0)
                {
                    this.cellAlignIndex[Integer.parseInt(token[i])] = true;
                }
                else
                {
                    this.cellAlignString[Integer.parseInt(token[i - 1])] = token[i];
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Same pair format and error handling as setCellAlign. The result is read only by
     * makeColumnName for the header widths.
     */
    public void setCellWidth(String value)
    {
        if(value.length() == 0)
        {
            this.cellWidthIndex = null;
            return;
        }
        
        int columnNum = this.tableBean.getColumnCount();
        
        this.cellWidthIndex = new boolean[columnNum];
        this.cellWidthString = new String[columnNum];
        
        for(int column = 0; column < columnNum; column++)
        {
            this.cellWidthIndex[column] = false;
            this.cellWidthString[column] = "";
        }
        
        try
        {
            if(value.charAt(0) == '/')
            {
                value = value.substring(1);
            }
            
            String[] token = value.split("/");
            
            for(int i = 0; i < token.length; i++)
            {
                if(i % 2 == 0)
                {
                    this.cellWidthIndex[Integer.parseInt(token[i])] = true;
                }
                else
                {
                    this.cellWidthString[Integer.parseInt(token[i - 1])] = token[i];
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Pairs are "row/color", for example "1/red/3/#00f". There is no empty-string shortcut: ""
     * fails at charAt(0), the exception is caught and printed, and every row stays unmarked. The
     * arrays are sized to the row count at call time.
     */
    public void setRowColor(String value)
    {
        int rowNum = this.tableBean.getRowCount();
        
        this.rowColorIndex = new boolean[rowNum];
        this.rowColorString = new String[rowNum];
        
        for(int row = 0; row < rowNum; row++)
        {
            this.rowColorIndex[row] = false;
            this.rowColorString[row] = "";
        }
        
        try
        {
            if(value.charAt(0) == '/')
            {
                value = value.substring(1);
            }
            
            String[] token = value.split("/");
            
            for(int i = 0; i < token.length; i++)
            {
                if(i % 2 == 0)
                {
                    this.rowColorIndex[Integer.parseInt(token[i])] = true;
                }
                else
                {
                    this.rowColorString[Integer.parseInt(token[i - 1])] = token[i];
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public void setEmptyStringReplacer(String value)
    {
        this.emptyStringReplacer = value;
    }
    
    public void setCheckboxColumn(boolean value)
    {
        this.checkboxColumn = value;
    }
    
    public void setCheckboxEvent(boolean value)
    {
        this.checkboxEvent = value;
    }
    
    public void setRadioColumn(boolean value)
    {
        this.radioColumn = value;
    }
    
    public void setRadioEvent(boolean value)
    {
        this.radioEvent = value;
    }
    
    public void setNumbering(boolean value)
    {
        this.numbering = value;
    }
    
    public void setHighlightRow(boolean value)
    {
        this.highlightRow = value;
    }
    
    /**
     * Stores the caller's Vector itself. Its elements must be "row/column/count" strings of
     * integers, because makeRows parses them without a catch.
     */
    public void setRowSpan(Vector rowSpanVector)
    {
        this.rowSpanVector = rowSpanVector;
    }
    
    public void setColumnSpan(Vector colSpanVector)
    {
        this.colSpanVector = colSpanVector;
    }
    
    public void setVerticalTable(boolean value)
    {
        this.verticalTable = value;
    }
    
    public void setNoBR(boolean value)
    {
        this.noBR = value;
    }
    
    /**
     * The value is split into "column/name" pairs, and an odd trailing token is dropped. For
     * example, "0/id/3/st" gives indexes [0,3] and names [id,st], while "0/id/3" gives one pair. A
     * leading slash is not stripped here, so it produces an empty token that parseInt rejects.
     */
    public void setCheckboxValue(String checkBoxValue)
    {
        this.checkboxValue = checkBoxValue;
        
        String[] checkBoxArray = checkBoxValue.split("/");
        
        this.checkValueIndex = new int[checkBoxArray.length / 2];
        this.checkValueName = new String[checkBoxArray.length / 2];
        
        for(int i = 0; i + 1 < checkBoxArray.length; i += 2)
        {
            int index = i / 2;
            
            this.checkValueIndex[index] = Integer.parseInt(checkBoxArray[i]);
            this.checkValueName[index] = checkBoxArray[i + 1];
        }
    }
    
    public String[] getCheckValueName()
    {
        return checkValueName;
    }
    
    /**
     * Replaces the names only. makeRows indexes both arrays by the same i, so this array must be
     * at least as long as checkValueIndex.
     */
    public void setCheckValueName(String[] checkValueName)
    {
        this.checkValueName = checkValueName;
    }
    
    public String getColumnWidth()
    {
        return columnWidth;
    }
    
    public void setColumnWidth(String columnWidth)
    {
        this.columnWidth = columnWidth;
    }

    public Object getPrjSelect()
    {
        return prjSelect;
    }

    /**
     * Accepts a PrjSelect or a Vector of PrjSelect. The same value drives both the hidden
     * bulk-change DIVs in doEndTag and the per-cell selects in makeRows.
     */
    public void setPrjSelect(Object prjSelect)
    {
        this.prjSelect = prjSelect;
    }

    public Object getPrjTextField()
    {
        return prjTextField;
    }

    public void setPrjTextField(Object prjTextField)
    {
        this.prjTextField = prjTextField;
    }

    /**
     * 정렬 아이콘을 표시할 Column 목록과 숫자 정렬할 Column 목록 ("/" 구분)
     */
    private String sortColumn   = "";
    /**
     * A null or empty sortNumColumn means no column sorts as a number. sortColumn must not be
     * null, because doEndTag calls equals on it.
     */
    private String sortNumColumn   = "";
    public void setSortColumn( String sortColumn )
    {
        this.sortColumn = sortColumn;
    }

    public void setSortNumColumn( String sortNumColumn )
    {
        this.sortNumColumn = sortNumColumn;
    }

    /**
     * Header를 따로 Table로 구성할지 여부
     */
    private boolean fixHeader = false;
    /**
     * When true, doEndTag writes the header in a separate table ahead of the main one.
     */
    public void setFixHeader( boolean fixHeader )
    {
        this.fixHeader = fixHeader;
    }
    
}
