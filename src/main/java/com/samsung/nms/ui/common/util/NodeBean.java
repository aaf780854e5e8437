package com.samsung.nms.ui.common.util;

/**
 * Class NodeBean.
 *
 */
public class NodeBean implements Comparable
{
    /**
     * Ordering uses m_id alone, so two beans with the same id compare as 0 whatever their names.
     */
    private int     m_id;
    private String  m_name;
    
    /**
     * Instantiates a new node bean.
     * 
     * @param id 
     * @param name 
     *            the name
     */
    public NodeBean(int id, String name)
    {
        m_id = id;
        m_name = name;
    }

    /**
     * Sets the ID.
     * 
     * @param id 
     *            the new ID
     */
    public void setID(int id)
    {
        m_id = id;
    }

    /**
     * Sets the name.
     * 
     * @param name 
     *            the new name
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Gets the ID.
     * 
     * @return the ID
     */
    public int getID()
    {
        return m_id;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer sbf = new StringBuffer();
        // Id 5 and name "core" give "(5,core)".
        sbf.append("(").append(m_id).append(",").append(m_name).append(")");
        return sbf.toString();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o) 
	{
        // Throws ClassCastException unless o is a NodeBean; lower ids sort first.
        NodeBean node = (NodeBean)o;
        return m_id - node.getID();
    }
    
}
