/*
 * Keeps the client's network tree and alarm counts in step with the server. Child nodes are
 * fetched through a sub helper chosen by the parent's level or subnet type, and children the
 * server drops are removed from the model. Move-node, current-alarm, search and group-info
 * requests are built as header maps and sent through RmiHelper to the "us" URL; only the first
 * response map is read, and it counts as success only when its RESULT is "OK". Alarm updates pass
 * through a typical-alarm filter before they change AlarmModel counts. getSubNodes and
 * reloadFromServer share the subNodesFailed flag, and reloadFromServer must clear it before each
 * fetch.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.polling.SVEventListener;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Also receives polling events as an SVEventListener and forwards them to the default sub helper.
 */
public class IpcHelperImpl implements IpcHelper, SVEventListener
{
	TopoMapper	 topoMapper;

	/**
	 * Read once in the constructor; when it is null, every dn passes the alarm checks below.
	 */
	private ITypicalAlarmFilter filter = null;
	/**
	 * Set to true by getSubNodes when the sub helper throws, and read by reloadFromServer to
	 * decide whether pruning is allowed.
	 */
	boolean subNodesFailed = false;
	
	public IpcHelperImpl()
	{
		topoMapper = TopoMapper.getInstance();
		filter = topoMapper.getTypicalAlarmFilter();
	}

	/**
	 * Loads at most three tree levels: the root's children, their children, and the children of
	 * those. A scan stops at the first entry whose level reaches initLevel, so later entries in
	 * that list are not visited; initLevel 1 or below loads nothing.
	 */
	public void initBuild(int initLevel){
		if( initLevel <= 1 ) 
			return;			
		Vector netList = reloadFromServer( CommonTree.getInstance().getRootNode() );
		for( int i = 0 ; i < netList.size() ; i++ ){
			SVTreeNode netnode = (SVTreeNode)netList.get(i);
			if( netnode.getNodeLevel() >=  initLevel ) break;
			if( netnode.isNode() ){
				Vector subnetList = reloadFromServer( netnode );
				for( int j = 0 ; j < subnetList.size() ; j++ ){
					SVTreeNode subnode = (SVTreeNode)subnetList.get(j);
					if( subnode.getNodeLevel() >=  initLevel ) break;
					if( subnode.isNode() ){
						reloadFromServer( subnode  );
					}
				}
			}			
		}
	}


