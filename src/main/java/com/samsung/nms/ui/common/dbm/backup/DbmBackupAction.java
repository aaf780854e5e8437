/*
 * Handles a submitted database backup form. It reads the manual or scheduled backup settings from
 * the form, sets the FTP details and the tape, disk or FTP location mode on Dbm, and checks the
 * file name and the login session. It then runs either an entire-database or a table backup
 * through Dbm. A manual backup is wrapped in start and end RMI messages that name a log path built
 * from the file name plus the server time. Each outcome is written to the operation log through
 * WebLogWriter as OK or NOK and leads to the "result" or "error" forward, and any exception thrown
 * along the way ends in the catch block with a generic NOK entry.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;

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
 *  Handle request for backup (manual) & schedule
 */
public class DbmBackupAction extends Action implements MyMessageKey {

    /**
     * Logging & Debug
     */
    boolean debug = true;

    /**
     * Returns "result" only when Dbm reports DB_SUCC. Every other path returns "error" after
     * storing error details on the request, including a rejected file name, a lost session, an
     * unknown type and any exception. parameter stays an empty string for every log call.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        HttpSession session = request.getSession();
        String parameter = "";
        String input = "";

        try {
            // type selects the backup object: 0 means entire database, 1 or -3 means tables, and
            // any other value ends in "Unknown operation". A non-numeric value throws
            // NumberFormatException into the catch block.
            int type = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "type"));
            String stype_group=(String)PropertyUtils.getSimpleProperty(form, "type_group");
            // Each field read below that arrives as an empty string falls back to its *_hidden
            // companion. A null field throws NullPointerException on equals and ends in the catch
            // block.
            if(stype_group.equals("")){
                stype_group = (String)PropertyUtils.getSimpleProperty(form, "type_group_hidden");
            }
            int type_group=-1;
            // type_group is parsed only for type -3, so a non-numeric group is ignored for other
            // types, where it stays -1.
            if(type == -3){
                type_group = Integer.parseInt(stype_group);
            }
            // mode is not reassigned anywhere in this method and reaches setGmEntireDbBackup as 0.
            int mode=0;
            String path = (String)PropertyUtils.getSimpleProperty(form, "path");
            String real_path = (String)PropertyUtils.getSimpleProperty(form, "real_path");
            String file = (String)PropertyUtils.getSimpleProperty(form, "file");
            int execute = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "execute"));
            String sschedule = (String)PropertyUtils.getSimpleProperty(form, "schedule");
            if(sschedule.equals("")){
                sschedule = (String)PropertyUtils.getSimpleProperty(form, "schedule_hidden");
            }
            int	schedule = Integer.parseInt(sschedule);
            // month is the wildcard for both manual and scheduled backups.
            String month = "*";
            String day = (String)PropertyUtils.getSimpleProperty(form, "day");
            if(day.equals("")){
                day = (String)PropertyUtils.getSimpleProperty(form, "day_hidden");
            }
            String	week = (String)PropertyUtils.getSimpleProperty(form, "week");
            if(week.equals("")){
                week = (String)PropertyUtils.getSimpleProperty(form, "week_hidden");
            }

            String	hour = (String)PropertyUtils.getSimpleProperty(form, "hour");
            if(hour.equals("")){
                hour = (String)PropertyUtils.getSimpleProperty(form, "hour_hidden");
            }
            String	min = (String)PropertyUtils.getSimpleProperty(form, "min");
            if(min.equals("")){
                min = (String)PropertyUtils.getSimpleProperty(form, "min_hidden");
            }

            String[] total_table = (String[])PropertyUtils.getSimpleProperty(form, "total_table");
            // selected_table is read through DynaActionForm.get, so a form of another class throws
            // ClassCastException into the catch block.
            String[] selected_table = (String[])((DynaActionForm)form).get("selected_table");

            // Conditions for tape backup, disk backup, ftp backup
            int backup_location_mode = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "backup_location_mode"));

            // ftpbackup is "user@password@ip"; its content is not logged because it holds the password
            String ftpbackup = (String)PropertyUtils.getSimpleProperty(form, "ftpbackup");
            System.out.println("[dbmBackup] ftpbackup  :" + (ftpbackup == null ? null : "****"));

            String ftp_ip   ="";
            String ftp_user ="";
            String ftp_pass ="";

            // Mode 2 is FTP. The value is split on the first and last '@', so a password may
            // itself contain '@' but the user name may not; "adm@p@w@host1" gives user "adm",
            // password "p@w" and host "host1". With a single '@' the start index passes the end
            // index, and substring throws into the catch block.
            if(backup_location_mode == 2) {
                int ftp_first = ftpbackup.indexOf('@');
                int ftp_last  = ftpbackup.lastIndexOf('@');
                ftp_ip   = ftpbackup.substring(ftp_last + 1);
                ftp_user = ftpbackup.substring(0, ftp_first);
                ftp_pass = ftpbackup.substring(ftp_first + 1, ftp_last);

                System.out.println("DbmBackupAction : before");

                // A host of "N/A" skips setFTPBackup, so Dbm is given no new FTP settings for this
                // request.
                if (!ftp_ip.equals("N/A")) {

                    Dbm.setFTPBackup(ftp_ip, ftp_user, ftp_pass);

                }
                System.out.println("DbmBackupAction : after");


            } else {

                // Any non-FTP mode overwrites the FTP settings in Dbm with "N/A" for host, user
                // and password.
                ftp_ip = "N/A";
                ftp_user ="N/A";
                ftp_pass ="N/A";

                Dbm.setFTPBackup(ftp_ip, ftp_user, ftp_pass);

            }


            // For type -3 the numeric group from the form becomes the backup type passed to Dbm;
            // otherwise type itself is passed.
            int backup_type = -1;
            if(type == -3){
                backup_type = type_group;
            }else {
                backup_type = type;
            }



            String logCmdExecType = new String();   // immediate or periodically
            String logCmdDbObj    = new String();   // entireDB or TABLE
            String logCmdLoc      = new String();   // tape or disk
            String logCmdFile     = new String();   // file name

            // Built from the name as entered, before the manual-backup timestamp is appended, so
            // log entries show the user's file name.
            logCmdFile = new StringBuffer().append("File=").append(file).toString();

            // The name check runs before the session check, so a bad name is logged as NOK with
            // empty fields and rejected even when the session has expired.
            if (!isPlainFileName(file)) {
                input = "CREATE-BACKUP:::::;";
                WebLogWriter.addLog("menu.gm",
                                    "inputtype.create",
                                    input,
                                    "-1.-1.-1",
                                    "NOK",
                                    parameter,
                                    request);
                request.setAttribute(DbmError.ERROR_KEY,
                                     new DbmError(DbmError.ERROR, "Invalid backup file name !"));
                return mapping.findForward("error");
            }

            //[Log] Exec=MANUAL -> Manual backup
            if(execute == -1) {

        	// A manual backup has no schedule, so all four time fields become wildcards whatever
        	// the form sent. Execute values other than -1 and 1 leave the time fields as sent and
        	// logCmdExecType empty.
        	week = "*";
        	day  = "*";
        	hour = "*";
        	min  = "*";

        	logCmdExecType = "Exec=MANUAL";

            } else if(execute == 1){ //[Log] Exec=AUTO -> Auto backup whether it is monthly, weekly or daily

                //자동시간 스케줄링일 경우는 설정되어진 값을 제외하고 다른값은 와일드카드이다.

                if(schedule == 3){
                    // Only the fields the schedule uses keep their values: schedule 3 wildcards
                    // week, 2 wildcards day and 1 wildcards both. For example, schedule 2 with
                    // week "3", day "15", hour "02" and min "30" is passed as week "3", day "*",
                    // hour "02", min "30". Any other schedule value leaves all four fields as
                    // sent.
                    week = "*";
                }else if(schedule == 2){
                    day = "*";
                }else if(schedule == 1){
                    week = "*";
                    day = "*";
                }

                logCmdExecType = "Exec=AUTO"; // for Logging

             }

            String login_id = "";
            int privilege = -1;

            // The SessionBean is stored under the session's own id. If it is missing, getUserId
            // throws, and the user gets a session error rather than the generic catch block.
            try{
                login_id = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();
            } catch(Exception e){
                request.setAttribute(DbmError.ERROR_KEY,
                                     new DbmError(DbmError.SESSION,
                                                  "Login session is closed. Try to login again..."));
                return mapping.findForward("error");
            }

            // Read only for the debug dump below; it does not gate the backup here.
            privilege = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege();

                /* 현재 Locale 적용  */
            Locale locale = (Locale)session.getAttribute("LOCALE");
            // The locale stored in the session takes precedence over the request's locale, and the
            // chosen one is set on DbmUtil.
            if (locale == null) locale = request.getLocale();
            if (locale != null) DbmUtil.setLocale(locale);

