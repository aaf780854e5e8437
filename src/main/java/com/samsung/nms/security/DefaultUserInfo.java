/*
 * Holds a username and password read once, when the class loads, from the "DefaultUser" resource
 * through MyI18N for the JVM's default locale, and reports whether a given value equals either
 * one.
 */
package com.samsung.nms.security;

import com.samsung.nms.util.MyI18N;

import java.util.Locale;

public class DefaultUserInfo {
    
    private static String filename = "DefaultUser";
    private static String username = MyI18N.getString(Locale.getDefault(), filename, "&user_name");
    private static String password = MyI18N.getString(Locale.getDefault(), filename, "&password");
    
    public static boolean isDefaultUser(String username) {
        // A null or empty loaded value matches nothing, so a missing resource entry turns the
        // check off; otherwise the match is exact and case-sensitive, and a null argument gives
        // false.
        if (DefaultUserInfo.username == null || DefaultUserInfo.username.length() == 0)
            return false;
        
        if (DefaultUserInfo.username.equals(username))
            return true;
        else
            return false;
    }

    public static boolean isDefaultPassword(String password) {
        if (DefaultUserInfo.password == null || DefaultUserInfo.password.length() == 0)
            return false;

        if (DefaultUserInfo.password.equals(password))
            return true;
        else
            return false;

    }
    
    
}
