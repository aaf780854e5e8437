/*
 * Reads the XML file named by DbProperty.getDbPmXmlFile into static tables, then regroups them for
 * the cron job. parseDbPmXml walks the DOM: each attribute value of a service_type element becomes
 * a signal type, and its param children give the parameter locations and equations stored for that
 * type. parseHashMapForCronjob must run afterwards; it regroups the data by parameter name
 * p1..p150 and substitutes its DEVIDE_SECOND argument into each equation. The tables are static
 * and never cleared, so a second run adds to or overwrites the first run's entries.
 */
package com.samsung.nms.db.cron;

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

public class DbPmXmlParse implements ErrorHandler{

	/**
	 * Signal types in document order; index i here matches paramLoc[i] and equation[i] in
	 * parseHashMapForCronjob.
	 */
	public static Vector signalType = new Vector();
	/**
	 * Signal type to its Vector of param location strings.
	 */
	public static Hashtable pmParamLocMap = new Hashtable();
	/**
	 * Signal type to its Vector of equation strings, in the same order as its locations.
	 */
	public static Hashtable pmEquationMap = new Hashtable();

	/**
	 * Upper bound of the p1..pN names scanned, so a location such as p151 is never picked up.
	 */
	public static final int PM_PARAM_NUM = 150;

	/**
	 * Parameter names used by at least one signal type, in ascending numeric order.
	 */
	public static Vector parameterLoc = new Vector();
	/**
	 * Parameter name to the signal types using it; pmParsedEquationMap holds the matching
	 * equations at the same indexes.
	 */
	public static Hashtable pmSignalTypeLocMap = new Hashtable();
	public static Hashtable pmParsedEquationMap = new Hashtable();

	public DbPmXmlParse(){
	}

	public static void parseDbPmXml() {
		File xmlFile = DbProperty.getDbPmXmlFile();
		// A missing file leaves all tables as they were.
		if( !xmlFile.exists() ){
			return;
		}

		// Prepare Document Builder Factory
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		builderFactory.setNamespaceAware(true);
		// Validation is on, so the document is checked against its DTD, and problems are reported
		// to a DbXmlParse handler.
		builderFactory.setValidating(true);
		builderFactory.setIgnoringElementContentWhitespace(true);

		// external entities are not resolved
		try {
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException e) {
			DbCommon.debugMsg("error : " + e.toString());
		}

		DocumentBuilder builder = null;
		try {
			builder = builderFactory.newDocumentBuilder();
			builder.setErrorHandler(new DbXmlParse());
		}
		catch (ParserConfigurationException e) {
			DbCommon.debugMsg("error : " + e.toString());
		}

		// Parse the document
		Document xmlDoc = null;
		try {
			xmlDoc = builder.parse(xmlFile);
		}
		catch (SAXException e) {
			DbCommon.debugMsg("error : " + e.toString());
		}
		catch (IOException e) {
			DbCommon.debugMsg("error : " + e.toString());
		}
		// A parse failure is only logged; without a document nothing is collected.
		if (xmlDoc == null) {
			return;
		}

		// Get the DOCTYPE node in xml.
		DocumentType doctype = xmlDoc.getDoctype();
		DbCommon.debugMsg("DOCTYPE node:\n" + doctype);

		DbCommon.debugMsg("\nDocument body contents are: ");
		// Walk the document from its root element.
		listNodes(xmlDoc.getDocumentElement(), "");
	}

	private static void listNodes(Node node, String indent) {
		// get name of specified node.
		String nodeName = node.getNodeName();

		// Each attribute value of a "service_type" element is taken as a signal type.
		if(nodeName.equals("service_type")){
			// Every attribute, whatever its name, yields a signal type, and the same children are
			// scanned for each one. So two attributes give two signal types with identical params.
			if (node instanceof Element && node.hasAttributes()) {
				NamedNodeMap attrs = node.getAttributes();
				for (int i=0; i<attrs.getLength(); i++) {
					Attr attribute = (Attr)attrs.item(i);
					signalType.add(attribute.getValue());

					// collect the params of this service_type for the signal type
					NodeList list = node.getChildNodes();
					Vector paramLoc = new Vector();
					Vector equation = new Vector();
					// A service_type with no child nodes still adds a signal type but no map
					// entries; parseHashMapForCronjob skips it through its null check.
					if (list.getLength() > 0) {
						for(int j=0; j < list.getLength(); j++){
							childNodes(list.item(j), indent + " ", paramLoc, equation);
						}

						// make hashmap per signal type which contains parameter_location and equation
						pmParamLocMap.put((String)signalType.elementAt(signalType.size()-1), paramLoc.clone());
						pmEquationMap.put((String)signalType.elementAt(signalType.size()-1), equation.clone());
					}
				}
			}
		}

		// Recursion continues below every node, service_type included.
		NodeList list = node.getChildNodes();
		if(list.getLength() > 0){
			for(int i=0; i < list.getLength(); i++){
				listNodes(list.item(i), indent + " ");
			}
		}
	}

