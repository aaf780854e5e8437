/*
 * Table model for audit-log results that keeps the search criteria, a total count and one page of
 * rows ready for display. getTotalCount with criteria stores them and counts the matches.
 * setPageInfo then reuses the stored criteria, privilege and sort settings to fetch a single page,
 * turning each record into nine HTML-escaped cells in header order. getRow maps an absolute row
 * index onto that page. Criteria must therefore be set before setPageInfo, and setPageInfo must
 * run before getRow. The count is only reported after the caller passes it to setTotalRowCnt.
 */
package com.samsung.nms.ui.common.sm.operationhist;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.tag.pagetable.SortableTableModel;
import com.samsung.nms.util.MyI18N;

import java.util.Hashtable;
import java.util.Vector;

public class AuditLogTableDataAdapter extends MessageHelper implements SortableTableModel {
	
    private Vector m_data = null;
    private Vector m_header = null;
    private String[] m_headerWidth = null;

    /**
     * Rows per page and the 1-based current page. Both are set by setPageInfo and used by getRow
     * to turn absolute rows into page offsets.
     */
    private int m_unit = 10;
    private int m_page = 1;
    private String m_context = "";
    /**
     * Only setTotalRowCnt sets this. getTotalCount just returns its count without storing it.
     */
    private int m_total = 0;
    
    private int m_privilege = 0;
    /**
     * Criteria default to the same N/A markers the action uses for unset fields.
     */
    private String m_userId = "N/A";
    private String m_fromTime = "";
    private String m_toTime = "";
    private String m_manager = "N/A";
    private String m_action = "N/A";
    private String m_command = "N/A";
    private int[] m_levels = null;
    private Vector m_sortKey;
    private int m_direction;
    
    
    /**
     * Replaced by the table built in setHeader, which the constructor calls.
     */
    private Hashtable m_sortableColumns = new Hashtable();

    
    public AuditLogTableDataAdapter(String context)
    {
    	m_context = context;
        m_data = new Vector();
        setHeader();
    }
  
    /**
     * Replaces the held page. The old rows are cleared first, so after a failed query the adapter
     * holds no rows and getRow returns null.
     */
    public void setPageInfo(int page, int unit) {
    	m_page = page;
        m_unit = unit;
        if (!m_data.isEmpty()) {
        	m_data.removeAllElements();
        }    
    
        Vector key = getSortKeys();
        
        int direction = getSortDirection();
        
        int i = 0;
        // Sort keys and direction come from setSortKeys and setSortDirection. An unset key list is
        // passed as an empty Vector.
        SQLResult sqlResult = DbSm.getOperationLog(m_privilege, m_page,
        		m_unit, m_fromTime, m_toTime, m_userId, m_manager, m_action, m_command, m_levels, key, direction);
        
        // 10000 is the success code of the query
        if (sqlResult.result != DbCommon.DB_SUCC) {
        	return;
        }
        
        // Slot 1 stays empty. Each other slot holds one result column, and every column is
        // expected to be as long as LOGIN_ID, whose size sets the row count.
        Vector[] data = new Vector[9];
        data[0] = (Vector) sqlResult.FRV_hash.get("LOGIN_ID");
        data[1] = new Vector();
        data[2] = (Vector) sqlResult.FRV_hash.get("ALIAS");
        data[3] = (Vector) sqlResult.FRV_hash.get("MANAGER_TYPE");
        data[4] = (Vector) sqlResult.FRV_hash.get("ACTION_TYPE");
        data[5] = (Vector) sqlResult.FRV_hash.get("OPERATE_TIME");
        data[6] = (Vector) sqlResult.FRV_hash.get("LLOC");
        data[7] = (Vector) sqlResult.FRV_hash.get("COMMAND");
        data[8] = (Vector) sqlResult.FRV_hash.get("RESULT");

        int maxRowCnt = data[0].size();
        // Display numbers continue across pages, so page 3 with 10 rows per page starts at 21.
        int rowNo = (page - 1) * unit + 1;
        
        Vector line = null;
        StringBuffer sb = null;
        String cmd = "";
        String ne = "";
        String result = "";
		int commandWidth = 30;
		
        for(i = 0; i < maxRowCnt; i++) {
        	
        	cmd = escapeHtml(data[7].get(i).toString()); 
        	
        	// The command cell sits in a word-wrapping block 150 wide, the same as the command
        	// column's header width, so long commands wrap instead of widening the table.
        	sb = new StringBuffer();
			sb.append("<TABLE width='100%'><TR><TD width='100%' align=left>");
			sb.append("<DIV STYLE='word-wrap:break-word; ");
			sb.append("width:150; height:100%;'>");
			sb.append(cmd);
			sb.append("</DIV>");
			sb.append("</TD></TR></TABLE>");
        	
        	ne = data[2].get(i).toString();
        	// A target alias of N/A is shown as EMS.
        	if(ne.equals("N/A")) ne = "EMS";
        	ne = escapeHtml(ne);
        	
        	result = escapeHtml(data[8].get(i).toString());
        	// Result words are matched case-insensitively after escaping. success or ok and fail
        	// or nok become localized text, and any other value is shown escaped as stored.
        	if(result.equalsIgnoreCase("success") || result.equalsIgnoreCase("ok"))
        	{
        		result = MyI18N.getString(super.getLocale(),"letter.result.success");
        	}
        	
        	if(result.equalsIgnoreCase("fail") || result.equalsIgnoreCase("nok"))
        	{
        		result = MyI18N.getString(super.getLocale(),"letter.result.fail");
        	}
        	// Cell order matches the header: index, login id, target, manager, action, time, IP,
        	// command, result.
        	line = new Vector();
        	line.add(""+rowNo++);
        	line.add(escapeHtml(data[0].get(i).toString()));
        	line.add(ne);
        	line.add(escapeHtml(data[3].get(i).toString()));
			line.add(escapeHtml(data[4].get(i).toString()));
			line.add(escapeHtml(data[5].get(i).toString()));
			line.add(escapeHtml(data[6].get(i).toString()));
			line.add(sb.toString());
			line.add(result);
			
			m_data.add(line);
		}
    }

