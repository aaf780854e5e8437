/*
 * Mutable, serializable record of one user session: numeric session id, user index and id,
 * password, login and create times, privilege, name, department, company, group, e-mail, IP
 * address, command id, login and working states, an e-mail flag and a last time. Several
 * properties have two accessor names, one delegating to the other, so both names read and write
 * one field. String fields start as an empty string and numbers as 0, so a new bean returns null
 * only for a value a caller explicitly set to null.
 */
package com.samsung.nms.message;

import java.io.Serializable;

public class SessionBean implements Serializable {
    private int m_sessionId = 0;

    private int m_index = 0;

    private String m_id = "";

    private String m_password = "";

    private String m_loginTime = "";

    private int m_privilege = 0;

    private String m_createTime = "";

    private String m_name = "";

    private String m_dept = "";

    private String m_company = "";

    private int m_login = 0;

    private int m_command = 0;

    private String m_ipAddress = "";

    private String m_groupName = "";

    private String m_email = "";

    private long m_lasttime = 0;

    private int m_emailflag = 0;

    private int m_working = 0;

    public SessionBean() {
    }
    
    /**
     * Sets only the session id; every other field keeps its empty or zero default.
     */
    public SessionBean(int sessionId) {
        m_sessionId = sessionId;
    }
    
    public void setSessionId(int id) {
        m_sessionId = id;
    }

    public void setUserIndex(int index) {
        m_index = index;
    }

    /**
     * Alias of setUserIndex, so setIndex and setUserIndex both write m_index, which getIndex and
     * getUserIndex read.
     */
    public void setIndex(int index) {
        setUserIndex(index);
    }

    public void setUserId(String id) {
        m_id = id;
    }

    public void setId(String id) {
        setUserId(id);
    }

    public void setPasswd(String password) {
        m_password = password;
    }

    /**
     * setPassword and setPasswd write the same field, and getPassword and getPasswd return it
     * unchanged.
     */
    public void setPassword(String password) {
        setPasswd(password);
    }

    public void setLoginTime(String time) {
        m_loginTime = time;
    }

    /**
     * Delegates to setAuthority, so getPrivilege and getAuthority return the value stored here.
     */
    public void setPrivilege(int privilege) {
        setAuthority(privilege);
    }

    public void setAuthority(int privilege) {
        m_privilege = privilege;
    }

    public void setCreateTime(String time) {
        m_createTime = time;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setGroupName(String name) {
        m_groupName = name;
    }

    public void setDepartment(String dept) {
        m_dept = dept;
    }

    public void setDept(String dept) {
        setDepartment(dept);
    }

    /**
     * The only writer of m_email; getEmail returns whatever is stored here.
     */
    public void setEmain(String email) {
        m_email = email;
    }

    public void setCompany(String company) {
        m_company = company;
    }

    /**
     * Stores the login state as a bare int; this class gives its values no meaning.
     */
    public void setLoginState(int login) {
        m_login = login;
    }

    public void setCommandId(int id) {
        m_command = id;
    }

    /**
     * Delegates to setIpAddr, so getIpAddress and getIpAddr read the same field.
     */
    public void setIpAddress(String ip) {
        setIpAddr(ip);
    }

    public void setIpAddr(String ip) {
        m_ipAddress = ip;
    }

    public void setWorking(int working) {
        m_working = working;
    }

    public void setEmailFlag(int flag) {
        m_emailflag = flag;
    }

    /**
     * Stored as given; the time unit is up to the caller.
     */
    public void setLastTime(long time) {
        m_lasttime = time;
    }

    public int getSessionId() {
        return m_sessionId;
    }

    public int getUserIndex() {
        return m_index;
    }

    public int getIndex() {
        return getUserIndex();
    }

    public String getUserId() {
        return m_id;
    }

    public String getId() {
        return getUserId();
    }

    public String getPassword() {
        return getPasswd();
    }

    public String getPasswd() {
        return m_password;
    }

    public String getLoginTime() {
        return m_loginTime;
    }

    public int getAuthority() {
        return m_privilege;
    }

    public int getPrivilege() {
        return getAuthority();
    }

    public String getCreateTime() {
        return m_createTime;
    }

    public String getName() {
        return m_name;
    }

    public String getGroupName() {
        return m_groupName;
    }

    public String getDept() {
        return getDepartment();
    }

    public String getDepartment() {
        return m_dept;
    }

    public String getCompany() {
        return m_company;
    }

    public int getLoginState() {
        return m_login;
    }

    public int getCommandId() {
        return m_command;
    }

    public String getIpAddr() {
        return m_ipAddress;
    }

    public String getIpAddress() {
        return getIpAddr();
    }

    public String getEmail() {
        return m_email;
    }

    public int getWorking() {
        return m_working;
    }

    public int getEmailFlag() {
        return m_emailflag;
    }

    public long getLastTime() {
        return m_lasttime;
    }
}
