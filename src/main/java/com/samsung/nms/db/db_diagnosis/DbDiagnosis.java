/*
 * Runs a command-line self-diagnosis of the database host and repairs what it can. Each public
 * check inspects one area: database processes, startup and shutdown scripts, the oratab entry,
 * backup directories, scheduled jobs, the character set, table counts or export. Each check
 * records NORMAL, FIXED or ABNORMAL, often with a reason, in the SQLResult it is handed. Many
 * checks write a small shell script under the nms.home bin directory, make it executable, run it
 * through Runtime.exec, read any file it produced and then delete both. One SQLResult is passed
 * from check to check, so a caller must copy result and reason after each call, as main does.
 */
package com.samsung.nms.db.db_diagnosis;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.db_schedreg.DbScheduleRegister;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.util.MyI18N;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * All members are static and the only fields are the three status constants, so no state is kept
 * between calls; everything a check reports travels in the SQLResult passed in and returned.
 */
public class DbDiagnosis {
	
	/**
	 * Status codes written to SQLResult.result: NORMAL when a check found nothing wrong, FIXED
	 * when it repaired something, ABNORMAL when the check or its repair failed; main maps each
	 * code to a localized label when it prints the report.
	 */
	public static final int NORMAL = 20000;
	public static final int FIXED = 20001;
	public static final int ABNORMAL = 20002;

	/**
	 * To check MySQL processes.
	 * @param SQLR
	 * @return SQLResult which maintains the status of diagnosis and error reason.
	 */
	public static SQLResult checkMySQLProcesses( SQLResult SQLR ) {

        System.out.println();
        System.out.print("Checking MySQL Processes... ");

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        int NUMBER_OF_PROCESSES_LINUX = 27;
        int NUMBER_OF_PROCESSES_SOLARIS = 3;
        // Minimum number of listing lines that counts as running. The ps listing can include the
        // grep command's own line, because its arguments contain the pattern, so a single line may
        // come from grep alone and falls short of this threshold.
        int NUMBER_OF_PROCESSES = 2;

        try {
            /***********make a shell script to list the mysqld_safe processes***********************/
            String nms_home = System.getProperty("nms.home");
            // FileWriter truncates any checkDaemon.sh left behind by an earlier run, so the script
            // always holds exactly the lines appended below.
            String script = nms_home+"/bin/checkDaemon.sh";
            File file = new File( script );
	        FileWriter fw = new FileWriter( file );
            exeCommand.append("#!/bin/sh\n");
            // Runtime.exec splits a command on whitespace and runs it without a shell, so the pipe
            // and the output redirection only work inside a script; $NMS_HOME is expanded by that
            // shell from the environment, while Java reads the list back through the nms.home
            // property, so both must name the same directory.
            exeCommand.append( "/bin/ps -aef|grep mysqld_safe > $NMS_HOME/bin/daemonlist.txt\n" );
            fw.write( exeCommand.toString() );
            fw.flush();
	        fw.close();
            // The buffer is cleared because it is reused for the start script further down;
            // without this the start script would also contain the listing command.
            exeCommand.delete( 0, exeCommand.length() );

            /***********execute shell script to list the mysqld_safe processes***********************/
	        Process p = rtime.exec( "/bin/chmod +x "+script );
	        p.waitFor();
	        Process main_p = rtime.exec( script );
	        main_p.waitFor();
	        // A nonzero exit from the script is reported as ABNORMAL straight away, without
	        // reading the listing; only the first line of its error stream goes to the debug log,
	        // and only the script, not the listing file, is removed on this path.
	        if( main_p.exitValue() != 0 ) {
	        	SQLR.result = ABNORMAL;
	        	SQLR.reason = "[error] execute checkDaemon.sh script...";
	            System.out.println("NOT OK\n");
	            System.out.println(SQLR.reason);
	            InputStreamReader reader = new InputStreamReader( main_p.getErrorStream() );
	            BufferedReader buffer3 = new BufferedReader( reader );
	        	DbCommon.debugMsg( "----------> [error] msg : "+buffer3.readLine() );
                Process rm_p = rtime.exec( "rm "+script );
                rm_p.waitFor();
                if( rm_p.exitValue() != 0 ) {
                    System.out.println("[error] remove checkDaemon.sh script...");
                }
	        	return SQLR;                
	        }
                
	        /***********check result file which contains mysql processes to see if exist  or not***********/
	        LineNumberReader lnNumReader = new LineNumberReader(new FileReader(nms_home+"/bin/daemonlist.txt"));
        	lnNumReader.skip(new File(nms_home+"/bin/daemonlist.txt").length());
        	int daemon_num = lnNumReader.getLineNumber();
        	lnNumReader.close();

	 		if( daemon_num >= NUMBER_OF_PROCESSES ) {
	            System.out.println("OK" );
                SQLR.result = NORMAL;
	    	}
	    	else {   // if any error occured, then start mysql daemons.	
	            System.out.println("NOT OK" );
	    		System.out.println("[error] MySQL is not running..." );
	            System.out.print(">>> starting MySQL... " );
	            // When too few lines were found, the same script path is reused for a one-line
	            // script that runs db_start.sh; its exit code decides between FIXED and ABNORMAL,
	            // and each outcome sets its own reason.
	            file = new File(script);
	            fw = new FileWriter( file );
	            exeCommand.append("#!/bin/sh\n" );
	            exeCommand.append( "$NMS_HOME/bin/db_start.sh\n" );
            	System.out.println( "exeCommand : "+exeCommand.toString() );
	            fw.write( exeCommand.toString() );
	            fw.flush();
	            fw.close();
	            // The file still carries the execute bit set above, since FileWriter truncates an
	            // existing file without changing its permissions, so the start script can run
	            // without another chmod.
	            Process db_p = rtime.exec( script );
	            db_p.waitFor();
	            if( db_p.exitValue() == 0 ) {
		            System.out.println("OK" );
		            SQLR.reason = "MySQL was restarted successfully.";
                    SQLR.result = FIXED;
	    		} else {
		        	SQLR.reason = "[error] error occurred while starting MYSQL...";
		        	SQLR.result = ABNORMAL;
        			System.out.print( SQLR.reason );
	                InputStreamReader reader = new InputStreamReader( db_p.getErrorStream() );
		            BufferedReader buffer5 = new BufferedReader( reader );
		        	DbCommon.debugMsg( "----------> [error] msg : "+buffer5.readLine() );
	    		}
	    	}   
	    	// mysql process checking is finished. 
            
            Process rm_p = rtime.exec( "rm "+script );
            rm_p = rtime.exec( "rm "+nms_home+"/bin/daemonlist.txt" );
            rm_p.waitFor();
            if( rm_p.exitValue() != 0 ) {
                System.out.println("[error] remove checking-daemon scripts..." );                
            }
	        return SQLR;

        } catch( FileNotFoundException e ) {
        	SQLR.reason = "[error] Diagnostics script was not created.";
        	SQLR.result = ABNORMAL;
        	System.out.println(SQLR.reason );
        	e.printStackTrace( System.err );
        	return SQLR;
        	
        } catch( Exception ee ) {
        	SQLR.reason = "[error] checking MySQL process problem ...";
        	SQLR.result = ABNORMAL;
        	System.out.println(SQLR.reason );
        	ee.printStackTrace( System.err );
        	return SQLR;
        }
    }


	/**
	 * The daemon check of the self-diagnosis screen: the database daemons, which in this MySQL
	 * build are the ones checkMySQLProcesses looks for.
	 */
	public static SQLResult checkOracleDaemon( SQLResult SQLR ) {
		return checkMySQLProcesses( SQLR );
	}
	
	/**
	 * This method checks whether the Oracle listener is runnning or not.
	 * <br>If not, then starts the listener.
	 * @param SQLR
	 * @return SQLResult
	 */

