/*
 * Keeps named groups in the database as rows of three level ids through DbSm, and reads them back
 * for display. addGroup splits each dotted level string into one row and inserts it. modifyGroup
 * deletes the group's rows and adds the new ones; if that fails, restoreGroup re-inserts the rows
 * that getGroupInfo read beforehand. getGroupInfo and getAllGroups pair ids with aliases and put
 * rootNodeAlias in place of a blank or "N/A" level-1 alias, so setRootNodeAlias should be called
 * before they run. getAllLevel builds a nested NodeBean tree of level-1, level-2 and level-3 nodes
 * from DbCmCommon.getCmHeader.
 */
package com.samsung.nms.manage;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Groups;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class GroupManager {

    public static final String DEFAULT_GROUP  = "group01";
    /**
     * Stays null until setRootNodeAlias is called; getGroupInfo, getAllGroups and createHashMap
     * all read it.
     */
    private String rootNodeAlias;
    
    public GroupManager() {
    }

    public void setRootNodeAlias(String in_nodeAlias) {
        rootNodeAlias = in_nodeAlias;
    }
    
    /**
     * Each level string becomes one row, so for example {"-1"} or {"3.7", "3.8.2"} gives one or
     * two rows. A failed insert throws, but rows inserted before it stay in the table.
     */
    public void addGroup(String in_name, String[] in_levels) throws Exception {
        // The same DbSm.getGroupInfo query that exist uses means any stored row for this name
        // blocks the add.
        if (exist(in_name)) {
            throw new Exception("sm.groupman.error.existgroup");
        }

        SQLResult result = null;

        // create sql data
        Sm_T_Groups[] groupTable = createTable(in_name, in_levels);

        // insert sql data into db
        int count = groupTable.length;
        for (int i = 0; i < count; i++) {
            result = DbSm.insGroups(groupTable[i]);
            if (result.result != DbCommon.DB_SUCC)
                throw new Exception("message.db.fail");
        }
    }

    /**
     * Replaces all level rows of an existing group in three steps: delete, then add, then roll
     * back if the add fails.
     */
    public void modifyGroup(String in_name, String[] in_levels) throws Exception {
        if (!exist(in_name))
            throw new Exception("sm.groupman.error.notexistgroup");

        // The old rows are read before the delete, because after it there is nothing left to
        // restore from.
        Vector oldInfo = getGroupInfo(in_name);

        // delete group
        Sm_T_Groups table = new Sm_T_Groups();
        table.setGroupName(in_name);
        // Deletes by group name alone, so every level row of the group goes in one call.
        SQLResult result = DbSm.delGroups(table);
        if (result.result != DbCommon.DB_SUCC)
            throw new Exception("message.db.fail");

        // insert group
        try {
            // addGroup checks exist again, and that check passes only because the delete above has
            // already run.
            addGroup(in_name, in_levels);
        }
        catch (Exception e) {
            // The rollback swallows its own errors, and the caller receives the add's message key
            // in a new exception.
            restoreGroup(in_name, oldInfo);
            throw new Exception(e.getLocalizedMessage());
        }
    }

    public void removeGroup(String in_name) throws Exception {
        if (!exist(in_name))
            throw new Exception("sm.groupman.error.notexistgroup");

        // get users in group
        SQLResult result = DbSm.getUsersInGroup(in_name);
        // DB_SUCC here means at least one user row refers to the group, so removal is refused.
        // No-data and failure results both let the delete go ahead.
        if (result.result == DbCommon.DB_SUCC)
            throw new Exception("sm.groupman.error.existuser");

        // delete group
        Sm_T_Groups table = new Sm_T_Groups();
        table.setGroupName(in_name);
        result = DbSm.delGroups(table);
        if (result.result != DbCommon.DB_SUCC)
            throw new Exception("message.db.fail");
    }

    /**
     * Returns one [key, value] Vector per stored row. For example, ids 2, 5, 7 with aliases "",
     * "B", "C" give ["2.5.7", rootNodeAlias + ".B.C"], and a level-1 id of -1 gives ["-1", "All"].
     */
    public Vector getGroupInfo(String in_name) throws Exception {
        Vector returnVector = new Vector();
        // Indexes 0 to 2 hold the three id columns and 3 to 5 the matching alias columns, all read
        // at the same row index i.
        Vector[] ids = new Vector[6];
        Vector row = null;

        String key = "";
        String value = "";
        int level = -1;

        // get db data
        SQLResult result = DbSm.getGroupInfo(in_name);

        if (result.result == DbCommon.DB_SUCC) {
            ids[0] = (Vector) result.FRV_hash.get("LEVEL1_ID");
            ids[1] = (Vector) result.FRV_hash.get("LEVEL2_ID");
            ids[2] = (Vector) result.FRV_hash.get("LEVEL3_ID");
            ids[3] = (Vector) result.FRV_hash.get("LEVEL1_ALIAS");
            ids[4] = (Vector) result.FRV_hash.get("LEVEL2_ALIAS");
            ids[5] = (Vector) result.FRV_hash.get("LEVEL3_ALIAS");
        }
        else if (result.result == DbCommon.DB_NODATA)
            throw new Exception("message.db.nodata");
        else
            throw new Exception("message.db.fail");

        // When the result has no LEVEL1_ID column, the method returns an empty Vector instead of
        // failing.
        if (ids[0] == null)
            return returnVector;

        String level1Alias = "";
        int len = ids[0].size();
        for (int i = 0; i < len; i++) {
            level = Integer.parseInt(ids[0].get(i).toString());

            // set id property string
            if (level == -1) {
                key = "-1";
                value = "All";
            }
            else {
                // The key uses the same dotted form that createTable splits, which lets
                // restoreGroup pass these keys straight back to addGroup.
                key = ids[0].get(i) + "." + ids[1].get(i) + "." + ids[2].get(i);
                
                level1Alias = ids[3].get(i)+"";
                if (level1Alias.equals("") || level1Alias.equals("N/A"))
                    level1Alias = rootNodeAlias;
                
                value = level1Alias + "." +
                        ids[4].get(i) + "." +
                        ids[5].get(i);
            }

            row = new Vector();
            row.add(key);
            row.add(value);

            returnVector.add(row);
        }

        return returnVector;
    }

    /**
     * Maps each group name to a Vector of [level1, level2, level3] alias rows, and a group with
     * several rows collects them all under one key. No-data gives an empty Hashtable, and any
     * other failure returns null.
     */
    public Hashtable getAllGroups() {
        // get db data
        SQLResult result = DbSm.getAllGroups();

        Hashtable hash = null;

        if (result.result == DbCommon.DB_SUCC) {
            String key = "";
            String level1Alias = "";
            String level1DefaultAlias = rootNodeAlias;
            Vector value = null;
            Vector row = null;

            hash = new Hashtable();

            // analyze db data
            Vector groups = (Vector) result.FRV_hash.get("GROUP_NAME");
            Vector[] alias = new Vector[3];
            alias[0] = (Vector) result.FRV_hash.get("LEVEL1_ALIAS");
            alias[1] = (Vector) result.FRV_hash.get("LEVEL2_ALIAS");
            alias[2] = (Vector) result.FRV_hash.get("LEVEL3_ALIAS");

            int len = groups.size();
            for (int i = 0; i < len; i++) {
                row = new Vector();

                // Appending "" turns the element into text, so a null element becomes "null" and
                // is not replaced by the default.
                level1Alias = alias[0].get(i)+"";
                if (level1Alias.equals("") || level1Alias.equals("N/A"))
                    level1Alias = level1DefaultAlias;
                    
                row.add(level1Alias);
                row.add(alias[1].get(i)+"");
                row.add(alias[2].get(i)+"");

                // set hash
                key = groups.get(i).toString();
                // A group's rows arrive as separate result rows, so the list already stored for
                // the name is looked up and extended.
                value = (Vector) hash.get(key);
                if (value == null)
                    value = new Vector();
                value.add(row);

                hash.put(key, value);
            }
        }
        else if (result.result == DbCommon.DB_NODATA)
            hash = new Hashtable();

        return hash;
    }

    /**
     * Top-level keys are level-1 nodes, and each value maps level-2 nodes to maps of level-3 nodes
     * whose values are null. The result is null only when the first query fails.
     */
    public HashMap getAllLevel() {
        HashMap hash = createHashMap(-1, -1);
        if (hash != null)
            getNodeFromLevel1(hash);

        return hash;
    }

    private void getNodeFromLevel1(HashMap in_hash) {
        // Keys are copied to an array first, so the loop can write new values into the same map.
        Object[] keys = in_hash.keySet().toArray();
        Object[] secondKeys = null;

        HashMap sub1 = null;
        HashMap sub2 = null;
        NodeBean key = null;
        NodeBean subKey = null;

        int keyCount = keys.length;
        for (int i = 0; i < keyCount; i++) {
            key = (NodeBean) keys[i];
            // If this query fails, sub1 is null and the level-1 entry keeps its null value.
            sub1 = createHashMap(key.getID(), -1);

            if (sub1 != null) {
                secondKeys = sub1.keySet().toArray();
                int secondKeyCount = secondKeys.length;
                for (int j = 0; j < secondKeyCount; j++) {
                    subKey = (NodeBean) secondKeys[j];
                    // sub2 can be null when the level-3 query fails, and it is stored as the value
                    // either way.
                    sub2 = createHashMap(key.getID(), subKey.getID());

                    sub1.put(subKey, sub2);
                }

                in_hash.put(key, sub1);
            }
        }
    }

    /**
     * Replaces each level-2 key's value with its map of level-3 nodes under the given level-1
     * parent, leaving keys whose query failed unchanged.
     */
    private void getNodeFromLevel2(int in_parentLevel1, HashMap in_hash) {
        Object[] keys = in_hash.keySet().toArray();

        HashMap sub = null;
        NodeBean key = null;

        int keyCount = keys.length;
        for (int i = 0; i < keyCount; i++) {
            key = (NodeBean) keys[i];
            sub = createHashMap(in_parentLevel1, key.getID());
            if (sub != null) {
                in_hash.put(key, sub);
            }
        }
    }

    /**
     * The id column follows from which parents are given: (-1, -1) reads LEVEL1_ID, (3, -1) reads
     * LEVEL2_ID, and (3, 4) reads LEVEL3_ID. NodeBean does not override equals or hashCode, so
     * every row becomes its own key, even when two rows share an id.
     */
    private HashMap createHashMap(int in_parentLevel1Id, int in_parentLevel2Id) {
        HashMap hash = new HashMap();
        Hashtable tempHash = null;
        SQLResult result = null;
        String id = "";

        if (in_parentLevel2Id == -1 && in_parentLevel1Id == -1)
            id = "LEVEL1_ID";
        else if (in_parentLevel2Id == -1 && in_parentLevel1Id != -1)
            id = "LEVEL2_ID";
        else
            id = "LEVEL3_ID";

        try {
            // Only the first two filters vary, and every other filter argument is fixed at -1.
            result = DbCmCommon.getCmHeader(in_parentLevel1Id, in_parentLevel2Id, -1, -1, -1, -1, -1, -1, -1, -1);
            // A code other than 10000 or an exception returns null.
            if (result.result != DbCommon.DB_SUCC)
                return null;
            else {
                tempHash = result.FRV_hash;

                Vector ids = (Vector) tempHash.get(id);
                Vector aliases = (Vector) tempHash.get("EMS_ALIAS");

                int key = -1;
                String value = "";
                NodeBean nodeBean = null;
                int len = ids.size();
                String rootNodeAlias = this.rootNodeAlias;

                for (int i = 0; i < len; i++) {
                    key = Integer.parseInt(ids.get(i).toString());
                    value = aliases.get(i).toString();
                    
                    
                    // Only level-1 names are replaced, and only for "N/A". An empty alias is kept
                    // here, unlike in getGroupInfo.
                    if(id.equals("LEVEL1_ID")) {
                        if(value.equals("N/A")) value = rootNodeAlias;
                    }                    
                    
                    nodeBean = new NodeBean(key, value);

                    // Values start as null; getNodeFromLevel1 later fills them with child maps.
                    hash.put(nodeBean, null);
                }
            }
        }
        catch (Exception e) {
            // A parse error, a missing column or any other exception makes the caller see null,
            // the same as a failed query.
            e.printStackTrace();
            return null;
        }

        return hash;
    }

    /**
     * Parses each dotted string into up to three ids and pads the rest with -1, so "3.7" becomes
     * {3, 7, -1} and "-1" becomes {-1, -1, -1}. Text that is not a number, or more than three
     * parts, throws out of addGroup.
     */
    private Sm_T_Groups[] createTable(String in_name, String[] in_levels) {
        int len = in_levels.length;
        Sm_T_Groups[] table = new Sm_T_Groups[len];

        String ids = "";

        for (int i = 0; i < len; i++) {
            ids = in_levels[i];
            int[] levels = { -1, -1, -1 };

            String[] split = ids.split("\\.");

            for (int j = 0; j < split.length; j++)
                levels[j] = Integer.parseInt(split[j]);

            // A level whose first id is below -1 leaves a null entry in the array.
            if (levels[0] >= -1) {
                table[i] = new Sm_T_Groups();
                table[i].setGroupName(in_name);
                table[i].setLevel1Id(levels[0]);
                table[i].setLevel2Id(levels[1]);
                table[i].setLevel3Id(levels[2]);
            }
        }

        return table;
    }

    /**
     * Deletes whatever the failed add left behind, then re-inserts the earlier rows. Errors are
     * only printed, so modifyGroup still rethrows its own exception.
     */
    private void restoreGroup(String in_name, Vector in_oldInfo) {
        try {
            Sm_T_Groups table = new Sm_T_Groups();
            table.setGroupName(in_name);
            DbSm.delGroups(table);

            String[] levels = new String[in_oldInfo.size()];
            for (int i = 0; i < levels.length; i++)
                levels[i] = ((Vector) in_oldInfo.get(i)).get(0).toString();

            addGroup(in_name, levels);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only DB_SUCC counts as existing, so a failed query reads as "no such group".
     */
    private boolean exist(String in_name) {
        SQLResult result = DbSm.getGroupInfo(in_name);

        if (result.result == DbCommon.DB_SUCC)
            return true;
        else
            return false;
    }

}
