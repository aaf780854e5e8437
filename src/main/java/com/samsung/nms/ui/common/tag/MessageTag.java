/*
 * Prints one localized string, found by key in a named resource bundle, for the session locale or
 * else the request locale. It writes nothing else and has no body.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageTag extends TagSupport {
	/**
	 * The bundle defaults to "project-resources" and the key defaults to empty. Neither is reset
	 * after rendering.
	 */
	protected String bundle = "project-resources";
	protected String key = "";

	public int doStartTag() throws JspTagException {
		return TagSupport.SKIP_BODY;
	}
	
	public int doEndTag() throws JspTagException {
		JspWriter jspWriter = pageContext.getOut();
		try {
			Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
			locale = (locale == null) ? pageContext.getRequest().getLocale() : locale;
			jspWriter.print(MyI18N.getString(locale, bundle, key));
		} catch (Exception e) {
			// A failure in the lookup or the write surfaces as a JspTagException that keeps only
			// the message.
			throw new JspTagException(e.getMessage());
		}
		return TagSupport.EVAL_PAGE;
	}
	
	public void setBundle(String bundle) {
		this.bundle = bundle;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
}
