/*
 * Holds one port record of six string fields: a name, an enabled flag, a transaction value and a
 * slot and port location with its IP address. It offers getters, setters and a framed text
 * rendering. A default instance has "N/A" in every field, while the full constructor stores the
 * six values in one call.
 */
package com.samsung.nms.db.cm;

/**
 * Configuration Management Port Class.
 */
public class Cm_Port {
    
	/* Member Variable */
    public String name;
    public String enabled;
    public String transaction;
    public String dslam_ip;
    public String dslam_slot;
    public String dslam_port;

    
    /**
     * Constructor
     */
    public Cm_Port(){
    	// All six fields start as "N/A", so toString on a default instance prints that text on
    	// every line.
    	name         = "N/A";
    	enabled      = "N/A";
    	transaction  = "N/A";
    	dslam_ip     = "N/A";
    	dslam_slot   = "N/A";
    	dslam_port   = "N/A";
    } // Constructor
    
    
    /**
     * Constructor
     */
    public Cm_Port(String name, String enabled, String transaction, String dslam_ip, String dslam_slot, String dslam_port){
    	// Values are kept exactly as given, including null, so enabled holds whatever text the
    	// caller chose rather than a parsed flag.
    	this.name        = name;
    	this.enabled     = enabled;
    	this.transaction = transaction;
    	this.dslam_ip    = dslam_ip;
    	this.dslam_slot  = dslam_slot;
    	this.dslam_port  = dslam_port;
    } // Constructor
    
    
    /**
     * Each setter replaces one field with no check; the public fields can also be written
     * directly.
     */
    public void setName(String name){ this.name = name; } // setName
    public void setEnabled(String enabled){ this.enabled = enabled; } // setEnabled
    public void setTransaction(String transaction){ this.transaction = transaction; } // setTransaction
    public void setDslamIp(String dslam_ip){ this.dslam_ip = dslam_ip; } // setDslamIp
    public void setDslamSlot(String dslam_slot){ this.dslam_slot = dslam_slot; } // setDslamSlot
    public void setDslamPort(String dslam_port){ this.dslam_port = dslam_port; } // setDslamPort

    
    public String getName()       { return name; } // getName
    public String getEnabled()    { return enabled; } // getEnabled
    public String getTransaction(){ return transaction; } // getTransaction
    public String getDslamIp()    { return dslam_ip; } // getDslamIp
    public String getDslamSlot()  { return dslam_slot; } // getDslamSlot
    public String getDslamPort()  { return dslam_port; } // getDslamPort
    
    
    /**
     * Emits a header rule, the class name, the six fields in declaration order and a footer rule,
     * with any null field shown as null.
     */
    public String toString(){
		StringBuffer str = new StringBuffer();
		str.append("===========================================================\n");
		str.append(" Cm_Port\n");
		str.append(" >>> name                      -->   " + getName()         + "\n");
		str.append("     enabled                   -->   " + getEnabled()      + "\n");
		str.append("     transaction               -->   " + getTransaction()  + "\n");
		str.append("     dslam_ip                  -->   " + getDslamIp()      + "\n");
		str.append("     dslam_slot                -->   " + getDslamSlot()    + "\n");
		str.append("     dslam_port                -->   " + getDslamPort()    + "\n");
		str.append("===========================================================\n");
		return str.toString();

    } // toString

} // Cm_Port
