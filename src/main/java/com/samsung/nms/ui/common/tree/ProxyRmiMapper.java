/*
 * Singleton RmiMapper whose lookup URLs point at a configurable host, localhost by default.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.protocol.rmi.RmiMapper;

public class ProxyRmiMapper extends RmiMapper {

	private static String destIp = "localhost";

	protected ProxyRmiMapper(String xmlLocation) {
		super(xmlLocation);
	}

	protected ProxyRmiMapper() {
		super();
	}

	public static synchronized RmiMapper getInstance() {
		if (m_instance == null)
			m_instance = new ProxyRmiMapper();
	
		return m_instance;
	}

	public static synchronized RmiMapper getInstance(String xmlLocation) {
		if (m_instance == null)
			m_instance = new ProxyRmiMapper(xmlLocation);
	
		return m_instance;
	}

	/**
	 * The host is replaced on every call, even when the shared instance already exists, so it
	 * changes URLs for all callers.
	 */
	public static synchronized RmiMapper getInstance(String ip, String xmlLocation) {
		if (m_instance == null)
			m_instance = new ProxyRmiMapper(xmlLocation);

		destIp = ip;
		return m_instance;
	}

	public String findURL(String name) {
		// E.g. name "Foo" with the default host gives "//localhost/Foo".
		String url = "//"+destIp+"/"+name;
		 return url;
		}
}
