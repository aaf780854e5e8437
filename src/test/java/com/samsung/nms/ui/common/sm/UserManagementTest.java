/*
 * Drives the user, IP and session pages as an administrator logged in once for the class, against
 * the us server with users put straight into the database. The tests cover adding, changing,
 * showing and removing a user, posting the add form, saving the activity log from a later page, IP
 * range session counts and a forced log-out. One test sends del_user over RMI to check that a file
 * named outside the given folder is left alone.
 */
package com.samsung.nms.ui.common.sm;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.SmEncrypt;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The user and session screens in the web app, served by the us handlers, as an administrator uses them. */
public class UserManagementTest {
    static Tomcat tomcat;
    /**
     * Logged in once in start and shared by every test, so all tests rely on that session staying
     * open.
     */
    static ServerTestSupport.Browser admin;

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        DbSm.initSessions(new Integer(8));
        ServerTestSupport.start("us");
        addUser("admin", 1);
        addUser("second", 2);
        tomcat = ServerTestSupport.web();
        admin = login("admin");
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
    }

    /**
     * Inserts an active user whose password is always "x", with session_cnt 1.
     */
    static void addUser(String login, int privilege) {
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = login;
        user.password = SmEncrypt.encrypt("x");
        user.last_pwd_update = DateUtil.format();
        user.privilege = privilege;
        user.user_status = 1;
        user.session_cnt = 1;
        DbSm.insUsers(user, new Vector());
    }

    /**
     * Logs in with password x in a fresh browser, asserts that the page greets that user, and
     * returns the browser holding the session cookie.
     */
    static ServerTestSupport.Browser login(String user) throws Exception {
        ServerTestSupport.Browser cookie = new ServerTestSupport.Browser();
        assertTrue(cookie.get("/alive.do?userId=" + user + "&password=x&locale=en").contains("user: " + user));
        return cookie;
    }

    @Test
    public void userIsAddedChangedShownAndRemoved() throws Exception {
        // The user id is appended at the end, so sending the path alone gives the missing-id
        // message.
        String add = "/sm/userman.do?method=addUser&password=secret&privilege=2&groupNames=group01&userId=";
        assertTrue(admin.get(add).contains("Enter the user id."));
        assertTrue(admin.get(add + "kim").contains("done"));
        assertTrue(new File(ResourceManager.XML_PATH + "access_authority_kim.xml").exists()); // the desktop client's
        assertEquals("kim,2,group01;", DbTestSupport.query("select u.login_id, u.privilege, g.group_name from sm_t_users u,"
                + " sm_t_users_and_groups_mapping g where u.login_id='kim' and g.user_index=u.user_index"));
        // Adding the same id again is refused rather than stored twice.
        assertTrue(admin.get(add + "kim").contains("The user exists already."));

        assertTrue(admin.get("/sm/userman.do?method=modifyUser&userId=kim&password=secret&privilege=3&email=kim@localhost")
                .contains("done"));
        String shown = admin.get("/sm/userman.do?method=getUserInfo&userName=kim");
        assertTrue(shown.contains("kim@localhost"));
        assertTrue(shown.contains("Viewer"));
        assertTrue(shown.contains("secret")); // the form gets the password decrypted

        assertTrue(admin.get("/sm/userman.do?method=removeUser&userId=kim").contains("done"));
        assertEquals("", DbTestSupport.query("select login_id from sm_t_users where login_id='kim'"));
        // The delete is logged against the administrator who made it.
        assertTrue(DbTestSupport.query("select command, result from sm_t_operation_log where login_id='admin'")
                .contains("Delete user,OK;"));
    }

    @Test
    public void removedUsersSettingsFileIsTakenInsideTheFolder() throws Exception {
        assertTrue(admin.get("/sm/userman.do?method=addUser&password=secret&privilege=2&groupNames=group01&userId=park")
                .contains("done"));
        // A file outside the folder named in DIRECTORY. The handler must answer OK yet leave the
        // file in place.
        File outside = new File("target/mainwindow_park.xml");
        outside.createNewFile();
        Map body = new HashMap();
        body.put("USER.ID", "park");
        body.put("DIRECTORY", new File("src/main/webapp/xml/common").getAbsolutePath());
        body.put("FILENAME", outside.getAbsolutePath());
        Map request = new HashMap();
        request.put("NE.TYPE", "nms");
        request.put("NE.VERSION", "v1");
        request.put("MSG.NAME", "del_user");
        request.put("BODY", body);
        // The del_user request goes straight to us over RMI, without the web page, and its body
        // names the user, the folder and the file.
        assertEquals("OK", ((Map) RmiHelper.send(RmiHelper.findURL("us"), request).get(0)).get("RESULT"));
        assertTrue(outside.exists());
        outside.delete();
    }

    @Test
    public void userListOffersItsRowsAndTheFormThatAddsAUser() throws Exception {
        String page = admin.get("/sm/userman.do?method=getAllUsers");
        assertTrue(page.contains("<INPUT type='radio' name='userName' value='admin'"));
        // DOTALL lets the match span lines. Group 1 is the form action and group 2 the form body.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]*)\">(.*)</form>", Pattern.DOTALL).matcher(page);
        assertTrue(form.find());
        for (String field : "userId password oldpassword privilege sessioncount status email description phone groupNames".split(" "))
            assertTrue(field, form.group(2).contains("<input name=\"" + field + "\" value=\"\">"));
        // The form posts back with method getAllUsers, which the typed values below replace with
        // addUser.
        assertTrue(form.group(2).contains("<input name=\"method\" value=\"getAllUsers\">"));

        // sent as a browser sends it: every field, the ones a user fills in with their new values
        Map<String, String> typed = Map.of("userId", "kang", "password", "secret", "privilege", "2", "groupNames", "group01", "method", "addUser");
        StringBuilder fields = new StringBuilder();
        // Rebuilds the query from each input in form order, taking the typed value where there is
        // one and the form's own value otherwise. For example, method becomes addUser and email
        // stays empty. The trailing & is kept.
        for (Matcher input = Pattern.compile("<input name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(form.group(2)); input.find(); )
            fields.append(input.group(1)).append('=').append(typed.getOrDefault(input.group(1), input.group(2))).append('&');
        assertTrue(admin.post(form.group(1), fields.toString()).contains("done"));
        assertEquals("kang,2;", DbTestSupport.query("select login_id, privilege from sm_t_users where login_id='kang'"));
    }

    @Test
    public void activityLogSavedFromALaterPageHoldsEveryRow() throws Exception {
        assertTrue(admin.get("/sm/userman.do?method=addUser&password=secret&privilege=2&groupNames=group01&userId=exporter")
                .contains("done"));
        // Saving while on page 2 at one line a page must still include a Create user entry.
        assertTrue(admin.get("/sm/activitylog.do?method=save&page_no=2&line_per_page=1").contains("Create user"));
    }

    @Test
    public void ipRangeCountsOnlyTheEntriesBelowIt() throws Exception {
        String add = "/sm/ipman.do?method=addIP&description=&count=";
        assertTrue(admin.get(add + "5&ipaddress=110.1.5.*").contains("done"));
        // "110.1.5.*" lies outside "10.1.*.*", so its 5 sessions set no lower limit there
        String page = admin.get(add + "1&ipaddress=10.1.*.*");
        assertTrue(page, page.contains("done"));
        // Removes both ranges so the IP list is back as it was.
        for (String ip : new String[] { "10.1.*.*", "110.1.5.*" })
            assertTrue(admin.get("/sm/ipman.do?method=removeIP&ipaddress=" + ip).contains("done"));
    }

    @Test
    public void secondLoginIsListedAndForcedOut() throws Exception {
        login("second");
        assertTrue(admin.get("/sm/sessionman.do?method=getCurrentSessions").contains("second"));

        // Splitting on comma and semicolon gives the session id at index 0 and the login time at
        // index 1. The login time is URL-encoded for the query string.
        String[] session = DbTestSupport.query("select session_id, login_time from sm_t_login_log where login_id='second'"
                + " and logout_time='1900-01-01 00:00:00'").split("[,;]");
        String list = admin.get("/sm/sessionman.do?method=forcedLogout&session_id=" + session[0] + "&loginTime="
                + URLEncoder.encode(session[1], "UTF-8"));
        assertTrue(list.contains("admin"));
        assertFalse(list.contains("second"));
        assertEquals("com.message.logout.forced;", DbTestSupport.query("select logout_reason from sm_t_login_log"
                + " where login_id='second' and session_id=" + session[0]));
        // The forced log-out also raises alarm 3002, whose text names the session.
        assertEquals("FORCE LOGOUT (" + session[0] + ");", DbTestSupport.query("select probcause_str from fm_t_listener"
                + " where alarm_id='3002'"));
    }
}
