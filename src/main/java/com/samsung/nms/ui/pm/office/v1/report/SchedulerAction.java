/*
 * Handles the scheduling pages for automatic PM reports as a Struts dispatch action. Each public
 * action method reads its form and works on the auto-report table through DbPmOSM, then shows the
 * task list again through getScheduledTask. Adding, changing or removing a task also rewrites the
 * user's crontab, so that each stored task has a cron line that runs the autoReport script with
 * the task id as its argument. The cron helpers read the current table with "crontab -l" and build
 * the new content in memory. They then write it to a scratch file, install that file with crontab
 * and delete it. The database row is written before cron is touched, so a failed insert, update or
 * delete returns null and leaves the crontab as it was.
 */
package com.samsung.nms.ui.pm.office.v1.report;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPmOSM;
import com.samsung.nms.db.pm.Pm_Auto_Report_Info_OSM;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.PageTableUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

public class SchedulerAction extends DispatchAction implements MyMessageKey
{  
	 /**
	  * Row count cached on the action instance. It is fetched only while it is still zero, so a
	  * nonzero count, once stored, is reused by later requests on the same instance. A table that
	  * really has no rows is counted again on every listing.
	  */
	 private int m_totalCount = 0;
	 
	
	/**
	 * Opens the condition page with no list, setting the result attribute to null.
	 */
	public ActionForward getScheduler(ActionMapping p_mapping, ActionForm p_form, 
	  		 HttpServletRequest p_request, HttpServletResponse p_response ) throws Exception 
	{
		p_request.setAttribute("result", null);
		return p_mapping.findForward("success.condition");
	}// end of method
	
	/**
	 * Lists one page of scheduled tasks. Paging and sort settings start from defaults (page 1, 10
	 * lines, no column, ascending), and any request parameter of the same name overrides them.
	 * PageTableUtil turns these settings into numbers. Both outcomes forward to success.list: the
	 * result attribute holds the query's column table on success and null on failure.
	 */
	public ActionForward getScheduledTask(ActionMapping p_mapping, ActionForm p_form, 
  		 HttpServletRequest p_request, HttpServletResponse p_response ) throws Exception 
	{
		ActionForward forward = null;
		SQLResult sqlResult = null;
		// getSession() creates a session when the request has none; the returned session is not
		// kept.
		p_request.getSession();
		Enumeration eParam = p_request.getParameterNames();
		String pName = "";
		Hashtable hParam = new Hashtable();
		hParam.put("page_no","1");
		hParam.put("line_per_page","10");
		hParam.put("column","");
		hParam.put("asc","true");

		while (eParam.hasMoreElements())
		{
			pName = eParam.nextElement().toString();
			if (pName.equals("page_no")) 
				hParam.put("page_no", p_request.getParameter(pName));
			else if (pName.equals("line_per_page")) 
				hParam.put("line_per_page", p_request.getParameter(pName));
			else if (pName.equals("column")) 
				hParam.put("column", p_request.getParameter(pName));
			else if (pName.equals("asc")) 
				hParam.put("asc", p_request.getParameter(pName));
		}//endof while

		Pm_Auto_Report_Info_OSM report  = new Pm_Auto_Report_Info_OSM();


		Locale locale = (Locale) p_request.getSession().getAttribute("LOCALE");
		if(locale == null) locale = p_request.getLocale(); 

		int pageNumber 	= PageTableUtil.getPageNumber(hParam);
		int linePerPage = PageTableUtil.getLinePerPage(hParam);
		int asc 		= PageTableUtil.getSortDirection(hParam);

		// Sort columns handed to the DAO, id first and dn second.
		Vector sortKey = new Vector();
		sortKey.add("id");
		sortKey.add("dn");
		

		if (m_totalCount == 0) {
			m_totalCount = getTotalCount();
		}

		// These are static fields of DbCommon, so setting them here applies to every later DB call
		// in the same JVM, not just to this query.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		sqlResult = DbPmOSM.getPmAutoReportInfo(pageNumber,linePerPage,sortKey, asc);

		System.out.println("SQL RESULT : "+sqlResult);
		if (sqlResult.result!= DbCommon.DB_SUCC) 
		{
			System.out.println(" DB Query Fail");
			p_request.setAttribute("result", null);
			return p_mapping.findForward("success.list");
		}//endof if
		else
		{
			// FRV_hash maps each column name to a Vector of values, which is how the other actions
			// here read DN, ALIAS and ID from it.
			p_request.setAttribute("result", sqlResult.FRV_hash);
			return p_mapping.findForward("success.list");
		}//end of if
	}// end of method
	
