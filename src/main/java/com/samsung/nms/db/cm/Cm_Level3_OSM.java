/*
 * Holds one third-level managed element's configuration and status record on top of the common
 * header fields kept by Common_Head. That record covers its three hierarchy ids, dual addresses
 * with their ping and redundancy states, site and coding details, network settings and SNMP access
 * settings. A record is built either by the no-argument constructor, which marks every field
 * declared here as unset, or by the full constructor, which passes the first eleven values to the
 * superclass and copies the rest verbatim. Fields are public and also reachable through plain
 * setters and getters that assign and return without any checks. toString renders every field in
 * declaration order, masks the two community strings and ends with the superclass rendering.
 */
package com.samsung.nms.db.cm;

/**
 * Extends Common_Head, so each instance also carries the header values (aliases, type, admin and
 * operational state, version, coordinates, location and reserve slots) that the full constructor
 * forwards to super.
 */
public class Cm_Level3_OSM  extends Common_Head {
  
	/**
	 * The three ids place the record at level 3 of a three-level hierarchy; all three start at -1
	 * until a caller assigns them.
	 */
	public int level1_id;
	public int level2_id;
	public int level3_id;
    
	/**
	 * Availability and dual-path state: each of ip_addr_1 and ip_addr_2 has a matching
	 * ping_state_1 or ping_state_2 by suffix, and dual_state and switch_over sit beside them.
	 */
	public String protocol_type;
	public int	avail_state;	
	public String ip_addr_1;
	public String ip_addr_2;
	public int ping_state_1;
	public int ping_state_2;
	public int dual_state;
	public int	switch_over;

	/**
	 * Identity, coding and network settings of the element; ints default to -1 and Strings to
	 * "N/A" like the rest of the class.
	 */
	public int init_state;
	public String country;
	public String country_code;
	public String area_code;
	public int sys_coding;
	public String mpsw_version;
	public int ip_ver;
	public String macaddress;
	public int dhcp_mode;
	public int ip_type;
	public String gateway;
	public String netmask_prefix;
	public String public_ip_addr;
	public int public_port;
	public int trap_port;
	public String agent_version;
	public String site_name;
	public String trap_server;
	/**
	 * SNMP access settings; get_community and set_community are the only fields that toString does
	 * not print as stored.
	 */
	public int snmp_admin_state;
	public int	snmp_conn_state; 	
	public String mib_name;
	public int	retry_cnt;
	public int	timeout; 	
	public int	snmp_port; 	
	public int	snmp_version; 	
	public String get_community;
	public String set_community;
	public String snmp_reserve_str;

