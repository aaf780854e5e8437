/*
 * Turns each publish callback into a map message for a handler looked up by name in the
 * MyHandlerContainer singleton. Each callback builds its key from the fixed prefix, the current
 * sessionName and a suffix naming the callback, and does nothing when no handler is registered
 * under that key. Any exception during lookup or handling is logged as a warning and never reaches
 * the caller. setSessionName must be called first; otherwise string concatenation puts the text
 * null into every key.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.handler.MyHandlerContainer;
import com.samsung.nms.protocol.rmi.RmiSession;
import com.samsung.nms.util.LogUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DefaultPublishListener extends PublishListenerAdapter {
    /**
     * This is the prefix for both the handler keys and the derived base package, and it already
     * ends with a dot.
     */
    private static final String DEFAULT_BASE_PACKAGE_NAME = "com.samsung.nms.";
    
    /**
     * Every callback reads this when building its handler key. basePackage is derived from it, but
     * no callback uses basePackage.
     */
    private String sessionName = null;
    private String basePackage = null;
    
    @Override
    public void subscribe(String sourceId, RmiSession subscriber, Serializable topic) {
        try {
            if(LogUtil.isAllowInfo()) {
                LogUtil.info("[subscribe] id : " + sourceId);
            }
            MyHandlerContainer myHandlers = MyHandlerContainer.getInstance();
            // Example: sessionName "alarm.server" gives the key
            // "com.samsung.nms.alarm.server.publish.subscribe".
            MyHandler handler = myHandlers.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + this.sessionName + ".publish.subscribe");
            if(handler != null) {
                // Message keys: SRC.ID holds the source id, BODY the subscriber session and TOPIC
                // the requested topic. cancel and closed omit TOPIC, and isAlive sends only
                // SRC.ID.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("SRC.ID", sourceId);
                map.put("BODY", subscriber);
                map.put("TOPIC", topic);
                handler.handleMessage(map);
            }
        } catch(Exception e) {
            LogUtil.warning(e);
        }
    }

    @Override
    public void cancel(String sourceId, RmiSession subscriber) {
        try {
            if(LogUtil.isAllowInfo()) {
                LogUtil.info("[cancel] id : " + sourceId);
            }
            MyHandlerContainer myHandlers = MyHandlerContainer.getInstance();
            MyHandler handler = myHandlers.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + this.sessionName + ".publish.cancel");
            if(handler != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("SRC.ID", sourceId);
                map.put("BODY", subscriber);
                handler.handleMessage(map);
            }
        } catch(Exception e) {
            LogUtil.warning(e);
        }
    }

    @Override
    public void closed(String sourceId, RmiSession subscriber) {
        try {
            if(LogUtil.isAllowInfo()) {
                LogUtil.info("[closed] id : " + sourceId);
            }
            MyHandlerContainer myHandlers = MyHandlerContainer.getInstance();
            MyHandler handler = myHandlers.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + this.sessionName + ".publish.closed");
            if(handler != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("SRC.ID", sourceId);
                map.put("BODY", subscriber);
                handler.handleMessage(map);
            }
        } catch(Exception e) {
            LogUtil.warning(e);
        }
    }

    @Override
    public void isAlive(String sourceId) {
        try {
            if(LogUtil.isAllowInfo()) {
                LogUtil.info("[isAlive] id : " + sourceId);
            }
            MyHandlerContainer myHandlers = MyHandlerContainer.getInstance();
            MyHandler handler = myHandlers.getMyHandler(DEFAULT_BASE_PACKAGE_NAME + this.sessionName + ".publish.isAlive");
            if(handler != null) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("SRC.ID", sourceId);
                handler.handleMessage(map);
            }
        } catch(Exception e) {
            LogUtil.warning(e);
        }
    }
    
    public String getSessionName() {
        return sessionName;
    }
    
    /**
     * Also derives basePackage from the part before the first dot. For example, "alarm.server" has
     * the dot at index 5, giving block "alarm" and "com.samsung.nms.alarm". A name with no dot, or
     * starting with one (index 0), is used whole. A null name throws NullPointerException at
     * indexOf after sessionName has already been assigned.
     */
    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
        String blockName = sessionName;
        int index = sessionName.indexOf(".");
        if(index > 0) {
            blockName = sessionName.substring(0, index);
        }
        setBasePackage(DEFAULT_BASE_PACKAGE_NAME+blockName);
    }
    
    public String getBasePackage() {
        return basePackage;
    }
    
    public void setBasePackage(String basePackage) {
        this.basePackage = basePackage;
    }
}
