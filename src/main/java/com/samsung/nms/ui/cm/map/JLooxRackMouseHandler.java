/*
 * Handles mouse events on the rack diagram by mapping each clicked component's name, as a DN, to
 * its model node. A press outlines the component and refreshes the location and info panels, and
 * redraws the shelf view only when the selection changes. A Ctrl-held popup prints the node's
 * debug output, and the double-click and release handlers take no action.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxGraph;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxMouseListener;
import com.loox.jloox.LxView;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.InputEvent;

class JLooxRackMouseHandler implements LxMouseListener {

	/**
	 * The viewer that holds the current shelf selection and gives access to the main panels.
	 */
	private JLooxRackViewer _rackViewer;

	@SuppressWarnings("unused")
	private LxGraph graph;
	@SuppressWarnings("unused")
	private LxView view;
	@SuppressWarnings("unused")
	private JLooxShelfViewer _shelfViewer;

	public JLooxRackMouseHandler(JLooxRackViewer rackViewer, LxGraph graph, LxView view) {
		this._rackViewer = rackViewer;
		this.graph = graph;
		this.view = view;
	}

	public void mouseDoubleClicked(LxMouseEvent e) {
		LxComponent comp = e.getLxComponent();
	}

	public void mousePopup(LxMouseEvent e) {
		// Dumps the node's debug info when Ctrl is held
		if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
			LxComponent comp = e.getLxComponent();
			// Returns null when no node matches the name, so the debug call is skipped.
			SVNode node = (SVNode) SVModelControl.findSVNodeFromDn(comp.getName());
			if (node != null)
				node.debug();
		}
	}

	public void mousePressed(LxMouseEvent e) {

		LxComponent comp = e.getLxComponent();
		// The outline is drawn from the component's bounds before the lookup, so it appears even
		// when no node matches.
		_rackViewer.makeShelfIconBorder(comp.getBounds());
		SVNode shelfNode = (SVNode) SVModelControl.findSVNodeFromDn(comp.getName());
		System.out.println("dbg>>>>>>>>>>>>>>>>>>>>>>>>> "+(shelfNode == null ? null : shelfNode.getNodeType()) );	
		System.out.println("dbg>>>>>>>>>>>>>>>>>>>>>>>>> "+(shelfNode == null ? null : shelfNode.getNodeLevel()) );
		if (shelfNode == null)
        	System.out.println("shelfNode is null.........");
        else
        {
        	System.out.println("shelfNode is exist.........");
        	System.out.println("##### ShelfNode Debug (JLooxRackMouseHandler)#####");
        	shelfNode.debug();
        	System.out.println("##################################################");
        }
		
		_rackViewer.main.displayLocation(shelfNode);
		// Compares references, so pressing the already selected shelf skips the redraw, while a
		// null node replaces a non-null selection.
		if (_rackViewer.getSelectedShelfNode() != shelfNode) {
			_rackViewer.setSelectedShelfNode(shelfNode);
			_rackViewer.main.drawShelfViewer(shelfNode);
		}

		// Runs on every press, including when the node is null.
		_rackViewer.main.displayNodeInfoPanel(shelfNode);
	}

	public void mouseReleased(LxMouseEvent e) {
		LxComponent comp = e.getLxComponent();
	}

}
