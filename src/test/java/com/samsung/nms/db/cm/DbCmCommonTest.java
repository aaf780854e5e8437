package com.samsung.nms.db.cm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.util.Vector;
import org.junit.Test;

public class DbCmCommonTest {
    @Test
    public void tl1SettingsOfANodeAreWrittenReadBackAndDeletedWithTheNode() throws Exception {
        DbTestSupport.schema();
        Cm_Level1_OSM l1 = new Cm_Level1_OSM();
        l1.ems_alias = "site";
        l1.type = "1";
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
        assertEquals(10000, DbCmCommon.setCmTTl1(tl1).result);
        SQLResult r = DbCmCommon.getCmTTl1(level1, level2, level3);
        assertEquals("admin", ((Vector) r.FRV_hash.get("LOGIN_ID")).get(0));
        assertEquals(3083, ((Vector) r.FRV_hash.get("PORT")).get(0));

        assertEquals(10000, DbCmCommon.delCmLevel1(level1).result);
        assertEquals(10002, DbCmCommon.getCmTTl1(level1, level2, level3).result);
        assertEquals(10002, DbCmOSM.getCmLevel1(level1).result);
    }
}
