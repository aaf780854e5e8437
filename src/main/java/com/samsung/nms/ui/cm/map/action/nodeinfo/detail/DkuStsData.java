/*
 * Holds one row of DKU status as six text fields. The fields are either all empty or filled from
 * the toString of six given objects.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

/**
 * Data model for DKU status data
 * 
 */
public class DkuStsData {
    public String dku;

    public String status;

    public String ld;

    public String type;

    public String size;

    public String detailSts;

    public DkuStsData() {
        dku = "";
        status = "";
        ld = "";
        type = "";
        size = "";
        detailSts = "";
    }

    /**
     * Every argument must be non-null because toString is called on each one. Values are stored
     * untrimmed, unlike the port data classes.
     */
    public DkuStsData(Object d, Object s, Object l, Object t, Object s2, Object ds) {
        dku = d.toString();
        status = s.toString();
        ld = l.toString();
        type = t.toString();
        size = s2.toString();
        detailSts = ds.toString();
    }

}
