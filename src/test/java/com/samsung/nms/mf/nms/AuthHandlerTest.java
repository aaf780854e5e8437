/*
 * Sends login requests to the mf.sm server over RMI and checks them against a test database. Setup
 * stores one user, with the password encrypted by SmEncrypt, and then starts the server. The login
 * helper builds the request map the server expects and returns the first reply map. The test
 * checks a successful reply with its SessionBean and login-log row, then the result keys for a
 * wrong password and for an unknown id.
 */
package com.samsung.nms.mf.nms;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.SmEncrypt;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

/** mf.sm started as MyMain starts it; a login as ui/common/sm/lib/LoginProcessor sends it. */
public class AuthHandlerTest {

    @BeforeClass
    public static void start() throws Exception {
        DbTestSupport.schema();
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "park";
        user.password = SmEncrypt.encrypt("s3cret");
        user.last_pwd_update = DateUtil.format();
        user.privilege = 2;
        user.user_status = 1;
        user.session_cnt = 2;
        Vector groups = new Vector();
        groups.add("group01");
        // insUsers reports success as result 10000; a failed assertion here fails the class before
        // the server is started.
        assertEquals(10000, DbSm.insUsers(user, groups).result);
        ServerTestSupport.start("mf.sm");
    }

    static Map login(String id, String password) throws Exception {
        Hashtable body = new Hashtable();
        body.put("LOGIN_ID", id);
        body.put("PASSWORD", password);
        body.put("TOMCAT_SESSION", "T1");
        Map map = new HashMap();
        map.put("NE.TYPE", "nms");
        map.put("SRC.IP", "127.0.0.1");
        map.put("MSG.NAME", "AuthHandler");
        map.put("BODY", body);
        // RmiHelper.send returns a list of replies and only the first map is read; its RESULT is
        // either "OK" or a message key.
        return (Map) RmiHelper.send(RmiHelper.findURL("mf.sm"), map).get(0);
    }

    @Test
    public void knownUserLogsInAndWrongPasswordIsRefused() throws Exception {
        Map reply = login("park", "s3cret");
        assertEquals("OK", reply.get("RESULT"));
        SessionBean bean = (SessionBean) reply.get("BODY");
        assertEquals("park", bean.getId());
        assertEquals(2, bean.getPrivilege());
        // The query output ends each value with ';', so exactly one successful-login row gives the
        // session id followed by a single ';'.
        assertEquals(bean.getSessionId() + ";", DbTestSupport.query(
                "select session_id from sm_t_login_log where login_id='park' and login_fail_reason='SUCCESS'"));

        assertEquals("letter.message.password", login("park", "wrong").get("RESULT"));
        // The one failed attempt made after the successful login leaves fail_cnt at 1.
        assertEquals("1;", DbTestSupport.query("select fail_cnt from sm_t_login_fail_log where login_id='park'"));
        assertEquals("letter.message.notsubscribed", login("nobody", "s3cret").get("RESULT"));
    }
}
