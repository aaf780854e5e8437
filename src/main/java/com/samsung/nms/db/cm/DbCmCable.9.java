package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Cable modem database access.
 */
public class DbCmCable extends DbCmCommon {
    // For Cable Modem Level3 Node Information
    public static SQLResult getAllCmLevel3( int paragraph_no, int row_cnt_per_paragraph,
                                 String login_id, String startIp, 
                                 String sw_version, int sw_ver_flag, 
                                 String sw_filename, int sw_file_flag, int hw_type_code,
                                 String emergency_image, int emergency_image_flag,
                                 int mode, int oper_state, String[] model, 
                                 int[] level_id,            // 1st element : level1_id, 2nd element : level2_id, 3rd element : level3_id
				 String []sort_key,
				 int sort_direction) {
        // Every field from the filters below is ANDed onto the query, followed by a level scope
        // and an optional sort, and the result is one page of rows. level_id must hold at least
        // three elements, because level_id[2] is read unconditionally. startIp must not be null.
        if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("********************************************************");
	    DbCommon.traceMsg(" getAllCmLevel3()");
	    DbCommon.printMsg(">>>  passed paragraph_no          --> " + paragraph_no);
	    DbCommon.printMsg("     passed row_cnt_per_paragraph --> " + row_cnt_per_paragraph);
	    DbCommon.printMsg("     passed login_id              --> " + login_id);
	    DbCommon.printMsg("     passed startIp               --> " + startIp);
	    DbCommon.printMsg("     passed sw_version            --> " + sw_version);
	    DbCommon.printMsg("     passed sw_ver_flag           --> " + sw_ver_flag);
	    DbCommon.printMsg("     passed sw_filename           --> " + sw_filename);
	    DbCommon.printMsg("     passed sw_file_flag          --> " + sw_file_flag);
	    DbCommon.printMsg("     passed hw_type_code  \t\t --> " + hw_type_code);
	    DbCommon.printMsg("     passed emergency_image  \t --> " + emergency_image);
	    DbCommon.printMsg("     passed emergency_image_flag  --> " + emergency_image_flag);
	    DbCommon.printMsg("     passed mode                  --> " + mode);
	    DbCommon.printMsg("     passed oper_state            --> " + oper_state);
	    for (int i=0; i < level_id.length; i++) {
		DbCommon.printMsg("     passed level_id              --> " + level_id[i]);
	    }
	    DbCommon.printMsg("********************************************************");
	}
        SQLResult	SQLR = new SQLResult();

        PreparedStatement	stmt = null;
        ResultSet	rset = null;

        StringBuffer	query = new StringBuffer();
        String		sql = null;
        // values bound to the '?' placeholders, in order
        Vector		params = new Vector();

	Connection conn = null;
	
