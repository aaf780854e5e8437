package com.samsung.nms.extract.output;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Caches BITS value-to-name maps under the key "neType/neVersion/syntax". The maps are loaded from
 * BITS.xml under the nms.home data directory.
 */
public class BitsFactory {

	/** SNMP PATH PREFIX */
	private static String prefix = System.getProperty("nms.home") + "/data/snmp/";
	
	/** BitsFactory */
    private static BitsFactory m_factory = null;
    
    /** HashMap for BITS syntax maps */
    private static HashMap hash = null;
    
    /**
     * 싱글톤과 캐시를 초기화한다.
     */
    public static void init(){
    	// hash stays null until getInstance builds a new factory, so callers must fetch the
    	// instance again after init.
    	m_factory = null;
    	hash = null;
    }
    
    /**
     * BitsFactory 를 생성하거나 있으면 가져온다.
     * 
     * @return BitsFactory
     */
    public static synchronized BitsFactory getInstance(){
    	if (m_factory == null){
    		m_factory = new BitsFactory();
    	}
    	return m_factory;
    }
    
    /**
     * 생성자
     */
    private BitsFactory(){
    	// The cache is static, so every construction discards all maps loaded before.
    	hash = new HashMap();
    }
    
    /**
     * 설정된 정보와 일치하는 구문 Map 을 HashMap 에서 가져온다.
     * 없다면 Xml 파일을 읽어서 설정하고 다시 시도해서 가져온다.
     * 
     * @param neType
     * @param neVersion
     * @param syntax
     * @return Map
     */
    public synchronized Map get(String neType, String neVersion, String syntax) {

    	/** 해쉬키 설정 */
    	String key = neType + "/" + neVersion + "/" + syntax;
    	
    	Map map = (Map) hash.get(key);
    	
    	/** 없다면 XML 파일에서 생성한다 */
    	if (map == null){
    		// A miss loads every syntax in the file for this type and version. If the syntax is
    		// still absent, null is returned and the file is read again on the next call.
    		read(neType, neVersion);
    		map = (Map) hash.get(key);
    	}
    	
    	return map;
    }

    /**
     * BITS.xml 파일을 읽어 설정한다.
     *
     */
    private synchronized void read(String neType, String neVersion) {

    	/** BITS.xml 파일 설정 */
		String fileName = prefix + "/" +  neType + "/" + neVersion + "/BITS.xml";
	
		// Parse or missing-file errors are only printed, so get returns null for the key.
		try {
			/** Xml 설정 */
		    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    /** 외부 엔티티는 읽지 않는다 */
		    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    DocumentBuilder builder = dbf.newDocumentBuilder();

		    /** Xml 파일을 Document 로 변환 */
		    Document doc = builder.parse(fileName);

		    NodeList nodeList = null;
		    
		    nodeList = doc.getElementsByTagName("syntax");

		    for (int i=0; i<nodeList.getLength(); i++) {

		    	Node syntaxNode = nodeList.item(i);
		    	
		    	Map syntaxMap = getSyntaxMap(syntaxNode);
		    	
		    	String syntax = syntaxNode.getAttributes().getNamedItem("name").getNodeValue();
	
		    	// A later syntax element with the same name replaces the earlier map.
		    	hash.put(neType + "/" + neVersion + "/" + syntax, syntaxMap);
		    }
			}catch(Exception e){
				e.printStackTrace();
			}
    }
    
    private Map getSyntaxMap(Node node) throws Exception{
    	
    	Map map = new HashMap();
    	
    	NodeList nodeList = node.getChildNodes();

    	for(int i = 0; i < nodeList.getLength(); i++){
        	
    		Node itemNode = nodeList.item(i);
    		
    		// Text and comment nodes between items are skipped.
    		if(itemNode.getNodeType() == Node.ELEMENT_NODE){
    			
    			NamedNodeMap attrs = itemNode.getAttributes();

    			// An item without a name or value attribute throws and stops the whole read.
    			String name		= attrs.getNamedItem("name").getNodeValue();
    			String value	= attrs.getNamedItem("value").getNodeValue();
    			
    			// Keyed by value so a raw value looks up its name; a repeated value keeps the last
    			// name.
    			map.put(value, name);
    			
    		}
    	}
    	
    	return map;
    }

}
