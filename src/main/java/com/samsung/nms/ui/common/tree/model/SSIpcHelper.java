package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.util.CmUtils;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handles event maps whose BODY holds parallel column vectors. Row j of every column describes one
 * event, and the tree model is updated from each row.
 */
public class SSIpcHelper extends IpcHelperImpl {
	
	final String xmlLocation =
		TreeModelApplet.CODE_BASE + "../xml/common/";
	
	final String MF_CM = "mf.cm";
	final String NI_SNMP = "ni.snmp";
	
	final String CMD_TYPE = "CMD_TYPE";
	final String EMS_TYPE = "EMS_TYPE";
	final String SYS_TYPE = "SYS_TYPE";
	final int DBNOINSERT_DISPLAY = -51;
	
	public static int maxNeCount = 0;
	public static int currentNeCount = 0;
	Thread m_thread;

	/**************************************************************************************
	 * 
	 * 		Event Processing.
	 * 	
	 **************************************************************************************/
	public void receivedEvent(Map message) {
		
		Map eventTable = (Map) message.get("BODY");
		if (eventTable == null) return;

		int rowCount = 0;
		
		try {
			// A missing LEVEL1_ID column, or one that is not a Vector, drops the whole message.
			rowCount = ((Vector) eventTable.get("LEVEL1_ID")).size();
		} catch (Exception e) {
			return;
		}
		
		for (int j = 0; j < rowCount; j++) {

			Object level1_id = null, level2_id = null, level3_id = null,
					level4_id = null, level5_id = null, level6_id = null,
					lloc = null, severity = null, alarmID = null, 
					probCauseInt = null, probCause = null, 
					eventID = null, eventStr = null, displayType = null;

			// Every column must have an entry at index j. A missing column or a short one skips
			// only this row.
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

			String sDn = getStrDnFromEvent(level1_id, level2_id, level3_id,
					level4_id, level5_id, level6_id);
			if (sDn == null)
				continue;

			String sAlarmID = (String) alarmID;
			int iSeverity = (Integer) severity;
			int iDisplayType = (Integer) displayType;

			if (sAlarmID.equals("SS6904") || sAlarmID.equals("SS6905")) {
				
				System.out.println("LLOC = " + lloc.toString());
				System.out.println("PROB_CAUSE = " + probCause.toString());

				try {
					String llocStr = lloc.toString();
					String tmp = probCause.toString();
					// The host name is the text between the first "=" and the first ")". Example:
					// "X(HOST=ab12)" gives "ab12". If either mark is missing, substring throws and
					// the catch below only prints it.
					String hostName = tmp.substring(tmp.indexOf("=") + 1, tmp.indexOf(")"));
					String cardName = CmUtils.removeEndNumberOfStr(llocStr);
					String sysName = CmUtils.removeEndNumberOfStr(hostName);
					System.out.println("HOSTNAME = " + hostName);
					System.out.println("CARDNAME = " + cardName);
					System.out.println("SYSNAME = " + sysName);

					sDn = getStrDnFromEvent(level1_id, level2_id, level3_id, level4_id, level5_id,
							level6_id);

					SVNode unitNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
					if (unitNode != null) {
						unitNode.toString();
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
					e.printStackTrace();
				}

			} else if (sAlarmID.equals("SS1305")	|| sAlarmID.equals("SS1317")) {

				SVNode unitNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
				if (unitNode != null) {

					// Severity 1 to 9 sets oper state 2. Zero, negative or 10 and above sets 1.
					if (iSeverity > 0 && iSeverity < 10) {
						((SSUnitNode) unitNode).setOperState(2);
					} else {
						((SSUnitNode) unitNode).setOperState(1);
					}
					TreeModelApplet.svControl.changeNode(unitNode);
				}
			} else if (sAlarmID.equals("SS7356")) {

				String tmp = probCause.toString();
				// The offset of 8 skips "CUR_STS" plus one separator character, so
				// "CUR_STS=LOCKED" gives "LOCKED".
				String adminSts = tmp.substring(tmp.indexOf("CUR_STS") + 8);
				System.out.println("ADMIN_STATUS =" + adminSts );
				
				SVNode unitNode = (SVNode) SVModelControl.findSVNodeFromDn(sDn);

				// Admin state is applied only to level-7 nodes. A value starting with "L" counts
				// as locked.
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
			// This runs after the alarm-specific handling, even when that handling failed. A null
			// eventID or eventStr throws here and is only printed.
			try {
				handleEvent(sDn, (Integer) eventID, eventStr.toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Alarm "3004" goes to correctTypicalAlarm and skips the severity filter below.
			if (sAlarmID.equals("3004")) {
				correctTypicalAlarm(sDn, iSeverity, (Integer) probCauseInt);

			} else {
				// The last digit of severity must be below 4, so 13 passes and 15 does not. Rows
				// whose display type is -51, the value of DBNOINSERT_DISPLAY, never reach
				// processTypicalAlarm.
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
		// The DN is cut at the first "-1", dropping the dot before it, so unused trailing levels
		// end the DN. Example: 1,2,3,-1,-1,-1 gives "1.2.3.-1.-1.-1", k = 6, result "1.2.3". A
		// "-1" at the very start yields null, and the row is skipped.
		int k = dn.indexOf("-1");
		if (k > 0)
			return dn.substring(0, k - 1);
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

		// 1001 inserts, 1002 deletes, 1003 updates and 1005 sets a value on an NE. Other IDs are
		// ignored.
		switch (eventID) {
		case 1001:
			handleInsertSVNode(sDn, eventStr);
			break;
		case 1002:
			// For deletes, eventStr is the DN of the node to remove, not a list of fields.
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

		String sDn = "";
		// A DN containing "-2" is replaced by the empty string before its depth is measured.
		if (dn.indexOf("-2") > -1) {
			sDn = "";
		} else {
			sDn = dn;
		}

		String[] data = getDataFromEventStr(eventStr);
		SVNode parent = null;
		SVNode subnode = null;

		int intDnLen = SVModelControl.getIntDnFromDn(sDn).length;
		System.out.println("getIntDnFromDn(sDn).length = " + intDnLen);

		// The node class is chosen by DN depth: 1 subnetwork under the root, 3 rack, 5 unit. Any
		// other depth inserts nothing.
		switch (SVModelControl.getIntDnFromDn(sDn).length) {
		case 1:
			parent = TreeModelApplet.rootNode;
			subnode = new SSSubNetworkNode();

			break;
		case 2:
			parent = (SVNode) SVModelControl.findSVNodeFromDn(sDn);
			if (parent == null)
				System.out.println("processInsertSVNode : parent is NULL...");
			System.out.println("sDn = " + sDn);
			// At depth 2, eventStr is the child's DN. The child is loaded from the database only
			// if it is not already in the model, and nothing is inserted here.
			subnode = (SVNode) SVModelControl.findSVNodeFromDn(eventStr);
			if (subnode == null) {
				getNodeInfoFromDB(parent, eventStr);
			}
			return;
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
		for (int i = 0; i < data.length; i++) {
			idx = data[i].indexOf('=');
			// Entries without '=', or starting with '=', are skipped.
			if (idx >= 1) {
				field = data[i].substring(0, idx).trim();
				value = data[i].substring(idx + 1).trim();

				processBean(subnode, field, value);
			}
		}
		boolean result = TreeModelApplet.svControl.insertNode(parent, subnode);
		// Location is saved only for racks, created at depth 3, and only when the insert
		// succeeded.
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

		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(dn);

		if (node == null) {
			return;
		}

		// Selection moves to the parent before removal, so neither the map nor the tree is left
		// selecting the removed node.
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

		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(dn);
		if (node != null) {

			String[] data = getDataFromEventStr(eventStr);

			int idx = 0;
			String field = "";
			String value = "";
			for (int i = 0; i < data.length; i++) {
				idx = data[i].indexOf('=');
				// The first entry without '=' refreshes the node and stops the loop, so any pairs
				// after it are never applied.
				if (idx == -1) {
					TreeModelApplet.svControl.changeNode(node);
					break;
				}
				field = data[i].substring(0, idx).trim();
				value = data[i].substring(idx + 1).trim();
				processBean(node, field, value);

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
							// parseInt throws on a non-numeric value. That exception reaches the
							// catch around handleEvent in receivedEvent.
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
			TreeModelApplet.svControl.changeNode(node);
			// field holds only the last pair processed, so the tree model is reapplied only when
			// NodeType came last.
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
		// StringTokenizer drops empty tokens, so "a=1,,b=2" gives two entries and an empty string
		// gives an empty array.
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
		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(dn);

		if (node != null && node instanceof SSNeNode) {
			// A state without '=' makes idx -1 and substring throws. The exception reaches
			// receivedEvent's catch.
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

		SVNode node = (SVNode) parent;

		int level = node.getNodeLevel();
		String dn = node.getFullDn();

		// Level 1 is queried as level 2 with DN "1", so case 1 below is never reached.
		if (level == 1) {
			level = 2;
			dn = "1";
		}

		System.out.println("getSubNodes() level =" + level + ":" + dn);

		Map htDB = null;

		htDB = getSubNodesFromDB(node, level, dn);

		int rowCount;

		if (htDB != null) {

			rowCount = ((Vector) htDB.get("LEVEL1_ID")).size();
			try {
				// The node's level selects the child class: 2 subnetworks, 3 NEs, 4 racks, 5
				// units.
				switch (level) {
				case 1:
				case 2:

					for (int j = 0; j < rowCount; j++) {

						SSSubNetworkNode subnode = getSubNetworkNodeFromHT(htDB, j);

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}

					break;

				case 3:

					for (int j = 0; j < rowCount; j++) {

						SSNeNode subnode = getNeNodeFromHT(htDB, j);

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}
					break;

				case 4:
					for (int j = 0; j < rowCount; j++) {

						SSRackNode subnode = getRackNodeFromHT(htDB, j);

						TreeModelApplet.svControl.insertNode(node, subnode);
						nodeList.add(subnode);
					}

					break;

				case 5:
					for (int j = 0; j < rowCount; j++) {

						SSUnitNode subnode = getUnitNodeFromHT(htDB, j);

						// On SMBA units, dual state 2 makes ID 1 act state 1 and other IDs 2.
						// Otherwise ID 0 gets act state 1.
						if (subnode.getNodeType().equals("SMBA")) {
							SSNeNode neNode = (SSNeNode) ((SVNode) node).getNeNode();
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
		// Every column must hold at least index + 1 entries, or get throws.
		Object id = ((Vector) htDB.get("LEVEL1_ID")).get(index);
		Object alias = ((Vector) htDB.get("EMS_ALIAS")).get(index);
		Object location = ((Vector) htDB.get("LOCATION_INFO")).get(index);
		Object xcoord = ((Vector) htDB.get("XCOORD")).get(index);
		Object ycoord = ((Vector) htDB.get("YCOORD")).get(index);

		NetworkNode node = new NetworkNode();
		
		node.setID((Integer) id);
		node.setAlias((String) alias);
		node.setLocationInfo((String) location);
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

}
