/*
 * Rejects a login when the user's stored status marks the account as disabled, locked out or
 * unknown. login() gets the user-info map through a single callback and logs a copy with PASSWORD
 * removed. checkUserStatus() then reads the first USER_STATUS value and either returns or throws.
 * Statuses 1 and 4 pass, while 2, 3 and any other value fail, and each failure reaches the caller
 * as a LoginException.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 *  Jaas Login Module. Check user status
 */
public class UserStatusLoginModule implements LoginModule {
    private CallbackHandler callbackHandler;
    private boolean isLoginSuccess;

    public UserStatusLoginModule() {

    }

    public boolean abort() throws LoginException {
    	logout();
    	return isLoginSuccess;
    }

    public boolean commit() throws LoginException {
    	return isLoginSuccess;
    }

    public boolean login() throws LoginException {
        Callback       callbacks[] = new Callback[1];
        Map hash;

        callbacks[0] = new UserInfoCallback();

        try {
            callbackHandler.handle(callbacks);
            hash = ((UserInfoCallback)callbacks[0]).getUserInfo();
            // Logging the copy keeps the PASSWORD entry out of the log line while the map handed
            // to checkUserStatus stays unchanged.
            LogUtil.severe("[UserStatusLoginModule] hash: " + withoutPassword(hash));
            // Its LoginException is caught by catch(Exception) below and rethrown as a new
            // LoginException whose message is the original's toString().
            checkUserStatus(hash);
        } catch(IOException ioe) {
            throw new LoginException (ioe.toString());
        } catch(UnsupportedCallbackException uce) {
            throw new LoginException (uce.toString());
        } catch (Exception e) {
            throw new LoginException (e.toString());
        }

        isLoginSuccess = true;
        return isLoginSuccess;
    }

    public boolean logout() throws LoginException {
    	return false;
    }

    public void initialize(Subject sub, CallbackHandler cbh,
                           Map sharedState, Map options) {
        this.callbackHandler = cbh;
        // remember that the login was unsuccessful
        isLoginSuccess = false;
    }

    // copy of the user info without the stored password, for logging
    private static Map withoutPassword(Map hash) {
        // A null map is logged as the text "null"; checkUserStatus then fails on hash.get, and
        // login() reports that as a LoginException.
        if (hash == null) {
            return null;
        }
        // Shallow copy: the column vectors are shared, but removing the key from the copy leaves
        // the caller's map intact.
        Map copy = new HashMap(hash);
        copy.remove("PASSWORD");
        return copy;
    }

    private void checkUserStatus(Map hash) throws Exception {

        Vector vector = (Vector)hash.get("USER_STATUS");
        int userStatus;
        try {
            // A missing USER_STATUS entry or a non-numeric first value is caught here and treated
            // as status 1, so the check passes.
            userStatus = Integer.parseInt(vector.get(0).toString()); 
        } catch (Exception e) {
            userStatus = 1;
        }

        switch(userStatus) {
        case 1 :
            //  OK
            break;
        case 2 :
            //  disabled user
            throw new LoginException ("letter.message.disableduser");
        case 3 :
            //  locked out user
            throw new LoginException ("letter.message.lockouteduser");
        // Passes the same way as status 1; no exception is raised.
        case 4 :
            //  frozen user
            break;
        // Covers 0, negative values and anything above 4.
        default:
            //  error
            throw new LoginException ("letter.message.unknownuser");
        }



    }
}
