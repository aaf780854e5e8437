/*
 * Reacts to mouse events on the unit graphics of the shelf view. A left-button press looks up the
 * tree node whose DN is the component's name, has the viewer frame that unit with its selection
 * border, shows the node's location and opens one of two info panels in the main applet. A popup
 * with Ctrl held prints the node's debug data and DN.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxMouseListener;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.MouseEvent;

class JLooxShelfMouseHandler
	implements LxMouseListener {

	private JLooxShelfViewer _shelfViewer;
	
	public JLooxShelfMouseHandler(JLooxShelfViewer shelfViewer) {
		_shelfViewer = shelfViewer;
	}

	public void mouseDoubleClicked(LxMouseEvent e) {
		e.getLxComponent();
	}
	
	public void mousePopup(LxMouseEvent e) {

		// Popups without Ctrl held do nothing.
		if ((e.getModifiers() & MouseEvent.CTRL_MASK) != 0) {
			LxComponent comp = e.getLxComponent();
			SVNode unitNode 
				= (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
			unitNode.debug();

			System.out.println("DN = " + unitNode.getFullDn());	
		}
	}

	public void mousePressed(LxMouseEvent e) {

		// Presses without button 1 return at once, so the current selection border stays where it
		// is.
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == 0) {
			return;
		}

        LxComponent comp = e.getLxComponent();
		
		System.out.println(comp.getName()+" is mousePressed !!&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
		
		SVNode unitNode 
				= (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
		// The cast holds because the viewer attaches this handler only to JLooxGraphicUnit
		// objects.
		_shelfViewer.makeUnitIconBorder(comp, unitNode, 
						((JLooxGraphicUnit)comp).nodeID);

		System.out.println("ryu--unitNode>>>>>>>>>>>>>>>>>>>>>>>>> "+unitNode.getNodeType());		
		System.out.println("ryu>>>>>>>>>>>>>>>>>>>>>>>>> "+unitNode.getNodeLevel());
		_shelfViewer.main.displayLocation(unitNode);	
		
		// BLK unit directly under a NODE
		if(((SVNode)unitNode.getParent()).getNodeType().equals("NODE") && unitNode.getNodeType().equals("BLK")){
			_shelfViewer.main.addNodeInfoPanel(unitNode);			
		}else{
			_shelfViewer.main.displayNodeInfoPanel(unitNode);
		}
    }

	public void mouseReleased(LxMouseEvent e) {
		e.getLxComponent();
	}
}
