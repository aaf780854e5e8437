/*
 * Renders a paged HTML table from a Swing AbstractTableModel as a JSP custom tag: the container
 * applies the attribute setters, doStartTag skips the body, and doEndTag does all the work.
 * doEndTag reads paging and sort state from the request (page_no, column, asc, line_per_page),
 * computes the page count, and wraps the output of getTable in a FORM whose hidden fields carry
 * that state. getTable joins getTableDescription (title, total count, page-jump box),
 * getTableHeader (checkbox, index and sortable headings), getTableBody (rows of the current page)
 * and, when there is more than one page, getTableNavigator. Every navigation control calls the
 * client-side __PAGETABLE_GO_PAGE with the same argument order, and escapeJsString and
 * escapeHtmlAttribute prepare request-derived text for script and attribute contexts. After
 * printing, doEndTag puts most attributes back to their defaults in a finally block.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;
import javax.swing.table.AbstractTableModel;

/**
 * 페이지 테이블을 만들기 위하여 사용될 수 있다.
 * 주요 속성을 나열하면,
 * <p><b>◉</b>&nbsp;AbstractTableModel 객체를 넘겨서, 표시할 데이터를 전달한다.
 * 하지만, pagetable 태그는 데이터를 가져오지 않기때문에, 전달되는 모델 객체는 이미 데이터가 포함된 상태이다.</p>
 * <p><b>◉</b>&nbsp;토탈 페이지를 계산하기 위해서 전달되는 AbstractTableModel의 row count 값을 이용할 수 있고,
 * 별도로 설정할 수도 있다. model의 총 데이터 라인 수가 아닌, 실제 가지고 있어야 할 데이터 라인 수를 설정해 주면 페이지테이블은
 * 전달된 모델로 부터 데이터를 가져와서 페이지 기능을 수행한다.</p>
 * <p><b>◉</b>&nbsp;테이블의 width 속성을 설정하지 않으면 i18n(table.width)에 지정된 값을 이용한다.</p>
 * <p><b>◉</b>&nbsp;테이블에 index를 붙일지 여부를 설정할 수 있다. page시, index가 새롭게 붙는다.</p>
 * <p><b>◉</b>&nbsp;열의 값에 따라, 그 열에 들어갈 데이터의 정렬방향을 개별적으로 설정할 수 있다.
 * 좌측, 가운데, 우측을 의미하는 left, center, right를 설정한다.</p>
 */
public class PageTableTag extends TagSupport {

	/** 액션 경로 */
	protected String action ="";

	/** 테이블 모델 */
	protected AbstractTableModel model = null;
	
	/** 테이블 열의 정렬 방향들을 가지는 배열 */
	protected String[] aligns = null;
	
	/** 체크 박스의 존재 여부 */
	protected boolean checkBox = false;
	
	/** 테이블의 열 넓이들을 가지는 배열 */
	protected String[] columnWidths = null;

	/** 폼의 이름 */
	protected String formName = "__PAGE_TABLE_FORM";
	
	/** 인덱스의 존재 여부 */
	protected boolean index = true;
	
	/** 페이지 리스트의 개수 */
	protected int pageListCount = 10;

	/** 체크박스 단일 선택 여부 */
	protected boolean singleSelect = false;

	/** 정렬 가능 컬럼들을 가지는 배열 */
	protected String[] sortableKeys = null;

	/** Striping 여부 */
	protected boolean striped = true;

	/** 대상 태그 name */
	protected String target = "CENTER";

	/** 타임 아웃 시간 */
	protected int timeOut = 15000;

	/** panel 부분에 명시될 테이블의 제목 */
	protected String title = "";

	/** 테이블 열의 tooltip들을 가지는 배열 */
	protected String[] toolTips = null;
	
	/** 전체 행의 개수 */
	protected int totalLine = 0;
	
	/** 테이블 넓이 */
	protected String width = "";
	
	/** 데이터가 없어도 헤더 항상 보여주는 여부 */
	protected boolean alwaysShowHeader = false;
	
	/**
	 * doStartTag
	 * 태그의 시작 부분에 대한 처리가 수행된다.
	 */
	public int doStartTag() throws JspTagException {
		// Returning SKIP_BODY means any content between the tags is not evaluated; all markup is
		// built in doEndTag, after the container has applied every attribute setter.
		return SKIP_BODY;
	}


