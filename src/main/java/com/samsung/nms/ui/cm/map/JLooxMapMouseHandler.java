/*
 * Handles mouse input on map node graphics. A press records the press point and selects the node
 * in the viewer. A drag sets a flag and shows the move cursor. A release after a drag moves the
 * graphic, keeping the grab offset, copies the new position into the tree node and asks the server
 * to save it. A left double-click opens the node: an available, initiated level-4 OS7x NE goes to
 * the rack view, an uninitiated one prompts for init, and an expandable node below level 4 becomes
 * the map and tree selection. Release depends on the press point and drag flag set by earlier
 * events.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxMouseListener;
import com.loox.jloox.LxMouseMotionListener;
import com.loox.jloox.LxView;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.Cursor;
import java.awt.event.InputEvent;

import javax.swing.JOptionPane;

class JLooxMapMouseHandler implements LxMouseListener, LxMouseMotionListener {
	private JLooxMapViewer _mapViewer;
	private LxGraph	graph;
	private LxView	_view;
	/**
	 * Press point in graph coordinates, set by mousePressed and read by moveComponent to keep the
	 * grab offset; reset to 0 after every release.
	 */
	private double clickedX = 0;
	private double clickedY = 0;
	/**
	 * Set by any drag event and cleared after the release that uses it, so a release with no drag
	 * before it leaves the graphic where it is.
	 */
	private boolean isDragged;
	
	public JLooxMapMouseHandler(JLooxMapViewer mapViewer, LxGraph graph, LxView view){
		_mapViewer = mapViewer;
		this.graph = graph;
		this._view = view;
		this.isDragged = false;
	}
	
	/**
	 * Event call when mouse double clicked
	 */
	public void mouseDoubleClicked(LxMouseEvent e) {
		// Only left-button double-clicks act; the component name is a full DN, which is used to
		// find the tree node.
		if((e.getModifiers()&InputEvent.BUTTON1_MASK)!=0) {
			LxComponent comp = (e.getLxComponent());
			System.out.println(comp.getName() + " is mouseDoubleClicked !!");
			SVNode node = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
			
			if(node == null) return;
			
			if(node instanceof SSNeNode) {
				// only for OS7x type NEs
				if(!node.getNodeType().equals("OS7x")) return;
				
				if(((SSNeNode)node).getAvailState() != 0) return; // if not available, return
				
				// The method returns whichever answer is given, so the node opens only on a later
				// double-click, after the init has run.
				if(((SSNeNode)node).getInitState() != 0) { // if not initiated, 
					int reply = JOptionPane.showConfirmDialog(MainMapApplet.getMainMapApplet(), 
							    MyI18N.getString("cm-resources", "message.map.init_ne"), "Confirm", JOptionPane.YES_NO_OPTION);
					if (reply == JOptionPane.YES_OPTION)
						((SSIpcHelper)TreeModelApplet.ipcHelper).initNeNode(node);
					  
					return;
				}
				
				SVNode svNode = (SVNode)_mapViewer.getSelectedMapPath().getLastPathComponent();
				
				if(node.getNodeLevel() == 4) {
			  		// reload the node from server
			  		TreeModelApplet.ipcHelper.reloadFromServer(node);
				  	
				  	_mapViewer.main.drawRackViewer(node);
				  	return;
				}
			} 
			// A level-4 SSNeNode has already returned above, so only NEs at other levels and
			// non-NE nodes reach this branch.
			if(node.isExpandable() && node.getNodeLevel() < 4) { // should be later than SSNeNode object
		  		// load Child nodes from Server
				if(node.isLeaf()) 
					TreeModelApplet.ipcHelper.reloadFromServer(node);
				
				_mapViewer.setSelectedSVNode(node);
				_mapViewer.actionForTreeSelect(node);
				TreeViewerApplet.treePanel.setSelectPath(node);
			}
			
			// if double clicked, close the existing panel on the map
			_mapViewer.getMapApplet().closeNodeInfoPanel();
		}
	}

	/**
	 * Event call when popup is requested.
	 */
	public void mousePopup(LxMouseEvent e) {
		// Only a Ctrl-modified popup request does anything here, and it only prints debug
		// information for the node.
		if((e.getModifiers()&InputEvent.CTRL_MASK)!=0) {
			LxComponent comp = e.getLxComponent();
			SVNode node = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
			node.debug();
			System.out.println("DN = " + node.getFullDn());
		}
	}

	/**
	 * Event call when mouse button pressed.
	 */
	public void mousePressed(LxMouseEvent e) {
		LxComponent comp = (e.getLxComponent());
		clickedX = e.getX2D();
		clickedY = e.getY2D();
		
		SVNode node = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
		_mapViewer.setSelectedGraphic(comp);
		_mapViewer.setSelectedMapElement(node);
		
		_mapViewer.main.displayLocation(node);
		
		// The info panel is refreshed only while the split pane has a right component and the node
		// is at level 4 or above it.
		if((_mapViewer.main._mapSplitH.getRightComponent()!=null) && (node.getNodeLevel()<=4)) {
			_mapViewer.main.displayNodeInfoPanel(node);
		}
	}

	/**
	 * Event call when mouse button released.
	 */
	public void mouseReleased(LxMouseEvent e) {
		// A plain click clears the press point and keeps the node's position.
		if(!isDragged) {
			clickedX = 0;
			clickedY = 0;
			return;
		}
		MainMapApplet.getMainMapApplet().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		moveComponent(e);
		
		isDragged = false;
	}

	/**
	 * Event call when mouse dragged on the map.
	 */
	public void mouseDragged(LxMouseEvent e) {
		isDragged = true;
		MainMapApplet.getMainMapApplet().setCursor(new Cursor(Cursor.MOVE_CURSOR));
	}
	
	/**
	 * This method set new location of the selected component
	 * @param e LxMouseEvent object which has component dragged with
	 */
	private void moveComponent(LxMouseEvent e) {
		LxComponent comp = (e.getLxComponent());
    	
    	// Grab offset example: a press at (130,85) on a node at (100,60) gives an offset of
    	// (30,25), so a release at (230,185) places the node at (200,160). A negative result is
    	// clamped to 0.
    	double offsetX = clickedX - comp.getX(); 
    	double offsetY = clickedY - comp.getY(); 
    	clickedX = 0;
    	clickedY = 0;
    	
    	double nodeX = e.getX2D() - offsetX;
    	double nodeY = e.getY2D() - offsetY;
    	if(nodeX<0) nodeX = 0;
    	if(nodeY<0) nodeY = 0;
    	
		comp.setX(nodeX);
		comp.setY(nodeY);
		
		// The tree node gets the same coordinates as floats, so the next JLooxMapNode built for it
		// starts at this spot.
		SVNode node = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
		node.setX((float)nodeX);
		node.setY((float)nodeY);
		
    	// The view is resized before the save request so that the scroll area covers the new
    	// position.
    	_mapViewer.resizeView();
			
		((SSIpcHelper)TreeModelApplet.ipcHelper).requestSaveNodeLocation(node);
	}
	
	
}
