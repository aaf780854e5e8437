/*
 * Draws a centred row of image-backed buttons as an HTML table, written at the end tag from
 * parallel arrays set through the attribute setters. Each button becomes three cells (left image,
 * centre label, right image) whose backgrounds come from the web app's context path. Enabled cells
 * get mouse-over and mouse-out handlers that call changeButtonImgNTextColor, plus the button's
 * onClick script. Disabled cells get grey images and no handlers.
 */
package com.samsung.nms.ui.prj.tag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 각 페이지 상단에 메뉴를 선택할수 있는 버튼을 표시한다.
 * String[] onClickFunction : 버튼은 클릭했을 때 발생하는 함수
 * String[] buttonValue     : 버튼은 value 속성, 버튼의 label 값
 * String[] enableButton    : 버튼의 enable여부, "true"인 경우는 enable,
 *                            "false"는 disable
 * String[] title           : 버튼의 title 속성, 버튼에 마우스를 가져갈때 표시
 */
public class CustomButtonTag extends TagSupport{
    /**
     * Read only for enabled buttons, so it needs an entry at the index of every enabled button.
     */
    private String[]m_onClickFunction; // 버튼은 클릭했을 때 발생하는 함수
    private String[]m_buttonValue;     // 버튼은 value 속성, 버튼의 label 값
    /**
     * A button is disabled only when this array is at least as long as m_buttonValue and its entry
     * is non-null and not "true" (ignoring case). Any other text such as "no" disables the button,
     * while a null or short array leaves every button enabled.
     */
    private String[]m_enableButton;    // 버튼의 enable여부, "true"인 경우는 enable, "false"는 disable
    /**
     * Titles are used only when this array's length exactly equals the number of buttons. Null or
     * empty entries are skipped per button.
     */
    private String[]m_title;           // 버튼의 title 속성, 버튼에 마우스를 가져갈때 표시

    /**
     * Passed as the last argument to changeButtonImgNTextColor. The out colour equals the enabled
     * label colour, so leaving a button restores its starting look.
     */
    protected static String MOUSE_OVER_COLOR = "#0091A3";
    protected static String MOUSE_OUT_COLOR = "#0173A2";

    public CustomButtonTag()
    {
    }
    /**
     * The body is included here and the table is printed in doEndTag, so any body content appears
     * before the buttons.
     */
    public int doStartTag() throws JspException
    {
        return EVAL_BODY_INCLUDE;
    }

    /**
     * An IOException from the page writer is rethrown as a JspException that carries only its
     * message.
     */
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
        // The context path is put in front of every image URL so the URLs resolve under the app
        // root. For example, "/nms" gives "/nms/images/button/Normal_left.gif".
        String ROOT =
                ( (HttpServletRequest) pageContext.getRequest()).
                getContextPath();

        String normalLeft = ROOT + "/images/button/Normal_left.gif";
        String normalCenter = ROOT + "/images/button/Normal_center.gif";
        String normalRight = ROOT + "/images/button/Normal_right.gif";
        String normalImg[] =
                {
                normalLeft, normalCenter, normalRight};

        String overLeft = ROOT + "/images/button/Over_left.gif";
        String overCenter = ROOT + "/images/button/Over_center.gif";
        String overRight = ROOT + "/images/button/Over_right.gif";
        String overImg[] =
                {
                overLeft, overCenter, overRight};

        String disableLeft = ROOT + "/images/button/Disable_left.gif";
        String disableCenter = ROOT + "/images/button/Disable_center.gif";
        String disableRight = ROOT + "/images/button/Disable_right.gif";
        String disableImg[] =
                {
                disableLeft, disableCenter, disableRight};

