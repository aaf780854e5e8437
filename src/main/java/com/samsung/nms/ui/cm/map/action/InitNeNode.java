/*
 * Reloads data for an NE after checking that it is connected and that the user agrees. When the
 * current viewer is 2 or 3, it switches the main applet back to the map viewer. It then selects
 * and highlights the node in the map viewer and tree, shows its location, clears the tree children
 * of an OS7x node, and finally sends initNeNode through the IPC helper.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class InitNeNode extends AbstractPopupAction {
	MainMapApplet main = MainMapApplet.getMainMapApplet();

	SVNode svNode;

	public InitNeNode(SVNode svNode) {
		super(MyI18N.getString("cm-resources", "name.map.load_ne_data"), svNode);
		this.svNode = svNode;
	}

	public void processAction(ActionEvent e) {
		// The cast requires an SSNeNode, and a nonzero availability state stops before the
		// confirmation dialog.
		SSNeNode neNode = (SSNeNode) svNode;
        if (neNode.getAvailState() != 0) {
        	JOptionPane.showMessageDialog(main,
            		MyI18N.getString("cm-resources", "message.map.disconnected_ne"),
            		"Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

		int reply = JOptionPane.showConfirmDialog(main,
				MyI18N.getString("cm-resources", "message.map.init_ne"),
				"Confirm", JOptionPane.YES_NO_OPTION);

		// Yes returns 0, matching OK_OPTION. Any other answer returns with the views unchanged.
		if (reply != JOptionPane.OK_OPTION)
			return;

		// switch back to the map viewer for viewer modes 2 and 3
		if (main.getCurrentViewer() != 2) {
			// Viewer 2 takes the else branch and viewer 3 draws here. Any other value keeps the
			// current viewer: viewer 1, for example, draws nothing.
			if (main.getCurrentViewer() == 3)
				main.drawMapViewer();
		} else
			main.drawMapViewer();

		main.getMapViewer().actionForTreeSelect(svNode);
		TreeViewerApplet.treePanel.setSelectPath(svNode);

		// Both the graphic and the map element are set, so the node shows as selected on the map.
		main.getMapViewer().setSelectedGraphic(svNode);
		main.getMapViewer().setSelectedMapElement(svNode);
		main.displayLocation(svNode);

		// Only OS7x nodes have their tree children cleared. Other types keep theirs when
		// initNeNode is sent.
		if (svNode.getNodeType().equals("OS7x")) {
			TreeModelApplet.svControl.removeAllChildren(svNode);
		}

		((SSIpcHelper) (TreeModelApplet.ipcHelper)).initNeNode(svNode);
	}
}
