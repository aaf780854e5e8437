/*
 * Applet entry point: it reads the showNetwork parameter, builds a MonitorPanel on the Swing event
 * thread and forwards threshold changes to it. init must run first, because changeThreshold uses
 * the panel that createGUI sets.
 */
package com.samsung.nms.ui.common.gm.applet.monitor;

import com.samsung.nms.ui.common.swing.SwingUtil;

import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

/**
 *
 * <p/>
 * Device monitor applet class
 */
public class MonitorApplet extends JApplet

{

    MonitorPanel panel = null;

    boolean showNetwork = false;

    /**
     * Parses the threshold values and applies them to the panel on a separate
     * privileged thread.
     */

    public void changeThreshold(String name, String critical, String major,
            String minor, String warning)

    {

        // The four strings are parsed to ints inside a privileged block on a new thread, so the
        // caller returns at once. Each string must be a decimal integer such as "90".
        Thread change = new Thread(new Runnable()

        {

            public void run()

            {

                AccessController.doPrivileged(new PrivilegedAction()

                {

                    public Object run()

                    {

                        changeThreshold(name, Integer.parseInt(critical),
                                Integer.parseInt(major), Integer
                                        .parseInt(minor), Integer
                                        .parseInt(warning));

                        return null;

                    }

                });

            }

        });

        change.start();

    }

    public void init()

    {

        loadAppletParameters();

        try

        {

            // invokeAndWait blocks init until the panel is built and installed, so panel is set
            // before init returns.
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

    public void start()

    {

    }

    public void stop()

    {

    }

    void changeThreshold(String name, int critical, int major, int minor,
            int warning)

    {

        panel.changeThreshold(name, critical, major, minor, warning);

    }

    void createGUI()

    {

        // The code base plus ".." becomes the panel's directory. StartAction adds "/xml/common/"
        // to it when it looks up the RMI URL.
        panel = new MonitorPanel(getCodeBase() + "..", showNetwork);

        setContentPane(panel);

        setSize(700, 500);

        SwingUtil.addMouseListener(this);

    }

    void loadAppletParameters()

    {

        try

        {

            // A missing parameter gives false, because Boolean.valueOf(null) is false. Only a
            // case-insensitive "true" turns on the network chart.
            showNetwork = Boolean.valueOf(getParameter("showNetwork"))
                    .booleanValue();

        }

        catch (Exception e)

        {

            e.printStackTrace();

        }

    }

}
