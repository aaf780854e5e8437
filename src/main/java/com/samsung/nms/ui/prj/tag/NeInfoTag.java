/*
 * JSP tag that writes a fixed block of twelve hidden INPUT fields for network element connection
 * details when the tag closes. It has no attributes, so the output is identical on every use.
 * Every field is empty except timeout, which starts at 30000.
 */
package com.samsung.nms.ui.prj.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/*
 * NE 접속 정보를 담는 hidden INPUT 필드들을 출력한다.
 */
public class NeInfoTag extends TagSupport{


    public NeInfoTag()
    {
    }
    /**
     * The body is included first, so the hidden fields come after any body content.
     */
    public int doStartTag() throws JspException
    {
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        try{
            pageContext.getOut().print(makeHtmlCode());
        }catch(IOException ioe){
            throw new JspException(ioe.getMessage());
        }
        return EVAL_PAGE;
    }

    private String makeHtmlCode()
    {

        // The names in this string are the form field names a page receives. Timeout is the only
        // field given a starting value.
        String htmlCode =
		"<INPUT type=\"hidden\" name=\"ipAddress\" />\n"
+"<INPUT type=\"hidden\" name=\"neVersion\" />\n"
+"<INPUT type=\"hidden\" name=\"neType\" />\n"
+"<INPUT type=\"hidden\" name=\"snmpVersion\" />\n"
+"<INPUT type=\"hidden\" name=\"snmpPort\" />\n"
+"<INPUT type=\"hidden\" name=\"getCommunity\" />\n"
+"<INPUT type=\"hidden\" name=\"setCommunity\" />\n"
+"<INPUT type=\"hidden\" name=\"nodeDn\" />\n"
+"<INPUT type=\"hidden\" name=\"rackLocation\" />\n"
+"<INPUT type=\"hidden\" name=\"neDn\" />\n"
+"<INPUT type=\"hidden\" name=\"neName\" />\n"
+"<INPUT type=\"hidden\" name=\"timeout\" value=30000 />"
;

        return htmlCode;


    }

}
