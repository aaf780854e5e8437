package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.common.tree.model.SVNode;

import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/** 
 * RackViewer에서 Shelf 선택한 경우 Shelf 정보를 보여주는 Swing Component 
 */

public abstract class AbstractShelfViewer extends JPanel
{
	MainMapApplet main;
	
	TreePath selectedShelfPath = null;
	SVNode selectedShelfNode = null;
	
	SVNode svNode;
	
	
	public AbstractShelfViewer(MainMapApplet main)
	{
	    this.main = main;
	    svNode = null;
		// setModelListener is abstract and is called from this constructor, so the subclass
		// override runs before the subclass's own field initializers.
		setModelListener();

	}
	
	public AbstractShelfViewer(MainMapApplet main, SVNode svNode)
	{
	    this.main = main;
	    this.svNode = svNode;
		setModelListener();
	}
	
	
	// GUI 구현
	abstract void initGUI();
	
	// Leaf Node 추가
	abstract void addUnitNode(SVNode svNode);
	
	//TreeModel에 반영된 정보들을 Graphic으로 반영하기 위한 메소드 
	abstract void changeUnitNode(SVNode svNode);
	
	//Shelf 선택을 Shelf Shadow를 표시함으로써 화면에 알려준다. 
	public abstract void setShelfShadow(String neNodeID, SVNode svNode);
	
	abstract void drawShadow(boolean isShadow);
	
	//TreeModel에서 발생한 이벤트정보를 통보받기 위한 리스너 등록 
	abstract void setModelListener();
	
	/**
	 * True only when selectedNode is the NE that owns the selected shelf, comparing by tree path.
	 * It is always false while no shelf is selected.
	 */
	boolean isValidToShow(SVNode selectedNode)
	{
		if(selectedShelfNode==null) return false;
		else{		
			TreePath parentPath=new TreePath(selectedShelfNode.getNeNode().getPath());
			TreePath nodePath=new TreePath(selectedNode.getPath());
			
			return parentPath.equals(nodePath);
		}
	}
	
	public TreePath getSelectedShelfPath()
	{
		return selectedShelfPath;
	}
	
	public SVNode getSelectedShelfNode()
	{
		return selectedShelfNode;
	}
	
	public void setSelectedShelfPath(SVNode selectedNode)
	{
		selectedShelfNode = selectedNode;
		// A null argument clears selectedShelfNode and then throws NullPointerException, leaving
		// the old path in place.
		selectedShelfPath = new TreePath(selectedShelfNode.getPath());
		
		return;
	}
}