	public static SQLResult checkOracleListener( SQLResult SQLR ) {

	    System.out.println();
	    System.out.print("Checking Oracle Listener... " );
        
	    Runtime rtime = Runtime.getRuntime();
	    StringBuffer exeCommand = new StringBuffer();

	    try{
	        /*************make a shell script to check OracleListener's existence******************/
	        String nms_home = System.getProperty("nms.home");
             	// Same write, chmod, run and read sequence as checkMySQLProcesses, with the
             	// listing saved to oralistener.txt instead of daemonlist.txt.
             	String script = nms_home+"/bin/checkListener.sh";
             	File file = new File( script );
	        FileWriter fw = new FileWriter( file );
	        exeCommand.append("#!/bin/sh\n" );
	        // Only ps lines containing LISTENER reach the file; the Java loop below then looks in
	        // those lines for a narrower command substring.
	        exeCommand.append( "/bin/ps -aef|grep LISTENER>$NMS_HOME/bin/oralistener.txt\n" );
	        fw.write( exeCommand.toString() );
	        fw.flush();
	        fw.close();

	        Process p = rtime.exec( "/bin/chmod +x "+script );
	        p.waitFor();
	        Process main_p = rtime.exec( script );
	        main_p.waitFor();
	        // On script failure only the script is removed and no reason is set, so SQLR.reason
	        // keeps whatever an earlier check stored in the shared object.
	        if( main_p.exitValue() != 0 ) {
		        System.out.println("NOT OK" );
		        System.out.println("[error] execute checkListener.sh script..." );
		        SQLR.result = ABNORMAL;
                    Process rm_p = rtime.exec( "rm "+script );
                    rm_p.waitFor();
                    if( rm_p.exitValue() != 0 ) {
                        System.out.println("[error] remove checkListener.sh script..." );                
                    }
		        return SQLR;
	    	}
	             
	        /*************check result file which contains listener processes to see if exist or not ********/
	        BufferedReader br = new BufferedReader(new FileReader( nms_home+"/bin/oralistener.txt" ));
	        String lineStr = null;
             	int flag = 0;
             	// The first line containing the listener command sets NORMAL and stops the scan;
             	// if no line matches, including when the file is empty, flag stays 0 and the
             	// restart branch runs.
             	while(( lineStr = br.readLine() ) != null ) {
	            if( lineStr.indexOf( "tnslsnr LISTENER" ) != -1 ) {
		            System.out.println("OK" );
                    SQLR.result = NORMAL;
                    flag++;
		            break;
	          	} 
	       	}
       	
             	if( flag == 0 ) { 
                    // if the listener is not running, then start the oracle listener.
                    System.out.println("NOT OK" );
                    System.out.println("[error] oracle listener is not running..." );
                    System.out.print(">>> starting oracle listener... " );
		    // The listener is started through a separate script, startListener.sh, that runs
		    // lsnrctl start from a fixed path as the oracle user through su, rather than through
		    // the check script.
		    String lsnr_script = nms_home+"/bin/startListener.sh";
		    File lsnr_file = new File( lsnr_script );
		    FileWriter lsnr_fw = new FileWriter( lsnr_file );
		    // The buffer still holds the check script's lines, so it is cleared before the start
		    // command is appended.
		    exeCommand.delete( 0, exeCommand.length() );
                    exeCommand.append( "su - oracle -c \"/db/oracle/app/oracle/product/920/bin/lsnrctl start\"\n" );
		    lsnr_fw.write( exeCommand.toString() );
		    lsnr_fw.flush();
		    lsnr_fw.close();
                    Process pp = rtime.exec( "chmod +x "+lsnr_script );
                    pp.waitFor();
                    Process lsnr_p = rtime.exec( lsnr_script );
                    lsnr_p.waitFor();
                    // The exit code of the start script is that of its only command, su, which
                    // returns the exit status of the command it ran, so FIXED requires lsnrctl
                    // start to return 0.
                    if( lsnr_p.exitValue() == 0 ) {
                        System.out.println("OK" );
                        SQLR.result = FIXED;
		    } 
		    else {
		        System.out.println("NOT OK" );
		        System.out.print("[error] error occurred while starting oracle listener..." );
		        SQLR.result = ABNORMAL;
                    }
                    
                    Process rm_p = rtime.exec( "rm "+lsnr_script );
                    rm_p.waitFor();
                    // A failed removal of startListener.sh downgrades the result to ABNORMAL, even
                    // when the listener itself started.
                    if( rm_p.exitValue() != 0 ) {
                        System.out.println("[error] remove startListener.sh script..." );
                        SQLR.result = ABNORMAL;
                    }
	        }
                
	        // The reader over oralistener.txt is closed only here, after any restart attempt, and
	        // before the rm of the listing file.
	        br.close();
	        Process rm_p = rtime.exec( "rm "+script );
                rm_p = rtime.exec( "rm "+nms_home+"/bin/oralistener.txt" );
                rm_p.waitFor();
                if( rm_p.exitValue() != 0 ) {
                    System.out.println("[error] remove checking-listener scripts..." );                
                }
                
		return SQLR;
	    } catch( FileNotFoundException e ) {
	        System.out.println("NOT OK" );
	        System.out.println("[error] file not found." );
	        e.printStackTrace( System.err );
	        SQLR.result = ABNORMAL;
	        return SQLR;
			    	
	    } catch( Exception ee ) {
	        System.out.println("NOT OK" );
	    	System.out.println("[error] check Oracle listener..." );
	        ee.printStackTrace( System.err );
	        SQLR.result = ABNORMAL;
	        return SQLR;
	    }
	}
    
	/**
	 * This method checks oratab file and auto start & shutdown configurations.
	 * <br>If not, then adds these configurations.
	 * @param SQLR
	 * @return SQLResult
	 */
    
	public static SQLResult checkConfiguration( SQLResult SQLR ) {

		// Every path of each check writes SQLR.result, so the returned result is checkAutoShut's
		// alone. The reason comes from checkAutoStart, which sets it on every path; checkOratab
		// and checkAutoShut never set a reason.
		SQLR = checkOratab( SQLR );
		SQLR = checkAutoStart( SQLR );
		SQLR = checkAutoShut( SQLR );
		return SQLR;
	}
    
    /**
     * This method checks oratab file.
     * @param  SQLR
     * @return SQLResult
     */

    public static SQLResult checkOratab( SQLResult SQLR ) {

        System.out.println();
        System.out.print("Checking Oratab File... " );
        
        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        // Fixed location of the oratab file; unlike most checks, this one reads and rewrites the
        // file directly instead of going through a generated script.
        String script = "/var/opt/oracle/oratab";
        File file = new File( script );
        
        try {

	        FileReader fr = new FileReader ( script );
	        BufferedReader br = new BufferedReader ( fr );
	        int line_num = 0;
	        String oratab_line = null;
	        String lineStr = null;
	        // Counts the lines and keeps only the last one, so the file passes only when it has
	        // exactly one line and that line equals the expected entry; two lines, even if both
	        // match, count as wrong.
	        while (( lineStr = br.readLine() ) != null ) {
	     	    line_num++;
	     	    oratab_line = lineStr;
	        }
	     	    
	        br.close();
	        // line_num == 1 is tested first, so for an empty file, where oratab_line is still
	        // null, equals is never reached and the file simply takes the rewrite path.
	        if( !( line_num == 1 && oratab_line.equals( "ORA920:/db/oracle/app/oracle/product/920:Y" ))) {
      	            System.out.println("NOT OK" );
      	            System.out.println("[error] wrong oratab file..." );
      	            System.out.print(">>> making new oratab file... " );
     	            // The existing file is renamed to oratab.org before the new one is written; if
     	            // the rename fails the method returns ABNORMAL and leaves the original in
     	            // place. A later repair replaces any earlier oratab.org.
     	            Process p = rtime.exec( "/bin/mv /var/opt/oracle/oratab /var/opt/oracle/oratab.org" );
     	            p.waitFor();
     	            if( p.exitValue() != 0 ) {
	                System.out.println("NOT OK" );
	                System.out.println("[error] move original oratab file..." );
         	        SQLR.result = ABNORMAL;
            	        return SQLR;
       	            }
                        
      	            FileWriter fw = new FileWriter( file );
                    exeCommand.append( "ORA920:/db/oracle/app/oracle/product/920:Y\n" );
	                fw.write( exeCommand.toString() );
	                fw.flush();
	                fw.close();
	                // The outcome is taken from the chmod process alone: the chown process is
	                // started but its exit code is not read before chmod runs.
	                Process pp = rtime.exec( "/bin/chown oracle:dba "+script );
	                pp = rtime.exec( "/bin/chmod 664 "+script );
	        	pp.waitFor();
		
	                if( pp.exitValue() == 0 ) {
	                    System.out.println("OK" );
	                    SQLR.result = FIXED;
	                }
	                else {
	                    System.out.println("NOT OK" );
	                    System.out.println("[error] change oratab file mode..." );
		            SQLR.result = ABNORMAL;
		        }
	                return SQLR;
                } else {
                    System.out.println("OK" );
	            SQLR.result = NORMAL;
	            return SQLR;
                } 

    	} catch( FileNotFoundException e ) {                            // oratab does not exist.
            System.out.println("NOT OK" );
            System.out.println("[error] oratab file not found." );

            System.out.print(">>> making oratab file... " );
            try {
                FileWriter fw = new FileWriter( file );
                exeCommand.append( "ORA920:/db/oracle/app/oracle/product/920:Y\n" );
                fw.write( exeCommand.toString() );
                fw.flush();
                fw.close();

                Process pp = rtime.exec( "/bin/chown oracle:dba "+script );
	        pp = rtime.exec( "/bin/chmod 664 "+script );
	        pp.waitFor();
	        if( pp.exitValue() == 0 ) {
	            System.out.println("OK" );
	            SQLR.result = FIXED;
		} else {
		    System.out.println("NOT OK" );
		    System.out.println("[error] change oratab file mode..." );
		    SQLR.result = ABNORMAL;
	        }
	        return SQLR;
	    } catch( Exception e2 ) {
	    	System.out.println("NOT OK" );
	        System.out.println("[error] check Oracle configuration..." );
	        e2.printStackTrace( System.err );
	        SQLR.result = ABNORMAL;
	    	return SQLR;
	    }
		    
	} catch( Exception ee ) {
	    System.out.println("NOT OK" );
	    System.out.println("[error] check Oracle configuration..." );
	    ee.printStackTrace( System.err );
	    SQLR.result = ABNORMAL;
	    return SQLR;
	}
    }
	
