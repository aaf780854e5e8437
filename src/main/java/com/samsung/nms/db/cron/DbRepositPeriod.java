package com.samsung.nms.db.cron;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.db_schema.PMTables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

/**
 * Every member is static, so the class is used as a plain function library; the only field is
 * db_name.
 */
public class DbRepositPeriod
{
    /**
     * Database name taken from element 3 of DbProperty.getDefaultSingleConnectionInfo(). Each
     * partition method reassigns it and uses it only to build its show tables query. Because it is
     * static, two partition methods running at the same time in one JVM write to the same field.
     */
    private static String db_name = null;

	/**
	 * Creates the launcher script for one of the four pm period jobs and returns its installed
	 * path, or null. type selects the script and the Java sub-package: 1 gives pmBasePeriodCron in
	 * base_period, 2 pmHourPeriodCron in hour_period, 3 pmDayPeriodCron in day_period, 4
	 * pmMonthPeriodCron in month_period. period is written as the only command-line argument, so
	 * type 2 with period 3 ends the java line with pm_cron.hour_period.pmHourPeriodCron 3 and
	 * returns nms.home followed by /bin/cron/script/pmHourPeriodCron.
	 */
	@SuppressWarnings("deprecation")
	public static String setPmPeriod(int type, int period) throws IOException
	{
        // Declared outside the try so that the finally block can close it when a write or exec
        // throws.
        FileWriter fw              = null;
	    String return_str         = null;		
		try
		{
            // nms.home must be set as a system property. If it is absent, append writes the text
            // null, and every path built from it then starts with null/bin/cron/script relative to
            // the working directory.
            Properties props           = System.getProperties();
            // The script is first written under this fixed name in the JVM's working directory and
            // only moved into place afterwards. Every pm period generator uses this one temporary
            // name, so calls must not overlap.
            File     file              = new File("pmPeriodJob"); 
            fw                         = new FileWriter(file); 
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            // Read from the JVM's system properties, not from the shell environment. The generated
            // script uses $NMS_HOME from its own environment at run time, so the two have to point
            // at the same tree.
            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            // Destination directory for the generated script. checkScriptDirectory creates it, and
            // the /bin/mv below fails when it does not exist.
            cronScript = new StringBuffer().append(home)
                                           .append("/bin/cron/script").toString();

            if (type == 1)
            {
                file_name = "pmBasePeriodCron";
                file_directory = "base_period";
            }
            else if (type == 2)
            {
                file_name = "pmHourPeriodCron";
                file_directory = "hour_period";
            }
            else if (type == 3)
            {
                file_name = "pmDayPeriodCron";
                file_directory = "day_period";
            }
            else if (type == 4)
            {
                file_name = "pmMonthPeriodCron";
                file_directory = "month_period";
            }
            else
            {
                // An unknown type returns null before anything has been written through the
                // writer.
                return return_str;
            }

            String user_id           = null;

            try
            {
                // The whoami output supplies the home directory used in the profile line. A failed
                // lookup is only logged; user_id then stays null, and the script line reads .
                // ~null/.profile.
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            // Only the shebang and profile lines end with a newline. The java command is assembled
            // from the following writes into one long line with no trailing newline, so each
            // fragment must keep its leading or trailing space or colon.
            fw.write("#! /bin/ksh\n");
            // The java line depends on $NMS_HOME being set in the shell when the script runs.
            // Sourcing the user's profile first is the only setup the script does.
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            // proc.name is set to the script's own file name, so the launched JVM carries the same
            // identifier as the file.
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            // The classpath lists the MySQL JDBC driver and the commons-collections, commons-dbcp
            // and commons-pool jars before the project jars. The same list is repeated in every
            // pm, fm, sm and gm generator here, so a jar change has to be made in each copy.
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            // The fully qualified class is this prefix plus file_directory plus file_name. The
            // directory chosen above must therefore match the sub-package of the job class. The
            // space after the last colon ends the classpath.
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.pm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            // period is appended with StringBuffer.append(int), so a negative value keeps its
            // minus sign and is passed on to the job unchanged.
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());

            // flush and close must finish before mv runs; otherwise text still held in the
            // writer's buffer could be missing from the moved file.
            fw.flush();
            fw.close(); 

            // Runtime.exec splits this single string on whitespace and runs it without a shell. If
            // nms.home contains a space, the destination is split into extra mv arguments.
            p = rtime.exec(new StringBuffer().append("/bin/mv pmPeriodJob ").append(cronScript)
                                             .append("/").append(file_name).toString());	
            // waitFor keeps chmod from running before the move finishes. A failed move returns
            // null; the exit code of chmod is not checked.
            if (p.waitFor() != 0) return return_str;

            // +x lets cron run the file directly through its ksh shebang line.
            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());

            p.waitFor();

            DbCommon.debugMsg("======== set Pm period is succeeded ==========");
            // trim only strips surrounding whitespace. With the literals used here, the returned
            // path is the same as the mv destination.
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();

            return return_str;
		}
		catch (Exception e)
		{
            // Any exception in the body ends here with a null return: an IOException from the
            // writer or exec, or an InterruptedException from waitFor. It does not propagate.
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
		finally
		{
            // Closing a FileWriter that is already closed has no effect. This call covers the
            // paths that threw before the explicit close.
            if (fw != null) { try { fw.close(); } catch (IOException ign) {} }
		}
	}

	/**
	 * Writes the same pm period launcher as setPmPeriod for the same type and period, to the same
	 * temporary file, and returns the same path. The script text is identical. The one difference
	 * is that the writer is opened only after type has been recognised.
	 */
	@SuppressWarnings("deprecation")
	public static String setPmPeriodIncludeLog(int type, int period) throws IOException
	{
	    String return_str         = null;		

		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("pmPeriodJob"); 
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            String cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();
            String log        = new StringBuffer().append(home).append("/var/log").toString();

            if (type == 1)
            {
                file_name = "pmBasePeriodCron";
                file_directory = "base_period";
            }
            else if (type == 2)
            {
                file_name = "pmHourPeriodCron";
                file_directory = "hour_period";
            }
            else if (type == 3)
            {
                file_name = "pmDayPeriodCron";
                file_directory = "day_period";
            }
            else if (type == 4)
            {
                file_name = "pmMonthPeriodCron";
                file_directory = "month_period";
            }
            else
            {
                return return_str;
            }
            // Opened only after the type check, so an unknown type returns null without creating
            // or truncating pmPeriodJob.
            FileWriter fw              = new FileWriter(file);

            String user_id  = null;
			
            try
            {
                // Same lookup as in setPmPeriod; a failure leaves user_id null and is only logged.
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.pm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv pmPeriodJob ").append(cronScript)
                                             .append("/").append(file_name).toString());	
            // As in setPmPeriod, mv must succeed before chmod is attempted, and waitFor keeps the
            // two commands in order.
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());

            p.waitFor();

            DbCommon.debugMsg("======== set Pm period is succeeded ==========");
            // Example: with nms.home /opt/nms and type 4, this returns
            // /opt/nms/bin/cron/script/pmMonthPeriodCron.
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();

            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * Counterpart of setPmPeriod for the fm jobs, using the same script layout, the temporary file
	 * fmPeriodJob and classes under the fm_cron package. type 1 maps to fmAlarmPeriodCron in
	 * base_period, 2 to fmHourPeriodCron in hour_period, 3 to fmDayPeriodCron in day_period and 4
	 * to fmMonthPeriodCron in month_period. It returns the installed path, or null when the type
	 * is unknown, mv fails or anything throws.
	 */
	@SuppressWarnings("deprecation")
	public static String setFmPeriod(int type, int period) throws IOException
	{
        FileWriter fw              = null;
		String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            // Distinct from the pm temporary name, so an fm call does not collide with a pm call.
            // setFmPeriod and setFmPeriodIncludeLog share this file.
            File     file              = new File("fmPeriodJob"); 
            fw                         = new FileWriter(file); 
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            cronScript = new StringBuffer().append(home)
                                           .append("/bin/cron/script").toString();

            if (type == 1)
            {
                // Type 1 uses the name fmAlarmPeriodCron rather than the Base naming of the pm
                // script, yet still lives in the base_period package.
                file_name = "fmAlarmPeriodCron";
                file_directory = "base_period";
            }
            else if (type == 2)
            {
                file_name = "fmHourPeriodCron";
                file_directory = "hour_period";
            }
            else if (type == 3)
            {
                file_name = "fmDayPeriodCron";
                file_directory = "day_period";
            }
            else if (type == 4)
            {
                file_name = "fmMonthPeriodCron";
                file_directory = "month_period";
            }
            else
            {
                return return_str;
            }

            String user_id           = null;

            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            // Only the package segment differs from the pm script: the class is resolved under
            // fm_cron.
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.fm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());

            fw.flush();
            fw.close();  

            p = rtime.exec(new StringBuffer().append("/bin/mv fmPeriodJob ").append(cronScript)
                                             .append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString()); 
            p.waitFor();

