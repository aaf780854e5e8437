/*
 * Renders a read-only text input with a date and a calendar icon that calls __SHOW_CALENDAR with
 * the input ID, the date pattern and the current date. The pattern comes from the format attribute
 * or, when empty, from the locale's "tag.calendar.dateformat" message. The date is parsed and
 * re-formatted with that pattern, or set to now when empty, and is escaped before it is written
 * into HTML attributes and JavaScript string literals.
 */
package com.samsung.nms.ui.common.tag;

import com.samsung.nms.util.MyI18N;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class CalendarTag extends TagSupport
{
	protected String id			= "__INPUT_CALENDAR";
	/**
	 * Width of the input in pixels; the default 80 is used as is, while a value given through
	 * setSize is reduced by 14.
	 */
	protected int 	 size 		= 80;	// 사이트에서 사용하는 콤보박스와 같은 굵기로
	protected String format		= "";	// SimpleDateFormat pattern
	/**
	 * Must match the pattern to be re-formatted; on a parse failure it is written unchanged.
	 */
	protected String date		= "";	// date in the given format
	protected String enabled	= "true";


	public int doStartTag() throws JspTagException
	{
		return SKIP_BODY;
	}
	public int doEndTag() throws JspTagException
	{
		JspWriter out = pageContext.getOut();
		HttpServletRequest 	request 	= (HttpServletRequest)(pageContext.getRequest());
		Locale				locale 		= (Locale)(pageContext.getSession().getAttribute("LOCALE"));
		if(locale == null)
			locale = pageContext.getRequest().getLocale();

		// An empty format falls back to the locale's pattern, so the same tag shows dates
		// differently per language.
		String 		formatStr 	= getFormat();

		// 날짜 자릿수 format 처리
		if(formatStr.equals(""))
			formatStr = MyI18N.getString(locale, "tag.calendar.dateformat");

		String 		dateStr 	= getDate();
		// Built once and used both to produce today's date and to normalize a supplied date.
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr);

		if(dateStr.equals(""))
			dateStr = formatter.format(new Date());
		else
		{
			try
			{
				// Parsing and formatting again normalizes the text to the pattern; for example,
				// with "yyyy-MM-dd" an input of "2024-1-5" becomes "2024-01-05".
				Date date = formatter.parse(dateStr);
				dateStr = formatter.format(date);
			}
			catch(Exception e)
			{
				// The error is only printed; the unparsed text is still rendered.
				System.err.println(e);
			}
		}
		StringBuffer buffer = new StringBuffer();

		buffer.append("<INPUT id=\"" + getId() + "\" name=\"" + getId() + "\" type=\"text\" readonly=\"true\" ");
		
		buffer.append("style=\"behavior: url(" + request.getContextPath() + MyI18N.getString(locale, "js.calendar.input.htc") + "); width:" + getSize() + "; \"");
		buffer.append(" value='" + escapeHtml(dateStr) + "' enabled='" + getEnabled() + "'/>\r\n");

		// Values are first escaped for a single-quoted JavaScript string and then for the HTML
		// attribute that holds the onclick code, so neither layer can be broken by quotes or
		// brackets.
		buffer.append("<IMG class=\"ROLL_OVER\" onclick=\"__SHOW_CALENDAR('" + getId() + "','" + escapeHtml(escapeJs(formatStr)) + "', '" + escapeHtml(escapeJs(dateStr)) + "', this);\"\r\n");
		buffer.append("\tsrc=\""  + request.getContextPath() + MyI18N.getString(locale, "image.calendar.normal") + "\"\r\n");
		buffer.append("\thoverSrc=\""  + request.getContextPath() + MyI18N.getString(locale, "image.calendar.over") + "\"\r\n");

		buffer.append("\tenabled='" + getEnabled() + "' id='_CALENDAR_IMG_" + getId() + "'/>\r\n");

		try
		{
			out.print(buffer.toString());
		}
		catch(Exception e)
		{
			throw new JspTagException(e.getMessage());
		}
		return EVAL_PAGE;
	}

	/**
	 * Replaces the five characters that can end or open markup or a quoted attribute with their
	 * entities; other characters pass through.
	 */
	private static String escapeHtml(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&':	sb.append("&amp;");		break;
				case '<':	sb.append("&lt;");		break;
				case '>':	sb.append("&gt;");		break;
				case '"':	sb.append("&quot;");	break;
				case '\'':	sb.append("&#39;");		break;
				default:	sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escapes backslash, both quotes and line breaks for a JavaScript string literal, and writes
	 * angle brackets as unicode escapes so the output holds no raw markup characters.
	 */
	private static String escapeJs(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '\\':	sb.append("\\\\");		break;
				case '\'':	sb.append("\\'");		break;
				case '"':	sb.append("\\\"");		break;
				case '\r':	sb.append("\\r");		break;
				case '\n':	sb.append("\\n");		break;
				case '<':	sb.append("\\u003C");	break;
				case '>':	sb.append("\\u003E");	break;
				default:	sb.append(c);
			}
		}
		return sb.toString();
	}

	//-------------------- Setter, Getter --------------------

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public int getSize()
	{
		return size;
	}

	public void setSize(int size)
	{
		// Subtracts the width of a combo box button, so setSize(100) stores 86.
		this.size = size - 14;	// 콤보박스 버튼만큼 빼줌.
	}

	public String getFormat()
	{
		return format;
	}

	public void setFormat(String s)
	{
		format = s;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String s)
	{
		date = s;
	}
	
	public String getEnabled()
	{
		return enabled;
	}

	public void setEnabled(String str)
	{
		enabled = str;
	}
}
