/*
 * Builds and fills a single shared Swing panel that shows one network element's details as two
 * columns, labels on the left and text fields on the right. The first getInstance call constructs
 * it and runs init, which sets the title, builds both columns, wires the Get and Set listeners and
 * fills the fields. Later calls only swap in the new node, clear every field and refill.
 * setContents reads the node through NeNode and SSNeNode casts. It fills every row for four node
 * types, and only the community and port rows beyond the IP addresses for the rest.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.cm.map.util.SSDocument;
import com.samsung.nms.ui.cm.map.util.SSPasswordField;
import com.samsung.nms.ui.common.tree.model.NeNode;
import com.samsung.nms.ui.common.tree.model.SSNeNode;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The <code>NEInfo</code> class represents Element node information.<br>
 * That includes dn, alias, Location info, ne type, site name, Sys alias,
 * ip address(1 ~ 2), get community, set community, snmp port,
 * MP S/W version, agent version, country, country code, area code,
 * sys coding, trap server and trap port information.
 */
public class NEInfo extends NodeInfoTemplate implements NodeInfoIntf
{
	/**
	 * Holds the one panel; every later getInstance call returns this same object with its node
	 * replaced.
	 */
	public static NEInfo thisInstance;

	/**
	 * Node shown now; getInstance replaces it, and both button actions read it through getSVNode
	 * at click time.
	 */
	SVNode svNode;

	/**
	 * Left column of labels and right column of fields; rows pair by position, so rows must be
	 * added to both panels in the same order.
	 */
	JPanel label, input;
	/**
	 * Labels are kept as fields so setContents and DualItemListener can enable, disable or move
	 * them.
	 */
	JTextField ip2L, getCommunityL, setCommunityL, snmpPortL, 
	mpSwVersionL, agentVersionL, sysCountryL, sysCountryCodeL, sysAreaCodeL, sysCodingL,
	trapPortL, trapServerL;
	
	JTextField dnF, aliasF, locationF, typeF, siteNameF, sysNameF,
		ip1F, ip2F, getCommunityF, snmpPortF,
		mpSwVersionF, agentVersionF, sysCountryF, sysCountryCodeF,
		sysAreaCodeF, sysCodingF, trapServerF, trapPortF;
	SSPasswordField setCommunityF;
	
	JButton getBtn;

	/**
	 * Private so panels come only from getInstance; svNode must be set before init because
	 * setContents reads it.
	 */
	private NEInfo( NodeInfoHandler nHandler, SVNode selectedNode )
	{
		super( nHandler );
		svNode = selectedNode;
		init();
	}

	/**
	 * Synchronized so two first calls cannot both build a panel. The handler argument is used only
	 * on the first call. On reuse the old text is cleared before refilling, because setContents
	 * leaves a field untouched when the node supplies nothing for it, such as an IP of "N/A".
	 */
	public static synchronized NEInfo getInstance( NodeInfoHandler nHandler, SVNode selectedNode )
	{
		if( thisInstance == null )
		{
			thisInstance = new NEInfo( nHandler, selectedNode );
		}
		else
		{
			thisInstance.svNode = selectedNode;
			thisInstance.clearInput();
			thisInstance.setContents();
		}
		
		return thisInstance;
	}

	/**
	 * Blanks every text field so values from the previous node cannot linger where the new node
	 * supplies nothing.
	 */
	public void clearInput()
	{
		dnF.setText("");
		aliasF.setText("");
		locationF.setText("");
		siteNameF.setText("");
		typeF.setText("");
		sysNameF.setText("");
		ip1F.setText("");
		ip2F.setText("");
		getCommunityF.setText("");
		setCommunityF.setText("");
		snmpPortF.setText("");
		mpSwVersionF.setText("");
		agentVersionF.setText("");
		sysCountryF.setText("");
		sysCountryCodeF.setText("");
		sysAreaCodeF.setText("");
		sysCodingF.setText("");
		trapServerF.setText("");
		trapPortF.setText("");
	}

	public SVNode getSVNode()
	{
		return svNode;
	}

	/**
	 * Order matters: the columns and buttons must exist before setContents writes into them and
	 * resizes the panels.
	 */
	public void init()
	{
		setTitle();
		setBodyPanel();
		pasteButton();
		setContents();
	}

	public void setTitle()
	{
		getTitleLabel().setText(""+MyI18N.getString("cm-resources","name.map.info_ne"));
	}

