/*
 * Reads the network, subnetwork and network element levels from the configuration headers and
 * manages network groups. A network group is a named set of (level1, level2, level3) id rows,
 * where -1 means All. Callers pass a Hashtable keyed by MyConstants keys, and createGroupTable
 * turns it into Sm_T_Groups rows. setNetworkGroup and removeNetworkGroup check each row with
 * isExist before writing through DbSm. isExist also runs setCreatable, which sets the m_exist
 * flags that setNetworkGroup reads right after, so the flags only mean something between those two
 * calls. Failures are reported as message keys through setMessageKey.
 */
package com.samsung.nms.ui.common.sm.netgroup;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Groups;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class GroupManager extends MessageHelper{

    private String m_message = "";
    /**
     * setCreatable sets this when the group already holds an "All" (-1) entry at this level, and
     * setNetworkGroup then refuses the narrower row. setNetworkGroup sets these flags back to
     * false before checking each row.
     */
    private boolean m_existNetwork = false;
    private boolean m_existSubNetwork = false;
	private boolean m_existNe = false;
	private boolean m_isRemovable = false;
    
    public GroupManager(){
    	super();
    }
    
	/**
	 * Returns Properties holding id and name, always starting with id -1 named All and followed by
	 * the children of the given level from getCmHeader; a failed query leaves only the All entry.
	 */
	public Vector getNetwork(int level1, int level2){
		SQLResult sqlResult = null;
		Properties prop = null;
		Vector vector = new Vector();
		
		sqlResult = DbCmCommon.getCmHeader(level1, level2, -1, -1, -1, -1, -1, -1, -1, -1);
		Hashtable hash = sqlResult.FRV_hash;
		Vector ids = null;
		Vector names = null;
		String levelID = "";
		
		// Picks the id column for the level asked for: (-1,-1) lists networks, (3,-1) lists
		// subnetworks of network 3, and (3,7) lists network elements of subnetwork 7 in network 3.
		if(level1 == -1 && level2 == -1){
			levelID = "LEVEL1_ID";
		}else if(level1 != -1 && level2 == -1){ 
			levelID = "LEVEL2_ID";
		}else{
			levelID = "LEVEL3_ID";
		}

		// create "All"
		prop = new Properties();
		prop.setProperty("id","-1");
		prop.setProperty("name","All");
		vector.add(prop);
		
		if(sqlResult.result == DbCommon.DB_SUCC){
			ids = (Vector) hash.get(levelID);
			names = (Vector) hash.get("EMS_ALIAS");

			if(ids != null){
				for(int x=0; x<ids.size();x++){
					prop = new Properties();
					prop.setProperty("id",ids.get(x).toString());
					// names is read at the same position as ids, so the EMS_ALIAS column must have
					// at least as many entries as the id column.
					prop.setProperty("name",names.get(x).toString());
					vector.add(prop);
				}
			}			
		}
		
		
		return vector;
	}
	
	/**
	 * Walks the whole tree with one query for the networks, one per network and one per
	 * subnetwork. Returns a Vector of three Hashtables for networks, subnetworks and elements,
	 * where each value is a Vector of the id Vector and the name Vector. Returns null when the top
	 * query finds no data or fails.
	 */
	public Vector getNetworkConfig(){

		SQLResult sql = null;
		Hashtable hash = null;
		int level = -1;		
		int level2 = -1;
		Vector networkId = null;
		Vector networkName = null;
		Vector subnetworkId = null;
		Vector subnetworkName = null;
		Vector neId = null;
		Vector neName = null;
		Vector vector = null;
		Hashtable networkHash = new Hashtable(); // networks
		Hashtable subnetworkHash = new Hashtable(); // subnetworks
		Hashtable neHash =  new Hashtable(); // ne

		sql = DbCmCommon.getCmHeader(-1,-1,-1,-1,-1,-1,-1,-1,-1,-1);
		hash = sql.FRV_hash;
		
		if(sql.result == DbCommon.DB_NODATA){
			return null;
		}else if(sql.result == DbCommon.DB_FAIL){
			return null;
		}else{
			networkId = (Vector) hash.get("LEVEL1_ID");
			networkName = (Vector) hash.get("EMS_ALIAS");
			
			vector = new Vector();
			vector.add(networkId);
			vector.add(networkName);
			// The network table has a single entry, under the key network-config.
			networkHash.put("network-config", vector);
			

			for(int x=0;x<networkId.size();x++){ // network iteration
				level = Integer.parseInt(networkId.get(x) +"");
				sql = DbCmCommon.getCmHeader(level,-1,-1,-1,-1,-1,-1,-1,-1,-1);

				// A network whose subnetwork query finds nothing or fails gets no entry and is
				// skipped without a message.
				if(sql.result != DbCommon.DB_NODATA && sql.result != DbCommon.DB_FAIL){
					hash = sql.FRV_hash;
					subnetworkId = (Vector) hash.get("LEVEL2_ID");
					subnetworkName = (Vector) hash.get("EMS_ALIAS");

					vector = new Vector();
					vector.add(subnetworkId);
					vector.add(subnetworkName);
					// Subnetwork lists are keyed by the network's alias, not its id.
					subnetworkHash.put(networkName.get(x) +"",vector); // subnetwork

					for(int m=0;m<subnetworkId.size();m++){ // ne iteration
						level2 = Integer.parseInt(subnetworkId.get(m) +"");
						sql = DbCmCommon.getCmHeader(level, level2,-1,-1,-1,-1,-1,-1,-1,-1);

						if(sql.result != DbCommon.DB_NODATA && sql.result != DbCommon.DB_FAIL){
							hash = sql.FRV_hash;
							neId = (Vector) hash.get("LEVEL3_ID");
							neName = (Vector) hash.get("EMS_ALIAS");
							
							vector = new Vector();
							vector.add(neId);
							vector.add(neName);
							// Element lists are keyed by the two aliases joined with a dash, for
							// example Core-East for network alias Core and subnetwork alias East.
							neHash.put(networkName.get(x) +"-" + subnetworkName.get(m) +"",vector); // ne 
						}else{
							System.out.println(" There is no data... level1");
						}
					}
				}
			}
		}
		vector = new Vector();
		vector.add(networkHash);
		vector.add(subnetworkHash);
		vector.add(neHash);
		
		return vector;
	}
	
	/**
	 * Collects all group rows by group name. Each value is a Vector of rows, and each row holds
	 * six strings: the three level ids, then the three level aliases. Returns null when nothing is
	 * found or the query fails.
	 */
	public Hashtable getAllGroups(){
		SQLResult sql = DbSm.getAllGroups();
		Hashtable groups = new Hashtable();
		Hashtable hash = null;
		Vector name = null;
		Vector columns = null;
		Vector rows = null;
		Vector[] data = new Vector[6];
		
		if(sql.result == DbCommon.DB_NODATA){
        	System.out.println( "There is no data." ); 
        	return null;
		}else if(sql.result == DbCommon.DB_FAIL){
        	System.out.println( "DB fail occured.." ); 
        	return null;
		}else{
			hash = sql.FRV_hash;
		}			
		
		name = (Vector) hash.get("GROUP_NAME");
		
		data[0] = (Vector) hash.get("LEVEL1_ID");
		data[1] = (Vector) hash.get("LEVEL2_ID");
		data[2] = (Vector) hash.get("LEVEL3_ID");
		data[3] = (Vector) hash.get("LEVEL1_ALIAS");
		data[4] = (Vector) hash.get("LEVEL2_ALIAS");
		data[5] = (Vector) hash.get("LEVEL3_ALIAS");

		String key = "";
		for(int x=0; x< name.size(); x++){
			columns = new Vector();
			columns.add(data[0].get(x)+"");
			columns.add(data[1].get(x)+"");
			columns.add(data[2].get(x)+"");
			columns.add(data[3].get(x)+"");
			columns.add(data[4].get(x)+"");
			columns.add(data[5].get(x)+"");
			
			key = name.get(x).toString();
			rows = (Vector)groups.get(key);
			// The first row of a name starts a new list, and later rows with the same name are
			// appended to it.
			if(rows == null){
				rows = new Vector();
			}
			rows.add(columns);
			
			groups.put(key, rows);
		}

		return groups;
	}
	
	/**
	 * Builds one row per selected network element, all sharing the group name, network and
	 * subnetwork. With no element array it builds a single row whose level3 is -1.
	 */
	public Sm_T_Groups[] createGroupTable(Hashtable hash){
		
		String groupName = (String)hash.get(MyConstants.NETWORK_GROUP);
		String network = (String)hash.get(MyConstants.NETWORK);
		String subnetwork = (String)hash.get(MyConstants.SUBNETWORK);
		String[] ne = (String[])hash.get(MyConstants.NETWORK_ELEMENT);
		String neId = "";
		if(ne == null){
			// The single slot stays null, so parsing it fails and level3 becomes -1.
			ne = new String[1];
		}
		int length = ne.length;
		int level1 = -1;
		int level2 = -1;
		int level3 = -1;
		Sm_T_Groups[] table = new Sm_T_Groups[length];
		
		for(int x=0;x<length;x++){
			table[x] = new Sm_T_Groups();
			try{
				// Any value that is not a number, including null, becomes -1, the All marker; for
				// example network "5" with subnetwork "All" gives level1 5 and level2 -1.
				level1 = Integer.parseInt(network); 
			}catch(Exception e){//In case "all" is selected
				level1 = -1;
			}
			try{
				level2 = Integer.parseInt(subnetwork);
			}catch(Exception e){
				level2 = -1;
			}
			try{
				level3 = Integer.parseInt(ne[x]);
			}catch(Exception e){
				level3 = -1;
			}
			
			table[x].setGroupName(groupName);
			table[x].setLevel1Id(level1);
			table[x].setLevel2Id(level2);
			table[x].setLevel3Id(level3);
		}
		
		return table;
		
	}
	
	/**
     * Network, SubNetwork, NE, Group setting
     *      
     * @param hash 
     */
	public boolean setNetworkGroup(Hashtable hash){
		boolean isSuccess = true;
		Sm_T_Groups[] table = createGroupTable(hash);
		String groupName = "";
		int level1 = -1;
		int level2 = -1;
		int level3 = -1;

		// Each row is checked and added on its own, and the returned value is the outcome of the
		// last row handled.
		for(int x=0; x<table.length; x++){
			
			groupName = table[x].getGroupName();
			level1 = table[x].getLevel1Id();
			level2 = table[x].getLevel2Id();
			level3 = table[x].getLevel3Id();
            
			// The flags are cleared here because setCreatable, called from isExist, only ever sets
			// them to true.
			m_existNetwork = false; m_existSubNetwork = false; m_existNe = false;
			if(isExist( groupName, level1, level2, level3)){
				setMessageKey("netgroup.exist");
				isSuccess = false;
            } else if(m_existNetwork || m_existSubNetwork || m_existNe){
            	setMessageKey("netgroup.existsuper");
            	isSuccess = false;
            } else {
            	isSuccess = addNetworkGroup(table[x]);
            }
		}
		
		return isSuccess;		
	}	
		
	/**
     * Network, SubNetwork, NE, Group remove
     *      
     * @param hash 
     */
	public boolean removeNetworkGroup(Hashtable hash){
		boolean isSuccess = true;
		Sm_T_Groups[] table = createGroupTable(hash);
		String groupName = "";
		int level1 = -1;
		int level2 = -1;
		int level3 = -1;
		Vector users = null;

		for(int x=0; x<table.length; x++){
			
			groupName = table[x].getGroupName();
			level1 = table[x].getLevel1Id();
			level2 = table[x].getLevel2Id();
			level3 = table[x].getLevel3Id();

            // 1) exist group check.
			if(!isExist(groupName, level1, level2, level3)){
				setMessageKey("netgroup.notexist");
				isSuccess = false;			
            } else {
				// 2) user in group check.
				users = getUsersInGroup(groupName);
				if(users == null || users.size() == 0){ // is there no user in network group?
					isSuccess = removeNetworkGroup(table[x]);	// Group delete
				}else{
					// A group whose users are still among the registered users is kept and
					// reported as working.
					if(!isCurrentGroup(users)){
						isSuccess = removeNetworkGroup(table[x]); // Group delete
					}else{
						setMessageKey("netgroup.working");
						isSuccess = false;
					}
				}
            }
		}
		
		return isSuccess;		
	}	

	public boolean isRemovable(){
		return m_isRemovable;
	}
	
	/**
     * Network, SubNetwork, NE, Group add
     *      
     * @param table 
     */
	public boolean addNetworkGroup(Sm_T_Groups table){

		if(removeNetworkGroup(table)){ // remove the existing row before inserting it again
			System.out.println("Network group removed.... ");
		}

		SQLResult sql = DbSm.insGroups(table);
		
		// Any result other than DB_FAIL, including no data, counts as success.
		if(sql.result == DbCommon.DB_SUCC){
			return true;
		}else if(sql.result == DbCommon.DB_FAIL){
			setMessageKey("netgroup.notadded");
			return false;
		}else{
			return true;
		}
	}	
	
	
	/**
     * Network, SubNetwork, NE, Group remove
     *      
     * @param table
     */
	public boolean removeNetworkGroup(Sm_T_Groups table){
		SQLResult sql = DbSm.delGroups(table);
		
		// As with inserts, only DB_FAIL is a failure, so a DB_NODATA result still returns true.
		if(sql.result == DbCommon.DB_SUCC){
			return true;
		}else if(sql.result == DbCommon.DB_FAIL){
			setMessageKey("netgroup.notremoved");
			return false;
		}else{
			return true;
		}			
	}	
	

	/**
	 * Returns the USER_INDEX values of the group's users, or an empty Vector when the query does
	 * not succeed.
	 */
	public Vector getUsersInGroup(String groupName){
		SQLResult users = DbSm.getUsersInGroup(groupName);
		Vector usersValue = (Vector)users.FRV_hash.get("USER_INDEX");
		if (users.result != DbCommon.DB_SUCC) {
			return new Vector();
		}

		return usersValue;
	}

	// if user is in group, not allowed 
	public boolean isCurrentGroup(Vector usersValue){
		// Returns true as soon as one given user index is also among all registered users; empty
		// input or a missing index column gives false.
		if(usersValue == null || usersValue.size() == 0){
			return false;
		}
		
		SQLResult sqlResult = DbSm.getAllUsers();
		Vector data = (Vector)sqlResult.FRV_hash.get("USER_INDEX");
		if(data == null){
			return false;
		}
		
    	for(int x=0;x<usersValue.size(); x++ ){			// only USER_INDEX is compared
    		if(data.contains(usersValue.get(x))){ // is the registered user?
    			return true;
    		}
    	}
		return false;
	}
	

	/**
	 * Compares the requested triple as strings against every row stored for the group, so level1 2
	 * with the other levels -1 matches a stored row 2, -1, -1. setCreatable runs as a side effect,
	 * but only when the group query succeeds.
	 */
	public boolean isExist(String groupName, int level1, int level2, int level3){
		
		SQLResult sql = DbSm.getGroupInfo(groupName);
		if(sql.result == DbCommon.DB_NODATA){
			return false;
		}else if(sql.result == DbCommon.DB_SUCC){
			Hashtable hash = sql.FRV_hash;
			Vector network = (Vector)hash.get("LEVEL1_ID");
			Vector subnetwork = (Vector)hash.get("LEVEL2_ID");
			Vector ne = (Vector)hash.get("LEVEL3_ID");
			
			setCreatable(network, subnetwork, ne, level1, level2, level3 );
			
			Vector vector = new Vector();
			Vector data = null;
			String value = "";
			for(int x=0; x<network.size();x++){
			data = new Vector();
				data.add(network.get(x) + "");
				data.add(subnetwork.get(x) +"");
				data.add(ne.get(x) +"");
				vector.add(data);
			}
			
			data = new Vector();
			data.add(level1 +"");
			data.add(level2 +"");
			data.add(level3 +"");

			// Vector equality compares the three strings element by element, so the order of the
			// levels matters.
			return vector.contains(data);
		}else{ 
			return false;
		}
	}
	
	/**
	 * Searches the string form of each stored id column for -1 and sets the matching flag only
	 * when the requested level is a specific id. For example, asking for level2 7 while the group
	 * holds a row with level2 -1 sets m_existSubNetwork.
	 */
	private void setCreatable(Vector network, Vector subnetwork, Vector ne, int level1, int level2, int level3 ){
		if(level1 > -1){// except ALL
    		if(network.toString().indexOf("-1") > -1){ // is already ALL exist.
    			m_existNetwork = true;
    		}
		}
		if(level2 > -1){	
    		if(subnetwork.toString().indexOf("-1") > -1){ // is already ALL exist.
    			m_existSubNetwork = true;
    		}
		}
		if(level3 > -1){	
    		if(ne.toString().indexOf("-1") > -1){ // is already ALL exist.
    			m_existNe = true;
    		}
		}
	}
	
	
	/**
	 * Rebuilds a request-style Hashtable for the group: network and subnetwork hold single
	 * strings, and the element key holds the whole LEVEL3_ID Vector. The table stays empty when
	 * the query does not succeed.
	 */
	public Hashtable getGroupInfo(String groupName){
		Hashtable hash = new Hashtable();
		SQLResult sql = DbSm.getGroupInfo(groupName);
		if(sql.result == DbCommon.DB_SUCC){
			Hashtable info = sql.FRV_hash;
			Vector level1 = (Vector)info.get("LEVEL1_ID");
			Vector level2 = (Vector)info.get("LEVEL2_ID");
			Vector level3 = (Vector)info.get("LEVEL3_ID");
			if(level1 == null){
				level1 = new Vector();
			}
			if(level2 == null){
				level2 = new Vector();
			}
			if(level3 == null){
				level3 = new Vector();
			}
			// Each pass overwrites the same key, so the value kept is the one from the last row.
			for(int x=0;x<level1.size();x++){
				hash.put(MyConstants.NETWORK, level1.get(x).toString());
			}
			for(int x=0;x<level2.size();x++){
				hash.put(MyConstants.SUBNETWORK, level2.get(x).toString());
			}
			hash.put(MyConstants.NETWORK_ELEMENT, level3);
		}
		
		return hash;
	}
	
	
	/**
	 * Maps the group's user indexes to login ids, matching the index and login columns of all
	 * users by position and dropping duplicate names. Any failure prints the stack trace and
	 * returns the names gathered so far, which is none if a query failed.
	 */
	public Vector getAssignedUsers(String groupName) {

		Vector userVec = new Vector();
		SQLResult sqlResult = DbSm.getAllUsers();

		try {
			if(sqlResult.result != DbCommon.DB_SUCC) {
				throw new Exception();
			}
			Hashtable hash = sqlResult.FRV_hash;
			Vector loginId = (Vector)hash.get("LOGIN_ID");
			Vector userIndex = (Vector)hash.get("USER_INDEX");
			Vector usersInGroup = getUsersInGroup(groupName);
			
			if(loginId == null) {
				throw new Exception();
			}

			Object index = null;
			String compare = "";
			String name = "";

			for(int x=0;x<usersInGroup.size();x++){
				index = usersInGroup.get(x);
				if(userIndex.contains(index)){
					for(int m=0;m<userIndex.size();m++){
						compare = userIndex.get(m) + "";
						name = loginId.get(m) + "";
						// Indexes are compared by their string form here.
						if(compare.equals(index + "") && !userVec.contains(name)){
							userVec.add(name);
						}
					}
				}
			}
			
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return userVec;
	}

}
