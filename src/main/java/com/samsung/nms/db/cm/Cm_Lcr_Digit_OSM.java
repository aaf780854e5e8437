/*
 * Holds a record of tenant, ne_name, index, a digit string, a length and a route_table number, on
 * top of the state inherited from Common_Head. Both constructors rely on the implicit no-argument
 * super call. After it, one sets markers (-1 for ints, "N/A" for strings) and the other copies its
 * six arguments unchanged. Setters and getters pass single fields through, and toString frames
 * them together with the inherited text.
 */
package com.samsung.nms.db.cm;

public class Cm_Lcr_Digit_OSM extends Common_Head
{
	public int		tenant;
	public String	ne_name;
	public	int		index;
	/**
	 * digit is a String and length a separate int. Nothing ties length to digit.length(), so a
	 * caller that needs the two to agree must keep them in step.
	 */
	public String	digit;
	public	int		length;
	public	int		route_table;

	public Cm_Lcr_Digit_OSM()
	{
		this.tenant 		= -1;
		this.ne_name 		= "N/A";
		this.index 		= -1;
		this.digit 		= "N/A";
		this.length = -1;
		this.route_table = -1;
	}

	public Cm_Lcr_Digit_OSM(int tenant, String ne_name, int index, String digit, int length, int route_table)
	{
		this.tenant 		= tenant;
		this.ne_name 	= ne_name;
		this.index 		= index;
		this.digit 		= digit;
		this.length 	= length;
		this.route_table 	= route_table;
	}
	
	public void setTenant(int tenant)
	{this.tenant = tenant;}

	public void setNeName(String ne_name)
	{this.ne_name = ne_name;}

	public void setIndex(int index)
	{this.index = index;}

	public void setDigit(String digit)
	{this.digit = digit;}

	public void setLength(int length)
	{this.length = length;}

	public void setRouteTable(int route_table)
	{this.route_table = route_table;}

	public int getTenant()
	{return tenant;}
	
	public String getNeName()
	{return ne_name;}
	
	public int getIndex()
	{return index;}
	
	public String getDigit()
	{return digit;}
	
	public int getLength()
	{return length;}
	
	public int getRouteTable()
	{return route_table;}
	
	
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("===============================================" + "\n");
		str.append(" Cm_Lcr_Digit_OSM"+ "\n");
		str.append(" >>> tenant      -->   " + getTenant()+ "\n");
		str.append(" >   ne_name     -->   " + getNeName()+ "\n");
		str.append(" >   index       -->   " + getIndex()+ "\n");
		str.append(" >   digit       -->   " + getDigit()+ "\n");
		str.append(" >   length      -->   " + getLength()+ "\n");
		str.append(" >   route_table -->   " + getRouteTable()+ "\n");
		
		str.append(super.toString());
		str.append("===============================================" + "\n");
		return str.toString();
	}
}
