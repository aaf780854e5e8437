/*
 * Tree popup action that records a node in DefaultTreePanel's shared cut slot; PasteAction later
 * moves the node from there, and PasteEnableChecker uses the slot to decide whether paste is
 * offered.
 */
package com.samsung.nms.ui.common.tree.action;

import com.samsung.nms.ui.common.tree.DefaultTreePanel;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class CutAction extends AbstractAction {
    SVNode node;
    String name;
    public CutAction(SVNode node) {
        super("Cut");
        this.node = node;
    }
    public CutAction(SVNode node, String name ) {
        super(name);
        this.node = node;
    }   
    public void actionPerformed(ActionEvent e) {
        if (TopoMapper.getInstance().isDebug() && node != null) {
            System.out.println(" cut Node : " + node.getFullAlias());
        } 
        // Only level-4 nodes are recorded; for other nodes, and for null, the slot keeps whatever
        // it held before.
        if (node != null && node.getNodeLevel() == 4) {
            DefaultTreePanel.setCutNode(node);
        }
    }
}
