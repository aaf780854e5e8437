/*
 * Holds the event viewer's filter choices and decides for each event whether it is hidden. Each
 * set of choices is a boolean array that runs parallel to a label array, with index 0 meaning ALL.
 * A selected tree node sets the location part of the filter. For nodes one or two levels deep, the
 * allowed third-level IDs are fetched through RmiHelper. isFilter checks location first and then
 * event type, which for alarms goes on to severity and group; getCondition turns the same state
 * into text lines for print and save.
 */
package com.samsung.nms.ui.common.eventviewer;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;

public class EventViewerFilterInfo {

	/**
	 * Label order matches the boolean arrays, and the filters use the same indexes into
	 * AmMsg.severity (1 to 4) and AmMsg.group (1 to 5).
	 */
	static String[] eventTypeList = { "ALL", "Status", "Fault", "Alarm" };

	static String[] alarmGroupList = { "ALL", "Communications", "Processing",
			"Environment", "QoS", "Equipment" };
	static String[] alarmSeverityList = { "ALL", "Critical", "Major", "Minor",
			"Warning", "Clear" };

	Vector level3IDs;

	SVNode selectNode = null;
	String filterStr = "/";
	int[] filterDnArray;
	boolean isRoot = true;

	/**
	 * The constructor turns on only index 0, so a new instance hides nothing.
	 */
	boolean[] isEventType = new boolean[eventTypeList.length];
	boolean[] isAlarmGroup = new boolean[alarmGroupList.length];
	boolean[] isAlarmSeverity = new boolean[alarmSeverityList.length];

	public EventViewerFilterInfo() {
		isEventType[0] = true;
		isAlarmGroup[0] = true;
		isAlarmSeverity[0] = true;

		level3IDs = new Vector();
	}

	public void setEventTypeState(int idx, boolean bChecked) {
		isEventType[idx] = bChecked;
	}

	public boolean getEventTypeState(int idx) {
		return isEventType[idx];
	}

	public void setAlarmGroupState(int idx, boolean bChecked) {
		isAlarmGroup[idx] = bChecked;
	}

	public boolean getAlarmGroupState(int idx) {
		return isAlarmGroup[idx];
	}

	public void setAlarmSeverity(int idx, boolean bChecked) {
		isAlarmSeverity[idx] = bChecked;
	}

	public boolean getAlarmSeverity(int idx) {
		return isAlarmSeverity[idx];
	}

	public void clearAll(JCheckBox[] checkBoxList) {
		checkBoxList[0].setSelected(true);
		for (int i = 1; i < checkBoxList.length; i++)
			checkBoxList[i].setSelected(false);
	}

	public boolean isAnySelected(JCheckBox[] checkBoxList) {
		for (int i = 1; i < checkBoxList.length; i++)
			if (checkBoxList[i].isSelected())
				return true;
		return false;
	}

	/**
	 * Counts from index 1 and skips the ALL box; when only that box exists, the count 0 equals
	 * length - 1 and the result is true.
	 */
	public boolean isAllSelected(JCheckBox[] checkBoxList) {
		int countSelected = 0;

		for (int i = 1; i < checkBoxList.length; i++) {
			if (checkBoxList[i].isSelected())
				countSelected++;
		}

		if ((countSelected) == (checkBoxList.length - 1))
			return true;
		else
			return false;
	}

	/**
	 * The node must not be null. A root node skips the level-3 lookup, since isLocationFilter
	 * returns before it would use the IDs.
	 */
	public void setSelectNode(SVNode selectNode) {
		this.selectNode = selectNode;
		filterStr = this.selectNode.getFullAlias();
		filterDnArray = this.selectNode.getFullIntDn();

		if (this.selectNode.isRoot()) {
			isRoot = true;
		} else {
			isRoot = false;
			updateLevel3IDs();
		}
	}

	/**
	 * Only one- or two-level DNs get a lookup, with -1 as level2 for a one-level DN, so {3} asks
	 * for 3 and -1. A failed or empty reply leaves the list empty, while a good one replaces it
	 * with the Vector under "LEVEL3_ID".
	 */
	public void updateLevel3IDs() {
		level3IDs.removeAllElements();
		if (filterDnArray != null
				&& (filterDnArray.length == 1 || filterDnArray.length == 2)) {
			Hashtable result;
			if (filterDnArray.length == 1)
				result = rtrvLevel3(filterDnArray[0], -1);
			else
				result = rtrvLevel3(filterDnArray[0], filterDnArray[1]);
			if (result == null) {
				level3IDs.removeAllElements();
			} else if (result.size() == 0) {
				level3IDs.removeAllElements();
			} else {
				level3IDs = (Vector) result.get("LEVEL3_ID");
			}

		}
	}

