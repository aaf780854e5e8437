package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * Rack view for one NE. It keeps the selected NE, its path, and the shelf chosen in the rack, and
 * follows svMapModel through RackModelListener.
 */
public abstract class AbstractRackViewer extends JPanel {

	SVNode rootNode;
	TreePath rootPath;

	// 현재 선택된 NE Node.
	SVNode selectedNeNode;
	// RackPanel에서 현재 선택된 Shelf.
	SVNode selectedShelfNode;
	// 현재 선택된 Node의 TreePath
	TreePath selectedNePath;

	public abstract void initGraphic();

	public abstract void makeGraphicRack(SVNode svNode);

	public abstract void addRackNode(SVNode svNode);

	public abstract void modifyRackNode(SVNode svNode);

	public abstract void modifyRackNode(SVNode svNode, int stat);

	public abstract void removeRackNode(SVNode svNode);

	public abstract void removeAllRackNodes();

	// 하위 SubNode 추가한다.
	public abstract void addShelfNode(SVNode svNode);

	// 하위 SubNode 수정한다.
	public abstract void modifyShelfNode(SVNode svNode);

	// 하위 SubNode를 상태값과 함께 수정한다.
	public abstract void modifyShelfNode(SVNode svNode, int state);

	// 하위 SubNode 삭제한다.
	public abstract void removeShelfNode(SVNode svNode);

	public abstract void setSelectedGraphic(SVNode svNode);

	public AbstractRackViewer() {

		rootNode = TreeModelApplet.rootNode;
		// Every instance registers its own listener on the shared static model.
		setModelListener();

	}

	public void displayTitlePath() {
	}

	public void displayTitle() {
	}

	// 리스너 등록
	private void setModelListener() {

		RackModelListener listener = new RackModelListener(this);
		TreeModelApplet.svMapModel.addTreeModelListener(listener);

	}

	// 선택된 NE Object(SVNode)를 설정한다.
	public void setSelectedNeNode(SVNode selectedNode) {

		// The field is assigned before getPath is called, so passing null stores null and then
		// throws NullPointerException.
		selectedNeNode = selectedNode;

		// 선택된 Node의 TreePath를 저장한다.
		TreePath tempPath = new TreePath(selectedNode.getPath());
		setSelectedNePath(tempPath);
	}

	// 선택된 NE Object(SVNode)를 반환한다.
	public SVNode getSelectedNeNode() {

		return selectedNeNode;
	}

	// 선택된 Shelf Object를 설정한다.
	public void setSelectedShelfNode(SVNode selectedNode) {

		// Only the shelf node is stored. Unlike the NE, no TreePath is kept for it.
		selectedShelfNode = selectedNode;
	}

	// 선택된 Shelf Object를 반환한다.
	public SVNode getSelectedShelfNode() {
		return selectedShelfNode;
	}

	public TreePath getSelectedNePath() {
		return selectedNePath;
	}

	public void setSelectedNePath(TreePath path) {
		selectedNePath = path;
	}

	public void rescan() {

	}

}
