package com.samsung.nms.message.manage;

import java.awt.Color;

/**
 * Alarm severities (0 cleared, 1 critical, 2 major, 3 minor, 4 warning, 5 indeterminate) and their
 * colors.
 */
public class AmMsg {
    public static final Color[] ALM_SEVERITY_COLOR = {new Color(0, 255, 0), new Color(255, 0, 0), new Color(255, 144, 0),
        new Color(255, 255, 0), new Color(11, 255, 255), new Color(255, 255, 255)};

    public static Color getSeverityColor(int severity) {
        return ALM_SEVERITY_COLOR[severity];
    }
}
