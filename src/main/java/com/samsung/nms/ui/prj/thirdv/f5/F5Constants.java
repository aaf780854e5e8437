/*
 * Display labels for status codes, each array indexed directly by the integer code named in the
 * constants that follow it. F5_VIRTUAL_STATE and F5_NODEPING_STATE hold an empty label at index 0,
 * so their codes start at 1. BIGAPI_STATUS and POOLMEMBER_STATUS start at 0.
 */
package com.samsung.nms.ui.prj.thirdv.f5;

import java.util.logging.Logger;

public class F5Constants { 
	static Logger log;

    /**
     * Index 0 is a blank placeholder, so code 2 (ENABLED) maps to "Enabled".
     */
    public static final String[] F5_VIRTUAL_STATE = {
    "",
    "Disabled",
    "Enabled",
    "No Node Available",
    "Not on This Unit"
     };
    
    public static final int F5_VIRTUAL_STATE_DISABLED = 1;
    public static final int F5_VIRTUAL_STATE_ENABLED = 2;
    public static final int F5_VIRTUAL_STATE_NONODEAVAIL = 3;
    public static final int F5_VIRTUAL_STATE_NOTTHISUNIT = 4;
	  
    /**
     * Eleven labels, matching codes 0 through 10; a code outside that range has no label and
     * indexing throws.
     */
    public static final String[] BIGAPI_STATUS = {
    "Unchecked",
    "Up",
    "Down",
    "Forced Down",
    "Checking",
    "Maintenance",
    "Enabled",
    "Disabled",
    "Address Disabled",
    "Port Disabled",
    "Address Down",
     };
    
    public static final int BIGAPI_STATUS_UNCHECKED = 0;
    public static final int BIGAPI_STATUS_UP = 1;
    public static final int BIGAPI_STATUS_DOWN = 2;
    public static final int BIGAPI_STATUS_FORCEDDOWN = 3;
    public static final int BIGAPI_STATUS_CHECKING = 4;
    public static final int BIGAPI_STATUS_MAINTENANCE = 5;
    public static final int BIGAPI_STATUS_ENABLED = 6;
    public static final int BIGAPI_STATUS_DISABLED = 7;
    public static final int BIGAPI_STATUS_ADDRDISABLED = 8;
    public static final int BIGAPI_STATUS_PORTDISABLED = 9;
    public static final int BIGAPI_STATUS_ADDRDOWN = 10;
      
    /**
     * Shares code values with BIGAPI_STATUS, but codes 1 and 2 display as "Active" and "Inactive".
     */
    public static final String[] POOLMEMBER_STATUS = {
    "Unchecked",
    "Active",
    "Inactive",
    "Forced Down",
    "Checking",
    "Maintenance",
    "Enabled",
    "Disabled",
    "Address Disabled",
    "Port Disabled",
    "Address Down",
     };
    
    /**
     * Named UP and DOWN although POOLMEMBER_STATUS shows "Active" and "Inactive" for these codes.
     */
    public static final int POOLMEMBER_STATUS_UNCHECKED = 0;
    public static final int POOLMEMBER_STATUS_UP = 1;
    public static final int POOLMEMBER_STATUS_DOWN = 2;
    public static final int POOLMEMBER_STATUS_FORCEDDOWN = 3;
    public static final int POOLMEMBER_STATUS_CHECKING = 4;
    public static final int POOLMEMBER_STATUS_MAINTENANCE = 5;
    public static final int POOLMEMBER_STATUS_ENABLED = 6;
    public static final int POOLMEMBER_STATUS_DISABLED = 7;
    public static final int POOLMEMBER_STATUS_ADDRDISABLED = 8;
    public static final int POOLMEMBER_STATUS_PORTDISABLED = 9;
    public static final int POOLMEMBER_STATUS_ADDRDOWN = 10;
    
    /**
     * Index 0 is blank, so the first real state, UNCHECKED, is code 1.
     */
    public static final String[] F5_NODEPING_STATE = {
    "",
    "Unchecked",
    "Up",
    "Down",
    "Forced Down",
    "Checking"
     };
    
    public static final int F5_NODEPING_STATE_UNCHECKED = 1;
    public static final int F5_NODEPING_STATE_UP = 2;
    public static final int F5_NODEPING_STATE_DOWN = 3;
    public static final int F5_NODEPING_STATE_FORCEDDOWN = 4;
    public static final int F5_NODEPING_STATE_CHECKING = 5;
    
}
