/*
 * Tree popup action that moves the node held in DefaultTreePanel's cut slot under this action's
 * node, using CommonTree's IPC helper. The move runs on a new thread. Success empties the cut
 * slot, and failure shows a non-blocking localized message.
 */
package com.samsung.nms.ui.common.tree.action;

import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.DefaultTreePanel;
import com.samsung.nms.ui.common.tree.TopoMapper;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class PasteAction extends AbstractAction {
    SVNode node;
    String name;
    public PasteAction(SVNode node) {
        super("Paste");
        this.node = node;
    }
    public PasteAction(SVNode node, String name ) {
        super(name);
        this.node = node;
    }   
    public void actionPerformed(ActionEvent e) {
        final Runnable runnable = new Runnable(){
            public void run(){
                execute();
            }
        };
        // Runs off the event thread so the IPC call does not freeze the UI; the action itself
        // returns at once.
        new Thread(runnable).start();
    }
    private void execute(){
        SVNode cutNode = DefaultTreePanel.getCutNode();
        // Needs a cut node and a level-3 target, and skips the move when the ancestor check holds;
        // unmet conditions do nothing and show no message.
        if (cutNode != null && node != null && node.getNodeLevel() == 3 && !cutNode.isNodeAncestor(node)) {
            if (TopoMapper.getInstance().isDebug()) {
                System.out.println("paste Node : " + cutNode.getFullAlias() + " to " + node.getFullAlias());
            } 
            boolean isSuccess = CommonTree.getInstance().getIpcHelper().moveNode(cutNode, node);   
            if (isSuccess) {
                // Clearing the slot ends the cut, which also disables paste through
                // PasteEnableChecker.
                DefaultTreePanel.setCutNode(null);
            } else {
                CommonTree.getInstance().showNonBlockDialog(MyI18N.getString("treeResources", "letter.message.dialog.failnodemove"));
            }
        }
    }
}
