/*
 * Reads an XML file of item elements once, during construction, and keeps each item's name,
 * display and mandatory attributes keyed by name. getDisplayItems then returns, for each item
 * whose display is "true", an HTML marker: a red asterisk for mandatory items and padding for the
 * rest. If the file is missing or parsing fails, the table simply stays empty or partly filled,
 * and nothing is reported to the caller.
 */
package com.samsung.nms.ui.common.sm.lib;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.ParserAdapter;

public class UIItemsParser extends DefaultHandler
{
    /**
     * m_data maps an item's name attribute to a Properties holding its three attributes;
     * startElement fills it during parsing.
     */
    private Hashtable m_data = new Hashtable();
    private String m_fileName = "";
    
    public UIItemsParser( String fileName )
    {
        m_fileName = fileName;
        System.out.println( "fileName = " + m_fileName );
        // Parsing runs inside the constructor, so the object is fully loaded, or left empty,
        // before any getter is called.
        init();
    }

    /**
     * Parser를 초기화 해주는 Method
     */
    private void init()
    {
        File file = new File( m_fileName );
        
        if( !file.exists() )
        {
            System.out.println( "error !! the file does not exist!" );
            return;
        }
        
        try
        {
            SAXParserFactory spf   = SAXParserFactory.newInstance();
            // 외부 Entity를 읽지 않음
            spf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            // Features have to be set on the factory before newSAXParser creates the parser, or
            // that parser will not use them.
            spf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            SAXParser sp           = spf.newSAXParser();
            // getParser returns the older SAX1 parser; ParserAdapter wraps it so this SAX2 handler
            // receives its events.
            ParserAdapter pa       = new ParserAdapter(sp.getParser());
            
            pa.setContentHandler(this);
            pa.parse(m_fileName);
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 시작 element 처리 (item element의 속성을 저장함)
     */
    public void startElement( String namespace, String localName, String qName, Attributes atts )
    {
        // Only elements whose local name is exactly "item" are kept; every other element is
        // ignored.
        if( localName.equals("item") )
        {
         String name      = atts.getValue( "name" );
         String display   = atts.getValue( "display" );
         String mandatory = atts.getValue( "mandatory" );
         
         // A missing attribute becomes the empty string, so every stored Properties has all three
         // keys and the getter can compare them without null checks.
         name      = ( name == null ) ? "" : name;
         display   = ( display == null ) ? "" : display;
         mandatory = ( mandatory == null ) ? "" : mandatory;
         
         Properties prop = new Properties();
         prop.setProperty( "name",         name );
         prop.setProperty( "display",      display );
         prop.setProperty( "mandatory",    mandatory );
         
         // Items are keyed by name, so a later item with the same name replaces an earlier one,
         // and all items without a name share the "" key.
         m_data.put( name, prop );
        }
    }
    
    /**
     * Display가 true인 Item만 가져옴
     * 그리고 Mandatory가 true인 Item은 *붙임
     */
    public Hashtable getDisplayItems()
    {
     String key = "";
     String display = "";
     String mandatory = "";
     Properties prop = null;
     
     Hashtable hash = new Hashtable();
     
     Enumeration e = m_data.keys();
     
     while( e.hasMoreElements() )
     {
         key = ( String )e.nextElement();
         prop = ( Properties )m_data.get( key );
         display = prop.getProperty( "display" );
         mandatory = prop.getProperty( "mandatory" );
         
         // The comparisons are exact and case-sensitive, so "True" or "yes" count as false.
         if( display.equals("true") )
         {
          // mandatory가 true인 Item은 *붙임
          if( mandatory.equals("true") )
          {
              mandatory = "<FONT color='red'>*</FONT>";
          }
          else
          {
              // Two non-breaking spaces keep non-mandatory labels aligned with the starred ones
              // when the HTML is rendered.
              mandatory = "&nbsp;&nbsp;";
          }
          
          hash.put( key, mandatory );
         }
     }
     
     // The result is a Hashtable, so its iteration order does not follow the order of the items in
     // the file.
     return hash;
    }
}
