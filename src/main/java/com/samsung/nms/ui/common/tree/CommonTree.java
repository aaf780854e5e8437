/*
 * Holds one shared set of tree objects for the topology view and hands them to the rest of the UI:
 * a TopoMapper, the root SVNode, the tree and map models, the model control and the main
 * DefaultTreePanel. init builds them in a fixed order: first the mapper, then the models that read
 * it, then alarms, then the first IPC load, and last the panel. clear tears them down so that init
 * can run again. Every panel built here is kept in one list, so reApplyTreeModel can refresh all
 * of them at once. It also shows warning dialogs centred on the screen, either blocking or posted
 * to the event thread.
 */
package com.samsung.nms.ui.common.tree;

import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.common.tree.model.IpcHelper;
import com.samsung.nms.ui.common.tree.model.SVMapModel;
import com.samsung.nms.ui.common.tree.model.SVModelControl;
import com.samsung.nms.ui.common.tree.model.SVNode;
import com.samsung.nms.ui.common.tree.model.SVTreeModel;
import com.samsung.nms.ui.common.tree.popup.NodePopupFactory;
import com.samsung.nms.util.EnvUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class CommonTree {
  /**
   * Created on first use by getInstance; the field and the constructor are protected, so a
   * subclass instance can be placed here instead.
   */
  protected static CommonTree commonTree = null;
  JPanel contentPane = null;

  SVModelControl svControl;

  DefaultTreePanel treePanel;

  TopoMapper topoMapper;

  SVNode rootNode;

  SVTreeModel svTreeModel;
  SVMapModel svMapModel;
  IpcHelper ipcHelper;
  TreeInfo treeInfo;
  protected String configPath = "";
  /**
   * Holds every DefaultTreePanel built here, the main tree and the sub trees alike.
   * reApplyTreeModel walks this list, so a panel stays here and keeps being refreshed until
   * removeTreePanel drops it.
   */
  Vector treePanelList = new Vector();

  protected CommonTree(){
  }

  public static CommonTree getInstance(){
    if(commonTree == null){
      commonTree = new CommonTree();
    }

    return commonTree;
  }

  public void init(){

    // A non-null mapper marks a finished build, so a second call does nothing. clear sets it back
    // to null, which lets init run again.
    if(topoMapper != null){
      if(topoMapper.isDebug()){
        System.out.println("commonTree is already initialized...");
      }

      return;
    }

    // The order matters: the tree model reads the root alias and the TreeInfo from the mapper, the
    // IPC load needs the models in place, and the panel is built from treeInfo.
    setConfigPath();
    buildTopoMapper();
    buildTreeModel();
    buildAlarmModel();
    initTreeModel();
    buildTreePanel();
  }

  /**
   * Rebuilds the mapper and the models without init's already-initialized check and without
   * creating a panel.
   */
  public void initModel(){
    buildTopoMapper();
    buildTreeModel();
    buildAlarmModel();
    initTreeModel();
  }


  public void clear(){
    // Call only after init, because topoMapper and svControl are used here without null checks.
    topoMapper.clear();
    if(NodePopupFactory.isExistInstance()){
      NodePopupFactory.getInstance().clear();
    }
    svControl.clear();
    AlarmModel.getInstance().clear();

    svControl = null;
    treePanel = null;
    // Nulling the mapper re-arms the check in init.
    topoMapper = null;
    rootNode = null;
    svTreeModel = null;
    svMapModel = null;
    ipcHelper = null;
  }

  public void buildTopoMapper(){
    topoMapper = TopoMapper.getInstance();
    topoMapper.init();
  }


  public void buildAlarmModel(){
    AlarmModel.getNewInstance();
  }

  public void buildTreeModel(){
    // The root gets id 0, the mapper's root alias, level 1 and type EMS. The model control and the
    // map model both wrap this same node, while the tree model comes from the mapper's TreeInfo
    // for the MAP condition.
    rootNode = new SVNode(null,0,topoMapper.getRootAlias());
    rootNode.setNodeLevel(1);


    rootNode.setNodeType("EMS");

    svControl = new SVModelControl(rootNode);
    treeInfo = topoMapper.getTreeInfo(rootNode,"MAP");
    svTreeModel = treeInfo.getTreeModel();
    svMapModel = new SVMapModel(rootNode);
    svControl.setMapModel(svMapModel);
  }

  public void initTreeModel(){
    // setIpcHelper has to be called before init or initModel. Without it, no initial build, alarm
    // fetch or group lookup happens and only a debug line is printed.
    if(ipcHelper != null){
      ipcHelper.initBuild(topoMapper.getInitBuildModelLevel());
      ipcHelper.getEmsCurrentAlarms();
      ipcHelper.getGroupInfo(getUserGroupName());
    }else{
      if(topoMapper.isDebug()){
        System.out.println("initTreeModel IpcHelper is null !!!!!");
      }
    }
  }

  public ConditionPanel getConditionPanel(){
    return treePanel.getConditionPanel();
  }

  public void addTreeModelListener(TreeModelListener l){
    svTreeModel.addTreeModelListener(l);
  }
  public void removeTreeModelListener(TreeModelListener l){
    svTreeModel.removeTreeModelListener(l);
  }
  public void addMapModelListener(TreeModelListener l){
    svMapModel.addTreeModelListener(l);
  }

  public void switchTree(String name, String condition){
    treePanel.switchTree(name,condition);
  }


  public void removeTree(String name){
    treePanel.removeSwitchContents(name);
  }

  public void buildTreePanel(){
    contentPane = new JPanel();
    contentPane.setLayout(new BorderLayout(0,0));

    topoMapper.initMenuKeyGenerator();

    // The main tree is named MapTree and is registered in treePanelList in the same way as any sub
    // tree.
    treePanel = new DefaultTreePanel("MapTree", treeInfo, topoMapper.getConditionPanel(),true);
    addTreePanel(treePanel);

    contentPane.add(treePanel,"Center");
  }

  public void clearTreePanel(){
    // Unregisters the main panel so that reApplyTreeModel stops refreshing it.
    removeTreePanel(treePanel);

    contentPane = null;
    treePanel = null;
  }

  public JPanel getMainTreePanel(){
    return contentPane;
  }

  public JPanel buildSubTreePanel(String name, SVNode rootNode, String condition, boolean isCond, boolean isPopup){
    // This overload always passes no detail panel and initial selection on.
    return buildSubTreePanel(name, rootNode, condition, isCond, false, isPopup, true);
  }

  public JPanel buildSubTreePanel(String name, SVNode rootNode, String condition, boolean isCond, boolean isPopup, boolean isInitSelect){
    return buildSubTreePanel(name, rootNode, condition, isCond, false, isPopup, isInitSelect);
  }

  public JPanel buildSubTreePanel(String name, SVNode rootNode, String condition, boolean isCond, boolean isExistDetailPanel, boolean isPopup, boolean isInitSelect){
    // Turns the boolean into a condition-panel mode: NONE hides the panel, otherwise the mapper's
    // configured mode is used.
    int cond = ConditionPanel.NONE;
    if(isCond){
      cond = topoMapper.getConditionPanel();
    }

    return buildSubTreePanel(name, rootNode, condition, cond, isExistDetailPanel, isPopup, isInitSelect);
  }


  public JPanel buildSubTreePanel(String name, SVNode rootNode, String condition, int cond, boolean isExistDetailPanel, boolean isPopup, boolean isInitSelect){
    TreeInfo treeInfo = topoMapper.getTreeInfo(rootNode, condition, isInitSelect);

    // When the mapper gives no TreeInfo for this root and condition, the method returns null and
    // registers nothing, so callers must check the result.
    if(treeInfo == null){
      return null;
    }

    DefaultTreePanel subTreePanel = new DefaultTreePanel(name,treeInfo, cond, isExistDetailPanel, isPopup, isInitSelect, false);

    addTreePanel(subTreePanel);
    return subTreePanel;
  }


  public void removeMapModelListener(TreeModelListener l){
    svMapModel.removeTreeModelListener(l);
  }

  public void setIpcHelper(IpcHelper ipcHelper){
    this.ipcHelper = ipcHelper;
  }


  public void callJS(String alias, String neType, String neVersion){
  }

  public void fireNodeAlarm(int severity, int critical, int major, int minor){
  }

  public void setEventChannelState(boolean isAlive){
  }

  public void playSiren(int severity){
  }


  public SVModelControl getSVModelControl(){
    return svControl;
  }

  public SVTreeModel getSVTreeModel(){
    return svTreeModel;
  }

  public SVMapModel getSVMapModel(){
    return svMapModel;
  }

  public SVNode getRootNode(){
    return rootNode;
  }

  public IpcHelper getIpcHelper(){
    return ipcHelper;
  }

  public DefaultTreePanel getTreePanel(){
    return treePanel;
  }


  public void expandAll(){
    treePanel.expandAll(rootNode);

  }


  public void expandAll(int level){
    treePanel.expandAll(rootNode, level);
  }


  public String getConfigPath(){
    return configPath;
  }


  public String getClientIP(){
	  return EnvUtil.getLocalIpAddress();
  }

  public void setConfigPath(String configPath){
    this.configPath = configPath;
  }

  public void setConfigPath(){
  }

  public TreeInfo getTreeInfo(){
    return treeInfo;
  }

  public void processAlarmAudit(String targetDn){
  }


  public SVNode getSelectedNode(){
    // Reads the selection of the main tree only, not of any sub tree. When nothing is selected,
    // the root node is returned.
    TreePath selPath = treeInfo.getTreeSelectionModel().getSelectionPath();
    if(selPath != null){
      return (SVNode)selPath.getLastPathComponent();
    }
		return rootNode;
  }


  public static void printDebug(String msg){
    if(TopoMapper.getInstance().isDebug()){
      System.out.println(msg);
    }
  }

  public void addTreePanel(DefaultTreePanel treePanel){
    treePanelList.add(treePanel);
  }

  public void removeTreePanel(DefaultTreePanel treePanel){
    treePanelList.remove(treePanel);
  }

  public void reApplyTreeModel(){
    printDebug("treePanelList: "  + treePanelList.size());
    // Each registered panel reapplies its model, for example after ConditionPanel re-sorts the
    // shared nodes.
    for(int i=0; i<treePanelList.size(); i++){
      ((DefaultTreePanel)treePanelList.get(i)).reApplyTreeModel();
    }
  }

  public TreeCondition getTreeCondition(String name){
    return topoMapper.getTreeCondition(name);
  }

  public String getLoginId(){
    return null;
  }

  public String getUserGroupName(){
    return null;
  }

  public String getUserPrivilege(){
    return null;
  }



  public void changeLevel3NodeCount(int neCount){
  }


  public void showNonBlockDialog(String message){
    showNonBlockDialog(getInstance().getTreePanel(), message);
  }

  public void showNonBlockDialog(final Component parent, final String message){
    // The dialog is built later on the event thread, so the caller returns at once.
    Runnable runnable = new Runnable(){
      public void run(){
        showMessageDialog(parent, message);
      }
    };
    SwingUtilities.invokeLater(runnable);
  }

  public void showMessageDialog(String message){
    showMessageDialog(getInstance().getTreePanel(), message);
  }


  public void showMessageDialog(Component parent, String message){
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int screenWidth = screenSize.width;
    int screenHeight = screenSize.height;
    // Centres a dialog taken to be 200 by 100 pixels. On a 1920x1080 screen it lands at (860,
    // 490).
    int x = (screenWidth - 200)/2;
    int y = (screenHeight - 100)/2;

    JOptionPane op = new JOptionPane(message, JOptionPane.WARNING_MESSAGE);

    JDialog dialog = op.createDialog(parent, "Message");
    dialog.setLocation(new Point(x,y));
    // The option-pane dialog is modal, so show blocks until the user closes it, and dispose then
    // releases it.
    dialog.show();
    dialog.dispose();
  }
}
