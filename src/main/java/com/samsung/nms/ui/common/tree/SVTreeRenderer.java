/*
 * Draws each tree node with an icon chosen by its level and alarm state, colours selected rows,
 * and sizes cells from a label font's text width. It also shows a focus border on the node the
 * model marks as the popup node. getTreeCellRendererComponent records whether the current node is
 * that popup node, and paint, called afterwards for the same cell, turns that into the focus flag.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModel;
import com.samsung.nms.ui.common.tree.model.TypeConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class SVTreeRenderer extends DefaultTreeCellRenderer {
	/**
	 * Icon tables are static and shared by every renderer; each holds five entries indexed by the
	 * alarm codes listed below.
	 */
	public static ImageIcon[] emsImage = new ImageIcon[5];
	//0:normal 1:critical  2:major  3:minor  4:none
	public static ImageIcon[] netImage = new ImageIcon[5];
	public static ImageIcon[] subnetImage = new ImageIcon[5];
	public static ImageIcon[] neImage = new ImageIcon[5];
	public static ImageIcon[] rackImage = new ImageIcon[5];
	/**
	 * Level-4 icons used while a node is marked as cut.
	 */
	public static ImageIcon[] neCutImage = new ImageIcon[5];
	
	/**
	 * Static, so every renderer overwrites the same dimension and metrics.
	 */
	public static Dimension minDimension = null;
	public static FontMetrics f = null;
	
	/**
	 * Set per rendered node and read by paint.
	 */
	boolean isShowPopup = false;

	/**
	 * Reloads all static icon tables on each construction; a failure stops the loading and is only
	 * printed.
	 */
	public SVTreeRenderer() {
		try {
			ClassLoader loader = this.getClass().getClassLoader();
			emsImage[0] = new ImageIcon(loader.getResource("treeviewer_a_normal01.gif"));
			emsImage[1] = new ImageIcon(loader.getResource("treeviewer_a_critical01.gif"));
			emsImage[2] = new ImageIcon(loader.getResource("treeviewer_a_major01.gif"));
			emsImage[3] = new ImageIcon(loader.getResource("treeviewer_a_minor01.gif"));
			emsImage[4] = new ImageIcon(loader.getResource("treeviewer_a_none01.gif"));

			netImage[0] = new ImageIcon(loader.getResource("treeviewer_a_normal02.gif"));
			netImage[1] = new ImageIcon(loader.getResource("treeviewer_a_critical02.gif"));
			netImage[2] = new ImageIcon(loader.getResource("treeviewer_a_major02.gif"));
			netImage[3] = new ImageIcon(loader.getResource("treeviewer_a_minor02.gif"));
			netImage[4] = new ImageIcon(loader.getResource("treeviewer_a_none02.gif"));

			subnetImage[0] = new ImageIcon(loader.getResource("treeviewer_a_normal03.gif"));
			subnetImage[1] = new ImageIcon(loader.getResource("treeviewer_a_critical03.gif"));
			subnetImage[2] = new ImageIcon(loader.getResource("treeviewer_a_major03.gif"));
			subnetImage[3] = new ImageIcon(loader.getResource("treeviewer_a_minor03.gif"));
			subnetImage[4] = new ImageIcon(loader.getResource("treeviewer_a_none03.gif"));

			neImage[0] = new ImageIcon(loader.getResource("treeviewer_a_normal04.gif"));
			neImage[1] = new ImageIcon(loader.getResource("treeviewer_a_critical04.gif"));
			neImage[2] = new ImageIcon(loader.getResource("treeviewer_a_major04.gif"));
			neImage[3] = new ImageIcon(loader.getResource("treeviewer_a_minor04.gif"));
			neImage[4] = new ImageIcon(loader.getResource("treeviewer_a_none04.gif"));

			rackImage[0] = new ImageIcon(loader.getResource("treeviewer_a_normal05.gif"));
			rackImage[1] = new ImageIcon(loader.getResource("treeviewer_a_critical05.gif"));
			rackImage[2] = new ImageIcon(loader.getResource("treeviewer_a_major05.gif"));
			rackImage[3] = new ImageIcon(loader.getResource("treeviewer_a_minor05.gif"));
			rackImage[4] = new ImageIcon(loader.getResource("treeviewer_a_none05.gif"));
			
			neCutImage[0] = new ImageIcon(loader.getResource("treeviewer_a_normal_cut04.gif"));
			neCutImage[1] = new ImageIcon(loader.getResource("treeviewer_a_critical_cut04.gif"));
			neCutImage[2] = new ImageIcon(loader.getResource("treeviewer_a_major_cut04.gif"));
			neCutImage[3] = new ImageIcon(loader.getResource("treeviewer_a_minor_cut04.gif"));
			neCutImage[4] = new ImageIcon(loader.getResource("treeviewer_a_none_cut04.gif"));
			// Metrics come from a default label font, not from the tree's own font.
			JLabel myJLabel = new JLabel("A");
			f = myJLabel.getFontMetrics(myJLabel.getFont());

			this.setBackgroundNonSelectionColor(TypeConstants.BACKGROUND);
			this.setBackgroundSelectionColor(new Color(58, 94, 131));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Levels 1 to 4 map to their own tables, with the cut variant only at level 4; any other
	 * level, including 0 or 5 and up, uses the rack icons.
	 */
	ImageIcon[] getNodeImage(int nodeLevel, boolean isCut) {
		ImageIcon[] nodeImage = null;
		switch(nodeLevel) {
			case 1:
				nodeImage = emsImage; break;
			
			case 2:
				nodeImage =  netImage; break;
			
			case 3:
				nodeImage =  subnetImage; break;
			
			case 4:
				nodeImage =  isCut ? neCutImage : neImage; break;
		
			default:
				nodeImage =  rackImage; break;
		}
		return  nodeImage;
	}

	public Component getTreeCellRendererComponent (JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		SVNode svNode = (SVNode)value;
		SVTreeModel treeModel = (SVTreeModel)tree.getModel();
		
		// Identity comparison: only the very node object the model holds counts as the popup node.
		if (svNode == treeModel.getPopupNode()) {
			isShowPopup = true;
		} else {
			isShowPopup = false;
		}

		int nodeLevel = svNode.getNodeLevel();
  		int state = svNode.getOperStatus();
  		ImageIcon[] nodeImage = getNodeImage(nodeLevel, svNode.isCut());
		// inactive nodes always show the "none" icon
		if( state !=  0 )
			setIcon(nodeImage[4]);
		else {
			int alarm = svNode.getAlarm();
			// Alarm codes above 3 fall back to the normal icon, e.g. 4 shows index 0 rather than
			// the none icon.
			if( alarm > 3 ) alarm = 0;
			setIcon(nodeImage[alarm]);
		}

		// No else branch: unselected rows keep the colour set by the superclass call.
		if (sel) {
			setForeground(Color.WHITE);
		}
		
		try {
			// Width is the text's pixel width plus 30, e.g. text 60 wide gives 90; height is one
			// font line.
			minDimension = new Dimension(f.stringWidth(this.getText()) + 30, f.getHeight());
			this.setMinimumSize(minDimension);
			this.setPreferredSize(minDimension);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return this;
	}
	
	/**
	 * Sets the inherited focus flag from isShowPopup, so the focus border follows the popup node
	 * rather than real keyboard focus.
	 */
	public void paint(Graphics g) {
		if (isShowPopup) {
			hasFocus = true;
		} else {
			hasFocus = false;
		}
		super.paint(g);
	}
}
