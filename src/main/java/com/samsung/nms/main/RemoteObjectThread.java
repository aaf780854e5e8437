/*
 * Starts one named RMI remote object per thread. The static startRemoteObject resolves the
 * object's URL and exits with status 10 if it is unknown or already alive; otherwise it spawns a
 * thread. run reads the rmi_info keys <name>.rule, .postHandler, .session and .ssl.session to
 * configure a DefaultRmiListener and choose a publisher, buffered or simple session. When isSSL is
 * set, it also binds a second session at url + ".ssl" on the next port. After binding, it runs the
 * startup.dat batch for the object; stopRemoteObject runs shutdown.dat.
 */
package com.samsung.nms.main;

import com.samsung.nms.batch.BatchProcessor;
import com.samsung.nms.protocol.rmi.BufferedRmiSessionImpl;
import com.samsung.nms.protocol.rmi.DefaultRmiListener;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.publish.DefaultPublishListener;
import com.samsung.nms.protocol.rmi.publish.RmiPublisherImpl;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.protocol.rmi.SimpleRmiSessionImpl;
import com.samsung.nms.protocol.rmi.ssl.RMISSLClientSocketFactory;
import com.samsung.nms.protocol.rmi.ssl.RMISSLServerSocketFactory;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.MyI18N;

public class RemoteObjectThread extends Thread {

    /**
     * Session bound at url; left null for publisher objects.
     */
    RmiSession m_session = null;

    /**
     * Set only when isSSL is true and the object is not a publisher.
     */
    RmiSession m_ssl_session = null;

    String objName = null;

    String url = null;

    private boolean isSSL = false;

