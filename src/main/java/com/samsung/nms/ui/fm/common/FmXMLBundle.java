/*
 * Parses one XML file into a DOM document in the file-name constructor and then serves lookups on
 * it. getString returns one attribute of the element found by ID. getAllElements returns, for each
 * element with a given tag in document order, a map of its id, ProbCause and AlarmGroup
 * attributes. Only the file-name constructor sets document, which both lookups read.
 */
package com.samsung.nms.ui.fm.common;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Class for parsing xml file
 */
public class FmXMLBundle 
{
    protected File file;

    protected Document document;

    /**
     * Overwritten by every getString call, so it holds the last lookup's element and attribute.
     */
    protected Element element;

    protected Attr attr;

    protected NodeList nodelist;

    protected Node node;
	
    /**
     * constructor
     *
     */
    public FmXMLBundle()
    {
    }

    /**
     * constructor with xml file name
     *
     * @param pFileName xml file name
     */
    public FmXMLBundle(String pFileName) 
    {
        DocumentBuilderFactory docBuilderFactory = null;

        DocumentBuilder docBuilder = null;

        // Step 1: create a DocumentBuilderFactory
        docBuilderFactory = DocumentBuilderFactory.newInstance();

        // do not resolve external entities
        try
        {
            // Disabling external general and parameter entities stops the parser from loading
            // entity content from outside the file; if the first call is rejected the second is
            // skipped, and the error is only printed.
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException e)
        {
            System.err.println(e);
        }

        // Step 2: create a DocumentBuilder
        try 
        {
            docBuilder = docBuilderFactory.newDocumentBuilder();
        } 
        catch (ParserConfigurationException e) 
        {
            System.err.println(e);
        }

        // Step 3: parse the input file
        try 
        {
            file = new File(pFileName);
            // Parse and read errors are only printed, and document is then an empty document.
            document = docBuilder.parse(file);
        }
        catch (SAXException e)
        {
            System.err.println(e.getMessage());
        } 
        catch (IOException e) 
        {
            System.err.println(e);
        }
        // After a missing or unreadable file, the empty document makes getString return null and
        // getAllElements an empty Vector rather than failing on a null document.
        if (document == null)
            document = docBuilder.newDocument();
    }

    /**
     * get the value of element's attribute
     *
     * @param pID element ID
     * @param pAttrName attribute name
     * @return attribute's value
     */
    public String getString(String pID, String pAttrName) 
    {
        // getElementById matches only attributes the DOM knows to be ID-typed, such as ones
        // declared in a DTD, so a plain attribute named id may not be found.
        element = document.getElementById(pID);

        if (element == null)
            return null;

        attr = element.getAttributeNode(pAttrName);

        if (attr == null)
            return null;

        return attr.getValue();
    }

    public Vector getAllElements(String tagName)
    {
        Vector vector = new Vector();

        NodeList nodeList = document.getElementsByTagName(tagName);

        Node node = null;

        for( int i = 0; i < nodeList.getLength(); i++ ) 
        {
            node =  nodeList.item( i );

            vector.add(getRes(node));
        }

        return vector;
    }

    private Map getRes(Node node) 
    {
        Map map = new HashMap();

        NamedNodeMap attrs = node.getAttributes();
  
        // Attributes absent from the element get no key, so the map may be empty; attributes not
        // in this list are ignored.
        String[] attrNameArray = {"id", 
        						"ProbCause", 
        						"AlarmGroup"};

        for(int i = 0; i < attrNameArray.length; i++) 
        {
            Node attrNode = attrs.getNamedItem(attrNameArray[i]);

            if ( attrNode != null )
                map.put(attrNameArray[i], attrNode.getNodeValue());
        }
                
        return map;
    }
}
