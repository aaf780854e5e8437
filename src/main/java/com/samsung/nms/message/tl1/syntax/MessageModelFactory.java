/*
 * Builds MessageModel objects from XML syntax files and caches them by URI in one shared factory.
 * get parses the file, reads the root's help attribute and turns each payloads element into a
 * condition string plus an array of item maps. Each item map holds name, type, mandatory,
 * multiple, value and help, plus a vector of constraints read from child elements whose name
 * equals the type. While a parse runs, m_model holds the model being filled, so the process
 * methods only work when called from get after it is set. init drops the instance, and with it the
 * cache and the debug flag.
 */
package com.samsung.nms.message.tl1.syntax;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class creates MessageModel and prepares validation.
 */
public class MessageModelFactory
{
	/**
	 * Copied onto each model that get builds; models already in the cache keep the value they were
	 * built with.
	 */
	private boolean m_debug  = false;
	/**
	 * Created on first getInstance and cleared by init.
	 */
	private static MessageModelFactory  m_instance = null;
	/**
	 * Cache from syntax file URI to its parsed MessageModel; 100 is only the initial capacity.
	 */
	private HashMap                     m_hash = new HashMap(100);
	/**
	 * Model currently being filled; processInputNode and processPayloads write into it rather than
	 * taking it as a parameter.
	 */
	private MessageModel                m_model;
	private HashMap                     m_info;
	private Vector                      m_infoVector;
	

	/**
	 * get instance
	 * @return instance of MessageModelFactory
	 */
	public static MessageModelFactory getInstance()
	{
		if ( null == m_instance )
		{
			m_instance = new MessageModelFactory();
		}
		return m_instance;
	}

	public static void init()
	{
		// The next getInstance builds a new factory with an empty cache and debug off.
		m_instance = null;
	}

	/**
	 * constructor
	 */
	private MessageModelFactory()
	{
	}


	public void remove( String uri )
	{
		// Forces the next get for this URI to parse the file again.
		m_hash.remove( uri );
	}

	/**
	 * This method gets MessageModel
	 * @param uri  - location of syntax xml file
	 * @return MessageModel
	 */
	public MessageModel get( String uri )
		throws Exception
	{
		// A cache hit returns at once, without parsing and without applying the current debug
		// flag.
		m_model = (MessageModel)m_hash.get( uri );
		if ( null != m_model )
		{
			return m_model;
		}

		// Must be set before processInputNode, because the parsing methods add to m_model.
		m_model = new MessageModel();

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// keep external entities from being resolved
		dbf.setFeature( "http://xml.org/sax/features/external-general-entities", false );
		dbf.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
		DocumentBuilder db = dbf.newDocumentBuilder();
		// A parse failure propagates before the cache put, so nothing is cached and the next call
		// tries again.
		Document doc = db.parse( uri );
		processInputNode( doc.getDocumentElement() );
		// Stored only after the whole tree has been processed.
		m_hash.put( uri, m_model );

		m_model.setDebug( m_debug );

		return m_model;
	}

	// parse xml and fill m_model
	private void processInputNode( Node inputNode )
	{
		// The help attribute on the root element becomes the model's help text.
		NamedNodeMap attrs = inputNode.getAttributes();
		Attr helpAttr = (Attr)attrs.getNamedItem( MessageModel.HELP_KEY );
		if ( null != helpAttr )
		{
			m_model.setHelp( helpAttr.getNodeValue() );
		}
		
		NodeList nodeList = inputNode.getChildNodes();
		Node childNode = null;

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			childNode = nodeList.item( i );
			
			// Text, whitespace and comment children are skipped; only elements are examined.
			if( childNode.getNodeType() == Node.ELEMENT_NODE ) 
			{
				String nodeName = childNode.getNodeName();
				// These elements are accepted but add nothing to the model.
				if ( nodeName.equals( "tid" )
				  || nodeName.equals( "aid" )
				  || nodeName.equals( "ctag" )
				  || nodeName.equals( "general_block" ))
				{
					// ignored
				}
				else if ( nodeName.equals( "payloads" ))
				{
					// Each payloads element adds one payload entry, in document order.
					processPayloads( childNode );
				}
				else
				{
					// An unexpected element is reported on stderr and parsing continues.
					System.err.println( "unknown node=" + childNode );
				}
			}
		}

