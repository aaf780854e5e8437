/*
 * Runs AutoReportMain.main with the id of a task stored in pm_t_auto_report_info_osm, as the
 * crontab line does. The tests read the report file it writes under nms.home/var/pm/report and the
 * lastReportTime it stores. They also check that a rerun of the same slot leaves nothing of an
 * earlier longer file. Other cases are the message printed for an unknown id and a task stored
 * through DbPmOSM with a monthly interval.
 */
package com.samsung.nms.mf.cron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.pm.DbPmOSM;
import com.samsung.nms.db.pm.Pm_Auto_Report_Info_OSM;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalDate;
import org.junit.Test;

/** The automatic PM report as its crontab line runs it: AutoReportMain with the id of a stored task. */
public class AutoReportMainTest {
    @Test
    public void aTaskWritesTheHourlySumsOfYesterdaysSamplesToItsReportFile() throws Exception {
        DbTestSupport.schema();
        String today = LocalDate.now().toString(), yesterday = LocalDate.now().minusDays(1).toString();
        String table = "pm_t_base_" + DbTestSupport.query("select date_format(now(), '%Y%m%d')").replace(";", "");
        String[] times = {"10:00:00", "10:05:00", "11:00:00"};
        // Sample i stores p1 = i+1 and p2 = (i+1)0. The task window of 10:00–10:59:59 keeps the
        // 10:00 and 10:05 rows, so p1 sums to 1+2 = 3 and p2 to 10+20 = 30, matching 3.0 and 30.0
        // in the expected row.
        for (int i = 0; i < times.length; i++)
            DbTestSupport.exec("insert into " + table + " (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id,"
                + " level8_id, level9_id, level10_id, lloc, version, signal_type, event_time, p1, p2, p3, p150)"
                + " values (1, 2, 3, -1, -1, -1, -1, -1, -1, -1, 'N/A', 'v1', 1, '" + yesterday + " " + times[i] + "', '"
                + (i + 1) + "', '" + (i + 1) + "0', '5', '1')");
        // Task 7 reports DN 1.2.3 over the hourly window 10:00–10:59:59, with a daily run time of
        // 06:30:00.
        DbTestSupport.exec("insert into pm_t_auto_report_info_osm values (7, '1.2.3', 'pbx', 'TrunkSeizureRatio', 'Hourly Report',"
            + " '2000-01-01 10:00:00', '2000-01-01 10:59:59', 'Daily', '2000-01-01 06:30:00', 'N/A')");

        new File(System.getProperty("nms.home"), "var/pm/report").mkdirs(); // as home/bin/cron/script/autoReport does
        AutoReportMain.main(new String[] {"7"});

        // The file name joins the DN, the title, TRUNK, today's date and the task's 06:30:00 time.
        File report = new File(System.getProperty("nms.home"), "var/pm/report/1.2.3_Hourly Report_TRUNK_" + today + " 06:30:00");
        String text = new String(Files.readAllBytes(report.toPath()));
        // Deleted before the assertions, so a failed check does not leave the file behind.
        report.delete();
        assertTrue(text, text.contains("ITEM \t\t: TRUNK"));
        assertTrue(text, text.endsWith("\tNo.  EVENT_TIME     Seizure  Usage  Occupancy (%)  \n\t" + "=".repeat(51) + "\n"
            + "\t1    " + yesterday + " 10  3.0      30.0   10.0           \n"));
        // lastReportTime moves to today's 06:30:00 slot.
        assertEquals(today + " 06:30:00;", DbTestSupport.query("select lastReportTime from pm_t_auto_report_info_osm where id=7"));
    }

    @Test
    public void aRerunOfTheSameSlotLeavesNothingOfTheEarlierLongerReport() throws Exception {
        DbTestSupport.schema();
        DbTestSupport.exec("insert into pm_t_auto_report_info_osm values (9, '1.2.5', 'pbx', 'TrunkSeizureRatio', 'Hourly Report',"
            + " '2000-01-01 10:00:00', '2000-01-01 10:59:59', 'Daily', '2000-01-01 06:30:00', 'N/A')");
        File report = new File(System.getProperty("nms.home"), "var/pm/report/1.2.5_Hourly Report_TRUNK_" + LocalDate.now() + " 06:30:00");
        report.getParentFile().mkdirs();
        // 100 lines is far longer than a new report, so any leftover "earlier row" would show that
        // the file was not truncated.
        Files.write(report.toPath(), "\tearlier row\n".repeat(100).getBytes()); // the slot's report of an earlier run
        AutoReportMain.main(new String[] {"9"});

        String text = new String(Files.readAllBytes(report.toPath()));
        report.delete();
        assertTrue(text, text.contains("TARGET \t\t: 1.2.5") && !text.contains("earlier row"));
    }

    @Test
    public void anUnknownTaskIsReportedAsAFailedQuery() throws Exception {
        DbTestSupport.schema();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The print stream autoflushes, so whatever main prints reaches the buffer before it is
        // read.
        System.setOut(new PrintStream(printed, true));
        try {
            AutoReportMain.main(new String[] {"99"});
        } finally {
            // Restored in finally, so a throwing main still gets System.out back.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains(" # ERROR::AutoReport Query Fail"));
    }

    @Test
    public void aTaskAddedByTheScreenReportsTheMonthItWasGiven() throws Exception {
        DbTestSupport.schema();
        // as /pm/report.do?method=addTask stores it: interval 1, unit Monthly
        assertEquals(10000, DbPmOSM.setPmAutoReportInfoOSM(new Pm_Auto_Report_Info_OSM(8, "1.2.4", "pbx", "TrunkSeizureRatio",
            "Daily Report", "2000-01-01 00:00:00", "2000-01-31 23:59:59", "1 Monthly", "2000-01-01 06:30:00", "N/A")).result);
        new File(System.getProperty("nms.home"), "var/pm/report").mkdirs();
        AutoReportMain.main(new String[] {"8"});

        // The first day of this month, built from the "yyyy-MM-" prefix of today plus "01".
        String reportTime = LocalDate.now().toString().substring(0, 8) + "01 06:30:00";
        new File(System.getProperty("nms.home"), "var/pm/report/1.2.4_Daily Report_TRUNK_" + reportTime).delete();
        assertEquals(reportTime + ";", DbTestSupport.query("select lastReportTime from pm_t_auto_report_info_osm where id=8"));
    }
}
