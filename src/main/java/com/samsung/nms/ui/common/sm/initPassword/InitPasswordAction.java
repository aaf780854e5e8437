/*
 * Struts dispatch action for resetting a user's password through the backend RMI service.
 * getUserNames asks the service for the list of user ids with the rtrv_userid message and hands
 * that list to the center view. initPassword sends an id and its encrypted new password in an
 * init_password message, stores a localized outcome in the request attribute result, and forwards
 * to dummy. Both methods build the service URL the same way, from the xml/common folder under the
 * web application's real path, and read only the first element of the reply list.
 */
package com.samsung.nms.ui.common.sm.initPassword;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.SmEncrypt;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class InitPasswordAction extends DispatchAction implements MyMessageKey {

	/**
	 * Falls back to an empty Vector when the reply is not OK or anything throws. The view
	 * therefore receives a non-null resultid unless an OK reply carries a null BODY.
	 */
	public ActionForward getUserNames(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

		Vector idVector = new Vector();
        HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null ) ? request.getLocale() : locale;

		try{

			Map rmiRequest = new HashMap();
			rmiRequest.put("NE.TYPE", "nms");
			rmiRequest.put("NE.VERSION", "v1");
			rmiRequest.put("MSG.NAME", "rtrv_userid");

			String path = session.getServletContext().getRealPath("/");
			String url = RmiHelper.findURL( new StringBuffer().append(path).append("xml/common/").toString(), "us");
			AbstractList abstractList = RmiHelper.send(url, rmiRequest);

			Map rmiResponse = (Map)abstractList.get(0);

			if ( "OK".equals(rmiResponse.get("RESULT").toString()) ) {
				idVector = (Vector) rmiResponse.get("BODY");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("resultid", idVector);
        return mapping.findForward("center");

	}

	/**
	 * Every path ends in the dummy forward, and only the text in result differs. It is the success
	 * message, the localized text keyed by the service's RESULT code, or the failure message. The
	 * failure message is used when the reply is null or anything throws, including a missing
	 * RESULT entry or an empty reply list.
	 */
	public ActionForward initPassword(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {

        String id = request.getParameter("id");
        String password = request.getParameter("password");
        HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale == null ) ? request.getLocale() : locale;

		try{

			Map body = new HashMap();

			//set body
			body.put("USER.ID", id);
			body.put("USER.PASSWORD", SmEncrypt.encrypt(password));

			// set rmiRequest
			Map rmiRequest = new HashMap();
			rmiRequest.put("NE.TYPE", "nms");
			rmiRequest.put("NE.VERSION", "v1");
			rmiRequest.put("MSG.NAME", "init_password");
			rmiRequest.put("BODY", body);

			String path = session.getServletContext().getRealPath("/");
			String url = RmiHelper.findURL( new StringBuffer().append(path).append("xml/common/").toString(), "us");
			AbstractList abstractList = RmiHelper.send(url, rmiRequest);

			Map rmiResponse = (Map)abstractList.get(0);

			if ( rmiResponse == null ) {
	            request.setAttribute("result", MyI18N.getString(locale, "message.failure"));
			} else {
				if ( !"OK".equals(rmiResponse.get("RESULT").toString()) ) {
					String error = rmiResponse.get("RESULT").toString();
		            request.setAttribute("result", MyI18N.getString(locale, error));
				} else {
		            request.setAttribute("result", MyI18N.getString(locale, "message.success"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
            request.setAttribute("result", MyI18N.getString(locale, "message.failure"));
		}

		return mapping.findForward("dummy");

	}

}
