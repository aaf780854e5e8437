/*
 * Prints TL1 messages delivered to a session, for manual checking. received walks a list of maps
 * that hold OUTPUT and TYPE, as built by TelnetSession's listener, and dispatches on type: 4 to
 * processAutonomous, 2 to processAck and 3 to processResponse, while other types are logged as
 * errors. An exception for one message is printed, and the loop moves on to the next.
 */
package com.samsung.nms.protocol.tl1;

import com.samsung.nms.message.tl1.AutonomousCode;
import com.samsung.nms.message.tl1.parser.TL1Helper;
import com.samsung.nms.protocol.connection.OutputListener;
import com.samsung.nms.protocol.connection.Session;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

class TestOutputListenerImpl implements OutputListener {

	public void received(Session session, AbstractList messages) {
		for (int i = 0; i < messages.size(); i++) {
			Map raw = (Map) messages.get(i);
			String output = (String) raw.get("OUTPUT");
System.out.println("output="+output);
			// A map without TYPE fails at byteValue inside the try, and that failure is only
			// printed.
			Byte type = (Byte) raw.get("TYPE");

			try {
				if (type.byteValue() == 4) {
					processAutonomous(session, raw);
				} else if (type.byteValue() == 2) {
					processAck(session, raw);
				} else if (type.byteValue() == 3) {
					processResponse(session, raw);
				} else {
					LogUtil.severe("[ERROR] Invalid Type =" + raw.get("OUTPUT"));
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	public void error(Session session, Map invalidMessage) {
System.out.println("[OutputListener] error");

	}

	public void stateChanged(Session session, int state) {
System.out.println("[OutputListener] disconnected");

	}

	/**
	 * Copies the session's NE fields, the raw map under BODY and the autonomous code name under
	 * MSG.NAME, then prints the result. The session must be a TL1Session; a failure in
	 * getAutonomousCode is swallowed, so nothing is printed.
	 */
	private void processAutonomous(Session session, Map raw) {

		String output = (String) raw.get("OUTPUT");
		Map msg = new HashMap();
		TL1Session tl1Session = (TL1Session) session;
		msg.put("NE.TYPE", tl1Session.getNeType());
		msg.put("NE.VERSION", tl1Session.getNeVersion());
		msg.put("NE.NAME", tl1Session.getNeName());
		msg.put("NE.DN", tl1Session.getNeDn());
		msg.put("NE.ADDR", tl1Session.getNeAddr());

		try {
			AutonomousCode code = TL1Helper.getAutonomousCode(output);
			msg.put("BODY", raw);
			msg.put("MSG.NAME", code.to_String());
			System.out.println("autonomous="+msg);
		} catch (Exception reason) {
		}
	}

	private void processAck(Session session, Map raw) {

		String output = (String) raw.get("OUTPUT");
		String ctag = TL1Helper.getCTagFromAck(output);
System.out.println("ack ctag="+ctag);

	}

	/**
	 * Prints the tag taken from the response and TL1Helper's isMore flag for it.
	 */
	private void processResponse(Session session, Map raw) {

		String output = (String) raw.get("OUTPUT");

		String ctag = TL1Helper.getCTagFromRes(output);
System.out.println("res ctag="+ctag);
boolean isMore = TL1Helper.isMore(output);
System.out.println("res more="+isMore);
	}
}
