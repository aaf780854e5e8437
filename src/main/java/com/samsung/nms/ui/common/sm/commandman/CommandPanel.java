/*
 * Edits which menu entries a chosen user may access, shown as a check-box tree. buildUserList
 * fills the user combo from the server. SearchAction then passes that user's menubar and access
 * table to buildTreeModel, which checks everything and unchecks the entries marked false. Clicks
 * keep default commands in step with their siblings through checkDefaultCommand. getDisabledMenu
 * turns the unchecked nodes back into an id-to-false table for SaveAction. The tree, its root node
 * and the CheckTreeManager are shared state built once in the constructor and reused by every
 * load.
 */
package com.samsung.nms.ui.common.sm.commandman;

import com.samsung.nms.command.AbstractMenu;
import com.samsung.nms.command.Command;
import com.samsung.nms.command.Menubar;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.swing.SwingUtil;
import com.samsung.nms.ui.common.tree.CheckTreeCellRenderer;
import com.samsung.nms.ui.common.tree.CheckTreeManager;
import com.samsung.nms.ui.common.tree.CheckTreeSelectionModel;
import com.samsung.nms.ui.common.tree.TreeModelApplet;
import com.samsung.nms.util.MyI18N;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * メンテナンス用の権限管理パネルです。
 * <p>
 * このパネルではユーザーごとのメニューバーのアクセス権限を設定します。
 *
 */
public class CommandPanel extends JPanel
{
  String url = null;
  String realPath = null;

  private JButton searchButton;
  private JButton saveButton;
  private JComboBox userCombo;
  /**
   * buildTreeModel replaces this with the loaded Menubar, so after the first search it is that
   * menubar, not the placeholder built in createCenterPanel.
   */
  private AbstractMenu rootNode;        //一番上のメニューノード
  private CheckTreeManager checkTreeManager;
  JTree tree;

  /**
   * Plain list used instead of Observable; notifyObservers walks it in insertion order, and an
   * observer added twice is notified twice.
   */
  List observers = null;

  /**
   * コンストラクタ
   * @param url    URL 文字列
   * @param realPath  サーバー上の実ファイルパス
   */
  public CommandPanel( String url , String realPath )
  {
    // A failure while building the GUI is only printed, leaving a partly built panel; url and
    // realPath are already stored, so their getters still work.
    try
    {
      this.url = url;
      this.realPath = realPath; 
      observers = new ArrayList();
      initGUI();
    }
    catch( Exception e )
    {
      System.err.println( e );
    }
  }

  private void initGUI()
  {
    setBackground( Color.WHITE );
    setLayout( new BorderLayout( 0 , 5 ) );

    add( createNorthPanel() , BorderLayout.NORTH );
    add( createCenterPanel() , BorderLayout.CENTER );
  }

  private JPanel createNorthPanel()
  {
    Color bgColor = new Color( 235 , 240 , 244 );
    String labelText = MyI18N.getString( "sm.common.table.header.userid" ) +
                       ":";
    JLabel label = new JLabel( labelText );

    this.userCombo = new JComboBox();
    this.userCombo.setBackground( bgColor );
    this.userCombo.setPreferredSize( new Dimension( 150 , 20 ) );

    // Both buttons get their label and behaviour from actions that call back into this panel.
    searchButton = SwingUtil.getImageButton();
    searchButton.setAction( new SearchAction( this ) );
    
    saveButton = SwingUtil.getImageButton();
    saveButton.setAction( new SaveAction( this ) );

    JPanel panel = new JPanel();
    panel.setBorder( BorderFactory.createEtchedBorder() );
    panel.setBackground( bgColor );
    panel.add( label );
    panel.add( this.userCombo );
    panel.add( searchButton );
    panel.add( saveButton );

    return panel;
  }

