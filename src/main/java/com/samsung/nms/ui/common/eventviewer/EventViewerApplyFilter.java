/*
 * Callbacks to apply an event filter and to open help for an alarm.
 */
package com.samsung.nms.ui.common.eventviewer;

public interface EventViewerApplyFilter {
    
    public void applyFilter(EventViewerFilterInfo filterInfo);
    
    public void callHelpPage(String alarmCode, String eventType, String neType, String neVersion);
}
