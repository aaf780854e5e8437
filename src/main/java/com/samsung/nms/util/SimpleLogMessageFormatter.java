/*
 * Turns each java.util.logging record into a block that starts with a line separator. It gives the
 * source class, the method and the time of formatting, then the message, which ends with "|"
 * unless a throwable is attached, in which case a line separator and its stack trace follow
 * instead.
 */
package com.samsung.nms.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * 로깅을 위한 포맷터. 아래와같은 형태로 로깅한다.
 * <pre>
 * |Class : com.samsung.nms.sm.ISmNmsInterface|Function : getNeId|Date : 2005.11.24 16:22:56
 * |Message : byMsid : 0|
 * </pre>
 */
public class SimpleLogMessageFormatter extends Formatter {
	
	/**
	 * OS에 따른 개행문자 정의
	 */
	private static String m_lineSeparator = System.getProperty("line.separator");

	/**
	 * 날자형식
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy.MM.dd HH:mm:ss");

	/**
	 * 생성자
	 */
	public SimpleLogMessageFormatter() { }

	/**
	 * 오버라이딩 함수로 포맷팅을 구현한다
	 * @param record
	 * @return
	 */
	public String format( LogRecord record ) {
		StringBuffer sb = new StringBuffer(m_lineSeparator);

		sb.append("|Class : ");
		sb.append(record.getSourceClassName());
		sb.append("|Function : ");
		sb.append(record.getSourceMethodName());
		sb.append("|Date : ");
		String dateText;
		// The one SimpleDateFormat is static, shared by every formatter and thread, and not
		// thread-safe, so formatting happens under its lock; the stamp is the current time, not
		// the record's own time.
		synchronized (dateFormat) {
			dateText = dateFormat.format(new Date());
		}
		sb.append(AnsiColor.getBlueString(dateText));
		sb.append(m_lineSeparator);
		sb.append("|Message : ");

		if( record.getThrown() == null ) {
			sb.append(record.getMessage());
			sb.append("|");
		} else {
			sb.append(record.getMessage());
			sb.append(m_lineSeparator);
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
