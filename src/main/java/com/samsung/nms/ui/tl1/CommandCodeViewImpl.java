package com.samsung.nms.ui.tl1;

import com.samsung.nms.message.tl1.CommandCode;
import com.samsung.nms.message.tl1.syntax.CommandCodeModel;
import com.samsung.nms.message.tl1.syntax.CommandCodeModelFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;

/**
 * Offers two ways to pick a command: a tree tab and a search tab. Both parse the chosen leaf text
 * into m_commandCode and then notify the mediator.
 */
public class CommandCodeViewImpl 
	extends JPanel 
	implements CommandCodeView,
		TreeSelectionListener, 
		ActionListener,
		ListSelectionListener
{
	private static final long serialVersionUID = 1L;

	/** Debug flag */
	private boolean m_debug = false;
	
	/** Mediator */
	private Mediator m_mediator = null;
	
	/** Command code */
	private CommandCode m_commandCode;
	
	/** Tree model */
	private CommandCodeModel m_treeModel;
	
	/** List model */
	private DefaultListModel m_listModel;
	
	/** Tabbed pane */
	private JTabbedPane m_tabbedPane;
	
	/** Command tree */
	private JScrollPane m_treeScroll;
	private JTree m_tree;
	
	/** Search tab */
	private JScrollPane m_searchScroll;
	private JPanel m_searchPanel;
	private JTextField m_searchTextF;
	private JList m_searchList;
	
	/**
	 * Constructor
	 * @param mediator
	 */
	public CommandCodeViewImpl (Mediator mediator)
	{		
		// Registers before init, so the mediator already holds this view while m_tree is still
		// null. Any action call must wait until the constructor returns.
		register (mediator);
		init ();
	}
	
	/**
	 * Register mediator
	 * @param mediator
	 */
	public void register (Mediator mediator)
	{
		m_mediator = mediator;
		
		/** Register to mediator */
		if (m_mediator != null)
			m_mediator.register (this);
	}

	/**
	 * Update view
	 * @param ne
	 * @throws Exception
	 */
	public void action (String ne) 
		throws Exception
	{	
		CommandCodeModelFactory factory = CommandCodeModelFactory.getInstance();
		// The debug flag is passed to the factory before each lookup, so changing it affects the
		// next action call.
		factory.isDebug (m_debug);
		
		// Replacing the model drops the tree selection, but m_commandCode keeps the earlier
		// command. That is why the mediator is notified here only if a command was already chosen.
		m_treeModel = factory.get (ne);
		m_tree.setModel(m_treeModel);
		
		/** Observer call */
		if (m_mediator != null && m_commandCode != null)
			m_mediator.action (this);
	}
	
	public void setCellRenderer (TreeCellRenderer x)
	{
		m_tree.setCellRenderer (x);
	}

	/**
	 * Initialize
	 */
    public void init ()
    {	
        setLayout (new BorderLayout());
        
        // List model
        m_listModel = new DefaultListModel ();
        
        /** Create the tree. */
        m_tree = new JTree(m_treeModel);
        // With single selection, one path is current, and valueChanged reads only its last
        // component.
        DefaultTreeSelectionModel selectModel = new DefaultTreeSelectionModel ();
        selectModel.setSelectionMode (DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
        m_tree.setSelectionModel ( selectModel );
        
        /** Listen for when the selection changes. */
        m_tree.addTreeSelectionListener(this);
        
        /** Add tree */
        m_treeScroll = new JScrollPane ();
        m_treeScroll.getViewport().add (m_tree, null);
        
        // Tree renderer
	    DefaultTreeCellRenderer treeRenderer = 
	    	(DefaultTreeCellRenderer) m_tree.getCellRenderer();
	    
	    // Search panel
	    m_searchPanel = new JPanel ();
	    m_searchPanel.setLayout (new BorderLayout ());
	    
	    // Text field
	    m_searchTextF = new JTextField ();
	    m_searchTextF.addActionListener (this);
	    m_searchPanel.add (m_searchTextF, BorderLayout.NORTH);
	    
	    // List
	    m_searchList = new JList (m_listModel);
	    m_searchList.addListSelectionListener (this);
	    m_searchScroll = new JScrollPane ();
	    m_searchScroll.getViewport().add (m_searchList, null);
	    m_searchPanel.add (m_searchScroll, BorderLayout.CENTER);
	    
	    /** Tab */
	    m_tabbedPane = new JTabbedPane ();
	    m_tabbedPane.add (m_treeScroll, "Command"); 
	    m_tabbedPane.add (m_searchPanel, "Search");
	    add (m_tabbedPane, BorderLayout.CENTER);
	    
        /** Size */
        setPreferredSize (new Dimension (150, 250));
        setMinimumSize (new Dimension (150, 250));
    }
    
	/** Required by TreeSelectionListener interface. */
    public void valueChanged(TreeSelectionEvent e) 
    {
    	// A deselection, e.g. when the model is replaced, is not a pick.
    	if (!e.isAddedPath ())
    		return;
    	// Only leaves hold command codes; branch nodes just group them.
    	DefaultMutableTreeNode node = 
    		(DefaultMutableTreeNode) e.getPath().getLastPathComponent();

        /** Only if the tree item is leaf node */
        if (!node.isLeaf ())
        	return;
        
        String command = node.toString();
        
        // If parsing fails, m_commandCode keeps its previous value and the mediator is not
        // notified.
        try
        {
        	m_commandCode = CommandCode.parse (command);
        } catch (Exception ex)
        {
        	ex.printStackTrace ();
        	return;
        }
        
        /** Notify to mediator */
        if (m_mediator != null)
        	m_mediator.action (this);
    }
    
	/** Required by ListSelectionListener interface. */
    public void valueChanged(ListSelectionEvent e)
	{
		// Skips intermediate events, so a mouse drag across the list notifies only once.
		if (e.getValueIsAdjusting ())
			return;
		
		// The selection is -1 after a new search clears the list model.
		if (m_searchList.getSelectedIndex() == -1)
			return;
		
        try
        {
        	m_commandCode = CommandCode.parse 
        		(m_searchList.getSelectedValue().toString ());
        } catch (Exception ex)
        {
        	ex.printStackTrace ();
        	return;
        }
        
        /** Notify to mediator */
        if (m_mediator != null)
        	m_mediator.action (this);
	}
    
    /** Required by ActionListener interface. */
	public void actionPerformed (ActionEvent e) 
	{
		// Case-insensitive substring match: "act" finds a leaf "ACT-USER". Empty text matches
		// every leaf.
		String text = m_searchTextF.getText().toUpperCase ();
		
		/** Clear list */
		m_listModel.removeAllElements ();
		
		// Before the first action call there is no model, so the search list stays empty.
		if (m_treeModel == null)
			return;
		
		DefaultMutableTreeNode node = 
    		(DefaultMutableTreeNode) m_treeModel.getRoot ();
		
		// getNextNode walks depth-first in preorder, starting past the root, and returns null
		// after the last node.
		while (true)
		{
			/** Next node */
			node = node.getNextNode ();
			
			/** End of node ? */
			if (node == null)
				break;
	        
			/** Only if the tree item is leaf node */
	        if (!node.isLeaf ())
	        	continue;
	        
	        String nodeText = node.toString ();
	        
			/** Find the string */
			if (nodeText.toUpperCase().indexOf (text) != -1)
				m_listModel.addElement (nodeText);
		}
	}

	/**
	 * Get the command code
	 * @return
	 */
	public CommandCode getCommandCode() 
    {
		// Null until a selection has parsed successfully.
		return m_commandCode;
	}

	/**
	 * Get the debug flag
	 * @return
	 */
	public boolean isDebug() 
	{
		return m_debug;
	}

	/**
	 * Set the debug flag
	 * @param debug
	 */
	public void setDebug (boolean debug) 
	{
		m_debug = debug;
	}
}