	/**
	 * doEndTag
	 * 실질적인 태그 동작을 담당하는 부분에 대한 처리를 수행한다.
	 */
	public int doEndTag() throws JspTagException {
		
		JspWriter out = pageContext.getOut();
		// Markup is collected in one buffer and printed once, so an exception while building the
		// table leaves nothing half-written on the page.
		StringBuffer sb = new StringBuffer();
		
		int totalPage = -1;
		int pageNo = -1;
		
		// totalLine의 기본값은 0이다.
		// 명시적으로 값을 설정하지 않으면 모델의 total row 값을 사용
		if(totalLine == 0) {
			// A zero totalLine means the page did not set it, so the model's row count fills it
			// in. An explicit non-zero value lets the pager count rows the model does not hold,
			// e.g. totalLine 250 with ten lines per page gives 25 pages even if the model only
			// carries the current page's rows.
			totalLine = getModel().getRowCount();
		}
		
		// 테이블에 데이터가 존재하지 않을 경우,
		if(totalLine == 0) {
			
			/*
			 * 헤더를 항상 출력해주는것이 아니면,
			 * 데이터가 없다는 메시지만 출력해준다.
			 */
			if(alwaysShowHeader) {
				
				// Header-only table with just the model's columns: no checkbox, index or sort
				// cells, and no FORM or hidden fields, so nothing on it can start paging.
				sb.append("<BR><BR><TABLE align='center' class='TABLE_DEFAULT'>");
				
				// 테이블 헤더
				sb.append("<THEAD>\r\n");
				sb.append("<TR>\r\n");
				
				// 테이블 헤더 항목 출력
				for(int i = 0; i < getModel().getColumnCount(); i++) {
					
					sb.append("<TH class='");
					
					// The last column gets the _LAST class, the same rule used by the full header
					// and the body.
					if(i == getModel().getColumnCount() - 1) {
						sb.append("TH_DEFAULT_LAST' ");
					} else {
						sb.append("TH_DEFAULT' ");
					}
					
					// 테이블 열 넓이를 지정하였을 경우
					if(columnWidths != null && columnWidths.length > i) {
						sb.append("width='" + columnWidths[i] + "' nowrap ");
					}
					
					sb.append(">" + getModel().getColumnName(i) + "</TH>\r\n");
				}
				
				sb.append("</TR></THEAD></TABLE>\r\n");
			} else {
				
				// The session attribute LOCALE picks the translated no-data message; the same
				// lookup is repeated in each render method.
				Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
				
				sb.append("<BR><BR><TABLE align='center' class='TABLE_DEFAULT' width='250'>");
				sb.append("<THEAD><TR height='70'>");				
				sb.append("<TH class='TH_DEFAULT'><B>");
				sb.append(MyI18N.getString(locale, "message.db.nodata"));
				sb.append("</TH>");
				sb.append("</TR></THEAD></TABLE>");
			}
			
			// Printing sits inside try so the finally block below resets the attributes even when
			// writing fails.
			try {
				
				out.print(sb.toString());
			} catch(Exception e) {

				// Only the message of the original exception is carried into JspTagException; the
				// cause is not chained.
				throw new JspTagException(e.getMessage());
			} finally {
				
				// attribute 초기화
				aligns = null;
				// These fields go back to their declared defaults, so the next use of the same
				// instance does not inherit them; model, action, striped and alwaysShowHeader are
				// not in this list and keep their last values.
				checkBox = false;
				columnWidths = null;
				formName = "__PAGE_TABLE_FORM";
				index = true;	
				pageListCount = 10;
				singleSelect = false;
				sortableKeys = null;
				target = "CENTER";
				timeOut = 15000;
				title = "";
				toolTips = null;
				totalLine = 0;
				width = "";
			}
			
			// EVAL_PAGE lets the rest of the JSP run after the no-data output, the same as on the
			// normal path.
			return EVAL_PAGE;
		}
		
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		
		// pageNo 산출
		try {
			
			// request attribute를 우선 사용하고, 없으면 parameter, 그것도 없으면 1페이지
			pageNo = Integer.parseInt((String)request.getAttribute("page_no"));
		} catch(Exception e) {

			// The attribute is cast to String, so a non-String attribute throws ClassCastException
			// and, like a missing or non-numeric value, falls through to the page_no parameter.
			try {

				pageNo = Integer.parseInt(request.getParameter("page_no"));
			} catch(Exception ex) {

				// With neither source usable, the first page is shown. The chosen number is not
				// checked against totalPage.
				pageNo = 1;
			}
		}
		
		// The column parameter is the current sort key; when absent it stays null and the escape
		// helpers later write it as the text null.
		String sortKey = request.getParameter("column");
		
		// 정렬 방향
		// true : 오름차순, false : 내림차순
		boolean asc = false;
		try {
			
			// Boolean.valueOf gives true only for the text true in any letter case; a missing or
			// different value gives false, meaning descending.
			asc = Boolean.valueOf(request.getParameter("asc")).booleanValue();
		} catch(Exception e) {
			
			asc = false;
		}

		
		// 한번의 page에서 표시할 라인 개수
		int linePerPage = 0; 
		try {
			
			linePerPage = Integer.parseInt(request.getParameter("line_per_page"));
			// Zero is replaced by 10 because linePerPage divides totalLine in the page count
			// computed after this block: with totalLine 25 and 10 lines, 25 % 10 is 5, so
			// totalPage is 2 + 1 = 3, while 30 lines give exactly 3. A missing or non-numeric
			// value also ends at 10.
			if (linePerPage == 0)
				linePerPage = 10;
		} catch(Exception e) {
			
			linePerPage = 10;
		}
		
		// 전체 페이지 개수
		totalPage = (totalLine % linePerPage > 0) ? (totalLine / linePerPage) + 1 : (totalLine / linePerPage);
		
		// 액션으로 넘어가야 할 파라미터값들
		String parameters = "";
		String[] values = null;
		
		// 데이터 페이징에 사용되는 파라미터 이외의 모든 post data를 추출한다.
		// 추출된 데이터는 '=' 과 '&'를 사용하여 parameters 변수에 저장된다.
		for(Enumeration e = request.getParameterNames(); e.hasMoreElements(); ) {
			
			// Rebuilds a query string from every request parameter except page_no, column and asc,
			// which travel in their own hidden fields. Each value of a multi-valued name becomes
			// its own pair, so a=1 and b=x,y give a=1&b=x&b=y, in the container's enumeration
			// order. line_per_page is not skipped, so it appears here as well. Names and values
			// are joined as they are, without URL encoding.
			String name = (String)e.nextElement();
			
			if(name.equals("page_no") || name.equals("column") || name.equals("asc")) continue;
			
			values = request.getParameterValues(name);
			
			for(int i = 0; i < values.length; i++) {

				// The separator goes only between pairs, so the string never starts with an
				// ampersand.
				if(parameters.length() > 0) parameters += "&";

				parameters += name + "=" + values[i];
			}
		}

	
		// 페이지 FORM
		sb.append("<FORM id='" + getFormName() + "' name='" + getFormName() + "'>\r\n");
		
		
		// 페이지 테이블
		sb.append(getTable(totalLine, totalPage, pageNo, linePerPage, sortKey, asc, parameters));
		
		// 타겟 name hidden 태그
		sb.append("<INPUT type=hidden name='target_name' value='" + getTarget() + "'/>");
		
		// 액션 name hidden 태그
		sb.append("<INPUT type=hidden name='action_name' value='" + request.getContextPath() + getAction() + "'/>");
		
		/*
		 * Page No 관련 hidden 데이터
		 */
		// total page hidden 태그
		sb.append("<INPUT type=hidden name='total_page' value='" + totalPage + "'/>");
		
		// page no hidden 태그
		sb.append("<INPUT type=hidden name='page_no' value='" + pageNo + "'/>");
	
		/*
		 * 정렬과 관련된 세개의 파라메터 column, asc, parameter
		 */
		// column name hidden 태그
		sb.append("<INPUT type=hidden name='column' value='" + escapeHtmlAttribute(sortKey) + "'/>");
		
		// asc name hidden 태그
		sb.append("<INPUT type=hidden name='asc' value='" + asc + "'/>");
		
		// parameter name hidden 태그
		sb.append("<INPUT type=hidden name='parameter' value='" + escapeHtmlAttribute(parameters) + "'/>");
		
		// line_per_page name hidden 태그
		sb.append("<INPUT type=hidden name='line_per_page' value='" + linePerPage + "'/>");
		
		// timeOut hidden 태그
		sb.append("<input type=hidden name='timeOut' value='" + timeOut + "'/>");

		// The FORM closes only after the hidden fields, so target_name, action_name, total_page,
		// page_no, column, asc, parameter, line_per_page and timeOut all sit inside the form named
		// formName, which the table's inline scripts reach by that name.
		sb.append("</FORM>");
		
		try {
			
			out.print(sb.toString());
		} catch(Exception e) {

			throw new JspTagException(e.getMessage());
		} finally {

			// attribute 초기화
			aligns = null;
			checkBox = false;
			columnWidths = null;
			formName = "__PAGE_TABLE_FORM";
			index = true;	
			pageListCount = 10;
			singleSelect = false;
			sortableKeys = null;
			target = "CENTER";
			timeOut = 15000;
			title = "";
			toolTips = null;
			totalLine = 0;
			width = "";
		}
		
		return EVAL_PAGE;
	}
	
	
	/**
	 * 페이지테이블 그리기
	 */
	protected String getTable(int totalLine, int totalPage, int pageNo, int linePerPage, String sortKey, boolean asc, String parameters) {
		
		// Assembles the outer table in a fixed order: the description caption, the header, the
		// body rows, then the navigator caption when there is more than one page.
		StringBuffer sb = new StringBuffer();
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
		
		sb.append("<TABLE class='TABLE_DEFAULT' align='center' cellpadding='0' cellspacing='0' ");
		
		// Striping 속성 설정
		if(isStriped()) {
			
			// Striped tables load a behavior file whose path comes from the i18n key
			// js.rowover.htc and pass row colours as custom ro-- style properties, all read from
			// i18n with the session locale.
			sb.append("striped='true' ");
			sb.append("style='");
			sb.append("behavior:url(" + request.getContextPath() + MyI18N.getString(locale, "js.rowover.htc") + "); ");
			sb.append("width:" + getWidth() + "; ");
			sb.append("ro--shade-background:" + MyI18N.getString(locale, "tag.table.color.light") + "; ");
			sb.append("ro--light-background:" + MyI18N.getString(locale, "tag.table.color.shade") + "; ");
			sb.append("ro--hover-background:" + MyI18N.getString(locale, "tag.table.color.rowover") + "; ");
			sb.append("ro--selected-background:" + MyI18N.getString(locale, "tag.table.color.rowselected") + ";");
			sb.append("'>\r\n");
		} else {
			// Without striping only the width is set; getWidth supplies the i18n default when no
			// width was given.
			sb.append("style='width:" + getWidth() + "'>\r\n");
		}
		
		// 테이블 제목, 전체 개수, 찾아가기 기능
		sb.append(getTableDescription(totalLine, totalPage, pageNo, sortKey, asc, parameters));
		
		// 테이블 헤더
		sb.append(getTableHeader(totalPage, pageNo, sortKey, asc, parameters));
		
		// 테이블 본문
		sb.append(getTableBody(totalLine, totalPage, pageNo, linePerPage));
		
		// 테이블 Navigator
		// 전체 페이지가 2페이지 이상일 경우에만 보여준다.
		if(totalPage > 1) sb.append(getTableNavigator(totalPage, pageNo, sortKey, asc, parameters));
		
		sb.append("</TABLE>\r\n");
		
		return sb.toString();
	}
	
	
	/**
	 * 테이블 설명 구간
	 * <br>
	 * 테이블의 제목, 전체 개수, 찾아가기 기능을 그려주는 메소드
	 */
	protected String getTableDescription(int totalLine, int totalPage, int pageNo, String sortKey, boolean asc, String parameters) {

		// Both values land inside single-quoted string arguments of inline handlers, so they are
		// escaped for JavaScript; reassigning the parameters leaves the caller's strings
		// unchanged.
		sortKey = escapeJsString(sortKey);
		parameters = escapeJsString(parameters);
	
		StringBuffer sb = new StringBuffer();
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
		
		sb.append("<CAPTION>");
		// The caption holds its own borderless table named formName plus _TABLE that spans the
		// full width of the outer table.
		sb.append("<TABLE name='" + getFormName() + "_TABLE" + "' align='center' border='0' cellpadding='0' cellspacing='0' width='100%'>\r\n");

		sb.append("<TR>\r\n");
		
		// 테이블 제목
		if(getTitle().length() > 0) {
			// The title is inserted into the markup as given.
			sb.append("<TD align='left' nowrap><B>[ " + getTitle() + " ]</B><INPUT type=text style='visibility:hidden; width:1'/></TD>\r\n");
		} else {
			sb.append("<TD><INPUT type=text style='visibility: hidden; width:1'/></TD>\r\n");
		}
		
		// 중간 정렬 칸
		sb.append("<TD width='*'>&nbsp;</TD>");
		
		// 전체 페이지 수가 1 이하일 경우
		// Anchors 부분은 보여주지 않는다.
		if(totalPage > 1) {

			// Total count
			sb.append("<TD align='right' nowrap><B>" + MyI18N.getString(locale, "tag.table.totalcount") + " : " + totalLine + "</B></TD>\r\n");

			// 찾아가기 폼 입력칸
			sb.append("<TD align='right' width='120'>");
			// Page-jump box: pressing Enter (keyCode 13) calls __PAGETABLE_GO_PAGE with
			// formName.__INPUT_PAGE.value as the page, so it depends on this input living inside
			// the form doEndTag names formName.
			sb.append("<INPUT type='text' ");
			sb.append("style='text-align: right;' ");
			sb.append("id='__INPUT_PAGE' ");
			sb.append("inputType='integer' ");
			// Prefilled with the current page number.
			sb.append("value='" + pageNo + "' ");
			sb.append("onkeyup=\"if(event.keyCode == 13) ");
			sb.append("__PAGETABLE_GO_PAGE(");
			// Argument order for __PAGETABLE_GO_PAGE is timeOut, target, context path plus action,
			// totalPage, page, sortKey, asc, parameters; every call in this class uses that order.
			// Here the page is an unquoted script expression, while the header and navigator pass
			// it as a quoted string.
			sb.append(timeOut + ", '");
			sb.append(getTarget() + "', '");
			sb.append(request.getContextPath() + getAction() + "', ");
			sb.append(totalPage + ", ");
			sb.append(getFormName() + ".__INPUT_PAGE.value, '");
			sb.append(sortKey + "', ");
			sb.append(Boolean.toString(asc) + ", '");
			sb.append(parameters + "'");
			sb.append(");\" ");
			sb.append("size='5' ");
			sb.append("maxlength='5' ");
			sb.append("style='behavior: url(" + request.getContextPath() + MyI18N.getString(locale, "js.checkInputType.htc") + "); border:1px solid #CCCCCC'/>");
			// 현재 페이지 / 전체 페이지
			sb.append("<SPAN style='font-weight: bold;'>&nbsp;/&nbsp;" + totalPage + "&nbsp;</SPAN>");

			sb.append("</TD>");

			// go button 이미지
			sb.append("<TD align='right' width='30'>");
			sb.append("<IMG class='ROLL_OVER' ");
			// The go image repeats the Enter-key call on click, reading the same input value.
			sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
			sb.append(timeOut + ", '");
			sb.append(getTarget() + "', '");
			sb.append(request.getContextPath() + getAction() + "', ");
			sb.append(totalPage + ", ");
			sb.append(getFormName() + ".__INPUT_PAGE.value, '");
			sb.append(sortKey + "', ");
			sb.append(Boolean.toString(asc) + ", '");
			sb.append(parameters + "'");
			sb.append(")\" ");
			sb.append("style='cursor: hand; border: 0;' ");
			sb.append("src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.go.normal") + "' ");
			sb.append("hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.go.over") + "'/>");
			
