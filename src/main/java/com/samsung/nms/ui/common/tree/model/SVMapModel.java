/*
 * Adapts a tree of DefaultMutableTreeNode objects rooted at an SVNode to Swing's TreeModel and
 * broadcasts change events to registered listeners. Structure queries go straight to the nodes.
 * The insert, remove, change and structure methods only compute the parent path and child index,
 * then fire events; apart from valueForPathChanged, they never change the tree. The flag overloads
 * send SVTreeModelEvent instead of the plain TreeModelEvent. Most fire methods catch and print a
 * listener's exception so the remaining listeners still get the event.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SVMapModel implements TreeModel, SVModel {
	SVNode rootNode;
	/**
	 * The listeners are held in a Vector, so adding one twice makes it receive each event twice,
	 * and removing it drops only the first entry.
	 */
	private Vector treeModelListeners = new Vector();
	public SVMapModel(TreeNode rootNode) {
		// The root must be an SVNode or this cast throws ClassCastException.
		this.rootNode = (SVNode) rootNode;
	}
	/**
	 * The index argument is ignored. The index is looked up from the parent's current children, so
	 * the node must already be attached; otherwise getIndex gives -1 and that is what listeners
	 * receive.
	 */
	public void insertNodeInto(Object node, Object parent, int index) {
		int i = this.getIndexOfChild(parent, node);
		fireTreeNodesInserted(this,
			((DefaultMutableTreeNode) parent).getPath(),
			i,
			node);
	}

	/**
	 * This fires the removal event but does not detach the node. The parent is read from the node,
	 * so the call must come while the node is still attached; an already-detached node has no
	 * parent and no event is sent.
	 */
	public void removeNodeFromParent(Object _currentNode) {

		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) _currentNode;
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) currentNode.getParent();
		if (parent != null) {
			int index = getIndexOfChild(parent, currentNode);
			fireTreeNodesRemoved(this, parent.getPath(), index, (Object) currentNode);
		}
	}

	public void nodeChanged(Object _currentNode, int flag) {
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) _currentNode;
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) currentNode.getParent();
		if (parent != null) {
			int index = getIndexOfChild(parent, currentNode);
			// This sends the SVTreeModelEvent form carrying flag. Listener exceptions are not
			// caught on this path, so they reach the caller.
			fireTreeNodesChanged(this, parent.getPath(), index, (Object) currentNode, flag);
		}
	}
	public void nodeChanged(Object _currentNode) {
		DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) _currentNode;
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) currentNode.getParent();
		if (parent != null) {
			int index = getIndexOfChild(parent, currentNode);
			fireTreeNodesChanged(this, parent.getPath(), index, (Object) currentNode);
		}
	}
	/**
	 * A null parent sends no event.
	 */
	public void nodeStructureChanged(Object parent, int flag) {
		if (parent != null) {
			fireTreeStructureChanged(
				this,
				((DefaultMutableTreeNode) parent).getPath(),
				flag);
		}
	}
	public void nodeStructureChanged(Object parent) {
		if (parent != null) {
			fireTreeStructureChanged(
				this,
				((DefaultMutableTreeNode) parent).getPath());
		}
	}
	public boolean isLeaf(Object parent) {
		// Leaf status comes from the node itself, which is a leaf when it has no children.
		return ((DefaultMutableTreeNode) parent).isLeaf();
	}
	public Object getRoot() {
		return rootNode;
	}
	public void addTreeModelListener(TreeModelListener l) {
		treeModelListeners.addElement(l);
	}
	public void removeTreeModelListener(TreeModelListener l) {
		treeModelListeners.removeElement(l);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
		DefaultMutableTreeNode parent;
		int index;
		// The root has no parent, so for the root the event uses the root's own path with no child indices.
		if (((DefaultMutableTreeNode) path.getLastPathComponent()).isRoot()) {
			parent = (DefaultMutableTreeNode) path.getLastPathComponent();
			parent.setUserObject(newValue);
			TreeModelEvent e = new TreeModelEvent(this, parent.getPath(), null, null);
			int len = treeModelListeners.size();
			for (int i = 0; i < len; i++) {
				try {
				((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesChanged(e);
				} catch (Exception ex) {ex.printStackTrace();}
			}
			return;
		}
		else {
			// For a non-root node, the event is reported against its parent's path with the node's
			// index there, as in nodeChanged.
			parent = (DefaultMutableTreeNode) path.getParentPath().getLastPathComponent();
			index =
				getIndexOfChild(parent, (DefaultMutableTreeNode) path.getLastPathComponent());
		}
		((DefaultMutableTreeNode) path.getLastPathComponent()).setUserObject(newValue);
		fireTreeNodesChanged(this, parent.getPath(), index, path.getLastPathComponent());
	}
	public Object getChild(Object parent, int index) {
		// getChildAt throws ArrayIndexOutOfBoundsException when index is outside 0 to the child
		// count minus 1.
		return ((DefaultMutableTreeNode) parent).getChildAt(index);

	}

	public int getIndexOfChild(Object parent, Object child) {
		return ((DefaultMutableTreeNode) parent).getIndex(
			(DefaultMutableTreeNode) child);

	}
	public int getChildCount(Object parent) {
		return ((DefaultMutableTreeNode) parent).getChildCount();	
	}

	public void fireTreeNodesChanged(
		Object source,
		Object[] path,
		int index,
		Object childNode,
		int flag) {
		TreeModelEvent e =
			new SVTreeModelEvent(
				source,
				path,
				new int[] { index },
				new Object[] { childNode },
				flag);
		// The listener count is read once, so a listener added during delivery does not get this
		// event. Unlike the other fire methods, nothing here catches exceptions, so a listener
		// that throws stops delivery to the rest.
		int len = treeModelListeners.size();
		for (int i = 0; i < len; i++) {
			((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesChanged(e);
		}
	}
	public void fireTreeNodesChanged(
		Object source,
		Object[] path,
		int index,
		Object childNode) {
		TreeModelEvent e =
			new TreeModelEvent(
				source,
				path,
				new int[] { index },
				new Object[] { childNode });
		int len = treeModelListeners.size();
		for (int i = 0; i < len; i++) {
			try {
			((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesChanged(e);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
	public void fireTreeNodesRemoved(
		Object source,
		Object[] path,
		int index,
		Object childNode) {
		TreeModelEvent e =
			new TreeModelEvent(
				source,
				path,
				new int[] { index },
				new Object[] { childNode });
		int len = treeModelListeners.size();
		for (int i = 0; i < len; i++) {
			try {
			((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesRemoved(e);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
	public void fireTreeStructureChanged(
		Object source,
		Object[] path,
		int flag) {
		TreeModelEvent e = new SVTreeModelEvent(source, path, flag);
		int len = treeModelListeners.size();
		for (int i = 0; i < len; i++) {
			try {
			((TreeModelListener) treeModelListeners.elementAt(i)).treeStructureChanged(e);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
	public void fireTreeStructureChanged(Object source, Object[] path) {
		// A structure event without child indices tells listeners that everything below path may
		// have changed.
		TreeModelEvent e = new TreeModelEvent(source, path);
		int len = treeModelListeners.size();
		for (int i = 0; i < len; i++) {
			try {
			((TreeModelListener) treeModelListeners.elementAt(i)).treeStructureChanged(e);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}

	public void fireTreeNodesInserted(
		Object source,
		Object[] path,
		int index,
		Object childNode) {
		TreeModelEvent e =
			new TreeModelEvent(
				source,
				path,
				new int[] { index },
				new Object[] { childNode });
		int len = treeModelListeners.size();
		for (int i = 0; i < len; i++) {
			try {
			((TreeModelListener) treeModelListeners.elementAt(i)).treeNodesInserted(e);
			} catch (Exception ex) {ex.printStackTrace();}
		}
	}
}
