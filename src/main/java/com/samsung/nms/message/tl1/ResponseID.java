/*
 * Holds the correlation tag and completion code of a response and renders them as the response
 * identification line. The defaults are tag "0" and code "COMPLD".
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 Response ID 에 대한 Object Mapping.
 */
public class ResponseID implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_cTag;
	private String m_cCode;

	public ResponseID() {
		this("0", "COMPLD");
	}

	/**
	 * cTag : correlation tag
	 * cCode : completion code
	 */
	public ResponseID(String cTag, String cCode) {
		m_cTag = cTag;
		m_cCode = cCode;
	}

	public String getCTag() {
		return m_cTag;
	}

	public void setCTag(String cTag) {
		m_cTag = cTag;
	}

	public String getCompletionCode() {
		return m_cCode;
	}

	public void setCompletionCode(String cCode) {
		m_cCode = cCode;
	}

	public String toString() {
		// Output is "M", a blank of width 2, the tag, a blank of width 1, then the code. Null
		// fields print as "null".
		StringBuffer b = new StringBuffer();
		b.append("M");
		b.append(TL1Utils.getBlank(2));
		b.append(m_cTag);
		b.append(TL1Utils.getBlank(1));
		b.append(m_cCode);
		
		return b.toString();
	}
	
	public void dump() {
		// The default dump title is spelled as it appears in the code.
		dump(0, "RESPONSE INDINTIFICATION");
	}

	public void dump(int width, String title) {
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title);
		System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "CORRELATION TAG : " + m_cTag);
		System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "COMPLETION CODE : " + m_cCode);
	}

}
