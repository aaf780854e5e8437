/*
 * Loads every level-3 node header from the configuration database and keeps the resulting NodeInfo
 * objects in a static map keyed by IP address. getInstance creates the single instance on first
 * use, and its constructor replaces the map and fills it. init drops the instance, so the next
 * getInstance reloads everything from the database. Lookups, removals and additions then act on
 * that shared map.
 */
package com.samsung.nms.node;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/*
 *   For management the node information, it makes NodeInfo objects.
 *    And then, NodeInfo objects are used by other class and thread.
 *    The NodeInfoFactory is a singleton class
 */
public class NodeInfoFactory{

    private static NodeInfoFactory m_factory = null;
    /**
     * Static and replaced each time the constructor runs; maps an IP address string to its
     * NodeInfo.
     */
    private static Map m_hash;

    /*
     *   If NodeInfoFactory's constructor is called,
     *    all node informations are read and saved Map object.
     */
    public static synchronized void init() {
        m_factory = null;
    }

    public static synchronized NodeInfoFactory getInstance() {
        if(m_factory == null) {
            m_factory = new NodeInfoFactory();
        }

        return m_factory;
    }

    private NodeInfoFactory() {
        synchronized(this) {
            m_hash = new HashMap();
            searchAllNodeInfo();
        }
    }

    public NodeInfo getNodeInfo(String p_address) {
        NodeInfo ni = (NodeInfo)m_hash.get(p_address);
        return ni;
    }

    public void removeNodeInfo(String p_address) {
        // Removes only the given key, so a node stored under two addresses stays reachable through
        // the other one.
        m_hash.remove(p_address);
    }

    private void searchAllNodeInfo() {
        new DbCmCommon();
        SQLResult result = DbCmCommon.getAllLevel3Header();
        // On failure the map is left empty, so every later lookup returns null until init and
        // getInstance reload it.
        if(result.result != DbCommon.DB_SUCC) {
            return; // ERROR
        }

        Map map = result.FRV_hash;
        addNodeInfo(map);
    }

    private void addNodeInfo(Map p_map) {
        // Each column is a Vector with one entry per row at the same index, and LEVEL1_ID sets the
        // row count.
        Vector v1 = (Vector)p_map.get("LEVEL1_ID");
        Vector v2 = (Vector)p_map.get("LEVEL2_ID");
        Vector v3 = (Vector)p_map.get("LEVEL3_ID");
        Vector vName = (Vector)p_map.get("SYS_ALIAS");
        Vector vType = (Vector)p_map.get("TYPE");
        Vector vVersion = (Vector)p_map.get("VERSION");
        Vector vIpState = (Vector)p_map.get("DUAL_STATE");
        Vector vIp1 = (Vector)p_map.get("IP_ADDR_1");
        Vector vIp2 = (Vector)p_map.get("IP_ADDR_2");
        Vector vProtocol = (Vector)p_map.get("PROTOCOL_TYPE");

        for(int i = 0; i < v1.size(); i++) {
            int[] dn = new int[3];
            // Builds the DN from the three level IDs; for example, 1, 2 and 3 give [1, 2, 3].
            dn[0] = Integer.parseInt(v1.get(i).toString());
            dn[1] = Integer.parseInt(v2.get(i).toString());
            dn[2] = Integer.parseInt(v3.get(i).toString());

            NodeInfo ni = null;
            // Port, SNMP version and community strings are fixed for every node rather than read
            // from the row.
            ni = new NodeInfo((String)vName.get(i),
                    vType.get(i).toString(),
                    (String)vVersion.get(i),
                    dn,
                    (Integer)vIpState.get(i),
                    (String)vIp1.get(i),
                    (String)vIp2.get(i),
                    new Integer(161),
                    new Integer(1),
                    "public",
                    "private");

            addNodeInfo(ni);
        }
    }

    public void addNodeInfo(NodeInfo p_nodeInfo) {
        // Indexes the node under both addresses; a later node with the same address replaces the
        // earlier entry.
        m_hash.put(p_nodeInfo.getIpAddress1(),p_nodeInfo);
        m_hash.put(p_nodeInfo.getIpAddress2(),p_nodeInfo);
    }
}//end of class
