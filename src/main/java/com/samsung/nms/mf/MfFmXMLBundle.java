package com.samsung.nms.mf;

import com.samsung.nms.util.LogUtil;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parses one XML file into a DOM once, at construction.
 */
public class MfFmXMLBundle {

	protected File file;
	protected Document document;
	protected Element element;
	protected Attr attr;
	protected NodeList nodelist;
	protected Node node;

	public MfFmXMLBundle() {}

	public MfFmXMLBundle(String pFileName) {
		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;

		docBuilderFactory = DocumentBuilderFactory.newInstance();

		// external general entities are not resolved
		try {
			// If the parser rejects this feature, parsing still goes ahead with default settings
			// and the error is only logged.
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		} catch (ParserConfigurationException e) {
			LogUtil.info("Error : "+e);
		}

		LogUtil.info("MfFmXMLBundle : load file path -> "+pFileName);

		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			LogUtil.info("Error : "+e);
			System.err.println(e);
		}

		// Parse and I/O errors are only logged. document then stays null, and getString returns
		// null.
		try {
			file = new File(pFileName);
			document = docBuilder.parse(file);
		} catch (SAXException e) {
			System.err.println(e.getMessage());
			LogUtil.info("Error : "+e.getMessage());
		} catch (IOException e) {
			System.err.println(e);
			LogUtil.info("Error : "+e);
		}

	}

	/**
	 * XML 파일의 element tag 중 id 값에 해당하는 것(유일해야한다)의 attribute 중 pAttrName 
	 * 와 매칭되는 attribute 의 값을 리턴한다.
	 * 
	 * not thread safe
	 */
	public String getString(String pID, String pAttrName) {
		// getElementById finds only attributes declared as ID type by a DTD or schema. A plain
		// "id" attribute does not match.
		if (document == null) return null;
		element = document.getElementById(pID);
		if (element == null) return null;
		attr = element.getAttributeNode(pAttrName);
		if (attr == null) return null;
		return attr.getValue();
	}

}
