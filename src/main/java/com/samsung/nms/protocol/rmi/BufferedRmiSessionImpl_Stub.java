/*
 * Client-side proxy for a remote RmiSession: each method forwards its call through the RemoteRef
 * field ref and returns the reply. Two paths exist, chosen once when the class loads:
 * invoke(Remote, Method, Object[], long) with a Method object and a per-method hash, or the
 * newCall, invoke, done sequence with an operation number, the interface hash and arguments
 * written by hand. The static initializers run in textual order, first probing RemoteRef for the
 * newer invoke, then looking up the Method objects, where a failed lookup switches back to the
 * older path. Operation numbers, hashes and argument order must match BufferedRmiSessionImpl_Skel.
 */
package com.samsung.nms.protocol.rmi;

import java.io.Serializable;

public final class BufferedRmiSessionImpl_Stub
    extends java.rmi.server.RemoteStub
    implements com.samsung.nms.protocol.rmi.RmiSession, java.rmi.Remote
{
    private static final long serialVersionUID = 2L;

    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.rmi.RmiSession#reset(java.lang.String, java.io.Serializable)
     */
    public java.util.AbstractList reset(String className, Serializable arg) throws Exception {
	// Unlike the other methods, reset declares Exception, so failures from either path reach the
	// caller without being wrapped.
	if (useNewInvoke) {
            // The arguments travel as one array in parameter order; the hash is the one the
            // skeleton maps to operation 4.
            Object $result = ref.invoke(this, resetMethod, new Object[] {className, arg}, 1644999016366305768L);
	    return (java.util.AbstractList) $result;
	} else {
	    // Operation 4 is the reset entry in operations and the skeleton's case 4.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
	    java.util.AbstractList result;

	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		// Written in the order the skeleton reads them: the class name, then arg.
		out.writeObject(className);
		out.writeObject(arg);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling arguments", e);
	    }
	    
	    // Sends the call and waits for the reply before the result is read.
	    ref.invoke(call);
	    
	    try {
		java.io.ObjectInput in = call.getInputStream();
		result = (java.util.AbstractList) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("error unmarshalling return", e);
	    } catch (java.lang.ClassNotFoundException classNotFound) {
	    	 throw new java.rmi.UnmarshalException("error unmarshalling return", classNotFound);
	    } finally {
		// In finally, so the call is closed even when the result cannot be read.
		ref.done(call);
	    }
	    return result;
	}
    }

    /**
     * @see com.samsung.nms.protocol.rmi.RmiSession#getName()
     */
    public java.lang.String getName() throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        // getName takes no arguments, so null stands in for the argument array.
	        Object $result = ref.invoke(this, getNameMethod, null, 6317137956467216454L);
		return (java.lang.String) $result;
	    } else {
		// Operation 0 is getName; with no arguments nothing is written before invoke.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
		java.lang.String $result;
		ref.invoke(call);
		try {
			java.io.ObjectInput in = call.getInputStream();
			$result = (java.lang.String) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException classNotFound) {
	         	 throw new java.rmi.UnmarshalException("error unmarshalling return", classNotFound);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
            throw e;
	} catch (java.rmi.RemoteException e) {
            throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // constructors
    public BufferedRmiSessionImpl_Stub() {
	super();
    }
    /**
     * Stores the remote reference that every method below uses as ref.
     */
    public BufferedRmiSessionImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.rmi.RmiObject#isAlive()
     */
    public void isAlive() throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// Neither path returns a value; a normal return is the whole answer, and a failure arrives
		// as RemoteException.
		ref.invoke(this, isAliveMethod, null, 7363159874232279141L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);

		ref.invoke(call);
		// With no result to read, done follows invoke directly.
		ref.done(call);
	    }
	} catch (RuntimeException e) {
            throw e;
	} catch (java.rmi.RemoteException e) {
            throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.rmi.RmiSession#init()
     */
    public java.lang.Boolean init() throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, initMethod, null, -1062846207095793028L);
		return (java.lang.Boolean) $result;
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
		java.lang.Boolean $result;
		ref.invoke(call);
		try {
			java.io.ObjectInput in = call.getInputStream();
			// The reply holds one Boolean, read and cast only after invoke has returned.
			$result =  (java.lang.Boolean) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException classNotFound) {
	     	        throw new java.rmi.UnmarshalException("error unmarshalling return", classNotFound);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
            throw e;
	} catch (java.rmi.RemoteException e) {
            throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.rmi.RmiSession#receive(java.util.AbstractList)
     */
    public void receive(java.util.AbstractList message) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        // The list goes as a one-element argument array.
	        ref.invoke(this, receiveMethod, new java.lang.Object[] {message}, 5668680412389614550L);
	    } else {
		// Operation 3; the list is the only object written.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(message);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
            throw e;
	} catch (java.rmi.RemoteException e) {
            throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.rmi.RmiSession#send(java.util.Map)
     */
    public java.util.AbstractList send(java.util.Map message) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
		// sendMapMethod and sendMapSessionMethod keep the two send overloads apart on this path,
		// as operations 5 and 6 do on the other.
		Object $result = ref.invoke(this, sendMapMethod, new Object[] {message}, 6020862211135938242L);
		return (java.util.AbstractList) $result;
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 5, interfaceHash);
		java.util.AbstractList $result;
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(message);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(call);
		
		try {
			java.io.ObjectInput in = call.getInputStream();
			// A reply that is not an AbstractList fails the cast with ClassCastException, which
			// the first catch below passes through unchanged.
			$result = (java.util.AbstractList) in.readObject();
		} catch (java.io.IOException e) {
			throw new java.rmi.UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException classNotFound) {
		 	throw new java.rmi.UnmarshalException("error unmarshalling return", classNotFound);
		} finally {
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
            throw e;
	} catch (java.rmi.RemoteException e) {
            throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /* (non-Javadoc)
     * @see com.samsung.nms.protocol.rmi.RmiSession#send(java.util.Map, com.samsung.nms.protocol.rmi.RmiSession)
     */
    public void send(java.util.Map message, com.samsung.nms.protocol.rmi.RmiSession recv) throws java.rmi.RemoteException {
	try {
	    if (useNewInvoke) {
	        ref.invoke(this, sendMapSessionMethod, new java.lang.Object[] {message, recv}, -8163357725590027898L);
		return;
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 6, interfaceHash);
		try {
			java.io.ObjectOutput out = call.getOutputStream();
			out.writeObject(message);
			// The receiving session goes second; the server later calls receive on it from its
			// handler thread.
			out.writeObject(recv);
		} catch (java.io.IOException e) {
			throw new java.rmi.MarshalException("error marshalling arguments", e);
		}
		
		ref.invoke(call);
		
		ref.done(call);
	    }
	} catch (RuntimeException e) {
            throw e;
	} catch (java.rmi.RemoteException e) {
            throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // helper method to resolve classes
    static Class classForName(String className) {
	// Turns ClassNotFoundException into NoClassDefFoundError, so the lookups below need no
	// checked-exception handling of their own.
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    /** indicates whether java.rmi.server.RemoteRef.invoke(Remote, Method, Object[], long) is supported */
    private static boolean useNewInvoke;
    
    /** operation array */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("java.lang.String getName()"),
	new java.rmi.server.Operation("java.lang.Boolean init()"),
	new java.rmi.server.Operation("void isAlive()"),
	new java.rmi.server.Operation("void receive(java.util.AbstractList)"),
	new java.rmi.server.Operation("java.util.AbstractList reset(java.lang.String, java.io.Serializable)"),
	new java.rmi.server.Operation("java.util.AbstractList send(java.util.Map)"),
	new java.rmi.server.Operation("void send(java.util.Map, com.samsung.nms.protocol.rmi.RmiSession)")
    };
    
    /** interface hash */
    private static final long interfaceHash = 3692573165655628593L;

    static {
	try {
	    // Asks RemoteRef for invoke(Remote, Method, Object[], long); useNewInvoke becomes true
	    // only if that method exists, and the next static block may still clear it.
	    java.lang.Class localRef = java.rmi.server.RemoteRef.class;
	    java.lang.Class[] paramTypes = new java.lang.Class[4];
	    paramTypes[0] = java.rmi.Remote.class;
	    paramTypes[1] = java.lang.reflect.Method.class;
	    paramTypes[2] = java.lang.Object[].class;
	    paramTypes[3] = long.class;
	    localRef.getMethod("invoke", paramTypes);
	    useNewInvoke = true;
	} catch (java.lang.NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }

    /**
     * Class cache filled lazily by the lookups below, so each class is loaded at most once.
     */
    static java.lang.Class remoteRefClass;
    static java.lang.Class remoteClass;
    static java.lang.Class methodClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class rmiSessionClass;
    static java.lang.Class rmiObjectClass;
    static java.lang.Class abstractListClass;
    static java.lang.Class stringClass;
    static java.lang.Class serializableClass;
    static java.lang.Class mapClass;

    // proxy methods
    private static java.lang.reflect.Method getNameMethod;
    private static java.lang.reflect.Method initMethod;
    private static java.lang.reflect.Method isAliveMethod;
    private static java.lang.reflect.Method receiveMethod;
    private static java.lang.reflect.Method resetMethod;
    private static java.lang.reflect.Method sendMapMethod;
    private static java.lang.reflect.Method sendMapSessionMethod;
    
    static {
	try {
	    // Each ternary reuses the cached Class or loads and stores it; getName and init are taken
	    // from RmiSession.
	    getNameMethod = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("getName", new java.lang.Class[] {});
	    initMethod = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("init", new java.lang.Class[] {});
	    // isAlive is looked up on RmiObject, not on RmiSession.
	    isAliveMethod = (rmiObjectClass != null ? rmiObjectClass : (rmiObjectClass = classForName("com.samsung.nms.protocol.rmi.RmiObject"))).getMethod("isAlive", new java.lang.Class[] {});
	    // receive is matched on the exact parameter type AbstractList.
	    receiveMethod = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("receive", new java.lang.Class[] {(abstractListClass != null ? abstractListClass : (abstractListClass = classForName("java.util.AbstractList")))});
	    resetMethod = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("reset", new java.lang.Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (serializableClass != null ? serializableClass : (serializableClass = classForName("java.io.Serializable")))});
	    sendMapMethod = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("send", new java.lang.Class[] {(mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")))});
	    // The two-argument send is told apart from the one-argument form by its parameter types,
	    // Map and RmiSession.
	    sendMapSessionMethod = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("send", new java.lang.Class[] {(mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))), (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession")))});
	} catch (java.lang.NoSuchMethodException e) {
	    // A failed lookup leaves the later Method fields null, so every method then takes the
	    // operation-number path.
	    useNewInvoke = false;
	}

    }

}
