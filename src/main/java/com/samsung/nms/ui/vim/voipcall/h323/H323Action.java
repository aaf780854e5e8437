/*
 * Serves the Struts screens that read and change the H.323 gateway settings of a network element.
 * As a DispatchAction, Struts routes each request to search or change by a method-name parameter.
 * On a fresh request, search sends an RTRV-H323-GW command over RMI to the "mf.cm" service and
 * caches the reply body in the session under "h323GwRespData"; later paged requests are served
 * from that cache. change builds a CHG-H323-GW command from only the fields the request carries.
 * Both methods read the first reply map, branch on its RESULT string, and return the FAIL,
 * GET_SUCCESS or SET_SUCCESS forward.
 */
package com.samsung.nms.ui.vim.voipcall.h323;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.ui.vim.common.VimCommonLib;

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
 * Represents H.323 Gateway Parameter Screen
 *
 */

public class H323Action extends DispatchAction implements MyMessageKey
{
	/*
	* H323 Gateway Search
	*
	* @param	mapping			Apache Struts ActionMapping
	* @param	form			Apache Struts ActionForm
	* @param	request			WEB request
	* @param	response		WEB response
	* @returns	ActionForward	Apache Struts ActionForward
	*/  

	public ActionForward search(ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response)   throws Exception
	{     
		AbstractList	responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		if ( locale == null ) locale = request.getLocale();    
		
		Map message    = new HashMap();

		// The header map is built on both branches because its NE.TYPE and NE.VERSION entries are
		// read after the branch to choose the columns. Both entries must be present, or the
		// toString calls there fail.
		message = VimCommonLib.setHeaderInfo(request);
		Map respBody = new HashMap(); 
		// A missing page_no marks a fresh search that queries the element. Any page_no value, even
		// "1", reuses the reply that an earlier fresh search cached in the session, so paging
		// never re-sends the command.
		if(request.getParameter("page_no") == null) {
			CommandCode commandCode = new CommandCode("RTRV-H323-GW"); 
			
			MessagePayload messagePayload = new MessagePayload();
		
			// The retrieve command carries no items, so this data block stays empty.
			DataBlock dataBlock = new DataBlock();

			messagePayload.addDataBlock(dataBlock);
		
			InputMessage inputMessage = new InputMessage(
			commandCode,                   
			new StagingParameter(),   
			messagePayload);    

			// These entries describe a get request in tabular form. MSG.NAME is the command code's
			// own string form, read back from the built message.
			message.put("INPUT.MSG",  inputMessage.toString()); 
			message.put("INPUT.TYPE", "inputtype.get");
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", inputMessage.getCommandCode().to_String()); 

			//Set SNMP Information
			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfo(request);
			message.put("BODY", body);

			try
			{
			// A failed send is only printed. responses then stays null, and the check below turns
			// that into the FAIL forward.
			responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
			}catch(Exception e){e.printStackTrace();}

				if(responses == null)
				{
				System.out.println("responses is null!!!");
				return mapping.findForward("FAIL");
				}

			//Get result message
				Map respMsg = (Map) responses.get(0);

			//Get BODY from respMsg
				respBody = (Map) respMsg.get("BODY");

			//Get ERROR_STATUS
				Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

			//GET Result
				String rst = (String) respMsg.get("RESULT");


				// RESULT decides the outcome. "NOK" shows the ERROR_STATUS number from the body.
				// Any string other than "OK" or "common.message.comm.nodata" is shown as the
				// message itself. Those two count as success, so a no-data reply is also cached,
				// and later pages read it instead of failing.
				if (rst.equals("NOK")) {
				 System.out.println("Return Failed !!!");
				 request.setAttribute("error message", rst_err_status.toString());
				 return mapping.findForward("FAIL");
				} else if(!rst.equals("OK") && !rst.equals("common.message.comm.nodata")) {
				 request.setAttribute("error title", "Error");
				 request.setAttribute("error message", rst);
                                 return mapping.findForward("FAIL");
				} else {
				 System.out.println("Return Success !!!");
					session.setAttribute("h323GwRespData", respBody);
				}
		} else {
			// For a paged request, if no earlier fresh search in this session cached a reply, the
			// screen fails instead of querying again.
			respBody = (Map) session.getAttribute("h323GwRespData");
			if (respBody == null) return mapping.findForward("FAIL");
			
		}
		
		// The body is turned into an array of vectors for the JSP, using the element type and
		// version from the header map. The column names and row count come from the same body.
		int totalLine = 0;
		//Change action to jsp
		Vector[] columnValues = VimCommonLib.getColumnValues(message.get("NE.TYPE").toString(), 
			message.get("NE.VERSION").toString() , respBody);
			request.setAttribute("COLUMN.VALUES", columnValues);
			request.setAttribute("COLUMN.NAME", (Vector) respBody.get("COLUMN_NAME"));

		totalLine = VimCommonLib.getRowCount(respBody);
		request.setAttribute("total_line", new Integer(totalLine));

		return mapping.findForward("GET_SUCCESS");
	}

