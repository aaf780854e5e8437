package com.samsung.nms.ui.common.sm.loginhist;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.sm.lib.UserPrivilegeParser;
import com.samsung.nms.ui.common.tag.pagetable.TableDataAdaptor;
import com.samsung.nms.util.MyI18N;
import org.apache.struts.util.ResponseUtils;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class CurrentTableDataAdapter extends MessageHelper implements TableDataAdaptor {
	private Vector m_data = null;	
	private Vector m_header = null;
	private String[] m_headerWidth = null;
	private int m_unit = 10;
	private int m_page = 1;
	private HttpServletRequest m_request = null;
	private int m_total = 0;

	// Maps privilege levels to privilege names
	UserPrivilegeParser m_parser;

	public CurrentTableDataAdapter(HttpServletRequest request) {
		m_request = request;
		m_data = new Vector();
		m_parser = new UserPrivilegeParser(m_request);
		setHeader();
	}
	
	/*
	* Setting the current page and unit info
	*/
	public void setPageInfo(int currentPage, int linePerPage) {
		m_page = currentPage;
		m_unit = linePerPage;

		if (!m_data.isEmpty()) m_data.removeAllElements();

		SQLResult sql = DbSm.getCurrentLoginLog(m_page, m_unit);
		if (sql.result != DbCommon.DB_SUCC) return;

		// Intializing the Privilege Parser
		if (m_parser == null) {
			m_parser = new UserPrivilegeParser(m_request);
		}

		Vector[] data = new Vector[5];
		data[0] = (Vector) sql.FRV_hash.get("SESSION_ID");
		data[1] = (Vector) sql.FRV_hash.get("LOGIN_ID");
		data[2] = (Vector) sql.FRV_hash.get("LLOC");
		data[3] = (Vector) sql.FRV_hash.get("LOGIN_TIME");
		data[4] = (Vector) sql.FRV_hash.get("PRIVILEGE");
		int size = data[0].size();
		int index = (m_page-1)*m_unit+1;

		Vector column = null;
		StringBuffer buff = new StringBuffer();
		String userName 			= "";
		String	privilege 	= "";
		for (int x=0; x<size; x++) {
			column = new Vector();
			userName = ResponseUtils.filter(data[1].get(x).toString());
			buff = new StringBuffer();
			buff.append(userName);
			buff.append("<INPUT type=hidden name='userName' value='");
			buff.append(userName);
			buff.append("'>");
			column.add(buff.toString());


			privilege = data[4].get(x).toString();
			privilege = m_parser.getName(privilege);
			privilege = MyI18N.getString(m_request.getLocale(), privilege);
			if (privilege == null || privilege.equals("")) {
				privilege = "Unknown";
			}
			column.add(privilege);
			column.add(data[2].get(x).toString());
			buff = new StringBuffer();
			buff.append(data[3].get(x).toString());
			buff.append("<INPUT type=hidden name='session_id' value='");
			buff.append(data[0].get(x).toString());
			buff.append("'>");
			column.add(buff.toString());			
			m_data.add(column);
		}
	}

	public int getTotalCount() {
		int total = 0;
		SQLResult sqlResult = DbSm.getCurrentLoginLogCount();
		if (sqlResult.result == DbCommon.DB_SUCC) {
			Vector data = (Vector) sqlResult.FRV_hash.get("COUNT");
			String number = data.get(0).toString();	
			try {
				total = Integer.parseInt(number);
			}
			catch (Exception e) {
				total = 0;
			}
		}
		return total;

	}

	public void print() {
		System.out.println("===============================");
		System.out.println("m_data : " + m_data);
		System.out.println("===============================");
	}

	/**
	* Returns total column count
	*
	* @return the count of total columns
	*/	
	public int getTotalColCnt() {
		return m_header.size();
	}

	/**
	* Returns total row count
	*
	* @return the count of total rows
	*/
	public int getTotalRowCnt() {
		return m_total;
	}

	/**
	* Sets the total row count
	*
	* @param total  the count of total rows
	*/
	public void setTotalRowCnt(int total) {
		m_total = total;
	}

	/**
	* Returns the row of the current page
	*
	* @param row  row number
	* @return the row, or null if there is no data
	*/
	public Vector getRow(int row) {
		if (m_data.isEmpty()) {
			return null;
		}
		int data = row - (m_page - 1) * m_unit;
		return (Vector) m_data.get(data);
	}

	/**
	* Returns the header
	*
	* @return the header
	*/
	public Vector getHeader() {
		return m_header;
	}

	/**
	* Builds the header columns
	*/	
	public void setHeader() {
		m_header = new Vector();
		m_header.add(getMessage("letter.userman.userid"));
		m_header.add(getMessage("letter.userman.privilege"));
		m_header.add(getMessage("letter.common.ip"));
		m_header.add(getMessage("letter.loginhist.logintime"));
	}
	
    /**
     * Every row can be selected
     */
    public boolean isCheckboxEnabled(int i) {
        return true;
    }
    
	/**
	* Returns the column width
	*
	* @return the column widths
	*/
	public String[] getHeaderColumnWidth() {
		return m_headerWidth;
	}

	/**
	* Sets the column width
	*
	* @param width
	*/
	public void setHeaderColumnWidth(String[] width) {
		m_headerWidth = width;
	}

	public String[] getHeaderTooltip() { return null;}
}
