package com.samsung.nms.security.jaas;

import java.util.Map;

import javax.security.auth.callback.Callback;

/**
 *  JAAS callback for interfacing callback handler and login module.
 */
public class UserInfoCallback implements Callback {
    private Map userInfo;

    public UserInfoCallback() {
    }
    public void setUserInfo(Map userInfo){
        this.userInfo = userInfo;
    }
    public Map getUserInfo(){
        return userInfo;
    }

}
