/*
 * Runs periodic reachability checks over every target that NetworkConfig holds. start fills the
 * target table and launches a thread that waits ten seconds. That thread then checks all targets
 * again and again, pausing for the configured delay between targets and for the poll time between
 * rounds. Each check locks the Target, picks its cached SmartChecker and records the outcome
 * through Target.processResult. stopNetMon ends the loop by clearing netThread and interrupting
 * the thread, and restart also rebuilds the configuration.
 */
package com.samsung.nms.mf.netmon;

import com.samsung.nms.util.LogUtil;

import java.util.Enumeration;

public class NetworkMonitor {

    private static NetworkMonitor netMonitor = null;
    /**
     * Static reference to the config singleton, replaced on every init.
     */
    private static NetworkConfig netConfig = null;

    /**
     * Identity of the running monitor thread; the loop continues only while this field still
     * points at it.
     */
    private Thread netThread = null;

    class NetworkThread implements Runnable {
        public void run() {
            waitForNI();
            monitoringNetwork();
        }
    }

    private NetworkMonitor() {
        init();
    }

    public static NetworkMonitor getInstance() {
        if (netMonitor == null)
            netMonitor = new NetworkMonitor();
        return netMonitor;
    }

    public void init() {
        // Clearing first makes restart begin from a fresh config with an empty target table and
        // empty checker caches.
        NetworkConfig.clear();
        netConfig = NetworkConfig.getInstance();
        netConfig.init();
    }

    public void waitForNI() {
        sleepThread(10 * 1000);
    }

    public void start() {
        LogUtil.info("NetworkMonitor() start..");
        netConfig.buildTargetList();

        netThread = new Thread(new NetworkThread());
        // The new thread takes the name of the thread that called start.
        netThread.setName(Thread.currentThread().getName());
        netThread.start();
    }

    public void restart() {
        LogUtil.warning("restart network monitor thread()");

        stopNetMon();
        init();
        start();
    }

    public void stopNetMon() {
        LogUtil.warning("stop stopNetMon()");
        if (netThread == null)
            return;

        Thread tmpThread = netThread;
        // Cleared before interrupting so the loop condition fails even if the interrupt arrives
        // outside a sleep; join then waits for the current round to finish.
        netThread = null;
        try {
            tmpThread.interrupt();
            tmpThread.join();
        } catch (Exception e) {
            LogUtil.warning(e);
        }
    }

    public void checkAllNetwork() {
        LogUtil.info("checkAllNetwork start");

        Enumeration targetList = null;
        String targetDn = null;
        try {
            targetList = netConfig.getTargetDnList();
            // An empty table, for example before start, triggers a full load before the round
            // begins.
            if (!targetList.hasMoreElements()) {
                netConfig.buildTargetList();
                targetList = netConfig.getTargetDnList();
            }

            // The interrupt check lets stopNetMon cut a round short; sleepThread restores the flag
            // that Thread.sleep clears.
            while (targetList.hasMoreElements() && !Thread.currentThread().isInterrupted()) {
                targetDn = (String) targetList.nextElement();
                // Each target is looked up again by DN, so a target removed during the round is
                // rebuilt from the database.
                checkProtocol(targetDn);
                sleepThread(netConfig.getDelayTime());
            }

        } catch (Exception e) {
            LogUtil.warning(e);
        }
    }

    public void checkNetworkOfProtocolType(String protocolType) {
        LogUtil.info("checkNetworkOfProtocolType start : " + protocolType);

        Enumeration targetList = null;
        Target target = null;

        try {
            targetList = netConfig.getTargetList();
            if (targetList.hasMoreElements() == false) {
                netConfig.buildTargetList();
                targetList = netConfig.getTargetList();
            }
            // Unlike the full round, this loop ignores interrupts and only checks targets that
            // support the given protocol.
            while (targetList.hasMoreElements()) {
                target = (Target) targetList.nextElement();
                if (target.isSupportProtocol(protocolType)) {
                    checkProtocol(target);
                    sleepThread(netConfig.getDelayTime());
                }
            }

        } catch (Exception e) {
            LogUtil.warning(e);
        }
    }

    public void recoveryConnection(String protocolType) {
        if (LogUtil.isAllowInfo())
            LogUtil.info("recoveryConnection start : " + protocolType);

        Enumeration targetList = null;
        Target target = null;
        ProtocolTarget protocolTarget = null;

        try {
            targetList = netConfig.getTargetList();
            if (targetList.hasMoreElements() == false) {
                netConfig.buildTargetList();
                targetList = netConfig.getTargetList();
            }

            while (targetList.hasMoreElements()) {
                target = (Target) targetList.nextElement();
                if (target.isSupportProtocol(protocolType)) {
                    protocolTarget = target.getProtocolConfig(protocolType);
                    // Connection-oriented configs are first forced into the disconnected state so
                    // the following check reconnects them; targets are checked back to back with
                    // no delay.
                    if (protocolTarget.isConnectOriented())
                        ((ConnectionOrientedTarget) protocolTarget).makeDisconnectState(target);

                    checkProtocol(target);
                }
            }
        } catch (Exception e) {
            LogUtil.warning(e);
        }
    }

    public void monitoringNetwork() {
        if (LogUtil.isAllowInfo())
            LogUtil.info("netmonitor thread start");

        // Exits once stopNetMon or restart has cleared or replaced netThread.
        while (netThread == Thread.currentThread()) {
            checkAllNetwork();

            if (LogUtil.isAllowInfo())
                LogUtil.info("netmonitor sleep : " + netConfig.getPollTime());
            sleepThread(netConfig.getPollTime());
        }

        if (LogUtil.isAllowInfo())
            LogUtil.severe("netmonitor thread die !!!");
    }

    public boolean checkProtocol(String neDn) {
        if (LogUtil.isAllowInfo())
            LogUtil.info("[NetworkMonitor] checkProtocol start " + neDn);

        Target target = NetworkConfig.getInstance().getTarget(neDn);

        return processCheckingTarget(target);
    }

    public boolean checkProtocol(Target target) {
        if (LogUtil.isAllowInfo())
            LogUtil.info("[NetworkMonitor] checkProtocol start");

        return processCheckingTarget(target);
    }

    public boolean processCheckingTarget(Target target) {
        boolean result = false;

        try {
            if (target != null) {
                // Locking the target stops the periodic thread and on-demand callers from checking
                // the same target at the same time.
                synchronized (target) {
                    if (LogUtil.isAllowConfig())
                        LogUtil.config("[NetworkMonitor] check Target : " + target.getNeInfo().toString());

                    ProtocolChecker checker = netConfig.getChecker(target);

                    // The checker fills the target's result map, and processResult then acts on
                    // those results.
                    result = checker.isAlive(target);

                    target.processResult();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reported as false rather than thrown.
            LogUtil.warning(e);
        }
        return result;
    }

    public void sleepThread(int sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (Exception e) {
            // Restoring the interrupt flag lets checkAllNetwork notice the stop request and skip
            // the remaining targets.
            if (e instanceof InterruptedException)
                Thread.currentThread().interrupt();
            LogUtil.warning(e);
        }
    }

    public boolean isAliveMonitor() {
        // False when the monitor was never started or has been stopped.
        if (netThread != null)
            return netThread.isAlive();

        return false;
    }
}
