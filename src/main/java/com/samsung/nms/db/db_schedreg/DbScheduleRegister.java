/*
 * Registers a fixed list of periodic cron tasks in two places, the shared MyTimerTask container
 * and a schedule table in the database, and skips a task in each place where it is already
 * present. registerTasksToCpScheduler first calls getScheduleFromCpSchedulerThroughRMI, which
 * copies the container's task ids and input messages into static vectors. It then checks each task
 * name against that copy with doesScheduleExist and, where absent, calls setCpScheduler, which
 * builds a full start time and passes a new task to setDirectXMLScheduler to store and write. The
 * static vectors are filled only by the copy step, so doesScheduleExist depends on that call
 * running first. main runs the registration only when the configured schedule type is "cp".
 */
package com.samsung.nms.db.db_schedreg;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.cron.DbRepositPeriod;
import com.samsung.nms.db.db_schema.GMTables;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.schedule.MyTimerTask;
import com.samsung.nms.schedule.MyTimerTaskContainer;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

/**
 * Class of schedule register
 */
public class DbScheduleRegister {

	/**
	 * Input message text of every task in the last container copy, in container order;
	 * doesScheduleExist searches these strings, and the vector is null until the first copy is
	 * taken.
	 */
	private static Vector inputRawTaskList;
	/**
	 * Task ids from the same copy, kept in the same order as inputRawTaskList.
	 */
	private static Vector xmlIds;
	/**
	 * Id of the last task in the copy, parsed as an int; it keeps its previous value when the copy
	 * finds no tasks.
	 */
	private static int lastXmlId;
	
