/*
 * Opens the node information panel for the node selected on the map, choosing which node to show
 * from its level.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.AbstractMapViewer;
import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ModifyNode extends AbstractAction {
	AbstractMapViewer mapViewer;
	
	public ModifyNode(AbstractMapViewer mapViewer) {		
		this.mapViewer = mapViewer;
	}

	public void actionPerformed(ActionEvent e) {
		SVNode svNode = mapViewer.getSelectedMapNode();

		// Levels 2 to 4 show the node itself, and levels above 4 show the NE that owns it; a null
		// selection or a level of 1 or below gets the warning dialog.
		if (svNode != null && (svNode.getNodeLevel() > 1) && (svNode.getNodeLevel() <= 4)) {
			// 노드 정보 보기
			mapViewer.getMapApplet().displayNodeInfoPanel(svNode);
		} else if (svNode != null && svNode.getNodeLevel() > 4) {
			// 선택된 노드가 유니트 노드이면 부모 노드를 찾아서 
			// 노드 정보 테이블을 보여줌
			mapViewer.getMapApplet().displayNodeInfoPanel(svNode.getNeNode());
		} else {
			JOptionPane.showMessageDialog(MainMapApplet.getMainMapApplet(),
					MyI18N.getString("cm-resources", "message.map.select_modify_node"),
					"Warning",JOptionPane.WARNING_MESSAGE);
		}			
	}
}
