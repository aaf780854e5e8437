/*
 * Server-side RMI skeleton for RmiSessionImpl: dispatch reads a call's arguments, invokes the
 * matching RmiSessionImpl method and writes its return value to the call's result stream. When
 * opnum is negative, the operation is chosen by a per-method hash; otherwise opnum itself is used
 * after the interface hash is checked. Each case releases the input stream once the arguments are
 * read, and opens a result stream even for void methods so the caller gets a normal return.
 */
package com.samsung.nms.protocol.rmi;

public final class RmiSessionImpl_Skel implements java.rmi.server.Skeleton {
    /**
     * Order matters: each index is the opnum dispatch uses for that method, and the hash branches
     * in dispatch map onto the same indexes.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("java.lang.String getName()"),
	new java.rmi.server.Operation("java.lang.Boolean init()"),
	new java.rmi.server.Operation("void isAlive()"),
	new java.rmi.server.Operation("void receive(java.util.AbstractList)"),
	new java.rmi.server.Operation("java.util.AbstractList reset(java.lang.String, java.io.Serializable)"),
	new java.rmi.server.Operation("java.util.AbstractList send(java.util.Map)"),
	new java.rmi.server.Operation("void send(java.util.Map, com.samsung.nms.protocol.rmi.RmiSession)")
    };
    
    /**
     * Compared with the hash sent alongside a non-negative opnum; any other value makes dispatch
     * reject the call with SkeletonMismatchException.
     */
    private static final long interfaceHash = 3692573165655628593L;
    
    public java.rmi.server.Operation[] getOperations() {
	// Returns a copy so callers cannot replace entries in the shared table.
	return operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// With a negative opnum the hash alone identifies the method; an unknown hash rejects the call
	// with UnmarshalException before anything is invoked.
	if (opnum < 0) {
	    if (hash == 6317137956467216454L) {
		opnum = 0;
	    } else if (hash == -1062846207095793028L) {
		opnum = 1;
	    } else if (hash == 7363159874232279141L) {
		opnum = 2;
	    } else if (hash == 5668680412389614550L) {
		opnum = 3;
	    } else if (hash == 1644999016366305768L) {
		opnum = 4;
	    } else if (hash == 6020862211135938242L) {
		opnum = 5;
	    } else if (hash == -8163357725590027898L) {
		opnum = 6;
	    } else {
		throw new java.rmi.UnmarshalException("invalid method hash");
	    }
	} else {
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	// Throws ClassCastException if obj is not an RmiSessionImpl.
	com.samsung.nms.protocol.rmi.RmiSessionImpl server = (com.samsung.nms.protocol.rmi.RmiSessionImpl) obj;
	switch (opnum) {
	case 0: // getName()
	{
	    // read arguments
	    call.releaseInputStream();
	    // invoke method
	    java.lang.String $result = server.getName();
	    // getResultStream(true) marks a normal return, and the String result is written for the
	    // caller to read back.
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	case 1: // init()
	{
	    // read arguments
	    call.releaseInputStream();
	    // invoke method
	    java.lang.Boolean $result = server.init();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	case 2: // isAlive()
	{
	    // read arguments
	    call.releaseInputStream();
	    // invoke method
	    server.isAlive();
	    // A void method still opens the result stream so the call is answered with a normal return
	    // that carries no value.
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	case 3: // receive(AbstractList)
	{
	    // read arguments
	    java.util.AbstractList $param_AbstractList_1;
	    // I/O errors and unknown classes while reading arguments both become UnmarshalException;
	    // the finally releases the input stream on every path before the method runs.
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_AbstractList_1 = (java.util.AbstractList) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // invoke method
	    server.receive($param_AbstractList_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	case 4: // reset(String, Serializable)
	{
	    // read arguments
	    java.lang.String $param_String_1;
	    java.io.Serializable $param_Serializable_2;
	    // Arguments are read in parameter order, the String first and then the Serializable.
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
		$param_Serializable_2 = (java.io.Serializable) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // invoke method
	    java.util.AbstractList $result = server.reset($param_String_1, $param_Serializable_2);
	    // Exceptions thrown by reset itself are not caught in dispatch and leave it before any
	    // result stream is opened.
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	case 5: // send(Map)
	{
	    // read arguments
	    java.util.Map $param_Map_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_Map_1 = (java.util.Map) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // invoke method
	    java.util.AbstractList $result = server.send($param_Map_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	case 6: // send(Map, RmiSession)
	{
	    // read arguments
	    java.util.Map $param_Map_1;
	    com.samsung.nms.protocol.rmi.RmiSession $param_RmiSession_2;
	    // The deserialized RmiSession is passed to send so the response can later be delivered to
	    // that session's receive.
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_Map_1 = (java.util.Map) in.readObject();
		$param_RmiSession_2 = (com.samsung.nms.protocol.rmi.RmiSession) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } catch (ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException
		    ("error unmarshalling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    // invoke method
	    server.send($param_Map_1, $param_RmiSession_2);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("error marshalling return", e);
	    }
	    
	    break;
	}

	// Reached only when a non-negative opnum above 6 passes the interface hash check.
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
