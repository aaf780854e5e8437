/*
 * Loads performance-measurement results from the database for one search condition and reshapes
 * them into a header vector and a list of row vectors for paged display. A condition names either
 * a single MSN (the service type) or a view list, and "---" marks the unused choice; when both are
 * set, the MSN branch wins. makeRecords sends an MSN search to makeRecordsWithMsn, which fetches
 * one result, fills in logical-location columns, divides percent and average metrics by a count
 * column and renames the metric columns. A view-list search goes to makeRecordsWithViewList, which
 * fetches one sub-result per MSN and merges them by event time through appendRecords. Both paths
 * fill the shared _columnName and _records fields that getRecords and getColumnName return, and
 * getTotalRowCount supplies the row total for paging.
 */
package com.samsung.nms.prj.stat.util.db;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.pm.Pm_Data;
import com.samsung.nms.prj.stat.util.xml.MsnXmlFactory;
import com.samsung.nms.prj.stat.util.xml.PmMsnXml;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * An instance is built for one search condition, user and NE type/version; the PmMsnXml created in
 * the constructor resolves MSN names to ids, metric indexes to display names, and metric types.
 */
public class SearchPmPageFromDb {
    /**
     * Header of the current table; the view-list path starts it with "No.", then EVENT_TIME, while
     * the MSN path starts with "No." followed by the kept result columns. It is cleared only at
     * the start of makeRecordsWithViewList, so the MSN path appends to whatever is already here.
     */
    Vector _columnName = new Vector(0);
    /**
     * Rows of the current table, each a Vector lined up with _columnName. Like the header, it is
     * cleared only by makeRecordsWithViewList.
     */
    Vector _records = new Vector(0);
    /**
     * Raw FRV_hash of the last successful makeRecordsWithMsn query, or whatever setHashtable
     * stored; makeRecordsWithMsn later edits vectors inside it in place.
     */
    Hashtable _hashtable = null;
    String _userName = "";
    /**
     * When null, progress text goes to System.out. When set, messages go to this logger, and every
     * query except the one in makeRecordsWithViewList switches the DbCommon debug and trace flags
     * off.
     */
    Logger _log = null;
    /**
     * Used only by getRecords; the other public methods take the condition as a parameter.
     */
    PmSearchCondition _searchCondition;
    String neType;
    String neVersion;
    PmMsnXml pmMsnXml;

    /**
     * Filled only by the four-argument makeRecordsAndColumnNames, entry for entry beside
     * _columnName.
     */
    Vector _columnAliasName = new Vector(0);
    
    /**
     * The factory result is cast to PmMsnXml, so a type/version for which the factory returns some
     * other kind of object fails here with ClassCastException.
     */
    public SearchPmPageFromDb(PmSearchCondition searchCondition, String userName, String neType, String neVersion)
    {
        System.out.println("[St.] SearchPmPageFromDb :: SearchPmPageFromDb");
        this._userName = userName;
        this._searchCondition = searchCondition;
        this.neType = neType;
        this.neVersion = neVersion;
        pmMsnXml = (PmMsnXml)MsnXmlFactory.createMsnXml(neType, neVersion);
    }

    /**
     * log must be non-null, since it is used at once and every later null check treats a non-null
     * _log as the chosen output.
     */
    public SearchPmPageFromDb(PmSearchCondition searchCondition, String userName, Logger log, String neType, String neVersion)
    {
        _log = log;
        _log.info("[St.] SearchPmPageFromDb :: SearchPmPageFromDb");
        this._userName = userName;
        this._searchCondition = searchCondition;
        this.neType = neType;
        this.neVersion = neVersion;
        pmMsnXml = (PmMsnXml)MsnXmlFactory.createMsnXml(neType, neVersion);
    }
    

    /**
     * pageNum and rowCountPerPage matter only for type 1 (paged raw data); the other types fetch
     * the whole time range. When both the service type and the view list are "---", nothing is
     * queried and the fields keep their old contents.
     */
    public void makeRecords(PmSearchCondition searchCondition, int pageNum, int rowCountPerPage)
    {
        if(_log == null)
            System.out.println("[St.] SearchPmPageFromDb :: makeRecords");
        else
            _log.info("[St.] SearchPmPageFromDb :: makeRecords");
        String msnName = searchCondition.getServiceType();
        String viewListName = searchCondition.getViewList();
        
        // The MSN name is tested first, so a condition that sets both runs only the MSN search.
        if(!msnName.equals("---"))
            makeRecordsWithMsn(searchCondition, pageNum, rowCountPerPage);
        else if(!viewListName.equals("---"))
            makeRecordsWithViewList(searchCondition, pageNum, rowCountPerPage);    
    }
    
    /**
     * Returns the raw result hash without reshaping it into rows and without storing it in
     * _hashtable.
     */
    public Hashtable getHashtableFromDB(PmSearchCondition searchCondition)
    {
        if(_log == null)
            System.out.println("[St.] SearchPmPageFromDb :: getHashtableFromDB");
        else
            _log.info("[St.] SearchPmPageFromDb :: getHashtableFromDB");
        String msnName = searchCondition.getServiceType();
        String viewListName = searchCondition.getViewList();
        
        if(!msnName.equals("---"))
            return getHashtableWithMsn(searchCondition);
        else if(!viewListName.equals("---"))
            return getHashtableWithViewList(searchCondition);
        
       // Both choices are "---": no query is made.
       return null; 
    }
    
