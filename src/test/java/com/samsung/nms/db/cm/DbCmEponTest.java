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

        r = DbCmEpon.getAllCmLevel3(DbTestSupport.LOGIN);
        assertEquals(10000, r.result);
        assertEquals("olt", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
        assertEquals(level1, ((Vector) r.FRV_hash.get("LEVEL1_ID")).get(0));
        assertEquals("127.0.0.1", ((Vector) r.FRV_hash.get("IP_ADDR_1")).get(0));
    }
}
