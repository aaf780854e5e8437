/*
 * Builds one scheduled performance report from the command line. reportData loads a job's stored
 * settings by numeric ID and moves its stored query window onto the previous hour, day, month or
 * year. It maps the service type to a search item and hands a PmSearchCondition to AutoReport. It
 * then sizes each text column to fit its header and values, writes a tab-indented fixed-width
 * table under nms.home/var/pm/report, and records the report time back on the job. The time
 * helpers all format 'yyyy-MM-dd HH:mm:ss', and the splicing in reportData relies on the fixed
 * positions of that format.
 */
package com.samsung.nms.mf.cron;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPmOSM;
import com.samsung.nms.prj.stat.util.db.PmSearchCondition;
import com.samsung.nms.prj.stat.util.xml.PmMsnXml;

import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

public class AutoReportMain
{
	Vector _columnName = new Vector(0);
	Vector _columnAliasName = new Vector(0);
	Vector _records = new Vector(0);
	Vector _llocColumnName = new Vector(0);
	Hashtable _hashtable = null;
	String _userName = "";
	Logger _log = null;
	String neType, neVersion;
	PmMsnXml pmMsnXml;

	/**
	 * Expects the job ID as the first argument; with no arguments, args[0] throws before any work
	 * is done.
	 */
	public static void main(String[] args)
	{
		AutoReportMain autoReport = new AutoReportMain();

		autoReport.reportData(args[0]);
	}

