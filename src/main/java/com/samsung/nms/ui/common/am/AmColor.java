/*
 * Central palette of UI colors, kept in two parallel forms: hex strings for HTML output and
 * java.awt.Color objects for Swing painting. Fixed colors are literals, while most severity
 * background and font colors are read from MyI18N by key when the class is initialized, and each
 * such Color constant decodes the same key as its string twin. Values are read only once, so a
 * later MyI18N.setLocale call does not change them. If a looked-up value is not something
 * Color.decode can parse, it throws NumberFormatException and loading the class fails.
 */
package com.samsung.nms.ui.common.am;

import com.samsung.nms.util.MyI18N;

import java.awt.Color;

/**
 * Holds only static constants and has no instance state or methods.
 */
public class AmColor {

	/*
	 * 상수 문자열 형
	 */
	public static final String S_DEFAULT = "#FFFFFF";
	/**
	 * Each S_ literal here has a Color twin below built from the same three hex bytes, e.g.
	 * "#C3E986" and new Color(0xC3, 0xE9, 0x86); changing only one makes the HTML and Swing views
	 * disagree.
	 */
	public static final String S_HIGHLIGHT = "#C3E986";
	public static final String S_BORDER = "#3B5999";
	public static final String S_BACKGROUND = "#DFE6EC";
	public static final String S_TEXT = "#000000";
	public static final String S_TITLE_FG = "#01387B";
	public static final String S_TITLE_BG = "#A0B9E0";
	public static final String S_WHITE = "#FFFFFF";
	public static final String S_BLACK = "#000000";

	// Severity Colors
	public static final String S_CLEARED = MyI18N.getString("fm.color.clear");
	public static final String S_CRITICAL = MyI18N.getString("fm.color.critical");
	public static final String S_MAJOR = MyI18N.getString("fm.color.major");
	public static final String S_MINOR = MyI18N.getString("fm.color.minor");
	public static final String S_WARNING = MyI18N.getString("fm.color.warning");
	public static final String S_INDETERMINATE = MyI18N.getString("fm.color.indeterminate");
	public static final String S_EVENT = MyI18N.getString("fm.color.status");
	public static final String S_FAULT = MyI18N.getString("fm.color.fault");
	/**
	 * Unlike its neighbours, this severity color is a literal, not a resource key, and matches the
	 * RGB values 0x00, 0x80, 0x00 of INFORMATION.
	 */
	public static final String S_INFORMATION = "#008000";
	public static final String S_NORMAL = MyI18N.getString("fm.color.normal");

	// Severity Font Colors
	public static final String S_FONT_CLEARED = MyI18N.getString("fm.color.clear.font");
	public static final String S_FONT_CRITICAL = MyI18N.getString("fm.color.critical.font");
	public static final String S_FONT_MAJOR = MyI18N.getString("fm.color.major.font");
	public static final String S_FONT_MINOR = MyI18N.getString("fm.color.minor.font");
	public static final String S_FONT_WARNING = MyI18N.getString("fm.color.warning.font");
	public static final String S_FONT_INDETERMINATE = MyI18N.getString("fm.color.indeterminate.font");
	public static final String S_FONT_EVENT = MyI18N.getString("fm.color.status.font");
	public static final String S_FONT_FAULT = MyI18N.getString("fm.color.fault.font");
	public static final String S_FONT_INFORMATION = "#FFFFFF";
	public static final String S_FONT_NORMAL = MyI18N.getString("fm.color.normal.font");

	// ACK Colors
	public static final String S_ACK = "#C6C6C6";
	/**
	 * The ACK pair exists only as strings; this class has no Color constant for it.
	 */
	public static final String S_FONT_ACK = "#FFFFFF";

	/*
	 * 자바 color 형 상수 정의
	 */
	// 기본 배경색
	public static final Color DEFAULT = new Color(0xFF, 0xFF, 0xFF);
	// 하이라이트 배경색
	public static final Color HIGHLIGHT = new Color(0xC3, 0xE9, 0x86);
	// 테두리 선색
	public static final Color BORDER = new Color(0x3B, 0x59, 0x99);
	// 화면 배경색
	public static final Color BACKGROUND = new Color(0xDF, 0xE6, 0xEC);
	// 기본 글자색
	public static final Color TEXT = new Color(0x00, 0x00, 0x00);
	// 화면 제목 글자색
	public static final Color TITLE_FG = new Color(0x01, 0x38, 0x7B);
	// 화면 제목 배경색
	public static final Color TITLE_BG = new Color(0xA0, 0xB9, 0xE0);

	// 흰색
	public static final Color WHITE = new Color(0xFF, 0xFF, 0xFF);
	// 검은색
	public static final Color BLACK = new Color(0x00, 0x00, 0x00);

	// Severity Colors
	public static final Color CLEARED = Color.decode(MyI18N.getString("fm.color.clear"));
	/**
	 * Color.decode reads the looked-up text as a hex or octal number, so a value like "#FF0000"
	 * becomes RGB 255, 0, 0; the same key also fills the matching string constant above.
	 */
	public static final Color CRITICAL = Color.decode(MyI18N.getString("fm.color.critical"));
	public static final Color MAJOR = Color.decode(MyI18N.getString("fm.color.major"));
	public static final Color MINOR = Color.decode(MyI18N.getString("fm.color.minor"));
	public static final Color WARNING = Color.decode(MyI18N.getString("fm.color.warning"));
	public static final Color INDETERMINATE = Color.decode(MyI18N.getString("fm.color.indeterminate"));
	public static final Color EVENT = Color.decode(MyI18N.getString("fm.color.status"));
	public static final Color FAULT = Color.decode(MyI18N.getString("fm.color.fault"));
	public static final Color INFORMATION = new Color(0x00, 0x80, 0x00);
	public static final Color NORMAL = Color.decode(MyI18N.getString("fm.color.normal"));

	// Severity Font Colors
	public static final Color FONT_CLEARED = Color.decode(MyI18N.getString("fm.color.clear.font"));
	public static final Color FONT_CRITICAL = Color.decode(MyI18N.getString("fm.color.critical.font"));
	public static final Color FONT_MAJOR = Color.decode(MyI18N.getString("fm.color.major.font"));
	public static final Color FONT_MINOR = Color.decode(MyI18N.getString("fm.color.minor.font"));
	public static final Color FONT_WARNING = Color.decode(MyI18N.getString("fm.color.warning.font"));
	public static final Color FONT_INDETERMINATE = Color.decode(MyI18N.getString("fm.color.indeterminate.font"));
	public static final Color FONT_EVENT = Color.decode(MyI18N.getString("fm.color.status.font"));
	public static final Color FONT_FAULT = Color.decode(MyI18N.getString("fm.color.fault.font"));
	/**
	 * Reuses WHITE rather than a key; this works because static fields initialize in textual order
	 * and WHITE is assigned earlier, so moving WHITE below this line would leave this field null.
	 */
	public static final Color FONT_INFORMATION = AmColor.WHITE;
	public static final Color FONT_NORMAL = Color.decode(MyI18N.getString("fm.color.normal.font"));

}
