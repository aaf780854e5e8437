/*
 * Tests DbCmCable against the database DbTestSupport prepares. Each test writes a cable headend,
 * cmts and modem at levels 1 to 3. It checks them through DbCmCable reads or direct SQL on the
 * tail tables. schema() rebuilds the database only on its first call in a JVM, so rows from
 * earlier tests remain. The modem helper's counter keeps the addresses of each new node distinct.
 * Every write and read is expected to return result 10000.
 */
package com.samsung.nms.db.cm;

import static org.junit.Assert.assertEquals;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CMTablesCable;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Groups;
import com.samsung.nms.db.sm.Sm_T_Users;
import java.util.Vector;
import org.junit.Test;

public class DbCmCableTest {
    @Test
    public void levelRowsAreWrittenAndReadBackForTheLogin() throws Exception {
        // Rebuilds the database only on the first call in this JVM; later calls return at once.
        DbTestSupport.schema();
        CMTablesCable.createCmTables();
        Cm_Level1_Cable l1 = new Cm_Level1_Cable();
        l1.ems_alias = "headend";
        l1.type = "1";
        SQLResult r = DbCmCable.setCmLevel1(DbTestSupport.LOGIN, l1);
        assertEquals(10000, r.result);
        // FRV_int carries the id the insert assigned, and the child levels need it as their parent
        // key.
        int level1 = r.FRV_int;

        Cm_Level2_Cable l2 = new Cm_Level2_Cable();
        l2.level1_id = level1;
        l2.ems_alias = "cmts";
        l2.type = "1";
        r = DbCmCable.setCmLevel2(DbTestSupport.LOGIN, l2);
        assertEquals(10000, r.result);

        Cm_Level3_Cable l3 = new Cm_Level3_Cable();
        l3.level1_id = level1;
        // r still holds the level 2 insert here, so its FRV_int is the new level 2 id.
        l3.level2_id = r.FRV_int;
        l3.ems_alias = "modem";
        l3.type = "1";
        l3.mac_addr = "00:11:22:33:44:55";
        l3.ip_addr_1 = "127.0.0.3";
        r = DbCmCable.setCmLevel3(DbTestSupport.LOGIN, l3);
        assertEquals(10000, r.result);

        r = DbCmCable.getAllCmLevel3(DbTestSupport.LOGIN);
        assertEquals(10000, r.result);
        // FRV_hash maps each upper-case column name to a Vector of that column's values, one per
        // row.
        assertEquals("modem", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
        assertEquals("00:11:22:33:44:55", ((Vector) r.FRV_hash.get("MAC_ADDR")).get(0));
    }

    private static int nodes;

    // a headend with one cmts and one modem of the given vendor; returns level1, level2, level3
    private static int[] modem(String alias, String vendor) throws Exception {
        DbTestSupport.schema();
        CMTablesCable.createCmTables();
        // Incremented before use, so the first node's addresses end in .1.
        nodes++;
        Cm_Level1_Cable l1 = new Cm_Level1_Cable();
        l1.ems_alias = alias;
        l1.ip_addr = "127.0.1." + nodes;
        l1.type = "1";
        int level1 = DbCmCable.setCmLevel1(DbTestSupport.LOGIN, l1).FRV_int;
        Cm_Level2_Cable l2 = new Cm_Level2_Cable();
        l2.level1_id = level1;
        l2.ems_alias = alias;
        l2.type = "1";
        int level2 = DbCmCable.setCmLevel2(DbTestSupport.LOGIN, l2).FRV_int;
        Cm_Level3_Cable l3 = new Cm_Level3_Cable();
        l3.level1_id = level1;
        l3.level2_id = level2;
        l3.ems_alias = alias;
        l3.type = "1";
        l3.ip_addr_1 = "127.0.3." + nodes;
        l3.vendor = vendor;
        SQLResult r = DbCmCable.setCmLevel3(DbTestSupport.LOGIN, l3);
        assertEquals(10000, r.result);
        return new int[] {level1, level2, r.FRV_int};
    }

    @Test
    public void anUpdateOfTailFieldsOnlyIsSaved() throws Exception {
        int[] ids = modem("tail-only", "N/A");
        // Only the existing id and ip_addr are set, so the update touches a tail-table field and
        // leaves every other field unset.
        Cm_Level1_Cable l1 = new Cm_Level1_Cable();
        l1.level1_id = ids[0];
        l1.ip_addr = "10.0.0.9";
        assertEquals(10000, DbCmCable.setCmLevel1(DbTestSupport.LOGIN, l1).result);
        Cm_Level2_Cable l2 = new Cm_Level2_Cable();
        l2.level1_id = ids[0];
        l2.level2_id = ids[1];
        // Likewise only snr is set beside the ids, a level 2 tail field.
        l2.snr = 30;
        assertEquals(10000, DbCmCable.setCmLevel2(DbTestSupport.LOGIN, l2).result);
        assertEquals("10.0.0.9;", DbTestSupport.query("select ip_addr from cm_t_level1_tail_cable where level1_id=" + ids[0]));
        assertEquals("30;", DbTestSupport.query("select snr from cm_t_level2_tail_cable where level1_id=" + ids[0]));
    }

    @Test
    public void aFileNameEndingInABackslashIsSavedAsGiven() throws Exception {
        int[] ids = modem("windows-path", "N/A");
        Cm_Level3_Cable l3 = new Cm_Level3_Cable();
        l3.level1_id = ids[0];
        l3.level2_id = ids[1];
        l3.level3_id = ids[2];
        // The Java literal stands for C:\images\ with single backslashes, including a trailing
        // one.
        l3.sw_filename = "C:\\images\\";
        assertEquals(10000, DbCmCable.setCmLevel3(DbTestSupport.LOGIN, l3).result);
        // The stored text must come back unchanged, trailing backslash included, before the row's
        // ";".
        assertEquals("C:\\images\\;", DbTestSupport.query("select sw_filename from cm_t_level3_tail_cable where level3_id=" + ids[2]
            + " and level1_id=" + ids[0]));
    }

    @Test
    public void modemsOfAGivenLevel2AreListedWithoutALevel1() throws Exception {
        int[] ids = modem("site-level2", "N/A");
        // The scope {-1, level2} asks for modems under that level 2 node while leaving level 1
        // open as -1.
        SQLResult r = DbCmCable.getAllCmLevel3(DbTestSupport.LOGIN, new int[] {-1, ids[1]});
        assertEquals(10000, r.result);
        assertEquals("site-level2", ((Vector) r.FRV_hash.get("EMS_ALIAS")).get(0));
    }

    @Test
    public void theCountForALoginOfSeveralNodesKeepsItsFilters() throws Exception {
        // Two headends, each with one modem, that differ by vendor: one is acme and the other is
        // other.
        int[] acme = modem("site-acme", "acme");
        int[] other = modem("site-other", "other");
        Sm_T_Users user = new Sm_T_Users();
        user.login_id = "two-sites";
        user.password = "x";
        user.privilege = 1;
        user.user_status = 1;
        Vector groups = new Vector();
        groups.add("two-sites");
        // The login gets its own group, so its scope is exactly the three rows added below and no
        // earlier test's nodes.
        DbSm.insUsers(user, groups);
        // the login manages the whole first headend, its cmts once more, and the whole second one
        for (int[] row : new int[][] {{acme[0], -1}, {acme[0], acme[1]}, {other[0], -1}}) {
            Sm_T_Groups g = new Sm_T_Groups("two-sites");
            g.level1_id = row[0];
            g.level2_id = row[1];
            DbSm.insGroups(g);
        }
        // Only the vendor filter is set, to acme. The other site's modem is excluded by vendor,
        // and the acme modem, reached through two group rows, must still count once. That gives 1.
        SQLResult r = DbCmCable.getAllCmLevel3Count("two-sites", "N/A", -1, -1, "acme", "N/A", "N/A", "N/A", "N/A", -1, -1, new int[] {-1, -1, -1});
        assertEquals(10000, r.result);
        // String.valueOf lets the check pass whether COUNT comes back as a number or as text.
        assertEquals("1", String.valueOf(((Vector) r.FRV_hash.get("COUNT")).get(0)));
        // No vendor filter here, but the node scope is the acme headend alone. Of the login's two
        // modems, only the acme one is inside it, so the count is again 1.
        r = DbCmCable.getAllCmLevel3Count("two-sites", "N/A", -1, -1, "N/A", "N/A", "N/A", "N/A", "N/A", -1, -1, new int[] {acme[0], -1, -1});
        assertEquals(10000, r.result);
        assertEquals("1", String.valueOf(((Vector) r.FRV_hash.get("COUNT")).get(0)));
    }
}