  private JScrollPane createCenterPanel()
  {
    // Placeholder root, so the tree has a model before any user is loaded; setRootVisible(false)
    // hides it.
    rootNode = new AbstractMenu( "All Command" );
    DefaultTreeModel model = new DefaultTreeModel( rootNode );
    tree = new JTree( model );

    // This icon-less renderer is the one on the tree when the CheckTreeManager is created below.
    DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();
    defaultRenderer.setLeafIcon( null );
    defaultRenderer.setOpenIcon( null );
    defaultRenderer.setClosedIcon( null );
    tree.setCellRenderer( defaultRenderer );

    checkTreeManager = new CheckTreeManager( tree );
    tree.addTreeSelectionListener( checkTreeManager );
    tree.setRootVisible( false );
    tree.expandPath( new TreePath( rootNode.getPath() ) );
    tree.fireTreeExpanded( new TreePath( rootNode.getPath() ) );

    // The cast requires the renderer now on the tree to be a CheckTreeCellRenderer; otherwise a
    // ClassCastException ends initGUI and the constructor only prints it.
    CheckTreeCellRenderer renderer = 
        ( CheckTreeCellRenderer )tree.getCellRenderer();
    // Wrapped so that default commands are coloured and each cell shows its menu description as a
    // tooltip.
    DefaultCommandRenderer myRenderer = new DefaultCommandRenderer( renderer );    
    tree.setCellRenderer( myRenderer );

    tree.setShowsRootHandles( true );

    MouseListener mouseListener = new MouseAdapter()
    {
      public void mouseClicked( MouseEvent e )
      {
        TreePath path = tree.getPathForLocation( e.getX() , e.getY() );
        // Clicks outside any row give a null path and are ignored.
        if( path != null )
          checkDefaultCommand( path );
      }
    };
    tree.addMouseListener( mouseListener );

    JScrollPane panel = new JScrollPane( tree );
    // A JTree shows tooltips only when it is registered with the shared ToolTipManager; without
    // this the descriptions set by the renderer never appear.
    ToolTipManager.sharedInstance().registerComponent( tree );
    
    return panel;
  }

  /*
   * クリックされた Command ノードに応じて、同じ親の Default Command の
   * チェック状態を調整します。
   */
  void checkDefaultCommand( TreePath path )
  {
    CheckTreeSelectionModel checkSelection = 
        this.checkTreeManager.getSelectionModel();

    // Only Command nodes are handled; clicks on other menu nodes change nothing here and fire no
    // update.
    Object node = path.getLastPathComponent();
    TreePath parentPath = path.getParentPath();
    Command child = null;
    if( node instanceof Command )
    {
      boolean isDfault = ( ( Command ) ( node ) ).isDefaultCommand();
      
      if( isDfault )
      {
        // For a default command that is now unchecked, the parent path is added and then removed,
        // leaving the parent deselected in the CheckTreeManager.
        if( !checkSelection.isPathSelected( path ) )
        {
          this.checkTreeManager.addTreeSelectionPath( parentPath );
          this.checkTreeManager.removeTreeSelectionPath( parentPath );
        }
      }
      else if( checkSelection.isPathSelected( path ) )
      {
        //Default Command を Check する
        DefaultMutableTreeNode parentNode = 
            ( DefaultMutableTreeNode )parentPath.getLastPathComponent();
        // The loop stops at the first sibling that is a default command; if none is, check stays
        // false and nothing is added, even though child then holds the last sibling. For siblings
        // open, view (default) and edit, checking edit stops at view and checks view too.
        Enumeration children = parentNode.children();
        boolean check = false;
        while( children.hasMoreElements() )
        {
          child = (Command)children.nextElement();
          check = child.isDefaultCommand();
          if( check )
          {
            break;
          }
        }

        if( check )
        {
          TreePath defaultPath = new TreePath( child.getPath() );
          this.checkTreeManager.addTreeSelectionPath( defaultPath );
        }
      }

      // Fired by hand and followed by treeDidChange so that the check boxes repaint with the new
      // state.
      checkSelection.fireValueChanged();
      this.tree.treeDidChange();
    }
  }

