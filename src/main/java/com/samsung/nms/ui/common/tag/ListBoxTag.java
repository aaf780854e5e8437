/*
 * Renders a list box as one empty DIV whose look comes from inline CSS and whose behavior comes
 * from a client-side behavior file whose path is looked up per locale. The container sets the
 * string attributes through the setters, and then doEndTag writes each one into the DIV as an HTML
 * attribute for client script to read. The tag has no body.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ListBoxTag extends TagSupport {
	/**
	 * Defaults apply when the page leaves an attribute out. Every value is kept as text, so
	 * "true", "false" and "100%" are strings, not parsed values. doEndTag does not reset them, so
	 * they stay on the instance after rendering.
	 */
	protected String enabled = "true";
	protected String height = "100%";
	protected String id = "";
	protected String items = "";
	protected String itemValues = "";
	protected String multiple = "false";
	protected String onchange = "";
	protected String selectedIndex = "";
	protected String selectedItem = "";
	protected String tooltip = "";
	protected String width = "100%";
	
	public int doStartTag() throws JspTagException {
		return TagSupport.SKIP_BODY;
	}
	
	public int doEndTag() throws JspTagException {
		JspWriter jspWriter = pageContext.getOut();
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// The session attribute "LOCALE" wins. When it is absent, the request's locale is used, so
		// locale is never null here.
		Locale locale = (Locale) pageContext.getSession().getAttribute("LOCALE");
		locale = (locale == null) ? pageContext.getRequest().getLocale() : locale;
		StringBuffer buffer = new StringBuffer();
		
		// The id is written as both id and name. The margin-left CSS expression gives 0 when the
		// DIV has no previous sibling and 4 otherwise. The behavior URL is the context path
		// followed by the localized resource value.
		buffer.append("<DIV id=\"" + getId() + "\" name=\"" + getId() + "\" style=\"background:#F7F5F2; border:1px solid #808080; cursor:pointer; float:left; margin-top:1; margin-left:expression(this.previousSibling == null ? 0 : 4); margin-bottom:1; margin-right:0; overflow:auto; height:" + getHeight() + "; width:" + getWidth() + "; behavior: url(" + request.getContextPath() + MyI18N.getString(locale, "js.listbox.htc") + ");\"");
		buffer.append(" enabled=\"" + getEnabled() + "\"");
		buffer.append(" items=\"" + getItems() + "\" itemValues=\"" + getItemValues() + "\" multiple=\"" + getMultiple() + "\"");
		// selectedValue is always written empty, whatever attributes were set.
		buffer.append(" selectedIndex=\"" + getSelectedIndex() + "\" selectedItem=\"" + getSelectedItem() + "\" selectedValue=\"\" tooltip=\"" + getTooltip() + "\" onchange=\"" + getOnchange() + "\"></DIV>");
		
		try {
			jspWriter.print(buffer.toString());
		} catch (Exception e) {										
			throw new JspTagException(e.getMessage());
		}
		// EVAL_PAGE lets the rest of the JSP page keep rendering.
		return TagSupport.EVAL_PAGE;
	}

	public String getHeight() {
		return height;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}

	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public String getItems() {
		return items;
	}
	
	public void setItems(String items) {
		this.items = items;
	}

	public String getMultiple() {
		return multiple;
	}	

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public String getWidth() {
		return width;
	}
	
	public void setWidth(String width) {
		this.width = width;
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public String getItemValues() {
		return itemValues;
	}

	public void setItemValues(String itemValues) {
		this.itemValues = itemValues;
	}

	public String getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(String selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public String getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
