/*
 * Holds shared UI constants: label arrays with matching int indexes for command, management, row
 * status, alarm severity, group and status values, plus colors, PM summary kinds and map keys. It
 * also offers a case-insensitive array lookup and project checks driven by a resource string. Most
 * label arrays start with an empty string at index 0, so int constants that begin at 1 can index
 * them directly.
 */
package com.samsung.nms.ui.prj.util;

import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.util.Locale;
import java.util.logging.Logger;

public class PrjConstants {
    
    static Logger log = null;
    
    /**
     * Searches the array in order, ignoring case, and returns the first matching index. For
     * example, getIntFromStr(COMMAND_TYPE, "set") returns 2, equal to COMMAND_TYPE_SET. A null
     * array, or a null entry before the match, throws NullPointerException.
     */
    public static int getIntFromStr(String[] arrayStr, String findStr) {
        int index = -1;
        for (index = 0 ; index < arrayStr.length; index++) {
            if (arrayStr[index].equalsIgnoreCase(findStr))
                return index;
        }
        // When nothing matches, the loop ends with index equal to the array length, which this
        // line turns into -1.
        if (index >= arrayStr.length) index = -1;
        return index;
    }
    /*******************************************SYSTEM CONSTANTS****************************************************************/
    //Command Name Arrays
    /** COMMAND TYPE array */
    public static final String[] COMMAND_TYPE = {"", "GET", "SET", "CREATE", "DELETE", "RESET", "CLEAR"};
    public static final int COMMAND_TYPE_GET = 1;
    public static final int COMMAND_TYPE_SET = 2;
    public static final int COMMAND_TYPE_CREATE = 3;
    public static final int COMMAND_TYPE_DELETE = 4;
    public static final int COMMAND_TYPE_RESET = 5;
    public static final int COMMAND_TYPE_CLEAR = 6;
    
    /**
     * Command Type String Array 
     */
    public static final String[] CMD_TYPE = { "", "Get", "Set", "Create", "Delete", "Initialize", "Operation", "Switch",
        "DB-Insert", "DB-Delete", "DB-Update", "DB-Select", "Session-Remove", "Up", "Down", "Act", "Deact", "Cancel", "Reserved1", "Copy", "Test" };        
    /**
     * Parallel to CMD_TYPE index by index, giving each command an input-type key. CMD_INIT (5)
     * maps to inputtype.set, CMD_DBSELECT (11) to inputtype.get, and CMD_UP (13) to an empty
     * string.
     */
    public static final String[] CMD_TYPE_XML = { "", "inputtype.get", "inputtype.set", "inputtype.create", 
        "inputtype.delete", "inputtype.set", "inputtype.set", "inputtype.set", "inputtype.set", "inputtype.set", 
        "inputtype.set", "inputtype.get", "inputtype.get", "", "inputtype.set", "inputtype.set", "inputtype.set",   
        "inputtype.set", "inputtype.set", "inputtype.set", "inputtype.set"};
    /**
     * CMD_TYPE and CMD_TYPE_XML hold entries only up to index 20, so CMD_START through CMD_RESTART
     * (21 to 23) fall outside both arrays.
     */
    public static final int CMD_GET = 1;  
    public static final int CMD_SET = 2;
    public static final int CMD_CREATE = 3;
    public static final int CMD_DELETE = 4;
    public static final int CMD_INIT = 5;
    public static final int CMD_OPER = 6;    
    public static final int CMD_SWITCH = 7;
    public static final int CMD_DBINSERT = 8;
    public static final int CMD_DBDELETE = 9;
    public static final int CMD_DBUPDATE = 10;
    public static final int CMD_DBSELECT = 11;
    public static final int CMD_SESSION_REMOVE = 12;   
    public static final int CMD_UP = 13;
    public static final int CMD_DOWN = 14;
    public static final int CMD_ACT = 15;
    public static final int CMD_DEACT = 16;
    public static final int CMD_CANCEL = 17;
    public static final int CMD_RESERVED1 = 18;
    public static final int CMD_COPY = 19;
    public static final int CMD_TEST = 20;
    public static final int CMD_START = 21;
    public static final int CMD_STOP = 22;
    public static final int CMD_RESTART = 23;
        
