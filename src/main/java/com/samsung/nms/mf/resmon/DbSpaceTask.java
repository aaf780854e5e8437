/*
 * Checks database space usage for the local host as a singleton task of resource type 2. execute
 * loads the stored DB resource rows and substitutes DATA and INDEX placeholders when the only
 * stored row is named N/A. doJob then queries each named space through DbGm, converts the sizes
 * and grades usage against that space's threshold; on a scheduled run it also checks alarms and
 * stores each row. execute finally fires one DB resource event with the rows that remain.
 */
package com.samsung.nms.mf.resmon;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.DbGm;
import com.samsung.nms.db.gm.Gm_T_Resource;
import com.samsung.nms.db.gm.Gm_T_Threshold;
import com.samsung.nms.util.HostInfo;
import com.samsung.nms.util.LogUtil;

import java.util.Vector;

public class DbSpaceTask extends ActionTask {
    
    private static DbSpaceTask dbSpaceTask = null;
        
    public static final String DB_NAME = "DB";
    public static final String DB_DATA_NAME = "DATA";
    public static final String DB_INDEX_NAME = "INDEX";
    
    public static final int[] real_type = {6, 7};
    
    private DbSpaceTask(int resourceType) {
        super(resourceType);
    }
    
    public static ActionTask getInstance() {
        if(dbSpaceTask == null) {
            dbSpaceTask = new DbSpaceTask(2);
        }
        return dbSpaceTask;
    }

    public void execute() {
        execute(true);
    }

    public synchronized Vector execute(boolean isSchedule) {
        if(LogUtil.isAllowInfo())
            LogUtil.info("DbSpaceTask execute... actionTime : " 
                    + actionTime);
    
        Gm_T_Resource dbspace = null;
        
        Vector v = ResourceDb.getResourceDb(HostInfo.getHostName(), 2);
        if(LogUtil.isAllowInfo())
            LogUtil.info(" DB Resource result :" + v.size());
    
        // A single row named N/A means no spaces are recorded. It is replaced by DATA and INDEX
        // rows with alarm 0, so both spaces are still queried and their previous alarm counts as
        // 0.
        if(v.size() == 1) { 
            dbspace = (Gm_T_Resource)v.get(0);
            if("N/A".equals(dbspace.resource_name)) {
                LogUtil.warning("DB Resource size  is zero ..." );
                v = new Vector();
                dbspace = new Gm_T_Resource();
                dbspace.resource_type = 2;
                dbspace.resource_name = DB_DATA_NAME;
                dbspace.alarm_state = 0;
                v.add(dbspace);
                dbspace = new Gm_T_Resource();
                dbspace.resource_type = 2;
                dbspace.resource_name = DB_INDEX_NAME;
                dbspace.alarm_state = 0;                
                v.add(dbspace);
            }
        }    
        v = doJob(v, isSchedule);

        if(isSchedule) {
            ResourceAlarmGenerator.fireResourceEvent(DB_NAME, v);
        }
        return v;
    }

    /**
     * Works on the given vector in place and returns that same vector, with every row whose query
     * failed removed.
     */
    private Vector doJob(Vector v, boolean isSchedule) {
        Gm_T_Resource dbspace = null;
        Gm_T_Threshold thrd   = null;
        SQLResult sqlResult   = null;
        Vector tempVector     = null;
        
        for(int i=0; i<v.size(); i++) {
            dbspace = (Gm_T_Resource)v.get(i);
            // The local Gm_T_Threshold named thrd hides the inherited Threshold field of the same
            // name. Here the threshold is looked up per space by resource name.
            thrd = getThreshold().getThreshold(dbspace.resource_name);
            sqlResult = DbGm.getGmDbSpaceInfo(dbspace.resource_name);        
            if(sqlResult.result != DbCommon.DB_SUCC) {
                // Decrementing i after the remove keeps the next row from being skipped. With
                // [DATA, INDEX] and DATA failing, i becomes -1, the loop raises it to 0, and
                // INDEX, now at index 0, is checked.
                v.remove(i--);
            } else {
                // Each statistic is taken from the first value of its result column; it keeps its
                // previous value when that column is missing.
                tempVector = (Vector)sqlResult.FRV_hash.get("TOTAL_SIZE");
                if(tempVector != null)
                    dbspace.total_size  = ((Long)tempVector.get(0)).longValue();

                tempVector = (Vector)sqlResult.FRV_hash.get("USAGE_PERCENT");
                if(tempVector != null)
                    dbspace.used_rate   = ((Long)tempVector.get(0)).intValue();
                
                tempVector = (Vector)sqlResult.FRV_hash.get("USAGE_VALUE");
                if(tempVector != null)
                    dbspace.used_size   = ((Long)tempVector.get(0)).longValue();
                    
                // This is logged before the unit conversion below, so TOTAL here is still the raw
                // value.
                if(LogUtil.isAllowInfo()) {
                    LogUtil.info("[" + dbspace.resource_name + "] HOST=" + HostInfo.getHostName() 
                        + "," + "TOTAL ="  + dbspace.total_size
                        + ",USAGE=" + dbspace.used_rate 
                        + ",ALARM=" + dbspace.alarm_state + ",CRITICAL=" + thrd.critical
                        + ",MAJOR=" + thrd.major + ",MINOR=" + thrd.minor 
                        + ",WARNING=" + thrd.warning);                        
                }
                
                dbspace.host_name = HostInfo.getHostName();                
                
                // dbspace의 size 단위가 kb 단위라고 한다. 따라서 1024로 나눠 줘서 GUI 에서 MB 단위
                // 처리가 되고 있다.                
                dbspace.total_size /= 1024;                
                // Integer division truncates, so 1536000 becomes 1500 and 1023 becomes 0.
                // free_size is derived after the division so that it uses the same unit.
                dbspace.used_size /= 1024;  
                dbspace.free_size = dbspace.total_size - dbspace.used_size;
                
                // The stored alarm, or 0 for a placeholder row, is kept as the previous state
                // before the new grade from used_rate overwrites it.
                int prevAlarm = dbspace.alarm_state;
                dbspace.alarm_state = ResourceAlarmGenerator.getAlarmGrade(thrd, dbspace.used_rate);
                
                if(isSchedule) {
                    ResourceAlarmGenerator.checkAlarm(2, dbspace.resource_name,
                            dbspace.used_rate, prevAlarm, dbspace.alarm_state);
                    if(LogUtil.isAllowInfo()) {
                        LogUtil.info(dbspace.resource_name + " :: " + dbspace.used_rate + "% ,ALARM=" 
                                + dbspace.alarm_state);
                    }
                    
                    // db에 업데이트 하자.
                    ResourceDb.updateDb(dbspace);
                }
            }
        }        
        return v;
    }
}
