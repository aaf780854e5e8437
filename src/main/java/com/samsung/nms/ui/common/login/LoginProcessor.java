/*
 * Handles login against the remote destination "us" through RmiHelper and keeps the outcome in
 * this instance for the caller to read. Both login overloads build a "crte_session2" request
 * holding the user ID, the web session ID and the source IP, and send it through sendMessage. On
 * an "OK" result the reply body becomes a SessionBean via createSessionBean, and
 * checkPasswordWarningDays sets passwordAlertDays. Any other result string, or a failed call, is
 * stored as the error. Callers therefore run login first and then read getError,
 * getPasswordAlertDays and getCurrentSessions, so each instance reflects its most recent call.
 */
package com.samsung.nms.ui.common.login;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoginProcessor
{
	/**
	 * Starts empty, which getError reports as success; it is overwritten only by setError, either
	 * with a result string from the reply or with the failure key "letter.message.rmifail".
	 */
	private String error = "";
	/**
	 * Filled only by the password overload of login, and only when the reply carries a
	 * "SESSION.ID" entry; stays null otherwise.
	 */
	private Hashtable currentSessions;
	/**
	 * Holds the remaining days until password expiry once it falls inside the warning window, or
	 * -1 outside it; stays 0 until a successful login runs checkPasswordWarningDays.
	 */
	private int passwordAlertDays;

	private Log log = LogFactory.getLog(this.getClass());
	/**
	 *	Make session bean.
	 */

	public SessionBean login(HttpSession session, String id, String ipaddress)
	{
		SessionBean sessionBean = null;


		// make body
		HashMap body = new HashMap();
		body.put("USER.ID", id);
		// The servlet session ID is sent so the remote side can tie its session record to this web
		// session; logout sends the same value again.
		body.put("WEB.SESSION", session.getId());

		// make message for send;
		Map rmiRequest = new HashMap();
		rmiRequest.put("MSG.NAME", "crte_session2");
		rmiRequest.put("BODY", body);
		rmiRequest.put("SRC.IP", ipaddress);

		// The webapp root on disk is needed because sendMessage resolves the remote URL from files
		// under its "xml/common/" folder.
		String path = session.getServletContext().getRealPath("/");

		// Returns null only when the call threw, and sendMessage has already stored the error by
		// then.
		Map rmiResponse = sendMessage(path, rmiRequest);

		// sendMessage has already set the error
		if(rmiResponse == null)
			return sessionBean;

		// create bean
		if("OK".equals(rmiResponse.get("RESULT").toString()))
		{
			body = (HashMap)rmiResponse.get("BODY");

			// Both steps read the same reply body, so that body must hold the user fields and both
			// password day counts.
			sessionBean = createSessionBean(body);
			checkPasswordWarningDays(body);		  // 비밀번호 종료 전 경고
		}
		else
			setError(rmiResponse.get("RESULT").toString());

		return sessionBean;
	}

	/**
	 *	Make session bean.
	 */

	public SessionBean login(HttpSession session, String id, String password, String ipaddress)
	{
		SessionBean sessionBean = null;

		// make body
		HashMap body = new HashMap();
		body.put("USER.ID", id);
		body.put("USER.PASSWORD", password);
		body.put("WEB.SESSION", session.getId());

		// make message for send;
		Map rmiRequest = new HashMap();
		rmiRequest.put("MSG.NAME", "crte_session2");
		rmiRequest.put("BODY", body);
		rmiRequest.put("SRC.IP", ipaddress);

		// -- send
		String path = session.getServletContext().getRealPath("/");

		Map rmiResponse = sendMessage(path, rmiRequest);

		// A null reply means the call failed; the error key is set again here, with the same value
		// sendMessage already stored.
		if(rmiResponse != null)
		{
			// The session table is taken before the result is checked, so it is kept even when the
			// login itself is refused.
			if(rmiResponse.containsKey("SESSION.ID"))
				setCurrentSessions((Hashtable)rmiResponse.get("SESSION.ID"));

			if("OK".equals(rmiResponse.get("RESULT").toString()))
			{
				body = (HashMap)rmiResponse.get("BODY");
				// -- create bean
				sessionBean = createSessionBean(body);
				checkPasswordWarningDays(body);
			}
			else
			{
				// The raw result string becomes the error, so a caller receives whatever code the
				// remote side returned.
				setError(rmiResponse.get("RESULT").toString());
			}
		}
		else
			setError("letter.message.rmifail");

		return sessionBean;
	}

	// --------------------------------------------------------------------------------------
	/** send message */

	private Map sendMessage(String path, Map rmiRequest)
	{
		// Adds the routing fields to the caller's map in place, so the request passed in is
		// changed by this call.
		try
		{
			// -- set request
			rmiRequest.put("NE.TYPE", "nms");
			rmiRequest.put("NE.VERSION", "v1");
			rmiRequest.put("DEST.ID", "us");

			// -- make url
			String url = RmiHelper.findURL(path + "xml/common/", "us");

			// -- send
			AbstractList rmiResponse = RmiHelper.send(url, rmiRequest);

			// Only the first element of the returned list is used as the reply; an empty list
			// throws, which the catch below turns into the failure key.
			return (Map)rmiResponse.get(0);
		}
		catch(Exception e)
		{
			// Every exception, from URL lookup, sending or the cast, is reported the same way, and
			// the caller gets null.
			setError("letter.message.rmifail");
			return null;
		}
	}

	// --------------------------------------------------------------------------------------
	/** create sessionBean */

	private SessionBean createSessionBean(HashMap map)
	{
		// Reads the reply body by key; the three numeric fields are cast straight to Integer, and
		// USER.ID must be present because toString is called on it.
		SessionBean sessionBean = new SessionBean();

		// -- get info from map
		Integer index 		= (Integer)map.get("USER.INDEX");
		Integer privilege 	= (Integer)map.get("USER.PRIVILEGE");
		Integer sessionId 	= (Integer)map.get("SESSION.ID");

		// -- set info into sessionBean

		sessionBean.setUserIndex(index);
		sessionBean.setPrivilege(privilege);
		sessionBean.setSessionId(sessionId);
		sessionBean.setId(map.get("USER.ID").toString());
		// The group name is optional in the reply and is left unset when it is missing.
		if(map.get("USER.GROUP") != null)
			sessionBean.setGroupName(map.get("USER.GROUP").toString());

		return sessionBean;
	}


	// --------------------------------------------------------------------------------------
	/** set the password alert days, or -1 if expiry is not yet within the warning period */
	private void checkPasswordWarningDays(HashMap body)
	{
		Integer warningDays 	= (Integer)body.get("PASSWORD.WARNING.DAYS");
		Integer expireRemainDays = (Integer)body.get("PASSWORD.EXPIRE.REMAIN.DAYS");
		// For example, warning days 7 and remaining days 5 give 5; remaining days 10 give -1.
		// Equal values, 7 and 7, also give 7.
		if(expireRemainDays.intValue() <= warningDays.intValue())
			passwordAlertDays = expireRemainDays.intValue();
		else 
			passwordAlertDays = -1;

		log.info("expire remain days = "+expireRemainDays.intValue());
		log.info("warning days       = "+warningDays.intValue());
		log.info("passwordAlertDays  = "+passwordAlertDays);
	}


	public int getPasswordAlertDays()
	{
		return passwordAlertDays;
	}



	// --------------------------------------------------------------------------------------
	/** set error message */

	public void setError(String error)
	{
		this.error = error;
	}

	// --------------------------------------------------------------------------------------
	/** get error message . if it's empty, then login is complete successfully.*/

	public String getError()
	{
		return error;
	}

	// --------------------------------------------------------------------------------------
	/** set current sessions */

	public void setCurrentSessions(Hashtable currentSessions)
	{
		this.currentSessions = currentSessions;
	}

	// --------------------------------------------------------------------------------------
	/** get current sessions .*/

	public Hashtable getCurrentSessions()
	{
		return this.currentSessions;
	}

	/**
	 * Sends "set_last_checkTime" for this web session and ignores the reply; if the call fails,
	 * sendMessage still stores the failure key in error.
	 */
	public void checkLastTime(HttpSession session)
	{
		Map body = new HashMap();
		body.put("SESSION.ID", session.getId());

		// make message for send;
		Map rmiRequest = new HashMap();
		rmiRequest.put("MSG.NAME", "set_last_checkTime");
		rmiRequest.put("BODY", body);

		sendMessage(session.getServletContext().getRealPath("/"), rmiRequest);
	}
}
