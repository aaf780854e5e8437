/*
 * Registers an existing database backup file so it can be restored later, using a location and
 * file name typed at the console. main reads the two values from getUserInput and picks a backup
 * type from the file name. For table or group backups, getTableListFromTheFile runs
 * getBackupInfoFromTheFile, which writes and runs a shell script calling imp or impdp to dump the
 * backup's DDL into /db/oracle/log/db_temp_getBackupInfoFromTheFile.log. parseForTableList then
 * reads that log for table names. The resulting table array goes to Dbm.setGmTBackupList, and the
 * shared log path ties the last two steps together, so they must run in that order.
 */
package com.samsung.nms.db.db_backupinforeg;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;

public class DbBackupFileInfoRegister {

   private static String user_name;

   /**
    * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
    * quote, reopen), so ab'c becomes 'ab'\''c' and the shell reads it as one literal word.
    */
   private static String shellQuote(String value) {
       return "'" + value.replace("'", "'\\''") + "'";
   }

   /**
    * Scans the DDL log written by getBackupInfoFromTheFile and returns the table names as one
    * comma-separated string in FRV_string. Any exception, such as a missing log, gives DB_FAIL
    * with no reason text set.
    */
   private static SQLResult parseForTableList() {

       SQLResult SQLR = new SQLResult();
       String file_loc = "/db/oracle/log";
       String file_name = "db_temp_getBackupInfoFromTheFile.log";
       String tableList = new String();
       String user = new String();
       String sid = new String();

       try {

           // Index 1 is the user and index 3 the SID; the SID selects the quoting layout of the
           // CREATE TABLE lines.
           String[] connInfo = DbProperty.getDefaultSingleConnectionInfo();
           user = connInfo[1].trim();
           sid = connInfo[3].trim();

           if (DbCommon._DB_TRACE_ == 1) {
               DbCommon.printMsg("********************************************************");
               DbCommon.traceMsg("parseForTableList()");
               DbCommon.printMsg("********************************************************");
           }

           BufferedReader in = new BufferedReader(new FileReader(file_loc + "/" + file_name));
           try {
           String str;
           while ((str = in.readLine()) != null) {

               // Only lines containing CREATE TABLE add a name, and a comma goes in before every
               // name but the first.
               if (str.lastIndexOf("CREATE TABLE") != -1) {
                   if (tableList.length() > 0)
                       tableList += ",";

                   DbCommon.debugMsg("Table: " + str);
                   int tableEndIndex = str.lastIndexOf("CREATE TABLE");
                   // index of the last character of "CREATE TABLE"
                   tableEndIndex = tableEndIndex + "CREATE TABLE".length() - 1;
                   DbCommon.debugMsg("tableEndIndex : " + tableEndIndex);

                   // skip ' "' (ORA920) or ' "USER"."' (ORA10) before the table name
                   int tableNameStart = 0;
                   if (sid.equals("ORA920"))
                       tableNameStart = tableEndIndex + 3;
                   else if (sid.equals("ORA10"))
                       tableNameStart = tableEndIndex + 3 + user.length() + 3;
                   DbCommon.debugMsg("tableNameStart : " + tableNameStart);

                   // If no closing quote follows, indexOf gives -1 and substring throws, which
                   // ends the parse as DB_FAIL.
                   int quationmark2 = str.indexOf("\"", tableNameStart);
                   DbCommon.debugMsg("quationmark2 : " + quationmark2);
                   String tableName = str.substring(tableNameStart, quationmark2);
                   DbCommon.debugMsg("Parsed table name : " + tableName);

                   tableList += tableName;
               }
           }

           } finally {
               in.close();
           }

           DbCommon.debugMsg("EMS DB Backup file register : parseForTableList");
           DbCommon.debugMsg("tableList : " + tableList);
           SQLR.FRV_string = tableList;
           SQLR.result = DbCommon.DB_SUCC;
           DbCommon.debugMsg("[success] DB Backup log parsing succeed");

       } catch (Exception e) {

           SQLR.result = DbCommon.DB_FAIL;
           DbCommon.debugMsg("error occured : " + e.toString());
           e.printStackTrace();
       }

       return SQLR;
   }

