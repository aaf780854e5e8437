/*
 * Lets shell scripts run DB manager operations through one Java entry point. main first sets up
 * the log file from the proc.name property and turns debug and trace on. It then reads a numeric
 * command from the first argument, passes the remaining arguments to the matching Dbm method, and
 * logs success or error from the returned SQLResult. insLogHistory is a separate helper that
 * writes one operation-log row through DbSm.setOperationLog; main never calls it.
 */
package com.samsung.nms.db.db_backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;
import com.samsung.nms.util.LogUtil;

/**
 *
 * To run DBM APIs in script
 *
 */
public class DbmRunInScript {

     public static SQLResult insLogHistory (String login_id, String manager_type, String action_type, String command, String result){

        // The trace header carries the name DBMLogScript.insLogHistory, so by the header alone its
        // output cannot be told apart from that class's method of the same name.
        if(DbCommon._DB_TRACE_==1) {
            DbCommon.printMsg ("********************************************************");
            DbCommon.traceMsg ("DBMLogScript.insLogHistory");
            DbCommon.printMsg ("    passed login_id      --> "+login_id);
            DbCommon.printMsg ("    passed manager_type  --> "+manager_type);
            DbCommon.printMsg ("    passed action_type\t--> "+action_type);
            DbCommon.printMsg ("    passed command\t\t--> "+command);
            DbCommon.printMsg ("    passed result\t\t--> "+result);
            DbCommon.printMsg ("********************************************************");
        }

        SQLResult SQLR = new SQLResult();
        Sm_T_OperationLog operlog_table = new Sm_T_OperationLog();

        try {
            operlog_table.login_id    = login_id;
            // Level ids are fixed at 9 and lloc at "localhost"; only the five parameters vary
            // between rows.
            operlog_table.level1_id   = 9;
            operlog_table.level2_id   = 9;
            operlog_table.level3_id   = 9;
            operlog_table.manager_type= manager_type;
            operlog_table.action_type = action_type;
            operlog_table.lloc        = "localhost";
            operlog_table.result      = result;
            operlog_table.command	  = command;

               SQLR = DbSm.setOperationLog(operlog_table);

               System.out.println ("DbSm.setOperationLog() :: result = " + SQLR.result);

            if(SQLR.result!=DbCommon.DB_SUCC)
                System.out.println ("DbSm.setOperationLog() :: fail ");

            DbCommon.debugMsg ("[success] insert log data");
            return SQLR;

        }
        catch(Exception e) {
            // On an exception, SQLR is returned as it stood, a fresh SQLResult if setOperationLog
            // never returned.
            DbCommon.debugMsg ("[error] insert log data");
            DbCommon.printErrMsg (SQLR);
            return SQLR;
        }
    }


    /**
	 *
	 * For running in Java
	 * (0) doImmediateTapeBackup
	 * (1) doGmDbPreRecoveryJob
	 * (2) createAndRunTableBackupScript
	 * (3) sendRMICall
	 * (4) runScheduledFTPBackup
	 *
	 */
	public static void main(String args[]) {

		String proc_name = System.getProperty("proc.name");
		LogUtil.init(proc_name); // for log file

		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		SQLResult SQLR = new SQLResult();
		// A non-numeric first argument throws NumberFormatException, and a number outside 0 to 4
		// matches no case, so main ends without calling Dbm.
		int command_type = 	Integer.parseInt(args[0]);

		switch(command_type){
		case 0: // doImmediateTapeBackup
			// Case 0 needs args[1] and args[2]; SQLR is passed in and replaced by the returned
			// result.
			SQLR = Dbm.doImmediateTapeBackup(args[1], args[2], SQLR);
			if(SQLR.result == DbCommon.DB_SUCC) DbCommon.debugMsg ("[success] Script: EMS Tape Backup : creation tar on tape");
	        // Success and error are tested separately against DB_SUCC and DB_FAIL, so a result
	        // equal to neither logs nothing.
	        if(SQLR.result == DbCommon.DB_FAIL) DbCommon.debugMsg ("[error] Script: EMS Tape Backup : creation tar on tape");
			break;
		case 1: // doGmDbPreRecoveryJob
			SQLR = Dbm.doGmDbPreRecoveryJob(args[1], args[2]);
			if(SQLR.result == DbCommon.DB_SUCC) DbCommon.debugMsg ("[success] Script: EMS pre Recovery job");
            if(SQLR.result == DbCommon.DB_FAIL) DbCommon.debugMsg ("[error] Script: EMS pre Recovery job");
			break;
		case 2:	// createAndRunTableBackupScript
			// Case 2 needs args[1] to args[8], with args[2] parsed as an integer; it returns no
			// SQLResult, so no success or error message is logged.
			Dbm.createAndRunTableBackupScript(args[1], Integer.parseInt(args[2]), args[3], args[4], args[5], args[6], args[7], args[8]);
			break;
		case 3: // sendRMICall
			// Case 3 takes only args[1].
			SQLR = Dbm.sendRMICall(args[1]);
			if(SQLR.result == DbCommon.DB_SUCC) DbCommon.debugMsg ("[success] [DbmRunInScript] RMI Call.");
			if(SQLR.result == DbCommon.DB_FAIL) DbCommon.debugMsg ("[error] [DbmRunInScript] RMI Call.");
			break;
		case 4: // runScheduledFTPBackup
			// Case 4 needs args[1] to args[5]; fewer arguments throw
			// ArrayIndexOutOfBoundsException before the call.
			SQLR = Dbm.runScheduledFTPBackup(args[1], args[2], args[3], args[4], args[5]);
			if(SQLR.result == DbCommon.DB_SUCC) DbCommon.debugMsg ("[success] [DbmRunInScript] FTP Backup.");
			if(SQLR.result == DbCommon.DB_FAIL) DbCommon.debugMsg ("[error] [DbmRunInScript] FTP Backup.");
			break;
		}
	}
}
