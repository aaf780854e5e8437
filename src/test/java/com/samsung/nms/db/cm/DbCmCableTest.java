package com.samsung.nms.db.cm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CMTablesCable;
import java.util.Vector;
import org.junit.Test;

public class DbCmCableTest {
    @Test
    public void levelRowsAreWrittenAndReadBackForTheLogin() throws Exception {
        DbTestSupport.schema();
        CMTablesCable.createCmTables();
        Cm_Level1_Cable l1 = new Cm_Level1_Cable();
        l1.ems_alias = "headend";
        l1.type = "1";
        SQLResult r = DbCmCable.setCmLevel1(DbTestSupport.LOGIN, l1);
        assertEquals(10000, r.result);
        int level1 = r.FRV_int;

        Cm_Level2_Cable l2 = new Cm_Level2_Cable();
        l2.level1_id = level1;
        l2.ems_alias = "cmts";
        l2.type = "1";
        r = DbCmCable.setCmLevel2(DbTestSupport.LOGIN, l2);
        assertEquals(10000, r.result);

        Cm_Level3_Cable l3 = new Cm_Level3_Cable();
        l3.level1_id = level1;
        l3.level2_id = r.FRV_int;
        l3.ems_alias = "modem";
        l3.type = "1";
        l3.mac_addr = "00:11:22:33:44:55";
        l3.ip_addr_1 = "127.0.0.3";
        r = DbCmCable.setCmLevel3(DbTestSupport.LOGIN, l3);
        assertEquals(10000, r.result);

        r = DbCmCable.getAllCmLevel3(DbTestSupport.LOGIN);
        assertEquals(10000, r.result);
        assertEquals("modem", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
        assertEquals("00:11:22:33:44:55", ((Vector) r.FRV_hash.get("MAC_ADDR")).get(0));
    }
}
