/*
 * Holds one record made of three integer ids plus alias, type, band, state, two IP addresses with
 * their ping states, an SNMP version, community strings and FTP credentials, on top of the header
 * values kept by Common_Head_Covad. An object is filled either field by field, through the
 * no-argument constructor and the setters, or all at once through the full constructor. The full
 * constructor hands seven header values to the superclass and stores the rest itself. toString
 * prints the fields of this class first, with the secrets masked, and then appends the superclass
 * text.
 */
package com.samsung.nms.db.cm;

/*
 ***********************************************************************
 ** Title:
 **	Cm_Level3_Covad.java 
 **                      
 ***********************************************************************
*/

public class Cm_Level3_Covad extends Common_Head_Covad
{
	/**
	 * Every int field starts at -1 and every String field at "N/A", so an object that is built
	 * with the no-argument constructor and never set reports these markers rather than zero or
	 * null.
	 */
	public int	level1_id			= -1;
	public int	level2_id			= -1;
	public int level3_id			= -1;
	public	String band				= "N/A";
	public int	avail_state			= -1;
	public String ip_addr_1		= "N/A";
	public String ip_addr_2		= "N/A";
	public int	ping_state_1		= -1;
	public int	ping_state_2		= -1;
    public int snmp_version		= -1;
	public String get_community	= "N/A";
	public String set_community	= "N/A";
	public String ftp_user			= "N/A";
	public String ftp_password	= "N/A";

	/**
	 * Leaves every field of this class at its -1 or "N/A" default; callers then fill the fields in
	 * with the setters.
	 */
	public Cm_Level3_Covad() 
	{
		super();
	}

	/**
	 * Stores each argument as given, with no null or range check. Passing null for a String
	 * replaces the "N/A" default with null, and toString then prints "null" for that field.
	 */
	public Cm_Level3_Covad (
							int			level1_id, 
							int			level2_id,
							int			level3_id,
							String		ems_alias,
							String		sys_alias,
							String		type,
							String		band,
							int			admin_state,
							int			oper_state,
							int			avail_state,
							String		version,
							String		location_info,
							String		ip_addr_1,
							String		ip_addr_2,
							int			ping_state_1,
							int			ping_state_2,
							int 		snmp_version,
							String		get_community,
							String		set_community,
							String		ftp_user,
							String		ftp_password
						   ) 
	{
		// Java requires the superclass call to come first, so ems_alias through location_info are
		// handed to the superclass before the assignments below. admin_state, oper_state and
		// version have no field in this class.
		super(
				ems_alias,
				sys_alias,
				type,
		 		admin_state,
				oper_state,
				version,
				location_info
			 );

		this.level1_id			= level1_id;
		this.level2_id			= level2_id;
		this.level3_id			= level3_id;
		this.band				= band;
		this.avail_state		= avail_state;
		this.ip_addr_1			= ip_addr_1;
		this.ip_addr_2			= ip_addr_2;
		this.ping_state_1		= ping_state_1;
		this.ping_state_2		= ping_state_2;
		this.snmp_version		= snmp_version;
		this.get_community	= get_community;
		this.set_community	= set_community;
		this.ftp_user			= ftp_user;
		this.ftp_password		= ftp_password;
	}

	/**
	 * The setters and getters below copy values in and out unchanged. getGetCommunity,
	 * getSetCommunity and getFtpPassword return the real secret even though toString hides it.
	 */
	public void setLevel1Id(int level1_id)
	{
		this.level1_id = level1_id;
	}
	public void setLevel2Id(int level2_id)
	{
		this.level2_id = level2_id;
	}
	public void setLevel3Id(int level3_id)
	{
		this.level3_id = level3_id;
	}
	public void setBand(String band)
	{
		this.band = band;
	}
	public void setAvailState(int avail_state)
	{
		this.avail_state = avail_state;
	}
	public void setIpAddr1(String ip_addr_1)
	{
		this.ip_addr_1 = ip_addr_1;
	}
	public void setIpAddr2(String ip_addr_2)
	{
		this.ip_addr_2 = ip_addr_2;
	}
	public void setPingState1(int ping_state_1)
	{
		this.ping_state_1 = ping_state_1;
	}
	public void setPingState2(int ping_state_2)
	{
		this.ping_state_2 = ping_state_2;
	}
	public void setSnmpVersion(int snmp_version)
	{
		this.snmp_version = snmp_version;
	}
	public void setGetCommunity(String get_community)
	{
		this.get_community = get_community;
	}
	public void setSetCommunity(String set_community)
	{
		this.set_community = set_community;
	}
	public void setFtpUser(String ftp_user)
	{
		this.ftp_user = ftp_user;
	}
	public void setFtpPassword(String ftp_password)
	{
		this.ftp_password = ftp_password;
	}

	public int getLevel1Id()
	{
		return level1_id;
	}
	public int getLevel2Id()
	{
		return level2_id;
	}
	public int getLevel3Id()
	{
		return level3_id;
	}
	public String getBand()
	{
		return band;
	}
	public int getAvailState()
	{
		return avail_state;
	}
	public String getIpAddr1()
	{
		return ip_addr_1;
	}
	public String getIpAddr2()
	{
		return ip_addr_2;
	}
	public int getPingState1()
	{
		return ping_state_1;
	}
	public int getPingState2()
	{
		return ping_state_2;
	}
	public int getSnmpVersion()
	{
		return snmp_version;
	}
	public String getGetCommunity()
	{
		return get_community;
	}
	public String getSetCommunity()
	{
		return set_community;
	}
	public String getFtpUser()
	{
		return ftp_user;
	}
	public String getFtpPassword()
	{
		return ftp_password;
	}
	/**
	 * Builds a multi-line dump between two ruler lines: first the fields of this class in
	 * declaration order, then whatever the superclass toString returns.
	 */
	public String toString() 
	{
		StringBuffer str = new StringBuffer();

		str.append("===============================================\n");
		str.append(" Cm_Level3_Covad\n");
		str.append(" >>> level1_id          -->   " + getLevel1Id()		+ "\n");
		str.append("     level2_id          -->   " + getLevel2Id()		+ "\n");
		str.append("     level3_id          -->   " + getLevel3Id()		+ "\n");
		str.append("     band\t\t\t    -->   " + getBand()			+ "\n");
		str.append("     avail_state        -->   " + getAvailState()		+ "\n");
		str.append("     ip_addr_1          -->   " + getIpAddr1()	+ "\n");
		str.append("     ip_addr_2          -->   " + getIpAddr2()		+ "\n");
		str.append("     ping_state_1       -->   " + getPingState1()	+ "\n");
		str.append("     ping_state_2       -->   " + getPingState2()	+ "\n");
		str.append("     snmp_version       -->   " + getSnmpVersion()	+ "\n");
		// The two community strings and ftp_password are replaced by a fixed six-asterisk mask, so
		// neither their content nor their length shows in the dump, while ftp_user is printed as
		// it is.
		str.append("     get_community      -->   " + "******"+ "\n");
		str.append("     set_community      -->   " + "******"+ "\n");
		str.append("     ftp_user           -->   " + getFtpUser()		+ "\n");
		str.append("     ftp_password       -->   " + "******"	+ "\n");

		str.append(super.toString());
		str.append("===============================================\n");

		return str.toString();
	}

}
