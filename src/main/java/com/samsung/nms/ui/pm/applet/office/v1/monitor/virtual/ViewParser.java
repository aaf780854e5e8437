/*
 * Loads an XML view configuration file into a DOM tree and answers lookups of attribute values by
 * element ID, by tag name or by child position. It also edits the tree by adding and removing
 * service-type and selected-column elements, then writes it back over the same file. The
 * constructor is the only place that sets document and file; when parsing fails, document stays
 * null and most methods return null, an empty result or nothing. ID lookups go through
 * getElementById, which finds only elements whose attribute is declared as an ID type. Edits stay
 * in memory until save serializes the root element through the recursive write method in EUC-KR.
 */
package com.samsung.nms.ui.pm.applet.office.v1.monitor.virtual;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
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

public class ViewParser{
	/**
	 * The file that parsing read from; save writes back to this same path and overwrites it.
	 */
	protected File file;
	/**
	 * Null when the file could not be parsed; the guard at the top of most methods turns that into
	 * a null, empty or no-op result instead of an exception.
	 */
	protected Document document;
	/**
	 * Scratch fields shared by getValue, setValue and several lookups; each call overwrites them,
	 * so after a call they hold whatever the last method left there.
	 */
	protected Element element;
	protected Attr attr;
	protected NodeList nodelist;
	protected Node node;
	
	public ViewParser(){}
	
	/**
	 * Parses the named file at once; SAX and I/O failures are printed rather than thrown, so a
	 * caller learns of a bad path or malformed XML only through later methods returning null.
	 */
	public ViewParser(String pFileName){
		DocumentBuilderFactory docBuilderFactory = null;
		DocumentBuilder docBuilder = null;

		System.out.println("view parser:pFileName="+pFileName);
		docBuilderFactory = DocumentBuilderFactory.newInstance();
		docBuilderFactory.setIgnoringElementContentWhitespace(false); // white-space이 보존될 수 있도록 설정

		try{
	    	docBuilder = docBuilderFactory.newDocumentBuilder();
		}
		catch(ParserConfigurationException e){
			System.err.println(e);
		}

		try{
			file = new File(pFileName);
			document   = docBuilder.parse(file);
		}
		catch(SAXException e){
			System.err.println(e.getMessage());
		}
		catch(IOException e){
			System.err.println(e);
		}
	}

