/*
 * String keys for paging table parameters. PageTableUtil looks up PAGE_NO, LINE_PERPAGE and ASC in
 * a Hashtable, and uses page 1 and 10 lines when the first two are missing or not numbers.
 */
package com.samsung.nms.ui.common.util;

public class PageTableConstants {
    
    public static final String PAGE_NO                  = "page_no";
    public static final String LINE_PERPAGE             = "line_per_page";
    public static final String COLUMN                   = "column";
    public static final String ASC                      = "asc";
    /**
     * From TOTAL_ROW on the values are upper case, unlike the three keys above, and lookups must
     * match that spelling exactly.
     */
    public static final String TOTAL_ROW                = "TOTAL_ROW";
    public static final String VIEW_DATA                = "VIEW_DATA";
    public static final String SORT_KEYS               = "SORT_KEYS";
    public static final String COLUMN_HEADERS           = "COLUMN_HEADERS";
    public static final String COLUMN_WIDTHS            = "COLUMN_WIDTHS";
    public static final String COLUMN_ALIGNS            = "COLUMN_ALIGNS";    
}
