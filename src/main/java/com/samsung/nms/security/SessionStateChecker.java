/*
 * Asks the "us" service, whose URL is found from the CommonTree config path, whether a session is
 * still valid by sending a check_session_state message with the session number as its body; only a
 * RESULT of "OK" in the first reply gives true.
 */
package com.samsung.nms.security;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.tree.CommonTree;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

public class SessionStateChecker {
    
    public static boolean isAvailable(Integer session) {
        try {
            Map msgMap = new HashMap();
            msgMap.put("NE.TYPE", "nms");
            msgMap.put("NE.VERSION", "v1");
            msgMap.put("MSG.NAME", "check_session_state");
            msgMap.put("BODY", session);
            
            String configPath = CommonTree.getInstance().getConfigPath();
            String path = RmiHelper.findURL(configPath, "us");
            AbstractList result = RmiHelper.send(path, msgMap);

            // An empty reply, a missing RESULT or any other exception gives false; the URL and the
            // reply are printed to standard output before RESULT is read.
            Map map = (Map)result.get(0);
            
            System.out.println("url: "+path);
            System.out.println("response: "+map);
            
            String ack = map.get("RESULT").toString();
            {
                if ("OK".equals(ack))
                    return true;
            }
        } catch (Exception e1) {
            return false;
        }
        
        return false;
    }
    
}