	public String getValue(String pElementName, String pAttrName){
		if(document == null) return null;
		try{
			element = document.getElementById(pElementName);
			// attr is reset before the lookup so that a missing element yields null instead of the
			// attribute left over from an earlier call.
			attr = null;
			if(element!=null){
				attr = element.getAttributeNode(pAttrName);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return attr == null ? null : attr.getValue();
	}

	/**
	 * Unlike getValue, this does not tolerate a missing element or attribute: the resulting
	 * NullPointerException is rethrown wrapped in a RuntimeException. A successful change stays in
	 * memory until save.
	 */
	public void setValue(String pElementName, String pAttrName, String pAttrValue){
		if(document == null) return;
		try{
			element = document.getElementById(pElementName);
			attr = element.getAttributeNode(pAttrName);
			attr.setValue(pAttrValue);
		}
		catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Rewrites the whole file from the in-memory tree: first a fixed declaration naming euc-kr,
	 * which matches the writer's charset, then a fixed DOCTYPE line when the parsed file had one,
	 * then the root element via write. Errors are printed, not thrown, and the finally block
	 * closes the writer on every path.
	 */
	public void save() {
		if(document == null) return;
		Writer fileWriter = null;
		try {
			fileWriter = new OutputStreamWriter(new FileOutputStream(file), "euc-kr");
			fileWriter.write("<?xml version=\"1.0\"  encoding=\"euc-kr\"?>\n");
			System.out.println("****"+document.getDoctype());
			// Writing the DOCTYPE back lets the next parse load the DTD again; getElementById only
			// finds elements whose ID attributes some declaration, such as a DTD, defines.
			if(document.getDoctype()!=null)
				fileWriter.write("<!DOCTYPE CONFIG SYSTEM \"pmview.dtd\">\n");
			write(document.getDocumentElement(),fileWriter);
			fileWriter.close();

		}
		catch(Exception ex) {
			ex.printStackTrace();
			System.err.println("Error saving XML file");
		}
		finally {
			if(fileWriter != null){
				try{ fileWriter.close(); }catch(IOException e){ System.err.println(e); }
			}
		}
	}

	public void saveAs(String pFileName) {
	}

	/**
	 * Returns the text content of every element named P_tagName anywhere in the document, in
	 * document order; an unknown tag gives an empty array.
	 */
	public String[] getNodeList(String P_tagName){
		if(document == null) return null;
		NodeList nodelist = document.getElementsByTagName(P_tagName);
		int iC = nodelist.getLength();
		String[] result = new String[iC];
		for(int i=0;i<iC;i++){
			Node node = nodelist.item(i);
			node.getNodeType();
			result[i]=node.getTextContent();
		}
		return result;
	}

	/**
	 * Counts FIRSTSERVICETYPE elements, then looks each one up by the IDs "0", "1" and so on
	 * rather than through the node list, so those elements must carry IDs numbered from zero. With
	 * three such elements it reads the name attributes of IDs "0", "1" and "2"; an ID that no
	 * element has gives a null entry.
	 */
	public String[] getFirstSType(){
		if(document == null) return null;
		NodeList nodelist = document.getElementsByTagName("FIRSTSERVICETYPE");
		int iC = nodelist.getLength();
		String[] result = new String[iC];
		for(int i=0;i<iC;i++){
			result[i]=getValue(Integer.toString(i),"name");
		}
		return result;
	}

	/**
	 * Uses the same ID scheme as getFirstSType: row i holds the name and DBTableName attributes of
	 * the element whose ID is the string form of i.
	 */
	public String[][] getServiceTableName(){
		if(document == null) return null;
		NodeList nodelist = document.getElementsByTagName("FIRSTSERVICETYPE");
		int iC = nodelist.getLength();
		String[][] result = new String[iC][2];
		for(int i=0;i<iC;i++){
			result[i][0]=getValue(Integer.toString(i),"name");
			result[i][1]=getValue(Integer.toString(i),"DBTableName");
		}
		return result;
	}

	/**
	 * Serializes a node and its subtree recursively. Elements always get a separate closing tag,
	 * so an element parsed as <a/> is written back as <a></a>. CDATA and comment text go out
	 * unescaped. save passes the root element, not the Document node.
	 */
	public void write(Node node, Writer out) throws Exception {
		if ( (node == null) || (out == null)) {
			return;
		}
		int type = node.getNodeType();
		// 노드의 종류에 따라 다르게 처리한다
		switch (type) {
			case Node.DOCUMENT_NODE:
			write( ( (Document) node).getDocumentElement(), out);
			out.flush();
			break;
			case Node.ELEMENT_NODE:
			// Attribute values and text are written with XML special characters escaped.
			out.write('<');
			out.write(node.getNodeName());
			NamedNodeMap attrs = node.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++) {
				Node attr = attrs.item(i);
				out.write(' ');
				out.write(attr.getNodeName());
				out.write("=\"");
				out.write(escape(attr.getNodeValue()));
				out.write('"');
			}
			out.write('>');
			break;
			case Node.ENTITY_REFERENCE_NODE:
			out.write('&');
			out.write(node.getNodeName());
			out.write(';');
			break;
			case Node.CDATA_SECTION_NODE:
			out.write("<![CDATA[");
			out.write(node.getNodeValue());
			out.write("]]>");
			break;
			case Node.TEXT_NODE:
			out.write(escape(node.getNodeValue()));
			break;
			case Node.COMMENT_NODE:
			out.write("<!--");
			out.write(node.getNodeValue());
			out.write("-->");
			break;
			case Node.PROCESSING_INSTRUCTION_NODE:
			out.write("<?");
			out.write(node.getNodeName());
			String data = node.getNodeValue();
			if ( (data != null) && (data.length() > 0)) {
				out.write(' ');
				out.write(data);
			}
			out.write("?>");
			break;
			default:
			// Node types without a case go through this branch.
			out.write("<TYPE=" + type);
			out.write(node.getNodeName());
			out.write("?>");
			break;
		}
		// 자신이 가지고 있는 자식노드들을 처리한다
		NodeList children = node.getChildNodes();
		if(children != null)
			for (int i = 0; i < children.getLength(); i++) {
				write(children.item(i), out);
			}
		// Element 노드라면 </..> 에 해당하는 태그를 출력한다.
		if ( (node.getNodeType() == Node.ELEMENT_NODE)) {
			out.write("</");
			out.write(node.getNodeName());
			out.write('>');
		}
		out.flush();
	}

	/**
	 * Escapes the four characters that would break double-quoted attribute values or text; for a<b
	 * & "c" it returns a&lt;b &amp; &quot;c&quot;. Apostrophes pass through unchanged, since write
	 * always wraps attribute values in double quotes. A null argument throws a
	 * NullPointerException.
	 */
	private static String escape(String s){
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<s.length();i++){
			char c = s.charAt(i);
			switch(c){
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
	 * P_sParentId 의 하부 subnode의 P_sAttrName의 Attribute 값을 받아오는 함수
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSubNodeName, String P_sAttrName){
		if(document == null) return null;
		Vector vector = new Vector();
		Element element = document.getElementById(P_sParentId);
		if(element == null) return vector;	// 노드가 null이면 empty vector를 리턴

		NodeList nodelist = element.getChildNodes();	// node 의 하부 node 받아오는 함수
		int iC = nodelist.getLength();
		
		for(int i=0;i<iC;i++){
			node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE){
				if(node.getNodeName().equals(P_sSubNodeName)){
					NamedNodeMap attrmap = node.getAttributes();	// node 의 attribute를 가져오는 함수
					// Only direct element children named P_sSubNodeName count; a child without the
					// attribute makes getNamedItem return null, and this call then throws a
					// NullPointerException.
					vector.add(attrmap.getNamedItem(P_sAttrName).getNodeValue());
				}
			}
		}
		return vector;
	}

	/**
	 * 위함수와 다른점은 여러개의 attribute를 한번에 받는다는것임.
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSubNodeName, String[] P_sAttrName){
		if(document == null) return null;
		Vector vector = new Vector();
		Element element = document.getElementById(P_sParentId);
		if(element == null) return vector;	// 노드가 null이면 empty vector를 리턴

		NodeList nodelist = element.getChildNodes();	// node 의 하부 node 받아오는 함수
		int iC = nodelist.getLength();
		
		for(int i=0;i<iC;i++){
			// A fresh inner Vector is added for every element child but filled only when the tag
			// matches. An element child with another tag therefore adds an empty Vector, so the
			// outer size equals the number of element children. Each filled inner Vector holds
			// values in the order of P_sAttrName.
			Vector childVector = new Vector();
			node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE){		// 만약 element 노드이면
				for(int j=0; j<P_sAttrName.length; j++){
					if(node.getNodeName().equals(P_sSubNodeName)){
						NamedNodeMap attrmap = node.getAttributes();	// node 의 attribute를 가져오는 함수
						childVector.add(attrmap.getNamedItem(P_sAttrName[j]).getNodeValue());
					}
				}
				vector.add(childVector);
			}
		}
		return vector;
	}
	
	/**
	 * Searches the whole document, not one parent. result[i] is the attribute of the i-th
	 * P_sTagName element in document order, which lets getServiceTypeID and the methods after it
	 * pair two of these arrays by index.
	 */
	public String[] getAttValueList(String P_sTagName, String P_sName){
		if(document == null) return null;
		NodeList nodelist = document.getElementsByTagName(P_sTagName);
		int iC = nodelist.getLength();
		String[] result = new String[nodelist.getLength()];
		for(int i=0;i<iC;i++){						// 하부의 tag 의 갯수만큼 loop를 돈다
			Node node = nodelist.item(i);
			// A matching element that lacks attribute P_sName throws a NullPointerException here.
			if(node.getNodeType() == Node.ELEMENT_NODE){
				NamedNodeMap attrmap = node.getAttributes();
				result[i] = attrmap.getNamedItem(P_sName).getNodeValue();
			}
		}
		return result;
	}

	/**
	 * P_sParentNodeId 의 하부 node의 P_sAttrName attribute를 vector에 담는다.
	 */
	public Vector getChildAttrList(String P_sParentNodeId, String P_sSubNodeName, String P_sAttrName){
		if(document == null) return null;
		Element element = document.getElementById(P_sParentNodeId);
		// This is the only difference from the matching three-argument getAttValueList: a missing
		// parent gives null instead of an empty Vector.
		if(element == null) return null;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		
		Vector vector = new Vector();
		for(int i=0;i<iC;i++){						// 하부의 tag 의 갯수만큼 loop를 돈다
			node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE){
				if(node.getNodeName().equals(P_sSubNodeName)){
					NamedNodeMap attrmap = node.getAttributes();
					vector.add(attrmap.getNamedItem(P_sAttrName).getNodeValue());
				}
			}
		}
		return vector;
	}

	/**
	 * for test 용 함수
	 */
	void printNodeType(int P_iNodeType){
		switch(P_iNodeType){
			case Node.ELEMENT_NODE:
				System.out.println("Element Node");
				break;
			case Node.ATTRIBUTE_NODE:
				System.out.println("Attrbute Node");
				break;
			case Node.TEXT_NODE:
				System.out.println("Text Node");
				break;
			case Node.CDATA_SECTION_NODE:
				System.out.println("CDATA Section Node");
				break;
			case Node.ENTITY_REFERENCE_NODE:
				System.out.println("EntityReference Node");
				break;
			case Node.ENTITY_NODE:
				System.out.println("Entity Node");
				break;
			case Node.PROCESSING_INSTRUCTION_NODE:
				System.out.println("Process Instruction Node");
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
			case Node.NOTATION_NODE:
				System.out.println("Notation Node");
				break;
			default:
				System.out.println("what's going on?");
				break;
		}
	}

	/**
	 * 같은 tag를 가진 노드사이에서 원하는 index를 받아오는 함수
	 * (0부터 인덱스 차례로 부여)
	 */
	public int getIndex(String P_sParent, String P_sTagName, String P_sName, String P_sValue){
		// The returned index counts every child node, text nodes included, so it is a position in
		// getChildNodes rather than among same-tag elements. With children [text, point, text,
		// point name="x"], matching name="x" returns 3. No match returns the child count, and a
		// missing parent returns 0.
		Element element = document.getElementById(P_sParent);
		NamedNodeMap attrmap;
		if(element == null) return 0;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		int i=0;
		for(i=0;i<iC;i++){						// 하부의 tag 의 갯수만큼 loop를 돈다
			Node node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE){
				attrmap = node.getAttributes();
				if(node.getNodeName().equals(P_sTagName)){
					attrmap = node.getAttributes();
					if(attrmap.getNamedItem(P_sName).getNodeValue().equals(P_sValue))
						return i;
				}
			}
		}
		return i;
	}

