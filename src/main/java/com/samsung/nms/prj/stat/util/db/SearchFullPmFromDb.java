/*
 * Builds tabular performance-statistics results from the PM database for one neType and neVersion.
 * Each constructor resolves the MSN XML mapping through MsnXmlFactory and then calls makeRecords
 * at once. makeRecords queries either one MSN (the service type) or every MSN in a user's view
 * list, depending on which condition is not "---". The per-column vectors in the SQLResult hash
 * are joined into rows, and counter columns are renamed through the XML mapping.
 * makeRecordsAndColumnNames then reshapes them into _columnName, _columnAliasName and _records,
 * which callers read through the getters; the getHashtable* methods instead return the raw result
 * hash without building rows.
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
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class SearchFullPmFromDb {

	/**
	 * Output header, aliases and rows filled by makeRecordsAndColumnNames. They are only ever
	 * appended to, so running makeRecords again on the same instance adds a second header and a
	 * second set of rows after the first.
	 */
	Vector _columnName = new Vector(0);
	Vector _columnAliasName = new Vector(0);
	Vector _records = new Vector(0);
	/**
	 * Logical-location column names reported by pmMsnXml for the queried columns. They accumulate
	 * across columns and, in the view-list path, across MSNs, so duplicates can appear.
	 */
	Vector _llocColumnName = new Vector(0);
	/**
	 * Raw result hash of the last successful single-MSN query. The view-list path never sets it,
	 * so there it stays null unless setHashtable is called.
	 */
	Hashtable _hashtable = null;

	String _userName = "";
	/**
	 * When null, progress goes to standard output. When set, progress goes to this logger, and the
	 * static DbCommon debug and trace flags are switched on before queries.
	 */
	Logger _log = null;

        String neType;
        String neVersion;

        /**
         * Resolved once per instance from neType and neVersion. Every MSN id, counter name, alias
         * and logical-location lookup goes through it, so it must exist before makeRecords runs,
         * as both constructors ensure.
         */
        PmMsnXml pmMsnXml;

	/**
	 * Runs the whole query during construction. Any exception from makeRecords is printed and
	 * swallowed, which leaves the outputs empty or partly filled.
	 */
	public SearchFullPmFromDb(PmSearchCondition searchCondition, String userName, String neType, String neVersion) {

		System.out.println("[St.] SearchFullPmFromDb :: SearchFullPmFromDb");
		_userName = userName;
        this.neType = neType;
        this.neVersion = neVersion;

        pmMsnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType, neVersion);

		try {

			makeRecords(searchCondition);

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Unlike the other constructor, this one lets exceptions from makeRecords reach the caller.
	 * makeRecordsWithMsn catches its own exceptions, but makeRecordsWithViewList does not.
	 */
	public SearchFullPmFromDb(PmSearchCondition searchCondition, String userName, Logger log, String neType, String neVersion) {

		_log = log;
        this.neType = neType;
        this.neVersion = neVersion;

        pmMsnXml = (PmMsnXml) MsnXmlFactory.createMsnXml(neType, neVersion);

		_log.info("[St.] SearchFullPmFromDb :: SearchFullPmFromDb");

		_userName = userName;
		makeRecords(searchCondition);

	}

	public Hashtable getHashtableFromDB(PmSearchCondition searchCondition){

		if (_log == null) System.out.println("[St.] SearchFullPmFromDb :: getHashtableFromDB");
        else _log.info("[St.] SearchFullPmFromDb :: getHashtableFromDB");
		String msnName = searchCondition.getServiceType();
		String viewListName = searchCondition.getViewList();

		// "---" marks an unused selector. A service type takes priority over a view list, and when
		// both are "---" the result is null.
		if (!msnName.equals("---")) {

			return getHashtableWithMsn(searchCondition);
			
		} else if (!viewListName.equals("---")) { 

			return getHashtableWithViewList(searchCondition);
		}

		return null;

	}

	public Hashtable getHashtableWithMsn(PmSearchCondition searchCondition) {
		if (_log == null) System.out.println("[St.] SearchFullPmFromDb :: getHashtableWithMsn");
        else _log.info("[St.] SearchFullPmFromDb :: getHashtableWithMsn");

		String nmsHome = System.getProperty("nms.home");
		String msnFileName = nmsHome + "/web/xml/statistics/msn.xml";
		File msnFile = new File(msnFileName);

		int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());

		String fromTime = searchCondition.getFromTime();
		String toTime = searchCondition.getToTime();
		int type = searchCondition.getType();

		if (_log ==null) {
			System.out.println("===============================================");
			System.out.println("MSNFile = " + msnFileName);
			System.out.println("MSNNAME = " + searchCondition.getServiceType());
			System.out.println("ViewList Name = " +	searchCondition.getViewList());
			System.out.println("Msn ID = " + String.valueOf(msnId));
			System.out.println("FromTime = " + fromTime);
			System.out.println("ToTime = " + toTime);

		} else {
			_log.info("MSNFile = " + msnFileName);
			_log.info("MSNNAME = " + searchCondition.getServiceType());
			_log.info("ViewList Name = " +	searchCondition.getViewList());
			_log.info("Msn ID = " + String.valueOf(msnId));
			_log.info("FromTime = " + fromTime);
			_log.info("ToTime = " + toTime);

		}


		// The DbCommon flags are static and nothing here resets them, so once set they stay on for
		// every later database call in the process.
		if(_log != null) {
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
		}
		Pm_Data pmData = new Pm_Data();
		// The hash is returned without checking sqlResult.result, so a failed query hands back
		// whatever hash that SQLResult carries.
		SQLResult sqlResult = DbPm.getPmInfo(type, msnId, pmData, fromTime, toTime);

		return sqlResult.FRV_hash;

	}
	
	public Hashtable getHashtableWithViewList(PmSearchCondition searchCondition) {
		
		if (_log == null) System.out.println("[St.] SearchFullPmFromDb :: getHashtableWithViewList");
        else _log.info("[St.] SearchFullPmFromDb :: getHashtableWithViewList");

		String viewName = searchCondition.getViewList();
		String fromTime = searchCondition.getFromTime();
		String toTime = searchCondition.getToTime();
		int type = searchCondition.getType();

		// Expands the named view list for this user into parallel vectors: MSN ids and, for each
		// MSN, the counter indexes to fetch.
		MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(viewName, _userName, neType, neVersion, _log);

		Vector msnIdVector = makeCondition.getMsnIdVector();
		Vector mtIndexVector = makeCondition.getMtIndexVector();
		
		if(_log != null) {
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
		}

		Pm_Data pmData = new Pm_Data();
	
		SQLResult sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);
	
		return sqlResult.FRV_hash;
	
	}

	public void makeRecords(PmSearchCondition searchCondition) {

        if (_log == null) System.out.println("[St.] SearchFullPmFromDb :: makeRecords");
        else _log.info("[St.] SearchFullPmFromDb :: makeRecords");

		String msnName = searchCondition.getServiceType();
		String viewListName = searchCondition.getViewList();

		// When both selectors are "---", nothing is queried and every output stays empty.
		if (!msnName.equals("---")) {

			makeRecordsWithMsn(searchCondition);
			
		} else if (!viewListName.equals("---")) { 

			makeRecordsWithViewList(searchCondition);
		}
		
	}

	public void makeRecordsWithMsn( PmSearchCondition searchCondition) {

		try {

            if (_log == null) System.out.println("[St.] SearchFullPmFromDb :: makeRecordsWithMsn");
            else _log.info("[St.] SearchFullPmFromDb :: makeRecordsWithMsn");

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

			if (_log ==null) {
				System.out.println("MSNNAME = " + searchCondition.getServiceType());
				System.out.println("ViewList Name = " +	searchCondition.getViewList());
				System.out.println("Msn ID = " + String.valueOf(msnId));
				System.out.println("FromTime = " + fromTime);
				System.out.println("ToTime = " + toTime);
				System.out.println("DN = " + strDn);

			} else {
				_log.info("MSNNAME = " + searchCondition.getServiceType());
				_log.info("ViewList Name = " +	searchCondition.getViewList());
				_log.info("Msn ID = " + String.valueOf(msnId));
				_log.info("FromTime = " + fromTime);
				_log.info("ToTime = " + toTime);
				_log.info("DN = " + strDn);
				_log.info("type = " + type);
			}

			if (_log != null) _log.info("5 Min = 1, Hour = 5, Day= 6, Month = 7");

			SQLResult sqlResult = null;

			// A DN such as "10.0.3" becomes {10, 0, 3}. The first five parts fill level1_id to
			// level5_id and any further parts are ignored.
			int[] intDn = getIntDnFromDn(strDn);
			if (_log != null) _log.info("intDn = " + intDn);

			Pm_Data pmData = new Pm_Data();
			if(intDn.length >= 1) {
				pmData.level1_id = intDn[0];
			};
			if(intDn.length >= 2){
				pmData.level2_id = intDn[1];
			};
			if(intDn.length >= 3){
				pmData.level3_id = intDn[2];
			};
			if(intDn.length >= 4){
				pmData.level4_id = intDn[3];
			}
			if(intDn.length >= 5){
				pmData.level5_id = intDn[4];
			}
			// An empty LLOC leaves the Pm_Data default in place, so no logical-location value is
			// set.
			if(!lloc.equals("")) {
				pmData.setLloc(lloc);
			}

			if(_log != null) {
				DbCommon._DB_DEBUG_ = 1;
				DbCommon._DB_TRACE_ = 1;
			}

			// type selects the query: 1 uses base statistics, 5 hourly, 6 daily and 7 monthly, as
			// the legend logged above pairs them. Any other value falls back to getPmInfo with the
			// type passed through.
			switch(type) {
					case 1 :
						if (_log != null) _log.info("PrjConstants = 1");
							sqlResult = DbPm.getPmBaseStatisticsInfo(msnId, pmData, fromTime, toTime);
							break;
					case 5 :
							if (_log != null) _log.info("TEST4");
						if (_log != null) _log.info("PrjConstants = 5");
							sqlResult = DbPm.getPmHourlyStatisticsInfo(1, msnId, pmData, fromTime, toTime);
							break;
					case 6 :
						if (_log != null) _log.info("PrjConstants = 6");
							sqlResult = DbPm.getPmDailyStatisticsInfo(1 , msnId, pmData, fromTime, toTime);
							break;
					case 7 :
						if (_log != null) _log.info("PrjConstants = 7");
							sqlResult = DbPm.getPmMonthlyStatisticsInfo(1, msnId, pmData, fromTime, toTime);
							break;
					default :
							sqlResult = DbPm.getPmInfo(type, msnId, pmData, fromTime, toTime);
							break;
			}
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;

			if(_log == null) System.out.println("SQL Result = "   +String.valueOf(sqlResult.result));
			else _log.info("SQL Result = "   +String.valueOf(sqlResult.result));


			// On failure the method returns before _hashtable or any output is touched, so the
			// getters return empty vectors.
			if(sqlResult.result != DbCommon.DB_SUCC) {

					if(_log == null) System.out.println("DB Fail : result = " + String.valueOf(sqlResult.result));
					else _log.info("DB Fail : result = " + String.valueOf(sqlResult.result));

					return;
			}

			_hashtable = sqlResult.FRV_hash;

			// COLUMN_NAME lists the result columns in order, and each name is also a key in
			// FRV_hash for a Vector holding that column's value in every row. The clone lets
			// aliases be edited without changing the names.
			columnName = (Vector) sqlResult.FRV_hash.get("COLUMN_NAME");
			columnNameAlias = (Vector) columnName.clone();
			Vector columnType = (Vector) sqlResult.FRV_hash.get("COLUMN_TYPE");

			Vector[] columnValues = new Vector[columnName.size()];


			// The value vector of the last column is kept as aliasVector and handed on to
			// makeRecordsAndColumnNames.
			String aliasColumnName = (String) columnName.get(columnName.size() - 1);
			Vector aliasVector = (Vector)sqlResult.FRV_hash.get(aliasColumnName);

			if(_log == null) {
				System.out.println("ColumnName = "+ aliasColumnName);
				System.out.println("columnName Size = "+ columnName.size());
			} else {
				_log.info("ColumnName = "+ aliasColumnName);
				_log.info("columnName Size = "+ columnName.size());
			}

			// Get a value Vector by ColumnName.
			for(int i=0; i < columnName.size(); i++) {                                  
				columnValues[i] = (Vector) sqlResult.FRV_hash.get((String)columnName.get(i));
				// For non-base types of the TRUNK service, P1 and P2 become per-slot averages:
				// each value is truncated to a long and divided by diffOfTime's count of 5-minute
				// slots. For example, an hourly range gives 12 slots, so 600 becomes 50.0. The
				// scaled vector is written back into FRV_hash, so _hashtable holds it too.
				if (type != 1) {
					if ( msnName.equalsIgnoreCase("TRUNK") && ( columnName.get(i).toString().equalsIgnoreCase("P1") || columnName.get(i).toString().equalsIgnoreCase("P2") ) ) {
						long timeOffset = diffOfTime(type, fromTime, toTime); 
						Vector temp = new Vector(0);
						for (int j = 0; j < columnValues[i].size(); j++) {
							temp.addElement(new Double(((Double)columnValues[i].get(j)).longValue()/timeOffset));
						}
						columnValues[i] = temp;
						sqlResult.FRV_hash.put((String)columnName.get(i), columnValues[i]) ;
					}	
				}
				//ColumnName이 logical location이라면 Column Count에 넣지 않고 바로 Record에 넣어준다.
				if(pmMsnXml.isLogicalLocation(msnId, (String)columnName.get(i))){
					columnValues[i] = convertLogicalToColumn(sqlResult, (String)columnName.get(i));
				}
				// A null result means the column has no logical-location name.
				String llocColumnName = pmMsnXml.getLogicalLocation(msnId,(String)columnName.get(i));
				if(llocColumnName != null)	_llocColumnName.add(llocColumnName);
			}   
			//counter 가 나오는 offset
			int nOffset = 15;
			// Columns 0 to 14 are fixed fields. From index 15 on, each raw counter is looked up in
			// the MSN XML: a non-empty mtName counts the column and renames it, and its alias is
			// recorded either way.
			for ( int i = nOffset; i < columnName.size(); i++){

				String strColumnName = (String)columnName.get(i);
				String mtName = pmMsnXml.getColumnName(msnName, strColumnName);
				String columnAlias = pmMsnXml.getColumnAliasName(msnName, strColumnName);
				System.out.println(strColumnName + " " + mtName + " " + columnAlias);
				if (!mtName.equals("")) {
					columnCount++;
					columnName.set(i, mtName);
				}
				columnNameAlias.set(i, columnAlias);
			}


			if (_log != null) _log.info("\n\tcolumnName = " + columnName + ",\n\tcolumnNameAlias = " + columnNameAlias);

			// Truncation keeps only the first columnCount + 15 names and aliases. For example, 22
			// columns with 4 mapped counters keep 19 and drop 3. columnValues is not cut; later
			// loops simply read only those first entries.
			int orgColumnCount = columnName.size();

			for ( int i = (columnCount + nOffset); i < orgColumnCount ; i++){

				columnName.remove((columnCount + nOffset));
				columnNameAlias.remove((columnCount + nOffset));
			}

		   // Column 0 supplies the row count for the loop below. When its vector is missing, the
		   // method stops before building any row.
		   if(columnValues[0] == null) {
			   if(_log == null) System.out.println("columnValues is null");
			   else _log.info("columnValues is null");
			   return;
		   }


			if (_log != null) _log.info("\n\tremove columnName = " + columnName + ",\n\tremove columnNameAlias = " + columnNameAlias);

			// Record Loop
			for(int recordIndex=0; recordIndex < columnValues[0].size(); recordIndex++) {

				Vector record = new Vector(0);

				// Column 14, the last fixed column, is checked for "no_data". For types other than
				// 1, such rows are dropped; base rows (type 1) are kept regardless.
				String tempColumnValue = columnValues[nOffset-1].get(recordIndex).toString().trim();
				
				if ( ( type == 1 ) || ( type != 1 && !tempColumnValue.equals("no_data") ) ) {

					// Every value is stored through toString, so records hold strings only. A null
					// value in a kept column throws, and the catch below handles it.
					for (int columnIndex = 0; columnIndex < (columnCount+nOffset); columnIndex++) {
							String columnValue = columnValues[columnIndex].get(recordIndex).toString();
							record.add(columnValue);
					}

					records.add(record);	
				}
			}

			if (_log != null) _log.info("\n\trecords = " + records + "\n\taliasVector = " + aliasVector);

			makeRecordsAndColumnNames(records, columnName, aliasVector, columnNameAlias, type);

		}catch(Exception e){
			// The exception is logged with its stack frames and swallowed, so the outputs keep
			// whatever was appended before the failure.
			if(_log != null) {
				_log.info("Exception");
				_log.info(getExceptionMessage(e));
				e.printStackTrace();
			} else {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs one partial query over every MSN in the view list and joins their columns side by side.
	 * The first MSN supplies the 15 fixed columns and the rows, and each MSN appends its own
	 * mapped counters.
	 */
	public void makeRecordsWithViewList(PmSearchCondition searchCondition) {
		
		Vector columnName = new Vector(0);
		Vector columnAliasName = new Vector(0);

		Vector records = new Vector(0); // DB로 조회한 데이터를 row별로 묶음
		
		int columnCount = 0;

		String nmsHome = System.getProperty("nms.home");
		String msnFileName = nmsHome + "/web/xml/statistics/msn.xml";

		if (_log == null) {
			System.out.println("[St.] SearchFullPmFromDB : makeRecordsWithViewList");
			System.out.println("MSN File = " + msnFileName);
		} else {
			_log.info("[St.] SearchFullPmFromDB : makeRecordsWithViewList");
			_log.info("MSN File = " + msnFileName);
		}
		
		File msnFile = new File(msnFileName);

		// This id comes from the service type. The loop below replaces it with each MSN's own id
		// before the logical-location lookups.
		int msnId = pmMsnXml.getMsnId(searchCondition.getServiceType());

		String viewName = searchCondition.getViewList();
		String fromTime = searchCondition.getFromTime();
		String toTime = searchCondition.getToTime();
		int type = searchCondition.getType();
		String strDn = searchCondition.getStrDn();
		String lloc = searchCondition.getLloc();
	
		MakeConditionWithViewList makeCondition = new MakeConditionWithViewList(viewName, _userName, neType, neVersion, _log);

		// Holds the MSN names parallel to msnIdVector; they are the keys for the counter name and
		// alias lookups below.
		Vector msnVector = makeCondition.getMsnVector();
		Vector msnIdVector = makeCondition.getMsnIdVector();
		Vector mtIndexVector = makeCondition.getMtIndexVector();
		
		if(_log == null) {
			System.out.println("[St.] msnIdVector's Size = " + msnIdVector.size() + ", mtIndeVector's Size = " + mtIndexVector.size() + ", mtIndexVector(0) size = "+ ((Vector)mtIndexVector.get(0)).size());	
		} else {
			_log.info("[St.] msnIdVector's Size = " + msnIdVector.size() + ", mtIndeVector's Size = " + mtIndexVector.size() + ", mtIndexVector(0) size = "+ ((Vector)mtIndexVector.get(0)).size());	
		}
		
		// Only the first three DN parts are used here, while the single-MSN path uses up to five.
		int[] intDn = getIntDnFromDn(strDn);
		Pm_Data pmData = new Pm_Data();
		if(intDn.length >= 1) {
			pmData.level1_id = intDn[0];
		};
		if(intDn.length >= 2){
			pmData.level2_id = intDn[1];
		};
		if(intDn.length >= 3){
			pmData.level3_id = intDn[2];
		};
		if(!lloc.equals("")) {
			pmData.setLloc(lloc);
		}

		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
	
		if(_log != null) {
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
		}
	
		SQLResult sqlResult;
		
		// Uses the same type mapping as makeRecordsWithMsn, but with the partial-query variants.
		// Type 1 and unknown types both go to getPmPartialInfo.
		switch(type) {
				case 1 :
					sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);
					break;
				case 5 :
					sqlResult = DbPm.getPmHourlyStatisticsPartialInfo( msnIdVector, mtIndexVector, pmData, fromTime, toTime);
					break;
				case 6 :
					sqlResult = DbPm.getPmDailyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
					break;
				case 7 :
					sqlResult = DbPm.getPmMonthlyStatisticsPartialInfo(msnIdVector, mtIndexVector, pmData, fromTime, toTime);
					break;
				default :
					sqlResult = DbPm.getPmPartialInfo(type, msnIdVector, mtIndexVector, pmData, fromTime, toTime);
					break;
		}

		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
	
		if(_log == null) {
				System.out.println("[St.] SQL Result = "   +String.valueOf(sqlResult.result));
		} else {
				_log.info("[St.] SQL Result = "   +String.valueOf(sqlResult.result));
		}
		
		if(sqlResult.result != DbCommon.DB_SUCC) {
			if (_log == null) {
				System.out.println("[St.] DB Fail : result = " + String.valueOf(sqlResult.result));
			} else {
				_log.info("[St.] DB Fail : result = " + String.valueOf(sqlResult.result));	
			}

			return;
		}

		Vector newColumnName = new Vector(0);
		Vector newColumnAliasName = new Vector(0);
		Vector aliasVector = new Vector(0);
		SQLResult newSqlr;
		for (int viewListIndex  = 0 ;  viewListIndex < msnIdVector.size(); viewListIndex++ ) {
			columnCount = 0;

			// The top-level FRV_hash holds one nested SQLResult per MSN, keyed by the id string
			// from msnIdVector. Each nested hash has the same COLUMN_NAME layout as a single-MSN
			// result.
			newSqlr = (SQLResult)sqlResult.FRV_hash.get((String)msnIdVector.get(viewListIndex));

			columnName = (Vector) newSqlr.FRV_hash.get("COLUMN_NAME");
			columnAliasName = (Vector) columnName.clone();

			String aliasColumnName = (String) columnName.get(columnName.size() - 1);

			if(_log == null) {
				System.out.println("SearchFullPmFromDb :: makeRecordsWithViewList, MSN ID = " + String.valueOf(msnIdVector.get(viewListIndex)));
				System.out.println("ColumnName = "+ aliasColumnName);
			} else {
				_log.info("SearchFullPmFromDb :: makeRecordsWithViewList, MSN ID = " + String.valueOf(msnIdVector.get(viewListIndex)));
				_log.info("ColumnName = "+ aliasColumnName);
			}

			aliasVector = (Vector)newSqlr.FRV_hash.get(aliasColumnName);
			Vector columnType = (Vector) newSqlr.FRV_hash.get("COLUMN_TYPE");

			Vector[] columnValues = new Vector[columnName.size()];

			if(_log == null) {
				System.out.println("SearchFullPmFromDb :: makeRecordsWithViewList, columnName Size = "+ columnName.size());
			} else {
					_log.info("SearchFullPmFromDb :: makeRecordsWithViewList, columnName Size = "+ columnName.size());
			}

			msnId = Integer.parseInt((String)msnIdVector.get(viewListIndex));

			// For MSN id 62, counters P2 to P7 become per-sample averages: each row's value is
			// divided by the count in P100, so 250 over a count of 10 becomes 25. Rows with a zero
			// count keep their raw value, and counters missing from the hash are skipped.
			if(msnId == 62) {
				Vector countNumVector = (Vector)newSqlr.FRV_hash.get("P100");

				for (int record = 2 ; record < 8 ; record++  ) {

					Vector tempVector = (Vector)newSqlr.FRV_hash.get("P" + record);
					
					if (tempVector == null) continue;
				
					for (int recordIndex = 0; recordIndex < tempVector.size(); recordIndex++) {

						if(countNumVector.size() != 0) 
						if((countNumVector.get(recordIndex)) instanceof Long) {
							if(((Long)countNumVector.get(recordIndex)) != null) {

								long pmCount = ((Long)countNumVector.get(recordIndex)).longValue();
								long pmValue = ((Long)(tempVector.get(recordIndex))).longValue();

								if ( pmCount == 0 ) continue;

								long afterCalCount = pmValue / pmCount;
									
								DecimalFormat format = new DecimalFormat(".#");

								System.out.println("======" + pmValue + ", " + pmCount + ", " + format.format(afterCalCount));
									
								tempVector.setElementAt(new Long(afterCalCount),recordIndex);
							}
						}
					}
				}
			}
		
			// Get a value Vector by ColumnName.
			for(int i=0; i < columnName.size(); i++) {                                  

					columnValues[i] = (Vector) newSqlr.FRV_hash.get((String)columnName.get(i));

					//ColumnName이 logical location이라면 Column Count에 넣지 않고 바로 Record에 넣어준다.
					if(pmMsnXml.isLogicalLocation(msnId, (String)columnName.get(i))) {
						columnValues[i] = convertLogicalToColumn(newSqlr, (String)columnName.get(i));                 
					}

					if(_log == null) {
						System.out.println("ColumnName = " + (String)columnName.elementAt(i));
						System.out.println("columnValues["+i+"] Size = " + columnValues[i].size());
					} else {
						_log.info("ColumnName = " +(String)columnName.elementAt(i));
						_log.info("columnValues["+i+"] Size = " + columnValues[i].size());
					}

					String llocColumnName = pmMsnXml.getLogicalLocation(msnId,(String)columnName.get(i));

					if(llocColumnName != null)	_llocColumnName.add(llocColumnName);	
			}   // end of columnValues Vector loop

			//  counter 가 나오는 offset
			int nOffset = 15;
			// The 15 fixed names and aliases are copied into the combined lists once, from the
			// first MSN only.
			if(viewListIndex == 0 ) {
				
				for ( int i = 0 ; i < nOffset ; i++){
					String strColumnName = (String)columnName.get(i);
					
					if(_log == null) {
						System.out.println("[St.] SearchFullPmFromDB :: makeRecordsWithViewList, columnName = " + strColumnName);
					} else {
						_log.info("[St.] SearchFullPmFromDB :: makeRecordsWithViewList, columnName = " + strColumnName);
					}
					
					newColumnName.add((String)columnName.get(i));
					newColumnAliasName.add((String)columnAliasName.get(i));

				}
			}
					

			// Each MSN's mapped counters are appended in view-list order, so the combined header
			// is the fixed columns followed by every MSN's counters in turn.
			for ( int i = nOffset; i < columnName.size(); i++){
				String strColumnName = (String)columnName.get(i);

				// Counter names and aliases are looked up under the name in msnVector of the MSN
				// being processed.
				String mtName = pmMsnXml.getColumnName((String)msnVector.get(viewListIndex), strColumnName);
				String columnAlias = pmMsnXml.getColumnAliasName((String)msnVector.get(viewListIndex), strColumnName);

				if (!mtName.equals("")) {
					columnCount++;
					columnName.set(i, mtName);
					newColumnName.add(mtName);
					newColumnAliasName.add(columnAlias);
				}

				columnAliasName.set(i, columnAlias);
			}

			int orgColumnCount = columnName.size();

			for ( int i = (columnCount + nOffset); i < orgColumnCount ; i++){

				columnName.remove((columnCount + nOffset));
				columnAliasName.remove((columnCount + nOffset));
			}

			// Returning here skips makeRecordsAndColumnNames. A missing first column in any MSN
			// therefore leaves all outputs empty, even when earlier MSNs were already read.
			if(columnValues[0] == null) {
					if(_log == null) System.out.println("columnValues is null");
					else  _log.info("columnValues is null");
					return;
			}

			// Rows are joined by index. The first MSN creates one record per row, and each later
			// MSN appends its counter values to record i. So every MSN must return its rows in the
			// same order, and no more rows than the first MSN.
			if(viewListIndex == 0) {

				for(int i=0; i < columnValues[0].size(); i++){

						Vector record = new Vector(0);

						for (int j = 0; j < (columnCount + nOffset); j++) {
								String columnValue = columnValues[j].get(i).toString();
								record.add(columnValue);             // 컬럼값
						}

						records.add(record);                   // 레코드 리스트에 추가
				}
			} else {

				for(int i=0; i < columnValues[0].size(); i++){

						Vector record = (Vector)records.get(i);

						for (int j = nOffset; j < (columnCount + nOffset); j++) {
										String columnValue = columnValues[j].get(i).toString();
										record.add(columnValue);  
						}
				}
			}
		}

		// The names and aliases passed on are the combined lists, while aliasVector is the one
		// left by the last sub-result.
		columnName = newColumnName;
		columnAliasName = newColumnAliasName;

		makeRecordsAndColumnNames(records, columnName, aliasVector, columnAliasName, type);
	
	}


	/**
	 * The header is "No." plus the names from index 14 on. Each row is its 1-based number followed
	 * by the values from index 13 on, with index 14 skipped. No aliases are filled.
	 */
	public void makeRecordsAndColumnNames( Vector records, Vector columnName) {

	
		if(_log == null) 
			System.out.println("[St.] SearchFullPmFromDB :: makeRecordAndColumnNames , record's size = " +records.size()  + ", columnName = " +  columnName.size());
		else
			_log.info("[St.] SearchFullPmFromDB :: makeRecordAndColumnNames , record's size = " +records.size()  + ", columnName = " +  columnName.size());
		
		_columnName.add("No.");

		//nameVector 만들기 
		for (int columnIndex = 14; columnIndex < columnName.size(); columnIndex++) {

			_columnName.add((String)columnName.get(columnIndex));
		}
	
		// 레코드의 컬럼별 값을 nameVector 순서대로 다시 재배열 해준다.
		for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {

			Vector orgRecord = (Vector)records.get(recordIndex);
			Vector record = new Vector(0);
			record.add(String.valueOf(recordIndex+1)); //No offset 1
			for(int columnIndex = 13; columnIndex < columnName.size(); columnIndex++) {

				if( columnIndex != 14 ) {
					record.add(orgRecord.get(columnIndex));
				}
			}
			_records.add(record);
		}
	
	}

	/**
	 * The header is "No.", "CardType", then the names at index 13 and from index 15 on. Each row
	 * is its 1-based number, then the values at index 10, 13 and from 15 on, so "CardType" heads
	 * column 10's value.
	 */
	public void makeRecordsAndColumnNames( Vector records, Vector columnName, Vector aliasVector, Vector columnNameAlias, int type) {

		if(_log == null) 
			System.out.println("[St.] SearchFullPmFromDB :: makeRecordAndColumnNames , record's size = " +records.size()  + ", columnName = " +  columnName.size());
		else
			_log.info("[St.] SearchFullPmFromDB :: makeRecordAndColumnNames , record's size = " +records.size()  + ", columnName = " +  columnName.size());
		
		//nameVector 만들기 
		_columnName.add("No.");
		_columnAliasName.add("No.");

		_columnName.add("CardType");
		_columnAliasName.add("CardType");

		for (int columnIndex = 13; columnIndex < columnName.size(); columnIndex++) {
			if ( columnIndex != 14 )	{
				_columnName.add((String)columnName.get(columnIndex));
				_columnAliasName.add((String)columnNameAlias.get(columnIndex));
			}
		}
		//레코드의 컬럼별 값을 nameVector 순서대로 다시 재배열 해준다.
		for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {

			Vector orgRecord = (Vector)records.get(recordIndex);
			Vector record = new Vector(0);
			record.add(String.valueOf(recordIndex+1)); //No offset 1

			// Indexes 11, 12 and 14 are skipped so values line up with the header. For example, a
			// 17-column record gives [n, v10, v13, v15, v16] under [No., CardType, name13, name15,
			// name16].
			for(int columnIndex = 10; columnIndex < columnName.size(); columnIndex++) {

				if( columnIndex != 11 && columnIndex != 12 && columnIndex != 14 ) {
					record.add(orgRecord.get(columnIndex));
				}
			}

			_records.add(record);
		}

		if (_log != null) _log.info("\n\t_columnName = " + _columnName  + "\n\t_columnAliasName" + _columnAliasName);
	}

	/**
	 * Each getter returns the field itself, not a copy, so callers see and can change the
	 * instance's vectors.
	 */
	public Vector getColumnAliasName() {
		
		return _columnAliasName;
	}
	public Vector getColumnName() {
		
		return _columnName;
	}

	public Vector getRecords() {
		
		return _records;
	}

	public Hashtable getHashtable(){
		return _hashtable;
	}

	public void setHashtable(Hashtable hashtable){
		_hashtable = hashtable;
	}

	/**
	 * 10.0.3.11.1.1.1 (String) =>  {10, 0, 3, 11, 1, 1, 1} (int[])
	 */
	public static int[] getIntDnFromDn(String dn) {

		// Tokens are split on "." and empty tokens are skipped, so "10..3" gives {10, 3}. An empty
		// DN gives an empty array, and a non-numeric part throws NumberFormatException.
		int i= 0;
		StringTokenizer st = new StringTokenizer(dn,".");
		int[] intDn= new int[st.countTokens()];
		
		while(st.hasMoreTokens()) {
			intDn[i++] = Integer.parseInt(st.nextToken());
		}

		return intDn;
	}

	/**
	 * P1 takes the first "&"-separated LLOC field and P2 the second, so "A&B" gives "B" for P2. An
	 * empty LLOC, or one with too few fields, gives "-". Other column names match no field, and
	 * only empty LLOCs add an entry. A null LLOC entry throws.
	 */
	public Vector convertLogicalToColumn(SQLResult sqlResult, String columnName) {

		int llocCount = 0;

		if(columnName.equals("P1")) {
			llocCount = 1;
		} else if(columnName.equals("P2")) {
			llocCount = 2;
		}

		// LLOC must be present in the hash, and its row order drives the output order.
		Vector llocVector = (Vector) sqlResult.FRV_hash.get("LLOC");
		Vector columnVector = new Vector(0);

		//LLOC를 분석해 LLOC Column 값으로 바꿔준다..
		for ( int i = 0; i < llocVector.size(); i++) {

			String lloc = (String)llocVector.get(i);
			StringTokenizer st = new StringTokenizer(lloc, "&");
			int llocNum = 0;

			while(st.hasMoreTokens()) {
				llocNum++;
				String tempStr = st.nextToken();
				if(llocNum == llocCount) {
					columnVector.add(tempStr);
					break;
				}	
			}

			// For P1 and P2, each row adds exactly one entry, either its field or "-". The output
			// therefore matches LLOC's size and lines up by index with the other columns.
			if(llocNum == 0 || llocNum < llocCount) {
				columnVector.add("-");
			}
		}
		
		if(_log == null) System.out.println("Convert : ColumnVector's size = "+ columnVector.size());
		else _log.info("Convert : ColumnVector's size = "+ columnVector.size());
		return columnVector;
	}

	public String getExceptionMessage(Exception e) {
	
		// Only the stack frames are joined, one per line. The exception's own message and cause
		// are left out, and an empty trace gives "".
		StackTraceElement[] trace = e.getStackTrace(); 
		String msg = "";
	
		for (int i =0; i< trace.length; i++)
		{
			msg = msg+trace[i].toString()+"\n";
		}
	
		return msg;
	}

	public Vector getLlocColumnName() {
	
		return _llocColumnName;
	}

	/**
	 * Counts 5-minute slots from the start of from to the end of to for types 5, 6 and 7. The
	 * inputs must complete the pattern "yyyy-MM-dd HH:mm:ss": for type 5 they carry the date and
	 * hour up to the colon, for 6 the date, and for 7 the year and month.
	 */
	public long diffOfTime(int timeType, String from, String to){

		String fromTime = "";
		String toTime = "";

		Date fromDate = new Date();
        Date toDate = new Date();

		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");

		try {
			switch(timeType) {
    		        	case 5:
							// An hour spans 3,599 s, so 3,599,000 / 300,000 gives 11, plus 1 gives
							// 12 slots.
							fromTime = from + "00:00";
							toTime = to + "59:59";
    			            break;
        	    		case 6:
							// A day spans 86,399 s, so 86,399,000 / 300,000 gives 287, plus 1
							// gives 288 slots.
							fromTime = from + " 00:00:00";
							toTime = to + " 23:59:59";
            			    break;
                		case 7:
							fromTime = from + "-01 00:00:00";
							Date date = formatter.parse(to + "-01 00:00:00") ;
							// getMaxDay supplies the month's last day so the range ends at its
							// final second. A 30-day month spans 2,591,999 s, which gives 8,639 +
							// 1 = 8,640 slots.
							toTime = to + "-" + getMaxDay(date) + " 23:59:59";
	                		break;
    	            	default:
        	            	System.out.println("ERROR::Invalid Time Type (" + timeType + ")");
            		    	break;
			}

			// When the type is not 5 to 7 or parsing fails, the exception is printed and any
			// unparsed date keeps the instant it was created. An unknown type thus yields (a few
			// ms) / 300000 + 1 = 1.
			fromDate = formatter.parse (fromTime);
			toDate = formatter.parse (toTime);

		} catch (Exception e) {
			e.printStackTrace();			
		}

		// number of 5-minute intervals in the range, inclusive
		return (toDate.getTime() - fromDate.getTime()) / 300000L + 1L;
	}

	/**
	 * Returns the number of days in date's month under the default calendar and time zone, for
	 * example "29" for a leap-year February.
	 */
	public String getMaxDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int max = cal.getActualMaximum(Calendar.DATE);
		return String.valueOf(max);
	}

}
