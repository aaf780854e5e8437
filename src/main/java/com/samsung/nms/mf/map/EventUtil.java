/*
 * Two static helpers announce changes and log or print failures instead of throwing them.
 * fireEmsNotification builds an Fm_T_Listener event row from a ten-entry DN and the given codes,
 * stamps it with the current local time, and inserts it through DbFm. fireNeConfigNoti wraps a DN
 * and a command in a hash-map message and sends it over RMI to the "mf.gm" endpoint.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Logger;

public class EventUtil {
    /**
     * The logger is named by the proc.name system property.
     */
    static Logger log = Logger.getLogger(System.getProperty("proc.name"));

    public static void fireEmsNotification(int[] dn, int event_type, int display_type, int severity, int service_affect,
            String probcause_str, String additional_text, int reserved_int, String reserved_str) {
        /*
         * Function name: fireEmsNotification() Arguments: 1)int[] dn - dn to
         * display 2)int event_type - event type 3)int display_type - display
         * type 4)int severity - severity 5)int service_affect - service affect
         * state 6)String probcause_str - probable cause string 7)String
         * additional_text - additional text 8)int reserved_int - reserved_int
         * value 9)String reserved_str - reserved_str value
         * 
         * Return value: 1) void
         * 
         * Description: Generate a new emsNotification and insert it to Database
         */
        log.info("dn.length : " + dn.length);

        // dn must hold at least ten elements, because dn[0] to dn[9] are passed by position. A
        // shorter array throws ArrayIndexOutOfBoundsException, which the catch below only logs. A
        // null dn fails at the log line above, outside the try.
        try {

            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String DATE = new String(formatter.format(date));
            // The source field is "EMS" followed by reserved_int, so reserved_int 1005 gives
            // "EMS1005". reserved_int is also passed again, next to reserved_str.
            Fm_T_Listener alarm = new Fm_T_Listener(-1.0, dn[0], dn[1], dn[2], dn[3], dn[4], dn[5], dn[6], dn[7], dn[8],
                    dn[9], "N/A", "N/A", event_type, display_type, DATE, severity, service_affect, 12, "EMS"
                            + reserved_int, -1, probcause_str, additional_text, 1, reserved_int, reserved_str);

            log.info("EMS Event DB INSERTING...... (" + DATE + ")");
            DbCommon._DB_DEBUG_ = 1;
            SQLResult sql = DbFm.insEventToListenerAutoCommit(alarm);
            DbCommon._DB_DEBUG_ = 0;

            if (sql.result != DbCommon.DB_SUCC) {
                log.info("DB insertion failed! (" + DATE + ")");
            } else {
                log.info("EMS Event DB INSERTED (" + DATE + ")");
            }
        } catch (Exception ex) {
            log.warning(ex.toString());
        } catch (Error e) {
            // Catching Error as well means errors raised during the insert are logged here rather
            // than propagated.
            log.warning(e.toString());
        }
    }

    public static void fireNeConfigNoti(String dn, String cmd) {
        HashMap request = new HashMap();
        request.put("MSG.TYPE", "hashmap");
        request.put("NE.TYPE", "nms");
        request.put("MSG.NAME", "set_ne_config");
        request.put("RESULT", "OK");
        HashMap data = new HashMap();
        data.put("cmd.type", cmd);
        data.put("ne.dn", dn);
        request.put("BODY", data);

        // The send uses a null session and ignores its reply. Any failure is only printed to
        // standard error.
        try {
            RmiHelper.send(RmiHelper.findURL("mf.gm"), request, (RmiSessionImpl) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
