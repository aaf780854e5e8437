/*
 * Supplies one page of user rows to a sortable page-table model. The constructor resolves the
 * privilege-name XML file under the web application root and calls setHeader. setHeader reads a
 * display-items file that decides whether the command group, login type and status columns appear,
 * then builds the header and the sort-column map. setPageInfo queries the requested page sorted by
 * the chosen keys and builds row Vectors whose cells line up with that header, and getRow serves
 * them. The total row count is not computed here and must be supplied through setTotalRowCnt.
 */
package com.samsung.nms.ui.common.sm.usermgr;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.ui.common.sm.lib.UIItemsParser;
import com.samsung.nms.ui.common.sm.lib.UserPrivilegeParser;
import com.samsung.nms.util.MyI18N;
import org.apache.struts.util.ResponseUtils;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class UserTableDataAdapter extends com.samsung.nms.ui.common.sm.lib.MessageHelper implements com.samsung.nms.ui.common.tag.pagetable.SortableTableModel {

	private Vector m_data;
	private Vector m_header;
	private String[] m_headerWidth;
	private int m_unit;
	private int m_page;
	private String m_context;
	private int m_total;
    private Vector m_sortKey;
    private int m_direction;

    private Hashtable m_sortableColumns = new Hashtable();
    private HttpServletRequest m_request = null;
    private String m_fileName = "";
    private Hashtable m_displayItems = new Hashtable();
    /**
     * These are the display-item keys for the three optional trailing columns, in the order both
     * setHeader and setPageInfo append them.
     */
    private final String[] m_components = {"command","logintype","status"};

	public UserTableDataAdapter( HttpServletRequest request ){
		m_data = null;
		m_header = null;
		m_headerWidth = null;
		m_unit = 10;
		m_page = 1;
		m_context = "";
		m_total = 0;
        // m_request must be assigned before setHeader runs, because setHeader reads the request
        // locale and servlet context.
        m_request = request;
        m_fileName = request.getSession().getServletContext().getRealPath("/");
        m_fileName += MyI18N.getString(request.getLocale(),"xml.ui.userprivilege");
		m_data = new Vector();
		setHeader();
	}

	//
	// Implement method(s).
	//
	public void setPageInfo( int currentPage, int linePerPage ) {
		m_page = currentPage;
		m_unit = linePerPage;
		// The previous page's rows are cleared first, so a failed query leaves the page empty and
		// getRow returns null.
		if ( !m_data.isEmpty() )
			m_data.removeAllElements();

        int direction = getSortDirection();
        Vector sortKey = getSortKeys();

        // getSortKeys never returns null and hands back the stored Vector, so the LOGIN_ID default
        // is added to m_sortKey and stays for later calls.
        if ( sortKey == null || sortKey.size() == 0 ) 
            sortKey.add( "LOGIN_ID" );
        
		SQLResult sql = com.samsung.nms.db.sm.DbSm.getAllUsers( m_page, m_unit, sortKey, direction );
		if ( sql.result != DbCommon.DB_SUCC ) {
			return;
		}

		Vector[] result = new Vector[9];
		result[0] = (Vector)sql.FRV_hash.get( "USER_INDEX" );
		result[1] = (Vector)sql.FRV_hash.get( "LOGIN_ID" );
        result[2] = (Vector)sql.FRV_hash.get( "PRIVILEGE" );
        result[3] = (Vector)sql.FRV_hash.get( "GROUP_NAME" );
		result[4] = (Vector)sql.FRV_hash.get( "CREATE_TIME" );
		result[5] = (Vector)sql.FRV_hash.get( "LAST_PWD_UPDATE" );
		result[6] = (Vector)sql.FRV_hash.get( "CMD_ID" );        
		result[7] = (Vector)sql.FRV_hash.get( "SESSION_CNT" );        
		result[8] = (Vector)sql.FRV_hash.get( "USER_STATUS" );        

		Hashtable groupNameHash = new Hashtable();
		int size = result[0].size();

		String groupName = "";
		String key = "";
		String privilege = "";
		// Row numbers continue across pages, e.g. page 3 with 10 lines per page starts at 21.
		int index = ( (m_page-1) * m_unit) +1;
		Vector userinfo = null;
        StringBuffer buff = null;
        String commandGroup = "";
        String userStatus = "";
        String logintype  = "";
        
        int number = 0;
        String[] groupArray = null;
        Vector groupsVec = new Vector();
        
		for ( int x=0; x<size; x++ ) {
            // The privilege code maps to a name in the privilege file. That name is then used as a
            // message key for the request locale.
            UserPrivilegeParser parser = new UserPrivilegeParser( m_fileName );
            privilege =  parser.getName( result[2].get(x)+"" );
            privilege =  MyI18N.getString( m_request.getLocale(), privilege );
            
            groupName = String.valueOf( result[3].get(x) );
            // Group names arrive as one comma-separated string. Empty pieces are dropped and the
            // rest are rejoined by stripping the brackets from Vector.toString; e.g. ",a,,b"
            // becomes "a, b".
            groupArray = groupName.split(",");
            groupsVec = new Vector();
            for ( int m=0; m<groupArray.length; m++ ) {
                if ( !groupArray[m].equals("") )
                	groupsVec.add( groupArray[m] );
            }
            groupName = groupsVec.toString();
            groupName = groupName.substring( 1, groupName.length()-1 );
            
			userinfo = new Vector();
			userinfo.add( (index++)+"" );
			// Only the login ID cell is HTML-escaped with ResponseUtils.filter.
			userinfo.add( ResponseUtils.filter( result[1].get(x)+"" ) );
            userinfo.add( privilege );
            userinfo.add( groupName );
			userinfo.add( result[4].get(x)+"" );
			userinfo.add( result[5].get(x)+"" );
			// Optional cells are added only when their display item exists, which keeps each row
			// the same width as the header setHeader built.
			if ( m_displayItems.containsKey( m_components[0] ) ) {
                commandGroup = result[6].get(x)+"";
                commandGroup = UserManager.getCommandGroupName( commandGroup );
				userinfo.add( commandGroup );
			}
			if ( m_displayItems.containsKey( m_components[1] ) ) {
                logintype = result[7].get(x)+"";
                logintype = UserManager.getLoginType( logintype );
				userinfo.add( logintype );
			}
			if ( m_displayItems.containsKey( m_components[2] ) ) {
                userStatus = result[8].get(x)+"";
                userStatus = UserManager.getUserStatus( userStatus );
				userinfo.add( userStatus );
			}
			m_data.add( userinfo );
		}
	}

	/**
	 * Returns all group names, or an empty Vector if the query fails.
	 */
	public Vector getGroup() {
		SQLResult sql 	   = com.samsung.nms.db.sm.DbSm.getAllGroups();
		if ( sql.result != DbCommon.DB_SUCC ) {
			return new Vector();
		}
		Vector groups = (Vector)sql.FRV_hash.get( "GROUP_NAME" );
		return groups;
	}

	public int getTotalColCnt() {
		return m_header.size();
	}

	public int getTotalRowCnt() {
		return m_total;
	}

	public void setTotalRowCnt( int total ) {
		m_total = total;
	}

	public Vector getRow( int row ) {
		if ( m_data.isEmpty() ) {
			return null;
		}
		// row is an absolute index across pages, and subtracting the page offset gives the
		// position in m_data. For example, row 23 on page 3 with 10 per page is element 3.
		int data = row - ( ( m_page-1 ) * m_unit );

		return (Vector)m_data.get( data );
	}

	public Vector getHeader() {
		return m_header;
	}

	public void setHeader() {
		
		String fileName = MyI18N.getString( m_request.getLocale(), "xml.ui.userman" );
		fileName = m_request.getSession().getServletContext().getRealPath("/") + fileName;
		UIItemsParser parser = new UIItemsParser( fileName );
		
		m_displayItems = parser.getDisplayItems();
		
		m_header = new Vector();
		m_header.add( getMessage( "letter.common.index" ) );
		m_header.add( getMessage( "letter.userman.userid" ) );
        m_header.add( getMessage( "letter.userman.privilege" ) );
		m_header.add( getMessage( "letter.userman.network" ) );
        m_header.add( getMessage( "letter.userman.lastlogintime" ) );
        m_header.add( getMessage( "letter.userman.lastpasswordtime" ) );
        
        // Maps column numbers to database column names for sorting. Column 0, the index, is left
        // out. Optional columns take the next numbers in display order; e.g. with only login type
        // and status shown they get 6 and 7.
        Hashtable hash = new Hashtable();
        hash.put( "1", "LOGIN_ID" );
        hash.put( "2", "PRIVILEGE" );
        hash.put( "3", "GROUP_NAME" );
        hash.put( "4", "CREATE_TIME" );
        hash.put( "5", "LAST_PWD_UPDATE" );

        int index = 1, size = hash.size();

        if ( m_displayItems.containsKey( m_components[0]) ) {        
            m_header.add( getMessage( "authmgr.name" ) );
            hash.put( (size+index)+"", "CMD_ID" );
		index++;
        }
        
        if ( m_displayItems.containsKey( m_components[1]) ) {
            m_header.add( getMessage( "letter.userman.logintype" ) );
            hash.put( (size+index)+"", "SESSION_CNT" );
		index++;
        }
        if ( m_displayItems.containsKey( m_components[2]) ) {
            m_header.add( getMessage( "letter.userman.enablestat" ) );
            hash.put( (size+index)+"", "USER_STATUS" );
        }
        
        setSortableColumns( hash );

		// These widths cover the six fixed columns.
		String[] width = {"20", "100", "100", "150", "180", "180" };
		setHeaderColumnWidth( width );
	}

	public String[] getHeaderColumnWidth() {
		return m_headerWidth;
	}

	public void setHeaderColumnWidth( String[] width ) {
		m_headerWidth = width;
	}

	public boolean isCheckboxEnabled( int row ) {
		return true;
	}

	public String[] getHeaderTooltip() {
		return null;
	}

	public void setSortKeys( Vector column ) {
		m_sortKey = column;
	}
	public Vector getSortKeys() {
        // Lazily creates an empty key Vector, so callers always receive one they can add to.
        if ( m_sortKey == null ) 
            m_sortKey = new Vector();
	    return m_sortKey;
	}
	public void setSortDirection( int direction ) {
	    m_direction = direction;
	}
	public void setSortableColumns( Hashtable hash ){
	    m_sortableColumns = hash;
	}
	public Hashtable getSortableColumns() {
	    return m_sortableColumns;
	}
	public int getSortDirection(){
	    return m_direction;
	}
	
	/**
	 * Returns 0 for null or non-numeric input, whereas UserManager.parseInt returns -1.
	 */
	private int parseInt( String value ) {
		int num = 0;
		try {
		   num = Integer.parseInt(value);
		} catch ( Exception ex ) {
		   num = 0;
		}
		return num;
	}
}
