/*
 * Sends one request map through a tabular SNMP service access point and returns its response as
 * the only element of a one-item list. If the send throws, the exception is logged and a new map
 * whose RESULT entry holds the exception message is returned instead.
 */
package com.samsung.nms.ni.tabular.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.snmp.tabular.SnmpSap;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DefaultHandler implements MyHandler
{
    public void onMessage(Map msg)
    {
    }

    public AbstractList handleMessage(Map msg)
    {
        Map response = null;

        SnmpSap sap = new SnmpSap();

        try {
            response = sap.send(msg);
        }
        catch(Exception e) {
            LogUtil.warning(e);
            // On a failed send no response was assigned, so an empty map is created to carry the
            // error text.
            if(response == null) {
                response = new HashMap();
            }
            response.put("RESULT", e.getMessage());
        }

        AbstractList resList = new Vector(1);
        resList.add(response);

        return resList;
    }
}
