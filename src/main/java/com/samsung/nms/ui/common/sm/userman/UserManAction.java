/*
 * Serves the web pages for managing user accounts: listing users page by page, showing one user's
 * details, and adding, modifying and removing users or changing a password. Most public methods
 * build a request map, send it through sendMessage to a server whose URL comes from the xml/common
 * configuration, and check that RESULT is "OK". They then put display data into request attributes
 * and return a Struts forward. Column lists come from the window configuration XML and privilege
 * levels from the security items XML, both resolved under the web application's real path. On
 * failure a localized text goes under "error message" and the request is forwarded to "error".
 */
package com.samsung.nms.ui.common.sm.userman;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.security.SecurityXMLParser;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.SmEncrypt;
import com.samsung.nms.util.WindowConfig;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.util.ResponseUtils;

/**
 * As a DispatchAction, Struts calls one of the public methods below, chosen by the request
 * parameter named in the action mapping; each of them takes the same four arguments and returns
 * the forward to render.
 */
public class UserManAction extends DispatchAction implements MyMessageKey
{
   /**
    * Group used when a user is added or modified with no group selected; openAddWindow hides it
    * from the choices, and convertArrayToVector puts it back when nothing is chosen.
    */
   private static final String DEFAULT_GROUP_NAME = "group01";

