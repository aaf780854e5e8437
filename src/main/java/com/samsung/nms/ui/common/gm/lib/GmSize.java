package com.samsung.nms.ui.common.gm.lib;

/**
 * 크기들을 지정한다. <BR>
 * 
 */
public class GmSize {
	public static final int HGHT_GAP = 28; // 행사이 간격
	public static final int HGHT_MM = 115; // Menu Manager Height
	public static final int WDTH_TV = 270; // Left Tree View Width
	public static final int HGHT_EV = 277; // 하단 Event View Height
	public static final int HGHT_FUNCTITLE = 40; // 2. 기능명 Bar Height
	public static final int HGHT_TITLE = 40; // 3. Title Height
	public static final int HGHT_TAB = 40; // 4. Tab Height	
	public static final int WDTH_NO = 30; // Table에서 국번 Width
	public static final int WDTH_DN = 60; // Table에서 LEVEL 및 DN 길이
	public static final int WDTH_NEINDEX = 80; // Table에서 Network Element Index
								// Width	
	public static final int WDTH_ITEM = 100; // Table에서 Item Width
	public static final int WDTH_ITEM2 = 120; // Table에서 Item Width
	public static final int WDTH_IPADDR = 130; // Table에서 IP Address Width
	public static final int WDTH_DATETIME = 140; // Table에서 시간(Date,Time)
								// Width	
	public static final int WDTH_MSG = 150; // Table에서 Message Width
	
	// User Registry MainPanel : 영역별 Width
	public static final int WDTH_TABLE_REG = 270; // Table Width

	// TextField Style
	public static final String STYLE_DATE = "size=12 maxlength=10"; 
	/**
	 * maxlength caps the characters that can be typed, and size only sets the visible width.
	 */
	public static final String STYLE_TIME = "size=10 maxlength=8"; 
	/**
	 * A maxlength of 15 fits the longest dotted IPv4 address, 255.255.255.255.
	 */
	public static final String STYLE_IPADDRESS = "size=18 maxlength=15";
	/**
	 * User name and password are both capped at 8 characters, so changing one cap alone makes the
	 * two forms differ.
	 */
	public static final String STYLE_USERNAME = "size=20 maxlength=8";
	public static final String STYLE_REALNAME = "size=20 maxlength=30";
	public static final String STYLE_PASSWORD = "size=20 maxlength=8"; 
	public static final String STYLE_EMAIL	  = "size=40 maxlength=40";
	public static final String STYLE_PROFNAME	  = "size=16 maxlength=32";

	//MEP Default Style	
	public static final String STYLE_SIZE_40				= "size='40' maxlength='40'"; 
	/**
	 * Unlike the block above, these quote their values. The DNS server's maxlength of 15 also fits
	 * a dotted IPv4 address.
	 */
	public static final String STYLE_INPUT_DNS_SERVER		= "size='40' maxlength='15'";
	public static final String STYLE_INPUT_EMAIL_SERVER		= "size='40' maxlength='50'";

	// 기능명 Bar의 좌우 Frame Gap
	public static final int GAP_TITLE = 4;

	// Table의 Row Height
	public static final int HGHT_TABLEROW = 20;
}
