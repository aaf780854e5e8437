/*
 * Builds and reuses one form for a rack under a given tree node, with rack ID and name inputs.
 * getInstance creates it once; later calls rebind the node and empty both fields. The Create
 * button is tied to AddRackCreateAction. Title and labels are fixed English text rather than
 * resource strings.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Node Info Panel for creating Rack
 */
 
public class AddRack extends NodeInfoTemplate implements NodeInfoIntf 
{
 	private AddRack(NodeInfoHandler handler, SVNode node) {
		super(handler);
		this.svNode = node;
		this.init();
	}

	public SVNode getSVNode() {
		return svNode;
	}

	public void init() {
		setTitle();
		setBodyPanel();
		pasteButton();
	}
	
	/**
	 * Used by getInstance when the panel is reused; both fields return to empty.
	 */
	public void clearInput() {
		rackIDF.setText("");
		nameF.setText("");
	}

	public void setTitle() {
		getTitleLabel().setText("  Rack Creation");
	}

	/**
	 * Both grids hold two rows, so each label lines up with its input.
	 */
	public void setBodyPanel() {
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(PrjUtil.makeLabel("  Rack ID (0~100)"));
		label.add(PrjUtil.makeLabel("  Name"));
		
		label.setPreferredSize(new Dimension(120, 50));
		label.setBackground(Color.white);

		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		
		rackIDF = PrjUtil.makeEditableTextField(20);
		nameF = PrjUtil.makeEditableTextField(20);
		

		input.add(rackIDF);
		input.add(nameF);
		
		input.setPreferredSize(new Dimension(100, 50));
		input.setBackground(Color.white);

		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
	}

	public void pasteButton() {
		JButton createBtn = getCreateBtn();
		createBtn.addActionListener(new AddRackCreateAction(this));
		
		JButton closeBtn = getCloseBtn();
		
		JPanel btnPanel = getButtonPanel();
		
		btnPanel.add(createBtn,0);
		btnPanel.add(closeBtn,1);
		
	}

	SVNode svNode;
	JTextField rackIDF;
	JTextField nameF;

	/**
	 * Synchronized lazy singleton: handler is used only on the first call; later calls rebind
	 * svNode and clear the inputs.
	 */
	public static synchronized AddRack getInstance(NodeInfoHandler handler, SVNode node) {
		if (thisInstance == null) {
			thisInstance = new AddRack(handler, node);
		} else {
			thisInstance.svNode = node;
			thisInstance.clearInput();
		}
		return thisInstance;
	}
	
	public static AddRack thisInstance;
}
