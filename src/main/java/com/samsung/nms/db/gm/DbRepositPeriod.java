/*
 * Generates small ksh cron job scripts that start a Java batch class with a period argument, for
 * three families of jobs: Pm, Fm and Sm. Each set method maps its type code to a script name and a
 * subpackage. It then asks getSystemID for the current OS user so the script sources that user's
 * profile, and writes the script to a fixed-name file in the working directory. Finally it moves
 * the file into nms.home/bin/cron/script and marks it executable. The full script path comes back
 * on success and null on any failure, so callers test for null instead of catching exceptions.
 * Calls to the same method must not overlap, because each call rewrites and moves the same working
 * file.
 */
package com.samsung.nms.db.gm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class DbRepositPeriod 
{
    /**
     *  set Pm period 
     *
     * @param  type(1 = Base period, 2 = Hour period, 3 = Day period, 4 = Month period)
     * @param  period
     *
     * @exception  IOException
     *
     */
    public static String setPmPeriod(int type, int period) throws IOException 
    {
        // Stays null on every early exit, so null means an unknown type, a failed move, or an
        // exception caught below.
        String return_str = null;
        try 
        {
            Properties props = System.getProperties();
            String cronScript = null;
            String file_name = null;
            String file_directory = null;
            String nms_home = null;
            String user_id = null;
            
            // Relative path: the script is first written in the process's current working
            // directory and only later moved into place, so that directory must be writable.
            File file = new File("pmPeriodJob");
            nms_home = props.getProperty("nms.home");
            Runtime rtime = Runtime.getRuntime();
            
            // Destination directory for every Pm script; if nms.home is unset, StringBuffer
            // appends the text "null", giving "null/bin/cron/script".
            cronScript = new StringBuffer().append(nms_home).append("/bin/cron/script").toString();
            // The type picks both the script name and the subpackage of the launched class; e.g.
            // type 3 gives pmDayPeriodCron run as pm_cron.day_period.pmDayPeriodCron. Any type
            // outside 1..4 returns null before anything is written.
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

            
            // The user name feeds the ". ~user/.profile" line, which is sourced before the java
            // command; the later lines rely on $NMS_HOME being set when the script runs. A lookup
            // failure is only logged.
            try 
            {
                user_id = getSystemID();
            } 
            catch (IOException e) 
            {
                DbCommon.debugMsg(e.toString());
            }
            
            // FileWriter truncates any earlier pmPeriodJob, so a leftover from a previous run is
            // overwritten rather than appended to.
            FileWriter fw = new FileWriter(file);
            try 
            {
            // The script is one shebang line, one profile line, then a single java command built
            // from the pieces below, with no line break between them.
            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            // proc.name passes the script name to the launched JVM; $NMS_HOME is expanded by the
            // shell when cron runs the script, not when it is written here.
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());
            
            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-3.1.7-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            // The trailing dot starts the fully qualified main class name, which the next two
            // writes complete.
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.pm_cron.");

            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            // The period becomes the only program argument; e.g. type 2 with period 15 ends the
            // line with "pm_cron.hour_period.pmHourPeriodCron 15".
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());
            fw.flush();
            }
            finally 
            {
                // Closing in finally releases the file handle even if a write fails; the exception
                // then reaches the outer catch and the method returns null.
                fw.close();
            }
        
            // Moving replaces any existing script of the same name; waitFor blocks until the move
            // finishes so that its exit code can decide success.
            Process p = rtime.exec(new StringBuffer().append("/bin/mv pmPeriodJob ")
                                                     .append(cronScript).append("/").append(file_name).toString());
            if (p.waitFor() != 0) 
            {
                DbCommon.debugMsg("======== set Pm period is failed ==========");
                return return_str;
            }
            
            // Only the move's exit code decides the result; waiting here makes sure the mode
            // change is done before the path is returned.
            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript).append("/").append(file_name).toString());
            p.waitFor();

            DbCommon.debugMsg("======== set Pm period is succeeded ==========");
            // Example: with nms.home=/opt/nms and type 1, the result is
            // "/opt/nms/bin/cron/script/pmBasePeriodCron".
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
        } 
        catch (Exception e) 
        { 
            // Every exception, including I/O errors and an interrupted wait, ends up here and
            // leaves return_str null.
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
        }
        return return_str;
    }




     /**
     *  set Fm period 
     *
     * @param  type(1 = Base period, 2 = Hour period, 3 = Day period, 4 = Month period)
     * @param  period
     *
     * @exception  IOException
     *
     */
    public static String setFmPeriod(int type, int period) throws IOException 
    {
        // Same flow as setPmPeriod, but for Fm jobs under fm_cron; null again signals any failure.
        String return_str = null;
        try 
        {
            Properties props = System.getProperties();

            File file = new File("fmPeriodJob");
            String cronScript = null;
            String nms_home = null;
            String file_name = null;
            String file_directory = null;

            nms_home = props.getProperty("nms.home");
            Runtime rtime = Runtime.getRuntime();
            
            cronScript = new StringBuffer().append(nms_home).append("/bin/cron/script").toString();
            // Type 1 maps to fmAlarmPeriodCron rather than a "Base" name, though its subpackage is
            // still base_period.
            if (type == 1) 
            {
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
            // Here the writer opens before the user lookup; the lookup's IOException is caught
            // inside, so writing goes on either way.
            FileWriter fw = new FileWriter(file);
            try 
            {
          
            
            String user_id = null;
            
            try 
            {
                user_id = getSystemID();
            } 
            catch (IOException e) 
            {
                DbCommon.debugMsg(e.toString());
            }
            
            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());

            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-3.1.7-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            // Same jars as the Pm script, but in a different classpath order.
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.fm_cron.");
            
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());
            
            fw.flush();
            }
            finally 
            {
                fw.close();
            }

            // A failed move leaves fmPeriodJob in the working directory, where the next call
            // truncates it, and the method returns null.
            Process p = rtime.exec(new StringBuffer().append("/bin/mv fmPeriodJob ")
	                 				.append(cronScript).append("/").append(file_name).toString());
            if (p.waitFor() != 0) 
            {
                DbCommon.debugMsg("======== set Fm period is failed ==========");
                return return_str;
            }
            

            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ").append(cronScript)
	                                         .append("/").append(file_name).toString());
            p.waitFor();
            

            DbCommon.debugMsg("======== set Fm period is succeeded ==========");
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
        } 
        catch (Exception e) 
        { 
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
        }

        return return_str;
    }
    
    
  
     /**
     *  set Sm period 
     *
     * @param  type(1 = operation period, 2 = login period) 
     * @param  period
     *
     * @exception  IOException
     *
     */
    public static String setSmPeriod(int type, int period) throws IOException 
    {
        // Sm jobs have only two types, so any value other than 1 or 2 returns null before a file
        // is touched.
        String return_str = null;
        
        try 
        {
            Properties props = System.getProperties();

            File file = new File("smPeriodJob");
            String cronScript = null;
            String nms_home = null;
            String file_name = null;
            String file_directory = null;

            nms_home = props.getProperty("nms.home");
            Runtime rtime = Runtime.getRuntime();
            
            cronScript = new StringBuffer().append(nms_home).append("/bin/cron/script").toString();
            // Type 1 yields smOperationPeriodCron under sm_cron.operation_period, and type 2
            // yields smLoginPeriodCron under sm_cron.login_period.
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

            
            String user_id = null;
            
            try 
            {
                user_id = getSystemID();
            } 
            catch (IOException e) 
            {
                DbCommon.debugMsg(e.toString());
            }
            
            FileWriter fw = new FileWriter(file);
            try 
            {
            fw.write("#! /bin/ksh\n");
            fw.write(new StringBuffer().append(". ~").append(user_id).append("/.profile\n").toString());
            fw.write(new StringBuffer().append("java -Dproc.name=").append(file_name)
                                       .append(" -Dtrace=true -Dnms.home=$NMS_HOME ").toString());

            fw.write("-Xms32m -Xmx128m -classpath $NMS_HOME/lib/tool/mysql-connector-java-3.1.7-bin.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-collections-3.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-dbcp-1.2.1.jar:");
            fw.write("$NMS_HOME/lib/tool/commons-pool-1.2.jar:");
            fw.write("$NMS_HOME/lib/db_common.jar:$NMS_HOME/lib/db_cron.jar:");
            fw.write("$NMS_HOME/lib/db_schema.jar:");
            fw.write("$NMS_HOME/lib/myUtil.jar: com.samsung.nms.db.cron.sm_cron.");
            
            fw.write(new StringBuffer().append(file_directory).append(".").toString());
            fw.write(new StringBuffer().append(file_name).append(" ").append(period).toString());
            
            fw.flush();
            }
            finally 
            {
                fw.close();
            }

            Process p = rtime.exec(new StringBuffer().append("/bin/mv smPeriodJob ")
	                 				.append(cronScript).append("/").append(file_name).toString());
            if (p.waitFor() != 0) 
            {
                DbCommon.debugMsg("======== set Sm period is failed ==========");
                return return_str;
            }
            
            p = rtime.exec(new StringBuffer().append("/bin/chmod +x ")
	                                         .append(cronScript).append("/").append(file_name).toString());
            p.waitFor();
            
            DbCommon.debugMsg("======== set Sm period is succeeded ==========");
            // Same result shape as the other two methods, e.g.
            // ".../bin/cron/script/smLoginPeriodCron" for type 2.
            return_str = new StringBuffer().append(cronScript.trim()).append("/").append(file_name.trim()).toString();
        } 
        catch (Exception e) 
        { 
            DbCommon.debugMsg(new StringBuffer().append("InterruptedException e = ").append(e).toString()); 
        }

        return return_str;
    }
    
    
    
    /**
     * Runs whoami and returns the first line of its output, the OS user running this JVM, or null
     * if the command prints nothing. An IOException from starting the process or reading its
     * output propagates; all three set methods catch it and log it.
     */
    public static String getSystemID() throws IOException 
    {
        Runtime rtime = Runtime.getRuntime();
        Process p = rtime.exec("whoami");
        InputStream is = p.getInputStream();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        
        // Output is read before waiting, so the child process is not left blocked on a full output
        // pipe; only the first line is kept.
        String str = br.readLine();
        
        try 
        {
            // An interrupted wait is only logged, and the method carries on.
            p.waitFor();
        } 
        catch (InterruptedException e) 
        {
            DbCommon.debugMsg("process was interrupted");
        }
        
        // A non-zero exit is logged, but the line already read is still returned.
        if (p.exitValue() != 0) DbCommon.debugMsg("exit value was non-zero");
            
        br.close();
        
        DbCommon.debugMsg(new StringBuffer().append("system user id -> ").append(str).toString());

        return str;
    }

    /**
     * Manual entry point: it turns on debug and trace output and opens a database connection
     * through SingleConnection; it calls none of the period methods.
     */
    public static void main(String[] args) 
    {
        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
        SQLResult SQLR = new SQLResult();
        SQLR = SingleConnection.connectDb();
    }
}
