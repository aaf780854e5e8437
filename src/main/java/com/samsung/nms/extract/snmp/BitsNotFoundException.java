/*
 * Checked exception reporting that a value has no entry in a syntax section of a BITS.xml file. It
 * keeps the type, version, syntax and offending value, and only toString turns them into text,
 * since the superclass gets no message.
 */
package com.samsung.nms.extract.snmp;

public class BitsNotFoundException extends Exception {
    private final static long serialVersionUID = 0x01;
    String neType;
    String neVersion;
    String syntax;
    String payload;

    public BitsNotFoundException(
        String neType
        ,String neVersion
        ,String syntax
        ,String value) {
        this.neType = neType;
        this.neVersion = neVersion;
        this.syntax = syntax;
        this.payload = value;
    }

    /**
     * Example: value x, syntax S, type T and version 2 give 'x' is not found in the S section at
     * T/2/BITS.xml.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\'");
        sb.append(this.payload);
        sb.append("\'");
        sb.append(" is not found in the ");
        sb.append(this.syntax);
        sb.append(" section at ");
        sb.append(this.neType);
        sb.append("/");
        sb.append(this.neVersion);
        sb.append("/BITS.xml");
        return sb.toString();
    }
}
