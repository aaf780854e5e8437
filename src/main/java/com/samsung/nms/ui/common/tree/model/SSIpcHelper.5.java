package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Each request method fills a body map with CMD_TYPE "SYS_TYPE" and runs it on a new RequestHelper
 * thread. Retrievals send ACTION "Get", while CRTE, CHG and DLT send "Set". The label passed to
 * RequestHelper matches the name of a process method in this class.
 */
public class SSIpcHelper extends IpcHelperImpl {
    /**
     * Holds only the most recently started request thread. An earlier request keeps running when a
     * new one replaces this reference.
     */
    Thread m_thread;

    public void requestAuditAlarms(SVNode neNode, boolean isSync) {
        try {
            Map body = new HashMap();
            body.put("IPADDRESS", ((SSNeNode) neNode).getIP());
            body.put("COMMUNITY", ((SSNeNode) neNode).getSetCommunity());
            body.put("PORT", new Integer(((SSNeNode) neNode).getSnmpPort()));
            body.put("VERSION", new Integer(((SSNeNode) neNode).getSnmpVersion()));
            body.put("CMD_TYPE", "SYS_TYPE");

            // isSync is handed to RequestHelper unchanged. If building the body fails, the
            // exception is printed and no thread is started.
            m_thread = new Thread(new RequestHelper(body, "alarmCurrentInfoRequest", "mf.audit", neNode, isSync));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processAlarmSyncRequest(java.util.AbstractList response, SVNode node) {
        String result = "";
        // The response must hold at least one map carrying INPUT.MSG and RESULT. Otherwise the
        // exception leaves this method uncaught.
        Map resMsg = (Map)response.get(0);
        // Only this exact audit input message takes the audit branch. Every other input message,
        // including the clear request, is reported as a clear result.
        if( resMsg.get("INPUT.MSG").equals("CHG-ALM-SYNC:::::ALM_REQ=alarmCurrentInfoRequest;") ) {
            if( resMsg.get("RESULT").equals("OK") ) {
                System.out.println("Succeed to AlarmAuditRequest !!!");
                result = MyI18N.getString("cm-resources", "message.map.succeed_in_alarm_audit");
            }
            else {
                System.out.println("Fail to AlarmClearRequest !!!");
                result = MyI18N.getString("cm-resources", "message.map.fail_in_alarm_audit");
            }
        }
        else {
            if( resMsg.get("RESULT").equals("OK") ) {
                System.out.println("Succeed to AlarmClearRequest !!!");
                result = MyI18N.getString("cm-resources", "message.map.succeed_in_alarm_clear");
            }
            else {
                System.out.println("Fail to AlarmSyncRequest !!!");
                result = MyI18N.getString("cm-resources", "message.map.fail_in_alarm_clear");
            }
        }
        System.out.println(">>>>>>>>>" + result);
        // The dialog is modal and blocks this thread until it is dismissed.
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);

        // This runs after the dialog is dismissed and runs for both audit and clear results.
        TreeModelApplet.ipcHelper.processAlarmAudit(node.getFullDn());
    }

    public void requestClearAlarms(SVNode neNode, boolean isSync) {
        try {
            Map body = new HashMap();
            body.put("IPADDRESS", ((SSNeNode) neNode).getIP());
            body.put("COMMUNITY", ((SSNeNode) neNode).getSetCommunity());
            body.put("PORT", new Integer(((SSNeNode) neNode).getSnmpPort()));
            body.put("VERSION", new Integer(((SSNeNode) neNode).getSnmpVersion()));
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "alarmCurrentInfoClear", "mf.audit", neNode, isSync));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void rtrvSysConf(SVNode node) {
        try {
            // The staging parameter and payload are left empty, so the query carries no
            // parameters.
            CommandCode command = new CommandCode("RTRV", "SYS", "CONF");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvSysConf", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response is ignored, and only a log line is written.
     */
    public void processRtrvSysConf(java.util.AbstractList response, SVNode node) {
        System.out.println("Succeed to RtrvSysConf !!!");
    }

    public void rtrvCardSts(SVNode node) {
        try {
            CommandCode command = new CommandCode("RTRV", "CARD", "STS");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvCardSts", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response is ignored, and only a log line is written.
     */
    public void processRtrvCardSts(java.util.AbstractList response, SVNode node) {
        System.out.println("Succeed to RtrvCardSts !!!");
    }

    public void rtrvNodeSts(SVNode node) {
        try {
            CommandCode command = new CommandCode("RTRV", "NODE", "STS");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvNodeSts", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response is ignored, and only a log line is written.
     */
    public void processRtrvNodeSts(java.util.AbstractList response, SVNode node) {
        System.out.println("Succeed to RtrvNodeSts !!!");
    }

    public void rtrvCardVer(SVNode node, String hostName) {
        try {
            CommandCode command = new CommandCode("RTRV", "CARD", "VER");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // The host name is sent as the NODE parameter of the card version query.
            payloads.addDataBlock(new DataBlock(new Item("NODE", hostName)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvCardVer", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processRtrvCardVer(java.util.AbstractList response, SVNode node) {
        Map resMsg = (Map)response.get(0);
        System.out.println("Succeed to RtrvCardVer !!!");
        try {
            Map resBody = (Map)resMsg.get("BODY");
            Vector resNameVector = (Vector)resBody.get("COLUMN_NAME");
            Vector valueVector = null;
            Object data;
            // The array follows the order of COLUMN_NAME and takes only the first value of each
            // column. A missing or empty column throws and is routed to processResultException.
            String[] dataArray = new String[resNameVector.size()];
            for(int i=0; i < resNameVector.size(); i++) {
                valueVector = (Vector)resBody.get(resNameVector.get(i));
                data = valueVector.get(0);
                dataArray[i] = data.toString();
            }
            JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
            // Any panel other than UnitInfo is left unchanged and the values are dropped.
            if( nodeInfo instanceof UnitInfo )
                ((UnitInfo)nodeInfo).setDetailInfo(dataArray);
        } catch(Exception e) {
            processResultException(e.getMessage());
        }
    }

    public void rtrvMgwInf(SVNode rackNode, int mgwId) {
        System.out.println("rtrvMgwInf :: start......");
        try {
            CommandCode command = new CommandCode("RTRV", "MGW", "INF");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // The int id becomes its decimal text, so 5 is sent as MGID 5.
            payloads.addDataBlock(new DataBlock(new Item("MGID", ""+mgwId)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvMgwInf", "mf.cm", rackNode));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processRtrvMgwInf(java.util.AbstractList response, SVNode node) {
        Map resMsg = (Map)response.get(0);
        System.out.println("Succeed to RtrvMgwInf !!!");
        try {
            Map resBody = (Map)resMsg.get("BODY");
            Vector resNameVector = (Vector)resBody.get("COLUMN_NAME");
            Vector valueVector = null;
            Object data;
            String[] dataArray = new String[resNameVector.size()];
            for(int i=0; i < resNameVector.size(); i++) {
                valueVector = (Vector)resBody.get(resNameVector.get(i));
                data = valueVector.get(0);
                dataArray[i] = data.toString();
            }
            // This cast is unchecked. A panel that is not MgwInfo ends in processResultException.
            JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
            (((MgwInfo)nodeInfo)).setContents(dataArray);
        } catch(Exception e) {
            processResultException(e.getMessage());
        }
    }

    public void crteMgw(SVNode rackNode, String mgwId, String name, String type, String host, String firstLLN, String port, String maker,
            String protocol, String maxCard, String linePerCard, String linkPerCard, String ipProtocol, String fnv,
            String abbrType, String anmEquip, String audit, String selfControl) {
        try {
            // CRTE and DLT pass an empty third command part.
            CommandCode command = new CommandCode("CRTE", "MGW", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // The name is wrapped in double quotes, so Main GW is sent as "Main GW". A quote
            // inside the name is not escaped.
            String quotedName = new StringBuffer("\"").append(name).append("\"").toString();
            // MGID, NAME, TYPE, HOST, FLN and MAXCD are always sent, even when empty.
            payloads.addDataBlock(new DataBlock(new Item("MGID", mgwId)));
            payloads.addDataBlock(new DataBlock(new Item("NAME", quotedName)));
            payloads.addDataBlock(new DataBlock(new Item("TYPE", type)));
            payloads.addDataBlock(new DataBlock(new Item("HOST", host)));
            payloads.addDataBlock(new DataBlock(new Item("FLN", firstLLN)));
            payloads.addDataBlock(new DataBlock(new Item("MAXCD", maxCard)));
            // Optional parameters are left out when they equal the empty string. A null argument
            // throws, which is printed, and no request is sent.
            if (! maker . equals("")) payloads.addDataBlock(new DataBlock(new Item("MAKER", maker)));
            if (! protocol . equals("")) payloads.addDataBlock(new DataBlock(new Item("PROT", protocol)));
            if (! port . equals("")) payloads.addDataBlock(new DataBlock(new Item("PORT", port)));
            if (! linePerCard . equals("")) payloads.addDataBlock(new DataBlock(new Item("CAPCD", linePerCard)));
            if (! linkPerCard . equals("")) payloads.addDataBlock(new DataBlock(new Item("LKPCD", linkPerCard)));
            if (! ipProtocol . equals("")) payloads.addDataBlock(new DataBlock(new Item("IPP", ipProtocol)));
            if (! fnv . equals("")) payloads.addDataBlock(new DataBlock(new Item("FNV", fnv)));
            if (! abbrType . equals("")) payloads.addDataBlock(new DataBlock(new Item("ABBR", abbrType)));
            if (! anmEquip . equals("")) payloads.addDataBlock(new DataBlock(new Item("ANM", anmEquip)));
            if (! audit . equals("")) payloads.addDataBlock(new DataBlock(new Item("AUD", audit)));
            if (! selfControl . equals("")) payloads.addDataBlock(new DataBlock(new Item("SELF", selfControl)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "CrteMgw", "mf.cm", rackNode));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processCrteMgw(java.util.AbstractList response, SVNode node) {
        Map resMsg = (Map)response.get(0);
        System.out.println("Succeed to CrteMgw !!!");
        try {
            Map resBody = (Map)resMsg.get("BODY");
            String mgwId = (String)((Vector)resBody.get("MGID")).get(0);
            String mgwName = (String)((Vector)resBody.get("NAME")).get(0);
            String mgwType = (String)((Vector)resBody.get("TYPE")).get(0);

            SVNode neNode = node.getNeNode();
            SSRackNode newNode = new SSRackNode();
            // For example, an MGID of "7" gives id 107. A non-numeric MGID throws
            // NumberFormatException, which is routed to processResultException, so no node is
            // inserted and no success dialog is shown.
            newNode.setID(Integer.parseInt(mgwId) + 100); // rack node id is the MGW id offset by 100
            newNode.setAlias(mgwName);
            newNode.setNodeType(mgwType);
            
            boolean result = TreeModelApplet.svControl.insertNode(neNode,newNode);
            if(result){
                // The location is saved only when the insert succeeded. The panel update and the
                // success dialog below still run when insertNode returns false.
                requestSaveNodeLocation(newNode);
            }
            // MGW INFO PANEL UPDATE
            JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
            (((MgwInfo)nodeInfo)).addMgwId( (((MgwInfo)nodeInfo)).getInputMgwId() );
            (((MgwInfo)nodeInfo)).setSelectedMgwIdItem( (((MgwInfo)nodeInfo)).getInputMgwId() );
            // This dialog is shown whether or not the tree insert succeeded.
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "SUCCESS [CRTE-MGW]", "Result", JOptionPane.INFORMATION_MESSAGE);
        } catch(Exception e) {
            processResultException(e.getMessage());
        }
    }

    public void chgMgwInf(SVNode rackNode, String mgwId, String name, String host, String port, String maker, String maxCard,
            String abbrType, String anmEquip, String audit, String selfControl) {
        try {
            CommandCode command = new CommandCode("CHG", "MGW", "INF");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // Every parameter of the change command is optional, MGID included. Only non-empty
            // values are sent.
            if (! mgwId . equals("")) payloads.addDataBlock(new DataBlock(new Item("MGID", mgwId)));
            if (! name . equals("")) {
                String quotedName = new StringBuffer("\"").append(name).append("\"").toString();
                payloads.addDataBlock(new DataBlock(new Item("NAME", quotedName)));
            }
            if (! host . equals("")) payloads.addDataBlock(new DataBlock(new Item("HOST", host)));
            if (! maxCard . equals("")) payloads.addDataBlock(new DataBlock(new Item("MAXCD", maxCard)));
            if (! port . equals("")) payloads.addDataBlock(new DataBlock(new Item("PORT", port)));
            if (! maker . equals("")) payloads.addDataBlock(new DataBlock(new Item("MAKER", maker)));
            if (! abbrType . equals("")) payloads.addDataBlock(new DataBlock(new Item("ABBR", abbrType)));
            if (! anmEquip . equals("")) payloads.addDataBlock(new DataBlock(new Item("ANM", anmEquip)));
            if (! audit . equals("")) payloads.addDataBlock(new DataBlock(new Item("AUD", audit)));
            if (! selfControl . equals("")) payloads.addDataBlock(new DataBlock(new Item("SELF", selfControl)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "ChgMgwInf", "mf.cm", rackNode));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processChgMgwInf(java.util.AbstractList response, SVNode node) {
        Map resMsg = (Map)response.get(0);
        System.out.println("Succeed to ChgMgwInf !!!");
        // The cast is unchecked and this method has no catch. A failure here propagates before the
        // dialog is shown.
        JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
        ((MgwInfo)nodeInfo).setSetResult();
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "SUCCESS [CHG-MGW-INF]", "Result", JOptionPane.INFORMATION_MESSAGE);
    }

    public void dltMgw(SVNode rackNode, String mgwId) {
        try {
            CommandCode command = new CommandCode("DLT", "MGW", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("MGID", mgwId)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "DltMgw", "mf.cm", rackNode));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processDltMgw(java.util.AbstractList response, SVNode node) {
        Map resMsg = (Map)response.get(0);
        System.out.println("Succeed to DltMgw !!!");
        // The node passed in is the rack node given to dltMgw. It is the node removed from the
        // tree.
        System.out.println("------------> " + node.getFullDn());
        try {
            // The tree removal has its own catch, so a failure still lets the panel drop its
            // selected MGW id. The panel then resets selection to index 0, clears the port table
            // and shows the success dialog.
            TreeModelApplet.svControl.removedNode(node);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MGW INFO PANEL UPDATE
        JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
        (((MgwInfo)nodeInfo)).removeMgwId( (((MgwInfo)nodeInfo)).getSelectedMgwIdStr() );
        (((MgwInfo)nodeInfo)).setSelectedMgwIdIndex(0);
        (((MgwInfo)nodeInfo).getPortTable()).clearTblAll();
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "SUCCESS [DLT-MGW]", "Result", JOptionPane.INFORMATION_MESSAGE);
    }

    public void rtrvMgwEqp(SVNode rackNode, int mgwId) {
        System.out.println("rtrvMgwEqp :: start......");
        try {
            CommandCode command = new CommandCode("RTRV", "MGW", "EQP");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("MGID", ""+mgwId)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvMgwEqp", "mf.cm", rackNode));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processRtrvMgwEqp(java.util.AbstractList response, SVNode node) {
        Map resMsg = (Map)response.get(0);
        System.out.println("Process to RtrvMgwEqp !!!");
        // The response content is not read. The rack viewer is drawn from the node and its NE
        // node.
        MainMapApplet.getMainMapApplet().drawMgwRackViewer(node.getNeNode(), node);
    }

    public void rtrvMgwCard(SVNode node, int mgwId, int cardId) {
        try {
            CommandCode command = new CommandCode("RTRV", "MGW", "CARD");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("MGID", ""+mgwId)));
            // Both ids are sent as decimal text.
            payloads.addDataBlock(new DataBlock(new Item("CARD", ""+cardId)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            // This is the only request here that passes a fourth argument to RequestHelper.
            m_thread = new Thread(new RequestHelper(body, "RtrvMgwCard", "mf.cm", node, 100000));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