            // debug starts as true, so every request prints these settings to standard output,
            // with the FTP password masked.
            if (debug){
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[dbmBackup] login_id    : "+login_id);
                System.out.println("[dbmBackup] privilege   : "+privilege);
                System.out.println("[dbmBackup] backup_type : "+backup_type);
                System.out.println("[dbmBackup] backup_location_mode: "+backup_location_mode);
                System.out.println("[dbmBackup] type*       : "+type);
                System.out.println("[dbmBackup] type_group* : "+type_group);
                System.out.println("[dbmBackup] mode        : "+mode);
                System.out.println("[dbmBackup] path        : "+path);
                System.out.println("[dbmBackup] real_path   : "+real_path);
                System.out.println("[dbmBackup] file        : "+file);
                System.out.println("[dbmBackup] execute     : "+execute);
                System.out.println("[dbmBackup] period      : "+schedule);
                System.out.println("[dbmBackup] month       : "+month);
                System.out.println("[dbmBackup] day         : "+day);
                System.out.println("[dbmBackup] week        : "+week);
                System.out.println("[dbmBackup] hour        : "+hour);
                System.out.println("[dbmBackup] min         : "+min);
                String debugtable="";
                for(int i=0; i< selected_table.length; i++){
                    debugtable = debugtable + "[" + selected_table[i] + "] ";
                }
                System.out.println("[dbmBackup] debugtable     : "+debugtable);
                System.out.println("[dbmBackup] selected_table :" + selected_table);
                System.out.println("[dbmBackup] ftp_ip   :" + ftp_ip);
                System.out.println("[dbmBackup] ftp_user :" + ftp_user);
                System.out.println("[dbmBackup] ftp_pass :" + "****");
                System.out.println("********************************************");
                System.out.println("");
            }

