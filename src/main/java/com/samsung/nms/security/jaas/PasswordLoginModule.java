/*
 * Verifies a user's password as a JAAS login module and locks the account after repeated failures.
 * login() asks the callback handler for the name, the entered password, the source IP, a user-info
 * map and a security policy. It then compares the entered password with the first element of the
 * map's PASSWORD vector. A mismatch records a failure row, and when the stored failure count
 * reaches the policy's lockout count the user row is updated to status 3. The isLoginSuccess flag,
 * cleared in initialize(), is what commit() and abort() report.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.sm.DbSm;
import com.samsung.nms.db.sm.Sm_T_Users;
import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.CTime;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Jaas Login Module. Check userName and password
 */
public class PasswordLoginModule implements LoginModule
{
    /**
     * Set by initialize(); login() calls handle() on it, so initialize() has to run first.
     */
    private CallbackHandler callbackHandler;
    /**
     * Set to true only by a successful login(); initialize() sets it back to false.
     */
    private boolean         isLoginSuccess;

    /**
     * logout() here only returns the flag, so abort() changes no state and just reports whether
     * login() had succeeded.
     */
    public boolean abort() throws LoginException
    {
        logout();
        return isLoginSuccess;
    }

    public boolean commit() throws LoginException
    {
        return isLoginSuccess;
    }

    public boolean login() throws LoginException
    {
        // Results are read back by index and cast to these exact types, so the order here fixes
        // which value is which; a wrong type surfaces as a ClassCastException that the generic
        // catch turns into a LoginException.
        Callback       callbacks[] = new Callback[5];
        String         userName;
        char[]         password;

        callbacks[0] = new NameCallback("userName: ");
        callbacks[1] = new PasswordCallback("password:", false);
        callbacks[2] = new TextInputCallback ("SRC.IP");
        callbacks[3] = new UserInfoCallback();
        callbacks[4] = new SecurityPolicyCallback();

        try
        {
            callbackHandler.handle(callbacks);
            userName          = ((NameCallback)callbacks[0]).getName();
            password          = ((PasswordCallback)callbacks[1]).getPassword();
            String ipaddress = ((TextInputCallback)callbacks[2]).getText();
            Map userMap    = ((UserInfoCallback) callbacks[3]).getUserInfo();
            SecurityPolicy securityPolicy = ((SecurityPolicyCallback)callbacks[4]).getSecurityPolicy();
            // The map holds column vectors and only the first row is used; a missing PASSWORD
            // entry leaves dataVector null, and the resulting NullPointerException also ends as a
            // LoginException.
            Vector dataVector = (Vector)userMap.get("PASSWORD");
            String dbPassword = (String) dataVector.get(0);

            // Exact, case-sensitive string comparison; a null entered password makes new
            // String(password) throw, which likewise ends as a LoginException.
            if(!dbPassword.equals(new String(password)))
            {
                // The failure is recorded before the lockout test, so the attempt that reaches the
                // limit locks the account itself.
                if(checkLockoutCount(userName, ipaddress, securityPolicy))
                    setLockout(userMap, securityPolicy);
                // Thrown inside the try, so catch(Exception) below catches it and throws a new
                // LoginException whose message is this exception's toString(), the class name
                // followed by the key.
                throw new LoginException ("letter.message.password");
            }
            isLoginSuccess = true;
            return true;
        }
        catch(IOException ioe)
        {
            throw new LoginException (ioe.toString());
        }
        catch(UnsupportedCallbackException uce)
        {
            throw new LoginException (uce.toString());
        }
        catch (Exception e) {
            throw new LoginException(e.toString());
        }
    }

    public boolean logout() throws LoginException
    {
        return isLoginSuccess;
    }

    public void initialize(Subject sub, CallbackHandler cbh,
        Map sharedState, Map options)
    {
        this.callbackHandler = cbh;
        isLoginSuccess = false;
    }

    /**
     * Records this failed attempt for the user and IP, then reads the user's FAIL_CNT back and
     * returns true when it is at least the policy limit. Example: lockout count 3 and FAIL_CNT 3
     * gives 3 >= 3, so true; any query result other than DB_SUCC returns false and no lockout
     * happens.
     */
    private boolean checkLockoutCount(String userName, String ipaddress,
                                      SecurityPolicy securityPolicy)
    {
        int lockoutCount = securityPolicy.getLockoutCount();
        DbSm.setLoginFailLog(userName, ipaddress, "letter.message.password");
        SQLResult sql = DbSm.getSmTLoginFailLog(userName);
        if(sql.result == DbCommon.DB_SUCC)
        {
            Hashtable failHash = sql.FRV_hash;
            Vector vector = (Vector)failHash.get("FAIL_CNT");
            Object obj = vector.get(0);
            int failCount = Integer.parseInt(obj.toString());
            if(failCount >= lockoutCount)
                return true;
        }
        return false;
    }

    /**
     * Writes a user row keyed by the first USER_INDEX value, with status 3 and the current DB time
     * as lock-out time. The password and last login/logout fields are set to "N/A", and the row is
     * passed to updUsers together with the policy's reuse limit.
     */
    private void setLockout(Map userMap, SecurityPolicy securityPolicy)
    {
        Vector indexVector = (Vector)userMap.get("USER_INDEX");
        int index = Integer.parseInt(String.valueOf(indexVector.get(0)));
        Sm_T_Users table = new Sm_T_Users();
        table.user_index = index;
        table.user_status = 3; //lockout
        table.lock_out_time = CTime.getCurrentDBTime();
        table.setPassword("N/A");
        table.setLastLoginTime("N/A");
        table.setLastLogoutTime("N/A");
        DbSm.updUsers(table, null, securityPolicy.getReuseLimit());
    }

}
