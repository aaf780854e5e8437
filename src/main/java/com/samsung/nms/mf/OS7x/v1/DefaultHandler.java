/*
 * Handles SNMP messages in two ways: handleMessage runs the SNMP extractor over the message and
 * forwards it by RMI to the service found for "ni.snmp", returning that service's list. onMessage
 * turns a received message into an alarm record through MFFmUtil and inserts it with DbFm.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.fm.DbFm;
import com.samsung.nms.db.fm.Fm_T_Listener;
import com.samsung.nms.extract.snmp.SnmpExtractorHelper;
import com.samsung.nms.handler.DefaultMyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class DefaultHandler extends DefaultMyHandler {
	Fm_T_Listener alarm = new Fm_T_Listener();

  MfFmXMLBundle xmlBundle = new MfFmXMLBundle("TrapDataInfo.xml");
  MFFmUtil fmUtil;
  public AbstractList handleMessage(Map message) {
    LogUtil.info("DefaultHandler : handleMessage()");

    try {
      LogUtil.info("SnmpExtractorHelper.extract(message)");
      // Extraction failures are only logged, so the message is still forwarded.
      SnmpExtractorHelper.extract(message);
    } catch (Exception e) {
      LogUtil.info("error : " + e);
      e.printStackTrace();
    }

    LogUtil.info("request=" + message);

    AbstractList response = null;
    try {
      response = RmiHelper.send(RmiHelper.findURL("ni.snmp"), message);
    } 
    catch (Exception e) {
      e.printStackTrace();
      // On a send failure the caller still gets a one-element list: the request map itself, with
      // RESULT holding the exception message.
      response = new Vector(1);
      message.put("RESULT", e.getMessage());
      response.add(message);
    }
    LogUtil.info("response=" + response);
    return response;
  }

  public void onMessage(Map message) {
    LogUtil.info("handler received=" + message);
    fmUtil = new MFFmUtil(message);
    alarm = fmUtil.doGeneralProcess();
		DbFm.insEventToListener(alarm);

  }

}