	/**
	 * Gives every field declared in this class an explicit unset marker, so a record fetched
	 * before any setter runs is still distinguishable from one holding real values.
	 */
	public Cm_Level3_OSM() {
		// -1 is the unset marker for every int field here; a caller testing whether a field was
		// filled must compare against -1, not 0.
		level1_id		 = -1;  
		level2_id		 = -1;  
		level3_id		 = -1;  
		
		// Strings start as "N/A" rather than null, so toString and the getters show "N/A" for
		// untouched fields unless a setter later stores null.
		protocol_type    = "N/A";
		avail_state		 = -1; 	
		ip_addr_1        = "N/A";
		ip_addr_2        = "N/A";
		ping_state_1	 = -1; 	    
		ping_state_2	 = -1; 	
		dual_state       = -1; 	
		switch_over      = -1;  
	
		init_state       = -1;
		country = "N/A";
		country_code = "N/A";
		area_code = "N/A";
		sys_coding     	 = -1; 	
		mpsw_version	 = "N/A";	
		ip_ver           = -1; 	
		macaddress     = "N/A";
		dhcp_mode       = -1;
		ip_type         = -1;  
		gateway      = "N/A";
		netmask_prefix     = "N/A";
		public_ip_addr   = "N/A";
		public_port      = -1;  
		trap_port      = -1;  	
		agent_version       = "N/A";	
		site_name       = "N/A";	
		trap_server       = "N/A";	
		snmp_admin_state = -1;	   
		snmp_conn_state  = -1;	 	
		mib_name         = "N/A";
		retry_cnt        = -1;  	
		timeout          = -1;  	
		snmp_port        = -1;  	
		snmp_version     = -1;  	
		get_community   = "N/A";
		set_community   = "N/A";
		snmp_reserve_str = "N/A";
	}
    
	
	/**
	 * Takes every value positionally: first the eleven header values for Common_Head, then this
	 * class's fields in the same order as their declarations. Many neighbouring parameters share a
	 * type, so swapping two ints or two Strings still compiles and silently stores values in the
	 * wrong fields.
	 */
	public Cm_Level3_OSM(
			int level1_id,
			int level2_id,
			int level3_id,
			String ems_alias,
			String sys_alias,
			String type,
			int admin_state,
			int oper_state,
			String version,
			int xcoord,
			int ycoord,
			String location_info,
			int    reserve_int,
			String reserve_str,
						
			String 	protocol_type,
			int		avail_state,	
			String  ip_addr_1,		
			String  ip_addr_2,		
			int  	ping_state_1,     
			int  	ping_state_2,     
			int 	dual_state,       
			int		switch_over,  

			int init_state,
			String country,
			String country_code,
			String area_code,
			int sys_coding ,
			String mpsw_version,
			int ip_ver,
			String macaddress,
			int dhcp_mode ,
			int ip_type ,
			String gateway,
			String netmask_prefix,
			String public_ip_addr ,
			int public_port ,
			int trap_port  ,
			String  agent_version,
			String  site_name,
			String  trap_server,
			int		snmp_admin_state,
          	int    	snmp_conn_state, 		
          	String  mib_name,		
          	int    	retry_cnt,		
          	int    	timeout, 		
          	int    	snmp_port, 		
          	int    	snmp_version, 		
          	String  get_community,
          	String  set_community,
          	String  snmp_reserve_str)
	{
		// Java requires the superclass constructor call first, so the header fields are set before
		// any field of this class is assigned.
		super(ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord, location_info,
		             reserve_int, reserve_str);
                         
		// Each parameter shadows the field of the same name, so the this. prefix is what makes
		// these assignments reach the fields rather than the parameters.
		this.level1_id	 		= level1_id;		    
		this.level2_id	 		= level2_id;		    
		this.level3_id	 		= level3_id;		    
        
		this.protocol_type      = protocol_type;
		this.avail_state		= avail_state;	
		this.ip_addr_1			= ip_addr_1;		  
		this.ip_addr_2			= ip_addr_2;		  
		this.ping_state_1		= ping_state_1;		  
		this.ping_state_2		= ping_state_2;		  
		this.dual_state			= dual_state;		  
		this.switch_over		= switch_over;		  

		this.init_state        = init_state;
		this.country           = country;
		this.country_code      = country_code;
		this.area_code         = area_code;
		this.sys_coding        = sys_coding;    
		this.mpsw_version      = mpsw_version;    
		this.ip_ver            = ip_ver;
		this.macaddress        = macaddress;
		this.dhcp_mode         = dhcp_mode;
		this.ip_type		   = ip_type;
		this.gateway	       = gateway;
		this.netmask_prefix   = netmask_prefix;
		this.public_ip_addr    = public_ip_addr;
		this.public_port       = public_port;		  
		this.trap_port       = trap_port;	
		this.agent_version       = agent_version;	
		this.site_name       = site_name;	
		this.trap_server       = trap_server;	
		this.snmp_admin_state   = snmp_admin_state;		  
		this.snmp_conn_state	= snmp_conn_state;		  
		this.mib_name           = mib_name;		  	 
		this.retry_cnt          = retry_cnt;		  
	 	this.timeout            = timeout;		  
		this.snmp_port           = snmp_port;		  
		this.snmp_version        = snmp_version;		  
		this.get_community        = get_community;	 	 
		this.set_community        = set_community;	 	 
		this.snmp_reserve_str   = snmp_reserve_str;		  		   
	}  
	
