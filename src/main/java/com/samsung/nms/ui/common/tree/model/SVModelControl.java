/*
 * Keeps a registry of tree nodes and links and pushes each change to the attached views. Nodes are
 * found by DN, NE alias or server host, and DN strings and int arrays are converted back and
 * forth. Each change (insert, remove, rename, re-ID, status, alarm, LED, move, sort) first updates
 * the Swing node tree and the static lookup tables. It then notifies every registered SVModel and
 * the optional SVMapModel. The lookup tables are static and are created by the constructor, so the
 * static helpers work only after an instance exists and before clear() runs.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TopoMapper;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Lookups go through getMovableDN, so two DNs that differ only in their first two components share
 * one htDn key.
 */
public class SVModelControl {
	/**
	 * Root of the Swing node tree; insertNode uses it as the parent when handed the parent DN "0".
	 */
	private SVNode rootNode;
	/**
	 * Registered tree views. Though added as TreeModel, every entry is cast to SVModel when
	 * notified, so only SVModel instances may be added.
	 */
	private Vector svTreeModelList;
	/**
	 * Optional map view. A null value skips map notifications everywhere.
	 */
	private SVMapModel svMapModel = null;

	// Hashtable(Key: DN, Object: SVNode)
	private static Hashtable htDn = null;

	// Hashtable(Key: NE Name, Object: SVNode)
	private static Hashtable htNeName = null;

	// Hashtable(Key: server host address, Object: SVNode)
	private static Hashtable htServer = null;

	/**
	 * Replaces the three static tables with empty ones, so building a second instance discards
	 * every entry the first one registered.
	 */
	public SVModelControl(SVNode root) {

		this.rootNode = root;
		svTreeModelList = new Vector();
		htDn = new Hashtable();
		htNeName = new Hashtable();
		htServer = new Hashtable();

	}

	/**
	 * Nulls the list and the static tables. Any later call that uses them needs a newly
	 * constructed instance first.
	 */
	public void clear() {

		rootNode = null;
		svTreeModelList = null;
		svMapModel = null;
		htDn = null;
		htNeName = null;
		htServer = null;
	}

	/**
	 * add tree model
	 */
	public void addTreeModelList(TreeModel treeModel) {

		// The logged size is the count before this add.
		if (TopoMapper.getInstance().isDebug()) {

			System.out.println("<<<< ADD >>>>> " + svTreeModelList.size());
		}

		// 이미 등록된 모델은 중복해서 추가하지 않는다.
		if (!svTreeModelList.contains(treeModel)) {

			svTreeModelList.add(treeModel);
		}
	}

	public void removeTreeModelList(TreeModel treeModel) {

		svTreeModelList.remove(treeModel);
	}

	public void setMapModel(SVMapModel mapModel) {

		this.svMapModel = mapModel;
	}

	// -----------------------------------------------
	// 자신보다 상위 그룹의 노드를 반환
	// -----------------------------------------------
	public Enumeration getParentNode(TreeNode node) {

		// Nodes two levels up: the children of the grandparent. Returns null when the node has no
		// grandparent.
		TreeNode parent = node.getParent();

		if (parent != null) {

			TreeNode grandParent = parent.getParent();

			if (grandParent != null) {

				return getChild(grandParent, false);
			}
		}

		return null;
	}

	// -----------------------------------------------
	// 자신보다 상위 그룹의 링크정보를 반환
	// -----------------------------------------------
	public Enumeration getParentLink(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			TreeNode grandParent = parent.getParent();

			if (grandParent != null) {

				return getChild(grandParent, true);
			}
		}

