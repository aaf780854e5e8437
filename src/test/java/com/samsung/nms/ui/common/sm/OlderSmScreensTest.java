/*
 * Checks the older security pages served through mf.sm. A user inserted straight into the database
 * logs in only with the right password, then adds and removes another user, and both actions leave
 * operation-log rows. The user is logged out when their own session is removed while the web app
 * has no RMI names loaded. Each test uses its own browser, so cookies never carry between tests.
 */
package com.samsung.nms.ui.common.sm;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.SmEncrypt;

import java.lang.reflect.Field;
import java.util.Vector;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The older security screens in the web app: log-in through mf.sm, users straight in the database. */
public class OlderSmScreensTest {
    static Tomcat tomcat;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        // The stored password is SmEncrypt's form of s3cret, the password the tests type.
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "chief";
        user.password = SmEncrypt.encrypt("s3cret");
        user.last_pwd_update = DateUtil.format();
        user.privilege = 1;
        user.user_status = 1;
        user.session_cnt = 3;
        DbSm.insUsers(user, new Vector());
        ServerTestSupport.start("mf.sm");
        tomcat = ServerTestSupport.web();
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
    }

    @Test
    public void loginWithRightPasswordOnlyOpensSession() throws Exception {
        ServerTestSupport.Browser cookie = new ServerTestSupport.Browser();
        assertTrue(cookie.get("/sm/login.do?id=chief&pass=wrong").contains("The password is wrong."));
        assertTrue(cookie.get("/sm/usermgr.do?method=view").contains("Session is invaild"));

        assertTrue(cookie.get("/sm/login.do?id=chief&pass=s3cret").contains("user: chief"));
        assertTrue(cookie.get("/sm/usermgr.do?method=view&line_per_page=100").contains("<td>chief</td>"));
        // Ordering by the SUCCESS comparison puts the failed attempt first, whatever times the two
        // rows carry. Both rows belong to this one servlet session.
        assertEquals("letter.message.password;SUCCESS;", DbTestSupport.query("select login_fail_reason from sm_t_login_log"
                + " where login_id='chief' and tomcat_session='" + cookie.cookie.substring("JSESSIONID=".length()) + "'"
                + " order by login_fail_reason='SUCCESS'"));
    }

    @Test
    public void userIsAddedListedAndRemoved() throws Exception {
        ServerTestSupport.Browser cookie = new ServerTestSupport.Browser();
        cookie.get("/sm/login.do?id=chief&pass=s3cret");
        assertTrue(cookie.get("/sm/usermgr.do?method=addUser&userID=lee&password=pw1&privilege=3&groupNames=group01")
                .contains("[lee]was created."));
        assertTrue(cookie.get("/sm/usermgr.do?method=view&line_per_page=100").contains("<td>lee</td><td>Viewer</td><td>group01</td>"));

        assertTrue(cookie.get("/sm/usermgr.do?method=removeUser&userID=lee").contains("[lee] was removed."));
        assertFalse(cookie.get("/sm/usermgr.do?method=view&line_per_page=100").contains("<td>lee</td>"));
        // Ordered by request time and then action type, so Create comes before Delete even if both
        // share a time.
        assertEquals("Security,Create,SUCCESS;Security,Delete,SUCCESS;", DbTestSupport.query("select manager_type, action_type,"
                + " result from sm_t_operation_log where login_id='chief' and command like '[lee]%' order by request_time, action_type"));
    }

    @Test
    public void currentSessionRemovedBeforeAnyOtherServerCallIsLoggedOut() throws Exception {
        ServerTestSupport.Browser cookie = new ServerTestSupport.Browser();
        assertTrue(cookie.get("/sm/login.do?id=chief&pass=s3cret").contains("user: chief"));
        // substring(11) drops the 11-character prefix JSESSIONID=, leaving the bare session id.
        String mine = " from sm_t_login_log where login_fail_reason='SUCCESS' and tomcat_session='" + cookie.cookie.substring(11) + "'";
        String id = DbTestSupport.query("select session_id" + mine).replace(";", "");
        // Saves RmiHelper's shared mapper and sets it to null, then restores it in finally so
        // later tests still reach the servers.
        Field mapper = RmiHelper.class.getDeclaredField("m_rmiMapper");
        mapper.setAccessible(true);
        Object shared = mapper.get(null);
        mapper.set(null, null); // a web app just restarted: no RMI names read yet when the removal comes
        RmiMapper.clear();
        try {
            cookie.get("/sm/loginhist/current.do?method=remove&session_id=" + id);
        } finally {
            mapper.set(null, shared);
            RmiMapper.clear();
        }
        // No successful login on this servlet session may remain open after the removal.
        assertEquals("0;", DbTestSupport.query("select count(*)" + mine + " and logout_time='1900-01-01 00:00:00'"));
    }
}
