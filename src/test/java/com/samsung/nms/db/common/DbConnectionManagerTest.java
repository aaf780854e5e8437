/*
 * Checks that DbConnectionManager answers with DbCommon.DB_FAIL, not an exception, when no
 * database listens at the address, both for a pooled alias and for a single connection.
 */
package com.samsung.nms.db.common;

import static org.junit.Assert.*;

import org.junit.Test;

/** Aliases on 127.0.0.1:1, where no database listens. */
public class DbConnectionManagerTest {
    @Test
    public void queryOnAPoolThatCannotConnectFails() {
        // The creation call is not checked; the failure is expected when getSampleQuery uses the
        // alias.
        DbConnectionManager.createPooledConnection("down_cp", "127.0.0.1", "nms", "nms", "nms", "1", 1, 1, 1);
        assertEquals(DbCommon.DB_FAIL, DbConnectionManager.getSampleQuery("down_cp").result);
    }

    @Test
    public void singleConnectionThatCannotConnectFails() {
        assertEquals(DbCommon.DB_FAIL,
            DbConnectionManager.createSingleConnection("down_ap", "127.0.0.1", "nms", "nms", "nms", "1").result);
    }
}
