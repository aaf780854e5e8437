/*
 * Holds the integer constants shared by the security-module code, in groups: result message types,
 * user privilege levels, module types, operation types, page action codes, e-mail and working
 * flags, history kinds, trap severities and login check codes. There are no methods; other code
 * compares against or passes these values. LoginProcessor.changePassword, for example, uses
 * FAILURE as its fallback user index. Values are unique only within a group, so one number can
 * mean different things in different groups.
 */
package com.samsung.nms.ui.common.sm.lib;

/**
 * SM 모듈의 구성 상수 값
 */
public class SmConstants
{
    /**
     * SUCCESS and FAILURE are 1 and 0. Since FAILURE is also the user index changePassword falls
     * back to, a real user index of 0 looks the same as a parse failure there.
     */
    public static final int SUCCESS = 1;                // 성공
    public static final int FAILURE = 0;                // 실패
    /**
     * 1099 is the default port of the Java RMI registry.
     */
    public static final int RMI_PORT = 1099;            // RMI port 
    
	//==========================================================
	// 결과 Message Type 정의
	//==========================================================
	public static final int UNKNOWN = 0;
	/**
	 * Result types run 1 to 15, with UNKNOWN at 0 above them; FAILURE also equals 0, so the two
	 * cannot be told apart by value.
	 */
	public static final int RESULT_MESSAGE 				= 1;
	public static final int RESULT_ERROR 			 	= 2;
	public static final int RESULT_WARNING 			 	= 3;
	public static final int RESULT_QUESTION 			= 4;
	public static final int RESULT_INFORMATION 			= 5;
	public static final int RESULT_NO_DATA				= 6;
	public static final int RESULT_RELOGIN				= 7;
	public static final int RESULT_SUCCESS				= 8;
	public static final int RESULT_FAILURE				= 9;
	public static final int RESULT_SEARCH_SUCCESS		= 10;
	public static final int RESULT_SEARCH_FAILURE		= 11;
	public static final int RESULT_GET_SUCCESS			= 12;
	public static final int RESULT_GET_FAILURE			= 13;
	public static final int RESULT_SET_SUCCESS			= 14;
	public static final int RESULT_SET_FAILURE			= 15;

	//==========================================================
	// 사용자 권한 Value
	//==========================================================
	public static final int SUPERVISOR	= 0;
	/**
	 * Together with SUPERVISOR at 0, the four privilege levels take the contiguous values 0 to 3.
	 */
	public static final int ADMINISTRATOR	= 1;
	public static final int MANAGER	= 2;
	public static final int OPERATOR	= 3;
	
	//==========================================================
	// 각 모듈의 Type Value
	//==========================================================
	public static final int GM	= 1;
	/**
	 * The module type values run 1 to 9 with no gaps or repeats.
	 */
	public static final int CM	= 2;
	public static final int SM	= 3;
	public static final int XM	= 4;
	public static final int FM	= 5;
	public static final int PM	= 6;
	public static final int TM	= 7;
	public static final int PSM	= 8;
	public static final int CPM	= 9;
	
	//==========================================================
	// 조작 Type 정의
	//==========================================================
	public static final int iINIT = 1;
	/**
	 * Operation types run 1 to 12. TOTAL_ROWS below is outside this sequence even though it shares
	 * the value 10 with iDBDEL.
	 */
	public static final int iCREATE = 2;
	public static final int iGET = 3;
	public static final int iSET = 4;
	public static final int iDEL = 5;
	public static final int iOPR = 6;
	public static final int iSTARTSTOP = 7;
	public static final int iSWITCH = 8;
	public static final int iDBINS = 9;
	public static final int iDBDEL = 10;
	public static final int iDBUPDATE = 11;
	public static final int iDBSEL = 12;
	public static final int TOTAL_ROWS = 10;
	
	
	//==========================================================
	// PAGE별 ACTION TYPE별 화면 구성
	//==========================================================
	public static final int APPLY						    = 200;
	/**
	 * Action codes are sparse and grouped by hundreds (200s, 300, 400s, 500s), so missing numbers
	 * such as 204 or 537 have no meaning here.
	 */
	public static final int CANCEL							= 201;
	public static final int REGISTER						= 202;
	public static final int MODIFY							= 203;
	public static final int DELETE 							= 205;
	public static final int DOWNLOAD						= 220;
	public static final int SEARCH							= 300;
	public static final int GET								= 400;
	public static final int SET								= 401;
	public static final int RESET							= 402;
	public static final int CHART 							= 503;
	public static final int CHECK							= 504;
	public static final int INSERT							= 518; 
	public static final int OPEN							= 521;
	public static final int SYNC							= 533; 
	public static final int TEST							= 534; 
	public static final int UPDATE							= 535; 
	public static final int UPLOAD							= 536; 
	
	//==========================================================
	// EMAIL_SEND_FLAG
	//==========================================================
	public static final int EMAIL_SEND_ON					= 1;
	/**
	 * The e-mail flag uses 1 for on and 2 for off, so 0 means neither.
	 */
	public static final int EMAIL_SEND_OFF					= 2;
	
	//==========================================================
	// Tab별 Checking Authority
	//==========================================================
	public static final int WORKING     					= 1;
	/**
	 * WORKING is 1 and NOT_WORKING is 2; 0 is not a valid state in this pair.
	 */
	public static final int NOT_WORKING 					= 2;
	
	//==========================================================
	// Operation History & Access History
	//==========================================================
    public static final int OPER_HIST       		            = 0;
    /**
     * OPER_HIST at 0 and ACCESS_HIST at 1 select which history kind is meant.
     */
    public static final int ACCESS_HIST                         = 1;
	
	//==========================================================
	// TM - TRAP SEVERITY STATUS
	//==========================================================
	public static final int STATUS_ON						= 11;
	/**
	 * The on and off values, 11 and 12, sit apart from the severity values 0, 3, 4 and 5, and 1
	 * and 2 are unused in this group.
	 */
	public static final int STATUS_OFF						= 12;
    public static final int STATUS_NORMAL					= 0;
	public static final int STATUS_MINOR					= 3;
	public static final int STATUS_MAJOR					= 4;
	public static final int STATUS_CRITICAL 				= 5;
	
	//==========================================================
	// SQL Exception Value
	//==========================================================
	public static final int SQL_ERROR						= 99;
	
	//==========================================================
	// Session Time & Login Checking Message
	//==========================================================
	public static final int MAX_SESSION_TIME	= 10000;
	/**
	 * The login check codes run 21 to 25, apart from the session time value above them.
	 */
	public static final int LOGIN_NO_USERID		= 21;
	public static final int LOGIN_USING_USERID	= 22;
	public static final int LOGIN_USING_CLIENT	= 23;
	public static final int LOGIN_PASSWORD_INCORRECT	= 24;
	public static final int LOGIN_PASSWORD_CORRECT	= 25;
    
    /**
     * -1 is below every other value in this class, so ALL cannot match any defined code in any
     * group.
     */
    public static final int ALL     = -1;
}
