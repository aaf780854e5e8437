package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AgwData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.DevInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.TgwData;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.util.MyI18N;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Builds TL1 commands for cards, nodes, SDU and DKU, and sends each one on a new thread through
 * RequestHelper. The process methods read the response, and the first element of the response list
 * is the message map.
 */
public class SSIpcHelper extends IpcHelperImpl {
    /**
     * Each send overwrites this field, so it holds only the most recently started thread. Nothing
     * here joins or stops it.
     */
    Thread m_thread;

    /**
     * 현재의 MgwCard를 받아온다.
     * 
     * @param response
     * @param node
     */
    public void processRtrvMgwCard(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);

        System.out.println("Succeed to " + "RtrvMgwCard" + " !!!");

        try {
            Map resBody = (Map) resMsg.get("BODY");

            Vector colNameVector = (Vector) resBody.get("COLUMN_NAME");
            // The row count comes from the first column's vector, so every column vector must be
            // at least that long. If COLUMN_NAME is empty or missing, an exception is thrown and
            // handed to processResultException.
            int rowCount = ((Vector) resBody.get(colNameVector.get(0))).size();
            Object[][] dataArray = new Object[rowCount][colNameVector.size()];
            for (int i = 0; i < rowCount; i++)
                for (int j = 0; j < colNameVector.size(); j++) {
                    dataArray[i][j] = ((Vector) resBody.get(colNameVector.get(j)))
                            .get(i);
                }

            // AGW, TGW 에 따라서 렌더의 처리가 다르므로 미리 구분해 두어야 한다.
            SVNode mgw = node.getParentNode(5);
            Vector v = new Vector();
            // Columns 0 and 1 are skipped. AGW rows use columns 2 to 8 (seven values) and TGW rows
            // use columns 2 to 9 (eight values). A response with fewer columns throws, and the
            // error is reported through the catch below.
            if (mgw.getNodeType().equals("agw")) {
                for (int k = 0; k < dataArray.length; k++) {
                    AgwData data = new AgwData(dataArray[k][2], dataArray[k][3],
                            dataArray[k][4], dataArray[k][5], dataArray[k][6],
                            dataArray[k][7], dataArray[k][8]);
                    v.add(data);
                }

            } else {
                for (int k = 0; k < dataArray.length; k++) {
                    TgwData data = new TgwData(dataArray[k][2], dataArray[k][3],
                            dataArray[k][4], dataArray[k][5], dataArray[k][6],
                            dataArray[k][7], dataArray[k][8], dataArray[k][9]);
                    v.add(data);
                }
            }

            // If the panel returned is not an MgwInfo, the cast throws and the error is reported
            // the same way.
            JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
            ((MgwInfo) nodeInfo).insertPortData(v);

        } catch (Exception e) {
            processResultException(e.getMessage());
        }
    }

    /**
     * MgwCard를 생성한다.
     * 
     * @param node
     * @param mgwId
     * @param cardId
     * @param type
     */
    public void crteMgwCard(SVNode node, int mgwId, int cardId, String type) {
        try {
            CommandCode command = new CommandCode("CRTE", "MGW", "CARD");
            StagingParameter stage = new StagingParameter();

            MessagePayload payloads = new MessagePayload();
            // Concatenating with an empty string turns the int into its decimal text, e.g. 12
            // becomes "12". Each item goes in its own DataBlock here, while actSdu and crteCard
            // put several items in one block.
            payloads.addDataBlock(new DataBlock(new Item("MGID", "" + mgwId)));
            payloads.addDataBlock(new DataBlock(new Item("CARD", "" + cardId)));
            payloads.addDataBlock(new DataBlock(new Item("TYPE", type)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            // The request runs off the calling thread and this method returns at once. The name
            // string matches the suffix of processCrteMgwCard.
            m_thread = new Thread(new RequestHelper(body, "CrteMgwCard",
                    "mf.cm", node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MgwCard 생성이 성공하였을 때를 처리한다.
     * 
     * @param response
     * @param node
     */
    public void processCrteMgwCard(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);

        System.out.println("Succeed to " + "CrteMgwCard" + " !!!");

        ((SSUnitNode) node).setEquipStatus(1);
        TreeModelApplet.svControl.changeNode(node);
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
                "SUCCESS [CRTE-MGW-CARD]", "Result",
                JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * MgwCard를 삭제한다.
     * 
     * @param node
     * @param mgwId
     * @param cardId
     */
    public void dltMgwCard(SVNode node, int mgwId, int cardId) {
        try {
            CommandCode command = new CommandCode("DLT", "MGW", "CARD");
            StagingParameter stage = new StagingParameter();

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("MGID", "" + mgwId)));
            payloads.addDataBlock(new DataBlock(new Item("CARD", "" + cardId)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "DltMgwCard",
                    "mf.cm", node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MgwCard 삭제가 성공하였을 때를 처리한다.
     * 
     * @param response
     * @param node
     */
    public void processDltMgwCard(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);

        System.out.println("Succeed to " + "DltMgwCard" + " !!!");
        ((SSUnitNode) node).setEquipStatus(2);
        TreeModelApplet.svControl.changeNode(node);
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
                "SUCCESS [DLT-MGW-CARD]", "Result",
                JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * SDU 상태를 조회한다.
     * 
     * @param node
     */
    public void rtrvSduSts(SVNode node) {
        try {
            CommandCode command = new CommandCode("RTRV", "SDU", "STS");
            StagingParameter stage = new StagingParameter();

            MessagePayload payloads = new MessagePayload();

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvSduSts",
                    "mf.cm", node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void processRtrvSduSts(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);

        System.out.println("Succeed to " + "RtrvSduSts" + " !!!");

        // resBody is read outside the try. If BODY is missing, the catch below throws a
        // NullPointerException of its own when it logs and reads the comment.
        Map resBody = (Map) resMsg.get("BODY");
        try {
            Vector colNameVector = (Vector) resBody.get("COLUMN_NAME");
            int rowCount = ((Vector) resBody.get(colNameVector.get(0))).size();
            Object[][] dataArray = new Object[rowCount][colNameVector.size()];
            for (int i = 0; i < rowCount; i++)
                for (int j = 0; j < colNameVector.size(); j++) {
                    dataArray[i][j] = ((Vector) resBody.get(colNameVector.get(j)))
                            .get(i);
                }

            String sNeDn = (String) resMsg.get("NE.DN");
            sNeDn.split("\\.");
            for (int row = 0; row < dataArray.length; row++) {
                StringBuffer fullDn = new StringBuffer();
                fullDn.append(sNeDn);
                // Column 1 must hold at least three '-'-separated parts, and any extra parts are
                // ignored. For example, NE.DN "X.Y" with "1-2-3" gives "X.Y.1.2.3". Fewer parts
                // throw, and the error goes to the dialog below.
                String[] loc = ((String) dataArray[row][1]).split("-");
                fullDn.append(".");
                fullDn.append(loc[0]);
                fullDn.append(".");
                fullDn.append(loc[1]);
                fullDn.append(".");
                fullDn.append(loc[2]);
                // If no node matches the DN, the null result fails on setOperState. Rows already
                // handled stay updated, and the remaining rows are skipped.
                SSUnitNode unitNode = (SSUnitNode) SVModelControl
                        .findSVNodeFromDn(fullDn.toString());
                StringBuffer sBuf = new StringBuffer();
                // Every column is joined with a trailing comma, e.g. "a,b,c,". A null cell appends
                // "null", and a cell that is not a String throws.
                for (int col = 0; col < dataArray[row].length; col++) {
                    sBuf.append(((String) dataArray[row][col]));
                    sBuf.append(",");
                }
                // 7번째 컬럼이 "ON"으로 시작하면 동작 상태로 본다.
                if(((String) dataArray[row][6]).startsWith("ON")){
                    // Operational state is 0 for "ON..." and 1 for any other value. Column 6 must
                    // exist and must be a String.
                    unitNode.setOperState(0);
                } else {
                    unitNode.setOperState(1);
                }
                unitNode.setReserveStr(sBuf.toString());
                TreeModelApplet.svControl.changeNode(unitNode);
            }
        } catch (Exception e) {
            System.out.println("processRtrvSduSts : body=" + resBody);
            // The comment block is shown without its first two and last two characters, so a
            // 10-character block shows its middle 6. A block shorter than 4 characters throws from
            // inside this catch.
            Object comment = resBody.get("TL1CommentBlock");
            if (comment == null) {
                comment = MyI18N.getString("cm-resources",
                        "message.map.processing_failed");
            } else {
                comment = (String) comment.toString();
                comment = ((String) comment).substring(2,
                        ((String) comment).length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
                    comment, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * DKU 상태를 조회한다.
     * 
     * @param node
     * @param nodeType
     */
    public void rtrvDkuSts(SVNode node, String nodeType) {
        try {
            CommandCode command = new CommandCode("RTRV", "DKU", "STS");
            StagingParameter stage = new StagingParameter();

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("NTYPE", nodeType)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "RtrvDkuSts",
                    "mf.cm", node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void processRtrvDkuSts(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);

        System.out.println("Succeed to " + "RtrvDkuSts" + " !!!");

        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();

        // Unless the slot panel is a DevInfo, the response is dropped without being parsed.
        if (!(nodeInfo instanceof DevInfo)) {
            System.out.println("Current NodeInfo Panel is NOT DevInfo!!");
            return;
        }
        Map resBody = (Map) resMsg.get("BODY");
        try {
            Vector colNameVector = (Vector) resBody.get("COLUMN_NAME");
            int rowCount = ((Vector) resBody.get(colNameVector.get(0))).size();
            Object[][] dataArray = new Object[rowCount][colNameVector.size()];
            for (int i = 0; i < rowCount; i++)
                for (int j = 0; j < colNameVector.size(); j++) {
                    dataArray[i][j] = ((Vector) resBody.get(colNameVector.get(j)))
                            .get(i);
                }

            String sNeDn = (String) resMsg.get("NE.DN");
            sNeDn.split("\\.");
            for (int row = 0; row < dataArray.length; row++) {
                StringBuffer fullDn = new StringBuffer();
                fullDn.append(sNeDn);
                // Unlike the SDU response, the DKU location is read from column 0. It still needs
                // at least three '-'-separated parts.
                String[] loc = ((String) dataArray[row][0]).split("-");
                fullDn.append(".");
                fullDn.append(loc[0]);
                fullDn.append(".");
                fullDn.append(loc[1]);
                fullDn.append(".");
                fullDn.append(loc[2]);
                SSUnitNode unitNode = (SSUnitNode) SVModelControl
                        .findSVNodeFromDn(fullDn.toString());
                StringBuffer sBuf = new StringBuffer();
                for (int col = 0; col < dataArray[row].length; col++) {
                    sBuf.append(((String) dataArray[row][col]));
                    sBuf.append(",");
                }
                unitNode.setReserveStr(sBuf.toString());
                TreeModelApplet.svControl.changeNode(unitNode);
            }
        } catch (Exception e) {
            System.out.println("processRtrvDkuSts : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            if (comment == null) {
                comment = MyI18N.getString("cm-resources",
                        "message.map.processing_failed");
            } else {
                comment = (String) comment.toString();
                comment = ((String) comment).substring(2,
                        ((String) comment).length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
                    comment, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void actSdu(SVNode node, Object mode, String sduNum) {
        try {
            CommandCode command = new CommandCode("ACT", "SDU", "");
            StagingParameter stage = new StagingParameter();

            Item p1 = new Item("SDU", sduNum);
            // mode must be a String. Any other type throws here, the error is only printed, and no
            // request is sent.
            Item p2 = new Item("MODE", (String) mode);

            DataBlock dataBlock = new DataBlock();
            dataBlock.addItem(p1);
            dataBlock.addItem(p2);

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(dataBlock);

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "ActSdu", "mf.cm",
                    node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processActSdu(AbstractList response, SVNode node) {

        // When the slot panel is not a DevInfo, neither the status refresh nor the failure dialog
        // happens.
        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();

        if (!(nodeInfo instanceof DevInfo)) {
            return;
        }

        // The SDU status refresh is sent before the result is checked, so it goes out whether the
        // ACT succeeded or failed.
        rtrvSduSts(node);

        Map resMsg = (Map) response.get(0);
        Map body = (Map) resMsg.get("BODY");

        StringBuffer errorMsg = new StringBuffer();

        Object error = body.get("ERROR_STATUS");
        String completionBlock = (String) body.get("TL1CompletionBlock");
        String msgName = (String) resMsg.get("MSG.NAME");

        // The command counts as failed when ERROR_STATUS is present and not "0", or when
        // TL1CompletionBlock is anything but "COMPLD", including when it is missing.
        if ((error != null && !error.toString().equals("0"))
                || (completionBlock == null)
                || (completionBlock != null && !completionBlock
                        .equals("COMPLD"))) {
            String error_desc = "";
            try {
                // When the failure comes only from the completion block, error is null. This call
                // then throws, the exception is caught, and error_desc stays "" so no code line is
                // added.
                error_desc = MyI18N.getString("error-resources",
                        error.toString());
                // If there is no translation, the raw error code is shown instead.
                if (error_desc.equals("")) {
                    error_desc = error.toString();
                }
            } catch (Exception er) {
                System.out.println("catched exception...");
                er.printStackTrace();
            }

            errorMsg.append(MyI18N.getString("cm-resources",
                    "message.map.processing_failed"));

            if (!error_desc.equals("")) {
                errorMsg.append("\n");
                errorMsg.append(error_desc);
            }

            Vector v = (Vector) body.get("REASON");
            if (v != null) {
                errorMsg.append("\n");
                // Only the first REASON entry is shown.
                errorMsg.append(v.get(0));
            }

            String commentBlock = (String) body.get("TL1CommentBlock");
            if (commentBlock != null) {
                errorMsg.append("\n");
                errorMsg.append(commentBlock);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
                    errorMsg.toString(), "Warning",
                    JOptionPane.WARNING_MESSAGE);
            // The wait cursor is cleared on both applets only on this failure path. A successful
            // ACT leaves the cursors as they are.
            CursorUtil.setCursorForWait(MainMapApplet.getMainMapApplet(), false);
            CursorUtil.setCursorForWait(TreeViewerApplet.treeViewerApplet,
                    false);
            return;
        }
    }

    // ################## OVWR SDU ##################

    public void ovwrSdu(SVNode node, String sduNum) {
        try {

            CommandCode command = new CommandCode("OVWR", "SDU", "");
            StagingParameter stage = new StagingParameter();

            Item p1 = new Item("SDU", sduNum);

            DataBlock dataBlock = new DataBlock();
            dataBlock.addItem(p1);

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(dataBlock);

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            // The name passed here is "GeneralProcess", not the method suffix used by the other
            // requests.
            m_thread = new Thread(new RequestHelper(body, "GeneralProcess",
                    "mf.cm", node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processOvwrSdu(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
    }

    // ################## DACT SDU ##################

    public void dactSdu(SVNode node, String sduNum) {
        try {
            CommandCode command = new CommandCode("DACT", "SDU", "");
            StagingParameter stage = new StagingParameter();

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("SDU", sduNum)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "DactSdu", "mf.cm",
                    node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processDactSdu(AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);

        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();

        if (!(nodeInfo instanceof DevInfo)) {
            return;
        }

        rtrvSduSts(node);
    }

    /**
     * Card를 생성한다.
     * 
     * @param node
     * @param slotID
     * @param type
     * @param cardID
     * @param duplex
     * @param side
     * @param hostname
     */
    public void crteCard(SVNode node, int slotID, String type, int cardID,
            String duplex, int side, String hostname) {
        try {
            String sDn = node.getFullDn();
            // The node's full DN must have at least six '.'-separated parts, because parts 3, 4
            // and 5 become RACK, SHELF and SLOT. For example, "a.b.c.1.2.3" gives rack 1, shelf 2,
            // slot 3. A shorter DN throws, the error is only printed, and no request is sent.
            String[] dnArr = sDn.split("\\.");
            
            CommandCode command = new CommandCode("CRTE", "CARD", "");
            StagingParameter stage = new StagingParameter();

            Item p1 = new Item("NODE", type);
            Item p2 = new Item("RACK", dnArr[3]);
            Item p3 = new Item("SHELF", dnArr[4]);
            Item p4 = new Item("SLOT", dnArr[5]);
            Item p5 = new Item("ID", String.valueOf(cardID));
            Item p6 = new Item("DPLX", duplex);
            Item p7 = new Item("SIDE", String.valueOf(side));
            Item p8 = new Item("HOST", hostname);

            DataBlock dataBlock = new DataBlock();
            dataBlock.addItem(p1);
            dataBlock.addItem(p2);
            dataBlock.addItem(p3);
            dataBlock.addItem(p4);
            dataBlock.addItem(p5);
            dataBlock.addItem(p6);
            // A negative side leaves SIDE out of the command. Otherwise the value is sent as
            // decimal text.
            if (side > -1) {
                dataBlock.addItem(p7);
            }
            // An empty hostname leaves HOST out. A null hostname throws, and no request is sent.
            if (!hostname.equals("")) {
                dataBlock.addItem(p8);
            }

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(dataBlock);

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "CrteCard", "mf.cm",
                    node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Card생성이 성공하였을 때를 처리한다.
     * 
     * @param response
     * @param node
     */
    public void processCrteCard(AbstractList response, SVNode node) {
        System.out.println("Succeed to " + "CrteCard" + " !!!");
        try {
            Map resMsg = (Map) response.get(0);
            Map resBody = (Map) resMsg.get("BODY");

            ((SSUnitNode) node).setNodeType((String)((Vector)resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setEquipType((String)((Vector)resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setCardID((String)((Vector)resBody.get("ID")).get(0));

            String side = (String)((Vector)resBody.get("SIDE")).get(0);
            // "A" maps to 0, "B" to 1 and anything else to -1, with padding trimmed first. A value
            // of -1 is one crteCard treats as "omit SIDE".
            if (side.trim().equals("A"))
                ((SSUnitNode) node).setCardSide(0);
            else if (side.trim().equals("B"))
                ((SSUnitNode) node).setCardSide(1);
            else
                ((SSUnitNode) node).setCardSide(-1);
            ((SSUnitNode) node).setHostName((String)((Vector)resBody.get("HOSTNAME")).get(0));
            ((SSUnitNode) node).setEquipStatus(1);
            TreeModelApplet.svControl.changeNode(node);

        } catch (Exception e) {
            processResultException(e.getMessage());
        }

    }

    /**
     * Node를 생성한다.
     * 
     * @param node
     * @param nodeName
     * @param unitType
     * @param nodeType
     * @param sgrp
     */
    public void crteNode(SVNode node, String nodeName, String unitType,
            String nodeType, String sgrp) {
        try {
            String sDn = node.getFullDn();
            String[] dnArr = sDn.split("\\.");
            
            CommandCode command = new CommandCode("CRTE", "NODE", "");
            StagingParameter stage = new StagingParameter();

            Item p1 = new Item("NODE", nodeName);
            Item p2 = new Item("NAME", unitType);
            Item p3 = new Item("TYPE", nodeType);
            Item p4 = new Item("RACK", dnArr[3]);
            Item p5 = new Item("SHELF", dnArr[4]);
            Item p6 = new Item("SLOT", dnArr[5]);
            Item p7 = new Item("SGRP", sgrp);

            DataBlock dataBlock = new DataBlock();
            dataBlock.addItem(p1);
            dataBlock.addItem(p2);
            dataBlock.addItem(p3);
            dataBlock.addItem(p4);
            dataBlock.addItem(p5);
            dataBlock.addItem(p6);
            // An empty sgrp leaves SGRP out. A null sgrp throws, and no request is sent.
            if (sgrp.length() > 0) {
                dataBlock.addItem(p7);
            }

            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(dataBlock);

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "CrteNode", "mf.cm",
                    node));
            m_thread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
