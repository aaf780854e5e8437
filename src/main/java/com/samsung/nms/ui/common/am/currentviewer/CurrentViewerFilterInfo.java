/*
 * Holds the alarm viewer's filter state and decides, per CurrentViewerData, whether a record is
 * rejected. The state is a selected tree node plus per-severity and per-group flags, where index 0
 * means ALL. The dialog writes states through the setters and setSelectNode. Choosing a non-root
 * node also asks a remote handler over RMI for the level-3 IDs under that node, which
 * isLocationFilter later consults. getCondition renders the active settings as text lines.
 */
package com.samsung.nms.ui.common.am.currentviewer;

import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.SVNode;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;

public class CurrentViewerFilterInfo {
    
    /**
     * Index 0 is ALL in both lists. The filter checks pair entry i here with AmMsg.group[i] and
     * AmMsg.severity[i].
     */
    static String[] alarmGroupList = {"ALL", "Communications", "Processing", "Environment", "QoS",  "Equipment"};
    static String[] alarmSeverityList = {"ALL", "Critical", "Major", "Minor", "Warning", "Indeterminate"};
    
    /**
     * IDs fetched for a depth-1 or depth-2 node; read only by the level-3 branch of
     * isLocationFilter.
     */
    Vector level3IDs;
    SVNode selectNode = null;
    /**
     * Alias path of the chosen node, shown by getCondition; stays "/" until a node is chosen.
     */
    String filterStr = "/";
    int[] filterDnArray;
    boolean isRoot = true;
    boolean[] isAlarmGroup = new boolean[alarmGroupList.length];
    boolean[] isAlarmSeverity = new boolean[alarmSeverityList.length];

    /**
     * Starts with ALL set for groups and severities, so a new filter passes every record on those
     * two checks.
     */
    public CurrentViewerFilterInfo(){
        isAlarmGroup[0] = true;
        isAlarmSeverity[0] = true;
        
        level3IDs = new Vector();
    }
    
    public void setAlarmGroupState(int i, boolean state){
        isAlarmGroup[i] = state;
    }

    public boolean getAlarmGroupState(int i){
        return isAlarmGroup[i];
    }
    
    public void setAlarmSeverity(int i, boolean state){
        isAlarmSeverity[i] = state;
    }

    public boolean getAlarmSeverity(int i){
        return isAlarmSeverity[i];
    }
    /**
     * Resets a row to ALL alone; box 0 is taken to be ALL.
     */
    public void clearAll(JCheckBox[] checkBoxList){
        checkBoxList[0].setSelected(true);
        for (int i=1; i<checkBoxList.length; i++) {
            checkBoxList[i].setSelected(false);
        }
    }
    