	/**
	 * Only the first reply message is read. OK returns its BODY, "message.db.nodata" returns an
	 * empty table, and any other RESULT is printed and gives null, as does no reply at all.
	 */
	public Hashtable rtrvLevel3(int level1, int level2) {
		HashMap message = new HashMap();
		HashMap rcvMsg;
		AbstractList rtnList;
		Hashtable body = new Hashtable();

		body.put("level1", level1 + "");
		body.put("level2", level2 + "");

		message.put("NE.TYPE", "nms");
		message.put("NE.VERSION", "v1");
		message.put("MSG.NAME", "rtrv_level3id");
		message.put("BODY", body);

		rtnList = sendMsgToHandler(message);
		if (rtnList != null) {
			rcvMsg = (HashMap) rtnList.get(0);
			String result = (String) rcvMsg.get("RESULT");
			if (result.equals("OK")) {
				return (Hashtable) rcvMsg.get("BODY");
			} else if (result.equals("message.db.nodata")) {
				return new Hashtable();
			} else {
				System.out.println(result);
				return null;
			}
		}
		return null;

	}

	/**
	 * Exceptions from the URL lookup or the send are printed and yield null, which rtrvLevel3
	 * treats as no reply.
	 */
	public AbstractList sendMsgToHandler(HashMap message) {
		String url = null;
		AbstractList rtnList = null;

		try {
			url = RmiHelper.findURL(CommonTree.getInstance().getConfigPath(),
					"us");
			rtnList = RmiHelper.send(url, message);
		} catch (Exception err) {
			err.printStackTrace();
		}
		return rtnList;
	}

	public SVNode getSelectNode() {
		return selectNode;
	}

	// Returns true when the event is to be hidden.
	public boolean isFilter(EventViewerData data) {
		boolean bFilter = false;

		bFilter = isLocationFilter(data);

		if (bFilter == false)
			bFilter = isEventTypeFilter(data);

		return bFilter;
	}

	/**
	 * A root node or no node shows every event. For a one- or two-level node, an event without a
	 * third level (location[2] == -1) must match the node's levels, while an event with a third
	 * level is shown only if that ID is in level3IDs; node {3,7} hides {3,8,-1} and, with
	 * level3IDs [12], shows {3,7,12}. Deeper nodes are compared from position 2 on.
	 */
	public boolean isLocationFilter(EventViewerData data) {
		if (selectNode == null)
			return false;
		int[] location = data.getDnArray();
		if (isRoot)
			return false;
		if (filterDnArray.length <= 2) {
			if (location[2] == -1) {
				for (int i = 0; i < filterDnArray.length; i++) {
					if (filterDnArray[i] != location[i])
						return true;
				}
			} else {
				if (level3IDs.size() == 0) {
					return true;
				} else if (level3IDs.size() != 0
						&& !level3IDs.contains(Integer.valueOf(location[2] + ""))) {
					return true;
				}

			}
			return false;
		}

		for (int i = 2; i < filterDnArray.length; i++) {
			if (filterDnArray[i] != location[i])
				return true;
		}
		return false;
	}

	/**
	 * Starts hidden, and ALL or all three types show everything. Status shows AmMsg.severity[6]
	 * events and Fault shows AmMsg.severity[8] events; otherwise, with Alarm checked, the event is
	 * shown only if both the severity filter and the group filter pass.
	 */
	public boolean isEventTypeFilter(EventViewerData data) {
		boolean bFilter = true;

		// ALL, or Status, Fault and Alarm together, let every event through
		if (isEventType[0])
		{
			bFilter = false;
		} else if (isEventType[1] && isEventType[2] && isEventType[3])
		{
			bFilter = false;
		}

		if (bFilter && (isEventType[1] == true) && (data.severity.equals(AmMsg.severity[6]))) {
			bFilter = false;
		}

		if (bFilter && (isEventType[2] == true) && (data.severity.equals(AmMsg.severity[8]))) {
			bFilter = false;
		}

		if (bFilter && isEventType[3]) {
			bFilter = isSeverityFilter(data);
			if (bFilter == false) {
				bFilter = isAlarmGroupFilter(data);
			}
		}
		return bFilter;
	}

