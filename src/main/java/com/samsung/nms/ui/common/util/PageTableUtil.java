package com.samsung.nms.ui.common.util;

import java.util.Hashtable;

public class PageTableUtil {
    /**
     * Parse int.
     * 
     * @param value 
     * @param defaultValue 
     * @return the int
     */
    private static int parseInt(String value, int defaultValue) {
        int number = 0;
        try {
            // A missing key gives null here, which throws NumberFormatException and falls back to
            // defaultValue, as non-numeric text does.
            number = Integer.parseInt(value);
        } catch (Exception e) {
            number = defaultValue;
        }
        return number;
    }

    /**
     * Gets the page number.
     * 
     * @param hash 
     * @return the page number
     */
    public static int getPageNumber(Hashtable hash) {
        String value = (String) hash.get(PageTableConstants.PAGE_NO);
        int pageNum = parseInt(value, 1);
        return pageNum;
    }

    /**
     * Gets the line per page.
     * 
     * @param hash 
     * @return the line per page
     */
    public static int getLinePerPage(Hashtable hash) {
        String value = (String) hash.get(PageTableConstants.LINE_PERPAGE);
        int pageNum = parseInt(value, 10);
        return pageNum;
    }

    /**
     * Gets the sort direction.
     * 
     * @param hash 
     * @return the sort direction (102 descending, 101 ascending)
     */
    public static int getSortDirection(Hashtable hash) {
        // ASC must be present, since a null value throws at equals. Only the exact text "false"
        // gives 102; "FALSE" or "no" give 101.
        String value = (String) hash.get(PageTableConstants.ASC);
        
        if (value.equals("false"))
            return 102;
        else
            return 101;
    }
}
