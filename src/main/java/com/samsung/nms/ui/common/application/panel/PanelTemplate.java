/*
 * A base Swing panel on a BorderLayout that keeps a panel name, a tree-condition key and the
 * latest tree selection, and turns tree selection events into calls to hooks that subclasses
 * override. Each constructor sets the name and condition before _initGUI runs.
 * setTreeSelect(SVNode[]) stores the nodes, calls clearWindow when the condition's selection mode
 * is 1, and then calls changeSelectedNodes. The action command it passes is AUTO_TREE_SELECTION on
 * the first call and MANUAL_TREE_SELECTION on every later call. getSelectedNodes returns the
 * stored nodes as they are in mode 1 and passes them through NodeConverter otherwise. The
 * protected helpers paint gradients in colors read from ResourceManager properties.
 */
package com.samsung.nms.ui.common.application.panel;

import com.samsung.nms.ui.common.application.tree.NodeConverter;
import com.samsung.nms.ui.common.application.util.ResourceManager;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.TreeCondition;
import com.samsung.nms.ui.common.tree.TreeSelectedListListener;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PanelTemplate extends ManagePanel implements TreeSelectedListListener {
	/**
	 * These are the two action commands that changeSelectedNodes can receive; they are static and
	 * not final.
	 */
	public static String AUTO_TREE_SELECTION = "AutoTreeSelection";
	public static String MANUAL_TREE_SELECTION = "ManualTreeSelection";

	String panelName = "DEFAULT";
	String treeCondition = "MAP";
	SVNode[] selectedNodes = null;
	
	JLabel locationLabel = new JLabel();
	
	/**
	 * setTreeSelect changes this to MANUAL_TREE_SELECTION after its first dispatch, so only an
	 * instance's first selection event carries AUTO_TREE_SELECTION.
	 */
	String actionCommand = AUTO_TREE_SELECTION;
	
	public PanelTemplate() {
		super();

		// Any exception thrown while building is printed and then dropped, so construction still
		// completes and can leave the panel only partly set up.
		try {
			_initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PanelTemplate(String panelName) {
		super();

		try {
			setPanelName(panelName);
			// The condition is looked up under the key panelName + ".tree.condition"; for example,
			// the name "alarm" reads "alarm.tree.condition".
			setTreeCondition(MyI18N.getString(panelName + ".tree.condition"));
			_initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PanelTemplate(String panelName, String treeCondition) {
		super();

		try {
			setPanelName(panelName);
			setTreeCondition(treeCondition);

			_initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * These empty methods are hooks; subclasses override the ones they need, and
	 * TreeTabPanelTemplate calls activate and deactivate when the user switches tabs.
	 */
	public void activate() {}
	
	public void changeSelectedNodes(ActionEvent ae){}
	
	public void clearWindow() {}

	public void close() {}
	
	public void deactivate() {}
	
	/**
	 * Builds a strip along the north edge with a fixed 100x22 caption on the left and the shared
	 * locationLabel filling the rest; setLocation updates that label's text afterwards.
	 */
	public void showLocationPanel(){
		JLabel label = new JLabel(MyI18N.getString("window.panel.location.label"));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setPreferredSize(new Dimension(100, 22));
		locationLabel.setBorder(BorderFactory.createEtchedBorder());
		
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		panel.add(label, BorderLayout.WEST);
		panel.add(locationLabel, BorderLayout.CENTER);
		
		add(panel, BorderLayout.NORTH);
	}
	
	/**
	 * The component gets 10 pixels of padding on each side; because of BorderLayout, a later call
	 * replaces the earlier center panel.
	 */
	public void setCenter(Component c){
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(c, BorderLayout.CENTER);
		add(panel, BorderLayout.CENTER);
	}
	
	/**
	 * This is an overload that takes a String; it only changes the caption text and does not move
	 * the component.
	 */
	public void setLocation(String location){
		locationLabel.setText(location);
	}
	
	/**
	 * Only stores the array; unlike setTreeSelect, it triggers no hooks.
	 */
	public void setSelectedNodes(SVNode[] nodes){
		this.selectedNodes = nodes;
	}
	
	public void setTreeSelect(SVNode node) {}

	public void setTreeSelect(SVNode[] nodes) {
		selectedNodes = nodes;
		// The condition is looked up by key on every call, so a change made with setTreeCondition
		// takes effect on the next selection.
		TreeCondition condition = CommonTree.getInstance().getTreeCondition(treeCondition);
		if(condition.getSelectionMode() == 1){
			clearWindow();
		}
		changeSelectedNodes(new ActionEvent(this, 0, actionCommand));
		actionCommand = MANUAL_TREE_SELECTION;
	}

	protected void _initGUI() {
		setLayout(new BorderLayout());
	}

	/**
	 * Gradient
	 * <br>Start: color.panel.start</br>
	 * <br>End: panel background</br>
	 */
	protected void _drawGradientVerticalHalf(Graphics g) {
		Insets in = getInsets();

		int w = getWidth() - (in.left + in.right);
		int h = getHeight() - (in.top + in.bottom);

		// The top half shades from color.panel.start down to the background; the bottom half uses
		// the background color at both ends, so it is a flat fill. For example, with a height of
		// 100 and no insets, rows 0 to 49 are shaded.
		GradientPaint topArea = new GradientPaint(w, in.top, ResourceManager.getColorFromProperty("color.panel.start"), w, h/2, getBackground());
		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(topArea);
		g2.fillRect(in.left, in.top, w, h/2);

		GradientPaint bottomArea = new GradientPaint(w, h/2, getBackground(), w, h, getBackground());
		g2 = (Graphics2D) g;
		g2.setPaint(bottomArea);
		g2.fillRect(in.left, h/2, w, h);
	}

	/**
	 * Paints four 30-pixel bands along the edges, drawing one line per pixel.
	 */
	protected void _drawGradientBorder(Graphics g) {
		Insets in = getInsets();

		int w = getWidth() - (in.left + in.right);
		int h = getHeight() - (in.top + in.bottom);

		//top and bottom
		GradientPaint topArea = new GradientPaint(w, in.top, ResourceManager.getColorFromProperty("color.panel.start"), w, 30.0F, getBackground());
		GradientPaint bottomArea = new GradientPaint(w, h - 30, getBackground(), w, h , ResourceManager.getColorFromProperty("color.panel.start"));

		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(topArea);
		for ( int i = 0; i < 30; i++ ) {

			g2.fillRect(in.left+i, in.top+i, w - ( i * 2 ) + 1, 1);
		}

		g2.setPaint(bottomArea);
		for ( int i = 0; i < 30; i++ ) {
			g2.fillRect(in.left+i, h - i, w - ( i * 2 ) + 1, 1 );
		}

		//left and right
		GradientPaint leftArea = new GradientPaint(in.left, h, ResourceManager.getColorFromProperty("color.panel.start"), 30.0F, h, getBackground());
		GradientPaint rightArea = new GradientPaint(w - 30, h, getBackground(), w, h , ResourceManager.getColorFromProperty("color.panel.start"));

		g2.setPaint(leftArea);
		for ( int i = 0; i < 30; i++ ) {

			g2.fillRect(in.left+i, in.top+i, 1, h - ( i * 2 ) + 1);
		}

		g2.setPaint(rightArea);
		for ( int i = 0; i < 30; i++ ) {
			g2.fillRect(w - i, in.top+i, 1, h - ( i * 2 ) + 1 );
		}

	}

	/**
	 * Gradient
	 * <br>Start: color.panel.start</br>
	 * <br>Middle: color.panel.middle</br>
	 * <br>End: color.panel.end</br>
	 */
	protected void _drawGradientHorizontal(Graphics g) {

		Insets in = getInsets();

		// The two gradients split at half the full width: start shades to middle up to mid, and
		// middle shades to end after it.
		int mid = getWidth() / 2;
		int y = getHeight();
		int x1 = in.left;

		int x2 = getWidth() - in.right;

		int w = x2 - x1;

		// 그래이디언트 페인트 입니다.
		GradientPaint p1 =  new GradientPaint(x1, y, ResourceManager.getColorFromProperty("color.panel.start"), mid, y, ResourceManager.getColorFromProperty("color.panel.middle"));
		GradientPaint p2 =  new GradientPaint(mid, y, ResourceManager.getColorFromProperty("color.panel.middle"), x2, y, ResourceManager.getColorFromProperty("color.panel.end"));

		Graphics2D g2 = (Graphics2D)g;
		g2.setPaint(p1);
		g2.fillRect(in.left, in.top, w / 2, y - (in.top + in.bottom));


		g2.setPaint(p2);
		g2.fillRect((mid-1), in.top, w / 2, y - (in.top + in.bottom));

	}
	
	public String getTreeCondition() {
		return treeCondition;
	}

	public void setTreeCondition(String treeCondition) {
		this.treeCondition = treeCondition;
	}
	
	public String getPanelName() {
		return panelName;
	}

	public void setPanelName(String panelName) {
		this.panelName = panelName;
	}
	/**
	 * With selection mode 1 this returns the raw array, which can be null before any selection; in
	 * any other mode the array goes through NodeConverter.
	 */
	public SVNode[] getSelectedNodes() {
		TreeCondition condition = CommonTree.getInstance().getTreeCondition(treeCondition);
		if(condition.getSelectionMode() == 1){
			return selectedNodes;
		}
		
		return NodeConverter.getInstance().getSelectedNodes(selectedNodes);
	}
}
