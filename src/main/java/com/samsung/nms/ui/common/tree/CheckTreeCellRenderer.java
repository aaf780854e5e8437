package com.samsung.nms.ui.common.tree;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Puts a check box, showing the state of the selection model, before the component of the
 * renderer it wraps. Renderer type 1 (a tree with its own model) shows a partly checked subtree
 * as a checked but disabled box; type 0 shows checked or not.
 */
public class CheckTreeCellRenderer extends JPanel implements TreeCellRenderer {

    private TreeCellRenderer delegate;
    private CheckTreeSelectionModel selectionModel;
    private JCheckBox checkBox = new JCheckBox();
    private int rendererType = 0;

    public CheckTreeCellRenderer(TreeCellRenderer delegate, CheckTreeSelectionModel selectionModel) {
        this.delegate = delegate;
        this.selectionModel = selectionModel;
        setLayout(new BorderLayout());
        setOpaque(false);
        checkBox.setOpaque(false);
    }

    public void setRendererType(int type) {
        rendererType = type;
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component comp = delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        TreePath path = tree.getPathForRow(row);
        boolean checked = path != null && selectionModel.isPathSelected(path, true);
        boolean partly = !checked && rendererType == 1 && path != null && selectionModel.isPartiallySelected(path);
        checkBox.setSelected(checked || partly);
        checkBox.setEnabled(!partly);
        removeAll();
        add(checkBox, BorderLayout.WEST);
        add(comp, BorderLayout.CENTER);
        return this;
    }
}
