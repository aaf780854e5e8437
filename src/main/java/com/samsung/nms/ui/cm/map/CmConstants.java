/*
 * Holds constants shared across the map package: lowercase map-type tags, node, device and block
 * type names, an office type string, status codes, MGW init values and ID limits, and index pairs
 * for MGW trap fields. Other classes compare node data against these values, for example the NE
 * type check against OFFICE_STR when a level-4 tree node is selected.
 */
package com.samsung.nms.ui.cm.map;

public class CmConstants {

	// map type 구분에 사용되는 상수
	public static final String SS_STR	 = "ss";
	public static final String WSS_STR	 = "wss";
	public static final String MMS_STR	 = "mms";
	public static final String MS_STR	 = "ms";
	public static final String F5SW_STR	 = "f5sw";
	public static final String SGW_STR	 = "sgw";
	public static final String AGW_STR	 = "agw";
	public static final String TGW_STR	 = "tgw";
	/**
	 * NODE_STR, DEV_STR and BLK_STR are uppercase, unlike the map-type tags above, and the
	 * comparisons made against them with equals are case-sensitive, so callers must use the same
	 * case.
	 */
	public static final String NODE_STR 	 = "NODE";
	public static final String DEV_STR 	 = "DEV";
	public static final String BLK_STR 	 = "BLK";
	/**
	 * AbstractMapViewer.actionForTreeSelect compares this value with equals against a level-4
	 * node's type. A match with avail state 0 on a leaf node triggers a server reload; a non-match
	 * selects the node's parent instead.
	 */
	public static final String OFFICE_STR = "OS7x";
	
	public static final String GPLIM_STR = "gplim";	
	public static final String GSIM_STR = "gsim";
	public static final String GWIM_STR = "gwim";
	
	
	public static final int TIMEOUT = 20000;



	public static final int ENABLED		= 1;
	public static final int DISABLED	= 2;
	public static final int ASSIGNED	= 0;

	// Card Status Value
	public static final int EQUIP	= 1;
	public static final int UNEQUIP  = 2;


	// mgwInit value
	public static final int INIT_OK  = 0;
	public static final int INIT_NOT = 1;

	// mgw id range 확인/에러처리를 위한 상수
	public static final int MGW_ID_GAP = 100;
	public static final int MGW_ID_MAX = 500;

	// mgw Trap 처리에 필요한 상수
	public static final int MGW_ID_L			 = 0;	public static final int MGW_ID_F			 = 1;
	public static final int MGW_NAME_L		 = 2;	public static final int MGW_NAME_F		 = 3;
	public static final int MGW_MAX_CARD_L	 = 4;	public static final int MGW_MAX_CARD_F	 = 5;
	public static final int MGW_HOST_L		 = 6;	public static final int MGW_HOST_F		 = 7;
	public static final int MGW_FLN_L		 = 8;	public static final int MGW_FLN_F		 = 9;
	public static final int MGW_PORT_L		 = 10;	public static final int MGW_PORT_F		 = 11;
	public static final int MGW_TYPE_L		 = 12;	public static final int MGW_TYPE_F		 = 13;
	public static final int MGW_LINE_PER_CARD_L = 14; public static final int MGW_LINE_PER_CARD_F = 15;
	public static final int MGW_LINK_PER_CARD_L = 16; public static final int MGW_LINK_PER_CARD_F = 17;
	public static final int MGW_MAKER_L		 = 18;	public static final int MGW_MAKER_F		 = 19;
	public static final int MGW_PROTOCOL_L	 = 20; 	public static final int MGW_PROTOCOL_F	 = 21;
	public static final int MGW_MAX_EQUIP_CNT_L = 22; public static final int MGW_MAX_EQUIP_CNT_F = 23;
	public static final int MGW_IP_PROTOCOL_L = 24;   public static final int MGW_IP_PROTOCOL_F = 25;
	public static final int MGW_FNV_L = 26;			  public static final int MGW_FNV_F = 27;
	public static final int MGW_ABBR_TYPE_L = 28;     public static final int MGW_ABBR_TYPE_F = 29;
	public static final int MGW_ANM_EQUIP_L = 30;     public static final int MGW_ANM_EQUIP_F = 31;
	public static final int MGW_AUDIT_L = 32;         public static final int MGW_AUDIT_F = 33;
	public static final int MGW_SELF_CONTROL_L = 34;  public static final int MGW_SELF_CONTROL_F = 35;
	public static final int MGW_IDLE_CNT_L = 36;      public static final int MGW_IDLE_CNT_F = 37;
	public static final int MGW_BUSY_CNT_L = 38;      public static final int MGW_BUSY_CNT_F = 39;
	public static final int MGW_LLO_CNT_L = 40;     public static final int MGW_LLO_CNT_F = 41;
	public static final int MGW_EQUIP_L = 42;   public static final int MGW_EQUIP_F = 43;
	public static final int MGW_DHSTS_L = 44;   public static final int MGW_DHSTS_F = 45;


}
