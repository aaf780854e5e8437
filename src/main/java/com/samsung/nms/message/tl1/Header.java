package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * TL1 header 를 생성하는 클래스 이다.<br>
 * 
 * 
 */
public class Header implements Serializable {
    private static final long serialVersionUID = 1L;
    private String m_sid;
    private TL1Date m_date;
    private TL1Time m_time;

    public Header() {
        // Empty sid and fresh date/time objects, so toString never needs to drop a part.
        this("", new TL1Date(), new TL1Time());
    }

    /**
     * 헤더 생성자.<br>
     * 
     * @param sid
     *            sid
     * @param date
     *            date
     * @param time
     *            time
     */
    public Header(String sid, TL1Date date, TL1Time time) {
        m_sid = sid;
        m_date = date;
        m_time = time;
    }

    /**
     * sid 획득.<br>
     * 
     * @return sid
     */
    public String getSourceId() {
        return m_sid;
    }

    /**
     * sid 설정.<br>
     * 
     * @param sid
     *            sid to set
     */
    public void setSourceId(String sid) {
        m_sid = sid;
    }

    /**
     * date 획득.<br>
     * 
     * @return date
     */
    public TL1Date getDate() {
        return m_date;
    }

    /**
     * date 설정.<br>
     * 
     * @param date
     *            date to set
     */
    public void setDate(TL1Date date) {
        m_date = date;
    }

    /**
     * time 획득.<br>
     * 
     * @return TL1Time
     */
    public TL1Time getTime() {
        return m_time;
    }

    /**
     * time 설정.<br>
     * 
     * @param time
     *            TL1Time to set
     */
    public void setTime(TL1Time time) {
        m_time = time;
    }

    /**
     * AutonomousMessage follows this with CRLF, so the header forms its own line.
     */
    public String toString() {
        StringBuffer b = new StringBuffer();
        // Starts with CR, LF, LF and then getBlank(3) before the sid.
        b.append(new StringBuffer().append("\r\n\n").append(TL1Utils.getBlank(3)).toString());
        if (m_sid != null)
            b.append(m_sid);
        // Both gaps are written even when a neighbouring part is null, so a null sid still leaves
        // a gap before the date.
        b.append(TL1Utils.getBlank(1));
        if (m_date != null)
            b.append(m_date);
        b.append(TL1Utils.getBlank(1));
        if (m_time != null)
            b.append(m_time);
        return b.toString();
    }
    public void dump() {
        dump(0, "HEADER");
    }
    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        if (m_sid != null) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("SOURCE IDENTIFIER : ").append(m_sid).toString());
        }
        if (m_date != null) {
            m_date.dump(width+2, "DATE");
        }
        if (m_time != null) {
            m_time.dump(width+2, "TIME");
        }
    }
}
