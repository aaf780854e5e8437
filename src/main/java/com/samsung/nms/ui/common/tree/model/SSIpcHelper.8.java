package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.DataBlock;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.message.tl1.MessagePayload;
import com.samsung.nms.message.tl1.StagingParameter;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiSessionImpl;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.DevInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.prj.util.Ctag;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.util.MyI18N;

import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SSIpcHelper extends IpcHelperImpl {
    /**
     * The location is relative to the applet code base and is passed with the target name to
     * RmiHelper.findURL on every send.
     */
    final String xmlLocation = TreeModelApplet.CODE_BASE + "../xml/common/";

    Thread m_thread;

    public void processCrteEthrPort(AbstractList response, SVNode node) {
        System.out.println("Succeed to CrteEthrPort !!!");
        Map resMsg = (Map) response.get(0);

        Vector ethrV = new Vector();
        String result;
        // The slot panel is cast to UnitInfo before the result is checked, so it must be a
        // UnitInfo even when the request failed.
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) resMsg.get("BODY");

        // On success, the Ethernet status is fetched again before the dialog is shown.
        if (resMsg.get("RESULT").equals("OK")) {
            rtrvEthrSts(node);
            result = MyI18N.getString("cm-resources", "message.map.success_in_crte_ethr_port");
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);
        } else {
            System.out.println("processCrteEthrPort : body=" + resBody);
            String info;
            Object comment = resBody.get("TL1CommentBlock");

            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                // The first two and last two characters are dropped; for example, a 10-character
                // comment keeps characters 2 to 7. The value must have at least four characters,
                // and nothing in this method catches the exception if it does not.
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void dltEthrPort(SVNode node, String id) {
        try {
            CommandCode command = new CommandCode("DLT", "ETHR", "PORT");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();

            // The node must be an SSUnitNode. Otherwise the cast throws, the catch prints it, and
            // no request thread starts.
            payloads.addDataBlock(new DataBlock(new Item("NODE", CmUtils.makeQuotedValue(((SSUnitNode) node).getHostName()))));
            payloads.addDataBlock(new DataBlock(new Item("ID", id)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();

            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            // Each request replaces m_thread, so only the most recently started thread is kept.
            m_thread = new Thread(new RequestHelper(body, "DltEthrPort", "mf.cm", node));
            m_thread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processDltEthrPort(AbstractList response, SVNode node) {
        System.out.println("Succeed to DltEthrPort !!!");
        Map resMsg = (Map) response.get(0);

        Vector ethrV = new Vector();
        String result;
        // The cast happens before the result check, so the panel must be a UnitInfo on both paths.
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) resMsg.get("BODY");

        if (resMsg.get("RESULT").equals("OK")) {
            // On success, the row selected in the slot panel is removed; nothing is reloaded from
            // the node.
            unitInfoP.removeSelectedEthrData();
            result = MyI18N.getString("cm-resources", "message.map.success_in_dlt_ethr_port");
            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);
        } else {
            System.out.println("processDltEthrPort : body=" + resBody);

            String info;
            Object comment = resBody.get("TL1CommentBlock");

            if (comment == null) {
                info = MyI18N.getString("cm-resources", "message.map.processing_failed");
            } else {
                info = comment.toString();
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public void initSdu (SVNode node, String sduNum, String powerSts) {
        try {
            CommandCode command = new CommandCode ("INIT", "SDU", "");

            StagingParameter stage = new StagingParameter ();
            MessagePayload payloads = new MessagePayload ();

            payloads.addDataBlock (new DataBlock (new Item ("SDU", sduNum)));
            payloads.addDataBlock (new DataBlock (new Item ("POWER", powerSts)));

            InputMessage input = new InputMessage (command, stage, payloads);

            Map body = new HashMap ();

            body.put ("ACTION", "Set");
            body.put ("INPUT", input.toString ());
            body.put ("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread (new RequestHelper (body, "InitSdu", "mf.cm", node));
            m_thread.start ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public void processInitSdu (AbstractList response, SVNode node) {

        try {
            StringBuffer result = new StringBuffer (50);
            // Field 4 of the comma-separated reserve string holds the power state. It is flipped
            // without reading the response. Any value other than "ON" becomes "ON". With fewer
            // than five fields the index throws, and the catch shows the exception message.
            String[] dataArr = ( (SSUnitNode) node).getReserveStr ().split (",");

            if (dataArr[4].equals ("ON")) {
                dataArr[4] = "OFF";
            } else {
                dataArr[4] = "ON";
            }

            // A comma is appended after every field, so "a,b,c,d,ON" becomes "a,b,c,d,OFF,".
            // String.split drops trailing empty strings, so the extra comma never adds a field on
            // the next toggle.
            for (int i = 0; i < dataArr.length; i++) {
                result.append (dataArr[i]);
                result.append (",");
            }

            ( (SSUnitNode) node).setReserveStr (result.toString ());

            TreeModelApplet.svControl.changeNode (node);

            StringBuffer msg = new StringBuffer ();
            msg.append (MyI18N.getString ("cm-resources", "message.map.init_sdu_success"));
            msg.append ("\nPower ");
            msg.append (dataArr[4]);

            JOptionPane.showMessageDialog (MainMapApplet.getMainMapApplet (), msg.toString (), "Result",
                JOptionPane.INFORMATION_MESSAGE);

        } catch (Exception e) {
            processResultException (e.getMessage ());
        }
    }

    public void testSdu (SVNode node, String sduNum) {
        try {
            CommandCode command = new CommandCode ("TEST", "SDU", "");

            StagingParameter stage = new StagingParameter ();
            MessagePayload payloads = new MessagePayload ();

            payloads.addDataBlock (new DataBlock (new Item ("SDU", sduNum)));

            InputMessage input = new InputMessage (command, stage, payloads);

            Map body = new HashMap ();

            body.put ("ACTION", "Test");
            body.put ("INPUT", input.toString ());
            body.put ("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread (new RequestHelper (body, "TestSdu", "mf.cm", node));
            m_thread.start ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public void processTestSdu (AbstractList response, SVNode node) {

        try {
            Map resMsg = (Map) response.get(0);
            Map resBody = (Map) resMsg.get("BODY");

            JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel ();

            // The dialog appears only when the slot panel is a DevInfo. The result comes from the
            // first RESULT entry, and the reason is the comment block with two characters trimmed
            // from each end.
            if (nodeInfo instanceof DevInfo) {
                StringBuffer sb;
                System.out.println ("BODY = " + resBody.toString ());
                String data1 = (String) ( (Vector) resBody.get("RESULT")).get(0);
                String data2 = (String) resBody.get("TL1CommentBlock");

                sb = new StringBuffer ();
                sb.append ("RESULT : ");
                sb.append (data1);
                sb.append ("\nREASON : ");
                sb.append (data2.substring (2, data2.length () - 2));

                JOptionPane.showMessageDialog (MainMapApplet.getMainMapApplet (), sb.toString (), "Result",
                    JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (Exception e) {
            processResultException (e.getMessage ());
        }

    }

    public void testDku (SVNode node, String ldNum) {
        try {
            CommandCode command = new CommandCode ("TEST", "DKU", "");

            StagingParameter stage = new StagingParameter ();
            MessagePayload payloads = new MessagePayload ();

            payloads.addDataBlock (new DataBlock (new Item ("LD", ldNum)));

            InputMessage input = new InputMessage (command, stage, payloads);

            Map body = new HashMap ();

            body.put ("ACTION", "Test");
            body.put ("INPUT", input.toString ());
            body.put ("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread (new RequestHelper (body, "TestDku", "mf.cm", node));
            m_thread.start ();
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    public void processTestDku (AbstractList response, SVNode node) {
        try {
            Map resMsg = (Map) response.get(0);
            Map resBody = (Map) resMsg.get("BODY");

            JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel ();

            if (nodeInfo instanceof DevInfo) {
                StringBuffer sb;

                System.out.println ("BODY = " + resBody.toString ());
                String data1 = (String) ( (Vector) resBody.get("RESULT")).get(0);
                // Unlike processTestSdu, the reason is read from the first REASON entry and shown
                // untrimmed.
                String data2 = (String) ( (Vector) resBody.get("REASON")).get(0);

                sb = new StringBuffer ();
                sb.append ("RESULT : ");
                sb.append (data1);
                sb.append ("\nREASON : ");
                sb.append (data2);

                JOptionPane.showMessageDialog (MainMapApplet.getMainMapApplet (), sb.toString (), "Result",
                    JOptionPane.INFORMATION_MESSAGE);

            }
        } catch (Exception e) {
            processResultException (e.getMessage ());
        }
    }

    /**
     * This is a dispatch target with no work, so a GeneralProcess response ends without a dialog.
     */
    public void processGeneralProcess (AbstractList response, SVNode node) {
        System.out.println ("Succeed to GeneralProcess !!!");

    }

    public void processResultException () {
        String message = "Exception";

        JOptionPane.showMessageDialog (MainMapApplet.getMainMapApplet (), message, "Warning",
            JOptionPane.WARNING_MESSAGE);
    }

    public void processResultException (String message) {
        JOptionPane.showMessageDialog (MainMapApplet.getMainMapApplet (), message, "Warning",
            JOptionPane.WARNING_MESSAGE);
    }

    public void processResponse (AbstractList response, SVNode node) {
        Map resMsg = (Map) response.get(0);
        System.out.println ("");
        System.out.println ("<<<<< RESPONSE MESSAGE >>>>>");
        System.out.println (resMsg.toString ());

        Map body = (Map) resMsg.get("BODY");
        StringBuffer errorMsg = new StringBuffer ();
        Object error = body.get ("ERROR_STATUS");
        String completionBlock = (String) body.get ("TL1CompletionBlock");
        String temp = "1";
        String msgName = (String) resMsg.get ("MSG.NAME");

        // The error dialog is skipped for EmsInitNe, RtrvMgwEqp, ActSdu and EmsGetUnclearedAlarms,
        // so their handlers always receive the response. For other names, any one of these counts
        // as failure: ERROR_STATUS present and not "0", ERROR_DESC present, or a completion block
        // other than "COMPLD". A missing completion block alone does not fail.
        if (!msgName.equals ("EmsInitNe") && !msgName.equals ("RtrvMgwEqp") && !msgName.equals ("ActSdu") &&
            !msgName.equals ("EmsGetUnclearedAlarms") &&
            (((error != null && !error.toString ().equals ("0")) || resMsg.get ("ERROR_DESC") != null) ||
            (completionBlock != null && !completionBlock.equals ("COMPLD")))) {

            String error_desc = "";

            // If only the completion block triggered this branch, error is null, so
            // error.toString() throws here. The catch then leaves error_desc empty and no
            // description line is added. MyI18N returning "" for an unknown code falls back to the
            // raw code.
            try {
                if (resMsg.get ("ERROR_DESC") != null) {
                    error_desc = "" + resMsg.get ("ERROR_DESC");
                } else {
                    error_desc = MyI18N.getString ("error-resources", error.toString ());
                    if (error_desc.equals ("")) {
                        error_desc = error.toString ();
                    }
                }
            } catch (Exception er) {
                System.out.println ("catched exception...");
                er.printStackTrace ();
            }

            String commentBlock = (String) body.get ("TL1CommentBlock");
            errorMsg.append (MyI18N.getString ("cm-resources", "message.map.processing_failed"));
            if (!error_desc.equals ("")) {
                errorMsg.append ("\n");
                errorMsg.append (error_desc);
            }
            Vector v = (Vector) body.get ("REASON");
            if (v != null) {
                errorMsg.append ("\n");

                errorMsg.append (v.get (0));

            }
            if (commentBlock != null) {
                errorMsg.append ("\n");
                errorMsg.append (commentBlock);
            }

            JOptionPane.showMessageDialog (MainMapApplet.getMainMapApplet (), errorMsg.toString (), "Warning",
                JOptionPane.WARNING_MESSAGE);
            CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), false);
            CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, false);
            // Returning here means no handler is dispatched for a failed response, so the cursors
            // must be reset before leaving.
            return;
        }

        // dispatch to the handler named "process" + MSG.NAME
        try {
            Class cls;
            Method m;

            Class[] paraClass = { AbstractList.class, SVNode.class };
            Object[] para = { response, node };

            cls = this.getClass ();

            // The handler name is "process" plus MSG.NAME; for example, "InitSdu" resolves to
            // processInitSdu. getMethod finds only public methods whose parameters are exactly
            // (AbstractList, SVNode). With no match, the exception is printed, no handler runs,
            // and the cursors are still reset below.
            m = cls.getMethod ("process" + resMsg.get("MSG.NAME"), paraClass);
            System.out.println (">>>>>>>>>>>>>>>>>>>>>>>>>>>>... getMethod : process" + resMsg.get ("MSG.NAME"));
            m.invoke (this, para);

        } catch (Exception e) {
            e.printStackTrace ();
        }

        CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), false);
        CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, false);
    }

    public void sendRequest (Map body, String command, String target, SVNode node, boolean isSync, int timeout,
        Object option) {
        System.out.println ("==========================>>> sendRequest Called!!!");
        if (isSync) {
            CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), true);
            CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, true);
        }

        try {
            Map message = makeMessage (body, command, node);
			// These commands keep the header built by makeMessage but overwrite INPUT.MSG,
			// INPUT.TYPE and MSG.NAME. Both alarm commands send MSG.NAME "AlarmSyncRequest" rather
			// than the command string.
			if (command.equals("alarmCurrentInfoRequest")) {
					CommandCode cmd = new CommandCode("CHG-ALM-SYNC");
					MessagePayload payloads = new MessagePayload();
					DataBlock data = new DataBlock();
					Item item = new Item("ALM_REQ", "alarmCurrentInfoRequest");
					data.addItem(item);
					payloads.addDataBlock(data);
					InputMessage input = new InputMessage(cmd, new StagingParameter(), payloads);

					message.put("INPUT.MSG", input.toString());
					message.put("INPUT.TYPE", "inputtype.set");
					message.put("MSG.NAME", "AlarmSyncRequest");
				} else if (command.equals("alarmCurrentInfoClear")) {
						CommandCode cmd = new CommandCode("CHG-ALM-SYNC");
						MessagePayload payloads = new MessagePayload();
						DataBlock data = new DataBlock();
						Item item = new Item("ALM_REQ", "alarmCurrentInfoClear");
						data.addItem(item);
						payloads.addDataBlock(data);
						InputMessage input = new InputMessage(cmd, new StagingParameter(), payloads);

						message.put("INPUT.MSG", input.toString());
						message.put("INPUT.TYPE", "inputtype.set");
						message.put("MSG.NAME", "AlarmSyncRequest");
					} else if (command.equals("license_info")) {
					message.put("INPUT.TYPE", "inputtype.get");
					message.put("NE.TYPE", "OS7x");
					message.put("NE.VERSION", "v1");
				}
            if (option != null) {
                message.put ("OPTION", option);
            }

            System.out.println ("sendRequest : message = " + message.toString ());

            // Only a synchronous send handles the response, and it does so on the calling thread.
            // The asynchronous send passes a null session and never calls processResponse.
            if (isSync) {
                AbstractList response = RmiHelper.send (RmiHelper.findURL (xmlLocation, target), message);
                processResponse (response, node);
                System.out.println ("sendRequest : response = " + response.toString ());
            } else {
                RmiHelper.send (RmiHelper.findURL (xmlLocation, target), message, (RmiSessionImpl) null);
            }
        } catch (Exception ex) {
            ex.printStackTrace ();
        }

        // This reset sits outside the try, so a failed send still clears the wait cursors.
        // processResponse already reset them on the synchronous path.
        if (isSync) {
            CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), false);
            CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, false);
        }
    }

    public Map makeMessage (Map body, String command, SVNode node) {
        String neType = "map";
        String neVersion = null;
        String neDn = null;
        String neName = null;

        // NE fields are filled only for SYS_TYPE bodies on nodes at level 4 or deeper; otherwise
        // NE.TYPE stays "map" and the others stay null. The body must carry CMD_TYPE.
        if ( ( (String) body.get ("CMD_TYPE")).equals ("SYS_TYPE") && node != null && node.getNodeLevel () >= 4) {
            SVNode neNode = node.getNeNode ();
            neType = neNode.getNodeType ();
            neVersion = neNode.getVersion ();
            neDn = neNode.getFullDn ();
            neName = neNode.getAlias ();
        }

        Map message = new HashMap ();
        message.put ("LOGIN_ID", TreeModelApplet.userName);
        message.put ("SRC.ID", TreeModelApplet.userName);

        message.put ("SRC.PRIVILEGE", TreeModelApplet.userPrivilege);

        message.put ("SRC.IP", TreeModelApplet.clientIP);
        message.put ("FUNCTION.TYPE", "menu.cm");
        message.put ("NE.TYPE", neType);
        message.put ("NE.VERSION", neVersion);
        message.put ("NE.DN", neDn);
        message.put ("NE.NAME", neName);
        message.put ("MSG.TYPE", "hashtable");
        message.put ("MSG.VERSION", "v1");
        message.put ("MSG.NAME", command);
        message.put ("BODY", body);

        return message;
    }

    public Map makeTL1Message (Map body, String command, SVNode node, int timeout) {
        String neType = "map";
        String neVersion = null;
        String neDn = null;
        String neName = "neName";

        // Unlike makeMessage, NE.DN is set for any node at level 4 or deeper regardless of
        // CMD_TYPE. The type, version and alias follow only for SYS_TYPE, and the name otherwise
        // stays "neName".
        if (node != null && node.getNodeLevel () >= 4) {
            SVNode neNode = node.getNeNode ();

            if ( ( (String) body.get ("CMD_TYPE")).equals ("SYS_TYPE")) {
                neType = neNode.getNodeType ();
                neVersion = neNode.getVersion ();
                neName = neNode.getAlias ();
            }

            neDn = neNode.getFullDn ();
        }

        // The caller's body map is changed in place by adding TYPE.
        body.put ("TYPE", new Byte ( (byte) 1));

        Map message = new HashMap ();
        message.put ("NE.TYPE", neType);
        message.put ("NE.VERSION", neVersion);
        message.put ("NE.DN", neDn);
        message.put ("MSG.VERSION", "v1");
        message.put ("MSG.NAME", command);
        message.put ("BODY", body);
        message.put ("NE.NAME", neName);
        message.put ("MSG.TYPE", "tl1");
        // A new CTAG is taken on every call, so two messages built from the same body still carry
        // different tags.
        message.put ("CTAG", new Integer (Ctag.getCtag ()));
        message.put ("TIMEOUT", new Integer (timeout));
        message.put ("LOGIN_ID", TreeModelApplet.userName);
        message.put ("TARGET", neDn);
        message.put ("MANAGER", "Configuration");
        message.put ("ACTION", body.get ("ACTION"));

        message.put ("CLIENT_IP", TreeModelApplet.clientIP);

        return message;
    }

    public void processBean (Object obj, String field, Object value) {
        try {
            Class cls;
            Method m;

            // The setter is looked up by the value's exact runtime class. A setter declared with a
            // primitive or a supertype parameter is not found, and the failure is only printed.
            // For example, field "name" targets setName. An empty field or null value also throws
            // and is caught here.
            Class[] paraClass = { value.getClass () };
            Object[] para = { value };

            cls = obj.getClass ();

            m = cls
                .getMethod ("set" + Character.toUpperCase (field.charAt (0)) + field.substring (1),
                    paraClass);
            m.invoke (obj, para);

        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Builds a request body carrying the login, target DN, action, client IP and the raw command
     * head and body.
     */
    private Map getBodyHash (String dn, String act, String comm_head, String comm_body) {
        Map body = new HashMap ();

        body.put ("LOGIN_ID", TreeModelApplet.userName);
        body.put ("TARGET", dn);
        body.put ("MANAGER", "Configuration");
        body.put ("ACTION", act);

        body.put ("CLIENT_IP", TreeModelApplet.clientIP);

        body.put ("CMD_HEAD", comm_head);
        body.put ("CMD_BODY", comm_body);

        return body;
    }

    /**
     * Runs sendRequest on its own thread, so the synchronous wait, processResponse and any dialogs
     * it opens run there and not on the Swing event thread. All constructors default to a
     * synchronous send, a timeout of 20000 and no option unless given.
     */
    class RequestHelper implements Runnable {
        Map body;

        String command;

        String target;

        SVNode node;

        boolean isSync;

        int timeout;

        Object option;

        public RequestHelper (Map body, String command, String target, SVNode node) {
            this.body = body;
            this.command = command;
            this.target = target;
            this.node = node;
            isSync = true;
            timeout = 20000;
            option = null;
        }

        public RequestHelper (Map body, String command, String target, SVNode node, boolean isSync) {
            this.body = body;
            this.command = command;
            this.target = target;
            this.node = node;
            this.isSync = isSync;
            timeout = 20000;
            option = null;
        }

        public RequestHelper (Map body, String command, String target, SVNode node, boolean isSync, int timeout) {
            this.body = body;
            this.command = command;
            this.target = target;
            this.node = node;
            this.isSync = isSync;
            this.timeout = timeout;
            option = null;
        }

        public RequestHelper (Map body, String command, String target, SVNode node, int timeout) {
            this.body = body;
            this.command = command;
            this.target = target;
            this.node = node;
            isSync = true;
            this.timeout = timeout;
            option = null;
        }

        public RequestHelper (Map body, String command, String target, SVNode node, Object option) {
            this.body = body;
            this.command = command;
            this.target = target;
            this.node = node;
            isSync = true;
            timeout = 20000;
            this.option = option;
        }

        public void run () {
            sendRequest (body, command, target, node, isSync, timeout, option);
        }
    }
}
