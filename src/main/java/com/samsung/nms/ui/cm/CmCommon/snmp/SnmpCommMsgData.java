package com.samsung.nms.ui.cm.CmCommon.snmp;

import com.samsung.nms.ui.prj.snmp.SnmpMsgData;

/**
 * Message data for the community GET and SET. It adds the access string used as the row index and
 * the two new community strings.
 */
public class SnmpCommMsgData extends SnmpMsgData {

	// Fake singleton.
	static SnmpCommMsgData thisInstance = null;
	
    /**
     * constructor. initializes the member data
     */
    public SnmpCommMsgData() {
        initData();
    }
    
    /**
     * Returns one shared instance. Each later call resets it through initData, so values from an
     * earlier request are cleared.
     */
    public static synchronized SnmpCommMsgData getInstance() {
    	if( thisInstance == null) {
    		thisInstance = new SnmpCommMsgData();
    	}
    	else {
        	thisInstance.initData();
    	}
    	return thisInstance;
    }
    
    /**
     * init member data
     */
    public void initData() {
        super.initData();
        
        // These are reset to empty strings, not null, because the set process calls length() on
        // the two community strings.
        communityAccessString = "";
        readOnlyString = "";
        readWriteString = "";
    }

    /*****************************
      SNMP COMMUNITY setting part
     *****************************/

    private String communityAccessString;

    /**
     * Add community access string as index
     * @param string The communityAccessString to set.
     */
    public void setCommunityAccessString(String string) {
        communityAccessString = string;
    }

    /**
     * Get community access string
     * @return Returns the communityAccessString.
     */
    public String getCommunityAccessString() {
        return communityAccessString;
    }

    private String readOnlyString;

    /**
     * Set read only string into set command
     * @param string The readOnlyString to set.
     */
    public void setReadOnlyString(String string) {
        readOnlyString = string;
    }

    /**
     * Get read only string from set command
     * @return Returns the readOnlyString.
     */
    public String getReadOnlyString() {
        return readOnlyString;
    }

    private String readWriteString;

    /**
     * Set read write string into set command
     * @param string The readWriteString to set.
     */
    public void setReadWriteString(String string) {
        readWriteString = string;
    }

    /**
     * Get read write string from set command
     * @return Returns the readWriteString.
     */
    public String getReadWriteString() {
        return readWriteString;
    }
}
