/*
 * Collects the shared constants for this package: string table identifiers, and label arrays with
 * matching int codes for each enumerated field. Most label arrays keep an empty or dash entry at
 * index 0, so a code N reads its label directly as ARRAY[N] and codes start at 1. DS1_STATE,
 * TS_STATE and TS_BLK_STATE start at index 0 instead, so their codes begin at 0. A code means
 * something only against its own array, because the same label can sit at different indexes in
 * different arrays. To add a label, append it and declare a code equal to its new index, since
 * inserting an entry shifts every later code.
 */
package com.samsung.nms.ui.prj.thirdv.tgw;

import java.util.logging.Logger;

/**
 * All members are static, so they are read as TgwConstants.NAME without creating an instance.
 */
public class TgwConstants {
    static Logger log;
    
    /**
     * Table identifiers are plain strings, each the table name followed by TableBean, so the exact
     * spelling and case of a value is the identifier.
     */
    public static final String SHELF_TABLE = "ShelfTableBean"; 
    public static final String BOARD_TABLE = "BoardTableBean";
    public static final String SCMU_TABLE = "ScmuTableBean"; 
    public static final String TIU_TABLE = "TiuTableBean";
    public static final String NIU_TABLE = "NiuTableBean";
    public static final String NSDU_TABLE = "NsduTableBean";    
    public static final String NCDU_TABLE = "NcduTableBean";
    public static final String CMU_TABLE = "CmuTableBean";
    public static final String FAN_TABLE = "FanTableBean";
    public static final String POWER_TABLE = "PowerTableBean";
    
    /**
     * DS1 line, timeslot usage, DSP and codec map tables, named the same way as the board tables
     * above.
     */
    public static final String DS1FEATURE_TABLE = "Ds1FeatureTableBean";
    public static final String DS1TSUSAGE_TABLE = "Ds1TsUsageTableBean";
    public static final String DS1STATE_TABLE = "Ds1StateTableBean";
    public static final String DS1CONFIG_TABLE = "Ds1ConfigTableBean";
    public static final String DSPCONF_TABLE = "DspConfTableBean";
    public static final String CODECMAP_TABLE = "CodecMapTableBean"; 
    
    /**
     * Gain, IP, SNMP, system, performance, package load, threshold and alarm or statistics
     * configuration tables.
     */
    public static final String TRUNKGAIN_TABLE = "TrunkGainTableBean";
    public static final String IP_TABLE = "IpTableBean";
    public static final String TIUIP_TABLE = "TiuIpTableBean";
    public static final String NIUIP_TABLE = "NiuIpTableBean";
    public static final String SCMUIP_TABLE = "ScmuIpTableBean";
    public static final String SNMPCONF_TABLE = "SnmpConfTableBean";
    public static final String SYSINFO_TABLE = "SysInfoTableBean";
    public static final String PERF_TABLE = "PerfTableBean";
    public static final String PRSTS_TABLE = "PrStsTableBean";
    public static final String PKGLOAD_TABLE = "PkgLoadTableBean";
    public static final String RSCTHR_TABLE = "RscThrTableBean";
    public static final String ALMCONF_TABLE = "AlmConfTableBean";
    public static final String STSCONF_TABLE = "StsConfTableBean";
    
    public static final String CURALM_TABLE = "CurAlmTableBean";
    public static final String EMSCONF_TABLE = "EmsConfTableBean";

    /**
     * Blocking tables for boards and trunks.
     */
    public static final String BRDBLK_TABLE = "BrdBlkTableBean";
    public static final String TRUNKBLK_TABLE = "TrunkBlkTableBean";
    
    /**
     * Switchover, TIU redundancy, alarm configuration and nailed-up path tables.
     */
    public static final String SWITCHOVER_TABLE = "SwitchOverTableBean";
    public static final String TIUREDUNDANCY_TABLE = "TiuRedundancyTableBean";
    public static final String ALARMCFG_TABLE = "AlarmCfgTableBean";
    public static final String NAILEDUPPATH_TABLE = "NailedUpPathTableBean";
    
    /**
     * Code 1 reads "Normal" and code 2 reads "Abnormal". Index 0 is the empty label for an unset
     * value.
     */
    public static final String[] GEN_STATE = {"","Normal", "Abnormal"};
    public static final int GEN_STATE_NOR    = 1;
    public static final int GEN_STATE_ABNOR  = 2;
	
