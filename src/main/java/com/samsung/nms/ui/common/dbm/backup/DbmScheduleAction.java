/*
 * Handles the backup-schedule screen as a Struts action that either lists, deletes or forgets
 * scheduled backup jobs, chosen by the form's command_type. Search runs a count query and a paged
 * query, turns each row into display strings, and keeps the table in the session under
 * "dbm_schedule_result". Delete depends on that stored table: it maps the checked row index back
 * to a job id, deletes that job and writes an OK or NOK audit entry. CloseSession removes the
 * stored table. Any exception in the body sends the user to the "error" forward.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmConstant;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Hashtable;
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

public class  DbmScheduleAction extends Action implements MyMessageKey
{
    /**
     * Gates most of the console printouts below; some printouts ignore it and always run.
     */
    boolean debug = true;

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception
    {
        HttpSession    session   = request.getSession();
	String				   user_addr = "";
	String				   input     = "";
	String login_id = "";

        try {
	    String  command_type  = null;
            int     backup_type   = -1;
            int     type          = -1;
	    String stype_group;
            int     type_group    = -1;
            int     mode          = -1;
            int     schedule      = -1;

            command_type = (String) PropertyUtils.getSimpleProperty(form, "command_type");
            type         = Integer.parseInt((String) PropertyUtils.getSimpleProperty(form, "type"));
	    stype_group =  (String) PropertyUtils.getSimpleProperty(form, "type_group");
            // A blank visible group field falls back to the hidden copy, so the group survives
            // when the visible field arrives empty.
            if(stype_group.equals("")) {
                stype_group    = (String) PropertyUtils.getSimpleProperty(form, "type_group_hidden");
			}
            // Type -3 selects a group, so only then is the group string parsed; for other types a
            // non-numeric group value is never touched.
            if(type == -3) {
                type_group =Integer.parseInt(stype_group);
			}
            schedule     = Integer.parseInt((String) PropertyUtils.getSimpleProperty(form, "schedule"));

	    // Example: type -3 with group "2" gives backup_type 2, while type 5 gives backup_type 5
	    // and ignores the group.
	    if(type == -3) {
                backup_type = type_group;
            }
            else {
                backup_type = type;
            }
	    // mode starts at -1 and is only set to -1 here, so both queries below always receive -1
	    // for it.
	    if(type == -3 || type == 1) {
                mode = -1;
            }

	    String pageNo = (String)((DynaActionForm)form).get("page_no");
	    // An empty page number means the first page.
	    pageNo = pageNo.equals("") ? "1" : pageNo;

            if(debug)
            {
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("* DbmScheduleAction *");
                System.out.println("[dbmSchedule] command_type: " + command_type);
                System.out.println("[dbmSchedule] backup_type : " + backup_type);
                System.out.println("[dbmSchedule] type        : " + type);
                System.out.println("[dbmSchedule] type_group  : " + type_group);
                System.out.println("[dbmSchedule] mode        : " + mode);
                System.out.println("[dbmSchedule] schedule    : " + schedule);
		System.out.println("[dbmSchedule] page_no     : "+pageNo);
                System.out.println("********************************************");
                System.out.println("");
            }

            SQLResult sqlResult = null;
            // for debug
                  DbCommon._DB_DEBUG_ = 1;
                  DbCommon._DB_TRACE_ = 1;

            // check login id
		try {
            		// The session bean is stored under the session's own id; if it is absent the
            		// cast yields null and the call throws, which is reported as a closed login
            		// session.
            		login_id = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();
		}
		catch(Exception e) {
       			request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.SESSION,"Login session is closed. Try to login again..."));
            		return mapping.findForward("error");
		}

            int privilege = -1;
	    privilege = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege();

            // set locale
            Locale locale = (Locale)(session).getAttribute("LOCALE");
            // A locale saved in the session wins; the browser locale is only the fallback.
            if(locale==null) locale = request.getLocale();
            if(locale!=null) 	DbmUtil.setLocale(locale);
	    
	    /************************************************************************

	    log variable

             ************************************************************************/

	    String user_id = new String();
	    String logCmd = new String();
	    String logCmd2 = new String();

            if(command_type.equals("Search")) {

	       // Must stay equal to linePerPage in the Delete branch, which assumes the same page
	       // size.
	       int row_count_per_page = 10;
	       int totalQueryResultNumber = 0;

               // The count and the page query take the same filters, so the total matches the rows
               // being paged. If the count fails, the total stays 0 and the page query still runs.
               sqlResult = Dbm.getGmTScheduleCount(backup_type, mode, schedule);

               if(sqlResult.result == DbCommon.DB_SUCC) {
	       		Vector recdata = (Vector)sqlResult.FRV_hash.get("COUNT");
				// The count comes back as a one-element COUNT column.
				totalQueryResultNumber = Integer.parseInt(recdata.elementAt(0).toString());

                        	System.out.println("");
                        	System.out.println("********************************************");
                        	System.out.println("[dbmSchedule]  totalQueryResultNumber  = " + totalQueryResultNumber );
                        	System.out.println("********************************************");
                        	System.out.println("");
                }

               // Search schedule information of given type.
               sqlResult = Dbm.getGmTSchedule(new Integer(pageNo), row_count_per_page, backup_type, mode, schedule);
               if(sqlResult.result == DbCommon.DB_SUCC) {
                    if(debug)
                    {
		            System.out.println("");
		            System.out.println("********************************************");
		            System.out.println("[dbmSchedule]Dbm.getGmTSchedule()");
		            System.out.println(sqlResult.FRV_hash);
		            System.out.println("********************************************");
		            System.out.println("");
                    }

		    DbmBackupTableDataAdaptor tableDataAdaptor = new DbmBackupTableDataAdaptor();
		    Vector columnHeader = new Vector();

		    columnHeader.addElement("Type");
		    columnHeader.addElement("Operator");
		    columnHeader.addElement("Period");
		    columnHeader.addElement("Time");
		    columnHeader.addElement("Command");
		    columnHeader.addElement("Register Time");
		    
		    System.out.println("");
                    System.out.println("********************************************");
                    System.out.println("[dbmSchedule]  letter.no   = " );
                    System.out.println("[dbmSchedule]  letter.type = " );
                    System.out.println("********************************************");
                    System.out.println("");

		    tableDataAdaptor.setColumnHeader(columnHeader);
		    
   		    // The ID column is kept beside the display rows so Delete can turn a row index back
   		    // into a job id.
   		    tableDataAdaptor.setId((Vector)sqlResult.FRV_hash.get("ID"));
		    Vector v_Type = (Vector)sqlResult.FRV_hash.get("TYPE");
		    Vector v_Month = (Vector)sqlResult.FRV_hash.get("MONTH");
		    Vector v_Week = (Vector)sqlResult.FRV_hash.get("WEEK");
		    Vector v_Day = (Vector)sqlResult.FRV_hash.get("DAY");
		    Vector v_Hour = (Vector)sqlResult.FRV_hash.get("HOUR");
		    Vector v_Min = (Vector)sqlResult.FRV_hash.get("MIN");
		    Vector v_Cmd = (Vector)sqlResult.FRV_hash.get("COMMAND");
		    Vector v_Time = (Vector)sqlResult.FRV_hash.get("REGISTER_TIME");
		    Vector v_LoginID = (Vector)sqlResult.FRV_hash.get("LOGIN_ID");

		    // The row count comes from the TYPE column; every other column is read at the same
		    // index, so all must be at least this long.
		    int size = v_Type.size();
		    for (int i = 0; i < size; i++)
		    {
			Vector data = new Vector();
			
			// The numeric type code is turned into display text.
			data.addElement(DbmConstant.getType(Integer.parseInt(v_Type.elementAt(i).toString())));
			data.addElement((String)v_LoginID.elementAt(i));

		 	// The five cron-style fields are folded into a map whose PERIOD and TIME entries fill
		 	// two table cells.
		 	Hashtable _schedule = DbmConstant.getSchedule(
					(String)v_Month.elementAt(i),
					(String)v_Week.elementAt(i),
					(String)v_Day.elementAt(i),
					(String)v_Hour.elementAt(i),
					(String)v_Min.elementAt(i));

			data.addElement((String)_schedule.get("PERIOD"));
			data.addElement((String)_schedule.get("TIME"));
			data.addElement((String)v_Cmd.elementAt(i));
			StringBuffer editedTime = new StringBuffer((String)v_Time.elementAt(i));
			// Drops the last two characters of the register time, e.g. a 21-character value keeps
			// its first 19; a value shorter than two characters throws.
			editedTime.delete(editedTime.length()-2,editedTime.length());

			System.out.println("");
			System.out.println("********************************************");
			System.out.println("["+"dbmSchedule"+ "]  editedTime  = " + editedTime.toString());
			System.out.println("********************************************");
			System.out.println("");

			// Cells are added in header order: Type, Operator, Period, Time, Command, Register
			// Time; Delete reads them back by these positions.
			data.addElement(editedTime.toString());
			tableDataAdaptor.add(data);
		    }
	 	    DbmBackupResult backupResult = new DbmBackupResult(3);
		    backupResult.setRecordNum(totalQueryResultNumber);
		    backupResult.setResultObject(tableDataAdaptor);
                    // Kept in the session, not the request, because a later Delete request reads
                    // this table.
                    session.setAttribute("dbm_schedule_result", backupResult);

                    return mapping.findForward("SUCCESS");
                }
               else if(sqlResult.result == DbCommon.DB_NODATA) {
	                // With no rows, an empty result goes only into the request, so any table
	                // already in the session is left unchanged.
	                request.setAttribute("dbm_schedule_result", new DbmBackupResult(3));

                    return mapping.findForward("SUCCESS");
                }
               else {
                    request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
                    return mapping.findForward("error");
                }
	    }
	    else if(command_type.equals("Delete")) {

		// Needs an earlier Search in the same session; without one, backupResult is null, the next
		// line throws and the generic error forward is used.
		DbmBackupResult backupResult = (DbmBackupResult)session.getAttribute("dbm_schedule_result");
 		DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor)backupResult.getResultObject();
		Vector id = tableDataAdaptor.getId();
		Vector id_by_index = new Vector();

		Vector data = tableDataAdaptor.getData();
		String checked_row_index = (String)PropertyUtils.getSimpleProperty(form, "checked_row");
		
		System.out.println("checked rows - " + checked_row_index);

		int currPage = Integer.parseInt(pageNo);
		int linePerPage = 10;
		System.out.println("currPage = " + currPage + "," + "     linePerPage = " + linePerPage);

		// checked_row is used as a direct index into the stored table, so "4" picks the fifth
		// stored row and its id. currPage and linePerPage are only printed. One id is deleted even
		// though a vector is passed.
		id_by_index.add(id.elementAt(Integer.parseInt(checked_row_index)));
		// Columns 0, 2, 3 and 4 are Type, Period, Time and Command; they feed only the audit text.
		String sched_type=((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0).toString();
		String sched_period=((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(2).toString();
		String sched_time=((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(3).toString();
		String sched_command=((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(4).toString();

                if(debug)
                {
		    System.out.println("");
		    System.out.println("********************************************");
		    System.out.println("[dbmSchedule] currPage      = " + currPage);
		    System.out.println("[dbmSchedule] linePerPage   = " + linePerPage);
		    System.out.println("[dbmSchedule] id            = " + id);
		    System.out.println("[dbmSchedule] id_by_index   = " + id_by_index);
		    System.out.println("[dbmSchedule] sched_type\t= " + sched_type);
		    System.out.println("[dbmSchedule] sched_period\t= " + sched_period);
		    System.out.println("[dbmSchedule] sched_time\t= " + sched_time);
		    System.out.println("[dbmSchedule] sched_command\t= " + sched_command);
		    System.out.println("********************************************");
		    System.out.println("");
                }

            	// Example: type T, period P and time H give "Type=T:Period=P:Time=H" followed by a
            	// newline, and the command goes in a second piece.
            	logCmd = "Type=" + sched_type + ":Period=" + sched_period + ":Time=" + sched_time + "\n";
            	logCmd2 = ":Cmd=" + sched_command;

		sqlResult = Dbm.delGmCronJob(id_by_index);

                if(debug)
		{
		    System.out.println("");
		    System.out.println("**********************************************************************");
		    System.out.println("[dbmSchedule"+ "] Dbm.delGmCronJob("+id_by_index+").result = "+sqlResult.result);
		    System.out.println("**********************************************************************");
		    System.out.println("");
                }

		if(sqlResult.result == DbCommon.DB_SUCC) {

	 	    // The success result goes into the request; the table in the session is not refreshed
	 	    // here.
	 	    DbmBackupResult backupResult1 = new DbmBackupResult(5);
                    request.setAttribute("dbm_schedule_result", backupResult1);
	
		    user_id = ":::::";
		    // The audit line is "DELETE-BACKUP-SCHEDULE", then ":::::", the type/period/time
		    // piece, a comma, the command piece and ";". user_addr is still empty when it is
		    // passed.
		    input = new StringBuffer().append("DELETE-BACKUP-SCHEDULE").append(user_id).append(logCmd).append(",").append(logCmd2).append(";").toString();
		    WebLogWriter.addLog("menu.gm", "inputtype.delete", input, "-1.-1.-1", "OK", user_addr, request);
                    return mapping.findForward("SUCCESS");
		} else {
                    request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));

		    user_id = ":::::";
		    input = new StringBuffer().append("DELETE-BACKUP-SCHEDULE").append(user_id).append(logCmd).append(",").append(logCmd2).append(";").toString();
		    // Failure writes the same audit text but marks it NOK.
		    WebLogWriter.addLog("menu.gm", "inputtype.delete", input, "-1.-1.-1", "NOK", user_addr, request);

                    return mapping.findForward("error");
		}
	    }
	    else if(command_type.equals("CloseSession")) {
		    // Drops the stored table; this path then falls through to the null return.
		    session.removeAttribute("dbm_schedule_result");
	    }
        }
        catch(Exception e)
        {
            // Catches parse failures, missing form properties and null session data alike; only
            // the stack trace is passed to the error page.
            request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.EXCEPTION, e.getStackTrace()));

            if(debug)
            {
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[dbmSchedule] error : " + e.getStackTrace());
                System.out.println("********************************************");
                System.out.println("");
            }

            return mapping.findForward("error");
        }
        // Reached only by CloseSession or an unknown command; under Struts a null forward means no
        // page is forwarded to.
        return null;
    }
}
