/*
 * Pairs an integer id with a display name and orders instances by ascending id. As GroupManager
 * map keys they match only by identity.
 */
package com.samsung.nms.manage;

public class NodeBean implements Comparable {

    private int m_id;
    private String m_name;

    public NodeBean(int in_id, String in_name) {
        m_id = in_id;
        m_name = in_name;
    }

    public void setID(int in_id) {
        m_id = in_id;
    }

    public void setName(String in_name) {
        m_name = in_name;
    }

    public int getID() {
        return m_id;
    }

    public String getName() {
        return m_name;
    }

    public String toString() {
        return "(" + m_id + "," + m_name + ")";
    }

    /**
     * Returns the difference of the ids: below zero, zero or above zero.
     */
    public int compareTo(Object in_object) {
        NodeBean temp = (NodeBean) in_object;

        return m_id - temp.getID();
    }

}
