/*
 * Turns numeric alarm codes into display text and HTML color strings. Each lookup takes any
 * Object, parses its toString() with Integer.parseInt and switches on the value. Labels are
 * fetched from MyI18N on every call, and colors come from the string constants in AmColor. Codes
 * without a case give an empty label, a white background or black text.
 */
package com.samsung.nms.ui.common.am;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

public class AmCommonMethod {
	
	/* 
	 *  언어 설정 
	 */
	public static void setLocale(Locale locale) {
		// Later label lookups here follow the new locale, but the values in AmColor, read once
		// when that class loaded, stay as they were.
		MyI18N.setLocale(locale);
	}
	
	/*
	 * getSeverity
	 * 인자값인 Object객체를 숫자로 비교하여, Severity 이름을 반환한다.
	 */
	public static String getSeverity(Object severityObject) {
		// A null argument throws NullPointerException, and text such as "2.0" or " 1" throws
		// NumberFormatException; e.g. Integer 3 becomes "3", then 3, then the fm.severity.min
		// label.
		int iSeverity = Integer.parseInt(severityObject.toString());
		String s_severity = "";
		switch (iSeverity) {
		case 0:
			s_severity = MyI18N.getString("fm.cleared");
			break;
		case 1:
			s_severity = MyI18N.getString("fm.severity.cri");
			break;
		case 2:
			s_severity = MyI18N.getString("fm.severity.maj");
			break;
		case 3:
			s_severity = MyI18N.getString("fm.severity.min");
			break;
		case 4:
			s_severity = MyI18N.getString("fm.severity.wrn");
			break;
		case 5:
			s_severity = MyI18N.getString("fm.severity.ind");
			break;
		case 6:
			s_severity = MyI18N.getString("fm.status");
			break;
		case 8:
			s_severity = MyI18N.getString("fm.fault");
			break;
		default:
			// Code 7 falls here and yields "", although both color methods below map 7 to a color.
			s_severity = "";
		}
		return s_severity;
	}

	/*
	 * getGroup
	 * 인자값인 Object객체를 숫자로 비교하여, Group 이름을 반환한다.
	 */
	public static String getGroup(Object groupObject) {
		// Only 1 to 5 and 12 have labels; 0 or 6 to 11 give an empty string.
		int iGroup = Integer.parseInt(groupObject.toString());
		String s_group = "";
		switch (iGroup) {
		case 1:
			s_group = MyI18N.getString("fm.group.comm");
			break;
		case 2:
			s_group = MyI18N.getString("fm.group.proc");
			break;
		case 3:
			s_group = MyI18N.getString("fm.group.envir");
			break;
		case 4:
			s_group = MyI18N.getString("fm.group.qos");
			break;
		case 5:
			s_group = MyI18N.getString("fm.group.equip");
			break;
		case 12:
			s_group = MyI18N.getString("fm.group.etc");
			break;
		default:
			s_group = "";
			break;
		}
		return s_group;
	}

	/*
	 * getAck
	 * 인자값인 Object객체를 숫자로 비교하여, ACK상태 이름을 반환한다. 
	 */
	public static String getAck(Object ackObject) {
		// Same parsing rules as getSeverity; any value outside 0 to 2 yields an empty string.
		int iAck = Integer.parseInt(ackObject.toString());
		String s_ack = "";
		switch (iAck) {
		case 0:
			s_ack = MyI18N.getString("fm.fail");
			break;
		case 1:
			s_ack = MyI18N.getString("fm.unack");
			break;
		case 2:
			s_ack = MyI18N.getString("fm.ack");
			break;
		default:
			s_ack = "";
			break;
		}
		return s_ack;
	}

	/*
	 * getClear
	 * 인자값인 Object객체를 숫자로 비교하여, CLEAR 이름을 반환한다.
	 */
	public static String getClear(Object clearObject) {
		// Only 2 and 3 have labels, so 0 or 1 give an empty string.
		int iClear = Integer.parseInt(clearObject.toString());
		String s_clear = "";
		switch (iClear) {
		case 2:
			s_clear = MyI18N.getString("fm.cleared.auto");
			break;
		case 3:
			s_clear = MyI18N.getString("fm.cleared.manual");
			break;
		default:
			s_clear = "";
			break;
		}
		return s_clear;
	}

	/*
	 * getSeverityHtmlBackgroundColor
	 * 인자값인 Object객체를 숫자로 비교하여, HTML로 해석되는 SEVERITY색구분 이름을 반환한다.
	 */
	public static String getSeverityHtmlBackgroundColor(Object severityObject) {
		int iSeverity = Integer.parseInt(severityObject.toString());
		// Every branch overwrites this start value, including default, so the default case alone
		// decides the fallback.
		String s_severity = "#FFFFFF";
		switch (iSeverity) {
		case 0:
			s_severity = AmColor.S_CLEARED;
			break;
		case 1:
			s_severity = AmColor.S_CRITICAL;
			break;
		case 2:
			s_severity = AmColor.S_MAJOR;
			break;
		case 3:
			s_severity = AmColor.S_MINOR;
			break;
		case 4:
			s_severity = AmColor.S_WARNING;
			break;
		case 5:
			s_severity = AmColor.S_INDETERMINATE;
			break;
		case 6:
			s_severity = AmColor.S_EVENT;
			break;
		case 7:
			// Code 7 uses a literal from AmColor rather than a resource key, so its color does not
			// follow resource changes.
			s_severity = AmColor.S_INFORMATION;
			break;
		case 8:
			s_severity = AmColor.S_FAULT;
			break;
		default:
			s_severity = "#FFFFFF";
			break;
		}

		return s_severity;
	}

	/*
	 * getSeverityHtmlForegroundColor
	 * 인자값인 Object객체를 숫자로 비교하여, HTML로 해석되는 SEVERITY 글자색구분 이름을 반환한다.
	 */
	public static String getSeverityHtmlForegroundColor(Object severityObject) {
		int iSeverity = Integer.parseInt(severityObject.toString());
		// The fallback is black text, which pairs with the white background fallback above, so an
		// unknown code renders as black on white.
		String s_severity = "#000000";
		switch (iSeverity) {
		case 0:
			s_severity = AmColor.S_FONT_CLEARED;
			break;
		case 1:
			s_severity = AmColor.S_FONT_CRITICAL;
			break;
		case 2:
			s_severity = AmColor.S_FONT_MAJOR;
			break;
		case 3:
			s_severity = AmColor.S_FONT_MINOR;
			break;
		case 4:
			s_severity = AmColor.S_FONT_WARNING;
			break;
		case 5:
			s_severity = AmColor.S_FONT_INDETERMINATE;
			break;
		case 6:
			s_severity = AmColor.S_FONT_EVENT;
			break;
		case 7:
			s_severity = AmColor.S_FONT_INFORMATION;
			break;
		case 8:
			s_severity = AmColor.S_FONT_FAULT;
			break;
		default:
			s_severity = "#000000";
			break;
		}

		return s_severity;
	}

}
