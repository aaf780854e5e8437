package com.samsung.nms.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The process environment: system properties in templates, the local address, console output.
 */
public class EnvUtil {

    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^\\$\\{\\}]+)\\}");

    /**
     * Replaces each ${name} with the system property, else the environment variable, of that
     * name; an unknown name is left as it is.
     */
    public static String getProperty(String template) {
        if (template == null)
            return null;
        Matcher m = VARIABLE.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            String value = System.getProperty(name, System.getenv(name));
            m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String getLocalIpAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return "127.0.0.1";
        }
    }

    /**
     * Without the console, a server's System.out and System.err are dropped; it writes its
     * log files instead.
     */
    public static void setPrintToConsole(boolean console) {
        if (!console) {
            PrintStream none = new PrintStream(OutputStream.nullOutputStream());
            System.setOut(none);
            System.setErr(none);
        }
    }
}
