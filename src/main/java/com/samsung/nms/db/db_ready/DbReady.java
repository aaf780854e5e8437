/*
 * Prepares a host for the MySQL-backed NMS database from the command line, and runs only when the
 * OS user is root. main pushes one SQLResult through a fixed sequence of steps: install
 * mysql.server, stop the server, build the /db/mysql/backup tree, install the init.d script, start
 * the server, log in as DB root, create the database and grant the application user. Every helper
 * takes that SQLResult, sets its result field to DbCommon.DB_SUCC or DB_FAIL, and returns it, so
 * each step overwrites the verdict of the one before. Shell work goes through Runtime.exec, either
 * directly or through short-lived ksh scripts written under nms.home. The SQL helpers issue DDL on
 * the connection held by SingleConnection, including tablespace creation sized from console input.
 */
package com.samsung.nms.db.db_ready;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.cron.DbRepositPeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Holds only static helpers and main and keeps no state of its own; the SQLResult passed in and
 * returned is the only thing the steps share. The steps run one after another on the calling
 * thread, and each blocks on its external processes with waitFor.
 */
public class DbReady {

    /**
     * Creates the backup directory tree under /db/mysql/backup with one external command per path.
     * It then gives mysql:mysql ownership of every path and sets mode 777 on each one, printing OK
     * or FAILED with the first stderr line for each command. A failing command does not stop the
     * sequence; it only sets DB_FAIL, and the next command can overwrite that.
     */
    private static SQLResult setDir(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("Creating backup directories ...");
        System.out.println();

        // Every command string passed to this Runtime is split on whitespace and started without a
        // shell, so globbing, pipes and quoting are not available in these commands.
        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();

        try
        {
            // set ownership first.
            Process p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql");
            // exitValue throws IllegalThreadStateException if the process is still running, so
            // waitFor must come first for the exit code read below to exist.
            p.waitFor();
            // A zero exit status counts as success; any other status takes the error branch, which
            // reads at most one line from the process's stderr.
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                // readLine returns only the first line of the error output, and returns null when
                // the command wrote nothing to stderr, in which case "null" is printed.
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // mkdir runs without -p, so it fails when the directory already exists, as on a second
            // run, and when the parent is missing. That makes the order of these calls matter:
            // each parent is created before its children.
            p = rtime.exec("/bin/mkdir /db/mysql/backup");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // The manual branch comes before its entire, group and table subdirectories, because
            // each mkdir needs its parent to exist already.
            p = rtime.exec("/bin/mkdir /db/mysql/backup/manual");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/mkdir /db/mysql/backup/manual/entire");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual/entire ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual/entire ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/mkdir /db/mysql/backup/manual/group");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual/group ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual/group ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/mkdir /db/mysql/backup/manual/table");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual/table ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/manual/table ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // The auto branch is built the same way as manual: parent first, then the entire,
            // group and table children.
            p = rtime.exec("/bin/mkdir /db/mysql/backup/auto");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/mkdir /db/mysql/backup/auto/entire");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto/entire ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto/entire ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/mkdir /db/mysql/backup/auto/group");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto/group ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto/group ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/mkdir /db/mysql/backup/auto/table");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto/table ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/auto/table ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // history is the last directory created; the ownership and permission passes that
            // follow expect all ten directories to exist.
            p = rtime.exec("/bin/mkdir /db/mysql/backup/history");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/mkdir /db/mysql/backup/history ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/mkdir /db/mysql/backup/history ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // set ownership to mysql:mysql
            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup");
            // This ownership pass runs after every mkdir, so directories that root created a
            // moment ago end up owned by mysql:mysql and not by root.
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // The per-directory chown calls repeat the same owner on each path. The printed log
            // therefore shows a separate OK or FAILED line for every directory.
            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/manual");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/manual/entire");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual/entire ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual/entire ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/manual/group");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual/group ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual/group ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/manual/table");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual/table ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/manual/table ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/auto");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/auto/entire");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto/entire ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto/entire ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/auto/group");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto/group ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto/group ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/auto/table");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto/table ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/auto/table ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chown -R mysql:mysql /db/mysql/backup/history");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/history ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chown -R mysql:mysql /db/mysql/backup/history ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // set 777 permissions on the backup directories
            p = rtime.exec("/bin/chmod 777 /db/mysql/backup");
            // chmod is called without -R here, so each directory gets its own call; dropping one
            // of the following calls would leave that directory with the mode mkdir gave it.
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/manual");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/manual/entire");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual/entire ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual/entire ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/manual/group");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual/group ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual/group ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/manual/table");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual/table ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/manual/table ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/auto");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/auto/entire");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto/entire ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto/entire ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/auto/group");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto/group ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto/group ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/auto/table");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto/table ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/auto/table ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            p = rtime.exec("/bin/chmod 777 /db/mysql/backup/history");
            p.waitFor();
            if(p.exitValue() == 0)
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/history ... OK.");
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                System.out.println("/bin/chmod 777 /db/mysql/backup/history ... FAILED!.");
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer.readLine());
                SQLR.result = DbCommon.DB_FAIL;
            }

            // Because every command assigns SQLR.result, only the last chmod on history decides
            // what is returned. For example, if every mkdir fails on a rerun but the final chmod
            // exits 0, the result is DB_SUCC.
            return SQLR;
        }
        catch(Exception e)
        {
            // exec throws IOException when a binary cannot be started, and waitFor throws
            // InterruptedException. Either one skips every remaining command and returns DB_FAIL
            // without printing anything.
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Installs db_start.sh from nms.home/bin as /etc/init.d/mysql and makes it executable, so the
     * service script is in place for later use.
     */
    private static SQLResult setDbAutoStart(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("Set mysql auto-start ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();

        try
        {
            // If the nms.home system property is unset, string concatenation produces the source
            // path "null/bin/db_start.sh". A home path containing spaces would be split into extra
            // cp arguments by Runtime.exec.
            Process p = rtime.exec("/bin/cp " + System.getProperty("nms.home") + "/bin/db_start.sh /etc/init.d/mysql");
            p.waitFor();
            // The copy's process has been waited on, but its exit status is not checked; p is
            // reassigned here to the chmod process.
            p = rtime.exec("/bin/chmod +x /etc/init.d/mysql");

            p.waitFor();
            // The returned status comes only from chmod. If the copy failed and /etc/init.d/mysql
            // was already present, this still reports DB_SUCC.
            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
            }
            return SQLR;
        }
        catch(Exception e)
        {
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Stops the MySQL server by writing a ksh script that loads the root user's profile and runs
     * mysql.server stop. It then makes the script executable, runs it, reports its exit status and
     * deletes it. startDb, copyDbFiles, copyDbCfgFile, copyDbRunFile and createDbRootUserPassword
     * follow the same write-chmod-run-remove pattern.
     */
    private static SQLResult stopDb(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("stopping MySQL DBMS ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        java.io.File file = null;
        java.io.FileWriter fw = null;

        try
        {
            // write a temporary shell script under nms.home.
            Properties ppties = System.getProperties();
            // The script lives under nms.home/bin, so that directory must exist and be writable;
            // otherwise FileWriter throws and the catch below reports failure.
            String script = ppties.getProperty("nms.home") + "/bin/stopMySQLDbMs.sh";
            file = new java.io.File(script);
            // FileWriter truncates any existing file at this path, so a script left behind by an
            // earlier interrupted run is replaced and not appended to.
            fw = new java.io.FileWriter(file);

            // The profile is sourced so that $MYSQL_HOME is defined inside the script. main only
            // gets this far when getSystemID returned "root", so the line becomes ".
            // ~root/.profile".
            exeCommand.append("#! /bin/ksh\n"
                    + ". ~" + DbRepositPeriod.getSystemID() + "/.profile\n");
            // This uses the mysql.server that copyDbRunFile has just installed into
            // $MYSQL_HOME/support-files, which is why main runs that copy before calling stopDb.
            exeCommand.append("$MYSQL_HOME/support-files/mysql.server stop \n");

            fw.write(exeCommand.toString());
            fw.flush();
            // Closing flushes the script to disk before it is executed; running it with content
            // still unwritten would start a truncated script.
            fw.close();

            // executing the script to stop the database
            Process p_chmod = rtime.exec(("/bin/chmod +x ").concat(script));
            // The script must be executable before it is exec'd, so this step is waited on first.
            p_chmod.waitFor();
            // The script is started by path with no interpreter named, so it depends on the #!
            // /bin/ksh first line written above.
            Process p = rtime.exec(script);
            // waits for end of process
            p.waitFor();

            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                System.out.println("----------> [success] MySQL DBMS was stopped successfully.");
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
                System.out.println("----------> [error] MySQL DBMS was not stopped.");
                // The raw exit status of mysql.server stop is printed to help diagnose why the
                // server did not stop.
                System.out.println(("----------> [error] p.exitValue() : ").concat("" + p.exitValue()));
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer2 = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer2.readLine());
            }

            // remove the temporary script
            Process p2_rm = rtime.exec(("/bin/rm ").concat(script));
            // The script is removed only when no exception was thrown; if writing, chmod or
            // execution throws, the catch returns and the file stays in nms.home/bin.
            p2_rm.waitFor();

            return SQLR;
        }
        catch(Exception e)
        {
            // Covers I/O failures while writing the script, exec failures and interruption; the
            // stack trace goes to stderr and the result is DB_FAIL.
            System.out.println("[error] MySQL DBMS was not stopped.");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Starts the MySQL server with the same temporary-script mechanism as stopDb, running
     * mysql.server start instead. main calls it after the backup directories and the init.d script
     * are in place, and before any SQL connection is attempted.
     */
    private static SQLResult startDb(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("starting MySQL DBMS ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        java.io.File file = null;
        java.io.FileWriter fw = null;

        try
        {
            // write a temporary shell script under nms.home.
            Properties ppties = System.getProperties();
            String script = ppties.getProperty("nms.home") + "/bin/startMySQLDbMs.sh";
            file = new java.io.File(script);
            fw = new java.io.FileWriter(file);

            exeCommand.append("#! /bin/ksh\n"
                    + ". ~" + DbRepositPeriod.getSystemID() + "/.profile\n");
            // Sourcing the profile must come before this line, because $MYSQL_HOME is defined only
            // by that profile.
            exeCommand.append("$MYSQL_HOME/support-files/mysql.server start \n");

            fw.write(exeCommand.toString());
            fw.flush();
            fw.close();

            // executing the script to start the database
            Process p_chmod = rtime.exec(("/bin/chmod +x ").concat(script));
            p_chmod.waitFor();
            Process p = rtime.exec(script);
            // waits for end of process
            p.waitFor();

            // The zero or non-zero status of mysql.server start alone decides DB_SUCC or DB_FAIL
            // for this step.
            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                System.out.println("----------> [success] MySQL DBMS was started successfully.");
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
                System.out.println("----------> [error] MySQL DBMS was not started.");
                System.out.println(("----------> [error] p.exitValue() : ").concat("" + p.exitValue()));
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer2 = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer2.readLine());
            }

            // remove the temporary script
            Process p2_rm = rtime.exec(("/bin/rm ").concat(script));
            p2_rm.waitFor();

            return SQLR;
        }
        catch(Exception e)
        {
            System.out.println("[error] MySQL DBMS was not started.");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Copies $MYSQL_HOME/data recursively into /db/mysql through a temporary ksh script, reporting
     * success from the script's exit status.
     */
    private static SQLResult copyDbFiles(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("Installing DB Schema system files ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        java.io.File file = null;
        java.io.FileWriter fw = null;

        try
        {
            // write a temporary shell script under nms.home.
            Properties ppties = System.getProperties();
            String script = ppties.getProperty("nms.home") + "/bin/installDbSchemaSystemFile.sh";
            file = new java.io.File(script);
            fw = new java.io.FileWriter(file);

            exeCommand.append("#! /bin/ksh\n"
                    + ". ~" + DbRepositPeriod.getSystemID() + "/.profile\n");
            // The cp runs after the profile is sourced so $MYSQL_HOME expands. With -R the data
            // directory arrives as /db/mysql/data.
            exeCommand.append("/bin/cp -R $MYSQL_HOME/data /db/mysql/ \n");

            fw.write(exeCommand.toString());
            fw.flush();
            fw.close();

            // executing the script to copy the schema files
            Process p_chmod = rtime.exec(("/bin/chmod +x ").concat(script));
            p_chmod.waitFor();
            Process p = rtime.exec(script);
            // waits for end of process
            p.waitFor();

            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                System.out.println("----------> [success] DB Schema system files were installed successfully.");
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
                System.out.println("----------> [error] DB Schema system files were not installed.");
                System.out.println(("----------> [error] p.exitValue() : ").concat("" + p.exitValue()));
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer2 = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer2.readLine());
            }

            // remove the temporary script
            Process p2_rm = rtime.exec(("/bin/rm ").concat(script));
            p2_rm.waitFor();

            return SQLR;
        }
        catch(Exception e)
        {
            System.out.println("----------> [error] DB Schema system files were not installed.");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Installs the my.cnf kept under $NMS_HOME/data/env into both $MYSQL_HOME/data and /etc, using
     * a temporary ksh script that sources the root profile.
     */
    private static SQLResult copyDbCfgFile(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("Installing my.cnf file ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        java.io.File file = null;
        java.io.FileWriter fw = null;

        try
        {
            // write a temporary shell script under nms.home.
            Properties ppties = System.getProperties();
            String script = ppties.getProperty("nms.home") + "/bin/installDbCfgFile.sh";
            file = new java.io.File(script);
            fw = new java.io.FileWriter(file);

            exeCommand.append("#! /bin/ksh\n"
                    + ". ~" + DbRepositPeriod.getSystemID() + "/.profile\n");
            exeCommand.append("/bin/cp $NMS_HOME/data/env/my.cnf $MYSQL_HOME/data/my.cnf \n");
            // ksh returns the status of the last command it ran, so only this second copy to
            // /etc/my.cnf decides the exit value; a failed first copy still yields DB_SUCC if this
            // one works.
            exeCommand.append("/bin/cp $NMS_HOME/data/env/my.cnf /etc/my.cnf \n");

            fw.write(exeCommand.toString());
            fw.flush();
            fw.close();

            // executing the script to copy my.cnf
            Process p_chmod = rtime.exec(("/bin/chmod +x ").concat(script));
            p_chmod.waitFor();
            Process p = rtime.exec(script);
            // waits for end of process
            p.waitFor();

            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                System.out.println("----------> [success] File my.cnf was installed successfully.");
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
                System.out.println("----------> [error] File my.cnf was not installed.");
                System.out.println(("----------> [error] p.exitValue() : ").concat("" + p.exitValue()));
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer3 = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer3.readLine());
            }

            // remove the temporary script
            Process p2_rm = rtime.exec(("/bin/rm ").concat(script));
            p2_rm.waitFor();

            return SQLR;
        }
        catch(Exception e)
        {
            System.out.println("----------> [error] File my.cnf was not installed.");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }


    /**
     * Replaces $MYSQL_HOME/support-files/mysql.server with the copy kept under $NMS_HOME/data/env.
     * stopDb and startDb then call this installed script.
     */
    private static SQLResult copyDbRunFile(SQLResult SQLR)
    {
        System.out.println();
        System.out.println("Installing mysql.server file ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        java.io.File file = null;
        java.io.FileWriter fw = null;

        try
        {
            // write a temporary shell script under nms.home.
            Properties ppties = System.getProperties();
            String script = ppties.getProperty("nms.home") + "/bin/installDbRunFile.sh";
            file = new java.io.File(script);
            fw = new java.io.FileWriter(file);

            exeCommand.append("#! /bin/ksh\n"
                    + ". ~" + DbRepositPeriod.getSystemID() + "/.profile\n");
            // Both variables come from the sourced profile; if either is empty the cp paths
            // collapse toward the filesystem root and cp fails with a non-zero status.
            exeCommand.append("/bin/cp $NMS_HOME/data/env/mysql.server $MYSQL_HOME/support-files/mysql.server \n");

            fw.write(exeCommand.toString());
            fw.flush();
            fw.close();

            // executing the script to copy mysql.server
            Process p_chmod = rtime.exec(("/bin/chmod +x ").concat(script));
            p_chmod.waitFor();
            Process p = rtime.exec(script);
            // waits for end of process
            p.waitFor();

            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                System.out.println("----------> [success] File mysql.server was installed successfully.");
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
                System.out.println("----------> [error] File mysql.server was not installed.");
                System.out.println(("----------> [error] p.exitValue() : ").concat("" + p.exitValue()));
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer2 = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer2.readLine());
            }

            // remove the temporary script
            Process p2_rm = rtime.exec(("/bin/rm ").concat(script));
            p2_rm.waitFor();

            return SQLR;
        }
        catch(Exception e)
        {
            System.out.println("----------> [error] File mysql.server was not installed.");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Builds the data tablespace and then the index tablespace with the given sizes in KBytes. The
     * index step runs even when the data step failed, so the returned result is the index step's.
     */
    private static SQLResult creTableSpace(int data_ts,
                                           int indx_ts, SQLResult SQLR) {
        SQLR = creDataSpace(data_ts, SQLR);
        SQLR = creIndexSpace(indx_ts, SQLR);

        return SQLR;
    }

    /**
     * Creates the NGN_DATA tablespace as four datafiles under /db/mysql/tablespace, each data_ts/4
     * KBytes, printing progress after each file. SQL errors are turned into errcode and reason
     * through DbCommon.sqlError.
     */
    private static SQLResult creDataSpace(int data_ts, SQLResult SQLR){
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;

        try {
            // The connection comes from SingleConnection and is not closed here; only the
            // Statement is released.
            conn = SingleConnection.getConnection();

            stmt = conn.createStatement();
            System.out.println();
            System.out.println("Creating Data tablespace ... Please wait ... This takes a while ...");
            System.out.println();

            query.append("create tablespace NGN_DATA datafile '");
            query.append("/db/mysql/tablespace/");
            // Integer division drops any remainder. For example, data_ts 1000003 gives 250000k per
            // file, 1000000k in total across the four files.
            query.append("NGN_DATA01.dbf' size ").append(data_ts/4).append("k");
            stmt.executeUpdate(query.toString());
            System.out.println("25% created ...");

            // i runs 2, 3 and 4, adding NGN_DATA02 to NGN_DATA04 and printing 50%, 75% and 100%.
            // The name pattern "NGN_DATA0" + i only gives two-digit numbers while i is a single
            // digit.
            for(int i=2; i<5; i++){
                query.delete(0,query.length());
                query.append("alter tablespace NGN_DATA add datafile '");
                query.append("/db/mysql/tablespace/");
                query.append("NGN_DATA0").append(i).append(".dbf' size ").append(data_ts/4).append("k");
                stmt.executeUpdate(query.toString());
                System.out.println(25*i + "% created ...");
            }

            // The explicit close and the one in finally both run on the success path; closing an
            // already closed JDBC Statement has no effect.
            stmt.close();

            System.out.println("----------> [success]");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            // DbCommon.sqlError supplies the errcode and reason that are checked and printed on
            // the next lines.
            SQLR = DbCommon.sqlError(e, SQLR);
            // Code 1543 is reported as an existing tablespace. If one of the later add-datafile
            // statements fails, the datafiles created before it stay in place.
            if( SQLR.errcode == 1543 ) System.out.println("----------> [error] data tablespace already exists");
            else System.out.println("----------> [error] " + SQLR.errcode + " : " + SQLR.reason);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
        catch (Exception ee) {
            System.out.println("[error] create index tablespace");
            ee.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Asks on the console for a size in GBytes and creates NGN_DATA as a single datafile of that
     * size.
     */
    private static SQLResult setDataSpace_org(SQLResult SQLR){
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;

        try {
            conn = SingleConnection.getConnection();

            System.out.print ( ">>> NGN_DATA (GBytes) : " );
            // System.in.read returns one byte, so only the first character typed is used; for
            // input "12" only the 1 is read.
            int data_space = System.in.read();

            System.out.println();
            System.out.println("Creating NGN_DATA tablespace ... Please wait ... This takes a while ...");
            System.out.println();

            query.append("create tablespace NGN_DATA datafile '");
            query.append("/db/mysql/tablespace/");
            query.append("NGN_DATA01.dbf' size ");
            // The byte is cast back to a character and "000M" is appended, so typing 5 gives size
            // 5000M; a non-digit character still goes into the SQL and the database rejects it.
            query.append((char) data_space).append("000M");

            stmt = conn.createStatement();
            stmt.executeUpdate(query.toString());
            stmt.close();

            System.out.println("[success] set NGN_DATA tablespace");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (Exception e) {
            System.out.println("[error] set NGN_DATA tablespace");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Creates the NGN_INDEX tablespace as four datafiles of indx_ts/4 KBytes each.
     * @param indx_ts
     * @param SQLR
     * @return
     */
    private static SQLResult creIndexSpace(int indx_ts, SQLResult SQLR){
        // Works like creDataSpace, but for the index tablespace; the table names and the sizes
        // passed in are the only differences.
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;

        try {
            conn = SingleConnection.getConnection();

            stmt = conn.createStatement();
            System.out.println();
            System.out.println("Creating Index tablespace ... Please wait ... This takes a while ...");
            System.out.println();

            query.append("create tablespace NGN_INDEX datafile '");
            query.append("/db/mysql/tablespace/");
            // Example: indx_ts 100000 yields "NGN_INDEX01.dbf' size 25000k", and three more files
            // of the same size follow.
            query.append("NGN_INDEX01.dbf' size ").append(indx_ts/4).append("k");
            stmt.executeUpdate(query.toString());
            System.out.println("25% created ...");

            // Adds NGN_INDEX02 to NGN_INDEX04, so the full requested size is reached only when all
            // three ALTER statements succeed.
            for(int i=2; i<5; i++){
                query.delete(0,query.length());
                query.append("alter tablespace NGN_INDEX add datafile '");
                query.append("/db/mysql/tablespace/");
                query.append("NGN_INDEX0").append(i).append(".dbf' size ").append(indx_ts/4).append("k");
                stmt.executeUpdate(query.toString());
                System.out.println(25*i + "% created ...");
            }

            stmt.close();

            System.out.println("----------> [success]");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            // As in creDataSpace, code 1543 is reported as an existing tablespace, and every other
            // code is printed with its reason.
            if( SQLR.errcode == 1543 ) System.out.println("----------> [error] index tablespace already exists");
            else System.out.println("----------> [error] " + SQLR.errcode + " : " + SQLR.reason);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
        catch (Exception ee) {
            System.out.println("[error] create index tablespace");
            ee.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Reads the free space of /db/mysql in KBytes from the console and derives the data and index
     * tablespace sizes. It stores both in SQLR.FRV_intArray for the caller to pass on.
     */
    private static SQLResult getAvailDbSpace( SQLResult SQLR ) {
        Connection conn = null;
        try {
            conn = SingleConnection.getConnection();
            System.out.println();
            System.out.print( "##### Enter available space of /db/mysql (KBytes) : " );
            InputStreamReader reader = new InputStreamReader(System.in);
            BufferedReader buffer = new BufferedReader(reader);
            // readLine returns null at end of input; parseInt(null) then throws
            // NumberFormatException, which the catch turns into DB_FAIL.
            String size_str = buffer.readLine();
            // Non-numeric or decimal text throws NumberFormatException and ends the same way, with
            // no sizes stored.
            int avail_space = Integer.parseInt(size_str);
            // 3/8 of the space for data, 1/8 for indexes
            int data_space = avail_space * 3/8;
            // The multiplication runs before the division. Example: 800000 gives data 300000 and
            // index 100000, half the space in total. Inputs above 715827882 overflow int in
            // avail_space * 3 and produce a negative data size.
            int indx_space = avail_space * 1/8;
            // Index 0 holds the data size and index 1 the index size, which matches the order of
            // the data_ts and indx_ts parameters of creTableSpace.
            SQLR.FRV_intArray= new int[2];
            SQLR.FRV_intArray[0] = data_space;
            SQLR.FRV_intArray[1] = indx_space;
            System.out.println(">>> data tablespace : " + SQLR.FRV_intArray[0]);
            System.out.println(">>> index tablespace : " + SQLR.FRV_intArray[1]);

            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        }
        catch ( Exception e )
        {
            System.out.println( "[error] set tablespace size" );
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Grants all privileges on the configured database to the configured user at the configured
     * host, identified by the configured password. The values are read from DbProperty's default
     * connection info.
     */
    private static SQLResult creUser( SQLResult SQLR )
    {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        String ip="";
        String user="";
        String passwd="";
        String db_name="";

        try {
            conn = SingleConnection.getConnection();
            stmt = conn.createStatement();

            // The array is read by position: 0 is the host, 1 the user, 2 the password and 3 the
            // database name; enterDbRoot also reads 4 as the port.
            String connection_info[] = DbProperty.getDefaultSingleConnectionInfo();
            ip = connection_info[0];
            user = connection_info[1];
            passwd = connection_info[2];
            db_name = connection_info[3];

            /* create user */
            System.out.println();
            System.out.println("Creating " + user.toUpperCase() + " User ...");
            System.out.println();
            // Example: database appdb, user appuser, host hostA and password pw give "grant all on
            // appdb.* to appuser@hostA identified by 'pw'". Values are concatenated unquoted apart
            // from the password.
            query.append("grant all on ").append(db_name).append(".* to ").append(user).append("@").append(ip).append(" identified by '").append(passwd).append("'");
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            // This runs only after the grant succeeds; the SQLException branch returns without
            // handing the connection to DbCommon.close.
            DbCommon.close(conn);

            System.out.println("\n----------> [success] User " + user.toUpperCase() + " was created successfully.\n");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        }
        catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);

            // Code 1920 is treated as the user already existing. It still returns DB_FAIL, so in
            // main a rerun against an existing user ends with the error banner.
            if(SQLR.errcode == 1920)
                System.out.println("\n----------> [warning] User "  + user.toUpperCase() + " already exists. \n");
            else {
                System.out.println("\n----------> [error] SQLR.errcode : " + SQLR.errcode + " : " + SQLR.reason + ".\n");
                e.printStackTrace();
            }
            // Only SQLException is caught here; a runtime exception such as a missing connection
            // leaves this method, and main, uncaught.
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        } finally {
            if (stmt != null) try { stmt.close(); } catch (Exception ignored) {}
        }
    }

    // create the runtime database named in the connection info.
    private static SQLResult creDb( SQLResult SQLR )
    {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        String db_name="";

        try
        {
            conn = SingleConnection.getConnection();
            stmt = conn.createStatement();

            String connection_info[] = DbProperty.getDefaultSingleConnectionInfo();
            // Only the database name at index 3 is needed; the statement runs on the connection
            // that enterDbRoot opened as root.
            db_name = connection_info[3];

            System.out.println();
            System.out.println("Creating " + db_name.toUpperCase() + " database ...");
            System.out.println();

            // The name is appended unquoted, so it must be a valid bare identifier for the create
            // database statement to parse.
            query.append("create database ").append(db_name);
            stmt.executeUpdate(query.toString());
            stmt.close();

            System.out.println( "----------> [success] Database " + db_name.toUpperCase() + " was created successfully.\n" );
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
        }
        catch ( SQLException e )
        {
            SQLR = DbCommon.sqlError( e, SQLR );
            // Code 1007 is reported as a warning that the database already exists, but the result
            // is still DB_FAIL; main goes on to creUser either way.
            if( SQLR.errcode == 1007 )
                System.out.println( "----------> [warning] Database " + db_name.toUpperCase() + " already exists." + "\n" );
            else
            {
                System.out.println( "----------> [error] SQLR.errcode = " + SQLR.errcode + " : " + SQLR.reason + "." + "\n" );
                e.printStackTrace();
            }
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
        finally
        {
            if ( stmt != null ) try { stmt.close(); } catch ( Exception ignored ) {}
        }
    }

    // connects to the DB as 'root' with the password read from the console.
    private static SQLResult enterDbRoot( SQLResult SQLR ) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;

        System.out.println();
        System.out.print("##### Enter DB 'root' user password. \n\n");

        // get MySQL DB connection info.
        String connection_info[] = DbProperty.getDefaultSingleConnectionInfo();
        // Host and port come from positions 0 and 4 of the same connection info that creDb and
        // creUser use, so root logs in to the server those steps work on.
        String ip = connection_info[0];
        String port = connection_info[4];

        try
        {
            // get password of DB root user.
            InputStreamReader reader= new InputStreamReader(System.in);
            BufferedReader buffer = new BufferedReader(reader);
            System.out.print(">>> password : ");
            reader= new InputStreamReader(System.in);
            buffer = new BufferedReader(reader);
            // The password is read as one plain line from standard input; a null from end of input
            // is passed on to connectDb unchanged.
            String password = buffer.readLine();
            System.out.println("");

            // connectDb returns a new SQLResult that replaces the caller's, so its result decides
            // whether this step succeeded. creDb and creUser run after this call against
            // SingleConnection.
            SQLR = SingleConnection.connectDb( ip, "root", password, "", port );

            return SQLR;
        }
        catch( IOException e )
        {
            // Only IOException from reading the console is caught; an exception from DbProperty
            // happens before the try and propagates to main.
            System.out.println( "[error] Entering DB 'root' user password problem. \n" );
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    /**
     * Sets the DB root user's password with mysqladmin through a temporary ksh script, the same
     * way the start and stop helpers run their scripts.
     */
    private static SQLResult createDbRootUserPassword(SQLResult SQLR) {
        System.out.println();
        System.out.println("Creating password for DB root user ...");
        System.out.println();

        Runtime rtime = Runtime.getRuntime();
        StringBuffer exeCommand = new StringBuffer();
        java.io.File file = null;
        java.io.FileWriter fw = null;

        try
        {
            // write a temporary shell script under nms.home.
            Properties ppties = System.getProperties();
            String script = ppties.getProperty("nms.home") + "/bin/passwordDBRootUser.sh";
            file = new java.io.File(script);
            fw = new java.io.FileWriter(file);

            exeCommand.append("#! /bin/ksh\n"
                    + ". ~" + DbRepositPeriod.getSystemID() + "/.profile\n");
            // mysqladmin gets the quoted text exactly as written here as root's new password;
            // nothing typed on the console is used in this step.
            exeCommand.append("mysqladmin -u root password \"DB_ROOT_PASSWORD\" \n");

            fw.write(exeCommand.toString());
            fw.flush();
            fw.close();

            // executing the file
            Process p_chmod = rtime.exec(("/bin/chmod +x ").concat(script));
            p_chmod.waitFor();
            Process p = rtime.exec(script);
            // waits for end of process
            p.waitFor();

            // The exit status of mysqladmin, the last command in the script, decides DB_SUCC or
            // DB_FAIL.
            if(p.exitValue() == 0)
            {
                SQLR.result = DbCommon.DB_SUCC;
                System.out.println("----------> [success] Password was created successfully.");
            }
            else
            {
                SQLR.result = DbCommon.DB_FAIL;
                System.out.println("----------> [error] Creating password was failed.");
                System.out.println(("----------> [error] p.exitValue() : ").concat("" + p.exitValue()));
                InputStreamReader reader = new InputStreamReader(p.getErrorStream());
                BufferedReader buffer2 = new BufferedReader(reader);
                System.out.println("----------> [error] msg : " + buffer2.readLine());
            }

            // remove the temporary script
            Process p2_rm = rtime.exec(("/bin/rm ").concat(script));
            p2_rm.waitFor();

            return SQLR;
        }
        catch(Exception e)
        {
            System.out.println("----------> [error] Creating password was failed.");
            e.printStackTrace(System.err);
            SQLR.result = DbCommon.DB_FAIL;
            return SQLR;
        }
    }

    public static void main(String[] args) {

        // stopping debug and trace messages.
        DbCommon._DB_DEBUG_ = -1;
        DbCommon._DB_TRACE_ = -1;

        // introduce
        System.out.println("##########################################################################################");
        System.out.println("#   >>> SAMSUNG DATABASE INSTALLATION LUNCH TOOL <<<                                     #");
        System.out.println("#                                                                                        #");
        System.out.println("#   MySQL DBMS configuration.                                                            #");
        System.out.println("#                                                                                        #");
        System.out.println("#   NOTE                                                                                 #");
        System.out.println("#       - Must be 'root' user to proceed installation                                    #");
        System.out.println("##########################################################################################");

        String user_name = null;
        // This single SQLResult is passed through every step, and each step replaces or rewrites
        // it, so only the last step's outcome survives.
        SQLResult SQLR = new SQLResult();

        // checking root privilege
        String system_id = null;
        try
        {
            // If getSystemID throws IOException, system_id stays null, the root check below fails
            // and the tool exits.
            system_id = DbRepositPeriod.getSystemID();

            DbCommon.debugMsg("OS User ID => " + system_id);
        }
        catch (IOException e)
        {
            DbCommon.debugMsg(e.toString());
        }

        // Any OS user other than root gets a message and System.exit(0). The exit status is zero,
        // so a calling script cannot tell this case from a successful run.
        if (!("root".equals(system_id)))
        {
            System.out.println("\nOS User ID is not root.");
            System.out.println("Root privilage is required.\n");
            System.exit(0);
        }
        else
        {
            System.out.println("OS User ID is root.");

            // mysql.server is installed first because stopDb and startDb call
            // $MYSQL_HOME/support-files/mysql.server, which this copy replaces.
            SQLR = copyDbRunFile(SQLR);
            // The server is stopped before the directory and ownership changes; a failed stop does
            // not prevent the later steps.
            SQLR = stopDb(SQLR);

            // setDir runs even if stopDb failed, because none of these calls checks the result
            // left by the step before it.
            SQLR = setDir(SQLR);
            // The init.d script is installed while the server is down, before startDb brings it
            // back up.
            SQLR = setDbAutoStart(SQLR);

            // The server must be running before enterDbRoot can log in as root and before the SQL
            // steps that follow.
            SQLR = startDb(SQLR);

            // The root login must come before creDb and creUser, which issue SQL on the connection
            // that SingleConnection.getConnection returns.
            SQLR = enterDbRoot(SQLR);

            // The database is created before the grant, because creUser grants privileges on
            // db_name.* and so expects that database.
            SQLR = creDb(SQLR);

            // creUser is the last step, so its result, and not that of any earlier step, decides
            // which banner is printed below.
            SQLR = creUser(SQLR);
        }

        System.out.println();
        System.out.println();
        System.out.println();

        // The banner reflects only the final step. For example, a failed stopDb followed by a
        // successful grant still prints the success banner, while an existing user prints the
        // error banner even when every earlier step worked.
        if( SQLR.result == DbCommon.DB_SUCC )
        {
            System.out.println( "###########################################################################" );
            System.out.println( "#     Successfully Database installation's completed !!!                  #" );
            System.out.println( "###########################################################################" );
        }
        else
        {
            System.out.println( "###########################################################################" );
            System.out.println( "#     [error] Error occurred while installing Database ...     #" );
            System.out.println( "###########################################################################" );
        }
        System.out.println();
        System.out.println();
    }
}
