package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.mf.netmon.NetworkConfig;
import com.samsung.nms.mf.netmon.NetworkMonitor;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: an NE was added, changed or removed in the node tree (BODY cmd.type add, update or
 * remove; ne.dn "l1.l2.l3"): the network monitor takes it up with its settings of now, or drops it.
 */
public class set_ne_config implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Map body = (Map) request.get("BODY");
        String dn = (String) body.get("ne.dn");
        NetworkMonitor.getInstance();
        if ("remove".equals(body.get("cmd.type"))) {
            NetworkConfig.getInstance().removeTarget(dn);
        } else {
            String[] ids = dn.split("\\.");
            NetworkConfig.getInstance().reloadTarget(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]), Integer.parseInt(ids[2]));
        }
        request.put("RESULT", "OK");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