   /**
    * Builds the import command for the SID, writes it to a script under nms.home/bin, runs the
    * script and checks the exit code. On exit code 0 it returns the result of Dbm.checkBackupLog
    * on the recovery log.
    */
   private static SQLResult getBackupInfoFromTheFile(String file_location, String file_name) {

       SQLResult SQLR = new SQLResult();
       String scriptPath = new String();

       // Allocate a Runtime object
       Runtime rtime = Runtime.getRuntime();
       Process main_p;
       Process p2_rm;
       StringBuffer exeCommand = new StringBuffer();
       String user = new String();
       String passwd = new String();
       String sid = new String();

       try {

           // Make Script File
           String[] connInfo = DbProperty.getDefaultSingleConnectionInfo();
           user = connInfo[1].trim();
           passwd = connInfo[2].trim();
           sid = connInfo[3].trim();

           Properties ppties = System.getProperties();
           String script = ppties.getProperty("nms.home") + "/bin/db_temp_getBackupInfoFromTheFile.sh";
           scriptPath = script;
           File file = new File(script);
           FileWriter fw = new FileWriter(file);

           String impLogDir = "db_backupfileinfo_" + file_name + ".log";

           if (sid.equals("ORA920")) {
               // show=y makes imp list the dump's DDL, and the redirect sends it to the fixed log
               // that parseForTableList reads.
               exeCommand.append("imp " + user + "/" + passwd + " show=y " + " file=" + shellQuote(file_location + "/" + file_name));
               exeCommand.append(" full=n fromuser=" + user + " touser=" + user);
               exeCommand.append(" log=" + shellQuote("/db/oracle/log/" + file_name + "_recovery.log"));
               exeCommand.append(" > /db/oracle/log/db_temp_getBackupInfoFromTheFile.log 2>&1");
           } else if (sid.equals("ORA10")) {
               String impdir = "";
               String impmode = "";
               String logdir = "logdir";

               // impmode is derived from the location path, and impdir maps the auto/manual and
               // entire/group/table subpath to a directory object name.
               if (file_location.indexOf("entire") != -1)
                   impmode = "schema";
               else if (file_location.indexOf("table") != -1 || file_location.indexOf("group") != -1)
                   impmode = "table";

               if (file_location.indexOf("auto/entire") != -1)
                   impdir = "AUTO_ENTIRE";
               else if (file_location.indexOf("auto/group") != -1)
                   impdir = "AUTO_GROUP";
               else if (file_location.indexOf("auto/table") != -1)
                   impdir = "AUTO_TABLE";
               else if (file_location.indexOf("manual/entire") != -1)
                   impdir = "MANUAL_ENTIRE";
               else if (file_location.indexOf("manual/group") != -1)
                   impdir = "MANUAL_GROUP";
               else if (file_location.indexOf("manual/table") != -1)
                   impdir = "MANUAL_TABLE";

               exeCommand.append("impdp " + user + "/" + passwd);
               exeCommand.append(" directory=" + impdir);
               exeCommand.append(" dumpfile=" + shellQuote(file_name));
               // The sqlfile name matches the file that parseForTableList opens.
               exeCommand.append(" sqlfile=" + logdir + ":db_temp_getBackupInfoFromTheFile.log");
               exeCommand.append(" logfile=" + shellQuote(logdir + ":" + file_name + "_recovery.log"));
               exeCommand.append(" job_name=" + shellQuote(file_name + "_impjob") + " > /dev/null \n");
           }

           // the password is masked in the log
           DbCommon.debugMsg("EMS DB Backup file register : script : "
                   + exeCommand.toString().replace(user + "/" + passwd, user + "/********"));
           fw.write(exeCommand.toString());
           fw.flush();
           fw.close();

           // waitFor makes sure the script is executable before the next exec runs it.
           Process p = rtime.exec("/bin/chmod +x " + script);
           p.waitFor();

           // Execute the command
           main_p = rtime.exec(script);
           // stdout is discarded by the script; stderr is read to its end so the tool cannot block on it.
           BufferedReader errBuffer = new BufferedReader(new InputStreamReader(main_p.getErrorStream()));
           // Only the first stderr line is kept for the error reason. The rest is read and
           // dropped, and reading to the end comes before waitFor so the process can finish.
           String errMsg = errBuffer.readLine();
           while (errBuffer.readLine() != null) ;
           main_p.waitFor();

           // Check the return code
           if (main_p.exitValue() == 0) {

               // SQLR is replaced by the log check's result, and a failure there is returned
               // without changing it.
               SQLR = Dbm.checkBackupLog(file_name + "_recovery.log");

               if (SQLR.result == DbCommon.DB_FAIL)
                   return SQLR;

               DbCommon.debugMsg("[success] EMS DB Backup file register : getBackupInfoFromTheFile()");
               SQLR.result = DbCommon.DB_SUCC;

               p2_rm = rtime.exec("/bin/rm " + script);
               p2_rm.waitFor();
           } else {
               DbCommon.debugMsg("[error] EMS DB Backup file register : getBackupInfoFromTheFile()");
               DbCommon.debugMsg("----------> [error] process exitValue() : " + main_p.exitValue());

               DbCommon.debugMsg("----------> [error] msg : " + errMsg);
               SQLR.reason = "[error] EMS DB Backup file register : getBackupInfoFromTheFile()" + errMsg;
               SQLR.result = DbCommon.DB_FAIL;
           }
       } catch (Exception e) {

           SQLR.result = DbCommon.DB_FAIL;
           DbCommon.debugMsg("error occured : " + e.toString());
           e.printStackTrace();
       } finally {
           // Runs on every path, including early returns and exceptions, so the generated script,
           // which contains the password, is removed.
           new File(scriptPath).delete();
       }

       return SQLR;
   }

