/*
 * Struts dispatch action for the database self-diagnosis page. getProcess runs eight DbDiagnosis
 * checks in a fixed order, turns each result code into a status cell and reason, and passes the
 * table to the view as the request attribute "result". Each check gets the SQLResult returned by
 * the one before it. On any exception it forwards to "error" instead of the success view, while
 * getEventChanel only forwards to "success.link".
 */
package com.samsung.nms.ui.common.dbm.action;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_diagnosis.DbDiagnosis;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class DbSelfDiagnosticAction extends DispatchAction implements MyMessageKey
{ 	
	public DbSelfDiagnosticAction () {}
	
	public ActionForward getProcess(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
		// TEST_NUMBER must equal the length of names and the number of checks below, because the
		// loop indexes all of them with the same x.
		final int TEST_NUMBER = 8;
		// Names follow the order of the checks, so index x pairs a name with statusRes[x] and
		// errReason[x].
		String names[] = {"Oracle Daemons", "Oracle Listener", "Oratab File", "DB Auto Start", "DB Auto ShutDown", "Backup/Log Directories", "DB Scheduled Jobs",
				"Backup/Restore Possibility"};
		String status = "";
		String errorReason = "";
		int statusRes[] = new int [TEST_NUMBER];
		String errReason[] =  new String [TEST_NUMBER];
		SQLResult SQLR = new SQLResult();
		
		/* read result */ 
		Vector columns = null; 
		Vector rows = new Vector();
		try{
			/* exec all tests */ 
			SQLR = DbDiagnosis.checkOracleDaemon(SQLR); 				statusRes[0] = SQLR.result; 	errReason[0] = SQLR.FRV_string;
			// The result code and text are copied out right after each call, before the next check
			// is handed the same SQLResult.
			SQLR = DbDiagnosis.checkOracleListener(SQLR); 			statusRes[1] = SQLR.result; 	errReason[1] = SQLR.FRV_string;
			SQLR = DbDiagnosis.checkOratab(SQLR); 							statusRes[2] = SQLR.result; 	errReason[2] = SQLR.FRV_string;
			SQLR = DbDiagnosis.checkAutoStart(SQLR); 					statusRes[3] = SQLR.result; 	errReason[3] = SQLR.FRV_string;
		        SQLR = DbDiagnosis.checkAutoShut(SQLR); 						statusRes[4] = SQLR.result; 	errReason[4] = SQLR.FRV_string;
			// This check's text is read from the reason field, while every other check uses
			// FRV_string.
			SQLR = DbDiagnosis.checkDir2(SQLR); 				        statusRes[5] = SQLR.result; 	errReason[5] = SQLR.reason;		
			SQLR = DbDiagnosis.checkCronJob(SQLR); 						statusRes[6] = SQLR.result; 	errReason[6] = SQLR.FRV_string;					
			SQLR = DbDiagnosis.checkExpTable(SQLR); 					statusRes[7] = SQLR.result; 	errReason[7] = SQLR.FRV_string;
			/* Result code  20000 : normal   20001 : fixed   20002 : abnormal */
					
			/* result table cell constructions  */ 
			for(int x=0; x<TEST_NUMBER; x++){ 
				// Each row is a Vector of three cells: the check name, the status HTML and the
				// reason text.
				columns = new Vector(); 
				/* check name field */
				columns.add(names[x]); 
				/* check status */
				if(statusRes[x] == 20000){ // normal
					status = MyI18N.getString("letter.status.normal");
					errorReason = "OK";
				} 
				else if(statusRes[x] == 20001){ // fixed
					status = MyI18N.getString("letter.status.fixed");
					status = new StringBuffer().append("<SPAN style='color:blue'>").append(status).append("</SPAN>").toString();
					errorReason = errReason[x];
				}
				else if(statusRes[x] == 20002){ // abnormal
					status = MyI18N.getString("letter.status.abnormal");
					status = new StringBuffer().append("<SPAN style='color:red'>").append(status).append("</SPAN>").toString();
					errorReason = errReason[x];
				}
				columns.add(status);
				/* check errorReason */				
				columns.add(errorReason);   
				rows.add(columns);       
			}
			
		}catch (Exception e){
			// The exception is logged and the error page is shown, so the page does not
			// forward as success with an empty or partial result.
			System.err.println(e.getMessage());
			e.printStackTrace();	
			System.out.println(new StringBuffer().append("#[dbmDbSelfDiag] [error]  : ").append(e.getMessage()).toString());
			// The error view reads these two request attributes for its heading and its message.
			request.setAttribute("error title", "Failure");
			request.setAttribute("error message", MyI18N.getString("message.failure"));
			return mapping.findForward("error");
		}
		
		// return Vector rows
		request.setAttribute("result",rows);
		
		// Reached only when all eight checks and the table building finish without an exception.
		return mapping.findForward("success.process");
	} 
	
	// EventChanel init
	public ActionForward getEventChanel(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception{
		return mapping.findForward("success.link");
	}
	
}
