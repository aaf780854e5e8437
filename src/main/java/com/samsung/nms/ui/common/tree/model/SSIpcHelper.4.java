package com.samsung.nms.ui.common.tree.model;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AlarmData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.DevInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.ShelfInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Builds request bodies for map nodes and runs each request on its own thread through
 * RequestHelper. Each request name, such as "EmsModifyNeNode", has a matching process method below
 * that handles the response.
 */
public class SSIpcHelper extends IpcHelperImpl {
    /**
     * Holds only the thread of the most recent request. Each call overwrites it.
     */
    Thread m_thread;

    public void processGetNeInfoFromSys(AbstractList response, SVNode node) {
        int initState = 0;
        Map resMsg = (Map) response.get(0);
        // Only a RESULT of "OK" sets the init state and refreshes the node. Any other result is
        // ignored.
        if (resMsg.get("RESULT").equals("OK")) {
            ((SSNeNode) node).setInitState(initState);
            TreeModelApplet.svControl.changeNode(node);
        }
    }

    public void processSysObjectID(AbstractList response, SVNode node) {
        int initState = 0;
        Map resMsg = (Map) response.get(0);
        // Same handling as processGetNeInfoFromSys: only "OK" resets the init state and refreshes
        // the node.
        if (resMsg.get("RESULT").equals("OK")) {
            ((SSNeNode) node).setInitState(initState);
            TreeModelApplet.svControl.changeNode(node);
        }
    }

