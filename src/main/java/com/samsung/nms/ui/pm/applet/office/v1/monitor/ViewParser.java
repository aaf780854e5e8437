/*
 * Loads an XML view configuration file into a DOM tree, lets callers read, add, change and remove
 * elements and attributes, and writes the tree back to the same file. The constructor parses the
 * file and keeps the Document, and every other method works on that Document. Most of them return
 * null, an empty result or nothing at all while it is null. Elements are mostly found by
 * Document.getElementById, which only finds elements whose ID-typed attributes the parser knows
 * of, typically from a DTD, or by tag name. Changes stay in memory until save() sends the root
 * element through the recursive write method. Several methods reuse the node, element and attr
 * fields as scratch values, so calls on one instance overwrite each other's values.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.io.Writer;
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
 * ViewParser Class<br>
 * parsering Elements from pmview.xml
 * 
 */
public class ViewParser {

	/**
	 * Path given to the constructor; save() writes back to this same file.
	 */
	protected File file;
	/**
	 * Stays null when the no-argument constructor is used or parsing fails; the null guards in
	 * most methods check it.
	 */
	protected Document document;
	/**
	 * Scratch values written by getValue and setValue; they hold nothing meaningful between calls.
	 */
	protected Element element;
	protected Attr attr;
	protected NodeList nodelist;
	/**
	 * Scratch node reused by several child-scanning loops, so its value after a call is whatever
	 * node that call looked at last.
	 */
	protected Node node;

	/**
	 * Leaves document null, so most methods return null, an empty result or nothing until a
	 * document is parsed.
	 */
	public ViewParser() {
	}

	/**
	 * ViewParser<br>
	 * Constructor<br>
	 * This ViewParser allow access to XML Document<br>
	 * 
	 * @param pFileName
	 */
	public ViewParser(String pFileName) {
		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;
		System.out.println("view parser:pFileName=" + pFileName);
		docBuilderFactory = DocumentBuilderFactory.newInstance();

		// Keep element content whitespace
		docBuilderFactory.setIgnoringElementContentWhitespace(false);

		try {
			docBuilder = docBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			System.err.println(e);
		}

		// Parse errors are only printed, not thrown, so a bad or missing file leaves document null
		// and later calls behave as on an empty parser.
		try {
			file = new File(pFileName);
			document = docBuilder.parse(file);
		} catch (SAXException e) {
			System.err.println(e.getMessage());
		} catch (IOException e) {
			System.err.println(e);
		}
	}

