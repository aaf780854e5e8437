/*
 * Popup action for media gateway management on an NE node or a gateway rack node. For an NE node
 * it checks that the NE is reachable, offers to initialize it if needed, and syncs the map and
 * tree selection to it. It then requests the equipment of its first gateway rack child, or draws
 * an empty rack view when no child qualifies. For an agw or tgw rack node it checks that the
 * parent NE is reachable, then requests that rack's equipment.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SSRackNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.JOptionPane;

public class MgwMgmt extends AbstractPopupAction {
    MainMapApplet main = MainMapApplet.getMainMapApplet();
    SVNode node;
    AbstractMapViewer mapViewer;
    
	public MgwMgmt(SVNode node) {
		super(MyI18N.getString("cm-resources", "name.map.mgw_mgmt"), node);	
		this.node = node;
	}

	public void processAction(ActionEvent ev) {
		
		if (node == null)
			return;
		
		if (node instanceof SSNeNode) {
			
			// An availability state other than 0 is treated as unreachable, and the action stops
			// after the warning.
			if (((SSNeNode)node).getAvailState() != 0) {
				JOptionPane.showMessageDialog (main, "Can't connect to NE.", "Warning", 
						JOptionPane.WARNING_MESSAGE);
				return;
			}
			// An uninitialized NE is never managed directly; if the user agrees, only the init
			// request is sent.
			if (((SSNeNode)node).getInitState() != 0) {
				int reply = JOptionPane.showConfirmDialog(main, "This node is not initialized.\nDo you want to initialize this node?",
										"Confirm",JOptionPane.YES_NO_OPTION);
				if (reply != JOptionPane.YES_OPTION) return;
				((SSIpcHelper)TreeModelApplet.ipcHelper).initNeNode(node);
				return;
			}
			
			// A leaf NE may not have loaded its racks yet, so its children are fetched first, and
			// the child loop below can then see them.
			if(node.isLeaf()) TreeModelApplet.ipcHelper.reloadFromServer(node);

			main.getMapViewer().actionForTreeSelect(node);
			TreeViewerApplet.treePanel.setSelectPath(node);
			
			Enumeration e = TreeModelApplet.svControl.getChildNode(node);
			// When the NE has no children at all, nothing is drawn and the method simply ends.
			if (e.hasMoreElements()) {
				SVNode rackNode = null;
				boolean flag = true;
				while (e.hasMoreElements()) {
					rackNode = (SVNode)e.nextElement();
					// Rack IDs from 101 to 600 inclusive count as gateway racks, and the gateway
					// number is the ID minus 100; for example, rack 105 is gateway 5. Only the
					// first match is requested.
					if ((rackNode.getID() > 100) && (rackNode.getID() < 601)) {
						((SSIpcHelper)TreeModelApplet.ipcHelper).rtrvMgwEqp(rackNode, rackNode.getID() - 100);
						flag = false;
						break;
					}
				}
				// No child fell in the gateway ID range, so the rack viewer is drawn for the NE
				// with a null second argument.
				if (flag) {
					main.drawMgwRackViewer(node,null);
				}
				return;
			}
			
		} else if (node instanceof SSRackNode) {
			
			if ((node.getNodeType().equals("agw")) || (node.getNodeType().equals("tgw"))) {
				
				// A rack with no parent NE is logged and skipped instead of being dereferenced.
				if(node.getNeNode() == null) {
					System.out.println("node.getNeNode() is NULL !");
					return;
				} else if (((SSNeNode)node.getNeNode()).getAvailState() != 0) {
					JOptionPane.showMessageDialog (main, "Can't connect to NE.", "Warning", 
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				
				((SSIpcHelper)TreeModelApplet.ipcHelper).rtrvMgwEqp(node, node.getID() - 100);
			}
		}
	}
	
}