    /**
     * This method checks auto start configuration.
     * <br>If not, then adds this configuration.
     * @param SQLR
     * @return SQLResult
     */
    public static SQLResult checkAutoStart( SQLResult SQLR ) {

        System.out.println();
    	System.out.print("Checking DB Auto Start... " );
        
	Runtime rtime = Runtime.getRuntime();
	StringBuffer exeCommand = new StringBuffer();
    
	try {
            // Existence of the init script is the whole check; its contents and permissions are
            // not examined, so any file at that path reports NORMAL with reason OK.
            String dbstart = "/etc/init.d/mysql";
            File file = new File( dbstart );
            boolean fileChk;

            fileChk = file.exists();

            if( fileChk == true ) {
                System.out.println("OK" );
                SQLR.result = NORMAL;
                SQLR.reason = "OK";
                return SQLR;
            }
            System.out.println("NOT OK" );
            System.out.println("[error] no dbstart file exists..." );
            System.out.print(">>> making dbstart file... " );
            
            String nms_home = System.getProperty("nms.home");
            // The repair script copies the server start script from the MySQL install's
            // support-files directory into /etc/init.d and makes it executable; a shell script
            // exits with the status of its last command, here the chmod.
            String script = nms_home+"/bin/dbAutoStartSetup.sh";
            file = new File( script );
            FileWriter fw = new FileWriter( file );
            exeCommand.append("#!/bin/sh\n" );
            exeCommand.append( "cp /db/mysql/app/support-files/mysql.server /etc/init.d/mysql\n" );
            exeCommand.append( "/bin/chmod +x /etc/init.d/mysql\n" );

            fw.write( exeCommand.toString() );
            fw.flush();
            fw.close();

            Process p = rtime.exec( "/bin/chmod +x "+script );
            p.waitFor();
            Process main_p = rtime.exec( script );
            main_p.waitFor();
            if( main_p.exitValue() == 0 ) {
                System.out.println("OK" );
                SQLR.result = FIXED;
                SQLR.reason = "[fixed] dbstart file was installed.";
            } else {
                System.out.println("NOT OK" );
                System.out.println("[error] change dbstart file mode..." );
                SQLR.result = ABNORMAL;
                SQLR.reason = "[error] dbstart file setup error.";
            }
            
            // The setup script is removed whatever the outcome; the rm is waited for but its exit
            // code is not checked.
            Process rm_p = rtime.exec( "/bin/rm "+script );
            rm_p.waitFor();

            return SQLR;

	} catch( FileNotFoundException e ) {
            System.out.println("NOT OK" );
            System.out.println("[error] file not found." );
            e.printStackTrace( System.err );
            SQLR.reason = "[error] file not found.";
            SQLR.result = ABNORMAL;
            return SQLR;
	    	
	} catch( Exception ee ) {
            System.out.println("NOT OK" );
            System.out.println("[error] check MySQL auto start..." );
            ee.printStackTrace( System.err );
            SQLR.reason = "[error] check MySQL auto start...";
            SQLR.result = ABNORMAL;
            return SQLR;
	}
    }

    /**
     * This method checks auto shutdown configuration.
     * <br>If not, then adds this configuration.
     * @param SQLR
     * @return SQLResult
     */
    
    public static SQLResult checkAutoShut( SQLResult SQLR ) {

        System.out.println();
    	System.out.print("Checking DB Auto ShutDown... " );
        
	Runtime rtime = Runtime.getRuntime();
	StringBuffer exeCommand = new StringBuffer();

	try {
            String dbshut = "/etc/init.d/dbshut";
            // Two files must both exist for NORMAL: the shutdown script and the K01dbshut link in
            // the rc2.d directory; the link is checked only when the script exists.
            String K01dbshut = "/etc/rc2.d/K01dbshut";
            File file = new File( dbshut );
            File file2 = new File( K01dbshut );
            boolean fileChk;
            boolean file2Chk;

            fileChk = file.exists();
            // When dbshut exists but the link does not, control skips the else branch and goes
            // straight to the ln below, so the result comes from ln alone, FIXED or ABNORMAL.
            if( fileChk == true ) {
                file2Chk = file2.exists();
		if( file2Chk == true ) {
		    System.out.println("OK" );
		    SQLR.result = NORMAL;
		    return SQLR;
		}
            }

            else {
                System.out.println("NOT OK" );
                System.out.println("[error] no dbshut file exists..." );
                System.out.print(">>> making dbshut file... " );
                // The new script is written directly at /etc/init.d/dbshut; it sets ORACLE_HOME,
                // then runs the shutdown command and the listener stop as the oracle user. If the
                // file cannot be opened, the FileNotFoundException catch reports ABNORMAL.
                FileWriter fw = new FileWriter( file );

                exeCommand.append("#!/bin/sh\n" );
                exeCommand.append( "ORACLE_HOME=/db/oracle/app/oracle/product/920\n" );
                exeCommand.append( "su - oracle -c $ORACLE_HOME/bin/dbshut\n" );
		exeCommand.append( "su - oracle -c \"$ORACLE_HOME/bin/lsnrctl stop\"" );
		fw.write( exeCommand.toString() );
		fw.flush();
		fw.close();

		Process p = rtime.exec( "/bin/chmod +x "+dbshut );
		p.waitFor();
		if( p.exitValue() != 0 ) {
	            System.out.println("NOT OK" );
			System.out.println("[error] change dbshut file mode..." );
			SQLR.result = ABNORMAL;
			return SQLR;
                }
	}

		// ln -fs replaces anything already at the link path, so a rerun of the repair does not
		// fail because an old link or file is there.
		Process pp = rtime.exec( "ln -fs /etc/init.d/dbshut /etc/rc2.d/K01dbshut" );
		pp.waitFor();

		if( pp.exitValue() == 0 ) {
	            System.out.println("OK" );
                    SQLR.result = FIXED;
                }
                else {
                    System.out.println("NOT OK" );
                    System.out.println("[error] make symbolic link of dbshut..." );
	    	    SQLR.result = ABNORMAL;
		}
                
		return SQLR;
	} catch( FileNotFoundException e ) {
	    System.out.println("NOT OK" );
	    System.out.println("[error] file not found." );
	    e.printStackTrace( System.err );
	    SQLR.result = ABNORMAL;
	    return SQLR;
	    	
	} catch( Exception ee ) {
	    System.out.println("NOT OK" );
			System.out.println("[error] check Oracle auto shutdown..." );
	    ee.printStackTrace( System.err );
	    SQLR.result = ABNORMAL;
	    return SQLR;
	}
    }

