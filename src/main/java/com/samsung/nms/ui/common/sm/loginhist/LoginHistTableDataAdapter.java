/*
 * Turns the paged login-history query into rows for a sortable page table. The constructor builds
 * the seven localized headers, their widths and the map of sortable columns. Callers then set the
 * search options and privilege and get a count from getTotalCount. That count reaches
 * getTotalRowCnt only once it is passed to setTotalRowCnt, because getTotalCount never writes
 * m_total. setPageInfo queries one page using the current sort keys and direction and rebuilds
 * m_data. getRow maps an absolute row index back into that page.
 */
package com.samsung.nms.ui.common.sm.loginhist;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.tag.pagetable.SortableTableModel;
import com.samsung.nms.util.MyI18N;
import org.apache.struts.util.ResponseUtils;

import java.util.Hashtable;
import java.util.Vector;

public class LoginHistTableDataAdapter extends MessageHelper implements SortableTableModel
{
	private Vector m_data;
	private Vector m_header;
	private String[] m_headerWidth;
	/**
	 * Rows per page, 10 by default; the query uses it for paging and getRow uses it to compute the
	 * page offset.
	 */
	private int 	m_unit;
	private int 	m_privilege;
	private int 	m_page;
	private String m_context;
	private int 	m_total;
	private Vector   m_sortableColumn;
	private String   m_userId;
	private String   m_fromTime;
	private String   m_toTime;
	private String   m_result;
	private String   m_ip;
	private Vector   m_sortKey;
	private int                    m_direction;
	private Hashtable m_sortableColumns = new Hashtable();
    
	/**
	 * Construt a new <code>LoginHistTableDataAdapter</code> instance.
	 * <p>
	 */
	public LoginHistTableDataAdapter( String context )
	{
		m_data       = null;
		m_header     = null;
		m_headerWidth= null;
		m_unit       = 10;
		m_privilege  = -1;
		m_page       = 1;
		m_context    = "";
		m_total      = 0;
		m_sortableColumn = null;
		m_userId     = "";
		m_fromTime   = "";
		m_toTime     = "";
		m_result     = "";
		m_ip         = "";
		m_context    = context;
		m_data       = new Vector();
		    
		// Needs getMessage from MessageHelper, so the headers are localized at construction time.
		setHeader();
	}
	/**
	 * Set page Info to access only data in the page
	 * 
	 * @param currentPage
	 *            current page number
	 * @param linePerPage
	 *            number of rows in a page
	 */
	public void setPageInfo(int currentPage, int linePerPage) 
	{
		m_page = currentPage;
		m_unit = linePerPage;

		// The same vector is reused, so it is cleared first; otherwise rows from the previously
		// shown page would remain.
		if ( !m_data.isEmpty() )
		    m_data.removeAllElements();

		int direction = this.getSortDirection();
		Vector sortKey = this.getSortKeys();

		// These are static flags on DbCommon, so setting them affects every caller of DbCommon,
		// not just this adapter.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		SQLResult sql = DbSm.getLoginLog(m_privilege, m_page, m_unit,
		    m_fromTime, m_toTime, m_userId, m_ip, m_result, 
		    sortKey, direction);
		// On a failed query the method returns with m_data already cleared, so getRow will return
		// null for this page.
		if ( sql.result != DbCommon.DB_SUCC )
		    return;

		// Result columns are fetched by name; the loop takes its row count from LOGIN_ID and reads
		// the same position from each of the other four columns.
		Vector[] data = new Vector[5];
		data[0] = (Vector)sql.FRV_hash.get("LOGIN_ID");
		data[1] = (Vector)sql.FRV_hash.get("LLOC");
		data[2] = (Vector)sql.FRV_hash.get("LOGIN_TIME");
		data[3] = (Vector)sql.FRV_hash.get("LOGOUT_TIME");
		data[4] = (Vector)sql.FRV_hash.get("ADDITIONAL_INFO");

		int size = data[0].size();
		// 1-based running number across pages: page 3 with 10 rows per page starts at 21.
		int index = (m_page-1)*m_unit+1;
		Vector column = null;
		String reason = "";
		StringBuffer buff = null;
		
		for ( int x = 0; x < size; ++ x )
		{
		    column = new Vector();

		    column.add(""+index++);
		    // Only the user id is passed through ResponseUtils.filter for HTML; the other values
		    // are added as they come from the database.
		    column.add(ResponseUtils.filter(data[0].get(x).toString()));  // id
		    column.add(data[1].get(x).toString());  // ip
		    column.add(data[2].get(x).toString());
		    column.add(data[3].get(x).toString());

		    reason = data[4].get(x).toString();
		    // A "SUCCESS" value in any letter case gives the success label and an empty reason;
		    // any other value is treated as a message key, resolved with getMessage and wrapped in
		    // a one-cell, full-width HTML table.
		    if ( reason.equalsIgnoreCase("SUCCESS") )
		    {
		        column.add(MyI18N.getString(super.getLocale(),
		           "letter.result.success"));
		        column.add("");
		    }
		    else
		    {
		        reason = getMessage(reason);

		        buff = new StringBuffer();
		        buff.append("<TABLE width='100%'><TR><TD>");
		        buff.append(reason);
		        buff.append("</TD></TR></TABLE>");
			    
		        column.add(MyI18N.getString(super.getLocale(),
		           "letter.result.fail"));
		        column.add(buff.toString());
		    }
		    
		    m_data.add(column);
		}

