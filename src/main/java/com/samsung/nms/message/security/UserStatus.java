/*
 * Four distinct int codes, 0x001 to 0x004, naming a user account's status.
 */
package com.samsung.nms.message.security;

public interface UserStatus {
    public static final int ENABLE         = 0x001;
    public static final int DISABLE        = 0x002;
    public static final int LOCKOUT        = 0x003;
    public static final int INIT_PASSWORD  = 0x004;    
}
