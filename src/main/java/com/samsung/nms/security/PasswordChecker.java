/*
 * Asks a remote service over RMI whether a user id and password match. It wraps the id and the
 * SmEncrypt-encrypted password in a check_password message, sends it to the URL RmiHelper finds
 * for "us", and reads RESULT from the first reply map.
 */
package com.samsung.nms.security;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.SmEncrypt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PasswordChecker {
    
    public static boolean equals(String id, String password) {
        try {
            Map body = new HashMap();
            body.put("USER.ID", id);
            body.put("USER.PASSWORD", SmEncrypt.encrypt(password));

            Map msgMap = new HashMap();
            msgMap.put("NE.TYPE", "nms");
            msgMap.put("NE.VERSION", "v1");
            msgMap.put("MSG.NAME", "check_password");
            msgMap.put("BODY", body);
            
            String path = RmiHelper.findURL("us");
            List result = RmiHelper.send(path, msgMap);

            // Only the exact string "OK" counts as a match; an empty reply list, a missing RESULT
            // key or any other exception lands in the catch, prints the trace and returns false.
            Map map = (Map) result.get(0);
            String ack = map.get("RESULT").toString();
            {
                if (!"OK".equals(ack)) {
                    return false;
                }
                else {
                    return true;
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        
        return false;        
    }
    
}
