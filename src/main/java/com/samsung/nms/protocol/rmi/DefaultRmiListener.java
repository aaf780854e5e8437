/*
 * Dispatches init, reset, send and receive calls for one session to handlers taken from
 * MyHandlerContainer. init, reset and the post handler are found by names built from
 * com.samsung.nms and the session name. send and receive route each message through the rule
 * table: setRules compiles it, getHandler tries each row, and getSuffixArray fills a row from
 * message fields. Thread.setName rejects null, so every dispatch method fails until setSessionName
 * has run. Handler failures are logged, and send and reset turn them into an error reply carrying
 * RESULT.
 */
package com.samsung.nms.protocol.rmi;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.util.DateUtil;
import com.samsung.nms.util.LogUtil;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * <shortdesc>A Default RMI Listener implementor class</shortdesc> <longdesc>This is the default implements of
 * RmiListener. This class is the general class for Request level Handler Dispatch supporting
 * </longdesc>
 * 
 * <pre>
 *  It will receive 'send' or 'receive' or 'reset' signal, and dispatch the signal to a handler found by the routing rules.
 * </pre>
 */

public class DefaultRmiListener extends RmiListenerAdapter {
    private static final String DEFAULT_BASE_PACKAGE_NAME = "com.samsung.nms.";
    private String sessionName = null;
    private String basePackage = null;

    /**
     * rules, isRules and values are parallel arrays of the same shape, rebuilt together by
     * setRules; values holds the literal entries and is overwritten with message fields on every
     * lookup.
     */
    private String[][] rules = new String[][] {};
    private boolean[][] isRules = null;
    private String[][] values = new String[][] {};
    private MyHandler postHandler = null;
    /**
     * Reused for every post-handler call and guarded by its own lock in receive.
     */
    private Map postMessage = new HashMap();
    /**
     * Running count of received messages, advanced only while severe logging is allowed.
     */
    private long m_sum = 0;

    public DefaultRmiListener() {
        this.rules = new String[][] {};
        this.postMessage = new HashMap();
    }

    public DefaultRmiListener(String[][] rules) {
        this();
        this.setRules(rules);
    }

