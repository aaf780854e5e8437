/*
 * Struts dispatch action for the resource-monitoring screens: it reads the DN form field, resolves
 * its second and third slash-separated segments to level2/level3 ids through DbCmOSM, and queries
 * the statistics (signal type 101) and threshold tables through DbPm and DbPmOSM. Results are put
 * on the request under KEY_GET_STATUS or KEY_GET_THRESHOLD for the forwarded view. A second family
 * of protected helpers instead sends HashMap messages over RmiHelper to the endpoint registered as
 * "mf.gm" and checks RESULT for "OK". setThreshold is the one public path that uses those helpers;
 * it packs form arrays into GmcThreshold entries before sending.
 */
package com.samsung.nms.ui.pm.office.v1.monitor;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.pm.DbPmOSM;
import com.samsung.nms.db.pm.Pm_Data;
import com.samsung.nms.db.pm.Pm_T_Threshold_Info_OSM;
import com.samsung.nms.message.manage.GmcThreshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.AbstractList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Each public method taking (mapping, form, request, response) is a dispatch target that
 * DispatchAction picks by the request parameter named in the mapping, so renaming one changes the
 * URL contract.
 */
public class ResourceAction extends DispatchAction implements MyMessageKey {
	/**
	 * Resource-type codes written into GmcThreshold.resource_type by setThreshold.
	 */
	public static final int TYPE_CPU = 0;
    public static final int TYPE_FILESYSTEM = 1;
    public static final int TYPE_DB = 2;
    public static final int TYPE_MEMORY = 3;

    /**
     * Request attribute names that the forwarded views read; error paths also write
     * KEY_GET_THRESHOLD.
     */
    public static final String KEY_GET_STATUS = "GM_RESOURCE_GET_STATUS";
	public static final String KEY_GET_THRESHOLD = "GM_RESOURCE_GET_THRESHOLD";
    
    /* 메시지 명 */
    public static final String HANDLER_GET_HOSTNAME = "get_hostname";
    /**
     * Values sent as MSG.NAME in the RMI messages; HANDLER_GET_HOSTNAME,
     * HANDLER_GET_RESOURCE_STATUS, HANDLER_GET_THRESHOLD and HANDLER_SET_THRESHOLD are used in
     * this class.
     */
    public static final String HANDLER_GET_RESOURCE_STATUS = "get_ems_resource_from_db";
    public static final String HANDLER_GET_CPU_STATUS = "get_cpu_status";
    public static final String HANDLER_GET_FILESYSTEM_STATUS = "get_disk_status";
    public static final String HANDLER_GET_DB_STATUS = "get_db_status";
    public static final String HANDLER_GET_MEMORY_STATUS = "get_memory_status";
	public static final String HANDLER_GET_THRESHOLD = "get_thrd_info";
	public static final String HANDLER_SET_THRESHOLD = "chg_thrd_info";

