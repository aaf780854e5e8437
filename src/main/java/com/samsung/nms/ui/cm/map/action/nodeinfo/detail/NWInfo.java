/*
 * Builds the network-node detail panel as one shared instance whose three text fields hold a
 * node's full DN, alias and location. getInstance either builds it (title, body, buttons, then
 * contents, in that order) or points the existing panel at a new node, blanking and refilling its
 * fields. Get and Set clicks go to NWInfoGetAction and NWInfoSetAction, which read the node and
 * the fields back through this panel.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NWInfo extends NodeInfoTemplate implements NodeInfoIntf
{
	public static NWInfo thisInstance;
	
	SVNode svNode;
	JTextField dnF, aliasF, locationF;
	
	JButton getBtn;
	
	private NWInfo(NodeInfoHandler _handler, SVNode _svNode) 
	{
		super(_handler);
		svNode = _svNode;
		init();
	}
	
	/**
	 * Synchronized so that two first calls cannot build two panels. _handler is used only when the
	 * panel is first built; later calls ignore it, store _svNode, blank the fields and reload them
	 * from the new node.
	 */
	public static synchronized NWInfo getInstance(NodeInfoHandler _handler, SVNode _svNode) 
	{
		if (thisInstance == null) 
		{
			thisInstance = new NWInfo(_handler, _svNode);
		}
		else 
		{
			thisInstance.svNode = _svNode;
			thisInstance.clearInput();
			thisInstance.setContents();
		}
		
		return thisInstance;
	}
	
	public SVNode getSVNode() { return svNode; }
	/**
	 * Runs once, from the private constructor. The order matters because setContents writes into
	 * fields that setBodyPanel creates, and pasteButton adds listeners that would be doubled if
	 * init ran again.
	 */
	public void init() 
	{ 
		setTitle();
		setBodyPanel();
		pasteButton();
		setContents();
	}
	public void clearInput()
	{
		dnF.setText("");
		aliasF.setText("");
		locationF.setText("");
	}
	
	public void setTitle() 
	{ getTitleLabel().setText("  "+MyI18N.getString("cm-resources", "name.map.info_network")); }
	
	public void setBodyPanel() 
	{
		JPanel label = new JPanel(new GridLayout(0, 1, 0, 0));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.alias")));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources", "name.map.location_info")));
		label.setPreferredSize(new Dimension(120, 50));
		label.setBackground(Color.white);
		 
		dnF = PrjUtil.makeUneditableTextField(20);
		aliasF = PrjUtil.makeEditableTextField(20);
		aliasF.setToolTipText(""+_MAX_LENGTH+20);
		aliasF.addKeyListener(new KeyAdapter() 
				{
			// Key listeners run before the typed character is inserted. At 20 characters a typed
			// character is ignored unless it replaces a selection. The cap is the column count.
			public void keyTyped(KeyEvent e) 
			{
				String tmp = aliasF.getText();
				if (tmp.length() >= aliasF.getColumns() && aliasF.getSelectedText() == null) e.consume();
			}
		});
		locationF = PrjUtil.makeEditableTextField(50);
		locationF.setToolTipText(""+_MAX_LENGTH+50);
		locationF.addKeyListener(new KeyAdapter() 
				{
			// Same guard as the alias field, capped at this field's 50 columns: with 50 characters
			// present a new key is dropped, but typing over a selection is allowed.
			public void keyTyped(KeyEvent e) 
			{
				String tmp = locationF.getText();
				if (tmp.length() >= locationF.getColumns() && locationF.getSelectedText() == null) e.consume();
			}
		});
		
		JPanel input = new JPanel(new GridLayout(0, 1, 0, 0));
		input.add(aliasF);
		input.add(locationF);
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
		getBtn.addActionListener(new NWInfoGetAction(this));
		
		JButton setBtn = getSetBtn();
		setBtn.addActionListener(new NWInfoSetAction(this));
		
		JButton closeBtn = getCloseBtn();
		
		JPanel btnPanel = getButtonPanel();
		btnPanel.add(getBtn, 0);
		btnPanel.add(setBtn, 1);
		btnPanel.add(closeBtn, 2);
	}
	
	public void setContents() 
	{
		// If a getter throws, the remaining fields are skipped and only the message is printed.
		// For example, on a reused panel a throwing getAlias leaves the DN filled and the alias
		// and location blank from clearInput.
		try 
		{
			dnF.setText(svNode.getFullDn());
			aliasF.setText(svNode.getAlias());
			locationF.setText(svNode.getLocationInfo());
		}
		catch (Exception e) 
		{
			System.out.println("Exception occured in setContents() method.");
		}
	}
}
