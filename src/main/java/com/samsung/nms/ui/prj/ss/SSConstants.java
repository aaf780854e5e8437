/*
 * Static lookup tables that turn numeric state codes into display labels, each paired with int
 * constants that index into its array. Most state arrays keep an empty string at index 0, so codes
 * start at 1 and index the array directly. The SNMP trap type and card side arrays start at 0
 * instead. The class also holds table bean name strings, base numbers for alarm code ranges and
 * three special alarm action codes.
 */
package com.samsung.nms.ui.prj.ss;

import java.util.logging.Logger;

public class SSConstants{
	
	static Logger log;
	/**
	 * E&M_MGW 와
	 * Dash Board 에서 사용되는 Constants
	 *  
	 */
	public static final String[]ADMIN_STATE = {"","LOC","ULOC"};   	
	/**
	 * Codes index ADMIN_STATE directly: ADMIN_STATE[ADMIN_STATE_LOCK] gives "LOC" and code 2 gives
	 * "ULOC", while a code of 0 gives the empty placeholder.
	 */
	public static final int ADMIN_STATE_LOCK=1;
	public static final int ADMIN_STATE_UNLOCK=2;

	/**
	 * Same codes 1 and 2 as ADMIN_STATE, mapped to the full words "LOCK" and "UNLOCK".
	 */
	public static final String[]ADMIN_STATE2 = {"","LOCK","UNLOCK"};   	
	public static final int ADMIN_STATE2_LOCK=1;
	public static final int ADMIN_STATE2_UNLOCK=2;
	
	/**
	 * Same codes again, but this array mixes a full word for lock ("LOCK") with the short form for
	 * unlock ("ULOC").
	 */
	public static final String[]ADMIN_STATE3 = {"","LOCK","ULOC"};   
	public static final int ADMIN_STATE3_LOCK=1;
	public static final int ADMIN_STATE3_UNLOCK=2;
	
	/**
	 * Code 3 (OPER_STATE_UNKNOWN) maps to "-", so an unknown operational state shows as a dash
	 * rather than as blank.
	 */
	public static final String[]OPER_STATE = {"","ENABL","DISAB","-"};   	
	public static final int OPER_STATE_ENABLE=1;
	public static final int OPER_STATE_DISABLE=2;
	public static final int OPER_STATE_UNKNOWN=3;
	
	/**
	 * Same codes 1 to 3 as OPER_STATE with full-length labels, so the two arrays can be used
	 * interchangeably by code.
	 */
	public static final String[]OPER_STATE2 = {"","ENABLED",  "DISABLED","-"};   	
	public static final int OPER_STATE2_ENABLE=1;
	public static final int OPER_STATE2_DISABLE=2;
	public static final int OPER_STATE2_UNKNOWN=3;
	
	/**
	 * Four-letter labels for the same codes: OPER_STATE3[OPER_STATE3_DISABLE] gives "DSBL".
	 */
	public static final String[]OPER_STATE3 = {"","ENBL",  "DSBL" ,"-"};
	public static final int OPER_STATE3_ENABLE=1;
	public static final int OPER_STATE3_DISABLE=2;
	public static final int OPER_STATE3_UNKNOWN=3;
	
	/**
	 * Codes 1 to 3 map to "IDLE", "ACTIV" and "INACT", in that order.
	 */
	public static final String[]USAGE_STATE = {"","IDLE" ,  "ACTIV" , "INACT"};   		
	public static final int USAGE_STATE_IDLE=1;
	public static final int USAGE_STATE_ACTIVE=2;
	public static final int USAGE_STATE_INACTIVE=3;
	
	public static final String[]ACT_STATE = {"","ACTIVE" ,  "STANDBY"};
	public static final int ACT_STATE_ACTIVE=1;
	public static final int ACT_STATE_STANDBY=2;
	
	public static final String[]ROLE_STATE = {"","MASTER",  "VICE"};
	public static final int ROLE_STATE_MASTER=1;
	public static final int ROLE_STATE_VICE=2;
	
	public static final String[]ONOFF_STATE = {"","ON",  "OFF"};
	public static final int ONOFF_STATE_ON=1;
	public static final int ONOFF_STATE_OFF=2;
	
	public static final String[]OKNOK_STATE = {"","OK",  	"NOK"};
	public static final int OKNOK_STATE_OK=1;
	public static final int OKNOK_STATE_NOK=2;
	
	/**
	 * The ready code is 2 and its label is spelled "REDY", so it matches
	 * SDU_STATE[SDU_STATE_READY].
	 */
	public static final String[]SDU_STATE = {"","FAIL", "REDY", "ACT"};
	public static final int SDU_STATE_FAIL=1;
	public static final int SDU_STATE_READY=2;
	public static final int SDU_STATE_ACT=3;
	
	/**
	 * Codes run from 1 (NONE) to 4 (CBKU), so a code of 5 or more is past the end of this array.
	 */
	public static final String[]SDU_MODE = {"","NONE", "DUMP","BKUP" ,"CBKU"};
	public static final int SDU_MODE_NONE=1;
	public static final int SDU_MODE_DUMP=2;
	public static final int SDU_MODE_BKUP=3;
	public static final int SDU_MODE_CBKU=4;
	
