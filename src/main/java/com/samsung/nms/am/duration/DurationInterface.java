/*
 * Operations a host panel provides for the duration view: a condition panel, target, location,
 * time and limit inputs, detail flags, and opening an alarm's help page.
 */
package com.samsung.nms.am.duration;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public interface DurationInterface {
  public JPanel createConditionPanel();
  public void callHelpPage(String alarmCode, String evType, String neType, String neVersion);
  public String getTargetDn();
  public String getLocationString();
  public String getStartTimeString();
  public String getEndTimeString();
  public JComboBox getLimitCombo();
  public boolean getEventDetail();
  public boolean getAlarmIDDetail();  
}