		// for input which doesn't have payload
		if ( m_model.getPayloadInfo().size() == 0 )
		{
			// The model ends up with at least one payload entry: an empty condition and zero item
			// maps.
			m_model.addPayloadInfo( "", new HashMap[0] );
		}
	}


	/**
	 * Reads the optional if attribute (default "") and makes one item map per element child,
	 * whatever its name. For example, payloads if="X" with two child elements adds ("X", two
	 * maps).
	 */
	private void processPayloads( Node payloadNode )
	{
		NamedNodeMap attrs = payloadNode.getAttributes();
		Attr ifAttr = (Attr)attrs.getNamedItem( "if" );
		String ifString = "";
		if ( null != ifAttr )
		{
			ifString = ifAttr.getNodeValue();
		}

		NodeList nodeList = payloadNode.getChildNodes();
		Node childNode = null;
		Vector mapVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			childNode = nodeList.item( i );

			if( childNode.getNodeType() == Node.ELEMENT_NODE )
			{
				mapVector.add( getItemMap( childNode ));
			}
		}

		// The Vector is copied into a HashMap array, which is exposed as a Map array.
		Map[] mapArray = new HashMap[mapVector.size()];
		for ( int i = 0; i < mapArray.length; i++ )
		{
			mapArray[i] = (Map)mapVector.get( i );
		}

		m_model.addPayloadInfo( ifString, mapArray );
	}


	/**
	 * Name, type and help attributes are required; if one is missing, getNodeValue is called on
	 * null and throws a NullPointerException. Mandatory and multiple default to "false", and value
	 * defaults to "".
	 */
	private Map getItemMap( Node itemNode )
	{
		Map itemMap = new HashMap();

		NamedNodeMap attrs = itemNode.getAttributes();
		Attr nameAttr = (Attr)attrs.getNamedItem( MessageModel.NAME_KEY );
		itemMap.put( MessageModel.NAME_KEY, nameAttr.getNodeValue() );

		Attr typeAttr = (Attr)attrs.getNamedItem( MessageModel.TYPE_KEY );
		String typeString = typeAttr.getNodeValue();
		itemMap.put( MessageModel.TYPE_KEY , typeString );
		
		Attr mandatoryAttr = (Attr)attrs.getNamedItem( MessageModel.MANDATORY_KEY );
		if( null != mandatoryAttr )
		{
			itemMap.put( MessageModel.MANDATORY_KEY, mandatoryAttr.getNodeValue() );
		}
		else
		{
			itemMap.put( MessageModel.MANDATORY_KEY, "false" );
		}

		Attr multipleAttr = (Attr)attrs.getNamedItem( MessageModel.MULTIPLE_KEY );
		if( null != multipleAttr )
		{
			itemMap.put( MessageModel.MULTIPLE_KEY, multipleAttr.getNodeValue() );
		}
		else
		{
			itemMap.put( MessageModel.MULTIPLE_KEY, "false" );
		}

		Attr valueAttr = (Attr)attrs.getNamedItem( MessageModel.VALUE_KEY );
		if( null != valueAttr )
		{
			itemMap.put( MessageModel.VALUE_KEY, valueAttr.getNodeValue() );
		}
		else
		{
			itemMap.put( MessageModel.VALUE_KEY, "" );
		}

		Attr helpAttr = (Attr)attrs.getNamedItem( MessageModel.HELP_KEY );
		itemMap.put( MessageModel.HELP_KEY, helpAttr.getNodeValue() );


		// The type strings match the PayloadType constants. Each process method stores its
		// constraint vector under the same key as the type name.
		if ( typeString.equals( "int" ))
		{
			processInt( itemNode, itemMap );
		}
		else if ( typeString.equals( "float" ))
		{
			processFloat( itemNode, itemMap );
		}
		else if ( typeString.equals( "date" ))
		{
			processDate( itemNode, itemMap );
		}
		else if ( typeString.equals( "time" ))
		{
			processTime( itemNode, itemMap );
		}
		else if ( typeString.equals( "hexa" ))
		{
			processHexa( itemNode, itemMap );
		}
		else if ( typeString.equals( "regexpr" ))
		{
			processRegexpr( itemNode, itemMap );
		}
		else if ( typeString.equals( "enum" ))
		{
			processEnum( itemNode, itemMap );
		}
		else if ( typeString.equals( "ipv4" ))
		{
			processIpV4( itemNode, itemMap );
		}
		else if ( typeString.equals( "ipv6" ))
		{
			processIpV6( itemNode, itemMap );
		}
		else if ( typeString.equals( "string" ))
		{
			processStr( itemNode, itemMap );
		}
		else
		{
			// An unknown type is reported on stderr, and the map keeps only the common keys.
			System.err.println( "Unknown Type=" + typeString );
		}
		
		return itemMap;
	}


	/**
	 * Collects every child int element as a map of its min and max strings, both required. For
	 * example, int min="0" max="10" gives {min="0", max="10"}. There may be several ranges, or
	 * none, which gives an empty vector.
	 */
	private void processInt( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "int" ))
			{
				Map intMap = new HashMap();
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr minAttr = (Attr)attrs.getNamedItem( "min" );
				Attr maxAttr = (Attr)attrs.getNamedItem( "max" );
				intMap.put( "min", minAttr.getNodeValue() );
				intMap.put( "max", maxAttr.getNodeValue() );
				attrVector.add( intMap );
			}
		}
		itemMap.put( "int", attrVector );
	}


	/**
	 * Collects the pattern attribute of each regexpr child as a string, in document order.
	 */
	private void processRegexpr( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "regexpr" ))
			{
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr exprAttr = (Attr)attrs.getNamedItem( "pattern" );
				attrVector.add( exprAttr.getNodeValue());
			}
		}
		itemMap.put( "regexpr", attrVector );
	}


	/**
	 * Collects the element attribute of each enum child as the list of allowed values.
	 */
	private void processEnum( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "enum" ))
			{
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr nameAttr = (Attr)attrs.getNamedItem( "element" );
				attrVector.add( nameAttr.getNodeValue());
			}
		}
		itemMap.put( "enum", attrVector );
	}


	/**
	 * Adds nothing, so ipv4 items carry only the common keys.
	 */
	private void processIpV4( Node itemNode, Map itemMap )
	{
	}


	/**
	 * Adds nothing, so ipv6 items carry only the common keys.
	 */
	private void processIpV6( Node itemNode, Map itemMap )
	{
	}


	/**
	 * Collects the format attribute of each date child.
	 */
	private void processDate( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "date" ))
			{
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr exprAttr = (Attr)attrs.getNamedItem( "format" );
				attrVector.add( exprAttr.getNodeValue());
			}
		}
		itemMap.put( "date", attrVector );
	}


	/**
	 * Collects the format attribute of each time child.
	 */
	private void processTime( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "time" ))
			{
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr exprAttr = (Attr)attrs.getNamedItem( "format" );
				attrVector.add( exprAttr.getNodeValue());
			}
		}
		itemMap.put( "time", attrVector );
	}


	/**
	 * Same min/max shape as processInt, stored under "hexa"; the values stay unparsed strings.
	 */
	private void processHexa( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "hexa" ))
			{
				Map intMap = new HashMap();
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr minAttr = (Attr)attrs.getNamedItem( "min" );
				Attr maxAttr = (Attr)attrs.getNamedItem( "max" );
				intMap.put( "min", minAttr.getNodeValue() );
				intMap.put( "max", maxAttr.getNodeValue() );
				attrVector.add( intMap );
			}
		}
		itemMap.put( "hexa", attrVector );
	}


	/**
	 * Same min/max shape as processInt, stored under "float".
	 */
	private void processFloat( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "float" ))
			{
				Map intMap = new HashMap();
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr minAttr = (Attr)attrs.getNamedItem( "min" );
				Attr maxAttr = (Attr)attrs.getNamedItem( "max" );
				intMap.put( "min", minAttr.getNodeValue() );
				intMap.put( "max", maxAttr.getNodeValue() );
				attrVector.add( intMap );
			}
		}
		itemMap.put( "float", attrVector );
	}


	/**
	 * Same min/max shape as processInt, stored under "string".
	 */
	private void processStr( Node itemNode, Map itemMap )
	{
		NodeList nodeList = itemNode.getChildNodes();
		Vector attrVector = new Vector();

		for ( int i = 0; i < nodeList.getLength(); i++ )
		{
			Node tempNode = nodeList.item( i );
			if( tempNode.getNodeType() == Node.ELEMENT_NODE
			 && tempNode.getNodeName().equals( "string" ))
			{
				Map intMap = new HashMap();
				NamedNodeMap attrs = tempNode.getAttributes();
				Attr minAttr = (Attr)attrs.getNamedItem( "min" );
				Attr maxAttr = (Attr)attrs.getNamedItem( "max" );
				intMap.put( "min", minAttr.getNodeValue() );
				intMap.put( "max", maxAttr.getNodeValue() );
				attrVector.add( intMap );
			}
		}
		itemMap.put( "string", attrVector );
	}


	/**
	 * Get the debug flag.
	 * @return debug or not
	 */

	public boolean isDebug()
	{
		return m_debug;
	}

	/**
	 * Set debug.
	 * The flag is passed on to models created afterwards.
	 * @param debug debug or not
	 */
	public void isDebug( boolean debug )
	{
		m_debug = debug;
	}
}
