/*
 * Holds one record for an item identified by three integer ids. The record groups general state
 * and addressing, dual-state and rack fields, SNMP settings and TL1 settings, on top of the header
 * values kept by Common_Head. The full constructor passes eleven of its forty-eight arguments to
 * the superclass, including the coordinates and a reserve integer and string, and stores the other
 * thirty-seven in its own fields. The no-argument constructor leaves those fields at their
 * defaults for the setters to fill. Getters and setters are plain field accessors, and toString
 * lists every field of this class, with the passwords and community strings masked, before
 * appending the superclass text.
 */
package com.samsung.nms.db.cm;

/*
 ***********************************************************************
 ** Title:
 **	Cm_Level3_Epon.java 
 **                      
 ***********************************************************************
*/

public class Cm_Level3_Epon extends Common_Head
{
	/**
	 * As with every field below, -1 marks an int that has not been set and "N/A" a String that has
	 * not been set. These are the values an object built with the no-argument constructor reports.
	 */
	public int	level1_id			= -1;
	public int	level2_id			= -1;
	public int level3_id			= -1;
	public	String protocol_type	= "N/A";
	public int	avail_state			= -1;
	public String ip_addr_1		= "N/A";
	public String ip_addr_2		= "N/A";
	public int	ping_state_1		= -1;
	public int	ping_state_2		= -1;
	public int dual_state			= -1;
	public int	switch_over			= -1;
	public int	init_state			= -1;
	public int	rack_id				= -1;
	public int	rack_location		= -1;
	public String	vendor			= "N/A";

	/**
	 * The fields from snmp_admin_state through snmp_reserve_str form the SNMP group. Of these,
	 * only get_community and set_community are masked when the object is printed.
	 */
	public int snmp_admin_state	= -1;
	public int snmp_conn_state		= -1;
	public String mib_name			= "N/A";
	public int retry_cnt			= -1;
	public int timeout				= -1;
	public int	snmp_port			= -1;
    public int snmp_version		= -1;
	public String get_community	= "N/A";
	public String set_community	= "N/A";
	public String snmp_reserve_str	= "N/A";

	/**
	 * The fields from tl1_admin_state through passwd2 form the TL1 group: a port, hello_cmd, two
	 * prompt strings and two login id and password pairs. toString masks only the two passwords.
	 */
	public int tl1_admin_state		= -1;
	public int tl1_conn_state		= -1;
	public int encoding_type		= -1;
	public String login_id			= "N/A";
	public String passwd			= "N/A";
	public int	tl1_port			= -1;
	public String hello_cmd		= "N/A";
	public String login_prompt		= "N/A";
	public String passwd_prompt	= "N/A";
	public String tl1_reserve_str	= "N/A";
	public String login_id2		= "N/A";
	public String passwd2			= "N/A";

	/**
	 * Leaves every field of this class at its default; the header values are whatever the
	 * superclass no-argument constructor sets.
	 */
	public Cm_Level3_Epon() 
	{
		super();
	}

	/**
	 * The arguments are positional and many share a type. Swapping two adjacent ints, such as
	 * retry_cnt and timeout or snmp_port and snmp_version, compiles without error and stores the
	 * values in the wrong fields. No argument is validated or checked for null.
	 */
	public Cm_Level3_Epon (
							int			level1_id, 
							int			level2_id,
							int			level3_id,
							String		ems_alias,
							String		sys_alias,
							String		type,
							String		protocol_type,
							int			admin_state,
							int			oper_state,
							int			avail_state,
							String		version,
							int			xcoord,
							int			ycoord,
							String		location_info,
							String		ip_addr_1,
							String		ip_addr_2,
							int			ping_state_1,
							int			ping_state_2,
							int			dual_state,
							int			switch_over,
							int			reserve_int,
							String		reserve_str,
							int			init_state,
							int			rack_id,
							int			rack_location,
							String		vendor,
							int 		snmp_admin_state,
							int 		snmp_conn_state,
							String 		mib_name,
							int 		retry_cnt,
							int 		timeout,
							int			snmp_port,
							int 		snmp_version,
							String		get_community,
							String		set_community,
							String 		snmp_reserve_str,
							int 		tl1_admin_state,
							int 		tl1_conn_state,
							int 		encoding_type,
							String 		login_id,
							String 		passwd,
							int			tl1_port,
							String 		hello_cmd,
							String 		login_prompt,
							String 		passwd_prompt,
							String 		tl1_reserve_str,
							String		login_id2,
							String		passwd2
						   ) 
	{
		// The header values go to the superclass first, as Java requires. xcoord, ycoord,
		// reserve_int and reserve_str are only passed on and are not stored in any field of this
		// class.
		super(
				ems_alias,
				sys_alias,
				type,
				admin_state,
				oper_state,
				version,
				xcoord,
				ycoord,
				location_info,
				reserve_int,
				reserve_str
			 );

		// Each remaining argument is copied to the field of the same name. String arguments are
		// stored by reference, with no trimming or substitution of "N/A" for null.
		this.level1_id			= level1_id;
		this.level2_id			= level2_id;
		this.level3_id			= level3_id;
		this.protocol_type		= protocol_type;
		this.avail_state		= avail_state;
		this.ip_addr_1			= ip_addr_1;
		this.ip_addr_2			= ip_addr_2;
		this.ping_state_1		= ping_state_1;
		this.ping_state_2		= ping_state_2;
		this.dual_state			= dual_state;
		this.switch_over		= switch_over;
		this.init_state			= init_state;
		this.rack_id			= rack_id;
		this.rack_location		= rack_location;
		this.vendor				= vendor;
		this.snmp_admin_state	= snmp_admin_state;
		this.snmp_conn_state	= snmp_conn_state;
		this.mib_name			= mib_name;
		this.retry_cnt			= retry_cnt;
		this.timeout			= timeout;
		this.snmp_port			= snmp_port;
		this.snmp_version		= snmp_version;
		this.get_community	= get_community;
		this.set_community	= set_community;
		this.snmp_reserve_str	= snmp_reserve_str;
		this.tl1_admin_state	= tl1_admin_state;
		this.tl1_conn_state		= tl1_conn_state;
		this.encoding_type		= encoding_type;
		this.login_id			= login_id;
		this.passwd				= passwd;
		this.tl1_port			= tl1_port;
		this.hello_cmd			= hello_cmd;
		this.login_prompt		= login_prompt;
		this.passwd_prompt		= passwd_prompt;
		this.tl1_reserve_str	= tl1_reserve_str;
		this.login_id2			= login_id2;
		this.passwd2			= passwd2;
	}

