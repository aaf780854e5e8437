/*
 * Connects the common tree to the server. Child nodes come from a sub-helper that TopoMapper picks
 * by node level or subnet type, while alarm, search and move requests are built here as
 * string-keyed maps and sent to the endpoint RmiHelper finds under "us" in the tree's config path.
 * Alarm rows and events become dotted dn strings, pass through the typical alarm filter, and
 * change counts in the shared AlarmModel. Move events use GroupInfo checks to move, remove or
 * reload nodes. Failures are mostly printed and become empty, null or false results.
 */
package com.samsung.nms.ui.common.application.tree;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.common.tree.model.GroupInfo;
import com.samsung.nms.ui.common.tree.model.ITypicalAlarmFilter;
import com.samsung.nms.ui.common.tree.model.IpcHelper;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;
import com.samsung.nms.ui.sap.MessageConsumer;
import com.samsung.nms.ui.sap.UiSap;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AppIpcHelperImpl implements IpcHelper, MessageConsumer {
    TopoMapper topoMapper = null;
    /**
     * Read once in the constructor; when TopoMapper supplies no filter it stays null and every dn
     * is accepted by the alarm methods.
     */
    private ITypicalAlarmFilter filter = null;

    public AppIpcHelperImpl() {
        topoMapper = TopoMapper.getInstance();
        filter = topoMapper.getTypicalAlarmFilter();
    }


    /**
     * Depth counts tree levels loaded from the server: 0 or less loads nothing, 1 loads the root's
     * children, 2 also loads each child for which isNode is true, and 3 or more goes one level
     * further; for example depth 2 with three root children, two of them nodes, makes three server
     * loads.
     */
    public void initBuild(int depth) {
        if (depth <= 0)
            return;
        Vector netList = this.reloadFromServer(CommonTree.getInstance().getRootNode());

        if (depth == 1)
            return;

        for (int i = 0; i < netList.size(); i++) {
            SVTreeNode netnode = (SVTreeNode) netList.get(i);
            if (netnode.isNode() == true) {
                Vector subnetList = this.reloadFromServer(netnode);
                if (depth != 2) {
                    for (int j = 0; j < subnetList.size(); j++) {
                        SVTreeNode subnode = (SVTreeNode) subnetList.get(j);
                        if (subnode.isNode() == true) {
                            this.reloadFromServer(subnode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses flag 2 by default; the flag is passed through unchanged to the sub-helper's
     * getSubNodes.
     */
    public Vector reloadFromServer(SVTreeNode parent) {
        return reloadFromServer(parent, 2);
    }

    public Vector reloadFromServer(SVTreeNode parent, int flag) {
        return getSubNodes(parent, flag);
    }


    /**
     * The cast to SVNode sits before the try, so a parent of another type throws to the caller;
     * after that every Exception and Error is printed and an empty Vector is returned.
     */
    public Vector getSubNodes(Object parent, int flag) {
        Vector nodeList = new Vector();
        SVNode node = (SVNode) parent;
        IpcHelper subIpcHelper = null;

        try {

            switch (node.getNodeLevel()) {
                // Levels 1 and 2 share the default sub-helper; deeper levels are served by the
                // helper registered for the node's subnet type.
                case 1:
                case 2:
                    subIpcHelper = topoMapper.getDefaultSubIpcHelper();
                    break;
                default:
                    subIpcHelper = topoMapper.getSubIpcHelper(node.getSubnetType());
                    break;

            }
            if (subIpcHelper != null) {
                nodeList = subIpcHelper.getSubNodes(node, flag);
            } else {
                if (topoMapper.isDebug()) {
                    System.out.println(" subIpcHelper is null ");
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }

        return nodeList;

    }

    ///////////////for alarm implementation////////////

    public void getEmsCurrentAlarms() {
        // Passes the fixed dn "-1" and client id -1 on to the overload that adds the login id.
        getEmsCurrentAlarms("-1", -1);
    }

    public void getEmsCurrentAlarms(String targetDn, int clientId) {
        getEmsCurrentAlarms(CommonTree.getInstance().getLoginId(), targetDn, clientId);
    }

    /**
     * The request carries clientId as SEQ.NO and adds SRC.ID only for a non-null login. Only the
     * first response element is read; the BODY is processed only when RESULT equals "OK", and any
     * exception is printed and swallowed.
     */
    public void getEmsCurrentAlarms(String loginId, String targetDn, int clientId) {
        System.out.println("getEmsCurrentAlarms ******************** ");
        try {

            Map message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("NE.VERSION", "v1");
            message.put("NE.DN", targetDn);
            message.put("MSG.TYPE", "proprietary");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", "rtrv_ems_current_alarm");
            message.put("SEQ.NO", new Integer(clientId));

            if (loginId != null) {
                message.put("SRC.ID", loginId);

            }
            AbstractList response = UiSap.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), "us"), message);
            final Map resMsg = (Map) response.get(0);
            if ("OK".equals(resMsg.get("RESULT"))) {
                System.out.println("getEmsCurrentAlarms success ");
                final Map body = (Map) resMsg.get("BODY");

                this.processCurrentAlarm(body);
            } else {
                System.out.println("getEmsCurrentAlarms faiil ");


            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }


    }


    /**
     * The body lists column keys under COLUMN_NAME, and each key maps to a Vector holding that
     * column. Columns are read by position: 0 to 9 form the dn parts, 11 to 14 are four alarm
     * counts, and every value must be a Long. There must be at least 15 columns, and the row count
     * is taken from column 0.
     */
    public void processCurrentAlarm(Map htDB) {
        if (htDB != null) {
            Vector columnNames = (Vector) htDB.get("COLUMN_NAME");
            Vector[] columnValues = new Vector[columnNames.size()];
            for (int i = 0; i < columnNames.size(); i++) {
                columnValues[i] = (Vector) htDB.get((String) columnNames.get(i));
            }

            // Reused for every row; all ten slots are overwritten before each conversion, so no
            // parts carry over from the previous row.
            int intDn[] = new int[10];
            AlarmModel alarmModel = AlarmModel.getInstance();
            String dn = null;
            for (int j = 0; j < columnValues[0].size(); j++) {
                intDn[0] = ((Long) columnValues[0].get(j)).intValue();
                intDn[1] = ((Long) columnValues[1].get(j)).intValue();
                intDn[2] = ((Long) columnValues[2].get(j)).intValue();
                intDn[3] = ((Long) columnValues[3].get(j)).intValue();
                intDn[4] = ((Long) columnValues[4].get(j)).intValue();
                intDn[5] = ((Long) columnValues[5].get(j)).intValue();
                intDn[6] = ((Long) columnValues[6].get(j)).intValue();
                intDn[7] = ((Long) columnValues[7].get(j)).intValue();
                intDn[8] = ((Long) columnValues[8].get(j)).intValue();
                intDn[9] = ((Long) columnValues[9].get(j)).intValue();
                int id = ((Long) columnValues[10].get(j)).intValue();
                int cri_alarm = ((Long) columnValues[11].get(j)).intValue();
                int maj_alarm = ((Long) columnValues[12].get(j)).intValue();
                int min_alarm = ((Long) columnValues[13].get(j)).intValue();
                int warn_alarm = ((Long) columnValues[14].get(j)).intValue();
                dn = getDnFromIntDn(intDn);
                // Rows whose dn the filter rejects are skipped before any count is changed.
                if (filter != null) {
                    if (!filter.isInvolved(dn)) {
                        continue;
                    }

                }
                alarmModel.incAlarmCount(dn, cri_alarm, maj_alarm, min_alarm, warn_alarm);
            }
        }
    }


    /**
     * Joins parts with dots and stops at the first negative part after the first; for example {1,
     * 2, 3, -1, 5, ...} gives "1.2.3". The first part is always written, even when negative. An
     * empty or null array throws, which the catch swallows, so the result is the text built so
     * far.
     */
    public static String getDnFromIntDn(int[] intDn) {
        StringBuffer dn = new StringBuffer();
        try {
            dn.append(intDn[0]);
            for (int i = 1; i < intDn.length; i++) {
                if (intDn[i] < 0)
                    break;
                dn.append(".");
                dn.append(intDn[i]);
            }
        } catch (Exception ignored) {
        }
        return dn.toString();
    }


    /**
     * Severities above 10 are clear events: severity 13 becomes 3 and that count is decremented.
     * Values of 10 or less are incremented as given.
     */
    public void processTypicalAlarm(String dn, int severity) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[processTypicalAlarm] dn:" + dn + " , severity : " + severity);
        }
        if (filter != null) {
            if (!filter.isInvolved(dn))
                return;
        }
        if (severity > 10) {
            // Clear alarm

            severity %= 10;

            AlarmModel.getInstance().decAlarmCount(dn, severity);
        } else {
            AlarmModel.getInstance().incAlarmCount(dn, severity);
        }

    }


    /**
     * The sign of count selects the direction, and its magnitude is the amount: -2 decrements by 2
     * and 3 increments by 3. A count of 0 changes nothing.
     */
    public void correctTypicalAlarm(String dn, int severity, int count) {

        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[correctTypicalAlarm] dn:" + dn + " , severity : " + severity);
        }
        if (filter != null) {
            if (!filter.isInvolved(dn))
                return;
        }

        if (count < 0) {

            AlarmModel.getInstance().decAlarmCount(dn, severity, -1 * count);
        } else if (count > 0) {



            AlarmModel.getInstance().incAlarmCount(dn, severity, count);
        }
    }

    /**
     * Delegates to whatever tree CommonTree.getInstance returns, so the pause, clear and refetch
     * behaviour depends on that instance.
     */
    public void processAlarmAudit(String targetDn) {
        CommonTree.getInstance().processAlarmAudit(targetDn);
    }


    ///////////////for sap message handler implementation////////////

    public void handleResponse(AbstractList alRsp) throws Exception {
    }

    /**
     * Forwards to the default sub-helper. A helper that is not an AppIpcHelperImpl causes a
     * ClassCastException, which is printed like any other failure.
     */
    public void handleNotification(Map map) throws Exception {
        try {
            AppIpcHelperImpl subIpcHelper = (AppIpcHelperImpl) topoMapper.getDefaultSubIpcHelper();
            if (subIpcHelper != null)
                subIpcHelper.handleNotification(map);
            else
                return;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }


    }

    /**
     * SEARCH_TYPE is the tree key string for cond, and SORT_KEY is the key string for TopoMapper's
     * current sort key. Returns the response BODY on an "OK" result; returns null on any other
     * result or an exception.
     */
    public Map getSearchNode(String searchStr, int cond) {

        try {

            Map message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("NE.VERSION", "v1");
            message.put("MSG.TYPE", "proprietary");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", "search_node");


            message.put("SEARCH_TEXT", searchStr);
            message.put("SEARCH_TYPE", TopoMapper.getInstance().getTreeKeyStr(cond));
            message.put("SORT_KEY", TopoMapper.getInstance().getTreeKeyStr(TopoMapper.getInstance().getTreeSortKey()));


            String loginId = CommonTree.getInstance().getLoginId();
            if (loginId != null) {
                message.put("SRC.ID", loginId);

            }
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("requestSearchNode message : " + message);
            }
            AbstractList response = UiSap.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), "us"), message);
            final Map resMsg = (Map) response.get(0);
            if ("OK".equals(resMsg.get("RESULT"))) {
                if (TopoMapper.getInstance().isDebug()) {
                    System.out.println("requestSearchNode success ");
                }
                final Map body = (Map) resMsg.get("BODY");

                return body;
            } else {
                if (TopoMapper.getInstance().isDebug()) {
                    System.out.println("requestSearchNode :" + resMsg.get("RESULT"));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return null;
    }


    ///////////////for  node move /////////////////////

    public synchronized boolean moveNode(SVNode cutNode, SVNode toNode) {
        // Synchronized on this helper, so two moves through the same instance cannot overlap. The
        // source alias is taken from cutNode's parent, so cutNode must have an SVNode parent. The
        // local model moves only after the server answers "OK", and true is returned only in that
        // case.
        boolean result = false;
        try {


            InputMessage input = new InputMessage();
            input.setCommandCode(CommandCode.parse("move-node"));
            input.addMessagePayloadItem("fromDn", cutNode.getFullDn());
            input.addMessagePayloadItem("toDn", toNode.getFullDn());
            input.addMessagePayloadItem("fromAlias", ((SVNode) cutNode.getParent()).getFullAlias());
            input.addMessagePayloadItem("toAlias", toNode.getFullAlias());
            String command = input.toString();
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("request to move node.. : " + command);
            }
            String loginId = CommonTree.getInstance().getLoginId();

            Map message = new HashMap();
            message.put("NE.TYPE", "nms");
            message.put("NE.VERSION", "v1");
            message.put("MSG.TYPE", "proprietary");
            message.put("MSG.VERSION", "v1");
            message.put("MSG.NAME", input.getCommandCode().to_String());
            message.put("INPUT.MSG", command);

            if (loginId != null) {
                message.put("SRC.ID", loginId);

            }
            // This request goes through RmiHelper.send, whereas the alarm and search requests use
            // UiSap.send.
            AbstractList response = RmiHelper.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), "us"), message);
            final Map resMsg = (Map) response.get(0);
            if ("OK".equals(resMsg.get("RESULT"))) {

                SVModelControl control = CommonTree.getInstance().getSVModelControl();
                control.moveNode(cutNode.getFullDn(), cutNode, toNode);


                if (TopoMapper.getInstance().isDebug()) {
                    System.out.println("move Node success ");
                }
                result = true;
            } else {
                if (TopoMapper.getInstance().isDebug()) {
                    System.out.println("move Node Fail :" + resMsg.get("RESULT"));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }


    /**
     * reservedStr holds comma-separated key=value items such as "from=A,to=B"; keys other than
     * from and to are ignored. A missing key leaves its dn null.
     */
    public void processNodeMoveEvent(String reservedStr) {
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("[processNodeMoveEvent] " + reservedStr);
        }

        String[] items = reservedStr.split(",");
        String[] pairs = null;

        String fromDn = null;
        String toDn = null;


        for (int i = 0; i < items.length; i++) {
            pairs = items[i].split("=");
            if ("from".equals(pairs[0])) {
                fromDn = pairs[1];
            } else if ("to".equals(pairs[0])) {
                toDn = pairs[1];
            }
        }


        SVModelControl svControl = CommonTree.getInstance().getSVModelControl();

        // Appends element 2 of getIntDnFromDn(fromDn) directly to toDn. The result is used only
        // for the management check at the destination and for debug output, not for the node
        // lookups below.
        String willToDn = toDn + SVModelControl.getIntDnFromDn(fromDn)[2];
        boolean isManageCutNode = GroupInfo.getInstance().isManage(fromDn);
        boolean isManageWillToNode = GroupInfo.getInstance().isManage(willToDn);
        if (TopoMapper.getInstance().isDebug()) {
            System.out.println("fromDn : " + fromDn);
            System.out.println("toDn : " + willToDn);
            System.out.println("isMangeCutNode : " + isManageCutNode +
                    ", isManageWillToNode : " + isManageWillToNode);
        }

        // There are four cases. When both source and destination are managed, the node moves
        // locally. When only the source is managed, the node is removed. When only the destination
        // is managed, the destination is reloaded from the server and its alarms are audited
        // again. When neither is managed, the event is ignored.
        if (isManageCutNode && isManageWillToNode) {
            SVNode cutNode = (SVNode) SVModelControl.findSVNodeFromDn(fromDn);
            SVNode toNode = (SVNode) SVModelControl.findSVNodeFromDn(toDn);
            svControl.moveNode(fromDn, cutNode, toNode);
        } else if (isManageCutNode && !isManageWillToNode) {
            svControl.removedNode(fromDn);
        } else if (!isManageCutNode && isManageWillToNode) {
            SVNode toNode = (SVNode) SVModelControl.findSVNodeFromDn(toDn);
            if (toNode != null) {
                this.reloadFromServer(toNode);
            }
            this.processAlarmAudit(toDn);
        } else {
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("ignore Node Move Event because targetNode is not managed");
            }
        }
    }


    ///////////////////for handling node operation////////////
    public boolean getGroupInfo(String groupName) {
        // Returns false in every case; a null name only adds a debug message first.
        if (groupName == null) {
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("[getGroupInfo] groupName is null... skip ");
            }
            return false;
        }

        return false;
    }

}
