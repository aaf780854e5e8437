package com.samsung.nms.message.tl1;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * TL1 way3 error 일때 error, error-reason 등 매세지를 다루는 클래스 이다.<br>
 *
 */
public class DataBlock implements Serializable {
    private static final long serialVersionUID = 1L;

    private Vector m_items = new Vector();

    public DataBlock() {
        // A null item is not stored, so this starts empty.
        this(null);
    }

    /**
     * 데이터 블락 생성자.<br>
     *
     * @param item
     *            item
     */
    public DataBlock(Item item) {
        if (item != null)
            m_items.add(item);
    }

    /**
     * Error block item 을 이름으로 획득.<br>
     *
     * @param name
     *            Item of DB
     * @return item
     */
    public Item getItem(String name) {
        // Linear scan returning the first item whose name equals the argument; null items are
        // skipped, and a null name always yields null.
        for (int i = 0; i < m_items.size(); i++) {
            Item item = (Item) m_items.get(i);
            if (item != null)
                if (name != null)
                    if (name.equals(item.getName()))
                        return item;
        }
        return null;
    }

    /**
     * Error block item 혹은 item 값을 획득.<br>
     *
     * @param i
     *            index
     * @return item
     */
    public Item getItem(int i) {
        return (Item) m_items.get(i);
    }

    /**
     * 마지막 item 을 획득.<br>
     *
     * @return last item
     * @throws NoSuchElementException
     */
    public Item getLastItem() throws NoSuchElementException {
        // Throws NoSuchElementException when the block is empty.
        return (Item) m_items.lastElement();
    }

    /**
     * Error block item 을 설정.<br>
     *
     * @param i
     *            index
     * @param item
     *            item to set
     */
    public void setItem(int i, Item item) {
        // Replaces an existing index only; it cannot grow the list.
        m_items.set(i, item);
    }

    /**
     * Error block item 을 추가.<br>
     *
     * @param item
     *            itme to set
     */
    public void addItem(Item item) {
        m_items.add(item);
    }

    /**
     * item을 초기화.<br>
     */
    public void clear() {
        m_items.clear();
    }

    /**
     * 설정된 아이템들 갯수를 획득.<br>
     *
     * @return num of item
     */
    public int getItemCount() {
        return m_items.size();
    }

    /**
     * error block item string 를 리턴.<br>
     *
     * @return error block string
     */
    public String toString() {
        StringBuffer b = new StringBuffer();

        for (int i = 0; i < getItemCount(); i++) {
            b.append(getItem(i));
            if (i < getItemCount() - 1)
                b.append(",");
        }
        return b.toString();
    }

    /**
     * 데이터 블락에 위치에 의한 값을 리턴.<br>
     *
     * @return toPositionDefinedString
     */
    public String toPositionDefinedString() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < getItemCount(); i++) {
            // Values only, in item order, so a reader must rely on position rather than names; two
            // items give "v1,v2".
            b.append(getItem(i).getValue());
            if (i < getItemCount() - 1)
                b.append(",");
        }
        return b.toString();
    }
    public void dump() {
        dump(0, "DataBlock");
    }

    public void dump(int width, String title) {
        System.out.println(new StringBuffer().append("[DUMP] ").append(TL1Utils.getBlank(width)).append(title).toString());
        for (int i = 0; i < getItemCount(); i++) {
            String subTitle = new String(new StringBuffer().append("ITEM[").append(i).append("]").toString());
            getItem(i).dump(width+2, subTitle);
        }
    }
}
