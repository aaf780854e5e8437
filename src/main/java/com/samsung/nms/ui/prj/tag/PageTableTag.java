/*
 * Renders one page of tabular data as HTML from a JSP custom tag. doStartTag first calls
 * initParams, which reads the row count and header settings from the TableDataAdaptor and the
 * requested page from the request, computes totalPage and currPage, tells the adaptor the page,
 * and builds the link markup. getMainTable, getDescTable and getPrevNextTable then fill string
 * templates by swapping placeholders such as _ROWS_, _COLUMNS_ and _CELL_ with regex replaceFirst
 * and replaceAll. All of them share instance fields that the attribute setters set and initParams
 * overwrites, so initParams must run before any of the builders. The finished markup is printed to
 * the page writer, and the tag body is skipped.
 */
package com.samsung.nms.ui.prj.tag;

import java.util.Vector;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class PageTableTag extends TagSupport {
	/**
	 * Supplies the header, the rows, the total count and the per-row checkbox and changed flags.
	 * initParams uses it directly, so it must be set before doStartTag runs.
	 */
	private TableDataAdaptor tableDataAdaptor = null;
	/**
	 * Appended to the context path to form fullPath, which doStartTag writes over every
	 * _FULL_PATH_ in the links.
	 */
	private String resultPage = "";
	/**
	 * Rows per page. It is the divisor in initParams and sets the row window in getTableBody, so
	 * it must be positive.
	 */
	private int linePerPage = 10;
	/**
	 * Upper limit for totalPage. It also bounds the block search in getPrevNextPages.
	 */
	private int maxPage = 1000;
	/**
	 * Size of each block of page numbers and the step taken by the fast links. It is a divisor in
	 * getPrevNextPages, so it must be positive.
	 */
	private int maxPrevNextPage = 10;
	/**
	 * When true, the description table and the prev/next bar are left out even if there are
	 * several pages.
	 */
	private boolean dontDescribe = false;
	/**
	 * When true, each row gets a leading checkbox cell and the header gets a select-all box.
	 */
	private boolean check = false;
	private String tableTitle = "";
	private String tableStyle = "style='width:80%'";
	private String[] columnWidth = null;
	private String[] toolTip = null;
	private String formName = "page_table_form";
	/**
	 * Overwritten in initParams from the "init" request parameter. There a value of "true" returns
	 * to page 1 and clears the adaptor's changed data.
	 */
	private String init = "true";
	/**
	 * When true, a missing or non-numeric page_no keeps the currPage this instance already holds
	 * instead of resetting it to 1.
	 */
	private boolean memoryPageMode = false;
	/**
	 * In single-select mode the header checkbox is rendered hidden and _SINGLE_MODE_ becomes
	 * "true".
	 */
	private boolean checkSingleSelect = false;
	/**
	 * When true, rows alternate between the page_row_1 and page_row_2 classes.
	 */
	private boolean dualColor = true;

	
	/**
	 * Title-only header, used when no data, a data error, or a single page or dontDescribe leaves
	 * no description table.
	 */
	private final String title_table_without_desc = 
		"<TABLE class='page_desc_table'>" +
			"<TR>" +
				"<TD class='page_desc_td0' nowrap>_TITLE_</TD>" +
			"</TR>" +
		"</TABLE>\n";
	
	/**
	 * Description table: one row made from desc_columns (title, total count and the go-to-page
	 * box).
	 */
	private final String desc_table = 
		"<TABLE class='page_desc_table'>" +
			"_ROWS_" +
		"</TABLE>\n";
	
	private final String desc_row = 
		"<TR>" +
			"_COLUMNS_" +
		"</TR>\n";
	
	private final String desc_columns = 
		"<TD class='page_desc_td0' nowrap>_TITLE_</TD>" +
		"<TD class='page_desc_td1' nowrap>_CELL_</TD>\n" +
		"<TD class='page_desc_td2'>_GO_PAGE_</TD>";
	
	/**
	 * _TOTAL_COUNT_ receives totalLine, so it shows the full row count even when maxPage caps the
	 * pages.
	 */
	private final String desc_header = "<FONT style=color:#000000;font-weight:bold;>Total count: _TOTAL_COUNT_</FONT>&nbsp;&nbsp;&nbsp;&nbsp;";
	
	/**
	 * _FULL_PATH_ and _CONTEXT_PATH_ are left unfilled here and are replaced later by doStartTag's
	 * replaceAll calls over the whole output.
	 */
	private final String desc_go_page = 
		"<INPUT type='text' name='page_no' onchange='checkNumber()' size='5' maxlength='5' "  +
		"style='text-align:right;margin-top:4;margin-right:6;border:1px solid #CCCCCC' value='_CURR_PAGE_'>" +
		"<font style=font-weight:bold>/_TOTAL_PAGE_</font>&nbsp;&nbsp;" +
		"<INPUT type='image' onclick=\"goPage('_FULL_PATH_')\"' align='middle' style='border:0px solid #FFFFFF' " +
		" align='middle' style='border:0px solid #FFFFFF' " +
		"src='_CONTEXT_PATH_/image/common/table/go_normal.gif' width=27 height=19>";

	/**
	 * Templates for the single-row navigation bar. Each link is wrapped in one prev_next_column
	 * cell.
	 */
	private final String prev_next_table = "<TABLE>_ROWS_</TABLE>\n";
	private final String prev_next_row = "<TR>_COLUMNS_</TR>\n";

	private final String prev_next_column = "<TD class='page_prev_next_td'>_CELL_</TD>\n";

	/**
	 * Data table templates. getTableBody swaps _CHANGED_FONT_ per row, and doStartTag swaps
	 * _FORM_NAME_ across the whole output.
	 */
	private final String main_table = "<TABLE class='TABLE_DEFAULT' style='width:\"100%\"'>_ROWS_</TABLE>\n";
	private final String main_row_1 = "<TR class='page_row_1'>_COLUMNS_</TR>\n";
	private final String main_row_2 = "<TR class='page_row_2'>_COLUMNS_</TR>\n";
	private final String main_column = "<TD class='TD_DEFAULT' style='padding-left:5;padding-right:5' nowrap><FONT class='_CHANGED_FONT_'>_CELL_</FONT></TD>\n";
	private final String main_column_last = "<TD class='TD_DEFAULT_LAST' style='padding-left:5;padding-right:5' nowrap><FONT class='_CHANGED_FONT_'>_CELL_</FONT></TD>\n";
	private final String main_column_severity = "<TD class='page_main_td_severity' nowrap>_CELL_</TD>\n";
	private final String main_column_chk = "<TD class='TD_DEFAULT' style='padding-left:5;padding-right:5' align=center><INPUT type='checkbox' style=border:0 name='checked_row' value='_INDEX_'></TD>\n";
	private final String main_column_chk_disabled = "<TD class='TD_DEFAULT' style='padding-left:5;padding-right:5' align=center><INPUT type='checkbox' style=border:0 name='checked_row' value='_INDEX_' disabled='true'></TD>\n";
	private final String main_header_column = "<TH class='TH_DEFAULT' width='_WIDTH_' title='_TOOLTIP_' style='padding-left:5;padding-right:5' nowrap>_CELL_</TD>\n";
	private final String main_header_column_last = "<TH class='TH_DEFAULT_LAST' width='_WIDTH_' title='_TOOLTIP_' style='padding-left:5;padding-right:5' nowrap>_CELL_</TD>\n";
	private final String main_header_column_chk = "<TH class='TH_DEFAULT' style='padding-left:5;padding-right:5' align=center><INPUT type='checkbox' style=border:0 name='checked_row' onclick='selectAll(_FORM_NAME_)'></TD>\n";
	private final String main_header_column_chk_empty = "<TD class='TH_DEFAULT' style='padding-left:5;padding-right:5' align=center><INPUT type='checkbox' style='border:0;visibility:hidden' name='checked_row' onclick='selectAll(_FORM_NAME_)'></TD>\n";
	
	/**
	 * Outer layout. The hidden end_page input carries totalPage, and _DESC_TABLE_ is either the
	 * description table or empty.
	 */
	private final String contents = 
		"<INPUT type='hidden' name='end_page' value='_END_PAGE_'>\n" +
		"_DESC_TABLE_\n" +
		"_CONTENTS_\n";

	/**
	 * Link templates built by initParams using the current context path. They stay null until
	 * initParams runs, and the builders replace _PAGE_NUMBER_ and _PAGE_ in them.
	 */
	private String link_page = null;
	private String link_page_curr = null;

	private String link_prev = null;
	private String link_next = null;
	private String link_prev_disabled = null;
	private String link_next_disabled = null;

	private String link_fast_prev = null;
	private String link_fast_next = null;
	private String link_fast_prev_disabled = null;
	private String link_fast_next_disabled = null;
	
	private String prev_img = null;
	private String prev_over_img = null;
	private String prev_disabled_img = null;
	
	private String next_img = null;
	private String next_over_img = null;
	private String next_disabled_img = null;

	private String fast_prev_img = null;
	private String fast_prev_over_img = null;
	private String fast_prev_disabled_img = null;
	
	private String fast_next_img = null;
	private String fast_next_over_img = null;
	private String fast_next_disabled_img = null;

	/**
	 * Derived paging state: totalLine comes from the adaptor, totalPage is at least 1 and at most
	 * maxPage, and currPage is clamped to 1..totalPage.
	 */
	private int totalLine = -1;
	private int totalPage = -1;
	private int currPage = 1;
	private String contextPath = null;
	private String fullPath = null;
	private String url = null;
	
	/**
	 * Fills the title template with tableTitle only.
	 */
	private String getTitleTableWithoutDesc()
	{
		String temp = title_table_without_desc;
		
		temp = temp.replaceFirst("_TITLE_", tableTitle);
		
		return temp;
	}
	
	/**
	 * Builds the description table by nesting templates from the inside out: header into columns,
	 * go-to-page box into columns, columns into row, row into table.
	 */
	private String getDescTable()
	{
		String temp = desc_table;

		String row = desc_row;

		String header = desc_header;
		// For example, 25 rows gives "Total count: 25".
		header = header.replaceFirst("_TOTAL_COUNT_", String.valueOf(totalLine));
		
		String columns = desc_columns;
		columns = columns.replaceFirst("_TITLE_", tableTitle);
		columns = columns.replaceFirst("_CELL_", header);
		
		String go_page = desc_go_page;
		go_page = go_page.replaceFirst("_CURR_PAGE_", String.valueOf(currPage));
		go_page = go_page.replaceFirst("_TOTAL_PAGE_", String.valueOf(totalPage));
		
		columns = columns.replaceFirst("_GO_PAGE_", go_page);
		row = row.replaceFirst("_COLUMNS_", columns);
		temp = temp.replaceFirst("_ROWS_", row);
		
		return temp;
	}
	
	/**
	 * Builds the navigation row in this order: fast-prev, prev, the current block of page numbers,
	 * next, fast-next. For example, with maxPrevNextPage 10, currPage 13 and totalPage 25:
	 * fast-prev goes to 3, prev to 12, the pages are 11..20, next goes to 14, and fast-next goes
	 * to 23.
	 */
	private String getPrevNextTable()
	{
		String temp = prev_next_table;

		String cols = "";
		String col = prev_next_column;

		// These locals share the field names, so the templates are read through this.
		String link_fast_prev = "";
		String link_prev = "";
		String link_page = "";
		String link_next = "";
		String link_fast_next = "";

		// A fast jump back needs at least maxPrevNextPage pages behind; otherwise the disabled
		// image is shown.
		if (currPage > maxPrevNextPage)
			link_fast_prev = this.link_fast_prev.replaceFirst("_PAGE_NUMBER_",
					String.valueOf(currPage - maxPrevNextPage));
		else
			link_fast_prev =  this.link_fast_prev_disabled;

		if (currPage > 1)
			link_prev = this.link_prev.replaceFirst("_PAGE_NUMBER_", 
					String.valueOf(currPage - 1));
		else
			link_prev = this.link_prev_disabled;
		
		int[] pagesPrevNext = getPrevNextPages();

		for (int i = 0; i < pagesPrevNext.length; i++)
		{
			String temp1 = "";
			// The current page uses the bold label template, which has no _PAGE_NUMBER_, so only
			// its _PAGE_ is filled.
			if (currPage == pagesPrevNext[i])
				temp1 = this.link_page_curr.replaceFirst("_PAGE_NUMBER_", 
						String.valueOf(pagesPrevNext[i]));
			else
				temp1 = this.link_page.replaceFirst("_PAGE_NUMBER_", 
						String.valueOf(pagesPrevNext[i]));
			
			// The current page is shown as " n "; the other pages are shown as "[n]" links.
			if (currPage == pagesPrevNext[i])
				temp1 = temp1.replaceFirst("_PAGE_", 
						" " + pagesPrevNext[i] + " ");
			else
				temp1 = temp1.replaceFirst("_PAGE_", 
						"[" + pagesPrevNext[i]  + "]");

			link_page += prev_next_column.replaceFirst("_CELL_", temp1);
		}

		if (currPage < totalPage)
			link_next = this.link_next.replaceFirst("_PAGE_NUMBER_", 
					String.valueOf(currPage + 1));
		else
			link_next = this.link_next_disabled;
		
		// Fast-next is offered only when there is more than one block and the shown block ends
		// before totalPage.
		if (totalPage > maxPrevNextPage)
		{
			int endPage = pagesPrevNext[pagesPrevNext.length -1];
			
			if ( endPage < totalPage )
			{
				// The jump target is clamped to the last page. For example, with currPage 18, step
				// 10 and totalPage 25, the target is 25 rather than 28.
				if ((currPage + maxPrevNextPage) > totalPage)
					link_fast_next = this.link_fast_next.replaceFirst("_PAGE_NUMBER_", 
							String.valueOf(totalPage));
				else
					link_fast_next = this.link_fast_next.replaceFirst("_PAGE_NUMBER_", 
							String.valueOf(currPage + maxPrevNextPage));
			}
			else
			{
				link_fast_next = this.link_fast_next_disabled;
			}
		}
		else
		{
			link_fast_next = this.link_fast_next_disabled;
		}

		// Each of the four arrows is wrapped in its own cell; the page-number cells were wrapped
		// inside the loop.
		link_fast_prev = col.replaceFirst("_CELL_", link_fast_prev);
		link_prev = col.replaceFirst("_CELL_", link_prev);
		link_next = col.replaceFirst("_CELL_", link_next);
		link_fast_next = col.replaceFirst("_CELL_", link_fast_next);

		cols += link_fast_prev;
		cols += link_prev;
		cols += link_page;
		cols += link_next;
		cols += link_fast_next;
		
		String row = prev_next_row;
		row = row.replaceFirst("_COLUMNS_", cols);
		temp = temp.replaceFirst("_ROWS_", row);
		
		return temp;
	}
	
	/**
	 * Returns the pages of the block that holds currPage. The loop finds the first i with currPage
	 * <= i*maxPrevNextPage, so the block runs from (i-1)*step+1 to i*step. For example, with
	 * currPage 13 and step 10, that is 11..20.
	 */
	private int[] getPrevNextPages()
	{
		int start_page = 1;
		int end_page = 1;

		for (int i = 1; i <= ((maxPage + maxPrevNextPage - 1)/maxPrevNextPage); i++)
		{
			if (currPage < (i * maxPrevNextPage + 1))
			{
				start_page = (i - 1) * maxPrevNextPage + 1;
				end_page = i * maxPrevNextPage;
				break;
			}
		}
		
		// The last block is cut at totalPage. For example, with totalPage 15 the block 11..20
		// becomes 11..15.
		if (end_page > totalPage)
			end_page = totalPage;
		
		int[] pages = new int[end_page - start_page + 1];
		
		for (int i = start_page; i < (end_page + 1); i++ )
		{
			pages[i - start_page] = i;
		}
		
		return pages;
	}
	
	/**
	 * Returns null when any row on the page is null. quoteReplacement keeps '$' and '\' in cell
	 * text from being read as group references.
	 */
	private String getMainTable()
	{
		String temp = "";
		String rows = "";
		String body = "";

		body = getTableBody();

		if (body == null)
			return null;
		
		rows += getColumnHeader();
		rows += body;
		
		temp = main_table.replaceFirst("_ROWS_", Matcher.quoteReplacement(rows));
		return temp;
	}
	
	/**
	 * Opens the FORM that getTableBody closes, so the header must come before the body as it does
	 * in getMainTable.
	 */
	private String getColumnHeader()
	{
		String temp = "";
		String columns = "";
		String column = "";
		
		Vector vtHeader
			= tableDataAdaptor.getHeader();
		
		
		columns += "<FORM name='_FORM_NAME_'>\n";
		
		// The select-all box is hidden in single-select mode but still takes a cell, which keeps
		// the columns aligned with the row checkboxes.
		if (check)
		{
			if ( checkSingleSelect )
				columns += main_header_column_chk_empty;
			else
				columns += main_header_column_chk;
		}
		
		int size = vtHeader.size();
		
		for (int j = 0; j < size; j++)
		{
			String width = "";
			String tooltip = "";
			
			// Widths and tooltips are optional per column. When an array is shorter than the
			// header, the remaining columns get empty attributes.
			if (columnWidth != null && columnWidth.length > j)
			{
				width = columnWidth[j];
			}

			if (toolTip != null && toolTip.length > j)
			{
				tooltip = toolTip[j];
			}
			
			String tmp = "";
			// The last header cell gets the _LAST class variant.
			if (j == size -1)
				tmp = this.main_header_column_last;
			else
				tmp = this.main_header_column;
			
			tmp = tmp.replaceFirst("_WIDTH_", width);
			tmp = tmp.replaceFirst("_TOOLTIP_", tooltip);

			tmp = tmp.replaceFirst("_CELL_", vtHeader.elementAt(j).toString());
			column += tmp;
		}
		
		columns += column;
		temp = main_row_1.replaceFirst("_COLUMNS_", columns);
		
		return temp;
	}

	/**
	 * Returns the index of the first header whose name matches one of the four names, ignoring
	 * case. It returns -1 when none match, so getTableBody gives no column the severity cell.
	 */
	private int getSeverityColumnIndex()
	{
		String[] severity = { "Grade", "Severity", "GRD", "SEV" }; 
		
		Vector header = tableDataAdaptor.getHeader();
		
		int size = header.size();
		
		for( int i=0; i<size; ++i )
		{
			String name= (String)header.get(i);
			
			for(int j=0; j<severity.length; ++j )
			{
				if ( name.equalsIgnoreCase( severity[j] ) )
					return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * Renders the rows of the current page as a window over the adaptor's row indices and ends the
	 * FORM opened by getColumnHeader.
	 */
	private String getTableBody()
	{
		String temp = "";
		String rows = "";
		String record = null;
		
		int severity_column_index = getSeverityColumnIndex();
		
		// For example, with linePerPage 10 and currPage 3, rows 20..29 are read, stopping early at
		// totalLine-1.
		int start = linePerPage * (currPage - 1);

		for (int i = start; (i < start + linePerPage) && (i <= totalLine-1); i++)
		{
			String columns = "";
			Vector vtRow = tableDataAdaptor.getRow(i);
			
			// One null row discards the whole body. getMainTable then returns null, and doStartTag
			// shows the data error message.
			if (vtRow == null)
				return null;
			
			int column_size = vtRow.size();
			
			// The checkbox value is the absolute row index i, not the position on the page. The
			// adaptor's flag chooses the enabled or disabled template.
			if ( tableDataAdaptor.isCheckboxEnabled(i) )
			{
				if (check)
					columns += main_column_chk.replaceFirst("_INDEX_", String.valueOf(i));
			}
			else
			{
				if (check)
					columns += main_column_chk_disabled.replaceFirst("_INDEX_", String.valueOf(i));
			}
			
			for (int j = 0; j < column_size; j++)
			{
				// The severity cell uses a template without the FONT wrapper, so the changed-row
				// styling does not touch it.
				if ( j != severity_column_index )
				{	
					if (j == column_size-1)
					{
						columns += main_column_last.replaceFirst("_CELL_", Matcher.quoteReplacement(vtRow.elementAt(j).toString()));
					}	
					else
					{	
						columns += main_column.replaceFirst("_CELL_", Matcher.quoteReplacement(vtRow.elementAt(j).toString()));
					}
				}
				else
				{
					columns += main_column_severity.replaceFirst("_CELL_", Matcher.quoteReplacement(vtRow.elementAt(j).toString()));
				}	
			}
			
			if ( dualColor )
			{	
				// Parity is counted from the page start, so every page begins with page_row_1.
				if (((i - start) % 2) == 0)
					record = this.main_row_1.replaceFirst("_COLUMNS_", Matcher.quoteReplacement(columns));
				else
					record = this.main_row_2.replaceFirst("_COLUMNS_", Matcher.quoteReplacement(columns));
			}
			else
			{
				record = this.main_row_1.replaceFirst("_COLUMNS_", Matcher.quoteReplacement(columns));
			}	
			
			// replaceAll is used because every non-severity cell in the row carries the
			// placeholder.
			if (tableDataAdaptor.isChangedRow(i))
			{
				rows += record.replaceAll("_CHANGED_FONT_", "changed_font");
			}
			else
			{
				rows += record.replaceAll("_CHANGED_FONT_", "normal_font");
			}	
		}
		
		rows += "</FORM>\n";
		temp = rows;
		
		return temp;
	}
	
	/**
	 * Resets all derived state for this request. It must finish before any builder runs, because
	 * the builders read totalPage, currPage and the link templates.
	 */
	private void initParams()
	{
		HttpServletRequest request 
			= (HttpServletRequest) pageContext.getRequest();

		totalLine = tableDataAdaptor.getTotalRowCnt();

		// Rounds up. For example, 25 rows at 10 per page gives 2, plus 1 for the remainder, so 3
		// pages.
		totalPage = totalLine / linePerPage;
		
		if (totalLine % linePerPage != 0)
			totalPage += 1;

		if (totalPage > maxPage)
			totalPage = maxPage;
		
		// With zero rows there is still one page, so currPage can be clamped to 1.
		if (totalPage == 0)
			totalPage = 1;
		
		// A missing page_no makes parseInt throw NumberFormatException, which the catch handles
		// like any bad value.
		try
		{
			currPage = Integer.parseInt(request.getParameter("page_no"));
		}
		catch (Exception e)
		{		
			if ( !memoryPageMode )
				currPage = 1;
		}

		if (currPage > totalPage)
			currPage = totalPage;

		if (currPage < 1)
			currPage = 1;
	
		// An "init" of "true" overrides the requested page and clears the changed flags. An absent
		// parameter is recorded as "false".
		try
		{
			this.init = request.getParameter("init");
			
			if (this.init == null)
			{
				this.init = "false";
			}
			else if (init.equals("true"))
			{
				currPage = 1;
				tableDataAdaptor.resetChangedData();
			}
		}
		catch (Exception e)
		{
			this.init = "false";
		}
		
		columnWidth = tableDataAdaptor.getHeaderColumnWidth();
		toolTip = tableDataAdaptor.getHeaderTooltip();
		
		// Tells the adaptor the page and page size before getMainTable asks it for rows.
		tableDataAdaptor.setPageInfo(currPage, linePerPage);
		
		contextPath = request.getContextPath();
		fullPath = contextPath + resultPage;
		url = request.getRequestURL().toString();
		
		prev_img = contextPath + "/image/common/table/prev_normal.gif";
		prev_over_img = contextPath + "/image/common/table/prev_over.gif";
		prev_disabled_img = contextPath + "/image/common/table/prev_disabled.gif";
		
		next_img = contextPath + "/image/common/table/next_normal.gif";
		next_over_img = contextPath + "/image/common/table/next_over.gif";
		next_disabled_img = contextPath + "/image/common/table/next_disabled.gif";
		
		fast_prev_img = contextPath + "/image/common/table/fast_prev_normal.gif";
		fast_prev_over_img = contextPath + "/image/common/table/fast_prev_over.gif";
		fast_prev_disabled_img = contextPath + "/image/common/table/fast_prev_disabled.gif";
		
		fast_next_img = contextPath + "/image/common/table/fast_next_normal.gif";
		fast_next_over_img = contextPath + "/image/common/table/fast_next_over.gif";
		fast_next_disabled_img = contextPath + "/image/common/table/fast_next_disabled.gif";

		// Page links call the client-side send function with page_no. _FULL_PATH_ stays a
		// placeholder until doStartTag fills it.
		link_page = "<A href=\"javascript:send('CENTER','_FULL_PATH_','page_no=_PAGE_NUMBER_');\">_PAGE_</A>";
		
		link_page_curr = "<FONT style=color:#000000;font-weight:bold;>_PAGE_</FONT>";
	
		link_prev = "<A href=\"javascript:send('CENTER','_FULL_PATH_','page_no=_PAGE_NUMBER_');\">" +
			"<IMG style=cursor:hand;border:0; src='" + prev_img + "' " +
			"onmouseover=\"this.src='" + prev_over_img + "'\"" + 
			"onmouseout=\"this.src='" + prev_img + "'\"></A>";
		
		link_next = "<A href=\"javascript:send('CENTER','_FULL_PATH_','page_no=_PAGE_NUMBER_');\">" +
			"<IMG style=cursor:hand;border:0; src='" + next_img + "' " +
			"onmouseover=\"this.src='" + next_over_img + "'\"" + 
			"onmouseout=\"this.src='" + next_img + "'\"></A>";
		
		link_prev_disabled = "<IMG src='" + prev_disabled_img + "'>";
		
		link_next_disabled = "<IMG src='" + next_disabled_img + "'>";

		
		link_fast_prev = "<A href=\"javascript:send('CENTER','_FULL_PATH_','page_no=_PAGE_NUMBER_');\">" +
			"<IMG style=cursor:hand;border:0; src='" + fast_prev_img + "' " +
			"onmouseover=\"this.src='" + fast_prev_over_img + "'\"" + 
			"onmouseout=\"this.src='" + fast_prev_img + "'\"></A>";
	
		link_fast_next = "<A href=\"javascript:send('CENTER','_FULL_PATH_','page_no=_PAGE_NUMBER_');\">" +
			"<IMG style=cursor:hand;border:0; src='" + fast_next_img + "' " +
			"onmouseover=\"this.src='" + fast_next_over_img + "'\"" + 
			"onmouseout=\"this.src='" + fast_next_img + "'\"></A>";

		
		link_fast_prev_disabled = "<IMG src='" + fast_prev_disabled_img + "'>";
		
		link_fast_next_disabled = "<IMG src='" + fast_next_disabled_img + "'>";
	}
	
	/**
	 * The order matters: initParams, then one call to getMainTable to detect empty or broken data,
	 * then the layout is chosen. Each chosen branch calls getMainTable again to build the table it
	 * prints.
	 */
	public int doStartTag() throws JspException
	{
		initParams();

		String html = "";

		String main_table = getMainTable();
		
		// Zero rows is checked first, so an empty table shows NO DATA rather than the data error.
		if ( totalLine == 0 )
		{
			html += getTitleTableWithoutDesc();
			html += "<BR><BR><FONT color=#0000ff><B>NO DATA</B></FONT>";
		}
		else if (main_table == null)
		{
			html += getTitleTableWithoutDesc();
			html += "<BR><BR><FONT color=#ff0000><B>DATA ERROR (Data is null)</B></FONT>";
		}
		else
		{
			// A single page, or dontDescribe, drops the description table and the navigation bar.
			// A title table is added only for a non-empty title.
			if( dontDescribe || totalPage == 1 )
			{
				if ( !tableTitle.equals("") )
				{
					html += getTitleTableWithoutDesc();
				}
				
				html += getMainTable();

				html = contents.replaceFirst("_CONTENTS_", Matcher.quoteReplacement(html));
				html = html.replaceFirst("_DESC_TABLE_", "");
				// replaceAll is needed because these placeholders occur in many links and in the
				// header.
				html = html.replaceAll("_FORM_NAME_", formName);
				html = html.replaceAll("_FULL_PATH_", fullPath);
				html = html.replaceAll("_CONTEXT_PATH_", contextPath);
				html = html.replaceFirst("_END_PAGE_", String.valueOf(totalPage));
			}
			else
			{	
				html += getMainTable();
				html += getPrevNextTable();
				
				html = contents.replaceFirst("_CONTENTS_", Matcher.quoteReplacement(html));
				html = html.replaceFirst("_DESC_TABLE_", getDescTable());
				html = html.replaceAll("_FORM_NAME_", formName);
				html = html.replaceAll("_FULL_PATH_", fullPath);
				html = html.replaceAll("_CONTEXT_PATH_", contextPath);
				html = html.replaceFirst("_END_PAGE_", String.valueOf(totalPage));
			}
		}
		
		// _SELECT_ and _SINGLE_MODE_ appear in none of the templates here, so they change only
		// text from the adaptor's header or cells that contains them.
		html = html.replaceAll("_SELECT_", "selectReverse(" + formName + ",this)");
		
		if ( checkSingleSelect )
			html = html.replaceFirst("_SINGLE_MODE_", "true");
		else
			html = html.replaceFirst("_SINGLE_MODE_", "false");
		
		// tableStyle is inserted raw as the attributes of the outer table.
		html = "<TABLE " + tableStyle + "><TR><TD style='text-align:center'>" + html + "</TD></TR></TABLE>";
		
		try
		{
			JspWriter out = this.pageContext.getOut();
			out.print(html);
		}
		catch (Exception e)
		{
			// Any write failure is rethrown as a JspException that keeps only the message.
			throw new JspException(e.getMessage());
		}	
		
		// The tag's body content is never evaluated.
		return SKIP_BODY;
	}
	
	public void setTableDataAdaptor( TableDataAdaptor tableDataAdaptor )
	{
		this.tableDataAdaptor = tableDataAdaptor;
	}

	public void setResultPage(String resultPage)
	{
		this.resultPage = resultPage;
	}

	/**
	 * The numeric attribute setters use parseInt, so a non-numeric value throws
	 * NumberFormatException when the attribute is set.
	 */
	public void setLinePerPage(String linePerPage)
	{
		this.linePerPage = Integer.parseInt(linePerPage);
	}

	public void setMaxPage(String maxPage)
	{
		this.maxPage = Integer.parseInt(maxPage);
	}
	
	public void setMaxPrevNextPage(String maxPrevNextPage)
	{
		this.maxPrevNextPage = Integer.parseInt(maxPrevNextPage);
	}
	
	/**
	 * The flag setters give true only for "true" in any letter case. Any other text gives false,
	 * and a null value throws NullPointerException.
	 */
	public void setDontDescribe(String dontDescribe)
	{
		if (dontDescribe.equalsIgnoreCase("true"))
			this.dontDescribe = true;
		else
			this.dontDescribe = false;
	}
	
	public void setCheck( String check )
	{
		if (check.equalsIgnoreCase("true"))
			this.check = true;
		else
			this.check = false;
	}

	public void setTableTitle(String tableTitle)
	{
		this.tableTitle = tableTitle;
	}
	

	public void setFormName(String formName)
	{
		this.formName = formName;
	}
	
	public void setMemoryPageMode(String memoryPageMode)
	{
		if ( memoryPageMode.equalsIgnoreCase("true"))
			this.memoryPageMode = true;
		else
			this.memoryPageMode = false;
	}
	
	public void setCheckSingleSelect(String checkSingleSelect)
	{
		if (checkSingleSelect.equalsIgnoreCase("true"))
			this.checkSingleSelect = true;
		else
			this.checkSingleSelect = false;
	}

	public void setTableStyle(String tableStyle)
	{
		this.tableStyle = tableStyle;
	}
	
	public void setDualColor(String dualColor)
	{
		if (dualColor.equalsIgnoreCase("true"))
			this.dualColor = true;
		else
			this.dualColor = false;
	}
}
