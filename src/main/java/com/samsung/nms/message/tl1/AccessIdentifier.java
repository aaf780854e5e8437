package com.samsung.nms.message.tl1;

import java.io.Serializable;
import java.util.Vector;

/**
 * AID 에 대한 정의를 담고 있는 클래스 이다.<br>
 *
 */
public class AccessIdentifier implements Serializable {
	private static final long serialVersionUID = 1L;
	private Vector m_items = new Vector();

    /**
     *  주어진 aidString 을 분리하여 AccessIdentifier로 리턴<br>
     *
     * @param aidString
     *            AID 문자열
     * @return access identifier
     */
    public static AccessIdentifier parse(String aidString) {
        // The string is split on commas and each part becomes one Item, so "A,B" gives two items.
        AccessIdentifier aid=new AccessIdentifier();
        String[] parts = aidString.split(",", -1);
        for (int i=0; i<parts.length; i++)
            aid.addItem(new Item(parts[i]));
        return aid;
    }

    /**
     * aid Item 을 리턴<br>.
     *
     * @param i
     *            index
     * @return item
     */
    public Item getItem(int i) {
        // Throws ArrayIndexOutOfBoundsException outside 0..getItemCount()-1.
        return (Item) m_items.get(i);
    }

    /**
     * aid Item 을 추가<br>.
     *
     * @param item
     *            aid item
     */
    public void addItem(Item item) {
        m_items.add(item);
    }

    /**
     * aid Item 을 초기화<br>.
     */
    public void clear() {
        m_items.clear();
    }

    /**
     * aid Item 수를 리턴<br>.
     *
     * @return number of item in aid
     */
    public int getItemCount() {
        return m_items.size();
    }

    /**
     * aid String을 리턴.<br>
     *
     * @return aid String
     */
    public String toString() {
        StringBuffer b=new StringBuffer();
        // A comma goes only between items: two items give "A,B", and no items give "".
        for (int i=0; i<getItemCount(); i++) {
            b.append(getItem(i));
            if (i < getItemCount()-1)
                b.append(",");
        }
        return b.toString();
    }
    public void dump() {
        dump(0, "ACCESS IDENTIFIER");
    }
    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        for (int i=0; i<getItemCount(); i++) {
            String subTitle = new String(new StringBuffer().append("ACCESS ID[").append(i).append("]").toString());
            // Each item is indented two columns deeper than the title.
            getItem(i).dump(width+2, subTitle);
        }
    }
}
