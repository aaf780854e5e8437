/*
 * Holds the settings of one media port as sixteen public string fields, each readable and writable
 * through a matching getter and setter or directly. The class stands alone, with no parent fields.
 * Values are filled either field by field after the no-argument constructor or all but one at once
 * through the full constructor. toString turns the current values into a framed text block with
 * one labelled line per field.
 */
package com.samsung.nms.db.cm;

/**
 * Configuration Management Media Class.
 */
public class Cm_Media  {
    
	/* Member Variable */
    public String port_id;
    /**
     * Neither constructor assigns mode, so it is null until setMode or a direct field write sets
     * it; toString then prints the word null on the mode line.
     */
    public String mode;
    public String activated;
    public String cell_type;
    public String llvpi;
    public String llvci;
    public String dhcp_option82;
    public String vlan_id;
    public String pvc;
    public String pcr;
    public String scr;
    public String mbs;
    public String cdv;
    public String maxnr_multicast_channels;
    public String mac_flooding;
    public String filtering_mp_conn;
    
    
    /**
     * Constructor
     */
    public Cm_Media() {
    	// Every string field except mode starts as "N/A", so a default instance prints "N/A" on
    	// fifteen lines and null on the mode line.
    	port_id                  = "N/A";
    	activated                = "N/A";
    	cell_type                = "N/A";
    	llvpi                    = "N/A";
    	llvci                    = "N/A";
    	dhcp_option82            = "N/A";
    	vlan_id                  = "N/A";
    	pvc                      = "N/A";
    	pcr                      = "N/A";
    	scr                      = "N/A";
    	mbs                      = "N/A";
    	cdv                      = "N/A";
    	maxnr_multicast_channels = "N/A";
    	mac_flooding             = "N/A";
    	filtering_mp_conn        = "N/A";
    } // Constructor
    
