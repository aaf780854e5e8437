/*
 * Stand-in for the SMS gateway (a host that can't be had here) behind the us handler send_sms: it
 * sends nothing and records each message that would go out, one line "time<TAB>phone<TAB>text"
 * appended to ${nms.home}/var/sms.log.
 */
package standin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsGateway {

    /** Records the message for the phone number; false when it could not be recorded. */
    public static synchronized boolean send(String phoneNumber, String text) {
        File log = new File(System.getProperty("nms.home"), "var/sms.log");
        log.getParentFile().mkdirs();
        try (Writer out = new FileWriter(log, true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + phoneNumber + "\t" + text + "\n");
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
