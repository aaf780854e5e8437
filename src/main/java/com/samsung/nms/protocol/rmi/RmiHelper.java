/*
 * Static entry points for calling remote session and publisher objects held in RmiPool by name or
 * URL. Most calls fetch the pooled object and, on an exception, drop the pool entry, fetch it
 * again and try once more; the send variants retry only when isAlive(session) fails. Fan-out sends
 * give each request a shared SimpleRmiListenerImpl and then wait out a timeout for the replies. A
 * lazily created RmiMapper resolves names to URLs and ports, and setCustomRMISocketFactory
 * installs a JVM-wide RMI socket factory.
 */
package com.samsung.nms.protocol.rmi;

import com.samsung.nms.protocol.rmi.publish.RmiPublisher;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RMISocketFactory;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class RmiHelper {
    /**
     * Created on first use by whichever findURL or findSessionPort runs first, then shared by all
     * of them.
     */
    private static RmiMapper m_rmiMapper = null;
    
    /**
     * Returns false when both attempts fail; the second failure is only printed.
     */
    public static boolean init(String name) {
        Boolean result = new Boolean(false);
        try {
            RmiSession session = (RmiSession) RmiPool.getInstance().get(name);
            result = session.init();
        } catch (Exception e) {
            RmiPool.getInstance().remove(name);
            RmiSession session = (RmiSession) RmiPool.getInstance().get(name);
            try {
                result = session.init();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns null when both attempts fail.
     */
    public static AbstractList reset(String name, String command, Serializable args) {
        AbstractList response = null;
        try {
            RmiSession session = (RmiSession) RmiPool.getInstance().get(name);
            response = session.reset(command, args);
        } catch (Exception e) {
            RmiPool.getInstance().remove(name);
            RmiSession session = (RmiSession) RmiPool.getInstance().get(name);
            try {
                response = session.reset(command, args);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return response;
    }

    /**
     * Asks the registry directly instead of the pool, so the pooled stub is not checked; any
     * lookup or call error gives false.
     */
    public static boolean isAlive(String name) {
        try {
            RmiObject obj = (RmiObject) Naming.lookup(name);
            obj.isAlive();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    /**
     * The retry is not guarded, so its exception reaches the caller.
     */
    public static void receive(String name, AbstractList response) throws Exception {
        try {
            RmiSession session = (RmiSession) RmiPool.getInstance().get(name);
            session.receive(response);
        } catch (Exception e) {
            RmiPool.getInstance().remove(name);
            RmiSession session = (RmiSession) RmiPool.getInstance().get(name);
            session.receive(response);
        }   
    }
    
    /**
     * If the pool fetch itself throws, session is still null and isAlive(null) returns false, so
     * the entry is fetched again and the request resent. If the session answers isAlive, the
     * original error comes back as a one-element list holding the request with RESULT set.
     */
    public static AbstractList send(String name, Map request) throws Exception {
        RmiSession session = null;
        try {
            session = (RmiSession) RmiPool.getInstance().get(name);
            return session.send(request);
        } catch (Exception e) {
            System.out.println("RMI Send Exception : " + e.getMessage());
            if (!isAlive(session)) {
                session = relookup(name);
                return session.send(request);
            } else {
                Vector response = new Vector();
                request.put("RESULT", e.toString());
                response.add(request);
                return response;
            }
        }
    }
    
    
    /**
     * The callback, named after the calling thread, travels in the request under CALLBACK.OBJECT,
     * and with no listener that key holds null. The reply is whatever the synchronous send
     * returns.
     */
    public static AbstractList sendAndWait(String name, Map request, RmiListener listener) throws Exception {

        Remote callbackObject = null;
        
        if(listener != null) {
            String threadName = Thread.currentThread().getName();
            callbackObject = new SimpleRmiSessionImpl(threadName);
            ((SimpleRmiSessionImpl)callbackObject).setListener(listener);
        }
        
        request.put("CALLBACK.OBJECT", callbackObject);

        return send(name, request);
    }

    /**
     * Any exception, including the one from a null session, counts as not alive.
     */
    public static boolean isAlive(RmiSession session) {
        boolean result = false;
        try {
            session.isAlive();
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    public static RmiSession relookup(String name) {
        RmiPool.getInstance().remove(name);
        return (RmiSession) RmiPool.getInstance().get(name);
    }

    public static void remove(String name) throws Exception {
        RmiPool.getInstance().remove(name);
    }
    
    public static void rebind(String name, Remote object) throws Exception {
        Naming.rebind(name, object);
        RmiPool.getInstance().put(name, object);
    }

    public static Remote lookup(String name) throws Exception {
        return RmiPool.getInstance().get(name);
    }

    /**
     * When the session still answers isAlive, the failure is printed and the method returns
     * normally without resending.
     */
    public static void send(String name, Map request, RmiSession receiver) throws Exception {
        RmiSession session = null;
        try {
            session = (RmiSession) RmiPool.getInstance().get(name);
            session.send(request, receiver);
        } catch (Exception e) {
            System.out.println("RMI Send Exception : " + e.getMessage());
            if (!isAlive(session)) {
                session = relookup(name);
                session.send(request, receiver);
            }
        }
    }

    public static void send(String url, Map request, RmiListener listener) throws Exception {
        send(url, request, listener, 0, true);
    }

    public static void send(String url, Map request, RmiListener listener, int port) throws Exception {
        send(url, request, listener, port, true);
    }

    public static void send(String url, Map request, RmiListener listener, boolean isCreateThreadInServerSide) throws Exception {
        send(url, request, listener, 0, isCreateThreadInServerSide);
    }

    /**
     * With isCreateThreadInServerSide false, the request goes out on a new SendThread and this
     * method returns at once, so send errors are not thrown here. Otherwise a SimpleRmiSessionImpl
     * receiver on port (0 for the shorter overloads) carries the listener, and an error from a
     * session that is still alive is rethrown.
     */
    public static void send(String url, Map request, RmiListener listener, int port, boolean isCreateThreadInServerSide) throws Exception {
        if (isCreateThreadInServerSide) {
            SimpleRmiSessionImpl receiver = null;
            if(listener != null){
                String name = Thread.currentThread().getName();
                receiver = new SimpleRmiSessionImpl(name, port);
                receiver.setListener(listener);
            }            
            RmiSession session = null;
            try {
                session = (RmiSession) RmiPool.getInstance().get(url);
                session.send(request, receiver);
            } catch (Exception e) {
                System.out.println("RMI Send Exception : " + e.getMessage());
                if (!isAlive(session)) {
                    session = relookup(url);
                    session.send(request, receiver);
                } else {
                    throw e;
                }
            }
        } else {
            new SendThread(url, request, listener).start();
        }
    }

    /**
     * TIMEOUT defaults to 30000 and is written back into the request. Each URL gets its own
     * shallow copy of the request, so RESULT set for one target does not show in another's map.
     */
    public static AbstractList send(String[] urlArray, Map request) throws Exception {
        Integer timeout = (Integer) request.get("TIMEOUT");
        if (timeout == null) {
            timeout = new Integer(30000);
            request.put("TIMEOUT", timeout);
        }

        Map[] msgArray = new HashMap[urlArray.length];
        for (int i = 0; i < urlArray.length; i++) {
            msgArray[i] = new HashMap();
            msgArray[i].putAll(request);
        }

        return send(urlArray, msgArray, timeout.intValue());
    }

    /**
     * Sends every message to the same url by repeating it once per message.
     */
    public static AbstractList send(String url, Map[] msgArray, int timeout) throws Exception {
        String[] urlArray = new String[msgArray.length];
        for (int i = 0; i < urlArray.length; i++) {
            urlArray[i] = url;
        }
        return send(urlArray, msgArray, timeout);
    }

    /**
     * msgArray must hold at least urlArray.length maps. Each request goes out asynchronously with
     * the shared listener, which expects one reply per URL.
     */
    public static AbstractList send(String[] urlArray, Map[] msgArray, int timeout) throws Exception {
        SimpleRmiListenerImpl listener = new SimpleRmiListenerImpl(urlArray.length);
        for (int i = 0; i < urlArray.length; i++) {
            Map request = msgArray[i];
            try {
                send(urlArray[i], request, listener);
                continue;
            } catch (NotBoundException e) {
                request.put("RESULT", "common.message.comm.fail");
            } catch (MalformedURLException e) {
                request.put("RESULT", "common.message.comm.fail");
            } catch (RemoteException e) {
                request.put("RESULT", "common.message.comm.fail");
            } catch (Exception e) {
                request.put("RESULT", e.getMessage());
            }

            // a failed request is answered locally with its error result
            AbstractList response = new Vector(1);
            response.add(request);
            listener.receive(response);
        }

        // The wait is a single full-length sleep, not a wait for the missing replies. With 3 URLs,
        // one failed locally and two pending, the caller blocks for the whole timeout even if both
        // replies arrive early. Afterwards the listener is told the timeout has passed, and
        // whatever it has gathered is returned.
        if (listener.getResponse().size() < urlArray.length) {
            try {
                Thread.sleep(timeout);
                listener.alreadyTimeoutOccured();
            } catch (InterruptedException e) {
            } catch (Exception e) {
            }
        }

        return listener.getResponse();
    }

    /**
     * Wraps one message in a one-element list for the batch publish.
     */
    public static void publish(String name, Map alarm) throws Exception {
        Vector messages = new Vector(1);
        messages.add(alarm);

        publish(name, messages);
    }

    /**
     * Retries once after refreshing the pool entry; the second failure is rethrown.
     */
    public static void publish(String name, AbstractList messages) throws Exception {
        try {
            RmiPublisher publisher = (RmiPublisher) RmiPool.getInstance().get(name);
            publisher.publish(messages);
        } catch (Exception e) {
            RmiPool.getInstance().remove(name);
            try {
                RmiPublisher publisher = (RmiPublisher) RmiPool.getInstance().get(name);
                publisher.publish(messages);
            } catch (Exception ex) {
                throw ex;
            }
        }
    }

    public static String findURL(String name) throws Exception {
        if(m_rmiMapper == null) m_rmiMapper = RmiMapper.getInstance();
        try {
            return m_rmiMapper.findURL(name);
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * xmlLocation matters only when no mapper exists yet; once one is created, later locations are
     * ignored.
     */
    public static String findURL(String xmlLocation, String name) throws Exception {
        if(m_rmiMapper == null) m_rmiMapper = RmiMapper.getInstance(xmlLocation);
        try {
            return m_rmiMapper.findURL(name);
        } catch (Exception e) {
            throw e;
        }
    }
    
    public static int findSessionPort(String name) {
        if(m_rmiMapper == null) m_rmiMapper = RmiMapper.getInstance();
        return m_rmiMapper.findSessionPort(name);
    }
    
    /**
     * Uses the same one-time mapper creation as findURL, so xmlLocaton is ignored after the first
     * mapper exists.
     */
    public static int findSessionPort(String xmlLocaton, String name) {
        if(m_rmiMapper == null) m_rmiMapper = RmiMapper.getInstance(xmlLocaton);
        return m_rmiMapper.findSessionPort(name);
    }
    
    /**
     * Sets the process-wide default RMI socket factory. Client sockets bind to
     * java.rmi.server.hostname on an ephemeral port when that property is set, connect within 3000
     * ms, and are closed before a failure is rethrown. RMISocketFactory.setSocketFactory throws
     * IOException when a factory is already installed, and that exception is swallowed, so a later
     * call leaves the existing factory in place.
     */
    public static void setCustomRMISocketFactory(){
        try{
            RMISocketFactory.setSocketFactory(new RMISocketFactory(){
                public Socket createSocket(String host, int port) throws IOException{
                    SocketAddress socketAddress = new InetSocketAddress(host, port);
                    Socket socket = new Socket();
                    try {
                        String rmiHostName = System.getProperty("java.rmi.server.hostname");
                        if(rmiHostName != null){
                            SocketAddress localSocketAddress = new InetSocketAddress(rmiHostName,0);
                            socket.bind(localSocketAddress);
                        } 
                        socket.connect(socketAddress, 3000);                    
                    } catch (IOException e) {
                        try {
                            socket.close();
                        } catch (IOException ignored) {
                        }
                        throw e;
                    }
                    return socket;
                }
                public ServerSocket createServerSocket(int port) throws IOException{
                    return new ServerSocket(port);
                }
            });
        }catch(IOException e) {            
        }
    }
}
