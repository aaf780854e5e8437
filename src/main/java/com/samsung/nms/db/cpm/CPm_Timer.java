/*
 * Holds one wide configuration record of thirty-four fields: three integer level ids, string ids
 * and types, network strings such as domain, host_addr and netmask, and many integer timer and
 * tone values, two of which are long. The no-arg constructor marks every field with a sentinel (-1
 * for numbers, "N/A" for strings). The thirty-four-argument constructor fills all of them
 * positionally. Setters and getters cover each field one to one, but the fields are public, so
 * direct writes also happen outside them. toString reads through the getters and prints every
 * field, in declaration order, as one framed block.
 */
package com.samsung.nms.db.cpm;

public class CPm_Timer {
	/**
	 * The three level ids come first in both constructors and in the toString dump, and default to
	 * -1.
	 */
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public String id;
	public String type;
	public String ss_carrier_id;
	public int area_code_flag;
	public int comm1;
	public String company;
	public String domain;
	public String host_addr;
	public String netmask;
	public int area_code;
	public int prefix_trans_length;
	public int digit_timer1;
	public int digit_timer2;
	public int digit_timer3;
	/**
	 * tone_time and ring_time are the only long fields. Their -1 default is an int literal widened
	 * to long, and their getters and setters take and return long.
	 */
	public long tone_time;
	public long ring_time;
	public int howler_tone_cycle;
	public int pre_release_time;
	public int caw_tone_on1;
	public int caw_tone_on2;
	public int caw_tone_off1;
	public int caw_tone_off2;
	public int caw_tone_retry_cnt;
	public int caw_ring;
	/**
	 * Filled by the constructor argument named cwType and by setMCHandlingType, whose parameter is
	 * also named cwType.
	 */
	public String mc_handling_type;
	public int dflt_wml_time;
	public String rbt_type;
	public String sip_cert_type;
	public int min_reg_interval;
	public String forking_type;
	public int mdp_time;
	
	/**
	 * Sentinels let toString print a readable value for any field never set, e.g. "     netmask
	 * -->   N/A" and "     mdp_time                -->   -1".
	 */
	public CPm_Timer() {
		level1_id = -1;
		level2_id = -1;
		level3_id = -1;
		id = "N/A";
		type = "N/A";
		ss_carrier_id = "N/A";
		area_code_flag = -1;
		comm1 = -1;
		company = "N/A";
		domain = "N/A";
		host_addr = "N/A";
		netmask = "N/A";
		area_code = -1;
		prefix_trans_length = -1;
		digit_timer1 = -1;
		digit_timer2 = -1;
		digit_timer3 = -1;
		tone_time = -1;
		ring_time = -1;
		howler_tone_cycle = -1;
		pre_release_time = -1;
		caw_tone_on1 = -1;
		caw_tone_on2 = -1;
		caw_tone_off1 = -1;
		caw_tone_off2 = -1;
		caw_tone_retry_cnt = -1;
		caw_ring = -1;
		mc_handling_type = "N/A";
		dflt_wml_time = -1;
		rbt_type = "N/A";
		sip_cert_type = "N/A";
		min_reg_interval = -1;
		forking_type = "N/A";
		mdp_time = -1;
	}
	
	/**
	 * Thirty-four positional arguments are stored without validation. Many neighbouring ints (e.g.
	 * dtimer1..dtimer3, con1..coff2) and neighbouring Strings (company, domain, h_addr, netmask)
	 * can be swapped and still compile, so the order here is the only guide to which field each
	 * value reaches.
	 */
	public CPm_Timer(int l1_id, int l2_id, int l3_id, String p_id, String p_type, String v_id, int flag, int comm1, String company,
			String domain, String h_addr, String netmask, int a_code, int l_length, int dtimer1, int dtimer2, int dtimer3,
			long ttime, long rtime, int hcycle, int release_time, int con1, int con2, int coff1, int coff2, int cretry, 
			int cring, String cwType, int wmltime, String rbt_type, String sip_cert_type, int reg_time, String forking_type, int mdp_time) {
		this.level1_id = l1_id;
		this.level2_id = l2_id;
		this.level3_id = l3_id;
		this.id = p_id;
		this.type = p_type;
		// v_id is stored as ss_carrier_id, and flag as area_code_flag.
		this.ss_carrier_id = v_id;
		this.area_code_flag = flag;
		this.comm1 = comm1;
		this.company = company;
		this.domain = domain;
		this.host_addr = h_addr;
		this.netmask = netmask;
		this.area_code = a_code;
		// l_length becomes prefix_trans_length and a_code becomes area_code. Note that
		// area_code_flag is set separately, three arguments earlier.
		this.prefix_trans_length = l_length;
		this.digit_timer1 = dtimer1;
		this.digit_timer2 = dtimer2;
		this.digit_timer3 = dtimer3;
		// ttime and rtime are the two long parameters, so an int argument widens into them
		// automatically.
		this.tone_time = ttime;
		this.ring_time = rtime;
		this.howler_tone_cycle = hcycle;
		this.pre_release_time = release_time;
		// The tone arguments alternate con1, con2, coff1, coff2, and are stored in that same order
		// as caw_tone_on1, caw_tone_on2, caw_tone_off1, caw_tone_off2.
		this.caw_tone_on1 = con1;
		this.caw_tone_on2 = con2;
		this.caw_tone_off1 = coff1;
		this.caw_tone_off2 = coff2;
		this.caw_tone_retry_cnt = cretry;
		this.caw_ring = cring;
		this.mc_handling_type = cwType;
		this.dflt_wml_time = wmltime;
		this.rbt_type = rbt_type;
		this.sip_cert_type = sip_cert_type;
		// reg_time is stored as min_reg_interval.
		this.min_reg_interval = reg_time;
		this.forking_type = forking_type;
		this.mdp_time = mdp_time;
	}
	
