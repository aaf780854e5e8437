/*
 * Struts dispatch handlers that read, add and remove e-mail notification rows keyed by a
 * three-part network element DN, an alarm ID and an address, and that change alarm attributes.
 * search queries the database and caches the result map in the session attribute
 * "emailMsgRespData". A later request carrying page_no is paged from that cache, so it needs an
 * earlier search without page_no in the same session. add writes one row for each selected alarm
 * and address pair. Only after every write succeeds does it send an RMI message naming
 * "EmailReloadHandler" to the "mf.fm" service. change sends a CHG-ALM-INF input message to the
 * "mf.cm" service and judges the outcome by the first reply.
 */
package com.samsung.nms.ui.fm.email.emailconfig;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.fm.common.FmCommonLib;
import com.samsung.nms.ui.fm.common.FmXMLBundle;
import com.samsung.nms.ui.vim.common.VimCommonLib;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Date;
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

/**
 * DispatchAction calls the method whose name arrives in the request parameter set in the action
 * mapping. Each method returns one of the forward names FAIL, GET_SUCCESS, GET_EMAIL_LIST or
 * SET_SUCCESS.
 */
public class EmailConfigAction extends DispatchAction implements MyMessageKey
{

    public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {        
        AbstractList responses = null;
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;        
        
        Hashtable pageInfo = new Hashtable();
                
        // pageInfo is only passed to getColumnValuesDB below, so the fresh and cached paths both
        // use the current page settings.
        pageInfo = FmCommonLib.getPageInfo(request,"5");        
                
        Map respBody = new HashMap();
        
        // Only the presence of page_no selects the cached path; its value is not read in this
        // method.
        if ( request.getParameter("page_no")!=null )
        {
        	// Paging: reuse the result of the previous query
        	respBody = (Map)session.getAttribute("emailMsgRespData");
        	// With no earlier search in this session there is nothing to page, so the request
        	// fails.
        	if (respBody == null) return mapping.findForward("FAIL");
        }
		else 
		{
				    // Dots become commas before the split, so "1.2.3" and "1,2,3" both give three
				    // parts; a missing dn parameter throws here.
				    String dnStr	    = request.getParameter("dn").toString();
				    System.out.println("dn:"+dnStr);
				    String[] dn = dnStr.replace('.', ',').split(",");
				    
				    int level1_id = -1;
		            int level2_id = -1;
		            int level3_id = -1;
		            
				    // Fewer than two parts leave all three IDs at -1, and two parts leave
				    // level3_id at -1; for example "7.3" queries 7, 3, -1. A non-numeric part
				    // throws NumberFormatException.
				    if (dn.length >=2)
				    {		            
				    level1_id = Integer.parseInt(dn[0]);
		            level2_id = Integer.parseInt(dn[1]);
				}
				
				if (dn.length >=3)
				{		            
		            level3_id = Integer.parseInt(dn[2]);		            
				}
				
						System.out.println("level1_id : "+ level1_id);
						System.out.println("level2_id : "+ level2_id);
						System.out.println("level3_id : "+ level3_id);		            
				
				SQLResult SQLR = DbFmOSM.getFmTEmailMessage (level1_id, level2_id,level3_id,"N/A","N/A");
					
				// On no data or failure respBody stays an empty map. It is still cached, so later
				// paging shows zero rows rather than failing.
				if ((SQLR.result != DbCommon.DB_NODATA) && (SQLR.result != DbCommon.DB_FAIL))
				{
					respBody = ((Map)SQLR.FRV_hash);
				}
				
				session.setAttribute("emailMsgRespData",respBody);
				// The log entry always carries the DN -1.-1.-1, whatever DN was queried.
				WebLogWriter.addLog("menu.fm","inputtype.get","RTRV-EMAIL-CONF","-1.-1.-1","OK","",request);	
            }
            
             
        int totalLine = 0;            
        Vector[] columnValues = null;
                
        // For an empty result COLUMN.VALUES is set to null and total_line to 0.
        if  (respBody.size() != 0 )
        {        
    	    // totalLine counts the rows of the whole map, while the column values are built with
    	    // the page settings.
    	    totalLine = FmCommonLib.getRowCount(respBody);    	    
            columnValues = FmCommonLib.getColumnValuesDB(respBody,pageInfo);
        }        
		              
        request.setAttribute("COLUMN.VALUES",columnValues);
        request.setAttribute("total_line", new Integer(totalLine));                
        return mapping.findForward("GET_SUCCESS");
    }    
    
    
    /**
     * Fills the request with the list of e-mail addresses (COLUMN.VALUES) and the alarm entries
     * read from XML (COLUMN.VALUES2) for the selection page.
     */
    public ActionForward getEmailList(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {        
        AbstractList responses = null;
        
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;        
                
        Map respBody = new HashMap();
                
        SQLResult SQLR = DbFmOSM.getAllEmailList();
        // Only DB_SUCC is accepted here; any other result leaves the address list null.
        if (SQLR.result == DbCommon.DB_SUCC)
        {
        	respBody = ((Map)SQLR.FRV_hash);
        }              
             
        Vector[] columnValues = null;
        
        if  (respBody.size() != 0 )
        {        
            // This overload takes no pageInfo, so it is built from the whole result.
            columnValues = FmCommonLib.getColumnValuesDB(respBody);
        }        
        
		      
        request.setAttribute("COLUMN.VALUES",columnValues);
     

		/////////////////////////////////////////////////////////////////
		//Alarm List
		/////////////////////////////////////////////////////////////////
		String fileName = System.getProperty("nms.home") + "/data/xml/TrapDataInfo.xml";
		FmXMLBundle bundle = new FmXMLBundle(fileName);

		Vector alarmList = bundle.getAllElements("res");

		request.setAttribute("COLUMN.VALUES2", alarmList);
		
        return mapping.findForward("GET_EMAIL_LIST");
    } 
    
       
    /**
     * Stores every selected alarm and address pair for the DN in _dn, then asks the fault manager
     * to reload.
     */
    public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {      
        AbstractList responses = null;        
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");        
        locale = (locale == null) ? request.getLocale() : locale;        
               
        Map message = new HashMap();    
        message.put("NE.TYPE",(String)((DynaActionForm)form).get("_netype"));
        message.put("NE.VERSION",(String)((DynaActionForm)form).get("_neversion"));  
        String target = (String)((DynaActionForm)form).get("_nename");
        message.put("NE.NAME", VimCommonLib.getNeName(target));
        
        message.put("INPUT.MSG","");
        message.put("INPUT.TYPE","inputtype.get");                
        message.put("MSG.TYPE","tabular");
        message.put("MSG.VERSION","v1");     
        message.put("MSG.NAME","EmailReloadHandler");

        // _dn needs at least three parts, because dn[2] is read below; fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String dnStr	    = ((DynaActionForm)form).get("_dn").toString();
        String[] dn = dnStr.replace('.', ',').split(",");

        System.out.println("dnStr:["+dnStr+"]");
        System.out.println("dn[0]:"+dn[0]);
        System.out.println("dn[1]:"+dn[1]);
        System.out.println("dn[2]:"+dn[2]);
        // If either array is empty, no rows are written, but the reload is still sent and
        // SET_SUCCESS returned.
        String[] alarm_id = (String[])((DynaActionForm)form).get("selalarmlist");
        String[] email_addr = (String[])((DynaActionForm)form).get("selemaillist");
        String msg = ((DynaActionForm)form).get("message").toString();
        
        System.out.println("alarm_id.length:"+alarm_id.length);
        System.out.println("email_addr.length:"+email_addr.length);

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        // A single timestamp is shared by every row written in this request.
        String datetime = new String(formatter.format(date));
        
        for(int i=0;i<alarm_id.length;i++)
        {
            for(int j=0;j<email_addr.length;j++)
            {   
	           	 System.out.println("alarm_id:["+alarm_id[i]+"]");
	           	 System.out.println("email_addr:["+email_addr[j]+"]");
                	// dn is parsed again on each pass because the wildcard branch overwrites dn
                	// and dnStr. Without this, an alarm after a wildcard one would also be stored
                	// under -1.-1.-1.
                	dnStr = ((DynaActionForm)form).get("_dn").toString();                	
            	    dn = dnStr.replace('.', ',').split(",");
            	    // These alarms are stored under the wildcard DN -1.-1.-1
            	    if(alarm_id[i].compareTo("2001") == 0 || alarm_id[i].compareTo("2002") == 0
            	       || alarm_id[i].compareTo("2003") == 0  || alarm_id[i].compareTo("2004") == 0
                        || alarm_id[i].compareTo("2008") == 0)
            	    {
            	        dn[0] = "-1";
            	        dn[1] = "-1";
            	        dn[2] = "-1";
            	        dnStr = "-1.-1.-1";
            	    }               
                // Built after the wildcard override, so the log shows the DN actually stored.
                String parameter = "NE_DN:"+dnStr+", AlarmID:"+alarm_id[i]+", E-Mail:"+email_addr[j];
                
	           	 // For example, _dn "1.2.3" with alarms {2001, 5} and addresses {a, b} writes four
	           	 // rows. These are -1.-1.-1 with 2001 for a and for b, then 1.2.3 with 5 for a and
	           	 // for b.
	           	 SQLResult SQLR = DbFmOSM.setFmTEmailMessage (Integer.parseInt(dn[0]), Integer.parseInt(dn[1]), Integer.parseInt(dn[2]),alarm_id[i], email_addr[j], msg ,"N/A", datetime, 0);
		        // The first failed write returns FAIL at once. Rows written in earlier passes are
		        // not removed here, and the reload message is not sent.
		        if (SQLR.result != DbCommon.DB_SUCC)
		        {
					WebLogWriter.addLog("menu.fm","inputtype.set","ADD-EMAIL-CONF","-1.-1.-1","NOK",parameter,request);
					return mapping.findForward("FAIL");
		        }
				else
				{
					WebLogWriter.addLog("menu.fm","inputtype.set","ADD-EMAIL-CONF","-1.-1.-1","OK",parameter,request);
		        }  
            }
        }
        
		//Notice to the fault manager to reload the e-mail configuration
		try
		{
			// The call has no session; a failure is only printed, and the forward is still
			// SET_SUCCESS.
			RmiHelper.send(RmiHelper.findURL("mf.fm"), message, (RmiSession) null);
		}
		catch (Exception e)
		{
			e.printStackTrace();			
		}        
        
        return mapping.findForward("SET_SUCCESS");
    }
    
    
        
    /**
     * Deletes the one row matching the DN parts, alarm ID and address taken from the form.
     */
    public ActionForward remove(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {      
        AbstractList responses = null;        
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");        
        locale = (locale == null) ? request.getLocale() : locale;        

        
        String level1_id = ((DynaActionForm)form).get("level1_id").toString();
        String level2_id = ((DynaActionForm)form).get("level2_id").toString();
        String level3_id = ((DynaActionForm)form).get("level3_id").toString();
        
        // Joined only for the log text; the delete call parses the three fields separately.
        String dnStr = level1_id+"."+level2_id+"."+level3_id;
        String alarm_id = ((DynaActionForm)form).get("alarm_id").toString();
        String email_addr = ((DynaActionForm)form).get("email_addr").toString();
        String parameter = "NE_DN:"+dnStr+", AlarmID:"+alarm_id+", E-Mail:"+email_addr;
        
        // A non-numeric DN field throws NumberFormatException before any delete is attempted.
        SQLResult SQLR = DbFmOSM.delFmTEmailMessage(Integer.parseInt(level1_id),Integer.parseInt(level2_id),Integer.parseInt(level3_id),alarm_id,email_addr);
        if (SQLR.result != DbCommon.DB_SUCC)
        {
			WebLogWriter.addLog("menu.fm","inputtype.set","RMV-EMAIL-CONF","-1.-1.-1","NOK",parameter,request);
        	return mapping.findForward("FAIL");
        }
        else
        {
			WebLogWriter.addLog("menu.fm","inputtype.set","RMV-EMAIL-CONF","-1.-1.-1","OK",parameter,request);
            return mapping.findForward("SET_SUCCESS");
        }
    }
    
    /**
     * Changes one alarm's severity and state by a CHG-ALM-INF request to the configuration
     * service; it does not touch the e-mail rows.
     */
    public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        AbstractList responses = null;        
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");        
        locale = (locale == null) ? request.getLocale() : locale;        
        
        // Set Input Message
        Map message = new HashMap();
        CommandCode command = new CommandCode("CHG-ALM-INF");
        MessagePayload      payloads = new MessagePayload();
        DataBlock            data1 = new DataBlock();
        
        // The form's _index is sent as ALARM_ID; severity and state are converted from form text
        // by VimCommonLib.
        data1.addItem(new Item("ALARM_ID", (String)((DynaActionForm)form).get("_index")));
        data1.addItem(new Item("SEVERITY", VimCommonLib.getAlarmLevel(((DynaActionForm)form).get("_severity").toString())));                    
        data1.addItem(new Item("STATE", VimCommonLib.getToggleType(((DynaActionForm)form).get("_state").toString())));                    
        
        payloads.addDataBlock(data1);
        
        InputMessage input = new InputMessage( command , new StagingParameter() , payloads );
        
        // This replaces the empty map created above, so header fields come from the form, and the
        // entries added after it complete the message.
        message = VimCommonLib.setHeaderInfoDyna(form);
        message.put("INPUT.MSG",input.toString());
        message.put("MSG.TYPE","tabular");
        message.put("MSG.VERSION","v1");     
        message.put("MSG.NAME",input.getCommandCode().to_String());
        Hashtable body = new Hashtable();
        // The SNMP settings are carried in the message under BODY.
        body = VimCommonLib.setSnmpInfoDyna(form);
        
       
        message.put("BODY",body);
        try
        {
        	// If sending throws, responses stays null and the method returns FAIL below.
        	responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        if(responses == null)
        {
        	System.out.println("responses is null!!!");
            return mapping.findForward("FAIL");
        }
        // Only the first response is checked. Any RESULT other than "OK" counts as failure.
        Map respMsg = (Map)responses.get(0);
        // If the first reply has no RESULT, rst is null and the equals call throws instead of
        // returning a forward.
        String rst = (String)respMsg.get("RESULT");
        if(!rst.equals("OK"))
        {
        	System.out.println("Return Failed !!!");
            return mapping.findForward("FAIL");
        }
        System.out.println("Return Success !!!");
		return mapping.findForward("SET_SUCCESS");
    }
    
    
}
