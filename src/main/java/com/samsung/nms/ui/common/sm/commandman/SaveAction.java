/*
 * Saves the access rights edited in CommandPanel for the selected user. After a yes/no
 * confirmation it sends a write_access_authority message to the us service, carrying the user, the
 * disabled-menu table and the server directory. On an OK result it updates CommandUtil and
 * notifies the panel's observers. It then reports success and sends a force-logout message for
 * that user. A failed result or any exception shows the save-failed message instead.
 */
package com.samsung.nms.ui.common.sm.commandman;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * ユーザー権限の設定を保存するためのアクションです。
 *
 */
public class SaveAction extends AbstractBaseAction
{
  private CommandPanel panel;

  public SaveAction( CommandPanel panel )
  {
    super( "letter.button.save" , "save-command" );
    this.panel = panel;
  }

  public void execute( ActionEvent e )
  {
      AbstractList rtnResult = null;
      HashMap rtnMsg = null;
      String strREsult = "";
    String message = MyI18N.getString( "sm.commandman.save.confirm" );
    int option = JOptionPane.showConfirmDialog( panel , message , "Confirm" ,
                        JOptionPane.YES_NO_OPTION );

    // Closing the dialog or choosing No returns at once; OK_OPTION has the same value as
    // YES_OPTION.
    if( option != JOptionPane.OK_OPTION )
      return;

    try
    {
        String[] userInfo = panel.getSelectedUser();
        HashMap body = new HashMap();
        body.put( "USER.ID" , userInfo[0] );
        // The privilege is stored as text by getSelectedUser and turned back into an Integer here;
        // with no user selected it is 1 and the user ID is empty.
        body.put( "PRIVILEGE", new Integer( userInfo[1] ) );
        body.put( "WRITE.LOG" , new Boolean( true ) );
        // Built from the applet's realPath parameter; if that parameter is absent, string
        // concatenation gives "null/xml/common/".
        body.put( "DIRECTORY" , panel.getRealPath() + "/xml/common/" );
        body.put( "DISABLEDMENU" , panel.getDisabledMenu() );

        HashMap msg = new HashMap();
        msg.put( "NE.TYPE" , "nms" );
        msg.put( "MSG.NAME" , "write_access_authority" );
        msg.put( "NE.VERSION" , "v1" );
        msg.put( "BODY" , body );
        // The source fields name the logged-in operator from TreeModelApplet's static state; the
        // server also receives the log text and type below.
        msg.put( "SRC.ID" , TreeModelApplet.userName );
        msg.put( "SRC.PRIVILEGE" , TreeModelApplet.userPrivilege );
        msg.put( "SRC.IP" , TreeModelApplet.clientIP );
        String log = MyI18N.getString( "set.user.authority" );
        msg.put( "INPUT.MSG" , log );
        msg.put( "INPUT.TYPE" , "inputtype.set" );
        msg.put( "FUNCTION.TYPE" , "menu.sm" );

        String usURL = RmiHelper.findURL( this.panel.getURL()
                                           + "xml/common/",
                                        "us" );
      
        rtnResult = RmiHelper.send( usURL , msg );

        rtnMsg  = ( HashMap )rtnResult.get( 0 );
        strREsult = ( String )rtnMsg.get( "RESULT" );
        // A missing RESULT is treated as a failure rather than throwing.
        strREsult = ( strREsult == null ) ? "" : strREsult;

        if( strREsult.equals( "OK" ) )
        {
          CommandUtil.changeAccessAuthority( userInfo[0] );
          // Observers such as CommandApplet are notified before the modal message blocks this
          // thread.
          this.panel.notifyObservers();
          JOptionPane.showMessageDialog( this.panel , 
                                         MyI18N.getString(
                                         "sm.commandman.save.success" ) );
          //force logout the user
          forceLogout( userInfo[0] );
        }   
        else
        {
            JOptionPane.showMessageDialog( this.panel , 
                                     MyI18N.getString(
                                         "sm.commandman.save.fail" ) ,
                                     "Error" , 64 );
        }
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
      System.err.println( ex );
      JOptionPane.showMessageDialog( this.panel ,
                                     MyI18N.getString(
                                         "sm.commandman.save.fail" ) ,
                                     "Error" , JOptionPane.ERROR_MESSAGE );
        
    }
  }

  //権限を変更したユーザーを強制ログアウトさせる
  private void forceLogout( String userId )
  {
    // The reply is not examined; only an exception is reported, showing its own text, and the save
    // already done stays in place.
    try
    {
      Map body = new HashMap();
      body.put( "USER.ID" , userId );

      HashMap msg = new HashMap();
      msg.put( "NE.TYPE" , "nms" );
      msg.put( "NE.VERSION" , "v1" );
      msg.put( "MSG.NAME" , "fire_force_logout" );
      msg.put( "BODY" , body );
      msg.put( "SRC.ID" , TreeModelApplet.userName );
      msg.put( "SRC.PRIVILEGE" , TreeModelApplet.userPrivilege );
      msg.put( "SRC.IP" , TreeModelApplet.clientIP );

      String usURL = RmiHelper.findURL( this.panel.getURL()
                                         + "xml/common/",
                                      "us" );
    
      RmiHelper.send( usURL , msg );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog( this.panel , e.toString() ,
                                     "Error" , JOptionPane.ERROR_MESSAGE );
    }
  }
}