	/**
	 * Only param elements contribute: attribute 0 in NamedNodeMap order is the location and
	 * attribute 1 the equation. Further attributes and default elements are ignored.
	 */
	private static void childNodes(Node node, String indent, Vector paramLoc, Vector equation){
		// get name of specified node.
		String nodeName = node.getNodeName();
		if (node instanceof Element && node.hasAttributes()) {
			NamedNodeMap attrs = node.getAttributes();
			for (int i=0; i<attrs.getLength(); i++) {
				Attr attribute = (Attr)attrs.item(i);
				if(nodeName.equals("param")){
					if(i==0)
						paramLoc.add(attribute.getValue());
					else if(i==1)
						equation.add(attribute.getValue());
				}else if(nodeName.equals("default")){
				}
			}
		}
	}

	/**
	 * Fatal parse errors are rethrown; warnings and recoverable errors are dropped.
	 */
	public void fatalError(SAXParseException spe) throws SAXException {
		throw spe;
	}
	public void warning(SAXParseException spe) {
	}
	public void error(SAXParseException spe) {
	}

	/**
	 * Builds hash tables from the parsed db_pm.xml data.
	 * The keys are the parameter locations (p1..p150), the values are the signal types
	 * and their equations with DEVIDE_SECOND substituted.
	 */
	public static void parseHashMapForCronjob(String DEVIDE_SECOND){
		// Arrays aligned with signalType by index.
		Vector[] paramLoc = new Vector[signalType.size()];
		Vector[] equation = new Vector[signalType.size()];

		for(int i=0; i<signalType.size(); i++){
			paramLoc[i] = (Vector)pmParamLocMap.get((String)signalType.get(i));
			equation[i] = (Vector)pmEquationMap.get((String)signalType.get(i));
		}

		StringBuffer parameter = new StringBuffer();
		boolean isParamExist = false;
		String temp_equation = null;
		// For each name p1..p150, every signal type whose list holds that name contributes itself
		// and its equation at the same position j.
		for( int h=0; h<PM_PARAM_NUM; h++ ){
			parameter.delete(0, parameter.length());
			parameter.append("p");
			parameter.append(h+1);
			Vector signalTypeLoc = new Vector();	// temporary vector to keep signal type.
			Vector parsedEquation = new Vector();	// temporary vector to keep parsed equation

			for(int i=0; i<signalType.size(); i++){
				for(int j=0; paramLoc[i] != null && j<paramLoc[i].size(); j++){
					if( parameter.toString().equals((String)paramLoc[i].elementAt(j) )){
						isParamExist = true;

						signalTypeLoc.add((String)signalType.elementAt(i));
						temp_equation = (String)equation[i].get(j);
						// replaceAll treats its second argument as a replacement string, so a '$'
						// or '\' in DEVIDE_SECOND is interpreted. With "3600", "x/DEVIDE_SECOND"
						// becomes "x/3600".
						temp_equation = temp_equation.replaceAll("DEVIDE_SECOND", DEVIDE_SECOND);
						parsedEquation.add(temp_equation);
					}
				}
			}
			// save it to hashmap elements
			if(isParamExist){
				parameterLoc.add(parameter.toString());
				pmSignalTypeLocMap.put(parameter.toString(), signalTypeLoc.clone());
				pmParsedEquationMap.put(parameter.toString(), parsedEquation.clone());
			}
			isParamExist = false;
		}
	}

	/**
	 * Runs both steps with 3600 and prints each parameter with its signal types and equations.
	 */
	public static void main(String[] args){
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		parseDbPmXml();
		parseHashMapForCronjob("3600");

		Vector[] signalTypeLoc = new Vector[parameterLoc.size()];
		Vector[] parsedEquation = new Vector[parameterLoc.size()];

		for(int i=0; i<parameterLoc.size(); i++){
			signalTypeLoc[i] = (Vector)pmSignalTypeLocMap.get((String)parameterLoc.get(i));
			parsedEquation[i] = (Vector)pmParsedEquationMap.get((String)parameterLoc.get(i));
		}

		for(int i=0; i<parameterLoc.size(); i++){
			System.out.println("parameterLoc -> " + (String)parameterLoc.get(i));
			for(int j=0; j < signalTypeLoc[i].size(); j++){
				System.out.println("signalTypeLoc -> " + (String)signalTypeLoc[i].get(j));
			}
			for(int j=0; j < parsedEquation[i].size(); j++){
				System.out.println("parsedEquation -> " + (String)parsedEquation[i].get(j));
			}
		}
	}
}
