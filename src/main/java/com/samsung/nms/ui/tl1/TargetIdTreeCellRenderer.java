package com.samsung.nms.ui.tl1;

import com.samsung.nms.ui.common.tree.model.SVNode;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the cell of the target identifier tree. 
 *  
 * @see javax.swing.tree.DefaultTreeCellRenderer
 */
public class TargetIdTreeCellRenderer extends DefaultTreeCellRenderer 
{
	private static final long serialVersionUID = 1L;

	// Components
	private static ImageIcon m_networkIcon;
    private static ImageIcon m_subnetIcon;
    private static ImageIcon m_neIcon;
	/**
	 * Constructs a tree cell renderer with loading images such as <code>network.gif</code>, <code>subnet.gif</code> and <code>ne.gif</code>  
	 * 
	 * @see java.lang.Class#getClassLoader()
	 * @see java.lang.ClassLoader#getResource(String)
	 * @see javax.swing.ImageIcon#ImageIcon(java.net.URL)
	 * @see java.lang.Exception#printStackTrace()
	 */
	public TargetIdTreeCellRenderer()
	{
    	// Loads the target identifier tree images
        try 
        {
        	// getResource returns null for a missing image, and ImageIcon then throws
        	// NullPointerException. The catch leaves the icons assigned before the failure, and
        	// the rest keep their earlier value, null on first load.
        	ClassLoader loader = getClass().getClassLoader();
            m_networkIcon = new ImageIcon( loader.getResource( "network.gif" ) );
            m_subnetIcon = new ImageIcon( loader.getResource( "subnet.gif" ) );
            m_neIcon = new ImageIcon( loader.getResource( "ne.gif" ) );
        } 
        catch( Exception e ) 
        {
            e.printStackTrace();
        }		
	}
	/**
	 * Creates and returns a component specialized for the current state of the specified value and tree.
	 * 
	 * @param tree the tree of {@link javax.swing.JTree} containing the value to be rendered.
	 * @param value the object associated with the value of the <code>tree</code>.
	 * @param sel the selection of the object whether it is selected.
	 * @param expanded the opened status of the tree node uses the boolean value.
	 * @param leaf the leaf status uses the boolean value.
	 * @param row the order of the row from the collapsed node.
	 * @param hasFocus the focus status uses the boolean value.
	 * @return the tree cell renderer that includes image and {@link javax.swing.JTree} component.
	 * @see javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(JTree, Object, boolean, boolean, boolean, int, boolean)
	 * @see com.samsung.nms.ui.common.tree.model.SVNode#getNodeLevel()
	 * @see javax.swing.JLabel#setIcon(javax.swing.Icon)
	 */
    public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
    {
        // The superclass sets the default text and icon first, and the switch replaces the icon
        // only for levels 2 to 4.
        super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );        
        // A value that is not an SVNode gets level 0 and keeps the default icon.
        int level = 0;
        if ( value instanceof SVNode ) 
        {
        	SVNode node = (SVNode)value;
        	level = node.getNodeLevel();
        }
        // Node levels: 2 network, 3 subnetwork, 4 NE
        switch( level )
        {
        	case 2: setIcon( m_networkIcon ); break;
        	case 3: setIcon( m_subnetIcon ); break;
        	case 4: setIcon( m_neIcon ); break;
			default: break;
        }
        // The same instance is returned for every cell, so its state is only valid until the next
        // call.
        return this;
    }
}
