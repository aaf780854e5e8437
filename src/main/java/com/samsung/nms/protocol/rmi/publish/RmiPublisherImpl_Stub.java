/*
 * Acts as the client-side proxy for a remote publisher: each interface method forwards its
 * arguments through the inherited RemoteRef and returns the remote result. A static initializer
 * checks whether RemoteRef offers the reflective invoke(Remote, Method, Object[], long). If it
 * does, it resolves one Method per operation. Otherwise every call falls back to the stream path
 * built from newCall, the operations table and interfaceHash. Both paths share one exception
 * mapping: runtime and remote exceptions pass through, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.AbstractList;

/**
 * Instances have no fields of their own, so every call depends on the inherited ref that
 * RemoteStub keeps.
 */
public final class RmiPublisherImpl_Stub extends RemoteStub implements RmiPublisher, Remote {

    /**
     * Fixed serialization version; changing it makes stubs serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2;

    /**
     * Reflective handles used only when useNewInvoke is true; each numeric suffix equals that
     * operation's index in the operations array.
     */
    private static java.lang.reflect.Method $method_cancel_0;
    private static java.lang.reflect.Method $method_clearClosedSubscriberList_1;
    private static java.lang.reflect.Method $method_getClosedSubscriberIds_2;
    private static java.lang.reflect.Method $method_getName_3;
    private static java.lang.reflect.Method $method_getSubscriberIds_4;
    private static java.lang.reflect.Method $method_isAlive_5;
    private static java.lang.reflect.Method $method_isAlive_6;
    private static java.lang.reflect.Method $method_publish_7;
    private static java.lang.reflect.Method $method_publish_8;
    private static java.lang.reflect.Method $method_subscribe_9;

    /**
     * Cache of Class objects so each name goes through classForName at most once while the static
     * block runs; the ternaries below store into these fields as they resolve.
     */
    static Class<?> remoteRefClass;
    static Class<?> remoteClass;
    static Class<?> methodClass;
    static Class<?> objectArrayClass;
    static Class<?> rmiPublisherClass;
    static Class<?> stringClass;
    static Class<?> rmiObjectClass;
    static Class<?> abstractListClass;
    static Class<?> rmiSessionClass;
    static Class<?> serializableClass;

    static {
        try {
            // The local variable shadows the static field of the same name, and the ternary also
            // stores the resolved class in that static field.
            Class<?> remoteRefClass = RmiPublisherImpl_Stub.remoteRefClass != null? RmiPublisherImpl_Stub.remoteRefClass
                : (RmiPublisherImpl_Stub.remoteRefClass = classForName("java.rmi.server.RemoteRef"));
            // This is only a probe and the returned Method is discarded; a NoSuchMethodException
            // here skips every lookup below and lands in the catch.
            remoteRefClass.getMethod("invoke",
                remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote")),
                methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method")),
                objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")),
                long.class);
            // The flag is set before the per-method lookups, so if any of them throws
            // NoSuchMethodException, the catch clears it again and every call uses the stream
            // path.
            useNewInvoke = true;
            $method_cancel_0             = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("cancel", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            $method_clearClosedSubscriberList_1 = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("clearClosedSubscriberList", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            $method_getClosedSubscriberIds_2 = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("getClosedSubscriberIds");
            $method_getName_3            = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("getName");
            $method_getSubscriberIds_4   = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("getSubscriberIds");
            // isAlive() is looked up on RmiObject, not RmiPublisher, while the isAlive(String)
            // overload below is looked up on RmiPublisher.
            $method_isAlive_5            = (rmiObjectClass != null ? rmiObjectClass : (rmiObjectClass = classForName("com.samsung.nms.protocol.rmi.RmiObject"))).getMethod("isAlive");
            $method_isAlive_6            = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("isAlive", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            $method_publish_7            = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("publish", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), abstractListClass != null ? abstractListClass : (abstractListClass = classForName("java.util.AbstractList"))});
            $method_publish_8            = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("publish", new Class[] {abstractListClass != null ? abstractListClass : (abstractListClass = classForName("java.util.AbstractList"))});
            $method_subscribe_9          = (rmiPublisherClass != null ? rmiPublisherClass : (rmiPublisherClass = classForName("com.samsung.nms.protocol.rmi.publish.RmiPublisher"))).getMethod("subscribe", new Class[] {rmiSessionClass != null ? rmiSessionClass : (rmiSessionClass = classForName("com.samsung.nms.protocol.rmi.RmiSession")), serializableClass != null ? serializableClass : (serializableClass = classForName("java.io.Serializable"))});
        } catch (NoSuchMethodException e) {
            // A missing class never reaches this handler, because classForName turns it into
            // NoClassDefFoundError, which escapes the static block and fails class initialization.
            useNewInvoke = false;
        }
    }

    // constructors
    public RmiPublisherImpl_Stub() {
        // RemoteStub's no-argument constructor leaves ref null, so a stub built this way has no
        // target until ref is restored, for example by deserialization.
        super();
    }

    /**
     * The given ref is the reference that every method below uses for its call.
     */
    public RmiPublisherImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    // methods from remote interfaces

    // implementation of cancel(String)
    public void cancel(String subscriberId)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The long argument is the method hash that RemoteRef.invoke sends with the call
                // to identify cancel(String) on the remote side.
                ref.invoke(this, $method_cancel_0, new Object[] {subscriberId}, -5774755117990877216L);
            } else {
                // On the stream path, index 0 selects "void cancel(java.lang.String)" in
                // operations, and interfaceHash travels with the call to identify the interface.
                RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);