	// The shared SingleConnection is used when present and is never closed here. Only a connection
	// taken from ConnectionPool (single_conn false) is closed by this method.
	boolean		single_conn = true;
	conn = SingleConnection.getConnection();
	if (conn == null) {
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

        try {
            sql = "select * from cm_v_level3_cable where ";
            query.append(sql);

            // "N/A" means no IP filter. Any other value is a prefix match, so "10.1" becomes
            // "10.1%".
            if (!(startIp.equals("N/A"))) {
                query.append("ip_addr_1 like ? and ");
                params.add(startIp + "%");
            }

            // Flag 1 keeps rows containing sw_version and flag 2 excludes them. Any other flag
            // ignores the value. A '%' or '_' inside the value still acts as a LIKE wildcard.
            if (sw_ver_flag == 1) { 
                query.append("sw_version like ? and "); 
                params.add("%" + sw_version + "%");
            } else if (sw_ver_flag == 2) { 
                query.append("sw_version not like ? and "); 
                params.add("%" + sw_version + "%");
            }
            if (sw_file_flag == 1) { 
                query.append("sw_filename like ? and "); 
                params.add("%" + sw_filename + "%");
            } else if (sw_file_flag == 2) { 
                query.append("sw_filename not like ? and "); 
                params.add("%" + sw_filename + "%");
            }
            // -1 means no filter. The int is concatenated rather than bound, so params gets no
            // entry for it.
            if (hw_type_code != -1) {
                query.append("hw_type_code=" + hw_type_code+ " and ");
            }
            if (emergency_image_flag == 1) { 
                query.append("emergency_img like ? and "); 
                params.add("%" + emergency_image + "%");
            } else if (emergency_image_flag == 2) { 
                query.append("emergency_img not like ? and "); 
                params.add("%" + emergency_image + "%");
            }

            if (mode != -1) {
                query.append("mode="+mode + " and ");
            }
            if (oper_state != -1) {
                query.append("oper_state="+oper_state + " and ");
            }

            // A null model array skips the filter. Each element gets its own placeholder, e.g.
            // {"A","B"} gives "model in (?,?)".
            if (model != null) {
                query.append("model in (");
                for (int i=0; i<model.length; i++) {
                    query.append("?,");
                    params.add(model[i]);
                }
		// Drops the comma after the last placeholder.
		query.deleteCharAt(query.length()-1);
                query.append(") and ");
            }

            // Only a fully specified level (level3 given) is matched directly. Otherwise the scope
            // comes from the nodes the login manages under the given level1/level2, read
            // column-wise from FRV_hash.
            if (level_id[2] == -1)  {
                SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

                Vector []col_values = new Vector[3];
                col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
                col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
                col_values[2] = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");

                if (level_id[0] == -1) {
                    // A leading LEVEL1_ID of -1 means no level restriction, so the query has to
                    // end cleanly without a level clause.
                    if (((Integer)col_values[0].elementAt(0)).intValue() == -1) 
                        // delete " and "
                        if (query.length() > sql.length()) {
                            // Every filter ends in " and " (5 chars), and this removes the last
                            // one. With no filters the query still ends in "where " (6 chars),
                            // which is removed instead, leaving an unfiltered select.
                            query.delete(query.length()-5, query.length());
                        } else {
                            query.delete(query.length()-6, query.length());
                        }
                    else {
                        for (int i=0; i<col_values[0].size(); i++) {
                            int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                            int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1) 
                                query.append(" level1_id=" + level1_id + " or");
                            if (level3_id == -1) {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + ") or");
                            } else {
                                query.append(" ( level1_id=" + level1_id + " and");
                                query.append("  level2_id=" + level2_id + " and");
                                query.append("  level3_id=" + level3_id + " ) or");
                            }
                        }
                        // Removes the trailing " or" (3 chars) left by the last alternative.
                        query.delete(query.length()-3, query.length());
                    }
                } else if (level_id[1] == -1) {
                    if (((Integer)col_values[0].elementAt(0)).intValue() == -1) 
                        query.append("level1_id=" + level_id[0]);
                    else {
                        for (int i=0; i<col_values[0].size(); i++) {
                            int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                            int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                            if (level2_id == -1) 
                                query.append(" level1_id=" + level_id[0]);
                            else {
                                if (level3_id == -1) {
                                    query.append(" (level1_id=" + level_id[0] + " and " 
                                            + "level2_id=" + level2_id + ") or");
                                } else {
                                    query.append(" (level1_id=" + level_id[0] + " and");
                                    query.append(" level2_id=" + level2_id );
                                    query.append(" and level3_id=" + level3_id + ") or");
                                }
                                query.delete(query.length()-3, query.length());
                            }
                        }
                    }
                } else if (level_id[2] == -1) {
                    if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                        query.append("level1_id=" + level_id[0] + " and ");
                        query.append("level2_id=" + level_id[1]);
                    } else {
                        for (int i=0; i<col_values[0].size(); i++) {
                            int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                            query.append("(level1_id=" + level_id[0] + " and " + 
                                    "level2_id=" + level_id[1]);
                            if (level3_id == -1) 
                                query.append(") or ");
                            else 
                                query.append(" and level3_id=" + level3_id + ") or ");
                        }
                        // Removes the trailing " or " (4 chars), so the clause ends with ")".
                        query.delete(query.length()-4, query.length());
                    }
                }
            } else {
                query.append("level1_id=" + level_id[0] + " and ");
                query.append("level2_id=" + level_id[1] + " and ");
                query.append("level3_id=" + level_id[2]);
            }
            
	    // order by 
	    String order = "";
	    // 101 selects ascending. Any other value sorts descending, and the same direction applies
	    // to every key.
	    if ( sort_direction == 101 )
		order = " asc";
	    else
		order = " desc";

	    // Column names cannot be bound as parameters, so each sort key is quoted instead. A null
	    // sort_key leaves the order to the database.
	    if (sort_key != null) {
		query.append(" order by ");
		for ( int i=0; i<sort_key.length; i++ )
		    query.append(quoteIdentifier(conn, sort_key[i]) + order + ",");
		
		query.deleteCharAt(query.length()-1);
	    }
            
            // add limit
            if (paragraph_no < 1) {
                SQLR.result = 10001;
                SQLR.reason = "paragraph_no is beyond value";
                return SQLR;
            }
            // Uses "limit offset,count". For example, paragraph 3 with 20 rows per paragraph gives
            // "limit 40,20".
            query.append(" limit " + (paragraph_no -1) * row_cnt_per_paragraph + "," + row_cnt_per_paragraph);

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            // Placeholders are numbered from 1 in the order they were appended. params must stay
            // in that same order, and every value is bound as a String.
            for (int i=0; i<params.size(); i++) {
                stmt.setString(i + 1, (String) params.elementAt(i));
            }
            rset = stmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

	    if ( !single_conn )
		    DbCommon.close( conn );

            // 10002 is the result setHashtable leaves when no row was returned.
            if ( SQLR.result == 10002 ) {
                DbCommon.debugMsg("[no data] no cm_level3 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level3 info");
            }

            return SQLR;

        } catch ( SQLException e ) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();

	    if ( !single_conn )
		    DbCommon.close( conn );

            return SQLR;        
        } finally {
	        // Runs on every path, including the early return for a bad paragraph_no. Errors from
	        // closing are ignored, and a shared single connection is left open.
	        if (stmt != null) { try { stmt.close(); } catch (Exception ignoreEx) {} }
		if ( !single_conn ) {
		    if ( conn != null ) { try { DbCommon.close(conn); } catch (Exception ignoreEx) {} }
		}
	}

    }

    // quotes a (possibly qualified) column name for use in the order by clause
    private static String quoteIdentifier(Connection conn, String name) throws SQLException {
        // The driver returns a space when quoting is unsupported, so a blank or null quote string
        // falls back to a double quote.
        String q = conn.getMetaData().getIdentifierQuoteString();
        if (q == null || q.trim().length() == 0)
            q = "\"";
        // Splitting on dots quotes each part of a qualified name separately. The -1 limit keeps
        // empty trailing parts, so "t." yields "t"."".
        String[] parts = name.trim().split("\\.", -1);
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0)
                out.append('.');
            // Embedded quote characters are doubled. For example, with '"' the key a.b"c becomes
            // "a"."b""c".
            out.append(q).append(parts[i].trim().replace(q, q + q)).append(q);
        }
        return out.toString();
    }

