/*
 * JSP tag that parses its row, column and width attributes to Integers and passes them, in that
 * order, as a three-element Vector to the enclosing TableTag through setRowSpan. It then includes
 * its body.
 */
package com.samsung.nms.ui.prj.tag;

import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class RowSpanTag extends TagSupport {
	
	private String row,column,width;

	/**
	 * This tag must sit inside a TableTag, or it fails with JspTagException.
	 */
	public int doStartTag() throws JspException {
		  TableTag parent = (TableTag)findAncestorWithClass(this, TableTag.class);
		  if(parent==null) throw new JspTagException("There is no TableTag");

		  // new Integer throws NumberFormatException if row, column or width is missing or not a
		  // number.
		  Vector rowSpan=new Vector(0);
		  rowSpan.add(new Integer(row));
		  rowSpan.add(new Integer(column));
		  rowSpan.add(new Integer(width));

		  parent.setRowSpan(rowSpan);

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
