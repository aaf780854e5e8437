/*
 * Serializable snapshot of one network interface's traffic and error counters on a host. The
 * no-arg constructor sets each text field to "N/A" and each number to -1. The full constructor
 * takes all twenty values in field order and stores them as given. Getters and setters are plain
 * field access, with no checks and no derived values.
 */
package com.samsung.nms.db.gm;

import java.io.Serializable;

public class Gm_T_NetworkPacket implements Serializable
{
    /**
     * Host name, interface name and address identify the interface that the counters belong to.
     */
    public String hostName;
    public String interfaceName;
    public String address;
    /**
     * Packet totals are held as text, while the other counts are long, so callers must convert
     * them before doing arithmetic.
     */
    public String inPacketTotalCount;
    public long inErrorTotalCount;
    public long inPacketCount;
    public long inErrorCount;
    /**
     * Rates are int and are stored as supplied; this class never computes them from the counts.
     */
    public int inErrorRate;
    /**
     * The outbound side mirrors the inbound fields and adds collision counters and a collision
     * rate.
     */
    public String outPacketTotalCount;
    public long outErrorTotalCount;
    public long outCollisionTotalCount;
    public long outPacketCount;
    public long outErrorCount;
    public long outCollisionCount;
    public int outErrorRate;
    public int outCollisionRate;
    /**
     * Byte totals are also text, while the matching inBytes and outBytes are long.
     */
    public String inTotalBytes;
    public long inBytes;
    public String outTotalBytes;
    public long outBytes;

 
    /**
     * -1 tells an unset count apart from a real zero, and "N/A" tells an unset text field apart
     * from an empty string.
     */
    public Gm_T_NetworkPacket() 
    { 	
        hostName = "N/A";
        interfaceName = "N/A";
        address = "N/A";
        inPacketTotalCount = "N/A";
        inErrorTotalCount = -1;
        inPacketCount = -1;
        inErrorCount = -1;
        inErrorRate = -1;
        outPacketTotalCount = "N/A";
        outErrorTotalCount = -1;
        outCollisionTotalCount = -1;
        outPacketCount = -1;
        outErrorCount = -1;
        outCollisionCount = -1;
        outErrorRate = -1;
        outCollisionRate = -1;
        inTotalBytes = "N/A";
        inBytes = -1;
        outTotalBytes = "N/A";
        outBytes = -1;      
    }
	
    /**
     * Positional list: inbound totals, counts and rate, then outbound totals, counts and rates,
     * then the byte pairs. Swapping two arguments of the same type still compiles, so call sites
     * must keep this order.
     */
    public Gm_T_NetworkPacket(	String hostName, 
                                String interfaceName, 
                                String address, 
                                String inPacketTotalCount, 
                                long inErrorTotalCount, 
                                long inPacketCount, 
                                long inErrorCount,  
                                int inErrorRate, 
                                String outPacketTotalCount, 
                                long outErrorTotalCount, 
                                long outCollisionTotalCount,
                                long outPacketCount, 
                                long outErrorCount,
                                long outCollisionCount,
                                int outErrorRate,
                                int outCollisionRate,
                                String inTotalBytes, 
                                long inBytes,
                                String outTotalBytes,
                                long outBytes) 
                                
    {
	    this.hostName = hostName;
        this.interfaceName = interfaceName;
	    this.address = address;
        this.inPacketTotalCount = inPacketTotalCount;
        this.inErrorTotalCount = inErrorTotalCount;
        this.inPacketCount = inPacketCount;
        this.inErrorCount = inErrorCount;
        this.inErrorRate = inErrorRate;
		this.outPacketTotalCount = outPacketTotalCount;
        this.outErrorTotalCount = outErrorTotalCount;
        this.outCollisionTotalCount = outCollisionTotalCount;
        this.outPacketCount = outPacketCount;
        this.outErrorCount = outErrorCount;
        this.outCollisionCount = outCollisionCount;
        this.outErrorRate = outErrorRate;
        this.outCollisionRate = outCollisionRate;
        this.inTotalBytes = inTotalBytes;
        this.inBytes = inBytes;
        this.outTotalBytes = outTotalBytes;   
        this.outBytes = outBytes;     
    }
    /**
     * Accessors are grouped by field rather than in declaration order; each one reads or replaces
     * the public field directly.
     */
    public String getAddress() { return address; }
	public void	setAddress(String address) { this.address = address; }
	public String getHostName() { return hostName; }
	public void	setHostName(String hostName) { this.hostName = hostName; }
	public long getInErrorCount() { return inErrorCount; }
	public void	setInErrorCount(long inErrorCount) { this.inErrorCount = inErrorCount; } 
	public int getInErrorRate() { return inErrorRate; }
	public void	setInErrorRate(int inErrorRate) { this.inErrorRate = inErrorRate; } 
	public long getInErrorTotalCount() { return inErrorTotalCount; }
	public void	setInErrorTotalCount(long inErrorTotalCount) { this.inErrorTotalCount = inErrorTotalCount; } 
	public long getInPacketCount() { return inPacketCount; }
	public void	setInPacketCount(long inPacketCount) { this.inPacketCount = inPacketCount; } 
	public String getInPacketTotalCount() { return inPacketTotalCount; }
	public void	setInPacketTotalCount(String inPacketTotalCount) { this.inPacketTotalCount = inPacketTotalCount; }
	public String getInterfaceName() { return interfaceName; }
	public void	setInterfaceName(String interfaceName) { this.interfaceName = interfaceName; }
	public long getOutCollisionCount() { return outCollisionCount; }
	public void	setOutCollisionCount(long outCollisionCount) { this.outCollisionCount = outCollisionCount; } 
	public int getOutCollisionRate() { return outCollisionRate; }
	public void	setOutCollisionRate(int outCollisionRate) { this.outCollisionRate = outCollisionRate; } 
	public long getOutCollisionTotalCount() { return outCollisionTotalCount; }
	public void	setOutCollisionTotalCount(long outCollisionTotalCount) { this.outCollisionTotalCount = outCollisionTotalCount; } 
	public long getOutErrorCount() { return outErrorCount; }
	public void	setOutErrorCount(long outErrorCount) { this.outErrorCount = outErrorCount; } 
	public int getOutErrorRate() { return outErrorRate; }
	public void	setOutErrorRate(int outErrorRate) { this.outErrorRate = outErrorRate; } 
	public long getOutErrorTotalCount() { return outErrorTotalCount; }
	public void	setOutErrorTotalCount(long outErrorTotalCount) { this.outErrorTotalCount = outErrorTotalCount; } 
	public long getOutPacketCount() { return outPacketCount; }
	public void	setOutPacketCount(long outPacketCount) { this.outPacketCount = outPacketCount; } 
	public String getOutPacketTotalCount() { return outPacketTotalCount; }
	public void	setOutPacketTotalCount(String outPacketTotalCount) { this.outPacketTotalCount = outPacketTotalCount; }
    public String getInTotalBytes() { return inTotalBytes; }
    public void setInTotalBytes(String inTotalBytes) { this.inTotalBytes = inTotalBytes; }
    public long getInBytes() { return inBytes; }
    public void setInBytes(long inBytes) { this.inBytes = inBytes; }
    public String getOutTotalBytes() { return outTotalBytes; }
    public void setOutTotalBytes(String outTotalBytes) { this.outTotalBytes = outTotalBytes; }
    public long getOutBytes() { return outBytes; }
    public void setOutBytes(long outBytes) { this.outBytes = outBytes; }  
}
