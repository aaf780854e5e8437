/*
 * Base helper for SAX parsing. parseXmlFile builds a new validating parser on each call and
 * streams the file into the caller's handler. Failures are printed with the helperName prefix
 * rather than thrown, so the call itself gives no sign of success or failure.
 */
package com.samsung.nms.ui.common.lib;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlSaxParser {
  /**
   * This flag changes only through setValidParsing; parseXmlFile never sets it.
   */
  protected boolean validParsing;

  protected String helperName = "XmlSaxParser";

  protected boolean isValidParsing(){
    return validParsing;
  };
  protected void setValidParsing(boolean validParsing) {
    this.validParsing = validParsing;
  }
  protected String getHelperName() {
    return helperName;
  }
  protected void setHelperName(String helperName) {
    this.helperName = helperName;
  }
  protected void printDebug(String str) {
    System.out.println("<"+getHelperName()+"> "+str);
  }

  protected void parseXmlFile(String xmlFile, DefaultHandler dataHander)
  {
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();

      // Validation errors go to the handler's error method, which DefaultHandler ignores unless it
      // is overridden.
      factory.setValidating(true);
      SAXParser xmlParser = factory.newSAXParser();

      xmlParser.parse(xmlFile , dataHander);
    }
    catch (ParserConfigurationException pce) {
      printDebug(pce.getMessage());
    } catch (SAXException se) {
      printDebug(se.getMessage());
    } catch (Exception e) {
      printDebug(e.getMessage());
    }

  }

}
