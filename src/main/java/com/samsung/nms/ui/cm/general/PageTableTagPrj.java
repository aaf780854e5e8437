/*
 * Renders a JSP custom tag that writes a paged HTML table from an AbstractTableModel inside a
 * form. doEndTag reads the paging and sort state from the request (page_no, column, asc,
 * line_per_page) and computes the page count. It also gathers the other request parameters into a
 * query string. getTable then builds a caption, a header with sort links, the body rows for the
 * current page and a page navigator, and every link there calls the __PAGETABLE_GO_PAGE script
 * with that same state. Tag attributes live in fields that doEndTag resets after each render;
 * labels, colours and image paths come from MyI18N for the session LOCALE.
 */
package com.samsung.nms.ui.cm.general;

import com.samsung.nms.util.MyI18N;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;
import javax.swing.table.AbstractTableModel;

/**
 * Attributes arrive through the setters below before doEndTag runs, and all rendering state
 * besides them is read from the request on each call.
 */
public class PageTableTagPrj extends TagSupport {
	/**
	 * Path appended to the request context path to form the URL that every paging and sorting link
	 * and the action_name field use.
	 */
	protected String action = "";
    /**
     * Supplies column names and cell values; getTableBody reads model rows relative to the first
     * row of the current page, and when totalLine is 0 the model's row count becomes the total.
     */
    protected AbstractTableModel model = null;
    
    /**
     * Per-column align values for body cells; a column beyond the array's length is centered.
     */
    protected String[] aligns = null;
    protected boolean checkBox = false;
    /**
     * Per-column header widths; a column that has a width here is also marked nowrap.
     */
    protected String[] columnWidths = null;
    protected String formName = "__PAGE_TABLE_FORM";
    protected boolean index = true;
    /**
     * Size of one block of page links in the navigator, and the step used by its fast previous and
     * fast next buttons.
     */
    protected int pageListCount = 10;
    protected boolean singleSelect = false;
    /**
     * Sort key per column; a missing entry or an empty string leaves that column header without a
     * sort link.
     */
    protected String[] sortableKeys = null;
    protected boolean striped = true;
    protected String target = "CENTER";
    protected String title = "";
    protected String[] toolTips = null;
    /**
     * Total row count across all pages; 0 means doEndTag takes it from the model's row count.
     */
    protected int totalLine = 0;
    /**
     * Empty means getWidth loads the width from the table.width resource on first use.
     */
    protected String width = "";
    
    /**
     * The tag body is skipped, so a page's nested content is never rendered and all output comes
     * from doEndTag.
     */
    public int doStartTag() throws JspTagException {
        return Tag.SKIP_BODY;
    }//end of dostartTag method

    public int doEndTag() throws JspTagException {
        JspWriter out = pageContext.getOut();
        StringBuffer sb = new StringBuffer();

        int totalPage = -1;
        int pageNo = -1;
        int linePerPage = -1;
        //totalline check
        if (totalLine == 0) 
            totalLine = this.getModel().getRowCount();
        //if total row count is zero
        if (totalLine == 0) {
        	// With no rows the form holds only the header and a no-data row, without the hidden
        	// paging fields written in the normal path.
        	sb.append("<FORM id='"+getFormName()+"' name='" + getFormName()+"'>\r\n");
            sb.append(this.getTableNoData());
            sb.append("</FORM>");
            try {
                out.print(sb.toString());
            } catch (Exception ex) {
                throw new JspTagException(ex.getMessage());
            }finally{
                //initialize
                aligns = null;
                // Resetting attributes to their defaults after each render means a reused tag
                // instance starts clean; action, model and striped are not reset here and keep
                // their last values.
                checkBox = false;
                columnWidths = null;
                formName = "__PAGE_TABLE_FORM";
                index = true;
                pageListCount = 10;
                singleSelect = false;
                sortableKeys = null;
                target = "CENTER";
                title = "";
                toolTips = null;
                totalLine = 0;
                width = "";
            }
            return Tag.EVAL_PAGE;
        }
        // Everything from here on runs only when there is at least one row.
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());

        //********************************************
        //page_no를 설정한다.
        //********************************************
        try {
            // The page number is taken first from a request attribute and then from the page_no
            // parameter; a missing, non-String or non-numeric value throws and falls through,
            // ending at page 1.
            pageNo = Integer.parseInt((String) request.getAttribute("page_no"));
        } catch (Exception ex) {
            try {
                pageNo = Integer.parseInt(request.getParameter("page_no"));
            } catch (Exception ex1) {
                pageNo = 1;
            }
        }//end of try~catch
        
