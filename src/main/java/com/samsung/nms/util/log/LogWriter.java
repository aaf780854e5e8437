/*
 * Writes audit entries to the operation-log table and maps NE distinguished names to numeric level
 * IDs. addLog(Map) converts the map to a LogBean, and the private addLog(LogBean) copies its
 * fields into an operation-log row. That row has its quotes escaped, its extra info capped and the
 * DN split into ten level columns before it is inserted. Both overloads report success as a
 * boolean instead of throwing. getLevelID and getUserIndex share the parseInt helper, which turns
 * any unparseable text into -1.
 */
package com.samsung.nms.util.log;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/* static, not instance */
public class LogWriter {
    /**
     * Split on dots it yields three -1 segments, so getLevelID returns all ten levels as -1.
     */
    public static final String EMS_DN = "-1.-1.-1";

    public static boolean addLog(Map hash){
        LogBean beans = null;
        try {
            // If conversion fails, the error is printed and beans stays null; the private overload
            // then throws inside its own try and returns false.
            beans = LogBeanConverter.createLogBean(hash);
        } catch (Exception e) {
        	System.err.println( e.getMessage() );
        	e.printStackTrace();
        }
        return LogWriter.addLog(beans);
    }

    private static boolean addLog(LogBean beans) {
        boolean isSuccess = true;
        try {
            Sm_T_OperationLog table = new Sm_T_OperationLog();
            table.login_id = beans.getUserID();
            table.manager_type = beans.getFunctionType(); 
            table.action_type = beans.getInputType(); 
            // Doubles each single quote as SQL string literals require, e.g. it's becomes it''s.
            table.command = beans.getInputMsg().replaceAll("'","''");
            table.lloc = beans.getSrcIP();
            table.result = beans.getResult();
            table.privilege = beans.getUserPrivilege();
            table.request_time = beans.getRequestTime();
            table.additional_info = beans.getParameters().replaceAll("'", "''"); 
            // Values of 500 or more characters are cut to 496 characters plus "...", giving 499.
            if (table.additional_info.length() >= 500) table.additional_info = table.additional_info.substring(0, 496) + "..."; 

            // make N.E. DN to level ID
            int[] levels = LogWriter.getLevelID(beans.getDN());
            table.level1_id = levels[0];
            table.level2_id = levels[1];
            table.level3_id = levels[2];
            table.level4_id = levels[3];
            table.level5_id = levels[4];
            table.level6_id = levels[5];
            table.level7_id = levels[6];
            table.level8_id = levels[7];
            table.level9_id = levels[8];
            table.level10_id = levels[9];

            SQLResult sql = DbSm.setOperationLog(table);
            if (sql.result != DbCommon.DB_SUCC) {
                isSuccess = false;
            }
        } catch (Exception e) {
            System.err.println("Exception : " + e);
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * Fills the levels left to right from the dot-separated segments; unused slots stay -1 and
     * non-numeric segments become -1. Example: "3.12.x" gives {3, 12, -1, -1, -1, -1, -1, -1, -1,
     * -1}.
     */
    public static int[] getLevelID(String dn) {
        int[] index = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
        String[] splited = dn.split("\\.");
        for (int x = 0; x < splited.length; x++) {
            index[x] = LogWriter.parseInt(splited[x]);
        }

        return index;
    }

    /**
     * Returns the first USER_INDEX of the matching user, or -1 when the query is not DB_SUCC or
     * the value does not parse; a null value becomes "null" through concatenation and so also
     * gives -1.
     */
    public static int getUserIndex(String userID) {
        int index = -1;
        SQLResult sql = DbSm.getUsers(userID);
        if (sql.result == DbCommon.DB_SUCC) {
            Hashtable hash = sql.FRV_hash;
            Vector data = (Vector) hash.get("USER_INDEX");
            String value = data.get(0) + "";
            index = LogWriter.parseInt(value);
        }

        return index;
    }

    /**
     * -1 is also the failure value, so an input of "-1" and an unparseable input return the same
     * result.
     */
    private static int parseInt(String value) {
        int number = -1;
        try {
            number = Integer.parseInt(value);
        } catch (Exception e) {
            number = -1;
        }
        return number;
    }

}
