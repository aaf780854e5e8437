/*
 * Renders a combo box as a bordered DIV holding a one-row table: a text input carrying all combo
 * settings as HTML attributes, and a cell with an arrow image. Styling and the image path come
 * from locale-specific strings via MyI18N, with the session locale preferred over the browser's.
 * Clicking the arrow cell sets showPopup on the input in the first cell, so these two cells must
 * keep their order. Attribute values are written as given, without escaping, so callers supply
 * text already valid inside the quoted or unquoted attributes.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ComboBoxTag extends TagSupport
{
	protected String 	editable 	= "false";
	protected String 	enabled 	= "true";
	/**
	 * A CSS length string written straight into the DIV's height style.
	 */
	protected String 	height 		= "18";	// 높이
	protected String 	id			= "__COMBOBOX";
	protected String 	items		= "";
	protected String 	itemValues  = "";
	/**
	 * Written into the maxRowCount attribute of the input.
	 */
	protected int 		maxRowCount = 10;
	protected String 	onchange	= "";
	/**
	 * -1 is written as the initial selectedIndex attribute when the page sets none.
	 */
	protected int   	selectedIndex = -1;
	protected String 	selectedItem = "";
	protected String 	width = "100";


	public int doStartTag() throws JspTagException
	{
		// Returns 0, the value of SKIP_BODY, so any body content is ignored.
		return 0;
	}
	public int doEndTag() throws JspTagException
	{
		JspWriter out = pageContext.getOut();
		HttpServletRequest request 	= (HttpServletRequest)(pageContext.getRequest());
		Locale	locale 		= (Locale)(pageContext.getSession().getAttribute("LOCALE"));
		if(locale == null)
			locale = pageContext.getRequest().getLocale();

		StringBuffer tmpStr = new StringBuffer();

		// The left margin expression gives 4 pixels of spacing only when another element precedes
		// this box, so consecutive boxes are spaced but the first is flush.
		tmpStr.append("<DIV style=\"border:1px solid #808080; cursor:hand; float:left; height:" + getHeight() + "; margin-top:1; margin-left:expression(this.previousSibling == null ? 0 : 4); margin-bottom:1; margin-right:0; width:" + getWidth() + ";\">");
		tmpStr.append("<TABLE border=0 cellpadding=0 cellspacing=0 height=100% width=100%><TR>");

		// The ID and name are unquoted, so they must contain no spaces.
		tmpStr.append("<TD><INPUT type=text id=" + getId() + " name=" + getId());
		tmpStr.append(" editable=" + getEditable() + " enabled=" + getEnabled() + " style=\"behavior: url(" + request.getContextPath() + MyI18N.getString(locale, "js.combobox.htc") + "); border-width:0; margin-left: 1; width:100%;\"");
		// items and itemValues are passed through as single strings in double-quoted attributes.
		tmpStr.append(" items=\"" + getItems() + "\" itemValues=\"" + getItemValues() + "\" maxRowCount=" + getMaxRowCount());
		// selectedValue is always written empty.
		tmpStr.append(" selectedIndex=" + getSelectedIndex() + " selectedItem=\"" + getSelectedItem() + "\" selectedValue=\"\" onSelectedIndexChange=\"" + getOnchange() + "\"/>");
		tmpStr.append("</TD>");


		// cells[0].children[0] reaches the INPUT built above, which relies on it being the first
		// child of the first cell.
		tmpStr.append("<TD align=center onclick=\"this.parentElement.cells[0].children[0].showPopup='true'\" width=17>");
		tmpStr.append("<IMG style=\"margin-top:0; margin-bottom:0\"");
		tmpStr.append(" src=\"" + request.getContextPath() + MyI18N.getString(locale, "image.window.combobox.arrow.normal") + "\"/>");
		tmpStr.append("</TD>");

		tmpStr.append("</TR></TABLE></DIV>");

		try
		{
			out.print(tmpStr.toString());
		}
		catch(Exception e)
		{
			// Only a write failure reaches here, and it is rethrown as a JspTagException with the
			// original message.
			throw new JspTagException(e.getMessage());
		}
		return EVAL_PAGE;
	}

	//-------------------- 내부 변수 getter, setter --------------------//

	public String getHeight()
	{
		return height;
	}

	public void setHeight(String str)
	{
		height = str;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String str)
	{
		id = str;
	}

	public String getItems()
	{
		return items;
	}

	public void setItems(String str)
	{
		items = str;
	}

	public String getItemValues()
	{
		return itemValues;
	}

	public void setItemValues(String str)
	{
		itemValues = str;
	}

	public String getOnchange()
	{
		return onchange;
	}

	public void setOnchange(String str)
	{
		onchange = str;
	}

	public String getSelectedItem()
	{
		return selectedItem;
	}

	public void setSelectedItem(String str)
	{
		selectedItem = str;
	}

	public String getWidth()
	{
		return width;
	}

	public void setWidth(String str)
	{
		width = str;
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setSelectedIndex(int sIndex)
	{
		selectedIndex = sIndex;
	}

	public String getEnabled()
	{
		return enabled;
	}

	public void setEnabled(String str)
	{
		enabled = str;
	}

	public String getEditable()
	{
		return editable;
	}

	public void setEditable(String str)
	{
		editable = str;
	}

	public int getMaxRowCount()
	{
		return maxRowCount;
	}

	/**
	 * Sets only the number written into the maxRowCount attribute; no range check is made here.
	 */
	public void setMaxRowCount(int size)
	{
		maxRowCount = size;
	}
}