    /**
     * Looks only at the specific boxes from index 1 on; box 0 (ALL) is ignored.
     */
    public boolean isAnySelected(JCheckBox[] checkBoxList){
        for (int i=1; i<checkBoxList.length; i++) {
            if (checkBoxList[i].isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every box after ALL is ticked. With only the ALL box present, the count 0 equals 0
     * and it returns true.
     */
    public boolean isAllSelected(JCheckBox[] checkBoxList){
        int countSelected = 0;
        
        for (int i=1; i<checkBoxList.length; i++) {
            if (checkBoxList[i].isSelected()) {
                countSelected ++;
            }
        }
        
        if (countSelected == checkBoxList.length-1) {
            return true;
        }
        return false;
    }

    /**
     * The node must not be null. Level-3 IDs are refreshed only for non-root nodes. After a root
     * selection the old list remains, but isRoot makes isLocationFilter return before reading it.
     */
    public void setSelectNode(SVNode node){
        selectNode = node;
        filterStr = selectNode.getFullAlias();
        filterDnArray = selectNode.getFullIntDn();
        
        if(selectNode.isRoot()){
            isRoot = true;
        }
        else{
            isRoot = false;
            updateLevel3IDs();
        }
    }
    
    /**
     * Clears the IDs first, so depth-3+ nodes and failed requests leave an empty list. A depth-1
     * DN asks with level2 = -1; for example, DN {3} sends level1 "3" and level2 "-1".
     */
    public void updateLevel3IDs(){
        level3IDs.removeAllElements();
        if(filterDnArray == null) return;        
        if(filterDnArray.length == 1 || filterDnArray.length == 2){
            Hashtable result;
            if(filterDnArray.length == 1){
                result = rtrvLevel3(filterDnArray[0], -1);
            }else {
                result = rtrvLevel3(filterDnArray[0], filterDnArray[1]);
            }

            if(result == null)
                level3IDs.removeAllElements();
            else if(result.size() == 0)
            	level3IDs.removeAllElements();
            else
            	level3IDs = (Vector)result.get("LEVEL3_ID");
        }
    }

    /**
     * Returns the reply BODY on OK, an empty table when the server reports no data, and null on
     * any other result or when no reply came back. Only the first reply element is read.
     */
    public Hashtable rtrvLevel3(int level1, int level2){
        HashMap message = new HashMap();
        Hashtable body = new Hashtable();
        body.put("level1", level1 + "");
        body.put("level2", level2 + "");
        message.put("NE.TYPE", "nms");
        message.put("NE.VERSION", "v1");
        message.put("MSG.NAME", "rtrv_level3id");
        message.put("BODY", body);
        
        AbstractList resultList = sendMsgToHandler(message);
        
        if (resultList != null) {
            HashMap response = (HashMap)resultList.get(0);
            String result = (String)response.get("RESULT");
            
            if (result.equals("OK")) {
                return (Hashtable)response.get("BODY");            
            } else if (result.equals("message.db.nodata")) {
                return new Hashtable();
            } else {
                System.out.println(result);
            }
        } 
        
        return null;
    }

    /**
     * Looks up the "us" handler URL from the tree's config path and sends the message. Any
     * exception is printed and yields null.
     */
    public  AbstractList sendMsgToHandler(HashMap message){
        String url = null;
        AbstractList response = null;
        try {
            url = RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), "us");
            response = RmiHelper.send(url, message);            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    } 
    
    public SVNode getSelectNode(){return selectNode;}
    
    /**
     * True means the record is rejected. The checks run in the order location, severity, group and
     * stop at the first rejection.
     */
    public boolean isFilter(CurrentViewerData data){
        boolean bFilter = false;
        
        bFilter = isLocationFilter(data);
        if (!bFilter) {
            bFilter = isSeverityFilter(data);
        }
        if (!bFilter) {
            bFilter = isAlarmGroupFilter(data);
        }
        return bFilter;
    }
    
    /**
     * A missing node or the root passes everything. For a filter of depth 1 or 2, a record with no
     * third level (-1) must match the filter's levels: filter {3,7} passes {3,7,-1} and rejects
     * {3,8,-1}. A record with a third level passes only if that ID is in level3IDs, so an empty
     * list rejects it. Deeper filters compare from index 2 onward and leave the first two levels
     * unchecked.
     */
    public boolean isLocationFilter(CurrentViewerData data){
        if(selectNode == null) return false;
        int[] location = data.getDnArray();

	    if(isRoot)
	        return false;

	    if(filterDnArray.length <= 2 )
	    {
	        if(location[2] == -1)
	        {
	            for(int i=0; i< filterDnArray.length; i++)
	                if(filterDnArray[i] != location[i]) return true;
	        }
	        else
	        {
	            // level3 filter
	            if(level3IDs.size() == 0 || 
	               (level3IDs.size() != 0 && !level3IDs.contains(Integer.valueOf(location[2]+"")))) return true;
	        }
	    } else {
	        for(int i=2; i< filterDnArray.length; i++)
	            if(filterDnArray[i] != location[i]) return true;
	    }
	    return false;
    }

    /**
     * ALL passes everything. Otherwise a record passes only if its severity equals
     * AmMsg.severity[i] for some ticked i from 1 to 5. With only Major ticked, a Major record
     * returns false and a Minor one returns true.
     */
    public boolean isSeverityFilter(CurrentViewerData data){
        boolean bFilter = true;
        
        // check severity filter
        if (isAlarmSeverity[0]) {
            bFilter = false;
        }
        if (bFilter && isAlarmSeverity[1] && data.severity.equals(AmMsg.severity[1])) {
            bFilter = false;
        }

        if (bFilter && isAlarmSeverity[2] && data.severity.equals(AmMsg.severity[2])) {
            bFilter = false;
        }
        
        if (bFilter && isAlarmSeverity[3] && data.severity.equals(AmMsg.severity[3])) {
            bFilter = false;
        }
        
        if (bFilter && isAlarmSeverity[4] && data.severity.equals(AmMsg.severity[4])) {
            bFilter = false;
        }
        
        if (bFilter && isAlarmSeverity[5] && data.severity.equals(AmMsg.severity[5])) {
            bFilter = false;
        }
        
        return bFilter;
    }
    
    /**
     * Same rule as isSeverityFilter, using the group flags and AmMsg.group.
     */
    public boolean isAlarmGroupFilter(CurrentViewerData data){
        boolean bFilter = true;
        
        // check alarm group filter
        if (isAlarmGroup[0]) {
            bFilter = false;
        }
        if (bFilter && isAlarmGroup[1] && data.group.equals(AmMsg.group[1])) {
            bFilter = false;
        }

        if (bFilter && isAlarmGroup[2] && data.group.equals(AmMsg.group[2])) {
            bFilter = false;
        }
        
        if (bFilter && isAlarmGroup[3] && data.group.equals(AmMsg.group[3])) {
            bFilter = false;
        }
        
        if (bFilter && isAlarmGroup[4] && data.group.equals(AmMsg.group[4])) {
            bFilter = false;
        }
        
        if (bFilter && isAlarmGroup[5] && data.group.equals(AmMsg.group[5])) {
            bFilter = false;
        }
        
        return bFilter;
    }
    
    /**
     * Each non-empty argument adds one line, in the order location, severity, group. The argument
     * text is only tested for emptiness.
     */
    public Vector getCondition(String loc, String svr, String grp){
        Vector selectedString = new Vector();

        if (!loc.equals("")) {
            String nodeStr = new String("Location:");
            nodeStr = nodeStr + filterStr;
            selectedString.add(nodeStr);
        }
        if (!svr.equals("")) {
            selectedString.add(getSeverityInfo());
        }
        if (!grp.equals("")) {
            selectedString.add(getGroupInfo());
        }

        return selectedString;
    }
    
    public String getSeverityInfo() {
        StringBuffer strBuf = new StringBuffer("Severity:");
        for (int i=0; i<isAlarmSeverity.length; i++) {
            if (isAlarmSeverity[i]) {
                // 9 is the length of "Severity:", so a comma goes only before the second and later
                // names. For example, Critical and Minor give "Severity:Critical,Minor".
                if (strBuf.length() > 9) {
                    strBuf.append(",");
                }
                strBuf.append(alarmSeverityList[i]);
            }
        }
        
        return strBuf.toString();
    }
    
    /**
     * With the default ALL flag alone, this gives "Group:ALL".
     */
    public String getGroupInfo() {
        StringBuffer strBuf = new StringBuffer("Group:");
        for (int i=0; i<isAlarmGroup.length; i++) {
            if (isAlarmGroup[i]) {
                // a separator is needed once anything follows the "Group:" prefix
                if (strBuf.length() > 6) {
                    strBuf.append(",");
                }
                strBuf.append(alarmGroupList[i]);
            }
        }
        return strBuf.toString();
    }    
    
    /**
     * Drops leading characters that Character.isSpaceChar accepts (Unicode space separators, not
     * tabs). A string made only of such spaces returns empty.
     */
    public String ltrim(String str){
        int i=0;
        for(i=0; i<str.length(); i++)
        {
            if(!Character.isSpaceChar(str.charAt(i))) break;   
        }
        return str.substring(i);
    }
}