	/**
	 * Passes the default flag 2 through to the sub helper.
	 */
	public Vector reloadFromServer(SVTreeNode parent) {
		return reloadFromServer(parent, 2);	
	}
	/**
	 * Only the keys of orgMap matter; they are the full DNs of the current children. When the
	 * parent had no children, orgMap stays null and nothing is pruned.
	 */
	public Vector reloadFromServer(SVTreeNode parent, int flag) {
		Vector nodes = null;
		Vector orgNodes = parent.getChildren();
		Map orgMap = null;

		if (orgNodes != null && orgNodes.size() > 0) {
			orgMap = new HashMap();
			for (int i = 0; i < orgNodes.size(); i++) {
				orgMap.put(((SVTreeNode)orgNodes.get(i)).getFullDn(), "");
			}
		}

		if (TopoMapper.getInstance().isDebug()) {
			System.out.println("[reloadFromServer] getSubNodes : " + parent.getFullDn());
		}

		// Cleared here so that a failure from an earlier call cannot block pruning on this one.
		subNodesFailed = false;
		nodes = getSubNodes(parent, flag);

			
			// children that the server no longer reports are removed from the model
			if (nodes != null && orgMap != null && !subNodesFailed) {
				String parentDn = null;
				// For a level-1 parent a returned node's DN is compared as is; otherwise the key
				// removed is the parent DN plus "." plus the returned DN, e.g. parent "3.5" and
				// returned "7" remove key "3.5.7".
				if (parent.getNodeLevel() != 1) {
					parentDn = parent.getFullDn();
				}
				
				for (int i = 0; i < nodes.size(); i++) {
					if (parentDn != null) {
						orgMap.remove(parent.getFullDn() + "." + ((SVTreeNode)nodes.get(i)).getFullDn());	
					} else {
						orgMap.remove(((SVTreeNode)nodes.get(i)).getFullDn());
					}
				}
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("[reloadFromServer] remove nodes : " + orgMap);
				}
				// Keys still left belong to children missing from the response, and each is handed
				// to removedNode as its DN string.
				Object[] dns = orgMap.keySet().toArray();
				SVModelControl svControl = CommonTree.getInstance().getSVModelControl();
				for (int i = 0; i < dns.length; i++) {
					svControl.removedNode(dns[i]);
				}
			}
		return nodes;
	}
	/**
	 * Any Exception or Error inside the sub helper is printed and yields an empty list.
	 * reloadFromServer then keeps the existing children.
	 */
	public Vector getSubNodes(Object parent ,int flag) {
		Vector nodeList = new Vector();
		// The cast sits outside the try, so a parent that is not an SVNode throws to the caller
		// instead of setting subNodesFailed.
		SVNode node = (SVNode)parent;
		IpcHelper subIpcHelper = null;
 
		try {
			// Levels 1 and 2 use the default sub helper, and deeper levels use the helper
			// registered for the node's subnet type. When no helper is found, an empty list comes
			// back with the flag still false, so reloadFromServer prunes every existing child.
			switch (node.getNodeLevel()) {
			case 1:
			case 2:
				subIpcHelper = topoMapper.getDefaultSubIpcHelper();
				break;
			default:
				subIpcHelper = topoMapper.getSubIpcHelper(node.getSubnetType());
			}

			if (subIpcHelper != null) {
				nodeList = subIpcHelper.getSubNodes(node, flag);
			} else {
				if (topoMapper.isDebug()) {
					System.out.println(" subIpcHelper is null ");
				}
			}
			
		} catch (Exception e) {
			subNodesFailed = true;
			e.printStackTrace();
		} catch (Error err) {
			subNodesFailed = true;
			err.printStackTrace();
		}
		return nodeList;
	}


	/**
	 * Returns true only when the server answers "OK" and the local model has been moved. Any
	 * exception, including a cutNode that is not a NeNodeIF or an empty response list, is printed
	 * and yields false.
	 */
	public synchronized boolean moveNode(SVNode cutNode, SVNode toNode) {
		boolean result = false;
		try {
			InputMessage input = new InputMessage();
			input.setCommandCode(CommandCode.parse("move-node"));
			input.addMessagePayloadItem("fromDn", cutNode.getFullDn());
			// Aliases and IPs are wrapped in double quotes, but DNs are sent bare.
			input.addMessagePayloadItem("fromAlias", "\"" + cutNode.getFullAlias() + "\"");

			int dualState = ((NeNodeIF)cutNode).getDualState();
			String ip1 = ((NeNodeIF)cutNode).getIP1();
			String ip2 = ((NeNodeIF)cutNode).getIP2();

			input.addMessagePayloadItem("ip1", "\"" + ip1 + "\"");
			// The second IP is sent only when dualState is non-zero.
			if (dualState != 0) {
				input.addMessagePayloadItem("ip2", "\"" + ip2 + "\"");
			}
			input.addMessagePayloadItem("toDn", toNode.getFullDn());
			input.addMessagePayloadItem("toAlias", "\"" +  toNode.getFullAlias() + "\"");

			String command = input.toString();

			if (TopoMapper.getInstance().isDebug()) {
				System.out.println("request to move node.. : " + command);
			}

			Map message = new HashMap();
			message.put("NE.TYPE", "nms");
			message.put("NE.VERSION", "v1");
			message.put("MSG.TYPE", "proprietary");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			message.put("INPUT.MSG", command);
			// Adds the function and input type plus the sender fields that are known.
			setHeaderField(message, "menu.cm", "inputtype.set");
			AbstractList response = RmiHelper.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(),"us"), message);
			Map resMsg = (Map) response.get(0);
	
	
			if( "OK".equals(resMsg.get("RESULT")) ){
				CommonTree.getInstance().getSVModelControl().moveNode(cutNode.getFullDn(), cutNode, toNode);			
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("move Node success ");
				}
				result = true;
			}else{
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("move Node Fail :" + resMsg.get("RESULT"));
				}
			}
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Sender fields are added only when CommonTree has them. The privilege string is parsed into
	 * an Integer, so a non-numeric value throws NumberFormatException to the caller.
	 */
	protected void setHeaderField(Map message, String functionType, String inputType) {
		message.put("FUNCTION.TYPE", functionType);
		message.put("INPUT.TYPE", inputType);
		String loginId = CommonTree.getInstance().getLoginId();
		if (loginId != null) message.put("SRC.ID", loginId);
		String privilege = CommonTree.getInstance().getUserPrivilege();
		if (privilege != null) message.put("SRC.PRIVILEGE", new Integer(privilege));
		String clientIp = CommonTree.getInstance().getClientIP();
		if (clientIp != null) message.put("SRC.IP", clientIp);
	}	
	/**
	 * "-1" and -1 request alarms with no specific target and ask the server to assign a polling
	 * client id.
	 */
	public void getEmsCurrentAlarms() {
		getEmsCurrentAlarms("-1", -1);
	}	
	
	public void getEmsCurrentAlarms(String targetDn, int clientId) {
		getEmsCurrentAlarms(CommonTree.getInstance().getLoginId(), targetDn, clientId);
	}

	/**
	 * Sends rtrv_ems_current_alarm with clientId as SEQ.NO and feeds an "OK" body to
	 * processCurrentAlarm. All failures are printed and swallowed.
	 */
	public void getEmsCurrentAlarms(String loginId, String targetDn, int clientId) {
		if (TopoMapper.getInstance().isDebug()) {
			System.out.println("getEmsCurrentAlarms ** ");
		}
		try {
			Map message = new HashMap();
			message.put("NE.TYPE", "nms");
			message.put("NE.VERSION", "v1");
			message.put("NE.DN", targetDn);
			message.put("MSG.TYPE", "proprietary");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", "rtrv_ems_current_alarm");
			message.put("SEQ.NO",  new Integer(clientId));
			if (loginId != null) message.put("SRC.ID", loginId);
			AbstractList response = RmiHelper.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(),"us"), message);

			Map resMsg = (Map) response.get(0);
			// The server's SEQ.NO is stored before RESULT is checked, so a non-OK reply still sets
			// the polling client id.
			if(clientId == -1) {
				Integer pollClientId = (Integer)resMsg.get("SEQ.NO");
				TopoMapper.getInstance().setEventPollingClientId(pollClientId);
			}
			
			if( "OK".equals(resMsg.get("RESULT")) ){
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("getEmsCurrentAlarms success ");
				}
				Map body = (Map)resMsg.get("BODY");
				processCurrentAlarm(body);
			}else{
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("getEmsCurrentAlarms :" + resMsg.get("RESULT"));
				}
			}
		} catch( Exception ex ){
			ex.printStackTrace();
		}			
	}
	
	/**
	 * The body lists its column keys under COLUMN_NAME, and each key maps to a Vector of Long
	 * values holding one entry per row. Columns are read by position: the first ten form the
	 * integer DN and columns 11 to 14 give critical, major, minor and warning counts. At least
	 * fifteen columns are required, and a null body does nothing.
	 */
	public void processCurrentAlarm(Map htDB){
		if( htDB != null ){
			Vector columnNames = (Vector)htDB.get("COLUMN_NAME");
			Vector[] columnValues = new Vector[columnNames.size()];
			for(int i=0;i<columnNames.size();i++) columnValues[i] = (Vector)htDB.get((String)columnNames.get(i));			

			// Reused across rows; all ten elements are overwritten for each row before the DN is
			// built.
			int[] intDn = new int[10];
			int alarmStatus = 0;
			int cri_alarm;
			int maj_alarm;
			int min_alarm;			
			int warn_alarm;			

			AlarmModel alarmModel = AlarmModel.getInstance();
			String dn = null;

			for( int j = 0 ; j < columnValues[0].size() ; j++ ){
				intDn[0] = ((Long)columnValues[0].get(j)).intValue();
				intDn[1] = ((Long)columnValues[1].get(j)).intValue();
				intDn[2] = ((Long)columnValues[2].get(j)).intValue();
				intDn[3] = ((Long)columnValues[3].get(j)).intValue();
				intDn[4] = ((Long)columnValues[4].get(j)).intValue();
				intDn[5] = ((Long)columnValues[5].get(j)).intValue();
				intDn[6] = ((Long)columnValues[6].get(j)).intValue();
				intDn[7] = ((Long)columnValues[7].get(j)).intValue();
				intDn[8] = ((Long)columnValues[8].get(j)).intValue();
				intDn[9] = ((Long)columnValues[9].get(j)).intValue();
				alarmStatus = ((Long)columnValues[10].get(j)).intValue();
				cri_alarm = ((Long)columnValues[11].get(j)).intValue();
				maj_alarm = ((Long)columnValues[12].get(j)).intValue();
				min_alarm = ((Long)columnValues[13].get(j)).intValue();
				warn_alarm = ((Long)columnValues[14].get(j)).intValue();
				dn = SVModelControl.getDnFromIntDn(intDn);
				
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("dn :" + dn + ",cri_alarm:" + cri_alarm + ",maj_alarm:" + maj_alarm + ",min_alarm:" + min_alarm + ",warn_alarm:" + warn_alarm);
				}
				
				// Skips rows whose first DN element is -1 and rows the filter does not cover.
				if (intDn[0] == -1 || (filter != null && filter.isInvolved(dn) == false)) {
					continue;
				}

				
				
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("apply typical alarm dn :" + dn);
				}
				// Counts are added to those already held, not set in their place.
				alarmModel.incAlarmCount(dn, cri_alarm, maj_alarm, min_alarm, warn_alarm);
			}
		}
	}

	
	/**
	 * For example, severity 13 decrements severity 3 and severity 3 increments it. A dn the filter
	 * rejects is ignored before either happens.
	 */
	public void processTypicalAlarm(String dn, int severity) {
		if (TopoMapper.getInstance().isDebug()) {
			System.out.println("[processTypicalAlarm] dn:" + dn + " , severity : " + severity);
					}
		if(filter != null && filter.isInvolved(dn) == false) {
			return;
		}
		
		// a value above 10 carries the severity of an alarm to decrement
		if (severity > 10) {
			severity = severity % 10;
			AlarmModel.getInstance().decAlarmCount(dn, severity);
		} else {
			AlarmModel.getInstance().incAlarmCount(dn, severity);
		}
	}

	/**
	 * The sign of count picks the direction: count -2 calls decAlarmCount with 2, count 5 calls
	 * incAlarmCount with 5, and 0 changes nothing.
	 */
	public void correctTypicalAlarm(String dn, int severity, int count) {
		if (TopoMapper.getInstance().isDebug()) {
			System.out.println("[correctTypicalAlarm] dn:" + dn + " , severity : " + severity);
		}
		
		if(filter != null && filter.isInvolved(dn) == false) {
			return;
		}
		
		if (count < 0) {
			AlarmModel.getInstance().decAlarmCount(dn, severity, -1 * count);
		} else if (count > 0) {
			AlarmModel.getInstance().incAlarmCount(dn, severity, count);
		}
	}

	
	/**
	 * The default sub helper must be an IpcHelperImpl; a ClassCastException or anything thrown
	 * while handling the event is printed and dropped.
	 */
	public void receivedEvent(Map message) {
		try {
			IpcHelperImpl subIpcHelper = (IpcHelperImpl)topoMapper.getDefaultSubIpcHelper();
			if (subIpcHelper != null) {
				subIpcHelper.receivedEvent(message); 
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error err) {
			err.printStackTrace();
		}
	}
	
	public void processAlarmAudit(String targetDn){
		CommonTree.getInstance().processAlarmAudit(targetDn);
	}


	/**
	 * cond and the tree's sort setting are turned into key strings by TopoMapper. Returns the BODY
	 * map on "OK" and null on any other result or exception.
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
			if (loginId != null) message.put("SRC.ID", loginId);
	
			if (TopoMapper.getInstance().isDebug()) {
				System.out.println("requestSearchNode message : " + message);
			}
			
			AbstractList response = RmiHelper.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(),"us"), message);
	
	
			Map resMsg = (Map) response.get(0);
	
	
			if( "OK".equals(resMsg.get("RESULT")) ){
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("requestSearchNode success ");
				}
				Map body = (Map)resMsg.get("BODY");
				return body;
			}else{
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("requestSearchNode :" + resMsg.get("RESULT"));
				}
			}
		} catch( Exception ex ){
			ex.printStackTrace();
		}
		return null;
	}
			
	
	/**
	 * reservedStr holds comma-separated key=value items such as
	 * "from=...,to=...,fromAlias=...,toAlias=...", and unknown keys are ignored. What happens next
	 * depends on whether the source DN and the computed destination DN are managed in GroupInfo.
	 */
	public void processNodeMoveEvent(String reservedStr) {
		if (TopoMapper.getInstance().isDebug()) {
			System.out.println("[processNodeMoveEvent] " + reservedStr);
		}
		
		
		String[] items = reservedStr.split(",");
		String[] pairs = null;
		String fromDn = null, toDn = null, fromAlias = null, toAlias = null;
		
		for (int i = 0; i < items.length; ++i) {
			pairs = items[i].split("=");
			
			if ("from".equals(pairs[0])) {
				fromDn = pairs[1];
			} else if ("to".equals(pairs[0])) {
				toDn = pairs[1];
			} else if ("fromAlias".equals(pairs[0])) {
				fromAlias = pairs[1];
			} else if ("toAlias".equals(pairs[0])) {
				toAlias = pairs[1];
			}
		}

		SVModelControl svControl = CommonTree.getInstance().getSVModelControl();
		
		// The destination DN is toDn plus "." plus the element at index 2 of the integer DN parsed
		// from fromDn.
		String willToDn = toDn + "." + (SVModelControl.getIntDnFromDn(fromDn))[2];
		
		boolean isManageCutNode = GroupInfo.getInstance().isManage(fromDn);
		boolean isManageWillToNode = GroupInfo.getInstance().isManage(willToDn);

		if (TopoMapper.getInstance().isDebug()) {
			System.out.println("fromDn : " + fromDn);
			System.out.println("toDn : " + willToDn);
			System.out.println("fromAlias : " + fromAlias);
			System.out.println("toAlias : " + toAlias);
			System.out.println("isMangeCutNode : " + isManageCutNode + ", isManageWillToNode : " + isManageWillToNode);
		}

		if (isManageCutNode) {
			SVNode cutNode = (SVNode)SVModelControl.findSVNodeFromDn(fromDn);
			SVNode toNode = (SVNode)SVModelControl.findSVNodeFromDn(toDn);

			// When both ends are managed, the node is moved locally, but only if the node found
			// has exactly fromDn as its full DN.
			if (isManageWillToNode) {
				if (cutNode != null && fromDn.equals(cutNode.getFullDn())) {
					svControl.moveNode(fromDn, cutNode, toNode);
				}
			} else {
				// When the source is managed and the destination is not, the user sees a
				// non-blocking notice and the node either leaves this tree or is re-parented
				// locally.
				CommonTree.getInstance().showNonBlockDialog("Moved Node ( " + fromAlias + " -> " + toAlias + " )");
				
				if (cutNode != null) {
					if (GroupInfo.getInstance().contains(fromDn)) {
						// Alarm counts follow the node to toDn before the tree changes. The
						// grandparent is taken before the node is detached, and toNode is looked
						// up again after the reload so the move uses the node present after it.
						AlarmModel.getInstance().moveNode(cutNode.getFullDn(), toDn);
						SVNode parentNode = (SVNode)cutNode.getParent().getParent();
						cutNode.removeFromParent();
						
						reloadFromServer(parentNode);
						toNode = (SVNode)SVModelControl.findSVNodeFromDn(toDn);
						
						svControl.moveNode(fromDn, cutNode, toNode);
					} else {
						svControl.removedNode(cutNode);	
					}
				}
			}
		} else {
			// When only the destination is managed, its children are reloaded and an alarm audit
			// runs for the new DN.
			if (isManageWillToNode) {
				SVNode toNode = (SVNode)SVModelControl.findSVNodeFromDn(toDn);
				if (toNode != null) {
					reloadFromServer(toNode);
					processAlarmAudit(willToDn);
				}
			} else {
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("ignore Node Move Event because targetNode is not managed");
				}
			}
		}
	}

	
	/**
	 * groupName only gates the request, which uses CommonTree's user group name. Returns true when
	 * the server answers "OK", even with an empty body.
	 */
	public boolean getGroupInfo(String groupName) {
		if (groupName == null) {
			if (TopoMapper.getInstance().isDebug()) {
				System.out.println("[getGroupInfo] groupName is null... skip ");
			}
			
			return false;
		}
		
		boolean result = false;
		
		try { 
			InputMessage input = new InputMessage();
			input.setCommandCode(CommandCode.parse("rtrv-group-info"));
			input.addMessagePayloadItem("name", "\"" + CommonTree.getInstance().getUserGroupName() + "\"");	
	
			String command = input.toString();
			
			if (TopoMapper.getInstance().isDebug()) {
				System.out.println("request to get group info : " + command);
			}

			String loginId = CommonTree.getInstance().getLoginId();

			Map message = new HashMap();
			message.put("NE.TYPE", "nms");
			message.put("NE.VERSION", "v1");
			message.put("MSG.TYPE", "proprietary");
			message.put("MSG.VERSION", "v1");
			message.put("MSG.NAME", input.getCommandCode().to_String());
			message.put("INPUT.MSG", command);
			if (loginId != null) message.put("SRC.ID", loginId);

			AbstractList response = RmiHelper.send(RmiHelper.findURL(CommonTree.getInstance().getConfigPath(),"us"), message);
		    Map resMsg = (Map) response.get(0);
	
			String levelId = "", dn = "";
	
		    // Each body entry holds three Vectors that run in parallel by index, and position i in
		    // each gives one level of a DN.
		    Vector[] level_id = new Vector[3];
	
			if ("OK".equals(resMsg.get("RESULT"))) {
			  	Vector body = (Vector) resMsg.get("BODY");
	
		        for (int count = 0; count < body.size(); count++) {
					Map info = (Map)body.get(count);
					level_id[0] = (Vector)info.get("LEVEL1_ID");
					level_id[1] = (Vector)info.get("LEVEL2_ID");
					level_id[2] = (Vector)info.get("LEVEL3_ID");
				    
					StringBuffer dnBuffer = null;
					dn = "";
					
					for (int i = 0; i < level_id[0].size(); i++) {
						dnBuffer = new StringBuffer();
						
						// levels with id -1 are left out of the dn
						for (int j = 0; j < 3; ++j) {
							levelId = level_id[j].get(i).toString();
							
							if (!"-1".equals(levelId)) {
								dnBuffer.append(".");										
								dnBuffer.append(levelId);
							}
						}
						
						// Ids 3, 7 and -1 build ".3.7", which becomes "3.7"; when all three are -1
						// the dn stays empty.
						if (dnBuffer.length() > 0) {
							dn = dnBuffer.substring(1);
						}
	
						if(TopoMapper.getInstance().isDebug()){
							System.out.println("groupInfo dn : " + dn);	
						}
					
						// An empty dn clears GroupInfo at that point in the loop, which also drops
						// DNs put by earlier rows.
						if (dn.length() > 0) {
							GroupInfo.getInstance().put(dn);
						} else {
							GroupInfo.getInstance().clear();
						}
					}	    
				}
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("getUserGroupInfo success ");
				}
				result = true;
		    } else {
				if (TopoMapper.getInstance().isDebug()) {
					System.out.println("getUserGroupInfo Fail :" + resMsg.get("RESULT"));
				}
		    }
		} catch( Exception ex ){
			ex.printStackTrace();
		}

		return result;
	}
}
