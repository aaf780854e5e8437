package com.samsung.nms.db.common;

import java.sql.Connection;

/*
 Connection Pool Searching Connection
 */
public class LNDConnWraper {
    /**
     * Once set, this cached connection is handed out on every later call and is never refreshed or
     * checked.
     */
    private static Connection conn = null;

    public static Connection getConnection() {

        /*
         * Reuse the cached connection if there is one
         */
        if (conn != null) {
            return conn;
        }

        /*
         * Get Connection from Pool
         */
        conn = ConnectionPool.getConnection();

        return conn;
    }

    public static Connection getConnectionStatus() {
        return conn;
    }
}
