/*
 * Palette for the UI in two parallel forms: hex strings for HTML output and java.awt.Color objects
 * for drawing. Each S_ string matches the RGB of the Color with the same name, so the two must be
 * edited together; for example S_MAJOR "#FF8000" is Color(255, 128, 0). The later blocks alias the
 * base colors by role and share those objects, so changing a base constant changes every role
 * built on it.
 */
package com.samsung.nms.ui.common.lib;

import java.awt.Color;

public class SColor {

    // HTML string color
    public static final String S_DEFAULT = "#FFFFFF";
    public static final String S_HIGHLIGHT = "#C3E986";
    public static final String S_BORDER = "#BABABA";
    public static final String S_BACKGROUND = "#EBF0F4";
    public static final String S_TEXT = "#000000";
    public static final String S_TITLE_FG = "#214897";
    public static final String S_TITLE_BG = "#C4D3E8";
    public static final String S_WHITE = "#FFFFFF";
    public static final String S_BLACK = "#000000";
    /**
     * Severity fills, one per level from normal to indeterminate, in the same order as the
     * severity codes in Constants.
     */
    public static final String S_NORMAL = "#0000FF";
    public static final String S_INFORMATION = "#008000";
    public static final String S_WARNING = "#00FFFF";
    public static final String S_MINOR = "#FFFF00";
    public static final String S_MAJOR = "#FF8000";
    public static final String S_CRITICAL = "#FF0000";
    public static final String S_INDETERMINATE = "#808080";
    /**
     * Text color for each severity fill: white on the blue, green, red and gray fills, black on
     * the cyan, yellow and orange ones.
     */
    public static final String S_FONT_NORMAL = "#FFFFFF";
    public static final String S_FONT_INFORMATION = "#FFFFFF";
    public static final String S_FONT_WARNING = "#000000";
    public static final String S_FONT_MINOR = "#000000";
    public static final String S_FONT_MAJOR = "#000000";
    public static final String S_FONT_CRITICAL = "#FFFFFF";
    public static final String S_FONT_INDETERMINATE = "#FFFFFF";
    /**
     * Chart series colors; entries 7 to 9 repeat entries 1 to 3, so series seven and later reuse
     * the first colors.
     */
    public static final String S_PM_DATA_1 = "#FF0000";
    public static final String S_PM_DATA_2 = "#FF9900";
    public static final String S_PM_DATA_3 = "#1874CD";
    public static final String S_PM_DATA_4 = "#FFFF66";
    public static final String S_PM_DATA_5 = "#FF00FF";
    public static final String S_PM_DATA_6 = "#00BFFF";
    public static final String S_PM_DATA_7 = "#FF0000";
    public static final String S_PM_DATA_8 = "#FF9900";
    public static final String S_PM_DATA_9 = "#1874CD";

    // Color
    public static final Color DEFAULT = new Color(255, 255, 255);
    public static final Color HIGHLIGHT = new Color(195, 233, 134);
    public static final Color BORDER = new Color(186, 186, 186);
    public static final Color BACKGROUND = new Color(235, 240, 244);
    public static final Color TEXT = new Color(0, 0, 0);
    public static final Color TITLE_FG = new Color(33, 72, 151);
    public static final Color TITLE_BG = new Color(196, 211, 232);
    public static final Color WHITE = new Color(255, 255, 255);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color NORMAL = new Color(0, 0, 255);
    public static final Color INFORMATION = new Color(0, 128, 0);
    public static final Color WARNING = new Color(0, 255, 255);
    public static final Color MINOR = new Color(255, 255, 0);
    public static final Color MAJOR = new Color(255, 128, 0);
    public static final Color CRITICAL = new Color(255, 0, 0);
    public static final Color INDETERMINATE = new Color(128, 128, 128);

    /**
     * Color versions of the S_FONT_ strings, pointing at WHITE or BLACK rather than making new
     * objects.
     */
    public static final Color FONT_NORMAL = WHITE;
    public static final Color FONT_INFORMATION = WHITE;
    public static final Color FONT_WARNING = BLACK;
    public static final Color FONT_MINOR = BLACK;
    public static final Color FONT_MAJOR = BLACK;
    public static final Color FONT_CRITICAL = WHITE;
    public static final Color FONT_INDETERMINATE = WHITE;

    /**
     * Link colors by state: blue for none, black for normal, and the critical red for every
     * alarmed level.
     */
    public static final Color LINK_NONE = NORMAL;
    public static final Color LINK_NORMAL = BLACK;
    public static final Color LINK_MINOR = CRITICAL;
    public static final Color LINK_MAJOR = CRITICAL;
    public static final Color LINK_CRITICAL = CRITICAL;

    /**
     * Table, scroll bar and progress bar colors; TABLE_GRID, SCROLL_BG and PROGRESS_FG have no S_
     * string counterpart.
     */
    public static final Color TABLE_BG = DEFAULT;
    public static final Color TABLE_HEADBG = BACKGROUND;
    public static final Color TABLE_SELBG = HIGHLIGHT;
    public static final Color TABLE_GRID = new Color(102, 102, 102);
    public static final Color SCROLL_BG = new Color(245, 250, 250);
    public static final Color SCROLL_THUMB = BACKGROUND;
    public static final Color PROGRESS_BG = DEFAULT;
    public static final Color PROGRESS_FG = new Color(52, 81, 151);

    /**
     * Pop-up menu colors, each an alias of a base color.
     */
    public static final Color POPMENU_BG = BACKGROUND;
    public static final Color POPMENU_TITLE_FG = BORDER;
    public static final Color POPMENU_TITLE_BG = TITLE_BG;
}
