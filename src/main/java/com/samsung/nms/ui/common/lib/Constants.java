/*
 * Shared integer and string codes for the UI layer: tree-level units, action codes, alarm
 * severities, result kinds, user roles and login outcomes. SResultBean reads the action and
 * RESULT_ codes to classify a result, and MessageBean starts from RESULT_RELOGIN and UNKNOWN_MSG.
 * Every field is a static final constant with a constant initializer, so javac copies its value
 * into each class that uses it, and changing one means rebuilding those classes.
 */
package com.samsung.nms.ui.common.lib;

public class Constants {
    public static final String PM = "Performance";
    public static final String REAL_PM = "Real Monitoring";
    public static final String SEARCH_PM = "Statistics";

    /**
     * Unit levels run from 0 at the root down to 6 at a port, with UNIT_UNKNOWNNE as 7 after them.
     */
    public static final int UNIT_ROOT = 0;
    public static final int UNIT_SITE = 1;
    public static final int UNIT_NE = 2;
    public static final int UNIT_RACK = 3;
    public static final int UNIT_SHELF = 4;
    public static final int UNIT_SLOT = 5;
    public static final int UNIT_PORT = 6;
    public static final int UNIT_UNKNOWNNE = 7;

    public static final int IDSLAM_PIZZABOX5 = 15;
    public static final int IDSLAM_PIZZABOX6 = 16;

    /**
     * Each S_/E_ pair spans three consecutive values, and each pair starts right after the
     * previous one ends, so together they cover 0 through 20.
     */
    public static final int S_NET = 0;
    public static final int E_NET = 2;
    public static final int S_SITE = 3;
    public static final int E_SITE = 5;
    public static final int S_NE = 6;
    public static final int E_NE = 8;
    public static final int S_RACK = 9;
    public static final int E_RACK = 11;
    public static final int S_SHELF = 12;
    public static final int E_SHELF = 14;
    public static final int S_SLOT = 15;
    public static final int E_SLOT = 17;
    public static final int S_PORT = 18;
    public static final int E_PORT = 20;

    public static final int RMI_PORT = 1099;
    /**
     * The port appears here as literal text, so this string has to be kept equal to RMI_PORT by
     * hand.
     */
    public static final String RMI_SERVER_SRC = ":1099/_rmiserver";

    public static final int UNKNOWN = 0;
    public static final String UNKNOWN_MSG = "";

    public static final String PROTOCOL_HTTP = "http://";

    /**
     * Action codes. SResultBean.decideType maps SYNC and GET to the GET_ result kinds, REGISTER,
     * DELETE, DOWNLOAD, SET, RESET, TEST and UPLOAD to the SET_ kinds, and any other code, SEARCH
     * included, to the SEARCH_ kinds.
     */
    public static final int APPLY = 200;
    public static final int CANCEL = 201;
    public static final int CHART = 503;
    public static final int REGISTER = 202;
    public static final int MODIFY = 203;
    public static final int DELETE = 205;
    public static final int DOWNLOAD = 220;
    public static final int SEARCH = 300;
    public static final int GET = 400;
    public static final int SET = 401;
    public static final int RESET = 402;
    public static final int RESTART = 405;
    public static final int CHECK = 504;
    public static final int INSERT = 518;
    public static final int OPEN = 521;
    public static final int SYNC = 533;
    public static final int TEST = 534;
    public static final int UPDATE = 535;
    public static final int UPLOAD = 536;

    /**
     * Severity levels 0 to 6; NORMAL and RECOVERY share 0, so a switch on the value cannot tell
     * them apart.
     */
    public static final int NORMAL = 0;
    public static final int RECOVERY = 0;
    public static final int INFORMATION = 1;
    public static final int WARNING = 2;
    public static final int MINOR = 3;
    public static final int MAJOR = 4;
    public static final int CRITICAL = 5;
    public static final int INDETERMINATE = 6;

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_MINOR = 3;
    public static final int STATUS_MAJOR = 4;
    public static final int STATUS_CRITICAL = 5;
    /**
     * Same value as STATUS_MINOR.
     */
    public static final int STATUS_ALARM = 3;

    public static final String MYSQL = "MYSQL";
    public static final String ORACLE = "ORACLE";
    public static final String INFORMIX = "INFORMIX";
    public static final String POSTGRESQL = "POSTGRESQL";

    public static final int SQL_ERROR = 99;

    public static final int MAX_SESSION_TIME = 10000;

    /**
     * Result kinds: RESULT_SUCCESS and RESULT_FAILURE are the raw outcome given to
     * SResultBean.setResult, while RESULT_NO_DATA and 10 to 15 are the kinds it derives from job
     * and outcome.
     */
    public static final int RESULT_MESSAGE = 1;
    public static final int RESULT_ERROR = 2;
    public static final int RESULT_WARNING = 3;
    public static final int RESULT_QUESTION = 4;
    public static final int RESULT_INFORMATION = 5;
    public static final int RESULT_NO_DATA = 6;
    public static final int RESULT_RELOGIN = 7;
    public static final int RESULT_SUCCESS = 8;
    public static final int RESULT_FAILURE = 9;
    public static final int RESULT_SEARCH_SUCCESS = 10;
    public static final int RESULT_SEARCH_FAILURE = 11;
    public static final int RESULT_GET_SUCCESS = 12;
    public static final int RESULT_GET_FAILURE = 13;
    public static final int RESULT_SET_SUCCESS = 14;
    public static final int RESULT_SET_FAILURE = 15;

    /**
     * Role codes 0 to 3.
     */
    public static final int OPERATOR = 0;
    public static final int MANAGER = 1;
    public static final int ADMINISTRATOR = 2;
    public static final int SUPERVISOR = 3;

    /**
     * Login outcome codes 21 to 25, a range kept apart from the result kinds above.
     */
    public static final int LOGIN_NO_USERID = 21;
    public static final int LOGIN_USING_USERID = 22;
    public static final int LOGIN_USING_CLIENT = 23;
    public static final int LOGIN_PASSWORD_INCORRECT = 24;
    public static final int LOGIN_PASSWORD_CORRECT = 25;
}
