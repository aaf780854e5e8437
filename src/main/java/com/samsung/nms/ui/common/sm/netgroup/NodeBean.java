/*
 * Holds a node's numeric id and display name; GroupManager2 uses these as HashMap keys, compared
 * by identity since equals and hashCode are not overridden.
 */
package com.samsung.nms.ui.common.sm.netgroup;

public class NodeBean {

	private int m_id;
	private String m_name;
	
	public NodeBean(int id, String name){
		m_id = id;
		m_name = name;
	}
	
	public void setID(int id){
		m_id = id;
	}
	public void setName(String name){
		m_name = name;
	}

	public int getID(){
		return m_id;
	}
	public String getName(){
		return m_name;
	}
	
	public String toString(){
		return "(" + m_id + "," +m_name +")";
	}

}
