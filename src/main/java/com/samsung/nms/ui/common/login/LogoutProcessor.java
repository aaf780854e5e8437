/*
 * Asks the remote destination "us" to delete the session record for the current web session and
 * reports whether the reply was "OK". The request carries the web session ID, the numeric session
 * ID passed in, the user ID from the SessionBean stored in the HttpSession, and a logout reason.
 * Any exception, or any result other than "OK", makes logout return false.
 */
package com.samsung.nms.ui.common.login;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class LogoutProcessor
{
	public boolean logout(HttpSession session, int id)
	{
		boolean isSuccess = true;

		try
		{
			String reason = null;
			// A reason stored in the session takes priority; otherwise the key for a normal logout
			// is sent.
			if(session.getAttribute("LOGOUT_REASON") == null)
				reason = "com.message.logout.normal";
			else 
				reason = session.getAttribute("LOGOUT_REASON").toString();

			// The SessionBean is stored under the session's own ID as the attribute name; if it is
			// missing, the next lines throw and the catch returns false.
			SessionBean sessionBean = (SessionBean)(session.getAttribute(session.getId()));

			Hashtable info = new Hashtable();
			info.put("WEB.SESSION", session.getId());
			info.put("SESSION.ID", new Integer(id));
			info.put("USER.ID", sessionBean.getId());
			info.put("LOGOUT_REASON", reason);

			Map rmiRequest = new HashMap();
			rmiRequest.put("NE.TYPE", "nms");
			rmiRequest.put("NE.VERSION", "v1");
			rmiRequest.put("DEST.ID", "us");
			rmiRequest.put("MSG.NAME", "del_session");
			rmiRequest.put("BODY", info);

			String path = session.getServletContext().getRealPath("/");

			// -- make url
			String rmiUrl = RmiHelper.findURL(path + "xml/common/", "us");

			// -- send
			AbstractList rmiResult = RmiHelper.send(rmiUrl, rmiRequest);

			// The request variable is reused to hold the first reply from the returned list.
			rmiRequest = (HashMap)rmiResult.get(0);
			if(!"OK".equals(rmiRequest.get("RESULT").toString()))
				isSuccess = false;
		}
		catch(Exception e)
		{
			isSuccess = false;
			e.printStackTrace();
		}

		return isSuccess;
	}
}
