/*
 * Loads an XML file into a DOM document once, at construction, and answers lookups against it.
 * getString finds an element by its ID and returns one attribute value; getAllElements collects
 * the AlarmId and ProbCause attributes of every element with a given tag.
 */
package com.samsung.nms.mf.OS7x.v1;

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

public class MfFmXMLBundle
{
    /**
     * Leaves document null; it must be assigned before getAllElements or getString is called,
     * since both dereference it.
     */
    public MfFmXMLBundle() {

    }

    /**
     * Parse failures are only printed to stderr, and document is then an empty document. A relative file
     * name resolves against the working directory.
     */
    public MfFmXMLBundle(String pFileName) {
        DocumentBuilderFactory docBuilderFactory = null;
        DocumentBuilder docBuilder = null;

        docBuilderFactory = DocumentBuilderFactory.newInstance();
		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			System.err.println(e1);
		}

		try {

			file = new File(pFileName);
			document = docBuilder.parse(file);
			
		} catch (SAXException sxe) {
			System.err.println(sxe.getMessage());

		} catch (IOException e) {
			System.err.println(e);
		}
		if (document == null)
			document = docBuilder.newDocument();

	}



	public Vector getAllElements (String tagName) {
		Vector	vector = new Vector();
		NodeList	nodeList = document.getElementsByTagName(tagName);
		Node	node = null;

		for(int i=0; i<nodeList.getLength(); i++) {
			node = nodeList.item(i);
			vector.add(getRes(node));
		}
		return vector;
	}

	/**
	 * Only attributes that are present become keys, so an element with neither yields an empty
	 * map.
	 */
	private Map getRes (Node node) {
		Map	map = new HashMap();

		String attrNameArray[] = {"AlarmId", "ProbCause"};

		NamedNodeMap	attrs = node.getAttributes();
		Node	attrNode;
		String attrName;

		for(int i=0; i<attrNameArray.length; i++) {
			attrName = attrNameArray[i];
			attrNode = attrs.getNamedItem(attrName);
			if(attrNode != null) {
				map.put(attrName, attrNode.getNodeValue());
			}
		}

		return map;
	}

	public String getString (String pID, String pAttrName) {
		// DOM getElementById finds an element only when its identifying attribute is typed as ID,
		// for example through a DTD; otherwise the result is null.
		element = document.getElementById(pID);
		if(element == null)
			return null;
		// The found element and attribute are stored in the element and attr fields, which hold
		// the last lookup.
		attr = element.getAttributeNode(pAttrName);
		if(attr == null)
			return null;

		return attr.getValue();
	}


	protected File	file;
	protected Document document;
	protected Element element;
	protected Attr attr;
	protected NodeList nodelist;
	protected Node node;

}
