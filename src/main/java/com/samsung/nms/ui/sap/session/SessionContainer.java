/*
 * Holds one process-wide table of session maps, each keyed by "//ip:port" built from the map's
 * SERVER.IP and SERVER.PORT entries. Storing a second session for the same server replaces the
 * first. URLs for remote objects are formed by appending "/objName" to a key, optionally only for
 * sessions whose connected flag matches. SessionManager stores sessions as login responses arrive,
 * and SessionChecker walks toArray snapshots and removes dead ones.
 */
package com.samsung.nms.ui.sap.session;

import com.samsung.nms.message.security.SessionHelper2;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class SessionContainer {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static SessionContainer instance;
    /**
     * Maps each "//ip:port" key string to its session Map.
     */
    private Hashtable hash = new Hashtable();

    public static SessionContainer getInstance() {
        if (instance == null) {
            instance = new SessionContainer();
        }
        return instance;
    }
    private SessionContainer() {
    }

    /**
     * For example, ip "h" and port 1099 give "//h:1099".
     */
    private static String getKey(String serverIP, Integer serverPort) {
        return "//" + serverIP + ":" + serverPort;
    }

    public Map get(String ip, Integer port) {
        return get(getKey(ip, port));
    }

    /**
     * Expects the bare key without an object name; returns null when no session is stored under
     * it.
     */
    public Map get(String url) {
        Map map = (Map)hash.get(url);
        return map;
    }

    /**
     * Returns the argument itself, not the map it may have replaced.
     */
    public synchronized Map put(Map sessionInfo) {
        Map response = sessionInfo;
        String key = getKey((String)sessionInfo.get("SERVER.IP"),
            (Integer)sessionInfo.get("SERVER.PORT"));
        hash.put(key, sessionInfo);
        return response;
    }

    public synchronized Map remove(String key) {
        Map map = (Map)hash.remove(key);
        return map;
    }

    /**
     * The key is recomputed from this map's own server entries, so any map with the same SERVER.IP
     * and SERVER.PORT removes the stored session; returns the removed map or null.
     */
    public synchronized Map remove(Map sessionMap) {
        String key = getKey((String)sessionMap.get("SERVER.IP"),
            (Integer)sessionMap.get("SERVER.PORT"));
        Map map = (Map)hash.remove(key);
        return map;
    }

    /**
     * For example, ("h", 1099, "us") gives "//h:1099/us".
     */
    public String getURL(String serverIP, Integer serverPort, String objName) {
        String url = getKey(serverIP, serverPort) + "/" + objName;
        return url;
    }

    /**
     * Produces one URL per stored session, in the Hashtable's enumeration order, which is
     * unspecified.
     */
    public String[] getURLs(String objName) {
        Vector urlVector = new Vector();
        Enumeration e = hash.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            String url = (String)key + "/" + objName;
            urlVector.add(url);
        }

        String[] urlArray = new String[urlVector.size()];
        for (int i = 0; i < urlArray.length; i ++) {
            urlArray[i] = (String)urlVector.get(i);
        }
        return urlArray;
    }

    /**
     * Keeps only sessions whose connected flag equals isConnected, so passing false lists sessions
     * kept after a failed login or a lost connection.
     */
    public String[] getURLs(String objName, boolean isConnected) {
        Vector urlVector = new Vector();
        Enumeration e = hash.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Map sessionMap = (Map)hash.get(key);
            Boolean isConn = SessionHelper2.isConnected(sessionMap);
            String url = (String)key + "/" + objName;
            if (isConn.booleanValue() == isConnected) {
                urlVector.add(url);
            }
        }

        String[] urlArray = new String[urlVector.size()];
        for (int i = 0; i < urlArray.length; i ++) {
            urlArray[i] = (String)urlVector.get(i);
        }
        return urlArray;
    }

    public boolean isEmpty() {
        return hash.isEmpty();
    }

    /**
     * Returns a snapshot under the lock, so callers may add or remove sessions while looping over
     * the array.
     */
    public synchronized Map[] toArray() {
        Collection objCollection = hash.values();
        Object[] objArray = objCollection.toArray();
        Map[] array = new Map[objArray.length];
        for (int i = 0; i < objArray.length; i ++) {
            array[i] = (Map)objArray[i];
        }
        return array;
    }
}
