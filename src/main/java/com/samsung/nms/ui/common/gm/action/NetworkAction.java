/*
 * Relays network-surveillance operations from a Struts page to a backend over RmiHelper: searching
 * element status, testing chosen elements, and reading and changing the LAN polling interval. Each
 * handler builds a request map with the same header keys, passes it to WebLogWriter.fillUserInfo,
 * resolves the endpoint from the "mf.gm" entry under the webapp's xml/common/ directory, sends,
 * and checks the RESULT of the first response. searchNeStatus stores its result rows in the
 * session under KEY_SEARCH, and getNeStatus later picks rows from that vector by position, so a
 * search must come before a get in the same session. Every failure sets the "error title" and
 * "error message" request attributes and forwards to "error".
 */
package com.samsung.nms.ui.common.gm.action;

import com.samsung.nms.message.manage.GmVLanAllConf;
import com.samsung.nms.message.manage.GmcThreshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.DNParser;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * DispatchAction chooses which public handler runs from a request parameter named in the Struts
 * mapping, and each handler returns the forward for its page.
 */
public class NetworkAction extends DispatchAction implements MyMessageKey {
	
	/**
	 * Resource type placed in the GmcThreshold that setInterval sends.
	 */
	public static final int TYPE_LAN = 5;
	
	/**
	 * Request attribute holding the status list that getNeStatus receives.
	 */
	public static final String KEY_GET = "GM_SURVEILLANCE_NETWORK_GET";
	/**
	 * Session attribute shared by searchNeStatus, which writes it, and getNeStatus, which reads
	 * it.
	 */
	public static final String KEY_SEARCH = "GM_SURVEILLANCE_NETWORK_SEARCH";
	public static final String KEY_SEARCH_COUNT = "GM_SURVEILLANCE_NETWORK_SEARCH_COUNT";
	/**
	 * Written by both searchInterval and setInterval, so either one leaves the current interval
	 * data under the same request key.
	 */
	public static final String KEY_SEARCH_INTERVAL = "GM_SURVEILLANCE_NETWORK_SEARCH_INTERVAL";
	
