/*
 * Struts dispatch actions for the code-help pages, both talking to a remote handler over RMI in
 * the same way: build a header map and a BODY, find the URL from xml/common/ under the web app
 * root, send, and check RESULT on the first reply element. getConditions first moves any code,
 * eventType, neType and neVersion values left in the session into request attributes and removes
 * them from the session, so a later call no longer sees them. It then fetches event definitions
 * with an empty body. getHelpContents reads type, version, eventType and code from a
 * DynaActionForm, sends them as a rtrv_help_contents request, and returns them to the view along
 * with the reply body. Failures forward to "error" with a message localized through the session
 * LOCALE or the request locale.
 */
package com.samsung.nms.ui.common.am.help;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * HelpAction is the action class for getting ne_type/ne_version information
 * from event definitions for searching code help contents, and getting help
 * contents by calling event handler.
 *
 */
public class HelpAction extends DispatchAction implements MyMessageKey {

    public HelpAction() {
        super();
    }

    /**
     * getConditions() method connect to handler to get use data (ne_type,
     * ne_version)
     */
    public ActionForward getConditions(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        String result = "OK";
        HttpSession session = request.getSession();

        // Each value is copied to the request and then removed from the session, so it reaches
        // only the page rendered by this request.
        if (session.getAttribute("code") != null) {
            request.setAttribute("code", session.getAttribute("code"));
            session.removeAttribute("code");
        }

        if (session.getAttribute("eventType") != null) {
            request.setAttribute("eventType", session.getAttribute("eventType"));
            session.removeAttribute("eventType");
        }

        if (session.getAttribute("neType") != null) {
            request.setAttribute("neType", session.getAttribute("neType"));
            session.removeAttribute("neType");
        }

        if (session.getAttribute("neVersion") != null) {
            request.setAttribute("neVersion", session.getAttribute("neVersion"));
            session.removeAttribute("neVersion");
        }

        try {
            HashMap message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("DEST.ID", "us");
            message.put("NE.VERSION", "v1");
            message.put("MSG.NAME", "rtrv_event_definitions");
            // An empty body means the full event definitions are requested with no filter.
            message.put("BODY", new Hashtable());

            String realPath = request.getSession().getServletContext().getRealPath("/");
            String context = realPath + "xml/common/";

            String url = RmiHelper.findURL(context, "us");
            AbstractList resultArr = RmiHelper.send(url, message);

            // An empty or mistyped reply throws here and is caught below as an RMI failure.
            HashMap resHash = (HashMap) resultArr.get(0);
            result = (String) resHash.get("RESULT");

            if ("OK".equals(result)) {
                request.setAttribute("result", resHash.get("BODY"));
                return mapping.findForward("success.condition");
            }
        }
        catch (Exception e) {
            // The handler's own result is replaced, so the error page shows the RMI failure text
            // for any exception.
            result = "letter.message.rmifail.login";
            e.printStackTrace();
        }

        Locale locale = null;
        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        }
        else {
            locale = (Locale) session.getAttribute("LOCALE");
        }

        request.setAttribute("error message", MyI18N.getString(locale,
                result));

        return mapping.findForward("error");
    }

    /**
     * getHelpContents() method connect to handler to get help contents
     */
    public ActionForward getHelpContents(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // The form must be a DynaActionForm with these four properties; a cast failure happens
        // before the try and leaves the method.
        String type = (String) ((DynaActionForm) form).get("type");
        String version = (String) ((DynaActionForm) form).get("version");
        String eventType = (String) ((DynaActionForm) form).get("eventType");
        String code = (String) ((DynaActionForm) form).get("code");

        String result = "OK";

        try {
            // Hashtable rejects null values, so an unset form property throws NullPointerException
            // here, inside the try, and is reported as an RMI failure.
            Hashtable body = new Hashtable();
            body.put("neType", type);
            body.put("neVersion", version);
            body.put("eventType", eventType);
            body.put("code", code);

            HashMap message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("DEST.ID", "us");
            message.put("NE.VERSION", "v1");
            message.put("MSG.NAME", "rtrv_help_contents");
            message.put("BODY", body);

            String realPath = request.getSession().getServletContext().getRealPath("/");
            String context = realPath + "xml/common/";

            String url = RmiHelper.findURL(context, "us");
            AbstractList resultArr = RmiHelper.send(url, message);

            HashMap resHash = (HashMap) resultArr.get(0);
            result = (String) resHash.get("RESULT");

            if ("OK".equals(result)) {
                // The form's type and version are echoed back under the names neType and
                // neVersion, the same attribute names getConditions uses.
                request.setAttribute("neType", type);
                request.setAttribute("neVersion", version);
                request.setAttribute("eventType", eventType);
                request.setAttribute("code", code);
                request.setAttribute("result", resHash.get("BODY"));

                return mapping.findForward("success.search");
            }
        }
        catch (Exception e) {
            result = "letter.message.rmifail.login";
            e.printStackTrace();
        }

        HttpSession session = request.getSession();
        Locale locale = null;

        // The locale is resolved only on the error path: the session LOCALE if present, otherwise
        // the request locale.
        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        }
        else {
            locale = (Locale) session.getAttribute("LOCALE");
        }

        request.setAttribute("error message", MyI18N.getString(locale,
                result));

        return mapping.findForward("error");
    }
}
