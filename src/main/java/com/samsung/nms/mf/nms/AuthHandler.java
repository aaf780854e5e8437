/*
 * Handles authentication messages by giving each one a new AuthManager, so that one message's
 * state never carries into the next.
 */
package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;

public class AuthHandler implements MyHandler
{
    public void onMessage(Map msg)
    {
    }

    public AbstractList handleMessage(Map msg)
    {
        AuthManager auth = new AuthManager();
        return auth.authenticate(msg);
    }
}
