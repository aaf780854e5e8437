/*
 * Lists the current sessions one page at a time and lets an operator force chosen sessions to log
 * out, as a Struts dispatch action. Each handler puts its parameters in a BODY map and sends the
 * request over RMI through sendMessage. Any null reply, or a RESULT other than "OK", becomes a
 * localized message and the "error" forward. The listing takes its column layout from a
 * window-config XML under the web app root and turns column-keyed vectors into rows of HTML cells.
 * Forced logout reads back the hidden inputs those cells carry, then runs the listing again to
 * show the sessions that remain.
 */
package com.samsung.nms.ui.common.sm.sessionman;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class SessionManAction extends DispatchAction implements MyMessageKey
{
    public ActionForward getCurrentSessions(ActionMapping mapping, 
                                            ActionForm form, 
                                            HttpServletRequest request, 
                                            HttpServletResponse response) throws Exception
    {
        HttpSession session=request.getSession();
        // A LOCALE stored in the session wins over the browser's request locale; the same rule is
        // repeated in forcedLogout.
        Locale locale = (session.getAttribute("LOCALE") == null) ?
                                request.getLocale() : (Locale)session.getAttribute("LOCALE");

        String page_no=request.getParameter("page_no");
        String line_per_page=request.getParameter("line_per_page");
        // Missing paging parameters default to page 1 with 10 lines; a non-numeric value makes new
        // Integer throw NumberFormatException, which leaves the method.
        page_no=(page_no==null)?"1":page_no;
        line_per_page=(line_per_page==null)?"10":line_per_page;

        Hashtable conditionHash=new Hashtable();

        conditionHash.put("PAGE.NUMBER",new Integer(page_no));
        conditionHash.put("LINE.PER.PAGE",new Integer(line_per_page));
        
        Map rmiRequest=new HashMap(); 
        rmiRequest.put("BODY",conditionHash);

        // sendMessage turns every RMI or lookup exception into null, so the first branch below
        // covers transport failures.
        Map rmiResponse = (Map)sendMessage(request,rmiRequest,"rtrv_current_session");

        if(rmiResponse==null)
        {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        else if(!"OK".equals(rmiResponse.get("RESULT").toString()))
        {
            // The server's RESULT text is used directly as the message key for the localized
            // error.
            String error = rmiResponse.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, error));
            return mapping.findForward("error");
        }

        // BODY holds one Vector per column, keyed by column name, plus the TOTAL.ROW.COUNT Integer
        // used for paging.
        Hashtable dataHash=(Hashtable)rmiResponse.get("BODY");

        // get total row count
        Integer totalCount = (Integer)dataHash.get("TOTAL.ROW.COUNT");

        // set sessionmanagement page
        String fileName = session.getServletContext().getRealPath("/")+MyI18N.getString("xml.ui.windowconfig");
        // All four layout arrays come from the "sm.sessionman" section of the same config file, so
        // their order must match the column names.
        Vector columnNames = WindowConfig.getColumnNames(fileName, "sm.sessionman");
        String[] columnWidths = WindowConfig.getColumnWidths4Web(fileName, "sm.sessionman");
        String[] sortKeys = WindowConfig.getSortableKeys(fileName, "sm.sessionman");
        String[] aligns = WindowConfig.getColumnAligns(fileName, "sm.sessionman");

        // view data list
        Vector dataVector = parseViewData(locale, columnNames, dataHash);

        // These request attributes are what the "success" view renders.
        request.setAttribute("TOTAL_ROW", totalCount);
        request.setAttribute("VIEW_DATA", dataVector);
        request.setAttribute("COLUMN_HEADERS", columnNames);
        request.setAttribute("COLUMN_WIDTHS", columnWidths);
        request.setAttribute("SORT_KEYS", sortKeys);
        request.setAttribute("COLUMN_ALIGNS", aligns);

	    return mapping.findForward("success");
    }

    public ActionForward forcedLogout(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        HttpSession session=request.getSession();
        Locale locale = (session.getAttribute("LOCALE")==null) ?
                                request.getLocale() : (Locale)session.getAttribute("LOCALE");

        // These arrays come from the session_id and loginTime hidden inputs that parseViewData
        // writes into each LOGIN_ID cell.
        String[] sessions = (String[]) ((DynaActionForm) form).get("session_id");
        String[] loginTimes = (String[]) ((DynaActionForm) form).get("loginTime");

        Vector sessionVector = new Vector(sessions.length);
        Vector timeVector = new Vector(loginTimes.length);

        for (int i=0; i<sessions.length; i++)
        {
            // Each session id must parse as an integer, or NumberFormatException aborts the logout
            // before anything is sent.
            sessionVector.addElement(new Integer(sessions[i]));
        }

        for (int i=0; i<loginTimes.length; i++)
        {
            timeVector.addElement(loginTimes[i]);
        }

        Map body=new HashMap();
        body.put("SESSION.ID", sessionVector);
        body.put("LOGIN.TIME", timeVector);
        body.put("WRITE.LOG", new Boolean(true));

        Map rmiRequest = new HashMap(); 
        // INPUT.MSG, FUNCTION.TYPE and INPUT.TYPE describe the operation, and
        // WebLogWriter.fillUserInfo adds the requesting user's details from the HTTP request.
        rmiRequest.put("INPUT.MSG", MyI18N.getString("delete.session"));
        rmiRequest.put("FUNCTION.TYPE", "menu.sm");
        rmiRequest.put("INPUT.TYPE", "inputtype.set");
        rmiRequest.put("BODY", body);

        WebLogWriter.fillUserInfo(rmiRequest, request);

        Map rmiResponse = (HashMap)sendMessage(request,rmiRequest,"fire_force_logout");

        if (rmiResponse == null)
        {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        else if(!"OK".equals(rmiResponse.get("RESULT").toString()))
        {
            String error = rmiResponse.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, error));
            return mapping.findForward("error");
        }

        // The listing is rebuilt from this same request, so page_no and line_per_page keep their
        // submitted values or fall back to page 1 and 10 lines.
        return getCurrentSessions(mapping, form, request, response);
    }

    /**
     * The row count is the length of the SESSION_ID vector, and cell i,j is element i of the
     * vector for column j. For example, 2 sessions and 3 configured columns give 2 row Vectors of
     * 3 strings each. Every configured column must have a vector at least that long.
     */
    private Vector parseViewData(Locale locale, Vector columnNames, Hashtable dataHash)
    {
        Vector rowData = new Vector();
        Vector columnData = null;
        Vector dbData = (Vector)dataHash.get("SESSION_ID");

        String columnName = "";
        int columnCount = columnNames.size();
        int rowCount = dbData.size();

        for( int i=0; i<rowCount; i++ )
        {
            columnData = new Vector();

            for( int j=0; j<columnCount; j++ )
            {
                columnName = columnNames.get(j).toString(); 
                // dbData is reloaded for each column; the LOGIN_ID branch then points it at other
                // columns to build its hidden inputs.
                dbData = (Vector)dataHash.get(columnName);

                if( columnName.equals("LOGIN_ID") )
                {
                    // The LOGIN_ID cell shows the escaped login id followed by hidden userName,
                    // session_id and loginTime inputs, so a form submit can send them to
                    // forcedLogout.
                    StringBuffer buff = new StringBuffer();
                    buff.append(escapeHtml(dbData.get(i).toString()));
                    buff.append("<INPUT type=hidden name='userName' value='");
                    buff.append(escapeHtml(dbData.get(i).toString())+"'>");

                    dbData = (Vector)dataHash.get("SESSION_ID");
                    buff.append("<INPUT type=hidden name='session_id' value='");
                    buff.append(escapeHtml(dbData.get(i).toString())+"'>");

                    dbData = (Vector)dataHash.get("LOGIN_TIME");
                    buff.append("<INPUT type=hidden name='loginTime' value='");
                    buff.append(escapeHtml(dbData.get(i).toString())+"'>");

                    columnData.add(buff.toString()); 
                } 
                else if(columnName.equals("PRIVILEGE"))
                {
                    // A raw privilege value such as 1 is looked up as "letter.user.privilege.1" in
                    // the request's locale and is not HTML-escaped.
                    columnData.add(MyI18N.getString(locale, "letter.user.privilege." + dbData.get(i)));
                } 
                else
                {
                    columnData.add(escapeHtml(dbData.get(i).toString())); 
                }
            }
            rowData.add(columnData);
        }

        return rowData;
    }

    // escapes text placed into the generated HTML cell and its hidden inputs
    private String escapeHtml(String value)
    {
        // Each special character becomes its entity, for example "a<b'" becomes "a&lt;b&#39;". The
        // single-quote case matters because the hidden input values are wrapped in single quotes.
        StringBuffer buff = new StringBuffer(value.length());
        for (int i=0; i<value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '&':  buff.append("&amp;");  break;
                case '<':  buff.append("&lt;");   break;
                case '>':  buff.append("&gt;");   break;
                case '"':  buff.append("&quot;"); break;
                case '\'': buff.append("&#39;");  break;
                default:   buff.append(c);
            }
        }
        return buff.toString();
    }

    private Object sendMessage(HttpServletRequest httpRequest,
                               Map rmiRequest,
                               String messageName)
    {
        try
        {   
            // The routing keys are written onto the caller's map and overwrite any existing
            // NE.TYPE, NE.VERSION or MSG.NAME.
            rmiRequest = (rmiRequest == null) ? new HashMap() : rmiRequest;
            rmiRequest.put("NE.TYPE"      , "nms");
            rmiRequest.put("NE.VERSION"   , "v1");
            rmiRequest.put("MSG.NAME"     , messageName);

            HttpSession session = httpRequest.getSession();
            String path = session.getServletContext().getRealPath("/");
            // The server URL is resolved from configuration under xml/common/ in the web app root.
            String url = RmiHelper.findURL(path+"xml/common/", "us");

            AbstractList rmiResponse = RmiHelper.send(url, rmiRequest);

            // The first list element is the reply map; an empty list throws, which the catch turns
            // into null like any other failure.
            return rmiResponse.get(0);
        }
        catch(Exception e)
        {
            return null;
        }
    }
}
