/*
 * Builds a MySQL performance-measurement schema through JDBC. For each of the base, hour, day and
 * month families it asks the database clock for three consecutive date suffixes, creates one
 * MyISAM child table per suffix with an index on event_time, and then creates a MERGE parent table
 * over those three children. It also creates an InnoDB FTP info table with two indexes, plus three
 * dummy statistics tables that it fills with rows of zeros. createPmTables runs all of these steps
 * in a fixed order, and main wraps that run between opening a single connection and disconnecting
 * it. Every method gets a connection the same way: it uses the shared single connection when one
 * exists, and otherwise borrows a pooled one that it closes itself; a SQLException is caught and
 * returned as an SQLResult rather than thrown.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.util.LogUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds only static members, so no instance is ever created; methods share nothing but the
 * PARAM_NUMBER constant and whatever connection SingleConnection or ConnectionPool hands out.
 */
public class PMTables {

    /**
     * Number of generic measurement columns, p1 to p150, in every PM data table and every dummy
     * table, and also the number of zero values in each dummy row; changing it changes all of
     * those definitions together but does not alter tables that already exist.
     */
    private static final int PARAM_NUMBER = 150;
  
    /**
     * Order matters only where one step depends on another: each family's children are created
     * before its MERGE parent inside the family method, pm_t_ftp_info comes before its two
     * indexes, and each dummy table comes before the insert of its rows. No returned SQLResult is
     * inspected, so a failing step never stops the steps after it.
     */
    public static void createPmTables(){
        DbCommon.traceMsg("-------------------- PM tables --------------------");
        // Reassigned by every step below, so it only ever holds the latest result, and nothing
        // reads it before the method returns.
        SQLResult SQLR = new SQLResult();
        //create table pm_t_base
        SQLR = createTablePm_T_Base();
        
        //create table pm_t_hour
        SQLR = createTablePm_T_Hour();
        
        //create table pm_t_day
        SQLR = createTablePm_T_Day();
        
        //create table pm_t_month
        SQLR = createTablePm_T_Month();
        
        
        // Must run before the two index calls that follow, because CREATE INDEX needs
        // pm_t_ftp_info to exist.
        SQLR = createTablePm_T_Ftp_Info();
        
        SQLR = createIndexPm_I_Ftp_Time();
        
        // The dummy tables are created for types 1 to 3 before any inserts, so insDefaultDummyData
        // always finds its target table already in place.
        SQLR = createIndexPm_I_Ftp_Result();
        
        //create table pm_t_dummy_hourly_statistics
        SQLR = createTablePmDummyStatistics(1); //hour
        
        //create table pm_t_dummy_daily_statistics
        SQLR = createTablePmDummyStatistics(2); //day
        
        //create table pm_t_dummy_monthly_statistics
        SQLR = createTablePmDummyStatistics(3); //month
        
        //insert into pm_t_dummy_statistics table
        SQLR = insDefaultDummyData(1); //hour
        
        //insert into pm_t_dummy_statistics table
        SQLR = insDefaultDummyData(2); //day
        
        //insert into pm_t_dummy_statistics table
        SQLR = insDefaultDummyData(3); //month
    } 
    
