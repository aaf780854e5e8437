/*
 * Handles the LCR table requests chosen by the integer DBTYPE. For types 1 to 5 it takes the
 * column vectors the screen put in BODY, maps them by position to table columns through TABLES,
 * and writes them with DbCmOSM.setLcrRows. For type 6 it reads the LCR info of one tenant and puts
 * each INFO column into BODY, with name, syntax and type lists describing them. Either way the
 * request map itself comes back as the single reply, its RESULT "OK" or the result's reason.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * lcr_info: the LCR screens keep what they read from an NE in the LCR tables (CmUtil.lcrDb sends
 * the answer of their search with DBTYPE 1 digits, 2 routes, 3 time table, 4 classes, 5 modified
 * digits); DBTYPE 6 (the LCR info screen) answers the routing of tenant TENANTNO built from
 * them, as a table.
 */
public class lcr_info implements MyHandler {

    /** Per DBTYPE: the table, its columns, and the columns of the screen's answer they come from. */
    private static final String[][] TABLES = {
        null,
        { "cm_t_lcr_digit_osm", "tenant,index_number,digit,length,route_table",
          "lcrDigitTenantNo,lcrDigitIndex,lcrDigitString,lcrDigitLength,lcrDigitRouteTableNo" },
        { "cm_t_lcr_route_osm", "tenant,table_no,time_table,class_no,group_number,mod_dgt_table",
          "lcrRouteTenantNo,lcrRouteTableNo,lcrRouteTimeTableNo,lcrRouteClass,lcrRouteGroupNo,lcrRouteModifyDgtTableNo" },
        { "cm_t_lcr_time_osm", "tenant,day,timeband,starttime,table_no",
          "lcrTimeTenantNo,lcrTimeDay,lcrTimeTimeband,lcrTimeStarttime,lcrTimeTableNo" },
        { "cm_t_lcr_class_osm", "cabinet,slot,port,tel,class_no",
          "lcrClassCabinetNo,lcrClassSlotNo,lcrClassPortNo,lcrClassTelNo,lcrClassNo" },
        { "cm_t_lcr_mod_dgt_osm", "tenant,mod_dgt_table,del_length,mod_dgt_insert,mod_dgt_append",
          "lcrModifyDgtTenantNo,lcrModifyDgtTableNo,lcrModifyDgtDeleteLength,lcrModifyDgtInsert,lcrModifyDgtAppend" } };

    /**
     * Columns of the type 6 answer, in order; each becomes a BODY key and one entry of each
     * COLUMN_ list.
     */
    private static final String[] INFO = { "NE_NAME", "TENANT", "DIGIT", "LENGTH", "ROUTE_TABLE", "TIME_TABLE",
        "CLASS_NO", "GROUP_NUMBER", "MOD_DGT_TABLE", "DAY", "TIMEBAND", "STARTTIME", "DEL_LENGTH",
        "MOD_DGT_INSERT", "MOD_DGT_APPEND", "CABINET", "SLOT", "PORT", "TEL" };

    public AbstractList handleMessage(Map message) throws Exception {
        int type = ((Integer) message.get("DBTYPE")).intValue();
        String neName = (String) message.get("NE.NAME");
        Map body = (Map) message.get("BODY");
        SQLResult SQLR;
        // Type 6 needs TENANTNO as a numeric string; parseInt throws on anything else.
        if (type == 6) {
            SQLR = DbCmOSM.getLcrInfo(neName, Integer.parseInt((String) message.get("TENANTNO")));
            Vector names = new Vector(), syntaxes = new Vector(), types = new Vector();
            for (int i = 0; i < INFO.length; i++) {
                Vector column = (Vector) SQLR.FRV_hash.get(INFO[i]);
                // A column missing from the result becomes an empty Vector, so the reply still
                // holds every INFO key.
                body.put(INFO[i], column == null ? new Vector() : column);
                names.add(INFO[i]);
                // Every column is described alike, as OCTET STRING with type 4.
                syntaxes.add("OCTET STRING");
                types.add(new Integer(4));
            }
            body.put("COLUMN_NAME", names);
            body.put("COLUMN_SYNTAX", syntaxes);
            body.put("COLUMN_TYPE", types);
        } else {
            // The types reaching here must be 1 to 5, since row 0 is null. The two lists line up
            // by position: for DBTYPE 1, column "tenant" takes the values under
            // "lcrDigitTenantNo".
            String[] columns = TABLES[type][1].split(",");
            String[] from = TABLES[type][2].split(",");
            Vector[] values = new Vector[from.length];
            for (int i = 0; i < from.length; i++)
                values[i] = (Vector) body.get(from[i]);
            SQLR = DbCmOSM.setLcrRows(TABLES[type][0], neName, columns, values);
        }
        // ERROR_STATUS is 0 in both branches; a failure shows only in RESULT.
        body.put("ERROR_STATUS", new Integer(0));
        message.put("RESULT", SQLR.reason == null ? "OK" : SQLR.reason);
        Vector response = new Vector(1);
        response.add(message);
        return response;
    }

    public void onMessage(Map message) {
    }
}
