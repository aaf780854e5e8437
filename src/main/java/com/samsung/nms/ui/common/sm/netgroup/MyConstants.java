/*
 * Holds string keys shared by the netgroup classes. NETWORK, SUBNETWORK, NETWORK_ELEMENT and
 * NETWORK_GROUP key the Hashtable that GroupManager.createGroupTable reads and
 * GroupManager.getGroupInfo fills; the rest are named strings.
 */
package com.samsung.nms.ui.common.sm.netgroup;

public class MyConstants {
	
    public static final String SUCCESS_KEY = "netgroup.success";
    public static final String FAIL_KEY = "netgroup.fail";
    public static final String INIT_KEY = "netgroup.init";
    public static final String NODE_KEY = "netgroup.node"; 

    public static final String NETWORK = "network_info"; // parsing key
    public static final String SUBNETWORK = "subnetwork_info"; // parsing key
    public static final String NETWORK_ELEMENT = "ne_info"; // parsing key
    public static final String NETWORK_GROUP = "groups"; // parsing key
    
    public static final String ALL_LEVEL = "ALL_LEVEL";
    public static final String GROUP_NAME = "GROUP_NAME";
    
    public static final String NETWORK_CONFIG = "NETWORK_CONFIG";
}
