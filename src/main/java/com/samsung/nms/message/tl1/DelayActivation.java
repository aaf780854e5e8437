package com.samsung.nms.message.tl1;

import java.io.Serializable;

/**
 * command 에 대한 delay 정의<br>
 *
 */
public class DelayActivation implements Serializable {
    private static final long serialVersionUID = 1L;
    private String m_orderNo;
    private TL1Date m_date;
    private TL1Time m_time;

    public DelayActivation() {
        // Empty order number and fresh date/time objects, so no field is null.
        m_orderNo = "";
        m_date = new TL1Date();
        m_time = new TL1Time();
    }

    /**
     * delay 생성자.<br>
     *
     * @param orderNo
     *            command order number
     * @param date
     *            date
     * @param time
     *            time
     */
    public DelayActivation(String orderNo, TL1Date date, TL1Time time) {
        // Arguments are stored as given; null parts are skipped by toString and dump.
        m_orderNo = orderNo;
        m_date = date;
        m_time = time;
    }

    /**
     * command order number 를 획득.<br>
     *
     * @return command no
     */
    public String getOrderNo() {
        return m_orderNo;
    }

    /**
     * command order number 를 설정.<br>
     *
     * @param orderNo
     *            order no to set
     */
    public void setOrderNo(String orderNo) {
        m_orderNo = orderNo;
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
     * @return time
     */
    public TL1Time getTime() {
        return m_time;
    }

    /**
     * time 설정.<br>
     *
     * @param time
     *            time to set
     */
    public void setTime(TL1Time time) {
        m_time = time;
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        // Each part is skipped when null or empty, but date and time still carry a leading comma:
        // with no order number the result starts with ",".
        if (m_orderNo != null && m_orderNo.toString().length() > 0)
            b.append(m_orderNo.toString());
        if (m_date != null && m_date.toString().length() > 0)
            b.append(new StringBuffer().append(",").append(m_date.toString()).toString());
        if (m_time != null && m_time.toString().length() > 0)
            b.append(new StringBuffer().append(",").append(m_time.toString()).toString());
        return b.toString();
    }

    public void dump() {
        dump(0,"Delay Activation");
    }

    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        // Unlike toString, empty values are still printed; only null is skipped.
        if (m_orderNo != null) {
            System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width+2)).append("ORDER NO : ").append(m_orderNo).toString());
        }
        if (m_date != null) {
            m_date.dump(width+2,"DATE");
        }
        if (m_time != null) {
            m_time.dump(width+2,"TIME");
        }
    }
}
