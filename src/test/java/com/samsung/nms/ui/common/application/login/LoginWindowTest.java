package com.samsung.nms.ui.common.application.login;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.main.RemoteObjectThread;
import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.sap.session.SessionContainer;
import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.DateUtil;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Test;

/** The desktop client's login window logs in through the us server started as MyMain does. */
public class LoginWindowTest {

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = LoginWindow.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneGivesASessionOnThatServer() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        DbTestSupport.schema();
        DbSm.initSessions(new Integer(8)); // us init sizes it from the licence
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "desk";
        user.password = "pw";
        user.last_pwd_update = DateUtil.format();
        user.privilege = 1;
        user.user_status = 1;
        user.session_cnt = 1;
        DbSm.insUsers(user, new Vector());
        try {
            LocateRegistry.createRegistry(RmiMapper.getInstance().getDefaultPort());
        } catch (Exception alreadyThere) {
        }
        if (!RmiHelper.isAlive(RmiHelper.findURL("us"))) // another test may have started it
            RemoteObjectThread.startRemoteObject("us");
        if (!RmiHelper.isAlive(RmiHelper.findURL("us.publisher"))) // keeps the session alive
            RemoteObjectThread.startRemoteObject("us.publisher");
        for (int i = 0; i < 100 && !RmiHelper.isAlive(RmiHelper.findURL("us")); i++)
            Thread.sleep(100);
        File dir = Files.createTempDirectory("client").toFile();
        ResourceManager.PROPERTY_PATH = dir + "/"; // where the window saves the server IP

        LoginWindow login = new LoginWindow(); // not shown: its error dialogs are not shown either
        ((JTextField) field(login, "userIdField")).setText("desk");
        ((JTextField) field(login, "passwdField")).setText("guess");
        ((JTextField) field(login, "ipField")).setText("127.0.0.1");
        JButton ok = (JButton) field(login, "okButton");
        ok.doClick();
        assertFalse(login.isOk());
        assertEquals("", ((JTextField) field(login, "passwdField")).getText());

        ((JTextField) field(login, "passwdField")).setText("pw");
        ok.doClick();
        assertTrue(login.isOk());
        Map session = SessionContainer.getInstance().get("127.0.0.1", new Integer(1099));
        assertEquals("desk", SessionHelper2.getUserId(session));
        assertEquals("//127.0.0.1:1099/us", SessionHelper2.getURL(session, "us"));
        assertEquals("127.0.0.1", ConfigUtil.loadProperty(dir + "/clientInfo").getProperty("SERVER.IP"));
    }
}
