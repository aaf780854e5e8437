/*
 * Checks the EPON CM level tables through DbCmEpon, for levels 1 to 5. Each test rebuilds the
 * schema and then creates the EPON tables with CMTablesEpon.createCmTables() before any write.
 * Levels 1 to 3 take their ids from the FRV_int of each setCmLevelN call, while level-4 and
 * level-5 ids are chosen by the caller. Reads filter by login and return FRV_hash, mapping column
 * names to Vectors of values.
 */
package com.samsung.nms.db.cm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CMTablesEpon;
import java.util.Vector;
import org.junit.Test;

public class DbCmEponTest {
    @Test
    public void levelRowsAreWrittenAndReadBackForTheLogin() throws Exception {
        DbTestSupport.schema();
        // The EPON tables are created after schema(), so they exist when the first setCmLevel1
        // runs.
        CMTablesEpon.createCmTables();
        Cm_Level1_Epon l1 = new Cm_Level1_Epon();
        l1.ems_alias = "office";
        l1.type = "1";
        SQLResult r = DbCmEpon.setCmLevel1(DbTestSupport.LOGIN, l1);
        assertEquals(10000, r.result);
        int level1 = r.FRV_int;

        Cm_Level2_Epon l2 = new Cm_Level2_Epon();
        l2.level1_id = level1;
        l2.ems_alias = "rack";
        l2.type = "1";
        r = DbCmEpon.setCmLevel2(DbTestSupport.LOGIN, l2);
        assertEquals(10000, r.result);

        Cm_Level3_Epon l3 = new Cm_Level3_Epon();
        l3.level1_id = level1;
        l3.level2_id = r.FRV_int;
        l3.ems_alias = "olt";
        l3.type = "1";
        l3.protocol_type = "SNMP";
        l3.ip_addr_1 = "127.0.0.1";
        r = DbCmEpon.setCmLevel3(DbTestSupport.LOGIN, l3);
        assertEquals(10000, r.result);

        // getAllCmLevel3 takes only a login and returns the NE rows it may see; LEVEL1_ID comes
        // back as an int and equals the generated id.
        r = DbCmEpon.getAllCmLevel3(DbTestSupport.LOGIN);
        assertEquals(10000, r.result);
        assertEquals("olt", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
        assertEquals(level1, ((Vector) r.FRV_hash.get("LEVEL1_ID")).get(0));
        assertEquals("127.0.0.1", ((Vector) r.FRV_hash.get("IP_ADDR_1")).get(0));
    }

    @Test
    public void level1WithItsOwnSystemAliasIsRegistered() throws Exception {
        DbTestSupport.schema();
        CMTablesEpon.createCmTables();
        Cm_Level1_Epon l1 = new Cm_Level1_Epon();
        l1.ems_alias = "branch";
        // sys_alias is set apart from ems_alias and must be stored as given, not derived from it.
        l1.sys_alias = "branch-1";
        l1.type = "1";
        SQLResult r = DbCmEpon.setCmLevel1(DbTestSupport.LOGIN, l1);
        assertEquals(10000, r.result);
        assertEquals("branch-1", ((Vector) DbCmEpon.getCmLevel1(r.FRV_int).FRV_hash.get("SYS_ALIAS")).get(0));
    }

    @Test
    public void anotherLoginGetsTheLevel4AndLevel5NodesOfItsParent() throws Exception {
        DbTestSupport.schema();
        CMTablesEpon.createCmTables();
        Cm_Level1_Epon l1 = new Cm_Level1_Epon();
        l1.ems_alias = "epon-site";
        l1.type = "1";
        Cm_Level2_Epon l2 = new Cm_Level2_Epon();
        l2.level1_id = DbCmEpon.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        l2.ems_alias = "room";
        l2.type = "1";
        // The new level-2 id is kept in l2 so that l2 holds both parent ids for every child built
        // below.
        l2.level2_id = DbCmEpon.setCmLevel2(DbTestSupport.LOGIN, l2).FRV_int;
        int[] level3 = new int[2];
        for (int i = 0; i < 2; i++) {
            Cm_Level3_Epon l3 = new Cm_Level3_Epon();
            l3.level1_id = l2.level1_id;
            l3.level2_id = l2.level2_id;
            l3.ems_alias = "olt" + i;
            l3.type = "1";
            l3.protocol_type = "SNMP";
            l3.ip_addr_1 = "127.0.0." + (11 + i);
            level3[i] = DbCmEpon.setCmLevel3(DbTestSupport.LOGIN, l3).FRV_int;
            Cm_Level4_Epon l4 = new Cm_Level4_Epon();
            l4.level1_id = l2.level1_id;
            l4.level2_id = l2.level2_id;
            l4.level3_id = level3[i];
            // Both cards use level4_id 1 under different level-3 rows and both writes are expected
            // to succeed, so a level-4 id only needs to be distinct within its NE.
            l4.level4_id = 1;
            l4.ems_alias = "card" + i;
            l4.type = "1";
            assertEquals(10000, DbCmEpon.setCmLevel4(DbTestSupport.LOGIN, l4).result);
        }
        Cm_Level5_Epon l5 = new Cm_Level5_Epon();
        l5.level1_id = l2.level1_id;
        l5.level2_id = l2.level2_id;
        l5.level3_id = level3[0];
        l5.level4_id = 1;
        l5.level5_id = 1;
        l5.ems_alias = "port";
        l5.type = "1";
        assertEquals(10000, DbCmEpon.setCmLevel5(DbTestSupport.LOGIN, l5).result);

        // "viewer" wrote none of these rows; filtered by the ids of the first NE, element 0 must
        // be card0 and not card1 of the other NE.
        SQLResult r = DbCmEpon.getAllCmLevel4("viewer", new int[] {l2.level1_id, l2.level2_id, level3[0]});
        assertEquals(10000, r.result);
        assertEquals("card0", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
        // getAllCmLevel5 takes only the login and must still return the single port.
        r = DbCmEpon.getAllCmLevel5("viewer");
        assertEquals(10000, r.result);
        assertEquals("port", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
    }
}
