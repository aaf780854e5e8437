/*
 * Turns a Hashtable of log values into a LogBean, failing when any of six required keys is absent
 * and filling the other fields with defaults.
 */
package com.samsung.nms.log.operation;

import java.util.Hashtable;

public class LogBeanConverter
{
    public LogBeanConverter()
    {
    }

    public static LogBean createLogBean(Hashtable hash)
        throws Exception
    {
        LogBean beans = new LogBean();
        try
        {
            String value = "";
            // Each getValue call throws an Exception naming the key if it is absent, so a missing
            // USER_ID, MANAGER_TYPE, ACTION_TYPE, COMMAND, SRC_IP or RESULT stops the conversion
            // at the first gap.
            value = getValue(hash, "USER_ID");
            beans.setUserID(value);
            value = getValue(hash, "MANAGER_TYPE");
            beans.setManagerType(value);
            value = getValue(hash, "ACTION_TYPE");
            beans.setActionType(value);
            value = getValue(hash, "COMMAND");
            beans.setCommand(value);
            value = getValue(hash, "SRC_IP");
            beans.setLocation(value);
            value = getValue(hash, "RESULT");
            beans.setResult(value);
            Object obj = hash.get("USER_INDEX");
            if(obj == null)
                value = "-1";
            else
                value = obj.toString();
            // A missing or non-numeric USER_INDEX, such as abc, leaves -1, which later makes
            // LogWriter look the index up by user ID.
            int userIndex = -1;
            try
            {
                userIndex = Integer.parseInt(value);
            }
            catch(Exception exception) { }
            beans.setUserIndex(userIndex);
            // Concatenating with an empty string turns an absent key into the text null instead of
            // failing; for DN that text parses to no level IDs.
            value = hash.get("DN") + "";
            beans.setDN(value);
            value = hash.get("OPERATE_TIME") + "";
            beans.setOperateTime(value);
            value = hash.get("ADDITIONAL_INFO") + "";
            beans.setAddtionalInfo(value);
            return beans;
        }
        catch(Exception e)
        {
            throw e;
        }
    }

    private static String getValue(Hashtable hash, String key)
        throws Exception
    {
        Object obj = hash.get(key);
        if(obj == null)
            throw new Exception("[ " + key + " ] value is null!");
        else
            return obj.toString();
    }
}
