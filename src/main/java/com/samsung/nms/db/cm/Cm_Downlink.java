/*
 * Holds one downlink record as public fields: a system and link identity, output traffic counters,
 * and radio and bandwidth settings. All fields are ints except sys_name. An object starts either
 * empty, with every field at a marker value, or fully filled by the nineteen-argument constructor;
 * setters then overwrite single fields and getters read them back. No method checks or converts a
 * value, and toString only reads through the getters, so calls may come in any order.
 */
package com.samsung.nms.db.cm;

public class Cm_Downlink
{
	public int level1_id;
	public String sys_name;
	public int speed;
	/**
	 * The three out_ counters are plain ints, so each holds at most 2147483647; nothing here
	 * widens or wraps larger counts.
	 */
	public int out_octet_cnt;
	public int out_errorpkt_cnt;		
	public int out_discardpkt_cnt;		
	public int link_id;
	public int status;
	public int frequency;
	public int bandwidth;
	public int modulation;
	public int interleave;
	public int power;
	public int annex;
	public int base_priv_enabled;
	public int priority;
	public int max_up_bw;
	public int min_up_bw;
	public int max_down_bw;

	public Cm_Downlink()
	{
		// Sets every int field to -1 and sys_name to "N/A", so an object that was never filled
		// prints those markers from toString; a real value of -1 looks the same as the marker.
		this.level1_id = -1;
		this.sys_name = "N/A";
		this.speed = -1;
		this.out_octet_cnt = -1;
		this.out_errorpkt_cnt = -1;
		this.out_discardpkt_cnt = -1;
		this.link_id = -1;
		this.status = -1;
		this.frequency = -1;
		this.bandwidth = -1;
		this.modulation = -1;
		this.interleave = -1;
		this.power = -1;
		this.annex = -1;
		this.base_priv_enabled = -1;
		this.priority = -1;
		this.max_up_bw = -1;
		this.min_up_bw = -1;
		this.max_down_bw = -1;
	}

	/**
	 * Copies each argument to the field of the same name. All parameters are ints except the
	 * second, so two swapped int arguments still compile and are stored in the wrong fields. A
	 * null sys_name is kept as null.
	 */
	public Cm_Downlink(int level1_id,
					String sys_name,
					int speed,
					int out_octet_cnt,
					int out_errorpkt_cnt,
					int out_discardpkt_cnt,
					int link_id,
					int status,
					int frequency,
					int bandwidth,
					int modulation,
					int interleave,
					int power,
					int annex,
					int base_priv_enabled,
					int priority,
					int max_up_bw,
					int min_up_bw,
					int max_down_bw)
	{
		this.level1_id = level1_id;
		this.sys_name = sys_name;
		this.speed = speed;
		this.out_octet_cnt = out_octet_cnt;
		this.out_errorpkt_cnt = out_errorpkt_cnt;
		this.out_discardpkt_cnt = out_discardpkt_cnt;
		this.link_id = link_id;
		this.status = status;
		this.frequency = frequency;
		this.bandwidth = bandwidth;
		this.modulation = modulation;
		this.interleave = interleave;
		this.power = power;
		this.annex = annex;
		this.base_priv_enabled = base_priv_enabled;
		this.priority = priority;
		this.max_up_bw = max_up_bw;
		this.min_up_bw = min_up_bw;
		this.max_down_bw = max_down_bw;
	}

	/**
	 * Each setter assigns one field with no range or null check; the fields are also public, so a
	 * direct write has the same effect.
	 */
	public void setLevel1Id(int level1_id) 
	{
		this.level1_id = level1_id;
	}

	public void setSysName(String sys_name) 
	{
		this.sys_name = sys_name;
	}

	public void setSpeed(int speed) 
	{
		this.speed = speed;
	}

	public void setOutOctetCnt(int out_octet_cnt) 
	{
		this.out_octet_cnt = out_octet_cnt;
	}

	public void setOutErrorpktCnt(int out_errorpkt_cnt) 
	{
		this.out_errorpkt_cnt = out_errorpkt_cnt;
	}

	public void setOutDiscardpktCnt(int out_discardpkt_cnt) 
	{
		this.out_discardpkt_cnt = out_discardpkt_cnt;
	}

	public void setLinkId(int link_id) 
	{
		this.link_id = link_id;
	}

	public void setStatus(int status) 
	{
		this.status = status;
	}

	public void setFrequency(int frequency) 
	{
		this.frequency = frequency;
	}