	/**
	 * Sent as MSG.NAME to tell the backend which operation to run.
	 */
	public static final String HANDLER_SEARCH = "search_network_status";
	public static final String HANDLER_SEARCH_INTERVAL = "get_thrd_info";
	public static final String HANDLER_GET = "test_ne_status";
	public static final String HANDLER_SET_INTERVAL = "chg_thrd_info";
	
	
	/**
	 * Turns the comma-separated row positions in checkIndex into level-id entries taken from the
	 * session's last search, sends them as a test_ne_status request, and forwards to "success.get"
	 * with the returned status list.
	 */
	public ActionForward getNeStatus(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		// The locale stored in the session wins, and the browser's locale is used only when none
		// is stored.
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		
		// Null if no search has run in this session, in which case every elementAt call below
		// throws and is caught.
		Vector searchResults = (Vector) request.getSession().getAttribute(KEY_SEARCH);
		
		String checkIndex = ((DynaActionForm) form).getString("checkIndex");
		// For example, "0,2" selects rows 0 and 2 of the stored search vector; an empty checkIndex
		// yields one empty token that fails to parse.
		String[] splitCheckIndex = checkIndex.split(",");
		
		Vector neList = new Vector();
		GmVLanAllConf conf = null;
		HashMap neEntry = null;
		int index = 0;
		
		// A token that is not a number, is out of range, or does not point to a GmVLanAllConf is
		// printed and skipped, so the request can go out with fewer entries or none.
		for (int i = 0; i < splitCheckIndex.length; i++) {
			try {
				index = Integer.parseInt(splitCheckIndex[i]);
				conf = (GmVLanAllConf) searchResults.elementAt(index);
				
				// Each entry carries only the three level ids of the selected row, keyed L1, L2
				// and L3.
				neEntry = new HashMap();
				neEntry.put("L1", new Integer(conf.getLevel1Id()));
				neEntry.put("L2", new Integer(conf.getLevel2Id()));
				neEntry.put("L3", new Integer(conf.getLevel3Id()));
				
				neList.add(neEntry);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/* Send */
		
		HashMap reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");			// message body type
		reqHashMap.put("NE.TYPE", "nms");				// message subcomponent
		reqHashMap.put("MSG.NAME", HANDLER_GET);
		reqHashMap.put("BODY", neList);
		
		// The one-argument MyI18N.getString is used here, not the resolved locale, so this text
		// does not follow the user's locale.
		reqHashMap.put("INPUT.MSG", MyI18N.getString("rtrv.network.status"));			// input message
		reqHashMap.put("INPUT.TYPE", "inputtype.get");
		reqHashMap.put("FUNCTION.TYPE", "menu.gm");
		
		WebLogWriter.fillUserInfo(reqHashMap, request);
		
		try {
			String contextPath = request.getSession().getServletContext().getRealPath("/");
			
			// The URL comes from the webapp's real path plus xml/common/, looked up by the key
			// "mf.gm".
			String url = RmiHelper.findURL(contextPath + "xml/common/", "mf.gm");
			AbstractList responses = RmiHelper.send(url, reqHashMap);
			if (responses == null) {
				request.setAttribute("error title", "");
				request.setAttribute("error message", MyI18N.getString(locale, "message.response.null"));
				return mapping.findForward("error");
			}
			
			// Only the first response element is read; a missing RESULT makes equals throw, which
			// lands in the catch below.
			HashMap resHashMap = (HashMap)responses.get(0);
			String result = (String) resHashMap.get("RESULT");
			
			// "message.db.nodata" is shown as its own localized text, while any other non-OK
			// result gets the generic failure message.
			if (!result.equals("OK")) {
				request.setAttribute("error title", "");
				if (result.equals("message.db.nodata")) {
					request.setAttribute("error message", MyI18N.getString(locale, result));
				} else {
					request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
				}
				return mapping.findForward("error");
			}
			
			Vector statusList = (Vector) resHashMap.get("BODY");
			
			request.setAttribute(KEY_GET, statusList);
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
			return mapping.findForward("error");
		}
		return mapping.findForward("success.get");
	}
	
	
	/**
	 * Searches element status by location or IP with paging, stores the rows in the session for
	 * later use by getNeStatus, and forwards to "success.search".
	 */
	public ActionForward searchNeStatus(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		
		/* Send */
		Map reqBody = new HashMap();
		
		String location = ((DynaActionForm) form).getString("location");
		// A non-empty location takes priority, and the ip field is sent only when location is
		// blank; the location is converted by DNParser.getIntDn first.
		if (location != null && location.length() > 0) {
			reqBody.put("location", DNParser.getIntDn(location));
		} else {
			reqBody.put("ip", ((DynaActionForm) form).getString("ip"));
		}
		
		// Paging values are passed on as the raw form strings, without parsing.
		reqBody.put("page_no", ((DynaActionForm) form).getString("page_no"));
		reqBody.put("line_per_page", ((DynaActionForm) form).getString("line_per_page"));
		
		HashMap reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");			// message body type
		reqHashMap.put("NE.TYPE", "nms");						// message subcomponent
		reqHashMap.put("MSG.NAME", HANDLER_SEARCH);
		reqHashMap.put("BODY", reqBody);
		
		WebLogWriter.fillUserInfo(reqHashMap, request);
		
		try {
			String contextPath = request.getSession().getServletContext().getRealPath("/");
			
			String url = RmiHelper.findURL(contextPath + "xml/common/", "mf.gm");
			AbstractList responses = RmiHelper.send(url, reqHashMap);
			if (responses == null) {
				request.setAttribute("error title", "");
				request.setAttribute("error message", MyI18N.getString(locale, "message.response.null"));
				return mapping.findForward("error");
			}
			
			HashMap resHashMap = (HashMap)responses.get(0);
			String result = (String) resHashMap.get("RESULT");
			
			if (!result.equals("OK")) {
				request.setAttribute("error title", "");
				if (result.equals("message.db.nodata")) {
					request.setAttribute("error message", MyI18N.getString(locale, result));
				} else {
					request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
				}
				return mapping.findForward("error");
			}
			
			// The total count goes to the request, but the rows go to the session, so the
			// positions later sent in checkIndex refer to this most recent page of results.
			request.setAttribute(KEY_SEARCH_COUNT, (Integer) resHashMap.get("COUNT"));
			request.getSession().setAttribute(KEY_SEARCH, (Vector) resHashMap.get("BODY"));
			
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
			return mapping.findForward("error");
		}
		return mapping.findForward("success.search");
	}
	
	
	
	/**
	 * Reads the current LAN polling interval; it takes no form input and forwards to
	 * "success.search.interval".
	 */
	public ActionForward searchInterval(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		
		HashMap body = new HashMap();
		body.put("RES_TYPE", "LAN");
		
		HashMap reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");			// message body type
		reqHashMap.put("NE.TYPE", "nms");						// message subcomponent
		reqHashMap.put("MSG.NAME", HANDLER_SEARCH_INTERVAL);
		reqHashMap.put("BODY", body);
		reqHashMap.put("INPUT.MSG", MyI18N.getString("rtrv.network.interval"));
		reqHashMap.put("INPUT.TYPE", "inputtype.get");
		reqHashMap.put("FUNCTION.TYPE", "menu.gm");
		
		WebLogWriter.fillUserInfo(reqHashMap, request);
		
		try {
			String contextPath = request.getSession().getServletContext().getRealPath("/");
			
			String url = RmiHelper.findURL(contextPath + "xml/common/", "mf.gm");
			AbstractList responses = RmiHelper.send(url, reqHashMap);
			
			if (responses == null) {
				request.setAttribute("error title", "");
				request.setAttribute("error message", MyI18N.getString(locale, "message.response.null"));
				return mapping.findForward("error");
			}
			
			HashMap resHashMap = (HashMap)responses.get(0);
			String result = (String) resHashMap.get("RESULT");
			
			if (!result.equals("OK")) {
				request.setAttribute("error title", "");
				if (result.equals("message.db.nodata")) {
					request.setAttribute("error message", MyI18N.getString(locale, result));
				} else {
					request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
				}
				return mapping.findForward("error");
			}
			
			// The response body is stored as-is, without a cast, for the page to render.
			request.setAttribute(KEY_SEARCH_INTERVAL, resHashMap.get("BODY"));
			
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
			return mapping.findForward("error");
		}
		return mapping.findForward("success.search.interval");
	}
	
	
	
	/**
	 * Sends one GmcThreshold carrying the form's interval for resource type TYPE_LAN and name
	 * "DEFAULT", then forwards to "success".
	 */
	public ActionForward setInterval(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
		if (locale == null) {
			locale = request.getLocale();
		}
		
		
		// The backend receives a Vector containing the single threshold object.
		Vector body = new Vector();
		
		GmcThreshold threshold = new GmcThreshold();
		threshold.resource_type = TYPE_LAN;
		threshold.resource_name = "DEFAULT";
		// A non-numeric interval forwards to "error".
		try {
			threshold.polling_interval = Integer.parseInt(((DynaActionForm) form).getString("interval"));
		} catch (NumberFormatException e) {
			request.setAttribute("error title", "");
			request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
			return mapping.findForward("error");
		}
		
		body.add(threshold);
		
		
		HashMap reqHashMap = new HashMap();
		reqHashMap.put("MSG.TYPE", "hashmap");			// message body type
		reqHashMap.put("NE.TYPE", "nms");						// message subcomponent
		reqHashMap.put("MSG.NAME", HANDLER_SET_INTERVAL);
		reqHashMap.put("BODY", body);
		reqHashMap.put("INPUT.MSG", MyI18N.getString("set.network.interval"));
		reqHashMap.put("INPUT.TYPE", "inputtype.set");
		reqHashMap.put("FUNCTION.TYPE", "menu.gm");
		// Parses the interval again for the log text; it already parsed above, so this cannot fail
		// here, and for example "30" gives "Interval: 30".
		reqHashMap.put("INPUT.PARAMETERS", "Interval: " + Integer.parseInt(((DynaActionForm) form).getString("interval")));
		
		WebLogWriter.fillUserInfo(reqHashMap, request);
		
		try {
			String contextPath = request.getSession().getServletContext().getRealPath("/");
			
			String url = RmiHelper.findURL(contextPath + "xml/common/", "mf.gm");
			AbstractList responses = RmiHelper.send(url, reqHashMap);
			if (responses == null) {
				request.setAttribute("error title", "");
				request.setAttribute("error message", MyI18N.getString(locale, "message.response.null"));
				return mapping.findForward("error");
			}
			
			HashMap resHashMap = (HashMap)responses.get(0);
			String result = (String) resHashMap.get("RESULT");
			
			if (!result.equals("OK")) {
				request.setAttribute("error title", "");
				if (result.equals("message.db.nodata")) {
					request.setAttribute("error message", MyI18N.getString(locale, result));
				} else {
					request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
				}
				return mapping.findForward("error");
			}
			
			// The response body goes under the same key searchInterval uses, but control goes to
			// the "success" forward instead.
			request.setAttribute(KEY_SEARCH_INTERVAL, resHashMap.get("BODY"));
			
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("error title", "Exception");
			request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
			return mapping.findForward("error");
		}
		return mapping.findForward("success");
	}
}