	/**
	 * Returns the number of auto-report rows, or 0 when the count query fails, so to the caller a
	 * failure looks the same as an empty table.
	 */
	public int getTotalCount() {
		int totalCount = 0;
		SQLResult sqlResult = null;
		
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		sqlResult = DbPmOSM.getPmAutoReportCount();
		if(sqlResult.result == DbCommon.DB_SUCC) {
			totalCount = sqlResult.FRV_int;
		}
		
		return totalCount;
	}
	

	/**
	 * Creates one task from the form. The execute time must be a date, one space and a time,
	 * because addJobToCron splits it that way. A failed insert returns null and never reaches
	 * cron; on success the cron line is added and the list page is shown.
	 */
	public ActionForward addTask(ActionMapping p_mapping, ActionForm p_form, 
	  		 HttpServletRequest p_request, HttpServletResponse p_response ) throws Exception 
	{
		SQLResult sqlResult = null;

		Locale locale = (Locale) p_request.getSession().getAttribute("LOCALE");
		if(locale == null) locale = p_request.getLocale(); 

		String dn = (String)((DynaActionForm)p_form).get("dn");
		String alias= (String)((DynaActionForm)p_form).get("alias");
		String functionType = (String)((DynaActionForm)p_form).get("functionType");
		String reportType= (String)((DynaActionForm)p_form).get("reportType");
		String querySTime= (String)((DynaActionForm)p_form).get("querystarttime");
		String queryETime= (String)((DynaActionForm)p_form).get("queryendtime");
		
       String interval= (String)((DynaActionForm)p_form).get("interval");
       String executeTime= (String)((DynaActionForm)p_form).get("executetime");
      String timeunit = (String)((DynaActionForm)p_form).get("timeunit");
        
        

		Pm_Auto_Report_Info_OSM report  = new Pm_Auto_Report_Info_OSM();
		// The id is the lowest free one and also becomes the argument on the cron line, so the ids
		// of deleted tasks get reused.
		report.id = assignJobId(); // auto creation
		report.dn = dn;
        report.alias= alias;
        report.service_type= functionType;
		report.report_type= reportType;
		report.querystartTime= querySTime;
		report.queryendTime= queryETime;
		report.reportTime= executeTime;
        // Interval and unit joined by one space, for example "1" and "Daily" give "1 Daily"; the
        // DAO stores the unit, the period AutoReportMain reads.
        report.interval= interval+" "+timeunit;
		
		System.out.println(report);
		sqlResult = DbPmOSM.setPmAutoReportInfoOSM(report);

		if(sqlResult.result != DbCommon.DB_SUCC) 
		{
			System.out.println("Insert Opeartion Fail");
			return null;
		}

		// Modify Cron File
		addJobToCron(report.id, timeunit, reportType, executeTime);
		
		// Reuses the listing action, so the page shows the table with the new task in it.
		return getScheduledTask(p_mapping, p_form, p_request, p_response);
	}// end of method

