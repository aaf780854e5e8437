/*
 * Refreshes the node selected in the tree, choosing how to refresh from the node's level and the
 * viewer currently shown. Afterwards it always asks the server for an alarm audit, as long as a
 * node is selected.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

public class RefreshNode extends AbstractAction {
	AbstractMapViewer mapViewer;
	SVNode svNode;
	MainMapApplet main;

	public RefreshNode(AbstractMapViewer mapViewer) {
		super(null);

		this.mapViewer = mapViewer;
		this.main = mapViewer.getMapApplet();
	}
	
	public void actionPerformed(ActionEvent e) {
		
		SVNode svNode = TreeViewerApplet.treePanel.getSelectNode();
		int level = svNode != null ? svNode.getNodeLevel() : 0;
		System.out.println("RefreshNode :: selectedNode Level = "+level);
		
		if (svNode != null) {
			// Above the rack level, the sort combo is reset to its first entry, the node's
			// children are reloaded from the server, and the map is redrawn from them.
			if(level < 4) {
				try {
					// A missing condition panel or combo only gets logged, so the reload below
					// still runs.
					TreeViewerApplet.getConditionPanel().getSortCombo().setSelectedIndex(0);
				} catch (Exception ex) {
					System.out.println("TreeModelApplet.getConditionPanel().getSortCombo() is null..");
				}
				TreeModelApplet.ipcHelper.reloadFromServer(svNode);
				mapViewer.addChildrenOf(svNode);
			} else if (level == 4) {
				if(main.getCurrentViewer() == 2) {
					// In viewer 2, the shelf selected in the shelf viewer is reloaded in place of
					// the tree node.
					svNode = main.getShelfViewer().getSelectedShelfNode();
					TreeModelApplet.ipcHelper.reloadFromServer(svNode);
				}else if(main.getCurrentViewer() == 3){
					JPanel nodeInfo = NodeInfoHandler.getMgwInfoPanel(); 	
					int mgwId = ((MgwInfo)nodeInfo).getSelectedMgwId(); 
					String neDn = svNode.getFullDn();
					StringBuffer rackDn = new StringBuffer(20);
					rackDn.append(neDn);
					// The rack DN is the NE DN plus "." plus the gateway ID plus 100; for example,
					// gateway 3 under "N" becomes "N.103", the same rack ID range that MgwMgmt
					// converts back by subtracting 100.
					rackDn.append(".").append(mgwId + 100);
					((SSIpcHelper)TreeModelApplet.ipcHelper).rtrvMgwEqp((SVNode)SVModelControl.findSVNodeFromDn(rackDn.toString())
							, mgwId);
				}else{
					// Nodes deeper than level 4 match neither branch, so for them only the alarm
					// audit below runs.
					TreeModelApplet.ipcHelper.reloadFromServer(svNode);
					mapViewer.addChildrenOf(svNode);
				}
			}
			//선택한 Node 의 상태 질의
			TreeModelApplet.ipcHelper.processAlarmAudit("-1");
		}
	}
}