		// m_total is whatever setTotalRowCnt last stored, not a count taken by this query.
		System.out.println("\n##########################################");
		System.out.println("Total Count : " + m_total);
		System.out.println("Data  Size  : " + m_data.size());
		System.out.println("##########################################");
	}
    
	/**
	 * Get all the login log for requested Date and LoginID
	 * 
	 * @param fromTime
	 *            Start Time for log
	 * @param toTime
	 *            End Time for log
	 * @param userId
	 *            User ID
	 * @return max number of log data
	 */
	public int getTotalCount(String fromTime, String toTime,
		String userId, String ip, String result)
	{
		m_fromTime = fromTime;
		m_toTime   = toTime;
		m_userId   = userId;
		m_ip       = ip;
		m_result   = result;

		return getTotalCount();
	}

	/**
	 * Count the login log entries matching the current search options.
	 */
	public int getTotalCount()
	{
		int total = 0;
		
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		// Uses the same filters as setPageInfo but no paging or sort; a failed query or a
		// non-numeric COUNT value yields 0.
		SQLResult sqlResult = DbSm.getLoginLogCount(m_privilege,
		    m_fromTime, m_toTime, m_userId, m_ip, m_result);
		if ( sqlResult.result == DbCommon.DB_SUCC )
		{
		    Vector data = (Vector)sqlResult.FRV_hash.get("COUNT");

		    String number = data.get(0).toString();
		    
		    try
		    {
		        total = Integer.parseInt(number);
		    }
		    catch ( Exception e )
		    {
		        total = 0;
		    }
		}
        
		return total;
	}

	public int getTotalColCnt() { return m_header.size(); }

	public int getTotalRowCnt() { return m_total; }

	public void setTotalRowCnt(int total)
	{
		m_total = total;
	}

	public Vector getRow(int row)
	{
		if ( m_data.isEmpty() )
		    return null;

		// The row index is absolute across all pages: with page 3 and 10 rows per page, row 25
		// maps to element 5 of m_data.
		row = row - ((m_page - 1) * m_unit);

		return (Vector) m_data.get(row);
	}

	public Vector getHeader() { return m_header; }

	public void setHeader()
	{
		m_header = new Vector();

		m_header.add(getMessage("letter.common.index"));
		m_header.add(getMessage("letter.userman.userid"));
		m_header.add(getMessage("letter.common.ip"));
		m_header.add(getMessage("letter.loginhist.logintime"));
		m_header.add(getMessage("letter.loginhist.logouttime"));
		m_header.add(getMessage("letter.loginhist.result"));
		m_header.add(getMessage("letter.loginhist.reason"));

		//set column width
		String[] width = { "20", "100", "130", "160", "160", "100", "200" };
		setHeaderColumnWidth(width);

		// Set sortable column: 0-based index
		Hashtable hash = new Hashtable();
		hash.put("1", "LOGIN_ID");
		hash.put("2", "LLOC");
		hash.put("3", "LOGIN_TIME");
		hash.put("4", "LOGOUT_TIME");
		setSortableColumns(hash);
	}

	public String[] getHeaderColumnWidth() { return m_headerWidth; }

	public void setHeaderColumnWidth(String[] width)
	{
		m_headerWidth = width;
	}

	public boolean isCheckboxEnabled(int rowIndex) { return true; }

	public String[] getHeaderTooltip()
	{
		return null;
	}

	/** Set all data in current page */
	public Vector getData() { return m_data; }
	public void setData(Vector data) { m_data = data; }

	/** Sortable Column */
	public void setSortableColumn(Vector column)
	{
		m_sortableColumn = column;
	}
	public Vector getSortableColumn()
	{
		// Created lazily, so callers never receive null.
		if ( m_sortableColumn == null )
		{
		    m_sortableColumn = new Vector();
		}
		return m_sortableColumn;
	}

	/** Search Option */
	public void setLoginID(String userId) { m_userId = userId; }
	public void setLoginTime(String fromTime, String toTime)
	{
		m_fromTime = fromTime;
		m_toTime   = toTime;
	}
	public void setLoginResult(String result) { m_result = result; }
	public void setIPAddress(String ip) { m_ip = ip; }

	/** Privilege */
	public void setPrivilege(int privilege)
	{
		m_privilege = privilege;
	}

	public void setSortKeys(Vector column)
	{
		m_sortKey = column;
	}
	public Vector getSortKeys()
	{
		// setPageInfo passes this vector to the query; it is empty until setSortKeys is called.
		if ( m_sortKey == null )
		{
		    m_sortKey = new Vector();
		}
		return m_sortKey;
	}
	public void setSortDirection(int direction)
	{
		m_direction = direction;
	}

	public void setSortableColumns(Hashtable hash) { m_sortableColumns = hash; }
	public Hashtable getSortableColumns() { return m_sortableColumns; }
	/**
	 * Stays 0 until setSortDirection is called.
	 */
	public int getSortDirection() { return m_direction; }
}
