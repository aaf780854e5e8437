/*
 * Defines the integer codes that the database-management screens use for execution kind, command
 * and backup type, backup mode, schedule period and weekday, and turns each code back into display
 * text. Most of that text comes from DbmMsg, with "-" or "*" for an unknown code. getSchedule
 * turns five cron-style fields into a period name and a time string. leftAlign and rightAlign wrap
 * a value in a one-cell HTML table.
 */
package com.samsung.nms.ui.common.dbm;

import com.samsung.nms.db.common.DbProperty;

import java.util.Hashtable;

public class DbmConstant {

	/**V
	 * schedule
	 */
	public static final int MANUAL = -1;
	public static final int SCHEDULE = 1;

	/**V
	 * increment level
	 */
	public static final int INCRLEVEL0 = 0;//full
	public static final int INCRLEVEL1 = 1;
	public static final int INCRLEVEL2 = 2;

	/**V
	 * command type
	 */
	public static final int ALLCOMMANDS = -1;
	public static final int ALLBACKUPTYPES = -2;

	/**
	 * Several codes share a value: BACKUP, DATABASE and FULL are all 0, and TABLE equals
	 * INCREMENTAL (1), so what a 0 or 1 means depends on which field it came from.
	 */
	public static final int BACKUP = 0;
	public static final int DATABASE = 0;	/**< database backup */
	public static final int GROUP = -3;	/**< group backup */
	public static final int TABLE = 1;	/**< table backup */
	public static final int RESTORE = 2;	/**< restore */
	public static final int FM = 3;
	public static final int CM = 4;
	public static final int AM = 5;
	public static final int PM = 6;
	public static final int SM = 7;
	public static final int GM = 8;		/**< gm */
	public static final int CPM = 9;		/**< cpm */
	public static final int RESTORETABLE = 11;

	/**V
	 * schedule mode
	 */
	public static final int FULL = BACKUP;
	public static final int INCREMENTAL = 1;	/**< for incremental backup */

	public static final int IGNORE = -1;

	/**V
	 * schedule period
	 */
	public static final int DAY = 1;
	public static final int WEEK = 2;
	public static final int MONTH = 3;

	/**V
	 * schedule week
	 */
	public static final int SUN = 0;
	/**
	 * Weekdays count from Sunday as 0, the same numbering getSchedule feeds to getScheduleWeek
	 * after parsing the week field.
	 */
	public static final int MON = 1;
	public static final int TUE = 2;
	public static final int WED = 3;
	public static final int THU = 4;
	public static final int FRI = 5;
	public static final int SAT = 6;

	public static String getExecution(int input){
		String output = "-";
		switch(input){
		case MANUAL: output = DbmMsg.MANUAL; break;
		case SCHEDULE: output = DbmMsg.SCHEDULE; break;
		}
		return output;
	}

	public static String getType(int input){
		String output = "-";
		// Codes up to 11 are built-in types; 10 and any negative code other than GROUP match no
		// case and stay "-", which includes ALLCOMMANDS and ALLBACKUPTYPES.
		if(input <= 11){
			switch(input){
			case DATABASE: output = DbmMsg.DATABASE; break;
			case GROUP : output = DbmMsg.GROUP; break;
			case TABLE: output = DbmMsg.TABLE; break;
			case RESTORE: output = DbmMsg.RESTORE; break;
			case RESTORETABLE: output = "Restore Table"; break;
			case FM: output = DbmMsg.FM; break;
			case CM: output = DbmMsg.CM; break;
			case AM: output = DbmMsg.AM; break;
			case PM: output = DbmMsg.PM; break;
			case SM: output = DbmMsg.SM; break;
			case GM: output = DbmMsg.GM; break;
			case CPM: output = DbmMsg.CPM; break;
			}
		}
		else{
			// get user-defined table groups
			String table_groups_items = DbProperty.getDbmTableGroups();
			// Codes above 11 are user-defined table groups; when DbProperty reports "no_file" for
			// the group list the type shows as "Unknown", otherwise the group name is looked up by
			// its code.
			if(table_groups_items.equals("no_file"))
			    output = "Unknown";
			else {
				// get user-defined group name
				output = DbProperty.getDbmUserDefinedGroupName(input);
			}
		}
		return output;
	}

	public static String getMode(int input){
		String output = "-";
		switch(input){
		case FULL: output = DbmMsg.FULL; break;
		case INCREMENTAL: output = DbmMsg.INCREMENTAL; break;
		}
		return output;
	}

