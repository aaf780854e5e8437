/*
 * RmiMapper subclass whose URL table points every remote object at one host, destIp. The single
 * instance is stored in the inherited m_instance, and only the first getInstance call of any kind
 * creates it. buildUrlTable reads each "remoteobject" element's name and port, resolves the port
 * through getProperty, builds the URL for destIp and appends ".ssl" when SSL is on.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.protocol.rmi.RmiMapper;

import java.util.List;

import org.jdom.Element;

public class AppletRmiMapper extends RmiMapper {

	/**
	 * Host used in every URL; it stays "localhost" unless the four-argument getInstance creates
	 * the instance.
	 */
	private static String destIp = "localhost";
	
	protected AppletRmiMapper() {
		super();
	}

	protected AppletRmiMapper(String rmiMapperXMLUrl) {
		super(rmiMapperXMLUrl);
	}

	/** Creates a new instance of AppletRmiMapper */
	protected AppletRmiMapper(String rmiMapperXMLUrl, boolean isSSL) {
		super(rmiMapperXMLUrl, isSSL);
	}

	public synchronized static RmiMapper getInstance() {
       if(m_instance == null)
          m_instance = new AppletRmiMapper();
		
        return m_instance;
	}

	public synchronized static RmiMapper getInstance(String rmiMapperXMLUrl) {
	       if(m_instance == null)
	          m_instance = new AppletRmiMapper(rmiMapperXMLUrl);
	        return m_instance;
	}

	public synchronized static RmiMapper getInstance(String rmiMapperXMLUrl, boolean isSSL) {
	       if(m_instance == null)
	          m_instance = new AppletRmiMapper(rmiMapperXMLUrl, isSSL);
	        return m_instance;
	}

	
	/**
	 * The ip is stored only when this call creates the instance; if any getInstance ran first, the
	 * ip is ignored.
	 */
	public synchronized static RmiMapper getInstance(String ip, String rmiMapperXMLUrl, boolean isSSL) {
		if(m_instance == null){
			destIp = ip;
			m_instance = new AppletRmiMapper(rmiMapperXMLUrl, isSSL);
		}
		return m_instance;
	}
	
	protected void buildUrlTable(Element rootElem) {
		List remoteObjectElemList = rootElem.getChildren("remoteobject");
		String urlStr = null;
		Element referenceElem = null;
		for(int i = 0; i < remoteObjectElemList.size(); i++) {
			referenceElem = (Element) remoteObjectElemList.get(i);
			String name = referenceElem.getAttributeValue("name");
			String port = referenceElem.getAttributeValue("port");
			// A missing port attribute is looked up as "".
			port = getProperty(port == null ? "" : port);
			urlStr = getUrlStr(name, destIp, port);
			if(isSSL())
				urlStr += ".ssl";
			m_urlTable.put(name, urlStr);
		}
		
		// The default address is always destIp, and the default port comes from the "default.port"
		// property.
		defaultAddress = destIp;
		defaultPort = (String) m_propertyTable.get("default.port");
	}
	
}