// Cable Modem Downlink Infomation
    public static SQLResult insCmDownlink(Cm_Downlink cm_downlink) {
	// Tracing of the passed fields happens only when _DB_TRACE_ is 1.
	if ( DbCommon._DB_TRACE_ == 1 ) {
	    DbCommon.printMsg("**********************************************");
	    DbCommon.traceMsg(" insCmDownlink()");
	    DbCommon.printMsg(">>> passed level1_id          --> [" + cm_downlink.level1_id +"]");
	    DbCommon.printMsg("    passed sys_name           --> [" + cm_downlink.sys_name +"]");
	    DbCommon.printMsg("    passed speed              --> [" + cm_downlink.speed +"]");
	    DbCommon.printMsg("    passed out_octet_cnt      --> [" + cm_downlink.out_octet_cnt +"]");
	    DbCommon.printMsg("    passed out_errorpkt_cnt   --> [" + cm_downlink.out_errorpkt_cnt +"]");
	    DbCommon.printMsg("    passed out_discardpkt_cnt --> [" + cm_downlink.out_discardpkt_cnt +"]");
	    DbCommon.printMsg("    passed link_id            --> [" + cm_downlink.link_id +"]");
	    DbCommon.printMsg("    passed status             --> [" + cm_downlink.status +"]");
	    DbCommon.printMsg("    passed frequency          --> [" + cm_downlink.frequency +"]");
	    DbCommon.printMsg("    passed bandwidth          --> [" + cm_downlink.bandwidth +"]");
	    DbCommon.printMsg("    passed modulation         --> [" + cm_downlink.modulation +"]");
	    DbCommon.printMsg("    passed interleave         --> [" + cm_downlink.interleave +"]");
	    DbCommon.printMsg("    passed power              --> [" + cm_downlink.power +"]");
	    DbCommon.printMsg("    passed annex              --> [" + cm_downlink.annex +"]");
	    DbCommon.printMsg("    passed base_priv_enabled  --> [" + cm_downlink.base_priv_enabled +"]");
	    DbCommon.printMsg("    passed priority           --> [" + cm_downlink.priority +"]");
	    DbCommon.printMsg("    passed max_up_bw          --> [" + cm_downlink.max_up_bw +"]");
	    DbCommon.printMsg("    passed min_up_bw          --> [" + cm_downlink.min_up_bw +"]");
	    DbCommon.printMsg("    passed max_down_bw        --> [" + cm_downlink.max_down_bw +"]");
	    DbCommon.printMsg("**********************************************");
	}

        SQLResult	SQLR = new SQLResult();

        PreparedStatement	stmt = null;
        StringBuffer	query = new StringBuffer();

	Connection conn = null;
	
	boolean		single_conn = true;
	conn = SingleConnection.getConnection();
	if (conn == null) {
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

        try {
            // There is no column list, so the values must follow the table's column order exactly.
            // sys_name is the only bound value and sits in the second position.
            query.append("insert into cm_t_downlink values(");
            query.append(cm_downlink.level1_id + ",?,");
            query.append(cm_downlink.speed+",");
            query.append(cm_downlink.out_octet_cnt+"," + cm_downlink.out_errorpkt_cnt + ",");
            query.append(cm_downlink.out_discardpkt_cnt+","+cm_downlink.link_id+",");
            query.append(cm_downlink.status+","+ cm_downlink.frequency+",");
            query.append(cm_downlink.bandwidth+","+cm_downlink.modulation+",");
            query.append(cm_downlink.interleave+","+cm_downlink.power+",");
            query.append(cm_downlink.annex+","+cm_downlink.base_priv_enabled+",");
            query.append(cm_downlink.priority+","+cm_downlink.max_up_bw+",");
            query.append(cm_downlink.min_up_bw+","+cm_downlink.max_down_bw);
            query.append(")");

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_downlink.sys_name);
            stmt.executeUpdate();

            stmt.close();

	    if ( !single_conn )
		    DbCommon.close( conn );

            // 10000 signals success. It is set only after executeUpdate returned without an
            // exception.
            SQLR.result = 10000;
            return SQLR;
        } catch ( SQLException e ) {
			
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

	    if ( !single_conn )
		    DbCommon.close( conn );

            return SQLR;        
        } finally {
	        // Runs on every path. Errors from closing are ignored, and a shared single connection
	        // is left open.
	        if (stmt != null) { try { stmt.close(); } catch (Exception ignoreEx) {} }
		if ( !single_conn ) {
		    if ( conn != null ) { try { DbCommon.close(conn); } catch (Exception ignoreEx) {} }
		}
	}
    }

    /**
     * Updates only the fields that are not -1, on the row matching level1_id and sys_name. A field
     * therefore cannot be set to -1 through this method.
     */
    public static SQLResult updCmDownlink(Cm_Downlink cm_downlink) {
        SQLResult	SQLR = new SQLResult();

        PreparedStatement	stmt = null;
        StringBuffer	query = new StringBuffer();

	Connection conn = null;
	
	boolean		single_conn = true;
	conn = SingleConnection.getConnection();
	if (conn == null) {
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

	try {
	    query.append("update cm_t_downlink set ");

	    if (cm_downlink.speed != -1) 
		query.append("speed =" + cm_downlink.speed+",");

	    if (cm_downlink.out_octet_cnt != -1) 
		query.append("out_octet_cnt =" + cm_downlink.out_octet_cnt+ ",");
	    if (cm_downlink.out_errorpkt_cnt != -1) 
		query.append("out_errorpkt_cnt =" + cm_downlink.out_errorpkt_cnt+ ",");

	    if (cm_downlink.out_discardpkt_cnt != -1) 
		query.append("out_discardpkt_cnt =" + cm_downlink.out_discardpkt_cnt+ ",");

	    if (cm_downlink.link_id != -1) {
		query.append("link_id =" + cm_downlink.link_id+",");
	    }

	    if (cm_downlink.status != -1) {
		query.append("status =" + cm_downlink.status+",");
	    }

	    if (cm_downlink.frequency != -1) 
		query.append("frequency =" + cm_downlink.frequency+",");

	    if (cm_downlink.bandwidth != -1) 
		query.append("bandwidth =" + cm_downlink.bandwidth+",");

	    if (cm_downlink.modulation != -1) 
		query.append("modulation =" + cm_downlink.modulation+",");

	    if (cm_downlink.interleave != -1) 
		query.append("interleave =" + cm_downlink.interleave+",");

	    if (cm_downlink.power != -1) 
		query.append("power =" + cm_downlink.power+",");

	    if (cm_downlink.annex != -1) 
		query.append("annex =" + cm_downlink.annex+",");

	    if (cm_downlink.base_priv_enabled != -1) 
		query.append("base_priv_enabled =" + cm_downlink.base_priv_enabled+",");

	    if (cm_downlink.priority != -1) 
		query.append("priority =" + cm_downlink.priority+",");

	    if (cm_downlink.max_up_bw != -1) 
		query.append("max_up_bw =" + cm_downlink.max_up_bw+",");

	    if (cm_downlink.min_up_bw != -1) 
		query.append("min_up_bw =" + cm_downlink.min_up_bw+",");

	    if (cm_downlink.max_down_bw != -1) 
		query.append("max_down_bw =" + cm_downlink.max_down_bw+",");

	    // Drops the comma after the last assignment.
	    query.deleteCharAt(query.length()-1);

	    query.append(" where level1_id = " + cm_downlink.level1_id);
	    // sys_name is bound rather than concatenated, and it is the only placeholder.
	    query.append(" and sys_name = ?");

	    DbCommon.debugMsg(query);

	    stmt = conn.prepareStatement(query.toString());
	    stmt.setString(1, cm_downlink.sys_name);
	    stmt.executeUpdate();

	    stmt.close();

	    if ( !single_conn )
		    DbCommon.close( conn );

	    // 10000 signals success even when no row matched, because the update count is not checked.
	    SQLR.result = 10000;
	    return SQLR;
	} catch ( SQLException e ) {
			
	    SQLR = DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);

	    if ( !single_conn )
		    DbCommon.close( conn );

	    return SQLR;        
	} finally {
	        // Runs on every path. Errors from closing are ignored, and a shared single connection
	        // is left open.
	        if (stmt != null) { try { stmt.close(); } catch (Exception ignoreEx) {} }
		if ( !single_conn ) {
		    if ( conn != null ) { try { DbCommon.close(conn); } catch (Exception ignoreEx) {} }
		}
	}
    }
}
