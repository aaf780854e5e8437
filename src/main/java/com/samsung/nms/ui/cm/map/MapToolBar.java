/*
 * Builds the map view's toolbar of nine buttons, each bound to an action object that receives the
 * shared map viewer. The buttons are first created and styled in a loop. Each then gets its
 * action, three state icons loaded from an image folder relative to TreeModelApplet.CODE_BASE, and
 * a localized tooltip. The integer constants index the actionButton array, and callers pass them
 * to enableButton, disableButton and setVisibleButton to change one button's state.
 */
package com.samsung.nms.ui.cm.map;

import com.samsung.nms.ui.cm.map.action.AddNode;
import com.samsung.nms.ui.cm.map.action.DeleteMapNode;
import com.samsung.nms.ui.cm.map.action.ModifyNode;
import com.samsung.nms.ui.cm.map.action.RefreshNode;
import com.samsung.nms.ui.cm.map.action.TopNode;
import com.samsung.nms.ui.cm.map.action.UpperNode;
import com.samsung.nms.ui.cm.map.action.ZoomIn;
import com.samsung.nms.ui.cm.map.action.ZoomNormal;
import com.samsung.nms.ui.cm.map.action.ZoomOut;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * <code>MapToolBar</code> handle Map tool bar.
 * 
 */
public class MapToolBar extends JToolBar {

	// /// member variables
	public final int ADDNODE = 0;
	/**
	 * Each value is a position both in actionButton and in the toolbar, counting from ADDNODE at
	 * 0. These are instance fields, so callers need a toolbar reference to use them.
	 */
	public final int DELETENODE = 1;
	public final int MODIFYNODE = 2;
	public final int TOPNODE = 3;
	public final int UPPERNODE = 4;
	public final int REFRESH = 5;
	public final int ZOOMNORMAL = 6;
	public final int ZOOMIN = 7;
	public final int ZOOMOUT = 8;
	/**
	 * Sizes actionButton and must stay one past the highest index, or the loop below would skip a
	 * button or the action setup would overrun the array.
	 */
	public final int NUMBEROFBUTTONS = 9;

	/**
	 * Filled in addActionButtons. An index outside 0 to NUMBEROFBUTTONS - 1 throws
	 * ArrayIndexOutOfBoundsException in the enable, disable and visibility methods.
	 */
	public JButton[] actionButton;
	/**
	 * Handed to each action object, so every button operates on this same viewer.
	 */
	AbstractMapViewer _mapViewer = null;

	/**
	 * @param AbstractMapViewer
	 *            mapViewer The instance of base map viewer class.
	 */
	public MapToolBar(AbstractMapViewer mapViewer) {
		super();
		_mapViewer = mapViewer;
		// The empty border keeps the bar flush with its container. Floating is switched off, so
		// the bar cannot be dragged out of the map view.
		this.setBorder(BorderFactory.createEmptyBorder());
		this.addActionButtons();
		this.setFloatable(false);
	}

