/*
 * Changes the cryptographic key on the back end. setCryptographicKey copies the current and new
 * key from the form into a "chg_crypt_key" request and sends it over RMI. The target URL is found
 * by RmiHelper from the deployed xml/common/ configuration. The RESULT of the first reply map then
 * selects either the "success" forward with a result message key or the "error" forward with
 * localized error text.
 */
package com.samsung.nms.ui.common.sm.crypto;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class KeyAction extends DispatchAction implements MyMessageKey {

    /**
     * Sets a new cryptographic key
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Exception
     */
    public ActionForward setCryptographicKey(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        Map rmiRequest = null;
        Map body = null;
        Map hm = null;
        AbstractList receiveStack = null;
        HttpSession session = request.getSession();
        Locale locale = null;

        // The session's "LOCALE", stored on re-login, takes precedence over the browser's request
        // locale.
        if (session.getAttribute("LOCALE") == null) {
            locale = request.getLocale();
        } else {
            locale = (Locale) session.getAttribute("LOCALE");
        }

        String currentKey = (String) ((DynaActionForm)form).get("currentKey");
        String newKey = (String) ((DynaActionForm)form).get("newKey");
        // BODY carries both keys as plain strings taken straight from the form.
        body = new HashMap();
        body.put("CURRENT_KEY", currentKey);
        body.put("NEW_KEY", newKey);

        rmiRequest = new HashMap();
        rmiRequest.put("NE.TYPE", "nms");
        rmiRequest.put("NE.VERSION", "v1");
        rmiRequest.put("MSG.NAME", "chg_crypt_key");
        rmiRequest.put("BODY", body);
        String diPath = session.getServletContext().getRealPath("/");
        // The server address is looked up from configuration under the web application's real root
        // path plus "xml/common/", using the "us" key.
        String ip = RmiHelper.findURL(new StringBuffer().append(diPath).append("xml/common/").toString(), "us");
        receiveStack = RmiHelper.send(ip, rmiRequest);
        // retrieve the result in hashmap
        hm = (HashMap) receiveStack.get(0);

        if (hm == null) {
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return mapping.findForward("error");
        }
        // A RESULT other than "OK" is used as the message key itself, so the error page shows the
        // back end's reason in the user's language.
        if (!"OK".equals(hm.get("RESULT").toString())) {
            String msg = hm.get("RESULT").toString();
            request.setAttribute("error message", MyI18N.getString(locale, msg));
            return mapping.findForward("error");
        }
        // The attribute stores a message key, not translated text.
        request.setAttribute("result", "sm.crypto.success.save");

        return mapping.findForward("success");
    }
}
