package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Writes fault notifications into the alarm tables. The class keeps one static set of prepared
 * statements and the mode switches, so every caller shares them.
 */
public class DbFm_Listener 
{
    // Alarm handling policy (1003, 1004)
    private static int ALARM_CLEAR_MODE=0;

    // Alarm generated count operation mode (1001, 1002)
    private static int GEN_COUNT_OP_MODE=0;

    // Prepared statements are created on first use and then reused
    private static PreparedStatement pstmt1 = null;
    /**
     * Each statement is prepared the first time any call needs it, on whatever connection that
     * call holds. From then on it is reused by every later call, because the flag stays false. The
     * statements and their bound parameters are static and shared by all callers.
     */
    private static boolean pstmt1_first_flag = true;
    private static PreparedStatement pstmt2 = null;
    private static boolean pstmt2_first_flag = true;
    private static PreparedStatement pstmt3 = null;
    private static boolean pstmt3_first_flag = true;
    private static PreparedStatement pstmt4 = null;
    private static boolean pstmt4_first_flag = true;
    private static PreparedStatement pstmt5 = null;
    private static boolean pstmt5_first_flag = true;
    private static PreparedStatement pstmt6 = null;
    private static boolean pstmt6_first_flag = true;
    private static PreparedStatement pstmt7 = null;
    private static boolean pstmt7_first_flag = true;
    private static PreparedStatement pstmt8 = null;
    private static boolean pstmt8_first_flag = true;
    private static PreparedStatement pstmt9 = null;
    private static boolean pstmt9_first_flag = true;
    private static PreparedStatement pstmt10 = null;
    private static boolean pstmt10_first_flag = true;
    private static PreparedStatement pstmt11 = null;
    private static boolean pstmt11_first_flag = true;
    private static PreparedStatement pstmt12 = null;
    private static boolean pstmt12_first_flag = true;
    /**
     * pstmt15 inserts into fm_t_listener and is used only on clear paths.
     */
    private static PreparedStatement pstmt15 = null;
    private static boolean pstmt15_first_flag = true;
    /**
     * pstmt17 is the severity-blind lookup used by 1001 clears. It also returns each row's
     * severity.
     */
    private static PreparedStatement pstmt17 = null;
    private static boolean pstmt17_first_flag = true;

