/*
 * A Swing panel that swaps in either a create form or a detail panel for the chosen tree node,
 * choosing by the node's level. createNode picks a form for the child level, which is the parent's
 * level plus one. displayNodeInfo picks a detail panel for the node's own level. Both clear the
 * panel, add the chosen one in the centre, then repaint and revalidate. Detail panels built here
 * are kept in static fields, so the latest ones are shared by every handler and returned by the
 * static getters. A null node closes the panel through the applet given to the one-argument
 * constructor.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo;

import com.samsung.nms.ui.cm.map.MainMapApplet;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddNE;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddRack;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddShelf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddSubNW;
import com.samsung.nms.ui.cm.map.action.nodeinfo.create.AddUnit;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.DevInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.MgwInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.NEInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.NWInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.RackInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.ShelfInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.SubNWInfo;
import com.samsung.nms.ui.cm.map.action.nodeinfo.detail.UnitInfo;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class NodeInfoHandler extends JPanel{

	/**
	 * Applet asked to close the info panel; only the one-argument constructor sets it.
	 */
	MainMapApplet mainMapApplet;

	///////////////////////////////////////////////////////////////////
	// Common Data Field
	///////////////////////////////////////////////////////////////////

	static NodeInfoTemplate m_nodeInfoPanel;

	/**
	 * Static, so the panels last built by displayNodeInfo2 or displayMgwInfo on any handler are
	 * what the static getters return.
	 */
	static NodeInfoTemplate m_shelfInfoPanel;
	static NodeInfoTemplate m_slotInfoPanel;
	static NodeInfoTemplate m_mgwInfoPanel;

	/**
	 * Level of the node last passed to displayNodeInfo, e.g. 6 after a shelf.
	 */
	static int m_previousInfoLevel;


	///////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////

	public NodeInfoHandler() {

	}

	public NodeInfoHandler(MainMapApplet main) {
		this.mainMapApplet = main;
		// init gives a BorderLayout so that each chosen panel can fill CENTER.
		init();
	}


	///////////////////////////////////////////////////////////////////
	// Method
	///////////////////////////////////////////////////////////////////

	private void init() {
		setLayout(new BorderLayout());
	}

	public void createNode(SVNode parentNode) {
		if (parentNode == null) {
			requestNodeInfoClose();
			return;
		}

		JPanel nodeCreatePanel;

		int parentLevel = parentNode.getNodeLevel();
		// The form is chosen for the child's level, e.g. a rack parent at level 5 gives 6 and the
		// shelf form.
		int nodeLevel = parentLevel + 1;

		switch(nodeLevel) {

			// Levels 2 and 3 share the subnetwork form, so a child of a level-1 node and a child
			// of a network get the same form.
			case 2: // NW
			case 3: // SUBNW
				nodeCreatePanel = AddSubNW.getInstance(this, parentNode);
				break;

			case 4: // NODE
				nodeCreatePanel = AddNE.getInstance(this, parentNode);
				break;

			case 5: // RACK
				nodeCreatePanel = AddRack.getInstance(this, parentNode);
				break;

			case 6: // SHELF
				nodeCreatePanel = AddShelf.getInstance(this, parentNode);
				break;

			case 7: // UNIT
				nodeCreatePanel = AddUnit.getInstance(this, parentNode);
				break;

			case 8: // UNIT
				nodeCreatePanel = AddUnit.getInstance(this, parentNode);
				break;

			// Any other level, e.g. 9 under a level-8 unit, returns before removeAll, so the panel
			// already shown stays in place.
			default:
				nodeCreatePanel = null;
				return;
		}

		// Clearing first keeps only one panel in CENTER.
		this.removeAll();

		if (nodeCreatePanel != null) {
			add(nodeCreatePanel, BorderLayout.CENTER);
		}

		updatePanel();
	}

	/**
	 * Null until displayNodeInfo has run, and null again after it meets an unknown level.
	 */
	public static JPanel getNodeInfoPanel() {
		return m_nodeInfoPanel;
	}

	///////////////////////////////////////////////////////////////////
	// Shelf Panel, slot Panel
	///////////////////////////////////////////////////////////////////

	public static JPanel getShelfInfoPanel() {
		return m_shelfInfoPanel;
	}

	public static JPanel getSlotInfoPanel() {
		return m_slotInfoPanel;
	}

	public static JPanel getMgwInfoPanel() {
		return m_mgwInfoPanel;
	}

	public void displayNodeInfo(SVNode node) {
		if (node == null) {
			requestNodeInfoClose();
			return;
		}

		int nodeLevel = node.getNodeLevel();

		switch(nodeLevel) {

			case 2: // NW
				m_nodeInfoPanel = NWInfo.getInstance(this, node);
				break;

			case 3: // SUBNW
				m_nodeInfoPanel = SubNWInfo.getInstance(this, node);
				break;

			case 4: // NODE
				m_nodeInfoPanel = NEInfo.getInstance(this, node);
				break;

			case 5: // RACK
				m_nodeInfoPanel = RackInfo.getInstance(this, node);
				break;

			case 6: // SHELF
				m_nodeInfoPanel = ShelfInfo.getInstance(this, node);
				break;

			case 7: // DEV or UNIT
				// The type of the level-6 ancestor decides: "NODE" in any letter case gives
				// UnitInfo, and any other type gives DevInfo.
				String shelfType = node.getParentNode(6).getNodeType();

				if (shelfType.equalsIgnoreCase("NODE")) {
					m_nodeInfoPanel = UnitInfo.getInstance(this, node);
				} else {
					m_nodeInfoPanel = DevInfo.getInstance(this, node);
				}
				break;

			default:
				// An unknown level leaves the handler empty after removeAll, yet its level is
				// still recorded below.
				m_nodeInfoPanel = null;
				break;
		}

		this.removeAll();

		if (m_nodeInfoPanel != null) {
			add(m_nodeInfoPanel, BorderLayout.CENTER);
		}

		updatePanel();

		m_previousInfoLevel = nodeLevel;
	}


	/**
	 * Builds a shelf or unit panel and returns it without adding it here, so the caller places it.
	 * Levels other than 5 and 7 return null and leave the static fields unchanged.
	 */
	public JPanel displayNodeInfo2(SVNode node) {

		JPanel panel = null;

		int nodeLevel = node.getNodeLevel();

		switch(nodeLevel) {

			case 5: // Rack
				System.out.println("=============> SHELF");
				m_shelfInfoPanel = ShelfInfo.getInstance(this, node);
				panel = m_shelfInfoPanel;
				break;

			case 7: // slot
				System.out.println("=============> UNIT");
				node.getParentNode(7).getNodeType();
				m_slotInfoPanel = UnitInfo.getInstance(this, node);
				panel = m_slotInfoPanel;
				break;

			default:
				System.out.println("=============> OTHER : "+nodeLevel);
			break;
		}

		return panel;
	}

	public JPanel displayMgwInfo(SVNode neNode, SVNode rackNode) {

		JPanel panel = null;

		// MgwInfo takes the rack node before the NE node, the reverse of this method's parameter
		// order.
		m_mgwInfoPanel = MgwInfo.getInstance(this, rackNode, neNode);
		panel = m_mgwInfoPanel;

		return panel;
	}

	private void updatePanel() {
		// Repaint, then validate, so the newly added child is laid out.
		repaint();
		validate();
	}

	public void requestNodeInfoClose() {
		// Reached from the null-node paths above and from the template's close button.
		mainMapApplet.closeNodeInfoPanel();
	}

}
