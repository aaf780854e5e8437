/*
 * Carries a SecurityPolicy from the callback handler to a login module: the handler calls the
 * setter, and the module reads the policy back after handle() returns. The field is null until it
 * is set.
 */
package com.samsung.nms.security.jaas;

import com.samsung.nms.security.SecurityPolicy;

import javax.security.auth.callback.Callback;

/**
 *  JAAS callback for interfacing callback handler and login module.
 */
public class SecurityPolicyCallback implements Callback {
    private SecurityPolicy securityPolicy;
    public SecurityPolicyCallback() {
    }
    public void setSecurityPolicy(SecurityPolicy securityPolicy){
        this.securityPolicy = securityPolicy;
    }
    public SecurityPolicy getSecurityPolicy(){
        return securityPolicy;
    }

}
