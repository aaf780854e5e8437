/*
 * Connects a browser page to a network tree and alarm model held in static fields, and carries
 * events between the two. init reads applet parameters, sets up sound, then builds the tree, map
 * and alarm models, the polling thread and an RMI subscription. Only after that does it flag the
 * load complete and tell the page. Page scripts call the public methods to register listeners,
 * change sound settings or send announcements. Incoming events come back through static methods
 * that build JavaScript calls on the page's top window, escaping string arguments first. destroy
 * resets every static field to its initial value.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.ipcswing.TailDialog;
import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.DefaultRmiClientSocketFactory;
import com.samsung.nms.protocol.rmi.DefaultRmiServerSocketFactory;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiRemoteAddress;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;
import com.samsung.nms.protocol.rmi.publish.RmiPublisher;
import com.samsung.nms.protocol.rmi.publish.SubscribeManager;
import com.samsung.nms.protocol.rmi.ssl.RMISSLClientSocketFactory;
import com.samsung.nms.protocol.rmi.ssl.RMISSLServerSocketFactory;
import com.samsung.nms.protocol.rmi.ssl.SSLSocketFactoryContainer;
import com.samsung.nms.security.SessionStateChecker;
import com.samsung.nms.sound.SoundController;
import com.samsung.nms.ui.common.event.EventPollingThread;
import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.common.tree.model.AlarmNode;
import com.samsung.nms.ui.common.tree.model.IpcHelper;
import com.samsung.nms.ui.common.tree.model.SVMapModel;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModel;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;
import com.samsung.nms.util.MyI18N;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.Naming;
import java.rmi.server.RMIServerSocketFactory;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.event.TreeModelListener;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public class TreeModelApplet extends JApplet {

    /**
     * Model objects shared with other classes through static access; all stay null until
     * buildModel has run commonTree's build steps.
     */
    public static SVModelControl svControl = null;
    public static java.net.URL CODE_BASE = null;
    public static SVNode rootNode = null;
    public static SVTreeModel svTreeModel = null;
    public static SVMapModel svMapModel = null;
    public static IpcHelper ipcHelper = null;

    /**
     * The running applet instance; every JSObject.getWindow call in the static helpers resolves
     * the page window through it.
     */
    public static TreeModelApplet treeModelApplet = null;

    public static EventPollingThread eventPollingThread = null;

    /**
     * Login details taken from applet parameters; "N/A" and empty strings are the values before
     * init and after destroy.
     */
    public static String userName = "N/A";
    public static String userGroupName = "";
    public static String userPasswd = "N/A";
    public static String userPrivilege = "N/A";
    public static String clientIP = "";
    /**
     * Port for the subscription RMI session; -1 means no port parameter was given, which
     * getSubsRmiSession turns into port 0.
     */
    public static int clientPort = -1;
    public static String contextPath = "";
    public static boolean isSSL = false;
    public static Integer sessionID = null;

    /**
     * Volatile because waitForInit polls it from other threads while init sets it at the end of
     * loading.
     */
    private static volatile boolean loadComplete = false;
    /**
     * Set and cleared by the page through add/removeNodeAlarmListener; fireNodeAlarm forwards
     * nothing while it is false.
     */
    private static boolean isFireNodeAlarmEvent = false;

    public static CommonTree commonTree;

    private MonitorListener monitorListener = null;

    /**
     * Created once on the first subscribe call and reused by later subscriptions.
     */
    private static RmiSessionImpl subsRmiSession = null;
    /**
     * Id returned by SubscribeManager; the "N/A" marker means nothing to cancel.
     */
    private static String subscribeId = "N/A";

    /**
     * The warning dialog currently on screen, if any. The RestoreDialog constructor sets it and
     * run clears it once the user closes the dialog, so showDialog can reuse an open one.
     */
    private static RestoreDialog restoreDialog = null;
    /**
     * Log window for a backup or restore started by this session; the end events stop it and drop
     * the reference.
     */
    private static TailDialog tailDialog = null;

    private static SoundController soundController = null;

    @Override
    public void init() {
        // Set first because buildModel ends with a JavaScript call that looks up the page window
        // through this instance.
        treeModelApplet = this;

        // Must be set before buildClientInfo, which derives isSSL from its protocol, and before
        // buildSoundControl and buildModel, which build URLs and hosts from it.
        CODE_BASE = this.getCodeBase();

        buildClientInfo();
        buildSoundControl();
        buildModel();

        // Set only after the model and event channel are built, which releases threads blocked in
        // waitForInit.
        loadComplete = true;

        // Tells the page that this applet, identified by the frame name "menuF", has finished
        // loading.
        appletLoadComplete("menuF");
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void destroy() {
        super.destroy();

        // Puts every static field back to its initial value so that a later init of the class
        // starts from defaults rather than from this applet's session.
        svControl = null;
        rootNode = null;
        svTreeModel = null;
        svMapModel = null;

        ipcHelper = null;

        if (eventPollingThread != null)
            eventPollingThread.clear();
        eventPollingThread = null;

        // Cancels the RMI subscription made in buildEventChannel before the subscription manager
        // is cleared.
        cancelSubscribe("us.gm.publisher");
        SubscribeManager.clear();
        CODE_BASE = null;

        userName = "N/A";
        userGroupName = "";
        userPasswd = "N/A";
        userPrivilege = "N/A";
        clientIP = "";
        clientPort = -1;
        contextPath = "";
        sessionID = null;
        treeModelApplet = null;
        subsRmiSession = null;
        subscribeId = "N/A";
        restoreDialog = null;
        // A running log tail is stopped before its window is disposed.
        if (tailDialog != null) {
            tailDialog.tailStop();
            tailDialog.dispose();
            tailDialog = null;
        }
        isSSL = false;

        commonTree.clear();
        commonTree = null;

        if (soundController != null) {
            soundController.close();
            soundController = null;
        }
        CommandUtil.clear();

        loadComplete = false;
        System.out.println("treeModelApplet destroy");
    }

    /**
     * Reads the login parameters in order inside one try block, so an exception aborts the
     * remaining steps. For example, a missing or non-numeric sessionID parameter skips the
     * language and isSSL steps.
     */
    void buildClientInfo() {
        try {
            userName = this.getParameter("userName");
            userGroupName = this.getParameter("userGroupName");

            if (userGroupName != null) {
                // Drops the first and last character, so a 5-character value keeps its middle 3. A
                // value shorter than 2 characters throws and ends parameter reading here.
                userGroupName = userGroupName.substring(1, userGroupName.length() - 1);
            } else {
                userGroupName = "";
            }

            userPasswd = this.getParameter("password");
            userPrivilege = this.getParameter("userPrivilege");
            clientIP = this.getParameter("ipAddr");

            // A non-numeric port is only logged, and clientPort keeps -1.
            if (this.getParameter("clientPort") != null) {
                try {
                    clientPort = Integer.parseInt(this.getParameter("clientPort"));
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            System.out.println("UserName : " + userName);
            System.out.println("UserGroupName : " + userGroupName);
            System.out.println("UserPrivilege : " + userPrivilege);
            System.out.println("clientIP : " + clientIP);
            System.out.println("clientPort : " + clientPort);

            contextPath = this.getParameter("contextPath");
            sessionID = new Integer(this.getParameter("sessionID"));
            System.out.println("sessionID : " + sessionID);

            String lang = this.getParameter("lang");
            System.out.println("lang : " + lang);

            // The locale changes only when a lang parameter is present; the OptionPane labels are
            // then re-read through the new locale.
            if (lang != null) {
                MyI18N.setLocale(new Locale(lang));

                // refilling for translation in OptionPane
                setDefaults();
            }

            System.out.println("CODE_BASE : " + CODE_BASE);
            // The page was served over HTTPS exactly when the code base protocol is "https"; that
            // choice later selects the SSL socket factories and keystores.
            isSSL = CODE_BASE.getProtocol().trim().toLowerCase().equals("https");
            System.out.println("isSSL : " + isSSL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts translated button labels into the Swing defaults, so option panes created afterwards,
     * such as RestoreDialog, show buttons in the chosen language.
     */
    private void setDefaults() {
        UIDefaults defaults = UIManager.getDefaults();

        String[] props = {"OptionPane.okButtonText", "OptionPane.cancelButtonText", "OptionPane.yesButtonText", "OptionPane.noButtonText"};

        for (int i = 0; i < props.length; i++) {
            defaults.put(props[i], MyI18N.getString(props[i]));
        }
    }

    /**
     * Handles a session event from the page side. A non-null clientId that differs from this
     * applet's session id is ignored, while a null clientId applies to every session. Type 3002
     * triggers the page's logout and type 3005 its relogin alert. Other types are only logged in
     * debug mode.
     */
    public void processSmEvent(int type, String clientId) {
        try {
            if (TopoMapper.getInstance().isDebug())
                System.out.println("[processSmEvent] eventType" + type + ", clientId : " + clientId);

            if (clientId != null && !clientId.equals(sessionID.toString()))
                return;

            if (type == 3002) {
                callJavaScript("top.callLogout()");
            } else if (type == 3005) {
                callJavaScript("top.alertRelogin()");
            } else {
                if (TopoMapper.getInstance().isDebug())
                    System.out.println("[processSmEvent] invalid event type ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a script in the page window; any failure, such as no window being reachable, is printed
     * and dropped.
     */
    private void callJavaScript(String script) {
        try {
            JSObject window = JSObject.getWindow(treeModelApplet);
            window.eval(script);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a menu target in the page. Without an action it calls top.processMenu(tab, dn). With
     * an action it calls top.processPopup(tab, action, width, height, '', dn). Every argument is
     * escaped so that quotes in a dn cannot end the string literal early.
     */
    public static void processMenu(String dn, String tab, String action, String condition, String width, String height) {

        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            if (action == null) {
                window.eval("top.processMenu('" + escapeJavaScript(tab) + "','" + escapeJavaScript(dn) + "')");
            } else {
                window.eval("top.processPopup('" + escapeJavaScript(tab) + "','" + escapeJavaScript(action) + "','" + escapeJavaScript(width) + "','" + escapeJavaScript(height) + "','','" + escapeJavaScript(dn) + "')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMap() {
        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            window.eval("top.showMap()");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These four delegates need buildModel to have completed, because the model fields are null
     * before that.
     */
    public static void addTreeModelListener(TreeModelListener l) {
        svTreeModel.addTreeModelListener(l);
    }

    public static void removeTreeModelListener(TreeModelListener l) {
        svTreeModel.removeTreeModelListener(l);
    }

    public static void addMapModelListener(TreeModelListener l) {
        svMapModel.addTreeModelListener(l);
    }

    public static void removeMapModelListener(TreeModelListener l) {
        svMapModel.removeTreeModelListener(l);
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric text, and this method does not
     * catch it.
     */
    public void setPollingInterval(String interval) {
        eventPollingThread.setPollingInterval(Integer.parseInt(interval));
    }

    public void setPollingInterval(int interval) {
        eventPollingThread.setPollingInterval(interval);
    }

    public void addNodeAlarmListener() {
        if (TopoMapper.getInstance().isDebug())
            System.out.println("called addNodeAlarmListener ");

        isFireNodeAlarmEvent = true;
    }

    public void removeNodeAlarmListener() {
        if (TopoMapper.getInstance().isDebug())
            System.out.println("called removeNodeAlarmListener ");

        isFireNodeAlarmEvent = false;
    }

    /**
     * Reads the alarm root's severity and its first three counts, which getAlarmString treats as
     * critical, major and minor. It returns them as one comma-separated string for the page.
     */
    public String getNodeAlarm() {
        AlarmNode alarmNode = AlarmModel.getInstance().getRootNode();

        int[] alarmCount = alarmNode.getAlarmCount();

        String nodeAlarm = getAlarmString(alarmNode.getAlarm(), alarmCount[0], alarmCount[1], alarmCount[2]);

        if (TopoMapper.getInstance().isDebug())
            System.out.println("called getNodeAlarm : " + nodeAlarm);

        return nodeAlarm;
    }

    /**
     * Clamps negative counts to zero and joins them after the severity text. For example, counts
     * -1, 2, 0 give "<severity text>,0,2,0".
     */
    private static String getAlarmString(int severity, int critical, int major, int minor) {

        if (critical < 0)
            critical = 0;

        if (major < 0)
            major = 0;

        if (minor < 0)
            minor = 0;

        return AmMsg.getAlmSeverity(severity) + "," + critical + "," + major + "," + minor;
    }

    /**
     * Sends the same clamped counts as getAlarmString to top.fireNodeAlarm, but only after the
     * page has opted in through addNodeAlarmListener.
     */
    public static void fireNodeAlarm(int severity, int critical, int major, int minor) {
        if (!isFireNodeAlarmEvent) {
            return;
        }

        if (critical < 0)
            critical = 0;

        if (major < 0)
            major = 0;

        if (minor < 0)
            minor = 0;
        // fire node alarm event

        if (TopoMapper.getInstance().isDebug())
            System.out.println("called fireNodeAlarm : severity = " + severity + ", cri=" + critical + ", major=" + major + ", minor=" + minor);

        try {
            JSObject window = JSObject.getWindow(treeModelApplet);
            window.eval("top.fireNodeAlarm('" + AmMsg.getAlmSeverity(severity) + "','" + critical + "','" + major + "','" + minor + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one MonitorListener and reuses it, so removeAlarmListener detaches the same instance
     * that was added.
     */
    public void addAlarmListener() {

        if (monitorListener == null)
            monitorListener = new MonitorListener();

        if (TopoMapper.getInstance().isDebug())
            System.out.println("called addAlarmListener ");

        eventPollingThread.addEventListener(monitorListener);
    }

    public void removeAlarmListener() {
        if (TopoMapper.getInstance().isDebug())
            System.out.println("called removeAlarmListener ");

        eventPollingThread.removeEventListener(monitorListener);
    }

    /**
     * Sends an announce_message request. The body holds the title and content, and the header
     * names this user and IP as the source. The endpoint URL is resolved under "mf.gm" from the
     * configuration below the code base. Only the first response map is checked: its RESULT must
     * equal "OK". A null list, an empty list or any send failure is only logged.
     */
    @SuppressWarnings("unchecked")
    public void sendAnnouncement(String title, String content) {
        if (TopoMapper.getInstance().isDebug())
            System.out.println("called sendAnnouncement : " + title + "," + content);

        Map body = new HashMap();
        body.put("title", title);
        body.put("content", content);

        Map request = new HashMap();
        request.put("SRC.ID", userName);
        request.put("SRC.IP", clientIP);
        request.put("MSG.TYPE", "HashMap");
        request.put("NE.TYPE", "nms");
        request.put("MSG.NAME", "announce_message");
        request.put("BODY", body);

        try {
            String url = RmiHelper.findURL(CODE_BASE + "xml/common/", "mf.gm");
            AbstractList responseList = RmiHelper.send(url, request);
            if (responseList == null) {
                System.out.println("Response is null.");
            } else {
                Map response = (Map) responseList.get(0);
                if ("OK".equals(response.get("RESULT"))) {
                    System.out.println("Response is OK.");
                } else {
                    System.out.println("Response is NOT OK.");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes one alarm to top.fireAlarm. The numeric severity goes in as-is and the text fields
     * are escaped for the single-quoted literals.
     */
    public static void fireAlarm(int severity, String code, String group, String location, String probablecause, String time) {

        if (TopoMapper.getInstance().isDebug())
            System.out.println("called fireAlarm ");

        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            window.eval("top.fireAlarm('" + severity + "','" + escapeJavaScript(code) + "','" + escapeJavaScript(group) + "','" + escapeJavaScript(location) + "','" + escapeJavaScript(probablecause) + "','" + escapeJavaScript(time) + "')");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays nothing if sound setup failed before the controller was obtained.
     */
    public static void playSiren(int severity) {
        if (soundController != null)
            soundController.play(severity);
    }

    /**
     * Reports a tree selection to the page through top.fireTreeSelectEvent.
     */
    public static void callJS(String alias, String neType, String neVersion) {

        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            window.eval("top.fireTreeSelectEvent('" + escapeJavaScript(alias) + "','" + escapeJavaScript(neType) + "','" + escapeJavaScript(neVersion) + "')");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the event channel's alive state on the page as the text "true" or "false".
     */
    public static void setEventChannelState(boolean isAlive) {
        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            window.eval("top.setConnectStatus('" + isAlive + "')");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appletLoadComplete(String appletFrameName) {

        try {
            JSObject window = JSObject.getWindow(treeModelApplet);
            window.eval("top.appletLoadComplete('" + appletFrameName + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds in a fixed order: config path, TopoMapper, then an RMI mapper chosen by the RMI mode
     * setting. The proxy mapper is used in RMI mode, otherwise the direct mapper with the SSL
     * flag. Next come the remote address and, for HTTPS, keystore paths one level above the code
     * base. The model steps then run inside one try block, so a failure skips the event channel
     * and the session check.
     */
    void buildModel() {

        commonTree = WebCommonTreeV2.getInstance();

        commonTree.setConfigPath();

        System.out.println(" ConfigPath : " + commonTree.getConfigPath());

        commonTree.buildTopoMapper();

        // RMI Mode setting
        if (TopoMapper.getInstance().getRmiMode())
            ProxyRmiMapper.getInstance(CODE_BASE.getHost(), commonTree.getConfigPath());
        else
            AppletRmiMapper.getInstance(CODE_BASE.getHost(), commonTree.getConfigPath(), isSSL);

        RmiRemoteAddress.setRemoteAddress(CODE_BASE.getHost());

        if (isSSL)
            SSLSocketFactoryContainer.setKeyStorePath(CODE_BASE + "../server.keystore", CODE_BASE + "../client.keystore");

        try {
            commonTree.buildTreeModel();
            commonTree.buildAlarmModel();

            // The shared static fields are copied only after buildTreeModel and buildAlarmModel,
            // since commonTree's getters serve the built models.
            ipcHelper = commonTree.getIpcHelper();
            svControl = commonTree.getSVModelControl();
            rootNode = commonTree.getRootNode();
            svTreeModel = commonTree.getSVTreeModel();
            svMapModel = commonTree.getSVMapModel();

            commonTree.initTreeModel();
            
            buildEventChannel();

            // Runs last, so an expired session logs the page out even though the models are
            // already built.
            checkSessionState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkSessionState() {
        boolean state = SessionStateChecker.isAvailable(sessionID);
        if (!state)
            callJavaScript("top.callLogout()");
    }

    /**
     * Reads a per-client polling interval from TopoMapper and configures the polling thread. An
     * interval of -1 leaves the thread unstarted, yet the IPC listener is still registered and the
     * RMI subscription is still made. Events can therefore still arrive by subscription alone.
     */
    private void buildEventChannel() {

        TopoMapper topoMapper = TopoMapper.getInstance();

        int pollingInterval = topoMapper.getPollingInterval(getClientIP());

        eventPollingThread = EventPollingThread.getInstance(pollingInterval);
        eventPollingThread.setClientId(topoMapper.getEventPollingClientId());

        if (ipcHelper != null)
            eventPollingThread.addEventListener((SVEventListener) ipcHelper);
        else {
            if (topoMapper.isDebug())
                System.out.println("IpcHelper is null !!!!!");
        }

        if (pollingInterval != -1)
            eventPollingThread.start();
        else {
            if (topoMapper.isDebug())
                System.out.println("pollingThread is disable....");
        }

        subscribe("us.gm.publisher");
    }

    /**
     * Obtains the controller first, then parses every parameter before calling any setter. A
     * missing or non-numeric repeat or policy value therefore leaves the controller unconfigured,
     * because all setters are skipped.
     */
    private void buildSoundControl() {
        try {
            soundController = SoundController.getInstance();

            boolean isMute = Boolean.valueOf(getParameter("isMute")).booleanValue();
            int repeat = Integer.parseInt(getParameter("repeat"));
            boolean isNoInterception = Boolean.valueOf(getParameter("isNoInterception")).booleanValue();
            int policy = Integer.parseInt(getParameter("policy"));
            boolean isGrade = Boolean.valueOf(getParameter("isGrade")).booleanValue();

            String audibleIds = getParameter("audibleIds");
            String audibleFiles = getParameter("audibleFiles");
            String inhibitCodes = getParameter("inhibitCodes");

            // Sound file paths resolve against the parent of the code base directory.
            soundController.setPrefix(CODE_BASE + "..");

            soundController.setPolicy(policy);
            soundController.setMute(isMute);
            soundController.setGrade(isGrade);
            soundController.setAudibleList(audibleIds, audibleFiles);
            soundController.setRepeat(repeat);
            soundController.setNoInterception(isNoInterception);
            soundController.setInhibitCodes(inhibitCodes);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The sound setters below change the controller at run time and do nothing if it was never
     * obtained.
     */
    public void setGrade(boolean grade) {
        if (soundController != null) {
            soundController.setGrade(grade);
        }
    }

    public void setInhibitCodes(String codes) {
        if (soundController != null) {
            soundController.setInhibitCodes(codes);
        }
    }

    public void setAudibleList(String audibleIds, String audibleFiles) {
        if (soundController != null) {
            soundController.setAudibleList(audibleIds, audibleFiles);
        }
    }

    public void setMute(boolean mute) {
        if (soundController != null) {
            soundController.setMute(mute);
        }
    }

    public void setNoInterception(boolean noInterception) {
        if (soundController != null) {
            soundController.setNoInterception(noInterception);
        }
    }

    public void setPolicy(int policy) {
        if (soundController != null) {
            soundController.setPolicy(policy);
        }
    }

    public void setRepeat(int repeatable) {
        if (soundController != null)
            soundController.setRepeat(repeatable);
    }

    public void stopSiren() {
        if (soundController != null)
            soundController.stop();
    }

    public static String getClientIP() {
        return clientIP;
    }

    public static void setClientIP(String clientIP) {
        TreeModelApplet.clientIP = clientIP;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        TreeModelApplet.userName = userName;
    }

    public static String getUserPasswd() {
        return userPasswd;
    }

    public static void setUserPasswd(String userPasswd) {
        TreeModelApplet.userPasswd = userPasswd;
    }

    public static String getUserPrivilege() {
        return userPrivilege;
    }

    public static String getUserGroupName() {
        return userGroupName;
    }

    public static void setUserGroupName(String userGroupName) {
        TreeModelApplet.userGroupName = userGroupName;
    }

    public static void setUserPrivilege(String userPrivilege) {
        TreeModelApplet.userPrivilege = userPrivilege;
    }

    public static Integer getSessionID() {
        return sessionID;
    }

    public static String getPrivilege() {
        return userPrivilege;
    }

    public static void setSessionID(Integer sID) {
        sessionID = sID;
    }

    public static boolean isLoadComplete() {
        return loadComplete;
    }

    /**
     * Both overloads use clientIP as the session name; the first also uses the port taken from the
     * applet parameters.
     */
    public static RmiSessionImpl getSubsRmiSession() {
        return getSubsRmiSession(clientIP, clientPort);
    }

    public static RmiSessionImpl getSubsRmiSession(int port) {
        return getSubsRmiSession(clientIP, port);
    }

    public static int getTimeout() {
        return TopoMapper.getInstance().getSubsSessionTimeout();
    }

    /**
     * Creates the RMI session used to receive published events. The client socket factory gets
     * "clientIP;host" and the TopoMapper subscription timeout. Plain or SSL factories are picked
     * by isSSL. A port of -1 becomes 0, which lets the system choose a free port. Any failure is
     * printed and null is returned.
     */
    public static RmiSessionImpl getSubsRmiSession(String name, int clientPort) {
        RmiSessionImpl rmiSession = null;

        try {
            if (!isSSL) {
                // The factory is built from the static clientIP, not from the name argument.
                DefaultRmiClientSocketFactory rcsf = new DefaultRmiClientSocketFactory(clientIP + ";" + CODE_BASE.getHost());

                rcsf.setTimeout(getTimeout());

                DefaultRmiServerSocketFactory rssf = new DefaultRmiServerSocketFactory();

                if (clientPort != -1) {
                    rmiSession = new RmiSessionImpl(name, clientPort, rcsf, rssf);
                } else {
                    rmiSession = new RmiSessionImpl(name, 0, rcsf, rssf);
                }

            } else {
                RMISSLClientSocketFactory rcsf = new RMISSLClientSocketFactory(clientIP + ";" + CODE_BASE.getHost());

                rcsf.setTimeout(getTimeout());

                RMIServerSocketFactory rssf = new RMISSLServerSocketFactory();

                if (clientPort != -1) {
                    rmiSession = new RmiSessionImpl(name, clientPort, rcsf, rssf);
                } else {
                    rmiSession = new RmiSessionImpl(name, 0, rcsf, rssf);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rmiSession;

    }

    /**
     * Looks up the publisher for the target in the configuration. It first clears stale subscriber
     * entries left by this client IP, then subscribes with the shared session and stores the
     * returned id. A null session from getSubsRmiSession makes setListener throw, and the
     * exception is printed without a subscription.
     */
    public static void subscribe(String target) {
        try {
            RmiPublisher publisher = (RmiPublisher) Naming.lookup(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), target));

            if (publisher != null) {
                // clear old subscribe information of this client
                publisher.clearClosedSubscriberList(clientIP);
            }

            // The session and its listener are made only once, so repeated subscribe calls reuse
            // the same callback endpoint.
            if (subsRmiSession == null) {
                subsRmiSession = getSubsRmiSession();
                AppletRmiListener rmiListener = new AppletRmiListener();
                subsRmiSession.setListener(rmiListener);
            }

            String url = RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), target);
            subscribeId = SubscribeManager.getInstance().subscribe(url, subsRmiSession, null);

            if (TopoMapper.getInstance().isDebug())
                System.out.println("subscribe resource : " + subscribeId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the one stored subscription id; a null id or the "N/A" marker means nothing was
     * subscribed. The id field itself is not reset here.
     */
    public static void cancelSubscribe(String target) {
        if (subscribeId != null && !"N/A".equals(subscribeId))
            SubscribeManager.getInstance().cancel(subscribeId);
    }

    /**
     * Blocks the caller, checking every 100 ms, until init finishes. If interrupted, it restores
     * the interrupt flag and returns before loading is complete.
     */
    public static void waitForInit() {
        while (!isLoadComplete()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e1) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public static int getLevel3NodeCount() {
        return SVModelControl.getLevel3NodeCount();
    }

    /**
     * Sends the new count to top.updateInventory on the page.
     */
    public static void changeLevel3NodeCount(int neCount) {
        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            window.eval("top.updateInventory('" + neCount + "')");

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Only one warning dialog is kept. If none is open, a new RestoreDialog registers itself in
     * the constructor and is shown later on the event thread, translating the message key there.
     * If one is open, the translated text and event name replace the existing ones and the dialog
     * is repacked. That happens only once its run has created the pane and the dialog.
     */
    private static void showDialog(String name, String message) {
        if (restoreDialog == null) {
            SwingUtilities.invokeLater(treeModelApplet.new RestoreDialog(name, message));
        } else {
            final RestoreDialog rd = restoreDialog;
            final String dlgName = name;
            final String dlgMessage = MyI18N.getString(message);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (rd.optionPane != null && rd.dialog != null) {
                        rd.setMessage(dlgName, dlgMessage);
                        rd.pack();
                    }
                }
            });
        }
    }

    /**
     * Opens this session's log tail for the given path, centred from the dialog's own size. For
     * example, on a 1280-pixel-wide screen a 600-pixel dialog gets x = (1280 - 600) / 2 = 340. It
     * is then shown on the event thread.
     */
    private static void showTailDialog(String path, String title) {
        tailDialog = new TailDialog(JOptionPane.getFrameForComponent(treeModelApplet), MyI18N.getString(title), true, path);

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();

        int screenWidth = screenSize.width;
        int screenHeight = screenSize.height;

        int x = (screenWidth - tailDialog.getWidth()) / 2;
        int y = (screenHeight - tailDialog.getHeight()) / 2;

        tailDialog.setLocation(new Point(x, y));

        tailDialog.setBufferSize(-1L);
        SwingUtilities.invokeLater(tailDialog);
    }

    /**
     * Routes a published event by EVENT_TYPE: RESOURCE and ANNOUNCE go to their handlers. Anything
     * else is treated as a database backup or restore notice, whose session id and log path come
     * from the first element of BODY. The session that started the job gets a live log window.
     * Every other session gets a warning dialog instead.
     */
    public static void fireGeneralEvent(Map event) {

        String msgName = (String) event.get("MSG.NAME");
        String eventType = (String) event.get("EVENT_TYPE");

        if ("RESOURCE".equals(eventType)) {
            processResourceEvent(msgName, event);
        } else if ("ANNOUNCE".equals(eventType)) {
            processAnnounceEvent(event);
        } else {
            AbstractList eventData = (AbstractList) event.get("BODY");
            Integer id = null;
            String path = null;
            if (eventData != null) {
                Map data = (Map) eventData.get(0);
                id = (Integer) data.get("SESSION_ID");
                path = (String) data.get("PATH");
            }

            if ("start_db_restore".equals(msgName)) {

                // A start event for this session with a path opens the live log. Otherwise the
                // event only shows a warning, which also covers a null body.
                if (sessionID.equals(id) && (path != null)) {
                    showTailDialog(path, "title.logdialog.dbrestore");
                } else {
                    showDialog(msgName, "letter.message.startdbrestore");
                }

            } else if ("end_db_restore".equals(msgName)) {

                // Only this session's open log window is stopped. The post action makes the page
                // run top.restoreEnd() after the window closes, and the reference is dropped so
                // the next job opens a fresh one.
                if (sessionID.equals(id) && tailDialog != null) {
                    tailDialog.tailStop();
                    tailDialog.setPostActionListener(new ActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            try {
                                JSObject window = JSObject.getWindow(treeModelApplet);
                                window.eval("top.restoreEnd()");
                            } catch (JSException jse) {
                                jse.printStackTrace();
                            }
                        }

                    });
                    tailDialog = null;
                } else {
                    showDialog(msgName, "letter.message.stopdbrestore");
                }

            } else if ("start_db_backup".equals(msgName)) {
                // A start_db_backup event without a path is ignored, so no session shows anything
                // for it.
                if (path == null)
                    return;

                if (sessionID.equals(id) && (path != null)) {
                    showTailDialog(path, "title.logdialog.dbbackup");
                } else {
                    showDialog(msgName, "letter.message.startdbbackup");
                }
            } else if ("end_db_backup".equals(msgName)) {

                if (sessionID.equals(id) && tailDialog != null) {
                    tailDialog.tailStop();
                    tailDialog = null;
                } else {
                    showDialog(msgName, "letter.message.stopdbbackup");
                }
            }

        }
    }

    /**
     * Makes free text safe for display as HTML inside a single-quoted script argument. Ampersands
     * are replaced first so the later entities are not encoded twice. Quotes and angle brackets
     * become numeric entities, carriage returns are dropped, newlines become <br> and backslashes
     * are doubled. For example, a'b<c becomes a&#39;b&#60;c. Null input throws, and the caller
     * catches it.
     */
    private static String convert(String message) {

        message = message.replaceAll("&", "&#38;");
        message = message.replaceAll("\"", "&#34;");
        message = message.replaceAll("'", "&#39;");
        message = message.replaceAll("<", "&#60;");
        message = message.replaceAll(">", "&#62;");
        message = message.replaceAll("\r", "");
        message = message.replaceAll("\n", "<br>");

        message = message.replaceAll("\\\\", "\\\\\\\\");

        return message;
    }

    /**
     * Shows an announcement on the page. The sender, title and content are HTML-encoded by
     * convert, while the request time and IP only get JavaScript escaping. A missing BODY map or
     * text field throws, the exception is printed, and nothing is shown.
     */
    @SuppressWarnings("unchecked")
    private static void processAnnounceEvent(Map event) {

        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            Map message = (Map) event.get("BODY");

            if (TopoMapper.getInstance().isDebug())
                System.out.println("[fireAnnounceEvent] : " + event);

            String who = convert((String) event.get("SRC.ID"));
            String when = escapeJavaScript(event.get("REQUEST.TIME"));
            String ip = escapeJavaScript(event.get("SRC.IP"));
            String title = convert((String) message.get("title"));
            String content = convert((String) message.get("content"));
            if (TopoMapper.getInstance().isDebug())
                System.out.println("top.fireAnnouncement('" + who + "','" + when + "','" + ip + "','" + title + "','" + content + "')");

            window.eval("top.fireAnnouncement('" + who + "','" + when + "','" + ip + "','" + title + "','" + content + "')");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page call from a resource event. CHG_THRESHOLD uses each BODY element as one
     * argument. UPDATE_RESOURCE* names get the message name as the first argument. The other known
     * names use BODY as rows and send each column joined with ":". For example, rows [r1,10] and
     * [r2,20] give 'r1:r2','10:20'. Unknown names send nothing.
     */
    @SuppressWarnings("unchecked")
    private static void processResourceEvent(String msgName, Map event) {
        try {
            JSObject window = JSObject.getWindow(treeModelApplet);

            AbstractList eventData = (AbstractList) event.get("BODY");

            StringBuffer command = new StringBuffer();

            boolean isOneDimension = false;
            if ("CHG_THRESHOLD".equals(msgName)) {
                command.append("top.changeResourceThreshold('");
                isOneDimension = true;
            } else if (msgName != null && msgName.startsWith("UPDATE_RESOURCE")) {
                command.append("top.updateResourceStatus('");
                command.append(escapeJavaScript(msgName));
                command.append("','");
            } else if ("UPDATE_CPU".equals(msgName)) {
                command.append("top.updateCpuStatus('");
            } else if ("UPDATE_NETWORK_STATE".equals(msgName)) {
                command.append(" top.updateNetworkStatus('");
            } else {
                // unknown event
                return;
            }

            if (isOneDimension) {
                command.append(escapeJavaScript(eventData.get(0)));
                for (int i = 1; i < eventData.size(); i++) {
                    command.append("','");
                    command.append(escapeJavaScript(eventData.get(i)));
                }
                command.append("')");
            } else {
                AbstractList event0 = (AbstractList) eventData.get(0);
                command.append(escapeJavaScript(getStrFromList(eventData, 0)));

                // The column count comes from the first row, so shorter later rows make
                // getStrFromList throw, and nothing is sent.
                for (int i = 1; i < event0.size(); i++) {
                    command.append("','");
                    command.append(escapeJavaScript(getStrFromList(eventData, i)));
                }
                command.append("')");    
            }

            if (TopoMapper.getInstance().isDebug())
                System.out.println("[fireResourceEvent] : " + command.toString());

            window.eval(command.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static String escapeJavaScript(Object value) {
        String text = String.valueOf(value);
        StringBuffer buf = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                buf.append("\\\\");
            } else if (c == '\'') {
                buf.append("\\'");
            } else if (c == '"') {
                buf.append("\\\"");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                String hex = Integer.toHexString(c);
                buf.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    buf.append('0');
                buf.append(hex);
            } else {
                buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Joins the element at index from every row, each preceded by ":", then drops the leading ":".
     * For example, rows [a,b] and [c,d] with index 1 give "b:d". An empty list throws from
     * substring.
     */
    private static String getStrFromList(AbstractList list, int index) {
        StringBuffer strBuf = new StringBuffer();
        AbstractList event = null;

        for (int i = 0; i < list.size(); i++) {
            event = (AbstractList) list.get(i);
            strBuf.append(":");
            strBuf.append(event.get(index));
        }
        return strBuf.toString().substring(1);
    }

    /**
     * Runnable shown on the event thread that displays a warning pane; it registers itself as the
     * open dialog when constructed.
     */
    class RestoreDialog implements Runnable {
        String message = "";
        String name = "";
        JOptionPane optionPane = null;

        JDialog dialog = null;

        public RestoreDialog(String name, String message) {
            this.message = message;
            this.name = name;

            restoreDialog = this;
        }

        /**
         * Relies on run having created the pane, which showDialog checks before calling this.
         */
        public void setMessage(String name, String message) {
            this.name = name;
            this.optionPane.setMessage(message);
        }

        public void pack() {
            this.dialog.pack();
        }

        /**
         * Centres the dialog for an assumed size of 200 by 100. On a 1920 by 1080 screen that
         * gives x = 860 and y = 490. The dialog from createDialog is modal, so show blocks until
         * the user closes it, and only then are the dialog disposed and the open-dialog field
         * cleared.
         */
        public void run() {
            java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();

            int screenWidth = screenSize.width;
            int screenHeight = screenSize.height;

            int x = (screenWidth - 200) / 2;
            int y = (screenHeight - 100) / 2;

            optionPane = new JOptionPane(MyI18N.getString(message), JOptionPane.WARNING_MESSAGE);

            Frame frame = JOptionPane.getFrameForComponent(treeModelApplet);
            dialog = optionPane.createDialog(frame, "Message");
            dialog.pack();
            dialog.setLocation(new Point(x, y));
            dialog.show();

            dialog.dispose();
            restoreDialog = null;

            // Uses the latest name, so an end_db_restore notice that replaced the message of an
            // open dialog still makes the page run restoreEnd once that dialog closes.
            if ("end_db_restore".equals(name)) {
                try {
                    JSObject window = JSObject.getWindow(treeModelApplet);
                    window.eval("top.restoreEnd()");
                } catch (JSException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isSSL() {
        return isSSL;
    }

}
