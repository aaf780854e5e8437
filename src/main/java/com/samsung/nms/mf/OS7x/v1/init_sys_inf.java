package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.extract.snmp.SnmpExtractorHelper;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.mf.map.CmHelper;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * The init of an OS7x NE (mf/cm/InitNeImpl at start, the tree's NE init): INIT-SYS-INF to the NE of
 * NE.DN, made by OsmCmCommon from the level-3 table and sent through ni.snmp, whose answer is returned.
 */
public class init_sys_inf implements MyHandler {

  public AbstractList handleMessage(Map message) {
    LogUtil.info("init_sys_inf : handleMessage()");
    AbstractList response = new Vector(1);

    int[] dn = CmHelper.getIntDnFromStrDn((String) message.get("NE.DN"));
    Map request = OsmCmCommon.makeInitMessage(dn[0], dn[1], dn[2]);
    if (request == null || request.isEmpty()) {
      message.put("RESULT", "NOK");
      message.put("ERROR_DESC", "Cannot load NE data");
      response.add(message);
      return response;
    }

    try {
      SnmpExtractorHelper.extract(request);
      response = RmiHelper.send(RmiHelper.findURL("ni.snmp"), request);
    } catch (Exception e) {
      e.printStackTrace();
      request.put("RESULT", e.toString());
      response.add(request);
    }
    LogUtil.info("response=" + response);
    return response;
  }

  public void onMessage(Map message) {
  }
}
