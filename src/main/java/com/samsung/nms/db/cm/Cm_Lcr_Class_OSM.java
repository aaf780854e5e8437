/*
 * Holds a record of ne_name, cabinet, slot, port, tel and class_no on top of the state inherited
 * from Common_Head. Neither constructor names a super call, so Common_Head's no-argument
 * constructor runs first in both. The default one then fills -1 and "N/A", while the six-argument
 * one copies its values unchanged. toString prints the six fields and then appends whatever
 * Common_Head's toString returns.
 */
package com.samsung.nms.db.cm;

public class Cm_Lcr_Class_OSM extends Common_Head
{
	public String	ne_name;
	public	int		cabinet;
	public	int		slot;
	public	int		port;
	public	int		tel;
	public	int		class_no;

	public Cm_Lcr_Class_OSM()
	{
		this.ne_name 		= "N/A";
		this.cabinet 	= -1;
		this.slot 	= -1;
		this.port = -1;
		this.tel = -1;
		this.class_no = -1;
	}

	public Cm_Lcr_Class_OSM(String ne_name, int cabinet, int slot, int port, int tel, int class_no)
	{
		this.ne_name 	= ne_name;
		this.cabinet 	= cabinet;
		this.slot 		= slot;
		this.port 		= port;
		this.tel 		= tel;
		this.class_no 		= class_no;
	}
	
	public void setNeName(String ne_name)
	{this.ne_name = ne_name;}

	public void setCabinet(int cabinet)
	{this.cabinet = cabinet;}

	public void setSlot(int slot)
	{this.slot = slot;}

	public void setPort(int port)
	{this.port = port;}

	public void setTel(int tel)
	{this.tel = tel;}

	public void setClassNo(int class_no)
	{this.class_no = class_no;}

	public String getNeName()
	{return ne_name;}
	
	public int getCabinet()
	{return cabinet;}
	
	public int getSlot()
	{return slot;}
	
	public int getPort()
	{return port;}
	
	public int getTel()
	{return tel;}
	
	public int getClassNo()
	{return class_no;}
	
	
	/**
	 * Every field line here begins with " >   ", with no >>> marker on the first one. The
	 * inherited block is appended before the closing rule, so it sits inside the same frame.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("===============================================" + "\n");
		str.append(" Cm_Lcr_Class_OSM"+ "\n");
		str.append(" >   ne_name     -->   " + getNeName()+ "\n");
		str.append(" >   cabinet     -->   " + getCabinet()+ "\n");
		str.append(" >   slot        -->   " + getSlot()+ "\n");
		str.append(" >   port        -->   " + getPort()+ "\n");
		str.append(" >   tel         -->   " + getTel()+ "\n");
		str.append(" >   class_no    -->   " + getClassNo()+ "\n");
		
		str.append(super.toString());
		str.append("===============================================" + "\n");
		return str.toString();
	}
}
