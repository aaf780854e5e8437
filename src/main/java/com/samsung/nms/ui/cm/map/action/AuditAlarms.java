/*
 * Popup action that asks for an alarm audit on one network element through the shared IPC helper,
 * after first checking the element's availability state. The node goes to the AbstractPopupAction
 * constructor and is also kept in a local field, which processAction uses.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.popup.AbstractPopupAction;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class AuditAlarms extends AbstractPopupAction {
	MainMapApplet main = MainMapApplet.getMainMapApplet();
	SVNode svNode;

	public AuditAlarms(SVNode svNode) {
		super(MyI18N.getString("cm-resources", "name.map.alarm_audit"), svNode);
		this.svNode = svNode;
	}

	public void processAction(ActionEvent e) {
		// Only an SSNeNode works here; any other node type makes this cast throw
		// ClassCastException.
		SSNeNode neNode = (SSNeNode) svNode;
        // Any availability state other than 0 shows the disconnected-NE warning and sends no audit
        // request. The second argument of the request is always true.
        if (neNode.getAvailState() != 0) {
        	JOptionPane.showMessageDialog(main,
            		MyI18N.getString("cm-resources", "message.map.disconnected_ne"),
            		"Warning", JOptionPane.WARNING_MESSAGE);
            return;
        }

		((SSIpcHelper)(TreeModelApplet.ipcHelper)).requestAuditAlarms(svNode, true);
	}
}
