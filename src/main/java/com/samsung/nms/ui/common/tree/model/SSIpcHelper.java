/*
 * Connects the tree and map views to the management server. It turns server event tables into node
 * inserts, updates, deletions and state changes, loads child nodes from the database on demand,
 * and builds requests to create, change, delete, query and test networks, NEs, racks, units,
 * gateway cards and ports. Most operations build a body map, wrap it with makeMessage and hand it
 * to a RequestHelper, which runs sendRequest on a new thread. For a synchronous send,
 * processResponse either shows a warning for an error reply or uses reflection to call the public
 * method named process plus the reply's MSG.NAME. Those handlers change nodes through the shared
 * svControl model and refresh the node info panels, and processBean applies field values to nodes
 * by calling setters by name.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.message.snmp.SnmpCommand;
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
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AgwData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.AlarmData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.DevInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.EthrPortData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.LtsaPortData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.ShelfInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.TgwData;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.prj.ss.SSConstants;
import com.samsung.nms.ui.prj.util.Ctag;
import com.samsung.nms.ui.prj.util.CursorUtil;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.util.MyI18N;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Extends IpcHelperImpl and uses its correctTypicalAlarm, processTypicalAlarm and subNodesFailed
 * members without declaring them here. Apart from m_thread, the instance holds only constant
 * fields. All other shared state lives in static members of TreeModelApplet, SVModelControl,
 * MainMapApplet and TreeViewerApplet, so every method here reads and changes the same global tree
 * model and views.
 */
public class SSIpcHelper extends IpcHelperImpl {
	
	/**
	 * Read once when the helper is built. Every RmiHelper.findURL call below resolves a target
	 * name such as mf.cm, ni.snmp or mf.audit against this path, so the CommonTree singleton must
	 * already know its configuration path at construction time.
	 */
	final String xmlLocation =
		CommonTree.getInstance().getConfigPath();
	
	/**
	 * Target names for RmiHelper.findURL; the request methods below pass the same strings as
	 * literals rather than these fields.
	 */
	final String MF_CM = "mf.cm";
	final String NI_SNMP = "ni.snmp";
	
	/**
	 * Names for the CMD_TYPE body entry. makeMessage copies NE type, version, DN and name into the
	 * header only for SYS_TYPE bodies; EMS_TYPE requests go out with NE.TYPE set to map.
	 */
	final String CMD_TYPE = "CMD_TYPE";
	final String EMS_TYPE = "EMS_TYPE";
	final String SYS_TYPE = "SYS_TYPE";
	/**
	 * Holds the same value that receivedEvent compares DISPLAY_TYPE against as a literal; a row
	 * with that display type never reaches processTypicalAlarm.
	 */
	final int DBNOINSERT_DISPLAY = -51;
	
	/**
	 * Static, so the two counters are shared by every helper instance; validateMaxNeCnt works from
	 * the server's counts in local variables rather than these fields.
	 */
	public static int maxNeCount = 0;
	public static int currentNeCount = 0;
	/**
	 * Thread of the most recent request. Every request method overwrites it, so it only ever
	 * refers to the last thread started; earlier threads keep running on their own until their
	 * send and reply handling end.
	 */
	Thread m_thread;

	/**************************************************************************************
	 * 
	 * 		Event Processing.
	 * 	
	 **************************************************************************************/
	public void receivedEvent(Map message) {
		
		// Events come as a column table: BODY maps each column name (LEVEL1_ID to LEVEL6_ID, LLOC,
		// SEVERITY, ALARM_ID, RESERVE_INT and so on) to a Vector, and index j of every Vector
		// belongs to row j. A message without BODY is ignored.
		Map eventTable = (Map) message.get("BODY");
		if (eventTable == null) return;

		int rowCount = 0;
		
		// The row count comes only from the LEVEL1_ID column. If that column is missing or is not
		// a Vector, the cast or size call throws and the whole message is dropped without touching
		// the tree.
		try {
			rowCount = ((Vector) eventTable.get("LEVEL1_ID")).size();
		} catch (Exception e) {
			return;
		}
		
		// Rows are handled one by one in table order. A failure while reading a row skips only
		// that row, but the casts of ALARM_ID, SEVERITY and DISPLAY_TYPE further down are outside
		// any try block.
		for (int j = 0; j < rowCount; j++) {

			Object level1_id = null, level2_id = null, level3_id = null,
					level4_id = null, level5_id = null, level6_id = null,
					lloc = null, severity = null, alarmID = null, 
					probCauseInt = null, probCause = null, 
					eventID = null, eventStr = null, displayType = null;

			// Reads one cell from every column. If any column is absent, or is shorter than
			// LEVEL1_ID so that index j does not exist, the exception skips this row and the loop
			// goes on with the next one.
			try {
				level1_id = ((Vector) eventTable.get("LEVEL1_ID")).get(j);
				level2_id = ((Vector) eventTable.get("LEVEL2_ID")).get(j);
				level3_id = ((Vector) eventTable.get("LEVEL3_ID")).get(j);
				level4_id = ((Vector) eventTable.get("LEVEL4_ID")).get(j);
				level5_id = ((Vector) eventTable.get("LEVEL5_ID")).get(j);
				level6_id = ((Vector) eventTable.get("LEVEL6_ID")).get(j);
				lloc = ((Vector) eventTable.get("LLOC")).get(j);
				severity = ((Vector) eventTable.get("SEVERITY")).get(j);
				alarmID = ((Vector) eventTable.get("ALARM_ID")).get(j);
				
				probCauseInt = ((Vector) eventTable.get("PROBCAUSE_INT")).get(j);
				probCause = ((Vector) eventTable.get("PROBCAUSE_STR")).get(j);
				
				eventID = ((Vector) eventTable.get("RESERVE_INT")).get(j);
				eventStr = ((Vector) eventTable.get("RESERVE_STR")).get(j);
				displayType = ((Vector) eventTable.get("DISPLAY_TYPE")).get(j);
				
			} catch (Exception e) {
				continue;
			}

			// Builds the dotted DN from the six level IDs, cut at the first unused level. If the
			// first level is already unused the result is null and the row is skipped, so it
			// reaches neither handleEvent nor the alarm handling.
			String sDn = getStrDnFromEvent(level1_id, level2_id, level3_id,
					level4_id, level5_id, level6_id);
			if (sDn == null)
				continue;

			// ALARM_ID must be a non-null String and SEVERITY and DISPLAY_TYPE non-null Integers.
			// A row that breaks this throws out of receivedEvent, and the rows after it in the
			// same message are not processed.
			String sAlarmID = (String) alarmID;
			int iSeverity = (Integer) severity;
			int iDisplayType = (Integer) displayType;

			// These two alarm IDs rewrite the card identity of an existing unit node. The
			// probable-cause text carries the host name between its first '=' and its first ')'.
			// For example, a cause of TEXT(HOST=abc1) gives the host name abc1, and the LLOC text
			// gives the card name.
			if (sAlarmID.equals("SS6904") || sAlarmID.equals("SS6905")) {
				
				System.out.println("LLOC = " + lloc.toString());
				System.out.println("PROB_CAUSE = " + probCause.toString());

				try {
					String llocStr = lloc.toString();
					String tmp = probCause.toString();
					String hostName = tmp.substring(tmp.indexOf("=") + 1, tmp.indexOf(")"));
					// Both the location text and the host name go through
					// CmUtils.removeEndNumberOfStr; the results are stored on the unit as card
					// type and system name, while the host name is stored unchanged.
					String cardName = CmUtils.removeEndNumberOfStr(llocStr);
					String sysName = CmUtils.removeEndNumberOfStr(hostName);
					System.out.println("HOSTNAME = " + hostName);
					System.out.println("CARDNAME = " + cardName);
					System.out.println("SYSNAME = " + sysName);

					// Recomputes the same DN from the unchanged level IDs, so it names the same
					// unit found for the row above.
					sDn = getStrDnFromEvent(level1_id, level2_id, level3_id, level4_id, level5_id,
							level6_id);

					// Only a unit already in the model changes; no node is created for an unknown
					// DN. The cast to SSUnitNode assumes the DN resolves to a unit, and any other
					// node type throws here and is printed by the catch below.
					SVNode unitNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
					if (unitNode != null) {
						unitNode.toString();
						// SS6904 sets node and equipment type to the card name, stores host and
						// system name, sets equipment status 1, and then pushes the change to tree
						// and map through svControl.changeNode.
						if (sAlarmID.equals("SS6904")) {
							((SSUnitNode) unitNode).setNodeType(cardName);
							((SSUnitNode) unitNode).setEquipType(cardName);
							((SSUnitNode) unitNode).setHostName(hostName);
							((SSUnitNode) unitNode).setSysName(sysName);
							((SSUnitNode) unitNode).setEquipStatus(1);
							
							TreeModelApplet.svControl.changeNode(unitNode);
						} else if (sAlarmID.equals("SS6905") && !((SSUnitNode) unitNode).getNodeType().equals("BLK")) {
							System.out.println("This is not BLK-" + unitNode.getFullDn());
							((SSUnitNode) unitNode).setNodeType("BLK");
							((SSUnitNode) unitNode).setEquipType("BLK");
							((SSUnitNode) unitNode).setHostName("");
							((SSUnitNode) unitNode).setEquipStatus(1);
							
							TreeModelApplet.svControl.changeNode(unitNode);
						}
					}
					
				} catch (Exception e) {
					// Any parse failure, such as a cause text without '=' or ')', leaves the node
					// as it was. The row still goes on to handleEvent and the typical-alarm check
					// below.
					e.printStackTrace();
				}

			} else if (sAlarmID.equals("SS1305")	|| sAlarmID.equals("SS1317")) {

				// For SS1305 and SS1317 the unit's operational state follows the severity: 1 to 9
				// gives 2, and anything else (0, negative, or 10 and above) gives 1. For example
				// severity 3 stores 2 and severity 0 stores 1, followed by one changeNode.
				SVNode unitNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
				if (unitNode != null) {

					if (iSeverity > 0 && iSeverity < 10) {
						((SSUnitNode) unitNode).setOperState(2);
					} else {
						((SSUnitNode) unitNode).setOperState(1);
					}
					TreeModelApplet.svControl.changeNode(unitNode);
				}
			} else if (sAlarmID.equals("SS7356")) {

				// SS7356 carries an administrative status after the text CUR_STS. Adding 8 to the
				// match position skips the seven-letter key plus one separator, so a cause ending
				// in CUR_STS=LOCKED yields LOCKED.
				String tmp = probCause.toString();
				String adminSts = tmp.substring(tmp.indexOf("CUR_STS") + 8);
				System.out.println("ADMIN_STATUS =" + adminSts );
				
				SVNode unitNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);

				// Applied only to nodes at level 7. A status starting with L is stored as admin
				// state 1 and anything else as 2, the same values processDactNode and
				// processActNode write after their own requests.
				if (unitNode != null
						&& (unitNode.getNodeLevel() == 7)) {
					if (adminSts.startsWith("L")) {
						// LOCKED
						((SSUnitNode) unitNode)
								.setAdminState(1);
					} else {
						// UNLOCKED
						((SSUnitNode) unitNode)
								.setAdminState(2);
					}

					TreeModelApplet.svControl.changeNode(unitNode);
				}
			} else if (sAlarmID.equals("L101")) {
				System.out.println("####### sAlarmID.equals(L101) : " + sAlarmID);
			}
			// Every row, whatever its alarm ID, is also passed to handleEvent, with RESERVE_INT as
			// the event number and the trimmed RESERVE_STR as its text. Failures there, including
			// those thrown by handleEventInitNe or handleUpdateSVNode, are printed so that the
			// alarm step below still runs.
			try {
				handleEvent(sDn, (Integer) eventID, eventStr.toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Alarm ID 3004 goes to correctTypicalAlarm with the numeric probable cause. Other
			// rows reach processTypicalAlarm only when the severity is positive, its last decimal
			// digit is below 4 and DISPLAY_TYPE is not -51. For example severity 12 (digit 2)
			// passes and severity 15 (digit 5) does not.
			if (sAlarmID.equals("3004")) {
				correctTypicalAlarm(sDn, iSeverity, (Integer) probCauseInt);

			} else {
				if (iSeverity > 0 && iSeverity % 10 < 4 && iDisplayType != -51) {
					processTypicalAlarm(sDn, iSeverity);
				}
			}
		}

	}

	/**************************************************************************************
	 * 
	 *    Get DN from Event.
	 * 
	 *************************************************************************************/
	public String getStrDnFromEvent(Object level1_id, Object level2_id, Object level3_id,
			Object level4_id, Object level5_id, Object level6_id) {

		// Joins the six levels with dots whatever their values, so levels 1, 2, 3, -1, -1, -1 give
		// 1.2.3.-1.-1.-1; String.valueOf turns a null level into the text null.
		StringBuffer sDn = new StringBuffer();

		sDn.append(level1_id);
		sDn.append(".");
		sDn.append(level2_id);
		sDn.append(".");
		sDn.append(level3_id);
		sDn.append(".");
		sDn.append(level4_id);
		sDn.append(".");
		sDn.append(level5_id);
		sDn.append(".");
		sDn.append(level6_id);

		String dn = sDn.toString();
		// Cuts at the first occurrence of the text -1. In the example k is 6, so substring(0, 5)
		// returns 1.2.3 and the dot before the cut is dropped. A DN whose six levels contain no -1
		// text is returned whole.
		int k = dn.indexOf("-1");
		if (k > 0)
			return dn.substring(0, k - 1);
		// k of 0 means the first level itself is -1, so no node can be named and null is returned;
		// receivedEvent then skips the row.
		if (k == 0)
			return null;
		return dn;
	}

	/**************************************************************************************
	 * 
	 *    Event Processing Method.
	 * 	
	 **************************************************************************************/

	public void handleEvent(String sDn, int eventID, String eventStr) {

		System.out.println("handleEvent : DN = " + sDn);
		System.out.println("handleEvent : eventStr = " + eventStr);

		// RESERVE_INT selects the model change: 1001 inserts, 1002 deletes, 1003 updates and 1005
		// applies an NE initialisation field; any other number leaves the tree alone. The delete
		// case passes the event text, not the event DN, as the DN of the node to remove.
		switch (eventID) {
		case 1001:
			handleInsertSVNode(sDn, eventStr);
			break;
		case 1002:
			handleDeleteSVNode(eventStr);
			break;
		case 1003:
			handleUpdateSVNode(sDn, eventStr);
			break;
		case 1005:
			handleEventInitNe(sDn, eventStr);
			break;
		default:
			break;
		}
	}

	/**************************************************************************************
	 * 
	 *     processInsertSVNode.
	 * 	
	 **************************************************************************************/
	private void handleInsertSVNode(String dn, String eventStr) {

		// A DN containing the text -2 is replaced by an empty string before its depth is measured;
		// otherwise the event DN names the parent under which the new node is inserted.
		String sDn = "";
		if (dn.indexOf("-2") > -1) {
			sDn = "";
		} else {
			sDn = dn;
		}

		// Splits the event text on commas; the field=value pairs are applied to the new node
		// further down.
		String[] data = getDataFromEventStr(eventStr);
		SVNode parent = null;
		SVNode subnode = null;

		// The depth of the parent DN, as the length of the int array from
		// SVModelControl.getIntDnFromDn, selects which kind of child is built.
		int intDnLen = SVModelControl.getIntDnFromDn(sDn).length;
		System.out.println("getIntDnFromDn(sDn).length = " + intDnLen);

		switch (SVModelControl.getIntDnFromDn(sDn).length) {
		// Depth 1: a new subnetwork node is built and inserted directly under the tree's root
		// node.
		case 1:
			parent = TreeModelApplet.rootNode;
			subnode = new SSSubNetworkNode();

			break;
		// Depth 2: the event text is itself the DN of the new node. If the model does not have it,
		// getNodeInfoFromDB fetches it on a background thread and processEmsGetNodeInfo later
		// inserts it, so this path returns before the field loop. A missing parent is only logged
		// and passed on as null.
		case 2:
			parent = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
			if (parent == null)
				System.out.println("processInsertSVNode : parent is NULL...");
			System.out.println("sDn = " + sDn);
			subnode = (SVNode) SVModelControl.findSVNodeFromDn(eventStr);
			if (subnode == null) {
				getNodeInfoFromDB(parent, eventStr);
			}
			return;
		// Depth 3: a rack whose coordinates are drawn at random from 0 to 199, because
		// getCoordinate(-1) takes the random branch; x or y pairs in the event text can overwrite
		// them in the loop below.
		case 3:
			parent = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
			if (parent == null) {
				System.out.println("processInsertSVNode : " + sDn + " is NULL...");
				return;
			}
			subnode = new SSRackNode();
			subnode.setX(getCoordinate(-1));
			subnode.setY(getCoordinate(-1));
			break;
		// Depth 5: a unit node. Depth 4, depth 6 and any other depth insert nothing.
		case 5:
			parent = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
			if (parent == null) {
				System.out.println("processInsertSVNode : " + sDn + " is NULL...");
				return;
			}
			subnode = new SSUnitNode();
			break;
		default:
			return;
		}
		// Apply each "field=value" pair of the event to the new node
		int idx = 0;
		String field = "";
		String value = "";
		// Pairs with no '=', or with '=' as their first character (idx below 1), are skipped.
		// Field and value are trimmed, so a pair such as ' alias = x ' calls setAlias with x
		// through processBean.
		for (int i = 0; i < data.length; i++) {
			idx = data[i].indexOf('=');
			if (idx >= 1) {
				field = data[i].substring(0, idx).trim();
				value = data[i].substring(idx + 1).trim();

				processBean(subnode, field, value);
			}
		}
		// Only depth-3 inserts, the racks, have their position saved on the server afterwards, and
		// only when insertNode reports success, so a rejected insert stores no location.
		boolean result = TreeModelApplet.svControl.insertNode(parent, subnode);
		if (result && SVModelControl.getIntDnFromDn(sDn).length == 3) {
			// Save Location When created a node in the Map .
			requestSaveNodeLocation(subnode);
		}

	}

	/**************************************************************************************
	*    processDeleteSVNode.
	* 	
	***************************************************************************************/
	private void handleDeleteSVNode(String dn) {

		// The argument is the DN of the node to remove; a DN unknown to the model is ignored.
		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(dn);

		if (node == null) {
			return;
		}

		// If the node is selected on the map or in the tree, the selection first moves to its
		// parent, so neither view is left pointing at a removed node. The tree panel must have a
		// selected node, since equals is called on it.
		if ((MainMapApplet.getMainMapApplet().getMapViewer().isSelectedMapNode(node))
				|| ((TreeViewerApplet.treePanel.getSelectNode()).equals(node))) {
			SVNode parent = (SVNode) node.getParent();
			MainMapApplet.getMainMapApplet().getMapViewer().actionForTreeSelect(parent);
			TreeViewerApplet.treePanel.setSelectPath(parent);
		}
		TreeModelApplet.svControl.removedNode(node);
	}

	/***************************************************************************************
	 * 
	 *      processUpdateSVNode.
	 * 
	 ***************************************************************************************/

	private void handleUpdateSVNode(String dn, String eventStr) {
		System.out.println("processUpdateSVNode:: dn=" + dn + ", eventStr=" + eventStr);
		dn.indexOf("-1");

		// Only a node already in the model is updated; an event for an unknown DN is dropped.
		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(dn);
		if (node != null) {

			String[] data = getDataFromEventStr(eventStr);

			int idx = 0;
			String field = "";
			String value = "";
			// Applies each field=value pair in order. A token without '=' triggers one changeNode
			// and ends the loop, and the remaining tokens are ignored.
			for (int i = 0; i < data.length; i++) {
				idx = data[i].indexOf('=');
				if (idx == -1) {
					TreeModelApplet.svControl.changeNode(node);
					break;
				}
				field = data[i].substring(0, idx).trim();
				value = data[i].substring(idx + 1).trim();
				processBean(node, field, value);

				// For level-4 nodes, a change to ConnState or pingState also updates the shelf
				// shadow on the map. A failure there is swallowed so the remaining pairs still
				// apply.
				if (node.getNodeLevel() == 4) {
					if (field.indexOf("ConnState") > -1
							|| field.indexOf("pingState") > -1) {
						try {
							MainMapApplet.getMainMapApplet().getShelfViewer()
									.setShelfShadow(value, node);
						} catch (Exception e) {
							e.toString();
						}
					}

					// A dualState change sets the act state of the two units at .0.0.0 and .0.0.1
					// below this node. Value 2 gives them 2 and 1, and any other number gives 1
					// and 2. Both units must exist or nothing changes, and a non-numeric value
					// throws out to the handler in receivedEvent.
					if (field.indexOf("dualState") > -1) {
						// CM -1
						String unitDn2 = dn + ".0.0.0";
						SSUnitNode unitNode2 = (SSUnitNode) SVModelControl
								.findSVNodeFromDn(unitDn2);

						// CM -2
						String unitDn3 = dn + ".0.0.1";
						SSUnitNode unitNode3 = (SSUnitNode) SVModelControl
								.findSVNodeFromDn(unitDn3);
						
						if(unitNode2 != null && unitNode3 != null) {
							if (Integer.parseInt(value) == 2) {
								unitNode2.setActState(2);
								unitNode3.setActState(1);
							} else {
								unitNode2.setActState(1);
								unitNode3.setActState(2);
							}
							TreeModelApplet.svControl.changeNode(unitNode2);
							TreeModelApplet.svControl.changeNode(unitNode3);
						}
					}
				}
			}
			// One final changeNode covers all applied pairs. Only the last field processed is
			// checked for NodeType, and a match rebuilds the tree model. For example
			// alias=x,NodeType=y triggers the rebuild but NodeType=y,alias=x does not.
			TreeModelApplet.svControl.changeNode(node);
			if (field.indexOf("NodeType") > -1) {
				CommonTree.getInstance().getTreePanel().reApplyTreeModel();
			}

		}
	}

	/**************************************************************************************
	 * 
	 *     getDataFromEventStrMethod.
	 * 	
	 **************************************************************************************/
	private String[] getDataFromEventStr(String eventStr) {
		int i = 0;
		// StringTokenizer drops empty tokens, so a,,b gives two entries and an empty string gives
		// an empty array. Tokens keep their surrounding spaces, which callers remove after
		// splitting at '='.
		StringTokenizer st = new StringTokenizer(eventStr, ",");
		String[] data = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			data[i++] = st.nextToken();
		}
		return data;
	}

