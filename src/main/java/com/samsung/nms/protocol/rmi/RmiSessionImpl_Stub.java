/*
 * Client-side proxy for the remote session: each RmiSession method forwards its arguments to the
 * remote object through the inherited RemoteRef and returns the remote result. A static
 * initializer checks once whether RemoteRef offers invoke(Remote, Method, Object[], long). If it
 * does, every call takes a single-call path with a cached Method and a per-method hash. Otherwise
 * the stub opens a RemoteCall by operation index and interface hash, writes the arguments,
 * invokes, reads the return value and then calls done. The operation indexes and hash constants
 * here must stay identical to those in SimpleRmiSessionImpl_Skel, which decodes them on the server
 * side.
 */
package com.samsung.nms.protocol.rmi;

import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * {@link RmiSession} Stub file
 */
public final class RmiSessionImpl_Stub
    extends RemoteStub
    implements RmiSession, Remote
{

    /**
     * Fixed stream version for serialized stub instances; stubs serialized under a different value
     * will not deserialize against this class.
     */
    private static final long serialVersionUID = 2;
    /**
     * Set once in the static initializer and read by every remote method; it is true only when the
     * lookup of invoke(Remote, Method, Object[], long) and all per-method lookups succeeded.
     */
    private static boolean useNewInvoke;
    /**
     * Method handles for the single-call path, filled in the static initializer; the index-based
     * branch never reads them, so they may stay null when useNewInvoke is false. The _5 and _6
     * suffixes separate the two send overloads.
     */
    private static java.lang.reflect.Method $method_getName_0;
    private static java.lang.reflect.Method $method_init_1;
    private static java.lang.reflect.Method $method_isAlive_2;
    private static java.lang.reflect.Method $method_receive_3;
    private static java.lang.reflect.Method $method_reset_4;
    private static java.lang.reflect.Method $method_send_5;
    private static java.lang.reflect.Method $method_send_6;

    /**
     * Class caches filled lazily: each use tests for null and assigns on the first lookup, so a
     * class is resolved once even though it appears in several getMethod calls.
     */
    static Class remoteRefClass;
    static Class remoteClass;
    static Class methodClass;
    static Class objectArrayClass;
    static Class rmiSessionClass;
    static Class rmiObjectClass;
    static Class abstractListClass;
    static Class stringClass;
    static Class serializableClass;
    static Class mapClass;

    static {
        try {
            Class tempClass;
            if (remoteRefClass != null) {
                tempClass = remoteRefClass;
            } else {
                remoteRefClass = tempClass = classForName("java.rmi.server.RemoteRef");
            }
            // Probes for invoke(Remote, Method, Object[], long); if it is absent,
            // NoSuchMethodException jumps to the catch before any Method field is assigned.
            tempClass.getMethod("invoke", new Class[] {
                remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote")),
                methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method")),
                objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")),
                Long.TYPE
            });
            // Set before the per-method lookups; if one of those getMethod calls later throws
            // NoSuchMethodException, the catch resets it to false and the fields already filled
            // are ignored.
            useNewInvoke = true;
            $method_getName_0 = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("getName", new Class[0]);
            $method_init_1 = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("init", new Class[0]);
            // isAlive is resolved against RmiObject rather than RmiSession.
            $method_isAlive_2 = (rmiObjectClass != null ? rmiObjectClass : (rmiObjectClass = classForName("com.samsung.nms.protocol.rmi.RmiObject"))).getMethod("isAlive", new Class[0]);
            $method_receive_3 = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("receive", new Class[] {
                abstractListClass != null ? abstractListClass : (abstractListClass = classForName("java.util.AbstractList"))
            });
            $method_reset_4 = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("reset", new Class[] {
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
                serializableClass != null ? serializableClass : (serializableClass = classForName("java.io.Serializable"))
            });
            $method_send_5 = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("send", new Class[] {
                mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))
            });
            // This send overload is told apart from the previous one by its extra RmiSession
            // parameter type.
            $method_send_6 = (rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))).getMethod("send", new Class[] {
                mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")),
                rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession"))
            });
        } catch (NoSuchMethodException e) {
            // All seven methods fall back to index-based calls through the operations table and
            // interfaceHash.
            useNewInvoke = false;
        }
    }

    // constructors
    public RmiSessionImpl_Stub() {
        super();
    }

    /**
     * Takes the RemoteRef through which every call is routed; the no-argument form above leaves
     * ref unset.
     */
    public RmiSessionImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error the static initializer's
     * NoSuchMethodException handler does not catch, so a missing class stops this stub class from
     * initializing.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Sent with every index-based call; the skeleton rejects such a call with
     * SkeletonMismatchException when its own value differs.
     */
    private static final long interfaceHash = 3692573165655628593L;
    /**
     * An entry's array index is the opnum passed to newCall: getName 0, init 1, isAlive 2, receive
     * 3, reset 4, send(Map) 5, send(Map, RmiSession) 6. The skeleton's switch uses the same
     * numbering, so entries must not be reordered.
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


    // methods from remote interfaces
    public String getName()
        throws java.rmi.RemoteException
    {
        try {
            String $result;
            if (useNewInvoke) {
                // The long is this method's hash; the skeleton maps the same constant to case 0
                // when dispatch receives a negative opnum.
                $result = (String) ref.invoke(this, $method_getName_0, null, 6317137956467216454l);
            } else {
                // Index 0 selects getName in operations; interfaceHash lets the server check that
                // stub and skeleton agree.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
                // Sends the call and waits for the reply; an exception thrown by the remote method
                // surfaces here.
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = (String)in.readObject();
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs in finally, so the call is released even when reading the result
                    // fails.
                    ref.done(call);
                }
            }
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public java.lang.Boolean init()
        throws java.rmi.RemoteException
    {
        try {
            java.lang.Boolean $result;
            if (useNewInvoke) {
                $result = (java.lang.Boolean) ref.invoke(this, $method_init_1, null, -1062846207095793028l);
            } else {
                // Same two-path pattern as getName, using operation index 1.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = (java.lang.Boolean)in.readObject();
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void isAlive()
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                // The value returned by invoke is ignored because isAlive is void; a normal return
                // means the remote object answered.
                ref.invoke(this, $method_isAlive_2, null, 7363159874232279141l);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                // There is no return value to read, so done follows invoke directly.
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void receive(java.util.AbstractList $param_AbstractList_1)
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                // Arguments are packed into an Object array in declaration order.
                ref.invoke(this, $method_receive_3, new java.lang.Object[] {$param_AbstractList_1}, 5668680412389614550l);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    // The argument is written before ref.invoke sends the call; an IOException
                    // here becomes a MarshalException and the call is never invoked.
                    out.writeObject($param_AbstractList_1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * reset declares throws Exception, so it has no outer wrapper: any exception from invoke
     * reaches the caller as thrown, including a checked one that is not a RemoteException.
     */
    public java.util.AbstractList reset(java.lang.String $param_String_1, java.io.Serializable $param_Serializable_2)
        throws java.lang.Exception
    {
        java.util.AbstractList $result;
        if (useNewInvoke) {
            $result = (java.util.AbstractList) ref.invoke(this, $method_reset_4, new java.lang.Object[] {$param_String_1, $param_Serializable_2}, 1644999016366305768l);
        } else {
            RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
            try {
                ObjectOutput out = call.getOutputStream();
                // Written in parameter order; the skeleton's case 4 reads the String first and
                // then the Serializable.
                out.writeObject($param_String_1);
                out.writeObject($param_Serializable_2);
            } catch (java.io.IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            try {
                ObjectInput in = call.getInputStream();
                $result = (java.util.AbstractList)in.readObject();
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (java.io.IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        }
        return $result;
    }

    public java.util.AbstractList send(java.util.Map $param_Map_1)
        throws java.rmi.RemoteException
    {
        try {
            java.util.AbstractList $result;
            if (useNewInvoke) {
                $result = (java.util.AbstractList) ref.invoke(this, $method_send_5, new java.lang.Object[] {$param_Map_1}, 6020862211135938242l);
            } else {
                // Index 5 selects the one-argument send; the list it returns is read back like the
                // getName result.
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_Map_1);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    $result = (java.util.AbstractList)in.readObject();
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void send(java.util.Map $param_Map_1, com.samsung.nms.protocol.rmi.RmiSession $param_RmiSession_2)
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                // The reply session travels as the second argument. The server later calls its
                // receive with the answer, so this call returns no value.
                ref.invoke(this, $method_send_6, new java.lang.Object[] {$param_Map_1, $param_RmiSession_2}, -8163357725590027898l);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_Map_1);
                    // The order must match the skeleton's case 6, which reads the Map first and
                    // then the RmiSession.
                    out.writeObject($param_RmiSession_2);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

}
