package com.samsung.nms.ui.common.sm.ipmgr;

import com.samsung.nms.message.SessionBean;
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

/**
 * IP를 관리한다.
 */
public class IpDispatchAction extends DispatchAction {
	/**
	 * operation=search
	 * @param mapping			변경된 Action에 대한 매핑정보
	 * @param form				값을 가져오기 위한 FormBean
	 * @param request			요청에 대한 정보가 들어있는 HttpServletRequest 객체
	 * @param response			응답에 대한 정보가 들어있는 HttpServletResponse 객체
	 * @return ActionForward	Action 처리 이후에 사용자에게 전달할 페이지에 대한 정보를 가진 ActionForward 객체
	 * @throws Exception
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {

		ActionForward forward = null;
		HttpSession session = request.getSession();
		String allowed = (String) ((DynaActionForm) form).get("allowed");
		int ipType = IpConstants.ALL;
		try {
			ipType = Integer.parseInt(allowed);
		} catch (Exception e) {
			ipType = IpConstants.ALL;
		}
		String context = request.getContextPath();
		IpTableDataAdapter adapter = new IpTableDataAdapter(context);
		
		int total = adapter.getTotalCount(ipType);

		adapter.setLocale(request.getLocale());
		adapter.setTotalRowCnt(total);
		
		session.setAttribute(IpConstants.DATA_ADAPTER, adapter);
		
		forward = mapping.findForward(IpConstants.SUCCESS_KEY);
		
		
		return forward;
	}
	
	/**
	 * operation=add
	 * @param mapping			변경된 Action에 대한 매핑정보
	 * @param form				값을 가져오기 위한 FormBean
	 * @param request			요청에 대한 정보가 들어있는 HttpServletRequest 객체
	 * @param response			응답에 대한 정보가 들어있는 HttpServletResponse 객체
	 * @return ActionForward	Action 처리 이후에 사용자에게 전달할 페이지에 대한 정보를 가진 ActionForward 객체
	 * @throws Exception
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		ActionForward forward = null;
		String ipaddress = (String) ((DynaActionForm) form).get("ipaddress");
		String count = (String) ((DynaActionForm) form).get("count");
		
		int num = 0;
		try {
			num = Integer.parseInt(count);
		} catch (Exception e) {
			num = 0;
		}
		
		IpManager manager = new IpManager();
		manager.setLocale(request.getLocale());
		// IP를 추가한다.
		boolean isSuccess = manager.add(ipaddress, num);
		
		if (isSuccess == false) {
			request.setAttribute("MESSAGE", manager.getMessage());
		}
		// 작업 후에 수정된 Operation Log를 남긴다.
		String command = "[" + ipaddress + "] IP address added.";
		addOperationLog(request, "Create", command, isSuccess);
				
		forward = this.search(mapping, form, request, response);

		return forward;
	}
	
	/**
	 * operation=modify
	 * @param mapping			변경된 Action에 대한 매핑정보
	 * @param form				값을 가져오기 위한 FormBean
	 * @param request			요청에 대한 정보가 들어있는 HttpServletRequest 객체
	 * @param response			응답에 대한 정보가 들어있는 HttpServletResponse 객체
	 * @return ActionForward	Action 처리 이후에 사용자에게 전달할 페이지에 대한 정보를 가진 ActionForward 객체
	 * @throws Exception
	 */
	public ActionForward modify(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		ActionForward forward = null;
		String ipaddress = (String) ((DynaActionForm) form).get("ipaddress");
		String count = (String) ((DynaActionForm) form).get("count");
		
		int num = 0;
		try {
			num = Integer.parseInt(count);
		} catch (Exception e) {
			num = 0;
		}
		
		String path = request.getSession().getServletContext().getRealPath("/");
		IpManager manager = new IpManager();
		manager.setContextPath(path);
		manager.setLocale(request.getLocale());
		// IP를 수정한다.
		boolean isSuccess = manager.modify(ipaddress, num);
		
		if (isSuccess == false) {
			request.setAttribute("MESSAGE", manager.getMessage());
		}
		// 작업 후에 수정된 Operation Log를 남긴다.
		String command = "[" + ipaddress + "] Modify IP address.";
		addOperationLog(request, "Set", command, isSuccess);
				
		forward = this.search(mapping, form, request, response);

		return forward;
	}
	
	/**
	 * operation=remove
	 * @param mapping			변경된 Action에 대한 매핑정보
	 * @param form				값을 가져오기 위한 FormBean
	 * @param request			요청에 대한 정보가 들어있는 HttpServletRequest 객체
	 * @param response			응답에 대한 정보가 들어있는 HttpServletResponse 객체
	 * @return ActionForward	Action 처리 이후에 사용자에게 전달할 페이지에 대한 정보를 가진 ActionForward 객체
	 * @throws Exception
	 */
	public ActionForward remove(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		ActionForward forward = null;
		String ipaddress = (String) ((DynaActionForm) form).get("ipaddress");
		
		IpManager manager = new IpManager();
		manager.setLocale(request.getLocale());
		
		// IP를 삭제한다.
		boolean isSuccess = manager.remove(ipaddress);
		
		if (isSuccess == false) {
			request.setAttribute("MESSAGE", manager.getMessage());
		}
		// 작업 후에 수정된 Operation Log를 남긴다.
		String command = "[" + ipaddress + "] Remove IP address.";
		addOperationLog(request, "Delete", command, isSuccess);
				
		forward = this.search(mapping, form, request, response);

		return forward;
	}
	
	/**
	 * operation=removeData
	 * @param mapping			변경된 Action에 대한 매핑정보
	 * @param form				값을 가져오기 위한 FormBean
	 * @param request			요청에 대한 정보가 들어있는 HttpServletRequest 객체
	 * @param response			응답에 대한 정보가 들어있는 HttpServletResponse 객체
	 * @return ActionForward	Action 처리 이후에 사용자에게 전달할 페이지에 대한 정보를 가진 ActionForward 객체
	 * @throws Exception
	 */
	public ActionForward removeData(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		IpTableDataAdapter adapter = 
			(IpTableDataAdapter) session.getAttribute(IpConstants.DATA_ADAPTER);
		if (adapter != null) {
			session.removeAttribute(IpConstants.DATA_ADAPTER);
		}

		return null;
	}
	
	/**
	 * OperationLog를 추가한다.
	 * @param request		요청에 대한 정보가 들어있는 HttpServletRequest 객체
	 * @param operation		수행한 operation명
	 * @param command		수행한 명령어
	 * @param isSuccess		명령의 수행 여부
	 */
	private void addOperationLog(HttpServletRequest request, 
								 String operation, 
								 String command, 
								 boolean isSuccess) {
		Locale locale = Locale.getDefault();
		String userName =
			MyI18N.getString(locale,
							 "DefaultUser",
							 "&user_name");
		
		String ip = request.getRemoteAddr();
		String success = "";
		
		// 현재 SesseionBean을 구해서 user name을 얻는다. 
		HttpSession session = request.getSession();
		SessionBean bean = (SessionBean) session.getAttribute(
								String.valueOf (session.getId()) );
		if ( bean != null ) {
			userName = bean.getUserId();
		}

		if (isSuccess == true) {
			success = "SUCCESS";
		} else {
			success = "FAIL";
		}

		SmOperationLog logger = new SmOperationLog();
		logger.log(userName, 
				   "999", 
				   operation, 
				   ip,
				   command, 
				   "", 
				   success);

	}

}
