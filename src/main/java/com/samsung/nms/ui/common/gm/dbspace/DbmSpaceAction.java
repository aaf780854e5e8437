/*
 * Handles a Struts request that either reads or updates the database space thresholds for this
 * host. execute resets the per-request fields, reads the command type from the form and dispatches
 * to doSearch or doSet; both store a DbmSpaceResult under DbmSpaceResult.KEY, and execute then
 * forwards to "result". doSet sends the data thresholds, the index thresholds and the polling
 * interval as three separate RMI messages, stopping at the first failure. It then writes an
 * operation log row and reloads the stored values through getSpaceData. The private methods pass
 * state through instance fields, and execute is synchronized, so one request's fields are not
 * overwritten by another while it runs.
 */
package com.samsung.nms.ui.common.gm.dbspace;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.message.manage.GmcThreshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.gm.lib.GmG;
import com.samsung.nms.ui.common.sm.lib.SmG;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;

public class DbmSpaceAction extends org.apache.struts.action.Action
{
    /**
     * Prefix for this class's console trace lines.
     */
    private String m_fileName = "[DbmSpaceAction] ";
    /**
     * Enables the console dumps in execute, doSet and getSpaceData.
     */
    boolean debug = true;

    /**
     * Host whose threshold rows getSpaceData reads; it is set from HostInfo on each request.
     */
    String m_sHostName = new String();
    /**
     * Log row built during doSet and written either on success or by setFailResult.
     */
    Sm_T_OperationLog operlog_table;
    /**
     * Text of the data and index thresholds for the log row; it is cleared on each request, so any
     * failure before it is built logs empty threshold parts.
     */
    String logCmd = new String();
    String logCmd2 = new String();

    /**
     * Directory under the web application's real root that RmiHelper.findURL searches for the RMI
     * address.
     */
    private String m_sContext;

    /**
     * Per-request result, recreated in execute and filled by doSearch, doSet or setFailResult
     * before it is stored on the request.
     */
    DbmSpaceResult result;