	/*
	* H323 Gateway Change
	* 
	* @param	mapping			Apache Struts ActionMapping
	* @param	form			Apache Struts ActionForm
	* @param	request			WEB request
	* @param	response		WEB response
	* @returns	ActionForward	Apache Struts ActionForward
	*/  

	public ActionForward change(ActionMapping mapping, ActionForm form, HttpServletRequest request,  HttpServletResponse response)   throws Exception
	{ 
		AbstractList	responses = null;

		HttpSession session = request.getSession();

		Locale locale = (Locale) session.getAttribute("LOCALE");
		if ( locale == null ) locale = request.getLocale();    
		
		// Each field follows one rule: a parameter that is absent or empty in the request adds no
		// item. The marker "~~NULL" sends two double-quote characters as the value. Any other
		// value is read from the DynaActionForm, not the raw request. For example, _dtmfType "2"
		// adds DTMF_TYPE 2, while "~~NULL" adds DTMF_TYPE with the value of two quote characters.
		CommandCode commandCode = new CommandCode("CHG-H323-GW"); 
		
		MessagePayload messagePayload = new MessagePayload();
		DataBlock dataBlock = new DataBlock();

		if( (request.getParameter("_fastSetup") != null) && ( !request.getParameter("_fastSetup").toString().equals("") ) ) {
			if(request.getParameter("_fastSetup").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("FAST_SETUP", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("FAST_SETUP",((DynaActionForm)form).get("_fastSetup").toString()));
			}
		}

		if( (request.getParameter("_dtmfType") != null) && ( !request.getParameter("_dtmfType").toString().equals("") ) ) {
			if(request.getParameter("_dtmfType").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("DTMF_TYPE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("DTMF_TYPE",((DynaActionForm)form).get("_dtmfType").toString()));
			}
		}

		if( (request.getParameter("_faxSignal") != null) && ( !request.getParameter("_faxSignal").toString().equals("") ) ) {
			if(request.getParameter("_faxSignal").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("FAX_SIGNAL", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("FAX_SIGNAL",((DynaActionForm)form).get("_faxSignal").toString()));
			}
		}

		if( (request.getParameter("_h245switch") != null) && ( !request.getParameter("_h245switch").toString().equals("") ) ) {
			if(request.getParameter("_h245switch").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("H245_SWITCH", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("H245_SWITCH",((DynaActionForm)form).get("_h245switch").toString()));
			}
		}


		if( (request.getParameter("_tunnelMode") != null) && ( !request.getParameter("_tunnelMode").toString().equals("") ) ) {
			if(request.getParameter("_tunnelMode").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("TUNNEL_MODE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("TUNNEL_MODE",((DynaActionForm)form).get("_tunnelMode").toString()));
			}
		}


		if( (request.getParameter("_virtualRingbackTone") != null) && ( !request.getParameter("_virtualRingbackTone").toString().equals("") ) ) {
			if(request.getParameter("_virtualRingbackTone").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("VIRTUAL_RINGBACK_TONE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("VIRTUAL_RINGBACK_TONE",((DynaActionForm)form).get("_virtualRingbackTone").toString()));
			}
		}

		if( (request.getParameter("_noAnswerime") != null) && ( !request.getParameter("_noAnswerime").toString().equals("") ) ) {
			if(request.getParameter("_noAnswerime").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("NO_ANSWERIME", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("NO_ANSWERIME",((DynaActionForm)form).get("_noAnswerime").toString()));
			}
		}


		if( (request.getParameter("_codecAutoNego") != null) && ( !request.getParameter("_codecAutoNego").toString().equals("") ) ) {
			if(request.getParameter("_codecAutoNego").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("CODEC_AUTO_NEGO", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("CODEC_AUTO_NEGO",((DynaActionForm)form).get("_codecAutoNego").toString()));
			}
		}

		if( (request.getParameter("_faxVoice") != null) && ( !request.getParameter("_faxVoice").toString().equals("") ) ) {
			if(request.getParameter("_faxVoice").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("FAX_VOICE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("FAX_VOICE",((DynaActionForm)form).get("_faxVoice").toString()));
			}
		}

		if( (request.getParameter("_realRingbackTone") != null) && ( !request.getParameter("_realRingbackTone").toString().equals("") ) ) {
			if(request.getParameter("_realRingbackTone").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("REAL_RINGBACK_TONE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("REAL_RINGBACK_TONE",((DynaActionForm)form).get("_realRingbackTone").toString()));
			}
		}

		if( (request.getParameter("_dialmode") != null) && ( !request.getParameter("_dialmode").toString().equals("") ) ) {
			if(request.getParameter("_dialmode").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("DIALMODE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("DIALMODE",((DynaActionForm)form).get("_dialmode").toString()));
			}
		}


		if( (request.getParameter("_sendCLIPTable") != null) && ( !request.getParameter("_sendCLIPTable").toString().equals("") ) ) {
			if(request.getParameter("_sendCLIPTable").toString().equals("~~NULL")) {
				dataBlock.addItem(new Item("SEND_CLIP_TABLE", "\"\"" ));
			}else {
				dataBlock.addItem(new Item("SEND_CLIP_TABLE",((DynaActionForm)form).get("_sendCLIPTable").toString()));
			}
		}

		// All collected items go into one data block. If no field was submitted, the block is
		// empty but the command is still sent.
		messagePayload.addDataBlock(dataBlock);

		InputMessage inputMessage = new InputMessage(
			commandCode,                   
			new StagingParameter(),   
			messagePayload);    

			Map message    = new HashMap();

			// For a change, the header and SNMP entries come from the form fields rather than from
			// request parameters, and WebLogWriter.fillUserInfo adds entries taken from the
			// request.
			message = VimCommonLib.setHeaderInfoDyna(form);
			WebLogWriter.fillUserInfo(message, request);
			
			// inputtype.set marks this as a set request, where search sends inputtype.get.
			message.put("INPUT.TYPE", "inputtype.set");
			message.put("INPUT.MSG",  inputMessage.toString()); 
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", inputMessage.getCommandCode().to_String()); 

			//Set SNMP Information
			Hashtable body = new Hashtable();
			body = VimCommonLib.setSnmpInfoDyna(form);
			message.put("BODY", body);

			WebLogWriter.fillUserInfo(message, request);
			try
			{
			 responses = RmiHelper.send(RmiHelper.findURL("mf.cm"),message);
			}catch(Exception e){e.printStackTrace();}

				if(responses == null)
				{
				 System.out.println("responses is null!!!");
				 return mapping.findForward("FAIL");
				}

			//Get result message
				Map respMsg = (Map) responses.get(0);

			//Get BODY from respMsg
				Map respBody = new HashMap(); 

				respBody = (Map) respMsg.get("BODY");

			//Get ERROR_STATUS
			Integer rst_err_status = (Integer) respBody.get("ERROR_STATUS");

			//GET Result
			String rst = (String) respMsg.get("RESULT");

				// Unlike search, only an exact "OK" counts as success here. A no-data result goes
				// to FAIL with the result string as the error message, and nothing is stored in
				// the session.
				if (rst.equals("NOK")) {
				 System.out.println("Return Failed !!!");
				 request.setAttribute("error message", rst_err_status.toString());
				 return mapping.findForward("FAIL");
				} else if(rst.equals("OK")) {
					System.out.println("Return Success !!!");
				} else {
					request.setAttribute("error title", "Error");
					request.setAttribute("error message", rst);
					return mapping.findForward("FAIL"); 
				}  

			return mapping.findForward("SET_SUCCESS");
     }

}
