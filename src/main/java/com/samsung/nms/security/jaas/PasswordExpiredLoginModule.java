/*
 * Rejects a login when the user's password is marked expired or is older than the policy's
 * password age. Otherwise it writes the remaining days back into the user record. login asks the
 * handler for the user record map and the SecurityPolicy, checks the first USER_STATUS value, then
 * computes the age from the first LAST_PWD_UPDATE value. It keeps no login state: commit always
 * returns true, and abort and logout return false.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.CTime;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class PasswordExpiredLoginModule implements LoginModule {
    
    private CallbackHandler callbackHandler;
    
    public PasswordExpiredLoginModule() {
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#abort()
     */
    public boolean abort() throws LoginException {
        return false;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#commit()
     */
    public boolean commit() throws LoginException {
        return true;
    }

    /* (non-Javadoc)
     * @see javax.security.auth.spi.LoginModule#login()
     */
    public boolean login() throws LoginException {
        
        Callback[] callbacks = new Callback[2];
        callbacks[0] = new UserInfoCallback();
        callbacks[1] = new SecurityPolicyCallback();
        
        try {
            callbackHandler.handle(callbacks);

            Map userMap = ((UserInfoCallback)callbacks[0]).getUserInfo();
            SecurityPolicy policy = ((SecurityPolicyCallback)callbacks[1]).getSecurityPolicy();
            
            Vector dataVector = (Vector)userMap.get("USER_STATUS");
            String value = dataVector.get(0).toString();
            // A status of 4 fails at once without looking at dates; a non-integer status also
            // fails, through the NumberFormatException caught below.
            if (Integer.parseInt(value) == 4) {
                throw new LoginException("letter.message.pwdexpired");
            }
            checkPasswordExpired(userMap, policy);
                        
        } catch (IOException ioe) {
            throw new LoginException(ioe.toString());
        } catch (UnsupportedCallbackException uce) {
            throw new LoginException(uce.toString());
        } catch (Exception e) {
            throw new LoginException(e.toString());
        }
        
        LogUtil.severe("[PasswordExpiredLoginModule] true");
        return true;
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
    @SuppressWarnings("unchecked")
	public void initialize(Subject subject, CallbackHandler cbh, Map sharedState, Map options) {
        callbackHandler = cbh;
    }
    
    private void checkPasswordExpired(Map userMap, SecurityPolicy policy) throws Exception {
        
        // check password age
        Vector dataVector = (Vector)userMap.get("LAST_PWD_UPDATE");
        String updateTime = dataVector.get(0).toString();
        
        // A "-" update time is replaced by this moment yesterday, which the count below treats as
        // one day old, so it passes unless the password age is 1 or less.
        if ("-".equals(updateTime)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
            updateTime = CTime.getString(calendar.getTime());
        }
        
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition position = new ParsePosition(0);
        Calendar updateCal = Calendar.getInstance();
        // Parsing with a ParsePosition returns null on text that does not fit the pattern instead
        // of throwing, and setTime then fails with a NullPointerException that login reports as a
        // LoginException.
        updateCal.setTime(format.parse(updateTime, position));
        updateCal.set(Calendar.HOUR_OF_DAY, 0);
        
        Calendar todayCal = Calendar.getInstance();
        // Only the hour is forced, to 00 on the update day and 01 today, so the leftover minutes
        // and seconds shift the gap by under an hour and whole calendar days survive the division.
        // For example, an update three days ago at 10:45:30 checked at 08:05:00 gives 00:45:30
        // against 01:05:00, three days plus about nineteen minutes, so diff is 3.
        todayCal.set(Calendar.HOUR_OF_DAY, 1);

        int age = policy.getPasswordAge();
        int diff = (int)((todayCal.getTimeInMillis() - updateCal.getTimeInMillis()) / (1000 * 60 * 60 * 24));
        
        // With age 90, diff 89 passes and stores 1 remaining day, while diff 90 throws.
        if(diff >=  age)
            throw new Exception("letter.message.pwdexpired");
        
        // Written into the map the UserInfoCallback returned, so a holder of that map can read the
        // remaining days after login.
        userMap.put("PASSWORD.EXPIRE.REMAIN.DAYS", new Integer(age - diff));
    }
}
