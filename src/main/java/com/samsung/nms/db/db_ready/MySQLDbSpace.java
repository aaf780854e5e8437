/*
 * Configures MySQL disk space for InnoDB and MyISAM through a console dialogue, then rewrites the
 * innodb_data_file_path entry of my.cnf to match. main checks that the OS user is root, then runs
 * setDbSpaceSize, setInnoDBMyISAMRatio, setNumberOfInnoDbDataFiles, updateMyCnfFile and
 * copyDbCfgFile in that order, stopping at the first step whose SQLResult is DB_FAIL. The steps
 * share static fields: the prompts store the total size in Gb, the MyISAM percentage and the
 * InnoDB file count, and the later size calculations read them. All console input goes through one
 * shared reader on System.in. A generated shell script copies the finished my.cnf under nms.home
 * into place.
 */
package com.samsung.nms.db.db_ready;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.cron.DbRepositPeriod;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Holds only static state and static methods, and every value passes through the class-level
 * fields, so the prompt methods must run before the methods that compute sizes from those fields.
 */
public class MySQLDbSpace {
    private static String dbSpaceSettingMode = "";
    /**
     * Total database size in Gb, either typed by the user or derived from df output; it stays -1
     * until one of the size methods stores a value.
     */
    private static int dbSize                = -1;
    private static int numberOfInnoDbDataFiles = -1;
    private static int defaultNumberOfInnoDbDataFiles = 4;
    /**
     * Percentage of the total size given to MyISAM; the remainder, 100 minus this value, is the
     * InnoDB share. It stays -1 until setInnoDBMyISAMRatio runs.
     */
    private static int myIsamRatioPercent  = -1;
    private static int defaultMyIsamRatioPercent  = 60;
    /**
     * One buffered reader serves every prompt, because a fresh BufferedReader per prompt could
     * read ahead and keep input meant for the next prompt.
     */
    private static final BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));

    /**
     * Reads the mode as raw text into dbSpaceSettingMode without validating it; the value is only
     * parsed later, in setDbSpaceSize.
     */
    public static SQLResult getDbSpaceSettingMode() {
        SQLResult SQLR = new SQLResult();

        System.out.println();
        System.out.println("$> The mode of the db space setting : ");
        System.out.println("$> 1 - the manual entering a data,");
        System.out.println("$> 2 - auto determination of the disk db space.");
        System.out.print("$>  Please enter the mode 1 or 2 : ");

        try {
           BufferedReader buffer = stdin;
           dbSpaceSettingMode = buffer.readLine();

           SQLR.result = DbCommon.DB_SUCC;
        }catch (IOException e) {
               System.out.println("[error] Error occurred while entering the db space setting mode : "+e.getMessage());
               // The marker "error" is not a number, so any later parse of the mode fails with
               // NumberFormatException.
               dbSpaceSettingMode = "error";
               SQLR.result = DbCommon.DB_FAIL;
               return SQLR;
        }

        System.out.println();
        System.out.print("$>  You have choosen the mode : "+dbSpaceSettingMode);
        System.out.println();

        return SQLR;
    }

    public static SQLResult setDbSpaceSize() {
        SQLResult SQLR = new SQLResult();

        int mode = -1;
        // the mode is fixed to the manual entry of the db size
        dbSpaceSettingMode = "1";

        // With the mode set to "1" just above, the parse succeeds and the switch takes the manual
        // branch, which itself falls back to automatic detection when the user just presses Enter.
        try {
             mode = Integer.parseInt(dbSpaceSettingMode);
        }catch (NumberFormatException e) {
           System.out.println("[error] The mode is not correct : "+e.getMessage());
           SQLR.result = DbCommon.DB_FAIL;
           return SQLR;
        }
        if(mode != -1)
        {   switch (mode) {
                case 1: {
                    SQLR = getDbSpazeFromUser();
                    break;
                }
                case 2: {
                    SQLR = getDbSpazeAutomatically();
                    break;
                }
                default: {
                    System.out.println("[error] The mode is unknown : "+mode);
                    SQLR.result = DbCommon.DB_FAIL;
                    return SQLR;
                }
            }

        }
        return SQLR;
    }

    /**
     * Asks for the size in Gb. An empty line delegates to getDbSpazeAutomatically and returns its
     * result, while a number is stored in dbSize.
     */
    public static SQLResult getDbSpazeFromUser() {
        SQLResult SQLR = new SQLResult();
        // The labelled block lets both the automatic and the numeric branches leave with break L
        // and reach the single return at the end, while failures return directly.
        L: {
        String strDbSize = "";

        System.out.println();
        System.out.println("$> ---------------------------------");
        System.out.println("$> Please set the size of the MySQL database (Gb)");
        System.out.print("$> (By default a DB size will be calculated automatically, click 'Enter' to skip) : ");

        try {
           BufferedReader buffer = stdin;
           strDbSize = buffer.readLine();
           if(strDbSize.equals(""))
           {
               System.out.println("\n$> You choosed the automatical calculation of DB size ... ");
               SQLR = getDbSpazeAutomatically();
               break L;
           }

           try{
              // Only whole Gb are accepted; an entry like "10.5" or "abc" fails here and stops the
              // dialogue with DB_FAIL.
              dbSize = Integer.parseInt(strDbSize);
              System.out.println("\n$> You set the total MySQL DB size : "+dbSize+"Gb");
              SQLR.result = DbCommon.DB_SUCC;
              break L;
           }catch( NumberFormatException e ) {
               System.out.println("[error] The entered DB size is not correct : "+e.getMessage());
               SQLR.result = DbCommon.DB_FAIL;
               return SQLR;
           }

        }catch (IOException e) {
            System.out.println("[error] Error occurred while entering the db size : "+e.getMessage());
            strDbSize = "error";
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    } return SQLR; }


    /**
     * Runs df -Tk, walks its lines and takes the available space of the filesystem mounted at
     * /db/mysql/data as dbSize in Gb. The first matching line ends the search through break L with
     * DB_SUCC; if no line matches, the method returns DB_FAIL.
     */
    public static SQLResult getDbSpazeAutomatically() {
        SQLResult SQLR = new SQLResult();
        L: {

        BufferedReader br = null;
        try {
        Runtime r = Runtime.getRuntime();
        Process p = r.exec("df -Tk");

        InputStreamReader isr = new InputStreamReader( p.getInputStream() );
        br = new BufferedReader(isr);
        String line = null;
        String subLine = null;
        StringTokenizer st = null;

        // skip the header line
        br.readLine();

        boolean getDbSize = false;
        while((line=br.readLine())!=null)
        {
           // an entry may be wrapped over several lines
           st = new StringTokenizer(line, " ");
           // With -T, df prints seven columns. A long device name can push the rest of an entry
           // onto the next line, so following lines are joined until seven tokens are present or
           // the output ends.
           while (st.countTokens() < 7) {
              subLine = br.readLine();
              if (subLine == null)  break;
              line = line + " " + subLine;
              st = new StringTokenizer(line, " ");
           }

           // columns: filesystem, type, size, used, available, use%, mount point
           st.nextToken();
           st.nextToken();
           st.nextToken();
           st.nextToken();
           // The fifth column is the available space in KB, read as a long.
           long tmpDbSize = Long.parseLong( st.nextToken() );
           st.nextToken();
           String res_name = st.nextToken();

           // Converts KB to Gb with integer division, e.g. 52428800 KB / 1024 / 1024 = 50 Gb,
           // while 1572863 KB gives 1 Gb because the fraction is dropped. This assignment runs for
           // every entry, so dbSize holds the last entry read when no mount point matches.
           dbSize = (int)(tmpDbSize/1024/1024);
           // Only an exact match of the mount-point column counts; a parent mount such as / is not
           // used even if it contains that directory.
           if(res_name.equals("/db/mysql/data"))
           {
              System.out.println();
              System.out.println("$> Available DB Space is defined automatically through the system");
              System.out.println("$> Avaible DB size : "+dbSize+"Gb");
              getDbSize = true;
              SQLR.result = DbCommon.DB_SUCC;
              break L;
           }
        }
        if(!getDbSize)
        {
            System.out.println("$> [error] The DB size can not be estimated ... ");
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }

        } catch(IOException ioe) {
          System.out.println("$> [error] obtaining DB size ... "+ioe.getMessage());
          SQLR.result = DbCommon.DB_FAIL;
          return SQLR;
        } finally {
          if(br != null) {
              // The reader is closed on every exit path, including the early returns, and any
              // error from close is ignored so it cannot replace the result already set.
              try {br.close();}catch (Exception e) {}
          }
        }
    } return SQLR; }



    /**
     * Asks for the MyISAM share as a whole percentage, defaulting to 60 on an empty line, and
     * echoes the resulting split of dbSize. It depends on dbSize having been set first.
     */
    public static SQLResult setInnoDBMyISAMRatio() {
        SQLResult SQLR = new SQLResult();
        System.out.println();
        System.out.println("$> ---------------------------------");
        System.out.println("$> Please set the MyISAM DB size in percantage from total DB size");
        System.out.print("$> ("+defaultMyIsamRatioPercent+"% by default, click 'Enter' to skip) : ");

        try {
           BufferedReader buffer = stdin;

           String percent = buffer.readLine();

           if(percent.equals(""))
           {
               myIsamRatioPercent = defaultMyIsamRatioPercent;
               System.out.println();
               System.out.println("$> You set the default percantage : "+defaultMyIsamRatioPercent );
           } else {
               myIsamRatioPercent = Integer.parseInt(percent);
               System.out.println();
               System.out.println("$> You entered the MyISAM DB size percantage : "+myIsamRatioPercent);
           }
           // Integer arithmetic truncates each part separately, so the two printed parts may sum
           // to less than dbSize. For example, dbSize 50 at 60% gives 30 Gb MyISAM and 20 Gb
           // InnoDB, while dbSize 7 at 60% gives 4 and 2.
           System.out.println("$> MyISAM DB size : " +(dbSize*myIsamRatioPercent)/100+"Gb");
           System.out.println("$> InnoDB    size : " +(dbSize*(100-myIsamRatioPercent))/100+"Gb");
           SQLR.result = DbCommon.DB_SUCC;

        }catch (NumberFormatException e) {
           System.out.println("[error] The entered percentage is not correct : "+e.getMessage());
           SQLR.result = DbCommon.DB_FAIL;
           return SQLR;
        }catch (IOException e) {
           System.out.println("[error] Error occurred while entering the percentage : "+e.getMessage());
           SQLR.result = DbCommon.DB_FAIL;
           return SQLR;
        }
        return SQLR;
    }


    /**
     * Asks how many ibdata files to create, default 4, and prints the per-file InnoDB size. It
     * uses both dbSize and myIsamRatioPercent, so it must follow the two earlier prompts.
     */
    public static SQLResult setNumberOfInnoDbDataFiles() {
        SQLResult SQLR = new SQLResult();
        System.out.println();
        System.out.println("$> ---------------------------------");
        System.out.println("$> Please specify a number of InnoDB data files");
        System.out.print("$> ("+defaultNumberOfInnoDbDataFiles+" by default, "+
                             "you may click 'Enter' to skip) : ");

        try {
           BufferedReader buffer = stdin;

           String number = buffer.readLine();

           if(number.equals(""))
           {
               numberOfInnoDbDataFiles = defaultNumberOfInnoDbDataFiles;
               System.out.println();
               System.out.println("$> You have set the default number : "+numberOfInnoDbDataFiles );
           } else {
               numberOfInnoDbDataFiles = Integer.parseInt(number);
               System.out.println();
               System.out.println("$> You have set the number : "+numberOfInnoDbDataFiles);
           }
           // Applies the InnoDB share before dividing, as the sizes written to my.cnf do, and shows
           // whole Gb, e.g. 100*40/100/4 = 10 Gb.
           System.out.println("$> Each InnoDB file size : "+(dbSize*(100-myIsamRatioPercent)/100/numberOfInnoDbDataFiles)+"Gb");
           SQLR.result = DbCommon.DB_SUCC;

        }catch (NumberFormatException | ArithmeticException e) {
           System.out.println("[error] The entered number is not correct : "+e.getMessage());
           SQLR.result = DbCommon.DB_FAIL;
           return SQLR;
        }catch (IOException e) {
           System.out.println("[error] Error occurred while entering the number of InnoDB data files : "+e.getMessage());
           SQLR.result = DbCommon.DB_FAIL;
           return SQLR;
        }
        return SQLR;
    }

    /**
     * Reads nms.home/data/env/my.cnf fully into memory and rewrites each uncommented line
     * containing innodb_data_file_path with the layout from createUpdationInnoDbFilesStructure. It
     * then writes the whole text back over the same file. If no such line exists, the file is left
     * unchanged and the method returns DB_FAIL.
     */
    public static SQLResult updateMyCnfFile() {
        SQLResult SQLR = new SQLResult();
        Properties ppties = System.getProperties();
        String filename = ppties.getProperty("nms.home")+"/data/env/my.cnf";
        String searchedStr = "innodb_data_file_path";
        System.out.println("$>  Updating file : "+filename+" ...");
        String filetext = "";

        try {
          BufferedReader in = new BufferedReader(new FileReader(filename));
          String str;
          boolean paramaterfound = false;
          while ((str = in.readLine()) != null) {
              int res = str.indexOf(searchedStr);
              // Lines starting with "#" are skipped, but the key may appear anywhere else in a
              // line, including after leading spaces.
              if(res != -1 && !str.startsWith("#"))
              {
                  /* found searchedStr string in str */
                  int totalLength = str.length();
                  int searchedStrLength = searchedStr.length();
                  // Takes everything after the key found at position res; the remainder, e.g. " =
                  // ibdata1:10M:autoextend", is what gets replaced.
                  String from = str.substring(res+searchedStrLength,totalLength);


                  // SQLR is replaced by the layout result here, so the object returned on success
                  // or on a missing parameter is this one.
                  SQLR = createUpdationInnoDbFilesStructure();
                  String to  = " = "+SQLR.FRV_string;
                  str = replace(str, from, to);

                  System.out.println();
                  System.out.println("$> The configuration was updated : \n$> "+str);
                  paramaterfound = true;

              }
              // Every line, changed or not, is collected with a newline, so the rewritten file
              // keeps the original order and content apart from the replaced values.
              filetext += str + "\n";
          }
          in.close();

          if(!paramaterfound)
          {
             System.out.println();
             System.out.println("$> [error] The required parameter 'innodb_data_file_path' was not found.");
             SQLR.result = DbCommon.DB_FAIL;
             return SQLR;
          }

        }catch (IOException e) {
            System.out.println("[error] Updating my.cnf file : "+e.getMessage());
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }

        // createNewFile only creates the file if it is absent; the following FileWriter truncates
        // and rewrites it either way.
        try {
          File file = new File(filename);
          file.createNewFile();
        }catch (IOException e) {
            System.out.println();
            System.out.println("$> [error] opening  a file : "+e.getMessage());
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }

        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(filename));
            out.write(filetext);
            out.close();
        }catch (IOException e) {
            System.out.println();
            System.out.println("$> [error] writing to a file : "+e.getMessage());
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
        SQLR.result = DbCommon.DB_SUCC;
        return SQLR;
    }

    /**
     * Returns target with every non-overlapping occurrence of from replaced by to, scanning left
     * to right, e.g. replace("a=b a", "a", "x") gives "x=b x". If from is not found, target is
     * returned unchanged.
     */
    public static String replace(String target, String from, String to)
    {
        // Precondition checks skipped (from is not "", target and to are not null)
        int start = target.indexOf(from);   // Find first occurrence of substring we look for.
        if (start == -1)                    // If nothing found
        return target;                      // Return original String

        int lf = from.length();             // Length of old substring
        char[] targetChars = target.toCharArray();  // Target string as array
        StringBuffer buffer = new StringBuffer();   // StringBuffer to construct modified string
        int copyFrom = 0;                   // Position from which to start copying

        // Repeat for each occurrence of old substring in target
        while (start != -1) {
           // Copies the unchanged text between the previous match end and this match, then appends
           // the replacement.
           buffer.append(targetChars, copyFrom, start - copyFrom);
           buffer.append(to);
           // The next search starts after the whole match, so occurrences overlapping the one just
           // replaced are not matched again.
           copyFrom = start + lf;
           start = target.indexOf(from, copyFrom);       // Find next occurence of substring we look for
        }

        // Append remainder of target string to buffer.
        buffer.append(targetChars, copyFrom, targetChars.length - copyFrom);

        // Construct and return result.
        return buffer.toString();
    }


    /**
     * Builds the innodb_data_file_path value by giving each of numberOfInnoDbDataFiles files an
     * equal Mb share of the InnoDB part, marking only the last file as autoextend. The string is
     * returned in FRV_string.
     */
    public static SQLResult createUpdationInnoDbFilesStructure() {
        SQLResult SQLR = new SQLResult();
        String conf = "";

        int fileDbSizeMb = -1;

        try {
            // The InnoDB share is scaled to Mb before dividing by the file count, e.g. dbSize 100,
            // 4 files, 60% MyISAM: 100*1024*40/100/4 = 10240, giving
            // "ibdata1:10240M;...;ibdata4:10240M:autoextend"; dbSize 10 with 4 files gives
            // 10*1024*40/100/4 = 1024.
            fileDbSizeMb = (int)((long)dbSize*1024*(100-myIsamRatioPercent)/100/numberOfInnoDbDataFiles);
            // With one file the loop produces only "ibdata1:<size>M:autoextend"; with more, every
            // earlier file ends with "M;" as a separator.
            for(int i=1; i <= numberOfInnoDbDataFiles; i++)
            {
               if(i!=numberOfInnoDbDataFiles)   conf = conf + "ibdata"+i+":"+fileDbSizeMb+"M;";
               else
               {
                   if(i==numberOfInnoDbDataFiles) conf = conf + "ibdata"+numberOfInnoDbDataFiles+":"+fileDbSizeMb+"M:autoextend";
               }
            }
            SQLR.FRV_string = conf;
        }catch (Exception e) {
            SQLR.result = DbCommon.DB_FAIL;
            System.out.println();
            System.out.println("$> [error] createUpdationInnoDbFilesStructure() : "+e.getMessage());
        }
        SQLR.result = DbCommon.DB_SUCC;
        return SQLR;
    }


    /**
     * Writes a ksh script under nms.home/bin that loads the system user's profile and copies
     * my.cnf to $MYSQL_HOME/data and /etc. It then makes the script executable, runs it and
     * removes it. The passed SQLResult is reused, and its result is set from the script's exit
     * code.
     */
    private static SQLResult copyDbCfgFile(SQLResult SQLR) {

        System.out.println();
        System.out.println("$> ---------------------------------");
        System.out.println("$> Installing my.cnf file ...");
        System.out.println();
        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();

        try {

           Properties ppties = System.getProperties();
           String script = ppties.getProperty("nms.home")+"/bin/installDbCfgFile.sh";

           File file = new File(script);
           FileWriter fw = new FileWriter(file);

           // The profile is sourced so that NMS_HOME and MYSQL_HOME, used by the cp lines, are
           // defined in the script's environment.
           exeCommand.append("#! /bin/ksh\n. ~"+DbRepositPeriod.getSystemID()+"/.profile\n");
           exeCommand.append("/bin/cp $NMS_HOME/data/env/my.cnf $MYSQL_HOME/data/my.cnf \n");
           exeCommand.append("/bin/cp $NMS_HOME/data/env/my.cnf /etc/my.cnf \n");

           fw.write(exeCommand.toString());
           fw.flush();
           fw.close();

           // Waiting for chmod to finish is needed before exec, since the script cannot be
           // launched until it is executable.
           Process p_chmod = rtime.exec("/bin/chmod +x "+script);
           p_chmod.waitFor();

           Process p = rtime.exec(script);

           p.waitFor();
           // A script's exit status is that of its last command, so the value checked here
           // reflects the copy to /etc.
           if (p.exitValue() == 0)
           {   SQLR.result = DbCommon.DB_SUCC;
               System.out.println("$> [success] File my.cnf was installed successfully.");

         
           }
           else
           {   
			         SQLR.result = DbCommon.DB_FAIL;
			         System.out.println("$> [error] File my.cnf was not installed.");                   
               System.out.println("$> [error] p.exitValue() : "+p.exitValue() );

               // Only the first line of the script's error output is printed.
               InputStreamReader reader =  new InputStreamReader( p.getErrorStream() );
               BufferedReader buffer3 = new BufferedReader(reader);
               System.out.println("$> [error] msg : "+buffer3.readLine());
           }

           // The script is removed only when no exception occurred above; an exception skips
           // straight to the catch.
           Process p2_rm = rtime.exec("/bin/rm "+script);
           p2_rm.waitFor();

      }catch (Exception e) {
           System.out.println("----------> [error] File my.cnf was not installed.");
           e.printStackTrace(System.err);
           SQLR.result = DbCommon.DB_FAIL;
      }
    return SQLR;
    }

    /**
     * Runs the steps in their fixed order; each failing step prints its own error before main
     * returns.
     */
    public static void main(String [] args)
    {
        DbCommon._DB_DEBUG_ = -1;
        DbCommon._DB_TRACE_ = -1;

        System.out.println("=============================================================");
        System.out.println("=                                                           =");
        System.out.println("=        NMS Lab. MySQL DB Space configuration tool         =");
        System.out.println("=                                                           =");
        System.out.println("=============================================================");

        SQLResult SQLR = new SQLResult();
        String system_id = null;

        try {
            system_id = DbRepositPeriod.getSystemID();
            System.out.println();
            DbCommon.debugMsg("$> OS User ID => " + system_id);
        }catch (IOException e) {
            DbCommon.debugMsg( e.toString() );
        }

        // If the user ID could not be read, system_id stays null and is treated like a non-root
        // user.
        if( !"root".equals(system_id) )
        {
           System.out.println("\n$> OS User ID is not root.");
           System.out.println("$> Root privilage is required.\n");
           System.exit(0);
           return;
        }

        System.out.println("$> OS User ID is root.");

        // A failed step ends main immediately, so later steps never see the -1 defaults of fields
        // they depend on.
        SQLR = setDbSpaceSize();
        if(SQLR.result==DbCommon.DB_FAIL) return;

        SQLR = setInnoDBMyISAMRatio();
        if(SQLR.result==DbCommon.DB_FAIL) return;

        SQLR = setNumberOfInnoDbDataFiles();
        if(SQLR.result==DbCommon.DB_FAIL) return;

        SQLR = updateMyCnfFile();
        if(SQLR.result==DbCommon.DB_FAIL) return;

        SQLR = copyDbCfgFile(SQLR);
        if(SQLR.result==DbCommon.DB_FAIL) return;

        System.out.println();
        System.out.println();
        System.out.println();
        if(SQLR.result==DbCommon.DB_SUCC) {

           System.out.println("$> The MySQL DB space configuration was done successfully.");
        }
        else System.out.println("$> [error] The MySQL DB space configuration was not finished successfully.");
    }

}
