/*
 * Exports a remote session that forwards calls to a single RmiListener and queues incoming
 * responses for it. send, init and reset call the listener on the RMI thread, renaming that thread
 * to the session name for the call and restoring it afterwards. The two-argument send passes work
 * to a new HandlerThread, which hands the listener's result to another session's receive. receive
 * only appends to a buffer; a thread started in the constructor polls every 100 ms, swaps the
 * buffer under the object lock and hands each batch to the listener.
 */
package com.samsung.nms.protocol.rmi;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.AccessControlException;
import java.util.AbstractList;
import java.util.LinkedList;
import java.util.Map;

public class RmiSessionImpl extends UnicastRemoteObject implements RmiSession, Runnable
{
	private static final long serialVersionUID = 1L;

	private RmiListener listener;
	private AbstractList m_buffer;
	private Thread m_thread;
	private String name;

	/**
	 * Runs one listener send and pushes the response to the given session, so the remote caller of
	 * the two-argument send waits for neither step; errors are only printed.
	 */
	static class HandlerThread extends Thread {
		private Map m_msg;
		private RmiSession m_session;
		private RmiListener m_listener;

		public HandlerThread(Map msg, RmiSession session, RmiListener listener) {
			m_msg = msg;
			m_session = session;
			m_listener = listener;
		}
		public void run() {
			try {
				AbstractList resp = m_listener.send(m_msg);
				if(m_session != null) {
					m_session.receive(resp);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public RmiSessionImpl() throws RemoteException
	{
		this(null);
	}

	public RmiSessionImpl(String name) throws RemoteException
	{
		this(name, 0);
	}

	public RmiSessionImpl(int port) throws RemoteException
	{
		this(null, port);
	}

	public RmiSessionImpl(String name, int port) throws RemoteException
	{
		this(name, port, new DefaultRmiClientSocketFactory(),
		     new DefaultRmiServerSocketFactory());
	}

	public RmiSessionImpl(String name, int port, RMIClientSocketFactory rmiClientSF, RMIServerSocketFactory rmiServerSF) throws RemoteException
	{
		// super exports the object on the given port, where 0 lets RMI pick one, with these socket
		// factories before initSession starts the polling thread.
		super(port, rmiClientSF, rmiServerSF);
		initSession(name);
	}

	private void initSession(String name)
	{
		m_buffer = new LinkedList();
		try {
			// The property read is wrapped because a security manager may refuse it; any failure
			// leaves name null, and it then becomes unknown.
			if(name == null) name = System.getProperty("proc.name");
		} catch(Exception e) { } catch(Error err) { }
		if(name == null) name = "unknown";
		this.name = name;
		m_thread = new Thread(this);
		m_thread.setName(name);
		m_thread.start();

	}

	public AbstractList send(Map message) throws RemoteException
	{
		String name = Thread.currentThread().getName();
		Thread.currentThread().setName(this.name);
		AbstractList response = null;
		if(listener != null) {
			response = listener.send(message);
		}
		Thread.currentThread().setName(name);
		return response;
	}

	/* Delegates the send to another thread so the call returns at once;
	   the response is passed to the given session's receive().
	*/
	public void send(Map message, RmiSession session) throws RemoteException
	{
		String name = Thread.currentThread().getName();
		Thread.currentThread().setName(this.name);

		Thread handleThread = new HandlerThread(message, session, listener);
		handleThread.setName(this.name);
		handleThread.start();
		Thread.currentThread().setName(name);
	}

	public void receive(AbstractList responses) throws RemoteException
	{
		String name = "";
		try {
			name = Thread.currentThread().getName();
		} catch(AccessControlException e) {}
		try {
			Thread.currentThread().setName(this.name);
		}catch(AccessControlException e) {}
		// Appends under the same lock run uses to swap buffers, so no response is lost between a
		// swap and an add.
		synchronized(this) {
			m_buffer.addAll(responses);
		}
		try {
			Thread.currentThread().setName(name);
		} catch(AccessControlException e) {}
	}

	public void isAlive() throws RemoteException
	{
	}

	public Boolean init() throws RemoteException
	{
		String name = Thread.currentThread().getName();
		Thread.currentThread().setName(this.name);
		boolean ret = listener.init();
		Thread.currentThread().setName(name);
		return new Boolean(ret);
	}

	public AbstractList reset(String name, Serializable param) throws Exception
	{
		String tName = Thread.currentThread().getName();
		Thread.currentThread().setName(this.name);
		AbstractList response = listener.reset(name, param);
		Thread.currentThread().setName(tName);
		return response;
	}

	public void run()
	{
		for(;;) {
			AbstractList messages = null;
			if(isBufferEmpty()) {
				try {
					Thread.sleep(100);
				} catch(Exception e) {
					e.printStackTrace();
				}
				continue;
			}
			// The whole list is handed off and replaced, so receive keeps appending to a new list
			// while the listener works on this batch outside the lock.
			synchronized(this) {
				messages = m_buffer;
				m_buffer = new LinkedList();
			}
			try {
				listener.receive(messages);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	private synchronized boolean isBufferEmpty()
	{
		return m_buffer.isEmpty();
	}

	public void setListener(RmiListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Only one listener is kept: addListener replaces it, and removeListener clears it whatever
	 * argument is passed.
	 */
	public void addListener(RmiListener listener)
	{
		setListener(listener);
	}

	public void removeListener(RmiListener listener)
	{
		setListener(null);
	}

	public String getName() throws RemoteException
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
