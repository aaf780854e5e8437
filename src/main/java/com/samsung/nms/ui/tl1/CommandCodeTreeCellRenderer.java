package com.samsung.nms.ui.tl1;

import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the cell of the command code tree: the leaves are the command codes and get the
 * <code>command.gif</code> icon, the other nodes group them and keep the folder icons.
 *
 * @see javax.swing.tree.DefaultTreeCellRenderer
 */
public class CommandCodeTreeCellRenderer extends DefaultTreeCellRenderer
{
	private static final long serialVersionUID = 1L;

	private static ImageIcon m_commandIcon;

	/**
	 * Constructs a tree cell renderer with loading the image <code>command.gif</code>. Without
	 * the image the leaves keep the default leaf icon.
	 */
	public CommandCodeTreeCellRenderer()
	{
		URL url = getClass().getClassLoader().getResource( "command.gif" );
		if ( url != null )
		{
			m_commandIcon = new ImageIcon( url );
		}
	}

	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus )
	{
		super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
		// Only leaves are command codes (CommandCodeViewImpl parses only them).
		if ( leaf && m_commandIcon != null )
		{
			setIcon( m_commandIcon );
		}
		return this;
	}
}
