/*
 * Loads MIB XML files into MibModel objects and caches them by file path in one shared factory
 * instance. On a cache miss, getMibModel calls readMib, which parses the file with external
 * entities turned off. For each scalar, column and notification element, processNode builds a
 * MibNode, and getType picks its BER tag. readMib and processNode share the model being built
 * through the m_model field, so they rely on the lock that getMibModel holds.
 */
package com.samsung.nms.mib;

import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * MIB model factory class
 */
public class MibModelFactory {

    private boolean debug = false;

    private static MibModelFactory m_factory = null;

    private static HashMap m_hash;

    private Document m_doc = null;

    private MibModel m_model = null;

    /**
     * Clears mib factory
     */
    public static void init() {
        // Dropping the instance also drops the cache. The next getInstance call runs the
        // constructor again, and it replaces the static m_hash with an empty map.
        m_factory = null;
    }
	
    /**
     * Return instance
     */
    public static synchronized MibModelFactory getInstance() {
        if (m_factory == null) {
            m_factory = new MibModelFactory();
        }

        return m_factory;
    }
	
    private MibModelFactory() {
		m_hash = new HashMap();
	}	

    /**
     * Returns MibModel that is specified by a mibXml path.
     *
     * @param mibName
     * @return MibModel
     */
    public synchronized MibModel getMibModel(String mibName) {
        m_model = (MibModel)m_hash.get(mibName);

        if (m_model == null) {
			readMib(mibName);
			// If parsing failed, readMib has already set m_model to an empty model holding only
			// its name. That empty model is cached under the path and returned, so later calls do
			// not reread the file.
			m_hash.put(mibName, m_model);
		}
		return m_model;
    }

    private synchronized MibModel readMib(String mibName) {		
        m_model = new MibModel();
        m_model.setName(mibName);

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            m_doc = builder.parse(mibName);
        } catch (Exception e) {
            return null;
        }

        NodeList nodeList = null;
        // Elements are read one kind at a time, so all scalars are added before columns and
        // notifications. A later node with the same name or OID replaces the earlier one in the
        // model's maps.
        String[] leafType = {"scalar", "column", "notification"};

        for (int j=0; j < leafType.length; j++) {				
            nodeList = m_doc.getElementsByTagName(leafType[j]);

            for (int i = 0; i < nodeList.getLength(); i++) {
                processNode(leafType[j], nodeList.item(i));
            }		
        }

        return m_model;
    }
	
    private synchronized void processNode(String leafType, Node node) {
        NamedNodeMap attrs = node.getAttributes();
        // If a leaf element has no name or oid attribute, getNamedItem returns null and this line
        // throws a NullPointerException.
        String name = attrs.getNamedItem("name").getNodeValue();
        String oid =  attrs.getNamedItem("oid").getNodeValue();

        // Base defaults to OBJECT IDENTIFIER for notifications and to empty otherwise. A base
        // attribute overrides this default, and type falls back to base when no type attribute is
        // given.
        String base = null;
        if (leafType.equals("notification"))
            base = "OBJECT IDENTIFIER";
        else
            base = "";

        Node baseNode = attrs.getNamedItem("base");

        if (baseNode != null) 
            base = baseNode.getNodeValue();

        String type = base;
        Node typeNode = attrs.getNamedItem("type");

        if (typeNode != null)
            type = typeNode.getNodeValue();
        int berType = getType(type, base);
				
        NodeList nl = node.getChildNodes();
        Node face = null;

        for (int i = 0; i < nl.getLength(); i++) {
            face = nl.item(i);
            if ( face.getNodeType() != Node.ELEMENT_NODE) {
            }
        }
		
        m_model.add(new MibNode(name, oid, type, berType));
    }
	
    /**
     * Type is checked before base. For example, type TimeTicks with base Unsigned32 gives 0x43,
     * not 0x42. Anything unmatched, including an empty base, gets 0x05.
     */
    private int getType(String type, String base) {
        if (type.equals("TimeTicks")) {
            return 0x43;
        } else if (type.equals("IpAddress")) {
            return 0x40;
        } else if (type.equals("Opaque")) {
            return 0x44;
        } else if (type.equals("Counter") || type.equals("Counter32"))	{
            return 0x41;
        } else if (base.equals("Integer32") || base.equals("INTEGER")) {
            return 0x02;
        } else if (base.equals("OCTET STRING")) {
            return 0x04;
        } else if (base.equals("Unsigned32")) {
            return 0x42;
        } else if (base.equals("BITS")) {
            return 0x04;
        } else if (base.equals("OBJECT IDENTIFIER")) {
            return 0x06;
        } else if (base.equals("Counter64")) {
            return 0x46;
        } else { 
            return 0x05;
        }
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }	
}