	/**
	 * Clear (index 5) shows cleared events, and indexes 1 to 4 show uncleared events of the same
	 * AmMsg.severity entry. ALL, checked last, shows any severity except [6] and [8], cleared or
	 * not. With only Major checked, a cleared Major event stays hidden.
	 */
	public boolean isSeverityFilter(EventViewerData data) {
		boolean bFilter = true;

		if (isAlarmSeverity[5] && data.getClear()) {
			bFilter = false;
		}
		if (bFilter && isAlarmSeverity[1]
				&& data.severity.equals(AmMsg.severity[1])) {
			if (data.getClear() == false)
				bFilter = false;
		}
		if (bFilter && isAlarmSeverity[2]
				&& data.severity.equals(AmMsg.severity[2])) {
			if (data.getClear() == false)
				bFilter = false;
		}
		if (bFilter && isAlarmSeverity[3]
				&& data.severity.equals(AmMsg.severity[3])) {
			if (data.getClear() == false)
				bFilter = false;
		}
		if (bFilter && isAlarmSeverity[4]
				&& data.severity.equals(AmMsg.severity[4])) {
			if (data.getClear() == false)
				bFilter = false;
		}

		if (isAlarmSeverity[0]
				&& !(data.severity.equals(AmMsg.severity[6])) && !(data.severity.equals(AmMsg.severity[8]))) {
			bFilter = false;
		}

		return bFilter;
	}

	public boolean isAlarmGroupFilter(EventViewerData data) {
		boolean bFilter = true;

		if (isAlarmGroup[0])
			bFilter = false;
		if (bFilter && isAlarmGroup[1]
				&& data.group.equals(AmMsg.group[1]))
			bFilter = false;
		if (bFilter && isAlarmGroup[2]
				&& data.group.equals(AmMsg.group[2]))
			bFilter = false;
		if (bFilter && isAlarmGroup[3]
				&& data.group.equals(AmMsg.group[3]))
			bFilter = false;
		if (bFilter && isAlarmGroup[4]
				&& data.group.equals(AmMsg.group[4]))
			bFilter = false;
		if (bFilter && isAlarmGroup[5]
				&& data.group.equals(AmMsg.group[5]))
			bFilter = false;
		return bFilter;
	}

	/**
	 * The string arguments are only tested for emptiness. If severity and group are both empty,
	 * only the location line is returned. Otherwise a Type line follows, and Svr and Grp lines are
	 * added only when Alarm is checked without Status or Fault; Alarm alone with a non-empty
	 * severity string gives Type:Alarm and then Svr:...
	 */
	public Vector getCondition(String locationFilter, String severityFilter,
			String groupFilter) {
		Vector selectedString = new Vector();
		if (!locationFilter.equals("")) {
			String nodeStr = new String("Loc:");
			nodeStr += filterStr;
			selectedString.add(nodeStr);
		}

		if (severityFilter.equals("")) {
			if (groupFilter.equals("")) {
				return selectedString;
			}
		}

		selectedString.add(getTypeInfo());

		if (isEventType[1] || isEventType[2] || !isEventType[3])
			return selectedString;

		if (!severityFilter.equals("")) {
			selectedString.add(getSeverityInfo());
		}

		if (!groupFilter.equals("")) {
			selectedString.add(getGroupInfo());
		}
		return selectedString;
	}

	/**
	 * The 5-character prefix passes the length test only after a label is added, so commas fall
	 * only between labels: Status and Alarm give "Type:Status,Alarm", and no checked type gives
	 * "Type:".
	 */
	public String getTypeInfo() {
		StringBuffer strBuf = new StringBuffer("Type:");
		for (int i = 0; i < isEventType.length; i++) {
			if (isEventType[i]) {
				if (strBuf.length() > 6)
					strBuf.append(",");
				strBuf.append(eventTypeList[i]);
			}
		}
		return strBuf.toString();
	}

	public String getSeverityInfo() {
		StringBuffer strBuf = new StringBuffer("Svr:");
		for (int i = 0; i < isAlarmSeverity.length; i++) {
			if (isAlarmSeverity[i]) {
				if (strBuf.length() > 4)
					strBuf.append(",");
				strBuf.append(alarmSeverityList[i]);
			}
		}
		return strBuf.toString();
	}

	public String getGroupInfo() {
		StringBuffer strBuf = new StringBuffer("Grp:");
		for (int i = 0; i < isAlarmGroup.length; i++) {
			if (isAlarmGroup[i]) {
				if (strBuf.length() > 4)
					strBuf.append(",");
				strBuf.append(alarmGroupList[i]);
			}
		}
		return strBuf.toString();
	}

	/**
	 * Strips leading characters that Character.isSpaceChar accepts, which excludes tabs, so "  ab
	 * " becomes "ab ".
	 */
	public String ltrim(String str) {
		int idx = 0;
		for (idx = 0; idx < str.length(); idx++) {
			if (!Character.isSpaceChar(str.charAt(idx)))
				break;
		}
		return str.substring(idx);
	}

}