	/**
	 * Make NE info panel which consists of labels and input text.
	 */
	public void setBodyPanel()
	{
		// Zero rows and one column make the grid stack each added label in a new row.
		label = new JPanel(new GridLayout(0, 1, 0, 0));
		
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.alias")));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.location_info")));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.type")));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.site_name")));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.sys_alias")));
		label.add(PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.ip_address")+" 1"));
		ip2L = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.ip_address")+" 2");
		label.add(ip2L);
		getCommunityL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.get_community"));
		label.add(getCommunityL);
		setCommunityL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.set_community"));
		label.add(setCommunityL);
		snmpPortL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.snmp_port"));
		label.add(snmpPortL);
		mpSwVersionL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.mpsw_version"));
		label.add(mpSwVersionL);
		agentVersionL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.agent_version"));
		label.add(agentVersionL);
		sysCountryL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.country"));
		label.add(sysCountryL);
		sysCountryCodeL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.country_code"));
		label.add(sysCountryCodeL);
		sysAreaCodeL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.area_code"));
		label.add(sysAreaCodeL);
		sysCodingL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.sys_coding"));
		label.add(sysCodingL);
		trapServerL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.trap_server"));
		label.add(trapServerL);
		trapPortL = PrjUtil.makeLabel("  "+MyI18N.getString("cm-resources","name.map.trap_port"));
		label.add(trapPortL);
		
		// 375 is only the starting height; setContents resets it to 350 or 250 depending on node
		// type.
		label.setPreferredSize(new Dimension(120, 375));
		label.setBackground(Color.white);

		// Display NE's info which is selected by user.
		dnF = PrjUtil.makeUneditableTextField(20);
		aliasF = PrjUtil.makeUneditableTextField(20);
		aliasF.setToolTipText(_MAX_LENGTH+"20");
		aliasF.addKeyListener(
			new KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					String tmp = aliasF.getText();
					
					// The column count doubles as the length limit. Once the text reaches 20
					// characters, further typed characters are ignored.
					if (tmp.length() >= aliasF.getColumns() && aliasF.getSelectedText() == null)
					{
						e.consume();
					}
				}
			}
		);
		locationF = PrjUtil.makeUneditableTextField(50);
		locationF.setToolTipText(_MAX_LENGTH+"50");
		locationF.addKeyListener(
			new KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					String tmp = locationF.getText();
					
					// Same cap as the alias field, but at 50 columns; typing over a selection is
					// let through because it replaces the selected text.
					if (tmp.length() >= locationF.getColumns() && locationF.getSelectedText() == null)
					{
						e.consume();
					}
				}
			}
		);
		typeF = PrjUtil.makeUneditableTextField(20);
		siteNameF = PrjUtil.makeUneditableTextField(20);
		sysNameF = PrjUtil.makeUneditableTextField(20);
		ip1F = PrjUtil.makeUneditableTextField(20);
		ip2F = PrjUtil.makeUneditableTextField(20);
		getCommunityF = PrjUtil.makeUneditableTextField(20);
		setCommunityF = new SSPasswordField(20, false);
		snmpPortF = PrjUtil.makeUneditableTextField(20);
		snmpPortF.setToolTipText(_RANGE+"0 ~ 65535");
		// The PORT document governs what the field accepts; the tooltip states the 0 to 65535
		// range.
		snmpPortF.setDocument(new SSDocument(SSDocument.PORT, null));
		mpSwVersionF = PrjUtil.makeUneditableTextField(20);
		agentVersionF = PrjUtil.makeUneditableTextField(20);
		sysCountryF = PrjUtil.makeUneditableTextField(20);
		sysCountryCodeF = PrjUtil.makeUneditableTextField(20);
		sysAreaCodeF = PrjUtil.makeUneditableTextField(20);
		sysCodingF = PrjUtil.makeUneditableTextField(20);
		trapServerF = PrjUtil.makeUneditableTextField(20);
		trapPortF = PrjUtil.makeUneditableTextField(20);
		
		// Field order must match the label order above, 18 rows each, alias first and trap port
		// last.
		input = new JPanel( new GridLayout( 0, 1, 0, 0 ) );
		input.add(aliasF);
		input.add(locationF);
		input.add(typeF);
		input.add(siteNameF);
		input.add(sysNameF);
		input.add(ip1F);
		input.add(ip2F);
		input.add(getCommunityF);
		input.add(setCommunityF);
		input.add(snmpPortF);
		input.add(mpSwVersionF);
		input.add(agentVersionF);
		input.add(sysCountryF);
		input.add(sysCountryCodeF);
		input.add(sysAreaCodeF);
		input.add(sysCodingF);
		input.add(trapServerF);
		input.add(trapPortF);
		
		input.setPreferredSize(new Dimension(100, 375));
		input.setBackground(Color.white);
		
		JPanel bodyPanel = getBodyPanel();
		// Drops whatever the body panel already holds so only these two columns remain.
		bodyPanel.removeAll();
		bodyPanel.add(label, BorderLayout.WEST);
		bodyPanel.add(input, BorderLayout.CENTER);
	}

	/**
	 * Make Get, Close button and paste into panel.
	 */
	public void pasteButton()
	{
		// Both listeners are bound to this panel, so they act on whichever node getInstance last
		// set.
		getBtn = getGetBtn();
		getBtn.addActionListener(new NEInfoGetAction(this));
		JButton setBtn = getSetBtn();
		setBtn.addActionListener(new NEInfoSetAction(this));
		JButton closeBtn = getCloseBtn();

		JPanel btnPanel = getButtonPanel();
		// Get and Close are inserted at positions 0 and 1, ahead of anything already in the button
		// panel.
		btnPanel.add(getBtn, 0);
		btnPanel.add(closeBtn, 1);
	}

	/**
	 * Set contents to display.
	 */
	public void setContents()
	{
		try
		{
			// Any failure in this block, including a failed cast when the node is not an NeNode or
			// SSNeNode, stops filling at that point and only prints a message; fields already set
			// keep their values.
			dnF.setText( svNode.getFullDn() );
			aliasF.setText( svNode.getAlias() );
			locationF.setText( svNode.getLocationInfo() );
			typeF.setText( svNode.getNodeType() );
			siteNameF.setText( ( ( SSNeNode ) svNode ).getSiteName() );
			sysNameF.setText( ( ( NeNode )svNode).getSysAlias() );
			// An IP of "N/A" or empty leaves the field blank, as clearInput or the fresh build
			// left it.
			if(!((NeNode)svNode).getIP(1).equals("N/A") && !((NeNode)svNode).getIP(1).equals(""))
			{
				ip1F.setText( ( ( NeNode ) svNode ).getIP( 1 ) );
			}
			
			if(!((NeNode)svNode).getIP(2).equals("N/A") && !((NeNode)svNode).getIP(2).equals(""))
			{
				ip2F.setText(((NeNode)svNode).getIP(2));
			}
			
			// These node types show the full detail set
			if(svNode.getNodeType().equals("OS7x")
					|| svNode.getNodeType().equals("gplim") 
					|| svNode.getNodeType().equals("gsim") 
					|| svNode.getNodeType().equals("gwim"))
			{
				// These four types get the taller 350 height; other types get 250.
				label.setPreferredSize(new Dimension(120, 350));
				input.setPreferredSize(new Dimension(100, 350));
				
				// Any dual state above zero, such as 1, enables the second IP row; zero or below
				// greys it out.
				if(((NeNode)svNode).getDualState() > 0)
				{
					ip2L.setEnabled(true);
					ip2F.setEnabled(true);
				}
				else
				{
					ip2L.setEnabled(false);
					ip2F.setEnabled(false);
				}
				getCommunityF.setText(((SSNeNode)svNode).getGetCommunity());
				setCommunityF.setText(((SSNeNode)svNode).getSetCommunity());
				// Numbers are appended to an empty string to turn them into text.
				snmpPortF.setText(((SSNeNode)svNode).getSnmpPort()+"");
				mpSwVersionF.setText(((SSNeNode)svNode).getMpSwVersion());
				agentVersionF.setText(((SSNeNode)svNode).getAgentVersion());
				sysCountryF.setText(((SSNeNode)svNode).getSysCountry());
				sysCountryCodeF.setText(((SSNeNode)svNode).getSysCountryCode());
				sysAreaCodeF.setText(((SSNeNode)svNode).getSysAreaCode());
				// A coding value of 1 shows muLaw and 2 shows aLaw; any other value, such as 0,
				// shows a dash.
				if((((SSNeNode)svNode).getSysCoding()==1))
				{
					sysCodingF.setText("muLaw");
				}
				else if ((((SSNeNode)svNode).getSysCoding()==2))
				{
					sysCodingF.setText("aLaw");
				}
				else
				{
					sysCodingF.setText("-");
				}
				trapServerF.setText(((SSNeNode)svNode).getTrapServerIP()+"");
				trapPortF.setText(((SSNeNode)svNode).getTrapPort()+"");
			}
			else
			{
				// Other types always lose the second IP, even when the node reported one above.
				label.setPreferredSize(new Dimension(120, 250));
				input.setPreferredSize(new Dimension(100, 250));
				ip2L.setEnabled(false);
				ip2F.setEnabled(false);
				ip2F.setText("");
				// Adding a component already in the panel moves it to the end of its column, so
				// these three rows drop below trap port; the same three move in both columns, so
				// rows stay paired.
				label.add(getCommunityL);
				label.add(setCommunityL);
				label.add(snmpPortL);
				input.add(getCommunityF);
				input.add(setCommunityF);
				input.add(snmpPortF);
				getCommunityF.setText(((SSNeNode)svNode).getGetCommunity());
				setCommunityF.setText(((SSNeNode)svNode).getSetCommunity());

				snmpPortF.setText(((SSNeNode)svNode).getSnmpPort()+"");
			}
		}
		catch(Exception e)
		{
			// The exception itself is discarded; only this fixed text is printed.
			System.out.println("Exception occured in setContents() method.");
		}
	}
	
	// Enables the second IP fields for dual nodes
	class DualItemListener implements ItemListener
	{
		/**
		 * Only selection events count: a selected item whose text is "OFF" disables the second IP
		 * row, any other selected item enables it, and deselection changes nothing.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				if(e.getItem().toString().equals("OFF"))
				{
					ip2L.setEnabled(false);
					ip2F.setEnabled(false);
					
				}
				else
				{
					ip2L.setEnabled(true);
					ip2F.setEnabled(true);
					
				}
					
			}
		}
	}
}
