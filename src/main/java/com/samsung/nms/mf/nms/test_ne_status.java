package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.GmVLanAllConf;
import com.samsung.nms.mf.netmon.NetworkConfig;
import com.samsung.nms.mf.netmon.NetworkMonitor;
import com.samsung.nms.mf.netmon.ProtocolChecker;
import com.samsung.nms.mf.netmon.Target;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: checks the NEs now (BODY: maps of L1, L2, L3) as the network monitor does on its rounds
 * (ping, then the NE's management protocols; changed states go into the gm tables and raise or
 * clear their alarms) and answers their states (BODY: GmVLanAllConf of each).
 */
public class test_ne_status implements MyHandler {
    public AbstractList handleMessage(Map request) throws Exception {
        Vector list = (Vector) request.get("BODY");
        Vector status = new Vector();
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        for (int i = 0; i < list.size(); i++) {
            Map ne = (Map) list.get(i);
            Target target = NetworkConfig.getInstance().getTarget(ne.get("L1") + "." + ne.get("L2") + "." + ne.get("L3"));
            if (target == null)
                continue;
            monitor.checkProtocol(target);
            GmVLanAllConf conf = target.getNeInfo();
            if (target.isSupportProtocol(ProtocolChecker.SNMP))
                conf.setSnmpState(target.getProtocolState(ProtocolChecker.SNMP));
            if (target.isSupportProtocol(ProtocolChecker.TL1))
                conf.setTl1State(target.getProtocolState(ProtocolChecker.TL1));
            status.add(conf);
        }
        request.put("BODY", status);
        request.put("RESULT", status.size() > 0 ? "OK" : "message.db.nodata");
        Vector response = new Vector(1);
        response.add(request);
        return response;
    }

    public void onMessage(Map request) {
    }
}