    /**
     * Here "Normal" is code 4, not 1 as in GEN_STATE, so a code must be read against its own
     * array. ETH_STATE[ETH_STATE_ABNORMAL] is ETH_STATE[5], which is "Abnormal".
     */
    public static final String[] ETH_STATE = {"","None", "Active", "Standby", "Normal", "Abnormal"};
    public static final int ETH_STATE_NONE      = 1;
    public static final int ETH_STATE_ACTIVE    = 2;
    public static final int ETH_STATE_STANDBY   = 3;
    public static final int ETH_STATE_NORMAL    = 4;
    public static final int ETH_STATE_ABNORMAL  = 5;
    
	/**
	 * SLF_STS[SLF_STS_DISABLE] gives "Disable", and index 0 stays empty.
	 */
	public static final String[] SLF_STS = {"","Enable", "Disable"};
	public static final int SLF_STS_ENABLE      = 1;
	public static final int SLF_STS_DISABLE     = 2;

	/**
	 * There are only two modes: code 1 labels "Active/Standby" and code 2 labels "Active/Active".
	 * A lookup with 3 or higher throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] NIU_MODE = {"","Active/Standby", "Active/Active"};
	public static final int NIU_MODE_AS     = 1;
	public static final int NIU_MODE_AA     = 2;
	
	/**
	 * Eighteen entries, indexes 0 to 17, match the seventeen codes below one for one. For example,
	 * BRD_TYPE[BRD_TYPE_IPU] is BRD_TYPE[17], which is "IPU", and BRD_TYPE[18] throws. In
	 * SgwConstants.BRD_TYPE "MCU" sits at index 1, but here it is code 15.
	 */
	public static final String[] BRD_TYPE = {"","None", "PSU", "CMU", "NSDU", "NCDU", "SCMU", "NIU", "LTIU", "MTIU", "HTIU", 
	                            "CRSU", "RLTIU", "RMTIU", "RHTIU", "MCU", "LIU", "IPU"};
	public static final int BRD_TYPE_NONE  =1;
	public static final int BRD_TYPE_PSU   =2;
	public static final int BRD_TYPE_CMU   =3;
	public static final int BRD_TYPE_NSDU  =4;
	public static final int BRD_TYPE_NCDU  =5;
	public static final int BRD_TYPE_SCMU  =6;
	public static final int BRD_TYPE_NIU   =7;
	public static final int BRD_TYPE_LTIU  =8;
	public static final int BRD_TYPE_MTIU  =9;
	public static final int BRD_TYPE_HTIU  =10;
	public static final int BRD_TYPE_CRSU  =11;
	public static final int BRD_TYPE_RLTIU =12;
	public static final int BRD_TYPE_RMTIU =13;
	public static final int BRD_TYPE_RHTIU =14;
	public static final int BRD_TYPE_MCU   =15;
	public static final int BRD_TYPE_LIU   =16;
	public static final int BRD_TYPE_IPU =17;
	
	
	/**
	 * Thirteen entries, so code 12, BRD_STATE_UNKNOWN, is the last valid index.
	 * BRD_STATE[BRD_STATE_ABNOR_R] is BRD_STATE[5], which is "Abnormal_R".
	 */
	public static final String[] BRD_STATE = {"", "Active", "Standby", "Normal", "Abnormal", "Abnormal_R", "Block",
		                        "PBlock", "FmBlock", "Deleted", "Ejected", "Test", "Unknown"};
	public static final int BRD_STATE_ACT  = 1;
	public static final int BRD_STATE_STB  = 2;
	public static final int BRD_STATE_NOR  = 3;
	public static final int BRD_STATE_ABNOR= 4;
	public static final int BRD_STATE_ABNOR_R= 5;
	public static final int BRD_STATE_BLK  = 6;
	public static final int BRD_STATE_PBLK = 7;
	public static final int BRD_STATE_FMBLK= 8;
	public static final int BRD_STATE_DLT = 9;
	public static final int BRD_STATE_EJECTED = 10;
	public static final int BRD_STATE_TEST = 11;
	public static final int BRD_STATE_UNKNOWN = 12;