	/**
	 * getValue<br>
	 * get Attribute Value from Element ID<br>
	 * 
	 * 
	 * @param pElementName
	 * @param pAttrName
	 * @return
	 */
	public String getValue(String pElementName, String pAttrName) {
		// Finds the element by ID and returns one attribute's value, or null when the document,
		// element or attribute is missing; getValue("0", "name") reads the name attribute of the
		// element whose ID is "0".
		if (document == null)
			return null;

		// Reset first so that a failed lookup returns null instead of the attribute left by an
		// earlier call.
		attr = null;
		try {
			element = document.getElementById(pElementName);
			if (element != null)
				attr = element.getAttributeNode(pAttrName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return attr != null ? attr.getValue() : null;
	}

	/**
	 * setValue<br>
	 * set Attribute Value from Element ID<br>
	 * 
	 * @param pElementName
	 * @param pAttrName
	 * @param pAttrValue
	 */
	public void setValue(String pElementName, String pAttrName, String pAttrValue) {
		if (document == null)
			return;

		try {
			// Unlike getValue there are no null checks here: a missing element or attribute raises
			// an exception, which is printed and rethrown as a RuntimeException. Only an existing
			// attribute can be changed this way; none is created.
			element = document.getElementById(pElementName);
			attr = element.getAttributeNode(pAttrName);
			attr.setValue(pAttrValue);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * save<br>
	 * write the XML Document back to its file<br>
	 */
	public void save() {
		if (document == null)
			return;

		Writer fileWriter = null;
		try {
			// The writer's charset matches the encoding named in the header written next, so the
			// file can be parsed again as written.
			fileWriter = new OutputStreamWriter(new FileOutputStream(file), "euc-kr");
			fileWriter.write("<?xml version=\"1.0\"  encoding=\"euc-kr\"?>\n");
			System.out.println("****"+document.getDoctype());
			// The DOCTYPE line is written only when the parsed file had one, and its text is fixed
			// rather than copied from the document. It matters for reloading, because
			// getElementById depends on the DTD declaring ID attributes.
			if(document.getDoctype()!= null) {
				fileWriter.write("<!DOCTYPE CONFIG SYSTEM \"pmview.dtd\">\n");
			}
			this.write(document.getDocumentElement(), fileWriter);
			// The finally block closes the writer as well, so the file is still released when
			// writing throws part way through.
			fileWriter.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			System.err.println("Error saving XML file");
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (IOException e) {
					System.err.println(e);
				}
			}
		}
	}

	public void saveAs(String pFileName) {

	}

	/**
	 * getNodeList<br>
	 * get Node Values of Elements by Tag Name<br>
	 * 
	 * @param P_tagName
	 * @return
	 */
	public String[] getNodeList(String P_tagName) {
		// Returns, for each element with the tag in document order, the value of its first child;
		// for <name>abc</name> that is "abc". The entry is null when the element is empty or its
		// first child is an element.
		if (document == null)
			return null;

		NodeList nodelist = document.getElementsByTagName(P_tagName);
		int cnt = nodelist.getLength();
		String[] result = new String[cnt];
		Node node = null;
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			node.getNodeType();
			result[i] = node.getFirstChild() != null ? node.getFirstChild().getNodeValue() : null;
		}
		return result;
	}

	/**
	 * getFirstSType<br>
	 * get List of FirstServiceType from ID<br>
	 * 
	 * @return
	 */
	public String[] getFirstSType() {
		// Assumes FIRSTSERVICETYPE elements carry IDs "0", "1", ... in order: with three such
		// tags, IDs "0" to "2" are looked up. An ID that doesn't exist yields a null entry through
		// getValue.
		if (document == null)
			return null;

		NodeList nodelist = document.getElementsByTagName("FIRSTSERVICETYPE");
		int cnt = nodelist.getLength();
		String[] result = new String[cnt];
		for (int i = 0; i < cnt; i++) {
			result[i] = this.getValue(Integer.toString(i), "name");
		}
		return result;
	}

	/**
	 * getServiceTableName<br>
	 * get List of ServiceType, DBTableName from ID<br>
	 * 
	 * @return
	 */
	public String[][] getServiceTableName() {
		// Same ID scheme as getFirstSType, but each row holds the name and the DBTableName
		// attribute side by side.
		if (document == null)
			return null;

		NodeList nodelist = document.getElementsByTagName("FIRSTSERVICETYPE");
		int cnt = nodelist.getLength();
		String[][] result = new String[cnt][2];
		for (int i = 0; i < cnt; i++) {
			result[i][0] = this.getValue(Integer.toString(i), "name");
			result[i][1] = this.getValue(Integer.toString(i), "DBTableName");
		}

		return result;
	}

	/**
	 * write<br>
	 * draw XML Document<br>
	 * 
	 * @param node
	 * @param out
	 * @throws Exception
	 */
	public void write(Node node, Writer out) throws Exception {
		// Recursive serializer: writes the opening markup for a node, then all of its children in
		// order, then the closing tag when the node is an element.
		if (node == null || out == null) {
			return;
		}

		switch (node.getNodeType()) {
		case Node.DOCUMENT_NODE:
			write(((Document) node).getDocumentElement(), out);
			out.flush();
			break;

		// Elements are always written with separate open and close tags, so an empty <a/> comes
		// out as <a></a>.
		case Node.ELEMENT_NODE:
			out.write('<');
			out.write(node.getNodeName());
			// Print out Attributes (if any)
			NamedNodeMap attrs = node.getAttributes();

			// Attributes come out in NamedNodeMap order, which DOM does not tie to their order in
			// the source file.
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				out.write(' ');
				out.write(attr.getNodeName());
				out.write("=\"");
				// Values are escaped so quotes and markup characters inside them cannot break the
				// double-quoted attribute.
				out.write(escape(attr.getNodeValue()));
				out.write('"');
			}
			out.write('>');
			break;

		case Node.TEXT_NODE:
			// Whitespace text is kept by the parser setting in the constructor, so the file's
			// indentation is written back as it was read.
			out.write(escape(node.getNodeValue()));
			break;

		case Node.CDATA_SECTION_NODE:
			out.write("<![CDATA[");
			out.write(node.getNodeValue());
			out.write("]]>");
			break;
		case Node.ENTITY_REFERENCE_NODE:
			out.write('&');
			out.write(node.getNodeName());
			out.write(';');
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.write("<?");
			out.write(node.getNodeName());
			String data = node.getNodeValue();
			if (data != null && data.length() > 0) 
			{
				out.write(' ');
				out.write(data);
			}
			out.write("?>");
			break;

		case Node.COMMENT_NODE:
			out.write("<!--");
			out.write(node.getNodeValue());
			out.write("-->");
			break;

		default:
			out.write("<TYPE=" + node.getNodeType());
			out.write(node.getNodeName());
			out.write("?>");
			break;
		}

		// Children are written after the opening markup and before the closing tag, giving a
		// depth-first, document-order walk.
		NodeList children = node.getChildNodes();

		if (children != null) {
			for (int i = 0; i < children.getLength(); i++)
				write(children.item(i), out);
		}

		// Closing tag only for elements; the other node types were written whole in the switch
		// above.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			out.write("</");
			out.write(node.getNodeName());
			out.write('>');
		}

		out.flush();
	}

