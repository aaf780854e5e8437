/*
 * Serves the web pages for the DID digit ring settings of a device. search reads the rows, change
 * writes one row, and multiSet writes the same row to several devices. As a Struts DispatchAction,
 * each public method is chosen by a request parameter and returns one of the forwards FAIL,
 * GET_SUCCESS or SET_SUCCESS. Each method builds a command whose data block holds one item per
 * field, wraps it in a map with header, user and SNMP details, and sends that map over RMI to the
 * service found under "mf.cm". search keeps its converted response body in the session under
 * "didring" so later pages reuse it, and multiSet leaves one result row per device in the session
 * under "COLUMN.VALUES".
 */
package com.samsung.nms.ui.cm.InCallRoute.DidRing;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.cm.general.CmCommonLib;
import com.samsung.nms.ui.cm.general.CmUtil;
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
 * The Class DidRingAction.
 */
public class DidRingAction extends DispatchAction implements MyMessageKey{
	

	/**
	 * Description : GET(TABLE) of the INCALL CONTROL DID DIGIT RING instances
	 * 
	 * @param mapping the action mapping
	 * @param form the action form
	 * @param request the HTTP request
	 * @param response the HTTP response
	 * @return ActionForward
	 * @exception Exception
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		// Stays null unless RmiHelper.send returns normally, so a null after the try block is how
		// both a thrown and an empty send are caught below.
		AbstractList responses = null;

        // The session attribute LOCALE wins, and the request's own locale is only the fallback
        // when none was stored.
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;
        
               
        // ----------------------------------------------------------------------- 
        // Set Page Information for Search
        // -----------------------------------------------------------------------  
		Hashtable pageInfo = new Hashtable();
		// The page details from the request replace the empty table, and they are passed to
		// getColumnValues at the end together with the response body.
		pageInfo = CmCommonLib.getPageInfo(request);		

        // -----------------------------------------------------------------------    
        // Set Necessary Information
        // -----------------------------------------------------------------------  
		Map message = new HashMap();
		// The header map built from the request is read again at the end for NE.TYPE and
		// NE.VERSION. The header must therefore carry both keys even when the table comes from the
		// session, because toString on a missing key throws.
		message = CmCommonLib.setHeaderInfo(request);   
		// Replaced either by the BODY of a fresh response or by the copy kept in the session,
		// depending on which branch runs.
		Map respBody = new HashMap();
	
		
		// -----------------------------------------------------------------------  
        // Setting ListParameter. 
        // -----------------------------------------------------------------------  
		if((request.getParameter("page_no").equals("1") 
			   && request.getParameter("reserch_yn").equals("N"))
	       || request.getParameter("reserch_yn").equals("Y"))
		{

		   // A new query is sent on the first page of a new search (page_no "1" and reserch_yn
		   // "N") or whenever reserch_yn is "Y". For example, page_no "3" with reserch_yn "N" goes
		   // to the else branch and pages through the stored body without contacting the device.
		   // Both parameters must be present, since equals is called on what getParameter returns.
		   CommandCode command = new CommandCode("RTRV-DIDRING-INF");	   
		   MessagePayload payloads = new MessagePayload(); 
		   DataBlock data = new DataBlock();
		   // tenantNo must be present in the request. An empty value adds no TENANT_NO item, so
		   // the query is sent with an empty data block and is not narrowed by tenant.
		   if(!request.getParameter("tenantNo").toString().equals("")){
			   data.addItem(new Item("TENANT_NO", request.getParameter("tenantNo").toString()));
		   }
		   // The payload always gets exactly one data block, even when it holds no items.
		   payloads.addDataBlock(data);		
	       // The command, an empty staging parameter and the payload form the message, and its
	       // toString text is what travels in INPUT.MSG below.
	       InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	       
		   // Adds the user's details to the outgoing map before the input keys are set.
		   WebLogWriter.fillUserInfo(message, request); 

		   // -----------------------------------------------------------------------    
	       // Input Parameter
	       // -----------------------------------------------------------------------  
           message.put("INPUT.TYPE", "inputtype.get");
           message.put("INPUT.MSG", input.toString());
           message.put("MSG.TYPE", "tabular");
           message.put("MSG.VERSION", "v1");
           // MSG.NAME is taken from the command code itself, so it always matches the command
           // inside INPUT.MSG.
           message.put("MSG.NAME", input.getCommandCode().to_String());	  
           
           Hashtable body = new Hashtable();
           // SNMP settings taken from the request replace the empty table and travel as the BODY
           // of the outgoing map.
           body = CmCommonLib.setSnmpInfo(request);
           message.put("BODY", body); 
            

		    try {
			    // The exception is printed and swallowed, so a failed send leaves responses null
			    // and ends in the FAIL forward just below.
			    responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		    } 
		    catch (Exception e) {
			    e.printStackTrace();
		    }
	    // ---------------------------------------------------------------------------
		//  if not responses response to error page!!       
		// ---------------------------------------------------------------------------
		    if (responses == null) {
			   System.out.println("responses is null!!!");
			   // In search no error message attribute is set on this path, unlike change, which
			   // sets "setError".
			   return mapping.findForward("FAIL");
		   }  		    
	 
	    // ---------------------------------------------------------------------------
	    //  successful reponse : responses has .. message
	    //  possible exception reponse : responses dose not has no message 
	    // ---------------------------------------------------------------------------
		  Map respMsg = (Map)responses.get(0);    		         
		  // Only the first element of the response list is used, and its BODY map carries both the
		  // status and the table data.
		  respBody = (Map)respMsg.get("BODY");
		  // Read before RESULT is checked, but used only when RESULT is "NOK"; it then becomes the
		  // text of the error message.
		  Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");   
		    
	    // ---------------------------------------------------------------------------
	    //  get error message if exist  
	    //  EXPECTED REASON : MIS. PARAMETER..  
	    // ---------------------------------------------------------------------------		    
		   String rst = (String)respMsg.get("RESULT");	
		   // For "NOK", the error page gets the numeric ERROR_STATUS as its message; for example,
		   // a status of 5 is shown as "5".
		   if (rst.equals("NOK")) {
		        System.out.println("Return Failed !!!");
		        request.setAttribute("error message", rst_err_status.toString());	
	    	    return mapping.findForward("FAIL");
		   }
	    // ---------------------------------------------------------------------------
	    //  "no data" from the device is not treated as an error
	    // ---------------------------------------------------------------------------	    	        
	        if (!rst.equals("OK") && !rst.equals("common.message.comm.nodata")){  
			    // Any RESULT other than "OK" and the no-data key is shown on the error page as the
			    // message itself. The no-data key falls through, so an empty result is still drawn
			    // as a table with whatever the body holds.
			    request.setAttribute("error title", "Error"); 
		 	    request.setAttribute("error message", rst);	
				return mapping.findForward("FAIL");
			}	
	    // -----------------------------------------------------------------------  
	    // rehash DATA
	    // -----------------------------------------------------------------------
	    	CmUtil.rehashEnum(respMsg,"inCalldidDigitCallWaiting","ENUM:AlternativeType");
	 		// The enum conversions are given the whole response message, not the body, and the
	 		// call waiting and cadence columns each name their own enum type.
	 		CmUtil.rehashEnum(respMsg,"inCalldidDigitCadence","ENUM:RingCadenceType");
	 		
	 		// BODY is read again after the enum calls, so the conversions that follow work on the
	 		// map that respMsg holds now.
	 		respBody = (Map)respMsg.get("BODY");				 		
	 		
	 		// Convert octet string values to strings
			CmUtil.octetToStr(respBody,"inCalldidDigitNo");	
			// The digit name column gets the same octet-to-string conversion as the digit number
			// column.
			CmUtil.octetToStr(respBody,"inCalldidDigitDgtsName");
			
			// Convert MOHSource values
			CmUtil.convertMOHSource(respBody,"inCalldidDigitMOHSource");	
			
			// Convert ring plan number type values
			CmUtil.convertRingPlanNoType(respBody,"inCalldidDigitRingplan1AssignNo");	
			// All six ring plan columns go through the same conversion. A new ring plan column
			// would need a line here, one in the null handling below, and an item in both change
			// and multiSet.
			CmUtil.convertRingPlanNoType(respBody,"inCalldidDigitRingplan2AssignNo");	
			CmUtil.convertRingPlanNoType(respBody,"inCalldidDigitRingplan3AssignNo");	
			CmUtil.convertRingPlanNoType(respBody,"inCalldidDigitRingplan4AssignNo");	
			CmUtil.convertRingPlanNoType(respBody,"inCalldidDigitRingplan5AssignNo");	
			CmUtil.convertRingPlanNoType(respBody,"inCalldidDigitRingplan6AssignNo");	
			
			
			// Handle empty values
			CmUtil.rehashNull(respMsg,"inCalldidDigitMOHSource");
			// The null handling runs after the conversions and, like the enum calls, is given the
			// response message rather than the body.
			CmUtil.rehashNull(respMsg,"inCalldidDigitRingplan1AssignNo");
			CmUtil.rehashNull(respMsg,"inCalldidDigitRingplan2AssignNo");	
			CmUtil.rehashNull(respMsg,"inCalldidDigitRingplan3AssignNo");
			CmUtil.rehashNull(respMsg,"inCalldidDigitRingplan4AssignNo");
			CmUtil.rehashNull(respMsg,"inCalldidDigitRingplan5AssignNo");
			CmUtil.rehashNull(respMsg,"inCalldidDigitRingplan6AssignNo");					
			
			// Call waiting, priority, tone and cadence also get null handling. The body stored in
			// the session afterward already carries every conversion, so later pages show the same
			// values without converting again.
			CmUtil.rehashNull(respMsg,"inCalldidDigitCallWaiting");						
			CmUtil.rehashNull(respMsg,"inCalldidDigitPriority");
			CmUtil.rehashNull(respMsg,"inCalldidDigitTone");
			CmUtil.rehashNull(respMsg,"inCalldidDigitCadence");		
				 			 		
	 	// -----------------------------------------------------------------------  
		// Set Session Information
		// -----------------------------------------------------------------------	
			session.setAttribute("didring", respBody);					
			}
		else
			{
		// -----------------------------------------------------------------------  
		// Otherwise reuse the data stored in the session
	    // -----------------------------------------------------------------------
			respBody = (Map)session.getAttribute("didring");
			// Paging with no stored body, for example after the session expired or before any
			// search ran, goes straight to FAIL.
			if (respBody == null)
				return mapping.findForward("FAIL");
		}

		// -----------------------------------------------------------------------  
		// Data Set(Table)
		// -----------------------------------------------------------------------  
		int totalLine = 0;	
		// The column values are built from the device type and version, the whole converted body,
		// and the page details chosen earlier.
		Vector[] columnValues =
			CmCommonLib.getColumnValues(message.get("NE.TYPE").toString(), message.get("NE.VERSION").toString(), respBody, pageInfo);
		request.setAttribute("COLUMN.VALUES", columnValues);		
		// Column names come straight from the COLUMN_NAME vector of the body, so they match
		// whichever body was used.
		request.setAttribute("COLUMN.NAME", (Vector)respBody.get("COLUMN_NAME"));
	
	    // The row count is taken from the whole body and does not depend on pageInfo, so
	    // total_line holds every row while the column values cover the page.
	    totalLine = CmCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));
	
				
		return mapping.findForward("GET_SUCCESS");
		}
	
	/**
	 * Description : SET(SINGLE) of an INCALL CONTROL DID DIGIT RING instance
	 * 
	 * @param mapping the action mapping
	 * @param form the action form
	 * @param request the HTTP request
	 * @param response the HTTP response
	 * @return ActionForward
	 * @exception Exception
	 */
	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		
		// Stays null unless the send returns normally, and that null is checked after the try
		// block.
		AbstractList responses = null;

