/*
 * Keeps one node of an alarm tree: a dn, a parent link, a Vector of children and four per-severity
 * counts, from which alarm holds the highest severity present. Every count mutator writes the
 * array and then calls calcAlarm, so alarm stays in step with the counts. Counts change only on
 * the node they are called on, and nothing here adds them into parents. insertChild, removeChild
 * and move keep the parent link and the parent's child list matching.
 */
package com.samsung.nms.ui.common.tree.model;

import java.util.Vector;

public class AlarmNode {
    
    AlarmNode parent = null;
    Vector childlist = new Vector();
    // [0]: Critical, [1]: Major, [2]:Minor, [3]: Warning
    int[] alarmCount = { 0, 0, 0, 0 };
    int alarm = 0;
    boolean isroot = false;
    String dn = "";
    static final int[] emptyCount = { 0, 0, 0, 0 };

    public AlarmNode(boolean isroot) {
        this.isroot = isroot;
    }
    public void debug(){
        System.out.println("*** Alarm Node debug ****");
        System.out.println("DN : "+this.dn);
        System.out.println("alarm : "+this.alarm);
        System.out.println("isRoot : "+this.isroot);
        
        System.out.println("CR : "+alarmCount[0]);
        System.out.println("MA : "+alarmCount[1]);
        System.out.println("MI : "+alarmCount[2]);
        System.out.println("WA : "+alarmCount[3]);
        System.out.println("**************************");
    }
    /**
     * Severity 1..4 selects index severity-1, so severity 2 with count 3 gives alarmCount[1] = 3
     * and alarm 2. Severity 0 returns early with all counts zero and alarm 0, and any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    public AlarmNode(String dn, int severity, int count) {
        this.dn = dn;
        if(severity==0) return;
        alarmCount[severity - 1] = alarmCount[severity - 1] + count;
        calcAlarm();
    }

    public AlarmNode(String dn, int cr, int maj, int min, int warn) {
        this.dn = dn;
        alarmCount[0] = cr;
        alarmCount[1] = maj;
        alarmCount[2] = min;
        alarmCount[3] = warn;
        calcAlarm();
    }

    public Vector children() {
        return childlist;
    }

    public AlarmNode getChildAt(int childIndex) {
        // Any failure, such as an out-of-range index or a child that is not an AlarmNode, yields
        // null rather than an exception.
        try {
            return (AlarmNode) childlist.get(childIndex);
        }
        catch (Exception e) {
            return null;
        }

    }

    public String getDn() {
        return dn;
    }

    public int getChildCount() {
        return childlist.size();
    }

    public AlarmNode getParent() {
        return parent;
    }

    public void setParent(AlarmNode parent) {
        this.parent = parent;
    }

    public boolean isLeaf() {
        return childlist.size() == 0 ? true : false;
    }

    public int getAlarm() {
    	return alarm;
    }
    
    /**
     * Returns the live array, not a copy, so writes through it change this node's counts without
     * recomputing alarm.
     */
    public synchronized int[] getAlarmCount() {
        return alarmCount;
    }
    
    public synchronized boolean isAllAlarmCountZero() {
    	for(int i = 0; i < alarmCount.length; i++) {
    		if(alarmCount[i] != 0)
    			return false;
    	}
    	return true;
    }
    
    public synchronized void insertChild(AlarmNode node) {
        childlist.add(node);
        node.setParent(this);
    }

    public synchronized void removeChild(AlarmNode node) {
        childlist.remove(node);
        node.setParent(null);
    }

    /**
     * Detaching first and attaching second leaves toParent as the final parent; a null toParent
     * just detaches the node.
     */
    public synchronized void move(AlarmNode toParent) {

        if (getParent() != null) {
            getParent().removeChild(this);
        }
        if (toParent != null) {
            toParent.insertChild(this);
        }

    }

    public synchronized void incAlarmCount(int cr, int maj, int min, int warn) {
        alarmCount[0] = alarmCount[0] + cr;
        alarmCount[1] = alarmCount[1] + maj;
        alarmCount[2] = alarmCount[2] + min;
        alarmCount[3] = alarmCount[3] + warn;
        calcAlarm();
    }

    /**
     * Counts are not floored at zero; calcAlarm only tests for values above zero, so it treats a
     * negative count like zero.
     */
    public synchronized void decAlarmCount(int cr, int maj, int min, int warn) {
        alarmCount[0] = alarmCount[0] - cr;
        alarmCount[1] = alarmCount[1] - maj;
        alarmCount[2] = alarmCount[2] - min;
        alarmCount[3] = alarmCount[3] - warn;
        calcAlarm();
    }

    public synchronized void incAlarmCount(int severity, int count) {
        alarmCount[severity - 1] = alarmCount[severity - 1] + count;
        calcAlarm();
    }

    public synchronized void decAlarmCount(int severity, int count) {
        alarmCount[severity - 1] = alarmCount[severity - 1] - count;
        calcAlarm();
    }

    /**
     * Counts and dn are kept, so calling calcAlarm afterwards restores alarm from them.
     */
    public void clear() {
        parent = null;
        childlist.clear();
        alarm = 0;
    }

    public boolean isRoot() {
        return isroot;
    }

    public synchronized void setAlarmCount(int cr, int maj, int min, int warn) {
        alarmCount[0] = cr;
        alarmCount[1] = maj;
        alarmCount[2] = min;
        alarmCount[3] = warn;
        calcAlarm();
    }

    /**
     * Stores the caller's array itself, so later writes to it by the caller show up in this node.
     */
    public synchronized void setAlarmCount(int[] alarmCount) {
        this.alarmCount = alarmCount;
        calcAlarm();
    }

    // alarm becomes the highest severity present (1 = critical .. 4 = warning), 0 if none
    public void calcAlarm() {
        if (alarmCount[0] > 0) {
            alarm = 1;
        }
        else if (alarmCount[1] > 0) {
            alarm = 2;
        }
        else if (alarmCount[2] > 0) {
            alarm = 3;
        }
        else if (alarmCount[3] > 0) {
            alarm = 4;
        }
        else {
            alarm = 0;
        }
    }

    public void setDn(String dn){
        this.dn = dn;
    }
}
