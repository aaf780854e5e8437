/*
 * Runs the installer applet inside AppletHost, and each test is skipped when there is no display.
 * The first test starts two named applets and checks a parameter and the lookup of one applet from
 * another's context. The second points java.home at a temporary JRE with an empty policy file,
 * replaces the applet's private panel with one whose install succeeds, and waits until the applet
 * has written a SocketPermission for its server's host into that policy, putting java.home and the
 * locale back in finally.
 */
package standin;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;

import com.samsung.nms.ui.common.gm.applet.badfonts.InstallerApplet;
import com.samsung.nms.ui.common.gm.applet.badfonts.InstallerPanel;
import com.samsung.nms.util.MyI18N;

/** The applet host runs applets of the project in one JVM; one finds another by its name. */
public class AppletHostTest {

    @Test
    public void appletStartsWithItsParametersAndAnotherFindsItByName() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        AppletHost host = new AppletHost(new java.net.URL("file:home/data/applet/"));
        Map params = new HashMap();
        params.put("lang", "en");
        Applet installer = host.start(InstallerApplet.class.getName(), "installer", params, false);
        Applet other = host.start(InstallerApplet.class.getName(), "other", new HashMap(), false);

        assertTrue(((InstallerApplet) installer).getContentPane() instanceof InstallerPanel);
        // Stored as "lang" and read as "LANG".
        assertEquals("en", installer.getParameter("LANG"));
        // getApplet finds an applet by the name it was started under, and gives null for an
        // unknown name.
        assertSame(installer, other.getAppletContext().getApplet("installer"));
        assertNull(other.getAppletContext().getApplet("nobody"));
    }

    @Test
    public void installerGrantsSocketsOnlyWithItsServer() throws Exception {
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        File jre = Files.createTempDirectory("jre").toFile();
        File policy = new File(jre, "lib/security/java.policy");
        policy.getParentFile().mkdirs();
        Files.write(policy.toPath(), "grant {\n};\n".getBytes());
        Applet installer = new AppletHost(new java.net.URL("http://nms1:8080/nms/applet/"))
                .start(InstallerApplet.class.getName(), "installer", new HashMap(), false);
        // Reflection sets the private panel so that install() returns true without installing
        // anything.
        Field panel = InstallerApplet.class.getDeclaredField("panel");
        panel.setAccessible(true);
        panel.set(installer, new InstallerPanel() { public boolean install() { return true; } });
        String javaHome = System.getProperty("java.home");
        System.setProperty("java.home", jre.getPath());
        String text = "";
        try {
            ((InstallerApplet) installer).install("en");
            // The file is reread every 100 ms, for about 10 s at most, until the SocketPermission
            // appears.
            for (int i = 0; i < 100 && !text.contains("SocketPermission"); i++, Thread.sleep(100))
                text = new String(Files.readAllBytes(policy.toPath()));
        } finally {
            System.setProperty("java.home", javaHome);
            MyI18N.setLocale(Locale.getDefault());
        }
        // The host comes from the applet's codebase URL, with ports 1024 and up.
        assertTrue(text, text.contains("\"nms1:1024-\", \"accept,connect,resolve\""));
    }
}
