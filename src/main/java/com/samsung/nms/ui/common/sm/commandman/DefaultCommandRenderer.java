/*
 * Wraps another tree cell renderer (in CommandPanel, the check-box one) and adds the menu
 * description as a tooltip, a blue text colour for default commands, and a label size measured
 * from the text. It looks inside the component that the delegate returns for a
 * DefaultTreeCellRenderer and keeps it after the first call. The font metrics come from a plain
 * JLabel created in the constructor.
 */
package com.samsung.nms.ui.common.sm.commandman;

import com.samsung.nms.command.AbstractMenu;
import com.samsung.nms.command.Command;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree に表示する Cell の描画方法を定義するクラスです。
 */
public class DefaultCommandRenderer extends DefaultTreeCellRenderer
{
  private TreeCellRenderer delegate;
  private DefaultTreeCellRenderer defaultRenderer;
  private FontMetrics f=null;


  public DefaultCommandRenderer( TreeCellRenderer delegate )
  {
    super();
    this.delegate = delegate;
    defaultRenderer = null;
    setLayout( new BorderLayout() );
    setOpaque( false );
    
    // The metrics of the default JLabel font are used for every cell, whatever font the cell
    // actually paints with.
    JLabel jt = new JLabel(  "A" );
    f =jt.getFontMetrics(jt.getFont());
    
  }

  public Component getTreeCellRendererComponent(
    JTree tree ,
    Object value ,
        boolean selected ,
        boolean expanded ,
    boolean leaf ,
    int row ,
    boolean hasFocus )
  {
    Component result = delegate.getTreeCellRendererComponent( tree , value ,
                   selected , expanded , leaf , row , hasFocus );
    if( value instanceof AbstractMenu )
    {
      AbstractMenu menu = ( AbstractMenu )value;
      if( result instanceof JComponent )
      {
        ( ( JComponent )result ).setToolTipText( menu.getDescription() );
      }
    }

    // Looked up once; later calls reuse the same inner renderer.
    defaultRenderer = ( defaultRenderer != null ) 
              ? ( defaultRenderer ) 
              : getDefaultRenderer( result );

    if( value instanceof Command )
    {
      boolean isDfault = ( ( Command ) 
                           ( value ) ).isDefaultCommand();
      if( isDfault )
      {
        // Only default commands are recoloured here; other cells keep whatever colour the delegate
        // set.
        defaultRenderer.setForeground( new Color( 16 , 81 , 148 ) );
      }
    }
    
    try{
        // Width is the text width plus 20 pixels, and height is one font line; for example, text
        // 80 pixels wide gives 100 by the line height. Any exception is printed and the size is
        // left as it was.
        Dimension newSize = new Dimension(f.stringWidth(defaultRenderer.getText())+20,f.getHeight());
        defaultRenderer.setMinimumSize(newSize);
        defaultRenderer.setPreferredSize(newSize);
    }catch (Exception e){
    	e.printStackTrace();
    }

    return result;
  }

  private DefaultTreeCellRenderer getDefaultRenderer( Component comp )
  {
    DefaultTreeCellRenderer dtcr = null;
    if( comp instanceof JPanel )
    {
      JPanel panel = ( JPanel ) ( comp );
      Component[] compArray = panel.getComponents();
      for( int i = 0 ; i < compArray.length ; i++ )
      {
        if( compArray[ i ] instanceof DefaultTreeCellRenderer )
        {
          dtcr = ( DefaultTreeCellRenderer )compArray[ i ];
          return dtcr;
        }
      }
    }
    // When the delegate's component is not a panel holding such a renderer, a new, unattached
    // renderer is returned, so the colour and size set on it do not reach the painted cell.
    return new DefaultTreeCellRenderer();
  }
}