	public static String getSchedulePeriod(int input){
		String output = "-";
		switch(input){
		case DAY: output = DbmMsg.DAY; break;
		case WEEK: output = DbmMsg.WEEK; break;
		case MONTH: output = DbmMsg.MONTH; break;
		}
		return output;
	}

	public static String getScheduleWeek(int input){
		// Unlike the other lookups, an unknown weekday falls back to "*", matching the wildcard
		// used in schedule fields.
		String output = "*";
		switch(input){
		case SUN: output = DbmMsg.SUN; break;
		case MON: output = DbmMsg.MON; break;
		case TUE: output = DbmMsg.TUE; break;
		case WED: output = DbmMsg.WED; break;
		case THU: output = DbmMsg.THU; break;
		case FRI: output = DbmMsg.FRI; break;
		case SAT: output = DbmMsg.SAT; break;
		}
		return output;
	}

	/**
	 * Every field must be non-null, since each is read with length() or equals(); "*" in a field
	 * means any value.
	 */
	public static Hashtable getSchedule(String month, String week, String day, String hour,String min){
		Hashtable output = new Hashtable();
		String _period = "";
		String _time = "";
		String _hour = hour;
		String _min = min;

		// Pads a single-digit hour or minute with a leading zero, so hour "3" and minute "5" print
		// as 03:05.
		if(_hour.length() == 1) _hour = new StringBuffer().append("0").append(_hour).toString();
		if(_min.length() == 1) _min = new StringBuffer().append("0").append(_min).toString();

		// Example: month "*", week "*", day "15", hour "3", minute "5" gives PERIOD "Monthly" and
		// TIME "15D   03:05:00".
		if(month.equals("*") && week.equals("*") && !day.equals("*")){ // Monthly
			_period = "Monthly";
			_time = new StringBuffer().append(day).append("D   ").append(_hour).append(":").append(_min).append(":00").toString();
		}
		else if(month.equals("*") && !week.equals("*") && day.equals("*")){ // Weekly
			_period = "Weekly";
			// The week field must be a numeric day code; anything else makes parseInt throw
			// NumberFormatException.
			_time = new StringBuffer().append(getScheduleWeek(Integer.parseInt(week))).append("   ").append(_hour).append(":").append(_min).append(":00").toString();
		}
		else if(month.equals("*") && week.equals("*") && day.equals("*")){ // Daily or hourly
			// Tests the raw hour because the padding above turns "*" into "0*"; the hourly TIME
			// prints "**" in place of the hour, e.g. minute "5" gives "**:05:00".
			if(hour.equals("*")){ // hourly
				_period = "Hourly";
				_time = new StringBuffer().append("**:").append(_min).append(":00").toString();
			}
			else{
				_period = "Daily";
				_time = new StringBuffer().append(_hour).append(":").append(_min).append(":00").toString();
			}
		}
		else if(!month.equals("*") && week.equals("*") && !day.equals("*")){ // yearly
			_period = "Yearly";
			_time = new StringBuffer().append(month).append("-").append(day).append("   ").append(_hour).append(":").append(_min).append(":00").toString();
		}

		// Both keys are put on every call, with empty strings when no branch matched.
		output.put("PERIOD", _period);
		output.put("TIME", _time);

		return output;
	}

	/**
	 * The value goes into the cell as given; bWrap true writes the "wrap" attribute, false writes
	 * "nowrap".
	 */
	public static String leftAlign(String value, boolean bWrap){
		String sWrap = "nowrap";
		if(bWrap == true) sWrap = "wrap";
		String align = new StringBuffer()
		.append("<TABLE id=fm_severity_table style='border-style:none;'><TR><TD align=left ")
		.append(sWrap)
		.append(">")
		.append(value)
		.append("</TD></TR>")
		.append("</TABLE>")
		.toString();
		return align;
	}

	/**
	 * Builds the same markup as leftAlign, with the cell aligned right.
	 */
	public static String rightAlign(String value, boolean bWrap){
		String sWrap = "nowrap";
		if(bWrap == true) sWrap = "wrap";
		String align = new StringBuffer()
		.append("<TABLE id=fm_severity_table style='border-style:none;'><TR><TD align=right ")
		.append(sWrap)
		.append(">")
		.append(value)
		.append("</TD></TR>")
		.append("</TABLE>")
		.toString();
		return align;
	}

}
