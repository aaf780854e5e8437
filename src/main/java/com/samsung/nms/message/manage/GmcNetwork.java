package com.samsung.nms.message.manage;

import java.io.Serializable;

/**
 * This class holds per-interface counters. Packet and byte totals are Strings, the other counts
 * are longs, and the rates are ints. It is Serializable without a serialVersionUID.
 */
public class GmcNetwork implements Serializable {

	/**
	 * Every field starts as "" or 0, so a getter returns null only after a setter has stored null.
	 */
	private String hostName= "";
	private String interfaceName= "";
	private String address="";
		
	private String inPacketTotalCount = "";
	private long inErrorTotalCount = 0;
	private long inPacketCount = 0;	
	private long inErrorCount = 0;	
	private int inErrorRate = 0;	
	
	
	private String outPacketTotalCount = "";
	private long outErrorTotalCount = 0;
	private long outCollisionTotalCount = 0;
	private long outPacketCount = 0;	
	private long outErrorCount = 0;	
    private long outCollisionCount = 0;	
	private int outErrorRate = 0;	
	private int outCollisionRate = 0;	
	
	private String inTotalBytes = "";
	private long inBytes = 0;	
	
	private String outTotalBytes = "";
	private long outBytes = 0;	
	
	
	public GmcNetwork()	{}

	/**
	 * @return Returns the address.
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address The address to set.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @return Returns the hostName.
	 */
	public String getHostName() {
		return hostName;
	}
	/**
	 * @param hostName The hostName to set.
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	/**
	 * @return Returns the inErrorCount.
	 */
	public long getInErrorCount() {
		return inErrorCount;
	}
	/**
	 * @param inErrorCount The inErrorCount to set.
	 */
	public void setInErrorCount(long inErrorCount) {
		this.inErrorCount = inErrorCount;
	}
	/**
	 * @return Returns the inErrorRate.
	 */
	public int getInErrorRate() {
		return inErrorRate;
	}
	/**
	 * @param inErrorRate The inErrorRate to set.
	 */
	public void setInErrorRate(int inErrorRate) {
		this.inErrorRate = inErrorRate;
	}
	/**
	 * @return Returns the inErrorTotalCount.
	 */
	public long getInErrorTotalCount() {
		return inErrorTotalCount;
	}
	/**
	 * @param inErrorTotalCount The inErrorTotalCount to set.
	 */
	public void setInErrorTotalCount(long inErrorTotalCount) {
		this.inErrorTotalCount = inErrorTotalCount;
	}
	/**
	 * @return Returns the inPacketCount.
	 */
	public long getInPacketCount() {
		return inPacketCount;
	}
	/**
	 * @param inPacketCount The inPacketCount to set.
	 */
	public void setInPacketCount(long inPacketCount) {
		this.inPacketCount = inPacketCount;
	}
	/**
	 * @return Returns the inPacketTotalCount.
	 */
	public String getInPacketTotalCount() {
		return inPacketTotalCount;
	}
	/**
	 * @param inPacketTotalCount The inPacketTotalCount to set.
	 */
	public void setInPacketTotalCount(String inPacketTotalCount) {
		this.inPacketTotalCount = inPacketTotalCount;
	}
	/**
	 * @return Returns the interfaceName.
	 */
	public String getInterfaceName() {
		return interfaceName;
	}
	/**
	 * @param interfaceName The interfaceName to set.
	 */
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	/**
	 * @return Returns the outCollisionCount.
	 */
	public long getOutCollisionCount() {
		return outCollisionCount;
	}
	/**
	 * @param outCollisionCount The outCollisionCount to set.
	 */
	public void setOutCollisionCount(long outCollisionCount) {
		this.outCollisionCount = outCollisionCount;
	}
	/**
	 * @return Returns the outCollisionRate.
	 */
	public int getOutCollisionRate() {
		return outCollisionRate;
	}
	/**
	 * @param outCollisionRate The outCollisionRate to set.
	 */
	public void setOutCollisionRate(int outCollisionRate) {
		this.outCollisionRate = outCollisionRate;
	}
	/**
	 * @return Returns the outCollisionTotalCount.
	 */
	public long getOutCollisionTotalCount() {
		return outCollisionTotalCount;
	}
	/**
	 * @param outCollisionTotalCount The outCollisionTotalCount to set.
	 */
	public void setOutCollisionTotalCount(long outCollisionTotalCount) {
		this.outCollisionTotalCount = outCollisionTotalCount;
	}
	/**
	 * @return Returns the outErrorCount.
	 */
	public long getOutErrorCount() {
		return outErrorCount;
	}
	/**
	 * @param outErrorCount The outErrorCount to set.
	 */
	public void setOutErrorCount(long outErrorCount) {
		this.outErrorCount = outErrorCount;
	}
	/**
	 * @return Returns the outErrorRate.
	 */
	public int getOutErrorRate() {
		return outErrorRate;
	}
	/**
	 * @param outErrorRate The outErrorRate to set.
	 */
	public void setOutErrorRate(int outErrorRate) {
		this.outErrorRate = outErrorRate;
	}
	/**
	 * @return Returns the outErrorTotalCount.
	 */
	public long getOutErrorTotalCount() {
		return outErrorTotalCount;
	}
	/**
	 * @param outErrorTotalCount The outErrorTotalCount to set.
	 */
	public void setOutErrorTotalCount(long outErrorTotalCount) {
		this.outErrorTotalCount = outErrorTotalCount;
	}
	/**
	 * @return Returns the outPacketCount.
	 */
	public long getOutPacketCount() {
		return outPacketCount;
	}
	/**
	 * @param outPacketCount The outPacketCount to set.
	 */
	public void setOutPacketCount(long outPacketCount) {
		this.outPacketCount = outPacketCount;
	}
	/**
	 * @return Returns the outPacketTotalCount.
	 */
	public String getOutPacketTotalCount() {
		return outPacketTotalCount;
	}
	/**
	 * @param outPacketTotalCount The outPacketTotalCount to set.
	 */
	public void setOutPacketTotalCount(String outPacketTotalCount) {
		this.outPacketTotalCount = outPacketTotalCount;
	}
	/**
	 * @return Returns the inBytes.
	 */
	public long getInBytes() {
		return inBytes;
	}
	/**
	 * @param inBytes The inBytes to set.
	 */
	public void setInBytes(long inBytes) {
		this.inBytes = inBytes;
	}
	/**
	 * @return Returns the inTotalBytes.
	 */
	public String getInTotalBytes() {
		return inTotalBytes;
	}
	/**
	 * @param inTotalBytes The inTotalBytes to set.
	 */
	public void setInTotalBytes(String inTotalBytes) {
		this.inTotalBytes = inTotalBytes;
	}
	/**
	 * @return Returns the outBytes.
	 */
	public long getOutBytes() {
		return outBytes;
	}
	/**
	 * @param outBytes The outBytes to set.
	 */
	public void setOutBytes(long outBytes) {
		this.outBytes = outBytes;
	}
	/**
	 * @return Returns the outTotalBytes.
	 */
	public String getOutTotalBytes() {
		return outTotalBytes;
	}
	/**
	 * @param outTotalBytes The outTotalBytes to set.
	 */
	public void setOutTotalBytes(String outTotalBytes) {
		this.outTotalBytes = outTotalBytes;
	}
}
