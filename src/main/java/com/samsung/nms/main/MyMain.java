/*
 * Starts the configured RMI remote objects of one process. It reads system properties to name the
 * main thread and the log, checks the license, and registers a shutdown hook. For each
 * comma-separated name in remoteObjects it starts a RemoteObjectThread, creating an RMI registry
 * first when the name is "launcher". The remoteObjects array is shared with the shutdown hook,
 * which stops the same names in the same order. The publishers table is filled by
 * RemoteObjectThread and read by getPublisher. Any exception during startup is logged and ends the
 * process with status 0.
 */
package com.samsung.nms.main;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.license.LicenseManager;
import com.samsung.nms.protocol.rmi.RmiMapper;
import com.samsung.nms.protocol.rmi.publish.RmiPublisherImpl;
import com.samsung.nms.protocol.rmi.ssl.SSLSocketFactoryContainer;
import com.samsung.nms.util.EnvUtil;
import com.samsung.nms.util.LogUtil;

import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;

public class MyMain {

    /**
     * Set once in main from the proc.name property; used as the main thread name, the log name and
     * the shutdown hook's thread name.
     */
    private static String proc_name;

    /**
     * Starts empty, so the shutdown hook stops nothing if main fails before the property is split.
     */
    private static String[] remoteObjects = new String[] {};

    /** The publishers this process binds, by name (RemoteObjectThread, rmi_info <name>.session=publisher). */
    static Hashtable publishers = new Hashtable();

    /**
     * @param args
     *            not used; the program is configured through system
     *            properties (proc.name, console, remoteObjects, isSSL,
     *            nms.home)
     */
    public static void main(String[] args) {
        try {

            // initialize system property
            proc_name = System.getProperty("proc.name");
            // startRemoteObject copies this name to every worker thread it creates.
            Thread.currentThread().setName(proc_name);
            EnvUtil.setPrintToConsole(Boolean.getBoolean("console"));
            // initialize the LogUtil
            LogUtil.init(proc_name);

            // LICENSE
            boolean result = LicenseManager.getInstance().checkLicense();
            // Exits before the shutdown hook is registered, so no shutdown batch runs on a license
            // failure.
            if (!result) {
                LogUtil.severe("Invalid License ....");
                System.exit(-1);
            } else {
                LogUtil.severe("Valid License ....");
            }

            String remoteObjectTypes = System.getProperty("remoteObjects");
            // The order of the names is the start order; for example "launcher,us" starts launcher
            // first, then us.
            remoteObjects = remoteObjectTypes.split(",");

            // Registered only after remoteObjects is assigned, so the hook stops exactly the names
            // started below.
            ShutdownHookThread shutdown = new ShutdownHookThread();
            shutdown.setName(proc_name);
            Runtime.getRuntime().addShutdownHook(shutdown);

            // SSL SocketFactory init
            boolean isSSL = Boolean.getBoolean("isSSL");
            if (isSSL) {
                // Both keystores are taken from nms.home/data; for example, nms.home "/opt/nms"
                // gives "/opt/nms/data/server.keystore".
                SSLSocketFactoryContainer.setKeyStorePath(System
                        .getProperty("nms.home")
                        + "/data/" + "server.keystore",
                        System.getProperty("nms.home") + "/data/"
                                + "client.keystore");
            }

            String objectName;
            for (int i = 0; i < remoteObjects.length; i++) {

                objectName = remoteObjects[i];
                LogUtil.info(objectName + " start ..");

                // The registry is created on the default port in the same iteration, before the
                // launcher's thread starts.
                if ("launcher".equals(objectName)) {
                    int port = RmiMapper.getInstance().getDefaultPort();
                    LogUtil.info("rmiregistry create....port : " + port);
                    LocateRegistry.createRegistry(port);
                }

                // Returns once the thread is started, so objects bind concurrently; it exits with
                // status 10 if the URL is unknown or the object is already alive.
                RemoteObjectThread.startRemoteObject(objectName);
            }
            LogUtil.severe("START " + proc_name);

        } catch (Exception e) {
            LogUtil.warning(e);
            // Status 0 is used even on failure; System.exit still runs the shutdown hook if it was
            // registered.
            System.exit(0);
        }
    }

    /**
     * The publisher of this process: <proc.name>.publisher (the us task binds us.publisher); null
     * while it is not bound here.
     */
    public static RmiPublisherImpl getPublisher() {
        return (RmiPublisherImpl) publishers.get(System.getProperty("proc.name") + ".publisher");
    }

    /**
     * DbCommon.SINGLE_CONNECTION while the process's single database connection is open,
     * otherwise DbCommon.MULTI_CONNECTION (the pool).
     */
    public static int getDbConnectionMode() {
        // The mode is decided only by whether SingleConnection currently holds a connection.
        return SingleConnection.getConnection() != null ? DbCommon.SINGLE_CONNECTION : DbCommon.MULTI_CONNECTION;
    }

    static class ShutdownHookThread extends Thread {

        public ShutdownHookThread() {
            super();
        }

        public void run() {
            LogUtil.info("ShutdownHook running...: ");
            for (int i = 0; i < remoteObjects.length; i++)
                RemoteObjectThread.stopRemoteObject(remoteObjects[i]);
        }

    }
}
