/*
 * Gives login modules values from the request body, user record and policy passed to its
 * constructor, filling each callback by its type. Name and password come from USER.ID and
 * USER.PASSWORD, the address from SRC.IP, and the user record and policy from the stored objects.
 * Any other callback type stops handling with an UnsupportedCallbackException, which the modules
 * shown turn into a LoginException.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.LogUtil;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextInputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class LoginCallbackHandler implements CallbackHandler {
    
    private Map body;
    private Map userInfo;
    private SecurityPolicy securityPolicy;
    
    /**
     * Leaves body, user record and policy null, so name, password and SRC.IP callbacks need the
     * three-argument constructor.
     */
    public LoginCallbackHandler() {
        LogUtil.severe("########## LoginCallbackHadndler ########3 ");
    }
    
    public LoginCallbackHandler(Map body, Map userInfo, SecurityPolicy policy) {
        LogUtil.severe("########## LoginCallbackHadndler ########2 ");
        this.body = body;
        this.userInfo = userInfo;
        this.securityPolicy = policy;
        LogUtil.severe("########## LoginCallbackHadndler ########1 ");
    }
    
    public void handle(Callback[] callbacks)
    throws UnsupportedCallbackException, IOException {
    
        for (int i = 0; i < callbacks.length; i++) {
            
            Callback callback = callbacks[i];
            
            if (callback instanceof NameCallback) {
                String userName = (String)body.get("USER.ID");
                NameCallback nameCallback = (NameCallback)callback;
                nameCallback.setName(userName);
            } else if (callback instanceof PasswordCallback) {
                
                // USER.PASSWORD must be present and a String; otherwise the cast or toCharArray
                // throws.
                String password = (String)body.get("USER.PASSWORD");
                PasswordCallback passwordCallback = (PasswordCallback)callback;
                passwordCallback.setPassword(password.toCharArray());
                
            } else if (callback instanceof TextInputCallback) {
                
                TextInputCallback inputCallback = (TextInputCallback)callback;
                // A TextInputCallback with any other prompt is left unfilled rather than rejected;
                // SRC.IP may hold any non-null object, since its toString is used.
                if (inputCallback.getPrompt().equals("SRC.IP")) {
                    inputCallback.setText(body.get("SRC.IP").toString());
                }
                
            } else if (callback instanceof UserInfoCallback) {

                UserInfoCallback userInfoCallback = (UserInfoCallback)callback;
                userInfoCallback.setUserInfo(userInfo);

            } else if (callback instanceof SecurityPolicyCallback) {
                
                SecurityPolicyCallback policyCallback = (SecurityPolicyCallback)callback;
                policyCallback.setSecurityPolicy(securityPolicy);
                
            } else {
    
                // Callbacks earlier in the array have already been filled when this is thrown.
                throw new UnsupportedCallbackException(callback, "letter.message.unsupportedcallback");
            }
        }
    }
}
