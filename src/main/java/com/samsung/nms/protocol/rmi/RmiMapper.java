/*
 * Turns a URL.xml file into RMI URL strings of the form //address[:port]/name, keyed by remote
 * object name, and answers lookups from that table. Properties are loaded before remote objects so
 * that ${key} references in addresses and ports resolve through getProperty. findURL tries the
 * exact name first, then stored names used as regexes, then default.address and default.port, and
 * caches what the last two build. When isSSL is set, built URLs get a .ssl suffix, except
 * default-built ones for names ending in publisher.
 */
package com.samsung.nms.protocol.rmi;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class RmiMapper {
	/**
	 * Shared by the getInstance overloads, so only the first call's arguments take effect;
	 * newInstance bypasses it and clear() drops it.
	 */
	protected static RmiMapper m_instance;

	/**
	 * Holds entries from the file plus URLs cached by findURL and findPatternURL; findPatternURL
	 * also uses its keys as regexes.
	 */
	protected Hashtable m_urlTable = new Hashtable();
	protected Hashtable m_portTable = new Hashtable();
	protected HashMap m_propertyTable = new HashMap();
	protected String xmlLocation = "";
	protected String defaultAddress = null;
	protected String defaultPort = null;

	public static synchronized RmiMapper getInstance()
	{
		if(m_instance == null) {
			m_instance = new RmiMapper();
	 	}
		return m_instance;
	}

	public static synchronized RmiMapper getInstance(String location)
	{
		if(m_instance == null) {
			m_instance = new RmiMapper(location);
	 	}
		return m_instance;
	}

	public static synchronized RmiMapper getInstance(String location, boolean isSsl) {
		if (m_instance == null) {
			m_instance = new RmiMapper(location, isSsl);
		}
		return m_instance;
	}

	public static synchronized RmiMapper newInstance() {
		return new RmiMapper();
	}

	public static synchronized RmiMapper newInstance(String location) {
		return new RmiMapper(location);
	}

	public static synchronized RmiMapper newInstance(String location, boolean isSsl) {
		return new RmiMapper(location, isSsl);
	}

	private boolean isSSL = false;
	protected RmiMapper()
	{
		this(null);
	}

	protected RmiMapper(String location)
	{
		this(location, false);
	}

	/**
	 * isSSL is set before loadXml because buildUrlTable reads it while building URLs.
	 */
	protected RmiMapper(String location, boolean isSsl)
	{
		isSSL = isSsl;
		loadXml(location);
	}

	public static void clear()
	{
		m_instance = null;
	}

	/**
	 * On a parse failure the stack trace is printed and the tables keep their previous content. A
	 * null location reads nms.home/data/xml/URL.xml; otherwise URL.xml is appended directly, so a
	 * directory or URL location needs its trailing slash.
	 */
	public void loadXml(String location)
	{
		Element r = null;
		try {
			this.xmlLocation = location;
			SAXBuilder b = new SAXBuilder(false);
			// External entities are disabled so the parser does not fetch content that the
			// document references.
			b.setFeature("http://xml.org/sax/features/external-general-entities", false);
			b.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document d = null;
			if( location == null) {
				d = b.build(new File(System.getProperty("nms.home") + "/data/xml/URL.xml"));
			}
			else if( location.startsWith("http")){
				d = b.build(new URL(location + "URL.xml"));
			}
			else{
				d = b.build(new File(location + "URL.xml"));
			}
			r = d.getRootElement();
		} catch( Exception e) {
			e.printStackTrace();
			return;
		}
		buildPropertyTable(r);
		buildUrlTable(r);
	}

	// Puts the name and resolved value of each <property> tag into the property map.
	public void buildPropertyTable(Element r)
	{
		// Each value is resolved as soon as it is read, so it can use properties from earlier
		// tags; references to later ones stay as literal ${key}.
		List property = r.getChildren("property");

		for(int i = 0; i < property.size(); i++) {
			Element e = (Element)property.get(i);
			String name = e.getAttributeValue("name");
			String value = getProperty(e.getAttributeValue("value"));
			m_propertyTable.put(name, value);
		}
	}


	/* Build Url table
	*/
	protected void buildUrlTable(Element r)
	{
		List remoteobject = r.getChildren("remoteobject");
		String port = null;
		for(int i = 0; i < remoteobject.size(); i++) {
			Element e = (Element)remoteobject.get(i);
			String name = e.getAttributeValue("name");
			String address = e.getAttributeValue("address");
			address = getProperty(address == null ? "" : address);
			port = e.getAttributeValue("port");
			port = getProperty(port == null ? "" : port);
			String sessionPort = e.getAttributeValue("sessionPort");

			// Example: name Alarm, address host and port 1099 give //host:1099/Alarm, plus .ssl
			// when isSSL is set; an empty port gives //host/Alarm.
			String url = getUrlStr(name, address, port.trim());
			if(isSSL) {
				url += ".ssl";
			}
			m_urlTable.put(name, url);
			if(sessionPort != null ) {
				m_portTable.put(name, sessionPort);
			}
		}
		// Both defaults must be present before findURL can build fallback URLs.
		defaultAddress = (String)m_propertyTable.get("default.address");
		if(defaultAddress != null) {
			defaultAddress = defaultAddress.trim();
		}
		defaultPort = (String)m_propertyTable.get("default.port");
		if(defaultPort != null) {
			defaultPort = defaultPort.trim();
		}
	}

	public String getUrlStr(String name, String address, String port)
	{
		String url;
		if(port.trim().equals("")) {
			url = "//" + address + "/" + name;
		} else {
			url = "//" + address + ":" + port.trim() + "/" + name;
		}
		return url;
	}

	public Hashtable getUrlMap()
	{
		return m_urlTable;
	}

	/**
	 * Returns 0 when the name has no sessionPort or its text is not an integer.
	 */
	public int findSessionPort(String name)
	{
		int ret = 0;
		String p = (String)m_portTable.get(name);
		if(p != null ) {
			try { ret = Integer.parseInt(p.trim());	} catch(Exception e) {}
		}
		return ret;
	}

	public String findURL(String name)
	{
		String url = (String)m_urlTable.get(name);
		if( url == null) {
			url = findPatternURL(name);
		}
		if( url == null) {
			if((defaultAddress != null) && (defaultPort != null)) {
				url = getUrlStr(name, defaultAddress, defaultPort);
				if(isSSL && !name.endsWith("publisher")) {
					url += ".ssl";
				}
				m_urlTable.put(name, url);
			}
			else {
				System.err.println("[RmiMapper:findURL] Can't found URL for " + name);
			}
		}
		return url;
	}

	/**
	 * Each stored key is matched as a regex against the whole name in Hashtable iteration order,
	 * so the first match found wins. The matched URL keeps its text up to the last slash: key
	 * Alarm.* with //host:1099/Alarm and name Alarm2 gives //host:1099/Alarm2.
	 */
	public String findPatternURL(String name)
	{
		Object[] nameList = m_urlTable.keySet().toArray();
		String matchingName = "";
		String url = "";
		for(int i = 0; i < nameList.length; i++) {
			matchingName = (String)nameList[i];
			if(name.matches(matchingName)) {
				url = (String)m_urlTable.get(matchingName);
				url = url.substring(0,url.lastIndexOf("/")+1) + name;
				if(isSSL) {
					url += ".ssl";
				}
				m_urlTable.put(name, url);
				return url;
			}
		}
		return null;
	}

	/**
	 * Replaces each ${key} with its property value and leaves unknown keys as written; $ and
	 * braces are excluded inside, so nested references are not expanded. With host=srv and no p
	 * defined, ${host}:${p} becomes srv:${p}.
	 */
	public String getProperty(String address)
	{
		Pattern p = Pattern.compile("\\$\\{([^\\$\\{\\}]+)\\}");
		Matcher m = p.matcher(address);
		StringBuffer sb = new StringBuffer();
		String k = "";

		while(m.find()) {
			k = m.group();
			String replaceAddr = (String)m_propertyTable.get(k.substring(2, k.length() - 1));
			m.appendReplacement(sb, Matcher.quoteReplacement(replaceAddr == null ? k : replaceAddr));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	public String getDefaultAddress() { return defaultAddress; }

	public void setDefaultAddress(String defaultAddress) { this.defaultAddress = defaultAddress; }

	/**
	 * Falls back to 1099 when no default port is set or it does not parse as an integer.
	 */
	public int getDefaultPort()
	{
		int port = 1099;
		if(defaultPort != null) {
			try { port = Integer.parseInt(defaultPort); } catch(Exception e) {}
		} 
		return port;
	}

	public void setDefaultPort(String defaultPort) { this.defaultPort = defaultPort; }

	public void setSSL(boolean isSsl) {
		isSSL = isSsl;
	}

	public boolean isSSL()
	{
		return isSSL;
	}
}