  /**
   * ユーザーコンボボックスのユーザーを作成します。
   */
  public void buildUserList()
  {
      String userId = new String();
      Integer privilege = new Integer( 0 );
      UserComboItem item = null;
      Hashtable userTable = null;
      try
      {
          Map body = new HashMap();
          // Asks for every user on one page by using the largest int as the page size.
          body.put( "LINE.PER.PAGE" , new Integer( Integer.MAX_VALUE ) );

          HashMap msg = new HashMap();
          msg.put( "NE.TYPE" , "nms" );
          msg.put( "MSG.NAME" , "dis_user" );
          msg.put( "NE.VERSION" , "v1" );
          msg.put( "BODY" , body );

          // The service URL is looked up with the key us under the panel's base URL plus
          // xml/common/, the same lookup SaveAction uses.
          String usURL = RmiHelper.findURL( this.getURL()
                                               + "xml/common/",
                                           "us" );
          
          AbstractList rtnResult = RmiHelper.send( usURL , msg );
          
          HashMap rtnMsg  = ( HashMap )rtnResult.get( 0 );
          String strREsult = ( String )rtnMsg.get( "RESULT" );
          
          // Any other RESULT, or an exception while sending, leaves userTable null, and the method
          // returns with the combo unchanged.
          if( strREsult.equals( "OK" ) )
              userTable = ( Hashtable )rtnMsg.get( "BODY" );
      }
      catch( Exception ex )
      {
        System.err.println( ex );
      }
      
      if( userTable == null )
      {
          return;
      }

      // LOGIN_ID and PRIVILEGE are parallel vectors: index i of each describes the same user.
      Vector id = ( Vector )userTable.get( "LOGIN_ID" );
      Vector priv = ( Vector )userTable.get( "PRIVILEGE" );
      
      if( id == null || priv == null  )
      {
          return;
      }

      // Cleared only after a valid reply, so a failed reload keeps the previous list.
      if( this.userCombo.getItemCount() > 0 )
          this.userCombo.removeAllItems();
          
      for( int i = 0 ; i < id.size() ; i++ )
      {
          userId = ( id.get( i ) ).toString();
          // Each privilege is parsed from its string form; a non-numeric value throws a
          // NumberFormatException out of this method.
          privilege = new Integer( priv.get( i ).toString() );
          item = new UserComboItem( userId , privilege );
          this.userCombo.addItem( item );
          // The logged-in user from TreeModelApplet becomes the selected item; if that user is
          // absent, the first item the combo selected on insertion stays selected.
          if( userId.equals( TreeModelApplet.userName ) )
              this.userCombo.setSelectedIndex( i );
      }
  }

  public void addObserver( Observer o )
  {
    this.observers.add( o );
  }
  
  public void deleteObserver( Observer o )
  {
      this.observers.remove( o );
  }

  public void notifyObservers()
  {
    for( int i = 0 ; i < this.observers.size() ; i++ )
    {
      Observer o = ( Observer )this.observers.get( i );
      // Each observer gets a null Observable and the selected user ID; CommandApplet passes that
      // ID to the page's reloadAuthority script.
      o.update( null , this.getSelectedUser()[ 0 ] );
    }
  }
  
  public String getURL()
  {
      return this.url;
  }

  /**
   * サーバー上の実ファイルパスを取得します。
   * @return  サーバー上の実ファイルパス
   */
  public String getRealPath()
  {
    return this.realPath;
  }

  /**
   * ユーザーコンボから選択されているユーザーを取得します。
   *
   * @return  ユーザー ID と権限レベルの配列
   */
  public String[] getSelectedUser()
  {
      String[] value = new String[2];
    // With no selection the result is an empty user ID and privilege "1", which both actions still
    // parse and send.
    if( this.userCombo.getSelectedItem() != null )
    {
      UserComboItem item = ( UserComboItem )this.userCombo.getSelectedItem();
      value[ 0 ] = item.getUserId();
      value[ 1 ] = item.getPrivilege().toString();
    }
    else
    {
      value[ 0 ] = "";
      value[ 1 ] = "1";
    }

    return value;
  }

  /**
   * ツリーモデルを作成します。
   * @param menubar  選択したユーザーに対応したメニューバー
   * @param table    選択したユーザーのメニューアクセス権限のテーブル
   */
  public void buildTreeModel( Menubar menubar , Hashtable table )
  {
    // The children of the old root are dropped before the new menubar takes its place.
    if( rootNode.getChildCount() > 0 )
    {
      rootNode.removeAllChildren();
    }

    DefaultTreeModel jtreeModel = ( DefaultTreeModel )tree.getModel();
    rootNode = menubar;
    jtreeModel.setRoot( rootNode );

    // Labels are set on every descendant before the tree paints them; the root's own user object
    // is left as it is.
    setUserObject( rootNode.children() );

    //一番上のメニューを選択する
    CheckTreeSelectionModel selectionModel = 
        checkTreeManager.getSelectionModel();
    // Checking the root path first marks the whole menu as allowed; the steps below then uncheck
    // only the entries that the table maps to false.
    checkTreeManager.addTreeSelectionPath( new TreePath( rootNode ) );
  
    //メニューバーアクセス権限の設定
    Vector nodeIds = new Vector();
    // Only false values matter: a key mapped to true, or missing from the table, stays checked.
    // Every value must be a Boolean, or the cast fails.
    Enumeration keys = table.keys();
    String key = null;
    Boolean value = null;
    while( keys.hasMoreElements() )
    {
      key = keys.nextElement().toString();
      value = ( Boolean )( table.get( key ) );
      if( !( value.booleanValue() ) )
        nodeIds.add( key );
    }

    if( nodeIds.size() > 0 )
    {
      Vector paths = new Vector( nodeIds.size() );
      // With the table {File=true, Exit=false}, nodeIds is [Exit], and every node whose id is
      // Exit, at any depth, has its path collected and unchecked.
      getUnselectedNode( rootNode.children() , nodeIds , paths );
      TreePath[] unSelectedPaths = new TreePath[ paths.size() ];
      for( int i = 0 ; i < paths.size() ; i++ )
      {
        unSelectedPaths[ i ] = ( TreePath )paths.get( i ); 
      }
      checkTreeManager.removeTreeSelectionPaths( unSelectedPaths );
    }

    selectionModel.fireValueChanged();
    tree.treeDidChange();
  }

