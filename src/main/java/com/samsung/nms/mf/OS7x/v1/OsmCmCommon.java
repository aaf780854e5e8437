/*
 * Builds the request map used to initialize one network element and inserts a "cm_sync" listener
 * event for an element. makeInitMessage reads one element's database row by its three level ids.
 * It fills a map with the element's identity, a DN of the form "level1.level2.level3", fixed
 * timeouts and a nested BODY map of SNMP connection settings. initSyncNoti reads NE.DN, NE.TYPE
 * and NE.VERSION from such a map and splits the DN back into its first three levels. The two
 * methods share no state, so callers decide the order.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class OsmCmCommon {
    
    /**
     * Returns false, without touching the database, when NE.DN has fewer than three parts; for
     * example "1.2" fails on the third nextToken. Parts beyond the third are ignored. A
     * non-numeric part such as "1.a.3" throws NumberFormatException, which is not caught here. It
     * returns true only when the insert reports DB_SUCC.
     */
    public static boolean initSyncNoti(Map message, int level4_id, int level5_id, String rsvStr, int int_id) {
        
        int level1 = -1;
        int level2 = -1;
        int level3 = -1;
        int level4 = -1;
        int level5 = -1;
        
        String ne_dn = (String) message.get("NE.DN");
        
        // StringTokenizer skips empty tokens, so "1..2.3" still yields the three levels 1, 2 and
        // 3.
        StringTokenizer dn_token = new StringTokenizer(ne_dn, ".");
        
        String neType = (String) message.get("NE.TYPE");
        String neVersion = (String) message.get("NE.VERSION");
        
        try {
            
            level1 = Integer.valueOf(dn_token.nextToken()).intValue();
            level2 = Integer.valueOf(dn_token.nextToken()).intValue();
            level3 = Integer.valueOf(dn_token.nextToken()).intValue();
            
            // Levels 4 and 5 come from the caller, not from the DN, so the event can point below
            // the element itself.
            level4 = level4_id;
            level5 = level5_id;
            
        }
        // If there are no more tokens in the DN,
        // return false
        catch (NoSuchElementException ex) {
            System.out.println("[INIT_COMMON] LEVEL MISMATCH");
            return false;
        }
        
        // The event carries the element's type and version, all five levels, the current time from
        // getDateTimeFromSys, a label built from int_id (3 gives "EMS3"), int_id itself and
        // rsvStr.
        Fm_T_Listener syncAlarm = new Fm_T_Listener(-1.0, neType, neVersion, "cm_sync",
                level1, level2, level3, level4,level5, -1, -1, -1, -1, -1,
                "N/A", "N/A", 2, 50, getDateTimeFromSys(), 6, -1, 12, "EMS"+int_id, -1, "N/A", "N/A", -1, int_id, rsvStr);
        
        SQLResult db_result = DbFm.insEventToListenerAutoCommit(syncAlarm);
        
        // Only the result code decides the return value; the reason text is only printed.
        if (db_result.result != DbCommon.DB_SUCC) {
            System.out.println("[INIT] SYNC ALARM GENERATION ERROR - " + db_result.reason);
            return false;
        } else {
            System.out.println("[INIT] SYNC ALARM GENERATION SUCCESS ");
            return true;
        }
    }
    
    /**
     * A new SimpleDateFormat is made on every call because that class is not thread-safe. It gives
     * a 19-character local time on a 24-hour clock.
     */
    public static String getDateTimeFromSys() {
        
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = new String(formatter.format(date));
        
        return datetime;
    }
    
    /**
     * Returns null when the level-3 lookup reports DB_NODATA. Any other non-success result returns
     * an empty map, so callers must handle both cases. On success only element 0 of each column
     * vector is read. NE.NAME and NE.ID both get the EMS alias.
     */
    public static Map makeInitMessage(int level1, int level2, int level3) {
        
        Map message = new HashMap();
        
        String m_node_name;
        String m_node_type;
        String m_node_version;
        String m_node_ipaddr;
        String m_node_snmp_version;
        String m_node_snmp_port;
        String m_node_snmp_community;
        
        SQLResult nodeDb = DbCmOSM.getCmLevel3(level1, level2, level3);
        if (nodeDb.result == DbCommon.DB_NODATA) {
            DbCommon.debugMsg("NO DATA IN DB");
            return null;
        } else if (nodeDb.result == DbCommon.DB_SUCC) {
            
            m_node_name = ((Vector) nodeDb.FRV_hash.get("EMS_ALIAS")).get(0).toString();
            m_node_type = ((Vector) nodeDb.FRV_hash.get("TYPE"))
                    .get(0).toString();
            m_node_version = ((Vector) nodeDb.FRV_hash.get("VERSION"))
                    .get(0).toString();
            m_node_ipaddr = ((Vector) nodeDb.FRV_hash.get("IP_ADDR_1"))
                    .get(0).toString();
            m_node_snmp_version = ((Vector) nodeDb.FRV_hash
                    .get("SNMP_VERSION")).get(0).toString();
            m_node_snmp_port = ((Vector) nodeDb.FRV_hash.get("SNMP_PORT"))
                    .get(0).toString();
            m_node_snmp_community = ((Vector) nodeDb.FRV_hash
                    .get("GET_COMMUNITY")).get(0).toString();
            
            message.put("NE.TYPE", m_node_type);
            message.put("NE.VERSION", m_node_version);
            message.put("NE.NAME", m_node_name);
            message.put("NE.ID", m_node_name);
            message.put("LOGIN_ID", "MF_CM");
            // Levels 1, 2 and 3 give "1.2.3", the same format initSyncNoti parses back.
            message.put("NE.DN", new StringBuffer().append(level1).append(".").append(level2).append(".").append(level3).toString());
            message.put("TIMEOUT", new Integer(30000));
            message.put("MSG.NAME", new String("init_sys_inf"));
            message.put("MSG.TYPE", new String("hashtable"));
            message.put("MSG.VERSION", new String("v1"));
            message.put("INPUT.MSG", "INIT-SYS-INF:::::;");
            message.put("INPUT.TYPE", "inputtype.get");
            
            HashMap bodyHash = new HashMap();
            // The SNMP version and port are parsed from their string form, so a non-numeric value
            // throws NumberFormatException.
            bodyHash.put("VERSION", new Integer(m_node_snmp_version));
            bodyHash.put("IPADDRESS", m_node_ipaddr);
            bodyHash.put("PORT", new Integer(m_node_snmp_port));
            bodyHash.put("COMMUNITY", m_node_snmp_community);
            bodyHash.put("TIMEOUT", new Integer(20000));
            
            message.put("BODY", bodyHash);
        }
        return message;
    }
}
