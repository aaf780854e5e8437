package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.EthrPortData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.LtsaPortData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Builds TL1 commands for unit nodes and sends each one from a new background thread through
 * RequestHelper. The processXxx methods apply the reply to the node or to the slot info panel.
 */
public class SSIpcHelper extends IpcHelperImpl {
    /**
     * Each request overwrites this field, so it holds only the most recently started thread.
     */
    Thread m_thread;

    /**
     * Reads only element 0 of the NAME, NODE and TYPE columns. NAME sets both the node type and
     * the equip type, and TYPE becomes the sys name. The node must be an SSUnitNode.
     */
    public void processCrteNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to CrteNode !!!");
        try {
            Map resMsg = (Map) response.get(0);
            Map resBody = (Map) (resMsg.get("BODY"));

            ((SSUnitNode) node).setNodeType((String) ((Vector) resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setEquipType((String) ((Vector) resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setHostName((String) ((Vector) resBody.get("NODE")).get(0));
            ((SSUnitNode) node).setSysName((String) ((Vector) resBody.get("TYPE")).get(0));
            ((SSUnitNode) node).setEquipStatus(1);

            TreeModelApplet.svControl.changeNode((SVNode) node);

        } catch (Exception e) {
            // A missing column, an empty vector or a failed cast all end up here. The tree node is
            // then left unchanged.
            processResultException(e.getMessage());
        }
    }

    /**
     * The DN must have at least six dot-separated fields. If it has fewer, the index throws, the
     * exception is only printed and no request is sent.
     */
    public void dltCard(SVNode node, int cardID) {
        try {

            // split takes a regex, so the dot is escaped. An unescaped "." matches every
            // character, which leaves an empty array and makes dnArr[3] throw.
            String sDn = node.getFullDn();
            // rack, shelf and slot are DN fields 3 to 5
            String[] dnArr = sDn.split("\\.");
            CommandCode command = new CommandCode("DLT", "CARD", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // NODE carries the node type here, while actNode and dactNode send the host name.
            payloads.addDataBlock(new DataBlock(new Item("NODE", node.getNodeType())));
            payloads.addDataBlock(new DataBlock(new Item("RACK", dnArr[3])));
            payloads.addDataBlock(new DataBlock(new Item("SHELF", dnArr[4])));
            payloads.addDataBlock(new DataBlock(new Item("SLOT", dnArr[5])));
            payloads.addDataBlock(new DataBlock(new Item("ID", String.valueOf(cardID))));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            // The request runs off the calling thread, so this method returns before any reply
            // arrives.
            m_thread = new Thread(new RequestHelper(body, "DltCard", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the slot back into a blank entry: type "BLK", card ID 0, duplex 1, empty host name and
     * equip status 1. The response content is not read.
     */
    public void processDltCard(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DltCard !!!");
        String type = "BLK";
        ((SSUnitNode) node).setNodeType(type);
        ((SSUnitNode) node).setEquipType(type);
        ((SSUnitNode) node).setCardID(0);
        ((SSUnitNode) node).setDuplex(1);
        ((SSUnitNode) node).setHostName("");
        ((SSUnitNode) node).setEquipStatus(1);
        TreeModelApplet.svControl.changeNode((SVNode) node);
    }

    public void dltNode(SVNode node, String nodeName) {
        try {
        	String sDn = node.getFullDn();
            String[] dnArr = sDn.split("\\.");
            CommandCode command = new CommandCode("DLT", "NODE", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("NODE", nodeName)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "DltNode", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blank reset as processDltCard, except that card ID and duplex keep their current
     * values.
     */
    public void processDltNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DltNode !!!");
        String type = "BLK";
        ((SSUnitNode) node).setNodeType(type);
        ((SSUnitNode) node).setEquipType(type);
        ((SSUnitNode) node).setHostName("");
        ((SSUnitNode) node).setEquipStatus(1);
        TreeModelApplet.svControl.changeNode((SVNode) node);
    }

    /**
     * Unlike dltCard, this also passes the full DN to RequestHelper.
     */
    public void actNode(SVNode node) {
        try {
            CommandCode command = new CommandCode("ACT", "NODE", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("NODE", ((SSUnitNode) node).getHostName())));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "ActNode", "mf.cm", node, node.getFullDn()));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Admin state 2 is set after ACT, and processDactNode sets 1 after DACT. The two values must
     * stay paired.
     */
    public void processActNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to ActNode !!!");
        ((SSUnitNode) node).setAdminState(2);
        TreeModelApplet.svControl.changeNode((SVNode) node);
    }

    public void dactNode(SVNode node) {
        try {
            CommandCode command = new CommandCode("DACT", "NODE", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("NODE", ((SSUnitNode) node).getHostName())));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "DactNode", "mf.cm", node, node.getFullDn()));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processDactNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DactNode !!!");
        ((SSUnitNode) node).setAdminState(1);
        TreeModelApplet.svControl.changeNode((SVNode) node);
    }

    /**
     * Takes rack, shelf and slot from integer DN fields 3 to 5, and `+ ""` turns them into decimal
     * strings. For example, a DN of {.., .., .., 1, 2, 3} sends RACK=1, SHELF=2, SLOT=3. A DN
     * shorter than six entries throws before anything is sent.
     */
    public void rtrvLtsaSts(SVNode node) {
        try {
            int[] dn = node.getFullIntDn();
            String rack = dn[3] + "";
            String shelf = dn[4] + "";
            String slot = dn[5] + "";

            CommandCode command = new CommandCode("RTRV", "SABA", "STS");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("RACK", rack + "")));
            payloads.addDataBlock(new DataBlock(new Item("SHELF", shelf + "")));
            payloads.addDataBlock(new DataBlock(new Item("SLOT", slot + "")));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "RtrvLtsaSts", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The panel always receives a vector. It is empty when RESULT is not OK or BODY is null, so
     * stale rows are replaced rather than kept.
     */
    public void processRtrvLtsaSts(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to RtrvLtsaSts !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        // The panel is fetched before the try so that the catch block can still hand it whatever
        // rows were collected.
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        try {
            if (resMsg.get("RESULT").equals("OK")) {
                if (resBody != null) {
                    System.out.println("+++++++++++++++++RTRV-SABA-STS=" + resBody.toString());

                    // The LOCATION length sets the row count. The other columns are read by the
                    // same index and must be at least as long.
                    int size = ((Vector) resBody.get("LOCATION")).size();

                    Object location = null;
                    Object equipStatus = null;
                    Object operStatus = null;
                    Object type = null;
                    Object detailStatus = null;
                    Object portInfo = null;

                    // The columns are parallel vectors, and index i across all six of them forms
                    // one row.
                    for (int i = 0; i < size; i++) {
                        try {
                            location = ((Vector) resBody.get("LOCATION")).get(i);
                            equipStatus = ((Vector) resBody.get("EQUIP_INFO")).get(i);
                            operStatus = ((Vector) resBody.get("OPER_STS")).get(i);
                            type = ((Vector) resBody.get("TYPE")).get(i);
                            detailStatus = ((Vector) resBody.get("DETAIL_STS")).get(i);
                            portInfo = ((Vector) resBody.get("PORTINFO")).get(i);

                            LtsaPortData data = new LtsaPortData(location, equipStatus, operStatus, type, detailStatus,
                                    portInfo);

                            v.add(data);

                        } catch (Exception ex) {
                            // A failure drops only this row, and the loop goes on with the next
                            // index. The panel can therefore show fewer rows than LOCATION holds.
                            ex.printStackTrace();
                        }
                    }

                    unitInfoP.insertLtsaData(v);

                } else {
                    unitInfoP.insertLtsaData(v);
                }

            } else {
                unitInfoP.insertLtsaData(v);
            }

        } catch (Exception e) {
            // Reached when RESULT or the LOCATION column is missing. Rows built before the failure
            // are still handed to the panel.
            e.printStackTrace();
            unitInfoP.insertLtsaData(v);
            System.out.println("processRtrvLtsaSts : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            String info = null;
            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                // Drops two characters from each end of the comment text. A 10-character string
                // keeps indexes 2 to 7, a 4-character string becomes empty, and anything shorter
                // throws.
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * The INFO block is added only when portInfo is non-empty. A null portInfo throws inside the
     * try, so no request is sent.
     */
    public void crteLtsaPort(SVNode node, String id, String portInfo) {
        try {
            int[] dn = node.getFullIntDn();
            String rack = dn[3] + "";
            String shelf = dn[4] + "";
            String slot = dn[5] + "";

            CommandCode command = new CommandCode("CRTE", "SABA", "PORT");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("RACK", rack + "")));
            payloads.addDataBlock(new DataBlock(new Item("SHELF", shelf + "")));
            payloads.addDataBlock(new DataBlock(new Item("SLOT", slot + "")));
            payloads.addDataBlock(new DataBlock(new Item("ID", id)));
            if (portInfo.length() > 0) {
                payloads.addDataBlock(new DataBlock(new Item("INFO", portInfo)));
            }

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "CrteLtsaPort", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On OK, a new status retrieval is started to refresh the panel, and then a success dialog is
     * shown. Otherwise, the device comment or a generic failure text is shown.
     */
    public void processCrteLtsaPort(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to CrteLtsaPort !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        if (resMsg.get("RESULT").equals("OK")) {
            // The refresh runs on its own thread, so the success dialog can appear before the
            // panel is updated.
            rtrvLtsaSts(node);

            String result = MyI18N.getString("cm-resources", "message.map.success_in_crte_ltsa_port");
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);

        } else {
            System.out.println("processCrteLtsaPort : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            String info = null;
            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Unlike crteLtsaPort, INFO is always sent here, even when portInfo is empty.
     */
    public void chgLtsaInf(SVNode node, String id, String portInfo) {
        try {
            int[] dn = node.getFullIntDn();
            String rack = dn[3] + "";
            String shelf = dn[4] + "";
            String slot = dn[5] + "";

            CommandCode command = new CommandCode("CHG", "SABA", "INF");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("RACK", rack + "")));
            payloads.addDataBlock(new DataBlock(new Item("SHELF", shelf + "")));
            payloads.addDataBlock(new DataBlock(new Item("SLOT", slot + "")));
            payloads.addDataBlock(new DataBlock(new Item("ID", id)));
            payloads.addDataBlock(new DataBlock(new Item("INFO", portInfo)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "ChgLtsaInf", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same OK and failure handling as processCrteLtsaPort, with its own success message.
     */
    public void processChgLtsaInf(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to ChgLtsaInf !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        if (resMsg.get("RESULT").equals("OK")) {
            rtrvLtsaSts(node);

            String result = MyI18N.getString("cm-resources", "message.map.success_in_chg_ltsa_inf");
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);

        } else {
            System.out.println("processChgLtsaInf : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            String info = null;
            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void dltLtsaPort(SVNode node, String id) {
        try {
            int[] dn = node.getFullIntDn();
            String rack = dn[3] + "";
            String shelf = dn[4] + "";
            String slot = dn[5] + "";

            CommandCode command = new CommandCode("DLT", "SABA", "PORT");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("RACK", rack + "")));
            payloads.addDataBlock(new DataBlock(new Item("SHELF", shelf + "")));
            payloads.addDataBlock(new DataBlock(new Item("SLOT", slot + "")));
            payloads.addDataBlock(new DataBlock(new Item("ID", id)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "DltLtsaPort", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same OK and failure handling as processCrteLtsaPort, with its own success message.
     */
    public void processDltLtsaPort(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DltLtsaPort !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        if (resMsg.get("RESULT").equals("OK")) {
            rtrvLtsaSts(node);

            String result = MyI18N.getString("cm-resources", "message.map.success_in_dlt_ltsa_port");
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);
        } else {
            System.out.println("processDltLtsaPort : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            String info = null;
            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * The host name is wrapped with CmUtils.makeQuotedValue, whereas actNode and dactNode send it
     * unquoted.
     */
    public void rtrvEthrSts(SVNode node) {
        try {

            int[] dn = node.getFullIntDn();

            CommandCode command = new CommandCode("RTRV", "ETHR", "STS");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();

            payloads.addDataBlock(new DataBlock(new Item("NODE", CmUtils.makeQuotedValue(((SSUnitNode) node).getHostName()))));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "RtrvEthrSts", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same shape as processRtrvLtsaSts. The NAME length sets the row count, a failed row is
     * skipped, and the panel always receives a vector.
     */
    public void processRtrvEthrSts(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to RtrvEthrSts !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        try {
            if (resMsg.get("RESULT").equals("OK")) {
                if (resBody != null) {
                    System.out.println("+++++++++++++++++RTRV-ETHR-STS=" + resBody.toString());

                    // NAME, TYPE, OPER_STS, IP_ADDR and DETAIL_STS are parallel columns, and each
                    // must be at least as long as NAME.
                    int size = ((Vector) resBody.get("NAME")).size();

                    Object name = null;
                    Object type = null;
                    Object operStatus = null;
                    Object ipAddr = null;
                    Object detailStatus = null;

                    for (int i = 0; i < size; i++) {
                        try {
                            name = ((Vector) resBody.get("NAME")).get(i);
                            type = ((Vector) resBody.get("TYPE")).get(i);
                            operStatus = ((Vector) resBody.get("OPER_STS")).get(i);
                            ipAddr = ((Vector) resBody.get("IP_ADDR")).get(i);
                            detailStatus = ((Vector) resBody.get("DETAIL_STS")).get(i);

                            EthrPortData data = new EthrPortData(name, type, operStatus, ipAddr, detailStatus);

                            v.add(data);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    unitInfoP.insertEthrData(v);

                } else {
                    unitInfoP.insertEthrData(v);
                }

            } else {
                unitInfoP.insertEthrData(v);
            }

        } catch (Exception e) {
            e.printStackTrace();
            unitInfoP.insertEthrData(v);
            System.out.println("processRtrvEthrSts : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            String info = null;
            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                // Same two-character trim as in processRtrvLtsaSts. A comment shorter than four
                // characters throws.
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Sends the quoted host name and the port ID as given. The ID is not checked here.
     */
    public void crteEthrPort(SVNode node, String id) {
        try {

            CommandCode command = new CommandCode("CRTE", "ETHR", "PORT");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();

            payloads.addDataBlock(new DataBlock(new Item("NODE", CmUtils.makeQuotedValue(((SSUnitNode) node).getHostName()))));
            payloads.addDataBlock(new DataBlock(new Item("ID", id)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");
            m_thread = new Thread(new RequestHelper(body, "CrteEthrPort", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
