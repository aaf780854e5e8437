/*
 * Exception that carries the element type, version and variable name of a MIB lookup that found
 * nothing.
 */
package com.samsung.nms.mib;

public class MibNotFoundException extends Exception {
	String m_neType;
	String m_neVersion;
	String m_name;
	
	public MibNotFoundException(String neType, String neVersion, String name) {
		m_neType = neType;
		m_neVersion = neVersion;
		m_name = name;
	}
	
	public String getNeType() {
		return m_neType;
	}
	
	public String getNeVersion() {
		return m_neVersion;
	}
	
	public String getName() {
		return m_name;
	}
	
	/**
	 * No message is passed to Exception, so getMessage returns null and this text is the only
	 * description.
	 */
	public String toString() {
		return "'" + m_name + "' is not found in " + m_neType + "/" + m_neVersion + "/mib.xml";
	}
}
