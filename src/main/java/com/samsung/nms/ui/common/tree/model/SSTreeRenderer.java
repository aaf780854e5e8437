/*
 * Draws tree nodes with icons chosen by tree level and state. The constructor loads seven static
 * icon sets from the class path, one per level, and fixes the font metrics used for sizing. Each
 * render picks a set by node level and an index: 4 for a non-zero operational status below level
 * 7, otherwise the alarm value 0 to 3, with values above 3 falling back to 0; a level-4 "OS7x"
 * node whose init state is non-zero gets index 5. Each call also sizes the cell from the label
 * text width plus 30.
 */
package com.samsung.nms.ui.common.tree.model;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SSTreeRenderer extends DefaultTreeCellRenderer {
    /**
     * Static, so all renderer instances share these sets and each new renderer reloads them; index
     * 0 to 3 follow the alarm value and index 4 marks a non-zero operational status.
     */
    public static ImageIcon[] emsImage = new ImageIcon[5];
    public static ImageIcon[] netImage = new ImageIcon[5];
    public static ImageIcon[] subnetImage = new ImageIcon[5];
    /**
     * One extra slot: index 5 is used for level-4 "OS7x" nodes whose init state is non-zero.
     */
    public static ImageIcon[] neImage = new ImageIcon[6];
    public static ImageIcon[] rackImage = new ImageIcon[5];
    public static ImageIcon[] shelfImage = new ImageIcon[5];
    /**
     * Four entries; levels 7 and above use this set and never take the index-4 status branch.
     */
    public static ImageIcon[] slotImage = new ImageIcon[4];
    String common_image_dir = "";
    /**
     * Static: minDimension is overwritten on every render, and f is set once from a JLabel's font
     * in the constructor.
     */
    public static Dimension minDimension;
    public static FontMetrics f;

    public SSTreeRenderer() {
        try {
            // Any exception while loading stops the remaining assignments, including f, and is
            // only printed.
            ClassLoader loader = getClass().getClassLoader();
            emsImage[0] = new ImageIcon(loader.getResource("tree_ems_nor.gif"));
            emsImage[1] = new ImageIcon(loader.getResource("tree_ems_cri.gif"));
            emsImage[2] = new ImageIcon(loader.getResource("tree_ems_maj.gif"));
            emsImage[3] = new ImageIcon(loader.getResource("tree_ems_min.gif"));
            emsImage[4] = new ImageIcon(loader.getResource("tree_ems_dis.gif"));
            netImage[0] = new ImageIcon(loader.getResource("tree_network_nor.gif"));
            netImage[1] = new ImageIcon(loader.getResource("tree_network_cri.gif"));
            netImage[2] = new ImageIcon(loader.getResource("tree_network_maj.gif"));
            netImage[3] = new ImageIcon(loader.getResource("tree_network_min.gif"));
            netImage[4] = new ImageIcon(loader.getResource("tree_network_dis.gif"));
            subnetImage[0] = new ImageIcon(loader.getResource("tree_subnetwork_nor.gif"));
            subnetImage[1] = new ImageIcon(loader.getResource("tree_subnetwork_cri.gif"));
            subnetImage[2] = new ImageIcon(loader.getResource("tree_subnetwork_maj.gif"));
            subnetImage[3] = new ImageIcon(loader.getResource("tree_subnetwork_min.gif"));
            subnetImage[4] = new ImageIcon(loader.getResource("tree_subnetwork_dis.gif"));
            neImage[0] = new ImageIcon(loader.getResource("tree_ne_nor.gif"));
            neImage[1] = new ImageIcon(loader.getResource("tree_ne_cri.gif"));
            neImage[2] = new ImageIcon(loader.getResource("tree_ne_maj.gif"));
            neImage[3] = new ImageIcon(loader.getResource("tree_ne_min.gif"));
            neImage[4] = new ImageIcon(loader.getResource("tree_ne_dis.gif"));
            neImage[5] = new ImageIcon(loader.getResource("tree_ne_notinit.gif"));
            rackImage[0] = new ImageIcon(loader.getResource("tree_rack_nor.gif"));
            rackImage[1] = new ImageIcon(loader.getResource("tree_rack_cri.gif"));
            rackImage[2] = new ImageIcon(loader.getResource("tree_rack_maj.gif"));
            rackImage[3] = new ImageIcon(loader.getResource("tree_rack_min.gif"));
            rackImage[4] = new ImageIcon(loader.getResource("tree_rack_dis.gif"));
            shelfImage[0] = new ImageIcon(loader.getResource("tree_shelf_nor.gif"));
            shelfImage[1] = new ImageIcon(loader.getResource("tree_shelf_cri.gif"));
            shelfImage[2] = new ImageIcon(loader.getResource("tree_shelf_maj.gif"));
            shelfImage[3] = new ImageIcon(loader.getResource("tree_shelf_min.gif"));
            shelfImage[4] = new ImageIcon(loader.getResource("tree_shelf_dis.gif"));
            slotImage[0] = new ImageIcon(loader.getResource("tree_card_nor.gif"));
            slotImage[1] = new ImageIcon(loader.getResource("tree_card_cri.gif"));
            slotImage[2] = new ImageIcon(loader.getResource("tree_card_maj.gif"));
            slotImage[3] = new ImageIcon(loader.getResource("tree_card_min.gif"));
            // A throwaway label supplies the default font's metrics, later used to size every
            // cell.
            JLabel myJLabel = new JLabel("A"); //$NON-NLS-1$
            f = myJLabel.getFontMetrics(myJLabel.getFont());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Levels 1 to 6 return emsImage through shelfImage in order; every other value, including 7
     * and above, returns slotImage.
     */
    ImageIcon[] getNodeImage(int nodeLevel) {
        switch (nodeLevel) {
        case 1:
            return emsImage;
        case 2:
            return netImage;
        case 3:
            return subnetImage;
        case 4:
            return neImage;
        case 5:
            return rackImage;
        case 6:
            return shelfImage;
        default:
            return slotImage;
        }
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {

        // The superclass call sets the text, colours and selection look; the icon it picks is
        // replaced below.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        SVNode svNode = (SVNode) value;
        int nodeLevel = svNode.getNodeLevel();
        int state = svNode.getOperStatus();

        ImageIcon[] nodeImage = this.getNodeImage(nodeLevel);

        // Example: a level-4 node with status 1 shows neImage[4]; a level-7 node with status 1
        // skips this branch and uses its alarm icon.
        if (nodeLevel < 7 && state != 0) {
            this.setIcon(nodeImage[4]);
        } else {
            int alarm = svNode.getAlarm();
            // Example: alarm 5 is shown with the index-0 icon.
            if (alarm > 3) alarm = 0;

            this.setIcon(nodeImage[alarm]);

            // Level-4 nodes are cast to SSNeNode, so any node reporting level 4 must be one; index
            // 5 then overrides the alarm icon.
            if (nodeLevel == 4) {
                if (((SSNeNode) svNode).getInitState() != 0) {

                    String neType = svNode.getNodeType();
                    if (neType.equals("OS7x")) { //$NON-NLS-1$
                        this.setIcon(nodeImage[5]);                        
                    }
                }     
            }
        }

        try {
            this.getFontMetrics(this.getFont());
            // Example: text 60 pixels wide gives a cell 90 wide and one font line high; setting
            // both minimum and preferred size makes the tree lay the row out at that size.
            minDimension = new Dimension(f.stringWidth(this.getText()) + 30, f.getHeight());

            this.setMinimumSize(minDimension);
            this.setPreferredSize(minDimension);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same component is returned for every cell and reconfigured on each call.
        return this;
    }
}
