/*
 * Builds one shared Swing form for creating a shelf, laid out on the NodeInfoTemplate panels: a
 * title, a body with a rack ID text field and shelf ID and shelf type combo boxes, and create and
 * close buttons. getInstance builds it once, and the constructor's init runs setTitle,
 * setBodyPanel and pasteButton in that order. Later calls only swap the target SVNode and reset
 * the inputs. AddShelfCreateAction is attached to the create button and holds this form.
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
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddShelf extends NodeInfoTemplate implements NodeInfoIntf   
{
	/**
	 * Set by getInstance on its first call and handed out again on every later call.
	 */
	public static AddShelf thisInstance = null; // Singleton Instance
	SVNode svNode;

	// GUI properties
	JTextField	rackIDF;
	JComboBox	shelfIDC;
	JComboBox	typeC;

	/**
	 * Private so only getInstance creates it; init runs once here, so the create listener is
	 * attached once per instance.
	 */
	private AddShelf(NodeInfoHandler actionHandler, SVNode svnode) 
    {
    	super(actionHandler);
    	this.svNode = svnode;
        init();
    }
    
	/**
	 * Synchronized so concurrent first calls build one instance; on reuse the actionHandler
	 * argument is not applied, only the node changes and the inputs are cleared.
	 */
	public static synchronized AddShelf getInstance(
					NodeInfoHandler actionHandler, SVNode svnode) 
	{
	   if(thisInstance == null)
	   {
	       thisInstance = new AddShelf(actionHandler, svnode);
	   }
	   else
	   {
		   thisInstance.svNode = svnode;
		   thisInstance.clearInput();
	   }
	   return thisInstance;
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
    
   /**
    * Index 0 is the blank item each combo box gets first, so this returns the form to empty; it
    * needs the fields that setBodyPanel creates.
    */
   public void clearInput()
   {
	   rackIDF.setText("");
	   shelfIDC.setSelectedIndex(0);
	   typeC.setSelectedIndex(0);
   }
   
    public void setTitle()
	{
	    this.getTitleLabel().setText( "  Shelf Creation");
	}
	
	public void setBodyPanel()
	{
		// GridLayout(0, 1) stacks any number of rows in one column, so each label lines up with
		// the input in the same row; height 75 fits three rows of 25.
		JPanel item = new JPanel( new GridLayout( 0, 1, 0, 0));

		item.add( PrjUtil.makeLabel( "  Rack ID"));
		item.add( PrjUtil.makeLabel( "  Shelf ID"));
		item.add( PrjUtil.makeLabel( "  Shelf Type"));

		item.setPreferredSize( new Dimension( 120, 75));
		item.setBackground( Color.white);

		JPanel data = new JPanel( new GridLayout( 0, 1, 0, 0));

		rackIDF = PrjUtil.makeEditableTextField( 20);

		shelfIDC = PrjUtil.makeComboBox();
		shelfIDC.addItem("");
		// Adds "0", "1" and "2" after the blank, four items in all.
		for(int inx = 0; inx < 3; inx++) 
		{
			shelfIDC.addItem("" + inx);
		}
		
		typeC = PrjUtil.makeComboBox();
		typeC.addItem("");
		typeC.addItem("Node");
		typeC.addItem("DEV");
		
		data.add( rackIDF);
		data.add( shelfIDC);
		data.add( typeC);

		data.setPreferredSize( new Dimension( 100, 75));
		data.setBackground( Color.white);

		JPanel bodyPanel = getBodyPanel();
		bodyPanel.removeAll();
		bodyPanel.add( item, BorderLayout.WEST);
		bodyPanel.add( data, BorderLayout.CENTER);
	}
	
	/**
	 * Inserting at 0 and 1 puts create before close.
	 */
	public void pasteButton()
	{
		JButton createBtn = getCreateBtn();
		createBtn.addActionListener( new AddShelfCreateAction(this));
		JButton closeBtn = getCloseBtn();

		JPanel buttonPanel = getButtonPanel();
		buttonPanel.add( createBtn, 0);		
		buttonPanel.add( closeBtn, 1);		
    }
}
