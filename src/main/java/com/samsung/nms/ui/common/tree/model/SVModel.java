/*
 * Editing and event-firing calls that SVMapModel provides, limited to the forms without a flag.
 * The first four work from nodes, and the four fire methods take an explicit path and index.
 */
package com.samsung.nms.ui.common.tree.model;

public interface SVModel {

	public void insertNodeInto(Object node, Object parent, int index);

	public void removeNodeFromParent(Object _currentNode);

	public void nodeChanged(Object _currentNode);

	public void nodeStructureChanged(Object parent);

	public void fireTreeNodesChanged(Object source, Object[] path, int index, Object childNode);

	public void fireTreeNodesRemoved(Object source, Object[] path, int index, Object childNode);

	public void fireTreeStructureChanged(Object source, Object[] path);

	public void fireTreeNodesInserted(Object source, Object[] path, int index, Object childNode);
}