	/**
	 * Updates every selected task, reading the five form arrays index by index, so they must be
	 * parallel and at least as long as taskid. DN, alias and both types are copied from the stored
	 * row, while the three times are completed by getFullDateTime. The first missing row or failed
	 * save returns null, and tasks handled before it stay updated in both the table and crontab.
	 */
	public ActionForward modifyTask(ActionMapping p_mapping, ActionForm p_form, 
	  		 HttpServletRequest p_request, HttpServletResponse p_response ) throws Exception 
	{
		SQLResult sqlResult = null;

		Locale locale = (Locale) p_request.getSession().getAttribute("LOCALE");
		if(locale == null) locale = p_request.getLocale(); 

        String[]	id  					= (String[])((DynaActionForm)p_form).get("taskid");
        String[]	querySTime			= (String[])((DynaActionForm)p_form).get("querystarttime");
        String[]	queryETime			= (String[])((DynaActionForm)p_form).get("queryendtime");
        String[]	interval				= (String[])((DynaActionForm)p_form).get("interval");
        String[]	executeTime			= (String[])((DynaActionForm)p_form).get("executetime");
        

		for (int i = 0; i < id.length; i++) 
		{
			// Integer.parseInt throws on a non-numeric id, and the exception leaves the action.
			sqlResult = DbPmOSM.getPmAutoReportInfoByID(Integer.parseInt(id[i]));	
			if(sqlResult.result != DbCommon.DB_SUCC) 
			{
				System.out.println("There is no matched auto Report ");
				return null;
			}//end of if

			Pm_Auto_Report_Info_OSM report  = new Pm_Auto_Report_Info_OSM();
			report.id = Integer.parseInt(id[i]);
			// Only the first value of each column is used, as a lookup by one id is taken to
			// return one row.
			report.dn 		= ((Vector)sqlResult.FRV_hash.get("DN")).get(0).toString();
			report.alias= ((Vector)sqlResult.FRV_hash.get("ALIAS")).get(0).toString(); 
			report.service_type= ((Vector)sqlResult.FRV_hash.get("SERVICE_TYPE")).get(0).toString(); 
			report.report_type= ((Vector)sqlResult.FRV_hash.get("REPORT_TYPE")).get(0).toString(); 
			report.querystartTime= this.getFullDateTime(querySTime[i]);
			report.queryendTime= this.getFullDateTime(queryETime[i]);
			report.reportTime= this.getFullDateTime(executeTime[i]);
			// The interval is stored as sent, without the " unit" suffix that addTask appends.
			report.interval= interval[i];

			sqlResult = DbPmOSM.setPmAutoReportInfoOSM(report);
			if(sqlResult.result != DbCommon.DB_SUCC) 
			{
				System.out.println("Insert Opeartion Fail");
				return null;
			}//end of if
			
			// Modify Cron File
			modifyJobToCron(report.id, interval[i], report.report_type, report.reportTime);
		}//end of for

		return getScheduledTask(p_mapping, p_form, p_request, p_response);
	}// end of method

