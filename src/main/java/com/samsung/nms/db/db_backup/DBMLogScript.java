/*
 * Records one operation-log row from command-line arguments. main turns trace and debug output on
 * and passes its first five arguments to insLogHistory. insLogHistory fills an Sm_T_OperationLog
 * from them plus fixed level ids and location, then hands it to DbSm.setOperationLog, whose
 * SQLResult it returns; main ignores that result.
 */
package com.samsung.nms.db.db_backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;

public class DBMLogScript {

    /* =========================
     * insLogHistory
     * =========================
     */
    public static SQLResult insLogHistory(String login_id, String manager_type, String action_type, String command, String result){

    	// Every argument is printed only when DbCommon._DB_TRACE_ is 1, which main sets before
    	// calling.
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
            // The three level ids are always 9 and lloc is always "localhost"; only login, manager
            // type, action type, result and command come from the caller.
            operlog_table.level1_id   = 9;
            operlog_table.level2_id   = 9;
            operlog_table.level3_id   = 9;
            operlog_table.manager_type= manager_type;
            operlog_table.action_type = action_type;
            operlog_table.lloc        = "localhost";
            operlog_table.result      = result;
            operlog_table.command	  = command;

   			SQLR = DbSm.setOperationLog(operlog_table);

   			// The result code goes to standard output whatever the debug flags, ahead of the
   			// failure check.
   			System.out.println ("DbSm.setOperationLog() :: result = " + SQLR.result);

            if(SQLR.result!=DbCommon.DB_SUCC)
                System.out.println ("DbSm.setOperationLog() :: fail ");

	        DbCommon.debugMsg ("[success] insert log data");
            return SQLR;

        }
        catch(Exception e) {
            // If an exception is thrown, SQLR keeps its earlier value, a fresh SQLResult if
            // setOperationLog never returned, and is returned after the error message.
            DbCommon.debugMsg ("[error] insert log data");
            DbCommon.printErrMsg (SQLR);
            return SQLR;
        }
    }

	public static void main(String args[]) {

    	DbCommon._DB_DEBUG_ = 1;
    	DbCommon._DB_TRACE_ = 1;

        SQLResult SQLR = new SQLResult();
		// Arguments map in order to login_id, manager_type, action_type, command and result; fewer
		// than five throw ArrayIndexOutOfBoundsException before anything is logged.
		SQLR = insLogHistory(args[0], args[1], args[2], args[3], args[4]);
	}
}
