/*
 * Contract that SVTreeModel relies on when it casts each child: identity, level, DN building,
 * alarm and status access.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Vector;

public interface SVTreeNode {
  public boolean isNode();
  public void setAlarm(int alarm);
  public int getAlarm();
  public void setOperStatus(int status);
  public int getOperStatus();
  public void setID(int iD);
  public int getID();
  public String getFullDn();
  public String getIDStr();
  public String getAlias();
  public int getNodeLevel();
  public void debug();
  // component 접근자
  Vector getChildren();
}
