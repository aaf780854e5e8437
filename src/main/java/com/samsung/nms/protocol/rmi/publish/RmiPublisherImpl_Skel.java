/*
 * Dispatches incoming RMI calls for the publisher by turning an operation number or method hash
 * into a case, reading the arguments, calling the matching RmiPublisherImpl method and writing its
 * result. The switch cases follow the order of the operations array, so opnum n and operations[n]
 * name the same method. Each case reads every argument and releases the input stream before
 * calling the implementation, then opens the result stream with a normal-return flag and writes
 * the return value if the method has one. Stream failures are wrapped in UnmarshalException for
 * arguments and MarshalException for results, while exceptions thrown by the implementation leave
 * dispatch unchanged.
 */
package com.samsung.nms.protocol.rmi.publish;

import com.samsung.nms.protocol.rmi.RmiSession;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.Serializable;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;
import java.util.AbstractList;

public final class RmiPublisherImpl_Skel
        implements Skeleton {
    /**
     * Method signatures indexed by operation number; index 0 is cancel and index 9 is subscribe,
     * the same numbering the switch in dispatch uses.
     */
    private static final Operation[] operations = {
            new Operation("void cancel(java.lang.String)"),
            new Operation("void clearClosedSubscriberList(java.lang.String)"), new Operation("java.lang.String getClosedSubscriberIds()[]"),
            new Operation("java.lang.String getName()"), new Operation("java.lang.String getSubscriberIds()[]"),
            new Operation("void isAlive()"), new Operation("java.lang.Boolean isAlive(java.lang.String)"),
            new Operation("void publish(java.lang.String, java.util.AbstractList)"), new Operation("void publish(java.util.AbstractList)"),
            new Operation("java.lang.String subscribe(com.samsung.nms.protocol.rmi.RmiSession, java.io.Serializable)")};

    /**
     * dispatch checks calls that carry a non-negative operation number against this same value.
     */
    private static final long interfaceHash = 5566370600236249463L;

    public Operation[] getOperations() {
        // Returns a clone so callers cannot change the shared static array.
        return (operations.clone());
    }

    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
            throws Exception {
        // a negative operation number means the method is identified by its hash
        if (opnum < 0) {
            // Each method hash maps to the index of its signature in operations; an unknown hash
            // is rejected before any argument is read.
            if (hash == -5774755117990877216L) {
                opnum = 0;
            } else if (hash == 7224413920346404924L) {
                opnum = 1;
            } else if (hash == 7292010652655474330L) {
                opnum = 2;
            } else if (hash == 6317137956467216454L) {
                opnum = 3;
            } else if (hash == 5630480990137210072L) {
                opnum = 4;
            } else if (hash == 7363159874232279141L) {
                opnum = 5;
            } else if (hash == -5303392189202005033L) {
                opnum = 6;
            } else if (hash == -6902356734601030146L) {
                opnum = 7;
            } else if (hash == 8667818017226602815L) {
                opnum = 8;
            } else if (hash == 5446237972844667809L) {
                opnum = 9;
            } else {
                throw new UnmarshalException("invalid method hash");
            }

        } else if (hash != 5566370600236249463L)
            throw new SkeletonMismatchException("interface hash mismatch");

        // Reached with an opnum taken from the hash table above or a caller-supplied opnum whose
        // interface hash matched; an out-of-range number still fails in the default case. The cast
        // is unchecked, so a remote object of another type fails with ClassCastException.
        RmiPublisherImpl impl = (RmiPublisherImpl) remote;
        // Shared argument slots reused across cases; cases 6, 7 and 9 cast them back to the types
        // they read.
        String idArg;
        Object lastArg;
        Object firstArg;
        switch (opnum) {
            case 0:
                try {
                    // Reading and releasing happen before the call, and the finally block frees
                    // the input stream even when unmarshalling fails.
                    idArg = (String) call.getInputStream().readObject();
                } catch (IOException ioException) {
                    throw new UnmarshalException("error unmarshalling arguments", ioException);
                } catch (ClassNotFoundException notFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", notFoundException);
                } finally {
                    call.releaseInputStream();
                }
                // An exception from cancel propagates out of dispatch without a result stream
                // being opened here.
                impl.cancel(idArg);

                try {
                    // Opening the result stream with true marks a normal return; a void method
                    // writes nothing to it.
                    call.getResultStream(true);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 1:
                try {
                    idArg = (String) call.getInputStream().readObject();
                } catch (IOException ioException) {
                    throw new UnmarshalException("error unmarshalling arguments", ioException);
                } catch (ClassNotFoundException notFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", notFoundException);
                } finally {
                    call.releaseInputStream();
                }
                // Same read, release, call and return sequence as case 0, applied to
                // clearClosedSubscriberList.
                impl.clearClosedSubscriberList(idArg);

                try {
                    call.getResultStream(true);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 2:
                // There are no arguments to read, so the input stream is released at once.
                call.releaseInputStream();
                String[] closedSubscriberIds = impl.getClosedSubscriberIds();
                try {
                    // The whole String array is written as one object.
                    call.getResultStream(true).writeObject(closedSubscriberIds);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 3:
                call.releaseInputStream();
                // The publisher name goes back as a single String.
                String publisherName = impl.getName();
                try {
                    call.getResultStream(true).writeObject(publisherName);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 4:
                call.releaseInputStream();
                String[] subscriberIds = impl.getSubscriberIds();
                try {
                    call.getResultStream(true).writeObject(subscriberIds);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 5:
                call.releaseInputStream();
                // The no-argument probe writes no value; reaching the normal-return result stream
                // is itself the answer.
                impl.isAlive();
                try {
                    call.getResultStream(true);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 6:
                try {
                    // Here firstArg holds the input stream itself and lastArg holds the id read
                    // from it.
                    firstArg = call.getInputStream();
                    lastArg = (String) ((ObjectInput) firstArg).readObject();
                } catch (IOException ioException) {
                    throw new UnmarshalException("error unmarshalling arguments", ioException);
                } catch (ClassNotFoundException notFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", notFoundException);
                } finally {
                    call.releaseInputStream();
                }
                // An unknown id still yields FALSE rather than an error, because
                // RmiPublisherImpl.isAlive catches the failed lookup.
                Boolean alive = impl.isAlive((String) lastArg);
                try {
                    call.getResultStream(true).writeObject(alive);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 7:
                try {
                    ObjectInput input = call.getInputStream();
                    // Arguments are read in declaration order, id then message list, matching the
                    // signature at operations[7].
                    firstArg = (String) input.readObject();
                    lastArg = (AbstractList) input.readObject();
                } catch (IOException ioException) {
                    throw new UnmarshalException("error unmarshalling arguments", ioException);
                } catch (ClassNotFoundException notFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", notFoundException);
                } finally {
                    call.releaseInputStream();
                }
                // Delivers directly to one subscriber on this call's thread, bypassing the
                // publisher's buffer.
                impl.publish((String) firstArg, (AbstractList) lastArg);
                try {
                    call.getResultStream(true);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 8:
                try {
                    // The list only joins the publisher's buffer, so this call returns before any
                    // delivery.
                    firstArg = (AbstractList) call.getInputStream().readObject();
                } catch (IOException ioException) {
                    throw new UnmarshalException("error unmarshalling arguments", ioException);
                } catch (ClassNotFoundException notFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", notFoundException);
                } finally {
                    call.releaseInputStream();
                }
                impl.publish((AbstractList) firstArg);

                try {
                    call.getResultStream(true);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            case 9:
                try {
                    ObjectInput input = call.getInputStream();
                    // The subscriber session comes first, then the topic, in signature order; a
                    // wrong type in the stream fails the cast with ClassCastException, not
                    // UnmarshalException.
                    firstArg = (RmiSession) input.readObject();
                    lastArg = (Serializable) input.readObject();
                } catch (IOException ioException) {
                    throw new UnmarshalException("error unmarshalling arguments", ioException);
                } catch (ClassNotFoundException notFoundException) {
                    throw new UnmarshalException("error unmarshalling arguments", notFoundException);
                } finally {
                    call.releaseInputStream();
                }
                String subscriptionId = impl.subscribe((RmiSession) firstArg, (Serializable) lastArg);
                try {
                    // The new subscription id is the call's return value.
                    call.getResultStream(true).writeObject(subscriptionId);
                } catch (IOException ioException) {
                    throw new MarshalException("error marshalling return", ioException);
                }
                break;
            default:
                // A caller-supplied opnum outside 0 to 9 ends here.
                throw new UnmarshalException("invalid method number");
        }
    }
}
