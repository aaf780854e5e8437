/*
 * Handles mouse actions on unit graphics in the MGW shelf. Each handler recovers the tree node
 * from the component's name, which MgwGraphicUnit sets to the node's DN. A plain left press on a
 * unit whose type is not "BLK" shows its location, draws a selection border, resets the port table
 * to 12 rows and requests the card's data over IPC. A Ctrl popup prints the node's debug output.
 */
package com.samsung.nms.ui.cm.map;

import com.loox.jloox.LxComponent;
import com.loox.jloox.LxMouseEvent;
import com.loox.jloox.LxMouseListener;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.InputEvent;

import javax.swing.JPanel;

public class MgwShelfMouseHandler implements LxMouseListener {

	private MgwShelfViewer _shelfViewer;

	public MgwShelfMouseHandler(MgwShelfViewer shelfViewer) {
		_shelfViewer = shelfViewer;
	}
	
    public void mouseDoubleClicked(LxMouseEvent e) {
    }

    public void mousePopup(LxMouseEvent e) {
		if ((e.getModifiers() & InputEvent.CTRL_MASK) != 0) {
			LxComponent comp = e.getLxComponent ();
            
			SVNode unitNode = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());
			unitNode.debug();
	    }
    }

    public void mousePressed(LxMouseEvent e) {
        LxComponent comp = e.getLxComponent ();
        // Exact equality with BUTTON1_MASK means any other button, or a left press with a modifier
        // key held, is ignored.
        if (e.getModifiers() != InputEvent.BUTTON1_MASK) {
            return;
        }
        
        SVNode unitNode = (SVNode)SVModelControl.findSVNodeFromDn(comp.getName());

        // Blank slots do not react to selection.
        if( unitNode.getNodeType().equalsIgnoreCase("BLK")) {
        	return;
        }
        _shelfViewer.main.displayLocation(unitNode);
        // The cast requires the pressed component to be a MgwGraphicUnit, whose nodeID field gives
        // the unit number.
        _shelfViewer.makeUnitIconBorder( comp, unitNode, ((MgwGraphicUnit)comp).nodeID ); 
		//nodeInfo패널을 clear한다.
		JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel();
		((MgwInfo)nodeInfo).getPortTable().getCmModel().setRowCount(12);
        if( !unitNode.getNodeType().equalsIgnoreCase("BLK")) {
			((SSIpcHelper)TreeModelApplet.ipcHelper).rtrvMgwCard(unitNode, _shelfViewer.getMgwId(), unitNode.getID());
		}        
    }

    public void mouseReleased(LxMouseEvent e) {
    }

}
