/*
 * Loads a validated XML description of performance parameters and turns it into static lookup
 * tables that the whole process shares. Class loading runs parseDbPmXml once. It walks the DOM
 * and, for each service_type element, records its attribute value in signalType and maps that
 * value to the parameter locations and equations read from its param children.
 * parseHashMapForCronjob then inverts these tables per parameter name p1 to p150. It reads only
 * what parsing has filled, so it must run after parsing.
 */
package com.samsung.nms.db.pm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.DbXmlParse;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class  DbPmXmlParse implements ErrorHandler
{
	/**
	 * Signal type names in document order; index i here matches index i of the arrays built in
	 * parseHashMapForCronjob.
	 */
	public static Vector signalType;
	
 	/**
 	 * Keyed by signal type: the location values of its param children, where position j matches
 	 * position j of the list in pmEquationMap.
 	 */
 	public static Hashtable pmParamLocMap;
 	public static Hashtable pmEquationMap;
 	/**
 	 * Keyed by parameter name such as p1: the signal types that list it, in signalType order.
 	 */
 	public static Hashtable pmSignalTypeLocMap;
 	/**
 	 * Keyed by parameter name: its equations, in the same order as the signal types in
 	 * pmSignalTypeLocMap.
 	 */
 	public static Hashtable pmParsedEquationMap;
 	
 	/**
 	 * Parameter names found in at least one signal type, in numeric order; each call to
 	 * parseHashMapForCronjob appends them again.
 	 */
 	public static Vector parameterLoc;
 	
 	/**
 	 * Highest N of the p1..pN names scanned, so a location such as p151 is never picked up.
 	 */
 	public static final int PM_PARAM_NUM=150;
 	
 	
 	/**
 	 * The tables are created before parsing, so they exist even when parsing is skipped; an
 	 * exception is only logged and leaves them empty or partly filled.
 	 */
 	static
 	{
 		signalType = new Vector();
 		pmParamLocMap = new Hashtable();
 		pmEquationMap = new Hashtable();
 		parameterLoc = new Vector();
 		pmSignalTypeLocMap = new Hashtable();
 		pmParsedEquationMap= new Hashtable();
 		
 	  try
 	  {
 	  	DbPmXmlParse.parseDbPmXml(); 	
 	  }
 	  catch(Exception e)
 	  {
		DbCommon.debugMsg(e.toString()); 
 	  }		
 	}

	public static void parseDbPmXml()
	{
	    // A missing file is not an error: the tables simply stay empty.
	    File xmlFile = DbProperty.getDbPmXmlFile();
	    
	    if(!xmlFile.exists())
	    {
	    	return;
	    }
	    
	    //Get the factory class
	    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();

	    //Turn on validation and namespaces
	    builderFactory.setNamespaceAware(true);
	    builderFactory.setValidating(true);
	    // Ignorable whitespace is only known from the DTD, so this setting depends on validation
	    // being on.
	    builderFactory.setIgnoringElementContentWhitespace(true);
	    DocumentBuilder builder = null;
	    
	    try
	    {
		    builder = builderFactory.newDocumentBuilder();
		    builder.setErrorHandler(new DbXmlParse());
	    }
	    catch(ParserConfigurationException e)
	    {
	    	DbCommon.debugMsg("error : " + e.toString());
	    }
	    
	    Document xmlDoc = null;
	    try
	    {
	    	xmlDoc = builder.parse(xmlFile);
	    }
	    catch(SAXException e) 
	    {
	    	DbCommon.debugMsg("error : " + e.toString());
	    }
	    catch(IOException e)
	    { 
	    	DbCommon.debugMsg("error : " + e.toString());
	    }

	    // Parse and I/O failures were only logged above, so a null document ends the load with the
	    // tables untouched.
	    if(xmlDoc == null)
	    {
	    	return;
	    }

	    DocumentType doctype = xmlDoc.getDoctype();
	    DbCommon.debugMsg("DOCTYPE node:\n" + doctype);

	    DbCommon.debugMsg("\nDocument body contents are: ");
	    listNodes(xmlDoc.getDocumentElement(), "");
	}

	/**
	 * Depth-first walk over every node; indent only grows and is passed along. The subtree of a
	 * service_type is still walked, so nested service_type elements are also handled.
	 */
	private static void listNodes(Node node, String indent)
	{
 
		//pm param statements handling
		
		String nodeName =  node.getNodeName();
		
	    if(nodeName.equals("service_type") && (node instanceof Element) && node.hasAttributes())
	    {
	        NamedNodeMap attrs = node.getAttributes();

	        // Every attribute of service_type counts as a signal type name, and each one rereads
	        // the same children, so two attributes map two names to equal lists.
	        for(int i = 0; i < attrs.getLength(); i++)
	        {
	            Attr attribute = (Attr)attrs.item(i);
	            signalType.add(attribute.getValue());

	            NodeList list = node.getChildNodes();
	            
	            if(list.getLength() > 0)
	            {
	            	Vector paramLoc = new Vector();
	            	Vector equation = new Vector();
	                for(int j=0; j < list.getLength(); j++) 
	                {
	                    childNodes(list.item(j), indent + " ", paramLoc, equation);
	                }

	                // Stored as clones under the name just added; a repeated name overwrites the
	                // earlier entry while signalType keeps both copies.
	                pmParamLocMap.put((String)signalType.elementAt(signalType.size()-1), paramLoc.clone());
	               	pmEquationMap.put((String)signalType.elementAt(signalType.size()-1), equation.clone());
	            }


	        }
	    }
		
		NodeList list = node.getChildNodes();
		if(list.getLength() > 0)
		{
			for(int i = 0; i < list.getLength(); i++)
			{
				listNodes(list.item(i), indent + " ");
			}
		}
	}
	
		/**
		 * Reads one direct child of a service_type without descending further. For param, the
		 * first attribute in the node's map is the location and the second is the equation; text
		 * nodes, default elements and later attributes add nothing.
		 */
		private static void childNodes(Node node, String indent, Vector paramLoc, Vector equation)
		{
		    String nodeName =  node.getNodeName();

		    if(node instanceof Element && node.hasAttributes())
		    {
		        NamedNodeMap attrs = node.getAttributes();

		        for(int i = 0; i < attrs.getLength(); i++)
		        {
		            Attr attribute = (Attr)attrs.item(i);
		            if(nodeName.equals("param"))
		            {
		                if(i == 0)
		                { //location information
		                    paramLoc.add(attribute.getValue());
		                }
		                else if(i == 1)
		                { //result equation information for pm
		                    equation.add(attribute.getValue());
		                }
		            }
		            else if(nodeName.equals("default"))
		            {
		              //default attributes are not used
		            }
		        }
		    }
		}

	    public void fatalError(SAXParseException spe) throws SAXException
	    {
	    	throw spe;
	    }

	    public void warning(SAXParseException spe) 
	    {
	    }

	    public void error(SAXParseException spe) 
	    {
	    }
	    
		/**
		 * Example with DEVIDE_SECOND "3600": if signal type A lists [p1, p3] with equations
		 * [x/DEVIDE_SECOND, y], then p1 maps to [A] and [x/3600], and p3 maps to [A] and [y].
		 */
		public static void parseHashMapForCronjob(String DEVIDE_SECOND)
		{
			Vector paramLoc[] = new Vector[signalType.size()];
			Vector equation[] = new Vector[signalType.size()];
 
			for(int i =0  ; i < signalType.size() ; i++)
			{
				// A signal type with no map entries leaves null here; the loop below skips it.
				paramLoc[i] = (Vector)pmParamLocMap.get((String)signalType.get(i));
				equation[i] = (Vector)pmEquationMap.get((String)signalType.get(i));
			}
			
			StringBuffer parameter = new StringBuffer();
			boolean isParamExist = false;
			String temp_equation = null;
			for(int h = 0 ; h < PM_PARAM_NUM ; h++)
			{
				// The buffer is reused, so it is emptied first; h = 0 gives p1 and h = 149 gives
				// p150.
				parameter.delete(0, parameter.length());
				parameter.append("p");
				parameter.append(h+1);
				Vector signalTypeLoc = new Vector();
				Vector parsedEquation = new Vector();
				
				for(int i = 0 ; i < signalType.size() ; i++)
				{
					for(int j = 0 ; paramLoc[i] != null && j < paramLoc[i].size() ; j++)
					{
						if(parameter.toString().equals((String)paramLoc[i].elementAt(j)))
						{
							isParamExist = true;
							signalTypeLoc.add((String)signalType.elementAt(i));
							// replaceAll reads its first argument as a regular expression and
							// gives $ and \ in the replacement a special meaning.
							temp_equation = ((String)equation[i].get(j)).replaceAll("DEVIDE_SECOND", DEVIDE_SECOND);		
							parsedEquation.add(temp_equation);
						}
					}
					
				}
				// A name that no signal type lists gets no map entry and is left out of
				// parameterLoc.
				if(isParamExist)
				{
					parameterLoc.add(parameter.toString());
					pmSignalTypeLocMap.put(parameter.toString(), signalTypeLoc.clone());
					pmParsedEquationMap.put(parameter.toString(), parsedEquation.clone());
				}
				isParamExist = false;
			}

			
		}
		
	    /**
	     * Turns on debug output, rebuilds the tables with a 3600 divisor and prints each parameter
	     * with its signal types and equations.
	     */
	    public static void main(String args[]) 
		{
	    	DbCommon._DB_DEBUG_ = 1;
	    	DbCommon._DB_TRACE_ = 1;
							    	
			// The static initializer has already parsed once, so clearing first keeps each name
			// from being listed twice.
			signalType.clear();
			DbPmXmlParse.parseDbPmXml();  
			DbPmXmlParse.parseHashMapForCronjob("3600");
			
			Vector signalTypeLoc[] = new Vector[parameterLoc.size()];
			Vector parsedEquation[] = new Vector[parameterLoc.size()];
			
			for(int i = 0 ; i < parameterLoc.size() ; i++)
			{
				signalTypeLoc[i] = (Vector)pmSignalTypeLocMap.get((String)parameterLoc.get(i));
				parsedEquation[i] = (Vector)pmParsedEquationMap.get((String)parameterLoc.get(i));
			}
			
			for(int i = 0 ; i < parameterLoc.size() ; i++)
			{
				System.out.println("parameterLoc -> " + (String)parameterLoc.get(i));
				for(int j = 0 ; j < signalTypeLoc[i].size() ; j++)
				{
					System.out.println("signalTypeLoc -> " + (String)signalTypeLoc[i].get(j));
				}
				for(int j = 0 ; j < parsedEquation[i].size() ; j++)
				{
					System.out.println("parsedEquation -> " + (String)parsedEquation[i].get(j));
				}
			}
		}


	
}
