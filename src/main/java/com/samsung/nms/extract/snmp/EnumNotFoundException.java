/*
 * Checked exception naming a value that an ENUM.xml syntax section lacks, along with the type,
 * version and syntax. The superclass is built without a message, so the details appear only
 * through toString.
 */
package com.samsung.nms.extract.snmp;

public class EnumNotFoundException extends Exception {
    private final static long serialVersionUID = 0x01;
    String neType;
    String neVersion;
    String syntax;
    String payload;

    public EnumNotFoundException(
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
     * Example: value x, syntax S, type T and version 2 produce 'x' is not found in the S section
     * at T/2/ENUM.xml.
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
        sb.append("/ENUM.xml");
        return sb.toString();
    }
}
