package com.samsung.nms.message.manage;

import com.samsung.nms.ui.common.am.AmColor;
import com.samsung.nms.ui.common.am.AmCommonMethod;

import java.awt.Color;

/**
 * Alarm severity and group names and the severity colours, indexed by the codes the alarm
 * messages carry: severity 0 cleared, 1 critical, 2 major, 3 minor, 4 warning, 5 indeterminate,
 * 6 status, 7 information, 8 fault; group 1 communications to 5 equipment, 12 etc.
 * The names are the localized ones of AmCommonMethod, read when the class loads.
 */
public class AmMsg {

    public static String[] severity = new String[9];

    public static String[] group = new String[13];

    public static Color[] ALM_SEVERITY_COLOR = { AmColor.CLEARED, AmColor.CRITICAL, AmColor.MAJOR,
        AmColor.MINOR, AmColor.WARNING, AmColor.INDETERMINATE, AmColor.EVENT, AmColor.INFORMATION,
        AmColor.FAULT };

    static {
        for (int i = 0; i < severity.length; i++)
            severity[i] = AmCommonMethod.getSeverity(i);
        for (int i = 0; i < group.length; i++)
            group[i] = AmCommonMethod.getGroup(i);
    }

    /** An unknown code gives "". */
    public static String getAlmSeverity(int code) {
        return code >= 0 && code < severity.length ? severity[code] : "";
    }

    public static String getAlmGroup(int code) {
        return code >= 0 && code < group.length ? group[code] : "";
    }

    /** An unknown code gives white. */
    public static Color getSeverityColor(int code) {
        return code >= 0 && code < ALM_SEVERITY_COLOR.length ? ALM_SEVERITY_COLOR[code] : Color.WHITE;
    }
}
