/*
 * Shared keys and codes for the user-management action: the Struts forward names it chooses pages
 * with, the names of the request and session attributes it fills, and the numeric user statuses.
 */
package com.samsung.nms.ui.common.sm.usermgr;

public class UserManConstants {
    /**
     * Names passed to ActionMapping.findForward to pick the page an action ends on.
     */
    public static final String INIT_KEY = "userman.init";
    public static final String SEARCH_KEY = "userman.search";
    public static final String SEARCHBYID_KEY = "userman.searchbyid";
    public static final String ADD_KEY = "userman.add";
    public static final String MODIFY_KEY = "userman.update";
    public static final String DETAIL_KEY = "userman.detail";
    public static final String REMOVE_KEY = "userman.remove";
    public static final String HIDDEN_KEY = "userman.hidden";
    public static final String ALLUSERS_KEY = "userman.alluser";
    public static final String CHANGEPWD_KEY = "userman.changepwd";
    public static final String DEFAULTUSER_KEY = "userman.default";
    public static final String FAIL_KEY = "userman.fail";

    /**
     * Attribute names for data handed to the pages; ADAPTER is used on the session, the others on
     * the request.
     */
    public static final String USERS = "userman.users";
    public static final String GROUPS = "userman.groups";
    public static final String COMMANDS = "userman.commands";
    public static final String ADAPTER = "userman.dataadapter";
    public static final String PRIVILEGE = "userman.privileges";
    public static final String DISPLAYITEMS = "displaycomponents";

    /**
     * User status codes; createProperties in the dispatch action defaults STATUS to "1", the
     * enabled value.
     */
    public final static int USER_STATUS_ENABLE = 1;
    public final static int USER_STATUS_DISABLE = 2;
    public final static int USER_STATUS_LOCKOUT = 3;
}