   /**
    * Runs the import before the parse because the parse reads the log that the import produces.
    * Either failure is returned as-is, and on success FRV_string holds the table list.
    */
   private static SQLResult getTableListFromTheFile(String file_location, String file_name) {
       SQLResult SQLR = new SQLResult();

       // **********************************************
       // *** Table List Parser
       // **********************************************
       SQLR = getBackupInfoFromTheFile(file_location, file_name);

       if (SQLR.result == DbCommon.DB_FAIL)
           return SQLR;

       SQLR = parseForTableList();

       if (SQLR.result == DbCommon.DB_FAIL)
           return SQLR;

       return SQLR;
   }

   /**
    * Prompts for location and name on stdin and returns them joined by a comma in FRV_string. The
    * result is set only on failure, either when the file does not exist under location/name or
    * when reading throws an IOException; main tests only for DB_FAIL.
    */
   private static SQLResult getUserInput() {

       SQLResult SQLR = new SQLResult();
       String file_location = "";
       String file_name = "";

       try {

           // ******************************
           // *** Get File Location and Name
           // ******************************

           System.out.println();
           System.out.print("##### Enter the backup file location >> ");

           InputStreamReader reader = new InputStreamReader(System.in);
           BufferedReader buffer = new BufferedReader(reader);
           file_location = buffer.readLine();
           System.out.println("file location:" + file_location);

           System.out.println();
           System.out.print("##### Enter the backup file name >> ");

           file_name = buffer.readLine();
           System.out.println("file_name:" + file_name);
           System.out.println();

           // main splits this value on commas and uses fields 0 and 1, so a location containing a
           // comma would be split at the wrong place.
           SQLR.FRV_string = file_location + "," + file_name;

           File backupfile = new File(file_location + "/" + file_name);

           if (backupfile.exists()) {
               return SQLR;
           } else {
               SQLR.result = DbCommon.DB_FAIL;
               SQLR.reason = "[error] no backup file found : " + file_location + "/" + file_name;
               System.out.println(SQLR.reason);
               return SQLR;
           }
       } catch (IOException e) {
           SQLR.result = DbCommon.DB_FAIL;
           SQLR.reason = "[error] Error occurred while specifying a backup file : " + e.getMessage();
           System.out.println("[error] Error occurred while specifying a backup file");
           return SQLR;
       }
   }

