/*
 * Caches RMI stubs by URL string in one shared pool. get returns a cached stub if there is one.
 * Otherwise it checks that a TCP connection to the URL's host and port opens within three seconds,
 * looks the name up through Naming and stores the result. Failures are printed and return null.
 * remove lets callers drop a stub so the next get looks it up again.
 */
package com.samsung.nms.protocol.rmi;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketAddress;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Hashtable;

public class RmiPool {
	private static RmiPool m_instance;
	private Hashtable m_pools = new Hashtable();

	public static synchronized RmiPool getInstance()
	{
		if(m_instance == null) {
			m_instance = new RmiPool();
		}
		return m_instance;
	}
	private RmiPool()
	{
	}

	public Remote get(String urlObject)
	{
		Remote object = (Remote)m_pools.get(urlObject);
		if(object != null) return object;
		try {
			String serverIp = null;
			int port = 1099;
			// For //host:2001/Name the split gives ["", "", "host:2001", "Name"], so the
			// next-to-last token holds the host and optional port.
			String[] token = urlObject.split("/");
			if(token.length > 2) {
				String url = token[token.length-2];
				String[] urlToken = url.split(":");
				serverIp = urlToken[0];
				if(urlToken.length > 1) port = new Integer(urlToken[1]);
			}
			SocketAddress addr = new InetSocketAddress(serverIp, port);
			Socket socket = new Socket();
			socket.connect(addr, 3000);
			socket.close();

			object = Naming.lookup(urlObject);
			m_pools.put(urlObject, object);
		}catch(NotBoundException nbe){
			nbe.printStackTrace();
		}catch(RemoteException re ){
			re.printStackTrace();
		}catch(MalformedURLException mue ){
			mue.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return object;
	}

	public void remove(String url)
	{
		m_pools.remove(url);
	}
	public void put(String url, Remote r)
	{
		m_pools.put(url, r);
	}
}
