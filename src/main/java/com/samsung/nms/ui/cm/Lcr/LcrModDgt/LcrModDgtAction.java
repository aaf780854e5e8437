/*
 * Reads and changes LCR modified digit tables on network elements, sending TL1 commands through
 * RmiHelper to the "mf.cm" endpoint. search sends RTRV-LCRMODDGT-INF, optionally narrowed to a
 * tenant and a table. It converts the insert and append octet columns to text and caches the body
 * in the session under "lcrmoddgt", which later pages reuse. change sends CHG-LCRMODDGT-INF to the
 * single NE described by the form's header fields. multiSet sends that same command to each NE
 * listed in the form's name, type and IP arrays, and leaves one result row per NE in the session
 * under COLUMN.VALUES. Each call uses only the first element of the returned response list.
 */
package com.samsung.nms.ui.cm.Lcr.LcrModDgt;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
import com.samsung.nms.ui.cm.general.getNeListAction;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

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

/**
 * [CM] LCR Modified Digit Info 정보 처리 Action Class 
 */
public class LcrModDgtAction extends DispatchAction implements MyMessageKey
{
	/**
	 * Retrieves the LCR modified digit info.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return forward
	 * @throws Exception
	 */
	public ActionForward search(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		// Stays null when the send throws, which the null check turns into the FAIL forward.
		AbstractList responses = null;
		
		HttpSession session = request.getSession();
        Locale locale=(Locale)session.getAttribute("LOCALE");
        locale = (locale!=null)? locale: request.getLocale(); 
        Hashtable pageInfo = new Hashtable();
        pageInfo = CmCommonLib.getPageInfo(request);
		
		Map message = new HashMap(); 
		
		// The header is needed even on cached page requests, because NE.TYPE and NE.VERSION are
		// read from it for the column lookup.
		message = CmCommonLib.setHeaderInfo(request);
		
		Map respBody = new HashMap();
		
		// A fresh query runs when the first page is requested with reserch_yn=N, or whenever
		// reserch_yn=Y. For example, page_no=3 with reserch_yn=N reads the session cache instead.
		// Both parameters must be present, or equals is called on null.
		if ((request.getParameter("page_no").equals("1") && request.getParameter("reserch_yn").equals("N")) || request.getParameter("reserch_yn").equals("Y")){
			
			CommandCode command = new CommandCode("RTRV-LCRMODDGT-INF");			
			
		    MessagePayload payloads = new MessagePayload();
		    
		    DataBlock data = new DataBlock();

			// An empty tenantNo or tableNo leaves its item out of the data block; both parameters
			// must still be present.
			if(!request.getParameter("tenantNo").toString().equals(""))
		    	data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));		    
		    if(!request.getParameter("tableNo").toString().equals(""))
		    	data.addItem(new Item("TABLE_NO", request.getParameter("tableNo").toString()));
		 
		    
		    payloads.addDataBlock(data);
		    
		    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
		    WebLogWriter.fillUserInfo(message, request);
		    
		    message.put("INPUT.TYPE", "inputtype.get");
		    message.put("INPUT.MSG", input.toString());
		    message.put("MSG.TYPE", "tabular");
		    message.put("MSG.VERSION", "v1");
		    message.put("MSG.NAME", input.getCommandCode().to_String());
		    
		    Hashtable body = new Hashtable();
		    body = CmCommonLib.setSnmpInfo(request);
		    message.put("BODY", body);
		    
		    try
		    {
		        // A failed send is only printed, so control falls through to the null check.
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		    }
		    catch (Exception e)
		    {
		        e.printStackTrace();
		    }
		    
		    if(responses == null)
		    {
		        System.out.println("responses is null!!!"); 
		        return mapping.findForward("FAIL");
		    }
		    
