/*
 * Serves as a base Struts action for TL1 requests, in which subclasses build a command through the
 * shared message map and report the reply through protected fields. syncExecute stores the
 * mapping, form, request and session in fields, rebuilds message with login, target and header
 * data, calls the initMsgData hook, then dispatches commandType to one of the empty process
 * methods. Afterwards it reads completionBlock, unquotedBlock, commentBlock and an optional
 * localForward to choose among the success forward, a custom forward and the error forward. append
 * and combine merge column-oriented result maps keyed by a COLUMN_NAME vector.
 */
package com.samsung.nms.ui.prj.web;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.prj.tag.TableBean;
import com.samsung.nms.ui.prj.tl1.TL1MsgData;
import com.samsung.nms.ui.prj.util.Ctag;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjError;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 *  This class defines an Action which is used for making communication between Project Layer and TL1 Agent.
 */

public class TL1GeneralAction extends Action implements MyMessageKey {


	/**
	 * Set by a process method to override the forward; reset to null before every dispatch so that
	 * one request's choice does not carry into the next.
	 */
	protected String localForward = null;

	/**
	 * Per-request state is kept in fields so the no-argument process methods can reach it; it
	 * stays consistent only because syncExecute is synchronized on this instance.
	 */
	protected ActionMapping g_mapping;
	protected DynaActionForm g_form;
	protected HttpServletRequest g_request;
	protected HttpSession g_session;
	protected Vector g_columnNameVector;
	protected HashMap message;
	/**
	 * Reply blocks that a process method may store; syncExecute reads them to decide the outcome,
	 * and only a completionBlock equal to "COMPLD" counts as success.
	 */
	protected String completionBlock;
	protected String unquotedBlock;
	protected String commentBlock;

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
	  // Struts shares one Action instance across requests, so all work goes through the
	  // synchronized method to keep the per-request fields from being overwritten mid-request.
	  return syncExecute(mapping, form, request, response);
  }

	
	public synchronized ActionForward syncExecute(ActionMapping mapping, ActionForm form,
                             HttpServletRequest request, HttpServletResponse response)
	throws Exception {

	try {
		// g_mapping, g_form, H.SERVLET.REQUEST
	    g_mapping = mapping;
	    g_form = (DynaActionForm) form;
		g_request = request;
	    // These fields must be assigned before the message helpers run, since
	    // initMsgDataLogInInformation reads g_request, g_session and g_form.
	    g_session = g_request.getSession();

	    // common message manupulation
		// HashMap setting
		// HashMap(message) common data setting

	    message = new HashMap();		

		// The login helper fills the common header and BODY, then initMsgData lets a subclass add
		// or replace entries before ACTION and INPUT.TYPE are set from the command code.
		message.put("MANAGER", "Configuration");
		initMsgDataLogInInformation();		// MSG.NAME, NE.TYPE, NE.VERSION, NE.NAME, MSG.Type, MSG.VERSION, NE.DN
		initMsgData();						// Sub-class may override this
		

		///////////////////////////////////////////////////////////////
		// Get the command type
		String commandType = (String) PropertyUtils.getSimpleProperty(g_form, "commandType");

		int cmdTypeInt = Integer.parseInt(commandType);
		String cmdTypeStr = PrjConstants.CMD_TYPE[cmdTypeInt];

		// HashMap(message) common data setting
		message.put("ACTION", PrjConstants.CMD_TYPE[cmdTypeInt] );
		message.put("INPUT.TYPE", PrjConstants.CMD_TYPE_XML[cmdTypeInt] );


		///////////////////////////////////////////////////////////////
		// Command Type - CommandCode mapping
		localForward = null;
		if( cmdTypeInt == 1 ) {
			// Get
			processGet();
		}
		else if( cmdTypeInt == 2 ) {
			// Set
			processSet();
		}
		else if( cmdTypeInt == 3 ) {
			// Create
			processCreate();
		}
		else if( cmdTypeInt == 4 ) {
			// Delete
			processDelete();
		}
		else if( cmdTypeInt == 5 ) {
			// Initialize
			processInit();
		}
		else if( cmdTypeInt == 6 ) {
			// Operation
			processOper();
		}
		else if( cmdTypeInt == 7 ) {
			// Switch
			processSwitch();
		}
		else if( cmdTypeInt == 13 ) {
			// UP
			processUp();
		}
		else if( cmdTypeInt == 14 ) {
			// DOWN
			processDown();
		}
		else if( cmdTypeInt == 15 ) {
			// ACT
			processAct();
		}
		else if( cmdTypeInt == 16 ) {
			// DEACT
			processDeact();
		}
		else if( cmdTypeInt == 17 ) {
			// CANCEL
			processCancel();
		}
		else if( cmdTypeInt == 19 ) {
			// COPY-RTRV Section
			processCopy();
		}
		else if( cmdTypeInt == 12 ) {
			processSessionRemove();
		}
		else if ( cmdTypeInt == 20 ) {
			// TEST
			processTest();
		}
	    else {
			// Wrong commandType
			System.out.println("commandType="+commandType+" is unknown.");
			// Codes with no branch, such as 8 to 11 or 18, end here.
			PrjError ssError = new PrjError(PrjError.ERROR, "WRONG COMMAND TYPE IN JSP");
			g_request.setAttribute(PrjError.ERROR_KEY, ssError);
			return (g_mapping.findForward("error"));
	    }

		///////////////////////////////////////////////////////////////
		// Analyzing the returned TL1 MsgData is performed here
		if( completionBlock != null ) {

			// Completion message is returned
			if( completionBlock.equals("COMPLD") ) {		// normal

				// On success a localForward still wins; any PrjError a process method left in the
				// request is copied into the title and message attributes before forwarding.
				if( localForward != null ) {
					// Check if err message exists in request
					PrjError ssError = (PrjError) g_request.getAttribute(PrjError.ERROR_KEY);
					if (ssError != null) {
						g_request.setAttribute("error title", "Error");
						g_request.setAttribute("error message", (ssError).getMessage());
					}
					return (g_mapping.findForward(localForward));
				}
				return (g_mapping.findForward(PrjError.SUCCESS));
			}

			// Report the error message received from TL1 target
			// In case a local forward is defined, use it.
			PrjError ssError;
			System.out.println("TL1CompletionBlock="+completionBlock);
			System.out.println("TL1UnquotedBlock="+unquotedBlock);
			System.out.println("TL1CommentBlock="+commentBlock);

			// Any reply other than COMPLD is an error from the target; the raw blocks are logged,
			// then a localForward, if set, takes over before any PrjError is built.
			if( localForward != null ) {
				return (g_mapping.findForward(localForward));
			}
			// unquotedBlock becomes the error text, with a placeholder when it is missing;
			// commentBlock is passed along either way.
			if( unquotedBlock == null ) {
				ssError = new PrjError(PrjError.TL1_ERROR, "TL1UnquotedBlock is NULL", commentBlock);
			}
			else  {
				ssError = new PrjError(PrjError.TL1_ERROR, unquotedBlock, commentBlock);
			}
			g_request.setAttribute(PrjError.ERROR_KEY, ssError);
			g_request.setAttribute("error title", "Error");
			g_request.setAttribute("error message", (ssError).getMessage());
			return (g_mapping.findForward("error"));
		}
		else {
			// Completion message is not returned
			if( localForward != null ) {
				return (g_mapping.findForward(localForward));
			}
			PrjError ssError = new PrjError(PrjError.TL1_ERROR,"TL1CompletionBlock is NULL");
			g_request.setAttribute(PrjError.ERROR_KEY, ssError);
			g_request.setAttribute("error title", "Error");
			g_request.setAttribute("error message", (ssError).getMessage());
			return (g_mapping.findForward("error"));
		}
	}
	catch(Exception e) {
		e.printStackTrace();
		PrjError ssError = new PrjError(PrjError.EXCEPTION, e);
		// The title here is "Exception" and the message is only the exception class name; the
		// exception itself goes into the PrjError.
		g_request.setAttribute(PrjError.ERROR_KEY, ssError);
		g_request.setAttribute("error title", "Exception");
		g_request.setAttribute("error message", (e).getClass().getName());
		return (g_mapping.findForward("error"));
	}
	
	}


	/**
	 * Sub-class may override this method to have own message initialization.
	 */
	public void initMsgData() {
	}

	/**
	 * Initialize the message before send it to the TL1 target.
	 */
	public void initMsgDataLogInInformation() throws Exception {
		// Needs g_request, g_session and g_form set, which syncExecute does first. The user comes
		// from a SessionBean stored under the session id; without one the login id is "---" and
		// SRC.PRIVILEGE is omitted.
		String clientIpAddr = g_request.getRemoteAddr();
		g_request.getSession();

		SessionBean sBean = (SessionBean) g_session.getAttribute(String.valueOf(g_session.getId()));
		String userName;
		if(sBean == null) {
			userName = "---";
		}
		else {
			userName = sBean.getUserId();
		}

	    // HashMap(message) common data setting
	    message.put("MSG.NAME", new String("GeneralProcess"));
	    message.put("NE.TYPE",(String) PropertyUtils.getSimpleProperty(g_form, "neType"));
	    message.put("NE.VERSION",(String) PropertyUtils.getSimpleProperty(g_form, "neVersion"));
		String oldName = (String) PropertyUtils.getSimpleProperty(g_form, "neName");
		String newName;
		try {
			// Re-decodes the name's ISO-8859-1 bytes as EUC-KR. If neName is null this throws, and
			// the fallback reads the same property again, so NE.NAME is then null.
			newName = new String(oldName.getBytes("8859_1"), "EUC-KR");
		} catch(Exception e) {
			e.printStackTrace();
	   		newName = (String) PropertyUtils.getSimpleProperty(g_form, "neName");
		}
		message.put("NE.NAME",newName);
	    message.put("MSG.Type","tl1");
	    message.put("MSG.VERSION",new String("v1"));
	    message.put("NE.DN", (String) PropertyUtils.getSimpleProperty(g_form, "neDn"));
	    message.put("CTAG", new Integer(Ctag.getCtag()));
	    message.put("TIMEOUT", new Integer(30000));

	    message.put("LOGIN_ID", userName);
	    message.put("CLIENT_IP", clientIpAddr);
	    message.put("TARGET", (String) PropertyUtils.getSimpleProperty(g_form, "neDn"));
	    if(sBean != null) {
	    	message.put("SRC.PRIVILEGE", new Integer(sBean.getPrivilege()));
	    }
	    // Create BODY
	    HashMap body = new HashMap();
	    // BODY starts with only a TYPE byte; process methods or initMsgData can add to it through
	    // message.
	    body.put("TYPE",new Byte((byte)1));
	    message.put("BODY", body);
	}

	/**
	 * Process each commandType. Sub-classes override these methods as needed.
	 */
	public void processGet() throws Exception {
	}
	public void processSet() throws Exception {
	}
	public void processCreate() throws Exception {
	}
	public void processDelete() throws Exception {
	}
	public void processInit() throws Exception {
	}
	public void processOper() throws Exception {
	}
	public void processSwitch() throws Exception {
	}
	public void processUp() throws Exception {
	}
	public void processDown() throws Exception {
	}
	public void processAct() throws Exception {
	}
	public void processDeact() throws Exception {
	}
	public void processCancel() throws Exception {
	}
	public void processCopy() throws Exception {
	}
	public void processSessionRemove() throws Exception {
	}
	public void processTest() throws Exception {
	}

	/**
	 * Compare the given message with msgData
	 */
	public boolean compareMsgData(TL1MsgData msgData, Map data, int viewType) throws Exception {
		// The base version accepts every message by returning true without examining its inputs.
		return true;
	}

	/**
	 *  Print the contents of the designated Table on the console
	 */
	public void printTableContents(TableBean t) {
		// Quoted cells are separated by tabs, one row per line, with a final newline only after
		// the last row.
		Vector v = t.getRecords();
		for (int i = 0; i < v.size(); i++) {
			System.out.print("\n row "+i+" : ");
			Vector row = (Vector) v.get(i);
			for (int j = 0; j < row.size(); j++) {
				System.out.print("\t'"+ row.get(j) +"'");
			}
			if (i == v.size() - 1) {
				System.out.print("\n");
			}
		}
	}
	/**
	 *  append data2 to data1
	 */
	public void append(Map data1, Map data2) throws Exception {
		// Only columns named in data1's COLUMN_NAME are merged, and columns known only to data2
		// are ignored. Example: data1 A=[1,2] and data2 A=[3] give A=[1,2,3].
		Vector columnNameVector = (Vector)data1.get("COLUMN_NAME");
		if(columnNameVector==null) {System.out.println("columnNameVector==null"); return;}

		int i;
		for(i=0; i< columnNameVector.size(); i++) {
			Vector resVector = (Vector) data1.get(columnNameVector.get(i));
			Vector newVector = (Vector) data2.get(columnNameVector.get(i));
			if(newVector != null) {
				if(resVector != null) {
					resVector.addAll(newVector);
				}
				else {					// No data
					// When data1 has no vector for the column, data2's Vector object itself is
					// stored, so later appends to data1 also change data2.
					data1.put(columnNameVector.get(i), newVector);
				}
			}
		}
	}
	
	/**
	 *  add the columns of data2 that data1 does not have yet to data1
	 */
	public void combine(Map data1, Map data2) throws Exception {
		int j;
		// Adds only the columns data1 lacks, appending their names to data1's own COLUMN_NAME
		// vector, while columns already present keep data1's values. Example: data1 [A] and data2
		// [A,B] leave A untouched and add B with data2's vector.
		Vector columnNameVector1 = (Vector)data1.get("COLUMN_NAME");
		Vector columnNameVector2 = (Vector)data2.get("COLUMN_NAME");
		if(columnNameVector1==null) {System.out.println("columnNameVector1==null"); return;}
		if(columnNameVector2==null) {System.out.println("columnNameVector2==null"); return;}
		if(columnNameVector2.size()==0) {System.out.println("columnNameVector2.size()==0"); return;}
		
		for(j = 0; j < columnNameVector2.size(); j++) {
			Vector temp = (Vector) data1.get(columnNameVector2.get(j));
			if(temp==null) {
				columnNameVector1.add(columnNameVector2.get(j));
				data1.put(columnNameVector2.get(j), data2.get(columnNameVector2.get(j)));
			}
		}
	}
	
}
