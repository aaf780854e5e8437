/*
 * Declares the accessor contract that NeNode implements for a dual-address network element.
 * Addresses can be read or written by explicit side (IP1, IP2), by an index argument, or through
 * the element's current dualState. Each integer status field (dual state, both ping states, admin,
 * oper, avail and switch-over) has an int setter and a String setter, so callers can store parsed
 * text directly. debug and copy round out the contract, and copy takes the concrete NeNode rather
 * than the interface.
 */
package com.samsung.nms.ui.common.tree.model;

/**
 * Callers holding this type can read and change an element's addresses and states without
 * depending on the tree-node base class. The only tie to the concrete class is the copy parameter,
 * which must be a NeNode, so other implementations still have to accept NeNode instances as the
 * source.
 */
public interface NeNodeIF {

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getIP(int)
	 */
	public String getIP(int type);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getIP()
	 */
	public String getIP();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getIP1()
	 */
	public String getIP1();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getIP2()
	 */
	public String getIP2();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setIP(String)
	 */
	public void setIP(String ip);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setIP(int,String)
	 */
	public void setIP(int type, String ip);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setIP1(String)
	 */
	public void setIP1(String ip);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setIP2(String)
	 */
	public void setIP2(String ip);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getDualState()
	 */
	public int getDualState();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setDualState(int)
	 */
	public void setDualState(int band);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setDualState(String)
	 */
	public void setDualState(String band);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getPingState(int)
	 */
	public int getPingState(int dualState);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getPingState1()
	 */
	public int getPingState1();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setPingState1(int)
	 */
	public void setPingState1(int state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setPingState1(String)
	 */
	public void setPingState1(String state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getPingState2()
	 */
	public int getPingState2();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setPingState2(int)
	 */
	public void setPingState2(int state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setPingState2(String)
	 */
	public void setPingState2(String state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getSysAlias()
	 */
	public String getSysAlias();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setSysAlias(String)
	 */
	public void setSysAlias(String alias);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getProtocolType()
	 */
	public String getProtocolType();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setProtocolType(String)
	 */
	public void setProtocolType(String type);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getAdminState()
	 */
	public int getAdminState();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setAdminState(int)
	 */
	public void setAdminState(int state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setAdminState(String)
	 */
	public void setAdminState(String state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getOperState()
	 */
	public int getOperState();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setOperState(int)
	 */
	public void setOperState(int state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setOperState(String)
	 */
	public void setOperState(String state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getAvailState()
	 */
	public int getAvailState();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setAvailState(int)
	 */
	public void setAvailState(int state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setAvailState(String)
	 */
	public void setAvailState(String state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#getSwitchOver()
	 */
	public int getSwitchOver();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setSwitchOver(int)
	 */
	public void setSwitchOver(int state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#setSwitchOver(String)
	 */
	public void setSwitchOver(String state);

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#debug()
	 */
	public void debug();

	/**
	 * @see com.samsung.nms.ui.common.tree.model.NeNode#copy(NeNode)
	 */
	public void copy(NeNode newNode);

}
