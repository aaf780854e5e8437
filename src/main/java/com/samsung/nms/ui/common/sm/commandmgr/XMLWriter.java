/*
 * Parses an XML file into a DOM document and writes it back out. init builds the document and
 * keeps its root element. write first copies document-level processing instructions, CDATA and
 * comments into the root via process, then serializes the root element as indented UTF-8 with a
 * DOCTYPE pointing to command.dtd. A parse failure in init is only printed and leaves the document
 * and root null, so init must succeed before write or process is used.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLWriter {

	// Constructor.
	public XMLWriter (String fileName) {

		m_fileName = fileName;
		init(fileName);

	}

	/**
	 * Leaves all fields null; init must be called before anything else.
	 */
	public XMLWriter () {}


	// Initialize the xml writer.
	public void init (String fileName) {

		m_fileName = fileName;

		try {

			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			m_builder = fact.newDocumentBuilder();
			m_document = m_builder.parse(new File(m_fileName));

			// get root element.
			m_rootNode = m_document.getDocumentElement();


		} catch ( Exception exception ) {
		
			System.err.println("");
			System.err.println("[XMLWriter] Error has occured on initializeing the doucment.");
			exception.printStackTrace();

		}

	}


	// Get document.
	public Document getDocument() {
		
		return m_document;
	
	}

	// Get document root node.
	public Element getRootNode () {

		return m_rootNode;
	
	}

	// Get a builder for writing.
	public DocumentBuilder getBuilder () {
	
		return m_builder;
	
	}

	/*
	 * write xml data to the file.
	 */
	public void write (String fileName) throws Exception {
		
		// Every call appends new copies to the root, so writing twice with one instance copies
		// those nodes in twice.
		process(m_rootNode);

		FileOutputStream stream = 
			new FileOutputStream(fileName);
		OutputStreamWriter writer = 
			new OutputStreamWriter(stream, "UTF-8");
		try {

		TransformerFactory fact = TransformerFactory.newInstance();
		Transformer transformer = fact.newTransformer();

		transformer.setOutputProperty(OutputKeys.INDENT,"yes");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,"command.dtd");

		// Only the document element is serialized, so nodes outside it appear in the output only
		// through the copies that process made.
		DOMSource domsource = new DOMSource (m_document.getDocumentElement());
		StreamResult streamresult = new StreamResult(writer);
		transformer.transform(domsource,streamresult);
		
		writer.flush();
		} finally {
			writer.close();
		}
	}
	
	// Copy document-level CDATA, processing instructions and comments into the given element.
	public void process ( Element element) {
		
		if ( !m_document.hasChildNodes() ) {
			return ;
		}

		NodeList nodelist = m_document.getChildNodes();
		Object obj = null;
		Node node = null;

		short type = 0;

		for ( int i = 0; i < nodelist.getLength(); i++ ) {
			node = nodelist.item(i);
			type = node.getNodeType();
			// Element and doctype nodes match no case and are skipped; the originals stay where
			// they are, and the copies go after the element's existing children.
			switch ( type ) {
	
				case Node.PROCESSING_INSTRUCTION_NODE:
					element.appendChild(
						this.m_document.createProcessingInstruction(node.getNodeName(),
											node.getNodeValue()));
					break;

				case Node.CDATA_SECTION_NODE:
					element.appendChild(
						this.m_document.createCDATASection(node.getNodeValue()));
					break;

				case Node.COMMENT_NODE:
					element.appendChild(
						this.m_document.createComment(node.getNodeValue()));
					break;

				
			}
		
		}
	}


	// Field 

	private Element			m_rootNode;
	private DocumentBuilder	m_builder;
	private Document		m_document;

	private String			m_fileName;

}
