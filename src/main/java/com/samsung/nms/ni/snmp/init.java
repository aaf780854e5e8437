package com.samsung.nms.ni.snmp;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.node.NodeInfoHelper;
import com.samsung.nms.protocol.snmp.TrapSap;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * ni.snmp's init handler, reached through RmiHelper.init (and "reset init" in the startup batch).
 * Every call drops the node table so that the next trap reloads it from the database; the first
 * call also starts the trap receiver on system property trap_port (162 by default), whose traps
 * TrapListenerImpl publishes on ni.snmp.publisher. If that port cannot be opened the call fails,
 * and the next call tries again.
 */
public class init implements MyHandler
{
    private static TrapSap trapSap = null;

    public void onMessage(Map msg)
    {
    }

    public AbstractList handleMessage(Map msg) throws Exception
    {
        NodeInfoHelper.init();

        synchronized (init.class) {
            if (trapSap == null) {
                int port = Integer.getInteger("trap_port", 162).intValue();
                trapSap = new TrapSap(port);
                trapSap.addListener(new TrapListenerImpl());
                trapSap.waitFor();
                LogUtil.info("trap receiver started on port " + port);
            }
        }

        msg.put("RESULT", "OK");
        AbstractList resList = new Vector(1);
        resList.add(msg);
        return resList;
    }
}
