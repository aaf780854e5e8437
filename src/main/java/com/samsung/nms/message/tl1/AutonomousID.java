package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1의 Autonomous id 를 나타내는 클래스 이다.(ALM/NOTIC 으로 시작하는 응답<br>
 * 메시지 ) TL1 SPEC 상 [/]로 표현되는 부분이다. 1가닥에 1개 만들어져야 한다.<br>
 * 
 * 
 */
public class AutonomousID implements Serializable {
	private static final long serialVersionUID = 1L;
	private String m_alarmCode;
    private String m_aTag;
    private AutonomousCode m_autonomousCode;

    public AutonomousID() {
        // Empty strings and an empty code, so toString gives two spaces rather than "null" text.
        this("", "", new AutonomousCode());
    }

    /**
     * Autonomous ID 생성자.<br>
     * 
     * @param alarmCode
     *            alarm code
     * @param aTag
     *            a tag
     * @param autonomousCode
     *            auto code to set
     */
    public AutonomousID(String alarmCode, String aTag, AutonomousCode autonomousCode) {
        m_alarmCode = alarmCode;
        m_aTag = aTag;
        m_autonomousCode = autonomousCode;
    }

    /**
     * alarm code를 획득.<br>
     * 
     * @return alarm code
     */
    public String getAlarmCode() {
        return m_alarmCode;
    }

    /**
     * alarm code를 설정.<br>
     * 
     * @param alarmCode
     *            alarm code to set
     */
    public void setAlarmCode(String alarmCode) {
        m_alarmCode = alarmCode;
    }

    /**
     * atag를 획득.<br>
     * 
     * @return ATag
     */
    public String getATag() {
        return m_aTag;
    }

    /**
     * atag를 설정.<br>
     * 
     * @param aTag
     *            ATag to set
     */
    public void setATag(String aTag) {
        m_aTag = aTag;
    }

    /**
     * auto code 획득.<br>
     * 
     * @return AutonomousCode
     */
    public AutonomousCode getAutonomousCode() {
        return m_autonomousCode;
    }

    /**
     * auto code 설정.<br>
     * 
     * @param autonomousCode
     *            AutonomousCode to set
     */
    public void setAutonomousCode(AutonomousCode autonomousCode) {
        m_autonomousCode = autonomousCode;
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        // No null checks: a null alarm code or tag prints as "null". Example: "*C", "1001" and
        // code "REPT ALM" give "*C 1001 REPT ALM".
        b.append(new StringBuffer().append(m_alarmCode).append(" ").toString());
        b.append(new StringBuffer().append(m_aTag).append(" ").toString());
        b.append(m_autonomousCode);
        return b.toString();
    }
    public void dump() {
        dump(0, "AUTONOMOUS ID");
    }
    /**
     * The alarm code is not included in the dump.
     */
    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("AUTONOMOUS CORRELATION TAG : ").append(m_aTag).toString());
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("AUTONOMOUS CODE : ").append(m_autonomousCode).toString());
    }
}
