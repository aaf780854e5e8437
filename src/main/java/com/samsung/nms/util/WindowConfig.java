/*
 * Reads window layout settings from an XML configuration that ConfigUtil parses once into a static
 * root element. The root's children are windows matched by id; a window holds table and param
 * children, and a table's children are column elements whose id, width, sortkey and align
 * attributes come back in document order. Getters without a tableId pass "", which selects only a
 * table with no id. The first config name loaded decides the document for every later call,
 * whatever name those calls pass.
 */
package com.samsung.nms.util;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Element;

public class WindowConfig {
	
	/**
	 * Loaded lazily by the first getTableElement, getParameters or getParameterValues call and
	 * never replaced, so later config arguments are ignored.
	 */
	static Element rootElement;
	
	public static Vector getColumnNames(String config, String windowId) {
		return getColumnNames(config, windowId, "");
	}
	
	public static Vector getColumnNames(String config, String windowId, String tableId) {
		Vector columns = new Vector();
		
		List items = getColumnElements(config, windowId, tableId);
		Element e;
		for(Iterator i = items.iterator(); i.hasNext();) {
			e = (Element)i.next();
            // A column without an id adds a null entry, which keeps indexes aligned with the other
            // column getters.
            columns.add(e.getAttributeValue("id"));
		}
		return columns;
	}
	
	public static int[] getColumnWidths(String config, String windowId) {
		return getColumnWidths(config, windowId, "");
	}
	
	public static int[] getColumnWidths(String config, String windowId, String tableId) {
		Vector vWidth = new Vector();
		List items = getColumnElements(config, windowId, tableId);
		Element e;
		for(Iterator i = items.iterator(); i.hasNext();) {
			e = (Element)i.next();
            // A missing width gives null, which parseInt rejects just like non-numeric text, so
            // both become -1; widths "120", "abc" and none yield [120, -1, -1].
            String width = e.getAttributeValue("width");
            // 숫자가 아니거나 없으면 -1
            try 
            {
            	Integer.parseInt(width);
            }
            catch(Exception ex)
            {
            	width = "-1";
            }
			vWidth.add(width);
		}
		// Each string is parsed a second time here, and each is now either a checked number or
		// "-1".
		int[] widths = new int[vWidth.size()];
		for(int k=0; k < vWidth.size(); k++)
			widths[k] = (Integer.parseInt(vWidth.get(k).toString()));
		
		return widths;
	}

	public static String[] getColumnWidths4Web(String config, String windowId) {
		
		return getColumnWidths4Web(config, windowId, "");
	}
	
	public static String[] getColumnWidths4Web(String config, String windowId, String tableId)
	{
		Vector widths = new Vector();
		
		List items = getColumnElements(config, windowId, tableId);
		Element e;
		
		
		for(Iterator i = items.iterator(); i.hasNext();) 
		{
			e = (Element)i.next();
			
			// A missing width becomes "*", and a present one is passed through unparsed, so unlike
			// getColumnWidths any non-numeric text reaches the caller as it is.
			if(e.getAttribute("width") == null)
				widths.add("*");
			else
				widths.add(e.getAttributeValue("width"));
		}
		
		return convertVectorToArray(widths);
	}
	
	/** the column elements of the table, none when the window or table is not configured */
	private static List getColumnElements(String config, String windowId, String tableId)
	{
		Element e_table = getTableElement(config, windowId, tableId);
		// An unmatched window or table yields an empty list, so every column getter then returns
		// an empty result instead of failing.
		return e_table == null ? new Vector() : e_table.getChildren();
	}

	public static Element getTableElement(String config, String windowId, String tableId)
	{
		if(rootElement == null)
			rootElement = ConfigUtil.loadXml(config);		
		
		Element e_table = null;
		Element e;
		Iterator i;
	
		List windows = rootElement.getChildren();
		
		List tables = null;

		// Only the first window whose id matches is used; later windows with the same id are never
		// read.
		for(i = windows.iterator(); i.hasNext();) {
			e = (Element)i.next();
			if(e.getAttribute("id").getValue().equals(windowId)) {
				tables = e.getChildren("table");
				break;
			}
		}
		if(tables != null)
		for(i = tables.iterator(); i.hasNext();) {
			// Tables are checked in order and the first hit wins, so an id-less table placed
			// before the requested one is returned instead; with an empty tableId only an id-less
			// table can match.
			e = (Element)i.next();
			
			// id가 명시되지 않은 table이거나, tableId와 id가 일치하는 table을 리턴한다.
			if(e.getAttribute("id") == null || (!tableId.equals("") && 
					e.getAttributeValue("id").equals(tableId))) {
				e_table = e;
				break;
			}
		}
		
		return e_table;
	}
	