        //********************************************
        //정렬 관한 key, asc Part
        //********************************************
        String sortKey = request.getParameter("column");
        boolean asc = false;
        try {
            // Boolean.valueOf returns false for null and for anything but a case-insensitive
            // "true", so a missing asc parameter means descending.
            asc = Boolean.valueOf((request.getParameter("asc"))).booleanValue();
        } catch (Exception ex) {
            asc = false;
        }
        
        //********************************************
        //linePerPage 설정한다.
        //********************************************
        try {
        	// Both 0 and a missing or non-numeric value give 10 lines per page; the page count
        	// then rounds up, so 25 lines at 10 per page give 2 full pages plus 1, that is 3, and
        	// 20 lines give exactly 2.
        	linePerPage = Integer.parseInt(request.getParameter("line_per_page"));
        	if (linePerPage == 0)
        	    linePerPage = 10;
        } catch (Exception ex) {
            linePerPage = 10;
        }
        
        //********************************************
        //totalPage 설정한다.
        //********************************************
        totalPage = (totalLine % linePerPage) <= 0 ? (totalLine / linePerPage) : ((totalLine / linePerPage) + 1); 
        
        //********************************************
        //parameter(검색조건) 추출, page_no, column, asc 제외
        //********************************************
        String parameters = "";
        String[] values = null;
        String name = null;
        // Builds a query string from every parameter except page_no, column and asc, so the search
        // conditions (and line_per_page) travel with each paging and sorting link.
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements()){ 
            name = (String)e.nextElement();
            if( !name.equals("page_no") && !name.equals("column") && !name.equals("asc") ){
                values = request.getParameterValues(name);
                // Each value of a multi-valued parameter becomes its own pair; for a=[1,2] and
                // b=[x] the result is a=1&a=2&b=x, in the order getParameterNames returns them.
                for(int i = 0 ; i < values.length ; i++){
                    if( parameters.length() > 0)
                        parameters += "&";
                    parameters += name + "=" + values[i];
                }
            }
        }
        
        // The form id and name both come from getFormName, and the script handlers below address
        // its fields through that name.
        sb.append("<FORM id='"+getFormName()+"' name='" + getFormName()+"'>\r\n");
        sb.append(this.getTable(totalLine, totalPage, pageNo, linePerPage, sortKey, asc, parameters));

        // These hidden fields carry the paging state in the form; column and parameter pass
        // through escapeHtml because they come from the request, and a null column is written as
        // the text null.
        sb.append("<INPUT type=hidden name='target_name' value='" + getTarget() + "'/>");
        // The action URL is the context path followed by the action attribute, the same value the
        // script links receive.
        sb.append("<INPUT type=hidden name='action_name' value='" + request.getContextPath()+getAction() + "'/>");
        sb.append("<INPUT type=hidden name='total_page' value='" + totalPage + "'/>");
        sb.append("<INPUT type=hidden name='page_no' value='" + pageNo + "'/>");
        sb.append("<INPUT type=hidden name='column' value='" + escapeHtml(sortKey) + "'/>");
        sb.append("<INPUT type=hidden name='asc' value='" + asc + "'/>");
        sb.append("<INPUT type=hidden name='parameter' value='" + escapeHtml(parameters) + "'/>");
        sb.append("<INPUT type=hidden name='line_per_page' value='" + linePerPage + "'/>");
        sb.append("</FORM>");
        
        try {
            out.print(sb.toString());
        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }finally{
            //initialize
            aligns = null;
            // Same reset as in the no-data branch, run whether or not printing failed.
            checkBox = false;
            columnWidths = null;
            formName = "__PAGE_TABLE_FORM";
            index = true;
            pageListCount = 10;
            singleSelect = false;
            sortableKeys = null;
            target = "CENTER";
            title = "";
            toolTips = null;
            totalLine = 0;
            width = "";
        }
        
        return Tag.EVAL_PAGE;
    }//end of doendTag method

    /**
     * Wraps the no-data header in a table; unlike getTable it has no caption, body or navigator.
     */
    protected String getTableNoData() {
        StringBuffer sb = new StringBuffer();
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());
        Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");

        sb.append("<TABLE class='TABLE_DEFAULT' align='center' cellpadding='0' cellspacing='0'>\r\n");
        sb.append(this.getTableHeaderNoData());
        sb.append("</TABLE>\r\n");
        
        return sb.toString();
    }
    
    /**
     * Builds the same leading checkbox, index and column headers as getTableHeader but without
     * sort links, then adds one row reading There is no data.
     */
    protected String getTableHeaderNoData() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("<THEAD>\r\n");
        sb.append("<TR>\r\n");
        
        // In single-select mode the header checkbox is present but hidden so the column keeps its
        // width; otherwise it becomes a select-all box bound to the form.
        if (isCheckBox())
            if (isSingleSelect())
                sb.append("<TH class='TH_DEFAULT' width='30'><INPUT type='checkbox' style='visibility:hidden'></TH>\r\n");
            else
                sb.append("<TH class='TH_DEFAULT' width='30'><INPUT type='checkbox' name='checkboxAll' onclick='__PAGETABLE_CLICK_CHECK_ALL(" +
                    this.getFormName() +")'></TH>\r\n");
        
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());
        Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
        if (isIndex())
            sb.append("<TH class='TH_DEFAULT' align=center width='30'>"+MyI18N.getString(locale, "tag.table.no")+"</TH>\r\n");
        
        for (int i = 0; i < this.getModel().getColumnCount(); i++) {
            sb.append("<TH class='");
            // The last column uses the _LAST style class, in headers and in body cells alike.
            if (i == this.getModel().getColumnCount() - 1)
                sb.append("TH_DEFAULT_LAST' ");
            else 
                sb.append("TH_DEFAULT' ");

            if (toolTips != null && toolTips.length > i)
                sb.append("title='" + toolTips[i] + "' ");
            
            if (columnWidths != null && columnWidths.length > i)
                sb.append("width='" + columnWidths[i] + "' nowrap ");
            
            sb.append(">" + this.getModel().getColumnName(i) + "</TH>\r\n");
        }
        
        sb.append("</TR>\r\n");
        sb.append("<TR>\r\n");
        // The colspan counts only model columns, not the checkbox or index columns.
        sb.append("<TD class='TD_DEFAULT_LAST' align='center' nowrap colspan='");
        sb.append(this.getModel().getColumnCount());
        sb.append("'>");
        sb.append("<B>There is no data</B></TD>\r\n");
        sb.append("</TR>\r\n");
        
        sb.append("</THEAD>\r\n");
        
        return sb.toString();
    }
    
    
    /**
     * Assembles the caption, header, body and optional navigator into one table; every part gets
     * the same paging and sort state so its links reproduce the current view.
     */
    protected String getTable(int totalLine, int totalPage, int pageNo, int linePerPage, String sortKey, boolean asc, String parameters) {
        StringBuffer sb = new StringBuffer();
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());
        Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");

        sb.append("<TABLE class='TABLE_DEFAULT' align='center' cellpadding='0' cellspacing='0' ");
        // A striped table gets a behavior script URL and row colours from MyI18N in its style; a
        // plain table gets only the width.
        if (isStriped())
            sb.append( "striped='true' " + 
                "style='behavior:url(" + request.getContextPath() + MyI18N.getString(locale, "js.rowover.htc") + "); " +
                "width:" + this.getWidth() + "; " +
                "ro--shade-background:" + MyI18N.getString(locale, "tag.table.color.light") + "; " +
                "ro--light-background:" + MyI18N.getString(locale, "tag.table.color.shade") + "; " +
                "ro--hover-background:" + MyI18N.getString(locale, "tag.table.color.rowover") + "; " +
                "ro--selected-background:" + MyI18N.getString(locale, "tag.table.color.rowselected") +
                ";'>\r\n");
        else
            sb.append("style='width:" + this.getWidth() + "'>\r\n");
        
        sb.append(this.getTableDescription(totalLine, totalPage, pageNo, sortKey, asc, parameters));
        sb.append(this.getTableHeader(totalPage, pageNo, sortKey, asc, parameters));
        sb.append(this.getTableBody(totalLine, totalPage, pageNo, linePerPage));
        // The navigator is written only when there is more than one page.
        if (totalPage > 1)
            sb.append(this.getTableNavigator(totalPage, pageNo, sortKey, asc, parameters));
        sb.append("</TABLE>\r\n");
        
        return sb.toString();
    }
    
    /**
     * sortKey and parameters are escaped with escapeJs because they are embedded inside
     * single-quoted script string literals in the handlers below.
     */
    protected String getTableDescription(int totalLine, int totalPage, int pageNo, String sortKey, boolean asc, String parameters) {
        sortKey = escapeJs(sortKey);
        parameters = escapeJs(parameters);
        StringBuffer sb = new StringBuffer();
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());
        Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");

        sb.append("<CAPTION><TABLE name='" + getFormName() + "_TABLE' " +
                  "align='center' border='0' cellpadding='0' cellspacing='0' width='100%'>\r\n");
        sb.append("<TR>\r\n");
        
        // Shows the title in brackets when set; both branches include a hidden 1-pixel text input.
        if (getTitle().length() > 0) 
            sb.append("<TD align='left' nowrap><B>[ " + getTitle() + " ]</B><INPUT type=text style='visibility:hidden; width:1'/></TD>\r\n");
        else
            sb.append("<TD><INPUT type=text style='visibility: hidden; width:1'/></TD>\r\n");
        
        sb.append("<TD width='*'>&nbsp;</TD>");
            
        // The total count, the page-jump input and the go button appear only when there is more
        // than one page.
        if (totalPage > 1) {
        	sb.append("<TD align='right' nowrap><B>" + MyI18N.getString(locale, "tag.table.totalcount") + " : " + totalLine + "</B></TD>\r\n");
        	
            // Pressing Enter (keyCode 13) in the input calls the page script with the typed value,
            // which is read from the form's __INPUT_PAGE field at the moment of the key press.
            sb.append("<TD align='right' width='120'><INPUT type='text' style='text-align: right;' id='__INPUT_PAGE' inputType='integer' value='" + pageNo + "' " + 
               "onkeyup=\"if(event.keyCode == 13) __PAGETABLE_GO_PAGE('" + 
               getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", " + getFormName() + ".__INPUT_PAGE.value, '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "');\" " +
               "size='5' maxlength='5' style='behavior: url(" + request.getContextPath() + MyI18N.getString(locale, "js.checkInputType.htc") + "); border:1px solid #CCCCCC'/>" +
               "<SPAN style='font-weight: bold;'>&nbsp;/&nbsp;" + totalPage + "&nbsp;</SPAN>" +
               "</TD>");
        
            // The go image calls the same script with the same arguments as the Enter key in the
            // input.
            sb.append("<TD align='right' width='30'><IMG class='ROLL_OVER' " + 
                "onclick=\"__PAGETABLE_GO_PAGE('" + getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", " + 
                    getFormName() + ".__INPUT_PAGE.value, '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "')\" " + 
                "style='cursor: hand; border: 0;' " + 
                "src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.go.normal") + "' " + 
                "hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.go.over") + "'/></TD>");
        }
        // The spacer row spans 5 cells, the most the caption row can hold.
        sb.append("</TR><TR height='5'><TD colspan='5'/></TR></TABLE></CAPTION>");         
                
        return sb.toString();
    }
    
    /**
     * Writes the rows of the current page; for linePerPage 10 and pageNo 3, start is 20 and i runs
     * 20 to 29 (or to totalLine - 1 if smaller), reading model rows 0 to 9 and numbering them 21
     * to 30.
     */
    protected String getTableBody(int totalLine, int totalPage, int pageNo, int linePerPage) {
        StringBuffer sb = new StringBuffer();

        sb.append("<TBODY>\r\n");
    
        int start = linePerPage * (pageNo - 1);

        // The second bound stops the last page short when totalLine is not a multiple of
        // linePerPage.
        for (int i = start; i < start + linePerPage && i <= totalLine - 1; i++) {
            sb.append("<TR>");
            
            // Single-select rows get a click handler bound to the form, while multi-select rows
            // use plain checkboxes.
            if (isCheckBox())
            if (isSingleSelect())
                sb.append("<TD class='TD_DEFAULT' align='center'><INPUT type='checkbox' name='checkbox' onclick='__PAGETABLE_CLICK_CHECK(" + this.getFormName() + ")'></TD>\r\n");
            else
                sb.append("<TD class='TD_DEFAULT' align='center'><INPUT type='checkbox' name='checkbox'></TD>\r\n");
            
            // The index column shows the row's position across all pages, not within the page.
            if (isIndex())
                sb.append("<TD class='TD_DEFAULT' align='center'>" + (i + 1) + "</TD>");
            for (int j = 0; j < this.getModel().getColumnCount(); j++) {
                sb.append("<TD class='");
                if (j == this.getModel().getColumnCount() - 1)
                    sb.append("TD_DEFAULT_LAST' ");
                else 
                    sb.append("TD_DEFAULT' ");
                
                // Cells without an align entry are centered.
                if (aligns != null && aligns.length > j)
                    sb.append("align='" + aligns[j] + "' ");
                else
                    sb.append("align='center' ");
                
                sb.append(" nowrap>");
                // An empty cell value is written as &nbsp; so the cell still renders.
                if (this.getModel().getValueAt(i - start, j).toString().length() > 0) 
                    sb.append(this.getModel().getValueAt(i - start, j));
                else
                    sb.append("&nbsp;");
                sb.append("</TD>\r\n");
            }
            sb.append("</TR>\r\n");
        }
        sb.append("</TBODY>\r\n");
        
        return sb.toString();
    }
    
    /**
     * Only parameters is escaped here; the sort key written into each link comes from sortableKeys
     * rather than from the request.
     */
    protected String getTableHeader(int totalPage, int pageNo, String sortKey, boolean asc, String parameters) {
        parameters = escapeJs(parameters);
        StringBuffer sb = new StringBuffer();
        
        sb.append("<THEAD>\r\n");
        sb.append("<TR>\r\n");
        
        if (isCheckBox())
            if (isSingleSelect())
                sb.append("<TH class='TH_DEFAULT' width='30'><INPUT type='checkbox' style='visibility:hidden'></TH>\r\n");
            else
                sb.append("<TH class='TH_DEFAULT' width='30'><INPUT type='checkbox' name='checkboxAll' onclick='__PAGETABLE_CLICK_CHECK_ALL(" +
                    this.getFormName() +")'></TH>\r\n");
        
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());
        Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
        if (isIndex())
            sb.append("<TH class='TH_DEFAULT' align=center width='30'>"+MyI18N.getString(locale, "tag.table.no")+"</TH>\r\n");
        
        for (int i = 0; i < this.getModel().getColumnCount(); i++) {
            sb.append("<TH class='");
            if (i == this.getModel().getColumnCount() - 1)
                sb.append("TH_DEFAULT_LAST' ");
            else 
                sb.append("TH_DEFAULT' ");

            if (toolTips != null && toolTips.length > i)
                sb.append("title='" + toolTips[i] + "' ");
            
            if (columnWidths != null && columnWidths.length > i) 
                sb.append("width='" + columnWidths[i] + "' nowrap ");
            
            // A column becomes a sort link only when sortableKeys has a non-empty entry at its
            // position.
            if (this.getSortableKeys() != null && this.getSortableKeys().length > i && this.getSortableKeys()[i].length() > 0)
                if (this.getSortableKeys()[i].equals(sortKey))
                    if (asc) {
                        // The column is the current sort in ascending order, so a click sends
                        // false to sort it descending; the icon shows up normally and the
                        // down-over image on hover.
                        sb.append("style='cursor: hand;' " + 
                            "onclick=\"__PAGETABLE_GO_PAGE('" + 
                                getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + pageNo + "', '" + this.getSortableKeys()[i] + "', false, '" + parameters + "');\" " +
                            "onmouseover=\"" + getFormName() +".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.over") + "'\" " +
                            "onmouseout=\"" + getFormName() +".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.normal") + "'\">\r\n");
                        sb.append("	<IMG class='ROLL_OVER' name='__SORT_KEY' " +
                            "src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.normal") + "' " +
                            "hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.over") + "' " +
                            "style='margin-right: 5;'></IMG");
                    } else {
                        // The column is the current sort in descending order, so a click sends
                        // true to sort it ascending, with the down icon normally and the up-over
                        // image on hover.
                        sb.append("style='cursor: hand;' " + 
                            "onclick=\"__PAGETABLE_GO_PAGE('" + 
                                getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + pageNo + "', '" + this.getSortableKeys()[i] + "', true, '" + parameters + "');\" " +
                            "onmouseover=\"" + getFormName() +".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "'\" " +
                            "onmouseout=\"" + getFormName() +".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.normal") + "'\">\r\n");
                        sb.append("	<IMG class='ROLL_OVER' name='__SORT_KEY' " + 
                            "src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.normal") + "' " +
                            "hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "' " +
                            "style='margin-right: 5;'></IMG");
                    }
                else {
                    // A sortable column that is not the current sort always starts ascending on
                    // click; its image name is suffixed with i so each such column's hover swaps
                    // only its own icon, while the active column uses the unsuffixed __SORT_KEY.
                    sb.append("style='cursor: hand;' " + 
                        "onclick=\"__PAGETABLE_GO_PAGE('" + 
                            getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + pageNo + "', '" + this.getSortableKeys()[i] + "', true, '" + parameters + "');\" " +
                        "onmouseover=\"" + getFormName() + ".__SORT_KEY" + i + ".src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "'\" " +
                        "onmouseout=\"" + getFormName() + ".__SORT_KEY" + i + ".src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.disabled") + "'\">\r\n");
                    sb.append("	<IMG class='ROLL_OVER' name='__SORT_KEY" + i + "' " +
                        "src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.disabled") + "' " +
                        "hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "' " +
                        "style='margin-right: 5;'></IMG");
                }
            
            // The leading > closes either the TH start tag or the </IMG left open by a sortable
            // branch above.
            sb.append(">" + this.getModel().getColumnName(i) + "</TH>\r\n");
        }
        
        sb.append("</TR>\r\n");
        sb.append("</THEAD>\r\n");
        
        return sb.toString();
    }

    /**
     * Writes the navigator: fast previous (pageNo - pageListCount, shown only when pageNo >
     * pageListCount), previous, a block of page links, next, and fast next (pageNo +
     * pageListCount, shown only when it does not pass totalPage). A disabled button is a plain
     * image without a handler.
     */
    protected String getTableNavigator(int totalPage, int pageNo, String sortKey, boolean asc, String parameters) {
        sortKey = escapeJs(sortKey);
        parameters = escapeJs(parameters);
        HttpServletRequest request = ((HttpServletRequest)pageContext.getRequest());
        Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
        String contextPath = request.getContextPath();

        StringBuffer sb = new StringBuffer();

        sb.append("<CAPTION valign='bottom'><TABLE align='center' border='0' cellpadding='0' cellspacing='0'>\r\n");
        sb.append("<TBODY>\r\n<TR height='5'><TD colspan='7'/></TR>\r\n<TR>\r\n");

        // Fast Previous
        if (pageNo <= pageListCount)
            sb.append("<TD width='23'><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.fastprev.disabled") + "'></TD>\r\n");
        else
            sb.append("<TD width='23'><IMG class='ROLL_OVER' " + 
                    "onclick=\"__PAGETABLE_GO_PAGE('" + getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + (pageNo - pageListCount) + "', '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "')\" " + 
                    "style='cursor: hand; border: 0;' " + 
                    "src='" + contextPath + MyI18N.getString(locale, "tag.table.fastprev.normal") + "' " + 
                    "hoverSrc='" + contextPath + MyI18N.getString(locale, "tag.table.fastprev.over") + "'/></TD>\r\n");
        
        // 이전 페이지 Link
        if (pageNo <= 1)
            sb.append("<TD><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.prev.disabled") + "'></TD><TD width='10'/>\r\n<TD>");
        else
            sb.append("<TD><IMG class='ROLL_OVER' " + 
                "onclick=\"__PAGETABLE_GO_PAGE('" + getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + (pageNo - 1) + "', '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "')\" " + 
                "style='cursor: hand; border: 0;' " + 
                "src='" + contextPath + MyI18N.getString(locale, "tag.table.prev.normal") + "' " + 
                "hoverSrc='" + contextPath + MyI18N.getString(locale,"tag.table.prev.over") + "'/></TD><TD width='10'/>\r\n" + "<TD>");

        // 페이지 번호 Link, 현재 페이지는 굵게 표시
        int startPage = ((pageNo - 1) / pageListCount) * pageListCount + 1;
        // The block of page links covers pageListCount pages; for pageNo 13, pageListCount 10 and
        // totalPage 15, startPage is 12/10*10+1 = 11 and the block end of 20 is cut to 15.
        int endPage = ((totalPage >= (((pageNo - 1) / pageListCount + 1) * pageListCount)) ? (((pageNo - 1) / pageListCount + 1) * pageListCount) : totalPage);
        // The current page is shown in bold without a link, and every other page is a script link
        // carrying the same sort and parameters.
        for (int i = startPage; i <= endPage; i++) {
            if (i == pageNo)
                sb.append("&nbsp;<B>");
            if (i == pageNo)
                sb.append(i + "</B>&nbsp;");
            else
                sb.append("<A href=\"javascript:__PAGETABLE_GO_PAGE('" + getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + i + "', '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "')\">" + "[" + i + "]</A>");
        }

        // 다음 페이지 Link
        if (pageNo >= totalPage)
            sb.append("<TD width='10'/></TD><TD width='23'><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.next.disabled") + "'></TD>\r\n");
        else
            sb.append("<TD width='10'/></TD><TD width='23'><IMG class='ROLL_OVER' " + 
                "onclick=\"__PAGETABLE_GO_PAGE('" + getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + (pageNo + 1) + "', '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "')\" " + 
                "style='cursor: hand; border: 0;' " + 
                "src='" + contextPath + MyI18N.getString(locale, "tag.table.next.normal") + "' " + 
                "hoverSrc='" + contextPath + MyI18N.getString(locale,"tag.table.next.over") + "'/></TD>\r\n");

        // Fast Next
        if (pageNo + pageListCount > totalPage)
            sb.append("<TD><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.fastnext.disabled") + "'></TD>\r\n");
        else
            sb.append("<TD><IMG class='ROLL_OVER' " + 
                    "onclick=\"__PAGETABLE_GO_PAGE('" + getTarget() + "', '" + request.getContextPath() + getAction() + "', " + totalPage + ", '" + (pageNo + pageListCount) + "', '" + sortKey + "', " + Boolean.toString(asc) + ", '" + parameters + "')\" " + 
                    "style='cursor: hand; border: 0;' " + 
                    "src='" + contextPath + MyI18N.getString(locale, "tag.table.fastnext.normal") + "' " + 
                    "hoverSrc='" + contextPath + MyI18N.getString(locale, "tag.table.fastnext.over") + "'/></TD>\r\n");

        // Closes the navigator caption; with more than one page this caption follows the table
        // body in the output.
        sb.append("</TR>\r\n</TBODY></TABLE></CAPTION>\r\n");

        return sb.toString();
    }

    /**
     * Replaces the five HTML-significant characters with entities for use inside attribute values;
     * a null argument becomes the text null through String.valueOf.
     */
    private static String escapeHtml(String s) {
        String text = String.valueOf(s);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String escapeJs(String s) {
        String text = String.valueOf(s);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // toHexString gives 1 to 4 digits for a char, so the loop pads it with leading
                // zeros to exactly four.
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = hex.length(); k < 4; k++)
                    sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public String getAction() {
        return this.action;
    }
    
    public void setAction(String action) {
        this.action = action;
    }

    public String[] getAligns() {
        return aligns;
    }

    public void setAligns(String[] aligns) {
        this.aligns = aligns;
    }

    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public String[] getColumnWidths() {
        return columnWidths;
    }

    public void setColumnWidths(String[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    /**
     * Used as the form id and name, and also written into the script handlers as the object
     * through which form fields such as __INPUT_PAGE are reached.
     */
    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public AbstractTableModel getModel() {
        return model;
    }

    public void setModel(AbstractTableModel model) {
        this.model = model;
    }

    public int getPageListCount() {
        return pageListCount;
    }

    /**
     * getTableNavigator divides by this value, so it must be at least 1 whenever there is more
     * than one page.
     */
    public void setPageListCount(int pageListCount) {
        this.pageListCount = pageListCount;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public String[] getSortableKeys() {
        return sortableKeys;
    }

    public void setSortableKeys(String[] sortableKeys) {
        this.sortableKeys = sortableKeys;
    }

    public int getTotalLine() {
        return totalLine;
    }

    /**
     * A non-zero value replaces the model's row count as the total used for page count and row
     * limits.
     */
    public void setTotalLine(int totalLine) {
        this.totalLine = totalLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getToolTips() {
        return toolTips;
    }

    public void setToolTips(String[] toolTips) {
        this.toolTips = toolTips;
    }

    /**
     * The lazily loaded value is stored in the field, but doEndTag resets it to empty, so the
     * lookup repeats on each render unless a width is set.
     */
    public String getWidth() {
        if (width.length() == 0) {
            Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
            width = MyI18N.getString(locale, "table.width");
        }
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isStriped() {
        return striped;
    }

    public void setStriped(boolean striped) {
        this.striped = striped;
    }
}