	public void setBandwidth(int bandwidth) 
	{
		this.bandwidth = bandwidth;
	}

	public void setModulation(int modulation) 
	{
		this.modulation = modulation;
	}

	public void setInterleave(int interleave) 
	{
		this.interleave = interleave;
	}

	public void setPower(int power) 
	{
		this.power = power;
	}

	public void setAnnex(int annex) 
	{
		this.annex = annex;
	}

	public void setBasePrivEnabled(int base_priv_enabled) 
	{
		this.base_priv_enabled = base_priv_enabled;
	}

	public void setPriority(int priority) 
	{
		this.priority = priority;
	}

	public void setMaxUpBw(int max_up_bw) 
	{
		this.max_up_bw = max_up_bw;
	}

	public void setMinUpBw(int min_up_bw) 
	{
		this.min_up_bw = min_up_bw;
	}

	public void setMaxDownBw(int max_down_bw) 
	{
		this.max_down_bw = max_down_bw;
	}

	/**
	 * Getters return the field as stored, including -1 or "N/A" when it is still at the default.
	 */
	public int getLevel1Id()
	{
		return level1_id;
	}
	public String getSysName()
	{
		return sys_name;
	}
	public int getSpeed()
	{
		return speed;
	}
	public int getOutOctetCnt()
	{
		return out_octet_cnt;
	}
	public int getOutErrorpktCnt()
	{
		return out_errorpkt_cnt;
	}
	public int getOutDiscardpktCnt()
	{
		return out_discardpkt_cnt;
	}
	public int getLinkId()
	{
		return link_id;
	}
	public int getStatus()
	{
		return status;
	}
	public int getFrequency()
	{
		return frequency;
	}
	public int getBandwidth()
	{
		return bandwidth;
	}
	public int getModulation()
	{
		return modulation;
	}
	public int getInterleave()
	{
		return interleave;
	}
	public int getPower()
	{
		return power;
	}
	public int getAnnex()
	{
		return annex;
	}
	public int getBasePrivEnabled()
	{
		return base_priv_enabled;
	}
	public int getPriority()
	{
		return priority;
	}
	public int getMaxUpBw()
	{
		return max_up_bw;
	}
	public int getMinUpBw()
	{
		return min_up_bw;
	}
	public int getMaxDownBw()
	{
		return max_down_bw;
	}
	/**
	 * Builds a fixed block: a rule line, the class name, one line per field in constructor order,
	 * and a closing rule. Labels are padded so the arrows line up, and the first field line starts
	 * with >>> instead of spaces. Unlike the Common_Head subclasses, nothing is appended from a
	 * superclass. For a default object the sys_name line reads "sys_name           -->   N/A" and
	 * every other value ends in -1. A null sys_name prints as the word null through string
	 * concatenation.
	 */
	public String toString()
	{

		StringBuffer str = new StringBuffer();
		str.append("===============================================" + "\n");
		str.append(" Cm_Downlink"+ "\n");
		str.append(" >>> level1_id          -->   " + getLevel1Id()+ "\n");
		str.append("     sys_name           -->   " + getSysName()+ "\n");
		str.append("     speed              -->   " + getSpeed()+ "\n");
		str.append("     out_octet_cnt      -->   " + getOutOctetCnt()+ "\n");
		str.append("     out_errorpkt_cnt   -->   " + getOutErrorpktCnt()+ "\n");
		str.append("     out_discardpkt_cnt -->   " + getOutDiscardpktCnt()+ "\n");
		str.append("     link_id            -->   " + getLinkId()+ "\n");
		str.append("     status             -->   " + getStatus()+ "\n");
		str.append("     frequency          -->   " + getFrequency()+ "\n");
		str.append("     bandwidth          -->   " + getBandwidth()+ "\n");
		str.append("     modulation         -->   " + getModulation()+ "\n");
		str.append("     interleave         -->   " + getInterleave()+ "\n");
		str.append("     power              -->   " + getPower()+ "\n");
		str.append("     annex              -->   " + getAnnex()+ "\n");
		str.append("     base_priv_enabled  -->   " + getBasePrivEnabled()+ "\n");
		str.append("     priority           -->   " + getPriority()+ "\n");
		str.append("     max_up_bw          -->   " + getMaxUpBw()+ "\n");
		str.append("     min_up_bw          -->   " + getMinUpBw()+ "\n");
		str.append("     max_down_bw        -->   " + getMaxDownBw()+ "\n");
		str.append("===============================================" + "\n");
		return str.toString();
	}
}
