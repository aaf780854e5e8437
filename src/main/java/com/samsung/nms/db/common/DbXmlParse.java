/*
 * Reads settings from an XML file by parsing it with DOM and taking the trimmed text of elements
 * below the root. getRoot parses the file again on every call, so each getter reads the file
 * afresh. When parsing fails, the failure is logged and the root is null: childText then gives ""
 * and the list readers give an empty Vector. An instance of the class serves only as the SAX error
 * handler.
 */
package com.samsung.nms.db.common;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads db.xml, dbm_backup.xml and dbm_ftp.xml for DbProperty. A setting is the text of the
 * element of that name under the root; a missing file or element gives "".
 */
public class DbXmlParse implements ErrorHandler
{
	// the fields of a <connection> entry, in the order DbProperty and DbConnectionManager read them
	private static final String[] CONN_FIELDS = {"type", "ip", "user", "passwd", "dbname", "port", "min", "max", "timeout"};

	public DbXmlParse()
	{
	}

	private static Element getRoot(File file)
	{
		try
		{
			// If the parser does not support one of these features, setFeature throws; the catch
			// below then turns that into a null root for every file.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
			// Warnings and errors are only logged, so parsing goes on past them; a fatal error is
			// rethrown and ends the parse.
			builder.setErrorHandler(new DbXmlParse());
			Document doc = builder.parse(file);
			return doc.getDocumentElement();
		}
		catch(Exception e)
		{
			DbCommon.debugMsg("[error] DbXmlParse " + file + " : " + e.toString());
			// A null root tells callers the file could not be read, whatever the cause.
			return null;
		}
	}

	private static String childText(Element parent, String tag)
	{
		if(parent == null) return "";
		// getElementsByTagName searches every descendant in document order, not just direct
		// children, so the first match anywhere below parent wins.
		NodeList list = parent.getElementsByTagName(tag);
		if(list.getLength() == 0) return "";
		// getTextContent joins the text of all nodes under the element, so markup nested inside a
		// setting is flattened into one string.
		return list.item(0).getTextContent().trim();
	}

	private static Vector childTexts(Element parent)
	{
		Vector v = new Vector();
		// Only element children count; text, whitespace and comment nodes between them are
		// skipped, and the document order is kept.
		for(Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if(n instanceof Element) v.add(n.getTextContent().trim());
		}
		return v;
	}

	private static String getValue(File file, String tag)
	{
		return childText(getRoot(file), tag);
	}

	/** [type, ip, user, passwd, dbname, port(, min, max, timeout)] of the connection entry named alias */
	public static Vector getConnectionInfo(String alias, File file)
	{
		Vector v = new Vector();
		Element root = getRoot(file);
		if(root == null) return v;
		NodeList list = root.getElementsByTagName("connection");
		for(int i = 0; i < list.getLength(); i++)
		{
			Element conn = (Element)list.item(i);
			// getAttribute gives "" when the attribute is absent, so an alias of "" matches an
			// entry that has no alias attribute.
			if(!alias.equals(conn.getAttribute("alias"))) continue;
			for(int j = 0; j < CONN_FIELDS.length; j++)
			{
				// A missing field is skipped rather than padded, so later values shift position:
				// an entry without port gives min at index 5 instead of 6.
				if(conn.getElementsByTagName(CONN_FIELDS[j]).getLength() > 0)
					v.add(childText(conn, CONN_FIELDS[j]));
			}
			// Only the first entry with a matching alias is read.
			break;
		}
		return v;
	}

	/** [debug, trace], each "on" or "off" */
	public static Vector getDbDebugTraceMode(File file)
	{
		Element root = getRoot(file);
		Vector v = new Vector();
		// Even when the root is null, the vector holds two entries, each "".
		v.add(childText(root, "debug"));
		v.add(childText(root, "trace"));
		return v;
	}

	public static String getProjectName(File file) { return getValue(file, "project"); }
	public static String getOnlineRestore(File file) { return getValue(file, "online_restore"); }
	public static String getScheduleType(File file) { return getValue(file, "schedule_type"); }
	public static String getAlarmClearMode(File file) { return getValue(file, "alarm_clear_mode"); }
	public static String getMySQLDbSpace(File file) { return getValue(file, "mysql_dbspace"); }
	public static String getPmLogDelete(File file) { return getValue(file, "pm_log_delete"); }
	public static String getFmLogDelete(File file) { return getValue(file, "fm_log_delete"); }
	public static String getSmLogDelete(File file) { return getValue(file, "sm_log_delete"); }
	public static String getScheduleDelete(File file) { return getValue(file, "schedule_delete"); }
	public static String getViewLogFileCheckBoxes(File file) { return getValue(file, "view_log_file_check_boxes"); }
	public static String getOsType(File file) { return getValue(file, "os_type"); }
	public static String getFTPBackup(File file) { return getValue(file, "ftp_backup"); }
	public static String getBackupRestoreTimeout(File file) { return getValue(file, "backup_restore_timeout"); }
	public static String getNodeMove(File file) { return getValue(file, "node_move"); }
	public static String getShowCPInfo(File file) { return getValue(file, "show_cpinfo"); }
	public static String getAutoEntireFileNameNoChange(File file) { return getValue(file, "auto_entire_file_name_no_change"); }

	/** dbm_backup.xml: the text of <table_group_items> */
	public static String getDbmTableGroupItems(File file) { return getValue(file, "table_group_items"); }

	/** dbm_backup.xml: one Vector [name, id, table...] per <group name=".." id=".."><table>..</table></group> */
	public static Vector getDbmUserDefinedGroups(File file)
	{
		Vector groups = new Vector();
		// Checking existence first avoids a parse attempt, and its log line, for an optional file
		// that is absent.
		if(!file.exists()) return groups;
		Element root = getRoot(file);
		if(root == null) return groups;
		NodeList list = root.getElementsByTagName("group");
		for(int i = 0; i < list.getLength(); i++)
		{
			Element group = (Element)list.item(i);
			Vector v = childTexts(group);
			// Inserting id at index 0 and then name at index 0 puts name first, so a group with
			// tables t_a and t_b gives [name, id, t_a, t_b].
			v.add(0, group.getAttribute("id"));
			v.add(0, group.getAttribute("name"));
			groups.add(v);
		}
		return groups;
	}

	/** dbm_ftp.xml: one Vector of the child texts of each <ftp> entry */
	public static Vector getDbmFTPList(File file)
	{
		Vector ftps = new Vector();
		if(!file.exists()) return ftps;
		Element root = getRoot(file);
		if(root == null) return ftps;
		NodeList list = root.getElementsByTagName("ftp");
		for(int i = 0; i < list.getLength(); i++)
			ftps.add(childTexts((Element)list.item(i)));
		return ftps;
	}

	public void warning(SAXParseException spe)
	{
		DbCommon.debugMsg("[warning] " + spe.getMessage());
	}

	public void error(SAXParseException spe)
	{
		DbCommon.debugMsg("[error] " + spe.getMessage());
	}

	public void fatalError(SAXParseException spe) throws SAXException
	{
		// Rethrowing makes builder.parse fail; getRoot catches it and returns null.
		throw spe;
	}
}