	/**
	 * Setters assign the value as given, with no range check or null check, so -1 and "N/A" can be
	 * written back to mark a field unset again.
	 */
	public void setLevel1Id(int level1_id) 				{ this.level1_id = level1_id; }   
	public void setLevel2Id(int level2_id) 				{ this.level2_id = level2_id; }   
	public void setLevel3Id(int level3_id) 				{ this.level3_id = level3_id; }   
	
	public void setProtocolType(String protocol_type) 		{ this.protocol_type = protocol_type; }	   
	public void setAvailState(int avail_state)  			{ this.avail_state = avail_state; }   
	public void setIpAddr1(String ip_addr_1) 		{ this.ip_addr_1 = ip_addr_1; }    
	public void setIpAddr2(String ip_addr_2) 		{ this.ip_addr_2 = ip_addr_2; }    
	public void setPingState1(int ping_state_1) 			{ this.ping_state_1 = ping_state_1; }   	  
	public void setPingState2(int ping_state_2) 			{ this.ping_state_2 = ping_state_2; }   	  
	public void setDualState(int dual_state)  				{ this.dual_state = dual_state; }  	    
	public void setSwitchOver(int switch_over)  			{ this.switch_over = switch_over; }  	    

	/**
	 * Setters for identity, coding and network fields; agent_version, site_name and trap_server
	 * instead use the underscore-named setters further down.
	 */
	public void setInitState(int init_state) 			{ this.init_state = init_state; }   
	public void setCountry(String country) 		{ this.country = country; }	   
	public void setCountryCode(String country_code) 		{ this.country_code = country_code; }	   
	public void setAreaCode(String area_code) 		{ this.area_code = area_code; }	   
	public void setSysCoding(int sys_coding)  			{ this.sys_coding = sys_coding; }   
	public void setMpSwVersion(String mpsw_version) 		{ this.mpsw_version = mpsw_version; }  
	public void setIpVer(int ip_ver) 			{ this.ip_ver = ip_ver; }   
	public void setMacAddress(String macaddress)     { this.macaddress = macaddress; }
	public void setDhcpMode(int dhcp_mode) 		{ this.dhcp_mode = dhcp_mode; }   
	public void setIpType(int ip_type) 			{ this.ip_type = ip_type; }    
	public void setGateway(String gateway)    { this.gateway = gateway; }
	public void setNetmaskPrefix(String netmask_prefix)  { this.netmask_prefix = netmask_prefix; }
	public void setPublicIpAddr(String public_ip_addr)  { this.public_ip_addr = public_ip_addr; }
	public void setPublicPort(int public_port)    		   { this.public_port = public_port; }
	public void setTrapPort(int trap_port)    		   { this.trap_port = trap_port; };			
		
	/**
	 * SNMP setters store values unchanged; a community string set here stays readable through its
	 * getter even though toString hides it.
	 */
	public void setSnmpAdminState(int snmp_admin_state)  			{ this.snmp_admin_state = snmp_admin_state; }   
	public void setSnmpConnState(int snmp_conn_state) 		{ this.snmp_conn_state = snmp_conn_state; }	   
	public void setMibName(String mib_name) 		{ this.mib_name = mib_name; }   
	public void setRetryCnt(int retry_cnt) 			{ this.retry_cnt = retry_cnt; }    
	public void setTimeout(int timeout)   		{ this.timeout = timeout; }
	public void setSnmpPort(int snmp_port)    		{ this.snmp_port = snmp_port; }
	public void setSnmpVersion(int snmp_version)       { this.snmp_version = snmp_version; }			
			