    public void modifyNetworkNode(SVNode svNode, String alias, String location) {
        try {
            // A network node is addressed by its own ID, which is also sent as LEVEL1_ID.
            Map body = getBodyHash("-1.-1.-1", "Set", "SET-NODE-NETWORK", new StringBuffer().append("NETWORKID=").append(svNode.getID()).append(",ALIAS=").append(alias).append(",LOCATION=").append(location).toString());
            body.put("LEVEL1_ID", new Integer(svNode.getID()));
            body.put("alias", alias);
            body.put("locationInfo", location);
            body.put("CMD_TYPE", "EMS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "EmsModifyNetworkNode", "mf.cm", svNode));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processEmsModifyNetworkNode(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
        // The alias and location are taken from the response body rather than the values sent, and
        // only on "OK".
        if (resMsg.get("RESULT").equals("OK")) {
            Map body = (Map) resMsg.get("BODY");
            String alias = (String) body.get("alias");
            String location = (String) body.get("locationInfo");
            node.setAlias(alias);
            node.setLocationInfo(location);
            TreeModelApplet.svControl.changeNode(node);
        }
    }

    public void modifySubNetworkNode(SVNode svNode, String alias, String location) {
        try {
            int[] dn = svNode.getFullIntDn();
            // A subnetwork is addressed by the second DN element, with LEVEL1_ID fixed at 1.
            Map body = getBodyHash("-1.-1.-1", "Set", "SET-NODE-NETWORK", new StringBuffer().append("NETWORKID=").append(dn[1]).append(",ALIAS=").append(alias).append(",LOCATION=").append(location).toString());
            body.put("LEVEL1_ID", new Integer(1));
            body.put("LEVEL2_ID", new Integer(dn[1]));
            body.put("alias", alias);
            body.put("locationInfo", location);
            body.put("CMD_TYPE", "EMS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "EmsModifySubNetworkNode", "mf.cm", svNode));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processEmsModifySubNetworkNode(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
        // Only on "OK" are the alias and location from the response applied to the node.
        if (resMsg.get("RESULT").equals("OK")) {
            Map body = (Map) resMsg.get("BODY");
            String alias = (String) body.get("alias");
            String location = (String) body.get("locationInfo");
            node.setAlias(alias);
            node.setLocationInfo(location);
            TreeModelApplet.svControl.changeNode(node);
        }
    }

    public void modifyNeNode(SVNode svNode, String alias, String locationInfo, String ip1, String ip2, String snmpPort, String loginId, String passwd, String tl1Port) {
        try {
            boolean isChanged = false;
            int[] dn = svNode.getFullIntDn();
            Map body = getBodyHash("-1.-1.-1", "Set", "SET-NODE-NE", "");
            body.put("LEVEL1_ID", new Integer(1));
            body.put("LEVEL2_ID", new Integer(dn[1]));
            body.put("LEVEL3_ID", new Integer(dn[2]));
            body.put("INPUT.TYPE", "inputtype.set");
            body.put("INPUT.MSG", "SET-NODE-NE");
            // Only fields that differ from the node are added, both to the body and to this
            // command string. Unchanged fields are left out of the request entirely.
            StringBuffer cmdStr = new StringBuffer();
            cmdStr.append("NETWORKID=");
            cmdStr.append(dn[1]);
            cmdStr.append(",NEID=");
            cmdStr.append(dn[2]);
            if (!svNode.getAlias().equals(alias)) {
                body.put("alias", alias);
                cmdStr.append(",ALIAS=");
                cmdStr.append(alias);
                isChanged = true;
            }
            if (!svNode.getLocationInfo().equals(locationInfo)) {
                body.put("locationInfo", locationInfo);
                cmdStr.append(",LOCATION=");
                cmdStr.append(locationInfo);
                isChanged = true;
            }
            if (!((SSNeNode) svNode).getIP(1).equals(ip1)) {
                body.put("iP1", ip1.trim());
                cmdStr.append(",IP1=");
                cmdStr.append(ip1);
                isChanged = true;
            }
            if (!((SSNeNode) svNode).getIP(2).equals(ip2)) {
                body.put("iP2", ip2.trim());
                cmdStr.append(",IP2=");
                cmdStr.append(ip2);
                isChanged = true;
            }
            // For OS7x nodes, login and password are also compared. All other types compare only
            // the SNMP port.
            if (svNode.getNodeType().equals("OS7x")) {
                if (!((SSNeNode) svNode).getLoginId().equals(loginId)) {
                    body.put("loginId", loginId);
                    cmdStr.append(",LOGINID=");
                    cmdStr.append(loginId);
                    isChanged = true;
                }
                if (!((SSNeNode) svNode).getPasswd().equals(passwd)) {
                    body.put("passwd", passwd);
                    cmdStr.append(",PASSWD=");
                    cmdStr.append(passwd);
                    isChanged = true;
                }
                // A non-numeric port throws NumberFormatException. The outer catch prints it and
                // nothing is sent.
                if (((SSNeNode) svNode).getSnmpPort() != Integer.parseInt(snmpPort)) {
                    body.put("snmpPort", snmpPort.trim());
                    cmdStr.append(",SNMPPORT=");
                    cmdStr.append(snmpPort);
                    isChanged = true;
                }
            } else if (((SSNeNode) svNode).getSnmpPort() != Integer.parseInt(snmpPort)) {
                body.put("snmpPort", snmpPort.trim());
                cmdStr.append(",SNMPPORT=");
                cmdStr.append(snmpPort);
                isChanged = true;
            }
            // If nothing differs, the user is told and no request is made.
            if (!isChanged) {
                JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources", "message.map.nothing_to_modify"), "Information", 1);
                return;
            }
            // The command string is stored only now, because its contents depend on which fields
            // changed.
            body.put("CMD_BODY", cmdStr.toString());
            body.put("protocolType", ((SSNeNode) svNode).getProtocolType());
            body.put("CMD_TYPE", "EMS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "EmsModifyNeNode", "mf.cm", svNode));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processEmsModifyNeNode(AbstractList response, SVNode svNode) {
        Map resMsg = (Map) response.get(0);
        if (resMsg.get("RESULT").equals("OK")) {
            // The alias is captured before the body is applied, so a rename can be passed on with
            // both the old and the new name.
            String orgAlias = svNode.getAlias();
            Map body = (Map) resMsg.get("BODY");
            Object[] keyArr = body.keySet().toArray();
            for (int i = 0; i < keyArr.length; i++) {
                // Keys starting with an upper-case letter (LEVEL1_ID, CMD_TYPE, INPUT.MSG, ...)
                // are request fields. Only lower-case keys such as alias, iP1 or snmpPort are
                // passed to processBean to update the node.
                if (!Character.isUpperCase(((String) keyArr[i]).charAt(0))) {
                    processBean(svNode, (String) keyArr[i], body.get((String) keyArr[i]));
                }
            }
            if (!svNode.getAlias().equals(orgAlias)) {
                SVModelControl.changeNeNodeName(orgAlias, svNode.getAlias());
            }
            TreeModelApplet.svControl.changeNode(svNode);
        }
    }

    public void rtrvConfMipCardVerEntry(SVNode unitNode) {
        SVNode neNode = unitNode.getNeNode();
        // The row index is the unit DN with the NE DN and one separator removed. For an NE "1.2.3"
        // and a unit "1.2.3.1.4" it is "1.4". This relies on the unit DN starting with its NE DN.
        String rowIndex = unitNode.getFullDn().substring(neNode.getFullDn().length() + 1);
        try {
            Map body = getBodyHash(unitNode.getFullDn(), "Get", "RTRV-MIPCARD-VER", rowIndex);
            body.put("IPADDRESS", ((SSNeNode) neNode).getIP());
            body.put("COMMUNITY", ((SSNeNode) neNode).getGetCommunity());
            body.put("PORT", new Integer(((SSNeNode) neNode).getSnmpPort()));
            body.put("CMD_TYPE", "SYS_TYPE");
            Vector indexVector = new Vector();
            indexVector.add(rowIndex);
            body.put("ROW_INDEX", indexVector);
            m_thread = new Thread(new RequestHelper(body, "ConfMipCardVerEntry", "mf.cm", unitNode));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processConfMipCardVerEntry(AbstractList response, SVNode svNode) {
        Map resMsg = (Map) response.get(0);
        if (resMsg.get("RESULT").equals("OK")) {
            try {
                Map resBody = (Map) resMsg.get("BODY");
                Vector resNameVector = (Vector) resBody.get("COLUMN_NAME");
                Vector valueVector = null;
                // One entry per column. Only the first value of each column is used. Byte arrays
                // are decoded with the platform default charset, and other values use toString.
                String[] dataArray = new String[resNameVector.size()];
                for (int i = 0; i < resNameVector.size(); i++) {
                    valueVector = (Vector) resBody.get(resNameVector.get(i));
                    Object data = valueVector.get(0);
                    if (data instanceof byte[]) {
                        dataArray[i] = new String((byte[]) data);
                    } else {
                        dataArray[i] = data.toString();
                    }
                }
                JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
                // The result is shown only if the slot panel currently open is a UnitInfo.
                // Otherwise it is dropped.
                if (nodeInfo instanceof UnitInfo) {
                    ((UnitInfo) nodeInfo).setDetailInfo(dataArray);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void testDevice(SVNode svNode) {
        int deviceType = 0;
        int SDU = 1;
        int DKU = 2;
        int slotId = svNode.getID();
        String nodeType = svNode.getNodeType();
        if (nodeType.equalsIgnoreCase("DAT") || nodeType.equalsIgnoreCase("MOD")) {
            deviceType = SDU;
        } else if (nodeType.equalsIgnoreCase("DISK")) {
            deviceType = DKU;
            // DISK slots are numbered 6 above the value sent for DKU, so slot 8 is sent as 2.
            slotId -= 6;
        }
        String columnName = "";
        if (deviceType == SDU) {
            columnName = "mipConfSDUTest";
        } else if (deviceType == DKU) {
            columnName = "mipConfDKUTest";
        } else
            return;
        Vector columnNameVector = new Vector();
        columnNameVector.add(columnName);
        Vector columnTypeVector = new Vector();
        columnTypeVector.add(new Integer(2));
        Vector indexVector = new Vector();
        indexVector.add("0");
        HashMap resBody = null;
        try {
            HashMap body = new HashMap();
            body.put("VERSION", new Integer(1));
            body.put("COMMAND", new Integer(-93));
            body.put("COMMUNITY", ((SSNeNode) svNode.getNeNode()).getGetCommunity());
            body.put("PORT", new Integer(4805));
            body.put("TIMEOUT", new Integer(20000));
            body.put("COLUMN_NAME", columnNameVector);
            body.put("COLUMN_TYPE", columnTypeVector);
            body.put("IPADDRESS", ((NeNode) svNode.getNeNode()).getIP());
            body.put("CMD_TYPE", "SYS_TYPE");
            Vector valueVector = new Vector();
            valueVector.add(new Integer(slotId));
            body.put(columnName, valueVector);
            body.put("ROW_INDEX", indexVector);
            m_thread = new Thread(new RequestHelper(body, "TestDevice", "ni.snmp", svNode));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processTestDevice(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
        if (nodeInfo instanceof DevInfo) {
            // The leading space in " OK" and " NOK" is part of the displayed text.
            if (resMsg.get("RESULT").equals("OK"))
                ((DevInfo) nodeInfo).testResultF.setText(" OK");
            else
                ((DevInfo) nodeInfo).testResultF.setText(" NOK");
        }
    }

    public void actSDU(SVNode svNode, Object mode, String sduNum) {
        String[] columnNameArray = {"mipConfSDUControlIdentifier", "mipConfSDUControlMode", "mipConfSDUControlType"};
        Vector columnNameVector = new Vector();
        for (int i = 0; i < columnNameArray.length; i++)
            columnNameVector.add(columnNameArray[i]);

        // Types pair with the column names by position. The second column, the mode, is the one
        // whose value is sent as bytes.
        int[] columnTypeArray = {2, 4, 2};
        Vector columnTypeVector = new Vector();
        for (int i = 0; i < columnTypeArray.length; i++)
            columnTypeVector.add(new Integer(columnTypeArray[i]));

        Vector indexVector = new Vector();
        indexVector.add(new Integer(1));
        try {
            HashMap body = new HashMap();
            body.put("VERSION", new Integer(1));
            body.put("COMMAND", new Integer(-93));
            body.put("COMMUNITY", ((SSNeNode) svNode.getNeNode()).getGetCommunity());
            body.put("PORT", new Integer(4805));
            body.put("TIMEOUT", new Integer(20000));
            body.put("COLUMN_NAME", columnNameVector);
            body.put("COLUMN_TYPE", columnTypeVector);
            body.put("IPADDRESS", ((NeNode) svNode.getNeNode()).getIP());
            body.put("CMD_TYPE", "SYS_TYPE");
            Vector idVector = new Vector();
            // A non-numeric sduNum throws NumberFormatException. The catch below prints it and
            // nothing is sent.
            idVector.add(new Integer(sduNum));
            body.put(columnNameArray[0], idVector);
            Vector modeVector = new Vector();
            modeVector.add(((String) mode).getBytes());
            body.put(columnNameArray[1], modeVector);
            Vector actionVector = new Vector();
            // The control type is 1 for activation. Deactivation sends 2 with no mode column.
            actionVector.add(new Integer(1));
            body.put(columnNameArray[2], actionVector);
            body.put("ROW_INDEX", indexVector);
            m_thread = new Thread(new RequestHelper(body, "ActSDU", "ni.snmp", svNode));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processActSDU(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
        // A successful activation re-reads the SDU status, but only while a DevInfo panel is
        // showing. A failure produces no message.
        if (nodeInfo instanceof DevInfo)
            if (resMsg.get("RESULT").equals("OK"))
                rtrvSDUStatus(node);
    }

    public void deactSDU(SVNode svNode, String sduNum) {
        String[] columnNameArray = {"mipConfSDUControlIdentifier", "mipConfSDUControlType"};
        Vector columnNameVector = new Vector();
        for (int i = 0; i < columnNameArray.length; i++)
            columnNameVector.add(columnNameArray[i]);

        int[] columnTypeArray = {2, 2};
        Vector columnTypeVector = new Vector();
        for (int i = 0; i < columnTypeArray.length; i++)
            columnTypeVector.add(new Integer(columnTypeArray[i]));

        Vector indexVector = new Vector();
        indexVector.add(new Integer(1));
        try {
            HashMap body = new HashMap();
            body.put("VERSION", new Integer(1));
            body.put("COMMAND", new Integer(-93));
            body.put("COMMUNITY", ((SSNeNode) svNode.getNeNode()).getGetCommunity());
            body.put("PORT", new Integer(4805));
            body.put("TIMEOUT", new Integer(20000));
            body.put("COLUMN_NAME", columnNameVector);
            body.put("COLUMN_TYPE", columnTypeVector);
            body.put("IPADDRESS", ((NeNode) svNode.getNeNode()).getIP());
            body.put("CMD_TYPE", "SYS_TYPE");
            Vector idVector = new Vector();
            idVector.add(new Integer(sduNum));
            body.put(columnNameArray[0], idVector);
            Vector actionVector = new Vector();
            // The control type is 2 for deactivation, against 1 in actSDU.
            actionVector.add(new Integer(2));
            body.put(columnNameArray[1], actionVector);
            body.put("ROW_INDEX", indexVector);
            m_thread = new Thread(new RequestHelper(body, "DeactSDU", "ni.snmp", svNode));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processDeactSDU(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
        // As with activation, a successful deactivation re-reads the status only while a DevInfo
        // panel is showing.
        if (nodeInfo instanceof DevInfo)
            if (resMsg.get("RESULT").equals("OK"))
                rtrvSDUStatus(node);
    }

    public void getUnclearedAlarms(SVNode node) {
        try {
            Map body = new HashMap();
            body.put("DN", node.getFullDn());
            body.put("CMD_TYPE", "EMS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "EmsGetUnclearedAlarms", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processEmsGetUnclearedAlarms(AbstractList response, SVNode node) {
        System.out.println("=======================================");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        try {
            if (resMsg.get("RESULT").equals("OK")) {
                // The alarm rows are in the second element of the response. The first element
                // carries only the result.
                Map htDB = (Map) response.get(1);
                if (htDB != null) {
                    // The row count comes from LEVEL1_ID. Every other column needs at least that
                    // many entries. A row that fails is skipped by the inner catch, and the
                    // remaining rows are still kept.
                    int size = ((Vector) htDB.get("LEVEL1_ID")).size();
                    for (int i = 0; i < size; i++) {
                        try {
                            Object loc = ((Vector) htDB.get("LOCATION_ALIAS")).get(i);
                            Object alarmTime = ((Vector) htDB.get("ALARM_TIME")).get(i);
                            Object severity = ((Vector) htDB.get("SEVERITY")).get(i);
                            Object alarmGroup = ((Vector) htDB.get("ALARM_GROUP")).get(i);
                            Object alarmId = ((Vector) htDB.get("ALARM_ID")).get(i);
                            Object probCause = ((Vector) htDB.get("PROBCAUSE_STR")).get(i);
                            AlarmData data = new AlarmData(loc, alarmTime, severity, alarmGroup, alarmId, probCause);
                            v.add(data);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The panel is handed a list on every path. The list is empty when no rows
                    // came back, the result was not OK, or reading the response failed.
                    insertAlarmData(node, v);
                } else {
                    insertAlarmData(node, v);
                }
            } else {
                insertAlarmData(node, v);
                displayInfoDialog(resMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            insertAlarmData(node, v);
        }
    }

    private void insertAlarmData(SVNode node, Vector v) {
        System.out.println(new StringBuffer().append("abc>>>>>>>>>>>>>>>>>>>SSIpcHelper:::nodeLevel= ").append(node.getNodeLevel()).toString());
        // Level 5 fills the shelf panel and level 7 fills the unit panel. Any other level is
        // ignored.
        if (node.getNodeLevel() == 5) {
            ShelfInfo shelfInfoP = (ShelfInfo) NodeInfoHandler.getShelfInfoPanel();
            shelfInfoP.insertAlarmData(v);
        } else if (node.getNodeLevel() == 7) {
            UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();
            unitInfoP.insertAlarmData(v);
        }
    }

    private void displayInfoDialog(Map resMsg) {
        Map body = (Map) resMsg.get("BODY");

        Object error = body.get("ERROR_STATUS");
        String error_desc = "";

        try {
            // ERROR_DESC takes precedence. Otherwise a non-zero ERROR_STATUS is looked up in
            // error-resources, and an empty lookup falls back to the raw code. A status that is
            // absent or "0" leaves the dialog text empty.
            if (resMsg.get("ERROR_DESC") != null)
                error_desc = new StringBuffer().append("").append(resMsg.get("ERROR_DESC")).toString();
            else if (error != null && !error.toString().equals("0")) {
                error_desc = MyI18N.getString("error-resources", error.toString());
                if (error_desc.equals(""))
                    error_desc = error.toString();
            }
        } catch (Exception er) {
            System.out.println("catched exception...");
            er.printStackTrace();
        }
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), error_desc, "Warning", JOptionPane.WARNING_MESSAGE);
    }

    public void requestSaveNodeLocation(SVNode node) {
        try {
            Map body = new HashMap();
            body.put("DN", node.getFullDn());
            // Coordinates are truncated toward zero, so 12.9 is sent as 12.
            body.put("XCOORD", new Integer((int) node.getX()));
            body.put("YCOORD", new Integer((int) node.getY()));
            body.put("CMD_TYPE", "EMS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "EmsSaveNodeLocation", "mf.cm", node, false));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
