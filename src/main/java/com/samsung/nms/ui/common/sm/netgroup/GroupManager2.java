/*
 * Manages network groups from strings of the form level1-level2-level3 instead of a request
 * Hashtable. getAllLevel builds a nested HashMap tree of NodeBean keys from the configuration
 * headers, three levels deep. setNetworkGroup, modifyGroup and removeGroup check the group name
 * through exist, write Sm_T_Groups rows through DbSm and report failures by message key.
 * modifyGroup keeps a copy of the old rows so it can put them back if an insert fails.
 * getGroupInfo returns id and alias rows for display.
 */
package com.samsung.nms.ui.common.sm.netgroup;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Groups;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class GroupManager2 extends MessageHelper{
	
	public GroupManager2(){
	}
	
	/**
	 * Returns networks mapped to subnetwork maps, each mapped to element maps whose values are
	 * null; returns null when the network query does not succeed.
	 */
	public HashMap getAllLevel(){
		HashMap map = createHashMap(-1, -1);
		if(map == null){
			return null;
		}
		fillHashMap(map, -1);
		return map;
	}
	
	/**
	 * Replaces each top-level value with a map of its children, and each child's value with a map
	 * of grandchildren. A node whose child query fails keeps a null value. With level -1 the child
	 * query lists the node's subnetworks.
	 */
	private void fillHashMap(HashMap map, int level){
		Object[] keys = map.keySet().toArray();
		Object[] childKeys = null;
		HashMap child = null;
		HashMap grandChild = null;
		NodeBean bean = null;
		NodeBean childBean = null;
		for(int x=0; x<keys.length; x++){
			bean = (NodeBean)keys[x];
			child = createHashMap(bean.getID(), level);

			if(child != null){
				childKeys = child.keySet().toArray();
				for(int m=0; m<childKeys.length; m++){
					childBean = (NodeBean)childKeys[m];
					// The grandchild map is null when that query does not succeed.
					grandChild = createHashMap(bean.getID(), (childBean.getID()));
					child.put(childBean, grandChild);
				}
				map.put(bean, child);				
			}
		}
	}
	
	/**
	 * Returns a map from NodeBean to null for the children of the given level, with the id column
	 * chosen as below. A bad id or a missing column stops the loop and keeps the nodes read so
	 * far.
	 */
	private HashMap createHashMap(int level1, int level2){
		HashMap map = new HashMap();
		SQLResult sqlResult2 = null;

		// level code
		String key = "";
		if(level2 == -1 && level1 == -1){// 1. only network
			key = "LEVEL1_ID";
		}else if(level2 == -1 && level1 != -1){// 2. network + subnetwork
			key = "LEVEL2_ID";
		}else{ // 3. network + subnetwork + ne
			key = "LEVEL3_ID";
		}
		try{
			sqlResult2 = DbCmCommon.getCmHeader(level1, level2, -1, -1, -1, -1, -1, -1, -1, -1);
			if(sqlResult2.result != DbCommon.DB_SUCC){ // query failed or returned no data
				return null;
			}
			Hashtable hash = sqlResult2.FRV_hash;
			Vector idVector = (Vector) hash.get(key);
			Vector nameVector = (Vector) hash.get("EMS_ALIAS");
			
			int id = -1;
			String name = "";
			NodeBean node = null;
			for(int x=0; x<idVector.size(); x++){ 
				id = Integer.parseInt(idVector.get(x).toString());
				name = nameVector.get(x).toString();
				node = new NodeBean(id, name);
				map.put(node, null);
			}
		}catch(Exception e){// invalid id format or missing data from DB
			e.printStackTrace();
		}
		return map;
	}
	
	/**
	 * Refuses a name that exist reports as present, without setting a message. Otherwise it
	 * inserts one row per levels entry and stops at the first DB_FAIL.
	 */
	public boolean setNetworkGroup(String groupName, String[] levels){
		boolean isSuccess = true;
		
		if(exist(groupName)){
			return false;
		}
		
		Sm_T_Groups[] table = createGroupTable(groupName, levels);
		SQLResult sql = null;

		for(int x=0; x<table.length; x++){
			sql = DbSm.insGroups(table[x]);
			if(sql.result == DbCommon.DB_FAIL){
                setMessageKey("letter.netgroup.fail.add");
                return false;
			}
		}
		
		return isSuccess;		
	}	
	
	/**
	 * Splits each entry on dashes into up to three ids, leaving missing parts at -1, so "3-7"
	 * gives 3, 7, -1. An entry with more than three parts does not fit levelsNum.
	 */
	private Sm_T_Groups[] createGroupTable(String groupName, String[] levels){
		int length = levels.length;
		Sm_T_Groups[] table = new Sm_T_Groups[length];
		String value ="";

		for(int x=0; x<length;x++){
			value = levels[x];
			table[x] = new Sm_T_Groups();
			int[] levelsNum = {-1, -1, -1 };
			String[] splited = value.split("-");
			for(int m=0; m<splited.length;m++){
				levelsNum[m] = parseInt(splited[m]);
			}

			table[x].setGroupName(groupName);
			table[x].setLevel1Id(levelsNum[0]);
			table[x].setLevel2Id(levelsNum[1]);
			table[x].setLevel3Id(levelsNum[2]);
			System.out.println("----------------------------");
			System.out.println(groupName + " " + levelsNum[0] + " " + levelsNum[1] + " " + levelsNum[2]);
			System.out.println("----------------------------");
		}
		return table;
	}
	
	/**
	 * Turns a group query result back into rows, giving none unless the query succeeded and has a
	 * LEVEL1_ID column.
	 */
	private static Sm_T_Groups[] toTable(String groupName, SQLResult sql){
		Vector[] ids = { (Vector)sql.FRV_hash.get("LEVEL1_ID"), (Vector)sql.FRV_hash.get("LEVEL2_ID"),
				(Vector)sql.FRV_hash.get("LEVEL3_ID") };
		Sm_T_Groups[] table = new Sm_T_Groups[(sql.result == DbCommon.DB_SUCC && ids[0] != null) ? ids[0].size() : 0];
		for(int x=0; x<table.length; x++){
			table[x] = new Sm_T_Groups();
			table[x].setGroupName(groupName);
			table[x].setLevel1Id(parseInt(ids[0].get(x) + ""));
			table[x].setLevel2Id(parseInt(ids[1].get(x) + ""));
			table[x].setLevel3Id(parseInt(ids[2].get(x) + ""));
		}
		return table;
	}
	
	/**
	 * Any value that cannot be parsed, including null, becomes -1.
	 */
	private static int parseInt(String value){
		int number = -1;
		try{
			number = Integer.parseInt(value);
		}catch(Exception e){
			number = -1;
		}
		return number;
	}

    /**
     * Any result other than DB_NODATA, including DB_FAIL, counts as existing.
     */
    private boolean exist(String groupName){
    	boolean isExist = false;
    	SQLResult sqlResult = null;
    	
    	sqlResult = DbSm.getGroupInfo(groupName);
		if(sqlResult.result != DbCommon.DB_NODATA){
			isExist = true;
		}
    	return isExist;
    }
    
    /**
     * Each check throws with a message key as its text, and the catch passes that text to
     * setMessageKey. Any users query result other than DB_NODATA blocks removal.
     */
    public boolean removeGroup(String groupName){
    	SQLResult sqlResult = null;

    	try{
        	// 1. exist?
        	if(!exist(groupName))
        		throw new Exception("letter.netgroup.message.notexistgroup");
        	
        	// 2. no-user group?
        	sqlResult = DbSm.getUsersInGroup(groupName);
        	if(sqlResult.result != DbCommon.DB_NODATA){ // exist user...
        		throw new Exception("letter.netgroup.message.existuser");
        	}
        	
        	Sm_T_Groups table = new Sm_T_Groups();
        	table.setGroupName(groupName);
        	sqlResult = DbSm.delGroups(table);
        	if(sqlResult.result != DbCommon.DB_SUCC){
        		throw new Exception("letter.netgroup.fail.remove");
        	}
        	

    	}catch(Exception e){
    		System.err.println("############################");
    		System.err.println("message : " + e.getMessage());
    		System.err.println("############################");
            setMessageKey(e.getMessage());
    		return false;
    	}
    	
    	return true;
    }

    public boolean modifyGroup(String groupName, String[] levels){
		boolean isSuccess = true;
		if(!exist(groupName)){
			setMessageKey("letter.netgroup.message.notexistgroup");
			return false;
		}
		
		SQLResult sqlResult = null;

    	// 1. remove specific group
    	Sm_T_Groups removeTable = new Sm_T_Groups();
    	removeTable.setGroupName(groupName);
    	// The old rows are read before the delete so they can be inserted again if the new rows
    	// fail.
    	Sm_T_Groups[] oldTable = toTable(groupName, DbSm.getGroupInfo(groupName));
    	sqlResult = DbSm.delGroups(removeTable);
    	if(sqlResult.result != DbCommon.DB_SUCC){
    		setMessageKey("letter.netgroup.fail.modify");
    		return false;
    	}
    	
    	// 2. recreate group
		Sm_T_Groups[] table = createGroupTable(groupName, levels);
		for(int x=0; x<table.length; x++){
			sqlResult = DbSm.insGroups(table[x]);
			if(sqlResult.result == DbCommon.DB_FAIL){
				// restore the previous rows of the group
				DbSm.delGroups(removeTable);
				for(int m=0; m<oldTable.length; m++){
					DbSm.insGroups(oldTable[m]);
				}
                setMessageKey("letter.netgroup.fail.modify");
                return false;
			}
		}
		
    	return true;
	}
    
    /**
     * Returns [id, name] rows. A row with level1 -1 shows as -1 and All; any other row shows its
     * ids joined by dashes, such as 3-7-12, with the aliases joined the same way. Returns an empty
     * Vector when the query fails or LEVEL1_ID is missing.
     */
    public Vector getGroupInfo(String groupName){
    	Vector vector = new Vector();
    	Vector[] data = new Vector[6];
    	Vector row = null;
    	String id = "";
    	String name = "";
    	int level1ID = -1;
    	
		SQLResult sqlResult = DbSm.getGroupInfo(groupName);
		if(sqlResult.result == DbCommon.DB_SUCC){
			
			data[0] = (Vector)sqlResult.FRV_hash.get("LEVEL1_ID");
			data[1] = (Vector)sqlResult.FRV_hash.get("LEVEL2_ID");
			data[2] = (Vector)sqlResult.FRV_hash.get("LEVEL3_ID");
			data[3] = (Vector)sqlResult.FRV_hash.get("LEVEL1_ALIAS");
			data[4] = (Vector)sqlResult.FRV_hash.get("LEVEL2_ALIAS");
			data[5] = (Vector)sqlResult.FRV_hash.get("LEVEL3_ALIAS");
			if(data[0] == null){
				return vector;
			}
			for(int x=0; x<data[0].size(); x++){
				level1ID = Integer.parseInt(data[0].get(x).toString());
				if(level1ID == -1){
					id = "-1";
					name = "All";
				}else{
					id = data[0].get(x) + "-" + data[1].get(x) + "-" + data[2].get(x);
					name = data[3].get(x) + "-" + data[4].get(x) + "-" + data[5].get(x);
				}
				row = new Vector();
				row.add(id);
				row.add(name);
				vector.add(row);
			}
		}
		return vector;
    }
    
}
