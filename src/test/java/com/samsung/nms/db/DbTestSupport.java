package com.samsung.nms.db;

import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.db_schema.CreateDbSchema;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/** Opens the single connection of db.xml once and creates the schema on an emptied database. */
public class DbTestSupport {
    public static final String LOGIN = "operator";
    private static boolean ready;

    static {
        // the logger of DbCommon is named after the process, as the start commands set it
        System.setProperty("proc.name", System.getProperty("proc.name", "db_test"));
    }

    public static synchronized Connection schema() throws Exception {
        if (!ready) {
            SingleConnection.connectDb();
            String db = SingleConnection.getConnection().getCatalog();
            exec("drop database " + db);
            exec("create database " + db);
            exec("use " + db);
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
            ready = true;
        }
        return SingleConnection.getConnection();
    }

    public static void exec(String sql) throws Exception {
        try (Statement stmt = SingleConnection.getConnection().createStatement()) {
            stmt.execute(sql);
        }
    }

    public static String query(String sql) throws Exception {
        try (Statement stmt = SingleConnection.getConnection().createStatement(); ResultSet rset = stmt.executeQuery(sql)) {
            StringBuilder sb = new StringBuilder();
            int n = rset.getMetaData().getColumnCount();
            while (rset.next())
                for (int i = 1; i <= n; i++)
                    sb.append(rset.getString(i)).append(i < n ? "," : ";");
            return sb.toString();
        }
    }
}