    /** Management Name Array */
    public static final String[] MGMT_TYPE = { "", "General", "Configuration", "Security", "X-Connextion", "Fault", 
        "Performance", "Power-Supply", "Account", "Call-Processing" };
    /**
     * Indexes into MGMT_TYPE, so MGMT_FM (5) gives "Fault".
     */
    public static final int MGMT_GM = 1;
    public static final int MGMT_CM = 2;
    public static final int MGMT_SM = 3;
    public static final int MGMT_XM = 4;
    public static final int MGMT_FM = 5;
    public static final int MGMT_PM = 6;
    public static final int MGMT_PSM = 7;
    public static final int MGMT_BM = 8;
    public static final int MGMT_CPM = 9;    
    
    public static final String[] ROW_STATUS = { "" , "Active", "NotInService", "NotReady", "CreateAndGo", "CreateAndWait", "Destroy" };
    public static final int ROW_STATUS_ACTIVE = 1;
    public static final int ROW_STATUS_NOT_IN_SERVICE = 2;
    public static final int ROW_STATUS_NOT_READY = 3;
    public static final int ROW_STATUS_CREATE_AND_GO = 4;
    public static final int ROW_STATUS_CREATE_AND_WAIT = 5;
    public static final int ROW_STATUS_DESTROY = 6;
    /**
     * ROW_STATUS holds entries only up to index 6, so ROW_STATUS_TEST (20) has no label there.
     */
    public static final int ROW_STATUS_TEST = 20;
    
    public static final String RESULT_SUCCESS = "SUCCESS";
    public static final String RESULT_TABLE = "ResultTableBean";
	
    public static final String INDEX_STRING = "SS_INDEX_STRING";

    /**
     * SEVERITY 
     */
    public static final int SVR_CLR = 0;
    public static final int SVR_CRI = 1;
    public static final int SVR_MAJ = 2;
    public static final int SVR_MIN = 3;    
    public static final int SVR_IND = 5;    
    public static final int SVR_EVT = 6;

    // Alarm Service Affect
    public static final int SVR_CRI_CLR = 7;
    public static final int SVR_MAJ_CLR = 8;
    public static final int SVR_MIN_CLR = 9;

    /**
     * ALM_SEVERITY, ALM_SEVERITY_COLOR and ALM_SEVERITY_COLOR_WEB are parallel ten-entry arrays
     * indexed by the SVR values, and index 4 ("Warning") has no SVR constant. SVR_MAJ (2), for
     * example, gives "MAJ", Color(255, 144, 0) and the same color as "#FF9000".
     */
    public static final String[] ALM_SEVERITY = {"CLR", "CRI", "MAJ", "MIN", 
        "Warning", "INDETERMINATE", "EVENT", "CRI_CLR", "MAJ_CLR", "MIN_CLR"};
    public static final Color[] ALM_SEVERITY_COLOR = {new Color(0, 255, 0), new Color(255, 0, 0), new Color(255, 144, 0), new Color(255, 255, 0), 
		new Color(11, 255, 255), new Color(255, 255, 255), new Color(255, 255, 255),
		new Color(0, 255, 0), new Color(0, 255, 0), new Color(0, 255, 0) };
    public static final String[] ALM_SEVERITY_COLOR_WEB = {"#00FF00", "#FF0000", "#FF9000", "#FFFF00", 
        "#0BFFFF", "#FFFFFF", "#FFFFFF",
		"#00FF00", "#00FF00", "#00FF00"};

