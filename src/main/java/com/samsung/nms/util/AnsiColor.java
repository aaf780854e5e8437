/*
 * Holds ANSI terminal escape sequences for text attributes, foreground colors and background
 * colors, plus helpers that wrap a string between one attribute or foreground color and the reset
 * sequence. Each helper builds a new string, so the styling ends where the wrapped text ends.
 */
package com.samsung.nms.util;

public class AnsiColor {
    /* color string */

    public static final String CLEAR = "\033[2J";
    public static final String STRONG = "\033[1m";
    public static final String UNDER_LINE = "\033[4m";
    public static final String REVERSE = "\033[7m";
    /**
     * NORMAL resets every attribute and color, and each helper appends it after the data. Nesting
     * works: getRedString(getStrongString("x")) yields RED, STRONG, "x", NORMAL, NORMAL, so "x" is
     * both red and bold.
     */
    public static final String NORMAL = "\033[0m";
    public static final String BLACK = "\033[30m";
    public static final String RED = "\033[31m";
    public static final String GREEN = "\033[32m";
    public static final String YELLOW = "\033[33m";
    public static final String BLUE = "\033[34m";
    public static final String MAGENTA = "\033[35m";
    public static final String SKY = "\033[36m";
    public static final String WHITE = "\033[37m";
    /**
     * The background sequences have no wrapping helper; callers concatenate them with their text
     * and NORMAL themselves.
     */
    public static final String BLACK_BACKGROUND = "\033[40m";
    public static final String RED_BACKGROUND = "\033[41m";
    public static final String GREEN_BACKGROUND = "\033[42m";
    public static final String YELLOW_BACKGROUND = "\033[43m";
    public static final String BLUE_BACKGROUND = "\033[44m";
    public static final String MAGENTA_BACKGROUND = "\033[45m";
    public static final String SKY_BACKGROUND = "\033[46m";
    public static final String WHITE_BACKGROUND = "\033[47m";
    
    /**
     * For data "OK" this returns STRONG + "OK" + NORMAL; a null data is appended by StringBuffer
     * as the text "null".
     */
    public static String getStrongString(String data) {
        return new StringBuffer().append(STRONG).append(data).append(NORMAL).toString();
    }

    public static String getUnderLineString(String data) {
        return new StringBuffer().append(UNDER_LINE).append(data).append(NORMAL).toString();
    }

    public static String getReverseString(String data) {
        return new StringBuffer().append(REVERSE).append(data).append(NORMAL).toString();
    }

    public static String getRedString(String data) {
        return new StringBuffer().append(RED).append(data).append(NORMAL).toString();
    }

    public static String getGreenString(String data) {
        return new StringBuffer().append(GREEN).append(data).append(NORMAL).toString();
    }

    public static String getYellowString(String data) {
        return new StringBuffer().append(YELLOW).append(data).append(NORMAL).toString();
    }

    public static String getBlueString(String data) {
        return new StringBuffer().append(BLUE).append(data).append(NORMAL).toString();
    }

    public static String getMagentaString(String data) {
        return new StringBuffer().append(MAGENTA).append(data).append(NORMAL).toString();
    }

    public static String getSkyString(String data) {
        return new StringBuffer().append(SKY).append(data).append(NORMAL).toString();
    }

    public static String getWhiteString(String data) {
        return new StringBuffer().append(WHITE).append(data).append(NORMAL).toString();
    }
}
