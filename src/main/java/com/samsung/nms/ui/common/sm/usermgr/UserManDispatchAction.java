/*
 * Handles the user-management screens as a Struts dispatch action, with each public method serving
 * one request action. Most actions read a DynaActionForm or request parameters, build a
 * UserManager bound to the request locale, and put results and a localized message into request
 * attributes under UserManConstants keys before picking a forward. Several actions chain: addUser
 * ends in initValue, modifyUser in viewOne, and checkUser and removeUser in getAllUserNames, which
 * picks its page from the "action" attribute they set. The logged-in user is the SessionBean
 * stored in the session under the session id. view keeps a table adapter in the session until
 * removeData drops it.
 */
package com.samsung.nms.ui.common.sm.usermgr;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.sm.lib.LogoutProcessor;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.sm.lib.SmOperationLog;
import com.samsung.nms.ui.common.sm.lib.SmUtil;
import com.samsung.nms.ui.common.sm.lib.UIItemsParser;
import com.samsung.nms.ui.common.sm.lib.UserPrivilegeParser;
import com.samsung.nms.util.MyI18N;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * This Class is used to manage users.
 * It can add, view, modify and remove users and change their passwords.
 */
public class UserManDispatchAction extends DispatchAction {

    /**
     * init the value of command Group,name,Components(Menu)
     */
    public ActionForward initValue(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ActionForward forward = null;
        SmUtil util = new SmUtil();
        // Group names and commands come from SmUtil and are exposed to the page as GROUPS and
        // COMMANDS.
        Vector groups = util.getGroupNames();
        Vector commands = util.getAllCommand();

//Initialize to add Menu Item
        String fileName = MyI18N.getString(request.getLocale(), "xml.ui.userman");
        // The localized value of "xml.ui.userman" is a path relative to the web application root;
        // prefixing the real path of "/" turns it into a file system path that UIItemsParser can
        // open.
        fileName = request.getSession().getServletContext().getRealPath("/") + fileName;
        UIItemsParser parser = new UIItemsParser(fileName);
        Hashtable items = parser.getDisplayItems();

//Initialize UserPrivilege class and get privilege items
        UserPrivilegeParser privilegeParser = new UserPrivilegeParser(request);
        Vector privileges = privilegeParser.getPrivilege();

        // These values are request attributes, not session ones, so they exist only for the page
        // this request renders; that is why viewOne calls this method before forwarding to its
        // detail or modify page.
        request.setAttribute(UserManConstants.DISPLAYITEMS, items);
        request.setAttribute(UserManConstants.GROUPS, groups);
        request.setAttribute(UserManConstants.COMMANDS, commands);
        request.setAttribute(UserManConstants.PRIVILEGE, privileges);

        // The forward is returned so that addUser can end by redisplaying this initialised page,
        // while viewOne ignores it.
        forward = mapping.findForward(UserManConstants.INIT_KEY);
        return forward;
    }

    /**
     * get all user Names
     */
    public ActionForward getAllUserNames(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // -1 is the privilege passed to getUserNames when no SessionBean is found for this
        // session.
        int privilege = -1;
        HttpSession session = request.getSession();
        // The SessionBean is stored under the session id itself, the same lookup used by viewOne,
        // checkUser and addOperationLog.
        SessionBean sb = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
        if(sb != null) {
            privilege = sb.getPrivilege();

        }

        SmUtil util = new SmUtil();
        Vector users = util.getUserNames(privilege);
        request.setAttribute(UserManConstants.USERS, users);

        // users 로 이동하는 2개의 JSP의 호출할 때 사용하는 변수이름을
        // 한개로 초기화 시켜주는 코드
        String action = request.getParameter("action");
        // The target page comes from the "action" request parameter first, then from the "action"
        // request attribute that checkUser and removeUser set before chaining here.
        if( action == null ) {
            // When the attribute is also absent, the concatenation yields the text "null", which
            // matches neither "modify" nor "remove" and so leads to the change-password page.
            action = request.getAttribute("action")+"";
        }
        if( action == null ) {
            action = "changepwd";
        }

        ActionForward forward = null;
        // Example: action=modify forwards to ALLUSERS_KEY, action=remove forwards to REMOVE_KEY,
        // and any other value, including "changepwd", forwards to CHANGEPWD_KEY.
        if (action.equals("modify")) {
            forward = mapping.findForward(UserManConstants.ALLUSERS_KEY);
        }
        else if( action.equals("remove")){
            forward = mapping.findForward(UserManConstants.REMOVE_KEY);
        }
        else {
            forward = mapping.findForward(UserManConstants.CHANGEPWD_KEY);
        }

        return forward;
    }