	/**
	 * Actions run from 1 to 6. BRD_ACTION[BRD_ACTION_LOADRESTART] is BRD_ACTION[6], which is "Load
	 * and Restart".
	 */
	public static final String[] BRD_ACTION = {"", "None", "Add Board", "Delete Board", "Restart", "Load", "Load and Restart"};
	public static final int BRD_ACTION_NONE  = 1;
	public static final int BRD_ACTION_ADDBRD  = 2;
	public static final int BRD_ACTION_DELBRD  = 3;
	public static final int BRD_ACTION_RESTART = 4;
	public static final int BRD_ACTION_LOAD    = 5;
	public static final int BRD_ACTION_LOADRESTART= 6;
	
	/**
	 * Code 1 labels "Stratum2" and code 2 labels "Stratum3", so the number in the name is not the
	 * code.
	 */
	public static final String[] NSDU_STRATUM	= {"", "Stratum2", "Stratum3"};
	public static final int NSDU_STRATUM_2	= 1;
	public static final int NSDU_STRATUM_3	= 2;

	/**
	 * Each reference number is one lower than its code. NSDU_CUR_REF_CLK_REF0 is 1 and reads
	 * "Ref.0", REF3 is 4 and reads "Ref.3", and 5 means no reference is selected.
	 */
	public static final String[] NSDU_CUR_REF_CLK	= {"", "Ref.0", "Ref.1", "Ref.2", "Ref.3", "No Selection"};
	public static final int NSDU_CUR_REF_CLK_REF0	= 1;
	public static final int NSDU_CUR_REF_CLK_REF1	= 2;
	public static final int NSDU_CUR_REF_CLK_REF2	= 3;
	public static final int NSDU_CUR_REF_CLK_REF3	= 4;
	public static final int NSDU_CUR_REF_CLK_NOSEL	= 5;

	/**
	 * Codes 1 to 4 follow the order Free, Fast, Normal, Holdover.
	 */
	public static final String[] NSDU_REF_RUN_MODE	= {"", "Free", "Fast", "Normal", "Holdover"};
	public static final int NSDU_REF_RUN_MODE_FREE	= 1;
	public static final int NSDU_REF_RUN_MODE_FAST	= 2;
	public static final int NSDU_REF_RUN_MODE_NORMAL	= 3;
	public static final int NSDU_REF_RUN_MODE_HOLDOVER	= 4;

	/**
	 * Five entries, indexes 0 to 4. Index 4 holds "Unknown" and is read by the number 4, since no
	 * named code is declared for it.
	 */
	public static final String[] NSDU_REF_CLOCK_TYPE = {"", "HDB3", "RS422", "REC8K", "Unknown"};
	public static final int NSDU_REF_CLOCK_TYPE_HDB3 = 1;
	public static final int NSDU_REF_CLOCK_TYPE_RS422 = 2;
	public static final int NSDU_REF_CLOCK_TYPE_REC8K = 3;

	/**
	 * The first three entries match NSDU_REF_CLOCK_TYPE, but there are only three in all. Codes 1
	 * and 2 give the same labels in both arrays, while index 3 is valid only in the longer array.
	 */
	public static final String[] NSDU_REF_CLOCK_TYPE2 = {"", "HDB3", "RS422"};

	/**
	 * Codes 1 to 3 follow the label order Equipped, Not Equipped, Mismatched.
	 */
	public static final String[] RTM_STATE	= {"", "Equipped", "Not Equipped","Mismatched"};
	public static final int RTM_STATE_EQUIPPED	= 1;
	public static final int RTM_STATE_NOT_EQUIPPED	= 2;
	public static final int RTM_STATE_MISMATCHED	= 3;
	
	/**
	 * Zero-based with no empty placeholder, so 0 is a real state here. DS1_STATE_LOS is 0, and
	 * DS1_STATE[DS1_STATE_AIS] is DS1_STATE[3], which is "AIS".
	 */
	public static final String[] DS1_STATE	= {"LOS", "OOF", "RAI", "AIS", "LLB", "RLB"};
	public static final int DS1_STATE_LOS = 0;
	public static final int DS1_STATE_OOF = 1;
	public static final int DS1_STATE_RAI = 2;
	public static final int DS1_STATE_AIS = 3;
	public static final int DS1_STATE_LLB = 4;
	public static final int DS1_STATE_RLB = 5;
	
	/**
	 * Zero-based pair: 0 is "Idle" and 1 is "Busy".
	 */
	public static final String[] TS_STATE	= {"Idle", "Busy"};
	public static final int TS_STATE_IDLE = 0;
	public static final int TS_STATE_BUSY = 1;
	
