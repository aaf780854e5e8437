/*
 * Builds the rack detail panel as one shared instance with a fixed title and rack ID and name
 * fields. getInstance builds it on the first call. Later calls point it at the new node, blank the
 * fields and click the Get button, so RackInfoGetAction handles the reload.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RackInfo extends NodeInfoTemplate implements NodeInfoIntf
{
	public static RackInfo thisInstance;
	
	SVNode svNode;
	JTextField dnF, rackIDF, nameF;
	
	JButton getBtn;
	
	private RackInfo(NodeInfoHandler _handler, SVNode _svNode) 
	{
		super(_handler);
		svNode = _svNode;
		init();
	}
	
	/**
	 * _handler only matters on the first call; later calls keep the panel built with the first
	 * handler.
	 */
	public static synchronized RackInfo getInstance(NodeInfoHandler _handler, SVNode _svNode) 
	{
		if (thisInstance == null) 
		{
			thisInstance = new RackInfo(_handler, _svNode);
		}
		else 
		{
			thisInstance.svNode = _svNode;
			thisInstance.clearInput();
			// doClick runs the button's action listeners synchronously, so getRackInfo finishes
			// before this method returns.
			thisInstance.getBtn.doClick();
		}
		
		return thisInstance;
	}
	
	public SVNode getSVNode() { return svNode; }
	/**
	 * Runs once, from the constructor, so each button gets a single listener. Contents are not
	 * loaded here; getRackInfo runs from the Get listener's constructor instead.
	 */
	public void init() 
	{ 
		setTitle();
		setBodyPanel();
		pasteButton();
	}
	public void clearInput()
	{
		dnF.setText("");
		rackIDF.setText("");
		nameF.setText("");
	}
	
	public void setTitle() 
	{ getTitleLabel().setText("  "+"Rack Information"); }
	
	public void setBodyPanel() 
	{
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(PrjUtil.makeLabel("  "+"Rack ID")); 
		label.add(PrjUtil.makeLabel("  "+"Name")); 
		label.setPreferredSize(new Dimension(120, 50));
		label.setBackground(Color.white);
		
		JPanel input = new JPanel(new GridLayout(0, 1, 0, 10));
		dnF = PrjUtil.makeUneditableTextField(20);
		rackIDF = PrjUtil.makeEditableTextField(20);
		nameF = PrjUtil.makeEditableTextField(20);

		input.add(rackIDF);
		input.add(nameF);
		input.setPreferredSize(new Dimension(100, 50));
		input.setBackground(Color.white);
		
		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add(label, "West");
		bodyPanel.add(input, "Center");
	}
	
	public void pasteButton() 
	{
		getBtn = getGetBtn();
		getBtn.addActionListener(new RackInfoGetAction(this));
		
		JButton setBtn = getSetBtn();
		setBtn.addActionListener(new RackInfoSetAction(this));
		
		JButton closeBtn = getCloseBtn();
		
		JPanel btnPanel = getButtonPanel();
		btnPanel.add(getBtn, 0);
		btnPanel.add(setBtn, 1);
		btnPanel.add(closeBtn, 2);
	}
}