		return null;
	}

	// -----------------------------------------------
	// 자신과 같은 그룹의 노드를 반환
	// -----------------------------------------------
	public Enumeration getPeerNode(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			return getChild(parent, false);
		}

		return null;
	}

	// -----------------------------------------------
	// 자신과 같은 그룹의 링크정보를 반환
	// -----------------------------------------------
	public Enumeration getPeerLink(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			return getChild(parent, true);
		}

		return null;
	}

	// -----------------------------------------------
	// 자신의 하위 그룹의 노드를 반환
	// -----------------------------------------------
	public Enumeration getChildNode(TreeNode parent) {

		return getChild(parent, false);
	}

	// -----------------------------------------------
	// 자신의 하위 그룹의 링크정보를 반환
	// -----------------------------------------------
	public Enumeration getChildLink(TreeNode parent) {

		return getChild(parent, true);
	}

	/**
	 * get child
	 */
	public Enumeration getChild(TreeNode parent, boolean isLink) {

		// Every child must be an SVTreeNode; the cast fails on any other child type.
		Enumeration e = parent.children();

		Vector list = new Vector();
		while (e.hasMoreElements()) {

			SVTreeNode node = (SVTreeNode) e.nextElement();

			// The XOR keeps nodes when isLink is false and non-nodes (links) when isLink is true.
			if (node.isNode() ^ isLink) {

				list.add(node);
			}
		}

		// Snapshot enumeration over a fresh Vector, so later changes to the tree do not affect it.
		return list.elements();
	}

	/**
	 * get parent node
	 */
	public Vector getParentNodes(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			TreeNode grandParent = parent.getParent();

			if (grandParent != null) {

				return getChilds(grandParent, false);
			}
		}

		return null;
	}

	/**
	 * get parent link
	 */
	public Vector getParentLinks(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			TreeNode grandParent = parent.getParent();

			if (grandParent != null) {

				return getChilds(grandParent, true);
			}
		}

		return null;
	}

	public Vector getPeerNodes(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			return getChilds(parent, false);
		}

		return null;
	}

	/**
	 * get sibling link
	 */
	public Vector getPeerLinks(TreeNode node) {

		TreeNode parent = node.getParent();

		if (parent != null) {

			return getChilds(parent, true);
		}

		return null;
	}

	public Vector getChildNodes(TreeNode parent) {

		return getChilds(parent, false);
	}

	/**
	 * get child link
	 */
	public Vector getChildLinks(TreeNode parent) {

		return getChilds(parent, true);
	}

	/**
	 * get child
	 */
	public Vector getChilds(TreeNode parent, boolean isLink) {

		Enumeration e = parent.children();

		Vector list = new Vector();
		while (e.hasMoreElements()) {

			SVTreeNode node = (SVTreeNode) e.nextElement();

			if (node.isNode() ^ isLink) {

				list.add(node);
			}
		}

		return list;
	}

	/**
	 * get index
	 */
	public int getIndex(Object parent, Object node) {

		TreeComparator comparator = TopoMapper.getInstance()
				.getTreeComparator();

		if (((SVTreeNode) node).isNode()) {

			SVNode svNode = (SVNode) node;

			// In sort mode 2 only nodes at the end level are placed in sorted order; every other
			// level is appended.
			if (comparator.getCondField() == 2) {

				if (svNode.getNodeLevel() != comparator.getEndLevel()) {

					return ((DefaultMutableTreeNode) parent).getChildCount();
				}
			}

			// The range excludes the begin level and includes the end level.
			if (svNode.getNodeLevel() > comparator.getBeginLevel() &&
					svNode.getNodeLevel() <= comparator.getEndLevel()) {

				Vector children = ((SVNode) parent).getChildren();

				int index = 0;

				if (children != null) {

					// Linear scan to the first child that does not compare below the new node.
					// Sorted children [A,C,D] with new node B: compare(A,B)<0 gives 1, then
					// compare(C,B)>=0 stops, so B goes in at 1.
					while (index < children.size() && comparator
							.compare(children.get(index), node) < 0) {

						index++;
					}

					return index;
				}
			}
		}

		return ((DefaultMutableTreeNode) parent).getChildCount();
	}

	/**
	 * get node's DN
	 */
	public static String getDnFromNode(Object node) {

		// Builds the DN from the tree path, skipping the root, and joins each ID string with dots.
		// Path root→1→5 gives "1.5"; a lone root gives its own ID. The node must still be attached
		// for this to give its real DN.
		TreeNode[] path = ((DefaultMutableTreeNode) node).getPath();

		StringBuffer dn = new StringBuffer();

		if (path.length > 1) {

			int i = 1;
			while (i < path.length - 1) {

				dn.append(((SVTreeNode) path[i]).getIDStr());
				dn.append(".");
				i++;
			}

			dn.append(((SVTreeNode) path[i]).getIDStr());

		} else {

			dn.append(((SVTreeNode) path[0]).getIDStr());

		}

		return dn.toString();
	}

	/**
	 * get integer DN from DN
	 */
	public static int[] getIntDnFromDn(String dn) {

		int i = 0;

		// "1.5.7" becomes [1,5,7]. An empty string gives an empty array, and a non-numeric token
		// throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(dn, ".");
		int[] intDn = new int[st.countTokens()];

		while (st.hasMoreTokens()) {

			intDn[i++] = Integer.parseInt(st.nextToken());
		}

		return intDn;
	}

	/**
	 * get node's integer DN
	 */
	public static int[] getIntDnFromNode(Object node) {

		int i = 0;
		String dn = getDnFromNode(node);

		StringTokenizer st = new StringTokenizer(dn, ".");
		int[] intDn = new int[st.countTokens()];

		while (st.hasMoreTokens()) {

			intDn[i++] = Integer.parseInt(st.nextToken());
		}

		return intDn;
	}

	/**
	 * get parent DN from integer DN
	 */
	public static String getParentDnFromIntDn(int[] intDn) {

		StringBuffer parentDn = new StringBuffer();

		if (intDn.length > 1) {

			int i = 0;
			while (i < intDn.length - 2) {

				parentDn.append(intDn[i]);
				parentDn.append(".");
				i++;
			}

			parentDn.append(intDn[i]);

		} else {

			parentDn.append("0");

		}

		return parentDn.toString();
	}

	/**
	 * find node from DN
	 */
	public static Object findSVNodeFromDn(String dn) {

		return getNodeFromDnTable(dn);
	}

	/**
	 * find node from NE Name
	 */
	public static Object findNeNodeFromNeName(String neName) {

		return htNeName.get(neName);
	}

	/**
	 * find node from Server
	 */
	public static SVNode findServerNodeFromUrl(String url) {

		SVNode serverNode = null;

		// URL에 '/'가 없으면 서버 노드를 찾지 않는다.
		int index = url.lastIndexOf("/");
		if (index > 0) {
			String hostAddr = url.substring(0, (index));
			serverNode = (SVNode) htServer.get(hostAddr);
		}

		return serverNode;
	}

	/**
	 * get server nodes
	 */
	public static Object[] getServerNodes() {

		Object[] serverNodes = htServer.values().toArray();

		if (serverNodes.length == 0) {
			serverNodes = null;
		}

		return serverNodes;
	}

	/**
	 * change NE Name
	 */
	public static void changeNeNodeName(String oldName, String newName) {

		Object retValue = htNeName.remove(oldName);

		if (retValue == null) {
			return;
		}

		htNeName.put(newName, retValue);
	}

	public void changeNameOfNeNode(String oldName, String newName) {

		// Unlike changeNeNodeName, this also sets the node's alias and notifies the views.
		SVNode node = (SVNode) htNeName.remove(oldName);

		if (node == null) {
			return;
		}

		// 지우고 다시 넣어야 키값이 변경된다.
		node.setAlias(newName);

		htNeName.put(newName, node);

		// 맵뷰 갱신을 위해서.
		changeNode(node);
	}

	/**
	 * is exist node
	 */
	public boolean isExistNode(Object node) {

		String dn = null;

		if (node instanceof String) {

			dn = (String) node;
		} else {

			dn = ((SVNode) node).getFullDn();
		}

		return htDn.containsKey(getMovableDN(dn));
	}

	/**
	 * Inserts without the group-management check.
	 */
	public boolean insertNode(Object parent, Object node) {

		return insertNode(parent, node, false);
	}

	/**
	 * insert node
	 */
	public boolean insertNode(Object parent, Object node,
			boolean isGroupCheck) {
		Object parentNode = null;
		String dn = "";

		if (parent instanceof String) {

			String parentDn = (String) parent;

			// "0" stands for the root, so the new DN is just the node's own ID.
			if (parentDn.equals("0")) {
				parentNode = rootNode;
				dn = "" + ((SVTreeNode) node).getIDStr();
			} else {
				parentNode = getNodeFromDnTable(parentDn);

				if (parentNode == null) {
					return false;
				}

				dn = parentDn + "." + ((SVTreeNode) node).getIDStr();

			}

		} else {

			parentNode = parent;

			if (((DefaultMutableTreeNode) parent).isRoot()) {
				dn = "" + ((SVTreeNode) node).getIDStr();
			} else {
				dn = getDnFromNode(parent) + "."
						+ ((SVTreeNode) node).getIDStr();
			}
		}

		Object orgNode = htDn.get(getMovableDN(dn));
		if (orgNode != null) {
			changeNode(orgNode, node);
			return true;
		} else {

			// The group check runs only for new DNs; updates to existing nodes skip it.
			if (isGroupCheck && !GroupInfo.getInstance().isManage(dn)) {

				if (TopoMapper.getInstance().isDebug()) {

					System.out.println(
							"This node is not managed node in this group : "
									+ dn);
				}

				return false;
			}

			// The table entry is added before the tree insert, so the node is already findable by
			// DN while the views are notified.
			addNodeToDnTable(dn, node);
		}

		// The index is computed before inserting, so the new node is not compared against itself.
		// The same index is passed to every view.
		int index = getIndex(parentNode, node);

		((DefaultMutableTreeNode) parentNode).insert(
				(DefaultMutableTreeNode) node,
				index);

		if (((SVTreeNode) node).isNode()) {

			SVNode svNode = (SVNode) node;

			// NE nodes are also keyed by alias, and the NE count shown by CommonTree is refreshed
			// from that table's size.
			if (svNode instanceof NeNodeIF) {

				htNeName.put(svNode.getAlias(), svNode);

				CommonTree.getInstance().changeLevel3NodeCount(
						getLevel3NodeCount());

			}

			if (svNode instanceof IServerNode) {

				// Server nodes are keyed by the part of their "server" URL before the last slash,
				// the same rule findServerNodeFromUrl uses.
				String url = svNode.getURL("server");
				int lastIdx = url.lastIndexOf("/");
				if (lastIdx > 0) {

					String hostAddr = url.substring(0, lastIdx);

					htServer.put(hostAddr, svNode);
				}
			}

			// Tree views hear only about nodes; the map view below also hears about links.
			int len = svTreeModelList.size();

			for (int i = 0; i < len; i++) {

				((SVModel) svTreeModelList.elementAt(i)).insertNodeInto(
						node,
						parentNode,
						index);
			}
		}

		if (svMapModel != null) {

			svMapModel.insertNodeInto(node, parentNode, index);
		}

		return true;
	}

	/**
	 * remove node
	 */
	public void removedNode(Object node) {

		String dn = null;

		if (node instanceof String) {

			dn = (String) node;

		} else {

			dn = getDnFromNode(node);
		}

		Object target = removeNodeFromDnTable(dn);
		if (target == null) {
			return;
		}

		// The descendants' keys are cleared while the subtree is still attached, because their DNs
		// are rebuilt from the tree path.
		clearHTChild(target);
		// 해당 DN에 달린 알람 노드를 모두 제거한다.
		AlarmModel.getInstance().removeAllAlarmNode(dn);

		if (((SVTreeNode) target).isNode()) {

			// NE aliases are removed here by node level 4, while insertNode registers them by
			// NeNodeIF type.
			if (((SVNode) target).getNodeLevel() == 4) {

				htNeName.remove(((SVNode) target).getAlias());

				CommonTree.getInstance().changeLevel3NodeCount(
						getLevel3NodeCount());

			}

			int len = svTreeModelList.size();
			for (int i = 0; i < len; i++) {

				((SVModel) svTreeModelList.elementAt(i)).removeNodeFromParent(
						target);
			}
		}

		if (svMapModel != null) {

			svMapModel.removeNodeFromParent(target);
		}

		((DefaultMutableTreeNode) target).removeFromParent();

	}

	/**
	 * clear HT Child
	 */
	void clearHTChild(Object parent) {

		SVTreeNode node = null;

		Enumeration e = ((DefaultMutableTreeNode) parent)
				.depthFirstEnumeration();

		while (e.hasMoreElements()) {

			node = (SVTreeNode) e.nextElement();

			if (node == parent) {
				continue;
			}

			// 해당 노드가 ne 인 경우 ne name 삭제
			if (node.isNode()) {
				if (((SVNode) node).getNodeLevel() == 4) {

					htNeName.remove(((SVNode) node).getAlias());

					CommonTree.getInstance().changeLevel3NodeCount(
							getLevel3NodeCount());
				}
			}

			Object retvalue = removeNodeFromDnTable(getDnFromNode(node));
			// The removed value is not used.
			retvalue = null;
		}
	}

	/**
	 * node structure change
	 */
	public void structureChangeNode(Object node) {

		Object target;

		if (node instanceof String) {

			target = getNodeFromDnTable((String) node);
			if (target == null) {
				return;
			}
		} else {

			target = node;
		}

		if (((SVTreeNode) target).isNode()) {

			int len = svTreeModelList.size();
			for (int i = 0; i < len; i++) {

				((SVModel) svTreeModelList.elementAt(i)).nodeStructureChanged(
						target);
			}
		}

		if (svMapModel != null) {

			svMapModel.nodeStructureChanged(target);
		}
	}

	/**
	 * change NE node
	 */
	public void changeNode(Object node) {

		SVTreeNode target = (SVTreeNode) node;

		if (target.isNode()) {

			int len = svTreeModelList.size();
			for (int i = 0; i < len; i++) {

				((SVModel) svTreeModelList.elementAt(i)).nodeChanged(
						target);
			}
		}

		if (svMapModel != null) {

			svMapModel.nodeChanged(target);
		}
	}

	/**
	 * change NE node
	 */
	public Object changeNode(Object node, Object newNode) {

		Object target;

		if (node instanceof String) {

			target = getNodeFromDnTable((String) node);
			if (target == null) {
				return null;
			}
		} else {

			target = node;
		}

		if (((SVTreeNode) target).isNode()) {

			SVNode svTargetNode = (SVNode) target;
			SVNode svNewNode = (SVNode) newNode;

			// Re-keys the alias table only for level 4 nodes whose alias actually changed.
			if (svTargetNode.getNodeLevel() == 4 &&
					(!svTargetNode.getAlias().equals(svNewNode.getAlias()))) {

				htNeName.remove(svTargetNode.getAlias());
				htNeName.put(svNewNode.getAlias(), target);
			}

			// When the ID changes, the DN key is removed under the old full DN before setID, then
			// added under the new one. The alarm DNs follow. Reversing this order would leave a
			// stale key.
			if (svTargetNode.getID() != svNewNode.getID()) {

				String orgDn = svTargetNode.getFullDn();

				removeNodeFromDnTable(orgDn);

				svTargetNode.setID(svNewNode.getID());

				String newDn = svTargetNode.getFullDn();

				addNodeToDnTable(newDn, target);

				// DN이 바뀐 경우 알람의 DN도 함께 변경한다.
				AlarmModel.getInstance().changeDn(
						orgDn,
						newDn);
			}

			// The copy runs after the ID change, so the table and the alarms have already been
			// moved.
			nodeCopy(target, newNode);

			int len = svTreeModelList.size();
			for (int i = 0; i < len; i++) {

				((SVModel) svTreeModelList.elementAt(i)).nodeChanged(
						target);
			}

		} else {

			((SVLink) target).copy((SVLink) newNode);
		}

		if (svMapModel != null) {

			svMapModel.nodeChanged(target);
		}

		return target;
	}

	/**
	 * copy NE node
	 */
	@SuppressWarnings(value = { "unchecked", "rawtypes" })
	public void nodeCopy(Object node, Object newNode) {

		try {
			Class nodeClass = node.getClass();
			Class[] paraClass = new Class[1];
			paraClass[0] = newNode.getClass();
			Method m = nodeClass.getMethod("copy", paraClass);
			Object param[] = new Object[1];
			param[0] = newNode;
			m.invoke(node, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * set node ID
	 */
	public void setNodeID(String dn, int id) {

		SVTreeNode target = (SVTreeNode) getNodeFromDnTable(dn);
		if (target == null) {
			return;
		}

		target.setID(id);

		removeNodeFromDnTable(dn);

		String newDn = target.getFullDn();

		addNodeToDnTable(newDn, target);

		AlarmModel.getInstance().changeDn(
				dn,
				newDn);

		if (target.isNode()) {

			int len = svTreeModelList.size();

			for (int i = 0; i < len; i++) {

				((SVModel) svTreeModelList.elementAt(i))
						.nodeChanged(target);
			}
		}

		if (svMapModel != null) {

			svMapModel.nodeChanged(target);
		}

	}

	/**
	 * set NE dual state
	 */
	public void setNeDualState(String dn, int band) {

		SVTreeNode target = (SVTreeNode) getNodeFromDnTable(dn);
		if (target == null) {
			return;
		}

		((NeNodeIF) target).setDualState(band);

		if (svMapModel != null) {

			svMapModel.nodeChanged(target);
		}
	}

	/**
	 * set unit node's user object
	 */
	public void setNodeUserObject(String dn, Object rectInfo) {

		SVTreeNode target = (SVTreeNode) getNodeFromDnTable(dn);

		if (target == null) {
			return;
		}

		((UnitNode) target).setUserObject(rectInfo);

		if (svMapModel != null) {

			svMapModel.nodeChanged(target, SVTreeModelEvent.USER_OBJECT);
		}
	}

	/**
	 * An empty DN string means the whole tree: the root alarm node's overall alarm and its three
	 * counts go straight to CommonTree. Otherwise tree views get a plain change and the map view
	 * gets ALARM and ALARM_COUNT flags.
	 */
	public void fireAlarmChange(Object node) {

		Object target;

		if (node instanceof String) {

			if (((String) node).length() == 0) {

				AlarmNode alarmNode = AlarmModel.getInstance().getRootNode();

				int[] alarmCount = alarmNode.getAlarmCount();

				CommonTree.getInstance().fireNodeAlarm(
						alarmNode.getAlarm(),
						alarmCount[0],
						alarmCount[1],
						alarmCount[2]);

				return;
			}

			target = getNodeFromDnTable((String) node);
			if (target == null) {
				return;
			}

		} else {

			target = node;
		}

		if (target == null) {
			return;
		}

		int cflag = SVTreeModelEvent.ALARM | SVTreeModelEvent.ALARM_COUNT;

		int len = this.svTreeModelList.size();
		for (int i = 0; i < len; i++) {

			((SVModel) this.svTreeModelList.elementAt(i))
					.nodeChanged(target);
		}

		if (this.svMapModel != null) {

			this.svMapModel.nodeChanged(target, cflag);
		}
	}

	/**
	 * modify NE node's IP
	 */
	public void setNodeIP(Object node, int band, String ip) {

		Object tmpNode;

		if (node instanceof String) {

			tmpNode = getNodeFromDnTable((String) node);
			if (tmpNode == null) {
				return;
			}

		} else {

			tmpNode = node;
		}

		if (tmpNode == null) {
			return;
		}

		if (tmpNode instanceof NeNodeIF) {

			NeNodeIF target = (NeNodeIF) tmpNode;

			if (!(ip.equals(""))) {

				target.setIP(band, ip);
			}
		}
	}

	/**
	 * Does nothing if the status is unchanged; otherwise only the map view is notified, with
	 * OPERSTATE.
	 */
	public void setOperStatus(Object node, int operStatus) {

		Object tmpNode;

		if (node instanceof String) {

			tmpNode = getNodeFromDnTable((String) node);
			if (tmpNode == null) {
				return;
			}

		} else {

			tmpNode = node;
		}

		if (tmpNode == null) {
			return;
		}

		SVNode target = (SVNode) tmpNode;

		if (operStatus == target.getOperStatus()) {
			return;
		}

		target.setOperStatus(operStatus);

		if (svMapModel != null) {

			svMapModel.nodeChanged(target, SVTreeModelEvent.OPERSTATE);
		}

	}

	/**
	 * "-----" is the marker for an unspecified equipment type, so the stored type is kept.
	 */
	void setEquipStatus(String dn, int equipStatus) {

		setEquipStatus(dn, "-----", equipStatus);
	}

	void setEquipStatus(String dn, String equipType, int equipStatus) {

		SVTreeNode target = (SVTreeNode) getNodeFromDnTable(dn);
		if (target == null) {
			return;
		}

		// Only level 7 nodes, which are cast to UnitNode, take equipment status; others are
		// ignored silently.
		if (((SVNode) target).getNodeLevel() != 7) {
			return;
		}

		// "-----"는 장비 타입이 지정되지 않은 경우이다.
		if (!equipType.equals("-----")) {

			((UnitNode) target).setEquipType(equipType);
		}

		((UnitNode) target).setEquipStatus(equipStatus);

		if (target.isNode() && svMapModel != null) {

			svMapModel.nodeChanged(target);
		}

	}

	/**
	 * LED updates apply only to level 7 nodes and notify only the map view, with the LED flag.
	 */
	void setLedStatus(String dn, byte[] ledStatus, int offset) {

		SVTreeNode target = (SVTreeNode) getNodeFromDnTable(dn);
		if (target == null) {
			return;
		}

		if (target.isNode()) {

			if (((SVNode) target).getNodeLevel() != 7) {
				return;
			}

			((UnitNode) target).setLedStatus(ledStatus, offset);

			if (svMapModel != null) {

				svMapModel.nodeChanged(target, SVTreeModelEvent.LED);
			}
		}

	}

	void setLedStatus(String dn, byte[] ledStatus) {

		SVTreeNode target = (SVTreeNode) getNodeFromDnTable(dn);
		if (target == null) {
			return;
		}

		if (target.isNode()) {

			if (((SVNode) target).getNodeLevel() != 7) {
				return;
			}

			((UnitNode) target).setLedStatus(ledStatus);

			if (svMapModel != null) {

				svMapModel.nodeChanged(target, SVTreeModelEvent.LED);
			}
		}

	}

	/**
	 * remove all children
	 */
	public void removeAllChildren(Object parent) {

		if (!((DefaultMutableTreeNode) parent).isLeaf()) {

			clearHTChild(parent);

			((DefaultMutableTreeNode) parent).removeAllChildren();

			structureChangeNode(parent);
		}

	}

	/**
	 * Looks up the node at the first two DN components, so "1.2.9" checks "1.2". Returns "-----"
	 * when the DN is shorter or that node is not registered.
	 */
	public static String getSubnetType(String dn) {

		int[] intDn = getIntDnFromDn(dn);

		if (intDn.length >= 2) {

			SVNode subNode = (SVNode) getNodeFromDnTable(intDn[0] + "." +
					intDn[1]);

			if (subNode != null) {

				return subNode.getNodeType();
			}
		}

		return "-----";
	}

	public static String getFullEtcNodeDn(Object node, int offset) {

		return getFullEtcDnFromDn(((SVNode) node)
				.getFullDn(), offset);
	}

	/**
	 * Adds the offset to the fifth DN component: "1.2.3.4.5" with offset 100 gives "1.2.3.4.105".
	 * A DN with fewer than five components throws an index error, which is caught, and null is
	 * returned.
	 */
	public static String getFullEtcDnFromDn(String dn, int offset) {

		int[] intDn = getIntDnFromDn(dn);

		StringBuffer etcDn = new StringBuffer();

		etcDn.append(intDn[0]);

		try {

			intDn[4] += offset;

			for (int i = 1; i < intDn.length; i++) {
				etcDn.append(".");
				etcDn.append(intDn[i]);
			}

		} catch (Exception e) {

			return null;
		}

		return etcDn.toString();
	}

	/**
	 * Inverse of getFullEtcDnFromDn: subtracts the offset from the fifth component, so
	 * "1.2.3.4.105" with 100 gives "1.2.3.4.5". Returns null below five components.
	 */
	public static String getFullDnFromEtcDn(String etcDn,
			int offset) {

		int[] intDn = getIntDnFromDn(etcDn);
		StringBuffer dn = new StringBuffer();

		dn.append(intDn[0]);

		try {
			intDn[4] -= offset;

			for (int i = 1; i < intDn.length; i++) {
				dn.append(".");
				dn.append(intDn[i]);
			}
		} catch (Exception e) {

			return null;
		}

		return dn.toString();
	}

	/**
	 * An empty array makes the first append fail, which is caught, and null is returned.
	 */
	public static String getDnFromIntDn(int[] intDn) {

		StringBuffer dn = new StringBuffer();

		try {
			dn.append(intDn[0]);

			for (int i = 1; i < intDn.length; i++) {
				dn.append(".");
				dn.append(intDn[i]);
			}
		} catch (Exception e) {

			return null;
		}

		return dn.toString();
	}

	/**
	 * Uses the first three components, so the lookup key becomes "level3." plus the third ID. DNs
	 * with fewer than three components give null.
	 */
	public static NeNodeIF getNeNodeFromDn(String dn) {

		NeNodeIF neNode = null;

		int[] intDn = getIntDnFromDn(dn);

		if (intDn.length >= 3) {

			neNode = (NeNodeIF) findSVNodeFromDn(intDn[0] + "." + intDn[1] + "." +
					intDn[2]);

		}

		return neNode;
	}

	public void sortTree(SVNode parent) {

		sortTree(parent, TopoMapper.getInstance().getTreeSortKey());
	}

	/**
	 * Sorting happens under this object's lock, but reApplyTreeModel is called after the lock is
	 * released.
	 */
	public void sortTree(SVNode parent, int cond) {

		synchronized (this) {

			TopoMapper topoMapper = TopoMapper.getInstance();
			TreeComparator comparator = topoMapper.getTreeComparator(cond);
			sortTree(parent, comparator, comparator.getBeginLevel(), comparator
					.getEndLevel());
		}

		CommonTree.getInstance().reApplyTreeModel();
	}

	/**
	 * Walks breadth-first from the parent and sorts the child lists of nodes whose level is at
	 * least beginLevel. The whole walk stops at the first node reaching endLevel. In mode 2 only
	 * child lists whose first child sits at endLevel are sorted. Finally the mode is stored as the
	 * current sort key.
	 */
	public synchronized void sortTree(SVNode parent, Comparator c,
			int beginLevel, int endLevel) {

		if (c == null) {
			return;
		}

		Enumeration e = parent.breadthFirstEnumeration();

		Vector children = null;
		SVTreeNode node = null;

		int cond = ((TreeComparator) c).getCondField();

		while (e.hasMoreElements()) {

			node = (SVTreeNode) e.nextElement();

			if (!node.isNode()) {
				continue;
			}

			if (node.getNodeLevel() < beginLevel) {
				continue;
			}

			if (node.getNodeLevel() >= endLevel) {
				break;
			}

			children = node.getChildren();

			if (children != null && children.size() > 0) {

				if (cond == 2) {
					if (((SVTreeNode) children.get(0)).getNodeLevel() == endLevel) {
						Sorter.qsort(children, c);
					}
				} else {
					Sorter.qsort(children, c);
				}
			}
		}

		TopoMapper.getInstance().setTreeSortKey(cond);
	}

	/**
	 * move NE node
	 */
	public synchronized boolean moveNode(String fromDn, SVNode cutNode,
			SVNode parentNode) {

		if (parentNode == null) {

			// print debug
			if (TopoMapper.getInstance().isDebug()) {

				System.out
						.println("[moveNode] ignore because parentNode is null !");
			}
			return false;
		}

		// Target DN is the new parent's DN plus the moved node's ID.
		String willToDn = parentNode.getFullDn() + "." + cutNode.getID();

		// 기준정보내에서 이동될 노드로 변경해준다.
		if (!GroupInfo.getInstance().isManage(willToDn)) {

			// If the target lies outside the managed group, a group entry for the old DN is
			// renamed to the target DN. If it lies inside, the alarms move to the new parent
			// instead.
			if (GroupInfo.getInstance().contains(fromDn)) {

				GroupInfo.getInstance().change(fromDn, willToDn);
			}

		} else {

			AlarmModel.getInstance().moveNode(
					fromDn,
					parentNode.getFullDn());
		}

		SVNode oldParent = null;

		if (cutNode != null) {

			// old parent node
			oldParent = (SVNode) cutNode.getParent();
		}

		// move the node under the new parent
		parentNode.add(cutNode);

		if (oldParent != null) {

			// old tree view structure changed.
			this.structureChangeNode(oldParent);
		}

		// new tree view structure changed.
		this.structureChangeNode(parentNode);

		// sorting
		sortTree(parentNode);

		return true;
	}

	public static String getMovableDN(String dn) {

		int index = dn.indexOf(".");

		if (index != -1) {

			index = dn.indexOf(".", index + 1);

			if (index != -1) {

				dn = "level3" + dn.substring(index);
			}
		}

		return dn;
	}

	private static Object getNodeFromDnTable(String dn) {

		String key = getMovableDN(dn);

		return htDn.get(key);
	}

	private static Object removeNodeFromDnTable(String dn) {

		String key = getMovableDN(dn);

		return htDn.remove(key);
	}

	private static void addNodeToDnTable(String dn, Object node) {

		String key = getMovableDN(dn);

		htDn.put(key, node);
	}

	/**
	 * Counts the entries in the alias table, the same count pushed to CommonTree on every NE
	 * insert and removal.
	 */
	public static int getLevel3NodeCount() {

		return htNeName.size();
	}

	public static Object[] getLevel3NodeList() {

		return htNeName.values().toArray();
	}
}