    /**
     * Constructor
     */
    public Cm_Media(String port_id,
		    String activated,
		    String cell_type,
		    String llvpi,
		    String llvci,
		    String dhcp_option82,
		    String vlan_id,
		    String pvc,
		    String pcr,
		    String scr,
		    String mbs,
		    String cdv,
		    String maxnr_multicast_channels,
		    String mac_flooding,
		    String filtering_mp_conn) {
    	// The full constructor takes fifteen values in the order of its parameter list and stores
    	// each as given; a null argument stays null and is not replaced by "N/A", so the result
    	// can differ from a default instance for the same missing value.
    	this.port_id                  = port_id;
    	this.activated                = activated;
    	this.cell_type                = cell_type;
    	this.llvpi                    = llvpi;
    	this.llvci                    = llvci;
    	this.dhcp_option82            = dhcp_option82;
    	this.vlan_id                  = vlan_id;
    	this.pvc                      = pvc;
    	this.pcr                      = pcr;
    	this.scr                      = scr;
    	this.mbs                      = mbs;
    	this.cdv                      = cdv;
    	this.maxnr_multicast_channels = maxnr_multicast_channels;
    	this.mac_flooding             = mac_flooding;
    	this.filtering_mp_conn        = filtering_mp_conn;
    } // Constructor
    
    
    /**
     * Every setter is a bare assignment with no trimming, format or null check, so values such as
     * vlan_id or pcr are kept exactly as the caller passes them.
     */
    public void setPortId(String port_id)                          { this.port_id                  = port_id; } // setPortId
    /**
     * Apart from writing the public field, this is the only way mode gets a value, as neither
     * constructor takes it.
     */
    public void setMode(String mode)                               { this.mode                     = mode; } // setMode
    public void setActivated(String activated)                     { this.activated                = activated; } // setActivated
    public void setCellType(String cell_type)                      { this.cell_type                = cell_type; } // setCellType
    public void setLlVpi(String llvpi)                             { this.llvpi                    = llvpi; } // setLlVpi
    public void setLlVci(String llvci)                             { this.llvci                    = llvci; } // setLlVci
    public void setDhcpOption82(String dhcp_option82)              { this.dhcp_option82            = dhcp_option82; } // setDhcpOption82
    public void setVlanId(String vlan_id)                          { this.vlan_id                  = vlan_id; } // setVlanId
    public void setPvc(String pvc)                                 { this.pvc                      = pvc; } // setPvc
    public void setPcr(String pcr)                                 { this.pcr                      = pcr; } // setPcr
    public void setScr(String scr)                                 { this.scr                      = scr; } // setScr
    public void setMbs(String mbs)                                 { this.mbs                      = mbs; } // setMbs
    public void setCdv(String cdv)                                 { this.cdv                      = cdv; } // setCdv
    public void setMaxnrMulticastChannels(String maxnr_multicast_channels) { this.maxnr_multicast_channels = maxnr_multicast_channels; } // setMaxnrMulticastChannels
    public void setMacFlooding(String mac_flooding)                { this.mac_flooding             = mac_flooding; } // setMacFlooding
    public void setFilteringMpConn(String filtering_mp_conn)       { this.filtering_mp_conn        = filtering_mp_conn; } // setFilteringMpConn

    
    /**
     * Getters return the stored reference, so a getter may return null for any field set to null
     * by a constructor argument or setter, and for mode by default.
     */
    public String getPortId()                { return port_id; } // getPortId
    public String getMode()                  { return mode; } // getMode
    public String getActivated()             { return activated; } // getActivated
    public String getCellType()              { return cell_type; } // getCellType
    public String getLlVpi()                 { return llvpi; } // getLlVpi
    public String getLlVci()                 { return llvci; } // getLlVci
    public String getDhcpOption82()          { return dhcp_option82; } // getDhcpOption82
    public String getVlanId()                { return vlan_id; } // getVlanId
    public String getPvc()                   { return pvc; } // getPvc
    public String getPcr()                   { return pcr; } // getPcr
    public String getScr()                   { return scr; } // getScr
    public String getMbs()                   { return mbs; } // getMbs
    public String getCdv()                   { return cdv; } // getCdv
    public String getMaxnrMulticastChannels(){ return maxnr_multicast_channels; } //getMaxnrMulticastChannels
    public String getMacFlooding()           { return mac_flooding; } // getMacFlooding
    public String getFilteringMpConn()       { return filtering_mp_conn; } // getFilteringMpConn

    
    /**
     * Prints all sixteen fields in declaration order between two rule lines; string concatenation
     * turns any null field into the text null rather than throwing, so toString works on a partly
     * filled instance.
     */
    public String toString(){
		StringBuffer str = new StringBuffer();
		
		str.append("===========================================================\n");
		str.append(" Cm_Media\n");
		str.append(" >>> port_id                   -->   " + getPortId()                    + "\n");
		str.append("     mode                      -->   " + getMode()                      + "\n");
		str.append("     activated                 -->   " + getActivated()                 + "\n");
		str.append("     cell_type                 -->   " + getCellType()                  + "\n");
		str.append("     llvpi                     -->   " + getLlVpi()                     + "\n");
		str.append("     llvci                     -->   " + getLlVci()                     + "\n");
		str.append("     dhcp_option82             -->   " + getDhcpOption82()              + "\n");
		str.append("     vlan_id                   -->   " + getVlanId()                    + "\n");
		str.append("     pvc                       -->   " + getPvc()                       + "\n");
		str.append("     pcr                       -->   " + getPcr()                       + "\n");
		str.append("     scr                       -->   " + getScr()                       + "\n");
		str.append("     mbs                       -->   " + getMbs()                       + "\n");
		str.append("     cdv                       -->   " + getCdv()                       + "\n");
		str.append("     maxnr_multicast_channels  -->   " + getMaxnrMulticastChannels()    + "\n");
		str.append("     mac_flooding              -->   " + getMacFlooding()               + "\n");
		str.append("     filtering_mp_conn         -->   " + getFilteringMpConn()           + "\n");
		str.append("===========================================================\n");
		
		return str.toString();
	}

}
