/*
 * Runs a JAAS login under the "JAASClient" configuration entry, passing the request body, user
 * record and policy to the modules through a LoginCallbackHandler. On failure it cuts the message
 * to the text from "letter.message." onward, so "java.lang.Exception: letter.message.ipworking"
 * becomes "letter.message.ipworking". It then rethrows that text as a plain Exception.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.security.SecurityPolicy;
import com.samsung.nms.util.LogUtil;

import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

public class JAASClient {
    
    private static LoginContext loginContext;

    public static void login(Map body, Map defaultUserInfo, SecurityPolicy policy) throws Exception {

        String message = null;
        try {
            CallbackHandler callbackHandler = new LoginCallbackHandler(body, defaultUserInfo, policy);
            LoginContext context = new LoginContext("JAASClient", callbackHandler);
            loginContext = context;
            context.login();
        } catch (LoginException le) {
            message = le.getMessage();
            int index = message.indexOf("letter.message.");
            message = (index >= 0) ? message.substring(index, message.length()) : message;

            LogUtil.severe("Login Error : " + le.getMessage());
            LogUtil.severe("Exception Message: " + message);

            le.printStackTrace();
            throw new Exception(message);
        }
    }

    public static void logout() {
        
    }
}