    /**
     * Method view. it counts all users and stores the table data adapter in the session.
     */
    public ActionForward view(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ActionForward forward = null;
        String path = request.getContextPath();

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());
        // The total user count is read once here and fixed on the adapter, so users added later
        // are not counted until view runs again.
        int totalRow = manager.getTotalCount();

        UserTableDataAdapter adapter = new UserTableDataAdapter(request);
        adapter.setTotalRowCnt(totalRow);

        // save UserTableDataAdapter to session
        HttpSession session = request.getSession();
        // The adapter stays in the session under ADAPTER until removeData drops it or the session
        // ends.
        session.setAttribute(UserManConstants.ADAPTER, adapter);
        forward = mapping.findForward(UserManConstants.SEARCH_KEY);
        return forward;
    }

    /**
     * view detail information about a user.
     */
    public ActionForward viewOne(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        String updated = (String)request.getAttribute("updated");
        String userID = (String)((DynaActionForm)form).get("userID");

        String defaultUser = MyI18N.getString(Locale.getDefault(), "DefaultUser", "&user_name");
        ActionForward forward = null;

        // modifyUser sets "updated" and a "userID" attribute before calling this method, so in
        // that case the attribute replaces the form's userID.
        if( updated != null && updated.equals("updated") ) {
            userID = (String)request.getAttribute("userID");
        }

        // With no user id, the logged-in user's own record is shown on the DETAIL page; a given id
        // opens the MODIFY page instead. initValue runs in both branches only to fill the group,
        // command, menu and privilege attributes, and its forward is discarded.
        if( userID == null || userID.equals("") ) {
            HttpSession session = request.getSession();
            SessionBean sb = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
            // Without a session bean the id falls back to the localized default user name, which
            // the check below turns into the DEFAULTUSER page.
            if(sb != null) {
                userID = sb.getUserId();
            }
            else userID = defaultUser;
            this.initValue(mapping, form, request, response);
            forward = mapping.findForward(UserManConstants.DETAIL_KEY);
        }
        else {
            this.initValue(mapping, form, request, response);
            forward = mapping.findForward(UserManConstants.MODIFY_KEY);
        }

        // The default user is never looked up in UserManager. Any request that resolves to that
        // name, whether from the form or because no one is logged in, ends on DEFAULTUSER_KEY with
        // a localized message, replacing the forward chosen above.
        if( !userID.equals(defaultUser) ) {
            UserManager manager = new UserManager();
            manager.setLocale(request.getLocale());

            // The full list of user names is sent along with the chosen user's properties.
            Vector data = manager.getAllUserNames();
            Properties prop = manager.getUserInfo(userID);

            request.setAttribute(UserManConstants.USERS, data);
            request.setAttribute("userInfo", prop);
        }
        else {
            MessageHelper helper = new MessageHelper(request.getLocale());
            request.setAttribute("message", helper.getMessage("letter.message.defaultuser"));
            forward = mapping.findForward(UserManConstants.DEFAULTUSER_KEY);
        }
        return forward;
    }

    /**
     * Add a new user to administer<br/>
     */
    public ActionForward addUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ActionForward forward = null;
        String[] groupNames = (String[])((DynaActionForm) form).get("groupNames");
        // A null group selection becomes the default group in getGroupNames.
        Vector vector = getGroupNames(groupNames);
        // createProperties leaves empty fields out and gives session count and status their
        // defaults.
        Properties prop = createProperties(form);

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());
        boolean isSuccess = manager.addUser(prop, vector);

        // On failure the manager's own message is shown. On success the message is the login id in
        // brackets followed by the localized success text, for example "[op1]" plus that text.
        if (!isSuccess) {
            request.setAttribute("message", manager.getMessage());
        }
        else {
            MessageHelper helper = new MessageHelper(request.getLocale());
            String message = new StringBuffer().append("[")
                    .append(prop.getProperty("LOGIN_ID"))
                    .append("]")
                    .append(helper.getMessage("letter.message.success.create"))
                    .toString();
            request.setAttribute("message", message);
        }
        
        // The operation log records the attempt whatever the outcome, and isSuccess decides
        // between SUCCESS and FAIL.
        String command = new StringBuffer().append("[")
                .append(prop.getProperty("LOGIN_ID"))
                .append("]Add a new User.")
                .toString();
                
        addOperationLog(request, "Create", command, isSuccess);
        // Ending in initValue redisplays the add page with fresh lists and the message set above.
        forward = this.initValue(mapping, form, request, response);
        return forward;
    }

    /**
     * Fix korean encoding
     */
    private String toKor(String str) {
        try {
            // The string's ISO-8859-1 bytes are reinterpreted as EUC-KR. If either charset is
            // unsupported, the exception is swallowed and the input is returned unchanged; a null
            // input also lands in the catch and null is returned.
            str = new String(str.getBytes("8859_1"), "EUC-KR");
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Check that user exist or not.
     */
    public ActionForward isUnique(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionForward forward = null;
        // The id to check comes from the "userid" request parameter, not from the form bean.
        String userName = request.getParameter("userid");

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());

        // A missing or empty id is never sent to the manager and is reported as "duplicate".
        boolean isUnique = false;
        if(userName != null && !userName.equals("")) {
            isUnique = manager.isUnique(userName);
        }

        request.setAttribute("message", isUnique ? "unique" : "duplicate");
        // The answer goes to the HIDDEN page as the plain message "unique" or "duplicate".
        forward = mapping.findForward(UserManConstants.HIDDEN_KEY);
        return forward;
    }

    /**
     * modify user information.
     */
    public ActionForward modifyUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
        ActionForward forward = null;
        String[] groupNames = (String[])((DynaActionForm) form).get("groupNames");
        String userID = (String)((DynaActionForm) form).get("userID");
        String userIndex = (String)((DynaActionForm) form).get("userIndex");

        Vector vector = getGroupNames(groupNames);
        Properties prop = createProperties(form);
        // The properties from the form are then overridden: LOGIN_ID and USER_INDEX take the
        // form's values even when empty, and PASSWORD is set to the literal "N/A" whatever was
        // typed.
        prop.setProperty("LOGIN_ID", userID);
        prop.setProperty("USER_INDEX", userIndex);
        prop.setProperty("PASSWORD", "N/A");

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());
        boolean isSuccess = manager.modifyUser(prop, vector);

        if (!isSuccess) {
            request.setAttribute("message", manager.getMessage());
        }
        else {
            MessageHelper helper = new MessageHelper(request.getLocale());
            String message = new StringBuffer().append("[")
                  .append(userID).append("] ")
                  .append(helper.getMessage("letter.message.success.modify"))
                  .toString();
            request.setAttribute("message", message);
            request.setAttribute("userID", userID);
        }
        // These attributes make the chained viewOne read the user id from the request rather than
        // the form, so the same user's MODIFY page reopens whether or not the change succeeded.
        request.setAttribute("updated", "updated");
        request.setAttribute("userID",userID);
        
        String command = new StringBuffer().append("[").append(userID).append("] Modify user information.").toString();
        addOperationLog(request, "Set", command, isSuccess);
        // The result page is whichever one viewOne picks, so a failed change still shows the user
        // together with the manager's message.
        forward = viewOne(mapping, form, request, response);

        return forward;
    }

    /**
     * change password
     */
    public ActionForward changePassword(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String userID = (String)((DynaActionForm) form).get("userID");
        String oldPassword = (String)((DynaActionForm) form).get("oldpassword");
        String password = (String)((DynaActionForm) form).get("password");

        // createProperties supplies the other form fields and defaults; LOGIN_ID, OLD_PASSWORD and
        // PASSWORD are then set directly from the form.
        Properties prop = createProperties(form);
        prop.setProperty("LOGIN_ID", userID);
        prop.setProperty("OLD_PASSWORD", oldPassword);
        prop.setProperty("PASSWORD", password);

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());
        boolean isSuccess = manager.changePassword(prop);

        if (!isSuccess) {
            request.setAttribute("message", manager.getMessage());
        }
        else {
            MessageHelper helper = new MessageHelper(request.getLocale());
            String message = new StringBuffer().append("[").append(userID)
                .append("] ").append(helper.getMessage("letter.message.success.changepwd")).toString();
            request.setAttribute("message", message);
            request.setAttribute("userID", userID);
        }
        
        // The user list is reloaded after the attempt, so the change-password page can be redrawn
        // on both outcomes.
        Vector data = manager.getAllUserNames();
        request.setAttribute(UserManConstants.USERS, data);
        
        String command = new StringBuffer().append("[").append(userID).append("] Change password.").toString();
        addOperationLog(request, "Set", command, isSuccess);
        ActionForward forward = mapping.findForward(UserManConstants.CHANGEPWD_KEY);
        return forward;
    }

    /**
     * check the login user's password and remove the selected user if it has no working session.
     */
    public ActionForward checkUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        ActionForward forward = null;
        // loginUserName stays empty when there is no session bean, and that empty name is what the
        // password check receives.
        String loginUserName = "";
        String userID = (String)((DynaActionForm) form).get("userID");
        String password = (String)((DynaActionForm) form).get("password");

        MessageHelper helper = new MessageHelper(request.getLocale());
        // Null form values become empty strings before they are used.
        if( userID == null ) userID = "";
        if( password == null ) password = "";

        HttpSession session = request.getSession();
        SessionBean sb = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
        if(sb != null) loginUserName = sb.getUserId();

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());

        // 삭제하려는 사람이 자신의 password를 넣으려고 했는지 체크하는 부분
        if( !manager.passwordCorrect(loginUserName, password) ) {
                // A wrong password for the logged-in user stops the action here: nothing is
                // removed, no operation log is written, and the remove page is shown with the
                // localized error.
                request.setAttribute("action", "remove");
                request.setAttribute("message", helper.getMessage("letter.message.pwdsame"));
            return getAllUserNames(mapping, form, request, response);
        }

        // A positive session number means the target user is still logged in. In that case no
        // removal happens here, and the id and session number are handed to the page as
        // SESSION_ID_TOREMOVE and USER_ID_TOREMOVE. A value of zero or less removes the user at
        // once.
        int sessionID = manager.isWorking(userID);
        String message = "";
        if( sessionID > 0 ) {
            request.setAttribute("SESSION_ID_TOREMOVE", sessionID+"");
            request.setAttribute("USER_ID_TOREMOVE", userID);
        }
        else {
            boolean isSuccess = manager.removeUser(userID);
            if( isSuccess ) {
                message = new StringBuffer().append("[").append(userID).append("] ").append(helper.getMessage("letter.message.success.remove")).toString();
                request.setAttribute("message", message);
            }
            else {
                message = new StringBuffer().append("[").append(userID).append("] ").append(helper.getMessage("letter.message.fail.remove")).toString();
                request.setAttribute("message", message);
            }
            // Only this direct-removal branch writes an operation log entry.
            String command = new StringBuffer().append("[").append(userID).append("]Delete a user information.").toString();
            addOperationLog(request, "Delete", command, isSuccess);
        }

        // Both branches end on the remove page through getAllUserNames.
        request.setAttribute("action", "remove");
        forward = this.getAllUserNames(mapping, form, request, response);
        return forward;
    }

    /**
     * log out the selected user's session and remove the user.
     */
    public ActionForward removeUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        String userID = (String)((DynaActionForm) form).get("userID");
        String sessionID = (String)((DynaActionForm) form).get("sessionID");

        if( userID == null ) userID = "";
        if( sessionID == null ) sessionID = "";

        // A missing or non-numeric session id is treated as 0, and that value is still passed to
        // the logout processor.
        int session = 0;
        try {
            session = Integer.parseInt(sessionID);
        }
        catch (Exception e) {
            session = 0;
        }

        // The logout runs before the user record is removed, and it runs whether or not the
        // removal then succeeds.
        LogoutProcessor processor = new LogoutProcessor(request.getSession().getServletContext().getRealPath("/"));
        processor.process(session, true, ""); // delete session

        UserManager manager = new UserManager();
        manager.setLocale(request.getLocale());
        boolean isSuccess = manager.removeUser(userID);

        if (!isSuccess) {
            request.setAttribute("message", manager.getMessage());
        }
        else {
            MessageHelper helper = new MessageHelper(request.getLocale());
            String message = new StringBuffer().append("[")
                             .append(userID).append("] ")
                             .append(helper.getMessage("letter.message.success.remove"))
                             .toString();
            
            request.setAttribute("message", message);
        }
        String command = new StringBuffer().append("[").append(userID).append("] Delete user information.").toString();
        
        // The log entry is written for success and failure alike.
        addOperationLog(request, "Delete", command, isSuccess);
         
        // Setting "action" to "remove" sends getAllUserNames back to the remove page.
        request.setAttribute("action", "remove");
        ActionForward forward = this.getAllUserNames(mapping, form, request, response);
        return forward;
    }

    /**
     * remove the table data adapter from the session
     */
    public ActionForward removeData(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        HttpSession session = request.getSession();
        UserTableDataAdapter adapter = (UserTableDataAdapter) session.getAttribute(UserManConstants.ADAPTER);
        // The adapter is removed only when one is stored; otherwise the session is left untouched.
        if(adapter != null) {
            session.removeAttribute(UserManConstants.ADAPTER);
        }
        // Returning null tells Struts that no forward follows, so this action renders no page of
        // its own.
        return null;
    }

    /**
     * Create properties
     */
    private Properties createProperties(ActionForm form) {
        // Get values from formbean
        String userID = (String)((DynaActionForm) form).get("userID");
        String userName = (String)((DynaActionForm) form).get("userName");
        String password = (String)((DynaActionForm) form).get("password");
        String command = (String)((DynaActionForm) form).get("command");
        String privilege = (String)((DynaActionForm) form).get("privilege");
        String logintype = (String)((DynaActionForm) form).get("logintype");
        String sessioncount = (String)((DynaActionForm) form).get("sessioncount");
        String status = (String)((DynaActionForm) form).get("status");
        String email = (String)((DynaActionForm) form).get("email");

        // Null fields become empty strings, so the checks below only need to test for emptiness.
        userID = userID == null ? "" : userID;
        userName = userName == null ? "" : userName;
        password = password == null ? "" : password;
        command = command == null ? "" : command;
        privilege = privilege == null ? "" : privilege;
        logintype = logintype == null ? "" : logintype;
        status = status == null ? "" : status;
        sessioncount = sessioncount == null ? "" : sessioncount;
        email = email == null ? "" : email;

        // Empty fields are left out of the result, except SESSION_CNT and STATUS, which default to
        // "1", and EMAIL_ADDR, which is always present. Example: userID "op1" with every other
        // field empty gives LOGIN_ID=op1, SESSION_CNT=1, STATUS=1 and an empty EMAIL_ADDR.
        Properties prop = new Properties();
        if(!userID.equals("")) {
            prop.setProperty("LOGIN_ID", userID); // user id
        }

        if(!password.equals("")) {
            prop.setProperty("PASSWORD", password);
        }

        if(!userName.equals("")) {
            // The form's userName is stored under LAST_NAME.
            prop.setProperty("LAST_NAME", userName);
        }

        if(!command.equals("")) {
            prop.setProperty("CMD_ID", command);
        }

        if(!privilege.equals("")) {
            prop.setProperty("PRIVILEGE", privilege);
        }

        if(!sessioncount.equals("")) {
            prop.setProperty("SESSION_CNT", sessioncount);
        }
        else {
            prop.setProperty("SESSION_CNT", "1");
        } //default value

        if(!status.equals("")) {
            prop.setProperty("STATUS", status);
        }
        else {
            // The default status 1 equals UserManConstants.USER_STATUS_ENABLE.
            prop.setProperty("STATUS", "1");
        } //default value

        prop.setProperty("EMAIL_ADDR", email);

        return prop;
    }

    /**
     * build the group name vector, using the default group when none is given
     */
    private Vector getGroupNames(String[] groupNames) {
        // A null selection becomes the single group "group01". An empty array yields an empty
        // vector, because only null gets the default.
        if(groupNames == null) {
            groupNames = new String[1];
            groupNames[0] = "group01";
        }

        // The vector keeps the order of the array.
        Vector vector = new Vector();
        for (int x=0;x<groupNames.length;x++) {
            vector.add(groupNames[x]);
        }
        return vector;
    }

    /**
     * Writes one operation log entry naming the logged-in user, or the localized default user name
     * when there is no session bean. The entry also holds the client's remote address, the action
     * word (Create, Set or Delete as passed here), the command text, and SUCCESS or FAIL.
     */
    private void addOperationLog(HttpServletRequest request, String action, String command, boolean isSuccess) {
            String userName = MyI18N.getString(Locale.getDefault(), "DefaultUser", "&user_name");
            String success = "";
            
            String ip = request.getRemoteAddr();
            
            HttpSession session = request.getSession();
            SessionBean sb = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
            if(sb != null) userName = sb.getUserId();
            
            if(isSuccess) success = "SUCCESS";
            else success = "FAIL";
            SmOperationLog logger = new SmOperationLog();
            // The second and sixth arguments are fixed as "999" and an empty string for every
            // entry written from this class.
            logger.log(userName, "999", action, ip, command, "", success);
        }
}
