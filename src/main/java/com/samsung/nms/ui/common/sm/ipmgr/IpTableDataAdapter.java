package com.samsung.nms.ui.common.sm.ipmgr;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.tag.pagetable.SortableTableModel;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Ip Table을 그리기 위해서 데이타를 가져오는 클래스
 * 
 */
public class IpTableDataAdapter extends MessageHelper  implements SortableTableModel {

	private Vector m_data = null;
	private Vector	m_header = null;
	private String[] m_headerWidth = null;

	private int m_unit = 10 ;
	private int m_page = 1 ;	//페이지
	private String m_context = "" ;
	private int    m_total = 0 ;
	private int m_type = -1 ;

	private boolean	m_hasPermission	= false;

	public IpTableDataAdapter(String context) {

		m_context = context;
		m_data = new Vector() ;

		setHeader();
	}


	/*
	 * 현재 페이지의 데이터를 DB에서 가져와 행을 구성한다.
	*/
	public void setPageInfo(int currentPage, int linePerPage) {

		m_page = currentPage ;
		m_unit = linePerPage ;

		if( !m_data.isEmpty() )
			m_data.removeAllElements();

		Vector	sortKey		= getSortKeys();
		int	direction	= getSortDirection();
		
		if(sortKey.size() == 0 ){

			// 기본 정렬: IP 오름차순
			sortKey.add( "IP");
			direction = 102 ;
		}

		SQLResult sqlResult = DbSm.getIp( m_page, m_unit, m_type,sortKey, direction  ) ;
		// On any other result the table stays empty, because the rows were already cleared above.
		if( sqlResult.result != DbCommon.DB_SUCC ) {
			//DB 발생 오류
			return ;
		}

        // Slots match the table column numbers; only 1 and 3 are read from the DB, the same keys
        // registered as sortable in setHeader.
        Vector tmpValue[] = new Vector[4];
        tmpValue[0] = new Vector();
        tmpValue[1] = (Vector)sqlResult.FRV_hash.get("IP");
        tmpValue[2] = new Vector();
        tmpValue[3] = (Vector)sqlResult.FRV_hash.get("SESSION_CNT");

		// The row count comes from the IP vector; SESSION_CNT must have at least as many entries.
		int size = tmpValue[1].size();

		int  co = -1;
		String c1 = "" ;
		String c2 = "" ;
		//***_C:column, StringBuffer
		StringBuffer buff = null ;
		
		//***_R:row, Vector 
		Vector column = null;
		for (int x = 0; x < size; x++) {

			column = new Vector();
			c1 = tmpValue[3].get(x).toString();
			try {
				co = Integer.parseInt(c1) ;
			}
			catch (Exception e) {
				// An unparsable count falls into the denied branch below, but the raw text is
				// still shown and passed to setIpData.
				co = -1 ;
			}

			if( co < 1 ) {
				
				c2 = getMessage("letter.ipmgr.denied");
			}
			else {
				c2 = getMessage("letter.ipmgr.allowed");
			}

			buff = new StringBuffer() ;
			buff.append( "<INPUT type='radio' name='checkip' onclick=\"setIpData('") ;
			buff.append( tmpValue[1].get(x).toString() ) ;
			buff.append( "', " + c1 + ")\"" ) ;

			//첫번째 - 라디오 체크박스			
			column.add( buff.toString() );
			// 두번째 IP
			column.add(tmpValue[1].get(x).toString());
			// 세번째 Type - 접근 허용 / 접근 불가.
			column.add(c2);
			// 네번째 SESSION SIZE - 접속 시뮬레션 개수
			column.add(c1);

			// Column order must match the header order built in setHeader.
			m_data.add(column);
		}

		return ;
	}


	public int getTotalColCnt(){
        return m_header.size();
	}

	public int getTotalRowCnt() {

		//TOTAL 데이타의 수를 대입한다.
		return this.m_total ;
    }

	public void setTotalRowCnt(int total){
    	this.m_total = total;
	}