	/**
	 * This array's codes are BLK_TYPE_BLK and BLK_TYPE_PBLK, declared further down. BLK_TYPE[2] is
	 * "Pre-Block".
	 */
	public static final String[] BLK_TYPE	= {"", "Block", "Pre-Block"};
	/**
	 * Zero-based, so "Unblock" is code 0 and "Block" is code 1.
	 */
	public static final String[] TS_BLK_STATE	= {"Unblock", "Block", "Pre-Block"};
    public static final int TS_BLK_STATE_UNBLK = 0;
    public static final int TS_BLK_STATE_BLK = 1;
	public static final int TS_BLK_STATE_PBLK = 2;

	/**
	 * Holds the same three labels as TS_BLK_STATE, shifted up by one behind an empty entry.
	 * "Block" is code 2 here but code 1 in TS_BLK_STATE, so the two sets of codes are not
	 * interchangeable.
	 */
	public static final String[] BRD_BLK_STATE	= {"", "Unblock", "Block", "Pre-Block"};
	public static final int BRD_BLK_STATE_UNBLK = 1;
    public static final int BRD_BLK_STATE_BLK = 2;
    public static final int BRD_BLK_STATE_PBLK = 3;
    
	/**
	 * These codes index BLK_TYPE, declared above, not BRD_BLK_STATE.
	 */
	public static final int BLK_TYPE_BLK = 1;
	public static final int BLK_TYPE_PBLK = 2;
	
	/**
	 * Codes 1 to 3 label E1, T1 and J1.
	 */
	public static final String[] LINE_TYPE = {"","E1","T1","J1"};
	public static final int LINE_TYPE_E1  = 1;
	public static final int LINE_TYPE_T1  = 2;
	public static final int LINE_TYPE_J1  = 3;
	
	/**
	 * Codes 1 to 3 label HDB3, AMI and B8ZS.
	 */
	public static final String[] LINE_CODE = {"", "HDB3", "AMI", "B8ZS"};
	public static final int LINE_CODE_HDB3  = 1;
	public static final int LINE_CODE_AMI   = 2;
	public static final int LINE_CODE_B8ZS  = 3;
	
	/**
	 * Thirteen entries: two Ohm values, then the SH and LH entries. CABLE_TYPE[CABLE_TYPE_LH225]
	 * is CABLE_TYPE[12], which is "LH 225".
	 */
	public static final String[] CABLE_TYPE = {"", "120 Ohm", "75 Ohm", "SH 110", "SH 220", 
	    						"SH 330", "SH 440", "SH 550", "SH 660", "LH 0", "LH 75", 
	    						"LH 15", "LH 225"};
	public static final int CABLE_TYPE_120  = 1;
	public static final int CABLE_TYPE_75   = 2;
	public static final int CABLE_TYPE_SH110  = 3;
	public static final int CABLE_TYPE_SH220  = 4;
	
	/**
	 * Codes continue in array order. CABLE_TYPE_SH330 is 5 because "SH 330" is the sixth entry
	 * when the empty one is counted.
	 */
	public static final int CABLE_TYPE_SH330  = 5;
	public static final int CABLE_TYPE_SH440  = 6;
	public static final int CABLE_TYPE_SH550  = 7;
	public static final int CABLE_TYPE_SH660  = 8;
	public static final int CABLE_TYPE_LH0  = 9;
	public static final int CABLE_TYPE_LH75  = 10;
	public static final int CABLE_TYPE_LH15  = 11;
	public static final int CABLE_TYPE_LH225  = 12;

	/**
	 * Codes 1 to 3 label Local, Recovery and NSDU.
	 */
	public static final String[] CLOCK_TYPE = {"", "Local", "Recovery", "NSDU"};
	public static final int CLOCK_TYPE_LOCAL = 1;
	public static final int CLOCK_TYPE_RECOVERY   = 2;
	public static final int CLOCK_TYPE_NSDU  = 3;
	
	/**
	 * Codes 1 and 2 label "CRC4" and "NONCRC4". Codes 3 to 6 label the T1 and J1 entries as SF,
	 * ESF pairs.
	 */
	public static final String[] FRAME_FORMAT = {"", "CRC4", "NONCRC4", "T1 SF", "T1 ESF", "J1 SF", "J1 ESF"};
	public static final int FRAME_FORMAT_CRC4 = 1;
	public static final int FRAME_FORMAT_NONCRC4 = 2;
	public static final int FRAME_FORMAT_T1SF = 3;
	public static final int FRAME_FORMAT_T1ESF = 4;
	public static final int FRAME_FORMAT_J1SF = 5;
	public static final int FRAME_FORMAT_J1ESF = 6;