	/**
	 * Loads threshold rows for the DN and forwards to "success.condition"; the query takes only
	 * the DN string.
	 */
	public ActionForward getCondition(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Pm_T_Threshold_Info_OSM criteria = new Pm_T_Threshold_Info_OSM();
		String dn = (String)((DynaActionForm)form).get("dn");
		System.out.println("DN = " + dn);
		criteria.setDn(dn);
		criteria.setSignalType(101);
		criteria.setCardType("-");
		// These are static flags on DbCommon, so setting them affects every later DB call in the
		// process, not only this request.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		

		// On DB_SUCC the FRV_hash map is handed to the view as is; any other result forwards to
		// "error".
		SQLResult result = DbPmOSM.getPmThresholdInfoWithDNOSM(dn); 
		if(result.result == DbCommon.DB_SUCC) {
			request.setAttribute(KEY_GET_THRESHOLD, result.FRV_hash);
			return mapping.findForward("success.condition");
		} else {
			if(result.errcode == 0);
			System.out.println(" ERROR : "+result.errcode);
			return mapping.findForward("error");
		}
	}
	/**
	 * Resolves the DN to level ids and loads base statistics for the current five-minute slot,
	 * forwarding to "success.get.status".
	 */
	public ActionForward getMonitor(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		System.out.println("getMonitor start");
		SQLResult result = null;
        String dn = (String) ((DynaActionForm)form).get("dn");
        // A DN such as "/A/B" splits into "", "A", "B", so a leading slash plus two segments is
        // the minimum that passes this check.
        String[] DN = dn.split("/");
        if (DN.length<3)
        {
        	System.out.println(" Invalid DN : "+dn);
        	return mapping.findForward("error");
        }
        
        // Level2 must resolve first because its id is an input to the level3 lookup below.
        result = DbCmOSM.getLevel2withEmsAlias(DN[1]);
        if (result.result!=DbCommon.DB_SUCC)
		{
        	System.out.println(" Invalid Level2 : "+DN[1]);
        	return mapping.findForward("error");	
		}
        int level2 = result.FRV_int;

        result = DbCmOSM.getLevel3withEmsAlias(level2, DN[2]);
        if (result.result!=DbCommon.DB_SUCC)
		{
        	System.out.println(" Invalid Level3 : "+DN[2]);
        	return mapping.findForward("error");	
		}
        int level3 = result.FRV_int;

        // The same dbTime is passed as both start and end, so the query covers a single slot.
        String dbTime = getDbTime();
        Pm_Data pmData = new Pm_Data();
		pmData.setLevel10Id(1);
        pmData.setLevel2Id(level2);
        pmData.setLevel3Id(level3);
        
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		
		// Signal type 101 matches the one used by the threshold queries in this class.
		result = DbPm.getPmBaseStatisticsInfo(101,pmData, dbTime, dbTime);
		if(result.result == DbCommon.DB_SUCC) {
			request.setAttribute(KEY_GET_STATUS, result.FRV_hash);
			return mapping.findForward("success.get.status");
		}
		System.out.println(" ERROR : "+result.errcode);
		return mapping.findForward("error");		 	
	}
    /**
     * Same flow as getMonitor, except the level ids are assigned to public fields and the error
     * path also marks KEY_GET_THRESHOLD with "ERROR".
     */
    @SuppressWarnings("unchecked")
	public ActionForward getStatus(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		System.out.println("getStatus start");
        SQLResult result = null;
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		String dn = (String)((DynaActionForm)form).get("dn");
		String[] DN = dn.split("/");
		if (DN.length<3)
		{
			System.out.println(" Invalid DN : "+dn);
			return mapping.findForward("error");
		}

        result = DbCmOSM.getLevel2withEmsAlias(DN[1]);
        System.out.println(result.result+" " +result);
		if (result.result!=DbCommon.DB_SUCC)
		{
			System.out.println(" Invalid Level2 : "+DN[1]);
			return mapping.findForward("error");	
		}
		int level2 = result.FRV_int;

		result = DbCmOSM.getLevel3withEmsAlias(level2, DN[2]);
        System.out.println(result.result+" " +result);
		if (result.result!=DbCommon.DB_SUCC)
		{
			System.out.println(" Invalid Level3 : "+DN[2]);
			return mapping.findForward("error");	
		}
		int level3 = result.FRV_int;
		
		String dbTime = getDbTime();
		System.out.println("dbTime = "+dbTime);
		Pm_Data pmData = new Pm_Data();
		System.out.println("pmData = "+pmData);
		// Level1 is fixed at 1; only levels 2 and 3 come from the DN.
		pmData.level1_id = 1;
		pmData.level2_id = level2;
		pmData.level3_id = level3;
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		result = DbPm.getPmBaseStatisticsInfo(101,pmData, dbTime, dbTime);
		if(result.result == DbCommon.DB_SUCC) {
			request.setAttribute(KEY_GET_STATUS, result.FRV_hash);
			System.out.print("success.get.status");
			return mapping.findForward("success.get.status");
		} 
		System.out.println(" ERROR : "+result.errcode);
		// The error view can test this attribute for the literal string "ERROR".
		request.setAttribute(KEY_GET_THRESHOLD, "ERROR");
		System.out.print("ERROR");
		return mapping.findForward("error");		 
	}
	/**
	 * Same query as getCondition, forwarding to "success.get.threshold"; a failed query forwards
	 * to "error" without logging.
	 */
	public ActionForward getThreshold(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		Pm_T_Threshold_Info_OSM criteria = new Pm_T_Threshold_Info_OSM();
		String dn = (String)((DynaActionForm)form).get("dn");
		System.out.println("DN = " + dn);
		criteria.setDn(dn);
		criteria.setSignalType(101);
		criteria.setCardType("-");
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		
		SQLResult result = DbPmOSM.getPmThresholdInfoWithDNOSM(dn); 
		if(result.result == DbCommon.DB_SUCC) {
			request.setAttribute(KEY_GET_THRESHOLD, result.FRV_hash);
			return mapping.findForward("success.get.threshold");
		}
		return mapping.findForward("error");
	}
	/**
	 * Builds one GmcThreshold per row of the parallel name/critical/major/minor/warning arrays,
	 * then one "DEFAULT" entry carrying the polling interval, and sends the whole Vector through
	 * the RMI helper.
	 */
	public ActionForward setThreshold(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// With value fixed to "cpu", every entry gets TYPE_CPU and the INPUT.MSG becomes
		// "set.threshold.cpu".
		String value = "cpu";
		String[] name = (String[])((DynaActionForm)form).get("name");
		String[] critical = (String[])((DynaActionForm)form).get("critical");
		String[] major = (String[])((DynaActionForm)form).get("major");
		String[] minor = (String[])((DynaActionForm)form).get("minor");
		String[] warning = (String[])((DynaActionForm)form).get("warning");
		String interval = (String)((DynaActionForm)form).get("interval");
		Vector vector = new Vector();
		GmcThreshold criteria = null;
		try {
			// The arrays are indexed together by name.length, so a shorter level array raises
			// ArrayIndexOutOfBoundsException, caught below as a parameter error.
			for(int i = 0; i < name.length; i++) {
	            criteria = new GmcThreshold();
	            // Mapping: "cpu" gives 0, "hdd" 1, "db" 2, and any other string falls through to
	            // TYPE_MEMORY (3).
	            criteria.resource_type = value.equals("cpu") ? TYPE_CPU : value.equals("hdd") ? TYPE_FILESYSTEM : value.equals("db") ? TYPE_DB : TYPE_MEMORY;
	            criteria.resource_name = name[i];
	            criteria.critical = Integer.parseInt(critical[i]);
	            criteria.major = Integer.parseInt(major[i]);
	            criteria.minor = Integer.parseInt(minor[i]);
	            criteria.warning = Integer.parseInt(warning[i]);
	            vector.add(criteria);
			}
	        // The DEFAULT entry is appended last and sets only polling_interval; a null or
	        // non-numeric interval throws here and nothing is sent.
	        criteria = new GmcThreshold();	
            criteria.resource_type = value.equals("cpu") ? TYPE_CPU : value.equals("hdd") ? TYPE_FILESYSTEM : value.equals("db") ? TYPE_DB : TYPE_MEMORY;
			criteria.resource_name = "DEFAULT";
            criteria.polling_interval = Integer.parseInt(interval);
            vector.add(criteria);
		} catch (Exception e) {
            request.setAttribute("error title", "");
            request.setAttribute("error message", "Parameter is abnormal.");
			return mapping.findForward("error");
		}
		
		// Success depends only on the remote RESULT being "OK"; no DB write happens here.
		if(setThreshold(request, vector, value)) return mapping.findForward("success.set.threshold");
		return mapping.findForward("error");
	}
	
