package com.samsung.nms.ui.common.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Puts check boxes next to the nodes of a JTree and toggles the
 * selection of a path when its check box area is clicked.
 */

public class CheckTreeManager extends MouseAdapter implements TreeSelectionListener {
	private CheckTreeSelectionModel selectionModel;
	private  JTree tree = null ;
	/**
	 * Width in pixels from a row's left edge that counts as a check box click. The constructor
	 * replaces the initial 10 with the check box width plus 1.
	 */
	int hotspot = 10;
	
	private TreeSelectionListener[] listeners = null;

	/**
     * Constructor with a new selection model built on the tree's model.
     *
     * @param tree the tree which is to be used with this manager.
     */
    public CheckTreeManager(JTree tree) {
    	this(tree, null);
	}
    /**
     * Constructor. 
     * Installs a check box renderer on the tree. Without tree info a new
     * selection model is created, otherwise the one of the tree info is used.
     *
     * @param tree the tree which is to be used with this manager.
     */
	public CheckTreeManager(JTree tree, TreeInfo info) {
		this.tree = tree;
		
		// Sets up the renderer to be the checkbox
		CheckTreeCellRenderer renderer;
		int type;
		
		// Type 1 means a model of its own is built. Type 0 shares the TreeInfo model, which must
		// be a CheckTreeSelectionModel.
		if(info ==  null) {
			type = 1;
			selectionModel = new CheckTreeSelectionModel(tree.getModel());
		}
		else {
			type = 0;
			selectionModel = (CheckTreeSelectionModel)info.selModel;
		}
		
		// Repaints the tree whenever the selection changes.
		selectionModel.addTreeSelectionListener(this);
		
		// Wraps the tree's current renderer, so any custom renderer must already be installed on
		// the tree.
		renderer = new CheckTreeCellRenderer(tree.getCellRenderer(), selectionModel);
		renderer.setRendererType(type);
		tree.setCellRenderer(renderer);
		
		hotspot = renderer.getCheckBox().getPreferredSize().width + 1;

		tree.addMouseListener(this);
    }
    
	public void addSelectionListener(TreeSelectionListener l) {
		selectionModel.addTreeSelectionListener(l);
	}
    
	public void removeSelectionListener(TreeSelectionListener l) {
	    selectionModel.removeTreeSelectionListener(l);
	}
	
	/**
	 * Detaches every listener so that a bulk change does not notify them path by path. A restore
	 * must follow, because each backup overwrites the saved array.
	 */
	void backupTreeSelectionListener() {
	    listeners = selectionModel.getTreeSelectionListeners();
	    for(int i=0;i<listeners.length;i++)
	        selectionModel.removeTreeSelectionListener(listeners[i]);
	}
	
	void restoreTreeSelectionListener() {
	    for(int i=0;i<listeners.length;i++)
	        selectionModel.addTreeSelectionListener(listeners[i]);
	}
	
    /**
     * Store the path into the selection model.
     *
     * @param path to be selected.
     */
    public void addTreeSelectionPath(TreePath path) {
    	// Passing false means "not selected", so the paths are added.
    	toggleTreeSelectionPath(path, false);
    }
    
    /**
     * Remove the path from the selection model.
     *
     * @param path to be unselected.
     */
    public void removeTreeSelectionPath(TreePath path) {
    	toggleTreeSelectionPath(path, true);
    }
    
    /**
     * Store the paths into the selection model.
     *
     * @param path to be selected.
     */
    public void addTreeSelectionPaths(TreePath[] path) {
    	toggleTreeSelectionPath(path, false);
    }
    
    /**
     * Remove the paths from the selection model.
     *
     * @param path to be unselected.
     */
    public void removeTreeSelectionPaths(TreePath[] path) {
    	toggleTreeSelectionPath(path, true);
    }
    
    public void toggleTreeSelectionPath(TreePath path) {
    	// The current state decides the direction of the toggle.
    	boolean isSelected = selectionModel.isPathSelected(path, true);
    	toggleTreeSelectionPath(path, isSelected);
    }
    
    public void toggleTreeSelectionPath(TreePath path, boolean isSelected) {
    	if(path != null) {
    		TreePath[]  p = new TreePath[1];
    		p[0] = path;
    		toggleTreeSelectionPath(p, isSelected);
    	}
    	
    }
    /**
     * Removes the paths from the selection model if they are selected,
     * otherwise adds them. Listeners are detached during the change and
     * notified once afterwards.
     *
     * @param path paths to toggle.
     */
    public void toggleTreeSelectionPath(TreePath[] path, boolean isSelected) {
    	// The finally block restores the listeners and fires exactly one change, even if the model
    	// throws.
    	backupTreeSelectionListener();
    	try {
	    	if(isSelected)
				selectionModel.removeSelectionPaths(path);
			else
				selectionModel.addSelectionPaths(path);
		}
		finally {
			restoreTreeSelectionListener();
			selectionModel.fireValueChanged();
	    	tree.treeDidChange();
		}
    }
	
	
   /**
     * Toggles the clicked path when the click lies within the check box area.
     *
     * @param me the mouse event.
     */
    public void mouseClicked(MouseEvent me) {
    	// Clicks outside any row are ignored.
    	TreePath path = tree.getPathForLocation(me.getX(), me.getY());
    	
    	if(path == null)
    		return;
    	
    	// Clicks on the label, to the right of the check box area, do not toggle.
    	if(me.getX() > tree.getPathBounds(path).x + hotspot)
    		return;
    	
    	toggleTreeSelectionPath(path);
    }
    
    /**
     * Returns the selection model.
     */
    public CheckTreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

	public void valueChanged(TreeSelectionEvent e) {
		tree.treeDidChange();
    }
}
