/*
 * Callback through which PushThread reports a subscriber id that failed or is no longer alive.
 */
package com.samsung.nms.us;

public interface RemoteExceptionHandler
{
	public void handleRemoteException(String id);
}
