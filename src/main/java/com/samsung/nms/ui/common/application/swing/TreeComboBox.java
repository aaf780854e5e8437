/*
 * Combo-box-like panel that shows a tree in a popup and displays the selected node's full alias in
 * a read-only text field. The arrow button toggles the popup. A click on a leaf or a double-click
 * on any node copies the tree selection into the field and hides the popup, and resizing or moving
 * focus away from the button also hides it. The tree's nodes must be SVNode instances, since the
 * listeners and paintComponent cast to it.
 */
package com.samsung.nms.ui.common.application.swing;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalComboBoxIcon;
import javax.swing.tree.TreePath;

@SuppressWarnings("serial")
public class TreeComboBox extends JPanel {

	JTree tree;
	private JScrollPane scrollPane;
	private Popup popup;
	private boolean isPopupShow;
	/**
	 * A single space, not an empty string, stands for no selection here and in the mouse listener.
	 */
	JTextField comboField = new JTextField(" ");
	JButton comboButton;

	public TreeComboBox(JTree t) {
		// ComboBox Default Setting
		comboField.setEditable(false);
		comboField.setBackground(Color.white);
		comboField.setForeground(Color.black);
		comboField.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));
		comboButton = new JButton();
		Icon icon = new MetalComboBoxIcon();
		comboButton.setIcon(icon);
		comboButton.setContentAreaFilled(false);
		comboButton.setPreferredSize(new Dimension(20,25));
		isPopupShow = false;

		tree = t;
		tree.setEditable(false);
		scrollPane = new JScrollPane(tree);
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createLineBorder(Color.black, 1));
		add(comboField, BorderLayout.CENTER);
		add(comboButton, BorderLayout.EAST);
		setPreferredSize(new Dimension(150, 25));

		// The popup is positioned from the panel's bounds at show time, so a resize hides it
		// rather than leaving it misplaced.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				popupHide();
			}
		});
		tree.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int selRow = tree.getRowForLocation(e.getX(), e.getY());
				TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
				if (selRow != -1) {
					SVNode c_node = (SVNode)selPath.getLastPathComponent();
					// The field takes the tree's current selection, not the pressed node; a null
					// selection writes the single-space placeholder.
					if(e.getClickCount() == 1 && c_node.isLeaf()) {
						if (tree.getSelectionPath() == null) comboField.setText(" "); 
						else comboField.setText(getLastSelectedPathComponent().getFullAlias());
						popupHide();
					} else if(e.getClickCount() >=2) {
						if (tree.getSelectionPath() == null) comboField.setText(" ");
						else comboField.setText(getLastSelectedPathComponent().getFullAlias());
						popupHide();
					}
				}
			}
		});

		comboButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if(!isPopupShow) {
					popupShow();
				} else {
					popupHide();
				}
			}
		});

		comboButton.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Focus moving into the tree keeps the popup open and is pulled back to the
				// button, so a later focus loss elsewhere still hides the popup.
				if (e.getOppositeComponent() != tree) popupHide();
				else comboButton.requestFocus();
			}
		});
	}

	public void setComboIcon(Icon icon) { comboButton.setIcon(icon); }
	public void setComboBackground(Color color) { comboField.setBackground(color); }
	public void setComboForeground(Color color) { comboField.setForeground(color); }

	private void popupShow() {
		// The null check makes a second call while the popup is shown do nothing; popupHide resets
		// popup so the next show builds a new one.
		if(popup == null)
		{
			isPopupShow = true;
			// The popup's origin is the panel's bottom-left corner converted to screen
			// coordinates, and its width matches the panel.
			Point point = new Point(0, getHeight());
			SwingUtilities.convertPointToScreen(point, this);

			int y = tree.getPreferredScrollableViewportSize().height;
			y = y > 220 ? 220 : y; // popup height is limited to 220

			scrollPane.setPreferredSize(new Dimension(getWidth(), y));
			popup = PopupFactory.getSharedInstance().getPopup(this, scrollPane, point.x, point.y);
			popup.show();
		}
	}

	final void popupHide() {
		if (popup != null) {
			isPopupShow = false;
			popup.hide();
			popup = null;
		}
	}

	public SVNode getLastSelectedPathComponent() {
		return (SVNode)tree.getLastSelectedPathComponent();
	}

	 protected void paintComponent(Graphics g) { 
		 super.paintComponent(g);
		 if (getLastSelectedPathComponent() != null) {
			 // Paints the tree's renderer component for the selected node, unselected and without
			 // focus, on top of the panel's normal painting.
			 Component comp = tree.getCellRenderer().getTreeCellRendererComponent(
					 	  tree, getLastSelectedPathComponent(), false, 
						  tree.isExpanded(tree.getSelectionPath()),  
						  tree.getModel().isLeaf(getLastSelectedPathComponent()),  
						  tree.getRowForPath(tree.getSelectionPath()), false);  
			 comp.paint(g);
		 }
	 }


}
