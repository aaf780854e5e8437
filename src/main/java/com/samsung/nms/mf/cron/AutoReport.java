/*
 * Runs a performance-measurement query for either one service type (an MSN) or a named view list
 * of several MSNs, then reshapes the raw result into a report table of header names, header
 * aliases and string rows. Each constructor stores the user and NE type/version, builds pmMsnXml
 * for that NE, and then calls makeRecords. makeRecords dispatches on which of service type or view
 * list is not "---"; both paths keep only measurement columns that have a name in pmMsnXml and
 * hand the rows to makeRecordsAndColumnNames. That method fills _columnName, _columnAliasName and
 * _records, which callers read through the getters. _llocColumnName and the three output lists are
 * only appended to, so they accumulate across repeated makeRecords calls.
 */
package com.samsung.nms.mf.cron;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPm;
import com.samsung.nms.db.pm.Pm_Data;
import com.samsung.nms.prj.stat.util.db.MakeConditionWithViewList;
import com.samsung.nms.prj.stat.util.db.PmSearchCondition;
import com.samsung.nms.prj.stat.util.xml.MsnXmlFactory;
import com.samsung.nms.prj.stat.util.xml.PmMsnXml;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class AutoReport{
	/**
	 * Report header list built by makeRecordsAndColumnNames: "No." followed by the source columns
	 * from index 13 onward, except index 14.
	 */
	Vector _columnName = new Vector(0);
	Vector _columnAliasName = new Vector(0);
	/**
	 * Report rows, each a Vector starting with its 1-based row number, in the same column order as
	 * _columnName.
	 */
	Vector _records = new Vector(0);
	/**
	 * Logical-location names collected from every column pmMsnXml maps to one, across all MSNs
	 * processed; duplicates are kept.
	 */
	Vector _llocColumnName = new Vector(0);

	/**
	 * Raw FRV_hash of the last successful single-MSN query, or whatever setHashtable stored; it
	 * stays null after a view-list query.
	 */
	Hashtable _hashtable = null;

	String _userName = "";

	/**
	 * When null, every method writes its diagnostics to System.out instead of this logger.
	 */
	Logger _log = null;

	String neType, neVersion;

	/**
	 * Gives MSN ids, measurement column names and aliases, and logical-location mapping for
	 * neType/neVersion; it must be assigned before makeRecords runs, which is why both
	 * constructors build it first.
	 */
	PmMsnXml pmMsnXml;

    /**
     * Console-logging variant: any exception from makeRecords is printed and swallowed, so the
     * object can end up with empty or partly filled lists.
     */
    public AutoReport(PmSearchCondition searchCondition, String userName, String neType, String neVersion){
		System.out.println("[St.] SearchPmFromDb :: SearchPmFromDb");
		
		_userName = userName;
		this.neType = neType;
		this.neVersion = neVersion;

		pmMsnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType,neVersion);
	   
		try {
			System.out.println("fromTime = "+searchCondition.getFromTime() +
				"lloc = "+searchCondition.getLloc()+
				"serviceType = "+searchCondition.getServiceType()+
				"strDn = "+searchCondition.getStrDn()+
				"toTime = "+searchCondition.getToTime()+
				"type = "+searchCondition.getType()+
				"viewList = "+searchCondition.getViewList()
				);
			 makeRecords(searchCondition);
		} catch(Exception e){
			e.printStackTrace();
		}  
	}

	/**
	 * Logger variant: log must be non-null because it is used right away, and exceptions thrown by
	 * the view-list path are not caught here and reach the caller.
	 */
	public AutoReport(PmSearchCondition searchCondition, String userName, Logger log, String neType, String neVersion){  

		
		_log = log;

		this.neType = neType;
		this.neVersion = neVersion;

		pmMsnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType,neVersion);


		_log.info("[St.] SearchPmFromDb :: SearchPmFromDb");
		
		_userName = userName;

		makeRecords(searchCondition);
	}

	/**
	 * Returns the raw query hashtable without any reshaping. "---" marks an unselected choice, and
	 * the service type wins when both are set; if both are "---", the result is null.
	 */
	public Hashtable getHashtableFromDB(PmSearchCondition searchCondition){
		if ( _log == null )
			System.out.println("[St.] SearchPmFromDb :: getHashtableFromDB");
		else
			_log.info("[St.] SearchPmFromDb :: getHashtableFromDB");
		
		String msnName = searchCondition.getServiceType();
		String viewListName = searchCondition.getViewList();
	   
		if ( !msnName.equals("---")) {
		  return getHashtableWithMsn(searchCondition);
		} else if ( !viewListName.equals("---") ) {
		  return getHashtableWithViewList(searchCondition);
		}

	    return null;
	   
	  }

  /**
   * Resolves the MSN id from the service type and runs getPmInfo with an empty Pm_Data, so no DN
   * or logical-location filter is applied. FRV_hash is returned without checking sqlResult.result.
   */
  public Hashtable getHashtableWithMsn(PmSearchCondition searchCondition) {
	if ( _log == null )    
		System.out.println("[St.] SearchPmFromDb :: getHashtableWithMsn");
    else
		_log.info("[St.] SearchPmFromDb :: getHashtableWithMsn");

	String nmsHome = System.getProperty("nms.home");

    String msnFileName = nmsHome + "/web/xml/statistics/msn.xml";
    File msnFile = new File(msnFileName);
    
    int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());
    String fromTime = searchCondition.getFromTime();
    String toTime = searchCondition.getToTime();
    int type = searchCondition.getType();

    if (_log == null ) {
      System.out.println("===============================================");
      System.out.println("MSNFile = " +  msnFileName);
      System.out.println("MSNNAME = " + searchCondition.getServiceType());
      System.out.println("ViewList Name = "+searchCondition.getViewList());
      System.out.println("Msn ID = "+String.valueOf(msnId));
      System.out.println("FromTime = "+fromTime);
      System.out.println("ToTime = "+toTime);
    } else {
      _log.info("MSNFile = " +  msnFileName);
      _log.info("MSNNAME = " + searchCondition.getServiceType());
      _log.info("ViewList Name = "+searchCondition.getViewList());
      _log.info("Msn ID = "+String.valueOf(msnId));
      _log.info("FromTime = "+fromTime);
      _log.info("ToTime = "+toTime);
    }
    
    // These are static flags on DbCommon, so setting them affects every query made afterwards in
    // the process, not just this one.
    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;
 
    if( _log != null ){
      DbCommon._DB_DEBUG_ = 1;
      DbCommon._DB_TRACE_ = 1;
    }

    Pm_Data pmData = new Pm_Data();

    SQLResult sqlResult = DbPm.getPmInfo(type, msnId, pmData, fromTime, toTime );

    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;

    return sqlResult.FRV_hash;
  }

  /**
   * MakeConditionWithViewList turns the view name and user into parallel vectors of MSN ids and
   * per-MSN measurement index lists, which getPmPartialInfo uses to query only the listed
   * measurements.
   */
  public Hashtable getHashtableWithViewList(PmSearchCondition searchCondition) {
	if ( _log == null )
      System.out.println("[St.] SearchPmFromDb :: getHashtableWithViewList");
    else
      _log.info("[St.] SearchPmFromDb :: getHashtableWithViewList");
    
    String viewName = searchCondition.getViewList();
    String fromTime = searchCondition.getFromTime();
    String toTime = searchCondition.getToTime();
    int type = searchCondition.getType();

    MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(viewName,_userName,neType,neVersion,_log);
    Vector msnVector = makeCondition.getMsnVector();
    Vector mtIndexVector = makeCondition.getMtIndexVector();
    
    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;
 
    if( _log != null ){
      DbCommon._DB_DEBUG_ = 1;
      DbCommon._DB_TRACE_ = 1;
    }

    Pm_Data pmData = new Pm_Data();

    SQLResult sqlResult = DbPm.getPmPartialInfo(type, makeCondition.getMsnIdVector(), mtIndexVector, pmData, fromTime, toTime);

    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;

    return sqlResult.FRV_hash;
  }


  /**
   * Uses the same "---" precedence as getHashtableFromDB. If neither the service type nor the view
   * list is chosen, nothing is queried and the output lists stay empty.
   */
  public void makeRecords(PmSearchCondition searchCondition){
     
      if ( _log == null )
		System.out.println("[St.] SearchPmFromDb :: makeRecords");
      else
		_log.info("[St.] SearchPmFromDb :: makeRecords");
	  
	  String msnName = searchCondition.getServiceType();
	  String viewListName = searchCondition.getViewList();
	  
	  if (!msnName.equals("---")) {
	    makeRecordsWithMsn(searchCondition);
	  }else if (!viewListName.equals("---") ){
	    makeRecordsWithViewList(searchCondition);
	  }
	  
	}

  /**
   * Builds the report for one MSN. The first 15 columns of every result are always carried through
   * as fixed columns; columns from index 15 on are kept only if pmMsnXml names them. Any exception
   * is logged and swallowed here, leaving whatever state was set before it.
   */
  public void makeRecordsWithMsn(PmSearchCondition searchCondition) {

    try {
      if ( _log == null )    
		System.out.println("[St.] SearchPmFromDb :: makeRecordsWithMsn");
      else
		_log.info("[St.] SearchPmFromDb :: makeRecordsWithMsn");


      // Number of measurement columns (index 15 and up) that have a name; the kept table width is
      // always 15 + columnCount.
      int columnCount = 0;
      Vector columnName = new Vector(0);
      Vector columnNameAlias = new Vector(0);
      
      Vector records = new Vector(0);

	  String msnName = searchCondition.getServiceType();
      int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());
      String fromTime = searchCondition.getFromTime();
      String toTime = searchCondition.getToTime();
      int type = searchCondition.getType();
      String strDn = searchCondition.getStrDn();
      String lloc = searchCondition.getLloc();
      
      		DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;

			if( _log == null ){
				System.out.println("MSNNAME = " + searchCondition.getServiceType());
				System.out.println("ViewList Name = "+searchCondition.getViewList());
				System.out.println("Msn ID = "+String.valueOf(msnId));
				System.out.println("FromTime = "+fromTime);
				System.out.println("ToTime = "+toTime);
				System.out.println("DN = "+strDn);
				
			} else {
				_log.info("MSNNAME = " + searchCondition.getServiceType());
				_log.info("ViewList Name = "+searchCondition.getViewList());
				_log.info("Msn ID = "+String.valueOf(msnId));
				_log.info("FromTime = "+fromTime);
				_log.info("ToTime = "+toTime);
				_log.info("DN = "+strDn);
				_log.info("type = "+type);

			}

			SQLResult sqlResult = null;
			// A DN such as "3.12.7" becomes {3,12,7}, and up to five levels are copied into the
			// Pm_Data filter. Extra levels are ignored, an empty DN sets none, and a non-numeric
			// level throws into the catch below.
			int[] intDn = getIntDnFromDn(strDn);
			
			Pm_Data pmData = new Pm_Data();

			if ( intDn.length >= 1 )
				pmData.level1_id = intDn[0];

			if ( intDn.length >= 2 )
				pmData.level2_id = intDn[1];

			if ( intDn.length >= 3 )
					pmData.level3_id = intDn[2];

			if ( intDn.length >= 4 )
					pmData.level4_id = intDn[3];

			if ( intDn.length >= 5 )
					pmData.level5_id = intDn[4];

			// lloc must not be null; an empty string means no logical-location filter.
			if (!lloc.equals("") )
					pmData.setLloc(lloc);

      // Types 1, 5, 6 and 7 each select a dedicated DbPm query, and the last three receive a
      // leading 1. Any other type goes to getPmInfo with the type itself.
      switch(type){
        case 1:
				sqlResult = DbPm.getPmBaseStatisticsInfo(msnId, pmData , fromTime, toTime);
				break;
			case 5:
				sqlResult = DbPm.getPmHourlyStatisticsInfo(1, msnId, pmData, fromTime, toTime);
				break;
			case 6:
				sqlResult = DbPm.getPmDailyStatisticsInfo(1,msnId , pmData,  fromTime, toTime);
				break;
			case 7:
				sqlResult = DbPm.getPmMonthlyStatisticsInfo(1,msnId , pmData,  fromTime, toTime);
				break;
			default:
				sqlResult = DbPm.getPmInfo(type, msnId, pmData, fromTime, toTime);
				break;

        
      }

      DbCommon._DB_DEBUG_ = 1;
      DbCommon._DB_TRACE_ = 1;

      if( _log == null){
        System.out.println("SQL Result = "+String.valueOf(sqlResult.result));
      } else {
        _log.info("SQL Result = "+String.valueOf(sqlResult.result));
      }

      // On a non-success code the method returns before touching _hashtable or any output list.
      if( sqlResult.result  != DbCommon.DB_SUCC ) {
        if( _log == null ) {
          System.out.println("DB Fail : result = "+String.valueOf(sqlResult.result));
        } else {
          _log.info("DB Fail : result = "+String.valueOf(sqlResult.result));
        }
        return;
      }

      // Stored before reshaping, so the raw result is available even if the column handling below
      // throws.
      _hashtable = sqlResult.FRV_hash;     

      // FRV_hash maps "COLUMN_NAME" to the ordered list of column keys and maps each key to its
      // value Vector. The clone lets aliases be overwritten without changing the names.
      columnName = (Vector)sqlResult.FRV_hash.get("COLUMN_NAME");
      columnNameAlias = (Vector)columnName.clone();
      
      Vector columnType = (Vector)sqlResult.FRV_hash.get("COLUMN_TYPE");

      Vector columnValues[] = new Vector[columnName.size()];

      String aliasColumnName = (String)columnName.get(columnName.size() -1);
      Vector aliasVector = (Vector)sqlResult.FRV_hash.get(aliasColumnName);

      if( _log == null ) {
        System.out.println("ColumnName = " + aliasColumnName );
        System.out.println("columnName Size = "+ columnName.size());
      } else {
        _log.info("ColumnName = " + aliasColumnName );
        _log.info("columnName Size = "+ columnName.size());
      }

      System.out.println("Column Name 1st = "+columnName);
      // Values of logical-location columns are replaced by the matching "&"-separated piece of the
      // LLOC column (see convertLogicalToColumn).
      for( int columnIndex =0;columnIndex < columnName.size();columnIndex ++ ){
        columnValues[columnIndex] = (Vector)sqlResult.FRV_hash.get((String)columnName.get(columnIndex));
		if (pmMsnXml.isLogicalLocation(msnId,(String)columnName.get(columnIndex) ))
			columnValues[columnIndex] = convertLogicalToColumn(sqlResult, (String)columnName.get(columnIndex) ); 

			if ( pmMsnXml.getLogicalLocation(msnId,(String)columnName.get(columnIndex)) != null )
				_llocColumnName.add(pmMsnXml.getLogicalLocation(msnId,(String)columnName.get(columnIndex)));
      }

      System.out.println("Column Name 2nd = "+columnName);

      // Named measurement columns are packed toward index 15 in their original order. Example: of
      // columns 15..18, only 15 and 17 are named, so 15 stays at slot 15 and 17 moves to slot 16,
      // giving columnCount 2. The write slot 15 + columnCount never passes columnIndex, so only
      // slots already read are overwritten.
      for( int columnIndex = 15; columnIndex < columnName.size();columnIndex ++) {
			String strColumnName = (String)columnName.get(columnIndex);
			String mtName = pmMsnXml.getColumnName(msnName, strColumnName);
			String columnAlias = pmMsnXml.getColumnAliasName(msnName, strColumnName);
			// getColumnName must return "" rather than null for an unnamed column, or equals
			// throws.
			if (!mtName.equals("")) {
				// move the named column forward over any unnamed ones
				columnName.set(15 + columnCount, mtName);
				columnNameAlias.set(15 + columnCount, columnAlias);
				columnValues[15 + columnCount] = columnValues[columnIndex];
				columnCount = columnCount + 1;
				
			}

			columnNameAlias.set(columnIndex,columnAlias);
      }

      int orgColumnCount = columnName.size();
      int nOffset = 15;

      // drop the columns that have no measurement type name
      for (int count = columnCount + nOffset; count < orgColumnCount; count ++ ) {      

		  columnName.remove(columnCount + nOffset);
		  columnNameAlias.remove(columnCount + nOffset);

      }

      // A missing first column means the result has no rows to index by, so no headers or records
      // are produced.
      if ( columnValues[0] == null ){
		if ( _log == null )     
			System.out.println("columnValues is null");
		else
			_log.info("columnValues is null");
		return;
	  }

      System.out.println( "\n\tremove columnName = "+columnName+",\n\tremove columnNameAlias = "+columnNameAlias );

      // Column 14 acts as a status value. For any type other than 1, a row whose column 14 reads
      // "no_data" is left out. Every column vector must have at least as many entries as column 0,
      // and null entries throw on toString.
      for( int recordIndex = 0;recordIndex < columnValues[0].size();recordIndex ++ ) {

		Vector record = new Vector(0);

		String tempColumnValue = columnValues[14].get(recordIndex).toString().trim() ;

		if ( type == 1 || !tempColumnValue.equals("no_data") ) {
			for( int columnIndex = 0; columnIndex < columnCount + nOffset ;columnIndex ++ ) {

				String columnValue = columnValues[columnIndex].get(recordIndex).toString();
        
			    record.add(columnValue);


			}
			System.out.println(recordIndex +" : "+record);
			records.add(record);
    		}
      }



      System.out.println( "\n\trecords = "+records +"\n\taliasVector = "+aliasVector );
      
      makeRecordsAndColumnNames(records,columnName,aliasVector,columnNameAlias,type);
      
    }catch(Exception e){
      if( _log != null ){
		_log.info("Exception" );
		_log.info(getExceptionMessage(e) );
		e.printStackTrace();
      }else{
		e.printStackTrace();
      }
    }
  }

  /**
   * Builds one combined report from every MSN in a view list by placing each MSN's named
   * measurement columns side by side after the first MSN's 15 fixed columns. This method has no
   * catch of its own, so exceptions propagate to the caller.
   */
  public void makeRecordsWithViewList(PmSearchCondition searchCondition){
    Vector columnName = new Vector(0);
    Vector columnAliasName = new Vector(0);
    Vector records = new Vector(0);

    int columnCount = 0;

	String nmsHome = System.getProperty("nms.home");

    String msnFileName = nmsHome+"/web/xml/statistics/msn.xml";

    if( _log == null ) {
      System.out.println("[St.] SearchPmFromDB : makeRecordsWithViewList");
      System.out.println("MSN File = " + msnFileName);
    }

    File msnFile = new File(msnFileName);

    int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());
    String viewName = searchCondition.getViewList();
    String fromTime = searchCondition.getFromTime();
    String toTime = searchCondition.getToTime();
    int type = searchCondition.getType();
    String strDn = searchCondition.getStrDn();
    String lloc = searchCondition.getLloc();

    Vector msnVector = null;
    Vector msnIdVector = null;
    Vector mtIndexVector = null;    

    MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(viewName,_userName,neType,neVersion,_log);
    msnVector = makeCondition.getMsnVector();
    msnIdVector = makeCondition.getMsnIdVector();
    mtIndexVector = makeCondition.getMtIndexVector();

    // The logging reads mtIndexVector.get(0), so the view list must resolve to at least one MSN.
    if( _log == null ) {
      System.out.println("[St.] msnIdVector's Size = "+msnIdVector.size()+
			 ", mtIndeVector's Size = "+mtIndexVector.size()+
			 ", mtIndexVector(0) size = "+((Vector)mtIndexVector.get(0)).size());
    } else {
      _log.info("[St.] msnIdVector's Size = "+msnIdVector.size()+
		", mtIndeVector's Size = "+mtIndexVector.size()+
		", mtIndexVector(0) size = "+((Vector)mtIndexVector.get(0)).size());
    }

		// Only the first three DN levels are copied here, against five in the single-MSN path.
		int[] intDn = getIntDnFromDn(strDn);

		Pm_Data pmData = new Pm_Data();

		if ( intDn.length >= 1 )
				pmData.level1_id = intDn[0];

		if ( intDn.length >= 2 )
				pmData.level2_id = intDn[1];

		if ( intDn.length >= 3 )
				pmData.level3_id = intDn[2];

		if (!lloc.equals("") )
				pmData.setLloc(lloc);
		
    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;

    if( _log != null ) {
      DbCommon._DB_DEBUG_ = 1;
      DbCommon._DB_TRACE_ = 1;
    }
    
    SQLResult sqlResult;

    // Same type mapping as the single-MSN path, using the partial queries. Type 1 and the default
    // case both go to getPmPartialInfo.
    switch( type ) {
    case 1:
      sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);
      break;
    case 5:
      sqlResult = DbPm.getPmHourlyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
      break;
    case 6:
      sqlResult = DbPm.getPmDailyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData , fromTime, toTime);
      break;
    case 7:
      sqlResult = DbPm.getPmMonthlyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
      break;
    default:
      sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);
      break;
    }

    DbCommon._DB_DEBUG_ = 1;
    DbCommon._DB_TRACE_ = 1;

    if( _log == null ) {
      System.out.println("[St.] SQL Result = "+String.valueOf(sqlResult.result));
    }
    if (sqlResult.result  != DbCommon.DB_SUCC){
      if( _log == null )
		System.out.println("[St.] DB Fail : result = "+String.valueOf(sqlResult.result));
      return;
    }

 	Vector newColumnName = new Vector(0);
	Vector aliasVector = new Vector(0);
	Vector newColumnAliasName = new Vector(0);

    // The top-level FRV_hash is keyed by MSN id string, and each value is a nested SQLResult for
    // that MSN. msnIdVector must therefore hold Strings, which are also parsed to ints below.
    for( int viewListIndex = 0; viewListIndex < msnIdVector.size();viewListIndex ++ ) {
      columnCount = 0;

      SQLResult newSqlr = (SQLResult) sqlResult.FRV_hash.get((String)msnIdVector.get(viewListIndex));

      columnName = (Vector)newSqlr.FRV_hash.get("COLUMN_NAME");
      columnAliasName = (Vector)columnName.clone();

      String aliasColumnName = (String)columnName.get(columnName.size() -1);

      if( _log == null ) {
		System.out.println("SearchPmFromDb :: makeRecordsWithViewList, MSN ID = "+String.valueOf(msnIdVector.get(viewListIndex)));
		System.out.println("ColumnName = " + aliasColumnName );    
      }
     

      // Reassigned on every MSN, so the last MSN's vector is the one passed on.
      aliasVector = (Vector)newSqlr.FRV_hash.get(aliasColumnName);      
      
      Vector columnType = (Vector)newSqlr.FRV_hash.get("COLUMN_TYPE");

      Vector columnValues[] = new Vector[columnName.size()];

      if( _log == null ) {
        System.out.println("SearchPmFromDb :: makeRecordsWithViewList, columnName Size = "+ columnName.size());
      }
      msnId = Integer.parseInt((String)msnIdVector.get(viewListIndex));

	  // for MSN 62, the values of P2..P7 are divided by the count in P100
	  if (msnId == 62) {
			Vector countNumVector = (Vector)newSqlr.FRV_hash.get("P100");

			for (int record = 2; record < 8; record++) {

					Vector tempVector = (Vector)newSqlr.FRV_hash.get("P"+record);

					if (tempVector != null) {
							for (int recordIndex = 0; recordIndex < tempVector.size(); recordIndex++) {

								if (countNumVector.size() != 0 ) {
									if ( countNumVector.get(recordIndex) instanceof Long && (Long)countNumVector.get(recordIndex) != null ) {
							    	long pmCount = (Long)countNumVector.get(recordIndex);
							    	long pmValue = (Long)tempVector.get(recordIndex);

							    	// Integer division truncates, so 250 / 100 stores 2. Rows with
							    	// a zero or non-Long count are left as they were. The quotient
							    	// is written back into the result vector in place, so the
							    	// column copy below picks it up; the DecimalFormat only
							    	// affects the printed line.
							    	if (pmCount != 0) {
											long afterCalCount = pmValue / pmCount;

											DecimalFormat format = new DecimalFormat(".#");

											System.out.println("======"+pmValue +", "+pmCount+", "+format.format(afterCalCount));

											tempVector.setElementAt(new Long(afterCalCount),recordIndex);
									}
								}
							}
						}
					}

				}
			}
    

      for( int columnIndex = 0;columnIndex < columnName.size();columnIndex ++) {
		columnValues[columnIndex] = (Vector)newSqlr.FRV_hash.get((String)columnName.get(columnIndex));

		if (pmMsnXml.isLogicalLocation(msnId,(String)columnName.get(columnIndex) ))
			columnValues[columnIndex] = convertLogicalToColumn(newSqlr, (String)columnName.get(columnIndex) ); 	

			if ( _log == null ) {
				System.out.println("ColumnName = " + (String)columnName.elementAt(columnIndex) );
				System.out.println("columnValues[" + String.valueOf(columnIndex) + "] Size = " + columnValues[columnIndex].size());
      			}

				if ( pmMsnXml.getLogicalLocation(msnId,(String)columnName.get(columnIndex)) != null )
					_llocColumnName.add(pmMsnXml.getLogicalLocation(msnId,(String)columnName.get(columnIndex)));
      	}

    	// Only the first MSN supplies the 15 fixed headers, so they appear once in the combined
    	// table.
    	if ( viewListIndex == 0 ) {
			for( int columnIndex = 0; columnIndex < 15; columnIndex ++ ) {
				String strColumnName = (String)columnName.get(columnIndex);
	    		if( _log == null )
					System.out.println("[St.] SearchPmFromDB :: makeRecordsWithViewList, columnName = "+strColumnName);
				newColumnName.add((String)columnName.get(columnIndex));
				newColumnAliasName.add((String)columnAliasName.get(columnIndex));
			}
    	}

    	// Unlike the single-MSN path, named columns are renamed in place rather than packed
    	// forward; their headers and aliases are appended to the combined lists in the order they
    	// are found.
    	for( int columnIndex = 15; columnIndex < columnName.size();columnIndex ++) {
			String strColumnName = (String)columnName.get(columnIndex);
			// Names and aliases for every MSN are looked up under that MSN's own name in msnVector.
			String mtName = pmMsnXml.getColumnName((String)msnVector.get(viewListIndex), strColumnName);
			if (!mtName.equals("")) {   
				columnCount = columnCount + 1;
				columnName.set(columnIndex,mtName);

				newColumnName.add(mtName);
				newColumnAliasName.add(pmMsnXml.getColumnAliasName((String)msnVector.get(viewListIndex), strColumnName));

	    	}

	    String columnAlias = pmMsnXml.getColumnAliasName((String)msnVector.get(viewListIndex), strColumnName);
	    columnAliasName.set(columnIndex,columnAlias);

      	}

      int orgColumnCount = columnName.size();

      for (int count = columnCount + 15; count < orgColumnCount; count ++ ) {
			columnName.remove(columnCount + 15);
			columnAliasName.remove(columnCount + 15);

      }

      // Returning here skips makeRecordsAndColumnNames entirely, so a view list with an empty MSN
      // yields no headers or rows at all.
      if ( columnValues[0] == null ) {
	if( _log == null )
	  System.out.println("columnValues is null");
	return;
      }

      // The first MSN creates one row per result row. Each later MSN appends its columns to the
      // existing row at the same index, so row i must mean the same row in every MSN, and a later
      // MSN with more rows makes records.get throw.
      if ( viewListIndex == 0 ) {
	
	for( int recordIndex = 0;recordIndex < columnValues[0].size(); recordIndex ++ ) {
	  
	  Vector record = new Vector(0);
	  
	  for( int columnIndex = 0; columnIndex < columnCount+15 ;columnIndex ++ ) {
	    
	    String columnValue = columnValues[columnIndex].get(recordIndex).toString();
	    
	    record.add(columnValue);

	  }
	  
	  records.add(record);
	}
	
      }else{
	  	  
	// append this MSN's measurement columns to the records of the first MSN
	for( int recordIndex = 0; recordIndex < columnValues[0].size();recordIndex ++ ) {
	  Vector record = (Vector)records.get(recordIndex);
	  
	  for( int columnIndex = 15; columnIndex < columnCount+15 ;columnIndex ++ ) {
	    
	    String columnValue = columnValues[columnIndex].get(recordIndex).toString();
  
	    record.add(columnValue);
	    
	  }
	  
	}
      }
    }

		// Switches to the combined headers gathered across all MSNs, since columnName now only
		// describes the last MSN.
		columnName = newColumnName;
		columnAliasName = newColumnAliasName;

	makeRecordsAndColumnNames(records,columnName,aliasVector,columnAliasName,type);
  }


  /**
   * Builds the table without aliases. Example: for source columns 0..16 the header becomes No.,
   * c13, c15, c16, and each row becomes its 1-based number followed by the same picks from the
   * source row.
   */
  public void makeRecordsAndColumnNames(Vector records, Vector columnName) {
    if( _log == null )
      System.out.println("[St.] SearchPmFromDB :: makeRecordAndColumnNames "+
			 ", record's size = "+records.size()+
			 ", columnName = "+columnName.size());
    _columnName.add("No.");

    for( int columnIndex = 13;columnIndex < columnName.size();columnIndex ++)
      if(columnIndex != 14)
        _columnName.add((String)columnName.get(columnIndex));

    for( int recordIndex = 0;recordIndex < records.size();recordIndex ++ ) {
      Vector orgRecord = (Vector)records.get(recordIndex);
      Vector record = new Vector(0);

      record.add(String.valueOf(recordIndex + 1));

      for( int columnIndex = 13;columnIndex < columnName.size();columnIndex ++){
		if(columnIndex != 14)    
			record.add(orgRecord.get(columnIndex));
      }
	  _records.add(record);
    }
    System.out.println("_records = "+_records);
  }


  /**
   * Same layout as the two-argument form, with a parallel alias header. columnNameAlias must be at
   * least as long as columnName, and every source row must have at least columnName.size()
   * entries.
   */
  public void makeRecordsAndColumnNames(Vector records, Vector columnName, Vector aliasVector, Vector columnNameAlias, int type) {
    if( _log == null ) 
      System.out.println("[St.] SearchPmFromDB :: makeRecordAndColumnNames "+
						 ", record's size = "+records.size()+
						 ", columnName = "+columnName.size());
    _columnName.add("No.");
    _columnAliasName.add("No.");

    // column 14 is skipped
    for( int columnIndex = 13;columnIndex < columnName.size();columnIndex ++){
		if(columnIndex != 14){
			_columnName.add((String)columnName.get(columnIndex));
			_columnAliasName.add((String)columnNameAlias.get(columnIndex));
		}
	}

    for( int recordIndex = 0;recordIndex < records.size();recordIndex ++ ) {
      Vector orgRecord = (Vector)records.get(recordIndex);
      Vector record = new Vector(0);

      // Row numbers count from 1 in output order, after any "no_data" rows have already been
      // dropped.
      record.add(String.valueOf(recordIndex + 1));

      for( int columnIndex = 13;columnIndex < columnName.size();columnIndex ++){
			if(columnIndex != 14)    
				record.add(orgRecord.get(columnIndex));
      }
			_records.add(record);
    }
    
      System.out.println("_records = "+_records);
      System.out.println("\n\t_columnName = "+_columnName+
						 "\n\t_columnAliasName"+_columnAliasName);
        
  }


  /**
   * These getters hand back the live field Vectors, so changes made by the caller show up in this
   * object.
   */
  public Vector getColumnAliasName() {
    return _columnAliasName;
  }

  public Vector getColumnName() {
    return _columnName;
  }

  public Vector getRecords(){
    return _records;
  }

  public Hashtable getHashtable(){
    return _hashtable;
  }

  public void setHashtable(Hashtable hashtable){
    _hashtable = hashtable;
  }
  
  /**
   * Splits a dotted DN into ints, e.g. "1.20.3" gives {1,20,3}. StringTokenizer skips empty
   * pieces, so "1..3" gives {1,3}, and an empty string gives an empty array. A non-numeric piece
   * throws NumberFormatException.
   */
  public static int[] getIntDnFromDn(String dn){
    int i=0;
    
    StringTokenizer st = new StringTokenizer(dn,".");

    int[] intDn = new int[st.countTokens()];

    while( st.hasMoreTokens() ){
      String str = st.nextToken();
      
      intDn[i++] = Integer.parseInt(str);

    }

    return intDn;
  }    

  /**
   * Builds one value per LLOC entry by picking a piece of the "&"-separated string: P1 takes the
   * first piece and P2 the second, so "A&B" gives "B" for P2. An empty entry yields "-". For other
   * column names llocCount stays 0 and never matches, so only empty entries add anything. An entry
   * with too few pieces adds nothing, which makes the result shorter than LLOC.
   */
  public Vector convertLogicalToColumn(SQLResult sqlResult,String columnName){

	int llocCount = 0;

	if ( columnName.equals("P1") )
		llocCount = 1;
	else if ( columnName.equals("P2") )
		llocCount = 2;

	Vector llocVector  = (Vector)sqlResult.FRV_hash.get("LLOC");

	Vector columnVector = new Vector(0);

	String tempStr, lloc;
	
	for ( int i = 0; i < llocVector.size(); i++ ){

		lloc = (String)llocVector.get(i);

		StringTokenizer st = new StringTokenizer(lloc,"&");

		int llocNum = 0;

		while( st.hasMoreTokens() ){
			llocNum++;
			tempStr = st.nextToken();
			if ( llocNum == llocCount ){
				columnVector.add(tempStr);
				break;
			}
		}

		if ( llocNum == 0 ){
			columnVector.add("-");
		}
		
	}

	if ( _log == null ) {
		System.out.println("Convert : ColumnVector's size = "+columnVector.size());
	} else {
		_log.info("Convert : ColumnVector's size = "+columnVector.size());
	}
	
	return columnVector;
  }
 

  /**
   * Joins every stack frame, each followed by a newline; the exception's own message and cause are
   * not included.
   */
  public String getExceptionMessage(Exception e){

      StackTraceElement[] trace = e.getStackTrace();
      
      String msg = "";
      
      for( int i = 0; i < trace.length; i++ )
      msg = msg + trace[i].toString()+"\n";
      
      return msg;
  }

	/**
	 * Returns the live, accumulated list, so it includes names gathered from every column and MSN
	 * seen so far.
	 */
	public Vector getLlocColumnName(){
		return _llocColumnName;
	}



}
