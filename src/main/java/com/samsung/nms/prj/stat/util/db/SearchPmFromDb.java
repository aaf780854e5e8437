/*
 * Runs a performance search against the database for a search condition and reshapes the answer
 * into a numbered table: header names, display aliases and row vectors, all held in fields. The
 * constructors first pick the MSN XML helper for the NE type and version, then call makeRecords.
 * makeRecords follows one of two paths, by single service type or by view list. The single-MSN
 * path runs one DbPm query chosen by period type, rescales and renames columns, and turns percent
 * or average columns into ratios over a count column. The view-list path queries several MSNs at
 * once and merges their sub-tables by event time in appendRecords. getHashtableFromDB and its
 * helpers return only the raw result map.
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
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

public class SearchPmFromDb {
    /**
     * _columnName, _columnAliasName and _records form the finished table: header names, display
     * aliases, and one Vector per row whose first cell is the row number.
     */
    Vector		_columnName = new Vector(0);
    Vector		_columnAliasName = new Vector(0);
    Vector		_records = new Vector(0);
    /**
     * Filled only by the view-list path, with the logical-location name the XML helper gives for
     * each selected column that has one.
     */
    Vector		_llocColumnName = new Vector(0);
    /**
     * Raw result map from the single-MSN path, whose value vectors are adjusted in place there;
     * the view-list path never sets it.
     */
    Hashtable 	_hashtable = null;
    /**
     * Passed to MakeConditionWithViewList, which builds the per-MSN column selection for a view
     * list.
     */
    String		_userName = "";
    /**
     * When null, progress messages go to System.out instead.
     */
    Logger 		_log = null;
    String		neType;
	String		neVersion;
    PmMsnXml	pmMsnXml;
    
    /**
     * The XML helper is set before makeRecords because both search paths read MSN IDs and column
     * names from it. Any exception from the search is printed, and the object keeps whatever
     * fields had been filled by then.
     */
    public SearchPmFromDb( PmSearchCondition searchCondition, String userName , String neType , String neVersion) {
    	_userName = userName;
		this.neType = neType;
		this.neVersion = neVersion;
    	
        pmMsnXml = (PmMsnXml)MsnXmlFactory.createMsnXml(this.neType, this.neVersion);
        try {         
    		makeRecords( searchCondition );
        } catch ( Exception e ) {
			e.printStackTrace();
        }
    }
    
    /**
     * Same steps as the other constructor, but messages go to log, which must not be null since it
     * is used before any check. Exceptions from makeRecords reach the caller here.
     */
    public SearchPmFromDb( PmSearchCondition searchCondition, String userName, Logger log , String neType , String neVersion) {
    	_log  = log;

    	this.neType = neType;
		this.neVersion = neVersion;
    	
    	pmMsnXml = (PmMsnXml)MsnXmlFactory.createMsnXml(this.neType, this.neVersion);
    		
        _log.info("[St.] SearchPmFromDb :: SearchPmFromDb");
        _userName = userName;
        makeRecords( searchCondition );
    }
    
	/**
	 * The marker "---" means nothing selected. A service type wins over a view list, and null
	 * comes back when both are "---". Neither getter may return null, because equals is called on
	 * the values.
	 */
	public Hashtable getHashtableFromDB( PmSearchCondition searchCondition ) {
		if ( _log == null )
			System.out.println("[St.] SearchPmFromDb :: getHashtableFromDB");
		else
			_log.info("[St.] SearchPmFromDb :: getHashtableFromDB");
			
        String msnName = searchCondition.getServiceType();
        String viewListName = searchCondition.getViewList();
		Hashtable returnHashtable = null;
		
        if ( !msnName.equals("---") ) {
        	returnHashtable = getHashtableWithMsn( searchCondition );
        } else if ( !viewListName.equals("---") ) {
			returnHashtable = getHashtableWithViewList( searchCondition );
		}
        
		return returnHashtable;
	}
    
    /**
     * Always queries through getPmInfo with an empty Pm_Data, so no DN level or LLOC filter is
     * applied whatever the period type. The result code is not checked before the map is returned.
     */
    public Hashtable getHashtableWithMsn( PmSearchCondition searchCondition ) {
		if ( _log == null )
			System.out.println( "[St.] SearchPmFromDb :: getHashtableWithMsn" );
		else 
			_log.info("[St.] SearchPmFromDb :: getHashtableWithMsn");

        String nmsHome = System.getProperty("nms.home");
        String msnFileName = nmsHome + "/web/xml/statistics/msn.xml";

        File xmlFile = new File(msnFileName);

        int msnId;
        String fromTime = searchCondition.getFromTime();
        String toTime = searchCondition.getToTime();
        int type = searchCondition.getType();
		SQLResult sqlResult = null;

		// The service type name is turned into a numeric MSN ID by the XML helper for this NE type
		// and version.
		msnId = pmMsnXml.getMsnId( searchCondition.getServiceType() );
        
        if ( _log == null ) {
			System.out.println( "===============================================" );
	        System.out.println( "MSNFile = " + msnFileName );
	        System.out.println( "MSNNAME = " + searchCondition.getServiceType() );
	        System.out.println( "ViewList Name = " + searchCondition.getViewList() );
	        System.out.println( "Msn ID = " + String.valueOf(msnId) );
	        
	        System.out.println( "FromTime = " + fromTime );
	        System.out.println( "ToTime = " + toTime );
	    } else {
	    	_log.info( "MSNFile = " + msnFileName );
	        _log.info( "MSNNAME = " + searchCondition.getServiceType() );
	        _log.info( "ViewList Name = " + searchCondition.getViewList() );
	        _log.info( "Msn ID = " + String.valueOf(msnId) );
	        
	        _log.info( "FromTime = " + fromTime );
	        _log.info( "ToTime = " + toTime );
	    }

        // These are static flags on DbCommon, so the values set here hold for every other user of
        // DbCommon in the process too.
        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
		
		if ( _log != null ) {
	        DbCommon._DB_DEBUG_ = 1;
	        DbCommon._DB_TRACE_ = 1;
	    }
        Pm_Data pmData = new Pm_Data();

        sqlResult = DbPm.getPmInfo( type, msnId, pmData, fromTime, toTime );
        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
        
		return sqlResult.FRV_hash;
    }
    
	/**
	 * MakeConditionWithViewList expands the view list, for this user and NE, into one MSN ID per
	 * entry plus a vector of column indexes per entry. These feed a single partial query, whose
	 * map is returned unchecked.
	 */
	public Hashtable getHashtableWithViewList( PmSearchCondition searchCondition ) {
		if ( _log == null )
			System.out.println( "[St.] SearchPmFromDb :: getHashtableWithViewList" );
		else
			_log.info("[St.] SearchPmFromDb :: getHashtableWithViewList");
    	

		String viewName = searchCondition.getViewList();
        String fromTime = searchCondition.getFromTime();
        String toTime = searchCondition.getToTime();
        int type = searchCondition.getType();
		MakeConditionWithViewList makeCondition = new MakeConditionWithViewList( viewName , this._userName, this.neType, this.neVersion , _log );

		Vector msnIdVector = makeCondition.getMsnIdVector();
        Vector mtIndexVector = makeCondition.getMtIndexVector();        
        
		SQLResult sqlResult;
        
        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1 ;

        if ( _log != null ) {
	        DbCommon._DB_DEBUG_ = 1;
	        DbCommon._DB_TRACE_ = 1 ;
	    }   
	        
        Pm_Data pmData = new Pm_Data();
        sqlResult = DbPm.getPmPartialInfo( type, msnIdVector, mtIndexVector, pmData, fromTime, toTime );

        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1;
		
		return sqlResult.FRV_hash;
	}
	
    /**
     * Same choice as getHashtableFromDB; when both values are "---", no fields are filled.
     */
    public void makeRecords( PmSearchCondition searchCondition ) {
        String msnName = searchCondition.getServiceType();
        String viewListName = searchCondition.getViewList();
        if ( !msnName.equals("---") ) {
       		makeRecordsWithMsn( searchCondition );
        } else if ( !viewListName.equals("---") ) {
            makeRecordsWithViewList( searchCondition );
        }
    }

	public void makeRecordsWithMsn( PmSearchCondition searchCondition ) {

        int columnCount = 0;
        Vector columnName = new Vector(0);
        Vector columnNameAlias = new Vector(0);
        Vector records = new Vector(0);

        try {
			String	msnName = searchCondition.getServiceType();

	        int msnId;
	        String fromTime = searchCondition.getFromTime();
	        String toTime = searchCondition.getToTime();
	        int type = searchCondition.getType();
	        String strDn = searchCondition.getStrDn();
	        String lloc = searchCondition.getLloc();
	        SQLResult sqlResult = null;
			
			msnId = pmMsnXml.getMsnId( searchCondition.getServiceType() );
			
	        DbCommon._DB_DEBUG_ = 1;
	        DbCommon._DB_TRACE_ = 1;
	
	        if ( _log == null ) {
		        System.out.println( "MSNNAME = " + searchCondition.getServiceType() );
		        System.out.println( "ViewList Name = " + searchCondition.getViewList() );
		        System.out.println( "Msn ID = " + String.valueOf(msnId) );
		        
		        System.out.println( "FromTime = " + fromTime );
		        System.out.println( "ToTime = " + toTime );
		        System.out.println( "DN = " + strDn );
		    }
	        else {
	        	_log.info( "MSNNAME = " + searchCondition.getServiceType() + "\t\t" + "Msn ID = " + String.valueOf(msnId) + "\t\t" +
	        	 	   "FromTime = " + fromTime + ", ToTime = " + toTime + "\t\t" + "DN = " + strDn +  ", type = " + type );
	        }
	
			// The dotted DN becomes its numeric parts, and at most the first five fill the level
			// ids. For example, "3.1.7" sets levels 1 to 3 and leaves levels 4 and 5 at their
			// Pm_Data defaults.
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
	            
	        // lloc must not be null; an empty string means no LLOC filter.
	        if ( !lloc.equals("") )
	        	pmData.setLloc( lloc );
	        	
	        // Types 2, 3 and 4 select the hourly, daily and monthly statistics queries. Type 1 and
	        // any other value go to getPmInfo with the type passed through.
	        switch ( type ) {
	        	case 1:
					sqlResult = DbPm.getPmInfo( type, msnId, pmData, fromTime, toTime );
					break;
				case 2:
					sqlResult = DbPm.getPmHourlyStatisticsInfo( msnId, pmData, fromTime, toTime );
					break;
				case 3:
					sqlResult = DbPm.getPmDailyStatisticsInfo( msnId, pmData, fromTime, toTime );
					break;
				case 4:
					sqlResult = DbPm.getPmMonthlyStatisticsInfo( msnId, pmData, fromTime, toTime );
					break;
				default:
					sqlResult = DbPm.getPmInfo( type, msnId, pmData, fromTime, toTime );
					break;
			}

        	DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
			
	        if ( _log == null )
				System.out.println("SQL Result = " + String.valueOf( sqlResult.result ) );
			else
				_log.info("SQL Result = " + String.valueOf( sqlResult.result ) );
				
	        // On a failed query, the method returns before touching any field, so the getters give
	        // empty vectors and getHashtable keeps its earlier value.
	        if ( sqlResult.result != DbCommon.DB_SUCC ) {
		        if ( _log == null ) {
	        		System.out.println("DB Fail : result = " + String.valueOf(sqlResult.result));
	    		} else {
    				_log.info("DB Fail : result = " + String.valueOf(sqlResult.result));
            	}
            	return;
	        }
	
			// The vectors in this map are changed in place below (TRUNK scaling, ratios).
			// COLUMN_NAME is also the map's own vector, so the renaming and trimming below alter
			// it as well. Only the alias list is a separate clone.
			_hashtable = sqlResult.FRV_hash;
   			columnName = (Vector)sqlResult.FRV_hash.get("COLUMN_NAME");
   			columnNameAlias = (Vector)columnName.clone();
   			Vector columnType = (Vector)sqlResult.FRV_hash.get("COLUMN_TYPE");
			
			// Value vectors are fetched by the original column names before any renaming. Later
			// code therefore reaches values by position, not by name.
			Vector []columnValues = new Vector[ columnName.size() ];
			String aliasColumnName = (String)columnName.get( columnName.size() - 1 );
			Vector aliasVector = (Vector)sqlResult.FRV_hash.get( aliasColumnName );
			for ( int i = 0; i < columnName.size(); i++ ) {
				columnValues[i] = (Vector)sqlResult.FRV_hash.get( (String)columnName.get(i) );
				if ( msnName.equalsIgnoreCase("TRUNK") && (columnName.get(i).toString().equalsIgnoreCase("P1") ||
				     columnName.get(i).toString().equalsIgnoreCase("P2")) ) {
					// For TRUNK, P1 and P2 are divided by the period length from diffOfTime, unless
					// it is 0. The value is cut to a long and divided as longs, so 95.7 over 3 gives
					// 31.0. The new vector replaces the one in the result map.
					long timeOffset = diffOfTime( type, fromTime, toTime );
					// diffOfTime returns 0 for type 1 and for any period it cannot parse, because
					// its internal -1 plus one is 0. In those cases TRUNK columns keep their
					// unscaled values.
					if ( timeOffset == 0 )
						continue;
					Vector temp = new Vector(0);
					for ( int j = 0; j < columnValues[i].size() ; j++ ) {
						temp.addElement( new Double( ((Double)columnValues[i].get(j)).longValue() / timeOffset ) );
					}
					columnValues[i] = temp;
					
					sqlResult.FRV_hash.put( (String)columnName.get(i), columnValues[i] );
				}
			}

			// Columns before this index are copied through unchanged, and metric columns start
			// here: at 14, or at 15 for type 1.
			int tempOffset = 14;
			if ( type == 1 )
				tempOffset = 15;
			

			// A metric column is renamed only when the XML helper maps it, and only such columns
			// are counted. Its alias is always replaced, even with an empty mapping.
			for ( int i = tempOffset; i < columnName.size(); i++ ) {
				String strColumnName = (String) columnName.get( i );
				String mtName = pmMsnXml.getColumnName( msnName, strColumnName );
				String columnAlias = pmMsnXml.getColumnAliasName( msnName, strColumnName );
				if ( !mtName.equals("") ) {
	                columnCount++;
    	            columnName.set( i, mtName );
    	        }            
				columnNameAlias.set( i, columnAlias );
			}

			// Remove MtIndex Value.
            int orgColumnCount = columnName.size();
			// Only the first columnCount metric columns are kept, which relies on mapped columns
			// coming before unmapped ones. With 20 columns, offset 14 and 4 mapped, index 18 is
			// removed twice, leaving 18 names.
			for ( int i = columnCount + tempOffset; i < orgColumnCount; i++ ) {
				columnName.remove( columnCount + tempOffset );
				columnNameAlias.remove( columnCount + tempOffset );
			}
				

	        // A missing first value vector means the result map has no rows. No table is built,
	        // but the names have already been renamed in the map.
	        if ( columnValues[0] == null ) {
		        if ( _log == null )
					System.out.println("columnValues is null");
				else
					_log.info("columnValues is null");
	            return;
        	}
        	
	        int mtCount = pmMsnXml.getMtCount( msnName );
			
			String mtType = null;
			// Denominator column for ratio metrics, read from the same result map.
			String totalColumn = "P150";
			
			if ( this.neType != null && this.neType.equals("mms") ) {
				totalColumn = "P300";
			}
			
			Vector countNumVector = (Vector)sqlResult.FRV_hash.get( totalColumn );

	        Vector reservedStr = (Vector)sqlResult.FRV_hash.get("RESERVE_STR");
	        
			for ( int i = 0; i < mtCount; i++ ) {
				if ( i + tempOffset >= columnName.size() )
					break;

				String tempColumnName = (String)columnName.get( i + tempOffset );
				mtType = pmMsnXml.getMtType( msnName, tempColumnName );
				
				FieldPosition fieldPosition = new FieldPosition(1);
				
				// A ratio column's value is divided by the count in the same row and rounded to
				// one decimal. For example, a value of 250 over a count of 3 gives 83.333,
				// formatted as "83.3", then stored back as 83.3.
				if ( mtType != null && (mtType.equals("percent") || mtType.equals("average"))) {
					Vector tempVector = columnValues[i + tempOffset];
					for ( int recordIndex = 0; recordIndex < tempVector.size(); recordIndex++ ) {
						String reserved;
						// For type 1, rows whose RESERVE_STR is "no_data" keep their raw value.
						// That lookup runs only for type 1, thanks to short-circuit evaluation.
						// Other types convert every row.
						if ( type != 1 ||
	                 	   !((reserved = (String)reservedStr.get(recordIndex)) != null && reserved.equals("no_data")) )
	                	{
							// Rows without a count are skipped; a zero count leaves the value
							// unchanged.
							if ( countNumVector.size() == 0 || countNumVector.get(recordIndex) == null )
								continue;
								
							double pmCount = Double.parseDouble( countNumVector.get(recordIndex).toString() );
							double pmValue = Double.parseDouble( tempVector.get(recordIndex).toString() );
							if ( pmCount != 0 ) {
								double afterCalCount = pmValue / pmCount ;
								System.out.println("pmCount = " + pmCount + ", pmValue = " + pmValue 
									+ ", afterCalCount = " + afterCalCount );								
								DecimalFormat format = new DecimalFormat(".#");
								StringBuffer tempBuffer = new StringBuffer();

								format.format( afterCalCount, tempBuffer, fieldPosition );
								
								tempVector.setElementAt( new Double(tempBuffer.toString()), recordIndex );
							}
	            		}	
					}
				}
			}	
	
			// One row is built per value in the first column. Its width is the kept metrics plus
			// the offset, reached by original positions. These still match the trimmed names,
			// because trimming only removed trailing columns.
			for ( int recordIndex = 0; recordIndex < columnValues[0].size(); recordIndex++ ) {
				Vector record = new Vector(0);

				String tempColumnValue = columnValues[14].get( recordIndex ).toString().trim();
	            
	            // Column 14 holding "no_data" drops the whole row, but only for period types other
	            // than 1.
	            if ( type != 1 && tempColumnValue.equals("no_data") )
	            	continue;

				int nOffset = 14;
				if ( type == 1 )
					nOffset = 15;					

				for ( int columnIndex = 0; columnIndex < columnCount + nOffset; columnIndex++ ) {
					String columnValue = columnValues[columnIndex].get( recordIndex ).toString();
					record.add( columnValue );
				}
				records.add( record );
	        }	
			
			// Hands the rows, renamed names and aliases to the five-argument overload, which fills
			// the table fields.
			makeRecordsAndColumnNames( records, columnName, aliasVector, columnNameAlias, type );

		} catch (Exception e) {
			// An exception anywhere above is logged as a stack trace. The table fields stay as
			// they were unless the final hand-off had started filling them.
			if ( _log != null ) {
				_log.info("Exception");
				_log.info( getExceptionMessage( e ) );
			} else {
				e.printStackTrace();
			}
		}
	}
	
    /**
     * Table fields are filled from one partial query covering every MSN in the view list. Each MSN
     * gives a sub-table of EVENT_TIME plus its selected columns, and appendRecords joins the
     * sub-tables on event time. Rows are numbered only after all merges.
     */
    public void makeRecordsWithViewList( PmSearchCondition searchCondition ) {

        Vector columnName = new Vector(0);
        int columnCount = 0;
		// Only one EVENT_TIME alias is added, since appendRecords keeps the EVENT_TIME header from
		// the first sub-table only.
		_columnAliasName.add( "EVENT_TIME" );
		
		int msnId = pmMsnXml.getMsnId( searchCondition.getServiceType() );
		String viewName = searchCondition.getViewList();
        String fromTime = searchCondition.getFromTime();
        String toTime = searchCondition.getToTime();
        int type = searchCondition.getType();
        String strDn = searchCondition.getStrDn();
        String lloc = searchCondition.getLloc();
        
		MakeConditionWithViewList makeCondition = new MakeConditionWithViewList( viewName, _userName, this.neType, this.neVersion, _log );

		Vector msnVector = makeCondition.getMsnVector();
		Vector msnIdVector = makeCondition.getMsnIdVector();
        Vector mtIndexVector = makeCondition.getMtIndexVector();
        
        SQLResult sqlResult;

		// Only the first three DN levels are applied in this path.
		int[] intDn = getIntDnFromDn(strDn);
		
		Pm_Data pmData = new Pm_Data();
		if ( intDn.length >= 1 )
            pmData.level1_id = intDn[0];
        if ( intDn.length >= 2 )
            pmData.level2_id = intDn[1];
        if ( intDn.length >= 3 )
            pmData.level3_id = intDn[2];
            
        if ( !lloc.equals("") )
        	pmData.setLloc( lloc );

        DbCommon._DB_DEBUG_ = 1;
        DbCommon._DB_TRACE_ = 1 ;

		// The query runs outside the try below, so its exceptions go to the caller.
		switch ( type ) {
			case 1:
				sqlResult = DbPm.getPmPartialInfo( type, msnIdVector, mtIndexVector, pmData, 
				    fromTime, toTime );
				break;
			case 2:
				sqlResult = DbPm.getPmHourlyStatisticsPartialInfo( msnIdVector, mtIndexVector, pmData, fromTime, toTime );
				break;
			case 3:
				sqlResult = DbPm.getPmDailyStatisticsPartialInfo( msnIdVector, mtIndexVector, pmData, fromTime, toTime );
				break;
			case 4:
				sqlResult = DbPm.getPmMonthlyStatisticsPartialInfo( msnIdVector, mtIndexVector, pmData, fromTime, toTime );
				break;
			default:
				sqlResult = DbPm.getPmPartialInfo( type, msnIdVector, mtIndexVector, pmData, 
				    fromTime, toTime );
				break;
		}


		try {
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1 ;
			
			// A failed query returns silently, leaving only the EVENT_TIME alias added.
			if ( sqlResult.result != DbCommon.DB_SUCC) {
				return;
			}
			
// Get Maximum Row Count even if there is null record
			
			Vector tempRecord;
			
			// The result map holds one nested SQLResult per MSN ID string. The longest
			// first-column vector among them sets how many placeholder rows an MSN without data
			// gets. If no MSN has data, this stays -1 and no placeholder rows are made.
			int maxRowCount = -1;
			for ( int viewListIndex = 0; viewListIndex < msnIdVector.size(); viewListIndex++ ) {
				SQLResult newSqlr = (SQLResult) sqlResult.FRV_hash.get( (String)msnIdVector.get(viewListIndex) );
				if ( newSqlr == null )
					continue;

				columnName = (Vector) newSqlr.FRV_hash.get( "COLUMN_NAME" );
				if ( columnName == null )
					continue;

				Vector tempVector = (Vector)newSqlr.FRV_hash.get( (String)columnName.get(0) );
				
				if ( tempVector.size() > maxRowCount )
					maxRowCount = tempVector.size();
			}

			Vector tempColumnNames = new Vector(0);
			Vector tempRecords = new Vector(0);
						
			// Rows and names are rebuilt from scratch here.
			_records.removeAllElements();
			_columnName.removeAllElements();
			
			for ( int viewListIndex = 0; viewListIndex < msnIdVector.size(); viewListIndex++ ) {

				columnCount = 0;
				// The holder vectors are reused for each MSN. appendRecords keeps the row vectors
				// themselves, so clearing the holders does not empty rows already stored.
				tempColumnNames.removeAllElements();
				tempRecords.removeAllElements();
				
				SQLResult newSqlr = (SQLResult) sqlResult.FRV_hash.get( (String)msnIdVector.get(viewListIndex) );

				// An MSN with no result still gets its headers, plus maxRowCount rows of "-".
				// appendRecords treats a leading "-" as a placeholder row.
				if ( newSqlr == null ) {
					tempColumnNames.add("EVENT_TIME");
					Vector tempMtIndexVector = (Vector) mtIndexVector.get( viewListIndex );
					for ( int mtIndex = 0; mtIndex < tempMtIndexVector.size(); mtIndex++ ) {
						String mtName = pmMsnXml.getColumnName( (String)msnVector.get(viewListIndex),  (String)tempMtIndexVector.get(mtIndex) );
						tempColumnNames.add( mtName );
					}

					for ( int rowIndex = 0; rowIndex < maxRowCount; rowIndex++ ) {
						Vector record = new Vector(0);
						for ( int columnIndex = 0; columnIndex < tempColumnNames.size(); columnIndex++ ) {
							record.add( "-" );
						}
						tempRecords.add( record );
					}
				} else {
				
					Vector tempMtIndexVector = (Vector) mtIndexVector.get( viewListIndex );

					msnId = Integer.parseInt((String)msnIdVector.get( viewListIndex ));

					tempColumnNames.add( "EVENT_TIME" );
						
					for ( int mtIndex = 0; mtIndex < tempMtIndexVector.size(); mtIndex++ ) {
						String mtName = pmMsnXml.getColumnName( (String)msnVector.get(viewListIndex),  (String)tempMtIndexVector.get(mtIndex) );
						tempColumnNames.add( mtName );
					}	
					
					tempRecord = (Vector) newSqlr.FRV_hash.get( "EVENT_TIME" );
					if ( tempRecord == null ) {
						for ( int rowIndex = 0; rowIndex < maxRowCount; rowIndex++ ) {
							Vector record = new Vector(0);
							for ( int columnIndex = 0; columnIndex < tempColumnNames.size(); columnIndex++ ) {
								record.add( "-" );
							}
							tempRecords.add( record );
						}
					} else {
						// One row per event time comes first. Each selected column then adds one
						// value to every row, looked up in the nested map by its column index
						// string.
						for ( int rowIndex = 0; rowIndex < tempRecord.size(); rowIndex++ ) {
							Vector record = new Vector(0);
							record.add( (String)tempRecord.get( rowIndex ) );
							tempRecords.add( record );
						}
					
						for ( int columnIndex = 0; columnIndex < tempMtIndexVector.size(); columnIndex++ ) {
							tempRecord = (Vector) newSqlr.FRV_hash.get( tempMtIndexVector.get( columnIndex ) );
							for ( int rowIndex = 0; rowIndex < tempRecord.size(); rowIndex++ ) {
								Vector record = (Vector)tempRecords.get( rowIndex );
								int tempMsnId = Integer.parseInt((String) msnIdVector.get( viewListIndex ));
								// Logical-location columns take their values from the LLOC field
								// through convertLogicalToColumn, not from their own vector. That
								// conversion is rebuilt for every row.
								if ( pmMsnXml.isLogicalLocation( tempMsnId, (String)tempMtIndexVector.get( columnIndex ) ) ) {
									Vector tempVector = convertLogicalToColumn( newSqlr, (String)tempMtIndexVector.get( columnIndex ) );
									record.add( tempVector.get( rowIndex ) );
								} else {
									record.add( tempRecord.get( rowIndex ) );
								}
							}
							// One logical-location name is recorded per column, not per row, using
							// the MSN ID parsed for this entry.
							if ( pmMsnXml.getLogicalLocation( msnId, (String)tempMtIndexVector.get( columnIndex ) ) != null )
								_llocColumnName.add( pmMsnXml.getLogicalLocation( msnId, (String)tempMtIndexVector.get( columnIndex ) ) );
						}
					}
				}
				
				// Aliases are added for every selected column of every MSN, including MSNs with no
				// data. This keeps the alias list in step with the header names that appendRecords
				// adds.
				msnId = Integer.parseInt((String)msnIdVector.get( viewListIndex ));
				String msnName = pmMsnXml.getMsnById( msnId );
				Vector tempMtIndexVector = (Vector) mtIndexVector.get( viewListIndex );
				for ( int columnIndex = 0; columnIndex < tempMtIndexVector.size(); columnIndex++)
				{
				    String columnAlias = pmMsnXml.getColumnAliasName( msnName, (String)tempMtIndexVector.get( columnIndex) );
				    _columnAliasName.add( columnAlias );
				}
				appendRecords( tempRecords, tempColumnNames );
			}
			
			// Row numbers start at 1 and are stored as Integer, while the single-MSN path stores
			// them as String.
			for ( int i = 0; i < _records.size(); i++ ) {
				Vector record = (Vector)_records.get( i );
				record.insertElementAt( new Integer( i + 1 ), 0 );
			}

			_columnName.insertElementAt( "No.", 0 );
			_columnAliasName.insertElementAt( "No.", 0 );
		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Event times are compared as strings, so merge order is right only when their text sorts like
	 * time. Existing rows always have the current header width. New rows carry EVENT_TIME plus
	 * their own columns, so only columns from index 1 are appended.
	 */
	private void appendRecords( Vector tempRecords, Vector tempColumnName ) {
	
		// The first sub-table is taken whole, EVENT_TIME header included.
		if ( _records.size() == 0 ) {
			System.out.println("_records.size = 0");
			for ( int i = 0; i < tempRecords.size(); i++ )
				_records.add( tempRecords.get( i ) );
				
			for ( int i = 0; i < tempColumnName.size(); i++ )
				_columnName.add( tempColumnName.get( i ) );

			return;
		}
		
		// existing rows are placeholders: take the event times from the new rows
		Vector tempVector = (Vector)_records.get( 0 );

		// Existing placeholder rows are filled in order by the new rows, which must not outnumber
		// them. Rows still marked "-" are then removed from the end backwards so indexes stay
		// valid. For example, 3 placeholders and 2 new rows leave 2 rows.
		if ( ((String)tempVector.get(0)).equals("-") ) {
			int tempRecordSize = tempRecords.size();
			for ( int i = 0; i < tempRecordSize; i++ ) {
				Vector record = (Vector) _records.get( i );
				Vector tempRecord = (Vector)tempRecords.get( i );
				record.setElementAt( tempRecord.get(0), 0 );
				for ( int column = 1; column < tempRecord.size(); column++ ) {
					record.add( tempRecord.get( column ) );
				}
			}
			
			for ( int column = 1; column < tempColumnName.size(); column++ )
				_columnName.add( tempColumnName.get(column) );

			for ( int row = _records.size() - 1; row >= 0; row-- ) {
				Vector record = (Vector)_records.get( row );
				if ( ((String)record.get(0)).equals("-") )
					_records.remove( row );
			}
			return;
		}
		
		// new rows are placeholders: append their columns row by row
		tempVector = tempRecords.size() > 0 ? (Vector)tempRecords.get( 0 ) : null;
		// Each existing row takes the "-" cells of the matching placeholder row, which needs at
		// least as many placeholder rows as existing rows.
		if ( tempVector != null && ((String)tempVector.get(0)).equals("-") ) {
			for ( int i = 0; i < _records.size(); i++ ) {
				Vector record = (Vector)_records.get( i );
				Vector tempRecord = (Vector)tempRecords.get( i );
				for ( int column = 1; column < tempRecord.size(); column++ ) {
					record.add( tempRecord.get( column ) );
				}
			}
			for ( int column = 1; column < tempColumnName.size(); column++ )
				_columnName.add( tempColumnName.get(column) );
			return;
		}
		
		boolean isInserted = false;
		
		// merge the new rows into the existing ones by event time
		for ( int tempRecordsRow = 0; tempRecordsRow < tempRecords.size(); tempRecordsRow++ ) {
			Vector tempRecord = (Vector)tempRecords.get( tempRecordsRow );
			String tempEventTime = (String)tempRecord.get(0);
	 		int j = 0;
			for (; j < _records.size(); j++ ) {
				Vector orgRecord = (Vector)_records.get(j);
				String orgEventTime = (String)orgRecord.get(0);
				if ( tempEventTime.equals("-") ) {
					System.out.println("tempEventTime = \'-\'");
					break;
				}
	
				if ( tempEventTime.compareTo( orgEventTime ) < 0 ) {   // event time not present yet: insert a new row before
					Vector addedRecord = new Vector(0);
					addedRecord.add( tempEventTime );
					for ( int orgColumn = 1; orgColumn < _columnName.size(); orgColumn++) {
						addedRecord.add( "-" );
					}
					for ( int tempColumn = 1; tempColumn < tempRecord.size(); tempColumn++ ) {
						addedRecord.add( tempRecord.get( tempColumn ) );
					}
					_records.insertElementAt( addedRecord, j );
					break;
				} else if ( tempEventTime.compareTo( orgEventTime ) == 0 ) { // same event time
					
					// the existing row still has room for the new columns
					if ( orgRecord.size() < _columnName.size() + tempRecord.size() - 1 ) {
						for ( int tempColumn = 1; tempColumn < tempRecord.size(); tempColumn++ ) {
							orgRecord.add( tempRecord.get( tempColumn ) );
						}
					} else {
						Vector tempV = new Vector(0);
						tempV.add( orgEventTime );
						for ( int temp = 0; temp < _columnName.size() - 1; temp++ ) {
							tempV.add( "-" );
						}
						for ( int temp = 1; temp < tempRecord.size(); temp++ ) {
							tempV.add( tempRecord.get( temp ) );
						}						
						_records.insertElementAt( tempV, j );
					}
					break;
				}
			}
			// _records is not empty here, because the empty case returned earlier. Comparing with
			// the last row catches times later than every row, which the loop above never placed.
			Vector orgRecord = (Vector)_records.get(_records.size() - 1);
			String orgEventTime = (String)orgRecord.get(0);
			
			// later than every existing row: append at the end
	 		if ( tempEventTime.compareTo( orgEventTime ) > 0 ) {
				Vector addedRecord = new Vector(0);
				addedRecord.add( tempEventTime );
				for ( int orgColumn = 1; orgColumn < _columnName.size(); orgColumn++) {
					addedRecord.add( "-" );
				}
				for ( int tempColumn = 1; tempColumn < tempRecord.size(); tempColumn++ ) {
					addedRecord.add( tempRecord.get( tempColumn ) );
				}
				_records.add( addedRecord );
			}
		}
		boolean existSameEventTime = false;
		
		System.out.println("tempRecords.size() = " + tempRecords.size());
		
		// Rows whose time is absent from the new sub-table are padded with "-" for each new
		// column, so all rows reach the new width.
		for ( int i = 0; i < _records.size(); i++ ) {
			existSameEventTime = false;
			
			Vector record = (Vector) _records.get(i);
			String recordEventTime = (String) record.get( 0 );
			for ( int j = 0; j < tempRecords.size(); j++ ) {
				Vector tempRecord = (Vector) tempRecords.get( j );
				String tempEventTime = (String) tempRecord.get( 0 );
				if ( recordEventTime.equals( tempEventTime ) )
					existSameEventTime = true;
			}
			
			if ( !existSameEventTime ) {
				for ( int j = 1; j < tempColumnName.size(); j++ ) {
					record.add( "-" );
				}
			}
		}
		
		// The header grows only after merging, because the width checks above rely on its old
		// size.
		for ( int column = 1; column < tempColumnName.size(); column++ ) {
			_columnName.add( tempColumnName.get( column ) );
		}
		
	}	
	
    /**
     * Header: "No." then names from index 14. Rows: the number, then values from index 13 with 14
     * skipped, so each value sits one header to the left of its own name. With 20 names, both
     * header and row hold 7 entries. A short row just misses the cell.
     */
    public void makeRecordsAndColumnNames( Vector records, Vector columnName ) {
		if ( _log == null ) {
            System.out.println( "[St.] SearchPmFromDB :: makeRecordAndColumnNames , record's size = " + records.size() + ", columnName = " + columnName.size());
        } else {
            _log.info( "[St.] SearchPmFromDB :: makeRecordAndColumnNames , record's size = " + records.size() + ", columnName = " + columnName.size());
        }
        
        _columnName.add("No.");

        for ( int columnIndex = 14; columnIndex < columnName.size(); columnIndex++ ) {
			_columnName.add( (String)columnName.get( columnIndex ) );
        }

        for ( int recordIndex = 0; recordIndex < records.size(); recordIndex++ ) {
			Vector orgRecord = (Vector)records.get( recordIndex );
            Vector record = new Vector(0);
            
			record.add( String.valueOf( recordIndex + 1 ) );
			for ( int columnIndex = 13; columnIndex < columnName.size(); columnIndex++ )
			{
					
				if ( columnIndex == 14 ) {
					continue;
				}

				try {
		            record.add( orgRecord.get( columnIndex ) );
            	} catch ( ArrayIndexOutOfBoundsException e ) {
					System.out.println("MisMatch Record's count in makeRecordsAndColumnNames in PM");            	
            	}
			}
			_records.add( record );
		}
	}

    /**
     * Header: No., CardType, then columns from 13 on, with column 14 skipped for type 1. Rows: the
     * number, then values from column 10 on without 11 and 12 (and 14 for type 1), so column 10
     * sits under CardType.
     * With a type other than 1 and 20 columns, header and row both have 9 entries.
     */
    public void makeRecordsAndColumnNames( Vector records, Vector columnName, Vector aliasVector, Vector columnNameAlias , int type ) {
		if ( _log == null ) {
            System.out.println( "[St.] SearchPmFromDB :: makeRecordAndColumnNames , record's size = " + records.size() + ", columnName = " + columnName.size());
            System.out.println( "records = " + records + ", columnName = " + columnName + ", columnNameAlias = " + columnNameAlias );               	
        } else {
            _log.info( "[St.] SearchPmFromDB :: makeRecordAndColumnNames , record's size = " + records.size() + ", columnName = " + columnName.size());
        }
        _columnName.add("No.");
		_columnAliasName.add("No.");
		_columnName.add("CardType");
		_columnAliasName.add("CardType");	
			
        for ( int columnIndex = 13; columnIndex < columnName.size(); columnIndex++ ) {
        	if ( type == 1 &&
        	   columnIndex == 14 ) {
				continue;
			}
			_columnName.add( (String)columnName.get( columnIndex ) );
			_columnAliasName.add( (String)columnNameAlias.get( columnIndex ) );
        }

        for ( int recordIndex = 0; recordIndex < records.size(); recordIndex++ ) {
			Vector orgRecord = (Vector)records.get( recordIndex );
            Vector record = new Vector(0);
            
			record.add( String.valueOf( recordIndex + 1 ) );
			for ( int columnIndex = 10; columnIndex < columnName.size(); columnIndex++ )
			{
				// For type 1 with 20 columns, the header has 8 entries (No., CardType and 13, 15
				// to 19). The row also has 8 (the number, then 10, 13 and 15 to 19). A missing
				// cell becomes "0" so the row keeps its width.
				if ( columnIndex == 11 || columnIndex == 12 || ( type == 1 && columnIndex == 14 ) ) {
					continue;
				}

				try {
		            record.add( orgRecord.get( columnIndex ) );
            	} catch ( ArrayIndexOutOfBoundsException e ) {
					System.out.println("MisMatch Record's count in makeRecordsAndColumnNames in PM");
					record.add("0");            	
            	}
			}
			_records.add( record );
		}
	}
	
    /**
     * The getters return the field vectors themselves, so changes by a caller show up in this
     * object.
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
    
    public Hashtable getHashtable() {
        return _hashtable;
    }

    public void setHashtable(Hashtable hashtable) {
        _hashtable = hashtable;
    }
    
	/**
	 * "1.22.3" gives {1, 22, 3}, and an empty string gives an empty array. StringTokenizer skips
	 * empty tokens, so "1..2" gives {1, 2}, while a non-numeric part throws NumberFormatException.
	 */
	public static int[] getIntDnFromDn( String dn ) {
		int i = 0;
		StringTokenizer st = new StringTokenizer( dn, "." );
		int[] intDn = new int[st.countTokens()];
		while( st.hasMoreTokens() ) {
			intDn[i++] = Integer.parseInt( st.nextToken() );
		}
		return intDn;
	}	
	
	/**
	 * Picks one &-separated field from each LLOC value: the first for P1, the second for P2, none
	 * for other names. "10&20&30" gives "10" for P1 and "20" for P2. An empty LLOC gives "-"; a
	 * value with too few fields gives "-" as well.
	 */
	public Vector convertLogicalToColumn( SQLResult sqlResult, String columnName ) {
		int llocCount = 0;
		
		if ( columnName.equals("P1") )
			llocCount = 1;
		else if ( columnName.equals("P2") )
			llocCount = 2;
			
		Vector llocVector = (Vector)sqlResult.FRV_hash.get( "LLOC" );
		Vector columnVector = new Vector(0);

		for ( int i = 0; i < llocVector.size(); i++ ) {
		
			String lloc = (String)llocVector.get( i );
			StringTokenizer st = new StringTokenizer( lloc, "&" );
			int llocNum = 0;
			String tempStr;
			
			while( st.hasMoreTokens() ) {
				llocNum++;
				tempStr = st.nextToken();
				if ( llocNum == llocCount ) {
					columnVector.add( tempStr );
					break;
				}
			}
			
			// A name other than P1 or P2 sets llocCount to 0, which no field number matches. A
			// non-empty LLOC then adds nothing, and the vector gets shorter than the rows.
			if ( llocNum == 0 || llocNum < llocCount )
				columnVector.add("-");
		}
		
		return columnVector;
	}
	
	/**
	 * Only the stack frames are joined, one per line; the exception's own message and class are
	 * not included.
	 */
	public String getExceptionMessage( Exception e ) {
		StackTraceElement[] trace = e.getStackTrace();
		String msg = "";
		for ( int i = 0; i < trace.length; i++ ) {
			msg += trace[i].toString() + "\n";
		}
		
		return msg;
	}
	
	public Vector getLlocColumnName() {
		return _llocColumnName;
	}
	
	public void setLlocColumnName( Vector columnName ) {
		_llocColumnName = columnName;
	}
	
	/**
	 * Counts periods, both ends included, by adding one to the difference. Type 2 counts days
	 * between "yyyy-MM-dd" values: the same day gives 23:59:59 over a day, which is 0, so the
	 * result is 1. Type 3 counts months between "yyyy-MM" values: November of one year to February
	 * of the next gives 3, so the result is 4. Type 4 counts years.
	 */
	public long diffOfTime( int timeType, String from, String to ) {
		long timeOffset = -1;
		
		String fromTime = "";
		String toTime = "";
		Date fromDate = new Date();
		Date toDate = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		try {
			switch ( timeType ) {
				case 2:
					fromTime = from + " 00:00:00";
					toTime   = to   + " 23:59:59";
					fromDate = formatter.parse( fromTime );
					toDate = formatter.parse( toTime );
					timeOffset = ( (toDate.getTime() - fromDate.getTime()) / (long)(1000*60*60*24) );

					break;
				case 3:
					timeOffset = Integer.parseInt( to.substring( 0, 4 ) )*12 + Integer.parseInt( to.substring(5) ) -
		                         Integer.parseInt( from.substring( 0, 4 ) )*12 - Integer.parseInt( from.substring( 5 ) );
					break;
				case 4:
					timeOffset = Integer.parseInt( to.substring( 0, 4 ) ) - Integer.parseInt( from.substring(0,4) );
					break;
				default:
					// Type 1 and other values land here, and a parse failure keeps -1 as well;
					// both return 0.
					System.out.println("ERROR::Invalid Time Type");
					break;
			}
		} catch ( Exception e ) {
			e.printStackTrace(); 
		}
		
		return timeOffset+1;
	}
	
	/**
	 * Calendar.getMaximum gives the largest day number any month can have (31 in the Gregorian
	 * calendar), so the month of the given date does not change the result.
	 */
	public String getMaxDay( Date date ) {
		Calendar cal = Calendar.getInstance();
		cal.setTime( date );
		int max = cal.getMaximum( Calendar.DAY_OF_MONTH );
		return String.valueOf( max );
	}
}
