/*
 * Builds one shared Swing form for creating a unit in a slot of a node, with its own title bar,
 * scrollable body and button panel. The body shows the node's ID as a read-only slot ID, an
 * editable node name, a node type list and an sgrp list. A unit type list is filled in step with
 * the node types but not shown. getInstance builds the form once through init; on later calls it
 * swaps the SVNode and refills the lists through clearInput. AddUnitCreateAction reads the fields
 * directly.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjConstants;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class AddUnit extends NodeInfoTemplate implements NodeInfoIntf   
{
	public static AddUnit thisInstance = null; // Singleton Instance
	SVNode svNode;

	// GUI properties
	JTextField	slotIDF, nodeF;
	JComboBox	unitTypeC;
	JComboBox	nodeTypeC;
	JComboBox	sgrpC;
	/**
	 * unitTypeArr and nodeTypeArr are parallel: the entry at an index in one pairs with the entry
	 * at the same index in the other, such as FNSA with FNS.
	 */
	public static String[] unitTypeArr = {	"CANA",
											"DBNA", 
											"FNSA", 
											"FNVA", 
											"SBBA",
											"SMBA" };
	public static String[] nodeTypeArr = {	"CAN", 
											"DBN",
											"FNS",
											"FNV",
											"SB", 
											"SM" };
	public static String[] sgrpArr = { "MSG", "PSG", "ISG0", "ISG1" };
	
	
	private AddUnit(NodeInfoHandler actionHandler, SVNode svnode) 
    {
    	super(actionHandler);
    	this.svNode = svnode;
        init();
    }
    
	public static synchronized AddUnit getInstance(
					NodeInfoHandler actionHandler, SVNode svnode) 
	{
	   if(thisInstance == null)
	   {
	       thisInstance = new AddUnit(actionHandler, svnode);
	   }
	   else
	   {
		   thisInstance.svNode = svnode;
		   thisInstance.clearInput();
	   }
	   return thisInstance;
	}
	
    /**
     * The button panel goes in the east of the title bar, with the scrollable body in the center.
     */
    protected void initGUI()
    {
        setLayout(new BorderLayout(2,2));
        this.setBackground(Color.white);
        
        JPanel tp = buildTitlePanel();
        this.add(tp, BorderLayout.NORTH);

        JScrollPane sp = buildSetPanel();
        add(sp, BorderLayout.CENTER);

        JPanel bp = buildBtnPanel();
        tp.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
        tp.add(bp, BorderLayout.EAST);
    }

    /**
     * titleL is an inherited field, replaced here with a read-only, non-focusable text field that
     * serves as the title label.
     */
    protected JPanel buildTitlePanel()
    {
        titleL = new JTextField("");
        titleL.setFocusable(false);
        titleL.setEditable(false);
        titleL.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
        titleL.setForeground(new Color(33, 74, 148));
        titleL.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
        titleL.setPreferredSize(new Dimension(190, 25));

        JPanel titleP = new JPanel();
        titleP.setLayout(new BorderLayout());
        titleP.setBorder(PrjUtil.OUTER_LINE_BORDER);
        titleP.add(titleL, BorderLayout.WEST);

        titleP.setPreferredSize(new Dimension(190, 25));
        titleP.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
        return titleP;
    }
    
    protected JPanel buildBtnPanel()
    {
        buttonPanel = new JPanel();
        FlowLayout layMgr = new FlowLayout(FlowLayout.RIGHT, 5, 0);
        buttonPanel.setLayout(layMgr);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(1,1, 1, 1));
        buttonPanel.setBackground(PrjConstants.LABEL_BACKGROUND_COLOR);
        return buttonPanel;
    }
	
	/**
	 * bodyPanel sits in the north of a wrapper, so it keeps its preferred height at the top of the
	 * scroll view instead of stretching to fill it.
	 */
	protected JScrollPane buildSetPanel()
	{
        bodyPanel = new JPanel(new BorderLayout());
		bodyPanel.setBackground(Color.white);
		
        JPanel wrapperP = new JPanel();
        wrapperP.setLayout(new BorderLayout());
        wrapperP.add(bodyPanel, BorderLayout.NORTH);
        wrapperP.setBackground(Color.white);

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(wrapperP);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		
		return scrollPane;
	}
	
	public SVNode getSVNode()
	{
		return this.svNode;
	}
	
    public void init()
    {
    	// Set Title Panel
    	setTitle();
    	
    	// Set Body Panel
    	setBodyPanel();    	
 
    	// Paste Button Panel
    	pasteButton();
    }
    
   public void clearInput()
   {
	   svNode.getID();
	   // This refills the same pairs as setBodyPanel, starting at index 2, so a reused instance
	   // offers the same lists as the initial form.
	   unitTypeC.removeAllItems();
	   nodeTypeC.removeAllItems();
	   for(int inx = 2; inx < unitTypeArr.length; inx++)
	   {
		   unitTypeC.addItem(unitTypeArr[inx]);
		   nodeTypeC.addItem(nodeTypeArr[inx]);
	   }
	   
	   // Shows the newly set node's ID; index 0 selects FNS and FNSA in the refilled lists and the
	   // blank sgrp item.
	   slotIDF.setText(svNode.getIDStr());
	   nodeF.setText("");
	   unitTypeC.setSelectedIndex(0);
	   nodeTypeC.setSelectedIndex(0);
	   sgrpC.setSelectedIndex(0);
   }
   
    public void setTitle()
	{
	    this.getTitleLabel().setText("  "
	    + MyI18N.getString("cm-resources", "name.map.create_unit"));
	}
	
	public void setBodyPanel()
	{
		this.svNode.getID(); 
		// One-column grids pair each label with the data cell in the same row; height 100 fits
		// four rows of 25.
		JPanel item = new JPanel( new GridLayout( 0, 1, 0, 0));

		item.add( PrjUtil.makeLabel( "  " 
				+ MyI18N.getString("cm-resources", "name.map.slot_id")));
		item.add( PrjUtil.makeLabel( "  " 
				+ MyI18N.getString("cm-resources", "name.map.node")));
		item.add( PrjUtil.makeLabel( "  " 
				+ MyI18N.getString("cm-resources", "name.map.type")));
		item.add( PrjUtil.makeLabel( "  " 
				+ MyI18N.getString("cm-resources", "name.map.sgrp")));

		item.setPreferredSize( new Dimension( 120, 100));
		item.setBackground( Color.white);

		JPanel data = new JPanel( new GridLayout( 0, 1, 0, 0));

		// Read-only and filled from the node's ID string, so the user cannot change the slot.
		slotIDF = PrjUtil.makeUneditableTextField( 20);
		slotIDF.setText(svNode.getIDStr());

		nodeF = PrjUtil.makeEditableTextField( 20);

		unitTypeC = PrjUtil.makeComboBox();
		nodeTypeC = PrjUtil.makeComboBox();
		// Starting at index 2 skips the first two pairs, so the lists hold FNS, FNV, SB, SM and
		// FNSA, FNVA, SBBA, SMBA at matching positions.
		for(int inx = 2; inx < unitTypeArr.length; inx++)
		{
			unitTypeC.addItem(unitTypeArr[inx]);
			nodeTypeC.addItem(nodeTypeArr[inx]);
		}
		
		sgrpC = PrjUtil.makeComboBox();
		sgrpC.addItem("");
		sgrpC.addItem("GENERAL");
		sgrpC.addItem("MSG");
		sgrpC.addItem("PSG");
		sgrpC.addItem("ISG0");
		sgrpC.addItem("ISG1");
		
		data.add( slotIDF);
		data.add( nodeF);
		// unitTypeC is not added here; the create action looks it up by nodeTypeC's selected
		// index.
		data.add( nodeTypeC);
		data.add( sgrpC);

		data.setPreferredSize( new Dimension( 100, 100));
		data.setBackground( Color.white);

		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add( item, BorderLayout.WEST);
		bodyPanel.add( data, BorderLayout.CENTER);
	}
	
	/**
	 * Only the create button is added to this form's button panel, at index 0.
	 */
	public void pasteButton()
	{
		JButton createBtn = getCreateBtn();
		createBtn.addActionListener( new AddUnitCreateAction(this));

		JPanel buttonPanel = getButtonPanel();
		buttonPanel.add( createBtn, 0);		
    }
}
