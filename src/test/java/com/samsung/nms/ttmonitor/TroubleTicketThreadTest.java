/*
 * Drives the trouble-ticket path end to end. Email and SMS rules for code 3001 are set through RMI
 * messages to us, and an alarm with that code is inserted into the listener table. The test then
 * waits for the mails on a loopback GreenMail SMTP server and for the result rows in
 * fm_t_tt_result. The history queries check that each recipient of each rule was recorded. The
 * finally block deletes the rules and restores proc.name.
 */
package com.samsung.nms.ttmonitor;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.CTime;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.mail.internet.MimeMessage;

import org.junit.Test;

/** us started as MyMain does (its init starts the thread), a rule set through us, an SMTP server on loopback (port 25 of the settings). */
public class TroubleTicketThreadTest {

    /**
     * Wraps a body in the message map us expects (NE type, version, message name, body), sends it
     * to the URL found for us, and returns the first reply map.
     */
    static Map send(String name, Hashtable body) throws Exception {
        Map msg = new HashMap();
        msg.put("NE.TYPE", "nms");
        msg.put("NE.VERSION", "v1");
        msg.put("MSG.NAME", name);
        msg.put("BODY", body);
        return (Map) RmiHelper.send(RmiHelper.findURL("us"), msg).get(0);
    }

    static Hashtable rule(String list, String... recipients) {
        Hashtable body = new Hashtable();
        body.put("target", "1.1.1");
        body.put("code", "3001");
        body.put("codeList", new Vector(Arrays.asList("3001")));
        body.put(list, list.endsWith("List") ? new Vector(Arrays.asList(recipients)) : String.join(",", recipients));
        body.put("subject", "Link");
        body.put("addText", "call the field team");
        body.put("setupTime", CTime.getCurrentDBTime());
        return body;
    }

    @Test(timeout = 60000)
    public void matchingEventIsMailedAndSentBySmsToEachRecipient() throws Exception {
        DbTestSupport.schema();
        // The previous value is put back in the finally block.
        String processName = System.getProperty("proc.name");
        System.setProperty("proc.name", "us"); // as System.xml starts us: its publisher is us.publisher
        System.setProperty("push.existFlag", "1");
        System.setProperty("poller.pollingTime", "200");
        ServerTestSupport.start("us.publisher", "us");
        RmiHelper.reset(RmiHelper.findURL("us"), "init", ""); // its startup batch line
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
        smtp.start();
        try {
            assertEquals("OK", send("chg_email_config", rule("emailList", "TO:ops@example.com", "CC:boss@example.com")).get("RESULT"));
            assertEquals("OK", send("chg_sms_config", rule("phoneNumList", "01012345678", "01087654321")).get("RESULT"));
            while (TroubleTicketThread.getInstance().clientId.intValue() < 0) // polling us
                Thread.sleep(100);
            Fm_T_Listener event = new Fm_T_Listener();
            event.level1_id = event.level2_id = event.level3_id = 1;
            event.event_type = event.severity = event.alarm_group = 1;
            event.alarm_id = "3001";
            event.probcause_str = "LINK DOWN";
            event.alarm_time = CTime.getCurrentDBTime();
            DbFm.insEventToListener(event);

            // Waits up to 20 s for two messages. Only the first is checked, and its first
            // recipient is the TO address.
            assertTrue(smtp.waitForIncomingEmail(20000, 2));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            assertEquals("ops@example.com", mail.getAllRecipients()[0].toString());
            assertEquals("[NMS] Link", mail.getSubject());
            assertTrue(GreenMailUtil.getBody(mail).contains("LINK DOWN"));
            Hashtable history = new Hashtable();
            for (String key : new String[] {"target", "fromtime", "totime", "code", "result", "column"})
                history.put(key, "");
            history.put("page_no", "1");
            history.put("line_per_page", "10");
            history.put("asc", "true");
            history.put("email", "");
            history.put("phoneNum", "");
            // Rows print as their value followed by ';', as the other queries here show, so four
            // one-digit results (two mails, two SMS) make 8 characters. The loop waits at most 50
            // × 100 ms.
            for (int i = 0; i < 50 && DbTestSupport.query("select result from fm_t_tt_result").length() < 8; i++)
                Thread.sleep(100); // written after each send, within the same second
            Map listed = (Map) ((Map) send("rtrv_email_history", history).get("BODY")).get("data");
            // Both the TO and the CC address are listed, each with result 1, so each recipient of
            // the email rule gets its own history row.
            assertEquals("[ops@example.com, boss@example.com]", listed.get("EMAIL_ADDRESS").toString());
            assertEquals("[1, 1]", listed.get("RESULT").toString());
            listed = (Map) ((Map) send("rtrv_sms_history", history).get("BODY")).get("data");
            assertEquals("[01012345678, 01087654321]", listed.get("PHONE_NUMBER").toString());
        } finally {
            smtp.stop();
            // The delete bodies carry the recipients in the comma-joined String form.
            send("dlt_email_config", rule("emailString", "TO:ops@example.com", "CC:boss@example.com")); // the rules go, for the other tests' alarms
            send("dlt_sms_config", rule("phoneNumString", "01012345678", "01087654321"));
            System.setProperty("proc.name", processName);
        }
    }
}