        // Same locale choice as in search, with the session value first and the request locale
        // second.
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;      
        
		// -----------------------------------------------------------------------  
        // Setting ListParameter. 
        // -----------------------------------------------------------------------  
           
		   CommandCode command = new CommandCode("CHG-DIDRING-INF");	 
		   
		   // One payload with one data block describes the single row being changed.
		   MessagePayload payloads = new MessagePayload(); 
		   DataBlock data = new DataBlock();
		   
		   // Presence is tested on the raw request parameter, but the value sent is read from the
		   // DynaActionForm, so both must carry the field. The tenant number and index have no
		   // "~~NULL" case and are always sent as given.
		   if(request.getParameter("_inCalldidDigitTenantNo") != null && !request.getParameter("_inCalldidDigitTenantNo").toString().equals("")){
			   data.addItem(new Item("IN_CALL_DID_DIGIT_TENANT_NO", ((DynaActionForm)form).get("_inCalldidDigitTenantNo").toString()));
		   	}
		   // Together with the tenant number, the index identifies which row the change applies
		   // to.
		   if(request.getParameter("_inCalldidDigitIndex") != null && !request.getParameter("_inCalldidDigitIndex").toString().equals("")){
			   data.addItem(new Item("IN_CALL_DID_DIGIT_INDEX", ((DynaActionForm)form).get("_inCalldidDigitIndex").toString()));
			}
		   if(request.getParameter("_inCalldidDigitNo") != null && !request.getParameter("_inCalldidDigitNo").toString().equals("")){
			   // Each field follows one rule. An absent or empty parameter adds no item, so the
			   // field is left as it is. "~~NULL" sends a pair of double quotes to clear the
			   // field. Any other value is sent as written, and the digit number is also wrapped
			   // in quotes; for example, 1234 becomes "1234".
			   if(request.getParameter("_inCalldidDigitNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_NO", "\"\""));  
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_NO", "\"" + ((DynaActionForm)form).get("_inCalldidDigitNo").toString()+"\""));
			}
		   // Unlike the digit number, the music-on-hold source value is sent without surrounding
		   // quotes.
		   if(request.getParameter("_inCalldidDigitMOHSource") != null && !request.getParameter("_inCalldidDigitMOHSource").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitMOHSource").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_MOH_SOURCE", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_MOH_SOURCE", ((DynaActionForm)form).get("_inCalldidDigitMOHSource").toString()));
			}		   
		   // Ring plans 1 to 6 repeat the same absent, "~~NULL" or value rule, and their values
		   // are sent unquoted.
		   if(request.getParameter("_inCalldidDigitRingplan1AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan1AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan1AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN1_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN1_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan1AssignNo").toString()));
			}	
		   if(request.getParameter("_inCalldidDigitRingplan2AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan2AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan2AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN2_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN2_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan2AssignNo").toString()));
			}
		   if(request.getParameter("_inCalldidDigitRingplan3AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan3AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan3AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN3_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN3_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan3AssignNo").toString()));
			}		   
		   if(request.getParameter("_inCalldidDigitRingplan4AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan4AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan4AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN4_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN4_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan4AssignNo").toString()));
			}
		   if(request.getParameter("_inCalldidDigitRingplan5AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan5AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan5AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN5_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN5_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan5AssignNo").toString()));
			}		   
		   if(request.getParameter("_inCalldidDigitRingplan6AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan6AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan6AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN6_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN6_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan6AssignNo").toString()));
			}
		   // Call waiting is sent unquoted, in whatever form the form holds it.
		   if(request.getParameter("_inCalldidDigitCallWaiting") != null && !request.getParameter("_inCalldidDigitCallWaiting").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitCallWaiting").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_CALL_WAITING", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_CALL_WAITING", ((DynaActionForm)form).get("_inCalldidDigitCallWaiting").toString()));
			}
		   // The max call and delete count fields are set here, but search has no conversion step
		   // for them.
		   if(request.getParameter("_inCalldidDigitMaxCall") != null && !request.getParameter("_inCalldidDigitMaxCall").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitMaxCall").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_MAX_CALL", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_MAX_CALL", ((DynaActionForm)form).get("_inCalldidDigitMaxCall").toString()));
			}
		   if(request.getParameter("_inCalldidDigitDeleteCount") != null && !request.getParameter("_inCalldidDigitDeleteCount").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitDeleteCount").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_DELETE_COUNT", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_DELETE_COUNT", ((DynaActionForm)form).get("_inCalldidDigitDeleteCount").toString()));
			}
		   // The digit name is quoted like the digit number, so a value of Sales goes out as
		   // "Sales".
		   if(request.getParameter("_inCalldidDigitDgtsName") != null && !request.getParameter("_inCalldidDigitDgtsName").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitDgtsName").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_DGTS_NAME", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_DGTS_NAME", "\"" + ((DynaActionForm)form).get("_inCalldidDigitDgtsName").toString() + "\""));
			}
		   
		   // Priority, tone and cadence follow the same absent, "~~NULL" or value rule.
		   if(request.getParameter("_inCalldidDigitPriority") != null && !request.getParameter("_inCalldidDigitPriority").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitPriority").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_PRIORITY", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_PRIORITY", ((DynaActionForm)form).get("_inCalldidDigitPriority").toString()));
			}
		   
		   if(request.getParameter("_inCalldidDigitTone") != null && !request.getParameter("_inCalldidDigitTone").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitTone").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_TONE", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_TONE", ((DynaActionForm)form).get("_inCalldidDigitTone").toString()));
			}
		   
		   if(request.getParameter("_inCalldidDigitCadence") != null && !request.getParameter("_inCalldidDigitCadence").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitCadence").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_CADENCE", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_CADENCE", ((DynaActionForm)form).get("_inCalldidDigitCadence").toString()));
			}
		   
		   
		   // All collected items go into one block, so one message changes one row.
		   payloads.addDataBlock(data);
		   InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	    // -----------------------------------------------------------------------  
	    // Set Necessary Information
	    // -----------------------------------------------------------------------  
		      Map message = new HashMap();
		      // The header comes from the form rather than the request, because the device details
		      // travel as hidden form fields on a set.
		      message = CmCommonLib.setHeaderInfoDyna(form);	   
		 	   WebLogWriter.fillUserInfo(message, request); 
		 	   // inputtype.set marks a write, where search sends inputtype.get.
		 	   message.put("INPUT.TYPE", "inputtype.set");
		   	   message.put("INPUT.MSG", input.toString());
			   message.put("MSG.TYPE", "tabular");
			   message.put("MSG.VERSION", "v1");
			   message.put("MSG.NAME", input.getCommandCode().to_String());	  	   
			   Hashtable body = new Hashtable();
			   // The SNMP settings also come from the form and become the BODY of the outgoing
			   // map.
			   body = CmCommonLib.setSnmpInfoDyna(form);
			   message.put("BODY", body); 
		
			   WebLogWriter.fillUserInfo(message, request); 
			   // -----------------------------------------------------------------------  
		      // Send Message
		      // -----------------------------------------------------------------------  
			   try {
			       // A thrown exception is printed and leaves responses null.
			       responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
			   } 
			   catch (Exception e) {
				    e.printStackTrace();
			   }	    
			   // ---------------------------------------------------------------------------
			   //  if not responses response to error page!!       
			   // ---------------------------------------------------------------------------
				    if (responses == null) {
					   System.out.println("responses is null!!!");
					   // A missing response sends the fixed message "setError" to the error page.
					   request.setAttribute("error message", "setError");	
				       return mapping.findForward("FAIL");
				   }  
	
			    // ---------------------------------------------------------------------------
		       //  successful reponse : responses has .. message
		       //  possible exception reponse : responses dose not has no message 
		       // ---------------------------------------------------------------------------
				Map respMsg = (Map)responses.get(0);
			    Map respBody = new HashMap();
			    respBody = (Map)respMsg.get("BODY");
			    // Used only in the "NOK" case below, where it becomes the shown message.
			    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");   
		       // ---------------------------------------------------------------------------
		       //  get error message if exist  
		       //  EXPECTED REASON : MIS. PARAMETER..  
		       // ---------------------------------------------------------------------------	 
			    String rst = (String)respMsg.get("RESULT");	
			    // For "NOK", the numeric ERROR_STATUS is shown as the error message.
			    if (rst.equals("NOK")) {
			        System.out.println("Return Failed !!!");
			        request.setAttribute("error message", rst_err_status.toString());	
		    	    return mapping.findForward("FAIL");
			    }
			   // ---------------------------------------------------------------------------
		       //  any result other than OK goes to the error page
		       // ---------------------------------------------------------------------------	 
			    if (!rst.equals("OK")) {		    	
			    	// Unlike search, no other result passes here: even the no-data key counts as a
			    	// failure and is shown as the message.
			    	request.setAttribute("error title", "Error");	
			 	    request.setAttribute("error message", rst);	
		     	return mapping.findForward("FAIL");
			    }
			    
	
		
		
		
		
		// Nothing from the response body is placed on the request when the change succeeds.
		return mapping.findForward("SET_SUCCESS");
	}
	
	/**
	 * Description : SET(MULTI) of an INCALL CONTROL DID DIGIT RING instance on several devices
	 * 
	 * @param mapping the action mapping
	 * @param form the action form
	 * @param request the HTTP request
	 * @param response the HTTP response
	 * @return ActionForward
	 * @exception Exception
	 */
	public ActionForward multiSet(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Reset to null before each device's send inside the loop.
		AbstractList responses = null;

        // The locale chosen here is used below, when each device's result message is built.
        HttpSession session = request.getSession();
        Locale locale = (Locale)session.getAttribute("LOCALE");
        locale = (locale == null) ? request.getLocale() : locale;      
        

        
		// -----------------------------------------------------------------------  
        // Setting ListParameter. 
        // -----------------------------------------------------------------------  
           
		   CommandCode command = new CommandCode("CHG-DIDRING-INF");	 
		   
		   MessagePayload payloads = new MessagePayload(); 
		   DataBlock data = new DataBlock();
		   
		   // The item rules match change field for field, so a field added to one method needs the
		   // same item in the other.
		   if(request.getParameter("_inCalldidDigitTenantNo") != null && !request.getParameter("_inCalldidDigitTenantNo").toString().equals("")){
			   data.addItem(new Item("IN_CALL_DID_DIGIT_TENANT_NO", ((DynaActionForm)form).get("_inCalldidDigitTenantNo").toString()));
		   	}
		   if(request.getParameter("_inCalldidDigitIndex") != null && !request.getParameter("_inCalldidDigitIndex").toString().equals("")){
			   data.addItem(new Item("IN_CALL_DID_DIGIT_INDEX", ((DynaActionForm)form).get("_inCalldidDigitIndex").toString()));
			}
		   if(request.getParameter("_inCalldidDigitNo") != null && !request.getParameter("_inCalldidDigitNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_NO", "\"\""));  
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_NO", "\"" + ((DynaActionForm)form).get("_inCalldidDigitNo").toString()+"\""));
			}
		   if(request.getParameter("_inCalldidDigitMOHSource") != null && !request.getParameter("_inCalldidDigitMOHSource").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitMOHSource").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_MOH_SOURCE", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_MOH_SOURCE", ((DynaActionForm)form).get("_inCalldidDigitMOHSource").toString()));
			}		   
		   if(request.getParameter("_inCalldidDigitRingplan1AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan1AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan1AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN1_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN1_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan1AssignNo").toString()));
			}	
		   if(request.getParameter("_inCalldidDigitRingplan2AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan2AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan2AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN2_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN2_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan2AssignNo").toString()));
			}
		   if(request.getParameter("_inCalldidDigitRingplan3AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan3AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan3AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN3_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN3_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan3AssignNo").toString()));
			}		   
		   if(request.getParameter("_inCalldidDigitRingplan4AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan4AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan4AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN4_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN4_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan4AssignNo").toString()));
			}
		   if(request.getParameter("_inCalldidDigitRingplan5AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan5AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan5AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN5_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN5_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan5AssignNo").toString()));
			}		   
		   if(request.getParameter("_inCalldidDigitRingplan6AssignNo") != null && !request.getParameter("_inCalldidDigitRingplan6AssignNo").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitRingplan6AssignNo").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN6_ASSIGN_NO", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_RING_PLAN6_ASSIGN_NO", ((DynaActionForm)form).get("_inCalldidDigitRingplan6AssignNo").toString()));
			}
		   if(request.getParameter("_inCalldidDigitCallWaiting") != null && !request.getParameter("_inCalldidDigitCallWaiting").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitCallWaiting").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_CALL_WAITING", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_CALL_WAITING", ((DynaActionForm)form).get("_inCalldidDigitCallWaiting").toString()));
			}
		   if(request.getParameter("_inCalldidDigitMaxCall") != null && !request.getParameter("_inCalldidDigitMaxCall").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitMaxCall").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_MAX_CALL", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_MAX_CALL", ((DynaActionForm)form).get("_inCalldidDigitMaxCall").toString()));
			}
		   if(request.getParameter("_inCalldidDigitDeleteCount") != null && !request.getParameter("_inCalldidDigitDeleteCount").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitDeleteCount").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_DELETE_COUNT", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_DELETE_COUNT", ((DynaActionForm)form).get("_inCalldidDigitDeleteCount").toString()));
			}
		   if(request.getParameter("_inCalldidDigitDgtsName") != null && !request.getParameter("_inCalldidDigitDgtsName").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitDgtsName").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_DGTS_NAME", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_DGTS_NAME", "\"" + ((DynaActionForm)form).get("_inCalldidDigitDgtsName").toString() + "\""));
			}
		   
		   if(request.getParameter("_inCalldidDigitPriority") != null && !request.getParameter("_inCalldidDigitPriority").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitPriority").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_PRIORITY", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_PRIORITY", ((DynaActionForm)form).get("_inCalldidDigitPriority").toString()));
			}
		   
		   if(request.getParameter("_inCalldidDigitTone") != null && !request.getParameter("_inCalldidDigitTone").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitTone").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_TONE", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_TONE", ((DynaActionForm)form).get("_inCalldidDigitTone").toString()));
			}
		   
		   if(request.getParameter("_inCalldidDigitCadence") != null && !request.getParameter("_inCalldidDigitCadence").toString().equals("")){
			   if(request.getParameter("_inCalldidDigitCadence").toString().equals("~~NULL"))
				   data.addItem(new Item("IN_CALL_DID_DIGIT_CADENCE", "\"\""));
			   else
			   data.addItem(new Item("IN_CALL_DID_DIGIT_CADENCE", ((DynaActionForm)form).get("_inCalldidDigitCadence").toString()));
			}
		   
		   
		   // The message is built once and the same text is sent to every device in the loop.
		   payloads.addDataBlock(data);
		   InputMessage input = new InputMessage(command, new StagingParameter(), payloads);
	    // -----------------------------------------------------------------------  
	    // Set Necessary Information
	    // -----------------------------------------------------------------------  
		      Map message = new HashMap();
		      // The outgoing map starts empty, not from a header helper. Only NE.VERSION is
		      // shared, and the device name, type and SNMP address are filled in on each pass.
		      message.put("NE.VERSION", (String)((DynaActionForm)form).get("_neversion"));		   
		      
			   // Device - SNMP information
				String[] nename = (String[])((DynaActionForm)form).get("_nenameArr");
				// The name, type and SNMP address arrays run in parallel on the same index. Each
				// must hold at least setRow entries; for example, setRow 3 with only two names
				// throws on the third pass.
				String[] netype = (String[])((DynaActionForm)form).get("_netypeArr");
				String[] snmpip = (String[])((DynaActionForm)form).get("_snmpipArr");				
				// The number of target devices, parsed from the form. A value that is not a number
				// throws before anything is sent.
				int setRow = Integer.parseInt((((DynaActionForm)form).get("setRow")).toString());
				
			   // One result row per target device
				Vector [] resultes = new Vector[setRow];			
	  
				// One pass per device. The same message map is reused, so each pass overwrites
				// NE.NAME, NE.TYPE, BODY and the input keys before it sends.
				for(int i =0; i< setRow;i++){
				    	String target = nename[i];
				    	// The listed device name is run through getNeName before it is placed in
				    	// the header.
				    	message.put("NE.NAME", CmCommonLib.getNeName(target));
				    	message.put("NE.TYPE", netype[i]);	  
		 	   
		 	   // These keys hold the same values on every pass and are simply written again.
		 	   message.put("INPUT.MSG", input.toString());
			   message.put("MSG.TYPE", "tabular");
			   message.put("MSG.VERSION", "v1");
			   message.put("MSG.NAME", input.getCommandCode().to_String());	  	   
			   // A fresh body is built for each device, and only IPADDRESS changes between
			   // devices. Version, community, port and timeout come from the form.
			   Hashtable body = new Hashtable();		  
			   body.put("VERSION",((Integer)((DynaActionForm)form).get("_snmpver")));
			   body.put("COMMUNITY",((String)((DynaActionForm)form).get("_snmpcomm")));
			   body.put("IPADDRESS", snmpip[i]);
			   body.put("PORT",((Integer)((DynaActionForm)form).get("_snmpport")));
			   body.put("TIMEOUT",((Integer)((DynaActionForm)form).get("_timeout")));
			    message.put("BODY", body); 
			    // User details are added again on each pass, after the new BODY is in place.
			    WebLogWriter.fillUserInfo(message, request);
			    message.put("INPUT.TYPE", "inputtype.set");
			   // -----------------------------------------------------------------------  
		      // Send Message
		      // -----------------------------------------------------------------------  
				   responses = null;
				   // responses was cleared just before this send, so a failed send cannot reuse
				   // the previous device's reply.
				   try {
				   		responses = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);		 
				   } 
				   catch (Exception e) {
					    e.printStackTrace();
				   }
			    
			   // ---------------------------------------------------------------------------
			   //  if not responses response to error page!!       
			   // ---------------------------------------------------------------------------
					    if (responses == null) {
						   System.out.println("responses is null!!!");
						   // A missing reply ends the whole loop with FAIL. Devices earlier in the
						   // loop have already been sent the change, and their result rows are not
						   // stored, because the session is written only after the loop.
						   return mapping.findForward("FAIL");
					   } 	
		    
			    // ---------------------------------------------------------------------------
		       //  successful reponse : responses has .. message
		       //  possible exception reponse : responses dose not has no message 
		       // ---------------------------------------------------------------------------
					Map respMsg = (Map)responses.get(0);
				    Map respBody = new HashMap();
				    respBody = (Map)respMsg.get("BODY");
				    // Unlike in change, no result value stops the loop here. Even a device that
				    // answers "NOK" gets a row, and its outcome shows up only in the message
				    // column.
				    Integer rst_err_status = (Integer)respBody.get("ERROR_STATUS");   
		                        
				    String rst = (String)respMsg.get("RESULT");     				 
				  
				    // Each row holds four columns in a fixed order: device name, device type, SNMP
				    // address, and a result message built for the chosen locale.
				    Vector result = new Vector();
				    String errMessage = "";
				    result.add(message.get("NE.NAME").toString());
				    result.add(message.get("NE.TYPE").toString());				  
				    result.add(body.get("IPADDRESS").toString());
				    result.add(CmUtil.getErrorMessage(locale, respMsg));			   				    
				    // The row goes into the slot for this device, so the result rows keep the
				    // order of the input arrays.
				    resultes[i] =result;			   

						}
            
		// -----------------------------------------------------------------------  
		// Set Session Information
		// -----------------------------------------------------------------------			
			   session.setAttribute("COLUMN.VALUES", resultes);
					
			   
		    // The results are passed to the next page through the session under COLUMN.VALUES,
		    // while search puts its COLUMN.VALUES on the request.
		    return mapping.findForward("SET_SUCCESS");		
	
	}
}
