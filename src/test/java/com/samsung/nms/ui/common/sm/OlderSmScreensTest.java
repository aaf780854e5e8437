package com.samsung.nms.ui.common.sm;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.SmEncrypt;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.registry.LocateRegistry;
import java.util.Vector;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import host.WebHost;

/** The older security screens in the web app: log-in through mf.sm, users straight in the database. */
public class OlderSmScreensTest {
    static Tomcat tomcat;
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "chief";
        user.password = SmEncrypt.encrypt("s3cret");
        user.last_pwd_update = DateUtil.format();
        user.privilege = 1;
        user.user_status = 1;
        user.session_cnt = 2;
        DbSm.insUsers(user, new Vector());
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        if (!RmiHelper.isAlive(RmiHelper.findURL("mf.sm")))
            RemoteObjectThread.startRemoteObject("mf.sm");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL("mf.sm")); i++)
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

    /** the page, with the session cookie of cookie[0] (set by the first answer) */
    static String get(String[] cookie, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (cookie[0] != null)
            c.setRequestProperty("Cookie", cookie[0]);
        if (c.getHeaderField("Set-Cookie") != null)
            cookie[0] = c.getHeaderField("Set-Cookie").split(";")[0];
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void loginWithRightPasswordOnlyOpensSession() throws Exception {
        String[] cookie = new String[1];
        assertTrue(get(cookie, "/sm/login.do?id=chief&pass=wrong").contains("The password is wrong."));
        assertTrue(get(cookie, "/sm/usermgr.do?method=view").contains("Session is invaild"));

        assertTrue(get(cookie, "/sm/login.do?id=chief&pass=s3cret").contains("user: chief"));
        assertTrue(get(cookie, "/sm/usermgr.do?method=view&line_per_page=100").contains("<td>chief</td>"));
        assertEquals("letter.message.password;SUCCESS;", DbTestSupport.query("select login_fail_reason from sm_t_login_log"
                + " where login_id='chief' and tomcat_session='" + cookie[0].substring("JSESSIONID=".length()) + "'"
                + " order by login_fail_reason='SUCCESS'"));
    }

    @Test
    public void userIsAddedListedAndRemoved() throws Exception {
        String[] cookie = new String[1];
        get(cookie, "/sm/login.do?id=chief&pass=s3cret");
        assertTrue(get(cookie, "/sm/usermgr.do?method=addUser&userID=lee&password=pw1&privilege=3&groupNames=group01")
                .contains("[lee]was created."));
        assertTrue(get(cookie, "/sm/usermgr.do?method=view&line_per_page=100").contains("<td>lee</td><td>Viewer</td><td>group01</td>"));

        assertTrue(get(cookie, "/sm/usermgr.do?method=removeUser&userID=lee").contains("[lee] was removed."));
        assertFalse(get(cookie, "/sm/usermgr.do?method=view&line_per_page=100").contains("<td>lee</td>"));
        assertEquals("Security,Create,SUCCESS;Security,Delete,SUCCESS;", DbTestSupport.query("select manager_type, action_type,"
                + " result from sm_t_operation_log where login_id='chief' and command like '[lee]%' order by request_time, action_type"));
    }
}
