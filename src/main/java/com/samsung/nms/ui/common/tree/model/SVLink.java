/*
 * Represents a link between two tree nodes as a Swing tree node of its own, with user object
 * "link". It holds the two endpoints plus an id, a link type, an operational status, an alarm
 * value and a rack-exists flag. Each integer and boolean setter has a String overload; the integer
 * overloads keep the old value when parsing fails. getFullDn turns the link's position in its tree
 * into a dotted string of ids.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SVLink extends DefaultMutableTreeNode implements SVTreeNode {
	TreeNode from;
	TreeNode to;

	/**
	 * An id of -2 means no id has been given; it stays -2 unless the three-argument constructor or
	 * setID sets one.
	 */
	int iD = -2;
	int linkType =  1;
	int linkStatus = 0;
	int alarm = 0;
	/**
	 * isNode() always returns false for links.
	 */
	final static boolean isNode = false;

	boolean rackExist = true;

	public void debug() {
		String str =
			" ID : "
				+ iD
				+ "\n"
				+ " from : "
				+ from
				+ "\n"
				+ " to : "
				+ to
				+ "\n"
				+ " isRackExist : "
				+ rackExist
				+ "\n"
				+ " linkType : "
				+ linkType
				+ "\n"
				+ " linkStatus : "
				+ linkStatus
				+ "\n"
				+ " alarm : "
				+ alarm;

		System.out.println("******* SVLInk Debug *********");
		System.out.println(str);
		System.out.println("******************************");
	}

	/**
	 * Only the operational status is copied; the endpoints, id, type, alarm and rack flag stay as
	 * they were.
	 */
	public void copy(SVLink newLink) {
		linkStatus = newLink.linkStatus;
	}

	public SVLink() {
		super("link");
	}

	public SVLink(TreeNode from, TreeNode to, int id) {
		super("link");
		this.from = from;
		this.to = to;
		this.iD = id;
	}

	public SVLink(TreeNode from, TreeNode to) {
		super("link");
		this.from = from;
		this.to = to;
	}

	public void setID(int id) {
		iD = id;
	}

	public void setID(String id) {
		try {
			iD = Integer.parseInt(id);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getID() {
		return iD;
	}

	public String getAlias() {
		return "link";
	}

	public int getNodeLevel() {
		// The fixed value -1 sets links apart from node levels, which are all positive here.
		return -1;
	}

	public String getIDStr() {
		return "" + iD;
	}

	public TreeNode getFrom() {
		return from;
	}

	public void setFrom(TreeNode from) {
		this.from = from;
	}

	public TreeNode getTo() {
		return to;
	}

	public void setTo(TreeNode to) {
		this.to = to;
	}

	public boolean isRackExist() {
		return rackExist;
	}

	public void setRackExist(boolean exist) {
		rackExist = exist;
	}

	public void setRackExist(String exist) {
		try {
			// Boolean.valueOf does not throw. "true" in any letter case gives true, and any other
			// text, including null, gives false.
			rackExist = Boolean.valueOf(exist).booleanValue();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public void setLinkType(String linkType) {
		try {
			this.linkType = Integer.parseInt(linkType);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getOperStatus() {
		return linkStatus;
	}

	public void setOperStatus(int linkStatus) {
		this.linkStatus = linkStatus;
	}

	public void setOperStatus(String linkStatus) {
		try {
			this.linkStatus = Integer.parseInt(linkStatus);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getAlarm() {
		return alarm;
	}

	public void setAlarm(int alarm) {
		this.alarm = alarm;
	}

	public void setAlarm(String alarm) {
		try {
			this.alarm = Integer.parseInt(alarm);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isNode() {
		return isNode;
	}

	/**
	 * Ids are joined along the path from the tree root down to this link, skipping the root
	 * itself. For example, a path of root, node id 3 and link id 7 gives "3.7". Every element on
	 * the path must implement SVTreeNode or the cast throws.
	 */
	public String getFullDn() {

		TreeNode[] path = getPath();
		String dn = "";
		int i = 0;

		if (path.length > 1) {

			for (i = 1; i < path.length - 1; i++) {
				dn += ((SVTreeNode) path[i]).getID() + ".";
			}

			// After the loop, i equals path.length - 1, so this appends the last element, the link
			// itself, without a trailing dot.
			dn += ((SVTreeNode) path[i]).getID();

		}
		else
			dn += ((SVTreeNode) path[0]).getID();

		return dn;
	}

	/**
	 * @see com.samsung.nms.ui.common.tree.model.SVTreeNode#getChildren()
	 */
	public Vector getChildren() {
		// A link reports no children through this interface.
		return null;
	}
}