	public Vector getRow(int row){

		// Returns null when nothing is loaded, including after a DB failure.
		if( m_data.isEmpty() ){

			return null;
	    }
		else {

			// Converts the absolute row number into an index within the current page. For example,
			// page 3 with 10 lines per page turns row 25 into index 5, so only rows of the loaded
			// page are valid.
			int data = row - ( m_page - 1 ) * m_unit ;
			return (Vector)m_data.get(data);
		}
	}

	public Vector getHeader() {
        return m_header;
	}

	/**
	 * Header 정보 setting
	 */

	public void setHeader(){
		
		m_header = new Vector();
		//첫번째 Select
		m_header.add( getMessage("letter.common.select") );
		//두번째 IP
		m_header.add( getMessage("letter.common.ip") );
		//세번째 Type - 접근 허용 / 접근 불가.
		m_header.add( getMessage("letter.common.type") ) ;		
		//네번째 SESSION SIZE - 접속 시뮬레션 개수
		m_header.add( getMessage("letter.common.simcount") ) ;		
		
		// Keys are column positions as strings mapped to DB column names; columns 0 and 2 are not
		// sortable.
		Hashtable hash	= new Hashtable();
		
		hash.put( "1", "IP" ) ;
		hash.put( "3", "SESSION_CNT" ) ;
		
		setSortableColumns(hash);

		String[] width =	{"50","200","200","*"};
		setHeaderColumnWidth(width);
	}
	/**
	 * Table의 Header Column별 폭을 반환.
	 * 
	 */
	public String[] getHeaderColumnWidth(){
		return m_headerWidth;
	}
	public void setHeaderColumnWidth(String[] width){
		this.m_headerWidth = width ;
	}
	
	
	public boolean isCheckboxEnabled(int row){
		return true;
	}
    public String[] getHeaderTooltip(){
    	return null;
	}
    
    /**
     * Stores the type filter that later setPageInfo calls reuse, so call this before loading a
     * page. Returns 0 on a DB failure or an unparsable count.
     */
    public int getTotalCount( int type ) {

    	m_type = type ;
		int totalCount = 0 ;
    	
    	SQLResult sqlResult = DbSm.getIpCount( m_type ) ;
		if( sqlResult.result == DbCommon.DB_SUCC ) {

			Vector buff = (Vector)sqlResult.FRV_hash.get( "COUNT" ) ;
			String number = buff.get(0).toString() ;
			try {
				totalCount = Integer.parseInt( number ) ;
			}
			catch (Exception e) {
				totalCount = 0 ;
			}
		}

		return totalCount ;
    }
    
	/**
	 * 소팅키를 설정
	 * @param v소팅 키 (들)
	 */
	public void setSortKeys(Vector v){
		m_sortKey = v;
	}

	/**
	 * 현재 소팅키를 반환
	 */
	public Vector getSortKeys(){
		
		if(m_sortKey == null){
			
			m_sortKey = new Vector();
		}
		
		return m_sortKey;
	}

	/**
	 * 소팅 방향을 설정
	 * @param direction : ASCENDING or DESCENDING
	 */
	public void setSortDirection(int direction){
		
		m_direction = direction;
	}

	/**
	 * Sortable 한 컬럼들을 설정 <br>
	 * @param h Sortable 한 컬럼들(key=UI의 테이블 컬럼 이름, value=DB의 데이블 컬럼 이름)
	 */
	public void setSortableColumns(Hashtable h){
		
		m_sortableColumns = h;
	}

	/**
	 * Sortable 한 컬럼들을 반환
	 * @return Sortable 한 컬럼들(key=UI의 테이블 컬럼 이름, value=DB의 데이블 컬럼 이름)
	 */
	public Hashtable getSortableColumns(){
		return m_sortableColumns;
	}
	
	/**
	 * 소팅 방향을 반환
	 * @return direction ASCENDING or DESCENDING
	 */
	public int getSortDirection(){
		return m_direction;
	}
	
	private Vector m_sortKey ;
	private int   m_direction ;

	private Hashtable  m_sortableColumns = new Hashtable();

}