	/**
	 * The setters below accept any value, including null or negative numbers, and overwrite only
	 * their own field.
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
	public void setProtocolType(String protocol_type)
	{
		this.protocol_type = protocol_type;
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
	public void setDualState(int dual_state)
	{
		this.dual_state = dual_state;
	}
	public void setSwitchOver(int switch_over)
	{
		this.switch_over = switch_over;
	}
	public void setInitState(int init_state)
	{
		this.init_state = init_state;
	}
	public void setRackId(int rack_id)
	{
		this.rack_id = rack_id;
	}
	public void setRackLocation(int rack_location)
	{
		this.rack_location = rack_location;
	}
	public void setVendor(String vendor)
	{
		this.vendor = vendor;
	}
	public void setSnmpAdminState(int snmp_admin_state)
	{
		this.snmp_admin_state = snmp_admin_state;
	}
	public void setSnmpConnState(int snmp_conn_state)
	{
		this.snmp_conn_state = snmp_conn_state;
	}
	public void setMibName(String mib_name)
	{
		this.mib_name = mib_name;
	}
	public void setRetryCnt(int retry_cnt)
	{
		this.retry_cnt = retry_cnt;
	}
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}
	public void setSnmpPort(int snmp_port)
	{
		this.snmp_port = snmp_port;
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
	public void setSnmpReserveStr(String snmp_reserve_str)
	{
		this.snmp_reserve_str = snmp_reserve_str;
	}
	public void setTl1AdminState(int tl1_admin_state)
	{
		this.tl1_admin_state = tl1_admin_state;
	}
	public void setTl1ConnState(int tl1_conn_state)
	{
		this.tl1_conn_state = tl1_conn_state;
	}
	public void setEncodingType(int encoding_type)
	{
		this.encoding_type = encoding_type;
	}
	public void setLoginId(String login_id)
	{
		this.login_id = login_id;
	}
	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}
	public void setTl1Port(int tl1_port)
	{
		this.tl1_port = tl1_port;
	}
	public void setHelloCmd(String hello_cmd)
	{
		this.hello_cmd = hello_cmd;
	}
	public void setLoginPrompt(String login_prompt)
	{
		this.login_prompt = login_prompt;
	}
	public void setPasswdPrompt(String passwd_prompt)
	{
		this.passwd_prompt = passwd_prompt;
	}
	public void setTl1ReserveStr(String tl1_reserve_str)
	{
		this.tl1_reserve_str = tl1_reserve_str;
	}
	public void setLoginId2(String login_id2)
	{
		this.login_id2 = login_id2;
	}
	public void setPasswd2(String passwd2)
	{
		this.passwd2 = passwd2;
	}

	/**
	 * The getters return the fields unchanged, so getPasswd, getPasswd2 and the two community
	 * getters expose the real secrets that toString hides.
	 */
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
	public String getProtocolType()
	{
		return protocol_type;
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
	public int getDualState()
	{
		return dual_state;
	}
	public int getSwitchOver()
	{
		return switch_over;
	}
	public int getInitState()
	{
		return init_state;
	}
	public int getRackId()
	{
		return rack_id;
	}
	public int getRackLocation()
	{
		return rack_location;
	}
	public String getVendor()
	{
		return vendor;
	}
	public int getSnmpAdminState()
	{
		return snmp_admin_state;
	}
	public int getSnmpConnState()
	{
		return snmp_conn_state;
	}
	public String getMibName()
	{
		return mib_name;
	}
	public int getRetryCnt()
	{
		return retry_cnt;
	}
	public int getTimeout()
	{
		return timeout;
	}
	public int getSnmpPort()
	{
		return snmp_port;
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
	public String getSnmpReserveStr()
	{
		return snmp_reserve_str;
	}
	public int getTl1AdminState()
	{
		return tl1_admin_state;
	}
	public int getTl1ConnState()
	{
		return tl1_conn_state;
	}
	public int getEncodingType()
	{
		return encoding_type;
	}
	public String getLoginId()
	{
		return login_id;
	}
	public String getPasswd()
	{
		return passwd;
	}
	public int getTl1Port()
	{
		return tl1_port;
	}
	public String getHelloCmd()
	{
		return hello_cmd;
	}
	public String getLoginPrompt()
	{
		return login_prompt;
	}
	public String getPasswdPrompt()
	{
		return passwd_prompt;
	}
	public String getTl1ReserveStr()
	{
		return tl1_reserve_str;
	}
	public String getLoginId2()
	{
		return login_id2;
	}
	public String getPasswd2()
	{
		return passwd2;
	}

	/**
	 * Builds a dump framed by ruler lines that lists the fields of this class in declaration
	 * order, then places the superclass toString output just before the closing ruler.
	 */
	public String toString() 
	{
		StringBuffer str = new StringBuffer();

		str.append("===============================================\n");
		str.append(" Cm_Level3_Epon\n");
		str.append(" >>> level1_id          -->   " + getLevel1Id()				+ "\n");
		str.append("     level2_id          -->   " + getLevel2Id()				+ "\n");
		str.append("     level3_id          -->   " + getLevel3Id()				+ "\n");
		str.append("     protocol_type      -->   " + getProtocolType()			+ "\n");
		str.append("     avail_state        -->   " + getAvailState()			+ "\n");
		str.append("     ip_addr_1          -->   " + getIpAddr1()				+ "\n");
		str.append("     ip_addr_2          -->   " + getIpAddr2()				+ "\n");
		str.append("     ping_state_1       -->   " + getPingState1()			+ "\n");
		str.append("     ping_state_2       -->   " + getPingState2()			+ "\n");
		str.append("     dual_state         -->   " + getDualState()				+ "\n");
		str.append("     switch_over        -->   " + getSwitchOver()			+ "\n");
		str.append("     init_state         -->   " + getInitState()				+ "\n");
		str.append("     rack_id            -->   " + getRackId()				+ "\n");
		str.append("     rack_location      -->   " + getRackLocation()			+ "\n");
		str.append("     vendor             -->   " + getVendor()				+ "\n");
		str.append("     snmp_admin_state   -->   " + getSnmpAdminState()		+ "\n");
		str.append("     snmp_conn_state    -->   " + getSnmpConnState()		+ "\n");
		str.append("     mib_name           -->   " + getMibName()				+ "\n");
		str.append("     retry_cnt          -->   " + getRetryCnt()				+ "\n");
		str.append("     timeout            -->   " + getTimeout()				+ "\n");
		str.append("     snmp_port          -->   " + getSnmpPort()				+ "\n");
		str.append("     snmp_version       -->   " + getSnmpVersion()			+ "\n");
		// The community strings are replaced by a fixed six-asterisk mask rather than their value,
		// so neither content nor length is revealed. A null community prints the same mask.
		str.append("     get_community      -->   " + "******"			+ "\n");
		str.append("     set_community      -->   " + "******"			+ "\n");
		str.append("     snmp_reserve_str   -->   " + getSnmpReserveStr()		+ "\n");
		str.append("     tl1_admin_state    -->   " + getTl1AdminState()			+ "\n");
		str.append("     tl1_conn_state     -->   " + getTl1ConnState()			+ "\n");
		str.append("     encoding_type      -->   " + getEncodingType()			+ "\n");
		// login_id and login_id2 are printed in clear text, while passwd and passwd2 below are
		// masked in the same way as the communities.
		str.append("     login_id           -->   " + getLoginId()				+ "\n");
		str.append("     passwd             -->   " + "******"				+ "\n");
		str.append("     tl1_port           -->   " + getTl1Port()				+ "\n");
		str.append("     hello_cmd          -->   " + getHelloCmd()				+ "\n");
		str.append("     login_prompt       -->   " + getLoginPrompt()			+ "\n");
		str.append("     passwd_prompt      -->   " + getPasswdPrompt()			+ "\n");
		str.append("     tl1_reserve_str    -->   " + getTl1ReserveStr()			+ "\n");
		str.append("     login_id2         -->   " + getLoginId2()			+ "\n");
		str.append("     passwd2           -->   " + "******"			+ "\n");

		// Whatever the superclass toString returns is placed after the TL1 settings and before the
		// closing ruler.
		str.append(super.toString());
		str.append("===============================================\n");

		return str.toString();
	}

}