	public void reportData(String arg)
	{
		// A non-numeric argument throws NumberFormatException here, before the database is
		// queried.
		int jobId = Integer.parseInt(arg);

		SQLResult sqlResult = DbPmOSM.getPmAutoReportInfoByID(jobId);

		if (sqlResult.result != DbCommon.DB_SUCC)
		{
			System.out.println(" # ERROR::AutoReport Query Fail");
		}
		else
		{
			System.out.println("SQLResult.FRV_hash = " + sqlResult.FRV_hash);
			Hashtable autoReport = sqlResult.FRV_hash;

			String viewList = "--";
			String lloc = "";



			// Each column of the job row arrives as a Vector, and only its first element is read;
			// a missing key makes get return null and the cast call throw.
			String msn = ((Vector) autoReport.get("SERVICE_TYPE")).get(0).toString();
			String fromTime = ((Vector) autoReport.get("QUERYSTARTTIME")).get(0).toString();
			String toTime = ((Vector) autoReport.get("QUERYENDTIME")).get(0).toString();

			String strDn = ((Vector) autoReport.get("DN")).get(0).toString();
			String reportType = ((Vector) autoReport.get("REPORT_TYPE")).get(0).toString();
			String reportTime = ((Vector) autoReport.get("REPORTTIME")).get(0).toString();
			String interval = ((Vector) autoReport.get("INTERVALPARAM")).get(0).toString();

			System.out.println("fromTime = " + fromTime+"lloc = "+lloc+"serviceType = "+msn+"strDn = "+strDn+"toTime = "+toTime+"type = "+reportType+"viewList = "+viewList+"interval = "+interval);

			// Every branch below sets type to 1, 5, 6 or 7, and the last branch catches any report
			// type not matched above.
			int type = 0;
			String currenttime = getCurrentTime();

			// Each branch keeps a prefix of a time one period back and the rest of the stored
			// value, using fixed offsets: 14 keeps through the hour, 11 through the day, 8 through
			// the month, 5 through the year. For example, with Hourly at 10:20 the query time is
			// 09:20, so a stored fromTime ending ':05:00' becomes today's 09:05:00. Stored values
			// must be at least 19 characters long.
			if (reportType.compareToIgnoreCase("5Min Report") == 0)
			{
				if (interval.compareToIgnoreCase("Hourly") == 0)
				{
					String queryTime = getQueryTime("Hourly");
					fromTime = queryTime.substring(0, 14) + fromTime.substring(14, 19);
					toTime = queryTime.substring(0, 14) + toTime.substring(14, 19);
					// reportTime takes its prefix from the current time, not the shifted one, so
					// it stamps this run while the window covers the earlier period.
					reportTime = currenttime.substring(0, 14) + reportTime.substring(14, 19);
				}
				else
				{
					// Any interval other than Hourly falls through to a daily window.
					String queryTime = getQueryTime("Daily");
					fromTime = queryTime.substring(0, 11) + fromTime.substring(11, 19);
					toTime = queryTime.substring(0, 11) + toTime.substring(11, 19);
					reportTime = currenttime.substring(0, 11) + reportTime.substring(11, 19);
				}
				type = 1;
			}
			else if (reportType.compareToIgnoreCase("Hourly Report") == 0)
			{
				if (interval.compareToIgnoreCase("Daily") == 0)
				{
					String queryTime = getQueryTime("Daily");
					fromTime = queryTime.substring(0, 11) + fromTime.substring(11, 19);
					toTime = queryTime.substring(0, 11) + toTime.substring(11, 19);
					reportTime = currenttime.substring(0, 11) + reportTime.substring(11, 19);
				}
				else
				{
					// Any interval other than Daily uses the window one month back.
					String queryTime = getQueryTime("Monthly");
					fromTime = queryTime.substring(0, 8) + fromTime.substring(8, 19);
					toTime = queryTime.substring(0, 8) + toTime.substring(8, 19);
					reportTime = currenttime.substring(0, 8) + reportTime.substring(8, 19);
				}
				type = 5;
			}
			else if (reportType.compareToIgnoreCase("Daily Report") == 0)
			{
				if (interval.compareToIgnoreCase("Monthly") == 0)
				{
					String queryTime = getQueryTime("Monthly");
					fromTime = queryTime.substring(0, 8) + fromTime.substring(8, 19);
					toTime = queryTime.substring(0, 8) + toTime.substring(8, 19);
					reportTime = currenttime.substring(0, 8) + reportTime.substring(8, 19);
				}
				else
				{
					// Any interval other than Monthly uses the window one year back.
					String queryTime = getQueryTime("Yearly");
					fromTime = queryTime.substring(0, 5) + fromTime.substring(5, 19);
					toTime = queryTime.substring(0, 5) + toTime.substring(5, 19);
					reportTime = currenttime.substring(0, 5) + reportTime.substring(5, 19);
				}
				type = 6;
			}
			else
			{
				// Unrecognized report types, including an empty one, get a window one year back
				// and type 7.
				String queryTime = getQueryTime("Yearly");
				fromTime = queryTime.substring(0, 5) + fromTime.substring(5, 19);
				toTime = queryTime.substring(0, 5) + toTime.substring(5, 19);
				reportTime = currenttime.substring(0, 5) + reportTime.substring(5, 19);
				type = 7;
			}

			// Only two service names are mapped; every other value searches CPU. The mapped name
			// also goes into the file name and the report header.
			if (msn.compareToIgnoreCase("CardTrunkSeizureRatio") == 0)
			{
				msn = "TRUNK_CARDTYPE";
			}
			else if (msn.compareToIgnoreCase("TrunkSeizureRatio") == 0)
			{
				msn = "TRUNK";
			}
			else
				msn = "CPU";


			PmSearchCondition pmSearchCondition = new PmSearchCondition();

			pmSearchCondition.setServiceType(msn);
			pmSearchCondition.setViewList(viewList);
			pmSearchCondition.setFromTime(fromTime);
			pmSearchCondition.setToTime(toTime);

			pmSearchCondition.setType(type);
			pmSearchCondition.setStrDn(strDn);
			pmSearchCondition.setLloc(lloc);
			AutoReport report = new AutoReport(pmSearchCondition, "osm", "OS7x", "v1");

			// The layout below pairs cell j of each record with header j, so the cells are
			// expected in header order.
			Vector record = report.getRecords();
			Vector columnName = report.getColumnAliasName();

			// Widths start at the header length plus two spaces of slack.
			int[] columnLength = new int[columnName.size()];

			for (int i = 0; i < columnName.size(); i++)
			{
				columnLength[i] = columnName.get(i).toString().length() + 2;
			}

			for (int i = 0; i < record.size(); i++)
			{
				Vector temp = (Vector) record.get(i);//ResultSet Data

				// Rows with more cells than there are headers are left out of the widening.
				if (columnLength.length >= temp.size())
				{
					for (int j = 0; j < temp.size(); j++)
					{
						// A column widens only when a value leaves less than two spaces of its
						// current width, then gets two spaces of slack. For a header "CPU" (width
						// 5), a value "12345678" sets width 10.
						if (columnLength[j] < temp.get(j).toString().length() + 2)
						{
							columnLength[j] = temp.get(j).toString().length() + 2;
						}
					}
				}
			}

			// If the nms.home property is unset, string concatenation makes the path start with
			// 'null'.
			String filePath = System.getProperty("nms.home") + "/var/pm/report/"; //var/pm/report/
			// The name joins DN, report type, mapped item and reportTime, so it keeps the spaces
			// and colons of the time stamp.
			String fileName = strDn + "_" + reportType + "_" + msn + "_"+ reportTime;

			StringBuffer fileContext = new StringBuffer();

			System.out.println(" >>>filePath: " + filePath);
			System.out.println(" >>>fileName: " + fileName);

			fileContext.append("\n");
			fileContext.append("\tTARGET \t\t: " + strDn + "\n");
			fileContext.append("\tITEM \t\t: " + msn + "\n");
			fileContext.append("\tREPORT TYPE : " + reportType + "\n\n\n");
			fileContext.append("\t");

			for (int i = 0; i < columnName.size(); i++)
			{
				fileContext.append(columnName.get(i).toString());

				// Every width is at least the header length plus two, so each header is followed
				// by two or more spaces.
				for (int j = 0; j < (columnLength[i] - columnName.get(i).toString().length()); j++)
				{
					fileContext.append(" ");
				}
			}

			fileContext.append("\n");
			fileContext.append("\t");

			// The rule line is the sum of all widths in '=', so it spans the header row exactly.
			for (int i = 0; i < columnName.size(); i++)
			{
				for (int j = 0; j < columnLength[i]; j++)
				{
					fileContext.append("=");
				}
			}

			fileContext.append("\n");

			for (int i = 0; i < record.size(); i++)
			{
				Vector temp = (Vector) record.get(i);

				fileContext.append("\t");

				for (int j = 0; j < temp.size(); j++)
				{
					int tempLength = temp.get(j).toString().length();
					fileContext.append(temp.get(j).toString());

					// No padding is added when a value is at least as wide as its column.
					for (int k = 0; k < (columnLength[j] - tempLength); k++)
					{
						fileContext.append(" ");
					}
				}

				fileContext.append("\n");
			}
			RandomAccessFile file = null;
			try
			{
				// Mode "rw" opens an existing file without truncating it, so writing starts from
				// offset 0.
				file = new RandomAccessFile(filePath + fileName, "rw");
				file.seek(0); //처음으로
				// writeBytes writes one byte per char, keeping only its low eight bits.
				file.writeBytes(fileContext.toString());
				// Truncates the file to the bytes just written; otherwise a shorter rerun would
				// leave the tail of an older report with the same name.
				file.setLength(file.getFilePointer());
			}
			catch (Exception e)
			{
				// Failures are only printed, and execution goes on to the update below.
				e.printStackTrace();
			}
			finally
			{
				if (file != null)
				{
					try
					{
						file.close();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			Vector condition = new Vector();

			condition.add("Target \t\t: " + strDn);
			condition.add("Item \t\t: " + msn);
			condition.add("Period\t\t: " + fromTime + " - " + toTime);
			condition.add("ReportType\t: " + reportType);
			condition.add("ReportTime\t: " + reportTime);

			// Records the new reportTime against the job, passing the stored SERVICE_TYPE rather
			// than the mapped item. This runs even when the file write failed.
			DbPmOSM.updPmAutoReportInfoOSMlastReportTime(Integer.parseInt(((Vector) autoReport.get("ID")).get(0).toString()), ((Vector) autoReport.get("DN")).get(0).toString(), ((Vector) autoReport.get("ALIAS")).get(0).toString(), ((Vector) autoReport.get("SERVICE_TYPE")).get(0).toString(), ((Vector) autoReport.get("REPORT_TYPE")).get(0).toString(), reportTime);
		}
	}


	/**
	 * Formats now as 'yyyy-MM-dd HH:mm:ss', 19 characters for four-digit years; MONTH gets one
	 * added because Calendar counts months from 0.
	 */
	String getCurrentTime()
	{
		Calendar cal = Calendar.getInstance();

		StringBuffer fromDate = new StringBuffer();

		fromDate.append(cal.get(Calendar.YEAR) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.MONTH) + 1) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.DAY_OF_MONTH)) + " ");
		fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.MINUTE)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.SECOND)));

		return fromDate.toString();
	}

	/**
	 * Uses the same layout for a given calendar; getQueryTime passes in its shifted instance.
	 */
	String getCurrentTime(Calendar cal)
	{
		StringBuffer fromDate = new StringBuffer();

		fromDate.append(cal.get(Calendar.YEAR) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.MONTH) + 1) + "-");
		fromDate.append(get2Integer(cal.get(Calendar.DAY_OF_MONTH)) + " ");
		fromDate.append(get2Integer(cal.get(Calendar.HOUR_OF_DAY)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.MINUTE)) + ":");
		fromDate.append(get2Integer(cal.get(Calendar.SECOND)));

		return fromDate.toString();
	}

	/**
	 * Returns the current time moved back one unit and formatted. Calendar.add carries into larger
	 * fields, so Hourly at 00:30 gives 23:30 of the previous day. Any label other than the four
	 * known ones moves back one month.
	 */
	String getQueryTime(String reportType)
	{
		Calendar query = Calendar.getInstance();

		if (reportType.equals("Hourly"))
		{
			query.add(Calendar.HOUR_OF_DAY, -1);
			return getCurrentTime(query);
		}
		else if (reportType.equals("Daily"))
		{
			query.add(Calendar.DAY_OF_MONTH, -1);
			return getCurrentTime(query);
		}
		else if (reportType.equals("Monthly"))
		{
			query.add(Calendar.MONTH, -1);
			return getCurrentTime(query);
		}
		else if (reportType.equals("Yearly"))
		{
			query.add(Calendar.YEAR, -1);
			return getCurrentTime(query);
		}
		else
		{
			query.add(Calendar.MONTH, -1);
			return getCurrentTime(query);
		}
	}


	/**
	 * Pads values below 10 with a leading zero.
	 *
	 * @param P_iField
	 * @return
	 */
	public static String get2Integer(int P_iField)
	{
		String string = new String();

		// Values of 10 and above pass through unchanged, so only single digits grow to two
		// characters.
		if (P_iField < 10)
		{
			string = "0" + Integer.toString(P_iField);
		}
		else
		{
			string = Integer.toString(P_iField);
		}

		return string;
	}
}
