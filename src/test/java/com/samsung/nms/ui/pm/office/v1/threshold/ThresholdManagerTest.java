/*
 * Checks that ThresholdManager.isValidateCount refuses a session count for 10.1.*.* that is lower
 * than the 5 allowed for the wider 10.*.*.*, while a threshold row is also present. The rows
 * seeded into pm_t_threshold_info_osm and sm_t_ip are deleted in the finally block, whether or not
 * the assertion passes.
 */
package com.samsung.nms.ui.pm.office.v1.threshold;

import static org.junit.Assert.assertFalse;

import com.samsung.nms.db.DbTestSupport;
import org.junit.Test;

/** The threshold screens' manager on the database. */
public class ThresholdManagerTest {
    @Test
    public void aSessionCountBelowThatOfItsNetworkIsRefusedWhateverTheThresholdCount() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.exec("insert into pm_t_threshold_info_osm values ('1.2.3', 1, 1, 'TRUNK', 1, 'p1', 'CPU', 0, 0, 90, 80, 70, 0)");
        DbTestSupport.exec("insert into sm_t_ip values ('1.1.1.1', 2, 'host'), ('10.*.*.*', 5, 'network')");
        try {
            // the network 10.*.*.* allows 5 sessions, so 10.1.*.* may not have fewer
            assertFalse(new ThresholdManager().isValidateCount("10.1.*.*", 3));
        } finally {
            DbTestSupport.exec("delete from sm_t_ip where ip in ('1.1.1.1', '10.*.*.*')");
            DbTestSupport.exec("delete from pm_t_threshold_info_osm where dn='1.2.3'");
        }
    }
}
