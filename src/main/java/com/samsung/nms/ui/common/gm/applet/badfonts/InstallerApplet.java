/*
 * Applet that builds an InstallerPanel on the Swing thread. Page script calls install with a
 * language code, and the work then runs on a new thread inside a privileged block. That step sets
 * the message locale, adds a socket grant for the applet's host to the Java policy and runs the
 * panel's dialogs. It then tells the page, through top.closeWindow, whether to close.
 */
package com.samsung.nms.ui.common.gm.applet.badfonts;

import com.samsung.nms.util.MyI18N;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

public class InstallerApplet extends JApplet
{
    InstallerPanel panel = null;

    Locale locale = null;

    public void init()
    {
        loadAppletParameters();
        try
        {
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    createGUI();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once, because the work runs on its own thread and the calling script is not held
     * while dialogs are open. The locale field is set before the thread starts because install()
     * reads it.
     */
    public void install(String lang)
    {
        locale = new Locale(lang);
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                AccessController.doPrivileged(new PrivilegedAction()
                {
                    public Object run()
                    {
                        install();
                        
                        return null;
                    }
                });
            }
        });
        thread.start();
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    void createGUI()
    {
        panel = new InstallerPanel();
        setContentPane(panel);
    }

    void install()
    {
        MyI18N.setLocale(locale);
        // The grant covers ports 1024 and above on the code base host, for accept, connect and
        // resolve.
        JavaPolicy.getInstance().addGrant("permission java.net.SocketPermission\t\t\"" + getCodeBase().getHost() + ":1024-\", \"accept,connect,resolve\";");
        boolean isClose = panel.install();
        JSObject window = JSObject.getWindow(this);
        // isClose is true only when the panel wrote its file.
        window.eval("top.closeWindow(" + isClose + ")");
    }

    void loadAppletParameters()
    {

    }
}
