/*
 * Swing scroll pane with the shared color scheme. Both constructors call initialize, which paints
 * the pane and its viewport and keeps both bars on as-needed. It installs an SScrollBar for each
 * orientation and fills the two right-hand corners with header-colored panels.
 */
package com.samsung.nms.ui.common.lib;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

public class SScrollPane extends JScrollPane{
  public SScrollPane(){
    super();
    initialize();
  }

  public SScrollPane(Component view){
    super(view);
    initialize();
  }

  public void initialize(){
    this.setBackground(SColor.DEFAULT);
    this.getViewport().setBackground(SColor.DEFAULT);

    this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    this.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

    // Each custom bar is given a reference to this pane.
    this.setVerticalScrollBar( new SScrollBar(JScrollBar.VERTICAL, this));
    this.setHorizontalScrollBar( new SScrollBar(JScrollBar.HORIZONTAL, this));

    // Without these panels the corners would keep the pane's default look rather than the table
    // header color.
    JPanel pnCornerUR = new JPanel();
    JPanel pnCornerLR = new JPanel();

    pnCornerUR.setBackground( SColor.TABLE_HEADBG );
    pnCornerLR.setBackground( SColor.TABLE_HEADBG );

    this.setCorner( JScrollPane.UPPER_RIGHT_CORNER, pnCornerUR );
    this.setCorner( JScrollPane.LOWER_RIGHT_CORNER, pnCornerLR );
  }
}
