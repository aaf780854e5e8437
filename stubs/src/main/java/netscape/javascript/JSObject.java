/*
 * Stand-in for the browser's JavaScript bridge netscape.javascript.JSObject (JDK 17's module
 * jdk.jsobject lacks getWindow(Applet)). There is no browser page: each script an applet asks to
 * run is logged on standard output and gives null. Compiled with javac --limit-modules java.se and
 * used only by a JVM run with --limit-modules java.se (otherwise the JDK's class wins).
 */
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

    private final String owner;

    private JSObject(String owner) {
        this.owner = owner;
    }

    /** The window object of the page holding the applet. */
    public static JSObject getWindow(Applet applet) throws JSException {
        return new JSObject(applet == null ? "?" : applet.getClass().getName());
    }

    public Object eval(String script) throws JSException {
        System.out.println("[JSObject " + owner + "] eval: " + script);
        return null;
    }

    public Object call(String function, Object[] args) throws JSException {
        System.out.println("[JSObject " + owner + "] call: " + function + java.util.Arrays.toString(args));
        return null;
    }
}