                try {        
                    ObjectOutput out = call.getOutputStream();
                    // Arguments are written in parameter order, and the stream carries no names,
                    // so order alone tells them apart.
                    out.writeObject(subscriberId);
                } catch (java.io.IOException e) {
                    // MarshalException is itself a RemoteException, so the RemoteException catch
                    // below rethrows it unchanged.
                    throw new MarshalException("error marshalling arguments", e);
                }

                // invoke sends the call and waits for the reply; done then lets the reference
                // clean up or reuse the connection, and void methods read no result.
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            // RuntimeException and RemoteException are caught before Exception so they are
            // rethrown as they are instead of being wrapped.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // This branch catches checked exceptions that are neither runtime nor remote, such as
            // the plain Exception that RemoteRef.invoke declares; callers see only RemoteException
            // subtypes or unchecked exceptions.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of clearClosedSubscriberList(String)
    public void clearClosedSubscriberList(String subscriberId)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                ref.invoke(this, $method_clearClosedSubscriberList_1, new Object[] {subscriberId}, 7224413920346404924L);
            } else {
                // Index 1 is the clearClosedSubscriberList entry; each stream-path index must stay
                // equal to its entry's position in operations.
                RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);

                try {        
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(subscriberId);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getClosedSubscriberIds()
    public String[] getClosedSubscriberIds()
        throws RemoteException
    {
        try {
            String[] result;
            if (useNewInvoke) {
                // A null argument array is passed because the method takes no parameters; a reply
                // of any other type than String[] fails the cast with ClassCastException, which
                // passes through unchanged.
                result = (String[])ref.invoke(this, $method_getClosedSubscriberIds_2, null, 7292010652655474330L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
            
                // There are no arguments, so nothing is written before invoke, and the reply is
                // read only after invoke returns.
                ref.invoke(call);
            
                try {
                    ObjectInput in = call.getInputStream();
                    Object ret = in.readObject();
                    // readObject yields the whole array as one object, and a null reply stays null
                    // after the cast.
                    result = (String[]) ret;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    // done runs in finally, so the call is released whether reading the result
                    // succeeds or throws.
                    ref.done(call);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getName()
    public String getName()
        throws RemoteException
    {
        try {
            String result;
            if (useNewInvoke) {
                result = (String)ref.invoke(this, $method_getName_3, null, 6317137956467216454L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);

                ref.invoke(call);
            
                try {
                    ObjectInput in = call.getInputStream();
                    Object ret = in.readObject();
                    result = (String) ret;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getSubscriberIds()
    public String[] getSubscriberIds()
        throws RemoteException
    {
        try {
            String[] result;
            if (useNewInvoke) {
                result = (String[])ref.invoke(this, $method_getSubscriberIds_4, null, 5630480990137210072L);
            } else {
                // Index 4 matches "java.lang.String getSubscriberIds()[]"; reordering operations
                // without updating these indexes would send a different operation.
                RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
            
                ref.invoke(call);

                try {
                    ObjectInput in = call.getInputStream();
                    Object ret = in.readObject();
                    result = (String[]) ret;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of isAlive()
    public void isAlive()
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The void isAlive() ignores the invoke result, so a normal return means the
                // remote call completed and any failure arrives as an exception.
                ref.invoke(this, $method_isAlive_5, null, 7363159874232279141L);
            } else {
                // Index 5 is "void isAlive()", the RmiObject method, kept apart from index 6 for
                // isAlive(String).
                RemoteCall call = ref.newCall(this, operations, 5, interfaceHash);
                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of isAlive(String)
    public Boolean isAlive(String subscriberId)
        throws RemoteException
    {
        try {
            Boolean result;
            if (useNewInvoke) {
                // The result is a Boolean object and is null whenever the reply is null, so
                // callers that unbox it must allow for that.
                result = (Boolean) ref.invoke(this, $method_isAlive_6, new Object[] {subscriberId}, -5303392189202005033L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 6, interfaceHash);
            
                try {        
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(subscriberId);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                // Methods that return a value defer done to the finally block below, so it runs
                // only after the reply has been read.
                ref.invoke(call);
            
                try {
                    ObjectInput in = call.getInputStream();
                    Object ret = in.readObject();
                    result = (Boolean) ret;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of publish(String, AbstractList)
    public void publish(String subscriberId, AbstractList data)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // The two-element array follows parameter order, subscriberId then data, to match
                // the publish(String, AbstractList) Method resolved as index 7.
                ref.invoke(this, $method_publish_7, new Object[] {subscriberId, data}, -6902356734601030146L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 7, interfaceHash);
            
                try {        
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(subscriberId);
                    // The whole list is serialized, so an element that cannot be serialized makes
                    // writeObject throw an IOException, which is reported as MarshalException.
                    out.writeObject(data);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of publish(AbstractList)
    public void publish(AbstractList data)
        throws RemoteException
    {
        try {
            if (useNewInvoke) {
                // This one-argument publish shares its name with the two-argument form; the
                // distinct Method, hash and index 8 keep the two apart.
                ref.invoke(this, $method_publish_8, new Object[] {data}, 8667818017226602815L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 8, interfaceHash);
            
                try {        
                    ObjectOutput out = call.getOutputStream();
                    out.writeObject(data);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);
                ref.done(call);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of subscribe(RmiSession, Serializable)
    public String subscribe(RmiSession session, Serializable reqParam)
        throws RemoteException
    {
        try {
            String result;
            if (useNewInvoke) {
                // The String that subscribe returns is produced on the remote side; a reply of
                // another type fails the cast with ClassCastException.
                result = (String) ref.invoke(this, $method_subscribe_9, new Object[] {session, reqParam}, 5446237972844667809L);
            } else {
                RemoteCall call = ref.newCall(this, operations, 9, interfaceHash);
            
                try {        
                    ObjectOutput out = call.getOutputStream();
                    // session is written before reqParam; reqParam is declared Serializable, but
                    // if anything it holds fails to serialize, the result is a MarshalException.
                    out.writeObject(session);
                    out.writeObject(reqParam);
                } catch (java.io.IOException e) {
                    throw new MarshalException("error marshalling arguments", e);
                }

                ref.invoke(call);
                try {
                    ObjectInput in = call.getInputStream();
                    Object ret = in.readObject();
                    // The reply is read only after invoke returns, and a null reply comes back as
                    // a null String.
                    result = (String) ret;
                } catch (java.io.IOException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling return", e);
                } finally {
                    ref.done(call);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // array of all operations for which this proxy can send calls.
    private static final Operation[] operations = new Operation[] {
        new Operation("void cancel(java.lang.String)"),
        new Operation("void clearClosedSubscriberList(java.lang.String)"),
        new Operation("java.lang.String getClosedSubscriberIds()[]"),
        new Operation("java.lang.String getName()"),
        new Operation("java.lang.String getSubscriberIds()[]"),
        new Operation("void isAlive()"),
        new Operation("java.lang.Boolean isAlive(java.lang.String)"),
        new Operation("void publish(java.lang.String, java.util.AbstractList)"),
        new Operation("void publish(java.util.AbstractList)"),
        new Operation("java.lang.String subscribe(com.samsung.nms.protocol.rmi.RmiSession, java.io.Serializable)")
    };

    // hash must match generated stub's interfaceHash
    private static final long interfaceHash = 5566370600236249463L;
    
    /**
     * The value is decided once in the static block and never changed afterward; true selects the
     * reflective invoke in every method. The field has no initializer, so the value set earlier in
     * the static block is kept.
     */
    private static boolean useNewInvoke;
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the static-block
	 * ternaries can call this without a catch of their own; the static block's
	 * NoSuchMethodException handler does not catch that error.
	 */
	static Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
