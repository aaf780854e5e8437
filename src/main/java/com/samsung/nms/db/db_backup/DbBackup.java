/*
 * Writes backup history rows to gm_t_br_log by two routes. insBackupHistory takes a connection
 * from SingleConnection and binds type, br_mode, login id, file location and file name into a
 * prepared insert; the database's sysdate supplies the sixth value. main does not use that method:
 * after setting up the log file and turning trace and debug on, it passes six command-line
 * arguments to Dbm.insGmTBRLog.
 */
package com.samsung.nms.db.db_backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.util.LogUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DbBackup {
    public static SQLResult insBackupHistory(int type, int br_mode, String login_id, String file_location, String file_name) {
    	if(DbCommon._DB_TRACE_==1) {
	        DbCommon.printMsg ("********************************************************");
	        DbCommon.traceMsg ("insBackupHistory()");
	        DbCommon.printMsg (">>> passed type          --> "+type);
	        DbCommon.printMsg ("    passed br_mode       --> "+br_mode);
	        DbCommon.printMsg ("    passed login_id      --> "+login_id);
	        DbCommon.printMsg ("    passed file_location --> "+file_location);
	        DbCommon.printMsg ("    passed file_name\t\t--> "+file_name);
	        DbCommon.printMsg ("********************************************************");
	    }

        SQLResult SQLR    = new SQLResult();
        PreparedStatement stmt = null;
        StringBuffer query= new StringBuffer();
        // The connection is taken outside the try and is not closed here; only the statement is
        // released in finally.
        Connection conn   = SingleConnection.getConnection();
        try {
            // values are bound as parameters: type, br_mode, login_id, file_location, file_name
            query.append("insert into gm_t_br_log values (");
            query.append("?,");
            query.append("?,");
            query.append("?,");
            query.append("?,");
            query.append("?, sysdate)");

            DbCommon.debugMsg(query);
            stmt  = conn.prepareStatement(query.toString());
            stmt.setInt(1, type);
            stmt.setInt(2, br_mode);
            stmt.setString(3, login_id);
            stmt.setString(4, file_location);
            stmt.setString(5, file_name);
            stmt.executeUpdate();
            // The finally block closes the statement again; JDBC defines a second close of a
            // statement as having no effect.
            stmt.close();
  	        DbCommon.debugMsg ("[success] insert backup history data");
            // Only this path sets result to DB_SUCC; the catch returns SQLR with whatever result a
            // new SQLResult starts with.
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        }
        catch(SQLException e) {
            DbCommon.debugMsg ("[error] insert backup history data");
            DbCommon.printErrMsg (SQLR);
            return SQLR;
        }
        finally {
            // stmt is still null if getting the connection's statement failed, so the guard avoids
            // a NullPointerException; any error while closing is swallowed so it cannot replace
            // the returned result.
            if(stmt!=null){
                try {
                    stmt.close();
                }
                catch (Exception e) {}
            }
        }
    }
    /*
     * main function
     */
    public static void main(String args[]) {

		// If proc.name is not set, getProperty returns null and that null is passed to
		// LogUtil.init.
		String proc_name = System.getProperty("proc.name");
		LogUtil.init(proc_name); // for log file

    	DbCommon._DB_DEBUG_ = 1;
    	DbCommon._DB_TRACE_ = 1;

        SQLResult SQLR = new SQLResult();
		// Arguments 0, 1 and 5 must parse as integers or NumberFormatException ends main before
		// the call. Arguments 2 to 4 pass through as strings, and the returned SQLResult replaces
		// the one passed in.
		SQLR = Dbm.insGmTBRLog(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2], args[3], args[4], Integer.parseInt(args[5]), SQLR);
    }
}
