/*
 * Reads the default command file once, during construction, and keeps the distinct manager and
 * method names in document order for SearchAction to put in the request.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class CommandReader extends DefaultHandler
{
	private String m_fileName = "";
	private Vector m_manager = null;
	private Vector m_method = null;

	public CommandReader(String context)
	{
		FileUtilities util = new FileUtilities(context);
		m_fileName = util.getDefaultFileName();

		m_manager = new Vector();
		m_method  = new Vector();

		init();
	}

	/**
	 * Parse
	 */
	public void init()
	{
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			ParserAdapter pa = new ParserAdapter(sp.getParser());
			pa.setContentHandler(this);

			// When the default file is missing, m_fileName is the string "null". Any parse
			// exception is only printed, leaving the names read so far.
			pa.parse(m_fileName);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}	
	}

	/**
	 * Element names compare case-insensitively. A method name used under several managers is
	 * stored once, so the list does not tell which manager owns it.
	 */
	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		localName = localName.toLowerCase();
		if (localName.equals("manager"))
		{
			String name = atts.getValue("name");
			if (!m_manager.contains(name))
				m_manager.add(name);
		}

		if (localName.equals("method"))
		{
			String name = atts.getValue("name");
			if (!m_method.contains(name))
				m_method.add(name);
		}
	}

	public Vector
	getManager()
	{
		return m_manager;
	}

	public Vector
	getMethod()
	{
		return m_method;
	}

}
