/*
 * Checks a submitted password for the logged-in user and reports the outcome as a request
 * attribute. The user id comes from the SessionBean stored under the session's own id, and the
 * password from the password parameter. Both go to PasswordChecker.equals, and result is set to
 * true or false. The request always forwards to success, so the view has to read result.
 */
package com.samsung.nms.ui.common.framework.action;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.security.PasswordChecker;
import com.samsung.nms.ui.common.message.MyMessageKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PasswordCheckAction extends Action implements MyMessageKey
{
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception
    {
        HttpSession session= request.getSession();
        SessionBean bean= (SessionBean) session.getAttribute(session.getId());
        String id= bean.getUserId();
        String password= request.getParameter("password");

        if(PasswordChecker.equals(id, password) == true) {
            request.setAttribute("result",new Boolean(true));
        } else {
            request.setAttribute("result",new Boolean(false));
        }
        return mapping.findForward("success");
    }
}
