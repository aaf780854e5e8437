/*
 * Builds one shared Swing form for creating a sub-network under a node, on the NodeInfoTemplate
 * panels: a localized title, alias and location text fields with localized labels, and create and
 * close buttons. getInstance builds it once through the constructor's init, which runs setTitle,
 * setBodyPanel and pasteButton in order. Later calls only replace the target SVNode and blank both
 * fields. AddSubNWCreateAction reads aliasF and locationF directly and passes on getSVNode().
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.create;

import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoHandler;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoIntf;
import com.samsung.nms.ui.cm.map.action.nodeinfo.NodeInfoTemplate;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.prj.util.PrjUtil;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddSubNW extends NodeInfoTemplate implements NodeInfoIntf   
{
	public static AddSubNW thisInstance = null; // Singleton Instance
	SVNode svNode;

	// GUI properties
	JTextField	aliasF, locationF;

	private AddSubNW(NodeInfoHandler actionHandler, SVNode svnode) 
    {
    	super(actionHandler);
    	this.svNode = svnode;
        init();
    }
    
	/**
	 * Synchronized so concurrent first calls create one instance; on reuse the actionHandler
	 * argument is not applied.
	 */
	public static synchronized AddSubNW getInstance(
					NodeInfoHandler actionHandler, SVNode svnode) 
	{
	   if(thisInstance == null)
	   {
	       thisInstance = new AddSubNW(actionHandler, svnode);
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
    * Both fields are created by setBodyPanel, so this works only after init.
    */
   public void clearInput()
   {
	   aliasF.setText("");
	   locationF.setText("");
   }
   
    public void setTitle()
	{
	    this.getTitleLabel().setText( "  " 
	    		+ MyI18N.getString("cm-resources", 
	    				"name.map.create_network"));
	}
	
	public void setBodyPanel()
	{
		// One-column grids line each label up with the field in the same row; height 50 fits two
		// rows of 25.
		JPanel item = new JPanel( new GridLayout( 0, 1, 0, 0));

		item.add( PrjUtil.makeLabel( "  " + MyI18N.getString("cm-resources", 
				"name.map.alias")));
		item.add( PrjUtil.makeLabel( "  " + MyI18N.getString("cm-resources",
				"name.map.location_info")));

		item.setPreferredSize( new Dimension( 120, 50));
		item.setBackground( Color.white);

		JPanel data = new JPanel( new GridLayout( 0, 1, 0, 0));

		aliasF = PrjUtil.makeEditableTextField( 20);
		// The inherited _MAX_LENGTH text plus 20, the width passed to the field above.
		aliasF.setToolTipText(_MAX_LENGTH + "20");
		// keyTyped runs before Swing inserts the typed character. When the text is already at the
		// column count, a typed character is ignored unless it replaces a selection. Pasted text
		// does not pass through here and is not capped.
		aliasF.addKeyListener(new KeyAdapter() 
		{
			@Override
			public void keyTyped(KeyEvent e) 
			{
				String tmp = aliasF.getText();
				if(tmp.length() >= aliasF.getColumns() && aliasF.getSelectedText() == null) 
				{
					e.consume();
				}
			};
		});
		// The location field gets the same typed-length cap as the alias field, at its column
		// count; its tooltip states 50.
		locationF = PrjUtil.makeEditableTextField( 50);
		locationF.setToolTipText(_MAX_LENGTH + "50");
		locationF.addKeyListener(new KeyAdapter() 
		{
			@Override
			public void keyTyped(KeyEvent e) 
			{
				String tmp = locationF.getText();
				if(tmp.length() >= locationF.getColumns() && locationF.getSelectedText() == null) 
				{
					e.consume();
				}
			};
		});

		data.add( aliasF);
		data.add( locationF);

		data.setPreferredSize( new Dimension( 100, 50));
		data.setBackground( Color.white);

		JPanel bodyPanel = getBodyPanel();
		// Clears the body panel first so it holds only these two columns.
		bodyPanel.removeAll();
		bodyPanel.add( item, BorderLayout.WEST);
		bodyPanel.add( data, BorderLayout.CENTER);
	}
	
	/**
	 * Called once from init, so the create button gets one AddSubNWCreateAction; inserting at 0
	 * and 1 puts create before close.
	 */
	public void pasteButton()
	{
		JButton createBtn = getCreateBtn();
		createBtn.addActionListener( new AddSubNWCreateAction(this));
		JButton closeBtn = getCloseBtn();

		JPanel buttonPanel = getButtonPanel();
		buttonPanel.add( createBtn, 0);		
		buttonPanel.add( closeBtn, 1);		
    }
}
