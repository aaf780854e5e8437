/*
 * Struts dispatch actions that ask a remote handler over RMI for event definitions and forward the
 * answer to a view. Each method builds a message map with fixed header entries and a BODY, finds
 * the handler URL from configuration under the web app's xml/common/ directory, sends the message,
 * and reads RESULT from the first element of the reply. getNeTypeAll sends an empty body and hands
 * the whole reply body to the view as "result". getCodes sends the neType, neVersion and eventType
 * request parameters as the condition and splits the reply into a code list and a probable-cause
 * list. On a non-OK result or any exception, both methods pick a locale and forward to "error"
 * with a localized message.
 */
package com.samsung.nms.ui.common.am.etc;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * CodeSearchAction is the action class for getting code help information from
 * event definitions by calling event handler, and getting all ne type by
 * calling handler.
 *
 */
public class CodeSearchAction extends DispatchAction implements MyMessageKey {

    public CodeSearchAction() {
        super();
    }

    /**
     * getNeTypeAll() method connect to handler to get all ne type information
     */
    public ActionForward getNeTypeAll(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        System.out.println("[CodeSearchAction] getNeTypeAll is called");
        // The result string also serves as the message key for the error page: it holds the
        // handler's RESULT when that is not OK, or the RMI failure key after an exception.
        String result = "OK";

        try {
            HashMap message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("DEST.ID", "us");
            message.put("NE.VERSION", "v1");
            message.put("MSG.NAME", "rtrv_event_definitions");
            // An empty body sends no search condition, unlike getCodes, which puts the request
            // parameters here.
            message.put("BODY", new Hashtable());

            String realPath = request.getSession().getServletContext().getRealPath("/");
            String context = realPath + "xml/common/";

            // The URL is looked up in the xml/common/ configuration under "us", the same id that
            // is sent as DEST.ID.
            String url = RmiHelper.findURL(context, "us");
            AbstractList resultArr = RmiHelper.send(url, message);

            // Only the first reply element is read; an empty list or a reply of another type
            // throws, and the catch below turns that into the RMI failure message.
            HashMap resHash = (HashMap) resultArr.get(0);
            result = (String) resHash.get("RESULT");
            System.out.println("[CodeSearchAction] result from handler is " + result);

            // Comparing from the literal means a missing RESULT does not throw here; it falls
            // through to the error path.
            if ("OK".equals(result)) {
                request.setAttribute("result", resHash.get("BODY"));
                return mapping.findForward("getNeType.success");
            }
        }
        catch (Exception e) {
            // This replaces any handler result, so every exception in the try, including cast
            // errors on the reply, is reported with the same RMI failure text.
            result = "letter.message.rmifail.login";
            e.printStackTrace();
        }

        Locale locale = null;
        // A LOCALE stored in the session takes precedence over the browser locale sent with the
        // request.
        if (request.getSession().getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        }
        else {
            locale = (Locale) request.getSession().getAttribute("LOCALE");
        }

        // The view must read the message under this exact key, which contains a space.
        request.setAttribute("error message", MyI18N.getString(locale,
                result));

        return mapping.findForward("error");
    }

    /**
     * getCodes() method connect to handler to get codes and probable causes
     */
    public ActionForward getCodes(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        System.out.println("[CodeSearchAction] getCodes is called");
        // These empty vectors are only placeholders; they are replaced by the lists from a
        // successful reply.
        Vector codes = new Vector();
        Vector probCause = new Vector();

        HttpSession session = request.getSession();
        String realPath = session.getServletContext().getRealPath("/");
        Locale locale = null;

        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        }
        else {
            locale = (Locale) session.getAttribute("LOCALE");
        }

        System.out.println("[CodeSearchAction] locale=" + locale);

        System.out.println("[CodeSearchAction] neType = "
                + request.getParameter("neType"));
        System.out.println("[CodeSearchAction] neVersion = "
                + request.getParameter("neVersion"));

        System.out.println("[CodeSearchAction] eventType = "
                + request.getParameter("eventType"));
        // Hashtable rejects null values, so a missing neType, neVersion or eventType parameter
        // throws NullPointerException here, outside the try, and the exception leaves the method.
        Hashtable condition = new Hashtable();
        condition.put("neType", request.getParameter("neType"));
        condition.put("neVersion", request.getParameter("neVersion"));
        condition.put("eventType", request.getParameter("eventType"));

        System.out.println("[CodeSearchAction] condition's size = "
                + condition.size());

        String result = "OK";

        try {
            HashMap message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("DEST.ID", "us");
            message.put("NE.VERSION", "v1");
            message.put("MSG.NAME", "rtrv_event_definitions");
            message.put("BODY", condition);

            String context = realPath + "xml/common/";

            String url = RmiHelper.findURL(context, "us");
            AbstractList resultArr = RmiHelper.send(url, message);

            HashMap resHash = (HashMap) resultArr.get(0);
            result = (String) resHash.get("RESULT");
            System.out.println("[CodeSearchAction] result from handler is " + result);

            if ("OK".equals(result)) {
                // The reply body must be a Vector whose element 0 is the code list and whose
                // element 1 is the probable-cause list.
                Vector codeInfos = (Vector) resHash.get("BODY");
                codes = (Vector) codeInfos.get(0);
                probCause = (Vector) codeInfos.get(1);
                // An empty code list is treated as "no data" instead of success; on success the
                // search parameters are echoed back so the view can show them.
                if (codes.size() > 0) {
                    request.setAttribute("codes", codes);
                    request.setAttribute("probCause", probCause);
                    request.setAttribute("neType",
                            request.getParameter("neType"));
                    request.setAttribute("neVersion",
                            request.getParameter("neVersion"));

                    return mapping.findForward("getCodes.success");
                }
                else {
                    // Only the no-data path sets an error title; the other error paths set just
                    // the message.
                    request.setAttribute("error title", "NO DATA");
                    request.setAttribute("error message",
                            MyI18N.getString(locale, "message.db.nodata"));

                    return mapping.findForward("error");
                }
            }
        }
        catch (Exception e) {
            result = "letter.message.rmifail.login";
            e.printStackTrace();
        }

        request.setAttribute("error message", MyI18N.getString(locale,
                result));

        return mapping.findForward("error");
    }
}