	/**
	 * The three level-id setters take a parameter named id but write the int level fields, not the
	 * String field id.
	 */
	public void setLevel1Id(int id) {
		this.level1_id = id;
	}
	
	public void setLevel2Id(int id) {
		this.level2_id = id;
	}

	public void setLevel3Id(int id) {
		this.level3_id = id;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The parameter is named name but is stored in the type field. It is returned by getType.
	 */
	public void setType(String name) {
		this.type = name;
	}

	public void setSSCarrierId(String id) {
		this.ss_carrier_id = id;
	}

	/**
	 * Stores the flag independently of area_code. Nothing here keeps the two consistent.
	 */
	public void setAreaCodeFlag(int flag) {
		this.area_code_flag = flag;
	}
 
	public void setComm1(int comm) {
		this.comm1 = comm;
	}
										
	public void setCompany(String company) {
		this.company = company;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setHostAddr(String host_addr) {
		this.host_addr = host_addr;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public void setAreaCode(int code) {
		this.area_code = code;
	}

	public void setPrefixTransLength(int length) {
		this.prefix_trans_length = length;
	}

	public void setDigitTimer1(int timer1) {
		this.digit_timer1 = timer1;
	}

	public void setDigitTimer2(int timer2) {
		this.digit_timer2 = timer2;
	}

	public void setDigitTimer3(int timer3) {
		this.digit_timer3 = timer3;
	}

	/**
	 * Takes a long, matching the field, so values beyond the int range are kept whole.
	 */
	public void setToneTime(long time) {
		this.tone_time = time;
	}

	public void setRingTime(long time) {
		this.ring_time = time;
	}

	public void setHowlerToneCycle(int tone_cycle) {
		this.howler_tone_cycle = tone_cycle;
	}

	public void setPreReleaseTime(int release) {
		this.pre_release_time = release;
	}
	
	public void setCAWToneOn1(int con) {
		this.caw_tone_on1 = con;
	}

	public void setCAWToneOn2(int con) {
		this.caw_tone_on2 = con;
	}
	
	public void setCAWToneOff1(int coff) {
		this.caw_tone_off1 = coff;
	}

	public void setCAWToneOff2(int coff) {
		this.caw_tone_off2 = coff;
	}
	
	public void setCAWToneRetryCnt(int retry) {
		this.caw_tone_retry_cnt = retry;
	}

	public void setCAWRing(int ring) {
		this.caw_ring = ring;
	}

	public void setMCHandlingType(String cwType) {
		this.mc_handling_type = cwType;
	}

	/**
	 * Name differs in case from the field: setDfltWMLTime writes dflt_wml_time.
	 */
	public void setDfltWMLTime(int dflt_wml_time) {
		this.dflt_wml_time = dflt_wml_time;
	}

	public void setRBTType(String rbt_type) {
		this.rbt_type = rbt_type;
	}

	public void setSipCertType(String sip_cert_type) {
		this.sip_cert_type = sip_cert_type;
	}

	/**
	 * The parameter is named reg_time, as in the constructor, and is written to min_reg_interval.
	 */
	public void setMinRegInterval(int reg_time) {
		this.min_reg_interval = reg_time;
	}

	public void setForkingType(String forking_type) {
		this.forking_type = forking_type;
	}

	public void setMDPTime(int mdp_time) {
		this.mdp_time = mdp_time;
	}
	
	/**
	 * Getters return the current field values directly. A String field set to null through the
	 * full constructor or a setter is returned as null.
	 */
	public int getLevel1Id() {
		return this.level1_id;
	}
	
	public int getLevel2Id() {
		return this.level2_id;
	}

	public int getLevel3Id() {
		return this.level3_id;
	}

	public String getId() {
		return this.id;
	}

	public String getType() {
		return this.type;
	}

	public String getSSCarrierId() {
		return this.ss_carrier_id;
	}

	public int getAreaCodeFlag() {
		return this.area_code_flag;
	}

	public int getComm1() {
		return this.comm1;
	}

	public String getCompany() {
		return this.company;
	}

	public String getDomain() {
		return this.domain;
	}

	public String getHostAddr() {
		return this.host_addr;
	}

	public String getNetmask() {
		return this.netmask;
	}

	public int getAreaCode() {
		return this.area_code;
	}

	public int getPrefixTransLength() {
		return this.prefix_trans_length;
	}

	public int getDigitTimer1() {
		return this.digit_timer1;
	}

	public int getDigitTimer2() {
		return this.digit_timer2;
	}

	public int getDigitTimer3() {
		return this.digit_timer3;
	}

	public long getToneTime() {
		return this.tone_time;
	}

	public long getRingTime() {
		return this.ring_time;
	}

	public int getHowlerToneCycle() {
		return this.howler_tone_cycle;
	}

	public int getPreReleaseTime() {
		return this.pre_release_time;
	}

	public int getCAWToneOn1() {
		return this.caw_tone_on1;
	}

	public int getCAWToneOn2() {
		return this.caw_tone_on2;
	}

	public int getCAWToneOff1() {
		return this.caw_tone_off1;
	}

	public int getCAWToneOff2() {
		return this.caw_tone_off2;
	}

	public int getCAWToneRetryCnt() {
		return this.caw_tone_retry_cnt;
	}

	public int getCAWRing() {
		return this.caw_ring;
	}

	public String getMCHandlingType() {
		return this.mc_handling_type;
	}

	public int getDfltWMLTime() {
		return this.dflt_wml_time;
	}

	public String getRBTType() {
		return this.rbt_type;
	}

	public String getSipCertType() {
		return this.sip_cert_type;
	}

	public int getMinRegInterval() {
		return this.min_reg_interval;
	}

	public String getForkingType() {
		return this.forking_type;
	}

	public int getMDPTime() {
		return this.mdp_time;
	}

	/**
	 * Appends one labelled row per field in declaration order between two rules, so the output
	 * runs to thirty-six lines. A null String field prints as "null" through string concatenation.
	 */
	public String toString() {
		StringBuffer	buffer;
		
		buffer = new StringBuffer();

		buffer.append("==========================================\n");
		buffer.append(" CPm_Timer\n");
		buffer.append(" >>> level1_id               -->   " + getLevel1Id() + "\n");
		buffer.append("     level2_id               -->   " + getLevel2Id() + "\n");
		buffer.append("     level3_id               -->   " + getLevel3Id() + "\n");
		buffer.append("     id                      -->   " + getId() + "\n");
		buffer.append("     type                    -->   " + getType() + "\n");
		buffer.append("     ss_carrier_id           -->   " + getSSCarrierId() + "\n");
		buffer.append("     area_code_flag          -->   " + getAreaCodeFlag() + "\n");
		buffer.append("     comm1                   -->   " + getComm1() + "\n");
		buffer.append("     company                 -->   " + getCompany() + "\n");
		buffer.append("     domain                  -->   " + getDomain() + "\n");
		buffer.append("     host_addr               -->   " + getHostAddr() + "\n");
		buffer.append("     netmask                 -->   " + getNetmask() + "\n");
		buffer.append("     area_code               -->   " + getAreaCode() + "\n");
		buffer.append("     prefix_trans_length     -->   " + getPrefixTransLength() + "\n");
		buffer.append("     digit_timer1            -->   " + getDigitTimer1() + "\n");
		buffer.append("     digit_timer2            -->   " + getDigitTimer2() + "\n");
		buffer.append("     digit_timer3            -->   " + getDigitTimer3() + "\n");
		buffer.append("     tone_time               -->   " + getToneTime() + "\n");
		buffer.append("     ring_time               -->   " + getRingTime() + "\n");
		buffer.append("     howler_tone_cycle       -->   " + getHowlerToneCycle() + "\n");
		buffer.append("     pre_release_time        -->   " + getPreReleaseTime() + "\n");
		buffer.append("     caw_tone_on1            -->   " + getCAWToneOn1() + "\n");
		buffer.append("     caw_tone_on2            -->   " + getCAWToneOn2() + "\n");
		buffer.append("     caw_tone_off1           -->   " + getCAWToneOff1() + "\n");
		buffer.append("     caw_tone_off2           -->   " + getCAWToneOff2() + "\n");
		buffer.append("     caw_tone_retry_cnt      -->   " + getCAWToneRetryCnt() + "\n");
		buffer.append("     caw_ring                -->   " + getCAWRing() + "\n");
		buffer.append("     mc_handling_type        -->   " + getMCHandlingType() + "\n");
		buffer.append("     dflt_wml_time           -->   " + getDfltWMLTime() + "\n");
		buffer.append("     rbt_type                -->   " + getRBTType() + "\n");
		buffer.append("     sip_cert_type           -->   " + getSipCertType() + "\n");
		buffer.append("     min_reg_interval        -->   " + getMinRegInterval() + "\n");
		buffer.append("     forking_type            -->   " + getForkingType() + "\n");
		buffer.append("     mdp_time                -->   " + getMDPTime() + "\n");
		// The closing rule matches the opening one, so multiple dumps written one after another
		// stay visually separated.
		buffer.append("==========================================\n");

		return buffer.toString();
	}
}
