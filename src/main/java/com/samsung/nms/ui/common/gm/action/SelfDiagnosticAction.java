/*
 * Fills a self-diagnostic page by sending two test requests, test_all_ipc and test_event_channel,
 * to the "launcher" RMI endpoint. getData runs them one after the other through sendRMI and stores
 * each reply body under IPC_CHANNEL and EVENT_CHANNEL for the "success" view.
 */
package com.samsung.nms.ui.common.gm.action;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;

import java.util.AbstractList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class SelfDiagnosticAction	extends DispatchAction
	implements MyMessageKey
{
	public ActionForward getData(ActionMapping mapping, ActionForm	actionForm,	HttpServletRequest request, HttpServletResponse	response)
		throws	Exception
	{
        String	url	= request.getSession().getServletContext().getRealPath("/");
		
		HashMap channel = sendRMI("test_all_ipc",url);
		HashMap eventChannel = sendRMI("test_event_channel",url);
        
		request.setAttribute("IPC_CHANNEL", channel);
		request.setAttribute("EVENT_CHANNEL",eventChannel);
		return mapping.findForward("success");
	}
	
	/**
	 * Returns the BODY of the first reply only when its RESULT is "OK". A null reply list, any
	 * other RESULT or a caught exception, whose stack trace is printed, yields an empty map
	 * instead.
	 */
	private HashMap sendRMI(String msgName,String url){
		HashMap body = new HashMap();
		HashMap	req			= new HashMap();
		req.put("NE.TYPE", "nms");
		req.put("MSG.NAME", msgName);
		req.put("MSG.TYPE", "HashMap");
		
		try {
			url =  RmiHelper.findURL(new StringBuffer().append(url).append("xml/common/").toString(), "launcher");
			AbstractList resList = RmiHelper.send(url, req);
			if (resList != null) {
				HashMap res = (HashMap)resList.get(0);
				String result = (String)res.get("RESULT");
				if (result != null && result.equals("OK")){
				    body = (HashMap)res.get("BODY");
				}
			}
		} catch (Exception e) {
	        e.printStackTrace();
        }
        return body;
	}
}
