package com.samsung.nms.ui.common.login;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.util.DateUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.registry.LocateRegistry;
import java.util.Vector;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import host.WebHost;

/** The web app in its container, logging in through the us server started as MyMain does. */
public class WebLoginTest {
    static Tomcat tomcat;
    static int port;
    static String cookie;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        DbSm.initSessions(new Integer(8)); // us init sizes it from the licence
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "web";
        user.password = "x";
        user.last_pwd_update = DateUtil.format();
        user.privilege = 1;
        user.user_status = 1;
        user.session_cnt = 1;
        DbSm.insUsers(user, new Vector());
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        if (!RmiHelper.isAlive(RmiHelper.findURL("us"))) // another test may have started it
            RemoteObjectThread.startRemoteObject("us");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL("us")); i++)
            Thread.sleep(100);
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        tomcat = WebHost.start(port);
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (cookie != null)
            c.setRequestProperty("Cookie", cookie);
        if (c.getHeaderField("Set-Cookie") != null)
            cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static String openSessions(String login) throws Exception {
        return DbTestSupport.query("select session_id from sm_t_login_log where login_id='" + login
                + "' and login_fail_reason='SUCCESS' and logout_time='1900-01-01 00:00:00'");
    }

    @Test
    public void knownUserGetsSessionUntilItEnds() throws Exception {
        cookie = null;
        assertTrue(get("/alive.do?userId=web&locale=en").contains("user: web"));
        assertFalse(openSessions("web").isEmpty());
        assertTrue(get("/mainwindow.do").contains("mainwindow"));

        Context context = (Context) tomcat.getHost().findChild("");
        context.getManager().findSession(cookie.substring("JSESSIONID=".length())).expire();
        assertEquals("", openSessions("web"));
    }

    @Test
    public void unknownUserIsRefused() throws Exception {
        cookie = null;
        assertTrue(get("/alive.do?userId=nobody&locale=en").contains("<h3>error</h3>"));
        assertEquals("letter.message.notsubscribed;",
                DbTestSupport.query("select login_fail_reason from sm_t_login_log where login_id='nobody'"));
    }

    @Test
    public void requestWithoutSessionOrWithInhibitedWordIsStopped() throws Exception {
        cookie = null;
        assertTrue(get("/mainwindow.do").contains("Session is invaild"));
        String page = get("/alive.do?userId=%3Cscript%3Eweb&locale=en");
        assertTrue(page.contains("not allowed"));
        assertEquals("", DbTestSupport.query("select login_id from sm_t_login_log where login_id like '<script>%'"));
    }
}