    /**
     * Calls the handler named com.samsung.nms.<session>.init with a map holding only REQUEST.TIME,
     * and succeeds only when the first reply map has RESULT "OK"; a missing handler or any
     * exception yields false. For example, session "fm" looks up com.samsung.nms.fm.init.
     */
    public boolean init() {
        boolean isOk = false;
        try {
            Thread.currentThread().setName(sessionName);
            LogUtil.info("[init]");
            MyHandlerContainer container = MyHandlerContainer.getInstance();
            MyHandler handler = container.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + sessionName + ".init");
            if (handler != null) {
                Map map = new HashMap();
                setMessageHeader(map);
                AbstractList targetMessage = handler.handleMessage(map);
                map = (Map) targetMessage.get(0);
                if (LogUtil.isAllowInfo()) {
                    LogUtil.info("[init] received response :" + map);
                }
                String result = (String) map.get("RESULT");
                if ("OK".equals(result)) {
                    isOk = true;
                }
            } else {
                LogUtil.warning("[init] handler is not found !!! " + DEFAULT_BASE_PACKAGE_NAME + sessionName + ".init");
            }
        } catch (Exception e) {
            LogUtil.warning(e);
        }
        LogUtil.info("[init] result : " + isOk);
        return isOk;
    }

    public AbstractList reset(String command, Serializable args) throws Exception {
        AbstractList targetMessage = null;
        try {
            Thread.currentThread().setName(sessionName);
            LogUtil.info("[reset] command : " + command + ", args : " + args);
            MyHandlerContainer container = MyHandlerContainer.getInstance();
            // A session-specific handler wins; otherwise the command is looked up directly under
            // com.samsung.nms.
            MyHandler handler = container.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + sessionName + "." + command);
            if (handler == null) {
                handler = container.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + command);
            }
            Map map = new HashMap();
            setMessageHeader(map);
            map.put("MSG.NAME", command);
            map.put("INPUT.MSG", args);
            targetMessage = handler.handleMessage(map);
        } catch (Exception e) {
            LogUtil.warning(e);
            targetMessage = new Vector();
            Map map = new HashMap();
            map.put("RESULT", e.toString());
            targetMessage.add(map);
        }
        if (LogUtil.isAllowInfo()) {
            LogUtil.info("[reset] received response :" + targetMessage);
        }
        return targetMessage;
    }

    public AbstractList send(Map map) {
        AbstractList targetMessage = null;
        try {
            Thread.currentThread().setName(sessionName);
            setMessageHeader(map);
            if (LogUtil.isAllowInfo()) {
                LogUtil.info("[Request] " + map);
            }
            MyHandler handler = getHandler(map);
            targetMessage = handler.handleMessage(map);
        } catch (Exception e) {
            LogUtil.warning(e);
            targetMessage = new Vector();
            map.put("RESULT", e.toString());
            targetMessage.add(map);
        }
        if (LogUtil.isAllowInfo()) {
            LogUtil.info("[Response] " + targetMessage);
        }
        return targetMessage;
    }

    public void receive(AbstractList list) {
        Thread.currentThread().setName(sessionName);
        if (LogUtil.isAllowInfo()) {
            LogUtil.info("[Receive] " + list);
        }

        if (LogUtil.isAllowSevere()) {
            this.m_sum += list.size();
            LogUtil.severe("[before process (total/current)] " + this.m_sum + "/" + list.size());
        }

        Map targetMessage = null;
        // Each message is routed on its own; an exception from one handler is logged and does not
        // stop the rest of the batch.
        for (int i = 0; i < list.size(); i++) {
            targetMessage = (Map) list.get(i);
            MyHandler handler = getHandler(targetMessage);
            try {
                handler.onMessage(targetMessage);
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }
        if (postHandler != null) {
            try {
                if (LogUtil.isAllowInfo()) {
                    LogUtil.info("[called postHandler ] ");
                }
                // CTAG is set to this batch's size, and the post handler then runs once for the
                // whole batch.
                synchronized (postMessage) {
                    postMessage.put("CTAG", list.size());
                    postHandler.handleMessage(postMessage);
                }
            } catch (Exception e) {
                LogUtil.warning(e);
            }
        }
        if (LogUtil.isAllowSevere()) {
            LogUtil.severe("[after process (total/current)] " + this.m_sum + "/" + list.size());
        }
    }

    /**
     * Tries rule rows in order and returns the first handler the container finds for basePackage
     * plus that row's suffix values, or null if no row matches. Synchronized because
     * getSuffixArray writes into the shared values array and returns it.
     */
    synchronized MyHandler getHandler(Map map) {
        MyHandlerContainer container = MyHandlerContainer.getInstance();
        MyHandler handler = null;
        for (int i = 0; i < rules.length; i++) {
            handler = container.getMyHandler(basePackage, getSuffixArray(map, i));
            if (handler != null) {
                break;
            }
        }
        return handler;
    }

    /**
     * Overwrites only the flagged slots with the message's values, so a key missing from the
     * message leaves null there; the row array itself is returned, not a copy.
     */
    String[] getSuffixArray(Map map, int index) {
        for (int i = 0; i < rules[index].length; i++) {
            if (isRules[index][i]) {
                values[index][i] = (String) map.get(rules[index][i]);
            }
        }
        return values[index];
    }

    public String[][] getRules() {
        return this.rules;
    }

    /**
     * Entries starting with '$' become message keys: the prefix is stripped in the passed array
     * itself and the slot is flagged, while other entries are copied into values as fixed text.
     * Example: {{"$MSG.NAME","req"}} gives rules {{"MSG.NAME","req"}}, isRules {{true,false}} and
     * values {{null,"req"}}, and a message with MSG.NAME "get" then yields the suffix
     * {"get","req"}. Because the array is changed in place, passing it again would treat the
     * stripped keys as literals.
     */
    public void setRules(String[][] rules) {
        this.rules = rules;
        values = new String[rules.length][];
        isRules = new boolean[rules.length][];
        for (int i = 0; i < rules.length; i++) {
            values[i] = new String[rules[i].length];
            isRules[i] = new boolean[rules[i].length];
            for (int j = 0; j < rules[i].length; j++) {
                isRules[i][j] = rules[i][j].startsWith("$");
                if (isRules[i][j]) {
                    rules[i][j] = rules[i][j].substring(1);
                } else {
                    values[i][j] = rules[i][j];
                }
            }
        }
    }

    /** @return Returns the sessionName. */
    public String getSessionName() {
        return this.sessionName;
    }

    /** @param sessionName The sessionName to set. */
    public void setSessionName(String sessionName) {
        // The base package uses only the text before the first '.', so "fm.collector" gives
        // com.samsung.nms.fm, while sessionName keeps the full value used by init, reset and
        // setPostHandler.
        this.sessionName = sessionName;

        String blockName = sessionName; // split with '.'
        int index = sessionName.indexOf(".");
        if (index > 0) {
            blockName = sessionName.substring(0, index);
        }

        setBasePackage(DEFAULT_BASE_PACKAGE_NAME + blockName);
    }

    /** @return Returns the basePackage. */
    public String getBasePackage() {
        return this.basePackage;
    }

    /** @param basePackage The basePackage to set. */
    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }

    /**
     * Prefers a handler scoped to the current session, so setSessionName must run first, and falls
     * back to com.samsung.nms.<name>.
     */
    public void setPostHandler(String postHandlerName) {
        MyHandlerContainer container = MyHandlerContainer.getInstance();
        this.postHandler = container.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + this.sessionName + "."
                + postHandlerName);
        if (this.postHandler == null) {
            this.postHandler = container.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + postHandlerName);
        }
        LogUtil.info(this.sessionName + "setPostHandler : " + this.postHandler.getClass());
    }

    /**
     * Stamps REQUEST.TIME only when it is absent, so a time set by the caller survives.
     */
    private void setMessageHeader(Map map) {
        String requestTime = (String) map.get("REQUEST.TIME");
        if (requestTime == null) {
            map.put("REQUEST.TIME", DateUtil.getCurrentTime());
        }
    }
}
