/*
 * A JAAS login module that refuses a login when the user id already has as many current logins as
 * the policy allows. login gets the id through a NameCallback and the SecurityPolicy through a
 * SecurityPolicyCallback, counts that id in the current login log, and on success sets the flag
 * that commit and abort return. Any exception, including the count rejection, is rethrown as a
 * LoginException whose text is the cause's toString.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class DefaultSessionCheckLoginModule implements LoginModule {
    
    private CallbackHandler callbackHandler;
    /**
     * Becomes true only after a successful login and is never cleared, so a later abort still
     * reports success.
     */
    private boolean isLoginSuccess;

    public DefaultSessionCheckLoginModule() {
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#abort()
     */
    public boolean abort() throws LoginException {
    	// Calling logout has no effect beyond returning false, so abort only reports the login
    	// outcome.
    	logout();
        return isLoginSuccess;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    public boolean commit() throws LoginException {
        return isLoginSuccess;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#login()
     */
    public boolean login() throws LoginException {
    	
    	Callback[] callbacks = new Callback[2];
    	// The prompt text is not checked; the handler puts the body's USER.ID into any
    	// NameCallback.
    	callbacks[0] = new NameCallback("userName: ");
    	callbacks[1] = new SecurityPolicyCallback();
    	
    	try {
    		callbackHandler.handle(callbacks);
    		
    		String userName = ((NameCallback)callbacks[0]).getName();
    		SecurityPolicy policy = ((SecurityPolicyCallback)callbacks[1]).getSecurityPolicy();
            
            checkCountByUserID(userName, policy);
            isLoginSuccess = true;
        	return true;
    	} catch (IOException ioe) {
    		throw new LoginException(ioe.toString());
    	} catch (UnsupportedCallbackException uce) {
    		throw new LoginException(uce.toString());
    	} catch (Exception e) {
    		throw new LoginException(e.toString());
    	}
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#logout()
     */
    public boolean logout() throws LoginException {
        return false;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#initialize(javax.security.auth.Subject, javax.security.auth.callback.CallbackHandler, java.util.Map, java.util.Map)
     */
    public void initialize(
    		Subject subject,
            CallbackHandler cbh,
            Map sharedState,
            Map options)
    {
        callbackHandler = cbh;
    }

    private void checkCountByUserID(String userName, SecurityPolicy policy) throws Exception {
        //By ID
        int sessionCnt = policy.getDefaultCountByID();

        int count = 0;
        try {
            SQLResult sql = DbSm.getCurrentLoginLog();
            
            // 10002: no data found, 10000: success
            if (sql.result == DbCommon.DB_NODATA) {
                count = 0;
            } else {
                if (sql.result == DbCommon.DB_SUCC) {
                    // Each LOGIN_ID entry equal to the user name adds one, so the count is the
                    // number of current sessions for this id; other result codes leave it at 0.
                    Vector idVector = (Vector)sql.FRV_hash.get("LOGIN_ID");
                    for (int i = 0; i < idVector.size(); i++) {
                        if (userName.equals(idVector.get(i).toString())) {
                            count++;
                        }
                    }
                }
            }
        } catch (Exception e1) {
            // A failed lookup, such as a null user name or a missing LOGIN_ID column, is counted
            // as one session, which is already enough to reject when defaultCountByID is 1.
            count = 1;
        }
        
        LogUtil.severe("Session Count: " + count);
        // With defaultCountByID at 2, a user with two sessions is rejected (2 <= 2) and a user
        // with one is let through.
        if (sessionCnt <= count) {
            throw new Exception("letter.message.currentuser");
        }
    }
}