    /**
     * Replaces the five HTML-special characters with entities, so a<b&'c becomes
     * a&lt;b&amp;&#39;c. s must be non-null.
     */
    private static String escapeHtml(String s) {
    	StringBuffer sb = new StringBuffer(s.length());
    	for (int k = 0; k < s.length(); k++) {
    		char c = s.charAt(k);
    		switch (c) {
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			case '&': sb.append("&amp;"); break;
    			case '"': sb.append("&quot;"); break;
    			case '\'': sb.append("&#39;"); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }

    private String getMultipleCommand(String cmd) {
    	
    	if(cmd == null || cmd.equals("")) return "";

		StringBuffer sb = new StringBuffer();
    	String str = "";

		int fromIdx = 0;
		int endIdx = cmd.length();
		int commandWidth = 20;
		
    	while(endIdx > commandWidth) {
    		str = cmd.substring(fromIdx, commandWidth);
    		sb.append(str);
    		sb.append("<BR>");
    		cmd = cmd.substring(commandWidth, endIdx);
        	endIdx = cmd.length();
    	}
    	
    	if(cmd != null) {
    		sb.append(cmd);
    	}
    	
        return sb.toString();
	}	
	
    public int getTotalColCnt() {
        return m_header.size();
    }

    public int getTotalRowCnt() {
        return m_total;
    }

    public void setTotalRowCnt(int count) {
    	m_total = count;
    }
    
    /**
     * row is an absolute 0-based index. On page 3 with 10 rows per page, row 20 maps to the first
     * held line, and a row outside the held page makes Vector.get throw.
     */
    public Vector getRow(int row) {
        if(m_data.isEmpty()) {
            return null;
        } else {
            int rowNumber = row - (m_page - 1) * m_unit;
            Vector line = (Vector)m_data.get(rowNumber);
            return line;
        }
    }

    public Vector getHeader() {
        return m_header;
    }

    /**
     * Runs from the constructor, before the action calls setLocale, so the titles come from
     * getMessage with whatever locale MessageHelper holds at that point.
     */
    public void setHeader() {
        m_header = new Vector();

        m_header.add(getMessage("letter.common.index"));
        m_header.add(getMessage("letter.userman.userid"));
        m_header.add(getMessage("letter.common.target"));
        m_header.add(getMessage("letter.common.manager"));
        m_header.add(getMessage("letter.common.action"));
        m_header.add(getMessage("letter.auditlog.time"));
        m_header.add(getMessage("letter.common.ip"));
        m_header.add(getMessage("letter.auditlog.command"));
        m_header.add(getMessage("letter.loginhist.result"));
        
        // Keys are header column positions as strings, and values are the result columns to sort
        // on: user id, time and IP.
        Hashtable sortableColumns = new Hashtable();
	    sortableColumns.put("1", "LOGIN_ID");
	    sortableColumns.put("5", "OPERATE_TIME");
	    sortableColumns.put("6", "LLOC");
	    setSortableColumns(sortableColumns);
        
	    // Nine widths, one per header column, in the same order as the titles.
	    String[] headerWidth = {"20","100","100","100","80","120","120","150","50"};
	    setHeaderColumnWidth(headerWidth);
    }

    public String[] getHeaderColumnWidth() {
        return m_headerWidth;
    }

    public void setHeaderColumnWidth( String[] width )
    {
    	m_headerWidth = width;
    }

    public boolean isCheckboxEnabled(int row) {
        return true;
    }

    public String[] getHeaderTooltip()
    {
        return null;
    }

    /**
     * Counts the matches for the stored criteria. A failed query or a count that does not parse as
     * an int gives 0.
     */
    public int getTotalCount()
	{	
    	int r_cnt = 0;
    	SQLResult sqlResult = DbSm.getOperationLogCount(m_privilege, m_fromTime, m_toTime, m_userId, m_manager, m_action, m_command, m_levels);
    	if(sqlResult.result == DbCommon.DB_SUCC) {
    		Vector vec = (Vector)sqlResult.FRV_hash.get("COUNT");

    		String result = vec.get(0).toString();
    		try {
    			r_cnt = Integer.parseInt(result);
    		} catch(Exception e) {
    			r_cnt = 0;
    		}
    	}
    	
    	return r_cnt;
    	
	}

    /**
     * Stores all the criteria before counting, so the count and later setPageInfo pages use the
     * same filter.
     */
    public int getTotalCount( String fromTime, String toTime, String loginID, String manager, String action, String command, int[] levels) {
    	m_fromTime = fromTime;
    	m_toTime = toTime;
    	m_userId = loginID;
    	m_manager = manager;
    	m_action = action;
    	m_levels = levels;
    	m_command = command;
    	return this.getTotalCount();
    }
    
    // set search condition
    
    public void setLoginID(String loginID) {
    	// These setters change the stored criteria without recounting, so m_total stays as it was
    	// until a new count is passed to setTotalRowCnt.
    	m_userId = loginID;
    }
    
    public void setExecuteTime(String fromTime, String toTime) {
    	m_fromTime = fromTime;
    	m_toTime = toTime;
    }
    
    public void setManagerType(String managerType) {
    	m_manager = managerType;
    }
    
    public void setActionType(String actionType) {
    	m_action = actionType;
    }
    
    public void setLevels(int[] levels) {
    	m_levels = levels;
    }

    public void setPrivilege(int priv) {
    	m_privilege = priv;
    }
    
    public void setSortKeys(Vector key) {
    	m_sortKey = key;
    }
    
    /**
     * Creates an empty list on first use, so setPageInfo never passes null keys to the query.
     */
    public Vector getSortKeys() {
    	if(m_sortKey == null) m_sortKey = new Vector();
	    return m_sortKey;
	}
    
    public void setSortDirection(int direction) {
    	m_direction = direction;
    }
    
    
    
	/**
	 * Replaces the whole mapping, as setHeader does with its three sortable columns.
	 */
	public void setSortableColumns(Hashtable sortableColumns) {
		m_sortableColumns = sortableColumns; 
		
	}

	public Hashtable getSortableColumns() {
		return m_sortableColumns;
	}

	/**
	 * Stays 0 until setSortDirection is called.
	 */
	public int getSortDirection() {
	    return m_direction;
	  }
}
