/*
 * JSP tag that parses its row, column and width attributes to Integers and passes them, in that
 * order, as a three-element Vector to the enclosing TableTag through setColumnSpan. It then
 * includes its body.
 */
package com.samsung.nms.ui.prj.tag;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class ColSpanTag extends TagSupport {
	
	private String row,column,width;

	public int doStartTag() throws JspException {
		  // This tag must sit inside a TableTag, or it fails with JspTagException.
		  TableTag parent = (TableTag)findAncestorWithClass(this, TableTag.class);
		  if(parent==null) throw new JspTagException("There is no TableTag");

		  // new Integer throws NumberFormatException if any of the three attributes is missing or
		  // not a number.
		  Vector colSpan=new Vector(0);
		  colSpan.add(new Integer(row));
		  colSpan.add(new Integer(column));
		  colSpan.add(new Integer(width));

		  parent.setColumnSpan(colSpan);

		  return EVAL_BODY_INCLUDE;
	}
	
	public void setRow(String row) {
		  this.row=row;
	}

	public void setColumn(String column) {
		  this.column=column;
	}
	public void setWidth(String width) {
		  this.width=width;
	}
	

}
