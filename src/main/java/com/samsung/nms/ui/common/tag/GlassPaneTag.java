/*
 * Emits a DIV bound through the CSS behavior property to an HTC file, carrying a background image,
 * its size and a message as attributes. doStartTag fills empty settings with defaults, and
 * doEndTag writes the DIV and then clears every field. Both resolve the locale through getLocale,
 * which lets an explicit lang attribute take precedence over the session and the request.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class GlassPaneTag extends TagSupport {
    /**
     * Fields hold tag attributes as text, with the empty string meaning unset; lang only steers
     * the locale and is not written to the DIV.
     */
    String id = "";
    String imageBackground = "";
    String imageHeight = "";
    String imageWidth = "";
    String lang = "";
    String message = "";

    public int doStartTag() throws JspTagException {

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        Locale locale = getLocale();

        // Defaults are id GlassPane, an image path from the bundle prefixed with the context path,
        // a 365 by 50 image size and a localized message.
        if (id.length() == 0) id = "GlassPane";
        if (imageBackground.length() == 0) imageBackground = request.getContextPath()+MyI18N.getString(locale,"image.window.processing");
        if (imageHeight.length() == 0) imageHeight = "50";
        if (imageWidth.length() == 0) imageWidth = "365";
        if (message.length() == 0) message = MyI18N.getString(locale, "letter.message.wait");

        return TagSupport.SKIP_BODY;
    }

    public int doEndTag() throws JspTagException {

        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // lang is still set at this point, so this resolves the same locale as doStartTag did.
        Locale locale = getLocale();
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("<DIV id='"+getId()+"' ");
            sb.append("style='behavior:url("+request.getContextPath()+MyI18N.getString(locale,"js.glassPane.htc")+")' ");
            sb.append("imageBackground='"+getImageBackground()+"' ");
            // The two sizes are written without quotes, while the image path and the message are
            // quoted.
            sb.append("imageHeight="+getImageHeight()+" ");
            sb.append("imageWidth="+getImageWidth()+" ");
            sb.append("message='"+getMessage()+"' ");
            sb.append("></DIV>");
            out.println(sb.toString());
        } catch (Exception e) {
            throw new JspTagException(e.getMessage());
        } finally {
            // All six fields, lang included, are cleared, so the next use falls back to the
            // session or request locale unless lang is given again.
            id = "";
            imageBackground = "";
            imageHeight = "";
            imageWidth = "";
            message = "";
            lang = "";
        }
        return TagSupport.EVAL_PAGE;
    }

    /**
     * This method looks for a local language or uses the current locale
     * in the session/request.
     */
    java.util.Locale getLocale() {
        java.util.Locale locale = null;

        // lang "ko" yields new Locale("ko") with no country part; only when lang is empty is the
        // LOCALE session attribute used, and then the request locale.
        if (lang.length() > 0) {
            locale = new java.util.Locale(lang);
        } else if (pageContext.getSession().getAttribute("LOCALE") != null) {
            locale = (java.util.Locale) (pageContext.getSession().getAttribute("LOCALE"));
        } else {
            locale = pageContext.getRequest().getLocale();
        }
        return locale;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getImageBackground() {
        return imageBackground;
    }
    public void setImageBackground(String imageBackground) {
        this.imageBackground = imageBackground;
    }
    public String getImageHeight() {
        return imageHeight;
    }
    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }
    public String getImageWidth() {
        return imageWidth;
    }
    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public String getLang() {
        return lang;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
}
