/*
 * Tests the sm accessors on a freshly built schema. A user is created with a group, changed
 * through a partial record and deleted along with its group links. An operation log written
 * through LogWriter is read back through its filters, and the login-log list and count agree on a
 * time window. A web logout and a session timeout each close a session with their own reason.
 */
package com.samsung.nms.db.sm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.event.CurrentLogin;
import com.samsung.nms.mf.nms.LogoutHandler;
import com.samsung.nms.util.log.LogWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.junit.Test;

public class DbSmTest {
    /**
     * Each column comes back as a Vector under its upper-case name, so asking for a column the
     * result lacks throws a NullPointerException here.
     */
    private static Object first(SQLResult r, String column) {
        return ((Vector) r.FRV_hash.get(column)).get(0);
    }

    @Test
    public void userIsCreatedReadChangedAndDeleted() throws Exception {
        DbTestSupport.schema();
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "kim";
        user.password = "p1";
        user.privilege = 2;
        user.user_status = 1;
        Vector groups = new Vector();
        groups.add("group01");
        assertEquals(10000, DbSm.insUsers(user, groups).result);
        SQLResult r = DbSm.getUsers("kim");
        // The index is read through Number so that any integer type the result holds works; it
        // keys the group lookup and the partial update.
        int index = ((Number) first(r, "USER_INDEX")).intValue();
        assertEquals("group01", first(DbSm.getGroups(index), "GROUP_NAME"));

        // The record carries only the index and the e-mail, and the privilege still reads 2
        // afterwards, so fields left unset are not overwritten.
        Sm_T_Users change = new Sm_T_Users(index);
        change.email_addr = "kim@localhost";
        assertEquals(10000, DbSm.updUsers(change, null).result);
        r = DbSm.getUsers("kim");
        assertEquals("kim@localhost", first(r, "EMAIL_ADDR"));
        assertEquals(2, first(r, "PRIVILEGE"));

        assertEquals(10000, DbSm.delUsers("kim").result);
        assertEquals(10002, DbSm.getUsers("kim").result);
        // Deleting the user also removes its group links, so the lookup by the old index finds
        // nothing.
        assertEquals(10002, DbSm.getGroups(index).result);
    }

    @Test
    public void operationLoggedThroughLogWriterIsReadBack() throws Exception {
        DbTestSupport.schema();
        Map log = new HashMap();
        log.put("SRC.ID", DbTestSupport.LOGIN);
        log.put("FUNCTION.TYPE", "CM");
        log.put("INPUT.TYPE", "SET");
        log.put("INPUT.MSG", "ENT-EQPT::SLOT-9");
        log.put("SRC.IP", "127.0.0.1");
        log.put("RESULT", "SUCCESS");
        log.put("NE.DN", LogWriter.EMS_DN);
        log.put("SRC.PRIVILEGE", "1");
        log.put("INPUT.PARAMETERS", "slot=9");
        assertEquals(true, LogWriter.addLog(log));
        // Most filters are empty or null. The login, the function type and SLOT-9, which is only
        // part of the stored command, select the row.
        SQLResult r = DbSm.getOperationLog(-1, 1, 10, "", "", DbTestSupport.LOGIN, "CM", "", "SLOT-9", null, null, 101);
        assertEquals(10000, r.result);
        assertEquals("ENT-EQPT::SLOT-9", first(r, "COMMAND"));
        assertEquals("SUCCESS", first(r, "RESULT"));
    }

    @Test
    public void loginHistoryQueryReturnsOnlyTheRowsInTheTimeRange() throws Exception {
        DbTestSupport.schema();
        String[] times = {"2026-03-01 08:00:00", "2026-03-02 08:00:00", "2026-04-03 08:00:00"};
        for (int i = 0; i < times.length; i++) {
            Sm_T_LoginLog l = new Sm_T_LoginLog();
            l.session_id = i + 1;
            l.login_id = "lee";
            l.login_time = times[i];
            l.lloc = "127.0.0.1";
            l.login_fail_reason = "SUCCESS";
            assertEquals(10000, DbSm.insLoginLog(l).result);
        }
        // The window starts after the first login and ends after the third, so two of the three
        // rows match, and the count must agree.
        SQLResult r = DbSm.getLoginLog(-1, 1, 10, "2026-03-02 00:00:00", "2026-04-30 00:00:00", "lee", "", "", null, 101);
        assertEquals(2, ((Vector) r.FRV_hash.get("LOGIN_TIME")).size());
        assertEquals("2", first(DbSm.getLoginLogCount(-1, "2026-03-02 00:00:00", "2026-04-30 00:00:00", "lee", "", ""), "COUNT").toString());
    }

    @Test
    public void logoutOfAWebSessionKeepsTheReasonAndATimeoutRecordsItsReason() throws Exception {
        DbTestSupport.schema();
        for (int session = 41; session <= 42; session++) {
            Sm_T_LoginLog l = new Sm_T_LoginLog();
            l.session_id = session;
            l.tomcat_session = "WEB" + session;
            l.login_id = "yoon";
            l.login_time = "2026-03-05 08:00:00";
            assertEquals(10000, DbSm.insLoginLog(l).result);
        }
        Hashtable body = new Hashtable();
        body.put("SESSION_ID", new Vector(Arrays.asList("41")));
        body.put("TOMCAT_SESSION", "WEB41");
        Map msg = new HashMap();
        msg.put("BODY", body);
        // The handler takes the session id from a Vector of strings and closes session 41, whose
        // stored reason reads back as N/A.
        assertEquals("OK", ((Map) new LogoutHandler().handleMessage(msg).get(0)).get("RESULT"));
        CurrentLogin.setLogOut(new Integer(42));
        // Sessions still open keep the default logout time, so filtering it out leaves only the
        // two sessions just closed.
        assertEquals("41,N/A;42,com.message.logout.timeout;", DbTestSupport.query("select session_id, logout_reason from sm_t_login_log"
            + " where login_id='yoon' and logout_time<>'1900-01-01 00:00:00' order by session_id"));
    }
}
