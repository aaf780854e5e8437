/*
 * Wraps its body in a deferred JavaScript SCRIPT element. doStartTag writes the opening tag and an
 * HTML comment opener, EVAL_BODY_INCLUDE copies the body straight to the output, and doEndTag
 * closes the comment and the element.
 */
package com.samsung.nms.ui.common.tag;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ScriptTag extends BodyTagSupport {
	protected String id = "";
	
	public int doStartTag() throws JspTagException {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("<SCRIPT");
		// The id is written unquoted, and an empty id leaves the attribute out. For example, id
		// "init" gives "<SCRIPT id=init  type=text/javascript defer>", with two spaces before
		// type.
		if (this.getId().length() > 0) {
			buffer.append(" id=" + this.getId() + " ");
		}
		buffer.append(" type=text/javascript defer>\r\n<!--");

		JspWriter jspWriter = pageContext.getOut();
		try {
			jspWriter.println(buffer.toString());
			return EVAL_BODY_INCLUDE;
		} catch (Exception e) {
			throw new JspTagException(e.getMessage());
		}
	}
	
	public int doEndTag() throws JspTagException {
		JspWriter jspWriter = pageContext.getOut();
		try {
			jspWriter.println("//-->\r\n</SCRIPT>\r\n");
		} catch (Exception e) {
			throw new JspTagException(e.getMessage());
		}
		return EVAL_PAGE;
	}
	
	public String getId() {
		return this.id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
}
