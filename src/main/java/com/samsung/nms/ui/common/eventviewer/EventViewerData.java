/*
 * Holds one event row as strings plus a clear flag, NE type and version, and an int array. Setters
 * store values as given and getters return them unchanged. EventDetailDialog reads every getter
 * except getLocationForFilter and getDnArray. getClear picks the clear colour and event type,
 * getSeverity picks the colour otherwise, and the rest fill text areas or the help page arguments.
 */
package com.samsung.nms.ui.common.eventviewer;

public class EventViewerData {
    public String num;
    public String severity;
    public String almcode;
    public String group;
    public String location;
    /**
     * Kept apart from location; this is the value getLocationForFilter returns.
     */
    private String locationForFilter;
    /**
     * Exposed through getProbcause and setProbcause.
     */
    public String reason;
    public String time;
    public String addtionalText;       
    /**
     * When true, the detail dialog ignores severity for colouring and uses event type "1".
     */
    private boolean isClear;
    private String neType;
    private String neVersion;
    /**
     * setDnArray stores the reference passed in and getDnArray returns that same array, so changes
     * through either are shared.
     */
    private int[] dnArray;
    
    public String getNum() {
        return num;
    }
    public String getSeverity() {
        return severity;
    }
    public String getAlmCode() {
        return almcode;
    }
    public String getGroup() {
        return group;
    }
    public String getLocation() {
        return location;
    }
    public String getLocationForFilter() {
        return locationForFilter;
    }    
    public String getTime() {
        return time;
    }
    /**
     * Returns the reason field.
     */
    public String getProbcause() {
        return reason;
    }
    public boolean getClear()
    {
    	return isClear;
    }    
    public String getAdditionalText() {
        return addtionalText;
    }    
    public String getNeType() {
        return neType;
    }
    public String getNeVersion() {
        return neVersion;
    }
    public int[] getDnArray() {
    	return dnArray;
    }
    public void setNum(String num) {
        this.num = num;
    }
    public void setSeverity(String severity) {
        this.severity = severity;
    }
    public void setAlmCode(String almCode) {
        this.almcode = almCode;
    }
    public void setGroup(String group) {
        this.group = group;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    
    public void setLocationForFilter(String locationForFilter)
    {
        this.locationForFilter = locationForFilter;
    }    
    public void setTime(String time) {
        this.time = time;
    }
    public void setProbcause(String probcause) {
        this.reason = probcause;
    }    
    public void setClear(boolean clear)
    {
    	this.isClear = clear;
    }    
    public void setAdditionalText(String addText)
    {
    	this.addtionalText = addText;
    }    
    public void setNeType(String neType)
    {
    	this.neType = neType;
    }
    public void setNeVersion(String neVersion)
    {
    	this.neVersion = neVersion;
    }
    /**
     * No copy is made; the caller's array is kept as is.
     */
    public void setDnArray(int [] dnArray)
    {
    	this.dnArray = dnArray;
    }
}
