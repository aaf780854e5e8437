/*
 * Reuses the CPU panel's layout and history chart for memory and changes only how a status message
 * is read. It takes the GmcResource entry named "memory" and plots its used rate.
 */
package com.samsung.nms.ui.common.gm.applet.monitor;

import com.samsung.nms.message.manage.GmcResource;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class MemoryMonitorPanel extends CpuMonitorPanel
{
    public MemoryMonitorPanel(MonitorPanel parent, String panelName)
    {
        super(parent, panelName);

        try
        {
            initGUI();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * As in the parent, a null message draws a zero sample and alarm state 0 becomes 5. Without a
     * "memory" entry the sample is -1 at severity 0.
     */
    public void setStatus(Date date, Map message)
    {
        if (message == null)
        {
            setStatus(date, 0, 0);
            return;
        }

        Vector body = (Vector) message.get("BODY");

        int severity = 0;
        int value = -1;
        GmcResource resource = null;

        for (int i = 0; i < body.size(); i++)
        {
            resource = (GmcResource) body.get(i);
            if (resource.getResourceName().equals("memory"))
            {
                severity = resource.getAlarmState() == 0 ? 5 : resource.getAlarmState();
                value = resource.getUsedRate();
                break;
            }
        }
        setStatus(date, severity, value);

    }
}
