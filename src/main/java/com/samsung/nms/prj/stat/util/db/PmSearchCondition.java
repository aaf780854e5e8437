/*
 * Serializable bean holding search settings: service type, view list, a from/to time pair, an
 * integer type, a DN string and an lloc string. The constructor sets the four main strings to
 * empty and lloc also starts empty. Until their setters are called, strDn stays null and type
 * stays 0.
 */
package com.samsung.nms.prj.stat.util.db;

public class PmSearchCondition implements java.io.Serializable
{
	private String	serviceType;
	private String 	viewList;
        private String	fromTime;
	private String	toTime;
        private int     type;
	private String  strDn;
	private String	lloc="";

	public PmSearchCondition()
	{
		serviceType = "";
		viewList = "";
		fromTime = "";
		toTime = "";

	}
	public String getFromTime()
	{
		return fromTime;
	}

	public String getServiceType()
	{
		return serviceType;
	}

	public String getToTime()
	{
		return toTime;
	}
	public void setFromTime(String value)
	{
		fromTime = value;
	}

	public void setServiceType(String value)
	{
		serviceType = value;
	}

	public void setToTime(String value)
	{
		toTime = value;
	}
	public String getViewList()
	{
		return viewList;
	}
	public void setViewList(String value)
	{
		viewList = value;
	}
	public int getType()
	{
		return type;
	}
	public void setType(int value)
	{
		type = value;
	}
	public void setStrDn(String value)
	{
		strDn = value;
	}
	public String getStrDn()
	{
		return strDn;
	}
	public String getLloc()
	{
		return lloc;
	}
	public void setLloc(String value)
	{
		lloc = value;
	}
}
