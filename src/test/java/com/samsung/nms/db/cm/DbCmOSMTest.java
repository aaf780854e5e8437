/*
 * Checks DbCmOSM writes and reads of the network, subnetwork and NE levels, and the DbCmSS path
 * that changes an NE's community. parents() builds the level-1 and level-2 rows and returns
 * {level1, level2}; each test adds an NE or coordinate change and reads back through DbCmOSM
 * getters or through DbTestSupport.query. That query text lists each row's columns comma-separated
 * and ends each row with ';', as in "30,20;".
 */
package com.samsung.nms.db.cm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Vector;
import org.junit.Test;

/** The CM tables of the OSM project, the project of db.xml. */
public class DbCmOSMTest {
    /**
     * Returns element 0 of the column's Vector; a column missing from FRV_hash gives a
     * NullPointerException.
     */
    private static Object first(SQLResult r, String column) {
        return ((Vector) r.FRV_hash.get(column)).get(0);
    }

    // a network and a subnetwork through DbCmOSM; returns their ids
    private static int[] parents(String alias) {
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = alias;
        l1.type = "1";
        // The parent writes are asserted here, so a failing insert stops the test at its cause
        // instead of at a later read.
        SQLResult r = DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, l1);
        assertEquals(10000, r.result);
        Cm_Level2_OSM l2 = new Cm_Level2_OSM();
        l2.level1_id = r.FRV_int;
        l2.ems_alias = alias + "-sub";
        l2.type = "1";
        r = DbCmOSM.setCmLevel2(DbTestSupport.LOGIN, l2);
        assertEquals(10000, r.result);
        return new int[] {l2.level1_id, r.FRV_int};
    }

    @Test
    public void osmNeIsRegisteredReadBackAndListedForTheLogin() throws Exception {
        DbTestSupport.schema();
        int[] ids = parents("osm-net");
        Cm_Level3_OSM l3 = new Cm_Level3_OSM();
        l3.level1_id = ids[0];
        l3.level2_id = ids[1];
        l3.ems_alias = "osm-ne";
        l3.type = "1";
        l3.protocol_type = "SNMP";
        l3.ip_addr_1 = "127.0.0.31";
        l3.init_state = 1;
        l3.get_community = "public";
        SQLResult r = DbCmOSM.setCmLevel3(DbTestSupport.LOGIN, l3);
        assertEquals(10000, r.result);

        r = DbCmOSM.getCmLevel3(ids[0], ids[1], r.FRV_int);
        assertEquals("osm-ne", first(r, "EMS_ALIAS"));
        assertEquals("public", first(r, "GET_COMMUNITY"));
        // The subnetwork is found by the alias parents() gave it, "osm-net-sub", and must return
        // the same id.
        assertEquals(ids[1], DbCmOSM.getLevel2withEmsAlias("osm-net-sub").FRV_int);
        r = DbCmOSM.getAllCmLevel3(DbTestSupport.LOGIN, ids);
        assertEquals("osm-ne", first(r, "EMS_ALIAS"));
        // A login that owns nothing gets 10002 for the same ids.
        assertEquals(10002, DbCmOSM.getAllCmLevel3("nobody", ids).result);
    }

    @Test
    public void communityOfAnNeIsChangedThroughTheSSChain() throws Exception {
        DbTestSupport.schema();
        int[] ids = parents("ss-net");
        Cm_Level3_OSM l3 = new Cm_Level3_OSM();
        l3.level1_id = ids[0];
        l3.level2_id = ids[1];
        l3.ems_alias = "ss-ne";
        l3.type = "1";
        l3.protocol_type = "SNMP";
        l3.ip_addr_1 = "127.0.0.32";
        l3.init_state = 1;
        l3.get_community = "public";
        l3.set_community = "private";
        SQLResult r = DbCmOSM.setCmLevel3(DbTestSupport.LOGIN, l3);
        assertEquals(10000, r.result);

        // The change object carries only the three ids and set_community; the read-back expects
        // get_community to stay "public", so only the given field is written.
        Cm_Level3_SS change = new Cm_Level3_SS();
        change.level1_id = ids[0];
        change.level2_id = ids[1];
        change.level3_id = r.FRV_int;
        change.set_community = "secret";
        assertEquals(10000, DbCmSS.setCmLevel3(DbTestSupport.LOGIN, change).result);
        assertEquals("ss-ne,public,secret;", DbTestSupport.query("select ems_alias, get_community, set_community"
            + " from cm_v_level3_osm where level3_id=" + change.level3_id + " and level2_id=" + ids[1]));
    }

    @Test
    public void movingANetworkAlongOneAxisKeepsTheOtherCoordinate() throws Exception {
        DbTestSupport.schema();
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = "coord-net";
        l1.type = "1";
        l1.xcoord = 10;
        l1.ycoord = 20;
        int level1 = DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        // With level1_id set, setCmLevel1 changes the existing row; only xcoord is given, and the
        // stored coordinates of a level-1 row sit in cm_t_coord with level2_id -1, where ycoord
        // must stay 20.
        Cm_Level1_OSM move = new Cm_Level1_OSM();
        move.level1_id = level1;
        move.xcoord = 30;
        assertEquals(10000, DbCmOSM.setCmLevel1(DbTestSupport.LOGIN, move).result);
        assertEquals("30,20;", DbTestSupport.query("select xcoord, ycoord from cm_t_coord where level2_id=-1 and level1_id=" + level1));
    }
}
