/*
 * Reads every level-3 element from the database and sends an INIT-SYS-INF request over RMI to each
 * element whose TYPE is "OS7x". getNodeInfoFromDb loads whole columns into parallel Vector fields
 * that share one row index. doAction then walks those rows; for each matching row, makeMessage
 * writes that row into the shared message map, which is sent to the URL found for "mf.cm". Since
 * the vectors and the map are instance state, getNodeInfoFromDb must run before makeMessage.
 * Concurrent calls on one instance would overwrite each other's entries.
 */
package com.samsung.nms.mf.cm;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class InitNeImpl {
    
    /**
     * The column vectors below are parallel: index i in each one refers to the same database row.
     * Only getNodeInfoFromDb assigns them.
     */
    Vector m_node_name;
    
    Vector m_node_type;
    
    Vector m_node_version;
    
    Vector m_node_id1;
    
    Vector m_node_id2;
    
    Vector m_node_id3;
    
    Vector m_node_ipaddr;
    
    Vector m_node_snmp_version;
    
    Vector m_node_snmp_port;
    
    Vector m_node_snmp_community;
    
    /**
     * Created by init and reused for every element. makeMessage rewrites each key for each row and
     * puts a new BODY map, so a map already handed to send is changed by the next iteration.
     */
    HashMap message;
    
    /**
     * Constructor - initialize the message
     */
    public InitNeImpl() {
        
        init();
    }
    
    /**
     * Replaces the request map with an empty one, which discards any request already prepared.
     */
    public void init() {
        
        message = new HashMap();
    }
    
    public void doAction() {
        
    	
        // On no data or a database error this is -1, so the loop below never runs.
        int neCnt = getNodeInfoFromDb();

        String m_cmd = "";
        String m_tl1cmd = "";
        
        try {
            // Waits five seconds after the database read and before the first send. An
            // interruption is only printed, and the loop still runs.
            Thread.sleep(5000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        for (int i = 0; i < neCnt; i++) {
            
            m_cmd = "INIT-SYS-INF";
            m_tl1cmd = m_cmd + ":::::;";
            // Rows of any other type get no request, but the log line at the end of the loop is
            // still printed for them.
            if(m_node_type.elementAt(i).toString().equals("OS7x"))
            {
		        makeMessage(m_tl1cmd, i);
		        
		        AbstractList m_response = null;
		        MyHandler handler = null;
		        
		        // An exception from the URL lookup or the send is printed, m_response stays null,
		        // and the loop goes on to the next row.
		        try {
		            		        
		            System.out.println("init handler call");
	                // Use RMI Server
		            
                    m_response = RmiHelper.send(RmiHelper.findURL("mf.cm"), message);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        
		        if (m_response != null) {
		            Map m_res = (Map) m_response.get(0);
		        }
            }	        
	        // Printed for every row, whatever its type; the counter shows, for example, "2/5".
	        System.out.println("[INIT_LOOP]"+ i + "/" + neCnt + " " + m_tl1cmd);
        }
    }
    
    /**
     * The row count is the size of the LEVEL3_ID column; the other columns are assumed to be the
     * same length. It returns -1 for DB_NODATA or any other non-success result, and the fields
     * then keep their earlier values (null on the first call).
     */
    public int getNodeInfoFromDb() {
        
        SQLResult nodeDb = DbCmOSM.getAllCmLevel3();
        
        if (nodeDb.result == DbCommon.DB_NODATA) {
            DbCommon.debugMsg("NO DATA IN DB");
            return -1;
        } else if (nodeDb.result == DbCommon.DB_SUCC) {
            
            Vector col_name_vec = (Vector) nodeDb.FRV_hash.get("COLUMN_NAME");
            
            m_node_name = (Vector) nodeDb.FRV_hash.get("EMS_ALIAS");
            m_node_type = (Vector) nodeDb.FRV_hash.get("TYPE");
            m_node_version = (Vector) nodeDb.FRV_hash.get("VERSION");
            m_node_id1 = (Vector) nodeDb.FRV_hash.get("LEVEL1_ID");
            m_node_id2 = (Vector) nodeDb.FRV_hash.get("LEVEL2_ID");
            m_node_id3 = (Vector) nodeDb.FRV_hash.get("LEVEL3_ID");
            m_node_ipaddr = (Vector) nodeDb.FRV_hash.get("IP_ADDR_1");
            m_node_snmp_version = (Vector) nodeDb.FRV_hash.get("SNMP_VERSION");
            m_node_snmp_port = (Vector) nodeDb.FRV_hash.get("SNMP_PORT");
            m_node_snmp_community = (Vector) nodeDb.FRV_hash
                    .get("GET_COMMUNITY");
            
            return m_node_id3.size();
        } else {
            DbCommon.debugMsg("DB ERROR");
            return -1;
        }
    }
    
    /**
     * Only the first response map is checked. The method returns true when RESULT reads "OK";
     * otherwise it prints ERROR_STATUS from BODY and returns false. A response with no RESULT
     * throws NullPointerException.
     */
    public boolean setNodeInfoIntoDb(AbstractList m_resp, int m_level) {
        
        Map m_res = (Map) m_resp.get(0);
        Map m_res_body = (Map) m_res.get("BODY");
        
        if (m_res.get("RESULT").toString().equals("OK")) {
                    
            switch (m_level) {
            default:
                break;
            }
            
            return true;
        } else {
            System.out.println("SNMP response is NOK");
            System.out.println("REASON : "
                    + String.valueOf(m_res_body.get("ERROR_STATUS")));
            return false;
        }
    }
    
    /**
     * m_index must be a valid row, or elementAt throws ArrayIndexOutOfBoundsException.
     */
    public void makeMessage(String m_command, int m_index) {
   
        System.out.println("[INIT] NE : " + (String) m_node_name.elementAt(m_index));
        System.out.println("[INIT] NE_type : " + (String) m_node_type.elementAt(m_index));
        
        message.put("NE.TYPE", (String) m_node_type.elementAt(m_index));
        message.put("NE.VERSION", (String) m_node_version
                .elementAt(m_index));
        message.put("NE.NAME", (String) m_node_name.elementAt(m_index));
        message.put("NE.ID", (String) m_node_name.elementAt(m_index));
        message.put("LOGIN_ID", "MF_CM");
        
        String m_dn = "";
        // The level ids must be Integer objects or the casts throw ClassCastException; ids 1, 2
        // and 3 give the DN "1.2.3".
        m_dn = ((Integer)m_node_id1.elementAt(m_index)).toString();
        m_dn = m_dn + "."+ ((Integer)m_node_id2.elementAt(m_index)).toString();
        m_dn = m_dn + "."+ ((Integer)m_node_id3.elementAt(m_index)).toString();
        
        message.put("NE.DN",m_dn);
        message.put("TIMEOUT", new Integer(30000));
        message.put("MSG.NAME", new String("init_sys_inf"));
        message.put("MSG.TYPE", new String("hashtable"));
        message.put("MSG.VERSION", new String("v1"));
        message.put("INPUT.MSG", m_command);
        message.put("INPUT.TYPE", "inputtype.get");
        
        HashMap bodyHash = new HashMap();
        // The SNMP version and port arrive as numbers (Long or Integer, by the database's column
        // type) and are converted to Integer through a string. A value outside the int range
        // throws NumberFormatException.
        bodyHash.put("VERSION", new Integer((m_node_snmp_version
                .elementAt(m_index)).toString()));
        bodyHash.put("IPADDRESS", (String) m_node_ipaddr.elementAt(m_index));
        bodyHash.put("PORT", new Integer((m_node_snmp_port
                .elementAt(m_index)).toString()));
        bodyHash.put("COMMUNITY", (String) m_node_snmp_community
                .elementAt(m_index));
        bodyHash.put("TIMEOUT", new Integer(20000));
        
        message.put("BODY", bodyHash);
    }
    
    public void setDbBasicData(int m_lev, int m_index) {
        
        
    }
    
}
