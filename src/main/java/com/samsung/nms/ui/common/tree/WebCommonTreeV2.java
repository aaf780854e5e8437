/*
 * Web flavor of CommonTree that answers each environment hook (config path, client IP, user
 * identity, alarm display, sirens, JS calls, event channel state) by delegating to static members
 * of TreeModelApplet, so that applet must have set them up first. The private constructor makes
 * getInstance, which fills the shared commonTree field on first use, the only way to create it.
 */
package com.samsung.nms.ui.common.tree;

public class WebCommonTreeV2 extends CommonTree {

    private WebCommonTreeV2() {}

    public static CommonTree getInstance() {
        if (commonTree == null)
            commonTree = new WebCommonTreeV2();

        return commonTree;
    }

    public void setConfigPath() {
        // Resolves the XML config folder relative to the applet code base: one level up, then
        // xml/common/.
        configPath = TreeModelApplet.CODE_BASE + "../xml/common/";
    }
    
    public String getClientIP() {
        return TreeModelApplet.clientIP;
    }    

    public void callJS(String alias, String neType, String neVersion) {
    	TreeModelApplet.callJS(alias, neType, neVersion); 
    }

    public void setEventChannelState(boolean live) {
    	TreeModelApplet.setEventChannelState(live);
    }

    public void fireNodeAlarm(int severity, int critical, int major, int minor) {
    	TreeModelApplet.fireNodeAlarm(severity,critical,major,minor);
    }

    public void playSiren(int severity) {
    	TreeModelApplet.playSiren(severity);
    }

    public void processAlarmAudit(String node) {
    	TreeModelApplet.eventPollingThread.processAlarmAudit(node);
    }
    
    public String getLoginId() {
    	return TreeModelApplet.getUserName();
    }

    public String getUserGroupName() {
    	return TreeModelApplet.getUserGroupName();
    }
    
    public String getUserPrivilege() {
    	return TreeModelApplet.getUserPrivilege();
    }
    public void changeLevel3NodeCount(int neCount) {
    	TreeModelApplet.changeLevel3NodeCount(neCount);
    }
}