	/**
	 * Code 1 is "Normal", 2 is "Local" and 3 is "Remote".
	 */
	public static final String[] LOOP_MODE = {"", "Normal", "Local", "Remote"};
	public static final int LOOP_MODE_NORMAL = 1;
	public static final int LOOP_MODE_LOCAL = 2;
	public static final int LOOP_MODE_REMOTE = 3;
	
	/**
	 * Code 1 is "Down" and code 2 is "Up".
	 */
	public static final String[] CFG_FLAG = {"", "Down", "Up"};
	public static final int CFG_FLAG_DOWN = 1;
	public static final int CFG_FLAG_UP = 2;

	/**
	 * Codes 1 to 3 label None, Dynamic and Static.
	 */
	public static final String[] JITTER_BUF_MODE = {"", "None", "Dynamic", "Static"};
	public static final int JITTER_BUF_MODE_NONE = 1;
	public static final int JITTER_BUF_MODE_DYNA = 2;
	public static final int JITTER_BUF_MODE_STAT = 3;


	/**
	 * The trailing comments give each label's code. There are twenty-five entries, so codes run
	 * from 1 to 24, and CODEC_TYPE[CODEC_TYPE_G711APASS] is CODEC_TYPE[24], which is "G.711Alaw
	 * pass through".
	 */
	public static final String[] CODEC_TYPE = {"", "G.711 U-law", "G.711 A-law", "G.723.1 5.3K", "G.723.1 6.3K", //1,2,3,4
					"G.726 32K", "G.729A", "G.726 16K", "G.726 24K", "G.726 40K", "GSM FR",//5,6,7,8,9,10
					"CDMA QCELP 8K", "CDMA QCELP 13K", "EVRC", "AMR 4.75K", "AMR 5.15K",//11,12,13,14,15
					"AMR 5.90K", "AMR 6.70K", "AMR 7.40K", "AMR 7.95K", "AMR 10.20K", //16,17,18,19,20
					"AMR 12.20K", "G.Clear", "G.711Ulaw pass through", "G.711Alaw pass through"}; //21,22,23,24	
	public static final int CODEC_TYPE_G711U    = 1;
	public static final int CODEC_TYPE_G711A    = 2;
	public static final int CODEC_TYPE_G723153K = 3;
	public static final int CODEC_TYPE_G723163K = 4;
	public static final int CODEC_TYPE_G72632   = 5;
	public static final int CODEC_TYPE_G729A = 6;
	public static final int CODEC_TYPE_G72616 = 7;
	public static final int CODEC_TYPE_G72624 = 8;
	public static final int CODEC_TYPE_G72640 = 9;
	public static final int CODEC_TYPE_GSMFR = 10;
	/**
	 * Code 11 reads "CDMA QCELP 8K" and code 12 reads "CDMA QCELP 13K".
	 */
	public static final int CODEC_TYPE_QCEIP8 = 11;
	public static final int CODEC_TYPE_QCEIP16 = 12;
	public static final int CODEC_TYPE_EVRC = 13;
	public static final int CODEC_TYPE_AMR475 = 14;
	public static final int CODEC_TYPE_AMR515 = 15;
	public static final int CODEC_TYPE_AMR590 = 16;
	public static final int CODEC_TYPE_AMR670 = 17;
	public static final int CODEC_TYPE_AMR740 = 18;
	public static final int CODEC_TYPE_AMR795 = 19;
	public static final int CODEC_TYPE_AMR102 = 20;
	public static final int CODEC_TYPE_AMR122 = 21;
	public static final int CODEC_TYPE_GCLEAR = 22;
	public static final int CODEC_TYPE_G711UPASS = 23;
	public static final int CODEC_TYPE_G711APASS = 24;
	
	/**
	 * Codes 1 to 3 label TEXT, TEXTABNF and BINARY.
	 */
	public static final String[] CODING_TYPE = {"", "TEXT", "TEXTABNF", "BINARY"};
	public static final int CODING_TYPE_TEXT = 1;
	public static final int CODING_TYPE_TEXTABNF = 2;
	public static final int CODING_TYPE_BINARY = 3;

