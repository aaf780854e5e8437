package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * CMDE 요청에서의 delay 동작 / 파일전송시(BULK) 파일에 관한 정보 / CMDE 에 대한 실행의 증가여부 에 대한 정의가 담기는 클래스이다.<br>
 *
 *
 */
public class GeneralBlock implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Instance fields, not static constants; the flag itself is kept as a String in m_cFlag.
	 */
	public int CONTINGENCY_FLAG_FALSE=0;
    public int CONTINGENCY_FLAG_TRUE=1;

    private DelayActivation m_delay;
    private String m_cFlag;
    private String m_idrID;

    public GeneralBlock() {
        // Non-null defaults: an empty delay object and empty strings.
        this(new DelayActivation(), "", "");
    }

    /**
     * general block 생성자.<br>
     *
     * @param delay
     *            delay
     * @param cFlag
     *            contingency flag
     * @param idrID
     *            indirect data retrieval identifier
     */
    public GeneralBlock(DelayActivation delay, String cFlag, String idrID) {
        m_delay = delay;
        m_cFlag = cFlag;
        m_idrID = idrID;
    }

    /**
     * delay 획득.<br>
     *
     * @return delay
     */
    public DelayActivation getDelayActivation() {
        return m_delay;
    }

    /**
     * delay 설정.<br>
     *
     * @param delay
     *            delay to set
     */
    public void setDelayActivation(DelayActivation delay) {
        m_delay = delay;
    }

    /**
     * contingency flag 획득.<br>
     *
     * @return ContingencyFlag
     */
    public String getContingencyFlag() {
        return m_cFlag;
    }

    /**
     * Contingency flag 설정.<br>
     *
     * @param cFlag
     *            ContingencyFlag to set
     */
    public void setContingencyFlag(String cFlag) {
        m_cFlag = cFlag;
    }

    /**
     * indirect data retrieval identifier 획득.<br>
     *
     * @return indirect data ReTRIEVAL ID
     */
    public String getIdrID() {
        return m_idrID;
    }

    /**
     * indirect data retrieval identifier 설정.<br>
     *
     * @param idrID
     *            IDR ID to set
     */
    public void setIdrID(String idrID) {
        m_idrID = idrID;
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        // Parts are omitted when null or empty, but later ones keep their leading comma: no delay
        // and flag "1" give ",1".
        if (m_delay != null && m_delay.toString().length() > 0)
            b.append(m_delay.toString());
        if (m_cFlag != null && m_cFlag.length() > 0)
            b.append(new StringBuffer().append(",").append(m_cFlag.toString()).toString());
        // With both delay and flag absent, an identifier "X" still comes out as ",X".
        if (m_idrID != null && m_idrID.length() > 0)
            b.append(new StringBuffer().append(",").append(m_idrID.toString()).toString());
        return b.toString();
    }
    public void dump() {
        dump(0,"GENERAL BLOCK");
    }

    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        if (m_delay != null) {
            m_delay.dump(width+2,"DELAY ACTIVATION");
        }
        // The dump shows empty strings too; only null fields are left out.
        if (m_cFlag != null) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("CONTINGENCY FLAG : ").append(m_cFlag).toString());
        }
        if (m_idrID != null) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("INDIRECT DATA RETRIEVAL IDENTIFIER : ").append(m_idrID).toString());
        }
    }
}
