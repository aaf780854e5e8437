/*
 * JSP tag with no body that, at its end tag, writes an inline script registering a MenuXpStyle
 * object in the menuXpStyle map under the tag's id. It passes the context path joined with an
 * image path looked up for the current locale.
 */
package com.samsung.nms.ui.common.tag.v2;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MenuXpStyle extends TagSupport
{
  String id = "";

  public int doStartTag() throws JspTagException
  {
    return SKIP_BODY;
  }

  public int doEndTag() throws JspTagException
  {
    JspWriter out = pageContext.getOut();
    HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    // The session attribute "LOCALE" wins, and the request locale is used only when it is absent.
    Locale locale = (Locale)pageContext.getSession().getAttribute("LOCALE");
    
    if (locale == null){
		locale = pageContext.getRequest().getLocale();
    }
    StringBuffer sb = new StringBuffer();
    sb.append("<script type='text/javascript'>//<![CDATA[\r\n");
    // For example, id "top" under context "/app" yields menuXpStyle["top"] = new
    // MenuXpStyle("top", "/app" followed by the looked-up path).
    sb.append("menuXpStyle[\"" + getId() + "\"] = new MenuXpStyle(\"" + getId() + "\", \""+ request.getContextPath() + MyI18N.getString(locale, "image.menu.xp")+"\");");
    sb.append("\r\n//]]></script>");
    
    try {
      out.println(sb.toString());
    } catch (Exception ex) {
      throw new JspTagException(ex.getMessage());
    } finally {
      // Clearing id in finally means a reused tag instance that gets no new setId call starts from
      // an empty string.
      id = "";
    }

    return EVAL_PAGE;
  }  

  public java.lang.String getId() {
    return id;
  }

  public void setId(java.lang.String id) {
    this.id = id;
  }
}