	public void setGetCommunity(String get_community)  { this.get_community = get_community; }
	public void setSetCommunity(String set_community)  { this.set_community = set_community; }
	public void setSnmpReserveStr(String snmp_reserve_str)  { this.snmp_reserve_str = snmp_reserve_str; };			
	
	/**
	 * Getters return the stored field directly; an unset record yields -1 for ints and "N/A" for
	 * Strings from the no-argument constructor.
	 */
	public int getLevel1Id()			{ return level1_id; }	
	public int getLevel2Id()			{ return level2_id; }	
	public int getLevel3Id()			{ return level3_id; }	

	public String getProtocolType()	{ return protocol_type; }	
	public int getAvailState()		{ return avail_state; }
	public String getIpAddr1() { return ip_addr_1; }
	public String getIpAddr2() { return ip_addr_2; }
	public int getPingState1()   		{ return ping_state_1; }   	  
	public int getPingState2()   		{ return ping_state_2; }   	  
	public int getDualState()			{ return dual_state; }
	public int getSwitchOver()			{ return switch_over; }

	/**
	 * The getters for agent_version, site_name and trap_server are not in this group but use the
	 * underscore names below.
	 */
	public int getInitState()	{ return init_state; }	
	public String getCountry()	{ return country; }	
	public String getCountryCode()	{ return country_code; }	
	public String getAreaCode()	{ return area_code; }	
	public int getSysCoding()			{ return sys_coding; }	
	public String getMpSwVersion()		{ return mpsw_version; }     

	public int getIpVer()					{ return ip_ver; } 
	public String getMacAddress()		{ return macaddress; }    
	public int getDhcpMode()	{ return dhcp_mode; }	
	public int getIpType()				{ return ip_type; } 
	public String getGateway() { return gateway; }
	public String getNetmaskPrefix() { return netmask_prefix; }
	public String getPublicIpAddr() { return public_ip_addr; }
	public int getPublicPort() { return public_port; }
	public int getTrapPort() { return trap_port; }
	/**
	 * The SNMP getters include getGetCommunity and getSetCommunity, which return the real
	 * community strings, unlike toString.
	 */
	public int getSnmpAdminState()		{ return snmp_admin_state; }   
	public int getSnmpConnState()			{ return snmp_conn_state; }
	public String getMibName()			{ return mib_name; }	    
	public int getRetryCnt()			{ return retry_cnt; }
	public int getTimeout()    					{ return timeout; } 	
	public int getSnmpPort()					{ return snmp_port; } 	
	public int getSnmpVersion()				{ return snmp_version; }  	
	public String getGetCommunity()		{ return get_community; }
	public String getSetCommunity()		{ return set_community; }
	public String getSnmpReserveStr() 	{ return snmp_reserve_str; }	   
		
