package com.samsung.nms.util;

/**
 * C-style printf formatting of one value or an argument list.
 */
public class PrintfFormat {

    private String format;

    public PrintfFormat(String format) {
        this.format = format;
    }

    /** An int (a byte is sign-extended) formatted with the pattern, as C's printf does. */
    public String sprintf(int value) {
        return String.format(format, value);
    }

    public String sprintf(Object[] args) {
        return String.format(format, args);
    }
}
