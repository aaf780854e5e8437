/*
 * Holds account-access and password policy values: the constructor sets defaults, then parses
 * securityPolicy.xml under the nms.home system property with a SAX parser that calls back into
 * startElement on this same object, which overwrites fields for each matching element. The getters
 * only read those fields, so they reflect whatever parsing finished before the constructor
 * returned. If the file is missing or parsing throws, the defaults stay in place, along with any
 * values already parsed.
 */
package com.samsung.nms.mf.nms;

import com.samsung.nms.util.LogUtil;

import java.io.File;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class SecurityPolicy extends DefaultHandler
{
    private boolean     m_readFromDBbyID;
    private boolean     m_readFromDBbyIP;
    private int         m_defaultCountByID;
    private int         m_defaultCountByIP;
    private int         m_passwordAge;       // password age ; default 90
    private int         m_lockoutCount;      // lockout count ; default 5
    private int         m_lockoutAge;        // lockout age ; default 1

    /**
     * Loads the security policy from nms.home/data/xml/securityPolicy.xml
     * 
     */
    public SecurityPolicy()
    {
        // These defaults survive when the file is absent, when an element is not in the file, or
        // when parsing throws before reaching that element.
        m_readFromDBbyID=false;
        m_readFromDBbyIP=false;
        m_defaultCountByID=1;
        m_defaultCountByIP=1;
        m_passwordAge=90;
        m_lockoutCount=5;
        m_lockoutAge=1;
		String fileName = System.getProperty("nms.home")+"/data/xml/securityPolicy.xml";
        File file = new File(fileName);
        // A missing file is only logged; the object is still built and keeps its defaults instead
        // of failing.
        if(!file.exists()){
			LogUtil.severe( "File Name: "+fileName );
			LogUtil.severe( "Error!! securityPolicy file does not exist!!");
			return;
        }
        try 
        {
        	SAXParserFactory spf = SAXParserFactory.newInstance();
        	// do not resolve external entities
        	spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	SAXParser sp = spf.newSAXParser();
            // ParserAdapter wraps the parser's SAX1 Parser so this object can receive SAX2
            // startElement callbacks as its content handler.
            ParserAdapter pa = new ParserAdapter(sp.getParser());
            pa.setContentHandler(this);
            pa.parse(fileName);
        }
        catch(Exception e) {e.printStackTrace();}
	}
    public void startElement(String namespace, String localName, String qName, Attributes atts)
	{
		// Once an element matches, every one of its attributes is read; a missing or empty
		// attribute yields false or -1 and replaces the constructor default, so <password
		// age="60"/> leaves lockoutCount at -1.
		if(localName.equals("accessid")){
            m_readFromDBbyID=getBooleanValue(atts.getValue("readFromDB"));
            m_defaultCountByID=getIntegerValue(atts.getValue("defaultCount"));
		} else if(localName.equals("accessip")){
            m_readFromDBbyIP=getBooleanValue(atts.getValue("readFromDB"));
            m_defaultCountByIP=getIntegerValue(atts.getValue("defaultCount"));
		} else if(localName.equals("password")){
            m_passwordAge=getIntegerValue(atts.getValue("age"));
            m_lockoutCount=getIntegerValue(atts.getValue("lockoutCount"));
            m_lockoutAge=getIntegerValue(atts.getValue("lockoutAge"));
		}
    }
    private boolean getBooleanValue(String value)
    {
    	if(value==null || value.equals(""))
			return false;
		else
		{
			// The trimmed text is compared to "true" ignoring case, so "TRUE" gives true while
			// "yes" or "1" gives false.
			value = value.trim();
			Boolean bool = new Boolean(value);
			return bool.booleanValue();
		}
	}
    private int getIntegerValue(String value)
    {
    	if(value==null || value.equals(""))
				return -1;
		else
		{
			// Whitespace-only text passes the empty check, trims to "" and fails parseInt, so "  "
			// gives -1, as does "30d", while " 30 " gives 30.
			value = value.trim();
			int intValue = -1;
			try
			{
				intValue = Integer.parseInt(value);
			}
			catch(Exception e) { intValue = -1; }
			
			return intValue;
		}
	}
	/**
	 * return    : true or false 
	 */
	public boolean readFromeDBbyID(){ return m_readFromDBbyID; }
	/**
	 * return    : true or false
	 */
	public boolean readFromeDBbyIP(){ return m_readFromDBbyIP; }
	/**
	 * get default count by ID
	 */
	public int getDefaultCountByID(){ return m_defaultCountByID; }
	/**
	 * get default count by IP
	 */
	public int getDefaultCountByIP(){ return m_defaultCountByIP; }
	/**
	 * get Password age
	 */
	public int getPasswordAge(){ return m_passwordAge; }
	/**
	 * get Lockout count
	 */
	public int getLockoutCount(){ return m_lockoutCount; }
	/**
	 * get Lockout age
	 */
	public int getLockoutAge(){ return m_lockoutAge; }
}
