package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * license_info: the limits of the licence this server runs under (LicenseInfo) for the version
 * screen and the map applet, MAX_CLIENT_NUM and MAX_NE_COUNT, with CURRENT_NE_CNT, the NEs
 * registered now.
 */
public class license_info implements MyHandler {

    public AbstractList handleMessage(Map message) throws Exception {
        LicenseMap license = LicenseInfo.getLicenseMap();
        Map body = (Map) message.get("BODY");
        body.put("MAX_CLIENT_NUM", new Integer(license.getMaxClientNum()));
        body.put("MAX_NE_COUNT", new Integer(license.getMaxNeCount()));
        Vector level3 = (Vector) DbCmCommon.getNeList(-1, -1).FRV_hash.get("LEVEL3_ID");
        body.put("CURRENT_NE_CNT", new Integer(level3 == null ? 0 : level3.size()));
        body.put("ERROR_STATUS", new Integer(0));
        message.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(message);
        return response;
    }

    public void onMessage(Map message) {
    }
}
