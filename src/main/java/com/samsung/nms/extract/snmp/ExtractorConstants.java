/*
 * Key strings matching the extractor XML names, plus ENUM and BITS, the syntax markers that select
 * the enum or bits lookup.
 */
package com.samsung.nms.extract.snmp;

public interface ExtractorConstants {
    String COMMAND = "command";
    String INDEX = "index";
    String COLUMN = "column";
    String MIB = "mib";
    String PAYLOAD = "payload";
    String VALUE = "value";
    String SYNTAX = "syntax";
    String REPEAT = "repeat";

    String ENUM = "ENUM";
    String BITS = "BITS";
}
