/*
 * Models a network-element entry in a tree that can hold two addresses, two ping states and a set
 * of integer status values, on top of the base node type SVNode. The dualState field chooses the
 * active side. getIP() and setIP(String) pass it to getIP(int) and setIP(int, String), where 2
 * selects the second address and any other value selects the first. Each integer field has two
 * setters: one takes an int directly, the other parses a String. copy pulls the base fields, the
 * side selector and both addresses from another node.
 */
package com.samsung.nms.ui.common.tree.model;

public class NeNode extends SVNode implements NeNodeIF {
	/**
	 * Both addresses start as this placeholder text, so getIP never returns null unless null is
	 * passed to the three-argument constructor.
	 */
	String IP1 = "0.0.0.0";
	String IP2 = "0.0.0.0";
	/**
	 * These ping states are chosen the same way as the addresses: index 2 selects pingState2 and
	 * anything else selects pingState1.
	 */
	int pingState1 = 1;
	int pingState2 = 1;
	/**
	 * Side selector read by getIP() and setIP(String). The default of 1 makes both work on IP1
	 * until it is set to 2.
	 */
	int dualState = 1;

	String sysAlias = "";
	String protocolType = "";
	/**
	 * Setters store status values as given and never check their range; the defaults apply only
	 * until a setter runs.
	 */
	int adminState = 1;
	int operState = 0;
	int availState = 1;
	int switchOver = 1;

	public NeNode() {
		super(null);
		setExpandable(false);
		// nodeLevel is assigned after the super call, so it replaces anything set there. Element
		// nodes use 4, network nodes 2, rack nodes 5 and port nodes 8.
		this.nodeLevel = 4;
	}

	public NeNode(int id) {
		super(null, id);
		setExpandable(false);
		this.nodeLevel = 4;
	}

	public NeNode(int id, String alias) {
		super(null, id, alias);
		setExpandable(false);
		this.nodeLevel = 4;
	}

	public NeNode(int id, String alias, String ip) {
		super(null, id, alias);
		setExpandable(false);
		// The constructor stores the address as given, without the trim the setters apply, and a
		// null is kept as is.
		IP1 = ip;
		this.nodeLevel = 4;
	}

	//////////////////////////
	// IP
	//////////////////////////
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getIP(int)
	 */
	public String getIP(int type) {
		// Only the exact value 2 selects IP2. For example, type 0, 1 or 3 all return IP1.
		if (type == 2)
			return IP2;
		else
			return IP1;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getIP()
	 */
	public String getIP() {
		// With dualState 2 this returns IP2. After setDualState(1) or any other value, the same
		// call returns IP1.
		return getIP(dualState);
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getIP1()
	 */
	public String getIP1() {
		return IP1;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getIP2()
	 */
	public String getIP2() {
		return IP2;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setIP(java.lang.String)
	 */
	public void setIP(String ip) {
		// This writes the same slot that getIP() reads, so a set followed by a get on the same
		// dualState round-trips the trimmed value.
		setIP(dualState, ip);
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setIP(int, java.lang.String)
	 */
	public void setIP(int type, String ip) {
		if (type == 2)
			IP2 = ip.trim();
		else
			IP1 = ip.trim();
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setIP1(java.lang.String)
	 */
	public void setIP1(String ip) {
		IP1 = ip.trim();
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setIP2(java.lang.String)
	 */
	public void setIP2(String ip) {
		IP2 = ip.trim();
	}

	//////////////////////////
	// Dual State
	/////////////////////////
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getDualState()
	 */
	public int getDualState() {
		return dualState;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setDualState(int)
	 */
	public void setDualState(int band) {
		dualState = band;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setDualState(java.lang.String)
	 */
	public void setDualState(String band) {
		try {
			// Integer.parseInt throws on null, empty, non-numeric or padded text such as " 2". The
			// catch prints the trace and leaves the previous dualState in place. For example, "2"
			// sets 2, while "two" keeps the old value.
			dualState = Integer.parseInt(band);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////
	// Ping State
	/////////////////////////
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getPingState(int)
	 */
	public int getPingState(int dualState) {
		// The parameter shadows the field, so the result depends only on the argument and not on
		// the node's current dualState.
		if (dualState == 2)
			return pingState2;
		else
			return pingState1;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getPingState1()
	 */
	public int getPingState1() {
		return pingState1;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setPingState1(int)
	 */
	public void setPingState1(int state) {
		pingState1 = state;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setPingState1(java.lang.String)
	 */
	public void setPingState1(String state) {
		try {
			// The same parse rule applies to every String setter in this class: on failure the
			// field keeps its earlier value.
			pingState1 = Integer.parseInt(state);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getPingState2()
	 */
	public int getPingState2() {
		return pingState2;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setPingState2(int)
	 */
	public void setPingState2(int state) {
		pingState2 = state;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setPingState2(java.lang.String)
	 */
	public void setPingState2(String state) {
		try {
			pingState2 = Integer.parseInt(state);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////
	// Status
	/////////////////////////
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getSysAlias()
	 */
	public String getSysAlias() {
		return sysAlias;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setSysAlias(java.lang.String)
	 */
	public void setSysAlias(String alias) {
		sysAlias = alias;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getProtocolType()
	 */
	public String getProtocolType() {
		return protocolType;
	}
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setProtocolType(java.lang.String)
	 */
	public void setProtocolType(String type) {
		protocolType = type;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getAdminState()
	 */
	public int getAdminState() {
		return adminState;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setAdminState(int)
	 */
	public void setAdminState(int state) {
		adminState = state;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setAdminState(java.lang.String)
	 */
	public void setAdminState(String state) {
		try {
			adminState = Integer.parseInt(state);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getOperState()
	 */
	public int getOperState() {
		return operState;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setOperState(int)
	 */
	public void setOperState(int state) {
		operState = state;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setOperState(java.lang.String)
	 */
	public void setOperState(String state) {
		try {
			operState = Integer.parseInt(state);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getAvailState()
	 */
	public int getAvailState() {
		return availState;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setAvailState(int)
	 */
	public void setAvailState(int state) {
		availState = state;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setAvailState(java.lang.String)
	 */
	public void setAvailState(String state) {
		try {
			availState = Integer.parseInt(state);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#getSwitchOver()
	 */
	public int getSwitchOver() {
		return switchOver;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setSwitchOver(int)
	 */
	public void setSwitchOver(int state) {
		switchOver = state;
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#setSwitchOver(java.lang.String)
	 */
	public void setSwitchOver(String state) {
		try {
			switchOver = Integer.parseInt(state);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////
	// Etc Method
	//////////////////////////
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#debug()
	 */
	public void debug() {
		// The base fields print first, then this node's side selector and both addresses.
		super.debug();
		System.out.println("dualState : " + dualState);
		System.out.println("Net IP1 : " + IP1);
		System.out.println("Net IP2 : " + IP2);
		System.out.println("****************************************");
	}
	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.common.tree.model.NeNodeIF#copy(com.samsung.nms.ui.common.tree.model.NeNode)
	 */
	public void copy(NeNode newNode) {
		// Only the side selector and both addresses are taken from newNode beyond what super.copy
		// handles. The ping states, sysAlias, protocolType and the admin, oper, avail and
		// switch-over values keep this node's own values.
		super.copy(newNode);
		dualState = newNode.getDualState();
		IP1 = newNode.getIP1();
		IP2 = newNode.getIP2();
	}
}
