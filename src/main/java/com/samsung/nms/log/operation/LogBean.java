/*
 * Holds one operation-log record as plain mutable fields, which LogBeanConverter fills from a
 * Hashtable and LogWriter.addLog reads when building the database row. The string constants hold
 * the Hashtable key texts for the fields. SRC_IP is the key whose value ends up in the location
 * field, and PARAMETERS holds the text PARAMETER. Every string field starts as an empty string and
 * the user index starts at -1, which addLog takes as a sign that the index must be looked up by
 * user ID.
 */
package com.samsung.nms.log.operation;

public class LogBean
{
    public LogBean()
    {
    }

    /**
     * A value of -1 makes LogWriter.addLog resolve the index from the user ID instead of storing
     * this number.
     */
    public void setUserIndex(int value)
    {
        m_userIndex = value;
    }

    public void setUserID(String value)
    {
        m_userID = value;
    }

    public void setManagerType(String value)
    {
        m_managerType = value;
    }

    public void setActionType(String value)
    {
        m_actionType = value;
    }

    public void setOperateTime(String value)
    {
        m_operateTime = value;
    }

    public void setCommand(String value)
    {
        m_command = value;
    }

    public void setAddtionalInfo(String value)
    {
        m_addtionalInfo = value;
    }

    public void setLocation(String value)
    {
        m_location = value;
    }

    /**
     * The DN is expected as dot-separated numbers, such as 3.12.7, which LogWriter splits into up
     * to ten level IDs.
     */
    public void setDN(String value)
    {
        m_dn = value;
    }

    public void setResult(String value)
    {
        m_result = value;
    }

    public void setParameter(String value)
    {
        m_parameter = value;
    }

    public int getUserIndex()
    {
        return m_userIndex;
    }

    public String getUserID()
    {
        return m_userID;
    }

    public String getManagerType()
    {
        return m_managerType;
    }

    public String getActionType()
    {
        return m_actionType;
    }

    public String getOperateTime()
    {
        return m_operateTime;
    }

    public String getCommand()
    {
        return m_command;
    }

    public String getAddtionalInfo()
    {
        return m_addtionalInfo;
    }

    public String getLocation()
    {
        return m_location;
    }

    public String getDN()
    {
        return m_dn;
    }

    public String getResult()
    {
        return m_result;
    }

    public String getParameter()
    {
        return m_parameter;
    }

    /**
     * Builds a multi-line dump framed by rows of # signs, with one labelled line per field; a
     * field set to null prints as the word null.
     */
    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("\n##############################");
        buff.append("\nUser Index    = " + m_userIndex);
        buff.append("\nUser ID       = " + m_userID);
        buff.append("\nManager Type  = " + m_managerType);
        buff.append("\nAction Type   = " + m_actionType);
        buff.append("\nOperateTime   = " + m_operateTime);
        buff.append("\nCommand       = " + m_command);
        buff.append("\nAdditional    = " + m_addtionalInfo);
        buff.append("\nLocation      = " + m_location);
        buff.append("\nDN            = " + m_dn);
        buff.append("\nResult        = " + m_result);
        buff.append("\nparameter     = " + m_parameter);
        buff.append("\n##############################");
        return buff.toString();
    }

    public static final String USER_INDEX = "USER_INDEX";
    public static final String USER_ID = "USER_ID";
    public static final String MANAGER_TYPE = "MANAGER_TYPE";
    public static final String ACTION_TYPE = "ACTION_TYPE";
    public static final String OPERATE_TIME = "OPERATE_TIME";
    public static final String COMMAND = "COMMAND";
    public static final String ADDITIONAL_INFO = "ADDITIONAL_INFO";
    public static final String SRC_IP = "SRC_IP";
    public static final String DN = "DN";
    public static final String RESULT = "RESULT";
    public static final String PARAMETERS = "PARAMETER";
    /**
     * -1 marks an unknown user index; any other value is written to the log row as is.
     */
    private int m_userIndex = -1;
    private String m_userID = "";
    private String m_managerType = "";
    private String m_actionType = "";
    private String m_operateTime = "";
    private String m_command = "";
    private String m_addtionalInfo = "";
    private String m_location = "";
    private String m_dn = "";
    private String m_result = "";
    private String m_parameter = "";
}
