/*
 * Stand-in for the browser that hosted the project's applets: a short host that does a browser's
 * part and no more. It runs one or more named applets in one JVM and one class loader (so they
 * share their static fields), each in its own window, with their parameters from the command line
 * or a small file, a code base pointing into nms.home (default ${nms.home}/data/applet/, so that
 * the applets' "../xml/..." and "../image/..." resolve under ${nms.home}/data/), an AppletContext
 * that finds the applets by name, and showDocument/showStatus logged. Run it with
 * --limit-modules java.se so the applets' netscape.javascript.JSObject is the stand-in.
 *
 * Usage: AppletHost [--codebase URL] [--file FILE] CLASS[@NAME] [key=value ...] [CLASS[@NAME] ...]
 * A FILE holds the same words, one per line (# starts a comment). width/height set the window.
 * Each line "NAME METHOD [ARG|ARG...]" on standard input calls that applet's method, as a page's
 * script does.
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletHost implements AppletContext {

    private final URL codeBase;
    private final Map applets = new LinkedHashMap();
    private final Map streams = new HashMap();

    public AppletHost(URL codeBase) {
        this.codeBase = codeBase;
    }

    public static void main(String[] args) throws Exception {
        List words = new ArrayList();
        URL codeBase = new URL(new File(System.getProperty("nms.home", "home"), "data/applet").toURI().toString().replaceAll("/?$", "/"));
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--codebase")) {
                codeBase = new URL(args[++i]);
            } else if (args[i].equals("--file")) {
                for (Iterator l = Files.readAllLines(new File(args[++i]).toPath()).iterator(); l.hasNext();) {
                    String line = ((String) l.next()).trim();
                    if (line.length() > 0 && !line.startsWith("#")) words.add(line);
                }
            } else {
                words.add(args[i]);
            }
        }
        if (words.isEmpty()) {
            System.err.println("usage: AppletHost [--codebase URL] [--file FILE] CLASS[@NAME] [key=value ...] ...");
            System.exit(2);
        }
        AppletHost host = new AppletHost(codeBase);
        String spec = null;
        Map params = null;
        for (int i = 0; i <= words.size(); i++) {
            String w = i < words.size() ? (String) words.get(i) : null;
            if (w != null && w.indexOf('=') > 0 && spec != null) {
                params.put(w.substring(0, w.indexOf('=')).toLowerCase(), w.substring(w.indexOf('=') + 1));
                continue;
            }
            if (spec != null) {
                int at = spec.indexOf('@');
                host.start(at < 0 ? spec : spec.substring(0, at), at < 0 ? spec : spec.substring(at + 1), params, true);
            }
            spec = w;
            params = new HashMap();
        }
        // what the page's scripts do: each line "NAME METHOD [ARG|ARG...]" on standard input calls
        // that public method of the named applet with String arguments
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] call = line.trim().split(" ", 3);
            Object[] values = call.length < 3 ? new Object[0] : call[2].split("\\|");
            try {
                for (java.lang.reflect.Method m : host.getApplet(call[0]).getClass().getMethods())
                    if (m.getName().equals(call[1]) && m.getParameterCount() == values.length)
                        System.out.println("[AppletHost] " + line + " -> " + m.invoke(host.getApplet(call[0]), values));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the applet, gives it its stub, runs init() and start() on the calling thread and, when
     * show is set, puts it in a window of its own (closing the window stops and destroys it).
     */
    public Applet start(String className, final String name, final Map params, boolean show) throws Exception {
        final Applet applet = (Applet) Class.forName(className).getDeclaredConstructor().newInstance();
        final Map p = new HashMap();
        for (Iterator i = params.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            p.put(((String) e.getKey()).toLowerCase(), e.getValue());
        }
        p.put("name", name);
        applet.setStub(new AppletStub() {
            public boolean isActive() {
                return applets.get(name) == applet;
            }

            public URL getDocumentBase() {
                return codeBase;
            }

            public URL getCodeBase() {
                return codeBase;
            }

            public String getParameter(String key) {
                return (String) p.get(key.toLowerCase());
            }

            public AppletContext getAppletContext() {
                return AppletHost.this;
            }

            public void appletResize(int width, int height) {
                applet.setSize(width, height);
            }
        });
        synchronized (applets) {
            applets.put(name, applet);
        }
        final int width = Integer.parseInt((String) p.getOrDefault("width", "600"));
        final int height = Integer.parseInt((String) p.getOrDefault("height", "400"));
        // as a browser does, init and start run on the applet's own thread, not the event thread
        applet.setSize(width, height);
        applet.init();
        applet.start();
        SwingUtilities.invokeAndWait(() -> {
            if (show) {
                JFrame frame = new JFrame(name);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.getContentPane().add(applet);
                frame.setSize(width, height);
                frame.addWindowListener(new WindowAdapter() {
                    public void windowClosed(WindowEvent e) {
                        stop(name);
                    }
                });
                frame.setVisible(true);
            }
        });
        return applet;
    }

    /** Stops and destroys the named applet and forgets it; the JVM ends with the last one. */
    public void stop(String name) {
        Applet a;
        synchronized (applets) {
            a = (Applet) applets.remove(name);
        }
        if (a != null) {
            a.stop();
            a.destroy();
        }
        if (applets.isEmpty() && !Boolean.getBoolean("applethost.keep")) {
            System.exit(0);
        }
    }

    public Applet getApplet(String name) {
        synchronized (applets) {
            return (Applet) applets.get(name);
        }
    }

    public Enumeration<Applet> getApplets() {
        synchronized (applets) {
            return Collections.enumeration(new ArrayList(applets.values()));
        }
    }

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        System.out.println("[AppletHost] showDocument " + url + " target=" + target);
    }

    public void showStatus(String status) {
        System.out.println("[AppletHost] status: " + status);
    }

    public void setStream(String key, InputStream stream) {
        streams.put(key, stream);
    }

    public InputStream getStream(String key) {
        return (InputStream) streams.get(key);
    }

    public Iterator<String> getStreamKeys() {
        return new ArrayList(streams.keySet()).iterator();
    }
}
