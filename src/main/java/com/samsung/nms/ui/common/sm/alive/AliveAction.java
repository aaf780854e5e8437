/*
 * Keeps a web session alive or rebuilds it. If the session already holds a SessionBean under its
 * own id, LoginProcessor refreshes the last access time and the "success" forward is returned.
 * Otherwise the user id, password and locale posted in the form are used to log in again. A
 * successful re-login stores the new bean under the session id and a Locale under "LOCALE", which
 * the other actions read to choose their message language, then returns "relogin". A failed
 * re-login returns "fail".
 */
package com.samsung.nms.ui.common.sm.alive;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.login.LoginProcessor;
import com.samsung.nms.util.SmEncrypt;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class AliveAction extends Action {

    /**
     * Forward names returned by execute; they must match the forwards configured for this action's
     * mapping.
     */
    public static final String FORWARD_success = "success";
    public static final String FORWARD_fail = "fail";
    public static final String FORWARD_relogin = "relogin";

    private Log log = LogFactory.getLog(AliveAction.class);

    /*
     * (non-Javadoc)
     * 
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        HttpSession session = request.getSession();
        SessionBean bean = null;

        // A new processor is made for each request; after a failed login its getError text is read
        // back for the log line.
        LoginProcessor loginProcessor = new LoginProcessor();

        // 정상 로그인 처리 후, 세션이 있는 경우
        if ((session.getAttribute(session.getId()) instanceof SessionBean) == true) {
            loginProcessor.checkLastTime(session);
            bean = (SessionBean) session.getAttribute(session.getId());
            log.info("IP:" + request.getRemoteAddr() + " ID:" + bean.getUserId());

            return mapping.findForward(FORWARD_success);
        }

        log.info("IP:" + request.getRemoteAddr() + " SESSION IS NULL.");
        log.info(session);
        // The form is cast to DynaActionForm, so the mapping must declare a dynamic form with
        // userId, password and locale properties.
        String id = (String) ((DynaActionForm)form).get("userId");
        String password = (String) ((DynaActionForm)form).get("password");
        String locale = (String) ((DynaActionForm)form).get("locale");
        try {
            // without a password only a user logged in already (e.g. at the client) gets a session
            bean = password == null || password.equals("") ? loginProcessor.login(session, id, request.getRemoteAddr())
                    : loginProcessor.login(session, id, SmEncrypt.encrypt(password), request.getRemoteAddr());
        } catch (Exception e) {
            // A login exception is only printed, which leaves bean null and sends the request to
            // the "fail" forward.
            e.printStackTrace();
        }

        if (bean == null) {
            log.info("IP:" + request.getRemoteAddr() + " RE-LOGIN FAIL.\n\tUSER:" + id + " REASON:" + loginProcessor.getError());
            return mapping.findForward(FORWARD_fail);
        }

        log.info("IP:" + request.getRemoteAddr() + " RE-LOGIN SUCCESS.\n\tUSER:" + id);
        // The bean is keyed by the session's own id, the same key the first check looks up, so the
        // next alive request takes the short path.
        session.setAttribute(session.getId(), bean);
        session.setAttribute("LOCALE", new Locale(locale)); 

        
        return mapping.findForward(FORWARD_relogin);
    }

}
