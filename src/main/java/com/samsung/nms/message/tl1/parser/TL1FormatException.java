package com.samsung.nms.message.tl1.parser;

/**
 * TL1 메시지 형식이 잘못되어 해석을 할 수 없을 때 발생되는 excpetion
 *
 */
public class TL1FormatException extends IllegalArgumentException {

	/** 문제가 발생한 line에 대한 정보를 저장 */
	private int m_line = -1;
	/** 문제가 발생한 column에 대한 정보를 저장 */
	private int m_column = -1;
	/** 문제가 발생한 token에 대한 정보를 저장 */
	private String m_token = "";

	/**
	 * TL1FormatException을 생성한다.
	 */
	public TL1FormatException() {
	}

	/**
	 * TL1FormatException을 메시지와 같이 생성한다.
	 * 
	 * @param msg 예외의 원인을 기록
	 */
	public TL1FormatException(String msg) {
		// Line, column and token keep their defaults of -1, -1 and "" until the setters are
		// called.
		super(msg);
	}

	/**
	 * 예외가 발생한 라인에 대한 정보를 얻어온다.
	 * @return 라인
	 */
	public int getLine() {
		// Returns -1 if no line was set. TL1Helper sets 1 for ack failures and 3 for autonomous
		// header failures.
		return m_line;
	}

	/**
	 * 예외가 발생한 라인에 대한 정보를 설정한다.
	 * @param line 라인
	 */
	public void setLine(int line) {
		m_line = line;
	}

	/**
	 * 예외가 발생한 컬럼에 대한 정보를 얻어온다.
	 * @return 컬럼
	 */
	public int getColumn() {
		return m_column;
	}

	/**
	 * 예외가 발생한 컬럼에 대한 정보를 설정한다.
	 * @param column 컬럼
	 */
	public void setColumn(int column) {
		m_column = column;
	}

	/**
	 * 문제를 일으킨 token을 얻어온다.
	 * @return token
	 */
	public String getToken() {
		return m_token;
	}

	/**
	 * 문제를 일으킨 token을 저장한다.
	 * @param token token
	 */
	public void setToken(String token) {
		m_token = token;
	}

	/**
	 * 예외 정보를 Stirng 형태로 반환한다.
	 * @return 예외 정보
	 */
	public String toString() {
		// Gives comma-separated KEY=value pairs, e.g. MESSAGE=too small
		// token,LINE=3,COLUMN=12,TOKEN=....
		StringBuffer buffer = new StringBuffer();

		buffer.append("MESSAGE=" + getMessage());
		buffer.append(",LINE=" + m_line);
		buffer.append(",COLUMN=" + m_column);
		buffer.append(",TOKEN=" + m_token);

		return buffer.toString();
	}

	/**
	 * 예외에 대한 정보를 출력한다. <br>
	 * 디버깅 용으로만 쓰여야한다. 
	 */
	public void dump() {
		// Passes width 0, which the two-argument form ignores anyway.
		dump(0, "TL1FormatException");
	}

	/**
	 * 예외에 대한 정보를 제목과 함께 출력한다.<br>
	 * 디버깅 용으로만 쓰여야 한다. 
	 * @param width 들여쓰기할 크기, (in space), 현재 사용되지 않음
	 * @param title 제목
	 */
	public void dump(int width, String title) {
		System.out.println("[DUMP] " + title);
		System.out.println("[DUMP] MESSAGE: " + getMessage());
		System.out.println("[DUMP] LINE   : " + m_line);
		System.out.println("[DUMP] COLUMN : " + m_column);
		System.out.println("[DUMP] TOKEN  : " + m_token);
	}
}
