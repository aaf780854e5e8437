/*
 * Loads the selected user's menubar and access table from the server and shows them in the
 * CommandPanel tree. The privilege string from getSelectedUser is parsed to an int, so an empty
 * selection loads user "" with privilege 1. A failure while fetching is shown in an error dialog
 * and leaves the tree as it was.
 */
package com.samsung.nms.ui.common.sm.commandman;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.command.Menubar;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * 設定されているユーザー権限を表示させるためのアクションです。
 *
 */
public class SearchAction extends AbstractBaseAction
{
  private CommandPanel viewPanel;

  public SearchAction( CommandPanel panel )
  {
    super( "letter.button.search" , "search-command" );
    this.viewPanel = panel;
  }

  public void execute( ActionEvent e )
  {
    String url = this.viewPanel.getURL() + "xml/common/";
    String[] selectItem = this.viewPanel.getSelectedUser();
    String userName = selectItem[ 0 ];
    int privilege = Integer.parseInt( selectItem[ 1 ] );
    System.out.println( "userName: " + userName );
    System.out.println( "privilege: " + privilege );
    System.out.println( "url: " + url );
    try
    {
      Menubar menubar = CommandUtil.getMenubar( url , userName , privilege );
      Hashtable ht = CommandUtil.getUserAccessAuthority( url , userName , 
                                                         privilege );
      this.viewPanel.buildTreeModel( menubar , ht );
      // Runs after the tree has been rebuilt, with the same kind of user ID that SaveAction passes
      // after a successful save.
      CommandUtil.changeAccessAuthority( userName );
    }
    catch( Exception ex )
    {
      System.err.println( ex );
      JOptionPane.showMessageDialog( this.viewPanel , ex.toString() , "Error" ,
                                     JOptionPane.ERROR_MESSAGE );
    }
  }
}
