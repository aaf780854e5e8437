/*
 * Popup action that opens the node information panel for the node it was created with.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

public class NodeInfo extends AbstractPopupAction {
    /**
     * Taken from the static accessor when the action is built, so the panel opens in whichever
     * main applet existed at that moment.
     */
    MainMapApplet main = MainMapApplet.getMainMapApplet();
    SVNode svNode;
	public NodeInfo(SVNode svNode) {
		super(MyI18N.getString("cm-resources", "name.map.node_info"), svNode);
		this.svNode = svNode;
	}

	@Override
	public void processAction(ActionEvent e) {
		this.main.displayNodeInfoPanel(svNode);
	}

}
