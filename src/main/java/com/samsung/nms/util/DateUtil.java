/*
 * Converts between epoch milliseconds and text, creating a new SimpleDateFormat on each call.
 * Formatting uses DEFAULT_FORMAT unless a pattern is given, and parsing uses the JVM's default
 * time zone.
 */
package com.samsung.nms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time as the DB stores them: "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime() {
        return format();
    }

    public static String format() {
        return format(System.currentTimeMillis());
    }

    public static String format(long time) {
        return format(time, DEFAULT_FORMAT);
    }

    public static String format(long time, String pattern) {
        // A new formatter per call keeps concurrent callers apart, since SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static Date parse(String date) {
        return parse(date, DEFAULT_FORMAT);
    }

    /** @throws IllegalArgumentException if the text does not match the pattern */
    public static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            // The checked ParseException becomes an unchecked one, so callers need no try block;
            // parse("abc") fails at the first character and throws here.
            throw new IllegalArgumentException(e.getMessage());
        }
    }
}