	/**
	 * Deletes each selected task. The stored row is read first so that its DN, alias and types can
	 * be passed to the delete, and then the cron line carrying the id is dropped. As in
	 * modifyTask, the first failure returns null, and tasks before it are already removed.
	 */
	public ActionForward removeTask(ActionMapping p_mapping, ActionForm p_form, 
	  		 HttpServletRequest p_request, HttpServletResponse p_response ) throws Exception 
	{
		SQLResult sqlResult = null;

		Locale locale = (Locale) p_request.getSession().getAttribute("LOCALE");
		if(locale == null) locale = p_request.getLocale(); 

        String[]	id  = (String[])((DynaActionForm)p_form).get("taskid");
		
		for (int i = 0; i < id.length; i++) 
		{
			sqlResult = DbPmOSM.getPmAutoReportInfoByID(Integer.parseInt(id[i]));	
			if(sqlResult.result != DbCommon.DB_SUCC) 
			{
				System.out.println("There is no matched auto Report ");
				return null;
			}//end of if

			Pm_Auto_Report_Info_OSM report  = new Pm_Auto_Report_Info_OSM();
			report.id = Integer.parseInt(id[i]);
			report.dn 		= ((Vector)sqlResult.FRV_hash.get("DN")).get(0).toString();
			report.alias= ((Vector)sqlResult.FRV_hash.get("ALIAS")).get(0).toString(); 
			report.service_type= ((Vector)sqlResult.FRV_hash.get("SERVICE_TYPE")).get(0).toString(); 
			report.report_type= ((Vector)sqlResult.FRV_hash.get("REPORT_TYPE")).get(0).toString(); 

			sqlResult = DbPmOSM.delPmAutoReportInfoOSM(
					report.id, 
					report.dn, 
					report.alias, 
					report.service_type,  
					report.report_type);
			if(sqlResult.result != DbCommon.DB_SUCC) 
			{
				System.out.println("Delete Opeartion Fail");
				return null;
			}//end of if
			else
				System.out.println("Delete Opeartion OK");
			
			// Then delete cron tasks in crontab.
			delJobToCron(report.id);
		}//end of for

		return getScheduledTask(p_mapping, p_form, p_request, p_response);
	}// end of method

	
	/**
	 * Builds one cron line for a new task and appends it to the installed crontab. getIntVal
	 * strips the leading zeros from the date and time parts. A value without the space, or with
	 * non-numeric parts, throws before the try block, so the exception reaches addTask. The return
	 * value is always 0, and errors in the crontab steps are only printed.
	 */
	public int addJobToCron(int id, String timeUnit, String reportType, String executeTime)
	{
		int ret = 0;
		StringBuffer scheduledJob =  new StringBuffer();
		String[] splitS = executeTime.split(" ");
		String[] dateS = getIntVal(splitS[0].split("-"));
		String[] timeS = getIntVal(splitS[1].split(":"));

		
		// Cron fields are minute, hour, day of month, month and weekday. For month 03, day 07 and
		// time 02:20:00, dateS is {year, "3", "7"} and timeS is {"2", "20", "0"}. The branches
		// then give: "20 * * * *" for a 5min Report run hourly; "20 2 * * *" for daily runs; "20 2
		// 7 * *" for monthly ones; "20 2 7 3 *" for a Daily Report not run monthly; and "0 2 7 3
		// *" for a Monthly Report. An unknown report type appends no time fields.
		if ( reportType.compareToIgnoreCase("5min Report")  == 0)
		{
			if ( timeUnit.compareToIgnoreCase("Hourly") == 0 )
			{
				// For Making : 20 * * * *
				scheduledJob.append(timeS[1]);
				scheduledJob.append(" * * * * ");
			}
			else // Daily. Monthly
			{
				// For Making : 20 2 * * *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]);
				scheduledJob.append(" * * * ");
			}
		}
		else if (reportType.compareToIgnoreCase("Hourly Report") == 0)
		{
			if ( timeUnit.compareToIgnoreCase("Daily") == 0 )
			{
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]);
				scheduledJob.append(" * * * ");
			}
			else // Monthly
			{
				// For Making : 20 2 1 * *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]+ " ");
				scheduledJob.append(dateS[2]);
				scheduledJob.append(" * * ");
			}
		}
		else if (reportType.compareToIgnoreCase("Daily Report") == 0 )
		{
			if ( timeUnit.compareToIgnoreCase("Monthly") == 0 )
			{
				// For Making : 30 2 1 * *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]+ " ");
				scheduledJob.append(dateS[2]);
				scheduledJob.append(" * * ");
				
			}
			else
			{
				// minute hour day month *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]+ " ");
				scheduledJob.append(dateS[2]  + " ");
				scheduledJob.append(dateS[1]);
				scheduledJob.append(" * ");
			}
		}//endof if - daily 
		else if(reportType.compareToIgnoreCase("Monthly Report") == 0)
		{
			// 0 hour day month *
			scheduledJob.append("0 ");
			scheduledJob.append(timeS[0]+ " ");
			scheduledJob.append(dateS[2] + " ");
			scheduledJob.append(dateS[1] + " ");
			scheduledJob.append("*");
				
		}//endof if - monthly


		// Last Script and Parameter
		scheduledJob.append(" /home/osnms/officeserv/bin/cron/script/autoReport ");
		// The id sits one space after the script path and is followed by a space. delJobToCron and
		// modifyJobToCron find a task's line by splitting on "autoReport" and reading this token,
		// so this layout must stay in step with them.
		scheduledJob.append(id);
		// The shell redirect ">" makes every run overwrite the same log. The trailing newline ends
		// this line, so the crontab stays one job per line.
		scheduledJob.append(" > /home/osnms/officeserv/var/pm/autoRepot.log\n");

		{
			try 
			{
				StringBuffer jobContext =  new StringBuffer();
				// Read Crontab
				Process process = Runtime.getRuntime().exec("crontab -l");
				// Only the standard output of "crontab -l" is read, and every existing line is
				// kept in order. If it prints nothing, the new crontab holds just the new task
				// line.
				BufferedReader br = new BufferedReader( 
						new InputStreamReader(process.getInputStream()));
				String line;
				while( ( line = br.readLine() ) != null )
				{
					// It has all other jobs.
		    		jobContext.append(line+"\n");	
				}
				
				br.close();
				// waitFor is called after the output has been read to its end, so the child is not
				// left blocked on a full pipe.
				process.waitFor();
				
				// add new job
				jobContext.append(scheduledJob);
				
				System.out.println("# CronJob\n" + jobContext.toString());
				
				// The scratch file sits at a fixed path and is opened read-write; writing starts
				// at offset 0.
				RandomAccessFile cronFile = new RandomAccessFile("/home/osnms/officeserv/var/pm/cronFile", "rw");
				// Initialize RandomAccessFile
				cronFile.seek(0);
				
				cronFile.writeBytes(jobContext.toString());
				// Truncating at the write position drops any bytes left over from an earlier,
				// longer scratch file.
				cronFile.setLength(cronFile.getFilePointer());
				cronFile.close();
				
				// >> Regist Cronjob
				Runtime.getRuntime().exec("crontab /home/osnms/officeserv/var/pm/cronFile").waitFor();
				
				// >> Delete tmp cronFile
				Runtime.getRuntime().exec("rm /home/osnms/officeserv/var/pm/cronFile").waitFor();

			}catch (Exception e) {
				// Exceptions from the commands or the file are only printed. The database row
				// written by the caller stays, and 0 is still returned.
				e.printStackTrace();
			} 
		}//endof add job into cronfile
		
		return ret;
	}
	
	
	/**
	 * Removes every crontab line whose id token after "autoReport" equals id, then reinstalls the
	 * rest through the same scratch-file steps as addJobToCron. Lines without "autoReport" are
	 * kept as they are.
	 */
	public int delJobToCron(int id)
	{
		int ret = 0;
		
		{
			try 
			{
				StringBuffer jobContext =  new StringBuffer();
				// Read Crontab
				Process process = Runtime.getRuntime().exec("crontab -l");
				BufferedReader br = new BufferedReader( 
						new InputStreamReader(process.getInputStream()));
				String line;
				while( ( line = br.readLine() ) != null )
				{
					// If it is this reportJob, then continue and delete it.
					String[] lineS = line.split("autoReport");
					if ( lineS.length < 2) // If object is not cron job.
					{
						jobContext.append(line+"\n");
						continue;
					}
					else
					{
						// For task 12, lineS[1] is " 12 > /home/...", so the split gives {"",
						// "12", ">", ...} and comS[1] is the id. A line that holds "autoReport"
						// but no number in that place throws NumberFormatException. The outer
						// catch prints it, nothing is reinstalled, and the crontab stays
						// unchanged.
						String[] comS = lineS[1].split(" ");
						if ( id != Integer.parseInt(comS[1]) )
						{
							// It has all other jobs.
							jobContext.append(line+"\n");	
						}
						else
						{
							// It is deleted!
							System.out.println("This job is deleted :"+line);
						}
					}
				}
				br.close();
				process.waitFor();

				System.out.println("# CronJob\n" + jobContext.toString());
				
				RandomAccessFile cronFile = new RandomAccessFile("/home/osnms/officeserv/var/pm/cronFile", "rw");
				// Initialize RandomAccessFile
				cronFile.seek(0);
				
				cronFile.writeBytes(jobContext.toString());
				cronFile.setLength(cronFile.getFilePointer());
				cronFile.close();
				
				// >> Regist Cronjob
				Runtime.getRuntime().exec("crontab /home/osnms/officeserv/var/pm/cronFile").waitFor();
				
				// >> Delete tmp cronFile
				Runtime.getRuntime().exec("rm /home/osnms/officeserv/var/pm/cronFile").waitFor();

			}catch (Exception e) {
				e.printStackTrace();
			} 
		}//endof remove job from cronfile
		
		return ret;
	}
	
	
	/**
	 * Replaces the cron line of an existing task. Every line carrying this id gets the new
	 * schedule. If no line carries it, the crontab is reinstalled unchanged and no line is added.
	 * modifyTask passes the stored interval as timeUnit, so a unit test below matches only when
	 * that value equals the unit name, ignoring case.
	 */
	public int modifyJobToCron(int id, String timeUnit, String reportType, String executeTime)
	{
		int ret = 0;
		
		StringBuffer scheduledJob =  new StringBuffer();
		System.out.println("==========>executeTime["+executeTime+"]");
		// executeTime must hold a date, a single space and a time; without the space, splitS[1]
		// throws. The line is built as addJobToCron builds it for the same type and unit.
		String[] splitS = executeTime.split(" ");
		String[] dateS = getIntVal(splitS[0].split("-"));
		String[] timeS = getIntVal(splitS[1].split(":"));
		
		// A timeUnit that equals none of the tested names falls to each type's else branch. For
		// example, an Hourly Report with unit "1 Daily" gets the monthly form "minute hour day *
		// *".
		if ( reportType.compareToIgnoreCase("5min Report")  == 0)
		{
			if ( timeUnit.compareToIgnoreCase("Hourly") == 0 )
			{
				// For Making : 20 * * * *
				scheduledJob.append(timeS[1]);
				scheduledJob.append(" * * * * ");
			}
			else // Daily. Monthly
			{
				// For Making : 20 2 * * *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]);
				scheduledJob.append(" * * * ");
			}
		}
		else if ( reportType.compareToIgnoreCase("Hourly Report")  == 0)
		{
			if ( timeUnit.compareToIgnoreCase("Daily") == 0 )
			{
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]);
				scheduledJob.append(" * * * ");
			}
			else // Monthly
			{
				// For Making : 20 2 1 * *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]+ " ");
				scheduledJob.append(dateS[2]);
				scheduledJob.append(" * * ");
			}
		}
		else if ( reportType.compareToIgnoreCase("Daily Report") == 0 )
		{
			if ( timeUnit.compareToIgnoreCase("Monthly") == 0 )
			{
				// For Making : 30 2 1 * *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]+ " ");
				scheduledJob.append(dateS[2]);
				scheduledJob.append(" * * ");
			}
			else
			{
				// minute hour day month *
				scheduledJob.append(timeS[1]+ " ");
				scheduledJob.append(timeS[0]+ " ");
				scheduledJob.append(dateS[2]  + " ");
				scheduledJob.append(dateS[1]);
				scheduledJob.append(" * ");
			}
		}
		else if(reportType.compareToIgnoreCase("Monthly Report") == 0)
		{
			// 0 hour day month *
			scheduledJob.append("0 ");
			scheduledJob.append(timeS[0]+ " ");
			scheduledJob.append(dateS[2] + " ");
			scheduledJob.append(dateS[1] + " ");
			scheduledJob.append("*");
				
		}//endof if - monthly


		// Last Script and Parameter
		scheduledJob.append(" /home/osnms/officeserv/bin/cron/script/autoReport ");
		scheduledJob.append(id);
		scheduledJob.append(" > /home/osnms/officeserv/var/pm/autoRepot.log\n");

		{
			try 
			{
				StringBuffer jobContext =  new StringBuffer();
				// Read Crontab
				Process process = Runtime.getRuntime().exec("crontab -l");
				BufferedReader br = new BufferedReader( 
						new InputStreamReader(process.getInputStream()));
				String line;
				while( ( line = br.readLine() ) != null )
				{
					// If this line is for auto Report Job, then continue and
					// modify it.
					String[] lineS = line.split("autoReport");
					if ( lineS.length < 2) // This is normal line not an cron job
					{
						jobContext.append(line+"\n");
						continue;
					}
					else
					{
						String[] comS = lineS[1].split(" ");
						// The id is read as in delJobToCron, and a non-numeric token aborts the
						// whole rewrite through the catch below.
						if ( id != Integer.parseInt(comS[1]) )
						{
							// nothing is changed.
							jobContext.append(line+"\n");	
						}
						else
						{
							// replaced by the new schedule.
							jobContext.append(scheduledJob);
							System.out.println("This job is deleted :"+line);
						}
					}
				}
				br.close();
				process.waitFor();
				
				System.out.println("# CronJob\n" + jobContext.toString());
				
				// The file is written, truncated, installed and removed just as in addJobToCron.
				RandomAccessFile cronFile = new RandomAccessFile("/home/osnms/officeserv/var/pm/cronFile", "rw");
				// Initialize RandomAccessFile
				cronFile.seek(0);
				
				cronFile.writeBytes(jobContext.toString());
				cronFile.setLength(cronFile.getFilePointer());
				cronFile.close();
				
				// >> Regist Cronjob
				Runtime.getRuntime().exec("crontab /home/osnms/officeserv/var/pm/cronFile").waitFor();
				
				// >> Delete tmp cronFile
				Runtime.getRuntime().exec("rm /home/osnms/officeserv/var/pm/cronFile").waitFor();

			}catch (Exception e) {
				e.printStackTrace();
			} 
		}//endof modify job in cronfile
		
		return ret;
	}//EOF modifyJobToCron




	/**
	 * Picks a job id by walking the ID column of all tasks in the order the query returns it. With
	 * 1, 2, 4, the step from 2 to 4 is not 1, so 3 is returned. With 1, 2, 3 the loop ends and 4
	 * is returned. A repeated id also ends the walk: 1, 1 gives 2. The result is the lowest free
	 * id only when ids come back ascending. A failed query or an empty column gives 1.
	 */
	public int assignJobId()
	{
		int jobId = 1; // start from 1
		
		SQLResult sqlResult = DbPmOSM.getAllPmAutoReportInfoOSM();
		if(sqlResult.result != DbCommon.DB_SUCC) 
		{
			System.out.println("There is no data in AutoReport Job");
			return jobId;
		}//end of if

		// preId starts at 0, so a first id other than 1 leaves id 1 free and returns it: 2, 3
		// gives 1.
		int preId = 0;
		int postId = 0;
		
		Vector jobIdS = (Vector)sqlResult.FRV_hash.get("ID");
		// This is the first 
		if (jobIdS == null || jobIdS.size() == 0) 
		{
		    jobId = 1;
          return jobId;
		}
		else 
		{
			// first gap in the id sequence, or the next id after the last
			for (int i = 0; i < jobIdS.size(); i++)
			{
				postId = Integer.parseInt(jobIdS.get(i).toString());
				System.out.println(postId + " " + preId);
				if (postId - preId != 1) 
				{
					jobId = preId + 1;
					return jobId;
				}//end of if

				preId = postId;
			}//end of for
			
			jobId = preId  + 1;
		}//endof if	

		return jobId;
	}//endof assignJobId


	
	/**
	 * Parses each part and prints it back, which drops leading zeros: "03" becomes "3" and "00"
	 * becomes "0", as cron fields. A non-numeric part throws NumberFormatException. The result has
	 * the same length as src.
	 */
	public String [] getIntVal(String[] src) {
		String[] des = new String[src.length];
		for (int i = 0; i < src.length; i++) {
			des[i] = String.valueOf(Integer.parseInt(src[i]));
		}
		return des;
	}


	/**
	 * Completes a partial date-time from the right, using the current time as 19-character
	 * "yyyy-MM-dd HH:mm:ss" text. For src "07 02:20:00" (11 characters), the first 8 characters,
	 * year and month with their dashes, are kept and src is appended. The input must begin on a
	 * field boundary, because "02:20" keeps 14 characters and is read as minutes and seconds. A
	 * 19-character input comes back trimmed and unchanged. A longer one makes the end index
	 * negative and throws StringIndexOutOfBoundsException.
	 */
	public String getFullDateTime(String src) 
	{
		String date = this.getCurrentTime(Calendar.getInstance());

		String dst;
		src = src.trim();
		// fill the missing leading part from the current date/time
		dst = date.substring(0, 19 - src.length()) + src;

		return dst;
	}//endof getFullDateTime


	/**
	 * Calendar.MONTH counts from 0, hence the +1. Every field except the year is padded to two
	 * digits, so the text is 19 characters long for a four-digit year.
	 */
	String getCurrentTime(Calendar cal) {
		StringBuffer fromDate = new StringBuffer();
		fromDate.append(cal.get(Calendar.YEAR) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.MONTH) + 1) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.DAY_OF_MONTH)) + " ");
		fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.MINUTE)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.SECOND)));
		return fromDate.toString();
	}

	/**
	 * Pads values below 10 with one leading zero: 7 gives "07" and 12 gives "12".
	 */
	public static String get2Integer(int P_iField) {
		String string = new String();
		if (P_iField < 10)
			string = "0" + Integer.toString(P_iField);
		else
			string = Integer.toString(P_iField);
		return string;
	}
	
}//endof SchedulerAction