		    Map respMsg = (Map)responses.get(0);
		    respBody = (Map)respMsg.get("BODY");
		    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		    
		    String rst = (String)respMsg.get("RESULT");
		    // NOK shows the body's ERROR_STATUS. Any RESULT other than OK or the no-data key shows
		    // the RESULT text. No-data counts as success, so an empty table is shown.
		    if(rst.equals("NOK"))
		    {
		        System.out.println("Return Failed !!!");
		        request.setAttribute("error message", rst_err_status.toString());               
		        return mapping.findForward("FAIL");
		    }
		    else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) 
		    {
		        request.setAttribute("error title", "Error");
		        request.setAttribute("error message", rst);
		        return mapping.findForward("FAIL");
		    }      
		    
		    // convert the octet values of the insert/append digits to text
		    respBody = (Map)respMsg.get("BODY");
		    // The conversion happens before caching, so later page requests also see the text form
		    // of both columns.
		    CmUtil.octetToStr(respBody,"lcrModifyDgtInsert");
    		CmUtil.octetToStr(respBody,"lcrModifyDgtAppend");
    		
		    respMsg.put("BODY", respBody);
		    
		    try
		    {
		        // The message whose BODY now holds the converted values is passed with the
		        // argument 5. Any exception here is only printed, so the search still caches and
		        // shows the result.
		        CmUtil.lcrDb(respMsg, 5);
		    }
		    catch(Exception ex)
		    {
		        ex.printStackTrace();
		    }
			// Each fresh query replaces the cached body that the paging requests read.
			session.setAttribute("lcrmoddgt", respBody);
        		
        }else{
			// A page request with no cached body, for example in a new session, forwards to FAIL.
			respBody =  (Map)session.getAttribute("lcrmoddgt");
			if(respBody == null)
				return mapping.findForward("FAIL");
		}
		
	    int totalLine = 0;  
	    Vector[] columnValues = CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody,pageInfo);  
		request.setAttribute("COLUMN.VALUES", columnValues);
		request.setAttribute("COLUMN.NAME",(Vector)respBody.get("COLUMN_NAME"));

	    // Counts every row of the cached body, not just the rows of the current page.
	    totalLine =	CmCommonLib.getRowCount(respBody);
	    request.setAttribute("total_line", new Integer(totalLine));

	    // This runs on every search, paged or not, and is kept in the session as a string.
	    int level3Cnt = getNeListAction.getLevel3AllNeList();
	    session.setAttribute("level3Cnt", Integer.toString(level3Cnt));
	    
		return mapping.findForward("GET_SUCCESS");
		
	}

	/**
	 * Changes the LCR modified digit info of one NE.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return forward
	 * @throws Exception
	 */
	public ActionForward change(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		AbstractList responses = null;
		HttpSession session = request.getSession();
        Locale locale=(Locale)session.getAttribute("LOCALE");
        locale = (locale!=null)? locale: request.getLocale(); 
		
			// The command is built from the request fields and sent once, to the NE named in the
			// form's header fields.
			CommandCode command = new CommandCode("CHG-LCRMODDGT-INF");
	
		    MessagePayload payloads = new MessagePayload();
		    
		    DataBlock data = new DataBlock();
		    
		    // Each field is added only when its request parameter is present and non-empty, but
		    // the value itself is read from the DynaActionForm.
		    if( request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("") ) 
		    {
		    	data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
		    } 
		    
		    if( request.getParameter("_modDgtTable") != null && !request.getParameter("_modDgtTable").toString().equals(""))
		    {
		    	data.addItem(new Item("TBL_NO", ((DynaActionForm)form).get("_modDgtTable").toString()));
		    }

		    if( request.getParameter("_delLength") != null && !request.getParameter("_delLength").toString().equals(""))
		    {
		    	// The marker ~~NULL is sent as an empty quoted string instead of the form value.
		    	// DELETE_LENGTH is otherwise sent unquoted.
		    	if(request.getParameter("_delLength").toString().equals("~~NULL"))
		    		data.addItem(new Item("DELETE_LENGTH", "\"\""));
		    	else 
		    		data.addItem(new Item("DELETE_LENGTH", ((DynaActionForm)form).get("_delLength").toString()));
		    }
		    if( request.getParameter("_insert") != null && !request.getParameter("_insert").toString().equals(""))
		    {
		    	// INSERT and APPEND values are wrapped in double quotes: a form value 123 becomes
		    	// the item value "123", quotes included.
		    	if(request.getParameter("_insert").toString().equals("~~NULL"))
		    		data.addItem(new Item("INSERT", "\"\""));
		    	else 		    		
		    		data.addItem(new Item("INSERT", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_insert").toString()).append("\"").toString()));
		    }
		    if( request.getParameter("_append") != null && !request.getParameter("_append").toString().equals("") )
		    {
		    	if(request.getParameter("_append").toString().equals("~~NULL"))
		    		data.addItem(new Item("APPEND", "\"\""));
		    	else
		    		data.addItem(new Item("APPEND", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_append").toString()).append("\"").toString()));
		    }
		    payloads.addDataBlock(data);
		    
		    InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	
		    Map message = new HashMap();
		    // Unlike search, the header and SNMP body come from the form fields rather than from
		    // request parameters.
		    message = CmCommonLib.setHeaderInfoDyna(form);
		    
		    WebLogWriter.fillUserInfo(message, request);
		    
		    message.put("INPUT.TYPE", "inputtype.set");
		    message.put("INPUT.MSG", input.toString());
		    message.put("MSG.TYPE", "tabular");
		    message.put("MSG.VERSION", "v1");
		    message.put("MSG.NAME", input.getCommandCode().to_String());
		    
		    Hashtable body = new Hashtable();
		    body = CmCommonLib.setSnmpInfoDyna(form);
		    
		    message.put("BODY", body);
		    
		    WebLogWriter.fillUserInfo(message, request);
		    try{
		        responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		    }catch (Exception e){
		        e.printStackTrace();
		    }
		    
		    if(responses == null){
		        System.out.println("responses is null!!!"); 
		        return mapping.findForward("FAIL"); 
		    }
		    
		    // Only the first response is read.
		    Map respMsg = (Map)responses.get(0);
		    Map respBody = new HashMap();
		    respBody = (Map)respMsg.get("BODY");
		    
		    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
		    String rst = (String)respMsg.get("RESULT");
		  
		    // Unlike search, there is no no-data exception here: any RESULT other than OK, or NOK,
		    // forwards to FAIL.
		    if(rst.equals("NOK")){
		        System.out.println("Return Failed !!!");
		        request.setAttribute("error message", rst_err_status.toString());               
		        return mapping.findForward("FAIL");
		    } else if(!rst.equals("OK")){
	      	  request.setAttribute("error title", "Error");
	      	  request.setAttribute("error message", rst);
	      	  return mapping.findForward("FAIL");
		    }
		     
		return mapping.findForward("SET_SUCCESS");

	}
	
	/**
	 * Changes the LCR modified digit info on several NEs and keeps one result row per NE.
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        AbstractList responses = null;
        
        HttpSession session = request.getSession();
        Locale locale=(Locale)session.getAttribute("LOCALE");
        locale = (locale!=null)? locale: request.getLocale();
        
            // The command and data block are built once from the shared form fields and sent
            // unchanged to every NE in the loop.
            CommandCode command = new CommandCode("CHG-LCRMODDGT-INF");
    
            MessagePayload payloads = new MessagePayload();
            
            DataBlock data = new DataBlock();
            
            if( request.getParameter("_tenantNo") != null && !request.getParameter("_tenantNo").toString().equals("") ) 
            {
                data.addItem(new Item("TENANT_NO", ((DynaActionForm)form).get("_tenantNo").toString()));
            } 
            
            if( request.getParameter("_modDgtTable") != null && !request.getParameter("_modDgtTable").toString().equals(""))
            {
                data.addItem(new Item("TBL_NO", ((DynaActionForm)form).get("_modDgtTable").toString()));
            }

            if( request.getParameter("_delLength") != null && !request.getParameter("_delLength").toString().equals(""))
            {
                if(request.getParameter("_delLength").toString().equals("~~NULL"))
                    data.addItem(new Item("DELETE_LENGTH", "\"\""));
                else 
                    data.addItem(new Item("DELETE_LENGTH", ((DynaActionForm)form).get("_delLength").toString()));
            }
            if( request.getParameter("_insert") != null && !request.getParameter("_insert").toString().equals(""))
            {
                if(request.getParameter("_insert").toString().equals("~~NULL"))
                    data.addItem(new Item("INSERT", "\"\""));
                else 
                    data.addItem(new Item("INSERT", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_insert").toString()).append("\"").toString()));
            }
            if( request.getParameter("_append") != null && !request.getParameter("_append").toString().equals("") )
            {
                if(request.getParameter("_append").toString().equals("~~NULL"))
                    data.addItem(new Item("APPEND", "\"\""));
                else 
                    data.addItem(new Item("APPEND", new StringBuffer().append("\"").append(((DynaActionForm)form).get("_append").toString()).append("\"").toString()));
            }
            payloads.addDataBlock(data);
            
            InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
    
            // This one map is reused for every NE. NE.VERSION is set once for all of them, and
            // each iteration overwrites the per-NE keys.
            Map message = new HashMap();
            message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));
            
            String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
            String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
            String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");
            // setRow is clamped to the shortest of the three arrays, with a missing array counting
            // as 0, and never goes below 0. For example, setRow=5 with array lengths 3, 3 and 2
            // gives 2 sends. A non-numeric setRow throws NumberFormatException.
            int setRow = Integer.parseInt(((DynaActionForm)form).get("setRow").toString());
            int available = Math.min(nename == null ? 0 : nename.length,
                    Math.min(netype == null ? 0 : netype.length, snmpip == null ? 0 : snmpip.length));
            setRow = Math.max(0, Math.min(setRow, available));
            
            // Holds one result row for each NE that is sent to.
            Vector[] resultes = new Vector[setRow];
            for(int i=0;i<setRow;i++)
            {
                String target = nename[i];
                // The stored name, and so the name shown in the result row, is the form entry
                // passed through CmCommonLib.getNeName.
                message.put("NE.NAME", CmCommonLib.getNeName(target));
                message.put("NE.TYPE", netype[i]);
                 
                message.put("INPUT.MSG", input.toString());
                message.put("MSG.TYPE", "tabular");
                message.put("MSG.VERSION", "v1");
                message.put("MSG.NAME", input.getCommandCode().to_String());
                             
                Hashtable body = new Hashtable();
                // Each NE gets a fresh SNMP body: version, community, port and timeout come from
                // the shared form fields, and only the IP address differs per NE.
                body.put("VERSION", (Integer)((DynaActionForm)form).get("_snmpver"));
                body.put("COMMUNITY", (String)((DynaActionForm)form).get("_snmpcomm"));
                body.put("IPADDRESS", snmpip[i]);
                body.put("PORT", (Integer)((DynaActionForm)form).get("_snmpport"));
                body.put("TIMEOUT", (Integer)((DynaActionForm)form).get("_timeout"));
                                
                message.put("BODY", body);
                
                WebLogWriter.fillUserInfo(message, request);
                message.put("INPUT.TYPE", "inputtype.set");
                // Resetting before each send keeps a failed send from reusing the previous NE's
                // responses.
                responses = null;
                try{
                    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
                }catch (Exception e){
                    e.printStackTrace();
                }
                
                // A send failure stops the loop at this NE. Earlier NEs have already received the
                // change, and no rows are stored in the session.
                if(responses == null){
                    System.out.println("responses is null!!!"); 
                    return mapping.findForward("FAIL"); 
                }
                
                Map respMsg = (Map)responses.get(0);
                Map respBody = new HashMap();
                respBody = (Map)respMsg.get("BODY");
                
                // A NOK or other failing RESULT does not stop the loop; the outcome shows up only
                // in the row's message text.
                String rst = (String)respMsg.get("RESULT");
                Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");
              
                // result row: NE name, NE type, IP address, result message
                Vector result = new Vector();
                String errMessage = "";
                
                // Each row holds, in order: the NE name, the NE type, the SNMP IP address, and the
                // localized result text from CmUtil.getErrorMessage.
                result.add(message.get("NE.NAME").toString());
                result.add(message.get("NE.TYPE").toString());
                result.add(body.get("IPADDRESS").toString());
                result.add(CmUtil.getErrorMessage(locale, respMsg));
                
                resultes[i] = result;
            }
            
            // Rows are stored in the session rather than the request, under the same key that
            // search sets as a request attribute.
            session.setAttribute("COLUMN.VALUES",resultes);
            
            // Prints every cell of every row to standard output.
            for(int k=0;k<resultes.length;k++)
            {
                for(int j=0;j<resultes[k].size();j++)
                {
                    System.out.println("resultes["+k+"]["+j+"] ==============================> "+resultes[k].get(j).toString());
                }
            }
            
        // SET_SUCCESS is returned even when some NEs reported errors, since those appear only in
        // their rows.
        return mapping.findForward("SET_SUCCESS");

    }
}
