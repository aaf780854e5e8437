package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.SVTreeSelectListener;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SSTreeMouseListener;
import com.samsung.nms.ui.common.tree.model.SVLink;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeNode;

import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/*
 * <p> SVNode Tree를 Map Graphic으로 보여주는 Viewer의 공통 기능. </p>
 */

public abstract class AbstractMapViewer extends JScrollPane {

	MainMapApplet main;

	SVNode rootNode;
	TreePath rootPath;

	SVNode selectedMapNode;
	SVLink selectedMapLink;
	TreePath selectedMapPath; // 현재 Graphic 에 보여지는 하위 SubNode를 대표하는 Path

	/**
	 * Each instance adds another model listener and two tree listeners to the shared static tree
	 * objects, so building a second viewer doubles the callbacks.
	 */
	public AbstractMapViewer(MainMapApplet main) {

		this.main = main;
		rootNode = TreeModelApplet.rootNode;

		setModelListener();
		setTreeListener();
	}

	public abstract void initGraphic();

	public abstract Object makeMapNode(SVNode svNode);

	public abstract void addMapNode(SVTreeNode svNode);

	public abstract void addMapNode(SVTreeNode svNode, int id);

	public abstract void addMapNode(SVTreeNode svNode, boolean doSetSelectMap);

	public abstract void modifyMapNode(SVTreeNode svNode);

	public abstract void modifyMapNode(SVTreeNode svNode, int id);

	public abstract void removeMapNode(SVTreeNode svNode);

	public abstract void removeAllMapNodes();

	public abstract void setSelectedGraphic(SVNode svNode);

	public abstract void deselectAll();

	public abstract void zoomNormal();

	public abstract void zoomIn();

	public abstract void zoomOut();

	public abstract boolean isValidToShowOnMap(SVTreeNode svNode);

	public void displayTitlePath() {

	}

	public void displayTitle() {
	}

	class MyTreeSelectionListener implements SVTreeSelectListener {

		public void setTreeSelect(SVNode svNode) {
			System.out.println(">>>>>>>>>>>> setTreeSelect......");
		}
	}

	// 리스너 등록메소드
	private void setModelListener() {

		MapModelListener listener = new MapModelListener(this);
		TreeModelApplet.svMapModel.addTreeModelListener(listener);

	}

	public void setTreeListener() {

		// 트리의 셀렉션리스너 사용 . 사용자가 임의로 만든 리스너클래스
		TreeViewerApplet.treePanel.addSVTreeSelectListener(new MyTreeSelectionListener());

		// 트리의 마우스 이벤트 리스너 사용
		JTree tree = TreeViewerApplet.treePanel.getTree();
		tree.addMouseListener(new SSTreeMouseListener(tree));

	}

