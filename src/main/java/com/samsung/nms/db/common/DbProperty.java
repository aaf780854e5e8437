/*
 * Resolves XML configuration files under the data/xml directory of the nms.home system property
 * and reads settings from them through DbXmlParse, returning strings, arrays or vectors. Most
 * getters rebuild the db.xml path with getDbXmlFile on every call and pass it to one DbXmlParse
 * method, so each read goes back to the file. User-defined backup groups in dbm_backup.xml are
 * read through DbXmlParse. They are changed here by loading a DOM with readDbmBackupFile, editing
 * it in memory, and rewriting the whole file with writeDbmBackupFile. Shared state lives outside
 * this class: the debug and trace flags in DbCommon and the connection-spec map held by
 * DbConnectionManager.
 */
package com.samsung.nms.db.common;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DbProperty
{
	/**
	 * setConnSpecHash reassigns this to the map DbConnectionManager returns, so after that call it
	 * refers to that same map.
	 */
	private static Hashtable h_conn_spec = new Hashtable();
	private static Vector v_conn_spec = new Vector();

	// DB.XML 에 대한 정보를 File 객체로 생성하여 파일 객체를 리턴하는 메소드
	public static File getDbXmlFile()
	{
		// Each call forces DbCommon._DB_DEBUG_ to 1, so debug output is on again after any db.xml
		// path lookup, even if setDbDebugTraceMode turned it off earlier.
		DbCommon._DB_DEBUG_ = 1;

		File file = null;
		try
		{
			// If nms.home is unset, getProperty returns null and append writes the text "null",
			// giving a relative path such as null/data/xml/db.xml on Unix.
			String loc = System.getProperty("nms.home");
			String file_separator = System.getProperty("file.separator");

			StringBuffer sb_path_name = new StringBuffer();
			sb_path_name.append(loc);
			sb_path_name.append(file_separator);
			sb_path_name.append("data");
			sb_path_name.append(file_separator);
			sb_path_name.append("xml");
			sb_path_name.append(file_separator);
			sb_path_name.append("db.xml");

			String file_name = sb_path_name.toString();
			DbCommon.debugMsg(new StringBuffer().append("fileName -> ").append(file_name).toString());
			// new File does not check existence, so callers get a File even when db.xml is absent.
			file = new File(file_name);
		}
		catch(Exception e)
		{
			DbCommon.debugMsg(new StringBuffer().append("[error] DbProperty.getDbXmlFile() : ").append(e.getMessage()).toString());
			return null;
		}

		return file;
	}

	/**
	 * Builds the same data/xml path for dbm_backup.xml, which the user-defined group readers and
	 * the DOM edit methods below use; it also forces the debug flag to 1.
	 */
	public static File getDbmBackupFile()
	{
		DbCommon._DB_DEBUG_ = 1;

		File file = null;
		String loc = System.getProperty("nms.home");
		String file_separator = System.getProperty("file.separator");

		StringBuffer sb_path_name = new StringBuffer();
		sb_path_name.append(loc);
		sb_path_name.append(file_separator);
		sb_path_name.append("data");
		sb_path_name.append(file_separator);
		sb_path_name.append("xml");
		sb_path_name.append(file_separator);
		sb_path_name.append("dbm_backup.xml");

		String file_name = sb_path_name.toString();
		file = new File(file_name);

		return file;
	}

	/**
	 * Locates dbm_ftp.xml, which is read here by getDbmFTPList.
	 */
	public static File getDbmFtpFile()
	{
		DbCommon._DB_DEBUG_ = 1;

		File file = null;

		String loc = System.getProperty("nms.home");
		String file_separator = System.getProperty("file.separator");

		StringBuffer sb_path_name = new StringBuffer();
		sb_path_name.append(loc);
		sb_path_name.append(file_separator);
		sb_path_name.append("data");
		sb_path_name.append(file_separator);
		sb_path_name.append("xml");
		sb_path_name.append(file_separator);
		sb_path_name.append("dbm_ftp.xml");

		String file_name = sb_path_name.toString();
		file = new File(file_name);

		return file;
	}

	// DB 에 대한 PM 정보를 가지고 있는 DB_PM.XML 에 대한 정보를 File 객체로 생성하여 파일 객체를 리턴하는 메소드 
	public static File getDbPmXmlFile()
	{
		DbCommon._DB_DEBUG_ = 1;

		File file = null;

		String loc = System.getProperty("nms.home");
		String file_separator = System.getProperty("file.separator");

		StringBuffer sb_path_name = new StringBuffer();
		sb_path_name.append(loc);
		sb_path_name.append(file_separator);
		sb_path_name.append("data");
		sb_path_name.append(file_separator);
		sb_path_name.append("xml");
		sb_path_name.append(file_separator);
		sb_path_name.append("db_pm.xml");

		String file_name = sb_path_name.toString();
		file = new File(file_name);

		return file;
	}

	// DB.XML 파일에서 DB 접속과 관련된 단일 접속 모드 기본 정보를 가져와 
	// String 형태의 배열에 저장하여 리턴하는 메소드
	public static String[] getDefaultSingleConnectionInfo()
	{
		String db_conn_alias = null;
		String db_conn_user_id = null;
		String db_conn_password = null;
		String db_conn_ip = null;
		String db_conn_port = null;

		String[] conn_info = new String[5];

		File file = getDbXmlFile();
		// Element 0 of the parsed vector is not copied; elements 1 to 5 fill slots 0 to 4 in the
		// order alias, user id, password, IP, port.
		Vector db_properties = DbXmlParse.getConnectionInfo("def_ap",file);

		db_conn_alias 	= (String)db_properties.get(1);
		db_conn_user_id = (String)db_properties.get(2);
		db_conn_password= (String)db_properties.get(3);
		db_conn_ip 		= (String)db_properties.get(4);
		db_conn_port 	= (String)db_properties.get(5);

		conn_info[0] = db_conn_alias;
		conn_info[1] = db_conn_user_id;
		conn_info[2] = db_conn_password;
		conn_info[3] = db_conn_ip;
		conn_info[4] = db_conn_port;

		return conn_info;
	}

	// DB.XML 파일에서 DB 접속과 관련된 풀링 접속 모드 기본 정보를 가져와
	// String 형태의 배열에 저장하여 리턴하는 메소드
	public static String[] getDefaultPooledConnectionInfo()
	{
		String db_conn_alias = null;
		String db_conn_user_id = null;
		String db_conn_password = null;
		String db_conn_ip = null;
		String db_conn_port = null;
		// This initial value is always overwritten by element 6 below, so it does not act as a
		// fallback.
		String db_conn_encoding = "default";
		String db_conn_pool_min = null;
		String db_conn_pool_max = null;

		String[] conn_info = new String[8];

		File file = getDbXmlFile();
		// Same layout as single mode, plus element 6 encoding, 7 pool minimum and 8 pool maximum,
		// which land in slots 5 to 7.
		Vector db_properties = DbXmlParse.getConnectionInfo("def_cp",file);

		db_conn_alias 	= (String)db_properties.get(1);
		db_conn_user_id = (String)db_properties.get(2);
		db_conn_password= (String)db_properties.get(3);
		db_conn_ip 		= (String)db_properties.get(4);
		db_conn_port 	= (String)db_properties.get(5);
		db_conn_encoding= (String)db_properties.get(6);
		db_conn_pool_min= (String)db_properties.get(7);
		db_conn_pool_max= (String)db_properties.get(8);

		conn_info[0] = db_conn_alias;
		conn_info[1] = db_conn_user_id;
		conn_info[2] = db_conn_password;
		conn_info[3] = db_conn_ip;
		conn_info[4] = db_conn_port;
		conn_info[5] = db_conn_encoding;
		conn_info[6] = db_conn_pool_min;
		conn_info[7] = db_conn_pool_max;

		return conn_info;
	}

	// conn_alias 와 일치하는 db.xml 에 기술된 접속 정보를 해쉬 정보에 등록하여 보관하는 메소드
	public static void setConnSpecHash(String conn_alias, File file)
	{
		Vector v_conn_spec_temp = DbXmlParse.getConnectionInfo(conn_alias, file);

		// Takes the current map from DbConnectionManager, adds this alias and hands the map back,
		// so an existing entry for the same alias is replaced.
		h_conn_spec = DbConnectionManager.getConnSpec();
		// A clone is stored because the parsed vector is emptied at the end of this method;
		// storing it directly would leave an empty spec in the map. Vector.clone is shallow, so
		// the elements themselves are shared.
		h_conn_spec.put(conn_alias, (Vector) v_conn_spec_temp.clone());
		DbConnectionManager.setConnSpec(h_conn_spec);
		DbCommon.debugMsg(new StringBuffer().append("size -> ").append(v_conn_spec_temp.size()).toString());
		v_conn_spec_temp.removeAllElements();
	}

	// DB.XML 파일에서 Project 의 이름을 가져와 리턴하는 메소드
	public static String getProjectName()
	{
		File file = getDbXmlFile();

	    String project_name = DbXmlParse.getProjectName(file);

		return project_name;
	}

	// DB.XML 파일에서 DB 모듈의 debug 메세지 디스플레이 여부와 
	// trace 메세지 디스플레이의 여부를 가지고 와서 
	// debug 메세지는 DbCommon._DB_DEBUG_ 변수에 on/off(1/0)를 설정하고, 
	// trace 메세지는 DbCommon._DB_TRACE_ 변수에 on/off(1/0)를 설정하는 메소드
	public static void setDbDebugTraceMode()
	{
		File file = getDbXmlFile();
		String debug_mode = null;
		String trace_mode = null;

		// Element 0 holds the debug setting and element 1 the trace setting.
		Vector v_db_mode = DbXmlParse.getDbDebugTraceMode(file);

		debug_mode = (String)v_db_mode.get(0);
		trace_mode = (String)v_db_mode.get(1);

		DbCommon.debugMsg(new StringBuffer().append("debug -> ").append(debug_mode).toString());
		DbCommon.debugMsg(new StringBuffer().append("trace -> ").append(trace_mode).toString());

		v_db_mode.clear();

		// A value other than exactly "on" or "off" leaves a flag as it was; getDbXmlFile above has
		// already set the debug flag to 1, so an unrecognised debug value keeps debug on.
		if(debug_mode.equals("on"))
		{
			// Debug 메세지 디스플레이 on => DbCommon._DB_DEBUG_ 변수의 값을 1 로 한다.
			DbCommon._DB_DEBUG_ = 1;
		}
		else if(debug_mode.equals("off"))
		{
			// Debug 메세지 디스플레이 off => DbCommon._DB_DEBUG_ 변수의 값을 0 으로 한다.
			DbCommon._DB_DEBUG_ = 0;
		}

		if(trace_mode.equals("on"))
		{
			// Trace 메세지 디스플레이 on => DbCommon._DB_TRACE_ 변수의 값을 1 로 한다.
			DbCommon._DB_TRACE_ = 1;
		}
		else if(trace_mode.equals("off"))
		{
			// Trace 메세지 디스플레이 off => DbCommon._DB_TRACE_ 변수의 값을 0 으로 한다.
			DbCommon._DB_TRACE_ = 0;
		}

		DbCommon.debugMsg(new StringBuffer().append("DbCommon._DB_DEBUG_ -> ").append(DbCommon._DB_DEBUG_).toString());
		DbCommon.debugMsg(new StringBuffer().append("DbCommon._DB_TRACE_ -> ").append(DbCommon._DB_TRACE_).toString());
	}

	// DB.XML 파일에서 online restore 모드를 읽어 리턴하는 메소드
	public static boolean isOnlineRestore()
	{
		boolean bReval = false;

		File file = getDbXmlFile();
		String online_restore_mode = DbXmlParse.getOnlineRestore(file);

		// The comparison is case-sensitive: only the exact text "true" yields true, and "TRUE",
		// "false" or anything else yields false.
		if(online_restore_mode.equals("true"))
		{
			bReval = true;
		}
		else if(online_restore_mode.equals("false"))
		{
			bReval = false;
		}
		else
		{
			bReval = false;
		}

		return bReval;
	}

	public static String getScheduleType()
	{
		File file = getDbXmlFile();
		String schedule_type = DbXmlParse.getScheduleType(file);

		return schedule_type;
	}

	public static String getAlarmClearMode()
	{
		File file = getDbXmlFile();
		String alarm_clear_mode = DbXmlParse.getAlarmClearMode(file);

		return alarm_clear_mode;
	}

	public static String getMySQLDbSpace()
	{
		File file = getDbXmlFile();
		String mysql_dbspace = DbXmlParse.getMySQLDbSpace(file);
		DbCommon.debugMsg(new StringBuffer().append("[DbPropery.getMySQLDbSpace()] MySQL DB size : ").append(mysql_dbspace).toString());

		return mysql_dbspace;
	}

	public static String getPmLogDelete()
	{
		File file = getDbXmlFile();

		String mode = DbXmlParse.getPmLogDelete(file);
		
		return mode;
	}

	public static String getFmLogDelete()
	{
		File file = getDbXmlFile();

		String mode = DbXmlParse.getFmLogDelete(file);

		return mode;

	}

	public static String getSmLogDelete()
	{
		File file = getDbXmlFile();

		String mode = DbXmlParse.getSmLogDelete(file);

		return mode;
	}

	public static String getScheduleDelete()
	{
		File file = getDbXmlFile();

		String mode = DbXmlParse.getScheduleDelete(file);

		return mode;
	}

	public static String getViewLogFileCheckBoxes()
	{
		File file = getDbXmlFile();
		String viewlogfilecheckboxes = DbXmlParse.getViewLogFileCheckBoxes(file);

		return viewlogfilecheckboxes;
	}

	public static String getOsType()
	{
		File file = getDbXmlFile();
		String os_type = DbXmlParse.getOsType(file);
	
		return os_type;
	}

	// 파일이 없으면 "no_file", 태그가 비어 있으면 "no_tag" 를 리턴한다.
	public static String getDbmTableGroups()
	{
		String table_group_items = "";
		File file = getDbmBackupFile();
		
		// A missing file is caught here before DbXmlParse is called; callers must test for the
		// "no_file" and "no_tag" sentinels before treating the result as a group list.
		if(!file.exists())
		{
			DbCommon.debugMsg(new StringBuffer().append("The file ").append(file.getPath()).append(" does not exist").toString());
			table_group_items = "no_file";
			return table_group_items;
		}

		table_group_items = DbXmlParse.getDbmTableGroupItems(file);
		if(table_group_items.equals(""))
		{
			table_group_items = "no_tag";
			return table_group_items;
		}

		return table_group_items;
	}

	public static String[] getDbmUserDefinedGroups()
	{
		String[] udg_info = new String[2];
		udg_info[0] = "";
		udg_info[1] = "";
		File file = getDbmBackupFile();
	
		// Each element is a vector with the group name at 0 and its id at 1; groups ("A","12") and
		// ("B","13") give {"A,B", "12,13"}.
		Vector v_all_udg_data =  DbXmlParse.getDbmUserDefinedGroups(file);
		
		// With no groups both slots stay empty strings; this check keeps substring from running on
		// an empty string, where length-1 would be -1.
		if(v_all_udg_data.size() > 0) 
		{
			for(int i = 0; i < v_all_udg_data.size(); i++)
			{
				Vector udg_data = new Vector();
				udg_data = (Vector)v_all_udg_data.get(i);
				udg_info[0] = new StringBuffer().append(udg_info[0]).append(udg_data.get(0)).append(",").toString();
				udg_info[1] = new StringBuffer().append(udg_info[1]).append(udg_data.get(1)).append(",").toString();
			}
			
			// Drops the single trailing comma the loop leaves after the last item.
			udg_info[0] = udg_info[0].substring(0, udg_info[0].length()-1);
			udg_info[1] = udg_info[1].substring(0, udg_info[1].length()-1);
		}

		return udg_info;
	}

	public static String getDbmUserDefinedGroupTables(int udg_id)
	{
		String[] udg_info = new String[3];
		udg_info[0] = "";
		udg_info[1] = "";
		udg_info[2] = "";
		File file = getDbmBackupFile();
		
		Vector v_all_udg_data =  DbXmlParse.getDbmUserDefinedGroups(file);

		// The first group with a matching id wins. Every id up to that one is parsed with
		// Integer.parseInt, so a non-numeric id earlier in the list throws NumberFormatException.
		for(int i = 0; i < v_all_udg_data.size(); i++)
		{
			Vector udg_data = new Vector();
			udg_data = (Vector)v_all_udg_data.get(i);
			udg_info[0] = (String)udg_data.get(0);
			udg_info[1] = (String)udg_data.get(1);
			int id = Integer.parseInt(udg_info[1]);
			if(id == udg_id)
			{
				// 세 번째 항목부터가 그룹에 속한 테이블 목록
				for(int j = 2; j < udg_data.size(); j++)
				{
					udg_info[2] = new StringBuffer().append(udg_info[2]).append((String)udg_data.get(j)).append(",").toString();
				}

				// Guards the trim when the matching group has no tables, so the result is then an
				// empty string.
				if(udg_info[2].length() > 0)
					udg_info[2] = udg_info[2].substring(0, udg_info[2].length()-1);

				return udg_info[2];
			}
		}

		// An unmatched id returns the empty string, the same result as a match with no tables.
		return udg_info[2];
	}

	public static String getDbmUserDefinedGroupName(int udg_id)
	{
		String[] udg_info = new String[3];
		udg_info[0] = "";
		udg_info[1] = "";
		udg_info[2] = "";
		File file = getDbmBackupFile();
		
		Vector v_all_udg_data =  DbXmlParse.getDbmUserDefinedGroups(file);

		// Same scan as getDbmUserDefinedGroupTables, but it returns element 0, the name; an
		// unknown id yields "".
		for(int i = 0; i < v_all_udg_data.size(); i++)
		{
			Vector udg_data = new Vector();
			udg_data = (Vector)v_all_udg_data.get(i);
			udg_info[0] = (String)udg_data.get(0);
			udg_info[1] = (String)udg_data.get(1);
			int id = Integer.parseInt(udg_info[1]);
			if(id == udg_id)
			{
				return udg_info[0];
			}
		}

		return "";
	}

	/** Adds an empty user-defined group to dbm_backup.xml, its id after the backup types (up to 11) and the other groups. */
	public static void addDbmUserDefinedGroups(String name) throws Exception
	{
		Document doc = readDbmBackupFile();
		// The new id is one above the larger of 11 and the highest existing id: with no groups it
		// is 12, and with groups 12 and 15 it is 16, so ids keep rising after lower ones are
		// removed. A missing or non-numeric id attribute makes parseInt throw, and nothing is
		// written.
		int id = 11;
		NodeList groups = doc.getElementsByTagName("group");
		for(int i = 0; i < groups.getLength(); i++)
			id = Math.max(id, Integer.parseInt(((Element)groups.item(i)).getAttribute("id")));
		Element group = doc.createElement("group");
		group.setAttribute("name", name);
		group.setAttribute("id", String.valueOf(id + 1));
		// The group is appended directly under the root with no children, so it starts with no
		// tables.
		doc.getDocumentElement().appendChild(group);
		writeDbmBackupFile(doc);
	}

	/** Replaces the tables of the user-defined group of this id with the comma list. */
	public static void updateDbmUserDefinedGroups(String udg_id, String tables) throws Exception
	{
		Document doc = readDbmBackupFile();
		// An unknown id throws IllegalArgumentException here, before anything is written, so the
		// file stays unchanged.
		Element group = getDbmUserDefinedGroup(doc, udg_id);
		// Removes every child node, whitespace text included, so the group keeps only the new
		// table list.
		while(group.getFirstChild() != null)
			group.removeChild(group.getFirstChild());
		// Names are trimmed and blanks skipped: "T1, ,T2 " gives two table elements, T1 and T2,
		// and an empty string leaves the group with no tables.
		String[] names = tables.split(",");
		for(int i = 0; i < names.length; i++)
			if(names[i].trim().length() > 0)
				group.appendChild(doc.createElement("table")).setTextContent(names[i].trim());
		writeDbmBackupFile(doc);
	}

	/** Removes the user-defined groups of these ids (a comma list). */
	public static void removeDbmUserDefinedGroups(String udg_ids) throws Exception
	{
		Document doc = readDbmBackupFile();
		String[] ids = udg_ids.split(",");
		for(int i = 0; i < ids.length; i++)
		{
			// If any id is unknown, the exception leaves the method before writeDbmBackupFile.
			// Groups already removed in this loop are then dropped only in memory, and the file
			// keeps all of them.
			Element group = getDbmUserDefinedGroup(doc, ids[i].trim());
			group.getParentNode().removeChild(group);
		}
		writeDbmBackupFile(doc);
	}

	private static Element getDbmUserDefinedGroup(Document doc, String udg_id)
	{
		// Matches the id attribute as exact text, so "12" does not match " 12" or "012", which is
		// why callers trim first. The search covers every group element in the document, not only
		// children of the root.
		NodeList groups = doc.getElementsByTagName("group");
		for(int i = 0; i < groups.getLength(); i++)
			if(((Element)groups.item(i)).getAttribute("id").equals(udg_id))
				return (Element)groups.item(i);
		throw new IllegalArgumentException("no user-defined group " + udg_id);
	}

	private static Document readDbmBackupFile() throws Exception
	{
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		File file = getDbmBackupFile();
		// A missing dbm_backup.xml yields a new document with only a dbm_backup root, so the first
		// added group creates the file when it is written.
		if(!file.exists())
		{
			Document doc = builder.newDocument();
			doc.appendChild(doc.createElement("dbm_backup"));
			return doc;
		}
		return builder.parse(file);
	}

	private static void writeDbmBackupFile(Document doc) throws Exception
	{
		// Serialises the whole document over the existing file with a default identity
		// transformer, replacing all of its content.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(getDbmBackupFile()));
	}

	public static Vector getDbmFTPList()
	{
		File file = getDbmFtpFile();
		Vector v_all_ftp_data = DbXmlParse.getDbmFTPList(file);

		return v_all_ftp_data;
	}

	public static String getFTPBackup()
	{
		File file = getDbXmlFile();
		String ftp_backup = DbXmlParse.getFTPBackup(file);
		DbCommon.debugMsg(new StringBuffer().append("DbProperty ftp_backup : ").append(ftp_backup).toString());

		// An empty setting reads as "off"; any other value is returned unchanged.
		if(ftp_backup.equals(""))
		{
			ftp_backup = "off";
		}
		
		return ftp_backup;
	}

	public static String getBackupRestoreTimeout()
	{
		File file = getDbXmlFile();
		String backuprestore_timeout = DbXmlParse.getBackupRestoreTimeout(file);
		DbCommon.debugMsg(new StringBuffer().append("DbProperty backuprestore_timeout : ").append(backuprestore_timeout).toString());
		
		// An empty setting falls back to "3600"; other values pass through without any numeric
		// check.
		if(backuprestore_timeout.equals(""))
		{
			backuprestore_timeout = "3600";
		}
		
		return backuprestore_timeout;
	}

	public static String getNodeMove()
	{
		File file = getDbXmlFile();
		String node_move = DbXmlParse.getNodeMove(file);

		return node_move;
	}

	public static String getShowCPinfo()
	{
		File file = getDbXmlFile();
		String show_cpinfo = DbXmlParse.getShowCPInfo(file);

		// An empty setting reads as "off", matching getFTPBackup.
		if(show_cpinfo.equals(""))
		{
			show_cpinfo = "off";
		}

		return show_cpinfo;
	}
	
	// 값이 "true"/"false" 가 아니면 true 를 리턴한다.
	public static boolean getAutoEntireFileNameNoChange()
	{
		File file = getDbXmlFile();
		String autoentirefilenamenochange = DbXmlParse.getAutoEntireFileNameNoChange(file);
		DbCommon.debugMsg(new StringBuffer().append("DbProperty autoentirefilenamenochange : ").append(autoentirefilenamenochange).toString());
		if(autoentirefilenamenochange.equals("true"))
		{
			return true;
		}
		else if(autoentirefilenamenochange.equals("false"))
		{
			return false;
		}
		
		return true;
	}
	

	// 해당 메소드 테스트를 위한 main 메소드
	public static void main(String[] args)
	{
		// getDbXmlFile is called first, which also switches debug output on before the checkbox
		// setting is printed.
		getDbXmlFile();

		System.out.println(new StringBuffer().append("viewlogfilecheckboxes -> ").append(getViewLogFileCheckBoxes()).toString());
	}
}
