/*
 * Fixed-label action that opens the given applet's node info panel for the node captured at
 * construction. Unlike CreateNode, it does not resync the map or tree selection first.
 */
package com.samsung.nms.ui.cm.map.action;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class AddUnit extends AbstractAction {
    MainMapApplet main;
    SVNode svNode;

    public AddUnit(MainMapApplet main, SVNode svNode) {
        super("Add Unit");
        this.main = main;
        this.svNode = svNode;
    }

    public void actionPerformed(ActionEvent ae) {
        main.addNodeInfoPanel(svNode);
    }
}