    /**
     * start remote object; exits if its URL is unknown or it is already
     * running
     * 
     * @param objectName
     */
    public static void startRemoteObject(String objectName) {

        String url = null;
        try {
            // An exception here is only printed; url stays null and the check below exits.
            url = RmiHelper.findURL(objectName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (url == null) {
            LogUtil.severe("Exit because it's not exist remote object of "
                    + objectName);
            System.exit(10);
        }
        // Prevents a second process from rebinding over an object that is already serving.
        if (RmiHelper.isAlive(url)) {
            LogUtil.severe("Exit because this is already running.");
            System.exit(10);
        }

        Thread thread = new RemoteObjectThread(objectName, url);
        thread.setName(Thread.currentThread().getName());
        thread.start();

    }

    /**
     * run the shutdown batch for the remote object
     * 
     * @param objectName
     */
    public static void stopRemoteObject(String objectName) {
        // Every object uses the same shutdown.dat; BatchProcessor receives the object name to tell
        // them apart.
        String file = System.getProperty("nms.home") 
        	+ "/data/batch/" + "shutdown.dat";
        runBatchCommand(objectName, file);
    }

    public RemoteObjectThread(String objName, String url) {
        this.objName = objName;
        this.url = url;
        this.isSSL = Boolean.getBoolean("isSSL");
    }

    public void run() {

        try {

            LogUtil.info("remote Object : " + objName + " initializing....");

            LogUtil.info("isSSL : " + isSSL);

            // LogUtil initilaize
            LogUtil.init(objName);

            // Rmi Listener initialize
            DefaultRmiListener listener = new DefaultRmiListener();
            listener.setSessionName(objName);

            String mapRuleName = "rule";
            String ruleStr = MyI18N.getString("rmi_info", 
                    objName + "." + mapRuleName);

            String[][] rules = null;
            String[] rule = null;

            // Rules are separated by ":" and fields by ","; for example "a,b:c" gives
            // {{"a","b"},{"c"}}. An empty value uses the two default rules.
            if (!"".equals(ruleStr)) {
                String[] ruleList = ruleStr.split(":");
                rules = new String[ruleList.length][];
                for (int i = 0; i < ruleList.length; i++) {
                    rule = ruleList[i].split(",");
                    rules[i] = rule;
                }
            } else {
                rules = new String[2][];
                rules[0] = new String[] { "$NE.TYPE", "$NE.VERSION", "$MSG.NAME" };
                rules[1] = new String[] { "$NE.TYPE", "$NE.VERSION", "DefaultHandler"};
            }

            // The log text ends every field with "," and every rule with ":"; for example
            // {{"a","b"},{"c"}} logs "a,b,:c,:".
            if (LogUtil.isAllowInfo()) {
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < rules.length; j++) {
                    rule = rules[j];
                    for (int i = 0; i < rule.length; i++) {
                        buffer.append(rule[i]);
                        buffer.append(",");
                    }
                    buffer.append(":");
                }
                LogUtil.info("[ " + objName + "-Mapping Rule ] " + buffer.toString());
            }

            listener.setRules(rules);

            // handler rule
            String mapPostHandler = "postHandler";
            String postHandler = MyI18N.getString("rmi_info", objName + "."
                    + mapPostHandler);
            // Without a value, the listener keeps whatever post handler it has by default.
            if (!"".equals(postHandler))
                listener.setPostHandler(postHandler);

            // RMISession
            String mapSessionName = "session";
            String sessionType = MyI18N.getString("rmi_info", objName + "."
                    + mapSessionName);
            // Any session value other than "buffered" or "publisher" gives a simple session.
            boolean isBuffered = "buffered".equals(sessionType);
            // Looked up once and used by whichever session kind is chosen below.
            int port = RmiHelper.findSessionPort(objName);

            // A "publisher" object is bound as a publisher whose subscribe and cancel events go
            // to the handlers under com.samsung.nms.<objName>.publish.
            if ("publisher".equals(sessionType)) {
                // Publishers get their own DefaultPublishListener and return early, so no SSL
                // binding is made for them even when isSSL is true.
                RmiPublisherImpl publisher = new RmiPublisherImpl(objName, port);
                DefaultPublishListener publishListener = new DefaultPublishListener();
                publishListener.setSessionName(objName);
                publisher.setListener(publishListener);
                RmiHelper.rebind(url, publisher);
                // Stored under objName; MyMain.getPublisher looks up proc.name + ".publisher", so
                // only an object named that way is found there.
                MyMain.publishers.put(objName, publisher);
                LogUtil.info(url + " bind success!");
                LogUtil.info("remote Object : " + objName + " startup....");
                runBatchCommand(objName, System.getProperty("nms.home")
                    + "/data/batch/" + "startup.dat");
                return;
            }

            // Both session kinds get the same listener, so mapping rules and post handler apply
            // alike.
            if (isBuffered) {
                m_session = new BufferedRmiSessionImpl(objName, port);
                ((BufferedRmiSessionImpl) m_session).setName(objName);
                ((BufferedRmiSessionImpl) m_session).setListener(listener);

            } else {
                m_session = new SimpleRmiSessionImpl(objName, port);
                ((SimpleRmiSessionImpl) m_session).setName(objName);
                ((SimpleRmiSessionImpl) m_session).setListener(listener);

            }

            LogUtil.info("isBuffered : " + isBuffered);
            LogUtil.info("port : " + port);
            // rebind replaces any existing binding at this URL.
            RmiHelper.rebind(url, m_session);
            LogUtil.info(url + " bind success!");

            if (isSSL) {

                int ssl_port = RmiHelper.findSessionPort(objName);
                // The SSL port is the plain port plus one, except that 0 stays 0; for example,
                // 5100 gives 5101.
                if (ssl_port != 0) ssl_port = ssl_port + 1;
                String mapSslSessionName = "ssl.session";
                // The separate ssl.session key picks buffered or simple independently of the plain
                // session.
                sessionType = MyI18N.getString("rmi_info", objName + "."
                        + mapSslSessionName);
                isBuffered = "buffered".equals(sessionType);

                LogUtil.info("ssl isBuffered : " + isBuffered);
                LogUtil.info("ssl port : " + ssl_port);

                if (isBuffered) {
                    m_ssl_session = new BufferedRmiSessionImpl(objName, ssl_port,
                            new RMISSLClientSocketFactory(),
                            new RMISSLServerSocketFactory());

                    ((BufferedRmiSessionImpl) m_ssl_session).setName(objName);
                    ((BufferedRmiSessionImpl) m_ssl_session).setListener(listener);

                } else {
                    m_ssl_session = new SimpleRmiSessionImpl(objName, ssl_port,
                            new RMISSLClientSocketFactory(),
                            new RMISSLServerSocketFactory());

                    ((SimpleRmiSessionImpl) m_ssl_session).setName(objName);
                    ((SimpleRmiSessionImpl) m_ssl_session).setListener(listener);
                }

                // The listener is shared with the plain session, so both dispatch through
                // identical rules.
                RmiHelper.rebind(url + ".ssl", m_ssl_session);
                LogUtil.info(url + ".ssl bind success!");
            }

            LogUtil.info("remote Object : " + objName + " startup....");

            String file = System.getProperty("nms.home") 
                + "/data/batch/" + "startup.dat";
            // Reached only after every binding succeeds; an earlier exception skips the startup
            // batch.
            runBatchCommand(objName, file);

        } catch (Exception e) {
            // The failure is only logged; this thread ends, but the process and any other objects
            // keep running.
            LogUtil.warning(e);
        }
    }

    private static void runBatchCommand(String objName, String file) {
        BatchProcessor batch = new BatchProcessor(objName);
        batch.execute(file);
    }
}