	private void addActionButtons() {
		// The "../" climbs one level from the code base. The trailing slash lets each image file
		// name be appended directly.
		String strURL = TreeModelApplet.CODE_BASE + "../image/mapviewer/toolbar/";
		// The array is filled and every button added before any URL is built, so a failed image
		// URL still leaves nine buttons on the bar.
		actionButton = new JButton[NUMBEROFBUTTONS];
		Border emptyBorder = BorderFactory.createEmptyBorder();

		// make buttons and Actions for Map tool bar
		for (int i = 0; i < NUMBEROFBUTTONS; i++) {
			actionButton[i] = new JButton();
			actionButton[i].setPreferredSize(new Dimension(30, 30));
			// Not focusable, so clicking a button leaves keyboard focus where it was.
			actionButton[i].setFocusable(false);
			actionButton[i].setMargin(new Insets(0, 0, 0, 0));
			actionButton[i].setBorder(emptyBorder);
			actionButton[i].setBackground(new Color(241, 244, 249));
			actionButton[i].setCursor(new Cursor(Cursor.HAND_CURSOR));
			actionButton[i].setRolloverEnabled(true);
			// No border or focus ring is painted, so the rollover and pressed icons set below are
			// the only visual feedback.
			actionButton[i].setBorderPainted(false);
			actionButton[i].setFocusPainted(false);
			this.add(actionButton[i]);
		}

		// One try covers all buttons. If a URL throws, the exception is printed, and that button
		// and every button after it are left partly or wholly without action, icons or tooltip.
		try {
			// setAction copies the Action's properties, including its icon and tooltip, onto the
			// button. The explicit icons and tooltip must therefore be set after it, or they would
			// be overwritten.
			actionButton[ADDNODE].setAction(new AddNode(_mapViewer));
			actionButton[ADDNODE].setIcon(new ImageIcon(new URL(strURL
					+ "addnode.gif")));
			actionButton[ADDNODE].setRolloverIcon(new ImageIcon(new URL(strURL
					+ "addnode_over.gif")));
			actionButton[ADDNODE].setPressedIcon(new ImageIcon(new URL(strURL
					+ "addnode_click.gif")));
			// Tooltip text is looked up by key in the cm-resources bundle through MyI18N.
			actionButton[ADDNODE]
					.setToolTipText(MyI18N.getString("cm-resources",
							"name.map.create_node"));

			actionButton[DELETENODE].setAction(new DeleteMapNode(_mapViewer));
			actionButton[DELETENODE].setIcon(new ImageIcon(new URL(strURL
					+ "deletenode.gif")));
			actionButton[DELETENODE].setRolloverIcon(new ImageIcon(new URL(
					strURL + "deletenode_over.gif")));
			actionButton[DELETENODE].setPressedIcon(new ImageIcon(new URL(
					strURL + "deletenode_click.gif")));
			actionButton[DELETENODE]
					.setToolTipText(MyI18N.getString("cm-resources",
							"name.map.delete_node"));

			actionButton[MODIFYNODE].setAction(new ModifyNode(_mapViewer));
			actionButton[MODIFYNODE].setIcon(new ImageIcon(new URL(strURL
					+ "modifynode.gif")));
			actionButton[MODIFYNODE].setRolloverIcon(new ImageIcon(new URL(
					strURL + "modifynode_over.gif")));
			actionButton[MODIFYNODE].setPressedIcon(new ImageIcon(new URL(
					strURL + "modifynode_click.gif")));
			actionButton[MODIFYNODE]
					.setToolTipText(MyI18N.getString("cm-resources",
							"name.map.node_info"));

			actionButton[TOPNODE].setAction(new TopNode(_mapViewer));
			actionButton[TOPNODE].setIcon(new ImageIcon(new URL(strURL
					+ "gototop.gif")));
			actionButton[TOPNODE].setRolloverIcon(new ImageIcon(new URL(strURL
					+ "gototop_over.gif")));
			actionButton[TOPNODE].setPressedIcon(new ImageIcon(new URL(strURL
					+ "gototop_click.gif")));
			actionButton[TOPNODE].setToolTipText(MyI18N.getString(
					"cm-resources", "name.map.go_to_top"));

			actionButton[UPPERNODE].setAction(new UpperNode(_mapViewer));
			actionButton[UPPERNODE].setIcon(new ImageIcon(new URL(strURL
					+ "gotoup.gif")));
			actionButton[UPPERNODE].setRolloverIcon(new ImageIcon(new URL(
					strURL + "gotoup_over.gif")));
			actionButton[UPPERNODE].setPressedIcon(new ImageIcon(new URL(
					strURL + "gotoup_click.gif")));
			actionButton[UPPERNODE]
					.setToolTipText(MyI18N.getString("cm-resources",
							"name.map.up_to_level"));

			actionButton[REFRESH].setAction(new RefreshNode(_mapViewer));
			actionButton[REFRESH]
					.setIcon(new ImageIcon(new URL(strURL + "refresh.gif")));
			actionButton[REFRESH].setRolloverIcon(new ImageIcon(new URL(strURL
					+ "refresh_over.gif")));
			actionButton[REFRESH].setPressedIcon(new ImageIcon(new URL(strURL
					+ "refresh_click.gif")));
			actionButton[REFRESH].setToolTipText(MyI18N.getString(
					"cm-resources", "name.map.refresh"));

			actionButton[ZOOMNORMAL].setAction(new ZoomNormal(_mapViewer));
			actionButton[ZOOMNORMAL].setIcon(new ImageIcon(new URL(strURL
					+ "zoomnormal.gif")));
			actionButton[ZOOMNORMAL].setRolloverIcon(new ImageIcon(new URL(
					strURL + "zoomnormal_over.gif")));
			actionButton[ZOOMNORMAL].setPressedIcon(new ImageIcon(new URL(
					strURL + "zoomnormal_click.gif")));
			actionButton[ZOOMNORMAL].setToolTipText(MyI18N.getString(
					"cm-resources", "name.map.zoom_normal"));

			actionButton[ZOOMIN].setAction(new ZoomIn(_mapViewer));
			actionButton[ZOOMIN].setIcon(new ImageIcon(new URL(strURL
					+ "zoomin.gif")));
			actionButton[ZOOMIN].setRolloverIcon(new ImageIcon(new URL(strURL
					+ "zoomin_over.gif")));
			actionButton[ZOOMIN].setPressedIcon(new ImageIcon(new URL(strURL
					+ "zoomin_click.gif")));
			actionButton[ZOOMIN].setToolTipText(MyI18N.getString("cm-resources",
					"name.map.zoom_in"));

			actionButton[ZOOMOUT].setAction(new ZoomOut(_mapViewer));
			actionButton[ZOOMOUT].setIcon(new ImageIcon(new URL(strURL
					+ "zoomout.gif")));
			actionButton[ZOOMOUT].setRolloverIcon(new ImageIcon(new URL(strURL
					+ "zoomout_over.gif")));
			actionButton[ZOOMOUT].setPressedIcon(new ImageIcon(new URL(strURL
					+ "zoomout_click.gif")));
			actionButton[ZOOMOUT].setToolTipText(MyI18N.getString(
					"cm-resources", "name.map.zoom_out"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param int
	 *            button order of button
	 */
	public void enableButton(int button) {
		// Only the button is changed. A later change to its Action's enabled state is copied onto
		// the button and replaces this setting.
		actionButton[button].setEnabled(true);
	}

	/**
	 * @param int
	 *            button order of button
	 */
	public void disableButton(int button) {
		actionButton[button].setEnabled(false);
	}

	/**
	 * @param int
	 *            button order of button
	 */
	public void setVisibleButton(int button, boolean flag) {
		// A hidden button keeps its slot in actionButton, so the index constants stay valid.
		actionButton[button].setVisible(flag);
	}
}
