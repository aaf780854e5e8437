/*
 * Struts action that either reads the stored log periods and enable flags for ten PM, FM and SM
 * settings or writes new ones. It forwards to "result" with a DbmLogMgmtResult or to "error" with
 * a DbmError. execute reads every form field, turns empty checkbox values into "0", requires a
 * session bean, sets the locale, then dispatches on command_type. doSearch fills a
 * DbmLogMgmtPeriod from the database vectors. doSet builds three parallel vectors plus an audit
 * string, and switches the static DbCommon debug and trace flags on only for the duration of its
 * database call.
 */
package com.samsung.nms.ui.common.dbm.logmgmt;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DbmLogMgmtAction extends Action {

  /**
   * Set to true here and never changed in this class, so every request prints the form dump and
   * the handlers' trace blocks.
   */
  boolean debug = true;
  
  /**
   * Passed as the parameter argument of every WebLogWriter.addLog call in doSet; it is not
   * reassigned here, so it stays empty.
   */
  String  parameter = "";

  public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response) throws Exception {

    new ActionErrors();
    // Only a handler returning true makes this true; a handler failure or a caught exception
    // leaves it false, and the request then takes the error forward.
    boolean result = false;

    int command_type = -1;
    String pm_base = "";
    String pm_hourly = "";
    String pm_daily = "";
    String pm_monthly = "";
    String fm_base = "";
    String fm_hourly = "";
    String fm_daily = "";
    String fm_monthly = "";
    String sm_oper = "";
    String sm_login = "";
    String pm_base_check = "";
    String pm_hourly_check = "";
    String pm_daily_check = "";
    String pm_monthly_check = "";
    String fm_base_check = "";
    String fm_hourly_check = "";
    String fm_daily_check = "";
    String fm_monthly_check = "";
    String sm_oper_check = "";
    String sm_login_check = "";
    String changesFlag = "";
    
    // Created up front so doSearch can fill it in place and the same object can later be attached
    // to the result.
    DbmLogMgmtPeriod period = new DbmLogMgmtPeriod();
    
    // Parse parameters from DbmLogMgmtForm form
    try {
      
      // A missing or non-numeric command_type throws here; the outer catch records a DbmError with
      // the stack trace and the error forward follows.
      command_type = Integer.parseInt((String)PropertyUtils.
                        getSimpleProperty(form, "command_type"));
      pm_base = (String) PropertyUtils.getSimpleProperty(form, "pm_base");
      pm_hourly = (String) PropertyUtils.getSimpleProperty(form, "pm_hourly");
      pm_daily = (String) PropertyUtils.getSimpleProperty(form, "pm_daily");
      pm_monthly = (String) PropertyUtils.getSimpleProperty(form, "pm_monthly");
      fm_base = (String) PropertyUtils.getSimpleProperty(form, "fm_base");
      fm_hourly = (String) PropertyUtils.getSimpleProperty(form, "fm_hourly");
      fm_daily = (String) PropertyUtils.getSimpleProperty(form, "fm_daily");
      fm_monthly = (String) PropertyUtils.getSimpleProperty(form, "fm_monthly");
      sm_oper = (String) PropertyUtils.getSimpleProperty(form, "sm_oper");
      sm_login = (String) PropertyUtils.getSimpleProperty(form, "sm_login");

      // LOG-PERIOD checkboxes; an empty value means unchecked
      pm_base_check = (String) PropertyUtils.getSimpleProperty(form, "pm_base_check");
			// Each checkbox property must be non-null, because equals is called on it; an empty
			// string means unchecked and becomes "0" before it reaches doSet.
			if(pm_base_check.equals("")) { pm_base_check = "0"; }

      pm_hourly_check = (String) PropertyUtils.getSimpleProperty(form, "pm_hourly_check");
			if(pm_hourly_check.equals("")) { pm_hourly_check = "0"; }

      pm_daily_check = (String) PropertyUtils.getSimpleProperty(form, "pm_daily_check");
			if(pm_daily_check.equals("")) { pm_daily_check = "0"; }

      pm_monthly_check = (String) PropertyUtils.getSimpleProperty(form, "pm_monthly_check");
			if(pm_monthly_check.equals("")) { pm_monthly_check = "0"; }

      fm_base_check = (String) PropertyUtils.getSimpleProperty(form, "fm_base_check");
			if(fm_base_check.equals("")) { fm_base_check = "0"; }

      fm_hourly_check = (String) PropertyUtils.getSimpleProperty(form, "fm_hourly_check");
			if(fm_hourly_check.equals("")) { fm_hourly_check = "0"; }

      fm_daily_check = (String) PropertyUtils.getSimpleProperty(form, "fm_daily_check");
			if(fm_daily_check.equals("")) { fm_daily_check = "0"; }

      fm_monthly_check = (String) PropertyUtils.getSimpleProperty(form, "fm_monthly_check");
			if(fm_monthly_check.equals("")) { fm_monthly_check = "0"; }

      sm_oper_check = (String) PropertyUtils.getSimpleProperty(form, "sm_oper_check");
			if(sm_oper_check.equals("")) { sm_oper_check = "0"; }

      sm_login_check = (String) PropertyUtils.getSimpleProperty(form, "sm_login_check");
			if(sm_login_check.equals("")) { sm_login_check = "0"; }

			// Not defaulted like the checkboxes: doSet reads characters 0 to 19 of this string, so
			// it must be non-null and at least 20 characters long.
			changesFlag = (String) PropertyUtils.getSimpleProperty(form, "changes_flag");

      if (debug) {
        System.out.println("");
        System.out.println("********************************************");
        System.out.println("[dbmLogMgmt] command_type : " + command_type);

        System.out.println("[dbmLogMgmt] pm_base      : " + pm_base
        	+ " (" + pm_base_check + ")");
        System.out.println("[dbmLogMgmt] pm_hourly    : " + pm_hourly
        	+ " (" + pm_hourly_check + ")");
        System.out.println("[dbmLogMgmt] pm_daily     : " + pm_daily
        	+ " (" + pm_daily_check + ")");
        System.out.println("[dbmLogMgmt] pm_monthly   : " + pm_monthly
        	+ " (" + pm_monthly_check + ")");

        System.out.println("[dbmLogMgmt] fm_base      : " + fm_base
        	+ " (" + fm_base_check + ")");
        System.out.println("[dbmLogMgmt] fm_hourly    : " + fm_hourly
        	+ " (" + fm_hourly_check + ")");
        System.out.println("[dbmLogMgmt] fm_daily     : " + fm_daily
        	+ " (" + fm_daily_check + ")");
        System.out.println("[dbmLogMgmt] fm_monthly   : " + fm_monthly
        	+ " (" + fm_monthly_check + ")");

        System.out.println("[dbmLogMgmt] sm_oper      : " + sm_oper
        	+ " (" + sm_oper_check + ")");
        System.out.println("[dbmLogMgmt] sm_login     : " + sm_login
        	+ " (" + sm_login_check + ")");

        System.out.println("[dbmLogMgmt] changesFlag  : " + changesFlag);

        System.out.println("********************************************");
        System.out.println("");
      }

      // Get session information and update locale
      HttpSession session = request.getSession();
      String login_id = "";
      int    privilege = -1;
      try {
	      // The SessionBean is stored under the session id string; if it is absent, the resulting
	      // exception is caught and the request ends with a SESSION error without reaching either
	      // handler.
	      login_id = (((SessionBean)session.getAttribute(
      															String.valueOf(session.getId()))).getUserId());
      } catch(Exception e) {
        request.setAttribute(DbmError.ERROR_KEY, 
        	new DbmError(DbmError.SESSION, 
                       "Login session is closed. " +
                       "Try to login again..."));
        return mapping.findForward("error");
      }
      privilege = (((SessionBean)session.getAttribute(
			  													String.valueOf(session.getId()))).getPrivilege());
    
	    // A locale stored in the session takes precedence over the request's locale, and
	    // DbmUtil.setLocale is skipped when neither is available.
	    Locale locale = (Locale) session.getAttribute("LOCALE");
      if (locale == null) {
        locale = request.getLocale();
      }
      if (locale != null) {
        DbmUtil.setLocale(locale);
      }

      // execute method
      if (command_type == DbmLogMgmtResult.SEARCH) {
        // search current history period
        result = doSearch(request, period);
      } else if (command_type == DbmLogMgmtResult.SETUP) {
        // apply the log period settings
        result = doSet(request, 
		                    pm_base, pm_hourly, pm_daily, pm_monthly,
		                    fm_base, fm_hourly, fm_daily, fm_monthly,
		                    sm_oper, sm_login, pm_base_check, 
		                    pm_hourly_check, pm_daily_check, pm_monthly_check,
		                    fm_base_check, fm_hourly_check, fm_daily_check, 
		                    fm_monthly_check, sm_oper_check, sm_login_check, changesFlag);
		                    
      } else {
        // Error !!
        request.setAttribute(DbmError.ERROR_KEY, 
          new DbmError(DbmError.ERROR, "Unknown operation !"));
        // A command_type that is neither SEARCH nor SETUP returns immediately, so no
        // DbmLogMgmtResult is built.
        return mapping.findForward("error");
      }
    } catch(Exception ex) {
      // Exceptions from parsing or from either handler, such as a short changesFlag in doSet, are
      // recorded here with their stack trace.
      request.setAttribute(DbmError.ERROR_KEY, 
      	new DbmError(DbmError.EXCEPTION, ex.getStackTrace()));
      result = false;
    }
    
    // Besides exceptions, this catches a handler returning false; doSearch sets its own DbmError
    // first, while doSet returns false without setting one.
    if (result == false) {
      return mapping.findForward("error");
    }
    
    // Result -> message and, for a search, the current log periods
    DbmLogMgmtResult backup = new DbmLogMgmtResult();
    // Only a search attaches the period, so for SETUP getHistoryPeriod on the result stays null.
    backup.setCommandType(command_type);
    if (command_type == DbmLogMgmtResult.SEARCH) {
	    backup.setMessage("Database log management search is successful");
	    backup.setHistoryPeriod(period);
    } else if (command_type == DbmLogMgmtResult.SETUP) {
	    backup.setMessage("Database log management set is successful");
    }
    request.setAttribute(DbmLogMgmtResult.KEY, backup);
    // forward to the view
    return mapping.findForward("result");

  }

	/*
   * In case of searching the current schedule of period tab,
   * fills the given period with the stored values
   */
  private boolean doSearch(HttpServletRequest request, 
  												DbmLogMgmtPeriod period) {
    // call sql api
    SQLResult sqlResult = Dbm.getScheduleOfPeriodTab();
    // On any status other than DB_SUCC the period is left at its defaults and the caller takes the
    // error forward.
    if(sqlResult.result != DbCommon.DB_SUCC) {
      request.setAttribute(DbmError.ERROR_KEY, 
        new DbmError(DbmError.ERROR, "Database log management search failed"));
      return false;
    }
    
    // get PERIOD array
    Vector periodVector = (Vector)sqlResult.FRV_hash.get("PERIOD");
    Vector checkVector = (Vector)sqlResult.FRV_hash.get("LOG_FLAG");

    if (debug) {
      System.out.println("");
      System.out.println("********************************************");
      System.out.println("[dbmLogMgmt] doSearch()");
      System.out.println("[dbmLogMgmt]Dbm.getScheduleOfPeriodTab()");
      System.out.println(sqlResult.FRV_hash);
      System.out.println("********************************************");
      System.out.println("");
    }

    period.setValues(periodVector, checkVector);
    
    return true;
  }

	/*
   * In case of setting the schedule of period tab
   */
  private boolean doSet(HttpServletRequest request, String pm_base, 
  										String pm_hourly, String pm_daily, String pm_monthly,
                      String fm_base, String fm_hourly, String fm_daily, String fm_monthly,
                      String sm_oper, String sm_login, String pm_base_check,
                      String pm_hourly_check, String pm_daily_check, 
                      String pm_monthly_check, String fm_base_check,
                      String fm_hourly_check, String fm_daily_check,
                      String fm_monthly_check, String sm_oper_check,
                      String sm_login_check, String changesFlag) {
  
    // These static flags are turned on here and reset in the finally block below, so they are
    // cleared even when the database call throws.
    DbCommon._DB_DEBUG_ = 1;
  	DbCommon._DB_TRACE_ = 1;
    
    // Parallel vectors: entry i of identifier, period and log_flag together describe one setting,
    // with identifiers "1" to "10".
    Vector identifier = new Vector();
    Vector period = new Vector();
    Vector log_flag = new Vector();
    
    if (debug) {
      System.out.println("");
      System.out.println("********************************************");
      System.out.println("[dbmLogMgmt] doSet()");
      System.out.println("********************************************");
      System.out.println("");
    }
    
      // PM periods are set only when all four of them are given
      if(!pm_base.equals("") && !pm_hourly.equals("") 
         && !pm_daily.equals("") && !pm_monthly.equals("")) {
          // The PM entries 1 to 4 are sent only when all four PM periods are non-empty. For
          // example, with pm_daily empty, the vectors hold only identifiers 5 to 10, six entries
          // each.
          identifier.add("1");
         	period.add(pm_base);
         	log_flag.add(pm_base_check);

	       	identifier.add("2");
  	      period.add(pm_hourly);
       	 	log_flag.add(pm_hourly_check);

        	identifier.add("3");
	        period.add(pm_daily);
	        log_flag.add(pm_daily_check);

        	identifier.add("4");
	        period.add(pm_monthly);
	        log_flag.add(pm_monthly_check);
	        System.out.println("PM Log set!");
      }
    
   		// The FM and SM entries 5 to 10 are always sent, even when their period strings are empty.
   		identifier.add("5");
      period.add(fm_base);
      log_flag.add(fm_base_check);
      
    	identifier.add("6");
      period.add(fm_hourly);
      log_flag.add(fm_hourly_check);

      identifier.add("7");
      period.add(fm_daily);
	    log_flag.add(fm_daily_check);
      
      identifier.add("8");
      period.add(fm_monthly);
      log_flag.add(fm_monthly_check);
      
      identifier.add("9");
      period.add(sm_oper);
      log_flag.add(sm_oper_check);
      
      identifier.add("10");
      period.add(sm_login);
      log_flag.add(sm_login_check);

      // Builds the audit text from only those fields marked as changed.
      String logCmd="";

 		// changesFlag is positional: characters 0 to 9 mark the ten period fields and 10 to 19 the
 		// ten checkboxes, and '1' means changed. For example, "01000000000100000000" with
 		// pm_hourly "24" and pm_hourly_check "1" gives ":pm_h=24:pm_h_check=1". A string shorter
 		// than 20 characters throws here, before the database call.
 		if (changesFlag.charAt(0) == '1') logCmd = logCmd + ":pm_base=" + pm_base;
		if (changesFlag.charAt(1) == '1') logCmd = logCmd + ":pm_h=" + pm_hourly;
		if (changesFlag.charAt(2) == '1') logCmd = logCmd + ":pm_d=" + pm_daily;
		if (changesFlag.charAt(3) == '1') logCmd = logCmd + ":pm_m=" + pm_monthly;
		if (changesFlag.charAt(4) == '1') logCmd = logCmd + ":fm_base=" + fm_base;
		if (changesFlag.charAt(5) == '1') logCmd = logCmd + ":fm_h=" + fm_hourly;
		if (changesFlag.charAt(6) == '1') logCmd = logCmd + ":fm_d=" + fm_daily;
		if (changesFlag.charAt(7) == '1') logCmd = logCmd + ":fm_m=" + fm_monthly;
		if (changesFlag.charAt(8) == '1') logCmd = logCmd + ":sm_o=" + sm_oper;
		if (changesFlag.charAt(9) == '1') logCmd = logCmd + ":sm_l=" + sm_login;
		if (changesFlag.charAt(10) == '1') logCmd = logCmd + ":pm_base_check=" + pm_base_check;
		if (changesFlag.charAt(11) == '1') logCmd = logCmd + ":pm_h_check=" + pm_hourly_check;
		if (changesFlag.charAt(12) == '1') logCmd = logCmd + ":pm_d_check=" + pm_daily_check;
		if (changesFlag.charAt(13) == '1') logCmd = logCmd + ":pm_m_check=" + pm_monthly_check;
		if (changesFlag.charAt(14) == '1') logCmd = logCmd + ":fm_base_check=" + fm_base_check;
		if (changesFlag.charAt(15) == '1') logCmd = logCmd + ":fm_h_check=" + fm_hourly_check;
		if (changesFlag.charAt(16) == '1') logCmd = logCmd + ":fm_d_check=" + fm_daily_check;
		if (changesFlag.charAt(17) == '1') logCmd = logCmd + ":fm_m_check=" + fm_monthly_check;
		if (changesFlag.charAt(18) == '1') logCmd = logCmd + ":sm_o_check=" + sm_oper_check;
		if (changesFlag.charAt(19) == '1') logCmd = logCmd + ":sm_l_check=" + sm_login_check;


    // call sql api
    SQLResult sqlResult;
    try {
      sqlResult =
    				Dbm.setScheduleOfPeriodTab(identifier,period,log_flag);
    } finally {
      DbCommon._DB_DEBUG_ = 0;
      DbCommon._DB_TRACE_ = 0;
    }
    // With the example above, this gives "SET-LOG-PERIOD:::::" followed by
    // ":pm_h=24:pm_h_check=1;".
    String input = "SET-LOG-PERIOD:::::" + logCmd + ";";
         
    // The audit log records NOK or OK with the same input text; only DB_SUCC counts as success.
    if(sqlResult.result != DbCommon.DB_SUCC) {
      WebLogWriter.addLog("menu.gm", "inputtype.set", input, "-1.-1.-1", "NOK",
      parameter, request);

      return false;
    }    

	  WebLogWriter.addLog("menu.gm", "inputtype.set", input, "-1.-1.-1",
	  "OK", parameter, request);

	  return true;
    
  }

}
