/*
 * Shows one of several named SVTreeModel trees in a JTree and switches between them. Each name
 * maps to a TreeInfo in switchMap, which holds the model, its own selection model, the expanded
 * paths and per-tree select listeners. Selection changes flow through MyTreeSelectionListener, an
 * optional selection filter and an optional callJS. They then reach fireTreeSelectEvent, which
 * notifies the global listeners and the current tree's listeners. Text search runs on a background
 * thread and walks from the current selection to the next matching level-4 node; each hit is
 * selected through setSelectPath, which defers to the event thread. Mouse handling loads children
 * on demand and shows popup menus, and popup and cut marks are repainted through
 * SVModelControl.changeNode.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.NeNodeIF;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModel;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;
import com.samsung.nms.ui.common.tree.model.TypeConstants;
import com.samsung.nms.ui.common.tree.popup.IMenuKeyGenerator;
import com.samsung.nms.ui.common.tree.popup.NodePopupFactory;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class DefaultTreePanel extends JPanel
{
	/**
	 * The single JTree widget; switching trees swaps its model and selection model rather than
	 * creating a new JTree.
	 */
	JTree      tree;
    /**
     * Listeners notified on every selection regardless of which named tree is shown, unlike the
     * selectListeners stored per TreeInfo.
     */
    Vector     treeGlobalSelectListeners = new Vector();    

    /**
     * Name of the tree currently shown and the key of currentTreeInfo in switchMap; switchTree
     * does nothing when asked for this same name.
     */
    String     treeName;

    /**
     * Created in initGUI only when cond is not 4, so it may stay null.
     */
    ConditionPanel			 condPanel = null;
    
    /**
     * Set when switchTree had to build a new TreeInfo; the next single-node selection event
     * consumes it and skips callJS once, and the switch clears it when the target is the root.
     */
    boolean 				 newFlag = false;

    /**
     * Set from outside through setPopup; tells switchTree to select the popup target from
     * NodePopupFactory instead of the current selection.
     */
    boolean					 isPopup = false;

    /**
     * When false, showPopup and setPopupNode return at once, so no menus appear and no popup node
     * is marked.
     */
    boolean					 isEnablePopup = true;

    /**
     * Handed to ConditionPanel; the value 4 suppresses the panel entirely.
     */
    int						 cond = 1;

    /**
     * Name to TreeInfo map; addSwitchContents refuses a name that is already present instead of
     * replacing it.
     */
    Hashtable				 switchMap = new Hashtable();
    CommonTree 				 commonTree = null;

    /**
     * Guards searchNode so that a second search request is dropped while one is still running on
     * its thread.
     */
    protected boolean        isSearchProcessing = false;
	/**
	 * Lets the normal search wrap to the root once; it is set on the first wrap, and reaching the
	 * end again stops the search.
	 */
	protected boolean        notFoundFlag = false;
	
	private boolean 		 isExistDetailPanel = true;
	/**
	 * Obtained from TopoMapper in initGUI and may be null; it listens both to selections and to
	 * the current model.
	 */
	private DetailNodeInfoPanel 		 detailPanel = null;

	/**
	 * When true, a single-node selection calls commonTree.callJS with the node's alias and its
	 * level-4 node's type and version.
	 */
	private boolean 		 isCallJS = true; 
	
	/**
	 * Non-null only when the tree's selection model is a CheckTreeSelectionModel; several methods
	 * pick their path on this.
	 */
	private CheckTreeManager checkTreeManager = null;

	private TreeInfo 		 currentTreeInfo = null;

	/**
	 * When true, the root counts as selected while nothing is selected, and the root is selected
	 * at start-up.
	 */
	private boolean			 isInitSelected = true;

	/**
	 * Server search results resolved to local nodes; searchNodeForLarge walks them in a circular
	 * order.
	 */
	SVNode[] level2NodesForSearch = null;
	/**
	 * Last search string; the server is queried again only when the string changes, so repeating a
	 * search continues from the previous hit.
	 */
	String prevSearchStr = null;
	/**
	 * Last node found by the large search; if the selection is still on it, the next search
	 * resumes there instead of repositioning.
	 */
	SVNode prevFoundNode = null;
	/**
	 * Cursor into level2NodesForSearch advanced by getNextLevel2Node, wrapping to 0.
	 */
	int currentLevel2NodeIndex = 0;
	/**
	 * Steps taken in the current large search; limits the search to one pass over
	 * level2NodesForSearch.
	 */
	int level2StepCount = 0;
	
	// Node currently marked as cut for moving tree nodes.
	// Kept static so that only one cut selection box is shown across all trees.
	private static SVNode cutNode = null;

	/**
	 * currentTreeInfo must be set before initGUI, which reads its selection model, filter and
	 * model.
	 */
	public DefaultTreePanel( String name, TreeInfo treeInfo )
	{
		commonTree = CommonTree.getInstance();
		currentTreeInfo = treeInfo;
		treeName = name;
        tree = new JTree( treeInfo.treeModel);

		addSwitchContents( name, treeInfo );
		initGUI();
	}
	public DefaultTreePanel( String name, TreeInfo treeInfo, int cond, boolean isEnablePopup )
	{
		commonTree = CommonTree.getInstance();
		treeName = name;
		currentTreeInfo = treeInfo;
        tree = new JTree( treeInfo.treeModel );    
        this.cond = cond;
        this.isEnablePopup = isEnablePopup;

		addSwitchContents( name, treeInfo );
		initGUI();
	}

	/**
	 * Same as the full constructor with callJS enabled.
	 */
	public DefaultTreePanel( String name, TreeInfo treeInfo, int cond, boolean isDetail, boolean isEnablePopup, boolean isInitSelected )
	{
		this(name, treeInfo, cond, isDetail, isEnablePopup, isInitSelected, true);
	}
	
	public DefaultTreePanel( String name, TreeInfo treeInfo, int cond, boolean isDetail, boolean isEnablePopup, 
									boolean isInitSelected, boolean isCallJS )
	{
		commonTree = CommonTree.getInstance();
		treeName = name;
		currentTreeInfo = treeInfo;
        tree = new JTree( treeInfo.treeModel );    
        this.cond = cond;
        isExistDetailPanel = isDetail;
        this.isEnablePopup = isEnablePopup;
		this.isInitSelected = isInitSelected;
		this.isCallJS = isCallJS;

		addSwitchContents( name, treeInfo );
		initGUI();
	}

	/**
	 * Builds a fresh TreeInfo from selMode (16 gives a check-box selection model) with no
	 * selection filter, and shows it under the given name.
	 */
	public DefaultTreePanel( String name, SVTreeModel treeModel, int selMode )
	{
		commonTree = CommonTree.getInstance();
		treeName = name;
		tree = new JTree( treeModel );
		
		currentTreeInfo = addSwitchContents( name, treeModel, selMode, null );
		initGUI();
	}

	public TreeInfo getCurrentTreeInfo()
	{
		return currentTreeInfo;
	}

	public String getTreeName()
	{
		return treeName;
	}
	
	/**
	 * Unregisters every stored model from SVModelControl and removes this panel from CommonTree;
	 * the panel should not be used afterwards.
	 */
	public void clear() 
	{
		removeAllSwitchContents();
        CommonTree.getInstance().removeTreePanel( this );
	}

	public SVTreeModel getCurrentTreeModel()
	{
		// Reads the JTree's model, not currentTreeInfo; between switchTree updating
		// currentTreeInfo and its deferred swap the two can differ.
		return (SVTreeModel)tree.getModel();
	}
	
	/**
	 * Wires listeners, renderer and selection handling, then lays out the optional condition panel
	 * (north), the scrolled tree (center) and the optional detail panel (south).
	 */
	void initGUI()
	{
		setLayout( new BorderLayout( 0, 0 ) );

		MyMouseListener ml = new MyMouseListener( this );

        tree.setBackground(TypeConstants.BACKGROUND);
        tree.addMouseListener(ml);
		tree.addTreeWillExpandListener( new MyTreeWillExpandListener( ) );
		tree.addTreeExpansionListener( new MyTreeExpandListener( ) );

		TreeCellRenderer renderer = TopoMapper.getInstance().getTreeRenderer();
		tree.setCellRenderer( renderer );
		// A check-box tree leaves selection to CheckTreeManager, which reports changes to the same
		// listener class; other trees install the TreeInfo's selection model directly.
		if(! (currentTreeInfo.selModel instanceof CheckTreeSelectionModel) )
		{
			tree.setSelectionModel( currentTreeInfo.selModel );
			tree.addTreeSelectionListener( new MyTreeSelectionListener() );
			if ( isInitSelected)
				setSelectPath( getRootNode() );
		}
		else
		{
			checkTreeManager = new CheckTreeManager( tree, currentTreeInfo );
			checkTreeManager.addSelectionListener( new MyTreeSelectionListener() );
		}
		tree.setShowsRootHandles(true);
		tree.setMinimumSize( new Dimension( 250, 400 ) );
		tree.setOpaque( true );

		if ( TopoMapper.getInstance().isLargeModel() )
		{
			tree.setLargeModel( true );
		}

		JScrollPane scrollPane = new JScrollPane( tree );
		scrollPane.setBorder( BorderFactory.createEmptyBorder(0,0,0,0) );
		if ( cond != 4)
		{
			condPanel = new ConditionPanel( TopoMapper.getInstance(), this, commonTree.getSVModelControl(), cond );
			add( condPanel, BorderLayout.NORTH );
		}
		add( scrollPane, BorderLayout.CENTER );

		if ( isExistDetailPanel )
		{
			detailPanel = TopoMapper.getInstance().getTreeDetailNodeInfoPanel();
			if ( detailPanel != null )
			{
				if ( detailPanel instanceof DetailNodeInfoPanel)
					detailPanel.setTreeModel( getCurrentTreeModel() );
				// The detail panel hears about selections as a global listener and about model
				// edits as a model listener, so it tracks both.
				addGlobalSVTreeSelectListener( detailPanel );
	        	currentTreeInfo.treeModel.addTreeModelListener( detailPanel );

				add( detailPanel, BorderLayout.SOUTH );
			}
		}
		
        // Needed for the renderer's tooltips to appear; JTree shows none unless registered with
        // ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(tree);

        if(TopoMapper.getInstance().isSupportedTreeNodeMove())
        	tree.addKeyListener(new SVTreeKeyListener(this));
	}
	/**
	 * Creates and registers a TreeInfo for a model; returns null without changes if the name is
	 * already used.
	 */
	public TreeInfo addSwitchContents(String name, SVTreeModel treeModel, int selMode, TreeSelectionFilter selFilter )
	{ 
		if ( switchMap.containsKey( name ) )
		{       
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println( "This treeInfo already exist : " + name );
			return null;
		}

		DefaultTreeSelectionModel tsm = null;
		// Any value other than 16 is passed to DefaultTreeSelectionModel.setSelectionMode, so it
		// must be one of the TreeSelectionModel mode constants.
		if ( selMode != 16 )
		{
			tsm = new DefaultTreeSelectionModel();
			tsm.setSelectionMode( selMode );
		}
		else
		{
			tsm = new CheckTreeSelectionModel( treeModel );
		}
		
		TreeInfo treeInfo = new TreeInfo( new Vector(), new Vector(), treeModel, tsm, selFilter );
		switchMap.put( name, treeInfo );   
		// Registering the model with SVModelControl lets node changes reach it;
		// removeSwitchContents undoes this.
		commonTree.getSVModelControl().addTreeModelList( treeModel );
		return treeInfo;
    }

	/**
	 * Stores a ready-made TreeInfo under a name; a duplicate name returns null and keeps the
	 * existing entry.
	 */
	public TreeInfo addSwitchContents(String name, TreeInfo treeInfo  )
	{
        if ( switchMap.containsKey( name ) )
		{       
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println( "This treeInfo already exist : " + name );
			return null;
		}
		switchMap.put( name, treeInfo);   

		commonTree.getSVModelControl().addTreeModelList( treeInfo.treeModel );
		return treeInfo;
    }
    	
	
	public SVNode getRootNode()
	{
		return (SVNode)(getCurrentTreeModel().getRoot());
	}

	public SVNode getParentNode(TreeNode node)
	{
		return (SVNode)getCurrentTreeModel().getParent(node);
	}
	
	public boolean isLeaf( TreeNode node )
	{
		return getCurrentTreeModel().isLeaf(node);
	}

	/**
	 * Climbs parents until a node of the requested level. Example: a level-6 node asked for level
	 * 4 goes 6 to 5 to 4 and returns that ancestor; a node already above the level, or a chain
	 * that ends early, gives null.
	 */
	public SVNode getParentNode(SVNode node, int level)
	{
		if ( node.getNodeLevel() == level)
			return node;
		else if ( node.getNodeLevel() > level )
		{
			SVNode tmpNode = getParentNode(node);
			if ( tmpNode == null)
				return null;

			return getParentNode( tmpNode, level);
		}
		return null;
	}

    /**
     * An unknown name is ignored; a known one is dropped from the map and its model unregistered
     * from SVModelControl.
     */
    public void removeSwitchContents(String name) 
	{
		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println(" removeSwitchContents : " + name );
        TreeInfo contents = (TreeInfo)switchMap.remove(name);
        if (contents != null) 
		{
			commonTree.getSVModelControl().removeTreeModelList( contents.treeModel );
			contents = null;
        }
		if ( TopoMapper.getInstance().isDebug() ) 
        	System.out.println(" removeSwitchContents : " + name + " end " );
    }
	public void removeAllSwitchContents() 
	{
		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println(" removeAllSwitchContents : " );

		// Keys are copied first because removeSwitchContents changes switchMap while the loop
		// runs.
		Object keys[] = switchMap.keySet().toArray();
		String name = "";
		for (int i=0; i < keys.length; i++) 
		{
			name = (String)keys[i];
			removeSwitchContents( name);
		}
    }
	
	public void switchTree( final String name, final String condition )
	{
		switchTree( name, condition, false );
	}

	/**
	 * Switches the JTree to the named model, creating it from TopoMapper with the given condition
	 * if absent, and restores a selection. Field updates happen now; the widget swap runs later on
	 * the event thread.
	 */
	public void switchTree(final String name, final String condition, final boolean isNotChangeSelect )
	{
		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println(" switch Tree Model : " + treeName + "--->" + name + ":" + condition + ":" + isNotChangeSelect+":" + isPopup);

		if ( treeName.equals( name ) )
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("same name ...... no switch tree" );
			if ( isPopup )
			{
				// Same tree requested from a popup action: only the popup target is selected and
				// the popup mark cleared.
				SVNode selnode = NodePopupFactory.getInstance().getTargetNode();
				setSelectPath( selnode );
				setPopupNode( null );
				isPopup = false;
			}
			return;
		}

    	TreeInfo contents = (TreeInfo)switchMap.get(name);
		newFlag = false;

		if ( contents == null )
		{
	    	contents = TopoMapper.getInstance().getTreeInfo( getRootNode(), condition );

			// TopoMapper could not build a tree for this condition, so the current tree stays as
			// it is.
			if ( contents == null )
			{
				if ( TopoMapper.getInstance().isDebug() ) 
					System.out.println("can't create TreeInfo.....check Topo_Config.xml");
				return;
			}
			addSwitchContents( name, contents );
			newFlag = true;
		}

		// Captured before currentTreeInfo changes, because getSelectNode reads the selection model
		// of currentTreeInfo.
		final SVNode prevSelNode = getSelectNode();

    	currentTreeInfo = contents;
    	treeName = name;
    	
		Runnable runnable = new Runnable() 
		{
	    	public void run() 
			{	
				SVNode selnode = null;
				// Chooses which node to reselect: the popup target, the node selected before the
				// switch, or the selection of the new tree's own model.
				if ( isPopup ) 
				{
					selnode = NodePopupFactory.getInstance().getTargetNode();
				}
				else if ( isNotChangeSelect )
				{
					selnode = prevSelNode;
				}
				else
				{
					selnode = getSelectNode();
				}

				if ( TopoMapper.getInstance().isDebug() ) 
					System.out.println(" selnode : " + selnode.getFullAlias() );
    	    	
				// CheckTreeManager를 사용하는 Tree는 tree model을 바꾸지 않아도 된다.
				if ( checkTreeManager != null )
				{
					tree.treeDidChange();
				}				
				else
				{
					// The selection model is detached before the model swap so the stored TreeInfo
					// selection is not cleared by JTree.setModel and survives switching back and
					// forth.
					tree.setSelectionModel( null );
					tree.setModel( null );
					tree.setModel( currentTreeInfo.treeModel );
					tree.setSelectionModel( currentTreeInfo.selModel );
				}
				// A model swap collapses the view, so the expanded paths remembered for this tree
				// are reopened.
				applyExpandList();
				setPopupNode( null );
				// A newly built tree has no selection of its own: use the root when nothing was
				// selected and isInitSelected holds, otherwise carry over the previous node unless
				// this is a popup switch.
				if ( newFlag )
				{
					if ( prevSelNode == null && isInitSelected )
						selnode = getRootNode();
					else if ( !isPopup)
						selnode = prevSelNode;
					
					executeSelectPath( selnode );
				}
				else 
				{
					if ( isPopup )
						executeSelectPath( selnode );
					else if ( detailPanel != null )
						detailPanel.update( selnode );
				}
				
				// Clears newFlag when the root is the target, so the flag is not left for a later,
				// unrelated selection event.
				if ( selnode == getRootNode() )
					newFlag = false;
				if ( isPopup ) 
					isPopup = false;

				// A null selection path is ignored by JTree.scrollPathToVisible, so an empty
				// selection is harmless here.
				tree.scrollPathToVisible( currentTreeInfo.selModel.getSelectionPath() );
				
				if( TopoMapper.getInstance().isDebug())
				{
					System.err.println( "switch complete !!!!" );
				}
			}
		};

		try
		{
			SwingUtilities.invokeLater( runnable );
		}
		catch( Exception e )
		{
			System.err.println("switch can't complete !!!!" );
		}
    }

	public void setPopup( boolean isPopup)
	{
		this.isPopup = isPopup;
	} 

	/**
	 * Reinstalls the current model to rebuild the whole view on the event thread, then restores
	 * the selection model and the expanded paths.
	 */
	public void reApplyTreeModel()
	{
		Runnable runnable = new Runnable() 
		{
	    	public void run() 
			{	
					TreeSelectionModel treeSelModel = tree.getSelectionModel();
					tree.setSelectionModel( null );

				SVTreeModel treeModel = getCurrentTreeModel();

				tree.setModel( null );
				tree.setModel( treeModel );

				// A check-box tree gets back whatever selection model the JTree held before;
				// others get the TreeInfo's model.
				if ( checkTreeManager != null )
				{
					tree.setSelectionModel( treeSelModel );
					tree.treeDidChange();
				}				
				else				
					tree.setSelectionModel( currentTreeInfo.selModel);

				applyExpandList();
				tree.scrollPathToVisible( currentTreeInfo.selModel.getSelectionPath() );
			}
		};

		try
		{
			SwingUtilities.invokeLater( runnable );
		}
		catch( Exception e )
		{
			System.err.println("reApplyTreeModel can't complete !!!!" );
		}
	}

	/**
	 * Expands the stored paths in list order; JTree.expandPath also opens their ancestors, so only
	 * the deepest paths need storing.
	 */
	public void applyExpandList()
	{
		for(int i = 0; i < currentTreeInfo.expandPathList.size(); i++)
		{
			tree.expandPath( ( TreePath)currentTreeInfo.expandPathList.get( i ) );
		}
	}
    public ConditionPanel getConditionPanel()
    {
        return condPanel;
    }

    public JTree getTree()
	{
		return tree; 
	}
    /**
     * A listener already present is not added twice.
     */
    public void addGlobalSVTreeSelectListener( SVTreeSelectListener listener )
	{
		if ( !treeGlobalSelectListeners.contains( listener ) )
			treeGlobalSelectListeners.add(listener);
    }
     public void removeGlobalSVTreeSelectListener( SVTreeSelectListener listener )
	{
        treeGlobalSelectListeners.remove(listener);
    }
	/**
	 * These listeners belong to the current TreeInfo, so after switching to another name they stop
	 * hearing events until that tree is shown again.
	 */
	public void addSVTreeSelectListener( SVTreeSelectListener listener )
	{
		if ( !currentTreeInfo.selectListeners.contains( listener ) )
			currentTreeInfo.selectListeners.add(listener);
    }
    public void removeSVTreeSelectListener( SVTreeSelectListener listener )
	{
        currentTreeInfo.selectListeners.remove(listener);
    }
	/**
	 * Returns the last node of the first selected path; with nothing selected it returns the root
	 * when isInitSelected holds, otherwise null.
	 */
	public SVNode getSelectNode()
	{
		TreePath path	= currentTreeInfo.selModel.getSelectionPath(); 
		SVNode node	= null;

		if ( path != null )
		{
        	node = (SVNode)path.getLastPathComponent(); 
		}
		else if ( isInitSelected )
			node = getRootNode();

		return node;
	}

	/**
	 * Returns null, never an empty array, when nothing is selected and isInitSelected is false.
	 */
	public SVNode[] getSelectNodes()
	{
		TreePath paths[]	= currentTreeInfo.selModel.getSelectionPaths(); 
		SVNode nodes[]	= null;

		if ( paths != null && paths.length > 0)
		{
			nodes = new SVNode[paths.length];
			for( int i = 0; i < nodes.length; i++)
				nodes[i] =  (SVNode)paths[i].getLastPathComponent(); 
		}
		else if ( isInitSelected )
		{ 
			nodes = new SVNode[1];
			nodes[0] = getRootNode();
		}
		return nodes;
	}

	/**
	 * Field codes handled: 0 full DN, 1 full alias, 9 level, 10 ID; any other code or no selection
	 * gives "".
	 */
	public String getSelectTreeNodeInfo( int field )
    {
		SVNode node = getSelectNode();
		if ( node != null )
		{
			switch ( field )
			{
				case 0 : return node.getFullDn();
				case 1 : return node.getFullAlias();
				case 9 : return node.getNodeLevel()+"";
				case 10 : return node.getID()+"";
	        	default : return "";
			}
		}
		return "";
    }

	/**
	 * Calls the getter named "get" plus the field name with its first letter upper-cased, e.g.
	 * "fullAlias" calls getFullAlias(). Any failure, such as no such method or a null node, prints
	 * the trace and returns "", and a null result becomes the text "null".
	 */
	public String getSVNodeInfo(SVNode node, String fieldName)
	{
		try {
			Class c = node.getClass();
			Method m = c.getMethod("get"+(Character.toUpperCase(fieldName.charAt(0)))+fieldName.substring(1), null);

			return m.invoke(node, null)+"";
		} catch(Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reads the field from the selected node's level-4 ancestor as given by getParentNode(4).
	 */
	public String getNeNodeInfo( String fieldName  )
    {
		return getSelectNodeInfo( 4, fieldName );
    }

	public String getSelectNodeInfo( String fieldName  )
    {
		return getSelectNodeInfo( 0, fieldName );
    }

	/**
	 * Level 0 reads the selected node itself; otherwise the node returned by
	 * SVNode.getParentNode(level) is read, and a null ancestor gives "".
	 */
	public String getSelectNodeInfo(int level, String fieldName)
    {
		SVNode node = getSelectNode();
		if ( node == null ) return "";
		
		SVNode parentNode = null;

		if ( level != 0)
			parentNode = node.getParentNode(level);
		else
			parentNode = node;

		if ( parentNode != null )
		{
			return getSVNodeInfo(parentNode, fieldName);
		}
		return "";
	}
	/**
	 * The DN is resolved through SVModelControl; an unknown DN gives "".
	 */
	public String getNodeInfo(String dn, String fieldName)
	{
		SVNode node = (SVNode) SVModelControl.findSVNodeFromDn( dn );
		if ( node != null )
		{
			return getSVNodeInfo( node, fieldName);
		}
		return "";
	}
    /**
     * Field codes: 5 version, 8 node type, 2 IP; the IP case casts the level-4 node to NeNodeIF.
     * No selection or no level-4 node gives "".
     */
    public String getNeNodeInfo(int field)
    {
		SVNode node = getSelectNode();
		if ( node != null )
		{
			SVNode neNode = node.getNeNode();				
			if ( neNode != null )
			{
				switch ( field )
				{
					case 5 : return neNode.getVersion();
					case 8 : return neNode.getNodeType();
					case 2 : return ( (NeNodeIF) neNode).getIP();
		        	default : return "";
				}
			}
		}
		return "";
    }

	/**
	 * Finds the first level-4 node at or after node in tree order within node's sibling run. A
	 * node at level 4 or below returns its level-4 ancestor. A leaf moves right to the next
	 * sibling that is a node, then the first node-child is taken and the search recurses, so
	 * leaves are skipped at each depth. Null means no level-4 node was reached.
	 */
	SVNode findFirstNeChild(SVNode node)
	{
		if ( node == null )
			return null;

		if ( node.getNodeLevel() >= 4 )
		{
			return getParentNode( node, 4 );
		}
		else if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println("[findFirstNeChild] start first NE Child : " + node.getFullAlias() );

		while ( node != null && isLeaf( node ) )
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("[findFirstNeChild]" + node.getAlias() + " is Leaf..next search " );

			// Leaves have no level-4 descendants, so the search moves on to the next sibling,
			// skipping entries that are not nodes.
			node = (SVNode) getCurrentTreeModel().getNextSibling( node );
			while ( node != null && !node.isNode() )
			{
				node = (SVNode) getCurrentTreeModel().getNextSibling( node );
			}
		}
		
		if (node == null)
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("[findFirstNeChild] all node is Leaf. return null" );
			return null;
		}

		// skip children that are not nodes
		DefaultMutableTreeNode child = (DefaultMutableTreeNode)getCurrentTreeModel().getChild( node, 0 );
		// Child entries whose isNode is false are passed over.
		while ( child != null && !((SVTreeNode)child).isNode() )
			child = getCurrentTreeModel().getNextSibling( child );

		if ( child == null )
			return null;

		SVNode svNode = (SVNode) child;
		if ( svNode.getNodeLevel() == 4 )
			return svNode;
		
		return findFirstNeChild(svNode );
	}

	/**
	 * Next sibling that is a node, skipping non-node entries; null at the end of the siblings or
	 * for a null input.
	 */
	SVNode getNextSibling( DefaultMutableTreeNode node )
	{
		if ( node != null )
		{
			DefaultMutableTreeNode nextNode = getCurrentTreeModel().getNextSibling( node );
			while ( nextNode != null && !((SVTreeNode)nextNode).isNode() )
				nextNode = getCurrentTreeModel().getNextSibling( nextNode );
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("getNextSibling : " + nextNode );
			return (SVNode)nextNode;
		}
		return null;
	}

	/**
	 * Returns the next level-4 node after node in tree order, or null when the walk runs out.
	 * Level 4 tries its sibling, then continues from its parent. Level 1 descends to its first
	 * level-4 node. Levels below 4 (not 1) move to the next sibling subtree or climb, stopping at
	 * a level-1 parent. Deeper levels return their own level-4 ancestor, so the search starts with
	 * it.
	 */
	SVNode searchNextNeNode(SVNode node)
	{
		if ( node == null)
			return null;

		int nodeLevel = node.getNodeLevel();

		SVNode nextNode = null;
		if ( nodeLevel == 4)
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("[searchNextNeNode] node level is NE ");

			nextNode = getNextSibling( node );
			if ( nextNode != null )
				return nextNode;
			else 
				return searchNextNeNode( getParentNode( node ) );
		}
		else if ( nodeLevel == 1)
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("[searchNextNeNode] node level is EMS ");

			nextNode = findFirstNeChild(node);
			if (nextNode != null)
				return nextNode;							
			else        
				return null;
		}
		else if ( nodeLevel < 4)
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("[searchNextNeNode] node level < NE : " + node.getFullAlias() );

			nextNode = getNextSibling( node );
			if(nextNode == null)
			{
				TreeNode parent = getParentNode(node);
				if ( parent == null || ((SVNode)parent).getNodeLevel() == 1 )
					return null;
				return searchNextNeNode((SVNode)parent);
			}
			
			// The next sibling subtree may hold no level-4 node, in which case the walk continues
			// from that sibling.
			SVNode nextNeNode = findFirstNeChild(nextNode);
			if ( nextNeNode != null)
			{
				return nextNeNode;
			}
			else 
			{
				return searchNextNeNode( nextNode);
			}
		}
		else 
		{
			return getParentNode(node, 4 );
		}
	}

	/**
	 * Ignores an empty string and any request while a search runs, then searches on a new thread;
	 * large models use the server-assisted search. The busy flag is reset even after an exception
	 * because the catch swallows it.
	 */
	public void searchNode( String sStr, int index )
    {
		if ( sStr.equals("") ) return;

		if ( isSearchProcessing )
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("processing search......ignore..." );
			return;
		}
		isSearchProcessing = true;

		final String searchStr  = sStr;
		final int    cond       = index;

		Runnable thread = new Runnable()
		{
      		public void run()
      		{
				try
				{
					if ( TopoMapper.getInstance().isLargeModel() )
					{
						searchNodeForLarge( searchStr, cond );						
					}
					else
					{
      					searchNodeForNormal( searchStr, cond );						
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}		
				isSearchProcessing = false;
			}
		};
		new Thread(thread).start();
	}

	/**
	 * Asks the server for candidate nodes when the string changes, positions at the candidate at
	 * or after the current selection, and steps through level-4 nodes under the candidates until a
	 * match or one full pass. Each candidate is handled as a level-3 node by
	 * searchNextNeNodeForLarge.
	 */
	public void searchNodeForLarge( String searchStr, int cond )
	{
		if ( TopoMapper.getInstance().isDebug() ) 
		{
			System.out.println("searchLarge .....start .. " );
			System.out.println("prevSearchStr : " + prevSearchStr );
			System.out.println("searchStr : " + searchStr + ", cond : " + cond);
		}

		if ( !searchStr.equals(prevSearchStr) )
		{
			level2NodesForSearch = requestSearchNode( searchStr, cond );
			prevSearchStr = searchStr;
		}
		else
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("prevSearchStr equals searchString...");

		if ( level2NodesForSearch == null || level2NodesForSearch.length == 0)
		{
			showNotFoundDialog();
			return;
		}

		SVNode nextNode = null;
		SVNode selNode = null;
		if(getCurrentTreeInfo().getTreeSelectionModel() instanceof CheckTreeSelectionModel)
		{
			TreePath path = tree.getSelectionPath();
			if ( path != null ) 
				selNode = (SVNode)path.getLastPathComponent();
		}
		else
		{
			selNode = getSelectNode();
		}
		if ( selNode == null)
			selNode = getRootNode();

		// 이전 selected node 에 따라 서 다음 search할 같은 level(2 혹은 3 이나 그 parent도)을 찾아야 한다.
		if ( prevFoundNode != selNode)
			selNode = findLevel2Node(selNode);

		// Seeds the loop; a null start point skips the loop and reports not found.
		nextNode = selNode;
		
		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println("selNode : " + selNode.getFullAlias() );

		boolean findFlag = false;
		// Reset so this search may visit each candidate at most once before getNextLevel2Node
		// returns null.
		level2StepCount = 0;
		while ( nextNode != null)
		{
			nextNode = searchNextNeNodeForLarge(selNode);
			if ( nextNode != null )
			{
				findFlag = isMatchedNode( nextNode, searchStr, cond );
				selNode = nextNode;
				if ( findFlag)
				{
					nextNode = null;
					prevFoundNode = selNode;
				}
			}
		}
		if ( !findFlag )
			showNotFoundDialog();

	}

	/**
	 * Advances the circular cursor. Example: length 3, index 2 goes to 0; the fourth call in one
	 * search exceeds the count and returns null.
	 */
	SVNode getNextLevel2Node()
	{
		if ( ++level2StepCount > level2NodesForSearch.length )
			return null;
		currentLevel2NodeIndex++;
		if ( currentLevel2NodeIndex >= level2NodesForSearch.length)
			currentLevel2NodeIndex = 0;
		return level2NodesForSearch[currentLevel2NodeIndex];
	}

	/**
	 * Next level-4 node for the large search: siblings first, then the next candidate. A level-3
	 * node loads its children on demand, and one still empty moves on to the next candidate. Other
	 * levels end the search with null.
	 */
	private SVNode searchNextNeNodeForLarge(SVNode node)
	{
		if ( node == null )
			return null;

		int nodeLevel = node.getNodeLevel();

		SVNode nextNode = null;
		if ( nodeLevel == 4)
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("[searchNextNeNodeForLarge] node level is NE ");

			nextNode = getNextSibling( node );
			if ( nextNode != null )
				return nextNode;
			
			return searchNextNeNodeForLarge( getNextLevel2Node() );
		}
		else if ( nodeLevel == 3)
		{
			if (node.isLeaf())
			{
				// children are not loaded yet, load them from the server
				CommonTree.getInstance().getIpcHelper().reloadFromServer(node);
			}
			
			// Still a leaf after reloading means the node truly has no children.
			if (node.isLeaf())
			{
				return searchNextNeNodeForLarge( getNextLevel2Node() );
			}
			else
				return findFirstNeChild(node);
		}
		
		return null;
	}

	/**
	 * Maps any node to the candidate at or after its position and sets the cursor to it. Level 3
	 * looks for a sibling candidate at the same or a later index, level 1 takes the first
	 * candidate, and levels 0 and 2 compare against the candidates' parents. Deeper nodes go to
	 * their level-3 ancestor; failing a match, the search climbs to the parent.
	 */
	private SVNode findLevel2Node(SVNode node)
	{
		if ( node == null)
			return null;

		int nodeLevel = node.getNodeLevel();
		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println("[findLevel2Node] " + node.getFullAlias() + ",level : " + nodeLevel);

		if ( nodeLevel == 3)
		{
			SVNode parentNode = getParentNode(node);
			if ( parentNode == null)
				return null;

			for ( int i = 0; i < level2NodesForSearch.length; i++)
			{
				if(getCurrentTreeModel().isNodeSibling( node, level2NodesForSearch[i] )
					&& parentNode.getIndex( level2NodesForSearch[i] ) >= parentNode.getIndex( node ) )
				{
					currentLevel2NodeIndex = i;
					return level2NodesForSearch[i];
				}
			}

			return findLevel2Node( parentNode );
		}
		else if ( nodeLevel == 1)
		{
			currentLevel2NodeIndex = 0;
			return level2NodesForSearch[0];
		}
		else if ( nodeLevel <= 2)
		{
			SVNode parentNode = getParentNode(node);
			if ( parentNode == null)
				return null;

			for ( int i = 0; i < level2NodesForSearch.length; i++)
			{
				SVNode parent = getParentNode( level2NodesForSearch[i]);
				if ( parent != null 
					&& getCurrentTreeModel().isNodeSibling( node, parent )
					&& parentNode.getIndex( parent ) >= parentNode.getIndex( node ))
				{
					currentLevel2NodeIndex = i;
					return level2NodesForSearch[i];
				}
			}

			return findLevel2Node( parentNode );
		}
		else
		{
			SVNode parentNode = getParentNode( node, 3 );
			if ( parentNode == null)
				return null;
			return findLevel2Node( parentNode );
		}
	}

	/**
	 * A null reply from the IPC helper yields null, which the caller reports as not found.
	 */
	private SVNode[] requestSearchNode( String searchStr, int cond )
	{
        Map result = commonTree.getIpcHelper().getSearchNode( searchStr, cond );
		if ( result != null )
			return processSearchNode( result );

        return null;
	}

	/**
	 * Reads the DN list stored under "LEVEL_ID" and keeps, in order, those DNs that resolve to
	 * local nodes; DNs not present locally are dropped.
	 */
	private SVNode[] processSearchNode( Map body )
	{
		Vector result = ((Vector)body.get("LEVEL_ID"));

		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println("[processSearchNode] result : " + result );	
		String dn = null;

		SVNode node = null;
		Vector nodeList = new Vector();
		for ( int i = 0; i < result.size(); i++ )
		{
			dn = ((String)result.get(i));

			node = (SVNode) SVModelControl.findSVNodeFromDn( dn );
			
			if ( node != null )
				nodeList.add(node);
		}

		SVNode[] nodes = new SVNode[nodeList.size()];

		for ( int i = 0; i < nodes.length; i++)
		{
			nodes[i] = (SVNode)nodeList.get(i);
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("nodes : " + nodes[i].getFullAlias() );
		}
	
		return nodes;
	}

	private void showNotFoundDialog()
	{
		CommonTree.getInstance().showNonBlockDialog( this, MyI18N.getString( "treeResources", "letter.message.dialog.nodenotfound" ) );
	}

	private boolean isMatchedNode( SVNode nextNode, String searchStr, int cond )
	{
		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println("searchNode : " + nextNode.getFullAlias() );

		boolean findFlag = false;
		switch ( cond )
		{
			case 2 :
						String ip1 = ((NeNodeIF)nextNode).getIP1(); 
						String ip2 = ((NeNodeIF)nextNode).getIP2(); 
						if ( ip1.startsWith(searchStr) 
								|| (ip2 != null && ip2.startsWith(searchStr)) )
						{
							if ( TopoMapper.getInstance().isDebug() ) 
								System.out.println("find IP : " + nextNode.getFullDn() );
							setSelectPath( nextNode );
							findFlag = true;
						}
						break;
			case 11 : 
						if ( nextNode.getAlias().indexOf(searchStr) >= 0)
						{
							if ( TopoMapper.getInstance().isDebug() ) 
								System.out.println("find alias : " + nextNode.getFullDn() + "-" + nextNode.getAlias() );
							setSelectPath( nextNode );
							findFlag = true;
						}
						break;
			case 12 :
						if ( ((NeNodeIF)nextNode).getSysAlias().indexOf(searchStr) >= 0)
						{
							if ( TopoMapper.getInstance().isDebug() ) 
								System.out.println("find sysAlias : " + nextNode.getFullDn() + "-" + ((NeNodeIF)nextNode).getSysAlias() );
							setSelectPath( nextNode );
							findFlag = true;
						}
						break;
			default : break; 
		}
		return findFlag;
	}
	
	/**
	 * Searches the local tree from the node after the selection. At the end the walk wraps to the
	 * root once, tracked by notFoundFlag; a second end selects the root and reports not found.
	 */
	public void searchNodeForNormal( String searchStr, int cond )
	{
		SVNode selNode = null;
		if(getCurrentTreeInfo().getTreeSelectionModel() instanceof CheckTreeSelectionModel)
		{
			TreePath path = tree.getSelectionPath();
			if ( path != null ) 
				selNode = (SVNode)path.getLastPathComponent();
		}
		else
		{
			selNode = getSelectNode();
		}
		if ( selNode == null)
			selNode = getRootNode();

		SVNode nextNode = null;
		// Levels 2 and 3 start with the first level-4 node inside the selection, so it is
		// included; other levels start with the level-4 node after the selection.
		if ( selNode.getNodeLevel() <= 1
			|| selNode.getNodeLevel() >= 4 )
		{
			nextNode = searchNextNeNode(selNode);
		}
		else
		{
			nextNode = findFirstNeChild( selNode );
			if ( nextNode == null )
				nextNode = searchNextNeNode(selNode );
		}


		boolean findFlag = false;

		if ( nextNode == null)
		{
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("next Node is null ..... notFoundFlag : " + notFoundFlag );

			if ( notFoundFlag)
			{
				if ( TopoMapper.getInstance().isDebug() ) 
					System.out.println("notFoundFlag is true ....end search" );
				notFoundFlag = false;
				setSelectPath( getRootNode() );
			}
			else
			{
				if ( TopoMapper.getInstance().isDebug() ) 
					System.out.println("notFoundFlag is false ....try research" );

				notFoundFlag = true;
				nextNode = searchNextNeNode( getRootNode() );
				if ( nextNode == null)
					setSelectPath( getRootNode() );
			}
		}

		// Loops until a match; each time the walk ends it either wraps to the root or, if it has
		// already wrapped, stops.
		while ( nextNode != null )
		{
			findFlag = isMatchedNode(nextNode, searchStr, cond);

			if ( findFlag)
			{
				nextNode = null;
				notFoundFlag = false;
			}
			else
			{
				if ( TopoMapper.getInstance().isDebug() ) 
					System.out.println("not found ... continue next node" );

				nextNode = searchNextNeNode(nextNode);

				if ( nextNode == null )
				{
					if ( TopoMapper.getInstance().isDebug() ) 
						System.out.println("next Node is null ..... notFoundFlag : " + notFoundFlag );
					if ( notFoundFlag)
					{
						if ( TopoMapper.getInstance().isDebug() ) 
							System.out.println("notFoundFlag is true ....end search" );
						notFoundFlag = false;
						setSelectPath( getRootNode() );
					}
					else
					{
						if ( TopoMapper.getInstance().isDebug() ) 
							System.out.println("notFoundFlag is false ....try research" );
						notFoundFlag = true;
						nextNode = searchNextNeNode( getRootNode() );
						if ( nextNode == null)
							setSelectPath( getRootNode() );
					}
				}
			}
		}
		if ( !findFlag)
			showNotFoundDialog();
	}

	/**
	 * The DN is resolved through SVModelControl; an unknown DN ends in the null check of the other
	 * overload.
	 */
	public void setSelectPath( String dn )
	{
		if ( dn == null) return;
		setSelectPath( (TreeNode) SVModelControl.findSVNodeFromDn( dn ) );
	}

	/**
	 * Queues the selection on the event thread, so it can be called from the search thread; the
	 * selection is applied after this method returns.
	 */
	public void setSelectPath( TreeNode node )
	{
		if ( node == null) return;

		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println("[setSelectPath]  " + ((SVNode)node).getFullAlias() );


		try
		{
			SwingUtilities.invokeLater(new MyRunnable(node));
		}
		catch( Exception e )
		{
			System.err.println("setSelectPath can't complete !!!!" );
		}
	}

	/**
	 * Carries the node to the event thread for executeSelectPath.
	 */
	class MyRunnable implements Runnable
	{
		TreeNode node = null;
		public MyRunnable( TreeNode node )
		{
			this.node = node;
		}
		public void run() 
		{	
			executeSelectPath( node );
		}
	}

	/**
	 * Marks the node as popup node and selects it if it is within the display level and the
	 * model's condition includes it; otherwise it retries with the parent. Example: with display
	 * level 4, a level-6 node ends up selecting its level-4 ancestor.
	 */
	private void executeSelectPath( TreeNode node )
	{
		if ( node == null) return;

		if ( TopoMapper.getInstance().isDebug() ) 
			System.out.println(" executeSelectPath : " + ((SVNode)node).getFullAlias() );
		setPopupNode((SVNode)node );
		if( ( (SVNode)node ).getNodeLevel() <= currentTreeInfo.treeModel.getDisplayNodeLevel() 
			&& getCurrentTreeModel().getSVModelCondition().isInvolved( node ) )
		{
			TreePath path = new TreePath( getCurrentTreeModel().getPathToRoot( node ) );    
			tree.setSelectionPath( path ); 
			tree.scrollPathToVisible( path );
			tree.expandPath( path );				
		}
		else
		{
			executeSelectPath(getParentNode(node));
		}
	}

	/**
	 * Static so it does not hold an implicit outer reference; it reaches the panel through the
	 * stored field.
	 */
	static class MyMouseListener extends MouseAdapter 
	{

		private final DefaultTreePanel panel;
		
		public MyMouseListener(DefaultTreePanel panel)
		{
			this.panel = panel;
		}

		/**
		 * Prints a label and then each element numbered from 0, or "*null*" for a null
		 * enumeration.
		 */
		void displayVector( String dis, Enumeration e )
		{
			System.out.println( dis );
			int i = 0;
			if ( e != null )
				while ( e.hasMoreElements() )
					System.out.println(""+(i++)+" > "+e.nextElement());
			else
				System.out.println( "*null*" );
        }

    	/**
    	 * Clicking outside any row clears the popup mark; clicking on a row marks that row's node
    	 * as popup node for any button.
    	 */
    	public void mousePressed(MouseEvent e) 
		{
			final int selRow = panel.tree.getRowForLocation( e.getX(), e.getY() );
			TreePath selPath = panel.tree.getPathForLocation( e.getX(),e.getY() );
			if( selRow != -1 ) 
			{                            
				SVNode parent = ( SVNode )selPath.getLastPathComponent();

				// left button pressed
				if ( (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0) 
				{
					if (e.getClickCount() == 1) 
					{
						// A leaf above the display level may simply not have its children loaded
						// yet, so it is reloaded from the server and expanded.
						if ( parent.isLeaf() && parent.getNodeLevel() < panel.currentTreeInfo.treeModel.getDisplayNodeLevel())
						{
							panel.commonTree.getIpcHelper().reloadFromServer( parent );
							panel.tree.expandPath( new TreePath( parent.getPath() ) );
						}
					}
					else if (e.getClickCount() >= 2) 
					{
					}
				}

				// Check for a popup Menu can be activated
				panel.setPopupNode( parent );
				// Called on both press and release because Swing reports the popup trigger on
				// press on some platforms and on release on others.
				showPopup( e, parent );
			}
			else
			{
				panel.setPopupNode( null );
			}
		}

		public void mouseReleased( MouseEvent e)
		{
			final int selRow = panel.tree.getRowForLocation( e.getX(), e.getY() );
			TreePath selPath = panel.tree.getPathForLocation( e.getX(),e.getY() );
			if( selRow != -1 ) 
			{                            
				SVNode parent = ( SVNode )selPath.getLastPathComponent();

				// activate a popup menu if needed
				showPopup( e, parent );
			}
		}

		/**
		 * Shows the node's menu only if popups are enabled, the node allows a popup and the event
		 * is a popup trigger; a menu key generator, when present, selects the menu variant.
		 */
		public void showPopup( MouseEvent e, SVNode parent )
		{
			if ( !panel.isEnablePopup ) return;

			if ( parent.isPopup() ) 
			{
				if(e.isPopupTrigger())
				{
					IMenuKeyGenerator keyGenerator = TopoMapper.getInstance().getMenuKeyGenerator();
					
					JPopupMenu popupMenu = null;
					
					if(keyGenerator != null)
						popupMenu = NodePopupFactory.getInstance().getPopupMenu( parent, keyGenerator );
					else
						popupMenu = NodePopupFactory.getInstance().getPopupMenu( parent );
						
					if(popupMenu != null)
						popupMenu.show(e.getComponent(), e.getX(), e.getY()); 
				}
			}
		}
	}

	/**
	 * Stores the popup node in the model and repaints both the previous and the new node through
	 * changeNode; null also resets the real-popup state of NodePopupFactory.
	 */
	public void setPopupNode( SVNode newNode )
    {
		if(!isEnablePopup) return;

		if ( newNode == null) 
			NodePopupFactory.getInstance().setRealPopup(false);

		final SVNode prevPopupNode = getCurrentTreeModel().getPopupNode();

		getCurrentTreeModel().setPopupNode( newNode );

		if ( prevPopupNode != null )
			commonTree.getSVModelControl().changeNode(prevPopupNode );
		if ( newNode != null )
			commonTree.getSVModelControl().changeNode(newNode);
    }

	/**
	 * Wraps one node, or none for null, into an array.
	 */
	void fireTreeSelectEvent(SVNode node)
	{
        SVNode selNodes[] = null;
        if ( node != null)
        {
            selNodes = new SVNode[1];
            selNodes[0] = node;
        }
        else
        {
            selNodes = new SVNode[0];
        }       

        fireTreeSelectEvent(selNodes);
	}

	/**
	 * Notifies global listeners before the current tree's listeners. A TreeSelectedListListener
	 * receives every node; other listeners get the first node, or null when the array is empty.
	 */
	void fireTreeSelectEvent(SVNode[] nodes)
    {
        if ( TopoMapper.getInstance().isDebug() )
        {
            System.out.println( " treeGlobalSelectListeners.size() : " + treeGlobalSelectListeners.size() );
            System.out.println( " treeSelectListeners.size() : " + currentTreeInfo.selectListeners.size() );
            System.out.println( " selected Nodes count : " + nodes.length );                   
            for( int i = 0; i < nodes.length; i++) 
                System.out.print(":" + nodes[i].getFullAlias());   
            System.out.println(""); 
        }

        SVTreeSelectListener listener = null;
        for(int i = 0; i < treeGlobalSelectListeners.size(); i++ )
        {
            listener = (SVTreeSelectListener)treeGlobalSelectListeners.get(i);
			if ( listener instanceof TreeSelectedListListener)
				((TreeSelectedListListener)listener).setTreeSelect( nodes );
            else if(nodes.length > 0)
                listener.setTreeSelect(nodes[0]);
            else
                listener.setTreeSelect((SVNode)null);
        }
        for(int i = 0; i < currentTreeInfo.selectListeners.size(); i++ )
        {
            listener = (SVTreeSelectListener)currentTreeInfo.selectListeners.get(i);
			if ( listener instanceof TreeSelectedListListener)
				((TreeSelectedListListener)listener).setTreeSelect( nodes );
            else if(nodes.length > 0)
                listener.setTreeSelect(nodes[0]);
            else
                listener.setTreeSelect((SVNode)null);
        }
    }
	
	/**
	 * Vetoes expanding any node at or below the display level, so deeper levels never appear; e.g.
	 * with display level 4, a level-4 node stays collapsed.
	 */
	class MyTreeWillExpandListener implements TreeWillExpandListener
	{
		public void treeWillCollapse(TreeExpansionEvent e)
		{
		}

		public void treeWillExpand(TreeExpansionEvent e) throws ExpandVetoException
		{
			if( ( (SVNode)e.getPath().getLastPathComponent() ).getNodeLevel() >= currentTreeInfo.treeModel.getDisplayNodeLevel() )
			{
				throw new ExpandVetoException(e);
			}
		}
	}	
	
	/**
	 * Keeps expandPathList holding expanded paths for applyExpandList.
	 */
	class MyTreeExpandListener implements TreeExpansionListener
	{
		public void treeCollapsed(TreeExpansionEvent e)
		{
			TreePath treePath = e.getPath();
			
			// Drops every stored path at or under the collapsed path; i is stepped back because
			// removal shifts the later entries left.
			for(int i = 0; i < currentTreeInfo.expandPathList.size(); i++)
			{
				if( treePath.isDescendant( ( TreePath )currentTreeInfo.expandPathList.get( i ) ) )
				{
					currentTreeInfo.expandPathList.remove( currentTreeInfo.expandPathList.get( i ) );
					i--;
				}
			}
			currentTreeInfo.expandPathList.remove( treePath );
		}

		public void treeExpanded(TreeExpansionEvent e)
		{
			final TreePath treePath = e.getPath();
			
			// If a stored path is an ancestor of the new one, it is replaced by the deeper path,
			// since expanding the deeper path reopens its ancestors.
			for(int i = 0; i < currentTreeInfo.expandPathList.size(); i++)
			{
				if( ( (TreePath)currentTreeInfo.expandPathList.get( i ) ).isDescendant(treePath) )
				{
					currentTreeInfo.expandPathList.set( i, treePath );
					return;
				}
			}
			if(!currentTreeInfo.expandPathList.contains(treePath))
			{
				currentTreeInfo.expandPathList.add( treePath );
			}
		}
	}	
	
    /**
     * Expands with a level limit of 11.
     */
    public void expandAll( final SVNode parent )
	{
		expandAll(parent, 11);
	}
	
    /**
     * Expands parent and, recursively, its node children, stopping at leaves, at the display level
     * and at the given level. Example: level 3 expands nodes of levels 0 to 2.
     */
    public void expandAll( final SVNode parent, int level)
	{
		if ( parent.isLeaf() || parent.getNodeLevel() >= currentTreeInfo.treeModel.getDisplayNodeLevel() || parent.getNodeLevel() >= level )
			return;
		else
		{
			tree.expandPath ( new TreePath(parent.getPath()) );

			SVTreeNode treeNode = null;
			for(int i = 0; i < parent.getChildCount(); i++)
			{
				treeNode = ( SVTreeNode )parent.getChildAt(i);
				if ( treeNode.isNode() )
				{
					expandAll( (SVNode)treeNode, level );				
				}
			}
		}
	}
	
	/**
	 * Translates JTree selection changes into SVTreeSelectListener events, applying the TreeInfo's
	 * filter and the callJS hook.
	 */
	class MyTreeSelectionListener implements TreeSelectionListener
	{
		/**
		 * Last single-selected node, handed to the selection filter as the reference node; it
		 * starts as the root.
		 */
		SVNode bNode = getRootNode();

		public void valueChanged(TreeSelectionEvent e) 
		{  
			// Reads the current TreeInfo's selection model rather than the event, so the full
			// current selection is seen.
			TreePath selPaths[] = currentTreeInfo.selModel.getSelectionPaths();
			
			if ( TopoMapper.getInstance().isDebug() ) 
				System.out.println("change Select Node " );
			if ( selPaths != null  
				&& selPaths.length > 0 )
			{
				SVNode selNode  =null;
				if ( selPaths.length == 1 )
				{
					selNode = (SVNode)selPaths[0].getLastPathComponent();
					bNode = selNode;
				
					if ( currentTreeInfo.selFilter != null )
					{
						// The listener is detached while the filter edits the selection, so those
						// edits do not re-enter this method; the selection is then re-read.
						tree.removeTreeSelectionListener( this );
						currentTreeInfo.selFilter.processFiltering( tree, selPaths, bNode, null);
						tree.addTreeSelectionListener( this );
						selPaths = currentTreeInfo.selModel.getSelectionPaths();
						if ( selPaths == null || selPaths.length == 0 )
							fireTreeSelectEvent( (SVNode)null);
						else
						{
							// The first selection after a new tree was built only consumes
							// newFlag; callJS is skipped for it.
							if( newFlag )
							{
								newFlag = false;
							}
							else 
							{
								SVNode neNode = selNode.getNeNode();
								
								if ( isCallJS )
								{
									if ( TopoMapper.getInstance().isDebug() ) 
										System.out.println("[valueChange] call javascript : callJS !!");
									if ( neNode != null )
										commonTree.callJS( selNode.getFullAlias(), neNode.getNodeType(), neNode.getVersion() );
									else
										commonTree.callJS( selNode.getFullAlias(), "", "" );
								}
							}
							fireTreeSelectEvent(selNode);
						}				
					}
					else
					{
						if( newFlag )
						{
							newFlag = false;
						}
						else 
						{
							SVNode neNode = selNode.getNeNode();
							
							if ( isCallJS )
							{
								if ( TopoMapper.getInstance().isDebug() ) 
									System.out.println("[valueChange] call javascript : callJS !!");
								if ( neNode != null )
									commonTree.callJS( selNode.getFullAlias(), neNode.getNodeType(), neNode.getVersion() );
								else
									commonTree.callJS( selNode.getFullAlias(), "", "" );
							}
						}
						fireTreeSelectEvent(selNode);
					}
				}
				else
				{
					// Check-box trees skip the filter and keep the paths already read.
					if ( checkTreeManager == null )
					{
						if ( currentTreeInfo.selFilter != null )
						{
							tree.removeTreeSelectionListener( this );
							currentTreeInfo.selFilter.processFiltering( tree, selPaths, bNode, null);
							tree.addTreeSelectionListener( this );
						}
						selPaths = currentTreeInfo.selModel.getSelectionPaths();
					}

					SVNode[] selNodes = new SVNode[selPaths.length];
					for ( int i = 0; i < selPaths.length; i++)
					{
						selNodes[i] = (SVNode)selPaths[i].getLastPathComponent();
					}

					if ( selNodes.length > 0)
						fireTreeSelectEvent(selNodes);
					else
						fireTreeSelectEvent( (SVNode)null);
				}
			}
			else 
			{
				// An empty selection is sent as an empty array, which non-list listeners receive
				// as null.
				SVNode[] selNodes = new SVNode[0];
				fireTreeSelectEvent(selNodes);
			}
		}
	}

	public void setCallJS( boolean isCallJS )
	{
		this.isCallJS = isCallJS;
	}

	public static SVNode getCutNode() {
		return cutNode;
	}

	/**
	 * Clears the cut mark on the previous node and repaints it, then marks and repaints the new
	 * one; null just clears.
	 */
	public static void setCutNode(SVNode cutNode) 
	{
		if(DefaultTreePanel.cutNode != null)
		{
			DefaultTreePanel.cutNode.setCut(false);
			CommonTree.getInstance().getSVModelControl().changeNode(DefaultTreePanel.cutNode);
		}				
		DefaultTreePanel.cutNode = cutNode;
		if(cutNode != null)
		{
			DefaultTreePanel.cutNode.setCut(true);
			CommonTree.getInstance().getSVModelControl().changeNode(DefaultTreePanel.cutNode);
		}				
	}
}
