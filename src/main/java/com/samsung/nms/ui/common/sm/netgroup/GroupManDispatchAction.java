/*
 * Handles the network-group screens as Struts dispatch methods. Each handler creates a new
 * GroupManager and reads the DynaActionForm through createHashtable, which turns blank fields into
 * "-1". It puts its results in request or session attributes and then forwards. addGroup and
 * removeGroup finish by calling getAllGroups so the group list is redrawn, and getGroupInfo
 * finishes in initNetwork so the top-level list is refreshed. Throughout, a level id of -1 stands
 * for the "All" choice.
 */
package com.samsung.nms.ui.common.sm.netgroup;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.sm.lib.SmOperationLog;
import com.samsung.nms.util.MyI18N;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class GroupManDispatchAction extends DispatchAction
{
    /**
     * While true, createHashtable prints the form values to standard output on every call.
     */
    private boolean m_debug = true;
    
    /**************************************************
     * Manages Network Group Tab
     **************************************************/
    public ActionForward initNetwork(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
    {
	ActionForward forward = null;

	GroupManager manager = new GroupManager();
	boolean isSuccess = true;
	// (-1, -1) asks for the top-level networks; the list is kept in the session under "level1", so
	// it stays available across later requests.
	Vector vector = manager.getNetwork(-1,-1);
	
	request.getSession().setAttribute("level1", vector );
	forward = mapping.findForward("netgroup.init");

	return forward;

    }

    public ActionForward getConfiguration(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
    {
	ActionForward forward = null;

	GroupManager manager = new GroupManager();
	boolean isSuccess = true;
	Hashtable hash = createHashtable(form);
	String network = hash.get("network_info").toString() ;
	String subnetwork = hash.get("subnetwork_info").toString() ;
	String comboName = hash.get("comboName").toString();
	
	Vector vector = new Vector();
	
	int level1 = parseInt( network );
	int level2 = parseInt( subnetwork );
	    
	// Avoids a query when the parent level is All: for example, network "" becomes "-1", so level1
	// is -1, and refreshing the "subnetwork" combo yields the single item {id -1, name All}.
	if( (comboName.equals("subnetwork") && level1==-1)
		|| (comboName.equals("ne") && level2==-1) )
	{
	    Properties item = new Properties();
	    item.setProperty("id", "-1");
	    item.setProperty("name", "All");
	    
	    vector.add( item );
	}
	else
	{
	    vector  = manager.getNetwork(level1,level2);
	}
	// comboName tells the netgroup.node view which combo the list is for.
	request.setAttribute("comboName", comboName);
	request.setAttribute("networks", vector);
	forward = mapping.findForward("netgroup.node");

	return forward;

    }

    public ActionForward addGroup(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
    {
	ActionForward forward = null;
	
	Hashtable info = createHashtable(form);

	GroupManager manager = new GroupManager();
	manager.setLocale(request.getLocale());
	    
	boolean isSuccess = manager.setNetworkGroup(info);
	
	// On failure the manager's message is exposed as "message", and the log entry below is still
	// written, marked Fail.
	if( isSuccess==false )
	{
	    String message = manager.getMessage();
	    request.setAttribute("message", message);
	}
	
	// Uses the group name stored under "groups", giving for example "[g1] Create a new network
	// group."
	String command = "[";
	command += info.get("groups");
	command += "] Create a new network group.";
	
	addOperationLog(request, "Create", command, isSuccess);

	// getAllGroups writes its own "Get" log entry, so one add produces two operation-log entries.
	forward = getAllGroups(mapping, form, request, response);
	return forward;

    }

    public ActionForward removeGroup(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
    {
	ActionForward forward = null;
	
	Hashtable info = createHashtable(form);
	GroupManager manager = new GroupManager();
	manager.setLocale(request.getLocale());

	boolean isSuccess = manager.removeNetworkGroup(info);
	
	if( isSuccess==false )
	{
	    String message = manager.getMessage();
	    request.setAttribute("message", message);
	}
	    
	String command = "[";
	command += info.get("groups");
	command += "] remove a group.";
	
	addOperationLog(request, "Delete", command, isSuccess);

	forward = getAllGroups(mapping, form, request, response);
	return forward;

    }

    public ActionForward getGroupInfo(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
    {
	ActionForward forward = null;
	    
	String groupName = (String)((DynaActionForm)form).get("groupName");
	// A missing or empty name falls back to "group01".
	if( groupName == null || groupName.equals("") )
	    groupName ="group01";
	
	GroupManager manager = new GroupManager();
	manager.setLocale(request.getLocale());
	
	Hashtable hash = manager.getGroupInfo( groupName );

	String level1 = hash.get("network_info").toString();
	String level2 = hash.get("subnetwork_info").toString();
	int level1Num = parseInt(level1);
	int level2Num = parseInt(level2);
	
	Vector level2Items = new Vector();
	Vector level3Items = new Vector();
	    
	// Subnetwork choices are just All when the network is All; otherwise they are the subnetworks
	// of that network.
	if( level1Num == -1 )
	{
	    Properties item = new Properties();
	    item.setProperty("id", "-1");
	    item.setProperty("name", "All");
	    
	    level2Items.add( item );
	}
	else
	    level2Items = manager.getNetwork(level1Num,-1);
	    
	// The ne choices are All when either the network or the subnetwork is All.
	if( level1Num == -1 || level2Num ==-1 )
	{
	    Properties item = new Properties();
	    item.setProperty("id", "-1");
	    item.setProperty("name", "All");
	    
	    level3Items.add( item );
	}
	else
	    level3Items = manager.getNetwork(level1Num,level2Num);
	
	Vector assignedUsers = manager.getAssignedUsers(groupName);
	
	request.setAttribute("subnetwork_info", level2Items);
	request.setAttribute("ne_info", level3Items);
	request.setAttribute("groupName", groupName);
	request.setAttribute("selected", hash );
	request.setAttribute("users", assignedUsers );

	// initNetwork refreshes "level1" in the session and supplies the netgroup.init forward used to
	// render these attributes.
	forward = initNetwork(mapping, form, request, response);
	return forward;
    }

    public ActionForward getAllGroups(ActionMapping mapping,
	    ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws Exception
    {
	ActionForward forward = null;

	GroupManager manager = new GroupManager();
	    
	Hashtable hash = manager.getAllGroups();

	// A null result is treated as no data: error title and message are set, the forward is
	// netgroup.fail, and a failed Get is logged.
	if( hash != null )
	{
	    request.setAttribute("groups",hash);
	    forward = mapping.findForward("netgroup.success");
	    //save this action into operation log

	    addOperationLog(request, "Get","Retrive network group.", true);
	}
	else
	{
	    MessageHelper helper = new MessageHelper(request.getLocale());
	    String title = helper.getMessage("letter.title.error");
	    String message = helper.getMessage("letter.message.nodata");
	    
	    request.setAttribute("err_title", title );
	    request.setAttribute("err_msg", message );
	    forward = mapping.findForward("netgroup.fail");
	    
	    addOperationLog(request, "Get","Retrive network group", false);
	}
	    
	return forward;
    }

    private Hashtable createHashtable(ActionForm form)
    {
	String comboName = (String)((DynaActionForm)form).get("comboName");
	String level1 = (String)((DynaActionForm)form).get("network");
	String level2 = (String)((DynaActionForm)form).get("subnetwork");
	// ne is a multi-select array and is stored as is, without the "-1" default or trimming applied
	// to the other fields.
	String[] level3 = (String[])((DynaActionForm)form).get("ne");
	String groupName = (String)((DynaActionForm)form).get("groupName");
	
	if (m_debug )
	{
	    System.out.println("[Action::createHashtable]");
	    System.out.println("===============================");
	    System.out.println("level1 = " + level1);
	    System.out.println("level2 = " + level2);
	    System.out.println("level3 = " + level3);
	    System.out.println("groupName = " + groupName);
	}

	// The empty test runs before trim, so a value made only of spaces ends up as "" rather than
	// "-1".
	groupName  = groupName.equals("")? "-1" : groupName;
	comboName = comboName.equals("")? "-1" : comboName;
	level1 = level1.equals("")? "-1" : level1;
	level2 = level2.equals("")? "-1" : level2;
	
	groupName = groupName.trim();
	comboName  = comboName.trim();
	level1  = level1.trim();
	level2  = level2.trim();
	
	Hashtable hash = new Hashtable();
	hash.put("groups", groupName);
	hash.put("network_info", level1);
	hash.put("subnetwork_info", level2);
	hash.put("ne_info", level3);
	hash.put("comboName", comboName);
	
	return hash;
    }
    
    private void addOperationLog(HttpServletRequest request,
        String action, String command, boolean isSuccess)
    {
	HttpSession session = request.getSession();
	// The SessionBean is looked up with the session id as its key; when it is absent, the user
	// name comes from the DefaultUser message, which itself defaults to "&user_name".
	SessionBean bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
	String success = "";
	String userName = MyI18N.getString(Locale.getDefault(), "DefaultUser", "&user_name");
	String ip = request.getRemoteAddr();
	if( bean != null )
	{
	    userName = bean.getUserId();
	}
	if( isSuccess )
	    success =  "Success";
	else
	    success = "Fail";
	SmOperationLog logger = new SmOperationLog();
	logger.log(userName, "999", action, ip, command,"" ,success );
    }
    /**
     * Any value that fails to parse, including null, becomes -1, the same id as All: "7" gives 7,
     * "abc" gives -1.
     */
    private int parseInt( String value)
    {
	int number = 0;
	try
	{
	    number = Integer.parseInt( value);
	}
	catch( Exception e)
	{
	    number = -1;
	}
	return number;
    }

}
