/*
 * Runs one monitoring session. A Start click clears the three chart panels, locks the interval
 * combo and the Start button, fetches CPU and memory thresholds, and then starts a java.util.Timer
 * that polls the server. Each tick sends three RMI requests on separate threads and hands each
 * response, or null on failure, to the matching panel's setStatus. The timer field is the shared
 * run state: isWorking tests it, and StopAction cancels and clears it.
 */
package com.samsung.nms.ui.common.gm.applet.monitor;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Name: StartAction <br/>
 * Description: <br/>
 * <br/>
 * 1. Implementation of start button action of the device server monitor<br/>
 * 1-1. Set values of panel to default value<br/>
 * 1-2. Set enable status of components<br/>
 * <br/>
 * 2. Start periodic monitoring with the selected interval<br/>
 */
public class StartAction extends AbstractBaseAction

{

    public static final String HANDLER_GET_THRESHOLD = "get_thrd_info";

    public static final String HANDLER_GET_CPU_STATUS = "get_cpu_status";

    public static final String HANDLER_GET_MEMORY_STATUS = "get_memory_status";

    public static final String HANDLER_GET_NETWORK_STATUS = "get_network_status";

    public static final int TIMEOUT = 10;

    MonitorPanel panel = null;

    Timer timer = null;

    Date date = null;

    public StartAction(MonitorPanel panel)

    {

        super("letter.button.start", "get-resource-status");

        this.panel = panel;

    }

    public void execute(ActionEvent e)

    {

        // Cancelling an old timer first stops two polling loops from feeding the same charts.
        if (timer != null)

        {

            // you must cancel timer before user click Start button again

            timer.cancel();

            timer = null;

        }

        // 1. clear monitor values

        panel.cpuMonitor.clearValue();

        // All three panels are cleared before polling, so the network panel takes a fresh baseline
        // from the first new response.
        panel.memoryMonitor.clearValue();

        panel.networkMonitor.clearValue();

        // 2. monitor interval combo disable

        // 3. start button disable, stop button enable

        panel.getIntervalCombobox().setEnabled(false);

        panel.getStartButton().setEnabled(false);

        panel.getStopButton().setEnabled(true);

        // Thresholds are fetched before the timer starts. A failed request leaves that panel's
        // thresholds unchanged.
        getThreshold();

        getStatus();

    }

    public boolean isWorking()

    {

        boolean working = false;

        if (timer != null)

        {

            working = true;

        }

        return working;

    }

    void getThreshold()

    {

        // 1. get threshold and apply to panel

        Map body = null;

        Map response = null;

        body = new HashMap();

        body.put("RES_TYPE", "CPU");

        response = sendMessage(HANDLER_GET_THRESHOLD, body);

        if (response != null)

            panel.cpuMonitor.setThreshold(response);

        body = new HashMap();

        body.put("RES_TYPE", "MEMORY");

        response = sendMessage(HANDLER_GET_THRESHOLD, body);

        if (response != null)

            panel.memoryMonitor.setThreshold(response);

    }

    void getStatus()

    {

        // The combo holds seconds as strings, so "30" gives a period of 30000 ms. The delay of 0
        // runs the first poll at once.
        int interval = Integer.parseInt((String) panel.intervalCombobox
                .getSelectedItem());

        timer = new Timer();

        timer.schedule(new MonitorTask(this), 0, interval * 1000);

    }

    /**
     * Wraps the body in a request map, resolves the server URL from the panel directory and sends
     * the request over RMI. Only the first element of the reply is read. It is returned only when
     * its RESULT is "OK", and null is returned for any other result or any exception.
     */
    Map sendMessage(String handlerName, Object body)

    {

        try

        {

            Map request = new HashMap();

            request.put("MSG.TYPE", "hashmap");

            request.put("NE.TYPE", "nms");

            request.put("MSG.NAME", handlerName);

            if (body != null)

                request.put("BODY", body);

            String url = RmiHelper.findURL(panel.getDirectory()
                    + "/xml/common/", "mf.gm");

            AbstractList list = RmiHelper.send(url, request);

            Map response = (Map) list.get(0);

            String result = (String) response.get("RESULT");

            if (!result.equals("OK"))

                return null;

            return response;

        }

        catch (Exception e)

        {

            e.printStackTrace();

            return null;

        }

    }

    static class MonitorTask extends TimerTask

    {

        final StartAction action;

        MonitorTask(StartAction action)

        {

            this.action = action;

        }

        public void run()

        {

            // One Date per tick is shared by the three threads, so the CPU, memory and network
            // charts label the same sample with the same time. It is also stored in action.date.
            final Date date = action.date = new Date();

            // Each request runs on its own thread, so a slow reply holds back neither the other
            // two nor the timer thread.
            Thread thread = new Thread()

            {

                public void run()

                {

                    Map response = action.sendMessage(HANDLER_GET_CPU_STATUS,
                            new Vector());

                    action.panel.cpuMonitor.setStatus(date, response);

                }

            };

            thread.start();

            thread = new Thread()

            {

                public void run()

                {

                    Map response = action.sendMessage(
                            HANDLER_GET_MEMORY_STATUS, new Vector());

                    action.panel.memoryMonitor.setStatus(date, response);

                }

            };

            thread.start();

            thread = new Thread()

            {

                public void run()

                {

                    Map response = action.sendMessage(
                            HANDLER_GET_NETWORK_STATUS, new Vector());

                    action.panel.networkMonitor.setStatus(date, response);

                }

            };

            thread.start();

        }

    }

}