    /**
     * Creates one dated child table, whose name is a family prefix chosen by table_type plus the
     * trimmed ptime; for example, type 3 with ptime " 202401 " gives a table named with the
     * pm_t_day_ prefix and the suffix 202401. ptime must be non-null because trim is called on it.
     * The table has 15 fixed columns followed by p1 to p150, 165 columns in all.
     */
    public static SQLResult createTablePmChildTable(int table_type,String ptime){
        SQLResult SQLR = new SQLResult();
        // Starts as true and turns false only when a pooled connection is borrowed; both the try
        // block and the finally block rely on it to close only connections that this method owns.
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        
        StringBuffer query = new StringBuffer();
        String table_name = null;
        
        // Type 1 is base, 2 is hour, 3 is day and 4 is month; the same numbering is used by
        // createIndexPmChildEtime and by the four family builders that call both methods.
        if(table_type == 1)//base table
        {
            table_name = new StringBuffer().append("pm_t_base_").append(ptime.trim()).toString();                
        }        
        else if(table_type == 2)//hour table
        {
            table_name = new StringBuffer().append("pm_t_hour_").append(ptime.trim()).toString();
        }
        else if(table_type == 3)//day table
        {
            table_name = new StringBuffer().append("pm_t_day_").append(ptime.trim()).toString();
     
        }
        else if(table_type == 4)//month table
        {
            table_name = new StringBuffer().append("pm_t_month_").append(ptime.trim()).toString();
        }
        
        try{        
            // The shared single connection is preferred; the pool is used only when
            // SingleConnection has none, which lets main run every method on one connection.
            if( (conn = SingleConnection.getConnection()) == null)
            {          
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();           
            query.delete(0,query.length());
            query.append(new StringBuffer().append("CREATE TABLE ").append(table_name).toString());
            query.append("(");
            query.append(" level1_id smallint not null,");
            query.append(" level2_id smallint not null,");
            query.append(" level3_id smallint not null,");
            query.append(" level4_id smallint not null,");
            query.append(" level5_id smallint not null,");
            query.append(" level6_id smallint not null,");
            query.append(" level7_id smallint not null,");
            query.append(" level8_id smallint not null,");
            query.append(" level9_id smallint not null,");
            query.append(" level10_id smallint not null,");
            query.append(" lloc varchar(100) not null,");
            query.append(" version varchar(20) not null,");
            query.append(" signal_type smallint not null,");
            query.append(" event_time datetime not null,");
            query.append(" reserve_str varchar(20),");
            // Appends " pN varchar(20)" for N from 1 to 150, with a comma after each column except
            // the last, so j=0 gives " p1 varchar(20)," and j=149 gives " p150 varchar(20) "
            // before the closing parenthesis.
            for(int j=0; j<PARAM_NUMBER; j++)
            {
                query.append(new StringBuffer().append(" p").append(j+1).append(" varchar(20)").toString());
                if(j < (PARAM_NUMBER - 1))
                {
                    query.append(",");
                }
                else 
                {
                    query.append(" ");
                }                       
            }
            // The children have to be MyISAM, and their column list has to match the parent
            // definitions exactly, because a MySQL MERGE table can only union identically defined
            // MyISAM tables.
            query.append(") engine=MyISAM");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());        
            // If the table already exists, MySQL raises a SQLException here, and control goes to
            // the catch block instead of returning success.
            stmt.executeUpdate(query.toString());
            DbCommon.debugMsg(new StringBuffer().append("[success] create table ").append(table_name).append(" !").toString());
            
            // A pooled connection is released on the success path, while the single connection
            // stays open for the next method in the sequence.
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            SQLR.result = DbCommon.DB_SUCC;
            
            return SQLR;
            
        } catch (SQLException e) {
            // The status comes from creationErrorCheck for this table name, sqlError then adds
            // details of the exception, and printErrMsg logs the combined result, which is
            // returned to the caller rather than thrown.
            SQLR = DbCommon.creationErrorCheck(e, table_name);      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            // Runs on every path: it closes the statement and, only when the connection was
            // borrowed from the pool, the connection too, swallowing any exception so that closing
            // cannot replace the result being returned.
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }       
    }
    
