/*
 * Declares what a server helper offers the tree: building and reloading SVTreeNode children from
 * the server, fetching sub-nodes, and applying current, typical and audit alarm data plus
 * node-move events. The int constants are implicitly public static final and sit alongside the int
 * mode parameters, named for database-only, system-only and database-then-system sources.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Map;
import java.util.Vector;

public interface IpcHelper {
    public int ONLY_DB = 0;

    public int ONLY_SYS = 1;

    public int FIRST_DB_AND_SYS = 2;

    public void initBuild(int mode);

    public Vector reloadFromServer(SVTreeNode rootnode);

    public Vector reloadFromServer(SVTreeNode rootnode, int mode);

    public Vector getSubNodes(Object parent, int mode);

    public void processCurrentAlarm(Map alarms);

    public void getEmsCurrentAlarms();

    public void getEmsCurrentAlarms(String root, int depth);

    public void processTypicalAlarm(String dn, int severity);

    public void correctTypicalAlarm(String dn, int severity, int count);

    public void processAlarmAudit(String annotation);

    public Map getSearchNode(String dn, int key);

    public boolean moveNode(SVNode validNode, SVNode invalidNode);

    public void processNodeMoveEvent(String ems_message);

    public boolean getGroupInfo(String parentdn);
}
