/*
 * Renders a row of text buttons as HTML table cells when the JSP tag closes, with white labels on
 * button images taken from the web application's context path. Parallel arrays set through the
 * setters are indexed by button position: the labels give the button count, and click handlers,
 * enable flags, titles and cell ids are read at the same index. doStartTag lets the tag body
 * through, then doEndTag builds the markup in makeHtmlCode and prints it. Small mode switches to
 * the small images and drops the TABLE and TR wrapper, leaving only the cells.
 */
package com.samsung.nms.ui.prj.tag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TextButtonTagEx extends TagSupport{
	private String m_onClickFunction[];
	private String m_buttonValue[];
	private String m_enableButton[];
	private String m_title[];
	private String m_tdId[];
	private boolean small = false;

	/**
	 * Hover and normal text colours are both white, so only the background image changes on hover.
	 */
	protected static String MOUSE_OVER_COLOR = "white";
	protected static String MOUSE_OUT_COLOR = "white";

	public TextButtonTagEx()
	{
		super();
	}

	/**
	 * Returning 1 (EVAL_BODY_INCLUDE) writes the tag body to the page ahead of the buttons, which
	 * are printed only in doEndTag.
	 */
	public int doStartTag()
		throws JspException
	{
		return 1;
	}

	/**
	 * Writer failures become a JspException holding just the IOException message; EVAL_PAGE
	 * continues with the rest of the page.
	 */
	public int doEndTag()
		throws JspException
	{
		try {
			pageContext.getOut().print(makeHtmlCode());
		} catch(IOException ioe) {
			throw new JspException(ioe.getMessage()); 
		} 	
		return EVAL_PAGE;
}

	private String makeHtmlCode() 
	{
		String string;
		String ROOT = ((HttpServletRequest)pageContext.getRequest()).getContextPath();
		 String normal = ROOT + "/image/common/button/button_normal.gif";
        String over = ROOT + "/image/common/button/button_over.gif";
        String disable = ROOT + "/image/common/button/button_disabled.gif";
		if (small)
		{
		 	normal = ROOT + "/image/common/button/button_small_normal.gif";
       		over = ROOT + "/image/common/button/button_small_over.gif";
    		disable = ROOT + "/image/common/button/button_small_disabled.gif";
		}

		string = "";
		
		if (!small) 
		{
       		string = "<TABLE align='center' cellspacing='0'>\n" + "\t<TR>";
		}
		
		// m_buttonValue must be set and no label may be empty, since charAt(0) is read for each
		// one.
		for(int i = 0; i < m_buttonValue.length; i++) 
		{
			String tdId = "td_id";
			
			// Supplied ids must cover every button; without them the ids run "td_id0", "td_id1"
			// and so on.
			if (m_tdId != null) tdId = m_tdId[i];
			else tdId = tdId + i;
         
			if(i != 0) 
			{
				string += "\n\n\t\t<TD width=6></TD>";
			}

			System.out.println(i + " : BEFORE!!!");

			boolean isAlphabet = false;
			String vAlign = "";

			// valign 설정을 위한 버튼값 비교
			int numericValue = Character.getNumericValue(m_buttonValue[i].charAt(0));
			
			// Latin letters map to 10 through 35 here, so "Apply" (A = 10) is centred vertically,
			// while a label starting with a digit or a character without a numeric value (-1) sits
			// at the bottom.
			if(10<=numericValue && numericValue<=35)
			{
				isAlphabet = true;
			}
			
			if(isAlphabet)
			{
				vAlign = "middle";
			}
			else
			{
				vAlign = "bottom";
			}

			System.out.println("numericValue = "+numericValue+", vAlign = "+vAlign);

			// Disabled only if the enable array is at least as long as the labels and this entry
			// is non-null and not "true", ignoring case; a shorter array enables every button.
			if(m_enableButton != null && m_enableButton.length >= m_buttonValue.length && m_enableButton[i] != null && !m_enableButton[i].equalsIgnoreCase("true")) 
			{
				System.out.println(i + " : DISABLE BUTTON!!!");

				// Disabled cells show the disabled image on both hover events, use the default
				// cursor and have an empty onClick, so their click handler entry is never read.
				string += "\n\t\t<TD id='" + tdId + "'" +
					" align='center' width=71 height=21" + 
					"\tbackground='" + disable + "'" + 
					"  valign=\"" + vAlign + "\"" + 
					" disabled='true' style='font:Gulim;font-size:12;color:white;cursor:default;'" + 
					" onMouseOver=\"changeButtonImageNTextColor(this"+ ", " + i *4 + ", '" + disable + "'" + ", '"+MOUSE_OUT_COLOR+"')\"" +
					" onMouseOut=\"changeButtonImageNTextColor(this" + ", " + i *4 + ", '" + disable + "'"+ ", '"+MOUSE_OUT_COLOR+"')\"" +					
					"\tonClick=''";

				// A title attribute is written only when the title array length equals the button
				// count and the entry is non-empty.
				if(m_title != null && m_title.length == m_buttonValue.length && m_title[i] != null && m_title[i].length() > 0)
				{
						string += " title='" + m_title[i] + "'";
				}

				string += " >\n\t\t" + m_buttonValue[i] + "\n\t\t</TD>";
			} 
			else 
			{
				System.out.println(i + " : ENABLE BUTTON!!!");
				
				// Enabled cells swap between the normal and hover images; m_onClickFunction needs
				// an entry at this index.
				string += "\n\t\t<TD id='" + tdId + "'" +
					" align='center' width=71 height=21" + 
					"\tbackground='" + normal + "'" + 
					" valign=\"" + vAlign + "\"" +
					" style='font:Gulim;font-size:12;color:white;cursor:hand;'" +
					" onMouseOver=\"changeButtonImageNTextColor(this"+ ", " + i *4 + ", '" + over + "'" + ", '"+MOUSE_OVER_COLOR+"')\"" +
					" onMouseOut=\"changeButtonImageNTextColor(this" + ", " + i *4 + ", '" + normal + "'"+ ", '"+MOUSE_OUT_COLOR+"')\"" +					
					"\tonClick='" + m_onClickFunction[i] + "'";

				if(m_title != null && m_title.length == m_buttonValue.length && m_title[i] != null && m_title[i].length() > 0)
				{
					string += " title='" + m_title[i] + "'";
				}

				string += " >\n\t\t" + m_buttonValue[i] + "\n\t\t</TD>";
            }
		}
		
		if (!small) 
		{
			string += "\n"+
				"\t</TR>\n"+
			"</TABLE>";
		}

		return string;
	}

	public void setOnClickFunction(String onClickFunction[]) {
		m_onClickFunction = onClickFunction;
	}

	public void setButtonValue(String button[]) {
		m_buttonValue = button;
	}

	public void setEnableButton(String enableButton[]){
		m_enableButton = enableButton;
	}

	public void setTitle(String title[]) {
		m_title = title;
	}

	public void setTdId(String tdId[]) {
		m_tdId = tdId;
	}

	public void setSmall(boolean bsmall) {
		small = bsmall;
	}
}