			sb.append("</TD>");
		}

		sb.append("</TR>");
		
		// 강제로 테이블 여백 설정
		sb.append("<TR height='5'><TD colspan='5'/></TR>");
		
		sb.append("</TABLE></CAPTION>");
		
		return sb.toString();
	}
	
	
	/**
	 * 테이블 본문 구간
	 */
	protected String getTableBody(int totalLine, int totalPage, int pageNo, int linePerPage) {
	
		StringBuffer sb = new StringBuffer();

		// 테이블 본문
		sb.append("<TBODY>\r\n");
		
		// For문의 시작과 끝 인덱스 계산
		int start = linePerPage * (pageNo -1);
		
		// Rows are numbered across the whole result: start = linePerPage * (pageNo - 1). With
		// pageNo 3, 10 lines and totalLine 25, start is 20 and the loop runs 20 to 24, stopping at
		// totalLine - 1, so the last page is shorter.
		for(int i = start; i < start + linePerPage && i <= totalLine - 1; i++) {

			// When the index is on, its cell shows i + 1, the absolute row number, so page 3 above
			// starts at 21.
			sb.append("<TR>");
			
			// 체크박스 사용시
			if(isCheckBox()) {
				
				// Each row's checkbox is named checkbox; in single-select mode a click also calls
				// __PAGETABLE_CLICK_CHECK with the form.
				if(isSingleSelect()) {
				
					// 단일 선택만 가능
					sb.append("<TD class='TD_DEFAULT' align='center'><INPUT type='checkbox' name='checkbox' onclick='__PAGETABLE_CLICK_CHECK(" + getFormName() + ")'></TD>\r\n");
				} else {
				
					// 전체 선택 가능
					sb.append("<TD class='TD_DEFAULT' align='center'><INPUT type='checkbox' name='checkbox'></TD>\r\n");
				}
			}

			// 인덱스 사용시
			if(isIndex()) sb.append("<TD class='TD_DEFAULT' align='center'>" + (i + 1) + "</TD>");
			
			// 각 열 데이터 출력
			for(int j = 0; j < getModel().getColumnCount(); j++) {
				
				sb.append("<TD class='");
				
				if(j == getModel().getColumnCount() - 1) {
					
					sb.append("TD_DEFAULT_LAST' ");
				} else {
					
					sb.append("TD_DEFAULT' ");
				}

				// 정렬 방향이 설정되었다면
				if(aligns != null && aligns.length > j) {
					
					// Alignment comes from aligns by column position; columns past the end of a
					// shorter array, or all columns when it is null, are centred.
					sb.append("align='" + aligns[j] + "' ");
				} else {
					
					sb.append("align='center' ");
				}
				
				sb.append(" nowrap>");
				
				// The model is read at row i - start, so its row 0 is shown as the first row of
				// the current page; on page 3 with 10 lines, display row 20 reads model row 0.
				// Values are appended without escaping, an empty string becomes a non-breaking
				// space so the cell keeps its height, and a null value throws NullPointerException
				// from toString.
				if(getModel().getValueAt(i - start, j).toString().length() > 0) {
				
					sb.append(getModel().getValueAt(i - start, j));
				} else {
					
					sb.append("&nbsp;");
				}
				
				sb.append("</TD>\r\n");
			}

			sb.append("</TR>\r\n");
		}

		sb.append("</TBODY>\r\n");
		
		return sb.toString();
	}
	
	
	/**
	 * 테이블 Header 구간
	 */
	protected String getTableHeader(int totalPage, int pageNo, String sortKey, boolean asc, String parameters) {

		// Only parameters is escaped; sortKey is compared with sortableKeys through equals, so
		// escaping it would break the match.
		parameters = escapeJsString(parameters);
		
		StringBuffer sb = new StringBuffer();
		
		// 테이블 헤더
		sb.append("<THEAD>\r\n");
		sb.append("<TR>\r\n");
		
		// 체크박스 사용시
		if(isCheckBox()) {

			// The header cell exists in both modes so header and body have the same number of
			// cells; in multi-select mode the checkboxAll box calls __PAGETABLE_CLICK_CHECK_ALL.
			if(isSingleSelect()) {
				
				// 체크박스가 존재하되 보이지 않도록 함
				sb.append("<TH class='TH_DEFAULT' width='30'><INPUT type='checkbox' style='visibility:hidden'></TH>\r\n");
			} else {
			
				sb.append("<TH class='TH_DEFAULT' width='30'><INPUT type='checkbox' name='checkboxAll' onclick='__PAGETABLE_CLICK_CHECK_ALL(" + getFormName() + ")'></TH>\r\n");
			}
		}
		
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");

		// 인덱스 사용시
		if(isIndex()) {

			// The index heading text comes from the i18n key tag.table.no.
			sb.append("<TH class='TH_DEFAULT' align=center width='30'>" + MyI18N.getString(locale, "tag.table.no") + "</TH>\r\n");
		}
		
		// 테이블 헤더 생성
		for(int i = 0; i < getModel().getColumnCount(); i++) {
			
			sb.append("<TH class='");
			
			if(i == getModel().getColumnCount() - 1) {

				sb.append("TH_DEFAULT_LAST' ");
			} else {
				
				sb.append("TH_DEFAULT' ");
			}
			
			// Tooltip 설정
			if(toolTips != null && toolTips.length > i) {
				
				// Tooltip text is written into the title attribute as given.
				sb.append("title='" + toolTips[i] + "' ");
			}
			
			// 테이블 열 넓이를 지정하였을 경우
			if(columnWidths != null && columnWidths.length > i) {
				
				sb.append("width='" + columnWidths[i] + "' nowrap ");
			}
			
			// 정렬 기능 사용을 위한 설정 
			if(getSortableKeys() != null && getSortableKeys().length > i && getSortableKeys()[i].length() > 0) {

				// 현재 이 컬럼으로 정렬되어 있는 상태
				if(getSortableKeys()[i].equals(sortKey)) {
					
					// 현재 오름차순 상태이면, 내림차순용 연결지정
					if(asc) {
						
						// The current sort column toggles: it is ascending now, so a click asks
						// for descending (false) while keeping the current pageNo. The icon shows
						// the up image and swaps to the down-over image on hover.
						sb.append("style='cursor: hand;' ");
						sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
						sb.append(timeOut + ", '");
						sb.append(getTarget() + "', '");
						sb.append(request.getContextPath() + getAction() + "', ");
						sb.append(totalPage + ", '");
						sb.append(pageNo + "', '");
						sb.append(getSortableKeys()[i] + "', ");
						sb.append("false, '");
						sb.append(parameters + "');\" ");
						
						sb.append("onmouseover=\"" + getFormName() + ".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.over") + "'\" ");
						sb.append("onmouseout=\"" + getFormName() + ".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.normal") + "'\">\r\n");
						
						sb.append("\t<IMG class='ROLL_OVER' ");
						sb.append("name='__SORT_KEY' ");
						sb.append("src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.normal") + "' ");
						sb.append("hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.over") + "' ");
						sb.append("style='margin-right: 5;'></IMG");
					} else {
						
						// Mirror of the branch above: the column is descending now, so a click
						// asks for ascending (true) and the icons are swapped.
						sb.append("style='cursor: hand;' ");
						sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
						sb.append(timeOut + ", '");
						sb.append(getTarget() + "', '");
						sb.append(request.getContextPath() + getAction() + "', ");
						sb.append(totalPage + ", '");
						sb.append(pageNo + "', '");
						sb.append(getSortableKeys()[i] + "', ");
						sb.append("true, '");
						sb.append(parameters + "');\" ");
						
						sb.append("onmouseover=\"" + getFormName() + ".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "'\" ");
						sb.append("onmouseout=\"" + getFormName() + ".__SORT_KEY.src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.normal") + "'\">\r\n");
						
						sb.append("\t<IMG class='ROLL_OVER' ");
						sb.append("name='__SORT_KEY' ");
						sb.append("src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.down.normal") + "' ");
						sb.append("hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "' ");
						sb.append("style='margin-right: 5;'></IMG");
					}
				} else {
				
					// A sortable column that is not the current key starts ascending (true). Its
					// image name carries the column index, __SORT_KEY plus i, so its mouse
					// handlers change only its own icon; the current-key branches use the fixed
					// name __SORT_KEY.
					sb.append("style='cursor: hand;' ");
					sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
					sb.append(timeOut + ", '");
					sb.append(getTarget() + "', '");
					sb.append(request.getContextPath() + getAction() + "', ");
					sb.append(totalPage + ", '");
					sb.append(pageNo + "', '");
					sb.append(getSortableKeys()[i] + "', ");
					sb.append("true, '");
					sb.append(parameters + "');\" ");
					
					// 현재 정렬 기준이 아닌 컬럼은 컬럼별 이름의 이미지를 사용
					sb.append("onmouseover=\"" + getFormName() + ".__SORT_KEY" + i + ".src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "'\" ");
					sb.append("onmouseout=\"" + getFormName() + ".__SORT_KEY" + i + ".src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.disabled") + "'\">\r\n");
					
					sb.append("\t<IMG class='ROLL_OVER' ");
					sb.append("name='__SORT_KEY" + i + "' ");
					sb.append("src='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.disabled") + "' ");
					sb.append("hoverSrc='" + request.getContextPath() + MyI18N.getString(locale, "tag.table.sort.up.over") + "' ");
					sb.append("style='margin-right: 5;'></IMG");
				}
			}
			
			// This '>' closes the TH opening tag, or, when a sort icon was added, the unterminated
			// </IMG end tag left by each sort branch, so those branches must keep ending without
			// it.
			sb.append(">" + getModel().getColumnName(i) + "</TH>\r\n");
		}
		
		sb.append("</TR>\r\n");
		
		sb.append("</THEAD>\r\n");
		
		return sb.toString();
	}
	
	
	/**
	 * 테이블 Navigator 구간
	 */
	protected String getTableNavigator(int totalPage, int pageNo, String sortKey, boolean asc, String parameters) {

		// Escaped once here because sortKey and parameters are written into every link of the
		// navigator.
		sortKey = escapeJsString(sortKey);
		parameters = escapeJsString(parameters);

		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");

		String contextPath = request.getContextPath();
		
		StringBuffer sb = new StringBuffer();

		// The navigator is a second CAPTION aligned to the bottom of the outer table.
		sb.append("<CAPTION valign='bottom'><TABLE align='center' border='0' cellpadding='0' cellspacing='0'>\r\n");
		
		sb.append("<TBODY>\r\n");
		
		// 강제로 테이블 여백 설정
		sb.append("<TR height='5'><TD colspan='7'/></TR>\r\n");

		sb.append("<TR>\r\n");

		// <<
		if(pageNo <= pageListCount) {
			
			// Fast-back is disabled while pageNo is in the first block (pageNo <= pageListCount);
			// otherwise it jumps back one block, e.g. page 13 with 10 per block goes to 3.
			sb.append("<TD width='23'><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.fastprev.disabled") + "'></TD>\r\n");
		}
		else {
			
			sb.append("<TD width='23'>");
			sb.append("<IMG class='ROLL_OVER' ");
			sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
			sb.append(timeOut + ", '");
			sb.append(getTarget() + "', '");
			sb.append(request.getContextPath() + getAction() + "', ");
			sb.append(totalPage + ", '");
			sb.append((pageNo - pageListCount) + "', '");
			sb.append(sortKey + "', ");
			sb.append(Boolean.toString(asc) + ", '");
			sb.append(parameters + "')\" ");
			sb.append("style='cursor: hand; border: 0;' ");
			sb.append("src='" + contextPath + MyI18N.getString(locale, "tag.table.fastprev.normal") + "' ");
			sb.append("hoverSrc='" + contextPath + MyI18N.getString(locale, "tag.table.fastprev.over") + "'/>");
			sb.append("</TD>\r\n");
		}

		// <
		if(pageNo <= 1) {
			
			// Both branches of the previous-page control end by opening a TD that the page links
			// are written into.
			sb.append("<TD><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.prev.disabled") + "'></TD><TD width='10'/>\r\n");
			sb.append("<TD>");
		}
		else {
			
			sb.append("<TD>");
			sb.append("<IMG class='ROLL_OVER' ");
			sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
			sb.append(timeOut + ", '");
			sb.append(getTarget() + "', '");
			sb.append(request.getContextPath() + getAction() + "', ");
			sb.append(totalPage + ", '");
			sb.append((pageNo - 1) + "', '");
			sb.append(sortKey + "', ");
			sb.append(Boolean.toString(asc) + ", '");
			sb.append(parameters + "')\" ");
			sb.append("style='cursor: hand; border: 0;' ");
			sb.append("src='" + contextPath + MyI18N.getString(locale, "tag.table.prev.normal") + "' ");
			sb.append("hoverSrc='" + contextPath + MyI18N.getString(locale, "tag.table.prev.over") + "'/></TD><TD width='10'/>\r\n");
			sb.append("<TD>");
		}
		
		// Anchor 게시물 이동
		int startPage = ((pageNo - 1) / pageListCount) * pageListCount + 1;
		
		// The link block holds the current page: with pageNo 13 and pageListCount 10, (13 - 1) /
		// 10 is 1, so startPage is 11 and the block ends at 20, capped at totalPage, giving links
		// 11 to 15 when there are 15 pages. A pageListCount of zero throws ArithmeticException
		// here.
		int endPage = totalPage < ((((pageNo - 1) / pageListCount) + 1) * pageListCount) ? totalPage : (((pageNo - 1) / pageListCount) + 1) * pageListCount;
		for(int i = startPage; i <= endPage; i++) {
			
			if(i == pageNo) {
				
				// The current page is shown in bold without a link.
				sb.append("&nbsp;<B>" + i + "</B>&nbsp;");
			}
			else {
				
				sb.append("<A href=\"javascript:__PAGETABLE_GO_PAGE(");
				sb.append(timeOut + ", '");
				sb.append(getTarget() + "', '");
				sb.append(request.getContextPath() + getAction() + "', ");
				sb.append(totalPage + ", '");
				sb.append(i + "', '");
				sb.append(sortKey + "', ");
				sb.append(Boolean.toString(asc) + ", '");
				sb.append(parameters + "')\">");
				sb.append("[" + i + "]" + "</A>");
			}
		}

		// >
		if(pageNo >= totalPage) {
			
			// Next is disabled on the last page or beyond; otherwise it asks for pageNo + 1.
			sb.append("<TD width='10'/></TD><TD width='23'><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.next.disabled") + "'></TD>\r\n");
		}
		else {
			
			sb.append("<TD width='10'/></TD>");
			sb.append("<TD width='23'>");
			sb.append("<IMG class='ROLL_OVER' ");
			sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
			sb.append(timeOut + ", '");
			sb.append(getTarget() + "', '");
			sb.append(request.getContextPath() + getAction() + "', ");
			sb.append(totalPage + ", '");
			sb.append((pageNo + 1) + "', '");
			sb.append(sortKey + "', ");
			sb.append(Boolean.toString(asc) + ", '");
			sb.append(parameters + "')\" ");
			sb.append("style='cursor: hand; border: 0;' ");
			sb.append("src='" + contextPath + MyI18N.getString(locale, "tag.table.next.normal") + "' ");
			sb.append("hoverSrc='" + contextPath + MyI18N.getString(locale, "tag.table.next.over") + "'/></TD>\r\n");
		}
		
		// >>
		if(pageNo + pageListCount > totalPage) {
			
			// Fast-forward is disabled when a full block ahead would pass the last page, e.g. 13 +
			// 10 = 23 > 15; otherwise it jumps to the same position in the next block, e.g. page 3
			// to 13.
			sb.append("<TD><IMG src='" + contextPath + MyI18N.getString(locale, "tag.table.fastnext.disabled") + "'></TD>\r\n");
		}
		else {

			sb.append("<TD>");
			sb.append("<IMG class='ROLL_OVER' ");
			sb.append("onclick=\"__PAGETABLE_GO_PAGE(");
			sb.append(timeOut + ", '");
			sb.append(getTarget() + "', '");
			sb.append(request.getContextPath() + getAction() + "', ");
			sb.append(totalPage + ", '");
			sb.append((pageNo + pageListCount) + "', '");
			sb.append(sortKey + "', ");
			sb.append(Boolean.toString(asc) + ", '");
			sb.append(parameters + "')\" ");
			sb.append("style='cursor: hand; border: 0;' ");
			sb.append("src='" + contextPath + MyI18N.getString(locale, "tag.table.fastnext.normal") + "' ");
			sb.append("hoverSrc='" + contextPath + MyI18N.getString(locale, "tag.table.fastnext.over") + "'/></TD>\r\n");
		}
		
		sb.append("</TR>\r\n</TBODY></TABLE></CAPTION>\r\n");
		
		return sb.toString();
	}


	/**
	 * HTML 속성 값으로 출력하기 위해 특수 문자를 엔티티로 변환한다.
	 */
	private static String escapeHtmlAttribute(String value) {
		// String.valueOf turns null into the text null rather than throwing.
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
				// Each character is mapped once, so an ampersand in the input is not escaped twice
				// and the order of the cases does not matter; these five characters are the ones
				// that can end or change a quoted attribute value.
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

	/**
	 * 자바스크립트 문자열 리터럴로 출력하기 위해 영숫자 이외의 문자를 \\uXXXX 형식으로 변환한다.
	 */
	private static String escapeJsString(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.' || c == '-') {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for(int k = hex.length(); k < 4; k++) sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		// The action is appended to the context path for action_name and for every script call; it
		// is not reset after rendering.
		this.action = action;
	}
	public String[] getAligns() {
		return aligns;
	}
	public void setAligns(String[] aligns) {
		// Values such as left, center or right are written directly into each body cell's align
		// attribute.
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
	public String getFormName() {
		return formName;
	}
	public void setFormName(String formName) {
		// The form name is also used unquoted in script expressions such as formName.__INPUT_PAGE,
		// so it has to work as a script identifier there.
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
		// The model must be non-null; doEndTag and the render methods call its row count, column
		// count and values without a check, and it is not reset after rendering.
		this.model = model;
	}
	public int getPageListCount() {
		return pageListCount;
	}
	public void setPageListCount(int pageListCount) {
		// Used as a divisor by the navigator, so it must be positive; it goes back to 10 after
		// each render.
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
		// A missing or empty entry marks its column as not sortable; other entries are sent back
		// as the column parameter.
		this.sortableKeys = sortableKeys;
	}
	public int getTotalLine() {
		return totalLine;
	}
	public void setTotalLine(int totalLine) {
		// Zero means the model's row count is used; doEndTag sets it back to 0 after each render.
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
	public String getWidth() {
		
		// When no width was set, the i18n value table.width for the session locale is stored in
		// the field and reused until doEndTag clears it; a null width throws NullPointerException
		// here.
		if(width.length() == 0) {
			
			width = MyI18N.getString((Locale)pageContext.getSession().getAttribute("LOCALE"), "table.width");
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
		// Passed as the second argument of every navigation call and written to the target_name
		// hidden field.
		this.target = target;
	}
	public boolean isStriped() {
		return striped;
	}
	public void setStriped(boolean striped) {
		this.striped = striped;
	}
	public int getTimeOut() {
		return timeOut;
	}
	public void setTimeOut(int timeOut) {
		// Passed as the first argument of every navigation call and written to the timeOut hidden
		// field.
		this.timeOut = timeOut;
	}
	public boolean isAlwaysShowHeader() {
		return alwaysShowHeader;
	}
	public void setAlwaysShowHeader(boolean alwaysShowHeader) {
		// Consulted only when there are no rows, and kept across renders because doEndTag does not
		// reset it.
		this.alwaysShowHeader = alwaysShowHeader;
	}
}