	// rootNode 정보를 selected TreePath로 설정하고 rootNode의 하위 Node를 Map에 추가한다.
	public void getChildNodeOfRoot() {

		try {
			// rootPath and selectedMapPath must be set before actionForTreeSelect runs, because
			// setSelectedSVNode compares against both.
			rootPath = new TreePath(rootNode.getPath());

			selectedMapPath = rootPath;

			Enumeration objs = TreeModelApplet.svControl.getChildNode(rootNode);

			// A null enumeration leaves the current map nodes in place; only a non-null one clears
			// and refills the map.
			if (objs != null) {
				removeAllMapNodes();

				int count = 1;
				while (objs.hasMoreElements()) {
					addMapNode((SVTreeNode) objs.nextElement());
					count++;
				}
			}
			// For a root above NE level this calls back into setSelectedSVNode, which then takes
			// the "already on root" branch, since selectedMapPath now equals rootPath.
			actionForTreeSelect(rootNode);
			TreeViewerApplet.treePanel.setSelectPath(rootNode);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void sortMapNodes(SVNode selectedNode) {
		addChildrenOf(selectedNode);
	}

	public void addChildrenOf(SVNode selectedNode) {

		System.out.println("AbstractMapViewer addChildrenOf <<<<<<<<<<<<<<<<<");
		Enumeration objs = TreeModelApplet.svControl.getChildNode(selectedNode);

		if (objs != null) {
			removeAllMapNodes();
			while (objs.hasMoreElements()) {
				addMapNode((SVTreeNode) objs.nextElement());
			}
		} else {
			System.out.println("getChildNode is NULL.......");
		}
	}

	public void addPeersOf(SVNode selectedNode) {

		Enumeration objs = TreeModelApplet.svControl.getPeerNode(selectedNode);

		if (objs != null) {
			removeAllMapNodes();

			int count = 1;
			while (objs.hasMoreElements()) {
				addMapNode((SVTreeNode) objs.nextElement());
				count++;
			}
		}
	}

	public void setSubNodeSVNode(SVNode selectedNode) {
		TreePath tempPath = new TreePath(selectedNode.getPath());

		selectedMapPath = tempPath;
		selectedMapNode = null;
		selectedMapLink = null;
		setSelectedGraphic(null);

		displayTitlePath();
	}

	/**
	 * 트리에서 선택된 노드를 전달받아 맵에 표시하는 메소드 로직이 모여있는 메소드
	 * 
	 * @param selectedNode
	 *            트리에서 선택된 노드
	 */
	public void setSelectedSVNode(SVNode selectedNode) {

		// Expects getChildNodeOfRoot to have set rootPath and selectedMapPath first. Any exception
		// here is printed and not rethrown, and the previous selection fields are restored.
		TreePath tempPath = new TreePath(selectedNode.getPath());
		TreePath prevMapPath = selectedMapPath;
		SVNode prevMapNode = selectedMapNode;

		try {
			if (tempPath.equals(rootPath)) // RootNode 가 선택된 경우
			{
				if (selectedMapPath.equals(rootPath)) // 원래 선택된 Path
				{
					selectedMapPath = tempPath;
					selectedMapNode = null;
					setSelectedGraphic(null);
				} else
				// Root 이외의 Sub Node가 선택되어 있던 경우
				{
					// Redraws the root's children. The calls below then repeat what the nested
					// setSelectedSVNode already set.
					getChildNodeOfRoot();

					selectedMapPath = tempPath;
					selectedMapNode = null;
					setSelectedGraphic(null);
				}
			}

			else {
				selectedMapPath.getParentPath();
				TreePath parPath = tempPath.getParentPath();

				if (!selectedMapPath.equals(tempPath)) {
					// 이전에 선택된 Path가 선택된 Node의 Parent인 경우
					if (selectedMapPath.equals(parPath)) {
						// The map already shows the parent's children. An expandable node drills
						// down into its own children; a non-expandable one only gets highlighted.
						if (selectedNode.isExpandable()) { // subnode 표시
							selectedMapPath = tempPath;
							addChildrenOf(selectedNode);
							selectedMapNode = null;
							setSelectedGraphic(null);
						}

						else { // 선택된 Node 선택표시
							selectedMapPath = parPath;
							selectedMapNode = selectedNode;
							setSelectedGraphic(selectedNode);
						}
					}

					else if (selectedNode.isExpandable()) { // subnode 표시
						// The selection is elsewhere in the tree, so the map must be rebuilt: with
						// the node's children if it can expand, otherwise with its peers.
						selectedMapPath = tempPath;
						addChildrenOf(selectedNode);
						selectedMapNode = null;
						setSelectedGraphic(null);
					} else { // 형제 Node를 표시하고 선택된 Node 선택표시
						selectedMapPath = parPath;
						addPeersOf(selectedNode);
						selectedMapNode = selectedNode;
						setSelectedGraphic(selectedNode);
					}
				} else {
					// 이전에 선택된 Path와 동일한 경우
					selectedMapPath = tempPath;
					selectedMapNode = null;
					setSelectedGraphic(null);
				}
			}// End of Else of [현재 선택 Node가 Root Node가 아닌 경우]
		} // End of try{..}
		catch (Exception e) {
			e.printStackTrace();
			selectedMapPath = prevMapPath;
			selectedMapNode = prevMapNode;
		}
	}

	public SVTreeNode getSelectedSVTreeNode() {

		return null;
	}

	public SVNode getSelectedSVNode() {

		return null;
	}

	public SVNode getSelectedMapNode() {
		return selectedMapNode;
	}

	public SVLink getSelectedMapLink() {
		return selectedMapLink;
	}

	/**
	 * A link selection and a node selection exclude each other. Any other type, including null,
	 * leaves both fields unchanged.
	 */
	public void setSelectedMapElement(Object idn) {
		if (idn instanceof SVLink) {

			selectedMapLink = (SVLink) idn;
			selectedMapNode = null;

		} else if (idn instanceof SVNode) {

			selectedMapLink = null;
			selectedMapNode = (SVNode) idn;
		}

	}

	public void setSelectedMapLink(SVLink link) {
		selectedMapLink = link;
	}

	public void setSelectedMapNode(SVNode node) {
		selectedMapNode = node;
	}

	public boolean isSelectedMapNode(SVNode node) {
		// node must be non-null. With no selected map node, this is false for any non-null node.
		return node.equals(selectedMapNode);
	}

	public TreePath getSelectedMapPath() {
		return selectedMapPath;
	}

	public void setSelectedMapPath(TreePath path) {
		selectedMapPath = path;
	}

	public void rescan() {
	}

	public MainMapApplet getMapApplet() {
		return main;
	}

	// 트리에서 선택된 노드를 맵에 반영하는 메소드
	public void actionForTreeSelect(SVNode node) {
		int state = 0;

		System.out.println("actionForTreeSelect!!!....");
		System.out.println("node.name/type = " + node.getAlias() + "/" + node.getNodeType());
		// NE level. An OFFICE_STR node with avail state 0 is only reloaded when it is a leaf, and
		// the map selection is left as is. Any other NE shows its parent's map. The SSNeNode cast
		// assumes every level-4 node is an SSNeNode.
		if (node.getNodeLevel() == 4) // NE : 4
		{

			System.out.println("node.getNodeLevel==TypeConstants.NE!!!....");
			System.out.println("node.name/type = " + node.getAlias() + "/" + node.getNodeType());
			System.out.println("CmConstants.OFFICE_STR = " + CmConstants.OFFICE_STR);
			System.out.println("node.getAvailState() = " + ((SSNeNode) node).getAvailState());

			if (node.getNodeType().equals(CmConstants.OFFICE_STR) && ((SSNeNode) node).getAvailState() == state) {
				if (node.isLeaf())
				{
					TreeModelApplet.ipcHelper.reloadFromServer(node); // server로부터
																		// DataModelObj를
																		// 가져옴
				}
			} else {
				setSelectedSVNode((SVNode) node.getParent());
			}

		}

		else if (node.getNodeLevel() < 4) {
			// A leaf above NE level is reloaded from the server before it is selected on the map.
			if (node.isLeaf()) {
				// server에서 불러옴
				TreeModelApplet.ipcHelper.reloadFromServer(node);
			}
			setSelectedSVNode(node);
		}
		// 상단 Location 레이블에 선택된 NE 이하의 경로 정보 표시하는 메소드호출
		main.displayLocation(node);

		// 현재 선택된 Node의 Graphic Panel이 Display되어 있었다면 선택된 Node의 Graphic Panel을
		// Display하기 위해 Graphic Panel을 close하는 메소드.
		main.closeNodeInfoPanel();

		// 맵 계열 뷰어(2, 3)가 선택되어 있는 경우에만 맵을 다시 그린다.
		if (node.getNodeLevel() <= 4) {
			// Nodes below NE level skip both branches above and this redraw; only the location
			// label and the info panel are updated.
			if (main.getCurrentViewer() == 2 || main.getCurrentViewer() == 3) {
				main.drawMapViewer(node);
			}
		}
	}

}
