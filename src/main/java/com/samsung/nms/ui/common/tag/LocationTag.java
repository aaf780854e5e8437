/*
 * Emits a one-row table with two cells: a localized label and an empty cell that carries the
 * configured id. A finally block puts every attribute back to its default after each render, so a
 * reused tag instance starts clean whether or not the write failed.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class LocationTag extends TagSupport {
	/**
	 * These are the defaults restored in the finally block. If the defaults change here, they must
	 * also change there.
	 */
	protected String id = "__TD_LOCATION";
	protected String height = "20";
	protected String titleWidth = "100";
	protected String width = "";
	
	public int doStartTag() throws JspTagException {
		return SKIP_BODY;
	}
	
	public int doEndTag() throws JspTagException {
		JspWriter jspWriter = pageContext.getOut();
		
		try {
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			StringBuffer buffer = new StringBuffer();
			
			buffer.append("<TABLE class=\"TABLE_DEFAULT\" align=\"center\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"");
			// An empty width writes no style attribute, so the table keeps its natural width.
			if (this.getWidth().length() > 0) {
				buffer.append(" style=\"width:" + this.getWidth() + "\"");
			}
			buffer.append(">\r\n");
			buffer.append("\t<TR height=\"" + this.getHeight() + "\">\r\n");
			// The label uses the session "LOCALE" directly, with no fallback to the request
			// locale.
			buffer.append("\t\t<TD class=\"TD_DEFAULT_FIRST_TITLE\" style=\"width:" + this.getTitleWidth() + "\">" + MyI18N.getString((Locale) request.getSession().getAttribute("LOCALE"), "tag.location.label") + "</TD>\r\n");
			buffer.append("\t\t<TD class=\"TD_DEFAULT_LAST\" id=\"" + this.getId() + "\">&nbsp;</TD>\r\n");
			buffer.append("\t</TR>\r\n");
			buffer.append("</TABLE>\r\n");
			
			jspWriter.print(buffer.toString());			
		} catch (Exception e) {
			throw new JspTagException(e.getMessage());
		} finally {
			// This runs on both success and failure. For example, a page that set width="300" gets
			// width "" again on the next use.
			this.id = "__TD_LOCATION";
			this.height = "20";
			this.titleWidth = "100";
			this.width = "";
		}
		return EVAL_PAGE;
	}
	
	public String getId() {
		return this.id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getWidth() {
		return this.width;
	}
	
	public void setWidth(String width) {
		this.width = width;
	}
	
	public String getHeight() {
		return this.height;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
	
	public String getTitleWidth() {
		return this.titleWidth;
	}
	
	public void setTitleWidth(String titleWidth) {
		this.titleWidth = titleWidth;
	}
}