   /***********************************************************************************
	 * user add 버튼 클릭시
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
	public ActionForward openAddWindow(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
   {
   	// Real filesystem root of the web application; both configuration file paths are built by
   	// appending a localized relative path to it.
   	String path = request.getSession().getServletContext().getRealPath("/");
		
		String fileName = new StringBuffer().append(path).append(MyI18N.getString("xml.ui.windowconfig")).toString();
		// The "manage" column set is the one parseUserInfo formats in getUserInfo, so the add and
		// modify pages share the same headers.
		Vector columnNames = WindowConfig.getColumnNames(fileName,"sm.userman","manage");
		
		fileName = new StringBuffer().append(path).append(MyI18N.getString("xml.security.items")).toString();
		Vector privileges = SecurityXMLParser.getItems(fileName,"sm.userprivilege");
		
		// group information get
		Map rmiResponse = (Map)sendMessage(request,new HashMap(),"dis_all_group");
		
		Vector groupVector = new Vector();
		// A null response (any failure inside sendMessage) or a result other than "OK" leaves
		// groupVector empty, so the page shows no groups instead of an error.
		if (rmiResponse != null && ("OK".equals(rmiResponse.get("RESULT").toString())))
		{
			Hashtable body = (Hashtable)rmiResponse.get("BODY");
		
			Vector nameVector = (Vector)body.get("GROUP_NAME");
		
			// The server may list a group name more than once, so only the first occurrence is
			// kept, e.g. [a, b, a, group01] becomes [a, b, group01].
			for(int i=0;i<nameVector.size();i++)
			{
				if(!groupVector.contains(nameVector.get(i)))	groupVector.addElement(nameVector.get(i));
			}
			// Because of the de-duplication above, the default group appears at most once, and one
			// remove drops it; the example becomes [a, b].
			if(groupVector.contains(DEFAULT_GROUP_NAME)) groupVector.remove(DEFAULT_GROUP_NAME);
		}
		
		request.setAttribute("COLUMN_HEADERS",columnNames);
		request.setAttribute("PRIVILEGE",privileges);
		request.setAttribute("USER.GROUP",groupVector);
			
   	return mapping.findForward("userman.add");
   }
   
   /***********************************************************************************
	 * user modify 버튼 클릭시
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
	public ActionForward openModifyWindow(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		// Both calls only fill request attributes; their returned forwards are discarded.
		// getUserInfo then adds VIEW_DATA and sets COLUMN_HEADERS to the same "manage" list again.
		openAddWindow(mapping,form,request,response);
		getUserInfo(mapping,form,request,response);
		
		return mapping.findForward("userman.modify");
	}
	
   /***********************************************************************************
	 * 사용자관리 tree에서 user manage 클릭시
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
   public ActionForward getAllUsers(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		HttpSession session			= request.getSession();
    	// The locale stored in the session takes priority; the browser's locale is used only when
    	// the session has none.
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");
   	
   	Map rmiRequest = new HashMap();
   	 
   	Hashtable conditionHash = getQueryCondition(form,request);
		Hashtable dataHash = null;
		Object sendResult = null;
		// LOGIN.ID is filled by getQueryCondition from the session bean's getId, or "" without a
		// session bean; it is used to find the page that holds the logged-in user.
		String loginName = (String)conditionHash.get("LOGIN.ID");

		String pageNum = request.getParameter("page_no");
		// With no page number in the request, a first query fetches every row on one page so that
		// getCurrentPageNum can find the logged-in user's row. The second query below then fetches
		// just that page.
		if(pageNum == null)												// 최초 조회 또는 user 추가, 삭제, 설정시
		{
			conditionHash.put("LINE.PER.PAGE",new Integer(Integer.MAX_VALUE));
			conditionHash.put("PAGE.NUMBER",new Integer(1));
			
			rmiRequest.put("BODY",conditionHash);
			sendResult = sendDisMessage(request,rmiRequest,mapping);
			// sendDisMessage returns either an ActionForward (error or no data) or the BODY
			// Hashtable, so the type test decides whether to stop here.
			if(sendResult instanceof ActionForward) return (ActionForward)sendResult;
			
			dataHash = (Hashtable)sendResult;
			String linePerPage = request.getParameter("line_per_page");
			linePerPage = (linePerPage == null)?"10":linePerPage;
			
			int line = Integer.parseInt(linePerPage);
			
			// For example, if the logged-in user is at index 23 of the full list and 10 lines are
			// shown per page, 23/10+1 gives page 3.
			int pageNo = getCurrentPageNum(dataHash,loginName,line);
			System.out.println("pageNo : " + pageNo);
			conditionHash.put("LINE.PER.PAGE",new Integer(line));
			conditionHash.put("PAGE.NUMBER",new Integer(pageNo));
			// The computed page is handed back to the JSP because the request itself carried no
			// page_no.
			request.setAttribute("page_no",String.valueOf(pageNo));
		}

		rmiRequest.put("BODY",conditionHash);
		sendResult = sendDisMessage(request,rmiRequest,mapping);
		if(sendResult instanceof ActionForward) return (ActionForward)sendResult;
		
		dataHash = (Hashtable)sendResult;
		// A null BODY with an "OK" result means the requested page is past the end, for example
		// after removing the only user on the last page. The query is then repeated once for the
		// page before.
		if(dataHash == null)											// 마지막 page 삭제시, 이전 page조회
		{
			Integer pageNumber = (Integer)conditionHash.get("PAGE.NUMBER");
			if(pageNumber.intValue() > 1)
			{
				pageNumber = new Integer(pageNumber.intValue()-1);
				conditionHash.put("PAGE.NUMBER",pageNumber);
				rmiRequest.put("BODY",conditionHash);
				request.setAttribute("page_no",String.valueOf(pageNumber));
				sendResult = sendDisMessage(request,rmiRequest,mapping);
				if(sendResult instanceof ActionForward) return (ActionForward)sendResult;
				
				dataHash = (Hashtable)sendResult;
			}
		}
		
		// set data into page
		String fileName = new StringBuffer().append(request.getSession().getServletContext().getRealPath("/")).append(MyI18N.getString("xml.ui.windowconfig")).toString();
		Vector columnNames = WindowConfig.getColumnNames(fileName , "sm.userman" , "list");
		String[] columnWidths = WindowConfig.getColumnWidths4Web(fileName , "sm.userman" , "list");
		String[] sortKeys = WindowConfig.getSortableKeys(fileName , "sm.userman" , "list");
		String[] aligns = WindowConfig.getColumnAligns(fileName , "sm.userman" , "list");
		
		// Turns the column-wise server data into one Vector of cell strings per row, in the order
		// of columnNames.
		Vector dataVector = parseViewData(locale,columnNames,dataHash,loginName);
		
		request.setAttribute("TOTAL_ROW",(Integer)dataHash.get("TOTAL.ROW.COUNT"));
		request.setAttribute("VIEW_DATA",dataVector);
		request.setAttribute("COLUMN_HEADERS",columnNames);
		request.setAttribute("COLUMN_WIDTHS",columnWidths);
		request.setAttribute("SORT_KEYS",sortKeys);
		request.setAttribute("COLUMN_ALIGNS",aligns);

		return mapping.findForward("userman.allusers");
	}
	
   /***********************************************************************************
	 *	user관리 화면에서 선택한 사용자의 정보를 가져와서 보여줄 때
	 *	 
	 * @param request 			Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param mapping 			불러와야할 struts-config.xml 파라미터
	 *                      
	 * @return forward 			좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
   public ActionForward getUserInfo(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		String userName = request.getParameter("userName");
		
		HttpSession session			= request.getSession();
		// The session bean is stored under the session id as its attribute name; without one, the
		// user is treated as not logged in.
		SessionBean bean			= (SessionBean)session.getAttribute(String.valueOf(session.getId()));
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");

		int userPrivilege = (bean == null)?-1:(bean.getPrivilege());
		if(bean == null)
		{
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
		// A userName parameter is honored only for users of the highest privilege; everyone else
		// always gets their own record from the session bean.
		userName = (userName == null || !isHighestPrivilege(session.getServletContext().getRealPath("/") , userPrivilege))?bean.getUserId():userName;
		
		// The "root" account is never queried here and gets the "userman.default" forward.
		if(userName.equals("root")) return mapping.findForward("userman.default");

		String path = session.getServletContext().getRealPath("/");
		
		String fileName = new StringBuffer().append(path).append(MyI18N.getString("xml.ui.windowconfig")).toString();
		Vector columnNames = WindowConfig.getColumnNames(fileName,"sm.userman","manage");
		
		Map body = new HashMap();
		body.put("USER.ID",userName);
		// The column list goes to the server together with the user id, and parseUserInfo later
		// formats the returned columns in that order.
		body.put("COLUMN_NAME",columnNames);

		Map rmiRequest = new HashMap();
		rmiRequest.put("BODY",body);

		Map rmiResponse = (Map)sendMessage(request,rmiRequest,"dis_user_one");
        
	   	if(rmiResponse == null)
		{ 
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
           
		if(!"OK".equals(rmiResponse.get("RESULT").toString())) 
		{
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",MyI18N.getString(locale,error));
			return mapping.findForward("error");
		}
		
		// BODY maps each column name to a Vector of values; parseUserInfo replaces those entries
		// in place with display strings.
		Hashtable dataHash = (Hashtable)rmiResponse.get("BODY");
		
		parseUserInfo(locale,columnNames,dataHash);

		request.setAttribute("VIEW_DATA",dataHash);
		request.setAttribute("COLUMN_HEADERS",columnNames);

		// The same data is shown on different pages depending on whether the logged-in user has
		// the highest privilege.
		return (isHighestPrivilege(path , userPrivilege))?mapping.findForward("userman.userinfo"):mapping.findForward("userman.noadmin");
	}
	
   /***********************************************************************************
	 * user추가 submit 버튼 눌렀을 때
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
	public ActionForward addUser(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		HttpSession session			= request.getSession();
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");
   	
   	// group information get
		String[] groupNames = (String[])((DynaActionForm)form).get("groupNames"); 
		// An empty or missing selection becomes a one-element Vector holding DEFAULT_GROUP_NAME.
		Vector groupVector = convertArrayToVector(groupNames);
		
		Map body = parseForm(form);
		body.put("USER.GROUP",groupVector);
		// Server-side directory of the common XML files, built with a leading slash after the real
		// path, e.g. root + "/xml/common/".
		body.put("DIRECTORY",new StringBuffer().append(session.getServletContext().getRealPath("/")).append("/xml/common/").toString());
	
		Map rmiRequest = new HashMap();
		rmiRequest.put("FUNCTION.TYPE","menu.sm");
		rmiRequest.put("INPUT.TYPE","inputtype.create");
		rmiRequest.put("INPUT.MSG",MyI18N.getString(locale,"create.user"));
		// FUNCTION.TYPE, INPUT.TYPE, INPUT.MSG and INPUT.PARAMETERS describe the operation; the
		// parameters string is "id:" plus the user id, e.g. "id:alice".
		rmiRequest.put("INPUT.PARAMETERS",new StringBuffer().append("id:").append(body.get("USER.ID")).toString());
		rmiRequest.put("BODY",body);
		
	   // Adds details of the requesting web user to the same map before it is sent.
	   WebLogWriter.fillUserInfo(rmiRequest,request);
       
		Map rmiResponse = (Map)sendMessage(request,rmiRequest,"crte_user");
        
	   if(rmiResponse == null)
		{ 
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
           
		if(!"OK".equals(rmiResponse.get("RESULT").toString())) 
		{
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",MyI18N.getString(locale,error));
			return mapping.findForward("error");
		}

		return mapping.findForward("success");
	}
	
   /***********************************************************************************
	 * user관리에서 user를 수정하거나 또는 개인정보 수정하는 submit 버튼 눌렀을 때
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
	public ActionForward modifyUser(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		HttpSession session			= request.getSession();
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");
    	
    	String path					= session.getServletContext().getRealPath("/");
		SessionBean bean			= (SessionBean)session.getAttribute(String.valueOf(session.getId()));
		int privilege 				= (bean == null)?-1:(bean.getPrivilege());

		Map body = parseForm(form);
		body.put("DIRECTORY",new StringBuffer().append(path).append("/xml/common/").toString());
		
		// Only highest-privilege users may change groups; for anyone else USER.GROUP is sent as
		// null, so groups picked on the form are not sent.
		if(isHighestPrivilege(path , privilege))
		{
			// group information get
			String[] groupNames = (String[])((DynaActionForm)form).get("groupNames"); 
			body.put("USER.GROUP",convertArrayToVector(groupNames));
		}
		else body.put("USER.GROUP",null);
	
		Map rmiRequest = new HashMap();
		rmiRequest.put("FUNCTION.TYPE","menu.sm");
		rmiRequest.put("INPUT.TYPE","inputtype.set");
		rmiRequest.put("INPUT.MSG",MyI18N.getString(locale,"set.user"));
		rmiRequest.put("INPUT.PARAMETERS",new StringBuffer().append("id:").append(body.get("USER.ID")).toString());
		rmiRequest.put("BODY",body);
		
	   WebLogWriter.fillUserInfo(rmiRequest,request);
       
		Map rmiResponse = (Map)sendMessage(request,rmiRequest,"chg_user");
        
	   if(rmiResponse == null)
		{ 
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
           
		if(!"OK".equals(rmiResponse.get("RESULT").toString())) 
		{
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",MyI18N.getString(locale,error));
			return mapping.findForward("error");
		}
		
		// Called only after the server accepted the change, with the id of the modified user.
		CommandUtil.changeAccessAuthority(body.get("USER.ID").toString());
		
		// Administrators return to the success page; other users, who can only edit themselves,
		// see their updated record through getUserInfo.
		return (isHighestPrivilege(path , privilege))?mapping.findForward("success"):getUserInfo(mapping,form,request,response);
	}	
	
   /***********************************************************************************
	 * user change password submit 버튼 눌렀을 때
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
	public ActionForward changePassword(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		HttpSession session			= request.getSession();
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");
   	
		String userName = (String)((DynaActionForm)form).get("userId"); 
		String oldPassword = (String)((DynaActionForm)form).get("oldpassword"); 
		String password = (String)((DynaActionForm)form).get("password"); 
		
		Map body = new HashMap();
		body.put("USER.ID",userName);
		// Both the current and the new password are encrypted with SmEncrypt before leaving the
		// web tier, the same way parseForm encrypts passwords.
		body.put("USER.CURRENT.PASSWORD",SmEncrypt.encrypt(oldPassword));
		body.put("USER.PASSWORD",SmEncrypt.encrypt(password));
	
		Map rmiRequest = new HashMap();
		rmiRequest.put("FUNCTION.TYPE","menu.sm");
		rmiRequest.put("INPUT.TYPE","inputtype.set");
		rmiRequest.put("INPUT.MSG",MyI18N.getString(locale,"set.user.password"));
		rmiRequest.put("INPUT.PARAMETERS",new StringBuffer().append("id:").append(body.get("USER.ID")).toString());
		rmiRequest.put("BODY",body);
		
	   WebLogWriter.fillUserInfo(rmiRequest,request);
       
		Map rmiResponse = (Map)sendMessage(request,rmiRequest,"chg_password");
        
	   if(rmiResponse == null)
		{ 
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
           
		if(!"OK".equals(rmiResponse.get("RESULT").toString())) 
		{
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",MyI18N.getString(locale,error));
			return mapping.findForward("error");
		}

		SessionBean bean			= (SessionBean)session.getAttribute(String.valueOf(session.getId()));
		// Without a session bean the login name is "", which matches no submitted user id, so no
		// warning is set.
		String loginName = (bean == null)?"":bean.getUserId();
		
		// The warning key is set only when users change their own password; for other users the
		// message page is shown without it.
		if(loginName.equals(userName)) request.setAttribute("MESSAGE","sm.userman.warning.passwordchanged");

		return mapping.findForward("userman.showMessage");
	}	

   /***********************************************************************************
	 * user remove 버튼 클릭시
	 * 
	 * @param mapping		불러와야할 struts-config.xml 파라미터
	 * @param form			Jsp파일로 부터 받아오는 FormBean을 다시 사용할 수 있도록 지정
	 * @param request		Jsp및 Server에서 필요한 parameter를 가져오기 위한 Request
	 * @param response		위와 같은 이유로 Response 필요
	 *                      
	 * @return forward		좌측의 파라미터가 적용될 Java 및 Jsp 파일의 위치를 Mapping
	 ***********************************************************************************/
	public ActionForward removeUser(ActionMapping mapping , ActionForm form , HttpServletRequest request , HttpServletResponse response) throws Exception
	{
		String userId = request.getParameter("userId");
		
		HttpSession session			= request.getSession();
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");

    	String path = session.getServletContext().getRealPath("/");

		Map body = new HashMap();
		body.put("USER.ID",userId);
		// Unlike addUser and modifyUser, the directory here has no slash before or after
		// "xml/common".
		body.put("DIRECTORY",new StringBuffer().append(path).append("xml/common").toString());
		// Path of the user's per-user window file, e.g. root + "xml/common/mainwindow_alice.xml"
		// for user "alice".
		body.put("FILENAME",new StringBuffer().append(path).append("xml/common/mainwindow_").append(userId).append(".xml").toString());
	
		Map rmiRequest = new HashMap();
		rmiRequest.put("FUNCTION.TYPE","menu.sm");
		rmiRequest.put("INPUT.TYPE","inputtype.delete");
		rmiRequest.put("INPUT.MSG",MyI18N.getString(locale,"delete.user"));
		rmiRequest.put("INPUT.PARAMETERS",new StringBuffer().append("id:").append(userId).toString());
		rmiRequest.put("BODY",body);
		
	   WebLogWriter.fillUserInfo(rmiRequest,request);
		
		Map rmiResponse = (Map)sendMessage(request,rmiRequest,"del_user");
	   	
   	if(rmiResponse == null)
		{ 
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
           
		if(!"OK".equals(rmiResponse.get("RESULT").toString())) 
		{
			String error = rmiResponse.get("RESULT").toString();
			request.setAttribute("error message",MyI18N.getString(locale,error));
			return mapping.findForward("error");
		}
		
		// Called only after the server confirms the deletion, with the removed user's id.
		CommandUtil.changeAccessAuthority(userId);
		
		return mapping.findForward("success");
	}
	
	/**
	 * Converts the selected group names to a Vector, in the order given; null or empty input
	 * yields [DEFAULT_GROUP_NAME].
	 */
	private Vector convertArrayToVector(String[] strArray)
	{
		if(strArray == null || strArray.length == 0)
		{
			strArray = new String[1];
			strArray[0] = DEFAULT_GROUP_NAME;
		}
		
		Vector dataVector = new Vector();

		for(int x=0;x<strArray.length;x++)
		{
			dataVector.addElement(strArray[x]);
		}
		if(dataVector.size() == 0) dataVector.addElement(DEFAULT_GROUP_NAME);

		return dataVector;
	}

	/**
	 * Reads the user fields of the DynaActionForm and returns the BODY map that crte_user and
	 * chg_user expect, with the password encrypted and the numeric fields parsed to Integer. A
	 * non-numeric privilege, status, session count or phone part makes new Integer throw
	 * NumberFormatException.
	 */
	private HashMap parseForm(ActionForm form)
	{
		String userID = (String)((DynaActionForm)form).get("userId");
		String password = (String)((DynaActionForm)form).get("password");
		String privilege = (String)((DynaActionForm)form).get("privilege");
		String sessioncount = (String)((DynaActionForm)form).get("sessioncount");
		String status = (String)((DynaActionForm)form).get("status");   
		String email = (String)((DynaActionForm)form).get("email");      
		String description = (String)((DynaActionForm)form).get("description");
        String[] phone = (String[])((DynaActionForm)form).get("phone");     

		Integer[] phoneNumber = new Integer[3];
		// The phone field must have exactly three parts; any other length is replaced by three
		// empty strings, giving {0, 0, 0}.
		if(phone.length != phoneNumber.length)
		{
			phone = new String[3];
			
			for(int i=0;i<phoneNumber.length;i++) phone[i] = new String("");
		}
		
		for(int i=0;i<phoneNumber.length;i++)
		{
			
			// Empty parts become 0 and the rest are parsed as numbers, so {"02", "", "1234"}
			// becomes {2, 0, 1234} and leading zeros are lost.
			if("".equals(phone[i])) phoneNumber[i] = new Integer(0);
			else phoneNumber[i] = new Integer(phone[i]);
		}
		
		try
		{
			// Takes the request's Latin-1 decoded text back to its raw bytes and decodes them as
			// EUC-KR. If that throws, description keeps its value as read from the form.
			description = new String(description.getBytes("8859_1"),"EUC-KR");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// An empty status or session count defaults to "1" before parsing.
		status = (status.equals(""))?"1":status;
		sessioncount = (sessioncount.equals(""))?"1":sessioncount;
		
		HashMap map = new HashMap();
		map.put("USER.ID",userID);
		map.put("USER.PASSWORD",SmEncrypt.encrypt(password));
		map.put("PRIVILEGE",new Integer(privilege));
		map.put("USER.STATUS",new Integer(status));
		map.put("SESSION.COUNT",new Integer(sessioncount));
		map.put("EMAIL.ADDRESS",email);
		map.put("USER.DESCRIPTION",description);
		map.put("PHONE.NUMBER",phoneNumber);
		
		return map;
	}
	
   /**
    * Rewrites hashTable in place so that each column in columnNames maps to a display string
    * rather than a Vector. For some columns the raw value is kept under the column name plus
    * "_INT", e.g. PRIVILEGE_INT, so the page can still use the number.
    */
   private void parseUserInfo(Locale locale,Vector columnNames,Hashtable hashTable)
   {
		Vector dataVector = (Vector)hashTable.get("LOGIN_ID");
	
		String columnName = "";
		String columnValue = "";

		for (int i = 0; i < columnNames.size(); i++)
		{
			columnName = columnNames.get(i).toString();

			if (hashTable.get(columnName) != null)
			{
				dataVector = (Vector)hashTable.get(columnName);

				// Only the first element of each column's Vector is used, since the response holds
				// a single user.
				columnValue = (dataVector.size() > 0) ? dataVector.get(0).toString() : "";
			}

			if (columnName.equals("PRIVILEGE")) 
			{
				hashTable.put(new StringBuffer().append(columnName).append("_INT").toString(),columnValue);
				// The privilege number selects a localized label, e.g. value 2 looks up
				// "letter.user.privilege.2".
				hashTable.put(columnName,MyI18N.getString(locale , new StringBuffer().append("letter.user.privilege.").append(columnValue).toString()));
			} 
			else if(columnName.equals("USER_STATUS")) 
			{
				hashTable.put(new StringBuffer().append(columnName).append("_INT").toString(),columnValue);
				hashTable.put(columnName,MyI18N.getString(locale , new StringBuffer().append("sm.userman.status.").append(columnValue).toString()));
			}
			else if(columnName.equals("SESSION_CNT"))
			{
				hashTable.put(new StringBuffer().append(columnName).append("_INT").toString(),columnValue);
				
				// A count above 1 shows as "Multiple(n)", e.g. "Multiple(3)"; 1 or less shows as
				// "Single".
				if(Integer.parseInt(columnValue)>1) hashTable.put(columnName,new StringBuffer().append("Multiple(").append(columnValue).append(")").toString());
				else hashTable.put(columnName,"Single");
			}
			else if(columnName.equals("GROUP_NAME"))
			{
				dataVector = (Vector)hashTable.get("GROUP_NAME");
				
				if(dataVector != null && dataVector.size() > 0)
				{
					// Vector.toString gives "[a, b]"; stripping the brackets and every space
					// yields "a,b".
					columnValue = dataVector.toString();
					columnValue = columnValue.substring(1,columnValue.length() - 1);
					columnValue = columnValue.replaceAll(" ", "");
					
					hashTable.put(columnName,columnValue);
				}
				else hashTable.put(columnName,"");
			}
			else if(columnName.equals("MANAGING_NODE"))
			{
				dataVector = (Vector)hashTable.get("MANAGING_NODE");

				if(dataVector != null && dataVector.size() > 0)
				{
					columnValue = dataVector.toString();
					columnValue = columnValue.substring(1,columnValue.length() - 1);
					// "[n1, n2]" becomes "n1, n2" and then "<LI>n1<LI> n2", one list item per
					// node.
					columnValue = new StringBuffer().append("<LI>").append(columnValue.replaceAll(",","<LI>")).toString();
					
					hashTable.put(columnName,columnValue);
				}
				else hashTable.put(columnName,"");
			}
			else if(columnName.equals("PHONE_NUMBER"))
			{
				dataVector = (Vector)hashTable.get("CELL_CITY_CODE");
				// The three phone parts are joined with "-", and any part equal to -1 is left out,
				// e.g. 2, 1234, 5678 gives "2-1234-5678" and -1, 1234, 5678 gives "1234-5678".
				columnValue = ("-1".equals(dataVector.get(0).toString()))?"":new StringBuffer().append(dataVector.get(0)).append("-").toString();
				
				dataVector = (Vector)hashTable.get("CELL_PREFIX");
				columnValue = new StringBuffer().append(columnValue).append(("-1".equals(dataVector.get(0).toString()))?"":new StringBuffer().append(dataVector.get(0)).append("-").toString()).toString();
				
				dataVector = (Vector)hashTable.get("CELL_SUFFIX");
				columnValue = new StringBuffer().append(columnValue).append(("-1".equals(dataVector.get(0).toString()))?"":dataVector.get(0)).toString();
				
				hashTable.put(columnName,columnValue);				
			}
			else
			{
				// Any other column shows "N/A" as an empty string.
				columnValue = ("N/A".equals(columnValue))?"":columnValue;
				hashTable.put(columnName,columnValue);
			}
		}
		
		// PASSWORD and USER_INDEX are always flattened, whether or not they are in columnNames;
		// the password is decrypted with SmEncrypt for the page.
		dataVector = (Vector)hashTable.get("PASSWORD");
		columnValue = dataVector.get(0).toString();
		columnValue = SmEncrypt.decrypt(columnValue);
		hashTable.put("PASSWORD",columnValue);
		
		dataVector = (Vector)hashTable.get("USER_INDEX");
		columnValue = dataVector.get(0).toString();
		hashTable.put("USER_INDEX",columnValue);
	}
	
	/**
	 * Builds one row per entry in the LOGIN_ID Vector. For row i, each column's cell is element i
	 * of that column's Vector in dataHash, so every column Vector must be at least as long as
	 * LOGIN_ID.
	 */
	private Vector parseViewData(Locale locale,Vector columnNames,Hashtable dataHash,String loginName)
	{
		Vector rowData 					= new Vector();			// column data를 모두 저장하는 vector
		Vector columnData 		= null;					// row 각각의 column data를 저장하는 vector
		Vector dbData 					= (Vector)dataHash.get("LOGIN_ID");
		
		String columnName 			= "";
		String columnValue      = "";
		
		for (int i = 0; i < dbData.size(); i++) // db data row 개수
		{
			columnData = new Vector();
	
			for (int j = 0; j < columnNames.size(); j++) // column 개수
			{
				columnName = columnNames.get(j).toString();
				// Reuses dbData for the current column; the outer loop's bound was read before
				// this reassignment.
				dbData = (Vector) dataHash.get(columnName);

				if (columnName.equals("SELECT"))
				{
					Vector idVector = (Vector) dataHash.get("LOGIN_ID");
					StringBuffer buff = new StringBuffer();
					buff.append("<INPUT type='radio' name='userName' value='");
					// The id is HTML-filtered for the value attribute. For the onclick handler it
					// is first escaped for a single-quoted JavaScript string by escapeJs and then
					// HTML-filtered, because it sits inside both.
					buff.append(new StringBuffer().append(ResponseUtils.filter(String.valueOf(idVector.get(i)))).append("' ").toString());
					buff.append(new StringBuffer().append("onclick=\"getUserInfo('").append(ResponseUtils.filter(escapeJs(String.valueOf(idVector.get(i))))).append("')\">").toString());
					columnData.add(buff.toString());
				} 
				else if(columnName.equals("PRIVILEGE"))
				{
					// As in parseUserInfo, the number picks a localized label, e.g.
					// "letter.user.privilege.1".
					columnData.add(MyI18N.getString(locale , new StringBuffer().append("letter.user.privilege.").append(dbData.get(i)).toString()));
				}
				else if(columnName.equals("USER_STATUS"))
				{
					columnData.add(MyI18N.getString(locale , new StringBuffer().append("sm.userman.status.").append(dbData.get(i)).toString()));
				}
				else if(columnName.equals("GROUP_NAME"))
				{
					columnValue = dbData.get(i).toString();
					// Group names come as one comma-separated string per row. Empty pieces are
					// dropped, so "a,,b," becomes [a, b], which is shown as "a<BR> b".
					String[] split = columnValue.split(",");
					
					Vector groupVector = new Vector();
					for(int k=0;k<split.length;k++)
					{
						if(!split[k].equals("")) groupVector.add(split[k]);
					}
					
					columnValue = groupVector.toString();
					columnValue = columnValue.substring(1,columnValue.length() - 1);
					columnValue = columnValue.replaceAll(",","<BR>");
					columnData.add(columnValue);
				}
				else columnData.add(dbData.get(i).toString());
			}
			rowData.add(columnData);
		}
		return rowData;
	}
	
	/**
	 * Reads the privilege values from the security items file on each call and finds the smallest.
	 * A privilege passes if it is not -1 and not above that smallest value: with items {1, 2, 3},
	 * privilege 1 passes and 2 does not. With no items the minimum stays Integer.MAX_VALUE, so any
	 * privilege other than -1 passes.
	 */
	private boolean isHighestPrivilege(String path , int privilege)
	{
		String fileName = new StringBuffer().append(path).append(MyI18N.getString("xml.security.items")).toString();
		Vector privilegeVec = SecurityXMLParser.getItems(fileName,"sm.userprivilege");
		
		int minimum = Integer.MAX_VALUE;
		int value = 0;
		
		for(int i=0;i<privilegeVec.size();i++) 
		{
			value = Integer.parseInt(privilegeVec.get(i).toString());
			minimum = (minimum >= value)?value:minimum;
		}
		
		return (privilege != -1 && minimum >= privilege);
	}
	
	/**
	 * Puts a backslash before each backslash and single quote, e.g. O'Neil becomes O\'Neil, so the
	 * value can sit inside a single-quoted JavaScript string.
	 */
	private String escapeJs(String s)
	{
		StringBuffer buff = new StringBuffer();
		for(int i=0;i<s.length();i++)
		{
			char c = s.charAt(i);
			if(c == '\\' || c == '\'') buff.append('\\');
			buff.append(c);
		}
		return buff.toString();
	}
	
   /**
    * Linear search for the login id in the full LOGIN_ID list. Its zero-based index divided by the
    * page size, plus one, gives the page; page 1 is returned when the id is not found.
    */
   private int getCurrentPageNum(Hashtable dataHash,String loginName,int linePerPage)
   {
   	Vector idVector = (Vector)dataHash.get("LOGIN_ID");
   	
   	for(int index=0;index<idVector.size();index++)
   	{
   		if(loginName.equals(idVector.get(index).toString())) return (index/linePerPage)+1;
   	}
   	
   	return 1;
   }

	 /********************************************
	  * 페이지, 정렬, 로그인 사용자 등 조회 조건을 구성
	  ********************************************/
	 private Hashtable getQueryCondition(ActionForm form , HttpServletRequest request)
	 {
		String pageNum = request.getParameter("page_no");
		String linePerPage = request.getParameter("line_per_page");
		String sortKey = request.getParameter("column");
		String direction = request.getParameter("asc");
		
		// Defaults when a parameter is missing: page 1, 10 lines per page, empty sort key and
		// ascending order.
		pageNum = (pageNum == null)?"1":pageNum;
		linePerPage = (linePerPage == null)?"10":linePerPage;
		sortKey = (sortKey == null)?"":sortKey;
		direction = (direction == null)?"true":direction;
		
		// 102: 내림차순, 101: 오름차순
		int sortDirec = (direction.equals("false"))?102:101;
		Vector sortKeys = new Vector(1);
		sortKeys.addElement(sortKey);
		
		HttpSession session			= request.getSession();
		SessionBean bean			= (SessionBean)session.getAttribute(String.valueOf(session.getId()));
		String loginId = (bean == null)?"":bean.getId();
		
		Hashtable conditionHash = new Hashtable();
		// A non-numeric page_no or line_per_page makes new Integer throw NumberFormatException,
		// which propagates out of getAllUsers.
		conditionHash.put("PAGE.NUMBER",new Integer(pageNum));
		conditionHash.put("LINE.PER.PAGE",new Integer(linePerPage));
		conditionHash.put("SORT.KEYS",sortKeys);
		conditionHash.put("SORT.DIRECTION",new Integer(sortDirec));
		conditionHash.put("LOGIN.ID",loginId);
		
		return conditionHash;
	 	}
	
	 private Object sendMessage(HttpServletRequest httpRequest , Map rmiRequest , String messageName)
	{
		try
		{
			// Adds the routing fields and message name to the caller's map itself, so the map
			// passed in is changed.
			rmiRequest.put("NE.TYPE","nms");
			rmiRequest.put("NE.VERSION","v1");
			rmiRequest.put("MSG.NAME",messageName);

			HttpSession session = httpRequest.getSession();
			String path = session.getServletContext().getRealPath("/");
			
			// The server URL is looked up under key "us" from the configuration in the xml/common
			// directory on every call.
			String url = RmiHelper.findURL(new StringBuffer().append(path).append("xml/common/").toString(),"us");
			AbstractList rmiResponse = RmiHelper.send(url,rmiRequest);
			
			// Only the first element of the returned list is used.
			return rmiResponse.get(0);
		}
		catch(Exception e)
		{
			// Any exception, including a lookup or connection failure or an empty response list,
			// is turned into null; every caller treats null as "message.failure".
			return null;
		}
	}

	/**
	 * Sends "dis_user" with the given query. It returns the BODY (a Hashtable, possibly null) when
	 * RESULT is "OK", and otherwise an ActionForward with "error message" already set, so callers
	 * must test the type.
	 */
	private Object sendDisMessage(HttpServletRequest request , Map rmiRequest , ActionMapping mapping )
	throws Exception
	{
		HttpSession session			= request.getSession();
    	Locale locale				= (session.getAttribute("LOCALE") == null)?request.getLocale():(Locale)session.getAttribute("LOCALE");

		Map rmiResponse = (Map)sendMessage(request,rmiRequest,"dis_user");
        
	   	// response error case
		if(rmiResponse == null)
 		{ 
			request.setAttribute("error message",MyI18N.getString(locale,"message.failure"));
			return mapping.findForward("error");
		}
		
		// no data exist
		String result = rmiResponse.get("RESULT").toString();
		// "No data" is not treated as a failure: it returns to the user list page with the
		// localized message instead of the error page.
		if("message.db.nodata".equals(result)) 
        {
			request.setAttribute("error message",MyI18N.getString(locale,result));
            return mapping.findForward("userman.allusers");
        }
            
        // receive error message
		if(!"OK".equals(result)) 
        {
			request.setAttribute("error message",MyI18N.getString(locale,result));
            return mapping.findForward("error");
        }

		return rmiResponse.get("BODY");
	}
}