	/**
	 * Codes 1 to 3 label UDP, TCP and SCTP.
	 */
	public static final String[] TRANS_TYPE = {"", "UDP", "TCP", "SCTP"};
	public static final int TRANS_TYPE_UDP = 1;
	public static final int TRANS_TYPE_TCP = 2;
	public static final int TRANS_TYPE_SCTP = 3;

	/**
	 * "STOP" is code 4 here but code 3 in SRV_ACTION, so a state code cannot be reused as an
	 * action code.
	 */
	public static final String[] SRV_STATE = {"", "IN SERVICE", "OUT OF SERVICE", "START UP", "STOP"};
	public static final int SRV_STATE_INSERVICE = 1;
	public static final int SRV_STATE_OUTOFSERVICE = 2;
	public static final int SRV_STATE_STARTUP = 3;
	public static final int SRV_STATE_STOP = 4;

	/**
	 * Code 1 is "NONE", 2 is "START" and 3 is "STOP".
	 */
	public static final String[] SRV_ACTION = {"", "NONE", "START", "STOP"};
	public static final int SRV_ACTION_NONE = 1;
	public static final int SRV_ACTION_START = 2;
	public static final int SRV_ACTION_STOP = 3;
	
	/**
	 * Code 1 is "TFTP" and code 2 is "FTP".
	 */
	public static final String[] PKGLOAD_METHOD = {"", "TFTP", "FTP"};
	public static final int PKGLOAD_METHOD_TFTP = 1;
	public static final int PKGLOAD_METHOD_FTP = 2;
	
	/**
	 * Codes 1 to 3 label CPU, HDD and Memory.
	 */
	public static final String[] RSC_TYPE = {"", "CPU", "HDD", "Memory"};
	public static final int RSC_TYPE_CPU = 1;
	public static final int RSC_TYPE_HDD = 2;
	public static final int RSC_TYPE_MEM = 3;
	
	/**
	 * Code 1 is "Cleared", and codes 2 to 4 run from "Critical" down to "Minor".
	 */
	public static final String[] TRAP_LEVEL = {"", "Cleared", "Critical", "Major", "Minor"};
	public static final int TRAP_LEVEL_CLR = 1;
	public static final int TRAP_LEVEL_CRT = 2;
	public static final int TRAP_LEVEL_MAJ = 3;
	public static final int TRAP_LEVEL_MIN = 4;
	
	/**
	 * Code 1 is "Soft" and code 2 is "Hard".
	 */
	public static final String[] SWITCHOVER_TYPE = {"", "Soft", "Hard"};
	public static final int SWITCHOVER_TYPE_SOFT = 1;
	public static final int SWITCHOVER_TYPE_HARD = 2;
	
	/**
	 * Codes 1 to 4 follow the order None, SwitchOver, OverRide, LoadShare.
	 */
	public static final String[] SWITCHOVER_CTRL = {"", "None", "SwitchOver", "OverRide", "LoadShare"};
	public static final int SWITCHOVER_CTRL_NONE = 1;
	public static final int SWITCHOVER_CTRL_SWITCHOVER = 2;
	public static final int SWITCHOVER_CTRL_OVERRIDE = 3;
	public static final int SWITCHOVER_CTRL_LOADSHARE = 4;
	
	/**
	 * Codes 1 to 3 label NotReady, Ready and Busy.
	 */
	public static final String[] REDUNDANCY_STATE = {"", "NotReady", "Ready", "Busy"};
	public static final int REDUNDANCY_STATE_NOTREADY = 1;
	public static final int REDUNDANCY_STATE_READY = 2;
	public static final int REDUNDANCY_STATE_BUSY = 3;
	
	/**
	 * Index 0 holds "-" rather than an empty string, so an unset code 0 reads as a dash. Codes 1
	 * to 4 cover the two disconnected and two connected states.
	 */
	public static final String[] NAILEDUP_STS = {"-", "DISCONNECTED", "DISCONNECTING", "CONNECTED", "CONNECTING"};
	public static final int NAILEDUP_STS_DISCONNECTED = 1;
	public static final int NAILEDUP_STS_DISCONNECTING = 2;
	public static final int NAILEDUP_STS_CONNECTED = 3;
	public static final int NAILEDUP_STS_CONNECTING = 4;
}
