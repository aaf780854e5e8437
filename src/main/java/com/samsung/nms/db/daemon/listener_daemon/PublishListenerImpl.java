package com.samsung.nms.db.daemon.listener_daemon;

/**
 * Declares no fields or methods, so instances carry no state or behaviour.
 */
public class PublishListenerImpl{

} // end of PublishListenerImpl.java
