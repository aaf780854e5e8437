/*
 * Struts dispatch actions for the list of current login sessions. search counts the sessions,
 * stores a CurrentTableDataAdapter in the HTTP session for the page table, and forwards to the
 * current-session view. remove logs out the selected sessions and then calls search again so the
 * page shows the updated list. removeData drops the stored adapter. Each logged action records the
 * user from the session bean, or a default name if there is none.
 */
package com.samsung.nms.ui.common.sm.loginhist;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.sm.lib.LogoutProcessor;
import com.samsung.nms.ui.common.sm.lib.SmOperationLog;
import com.samsung.nms.util.MyI18N;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class CurrentDispatchAction extends DispatchAction {
	
	public ActionForward search(final ActionMapping mapping,
								 final ActionForm form,
								 final HttpServletRequest request,
								 final HttpServletResponse response)
								 throws Exception {

		ActionForward forward = null;
		HttpSession session = request.getSession();
		CurrentTableDataAdapter adapter = new CurrentTableDataAdapter(request);
		// Only the total is fetched here; the adapter loads page rows later, when setPageInfo is
		// called.
		int total = adapter.getTotalCount();
		adapter.setLocale(request.getLocale());
		adapter.setTotalRowCnt(total);
		session.setAttribute(LoginHistConstants.CURRENT_DATA_ADAPTER, adapter);

		// remove sets "research" so this re-run does not add a second "Get" entry after its own
		// "Delete" entry.
		String research = (String) request.getAttribute("research");
		if (research == null) {
			addOperationLog(request, "Get", "Retrive current sessions.", true);
		}
		forward = mapping.findForward(LoginHistConstants.CURRENT_SESSION_KEY);
		
		return forward;
	}
	
	public ActionForward remove(final ActionMapping mapping,
								 final ActionForm form,
								 final HttpServletRequest request,
								 final HttpServletResponse response)
								 throws Exception {

		ActionForward forward = null;
		request.getSession();
		System.out.println(" remove !!!!");
		
		String ids[] = (String[]) ((DynaActionForm)form).get("session_id"); 
		// If nothing is selected, a single "-1" is passed so the processor still gets a
		// one-element array.
		if(ids == null) {
			ids = new String[1];
			ids[0] = "-1";
		}
		
		String context = request.getSession().getServletContext().getRealPath("/");
		
		LogoutProcessor proc = new LogoutProcessor(context);
		proc.process(ids, true);		
		request.setAttribute("research", "research");
		addOperationLog(request, "Delete", "Remove the selected sessions.", true);
		forward = search(mapping, form, request, response);
		
		return forward;
	}
	
	public ActionForward removeData(final ActionMapping mapping,
			 final ActionForm form,
			 final HttpServletRequest request,
			 final HttpServletResponse response)
			 throws Exception {

		HttpSession session = request.getSession();
		// This literal equals LoginHistConstants.CURRENT_DATA_ADAPTER. Returning null means Struts
		// does no forward.
		CurrentTableDataAdapter adapter = (CurrentTableDataAdapter) session.getAttribute("loginhist.current");
		if(adapter != null ) {
			session.removeAttribute("loginhist.current");
		}
		return null;
	}
	
	private void addOperationLog(HttpServletRequest request, String action, String command, boolean isSuccess) {
		
		Locale locale = Locale.getDefault();
		// The default name is replaced by the bean's user ID when someone is logged in; the code
		// "999" is passed to every log entry.
		String userName = MyI18N.getString(locale, "DefaultUser", "&user_name");
		String ip = request.getRemoteAddr();
		String success = "";
		
		HttpSession session = request.getSession();
		SessionBean bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));	
		
		if (bean != null) {
			userName = bean.getUserId();
		}
		
		if(isSuccess) success = "SUCCESS";
		else			success = "FAIL";
		SmOperationLog logger = new SmOperationLog();
		logger.log(userName, "999", action, ip, command, "", success);
	}
}
