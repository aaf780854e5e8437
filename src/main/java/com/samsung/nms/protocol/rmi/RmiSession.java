package com.samsung.nms.protocol.rmi;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.AbstractList;
import java.util.Map;

public interface RmiSession extends RmiObject
{
	public void receive(AbstractList responses)throws RemoteException;
	public AbstractList send(Map message)throws RemoteException;
	public void send(Map message, RmiSession session) throws RemoteException;
	public void isAlive()throws RemoteException;

	/* Initializes the session.
	*/
	public Boolean init()throws RemoteException;

	/* Applies a reset command with its parameter.
	*/
	public AbstractList reset(String command, Serializable param) throws Exception;

	/* Returns the session name.
	*/
	public String getName()throws RemoteException;
}