	/**
	 * Appends a SECONDSERVICETYPE carrying only a name attribute under the element with ID
	 * P_sFStype, followed by a newline-tab text node that keeps the saved file indented. The new
	 * element has no ID, so later code finds it by scanning for its name, as addSelectedItem and
	 * the two-argument removeSSType do. A missing parent ID throws a NullPointerException.
	 */
	public void addSecondStype(String P_sFStype, String P_sSStypeName){
		if(document == null) return;
		Element child = document.createElement("SECONDSERVICETYPE");
		child.setAttribute("name",P_sSStypeName);
		
		Element parent = document.getElementById(P_sFStype);
		parent.appendChild(child);
		parent.appendChild(document.createTextNode("\n\t"));
	}

	/**
	 * Finds the SECONDSERVICETYPE child named P_sSStype under the element with ID P_Id and adds a
	 * selectedcol element to it. It returns without change when the parent, its children or the
	 * named service type are missing.
	 */
	public void addSelectedItem(String P_Id, String P_sSStype, String P_sAttrName, String P_sAttrDBColName, String P_sBefore){
		if(document == null) return;
		Element element = document.getElementById(P_Id);
		if(element == null) return;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		if(iC == 0) return;
		Node node = null;
		boolean found = false;
		
		for(int i=0;i<iC;i++){
			node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("SECONDSERVICETYPE")){
				NamedNodeMap nodeMap = node.getAttributes();
				Node temp = nodeMap.getNamedItem("name");
				// A SECONDSERVICETYPE without a name attribute makes temp null, and this
				// comparison then throws.
				if(temp.getNodeValue().equals(P_sSStype)){ found = true; break; }
			}
		}
		if(!found) return;

