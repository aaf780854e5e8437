/*
 * Holds one record of ten numeric level ids plus lloc and version strings. The fields are public,
 * and each also has a getter and a setter.
 */
package com.samsung.nms.db.pm;

public class Pm_Data
{
	public int level1_id; 
	public int level2_id; 
	public int level3_id; 
	public int level4_id; 
	public int level5_id; 
	public int level6_id; 
	public int level7_id; 
	public int level8_id; 
	public int level9_id; 
	public int level10_id; 
	public String lloc;
	public String version;

	/**
	 * Marks every field unset: each id becomes -1 and both strings become "N/A".
	 */
	public Pm_Data()
 	{
 		this.level1_id = -1 ; 
		this.level2_id = -1 ; 
		this.level3_id = -1 ; 
		this.level4_id = -1 ; 
		this.level5_id = -1 ; 
		this.level6_id = -1 ; 
		this.level7_id = -1 ; 
		this.level8_id = -1 ; 
		this.level9_id = -1 ; 
		this.level10_id = -1 ; 
		this.lloc = "N/A";
		this.version = "N/A";
 	}
	
 	/**
 	 * Copies the arguments in order, level1 to level10, then lloc and version, with no range or
 	 * null checks.
 	 */
 	public Pm_Data(int level1_id, int level2_id, int level3_id, int level4_id, 
					int level5_id, int level6_id, int level7_id, int level8_id, 
					int level9_id, int level10_id, String lloc, String version)
 	{
 		this.level1_id = level1_id ; 
		this.level2_id = level2_id ; 
		this.level3_id = level3_id ; 
		this.level4_id = level4_id ; 
		this.level5_id = level5_id ; 
		this.level6_id = level6_id ; 
		this.level7_id = level7_id ; 
		this.level8_id = level8_id ; 
		this.level9_id = level9_id ; 
		this.level10_id = level10_id ; 
		this.lloc = lloc;
		this.version = version;
 	}
 	
	/**
	 * Setters store the value as given; because the fields are public, they can also be changed
	 * directly without these methods.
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
	
	public void setLevel4Id(int level4_id)
	{
		this.level4_id = level4_id;
	}
	
	public void setLevel5Id(int level5_id)
	{
		this.level5_id = level5_id;
	}
	
	public void setLevel6Id(int level6_id)
	{
		this.level6_id = level6_id;
	}
	
	public void setLevel7Id(int level7_id)
	{
		this.level7_id = level7_id;
	}
	
	public void setLevel8Id(int level8_id)
	{
		this.level8_id = level8_id;
	}
	
	public void setLevel9Id(int level9_id)
	{
		this.level9_id = level9_id;
	}
	
	public void setLevel10Id(int level10_id)
	{
		this.level10_id = level10_id;
	}
	
	public void setLloc(String lloc)
	{
		this.lloc = lloc;
	}
	
	public void setVersion(String version)
	{
		this.version = version;
	}
	
	/**
	 * Getters return the current field values; an id of -1 matches the default from the
	 * no-argument constructor.
	 */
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
	
	public int getLevel4Id()
	{
		return this.level4_id;
	}
	
	public int getLevel5Id()
	{
		return this.level5_id;
	}
	
	public int getLevel6Id()
	{
		return this.level6_id;
	}
	
	public int getLevel7Id()
	{
		return this.level7_id;
	}
	
	public int getLevel8Id()
	{
		return this.level8_id;
	}
	
	public int getLevel9Id()
	{
		return this.level9_id;
	}
	
	public int getLevel10Id()
	{
		return this.level10_id;
	}
	
	/**
	 * A value of "N/A" matches the no-argument default, but a null passed to the full constructor
	 * or setter is returned as null.
	 */
	public String getLloc()
	{
		return this.lloc;
	}

	public String getVersion()
	{
		return this.version;
	}
}