	/**
	 * config.xml 속성값중에 sortkey 의 정보를 반환한다.
	 * @param config
	 * @param windowId
	 * @return
	 */
	public static String[] getSortableKeys(String config, String windowId)
	{
		return getSortableKeys(config, windowId, "");
	}
	
	/**
	 * config.xml 속성값중에 sortkey 의 정보를 반환한다.
	 * @param config
	 * @param windowId
	 * @param tableId
	 * @return
	 */
	public static String[] getSortableKeys(String config, String windowId, String tableId)
	{
		Vector sortableKeys = new Vector();
		
		List items = getColumnElements(config, windowId, tableId);
		Element e;
		
		
		for(Iterator i = items.iterator(); i.hasNext();) 
		{
			e = (Element)i.next();
			
			// A column without a sortkey gets "", so there is one entry per column, the same
			// length as the names.
			if(e.getAttribute("sortkey") == null)
				sortableKeys.add("");
			else
				sortableKeys.add(e.getAttributeValue("sortkey"));
		}
		
		return convertVectorToArray(sortableKeys);
	}
	
	/**
	 * config.xml 속성값중에 align 의 정보를 반환한다.
	 * @param config
	 * @param windowId
	 * @return
	 */
	public static String[] getColumnAligns(String config, String windowId)
	{
		return getColumnAligns(config, windowId, "");
	}
	
	/**
	 * config.xml 속성값중에 align 의 정보를 반환한다.
	 * @param config
	 * @param windowId
	 * @param tableId
	 * @return
	 */
	public static String[] getColumnAligns(String config, String windowId, String tableId)
	{
		Vector aligns = new Vector();
		
		List items = getColumnElements(config, windowId, tableId);
		Element e;
		
		
		for(Iterator i = items.iterator(); i.hasNext();) 
		{
			e = (Element)i.next();
			
			// As with sortkeys, a missing align becomes "" to keep one entry per column.
			if(e.getAttribute("align") == null)
				aligns.add("");
			else
				aligns.add(e.getAttributeValue("align"));
		}
		
		return convertVectorToArray(aligns);
	}
	
	
	private static String[] convertVectorToArray(Vector data)
	{
		
		String[] result = new String[data.size()];
		for (int i = 0; i < data.size(); i++) {
			result[i] = data.get(i).toString();
		}
		
		return result;
	}
	
	/**
	 * Window Config에 정의된 Parameter들을 Key-Value 형태로 Map으로 가져오고자 할 때 사용된다.<br/>
	 * @param configure
	 * @param windowKey
	 * @return
	 */
	public static Map getParameters(String configure, String windowKey) {
		if(rootElement == null)
			rootElement = ConfigUtil.loadXml(configure);
		
		Element windowElement, paramElement;
		Iterator i1, i2;
	
		List windows = rootElement.getChildren();
		List params = null;
		Map container = new HashMap();

		for(i1 = windows.iterator(); i1.hasNext();) {
			windowElement = (Element)i1.next();
			if(windowElement.getAttribute("id").getValue().equals(windowKey)) {
				params = windowElement.getChildren("param");
				break;
			}
		}
		
		if(params != null)
		for(i2 = params.iterator();i2.hasNext();) {
			paramElement = (Element)i2.next();
			
			// For a repeated parameter name only the last value stays, since each later put
			// replaces the earlier one; getParameterValues keeps them all.
			container.put(paramElement.getAttribute("name").getValue(), paramElement.getAttribute("value").getValue());
		}
		
		return container;
	}
	
	public static AbstractList getParameterValues(String configure, String windowKey, String parameterKey) {
		if(rootElement == null)
			rootElement = ConfigUtil.loadXml(configure);
		
		Element windowElement, paramElement;
		Iterator i;
	
		List windows = rootElement.getChildren();
		List params = null;
		AbstractList container = new Vector();

		for(i = windows.iterator(); i.hasNext();) {
			windowElement = (Element)i.next();
			if(windowElement.getAttribute("id").getValue().equals(windowKey)) {
				params = windowElement.getChildren("param");
				break;
			}
		}
		
		if(params != null) {
			for(i = params.iterator();i.hasNext();) {
				paramElement = (Element)i.next();
				
				// Every param whose name equals parameterKey adds its value in document order,
				// duplicates included; an unknown window or name gives an empty list.
				if(parameterKey.equals(paramElement.getAttribute("name").getValue()))
					container.add(paramElement.getAttribute("value").getValue());
			}			
		}
		
		
		
		return container;
	}
}
