package com.samsung.nms.ui.common.gm.lib;

/**
 * Constant 값들을 정의내리는 클래스.
 */
public class GmConstants
{
	/**
	 * SUCCESS 1 and FAILURE 0 differ from RESULT_SUCCESS 8 and RESULT_FAILURE 9, so don't compare
	 * a value from one set against the other.
	 */
	public static final int	SUCCESS							= 1;
	public static final int	FAILURE							= 0;

	/**
	 * Levels run from ROOT 0 to PORT 6 in order. UNKNOWNNE 7 comes after PORT and is not part of
	 * that chain.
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
	 * Each level takes three values, S_ = 3 × its UNIT_ value and E_ = S_ + 2, so SITE is 3-5 and
	 * PORT is 18-20. The ranges touch without overlapping.
	 */
	public static final int S_NET=0;
	public static final int E_NET=2;
	public static final int S_SITE=3;
	public static final int E_SITE=5;
	public static final int S_NE=6;
	public static final int E_NE=8;
	public static final int S_RACK=9;
	public static final int E_RACK=11;
	public static final int S_SHELF=12;
	public static final int E_SHELF=14;
	public static final int S_SLOT=15;
	public static final int E_SLOT=17;
	public static final int S_PORT=18;
	public static final int E_PORT=20;

	/**
	 * 1099 is the default port of the Java RMI registry.
	 */
	public static final int RMI_PORT=1099;
	
	/**
	 *	ResultMessage - Error type
	 */
	public static final int UNKNOWN				= 0x00;
	/**
	 * Result codes run 0x00 to 0x18 with no gaps. Value 0 is also CPU, NORMAL, FALSE, OUTBAND,
	 * Connect and PERIOD_1TIME, so only the constant name tells which set a 0 belongs to.
	 */
	public static final int RESULT_MESSAGE		= 0x01;
	public static final int RESULT_ERROR 		= 0x02;
	public static final int RESULT_WARNING  	= 0x03;
	public static final int RESULT_QUESTION  	= 0x04;
	public static final int RESULT_INFORMATION  = 0x05;
	public static final int RESULT_NO_DATA  	= 0x06;
	public static final int RESULT_RELOGIN 		= 0x07;
	
	public static final int RESULT_SUCCESS 		= 0x08;
	public static final int RESULT_FAILURE  	= 0x09;
	public static final int RESULT_SEARCH_SUCCESS  	= 0x0A;
	public static final int RESULT_SEARCH_FAILURE  	= 0x0B;
	public static final int RESULT_GET_SUCCESS  	= 0x0C;
	public static final int RESULT_GET_FAILURE  	= 0x0D;
	public static final int RESULT_SET_SUCCESS  	= 0x0E;
	public static final int RESULT_SET_FAILURE  	= 0x0F;

	public static final int RESULT_SESSION_NULL  	  = 0x10;
	public static final int RESULT_DB_SUCCESS  		  = 0x11;
	public static final int RESULT_DB_FAILURE  		  = 0x12;
	public static final int RESULT_DB_NODATA  		  = 0x13;
	public static final int RESULT_RMI_SUCCESS  	  = 0x14;
	public static final int RESULT_RMI_FAILURE  	  = 0x15;
	public static final int RESULT_RMI_NODATA  		  = 0x16;
	public static final int RESULT_RMI_OK  		  	  = 0x17;
	public static final int RESULT_RMI_NOK  	  	  = 0x18;


	/**
	 *	Server Status - Server 정보
	 */
	public static final int CPU 	= 0x00;
	public static final int HDD 	= 0x01;
	public static final int DB   	= 0x02;
	public static final int MEMORY 	= 0x03;
	public static final int JVM 	= 0x04;
	public static final int LAN 	= 0x05;

	/**
	 *	Alarm - Alarm Level
	 */
	public static final int NORMAL 		= 0x00;
	/**
	 * A smaller non-zero value is a more severe level, from CRITICAL 1 down to WARNING 4. NORMAL 0
	 * sorts before all of them.
	 */
	public static final int CRITICAL 	= 0x01;
	public static final int MAJOR 		= 0x02;
	public static final int MINOR 		= 0x03;
	public static final int WARNING 	= 0x04;

	/**
	 *	DimDataSource <br>
	 */
	public static final String MYSQL			= "MYSQL";
	public static final String ORACLE			= "ORACLE";
	public static final String INFORMIX			= "INFORMIX";
	public static final String POSTGRESQL		= "POSTGRESQL";

	//  Button Size
	public static final int BUTTON_W	= 70;
	public static final int BUTTON_H	= 27;

