/*
 * Holds one Ethernet port row as five text fields, which are empty when the no-argument
 * constructor is used.
 */
package com.samsung.nms.ui.cm.map.action.nodeinfo.detail;

/**
 * Data model for Ethernet Port
 * 
 */
public class EthrPortData {

    public String name;

    public String type;

    public String operStatus;

    public String ipAddr;

    public String detailStatus;

    /**
     * Constructor
     */
    public EthrPortData() {
        name = "";
        type = "";
        operStatus = "";
        ipAddr = "";
        detailStatus = "";
    }

    /**
     * Each argument's toString is trimmed before it is stored, so any padding from the source is
     * dropped. A null argument throws.
     */
    public EthrPortData(Object n, Object t, Object os, Object ia, Object ds) {
        name = n.toString().trim();
        type = t.toString().trim();
        operStatus = os.toString().trim();
        ipAddr = ia.toString().trim();
        detailStatus = ds.toString().trim();
    }
}