        String htmlCode = "<TABLE align='center' cellspacing='0'>"
                          +"\n\t<TR>";
        // The loop reads m_buttonValue.length, so if the buttonValue attribute is missing this
        // throws NullPointerException.
        for(int i=0; i<m_buttonValue.length; i++)
        {
            // A 6-pixel spacer cell goes before every button except the first.
            if(i!=0)
            {
                htmlCode += "\n\n\t\t<TD width=6></TD>";
            }
            System.out.println(i+" : BEFORE!!!");

            // Example: with enableButton {"true","false"} and two labels, button 0 is enabled and
            // button 1 is disabled.
            if(m_enableButton!=null && m_enableButton.length>=m_buttonValue.length 
            	&& m_enableButton[i]!=null && !m_enableButton[i].equalsIgnoreCase("true"))
            {
                System.out.println(i+" : DISABLE BUTTON!!!");

                htmlCode += "\n\t\t<TD align='center' width=7 height=21\t"
                            +"background='"+disableLeft+"'";
                // The same title check repeats for each of the three cells, so the tooltip shows
                // anywhere over the button.
                if(m_title!=null && m_title.length==m_buttonValue.length
                    && m_title[i]!=null && m_title[i].length()>0)
                {
                    htmlCode += " title='"+m_title[i]+"'";
                }
                htmlCode += " >\n\t\t</TD>";

                htmlCode += "\n\t\t<TD align='center' width=48 height=21\t"
                            +"background='"+disableCenter+"'"
                            +" style='font:verdana;font-size:11;color:#9EA7B6;'";
                if(m_title!=null && m_title.length==m_buttonValue.length
                    && m_title[i]!=null && m_title[i].length()>0)
                {
                    htmlCode += " title='"+m_title[i]+"'";
                }
                // A disabled label is grey and has no cursor style or handlers, so clicking it
                // does nothing.
                htmlCode += " >\n\t\t"+m_buttonValue[i]+"</TD>";

                htmlCode += "\n\t\t<TD align='center' width=7 height=21\t"
                            +"background='"+disableRight+"'";
                if(m_title!=null && m_title.length==m_buttonValue.length
                    && m_title[i]!=null && m_title[i].length()>0)
                {
                    htmlCode += " title='"+m_title[i]+"'";
                }
                htmlCode += " >\n\t\t</TD>";
            }
            else
            {
                System.out.println(i+" : ENABLE BUTTON!!!");

                // i*4 is the position of this button's left cell among the row's TD cells: three
                // cells per button plus one spacer before each later button. For example, button 2
                // starts at cell 8. All three cells pass the same index, so hovering any of them
                // triggers the same call.
                htmlCode += "\n\t\t<TD align='center' width=7 height=21\t"
                            +"background='"+normalLeft+"'"
                            +" style='cursor:hand;'"
                            +" onMouseOver=\"changeButtonImgNTextColor(this"
                                            +", "+i*4
                                            +", '"+overLeft+"'"
                                            +", '"+overCenter+"'"
                                            +", '"+overRight+"'"
                                            +", '"+MOUSE_OVER_COLOR+"'"
                                            +")\""
                            +" onMouseOut=\"changeButtonImgNTextColor(this"
                                            +", "+i*4
                                            +", '"+normalLeft+"'"
                                            +", '"+normalCenter+"'"
                                            +", '"+normalRight+"'"
                                            +", '"+MOUSE_OUT_COLOR+"'"
                                            +")\""
                            +"	onClick='"+m_onClickFunction[i]+"'";
                if(m_title!=null && m_title.length==m_buttonValue.length
                    && m_title[i]!=null && m_title[i].length()>0)
                {
                    htmlCode += " title='"+m_title[i]+"'";
                }
                htmlCode += " >\n\t\t</TD>";

                // Only the centre cell sets the label font and colour. #0173A2 matches
                // MOUSE_OUT_COLOR.
                htmlCode += "\n\t\t<TD align='center' width=48 height=21\t"
                            +"background='"+normalCenter+"'"
                            +" style='font:verdana;font-size:11;color:#0173A2;cursor:hand;'"
                            +" onMouseOver=\"changeButtonImgNTextColor(this"
                                            +", "+i*4
                                            +", '"+overLeft+"'"
                                            +", '"+overCenter+"'"
                                            +", '"+overRight+"'"
                                            +", '"+MOUSE_OVER_COLOR+"'"
                                            +")\""
                            +" onMouseOut=\"changeButtonImgNTextColor(this"
                                            +", "+i*4
                                            +", '"+normalLeft+"'"
                                            +", '"+normalCenter+"'"
                                            +", '"+normalRight+"'"
                                            +", '"+MOUSE_OUT_COLOR+"'"
                                            +")\""
                            +"	onClick='"+m_onClickFunction[i]+"'";
                if(m_title!=null && m_title.length==m_buttonValue.length
                    && m_title[i]!=null && m_title[i].length()>0)
                {
                    htmlCode += " title='"+m_title[i]+"'";
                }
                htmlCode += " >\n\t\t\t\t"+m_buttonValue[i]+"\n\t\t</TD>";

                // The right cell repeats the left cell's handlers and onClick, so the whole
                // three-cell button reacts as one.
                htmlCode += "\n\t\t<TD align='center' width=7 height=21\t"
                            +"background='"+normalRight+"'"
                            +" style='cursor:hand;'"
                            +" onMouseOver=\"changeButtonImgNTextColor(this"
                                            +", "+i*4
                                            +", '"+overLeft+"'"
                                            +", '"+overCenter+"'"
                                            +", '"+overRight+"'"
                                            +", '"+MOUSE_OVER_COLOR+"'"
                                            +")\""
                            +" onMouseOut=\"changeButtonImgNTextColor(this"
                                            +", "+i*4
                                            +", '"+normalLeft+"'"
                                            +", '"+normalCenter+"'"
                                            +", '"+normalRight+"'"
                                            +", '"+MOUSE_OUT_COLOR+"'"
                                            +")\""
                            +"	onClick='"+m_onClickFunction[i]+"'";
                if(m_title!=null && m_title.length==m_buttonValue.length
                    && m_title[i]!=null && m_title[i].length()>0)
                {
                    htmlCode += " title='"+m_title[i]+"'";
                }
                htmlCode += " >\n\t\t</TD>";
            }
        }
        // The table is closed even when there are zero buttons, which leaves an empty row.
        htmlCode += "\n\t</TR>\n</TABLE>";

        return htmlCode;
    }

    /**
     * Each setter stores the array as given, without copying it. makeHtmlCode reads the arrays
     * only when the end tag runs.
     */
    public void setOnClickFunction(String[]onClickFunction)
    {
        this.m_onClickFunction = onClickFunction;
    }

    public void setButtonValue(String[]buttonValue)
    {
        this.m_buttonValue = buttonValue;
    }

    public void setEnableButton(String[]enableButton)
    {
        this.m_enableButton = enableButton;
    }

    public void setTitle(String[]title)
    {
        this.m_title = title;
    }
}