	/**
	 * 서버의 호스트명을 조회한다.
	 * @param request
	 * @return 서버의 호스트명
	 */
	protected String getHostname(HttpServletRequest request) {
	
	   	// 메시지 작성
    	HashMap reqHm = new HashMap();
        
        // Every RMI message in this class carries these three header keys; BODY and other keys are
        // added per message.
        reqHm.put("MSG.TYPE", "hashmap");
        reqHm.put("NE.TYPE", "nms");
        reqHm.put("MSG.NAME", HANDLER_GET_HOSTNAME);
       
        try {            	
        	// Resolves the endpoint URL from the XML config under the web app's xml/common/
        	// directory, keyed by "mf.gm".
        	String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/")+"xml/common/", "mf.gm");

        	AbstractList result = RmiHelper.send(url, reqHm);
    		// Only the first element of the reply list is read; an empty list throws and is
    		// handled by the catch.
    		HashMap response = (HashMap)result.get(0);
    		return (String)response.get("HOST_NAME");
    	} catch (Exception e) {
    		e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", "Response is abnormal.");
    		// Callers get null both for a failed call and for a reply without HOST_NAME, so null
    		// alone cannot tell them apart.
    		return null;
    	}
	}

	/**
	 * 관리 대상 자원 정보를 조회한다.
	 * @param request
	 * @param dn
	 * @return 조회 성공 여부
	 */
	@SuppressWarnings("unchecked")
	protected boolean getStatus(HttpServletRequest request, String dn) {
	   	// 메시지 작성
    	HashMap reqHm = new HashMap();
        
        reqHm.put("MSG.TYPE", "hashmap");
        reqHm.put("NE.TYPE", "nms");
        reqHm.put("MSG.NAME", HANDLER_GET_RESOURCE_STATUS);
       
    	HashMap hm = new HashMap();
    	// The value passed as dn is upper-cased and sent as RES_TYPE, not parsed as a DN path.
    	hm.put("RES_TYPE", dn.toUpperCase());
    	
    	reqHm.put("BODY", hm);
        
        try {            	
        	String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/")+"xml/common/", "mf.gm");

        	AbstractList resultList = RmiHelper.send(url, reqHm);
    		// The first reply element is expected to be a HashMap with RESULT and BODY keys.
    		HashMap response = (HashMap)resultList.get(0);
    		
    		// 응답 결과 확인 
    		String result = (String)response.get("RESULT");
    		// A reply with no RESULT makes result null, and the resulting NullPointerException is
    		// reported as "Response is abnormal." by the catch.
    		if(result.equals("OK")) {
    			
    			request.setAttribute(KEY_GET_STATUS, response.get("BODY"));
    			return true;
    		} else {
    			
                request.setAttribute("error title", "");
                request.setAttribute("error message", "Response is not OK.");
    			return false;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", "Response is abnormal.");
    		return false;
    	}
	}

	/**
	 * Sends the caller's body map as the threshold query and, on "OK", stores the reply BODY under
	 * KEY_GET_THRESHOLD.
	 */
	protected boolean getThreshold(HttpServletRequest request, HashMap body) {
		// 메시지 작성
		HashMap reqHm = new HashMap();
        
        reqHm.put("MSG.TYPE", "hashmap");
        reqHm.put("NE.TYPE", "nms");
        reqHm.put("MSG.NAME", HANDLER_GET_THRESHOLD);
        
        // The body is passed through as the caller built it; this helper adds no fields to it.
        reqHm.put("BODY", body);
        
        try {            	
        	String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/")+"xml/common/", "mf.gm");

        	AbstractList resultList = RmiHelper.send(url, reqHm);
    		HashMap response = (HashMap)resultList.get(0);
    		
    		// 응답 결과 확인 
    		String result = (String)response.get("RESULT");
    		if(result.equals("OK")) {
    			
    			request.setAttribute(KEY_GET_THRESHOLD, response.get("BODY"));
    			return true;
    		} else {
    			
                request.setAttribute("error title", "");
                request.setAttribute("error message", "Response is not OK.");
    			return false;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", "Response is abnormal.");
    		return false;
    	}
	}

	/**
	 * Unlike the query helpers, this message also carries audit fields (INPUT.MSG, INPUT.TYPE,
	 * FUNCTION.TYPE, NE.DN and user info), and success puts nothing on the request.
	 */
	protected boolean setThreshold(HttpServletRequest request, Vector body, String value) {
		// 메시지 작성
		HashMap reqHm = new HashMap();
        
        reqHm.put("MSG.TYPE", "hashmap");
        reqHm.put("NE.TYPE", "nms");
        reqHm.put("MSG.NAME", HANDLER_SET_THRESHOLD);
        
        reqHm.put("BODY", body);
        // For value "cpu" this yields "set.threshold.cpu".
        reqHm.put("INPUT.MSG", "set.threshold." + value);
        reqHm.put("INPUT.TYPE", "inputtype.set");
        reqHm.put("FUNCTION.TYPE", "menu.gm");
        reqHm.put("NE.DN", "-1.-1.-1");
        // Adds the session user's details from the request to the message before it is sent.
        WebLogWriter.fillUserInfo(reqHm, request);
        
        try {            	
        	String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/")+"xml/common/", "mf.gm");

        	AbstractList resultList = RmiHelper.send(url, reqHm);
    		HashMap response = (HashMap)resultList.get(0);
    		
    		// 응답 결과 확인 
    		String result = (String)response.get("RESULT");
    		if(result.equals("OK")) {
    			
    			return true;
    		} else {
    			
                request.setAttribute("error title", "");
                request.setAttribute("error message", "Response is not OK.");
    			return false;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", "Response is abnormal.");
    		return false;
    	}
	}
	
	 /**
	  * 
	  * @desc : 현재 시각 5분 전을 5분 단위로 내림한 dbtime을 반환함.
	  * @return "yyyy-MM-dd HH:mm:00" 형식의 시각
	  */
    public String getDbTime(){
    	// Subtracting 300000 ms (five minutes) happens before the fields are read, so at 00:02 the
    	// result falls on the previous day, month or year.
    	long curTime = System.currentTimeMillis()-300000;
    	
    	Calendar curCalendar = Calendar.getInstance();
    	curCalendar.setTimeInMillis(curTime);
    	int year    = curCalendar.get(Calendar.YEAR);
    	int month   = curCalendar.get(Calendar.MONTH)+1;
    	int day     = curCalendar.get(Calendar.DAY_OF_MONTH);
    	int hour    = curCalendar.get(Calendar.HOUR_OF_DAY);
    	int min     = curCalendar.get(Calendar.MINUTE);
    	// Rounds down to a multiple of five: 14:23:40 minus five minutes is 14:18:40, min 18, mod
    	// 3, fromMin 15.
    	int mod     = min%5;
    	int fromMin = min-mod;
    	int toMin   = fromMin+5;
    	
    	// Each field is zero-padded to two digits, e.g. month 3 becomes "03".
    	String strMonth;
    	if(month < 10)
    		strMonth = "0" + String.valueOf(month);
    	else
    		strMonth = String.valueOf(month);

    	String strDay;
    	if(day < 10)
    		strDay = "0" + String.valueOf(day);
    	else
    		strDay = String.valueOf(day);
    		
    	String strHour;
    	if(hour < 10)
    		strHour = "0" + String.valueOf(hour);
    	else
    		strHour = String.valueOf(hour);
    		
    	String strFromMin;
    	if(fromMin < 10)
    		strFromMin = "0" + String.valueOf(fromMin);
    	else
    		strFromMin = String.valueOf(fromMin);

    	String strToMin;
    	if(toMin < 10)
    		strToMin = "0" + String.valueOf(toMin);
    	else
    		strToMin = String.valueOf(toMin);

    	// Only the start of the slot is used; the traced example gives "yyyy-MM-dd 14:15:00" with
    	// seconds always "00".
    	String dbTime = new StringBuffer()
            .append(String.valueOf(year)).append("-")
            .append(strMonth).append("-")
            .append(strDay).append(" ").append(strHour).append(":")
            .append(strFromMin).append(":").append("00")
        .toString();
    	
    	return dbTime;
    }	
    
}
