/*
 * Static form of the keyed-map accessors: each method takes the map to read or write as its first
 * argument. It uses the same dotted key strings as SessionHelper, so a map filled through one
 * class can be read through the other. A missing key reads as null, and a value of another type
 * makes the getter throw ClassCastException. The map is never copied, and a null map throws
 * NullPointerException. Whether a null value may be stored depends on the map passed in.
 */
package com.samsung.nms.message.security;

import java.util.Date;
import java.util.Map;

public class SessionHelper2 {

    /**
     * Cast to Integer, so a session id stored under this key as another type throws
     * ClassCastException.
     */
    public static Integer getSessionId(Map map) {
        return (Integer) map.get("SESSION.ID");
    }

    public static void setSessionId(Map map, Integer sessionId) {
        map.put("SESSION.ID", sessionId);
    }
    
    public static String getSubscribeId(Map map) {
        return (String) map.get("SUBSCRIBE.ID");
    }

    public static void setSubscribeId(Map map, String subscribeId) {
        map.put("SUBSCRIBE.ID", subscribeId);
    }

    public static String getWebSession(Map map) {
        return (String) map.get("WEB.SESSION");
    }

    public static void setWebSession(Map map, String webSession) {
        map.put("WEB.SESSION", webSession);
    }

    public static Integer getUserIndex(Map map) {
        return (Integer) map.get("USER.INDEX");
    }

    public static void setUserIndex(Map map, Integer userIndex) {
        map.put("USER.INDEX", userIndex);
    }

    public static String getUserId(Map map) {
        return (String) map.get("USER.ID");
    }

    public static void setUserId(Map map, String userId) {
        map.put("USER.ID", userId);
    }

    public static String getUserPassword(Map map) {
        return (String) map.get("USER.PASSWORD");
    }

    public static void setUserPassword(Map map, String userPassword) {
        map.put("USER.PASSWORD", userPassword);
    }

    public static String getUserGroup(Map map) {
        return (String) map.get("USER.GROUP");
    }

    /**
     * Stores the argument under USER.GROUP even though the parameter is named userId.
     */
    public static void setUserGroup(Map map, String userId) {
        map.put("USER.GROUP", userId);
    }

    public static Integer getUserPrivilege(Map map) {
        return (Integer) map.get("USER.PRIVILEGE");
    }

    public static void setUserPrivilege(Map map, Integer userPrivilege) {
        map.put("USER.PRIVILEGE", userPrivilege);
    }

    public static String getClientId(Map map) {
        return (String) map.get("CLIENT.ID");
    }

    public static void setClientId(Map map, String clientId) {
        map.put("CLIENT.ID", clientId);
    }

    public static String getClientIp(Map map) {
        return (String) map.get("CLIENT.IP");
    }

    public static void setClientIp(Map map, String clientIP) {
        map.put("CLIENT.IP", clientIP);
    }

    public static String getServerId(Map map) {
        return (String) map.get("SERVER.ID");
    }

    public static void setServerId(Map map, String serverId) {
        map.put("SERVER.ID", serverId);
    }

    public static String getServerIp(Map map) {
        return (String) map.get("SERVER.IP");
    }

    public static void setServerIp(Map map, String serverIp) {
        map.put("SERVER.IP", serverIp);
    }

    /**
     * Also read by getURL, where a null result selects the form of the address without a port.
     */
    public static Integer getServerPort(Map map) {
        return (Integer) map.get("SERVER.PORT");
    }

    public static void setServerPort(Map map, Integer serverPort) {
        map.put("SERVER.PORT", serverPort);
    }

    public static String getServerType(Map map) {
        return (String) map.get("SERVER.TYPE");
    }

    public static void setServerType(Map map, String serverType) {
        map.put("SERVER.TYPE", serverType);
    }
    
    public static String getServerVersion(Map map) {
        return (String) map.get("SERVER.VERSION");
    }
    
    public static void setServerVersion(Map map, String serverVersion) {
        map.put("SERVER.VERSION", serverVersion);
    }
    
    /**
     * Returns null when the key is absent, so a caller unboxing the result must check for null
     * first.
     */
    public static Boolean isConnected(Map map) {
        return (Boolean) map.get("IS.CONNECTED");
    }

    public static void setConnected(Map map, Boolean isConnected) {
        map.put("IS.CONNECTED", isConnected);
    }

    public static Date getLastLoginTime(Map map) {
        return (Date) map.get("LAST.LOGIN.TIME");
    }

    /**
     * The stored Date is the caller's own object, so later changes to it show through
     * getLastLoginTime.
     */
    public static void setLastLoginTime(Map map, Date date) {
        map.put("LAST.LOGIN.TIME", date);
    }

    public static Date getLastLogoutTime(Map map) {
        return (Date) map.get("LAST.LOGOUT.TIME");
    }

    public static void setLastLogoutTime(Map map, Date date) {
        map.put("LAST.LOGOUT.TIME", date);
    }

    /**
     * Reads the server port and ip from the given map. With SERVER.IP "nms1", SERVER.PORT 1099 and
     * destId "Alarm" it returns "//nms1:1099/Alarm". Without a port it returns "//nms1/Alarm". A
     * missing ip appears as the text "null".
     */
    public static String getURL(Map map, String destId) {
        if (getServerPort(map) == null)
            return new StringBuffer()
                    .append("//")
                    .append(getServerIp(map))
                    .append("/")
                    .append(destId)
                    .toString();
        else
            return new StringBuffer()
                    .append("//")
                    .append(getServerIp(map))
                    .append(":")
                    .append(getServerPort(map))
                    .append("/")
                    .append(destId)
                    .toString();
    }
}