    /**
     * Adds an index on event_time to a child table that createTablePmChildTable has already
     * created with the same table_type and ptime. The index name follows the pattern
     * pm_i_<family>_etime_<ptime>, so type 2 with ptime 202401 indexes the pm_t_hour_202401 table
     * with an index named pm_i_hour_etime_202401.
     */
    public static SQLResult createIndexPmChildEtime(int table_type,String ptime){ // Create index on event_time of pm_[table_type]_[time]
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        
        StringBuffer query = new StringBuffer();
        String table_name = null;
        String index_name = null;
        
        // This mapping must stay in step with the one in createTablePmChildTable, or the index
        // would target a table name that was never created.
        if(table_type == 1)//base table
        {
            table_name = new StringBuffer().append("pm_t_base_").append(ptime.trim()).toString();                
            index_name = new StringBuffer().append("pm_i_base_etime_").append(ptime.trim()).toString();
        }        
        else if(table_type == 2)//hour table
        {
            table_name = new StringBuffer().append("pm_t_hour_").append(ptime.trim()).toString();
            index_name = new StringBuffer().append("pm_i_hour_etime_").append(ptime.trim()).toString();
        }
        else if(table_type == 3)//day table
        {
            table_name = new StringBuffer().append("pm_t_day_").append(ptime.trim()).toString();
            index_name = new StringBuffer().append("pm_i_day_etime_").append(ptime.trim()).toString();
        }
        else if(table_type == 4)//month table
        {
            table_name = new StringBuffer().append("pm_t_month_").append(ptime.trim()).toString();
            index_name = new StringBuffer().append("pm_i_month_etime_").append(ptime.trim()).toString();
        }
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            query.delete(0,query.length());
            query.append(new StringBuffer().append("CREATE INDEX ").append(index_name).toString());
            query.append(new StringBuffer().append(" on ").append(table_name).toString());
            // The tab inside the parentheses is ordinary SQL whitespace, so the indexed column is
            // simply event_time.
            query.append("(\tevent_time ) ");
    
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg(new StringBuffer().append("[success] create index ").append(index_name).append(" !").toString());
            return SQLR;
            
        } catch (SQLException e) {
            // Unlike the table builders, this path neither calls sqlError nor printErrMsg; it
            // returns whatever creationErrorCheck builds from the index and table names.
            SQLR = DbCommon.creationErrorCheck(e, index_name, table_name);           
            return SQLR;
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }   
    }    
    
    /**
     * Builds the base family: it reads today, tomorrow and the day after from the database clock,
     * creates and indexes a daily child table for each, and then creates the pm_t_base MERGE table
     * over all three. Because the suffixes come from now() on the server, the server clock and
     * time zone decide the table names, not the JVM's clock.
     */
    public static SQLResult createTablePm_T_Base(){
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        
        StringBuffer query = new StringBuffer();
        String current_day = null;
        String next_1day = null;
        String next_2day = null;
        String day_time = null;
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null)
            {          
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            query.delete(0,query.length());
            // %Y%m%d produces an eight-digit year-month-day string, so each base child gets a day
            // suffix; the two interval expressions move forward across month and year boundaries
            // correctly.
            query.append("select date_format(now(),'%Y%m%d'),");
            query.append("date_format(now() + interval 1 day,'%Y%m%d'),");
            query.append("date_format(now() + interval 2 day,'%Y%m%d')");
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
            // The SELECT has no FROM clause and returns a single row, so the loop body runs once
            // and fills all three suffixes.
            while (rset.next())
            { 
                current_day = rset.getString(1);
                if(current_day != null){
                    current_day = current_day.trim();
                }
                next_1day = rset.getString(2);
                if(next_1day != null){
                    next_1day = next_1day.trim();
                }
                next_2day = rset.getString(3);
                if(next_2day != null){
                    next_2day = next_2day.trim();
                }
            }
            
            rset.close();
            
            // Three passes, one per suffix in the order current, +1 and +2; every pass creates the
            // child table before its index, and the results of both calls are overwritten without
            // being checked, so the MERGE table is still attempted if a child already exists.
            for(int i = 0; i < 3; i++)
            {
                if(i == 0)
                {
                    day_time = current_day.trim();
                }
                else if(i == 1)
                {
                    day_time = next_1day.trim();
                }
                else if(i == 2)
                {
                    day_time = next_2day.trim();
                }
                //create pm_t_base_[time] table
                SQLR = createTablePmChildTable(1,day_time);
                //create index to pm_t_base_[time] table
                SQLR = createIndexPmChildEtime(1,day_time);
            }
            
            query.delete(0,query.length());
            // The parent repeats the child column list word for word; any change to the columns
            // has to be made in createTablePmChildTable and in all four family builders at the
            // same time.
            query.append("CREATE TABLE pm_t_base");
            query.append("(");
            query.append(" level1_id smallint not null,");
            query.append(" level2_id smallint not null,");
            query.append(" level3_id smallint not null,");
            query.append(" level4_id smallint not null,");
            query.append(" level5_id smallint not null,");
            query.append(" level6_id smallint not null,");
            query.append(" level7_id smallint not null,");
            query.append(" level8_id smallint not null,");
            query.append(" level9_id smallint not null,");
            query.append(" level10_id smallint not null,");
            query.append(" lloc varchar(100) not null,");
            query.append(" version varchar(20) not null,");
            query.append(" signal_type smallint not null,");
            query.append(" event_time datetime not null,");
            query.append(" reserve_str varchar(20),");
            for(int j=0; j<PARAM_NUMBER; j++)
            {
                query.append(new StringBuffer().append(" p").append(j+1).append(" varchar(20)").toString());
                if(j < (PARAM_NUMBER - 1))
                {
                    query.append(",");
                }
                else 
                {
                    query.append(" ");
                }                       
            }
            // The MERGE engine stores no rows of its own; reads from pm_t_base see the rows of the
            // three listed children together.
            query.append(") engine=MERGE ");
            // The union list names the children in the same order in which they were created,
            // current day first.
            query.append(new StringBuffer().append(" union=(pm_t_base_").append(current_day.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_base_").append(next_1day.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_base_").append(next_2day.trim()).append(")").toString());
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());        
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            DbCommon.debugMsg("[success] create table pm_t_base!");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
            
        } catch (SQLException e) {
            // On failure the status is built under the parent name only, even when the
            // SQLException came from the date query or from building the union.
            SQLR = DbCommon.creationErrorCheck(e, "pm_t_base");      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }
    }

    /**
     * Builds the hour family in the same way as the base family, but the suffixes come from %Y%m
     * with +1 and +2 month intervals, so each hourly child holds one calendar month and the parent
     * spans the current month and the next two.
     */
    public static SQLResult createTablePm_T_Hour(){
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        String current_time = null;
        String next_1time = null;
        String next_2time = null;
        String day_time = null;
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            query.delete(0,query.length());
            // Six-digit year-month suffixes; the same query appears in the day and month builders,
            // so all three families share the same naming pattern for their children.
            query.append("select date_format(now(),'%Y%m'),");
            query.append("date_format(now() + interval 1 month,'%Y%m'),");
            query.append("date_format(now() + interval 2 month,'%Y%m')");
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
            while (rset.next()){ 
                current_time = rset.getString(1);
                if(current_time != null){
                    current_time = current_time.trim();
                }
                next_1time = rset.getString(2);
                if(next_1time != null){
                    next_1time = next_1time.trim();
                }
                next_2time = rset.getString(3);
                if(next_2time != null){
                    next_2time = next_2time.trim();
                }
            }
            rset.close();
           
            // Uses type 2, so the child and its index get the pm_t_hour_ and pm_i_hour_etime_
            // names.
            for(int i = 0; i < 3; i++)
            {
                if(i == 0)
                {
                    day_time = current_time.trim();
                }
                else if(i == 1)
                {
                    day_time = next_1time.trim();
                }
                else if(i == 2)
                {
                    day_time = next_2time.trim();
                }
                //create pm_t_hour_[time] table
                SQLR = createTablePmChildTable(2,day_time);
                //create index to pm_t_hour_[time] table
                SQLR = createIndexPmChildEtime(2,day_time);
            }
            
            query.delete(0,query.length());
            query.append("CREATE TABLE pm_t_hour");
            query.append("(");
            query.append(" level1_id smallint not null,");
            query.append(" level2_id smallint not null,");
            query.append(" level3_id smallint not null,");
            query.append(" level4_id smallint not null,");
            query.append(" level5_id smallint not null,");
            query.append(" level6_id smallint not null,");
            query.append(" level7_id smallint not null,");
            query.append(" level8_id smallint not null,");
            query.append(" level9_id smallint not null,");
            query.append(" level10_id smallint not null,");
            query.append(" lloc varchar(100) not null,");
            query.append(" version varchar(20) not null,");
            query.append(" signal_type smallint not null,");
            query.append(" event_time datetime not null,");
            query.append(" reserve_str varchar(20),");
            for(int j=0; j<PARAM_NUMBER; j++)
            {
                query.append(new StringBuffer().append(" p").append(j+1).append(" varchar(20)").toString());
                if(j < (PARAM_NUMBER - 1))
                {
                    query.append(",");
                }
                else 
                {
                    query.append(" ");
                }                       
            }   
            // The union covers the current month and the next two months; rows for a month outside
            // those three belong to no table that pm_t_hour can read.
            query.append(") engine=MERGE ");
            query.append(new StringBuffer().append(" union=(pm_t_hour_").append(current_time.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_hour_").append(next_1time.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_hour_").append(next_2time.trim()).append(")").toString());
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());        
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            DbCommon.debugMsg("[success] create table pm_t_hour!");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
            
        } catch (SQLException e) {
            // Reports failures under the name pm_t_hour, with the same sqlError and printErrMsg
            // chain as the other builders.
            SQLR = DbCommon.creationErrorCheck(e, "pm_t_hour");      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }
    }

    /**
     * Builds the day family; it is the same as the hour builder except for the pm_t_day names and
     * type 3, so its children are also split by month with six-digit suffixes.
     */
    public static SQLResult createTablePm_T_Day(){
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        String current_time = null;
        String next_1time = null;
        String next_2time = null;
        String day_time = null;
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            query.delete(0,query.length());
            // Month-level suffixes, not day-level ones, because this query uses %Y%m and month
            // intervals.
            query.append("select date_format(now(),'%Y%m'),");
            query.append("date_format(now() + interval 1 month,'%Y%m'),");
            query.append("date_format(now() + interval 2 month,'%Y%m')");
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
            while (rset.next())
            { 
                current_time = rset.getString(1);
                if(current_time != null){
                    current_time = current_time.trim();
                }
                next_1time = rset.getString(2);
                if(next_1time != null){
                    next_1time = next_1time.trim();
                }
                next_2time = rset.getString(3);                
                if(next_2time != null){
                    next_2time = next_2time.trim();
                }
            }
            rset.close();
            
          
            // Type 3 selects the pm_t_day_ child names and the pm_i_day_etime_ index names.
            for(int i = 0; i < 3; i++)
            {
                if(i == 0)
                {
                    day_time = current_time.trim();
                }
                else if(i == 1)
                {
                    day_time = next_1time.trim();
                }
                else if(i == 2)
                {
                    day_time = next_2time.trim();
                }
                //create pm_t_day_[time] table
                SQLR = createTablePmChildTable(3,day_time);
                //create index to pm_t_day_[time] table
                SQLR = createIndexPmChildEtime(3,day_time);
            }
            
            query.delete(0,query.length());
            query.append("CREATE TABLE pm_t_day");
            query.append("(");
            query.append(" level1_id smallint not null,");
            query.append(" level2_id smallint not null,");
            query.append(" level3_id smallint not null,");
            query.append(" level4_id smallint not null,");
            query.append(" level5_id smallint not null,");
            query.append(" level6_id smallint not null,");
            query.append(" level7_id smallint not null,");
            query.append(" level8_id smallint not null,");
            query.append(" level9_id smallint not null,");
            query.append(" level10_id smallint not null,");
            query.append(" lloc varchar(100) not null,");
            query.append(" version varchar(20) not null,");
            query.append(" signal_type smallint not null,");
            query.append(" event_time datetime not null,");
            query.append(" reserve_str varchar(20),");
            for(int j=0; j<PARAM_NUMBER; j++){
                query.append(new StringBuffer().append(" p").append(j+1).append(" varchar(20)").toString());
                if(j < (PARAM_NUMBER - 1))
                {
                    query.append(",");
                }
                else 
                {
                    query.append(" ");
                }                       
            }
            // The union lists the three monthly day children, so pm_t_day spans the current month
            // and the two after it.
            query.append(") engine=MERGE ");
            query.append(new StringBuffer().append(" union=(pm_t_day_").append(current_time.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_day_").append(next_1time.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_day_").append(next_2time.trim()).append(")").toString());
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            DbCommon.debugMsg("[success] create table pm_t_day!");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
            
        } catch (SQLException e) {
            SQLR = DbCommon.creationErrorCheck(e, "pm_t_day");      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }
    }
        
    /**
     * Builds the month family; it matches the hour and day builders except for the pm_t_month
     * names and type 4, including the same three monthly suffixes.
     */
    public static SQLResult createTablePm_T_Month(){
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        String current_time = null;
        String next_1time = null;
        String next_2time = null;
        String day_time = null;
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            query.delete(0,query.length());
            // Gives the same year-month suffixes as the hour and day families, so one pm_t_month_
            // child exists for each of the three months.
            query.append("select date_format(now(),'%Y%m'),");
            query.append("date_format(now() + interval 1 month,'%Y%m'),");
            query.append("date_format(now() + interval 2 month,'%Y%m')");
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            rset = stmt.executeQuery(query.toString());
            while (rset.next())
            { 
                current_time = rset.getString(1);
                if(current_time != null){
                    current_time = current_time.trim();
                }
                next_1time = rset.getString(2);
                if(next_1time != null){
                    next_1time = next_1time.trim();
                }
                next_2time = rset.getString(3);
                if(next_2time != null){
                    next_2time = next_2time.trim();
                }
            }
            rset.close();
            
            // Type 4 selects the pm_t_month_ child names and the pm_i_month_etime_ index names.
            for(int i = 0; i < 3; i++)
            {
                if(i == 0)
                {
                    day_time = current_time.trim();
                }
                else if(i == 1)
                {
                    day_time = next_1time.trim();
                }
                else if(i == 2)
                {
                    day_time = next_2time.trim();
                }
                //create pm_t_month_[time] table
                SQLR = createTablePmChildTable(4,day_time);
                //create index to pm_t_month_[time] table
                SQLR = createIndexPmChildEtime(4,day_time);
            }
            
            query.delete(0,query.length());
            query.append("CREATE TABLE pm_t_month");
            query.append("(");
            query.append(" level1_id smallint not null,");
            query.append(" level2_id smallint not null,");
            query.append(" level3_id smallint not null,");
            query.append(" level4_id smallint not null,");
            query.append(" level5_id smallint not null,");
            query.append(" level6_id smallint not null,");
            query.append(" level7_id smallint not null,");
            query.append(" level8_id smallint not null,");
            query.append(" level9_id smallint not null,");
            query.append(" level10_id smallint not null,");
            query.append(" lloc varchar(100) not null,");
            query.append(" version varchar(20) not null,");
            query.append(" signal_type smallint not null,");
            query.append(" event_time datetime not null,");
            query.append(" reserve_str varchar(20),");
            for(int j=0; j<PARAM_NUMBER; j++){
                query.append(new StringBuffer().append(" p").append(j+1).append(" varchar(20)").toString());
                if(j < (PARAM_NUMBER - 1))
                {
                    query.append(",");
                }
                else 
                {
                    query.append(" ");
                }                       
            }
            
            // The union names the children in the order current, +1 and +2, matching the order in
            // which they were created above.
            query.append(") engine=MERGE "); 
            query.append(new StringBuffer().append(" union=(pm_t_month_").append(current_time.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_month_").append(next_1time.trim()).append(",").toString());
            query.append(new StringBuffer().append("pm_t_month_").append(next_2time.trim()).append(")").toString());
            
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            DbCommon.debugMsg("[success] create table pm_t_month!");
            SQLR.result = DbCommon.DB_SUCC;
            return SQLR;
            
        } catch (SQLException e) {
            SQLR = DbCommon.creationErrorCheck(e, "pm_t_month");      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }   
    }
    
    /**
     * Creates the single, undated pm_t_ftp_info table with six columns on InnoDB; it has no
     * children and no MERGE parent, and it has to exist before createIndexPm_I_Ftp_Time and
     * createIndexPm_I_Ftp_Result run.
     */
    public static SQLResult createTablePm_T_Ftp_Info()
    {
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            query.delete(0,query.length());
            query.append("CREATE TABLE pm_t_ftp_info");
            query.append("(");
            // These column fragments have no leading space, and the commas alone separate them,
            // which is valid SQL.
            query.append("level1_id smallint not null,");
            query.append("level2_id smallint not null,");
            query.append("level3_id smallint not null,");
            query.append("result smallint not null,");
            query.append("ftp_time datetime not null,");
            query.append("status varchar(100)");
            query.append(")");
            query.append(" engine=InnoDB");
    
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg("[success] create table pm_t_ftp_info !");
            return SQLR;
            
        } catch (SQLException e) {
            // Same error chain as the other table builders, reported under pm_t_ftp_info.
            SQLR = DbCommon.creationErrorCheck(e, "pm_t_ftp_info");      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }         
        
    }
    
    /**
     * Indexes ftp_time on pm_t_ftp_info; a failure, for example when the index already exists or
     * the table is missing, returns the result from creationErrorCheck without logging it through
     * printErrMsg.
     */
    public static SQLResult createIndexPm_I_Ftp_Time(){
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            query.delete(0,query.length());
            query.append("CREATE INDEX pm_i_ftp_time");
            query.append(" on pm_t_ftp_info");
            query.append("(\tftp_time ) ");
    
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);	
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg("[success] create index pm_i_ftp_time !");
            return SQLR;
            
        } catch (SQLException e) {
            SQLR = DbCommon.creationErrorCheck(e, "pm_i_ftp_time", "pm_t_ftp_info");           
            return SQLR;
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }   
    }
    
    /**
     * Indexes the result column of pm_t_ftp_info, with the same connection handling and error path
     * as the ftp_time index.
     */
    public static SQLResult createIndexPm_I_Ftp_Result() {
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            query.delete(0,query.length());
            query.append("CREATE INDEX pm_i_ftp_result");
            query.append(" on pm_t_ftp_info");
            query.append("(\tresult ) ");
    
            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
            stmt.executeUpdate(query.toString());
            stmt.close();
            
            if( !single_connection ){
                DbCommon.close(conn);	
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg("[success] create index pm_i_ftp_result !");
            return SQLR;
            
        } catch (SQLException e) {
            SQLR = DbCommon.creationErrorCheck(e, "pm_i_ftp_result", "pm_t_ftp_info");           
            return SQLR;
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }   

    }
    
    /**
     * Creates one dummy statistics table, where type 1 is hourly, 2 is daily and 3 is monthly.
     * Each table has a two-character event_time slot label followed by p1 to p150 as smallint(4),
     * 151 columns in all, to match the 151 values that insDefaultDummyData writes per row.
     */
    public static SQLResult createTablePmDummyStatistics(int table_type) {
        SQLResult SQLR = new SQLResult();
        boolean single_connection = true;
        Connection conn = null;
        Statement stmt = null;
        
        StringBuffer query = new StringBuffer();
        String table_name = null;
        
        // This type numbering differs from createTablePmChildTable, where 1 means base;
        // insDefaultDummyData uses the same 1 to 3 numbering as this method.
        if(table_type == 1){//hour table
            table_name = "pm_t_dummy_hourly_statistics";                
        }
        else if(table_type == 2){//day table
            table_name = "pm_t_dummy_daily_statistics";
        }
        else if(table_type == 3){//month table
            table_name = "pm_t_dummy_monthly_statistics";
        }
        
        
        
        try{        
            if( (conn = SingleConnection.getConnection()) == null)
            {          
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();           
            query.delete(0,query.length());
            query.append(new StringBuffer().append("CREATE TABLE ").append(table_name).toString());
            query.append("(");
            // Holds the two-digit slot labels such as 00 or 31 that are inserted later; char(2)
            // fits exactly those labels.
            query.append(" event_time char(2) not null,");
            for(int j=0; j<PARAM_NUMBER; j++)
            {
                // In MySQL the (4) is only a display width; the value range stays that of a
                // smallint.
                query.append(new StringBuffer().append(" p").append(j+1).append(" smallint(4)").toString());
                if(j < (PARAM_NUMBER - 1))
                {
                    query.append(",");
                }
                else 
                {
                    query.append(" ");
                }                       
            }
            // MyISAM, like the data children, although these tables are not part of any MERGE
            // union.
            query.append(") engine=MyISAM");

            DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());        
            stmt.executeUpdate(query.toString());
            DbCommon.debugMsg(new StringBuffer().append("[success] create table ").append(table_name).append(" !").toString());
            
            if( !single_connection ){
                DbCommon.close(conn);   
            }
            SQLR.result = DbCommon.DB_SUCC;
            
            return SQLR;
            
        } catch (SQLException e) {
            // Reports failures under the dummy table name, using the same chain as
            // createTablePmChildTable.
            SQLR = DbCommon.creationErrorCheck(e, table_name);      
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            
            return SQLR;            
        }finally{
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }  
    }
    
    /**
     * Fills one dummy table with one row per time slot, each holding its label followed by 150
     * zeros. The table has to be created first with the same table_type; a table_type other than 1
     * to 3 inserts nothing and still reports success.
     */
    public static SQLResult insDefaultDummyData(int table_type)
    {
          SQLResult SQLR = new SQLResult();
          boolean single_connection = true;
          Connection conn = null;
          Statement stmt = null;
        StringBuffer query = new StringBuffer();	
        
        // Hourly labels run from 00 to 23, which gives 24 rows.
        String[] hour_time = {"00","01","02","03","04","05","06","07","08","09",
                              "10","11","12","13","14","15","16","17","18",
                              "19","20","21","22","23"};
        
        // Daily labels run from 01 to 31, which gives 31 rows for every table regardless of the
        // length of any particular month.
        String[] day_time = {"01","02","03","04","05","06","07","08","09","10",
                             "11","12","13","14","15","16","17","18",
                             "19","20","21","22","23","24","25",
                             "26","27","28","29","30","31"};
        
        // Monthly labels run from 01 to 12, which gives 12 rows.
        String[] month_time = {"01","02","03","04","05","06","07","08","09","10","11","12"};
          
          try{
            if( (conn = SingleConnection.getConnection()) == null){
                conn = ConnectionPool.getConnection();
                single_connection = false;
            }
            stmt = conn.createStatement();
            
            // Each branch repeats the same row builder against a different table and label array;
            // the table names must match those chosen in createTablePmDummyStatistics.
            if(table_type == 1)
            {
                for(int i = 0; i < hour_time.length; i++){
                    query.delete(0,query.length());
                    query.append("insert into pm_t_dummy_hourly_statistics ");
                    // For label 07 this starts the statement as values('07', and the loop below
                    // completes it with 0,0,...,0) for 150 zeros.
                    query.append(new StringBuffer().append("values('").append(hour_time[i]).append("',").toString());
                    // Writes 150 zeros separated by commas with no trailing comma, so together
                    // with the label each row supplies 151 values, one for every column.
                    for(int j = 0; j < PARAM_NUMBER; j++){
                        query.append("0");
                        if(j < (PARAM_NUMBER - 1)){
                            query.append(",");
                        }
                    }
                    query.append(")");
                    DbCommon.debugMsg(query);
                    // Each row is its own statement on the shared Statement; if one insert fails,
                    // the rows before it stay in place, because nothing is rolled back and MyISAM
                    // has no transactions.
                    stmt.executeUpdate(query.toString());
                }
            }
            else if(table_type == 2)
            {
                for(int i = 0; i < day_time.length; i++){                	
                	query.delete(0,query.length());
                	// The daily branch indents with tabs but builds the same statement shape as
                	// the hourly and monthly branches.
                	query.append("insert into pm_t_dummy_daily_statistics ");
                	query.append(new StringBuffer().append("values('").append(day_time[i]).append("',").toString());
                    for(int j = 0; j < PARAM_NUMBER; j++){
                        query.append("0");
                        if(j < (PARAM_NUMBER - 1)){
                        	query.append(",");
                        }
                    }
                    query.append(")");
                    DbCommon.debugMsg(query);
                    stmt.executeUpdate(query.toString());
                }
            }
            else if(table_type == 3)
            {
                for(int i = 0; i < month_time.length; i++){
                    query.delete(0,query.length());
                    query.append("insert into pm_t_dummy_monthly_statistics ");
                    query.append(new StringBuffer().append("values('").append(month_time[i]).append("',").toString());
                    for(int j = 0; j < PARAM_NUMBER; j++){
                        query.append("0");
                        if(j < (PARAM_NUMBER - 1)){
                            query.append(",");
                        }
                    }
                    query.append(")");
                    DbCommon.debugMsg(query);
                    stmt.executeUpdate(query.toString());
                }
            }
            // The statement is closed here on success and again in the finally block.
            stmt.close();
            if( !single_connection ){
                DbCommon.close(conn);	
            }
            SQLR.result = DbCommon.DB_SUCC;
            DbCommon.debugMsg("[success] insert into pm dummy statistics table !");
            return SQLR;        
        } catch (SQLException e){
            // Unlike the create methods, this path sets DB_FAIL directly, then lets sqlError add
            // the exception details and printErrMsg log them.
            DbCommon.debugMsg("[error] insert into pm dummy statistics table");
            SQLR.result = DbCommon.DB_FAIL;
            SQLR = DbCommon.sqlError(e,SQLR);
            DbCommon.printErrMsg(SQLR);
            if( !single_connection ){
                DbCommon.close(conn);	
            }
            return SQLR;
        }finally{
            // Closes the statement, and the pooled connection if one was borrowed, on every exit,
            // ignoring errors from close.
            if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}       
            if ( !single_connection ){
                if ( conn != null ) try { DbCommon.close(conn); } catch(Exception e) {}       
            }
        }
    }    
    
    
    /**
     * Command-line entry point that runs a full schema creation and then disconnects.
     */
    public static void main(String[] args) {
        String proc_name = null;
        
        // The proc.name system property, given with -D on the java command line, is the only input
        // and is passed straight to LogUtil.init.
        proc_name = System.getProperty ("proc.name");
        LogUtil.init(proc_name);
        SQLResult SQLR = new SQLResult(); 	
        // Opens the connection in single-connection mode before any DDL runs, so the methods above
        // use that one connection; creation goes ahead whatever this returns, and a method that
        // finds no single connection falls back to the pool.
        SQLR = DbCommon.doConnection(DbCommon.SINGLE_CONNECTION);
        System.out.println("Processing creation of PM DB schema.");
        PMTables.createPmTables();

        System.out.println("Complete processing creation of DB schema.");

        // Releases the single connection only after all creation steps have returned.
        SQLR = SingleConnection.disconnectDb();
    }
}
