/*
 * Sends one message over RMI on its own thread through RmiHelper.send, passing the listener that
 * takes the reply. On failure it writes a RESULT into the message itself and delivers it to the
 * listener as a one-element list, so the listener still counts a response for this request.
 */
package com.samsung.nms.ui.sap;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.protocol.rmi.RmiListener;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

public class SendThread extends Thread {
	String url;
	Map message;
	RmiListener listener;

	public SendThread(String url, Map message, RmiListener listener) {
		this.url = url;
		this.message = message;
		this.listener = listener;
	}

	public void run() {
		AbstractList abstractList = new Vector(1);
		abstractList.add(message);

		try {
			RmiHelper.send(url, message, listener);
		} catch (NotBoundException e) {
			message.put("RESULT", "common.message.comm.fail");
			listener.receive(abstractList);
		} catch (MalformedURLException e) {
			message.put("RESULT", "common.message.comm.fail");
			listener.receive(abstractList);
		} catch (RemoteException e) {
			message.put("RESULT", "common.message.comm.fail");
			listener.receive(abstractList);
		} catch (Exception e) {
			// Other exceptions use their message text as the RESULT and fall back to the generic
			// failure key when that text is null.
			if (e.getMessage() != null) {
				message.put("RESULT", e.getMessage());
			} else {
				message.put("RESULT", "common.message.comm.fail");
			}
			listener.receive(abstractList);
		}
	}

}
