package com.samsung.nms.ui.common.dbm;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListenerAdapter;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.protocol.rmi.SimpleRmiSessionImpl;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.util.DateUtil;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.rmi.registry.LocateRegistry;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import host.WebHost;

/** The DB management screens, logged in, with us, mf.gm and us.gm.publisher started as MyMain does. */
public class DbmScreensTest {
    static Tomcat tomcat;
    static int port;
    static String cookie;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        DbSm.initSessions(new Integer(8));
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "dbm";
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
        for (String name : new String[] {"us", "mf.gm", "us.gm.publisher"}) {
            if (!RmiHelper.isAlive(RmiHelper.findURL(name))) // another test may have started it
                RemoteObjectThread.startRemoteObject(name);
            for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL(name)); i++)
                Thread.sleep(100);
        }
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

    @Test
    public void tableBackupShowsInHistoryAndItsRestoreBringsTheRowBack() throws Exception {
        final Vector events = new Vector();
        SimpleRmiSessionImpl client = new SimpleRmiSessionImpl("dbm-client");
        client.setListener(new RmiListenerAdapter() {
            public void receive(AbstractList messages) {
                for (Object m : messages)
                    events.add(((Map) m).get("MSG.NAME"));
            }
        });
        ((RmiPublisher) RmiHelper.lookup(RmiHelper.findURL("us.gm.publisher"))).subscribe(client, (Serializable) null);
        assertTrue(get("/alive.do?userId=dbm&locale=en").contains("user: dbm"));
        DbTestSupport.exec("insert into sm_t_ip values ('127.0.0.8', 2, 'web backup')");

        String page = get("/common/dbm/backup/DbmBackupAction.do?type=1&execute=-1&real_path=/db/oracle/backup/manual/table"
            + "&file=ips&schedule=0&backup_location_mode=1&selected_table=sm_t_ip");
        assertTrue(page, page.contains("dbm_backup_result"));
        page = get("/common/dbm/backup/DbmHistoryAction.do?command_type=Search&command=0&type=1&operator=dbm");
        assertTrue(page, page.contains("ips_") && page.contains("Backup"));

        DbTestSupport.exec("delete from sm_t_ip where ip='127.0.0.8'");
        assertTrue(get("/common/dbm/backup/DbmRestoreAction.do?command_type=Search&type=1").contains("ips_"));
        page = get("/common/dbm/backup/DbmRestoreAction.do?command_type=Restore&type=1&checked_row=0&page_no=1");
        assertTrue(page, page.contains("dbm_restore_result"));
        assertEquals("2,web backup;", DbTestSupport.query("select session_cnt, description from sm_t_ip where ip='127.0.0.8'"));

        for (int i = 0; i < 50 && events.size() < 4; i++)
            Thread.sleep(100);
        assertEquals(Arrays.asList("start_db_backup", "end_db_backup", "start_db_restore", "end_db_restore"), events);
    }
}
