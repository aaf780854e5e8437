package com.samsung.nms.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import java.rmi.registry.LocateRegistry;
import java.util.HashMap;
import java.util.Map;
import javax.mail.internet.MimeMessage;
import org.junit.Test;

/**
 * mf.fm started as MyMain starts it: its startup batch starts the poller of us's events, which
 * mails an alarm that an e-mail rule names through the SMTP server of project.properties.
 */
public class MfFmEmailTest {
    @Test(timeout = 60000)
    public void anAlarmWithAnEmailRuleIsMailed() throws Exception {
        DbTestSupport.schema();
        DbFmOSM.setFmTEmailList("ops@localhost", "ops", "night shift");
        DbFmOSM.setFmTEmailMessage(1, 2, 3, "1001", "ops@localhost", "fan down", "N/A", "2026-03-01 10:00:00", 0);
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        String processName = System.getProperty("proc.name");
        try {
            System.setProperty("proc.name", "us"); // as System.xml starts us: its publisher is us.publisher
            System.setProperty("push.existFlag", "1");
            System.setProperty("poller.pollingTime", "200");
            try {
                LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
            } catch (Exception alreadyThere) {
            }
            for (String name : new String[] {"us.publisher", "us", "mf.fm"}) {
                if (name.equals("mf.fm")) // us's startup batch line, for a us another test started before
                    RmiHelper.reset(RmiHelper.findURL("us"), "init", "");
                if (!RmiHelper.isAlive(RmiHelper.findURL(name)))
                    RemoteObjectThread.startRemoteObject(name);
                for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL(name)); i++)
                    Thread.sleep(100);
            }
            // the e-mail screen's notice after it stored the rule
            Map reload = new HashMap();
            reload.put("NE.TYPE", "OS7x");
            reload.put("NE.VERSION", "v1");
            reload.put("MSG.NAME", "EmailReloadHandler");
            RmiHelper.send(RmiHelper.findURL("mf.fm"), reload);
            Thread.sleep(2000); // the poller's first call makes it a client of us

            Fm_T_Listener alarm = new Fm_T_Listener();
            alarm.level1_id = 1;
            alarm.level2_id = 2;
            alarm.level3_id = 3;
            alarm.alarm_id = "1001";
            alarm.event_type = 1;
            alarm.severity = 2;
            alarm.location_alias = "pbx-1";
            alarm.probcause_str = "FAN FAILURE";
            DbFm.insEventToListenerAutoCommit(alarm);

            assertTrue(smtp.waitForIncomingEmail(40000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("fan down", mail.getSubject());
            assertEquals("ops@localhost", mail.getAllRecipients()[0].toString());
            assertTrue(mail.getContent().toString().contains("Probable Cause : FAN FAILURE"));
            String ticket = "";
            for (int i = 0; i < 50 && ticket.isEmpty(); i++, Thread.sleep(100)) // written after the send
                ticket = DbTestSupport.query("select email_addr, result from fm_t_trouble_ticket");
            assertEquals("ops@localhost,0;", ticket);
        } finally {
            System.setProperty("proc.name", processName);
            smtp.stop();
        }
    }
}