		Element elementItem = document.createElement("selectedcol");
		elementItem.setAttribute("name", P_sAttrName);
		elementItem.setAttribute("DBColName",P_sAttrDBColName);

		nodelist = node.getChildNodes();
		int index;
		// Stops at the selectedcol named P_sBefore; the loop never runs when P_sBefore is null.
		for(index=0;P_sBefore!=null&&index<nodelist.getLength();index++){
			Node item = nodelist.item(index);
			if(item.getNodeType() == Node.ELEMENT_NODE && item.getNodeName().equals("selectedcol")
					&& P_sBefore.equals(((Element)item).getAttribute("name"))) break;
		}
		// Appending adds a formatting text node after the element, but insertion does not. When
		// P_sBefore names no selectedcol, index ends at the list length and nodelist.item(index)
		// is null, so insertBefore appends at the end. For example, with 5 children and no match,
		// item(5) is null and the new element becomes the sixth child.
		if(P_sBefore==null){
			node.appendChild(elementItem);
			node.appendChild(document.createTextNode("\n\t"));
		}
		else node.insertBefore(elementItem, nodelist.item(index));
	}

	void removeSSType(String P_sSSTypeName){
		if(document == null) return;
		Element element = document.getElementById(P_sSSTypeName);
		if(element == null) return;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		// Element children are copied into a Vector before removal because getChildNodes returns a
		// live list: removing while indexing it would shift later nodes down and skip every other
		// one.
		Vector vector = new Vector();
		for(int i=0;i<iC;i++){
			Node node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE) vector.add(node);
		}

		iC = vector.size();
		for(int i=0; i<iC; i++){
			element.removeChild((Node)vector.get(i));
		}
		
		Node node = element.getParentNode();
		node.removeChild(element);
	}

	/**
	 * Removes the SECONDSERVICETYPE named P_sSSTypeName under the element with ID P_Id. The
	 * newline-tab text node that addSecondStype placed after it stays behind.
	 */
	void removeSSType(String P_Id, String P_sSSTypeName){
		if(document == null) return;
		Element element = document.getElementById(P_Id);
		if(element == null) return;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		if(iC == 0) return;
		Node node = null;
		boolean found = false;
		
		for(int i=0;i<iC;i++){
			node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("SECONDSERVICETYPE")){
				NamedNodeMap nodeMap = node.getAttributes();
				Node temp = nodeMap.getNamedItem("name");
				if(temp.getNodeValue().equals(P_sSSTypeName)){ found = true; break; }
			}
		}
		if(!found) return;

		Node parent = node.getParentNode();
		parent.removeChild(node);
	}

	/**
	 * Removes only the first element child, of any tag, whose name attribute equals P_sNameValue.
	 * An element child without a name attribute that comes before the match throws a
	 * NullPointerException.
	 */
	void removeSelectedItem(String P_sSSType, String P_sNameValue){
		if(document == null) return;
		Element element = document.getElementById(P_sSSType);
		if(element == null) return;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		if(iC == 0) return;

		for(int i=0;i<iC;i++){
			Node node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE){
				NamedNodeMap attrmap = node.getAttributes();
				if(attrmap.getNamedItem("name").getNodeValue().equals(P_sNameValue)){
					// Returning right after removal keeps the loop from indexing the live list,
					// which has just shrunk by one while iC still holds the old count.
					element.removeChild(node);
					return;
				}
			}
		}
	}
	
	/**
	 * Two-level form: it locates the SECONDSERVICETYPE by name under the element with ID P_Id, as
	 * addSelectedItem does, then removes that node's first element child whose name attribute
	 * matches.
	 */
	void removeSelectedItem(String P_Id, String P_sSSType, String P_sNameValue){
		if(document == null) return;
		Element element = document.getElementById(P_Id);
		if(element == null) return;

		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		if(iC == 0) return;
		Node node = null;
		boolean found = false;
		
		for(int i=0;i<iC;i++){
			node = nodelist.item(i);
			if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("SECONDSERVICETYPE")){
				NamedNodeMap nodeMap = node.getAttributes();
				Node temp = nodeMap.getNamedItem("name");
				if(temp.getNodeValue().equals(P_sSSType)){ found = true; break; }
			}
		}
		if(!found) return;
		
		nodelist = node.getChildNodes();
		iC = nodelist.getLength();
		if(iC == 0) return;

		for(int i=0;i<iC;i++){
			Node temp = nodelist.item(i);
			if(temp.getNodeType() == Node.ELEMENT_NODE){
				NamedNodeMap attrmap = temp.getAttributes();
				if(attrmap.getNamedItem("name").getNodeValue().equals(P_sNameValue)){
					node.removeChild(temp);
					return;
				}
			}
		}
	}

	/**
	 * Past the document check there are no null checks: a missing element or attribute throws a
	 * NullPointerException instead of returning null.
	 */
	public String getByIdAttribute(String P_sID, String P_sAttrName){
		if(document == null) return null;
		Element element = document.getElementById(P_sID);
		return element.getAttributeNode(P_sAttrName).getValue();
	}

	/**
	 * by ID가 아닌 child 중에서 특정 서브 노드 중에서 attribute 찾기.
	 */
	public String getByIdChildAttribute(String P_sID, String P_sName, String P_sValue, String P_sTargetName){
		// Scans the element children of the element with ID P_sID, of any tag, and returns
		// attribute P_sTargetName from the first one whose P_sName equals P_sValue. It returns
		// null when none matches.
		if(document == null) return null;
		Element element = document.getElementById(P_sID);
		NodeList nodelist = element.getChildNodes();
		int iC = nodelist.getLength();
		for(int i=0; i < iC; i++ ){
			Node node = nodelist.item(i);			
			if(node.getNodeType() == Node.ELEMENT_NODE){
				NamedNodeMap attrmap = node.getAttributes();
				if(attrmap.getNamedItem(P_sName).getNodeValue().equals(P_sValue))
					return attrmap.getNamedItem(P_sTargetName).getNodeValue();
			}
		}
		return null;
	}
	
	/**
	 * Only parses view.xml from the working directory and prints banner lines; nothing is updated
	 * or saved.
	 */
	public static void main(String[] args) {
		new ViewParser("view.xml");

		System.out.println("========================================");
		System.out.println("**********Updating Elements**********");
		System.out.println("**********Save Test!!***************");
	}
	// 2차 노드 중 attribute 값이 일치하는 노드를 찾아, 그 하부 3 depth 노드의
	// attribute값을 가져오기 위한 함수.
	//예) 다음과 같은 구조를 표현하기 위함.
	// <sgv  ID="1" name = "Table"
	//		<point  ID="1" name = "4" DBColName = "4" />
	//		<point  ID="2" name = "2" DBColName = "2" />
	//		<point  ID="3" name = "3" DBColName = "3" />
	//	</sgv>
	public Vector getAttValueList(String P_sParentId, String P_sSecondNodeName, String P_sSecondNodeAttrName, String P_sSecondNodeAttrValue, String P_sChildNodeName, String P_sChildNodeAttrName){
		// Any exception, such as a missing attribute, is printed and turns into a null return,
		// unlike the overloads nearby, which let it propagate. For the example above, with second
		// node "sgv", attribute "name" equal to "Table", child "point" and attribute "DBColName",
		// the result is ["4", "2", "3"] in document order.
		try{
			if(document == null) return null;
			Vector vector = new Vector();
			Element element = document.getElementById(P_sParentId);
			if(element == null) return vector;	// 노드가 null이면 empty vector를 리턴

			NodeList nodelist = element.getChildNodes();	// node 의 child노드
			int iC = nodelist.getLength();
			
			for(int i=0;i<iC;i++){
				node = nodelist.item(i);
				// Element 노드 이면서 2차 테그명이 P_sSecondNodeName 와 같으면.
				if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(P_sSecondNodeName)){
					// 2차 노드의 속성들을 가져오고
					NamedNodeMap zSecondAttrNodeMap = node.getAttributes();	// node 의 attribute를 가져오는 함수
					// 2차 노드 속성 대입
					Node zSubNodeAttrName = zSecondAttrNodeMap.getNamedItem(P_sSecondNodeAttrName);
					// 2차 노드 속성값이 명령값과 같다면.
					if(zSubNodeAttrName.getNodeValue().equals(P_sSecondNodeAttrValue)){
						// 3 depth의 노드 갯수 대입.
						NodeList zAttrNodeList = node.getChildNodes();							
						int ziCnt = zAttrNodeList.getLength();
						for(int j=0; j<ziCnt; j++){
							Node zSecondNode = zAttrNodeList.item(j);
							if(zSecondNode != null && zSecondNode.getNodeType() == Node.ELEMENT_NODE){
								// 하부 element의 테그명이 P_sChildNodeName과 일치하면.
								if(zSecondNode.getNodeName().equals(P_sChildNodeName)){
									// 속성값을 벡터에 담는다.
									NamedNodeMap zattrmap = zSecondNode.getAttributes();	// node 의 attribute를 가져오는 함수
									vector.add(zattrmap.getNamedItem(P_sChildNodeAttrName).getNodeValue());
								}
							}
						}
					}
				}
			}
			return vector;
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Like the previous overload, but a second-level node must match every name/value pair. Pairs
	 * are read by index, with the count taken from P_vSecondNodeAttrValue, so
	 * P_vSecondNodeAttrName must be at least as long. Empty vectors leave flag false, so every
	 * second-level node with the right tag is accepted. This overload has no exception handling.
	 */
	public Vector getAttValueList(String P_sParentId, String P_sSecondNodeName, Vector P_vSecondNodeAttrName, Vector P_vSecondNodeAttrValue, String P_sChildNodeName, String P_sChildNodeAttrName){
		if(document == null) return null;
		Vector vector = new Vector();
		Element element = document.getElementById(P_sParentId);
		if(element == null) return vector;	// 노드가 null이면 empty vector를 리턴

		NodeList nodelist = element.getChildNodes();	// node 의 child노드
		int iC = nodelist.getLength();
		
		for(int i=0;i<iC;i++){
			node = nodelist.item(i);
			// Element 노드 이면서 2차 테그명이 P_sSecondNodeName 와 같으면.
			if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(P_sSecondNodeName)){
				// 2차 노드의 속성들을 가져오고
				NamedNodeMap zSecondAttrNodeMap = node.getAttributes();	// node 의 attribute를 가져오는 함수
				// 2차 속성명 개수.
				int vecCnt = P_vSecondNodeAttrValue.size();
				// 속성값이 Vector의 값과 같은지 체크하기 위한 변수.
				boolean flag = false;
				
				for(int j = 0; j < vecCnt; j++){
					// 2차 속성명 대입
					Node zSubNodeAttrName = zSecondAttrNodeMap.getNamedItem(P_vSecondNodeAttrName.get(j).toString());
					// 2차 속성값 중 다른 값이 있으면 flag를 true 설정.
					if(!zSubNodeAttrName.getNodeValue().equals(P_vSecondNodeAttrValue.get(j).toString()))
						flag = true;
				}
				// 2차 속성값 중 다른 값이 없으면.(하나라도 다르면 flag가 true이므로)
				if(!flag){
					NodeList zAttrNodeList = node.getChildNodes();							
					int ziCnt = zAttrNodeList.getLength();
					for(int j=0; j<ziCnt; j++){
						Node zSecondNode = zAttrNodeList.item(j);
						if(zSecondNode != null && zSecondNode.getNodeType() == Node.ELEMENT_NODE){
							if(zSecondNode.getNodeName().equals(P_sChildNodeName)){
								NamedNodeMap zattrmap = zSecondNode.getAttributes();	// node 의 attribute를 가져오는 함수
								vector.add(zattrmap.getNamedItem(P_sChildNodeAttrName).getNodeValue());
							}
						}
					}
				}
			}
		}
		return vector;
	}

	/**
	 * Reads attribute P_sFindingName from the first P_sTag element in document order; a missing
	 * element or attribute throws a NullPointerException.
	 */
	public String getAttribute(String P_sTag, String P_sFindingName){
		if(document == null) return null;
		NodeList temp = document.getElementsByTagName(P_sTag);
		Node node = temp.item(0);
		NamedNodeMap nodeMap = node.getAttributes();
		return nodeMap.getNamedItem(P_sFindingName).getNodeValue();
	}

	/**
	 * Searches the direct children of the first P_sTag element and returns the value from the
	 * first child whose condition attribute matches. Text nodes are named "#text", so they never
	 * match an element name.
	 */
	public String getAttribute(String P_sTag, String P_sChildNode, String P_sConditionName, String P_sConditionValue, String P_sFindingName){
		if(document == null) return null;
		NodeList temp = document.getElementsByTagName(P_sTag);
		NodeList nodelist = temp.item(0).getChildNodes();
		int iC = nodelist.getLength();
		for(int i=0; i<iC; i++){
			node = nodelist.item(i);
			if(node.getNodeName().equals(P_sChildNode)){
				NamedNodeMap nodeMap = node.getAttributes();
				Node tempNode = nodeMap.getNamedItem(P_sConditionName);
				if(tempNode.getNodeValue().equals(P_sConditionValue))
					return nodeMap.getNamedItem(P_sFindingName).getNodeValue();
			}
		}
		return null;
	}

	/**
	 * Unlike getAttribute, the loop does not stop at the first match: every child that meets the
	 * condition gets the new value, held in memory until save.
	 */
	public void setAttribute(String P_sTag, String P_sChildNode, String P_sConditionName, String P_sConditionValue, String P_sFindingName, String P_sFindingValue){
		if(document == null) return;
		NodeList temp = document.getElementsByTagName(P_sTag);
		NodeList nodelist = temp.item(0).getChildNodes();
		int iC = nodelist.getLength();
		for(int i=0; i<iC; i++){
			node = nodelist.item(i);
			if(node.getNodeName().equals(P_sChildNode)){
				NamedNodeMap nodeMap = node.getAttributes();
				Node tempNode = nodeMap.getNamedItem(P_sConditionName);
				if(tempNode.getNodeValue().equals(P_sConditionValue))
					nodeMap.getNamedItem(P_sFindingName).setNodeValue(P_sFindingValue);
			}
		}
	}

	/**
	 * 이름을 알면 서비스 타입 앞에 id를 구하는 메쏘드
	 */
	public int getServiceTypeID(String P_sTagName, String P_sName, String P_sValue){
		// Pairs the two arrays by index, since both come from the same document-order list of
		// P_sTagName elements; the name comparison ignores case. It returns the parsed ID of the
		// first match, or 0 when nothing matches, so 0 also means not found. A non-numeric ID
		// throws NumberFormatException.
		int index=0;
		String[] result = getAttValueList(P_sTagName,P_sName);
		String[] id = getAttValueList(P_sTagName,"ID");
		int iCnt = result.length;
		for(int i=0; i<iCnt; i++){
			if(result[i].compareToIgnoreCase(P_sValue)==0){
				index = Integer.parseInt(id[i]);
				break;
			}
		}
		return index;
	}

	/**
	 * Returns the DBTableName of the FIRSTSERVICETYPE whose name matches, ignoring case, with "_R"
	 * appended; a DBTableName of "T1" gives "T1_R".
	 */
	public String getTableNameByServiceType(String P_sService){
		String[] service = getAttValueList("FIRSTSERVICETYPE", "name");
		String[] table = getAttValueList("FIRSTSERVICETYPE", "DBTableName");
		int iCnt = service.length;
		for(int i=0; i<iCnt; i++){
			if(service[i].compareToIgnoreCase(P_sService)==0) return table[i]+"_R";
		}
		return null;
	}

	/**
	 * Reverses getTableNameByServiceType: the last two characters are cut off before comparing, so
	 * "T1_R" matches DBTableName "T1" and returns that element's ID. Any two-character suffix is
	 * cut this way, and an argument shorter than two characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getIdByTableName(String P_sTableName){
		String[] table = getAttValueList("FIRSTSERVICETYPE", "DBTableName");
		String[] id = getAttValueList("FIRSTSERVICETYPE", "ID");
		int iCnt = table.length;
		for(int i=0; i<iCnt; i++){
			if(table[i].compareToIgnoreCase(P_sTableName.substring(0, P_sTableName.length()-2)) == 0) return id[i];
		}
		return null;
	}


}