	/**
	 * Judge a target schedule exists or not
	 * @param className a class name of a target schedule
	 * @return flag if the target schedule exists in the CP scheduler, TRUE. otherwise, FALSE.
	 */
	public static boolean doesScheduleExist(String className) {
		// Starts false, so a null list (which throws and is caught below) or an empty list both
		// report the schedule as missing.
		boolean existFlag = false;
		String checkForClass = "";
		int res=-1;
		
		try {
			int x=0;
			// Uses a substring match, so the name counts as present if it appears anywhere in any
			// task's message, such as "class=pmDayCron;" for "pmDayCron".
			for(; x<inputRawTaskList.size(); x++) {
				checkForClass = inputRawTaskList.get(x).toString();
				res = checkForClass.indexOf(className);
				if (res != -1) {
					break;
				}
			}
			// res holds the result of the last indexOf tried; with an empty list the loop never
			// runs and res stays -1.
			if (res != -1) {
				existFlag = true;
				System.out.println(className + " schedule exists.");
			} else {
				existFlag = false;
				System.out.println(className + " schedule doesn't exist.");
			}
			
			return existFlag;
		} catch(Exception e) {
			// Reached when inputRawTaskList is null because no copy has been taken; the method
			// then returns false.
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
		
		return existFlag;
	}
	
	/**
	 * Get Schedule information from Cp scheduler through RMI interfaces
	 *
	 */
	public static void getScheduleFromCpSchedulerThroughRMI() {
		try {
			// Takes an array copy of the container; both vectors are rebuilt on every call, which
			// discards the previous copy.
			MyTimerTask[] array = MyTimerTaskContainer.getInstance().toArray();
			xmlIds = new Vector();
			inputRawTaskList = new Vector();
			
			for (int i = 0; i < array.length; i++) {
				xmlIds.add(array[i].getId());
				// Stores the message as text because doesScheduleExist matches class names inside
				// these strings.
				inputRawTaskList.add(array[i].getInputMessage().toString());
			}
			
			// With an empty container lastElement throws, which is caught below; the vectors stay
			// empty and lastXmlId is not changed.
			lastXmlId = Integer.parseInt(xmlIds.lastElement().toString());
		} catch(Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Schedule register
	 * @return SQL result
	 */
	public static SQLResult registerTasksToCpScheduler() {
		SQLResult SQLR = new SQLResult();
		// The copy must be taken before any doesScheduleExist call, and tasks added later in this
		// method are not added to it, so every check reflects the container as it was at this
		// point.
		getScheduleFromCpSchedulerThroughRMI();

		Connection conn = null;
		boolean single_conn = true;
		// single_conn ends up false, so the pooled connection is closed both on the normal path
		// and in the finally block, which also covers the early returns below.
		single_conn = false;
		conn = ConnectionPool.getConnection();
		
        try {
        	/* Performance */
            String parameters = "";
            String startTime = "";
        	
            //=========================================
            // Performance
            //=========================================
            
        	parameters = "class=pmBasePeriodCron,period=3";
            // Each period task follows the same steps: register in the container if missing, stop
            // the whole method on failure so later tasks are left unregistered, then record the
            // new container id in the database under the task's number, here 1.
            if(doesScheduleExist("pmBasePeriodCron") == false) {
            	SQLR = setCpScheduler(parameters, "00:05", "endTime", "24h");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	// FRV_int carries the container id that setDirectXMLScheduler returned on success.
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 1, SQLR, conn);
            }            

            // This database check is independent of the container check, so a row is inserted even
            // when the container already had the task; the trailing strings match the start time,
            // hour "0" and minute "5" for "00:05".
            if(DbRepositPeriod.doesScheduleExistInDatabase("pmBasePeriodCron") == false) {
            	// Only setCpScheduler failures end the method; this result and the Dbm one are
            	// only stored in SQLR, which the next call replaces, so the returned value
            	// reflects the last call made.
            	SQLR = GMTables.setGmTSchedule(1, 3, "*", "*", "*", "0", "5", parameters, 0);
            }
            
            
            parameters = "class=pmHourPeriodCron,period=2";
            if(doesScheduleExist("pmHourPeriodCron") == false) {
            	// With interval "1M", setCpScheduler turns "01 00:10" into the current year and
            	// month followed by "-01 00:10:00".
            	SQLR = setCpScheduler(parameters, "01 00:10", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 2, SQLR, conn);
            }            

            if(DbRepositPeriod.doesScheduleExistInDatabase("pmHourPeriodCron") == false) {
            	// Day "1", hour "0" and minute "10" match the monthly start time "01 00:10" passed
            	// to setCpScheduler above.
            	SQLR = GMTables.setGmTSchedule(2, 2, "*", "*", "1", "0", "10", parameters, 0);
            }
                        
            parameters = "class=pmDayPeriodCron,period=2";
            if(doesScheduleExist("pmDayPeriodCron") == false) {
            	// Same monthly pattern as the hour task, one minute later at 00:11 on day 01.
            	SQLR = setCpScheduler(parameters, "01 00:11", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 3, SQLR, conn);
            }            

            if(DbRepositPeriod.doesScheduleExistInDatabase("pmDayPeriodCron") == false) {
            	// Task number 3 here must match the number passed to setGmTScheduleXmlDbIds above,
            	// as in each block.
            	SQLR = GMTables.setGmTSchedule(3, 2, "*", "*", "1", "0", "11", parameters, 0);
            }
            
            parameters = "class=pmMonthPeriodCron,period=6";
            if(doesScheduleExist("pmMonthPeriodCron") == false) {
            	// Monthly start at 00:12 on day 01; the parameters carry period=6, which is also
            	// passed as the second argument below.
            	SQLR = setCpScheduler(parameters, "01 00:12", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 4, SQLR, conn);
            }            
            
            
            
            // Task number 4, with period 6 taken from the parameters string.
            if(DbRepositPeriod.doesScheduleExistInDatabase("pmMonthPeriodCron") == false) {
            	SQLR = GMTables.setGmTSchedule(4, 6, "*", "*", "1", "0", "12", parameters, 0);
            }

            //===============================
            // Fault
            //===============================
            
            parameters = "class=fmAlarmPeriodCron,period=2";
            if(doesScheduleExist("fmAlarmPeriodCron") == false) {
            	// Fault period tasks follow the performance pattern, with monthly starts from
            	// 00:35 to 00:50 on day 01.
            	SQLR = setCpScheduler(parameters, "01 00:35", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	// Records the new container id under task number 5.
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 5, SQLR, conn);
            }

            if(DbRepositPeriod.doesScheduleExistInDatabase("fmAlarmPeriodCron") == false) {
            	// Day "1", hour "0", minute "35", matching "01 00:35".
            	SQLR = GMTables.setGmTSchedule(5, 2, "*", "*", "1", "0", "35", parameters, 0);
            }
            
            parameters = "class=fmHourPeriodCron,period=2";
            if(doesScheduleExist("fmHourPeriodCron") == false) {
            	// Monthly start at 00:40 on day 01.
            	SQLR = setCpScheduler(parameters, "01 00:40", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 6, SQLR, conn);
            }

            if(DbRepositPeriod.doesScheduleExistInDatabase("fmHourPeriodCron") == false) {
            	// Task number 6 with minute "40".
            	SQLR = GMTables.setGmTSchedule(6, 2, "*", "*", "1", "0", "40", parameters, 0);
            }
                        
            parameters = "class=fmDayPeriodCron,period=2";
            if(doesScheduleExist("fmDayPeriodCron") == false) {
            	// Monthly start at 00:45 on day 01.
            	SQLR = setCpScheduler(parameters, "01 00:45", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 7, SQLR, conn);
            }

            if(DbRepositPeriod.doesScheduleExistInDatabase("fmDayPeriodCron") == false) {
            	// Task number 7 with minute "45".
            	SQLR = GMTables.setGmTSchedule(7, 2, "*", "*", "1", "0", "45", parameters, 0);
            }
            
            parameters = "class=fmMonthPeriodCron,period=6";
            if(doesScheduleExist("fmMonthPeriodCron") == false) {
            	// Monthly start at 00:50 on day 01; period 6 is also passed below.
            	SQLR = setCpScheduler(parameters, "01 00:50", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 8, SQLR, conn);
            }
            
            if(DbRepositPeriod.doesScheduleExistInDatabase("fmMonthPeriodCron") == false) {
            	// Task number 8 with period 6.
            	SQLR = GMTables.setGmTSchedule(8, 6, "*", "*", "1", "0", "50", parameters, 0);
            }
            
            //===============================
            // System Management
            //===============================
            
            parameters = "class=smOperationPeriodCron,period=2";
            if(doesScheduleExist("smOperationPeriodCron") == false) {
            	// System management tasks start in hour 01, so the hour argument below is "1"
            	// rather than "0".
            	SQLR = setCpScheduler(parameters, "01 01:10", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 9, SQLR, conn);
            }
            
            if(DbRepositPeriod.doesScheduleExistInDatabase("smOperationPeriodCron") == false) {
            	// Day "1", hour "1", minute "10", matching "01 01:10".
            	SQLR = GMTables.setGmTSchedule(9, 2, "*", "*", "1", "1", "10", parameters, 0);
            }
            
            parameters = "class=smLoginPeriodCron,period=2";
            if(doesScheduleExist("smLoginPeriodCron") == false) {
            	// Monthly start at 01:20 on day 01.
            	SQLR = setCpScheduler(parameters, "01 01:20", "endTime", "1M");
                
            	if (SQLR.result == DbCommon.DB_FAIL) {
                	DbCommon.debugMsg("[error] register schedule to CP Scheduler.");
                	SQLR.reason = "[error] register schedule to CP Scheduler. " + SQLR.reason;
                	DbCommon.printErrMsg(SQLR);
                	return SQLR;   			
            	}
            	
            	int newXmlId = SQLR.FRV_int;
            	SQLR = Dbm.setGmTScheduleXmlDbIds(newXmlId, 10, SQLR, conn);
            }
            
            if(DbRepositPeriod.doesScheduleExistInDatabase("smLoginPeriodCron") == false) {
            	// Task number 10 with hour "1" and minute "20".
            	SQLR = GMTables.setGmTSchedule(10, 2, "*", "*", "1", "1", "20", parameters, 0);
            }
            
            //=============================
            // Hourly, daily and monthly tasks
            //=============================
            
            parameters = "class=pmHourCron";
            if(doesScheduleExist("pmHourCron") == false) {
            	// From here on, setCpScheduler failures are not checked and no container id is
            	// recorded through Dbm; with "60m" the start "07" becomes minute 07 of the current
            	// hour.
            	SQLR = setCpScheduler(parameters, "07", "endTime", "60m");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("pmHourCron") == false) {
            	// These rows pass -1 in place of a period and in the last argument, and "*" for
            	// the hour because the task runs every hour.
            	SQLR = GMTables.setGmTSchedule(11, -1, "*", "*", "*", "*", "7", parameters, -1);
            }
            
                        
            parameters = "class=pmDayCron";
            if(doesScheduleExist("pmDayCron") == false) {
            	// With "24h", "02:15" becomes today's date followed by " 02:15:00".
            	SQLR = setCpScheduler(parameters, "02:15", "endTime", "24h");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("pmDayCron") == false) {
            	SQLR = GMTables.setGmTSchedule(12, -1, "*", "*", "*", "2", "15", parameters, -1);
            }
            
            parameters = "class=pmMonthCron";
            if(doesScheduleExist("pmMonthCron") == false) {
            	// Monthly start at 02:15 on day 01.
            	SQLR = setCpScheduler(parameters, "01 02:15", "endTime", "1M");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("pmMonthCron") == false) {
            	SQLR = GMTables.setGmTSchedule(13, -1, "*", "*", "1", "2", "15", parameters, -1); 
            }
            
            parameters = "class=fmHourCron";
            if(doesScheduleExist("fmHourCron") == false) {
            	// Hourly at minute 17.
            	SQLR = setCpScheduler(parameters, "17", "endTime", "60m");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("fmHourCron") == false) {
            	SQLR = GMTables.setGmTSchedule(14, -1, "*", "*", "*", "*", "17", parameters, -1);
            }
        
            
            parameters = "class=fmDayCron";
            if(doesScheduleExist("fmDayCron") == false) {
            	// Daily at 03:15.
            	SQLR = setCpScheduler(parameters, "03:15", "endTime", "24h");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("fmDayCron") == false) {
            	SQLR = GMTables.setGmTSchedule(15, -1, "*", "*", "*", "3", "15", parameters, -1);
            }
            
            parameters = "class=fmMonthCron";
            if(doesScheduleExist("fmMonthCron") == false) {
            	// Monthly at 03:25 on day 01.
            	SQLR = setCpScheduler(parameters, "01 03:25", "endTime", "1M");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("fmMonthCron") == false) {
            	SQLR = GMTables.setGmTSchedule(16, -1, "*", "*", "1", "3", "25", parameters, -1);
            }
            
            //===============================
            // gmPM
            //===============================
            
            parameters = "class=gmPeriodCron,base=2,hour=3,day=3,month=6";
            if(doesScheduleExist("gmPeriodCron") == false) {
            	// Daily at 00:25.
            	SQLR = setCpScheduler(parameters, "00:25", "endTime", "24h");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("gmPeriodCron") == false) {
            	SQLR = GMTables.setGmTSchedule(19, -1, "*", "*", "*", "0", "25", parameters, -1);
            }
            
            parameters = "class=gmHourCron";
            if(doesScheduleExist("gmHourCron") == false) {
            	// Hourly at minute 16.
            	SQLR = setCpScheduler(parameters, "16", "endTime", "60m");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("gmHourCron") == false) {
            	SQLR = GMTables.setGmTSchedule(20, -1, "*", "*", "*", "*", "16", parameters, -1);
            }
            
            parameters = "class=gmDayCron";
            if(doesScheduleExist("gmDayCron") == false) {
            	// Daily at 02:16.
            	SQLR = setCpScheduler(parameters, "02:16", "endTime", "24h");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("gmDayCron") == false) {
            	SQLR = GMTables.setGmTSchedule(21, -1, "*", "*", "*", "2", "16", parameters, -1);
            }
            
            parameters = "class=gmMonthCron";
            if(doesScheduleExist("gmMonthCron") == false) {
            	// Monthly at 02:16 on day 01.
            	SQLR = setCpScheduler(parameters, "01 02:16", "endTime", "1M");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("gmMonthCron") == false) {
            	SQLR = GMTables.setGmTSchedule(22, -1, "*", "*", "1", "2", "16", parameters, -1);
            }
            
            parameters = "class=doDeleteLogDataCron";
            if(doesScheduleExist("doDeleteLogDataCron") == false) {
            	// Daily at 00:30, stored below under task number 18.
            	SQLR = setCpScheduler(parameters, "00:30", "endTime", "24h");
            }
            if(DbRepositPeriod.doesScheduleExistInDatabase("doDeleteLogDataCron") == false) {
            	SQLR = GMTables.setGmTSchedule(18, -1, "*", "*", "*", "0", "30", parameters, -1);
            }
         
            if (single_conn == false) {
            	// The finally block closes the connection again after this.
            	DbCommon.close(conn);
            }
        } catch (Exception e) { 
            // An exception sets only the result; reason keeps whatever the last call put there.
            SQLR.result = DbCommon.DB_FAIL;
            DbCommon.debugMsg("error occured : " + e.toString());
            e.printStackTrace();
        } finally { 
        	if (single_conn == false && conn != null) {
        		try { DbCommon.close(conn); }
        		catch (Exception e) {}
        	}
        }
        
        return SQLR;
	}
	
	/**
	 * Transform schedule period time
	 * @param parameters
	 * @param startTime
	 * @param endTime
	 * @param interval the type of time fractional
	 * @return SQL result
	 * @see setDirectXMLScheduler
	 */
	public static SQLResult setCpScheduler(
			String parameters, String startTime, String endTime, String interval) {
		SQLResult SQLR = new SQLResult();
		// The command is this prefix, the parameters and a ";", for example
		// "db-run-scheduler:::::class=pmDayCron;".
		String command = "db-run-scheduler:::::";
		
		command = command+parameters+";";
		
		String fullStartTime = "";
		// The caller's endTime is replaced with an empty string, so the task always gets an empty
		// end time.
		endTime = "";
		String type = "General";
		String userName = "system";
		
		Calendar now = Calendar.getInstance();
		SimpleDateFormat timeFormatter = new SimpleDateFormat();
		
		// The interval chooses how much of the current date is put before startTime: "24h" and
		// "7d" take the day, "1M" the month, and "60m" the hour.
		if (interval.equals("24h")) {
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			// For example "00:05" becomes today's date in yyyy-MM-dd form followed by " 00:05:00".
			fullStartTime = timeFormatter.format(now.getTime()) + " "+startTime+":00";
		}
		else if (interval.equals("7d")) {			
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			fullStartTime = timeFormatter.format(now.getTime()) + " "+startTime+":00";
		}
		else if (interval.equals("1M")) {
			timeFormatter = new SimpleDateFormat("yyyy-MM");
			// startTime must begin with the day of month, so "01 00:10" becomes the yyyy-MM form
			// followed by "-01 00:10:00".
			fullStartTime = timeFormatter.format(now.getTime())+ "-"+startTime+":00";
		}
		else if (interval.equals("60m")) {
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH");
			// startTime here is only the minute, so "07" becomes the current yyyy-MM-dd HH
			// followed by ":07:00".
			fullStartTime = timeFormatter.format(now.getTime())+":"+startTime+":00";
		}
		else
		{
			// Any other interval fails without adding a task to the container.
			SQLR.reason = "[error] interval(period) isn't supported : "+interval;
			SQLR.result = DbCommon.DB_FAIL;			
			System.out.println(SQLR.reason);			
			return SQLR;
		}
		
		SQLR = setDirectXMLScheduler(command, fullStartTime, endTime, type, userName, interval);
		
		return SQLR;
	}
	
	/**
	 * Register schedule information to the CP scheduler task container.
	 * @param command command to collect PM/FM
	 * @param fullStartTime date and time that give plug-in
	 * @param endTime date and time that dismiss plug-in
	 * @param type schedule type
	 * @param userName user name
	 * @param interval the type of fractional time
	 * @return SQL result
	 */
	public static SQLResult setDirectXMLScheduler(String command, String fullStartTime, String endTime, String type, String userName, String interval) {
		SQLResult SQLR = new SQLResult();
		MyTimerTask task = new MyTimerTask();
		
		// All task fields are set before the task is put, since the container assigns its id and
		// writes it out only in the try block below.
		task.setFirstTimeString(fullStartTime);
		task.setEndTimeString(endTime);
		task.setPeriod(interval);
		task.setWho(userName);
		task.setWhen(new Date());
		task.setType(type);
		
		try {
			task.setInputMessage(command);
			MyTimerTaskContainer cont = MyTimerTaskContainer.getInstance();
			// A null id is treated as the task already being in the container.
			Integer id = cont.put(task);
			
			if (id != null) {
				// The container is written only after a successful put, so a failed put leaves its
				// saved state unchanged.
				cont.write();
				System.out.println("Response: newId " + id.toString());
				// FRV_int returns the new id to registerTasksToCpScheduler, which stores it in the
				// database.
				SQLR.FRV_int = id.intValue();
				SQLR.result = DbCommon.DB_SUCC;
			}
			else {
				SQLR.reason = "[error] The schedule already exists";
				SQLR.result = DbCommon.DB_FAIL;
			}

			return SQLR;
		} catch (Exception e) {
			System.err.println(e.getMessage());
			e.printStackTrace();
			// Any exception from setting the message, the put or the write is turned into a
			// DB_FAIL result with its message as the reason.
			SQLR.result = DbCommon.DB_FAIL;
			SQLR.reason = "[error] " + e.getMessage();
			
			return SQLR;
		}
	}
	
	
	/**
	 * main
	 * @param args argument
	 */
	public static void main(String args[]) {
		SQLResult SQLR = new SQLResult();
		// Debug and trace output are turned off before registration starts.
		DbCommon._DB_DEBUG_ = 0;
		DbCommon._DB_TRACE_ = 0;
		
		// Registration runs only for the "cp" schedule type, and its result is not used.
		if (DbProperty.getScheduleType().equals("cp")) {
			DbCommon.debugMsg("Schedule type : CP Scheduler.");
			SQLR = registerTasksToCpScheduler();
		}
	}
}
