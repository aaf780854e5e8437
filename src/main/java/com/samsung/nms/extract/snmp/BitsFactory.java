/*
 * Loads BITS value tables from XML files and caches them as name-to-value maps, keyed by network
 * element type, version and syntax name. Callers take the single instance from getInstance and
 * call get. On a cache miss, get has read parse <prefix>/<type>/<version>/BITS.xml, which stores
 * every syntax section of that file at once, and then get looks in the cache again. init clears
 * the instance and the cache, so the next getInstance starts empty and files are parsed anew.
 */
package com.samsung.nms.extract.snmp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BitsFactory {
    /**
     * Read from the nms.home system property once, when the class loads; if the property is unset,
     * string concatenation puts the text null at the start.
     */
    private static String prefix = System.getProperty("nms.home")+
                                   "/data/snmp/";
    private static BitsFactory m_factory = null;
    private static HashMap hash = null;

    public static void init() {
        m_factory = null;
        hash = null;
    }

    synchronized public static BitsFactory getInstance() {
        if (m_factory == null) {
            m_factory = new BitsFactory();
        }
        return m_factory;
    }

    private BitsFactory() {
        hash = new HashMap();
    }

    synchronized public Map get(String neType, String neVersion, String syntax) {
        String key = neType
                        +"/"+neVersion
                        +"/"+syntax;

        // Example: type T, version 2 and syntax S give key T/2/S. If the file has no section named
        // S, null is returned and nothing is cached for that key, so each later call for it parses
        // the file again.
        Map map = (Map)hash.get(key);
        if (map == null) {
            read(neType, neVersion);
            map = (Map)hash.get(key);
        }
        return map;
    }

    synchronized private void read(String neType, String neVersion) {
        String fileName = prefix
                          +"/"+neType
                          +"/"+neVersion
                          +"/"+"BITS.xml";

        // The canonical path must lie inside the prefix directory, so a type or version whose ..
        // segments lead elsewhere loads nothing.
        if (!isUnderPrefix(fileName)) {
            return;
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document doc = builder.parse(fileName);

            NodeList nodeList = null;
            nodeList = doc.getElementsByTagName("syntax");

            for (int i=0; i <nodeList.getLength(); i++) {
                Node syntaxNode = nodeList.item(i);
                Map syntaxMap = getSyntaxMap(syntaxNode);
                String syntax = syntaxNode.getAttributes().getNamedItem("name").getNodeValue();
                hash.put(neType
                            +"/"+neVersion
                            +"/"+syntax
                        ,syntaxMap);
            }
        }
        catch (Exception e)
        {
            // Sections stored before a failure stay cached, and the caller finds its key missing
            // and gets null.
            e.printStackTrace();
        }
    }

    private static boolean isUnderPrefix(String fileName) {
        try {
            String base = new File(prefix).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return new File(fileName).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * Only element children are read, so whitespace text between items is skipped. A repeated name
     * keeps its last value, and an item lacking name or value throws, which read catches.
     */
    private Map getSyntaxMap(Node node) throws Exception {
        Map map = new HashMap();
        NodeList nodeList = node.getChildNodes();
        for (int i=0; i<nodeList.getLength(); i++) {
            Node itemNode = nodeList.item(i);
            if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
                NamedNodeMap attrs = itemNode.getAttributes();
                String name = attrs.getNamedItem("name").getNodeValue();
                String value = attrs.getNamedItem("value").getNodeValue();
                map.put(name,value);
            }
        }
        return map;
    }
}
