/*
 * Callback interface for session lifecycle events, which SessionManager's fire methods deliver to
 * every registered listener.
 */
package com.samsung.nms.ui.sap.session;

import java.util.EventListener;
import java.util.Map;

public interface SessionListener extends EventListener {

    public void sessionCreated(Map session);

    public void sessionDeleted(Map session);

    public void sessionConnected(Map session);

    public void sessionDisconnected(Map session);
}
