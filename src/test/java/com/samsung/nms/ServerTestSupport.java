package com.samsung.nms;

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

import host.WebHost;

/**
 * The servers of the tests, started as MyMain starts them behind the licence check (one registry
 * and each object once per test JVM), the web app, and a browser's session on it.
 */
public class ServerTestSupport {
    private static int webPort;

    /** Starts each remote object that is not running yet and waits until it answers. */
    public static void start(String... names) throws Exception {
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        if (System.getProperty("trap_port") == null) // not the privileged 162
            System.setProperty("trap_port", "16162");
        for (String name : names) {
            String url = RmiHelper.findURL(name);
            if (!RmiHelper.isAlive(url))
                RemoteObjectThread.startRemoteObject(name);
            for (int i = 0; i < 100 && !RmiHelper.isAlive(url); i++)
                Thread.sleep(100);
        }
    }

    /**
     * An active user of privilege 1 with one session, its password encrypted as user management stores
     * it (util/SmEncrypt, with the key of the running us), and the session ids us init gives from the licence.
     */
    public static void user(String id, String password) throws Exception {
        DbSm.initSessions(new Integer(8));
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = id;
        user.password = SmEncrypt.encrypt(password);
        user.last_pwd_update = DateUtil.format();
        user.privilege = 1;
        user.user_status = 1;
        user.session_cnt = 1;
        DbSm.insUsers(user, new Vector());
    }

    /** The web app on a free port of 127.0.0.1. */
    public static Tomcat web() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            webPort = s.getLocalPort();
        }
        return WebHost.start(webPort);
    }

    /** A browser: its session cookie is the one the web app sets first. */
    public static class Browser {
        public String cookie;

        public String get(String path) throws Exception {
            return post(path, null);
        }

        /** A form's submission: its fields, URL-encoded, posted to the path (a get where there are none). */
        public String post(String path, String fields) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + webPort + path).openConnection();
            if (cookie != null)
                c.setRequestProperty("Cookie", cookie);
            if (fields != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(fields.getBytes("UTF-8"));
            }
            if (c.getHeaderField("Set-Cookie") != null)
                cookie = c.getHeaderField("Set-Cookie").split(";")[0];
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        }
    }
}
