/*
 * Holds one LTSA port row as six trimmed text fields, which are empty by default.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

public class LtsaPortData {

    public String location;

    public String equipStatus;

    public String operStatus;

    public String type;

    public String detailStatus;

    public String portInfo;

    public LtsaPortData() {
        location = "";
        equipStatus = "";
        operStatus = "";
        type = "";
        detailStatus = "";
        portInfo = "";
    }

    /**
     * The first argument must split on '-' into at least four parts, or reading temp[3] throws.
     * Example: "A-B-C-D-E" keeps "D". The second argument is stored as the equipment status, and
     * every value is trimmed.
     */
    public LtsaPortData(Object l, Object p, Object os, Object t, Object ds, Object pi) {
        // the location is the fourth '-'-separated field
        String[] temp = l.toString().split("-");
        location = temp[3].trim();
        equipStatus = p.toString().trim();
        operStatus = os.toString().trim();
        type = t.toString().trim();
        detailStatus = ds.toString().trim();
        portInfo = pi.toString().trim();
    }
}