    /**
     * Insert alarm
     */
    public static SQLResult insAlarm(Fm_T_Listener fm_listener)
    {
        // Files one incoming alarm into fm_t_alarms and fm_t_alarms_events, and sometimes into
        // fm_t_listener. The rules depend on GEN_COUNT_OP_MODE, on ALARM_CLEAR_MODE and on the
        // incoming severity. Severity 0 is a clear that matches on every severity. Severities
        // 11..15 clear only open rows of severity 1..5. Any other value is a new or repeated
        // alarm. Only SQLException is caught, so a short alarm_time or an unparsable seq_no or
        // severity string escapes this method as a runtime exception.
        SQLResult SQLR = new SQLResult();
        Connection conn = null;

        ResultSet rset = null;
        StringBuffer sb = new StringBuffer();
        int db_count = 0;
        int insRows = 0;

        // v_seq_no, v_alarm_time and v_severity are filled from the same result rows, so the same
        // index refers to the same alarm.
        Vector v_alarm_time = new Vector();
        Vector v_seq_no = new Vector();
        // v_severity is filled only by the pstmt17 lookups and read only by the 1003 and 1004
        // per-row events.
        Vector v_severity = new Vector();

        // This stays 0 unless severity is 11..15. For a severity above 15 the lookup and inserts
        // below use severity 0.
        int target_severity_number = 0;

        // dn_alias falls back to "N/A" whenever getAlias does not report 10000.
        String dn_alias = null;

        try
        {
            /*
             *  Get a connection.
             */
            conn = SingleConnection.getConnection();
            // SingleConnection is tried first, and LNDConnWraper is used only when it returns
            // null.
            if (conn == null)
            {
                conn = LNDConnWraper.getConnection();
            }

            // With autocommit off, every statement in this call joins the connection's current
            // transaction. This method itself never calls commit or rollback.
            conn.setAutoCommit(false);

            /*
             * Reuse the open alarm and increase gen_count when a repeated alarm arrives within the same hour.
             */
            if(GEN_COUNT_OP_MODE == 1002)
            {
                // In the case where the alarm is clear (severity is 0)
                if(fm_listener.severity == 0)
                {
                    // This lookup does not filter on severity. A severity 0 clear therefore closes
                    // open alarms of every severity that share the location, lloc, alarm_id and
                    // probcause_int.
                    if (pstmt1_first_flag) {
                        // Query open alarms by location, alarm type and alarm reason
                        String q_pstmt1 = "select seq_no from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                                "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                                "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                                "and alarm_id = ? and probcause_int = ? ";
                        // This statement is prepared on the connection of the first caller that
                        // reaches this branch and stays tied to that connection for later calls.
                        pstmt1 = conn.prepareStatement(q_pstmt1);
                        pstmt1_first_flag = false;
                    }

                    pstmt1.setInt(1,fm_listener.level1_id);
                    pstmt1.setInt(2,fm_listener.level2_id);
                    pstmt1.setInt(3,fm_listener.level3_id);
                    pstmt1.setInt(4,fm_listener.level4_id);
                    pstmt1.setInt(5,fm_listener.level5_id);
                    pstmt1.setInt(6,fm_listener.level6_id);
                    pstmt1.setInt(7,fm_listener.level7_id);
                    pstmt1.setInt(8,fm_listener.level8_id);
                    pstmt1.setInt(9,fm_listener.level9_id);
                    pstmt1.setInt(10,fm_listener.level10_id);
                    pstmt1.setString(11,fm_listener.lloc);
                    pstmt1.setString(12,fm_listener.alarm_id);
                    pstmt1.setInt(13,fm_listener.probcause_int);
                    rset = pstmt1.executeQuery();

                    // db_count ends equal to v_seq_no.size(). Both are zero when nothing matches.
                    while(rset.next())
                    {
                        v_seq_no.add(rset.getString("seq_no"));
                        db_count++;
                    }
                    rset.close();

                    // Open alarms were found, so clear them
                    if(db_count >= 1)
                    {
                        // Every matching open row is closed, not just one.
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            if (pstmt2_first_flag) {
                                // duration_time is in seconds, the clear time minus the stored
                                // alarm_time. For example, an alarm at 10:00:00 cleared at
                                // 10:05:30 gives 330.
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            // clear_type 1 marks an open row, which is what every lookup here
                            // selects on. Clears set 2, and the hour-based replacement in the 1002
                            // repeat path sets 3.
                            pstmt2.setInt(1,2);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            // cleared_by_seq_no links each closed row to the seq_no of the
                            // notification that closed it.
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            // seq_no comes back from the select as a string and is bound as a
                            // double. It must parse as a number, or NumberFormatException leaves
                            // the method uncaught.
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt2.executeUpdate();
                        }

                        // insRows holds only the count from the last pass of the loop above, so
                        // this log line reports on the final seq_no alone.
                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                        }

                        // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            // The events row with the same seq_no gets the same clear_type as the
                            // alarms row just updated, so the two tables agree.
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,2);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt3.executeUpdate();
                        }

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                        }
                    }
                    // If there is no same alarm in db,
                    else
                    {
                        // Record the clear alarm itself with severity 5
                        if (pstmt5_first_flag) {
                            // The insert has no column list, so the 20 placeholders must follow
                            // the table's column order exactly. Adding or reordering a column
                            // breaks every copy of this statement.
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        // A clear that matches no open alarm is still recorded, with severity
                        // fixed at 5.
                        pstmt5.setInt(15,5);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        // Position 18 is 2 on every clear path and 1 on every open-alarm path.
                        pstmt5.setInt(18,2);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                        }

                        // Insert with clear_type 2 and severity 5
                        if (pstmt4_first_flag) {
                            // This has 35 positional placeholders, and positions 14 and 27 go
                            // through date_format. The binds below must stay in table column
                            // order.
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,5);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        // On clear paths, position 25 is 2, position 27 is alarm_time and position
                        // 32 is 0. Open-alarm inserts use 1, an empty string and -1 in those same
                        // places.
                        pstmt4.setInt(25,2);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,fm_listener.alarm_time);
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,0);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                        }
                    }
                }
                // Severities 11..15 clear an open alarm of severity 1..5
                else if(fm_listener.severity > 10 )
                {
                    // severity minus 10 gives the severity of the open alarm to clear. For
                    // example, 13 clears open rows of severity 3.
                    if(fm_listener.severity == 11)
                    {
                        target_severity_number = 1;
                    }
                    else if(fm_listener.severity == 12)
                    {
                        target_severity_number = 2;
                    }
                    else if(fm_listener.severity == 13)
                    {
                        // Values 11..15 are the only ones that set a target. Any other severity
                        // above 10 falls through with the target still 0.
                        target_severity_number = 3;
                    }
                    else if(fm_listener.severity == 14)
                    {
                        target_severity_number = 4;
                    }
                    else if(fm_listener.severity == 15)
                    {
                        target_severity_number = 5;
                    }

                    //-----------------------------------------------------
                    // Look up matching open alarms
                    //-----------------------------------------------------
                    if (pstmt6_first_flag) {
                        // A branch prepares pstmt6 with this text only if it is the first to use
                        // pstmt6. The 1001 branches prepare a different text, selecting seq_no
                        // only and ordering by alarm_time, under the same flag. Whichever branch
                        // runs first fixes the SQL for the life of the class.
                        String q_pstmt6 = "select seq_no, date_format(alarm_time,'%Y-%m-%d %H:%i:%S') alarm_time from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                        "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                        "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                        "and severity = ? and alarm_id = ? and probcause_int = ? ";
                        pstmt6 = conn.prepareStatement(q_pstmt6);
                        pstmt6_first_flag = false;
                    }

                    pstmt6.setInt(1,fm_listener.level1_id);
                    pstmt6.setInt(2,fm_listener.level2_id);
                    pstmt6.setInt(3,fm_listener.level3_id);
                    pstmt6.setInt(4,fm_listener.level4_id);
                    pstmt6.setInt(5,fm_listener.level5_id);
                    pstmt6.setInt(6,fm_listener.level6_id);
                    pstmt6.setInt(7,fm_listener.level7_id);
                    pstmt6.setInt(8,fm_listener.level8_id);
                    pstmt6.setInt(9,fm_listener.level9_id);
                    pstmt6.setInt(10,fm_listener.level10_id);
                    pstmt6.setString(11,fm_listener.lloc);
                    // Only open rows with exactly this mapped severity are matched, unlike the
                    // severity 0 path.
                    pstmt6.setInt(12,target_severity_number);
                    pstmt6.setString(13,fm_listener.alarm_id);
                    pstmt6.setInt(14,fm_listener.probcause_int);
                    rset = pstmt6.executeQuery();
                    while(rset.next())
                    {
                        v_seq_no.add(rset.getString("seq_no"));
                        db_count++;
                    }
                    rset.close();
                    // Under 1002, a 11..15 clear closes every match and writes no fm_t_listener
                    // event. The event is written only when nothing matched.
                    if(db_count >= 1)
                    {
                        // The same alarm already exists, process it as a clear alarm (set clear_type to 2)
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            if (pstmt2_first_flag) {
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            pstmt2.setInt(1,2);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt2.executeUpdate();
                        }

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                        }

                        // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                        for(int i = 0; i < v_seq_no.size(); i++)
                        {
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,2);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                            insRows = pstmt3.executeUpdate();
                        }

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                        }
                    }
                    //-----------------------------------------------------
                    // No open alarm: record the clear alarm
                    //-----------------------------------------------------
                    else
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,target_severity_number);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        pstmt5.setInt(18,2);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
                        }

                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,target_severity_number);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        pstmt4.setInt(25,2);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,fm_listener.alarm_time);
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,0);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);
                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                        }

                        // Query the alias (DN) of the location levels
                        SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
                        // 10000 is the value this method itself stores on a normal return, and it
                        // is used here as the success check for the alias lookup.
                        if(SQLR.result == 10000)
                        {
                            dn_alias = SQLR.FRV_string;
                        }
                        else
                        {
                            dn_alias = "N/A";
                        }

                        if (pstmt15_first_flag) {
                            // This text has an explicit column list. ne_type, ne_version and
                            // msg_name are fixed literals, and the 25 placeholders follow from
                            // level1_id through reserve_str.
                            String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                            "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                            "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                            pstmt15 = conn.prepareStatement(q_pstmt15);
                            pstmt15_first_flag = false;
                        }

                        pstmt15.setInt(1,fm_listener.level1_id);
                        pstmt15.setInt(2,fm_listener.level2_id);
                        pstmt15.setInt(3,fm_listener.level3_id);
                        pstmt15.setInt(4,fm_listener.level4_id);
                        pstmt15.setInt(5,fm_listener.level5_id);
                        pstmt15.setInt(6,fm_listener.level6_id);
                        pstmt15.setInt(7,fm_listener.level7_id);
                        pstmt15.setInt(8,fm_listener.level8_id);
                        pstmt15.setInt(9,fm_listener.level9_id);
                        pstmt15.setInt(10,fm_listener.level10_id);
                        pstmt15.setString(11,fm_listener.lloc);
                        pstmt15.setString(12,dn_alias);
                        // Placeholders 13 and 14 fill event_type and display_type.
                        pstmt15.setInt(13,2);
                        pstmt15.setInt(14,50);
                        pstmt15.setString(15,fm_listener.alarm_time);
                        pstmt15.setInt(16,target_severity_number);
                        // Placeholders 17 to 19 fill service_affect, alarm_group and alarm_id.
                        // alarm_id is given 3004 as a string, and reserve_int gets the same number
                        // at placeholder 24.
                        pstmt15.setInt(17,-1);
                        pstmt15.setInt(18,12);
                        pstmt15.setString(19,Integer.toString(3004));
                        // probcause_int is set to 1 on this no-match path and to -1 where an event
                        // is written for each cleared row.
                        pstmt15.setInt(20,1);
                        pstmt15.setString(21,fm_listener.probcause_str);
                        pstmt15.setString(22,fm_listener.additional_text);
                        // clear_type here is copied from the incoming notification and is not set
                        // by this method.
                        pstmt15.setInt(23,fm_listener.clear_type);
                        pstmt15.setInt(24,3004);
                        pstmt15.setString(25,fm_listener.reserve_str);

                        insRows = pstmt15.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert event to fm_t_listener");
                        }
                    }
                }
                // Other alarm is processed as a unique alarm notification.
                else
                {
                    //-----------------------------------------------------
                    // Look up matching open alarms
                    //-----------------------------------------------------
                    if (pstmt6_first_flag) {
                        String q_pstmt6 = "select seq_no, date_format(alarm_time,'%Y-%m-%d %H:%i:%S') alarm_time from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                        "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                        "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                        "and severity = ? and alarm_id = ? and probcause_int = ? ";
                        pstmt6 = conn.prepareStatement(q_pstmt6);
                        pstmt6_first_flag = false;
                    }

                    pstmt6.setInt(1,fm_listener.level1_id);
                    pstmt6.setInt(2,fm_listener.level2_id);
                    pstmt6.setInt(3,fm_listener.level3_id);
                    pstmt6.setInt(4,fm_listener.level4_id);
                    pstmt6.setInt(5,fm_listener.level5_id);
                    pstmt6.setInt(6,fm_listener.level6_id);
                    pstmt6.setInt(7,fm_listener.level7_id);
                    pstmt6.setInt(8,fm_listener.level8_id);
                    pstmt6.setInt(9,fm_listener.level9_id);
                    pstmt6.setInt(10,fm_listener.level10_id);
                    pstmt6.setString(11,fm_listener.lloc);
                    // This branch handles every severity that is neither 0 nor above 10, including
                    // 6..10 and negative values, and it matches on that exact severity.
                    pstmt6.setInt(12,fm_listener.severity);
                    pstmt6.setString(13,fm_listener.alarm_id);
                    pstmt6.setInt(14,fm_listener.probcause_int);
                    rset = pstmt6.executeQuery();

                    while(rset.next())
                    {
                        v_seq_no.add(rset.getString("seq_no"));
                        // Reading "alarm_time" needs the select text prepared by a 1002 branch,
                        // which returns alarm_time formatted as "%Y-%m-%d %H:%i:%S". The select
                        // prepared by the 1001 branches has no such column.
                        v_alarm_time.add(rset.getString("alarm_time"));
                        db_count++;
                    }
                    rset.close();
                    DbCommon.debugMsg("db_count -> " + db_count);
                    // With no open match the alarm is new, so one events row and one open alarms
                    // row are inserted and gen_count is left alone.
                    if(db_count == 0)
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,fm_listener.severity);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        // 1 at position 18 marks an open entry, against 2 on the clear paths.
                        pstmt5.setInt(18,1);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                        }

                        // Insert fm_t_alarms
                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,fm_listener.severity);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        // Open-alarm values: position 25 is 1, position 27 is an empty string and
                        // position 32 is -1.
                        pstmt4.setInt(25,1);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,"");
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,-1);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                        }
                    }
                    else if(db_count == 1)
                    {
                        // Both times must be at least 13 characters, in the form "yyyy-MM-dd
                        // HH...". substring(0,13) throws StringIndexOutOfBoundsException on
                        // anything shorter, and that exception is not caught here.
                        String db_alarm_time;
                        String ins_alarm_time;

                        // Compare up to the hour ("yyyy-MM-dd HH")
                        db_alarm_time = ((String)v_alarm_time.elementAt(0)).substring(0,13);
                        ins_alarm_time = fm_listener.alarm_time.substring(0,13);
                        DbCommon.debugMsg("db_alarm_time -> " + db_alarm_time);
                        DbCommon.debugMsg("ins_alarm_time -> " + ins_alarm_time);
                        // Only the hour prefix is compared, so minutes and seconds are ignored.
                        // For example "...-dd 09:05:00" and "...-dd 09:58:40" count as the same
                        // hour. "...-dd 09:59:59" and "...-dd 10:00:00" do not, even though they
                        // are one second apart.
                        if(db_alarm_time.equals(ins_alarm_time))
                        {
                            // Same hour: refresh alarm_time and increase gen_count by 1
                            if (pstmt7_first_flag) {
                                // A repeat within the same hour adds no row. The existing row
                                // takes the newer alarm_time and its gen_count goes up by one, so
                                // a row that was inserted once and then repeated three times in
                                // that hour ends with gen_count raised by three.
                                String q_pstmt7 = "update fm_t_alarms set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S'), " +
                                                  "gen_count = gen_count + 1 where seq_no = ?";
                                pstmt7 = conn.prepareStatement(q_pstmt7);
                                pstmt7_first_flag = false;
                            }

                            pstmt7.setString(1,fm_listener.alarm_time);
                            pstmt7.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt7.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            // In the update process, update the fm_t_alarms_events alarm time as well.
                            if (pstmt8_first_flag) {
                                // This keeps alarm_time in the events row equal to alarm_time in
                                // the alarms row for the same seq_no. The hour-window filters in
                                // pstmt10 and pstmt12 compare against the events table's own
                                // alarm_time and rely on this match.
                                String q_pstmt8 = "update fm_t_alarms_events set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S')" +
                                                  " where seq_no = ?";
                                pstmt8 = conn.prepareStatement(q_pstmt8);
                                pstmt8_first_flag = false;
                            }

                            pstmt8.setString(1,fm_listener.alarm_time);
                            pstmt8.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt8.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }
                        }
                        // Different hour: close the existing alarm (clear_type 3) and insert the new one.
                        else
                        {
                            if (pstmt2_first_flag) {
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            // clear_type 3 closes the older-hour row because a newer occurrence
                            // replaces it. This is distinct from 2, which is set by clears.
                            pstmt2.setInt(1,3);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            // The closed row points to the incoming seq_no, and that seq_no is
                            // inserted as a new open row just below.
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt2.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,3);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt3.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            // The replacement row uses the incoming seq_no, so that seq_no must
                            // not already exist in either table.
                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            pstmt5.setInt(15,fm_listener.severity);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,1);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms
                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,fm_listener.severity);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,1);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,"");
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,-1);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                            }
                        } // end of else
                    } // end of else if
                    else if(db_count >= 2)
                    {
                        // Two or more open rows share this key, so each stored hour is checked
                        // against the new alarm's hour.
                        boolean time_compare_true_valid = false;
                        StringBuffer db_alarm_time = new StringBuffer();
                        String ins_alarm_time;

                        // Check whether any open alarm falls into the same hour as the new one
                        ins_alarm_time = fm_listener.alarm_time.substring(0,13);
                        DbCommon.debugMsg("db_alarm_time -> " + db_alarm_time);
                        DbCommon.debugMsg("ins_alarm_time -> " + ins_alarm_time);
                        // This loop counts db_count down to zero while it scans every stored time.
                        // Later code in this branch must therefore use v_seq_no.size() and not
                        // db_count. For example, with three matches it compares the elements at
                        // index 2, 1 and 0.
                        while(db_count > 0)
                        {
                            // The row at index db_count - 1 is compared first, and the flag only
                            // ever goes from false to true.
                            db_alarm_time.append(((String)v_alarm_time.elementAt(db_count - 1)).substring(0,13));
                            if(ins_alarm_time.equals(db_alarm_time.toString()))
                            {
                                time_compare_true_valid = true;
                            }
                            db_count--;
                            // The buffer is emptied after each comparison so that the next prefix
                            // is compared alone and not appended to the one before.
                            db_alarm_time.delete(0,db_alarm_time.length());
                        }
                        // No open match is in the new alarm's hour. Every match is closed with
                        // clear_type 3, and the incoming alarm is then inserted as a fresh open
                        // row.
                        if(!time_compare_true_valid)    // No open alarm in the same hour
                        {
                            // Close all open alarms (clear_type 3)
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                // clear_type 3, as in the single-match case.
                                pstmt2.setInt(1,3);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,3);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            pstmt5.setInt(15,fm_listener.severity);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,1);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                            }

                            // Insert fm_t_alarms
                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,fm_listener.severity);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,1);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,"");
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,-1);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                            }
                        } // end of if(!time_compare_true_valid)
                        // if time_compare_true_valid is true,
                        else if(time_compare_true_valid)
                        {
                            // Close open alarms from earlier hours
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt9_first_flag) {
                                    // The seq_no loop visits every match, but the alarm_time
                                    // filter limits the update to rows older than the start of the
                                    // new alarm's hour. For example, with prefix "...-dd 09" the
                                    // bound is "...-dd 09:00:00", so a row at 08:59:59 is closed
                                    // and a row at 09:00:00 is kept.
                                    String q_pstmt9 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ? and alarm_time < concat(?,':00:00')";
                                    pstmt9 = conn.prepareStatement(q_pstmt9);
                                    pstmt9_first_flag = false;
                                }

                                // clear_type 3 marks rows replaced by the newer hour's occurrence.
                                pstmt9.setInt(1,3);	// clear_type
                                pstmt9.setString(2,fm_listener.alarm_time);
                                pstmt9.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt9.setString(4,fm_listener.alarm_time);
                                pstmt9.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                // ins_alarm_time is the 13-character hour prefix, and concat
                                // appends ":00:00" to make the start of that hour for the
                                // comparison.
                                pstmt9.setString(6,ins_alarm_time);
                                insRows = pstmt9.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt10_first_flag) {
                                    // The events rows are closed by the same rule, using the
                                    // events table's own alarm_time.
                                    String q_pstmt10 = "update fm_t_alarms_events set clear_type = ? where seq_no = ? and alarm_time < concat(?,':00:00')";
                                    pstmt10 = conn.prepareStatement(q_pstmt10);
                                    pstmt10_first_flag = false;
                                }
                                pstmt10.setInt(1,3);	// clear_type
                                pstmt10.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                pstmt10.setString(3,ins_alarm_time);
                                insRows = pstmt10.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }

                            // Closing the older rows runs before this refresh. After the refresh a
                            // row's alarm_time is the new time, which lies inside the hour, so the
                            // earlier-hour filter would no longer match it. The order of the two
                            // steps therefore cannot move any refreshed row into the closed set.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                // Same hour: refresh alarm_time and increase gen_count by 1
                                if (pstmt11_first_flag) {
                                    // The same loop refreshes only the rows whose alarm_time falls
                                    // inside the new alarm's hour, from ":00:00" to ":59:59". A
                                    // row stamped after that hour matches neither this filter nor
                                    // the one in pstmt9, so it stays open and unchanged.
                                    String q_pstmt11 = "update fm_t_alarms set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S'), " +
                                                      "gen_count = gen_count + 1 where seq_no = ? and alarm_time between concat(?,':00:00') and concat(?,':59:59')";
                                    pstmt11 = conn.prepareStatement(q_pstmt11);
                                    pstmt11_first_flag = false;
                                }

                                pstmt11.setString(1,fm_listener.alarm_time);
                                pstmt11.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                pstmt11.setString(3,ins_alarm_time);
                                pstmt11.setString(4,ins_alarm_time);
                                insRows = pstmt11.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms");
                            }

                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                // In update process fm_t_alarms_events also update alarm time
                                if (pstmt12_first_flag) {
                                    // This keeps the events alarm_time in step with the refreshed
                                    // alarms rows, matched by the same hour window.
                                    String q_pstmt12 = "update fm_t_alarms_events set alarm_time = date_format(?,'%Y-%m-%d %H:%i:%S')" +
                                                      " where seq_no = ? and alarm_time between concat(?,':00:00') and concat(?,':59:59')";
                                    pstmt12 = conn.prepareStatement(q_pstmt12);
                                    pstmt12_first_flag = false;
                                }

                                pstmt12.setString(1,fm_listener.alarm_time);
                                pstmt12.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                pstmt12.setString(3,ins_alarm_time);
                                pstmt12.setString(4,ins_alarm_time);
                                insRows = pstmt12.executeUpdate();
                            }

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update unclear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update unclear alarm to fm_t_alarms_events");
                            }
                        } // end of else
                    } // end of else if
                } // end of else
            }
            else if(GEN_COUNT_OP_MODE == 1001)
            {
                // Mode 1001 keeps every repeat as its own row. Only clears ever change existing
                // rows, and no alarm_time or gen_count is updated.
                if(ALARM_CLEAR_MODE == 1003)
                {
                    // The severity 0 handling is the same under 1003 and 1004.
                    if(fm_listener.severity == 0)
                    {
                        //-----------------------------------------------------
                        // Look up matching open alarms
                        //-----------------------------------------------------
                        if (pstmt17_first_flag) {
                            // Rows come back oldest first, and each row's severity is kept for its
                            // fm_t_listener event.
                            String q_pstmt17 = "select seq_no, severity from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt17 = conn.prepareStatement(q_pstmt17);
                            pstmt17_first_flag = false;
                        }

                        pstmt17.setInt(1,fm_listener.level1_id);
                        pstmt17.setInt(2,fm_listener.level2_id);
                        pstmt17.setInt(3,fm_listener.level3_id);
                        pstmt17.setInt(4,fm_listener.level4_id);
                        pstmt17.setInt(5,fm_listener.level5_id);
                        pstmt17.setInt(6,fm_listener.level6_id);
                        pstmt17.setInt(7,fm_listener.level7_id);
                        pstmt17.setInt(8,fm_listener.level8_id);
                        pstmt17.setInt(9,fm_listener.level9_id);
                        pstmt17.setInt(10,fm_listener.level10_id);
                        pstmt17.setString(11,fm_listener.lloc);
                        pstmt17.setString(12,fm_listener.alarm_id);
                        pstmt17.setInt(13,fm_listener.probcause_int);
                        rset = pstmt17.executeQuery();

                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            // The severity is read as a string and later parsed with
                            // Integer.parseInt, so it must be an integer.
                            v_severity.add(rset.getString("severity"));
                            db_count++;
                        }
                        rset.close();

                        if(db_count >= 1)
                        {
                            // Here each row logs its own result, because the update and the log
                            // sit in the same pass of the loop.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), "+
                                    "cleared_by_seq_no = ?, duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                pstmt2.setInt(1,2);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                                }

                                //-------------------------------------------------
                                //During the cleanup process, clear_type of fm_t_alarms_events is updated.
                                //-------------------------------------------------
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,2);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                                }

                                //-------------------------------------------------
                                // Leave a clear event
                                //-------------------------------------------------
                                if(i < v_seq_no.size())
                                {
                                    // The enclosing condition always holds inside this loop, so
                                    // every cleared row gets its own fm_t_listener event. The
                                    // alias is fetched again on each pass with the same arguments.
                                    SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);

                                    if(SQLR.result == 10000)
                                    {
                                        dn_alias = SQLR.FRV_string;
                                    }
                                    else
                                    {
                                        dn_alias = "N/A";
                                    }

                                    if (pstmt15_first_flag) {
                                        String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                        "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                        "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                        pstmt15 = conn.prepareStatement(q_pstmt15);
                                        pstmt15_first_flag = false;
                                    }

                                    pstmt15.setInt(1,fm_listener.level1_id);
                                    pstmt15.setInt(2,fm_listener.level2_id);
                                    pstmt15.setInt(3,fm_listener.level3_id);
                                    pstmt15.setInt(4,fm_listener.level4_id);
                                    pstmt15.setInt(5,fm_listener.level5_id);
                                    pstmt15.setInt(6,fm_listener.level6_id);
                                    pstmt15.setInt(7,fm_listener.level7_id);
                                    pstmt15.setInt(8,fm_listener.level8_id);
                                    pstmt15.setInt(9,fm_listener.level9_id);
                                    pstmt15.setInt(10,fm_listener.level10_id);
                                    pstmt15.setString(11,fm_listener.lloc);
                                    pstmt15.setString(12,dn_alias);
                                    pstmt15.setInt(13,2);
                                    pstmt15.setInt(14,50);
                                    pstmt15.setString(15,fm_listener.alarm_time);
                                    // The event carries the cleared row's own stored severity, not
                                    // 0 and not the incoming value.
                                    pstmt15.setInt(16,Integer.parseInt((String)v_severity.elementAt(i)));
                                    pstmt15.setInt(17,-1);
                                    pstmt15.setInt(18,12);
                                    pstmt15.setString(19,Integer.toString(3004));
                                    // probcause_int is -1 for events written per cleared row.
                                    pstmt15.setInt(20,-1);
                                    pstmt15.setString(21,fm_listener.probcause_str);
                                    pstmt15.setString(22,fm_listener.additional_text);
                                    pstmt15.setInt(23,fm_listener.clear_type);
                                    pstmt15.setInt(24,3004);
                                    pstmt15.setString(25,fm_listener.reserve_str);
                                    insRows = pstmt15.executeUpdate();

                                    if (insRows <= 0)
                                    {
                                        DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                                    }
                                    else
                                    {
                                        DbCommon.debugMsg("[success] insert event to fm_t_listener");
                                    }
                                }
                            }
                        }
                        // If there is no same alarm in db,
                        else
                        {
                            // Record the clear alarm itself with severity 5
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // A severity 0 clear with no match is stored as severity 5, as in mode
                            // 1002.
                            pstmt5.setInt(15,5);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,5);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();
                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }
                        }
                    }
                    // Severities 11..15 clear an open alarm of severity 1..5
                    else if(fm_listener.severity > 10)
                    {
                        // The mapping is the same as in mode 1002. For example, 15 targets
                        // severity 5, and values above 15 leave the target at 0.
                        if(fm_listener.severity == 11)
                        {
                            target_severity_number = 1;
                        }
                        else if(fm_listener.severity == 12)
                        {
                            target_severity_number = 2;
                        }
                        else if(fm_listener.severity == 13)
                        {
                            target_severity_number = 3;
                        }
                        else if(fm_listener.severity == 14)
                        {
                            target_severity_number = 4;
                        }
                        else if(fm_listener.severity == 15)
                        {
                            target_severity_number = 5;
                        }

                        //-----------------------------------------------------
                        // Look up matching open alarms, oldest first
                        //-----------------------------------------------------
                        if (pstmt6_first_flag) {
                            // This text has no alarm_time column and is ordered oldest first, so
                            // element 0 is the oldest match.
                            String q_pstmt6 = "select seq_no from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and severity = ? and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt6 = conn.prepareStatement(q_pstmt6);
                            pstmt6_first_flag = false;
                        }

                        pstmt6.setInt(1,fm_listener.level1_id);
                        pstmt6.setInt(2,fm_listener.level2_id);
                        pstmt6.setInt(3,fm_listener.level3_id);
                        pstmt6.setInt(4,fm_listener.level4_id);
                        pstmt6.setInt(5,fm_listener.level5_id);
                        pstmt6.setInt(6,fm_listener.level6_id);
                        pstmt6.setInt(7,fm_listener.level7_id);
                        pstmt6.setInt(8,fm_listener.level8_id);
                        pstmt6.setInt(9,fm_listener.level9_id);
                        pstmt6.setInt(10,fm_listener.level10_id);
                        pstmt6.setString(11,fm_listener.lloc);
                        pstmt6.setInt(12,target_severity_number);
                        pstmt6.setString(13,fm_listener.alarm_id);
                        pstmt6.setInt(14,fm_listener.probcause_int);
                        rset = pstmt6.executeQuery();
                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            db_count++;
                        }
                        rset.close();
                        // Under 1003 exactly one row is cleared even when several match, and no
                        // fm_t_listener event is written for it.
                        if(db_count >= 1)
                        {
                            // Only the oldest open alarm is cleared (clear_type 2)
                            if (pstmt2_first_flag) {
                                String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), "+
                                "cleared_by_seq_no = ?, duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S'))"+
                                " - unix_timestamp(alarm_time) where seq_no = ?";
                                pstmt2 = conn.prepareStatement(q_pstmt2);
                                pstmt2_first_flag = false;
                            }

                            pstmt2.setInt(1,2);	// clear_type
                            pstmt2.setString(2,fm_listener.alarm_time);
                            pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                            pstmt2.setString(4,fm_listener.alarm_time);
                            // Index 0 is the oldest open row, because the select orders by
                            // alarm_time ascending.
                            pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt2.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                            }

                            // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                            if (pstmt3_first_flag) {
                                String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                pstmt3 = conn.prepareStatement(q_pstmt3);
                                pstmt3_first_flag = false;
                            }
                            pstmt3.setInt(1,2);	// clear_type
                            pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(0))); // seq_no
                            insRows = pstmt3.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                            }
                        }
                        //-----------------------------------------------------
                        // No open alarm: record the clear alarm
                        //-----------------------------------------------------
                        else
                        {
                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // The clear is stored with the mapped severity 1..5, not the raw
                            // 11..15.
                            pstmt5.setInt(15,target_severity_number);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,target_severity_number);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }

                            // Query the alias (DN) of the location levels
                            SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
                            // Under 1003, the no-match path is the only 11..15 path that writes a
                            // fm_t_listener event.
                            if(SQLR.result == 10000)
                            {
                                dn_alias = SQLR.FRV_string;
                            }
                            else
                            {
                                dn_alias = "N/A";
                            }

                            if (pstmt15_first_flag) {
                                String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                pstmt15 = conn.prepareStatement(q_pstmt15);
                                pstmt15_first_flag = false;
                            }

                            pstmt15.setInt(1,fm_listener.level1_id);
                            pstmt15.setInt(2,fm_listener.level2_id);
                            pstmt15.setInt(3,fm_listener.level3_id);
                            pstmt15.setInt(4,fm_listener.level4_id);
                            pstmt15.setInt(5,fm_listener.level5_id);
                            pstmt15.setInt(6,fm_listener.level6_id);
                            pstmt15.setInt(7,fm_listener.level7_id);
                            pstmt15.setInt(8,fm_listener.level8_id);
                            pstmt15.setInt(9,fm_listener.level9_id);
                            pstmt15.setInt(10,fm_listener.level10_id);
                            pstmt15.setString(11,fm_listener.lloc);
                            pstmt15.setString(12,dn_alias);
                            pstmt15.setInt(13,2);
                            pstmt15.setInt(14,50);
                            pstmt15.setString(15,fm_listener.alarm_time);
                            // The event severity is the mapped value, so 12 is stored as 2.
                            pstmt15.setInt(16,target_severity_number);
                            pstmt15.setInt(17,-1);
                            pstmt15.setInt(18,12);
                            pstmt15.setString(19,Integer.toString(3004));
                            // probcause_int is 1 on this no-match path.
                            pstmt15.setInt(20,1);
                            pstmt15.setString(21,fm_listener.probcause_str);
                            pstmt15.setString(22,fm_listener.additional_text);
                            pstmt15.setInt(23,fm_listener.clear_type);
                            pstmt15.setInt(24,3004);
                            pstmt15.setString(25,fm_listener.reserve_str);
                            insRows = pstmt15.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert event to fm_t_listener");
                            }
                        }
                    }
                    // Other alarm is processed as a unique alarm notification.
                    else
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,fm_listener.severity);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        pstmt5.setInt(18,1);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                        }

                        // Insert fm_t_alarms
                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,fm_listener.severity);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        pstmt4.setInt(25,1);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,"");
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,-1);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                        }
                    }
                }
                else if(ALARM_CLEAR_MODE == 1004)
                {
                    // This severity 0 handling repeats the 1003 version step for step.
                    if(fm_listener.severity == 0)
                    {
                        //-----------------------------------------------------
                        // Look up matching open alarms
                        //-----------------------------------------------------
                        if (pstmt17_first_flag) {
                            String q_pstmt17 = "select seq_no, severity from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt17 = conn.prepareStatement(q_pstmt17);
                            pstmt17_first_flag = false;
                        }

                        pstmt17.setInt(1,fm_listener.level1_id);
                        pstmt17.setInt(2,fm_listener.level2_id);
                        pstmt17.setInt(3,fm_listener.level3_id);
                        pstmt17.setInt(4,fm_listener.level4_id);
                        pstmt17.setInt(5,fm_listener.level5_id);
                        pstmt17.setInt(6,fm_listener.level6_id);
                        pstmt17.setInt(7,fm_listener.level7_id);
                        pstmt17.setInt(8,fm_listener.level8_id);
                        pstmt17.setInt(9,fm_listener.level9_id);
                        pstmt17.setInt(10,fm_listener.level10_id);
                        pstmt17.setString(11,fm_listener.lloc);
                        pstmt17.setString(12,fm_listener.alarm_id);
                        pstmt17.setInt(13,fm_listener.probcause_int);
                        rset = pstmt17.executeQuery();

                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            v_severity.add(rset.getString("severity"));
                            db_count++;
                        }
                        rset.close();

                        // Every match is cleared and gets its own event with its stored severity.
                        if(db_count >= 1)
                        {
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                pstmt2.setInt(1,2);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                                }
                                //-------------------------------------------------
                                //During the cleanup process, clear_type of fm_t_alarms_events is updated.
                                //-------------------------------------------------
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,2);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                                }

                                //-------------------------------------------------
                                // Leave a clear event
                                //-------------------------------------------------
                                if(i < v_seq_no.size())
                                {
                                    SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);

                                    if(SQLR.result == 10000)
                                    {
                                        dn_alias = SQLR.FRV_string;
                                    }
                                    else
                                    {
                                        dn_alias = "N/A";
                                    }

                                    if (pstmt15_first_flag) {
                                        String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                        "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                        "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                        pstmt15 = conn.prepareStatement(q_pstmt15);
                                        pstmt15_first_flag = false;
                                    }

                                    pstmt15.setInt(1,fm_listener.level1_id);
                                    pstmt15.setInt(2,fm_listener.level2_id);
                                    pstmt15.setInt(3,fm_listener.level3_id);
                                    pstmt15.setInt(4,fm_listener.level4_id);
                                    pstmt15.setInt(5,fm_listener.level5_id);
                                    pstmt15.setInt(6,fm_listener.level6_id);
                                    pstmt15.setInt(7,fm_listener.level7_id);
                                    pstmt15.setInt(8,fm_listener.level8_id);
                                    pstmt15.setInt(9,fm_listener.level9_id);
                                    pstmt15.setInt(10,fm_listener.level10_id);
                                    pstmt15.setString(11,fm_listener.lloc);
                                    pstmt15.setString(12,dn_alias);
                                    pstmt15.setInt(13,2);
                                    pstmt15.setInt(14,50);
                                    pstmt15.setString(15,fm_listener.alarm_time);
                                    // As under 1003, each event takes the severity of the row it
                                    // cleared.
                                    pstmt15.setInt(16,Integer.parseInt((String)v_severity.elementAt(i)));
                                    pstmt15.setInt(17,-1);
                                    pstmt15.setInt(18,12);
                                    pstmt15.setString(19,Integer.toString(3004));
                                    pstmt15.setInt(20,-1);
                                    pstmt15.setString(21,fm_listener.probcause_str);
                                    pstmt15.setString(22,fm_listener.additional_text);
                                    pstmt15.setInt(23,fm_listener.clear_type);
                                    pstmt15.setInt(24,3004);
                                    pstmt15.setString(25,fm_listener.reserve_str);
                                    insRows = pstmt15.executeUpdate();

                                    if (insRows <= 0)
                                    {
                                        DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                                    }
                                    else
                                    {
                                        DbCommon.debugMsg("[success] insert event to fm_t_listener");
                                    }
                                }
                            }
                        }
                        // If there is no same alarm in db,
                        else
                        {
                            // Record the clear alarm itself with severity 5
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // An unmatched clear is stored as severity 5.
                            pstmt5.setInt(15,5);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,5);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }
                        }
                    }
                    // Severities 11..15 clear open alarms of severity 1..5
                    else if(fm_listener.severity > 10)
                    {
                        // The mapping is again severity minus 10. For example, 14 targets 4.
                        if(fm_listener.severity == 11)
                        {
                            target_severity_number = 1;
                        }
                        else if(fm_listener.severity == 12)
                        {
                            target_severity_number = 2;
                        }
                        else if(fm_listener.severity == 13)
                        {
                            target_severity_number = 3;
                        }
                        else if(fm_listener.severity == 14)
                        {
                            target_severity_number = 4;
                        }
                        else if(fm_listener.severity == 15)
                        {
                            target_severity_number = 5;
                        }

                        //-----------------------------------------------------
                        // Look up matching open alarms, oldest first
                        //-----------------------------------------------------
                        if (pstmt6_first_flag) {
                            // This is the same text as the 1003 variant, so element 0 is the
                            // oldest match and the last element is the newest.
                            String q_pstmt6 = "select seq_no from fm_t_alarms where clear_type = 1 and level1_id = ? " +
                            "and level2_id = ? and level3_id = ? and level4_id = ? and level5_id = ? and level6_id = ? " +
                            "and level7_id = ? and level8_id = ? and level9_id = ? and level10_id = ? and lloc = ? " +
                            "and severity = ? and alarm_id = ? and probcause_int = ? order by alarm_time asc";
                            pstmt6 = conn.prepareStatement(q_pstmt6);
                            pstmt6_first_flag = false;
                        }

                        pstmt6.setInt(1,fm_listener.level1_id);
                        pstmt6.setInt(2,fm_listener.level2_id);
                        pstmt6.setInt(3,fm_listener.level3_id);
                        pstmt6.setInt(4,fm_listener.level4_id);
                        pstmt6.setInt(5,fm_listener.level5_id);
                        pstmt6.setInt(6,fm_listener.level6_id);
                        pstmt6.setInt(7,fm_listener.level7_id);
                        pstmt6.setInt(8,fm_listener.level8_id);
                        pstmt6.setInt(9,fm_listener.level9_id);
                        pstmt6.setInt(10,fm_listener.level10_id);
                        pstmt6.setString(11,fm_listener.lloc);
                        pstmt6.setInt(12,target_severity_number);
                        pstmt6.setString(13,fm_listener.alarm_id);
                        pstmt6.setInt(14,fm_listener.probcause_int);
                        rset = pstmt6.executeQuery();
                        while(rset.next())
                        {
                            v_seq_no.add(rset.getString("seq_no"));
                            db_count++;
                        }
                        rset.close();
                        // Under 1004, all open rows of the mapped severity are closed, not only
                        // the oldest.
                        if(db_count >= 1)
                        {
                            // Each pass closes one row in both tables. The log lines therefore
                            // report per row, not only for the last one.
                            for(int i = 0; i < v_seq_no.size(); i++)
                            {
                                if (pstmt2_first_flag) {
                                    String q_pstmt2 = "update fm_t_alarms set clear_type = ?, clear_time = date_format(?,'%Y-%m-%d %H:%i:%S'), cleared_by_seq_no = ?, " +
                                    "duration_time = unix_timestamp(date_format(?,'%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) where seq_no = ?";
                                    pstmt2 = conn.prepareStatement(q_pstmt2);
                                    pstmt2_first_flag = false;
                                }

                                pstmt2.setInt(1,2);	// clear_type
                                pstmt2.setString(2,fm_listener.alarm_time);
                                pstmt2.setDouble(3,fm_listener.seq_no);	// cleared_by_seq_no
                                pstmt2.setString(4,fm_listener.alarm_time);
                                pstmt2.setDouble(5,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt2.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                                }

                                // During the cleanup process, clear_type of fm_t_alarms_events is updated.
                                if (pstmt3_first_flag) {
                                    String q_pstmt3 = "update fm_t_alarms_events set clear_type = ? where seq_no = ?";
                                    pstmt3 = conn.prepareStatement(q_pstmt3);
                                    pstmt3_first_flag = false;
                                }
                                pstmt3.setInt(1,2);	// clear_type
                                pstmt3.setDouble(2,Double.parseDouble((String)v_seq_no.elementAt(i))); // seq_no
                                insRows = pstmt3.executeUpdate();

                                if (insRows <= 0)
                                {
                                    DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                                }
                                else
                                {
                                    DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms_events");
                                }

                                //-------------------------------------------------
                                // Leave a clear event for all but the last alarm
                                //-------------------------------------------------
                                if(i < v_seq_no.size() - 1)
                                {
                                    // The event is skipped on the final pass, so the newest
                                    // cleared row gets none. For example, 3 matches give events
                                    // for the two oldest only, and a single match gives no event
                                    // at all.
                                    SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);

                                    if(SQLR.result == 10000)
                                    {
                                        dn_alias = SQLR.FRV_string;
                                    }
                                    else
                                    {
                                        dn_alias = "N/A";
                                    }

                                    if (pstmt15_first_flag) {
                                        String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                        "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                        "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                        pstmt15 = conn.prepareStatement(q_pstmt15);
                                        pstmt15_first_flag = false;
                                    }

                                    pstmt15.setInt(1,fm_listener.level1_id);
                                    pstmt15.setInt(2,fm_listener.level2_id);
                                    pstmt15.setInt(3,fm_listener.level3_id);
                                    pstmt15.setInt(4,fm_listener.level4_id);
                                    pstmt15.setInt(5,fm_listener.level5_id);
                                    pstmt15.setInt(6,fm_listener.level6_id);
                                    pstmt15.setInt(7,fm_listener.level7_id);
                                    pstmt15.setInt(8,fm_listener.level8_id);
                                    pstmt15.setInt(9,fm_listener.level9_id);
                                    pstmt15.setInt(10,fm_listener.level10_id);
                                    pstmt15.setString(11,fm_listener.lloc);
                                    pstmt15.setString(12,dn_alias);
                                    pstmt15.setInt(13,2);
                                    pstmt15.setInt(14,50);
                                    pstmt15.setString(15,fm_listener.alarm_time);
                                    // This event stores the incoming severity 11..15, while the
                                    // no-match event below stores the mapped 1..5.
                                    pstmt15.setInt(16,fm_listener.severity);
                                    pstmt15.setInt(17,-1);
                                    pstmt15.setInt(18,12);
                                    pstmt15.setString(19,Integer.toString(3004));
                                    // probcause_int is -1, the same as the other events written
                                    // per cleared row.
                                    pstmt15.setInt(20,-1);
                                    pstmt15.setString(21,fm_listener.probcause_str);
                                    pstmt15.setString(22,fm_listener.additional_text);
                                    pstmt15.setInt(23,fm_listener.clear_type);
                                    pstmt15.setInt(24,3004);
                                    pstmt15.setString(25,fm_listener.reserve_str);
                                    insRows = pstmt15.executeUpdate();

                                    if (insRows <= 0)
                                    {
                                        DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                                    }
                                    else
                                    {
                                        DbCommon.debugMsg("[success] insert event to fm_t_listener");
                                    }
                                }
                            }
                        }
                        //-----------------------------------------------------
                        // No open alarm: record the clear alarm
                        //-----------------------------------------------------
                        else
                        {
                            // Insert fm_t_alarms_events
                            if (pstmt5_first_flag) {
                                String q_pstmt5 = "insert into fm_t_alarms_events values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                                pstmt5 = conn.prepareStatement(q_pstmt5);
                                pstmt5_first_flag = false;
                            }

                            pstmt5.setDouble(1,fm_listener.seq_no);
                            pstmt5.setInt(2,fm_listener.level1_id);
                            pstmt5.setInt(3,fm_listener.level2_id);
                            pstmt5.setInt(4,fm_listener.level3_id);
                            pstmt5.setInt(5,fm_listener.level4_id);
                            pstmt5.setInt(6,fm_listener.level5_id);
                            pstmt5.setInt(7,fm_listener.level6_id);
                            pstmt5.setInt(8,fm_listener.level7_id);
                            pstmt5.setInt(9,fm_listener.level8_id);
                            pstmt5.setInt(10,fm_listener.level9_id);
                            pstmt5.setInt(11,fm_listener.level10_id);
                            pstmt5.setString(12,fm_listener.lloc);
                            pstmt5.setInt(13,fm_listener.event_type);
                            pstmt5.setString(14,fm_listener.alarm_time);
                            // An unmatched clear is recorded with the mapped severity at position
                            // 15.
                            pstmt5.setInt(15,target_severity_number);
                            pstmt5.setInt(16,fm_listener.alarm_group);
                            pstmt5.setInt(17,1);
                            pstmt5.setInt(18,2);
                            pstmt5.setString(19,fm_listener.alarm_id);
                            pstmt5.setInt(20,fm_listener.probcause_int);
                            insRows = pstmt5.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events***");
                            }

                            if (pstmt4_first_flag) {
                                String q_pstmt4 = "insert into fm_t_alarms values" +
                                "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                                pstmt4 = conn.prepareStatement(q_pstmt4);
                                pstmt4_first_flag = false;
                            }

                            pstmt4.setDouble(1,fm_listener.seq_no);
                            pstmt4.setInt(2,fm_listener.level1_id);
                            pstmt4.setInt(3,fm_listener.level2_id);
                            pstmt4.setInt(4,fm_listener.level3_id);
                            pstmt4.setInt(5,fm_listener.level4_id);
                            pstmt4.setInt(6,fm_listener.level5_id);
                            pstmt4.setInt(7,fm_listener.level6_id);
                            pstmt4.setInt(8,fm_listener.level7_id);
                            pstmt4.setInt(9,fm_listener.level8_id);
                            pstmt4.setInt(10,fm_listener.level9_id);
                            pstmt4.setInt(11,fm_listener.level10_id);
                            pstmt4.setString(12,fm_listener.lloc);
                            pstmt4.setInt(13,fm_listener.event_type);
                            pstmt4.setString(14,fm_listener.alarm_time);
                            pstmt4.setInt(15,target_severity_number);
                            pstmt4.setInt(16,fm_listener.service_affect);
                            pstmt4.setInt(17,fm_listener.alarm_group);
                            pstmt4.setString(18,fm_listener.alarm_id);
                            pstmt4.setInt(19,fm_listener.probcause_int);
                            pstmt4.setString(20,fm_listener.probcause_str);
                            pstmt4.setString(21,fm_listener.additional_text);
                            pstmt4.setInt(22,1);
                            pstmt4.setString(23,"N/A");
                            pstmt4.setString(24,"");
                            pstmt4.setInt(25,2);
                            pstmt4.setString(26,"N/A");
                            pstmt4.setString(27,fm_listener.alarm_time);
                            pstmt4.setInt(28,-1);
                            pstmt4.setInt(29,1);
                            pstmt4.setInt(30,fm_listener.reserve_int);
                            pstmt4.setString(31,fm_listener.reserve_str);
                            pstmt4.setInt(32,0);
                            pstmt4.setString(33,fm_listener.ne_type);
                            pstmt4.setString(34,fm_listener.ne_version);
                            pstmt4.setString(35,fm_listener.msg_name);

                            insRows = pstmt4.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                            }

                            // Query the alias (DN) of the location levels
                            SQLR = DbCommon.getAlias(fm_listener.level1_id,fm_listener.level2_id,fm_listener.level3_id,fm_listener.level4_id,fm_listener.level5_id,fm_listener.level6_id,fm_listener.level7_id,fm_listener.level8_id,fm_listener.level9_id,fm_listener.level10_id);
                            // This is the alias lookup for the single event on the no-match path.
                            if(SQLR.result == 10000)
                            {
                                dn_alias = SQLR.FRV_string;
                            }
                            else
                            {
                                dn_alias = "N/A";
                            }

                            // Insert the event into fm_t_listener
                            if (pstmt15_first_flag) {
                                String q_pstmt15 = "insert into fm_t_listener(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias," +
                                "event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) values" +
                                "('nms','v1','revision',?,?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?, '%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?)";
                                pstmt15 = conn.prepareStatement(q_pstmt15);
                                pstmt15_first_flag = false;
                            }

                            pstmt15.setInt(1,fm_listener.level1_id);
                            pstmt15.setInt(2,fm_listener.level2_id);
                            pstmt15.setInt(3,fm_listener.level3_id);
                            pstmt15.setInt(4,fm_listener.level4_id);
                            pstmt15.setInt(5,fm_listener.level5_id);
                            pstmt15.setInt(6,fm_listener.level6_id);
                            pstmt15.setInt(7,fm_listener.level7_id);
                            pstmt15.setInt(8,fm_listener.level8_id);
                            pstmt15.setInt(9,fm_listener.level9_id);
                            pstmt15.setInt(10,fm_listener.level10_id);
                            pstmt15.setString(11,fm_listener.lloc);
                            pstmt15.setString(12,dn_alias);
                            pstmt15.setInt(13,2);
                            pstmt15.setInt(14,50);
                            pstmt15.setString(15,fm_listener.alarm_time);
                            // The mapped severity is used, so 11 is stored as 1.
                            pstmt15.setInt(16,target_severity_number);
                            pstmt15.setInt(17,-1);
                            pstmt15.setInt(18,12);
                            pstmt15.setString(19,Integer.toString(3004));
                            // probcause_int is 1 on the no-match path, matching 1003.
                            pstmt15.setInt(20,1);
                            pstmt15.setString(21,fm_listener.probcause_str);
                            pstmt15.setString(22,fm_listener.additional_text);
                            pstmt15.setInt(23,fm_listener.clear_type);
                            pstmt15.setInt(24,3004);
                            pstmt15.setString(25,fm_listener.reserve_str);
                            insRows = pstmt15.executeUpdate();

                            if (insRows <= 0)
                            {
                                DbCommon.debugMsg("[fail] insert event to fm_t_listener");
                            }
                            else
                            {
                                DbCommon.debugMsg("[success] insert event to fm_t_listener");
                            }
                        }
                    }
                    // Other alarm is processed as a unique alarm notification.
                    else
                    {
                        // Insert fm_t_alarms_events
                        if (pstmt5_first_flag) {
                            String q_pstmt5 = "insert into fm_t_alarms_events values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?)";
                            pstmt5 = conn.prepareStatement(q_pstmt5);
                            pstmt5_first_flag = false;
                        }

                        // This is the same two-row insert as under 1003. Repeats always add new
                        // rows and never raise gen_count.
                        pstmt5.setDouble(1,fm_listener.seq_no);
                        pstmt5.setInt(2,fm_listener.level1_id);
                        pstmt5.setInt(3,fm_listener.level2_id);
                        pstmt5.setInt(4,fm_listener.level3_id);
                        pstmt5.setInt(5,fm_listener.level4_id);
                        pstmt5.setInt(6,fm_listener.level5_id);
                        pstmt5.setInt(7,fm_listener.level6_id);
                        pstmt5.setInt(8,fm_listener.level7_id);
                        pstmt5.setInt(9,fm_listener.level8_id);
                        pstmt5.setInt(10,fm_listener.level9_id);
                        pstmt5.setInt(11,fm_listener.level10_id);
                        pstmt5.setString(12,fm_listener.lloc);
                        pstmt5.setInt(13,fm_listener.event_type);
                        pstmt5.setString(14,fm_listener.alarm_time);
                        pstmt5.setInt(15,fm_listener.severity);
                        pstmt5.setInt(16,fm_listener.alarm_group);
                        pstmt5.setInt(17,1);
                        pstmt5.setInt(18,1);
                        pstmt5.setString(19,fm_listener.alarm_id);
                        pstmt5.setInt(20,fm_listener.probcause_int);
                        insRows = pstmt5.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms_events");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms_events");
                        }

                        // Insert fm_t_alarms
                        if (pstmt4_first_flag) {
                            String q_pstmt4 = "insert into fm_t_alarms values" +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?,?,?,?,?,date_format(?,'%Y-%m-%d %H:%i:%S'),?,?,?,?,?,?,?,?)";
                            pstmt4 = conn.prepareStatement(q_pstmt4);
                            pstmt4_first_flag = false;
                        }

                        pstmt4.setDouble(1,fm_listener.seq_no);
                        pstmt4.setInt(2,fm_listener.level1_id);
                        pstmt4.setInt(3,fm_listener.level2_id);
                        pstmt4.setInt(4,fm_listener.level3_id);
                        pstmt4.setInt(5,fm_listener.level4_id);
                        pstmt4.setInt(6,fm_listener.level5_id);
                        pstmt4.setInt(7,fm_listener.level6_id);
                        pstmt4.setInt(8,fm_listener.level7_id);
                        pstmt4.setInt(9,fm_listener.level8_id);
                        pstmt4.setInt(10,fm_listener.level9_id);
                        pstmt4.setInt(11,fm_listener.level10_id);
                        pstmt4.setString(12,fm_listener.lloc);
                        pstmt4.setInt(13,fm_listener.event_type);
                        pstmt4.setString(14,fm_listener.alarm_time);
                        pstmt4.setInt(15,fm_listener.severity);
                        pstmt4.setInt(16,fm_listener.service_affect);
                        pstmt4.setInt(17,fm_listener.alarm_group);
                        pstmt4.setString(18,fm_listener.alarm_id);
                        pstmt4.setInt(19,fm_listener.probcause_int);
                        pstmt4.setString(20,fm_listener.probcause_str);
                        pstmt4.setString(21,fm_listener.additional_text);
                        pstmt4.setInt(22,1);
                        pstmt4.setString(23,"N/A");
                        pstmt4.setString(24,"");
                        pstmt4.setInt(25,1);
                        pstmt4.setString(26,"N/A");
                        pstmt4.setString(27,"");
                        pstmt4.setInt(28,-1);
                        pstmt4.setInt(29,1);
                        pstmt4.setInt(30,fm_listener.reserve_int);
                        pstmt4.setString(31,fm_listener.reserve_str);
                        pstmt4.setInt(32,-1);
                        pstmt4.setString(33,fm_listener.ne_type);
                        pstmt4.setString(34,fm_listener.ne_version);
                        pstmt4.setString(35,fm_listener.msg_name);

                        insRows = pstmt4.executeUpdate();

                        if (insRows <= 0)
                        {
                            DbCommon.debugMsg("[fail] insert unclear alarm to fm_t_alarms");
                        }
                        else
                        {
                            DbCommon.debugMsg("[success] insert unclear alarm to fm_t_alarms");
                        }
                    }
                }
            }
            else
            {
                // No row is written, but the code below still sets result to 10000.
                DbCommon.debugMsg("GEN_COUNT_OP_MODE is not setted!." );
            }

            // SQLR may now be the object returned by getAlias. Only result is overwritten, so any
            // other fields left by that lookup go back to the caller as they are.
            SQLR.result = 10000;

            return SQLR;
        }
        catch (SQLException e)
        {
            DbCommon.debugMsg("error occurred while inserting alarm to fm_t_alarms");
            // The error result replaces SQLR. Updates already run in this call are neither
            // committed nor rolled back here.
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            // The caller gets the result from DbCommon.sqlError, and the method returns right
            // after printing it.
            return SQLR;
        }
    }
}
