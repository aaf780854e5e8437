package com.samsung.nms.db.daemon.listener_daemon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.LNDConnWraper;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbFm_Listener {
    public static SQLResult setIndeterminateClearAlarmInsModeClearByCase(
            Fm_T_Listener fm_listener) {
        SQLResult SQLR = new SQLResult();
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        int db_count = 0;
        int insRows = 0;
        Vector v_seq_no = new Vector();
        Vector v_severity = new Vector();
        String dn_alias = null;

        try {
            conn = SingleConnection.getConnection();

            if (conn == null) {
                conn = LNDConnWraper.getConnection();
            }

            conn.setAutoCommit(false);
            stmt = conn.createStatement();

            // 1. fm_t_alarms에서 select(clear_type = 1)
            query.delete(0, query.length());
            query.append("select seq_no, severity ");
            query.append("from fm_t_alarms where clear_type = 1 ");
            query.append("and level1_id = " + fm_listener.level1_id + " ");
            query.append("and level2_id = " + fm_listener.level2_id + " ");
            query.append("and level3_id = " + fm_listener.level3_id + " ");
            query.append("and level4_id = " + fm_listener.level4_id + " ");
            query.append("and level5_id = " + fm_listener.level5_id + " ");
            query.append("and level6_id = " + fm_listener.level6_id + " ");
            query.append("and level7_id = " + fm_listener.level7_id + " ");
            query.append("and level8_id = " + fm_listener.level8_id + " ");
            query.append("and level9_id = " + fm_listener.level9_id + " ");
            query.append("and level10_id = " + fm_listener.level10_id + " ");
            query.append("and lloc = '" + fm_listener.lloc + "' ");
            query.append("and alarm_id = '" + fm_listener.alarm_id + "' ");
            query.append("and probcause_int = " + fm_listener.probcause_int);
            query.append(" ");
            query.append("order by alarm_time asc");

            DbCommon.debugMsg("query -> " + query.toString());
            rset = stmt.executeQuery(query.toString());

            while (rset.next()) // Clear할 대상이 없다면 Clear Alarm과 Source Alarm
            // 둘 모두 fm_t_alarms에 넣어야 한다.
            // 그렇지 않으면 Clear한 후 꼭 fm_t_alarms,
            // fm_t_alarms_events 둘 다 넣어야 한다.
            {
                v_seq_no.add(rset.getString("seq_no"));
                v_severity.add(rset.getString("severity"));
                db_count++;
            }

            rset.close();

            // fm_t_alarms에 select된 것이 있다.
            if (db_count >= 1) {
                // 2.A fm_t_alarms: set clear_type = 2
                for (int i = 0; i < v_seq_no.size(); i++) {
                    query.delete(0, query.length());
                    query.append("update fm_t_alarms set clear_type = 2, ");
                    query.append("clear_time =" + " date_format('"
                            + fm_listener.alarm_time + "','%Y-%m-%d %H:%i:%S'), ");
                    query.append("cleared_by_seq_no =" + " "
                            + fm_listener.seq_no + ", ");

                    // Duration Time 계산하는 부분 쿼리
                    query.append("duration_time = "
                            + "unix_timestamp(date_format('"
                            + fm_listener.alarm_time
                            + "','%Y-%m-%d %H:%i:%S')) - unix_timestamp(alarm_time) ");

                    query.append("where seq_no = "
                            + Double.parseDouble((String) v_seq_no.elementAt(i)));

                    DbCommon.debugMsg("query -> " + query.toString());
                    insRows = stmt.executeUpdate(query.toString());

                    if (insRows <= 0) {
                        DbCommon.debugMsg("[fail] update clear alarm to fm_t_alarms");
                    } else {
                        DbCommon.debugMsg("[success] update clear alarm to fm_t_alarms");
                    }

                    // 2.B fm_t_alarms_events: set clear_type = 2

                    query.delete(0, query.length());
                    query.append("update fm_t_alarms_events set clear_type = 2 ");
                    query.append("where seq_no = "
                            + Double.parseDouble((String) v_seq_no.elementAt(i)));

                    DbCommon.debugMsg("query -> " + query.toString());
                    insRows = stmt.executeUpdate(query.toString());

                    if (insRows <= 0) {
                        DbCommon
                                .debugMsg("[fail] update clear alarm to fm_t_alarms_events");
                    } else {
                        DbCommon
                                .debugMsg("[success] update clear alarm to fm_t_alarms_events");
                    }

                    // 3. fm_t_alarm 의 펼치고 접기를 위한(In / Out) Event를 저장한다.
                    if (i < v_seq_no.size()) {
                        // Get dn_alias
                        SQLR = DbCommon.getAlias(fm_listener.level1_id,
                                fm_listener.level2_id, fm_listener.level3_id,
                                fm_listener.level4_id, fm_listener.level5_id,
                                fm_listener.level6_id, fm_listener.level7_id,
                                fm_listener.level8_id, fm_listener.level9_id,
                                fm_listener.level10_id);

                        if (SQLR.result == 10000) {
                            dn_alias = SQLR.FRV_string;
                        } else {
                            dn_alias = "N/A";
                        }

                        query.delete(0, query.length());
                        query.append("insert into fm_t_listener");
                        query.append("(ne_type,ne_version,msg_name,level1_id,level2_id,level3_id,level4_id,level5_id,");
                        query.append("level6_id,level7_id,level8_id,level9_id,level10_id,lloc,location_alias,");
                        query
                                .append("event_type,display_type,alarm_time,severity,service_affect,alarm_group,alarm_id,");
                        query
                                .append("probcause_int,probcause_str,additional_text,clear_type,reserve_int,reserve_str) ");
                        query.append("values(");
                        query.append("'" + fm_listener.ne_type + "'" + ",");
                        query.append("'" + fm_listener.ne_version + "'" + ",");
                        query.append("'" + fm_listener.msg_name + "'" + ",");
                        query.append(fm_listener.level1_id + ",");
                        query.append(fm_listener.level2_id + ",");
                        query.append(fm_listener.level3_id + ",");
                        query.append(fm_listener.level4_id + ",");
                        query.append(fm_listener.level5_id + ",");
                        query.append(fm_listener.level6_id + ",");
                        query.append(fm_listener.level7_id + ",");
                        query.append(fm_listener.level8_id + ",");
                        query.append(fm_listener.level9_id + ",");
                        query.append(fm_listener.level10_id + ",");
                        query.append("'" + fm_listener.lloc + "'" + ",");
                        query.append("'" + dn_alias + "'" + ",");

                        // event_type은 무조건 2가 온다.
                        query.append("2" + ",");

                        // display_type은 무조건 50이 온다.
                        query
                                .append("50"
                                        + ",");

                        query.append("date_format('" + fm_listener.alarm_time
                                + "', '%Y-%m-%d %H:%i:%S')" + ",");

                        // severity는 clear에 의해 clear되는 alarm의 severity가 들어간다.
                        query
                                .append(Integer
                                        .parseInt((String) v_severity
                                                .elementAt(i))
                                        + ",");

                        // service_affect은 무조건 -1이 온다.
                        query.append("-1" + ",");

                        // alarm_group은 무조건 12가 온다.
                        query.append("12" + ",");

                        query.append("'" + Integer
                                .toString(3004) + "',");

                        query.append("-1,");

                        query.append("'" + fm_listener.probcause_str + "',");
                        query.append("'" + fm_listener.additional_text + "',");
                        query.append(fm_listener.clear_type + ",");
                        query.append("3004" + ",");
                        query.append("'" + fm_listener.reserve_str + "')");

                        DbCommon.debugMsg("query -> " + query.toString());
                        insRows = stmt.executeUpdate(query.toString());

                        if (insRows <= 0) {
                            DbCommon
                                    .debugMsg("[fail] insert event to fm_t_listener");
                        } else {
                            DbCommon
                                    .debugMsg("[success] insert event to fm_t_listener");
                        }
                    }
                }
            }
            // fm_t_alarms에 select된 것이 없다.
            else {
                // 2.C fm_t_alarms_events: insert Clear Alarm
                query.delete(0, query.length());
                query.append("insert into fm_t_alarms_events values(");
                query.append(fm_listener.seq_no + ",");
                query.append(fm_listener.level1_id + ",");
                query.append(fm_listener.level2_id + ",");
                query.append(fm_listener.level3_id + ",");
                query.append(fm_listener.level4_id + ",");
                query.append(fm_listener.level5_id + ",");
                query.append(fm_listener.level6_id + ",");
                query.append(fm_listener.level7_id + ",");
                query.append(fm_listener.level8_id + ",");
                query.append(fm_listener.level9_id + ",");
                query.append(fm_listener.level10_id + ",");
                query.append("'" + fm_listener.lloc + "'" + ",");
                query.append(fm_listener.event_type + ",");
                query.append("date_format('" + fm_listener.alarm_time
                        + "','%Y-%m-%d %H:%i:%S'),");
                query.append("5" + ",");
                query.append(fm_listener.alarm_group + ",");
                query.append("1" + ",");
                query.append("2" + ",");
                query.append("'" + fm_listener.alarm_id + "',");
                query.append(fm_listener.probcause_int + ")");

                DbCommon.debugMsg("query -> " + query.toString());
                insRows = stmt.executeUpdate(query.toString());

                if (insRows <= 0) {
                    DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms_events");
                } else {
                    DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms_events");
                }

                // 2.D fm_t_alarms: insert Source Alarm Which cleared "INS"
                // Mode Clear Alarm
                query.delete(0, query.length());
                query.append("insert into fm_t_alarms values(");
                query.append(fm_listener.seq_no + ",");
                query.append(fm_listener.level1_id + ",");
                query.append(fm_listener.level2_id + ",");
                query.append(fm_listener.level3_id + ",");
                query.append(fm_listener.level4_id + ",");
                query.append(fm_listener.level5_id + ",");
                query.append(fm_listener.level6_id + ",");
                query.append(fm_listener.level7_id + ",");
                query.append(fm_listener.level8_id + ",");
                query.append(fm_listener.level9_id + ",");
                query.append(fm_listener.level10_id + ",");
                query.append("'" + fm_listener.lloc + "'" + ",");
                query.append(fm_listener.event_type + ",");
                query.append("date_format('" + fm_listener.alarm_time
                        + "','%Y-%m-%d %H:%i:%S'),");
                query.append("5" + ",");
                query
                        .append(fm_listener.service_affect + ","); // service_affect
                // (=
                // event_level)
                query.append(fm_listener.alarm_group + ",");
                query.append("'" + fm_listener.alarm_id + "',");
                query.append(fm_listener.probcause_int + ",");
                query.append("'" + fm_listener.probcause_str + "',");
                query.append("'" + fm_listener.additional_text + "',");
                query.append("1" + ","); // used_yn
                query.append("'N/A'" + ","); // used_mark
                query.append("date_format('','%Y-%m-%d %H:%i:%S'),"); // used_event_time
                query.append("2" + ","); // clear_type
                query.append("'N/A'" + ","); // cleared_by_used
                query.append("date_format('" + fm_listener.alarm_time
                        + "','%Y-%m-%d %H:%i:%S'),");
                query.append("-1" + ",");
                query.append("1" + ","); // ack
                query.append(fm_listener.reserve_int + ","); // reserve_int
                query.append("'" + fm_listener.reserve_str + "',");// reserve_str
                query.append("0" + ","); // occur_count
                query.append("'" + fm_listener.ne_type + "'" + ","); // ne_type
                query.append("'" + fm_listener.ne_version + "'" + ","); // ne_version
                query.append("'" + fm_listener.msg_name + "'" + ")");//msg_name

                DbCommon.debugMsg("query -> " + query.toString());
                insRows = stmt.executeUpdate(query.toString());

                if (insRows <= 0) {
                    DbCommon.debugMsg("[fail] insert clear alarm to fm_t_alarms");
                } else {
                    DbCommon.debugMsg("[success] insert clear alarm to fm_t_alarms");
                }
            }

            stmt.close();
            SQLR.result = 10000;
        } catch (SQLException e) {
            DbCommon
                    .debugMsg("error occurred while setting indeterminate clear alarm in INS Mode & Clear By Case");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }
        }

        return SQLR;
    }
}
