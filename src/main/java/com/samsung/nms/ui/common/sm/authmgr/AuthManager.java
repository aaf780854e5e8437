/*
 * Builds the command-group list for a privilege admin page and changes groups in the database
 * through DbSm. search turns user/command result rows into one table row per command: a sequence
 * number, a link that calls the page's setName, and a nested table of that command's users. The
 * rows are kept in m_data and read back through the TableDataAdaptor methods. insert, delete and
 * isAddable report their outcome in m_message, which a caller reads with getMessage() afterwards.
 */
package com.samsung.nms.ui.common.sm.authmgr;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.ui.common.sm.commandmgr.FileUtilities;
import com.samsung.nms.ui.common.sm.lib.MessageHelper;
import com.samsung.nms.ui.common.tag.pagetable.TableDataAdaptor;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.apache.struts.util.ResponseUtils;

public class AuthManager extends MessageHelper implements TableDataAdaptor
{
	/**
	 * Rows built by search, each a Vector of three Strings: number, linked name and user-table
	 * HTML. Each search call appends to it, and nothing here clears it.
	 */
	private Vector		m_data;
	private Vector		m_header;
	private String[]	m_headerWidth;
	/**
	 * Outcome text of the last operation that set one; it stays empty until then.
	 */
	private String		m_message;

	public AuthManager()
	{
		m_data = null;
		m_header = null;
		m_headerWidth = null;
		m_message = "";

		setHeader();
		m_data = new Vector();
	}

	public boolean search()
	{
		SQLResult sqlResult = DbSm.getAllUserAndCommand();

		// NODATA and FAIL both return false with a message and add no rows.
		if (sqlResult.result == DbCommon.DB_NODATA)
		{
			setMessage("There is no data in database.");
			return false;
		}

		if (sqlResult.result == DbCommon.DB_FAIL)
		{
			setMessage("DB serach failed.");
			return false;
		}

		// FRV_hash maps a column name to a Vector of that column's values, and the loop treats
		// index i in both Vectors as the same result row.
		Vector userVec = (Vector)sqlResult.FRV_hash.get("LOGIN_ID");
		Vector cmdVec  = (Vector)sqlResult.FRV_hash.get("CMD_NAME");

		String command = "";
		String user = "";

		// A missing column counts as empty. The loop runs over cmdVec, so with no CMD_NAME values
		// no rows are made.
		if (userVec == null)
			userVec = new Vector();
		if (cmdVec == null)
			cmdVec = new Vector();

		// group the users by command group
		Vector vector = null;
		// Maps each command name to its users in result order; e.g. rows (u1,A),(u2,A),(u3,B) give
		// A→[u1,u2] and B→[u3].
		Hashtable hash = new Hashtable();
		for (int i = 0; i < cmdVec.size(); i++)
		{
			user = (String)userVec.get(i);
			command = (String)cmdVec.get(i);
			if (hash.containsKey(command))
				vector = (Vector)hash.get(command);
			else
				vector = new Vector();
			vector.add(user);
			hash.put(command, vector);
		}

		int index = 1;
		Vector column = null;
		StringBuffer buff = null;
		StringBuffer cmdBuff = null;
		// Hashtable enumeration order is unspecified, so row numbers follow hash order rather than
		// database order, counting from 1.
		Enumeration e = hash.keys();
		while (e.hasMoreElements())
		{
			cmdBuff = new StringBuffer();
			command = (String)e.nextElement();
			userVec = (Vector)hash.get(command);

			// The name is escaped once for each context: escapeJs for the JavaScript string
			// literal inside the href, and ResponseUtils.filter for the visible HTML text.
			cmdBuff.append("<A href='javascript:setName(\"");
			cmdBuff.append(escapeJs(command));
			cmdBuff.append("\")'>");
			cmdBuff.append(ResponseUtils.filter(command));
			cmdBuff.append("</A>");

			column = new Vector();
			column.add(Integer.toString(index++));
			column.add(cmdBuff.toString());
			column.add(rendering(userVec));
			m_data.add(column);
		}
		return true;
	}

	/**
	 * Lays names out five to a table row, comma-separated; only the last name gets no comma. For
	 * example, seven names give 'n0, n1, n2, n3, n4, ' in one row and 'n5, n6' in a second row. An
	 * empty Vector yields just <TABLE width='100%'></TABLE>.
	 */
	public String rendering(Vector data)
	{
		StringBuffer buff = new StringBuffer();
		buff.append("<TABLE width='100%'>");
		for (int i = 0; i < data.size(); i++)
		{
			if (i % 5 == 0)
				buff.append("<TR><TD>");

			buff.append((String)data.get(i));
			if (i < data.size() - 1)
				buff.append(", ");

			if (i == data.size() - 1 || (i + 1) % 5 == 0)
				buff.append("</TD></TR>");
		}
		buff.append("</TABLE>");
		return buff.toString();
	}

