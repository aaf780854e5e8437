/*
 * Server-side dispatcher that turns an incoming RemoteCall into a call on SimpleRmiSessionImpl.
 * dispatch first settles the operation number, either from a per-method hash when opnum is
 * negative or by checking the interface hash when an index is given. It then reads the arguments
 * in declared order, releases the input stream, calls the server method and writes a normal-return
 * result. The operation table, interface hash and per-method hashes mirror RmiSessionImpl_Stub, so
 * the two must change together.
 */
package com.samsung.nms.protocol.rmi;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class SimpleRmiSessionImpl_Skel
    implements Skeleton
{

    /**
     * Same order as the stub's table; an entry's index is its case number in dispatch.
     */
    private static final Operation[] operations = {
        new Operation("java.lang.String getName()"),
        new Operation("java.lang.Boolean init()"),
        new Operation("void isAlive()"),
        new Operation("void receive(java.util.AbstractList)"),
        new Operation("java.util.AbstractList reset(java.lang.String, java.io.Serializable)"),
        new Operation("java.util.AbstractList send(java.util.Map)"),
        new Operation("void send(java.util.Map, com.samsung.nms.protocol.rmi.RmiSession)")
    };

    /**
     * Checked only for index-based calls; a mismatch raises SkeletonMismatchException.
     */
    private static final long interfaceHash = 3692573165655628593L;


    // constructors
    public SimpleRmiSessionImpl_Skel() {}


    // methods from remote interfaces
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
        throws Exception
    {
        // A negative opnum means the caller sent a per-method hash, which is mapped to its case;
        // for example, 7363159874232279141 selects case 2, isAlive.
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
                // An unknown hash is rejected before any argument is read.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            if (hash != interfaceHash)
                throw new SkeletonMismatchException("interface hash mismatch");
        }

        // The cast throws ClassCastException if the exported object is not a SimpleRmiSessionImpl.
        SimpleRmiSessionImpl server = (SimpleRmiSessionImpl) obj;
        switch (opnum) {
        case 0:
        {
            // There are no arguments, so the input stream is released before the server method is
            // called.
            call.releaseInputStream();
            String $result = server.getName();
            try {
                // true requests a normal-return result stream; an exception from a server method
                // instead propagates out of dispatch before this point.
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 1:
        {
            call.releaseInputStream();
            java.lang.Boolean $result = server.init();
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 2:
        {
            call.releaseInputStream();
            server.isAlive();
            try {
                // Void method: the result stream is still opened so a normal-return reply is sent,
                // with nothing written to it.
                ObjectOutput out = call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 3:
        {
            java.util.AbstractList $param_AbstractList_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_AbstractList_1 = (java.util.AbstractList) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                // Released in finally, so the stream is freed even when reading an argument fails.
                call.releaseInputStream();
            }
            server.receive($param_AbstractList_1);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 4:
        {
            java.lang.String $param_String_1;
            java.io.Serializable $param_Serializable_2;
            try {
                ObjectInput in = call.getInputStream();
                // Read in the order the stub wrote them: the String first, then the Serializable.
                $param_String_1 = (java.lang.String) in.readObject();
                $param_Serializable_2 = (java.io.Serializable) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            java.util.AbstractList $result = server.reset($param_String_1, $param_Serializable_2);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 5:
        {
            java.util.Map $param_Map_1;
            try {
                ObjectInput in = call.getInputStream();
                $param_Map_1 = (java.util.Map) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // The returned list, possibly null, is written as the call's result.
            java.util.AbstractList $result = server.send($param_Map_1);
            try {
                ObjectOutput out = call.getResultStream(true);
                out.writeObject($result);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        case 6:
        {
            java.util.Map $param_Map_1;
            com.samsung.nms.protocol.rmi.RmiSession $param_RmiSession_2;
            try {
                ObjectInput in = call.getInputStream();
                $param_Map_1 = (java.util.Map) in.readObject();
                // The reply session arrives as whatever RmiSession object the caller serialized;
                // SimpleRmiSessionImpl.send later calls its receive.
                $param_RmiSession_2 = (com.samsung.nms.protocol.rmi.RmiSession) in.readObject();
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling arguments", e);
            } finally {
                call.releaseInputStream();
            }
            // Returns right after starting the handler thread, so the reply to the caller carries
            // no result.
            server.send($param_Map_1, $param_RmiSession_2);
            try {
                ObjectOutput out = call.getResultStream(true);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling return", e);
            }
            break;
        }

        default:
            // Reached for an index-based call whose opnum lies outside 0 to 6.
            throw new UnmarshalException("invalid method number");
        }
    }

    public Operation[] getOperations() {
        // Returns a copy, so callers cannot reorder or replace entries in the shared static table.
        return operations.clone();
    }

}
