/*
 * Chooses the response charset from the active locale: the session "LOCALE" first, otherwise the
 * request locale. It writes no output, and it only has an effect if it runs before the response is
 * committed.
 */
package com.samsung.nms.ui.common.tag;

import java.util.Locale;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class LocaleTag extends TagSupport {
	public LocaleTag() {
	}

	public int doStartTag() throws JspTagException {
		return TagSupport.SKIP_BODY;
	}

	public int doEndTag() throws JspTagException {
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
		locale = (locale == null) ? pageContext.getRequest().getLocale() : locale;

		// Korean
		if (locale.toString().indexOf("ko") >= 0) {
			response.setContentType("text/html; charset=euc-kr");
		}
		// English
		else if (locale.toString().indexOf("en") >= 0) {
			response.setContentType("text/html; charset=utf-8");
		}

		return TagSupport.EVAL_PAGE;
	}
}
