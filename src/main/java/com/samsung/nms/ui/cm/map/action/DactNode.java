/*
 * Mirror of ActNode: it confirms with the localized deact_node message and, on Yes, sends the
 * stored node to the shared IPC helper's dactNode request. The dialog is parented on the main map
 * applet captured at construction.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.ui.common.tree.model.SSIpcHelper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class DactNode extends AbstractAction {
    MainMapApplet main = MainMapApplet.getMainMapApplet();
    SVNode svNode;

    public DactNode(SVNode svNode) {
        super("Dact Node");
        this.svNode = svNode;
    }

    public void actionPerformed(ActionEvent ae) {
        int reply = JOptionPane.showConfirmDialog(main,
            MyI18N.getString("cm-resources", "message.map.deact_node"),
            "Confirm", JOptionPane.YES_NO_OPTION);

        // Yes returns 0, which equals OK_OPTION, so it continues. No or closing the dialog stops
        // here without a request.
        if (reply != JOptionPane.OK_OPTION)
            return;

        ((SSIpcHelper)(TreeModelApplet.ipcHelper)).dactNode(svNode);
    }
}