    /**
     * Runs the unpaged getPmInfo for the condition's type and returns its FRV_hash as is;
     * sqlResult.result is not examined here.
     */
    public Hashtable getHashtableWithMsn(PmSearchCondition searchCondition)
    {
        if(_log == null)
            System.out.println("[St.] SearchPmPageFromDb :: getHashtableWithMsn");
        else
            _log.info("[St.] SearchPmPageFromDb :: getHashtableWithMsn");

        String rootPath = System.getProperty("nms.home");
        // Here msnName holds the path of msn.xml and appears only in the log lines below; the MSN
        // id comes from pmMsnXml, not from this file.
        String msnName = rootPath + "/web/xml/statistics/msn.xml";

        new File(msnName);

        int msnId;

        // Maps the service type name to its numeric MSN id through the XML loaded in the
        // constructor.
        msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());    


        String fromTime = searchCondition.getFromTime();
        String toTime = searchCondition.getToTime();

        int type = searchCondition.getType();

        if(_log == null) {
            System.out.println("===============================================");
            System.out.println("MSNFile = " + msnName);
            System.out.println("MSNNAME = " + searchCondition.getServiceType());
            System.out.println("ViewList Name = " + searchCondition.getViewList());
            System.out.println("Msn ID = " + String.valueOf(msnId));
            System.out.println("FromTime = " + fromTime);
            System.out.println("ToTime = " + toTime);
        } else {
            _log.info("MSNFile = " + msnName);
            _log.info("MSNNAME = " + searchCondition.getServiceType());
            _log.info("ViewList Name = " + searchCondition.getViewList());
            _log.info("Msn ID = " + String.valueOf(msnId));
            _log.info("FromTime = " + fromTime);
            _log.info("ToTime = " + toTime);
        }

       // The debug and trace switches are static fields of DbCommon, shared with every other DB
       // call in the process. They are turned on for the console case, turned off again when a
       // logger is present, and reset to 0 after the query so later calls don't inherit them.
       DbCommon._DB_DEBUG_ = 1;
       DbCommon._DB_TRACE_ = 1;

       //Enable only log file not console
       if(_log != null) {
           DbCommon._DB_DEBUG_ = 0;
           DbCommon._DB_TRACE_ = 0;
       }
       Pm_Data  pmData = new Pm_Data();
       // The type-only overload of getPmInfo is used, so no paging is applied.
       SQLResult sqlResult =  DbPm.getPmInfo( type,  msnId, 
                                            pmData, fromTime, toTime);

