package com.samsung.nms.ui.pm.office.v1.threshold;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.pm.DbPmOSM;
import com.samsung.nms.db.pm.Pm_T_Threshold_Info_OSM;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.util.PageTableUtil;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Wraps the threshold database calls for the web actions, one instance per request. A failed call
 * leaves its reason in m_errorCode and m_messageKey for the caller to report.
 */
public class ThresholdManager
{
	/**
	 * These are the type filters passed to getThresholdCount and getThresholdInfo. TYPE_ALL (-1)
	 * is also what parseInt returns for a missing or non-numeric "type".
	 */
	public static final int TYPE_ALL	= -1;
	public static final int TYPE_NORMAL	= 0;
	public static final int TYPE_CRITICAL	= 1;
	public static final int TYPE_MAJOR	= 2;
	public static final int TYPE_MINOR	= 3;
	
	private String m_path	= "";
	private int m_totalCount = 0;

	/**
	 * This stays 0 unless a database call fails. addLog shows a non-zero code as "(code)key" and
	 * otherwise translates m_messageKey.
	 */
	public int m_errorCode = 0;
	public String m_messageKey = "";

	public boolean add( Pm_T_Threshold_Info_OSM thresholdInfo )
	{
		SQLResult sqlResult = null;
		
		System.out.println( "add start" );
		
		//전체 개수를 검사한다.
		int total = getTotalCount( TYPE_ALL );	
		// The duplicate check runs only when some threshold already exists, so an empty table goes
		// straight to the insert. Every call here treats a result of 10000 as success.
		if( total == 0 )
		{
			//DB에 Threshold 정보를 저장한다.
			sqlResult = DbPmOSM.setPmThresholdInfoOSM( thresholdInfo );

		}	
		else
		{
			//이미 존재하는 Threshold는 아닌지를 검사한다.
			sqlResult = DbPmOSM.checkPmThreshold( thresholdInfo );
			System.out.println( sqlResult.result );
			// On a duplicate, m_errorCode stays 0, so addLog translates the message key for the
			// user.
			if( sqlResult.result != DbCommon.DB_SUCC )
			{
				m_messageKey = "pm.threshold.error.existThreshold";
				return false;
			}
			
			//DB에 Threshold 정보를 저장한다.
			sqlResult = DbPmOSM.setPmThresholdInfoOSM( thresholdInfo );
			
		}
		
		if( sqlResult.result == DbCommon.DB_SUCC )
		{
	
			return true;
		}
	
		m_errorCode = sqlResult.errcode;
		m_messageKey = sqlResult.reason;
		return false;
	}
	
	public boolean modify( Pm_T_Threshold_Info_OSM thresholdInfo )
	{
		SQLResult sqlResult = null;
		
		System.out.println( "modify start" );
		
		//전체 개수를 검사한다.
		int total = getTotalCount( TYPE_ALL );
		System.out.println( "total : " + total );
		// modify refuses when no threshold exists at all. Otherwise it writes through the same
		// setter that add uses.
		if( total == 0 )
		{
			//데이터가 존재하지 않는다.
			m_messageKey = "message.db.nodata";
			return false;		
		}
			
			//DB에 Threshold 정보를 저장한다.
		sqlResult = DbPmOSM.setPmThresholdInfoOSM( thresholdInfo );
			
		if( sqlResult.result == DbCommon.DB_SUCC )
		{
			return true;
		}
	
		m_errorCode = sqlResult.errcode;
		m_messageKey = sqlResult.reason;
		return false;
	}

	
	public boolean remove( Pm_T_Threshold_Info_OSM thresholdInfo )
	{
		SQLResult sqlResult = null;
		
		System.out.println( "remove start" );
		
		//전체 개수를 검사한다.
		int total = getTotalCount( TYPE_ALL );
		if( total == 0 )
		{
			m_messageKey = "message.db.nodata";
			return false;		
		}
			
		sqlResult = DbPmOSM.delPmThresholdInfoOSM( 	thresholdInfo.dn, 
								thresholdInfo.cabinet_no,
								thresholdInfo.slot_no,
								thresholdInfo.card_type,
								thresholdInfo.signal_type,
								thresholdInfo.thres_formula
								 );
		
		System.out.println( "result : " + sqlResult.result );
			
		if( sqlResult.result == DbCommon.DB_SUCC )
		{
			return true;
		}
	
		// On failure the database error code and reason are kept for addLog to report.
		m_errorCode = sqlResult.errcode;
		m_messageKey = sqlResult.reason;
		return false;		
	}

	
	public void setContextPath( String path )
	{
		m_path = path;
	}

	
	/**
	 * A null vector gives an empty array. Each element is converted with toString, so a null
	 * element throws NullPointerException.
	 */
	public String[] toArray( Vector vector )
	{
		if( vector == null )
		{
			vector = new Vector();
		}
		
		String[] array = new String[vector.size()];
		for( int x= 0; x < vector.size(); x++ )
		{
			array[x] = new String( vector.get( x ).toString() );
		}
		
		return array;
	}
	
	
	public boolean isValidateCount( String ipaddress, int count )
	{
		Vector sortKey = new Vector();
		SQLResult countResult = DbSm.getIpCount( -1 );
		int total = countResult.result == DbCommon.DB_SUCC ? parseInt( ((Vector)countResult.FRV_hash.get( "COUNT" )).get( 0 ) + "" ) : 0;
		int direction = 102;
	
		// The page size is the number of IP entries, so every entry is read.
		SQLResult sqlResult = DbSm.getIp( 1, total, -1, "N/A", sortKey , direction );
		if( sqlResult.result != DbCommon.DB_SUCC )
		{
			//적합성 검사를 하지 못한다.
			return false;
		}

		int[] minmax = getMinMaxCount( ipaddress, sqlResult.FRV_hash, count );
		// The count is valid when min <= count <= max. A bound with no matching entry has already
		// been widened to the int range.
		if( count <= minmax[0] && count >= minmax[1] )
		{
			return true;
		}
		
		return false;
	}	
	