	/**
	 * Scans only the direct children of the element with the given ID, collecting the attribute
	 * from each element child with the given name, in order. It returns an empty Vector when the
	 * ID is not found. Each matching child must carry the attribute, since its value is read
	 * without a null check.
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSubNodeName, String P_sAttrName) {
		if (document == null)
			return null;

		Vector vector = new Vector();
		Element element = document.getElementById(P_sParentId);
		if (element == null)
			return vector;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();

		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals(P_sSubNodeName)) {
					NamedNodeMap attrmap = node.getAttributes();
					vector.add(attrmap.getNamedItem(P_sAttrName).getNodeValue());
				}
			}
		}
		return vector;
	}

	/**
	 * Adds one inner Vector for every element child, including children whose name doesn't match,
	 * which add an empty one; for children <a x="1"/><b/>, name "a" and attributes {"x"}, the
	 * result is [[1], []].
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSubNodeName, String[] P_sAttrName) {
		if (document == null)
			return null;

		Vector vector = new Vector();
		Element element = document.getElementById(P_sParentId);
		if (element == null)
			return vector;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();

		for (int i = 0; i < cnt; i++) {
			Vector childVector = new Vector();
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				for (int j = 0; j < P_sAttrName.length; j++) {
					if (node.getNodeName().equals(P_sSubNodeName)) {
						NamedNodeMap attrmap = node.getAttributes();
						childVector.add(attrmap.getNamedItem(P_sAttrName[j]).getNodeValue());
					}
				}
				vector.add(childVector);
			}
		}
		return vector;
	}

	/**
	 * Searches the whole document by tag, and the array index follows getElementsByTagName order.
	 * That shared order is what lets getServiceTypeID and the table-name methods pair two of these
	 * arrays slot by slot.
	 */
	public String[] getAttValueList(String P_sTagName, String P_sName) {
		if (document == null)
			return null;

		NodeList nodelist = document.getElementsByTagName(P_sTagName);
		int cnt = nodelist.getLength();
		String[] result = new String[nodelist.getLength()];

		Node node = null;
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			// getElementsByTagName only returns elements, so every slot gets filled.
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				NamedNodeMap attrmap = node.getAttributes();
				result[i] = attrmap.getNamedItem(P_sName).getNodeValue();
			}
		}
		return result;
	}

	/**
	 * Same scan as the three-string getAttValueList, except a missing ID gives null here instead
	 * of an empty Vector.
	 */
	public Vector getChildAttrList(String P_sParentNodeId, String P_sSubNodeName, String P_sAttrName) {
		if (document == null)
			return null;

		Element element = document.getElementById(P_sParentNodeId);
		if (element == null)
			return null;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();

		Vector vector = new Vector();
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals(P_sSubNodeName)) {
					NamedNodeMap attrmap = node.getAttributes();
					vector.add(attrmap.getNamedItem(P_sAttrName).getNodeValue());
				}
			}
		}
		return vector;
	}

	/**
	 * Replaces &, <, > and " with entities; for example a<b & "c" becomes a&lt;b &amp;
	 * &quot;c&quot;. Single quotes pass through unchanged, and attribute values are always written
	 * inside double quotes.
	 */
	private static String escape(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Prints a readable name for a DOM node type constant to standard output.
	 */
	void printNodeType(int P_iNodeType) {
		switch (P_iNodeType) {
		case Node.ATTRIBUTE_NODE:
			System.out.println("Attrbute Node");
			break;
		case Node.CDATA_SECTION_NODE:
			System.out.println("CDATA Section Node");
			break;
		case Node.COMMENT_NODE:
			System.out.println("Comment Node");
			break;
		case Node.DOCUMENT_NODE:
			System.out.println("Document Node");
			break;
		case Node.DOCUMENT_TYPE_NODE:
			System.out.println("Document Type Node");
			break;
		case Node.ELEMENT_NODE:
			System.out.println("Element Node");
			break;
		case Node.ENTITY_NODE:
			System.out.println("Entity Node");
			break;
		case Node.ENTITY_REFERENCE_NODE:
			System.out.println("EntityReference Node");
			break;
		case Node.NOTATION_NODE:
			System.out.println("Notation Node");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			System.out.println("Process Instruction Node");
			break;
		case Node.TEXT_NODE:
			System.out.println("Text Node");
			break;
		default:
			System.out.println("what's going on?");
		}
	}

	/**
	 * getIndex<br>
	 * get Index Value from Element ID<br>
	 * 
	 * @param P_sParent
	 * @param P_sTagName
	 * @param P_sName
	 * @param P_sValue
	 * @return
	 */
	public int getIndex(String P_sParent, String P_sTagName, String P_sName, String P_sValue) {
		// The returned index counts every child node, text nodes included, not only matching
		// elements. With children "\n\t", E1, "\n\t", E2, a match on E2 returns 3. If nothing
		// matches the result is the child count, and a missing ID gives 0.
		Element element = document.getElementById(P_sParent);
		if (element == null)
			return 0;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();

		NamedNodeMap attrmap = null;
		int i = 0;
		for (i = 0; i < cnt; i++) {
			Node node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				attrmap = node.getAttributes();
				if (node.getNodeName().equals(P_sTagName)) {
					attrmap = node.getAttributes();
					if (attrmap.getNamedItem(P_sName).getNodeValue().equals(P_sValue))
						return i;
				}
			}
		}
		return i;
	}

	/**
	 * addSecondStype<br>
	 * add Second Service Type<br>
	 * 
	 * @param P_sFStype
	 * @param P_sSStypeName
	 */
	public void addSecondStype(String P_sFStype, String P_sSStypeName) {
		// The new SECONDSERVICETYPE element is appended under the element with ID P_sFStype, which
		// must exist. The newline-tab text node keeps the saved file laid out one element per
		// line.
		if (document == null)
			return;

		Element child = document.createElement("SECONDSERVICETYPE");
		child.setAttribute("name", P_sSStypeName);

		Element parent = document.getElementById(P_sFStype);
		parent.appendChild(child);
		parent.appendChild(document.createTextNode("\n\t"));
	}

	/**
	 * addSelectedItem<br>
	 * add Selected Item<br>
	 * 
	 * @param P_Id
	 * @param P_sSStype
	 * @param P_sAttrName
	 * @param P_sAttrDBColName
	 * @param P_sBefore
	 */
	public void addSelectedItem(String P_Id, String P_sSStype, String P_sAttrName, String P_sAttrDBColName,
			String P_sBefore) {
		// Finds the SECONDSERVICETYPE child whose name equals P_sSStype and adds a selectedcol
		// element to it, either before the selectedcol named P_sBefore or at the end.
		if (document == null)
			return;

		Element element = document.getElementById(P_Id);
		if (element == null)
			return;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		if (cnt == 0)
			return;

		Node node = null;
		Node temp = null;
		boolean found = false;
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals("SECONDSERVICETYPE")) {
					NamedNodeMap nodeMap = node.getAttributes();
					temp = nodeMap.getNamedItem("name");
					if (temp.getNodeValue().equals(P_sSStype)) {
						found = true;
						break;
					}
				}
			}
		}
		// After the break, node holds the matching SECONDSERVICETYPE element, which becomes the
		// parent of the new item.
		if (!found)
			return;
		Element elementItem = document.createElement("selectedcol");
		elementItem.setAttribute("name", P_sAttrName);
		elementItem.setAttribute("DBColName", P_sAttrDBColName);

		nodelist = node.getChildNodes();
		// Defaults to the child count. If P_sBefore names no selectedcol, nodelist.item(index) is
		// null, and DOM insertBefore with a null reference appends at the end.
		int index = nodelist.getLength();
		if (P_sBefore != null) {
			for (int i = 0; i < nodelist.getLength(); i++) {
				Node child = nodelist.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("selectedcol")
						&& P_sBefore.equals(((Element) child).getAttribute("name"))) {
					index = i;
					break;
				}
			}
		}
		// Only the append path adds a newline-tab text node; an insertion before an existing item
		// adds the element alone.
		if (P_sBefore == null) {
			node.appendChild(elementItem);
			node.appendChild(document.createTextNode("\n\t"));
		} else
			node.insertBefore(elementItem, nodelist.item(index));
	}

	/**
	 * removeSSType<br>
	 * remove Secondary Service Type<br>
	 * 
	 * @param P_sSSTypeName
	 */
	void removeSSType(String P_sSSTypeName) {
		// Removes the element with the given ID together with its content.
		if (document == null)
			return;

		Element element = document.getElementById(P_sSSTypeName);
		if (element == null)
			return;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		// Element children are collected first because the child NodeList is live and removing
		// while indexing it would shift later items.
		Vector vector = new Vector();

		for (int i = 0; i < cnt; i++) {
			Node node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
				vector.add(node);
		}
		cnt = vector.size();
		for (int i = 0; i < cnt; i++) {
			element.removeChild((Node) vector.get(i));
		}

		// The element itself is then detached from its parent; its remaining text children leave
		// with it.
		Node node = element.getParentNode();
		node.removeChild(element);
	}

	/**
	 * removeSSType<br>
	 * remove Secondary Service Type from ID<br>
	 * 
	 * @param P_Id
	 * @param P_sSSTypeName
	 */
	void removeSSType(String P_Id, String P_sSSTypeName) {
		// Finds the SECONDSERVICETYPE child named P_sSSTypeName under the element with ID P_Id and
		// removes it with its subtree. The whitespace text node that followed it stays.
		if (document == null)
			return;
		boolean found = false;

		Element element = document.getElementById(P_Id);
		if (element == null)
			return;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		if (cnt == 0)
			return;

		Node node = null;
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals("SECONDSERVICETYPE")) {
					NamedNodeMap nodeMap = node.getAttributes();
					Node temp = nodeMap.getNamedItem("name");
					if (temp.getNodeValue().equals(P_sSSTypeName)) {
						found = true;
						break;
					}
				}
			}
		}
		if (!found)
			return;
		Node parent = node.getParentNode();
		parent.removeChild(node);
	}

	/**
	 * removeSelectedItem<br>
	 * remove Selected Item<br>
	 * 
	 * @param P_sSSType
	 * @param P_sNameValue
	 */
	void removeSelectedItem(String P_sSSType, String P_sNameValue) {
		// Removes the first element child of the element with the given ID whose name attribute
		// equals P_sNameValue. Every element child scanned before the match must have a name
		// attribute.
		if (document == null)
			return;

		Element element = document.getElementById(P_sSSType);
		if (element == null)
			return;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		if (cnt == 0)
			return;

		for (int i = 0; i < cnt; i++) {
			Node node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				NamedNodeMap attrmap = node.getAttributes();
				if (attrmap.getNamedItem("name").getNodeValue().equals(P_sNameValue)) {
					// Returning right after the removal means the shrinking live NodeList is never
					// read again.
					element.removeChild(node);
					return;
				}
			}
		}
	}

	/**
	 * removeSelectedItem<br>
	 * remove Selected Item from ID<br>
	 * 
	 * @param P_Id
	 * @param P_sSSType
	 * @param P_sNameValue
	 */
	void removeSelectedItem(String P_Id, String P_sSSType, String P_sNameValue) {
		// Two-level removal: first the SECONDSERVICETYPE child named P_sSSType under the element
		// with ID P_Id, then that child's first element child whose name equals P_sNameValue.
		if (document == null)
			return;
		boolean found = false;

		Element element = document.getElementById(P_Id);
		if (element == null)
			return;

		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		if (cnt == 0)
			return;

		Node node = null;
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals("SECONDSERVICETYPE")) {
					NamedNodeMap nodeMap = node.getAttributes();
					Node temp = nodeMap.getNamedItem("name");
					if (temp.getNodeValue().equals(P_sSSType)) {
						found = true;
						break;
					}
				}
			}
		}
		if (!found)
			return;

		nodelist = node.getChildNodes();
		cnt = nodelist.getLength();
		if (cnt == 0)
			return;

		for (int i = 0; i < cnt; i++) {
			Node temp = nodelist.item(i);
			if (temp.getNodeType() == Node.ELEMENT_NODE) {
				NamedNodeMap attrmap = temp.getAttributes();
				if (attrmap.getNamedItem("name").getNodeValue().equals(P_sNameValue)) {
					node.removeChild(temp);
					return;
				}
			}
		}
		return;
	}

	/**
	 * getByIdAttribute<br>
	 * get Attribute Value from Element ID<br>
	 * 
	 * @param P_sID
	 * @param P_sAttrName
	 * @return
	 */
	public String getByIdAttribute(String P_sID, String P_sAttrName) {
		// Unlike getValue, both the element and the attribute must exist; a missing one ends in a
		// NullPointerException rather than null.
		if (document == null)
			return null;

		Element element = document.getElementById(P_sID);
		return element.getAttributeNode(P_sAttrName).getValue();
	}

	/**
	 * getByIdChildAttribute<br>
	 * get Attribute Value from Element ID<br>
	 * 
	 * @param P_sID
	 * @param P_sName
	 * @param P_sValue
	 * @param P_sTargetName
	 * @return
	 */
	public String getByIdChildAttribute(String P_sID, String P_sName, String P_sValue, String P_sTargetName) {
		// Returns P_sTargetName from the first element child whose P_sName attribute equals
		// P_sValue. For example, with name/"cpu" and target DBColName, it returns the DBColName of
		// the child named cpu, or null when no child matches.
		if (document == null)
			return null;

		Element element = document.getElementById(P_sID);
		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		for (int i = 0; i < cnt; i++) {
			Node node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				NamedNodeMap attrmap = node.getAttributes();
				if (attrmap.getNamedItem(P_sName).getNodeValue().equals(P_sValue)) {
					return attrmap.getNamedItem(P_sTargetName).getNodeValue();
				}
			}
		}
		return null;
	}

	// for Test
	public static void main(String arg[]) {
		// Only parses view.xml from the working directory, then prints banner lines.
		new ViewParser("view.xml");
		System.out.println("========================================");
		System.out.println("**********Updating Elements**********");
		System.out.println("**********Save Test!!***************");

	}

	/**
	 * Walks three levels: the element with the given ID, then its children named P_sSecondNodeName
	 * whose attribute equals P_sSecondNodeAttrValue, then their children named P_sChildNodeName,
	 * whose P_sChildNodeAttrName values are collected in document order. Any exception is printed
	 * and gives null; an unknown ID gives an empty Vector.
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSecondNodeName, String P_sSecondNodeAttrName, // 2nd
			String P_sSecondNodeAttrValue, String P_sChildNodeName, String P_sChildNodeAttrName)// child
	{
		try {
			if (document == null)
				return null;

			Vector vector = new Vector();
			Element element = document.getElementById(P_sParentId); // Element of ServiceType
			if (element == null)
				return vector;

			// Get Second Node of ServiceType
			NodeList nodelist = element.getChildNodes();
			int cnt = nodelist.getLength();
			for (int i = 0; i < cnt; i++) {
				node = nodelist.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().equals(P_sSecondNodeName)) {
						NamedNodeMap zSecondAttrNodeMap = node.getAttributes();
						Node zSubNodeAttrName = zSecondAttrNodeMap.getNamedItem(P_sSecondNodeAttrName);

						if (zSubNodeAttrName.getNodeValue().equals(P_sSecondNodeAttrValue)) {
							NodeList zAttrNodeList = node.getChildNodes();
							int ziCnt = zAttrNodeList.getLength();

							for (int j = 0; j < ziCnt; j++) {
								Node zSecondNode = zAttrNodeList.item(j);
								if (zSecondNode == null)
									continue;
								if (zSecondNode.getNodeType() == Node.ELEMENT_NODE) {
									if (zSecondNode.getNodeName().equals(P_sChildNodeName)) {
										NamedNodeMap zattrmap = zSecondNode.getAttributes();
										vector.add(zattrmap.getNamedItem(P_sChildNodeAttrName).getNodeValue());
									}
								}
							}
						}
					}
				}
			}
			return vector;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Like the six-string version, but a second-level node must match every name/value pair, the
	 * two Vectors being paired by index. Exceptions are not caught here.
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSecondNodeName, Vector P_vSecondNodeAttrName, // 2nd
			Vector P_vSecondNodeAttrValue, String P_sChildNodeName, String P_sChildNodeAttrName)// child
	{
		if (document == null)
			return null;

		Vector vector = new Vector();
		Element element = document.getElementById(P_sParentId); // Element of ServiceType
		if (element == null)
			return vector;

		// Get Second Node of ServiceType
		NodeList nodelist = element.getChildNodes();
		int cnt = nodelist.getLength();
		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals(P_sSecondNodeName)) {
					NamedNodeMap zSecondAttrNodeMap = node.getAttributes();
					Node zSubNodeAttrName = null;

					// The number of pairs is taken from the values Vector; flag becomes true on
					// any mismatch. For example, names [type, unit] and values [A, B] need
					// type="A" and unit="B".
					int vecCnt = P_vSecondNodeAttrValue.size();
					boolean flag = false;
					for (int j = 0; j < vecCnt; j++) {
						zSubNodeAttrName = zSecondAttrNodeMap.getNamedItem(P_vSecondNodeAttrName.get(j).toString());
						if (!zSubNodeAttrName.getNodeValue().equals(P_vSecondNodeAttrValue.get(j).toString())) {
							flag = true;
						}
					}

					if (!flag) { // second node와 attribute 값이 All equal
						NodeList zAttrNodeList = node.getChildNodes();
						int ziCnt = zAttrNodeList.getLength();

						for (int j = 0; j < ziCnt; j++) {
							Node zSecondNode = zAttrNodeList.item(j);
							if (zSecondNode == null)
								continue;
							if (zSecondNode.getNodeType() == Node.ELEMENT_NODE) {
								if (zSecondNode.getNodeName().equals(P_sChildNodeName)) {
									NamedNodeMap zattrmap = zSecondNode.getAttributes();
									vector.add(zattrmap.getNamedItem(P_sChildNodeAttrName).getNodeValue());
								}
							}
						}
					}
				}
			}
		}
		return vector;
	}

	/**
	 * getAttribute<br>
	 * get Attribute from Tag<br>
	 * 
	 * @param P_sTag
	 * @param P_sFindingName
	 * @return
	 */
	public String getAttribute(String P_sTag, String P_sFindingName) {
		// Reads the attribute of the first element with the tag in document order. The tag and the
		// attribute must both exist.
		if (document == null)
			return null;

		NodeList temp = document.getElementsByTagName(P_sTag);
		Node node = temp.item(0);
		NamedNodeMap nodeMap = node.getAttributes();
		return nodeMap.getNamedItem(P_sFindingName).getNodeValue();
	}

	/**
	 * getAttribute<br>
	 * get Attribute Value from Tag<br>
	 * 
	 * @param P_sTag
	 * @param P_sChildNode
	 * @param P_sConditionName
	 * @param P_sConditionValue
	 * @param P_sFindingName
	 * @return
	 */
	public String getAttribute(String P_sTag, String P_sChildNode, String P_sConditionName,
			String P_sConditionValue, String P_sFindingName) {
		if (document == null)
			return null;

		// Only the first element with the tag is searched, and only its direct children.
		NodeList temp = document.getElementsByTagName(P_sTag);
		NodeList nodelist = temp.item(0).getChildNodes();
		int cnt = nodelist.getLength();

		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			// Text children have the name "#text", so in practice only element children with the
			// requested name reach the condition check.
			if (node.getNodeName().equals(P_sChildNode)) {
				NamedNodeMap nodeMap = node.getAttributes();
				Node tempNode = nodeMap.getNamedItem(P_sConditionName);
				if (tempNode.getNodeValue().equals(P_sConditionValue))
					return nodeMap.getNamedItem(P_sFindingName).getNodeValue();
			}
		}
		return null;
	}

	/**
	 * setAttribute<br>
	 * set Attribute Value from Tag<br>
	 * 
	 * @param P_sTag
	 * @param P_sChildNode
	 * @param P_sConditionName
	 * @param P_sConditionValue
	 * @param P_sFindingName
	 * @param P_sFindingValue
	 */
	public void setAttribute(String P_sTag, String P_sChildNode, String P_sConditionName,
			String P_sConditionValue, String P_sFindingName, String P_sFindingValue) {
		// Unlike getAttribute, the loop does not stop at the first match: every matching child is
		// updated. The target attribute must already exist.
		if (document == null)
			return;

		NodeList temp = document.getElementsByTagName(P_sTag);
		NodeList nodelist = temp.item(0).getChildNodes();
		int cnt = nodelist.getLength();

		for (int i = 0; i < cnt; i++) {
			node = nodelist.item(i);
			if (node.getNodeName().equals(P_sChildNode)) {
				NamedNodeMap nodeMap = node.getAttributes();
				Node tempNode = nodeMap.getNamedItem(P_sConditionName);
				if (tempNode.getNodeValue().equals(P_sConditionValue))
					nodeMap.getNamedItem(P_sFindingName).setNodeValue(P_sFindingValue);
			}
		}
	}

	/**
	 * getServiceTypeID<br>
	 * get Value of Service Type ID<br>
	 * 
	 * @param P_sTagName
	 * @param P_sName
	 * @param P_sValue
	 * @return
	 */
	public int getServiceTypeID(String P_sTagName, String P_sName, String P_sValue) {
		// Pairs the two arrays by index, compares names ignoring case, and returns the parsed ID;
		// names [CALL, DATA], IDs ["3", "7"] and value "data" give 7. No match gives 0, the same
		// as a real ID of "0".
		int index = 0;
		String result[] = getAttValueList(P_sTagName, P_sName);
		String id[] = getAttValueList(P_sTagName, "ID");
		int cnt = result.length;
		for (int i = 0; i < cnt; i++) {
			if (result[i].compareToIgnoreCase(P_sValue) == 0) {
				index = Integer.parseInt(id[i]);
				break;
			}
		}
		return index;
	}

	/**
	 * getTableNameByServiceType<br>
	 * get Table Name by service type<br>
	 * 
	 * @param P_sService
	 * @return
	 */
	public String getTableNameByServiceType(String P_sService) {
		// Case-insensitive name match that returns the DBTableName with "_R" appended, e.g.
		// PM_CALL becomes PM_CALL_R, or null when no name matches.
		String service[] = this.getAttValueList("FIRSTSERVICETYPE", "name");
		String table[] = this.getAttValueList("FIRSTSERVICETYPE", "DBTableName");

		int cnt = service.length;
		for (int i = 0; i < cnt; i++) {
			if (service[i].compareToIgnoreCase(P_sService) == 0)
				return table[i] + "_R";
		}
		return null;
	}

	/**
	 * getIdByTableName<br>
	 * get ID by Table Name<br>
	 * 
	 * @param P_sTableName
	 * @return
	 */
	public String getIdByTableName(String P_sTableName) {
		String table[] = this.getAttValueList("FIRSTSERVICETYPE", "DBTableName");
		String id[] = this.getAttValueList("FIRSTSERVICETYPE", "ID");

		int cnt = table.length;
		for (int i = 0; i < cnt; i++) {
			// Drops the last two characters before comparing, undoing the "_R" suffix added by
			// getTableNameByServiceType: PM_CALL_R is compared as PM_CALL. A name shorter than two
			// characters makes substring throw.
			if (table[i].compareToIgnoreCase(P_sTableName.substring(0, P_sTableName.length() - 2)) == 0)
				return id[i];
		}
		return null;
	}
}
