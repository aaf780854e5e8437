/*
 * Checks the shared CM queries of DbCmCommon against a schema rebuilt by DbTestSupport.schema() at
 * the start of each test. Each test first builds a network, subnetwork and NE chain through
 * DbCmOSM, whose setCmLevelN calls return the new row id in FRV_int. It then passes those ids to
 * DbCmCommon for TL1 settings, node lookup or deletion. Reads come back in FRV_hash, a map from
 * upper-case column name to a Vector of that column's values, so each check takes element 0 or
 * searches the Vector.
 */
package com.samsung.nms.db.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class DbCmCommonTest {
    @Test
    public void tl1SettingsOfANodeAreWrittenReadBackAndDeletedWithTheNode() throws Exception {
        DbTestSupport.schema();
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = "site";
        l1.type = "1";
        // The level-1 id returned here is the parent key for the rows below; the level-3 row must
        // carry both the level-1 and level-2 ids.
        int level1 = DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        Cm_Level2_OSM l2 = new Cm_Level2_OSM();
        l2.level1_id = level1;
        l2.ems_alias = "shelf";
        l2.type = "1";
        int level2 = DbCmOSM.setCmLevel2(DbTestSupport.LOGIN, l2).FRV_int;
        Cm_Level3_OSM l3 = new Cm_Level3_OSM();
        l3.level1_id = level1;
        l3.level2_id = level2;
        l3.ems_alias = "ne";
        l3.type = "1";
        l3.protocol_type = "TL1";
        l3.ip_addr_1 = "127.0.0.2";
        int level3 = DbCmOSM.setCmLevel3(DbTestSupport.LOGIN, l3).FRV_int;

        Tl1 tl1 = new Tl1();
        tl1.level1_id = level1;
        tl1.level2_id = level2;
        tl1.level3_id = level3;
        tl1.login_id = "admin";
        tl1.port = 3083;
        // TL1 settings are keyed by all three level ids, so the same triple must be given again to
        // read them back.
        assertEquals(10000, DbCmCommon.setCmTTl1(tl1).result);
        SQLResult r = DbCmCommon.getCmTTl1(level1, level2, level3);
        assertEquals("admin", ((Vector) r.FRV_hash.get("LOGIN_ID")).get(0));
        assertEquals(3083, ((Vector) r.FRV_hash.get("PORT")).get(0));

        // Only the level-1 row is deleted, yet both the TL1 row and the level-1 row are expected
        // to be gone, so the later reads return 10002 instead of 10000.
        assertEquals(10000, DbCmCommon.delCmLevel1(level1).result);
        assertEquals(10002, DbCmCommon.getCmTTl1(level1, level2, level3).result);
        assertEquals(10002, DbCmOSM.getCmLevel1(level1).result);
    }

    // a network, a subnetwork and an NE through DbCmOSM; returns their ids
    private static int[] ne(String alias, String ip) {
        // The calls run in this order because level 2 needs the level-1 id and level 3 needs both;
        // each returned id goes straight into the child's parent field, and the array is {level1,
        // level2, level3}.
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = alias + "-net";
        l1.type = "1";
        Cm_Level2_OSM l2 = new Cm_Level2_OSM();
        l2.level1_id = DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        l2.ems_alias = alias + "-sub";
        l2.type = "1";
        Cm_Level3_OSM l3 = new Cm_Level3_OSM();
        l3.level1_id = l2.level1_id;
        l3.level2_id = DbCmOSM.setCmLevel2(DbTestSupport.LOGIN, l2).FRV_int;
        l3.ems_alias = alias;
        l3.type = "1";
        l3.protocol_type = "TL1";
        l3.ip_addr_1 = ip;
        return new int[] {l3.level1_id, l3.level2_id, DbCmOSM.setCmLevel3(DbTestSupport.LOGIN, l3).FRV_int};
    }

    @Test
    public void tl1SettingsSetAgainReplaceTheStoredOnes() throws Exception {
        DbTestSupport.schema();
        int[] ids = ne("tl1-ne", "127.0.0.43");
        Tl1 tl1 = new Tl1();
        tl1.level1_id = ids[0];
        tl1.level2_id = ids[1];
        tl1.level3_id = ids[2];
        tl1.port = 3083;
        assertEquals(10000, DbCmCommon.setCmTTl1(tl1).result);
        tl1.port = 3084;
        // The second write with the same ids must replace the stored row, not add one, since
        // element 0 of PORT is then 3084.
        assertEquals(10000, DbCmCommon.setCmTTl1(tl1).result);
        assertEquals(3084, ((Vector) DbCmCommon.getCmTTl1(ids[0], ids[1], ids[2]).FRV_hash.get("PORT")).get(0));
    }

    @Test
    public void neIsFoundByAddressAndNameTogether() throws Exception {
        DbTestSupport.schema();
        int[] ids = ne("found-ne", "127.0.0.44");
        // The two-argument form must match address and alias together; the three-argument "ID"
        // form gives LEVEL_ID as "level1.level2", e.g. ids {5, 7, 9} give "5.7".
        SQLResult r = DbCmCommon.getNodeList("127.0.0.44", "found-ne");
        assertEquals(10000, r.result);
        assertEquals(ids[1], ((Vector) r.FRV_hash.get("LEVEL2_ID")).get(0));
        r = DbCmCommon.getNodeList("127.0.0.44", "found-ne", "ID");
        assertEquals(10000, r.result);
        assertTrue(((Vector) r.FRV_hash.get("LEVEL_ID")).contains(ids[0] + "." + ids[1]));
    }

    @Test
    public void nodeSearchByAddressFindsOnlyTheSubnetworkOfThatNe() throws Exception {
        DbTestSupport.schema();
        int[] ids = ne("searched-ne", "127.0.0.45");
        // A second NE on another address is added so the search must leave it out; with "N/A" as
        // the name the expected single entry is found by address alone.
        ne("other-ne", "127.0.0.46");
        Vector<String> dn = new Vector<String>(Arrays.asList(ids[0] + "." + ids[1]));
        assertEquals(dn, DbCmCommon.getNodeList("127.0.0.45", "N/A", "ID").FRV_hash.get("LEVEL_ID"));
        // The form with a login first must give the same single entry for the test login.
        assertEquals(dn, DbCmCommon.getNodeList(DbTestSupport.LOGIN, "127.0.0.45", "N/A", "ID").FRV_hash.get("LEVEL_ID"));
    }

    @Test
    public void nodeSearchOfALoginWithoutGroupsFindsNothing() throws Exception {
        DbTestSupport.schema();
        // A login with no groups finds nothing and gets 10002.
        assertEquals(10002, DbCmCommon.getNodeList("nobody", "N/A", "", "ID").result);
    }
}
