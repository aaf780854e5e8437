/*
 * Stores operation-log records through DbSm. write converts a Hashtable to a LogBean and passes it
 * to addLog. addLog resolves a missing user index by user ID and copies the bean onto a
 * Sm_T_OperationLog row, with the DN split into ten level IDs. It then saves the row and returns
 * true only when the save succeeds.
 */
package com.samsung.nms.log.operation;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_OperationLog;
import com.samsung.nms.util.DateUtil;

import java.util.Hashtable;
import java.util.Vector;

public class LogWriter
{
    public LogWriter()
    {
    }

    public boolean write(Hashtable hash)
    {
        LogBean beans = null;
        try
        {
            beans = LogBeanConverter.createLogBean(hash);
        }
        catch(Exception e)
        {
            System.err.println(e.getMessage());
            e.printStackTrace();
        }
        // A conversion failure is printed to standard error and reported to the caller only as
        // false.
        if(beans == null)
            return false;
        return addLog(beans);
    }

    public boolean addLog(LogBean beans)
    {
        boolean isSuccess = true;
        int userIndex = beans.getUserIndex();
        // If this lookup also fails, the row is still written with user index -1.
        if(userIndex == -1)
            userIndex = getUserIndex(beans.getUserID());
        Sm_T_OperationLog table = new Sm_T_OperationLog();
        table.user_index = userIndex;
        table.login_id = beans.getUserID();
        table.manager_type = beans.getManagerType();
        table.action_type = beans.getActionType();
        table.operate_time = beans.getOperateTime();
        table.command = beans.getCommand();
        table.additional_info = beans.getAddtionalInfo();
        table.lloc = beans.getLocation();
        table.result = beans.getResult() + "";
        int levels[] = getLevelID(beans.getDN());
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
        SQLResult sqlResult = DbSm.setOperationLog(table);
        // 10000 is the only result code treated as success; any other code makes addLog return
        // false.
        if(sqlResult.result != 10000)
            isSuccess = false;
        return isSuccess;
    }

    // Splits a dotted DN into level IDs; levels not present stay -1.
    private static int[] getLevelID(String dn)
    {
        // For example, 3.12.7 yields 3, 12, 7 and seven -1 entries, and a part that is not a
        // number, such as the text null, yields -1 in its slot. The DN can have at most ten parts,
        // since there are only ten slots.
        int index[] = {
            -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
        };
        String splited[] = dn.split("\\.");
        for(int x = 0; x < splited.length; x++)
            index[x] = parseInt(splited[x]);

        return index;
    }

    private String getTime(String time)
    {
        if(time.equals(""))
            time = DateUtil.format(System.currentTimeMillis());
        return time;
    }

    private static int getUserIndex(String userID)
    {
        int index = -1;
        SQLResult sql = DbSm.getUsers(userID);
        // On success the first value in the USER_INDEX column is used; any other result code keeps
        // -1.
        if(sql.result == 10000)
        {
            Vector data = (Vector)sql.FRV_hash.get("USER_INDEX");
            String value = data.get(0) + "";
            index = parseInt(value);
        }
        return index;
    }

    private static int parseInt(String value)
    {
        // -1 stands for both absent and unparsable values, matching the unknown-level and
        // unknown-user markers used above.
        int number = -1;
        try
        {
            number = Integer.parseInt(value);
        }
        catch(Exception e)
        {
            number = -1;
        }
        return number;
    }
}