	private static String escapeJs(String s)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (Character.isLetterOrDigit(c) || c == ' ')
				b.append(c);
			else
			{
				String hex = Integer.toHexString(c);
				b.append("\\u").append("0000".substring(hex.length())).append(hex);
			}
		}
		return b.toString();
	}

	/**
	 * Needs 'name' and a numeric 'privilege' in prop; a missing or non-numeric privilege makes
	 * parseInt throw before the database call. Only DB_FAIL counts as failure, and every other
	 * result is reported as success.
	 */
	public boolean insert(Properties prop)
	{
		String name = prop.getProperty("name");
		String privilege = prop.getProperty("privilege");

		SQLResult sqlResult = DbSm.insCommand(name, Integer.parseInt(privilege));
		if (sqlResult.result == DbCommon.DB_FAIL)
		{
			setMessage("The command group not added.");
			return false;
		}
		else
		{
			setMessage("The command group added successfully.");
			return true;
		}
	}

	/**
	 * Deletes the database row first, and only if that did not fail removes command_<name>.xml
	 * under context. The file deletion's result is not checked, so true reflects the database
	 * step.
	 */
	public boolean delete(String name, String context)
	{
		SQLResult sqlResult = DbSm.delCommand(name);
		if (sqlResult.result == DbCommon.DB_FAIL)
		{
			setMessage("The command group not removed.");
			return false;
		}
		else
		{
			setMessage("The command group removed successfully.");
		}

		String fileName = "";
		FileUtilities util = new FileUtilities(context);
		// exist also stores the path that getFileName returns, so it must run first. A name
		// resolving outside the command directory counts as absent, and then no file is removed.
		if (util.exist(name))
		{
			fileName = util.getFileName();
			File file = new File(fileName);
			file.delete();
		}
		return true;
	}

	public boolean update(Properties prop)
	{
		return true;
	}

	/**
	 * Checks run in order: NODATA from the command table allows the name, FAIL refuses, and ten or
	 * more groups refuse. Last, the name is compared case-sensitively with CMD_NAME values of the
	 * user/command join, where NODATA also allows it. Only the refusing paths set a message.
	 */
	public boolean isAddable(String name)
	{
		SQLResult sqlResult = DbSm.getAllCommand();
		if (sqlResult.result == DbCommon.DB_NODATA)
		{
			return true;
		}

		if (sqlResult.result == DbCommon.DB_FAIL)
		{
			setMessage("DB search failed.");
			return false;
		}

		Vector vector = (Vector)sqlResult.FRV_hash.get("CMD_NAME");
		if (vector.size() >= 10)
		{
			String message = "The group is not created because command group is limited to 10.";
			setMessage(message);
			return false;
		}

		sqlResult = DbSm.getAllUserAndCommand();
		if (sqlResult.result == DbCommon.DB_NODATA)
		{
			return true;
		}

		vector = (Vector)sqlResult.FRV_hash.get("CMD_NAME");
		if (vector.contains(name))
		{
			setMessage(new StringBuffer().append(name).append(" is already exist.").toString());
			return false;
		}
		return true;
	}

	/********************************************************************************************
	** TableDataAdaptor
	********************************************************************************************/
	public void setPageInfo(int page, int cnt){}

	public int getTotalColCnt()
	{
		return m_header.size();
	}

	public int getTotalRowCnt()
	{
		return m_data.size();
	}

	/**
	 * Indexes m_data directly from 0; the page given to setPageInfo is ignored here.
	 */
	public Vector getRow(int row)
	{
		return (Vector)m_data.get(row);
	}

	public Vector getHeader()
	{
		return m_header;
	}

	/**
	 * Labels are resource lookups by key, in the column order search uses: number, name, users.
	 */
	public void setHeader()
	{
		m_header = new Vector();
		m_header.add(getMessage("authmgr.no"));
		m_header.add(getMessage("authmgr.name"));
		m_header.add(getMessage("authmgr.users"));
	}

	public String[] getHeaderColumnWidth()
	{
		return m_headerWidth;
	}

	public void setHeaderColumnWidth(String[] width)
	{
		m_headerWidth = width;
	}

	public void setMessage(String message)
	{
		m_message = message;
	}

	/**
	 * Returns the last outcome text; setHeader uses the keyed getMessage overload instead.
	 */
	public String getMessage()
	{
		return m_message;
	}

	public boolean isCheckboxEnabled(int row)
	{
		return true;
	}

	public String[] getHeaderTooltip()
	{
		return null;
	}
}
