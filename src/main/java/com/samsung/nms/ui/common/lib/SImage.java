/*
 * Image paths and pixel sizes for title bars, buttons, small icons and map icons. Every path is
 * built by concatenation from DIR_IMAGES through a per-kind directory, so BUTTON_OK becomes
 * "/ipdata/images/button/ok.gif". All fields are compile-time constants that javac inlines into
 * callers, so moving the image root means rebuilding every class that uses them. WDTH_/HGHT_ pairs
 * give the pixel size of the images declared after them.
 */
package com.samsung.nms.ui.common.lib;

public class SImage {

    /**
     * Root of every path below, so all of them start with a slash.
     */
    public static final String DIR_IMAGES = "/ipdata/images";
    public static final int GAP_TITLE = 4;
    /**
     * Title-bar images; TITLE_BG resolves to "/ipdata/images/title/_titlebarbg.gif".
     */
    public static final String DIR_TITLE = DIR_IMAGES + "/title";
    public static final String TITLE_BG = DIR_TITLE + "/_titlebarbg.gif";
    public static final String TITLE_ALARMVIEWER = DIR_TITLE + "/eventviewer.gif";
    public static final String TITLE_MAPVIEWER = DIR_TITLE + "/mapviewer.gif";
    public static final String TITLE_MIBBROWSER = DIR_TITLE + "/mibbrowser.gif";
    public static final String TITLE_NETEST = DIR_TITLE + "/netest.gif";
    public static final String TITLE_SUBSTEST = DIR_TITLE + "/substest.gif";
    public static final String TITLE_TREEVIEWER = DIR_TITLE + "/treeviewer.gif";
    public static final String TITLE_CM_SWDOWNLOAD = DIR_TITLE + "/cm_swdownload.gif";
    public static final String TITLE_FM_BITALLOC = DIR_TITLE + "/fm_bitalloc.gif";
    public static final String TITLE_SSM_SEARCH = DIR_TITLE + "/ssm_search.gif";
    public static final String TITLE_COND_SELECTOR = DIR_TITLE + "/ssm_condselector.gif";
    public static final String TITLE_SSM_PORTMGR = DIR_TITLE + "/ssm_portmgr.gif";
    /**
     * Standard button size is 63 by 22; the CONDITION, DOWNLOAD and GET_LINE_STATUS widths are for
     * wider button images at that same height.
     */
    public static final int WDTH_BUTTON = 63;
    public static final int HGHT_BUTTON = 22;
    public static final int WDTH_BUTTON_CONDITION = 74;
    public static final int WDTH_BUTTON_DOWNLOAD = 75;
    public static final int WDTH_BUTTON_GET_LINE_STATUS = 115;
    /**
     * Clear-alarm size is tied to the standard button, so changing WDTH_BUTTON or HGHT_BUTTON
     * changes it too.
     */
    public static final int WDTH_BUTTON_CLEAR_ALARM = WDTH_BUTTON;
    public static final int HGHT_BUTTON_CLEAR_ALARM = HGHT_BUTTON;
    public static final int WDTH_ACCUMULATION = 96;
    public static final int HGHT_ACCUMULATION = 22;
    /**
     * Button images, one file per action under "/ipdata/images/button".
     */
    public static final String DIR_BUTTON = DIR_IMAGES + "/button";
    public static final String BUTTON_ACCUMULATION = DIR_BUTTON + "/accumulation.gif";
    public static final String BUTTON_ADD = DIR_BUTTON + "/add.gif";
    public static final String BUTTON_APPLY = DIR_BUTTON + "/apply.gif";
    public static final String BUTTON_CANCEL = DIR_BUTTON + "/cancel.gif";
    public static final String BUTTON_CLEAR = DIR_BUTTON + "/clear.gif";
    public static final String BUTTON_CLEAR_ALARM = DIR_BUTTON + "/clear_alarm.gif";
    public static final String BUTTON_CLOSE = DIR_BUTTON + "/close.gif";
    public static final String BUTTON_CONDITION = DIR_BUTTON + "/condition.gif";
    public static final String BUTTON_CURRENT = DIR_BUTTON + "/current.gif";
    public static final String BUTTON_DELETE = DIR_BUTTON + "/delete.gif";
    public static final String BUTTON_DOWNLOAD = DIR_BUTTON + "/download.gif";
    public static final String BUTTON_GET = DIR_BUTTON + "/get.gif";
    public static final String BUTTON_GET_LINE_STATUS = DIR_BUTTON + "/get_line_status.gif";
    public static final String BUTTON_INIT = DIR_BUTTON + "/initialize.gif";
    public static final String BUTTON_INSERT = DIR_BUTTON + "/insert.gif";
    public static final String BUTTON_MODIFY = DIR_BUTTON + "/modify.gif";
    public static final String BUTTON_OK = DIR_BUTTON + "/ok.gif";
    public static final String BUTTON_OPEN = DIR_BUTTON + "/open.gif";
    public static final String BUTTON_REGISTER = DIR_BUTTON + "/register.gif";
    public static final String BUTTON_RESET = DIR_BUTTON + "/reset.gif";
    public static final String BUTTON_SAVE = DIR_BUTTON + "/save.gif";
    public static final String BUTTON_SEARCH = DIR_BUTTON + "/search.gif";
    public static final String BUTTON_SET = DIR_BUTTON + "/set.gif";
    public static final String BUTTON_START = DIR_BUTTON + "/start.gif";
    public static final String BUTTON_STOP = DIR_BUTTON + "/stop.gif";
    /**
     * Sizes of the target-id and speaker icons declared below in the etc directory.
     */
    public static final int WDTH_ICON_TARGETID = 18;
    public static final int HGHT_ICON_TARGETID = 17;
    public static final int WDTH_ICON_SPEAKER = 21;
    public static final int HGHT_ICON_SPEAKER = 22;
    public static final String DIR_ICON = DIR_IMAGES + "/etc";
    public static final String ICON_TITLE = DIR_ICON + "/subtitle_fm.gif";
    /**
     * Shares its file name with BUTTON_OPEN but lies in the etc directory, so the two paths name
     * different files.
     */
    public static final String ICON_TARGETID = DIR_ICON + "/open.gif";
    public static final String ICON_POPMENU_BULLET = DIR_ICON + "/popmenu_bullet.gif";
    public static final String ICON_SPEAKER = DIR_ICON + "/speaker.gif";
    /**
     * The arrow and search-enter icons are joined straight to DIR_IMAGES with their own
     * subdirectories rather than through DIR_ICON.
     */
    public static final int WDTH_ICON_ARROW = 18;
    public static final int HGHT_ICON_ARROW = 18;
    public static final String ICON_ARROW_UP = DIR_IMAGES + "/mainwindow/icon/arrow_up.gif";
    public static final String ICON_ARROW_DOWN = DIR_IMAGES + "/mainwindow/icon/arrow_down.gif";
    public static final String ICON_SEARCH_ENTER = DIR_IMAGES + "/treeview/icon/seach_by_enter.gif";
    public static final String DIR_MESSAGE = DIR_IMAGES + "/message";
    /**
     * Map icons are 32 by 32 pixels and live under "/ipdata/images/mapview/icon".
     */
    public static final int WDTH_MAPICON = 32;
    public static final int HGHT_MAPICON = 32;
    public static final String DIR_MAPICON = DIR_IMAGES + "/mapview/icon";
    public static final String ICON_LINKDEACT = DIR_MAPICON + "/linkdeact.gif";
    public static final String ICON_LINKDOWN = DIR_MAPICON + "/linkdown.gif";
    public static final String ICON_LINKUP = DIR_MAPICON + "/linkup.gif";
    public static final String ICON_TRAPON = DIR_MAPICON + "/trapon.gif";
    public static final String ICON_TRAPOFF = DIR_MAPICON + "/trapoff.gif";
    public static final String ICON_TOP = DIR_MAPICON + "/gototop.gif";
    public static final String ICON_UP = DIR_MAPICON + "/gotoup.gif";
    public static final String ICON_SYNC = DIR_MAPICON + "/refresh.gif";
    /**
     * Shares its file name with BUTTON_SAVE but lies in the map icon directory.
     */
    public static final String ICON_SAVE = DIR_MAPICON + "/save.gif";
    public static final String ICON_READ = DIR_MAPICON + "/read.gif";
    public static final String ICON_ZOOMORG = DIR_MAPICON + "/zoomorg.gif";
    public static final String ICON_ZOOMIN = DIR_MAPICON + "/zoomin.gif";
    public static final String ICON_ZOOMOUT = DIR_MAPICON + "/zoomout.gif";

}