            // The backup is written to real_path; the form's path value is only printed above.
            path=real_path;
            SQLResult sqlResult = null;

            // These are static fields on DbCommon, so setting them turns on DB debug and trace for
            // every user of DbCommon in this JVM, not just this request.
            DbCommon._DB_DEBUG_ = 1;
            DbCommon._DB_TRACE_ = 1;

            // The raw location mode (0 tape, 1 disk, 2 FTP) is handed to Dbm before either backup
            // call.
            Dbm.setTapeBackupMode(backup_location_mode);
	    
            // Mode 2 and any other value fall to default and leave logCmdLoc empty here. The FTP
            // label is added only when the result is logged.
            switch (backup_location_mode) {

                case 0:
                    logCmdLoc = "Loc=TAPE";
                    break;

                case 1:
                    logCmdLoc = "Loc=DISK";
                    break;

                default:
                    break;

            }
            // sessionId comes from the same SessionBean read above and is sent in the start and
            // end backup messages.
            SessionBean sb = (SessionBean)session.getAttribute(String.valueOf(session.getId()));
            int sessionId = sb.getSessionId();
            if(type == 0){
                /* Entire Database를 backup한다. */
            	
                //[Log] Obj=ENTIRE_DB -> backup for EVERY Database objects
		logCmdDbObj = "Obj=entireDB";//Obj=entireDB
		
		// Only manual backups send RMI messages. The target URL is looked up for "mf.gm" in the
		// xml/common/ folder under the web app root, and the file name gets "_" plus the server
		// time. For file "bk" the message then carries a log path of the form
		// /db/oracle/log/bk_<time>.log.
		if(execute == -1){
		    Hashtable message = new Hashtable();
                    String url = RmiHelper.findURL(new StringBuffer()			                           
                                    .append(request.getSession().getServletContext().getRealPath("/"))
                                    .append("xml/common/").toString(), "mf.gm");

		    SQLResult SQLR = DbCommon.getCurrentServerTime();
		    // Reassigning file here means the backup call and the end message both use the
		    // timestamped name, so the start and end messages carry the same PATH.
		    file = new StringBuffer().append(file).append("_").append(SQLR.ServerTime_String).toString();
		    message.put("SESSION_ID", new Integer(sessionId));
                    message.put("PATH", new StringBuffer().append("/db/oracle/log/").append(file).append(".log").toString());	    
                    message.put("NE.TYPE", "nms");
                    message.put("MSG.NAME", "start_db_backup");

                    RmiHelper.send(url, message);
		}
		System.out.println("[dbmBackup] entDB backup");
                // Manual and scheduled entire-database backups both go through this call. execute
                // is passed through, so Dbm receives -1 for manual and 1 for scheduled.
                sqlResult = Dbm.setGmEntireDbBackup(execute,
                                                  login_id,	// login_id
                                                  backup_type,	// backup_type
                                                  mode,         // mode
                                                  schedule,	// period
                                                  month,	// month
                                                  week,         // week
                                                  day,		// day
                                                  hour,         // hour
                                                  min,		// min
                                                  path,         // path
                                                  file);        // file name

		// The end message is sent after setGmEntireDbBackup returns, whether or not the backup
		// succeeded; an exception from the call skips it.
		if(execute == -1){
		    Hashtable message = new Hashtable();
		    String url = RmiHelper.findURL(new StringBuffer()
                                    .append(request.getSession().getServletContext().getRealPath("/")).append("xml/common/").toString(), "mf.gm");

		    DbCommon.getCurrentServerTime();
                    message.put("SESSION_ID", new Integer(sessionId));
                    message.put("PATH", new StringBuffer().append("/db/oracle/log/").append(file).append(".log").toString());
                    message.put("NE.TYPE", "nms");
                    message.put("MSG.NAME", "end_db_backup");

                    RmiHelper.send(url, message);
		}
            }else if(type == -3 || type == 1){ // TABLE Backup
                /* 선택된 테이블을 backup한다. */
            	
                //[Log] Obj=TABLE -> backup for Specified Database objects.
		logCmdDbObj = "Obj=TABLE";  //Obj=TABLE
		
		// Uses the same start-message steps as the entire-database branch, and the timestamped
		// file name is carried into the table backup call.
		if(execute == -1){
		    Hashtable message = new Hashtable();
		    String url = RmiHelper.findURL(new StringBuffer()
                                    .append(request.getSession().getServletContext().getRealPath("/")).append("xml/common/").toString(), "mf.gm");

		    SQLResult SQLR = DbCommon.getCurrentServerTime();
		    file = new StringBuffer().append(file).append("_").append(SQLR.ServerTime_String).toString();
		    message.put("SESSION_ID", new Integer(sessionId));
                    message.put("PATH", new StringBuffer().append("/db/oracle/log/").append(file).append(".log").toString());
                    message.put("NE.TYPE", "nms");
                    message.put("MSG.NAME", "start_db_backup");

                    RmiHelper.send(url, message);
		}

                System.out.println("[dbmBackup] Table/Group backup");
                // selected_table names the tables to back up, and backup_type carries the group
                // number when type is -3. Unlike the entire-database call, mode is not passed.
                sqlResult = Dbm.setGmTableBackup(execute,
                                                 login_id,	// login_id
                                                 backup_type,	// backup_type
                                                 schedule,  // period
                                                 month,     // month
                                                 week,      // week
                                                 day,	    // day
                                                 hour,      // hour
                                                 min,	    // min
                                                 path,      // path
                                                 file,	    // file name
                                                 selected_table);

		// Sent after the table backup returns, with the same PATH as the start message.
		if(execute == -1){
		    Hashtable message = new Hashtable();
		    String url = RmiHelper.findURL(new StringBuffer()
                                    .append(request.getSession().getServletContext().getRealPath("/")).append("xml/common/").toString(), "mf.gm");

		    DbCommon.getCurrentServerTime();
                    message.put("SESSION_ID", new Integer(sessionId));
                    message.put("PATH", new StringBuffer().append("/db/oracle/log/").append(file).append(".log").toString());
                    message.put("NE.TYPE", "nms");
                    message.put("MSG.NAME", "end_db_backup");

                    RmiHelper.send(url, message);
		}

            } else {
                // Reached for any type other than 0, 1 or -3. logCmdDbObj is still empty here, and
                // this entry uses a "CREATE-BACKUP; " prefix with ':' separators, unlike the other
                // log entries.
                input = new StringBuffer().append("CREATE-BACKUP; ")
                                          .append(logCmdDbObj).append(":")
                                          .append(logCmdExecType).append(":")
                                          .append(logCmdLoc).append(":")
                                          .append(logCmdFile).append(";").toString();

                WebLogWriter.addLog("menu.gm",
                                    "inputtype.create",
                                    input,
                                    "-1.-1.-1",
                                    "NOK",
                                    parameter,
                                    request);
                request.setAttribute(DbmError.ERROR_KEY,
                                     new DbmError(DbmError.ERROR, "Unknown operation !"));
                return mapping.findForward("error");
            }

