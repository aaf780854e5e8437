/*
 * Logs the desktop login window in against a running us server with a user made for the test. A
 * wrong password leaves the window not ok and clears the password field. The right one leaves a
 * session for that server and port in SessionContainer and writes the server IP to clientInfo in a
 * temporary folder.
 */
package com.samsung.nms.ui.common.application.login;

import static org.junit.Assert.*;

import com.samsung.nms.ServerTestSupport;
import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.sap.session.SessionContainer;
import com.samsung.nms.util.ConfigUtil;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Test;

/** The desktop client's login window logs in through the us server started as MyMain does. */
public class LoginWindowTest {

    /**
     * Reads a private field of LoginWindow by reflection, so the test can fill in and press the
     * window's own controls.
     */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = LoginWindow.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneGivesASessionOnThatServer() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        DbTestSupport.schema();
        ServerTestSupport.start("us", "us.publisher");
        ServerTestSupport.user("desk", "pw");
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
        // The session is looked up by the IP typed into the window and port 1099, and its us URL
        // is built from the same pair.
        Map session = SessionContainer.getInstance().get("127.0.0.1", new Integer(1099));
        assertEquals("desk", SessionHelper2.getUserId(session));
        assertEquals("//127.0.0.1:1099/us", SessionHelper2.getURL(session, "us"));
        assertEquals("127.0.0.1", ConfigUtil.loadProperty(dir + "/clientInfo").getProperty("SERVER.IP"));
    }
}
