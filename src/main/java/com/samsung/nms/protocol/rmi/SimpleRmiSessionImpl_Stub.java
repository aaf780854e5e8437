/*
 * Client-side proxy for RmiSession, plus isAlive from RmiObject. Each interface method forwards
 * its call through the inherited RemoteRef `ref`, using one of two call protocols chosen once in
 * the static initializer. If RemoteRef offers invoke(Remote, Method, Object[], long), a call
 * passes a reflected Method and an argument array. Otherwise each call opens a RemoteCall by
 * operation index, writes the arguments to its output stream, invokes it, reads any result from
 * its input stream and then calls done. Every method except reset rethrows runtime and remote
 * exceptions unchanged and wraps any other checked exception in UnexpectedException.
 */
package com.samsung.nms.protocol.rmi;

import java.io.IOException;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.AbstractList;

/**
 * The methods below must stay in step with the operations table and the reflected Method arrays,
 * because the old protocol identifies a call only by its index into operations together with
 * interfaceHash.
 */
public final class SimpleRmiSessionImpl_Stub
    extends RemoteStub
    implements RmiSession, Remote
{
    /**
     * Index order is part of the old call protocol. Each method passes a fixed index to newCall;
     * for example, send(Map) passes 5, which is the sixth entry here. Reordering or inserting
     * entries changes which description each method sends.
     */
    private static final Operation[] operations = {
        new Operation("java.lang.String getName()"),
        new Operation("java.lang.Boolean init()"),
        new Operation("void isAlive()"),
        new Operation("void receive(java.util.AbstractList)"),
        new Operation("java.util.AbstractList reset(java.lang.String, java.io.Serializable)"),
        new Operation("java.util.AbstractList send(java.util.Map)"),
        new Operation("void send(java.util.Map, com.samsung.nms.protocol.rmi.RmiSession)"),
    };
    
    /**
     * Passed to newCall on every old-protocol call and never read on the reflective path.
     */
    private static final long interfaceHash = 3692573165655628593L;
    
    /**
     * RemoteStub is Serializable, so this fixes the serialized form version of stub instances
     * passed between JVMs.
     */
    private static final long serialVersionUID = 2;
    
    // false when RemoteRef has no invoke(Remote, Method, Object[], long); the old call protocol is used then
    private static boolean useNewInvoke;
    
    /**
     * One-element arrays hold the reflected interface Method for each call. They may stay null
     * when the reflective invoke is missing, and they are read only while useNewInvoke is true.
     */
    private static java.lang.reflect.Method[] $method_getName_0;
    private static java.lang.reflect.Method[] $method_init_1;
    private static java.lang.reflect.Method[] $method_isAlive_2;
    private static java.lang.reflect.Method[] $method_receive_3;
    private static java.lang.reflect.Method[] $method_reset_4;
    private static java.lang.reflect.Method[] $method_send_5;
    private static java.lang.reflect.Method[] $method_send_6;
    
    static {
        // Order matters here: useNewInvoke is set true before the interface methods are looked up.
        // A NoSuchMethodException from any later lookup, not just from the invoke probe, resets it
        // to false and falls back to the old protocol.
        try {
            // Probes RemoteRef for the four-argument invoke. If it is absent, control jumps
            // straight to the fallback, useNewInvoke keeps its default false and no Method array
            // is filled.
            RemoteRef.class.getMethod("invoke", new Class<?>[] {
                Remote.class,
                Method.class,
                Object[].class,
                long.class,
            });
            useNewInvoke = true;
            // Both types are loaded by name. isAlive is looked up on RmiObject (c1) and every
            // other method on RmiSession (c0).
            Class<?> c0 = Class.forName("com.samsung.nms.protocol.rmi.RmiSession");
            Class<?> c1 = Class.forName("com.samsung.nms.protocol.rmi.RmiObject");
            
            $method_getName_0 = new java.lang.reflect.Method[] {
                c0.getMethod("getName", new Class<?>[] {}),
            };
            $method_init_1 = new java.lang.reflect.Method[] {
                c0.getMethod("init", new Class<?>[] {}),
            };
            $method_isAlive_2 = new java.lang.reflect.Method[] {
                c1.getMethod("isAlive", new Class<?>[] {}),
            };
            $method_receive_3 = new java.lang.reflect.Method[] {
                c0.getMethod("receive", new Class<?>[] {
                    java.util.AbstractList.class,
                }),
            };
            $method_reset_4 = new java.lang.reflect.Method[] {
                c0.getMethod("reset", new Class<?>[] {
                    java.lang.String.class,
                    java.io.Serializable.class,
                }),
            };
            $method_send_5 = new java.lang.reflect.Method[] {
                c0.getMethod("send", new Class<?>[] {
                    java.util.Map.class,
                }),
            };
            // The second send overload is told apart from the first by its extra RmiSession
            // parameter type (c0).
            $method_send_6 = new java.lang.reflect.Method[] {
                c0.getMethod("send", new Class<?>[] {
                    java.util.Map.class,
                    c0,
                }),
            };
        } catch (ClassNotFoundException e) {
            // A missing interface class is fatal: it fails class initialization instead of falling
            // back to the old protocol.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        } catch (java.lang.NoSuchMethodException e) {
            useNewInvoke = false;
        }
    }
    
    /**
     * Constructs a new <code>SimpleRmiSessionImpl_Stub</code>.
     */
    public SimpleRmiSessionImpl_Stub() {
        // Leaves the remote reference unset. The stub needs a RemoteRef, supplied by the other
        // constructor or restored on deserialization, before any call is made.
        super();
    }
    
    public SimpleRmiSessionImpl_Stub(java.rmi.server.RemoteRef remoteRef0) {
        super(remoteRef0);
    }
    
    public String getName()
        throws java.rmi.RemoteException
    {
        try {
            // On the reflective path, ref.invoke is given a null argument list and returns the
            // unmarshalled result, which is cast to String.
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_getName_0[0], null, 6317137956467216454L);
                return ((String) $result);
            }
            // On the old path, index 0 selects the getName() entry in operations, and since there
            // are no arguments nothing is written before invoke.
            RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
            ref.invoke(call);
            try {
                // A reply of another type surfaces as a ClassCastException, which the outer catch
                // rethrows unchanged.
                return ((String) call.getInputStream().readObject());
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                // done runs whether the result was read or unmarshalling failed, so the call is
                // released in both cases.
                ref.done(call);
            }
        } catch (java.lang.RuntimeException e) {
            // Catch order matters. RemoteException (and thus MarshalException and
            // UnmarshalException) is a checked Exception and would otherwise be wrapped by the
            // final catch.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Reached only by checked exceptions from ref.invoke that are neither remote nor
            // runtime, since the interface method declares only RemoteException.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Follows the same two-path pattern as getName, using operation index 1 and casting the reply
     * to Boolean; a null reply is returned as null.
     */
    public Boolean init()
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_init_1[0], null, -1062846207095793028L);
                return ((Boolean) $result);
            }
            RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
            ref.invoke(call);
            try {
                return ((Boolean) call.getInputStream().readObject());
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Declared on RmiObject rather than RmiSession and returns nothing, so neither path reads a
     * result; the call succeeds if the remote invocation throws nothing.
     */
    public void isAlive()
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_isAlive_2[0], null, 7363159874232279141L);
            } else {
                // The old path has no arguments and no reply: the call is opened, invoked and
                // released in sequence.
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends a single list argument and expects no return value.
     */
    public void receive(java.util.AbstractList $param_1)
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_receive_3[0], new java.lang.Object[] {
                    $param_1,
                }, 5668680412389614550L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
                try {
                    // Arguments must be written before ref.invoke(call). An IOException here
                    // becomes MarshalException, which the outer catch rethrows as a
                    // RemoteException.
                    call.getOutputStream().writeObject($param_1);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Unlike the other methods, reset declares Exception and has no outer catch. Any exception
     * from invoke, including non-remote checked ones, therefore reaches the caller as thrown
     * instead of wrapped in UnexpectedException.
     */
    public java.util.AbstractList reset(String $param_1, java.io.Serializable $param_2)
        throws java.lang.Exception
    {
        if (useNewInvoke) {
            Object $result = ref.invoke(this, $method_reset_4[0], new java.lang.Object[] {
                $param_1,
                $param_2,
            }, 1644999016366305768L);
            return ((java.util.AbstractList) $result);
        }
        RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
        try {
            // Both arguments go into one stream in declaration order, String first, matching the
            // reset(String, Serializable) entry at operations[4].
            ObjectOutput out = call.getOutputStream();
            out.writeObject($param_1);
            out.writeObject($param_2);
        } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
        }
        ref.invoke(call);
        try {
            return ((AbstractList) call.getInputStream().readObject());
        } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling return", e);
        } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling return", e);
        } finally {
            ref.done(call);
        }
    }
    
    /**
     * Request-reply form of send: it writes the map, invokes operation 5 and returns the
     * AbstractList read back, with the same exception handling as getName.
     */
    public java.util.AbstractList send(java.util.Map $param_1)
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                Object $result = ref.invoke(this, $method_send_5[0], new java.lang.Object[] {
                    $param_1,
                }, 6020862211135938242L);
                return ((java.util.AbstractList) $result);
            }
            RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
            try {
                call.getOutputStream().writeObject($param_1);
            } catch (IOException e) {
                throw new MarshalException("error marshalling arguments", e);
            }
            ref.invoke(call);
            try {
                return ((AbstractList) call.getInputStream().readObject());
            } catch (IOException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } catch (ClassNotFoundException e) {
                throw new UnmarshalException("error unmarshalling return", e);
            } finally {
                ref.done(call);
            }
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * One-way form of send: it passes a map plus an RmiSession and expects no result, using index
     * 6 for the void entry in operations.
     */
    public void send(java.util.Map $param_1, com.samsung.nms.protocol.rmi.RmiSession $param_2)
        throws java.rmi.RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_send_6[0], new java.lang.Object[] {
                    $param_1,
                    $param_2,
                }, -8163357725590027898L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
                try {
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject($param_1);
                    out.writeObject($param_2);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }
                ref.invoke(call);
                ref.done(call);
            }
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
