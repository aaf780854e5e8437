/*
 * Renders a row of text buttons as HTML table cells when the JSP tag closes, using button images
 * under the web application's context path as cell backgrounds. The setters fill parallel arrays
 * indexed by button position: the labels decide how many buttons there are, and click handlers,
 * enable flags, titles and cell ids are read at the same index. doStartTag lets the tag body
 * through, then doEndTag builds the whole markup in makeHtmlCode and prints it. In small mode the
 * smaller images are used and the cells are written without the surrounding TABLE and TR.
 */
package com.samsung.nms.ui.prj.tag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class TextButtonTag extends TagSupport{
	private String m_onClickFunction[];
	private String m_buttonValue[];
	private String m_enableButton[];
	private String m_title[];
	private String m_tdId[];
	private boolean small = false;

	protected static String MOUSE_OVER_COLOR = "#0091A3";
	protected static String MOUSE_OUT_COLOR = "#0173A2";

	public TextButtonTag()
	{
		super();
	}

	/**
	 * Returning 1 (EVAL_BODY_INCLUDE) writes the tag body to the page, so any body text appears
	 * before the buttons printed at the end tag.
	 */
	public int doStartTag()
		throws JspException
	{
		return 1;
	}

	/**
	 * An IOException from the page writer is rethrown as a JspException carrying only its message;
	 * EVAL_PAGE lets the rest of the page run.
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
        String normal = ROOT + "/images/button/normal.gif";
        String over = ROOT + "/images/button/over.gif";
        String disable = ROOT + "/images/button/Disable.gif";

		if (small)
		{
			normal = ROOT + "/images/button/normal_48.gif";
        	over = ROOT + "/images/button/over_48.gif";
        	disable = ROOT + "/images/button/Disable_48.gif";
		}

		string = "";
		
		if (!small) 
		{
       		string = "<TABLE align='center' cellspacing='0'>\n" + "\t<TR>";
		}
		
		// m_buttonValue must be set and each label non-empty, since its first character is read
		// below.
		for(int i = 0; i < m_buttonValue.length; i++) 
		{
			String tdId = "td_id";
			
			// With ids supplied, the array must cover every button; otherwise ids are generated as
			// "td_id0", "td_id1" and so on.
			if (m_tdId != null) tdId = m_tdId[i];
			else tdId = tdId + i;
         
			if(i != 0) 
			{
				// A narrow empty cell separates neighbouring buttons.
				string += "\n\n\t\t<TD width=6></TD>";
			}

			System.out.println(i + " : BEFORE!!!");

			boolean isAlphabet = false;
			String vAlign = "";

			// valign 설정을 위한 버튼값 비교
			int numericValue = Character.getNumericValue(m_buttonValue[i].charAt(0));
			
			// Character.getNumericValue gives 10 to 35 for Latin letters, so "OK" (O = 24) is
			// centred vertically, while "1st" (1) or a label starting with a character that has no
			// numeric value (-1) is aligned to the bottom.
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

			// A button is disabled only when the enable array covers every button and its entry is
			// non-null and not "true" in any case; {"true", "false"} disables just the second, and
			// a shorter array leaves all enabled.
			if(m_enableButton != null && m_enableButton.length >= m_buttonValue.length && m_enableButton[i] != null && !m_enableButton[i].equalsIgnoreCase("true")) 
			{
				System.out.println(i + " : DISABLE BUTTON!!!");

				// A disabled cell keeps the disabled image on both hover events and gets an empty
				// click handler, so m_onClickFunction is not read for it.
				string += "\n\t\t<TD id='" + tdId + "'" +
					" align='center' width=66 height=21" + 
					"\tbackground='" + disable + "'" + 
					"  valign=\"" + vAlign + "\"" + 
					" disabled='true' style='font:Gulim;font-size:12;color:#0173A2;cursor:hand;'" + 
					" onMouseOver=\"changeButtonImageNTextColor(this"+ ", " + i *4 + ", '" + disable + "'" + ", '"+MOUSE_OUT_COLOR+"')\"" +
					" onMouseOut=\"changeButtonImageNTextColor(this" + ", " + i *4 + ", '" + disable + "'"+ ", '"+MOUSE_OUT_COLOR+"')\"" +					
					"\tonClick=''";

				// Titles are added only when the title array has exactly one entry per button.
				if(m_title != null && m_title.length == m_buttonValue.length && m_title[i] != null && m_title[i].length() > 0)
				{
						string += " title='" + m_title[i] + "'";
				}

				string += " >\n\t\t" + m_buttonValue[i] + "\n\t\t</TD>";
			} 
			else 
			{
				System.out.println(i + " : ENABLE BUTTON!!!");
				
				// Enabled cells swap to the hover image and colour on mouse-over and back on
				// mouse-out; m_onClickFunction must have an entry for this index.
				string += "\n\t\t<TD id='" + tdId + "'" +
					" align='center' width=66 height=21" + 
					"\tbackground='" + normal + "'" + 
					" valign=\"" + vAlign + "\"" +
					" style='font:Gulim;font-size:12;color:#0173A2;cursor:hand;'" +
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
