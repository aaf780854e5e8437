package standin;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;

import com.samsung.nms.ui.common.gm.applet.badfonts.InstallerApplet;
import com.samsung.nms.ui.common.gm.applet.badfonts.InstallerPanel;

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
        assertEquals("en", installer.getParameter("LANG"));
        assertSame(installer, other.getAppletContext().getApplet("installer"));
        assertNull(other.getAppletContext().getApplet("nobody"));
    }
}