	/***************************************************************************
	 * Method 설명<br>
	 *   - Min/Max Session Count Validation Check<br>
	 * 
	 * @param ipaddress	새로 입력하는 IP Address<br>
	 * @param hash		기존 IP Address의 정보<br>
	 * @param count 새로 입력하는 Count 값<br>
	 * @return Integer Array index 0 은 Max, index 1 은 Min 값<br>
	 **************************************************************************/
	private int[] getMinMaxCount( String ipaddress, Hashtable hash, int count )
	{
		// IP and SESSION_CNT are parallel vectors: index x in one belongs to index x in the other.
		Vector ips = (Vector)hash.get( "IP" );
		Vector sessions = (Vector)hash.get( "SESSION_CNT" );
		
		String compare = "";
		String[] supernet = getParentNetwork( ipaddress );
		Vector parents = new Vector();
		for( int x = 0; x < supernet.length; x++ )
		{
			parents.add( supernet[x] );
		}
			
		String min = "";
		String max = "";
		int ipIndex = 0;
		int compareIndex = 0;
		
		for( int x= 0; x < ips.size(); x++ )
		{
			compare = ips.get( x ) + "";
			// The position of the first '*' marks how specific a network is. It is 7 for
			// "10.1.2.*", 3 for "10.*.*.*" and -1 for a plain address.
			ipIndex = ipaddress.indexOf( "*" );
			compareIndex = compare.indexOf( "*" );
			// Entries without '*' are skipped. A later match overwrites an earlier one, so the
			// last match decides each bound.
			if( compare.indexOf( "*" ) > -1 )
			{
				if( parents.contains( compare ) )
				{
					// For an entry that is a parent of the new address, a later '*' sets max and
					// an earlier or equal one sets min.
					if( compareIndex > ipIndex )
					{
						max = sessions.get( x ) + "";
					}
					else
					{
						min = sessions.get( x ) + "";
					}
				}
					
				// For an entry more specific than the new address, its count sets min when the new
				// address is one of its parents.
				if( ipIndex < compareIndex )
				{
					String[] reparent = getParentNetwork( compare );
					Vector temp = new Vector();
					for( int m = 0; m < reparent.length; m++ )
					{
						temp.add( reparent[m] );
					}
					
					if( temp.contains( ipaddress ) )
					{
						min = sessions.get( x ) + "";
					}
				}

			}
		}
		
		int[] array = new int[2];
		array[0] = parseInt( max );
		array[1] = parseInt( min );
		
		// parseInt returns -1 when no entry matched, which makes that bound unlimited. A stored
		// negative session count is treated the same way.
		if( array[0] < 0 )
		{
			array[0] = Integer.MAX_VALUE;
		}

		if( array[1] < 0 )
		{
			array[1] = Integer.MIN_VALUE;
		}
		return array;
	}
	
	
	/***************************************************************************
	 * Method 설명<br>
	 *   - Get Parent network of Super network<br>
	 * 
	 * @param ipaddress	새로 입력하는 IP Address<br>
	 * @return String Array 의 상위 Network 값<br>
	 **************************************************************************/
	private String[] getParentNetwork( String ipaddress )
	{
		String[] text = ipaddress.split( "\\." );
		String[] supernet = { "*.*.*.*", "*.*.*.*", "*.*.*.*", "*.*.*.*" };

		// Input with more than one part must have at least three, because text[2] is read
		// unconditionally.
		if( text == null || text.length <= 1 )
		{
			//Super Network를 가져올 수가 없다.
			return supernet;
		}

		supernet[0] = text[0] + "." + text[1] + "." + text[2] + ".*";
		supernet[1] = text[0] + "." + text[1] + ".*.*";
		supernet[2] = text[0] + ".*.*.*";
	
		return supernet;		
	}
	
	
	private int parseInt( String value )
	{
		int number = 0;
		try
		{
			number = Integer.parseInt( value );
		}
		catch( Exception e )
		{
			// Returns -1 for null or non-numeric input. Callers read -1 as an absent bound or as
			// TYPE_ALL.
			number = -1;
		}
		
		return number;
	}

	
	/***************************************************************************
	 * Method 설명<br>
	 * - 해당 DB에 저장된 Threshold 데이터를 가져와 Vector로 전달한다.<br>
	 * 
	 * @param hash		페이지 정보를 가지고 있는 해시테이블<br>
	 * @param locale	사용자 Locale<br>
	 * @return Vector 사용자에게 전달될 데이터<br>
	 **************************************************************************/
	public Vector[] getData( Hashtable hash , Locale locale )
	{
		System.out.println( "DEBUG: getData::hash = " + hash );
		int pageNum = PageTableUtil.getPageNumber( hash );
		int linePerPage = PageTableUtil.getLinePerPage( hash );
		int direction = PageTableUtil.getSortDirection( hash );

		int typeCond = TYPE_ALL;
	
		String value = (String)hash.get( "column" );
	
		System.out.println( "DEBUG: value = " + value );
		if( value == null || value.equals( "" ) )
		{
			//기본 DN으로 정렬한다.
			value = "DN";
		}
		
		Vector sortKey = new Vector();
		sortKey.add( value );

		value = (String)hash.get( "type" );
		typeCond = parseInt( value );
		
		// The count is cached per instance once it is non-zero, and a zero count is queried again
		// on each call.
		if( m_totalCount == 0 )
		{
			m_totalCount = getTotalCount( typeCond );
		}

		SQLResult sqlResult = DbPmOSM.getThresholdInfo( pageNum, linePerPage, typeCond, sortKey, direction );
		
		System.out.println( "[DEBUG] sqlResult = " + sqlResult.result + " " + sqlResult.FRV_hash    );
		
		// On failure the caller receives null rather than an empty array.
		if( sqlResult.result != DbCommon.DB_SUCC )
		{
			//Threshold 정보를 가져올 수 없다.
			return null;
		}

		Vector columnName = (Vector)sqlResult.FRV_hash.get("COLUMN_NAME");
		int colCnt = columnName.size();
		// The row count is taken from the first column, so all column vectors must have the same
		// length. An empty column list throws.
		int rowCnt = ((Vector)sqlResult.FRV_hash.get((String)columnName.get(0))).size();
		Vector[] columnValues = new Vector[rowCnt];

		for(int i=0; i<rowCnt; i++)
		{
			Vector valueVector = new Vector();

			for(int j=0; j<colCnt;j++)
			{
					valueVector.add(((Vector)sqlResult.FRV_hash.get((String)columnName.get(j))).get(i));
			}
			columnValues[i] = valueVector;
			System.out.println("columnValues[" + i + " = " + columnValues[i]);
		}

		return columnValues;

	}
	
	
	/***************************************************************************
	 * Method 설명<br>
	 * - Type별 Total Count를 전달한다.<br>
	 * 
	 * @param type		Type(Critical / Major / Minor)<br>
	 * @return int Total Count 전달<br>
	 **************************************************************************/
	public int getTotalCount( int type )
	{
		int total =0;
		SQLResult countResult = null;

		countResult = DbPmOSM.getThresholdCount(  type );

		System.out.println( "[DEBUG] countResult = " + countResult.result + " " + countResult.FRV_hash + " " + countResult.FRV_boolean + " " + countResult.FRV_int + " " + countResult.FRV_long + " " + countResult.FRV_string );
		if( countResult.result == DbCommon.DB_SUCC )
		{
			// The count is only read on success, so a failure counts as 0. add then treats the
			// table as empty, and modify and remove report no data.
			total = countResult.FRV_int;
		}
		
		System.out.println( "GetTotalCount = " + total );
		return total;
	}
	
	
	/***************************************************************************
	 * Method 설명<br>
	 * - Threadhold Information Manager Total Count 전달<br>
	 * 
	 * @return int Total Count 전달<br>
	 **************************************************************************/
	public int getTotalCount()
	{
		return m_totalCount;
	}

}
