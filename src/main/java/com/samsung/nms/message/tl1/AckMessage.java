/*
 * Holds a TL1 acknowledgment's code and correlation tag, writes them out as TL1 text, and prints
 * an indented dump to standard output. The message-tag accessors only forward to the
 * correlation-tag accessors, so both pairs read and write the same field. The public constants
 * give the two-letter codes that may be stored as the acknowledgment code.
 */
package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * Acknowledgement 응답 메시지를 다루는 클래스.<br>
 *
 */
public class AckMessage extends TL1Message implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final String ALL_RIGHT="OK";
    public static final String IN_PROCESS="IP";
    public static final String PRINTOUT_FOLLOWS="PF";
    public static final String NO_ACKNOWLEDGEMENT="NA";
    public static final String NO_GOOD="NG";
    public static final String PEPEAT_LATER="RL";

    private String m_ackCode;
    private String m_cTag;

    public AckMessage() {
        // Both fields start null here, so toString gives only the terminator "<" until they are
        // set.
        this(null, null);
    }

    /**
     * 응답 메시지 생성자.<br>
     *
     * @param ackCode
     *            code
     * @param cTag
     *            correlation tag
     */
    public AckMessage(String ackCode,String cTag) {
        // Sets the inherited type field that dump reports through getTypeString.
        m_type = 2;
        m_ackCode = ackCode;
        m_cTag = cTag;
    }

    /**
     * 응답 메시지 코드를 획득.<br>
     *
     * @return ackCode
     */
    public String getAcknowledgementCode() {
        return m_ackCode;
    }

    /**
     * 응답 메시지 코드를 설정.<br>
     *
     * @param ackCode
     *            ackCode to set
     */
    public void setAcknowledgementCode(String ackCode) {
        m_ackCode = ackCode;
    }

    /**
     * cTag 획득.<br>
     *
     * @return MessageTag
     */
    public String getMessageTag() {
        // Forwards to getCorrelationTag, so a subclass that overrides that method changes this
        // result too.
        return getCorrelationTag();
    }

    /**
     * cTag 설정.<br>
     *
     * @param cTag
     *            message tag
     */
    public void setMessageTag(String cTag) {
        setCorrelationTag(cTag);
    }

    /**
     * cTag 획득.<br>
     *
     * @return cTag
     */
    public String getCorrelationTag() {
        return m_cTag;
    }

    /**
     * cTag 설정.<br>
     *
     * @param cTag
     *            correlationTag to set
     */
    public void setCorrelationTag(String cTag) {
        m_cTag = cTag;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.samsung.nms.message.tl1.TL1Message#toString()
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        // A null part is left out along with its separator. For example, code "IP" with tag "123"
        // gives "IP 123\r\n<", and a null tag gives "IP <".
        if (m_ackCode != null) {
            b.append(new StringBuffer().append(m_ackCode).append(" ").toString());
        }
        if (m_cTag != null) {
            b.append(new StringBuffer().append(m_cTag).append("\r\n").toString());
        }
        b.append("<");
        return b.toString();
    }

    public void dump() {
        dump(0, "TL1 MESSAGE");
    }

    public void dump(int width, String title) {
        // Unlike toString, the dump prints a null code or tag, which StringBuffer.append shows as
        // "null".
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).append(" : ").append(getTypeString()).toString());
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("ACKNOWLEGEMENT CODE : ").append(m_ackCode).toString());
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("CORRELATION TAG : ").append(m_cTag).toString());
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("TERMINATOR : ").append("<").toString());
    }

	@Override
	public byte[] encode() {
		return null;
	}
}
