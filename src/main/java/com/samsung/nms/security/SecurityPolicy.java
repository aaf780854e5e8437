/*
 * Loads login and password rules once, in the constructor, from data/xml/securityPolicy.xml under
 * the nms.home system property, and exposes them through read-only getters. The root's direct
 * children are matched by tag name. accessid and accessip set the read-from-DB flag and the
 * allowed session count for user ids and for addresses. password sets the age, warning days,
 * lockout count and age, changing term and reuse limit. Each value is logged once the scan ends.
 */
package com.samsung.nms.security;

import com.samsung.nms.util.ConfigUtil;
import com.samsung.nms.util.LogUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.xml.sax.helpers.DefaultHandler;

public class SecurityPolicy extends DefaultHandler {
    /**
     * Fields keep Java defaults (false or 0) when the file or a tag is absent, so the defaults
     * passed to getIntegerValue apply only when a tag is present but its attribute is missing or
     * unparsable.
     */
    private boolean readFromDBbyID;
    private boolean readFromDBbyIP;
    private int defaultCountByID;
    private int defaultCountByIP;
    private int passwordAge;
    private int lockoutCount;
    private int lockoutAge;
    private int passwordWarningDays;
    private int changingTerm;
    private int reuseLimit;
    
    public SecurityPolicy() {

        String nmsHome = System.getProperty("nms.home");
        String fileName = nmsHome + "/data/xml/securityPolicy.xml";
        File file = new File(fileName);

        // Returning here leaves every field at its Java default, so for example
        // getDefaultCountByID then returns 0.
        if (!file.exists()) {
            LogUtil.severe("File Name: " + fileName);
            LogUtil.severe("Error!! securityPolicy file does not exist!!");
            return;
        }
        
        Element root     = ConfigUtil.loadXml(fileName);
        Element element  = null;
        List list        = root.getChildren();
        String tagName   = "";
        
        // If a tag appears more than once, the later element overwrites the values set by the
        // earlier one.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            element = (Element)iterator.next();
            tagName = element.getName();
            if ("accessid".equals(tagName)) {
                readFromDBbyID     = getBooleanValue(element.getAttributeValue("readFromDB"));
                defaultCountByID   = getIntegerValue(element.getAttributeValue("defaultCount"), 1);
            }
            else if ("accessip".equals(tagName)) {
                readFromDBbyIP     = getBooleanValue(element.getAttributeValue("readFromDB"));
                defaultCountByIP   = getIntegerValue(element.getAttributeValue("defaultCount"), 1);
            }
            else if ("password".equals(tagName)) {
                passwordAge        = getIntegerValue(element.getAttributeValue("age"), 90);
                passwordWarningDays = getIntegerValue(element.getAttributeValue("warningDays"), 7);
                lockoutCount       = getIntegerValue(element.getAttributeValue("lockoutCount"), 5);
                lockoutAge         = getIntegerValue(element.getAttributeValue("lockoutAge"), 1);
                changingTerm       = getIntegerValue(element.getAttributeValue("changingTerm"), 24);
                reuseLimit         = getIntegerValue(element.getAttributeValue("reuseLimit"), 5);
            }
        }
        
        LogUtil.severe("=======================");
        LogUtil.severe("readFromDBbyID: " + readFromDBbyID);
        LogUtil.severe("defaultCountByID: " + defaultCountByID);
        LogUtil.severe("readFromDBbyIP: " + readFromDBbyIP);
        LogUtil.severe("defaultCountByIP: " + defaultCountByIP);
        LogUtil.severe("passwordAge: " + passwordAge);
        LogUtil.severe("passwordWarningDays: " + passwordWarningDays);
        LogUtil.severe("lockoutCount: " + lockoutCount);
        LogUtil.severe("lockoutAge: " + lockoutAge);
        LogUtil.severe("changingTerm: " + changingTerm);
        LogUtil.severe("reuseLimit: " + reuseLimit);
        LogUtil.severe("=======================");
    }
    
    private boolean getBooleanValue(String arg) {
        // Null or empty gives false; otherwise the trimmed text is true only when it equals "true"
        // ignoring case, so "yes" or "1" give false, and the Boolean is unboxed on return.
        if (arg == null || "".equals(arg)) return false;
        arg = arg.trim();
        Boolean value = new Boolean(arg);
        return value;
    }

    private int getIntegerValue(String arg, int defaultValue) {
        // Null, empty or unparsable text gives defaultValue; for example "30 " trims to 30, while
        // "abc" or "2.5" keep the default.
        if (arg == null || "".equals(arg)) return defaultValue;
        int value = defaultValue;
        try {
            value = Integer.parseInt(arg.trim());
        } catch (Exception e) {
        }
        return value;
    }
    
    public boolean readFromeDBbyID() {
        return readFromDBbyID;
    }
    public boolean readFromeDBbyIP() {
        return readFromDBbyIP;
    }
    public int getDefaultCountByID() {
        return defaultCountByID;
    }
    public int getDefaultCountByIP() {
        return defaultCountByIP;
    }
    public int getPasswordAge() {
        return passwordAge;
    }
    public int getLockoutCount() {
        return lockoutCount;
    }
    public int getLockoutAge() {
        return lockoutAge;
    }
    public int getPasswordWarningDays() {
        return passwordWarningDays;
    }
    public int getChangingTerm() {
        return changingTerm;
    }
    public int getReuseLimit() {
        return reuseLimit;
    }
}
