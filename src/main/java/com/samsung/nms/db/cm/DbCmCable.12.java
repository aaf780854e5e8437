package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps cable device rows and their aliases in common_t_alias_list. The private alias helpers take
 * the caller's connection and SQLResult and hand back the SQLResult.
 */
public class DbCmCable extends DbCmCommon {

    /**
     * Method Name  : updCommonTAliasList
     * Description  : update the level1_alias of common_t_alias_list
     */

    private static SQLResult updCommonTAliasList(Cm_Level1_Cable cm_level1_cable,
            SQLResult SQLR, Connection conn)
    {
        // Trace output is written only when _DB_TRACE_ is 1.
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("***********************************************");
  		    DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> " + cm_level1_cable.level1_id);
            DbCommon.printMsg("      passed level1_alias --> " + cm_level1_cable.ems_alias);
            DbCommon.printMsg("***********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        // Matches every alias row with this level1_id, so the new level1_alias reaches the level2
        // and level3 entries under it too. No matching row is not an error.
        try {
            // update level1 alias in common_t_alias_list
            query.append("update common_t_alias_list set level1_alias=?");
            query.append(" where level1_id="+ cm_level1_cable.level1_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level1_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();

        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // The rollback runs on the caller's connection, so it also undoes the caller's
            // uncommitted work. The connection stays open and remains the caller's to close.
            DbCommon.rollback(conn);
        } finally {
            // Closing an already closed Statement has no effect in JDBC, so this close only
            // matters when an exception left the statement open.
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        // On success the SQLR passed in is returned untouched, so its earlier result code carries
        // through.
        return SQLR;
    }

    /**
     * Method Name  : insCommonTAliasList
     * Description  : insert the level2_id and level2_alias in common_t_alias list
     */

    private static SQLResult insCommonTAliasList(Cm_Level2_Cable cm_level2_cable,
            SQLResult SQLR, Connection conn) {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("*********************************************");
  		    DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level2_cable.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level2_cable.level2_id);
            DbCommon.printMsg("      passed level2_alias  --> " + cm_level2_cable.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

		try {
            // Insert level2 to common_t_alias_list
            query.append("insert into common_t_alias_list");
            // The insert-select copies level1_alias from cm_t_level1_head. If no head row has this
            // level1_id, zero rows are inserted and no error is raised.
            query.append("(int_alias,level1_id,level1_alias,level2_id,level2_alias) select '");
            // int_alias is the ids joined by a dot, e.g. level1_id 5 and level2_id 12 give '5.12'.
            query.append(cm_level2_cable.level1_id + "." + cm_level2_cable.level2_id + "',");
            query.append(cm_level2_cable.level1_id + ", ems_alias, ");
            query.append(cm_level2_cable.level2_id+ ",? ");
            query.append("from cm_t_level1_head where level1_id=" + cm_level2_cable.level1_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level2_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
	}

    /**
     * Method Name  : updCommonTAliasList
     * Description  : update the level2_alias of common_t_alias_list
     */
    private static SQLResult updCommonTAliasList(Cm_Level2_Cable cm_level2_cable,
            SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("*********************************************");
  		    DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> " + cm_level2_cable.level1_id);
            DbCommon.printMsg("      passed level2_id    --> " + cm_level2_cable.level2_id);
            DbCommon.printMsg("      passed level2_alias --> " + cm_level2_cable.ems_alias);
    DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        // Matches the level2 entry and every level3 entry under it, keeping their level2_alias in
        // step.
        try {
            // update level2 alias in common_t_alias_list
            query.append("update common_t_alias_list set level2_alias=?");
            query.append(" where level1_id="+ cm_level2_cable.level1_id);
            query.append(" and level2_id=" + cm_level2_cable.level2_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level2_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();

        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
    }

    /**
     * Method Name  : insCommonTAliasList
     * Description  : insert the level3_id and level3_alias in common_t_alias list
     */

    private static SQLResult insCommonTAliasList(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("***********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level3_cable.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level3_cable.level2_id);
            DbCommon.printMsg("      passed level3_id     --> " + cm_level3_cable.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> " + cm_level3_cable.ems_alias);
            DbCommon.printMsg("***********************************************");
        }

		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

		try {
            // Insert level3 to common_t_alias_list
            query.append("insert into common_t_alias_list");
            query.append(" (int_alias,level1_id,level1_alias,level2_id,level2_alias,");
            query.append("  level3_id,level3_alias) select '");
            // int_alias joins all three ids, e.g. 5, 12 and 3 give '5.12.3'.
            query.append(cm_level3_cable.level1_id+"."+cm_level3_cable.level2_id+".");
            query.append(cm_level3_cable.level3_id + "',"+
                        cm_level3_cable.level1_id+", level1.ems_alias,");
            query.append(cm_level3_cable.level2_id + ", level2.ems_alias,");
            query.append(cm_level3_cable.level3_id + ",? ");
            // Both the level1 and the level2 head rows must exist, or the select finds nothing and
            // zero rows are inserted without error.
            query.append("from cm_t_level1_head level1, cm_t_level2_head level2 ");
            query.append("where level1.level1_id="+cm_level3_cable.level1_id);
            query.append(" and level2.level1_id="+cm_level3_cable.level1_id);
            query.append(" and level2.level2_id="+cm_level3_cable.level2_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level3_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
	}

    /**
     * Method Name  : updCommonTAliasList
     * Description  : update the level3_alias of common_t_alias_list
     */
    private static SQLResult updCommonTAliasList(Cm_Level3_Cable cm_level3_cable, SQLResult SQLR, Connection conn)
    {
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("***********************************************");
  		    DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id    --> " + cm_level3_cable.level1_id);
            DbCommon.printMsg("      passed level2_id    --> " + cm_level3_cable.level2_id);
            DbCommon.printMsg("      passed level3_id    --> " + cm_level3_cable.level3_id);
            DbCommon.printMsg("      passed level3_alias --> " + cm_level3_cable.ems_alias);
            DbCommon.printMsg("***********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        // All three ids are given, so only rows for this one level3 entry are changed.
        try {
            // update level3 alias in common_t_alias_list
            query.append("update common_t_alias_list set level3_alias=");
            query.append("? where");
            query.append(" level1_id=" + cm_level3_cable.level1_id);
            query.append(" and level2_id=" + cm_level3_cable.level2_id);
            query.append(" and level3_id=" + cm_level3_cable.level3_id);
            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level3_cable.ems_alias);
            stmt.executeUpdate();
            stmt.close();

        } catch (SQLException e) {
            SQLR= DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
        }

        return SQLR;
    }

	/**
	 * Method Name	: getCmModel
	 * Description	: get model of cm_t_level3_tail_cable
	 */
	public static SQLResult getCmModel()
	{
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("******************************");
        	DbCommon.traceMsg("\tgetCmModel()");
            DbCommon.printMsg("******************************");
        }

		SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        // SingleConnection is tried first and the pool is used only when it yields null.
        // single_conn records which source was used, so only pool connections are closed below.
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            // A plain Statement is enough because the query takes no values.
            stmt = conn.createStatement();

			// get distinct models of cm_t_level3_tail_cable table
   	        query.append("select distinct model from cm_t_level3_tail_cable");
       		DbCommon.debugMsg(query);
       		rset = stmt.executeQuery(query.toString());
       		SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if(!single_conn)
                DbCommon.close(conn);

            // A result of 10002 from setHashtable is logged as "no model found". Any other code is
            // logged as success.
            if(SQLR.result == 10002)
			    DbCommon.debugMsg("[no data] no model found");
  	        else
                DbCommon.debugMsg("[success] get model");

        } catch(SQLException e) {
            DbCommon.debugMsg("[error] get model");
       		SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if(!single_conn)
                DbCommon.close(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
            if(!single_conn) {
                if(conn!=null) try { DbCommon.close(conn);
                } catch (Exception ign) {
                }
            }
        }

		return SQLR;
	}

    /**
	 * Method Name	: updCmTSTB
	 * Description	: update the value of the cm_t_stb table
	 * 				: fields holding "N/A" or -1 are not set,
	 *				: so their DB values will not be changed.
	 */

    public static SQLResult updCmTSTB(Cm_Level3_Cable cm_level3_cable)
    {
        // Builds a single update over only the supplied columns of one cm_t_stb row, chosen by the
        // three level ids.
        if(DbCommon._DB_TRACE_ ==1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tupdCmTSTB()");
            DbCommon.printMsg("\t>>> passed level1_id --> " + cm_level3_cable.level1_id);
            DbCommon.printMsg("\t    passed level2_id --> " + cm_level3_cable.level2_id);
            DbCommon.printMsg("\t    passed level3_id --> " + cm_level3_cable.level3_id);
            DbCommon.printMsg("*********************************");
        }

        SQLResult SQLR = new SQLResult();
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        // string values bound to the '?' markers, in order
        List<String> params = new ArrayList<String>();
        Connection conn = null;
        boolean single_conn = true;

        // A connection from SingleConnection is left open here. Only one taken from ConnectionPool
        // is handed back through DbCommon.close.
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            query.append("update cm_t_stb set ");
            // String fields must be non-null and "N/A" skips the column. A null field throws
            // NullPointerException, which the SQLException handler does not catch, though finally
            // still closes a pool connection.
            if(!cm_level3_cable.stb_id.equals("N/A")) {
                query.append("id =?,");
                params.add(cm_level3_cable.stb_id);
            }
            if(!cm_level3_cable.pod_id.equals("N/A")) {
                query.append("pod_id =?,");
                params.add(cm_level3_cable.pod_id);
            }
            if(!cm_level3_cable.smart_card_id.equals("N/A")) {
                query.append("smart_card_id =?,");
                params.add(cm_level3_cable.smart_card_id);
            }
            if(!cm_level3_cable.stb_ip_addr.equals("N/A")) {
                query.append("ip_addr =?,");
                params.add(cm_level3_cable.stb_ip_addr);
            }
            if(!cm_level3_cable.pod_ip_addr.equals("N/A")) {
                query.append("pod_ip_addr =?,");
                params.add(cm_level3_cable.pod_ip_addr);
            }
            if(!cm_level3_cable.serial_num.equals("N/A")) {
                query.append("serial_num =?,");
                params.add(cm_level3_cable.serial_num);
            }
            if(!cm_level3_cable.stb_mac_addr.equals("N/A")) {
                query.append("mac_addr =?,");
                params.add(cm_level3_cable.stb_mac_addr);
            }
            if(!cm_level3_cable.pod_mac_addr.equals("N/A")) {
                query.append("pod_mac_addr =?,");
                params.add(cm_level3_cable.pod_mac_addr);
            }
            // Numeric fields are written into the text directly and take no marker, so they must
            // not be added to params. Since -1 means "leave unchanged", no column can be set to -1
            // through this method.
            if(cm_level3_cable.stb_frequency != -1)
                query.append("frequency =" +cm_level3_cable.stb_frequency + ",");
            if(cm_level3_cable.stb_modulation != -1)
                query.append("modulation =" +cm_level3_cable.stb_modulation + ",");
            if(cm_level3_cable.stb_power_level != -1)
                query.append("power_level =" +cm_level3_cable.stb_power_level + ",");
            if(cm_level3_cable.stb_snr != -1)
                query.append("snr =" +cm_level3_cable.stb_snr + ",");
            if(!cm_level3_cable.stb_ber.equals("N/A")) {
                query.append("ber =?,");
                params.add(cm_level3_cable.stb_ber);
            }
            if(cm_level3_cable.curr_channel != -1)
                query.append("curr_channel =" +cm_level3_cable.curr_channel + ",");
            if(cm_level3_cable.bit_stream_err != -1)
                query.append("bit_stream_err =" +cm_level3_cable.bit_stream_err + ",");
            if(cm_level3_cable.channel_chng_speed != -1)
                query.append("channel_chng_speed =" +cm_level3_cable.channel_chng_speed + ",");
            if(cm_level3_cable.channel_rtime != -1)
                query.append("channel_rtime =" +cm_level3_cable.channel_rtime + ",");
            if(!cm_level3_cable.audio_format.equals("N/A")) {
                query.append("audio_format =?,");
                params.add(cm_level3_cable.audio_format);
            }
            if(cm_level3_cable.audio_sync != -1)
                query.append("audio_sync =" +cm_level3_cable.audio_sync + ",");
            if(cm_level3_cable.audio_sample_rate != -1)
                query.append("audio_sample_rate =" +cm_level3_cable.audio_sample_rate + ",");
            if(cm_level3_cable.reboot_cnt != -1)
                query.append("reboot_cnt =" +cm_level3_cable.reboot_cnt + ",");
            if(cm_level3_cable.reset_cnt != -1)
                query.append("reset_cnt =" +cm_level3_cable.reset_cnt + ",");
            if(cm_level3_cable.demux_reinit_cnt != -1)
                query.append("demux_reinit_cnt =" +cm_level3_cable.demux_reinit_cnt + ",");
            if(!cm_level3_cable.podcp_certificate.equals("N/A")) {
                query.append("podcp_certificate =?,");
                params.add(cm_level3_cable.podcp_certificate);
            }
            if(cm_level3_cable.mode != -1)
                query.append("mode =" +cm_level3_cable.mode + ",");

            if(!cm_level3_cable.stb_sw_version.equals("N/A")) {
                query.append("sw_version =?,");
                params.add(cm_level3_cable.stb_sw_version);
            }
            if(!cm_level3_cable.mw_version.equals("N/A")) {
                query.append("mw_version =?,");
                params.add(cm_level3_cable.mw_version);
            }
            if(!cm_level3_cable.card_bios_ver.equals("N/A")) {
                query.append("card_bios_ver =?,");
                params.add(cm_level3_cable.card_bios_ver);
            }
            if(!cm_level3_cable.card_cas_ver.equals("N/A")) {
                query.append("card_cas_ver =?,");
                params.add(cm_level3_cable.card_cas_ver);
            }
            if(!cm_level3_cable.nv_stored_file.equals("N/A")) {
                query.append("nv_stored_file =?,");
                params.add(cm_level3_cable.nv_stored_file);
            }
            if(!cm_level3_cable.code_loader_ver.equals("N/A")) {
                query.append("code_loader_ver =?,");
                params.add(cm_level3_cable.code_loader_ver);
            }
            if(cm_level3_cable.hw_type_code != -1)
                query.append("hw_type_code =" +cm_level3_cable.hw_type_code + ",");
            if(cm_level3_cable.cpu_revision != -1)
                query.append("cpu_revision =" +cm_level3_cable.cpu_revision + ",");
            if(!cm_level3_cable.emergency_img.equals("N/A")) {
                query.append("emergency_img =?,");
                params.add(cm_level3_cable.emergency_img);
            }
            if(cm_level3_cable.video_out != -1)
                query.append("video_out =" +cm_level3_cable.video_out + ",");
            if(cm_level3_cable.ch_view_flag != -1)
                query.append("ch_view_flag =" +cm_level3_cable.ch_view_flag + ",");
            // error_code set
            if(cm_level3_cable.error_code != -1)
                query.append("error_code =" +cm_level3_cable.error_code + ",");
            if(cm_level3_cable.chmon_state != -1)
                query.append("chmon_state =" +cm_level3_cable.chmon_state + ",");

            // drop the trailing comma
            query.deleteCharAt(query.length()-1);

            // When level1_id is -1 no where clause is added, so the update applies to every row of
            // cm_t_stb. Otherwise level2_id and level3_id are used as given, even when they are
            // -1.
            if(cm_level3_cable.level1_id != -1) {
                query.append(" where level1_id = "+ cm_level3_cable.level1_id);
                query.append(" and level2_id ="+ cm_level3_cable.level2_id);
                query.append(" and level3_id ="+ cm_level3_cable.level3_id);
            }

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            // JDBC markers are numbered from 1. params was filled in the same order the "?"
            // fragments were appended, so a new string column must be added to both in the same
            // step.
            for(int i = 0; i < params.size(); i++)
                stmt.setString(i + 1, params.get(i));
            stmt.executeUpdate();

            stmt.close();
            if(!single_conn)
                DbCommon.close(conn);

            // Success is reported as 10000 once executeUpdate returns, whether or not any row
            // matched.
            SQLR.result = 10000;
        } catch(SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            if(!single_conn)
                DbCommon.close(conn);
        } finally {
            if(stmt != null) try {
                stmt.close();
            } catch(Exception ign) {
            }
            if(!single_conn) {
                if(conn!=null) try { DbCommon.close(conn);
                } catch (Exception ign) {
                }
            }
        }
        return SQLR;
    }
}
