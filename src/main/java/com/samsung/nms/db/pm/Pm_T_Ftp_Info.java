/*
 * Carries three level ids, an integer result, and ftp_time and status strings, exposed both as
 * public fields and through getters and setters.
 */
package com.samsung.nms.db.pm;

public class Pm_T_Ftp_Info
{
	public int level1_id;
	public int level2_id;
	public int level3_id;
	public int result;
	public String ftp_time;
	public String status;
	
	/**
	 * Defaults are -1 for every number and "N/A" for both strings.
	 */
	public Pm_T_Ftp_Info()
	{
		this.level1_id = -1;
		this.level2_id = -1;
		this.level3_id = -1;
		this.result = -1;
		this.ftp_time = "N/A";
		this.status = "N/A";
	}

	/**
	 * Takes the fields in parameter order with no checks, so null strings are kept.
	 */
	public Pm_T_Ftp_Info(int level1_id,
	            		  int level2_id,
	            		  int level3_id,
	            		  int result,
	            		  String ftp_time,
	            		  String status)
	{
		this.level1_id = level1_id;
		this.level2_id = level2_id;
		this.level3_id = level3_id;
		this.result = result;
		this.ftp_time = ftp_time;
		this.status = status;
	}

	/**
	 * Setters and getters only copy values; no field depends on another.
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

	public void setResult(int result)
	{
		this.result = result;
	}

	public void setFtpTime(String ftp_time)
	{
		this.ftp_time = ftp_time;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public int getLevel1Id()
	{
		return this.level1_id;
	}

	public int getLevel2Id()
	{
		return this.level2_id;
	}	

	public int getLevel3Id()
	{
		return this.level3_id;
	}

	public int getResult()
	{
		return this.result;
	}

	public String getFtpTime()
	{
		return this.ftp_time;
	}
	
	public String getStatus()
	{
		return this.status;
	}
}
