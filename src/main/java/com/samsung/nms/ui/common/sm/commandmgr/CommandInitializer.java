/*
 * Parses one command XML file and keeps the names of command elements whose view is "checked" as
 * keys of m_hash, each with an empty-string value. The privilege constructor prefers
 * command_<privilege>.xml and otherwise uses the default file.
 */
package com.samsung.nms.ui.common.sm.commandmgr;

import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class CommandInitializer extends DefaultHandler
{
	private Hashtable m_hash;

	/**
	 * Parse
	 */
	public CommandInitializer(String context, String privilege)
	{
		String fileName = "";
		FileUtilities util = new FileUtilities(context);
		if (util.exist(privilege))
		{
			fileName = util.getFileName();
		}
		else
		{
			fileName = util.getDefaultFileName();
		}

		m_hash = new Hashtable();
		init(fileName);
	}

	public CommandInitializer(String fileName)
	{
		m_hash = new Hashtable();
		init(fileName);
	}

	/**
	 * Runs during construction through a SAX2 ParserAdapter wrapped around the factory's SAX1
	 * parser. A failure is only printed, leaving m_hash with whatever names were read.
	 */
	private void init(String fileName)
	{
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			ParserAdapter pa = new ParserAdapter(sp.getParser());
			pa.setContentHandler(this);

			pa.parse(fileName);
		}
		catch (Exception e)
		{
			System.err.println("[ERROR] while parsing command.");
			e.printStackTrace();
		}	
	}

	public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		localName = localName.toLowerCase();
		if (localName.equals("command"))
		{
			String view = atts.getValue("view");
			if (view != null && view.equals("checked"))
			{
				m_hash.put(atts.getValue("name"), "");
			}
		}
	}

	public Hashtable
	getHash()
	{
		return m_hash;
	}

}
