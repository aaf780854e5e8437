/*
 * Hosts a CommandPanel as the applet's content and links it to the web page. init reads the
 * parameters and builds the panel on the event thread. start then fills the user list and clicks
 * search to load the selected user's menu tree. After a successful save the panel notifies this
 * applet, which calls the page's reloadAuthority script with the user ID.
 */
package com.samsung.nms.ui.common.sm.commandman;

import com.samsung.nms.ui.common.swing.SwingUtil;

import java.util.Observable;
import java.util.Observer;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

/**
 * メンテナンス用のユーザー権限を設定するための applet クラスです。
 *
 */
public class CommandApplet extends JApplet implements Observer
{
  String url = null;
  String realPath = null;
  CommandPanel panel = null;

  /**
   * GUI を生成します。
   */
  public void init()
  {
    loadAppletParameters();
    
    try
    {
      SwingUtilities.invokeAndWait( new Runnable() {
      public void run() {
          createGUI();
        }
      } );
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
  }

  void createGUI()
  {
    this.panel = new CommandPanel( url, realPath );
    this.panel.addObserver( this );

    this.setContentPane( panel );
    SwingUtil.addMouseListener( this );
  }

  void loadAppletParameters()
  {
    // Parent directory of the code base; callers append "xml/common/" to it to reach the server
    // service.
    this.url = getCodeBase() + "../";
    this.realPath = getParameter( "realPath" );
  }

  public void start()
  {
    super.start();
    panel.buildUserList();
    panel.getSearchButton().doClick();
  }

  public void update( Observable o , Object args )
  {
    JSObject win = JSObject.getWindow( this );
    win.eval( "reloadAuthority('" + args + "')" );
  }
}
