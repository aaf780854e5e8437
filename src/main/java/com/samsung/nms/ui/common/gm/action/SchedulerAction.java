/*
 * Struts dispatch actions that list, show, add, change and delete scheduled tasks held by a remote
 * manager reached over RMI. Each request-facing method reads the form and the session locale,
 * builds a request map (NE.TYPE, MSG.NAME, BODY and logging fields), and sends it either through
 * sendMessage or through a private fetch helper. The target is the URL that RmiHelper.findURL
 * resolves for "mf.gm" under the web root's xml/common/ folder. Add, change and delete return the
 * error forward when the reply is not OK; otherwise they fall through to getSchedulers so the view
 * shows the refreshed list. The detail and modify screens find one task by scanning the id column
 * of the full list.
 */
package com.samsung.nms.ui.common.gm.action;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.CTime;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.MyI18N;
import com.samsung.nms.util.WindowConfig;

import java.util.AbstractList;
import java.util.Calendar;
import java.util.Date;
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
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class SchedulerAction
	extends	DispatchAction
	implements	MyMessageKey
{
	private static final String	DATE = "DATE";

	
	/*
	 * Scheduler 조회
	 */
	public ActionForward getSchedulers(ActionMapping mapping, ActionForm	actionForm,	HttpServletRequest request, HttpServletResponse	response)
		throws	Exception
	{
		// Renders the list view. The scheduler body map goes into "result", and the column names
		// and alignments from the "gm.scheduler"/"list" section of the window config file go into
		// "column" and "COLUMN_ALIGNS". The real path of the web root is the base for both the
		// config file and the RMI URL lookup.
		HttpSession	session	= request.getSession();
		String		url		= session.getServletContext().getRealPath("/");
		
		//	간략 조회
		HashMap	responseMap	= getSchedulers(url);

		//	Get Colume info	from WindowConfig.xml
		String	fn		= new	StringBuffer().append(url).append(MyI18N.getString("xml.ui.windowconfig")).toString();
		Vector	column	= WindowConfig.getColumnNames(fn, "gm.scheduler", "list");
		
		//	Get	column Alignment.
		String[]	align = WindowConfig.getColumnAligns(fn, "gm.scheduler", "list");

		//	return to view.
		request.setAttribute("result", responseMap);
		request.setAttribute("column", column);
		request.setAttribute("COLUMN_ALIGNS", align);

		return mapping.findForward("success.list");
	}

	
	public ActionForward getDetailInfo(ActionMapping mapping, ActionForm	actionForm,	HttpServletRequest request, HttpServletResponse	response)
		throws	Exception
	{
		//	Get	index from .jsp
		String	strTaskid = (String)((DynaActionForm)actionForm).get("taskid");

		// A taskid that is not numeric throws NumberFormatException out of the action here.
		int iTaskid	= Integer.parseInt(strTaskid);

		HttpSession	session	= request.getSession();
		String		url		= session.getServletContext().getRealPath("/");
		//	Schedular 상세 정보 
		HashMap schedularInfo = getSchedulerById(url, iTaskid);
		// An empty map from getSchedulerById means no task had that id, so the localized
		// "message.db.nodata" text is shown instead of the detail view.
		if (schedularInfo.size() != 0) {
			//	Get Colume info	from WindowConfig.xml
			String fn = new StringBuffer().append(url).append(MyI18N
					.getString("xml.ui.windowconfig")).toString();
			Vector column = WindowConfig.getColumnNames(fn, "gm.scheduler",
					"detail");

			//	return to view.
			request.setAttribute("column", column);
			request.setAttribute("result", schedularInfo);
			return mapping.findForward("success.detail");
		} else {
			// The session locale wins and the request locale is the fallback, the same rule every
			// method here follows.
			Locale locale = (Locale) session.getAttribute("LOCALE");
			locale = (locale != null)?locale:request.getLocale();

			String errorMsg = MyI18N.getString(locale, "message.db.nodata");
			request.setAttribute("error message", errorMsg);
			return mapping.findForward("error");
		}
	}
	
	/**
	 * Fills the add form with the runnable tasks, grouped by task type through parseMap, so the
	 * page can offer the inputs, display names and estimated times for each type.
	 */
	public ActionForward openAddWindow(ActionMapping mapping, ActionForm	actionForm,	HttpServletRequest request, HttpServletResponse	response)
		throws	Exception
	{
		HttpSession	session	= request.getSession();
		String		url		= session.getServletContext().getRealPath("/");
		
		//	Locale 구함.
		Locale	l = (Locale)session.getAttribute("LOCALE");
		l = l != null ? l :request.getLocale();

		//	GM에 등록된 Task중 실행 가능한 것 가져옴.
		Map	m = getTask(url);
		
		m = parseMap(m,l);
		
		request.setAttribute("result", m);

		return mapping.findForward("success.add");
	}
	
	/**
	 * Uses the same task grouping as openAddWindow and adds the selected task's current values
	 * under "detail". It does not check for an empty result, so an unknown id leaves an empty
	 * detail map on the page.
	 */
	public ActionForward openModifyWindow(ActionMapping mapping, ActionForm	actionForm,	HttpServletRequest request, HttpServletResponse	response)
		throws	Exception
	{
		HttpSession	session	= request.getSession();
		
		//	Locale 구함.
		Locale	l = (Locale)session.getAttribute("LOCALE");
		l = l != null ? l :request.getLocale();
		
		String url = session.getServletContext().getRealPath("/");
		String strTaskid = (String) ((DynaActionForm)actionForm).get("taskid");
		int iTaskid	= Integer.parseInt(strTaskid);
		
		//	Schedular 상세 정보 
		HashMap schedularInfo = getSchedulerById(url, iTaskid);
		
		//	GM에 등록된 Task중 실행 가능한 것 가져옴.
		Map	m = null;
		m = getTask(url);

		m = parseMap(m,l);
		request.setAttribute("detail", schedularInfo);
		request.setAttribute("result", m);

		return mapping.findForward("success.modify");
	}

    /**
     * Creates a task with the add_sched message. The start must not be before the server's current
     * time, and for a repeating task (exetype 2) the end must not be either. Each failure goes to
     * the error forward with a localized text.
     */
    public ActionForward addTask(
        ActionMapping mapping,
        ActionForm actionForm,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception
    {
        HttpSession sess = request.getSession();
        HashMap body = (HashMap)parseForm(actionForm, request);

        Locale l = (Locale)request.getSession().getAttribute("LOCALE");
        l = l != null?l:request.getLocale();

        String title = MyI18N.getString(l, "create.schedule");
    
        String exeType = (String)((DynaActionForm)actionForm).get("exetype");
    
        Date first = (Date)body.get("firstDATE");
        Date end = (Date)body.get("endDATE");
        Date now = Calendar.getInstance().getTime();
        // The start-time error shows the server clock, because the check compares against server
        // time and not the browser's.
        if (first.before(now)){
            request.setAttribute("error message", MyI18N.getString(l, "gm.scheduler.error.starttime")+"<br>(Server Time: "+CTime.getString(now)+")");
            return mapping.findForward("error");
        }
        
        if (Integer.parseInt(exeType) == 2){
            if (end.before(now)){
                request.setAttribute("error message", MyI18N.getString(l, "gm.scheduler.error.endtime"));
                return mapping.findForward("error");
            }
        }

        // The SessionBean is stored in the session under the session id itself, and its id becomes
        // the owner "who". If no bean is stored, a NullPointerException is thrown here.
        SessionBean	sessionBean = (SessionBean)sess.getAttribute(String.valueOf(sess.getId()));
        body.put("who", sessionBean.getId());
        // A new task has no id yet; parseForm adds one whenever taskid parses as an integer, so it
        // is removed before sending.
        body.remove("id");

        HashMap req = new HashMap();
        req.put("NE.TYPE", "nms");
        req.put("MSG.NAME", "add_sched");
        req.put("NE.VERSION", "v1");
        req.put("MSG.TYPE", "HashMap");
        req.put("BODY", body);
        req.put("FUNCTION.TYPE", "menu.gm");
        req.put("INPUT.TYPE", "inputtype.create");
        req.put("INPUT.MSG", title);
        req.put("NE.DN", "-1.-1.-1");
        WebLogWriter.fillUserInfo(req, request);

        // sendMessage returns null only on an OK reply; any other value is the error forward it
        // has already prepared.
        ActionForward a = sendMessage(mapping, request, req);
        //	RMI 전송 결과 에러가 있을 경우... 
        if (a != null) {
            return a;
        } else {
            return getSchedulers(mapping, actionForm, request, response);
        }
    }

    /**
     * Turns the struts form into the message body. It holds input, type, first and end as strings,
     * plus firstDATE and endDATE as Date values for the callers' time checks. It also holds period
     * when an interval is given and id when taskid is numeric.
     */
    private Map
    parseForm(ActionForm aForm, HttpServletRequest request)
    {
        Locale l = (Locale)request.getSession().getAttribute("LOCALE");
        l = l != null?l:request.getLocale();

        //	from struts form.
        String starttime = (String)((DynaActionForm)aForm).get("starttime");
        String endtime = (String)((DynaActionForm)aForm).get("endtime");
        String taskid = (String)((DynaActionForm)aForm).get("taskid");
        String exeType = (String)((DynaActionForm)aForm).get("exetype");
        String interval = (String)((DynaActionForm)aForm).get("interval");
        String unit = (String)((DynaActionForm) aForm).get("unit");
        String params = (String)((DynaActionForm)aForm).get("command");
        String type = (String)((DynaActionForm)aForm).get("functionType");

        
        //	시간 포멧 가져오기 
        //	시간 관련 작업.
        String fomat;
        fomat = MyI18N.getString(l, "tag.calendar.dateformat");

        /*
          hh =>12시간 format
          HH =>24시간 format 
         */
		Date   first = new Date();
		Date   end = new Date();
		try {
	        // Example: a locale format of yyyy/MM/dd becomes "yyyy/MM/dd HH:mm:ss" before parsing.
	        if (fomat.indexOf("HH") < 0 && fomat.indexOf("hh") < 0){ // 지역화 정보에 시간 format지정이 없는 경우 기본적으로 24시간형식으로 지정한다.
	            fomat = fomat+" HH:mm:ss";
	        }
	        // Both times are rewritten as "yyyy-MM-dd HH:mm:ss" for the message body, whatever
	        // locale format the user typed. The start is taken before the end is parsed.
	        first = DateUtil.parse(starttime, fomat);
	        starttime = DateUtil.format(first.getTime(),"yyyy-MM-dd HH:mm:ss");
	        end = DateUtil.parse(endtime, fomat);
	        endtime = DateUtil.format(end.getTime(),"yyyy-MM-dd HH:mm:ss");
		} catch(Exception e) {
			// An end that does not parse (empty for a task run once) takes the start's time and its
			// string field keeps the raw form text. A start that does not parse leaves both Date
			// values at the current time and both string fields as typed.
			end = first;
		}
        //	Request Params 생성
        
        if (Integer.parseInt(exeType) != 2){ // 반복이 아닌 경우 end 시간 무시.
            // Only exetype 2 (repeating) keeps an end time in the string field. endDATE is still
            // the parsed end field (or the start, when the end does not parse) for every type.
            endtime = "-";
        }
        HashMap	r = new	HashMap();
        r.put("input", params);
        r.put("type", type);
        r.put("first", starttime);
        r.put("end", endtime);
        r.put("firstDATE", first);
        r.put("endDATE", end);
        
        // The interval and unit are joined with no separator, e.g. interval 30 and unit m give
        // "30m"; an empty interval leaves period out of the body.
        if (!"".equals(interval)){
            r.put("period", new StringBuffer().append(interval).append(unit).toString());
        }
        try {
    	    // A taskid that is empty or not numeric leaves id out of the map without an error.
    	    r.put("id", new Integer(taskid));
        } catch(Exception e) {}
        return r;
    }

    /**
     * Changes a task with chg_sched. Unlike addTask, it allows a start in the past but rejects a
     * start after the end. Because endDATE equals the start when the end field does not parse, a
     * task run once passes that check.
     */
    public ActionForward modifyTask(
        ActionMapping mapping,
        ActionForm actionForm,
        HttpServletRequest request,
        HttpServletResponse response) throws Exception
    {
        // The body keeps the id parsed from taskid, which names the task being changed.
        Map body = parseForm(actionForm, request);

        Locale l = (Locale)request.getSession().getAttribute("LOCALE");
        l = l != null?l:request.getLocale();
    
        String title = MyI18N.getString(l, "set.schedule");
        
        String exeType = (String)((DynaActionForm)actionForm).get("exetype");

        Date first = (Date)body.get("firstDATE");
        Date end = (Date)body.get("endDATE");
        Date now = Calendar.getInstance().getTime();
        if (first.after(end)){
            request.setAttribute("error message", MyI18N.getString(l, "gm.scheduler.error.invalidtime"));
            return mapping.findForward("error");
        }
        
        if (Integer.parseInt(exeType) == 2){
            if (end.before(now)){
                request.setAttribute("error message", MyI18N.getString(l, "gm.scheduler.error.endtime")+"<br>(Server Time: "+CTime.getString(now)+")");
                return mapping.findForward("error");
            }
        }
        
        HashMap req = new HashMap();
        req.put("NE.TYPE", "nms");
        req.put("MSG.NAME", "chg_sched");
        req.put("NE.VERSION", "v1");
        req.put("MSG.TYPE", "HashMap");
        req.put("BODY", body);
        req.put("FUNCTION.TYPE", "menu.gm");
        req.put("INPUT.TYPE", "inputtype.set");
        req.put("INPUT.MSG", title);
        req.put("NE.DN", "-1.-1.-1");
        WebLogWriter.fillUserInfo(req, request);

        ActionForward a = sendMessage(mapping, request, req);
        if (a != null) {
            return a;
        } else {
            return getSchedulers(mapping, actionForm, request, response);
        }
    }

	/**
	 * Deletes one task with del_sched, sending its id in a one-element Vector under "id". taskid
	 * goes straight to new Integer, so a non-numeric value throws NumberFormatException out of the
	 * action.
	 */
	public ActionForward removeTask(ActionMapping mapping, ActionForm	actionForm,	HttpServletRequest request, HttpServletResponse	response)
		throws	Exception
	{
		Locale l = (Locale)request.getSession().getAttribute("LOCALE");
		l = l != null ? l:request.getLocale();
		
		String title = MyI18N.getString(l, "delete.schedule");
		String taskid = (String)((DynaActionForm)actionForm).get("taskid");
		Vector v = new Vector(1);

		v.addElement(new Integer(taskid));
        Map body = new HashMap();
        body.put("id", v);

		HashMap	req	= new HashMap();
		req.put("NE.TYPE", "nms");
		req.put("MSG.NAME", "del_sched");
		req.put("NE.VERSION", "v1");
		req.put("MSG.TYPE", "HashMap");
		req.put("BODY", body);
		req.put("FUNCTION.TYPE", "menu.gm");
		req.put("INPUT.TYPE", "inputtype.delete");
		req.put("INPUT.MSG", title);
		req.put("NE.DN", "-1.-1.-1");
		WebLogWriter.fillUserInfo(req, request);

		ActionForward a = sendMessage(mapping, request, req);
		// RMI 전송 결과 에러가 있을 경우...
		if (a != null) {
			return a;
		} else {
			return getSchedulers(mapping, actionForm, request, response);
		}
	}

	/**
	 * Sends a write request to the mf.gm endpoint and maps the reply to a forward: null when
	 * RESULT in the first reply map is "OK", otherwise the error forward. A null reply list uses
	 * message.response.null, and a RESULT other than OK is itself used as the message key. Any
	 * exception, including an empty list or a missing RESULT, falls to the RMI failure text.
	 */
	private ActionForward sendMessage(ActionMapping mapping, HttpServletRequest request, Map req) {
		HttpSession session = request.getSession();
		Locale locale = (Locale) session.getAttribute("LOCALE");
		locale = (locale != null) ? locale : request.getLocale();
		try {
			String url = session.getServletContext().getRealPath("/");
			url = RmiHelper.findURL(new StringBuffer().append(url).append("xml/common/").toString(), "mf.gm");

			AbstractList resList = RmiHelper.send(url, req);
			if (resList == null) {
				String error = MyI18N.getString(locale, "message.response.null");
				request.setAttribute("error message", error);
				return mapping.findForward("error");
			}

			HashMap res = (HashMap) resList.get(0);
			if ("OK".equals(res.get("RESULT").toString())) {
				return null;
			} else {
				String error = MyI18N.getString(locale, res.get("RESULT")
						.toString());
				request.setAttribute("error message", error);
				return mapping.findForward("error");
			}
		} catch (Exception e) {
			String error = MyI18N.getString(locale,
					"letter.message.rmifail.login");
			request.setAttribute("error message", error);
			return mapping.findForward("error");
		}
	}

	/**
	 * Reads all schedules with dis_sched and returns the reply BODY. Callers treat that map as
	 * column name to Vector, with one entry per task at the same index, and a missing BODY becomes
	 * an empty map. RESULT is not checked here, and a null or empty reply list throws to the
	 * caller.
	 */
	private HashMap getSchedulers(String url) throws Exception {
		HashMap request = new HashMap();
		request.put("NE.TYPE", "nms");
		request.put("MSG.NAME", "dis_sched");
		request.put("NE.VERSION", "v1");
		request.put("MSG.TYPE", "HashMap");

		String gmUrl = new StringBuffer().append(url).append("xml/common/")
				.toString();

		gmUrl = RmiHelper.findURL(gmUrl, "mf.gm");

		AbstractList list = RmiHelper.send(gmUrl, request);

		HashMap response = (HashMap) list.get(0);

		HashMap schedulerList = null;

		Object obj = response.get("BODY");
		if (obj == null) {
			schedulerList = new HashMap();
		} else {
			schedulerList = (HashMap) obj;
		}

		return schedulerList;
	}

	/**
	 * Has the same shape as getSchedulers but sends dis_sched_task and returns the task catalog.
	 * The catalog holds parallel Vectors under type, input, name and estimated_time, which
	 * parseMap reads.
	 */
	private Map getTask(String url) throws Exception {
		Map	request	= new HashMap();
		request.put("NE.TYPE",	"nms");
		request.put("MSG.NAME",	"dis_sched_task");
		request.put("NE.VERSION", "v1");
		request.put("MSG.TYPE",	"HashMap");

		String	gmUrl =	new StringBuffer().append(url).append("xml/common/").toString();

		gmUrl =	RmiHelper.findURL(gmUrl, "mf.gm");
		AbstractList list = RmiHelper.send(gmUrl, request);

		HashMap	response = (HashMap)list.get(0);

		Map schedulerList =	null;
		Object v = response.get("BODY");
		
		if (v == null){
			schedulerList =	new	HashMap();
		} else {
			schedulerList =	(Map)v;
		}	
		return schedulerList;
	}
	
	/**
	 * Regroups the parallel vectors by type: each type maps to a Vector[3] of inputs, display
	 * names and estimated times, in catalog order. Example: types [A, B, A] with inputs [x, y, z]
	 * give A -> [x, z] and B -> [y]. All four vectors are read at the same index, so each must be
	 * at least as long as the type vector.
	 */
	private Map	parseMap(Map m, Locale l){
		Map	tasks = new	HashMap();

		Vector[] arr = new Vector[4];	//	[0]->type [1]->input [2]->name [3]->estimated_time
		arr[0] = (Vector)m.get("type");
		arr[1] = (Vector)m.get("input");
		arr[2] = (Vector)m.get("name");
		arr[3] = (Vector)m.get("estimated_time");

		System.out.println(arr[3]);
		
		String temp	= null;
		String temp2 = null;
		Vector[] temp3 = null;
		for	(int i = 0;	i <	arr[0].size(); i++){

			temp = arr[0].get(i).toString();
			temp2 = MyI18N.getString(l, arr[2].get(i).toString());

			// The name is used as a message key, and when the lookup returns an empty string the
			// raw name is shown.
			temp2 = temp2.equals("")? arr[2].get(i).toString():temp2;
			
			if (tasks.containsKey(temp)){
				temp3 = (Vector[])tasks.get(temp);
			} else {
				temp3 = new Vector[3];
				temp3[0] = new Vector();
				temp3[1] = new Vector();
				temp3[2] = new Vector();
			}

			temp3[0].addElement(arr[1].get(i).toString());
			temp3[1].addElement(temp2);
			temp3[2].addElement(arr[3].get(i).toString());
			// The same Vector[3] is put back under its type each time, so later rows append to the
			// arrays made for the first row of that type.
			tasks.put(temp, temp3);
		}
		return tasks;
	}
	
	/**
	 * Finds the task whose id column matches taskid and copies each listed column's value at that
	 * index, leaving out columns the reply lacks. No match returns the empty map, which
	 * getDetailInfo reports as no data. A failure while fetching the list is caught and the empty
	 * initial map is kept.
	 */
	private HashMap getSchedulerById(String url, int taskid) {
		String[] keys = {"id","input", "type", "duration", "first", "end",
				"period", "who", "when", "isExpired", "isRunning", "latest"};
		Vector[] arr = new Vector[keys.length];
		HashMap schedulerList = new HashMap();
		HashMap temp = new HashMap();
		int index = -1;

		try {
			// Gm으로 부터 Task List 를 가져옴.
			schedulerList = getSchedulers(url);
		} catch (Exception e) {}
		
		for (int j = 0; j < keys.length; j++) {
			arr[j] = (Vector) schedulerList.get(keys[j]);
		}	
		for (int i = 0; i < arr[0].size(); i++){// id 값이 같은 index값을 구함.
			// Ids are compared through toString and parseInt, so ids stored as strings or as
			// numbers both match. The break keeps the first matching row.
			if (taskid == Integer.parseInt((arr[0].get(i).toString()))){
				index = i;
				break;
			}
		}
		// 해당 id가 없으면 빈 정보를 돌려줌.
		if (index < 0) {
			return temp;
		}
		for (int j = 0; j < keys.length; j++) {
			if (arr[j] != null){
				temp.put(keys[j],arr[j].get(index));
			}
		}	
		return temp;
	}

}