            // sqlResult is always set at this point, because both backup branches assign it and
            // the remaining branch returns.
            if(sqlResult.result == DbCommon.DB_SUCC){
                /*
                    (DbmBackupResult.command_type)
                    0: manual backup
                    1: periodic backup
                */

            	int command_type = 0;
            	// Execute values other than -1 and 1 keep command_type 0, which equals
            	// DbmBackupResult.BACKUP.
            	if(execute == -1){
                    command_type = DbmBackupResult.BACKUP;
            	}else if(execute == 1){
                    command_type = DbmBackupResult.SCHEDULE;
            	}

            	DbmBackupResult backupResult = new DbmBackupResult(command_type);
            	// Manual and scheduled backups both use BACKUP_KEY; only command_type tells them
            	// apart.
            	request.setAttribute(DbmBackupResult.BACKUP_KEY, backupResult);
                // WebLog Writer
                System.out.println("dbmBackup: operation log!");

                // A manual disk backup of the whole database named "bk" gives
                // "CREATE-BACKUP:::::Obj=entireDB,Exec=MANUAL,Loc=DISK,File=bk;".
                input = new StringBuffer().append("CREATE-BACKUP:::::")
                                          .append(logCmdDbObj).append(",")
                                          .append(logCmdExecType).append(",")
                                          .append(logCmdLoc).append(",")
                                          .append(logCmdFile).append(";").toString();

                // For FTP the switch left logCmdLoc empty, so the entry is rebuilt with Loc=FTP.
                if(backup_location_mode == 2) {

                    logCmdLoc = "Loc=FTP";

                    input = new StringBuffer().append("CREATE-BACKUP:::::")
                                              .append(logCmdDbObj).append(",")
                                              .append(logCmdExecType).append(",")
                                              .append(logCmdLoc).append(",")
                                              .append(logCmdFile).append(";").toString();

                }


                WebLogWriter.addLog("menu.gm",
                                    "inputtype.create",
                                    input,
                                    "-1.-1.-1",
                                    "OK",
                                    parameter,
                                    request);

                return mapping.findForward("result");
            }else{
                // sqlResult.reason from Dbm is handed to the error page under the "error message"
                // attribute.
                request.setAttribute("error message", sqlResult.reason);
                request.setAttribute("error title", "DB Error");
                // WebLog Writer
                input = new StringBuffer().append("CREATE-BACKUP:::::")
                                          .append(logCmdDbObj).append(",")
                                          .append(logCmdExecType).append(",")
                                          .append(logCmdLoc).append(",")
                                          .append(logCmdFile).append(";").toString();

                // Uses the same FTP relabeling as the success path, so failed FTP backups are also
                // logged with Loc=FTP.
                if(backup_location_mode == 2) {

                    logCmdLoc = "Loc=FTP";

                    input = new StringBuffer().append("CREATE-BACKUP:::::")
                                              .append(logCmdDbObj).append(",")
                                              .append(logCmdExecType).append(",")
                                              .append(logCmdLoc).append(",")
                                              .append(logCmdFile).append(";").toString();

                }

                WebLogWriter.addLog("menu.gm",
                                    "inputtype.create",
                                    input,
                                    "-1.-1.-1",
                                    "NOK",
                                    parameter,
                                    request);

                return mapping.findForward("error");
            }
        }
        catch(Exception ex){
            // Any exception from parsing, FTP splitting, Dbm or RMI ends here. The log entry
            // carries no backup details because the values built inside try are out of scope in
            // this block.
            input = "CREATE-BACKUP:::::;";
            WebLogWriter.addLog("menu.gm",
                                "inputtype.create",
                                input,
                                "-1.-1.-1",
                                "NOK",
                                parameter,
                                request);
            request.setAttribute("error message", new StringBuffer().append("Servlet error : ").append(ex.getMessage()).toString());
            request.setAttribute("error title", "DB API Error");
            System.out.println(new StringBuffer().append("[DbmBackupAction] [error] :").append(ex.getMessage()).append(". StackTrace :  ").append(ex.getStackTrace()).toString());
            ex.printStackTrace();
            return mapping.findForward("error");
        }
    }

    /**
     * A backup file name names a file inside the chosen folder and holds no folder part.
     */
    private static boolean isPlainFileName(String name) {
        // A null name passes this check.
        if (name == null) {
            return true;
        }
        // Either separator is rejected on any platform, so "a/b" and "a\b" both fail.
        if (name.indexOf('/') >= 0 || name.indexOf('\\') >= 0) {
            return false;
        }
        // Also rejects ".." and any name that File reduces to a different last part. A name such
        // as "bk_0101" passes.
        return !name.equals("..") && new File(name).getName().equals(name);
    }
}