    /**
     * Creates the whole backup tree under /db/mysql/backup without testing for existence, then
     * sets owner and mode 777 on each directory. Unlike checkDir2 it does not stop at the first
     * failure, and on success it leaves SQLR.reason as it was.
     */
    public static SQLResult checkDir( SQLResult SQLR ) {
    	
        System.out.print("Checking DB backup/log directories ... " );
	Runtime rtime = Runtime.getRuntime();
	StringBuffer exeCommand = new StringBuffer();

	try {
            Process p = rtime.exec( "/bin/chown -R mysql:mysql /oracle" );
            boolean failed = false;
            // Each mkdir is waited for so a parent exists before its children are made, as plain
            // mkdir has no -p option; mkdir exit codes are not counted, so directories that
            // already exist do not fail the check.
            p = rtime.exec( "/bin/mkdir /db/mysql/backup" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual/entire" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual/group" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual/table" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/auto" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/auto/entire" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/auto/group" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/auto/table" ); p.waitFor();
            p = rtime.exec( "/bin/mkdir /db/mysql/backup/history" ); p.waitFor();
            // failed accumulates with |=, so a single nonzero exit from any chown or chmod below
            // makes the final result ABNORMAL, even if every later command succeeds.
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual/entire" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual/group" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual/table" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto/entire" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto/group" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto/table" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/history" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual/entire" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual/group" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual/table" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto/entire" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto/group" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto/table" ); failed |= p.waitFor() != 0;
            p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/history" ); failed |= p.waitFor() != 0;
            p.waitFor();

            if( !failed ) {
                System.out.println("OK" );
                SQLR.result = NORMAL;            
            }
            else {
		System.out.println("[error] Checking DB backup/log directories." );
		SQLR.reason = "[error] Checking DB backup/log directories.";
                SQLR.result = ABNORMAL;
            }
	    return SQLR;
        }
        catch (Exception e) {
            System.out.println("NOT OK" );
            System.out.println("[error] Checking DB backup/log directories." );
            e.printStackTrace(System.err);
            SQLR.reason = "[error] Checking DB backup/log directories.";
            SQLR.result = ABNORMAL;            
            return SQLR;
        }
    }
	/**
	 * This method checks backup and history directories.
	 * @param SQLR
	 * @return SQLResult
	 */
	
    public static SQLResult checkDir2( SQLResult SQLR ) {

    	System.out.println();
	System.out.println("Checking Backup/Log Directories... " );
        
	Runtime rtime = Runtime.getRuntime();
	StringBuffer exeCommand = new StringBuffer();

	try {

	    // The result starts at NORMAL and is raised to FIXED by any repair; the first failed
	    // repair returns ABNORMAL at once, and the directories after it are not checked.
	    SQLR.result = NORMAL;
	    File aEntire = new File( "/db/mysql/backup/auto/entire" );
	    File aGroup = new File( "/db/mysql/backup/auto/group" );
	    File aTable = new File( "/db/mysql/backup/auto/table" );
            File mEntire = new File( "/db/mysql/backup/manual/entire" );
            File mGroup = new File( "/db/mysql/backup/manual/group" );
            File mTable = new File( "/db/mysql/backup/manual/table" );
            File history = new File( "/db/mysql/backup/history" );

            File parentAuto = new File( "/db/mysql/backup/auto" );
            File parentManual = new File( "/db/mysql/backup/manual" );


            // Ownership of the whole tree is reset first; this process is not waited for, and p is
            // reused for the commands below.
            Process p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup" );

			    
            System.out.print("checking parent auto  backup dir... " );
            // The two parent directories are checked before their children because plain mkdir
            // cannot create a child while its parent is missing.
            if( !parentAuto.exists() ) {
                System.out.println("NOT OK" );
                System.out.println("[error] no parent auto  backup dir exists..." );
                System.out.print(">>> making parent auto directory... " );
                p = rtime.exec("/bin/mkdir /db/mysql/backup/auto" );
                // chown and chmod run only when mkdir succeeded. Either way p is the last process
                // started, so its exit code decides: a failed mkdir returns ABNORMAL, otherwise
                // the chmod exit code decides and the chown's is never read.
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto" );
                }
                // waitFor on a process that has already ended returns its exit code at once, so
                // this call costs nothing when p is the mkdir already waited for.
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
                    SQLR.result = ABNORMAL;
                    SQLR.reason = "[error] The /db/mysql/backup/auto directory can not be recreated.";
                    return SQLR;
		} else {
                    System.out.println("OK" );
                    SQLR.result = FIXED;
		}

			    	
	    } else {
                System.out.println("OK" );
	    }
								    
			    
	    System.out.print("checking parent manual  backup dir... " );
	    if( !parentManual.exists() ) {
                System.out.println("NOT OK" );
	        System.out.println("[error] no parent manual  backup dir exists..." );
	        System.out.print(">>> making parent manual directory... " );
                p = rtime.exec("/bin/mkdir /db/mysql/backup/manual" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual" );
                }
                p.waitFor();
                    
	        if( p.exitValue() != 0 ) {
	            System.out.println("NOT OK" );
	            SQLR.result = ABNORMAL;
	            SQLR.reason = "[error] The /db/mysql/backup/manual directory can not be recreated.";
	            return SQLR;
	        }
	        else {
                    System.out.println("OK" );
	            SQLR.result = FIXED;
	        }
			    	
	    }
	    else {
                System.out.println("OK" );
	    }

	    System.out.print("checking auto-entire backup dir... " );

	    // Each leaf directory goes through the same create, chown and chmod sequence as the
	    // parents, with its own error and repair messages and reason.
	    if( !aEntire.exists() ) {
                System.out.println("NOT OK" );
	        System.out.println("[error] no auto-entire backup dir exists..." );
	        System.out.println(">>> making auto-entire directory... " );
	        p = rtime.exec("/bin/mkdir /db/mysql/backup/auto/entire" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto/entire" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto/entire" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
	            System.out.println("[error] The /db/mysql/backup/auto/entire directory can not be recreated." );
	            SQLR.reason = "[error] The /db/mysql/backup/auto/entire directory can not be recreated.";
	            SQLR.result = ABNORMAL;
	            return SQLR;
	        }
                else {
                    System.out.println("OK " );
	            System.out.println("[fixed] The /db/mysql/backup/auto/entire directory was recreated." );
	            SQLR.result = FIXED;
		}
			    	
	    } 
	    else {
                System.out.println("OK" );
	    }

	    System.out.print("checking auto-group backup dir... " );
	    if( !aGroup.exists() ) {
                System.out.println("NOT OK" );
		System.out.println("[error] no auto-group backup dir exists..." );
		System.out.print(">>> making auto-group directory... " );
                p = rtime.exec( "/bin/mkdir /db/mysql/backup/auto/group" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto/group" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto/group" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
		    System.out.println("[error] The /db/mysql/backup/auto/group directory can not be recreated." );
		    SQLR.reason = "[error] The /db/mysql/backup/auto/group directory can not be recreated.";
		    SQLR.result = ABNORMAL;
		    return SQLR;
		} 
                else {
                    System.out.println("OK" );
		    System.out.println("[fixed] The /db/mysql/backup/auto/group directory was recreated." );
		    SQLR.result = FIXED;
		}
	    }
            else {
                System.out.println("OK" );
	    }

	    System.out.print("checking auto-table backup dir... " );
	
	    if( !aTable.exists() ) {
                System.out.println("NOT OK" );
		System.out.println("[error] no auto-table backup dir exists..." );
		System.out.print(">>> making auto-table directory... " );
                p = rtime.exec( "/bin/mkdir /db/mysql/backup/auto/table" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/auto/table" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/auto/table" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
		    System.out.println("[error] The /db/mysql/backup/auto/table directory can not be recreated." );
		    SQLR.reason = "[error] The /db/mysql/backup/auto/table directory can not be recreated.";
		    SQLR.result = ABNORMAL;
		    return SQLR;
		} 
                else {
                    System.out.println("OK" );
		    System.out.println("[fixed] The /db/mysql/backup/auto/table directory was recreated." );
		    SQLR.result = FIXED;
		}
	    }
            else {
                System.out.println("OK" );
	    }

	    System.out.print("checking manual-entire backup dir... " );
	
	    if( !mEntire.exists() ) {
                System.out.println("NOT OK" );
		System.out.println("[error] no manual-entire backup dir exists..." );
		System.out.print(">>> making manual-entire directory... " );
                p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual/entire" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual/entire" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual/entire" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
                    System.out.println("[error] The /db/mysql/backup/manual/entire directory can not be recreated." );
                    SQLR.reason = "[error] The /db/mysql/backup/manual/entire directory can not be recreated.";
                    SQLR.result = ABNORMAL;
                    return SQLR;
		} else {
                    System.out.println("OK" );
                    System.out.println("[fixed] The /db/mysql/backup/manual/entire directory was recreated." );
                    SQLR.result = FIXED;
		}
	    } else {
                System.out.println("OK" );
	    }

	    System.out.print("checking manual-group backup dir... " );
	
