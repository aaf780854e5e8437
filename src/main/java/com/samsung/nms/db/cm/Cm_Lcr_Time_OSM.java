/*
 * Holds a time-band record for a tenant and ne_name: day, timeband, starttime and table_no, all
 * kept as Strings, plus the inherited Common_Head state. Common_Head's no-argument constructor
 * runs implicitly first. Only tenant is an int, so the default constructor sets it to -1 and the
 * other five fields to "N/A". Setters and getters move single values without parsing, and toString
 * frames the six fields with the inherited text.
 */
package com.samsung.nms.db.cm;

public class Cm_Lcr_Time_OSM extends Common_Head
{
	public int		tenant;
	public String	ne_name;
	public	String	day;
	public String	timeband;
	public	String	starttime;
	/**
	 * table_no is a String here, so no numeric check or conversion happens; any text, or null, is
	 * stored and printed as given.
	 */
	public String	table_no;

	public Cm_Lcr_Time_OSM()
	{
		this.tenant 		= -1;
		this.ne_name 		= "N/A";
		this.day 		= "N/A";
		this.timeband 	= "N/A";
		this.starttime = "N/A";
		this.table_no = "N/A";
	}

	public Cm_Lcr_Time_OSM(int tenant, String ne_name, String day, String timeband, String starttime, String table_no)
	{
		this.tenant 		= tenant;
		this.ne_name 	= ne_name;
		this.day 		= day;
		this.timeband 		= timeband;
		this.starttime 	= starttime;
		this.table_no 	= table_no;
	}
	
	public void setTenant(int tenant)
	{this.tenant = tenant;}

	public void setNeName(String ne_name)
	{this.ne_name = ne_name;}

	public void setDay(String day)
	{this.day = day;}

	public void setTimeband(String timeband)
	{this.timeband = timeband;}

	public void setStarttime(String starttime)
	{this.starttime = starttime;}

	public void setTableNo(String table_no)
	{this.table_no = table_no;}

	public int getTenant()
	{return tenant;}
	
	public String getNeName()
	{return ne_name;}
	
	public String getDay()
	{return day;}
	
	public String getTimeband()
	{return timeband;}
	
	public String getStarttime()
	{return starttime;}
	
	public String getTableNo()
	{return table_no;}
	
	
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("===============================================" + "\n");
		str.append(" Cm_Lcr_Time_OSM"+ "\n");
		str.append(" >>> tenant      -->   " + getTenant()+ "\n");
		str.append(" >   ne_name     -->   " + getNeName()+ "\n");
		str.append(" >   day         -->   " + getDay()+ "\n");
		str.append(" >   timeband    -->   " + getTimeband()+ "\n");
		str.append(" >   starttimee  -->   " + getStarttime()+ "\n");
		str.append(" >   table_no    -->   " + getTableNo()+ "\n");
		
		str.append(super.toString());
		str.append("===============================================" + "\n");
		return str.toString();
	}
}
