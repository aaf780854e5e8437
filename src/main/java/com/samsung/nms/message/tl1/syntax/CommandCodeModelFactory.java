/*
 * Builds and caches tree models from XML files. get parses the document at a URI with external
 * entities turned off, mirrors its element hierarchy as tree nodes labelled with each element's
 * name attribute, and stores the result by URI so later calls return the same model. getInstance
 * creates the shared instance lazily. After init drops that instance, the next getInstance runs
 * the constructor again, and it replaces the static cache with an empty one. createModel hands its
 * result back to get through the m_model field rather than a return value.
 */
package com.samsung.nms.message.tl1.syntax;

import java.util.Hashtable;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CommandCodeModelFactory {
	static private boolean m_debug = false;
	private static CommandCodeModelFactory m_instance = null;

	/**
	 * Lazy creation without synchronization; the first call builds the instance and its empty
	 * cache.
	 */
	public static CommandCodeModelFactory getInstance() {
		if (m_instance == null) {
			m_instance = new CommandCodeModelFactory();
		}
		return m_instance;
	}

	public static void init() {
		m_instance = null;
	}

	private static Map m_map = null;

	private CommandCodeModelFactory() {
		m_map = new Hashtable(100);
	}

	private CommandCodeModel m_model = null;

	/**
	 * Cached models are keyed by the exact URI string, so two spellings of the same location are
	 * parsed and cached separately.
	 */
	public CommandCodeModel get(String uri) throws Exception {
		m_model = (CommandCodeModel) m_map.get(uri);
		if (m_model != null) {
			return m_model;
		}

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(uri);

		// createModel leaves the new model in m_model, which is why the put below stores the model
		// just built.
		createModel(doc.getDocumentElement());
		m_map.put(uri, m_model);
		return m_model;
	}

	private void createModel(Node root) {
		DefaultMutableTreeNode treeNode = createTreeNode(root);

		m_model = new CommandCodeModel(treeNode);
	}

	/**
	 * Recurses depth first over DOM children; text, comment and other non-element nodes return
	 * null and are skipped by the caller, so the tree holds only elements in document order.
	 */
	private DefaultMutableTreeNode createTreeNode(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE) {
			return null;
		}
		String name = getName(node);
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(name);

		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node childNode = childNodes.item(i);
			DefaultMutableTreeNode childTreeNode = createTreeNode(childNode);
			if (childTreeNode != null) {
				treeNode.add(childTreeNode);
			}
		}

		return treeNode;
	}

	/**
	 * Returns null when the element has no name attribute, giving a tree node whose user object is
	 * null.
	 */
	private String getName(Node node) {
		String name = null;
		NamedNodeMap attrs = node.getAttributes();
		Attr attr = (Attr) attrs.getNamedItem("name");
		if (attr == null) {
			return name;
		}
		name = attr.getNodeValue();
		return name;
	}

	public boolean isDebug() {
		return m_debug;
	}

	public void isDebug(boolean flag) {
		m_debug = flag;
	}

}