	/**
	 * Builds a multi-line dump framed by separator lines: this class's fields in declaration
	 * order, then the superclass rendering, then a closing separator. StringBuffer is
	 * synchronized, but the buffer here is local to one call, so that has no effect on the result.
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
        
		str.append("===============================================\n");
		str.append(" Cm_Level3_OSM\n");
		// Only the first field line carries the ">>>" marker, which shows in a long log where this
		// record's own fields begin.
		str.append(" >>> level1_id         -->   " + getLevel1Id() + "\n");
		str.append("     level2_id         -->   " + getLevel2Id() + "\n");
		str.append("     level3_id         -->   " + getLevel3Id() + "\n");
		str.append("     protocol_type     -->   " + getProtocolType() + "\n");
		str.append("     avail_state       -->   " + getAvailState() + "\n");  
		str.append("     ip_addr_1         -->   " + getIpAddr1() + "\n");
		str.append("     ip_addr_2         -->   " + getIpAddr2() + "\n");
		str.append("     ping_state_1      -->   " + getPingState1() + "\n");
		str.append("     ping_state_2      -->   " + getPingState2() + "\n");
		str.append("     dual_state        -->   " + getDualState() + "\n");
		str.append("     switch_over       -->   " + getSwitchOver() + "\n");
		// Tab characters in a few labels shift alignment depending on tab width, so those lines
		// may not line up with their neighbours in a log.
		str.append("     init_state\t       -->   " + getInitState() + "\n");  
		str.append("     country  -->  \t\t\t " + getCountry() + "\n");  
		str.append("     country_code      -->   " + getCountryCode() + "\n");
		str.append("     area_code         -->   " + getAreaCode() + "\n");
		str.append("     sys_coding        -->   " + getSysCoding() + "\n");
		str.append("     mpsw_version      -->   " + getMpSwVersion() + "\n");
		str.append("     ip_ver\t\t       -->   " + getIpVer() + "\n"); 
		str.append("     macaddress        -->   " + getMacAddress() + "\n");  
		str.append("     dhcp_mode         -->   " + getDhcpMode() + "\n");
		str.append("     ip_type           -->   " + getIpType() + "\n");
		str.append("     gateway           -->   " + getGateway() + "\n");
		str.append("     netmask_prefix    -->   " + getNetmaskPrefix() + "\n");
		str.append("     public_ip_addr    -->   " + getPublicIpAddr() + "\n");
		str.append("     public_port       -->   " + getPublicPort() + "\n");
		str.append("     trap_port   \t   -->   " + getTrapPort() + "\n");
		// These three lines read through the underscore-named accessors, the only getters with
		// that naming style in the class.
		str.append("     agent_version \t   -->   " + getAgent_version() + "\n");		
		str.append("     site_name \t   -->   " + getSite_name() + "\n");		
		str.append("     trap_server \t   -->   " + getTrap_server() + "\n");		
		str.append("     snmp_admin_state  -->   " + getSnmpAdminState() + "\n");
		str.append("     snmp_conn_state   -->   " + getSnmpConnState() + "\n");
		str.append("     mib_name          -->   " + getMibName() + "\n");
		str.append("     retry_cnt         -->   " + getRetryCnt() + "\n");
		str.append("     timeout           -->   " + getTimeout() + "\n");
		str.append("     snmp_port         -->   " + getSnmpPort() + "\n");
		str.append("     snmp_version      -->   " + getSnmpVersion() + "\n");
		// Both community strings are masked, so they never reach a log or screen.
		str.append("     get_community     -->   " + "******" + "\n");
		str.append("     set_community     -->   " + "******" + "\n");
		// snmp_reserve_str is printed as stored, unlike the two community strings just above it.
		str.append("     snmp_reserve_str  -->   " + getSnmpReserveStr() + "\n"); 
		// The header fields come last, after the SNMP block and inside the outer separators, so a
		// reader scanning the dump finds the Common_Head values below this class's fields.
		str.append(super.toString());
		str.append("===============================================\n");
				 
        return str.toString();
	}
	
	
	/**
	 * agent_version, site_name and trap_server have underscore-named accessors instead of the
	 * camel-case names used elsewhere; code and frameworks that look up getAgentVersion-style
	 * names will not find these.
	 */
	public String getAgent_version() {
		return agent_version;
	}
	/**
	 * Stores the value unchanged, like the other setters; "N/A" marks it unset.
	 */
	public void setAgent_version(String agent_version) {
		this.agent_version = agent_version;
	}
	
	
	public String getSite_name() {
		return site_name;
	}
	/**
	 * Like the other setters, it stores null as given, and toString would then print "null" for
	 * site_name.
	 */
	public void setSite_name(String site_name) {
		this.site_name = site_name;
	}
	
	
	public String getTrap_server() {
		return trap_server;
	}
	/**
	 * Stores the value unchanged; the full constructor and this method are the only writers shown
	 * besides direct field access.
	 */
	public void setTrap_server(String trap_server) {
		this.trap_server = trap_server;
	}
	
	
}