   public static void main(String[] args) {

       String file_location = "";
       String file_name = "";
       SQLResult SQLR = new SQLResult();

       // proc.name sets up logging and also becomes the current thread's name.
       String proc_name = System.getProperty("proc.name");
       LogUtil.init(proc_name);

       String oldThreadName = Thread.currentThread().getName();
       Thread.currentThread().setName(proc_name);

       try {

           // The old DDL log is deleted and waited for before the prompt, so the later parse sees
           // only output from this run.
           Runtime rtime = Runtime.getRuntime();
           Process p2_rm;

           // **********************************************
           // *** User Input [File Location], [File Name]
           // **********************************************
           p2_rm = rtime.exec("/bin/rm /db/oracle/log/db_temp_getBackupInfoFromTheFile.log");
           p2_rm.waitFor();

           SQLR = getUserInput();

           if (SQLR.result == DbCommon.DB_FAIL) {
               System.out.println();
               System.out.println("Input failed.");
               System.out.println();
               return;
           } else {
               // A file name containing a comma is cut at that comma.
               String[] filedata = SQLR.FRV_string.split(",");
               file_location = filedata[0];
               file_name = filedata[1];
           }

           // *****************************
           // *** EMS Get Table List
           // *****************************

           // assign tables, tableList

           String[] tables = new String[1];
           // The file name decides the type, with entireDB tested first, so a name that also
           // contains table or group is treated as an entire backup. If no keyword matches, tables
           // keeps its single null element and is passed on unchanged.
           if (file_name.lastIndexOf("entireDB") != -1) /* entire backup */
           {
               System.out.println("##### The backup type :Entire DB.");
               tables[0] = Dbm.ENTIREDBBACKUP;
           } else if ((file_name.lastIndexOf("table") != -1) || (file_name.lastIndexOf("group") != -1)) /* table backup */
           {
               System.out.println("##### The backup type :table/group.");

               SQLR = getTableListFromTheFile(file_location, file_name);
               if (SQLR.result == DbCommon.DB_FAIL) {
                   System.out.println();
                   System.out.println("Parsing the backup file was failed.");
                   System.out.println();
                   return;
               } else {

                   String tablesList = SQLR.FRV_string;
                   // An empty table list splits into one empty string, not an empty array.
                   tables = tablesList.split(",");
               }
           }

           // *****************************
           // *** EMS Register Information
           // *****************************
           SQLR = Dbm.setGmTBackupList(file_location, file_name, tables, SQLR);

           // setGmTBackupList receives the location, name, table array and the current SQLR, and
           // its result decides the final message.
           if (SQLR.result == DbCommon.DB_FAIL) {
               System.out.println();
               System.out.println("The DB registration was failed.");
               System.out.println();
               return;
           } else {
               System.out.println();
               System.out.println();
               System.out.println("##### The backup file was successfully registered in the EMS DB.");
               System.out.println("##### Please go to the Web Client/Database/Restore/Details.");
               System.out.println();
               System.out.println();
           }

           Thread.currentThread().setName(proc_name);

       } catch (Exception e) {
           SQLR.result = DbCommon.DB_FAIL;
           SQLR.reason = "[error] Error occurred  : " + e.getMessage();
           System.out.println(SQLR.reason);
           return;
       }
   }
}
