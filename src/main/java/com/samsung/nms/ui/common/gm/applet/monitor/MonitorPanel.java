/*
 * Builds the monitoring view: CPU and memory charts, an optional network chart, and a south bar
 * with an interval combo and Start/Stop buttons. The StartAction created here owns the polling
 * timer and is handed to the Stop button's StopAction. StartAction reads the three chart panels
 * directly as package fields to clear and update them. Threshold changes from the applet pass
 * through changeThreshold and reach a chart only while that timer exists.
 */
package com.samsung.nms.ui.common.gm.applet.monitor;

import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Name: MonitorPanel <br/>
 * Description: <br/>
 * <br/>
 * 1. Main class to handle monitoring tab (center and south) <br/>
 * 2. Generate cpu, memory, network monitor panel <br/>
 */
public class MonitorPanel extends JPanel

{

    CpuMonitorPanel cpuMonitor = null;

    MemoryMonitorPanel memoryMonitor = null;

    NetworkMonitorPanel networkMonitor = null;

    // south panel component

    JComboBox intervalCombobox = null;

    JButton startButton = null;

    JButton stopButton = null;

    StartAction startAction = null; // shared with the Stop button, which

    // cancels the timer held by StartAction

    String directory = null;

    boolean showNetwork = false;

    public MonitorPanel(String directory, boolean showNetwork)

    {

        // Errors during construction are printed, not rethrown, so a failure inside initGUI leaves
        // a partly built panel.
        try

        {

            this.directory = directory;

            this.showNetwork = showNetwork;

            initGUI();

        }

        catch (Exception e)

        {

            e.printStackTrace();

        }

    }

    /**
     * Change threshold value on GUI. Called from
     * MonitorApplet.changeThreshold.
     *
     * @param name
     *            CPU/MEMORY
     * @param critical
     *            Critical threshold value
     * @param major
     *            Major threshold value
     * @param minor
     *            Minor threshold value
     * @param warning
     *            Warning threshold value
     */

    public void changeThreshold(String name, int critical, int major,
            int minor, int warning)

    {

        // isWorking is true only while StartAction holds a timer, that is, from a Start click
        // until a Stop click.
        if (!startAction.isWorking())

        {

            // before user start monitoring, do not update thresholds

            return;

        }

        // Names are matched exactly and case-sensitively. Any name other than "CPU" or "MEMORY" is
        // ignored.
        if (name.equals("CPU"))

        {

            cpuMonitor.changeThreshold(critical, major, minor, warning);

        }

        else if (name.equals("MEMORY"))

        {

            memoryMonitor.changeThreshold(critical, major, minor, warning);

        }

    }

    /**
     * The centre is a two-row grid. With showNetwork, the top row holds CPU and memory side by
     * side and the network chart fills the bottom row. Without it, CPU is on top and memory below.
     */
    protected void createCenter()

    {

        // center panel

        JPanel centerPanel = new JPanel(new GridLayout(2, 1, 0, 10));

        centerPanel.setBackground(Color.WHITE);

        if (showNetwork)

        {

            // top Panel

            JPanel panel = new JPanel(new GridLayout(1, 2, 10, 0));

            panel.setBackground(Color.WHITE);

            cpuMonitor = new CpuMonitorPanel(this, "cpu");

            cpuMonitor.setName("cpuMonitor");

            panel.add(cpuMonitor);

            memoryMonitor = new MemoryMonitorPanel(this, "memory");

            memoryMonitor.setName("memoryMonitor");

            panel.add(memoryMonitor);

            centerPanel.add(panel);

            networkMonitor = new NetworkMonitorPanel(this);

            networkMonitor.setName("networkMonitor");

            centerPanel.add(networkMonitor);

        }

        else

        {

            // In this branch networkMonitor is still created below. StartAction and its
            // MonitorTask call clearValue and setStatus on it whether or not it is shown.
            cpuMonitor = new CpuMonitorPanel(this, "cpu");

            cpuMonitor.setName("cpuMonitor");

            centerPanel.add(cpuMonitor);

            memoryMonitor = new MemoryMonitorPanel(this, "memory");

            memoryMonitor.setName("memoryMonitor");

            centerPanel.add(memoryMonitor);

            // created but not added to the layout

            networkMonitor = new NetworkMonitorPanel(this);

        }

        // south panel

        JPanel southPanel = new JPanel();

        southPanel.setOpaque(false);

        JLabel label = new JLabel(MyI18N.getString("gm.server.interval"));

        southPanel.add(label);

        // Interval choices are in seconds. StartAction parses the selected string with
        // Integer.parseInt and multiplies by 1000, so "15" polls every 15000 ms; each entry must
        // stay a plain integer.
        String[] items =

        { "10", "15", "20", "30", "60" };

        intervalCombobox = new JComboBox(items);

        intervalCombobox.setPreferredSize(new Dimension(50, 20));

        southPanel.add(intervalCombobox);

        label = new JLabel(MyI18N.getString("gm.server.interval.unit"));

        label.setPreferredSize(new Dimension(60, 20));

        southPanel.add(label);

        startButton = SwingUtil.getImageButton();

        // StopAction below wraps this same StartAction, so Stop cancels exactly the timer that
        // Start created.
        startAction = new StartAction(this);

        startButton.setAction(startAction);

        startButton.setName("startButton");

        southPanel.add(startButton);

        stopButton = SwingUtil.getImageButton();

        stopButton.setAction(new StopAction(startAction));

        stopButton.setEnabled(false); // first time, only the start button

        // should be enabled

        stopButton.setName("stopButton");

        southPanel.add(stopButton);

        JPanel panel = new JPanel(new BorderLayout(0, 10));

        panel.setBackground(Color.WHITE);

        panel.add(centerPanel, BorderLayout.CENTER);

        panel.add(southPanel, BorderLayout.SOUTH);

        // The wrapper fills the CENTER of the BorderLayout that initGUI sets before it calls
        // createCenter.
        add(panel, BorderLayout.CENTER);

    }

    protected void initGUI()

    {

        setBackground(Color.WHITE);

        setLayout(new BorderLayout());

        setPreferredSize(new Dimension(700, 500));

        createCenter();

    }

    /**
     * StartAction.sendMessage reads this to build the RMI lookup path.
     */
    public String getDirectory()

    {

        return directory;

    }

    public JComboBox getIntervalCombobox()

    {

        return intervalCombobox;

    }

    public JButton getStartButton()

    {

        return startButton;

    }

    public JButton getStopButton()

    {

        return stopButton;

    }

}
