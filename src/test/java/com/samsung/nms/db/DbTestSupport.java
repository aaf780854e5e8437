package com.samsung.nms.db;

import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.daemon.listener_daemon.Listener_Daemon;
import com.samsung.nms.db.db_schema.CreateDbSchema;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * Empties the database of db.xml and creates the schema once, with the single connection the
 * programs open; the tests look at the tables through a connection of their own.
 */
public class DbTestSupport {
    public static final String LOGIN = "operator";
    private static Connection own;
    private static Process listenerDaemon;

    static {
        // the logger of DbCommon is named after the process, as the start commands set it
        System.setProperty("proc.name", System.getProperty("proc.name", "db_test"));
    }

    public static synchronized void schema() throws Exception {
        if (own == null) {
            String[] c = DbProperty.getDefaultSingleConnectionInfo(); // ip, user, passwd, dbname, port
            own = DriverManager.getConnection("jdbc:mysql://" + c[0] + ":" + c[4] + "/" + c[3], c[1], c[2]);
            exec("drop database " + c[3]);
            exec("create database " + c[3]);
            exec("use " + c[3]);
            SingleConnection.connectDb();
            CreateDbSchema.setProjectName();
            CreateDbSchema.createDbSchema(CreateDbSchema.getProjectName());
            Sm_T_Users user = new Sm_T_Users();
            user.login_id = LOGIN;
            user.password = "x";
            user.privilege = 1;
            user.user_status = 1;
            Vector groups = new Vector();
            groups.add("group01");
            DbSm.insUsers(user, groups);
        }
    }

    /**
     * The listener daemon in a JVM of its own, as the launcher runs it: in the test JVM it would take
     * the single connection of the other tests into its transactions. One per test JVM, ended with it; back when it has registered.
     */
    public static synchronized void listenerDaemon() throws Exception {
        if (listenerDaemon == null) {
            listenerDaemon = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dnms.home=" + System.getProperty("nms.home"),
                "-Dproc.name=listener_daemon", "-cp", System.getProperty("java.class.path"), Listener_Daemon.class.getName())
                .redirectErrorStream(true).redirectOutput(new File("target/listener_daemon.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(listenerDaemon::destroy));
            for (int i = 0; i < 150 && query("select client_id from fm_t_client_list where daemon=1").isEmpty(); i++)
                Thread.sleep(200); // until it has registered as a client
        }
    }

    public static void exec(String sql) throws Exception {
        try (Statement stmt = own.createStatement()) {
            stmt.execute(sql);
        }
    }

    public static String query(String sql) throws Exception {
        try (Statement stmt = own.createStatement(); ResultSet rset = stmt.executeQuery(sql)) {
            StringBuilder sb = new StringBuilder();
            int n = rset.getMetaData().getColumnCount();
            while (rset.next())
                for (int i = 1; i <= n; i++)
                    sb.append(rset.getString(i)).append(i < n ? "," : ";");
            return sb.toString();
        }
    }
}
