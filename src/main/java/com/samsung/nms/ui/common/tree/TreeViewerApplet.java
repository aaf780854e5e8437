/*
 * Browser applet that shows the shared tree panel and lets page script and other applets drive it.
 * init waits for TreeModelApplet, fetches the WebCommonTreeV2 singleton, builds its panel into the
 * content pane, raises loadComplete and reports "treeF" back to TreeModelApplet. The instance
 * methods forward to the static treePanel, which stays null until init builds it and is nulled
 * again by destroy. processMenu and showMap use the stored applet to reach the page's top window
 * through JSObject.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.popup.NodePopupFactory;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

public class TreeViewerApplet extends JApplet{
	public static TreeViewerApplet treeViewerApplet = null;
	public static DefaultTreePanel treePanel = null;
	public static CommonTree commonTree = null; 
	private static volatile boolean loadComplete = false;

	public void init() {
		// Blocks until TreeModelApplet is initialized, because WebCommonTreeV2 reads that applet's
		// static state, such as CODE_BASE.
		TreeModelApplet.waitForInit();
	    System.out.println("TreeViewerApplet start ");
		// processMenu and showMap use this reference to find the browser window, so before init or
		// after destroy they get null.
		treeViewerApplet = this;
		commonTree = com.samsung.nms.ui.common.tree.WebCommonTreeV2.getInstance(); 
		
		buildTreeViewer();
	    // Set only after the panel is added, so threads released by waitForInit find treePanel
	    // ready; volatile makes the write visible to them.
	    loadComplete = true;
	    
	    TreeModelApplet.appletLoadComplete("treeF");
	}

	public void start() {
		super.start();
	}

	/**
	 * commonTree is left set, so a later init reuses the same singleton.
	 */
	public void destroy() {
		super.destroy();
		treeViewerApplet = null;
		treePanel = null;
		loadComplete = false;
		System.out.println("treeViewerApplet destroy");
	}
	
	/**
	 * Joins the four values with hyphens into one quoted argument, e.g. ("a","b","c","d")
	 * evaluates top.processMenu('a-b-c-d'); any failure is printed, not thrown.
	 */
	public static void processMenu(String tab, String action, String condition, String type) {
		try {
			JSObject win = JSObject.getWindow(treeViewerApplet);
			win.eval("top.processMenu('" + tab + "-" + action + "-" + condition + "-" + type + "')");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the panel through CommonTree.getInstance rather than the static fields, then enables
	 * its popup and hands the selected node to the popup factory.
	 */
	public static void setSwitchNode() {
		CommonTree commonTree = CommonTree.getInstance();
		DefaultTreePanel treePanel = commonTree.getTreePanel();
		treePanel.setPopup(true);

		NodePopupFactory.getInstance().setTargetNodeFromOther(treePanel.getSelectNode());
	}
	
	public static void showMap() {
		try {
			JSObject win = JSObject.getWindow(treeViewerApplet);
			win.eval("top.showMap()");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static ConditionPanel getConditionPanel() {
		return commonTree.getConditionPanel();
	}
	
	public void switchTree(String treeType) {
		switchTree(treeType,"MAP");
	}
	
	public void switchTree(String treeType,String conditionType) {
		treePanel.switchTree(treeType,conditionType);
	}
	
	public void switchTreeNotChangeSelect(String treeType) {
		switchTreeNotChangeSelect(treeType,"MAP");
	}
	
	public void switchTreeNotChangeSelect(String treeType,String conditionType) {
		treePanel.switchTree(treeType,conditionType,true );
	}
	
	public void removeTree(String treeName) {
		treePanel.removeSwitchContents(treeName);
	}
	
	/**
	 * The integer passed to DefaultTreePanel picks which field of the selected node comes back;
	 * the getNeNodeInfo getters below work the same way.
	 */
	public String getSelectTreeNodeDn() {
		return treePanel.getSelectTreeNodeInfo(0);
	}
	
	public String getSelectTreeNodeLevel() {
		return treePanel.getSelectTreeNodeInfo(9);
	}
	
	public String getSelectTreeNodeAlias() {
		return treePanel.getSelectTreeNodeInfo(1);
	}
	
	public String getSelectTreeNodeID() {
		return treePanel.getSelectTreeNodeInfo(10);
	}
		
	public String getNeNodeIp() {
		return treePanel.getNeNodeInfo(2);
	}
	
	public String getNeNodeGetCommunity() {
		return treePanel.getNeNodeInfo(3);
	}
	
	public String getNeNodeSetCommunity() {
		return treePanel.getNeNodeInfo(4);
	}

	public String getNeNodeSnmpVersion() {
		return treePanel.getNeNodeInfo(6);
	}

	public String getNeNodeSnmpPort() {
		return treePanel.getNeNodeInfo(7);
	}
	
	public String getNeNodeVersion() {
		return treePanel.getNeNodeInfo(5);
	}
	
	public String getNeNodeType() {
		return treePanel.getNeNodeInfo(8);
	}
	
	public String getSelectNodeInfo(String field) {
		return treePanel.getSelectNodeInfo(0, field);
	}
	
	/**
	 * Goes through getSelectNodeInfo with type 4, not through the panel's getNeNodeInfo.
	 */
	public String getNeNodeInfo(String field) {
		return treePanel.getSelectNodeInfo(4, field);
	}
	
	public String getSelectNodeInfo(int type, String field) {
		return treePanel.getSelectNodeInfo(type, field);
	}
	
	public String getNodeInfo(String dn, String field) {
		return treePanel.getNodeInfo(dn, field);
	}
	
	public static void setSelectTreeNode(String name) {
		treePanel.setSelectPath(name);
	}
	
	/**
	 * The panel must be built before it is fetched; added at BorderLayout's default center, it
	 * fills the applet.
	 */
	void buildTreeViewer() {
		SwingUtil.addMouseListener(this);
		commonTree.buildTreePanel();
		treePanel = commonTree.getTreePanel();
		
		Container tree = getContentPane();
		tree.setLayout(new BorderLayout(0, 0));
		tree.add(treePanel);
	}
	
	public static boolean isLoadComplete() {
		return loadComplete;
	}

	// Blocks until init() has finished building the tree.
	public static void waitForInit() {
		// Polls every 100 ms and ignores interruption, so it returns only after init completes and
		// waits indefinitely if init never does.
		while (!isLoadComplete()) {
			try {
				Thread.sleep(100);
			} catch (Exception e) { 	
			}
		}
	}
	
}
