package com.samsung.nms.ui.router;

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

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import host.WebHost;
import standin.SnmpDevice;

/**
 * The router screens in the web app, logged in through us, sending their TL1 through mf.cm and
 * ni.snmp to the SNMP device stand-in on 127.0.0.2 seeded as a router (stubs/data/snmp-router.txt).
 */
public class RouterScreenTest {
    static final int DEVICE_PORT = 16183;
    static SnmpDevice device;
    static Tomcat tomcat;
    static int port;
    static String cookie;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        DbSm.initSessions(new Integer(8));
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "routerop";
        user.password = "x";
        user.last_pwd_update = DateUtil.format();
        user.privilege = 1;
        user.user_status = 1;
        user.session_cnt = 1;
        DbSm.insUsers(user, new Vector());
        device = new SnmpDevice("127.0.0.2/" + DEVICE_PORT, "stubs/data/snmp-router.txt");
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        if (System.getProperty("trap_port") == null)
            System.setProperty("trap_port", "16162");
        for (String name : new String[] { "us", "ni.snmp", "mf.cm" }) {
            if (!RmiHelper.isAlive(RmiHelper.findURL(name)))
                RemoteObjectThread.startRemoteObject(name);
            for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL(name)); i++)
                Thread.sleep(100);
        }
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        tomcat = WebHost.start(port);
        cookie = null;
        assertTrue(get("/alive.do?userId=routerop&locale=en").contains("user: routerop"));
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        device.close();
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

    /** The NE and SNMP parameters: get reads them from the request, change from the form. */
    static String ne(String prefix) {
        return "&" + prefix + "netype=gwim&" + prefix + "neversion=v1&" + prefix + (prefix.isEmpty() ? "target" : "nename")
                + "=/net/router-1&" + prefix + "dn=1.1.1&" + prefix + "timeout=8000&" + prefix + "snmpver=2&" + prefix
                + "snmpcomm=public&" + prefix + "snmpip=127.0.0.2&" + prefix + "snmpport=" + DEVICE_PORT;
    }

    @Test
    public void changeOfAnOspfAreaShowsInTheNextGet() throws Exception {
        String page = get("/router/ospf/ospfArea.do?method=get&ospfAreaId=" + ne(""));
        assertTrue(page, page.contains("0.0.0.1") && page.contains("importNoExternal") && page.contains("noAreaSummary"));
        page = get("/router/ospf/ospfArea.do?method=change&_ospfareaid=0.0.0.1&_ospfauthtype=&_ospfimportasextern="
                + "&_ospfareasummary=sendAreaSummary&_ospfareastatus=1" + ne("_"));
        assertTrue(page, page.contains("done"));
        page = get("/router/ospf/ospfArea.do?method=get&ospfAreaId=0.0.0.1" + ne(""));
        assertTrue(page, page.contains("sendAreaSummary") && !page.contains("noAreaSummary") && !page.contains("0.0.0.0"));
    }
}