	    if( !mGroup.exists() ) {
                System.out.println("NOT OK" );
		System.out.println("[error] no manual-group backup dir exists..." );
		System.out.print(">>> making manual-group directory... " );
                p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual/group" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual/group" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual/group" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
                    System.out.println("[error] The /db/mysql/backup/manual/group directory can not be recreated." );
                    SQLR.reason = "[error] The /db/mysql/backup/manual/group directory can not be recreated.";
                    SQLR.result = ABNORMAL;
                    return SQLR;
		} else {
                    System.out.println("OK" );
                    System.out.println("[fixed] The /db/mysql/backup/manual/group directory was recreated." );
                    SQLR.result = FIXED;
		}
	    } else {
                System.out.println("OK" );
	    }

	    System.out.print("checking manual-table backup dir... " );
	
	    if( !mTable.exists() ) {
                System.out.println("NOT OK" );
		System.out.println("[error] no manual-table backup dir exists..." );
		System.out.print(">>> making manual-table directory... " );
                p = rtime.exec( "/bin/mkdir /db/mysql/backup/manual/table" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/manual/table" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/manual/table" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
                    System.out.println("[error] The /db/mysql/backup/manual/table directory can not be recreated." );
                    SQLR.reason = "[error] The /db/mysql/backup/manual/table directory can not be recreated.";
                    SQLR.result = ABNORMAL;
                    return SQLR;
		} else {
                    System.out.println("OK" );
                    System.out.println("[fixed] The /db/mysql/backup/manual/table directory was recreated." );
                    SQLR.result = FIXED;
		}
	    } else {
                System.out.println("OK" );
	    }

	    System.out.print("checking log directory... " );
	
	    // The history directory sits directly under backup, so it does not depend on the auto or
	    // manual parents and is checked last.
	    if( !history.exists() ) {
                System.out.println("NOT OK" );
		System.out.println("[error] no log directory exists..." );
		System.out.print(">>> making log directory... " );
                p = rtime.exec( "/bin/mkdir /db/mysql/backup/history" );
                if( p.waitFor() == 0 ) {
                    p = rtime.exec( "/bin/chown -R mysql:mysql /db/mysql/backup/history" );
                    p.waitFor();
                    p = rtime.exec( "/bin/chmod 777 /db/mysql/backup/history" );
                }
                p.waitFor();
                if( p.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
                    System.out.println("[error] The /db/mysql/backup/history directory can not be recreated." );
                    SQLR.reason = "[error] The /db/mysql/backup/history directory can not be recreated.";
                    SQLR.result = ABNORMAL;
                    return SQLR;
		} else {
                    System.out.println("OK" );
                    System.out.println("[fixed] The /db/mysql/backup/history directory was recreated." );
                    SQLR.result = FIXED;
		}
	    } else {
                System.out.println("OK" );
	    }

	    // Any recreated directory leaves FIXED and gets a summary reason. Otherwise the result
	    // becomes NORMAL.
	    if( SQLR.result == FIXED || SQLR.result == ABNORMAL ) {
                if( SQLR.result == FIXED ) {
                    System.out.println("[fixed] The backup/log directories were recreated." );
                    SQLR.reason = "[fixed] The backup/log directories were recreated.";
                }
            }
	    else {
                System.out.println("[success] All backup/history directories exist." );
	    	SQLR.result = NORMAL;
	    }

	    return SQLR;
	} catch( Exception e ) {
            System.out.println("NOT OK" );
	    System.out.println("[error] check backup/log directories..." );
	    e.printStackTrace( System.err );
	    SQLR.reason = "[error] Checking backup/log directories is failed ...";
	    SQLR.result = ABNORMAL;
	    return SQLR;
	}
    }

    
    /**
     * Chooses by DbProperty.getScheduleType. For cp it counts the jobs the CP scheduler reports
     * over RMI and registers all tasks when too few. Otherwise it counts crontab lines and reruns
     * db_schema.sh when too few.
     */
    public static SQLResult checkCronJob( SQLResult SQLR ) {
    	
    System.out.println();
    System.out.print("Checking Cron Jobs... " );
        
    Runtime rtime = Runtime.getRuntime();
    StringBuffer exeCommand = new StringBuffer();

    try {
       	// get EMS schedule type.
    	if( DbProperty.getScheduleType().equals( "cp" ) ) {
    		
           	System.out.print( "Checking CP Scheduled Jobs... " );
           	
    		// Only the size of the first Vector returned is used as the job count: 23 or more
    		// counts as NORMAL, while 22 makes the method register every task again.
    		Vector[] allSchedules = Dbm.getCpScheduleFromCpSchedulerThroughRMI();		
           	int NUMBEROFSCHEDULEDJOBS = 23;
           	int scheduledjob_num = allSchedules[0].size();
           	
           	String nms_home = System.getProperty("nms.home");
           	String schema_script = new StringBuffer().append( nms_home ).append( "/bin/db_schedreg.sh" ).toString();

           	if( scheduledjob_num >= NUMBEROFSCHEDULEDJOBS ) {
                	System.out.println("OK" );
                	SQLR.result = NORMAL;
	    		return SQLR;
           	} else {
           		// register all schedule to CP.
           		SQLR = DbScheduleRegister.registerTasksToCpScheduler();
           		// Only 10001 is treated as a registration failure. Any other result is reported as
           		// FIXED. The fixed message goes to both FRV_string and reason.
           		if( SQLR.result == DbCommon.DB_FAIL ) {
           			DbCommon.debugMsg( "[error] register schedule to CP Scheduler." );
           			SQLR.reason = new StringBuffer().append( "[error] register schedule to CP Scheduler. " ).append( SQLR.reason ).toString();
           			DbCommon.printErrMsg(SQLR);
           			return SQLR;
           		}
           		System.out.println("OK" );
                	SQLR.result = FIXED;
                	SQLR.FRV_string = "[fixed] Scheduled jobs were registered.";
                	SQLR.reason = "[fixed] Scheduled jobs were registered.";
	    		return SQLR;
           	}
    	} else {
    		
    			System.out.print( "Checking Cron Jobs... " );
    		
            /***********make a shell script to check cron job registration***********************/
            String nms_home = System.getProperty("nms.home");
            String script = new StringBuffer().append( nms_home ).append( "/bin/checkCronJob.sh" ).toString();
            String schema_script = new StringBuffer().append( nms_home ).append( "/bin/db_schema.sh" ).toString();
            File file = new File( script );
	        // FileWriter truncates any checkCronJob.sh from an earlier run; the script is needed
	        // because the redirection only works in a shell.
	        FileWriter fw = new FileWriter( file );
	        exeCommand.append( "#!/bin/sh\n" );
            // crontab -l lists the crontab of the user running this process, and the shell creates
            // cronjoblist.txt through the redirect even when nothing is printed.
            exeCommand.append( "/bin/crontab -l>$NMS_HOME/bin/cronjoblist.txt\n" );
            fw.write( exeCommand.toString() );
            fw.flush();
	        fw.close();

            /***********execute shell script to check cron job registration***********************/
	        Process p = rtime.exec( "/bin/chmod +x "+script );
	        p.waitFor();
	        Process main_p = rtime.exec( script );
	        main_p.waitFor();
	        // The script exits with crontab's status, so 0 means a crontab exists and the list is
	        // counted; otherwise the file-length branch below decides.
	        if( main_p.exitValue() == 0 ) { 
	            SQLR.result = NORMAL;
							    
	            /***********check result file which contains cron job list to see if exist or not***********/
                LineNumberReader lnNumReader = new LineNumberReader(new FileReader(nms_home+"/bin/cronjoblist.txt"));
	            lnNumReader.skip(new File(nms_home+"/bin/cronjoblist.txt").length());
                int cronjob_num = lnNumReader.getLineNumber();
                lnNumReader.close();
                int NUMBEROFCRONJOBS = 27;

	            if( cronjob_num >= NUMBEROFCRONJOBS ) {
	                System.out.println("OK" );
					SQLR.result = NORMAL;
			    } else {

			    	// db_schema.sh is executed directly, so it must already be executable; a
			    	// missing or non-executable script throws an IOException that ends in the
			    	// generic catch block.
			    	Process pp = rtime.exec( schema_script );
					pp.waitFor();
					if( pp.exitValue() == 0 ) {
	    				System.out.println("OK" );
	    				SQLR.reason = "[fixed] Cron job were recreated.";
	    				SQLR.result = FIXED;
	    			} else {
                        System.out.println("NOT OK" );
                        System.out.println("[error] cron jobs are not registered..." );
                        SQLR.reason = "[error] cron jobs are not registered...";
                        SQLR.result = ABNORMAL;
		    		}
			    }
                            
                Process rm_p = rtime.exec( "rm "+script );
                rm_p = rtime.exec( "rm "+nms_home+"/bin/cronjoblist.txt" );
		        rm_p.waitFor();
		        if( rm_p.exitValue() != 0 ) {
		            System.out.println("[error] remove checking-cronjob scripts..." );                
		        }
			    return SQLR;
			
			} else {      // If the "/bin/crontab -l" command fails, check whether anything was written to "cronjoblist.txt".

			    String cron_script = new StringBuffer().append( nms_home ).append( "/bin/cronjoblist.txt" ).toString();
			    File cronList = new File( cron_script );
			    // File.length returns 0 both for an empty file and for a missing one, so an empty
			    // or absent list runs db_schema.sh; success on this path reports NORMAL, not
			    // FIXED, and sets no reason.
			    if( cronList.length() == 0 ) {      // no cron job list was written, so recreate the cron jobs.
			        Process pp = rtime.exec( schema_script );
			        pp.waitFor();
			        if( pp.exitValue() == 0 ) {
		    			System.out.println("OK" );
			        	SQLR.result = NORMAL;
	    			} else {
			            System.out.println("NOT OK" );
			            System.out.println("[error] execute db_schema.sh script..." );
			            SQLR.reason = "[error] execute db_schema.sh script...";
			            SQLR.result = ABNORMAL;
			        }
			    } else {  // error occurred to execute  checkCronJob.sh script 
				    System.out.println("NOT OK" );
				    System.out.println("[error] execute checkCronJob.sh script..." );
				    SQLR.reason = "[error] execute checkCronJob.sh script...";
				    SQLR.result = ABNORMAL;
			    }
                            
			    // The script and the list are removed in either case; only the second rm is waited
			    // for and checked, and its failure is only printed.
			    Process rm_p = rtime.exec( "rm "+script );
                rm_p = rtime.exec( "rm "+cron_script );
                rm_p.waitFor();
                if( rm_p.exitValue() != 0 ) {
                    System.out.println("[error] remove checking-cronjob scripts..." );                
                }
				
			    return SQLR;
			}
			
		}


    } catch( FileNotFoundException e ) {
        System.out.println("NOT OK" );
        System.out.println("[error] file not found." );
	    e.printStackTrace( System.err );
        SQLR.reason = "[error] Diagnostics script file not found.";
	    SQLR.result = ABNORMAL;
	    return SQLR;
			    	
    } catch( Exception ee ) {
        System.out.println("NOT OK" );
        System.out.println("[error] check cron job..." );
	    ee.printStackTrace( System.err );
        SQLR.reason = "[error] Checking cron job. See Tomcat log.";
	    SQLR.result = ABNORMAL;
	    return SQLR;
    }
}
	
	
    /**
     * Asks on standard input for the system user's password and connects with it. It then reads
     * the character set parameter from v$nls_parameters. A value other than the expected one leads
     * to a rewrite through two generated scripts.
     */
    public static SQLResult checkOracleLang( SQLResult SQLR ) {

        System.out.println();
        System.out.println("Checking Oracle Language... " );
        System.out.print(">>> Enter system user's password : ");
			    		
        Runtime rtime = Runtime.getRuntime();


        try{
            InputStreamReader reader = new InputStreamReader( System.in );
            BufferedReader br = new BufferedReader( reader );
			String query = null;
			    		
            // readLine blocks until a line arrives on standard input, and the connection result
            // replaces SQLR, so the fields read below belong to the object connectDb returned.
            SQLR = SingleConnection.connectDb( "system", br.readLine() );
			Connection conn = SingleConnection.getConnection();
            Statement stmt = conn.createStatement();

            query = "select value from v$nls_parameters where parameter='NLS_CHARACTERSET'";
            ResultSet rset = stmt.executeQuery( query );
            // If the query returns no row, FRV_string keeps the value it already had, and the
            // comparison below uses that value.
            if( rset.next() ) {
            	SQLR.FRV_string = rset.getString( "value" );
            }
            rset.close();
            stmt.close();
							    		
            // The comparison is an exact, case-sensitive match against one character set name; any
            // other value, including the same name in different case, takes the rewrite path.
            if( SQLR.FRV_string.equals( "KO16KSC5601" )) {
                System.out.println("OK" );
                SQLR.result = NORMAL;
                return SQLR;
            } else {  // wrong characterset 			

            /***********make shell scripts to update the database characterset******************/
                String nms_home = System.getProperty("nms.home");
                String script = nms_home+"/bin/updLang.sh";
                // updLang.sh, under nms.home, runs updDBLang.sh as the oracle user; updDBLang.sh,
                // under the database home, feeds sqlplus a here-document with the update, commit,
                // shutdown and startup statements.
                String updScript = "/db/oracle/app/oracle/product/920/updDBLang.sh";

                File file = new File( script );
                File updFile = new File( updScript );
                FileWriter fw = new FileWriter( file );
                StringBuffer exeCommand = new StringBuffer();

                exeCommand.append("#!/bin/sh\n" );
                // $ORACLE_HOME is unquoted and expanded by the shell running updLang.sh before su
                // starts, so it must be set in this process's environment and point to the
                // directory holding updDBLang.sh.
                exeCommand.append( "su - oracle -c $ORACLE_HOME/updDBLang.sh\n" );
                fw.write( exeCommand.toString() );
                fw.flush();

                fw.close();
                fw = new FileWriter( updFile );
                exeCommand.delete( 0, exeCommand.length() );
                exeCommand.append( "SQLDBA=\"sqlplus /nolog\"\n" );
                exeCommand.append( "$SQLDBA<<EOF\n" );
                exeCommand.append( "connect / as sysdba\n" );
                exeCommand.append( "update sys.props$ set value$='KO16KSC5601' where name='NLS_CHARACTERSET';\n" );
                exeCommand.append( "commit;\n" );
                // The here-document aborts and restarts the instance after the commit, so the
                // database is unavailable while this script runs, and the connection opened above
                // does not survive it.
                exeCommand.append( "shutdown abort;\n" );
                exeCommand.append( "startup;\n" );
                exeCommand.append( "EOF\n" );
                fw.write( exeCommand.toString() );
                fw.flush();
                fw.close();
                Process p = rtime.exec( "/bin/chmod +x "+script );
                // Only the second chmod is waited for; the first runs alongside it, and the main
                // script is started after this one ends.
                p = rtime.exec( "/bin/chmod +x "+updScript );
                p.waitFor();

                Process main_p = rtime.exec( script );
                main_p.waitFor();
                if( main_p.exitValue() == 0 ) {
                    System.out.println("OK" );
                    SQLR.result = FIXED;
                } else {
                    System.out.println("NOT OK" );
                    System.out.println("[error] execute updLang.sh script..." );
                    SQLR.result = ABNORMAL;
                }
                // Both generated scripts are removed whatever the outcome; only the second rm is
                // checked, and its failure is only printed.
                Process rm_p = rtime.exec( "rm "+script );
                rm_p = rtime.exec( "rm "+updScript );
                rm_p.waitFor();
                if( rm_p.exitValue() != 0 ) {
                    System.out.println("[error] remove checking-characterset scripts..." );                
                }
                return SQLR;
            }
	} catch( IOException e ) {
	    System.out.println("NOT OK" );
	    e.printStackTrace( System.err );
	    SQLR.result = ABNORMAL;
	    return SQLR;
	} catch( Exception ee ) {
	    System.out.println("NOT OK" );
	    System.out.println("[error] check Oracle characterset..." );
	    ee.printStackTrace( System.err );
	    SQLR.result = ABNORMAL;
	    return SQLR;
	}
		
    }
    
    /**
     * Counts tables by name prefix through the tab view and compares each count with a fixed
     * expected number; some numbers depend on DbProperty.getProjectName. Any mismatch sets
     * ABNORMAL and runs db_schema.sh once to create the schema.
     */
    public static SQLResult checkTableList( SQLResult SQLR ) {

        System.out.println();
        System.out.println("Checking Table List... " );

        Runtime rtime = Runtime.getRuntime();
	ResultSet rset = null;

        try {
	    	String query = null;
	    	String project = DbProperty.getProjectName();
           	// SQLR is replaced by the connectDb result, and the counts below only ever write
           	// ABNORMAL, so with no mismatch the returned result is whatever connectDb stored.
           	SQLR = SingleConnection.connectDb();
           	Connection conn = SingleConnection.getConnection();
	    	Statement stmt = conn.createStatement();

	   		System.out.print(">>> CM Table count --> ");
			// LIKE 'CM%' matches every table whose name starts with CM, so any extra table with
			// that prefix raises the count and fails the comparison.
			query = "select count(*) cm_count from tab where tname like 'CM%'";
            rset = stmt.executeQuery( query );
            if( rset.next() ) {
               	SQLR.FRV_int = rset.getInt( "cm_count" );
            }

            System.out.print(SQLR.FRV_int+ "... " );
            // Each known project has its own expected CM count; for a project not listed here the
            // count is printed without OK and the result is not changed.
            if( project.equals("SS") ) {
                if( SQLR.FRV_int == 65 ) {
	           		System.out.println("OK" );
		    	}else {
		           	SQLR.result = ABNORMAL;
			    }
        	}else if( project.equals( "IAD" ) ) {
	           	if( SQLR.FRV_int == 39 ) {
	           		System.out.println("OK" );
			    } else {
	                SQLR.result = ABNORMAL;
			    }
	    	}else if( project.equals( "WSM" ) ) {
	           	if( SQLR.FRV_int == 36 ) {
	           		System.out.println("OK" );
			    } else {
	                SQLR.result = ABNORMAL;
			    }
	    	}else if( project.equals( "BSM" ) ) {
	           	if( SQLR.FRV_int == 36 ) {
	           		System.out.println("OK" );
			    } else {
	                SQLR.result = ABNORMAL;
			    }
	    	}else if( project.equals( "TOMS" ) ) {
	           	if( SQLR.FRV_int == 27 ) {
	           		System.out.println("OK" );
			    } else {
	                SQLR.result = ABNORMAL;
			    }
	    	}

	   		System.out.print(">>> FM Table count --> ");
			query = "select count(*) fm_count from tab where tname like 'FM%'";
            rset = stmt.executeQuery( query );
            if( rset.next() ) {
            	SQLR.FRV_int = rset.getInt( "fm_count" );
            }

            System.out.print(SQLR.FRV_int+ "... " );
            // FM, SM and GM counts have the same expected value for every project, and FRV_int is
            // overwritten by each new count.
            if( SQLR.FRV_int == 17  ) {
           		System.out.println("OK" );
		    } else {
               	SQLR.result = ABNORMAL;
		    }

	   		// PM tables are counted only for these four projects; for IAD the PM count is skipped
	   		// entirely, not compared.
	   		if( project.equals( "SS" )		||
	   			project.equals( "BSM" )		||
	   			project.equals( "TOMS" )	||
	   			project.equals( "WSM" ) ) {
	   			
		   		System.out.print(">>> PM Table count --> ");
				query = "select count(*) pm_count from tab where tname like 'PM%'";
	            rset = stmt.executeQuery( query );
	            if( rset.next() ) {
	            	SQLR.FRV_int = rset.getInt( "pm_count" );
	            }

	            System.out.print(SQLR.FRV_int+ "... " );
	            if( SQLR.FRV_int == 5  ) {
	           		System.out.println("OK" );
			    } else {
	               	SQLR.result = ABNORMAL;
			    }
	    	}

	   		System.out.print(">>> SM Table count --> ");
	   		
	    	query = "select count(*) sm_count from tab where tname like 'SM%'";
            rset = stmt.executeQuery( query );
            if( rset.next() ) {
	            SQLR.FRV_int = rset.getInt( "sm_count" );
	        }

		    System.out.print(SQLR.FRV_int+ "... " );
                
	    	if( SQLR.FRV_int == 8 ) {
        		System.out.println("OK" );
	    	} else {
                SQLR.result = ABNORMAL;
            }

	   		System.out.print(">>> GM Table count --> ");
			query = "select count(*) gm_count from tab where tname like 'GM%'";
            rset = stmt.executeQuery( query );
            if( rset.next() ) {
            	SQLR.FRV_int = rset.getInt( "gm_count" );
            }

            System.out.print(SQLR.FRV_int+ "... " );
            if( SQLR.FRV_int == 16  ) {
           		System.out.println("OK" );
		    } else {
               	SQLR.result = ABNORMAL;
		    }

	   		// CPM tables are counted only for SS and BSM; because the pattern starts with CPM,
	   		// these tables never match the CM pattern above.
	   		if( project.equals( "SS" )		||
	   			project.equals( "BSM" ) ) {
	   			
		   		System.out.print(">>> CPM Table count --> ");
				query = "select count(*) cpm_count from tab where tname like 'CPM%'";
	            rset = stmt.executeQuery( query );
	            if( rset.next() ) {
	            	SQLR.FRV_int = rset.getInt( "cpm_count" );
	            }

	            System.out.print(SQLR.FRV_int+ "... " );
	            if( SQLR.FRV_int == 20  ) {
	           		System.out.println("OK" );
			    } else {
	               	SQLR.result = ABNORMAL;
			    }
	    	}

	     	// Only the last ResultSet is closed here; each earlier one was closed when the next
	     	// query ran on the same Statement, as JDBC does for a Statement's current result.
	     	rset.close();
	        stmt.close();

	        if( SQLR.result == ABNORMAL ) {           // some tables do not exist.
	            System.out.print("EMS table creation is not completed... Creating Tables... " );

	            String nms_home = System.getProperty("nms.home");
	            String schema_script = new StringBuffer().append( nms_home ).append( "/bin/db_schema.sh" ).toString();

	            // The schema script runs once, whichever categories failed; its exit code alone
	            // decides between FIXED and ABNORMAL.
	            Process p = rtime.exec( schema_script );
	            p.waitFor();
	            if( p.exitValue() == 0 ) {
	                System.out.println("OK" );
	                SQLR.result = FIXED;
	            } else {
	                System.out.println("NOT OK" );
	                System.out.println("[error] execute db_schema.sh script..." );
	                SQLR.result = ABNORMAL;
	            }
	        }
	        return SQLR;
	    } catch( IOException e ) {
	        System.out.println("NOT OK" );
	    	e.printStackTrace( System.err );
	       	SQLR.result = ABNORMAL;
	        return SQLR;
	    } catch( Exception ee ) {
	        System.out.println("NOT OK" );
	        System.out.println("[error] check table list..." );
	        ee.printStackTrace( System.err );
	        SQLR.result = ABNORMAL;
	        return SQLR;
	    }
    }
    /**
     * To check export possibility.
     * @param SQLR
     * @return SQLResult
     */
    public static SQLResult checkExpTable( SQLResult SQLR ) {

		System.out.println();
		System.out.print("Checking Export/Import Possibility... " );
        
		Runtime rtime = Runtime.getRuntime();
		StringBuffer exeCommand = new StringBuffer();
		String user, passwd;
		    
		try {
	    	// Entries 1 and 2 of the default connection info are taken as the user name and the
	    	// password for the export command.
	    	String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();
	    	user = connection_info[1];
	    	passwd = connection_info[2];

	    	String nms_home = System.getProperty("nms.home");
	    	String script = nms_home+"/bin/expTest.sh";
		    
	    	File file = new File( script );
	    	// The script holds the password, so it is made readable by its owner only before it is
	    	// written.
	    	file.delete();
	    	Files.createFile( file.toPath(), PosixFilePermissions.asFileAttribute( PosixFilePermissions.fromString( "rw-------" )));
	    	FileWriter fw = new FileWriter( file );
			// exp writes a dump and a log file into the bin directory; its standard output and
			// error are discarded, so the log file is the only record the method reads afterwards.
			exeCommand.append( "exp "+user+"/"+passwd+" file="+nms_home+"/bin/expTest.dmp compress=n direct=y " );
			exeCommand.append( "tables=cm_t_level1_head "+"log="+nms_home+"/bin/expTest.log 1>/dev/null 2>/dev/null" );
			fw.write( exeCommand.toString() );
			fw.flush();
			fw.close();
                
			// chmod +x adds execute permission to the rw------- file; a failure removes the
			// script, log and dump and returns ABNORMAL with no reason set.
			Process p = rtime.exec( "/bin/chmod +x "+script );
			p.waitFor();
	        if( p.exitValue() != 0 ) {
		        System.out.println("NOT OK" );
		        System.out.println("[error] change expTest.sh file mode..." );
		        SQLR.result = ABNORMAL;
                        Process rm_p = rtime.exec( "rm "+script );
                        rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.log" );
                        rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.dmp" );
                        rm_p.waitFor();
                        if( rm_p.exitValue() != 0 ) {
                            System.out.println("[error] remove expTest.sh script..." );
                        }
		        return SQLR;
	    	}

	        Process main_p = rtime.exec( script );
	        main_p.waitFor();
	        // The script's exit code is exp's, the only command in it; a nonzero exit ends the
	        // check as ABNORMAL before the log is read, so the log-based repairs run only after
	        // exp exited with 0.
	        if( main_p.exitValue() != 0 ) {
		        System.out.println("NOT OK" );
		        System.out.println("[error] execute expTest.sh script..." );
		        SQLR.result = ABNORMAL;
                Process rm_p = rtime.exec( "rm "+script );
                rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.log" );
                rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.dmp" );
                rm_p.waitFor();
                if( rm_p.exitValue() != 0 ) {
                    System.out.println("[error] remove expTest.sh script..." );
                }                
		        return SQLR;
	    	}

	        BufferedReader br2 = new BufferedReader( new FileReader( nms_home+"/bin/expTest.log" ));
	        String lineStr = null;
	        int xml_flag = 0;
	        int cat_flag = 0;
	        // Two error prefixes are looked for at the start of any log line; each sets its own
	        // flag, so both repairs below can run in one call, the first before the second.
	        while(( lineStr = br2.readLine() ) != null ) {
	        	if( lineStr.startsWith( "PLS-00201" ) ) {
	        		xml_flag = 1;
	        	}
	        	if( lineStr.startsWith( "EXP-00024" ) ) {
	           		cat_flag = 1;
	        	}
	        }

	        br2.close();
	        // The first repair writes remXml.sh, which runs remXmlDB.sh as the oracle user, and
	        // remXmlDB.sh runs one admin SQL script through sqlplus as sysdba; a nonzero exit
	        // removes all five files and returns ABNORMAL.
	        if( xml_flag == 1 ) {
		        String xml_script = nms_home+"/bin/remXml.sh";
	        	String rem_xml = "/db/oracle/app/oracle/product/920/remXmlDB.sh";

	        	fw = new FileWriter( new File( xml_script ));
                exeCommand.delete( 0, exeCommand.length() );
	        	exeCommand.append( "su - oracle -c $ORACLE_HOME/remXmlDB.sh\n" );
	        	fw.write( exeCommand.toString() );
	        	fw.flush();
	        	fw = new FileWriter( new File( rem_xml ));
                exeCommand.delete( 0, exeCommand.length() );
	        	exeCommand.append( "sqlplus -S \"/as sysdba\" @?/rdbms/admin/catnoqm.sql" );
	        	fw.write( exeCommand.toString() );  
		    	fw.flush();
		    	fw.close();
                                
		    	Process pp = rtime.exec( "/bin/chmod +x "+xml_script );
	        	pp = rtime.exec( "/bin/chmod +x "+rem_xml );
	        	pp.waitFor();
	        	Process pp2 = rtime.exec( xml_script );
	        	pp2.waitFor();
	        	if( pp2.exitValue() != 0 ) {
		        	System.out.println("NOT OK" );
		        	System.out.println("[error] execute remXml.sh script..." );
		        	SQLR.result = ABNORMAL;
                                Process rm_p = rtime.exec( "rm "+script );
                                rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.log" );
                                rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.dmp" );
		                rm_p = rtime.exec( "rm "+xml_script );
                                rm_p = rtime.exec( "rm "+rem_xml );
                                rm_p.waitFor();
                                if( rm_p.exitValue() != 0 ) {
                                    System.out.println("[error] remove deinstall-xmlDB scripts..." );                
                                }
		        	return SQLR;
		    	}
	        } // end of if
	
	        // The second repair works the same way with exeCat.sh and creExpTables.sh, which runs
	        // two catalog scripts in sequence; on failure the test files are removed only if the
	        // export script still exists.
	        if( cat_flag == 1 ) {
		        String cat_script = nms_home+"/bin/exeCat.sh";
		        String creExpTable_script = "/db/oracle/app/oracle/product/920/creExpTables.sh";

		        fw = new FileWriter( new File( cat_script ));
							    	
                exeCommand.delete( 0, exeCommand.length() );
		    	exeCommand.append( "su - oracle -c $ORACLE_HOME/creExpTables.sh\n" );
		    	fw.write( exeCommand.toString() );
		    	fw.flush();
		    	fw = new FileWriter( new File( creExpTable_script ));
			
		    	exeCommand.delete( 0, exeCommand.length() );
			    exeCommand.append( "sqlplus -S \"/as sysdba\" @?/rdbms/admin/catproc.sql\n" );
			    exeCommand.append( "sqlplus -S \"/as sysdba\" @?/rdbms/admin/catalog.sql\n" );
			    fw.write( exeCommand.toString() );
			    fw.flush();
			    fw.close();
                                
			    Process pp = rtime.exec( "/bin/chmod +x "+cat_script );
	        	pp = rtime.exec( "/bin/chmod +x "+creExpTable_script );
	        	pp.waitFor();
				Process pp2 = rtime.exec( cat_script );
	        	pp2.waitFor();
	        	if( pp2.exitValue() != 0 ) {
                    System.out.println("NOT OK" );
		        	System.out.println("[error] execute creExpTables.sh script..." );
		        	SQLR.result = ABNORMAL;
                                if( file.exists() ) {
                                    Process rm_p = rtime.exec( "rm "+script );
                                    rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.log" );
                                    rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.dmp" );
                                    rm_p.waitFor();
                                }
                            
                                Process rm_p2 = rtime.exec( "rm "+cat_script );
                                rm_p2 = rtime.exec( "rm "+creExpTable_script );
                                rm_p2.waitFor();
                                if( rm_p2.exitValue() != 0 ) {
                                    System.out.println("[error] remove creating export-tables scripts..." );                
                                }
		        	return SQLR;
	        	}
	        }
                
	    	// Reaching here means exp exited with 0 and any repair that ran also exited with 0;
	    	// the result is NORMAL even after a repair, because neither repair sets FIXED.
	    	System.out.println("OK" );
	    	SQLR.result = NORMAL;
                
                if( file.exists() ) {
                    Process rm_p = rtime.exec( "rm "+script );
                    rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.log" );
                    rm_p = rtime.exec( "rm "+nms_home+"/bin/expTest.dmp" );
                    rm_p.waitFor();
                    if( rm_p.exitValue() != 0 ) {
                        System.out.println("[error] remove expTest.sh script..." );
                    }
                }

	        return SQLR;
			    
		} catch( IOException e ) {
	        System.out.println("NOT OK" );
		    e.printStackTrace( System.err );
		    SQLR.result = ABNORMAL;
		    return SQLR;
		} catch( Exception ee ) {
		    System.out.println("NOT OK" );
		    System.out.println("[error] check export/import tables..." );
		    ee.printStackTrace( System.err );
		    SQLR.result = ABNORMAL;
		    return SQLR;
		}
	}
	
	/**
	 * Main method, performing all the tasks sequentially as mentioned in 
	 * the method checkMySQLProcesses, checkAutoStart, checkDir2, checkCronJob.
	 * Report is shown to user
	 * @param args
	 */	
    public static void main( String[] args ){

        System.out.println("############################################################################");
        System.out.println("#        >>> EMS DATABASE SELF-DIAGNOSIS TOOL <<<                          #");
	    System.out.println("#                                                                          #");
	    System.out.println("#   DBMS : MySQL.                                                          #");
	    System.out.println("#                                                                          #");	    
	    System.out.println("#   NOTE                                                                   #");
	    System.out.println("#       1. Must be 'root' user to proceed diagnosis                        #");
		System.out.println("############################################################################");
	    System.out.println();
	    // TEST_NUMBER must equal the length of names and the number of checks run below, because
	    // index x pairs a name with the stored result of the check run in that position.
	    int TEST_NUMBER = 4;
	    String names[] = {"MySQL Processes",  "DB Auto Start", "Backup/Log Directories", "DB Scheduled Jobs" };
	    String status = "", errorReason = "";
	    int statusRes[] = new int[TEST_NUMBER];
	    String errReason[] = new String[TEST_NUMBER];
	    Vector columns = null;
	    Vector rows = new Vector();

	    SQLResult SQLR = new SQLResult(); 
	    try{
	        // Result and reason are copied right after each call because the next check writes
	        // into the same SQLResult object.
	        SQLR = checkMySQLProcesses( SQLR );
	        statusRes[0] = SQLR.result;
	        errReason[0] = SQLR.reason;
	        SQLR = checkAutoStart( SQLR );
	        statusRes[1] = SQLR.result;
	        errReason[1] = SQLR.reason;
	        SQLR = checkDir2( SQLR );
	        statusRes[2] = SQLR.result;
	        errReason[2] = SQLR.reason;
	        SQLR = checkCronJob( SQLR );
	        statusRes[3] = SQLR.result;
	        errReason[3] = SQLR.reason;

	        for( int x = 0; x < TEST_NUMBER; x++ ) {
	        	columns = new Vector<String>();
	        	columns.add( names[x] );

	            // For NORMAL the stored reason is ignored and OK is shown, so a reason left over
	            // from an earlier check never appears on a normal row; a code outside the three
	            // constants repeats the previous row's status and reason text.
	            if( statusRes[x] == NORMAL ) {
	            	status = MyI18N.getString( "letter.status.normal" );
	            	errorReason = "OK";
	            } else if( statusRes[x] == FIXED ) {
	           		status = MyI18N.getString( "letter.status.fixed" );                
	           		errorReason = errReason[x];
	            } else if( statusRes[x] == ABNORMAL ) {
	            	status = MyI18N.getString( "letter.status.abnormal" );
	           		errorReason = errReason[x];
	           	}
	           	columns.add( status );
	           	columns.add( errorReason );
	           
	           	rows.add( columns );
	           	System.out.println( names[x]+" : "+status+" : "+errorReason );
	        }

	        System.out.println();
	        System.out.println();
	        System.out.println( "############################################################################");
	        System.out.println( "#     EMS Database self-diagnosis's completed.             #");
	        System.out.println( "############################################################################");
	        System.out.println();
	        System.out.println();
	    } catch( Exception e ) {
	        System.err.println( e.getMessage() );
	        e.printStackTrace();
	        System.out.println("############################################################");
	        System.out.println("#[dbmDbSelfDiag] [error]  : "+e.getMessage() );
	        System.out.println("############################################################");
	    }
    }
}
