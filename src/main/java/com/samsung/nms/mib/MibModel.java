package com.samsung.nms.mib;

import java.util.HashMap;

/**
 * MIB model class
 * 
 * This class contains mapping information about MIB variable name and oid.
 */
public class MibModel {

	/**
	 * The name is the path or key passed to setName; the factory sets it to the full file path.
	 */
	private String m_name;
	/* Hashtable for mapping between mib variable name and oid */
	private HashMap m_nameHash;

	/* Hashtable for mapping between oid and mib variable name */
	private HashMap m_oidHash;
	
	/* Maximum OID length when you add a MibNode to MibModel */
	private int maxOidLength = 0;

	public MibModel() {
		m_nameHash = new HashMap(128);
		m_oidHash = new HashMap(128);
	}

	/**
	 * Return name of MIB model
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Set name to MIB model
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Add 'MibNode' to this model
	 * 
	 * @param mibNode
	 *            MibNode to be added
	 */
	public void add(MibNode mibNode) {
		// A duplicate name or OID replaces the earlier node in that map only, so the two maps can
		// then hold different nodes.
		m_nameHash.put(mibNode.getName(), mibNode);
		m_oidHash.put(mibNode.getOID(), mibNode);
		// Counts dot-separated parts, so adding "1.3.6.1.2" raises the maximum to 5.
		// getByOID_recursively starts its prefix search from this value.
		if( maxOidLength < mibNode.getOidLength()) maxOidLength = mibNode.getOidLength();
	}

	/**
	 * @param name
	 *            variable name
	 * @return MibNode that is mapped the name.
	 */
	public MibNode getByName(String name) {
		MibNode hashNode = (MibNode) m_nameHash.get(name);

		return hashNode;
	}

	/**
	 * 
	 * @param oid
	 *            Object ID
	 * @return MibNode that is mapped the oid
	 */
	public MibNode getByOID(String oid) {
		MibNode hashNode = (MibNode) m_oidHash.get(oid);

		return hashNode;
	}

	public String toString() {
		return m_nameHash.toString();
	}

	/**
	 * @return the maxOidLength
	 */
	public int getMaxOidLength() {
		return maxOidLength;
	}
}