    public static final int GRP_COMM = 0x01;    
    public static final int GRP_PROC = 0x02;
    public static final int GRP_ENVIR = 0x03;
    public static final int GRP_QOS = 0x04;
    public static final int GRP_EQUIP = 0x05;
    public static final int GRP_EMS = 0x0B;
    public static final int GRP_ETC = 0x0C;

    /**
     * Indexed by the GRP values: entries 6 to 10 are empty, so GRP_EMS (0x0B, 11) and GRP_ETC
     * (0x0C, 12) land on "EMS" and "Etc.".
     */
    public static final String[] ALM_GROUP = {"","COMM", "PROC", "ENVIR", "QoS", "EQUIP","","","","","","EMS","Etc."};
	public static final int STS_OFF = 0;
	public static final int STS_ON = 0x01;
	/**
	 * Indexed by STS_OFF (0) and STS_ON (1).
	 */
	public static final String[] ALM_STATUS = {"OFF", "ON"};

	public static final int TYPE_ALARM = 0x01;
	public static final int TYPE_EVENT = 0x02;

	/**
	 * COLORS 
	 */
	public static final Color LABEL_BACKGROUND_COLOR = Color.decode("#EFF2F7");	
	public static final Color FIELD_OUTER_BORDER_COLOR = Color.decode("#CCCCCC");
	public static final Color FIELD_INNER_BORDER_COLOR = Color.decode("#9B9B9B");
	
	/**
	 * PM Summary 
	 */
    public static final int PM_5_MINUTES = 0x01;
    public static final int PM_HOURLY_SUMMARY = 0x02;
    public static final int PM_DAYLY_SUMMARY = 0x03;
    public static final int PM_MONTHLY_SUMMARY = 0x04;
    
    public static final int PM_HOURLY = 0x05; 
    public static final int PM_DAYLY = 0x06; 
    public static final int PM_MONTHLY = 0x07;   
	
    public static final String MSG_DATA="MSGDATA";

    /** TRUTH VALUE */
    public static final String[] TRUTH_VALUE = {"", "Enabled", "Disabled"};
    /**
     * TRUTH_VALUE_TRUE (1) and TRUTH_VALUE_FALSE (2) index TRUTH_VALUE, giving "Enabled" and
     * "Disabled".
     */
    public static final int TRUTH_VALUE_TRUE = 1;
    public static final int TRUTH_VALUE_FALSE = 2;
    
    /**
     * TL1 MESSAGE CODE
     */
    public static final String TL1_COMPLETION = "TL1CompletionBlock";
    /**
     * These three strings equal the keys TL1Util writes into its result maps, so callers can read
     * parsed entries through them.
     */
    public static final String TL1_UNQUOTED = "TL1UnquotedBlock";
    public static final String TL1_COMMENT = "TL1CommentBlock";
        
    //TEXT FIELD COLOR
    public static final String ENABLED_BORDER_COLOR = "1px solid #3B5999";
    public static final String DISABLED_BORDER_COLOR = "1px solid #DFE6EC";
    
    public static final String RESULT_WITH_BACKGROUND = "RESULT_WITH_BACKGROUND";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";
    
    public static final String FM_T_LISTENER = "FM_T_LISTENER";
    
	public static String getProjectName() {
		// Reads the letter.projectname entry of project-resources for the default locale through
		// MyI18N, then trims surrounding spaces.
		String projectName = MyI18N.getString(Locale.getDefault(), "project-resources",
				"letter.projectname");

		return projectName.trim();
	}

	/**
	 * Each project check repeats the lookup on every call and compares the trimmed name exactly,
	 * case included.
	 */
	public static boolean isOS_POTS() {

		if (getProjectName().equals("OS_POTS"))
			return true;
		else
			return false;
	}

	public static boolean isVERSATEL_SS() {

		if (getProjectName().equals("VTNL_SS"))
			return true;
		else
			return false;
	}
	
	public static boolean isOS_MMS() {

		if (getProjectName().equals("OS_MMS"))
			return true;
		else
			return false;
	}
    
    
}
