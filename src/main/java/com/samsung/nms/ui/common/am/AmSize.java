/*
 * Shared int size constants and HTML input attribute fragments, all static and final.
 */
package com.samsung.nms.ui.common.am;

public class AmSize {
	
	public static final int HGHT_GAP = 28;
	public static final int HGHT_MM = 115;
	public static final int WDTH_TV = 270;
	public static final int HGHT_EV = 277;
	public static final int HGHT_FUNCTITLE = 40;
	public static final int HGHT_TAB = 40;
	public static final int WDTH_NO = 40;
	public static final int WDTH_TARGET = 150;
	public static final int WDTH_NEINDEX = 80;
	public static final int WDTH_IPADDR = 130;
	public static final int WDTH_DATETIME = 140;
	public static final int WDTH_MSG = 150;
	public static final int WDTH_ITEM = 100;
	public static final int WDTH_TABLE_REG = 270;
	
	/**
	 * Each STYLE_ string reads as attributes of an HTML input tag: size sets the visible width in
	 * characters and maxlength caps how many can be typed, e.g. STYLE_DATE shows 12 but accepts
	 * 10.
	 */
	public static final String STYLE_DATE 					= "size=12 maxlength=10";
	public static final String STYLE_TIME 					= "size=10 maxlength=8";
	/**
	 * maxlength=15 fits the longest dotted IPv4 address, 255.255.255.255.
	 */
	public static final String STYLE_IPADDRESS 				= "size=18 maxlength=15";	
	public static final String STYLE_USERNAME 				= "size=20 maxlength=8";
	public static final String STYLE_REALNAME 				= "size=20 maxlength=30";
	public static final String STYLE_PASSWORD 				= "size=20 maxlength=8";
	public static final String STYLE_EMAIL 					= "size=40 maxlength=40";
	public static final String STYLE_PROFNAME 				= "size=16 maxlength=32";
	
	//tableview up and bottom gap size
	public static final int GAP_TITLE     = 4;
	
	/*
	 * Table Row의 높이길이를 정의합니다.
	 */
	public static final int HGHT_TABLEROW = 20;
	
}
