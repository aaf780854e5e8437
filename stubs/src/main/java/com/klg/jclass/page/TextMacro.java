/*
 * Stand-in for the JClass page text macros (commercial library, not available): a macro printed
 * in a frame is replaced on each page (PAGE_NUMBER by the page number).
 */
package com.klg.jclass.page;

public class TextMacro {

    public static final TextMacro PAGE_NUMBER = new TextMacro();

    private TextMacro() {
    }
}
