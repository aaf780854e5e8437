/*
 * Static shortcuts that fetch the NodeInfoFactory singleton on each call, creating and loading it
 * on first use, and pass the call through; init forces the next call to reload from the database.
 */
package com.samsung.nms.node;

public class NodeInfoHelper {

    public static void init() {
        NodeInfoFactory.init();
    }

    public static void removeNodeInfo(String p_ip) {
        NodeInfoFactory factory = NodeInfoFactory.getInstance();
        factory.removeNodeInfo(p_ip);
    }

    public static NodeInfo getNodeInfo(String p_ip) {
        NodeInfoFactory factory = NodeInfoFactory.getInstance();
        NodeInfo ni = factory.getNodeInfo(p_ip);
        return ni;
    }

    public static NodeInfo addNodeInfo(NodeInfo p_ni) {
        NodeInfoFactory factory = NodeInfoFactory.getInstance();
        factory.addNodeInfo(p_ni);
        return p_ni;
    }

    public static NodeInfoFactory getNodeInfoFactory() {
        return NodeInfoFactory.getInstance();
    }
}
