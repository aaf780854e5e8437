/*
 * Plain string labels for a backup job: how it runs, what it covers, full or incremental, how
 * often a schedule repeats and on which weekday.
 */
package com.samsung.nms.ui.common.dbm;

/** The labels DbmConstant shows for the codes of backup jobs, their schedules and history. */
public class DbmMsg
{
	public static final String MANUAL = "Manual";
	public static final String SCHEDULE = "Schedule";

	/**
	 * Labels of what a job covers: the database, a group, a table, a restore, or one of the short
	 * area names.
	 */
	public static final String DATABASE = "Database";
	public static final String GROUP = "Group";
	public static final String TABLE = "Table";
	public static final String RESTORE = "Restore";
	public static final String FM = "FM";
	public static final String CM = "CM";
	public static final String AM = "AM";
	public static final String PM = "PM";
	public static final String SM = "SM";
	public static final String GM = "GM";
	public static final String CPM = "CPM";

	public static final String FULL = "Full";
	public static final String INCREMENTAL = "Incremental";

	/**
	 * The period labels read as adverbs (Daily), unlike their constant names (DAY).
	 */
	public static final String DAY = "Daily";
	public static final String WEEK = "Weekly";
	public static final String MONTH = "Monthly";

	public static final String SUN = "Sun";
	public static final String MON = "Mon";
	public static final String TUE = "Tue";
	public static final String WED = "Wed";
	public static final String THU = "Thu";
	public static final String FRI = "Fri";
	public static final String SAT = "Sat";
}
