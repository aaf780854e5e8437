/*
 * Formats each log record as a line separator, a bracketed timestamp taken at formatting time, and
 * the message; when a throwable is attached, a line separator and its full stack trace follow.
 */
package com.samsung.nms.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * <pre>
 * [2005.11.24 16:22:56] 로그메세지
 * </pre>
 */
public class VerySimpleLogMessageFormatter extends Formatter {
	
	private static String m_lineSeparator = System.getProperty("line.separator");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy.MM.dd HH:mm:ss");

	public VerySimpleLogMessageFormatter() { }

	public String format( LogRecord record ) {
		StringBuffer sb = new StringBuffer(m_lineSeparator);

		String simpleDate;
		// The static SimpleDateFormat is shared across threads and is not thread-safe, hence the
		// lock on it.
		synchronized (dateFormat) {
			simpleDate = "[" + dateFormat.format(new Date()) + "] ";
		}
		sb.append(AnsiColor.getBlueString(simpleDate));

		if( record.getThrown() == null ) {
			sb.append(record.getMessage());
		} else {
			sb.append(record.getMessage()).append(m_lineSeparator);
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();
				sb.append(sw.toString());
			} catch ( Exception ignore ) {
			}
		}

		return sb.toString();
	}
}
