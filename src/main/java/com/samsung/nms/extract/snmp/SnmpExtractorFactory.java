/*
 * Loads and caches one SnmpExtractor per network element type, version and TL1 command code, each
 * built from the XML file <prefix><type>/<version>/<code>.xml. get returns the cached extractor,
 * or has read parse the file into a command part, index parts and column parts. Only successful
 * reads are cached, together with their type and version, so a missing or broken file yields null
 * and is retried on every call. init drops this cache and also resets the enum, bits and MIB model
 * caches.
 */
package com.samsung.nms.extract.snmp;

import com.samsung.nms.mib.MibModelFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SnmpExtractorFactory {
    private static String m_prefix = System.getProperty("nms.home")+
                                     "/data/snmp/";
    private static SnmpExtractorFactory m_factory = null;
    private static HashMap hash = null;

    /**
     * Static and synchronized, so it takes the same class lock as the block inside get and cannot
     * run in the middle of a lookup.
     */
    synchronized public static void init() {
        m_factory = null;
        hash = null;
        EnumFactory.init();
        BitsFactory.init();
        MibModelFactory.init();
    }

    synchronized public static SnmpExtractorFactory getInstance() {
        if (m_factory == null) {
            m_factory = new SnmpExtractorFactory();
        }
        return m_factory;
    }

    private SnmpExtractorFactory() {
        hash = new HashMap();
    }

    synchronized public SnmpExtractor get(String neType, String neVersion, String commandCode) {
        // The method locks the instance; this block also takes the class lock that init and
        // getInstance use.
        synchronized (SnmpExtractorFactory.class) {
        // The full path is the cache key; for example, type T, version 2 and code ENT-X give
        // <prefix>T/2/ENT-X.xml.
        String filename = 
                  m_prefix
                  +neType
                  +"/"+neVersion
                  +"/"+commandCode
                  +".xml";

        SnmpExtractor extractor = (SnmpExtractor)hash.get(filename);
        if (extractor == null) {
            extractor = read(filename);
            if (extractor != null) {
                extractor.setNeType(neType);
                extractor.setNeVersion(neVersion);
                hash.put(filename, extractor);
            }
            else {
                System.err.println(
                    "file is not found: " + filename
                );
            }
        }

        return extractor;
        }
    }

    /**
     * A parse failure or any failure after parsing returns null.
     */
    synchronized private SnmpExtractor read(String fileName) {
        SnmpExtractor extractor = null;
        // Paths that resolve outside the prefix directory are rejected before any parsing.
        if (!isUnderPrefix(fileName)) {
            return null;
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document doc = builder.parse(fileName);

            extractor = new SnmpExtractor();
            NodeList nodeList = null;

            nodeList = doc.getElementsByTagName("command");
            // Only the first command element is used. A file without one passes null here, which
            // fails inside getAttributeMap and makes read return null.
            getCommand(extractor, nodeList.item(0));

            nodeList = doc.getElementsByTagName("index");
            // Index and column elements are taken in document order from anywhere in the file, and
            // that order fixes the order of the dotted index and of the columns.
            for(int i=0;i<nodeList.getLength();i++) {
                getIndex(extractor, nodeList.item(i));
            }
            nodeList = doc.getElementsByTagName("column");
            for(int i=0;i<nodeList.getLength();i++) {
                getColumn(extractor, nodeList.item(i));
            }
        } catch(Exception e) {
            e.printStackTrace();
            extractor = null;
        }
        return extractor;
    }

    private static boolean isUnderPrefix(String fileName) {
        try {
            String base = new File(m_prefix).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return new File(fileName).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    synchronized private void getCommand(
                    SnmpExtractor extractor, Node node) throws Exception {
        Map map = getAttributeMap(node);
        extractor.setCommandPart(map);
    }
    private void getIndex(
                    SnmpExtractor extractor, Node node) throws Exception {
        Map map = getAttributeMap(node);
        extractor.addIndexPart(map);
    }
    private void getColumn(
                    SnmpExtractor extractor, Node node) throws Exception {
        Map map = getAttributeMap(node);
        extractor.addColumnPart(map);
    }
    private Map getAttributeMap(Node node) throws DOMException {
        NamedNodeMap attrs = node.getAttributes();
        Map map = new HashMap();

        // Only these five attributes are copied, and an absent one is left out of the map, so the
        // extractor reads it as null. Example: mib=a and payload=B give {mib=a, payload=B}.
        String[] attrNameArray = {
            "mib"
            , "payload"
            , "value"
            , "syntax"
            , "repeat"
        };

        for (int i=0; i<attrNameArray.length; i++) {
            Node attrNode = attrs.getNamedItem(attrNameArray[i]);
            if (attrNode != null) {
                map.put(
                    attrNameArray[i]
                    ,attrNode.getNodeValue());
            }
        }
        return map;
    }
}
