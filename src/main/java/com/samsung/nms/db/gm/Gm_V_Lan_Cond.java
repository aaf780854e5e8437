package com.samsung.nms.db.gm;

import java.io.Serializable;

/**
 * Class which has informations of GM_V_Lan_Cond.<br>
 *
 */
public class Gm_V_Lan_Cond implements Serializable{
	
	/**
	 * All fields are public, so the setters and getters are not the only way in, and nothing
	 * checks what is stored. The class is Serializable with no declared serialVersionUID, so its
	 * stream form follows this field list. Adding, removing or retyping a field can stop instances
	 * serialized earlier from loading.
	 */
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public String dn_alias;
	public String ne_type;
	public String mib_name;
	public int retry_cnt;
	public int timeout;
	public int switch_info;
	public int port;
	public String get_community;
	public int snmp_version;

	/**
	 * Constructor which has no value.<br>
	 */
	public Gm_V_Lan_Cond(){
		// An instance made with no values holds -1 in every int, port and snmp_version included,
		// and "N/A" in all four strings, get_community included. A caller cannot tell these from
		// the same values set on purpose later.
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		dn_alias = "N/A";
		ne_type = "N/A";
		mib_name = "N/A";
		retry_cnt = -1;
		timeout = -1;
		switch_info = -1;
		port = -1;
		get_community = "N/A";
		snmp_version = -1;
	}

	/**
	 * Constructor which has given value<br>
	 *
	 * @param level1_id
	 * @param level2_id
	 * @param level3_id
	 * @param dn_alias
	 * @param ne_type
	 * @param mib_name
	 * @param retry_cnt
	 * @param timeout
	 * @param switch_info
	 * @param port
	 * @param get_community
	 * @param snmp_version
	 */
	public Gm_V_Lan_Cond(int level1_id, int level2_id, int level3_id, String dn_alias, String ne_type, String mib_name, int retry_cnt,
			int timeout, int switch_info, int port, String get_community, int snmp_version) {
		
		// Values are stored exactly as given. Nulls are kept, and port, timeout, retry_cnt and
		// snmp_version get no range check. The three leading level ids share one type, and so do
		// the four ints from retry_cnt to port. Passing any of them in the wrong order still
		// compiles and stores them under the wrong names.
		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.dn_alias = dn_alias;
		this.ne_type = ne_type;
		this.mib_name = mib_name;
		this.retry_cnt = retry_cnt;
		this.timeout = timeout;
		this.switch_info = switch_info;
		this.port = port;
		this.get_community = get_community;
		this.snmp_version = snmp_version;
	}

	/**
	 * Method to set level1 id.<br>
	 *
	 * @param level1_id
	 */
	public void setLevel1Id(int level1_id) {
		this.level1_id = level1_id;
	}

	/**
	 * Method to set level2 id.<br>
	 *
	 * @param level2_id
	 */
	public void setLevel2Id(int level2_id) {
		this.level2_id = level2_id;
	}

	/**
	 * Method to set level3 id.<br>
	 *
	 * @param level3_id
	 */
	public void setLevel3Id(int level3_id) {
		this.level3_id = level3_id;
	}

	/**
	 * Method to set dn alias.<br>
	 *
	 * @param dn_alias
	 */
	public void setDnAlias(String dn_alias) {
		this.dn_alias = dn_alias;
	}

	/**
	 * Method to set ne type.<br>
	 *
	 * @param ne_type
	 */
	public void setNeType(String ne_type) {
		this.ne_type = ne_type;
	}

	/**
	 * Method to set mib name.<br>
	 *
	 * @param mib_name
	 */
	public void setMibName(String mib_name) {
		this.mib_name = mib_name;
	}

	/**
	 * Method to set retry count.<br>
	 *
	 * @param retry_cnt
	 */
	public void setRetryCnt(int retry_cnt) {
		this.retry_cnt = retry_cnt;
	}

	/**
	 * Method to set timeout.<br>
	 *
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Method to set switch info.<br>
	 *
	 * @param switch_info
	 */
	public void setSwitchInfo(int switch_info) {
		this.switch_info = switch_info;
	}

	/**
	 * Method to set port.<br>
	 *
	 * @param port
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * Method to set get community.<br>
	 *
	 * @param get_community
	 */
	public void setGetCommunity(String get_community) {
		this.get_community = get_community;
	}

	/**
	 * Method to set snmp version.<br>
	 *
	 * @param snmp_version
	 */
	public void setSnmpVersion(int snmp_version) {
		this.snmp_version = snmp_version;
	}

	/**
	 * Method to get level1 id.<br>
	 *
	 * @return
	 */
	public int getLevel1Id() {
		return this.level1_id;
	}

	/**
	 * Method to get level2 id.<br>
	 *
	 * @return
	 */
	public int getLevel2Id() {
		return this.level2_id;
	}

	/**
	 * Method to get level3 id.<br>
	 *
	 * @return
	 */
	public int getLevel3Id() {
		return this.level3_id;
	}

	/**
	 * Method to get dn_alias.<br>
	 *
	 * @return
	 */
	public String getDnAlias() {
		return this.dn_alias;
	}

	/**
	 * Method to get ne type.<br>
	 *
	 * @return
	 */
	public String getNeType() {
		return this.ne_type;
	}

	/**
	 * Method to get mib name.<br>
	 *
	 * @return
	 */
	public String getMibName() {
		return this.mib_name;
	}

	/**
	 * Method to get retry count.<br>
	 *
	 * @return
	 */
	public int getRetryCnt() {
		return this.retry_cnt;
	}

	/**
	 * Method to get timeout.<br>
	 *
	 * @return
	 */
	public int getTimeout() {
		return this.timeout;
	}


	/**
	 * Method to get switch info.<br>
	 *
	 * @return
	 */
	public int getSwitchInfo() {
		return this.switch_info;
	}


	/**
	 * Method to get port.<br>
	 *
	 * @return
	 */
	public int getPort() {
		return this.port;
	}


	/**
	 * Method to get get community.<br>
	 *
	 * @return
	 */
	public String getGetCommunity() {
		return this.get_community;
	}


	/**
	 * Method to get snmp version.<br>
	 *
	 * @return
	 */
	public int getSnmpVersion() {
		return this.snmp_version;
	}
}