        DbCommon._DB_DEBUG_ = 0;
        DbCommon._DB_TRACE_ = 0;
        return sqlResult.FRV_hash;
    }
    
    /**
     * Same as getHashtableWithMsn, but for a view list. MakeConditionWithViewList turns the view
     * name and user into parallel vectors of MSN ids and metric-index lists, and the returned hash
     * holds one SQLResult per MSN id string (makeRecordsWithViewList reads it the same way).
     */
    public Hashtable getHashtableWithViewList(PmSearchCondition searchCondition)
    {
        if(_log == null)
            System.out.println("[St.] SearchPmPageFromDb :: getHashtableWithViewList");
        else
            _log.info("[St.] SearchPmPageFromDb :: getHashtableWithViewList");
    
        String viewName = searchCondition.getViewList();
        String fromTime = searchCondition.getFromTime();
        String toTime = searchCondition.getToTime();
    
        int type = searchCondition.getType();
        
        MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(
               viewName, _userName, neType, neVersion, _log);
        Vector msnIdVector = makeCondition.getMsnIdVector();
        Vector mtIndexVector = makeCondition.getMtIndexVector();

        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
        //Enable only log file not console
        if(_log != null) {
            DbCommon._DB_DEBUG_ = 0;
            DbCommon._DB_TRACE_ = 0;
        }
       
        Pm_Data pmData = new Pm_Data();

        SQLResult sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);

        DbCommon._DB_DEBUG_ = 0;
        DbCommon._DB_TRACE_ = 0;

        return sqlResult.FRV_hash;
    }
    
    /**
     * Runs the query matching the condition's type, then derives display columns in place:
     * logical-location columns are split out of LLOC, percent/average metrics are divided by a
     * count column, and named metrics are renamed and the rest trimmed. Columns 0 to 14 are fixed
     * and metric columns start at index 15. Any exception is printed and swallowed, which can
     * leave _columnName and _records partly filled.
     */
    public void makeRecordsWithMsn(PmSearchCondition searchCondition, int pageNum, int rowCountPerPage)
    {
        try {

            if(_log == null)
                System.out.println("[St.] SearchPmPageFromDb :: makeRecordsWithMsn");
            else
                _log.info("[St.] SearchPmPageFromDb :: makeRecordsWithMsn");
            int columnCount = 0;
            Vector columnName = new Vector(0);
            Vector records = new Vector(0);

            System.out.println("netype = " + neType + ", neVersion = " + neVersion);

            String msnName = searchCondition.getServiceType();
            int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());

            String fromTime = searchCondition.getFromTime();
            String toTime = searchCondition.getToTime();

            int type = searchCondition.getType();

            // strDn is a dot-separated list of numeric ids, one per level of the network element
            // tree.
            String strDn = searchCondition.getStrDn();
            String lloc = searchCondition.getLloc();

            DbCommon._DB_DEBUG_ = 1;
            DbCommon._DB_TRACE_ = 1;
            
            if(_log == null) {
                System.out.println("MSNNAME = " + searchCondition.getServiceType());
                System.out.println("ViewList Name = " + searchCondition.getViewList());
                System.out.println("Msn ID = " + String.valueOf(msnId));
                System.out.println("FromTime = " + fromTime);
                System.out.println("ToTime = " + toTime);
                System.out.println("DN = " + strDn);
            } else {
                _log.info("MSNNAME = " + searchCondition.getServiceType());
                _log.info("ViewList Name = " + searchCondition.getViewList());
                _log.info("Msn ID = " + String.valueOf(msnId));
                _log.info("FromTime = " + fromTime);
                _log.info("ToTime = " + toTime);
                _log.info("DN = " + strDn);
            }

            // Only the first three DN levels are copied into pmData here; getTotalRowCount copies
            // up to five. For "3.12.7", level1_id is 3, level2_id is 12 and level3_id is 7.
            int[] intDn = getIntDnFromDn(strDn);

            Pm_Data pmData = new Pm_Data();
            if(intDn.length >= 1)
                pmData.level1_id = intDn[0];

            if(intDn.length >= 2)
                pmData.level2_id = intDn[1];
                
            if(intDn.length >= 3)
                pmData.level3_id = intDn[2];

            // An empty lloc leaves pmData's own default; a null lloc throws NullPointerException
            // here.
            if(!lloc.equals("")) pmData.setLloc(lloc);

            //Enable only log file not console
            if(_log != null) {
                DbCommon._DB_DEBUG_ = 0;
                DbCommon._DB_TRACE_ = 0;
            }
            SQLResult sqlResult = null;        

            // Types 2, 3 and 4 read the hourly, daily and monthly statistics and ignore paging.
            // Only type 1 is paged by pageNum and rowCountPerPage, and any other value goes to the
            // unpaged getPmInfo with the type passed through.
            switch(type){
                case 2 : // hourly
                    sqlResult = DbPm.getPmHourlyStatisticsInfo(msnId, pmData, fromTime, toTime);
                    break;
                case 3 : // daily
                    sqlResult = DbPm.getPmDailyStatisticsInfo(msnId, pmData, fromTime, toTime);
                    break;
                case 4 : // monthly
                    sqlResult = DbPm.getPmMonthlyStatisticsInfo(msnId, pmData, fromTime, toTime);
                    break;
                case 1 : // paged raw data
                    sqlResult = DbPm.getPmInfo( pageNum, rowCountPerPage, type,  msnId, pmData, fromTime, toTime);
                    break;
                default:
                    sqlResult = DbPm.getPmInfo(type, msnId, pmData, fromTime, toTime);
                    break;
            }
            DbCommon._DB_DEBUG_ = 0;
            DbCommon._DB_TRACE_ = 0;

            if(_log == null)
                System.out.println("SQL Result = " + String.valueOf(sqlResult.result));
            else
                _log.info("SQL Result = " + String.valueOf(sqlResult.result));
            // On failure the method returns before touching _hashtable, _columnName or _records,
            // so their previous contents stay visible.
            if( sqlResult.result != DbCommon.DB_SUCC)
            {
                if(_log == null)
                    System.out.println("DB Fail : result = " + String.valueOf(sqlResult.result));
                else
                    _log.info("DB Fail : result = " + String.valueOf(sqlResult.result));
                return;
            }

            // The hash is stored before the steps below. Because Hashtable.get and Vector.get hand
            // back the stored objects, the later averaging and renaming change the vectors inside
            // this hash too, and getHashtable reflects them.
            this._hashtable = sqlResult.FRV_hash;

            // COLUMN_NAME lists the result columns in order, and each name is also a key whose
            // Vector holds that column's values, one per row.
            columnName = (Vector)sqlResult.FRV_hash.get("COLUMN_NAME");
            Vector columnType = (Vector)sqlResult.FRV_hash.get("COLUMN_TYPE"); 
            Vector[] columnValues = new Vector[columnName.size()];

            // The last result column's values become aliasVector, which is passed to
            // makeRecordsAndColumnNames with one entry per row.
            String aliasColumnName = (String)columnName.elementAt(columnName.size() - 1);
            Vector aliasVector = (Vector)sqlResult.FRV_hash.get(aliasColumnName);
            if(_log == null) {
                System.out.println("ColumnName = " +aliasColumnName);
                System.out.println("columnName Size = " + columnName.size());
            } else {
                _log.info("ColumnName = " +aliasColumnName);
                _log.info("columnName Size = " + columnName.size());
            }

            
            // columnValues[i] lines up with columnName index i. A column that the XML marks as a
            // logical location is replaced by the matching token of each row's LLOC value.
            for(int i = 0 ; i < columnName.size() ; i++)
            {
               columnValues[i] = (Vector)sqlResult.FRV_hash.get((String)columnName.elementAt(i));

               // logical location columns are split out of the LLOC value
               if(pmMsnXml.isLogicalLocation(msnId, (String)columnName.elementAt(i))) 
                    columnValues[i] = convertLogicalToColumn(sqlResult, (String)columnName.elementAt(i));
            }

            // Metric i of the MSN sits at column i + 15; the guard skips metrics that the result
            // doesn't contain.
            int mtCount = pmMsnXml.getMtCount(msnName);
            String mtType = null;

            // column holding the sample count that percent/average values are divided by
            String totalColumn = "P150";
            // For NE type "mms" the count is read from P300 instead.
            if(neType != null && neType.equals("mms")) totalColumn = "P300";

            Vector countNumVector = (Vector)sqlResult.FRV_hash.get(totalColumn);
            // Each value is replaced in place by value / count using long division, so 450 with a
            // count of 150 becomes 3 and 449 becomes 2. A row with count 0, or with a count that
            // isn't a Long, keeps its raw value. A metric value that isn't a Long throws
            // ClassCastException, which the outer catch swallows, leaving no records.
            for(int i = 0 ; i < mtCount ; i++)
            if(i+15 < columnName.size()) {
                String tempColumnName = (String)columnName.elementAt(i+15);

                mtType = pmMsnXml.getMtType(msnName, tempColumnName);
                if(mtType != null) {
                    if(mtType.equals("percent") || mtType.equals("average")){
                        Vector tempVector = columnValues[i+15];

                        for(int j=0;j<tempVector.size();j++){
                            // countNumVector is indexed with the metric's row index, so it must
                            // have at least as many rows as the metric column; instanceof already
                            // rejects null entries.
                            if(countNumVector.size() != 0 && countNumVector.get(j) instanceof Long && (Long)countNumVector.get(j) != null) {
                                long pmCount = (Long)countNumVector.get(j);
                                long pmValue = (Long)tempVector.get(j);
                                long afterCalCount = 0;
                                if(pmCount != 0){
                                    afterCalCount = pmValue/pmCount;
                                    new DecimalFormat(".#");
                                    tempVector.setElementAt(new Long(afterCalCount),j);
                                }
                            }
                        }
                    }
                }
            }
            
            // Metric columns whose index the XML knows get their display name in place and are
            // counted in columnCount. Unknown ones keep their raw name for the moment.
            for(int i = 15 ; i < columnName.size() ; i++)
            {
                String strColumnName = (String)columnName.elementAt(i);
                String mtName = pmMsnXml.getColumnName(msnName, strColumnName);
                if(!mtName.equals(""))
                {
                    ++columnCount;
                    columnName.set(i, mtName);
                }
            }

            // Keeps the first columnCount + 15 names by removing repeatedly at that index. With 20
            // columns and 3 named metrics, indexes 18 and 19 go and 18 names remain. This keeps
            // the right names only when the named metrics are the first ones after index 14.
            int orgColumnCount = columnName.size();
            for(int i = columnCount + 15 ; i < orgColumnCount ; i++)
            {
            	columnName.remove(columnCount + 15);
            }
            
            // A missing value vector for the first column means there are no rows to build; the
            // hash has already been modified by this point.
            if(columnValues[0] == null)
            {
                if(_log == null)
                    System.out.println("columnValues is null");
                else
                    _log.info("columnValues is null");
                return;
            }

            // The row count is taken from column 0. Each row holds the toString of the first
            // columnCount + 15 columns, so a null cell or a shorter column vector throws and ends
            // the method in the catch.
            for(int i = 0; i < columnValues[0].size(); i++)
            {
                Vector record = new Vector(0);
                for(int j = 0; j < columnCount + 15; j++)
                {
                    String columnValue = columnValues[j].get(i).toString();
                    record.add(columnValue);
                }

                records.add(record);
            }

            // The three-argument overload then drops columns 0 to 12 and 14 and adds row numbers.
            makeRecordsAndColumnNames(records, columnName, aliasVector);
        } catch( Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds a table with one EVENT_TIME column and then every selected metric of every MSN in the
     * view list, merging the per-MSN results row by row by event time. MSNs without data
     * contribute "-" cells. Unlike the MSN path, it clears _records and _columnName first, and it
     * numbers rows with Integer values rather than strings.
     */
    public void makeRecordsWithViewList(PmSearchCondition searchCondition, int pageNum, int rowCountPerPage)
    {
        Vector columnName = new Vector(0);

        int columnCount = 0;

        int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());

        String viewName = searchCondition.getViewList();
        String fromTime = searchCondition.getFromTime();
        String toTime = searchCondition.getToTime();

        int type = searchCondition.getType();

        String strDn = searchCondition.getStrDn();
        String lloc = searchCondition.getLloc();

        // The three vectors are parallel: index i gives the MSN name, its id as a String, and a
        // Vector of the metric index strings selected for it.
        MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(
               viewName, _userName, neType, neVersion, _log);
        Vector msnVector = makeCondition.getMsnVector();
        Vector msnIdVector = makeCondition.getMsnIdVector();
        Vector mtIndexVector = makeCondition.getMtIndexVector();

        int intDn[] = getIntDnFromDn(strDn);
        Pm_Data pmData = new Pm_Data();
        if(intDn.length >= 1)
            pmData.level1_id = intDn[0];
        if(intDn.length >= 2)
            pmData.level2_id = intDn[1];
        if(intDn.length >= 3)
            pmData.level3_id = intDn[2];
        if(!lloc.equals("")) pmData.setLloc(lloc);

        // Here the trace flags are turned on whether or not a logger is present.
        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;

        SQLResult sqlResult = null;
        
        // The same type mapping as in makeRecordsWithMsn, using the partial-query variants that
        // take every MSN id with its selected metric indexes.
        switch(type){
        	case 2 : // hourly
        	    sqlResult = DbPm.getPmHourlyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
        	    break;
        	case 3 : // daily
        	    sqlResult = DbPm.getPmDailyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
        	    break;
        	case 4 : // monthly
        	    sqlResult = DbPm.getPmMonthlyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
        	    break;
        	case 1 : // paged raw data
        	    sqlResult = DbPm.getPmPartialInfo(pageNum, rowCountPerPage, type, msnIdVector,  mtIndexVector, pmData, fromTime, toTime);
        	    break;
        	default:
        	    sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);
        	    break;
        }
                
        // The queries above sit outside this try, so an exception they throw reaches the caller;
        // the flag reset and the catch cover only the merge.
        try {
            DbCommon._DB_DEBUG_ = 0;
            DbCommon._DB_TRACE_ = 0;

            // On failure the method returns before _records and _columnName are cleared, so the
            // previous table stays.
            if(sqlResult.result != DbCommon.DB_SUCC) return ;

            columnName = new Vector(0);

            // The longest first column over all MSN sub-results; with 5 and 8 rows it is 8. It
            // sizes the "-" placeholder rows for MSNs without data, and it stays -1 if no
            // sub-result has columns, so then no placeholder rows are made.
            int maxRowCount = -1;
            
            for(int i = 0 ; i < msnIdVector.size(); i++)
            {
                // Sub-results are keyed by the MSN id string.
                SQLResult newSqlr = (SQLResult)sqlResult.FRV_hash.get((String)msnIdVector.get(i));

                if(newSqlr != null) {
                    columnName = (Vector)newSqlr.FRV_hash.get("COLUMN_NAME");
                    if(columnName != null) {
                        Vector tempVector = (Vector)newSqlr.FRV_hash.get((String)columnName.elementAt(0));
                        if(tempVector.size() > maxRowCount)
                            maxRowCount = tempVector.size();
                    }
                }
            }

            Vector tempColumnNames = new Vector(0);
            Vector tempRecords = new Vector(0);
            
            _records.removeAllElements();
            _columnName.removeAllElements();
            
            // For each MSN, builds tempColumnNames as EVENT_TIME plus its metric display names and
            // tempRecords as rows of event time plus metric values, then merges them into
            // _records.
            for(int i = 0 ; i < msnIdVector.size(); i++)
            {
                columnCount = 0;
                // The temporary vectors are reused across MSNs. appendRecords copies row
                // references and names into the fields, so clearing the containers here leaves the
                // row vectors already in _records intact.
                tempColumnNames.removeAllElements();
                tempRecords.removeAllElements();
                SQLResult newSqlr = (SQLResult)sqlResult.FRV_hash.get((String)msnIdVector.get(i));

                // No sub-result for this MSN: maxRowCount rows whose cells, event time included,
                // are all "-", which appendRecords recognises as placeholders.
                if(newSqlr == null) {
                    tempColumnNames.add("EVENT_TIME");
                    Vector tempMtIndexVector = (Vector)mtIndexVector.elementAt(i);

                    for(int k = 0 ; k < tempMtIndexVector.size() ; k++)
                    {
                        String mtName = pmMsnXml.getColumnName((String)msnVector.get(i), (String)tempMtIndexVector.elementAt(k));
                        tempColumnNames.add(mtName);
                    }
                    for(int j = 0 ; j < maxRowCount ; j++)
                    {
                        Vector record = new Vector(0);
                        for(int m = 0 ; m < tempColumnNames.size() ; m++)
                            record.add("-");
                        tempRecords.add(record);
                    }
                } else {
                    Vector tempMtIndexVector = (Vector)mtIndexVector.elementAt(i);
                    msnId = Integer.parseInt((String)msnIdVector.elementAt(i));

                    tempColumnNames.add("EVENT_TIME");
                    for(int j = 0 ; j < tempMtIndexVector.size() ; j++)
                    {
                        String mtName = pmMsnXml.getColumnName((String)msnVector.get(i), (String)tempMtIndexVector.elementAt(j));
                        tempColumnNames.add(mtName);
                    }

                    /* If records for MSN is not exist then tempRecord has '-'*/
                    Vector tempRecord = (Vector)newSqlr.FRV_hash.get("EVENT_TIME");
                    // The sub-result has no EVENT_TIME column, so it is treated like a missing
                    // MSN.
                    if(tempRecord == null)
                    {
                        for(int j = 0 ; j < maxRowCount ; j++)
                        {
                            Vector record = new Vector(0);
                            for(int m = 0 ; m < tempColumnNames.size() ; m++)
                                record.add("-");
                            tempRecords.add(record);
                        }
                    }
                    else{
                        // One row is started per event time, then each selected metric column is
                        // appended in mtIndexVector order. The metric index string itself is the
                        // hash key, and each metric vector is read as far as its own size, so it
                        // must not be longer than EVENT_TIME.
                        for(int j = 0 ; j < tempRecord.size() ; j++)
                        {
                            Vector record = new Vector(0);
                            record.add((String)tempRecord.elementAt(j));
                            tempRecords.add(record);
                        }
                        for(int j = 0 ; j < tempMtIndexVector.size() ; j++)
                        {
                            tempRecord = (Vector)newSqlr.FRV_hash.get(tempMtIndexVector.get(j));
                            for(int k = 0 ; k < tempRecord.size() ; k++)
                            {
                                Vector record = (Vector)tempRecords.elementAt(k);
                                record.add(tempRecord.elementAt(k));
                            }
                        }
                    }
                }

                appendRecords(tempRecords, tempColumnNames);
            }
            // Numbering is done after all merges because appendRecords inserts and removes rows;
            // it puts an Integer from 1 upward at position 0.
            for(int i = 0  ; i < _records.size(); i++)
            {
                Vector record = (Vector)_records.elementAt(i);
                record.insertElementAt(new Integer(i+1), 0);
            }
            // Matches the number cell just added to each row.
            _columnName.insertElementAt("No.",0);
        } catch( Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Merges one MSN's rows into _records, with the event time at position 0 of every row. With an
     * empty table, the rows and all names are taken as they are. If the current table is a
     * placeholder (time "-"), its times and cells are overwritten, and if the new MSN is a
     * placeholder, its "-" cells are added to every row. Otherwise rows are merged in event-time
     * string order. In the last three cases the new EVENT_TIME header is not added again.
     */
    private void appendRecords(Vector tempRecords, Vector tempColumnName)
    {
        if(_records.size() == 0)
        {
        	System.out.println("_records.size = 0");
            for(int i = 0 ; i < tempRecords.size() ; i++)
            {
                _records.add((Vector)tempRecords.get(i));
            }
            for(int i = 0 ; i < tempColumnName.size() ; i++)
            {
                _columnName.add(tempColumnName.get(i));
            }
            
            return ;
        }

        Vector tempVector = (Vector)_records.get(0);
        // The table so far came only from placeholder MSNs. Row i takes the new row i's time and
        // metrics, which requires _records to have at least as many rows as tempRecords;
        // maxRowCount guarantees that for rows built in makeRecordsWithViewList.
        if(((String)tempVector.get(0)).equals("-"))
        {
            int tempRecordSize = tempRecords.size();
            for(int i = 0 ; i < tempRecordSize; i++)
            {
                Vector record = (Vector)_records.elementAt(i);
                Vector tempRecord = (Vector)tempRecords.elementAt(i);
                record.setElementAt(tempRecord.get(0), 0);
                for(int j = 1 ; j < tempRecord.size() ; j++)
                {
                    record.add(tempRecord.get(j));
                }
            }

            for(int i = 1 ; i < tempColumnName.size() ; i++)
            {
                _columnName.add(tempColumnName.get(i));
            }
            // Rows still marked "-" had no counterpart and are dropped, walking backwards so
            // removals don't shift unvisited indexes. For example, 8 placeholder rows and 5 real
            // rows leave 5.
            for(int i = _records.size() - 1 ; i >= 0 ; i--)
            {
                Vector record = (Vector)_records.elementAt(i);
                if(((String)record.get(0)).equals("-"))
                     _records.remove(i);
            }
            return ;
        }

        tempVector = tempRecords.size() > 0 ? (Vector)tempRecords.get(0) : null;
        // The new MSN is a placeholder, so its "-" cells are appended to each existing row; it
        // needs at least as many rows as _records.
        if(tempVector != null && ((String)tempVector.get(0)).equals("-"))
        {
            for(int i = 0 ; i < _records.size(); i++)
            {
                Vector record = (Vector)_records.elementAt(i);
                Vector tempRecord = (Vector)tempRecords.elementAt(i);
                for(int j = 1; j < tempRecord.size() ; j++)
                    record.add(tempRecord.get(j));
            }

            for(int i = 1 ; i < tempColumnName.size() ; i++)
                _columnName.add(tempColumnName.get(i));
            return ;
        }

        boolean isInserted = false;
        // Each new row goes to the first existing row whose time is not smaller, compared as
        // strings, so the merge follows time order only when the time strings sort that way.
        for(int i = 0 ; i < tempRecords.size(); i++)
        {
            Vector tempRecord = (Vector)tempRecords.elementAt(i);
            String tempEventTime = (String)tempRecord.get(0);

            // merge the record into the existing rows ordered by event time
            for(int j = 0 ; j < _records.size(); j++)
            {
                Vector orgRecord = (Vector)_records.elementAt(j);
                String orgEventTime = (String)orgRecord.get(0);

                // A placeholder time in a real MSN's rows stops the scan for that row.
                if(tempEventTime.equals("-"))
                {
                    System.out.println("tempEventTime = '-'");
                    break;
                }
                else if(tempEventTime.compareTo(orgEventTime) < 0)
                {
                    Vector addedRecord = new Vector(0);
                    addedRecord.add(tempEventTime);
                    for(int k = 1 ; k < _columnName.size() ; k++)
                        addedRecord.add("-");
                    for(int k = 1 ; k < tempRecord.size() ; k++)
                        addedRecord.add(tempRecord.get(k));
                    _records.insertElementAt(addedRecord, j);
                    break;
                }
                else if(tempEventTime.compareTo(orgEventTime) == 0)
                {
                    // A row that has not yet received this MSN's columns gets them appended. A row
                    // that already has them, with the same time, gets a separate row inserted
                    // before it.
                    if(orgRecord.size() < _columnName.size() + tempColumnName.size() - 1){
                        // Example: with _columnName holding EVENT_TIME and two metrics, and a new
                        // MSN bringing EVENT_TIME plus two metrics, the full width is 3 + 3 - 1 =
                        // 5, so a 3-cell row is extended to 5 here.
                        for(int k = 1 ; k < tempRecord.size() ; k++)
                            orgRecord.add(tempRecord.get(k));
                    }
                    else{
                        Vector tempV = new Vector(0);
                        tempV.add(orgEventTime);	// eventtime
                        for(int k = 1 ; k < _columnName.size() ; k++)	
                            tempV.add("-");
                        for(int k = 1 ; k < tempRecord.size() ; k++)
                            tempV.add(tempRecord.get(k));
                        _records.insertElementAt(tempV, j);
                    }
                    break;
                }
            }

            // later than every existing row: append at the end
            Vector orgRecord = (Vector)_records.get(_records.size() - 1);
            String orgEventTime = (String)orgRecord.get(0);
            // Only a time strictly later than the last row is appended. A time that was inserted
            // or matched above is not greater than the last row's time, so it isn't added twice.
            // _records is non-empty here because the empty case returned earlier.
            if(tempEventTime.compareTo(orgEventTime) > 0)
            {
                Vector addedRecord = new Vector(0);
                addedRecord.add(tempEventTime);
                for(int k = 1 ; k < _columnName.size() ; k++)
                    addedRecord.add("-");
                for(int k = 1 ; k < tempRecord.size() ; k++)
                    addedRecord.add(tempRecord.get(k));
                _records.add(addedRecord);
            }
        }

        boolean existSameEventTime = false;

        System.out.println("tempRecords.size() = " + tempRecords.size());

        // Existing rows whose time doesn't occur in this MSN's rows get one "-" per new metric
        // column, so every row ends with the same width as the header.
        for(int i = 0 ; i < _records.size(); i++)
        {
            existSameEventTime = false;
            Vector record = (Vector)_records.get(i);
            String recordEventTime = (String)record.get(0);

            for(int j = 0 ; j < tempRecords.size(); j++)
            {
                Vector tempRecord = (Vector)tempRecords.get(j);
                String tempEventTime = (String)tempRecord.get(0);
                if(recordEventTime.equals(tempEventTime))
                    existSameEventTime = true;
            }
            if(existSameEventTime == false)
                for(int k = 1 ; k < tempColumnName.size() ; k++)
                    record.add("-");
        }

        for(int i = 1 ; i < tempColumnName.size(); i++)
        {
            _columnName.add(tempColumnName.get(i));
        }

    }
    
    /**
     * Header: "No." and then names from index 14 on. Rows: a string number, then cells from index
     * 13 on, skipping 14. The header and each row have the same count (size − 13), though the
     * header starts one position later.
     */
    public void makeRecordsAndColumnNames(Vector records, Vector columnName)
    {
        if(_log == null) {
            System.out.println("[St.] SearchPmPageFromDb :: makeRecordAndColumnNames , "
                   + "record's size = " + records.size() + ", columnName = "
                   + columnName.size());
        } else {
            _log.info("[St.] SearchPmPageFromDb :: makeRecordAndColumnNames , "
                   + "record's size = " + records.size() + ", columnName = "
                   + columnName.size());
        }
 
        _columnName.add("No.");
        for(int i = 14; i < columnName.size() ; i++)
        {
            _columnName.add((String)columnName.elementAt(i));
        }

        for(int i = 0 ; i < records.size() ; i++)
        {
            Vector orgRecord = (Vector)records.elementAt(i);
            Vector record = new Vector(0);

            // Row numbers are strings starting at "1".
            record.add(""+(i+1));

            for (int j = 13 ; j < columnName.size(); j++)
            {
                if(j != 14)
                    record.add(orgRecord.elementAt(j));
            }
            _records.add(record);
        }
    }

    /**
     * Keeps index 13 and index 15 onward in both the header and the rows, dropping 0 to 12 and 14.
     * With 18 names the header is "No." plus indexes 13, 15, 16 and 17. aliasVector is read for
     * each row, so it needs at least as many entries as records or elementAt throws.
     */
    public void makeRecordsAndColumnNames(Vector records, Vector columnName, Vector aliasVector)
    {
        if(_log == null) {
            System.out.println("[St.] SearchPmPageFromDb :: makeRecordAndColumnNames , "
                   + "record's size = " + records.size() + ", columnName = "
                   + columnName.size());
        } else {
            _log.info("[St.] SearchPmPageFromDb :: makeRecordAndColumnNames , "
                   + "record's size = " + records.size() + ", columnName = "
                   + columnName.size());
        }
 
        _columnName.add("No.");
        for(int i = 13; i < columnName.size() ; i++)
        {
            if(i != 14)
            {
                _columnName.add((String)columnName.elementAt(i));
            }
        }

        for(int i = 0 ; i < records.size() ; i++)
        {
            Vector orgRecord = (Vector)records.elementAt(i);
            Vector record = new Vector(0);

            record.add(""+(i+1));

            for (int j = 13 ; j < columnName.size(); j++)
            {
                if(j != 14){
                    record.add(orgRecord.elementAt(j));
                }
            }

            String alias = (String)aliasVector.elementAt(i);
            _records.add(record);
        }
    }

    /**
     * Like the three-argument overload, but also fills _columnAliasName from columnNameAlias at
     * the same indexes and puts each row's alias at position 1 under a "Location" header. A row
     * ["1", a, b] with alias "X" becomes ["1", "X", a, b].
     */
    public void makeRecordsAndColumnNames(Vector records, Vector columnName,
        Vector aliasVector, Vector columnNameAlias)
    {
        if(_log == null) {
            System.out.println("[St.] SearchPmFromDB :: makeRecordAndColumnNames , "
                   + "record's size = " + records.size() + ", columnName = "
                   + columnName.size());
           System.out.println("records = " + records + ", columnName "
                   + "= " + columnName + ", columnNameAlias = "
                   + columnNameAlias);
        } else {
            _log.info("[St.] SearchPmFromDB :: makeRecordAndColumnNames , "
                   + "record's size = " + records.size() + ", columnName = "
                   + columnName.size());
        }

        _columnName.add("No.");
        _columnAliasName.add("No.");
        for(int i = 13; i < columnName.size() ; i++)
        {
            if(i!=14)
            {
                _columnName.add((String)columnName.elementAt(i));
                _columnAliasName.add((String)columnNameAlias.elementAt(i));
            }

        }

        for(int i = 0 ; i < records.size() ; i++)
        {
            Vector orgRecord = (Vector)records.elementAt(i);
            Vector record = new Vector(0);

            record.add(""+(i+1));

            for (int j = 13 ; j < columnName.size(); j++)
            {
                if(j != 14)
                {
                    try {
                        record.add(orgRecord.elementAt(j));
                    } catch(ArrayIndexOutOfBoundsException e) {
                        System.out.println("MisMatch Record's count in "
                           + "makeRecordsAndColumnNames in PM");
                        // A row shorter than the header gets "0" for each missing cell rather than
                        // failing.
                        record.add("0");
                    }
                }
            }

            String alias = "";
            try {
                // When aliasVector has fewer entries than records, the first alias is reused; an
                // empty aliasVector still throws there.
                alias = (String)aliasVector.elementAt(i);
            } catch(ArrayIndexOutOfBoundsException e) {
                alias = (String)aliasVector.elementAt(0);
            }
            record.insertElementAt(alias, 1);
            _records.add(record);
        }

        // The insert comes after the loop, so the kept columns start at position 2 in both header
        // vectors.
        _columnName.insertElementAt("Location",1);
        _columnAliasName.insertElementAt("Location",1);
    }

    /**
     * Returns the field itself, which is filled by getRecords.
     */
    public Vector getColumnName()
    {
        return _columnName;
    }
    
    /**
     * Runs the query on every call. The view-list path rebuilds the table, and the MSN path
     * appends to the existing vectors.
     */
    public Vector getRecords(int pageNum, int rowCountPerPage)
    {
        makeRecords(_searchCondition, pageNum, rowCountPerPage);
        return _records;
    }

    public Hashtable getHashtable()
    {
        return _hashtable;
    }

    public void setHashtable(Hashtable hashtable)
    {
        this._hashtable = hashtable;
    }

              
    /**
     * Splits on "."; "1.20.3" gives {1, 20, 3}. Empty segments are skipped by StringTokenizer, so
     * "1..2" gives {1, 2}, an empty string gives a zero-length array, and a non-numeric segment
     * throws NumberFormatException.
     */
    public static int[] getIntDnFromDn(String dn)
    {
        int i = 0;
        StringTokenizer st = new StringTokenizer(dn,".");
        int[] intDn = new int[st.countTokens()];

        while(st.hasMoreTokens())
        {
            intDn[i++] = Integer.parseInt(st.nextToken());
        }
        return intDn;
    }

    /**
     * P1 takes the first "&" token of each LLOC value and P2 the second. Any other name never
     * matches and yields an empty vector. Empty tokens are skipped, so for "A&&C" P2 gives "C". A
     * row with too few tokens gives "-".
     */
    public Vector convertLogicalToColumn(SQLResult sqlResult, String columnName)
    {
        int llocCount = 0;

        if(columnName.equals("P1"))
            llocCount = 1;
        else if(columnName.equals("P2"))
            llocCount = 2;

        // The hash must contain LLOC. One entry is produced per LLOC row (for P1 or P2), so the
        // result lines up with the other columns.
        Vector llocVector =(Vector)sqlResult.FRV_hash.get("LLOC");
        Vector columnVector = new Vector(0);

        for(int i = 0 ; i < llocVector.size() ; i++)
        {
            String lloc = ((String)llocVector.elementAt(i));

            StringTokenizer st = new StringTokenizer(lloc,"&");
            int llocNum = 0;

            while(st.hasMoreTokens())
            {
                llocNum++;
                String tempStr = st.nextToken();

                if(llocNum == llocCount){
                    columnVector.add(tempStr);
                    break;
                }
            }
            // Fewer tokens than requested gives "-"; for P1 an empty LLOC string has 0 tokens and
            // also gives "-".
            if(llocNum < llocCount)
                columnVector.add("-");
        }

        if(_log == null)
            System.out.println("Convert : ColumnVector's size = " + columnVector.size());
        else
            _log.info("Convert : ColumnVector's size = " + columnVector.size());

        return columnVector;
    }
    
    /**
     * Returns the row total used for paging: the single COUNT for an MSN search, or the largest
     * COUNT among the view list's MSNs. Returns 0 when both choices are "---", when no COUNT comes
     * back, or when an exception is caught. Unlike the record methods, it copies up to five DN
     * levels into pmData.
     */
    public int getTotalRowCount(PmSearchCondition searchCondition)
    {
        System.out.println("getTotalRowCount in Prj Common");
        int totalRowCount = 0;
        try {
            DbCommon._DB_DEBUG_ = 1;
            DbCommon._DB_TRACE_ = 1;
            
            //Enable only log file not console
            if(_log != null) {
                DbCommon._DB_DEBUG_ = 0;
                DbCommon._DB_TRACE_ = 0;
            }
            String msnName = searchCondition.getServiceType();
            String viewName = searchCondition.getViewList();
            int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());
            String fromTime = searchCondition.getFromTime();
            String toTime = searchCondition.getToTime();
            int type = searchCondition.getType();
            String strDn = searchCondition.getStrDn();
            String lloc = searchCondition.getLloc();

            System.out.println("StrDn = " + strDn);
            int[] intDn = getIntDnFromDn(strDn);
            Pm_Data pmData  = new Pm_Data();
            if(intDn.length >= 1)
                pmData.level1_id = intDn[0];
            if(intDn.length >= 2)
                pmData.level2_id = intDn[1];
            if(intDn.length >= 3)
                pmData.level3_id = intDn[2];
            if(intDn.length >= 4)
                pmData.level4_id = intDn[3];
            if(intDn.length >= 5)
                pmData.level5_id = intDn[4];
            if(!lloc.equals("")) pmData.setLloc(lloc);
      
            if(!msnName.equals("---")){
                SQLResult sqlResult = DbPm.getPmCount(type, msnId, pmData, fromTime, toTime);
            
                if(sqlResult.FRV_hash.get("COUNT") != null)
                {
                    Vector tempVector = (Vector)sqlResult.FRV_hash.get("COUNT");
                    // COUNT is a one-element Vector holding a Long; the value is narrowed to int.
                    totalRowCount = ((Long)tempVector.get(0)).intValue();
                }
                else 
                    totalRowCount = 0;
                
            }else if(!viewName.equals("---")){
                MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(
                        viewName, _userName, neType, neVersion, _log);
                makeCondition.getMsnVector();
                Vector msnIdVector = makeCondition.getMsnIdVector();
                Vector mtIndexVector = makeCondition.getMtIndexVector();
                SQLResult sqlResult = DbPm.getPmPartialCount(type, msnIdVector, mtIndexVector,
                                            pmData, fromTime, toTime);

                System.out.println("TotalRowCount = " + sqlResult.FRV_hash.toString());
                System.out.println("TotalRowCount = " + sqlResult.FRV_hash.get("COLUMN_NAME"));

                totalRowCount = 0;
                System.out.println("sqlResult.FRV_hash = " + sqlResult.FRV_hash);
                // the largest count over all MSNs of the view list
                for(int i = 0 ; i < msnIdVector.size() ; i++)
                {
                    // Each MSN's count sits in its own SQLResult keyed by the MSN id; an MSN
                    // without a sub-result or COUNT is skipped.
                    SQLResult tempSQLR = (SQLResult)sqlResult.FRV_hash.get(msnIdVector.get(i));
              
                    if(tempSQLR != null && tempSQLR.FRV_hash.get("COUNT") != null)
                    {
                        Vector tempVector = (Vector)tempSQLR.FRV_hash.get("COUNT");
                        int tempRowCount = ((Long)tempVector.get(0)).intValue();
                        // Counts of 12, 30 and 7 give 30, the length of the longest per-MSN list.
                        if(tempRowCount > totalRowCount) totalRowCount = tempRowCount;
                    }
                }
            }
            DbCommon._DB_DEBUG_ = 0;
            DbCommon._DB_TRACE_ = 0;
      
        } catch( Exception e) {
            e.printStackTrace();
        }
        return totalRowCount;
    }
}