            DbCommon.debugMsg("======== set Fm period is succeeded ==========");
            // Returns nms.home plus /bin/cron/script/ plus the chosen name, e.g.
            // .../fmDayPeriodCron for type 3.
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();

            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
		finally
		{
            if (fw != null) { try { fw.close(); } catch (IOException ign) {} }
		}
	}

	/**
	 * Produces the same fm script, temporary file and return value as setFmPeriod. The writer is
	 * created only once type has matched 1 to 4.
	 */
	@SuppressWarnings("deprecation")
	public static String setFmPeriodIncludeLog(int type, int period) throws IOException
	{
		String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("fmPeriodJob"); 
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();
            Process p         = null;
			
            String cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();
            String log        = new StringBuffer().append(home).append("/var/log").toString();

            if (type == 1)
            {
                file_name      = "fmAlarmPeriodCron";
                file_directory = "base_period";
            }
            else if (type == 2)
            {
                file_name      = "fmHourPeriodCron";
                file_directory = "hour_period";
            }
            else if (type == 3)
            {
                file_name      = "fmDayPeriodCron";
                file_directory = "day_period";
            }
            else if (type == 4)
            {
                file_name      = "fmMonthPeriodCron";
                file_directory = "month_period";
            }
            else
            {
                return return_str;
            }
            // Opened after the type check, as in the other IncludeLog variants.
            FileWriter fw              = new FileWriter(file);

            String user_id           = null;

            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.fm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv fmPeriodJob ")
                           .append(cronScript).append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString()); 
            p.waitFor();

            DbCommon.debugMsg("======== set Fm period is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();

            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * Installs one of the two sm launcher scripts. Type 1 is smOperationPeriodCron in
	 * operation_period, type 2 is smLoginPeriodCron in login_period, and any other type returns
	 * null before a file is opened. period becomes the only argument of the launched class, so
	 * type 2 with period 6 ends the java line with sm_cron.login_period.smLoginPeriodCron 6.
	 */
	@SuppressWarnings("deprecation")
	public static String setSmPeriod(int type, int period) throws IOException
	{
	    String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            // setSmPeriodIncludeLog uses the same temporary name.
            File     file              = new File("smPeriodJob"); 
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();

            if (type == 1)
            {
                file_name = "smOperationPeriodCron";
                file_directory = "operation_period";
            }
            else if (type == 2)
            {
                file_name = "smLoginPeriodCron";
                file_directory = "login_period";
            }
            else
            {
                return return_str;
            }
            FileWriter fw              = new FileWriter(file);

            String user_id           = null;
            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            // Same classpath as the pm and fm scripts, with the class resolved under sm_cron.
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.sm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());

            fw.flush();
            fw.close();

            p = rtime.exec(new StringBuffer().append("/bin/mv smPeriodJob ").append(cronScript)
                                             .append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString()); 
            p.waitFor();

            DbCommon.debugMsg("======== set Sm period is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;                 
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * Output is identical to setSmPeriod: the same two types, temporary file, script text and
	 * returned path.
	 */
	@SuppressWarnings("deprecation")
	public static String setSmPeriodIncludeLog(int type, int period) throws IOException
	{
	    String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("smPeriodJob"); 
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            String cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();
            String log        = new StringBuffer().append(home).append("/var/log").toString();

            if (type == 1)
            {
                file_name = "smOperationPeriodCron";
                file_directory = "operation_period";
            }
            else if (type == 2)
            {
                file_name = "smLoginPeriodCron";
                file_directory = "login_period";
            }
            else
            {
                return return_str;
            }
            FileWriter fw              = new FileWriter(file);

            String user_id           = null;
            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.sm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());

            fw.flush();
            fw.close();

            p = rtime.exec(new StringBuffer().append("/bin/mv smPeriodJob ")
                              .append(cronScript).append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString()); 
            p.waitFor();

            DbCommon.debugMsg("======== set Sm period is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;                 
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * Installs a pm statistics launcher whose class takes no argument. Type 1 gives pmHourCron in
	 * hour_cron, 2 pmDayCron in day_cron, 3 pmMonthCron in month_cron, and anything else returns
	 * null. Unlike the period setters, the java line ends with the class name alone, e.g.
	 * pm_cron.day_cron.pmDayCron for type 2. The temporary file is pmCronJob.
	 */
	@SuppressWarnings("deprecation")
	public static String createPmStatisticsCronScriptFile(int type) throws IOException
	{
	    String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("pmCronJob"); 
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();

            if (type == 1)
            {
                file_name      = "pmHourCron";
                file_directory = "hour_cron";
            }
            else if (type == 2)
            {
                file_name      = "pmDayCron";
                file_directory = "day_cron";
            }
            else if (type == 3)
            {
                file_name      = "pmMonthCron";
                file_directory = "month_cron";
            }
            else
            {
                return return_str;
            }
            FileWriter fw              = new FileWriter(file);

            String user_id           = null;
            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.pm_cron.");
            // Package and class are written in one piece with nothing after them, so the launched
            // class receives no command-line arguments.
            fw.write(new StringBuffer().append(file_directory).append(".").append(file_name).toString());

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv pmCronJob ")
                           .append(cronScript).append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());
            p.waitFor();

            DbCommon.debugMsg("======== set Pm Statistics is succeeded ==========");
            // The return value has the same form as in the period setters: the script directory
            // plus the chosen name.
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * Same pattern as createPmStatisticsCronScriptFile, for fm, with a fourth type. 1 gives
	 * fmHourCron, 2 fmDayCron, 3 fmMonthCron and 4 fmEventCron in event_cron. It uses the
	 * temporary file fmCronJob and returns the installed path or null.
	 */
	@SuppressWarnings("deprecation")
	public static String createFmStatisticsCronScriptFile(int type) throws IOException
	{
	    String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("fmCronJob"); 
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();

            if (type == 1)
            {
                file_name      = "fmHourCron";
                file_directory = "hour_cron";
            }
            else if (type == 2)
            {
                file_name      = "fmDayCron";
                file_directory = "day_cron";
            }
            else if (type == 3)
            {
                file_name      = "fmMonthCron";
                file_directory = "month_cron";
            }
            else if (type == 4)
            {
                // Only this generator has an event_cron case; the pm and gm statistics generators
                // stop at three types.
                file_name      = "fmEventCron";
                file_directory = "event_cron";
            }
            else
            {
                return return_str;
            }
            FileWriter fw              = new FileWriter(file);

            String user_id           = null;

            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.fm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").append(file_name).toString());

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv fmCronJob ").append(cronScript)
                                             .append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());
            p.waitFor();

            DbCommon.debugMsg("======== set Fm Cron is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * Installs the single gm period launcher, gmPeriodCron in period_cron. There is no type
	 * switch, so only a failed move or an exception returns null. The four periods are passed as
	 * four space-separated arguments in the fixed order base, hour, day, month: setGmPeriod(1, 2,
	 * 3, 4) ends the java line with gm_cron.period_cron.gmPeriodCron 1 2 3 4, and the launched
	 * class must read them in that order.
	 */
	@SuppressWarnings("deprecation")
	public static String setGmPeriod(int base_period, int hour_period, int day_period, int month_period) throws IOException
	{
        String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("gmPeriodJob"); 
            // Opened immediately because there is no type to reject first.
            FileWriter fw              = new FileWriter(file);
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p          = null;
			
            cronScript = new StringBuffer().append(home)
                                           .append("/bin/cron/script").toString();

            file_name      = "gmPeriodCron";
            file_directory = "period_cron";
			
            String user_id           = null;

            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.gm_cron.");
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            // The argument order written here is base, hour, day, month, matching the parameter
            // order.
            fw.write(new StringBuffer().append(file_name).append(" ").append(base_period)
                                       .append(" ").append(hour_period).append(" ")
                                       .append(day_period).append(" ")
                                       .append(month_period).toString());

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv gmPeriodJob ")
                           .append(cronScript).append("/")
                           .append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());
            p.waitFor();

            DbCommon.debugMsg("======== set Gm period is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}

	/**
	 * gm version of the statistics script generator. Type 1 gives gmHourCron, 2 gmDayCron and 3
	 * gmMonthCron, in hour_cron, day_cron and month_cron; any other type returns null. It uses the
	 * temporary file gmCronJob and passes no argument.
	 */
	@SuppressWarnings("deprecation")
	public static String createGmStatisticsCronScriptFile(int type) throws IOException
	{
		String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("gmCronJob"); 
            String cronScript          = null;
            String file_name           = null;
            String file_directory      = null;

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();

            if (type == 1)
            {
                file_name      = "gmHourCron";
                file_directory = "hour_cron";
            }
            else if (type == 2)
            {
                file_name      = "gmDayCron";
                file_directory = "day_cron";
            }
            else if (type == 3)
            {
                file_name      = "gmMonthCron";
                file_directory = "month_cron";
            }
            else
            {
                return return_str;
            }
            FileWriter fw              = new FileWriter(file);

            String user_id           = null;

            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:"); 
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.gm_cron.");
            // As in the other statistics generators, the class name ends the line with no
            // argument.
            fw.write(new StringBuffer().append(file_directory).append(".").append(file_name).toString());

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv gmCronJob ")
                    .append(cronScript).append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());
            p.waitFor();

            DbCommon.debugMsg("======== set Gm Statistics is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}
	
	/**
	 * Installs the doDeleteLogDataCron launcher, which runs the class of the same name in the
	 * cron_job package with no argument. The file is written under its final name in the working
	 * directory and then moved under the script directory.
	 */
	public static String createDeleteLogDataCronScriptFile() throws IOException
	{
        String return_str         = null;
		
		try
		{
            Properties props           = System.getProperties();
            File     file              = new File("doDeleteLogDataCron"); 
            FileWriter fw              = new FileWriter(file); 
            String cronScript          = null;
            String file_name           = "doDeleteLogDataCron";

            String home       = props.getProperty("nms.home");		
            Runtime rtime     = Runtime.getRuntime();	
            Process p         = null;
			
            cronScript = new StringBuffer().append(home).append("/bin/cron/script").toString();
            String log        = new StringBuffer().append(home).append("/var/log").toString();

            String user_id           = null;

            try
            {
                user_id = getSystemID();
            }
            catch(IOException e)
            {
                DbCommon.debugMsg(e.toString());
            }

            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                    .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            // This classpath lists classes12.zip and the db_fm, db_sm and db_pm jars, not the
            // MySQL connector, pool and schema jars used by the other generators. A change to the
            // shared jar list elsewhere does not reach this script.
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/classes12.zip:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_fm.jar:$NMS_HOME/lib/db_sm.jar:");
            fw.write("$NMS_HOME/lib/db_pm.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.cron_job.");
            // Only the class name follows the package, so the job gets no argument.
            fw.write(file_name);

            fw.flush();
            fw.close(); 

            p = rtime.exec(new StringBuffer().append("/bin/mv doDeleteLogDataCron ")
                           .append(cronScript).append("/").append(file_name).toString());	
            if (p.waitFor() != 0) return return_str;

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
                                             .append("/").append(file_name).toString());
            p.waitFor();

            DbCommon.debugMsg("======== set Pm Statistics is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
            return return_str;
		}
		catch (Exception e)
		{
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
            return return_str;
		}
	}
	
	/**
	 * Deletes fm rows older than the first day of the month that lies deposit_period months back.
	 * table_type 1 works on rows with event_type 1 in fm_t_alarms_events, 2 on fm_t_hourly_alarms,
	 * 3 on fm_t_daily_alarms and 4 on fm_t_monthly_alarms. Any other table_type returns DB_FAIL
	 * without running a statement. Success means only that the delete ran without an SQLException;
	 * the number of removed rows is not reported.
	 */
	public static SQLResult doFmDepositPeriod(int table_type, int deposit_period)
    {
        SQLResult SQLR = new SQLResult();

        // Stays true while conn is the shared SingleConnection, which this method must not close.
        // It becomes false only when a pooled connection was borrowed, and then the finally block
        // hands that connection back through DbCommon.close.
        boolean     single_connection        = true;						
        Connection  conn                     = null;
        Statement   stmt                     = null;
        ResultSet   rset                     = null;
        StringBuffer query                   = new StringBuffer();
        String period_date_year_to_day       = null;
        String period_date_month             = null;
        String period_date_year              = null;
        int rc                               = 0;

        try
        {
            // SingleConnection is tried first; on a null return, a connection is taken from
            // ConnectionPool instead.
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            // table_type selects exactly one branch. Each branch clears and refills the query
            // buffer before executing it.
            if (table_type == 1) // alarm.
            {
                query.delete(0, query.length());
                // The cutoff is built inside MySQL from now(). The months are subtracted, only the
                // year and month are kept with '%Y-%m', '-01 00:00:00' is appended, and the result
                // is parsed back to a datetime. A run in month 05 with deposit_period 3 gives
                // YYYY-02-01 00:00:00, so every event before the start of month 02 is removed,
                // however late in month 05 the job runs.
                query.append("delete from fm_t_alarms_events where event_type=1 and alarm_time < ");
                query.append(new StringBuffer().append("date_format(concat(date_format(now() - interval ").append(deposit_period).toString());
                query.append(" month,'%Y-%m'),'-01 00:00:00'),'%Y-%m-%d %H:%i:%s')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else if (table_type == 2) // hour.
            {
                query.delete(0, query.length());
                // Here the cutoff is plain text of the form YYYY-MM-01 00 rather than a datetime;
                // month 05 with deposit_period 1 gives YYYY-04-01 00. alarm_time is compared with
                // this text as is.
                query.append("delete from fm_t_hourly_alarms where alarm_time < ");
                query.append(new StringBuffer().append("concat(date_format(now() - interval ").append(deposit_period).toString());
                query.append(" month,'%Y-%m'),'-01 00')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                 
                rc = stmt.executeUpdate(query.toString());
            }
            else if (table_type == 3) // day.
            {
                query.delete(0, query.length());
                // Daily rows use a cutoff of the form YYYY-MM-01, e.g. YYYY-04-01 for month 05 and
                // deposit_period 1.
                query.append("delete from fm_t_daily_alarms where alarm_time < ");
                query.append(new StringBuffer().append("concat(date_format(now() - interval ").append(deposit_period).toString());
                query.append(" month,'%Y-%m'),'-01')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else if (table_type == 4) // month.
            {
                query.delete(0, query.length());
                // Monthly rows use just YYYY-MM. Concatenating an empty string leaves the
                // formatted month unchanged, so month 05 with deposit_period 1 gives YYYY-04.
                query.append("delete from fm_t_monthly_alarms where alarm_time < ");
                query.append(new StringBuffer().append("concat(date_format(now() - interval ").append(deposit_period).toString());
                query.append(" month,'%Y-%m'),'')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else
            {
                DbCron.debugMsg("table_type is not properly selected.");
                // The early return still passes through finally, so a borrowed connection goes
                // back even when table_type is rejected.
                SQLR.result = DbCommon.DB_FAIL;

                return SQLR;
            }
			
            // Statement.close on a statement that is already closed has no effect, so repeating it
            // in finally is harmless.
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] delete alarms from fm tables");
            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            // DbCommon.sqlError receives the exception together with SQLR, and its return value
            // becomes the object handed back to the caller.
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
            return SQLR;			
        }
        finally
        {
            // Runs on every exit, normal, early or after an SQLException, and closes only what
            // this method opened.
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }
            if (!single_connection)
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }        
    }
	
	/**
	 * Single-table version of the event branch of doFmDepositPeriod. It deletes fm_t_tt_result
	 * rows whose sent_time is before the first instant of the month deposit_period months ago;
	 * with deposit_period 2 in month 05, the cutoff is YYYY-03-01 00:00:00. It logs the same
	 * success text as doFmDepositPeriod, so log lines alone do not tell the two apart.
	 */
	public static SQLResult doFmTTResultDepositPeriod(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();

        boolean     single_connection        = true;						
        Connection  conn                     = null;
        Statement   stmt                     = null;
        ResultSet   rset                     = null;
        StringBuffer query                   = new StringBuffer();
        String period_date_year_to_day       = null;
        String period_date_month             = null;
        String period_date_year              = null;
        int rc                               = 0;

        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {           
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            query.delete(0, query.length());
            query.append("delete from fm_t_tt_result where sent_time < ");
            // A deposit_period of 0 makes the cutoff the start of the current month, which removes
            // everything older than this month.
            query.append(new StringBuffer().append("date_format(concat(date_format(now() - interval ").append(deposit_period).toString());
            query.append(" month,'%Y-%m'),'-01 00:00:00'),'%Y-%m-%d %H:%i:%s')");

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
            rc = stmt.executeUpdate(query.toString());
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;
            DbCron.debugMsg("[success] delete alarms from fm tables");
			
            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }

	/**
	 * Deletes sm log rows older than exactly deposit_period months before now, with no rounding to
	 * a month start. Type 1 uses operate_time in sm_t_operation_log, type 2 uses login_time in
	 * sm_t_login_log, and any other type returns DB_FAIL. Run on the 17th at 10:30 with
	 * deposit_period 6, it removes rows older than the 17th at 10:30 six months earlier.
	 */
	public static SQLResult doSmDepositPeriod(int type, int deposit_period)
    {
        SQLResult SQLR = new SQLResult();

        boolean     single_connection        = true;						
        Connection  conn                     = null;
        Statement   stmt                     = null;
        ResultSet   rset                     = null;
        StringBuffer query                   = new StringBuffer();
        String      period_date_month        = null;
        int rc = 0;

        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            if (type == 1) // operation log.
            {
                query.delete(0, query.length());
                query.append("delete from sm_t_operation_log where operate_time < ");
                // MySQL month arithmetic clamps to the end of shorter months, so from the 31st a
                // one-month interval lands on the last day of the previous month, such as the
                // 30th.
                query.append(new StringBuffer().append("(now() - interval ").append(deposit_period)
                                               .append(" month)").toString());
                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else if (type == 2) // login log.
            {
                query.delete(0, query.length());
                query.append("delete from sm_t_login_log where login_time < ");
                query.append(new StringBuffer().append("(now() - interval ")
                                               .append(deposit_period).append(" month)").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else
            {
                DbCron.debugMsg("table_type is not properly selected.");
                SQLR.result = DbCommon.DB_FAIL;
                return SQLR;
            }
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;
            DbCron.debugMsg("[success] delete sm data from sm tables");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }

	/**
	 * Deletes gm resource statistics from one of four tables chosen by type: 1 base, 2 hour, 3
	 * day, 4 month, each filtered on record_time. Other types return DB_FAIL. The cutoff is the
	 * exact timestamp now minus deposit_period months, as in doSmDepositPeriod, not the month
	 * start used by the fm deletes.
	 */
	public static SQLResult doGmDepositPeriod(int type, int deposit_period)
    {
        SQLResult SQLR = new SQLResult();

        boolean     single_connection      = true;						
        Connection  conn                   = null;
        Statement   stmt                   = null;
        ResultSet   rset                   = null;
        StringBuffer query                 = new StringBuffer();
        String period_date_month           = null;
        String current_day                 = null;

        int rc = 0;

        try
        {
            conn = SingleConnection.getConnection();

            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            if (type == 1) // base.
            {
                query.delete(0, query.length());
                // The four branches differ only in the table name; the cutoff expression is the
                // same for all of them.
                query.append("delete from gm_t_resource_statistics_base where record_time < ");
                query.append(new StringBuffer().append("(now() - interval ").append(deposit_period)
                                               .append(" month)").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else if (type == 2) // hour.
            {
                query.delete(0, query.length());
                query.append("delete from gm_t_resource_statistics_hour where record_time < ");
                query.append(new StringBuffer().append("(now() - interval ").append(deposit_period)
                                               .append(" month)").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else if (type == 3) // day.
            {
                query.delete(0, query.length());
                query.append("delete from gm_t_resource_statistics_day where record_time < ");
                query.append(new StringBuffer().append("(now() - interval ").append(deposit_period)
                                               .append(" month)").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else if (type == 4) // month.
            {
                query.delete(0, query.length());
                query.append("delete from gm_t_resource_statistics_month where record_time < ");
                query.append(new StringBuffer().append("(now() - interval ").append(deposit_period)
                                               .append(" month)").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());                
                rc = stmt.executeUpdate(query.toString());
            }
            else
            {
                DbCron.debugMsg("table_type is not properly selected.");
                SQLR.result = DbCommon.DB_FAIL;
                return SQLR;
            }
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;
            DbCron.debugMsg("[success] delete gm data from gm resource statistics tables");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }

	/**
	 * Rolls the daily child tables behind the MERGE table pm_t_base. It makes sure the tables for
	 * today and tomorrow exist, rebuilds the MERGE union from the kept tables, then drops the
	 * tables older than the retention window. Child tables are named pm_t_base_ plus YYYYMMDD, and
	 * deposit_period is the number of child tables older than today's that are kept. The keep/drop
	 * split is computed from list positions, not from the dates in the names, so the table list
	 * has to come back oldest first.
	 */
	public static SQLResult doPmTBasePartition(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();
	
        boolean     single_connection                = true;						
        Connection  conn                           = null;
        Statement   stmt                             = null;
        ResultSet   rset                               = null;
        StringBuffer query                             = new StringBuffer();
        String current_day                         = null;
        String next_1day                           = null;
        String current_table                       = null;
        String next_1table                         = null;
		
        String[] conn_info                          = null;
        int rc = 0;
        Vector child_table                  = new Vector();
        String base_child_table_name = "pm_t_base_";
        // Highest list index to drop; -1 means nothing is dropped. It stays -1 when today's table
        // is not in the list.
        int drop_table_index = -1;
        // -1 means today's table was not found, 1 means today's was found but not tomorrow's, and
        // 2 means tomorrow's was found. The value decides which tables are created and how the
        // union list is closed.
        int create_table_count = -1;
		
        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            // make the current table name and the next 1 table name.

            query.delete(0, query.length());
            // Both dates come from the database clock, not the JVM clock, so table names follow
            // the server's date. %Y%m%d gives eight digits, and the one-day interval rolls over
            // month and year ends, e.g. a run on 0531 gives a next day of 0601.
            query.append("select date_format(now(),'%Y%m%d'),");
            query.append("date_format(now() + interval 1 day,'%Y%m%d')");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                current_day = rset.getString(1);

                if (current_day != null)
                {
                    current_day = current_day.trim();
                }
               
                current_table = new StringBuffer().append(base_child_table_name).append(current_day).toString();

                next_1day = rset.getString(2);

                if (next_1day != null)
                {
                    next_1day = next_1day.trim();
                }
                next_1table = new StringBuffer().append(base_child_table_name).append(next_1day).toString();		
            }
            rset.close();

            DbCron.debugMsg(new StringBuffer().append("current_day -> ").append(current_day).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1day -> ").append(next_1day).toString());
            DbCron.debugMsg(new StringBuffer().append("current_table -> ").append(current_table).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1table -> ").append(next_1table).toString());
			
            // get the table list in database (pm_t_base%).

            conn_info = DbProperty.getDefaultSingleConnectionInfo();
            // Element 3 of the default single connection info is used as the database name for
            // show tables.
            db_name = conn_info[3];

            query.delete(0, query.length());
            // The underscore before % in LIKE must match one more character. The MERGE table
            // pm_t_base itself is therefore not listed; only longer names such as the dated
            // children come back.
            query.append(new StringBuffer().append("show tables from ").append(db_name).append(" like 'pm_t_base_%'").toString());

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                child_table.add(rset.getString(1));
            }
            rset.close();

            for(int i=0; i<child_table.size(); i++)
            {
                DbCron.debugMsg(new StringBuffer().append("table name -> ").append((String)child_table.get(i)).toString());
            }

            // decide the drop_table_index and create_table_count.

            for (int i=0; i<child_table.size(); i++)
            {
                // Example: children ending 0401 to 0405, with today's 0404 at index 3 and
                // deposit_period 1, give 3 - 2 = 1. Indexes 0 and 1 are dropped, and 0403, 0404
                // and 0405 remain: one older table, today's and tomorrow's. The clamp to -1 keeps
                // a short history from producing a negative drop range.
                if (current_table.equals((String)child_table.get(i)))
                {
                    drop_table_index = i - (deposit_period + 1);

                    if (drop_table_index < -1)
                        drop_table_index = -1;

                    create_table_count = 1;                    
                }
                // Checked on its own, so a value of 2 records only that tomorrow's table was seen.
                if (next_1table.equals((String)child_table.get(i)))
                {
                    create_table_count = 2;                    
                }
            }
			
            DbCron.debugMsg(new StringBuffer().append("drop_table_index -> ").append(drop_table_index).toString());
            DbCron.debugMsg(new StringBuffer().append("create_table_count -> ").append(create_table_count).toString());

            // create table -> create_index -> alter table.

            if (create_table_count == 1)  // create the next 1 day table because of the absence of the next 1 day table.
            {
                // PMTables creates the child table and then runs createIndexPmChildEtime for kind
                // 1 with the same suffix. Each returned SQLResult replaces SQLR, and SQLR.result
                // is later overwritten with DB_SUCC, so these return values do not decide the
                // status this method reports.
                SQLR = PMTables.createTablePmChildTable(1, next_1day);
                SQLR = PMTables.createIndexPmChildEtime(1, next_1day);
            }
            else if (create_table_count > 1) // both the current and the next 1 day table are exist.
            {
                // Both tables are present, so the union below is rebuilt from existing tables
                // only.
                DbCron.debugMsg("There are no need to add child table.");
            }
            else  // create the current and the next 1 day table because of the initial status. 
            {
                // This case covers an empty list as well as a list without today's table; both
                // today's and tomorrow's children are created.
                SQLR = PMTables.createTablePmChildTable(1, current_day);
                SQLR = PMTables.createIndexPmChildEtime(1, current_day);

                SQLR = PMTables.createTablePmChildTable(1, next_1day);
                SQLR = PMTables.createIndexPmChildEtime(1, next_1day);
            }
			
            query.delete(0, query.length());
            // The union is rebuilt from scratch on each run: kept existing tables first, then any
            // table created above, which keeps the list in date order. With count 1 and children
            // ...0403 and ...0404 kept, it becomes
            // union=(pm_t_base_...0403,pm_t_base_...0404,pm_t_base_...0405).
            query.append("alter table pm_t_base engine=MERGE ");
            query.append("union=(");
			
            // Starts just after the last dropped index, so the tables about to be dropped are
            // already left out of the union.
            for (int i=drop_table_index+1; i<child_table.size(); i++)
            {
                query.append((String)child_table.get(i));
                if (i < child_table.size() - 1)
                {
                    query.append(",");
                }
            }

            if (create_table_count == 1)
            {
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }
            else if (create_table_count > 1)
            {
                query.append(")");
            }
            else
            {
                // With an empty list no leading comma is written, giving
                // union=(pm_t_base_<today>,pm_t_base_<tomorrow>).
                query.append(new StringBuffer().append(child_table.size() > 0 ? "," : "").append(current_table).toString());
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            // The union is altered before any drop. Dropping a table that is still a member of a
            // MERGE union would leave pm_t_base pointing at a table that no longer exists.
            rc = stmt.executeUpdate(query.toString());
			
            // drop table.
			
            for (int i=0; i<drop_table_index+1; i++)
            {
                // Drops indexes 0 through drop_table_index, the oldest entries. With
                // drop_table_index at -1, the loop body never runs.
                query.delete(0, query.length());
                query.append(new StringBuffer().append("drop table ").append((String)child_table.get(i)).toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rc = stmt.executeUpdate(query.toString());
            }
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);              
            }

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] add & drop child table to pm_t_base");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }

	/**
	 * Deletes pm_t_ftp_info rows whose ftp_time is older than now minus deposit_period days; here
	 * the interval unit is day, not month. With deposit_period 7, a run on the 10th at 09:00
	 * removes rows from before the 3rd at 09:00.
	 */
	public static SQLResult doPmTFtpInfoPeriodJob(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();
	
        boolean     single_connection                = true;						
        Connection  conn                           = null;
        Statement   stmt                             = null;

        StringBuffer query                             = new StringBuffer();
        String deposit_day                         = null;
        int db_count                                 = 0;
		
        int rc = 0;
		
        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            } 
			
            stmt = conn.createStatement();

            query.delete(0, query.length());
            query.append("delete from pm_t_ftp_info where ftp_time < (now() - interval ");
            query.append(deposit_period);
            // The day unit is fixed here; callers pass a count of days.
            query.append(" day)");

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rc = stmt.executeUpdate(query.toString());
			
            stmt.close();

            if (!(single_connection))
            {
                DbCommon.close(conn);              
            }            

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] delete from pm_t_ftp_info table");
			
            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }

	/**
	 * Same day-based retention as doPmTFtpInfoPeriodJob, applied to
	 * pm_t_channel_statistics_info_cable on record_time. deposit_period 0 removes every row older
	 * than the moment of the run.
	 */
	public static SQLResult doPmTChannelStatisticsPeriodJob(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();
	
        boolean     single_connection                = true;						
        Connection  conn                           = null;
        Statement   stmt                             = null;

        StringBuffer query                             = new StringBuffer();
        String deposit_day                         = null;
        int db_count                                 = 0;
		
        int rc = 0;
		
        try
        {
            conn = SingleConnection.getConnection();

            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            query.delete(0, query.length());
            query.append("delete from pm_t_channel_statistics_info_cable where record_time < (now() - interval ");
            query.append(deposit_period);
            query.append(" day)");

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rc = stmt.executeUpdate(query.toString());

            stmt.close();

            if (!(single_connection))
            {
                DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] delete from pm_t_channel_statistics_info_cable table");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }
	
	/**
	 * Monthly version of doPmTBasePartition for the MERGE table pm_t_hour. Children are named
	 * pm_t_hour_ plus YYYYMM, and the tables for this month and next month are made to exist.
	 * deposit_period counts the kept child tables older than this month's, so here it counts
	 * months.
	 */
	public static SQLResult doPmTHourPartition(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();
	
        boolean     single_connection                = true;						
        Connection  conn                           = null;
        Statement   stmt                             = null;
        ResultSet   rset                               = null;
        StringBuffer query                             = new StringBuffer();
        String current_month                       = null;
        String next_1month                         = null;
        String current_table                       = null;
        String next_1table                         = null;
		
        String[] conn_info                          = null;
        int rc                                        = 0;
        Vector child_table                  = new Vector();
        String base_child_table_name = "pm_t_hour_";
        int drop_table_index                  = -1;
        int create_table_count                = -1;
		
        try
        {
            conn = SingleConnection.getConnection();            
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            // make the current table name and the next 1 table name.

            query.delete(0, query.length());
            // %Y%m gives six digits. Adding one month in month 12 rolls into month 01 of the next
            // year, so the next table name is still correct at year end.
            query.append("select date_format(now(),'%Y%m'),");
            query.append("date_format(now() + interval 1 month,'%Y%m')");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                current_month = rset.getString(1);

                if (current_month != null)
                {
                    current_month = current_month.trim();
                }
               
                current_table = new StringBuffer().append(base_child_table_name).append(current_month).toString();

                next_1month = rset.getString(2);

                if (next_1month != null)
                {
                    next_1month = next_1month.trim();
                }

                next_1table = new StringBuffer().append(base_child_table_name).append(next_1month).toString();		
            }
            rset.close();

            DbCron.debugMsg(new StringBuffer().append("current_month -> ").append(current_month).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1month -> ").append(next_1month).toString());
            DbCron.debugMsg(new StringBuffer().append("current_table -> ").append(current_table).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1table -> ").append(next_1table).toString());

            // get the table list in database (pm_t_hour%).

            conn_info                      = DbProperty.getDefaultSingleConnectionInfo();
            db_name                        = conn_info[3];

            query.delete(0, query.length());
            // The trailing underscore keeps pm_t_hour itself out of the list, as in the base
            // rotation.
            query.append(new StringBuffer().append("show tables from ").append(db_name).append(" like 'pm_t_hour_%'").toString());

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                child_table.add(rset.getString(1));
            }			
            rset.close();

            for(int i=0; i<child_table.size(); i++)
            {
                DbCron.debugMsg(new StringBuffer().append("table name -> ").append((String)child_table.get(i)).toString());
            }

            // decide the drop_table_index and create_table_count.

            for (int i=0; i<child_table.size(); i++)
            {
                if (current_table.equals((String)child_table.get(i)))
                {
                    // Example: children for months 01 to 06, with this month 05 at index 4 and
                    // deposit_period 2, give 4 - 3 = 1. Months 01 and 02 are dropped, and 03 to 06
                    // stay in the union.
                    drop_table_index = i - (deposit_period + 1);

                    if (drop_table_index < -1)
                        drop_table_index = -1;

                    create_table_count = 1;                    
                }
                if (next_1table.equals((String)child_table.get(i)))
                {
                    create_table_count = 2;                    
                }
            }

            DbCron.debugMsg(new StringBuffer().append("drop_table_index -> ").append(drop_table_index).toString());
            DbCron.debugMsg(new StringBuffer().append("create_table_count -> ").append(create_table_count).toString());

            // create table -> create_index -> alter table.

            if (create_table_count == 1)  // create the next 1 month table because of the absence of the next 1 month table.
            {
                // Kind 2 is passed to PMTables for hour children, with the six-digit month as the
                // suffix.
                SQLR = PMTables.createTablePmChildTable(2, next_1month);
                SQLR = PMTables.createIndexPmChildEtime(2, next_1month);
            }
            else if (create_table_count > 1) // both the current and the next 1 month table are exist.
            {
                DbCron.debugMsg("There are no need to add child table.");
            }
            else  // create the current and the next 1 month table because of the initial status. 
            {
                SQLR = PMTables.createTablePmChildTable(2, current_month);
                SQLR = PMTables.createIndexPmChildEtime(2, current_month);

                SQLR = PMTables.createTablePmChildTable(2, next_1month);
                SQLR = PMTables.createIndexPmChildEtime(2, next_1month);
            }
			
            query.delete(0, query.length());
            // Only the table name differs from the base rotation; the union text and the
            // alter-then-drop order are the same.
            query.append("alter table pm_t_hour engine=MERGE ");
            query.append("union=(");
			
            for (int i=drop_table_index+1; i<child_table.size(); i++)
            {
                query.append((String)child_table.get(i));
                if (i < child_table.size() - 1)
                {
                    query.append(",");
                }
            }
			
            if (create_table_count == 1)
            {
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }
            else if (create_table_count > 1)
            {
                query.append(")");
            }
            else
            {
                query.append(new StringBuffer().append(child_table.size() > 0 ? "," : "").append(current_table).toString());
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rc = stmt.executeUpdate(query.toString());
			
            // drop table.
			
            for (int i=0; i<drop_table_index+1; i++)
            {
                // Each dropped table was already left out of the union by the alter above.
                query.delete(0, query.length());
                query.append(new StringBuffer().append("drop table ").append((String)child_table.get(i)).toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rc = stmt.executeUpdate(query.toString());
            }
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);              
            }  

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] add & drop partition to pm_t_hour");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }

	/**
	 * Same monthly rotation as doPmTHourPartition, applied to pm_t_day with children named
	 * pm_t_day_ plus YYYYMM and kind 3 for PMTables. The day table is therefore split by month,
	 * not by day.
	 */
	public static SQLResult doPmTDayPartition(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();
	
        boolean     single_connection          = true;						
        Connection  conn                     = null;
        Statement   stmt                       = null;
        ResultSet   rset                         = null;
        StringBuffer query                       = new StringBuffer();

        String current_month                 = null;
        String next_1month                   = null;
        String current_table                 = null;
        String next_1table                   = null;
		
        String[] conn_info                    = null;
        int rc                                  = 0;
        Vector child_table          = new Vector();
        String base_child_table_name = "pm_t_day_";
        int drop_table_index                  = -1;
        int create_table_count                = -1;
		
        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            // make the current table name and the next 1 table name.

            query.delete(0, query.length());
            // Month granularity, as for pm_t_hour; the next name rolls from 12 into 01 of the next
            // year.
            query.append("select date_format(now(),'%Y%m'),");
            query.append("date_format(now() + interval 1 month,'%Y%m')");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                current_month = rset.getString(1);

                if (current_month != null)
                {
                    current_month = current_month.trim();
                }
               
                current_table = new StringBuffer().append(base_child_table_name).append(current_month).toString();

                next_1month = rset.getString(2);

                if (next_1month != null)
                {
                    next_1month = next_1month.trim();
                }
				
                next_1table = new StringBuffer().append(base_child_table_name).append(next_1month).toString();		
            }
            rset.close();

            DbCron.debugMsg(new StringBuffer().append("current_month -> ").append(current_month).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1month -> ").append(next_1month).toString());
            DbCron.debugMsg(new StringBuffer().append("current_table -> ").append(current_table).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1table -> ").append(next_1table).toString());

            // get the table list in database (pm_t_day%).

            conn_info                      = DbProperty.getDefaultSingleConnectionInfo();
            db_name                        = conn_info[3];

            query.delete(0, query.length());
            query.append(new StringBuffer().append("show tables from ").append(db_name).append(" like 'pm_t_day_%'").toString());

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                child_table.add(rset.getString(1));
            }
            rset.close();

            for(int i=0; i<child_table.size(); i++)
            {
                DbCron.debugMsg(new StringBuffer().append("table name -> ").append((String)child_table.get(i)).toString());
            }

            // decide the drop_table_index and create_table_count.

            for (int i=0; i<child_table.size(); i++)
            {
                if (current_table.equals((String)child_table.get(i)))
                {
                    // With this month at index 2 and deposit_period 1, the drop index is 0, so
                    // only the oldest child is removed.
                    drop_table_index = i - (deposit_period + 1);

                    if (drop_table_index < -1)
                        drop_table_index = -1;

                    create_table_count = 1;                    
                }
                if (next_1table.equals((String)child_table.get(i)))
                {
                    create_table_count = 2;                    
                }
            }

            DbCron.debugMsg(new StringBuffer().append("drop_table_index -> ").append(drop_table_index).toString());
            DbCron.debugMsg(new StringBuffer().append("create_table_count -> ").append(create_table_count).toString());

            // create table -> create_index -> alter table.

            if (create_table_count == 1)  // create the next 1 month table because of the absence of the next 1 month table.
            {
                SQLR = PMTables.createTablePmChildTable(3, next_1month);
                SQLR = PMTables.createIndexPmChildEtime(3, next_1month);
            }
            else if (create_table_count > 1) // both the current and the next 1 month table are exist.
            {
                DbCron.debugMsg("There are no need to add child table.");
            }
            else  // create the current and the next 1 month table because of the initial status. 
            {
                // Kind 3 selects the day child layout in PMTables; both this month's and next
                // month's tables are created.
                SQLR = PMTables.createTablePmChildTable(3, current_month);
                SQLR = PMTables.createIndexPmChildEtime(3, current_month);

                SQLR = PMTables.createTablePmChildTable(3, next_1month);
                SQLR = PMTables.createIndexPmChildEtime(3, next_1month);
            }
			
            query.delete(0, query.length());
            query.append("alter table pm_t_day engine=MERGE ");
            query.append("union=(");
			
            for (int i=drop_table_index+1; i<child_table.size(); i++)
            {
                query.append((String)child_table.get(i));
                if (i < child_table.size() - 1)
                {
                    query.append(",");
                }
            }
			
            if (create_table_count == 1)
            {
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }
            else if (create_table_count > 1)
            {
                query.append(")");
            }
            else
            {
                query.append(new StringBuffer().append(child_table.size() > 0 ? "," : "").append(current_table).toString());
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rc = stmt.executeUpdate(query.toString());
			
            // drop table.
			
            for (int i=0; i<drop_table_index+1; i++)
            {
                query.delete(0, query.length());
                query.append(new StringBuffer().append("drop table ").append((String)child_table.get(i)).toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rc = stmt.executeUpdate(query.toString());
            }
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);              
            }

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] add & drop partition to pm_t_day");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }
        }
    }

	/**
	 * Same monthly rotation once more, for pm_t_month, with children named pm_t_month_ plus YYYYMM
	 * and kind 4.
	 */
	public static SQLResult doPmTMonthPartition(int deposit_period)
    {
        SQLResult SQLR = new SQLResult();
	
        boolean     single_connection              = true;						
        Connection  conn                         = null;
        Statement   stmt                           = null;
        ResultSet   rset                             = null;
        StringBuffer query                           = new StringBuffer();
        String current_month                     = null;
        String next_1month                       = null;
        String current_table                     = null;
        String next_1table                       = null;
		
        String[] conn_info                        = null;
        int rc                                      = 0;
        Vector child_table              = new Vector();
        String base_child_table_name = "pm_t_month_";
        int drop_table_index                      = -1;
        int create_table_count                    = -1;
		
        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            // make the current table name and the next 1 table name.

            query.delete(0, query.length());
            query.append("select date_format(now(),'%Y%m'),");
            query.append("date_format(now() + interval 1 month,'%Y%m')");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                current_month = rset.getString(1);

                if (current_month != null)
                {
                    current_month = current_month.trim();
                }
               
                current_table = new StringBuffer().append(base_child_table_name).append(current_month).toString();

                next_1month = rset.getString(2);

                if (next_1month != null)
                {
                    next_1month = next_1month.trim();
                }
				
                next_1table = new StringBuffer().append(base_child_table_name).append(next_1month).toString();		
            }
            rset.close();

            DbCron.debugMsg(new StringBuffer().append("current_month -> ").append(current_month).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1month -> ").append(next_1month).toString());
            DbCron.debugMsg(new StringBuffer().append("current_table -> ").append(current_table).toString());
            DbCron.debugMsg(new StringBuffer().append("next_1table -> ").append(next_1table).toString());

            // get the table list in database (pm_t_month%).

            conn_info                      = DbProperty.getDefaultSingleConnectionInfo();
            db_name                        = conn_info[3];

            query.delete(0, query.length());
            query.append(new StringBuffer().append("show tables from ").append(db_name).append(" like 'pm_t_month_%'").toString());

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {               
                child_table.add(rset.getString(1));
            }
            rset.close();

            for(int i=0; i<child_table.size(); i++)
            {
                DbCron.debugMsg(new StringBuffer().append("table name -> ").append((String)child_table.get(i)).toString());
            }

            // decide the drop_table_index and create_table_count.

            for (int i=0; i<child_table.size(); i++)
            {
                if (current_table.equals((String)child_table.get(i)))
                {
                    // deposit_period 0 keeps only this month's and later tables: with this month
                    // at index 3, the drop index becomes 2, so indexes 0 to 2 go.
                    drop_table_index = i - (deposit_period + 1);

                    if (drop_table_index < -1)
                        drop_table_index = -1;

                    create_table_count = 1;                    
                }
                if (next_1table.equals((String)child_table.get(i)))
                {
                    create_table_count = 2;                    
                }
            }

            DbCron.debugMsg(new StringBuffer().append("drop_table_index -> ").append(drop_table_index).toString());
            DbCron.debugMsg(new StringBuffer().append("create_table_count -> ").append(create_table_count).toString());

            // create table -> create_index -> alter table.

            if (create_table_count == 1)  // create the next 1 month table because of the absence of the next 1 month table.
            {
                SQLR = PMTables.createTablePmChildTable(4, next_1month);
                SQLR = PMTables.createIndexPmChildEtime(4, next_1month);
            }
            else if (create_table_count > 1) // both the current and the next 1 month table are exist.
            {
                DbCron.debugMsg("There are no need to add child table.");
            }
            else  // create the current and the next 1 month table because of the initial status. 
            {
                SQLR = PMTables.createTablePmChildTable(4, current_month);
                SQLR = PMTables.createIndexPmChildEtime(4, current_month);

                SQLR = PMTables.createTablePmChildTable(4, next_1month);
                SQLR = PMTables.createIndexPmChildEtime(4, next_1month);
            }
			
            query.delete(0, query.length());
            // The union again lists the kept children in list order, followed by any table created
            // above.
            query.append("alter table pm_t_month engine=MERGE ");
            query.append("union=(");
			
            for (int i=drop_table_index+1; i<child_table.size(); i++)
            {
                query.append((String)child_table.get(i));
                if (i < child_table.size() - 1)
                {
                    query.append(",");
                }
            }
			
            if (create_table_count == 1)
            {
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }
            else if (create_table_count > 1)
            {
                query.append(")");
            }
            else
            {
                query.append(new StringBuffer().append(child_table.size() > 0 ? "," : "").append(current_table).toString());
                query.append(new StringBuffer().append(",").append(next_1table).append(")").toString());
            }

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rc = stmt.executeUpdate(query.toString());
			
            // drop table.
			
            for (int i=0; i<drop_table_index+1; i++)
            {
                query.delete(0, query.length());
                query.append(new StringBuffer().append("drop table ").append((String)child_table.get(i)).toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rc = stmt.executeUpdate(query.toString());
            }
			
            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);              
            }

            SQLR.result = DbCommon.DB_SUCC;

            DbCron.debugMsg("[success] add & drop partition to pm_t_month");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCron.printErrMsg(SQLR);
			
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }	

	/**
	 * Returns the login name of the account the JVM runs as, taken from the first line printed by
	 * whoami, or null when nothing is printed. A non-zero exit is only logged. An exec failure
	 * propagates as IOException to the script generators, which catch and log it.
	 */
	public static String getSystemID() throws IOException 
	{
        Runtime rtime = Runtime.getRuntime();
        // A bare command name relies on the JVM process's PATH to locate whoami.
        Process p =  rtime.exec("whoami");
        InputStream is = p.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is)); 
        // The output is read before waitFor, the usual order with Runtime.exec, so the child never
        // blocks on a full pipe. whoami prints one line, so one readLine is enough.
        String str = br.readLine();

        try 
        {
            p.waitFor();
        }
        catch(InterruptedException e)
        {
            DbCommon.debugMsg("process was interrupted");
        }

        if (p.exitValue() != 0)            
        {
            DbCommon.debugMsg("exit value was non-zero");
        }

        br.close();
        DbCommon.debugMsg(new StringBuffer().append("system user id -> ").append(str).toString());

        return(str);
	}

	/**
	 * Counts the gm_t_schedule rows whose command contains pm, fm, sm, gm or doDeleteLogDataCron,
	 * and returns the count in FRV_int with DB_SUCC. On SQLException the result is DB_FAIL and
	 * FRV_int is not set here.
	 */
	public static SQLResult getAllDefaultSchedule()
    {
        DbCommon.traceMsg("TRACE: SQLResult getScheduleOfPeriod()");

        SQLResult SQLR = new SQLResult();

        boolean     single_connection     = true;						
        Connection  conn                  = null;
        Statement   stmt                  = null;
        ResultSet   rset                  = null;
        StringBuffer query                = new StringBuffer();

        int db_count = 0;
		
        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
			
            stmt = conn.createStatement();

            query.append("select count(*) count from gm_t_schedule ");			
            // A leading and trailing % match the two letters anywhere in the command, including
            // inside paths or longer words, so any command containing them is counted.
            query.append("where command like '%pm%' ");
            query.append("or command like '%fm%' ");
            query.append("or command like '%sm%' ");
            query.append("or command like '%gm%' ");
            query.append("or command like '%doDeleteLogDataCron%'");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());            
            rset = stmt.executeQuery(query.toString());

            while(rset.next())   // moves a cursor from Top of List{start index}.
            {
                // count(*) returns exactly one row, so the loop runs once; the alias count is read
                // by name.
                db_count = rset.getInt("count");
            }

            SQLR.FRV_int = db_count;            

            rset.close();
            stmt.close();
            
	    if (!(single_connection))
            {
            	DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get gm_t_schedule");

            SQLR.result = DbCommon.DB_FAIL;
	    SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);

            if (!(single_connection))
            {
                DbCommon.close(conn);
            }
            
	    return SQLR;
        }
        finally
        {            	
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }	
	
	/**
	 * Reports whether any gm_t_schedule command contains className as a substring. A null
	 * className becomes the text null inside the pattern. An SQLException also returns false, so a
	 * database error looks the same as no match.
	 */
	public static boolean doesScheduleExistInDatabase(String className)
    {
        DbCommon.traceMsg(new StringBuffer().append("TRACE: boolean doesScheduleExistInDatabase() className : ").append(className).toString());
        SQLResult SQLR = new SQLResult();
        boolean     single_connection = true;                        
        Connection  conn              = null;
        PreparedStatement stmt        = null;
        ResultSet   rset              = null;
        StringBuffer query            = new StringBuffer();
        int db_count = 0;
        boolean scheduleExist = false;
	
        try
        {
            conn = SingleConnection.getConnection();
            
	    if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            
	    query.append("select count(*) count from gm_t_schedule ");	
            query.append("where command like ? ");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            // Binding className as a parameter keeps quotes inside it from ending the SQL literal.
            // % and _ inside it still act as LIKE wildcards, because they sit inside the bound
            // pattern.
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, new StringBuffer().append("%").append(className).append("%").toString());
            rset = stmt.executeQuery();

            while(rset.next())   
            {
                db_count = rset.getInt("count");
            }

            SQLR.FRV_int = db_count;            

            rset.close();
            stmt.close();
            
	    if (!(single_connection))
            {
            	DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;
            
	    // Any positive count means true; several matching rows are not distinguished from one.
	    if (db_count > 0)
            {
            	scheduleExist = true;	
            }
	  
	    return scheduleExist;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get gm_t_schedule");
            SQLR.result = DbCommon.DB_FAIL;
	    SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            if (!(single_connection))
            {
                DbCommon.close(conn);
            }
            
	    scheduleExist = false;
            return scheduleExist;
        }
        finally
        {            	
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }	

	/**
	 * Deletes, in one statement, the schedule rows matched by the same command patterns as
	 * getAllDefaultSchedule, plus the rows with the listed ids. The result is DB_NODATA when
	 * nothing was deleted, DB_SUCC when at least one row went, and DB_FAIL on SQLException.
	 */
	public static SQLResult delAllDefaultSchedule()
    {
        DbCommon.traceMsg("TRACE: SQLResult delAllDefaultSchedule()");

        SQLResult SQLR = new SQLResult();

        boolean     single_connection = true;						
        Connection  conn              = null;
        Statement   stmt              = null;
        ResultSet   rset              = null;
        StringBuffer query            = new StringBuffer();

        int ins = 0;
		
        try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();            
			
            query.append("delete from gm_t_schedule ");
            query.append("where command like '%pm%' ");
            query.append("or command like '%fm%' ");
            query.append("or command like '%sm%' ");
            query.append("or command like '%gm%' ");
	        query.append("or command like '%doDeleteLogDataCron%' ");
            // The id list is matched independently of command, so those rows are deleted even when
            // their command matches none of the patterns.
            query.append("or id in (23,24,25,26,27,28)");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            ins = stmt.executeUpdate(query.toString());
			
            // For a delete, executeUpdate returns the number of removed rows and never a negative
            // value, so these two branches cover every normal outcome.
            if (ins == 0)
            {
                SQLR.result = DbCommon.DB_NODATA;
                DbCommon.debugMsg("There are none default schedule job in gm_t_schedule table.");
            }
            else if (ins > 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                DbCommon.debugMsg("[success] deleting default schedule job in gm_t_schedule table.");
            }			

            stmt.close();
            if (!(single_connection))
            {
                DbCommon.close(conn);
            }            

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] deleting gm_t_schedule");

            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);
			
            DbCommon.printErrMsg(SQLR);

            if (!(single_connection))
            {
                DbCommon.close(conn);
            }                        
            return SQLR;
        }
        finally
        {
            if (stmt != null)      { try { stmt.close(); } catch (Exception ign) {} }			
            if (!(single_connection))
            {
                if (conn != null)      { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }                        
        }
    }

	/**
	 * Creates nms.home/bin/cron/script, including any missing parent directories, when it does not
	 * exist. The script generators move their files there and return null if it is absent. The
	 * outcome is only logged; nothing is returned or thrown, so callers cannot tell whether the
	 * directory is usable.
	 */
	public static void checkScriptDirectory()
	{
        try
        {
            Properties props           = System.getProperties();
            Runtime rtime              = Runtime.getRuntime();	
            String home                = props.getProperty("nms.home");		
            // An unset nms.home is appended as the text null, which makes the path relative to the
            // working directory.
            String bin                 = new StringBuffer().append(home).append("/bin").toString();
            String script              = new StringBuffer().append(bin).append("/cron/script").toString();
            boolean s                  = false;
			
            File scriptDir             = new File(script);
			
            if (!(scriptDir.exists()))
            {
                // make directory.
            	
                s = scriptDir.mkdirs();
				
                if (s)
                {
                    DbCommon.debugMsg("[success] create directory for cron script");
                }
                else
                {
                    DbCommon.debugMsg("[error] create directory for cron script");
                }
            }
            else
            {
                DbCommon.debugMsg(new StringBuffer().append(script).append(" directory is existed").toString());
            }
        }
        catch (Exception e)
        {
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e.toString()).toString()); 
        }
	}
	
	/**
	 * Reads log_flag for the gm_t_schedule row whose id is cron_id into FRV_int. When no row
	 * matches, FRV_int is 0, the initial value of flag_value, and the result is still DB_SUCC. A
	 * NULL log_flag also reads as 0 through getInt.
	 */
	public static SQLResult getLogFlagOfGmTSchedule(int cron_id)
	{
		DbCommon.traceMsg("TRACE: SQLResult getLogFlagOfGmTSchedule(int)");
		
		SQLResult SQLR = new SQLResult();

	    boolean     single_connection           = true;						
	    Connection  conn                        = null;
	    Statement   stmt                        = null;
	    ResultSet   rset                        = null;
	    StringBuffer query                      = new StringBuffer();

	    int flag_value                         = 0;

        try
        {
            conn = SingleConnection.getConnection();

            if (conn == null)
	        {
                conn = ConnectionPool.getConnection();

                single_connection = false;
            }

            stmt = conn.createStatement();

            query.append("select log_flag from gm_t_schedule ");
            query.append("where id = ");
            // cron_id is an int, so the value spliced into the query is always a plain number.
            query.append(cron_id);

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());

            while(rset.next())   
            {
                // If several rows matched, the last one read would win; id is meant to select a
                // single row.
                flag_value = rset.getInt("log_flag");
            }

            SQLR.FRV_int = flag_value;            

            rset.close();
            stmt.close();
	    
	    if (!(single_connection))
            {
            	DbCommon.close(conn);
            }

            SQLR.result = DbCommon.DB_SUCC;

            DbCommon.debugMsg("[succ] get log_flag from gm_t_schedule");

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get log_flag from gm_t_schedule");

            SQLR.result = DbCommon.DB_FAIL;
	    SQLR = DbCommon.sqlError(e, SQLR);

            DbCommon.printErrMsg(SQLR);

            if (!(single_connection))
            {
                DbCommon.close(conn);
            }
            return SQLR;
        }
        finally
        {
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }	

	/**
	 * Selects every row of one table that falls in the period just past the retention window, for
	 * createLogDataFromBulkTable. cron_id picks the table and time column: 1 to 4 are pm_t_base,
	 * pm_t_hour, pm_t_day and pm_t_month on event_time; 5 to 8 are fm_t_alarms and the hourly,
	 * daily and monthly fm alarm tables on alarm_time; 9 and 10 are the sm operation and login
	 * logs. The rows go into SQLR through DbCommon.setHashtable, and FRV_string gets the window
	 * start cut to YYYY-MM-DD for cron 1 and to YYYY-MM for the others.
	 */
	public static SQLResult getRawDataFromBulkTable(int cron_id, int deposit_period)
	{
		DbCommon.traceMsg("TRACE: SQLResult getRawDataFromBulkTable(int,int)");
		
		SQLResult SQLR = new SQLResult();

	    boolean     single_connection           = true;						
	    Connection  conn                        = null;
	    Statement   stmt                        = null;
	    ResultSet   rset                        = null;
	    StringBuffer query                      = new StringBuffer();

		String table_name                      = "";
		String time_column_name                = "";
		String start_time                      = "";
		String end_time                        = "";
		int rc                                 = 0;
	
		// A cron_id outside 1 to 10 leaves both names empty, and none of the query branches below
		// runs.
		switch(cron_id)
		{
		    case 1:
		    {
            	table_name = "pm_t_base";
		        time_column_name = "event_time";
		        break;
		    }
	        case 2:
		    {
            	table_name = "pm_t_hour";
		        time_column_name = "event_time";
		        break;
		    }
		    case 3:
		    {
        		table_name = "pm_t_day";
		        time_column_name = "event_time";
		        break;
		    }
		    case 4:
		    {
		        table_name = "pm_t_month";
		        time_column_name = "event_time";
		        break;
		    }
		    case 5:
		    {
		        table_name = "fm_t_alarms";
		        time_column_name = "alarm_time";
		        break;
		    }
		    case 6:
		    {
		        table_name = "fm_t_hourly_alarms";
		        time_column_name = "alarm_time";
		        break;
		    }
		    case 7:
		    {
		        table_name = "fm_t_daily_alarms";
		        time_column_name = "alarm_time";
		        break;
		    }
		    case 8:
		    {
		        table_name = "fm_t_monthly_alarms";
		        time_column_name = "alarm_time";
		        break;
		    }
		    case 9:
		    {
		        table_name = "sm_t_operation_log";
		        time_column_name = "operate_time";
		        break;
		    }
		    case 10:
		    {
		        table_name = "sm_t_login_log";
		        time_column_name = "login_time";
		        break;
		    }
		}

	    try
	    {
            conn = SingleConnection.getConnection();

            if (conn == null)
 	        {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            if (cron_id == 1) // pm base.
            {
                query.delete(0, query.length());
                // The base table's window is one whole day, deposit_period + 1 days back. With
                // deposit_period 30, it covers the day 31 days ago from 00:00:00 to 23:59:59. When
                // the daily child tables are contiguous, this is the newest day whose table
                // doPmTBasePartition drops for the same deposit_period.
                query.append("select concat(date_format(now()- interval ");
                query.append(deposit_period + 1);
                query.append(" day,'%Y-%m-%d'),' 00:00:00') start_time,");
                query.append("concat(date_format(now()- interval ");
                query.append(deposit_period + 1);
                query.append(" day,'%Y-%m-%d'),' 23:59:59') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   
                {
                    // The time query returns one row, and the loop leaves its two values in
                    // start_time and end_time.
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());

                query.delete(0, query.length());
                // The window strings come from the database's own output and are spliced back into
                // the SQL text, then parsed again with date_format.
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                query.append(" between date_format('");
                query.append(start_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S') and date_format('");
                query.append(end_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());                
                SQLR = DbCommon.setHashtable(rset, SQLR);

                // The first ten characters, YYYY-MM-DD, become the file suffix.
                start_time = start_time.substring(0, 10);
            }
            else if (cron_id == 2 || cron_id == 3 || cron_id == 4)
            {
                query.delete(0, query.length());
                // For the hour, day and month tables, the window is the whole calendar month
                // deposit_period + 1 months back, from the first at 00:00:00 to last_day at
                // 23:59:59. With deposit_period 2 in month 05, that is all of month 02, ending on
                // the 28th or 29th.
                query.append("select concat(date_format(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month,'%Y-%m'),'-01 00:00:00') start_time,");
                query.append("concat(date_format(last_day(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month),'%Y-%m-%d'),' 23:59:59') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   // moves a cursor from Top of List{start index}.
                {
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());
				
                query.delete(0, query.length());
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                query.append(" between date_format('");
                query.append(start_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S') and date_format('");
                query.append(end_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());
                SQLR = DbCommon.setHashtable(rset, SQLR);

                // Seven characters keep YYYY-MM as the suffix.
                start_time = start_time.substring(0, 7);
            }
            else if (cron_id == 5)// fm base.
            {
                query.delete(0, query.length());
                // Same month window as the pm monthly branch, applied to fm_t_alarms on
                // alarm_time.
                query.append("select concat(date_format(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month,'%Y-%m'),'-01 00:00:00') start_time,");
                query.append("concat(date_format(last_day(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month),'%Y-%m-%d'),' 23:59:59') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   // moves a cursor from Top of List{start index}.
                {
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());
				
                query.delete(0, query.length());
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                query.append(" between date_format('");
                query.append(start_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S') and date_format('");
                query.append(end_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());				
                rset = stmt.executeQuery(query.toString());				
                SQLR = DbCommon.setHashtable(rset, SQLR);

                start_time = start_time.substring(0, 7);
            }
            else if (cron_id == 6) // fm hour.
            {
                query.delete(0, query.length());
                // Hourly alarm bounds are plain text in the same shape as the hourly cutoff in
                // doFmDepositPeriod: from YYYY-MM-01 00 to YYYY-MM-<last day> 23. With
                // deposit_period N, this is the whole month just below the cutoff that
                // doFmDepositPeriod builds for the same N.
                query.append("select concat(date_format(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month,'%Y-%m'),'-01 00') start_time,");
                query.append("concat(date_format(last_day(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month),'%Y-%m-%d'),' 23') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   // moves a cursor from Top of List{start index}.
                {
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());
				
                query.delete(0, query.length());
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                // Here the bounds are quoted text compared with alarm_time directly, without
                // date_format.
                query.append(new StringBuffer().append(" between '").append(start_time.trim()).append("' ").toString());
                query.append(new StringBuffer().append("and '").append(end_time.trim()).append("'").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());
                SQLR = DbCommon.setHashtable(rset, SQLR);

                start_time = start_time.substring(0, 7);
            }
            else if (cron_id == 7)// fm day.
            {
                query.delete(0, query.length());
                // Daily bounds have no time part: from YYYY-MM-01 to the last day of that month,
                // e.g. YYYY-02-01 to YYYY-02-28 in a non-leap year.
                query.append("select concat(date_format(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month,'%Y-%m'),'-01') start_time,");
                query.append("concat(date_format(last_day(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month),'%Y-%m-%d'),'') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   // moves a cursor from Top of List{start index}.
                {
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());
				
                query.delete(0, query.length());
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                query.append(new StringBuffer().append(" between '").append(start_time.trim()).append("' ").toString());
                query.append(new StringBuffer().append("and '").append(end_time.trim()).append("'").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());
                SQLR = DbCommon.setHashtable(rset, SQLR);

                start_time = start_time.substring(0, 7);
            }
            else if (cron_id == 8) // fm month.
            {
                query.delete(0, query.length());
                // Both bounds come out as the same YYYY-MM, because last_day of a month formatted
                // with %Y-%m is that month again. The between therefore selects exactly that month
                // value.
                query.append("select concat(date_format(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month,'%Y-%m'),'') start_time,");
                query.append("concat(date_format(last_day(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month),'%Y-%m'),'') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   // moves a cursor from Top of List{start index}.
                {
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());

                query.delete(0, query.length());
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                query.append(new StringBuffer().append(" between '").append(start_time.trim()).append("' ").toString());
                query.append(new StringBuffer().append("and '").append(end_time.trim()).append("'").toString());

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());
                SQLR = DbCommon.setHashtable(rset, SQLR);

                start_time = start_time.substring(0, 7);
            }
            else if (cron_id == 9 || cron_id == 10) // sm log.
            {
                query.delete(0, query.length());
                // sm logs use the full month window of the pm branch. doSmDepositPeriod deletes by
                // an exact timestamp, and with the same deposit_period this whole month already
                // lies before that cutoff.
                query.append("select concat(date_format(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month,'%Y-%m'),'-01 00:00:00') start_time,");
                query.append("concat(date_format(last_day(now() - interval ");
                query.append(deposit_period + 1);
                query.append(" month),'%Y-%m-%d'),' 23:59:59') end_time");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());

                while(rset.next())   // moves a cursor from Top of List{start index}.
                {
                    start_time = rset.getString("start_time");
                    end_time = rset.getString("end_time");
                }

                DbCron.debugMsg(new StringBuffer().append("start_time -> ").append(start_time).toString());
                DbCron.debugMsg(new StringBuffer().append("end_time -> ").append(end_time).toString());
				
                query.delete(0, query.length());
                query.append(new StringBuffer().append("select * from ").append(table_name.trim()).toString());
                query.append(new StringBuffer().append(" where ").append(time_column_name.trim()).toString());
                query.append(" between date_format('");
                query.append(start_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S') and date_format('");
                query.append(end_time.trim());
                query.append("','%Y-%m-%d %H:%i:%S')");

                DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                rset = stmt.executeQuery(query.toString());				
                SQLR = DbCommon.setHashtable(rset, SQLR);

                start_time = start_time.substring(0, 7);
            }
		    
	    // FRV_string carries the suffix, cut from start_time above, on to
	    // createLogDataFromBulkTable.
	    SQLR.FRV_string = start_time;

            rset.close();
            stmt.close();
	       
            if (!(single_connection))
	        {
                DbCommon.close(conn);
            }

            // Only DB_NODATA and DB_SUCC are logged. The object is returned either way, and its
            // result tells the export whether to write a file.
            if (SQLR.result == DbCommon.DB_NODATA)
            {
                DbCommon.debugMsg(new StringBuffer().append("[success] There are none data from ").append(table_name.trim()).toString());
            }
            else if (SQLR.result == DbCommon.DB_SUCC)
            {
                DbCommon.debugMsg(new StringBuffer().append("[success] successfully get data from ").append(table_name.trim()).toString());
            }
			
            return SQLR;
        }
        catch(SQLException e)
        { 
            DbCommon.debugMsg(new StringBuffer().append("[error] get data from ").append(table_name.trim()).toString());

            SQLR.result = DbCommon.DB_FAIL;         
            SQLR = DbCommon.sqlError(e,SQLR);

            DbCommon.printErrMsg(SQLR);

            if (!(single_connection))
            {
                DbCommon.close(conn);
            }
            return SQLR;
        }
        finally
        {
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }

            if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }

	/**
	 * Writes the rows left by getRawDataFromBulkTable to a text file in /db/mysql/backup/history,
	 * named after the table plus the suffix in FRV_string, e.g. pm_t_base_YYYY-MM-DD for cron_id 1
	 * or sm_t_login_log_YYYY-MM for cron_id 10. The first line lists the column names separated by
	 * commas, followed by one comma-separated line per row. DB_NODATA writes nothing, any other
	 * non-success result is only logged, and an existing file of the same name is overwritten.
	 */
	@SuppressWarnings("deprecation")
	public static void createLogDataFromBulkTable(int cron_id, SQLResult SQLR) throws IOException
	{
		StringBuffer file_name    = new StringBuffer();
		String dir_name           = "/db/mysql/backup/history";

		switch(cron_id)
		{
		    case 1:
		    {
				file_name.append("pm_t_base_");
		        break;
		    }
			case 2:
		    {
				file_name.append("pm_t_hour_");
		        break;
		    }
			case 3:
		    {
				file_name.append("pm_t_day_");
		        break;
		    }
			case 4:
		    {
				file_name.append("pm_t_month_");
		        break;
		    }
			case 5:
		    {
				file_name.append("fm_t_alarms_");
		        break;
		    }
			case 6:
		    {
				file_name.append("fm_t_hourly_alarms_");
		        break;
		    }
			case 7:
		    {
				file_name.append("fm_t_daily_alarms_");
		        break;
		    }
			case 8:
		    {
				file_name.append("fm_t_monthly_alarms_");
		        break;
		    }
			case 9:
		    {
				file_name.append("sm_t_operation_log_");
		        break;
		    }
			case 10:
		    {
				file_name.append("sm_t_login_log_");
		        break;
		    }
		}
		
		// The suffix comes from the paired fetch, so both calls must use the same cron_id, or the
		// file name will not match its contents.
		file_name.append(SQLR.FRV_string);

		DbCron.debugMsg(new StringBuffer().append("file_name -> ").append(file_name.toString()).toString());
		FileWriter fw             = null;

		try
        {
			// The directory is fixed and not created here. If it is absent, the FileWriter
			// constructor throws, and the exception is only logged below.
			File file          = new File(dir_name, file_name.toString());
			
			if (SQLR.result == DbCommon.DB_NODATA)
	        {
	            DbCron.debugMsg("There are none data. The text file will not be created.");
	        }
	        else if (SQLR.result == DbCommon.DB_SUCC)
	        {
		    	fw = new FileWriter(file);
		    	// FRV_hash is read under COLUMN_NAME and COLUMN_TYPE for the header and cell
		    	// types. Under each column name it holds that column's values as a Vector in row
		    	// order.
		    	Vector columnName        = (Vector)SQLR.FRV_hash.get("COLUMN_NAME");
		    	Vector columnTypes       = (Vector)SQLR.FRV_hash.get("COLUMN_TYPE");
				Vector[] columnValues    = new Vector[columnName.size()];
				StringBuffer write_value = new StringBuffer();			

				for (int i=0; i<columnName.size(); i++)
				{
					columnValues[i] = (Vector)SQLR.FRV_hash.get((String)columnName.get(i));
				}

                for (int i=0; i<(columnName.size()); i++)
                {
                    // Builds the header, e.g. a,b,c followed by a newline for three columns named
                    // a, b and c.
                    write_value.append((String)columnName.elementAt(i));

                    // for making a comma or "\n".

                    if (i < columnName.size()-1)
				    {
						write_value.append(",");
				    }
				    else
				    {
                       write_value.append("\n");
				    }
                }

                // write the column names as the header line.

                fw.write(write_value.toString());

                // The row count is taken from the first column's Vector, and every column Vector
                // is read at the same index i, so all of them must hold the same number of values.
                for (int i=0; i<columnValues[0].size(); i++)  // read each record for a column.
                {
                    write_value.delete(0, write_value.length());

                    for (int j=0; j<columnName.size(); j++)   // read a column from columns.
                    {
						if ((String)columnTypes.get(j) == "Integer")
                        {
							write_value.append((Integer)columnValues[j].get(i));
                        }
                        else if ((String)columnTypes.get(j) == "Long")
                        {
							write_value.append((Long)columnValues[j].get(i));
                        }
                        else
                        {
                        	write_value.append((String)columnValues[j].get(i));
                        }

                        if (j < columnName.size()-1)
                        {
                           write_value.append(",");
                        }
			    		else
                        {
                           write_value.append("\n");
                        }
				    }
					fw.write(write_value.toString());
			    }				    
				// Closed here on the success path; the catch below closes it when a write throws.
				fw.close();
	        }
	        else
	        {
	            DbCron.debugMsg("DB Failed");
	        }
			DbCron.debugMsg("======== creation of a text data file is succeeded ==========");
        }
        catch (Exception e)
        {
            // Every exception ends here and is logged, so a failed export does not reach the
            // caller.
            if (fw != null) { try { fw.close(); } catch (IOException ign) {} }
            DbCron.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
        } 		
	}

	/**
	 * Clears one status flag in common_t_deleted_ne_list for each listed entry whose data is gone
	 * from one area's tables. managing_type 1 clears pm_status when no row for the entry's three
	 * level ids remains in pm_t_base, pm_t_hour, pm_t_day or pm_t_month. 2 clears fm_status when
	 * none remains in any of the six fm tables checked, and 3 clears sm_status when none remains
	 * in sm_t_operation_log. Any other value runs no update and still returns DB_SUCC.
	 */
	public static SQLResult doCommonDeletedNeList(int managing_type)
    {
        SQLResult SQLR = new SQLResult();

        boolean     single_connection     = true;						
        Connection  conn                  = null;
        Statement   stmt                  = null;
        ResultSet   rset                  = null;
        StringBuffer query                = new StringBuffer();

        int rc = 0;
        // Three parallel Vectors: the same index in each gives one entry's level1, level2 and
        // level3 ids.
        Vector v_level1_id = new Vector();
        Vector v_level2_id = new Vector();
        Vector v_level3_id = new Vector();
        
		try
        {
            conn = SingleConnection.getConnection();
			
            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            // get all ne list which have the status flag.
            query.delete(0, query.length());
            query.append("select level1_id, level2_id, level3_id ");
            query.append("from common_t_deleted_ne_list ");

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
			
            while(rset.next())   // moves a cursor from Top of List{start index}.
            {
                // Ids are read with getInt and turned back into text, so each value spliced into
                // the updates below is a plain integer; a NULL id reads as 0.
                v_level1_id.add(Integer.toString(rset.getInt(1)));
                v_level2_id.add(Integer.toString(rset.getInt(2)));
                v_level3_id.add(Integer.toString(rset.getInt(3)));
            }
            rset.close();

            // check it in bulk tables by level ids.
            for (int i=0; i< v_level1_id.size(); i++)
            {
    			// One update runs per listed entry, each with its own not exists checks, so the
    			// number of statements grows with the list.
    			if (managing_type == 1) // PM. 
                {
    		        query.delete(0, query.length());
    		        // The row is updated only when every not exists subquery holds. If any checked
    		        // table still has a row with the same level1, level2 and level3 ids, pm_status
    		        // keeps its value and rc is 0.
    		        query.append("update common_t_deleted_ne_list set pm_status=0 ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" ").toString());
    				query.append("and not exists (select * from pm_t_base ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    				query.append("and not exists (select * from pm_t_hour ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    				query.append("and not exists (select * from pm_t_day ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    				query.append("and not exists (select * from pm_t_month ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    
    				DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                    rc = stmt.executeUpdate(query.toString());
    
    				if (rc > 0)
    				{
						DbCommon.debugMsg("[success] update common_t_deleted_ne_list");
					}
                }
			    else if (managing_type == 2) // FM. 
                {
    		        query.delete(0, query.length());
    		        // Same shape as the pm update, with six fm tables checked before fm_status is
    		        // set to 0.
    		        query.append("update common_t_deleted_ne_list set fm_status=0 ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" ").toString());
    				query.append("and not exists (select seq_no from fm_t_alarms_events ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    				query.append("and not exists (select seq_no from fm_t_alarms ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    				query.append("and not exists (select seq_no from fm_t_events ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());
    				query.append("and not exists (select * from fm_t_hourly_alarms ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());    				
					query.append("and not exists (select * from fm_t_daily_alarms ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());					
					query.append("and not exists (select * from fm_t_monthly_alarms ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());

    				DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                    rc = stmt.executeUpdate(query.toString());
    
    				if (rc > 0)
    				{
						DbCommon.debugMsg("[success] update common_t_deleted_ne_list");
					}
                }
			    else if (managing_type == 3) // SM. 
                {
    		        query.delete(0, query.length());
    		        // The sm check looks only at the operation log.
    		        query.append("update common_t_deleted_ne_list set sm_status=0 ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" ").toString());
    				query.append("and not exists (select * from sm_t_operation_log ");
    				query.append(new StringBuffer().append("where level1_id=").append((String)v_level1_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level2_id=").append((String)v_level2_id.get(i)).append(" ").toString());
    				query.append(new StringBuffer().append("and level3_id=").append((String)v_level3_id.get(i)).append(" and rownum = 1) ").toString());

    				DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
                    rc = stmt.executeUpdate(query.toString());
    
    				if (rc > 0)
    				{
						DbCommon.debugMsg("[success] update common_t_deleted_ne_list");
					}
                }
            }
			
			stmt.close();
			
			if (!(single_connection))
            {
                DbCommon.close(conn);
            }

            // Success is reported once the loop finishes, whether or not any row was updated.
            SQLR.result = DbCommon.DB_SUCC;
            DbCron.debugMsg("[success] doCommonDeletedNeList");

            return SQLR;
        }
        catch(SQLException e)
        {
            SQLR.result = DbCommon.DB_FAIL;
			SQLR = DbCommon.sqlError(e,SQLR);
            DbCron.printErrMsg(SQLR);
            return SQLR;
        }
        finally
        {
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }
            
			if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }
            }
        }
    }

	/**
	 * Removes the entries whose fm, pm and sm statuses are all 0. An entry therefore goes only
	 * after doCommonDeletedNeList has cleared it for managing types 1, 2 and 3; entries with any
	 * other status stay.
	 */
	public static SQLResult delCommonTDeletedNeList()
    {
        DbCron.traceMsg("TRACE: SQLResult delCommonTDeletedNeList()");
        SQLResult SQLR = new SQLResult();

        boolean     single_connection            = true;						
        Connection  conn                         = null;
        Statement   stmt                         = null;
        StringBuffer query                        = new StringBuffer();
        int rc                                    = 0;
		
        try
        {
            conn = SingleConnection.getConnection();

            if (conn == null)
            {
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }

            stmt = conn.createStatement();

            query.append("delete from common_t_deleted_ne_list ");
            // Status 0 is the value doCommonDeletedNeList writes.
            query.append("where fm_status = 0 and pm_status = 0 and sm_status = 0");

            DbCron.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());            
            rc = stmt.executeUpdate(query.toString());

            stmt.close();

            if (!(single_connection))
            {
            	DbCommon.close(conn);
            }
            
			SQLR.result = DbCommon.DB_SUCC;
            DbCron.debugMsg("[success] delete ne list from common_t_deleted_ne_list");

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCron.debugMsg("[error] delete ne list from common_t_deleted_ne_list");

            SQLR.result = DbCommon.DB_FAIL;
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCron.printErrMsg(SQLR);

            if (!(single_connection))
            {
            	DbCommon.close(conn);
            }
            
			return SQLR;
        }
    	finally
        {
            if (stmt != null)  { try { stmt.close(); } catch (Exception ign) {} }
			
            if (!(single_connection))
            {
                if (conn != null)  { try { DbCommon.close(conn); } catch (Exception ign) {} }	
            }            
        }
    }

	/**
	 * Returns the current user's crontab as printed by crontab -l, one Vector element per line in
	 * file order, including comment and blank lines. A non-zero exit is only logged, and whatever
	 * was read, possibly nothing, is returned. An exec failure propagates as IOException.
	 */
	public static Vector getCronList() throws IOException 
	{	
        Runtime rtime  = Runtime.getRuntime();
        Process p      = null;
		// The absolute path /bin/crontab is used, so the binary must be at that location rather
		// than merely on PATH.
		p              = rtime.exec("/bin/crontab -l");	
        InputStream is = p.getInputStream();
        BufferedReader br  = new BufferedReader(new InputStreamReader(is)); 	
		
        StringBuffer statement                                  = new StringBuffer();
		Vector v_cron_list                               = new Vector();
        String temp                                      = null;

        // All output is consumed before waitFor, so the child cannot block writing a long crontab.
        while((temp = br.readLine()) != null)
        {                 
            v_cron_list.add(temp);				
            statement.delete(0, statement.length());
        }

        try 
        {
            p.waitFor();
        }
        catch(InterruptedException e)
        {
            DbCommon.debugMsg(e.toString());
            DbCommon.debugMsg("process was interrupted");
        }

        if (p.exitValue() != 0)            
        {
            DbCommon.debugMsg("exit value was non-zero");
        }
        else
        {
            DbCommon.debugMsg("exit value was zero");				
        }

        br.close();
        return(v_cron_list);
    }
	
	/**
	 * Adds one entry to the user's crontab unless an identical line is already present, and
	 * reports DB_SUCC when crontab accepts the rewritten file. The entry is built as min hour day
	 * month week command, the crontab field order, though the parameters are declared in a
	 * different order: regCronTab("*", "*", "*", "2", "0", "/path/job") produces 0 2 * * *
	 * /path/job. The whole crontab is replaced by the rewritten copy, so the copy has to contain
	 * every existing line.
	 */
	@SuppressWarnings("deprecation")
	public static SQLResult regCronTab(String month, String week, String day, String hour, String min, String command)
    {
        DbCommon.traceMsg("regCronTab()");	
        SQLResult SQLR = new SQLResult();
        Runtime rtime = Runtime.getRuntime();

        // A newline or carriage return in any field would end the entry early and let the rest be
        // read as another crontab line. Such input is refused with DB_FAIL before anything is
        // written.
        if (hasLineBreak(month, week, day, hour, min, command))
        {
            DbCommon.debugMsg("[error] register cron job");
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }

		Process p = null;
		StringBuffer exeCommand = new StringBuffer();
		StringBuffer comment = new StringBuffer();
		FileInputStream inFile = null;	
		Vector v_vector                     = new Vector();
		
		try 
		{
			// If listing fails, v_vector stays empty. The file written below then holds only the
			// new entry, and installing it replaces all existing lines.
			v_vector = getCronList();
        } 
		catch(IOException e)
        {
    		DbCommon.debugMsg(e.toString());			
        }
		
	    try 
	    {
            // make file with below contents.
			
			Properties ppties   = System.getProperties();
			// The temporary copy goes to nms.home/bin/cronjob.cron, a fixed name shared with
			// delCronTab, so the two must not run at the same time.
			String script       =  new StringBuffer().append(ppties.getProperty("nms.home")).append("/bin/cronjob.cron").toString();			
	    	File file           = new File(script);
	    	FileWriter fw       = new FileWriter(file);
	    	exeCommand.append(new StringBuffer().append(min).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(hour).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(day).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(month).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(week).append(" ").toString());
	    	exeCommand.append(command);

    		int isExeCommandExisted = 0;

            // Every existing line is copied unchanged; equality with the built entry only counts
            // matches. The comparison is exact text, so a line that differs only in spacing counts
            // as different, and the entry is added again.
            for(int i=0; i<v_vector.size(); i++)
            {   
                if (!(exeCommand.toString().equals((String)v_vector.elementAt(i))))
                {
					fw.write(new StringBuffer().append((String)v_vector.elementAt(i)).append("\n").toString());
                }
                else
                {
                	fw.write(new StringBuffer().append((String)v_vector.elementAt(i)).append("\n").toString());
                	isExeCommandExisted++;
                }
            }

            // Appending only when no match was seen keeps repeated registrations from duplicating
            // the entry.
            if (isExeCommandExisted == 0)
    		{
            	fw.write(new StringBuffer().append(exeCommand.toString()).append("\n").toString());               
            }
            fw.flush();
            fw.close();

			// crontab given a file path installs that file as the user's entire crontab.
			p = rtime.exec(new StringBuffer().append("/bin/crontab ").append(script).toString());
			p.waitFor();
            		
            // The exit status of crontab alone decides the result; its error output is not read.
            if (p.exitValue() == 0)
            {
                DbCommon.debugMsg("[success] register cron job");
		        SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                DbCommon.debugMsg("[error] register cron job");
                SQLR.result = DbCommon.DB_FAIL;
			}

            // The temporary copy is removed after crontab has read it, whichever exit status
            // crontab returned.
            Process ps = rtime.exec(new StringBuffer().append("/bin/rm ").append(script).toString());
            ps.waitFor();
			
            return SQLR;
        } 
		catch (Exception e) 
		{
    		DbCommon.debugMsg("[error] register cron job");
            DbCommon.printErrMsg(SQLR);
            SQLR.result = DbCommon.DB_FAIL;			
			return SQLR;
        }
    }

	/**
	 * Returns true when any non-null argument contains \n or \r. Null values are skipped, and a
	 * call with no arguments returns false.
	 */
	private static boolean hasLineBreak(String... values)
	{
        for (String value : values)
        {
            if (value != null && (value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0))
            {
                return true;
            }
        }
        return false;
	}

	/**
	 * Removes every crontab line that equals the entry built from the arguments, in the same min
	 * hour day month week command order as regCronTab, by reinstalling the crontab without those
	 * lines. Matching is exact text, so the arguments must reproduce the registered line character
	 * for character. If nothing matches, the crontab is reinstalled unchanged, and the result is
	 * still DB_SUCC when crontab exits with 0.
	 */
	@SuppressWarnings("deprecation")
	public static SQLResult delCronTab(String month, String week, String day, String hour, String min, String command)
    {
        DbCommon.traceMsg("regCronTab()");	
        SQLResult SQLR               = new SQLResult();
        Runtime rtime                = Runtime.getRuntime();
		Process p                    = null;
		StringBuffer exeCommand      = new StringBuffer();
		StringBuffer comment         = new StringBuffer();
		FileInputStream inFile       = null;	
		Vector v_vector              = new Vector();
		
		try 
		{
			// A failed listing leaves v_vector empty, so the reinstalled crontab would contain no
			// lines at all.
			v_vector = getCronList();
        } 
		catch(IOException e)
        {
    		DbCommon.debugMsg(e.toString());			
        }
		
	    try 
	    {
            // make file with below contents.
			
			Properties ppties        = System.getProperties();
			// Same temporary path as regCronTab.
			String script            =  new StringBuffer().append(ppties.getProperty("nms.home")).append("/bin/cronjob.cron").toString();			
	    	File file                = new File(script);
	    	FileWriter fw            = new FileWriter(file);
	    	exeCommand.append(new StringBuffer().append(min).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(hour).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(day).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(month).append(" ").toString());
	    	exeCommand.append(new StringBuffer().append(week).append(" ").toString());
	    	exeCommand.append(command);

    		int isExeCommandExisted = 0;

            // Every copy of the entry is skipped, not just the first; isExeCommandExisted counts
            // how many were skipped.
            for(int i=0; i<v_vector.size(); i++)
            {   
                if (!(exeCommand.toString().equals((String)v_vector.elementAt(i))))
                {
					fw.write(new StringBuffer().append((String)v_vector.elementAt(i)).append("\n").toString());
                }
                else
                {
                	isExeCommandExisted++;
                }
            }
            fw.flush();
            fw.close();

			p = rtime.exec(new StringBuffer().append("/bin/crontab ").append(script).toString());
			p.waitFor();
            		
            if (p.exitValue() == 0)
            {
                DbCommon.debugMsg("[success] register cron job");
		        SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                DbCommon.debugMsg("[error] register cron job");
                SQLR.result = DbCommon.DB_FAIL;
			}

            Process ps = rtime.exec(new StringBuffer().append("/bin/rm ").append(script).toString());
            ps.waitFor();
			
            return SQLR;
        } 
		catch (Exception e) 
		{
    		DbCommon.debugMsg("[error] register cron job");
            DbCommon.printErrMsg(SQLR);
            SQLR.result = DbCommon.DB_FAIL;			
			return SQLR;
        }
    }

	/**
	 * Manual check: turns on debug and trace output, opens the single connection, and prints
	 * whether any schedule command contains pmMonthPeriodCron.
	 */
	public static void main(String[] args)
	{	
		DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
		
		SQLResult SQLR = new SQLResult();
		
		SQLR = SingleConnection.connectDb();

		// The boolean is appended as true or false after the label.
		System.out.println(new StringBuffer().append("pmMonthPeriodCron exist : ").append(doesScheduleExistInDatabase("pmMonthPeriodCron")).toString());		
    }
}