  public Hashtable getDisabledMenu()
  {
    CheckTreeSelectionModel checkSelection = 
        this.checkTreeManager.getSelectionModel();
    // The unselected nodes may come back as nested Vectors. parseUnSelectionNodes flattens them
    // and marks each node and all its descendants false, giving a table in the same form that
    // buildTreeModel reads.
    Vector value = checkSelection.getUnSelectionNodes();
    Hashtable disabledMenuTable = new Hashtable();
    this.parseUnSelectionNodes( value, disabledMenuTable );
    return disabledMenuTable;
  }

  public JButton getSearchButton()
  {
      return this.searchButton;
  }

  private void setUserObject( Enumeration list )
  {
    AbstractMenu menu = null;
    String message = "";
      Object userObject = null;
    while( list.hasMoreElements() )
    {
      menu = ( AbstractMenu ) ( list.nextElement() );
      // The label is the translation of the menu id, or the id itself when the translation is
      // empty. Default commands get " (default)" appended, so an id save with no translation shows
      // as "save (default)".
      userObject = MyI18N.getString( menu.getId() );
      message = "";
      if( ( Object )menu instanceof Command )
      {
          if( ( ( Command )( Object )menu ).isDefaultCommand() )
              message = " (default)";
      }
      userObject = ( userObject.equals( "" ) ) ? menu.getId() : userObject;
      userObject += message;
      menu.setUserObject( userObject );
      setUserObject( menu.children() );
    }
  }

  private void parseUnSelectionNodes( Vector list , Hashtable table )
  {
    Object obj = null;
    for( int i = 0 ; i < list.size() ; i++ )
    {
      obj = list.get( i );
      // Elements that are neither menus nor Vectors are skipped.
      if( obj instanceof AbstractMenu )
      {
        AbstractMenu menu = ( AbstractMenu )obj;
        table.put( menu.getId() , new Boolean( false ) );
        putDisabledMenu( menu.children() , table );
      }
      else if( obj instanceof Vector )
        parseUnSelectionNodes( ( Vector )obj , table );
    }
  } 

  /**
   * Goes depth-first over all descendants; an id seen twice is simply written again with the same
   * false value.
   */
  private void putDisabledMenu( Enumeration list , Hashtable table )
  {
    while( list.hasMoreElements() )
    {
      AbstractMenu menu = ( AbstractMenu )( list.nextElement() );
      table.put( menu.getId() , new Boolean( false ) );
      putDisabledMenu( menu.children() , table );
    }
  }

  /**
   * Searches the whole subtree, not just the top level, and adds one path for each node whose id
   * is listed, so an id used by several nodes yields several paths.
   */
  private void getUnselectedNode( Enumeration list , Vector nodeIds , 
                Vector paths )
  {
    while( list.hasMoreElements() )
    {
      AbstractMenu menu = ( AbstractMenu )( list.nextElement() );
      if( nodeIds.contains( menu.getId() ) )
      {
        TreePath path = new TreePath( menu.getPath() );
        paths.add( path );
      }

      getUnselectedNode( menu.children() , nodeIds , paths );
    }
  }

  /**
   * ユーザーリストコンボボックスのアイテム情報を保持するクラスです
   *
   */
  class UserComboItem
  {
    private String id;
    private Integer privilege;

    public UserComboItem( String id , Integer privilege )
    {
      this.id = id;
      this.privilege = privilege;
    }

    String getUserId()
    {
        return this.id;
    }

    Integer getPrivilege()
    {
      return this.privilege;
    }

    /**
     * The combo box shows this text, so only the user ID is visible; the privilege is carried
     * along for getSelectedUser.
     */
    public String toString()
    {
      return this.id;
    }
  }  
}
