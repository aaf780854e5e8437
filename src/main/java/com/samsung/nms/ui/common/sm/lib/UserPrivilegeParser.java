package com.samsung.nms.ui.common.sm.lib;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class UserPrivilegeParser
extends DefaultHandler {
	private Vector m_data = new Vector();						// Stores the privilege levels and names 
	private String m_fileName = ""; 							// XML filename with full path 
	private boolean m_debug = false;
	private Locale m_locale = null;

	public UserPrivilegeParser(String filename) {
		m_fileName 	= filename;
		m_locale 	= Locale.getDefault();
		init();
	}
	
	public UserPrivilegeParser(HttpServletRequest request) {
		m_fileName 	= request.getSession().getServletContext().getRealPath("/") + MyI18N.getString(request.getLocale(), "xml.ui.userprivilege");
		m_locale 	= request.getLocale();
		init();
	}
	
	/*
	* Parses the privilege XML file with a SAX parser
	*/
	public void init() {
		if (m_debug) {
			System.out.println("-----------------------------------");
			System.out.println("File Name = " + m_fileName);
			System.out.println("-----------------------------------");
		}
		SAXParserFactory spf = null;
		SAXParser sp = null;
		ParserAdapter pa = null;
		try {
			spf = SAXParserFactory.newInstance();
			sp = spf.newSAXParser();
			pa = new ParserAdapter (sp.getParser());
			pa.setContentHandler(this);
			pa.parse(m_fileName);
		}
		catch (Exception e) {
			e.printStackTrace();
			System.out.println("error !! the file does not exist!");
		}
	}

	/*
	* Parsing the "element" attributes
	*/
	public void startElement(String namespace, String localName,
					 			   String qName,
					 			   Attributes atts) {
		if (localName.equals("privilege")) {
			String level = atts.getValue("level");
			String name	 = atts.getValue("name");
			
			level = level == null ? "" : level;
			name = name == null ? "" : name;
			
			Properties prop = new Properties();
			prop.setProperty("level", level);
			prop.setProperty("name",  name);

			m_data.add(prop);
		}
	}

	/*
	* returns the highest privilege number from the xml file. (It is assumed that
	* the highest level is set to 1)
	*/
	public int getHighest () {
		int level = 1;
		
		return level;
	}

	/*
	* returns the privileges stored as a Vector of Properties
	*/
	public Vector getPrivilege() {
		return m_data;
	}

	/*
	* Returns the privilege level of the privilege supplied as 'name'
	*/
	public int getLevel (String name) {
		int level = 0;
		String propName  = "";
		String propLevel = "";

		Properties prop = new Properties();
		for (int x=0; x<m_data.size(); x++) {
			prop = (Properties) m_data.get(x);
			propName  = prop.getProperty("name");
			if (propName.equals(name)) {
				propLevel = prop.getProperty("level");
				break;
			}
		}

		try {
			level = Integer.parseInt(propLevel);
		}
		catch (Exception e) {
			level = 0;
		}

		return level;
	}

	/*
	* Returns the privilege name of the privilege level supplied as 'level'
	*/
	public String getName (String level) {
		String name = "";
		String levelStr = "";

		Properties prop = new Properties();

		for (int x=0; x<m_data.size(); x++) {
			prop = (Properties) m_data.get(x);
			levelStr  = prop.getProperty("level");
			if (levelStr.equals(level)) {
				name = prop.getProperty("name");
				break;
			}
		}

		return name;
	}	

	/*
	 * Returns the localized name of the user privilege
	 *
	 * @param		user_privilege		user privilege level
	 * @return      privilege name, or "Unknown"
	 */
	public String getUserPrivilege(int user_privilege) {
		String key  = getName(String.valueOf(user_privilege));

		if (m_locale == null) {
			m_locale = Locale.getDefault();
		}

		String name =  MyI18N.getString(m_locale, key);	
		if (name.equals("")) name = "Unknown";

		System.out.println("key  = " + key);
		System.out.println("Name = " + name);		
		return name;
	}

}
