/*
 * Reads paging settings from a Hashtable of string parameters, and falls back to page 1 and 10
 * lines per page when a value is missing or not an integer.
 */
package com.samsung.nms.manage;

import java.util.Hashtable;

public class PagingUtil {

	
	/**
	 * Any parse failure gives the default, including a null string.
	 */
	private static int parseInt(String in_str, int in_default){
		int result = 0;
		
		try{
			result = Integer.parseInt(in_str);
		}catch(Exception e){
			result = in_default;
		}
		return result;
	}
	
	public static int getPageNumber(Hashtable in_param){
		String in_str = (String)in_param.get("page_no");
		int result = parseInt(in_str, 1);
		return result;
	}
	
	public static int getLinePerPage(Hashtable in_param){
		String in_str = (String)in_param.get("line_per_page");
		int result = parseInt(in_str, 10);
		return result;
	}
	
	/**
	 * Only the exact string "false" gives 102, and every other value gives 101.
	 */
	public static int getSortDirection(Hashtable in_param){
		String in_str = (String)in_param.get("asc");
		if(in_str.equals("false")){
			return 102;
		}
		return 101;
	}
}