	public static final String[]SDU_ACTION = {"","ACT", "DEACT"};
	public static final int SDU_ACTION_ACT=1;
	public static final int SDU_ACTION_DEACT=2;
	
	/**
	 * MANAGEMENT
	 *  
	 */
	public static final String[] SNMP_TARGET_TRAP_TYPE = { "Version 1", "Version 2c" };
	/**
	 * Unlike the state arrays, this array has no empty placeholder, so V1 is 0 and
	 * SNMP_TARGET_TRAP_TYPE[1] gives "Version 2c".
	 */
	public static final int SNMP_TARGET_TRAP_TYPE_V1 = 0;
	public static final int SNMP_TARGET_TRAP_TYPE_V2C = 1;
	public static final String SNMP_COMMUNITY_ACCESS_STRING = "fss";	
	/**
	 * Names of table beans kept as string constants, so every user of a name shares one spelling.
	 */
	public static final String RESULT_TABLE = "ResultTableBean";
	public static final String SNMPTARGET_TABLE = "SnmpTargetTableBean";
	public static final String NEMGMT_TABLE = "NeMgmtTableBean";
	public static final String NTP_TABLE = "NtpTableBean";
	public static final String PMCCONF_TABLE = "PmcConfTableBean";	
	public static final String PMCLINK_TABLE = "PmcLinkTableBean";
	public static final String NODEDATE_TABLE = "NodeDateTableBean";
	
	/*******************************
	 * Dash Board
	 *******************************/
	public static final String LDUSTS_TABLE = "LduStsTableBean";
	public static final String NE_STS_TABLE = "nestsTableBean";
	public static final String ERR_STS_TABLE= "errstsTableBean";
	public static final String SYS_INFO_TABLE = "sysinfoTableBean";
	public static final String FM_STS_TABLE= "fmstsTableBean";
	public static final String CAUSEINFO_TABLE = "CauseInfoTableBean";
	public static final String ANMCAUSEINFO_TABLE = "ANMCauseInfoTableBean";
	public static final String MSINFO_TABLE = "MSInfoTableBean";
	/**
	 * Codes 1 to 9 index this array in the order listed: CPM_ANM_PROTOCOL[CPM_ANM_PROTOCOL_SIPT]
	 * gives "SIPT" and code 0 gives "".
	 */
	public static final String[] CPM_ANM_PROTOCOL = { "", "ISUP", "BICC", "SIP", "H323", "BSAP_L3", "BSAP", "POTS", "PRI", "SIPT" };
	public static final int CPM_ANM_PROTOCOL_ISUP = 1;
	public static final int CPM_ANM_PROTOCOL_BICC = 2;
	public static final int CPM_ANM_PROTOCOL_SIP = 3;
	public static final int CPM_ANM_PROTOCOL_H323 = 4;
	public static final int CPM_ANM_PROTOCOL_BSAP_L3 = 5;
	public static final int CPM_ANM_PROTOCOL_BSAP = 6;
	public static final int	CPM_ANM_PROTOCOL_POTS = 7;
	public static final int	CPM_ANM_PROTOCOL_PRI = 8;
	public static final int	CPM_ANM_PROTOCOL_SIPT = 9;
    
    public static final String[] NE_STATE = { "", "Up", "Down", "Undetermined" };
	/**
	 * NE_STATE_UNKNOWN (0) lands on the empty string at index 0, while code 3 shows
	 * "Undetermined".
	 */
	public static final int NE_STATE_UNKNOWN = 0;
	public static final int NE_STATE_UP = 1;
	public static final int NE_STATE_DOWN = 2;
	public static final int NE_STATE_UNDETERMINED = 3;
    /**
     * No label array exists here for the equip and unequip codes 1 and 2.
     */
    public static final int UNIT_EQUIP_STATE_EQUIP = 1;
	public static final int UNIT_EQUIP_STATE_UNEQUIP= 2;
    public static final String[] CARD_SIDE = { "A", "B" };
	/**
	 * Zero-based to match CARD_SIDE, so CARD_SIDE[CARD_SIDE_B] gives "B".
	 */
	public static final int CARD_SIDE_A = 0;
	public static final int CARD_SIDE_B = 1;

	/* Alarm */
	public static final int MGW_OFFSET	= 100;	/* MGW */
	public static final int AS_OFFSET	= 700;	/* AS GW MNG */
	public static final int MRS_OFFSET	= 1100;	/* call proc, media res probe msmg(MGW) */
	public static final int NS_OFFSET	= 1500;	/* call proc, media res probe msmg(nps) */
	public static final int SSW_OFFSET	= 1900;	/* switch */
	public static final int MGC_OFFSET	= 2100;	/* MRS, MGC following System is Master */
	public static final int MMS_OFFSET	= 2300; /* per process */
	public static final int DNS_OFFSET	= 2500; /* dns */
	public static final int HSS_OFFSET	= 2700; /* HSS */

	/**
	 * The two refresh codes share the magnitude 52 and differ only in sign, so telling them apart
	 * needs the signed value.
	 */
	public static final int DONT_APPLY_THIS_ALARM = - 51;
	public static final int REFRESH_ALARMS_DISPLAY = - 52;
	public static final int REFRESH_ALARMS_NO_DISPLAY = 52;

}
