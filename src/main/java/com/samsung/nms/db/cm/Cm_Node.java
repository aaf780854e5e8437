/*
 * Holds one node record: three level ids, a name, an IP address string, a type, three integer
 * states and a role, with plain getters and setters and a framed text rendering. It does not
 * extend Common_Head, so it keeps its own copies of type and the admin and operational states. An
 * empty instance uses -1 for every int and "N/A" for every string, while the full constructor
 * stores ten values in one call.
 */
package com.samsung.nms.db.cm;

/**
 * Configuration Management Node Class.
 */
public class Cm_Node  {
    
	/* Member Variable */
    public int level1_id;
    public int level2_id;
    public int level3_id;
    public String name;
    public String ip_addr;
    public String type;
    public int admin_state;
    public int oper_state;
    public int usage_state;
    public String role;

    
    /**
     * Constructor
     */
    public Cm_Node(){
	// Sentinels differ by type: the six int fields become -1 and the four string fields become
	// "N/A", so a printed default shows both markers.
	level1_id = -1;
	level2_id = -1;
	level3_id = -1;
	name = "N/A";
	ip_addr = "N/A";
	type = "N/A";
	admin_state = -1;
	oper_state = -1;
	usage_state = -1;
	role = "N/A";
    }
    
    
    /**
     * Constructor
     */
    public Cm_Node(int level1_id, int level2_id, int level3_id, 
	    String name, String ip_addr, String type, int admin_state, int oper_state, 
	    int usage_state, String role){
	// Arguments are stored as passed; a null name or ip_addr stays null instead of becoming "N/A".
	this.level1_id = level1_id;
	this.level2_id = level2_id;
	this.level3_id = level3_id;
	this.name = name;
	this.ip_addr = ip_addr;
	this.type = type;
	this.admin_state = admin_state;
	this.oper_state = oper_state;
	this.usage_state = usage_state;
	this.role = role;
    }
    
    
    /**
     * Setters store values without checks, so ip_addr is never parsed and any text is accepted.
     */
    public void setLevel1Id(int level1_id){this.level1_id = level1_id;}
    public void setLevel2Id(int level2_id){this.level2_id = level2_id;}
    public void setLevel3Id(int level3_id){this.level3_id = level3_id;}
    public void setName(String name){this.name = name;}
    public void setIpAddr(String ip_addr){this.ip_addr = ip_addr;}
    public void setType(String type){this.type = type;}
    public void setAdminState(int admin_state){this.admin_state = admin_state;}
    public void setOperState(int oper_state){this.oper_state = oper_state;}
    public void setUsageState(int usage_state){this.usage_state = usage_state;}
    public void setRole(String role){this.role = role;}

    
    public int getLevel1Id(){return level1_id;}
    public int getLevel2Id(){return level2_id;}
    public int getLevel3Id(){return level3_id;}
    public String getName(){return name;}
    public String getIpAddr(){return ip_addr;}
    public String getType(){return type;}
    public int getAdminState(){return admin_state;}
    public int getOperState(){return oper_state;}
    public int getUsageState(){return usage_state;}
    public String getRole(){return role;}
    
    
    /**
     * Lists the ten fields in declaration order between two rule lines; a null string field prints
     * as null.
     */
    public String toString(){
	StringBuffer str = new StringBuffer();
	
	str.append("===============================================\n");
	str.append(" Cm_Node\n");
	str.append(" >>> level1_id      -->   " + getLevel1Id()     + "\n");
	str.append("     level2_id      -->   " + getLevel2Id()     + "\n");
	str.append("     level3_id      -->   " + getLevel3Id()     + "\n");
	str.append("     name           -->   " + getName()         + "\n");
	str.append("     ip_addr        -->   " + getIpAddr()       + "\n");
	str.append("     type           -->   " + getType()         + "\n");
	str.append("     admin_state    -->   " + getAdminState()   + "\n");
	str.append("     oper_state     -->   " + getOperState()    + "\n");
	str.append("     usage_state    -->   " + getUsageState()   + "\n");
	str.append("     role           -->   " + getRole()         + "\n");
	str.append("===============================================\n");
	
	return str.toString();
    }

}
