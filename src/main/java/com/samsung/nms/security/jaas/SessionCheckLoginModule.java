/*
 * Rejects a login when the user already has as many current sessions as the user-info map allows.
 * login() gets the name and the user-info map from the callback handler. checkCountByUserID() then
 * compares the map's SESSION_CNT limit with the number of current login-log rows that carry that
 * name. Any failure, including the limit check, reaches the caller as a LoginException; on success
 * isLoginSuccess is set and commit() returns it.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 *  Jaas Login Module. Check current users session count
 */
public class SessionCheckLoginModule implements LoginModule {
    private CallbackHandler callbackHandler;
    /**
     * Not reset in initialize(), so it stays true once login() has succeeded on this instance.
     */
    private boolean isLoginSuccess;

    public SessionCheckLoginModule() {

    }

    /**
     * logout() returns false and changes nothing, so abort() only reports the flag.
     */
    public boolean abort() throws LoginException {
    	logout();
    	return isLoginSuccess;
    }

    public boolean commit() throws LoginException {
        return isLoginSuccess;
    }

    public boolean login() throws LoginException {
        Callback       callbacks[] = new Callback[2];
        String         userName;
        Map userMap;

        callbacks[0] = new NameCallback("userName: ");
        callbacks[1] = new UserInfoCallback();

        try {
            callbackHandler.handle(callbacks);
            userName    = ((NameCallback)callbacks[0]).getName();
            userMap = ((UserInfoCallback)callbacks[1]).getUserInfo();
            // Throws a plain Exception when the limit is reached; the catches below rethrow it as
            // a LoginException carrying its toString().
            checkCountByUserID(userName, userMap);
        } catch(IOException ioe) {
            throw new LoginException (ioe.toString());
        } catch(UnsupportedCallbackException uce) {
            throw new LoginException (uce.toString());
        } catch (Exception e) {
            throw new LoginException (e.toString());
        }

        isLoginSuccess = true;
        return true;
    }

    public boolean logout() throws LoginException {
    	return false;
    }

    public void initialize(Subject sub, CallbackHandler cbh,
                           Map sharedState, Map options) {
        this.callbackHandler = cbh;
    }

    private void checkCountByUserID(String userName, Map userMap)
        throws Exception {
        // Stays -1 when SESSION_CNT is absent or not a number; since count is never negative, -1
        // <= count then rejects every login.
        int sessionCnt = -1;

        Vector sessionVector = (Vector)userMap.get("SESSION_CNT");
        try {
            sessionCnt = Integer.parseInt(sessionVector.get(0).toString());
        } catch (Exception e) {}

        int count = 0;

        // check login_log value
        try {
            SQLResult sql = DbSm.getCurrentLoginLog();
            if(sql.result == DbCommon.DB_NODATA)
                count = 0;
            else if(sql.result == DbCommon.DB_SUCC) {
                Hashtable hash = sql.FRV_hash;
                Vector idVector = (Vector)hash.get("LOGIN_ID");
                // Uses exact, case-sensitive equality, and each matching row adds one to the
                // count.
                for(int i=0; i<idVector.size(); i++) {
                    if(userName.equals(idVector.get(i).toString()))
                        count++;
                }
            }
        } catch (Exception e) {
            // A failing lookup counts as one existing session, so a user whose limit is 1 is
            // rejected while the log cannot be read.
            count = 1;
        }

        // Example for the check below: SESSION_CNT 2 with two matching LOGIN_ID rows gives 2 <= 2,
        // so the login is refused; with one matching row it passes.
        LogUtil.severe("count: " + count);
        // if the current session count reaches the user's logon setting then exception
        if(sessionCnt <= count)
            throw new Exception("letter.message.currentuser");

    }
}