	/**************************************************************************************
	 * 
	 *   Update NE Info Event.
	 * 	
	 **************************************************************************************/
	public void handleEventInitNe(String dn, String state) {
		// Applies a single field=value pair to an NE node and refreshes it. Other node types and
		// unknown DNs are ignored.
		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(dn);

		if (node != null && node instanceof SSNeNode) {
			// Text without '=' makes substring(0, -1) throw; when called from receivedEvent, that
			// exception is caught there and printed.
			int idx = state.indexOf('=');
			String field = state.substring(0, idx).trim();
			String value = state.substring(idx + 1).trim();

			processBean(node, field, value);
			TreeModelApplet.svControl.changeNode(node);
		}
	}

	/**************************************************************************************
	 * 
	 *     Get SubNodes Event.
	 * 	
	 **************************************************************************************/
	public Vector getSubNodes(Object parent, int flag) {
		System.out.println("SSIpcHelper :: getSubNodes() : " + parent);
		Vector nodeList = new Vector();

		// parent must be an SVNode. Its level and DN drive a blocking database query on the
		// calling thread, so the caller waits for the server before any child is inserted.
		SVNode node = (SVNode) parent;

		int level = node.getNodeLevel();
		String dn = node.getFullDn();

		// The root at level 1 is queried as level 2 with DN 1, so its children are read with the
		// same column set as those of a level-2 node.
		if (level == 1) {
			level = 2;
			dn = "1";
		}

		System.out.println("getSubNodes() level =" + level + ":" + dn);

		Map htDB = null;

		// A null result (a non-OK reply, NODATA or an exception) returns an empty list.
		// getSubNodesFromDB records in subNodesFailed which of these happened.
		htDB = getSubNodesFromDB(node, level, dn);

		int rowCount;

		if (htDB != null) {

			// The row count comes from LEVEL1_ID; each level then reads its own columns from the
			// same table.
			rowCount = ((Vector) htDB.get("LEVEL1_ID")).size();
			try {
				// Each row becomes a node one level down, is inserted into the model under node
				// and is added to the returned list. An exception on one row ends the whole loop,
				// so earlier rows stay inserted and the list holds only them.
				switch (level) {
				case 1:
				case 2:

					for (int j = 0; j < rowCount; j++) {

						SSSubNetworkNode subnode = getSubNetworkNodeFromHT(htDB, j);

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}

					break;

				// Children of a level-3 node are NE nodes built by getNeNodeFromHT.
				case 3:

					for (int j = 0; j < rowCount; j++) {

						SSNeNode subnode = getNeNodeFromHT(htDB, j);

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}
					break;

				// Children of a level-4 node are racks built by getRackNodeFromHT.
				case 4:
					for (int j = 0; j < rowCount; j++) {

						SSRackNode subnode = getRackNodeFromHT(htDB, j);

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}

					break;

				// Children of a level-5 node are units. For units of type SMBA, the act state is
				// derived from the dual state of the NE above them.
				case 5:
					for (int j = 0; j < rowCount; j++) {

						SSUnitNode subnode = getUnitNodeFromHT(htDB, j);

						if (subnode.getNodeType().equals("SMBA")) {
							SSNeNode neNode = (SSNeNode) (node).getNeNode();
							// With dual state 2, the unit with ID 1 gets act state 1 and the
							// others get 2. With any other dual state, ID 0 gets 1 instead. For
							// example, units 0 and 1 end with 2 and 1 under dual state 2, and with
							// 1 and 2 otherwise.
							if (neNode.getDualState() == 2) {
								if (subnode.getID() == 1)
									subnode.setActState(1);
								else
									subnode.setActState(2);
							} else {
								if (subnode.getID() == 0)
									subnode.setActState(1);
								else
									subnode.setActState(2);
							}
						}

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}
					break;

				default:
					break;
				}
			} catch (Exception e) {
				// Both Exceptions and Errors are printed, and the partly filled list is still
				// returned to the caller.
				e.printStackTrace();
			} catch (java.lang.Error err) {
				err.printStackTrace();
			}
		}

		return nodeList;
	}

