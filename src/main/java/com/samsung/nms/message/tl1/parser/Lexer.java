package com.samsung.nms.message.tl1.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * TL1 메시지 입력을 문자 단위로 읽어 Parser에 넘겨준다.<br>
 * 입력 전체를 생성 시에 읽어 두고, 현재 위치(라인, 컬럼)를 알려준다. 입력은 닫지 않는다.
 */
public class Lexer {
	/** 입력의 끝 */
	public static final int EOF = -1;

	private final String m_text;
	private int m_pos = 0;

	public Lexer(Reader reader) throws IOException {
		StringBuilder b = new StringBuilder();
		char[] buf = new char[4096];
		for (int n; (n = reader.read(buf)) != -1;)
			b.append(buf, 0, n);
		m_text = b.toString();
	}

	public Lexer(InputStream inputStream) throws IOException {
		this(new InputStreamReader(inputStream));
	}

	/** 현재 문자, 끝이면 EOF */
	public int peek() {
		return peek(0);
	}

	public int peek(int ahead) {
		int i = m_pos + ahead;
		return i < m_text.length() ? m_text.charAt(i) : EOF;
	}

	/** 현재 문자를 읽고 다음으로 넘어간다. */
	public int next() {
		return m_pos < m_text.length() ? m_text.charAt(m_pos++) : EOF;
	}

	/** 공백, 탭, 줄바꿈을 건너뛴다. */
	public void skipWhitespace() {
		while (m_pos < m_text.length() && Character.isWhitespace(m_text.charAt(m_pos)))
			m_pos++;
	}

	/** 현재 위치부터 줄 끝까지(줄바꿈 제외)를 읽지 않고 돌려준다. */
	public String peekLine() {
		int end = m_pos;
		while (end < m_text.length() && m_text.charAt(end) != '\r' && m_text.charAt(end) != '\n')
			end++;
		return m_text.substring(m_pos, end);
	}

	/** 현재 위치부터 줄 끝까지 읽고 줄바꿈(CRLF, LF, CR)까지 넘어간다. */
	public String readLine() {
		String line = peekLine();
		m_pos += line.length();
		if (peek() == '\r')
			m_pos++;
		if (peek() == '\n')
			m_pos++;
		return line;
	}

	/** count 개의 문자를 읽어 돌려준다. */
	public String read(int count) {
		String s = m_text.substring(m_pos, Math.min(m_pos + count, m_text.length()));
		m_pos += s.length();
		return s;
	}

	/** 현재 위치부터 target 이 처음 나오는 곳까지의 거리, 없으면 -1 */
	public int indexOf(String target) {
		int i = m_text.indexOf(target, m_pos);
		return i == -1 ? -1 : i - m_pos;
	}

	/** 현재 위치의 라인 (1부터) */
	public int getLine() {
		int line = 1;
		for (int i = 0; i < m_pos; i++)
			if (m_text.charAt(i) == '\n')
				line++;
		return line;
	}

	/** 현재 위치의 컬럼 (1부터) */
	public int getColumn() {
		int i = m_pos;
		while (i > 0 && m_text.charAt(i - 1) != '\n' && m_text.charAt(i - 1) != '\r')
			i--;
		return m_pos - i + 1;
	}

	/** 현재 위치와 token 을 담은 TL1FormatException 을 만든다. */
	public TL1FormatException error(String message, String token) {
		TL1FormatException exception = new TL1FormatException(message);
		exception.setLine(getLine());
		exception.setColumn(getColumn());
		exception.setToken(token == null ? peekLine() : token);
		return exception;
	}
}
