/*
 * Base remote interface; isAlive lets a caller check that the remote side answers.
 */
package com.samsung.nms.protocol.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RmiObject extends Remote
{
	public int DEFAULT_SO_TIMEOUT = 30*1000; //30sec

	public void isAlive()throws RemoteException;
}
