package com.samsung.nms.mib;

/**
 * MIB definition class
 * 
 * This class contains Mib informations about one scalar, column, notification.
 */
public class MibNode {
	private String name;
	private String oid;
	private String syntax;
	/**
	 * BER tag byte; the factory passes values such as 0x02 for INTEGER bases.
	 */
	private int encodingType;

	public MibNode(String name, String oid, String type, int berType) {
		this.name = name;
		this.oid = oid;
		this.syntax = type;
		this.encodingType = berType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOID() {
		return oid;
	}

	public void setOID(String oid) {
		this.oid = oid;
	}
	
	public int getOidLength()
	{
		String oidArray[] = oid.split("\\.");
		return oidArray.length;
	}

	public String toString() {
		return name + ", " + syntax + "(" + encodingType + "), " + oid;
	}

	/**
	 * @return the syntax
	 */
	public String getSyntax() {
		return syntax;
	}

	/**
	 * @param syntax the syntax to set
	 */
	public void setType(String syntax) {
		this.syntax = syntax;
	}

	/**
	 * @return the encodingType
	 */
	public int getEncodingType() {
		return encodingType;
	}

	/**
	 * @param encodingType the encodingType to set
	 */
	public void setEncodingType(int encodingType) {
		this.encodingType = encodingType;
	}
}
