/*
 * Holds a process-wide remote address override. getRemoteAddress(url) returns the fixed address if
 * one is set, else the registered converter's result, else url itself.
 */
package com.samsung.nms.protocol.rmi;

abstract public class RmiRemoteAddress
{
	private static String remoteAddress = null;
	public  static RmiRemoteAddress rmiRemoteAddress = null;

	public static void setRemoteAddress(String addr) {
		remoteAddress = addr;
	}

	public static void setRmiRemoteAddress(RmiRemoteAddress addr) {
		rmiRemoteAddress = addr;
	}

	public static String getRemoteAddress() {
		return remoteAddress;
	}

	public static String getRemoteAddress(String url)
	{
		if(remoteAddress != null) return remoteAddress;
		if(rmiRemoteAddress != null) return rmiRemoteAddress.convert(url);
		return url;
	}

	abstract public String convert(String url);
}
