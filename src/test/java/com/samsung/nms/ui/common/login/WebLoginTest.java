/*
 * Checks web log-in against the us server. A known user with a password gets a session that the
 * login log shows as open until the Tomcat session expires. An unknown user, a user id with no
 * password, a request with no session and a user id holding script markup are each refused, and
 * the log keeps the reason.
 */
package com.samsung.nms.ui.common.login;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;


import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The web app in its container, logging in through the us server started as MyMain does. */
public class WebLoginTest {
    static Tomcat tomcat;
    /**
     * Shared by all tests, so each test clears the cookie first to start without a session.
     */
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        ServerTestSupport.start("us");
        ServerTestSupport.user("web", "x");
        ServerTestSupport.user("idonly", "x");
        tomcat = ServerTestSupport.web();
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    /**
     * Returns the session ids of successful logins not yet logged out, where the fixed default
     * logout time marks a login as still open. An empty string means there are none.
     */
    static String openSessions(String login) throws Exception {
        return DbTestSupport.query("select session_id from sm_t_login_log where login_id='" + login
                + "' and login_fail_reason='SUCCESS' and logout_time='1900-01-01 00:00:00'");
    }

    @Test
    public void knownUserGetsSessionUntilItEnds() throws Exception {
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=web&password=x&locale=en").contains("user: web"));
        assertFalse(openSessions("web").isEmpty());
        assertTrue(get("/mainwindow.do").contains("mainwindow"));

        // Expiring the servlet session directly, with no log-out request, must still close the
        // login-log row.
        Context context = (Context) tomcat.getHost().findChild("");
        context.getManager().findSession(browser.cookie.substring("JSESSIONID=".length())).expire();
        assertEquals("", openSessions("web"));
    }

    @Test
    public void unknownUserIsRefused() throws Exception {
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=nobody&locale=en").contains("<h3>error</h3>"));
        assertEquals("letter.message.notsubscribed;",
                DbTestSupport.query("select login_fail_reason from sm_t_login_log where login_id='nobody'"));
    }

    @Test
    public void userIdWithoutPasswordOrOpenLoginIsRefused() throws Exception {
        browser.cookie = null;
        assertTrue(get("/alive.do?userId=idonly&locale=en").contains("<h3>error</h3>"));
        assertEquals("", openSessions("idonly"));
        assertEquals("letter.message.password;",
                DbTestSupport.query("select login_fail_reason from sm_t_login_log where login_id='idonly'"));
    }

    @Test
    public void requestWithoutSessionOrWithInhibitedWordIsStopped() throws Exception {
        browser.cookie = null;
        assertTrue(get("/mainwindow.do").contains("Session is invaild"));
        // The id holds an encoded script tag. The page refuses it, and no login row starting with
        // the tag is written.
        String page = get("/alive.do?userId=%3Cscript%3Eweb&locale=en");
        assertTrue(page.contains("not allowed"));
        assertEquals("", DbTestSupport.query("select login_id from sm_t_login_log where login_id like '<script>%'"));
    }
}
