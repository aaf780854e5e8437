/*
 * Relays a request map to the remote "ni.snmp" service over RMI and returns the reply list. Before
 * sending, the request passes through SnmpExtractorHelper.extract and gets FUNCTION.TYPE "menu.cm"
 * if none is set. Afterwards the first reply entry is logged unless SRC.ID is absent or equals
 * MF_CM.
 */
package com.samsung.nms.mf.gwim.v1;

import com.samsung.nms.extract.snmp.SnmpExtractorHelper;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.project.util.HandlerUtil;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DefaultHandler implements MyHandler {
	public AbstractList handleMessage(Map message) {
		LogUtil.info("DefaultHandler : handleMessage()");
				 try
				 {
					 SnmpExtractorHelper.extract(message);               
				 }
				 catch(Exception e)
				 {
					 e.printStackTrace();
				 }

				 if (message.get("FUNCTION.TYPE") == null) {
					 message.put("FUNCTION.TYPE", "menu.cm");
				 }
				 AbstractList response = null;

				 try {
					 response = RmiHelper.send(RmiHelper.findURL("ni.snmp"), message);
				 } catch (Exception e) {
					 e.printStackTrace();

					 // A thrown send becomes a one-entry reply: the request map with RESULT set to
					 // the exception message.
					 response = new Vector(1);

					 message.put("RESULT", e.getMessage());

					 response.add(message);
				 }

				 String u_name=(String)message.get("SRC.ID"); 
				 if (u_name!=null && !u_name.equals("MF_CM"))
				 {
					 LogWriter.addLog((Map)response.get(0)); 
				 }
				 Map respMsg = new HashMap();

				 // Any OK reply is replaced by the result of HandlerUtil.extractMessage,
				 // regardless of INPUT.TYPE.
				 if("OK".equals(((Map)response.get(0)).get("RESULT"))) {
                     respMsg = (HandlerUtil.extractMessage((Map)response.get(0)));
                     response.set(0, respMsg);
				 }

                 LogUtil.info("response=" + response);
				 return response;
	}

	public void onMessage(Map message) {
		LogUtil.info("DefaultHandler : onMessage()");
	}
}
