/*
 * Sends an announcement with a title and content to the "mf.gm" service over RMI, tagged with the
 * applet's current user name and client IP. One shared instance comes from getInstance, and send
 * builds the message, posts it and only prints the outcome to standard output.
 */
package com.samsung.nms.ui.common.gm.applet.announce;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.TreeModelApplet;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

public class Announcer
{
    public static String TITLE = "title";

    public static String CONTENT = "content";

    public static String HANDLER = "announce_message";

    private static Announcer announcer = null;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static Announcer getInstance()
    {
        if (announcer == null)
            announcer = new Announcer();

        return announcer;
    }

    /**
     * Don't use this constructor. Use {@link #getInstance()} instead.
     */
    private Announcer()
    {
    }

    public void send(String title, String content)
    {
        // The body carries the title and content under the TITLE and CONTENT keys, while the outer
        // request names the sender, the message type and HANDLER as the message name.
        Map body = new HashMap();
        body.put(TITLE, title);
        body.put(CONTENT, content);

        Map request = new HashMap();
        request.put("SRC.ID", TreeModelApplet.userName);
        request.put("SRC.IP", TreeModelApplet.clientIP);
        request.put("MSG.TYPE", "HashMap");
        request.put("NE.TYPE", "nms");
        request.put("MSG.NAME", HANDLER);
        request.put("BODY", body);
        try
        {
            String url = RmiHelper.findURL(TreeModelApplet.CODE_BASE + "xml/common/", "mf.gm");
            // A null list prints "Response is null." Otherwise only the first response map is
            // read, and its RESULT must equal "OK". Any exception is printed and swallowed, so
            // callers never learn the result.
            AbstractList responseList = RmiHelper.send(url, request);

            if (responseList == null)
                System.out.println("Response is null.");
            else
            {
                Map response = (Map) responseList.get(0);
                if ("OK".equals(response.get("RESULT")))
                    System.out.println("Response is OK.");
                else
                    System.out.println("Response is NOT OK.");
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