    public synchronized org.apache.struts.action.ActionForward execute
	(org.apache.struts.action.ActionMapping mapping,
	 org.apache.struts.action.ActionForm form, 
	 javax.servlet.http.HttpServletRequest request, 
	 javax.servlet.http.HttpServletResponse response) 
	throws Exception 
    {
	// Recomputed on every call, because all later steps read these fields rather than taking
	// parameters.
	m_sContext = request.getSession().getServletContext().getRealPath("/") + "xml/common/";

	result = new DbmSpaceResult();
	operlog_table = new Sm_T_OperationLog();

	HostInfo h = new HostInfo();
	m_sHostName = h.getHostName();
    
	logCmd = "";
	logCmd2 = "";

	// A missing or non-numeric command_type makes parseInt throw, which escapes execute before any
	// result is stored.
	int command_type  = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "command_type"));
	String dataSize   = (String)PropertyUtils.getSimpleProperty(form, "data_size");
	String indexSize   = (String)PropertyUtils.getSimpleProperty(form, "index_size");


	if(debug)
	{
	    System.out.println("********************************************");
	    System.out.println("[dbmSpace] command_type = " + command_type);
	    System.out.println("********************************************");
	    System.out.println("");
	}

	// Any value other than SEARCH or SET stores no result attribute, but the request still
	// forwards to "result".
	if (command_type == DbmSpaceResult.SEARCH) 
        {
	    doSearch(form, request, response, command_type);
	} 
	else if (command_type == DbmSpaceResult.SET) 
        {
	    doSet(form, request, response, command_type);
	}

	return (mapping.findForward("result"));
    }


    // Applies the new thresholds and interval, then shows the current space data.
    private void doSet(org.apache.struts.action.ActionForm form, 
		       javax.servlet.http.HttpServletRequest request, 
		       javax.servlet.http.HttpServletResponse response, 
		       int command_type) 
    {	
	// Reads all inputs first, then applies them in a fixed order: data thresholds, index
	// thresholds, interval, log row, reload.
	System.out.println(m_fileName + "doSet(form, request, response)");

	// The -1 defaults are never sent: if parsing fails, the catch below returns before any message
	// goes out.
	int dataThCr   = -1;
	int dataThMj   = -1;
	int dataThMn   = -1;
	int dataThWr   = -1;
	int indexThCr  = -1;
	int indexThMj  = -1;
	int indexThMn  = -1;
	int indexThWr  = -1;
	int iInterval  = -1;
	String changesFlag = "";
	// All nine numbers must parse. A single bad or missing field aborts the whole set, writes a
	// FAIL log row with empty threshold text, and shows the currently stored values.
	try
	{
	    dataThCr   = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "data_th_cr"));
	    dataThMj   = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "data_th_mj"));
	    dataThMn   = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "data_th_mn"));
	    dataThWr   = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "data_th_wr"));
	    indexThCr  = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "index_th_cr"));
	    indexThMj  = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "index_th_mj"));
	    indexThMn  = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "index_th_mn"));
	    indexThWr  = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "index_th_wr"));
	    iInterval  = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "interval"));

	    changesFlag = (String)PropertyUtils.getSimpleProperty(form, "changes_flag");
	}
	catch(Exception ex)
	{			
	    setFailResult(request, command_type);

	    ex.printStackTrace();
	    return ;
	}

	// 1. login_id from session
	javax.servlet.http.HttpSession session = request.getSession();
	
	// If no session bean is found, the exception is only printed and the set continues with an
	// empty login_id.
	String login_id = "";
	try 
	{
	    SessionBean sessionBean = (SessionBean)session.getAttribute(String.valueOf(session.getId()));
	    login_id = sessionBean.getUserId();
	}
        catch(Exception e) 
	{
	    e.printStackTrace();
	}

	int iUserIndex = LogWriter.getUserIndex(login_id);

	// OperationLog
	operlog_table.user_index = iUserIndex;
	// The row is filled once here; the success path and setFailResult change only its result and
	// command before writing it.
	operlog_table.login_id = login_id;
	operlog_table.level1_id = 9;
	operlog_table.level2_id = 9;
	operlog_table.level3_id = 9;
	operlog_table.manager_type = "General";
	operlog_table.action_type = "Set";
	operlog_table.operate_time = SmG.getDateTime();
	operlog_table.lloc = request.getRemoteAddr();
	    
	if(debug)
	{
	    System.out.println("" );
	    System.out.println("********************************************" );
	    System.out.println("[dbmSpace] command_type : set(" + command_type + ")");
	    System.out.println("[dbmSpace] dataThCr     : " + dataThCr);
	    System.out.println("[dbmSpace] dataThMj     : " + dataThMj);
	    System.out.println("[dbmSpace] dataThMn     : " + dataThMn);
	    System.out.println("[dbmSpace] dataThWr     : " + dataThWr);
	    System.out.println("[dbmSpace] indexThCr    : " + indexThCr);
	    System.out.println("[dbmSpace] indexThMj    : " + indexThMj);
	    System.out.println("[dbmSpace] indexThMn    : " + indexThMn);
	    System.out.println("[dbmSpace] indexThWr    : " + indexThWr);
	    System.out.println("[dbmSpace] changesFlag  : " + changesFlag) ;
	    System.out.println("[dbmSpace] iInterval    : " + iInterval) ;
	    System.out.println("********************************************" );
   	    System.out.println("" );
	}
    
	// 2. send data thresholds (resource type 6)
	int[] dbdata_thresvalues = {-1, -1, -1, -1};
	HashMap hmap_response1 = new HashMap();
		    
	dbdata_thresvalues[0] = dataThCr;
	dbdata_thresvalues[1] = dataThMj;
	dbdata_thresvalues[2] = dataThMn;
	dbdata_thresvalues[3] = dataThWr;
    
	// Null means the RMI call threw. An empty map, returned when RMI gives back no list, reaches
	// the else branch, finds RESULT null, and fails there.
	hmap_response1 = sendMsg(6, dbdata_thresvalues, m_sContext);
    
	if(hmap_response1 == null)
        {
	    setFailResult(request, command_type);
	    System.out.println(" (HashMap) hash_response is NULL.");    
	    return ;
        }
	else
        {
	    Vector v_status1 = (Vector)hmap_response1.get("BODY");
	    String sResult1  = (String)hmap_response1.get("RESULT");
    
	    // Only an exact "OK" in the reply counts as success; any other value stops the set before
	    // the index thresholds are sent.
	    if(sResult1 == null || !sResult1.equals("OK"))
	    {
		setFailResult(request, command_type);
		return ;
	    }
	    System.out.println(" (HashMap) sendMsg():db_data is OK.");
        }

	//indexthreshold
	int[] dbindex_thresvalues = {-1, -1, -1, -1};
	HashMap hmap_response2 = new HashMap();
		    
	dbindex_thresvalues[0] = indexThCr;
	dbindex_thresvalues[1] = indexThMj;
	dbindex_thresvalues[2] = indexThMn;
	dbindex_thresvalues[3] = indexThWr;
    
	hmap_response2 = sendMsg(7, dbindex_thresvalues, m_sContext);
    
	if(hmap_response2 == null)
	{
	    setFailResult(request, command_type);
	    System.out.println(" (HashMap) hash_response is NULL.");    
	    return ;
	}
	else
	{
	    Vector v_status2 = (Vector)hmap_response2.get("BODY");
	    String sResult2  = (String)hmap_response2.get("RESULT");
    
	    if(sResult2 == null || !sResult2.equals("OK"))
	    {
		setFailResult(request, command_type);
		return ;
	    }
	    System.out.println(" (HashMap) sendMsg():db_index is OK.");
	}

	//interval
	HashMap hash_response = new HashMap();
    
	// The interval goes as its own message under resource type 6. By this point both threshold
	// messages have already been applied, so a failure here logs FAIL even though the thresholds
	// were sent.
	hash_response = sendMsg(6, iInterval, m_sContext);
    
	if(hash_response == null)
	{
	    setFailResult(request, command_type);
	    System.out.println(" (HashMap) hash_response is NULL.");
	    return ;
	}
	else
	{
	    Vector v_status = (Vector)hash_response.get("BODY");
	    String sResult3  = (String)hash_response.get("RESULT");
    
	    if(sResult3 == null || !sResult3.equals("OK"))
	    {
		setFailResult(request, command_type);
		return ;
	    }
	    System.out.println(" (HashMap) sendMsg():interval is OK.");
	}
     
	// These strings are built only after all three sends succeed, so every earlier failure path
	// logs the command with empty threshold parts.
	logCmd = "dataThCr="+dataThCr+":dataThMj="+dataThMj+":dataThMn="+dataThMn+":dataThWr="+dataThWr+" \n";
	logCmd2 = "indexThCr="+indexThCr+":indexThMj="+indexThMj+":indexThMn="+indexThMn+":indexThWr="+indexThWr;

	operlog_table.result = "SUCCESS";
	operlog_table.command = "SET-DBSPACE-THRESHOLD;\n" + logCmd + "\n" + logCmd2 + ";" ;

	// A failed log write is only printed; the result page is still built.
	SQLResult sqlResult = DbSm.setOperationLog(operlog_table);
	System.out.println("DbSm.setOperationLog() :: result = " + sqlResult.result);
	if (sqlResult.result != DbCommon.DB_SUCC) {
	    System.out.println("DbSm.setOperationLog() :: fail ");
	}

	// Reloads from the database rather than echoing the form values, so the page shows what is
	// actually stored.
	DbmSpaceData _spaceData = new DbmSpaceData();
	_spaceData = getSpaceData();

	result.setCommandType(command_type);
	result.setSpaceData(_spaceData);

	request.setAttribute(DbmSpaceResult.KEY, result);    
    }

    /**
     * Wraps one GmcThreshold in a chg_thrd_info hashmap message and sends it over RMI to the
     * address found for "mf.gm" under the given context directory. It returns the first element of
     * the reply list, or an empty map when the reply list is null. It returns null when anything
     * throws, including an empty reply list or a first element that is not a HashMap.
     */
    private HashMap sendMsg(int p_iType, 
			    int[] p_iThresValues, 
			    String context) 
    {
	System.out.println(m_fileName + "sendMsg(type, value, context)");
	
	if(GmG.DEBUG)
        {
	    System.out.println("\tp_iType = "+ p_iType);
	    for(int i=0; i<p_iThresValues.length; i++)
	    {
		System.out.println("\tp_iThresValues["+i+"] = "+ p_iThresValues[i]);
	    }
        }
	
	Vector v_data = new Vector();
	v_data.addElement(valueToTable(p_iType, p_iThresValues));

	HashMap request  = new HashMap();
	HashMap response = new HashMap();
	
	request.put("MSG.Type", "hashmap");
	request.put("NE.TYPE", "nms");
	request.put("MSG.NAME", "chg_thrd_info");
	request.put("BODY", v_data);
	request.put("RESULT", "OK");

	try 
	{
	    String url = RmiHelper.findURL(context, "mf.gm");
	    AbstractList result = RmiHelper.send(url, request);
		
	    if(result == null) 
	    {	
		System.out.println(" (AbstractList)result is NULL.");	
		return response;
	    }
	    System.out.println(" AbstractList result.size() = " + result.size());
	    response = (HashMap)result.get(0);

	    return response;
	} catch(Exception e) 
	{
	    e.printStackTrace();
	    System.out.println(" rmi communication failed.");
	    return null;
	}
    }


    /**
     * Sends the same message as the threshold overload, but the body's GmcThreshold carries only
     * the resource type and polling interval, with the other fields left at their GmcThreshold
     * defaults.
     */
    private HashMap sendMsg(int p_iType, int p_iInterval, String p_context) 
    {
	System.out.println(m_fileName + "sendMsg(type, interval, context)");
	
	if(GmG.DEBUG)
        {
	    System.out.println("\tp_iType     = "+ p_iType);
	    System.out.println("\tp_iInterval = "+ p_iInterval);
        }
	
	Vector v_data = new Vector();
	v_data.addElement(valueToTable(p_iType, p_iInterval));
 
	HashMap request  = new HashMap();
	HashMap response = new HashMap();
	
	request.put("MSG.Type", "hashmap");
	request.put("NE.TYPE", "nms");
	request.put("MSG.NAME", "chg_thrd_info");
	request.put("BODY", v_data);
	request.put("RESULT", "OK");
	
	try 
	{
	    String url = RmiHelper.findURL(p_context, "mf.gm");    
	    AbstractList result = RmiHelper.send(url, request);
		
	    if(result == null) 
	    {	
		System.out.println(" (AbstractList)result is NULL.");	
		return response;
	    }
	    System.out.println(" AbstractList result.size() = " + result.size());	
	    response = (HashMap)result.get(0);

	    return response;
	}
	catch(Exception e) 
	{
	    e.printStackTrace();
	    System.out.println(" rmi communication failed.");
	    return null;
	}
    }


    /**
     * Copies the values by position: 0 to critical, 1 to major, 2 to minor and 3 to warning. The
     * array needs at least four elements, or indexing throws ArrayIndexOutOfBoundsException; extra
     * elements are ignored except in the debug print.
     */
    private GmcThreshold valueToTable(int p_iResourceType, 
				      int[] p_values)
    {
	if(GmG.DEBUG)
        {
	    System.out.println(m_fileName + "valueToTable()");
	    System.out.println(" resource_type = "+ p_iResourceType);
	    for(int i = 0; i < p_values.length; i++)
		System.out.println(" p_values["+i+"] = "+ p_values[i]);
	}
	GmcThreshold c_thrd = new GmcThreshold();
	
	c_thrd.resource_type = p_iResourceType;
	c_thrd.critical = p_values[0];
	c_thrd.major    = p_values[1]; 
	c_thrd.minor    = p_values[2]; 
	c_thrd.warning  = p_values[3]; 
	
	return c_thrd;
    }
 

    /**
     * Writes a FAIL log row with the current logCmd text, then still fills the result with freshly
     * read stored values, so the page shows the unchanged settings. When called from the parse
     * failure in doSet, the row's user and action fields still hold whatever a new
     * Sm_T_OperationLog starts with.
     */
    private void setFailResult(javax.servlet.http.HttpServletRequest request, int command_type)
    {
	operlog_table.result = "FAIL";
	operlog_table.command = "SET-DBSPACE-THRESHOLD;\n" + logCmd + "\n" + logCmd2 + ";" ;
	// The write result is printed but not checked; the page is built either way.
	SQLResult sqlResult = DbSm.setOperationLog(operlog_table);
	System.out.println("DbSm.setOperationLog() :: result = " + sqlResult.result);

	result.setCommandType(command_type);
	result.setSpaceData(getSpaceData());
	request.setAttribute(DbmSpaceResult.KEY, result);
    }

    /**
     * Interval counterpart of valueToTable; it sets only resource_type and polling_interval.
     */
    private GmcThreshold valueToTable(int p_iResourceType, int p_iInterval)
    {
	if(GmG.DEBUG)
	{
	    System.out.println(m_fileName + "valueToTable(type, interval)");
	    System.out.println(" p_iResourceType = " + p_iResourceType);
	    System.out.println(" p_iInterval     = " + p_iInterval);
	}

	GmcThreshold c_thrd = new GmcThreshold();
	
	c_thrd.resource_type = p_iResourceType;
	c_thrd.polling_interval = p_iInterval;
	
	return c_thrd;
    }



    /**
     * Read-only path: it reads no form fields and only reports the stored values.
     */
    private void doSearch(org.apache.struts.action.ActionForm form, 
			  javax.servlet.http.HttpServletRequest request, 
			  javax.servlet.http.HttpServletResponse response, 
			  int command_type) 
    {
	System.out.println(m_fileName + "doSearch(form, request, response)");
    	
	DbmSpaceData _spaceData = new DbmSpaceData();
	_spaceData = getSpaceData();
	
	System.out.println("jdoe(1)..................");
	result.setCommandType(command_type);
	result.setSpaceData(_spaceData);
	
	request.setAttribute(DbmSpaceResult.KEY, result);
    }
    
    
    /**
     * Builds a DbmSpaceData from two threshold rows for this host, resource type 6 for data space
     * and 7 for index space. A missing TOTAL_SIZE or USAGE_PERCENT sets -1 explicitly, while a
     * missing threshold column leaves the DbmSpaceData default of -1. The polling interval is read
     * only from the type 6 row.
     */
    private DbmSpaceData getSpaceData() 
    {
	DbmSpaceData spaceData = new DbmSpaceData();

	// These DbCommon flags are static, so once set here they stay on for every later caller.
	DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
	SQLResult sqlResult = DbGm.getGmTThreshold(m_sHostName, 6);

	if(debug)
	{
	    System.out.println("");
	    System.out.println("********************************************");
	    System.out.println("[dbmSpace]Dbm.getGmTThreshold()");
	    System.out.println(sqlResult.FRV_hash);
	    System.out.println("********************************************");
	    System.out.println("");
	}
	// Each column is a Vector whose first element holds the value. Sizes and usage must be Long,
	// and thresholds and interval Integer, or the casts throw ClassCastException; an empty Vector
	// throws on get(0).
	Vector tempVector1 = (Vector)sqlResult.FRV_hash.get("TOTAL_SIZE");
	
	if(tempVector1==null)
	    spaceData.setDataSize(-1);
	else
	    spaceData.setDataSize(((Long)tempVector1.get(0)).longValue());

	Vector tempVector = (Vector)sqlResult.FRV_hash.get("USAGE_PERCENT");
	
	if(tempVector==null)
	    spaceData.setDataUsage(-1);
	else
	    spaceData.setDataUsage(((Long)tempVector.get(0)).longValue());

	boolean errorFlag = false;

	tempVector = (Vector)sqlResult.FRV_hash.get("CRITICAL");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setDataThresholdCr(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("MAJOR");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setDataThresholdMj(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("MINOR");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setDataThresholdMn(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("WARNING");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setDataThresholdWr(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("POLLING_INTERVAL");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	{
	    spaceData.setInterval(((Integer)tempVector.get(0)).intValue());

	    System.out.println("POLLING_INTERVAL = " + ((Integer)tempVector.get(0)).intValue());
	}

	// sqlResult is reused for the index row; only its sizes, usage and four thresholds are read.
	sqlResult = DbGm.getGmTThreshold(m_sHostName, 7);


	tempVector1 = (Vector)sqlResult.FRV_hash.get("TOTAL_SIZE");
	
	if(tempVector1==null)
	    spaceData.setIndexSize(-1);
	else
	    spaceData.setIndexSize(((Long)tempVector1.get(0)).longValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("USAGE_PERCENT");
	
	if(tempVector==null)
	    spaceData.setIndexUsage(-1);
	else
	    spaceData.setIndexUsage(((Long)tempVector.get(0)).longValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("CRITICAL");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setIndexThresholdCr(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("MAJOR");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setIndexThresholdMj(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("MINOR");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setIndexThresholdMn(((Integer)tempVector.get(0)).intValue());

	tempVector = (Vector)sqlResult.FRV_hash.get("WARNING");	
	if (tempVector == null) 
	    errorFlag = true;
	else 
	    spaceData.setIndexThresholdWr(((Integer)tempVector.get(0)).intValue());
	
	return spaceData;
    }

}
