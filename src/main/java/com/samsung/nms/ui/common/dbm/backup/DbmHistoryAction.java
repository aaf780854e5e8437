/*
 * Handles the backup and restore history screen as a Struts action. For a "Search" command it
 * reads filter values from the form, resolves the record type and mode, and checks for a logged-in
 * session. It then sets the locale, runs a count query, and fetches one page of log records
 * through Dbm. The column vectors it gets back become rows of a DbmBackupTableDataAdaptor, wrapped
 * in a DbmBackupResult under "dbm_history_result" for the "result" forward. A "CloseSession"
 * command only removes that stored result. Any exception during handling sends the user to the
 * "error" forward.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmConstant;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;

import java.util.Locale;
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
 *	DbmHistoryAction.java
 *	Backup / Restore history search action
 *
 */
public class DbmHistoryAction extends Action 
{
	/**
	 * When true, the parsed inputs and the raw page result are printed to standard output.
	 */
	boolean debug = true;
	
	public ActionForward execute(
    	ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
           throws Exception
	{	
		HttpSession session = request.getSession();
		String parameter = "";
		String input     = "";

		try
		{
			// get input values
			String command_type  = (String)PropertyUtils.getSimpleProperty(form, "command_type");
			
			// A non-numeric command throws NumberFormatException, which the outer catch turns into
			// the "error" forward.
			int command          = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "command"));

			String stype = (String)PropertyUtils.getSimpleProperty(form, "type");
			// An empty visible type falls back to the hidden field, so the last chosen type still
			// applies when the control is blank.
			if(stype.equals(""))    stype = (String)PropertyUtils.getSimpleProperty(form, "type_hidden");
			int type  = Integer.parseInt(stype);

			String stype_group = (String)PropertyUtils.getSimpleProperty(form, "type_group");
			if(stype_group.equals(""))  stype_group = (String)PropertyUtils.getSimpleProperty(form, "type_group_hidden");
			
			// Stays -1 unless type is -3, so the group fields are only parsed, and must only be
			// numeric, in that case.
			int type_group = -1;
			if(type == -3)   
				type_group = Integer.parseInt(stype_group);

			String pageNo        = (String)((DynaActionForm)form).get("page_no");
			String operator      = (String)PropertyUtils.getSimpleProperty(form, "operator");
			String fromTime      = (String)((DynaActionForm)form).get("sdate");
			String toTime        = (String)((DynaActionForm)form).get("edate");	
		
			int backup_type = command;
			
			/* The mode is defined as below.
			 * 0 : backup 
			 * 1 : restore
			 * -1: Unknown
			 */
			int mode = -1;
			// Command 0 maps to mode 0 (backup) and command 2 to mode 1 (restore); any other
			// value, such as 1, leaves mode at -1.
			if(command == 0)    mode = 0;
			else if(command == 2)   mode = 1;

			// This overwrites the earlier command value in every case, e.g. type -3 with group 5
			// gives backup_type 5, while type 4 gives 4.
			if(type == -3) 
				backup_type = type_group;
			else
				backup_type = type;
				
			if(debug)
			{
				System.out.println("");				
				System.out.println("********************************************");			
				System.out.println("[dbmHistory] command_type: " + command_type);
				System.out.println("[dbmHistory] command     : " + command);				
				System.out.println("[dbmHistory] backup_type : " + backup_type);		
				System.out.println("[dbmHistory] type        : " + type);		
				System.out.println("[dbmHistory] type_group  : " + type_group);						
				System.out.println("[dbmHistory] mode        : " + mode);	
				System.out.println("[dbmHistory] operator    : " + operator);				
				System.out.println("[dbmHistory] fromTime    : " + fromTime);
				System.out.println("[dbmHistory] toTime      : " + toTime);
				System.out.println("[dbmHistory] page_no     : " + pageNo);			
				System.out.println("********************************************");			
				System.out.println("");				
			}

			// A blank page number becomes "1" so that new Integer(pageNo) below can parse it.
			pageNo = pageNo.equals("") ? "1" : pageNo;
			
			String login_id = "";

			/* Login information */
			try 
			{
				// The session bean is stored under the session's own id; if it is absent, the
				// getUserId call throws and the catch returns a SESSION error.
				SessionBean sBean = 
						(SessionBean)session.getAttribute(String.valueOf(session.getId()));
				login_id = sBean.getUserId();

			} catch (Exception sess_exception) {
				request.setAttribute(
						DbmError.ERROR_KEY, 
						new DbmError(DbmError.SESSION,
						"Login session is closed. Try to login again..."));
				return mapping.findForward("error");
			}	
						
			/* Locale set */
			Locale clocale = (Locale)session.getAttribute("LOCALE");
			// A locale saved in the session takes precedence over the browser's request locale.
			if(clocale == null) clocale = request.getLocale(); 					

			if(clocale != null)			
			{
				DbmUtil.setLocale(clocale);

				/* to check locale */
				if(DbCommon._DB_DEBUG_ == 2 || DbCommon._DB_DEBUG_ == 1)
					DbmUtil.getLocaleInfo();
			}		
								
			/* call DB API */
			SQLResult dbresult = null;
			
			// These are static flags on DbCommon, so setting them here affects every later
			// database call in the process, not just this request.
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;

			if(command_type.equals("Search")) {
				/* 
				 * get the result of search  
				 */

				/* to check how many history records data exist */					
				int row_count_per_page = 10;	
				// Stays 0 if the count query does not succeed, and the page query below still
				// runs.
				int totalQueryResultNumber = 0;
		        
				/* result of count */							
				dbresult = Dbm.getGmTBRLogCount(
					backup_type, 
					mode,  
					operator, 
					fromTime, 
					toTime);
	
				if(dbresult.result == DbCommon.DB_SUCC)	
				{	
					// The COUNT column holds the total matching records as its first element.
					Vector recdata = (Vector)dbresult.FRV_hash.get("COUNT");
						
					totalQueryResultNumber = Integer.parseInt((recdata.elementAt(0)).toString());	
	
					System.out.println("");	
					System.out.println("********************************************");				
					System.out.println("[dbmHistory]  totalQueryResultNumber  = " + totalQueryResultNumber); 
					System.out.println("********************************************");					
					System.out.println(""); 		
				}					 			
			
				/* get the result of search  */	
				dbresult = Dbm.getGmTBRLog(
						new Integer(pageNo), 
						row_count_per_page, 
						backup_type, 
						mode, 					
						operator, 
						fromTime, 
						toTime);
		
				// Only the page query's status decides which forward is taken; the count query's
				// status is not checked again.
				if(dbresult.result == DbCommon.DB_SUCC)	
				{	
					if(debug)
					{
						System.out.println("");					
						System.out.println("********************************************");	
						System.out.println("[dbmHistory]Dbm.getGmTBRLog()");
						System.out.println(dbresult.FRV_hash);
						System.out.println("********************************************");					
						System.out.println(""); 		
					}
				
					/* initialize table data adaptor */
					DbmBackupTableDataAdaptor tda 
						= new DbmBackupTableDataAdaptor();
				
					/* column header set */
					Vector column_header = new Vector();		
					// Seven headers are added, and their order must match the seven values each
					// row adds in the loop below.
					column_header.addElement(DbmUtil.getStrResource("DbmResources", "letter.type"));
					column_header.addElement(DbmUtil.getStrResource("DbmResources", "letter.mode"));
					column_header.addElement("Exec");
					column_header.addElement(DbmUtil.getStrResource("DbmResources", "letter.operator"));	
					column_header.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_location"));
					column_header.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_name"));			
					column_header.addElement(DbmUtil.getStrResource("DbmResources", "letter.execute_time"));					

					tda.setColumnHeader(column_header);
												
					/* Get result */
					Vector v_Type   = (Vector)dbresult.FRV_hash.get("TYPE");
					// Each key names one result column as a Vector, with element i of every column
					// belonging to row i.
					Vector v_Mode   = (Vector)dbresult.FRV_hash.get("BR_MODE");
					Vector v_Exec   = (Vector)dbresult.FRV_hash.get("EXECUTE");					
					Vector v_Operator   = (Vector)dbresult.FRV_hash.get("LOGIN_ID");
					Vector v_Location   = (Vector)dbresult.FRV_hash.get("FILE_LOCATION");	
					Vector v_Name   = (Vector)dbresult.FRV_hash.get("FILE_NAME");							
					Vector v_Date   = (Vector)dbresult.FRV_hash.get("EXECUTE_TIME");

					// The row count comes from the TYPE column; every other column is read at the
					// same index, so each must be at least this long.
					int size = v_Type.size();

					for(int i=0; i< size; i++) 
					{
						Vector column_data = new Vector();
						
						/* Type */
						column_data.addElement(
							DbmConstant.getType(
								Integer.parseInt((v_Type.elementAt(i)).toString())));
		
						/* Mode */
						int brMode = Integer.parseInt((v_Mode.elementAt(i)).toString());
						String brModeMsg = "";
						// Any mode other than 0 or 1 shows as an empty cell.
						if (brMode == 0 ) brModeMsg = "Backup";
						else if (brMode == 1 ) brModeMsg = "Restore";							
						column_data.addElement(brModeMsg); 

						/* Exec */
						int exec = Integer.parseInt((v_Exec.elementAt(i)).toString());
						String execMsg = "";
						// An exec value of -1 shows "Manual" and 1 shows "Auto"; any other value
						// gives an empty cell.
						if (exec == -1 ) execMsg = "Manual";
						else if (exec == 1 ) execMsg = "Auto";							
						column_data.addElement(execMsg); 

						/* Operator */
						column_data.addElement(
							(String)v_Operator.elementAt(i));								

						/* Location */
						column_data.addElement(
							DbmConstant.leftAlign(
								(String)v_Location.elementAt(i),
								false));							

						/* Name */
						column_data.addElement(
							DbmConstant.leftAlign(
								(String)v_Name.elementAt(i),
								false));							

						/* Date */
						StringBuffer editedTime 
							= new StringBuffer((String)v_Date.elementAt(i));
						// The time text is added exactly as the database returned it.
						column_data.addElement(editedTime.toString());

						/* add data to table adaptor */	
						tda.add(column_data);	
					}
		
					/* make result object */
					DbmBackupResult resultObj = new DbmBackupResult(3);
					// The total from the count query, not this page's row count, is stored so the
					// view can work out paging.
					resultObj.setRecordNum(totalQueryResultNumber);
					resultObj.setResultObject(tda);
								
					/* set session attribute */
					session.setAttribute(
						"dbm_history_result", resultObj);
		
					/* return result forward */
					return (mapping.findForward("result"));
				}
				else if (dbresult.result == DbCommon.DB_NODATA) 
				{
					/* make empty result object */
					DbmBackupResult resultObj = new DbmBackupResult(3);
		
					/* set request attribute */
					request.setAttribute(
						"dbm_history_result", resultObj);
		
					/* return result forward */
					return (mapping.findForward("result"));
				}
				else 
				{
					/* return error forward */
					request.setAttribute(
							DbmError.ERROR_KEY, 
							new DbmError(DbmError.ERROR, 
							"Database fail [ Error Code : " + dbresult.errcode + " ]"));
					// The database error code is included in the message shown on the error page.
					return (mapping.findForward("error"));	
				}
			}
			else if(command_type.equals("CloseSession")) {
				/*
				 * if the session is alive
				 * remove the history session 
				 */

				/* remove the remained session */
				session.removeAttribute("dbm_history_result");
				// Returning a null forward means no view is rendered for this call.
				return null;
			}
		}
		catch (Exception e) 
		{
			// This path reports through plain "error message" and "error title" attributes rather
			// than a DbmError under ERROR_KEY.
			request.setAttribute("error message", 
			"Servlet error : " + e.getMessage());
			request.setAttribute("error title", "DB API Error");

			System.out.println("");
			System.out.println("********************************************");			
			System.out.println("[dbmHistory] [error] msg : " + e.getMessage());
			System.out.println("********************************************");						
			System.out.println("");			

			e.printStackTrace();
		    return(mapping.findForward("error"));
		}
	
		// Reached when command_type is neither "Search" nor "CloseSession", so nothing is
		// forwarded.
		return null;
	}
}