	/**************************************************************************************
	 * 
	 *    NetworkNode Event.
	 * 	
	 **************************************************************************************/
	private NetworkNode getNetworkNodeFromHT(Map htDB, int index) {
		// Reads one row of the column table into a network node; it is called only for single-row
		// replies in processEmsGetNodeInfo. The ID cell must be an Integer and the alias and
		// location cells Strings, or the cast throws.
		Object id = ((Vector) htDB.get("LEVEL1_ID")).get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")).get(index);
		Object location = ((Vector) htDB.get("LOCATION_INFO")).get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD")).get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD")).get(index);

		NetworkNode node = new NetworkNode();
		
		node.setID((Integer) id);
		node.setAlias((String) alias);
		node.setLocationInfo((String) location);
		// Negative stored coordinates are replaced by a random position through
		// getCoordinate(Object).
		node.setX(getCoordinate(xcoord));
		node.setY(getCoordinate(ycoord));
		
		return node;
	}


	/**************************************************************************************
	 * 
	 *  SubNetworkNode Event.
	 * 	
	 **************************************************************************************/
	private SSSubNetworkNode getSubNetworkNodeFromHT(Map htDB, int index) {
		// Same row reading for a subnetwork: the ID comes from LEVEL2_ID and the node type from
		// TYPE, with the same coordinate fallback.
		Object id = ((Vector) htDB.get("LEVEL2_ID")).get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")).get(index);
		Object location = ((Vector) htDB.get("LOCATION_INFO")).get(index);
		Object type = ((Vector) htDB.get("TYPE")).get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD")).get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD")).get(index);

		SSSubNetworkNode node = new SSSubNetworkNode();
		
		node.setID(((Integer) id).intValue());
		node.setAlias((String) alias);
		node.setLocationInfo((String) location);
		node.setNodeType((String) type);
		node.setX(getCoordinate(xcoord));
		node.setY(getCoordinate(ycoord));
		
		return node;
	}


	/**
	 * Builds tree nodes from database result rows and sends and handles the
	 * requests for element and network nodes.
	 */
	//--------------------------------------------------------------
	//	From DB
	//--------------------------------------------------------------

	private SSNeNode getNeNodeFromHT(Map htDB, int index)
	{
		// Maps one database row to an NE node. The column names must match the server's result
		// table, and each cell must have the type it is cast to below; otherwise the
		// ClassCastException ends the caller's loop.
		Object id = ((Vector) htDB.get("LEVEL3_ID")) 		      .get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 	          .get(index);
		Object sysAlias = ((Vector) htDB.get("SYS_ALIAS"))          .get(index);
		Object location = ((Vector) htDB.get("LOCATION_INFO"))	  .get(index);
		Object type = ((Vector) htDB.get("TYPE"))		              .get(index);
		Object version = ((Vector) htDB.get("VERSION"))		      .get(index);
		Object ip_1 = ((Vector) htDB.get("IP_ADDR_1"))		      .get(index);
		Object ip_2 = ((Vector) htDB.get("IP_ADDR_2"))		      .get(index);
		Object pingState1 = ((Vector) htDB.get("PING_STATE_1"))	  .get(index);
		Object pingState2 = ((Vector) htDB.get("PING_STATE_2"))	  .get(index);
		Object dualState = ((Vector) htDB.get("DUAL_STATE"))		  .get(index);
		Object switchOver = ((Vector) htDB.get("SWITCH_OVER"))	  .get(index);
		Object protocolType = ((Vector) htDB.get("PROTOCOL_TYPE"))  .get(index);
		Object init = ((Vector) htDB.get("INIT_STATE"))	     	  .get(index);
		Object avail = ((Vector) htDB.get("AVAIL_STATE"))	     	  .get(index);
		Object getCommunity = ((Vector) htDB.get("GET_COMMUNITY"))  .get(index);
		Object setCommunity = ((Vector) htDB.get("SET_COMMUNITY"))  .get(index);
		Object snmpPort = ((Vector) htDB.get("SNMP_PORT"))          .get(index);
		Object snmpVersion = ((Vector) htDB.get("SNMP_VERSION"))	  .get(index);
		Object snmpConnState = ((Vector) htDB.get("SNMP_CONN_STATE")).get(index);
		Object mpswVersion = ((Vector) htDB.get("MPSW_VERSION"))	  .get(index);
		Object agentVersion = ((Vector) htDB.get("AGENT_VERSION"))  .get(index);
		Object country = ((Vector) htDB.get("COUNTRY"))		      .get(index);
		Object countryCode = ((Vector) htDB.get("COUNTRY_CODE"))	  .get(index);
		Object areaCode = ((Vector) htDB.get("AREA_CODE"))		  .get(index);
		Object sysCoding = ((Vector) htDB.get("SYS_CODING"))		  .get(index);
		Object trapPort = ((Vector) htDB.get("TRAP_PORT"))		  .get(index);
		Object siteName = ((Vector) htDB.get("SITE_NAME"))		  .get(index);
		Object trapServerIP = ((Vector) htDB.get("TRAP_SERVER")) 	  .get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD"))	              .get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD"))	              .get(index);


		SSNeNode node = new SSNeNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setSysAlias((String)sysAlias);
			node.setLocationInfo((String)location);
			node.setNodeType((String)type);
			node.setVersion((String)version);
			// The stored text N/A becomes an empty IP address. Both IP cells must be non-null
			// Strings, since equals is called on them.
			if (((String)ip_1).equals("N/A")) {
				node.setIP(1, "");
			} else {
				node.setIP(1, (String)ip_1);
			}
			if (((String)ip_2).equals("N/A")) {
				node.setIP(2, "");
			} else {
				node.setIP(2, (String)ip_2);
			}
			// Integer cells are unboxed or passed on as Integer, depending on the setter. SNMP
			// port, version and connection state are turned into text with +"", so a null cell
			// becomes the text null rather than throwing.
			node.setPingState1(((Integer)pingState1).intValue() );
			node.setPingState2((Integer)pingState2);
			node.setDualState((Integer)dualState);
			node.setSwitchOver((Integer)switchOver);
			node.setProtocolType((String)protocolType);
			node.setInitState(((Integer)init).intValue() );
			// AVAIL_STATE goes through toString, so any non-null cell type is accepted.
			node.setAvailState(avail.toString());
			node.setGetCommunity((String)getCommunity);
			node.setSetCommunity((String)setCommunity);
			node.setSnmpPort(snmpPort+"");
			node.setSnmpVersion(snmpVersion+"");
			node.setSnmpConnState(snmpConnState+"");
			node.setMpSwVersion((String)mpswVersion);
			node.setAgentVersion((String)agentVersion);
			node.setSysCountry((String)country);
			node.setSysCountryCode((String)countryCode);
			node.setSysAreaCode((String)areaCode);
			node.setSysCoding((Integer)sysCoding);
			node.setTrapPort((Integer)trapPort);
			node.setSiteName((String)siteName);
			node.setTrapServerIP((String)trapServerIP);
			node.setX(getCoordinate( xcoord ));
			node.setY(getCoordinate( ycoord ));

		return node;
	}


	private SSRackNode getRackNodeFromHT(Map htDB, int index)
	{
		// Rack rows use LEVEL4_ID. Unlike the other builders, the coordinates are taken as
		// converted, without the random fallback, so a negative stored value stays negative on the
		// map.
		Object id = ((Vector) htDB.get("LEVEL4_ID")) 		.get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 	.get(index);
		Object type = ((Vector) htDB.get("TYPE"))			.get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD"))		.get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD"))		.get(index);

		SSRackNode node = new SSRackNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setNodeType((String)type);
			node.setX((CmUtils.transIntValueFrom(xcoord)));
			node.setY((CmUtils.transIntValueFrom(ycoord)));

		return node;
	}

	private ShelfNode getShelfNodeFromHT(Map htDB, int index)
	{
		// Shelf rows use LEVEL5_ID. Only processEmsGetNodeInfo builds shelves, for a five-part DN.
		Object id = ((Vector) htDB.get("LEVEL5_ID")) 		.get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 	.get(index);
		Object type = ((Vector) htDB.get("TYPE"))			.get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD"))		.get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD"))		.get(index);

		ShelfNode node = new ShelfNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setNodeType((String)type);
			node.setX(getCoordinate( xcoord));
			node.setY(getCoordinate( ycoord ));

		return node;
	}

	private SSUnitNode getUnitNodeFromHT(Map htDB, int index)
	{
		System.out.println(">>>>>> " +htDB);
		// Unit rows also take their ID from LEVEL5_ID, the same column as shelves. getSubNodes
		// uses this builder for the children of a level-5 node, and processEmsGetNodeInfo for a
		// six-part DN.
		Object id = ((Vector) htDB.get("LEVEL5_ID")) 		.get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")) 		.get(index);
		Object sysName = ((Vector) htDB.get("SYS_ALIAS")) 	.get(index);
		Object type = ((Vector) htDB.get("TYPE"))				.get(index);
		Object adminState = ((Vector) htDB.get("ADMIN_STATE")) .get(index);
		Object operState = ((Vector) htDB.get("OPER_STATE"))	 .get(index);
		Object swType = ((Vector) htDB.get("SW_TYPE"))		 .get(index);
		Object macAddress = ((Vector) htDB.get("MAC_ADDRESS")) .get(index);
		Object iPVersion = ((Vector) htDB.get("IP_VERSION"))   .get(index);
		Object iPv4Address = ((Vector) htDB.get("IPV4_ADDRESS")).get(index);
		Object ipv6Address = ((Vector) htDB.get("IPV6_ADDRESS")).get(index);

		SSUnitNode node = new SSUnitNode();
			node.setID((Integer)id);
			node.setAlias((String)alias);
			node.setSysName((String)sysName);
			node.setNodeType((String)type);
			// ADMIN_STATE, OPER_STATE and IP_VERSION must be non-null Integers because they are
			// unboxed.
			node.setAdminState(((Integer) adminState).intValue());
			node.setOperState(((Integer) operState).intValue());
			node.setSwType((String)swType);
			node.setMacAddress((String)macAddress);
			node.setIPVersion(((Integer) iPVersion).intValue());
			node.setIPv4Address((String)iPv4Address);
			node.setIpv6Address((String)ipv6Address);

		return node;
	}

	//--------------------------------------------------------------
	//	For MAP
	//--------------------------------------------------------------

	//	a negative coordinate gets a random position on the map
	private int getCoordinate( int coord )
	{
		// Values of 0 or more pass through unchanged. -1, which the create requests send as the
		// initial coordinate, becomes a random value from 0 to 199, since Math.random() is always
		// below 1.
		if( coord < 0 ) {
			return (int)(Math.random() * 200);
		} else {
			return coord;
		}
	}

	private int getCoordinate( Object obj )
	{
		// Converts the stored value with CmUtils.transIntValueFrom, then applies the same rule as
		// getCoordinate(int), so a converted -1 also becomes random.
		int coord = CmUtils.transIntValueFrom(obj);

		if( coord < 0) {
			return (int)(Math.random() * 200);
		} else {
			return coord;
		}
	}
	//--------------------------------------------------------------
	//	EMS
	//--------------------------------------------------------------

	public void getNodeInfoFromDB(SVNode parent, String nodeDn)
	{
		try
		{
			Map body;

			// Asks the server for one node by DN. processEmsGetNodeInfo handles the reply and
			// reads the DN from the reply body; parent is only used when the node turns out to be
			// new.
			body = new HashMap();
				body.put("DN", nodeDn);
				body.put("CMD_TYPE", "EMS_TYPE");

			// Runs on a new thread as a synchronous request: that thread blocks on the server and
			// then dispatches the reply itself through processResponse.
			m_thread = new Thread(new RequestHelper(body, "EmsGetNodeInfo", "mf.cm", parent));
			m_thread.start();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public void processEmsGetNodeInfo(AbstractList response, SVNode parent)
	{
		// Element 0 of the reply is the message with RESULT and BODY; element 1 is the database
		// table. Nothing changes unless RESULT is OK.
		Map resMsg = (Map)response.get(0);

		if (resMsg.get("RESULT").equals("OK"))
		{
			Map htDB = (Map)response.get(1);
			System.out.println("dbg>>>>>>>>>>>>>>>>>htDB = " + htDB);

			if (htDB != null)
			{
				Map body = (Map)resMsg.get("BODY");
				// The DN is read from the reply body. Its depth selects the row builder, and it is
				// also used to look up any node already in the model.
				String sDn = (String) body.get("DN");

				int[] dn = SVModelControl.getIntDnFromDn(sDn);
				SVNode oldNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
				Object o = null;

				System.out.println("dbg>>>>>>>>>>>>>>DN.length = " + dn.length);

				// the DN depth tells the node level
				switch (dn.length)
				{
				case 1:
					// Only row 0 is read, for depths 1 to 6; any other depth leaves o null and
					// nothing changes.
					o = getNetworkNodeFromHT(htDB, 0);
					break;
				case 2:
					o = getSubNetworkNodeFromHT(htDB, 0);
					break;
				case 3:
					o = getNeNodeFromHT(htDB, 0);
					break;
				case 4:
					o = getRackNodeFromHT(htDB, 0);
					break;
				case 5:
					o = getShelfNodeFromHT(htDB, 0);
					break;
				case 6:
					o = getUnitNodeFromHT(htDB, 0);
					break;
				}

				if ( o != null )
				{
					// A node not yet in the model is inserted under the given parent. An existing
					// one is replaced through changeNode(old, new), and the info panel is redrawn
					// from the returned node if it is open.
					if ( oldNode == null )
					{
						TreeModelApplet.svControl.insertNode(parent, o);
					}
					else
					{
						SVNode changedNode = (SVNode) TreeModelApplet.svControl.changeNode(oldNode, o);
						if( MainMapApplet.getMainMapApplet().isDisplayMapNodeInfo())
							MainMapApplet.getMainMapApplet().displayNodeInfoPanel(changedNode);
					}
				}
			}
			else
			{
				System.out.println("processEmsGetNodeInfo : htDB is null...");
			}
		}
		else
		{
			System.out.println("EmsGeteNodeInfo == RESULT > " + resMsg.get("RESULT"));
		}
	}
    
	/**
	 * Blocking child query that uses the node's own level and DN. Unlike the three-argument form,
	 * it leaves subNodesFailed untouched and reports every failure as null.
	 */
	private Map getSubNodesFromDB(SVNode node) {
		try {
			Map  body = new HashMap();
			body.put("LEVEL",     new Integer(node.getNodeLevel()));
			body.put("DN",        node.getFullDn());
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("CMD_TYPE", "EMS_TYPE");			
		
			Map message = makeMessage(body, "EmsGetSubNodes", node);

			// Sent on the calling thread, so the caller waits for the reply; element 0 holds the
			// result and element 1 the table.
			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.cm"), message);

			Map resMsg = (Map) response.get(0);
			if (!resMsg.get("RESULT").equals("OK")) {
				return null;
			}
			Map resDB = (Map) response.get(1);
			return resDB;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Blocking child query with an explicit level and DN, used by getSubNodes so that the root can
	 * be queried as level 2 with DN 1. It returns the table on OK and null otherwise.
	 */
	private Map getSubNodesFromDB(SVNode node, int level, String dn)     
	{
		try
		{
			Map  body = new HashMap();
			body.put("LEVEL",     new Integer(level));
			body.put("DN",        dn);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("CMD_TYPE", "EMS_TYPE");
		
			Map message = makeMessage(body, "EmsGetSubNodes", node);

			AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.cm"), message);

			Map resMsg = (Map) response.get(0);
			if (!resMsg.get("RESULT").equals("OK"))
			{
				// subNodesFailed becomes false for a NODATA reply and true for any other non-OK
				// result or an exception. An OK reply leaves it as it was.
				subNodesFailed = !"NODATA".equals(resMsg.get("RESULT"));
				return null;
			}
			Map resDB = (Map) response.get(1);
			return resDB;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			subNodesFailed = true;
			return null;
		}
	}
	
	public void rtrvSDUStatus(SVNode node)
	{
		try
		{
			// Builds a get request against the NE that owns node, with its address, read community
			// and SNMP port. processConfSDUStatusEntry handles the reply.
			Map body = getBodyHash(node.getFullDn(),"Get","RTRV-SDU-STS","");
			body.put("IPADDRESS",((NeNode)node.getNeNode()).getIP());
			body.put("COMMUNITY",((SSNeNode)node.getNeNode()).getGetCommunity());
			body.put("PORT",new Integer(((SSNeNode)node.getNeNode()).getSnmpPort()));
			body.put("CMD_TYPE", "SYS_TYPE");		
			
			// Each request object captures its own body and node, so several requests can be in
			// flight even though m_thread only keeps the last.
			m_thread = new Thread(new RequestHelper(body, "ConfSDUStatusEntry", "mf.cm", node));
			m_thread.start();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void processConfSDUStatusEntry(AbstractList response, SVNode node)
	{
		Vector resNameVector = null;
		Vector valueVector = null;

		Map resMsg = (Map)response.get(0);
		try
		{
			// The body is column-oriented: COLUMN_NAME lists the columns, and each name maps to a
			// Vector with one value per row.
			Map resBody = (Map)resMsg.get("BODY");			
			resNameVector = (Vector)resBody.get("COLUMN_NAME");
			String resName = null;
			Object data;
			
			// The row count comes from the first column. Every other column must have no more
			// values, or the write overruns dataArray and the catch ends the method.
			valueVector = (Vector)resBody.get(resNameVector.get(0));			
			String [][] dataArray = new String[valueVector.size()][resNameVector.size()];
			
			for(int col = 0; col < resNameVector.size(); col++)
			{
				valueVector = (Vector)resBody.get(resNameVector.get(col));
				
				for(int row = 0; row < valueVector.size(); row++)
				{
					data = valueVector.get(row);
					// byte[] cells are decoded with the platform charset and all other cells
					// through toString, so every cell becomes text.
					if(data instanceof byte[])
					{
						dataArray[row][col] = new String((byte[])data);
					}
					else
					{
						dataArray[row][col] = data.toString();
					}
				}
			}
			
			// NE.DN is the NE's dotted DN from the reply header; its first three parts prefix each
			// unit DN.
			String sNeDn = (String)resMsg.get("NE.DN");
			String [] dnArr = sNeDn.split("\\.");

			for(int row = 0; row < dataArray.length; row++)
			{
				StringBuffer fullDn = new StringBuffer();
				fullDn.append(dnArr[0]);
				fullDn.append(".");
				fullDn.append(dnArr[1]);
				fullDn.append(".");
				fullDn.append(dnArr[2]);
				fullDn.append(".0.1.");
				// The number in the first column is mapped to a slot under .0.1: 0 or 1 adds 2,
				// and 2 or more adds 3, which skips slot 4. For example 0 gives slot 2, 1 gives 3,
				// 2 gives 5 and 3 gives 6.
				if(Integer.parseInt(dataArray[row][0]) < 2)
				{
					fullDn.append(Integer.parseInt(dataArray[row][0])+2);
				}
				else
				{
					fullDn.append(Integer.parseInt(dataArray[row][0])+3);
				}
				SSUnitNode unitNode = (SSUnitNode)SVModelControl.findSVNodeFromDn(fullDn.toString());
				// The whole row is stored as the unit's reserve string, each value followed by a
				// comma, so values 0, ON and x give 0,ON,x, . A unit missing from the model
				// throws, and the remaining rows are not applied.
				StringBuffer sBuf = new StringBuffer();
				for(int col = 0; col < dataArray[row].length; col++)
				{
					sBuf.append(dataArray[row][col]);
					sBuf.append(",");
				}
				unitNode.setReserveStr(sBuf.toString());
				TreeModelApplet.svControl.changeNode(unitNode);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void rtrvDKUStatus(SVNode node)
	{
		try
		{
			// Same request shape as rtrvSDUStatus for the DKU status; processConfDKUStatusEntry
			// handles the reply.
			Map body = getBodyHash(node.getFullDn(),"Get","RTRV-DKU-STS","");
			body.put("IPADDRESS",((NeNode)node.getNeNode()).getIP());
			body.put("COMMUNITY",((SSNeNode)node.getNeNode()).getGetCommunity());
			body.put("PORT",new Integer(((SSNeNode)node.getNeNode()).getSnmpPort()));
			body.put("CMD_TYPE", "SYS_TYPE");		
			
			m_thread = new Thread(new RequestHelper(body, "ConfDKUStatusEntry", "mf.cm", node));
			m_thread.start();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public void processConfDKUStatusEntry(AbstractList response, SVNode node)
	{
		Vector resNameVector = null;
		Vector valueVector = null;

		Map resMsg = (Map)response.get(0);
		try
		{
			Map resBody = (Map)resMsg.get("BODY");			
			resNameVector = (Vector)resBody.get("COLUMN_NAME");
			String resName = null;
			Object data;
			
			valueVector = (Vector)resBody.get(resNameVector.get(0));			
			String [][] dataArray = new String[valueVector.size()][resNameVector.size()];
			
			for(int col = 0; col < resNameVector.size(); col++)
			{
				valueVector = (Vector)resBody.get(resNameVector.get(col));
				
				for(int row = 0; row < valueVector.size(); row++)
				{
					data = valueVector.get(row);
					if(data instanceof byte[])
					{
						dataArray[row][col] = new String((byte[])data);
					}
					else
					{
						dataArray[row][col] = data.toString();
					}
				}
			}
			
			String sNeDn = (String)resMsg.get("NE.DN");
			String [] dnArr = sNeDn.split("\\.");

			String fullDn;
			int equipState = -1;
			for(int row = 0; row < dataArray.length; row++)
			{
				// The slot is the first character of column 0 plus 6, under .0.1. A value starting
				// with 1 gives slot 7, and because only the first character counts, 12 also gives
				// 7.
				fullDn = dnArr[0] + "." + dnArr[1] + "." + dnArr[2]
						+ '.' + "0" + "." + "1" + "."
						+ (Integer.parseInt(dataArray[row][0].substring(0,1))+6);
				SSUnitNode unitNode = (SSUnitNode)SVModelControl.findSVNodeFromDn(fullDn);
				// Column 1, trimmed, is converted to an operational state through the
				// SSConstants.OKNOK_STATE table, and column 2 becomes the reserve string.
				unitNode.setOperState(PrjConstants.getIntFromStr(SSConstants.OKNOK_STATE,dataArray[row][1].trim()));
				unitNode.setReserveStr(dataArray[row][2]);
				// Every matching unit is updated in memory, but only the unit the request was made
				// for is pushed to the views through changeNode.
				if( fullDn.equals(node.getFullDn()) )
				    TreeModelApplet.svControl.changeNode(unitNode);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private Vector getIndexVector(Vector resIndexVector)
	{	
		Vector indexVector = new Vector(0);
		String indexStr;

		// Each entry is a dotted list of numbers. The first number is dropped and the rest become
		// the bytes of a string decoded with the platform charset, so an entry with three numbers
		// gives a two-byte string. Each number must fit a signed byte (-128 to 127), or
		// Byte.parseByte throws.
		for(int i = 0; i < resIndexVector.size();i++)
		{					
			indexStr = (String)resIndexVector.get(i);
			String [] strArray = indexStr.split("\\.");
			byte [] byteArray = new byte[strArray.length-1];

			// the parts after the first one are the bytes of the index string
			for(int j = 0; j < byteArray.length; j++)
			{
				byteArray[j] = Byte.parseByte(strArray[j+1]);
			}
			indexStr = new String(byteArray);
			indexVector.add(indexStr);					
		}		
		return indexVector;
	}

	public void createNetworkNode(SVNode parent, String alias, String location)
	{
		try {
			// Network creation targets the DN -1.-1.-1 with coordinates -1, so
			// processEmsCreateNetworkNode gives the new node a random position and then saves it.
			Map body = getBodyHash("-1.-1.-1","Create","CRTE-NODE-NETWORK","ALIAS=" + alias);
					body.put("alias", alias);
					body.put("locationInfo", location);
					body.put("x", new Integer(-1));
					body.put("y", new Integer(-1));
					body.put("CMD_TYPE", "EMS_TYPE");
					body.put("INPUT.TYPE", "inputtype.create");
					body.put("INPUT.MSG", "CRTE-NODE-NETWORK");

			m_thread = new Thread(new RequestHelper(body, "EmsCreateNetworkNode", "mf.cm", parent));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void processEmsCreateNetworkNode(AbstractList response, SVNode parent)
	{
		boolean result = false;
		Map resMsg = (Map)response.get(0);

		// On OK, the new ID comes from RETURN_ID, and alias, location and coordinates from the
		// reply body. Any other result changes nothing.
		if(resMsg.get("RESULT").equals("OK"))
		{
			Map body = (Map)resMsg.get("BODY");
			String alias = (String)body.get("alias");
			String location = (String)body.get("locationInfo");
			int nodeID = ((Integer)resMsg.get("RETURN_ID")).intValue();

			NetworkNode newNode = new NetworkNode(nodeID, alias);
			newNode.setAlarm(0);
			newNode.setLocationInfo(location);
			newNode.setX(getCoordinate(body.get("x")));
			newNode.setY(getCoordinate(body.get("y")));

			// The random position chosen above is saved only after a successful insert, so map and
			// database agree on where the node is.
			result = TreeModelApplet.svControl.insertNode(parent, newNode);

			if(result)
			{
				requestSaveNodeLocation(newNode);
			}
		}
	}

	public void createSubNetworkNode(SVNode parent, String alias, String location, String nodeType)
	{
		try {
            // Uses the same command head as createNetworkNode; LEVEL1_ID 1 and the node type are
            // the extra body entries. processEmsCreateSubnetworkNode handles the reply.
            Map body = getBodyHash("-1.-1.-1", "Create", "CRTE-NODE-NETWORK", "ALIAS=" + alias);
				body.put("LEVEL1_ID", new Integer(1));	//	indicates SubNetwork.
				body.put("alias", alias);
				body.put("locationInfo", location);
				body.put("nodeType", nodeType);
			
				body.put("x", new Integer(-1));
				body.put("y", new Integer(-1));
	
				body.put("INPUT.TYPE", "inputtype.create");
				body.put("INPUT.MSG", "CRTE-NODE-NETWORK");
				body.put("CMD_TYPE", "EMS_TYPE");
				
			System.out.println(body.toString());
			m_thread = new Thread(new RequestHelper(body, "EmsCreateSubnetworkNode", "mf.cm", parent));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 *  Handles IPC requests for tree nodes: creating, updating, deleting and
	 *  initializing network, NE and unit nodes, and processing their server responses.
	 */
	/**
	 * Inserts the newly created subnetwork node into the tree model and saves its location.
	 */
	public void processEmsCreateSubnetworkNode(AbstractList response, SVNode parent){
		// Same flow as processEmsCreateNetworkNode, with the node type also taken from the reply
		// body.
		Map resMsg = (Map)response.get(0);
		if(!resMsg.get("RESULT").equals("OK")) return;

		Map body = (Map)resMsg.get("BODY");
		int nodeID =((Integer)resMsg.get("RETURN_ID")).intValue();

		SSSubNetworkNode newNode = new SSSubNetworkNode(nodeID, (String)body.get("alias"));
		newNode.setAlarm(0);
		newNode.setLocationInfo((String)body.get("locationInfo"));
		newNode.setNodeType((String)body.get("nodeType"));
		newNode.setX(getCoordinate(body.get("x")));
		newNode.setY(getCoordinate(body.get("y")));
		boolean result = TreeModelApplet.svControl.insertNode(parent, newNode);
		if(result) this.requestSaveNodeLocation(newNode);
	}

	/**
	 * Sends the request to create an NE node under the given parent.
	 */
	public void createNeNode(SVNode parent, String alias, String location,
			String neType, String neVersion, int dualState, String ip_1, String ip_2, int switchOver,
			String getCommunity, String setCommunity, String snmpPort, String loginId, String passwd,
			String tl1Port, String protocolType) {
		try {
			// pDn[1] is the parent's subnetwork ID. The NE is created under network 1 and that
			// subnetwork, and alias, IP addresses, communities and SNMP port are trimmed before
			// sending.
			int[] pDn = parent.getFullIntDn();
			Map body = getBodyHash("-1.-1.-1", "Create", "CRTE-NODE-NE", "NETWORKID="+pDn[1]+",ALIAS="+alias);
			
			body.put("LEVEL1_ID", new Integer(1)); 	//networkID
			body.put("LEVEL2_ID", new Integer(pDn[1]));		//subNetworkID
			body.put("alias", alias.trim());
			body.put("locationInfo", location);
			body.put("nodeType", neType);
			body.put("version", neVersion);
			body.put("dualState", new Integer(dualState));
			body.put("IP1", ip_1.trim());
			body.put("IP2", ip_2.trim());
			body.put("switchOver", new Integer(switchOver));
			body.put("protocolType", protocolType);
			body.put("initState", new Integer(1));		//1:Init-Start, 0:Init-Finished
			body.put("pingState1", new Integer(0));	//0:normal
			body.put("pingState2", new Integer(0));	//0:normal
			// SNMP Information
			body.put("getCommunity", getCommunity.trim());
			body.put("setCommunity", setCommunity.trim());
			body.put("snmpPort", snmpPort.trim());
			// SNMP version 1, connection state 0 and timeout 5 are the same for every new NE, and
			// the TL1 fields are sent whatever protocol is chosen.
			body.put("snmpVersion", new Integer(1));
			body.put("snmpConnState", new Integer(0));
			body.put("timeOut", new Integer(5));
			// mib name depends on the NE type
			if("gsim".equals(neType)||"gwim".equals(neType)||"gplim".equals(neType))
				body.put("mibName", "sysObjectID");
			else 
				body.put("mibName", "sysSystemName");
			// TL1 Information
			body.put("tl1ConnState", new Integer(0));
			body.put("loginId", loginId);
			body.put("passwd", passwd);
			body.put("tl1Port", tl1Port);
			body.put("x", new Integer(-1));
			body.put("y", new Integer(-1));
			body.put("CMD_TYPE", "EMS_TYPE");
			
			// processEmsCreateNeNode handles the reply: it inserts the NE and then starts its
			// initialisation.
			m_thread = new Thread(new RequestHelper(body, "EmsCreateNeNode", "mf.cm", parent));
			m_thread.start();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public void processEmsCreateNeNode(AbstractList response, SVNode parent){
		Map resMsg = (Map)response.get(0);
		
		if(!resMsg.get("RESULT").equals("OK"))
		{
		    return;
		}
		
		// All values come back in the reply body; dualState, switchOver and snmpVersion must be
		// Integers there.
		Map body = (Map)resMsg.get("BODY");
		int nodeID =((Integer)resMsg.get("RETURN_ID")).intValue();
		SSNeNode newNode = new SSNeNode(nodeID, (String)body.get("alias"));
		newNode.setLocationInfo((String)body.get("locationInfo"));
		newNode.setNodeType((String)body.get("nodeType"));
		newNode.setVersion((String)body.get("version"));
		newNode.setDualState(((Integer)body.get("dualState")).intValue());
		newNode.setIP(1, (String)body.get("IP1"));
		newNode.setIP(2, (String)body.get("IP2"));
		newNode.setSwitchOver(((Integer)body.get("switchOver")).intValue());
		
		String protocol = ((String)body.get("protocolType"));
		newNode.setProtocolType(protocol);

		// Only the chosen protocol's fields are copied: SNMP takes communities, port and version,
		// and TL1 takes login, password and TL1 port. Any other protocol text copies neither, and
		// the comparison is case-sensitive.
		if(protocol.equals("SNMP"))
		{
			newNode.setGetCommunity((String)body.get("getCommunity"));
			newNode.setSetCommunity((String)body.get("setCommunity"));
			newNode.setSnmpPort((String)body.get("snmpPort"));
			newNode.setSnmpVersion(((Integer)body.get("snmpVersion")).intValue());
		}
		else if(protocol.equals("TL1"))
		{
			newNode.setLoginId((String)body.get("loginId"));
			newNode.setPasswd((String)body.get("passwd"));
			newNode.setTl1Port((String)body.get("tl1Port"));
		}

		newNode.setX(getCoordinate(body.get("x")));
		newNode.setY(getCoordinate(body.get("y")));
			
		System.out.println("NEW NODE DN 1 = " + newNode.getFullDn());
		
		boolean result = TreeModelApplet.svControl.insertNode(parent, newNode);
		if(result) this.requestSaveNodeLocation(newNode);
			
		// The DN for initialisation is built from the parent DN and the returned ID, so parent 1.2
		// with ID 7 gives 1.2.7, whether or not the insert above succeeded.
		StringBuffer dn = new StringBuffer(20);
		dn.append(parent.getFullDn());
		dn.append(".");
		dn.append(newNode.getID());
		
		System.out.println("NEW NODE DN 2 = " + dn.toString());

		this.initNeNode(newNode, dn.toString());

	}


	/**
	 * Sends the request to create a unit (card) node.
	 */
	public void createUnitNode(SVNode unitNode, int slotID, String type, int cardID, int duplex, int side, String hostname) {
		// rowStatus 4 selects the create branch of setUnitNode.
		setUnitNode(unitNode, slotID, type, cardID, duplex, side, hostname, 4);
	}
	
	public void deleteUnitNode(SVNode unitNode, int cardID) {
		// Deletes using the unit's own slot ID and type. Duplex, side and host are filler values
		// that the delete branch does not send, and rowStatus 6, like any value other than 4,
		// means delete.
		setUnitNode(unitNode, unitNode.getID(), unitNode.getNodeType(), cardID, -1, -1, "", 6);	
	}

	/**
	 * Creates (rowStatus 4) or deletes a unit node.
	 */
	public void setUnitNode(SVNode unitNode, int slotID, String type, int cardID, int duplex, int side, String hostname, int rowStatus) {
		try {
			// The unit's int DN supplies the subnetwork, NE, rack and shelf IDs (indices 1 to 4),
			// and the owning NE supplies address, read community and port.
			int[] intDn = unitNode.getFullIntDn();
			
			Map body = getBodyHash(unitNode.getFullDn(), "", "", "");
			body.put("IPADDRESS", ((NeNode)unitNode.getNeNode()).getIP());
			body.put("COMMUNITY", ((SSNeNode)unitNode.getNeNode()).getGetCommunity());	//get_community
			body.put("PORT", new Integer(((SSNeNode)unitNode.getNeNode()).getSnmpPort()));
			body.put("CMD_TYPE", "SYS_TYPE");			
			body.put("NETWORK_ID", new Integer(1));
			body.put("SUBNETWORK_ID", new Integer(intDn[1]));	
			body.put("NE_ID", new Integer(intDn[2]));	
			body.put("RACK_ID", new Integer(intDn[3]));	
			body.put("SHELF_ID", new Integer(intDn[4]));

			body.put("SLOT_ID", new Integer(slotID));
			body.put("CARD_NAME", type);
			body.put("CARD_ID", new Integer(cardID));

			// Create sends duplex, side and host as well. For example, type X in rack 0, shelf 1,
			// slot 4 with ID 2 gives a CMD_BODY starting NAME=X,RACK=0,SHELF=1,SLOT=4,ID=2
			// followed by DPLX, SIDE and HOST; delete stops after ID.
			if(rowStatus == 4) {
				body.put("DUPLEX", new Integer(duplex));
				body.put("CARD_SIDE", new Integer(side));
				body.put("HOST_NAME", hostname);
				body.put("ACT", "Create");
				body.put("CMD_HEAD", "CRTE-MIP-NODE");
				body.put("CMD_BODY", "NAME="+type+",RACK="+intDn[3]+",SHELF="+intDn[4]+",SLOT="+slotID+",ID="+cardID+",DPLX="+duplex+",SIDE="+side+",HOST="+hostname);
			} else {
				body.put("ACT", "Delete");
				body.put("CMD_HEAD", "DEL-MIP-NODE");				
				body.put("CMD_BODY", "NAME="+type+",RACK="+intDn[3]+",SHELF="+intDn[4]+",SLOT="+slotID+",ID="+cardID);
			}
			// processConfSysCardEntry reads the row status back from the reply to choose between
			// the create and delete handling.
			body.put("ROW_STATUS", new Integer(rowStatus));

			m_thread = new Thread(new RequestHelper(body, "ConfSysCardEntry", "mf.cm", unitNode));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public void processConfSysCardEntry(AbstractList response, SVNode unitNode){
		Map resMsg = (Map)response.get(0);
		if(!resMsg.get("RESULT").equals("OK")) 
		    return;

		Map body = (Map)resMsg.get("BODY");
		// Reply columns are Vectors, and the first row status selects the branch, 4 meaning
		// create.
		Vector rowStatus = (Vector)body.get("mipSysCardRowStatus");
		// Create
		if(((Integer)rowStatus.get(0)).intValue()==4) {
			// Text columns come back as byte arrays and are decoded with the platform charset. The
			// card name becomes both node type and equipment type.
			Vector cardName = (Vector)body.get("mipSysCardName");
			Vector cardId = (Vector)body.get("mipSysCardIdentifier");
			Vector duplex = (Vector)body.get("mipSysCardDuplex");
			Vector cardSide = (Vector)body.get("mipSysCardSide");
			Vector hostName = (Vector)body.get("mipSysHostName");

			((SSUnitNode)unitNode).setNodeType(new String ((byte[])cardName.get(0)));
			((SSUnitNode)unitNode).setEquipType(new String ((byte[])cardName.get(0)));
			
			((SSUnitNode)unitNode).setCardID(((Integer)cardId.get(0)).intValue());
			((SSUnitNode)unitNode).setDuplex(((Integer)duplex.get(0)).intValue());
			((SSUnitNode)unitNode).setCardSide(((Integer)cardSide.get(0)).intValue());
			((SSUnitNode)unitNode).setHostName(new String ((byte[])hostName.get(0)));
			((SSUnitNode)unitNode).setEquipStatus(1);
		} else {	
			// Delete: reset the unit to an empty (blank) card
			String type = "BLK";
			((SSUnitNode)unitNode).setNodeType(type);
			((SSUnitNode)unitNode).setEquipType(type);
			((SSUnitNode)unitNode).setEquipStatus(1);
			((SSUnitNode)unitNode).setCardID(0);
			((SSUnitNode)unitNode).setDuplex(1);
			((SSUnitNode)unitNode).setHostName("");	
		}
		
		// Both branches end in a single changeNode, so the views redraw the unit once.
		TreeModelApplet.svControl.changeNode(unitNode);
	}



	/**
	 * Sends the request to delete a network, subnetwork or NE node.
	 */
	public void deleteNode(SVNode svNode) {

	    System.out.println("jdoe>>>>>>>>>>>>>>> deleteNode start");
		try {
			// CMD_BODY carries the DN and alias, for example DN=1.2.7,ALIAS=x.
			// processEmsDeleteNode handles the reply.
			Map body = getBodyHash("-1.-1.-1", "Delete", "", "DN="+svNode.getFullDn()+",ALIAS="+svNode.getAlias());
			
			// CMD_HEAD by node level
			int level = svNode.getNodeLevel();
			switch(level) {
				case 2:
				case 3:
					body.put("CMD_HEAD", "DEL-NODE-NETWORK");
					break;
				case 4:
					body.put("CMD_HEAD", "DEL-NODE-NE");
					// A level-4 node must be an SSNeNode so that its protocol type can be sent
					// with the delete.
					body.put("protocolType", ((SSNeNode)svNode).getProtocolType());
					break;
				default:
					body.put("CMD_HEAD", "DEL-NODE");
					break;
			} 

			body.put("LEVEL", new Integer(svNode.getNodeLevel()));				
			body.put("DN", svNode.getFullDn());			
			body.put("alias", svNode.getAlias());			
			body.put("CMD_TYPE", "EMS_TYPE");


			m_thread = new Thread(new RequestHelper(body, "EmsDeleteNode", "mf.cm", svNode));
			m_thread.start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void processEmsDeleteNode(AbstractList response, SVNode node){
		Map resMsg = (Map)response.get(0);

		// Nothing changes unless the result is OK, so the node stays in the views if the server
		// refuses the delete.
		if(!resMsg.get("RESULT").equals("OK")) 
			return;
		
		SVNode parent;
		// move the selection to the parent if the deleted node is selected
		if(MainMapApplet.getMainMapApplet().getMapViewer().isSelectedMapNode(node)
				|| TreeViewerApplet.treePanel.getSelectNode().equals(node)){
			parent = (SVNode)node.getParent();
			MainMapApplet.getMainMapApplet().getMapViewer().actionForTreeSelect(parent);
			TreeViewerApplet.treePanel.setSelectPath(parent);
		}

		// Closes the node info panel whatever node it showed.
		TreeModelApplet.svControl.removedNode(node);
		MainMapApplet.getMainMapApplet().closeNodeInfoPanel();
	}


	public void deleteNeInfoNode(SVNode neNode)
	{
		try 
		{	
			
			// At level 4, the one NE type named here first sends a del_ne_inf request to the
			// system, and the reply handler for that request sends the normal delete. Every other
			// node goes straight to deleteNode.
			String neType = neNode.getNodeType();
			
			Map body = new HashMap();
			body.put("type", neType);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("NE_DN", neNode.getFullDn());
			body.put("NE_NAME", neNode.getAlias());
				
			String command;
			if( neType.equals("OS7x") && neNode.getNodeLevel() == 4)
			{
				command = "del_ne_inf";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("VERSION", new Integer(((SSNeNode)neNode).getSnmpVersion()));
				body.put("COMMUNITY", "OfficeServ7--0");
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));		
				body.put("CMD_TYPE", "SYS_TYPE");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
				
				// With the command name del_ne_inf, processResponse dispatches the reply to
				// processdel_ne_inf.
				m_thread = new Thread(new RequestHelper(body, command, "mf.cm", neNode));
				m_thread.start();
			}
			else
			{
				this.deleteNode(neNode);
			}
		} 
		catch (Exception e) 
		{ e.printStackTrace();
		}
	}
	
	public void processdel_ne_inf(AbstractList response, SVNode node)
	{
		Map resMsg = (Map)response.get(0);
	    
	    // Both outcomes go on to deleteNode. A reply stopped by processResponse's error check
	    // never reaches this method, and in that case no delete is sent.
	    if(resMsg.get("RESULT").equals("OK"))
		{
	        this.deleteNode(node);
	    }
   	    else 
	    {
	        this.deleteNode(node);
	    }
	}
	
	
	
	/* return: true-> proceed, false-> don't proceed */
	public boolean validateMaxNeCnt()
	{
		try
		{
            // Runs a blocking license_info query on the calling thread and answers whether one
            // more NE may be added: true only when the server's current count is below its
            // maximum.
            Map body = new HashMap();
            String command = "license_info";

            body.put("CMD_TYPE", "SYS_TYPE");
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
            
           	// RequestHandler's information
    
            Map message = new HashMap();
          	// The message is built by hand instead of through makeMessage, so it carries no login,
          	// source or client fields.
          	message.put("FUNCTION.TYPE", "menu.cm");
           	message.put("NE.TYPE", "OS7x");
           	message.put("NE.VERSION", "v1");
           	message.put("MSG.NAME", command);  
           	message.put("BODY", body);
        
           	// Server RMI Call
        
           	AbstractList response = RmiHelper.send(RmiHelper.findURL(xmlLocation, "mf.cm"), message);
           	Map respMsg = (Map)response.get(0);
           	Map respBody = new HashMap();
           	respBody = (Map)respMsg.get("BODY");
           	// A non-OK reply shows a warning and refuses the add.
           	if(!respMsg.get("RESULT").equals("OK"))
        	{
           		JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
           				MyI18N.getString("cm-resources", "message.map.licenseInfo_failed"),
           	            "Warning",
           	            JOptionPane.WARNING_MESSAGE);
                   
           		return false;
        	}
           	
           	// check validation...
           	Integer maxInt;
           	int maxNeCnt;
           	Integer currentInt;
			int currentNeCnt;
        		
			maxInt = (Integer)respBody.get("MAX_NE_COUNT");
           	maxNeCnt = maxInt.intValue();
           	currentInt = (Integer)respBody.get("CURRENT_NE_CNT");
           	currentNeCnt = currentInt.intValue();
           	
           	// With maximum 10 and current 10, the add is refused and a dialog shows both counts;
           	// with current 9 it is allowed. Missing count entries throw and, like any other
           	// exception, lead to false.
           	if( currentNeCnt >= maxNeCnt )
           	{
				JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
					MyI18N.getString("cm-resources", "message.map.over_max_ne_cnt")+"MaxNe: "+maxNeCnt+"   Current Ne: "+currentNeCnt,
		            "Warning",
		            JOptionPane.WARNING_MESSAGE);
           	    
				return false;
			}
           	return true;
		}
		catch(Exception e)
		{ e.printStackTrace(); }
		
		return false;
	}


	/**
	 * Requests the initial system information of an NE node.
	 */
	public void initNeNode(SVNode neNode) {
	
		System.out.println("initNeNode1 start.............");
	    
		try {	
			
			// The NE type selects the request. The type named here sends init_sys_inf with a fixed
			// community under SYS_TYPE, and processinit_sys_inf handles its reply. Every other
			// type sends GetNeInfoFromSys with the NE's read community under EMS_TYPE.
			String neType = neNode.getNodeType();
			Map body = new HashMap();
			body.put("type", neType);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("NE_DN", neNode.getFullDn());
			body.put("NE_NAME", neNode.getAlias());
				
			String command;
			if( neType.equals("OS7x") )
			{
				command = "init_sys_inf";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("VERSION", new Integer(((SSNeNode)neNode).getSnmpVersion()));
				body.put("COMMUNITY", "OfficeServ7--0");
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));		
				body.put("CMD_TYPE", "SYS_TYPE");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
			}
			else
			{
				command = "GetNeInfoFromSys";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("COMMUNITY", ((SSNeNode)neNode).getGetCommunity());	//get_community
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));
				body.put("CMD_TYPE", "EMS_TYPE");	
			}
				
			m_thread = new Thread(new RequestHelper(body, command, "mf.cm", neNode));
			m_thread.start();
		} 
		catch (Exception e) 
		{ e.printStackTrace();
		}
	}

	/**
	 * Same as initNeNode(SVNode), but the given DN is sent as NE_DN instead of the node's own DN.
	 * processEmsCreateNeNode passes the DN it builds, and processinit_sys_inf passes the reply's
	 * NE.DN for its retry.
	 */
	public void initNeNode(SVNode neNode, String neDn) 
	{     
		try 
		{	
			String neType = neNode.getNodeType();

			System.out.println("initNeNode :: START");
			System.out.println("initNeNode :: NE_DN = " + neDn);
			Map body = new HashMap();
			body.put("type", neType);
			body.put("USER_NAME", TreeModelApplet.userName);
			body.put("NE_DN", neDn);
			body.put("NE_NAME", neNode.getAlias());
				
			String command;
			if( neType.equals("OS7x") )
			{
				command = "init_sys_inf";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("VERSION", new Integer(((SSNeNode)neNode).getSnmpVersion()));
				body.put("COMMUNITY", "OfficeServ7--0");
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));		
				body.put("CMD_TYPE", "SYS_TYPE");
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>> BODY : " + body.toString());
			}
			else
			{
				command = "GetNeInfoFromSys";
				body.put("IPADDRESS", ((SSNeNode)neNode).getIP());
				body.put("COMMUNITY", ((SSNeNode)neNode).getGetCommunity());	//get_community
				body.put("PORT", new Integer(((SSNeNode)neNode).getSnmpPort()));
				body.put("CMD_TYPE", "EMS_TYPE");	
			}
				
			m_thread = new Thread(new RequestHelper(body, command, "mf.cm", neNode));
			m_thread.start();
		} 
		catch (Exception e) 
		{ e.printStackTrace();
		}
	}
	
	public void processinit_sys_inf(AbstractList response, SVNode node)
	{
		Map resMsg = (Map)response.get(0);
		System.out.println("processEmsInitNe : resMsg="+resMsg.toString());
		// Success needs RESULT OK and no ERROR_DESC. The NE then gets init state 0 and firstInit
		// false, the views are updated, reloadFromServer is called for it, and a dialog confirms.
		if(resMsg.get("RESULT").equals("OK") && resMsg.get("ERROR_DESC") == null )
		{
		    System.out.println("EmsInitNe Sucess !!!");
		    
		    ((SSNeNode)node).setInitState(0);
		    ((SSNeNode)node).setFirstInit(false);
		    
		    TreeModelApplet.svControl.changeNode(node);
		    TreeModelApplet.ipcHelper.reloadFromServer(node);
		    
		    JOptionPane.showMessageDialog(
				     MainMapApplet.getMainMapApplet(),
					    MyI18N.getString("cm-resources", "message.map.success_init_ne"),
					    "Information",
					    JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			
		    System.out.println("EmsInitNe Fail !!!");

		    Map body = (Map)resMsg.get("BODY");
		    
			// A failure while firstInit is set and the NE is still uninitialised retries once with
			// the reply's NE.DN. firstInit is cleared right after, so a second failure shows the
			// warning instead.
			if(((SSNeNode)node).isFirstInit()&&((SSNeNode)node).getInitState()!=0) 
			{
			    System.out.println("EmsInitNe Second Try....");
				this.initNeNode(node, (String)resMsg.get("NE.DN"));	//second request	
			}

			else
			{
			    // The warning text uses ERROR_DESC if present, otherwise the localized text for a
			    // non-zero ERROR_STATUS, and the raw code when no text exists.
			    Object error = body.get("ERROR_STATUS");
			    
			    String error_desc = "";
			    
				try
				{
				    if(resMsg.get("ERROR_DESC") !=null)
				    {
				        error_desc = error_desc + resMsg.get("ERROR_DESC");
				    }
					else if (error!= null && !error.toString().equals("0"))
					{
						error_desc = MyI18N.getString("error-resources",error.toString());
					    
					    if(error_desc.equals(""))
					    	error_desc = error.toString();
		
					}
				}
				catch ( Exception er)
				{
				    System.out.println("catched exception...");
				    er.printStackTrace();
				}

				JOptionPane.showMessageDialog(
					    MainMapApplet.getMainMapApplet(),
						MyI18N.getString(
							"cm-resources","message.map.processing_failed")
		                                	+ "\n"
		                                	+ error_desc,	                	                     				    
					    "Warning",
					    JOptionPane.WARNING_MESSAGE);
			}

		    ((SSNeNode)node).setFirstInit(false);											
			TreeModelApplet.svControl.changeNode(node);
		}

	}


	public void processEmsInitNeNode(AbstractList response, SVNode node)
	{
		Map resMsg = (Map)response.get(0);
		// An OK reply sets init state 0 and refreshes the views; any other result changes nothing.
		if(!resMsg.get("RESULT").equals("OK"))
			return;

		((SSNeNode)node).setInitState(0);
		TreeModelApplet.svControl.changeNode(node);
	}


    public void processGetNeInfoFromSys(AbstractList response, SVNode node) {
        // Handles the reply to initNeNode's GetNeInfoFromSys request. An OK reply sets init state
        // 0, as processinit_sys_inf does, but without reload or dialog.
        int initState = 0;
        Map resMsg = (Map) response.get(0);
        if (resMsg.get("RESULT").equals("OK")) {
            ((SSNeNode) node).setInitState(initState);
            TreeModelApplet.svControl.changeNode(node);
        }
    }

    public void processSysObjectID(AbstractList response, SVNode node) {
        // Same handling for a reply named SysObjectID.
        int initState = 0;
        Map resMsg = (Map) response.get(0);
        if (resMsg.get("RESULT").equals("OK")) {
            ((SSNeNode) node).setInitState(initState);
            TreeModelApplet.svControl.changeNode(node);
        }
    }

    public void modifyNetworkNode(SVNode svNode, String alias, String location) {
        try {
            // CMD_BODY reads NETWORKID=<id>,ALIAS=<alias>,LOCATION=<location>.
            // processEmsModifyNetworkNode applies alias and location from the reply body.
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
        // The node changes only on OK, so the views never show a rename the server rejected.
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
            // The subnetwork ID is dn[1] of the node's int DN, and the network is fixed to 1.
            int[] dn = svNode.getFullIntDn();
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
        // Same handling as processEmsModifyNetworkNode.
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
            // Sends only the values that differ from the node. Each changed field goes into the
            // body under a lower-case key and is appended to CMD_BODY, so a new alias alone gives
            // NETWORKID=2,NEID=7,ALIAS=new.
            boolean isChanged = false;
            int[] dn = svNode.getFullIntDn();
            Map body = getBodyHash("-1.-1.-1", "Set", "SET-NODE-NE", "");
            body.put("LEVEL1_ID", new Integer(1));
            body.put("LEVEL2_ID", new Integer(dn[1]));
            body.put("LEVEL3_ID", new Integer(dn[2]));
            body.put("INPUT.TYPE", "inputtype.set");
            body.put("INPUT.MSG", "SET-NODE-NE");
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
            // IP changes use the keys iP1 and iP2, so processBean turns them into setIP1 and
            // setIP2 when processEmsModifyNeNode applies them.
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
            // For the NE type named here, login ID, password and SNMP port are compared; for other
            // types only the SNMP port. snmpPort must parse as an integer, or the exception ends
            // the method without sending a request.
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
            // If nothing differs, an information dialog is shown and no request is sent.
            if (!isChanged) {
                JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), MyI18N.getString("cm-resources", "message.map.nothing_to_modify"), "Information", 1);
                return;
            }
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
            String orgAlias = svNode.getAlias();
            Map body = (Map) resMsg.get("BODY");
            Object[] keyArr = body.keySet().toArray();
            for (int i = 0; i < keyArr.length; i++) {
                // Applies every body entry whose key does not start with an upper-case letter
                // through processBean; header keys such as LEVEL1_ID or CMD_BODY are skipped.
                // Values keep their reply type, so each setter must take exactly that class.
                if (!Character.isUpperCase(((String) keyArr[i]).charAt(0))) {
                    processBean(svNode, (String) keyArr[i], body.get((String) keyArr[i]));
                }
            }
            // A changed alias is also passed, old and new, to SVModelControl.changeNeNodeName.
            if (!svNode.getAlias().equals(orgAlias)) {
                SVModelControl.changeNeNodeName(orgAlias, svNode.getAlias());
            }
            TreeModelApplet.svControl.changeNode(svNode);
        }
    }

    public void rtrvConfMipCardVerEntry(SVNode unitNode) {
        SVNode neNode = unitNode.getNeNode();
        // The row index is the unit DN with the NE DN and the dot after it removed, so NE 1.2.7
        // and unit 1.2.7.0.1.4 give 0.1.4. It is sent both in CMD_BODY and as the only ROW_INDEX
        // entry.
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
                // Reads only row 0 of each column into one string per column, decoding byte
                // arrays. The array goes to the slot panel only when that panel is a UnitInfo.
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
        // The unit type selects the test column. DAT and MOD, in any letter case, use the SDU
        // column with the slot ID unchanged; DISK uses the DKU column with 6 subtracted, so slot 8
        // sends 2. Any other type sends nothing.
        int slotId = svNode.getID();
        String nodeType = svNode.getNodeType();
        if (nodeType.equalsIgnoreCase("DAT") || nodeType.equalsIgnoreCase("MOD")) {
            deviceType = SDU;
        } else if (nodeType.equalsIgnoreCase("DISK")) {
            deviceType = DKU;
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
        // One SET column of type 2 at row index 0, sent directly to the ni.snmp target on a fixed
        // port with a 20000 timeout and the NE's read community.
        columnTypeVector.add(new Integer(2));
        Vector indexVector = new Vector();
        indexVector.add("0");
        HashMap resBody = null;
        try {
            HashMap body = new HashMap();
            body.put("VERSION", new Integer(1));
            body.put("COMMAND", new Integer(SnmpCommand.SET));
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
        // Writes OK or NOK into the test field only while the slot panel is a DevInfo; otherwise
        // the reply is dropped.
        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
        if (nodeInfo instanceof DevInfo) {
            if (resMsg.get("RESULT").equals("OK"))
                ((DevInfo) nodeInfo).testResultF.setText(" OK");
            else
                ((DevInfo) nodeInfo).testResultF.setText(" NOK");
        }
    }

    public void actSDU(SVNode svNode, Object mode, String sduNum) {
        // SNMP form of SDU activation; actSdu below is the TL1 form. Three columns are set at row
        // index 1: the SDU number, the mode as bytes and control type 1. The column types 2, 4 and
        // 2 match the three names by position.
        String[] columnNameArray = {"mipConfSDUControlIdentifier", "mipConfSDUControlMode", "mipConfSDUControlType"};
        Vector columnNameVector = new Vector();
        for (int i = 0; i < columnNameArray.length; i++)
            columnNameVector.add(columnNameArray[i]);

        int[] columnTypeArray = {2, 4, 2};
        Vector columnTypeVector = new Vector();
        for (int i = 0; i < columnTypeArray.length; i++)
            columnTypeVector.add(new Integer(columnTypeArray[i]));

        Vector indexVector = new Vector();
        indexVector.add(new Integer(1));
        try {
            HashMap body = new HashMap();
            body.put("VERSION", new Integer(1));
            body.put("COMMAND", new Integer(SnmpCommand.SET));
            body.put("COMMUNITY", ((SSNeNode) svNode.getNeNode()).getGetCommunity());
            body.put("PORT", new Integer(4805));
            body.put("TIMEOUT", new Integer(20000));
            body.put("COLUMN_NAME", columnNameVector);
            body.put("COLUMN_TYPE", columnTypeVector);
            body.put("IPADDRESS", ((NeNode) svNode.getNeNode()).getIP());
            body.put("CMD_TYPE", "SYS_TYPE");
            Vector idVector = new Vector();
            // sduNum must be decimal text, or new Integer throws and nothing is sent; mode must be
            // a String for the cast.
            idVector.add(new Integer(sduNum));
            body.put(columnNameArray[0], idVector);
            Vector modeVector = new Vector();
            modeVector.add(((String) mode).getBytes());
            body.put(columnNameArray[1], modeVector);
            Vector actionVector = new Vector();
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
        // After an OK reply, the SDU status is read again through rtrvSDUStatus, but only while a
        // DevInfo panel is open.
        if (nodeInfo instanceof DevInfo)
            if (resMsg.get("RESULT").equals("OK"))
                rtrvSDUStatus(node);
    }

    public void deactSDU(SVNode svNode, String sduNum) {
        // Same as actSDU, without the mode column and with control type 2.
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
            body.put("COMMAND", new Integer(SnmpCommand.SET));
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
        // Same refresh rule as processActSDU.
        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
        if (nodeInfo instanceof DevInfo)
            if (resMsg.get("RESULT").equals("OK"))
                rtrvSDUStatus(node);
    }

    public void getUnclearedAlarms(SVNode node) {
        try {
            // Asks for the node's open alarms. EmsGetUnclearedAlarms is one of the names
            // processResponse passes through even on error, so processEmsGetUnclearedAlarms also
            // receives failed replies.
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
        // Every path ends in insertAlarmData, with an empty Vector on failure, so the panel always
        // receives a list. A row that fails to read is skipped and the others are kept.
        Vector v = new Vector();
        try {
            if (resMsg.get("RESULT").equals("OK")) {
                Map htDB = (Map) response.get(1);
                if (htDB != null) {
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
                    insertAlarmData(node, v);
                } else {
                    insertAlarmData(node, v);
                }
            } else {
                insertAlarmData(node, v);
                // A non-OK reply also shows the error text built by displayInfoDialog.
                displayInfoDialog(resMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            insertAlarmData(node, v);
        }
    }

    private void insertAlarmData(SVNode node, Vector v) {
        System.out.println(new StringBuffer().append("abc>>>>>>>>>>>>>>>>>>>SSIpcHelper:::nodeLevel= ").append(node.getNodeLevel()).toString());
        // Level 5 fills the shelf panel and level 7 the unit panel; other levels drop the list.
        // The casts assume NodeInfoHandler currently holds a panel of the matching kind.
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

        // BODY must be present. ERROR_DESC is used first; otherwise a non-zero ERROR_STATUS is
        // looked up in error-resources, with the code itself as fallback. With neither, the dialog
        // text is empty.
        Object error = body.get("ERROR_STATUS");
        String error_desc = "";

        try {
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
            // Coordinates are truncated to int before they are sent.
            body.put("XCOORD", new Integer((int) node.getX()));
            body.put("YCOORD", new Integer((int) node.getY()));
            body.put("CMD_TYPE", "EMS_TYPE");
            // Sent with isSync false, so there is no wait cursor and no reply handling; the
            // position is saved without confirmation.
            m_thread = new Thread(new RequestHelper(body, "EmsSaveNodeLocation", "mf.cm", node, false));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void requestAuditAlarms(SVNode neNode, boolean isSync) {
        try {
            Map body = new HashMap();
            // Uses the NE's write community, unlike the read-only queries, and targets mf.audit.
            // sendRequest adds a CHG-ALM-SYNC input to the message and names it AlarmSyncRequest.
            body.put("IPADDRESS", ((SSNeNode) neNode).getIP());
            body.put("COMMUNITY", ((SSNeNode) neNode).getSetCommunity());
            body.put("PORT", new Integer(((SSNeNode) neNode).getSnmpPort()));
            body.put("VERSION", new Integer(((SSNeNode) neNode).getSnmpVersion()));
            body.put("CMD_TYPE", "SYS_TYPE");

            m_thread = new Thread(new RequestHelper(body, "alarmCurrentInfoRequest", "mf.audit", neNode, isSync));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processAlarmSyncRequest(java.util.AbstractList response, SVNode node) {
        String result = "";
        Map resMsg = (Map)response.get(0);
        // Audit and clear share this handler. They are told apart by INPUT.MSG matching the audit
        // request text exactly; any other text is treated as a clear.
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
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), result, "Result", JOptionPane.INFORMATION_MESSAGE);

        // Whatever the result, processAlarmAudit is then called through TreeModelApplet.ipcHelper
        // with the NE's DN.
        TreeModelApplet.ipcHelper.processAlarmAudit(node.getFullDn());
    }

    public void requestClearAlarms(SVNode neNode, boolean isSync) {
        try {
            Map body = new HashMap();
            // Same body as requestAuditAlarms; the command name alarmCurrentInfoClear makes
            // sendRequest send ALM_REQ=alarmCurrentInfoClear.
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
            // TL1 requests are built from a command code of verb, noun and modifier, an empty
            // staging part and a payload; the text of InputMessage.toString() is sent as INPUT.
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

    public void processRtrvSysConf(java.util.AbstractList response, SVNode node) {
        // Only logs. Reaching this method means processResponse found no error in the reply.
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

    public void processRtrvNodeSts(java.util.AbstractList response, SVNode node) {
        System.out.println("Succeed to RtrvNodeSts !!!");
    }

    public void rtrvCardVer(SVNode node, String hostName) {
        try {
            CommandCode command = new CommandCode("RTRV", "CARD", "VER");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // The host name is the only NODE item of the payload.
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
            // Row 0 of each column, as text, fills the detail view when a UnitInfo panel is open.
            // Any failure is shown as a warning with the exception message.
            Vector resNameVector = (Vector)resBody.get("COLUMN_NAME");
            Vector valueVector = null;
            Object data;
            String[] dataArray = new String[resNameVector.size()];
            for(int i=0; i < resNameVector.size(); i++) {
                valueVector = (Vector)resBody.get(resNameVector.get(i));
                data = valueVector.get(0);
                dataArray[i] = data.toString();
            }
            JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();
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
            // MGID carries the gateway number as decimal text.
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
            // Row 0 of each column goes to the MGW panel. The cast assumes getMgwInfoPanel returns
            // a MgwInfo; otherwise the warning dialog shows the exception message.
            String[] dataArray = new String[resNameVector.size()];
            for(int i=0; i < resNameVector.size(); i++) {
                valueVector = (Vector)resBody.get(resNameVector.get(i));
                data = valueVector.get(0);
                dataArray[i] = data.toString();
            }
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
            CommandCode command = new CommandCode("CRTE", "MGW", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // The name is wrapped in double quotes before it is sent, so a name containing spaces
            // stays one value.
            String quotedName = new StringBuffer("\"").append(name).append("\"").toString();
            // MGID, NAME, TYPE, HOST, FLN and MAXCD are always sent; each later item is added only
            // when its text is non-empty. A null argument throws, and nothing is sent.
            payloads.addDataBlock(new DataBlock(new Item("MGID", mgwId)));
            payloads.addDataBlock(new DataBlock(new Item("NAME", quotedName)));
            payloads.addDataBlock(new DataBlock(new Item("TYPE", type)));
            payloads.addDataBlock(new DataBlock(new Item("HOST", host)));
            payloads.addDataBlock(new DataBlock(new Item("FLN", firstLLN)));
            payloads.addDataBlock(new DataBlock(new Item("MAXCD", maxCard)));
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
            // The new gateway appears as a rack under the NE, named and typed from row 0 of the
            // reply columns. For example MGID 5 gives rack ID 105.
            String mgwId = (String)((Vector)resBody.get("MGID")).get(0);
            String mgwName = (String)((Vector)resBody.get("NAME")).get(0);
            String mgwType = (String)((Vector)resBody.get("TYPE")).get(0);

            SVNode neNode = node.getNeNode();
            SSRackNode newNode = new SSRackNode();
            newNode.setID(Integer.parseInt(mgwId) + 100); // rack node id is the MGW id offset by 100
            newNode.setAlias(mgwName);
            newNode.setNodeType(mgwType);
            
            // The rack position is saved only if the insert succeeded. The MGID typed into the
            // panel is then added to the panel's list and selected.
            boolean result = TreeModelApplet.svControl.insertNode(neNode,newNode);
            if(result){
                requestSaveNodeLocation(newNode);
            }
            // MGW INFO PANEL UPDATE
            JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
            (((MgwInfo)nodeInfo)).addMgwId( (((MgwInfo)nodeInfo)).getInputMgwId() );
            (((MgwInfo)nodeInfo)).setSelectedMgwIdItem( (((MgwInfo)nodeInfo)).getInputMgwId() );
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
            // Every item is optional and skipped when empty, and NAME is quoted as in crteMgw.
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
        // Reports success without reading the reply, since processResponse only calls this for
        // replies that passed its error check.
        JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
        ((MgwInfo)nodeInfo).setSetResult();
        JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), "SUCCESS [CHG-MGW-INF]", "Result", JOptionPane.INFORMATION_MESSAGE);
    }

    public void dltMgw(SVNode rackNode, String mgwId) {
        try {
            CommandCode command = new CommandCode("DLT", "MGW", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // Deletes by MGID; processDltMgw then removes rackNode from the model.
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
        System.out.println("------------> " + node.getFullDn());
        try {
            // Removes the node the request was made for. It then drops the selected MGID from the
            // panel list, selects index 0 and clears the port table.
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
        // Draws the MGW rack view from the NE and rack without reading the reply. RtrvMgwEqp is
        // exempt from processResponse's error check, so this also runs after a failure.
        MainMapApplet.getMainMapApplet().drawMgwRackViewer(node.getNeNode(), node);
    }

    public void rtrvMgwCard(SVNode node, int mgwId, int cardId) {
        try {
            CommandCode command = new CommandCode("RTRV", "MGW", "CARD");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            payloads.addDataBlock(new DataBlock(new Item("MGID", ""+mgwId)));
            payloads.addDataBlock(new DataBlock(new Item("CARD", ""+cardId)));
            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Get");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

            // Uses the RequestHelper constructor that takes a timeout, passing 100000 instead of
            // the default 20000; the request stays synchronous.
            m_thread = new Thread(new RequestHelper(body, "RtrvMgwCard", "mf.cm", node, 100000));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            // Transposes the column table into rows: dataArray[i][j] is row i of column j, with
            // the row count taken from the first column.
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
            // The gateway is the ancestor of node at level 5. For type agw, AgwData is built from
            // columns 2 to 8; for any other type, TgwData from columns 2 to 9. Columns 0 and 1 are
            // not passed on.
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
            // MGID, CARD and TYPE go in separate data blocks; processCrteMgwCard sets the unit's
            // equipment status to 1 afterwards.
            payloads.addDataBlock(new DataBlock(new Item("MGID", "" + mgwId)));
            payloads.addDataBlock(new DataBlock(new Item("CARD", "" + cardId)));
            payloads.addDataBlock(new DataBlock(new Item("TYPE", type)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();
            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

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
        // The reply is not read: equipment status 1 is stored here and 2 in processDltMgwCard, and
        // each is followed by a changeNode and a dialog.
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
            // Sent with no payload items; processRtrvSduSts handles the reply.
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

        Map resBody = (Map) resMsg.get("BODY");
        try {
            Vector colNameVector = (Vector) resBody.get("COLUMN_NAME");
            // Same column-to-row transposition as processRtrvMgwCard; every cell must be a String,
            // because cells are cast when joined.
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
                // Column 1 holds a location such as 0-1-4. It is split on '-' and appended to
                // NE.DN to find the unit, so NE 1.2.7 gives 1.2.7.0.1.4.
                String[] loc = ((String) dataArray[row][1]).split("-");
                fullDn.append(".");
                fullDn.append(loc[0]);
                fullDn.append(".");
                fullDn.append(loc[1]);
                fullDn.append(".");
                fullDn.append(loc[2]);
                SSUnitNode unitNode = (SSUnitNode) SVModelControl
                        .findSVNodeFromDn(fullDn.toString());
                // All columns are joined into the reserve string, each followed by a comma, which
                // processInitSdu later splits again.
                StringBuffer sBuf = new StringBuffer();
                for (int col = 0; col < dataArray[row].length; col++) {
                    sBuf.append(((String) dataArray[row][col]));
                    sBuf.append(",");
                }
                // 7번째 컬럼이 "ON"으로 시작하면 동작 상태로 본다.
                if(((String) dataArray[row][6]).startsWith("ON")){
                    unitNode.setOperState(0);
                } else {
                    unitNode.setOperState(1);
                }
                unitNode.setReserveStr(sBuf.toString());
                TreeModelApplet.svControl.changeNode(unitNode);
            }
        } catch (Exception e) {
            // Any failure, including a unit missing from the model, ends the loop. The TL1 comment
            // with two characters cut from each end is then shown, or a generic failure text when
            // there is no comment.
            System.out.println("processRtrvSduSts : body=" + resBody);
            Object comment = resBody.get("TL1CommentBlock");
            if (comment == null) {
                comment = MyI18N.getString("cm-resources",
                        "message.map.processing_failed");
            } else {
                comment = comment.toString();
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
            // nodeType is sent as the only NTYPE item.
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

        // Does nothing unless the slot panel is a DevInfo.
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
                // The location comes from column 0 here, and no operational state is derived;
                // otherwise the handling matches processRtrvSduSts.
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
                comment = comment.toString();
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

            // SDU and MODE share one data block, whereas most requests in this class give each
            // item its own block.
            Item p1 = new Item("SDU", sduNum);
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

        JPanel nodeInfo = NodeInfoHandler.getSlotInfoPanel();

        // Reads the SDU status again first, then checks the reply itself, since ActSdu is exempt
        // from processResponse's error check. A non-zero ERROR_STATUS, a missing completion block
        // or one other than COMPLD shows a warning.
        if (!(nodeInfo instanceof DevInfo)) {
            return;
        }

        rtrvSduSts(node);

        Map resMsg = (Map) response.get(0);
        Map body = (Map) resMsg.get("BODY");

        StringBuffer errorMsg = new StringBuffer();

        Object error = body.get("ERROR_STATUS");
        String completionBlock = (String) body.get("TL1CompletionBlock");
        String msgName = (String) resMsg.get("MSG.NAME");

        if ((error != null && !error.toString().equals("0"))
                || (completionBlock == null)
                || (completionBlock != null && !completionBlock
                        .equals("COMPLD"))) {
            String error_desc = "";
            try {
                error_desc = MyI18N.getString("error-resources",
                        error.toString());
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
            // Clears the wait cursors on both applets; processResponse clears them again after
            // this returns.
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

            // Sent under the name GeneralProcess, so a reply with that name is dispatched to
            // processGeneralProcess rather than processOvwrSdu.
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

        // Reads the SDU status again only while a DevInfo panel is open.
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
            // Parts 3, 4 and 5 of the unit DN are rack, shelf and slot, so 1.2.7.0.1.4 gives
            // RACK=0, SHELF=1 and SLOT=4. The DN needs at least six parts, or the array index
            // throws and nothing is sent.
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
            // SIDE is sent only for a side of 0 or more and HOST only for a non-empty host name.
            // All items share one data block.
            if (side > -1) {
                dataBlock.addItem(p7);
            }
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
            // NAME becomes node type and equipment type and ID becomes the card ID, each taken
            // from row 0 of its reply column.
            Map resBody = (Map) resMsg.get("BODY");

            ((SSUnitNode) node).setNodeType((String)((Vector)resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setEquipType((String)((Vector)resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setCardID((String)((Vector)resBody.get("ID")).get(0));

            String side = (String)((Vector)resBody.get("SIDE")).get(0);
            // SIDE A maps to 0, B to 1 and any other text to -1; surrounding spaces are trimmed
            // before the comparison.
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

            // NODE carries the node name, NAME the unit type and TYPE the node type; rack, shelf
            // and slot come from DN parts 3 to 5. SGRP is added only when it is non-empty.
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

    public void processCrteNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to CrteNode !!!");
        try {
            Map resMsg = (Map) response.get(0);
            // The reply's NAME becomes node type and equipment type, NODE becomes the host name
            // and TYPE becomes the system name.
            Map resBody = (Map) (resMsg.get("BODY"));

            ((SSUnitNode) node).setNodeType((String) ((Vector) resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setEquipType((String) ((Vector) resBody.get("NAME")).get(0));
            ((SSUnitNode) node).setHostName((String) ((Vector) resBody.get("NODE")).get(0));
            ((SSUnitNode) node).setSysName((String) ((Vector) resBody.get("TYPE")).get(0));
            ((SSUnitNode) node).setEquipStatus(1);

            TreeModelApplet.svControl.changeNode(node);

        } catch (Exception e) {
            processResultException(e.getMessage());
        }
    }

    public void dltCard(SVNode node, int cardID) {
        try {

            String sDn = node.getFullDn();
            // rack, shelf and slot are DN fields 3 to 5
            String[] dnArr = sDn.split("\\.");
            CommandCode command = new CommandCode("DLT", "CARD", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // Unlike crteCard, each item goes in its own data block; the unit's current node type
            // is sent as NODE.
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

            m_thread = new Thread(new RequestHelper(body, "DltCard", "mf.cm", node));
            m_thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processDltCard(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DltCard !!!");
        // Resets the unit to BLK with the same values processConfSysCardEntry uses for a delete,
        // without reading the reply.
        String type = "BLK";
        ((SSUnitNode) node).setNodeType(type);
        ((SSUnitNode) node).setEquipType(type);
        ((SSUnitNode) node).setCardID(0);
        ((SSUnitNode) node).setDuplex(1);
        ((SSUnitNode) node).setHostName("");
        ((SSUnitNode) node).setEquipStatus(1);
        TreeModelApplet.svControl.changeNode(node);
    }

    public void dltNode(SVNode node, String nodeName) {
        try {
        	String sDn = node.getFullDn();
            String[] dnArr = sDn.split("\\.");
            CommandCode command = new CommandCode("DLT", "NODE", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // Only the node name is sent, so the DN parts computed above do not reach the request.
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

    public void processDltNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DltNode !!!");
        // Unlike processDltCard, the card ID and duplex values are left as they were.
        String type = "BLK";
        ((SSUnitNode) node).setNodeType(type);
        ((SSUnitNode) node).setEquipType(type);
        ((SSUnitNode) node).setHostName("");
        ((SSUnitNode) node).setEquipStatus(1);
        TreeModelApplet.svControl.changeNode(node);
    }

    public void actNode(SVNode node) {
        try {
            CommandCode command = new CommandCode("ACT", "NODE", "");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();
            // The unit's host name is the NODE item. The unit DN is sent as the message OPTION
            // through the RequestHelper constructor that takes an option.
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

    public void processActNode(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to ActNode !!!");
        ((SSUnitNode) node).setAdminState(2);
        // Admin state 2 here and 1 in processDactNode match what receivedEvent stores for unlocked
        // and locked status events.
        TreeModelApplet.svControl.changeNode(node);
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
        TreeModelApplet.svControl.changeNode(node);
    }

    public void rtrvLtsaSts(SVNode node) {
        try {
            // Rack, shelf and slot are indices 3, 4 and 5 of the int DN, sent as separate
            // RTRV-SABA-STS items.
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

    public void processRtrvLtsaSts(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to RtrvLtsaSts !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        // The slot panel must be a UnitInfo, or the cast throws before any reply data is read.
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        try {
            if (resMsg.get("RESULT").equals("OK")) {
                if (resBody != null) {
                    System.out.println("+++++++++++++++++RTRV-SABA-STS=" + resBody.toString());

                    // The row count comes from LOCATION, with one LtsaPortData per row; a row that
                    // fails to read is skipped. Every path hands the panel a list, empty on
                    // failure, and the exception path also shows the TL1 comment with two
                    // characters cut from each end.
                    int size = ((Vector) resBody.get("LOCATION")).size();

                    Object location = null;
                    Object equipStatus = null;
                    Object operStatus = null;
                    Object type = null;
                    Object detailStatus = null;
                    Object portInfo = null;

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
            e.printStackTrace();
            unitInfoP.insertLtsaData(v);
            System.out.println("processRtrvLtsaSts : body=" + resBody);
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
            // INFO is added only when portInfo is non-empty; chgLtsaInf always sends it.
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

    public void processCrteLtsaPort(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to CrteLtsaPort !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        // An OK reply reads the port status again through rtrvLtsaSts before the success dialog.
        // Otherwise the comment block without its first and last two characters is shown, so a
        // 10-character block shows its middle 6.
        if (resMsg.get("RESULT").equals("OK")) {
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

    public void processChgLtsaInf(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to ChgLtsaInf !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        // Same handling as processCrteLtsaPort, with its own success text.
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

    public void processDltLtsaPort(final AbstractList response, final SVNode node) {
        System.out.println("Succeed to DltLtsaPort !!!");
        Map resMsg = (Map) response.get(0);
        Vector v = new Vector();
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) (resMsg.get("BODY"));
        // Same handling as processCrteLtsaPort, with the delete success text.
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

    public void rtrvEthrSts(SVNode node) {
        try {

            int[] dn = node.getFullIntDn();

            CommandCode command = new CommandCode("RTRV", "ETHR", "STS");
            StagingParameter stage = new StagingParameter();
            MessagePayload payloads = new MessagePayload();

            // The unit's host name is quoted through CmUtils.makeQuotedValue before it is sent as
            // NODE.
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

                    // The row count comes from NAME, with one EthrPortData per row and the same
                    // empty-list-on-failure rule as processRtrvLtsaSts.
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
                info = info.substring(2, info.length() - 2);
            }

            JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(), info, "Information", JOptionPane.INFORMATION_MESSAGE);
        }
    }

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


    public void processCrteEthrPort(AbstractList response, SVNode node) {
        System.out.println("Succeed to CrteEthrPort !!!");
        Map resMsg = (Map) response.get(0);

        Vector ethrV = new Vector();
        String result;
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) resMsg.get("BODY");

        // An OK reply reads the Ethernet status again; a failure shows the trimmed comment block.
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

            payloads.addDataBlock(new DataBlock(new Item("NODE", CmUtils.makeQuotedValue(((SSUnitNode) node).getHostName()))));
            payloads.addDataBlock(new DataBlock(new Item("ID", id)));

            InputMessage input = new InputMessage(command, stage, payloads);

            Map body = new HashMap();

            body.put("ACTION", "Set");
            body.put("INPUT", input.toString());
            body.put("CMD_TYPE", "SYS_TYPE");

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
        UnitInfo unitInfoP = (UnitInfo) NodeInfoHandler.getSlotInfoPanel();

        Map resBody = (Map) resMsg.get("BODY");

        // On OK, the selected row is removed from the panel directly instead of reading the status
        // again.
        if (resMsg.get("RESULT").equals("OK")) {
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

            // SDU and POWER go in separate data blocks.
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
            // Does not read the reply. It flips the fifth comma field of the unit's reserve string
            // between ON and OFF, so a,b,c,d,ON, becomes a,b,c,d,OFF, and any value other than ON
            // becomes ON. A reserve string with fewer than five fields throws and shows the
            // exception message.
            String[] dataArr = ( (SSUnitNode) node).getReserveStr ().split (",");

            if (dataArr[4].equals ("ON")) {
                dataArr[4] = "OFF";
            } else {
                dataArr[4] = "ON";
            }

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

            // Uses ACTION Test rather than Get or Set.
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

            if (nodeInfo instanceof DevInfo) {
                StringBuffer sb;
                System.out.println ("BODY = " + resBody.toString ());
                // Shows row 0 of RESULT and the comment block with two characters cut from each
                // end, only when a DevInfo panel is open.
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
                // Here the reason comes from row 0 of REASON rather than from the comment block.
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

    public void processGeneralProcess (AbstractList response, SVNode node) {
        // Handles replies named GeneralProcess, such as the one for ovwrSdu; it only logs.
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
        // Called by sendRequest for synchronous requests. Element 0 of the reply is the message
        // map, and its BODY must be present.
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

        // A reply counts as failed when ERROR_STATUS is non-zero, ERROR_DESC is set, or a
        // completion block other than COMPLD is present; a missing block alone is not treated as
        // failure here. The four named messages skip this check and handle the outcome in their
        // own process methods.
        if (!msgName.equals ("EmsInitNe") && !msgName.equals ("RtrvMgwEqp") && !msgName.equals ("ActSdu") &&
            !msgName.equals ("EmsGetUnclearedAlarms") &&
            (((error != null && !error.toString ().equals ("0")) || resMsg.get ("ERROR_DESC") != null) ||
            (completionBlock != null && !completionBlock.equals ("COMPLD")))) {

            String error_desc = "";

            // ERROR_DESC is used first; otherwise ERROR_STATUS is looked up in error-resources,
            // with the raw code as fallback.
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

            // The warning joins the generic failure text, the description, the first REASON entry
            // and the TL1 comment, each on its own line when present.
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
            // Returns before dispatch, so no process method sees a reply that failed this check.
            return;
        }

        // dispatch to the handler named "process" + MSG.NAME
        try {
            Class cls;
            Method m;

            Class[] paraClass = { AbstractList.class, SVNode.class };
            Object[] para = { response, node };

            cls = this.getClass ();

            // getMethod only finds public methods with exactly (AbstractList, SVNode) parameters,
            // so every handler must be declared that way. A name with no handler throws
            // NoSuchMethodException, which is printed; for example MSG.NAME CrteCard calls
            // processCrteCard.
            m = cls.getMethod ("process" + resMsg.get("MSG.NAME"), paraClass);
            System.out.println (">>>>>>>>>>>>>>>>>>>>>>>>>>>>... getMethod : process" + resMsg.get ("MSG.NAME"));
            // An exception thrown inside the handler arrives wrapped in InvocationTargetException
            // and is only printed.
            m.invoke (this, para);

        } catch (Exception e) {
            e.printStackTrace ();
        }

        // The wait cursors are cleared whether dispatch succeeded or not.
        CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), false);
        CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, false);
    }

    public void sendRequest (Map body, String command, String target, SVNode node, boolean isSync, int timeout,
        Object option) {
        System.out.println ("==========================>>> sendRequest Called!!!");
        // Synchronous requests show a wait cursor on both applets for the whole round trip.
        if (isSync) {
            CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), true);
            CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, true);
        }

        try {
            // The generic message is built first. The two alarm commands then get a CHG-ALM-SYNC
            // input whose ALM_REQ item names the command, and both are sent as AlarmSyncRequest,
            // which is the name processAlarmSyncRequest is looked up by.
            Map message = makeMessage (body, command, node);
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
            // option, such as the unit DN from actNode, is added to the message under OPTION.
            if (option != null) {
                message.put ("OPTION", option);
            }

            System.out.println ("sendRequest : message = " + message.toString ());

            // A synchronous request blocks this thread on RmiHelper.send and handles the reply
            // through processResponse. An asynchronous one is sent with a null session, and no
            // reply is handled here.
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

        if (isSync) {
            CursorUtil.setCursorForWait (MainMapApplet.getMainMapApplet (), false);
            CursorUtil.setCursorForWait (TreeViewerApplet.treeViewerApplet, false);
        }
    }

    public Map makeMessage (Map body, String command, SVNode node) {
        // Defaults that describe the map itself: NE.TYPE map, with null NE version, DN and name.
        String neType = "map";
        String neVersion = null;
        String neDn = null;
        String neName = null;

        // NE fields are copied from the owning NE only for SYS_TYPE bodies on nodes at level 4 or
        // deeper. The body must contain CMD_TYPE as a String, or the cast or equals call throws.
        if ( ( (String) body.get ("CMD_TYPE")).equals ("SYS_TYPE") && node != null && node.getNodeLevel () >= 4) {
            SVNode neNode = node.getNeNode ();
            neType = neNode.getNodeType ();
            neVersion = neNode.getVersion ();
            neDn = neNode.getFullDn ();
            neName = neNode.getAlias ();
        }

        // Source fields come from the static login state in TreeModelApplet. MSG.NAME is the
        // command, and processResponse uses the reply's MSG.NAME to pick the handler.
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

    /**
     * TL1 form of makeMessage. It writes TYPE 1 into the caller's body, takes a new CTAG from
     * Ctag.getCtag and copies ACTION from the body. NE.DN is filled for any node at level 4 or
     * deeper, while type, version and name also need a SYS_TYPE body.
     */
    public Map makeTL1Message (Map body, String command, SVNode node, int timeout) {
        String neType = "map";
        String neVersion = null;
        String neDn = null;
        String neName = "neName";

        if (node != null && node.getNodeLevel () >= 4) {
            SVNode neNode = node.getNeNode ();

            if ( ( (String) body.get ("CMD_TYPE")).equals ("SYS_TYPE")) {
                neType = neNode.getNodeType ();
                neVersion = neNode.getVersion ();
                neName = neNode.getAlias ();
            }

            neDn = neNode.getFullDn ();
        }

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

            // The setter is looked up by the value's exact runtime class, so a String value needs
            // set<Field>(String) and an Integer value set<Field>(Integer), not set<Field>(int).
            // For example, field alias gives setAlias and iP1 gives setIP1.
            Class[] paraClass = { value.getClass () };
            Object[] para = { value };

            cls = obj.getClass ();

            m = cls
                .getMethod ("set" + Character.toUpperCase (field.charAt (0)) + field.substring (1),
                    paraClass);
            m.invoke (obj, para);

        } catch (Exception e) {
            // A missing setter, a null value or an empty field name is printed, and the object is
            // left unchanged.
            e.printStackTrace ();
        }
    }

    private Map getBodyHash (String dn, String act, String comm_head, String comm_body) {
        // Common header for configuration requests: login, target DN, manager, action and client
        // IP, plus command head and body, which callers may overwrite afterwards.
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
     * Carries one request to sendRequest on its own thread. The constructors only choose defaults:
     * synchronous, a 20000 timeout and no option, unless the caller gives other values.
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

        /**
         * Runs the whole send on the worker thread, and for synchronous requests the reply
         * dispatch as well, so every process method runs on this thread rather than the caller's.
         */
        public void run () {
            sendRequest (body, command, target, node, isSync, timeout, option);
        }
    }
}