	//  Time period type
	public static final int _YEAR		= 1;
	/**
	 * Units go from coarsest, year 1, to finest, second 6. 0 is not used.
	 */
	public static final int _MONTH		= 2;
	public static final int _DAY		= 3;
	public static final int _HOUR		= 4;
	public static final int _MIN	    = 5;
	public static final int _SEC		= 6;

	//  Default Page Row
	public static final int TOTAL_ROWS	= 10	;
	
	
	/************************ Task Define ********************/
	/**
	 * 추가, apply task 정의
	 */
	public static final int APPLY 		= 200;

	/**
	 * Cancel task 정의
	 */
	public static final int CANCEL 		= 201;
	
	/**
	 * 등록(신규, Insert...task 정의
	 */
	public static final int REGISTER	= 202;

	/**
	 * 변경 task 정의
	 */
	public static final int MODIFY 		= 203;	

	/**
	 * 삭제(delete) task 정의
	 */
	public static final int DELETE 		= 205;		
	
	/**
	 * Download task 정의
	 */	
	public static final int DOWNLOAD 	= 220;	

	/**
	 * Search task 정의
	 */	
	public static final int SEARCH 		= 300;

	/**
	 * Sort Up task 정의
	 */	
	public static final int SORT_UP 	= 301;

	/**
	 * Sort Down task 정의
	 */	
	public static final int SORT_DOWN 	= 302;

	/**
	 * get task 정의
	 */		
	public static final int GET 		= 400; 
	
	/**
	 * set task 정의
	 */
	public static final int SET 		= 401;

	/**
	 * Reset task 정의
	 */	
	public static final int RESET 		= 402;


	/**
	 * Chart task 정의
	 */
	public static final int CHART		= 503;

	/**
	 * Check task 정의
	 */
	public static final int CHECK		= 504;		
	
	/**
	 * Insert task 정의
	 */
	public static final int INSERT		= 518;
		
	/**
	 * Open(파일) task 정의
	 */
	public static final int OPEN			= 521;

	/**
	 * Sync task 정의
	 */
	public static final int SYNC		= 533;
	
	/**
	 * Test task 정의
	 */
	public static final int TEST		= 534;	
	
	/**
	 * Update task 정의
	 */
	public static final int UPDATE		= 535;	

	/**
	 * Upload task 정의
	 */
	public static final int UPLOAD		= 536;

	/**
	 * Print task 정의
	 */
	public static final int PRINT			= 600;
	/************************ Task Define ********************/
	
		
	public static final int WORKING		= 1;
	/**
	 * These start at 1, so 0 means neither working nor not working.
	 */
	public static final int NOT_WORKING = 2;
	
	
	/**
	* Log History 의 멤버변수 <BR>
	*/
	public static final int OPER_HIST = 0; 
	public static final int ACCESS_HIST = 1;
	
	/**
	* INBAND Or OutBand 정의 <BR>
	*/
	public static final int OUTBAND		= 0; 
	public static final int INBAND		= 1;
	
	/**
	* Connect Or DisConnect 정의 <BR>
	*/
	public static final int Connect			= 0; 
	/**
	 * Unknown is -1, which keeps it apart from the two states 0 and 1.
	 */
	public static final int Disconnect		= 1;  
	public static final int Unknown		 = -1;
	 
	/**
	* Network Monitoring 에서 Trap 정지, 동작 정의 <BR>
	*/
	public static final int FALSE			= 0; 
	/**
	 * These are int flags, not booleans: 0 stops trap handling and 1 runs it.
	 */
	public static final int TRUE			= 1;  
	
	/**
	* Network Monitoring 에서 Refresh 구간 정의 <BR>
	*/
	public static final int PERIOD_1TIME		= 0; //즉시 
	/**
	 * These are index codes, not durations. PERIOD_1MIN is 2, not 60, so convert it before using
	 * it as a delay.
	 */
	public static final int PERIOD_10SEC		= 1; //10초
	public static final int PERIOD_1MIN			= 2; //1분
	public static final int PERIOD_1HOUR		= 3; //1시간
	public static final int PERIOD_1DAY			= 4; //1일
	public static final int PERIOD_1MONTH		= 5; //1달
	public static final int PERIOD_1YEAR		= 6; //1년

	
	/**
	 * These pick which field a search matches on.
	 */
	public static final int SEARCH_NEINDEX		= 0;
	public static final int SEARCH_NETYPE		= 1;	
	public static final int SEARCH_IP			= 2;
	
	
}
