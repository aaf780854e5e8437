/*
 * Stand-in for the JClass Adobe font metrics parser (commercial library, not available): the
 * stand-in PDF printer draws with Java2D fonts and needs no metrics files.
 */
package com.klg.jclass.page.adobe.postscript;

public class AFMParser {

    public AFMParser() {
    }
}
