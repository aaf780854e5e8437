/*
 * Shows network-element targets as a Swing panel with two tabs: a "Target" tree and a "Search" tab
 * holding a text field over a result list. Picking a node-level-4 SVNode in the tree, or an entry
 * in the result list, stores a target id and calls the registered Mediator's action, passing this
 * panel so the id can be read through getTargetId. Pressing Enter in the search field scans the
 * current tree model for level-4 nodes whose label contains the typed text. action(TreeModel)
 * swaps in a real tree; until then the tree holds one placeholder node built in init.
 */
package com.samsung.nms.ui.tl1;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TargetIdViewImpl extends JPanel implements TargetIdView,
		TreeSelectionListener, ActionListener, ListSelectionListener {

	private static final long serialVersionUID = 1L;
	private boolean m_debug = true;
	/**
	 * Optional collaborator; every notification checks it for null, so the panel also works
	 * standalone, as the test harness builds it.
	 */
	private Mediator m_mediator = null;
	/**
	 * Last chosen target: the node's toString for tree picks, the node's alias for search-list
	 * picks; empty until the first pick.
	 */
	private String      m_targetId;

	
	private TreeModel treeModel;
	private DefaultListModel m_listModel; // for search result
	private JTabbedPane m_tabbedPane;

	private JScrollPane m_treeScroll;
	private JTree m_tree;

	JPopupMenu m_popup;

	private JScrollPane m_searchScroll;
	private JPanel m_searchPanel;
	private JTextField m_searchTextF;
	private JList m_searchList;
	
	public TargetIdViewImpl(Mediator mediator) {
		register(mediator);
		init();
	}

	public void register(Mediator mediator) {
		m_mediator = mediator;
		if (m_mediator != null) {
			m_mediator.register(this);
		}

	}

	/**
	 * Replaces the model of the existing tree; the search scan reads the same field, so later
	 * searches cover the new nodes, but results already listed are not refreshed.
	 */
	public void action(TreeModel model) {
		treeModel = model;
		m_tree.setModel(treeModel);
	}
	
	public void setCellRenderer(TreeCellRenderer x) {
		m_tree.setCellRenderer( x);
		
	}
	
	  public String getTargetId() {
	  	return m_targetId;
	  }
	  
	  public void setSelectionModel(TreeSelectionModel selModel) {
	  	m_tree.setSelectionModel(selModel);
	  } 
	
	public void init() {
		setLayout(new BorderLayout());
		
		m_targetId = "";

		SVNode node = new SVNode("NE1");
		node.setNodeLevel(4);
		node.setNodeType("neType");
		node.setVersion("neVersion");
		node.setAlias("Alias");

		m_tree = new JTree(node);
		DefaultTreeSelectionModel selectModel = new DefaultTreeSelectionModel();
		selectModel
				.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_tree.setSelectionModel(selectModel);
		// Keeps the DefaultTreeModel that JTree built around the placeholder root.
		treeModel = m_tree.getModel();
		// The Model of m_tree is DefaultTreeModel

		m_tree = new JTree(treeModel);
		m_tree.setSelectionModel(selectModel);

		m_listModel = new DefaultListModel();

		m_treeScroll = new JScrollPane();

		m_tree.addTreeSelectionListener(this);
		// Listen for mouse clicks
		m_tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showPopupMenu(e);
				expandSubNode(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (m_popup != null)
					m_popup.setVisible(false);
			}
		});

		m_treeScroll.getViewport().add(m_tree, null);

		// create Searchpanel
		m_searchPanel = new JPanel();
		m_searchPanel.setLayout(new BorderLayout());

		m_searchTextF = new JTextField();
		m_searchTextF.addActionListener(this); // actionPerformed
		m_searchPanel.add(m_searchTextF, BorderLayout.NORTH);

		m_searchList = new JList(m_listModel);
		m_searchList.addListSelectionListener(this); // valueChanged
		m_searchScroll = new JScrollPane();
		m_searchScroll.getViewport().add(m_searchList, null);

		m_searchPanel.add(m_searchScroll, BorderLayout.CENTER);

		m_tabbedPane = new JTabbedPane();
		m_tabbedPane.add(m_treeScroll, "Target");
		m_tabbedPane.add(m_searchPanel, "Search");

		add(m_tabbedPane, BorderLayout.CENTER);

		// The test harness sizes its frame to this preferred size.
		setPreferredSize(new Dimension(150, 220));
		setMinimumSize(new Dimension(150, 220));

	}

	/*
	 * Tree Handling 
	 * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
	 */
	public void valueChanged(TreeSelectionEvent e) {
		// Removal events arrive on deselection; only a newly added path may change the target.
		if (!e.isAddedPath()) {
			return;
		}
		Object lastNode = e.getPath().getLastPathComponent();
		System.err.println("lastNode=" + lastNode);
		System.err.println("lastNodeClass=" + lastNode.getClass());
		// The model must hold SVNode objects; any other node class fails this cast.
		SVNode node = (SVNode)lastNode;
		// Only level-4 nodes are targets; other picks are logged and leave m_targetId as it was.
		if (node.getNodeLevel() != 4) {
			System.err.println(node + " is not level3! (" + node.getLevel() + ")");
			return;
		}

		SVNode svNode = node;
		String t = svNode.getNodeType();
		String v = svNode.getVersion();
		System.out.println("t=" + t + ",v=" + v);
		// Tree picks store the label, while list picks store the alias.
		m_targetId = node.toString();
		if (m_mediator != null) {
			m_mediator.action(this);
		}		
	}

	public void valueChanged(ListSelectionEvent e) // ListSelections
	{
		// Skips intermediate events while the selection is still being adjusted.
		if (e.getValueIsAdjusting())
			return;

		// Index -1 means nothing is selected, as after a new search clears the list.
		if (m_searchList.getSelectedIndex() == -1)
			return;

		SVNode svNode = (SVNode) m_searchList.getSelectedValue();
		m_targetId = svNode.getAlias();
		
		String t = svNode.getNodeType();
		String v = svNode.getVersion();
		System.out.println("t=" + t + ",v=" + v);

		if (m_mediator != null) {
			m_mediator.action(this);
		}	

	}

	public void actionPerformed(ActionEvent event) // OK on JTextField m_searchTextF 
	{
		String keyword = m_searchTextF.getText();
		// Each search starts from an empty list, so results never pile up across searches.
		m_listModel.removeAllElements();

		SVNode node = (SVNode) treeModel.getRoot();

		// Walking starts with the node after the root, so the root is never tested; with the
		// placeholder tree from init, which has only its root, nothing is found.
		while ((node = (SVNode) node.getNextNode()) != null) {
			if (node.getNodeLevel() != 4)
				continue;

			String label = node.toString();

			// Case-sensitive substring match: label "ABC-12" with keyword "C-1" gives index 2 and
			// is listed. An empty keyword gives index 0 for every label, listing all level-4
			// nodes.
			if (label.indexOf(keyword) == -1)
				continue;

			m_listModel.addElement(node);
		}
	}

	// ---------------------------------------------------------------------
	// Handle mouse clicks

	final void showPopupMenu(MouseEvent event) {

		// 3 is MouseEvent.BUTTON3; other buttons stop here.
		if (event.getButton() != 3 ) {
			return;
		}

		TreePath path = m_tree
				.getPathForLocation(event.getX(), event.getY());

		// getPathForLocation returns null when the press falls outside any row.
		if (path == null)
			return;

	}

	// currently does nothing
	final void expandSubNode(MouseEvent e)
	{
	}
	
	public boolean isDebug() {
		return m_debug;
	}

	public void setDebug(boolean debug) {
		m_debug = debug;
	}


	public TreeModel getTreeModel() {
		return treeModel;
	}	
}
