/*
 * Runs a table backup and its restore through the DB management web actions with a user logged in,
 * and checks the history page, the restored row and the start and end events the publisher sends
 * to a subscribed RMI client. After the backup file is deleted, a second restore must still send
 * end_db_restore. The servers start once for the class, and Tomcat stops after all tests.
 */
package com.samsung.nms.ui.common.dbm;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListenerAdapter;
import com.samsung.nms.protocol.rmi.SimpleRmiSessionImpl;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The DB management screens, logged in, with us, mf.gm and us.gm.publisher started as MyMain does. */
public class DbmScreensTest {
    static Tomcat tomcat;
    /**
     * One browser serves the whole class, so the cookie from the login inside the test carries
     * over to every later request.
     */
    static final ServerTestSupport.Browser browser = new ServerTestSupport.Browser();

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        ServerTestSupport.start("us", "mf.gm", "us.gm.publisher");
        ServerTestSupport.user("dbm", "x");
        tomcat = ServerTestSupport.web();
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
    }

    static String get(String path) throws Exception {
        return browser.get(path);
    }

    @Test
    public void tableBackupShowsInHistoryAndItsRestoreBringsTheRowBack() throws Exception {
        // Vector is synchronized, so the listener thread can add names while the test thread reads
        // them.
        final Vector events = new Vector();
        SimpleRmiSessionImpl client = new SimpleRmiSessionImpl("dbm-client");
        client.setListener(new RmiListenerAdapter() {
            public void receive(AbstractList messages) {
                for (Object m : messages)
                    events.add(((Map) m).get("MSG.NAME"));
            }
        });
        ((RmiPublisher) RmiHelper.lookup(RmiHelper.findURL("us.gm.publisher"))).subscribe(client, (Serializable) null);
        assertTrue(get("/alive.do?userId=dbm&password=x&locale=en").contains("user: dbm"));
        // This is the row the backup must carry. It is deleted again before the restore so the
        // restore can be seen to bring it back.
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

        // Waits up to about five seconds (50 tries of 100 ms) for the four events, which arrive
        // asynchronously.
        for (int i = 0; i < 50 && events.size() < 4; i++)
            Thread.sleep(100);
        assertEquals(Arrays.asList("start_db_backup", "end_db_backup", "start_db_restore", "end_db_restore"), events);

        // the backup file is gone: its restore fails, and the clients still hear that the restore has ended
        String[] file = DbTestSupport.query("select file_location, file_name from gm_t_br_log where type=2").split("[,;]");
        assertTrue(new java.io.File(file[0], file[1]).delete());
        get("/common/dbm/backup/DbmRestoreAction.do?command_type=Restore&type=1&checked_row=0&page_no=1");
        // The first end_db_restore sits at index 3, so one at a later index shows that the failed
        // restore sent it too.
        for (int i = 0; i < 50 && events.lastIndexOf("end_db_restore") < 4; i++)
            Thread.sleep(100);
        assertTrue(events.toString(), events.lastIndexOf("end_db_restore") > 3);
    }
}
