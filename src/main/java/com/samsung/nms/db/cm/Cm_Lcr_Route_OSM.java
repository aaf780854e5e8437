/*
 * Holds a route record: tenant, ne_name, table_no, a time_table string, class_no, a group string
 * and mod_dgt_table, plus the inherited Common_Head state. Common_Head's no-argument constructor
 * runs implicitly before either constructor body. The no-argument constructor leaves every int at
 * -1 and every string at "N/A", while the seven-argument one stores its values as given. toString
 * lists the seven fields and then the inherited block.
 */
package com.samsung.nms.db.cm;

public class Cm_Lcr_Route_OSM extends Common_Head
{
	public int		tenant;
	public String	ne_name;
	public	int		table_no;
	public String	time_table;
	public	int		class_no;
	public String	group;
	public	int		mod_dgt_table;

	public Cm_Lcr_Route_OSM()
	{
		this.tenant 		= -1;
		this.ne_name 		= "N/A";
		this.table_no 		= -1;
		this.time_table 	= "N/A";
		this.class_no = -1;
		this.group = "N/A";
		this.mod_dgt_table = -1;
	}

	/**
	 * Three of the seven parameters are Strings and four are ints, in mixed order. Passing two
	 * ints in swapped positions, such as table_no and class_no, still compiles and stores them in
	 * the wrong fields.
	 */
	public Cm_Lcr_Route_OSM(int tenant, String ne_name, int table_no, String time_table, int class_no, String group, int mod_dgt_table)
	{
		this.tenant 		= tenant;
		this.ne_name 		= ne_name;
		this.table_no 		= table_no;
		this.time_table 	= time_table;
		this.class_no 		= class_no;
		this.group 			= group;
		this.mod_dgt_table 	= mod_dgt_table;
	}
	
	public void setTenant(int tenant)
	{this.tenant = tenant;}

	public void setNeName(String ne_name)
	{this.ne_name = ne_name;}

	public void setTableNo(int table_no)
	{this.table_no = table_no;}

	public void setTimeTable(String time_table)
	{this.time_table = time_table;}

	public void setClassNo(int class_no)
	{this.class_no = class_no;}

	public void setGroup(String group)
	{this.group = group;}

	public void setModDgtTable(int mod_dgt_table)
	{this.mod_dgt_table = mod_dgt_table;}

	public int getTenant()
	{return tenant;}
	
	public String getNeName()
	{return ne_name;}
	
	public int getTableNo()
	{return table_no;}
	
	public String getTimeTable()
	{return time_table;}
	
	public int getClassNo()
	{return class_no;}
	
	public String getGroup()
	{return group;}
	
	public int getModDgtTable()
	{return mod_dgt_table;}
	
	
	/**
	 * The mod_dgt_table label is longer than the others, so its arrow sits two columns to the
	 * right of the rest. The inherited text follows the last field, before the closing rule.
	 */
	public String toString()
	{
		StringBuffer str = new StringBuffer();
		str.append("===============================================" + "\n");
		str.append(" Cm_Lcr_Route_OSM"+ "\n");
		str.append(" >>> tenant      -->   " + getTenant()+ "\n");
		str.append(" >   ne_name     -->   " + getNeName()+ "\n");
		str.append(" >   table_no    -->   " + getTableNo()+ "\n");
		str.append(" >   time_table  -->   " + getTimeTable()+ "\n");
		str.append(" >   class_no    -->   " + getClassNo()+ "\n");
		str.append(" >   group       -->   " + getGroup()+ "\n");
		str.append(" >   mod_dgt_table -->   " + getModDgtTable()+ "\n");
		
		str.append(super.toString());
		str.append("===============================================" + "\n");
		return str.toString();
	}
}
