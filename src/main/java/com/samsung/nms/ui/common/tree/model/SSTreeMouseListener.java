/*
 * Reacts to primary-button presses on a tree by finding the node under the pointer. Only when the
 * shared tree panel is named "MapTree" does it act: a single click hands the node to the main map
 * viewer's tree-selection handling, and a double or later click opens a shelf view for it. Presses
 * on empty space do nothing.
 */
package com.samsung.nms.ui.common.tree.model;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.DrawShelfViewer;
import com.samsung.nms.ui.common.tree.TreeViewerApplet;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class SSTreeMouseListener extends MouseAdapter {

    JTree tree;

    public SSTreeMouseListener() {

    }

    public SSTreeMouseListener(JTree tree) {
        this.tree = tree;
    }

    public void mousePressed(MouseEvent e) {

        // Button 1 is MouseEvent.BUTTON1, the primary button.
        if (e.getButton() == 1) {
            int selRow = tree.getRowForLocation(e.getX(), e.getY());

            TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
            System.out.println("TreePath by selected Path !! - " + selPath);

            // -1 means the press hit no row; selPath is then null, so this check guards
            // getLastPathComponent.
            if (selRow != (-1)) {
                SVNode selNode = (SVNode) selPath.getLastPathComponent();
                System.out.println("Tree Node is selected !! - " + selNode.getAlias());
                String treeName = TreeViewerApplet.treePanel.getTreeName();

                System.out.println("TREE NAME = " + treeName);
                if (treeName.equals("MapTree")) {
                    if (e.getClickCount() == 1) {
                        MainMapApplet.getMainMapApplet().getMapViewer().actionForTreeSelect(selNode);
                    } else if (e.getClickCount() >= 2) {
                        System.out.println("Tree Node is DOUBLE clicked !! - " + selNode.getAlias());
                        DrawShelfViewer action = new DrawShelfViewer(selNode);
                        action.processAction(new ActionEvent("", -1, ""));
                    }
                }
            }
            
        }
    }
}
