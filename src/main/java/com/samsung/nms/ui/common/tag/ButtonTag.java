/*
 * Renders a button as one HTML TD cell whose look and size come from locale-specific strings
 * fetched through MyI18N. When an ID is given, CommandUtil decides from the current user's ID and
 * privilege whether that command may be used, and the button is forced to disabled when it may
 * not. The attributes set by the page are reset to defaults after each rendering.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ButtonTag extends TagSupport
{
	/**
	 * Written unescaped into the onAction attribute inside double quotes.
	 */
	protected String 			action		= "";	// action
	protected String 			id			= "";	// command ID, also used for the access check
	/**
	 * Written as given into the enabled attribute; an access check during rendering can replace it
	 * with "false".
	 */
	protected String 			enabled		= "true";
	protected String 			label		= "";

	public int doStartTag() throws JspTagException
	{
		// Returns 0, the value of SKIP_BODY, so any body content is not evaluated.
		return 0;
	}
	public int doEndTag() throws JspTagException
	{
		JspWriter out = pageContext.getOut();
		try
		{
			HttpServletRequest 	request 	= (HttpServletRequest)(pageContext.getRequest());
			// A locale stored in the session takes priority over the one sent by the browser.
			Locale				locale 		= (Locale)(pageContext.getSession().getAttribute("LOCALE"));
			if(locale == null)
				locale = pageContext.getRequest().getLocale();

			StringBuffer buffer = new StringBuffer();
			buffer.append("<TD");

			// ID
			if(getId().length() > 0)
			{
				buffer.append(" id='" + getId() + "'");

				// enable the button only if the current user may access this command
				String userId = "";
				int privilege = 0;
				HttpSession session = pageContext.getSession();

				// With no SessionBean in the session, the access check runs with an empty user ID
				// and privilege 0.
				if(session.getAttribute(String.valueOf(session.getId())) != null)
				{
					SessionBean sessionBean = (SessionBean)session.getAttribute(String.valueOf(session.getId()));
					userId =sessionBean.getUserId();
					privilege = sessionBean.getPrivilege();
				}

				// The access rules are read from the "xml/common" folder under the webapp root.
				if(CommandUtil.isAccessible(session.getServletContext().getRealPath("/") + "/xml/common", userId, privilege, getId()))
					setEnabled(getEnabled());
				else
					setEnabled("false");
			}

			//Position, background
			buffer.append(" align='center' valign='middle' background='" + request.getContextPath() + MyI18N.getString(locale, "tag.button.image.normal") +"'");

			//Over color
			buffer.append(" colorNormal='" + MyI18N.getString(locale, "tag.button.color.normal") 
			              + "' colorOver='" + MyI18N.getString(locale, "tag.button.color.over") + "'");

			//Action command
			buffer.append(" enabled='" + getEnabled() + "' onAction=\"" + getAction() + "\"");

			
			// Each style value is a locale-specific key, so size and font can differ per language.
			buffer.append(" style='behavior: url(" + request.getContextPath() + MyI18N.getString(locale, "js.button.htc") + "); cursor: hand; font: " + MyI18N.getString(locale, "tag.button.font") + "; font-size: " + MyI18N.getString(locale, "tag.button.fontsize") + "; height: " + MyI18N.getString(locale, "tag.button.height") + "; width: " + MyI18N.getString(locale, "tag.button.width") +";'>");

			//Button label
			buffer.append(" " + MyI18N.getString(locale, getLabel()) + "</TD>");

			out.println(buffer.toString());


		}
		catch(Exception e)
		{
			throw new JspTagException(e.getMessage());
		}
		finally
		{
			// Resetting here, even after an exception, means a reused tag instance starts from the
			// defaults on its next use.
			action		= "";
			id 			= "";
			enabled		= "true";
			label		= "";
		}
		return EVAL_PAGE;
	}

	//-------------------- Getter , Setter --------------------//
	public String getAction()
	{
		return action;
	}

	public void setAction(String s)
	{
		action = s;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String str)
	{
		id = str;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String str)
	{
		label = str;
	}
	
	public String getEnabled()
	{
		return enabled;
	}

	public void setEnabled(String s)
	{
		enabled = s;
	}
}
