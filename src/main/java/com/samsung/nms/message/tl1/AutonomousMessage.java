package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * Autonomous 메시지를 다루는 클래스이다.<br>
 * 
 * 
 */
public class AutonomousMessage extends TL1Message implements Serializable {
	private static final long serialVersionUID = 1L;
	private com.samsung.nms.message.tl1.Header m_header;
    private AutonomousID m_autonomousID;
    private TextBlock m_textBlock;
    private String m_terminator;

    public AutonomousMessage() {
        // Everything is null, so toString gives "" until parts are set.
        this(null, null, null, null);
    }

    /**
     * Autonomous 메시지 생성자.<br>
     * 
     * @param header
     *            auto header
     * @param autonomousID
     *            auto id
     * @param terminator
     *            terminator
     */
    public AutonomousMessage(com.samsung.nms.message.tl1.Header header, AutonomousID autonomousID, String terminator) {
        // No text block; toString then goes straight from the ID line to the terminator.
        this(header, autonomousID, null, terminator);
    }

    /**
     * Autonomous 메시지 생성자.<br>
     * 
     * @param header
     *            auto header
     * @param autonomousID
     *            auto id
     * @param text
     *            text block
     * @param terminator
     *            terminator
     */
    public AutonomousMessage(com.samsung.nms.message.tl1.Header header, AutonomousID autonomousID, TextBlock text, String terminator) {
        // Type code 4 distinguishes this class from AckMessage, which uses 2.
        m_type = 4;
        m_header = header;
        m_autonomousID = autonomousID;
        m_textBlock = text;
        m_terminator = terminator;
    }

    /**
     * header 획득.<br>.
     * 
     * @return header
     */
    public com.samsung.nms.message.tl1.Header getHeader() {
        return m_header;
    }

    /**
     * header 설정.<br>.
     * 
     * @param header
     *            header to set
     */
    public void setHeader(Header header) {
        m_header = header;
    }

    /**
     * ata 획득.<br>.
     * 
     * @return MessageTag
     */
    public String getMessageTag() {
        // Getting the tag creates an empty AutonomousID when none exists, so afterwards
        // getAutonomousID no longer returns null and toString gains an ID line of two spaces.
        if (m_autonomousID == null)
            m_autonomousID = new AutonomousID();
        return m_autonomousID.getATag();
    }

    /**
     * ata 설정.<br>.
     * 
     * @param aTag
     *            message tag
     */
    public void setMessageTag(String aTag) {
        // Created on demand so the tag can be set before the rest of the ID.
        if (m_autonomousID == null)
            m_autonomousID = new AutonomousID();
        m_autonomousID.setATag(aTag);
    }

    /**
     * auto id 획득.<br>.
     * 
     * @return AutonomousID
     */
    public AutonomousID getAutonomousID() {
        return m_autonomousID;
    }

    /**
     * auto id 설정.<br>.
     * 
     * @param autonomousID
     *            AutonomousID to set
     */
    public void setAutonomousID(AutonomousID autonomousID) {
        m_autonomousID = autonomousID;
    }

    /**
     * text block 획득.<br>.
     * 
     * @return TextBlock
     */
    public TextBlock getTextBlock() {
        return m_textBlock;
    }

    /**
     * text block 설정.<br>.
     * 
     * @param textBlock
     *            TextBlock to set
     */
    public void setTextBlock(TextBlock textBlock) {
        m_textBlock = textBlock;
    }

    /**
     * terminator 획득.<br>.
     * 
     * @return terminator
     */
    public String getTerminator() {
        return m_terminator;
    }

    /**
     * terminator 설정.<br>.
     * 
     * @param terminator
     *            terminator to set
     */
    public void setTerminator(String terminator) {
        m_terminator = terminator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.samsung.nms.message.tl1.TL1Message#toString()
     */
    public String toString() {
        // Each present part ends in CRLF, and null parts are dropped entirely. The terminator
        // comes last with no line break after it.
        StringBuffer b = new StringBuffer();
        if (m_header != null)
            b.append(new StringBuffer().append(m_header).append("\r\n").toString());
        if (m_autonomousID != null)
            b.append(new StringBuffer().append(m_autonomousID).append("\r\n").toString());
        if (m_textBlock != null)
            b.append(new StringBuffer().append(m_textBlock).append("\r\n").toString());
        if (m_terminator != null)
            b.append(m_terminator);
        return b.toString();
    }
    public void dump() {
        dump(0, "TL1 MESSAGE");
    }

    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).append(" : ").append(getTypeString()).toString());
        if (m_header != null) {
            m_header.dump(width+2, "HEADER");
        }
        if (m_autonomousID != null) {
            m_autonomousID.dump(width+2, "AUTO ID");
        }
        if (m_textBlock != null) {
            m_textBlock.dump(width+2, "TEXT BLOCK");
        }
        // The terminator is printed only when set; the other parts dump through their own dump
        // methods, two columns deeper.
        if (m_terminator != null) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("TERMINATOR : ").append(m_terminator).toString());
        }
    }

	@Override
	public byte[] encode() {
		return null;
	}
}
