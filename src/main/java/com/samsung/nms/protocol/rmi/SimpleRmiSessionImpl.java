/*
 * A remote session object exported through UnicastRemoteObject on a given port with client and
 * server socket factories. It relays each remote request to an RmiListener set through
 * setListener. Each delegating method renames the serving thread to the session name while the
 * listener runs, then restores the old name. The one-argument send returns the listener's answer
 * directly. The two-argument send starts a HandlerThread that computes the answer and pushes it to
 * the supplied reply session's receive.
 */
package com.samsung.nms.protocol.rmi;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.AccessControlException;
import java.util.AbstractList;
import java.util.Map;

/**
 * A class that represents a remote RMI server session.
 * SimpleRmiSessionImpl objects can be created on the same
 * remote JVM that is running the server. In order to create
 * SimpleRmiSessionImpl, it has to be associated with a RmiListener
 * instance, which will handle messages received by this remote
 * session.
 */
public class SimpleRmiSessionImpl extends UnicastRemoteObject implements RmiSession {

	private static final long serialVersionUID = 1L;

	public SimpleRmiSessionImpl() throws RemoteException {
		this(null);
	}

	public SimpleRmiSessionImpl(String _sessionName) throws RemoteException {
		this(_sessionName, 0);
	}

	public SimpleRmiSessionImpl(int port) throws RemoteException {
		this(null, port);
	}

	public SimpleRmiSessionImpl(String _sessionName, int port)
			throws RemoteException {
		// All shorter constructors end here; port 0 lets the RMI runtime pick a free port, and the
		// default socket factories are used.
		this(_sessionName, port, new DefaultRmiClientSocketFactory(), new DefaultRmiServerSocketFactory());
	}

	public SimpleRmiSessionImpl(String _sessionName, int port,
			RMIClientSocketFactory csf, RMIServerSocketFactory ssf)
			throws RemoteException {
		super(port, csf, ssf);
		initSession(_sessionName);
	}

	/**
	 * Name precedence is the explicit argument, then the proc.name system property, then
	 * "unknown"; for example, a null argument with no property set gives "unknown".
	 */
	private void initSession(String _sessionName) {
		String procName = null;

		try {
			// Reading the property can throw under a security manager; any Exception or Error is
			// swallowed and the fallbacks below apply.
			procName = System.getProperty("proc.name");
		} catch (Exception e) {
		} catch (Error e) {
		}

		if (_sessionName != null) {
			procName = _sessionName;
		}

		if (procName == null)
			procName = "unknown";

		name = procName;
	}

	/**
	 * @see com.samsung.nms.protocol.rmi.RmiSession#send(java.util.Map)
	 */
	public AbstractList send(Map message) throws RemoteException {
		String currentName = Thread.currentThread().getName();
		Thread.currentThread().setName(name);

		AbstractList response = listener.send(message);

		Thread.currentThread().setName(currentName);

		return response;
	}

	/**
	 * @see com.samsung.nms.protocol.rmi.RmiSession#send(java.util.Map,
	 *      com.samsung.nms.protocol.rmi.RmiSession)
	 */
	public void send(Map message, RmiSession _responseSession) throws RemoteException {
		String currentName = Thread.currentThread().getName();
		Thread.currentThread().setName(name);

		// The listener work runs on its own thread, so the remote caller returns as soon as that
		// thread starts, before any answer exists.
		Thread handleThread = new HandlerThread(this, message, _responseSession, listener);
		handleThread.setName(name);
		handleThread.start();

		Thread.currentThread().setName(currentName);
	}

	/**
	 * @see com.samsung.nms.protocol.rmi.RmiSession#receive(java.util.AbstractList)
	 */
	public void receive(AbstractList responseQueue) throws RemoteException {
		String currentName = Thread.currentThread().getName();
		
		// Renaming is best-effort here: an AccessControlException is ignored and the listener
		// still receives the queue.
		try {
			Thread.currentThread().setName(name);
		} catch (AccessControlException ace) {
		}

		listener.receive(responseQueue);

		try {
			Thread.currentThread().setName(currentName);
		} catch (AccessControlException ace) {
		}
	}

	/**
	 * The body is empty: returning normally is the whole reply, which lets callers test whether
	 * the session is reachable.
	 */
	public void isAlive() throws RemoteException
	{
		// just return from the remote method call
	}
	
	public Boolean init() throws RemoteException {
		String currentName = Thread.currentThread().getName();
		Thread.currentThread().setName(name);
		
		boolean initResult = listener.init();

		Thread.currentThread().setName(currentName);
		
		return new Boolean(initResult);
	}
	
	public AbstractList reset(String requestCmd, Serializable requestData) throws Exception {
		String currentName = Thread.currentThread().getName();
		Thread.currentThread().setName(name);
		
		AbstractList response = listener.reset(requestCmd, requestData);
		
		Thread.currentThread().setName(currentName);
		
		return response;
	}

	static class HandlerThread extends Thread {
		private Map innerMessage;
		private RmiSession innerSession;
		private RmiListener innerListener;
		private SimpleRmiSessionImpl owner;

		public HandlerThread(SimpleRmiSessionImpl owner, Map msg,
				RmiSession session, RmiListener listener) {
			super();
			this.owner = owner;
			this.innerMessage = msg;
			this.innerSession = session;
			this.innerListener = listener;
		}

		public void run() {			
			// The loop body runs once, because both the success path and the catch end in break.
			while (true) {
				try {
					AbstractList responseQueue = this.innerListener
							.send(innerMessage);
					// Without a reply session, the listener's answer is dropped.
					if (this.innerSession != null)
						this.innerSession.receive(responseQueue);
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}
		}
	}

	/**
	 * Must be called before any delegating method runs, since each one dereferences listener
	 * without a null check.
	 */
	public void setListener(RmiListener listener) {
		this.listener = listener;
	}

	public String getName() throws RemoteException
	{
		return name;
	}
	
	public void setName(String _name)
	{
		this.name = _name;
	}

	// private member area
	private RmiListener listener;
	private String name;
}
