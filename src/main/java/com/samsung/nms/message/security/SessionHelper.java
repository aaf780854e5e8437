/*
 * Typed view over a Map: each property is stored under a fixed dotted string key and read back
 * with a cast. A key that was never set reads as null, and a value of another type under that key
 * makes the getter throw ClassCastException. The no-argument constructor uses a Hashtable, which
 * throws NullPointerException when a setter passes null. The Map constructor and setMap use the
 * caller's map without copying, and getMap returns that same map, so writes through the helper
 * appear in every other holder of it.
 */
package com.samsung.nms.message.security;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

public class SessionHelper {
    /**
     * Backing store for every property; all getters and setters go through it.
     */
    private Map map;

    public SessionHelper() {
        this.map = new Hashtable();
    }
    
    public SessionHelper(Map map) {
        this.map = map;
    }
    
    public Integer getSessionId() {
        return (Integer) map.get("SESSION.ID");
    }

    public void setSessionId(Integer sessionId) {
        this.map.put("SESSION.ID", sessionId);
    }
    
    public String getSubscribeId() {
        return (String) map.get("SUBSCRIBE.ID");
    }

    public void setSubscribeId(String subscribeId) {
        this.map.put("SUBSCRIBE.ID", subscribeId);
    }

    public String getWebSession() {
        return (String) map.get("WEB.SESSION");
    }

    public void setWebSession(String webSession) {
        this.map.put("WEB.SESSION", webSession);
    }

    public Integer getUserIndex() {
        return (Integer) map.get("USER.INDEX");
    }

    public void setUserIndex(Integer userIndex) {
        this.map.put("USER.INDEX", userIndex);
    }

    public String getUserId() {
        return (String) map.get("USER.ID");
    }

    public void setUserId(String userId) {
        this.map.put("USER.ID", userId);
    }

    public String getUserPassword() {
        return (String) map.get("USER.PASSWORD");
    }

    public void setUserPassword(String userPassword) {
        this.map.put("USER.PASSWORD", userPassword);
    }

    public String getUserGroup() {
        return (String) map.get("USER.GROUP");
    }

    /**
     * The argument is stored under the USER.GROUP key even though the parameter is named userId.
     */
    public void setUserGroup(String userId) {
        this.map.put("USER.GROUP", userId);
    }

    public Integer getUserPrivilege() {
        return (Integer) map.get("USER.PRIVILEGE");
    }

    public void setUserPrivilege(Integer userPrivilege) {
        this.map.put("USER.PRIVILEGE", userPrivilege);
    }

    public String getClientId() {
        return (String) map.get("CLIENT.ID");
    }

    public void setClientId(String clientId) {
        this.map.put("CLIENT.ID", clientId);
    }

    public String getClientIp() {
        return (String) map.get("CLIENT.IP");
    }

    public void setClientIp(String clientIP) {
        this.map.put("CLIENT.IP", clientIP);
    }

    public String getServerId() {
        return (String) map.get("SERVER.ID");
    }

    public void setServerId(String serverId) {
        this.map.put("SERVER.ID", serverId);
    }

    public String getServerIp() {
        return (String) map.get("SERVER.IP");
    }

    public void setServerIp(String serverIp) {
        this.map.put("SERVER.IP", serverIp);
    }

    public Integer getServerPort() {
        return (Integer) map.get("SERVER.PORT");
    }

    public void setServerPort(Integer serverPort) {
        this.map.put("SERVER.PORT", serverPort);
    }

    public String getServerType() {
        return (String) map.get("SERVER.TYPE");
    }

    public void setServerType(String serverType) {
        this.map.put("SERVER.TYPE", serverType);
    }
    
    public String getServerVersion() {
        return (String) map.get("SERVER.VERSION");
    }
    
    public void setServerVersion(String serverVersion) {
        this.map.put("SERVER.VERSION", serverVersion);
    }
    
    /**
     * Returns a Boolean, null when the key is unset, so unboxing it to boolean in a caller can
     * throw NullPointerException.
     */
    public Boolean isConnected() {
        return (Boolean) map.get("IS.CONNECTED");
    }

    public void setConnected(Boolean isConnected) {
        this.map.put("IS.CONNECTED", isConnected);
    }

    public Date getLastLoginTime() {
        return (Date) this.map.get("LAST.LOGIN.TIME");
    }

    public void setLastLoginTime(Date date) {
        this.map.put("LAST.LOGIN.TIME", date);
    }

    public Date getLastLogoutTime() {
        return (Date) this.map.get("LAST.LOGOUT.TIME");
    }

    public void setLastLogoutTime(Date date) {
        this.map.put("LAST.LOGOUT.TIME", date);
    }

    /**
     * Builds "//ip:port/destId" when a port is stored and "//ip/destId" otherwise. With server ip
     * "nms1", port 1099 and destId "Alarm" it returns "//nms1:1099/Alarm", and with no port
     * "//nms1/Alarm". A missing ip or a null destId is appended as the text "null".
     */
    public String getURL(String destId) {
        if (getServerPort() == null)
            return new StringBuffer()
                    .append("//")
                    .append(getServerIp())
                    .append("/")
                    .append(destId)
                    .toString();
        else
            return new StringBuffer()
                    .append("//")
                    .append(getServerIp())
                    .append(":")
                    .append(getServerPort())
                    .append("/")
                    .append(destId)
                    .toString();
    }
    
    public Map getMap() {
        return map;
    }
    
    /**
     * Replaces the backing map; later reads and writes go to the new map, and the old one is left
     * unchanged.
     */
    public void setMap(Map map) {
        this.map = map;
    }
}
