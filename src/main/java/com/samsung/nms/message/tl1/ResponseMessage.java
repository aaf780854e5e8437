/*
 * Represents a TL1 response made of an optional header, response identification, text block and
 * terminator. toString emits each part that is present, in that order, ending every part except
 * the terminator with CRLF. A text block whose text is empty is skipped. The message-tag accessors
 * create a default ResponseID when none is set, so even reading the tag can change the message.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 Response Message 에 대한 Object Mapping.
 *
 */
public class ResponseMessage extends TL1Message implements Serializable {
	private static final long serialVersionUID = 1L;

	private Header m_header;
	private ResponseID m_responseID;
	private TextBlock m_textBlock;
	/**
	 * Stored exactly as given, unlike the input message's fixed ';'. When it is null, toString
	 * ends with the last CRLF.
	 */
	private String m_terminator;

	public ResponseMessage() {
		// All parts are null, and m_type still marks the message as a response.
		this(null, null, null, null);
	}

	public ResponseMessage(Header header, ResponseID responseID, String terminator) {
		this(header, responseID, null, terminator);
	}

	public ResponseMessage(Header header, ResponseID responseID, TextBlock text, String terminator) {
		m_type = TL1Message.RESPONSE_MESSAGE;

		m_header = header;
		m_responseID = responseID;
		m_textBlock = text;
		m_terminator = terminator;
	}

	public Header getHeader() {
		return m_header;
	}

	public void setHeader(Header header) {
		m_header = header;
	}

	public String getMessageTag() {
		// Lazily installs ResponseID() with tag "0" and code "COMPLD". After that, toString prints
		// an identification line that was absent before the read.
		if (m_responseID == null) {
			m_responseID = new ResponseID();
		}

		return m_responseID.getCTag();
	}

	public void setMessageTag(String cTag) {
		// Creates a default ResponseID first, so its completion code becomes "COMPLD" unless
		// changed later.
		if (m_responseID == null) {
			m_responseID = new ResponseID();
		}

		m_responseID.setCTag(cTag);
	}

	public ResponseID getResponseId() {
		return m_responseID;
	}

	public void setResponseID(ResponseID responseID) {
		m_responseID = responseID;
	}

	public TextBlock getTextBlock() {
		return m_textBlock;
	}

	public void setTextBlock(TextBlock textBlock) {
		m_textBlock = textBlock;
	}

	public String getTerminator() {
		return m_terminator;
	}

	public void setTerminator(String terminator) {
		m_terminator = terminator;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();
		if (m_header != null) {
			b.append(m_header + "\r\n");
		}

		if (m_responseID != null) {
			b.append(m_responseID + "\r\n");
		}
		
        // An empty rendered text block is left out, so no blank line appears between the
        // identification line and the terminator.
        if (m_textBlock != null && m_textBlock.toString().length() > 0) {
			b.append(m_textBlock + "\r\n");
		}

		if (m_terminator != null) {
			b.append(m_terminator);
		}

		return b.toString();
	}

	public void dump() {
		dump(0, "TL1 MESSAGE");
	}

	/**
	 * Parts are nested two columns deeper than the title, and null parts are skipped.
	 */
	public void dump(int width, String title) {
		System.out.println("[DUMP] " + TL1Utils.getBlank(width) + title + " : " + getTypeString());
		if (m_header != null) {
			m_header.dump(width + 2, "HEADER");
		}
		if (m_responseID != null) {
			m_responseID.dump(width + 2, "RESPONSE IDENTIFICATION");
		}
		if (m_textBlock != null) {
			m_textBlock.dump(width + 2, "TEXT BLOCK");
		}
		if (m_terminator != null) {
			System.out.println("[DUMP] " + TL1Utils.getBlank(width + 2) + "TERMINATOR : " + m_terminator);
		}
	}

	/**
	 * For implementing TL1Message abstract method
	 * 
	 * 
	 */
	public byte[] encode() {
		return null;
	}

}
