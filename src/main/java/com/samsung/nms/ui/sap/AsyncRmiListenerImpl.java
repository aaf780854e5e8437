/*
 * Collects the responses to a batch of request messages and passes them to a MessageConsumer once,
 * either when one response per request has arrived or when the timeout fires first. The
 * constructor starts a one-shot Timer. Both receive and the timer task lock the listener and treat
 * a null timer as already finished, so whichever runs first cancels the timer, removes the invoke
 * ID from AsyncRmiListenerContainer and calls handleResponse.
 */
package com.samsung.nms.ui.sap;

import com.samsung.nms.protocol.rmi.RmiListener;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class AsyncRmiListenerImpl implements RmiListener {

	private boolean debug = false;
	private MessageConsumer messageConsumer;
	private long timeout;
	private Map[] msgArray;
	/**
	 * Counts receive calls, not list elements.
	 */
	private int responseCount = 0;
	private AbstractList buffer;
	private Timer timer;
	private String invokeID;

	static class TimeoutTimerTask extends TimerTask {
		private final AsyncRmiListenerImpl outer;

		TimeoutTimerTask(AsyncRmiListenerImpl outer) {
			this.outer = outer;
		}

		public void run() {
			synchronized (outer) {
			// The batch was already completed by receive, so there is nothing to report.
			if (outer.timer == null)
				return;
			outer.ignoreResponse();
			AbstractList response = new Vector(1);
			int i;
			// Every request message is marked with the timeout key and returned, including
			// requests whose responses already arrived. Those buffered responses are not passed
			// on.
			for (i = 0; i < outer.msgArray.length; i++) {
				outer.msgArray[i].put("RESULT", "common.message.comm.timeout");
				response.add(outer.msgArray[i]);
			}

			try {
				if (outer.invokeID != null)
					AsyncRmiListenerContainer.getInstance().remove(outer.invokeID);

				outer.messageConsumer.handleResponse(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cancel();
			}
		}
	}

	public AsyncRmiListenerImpl(String invokeID, Map[] msgArray, MessageConsumer messageConsumer, int timeout) {
		this.invokeID = invokeID;
		this.messageConsumer = messageConsumer;
		this.msgArray = msgArray;

		setTimeout(timeout);
	}

	public boolean init() {
		return true;
	}

	public synchronized void receive(AbstractList response) {
		if (debug) {
			System.out.println("[AsyncRmiListener] response=" + response);
		}

		if (timer == null)
			return;

		// With three requests, completion happens on the third receive call, whatever size each
		// delivered list has.
		responseCount++;

		// The first delivered list becomes the buffer itself and later lists are appended to it,
		// so the consumer gets the first caller's list object.
		if (buffer == null)
			buffer = response;
		else
			buffer.addAll(response);

		if (responseCount == msgArray.length) {
			// Nulling the timer here makes a late timer task, or any further receive, return
			// early.
			ignoreResponse();

			try {
				if (invokeID != null)
					AsyncRmiListenerContainer.getInstance().remove(invokeID);

				messageConsumer.handleResponse(buffer);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public synchronized void ignoreResponse() {
		try {
			// When the timer is already null, the exception from this call is swallowed, so
			// repeated calls do nothing.
			timer.cancel();
			timer = null;
		} catch (Exception e) {
		}
	}

	public AbstractList send(Map msg) {
		return null;
	}

	public MessageConsumer getMessageConsumer() {
		return messageConsumer;
	}

	public void setMessageConsumer(MessageConsumer messageConsumer) {
		this.messageConsumer = messageConsumer;
	}

	public Map[] getRequestMessage() {
		return msgArray;
	}

	public void setRequestMessage(Map[] msgArray) {
		this.msgArray = msgArray;
	}

	public long getTimeout() {
		return timeout;
	}

	private void setTimeout(long timeout) {
		this.timeout = timeout;

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		timer = new Timer();
		// The delay is in milliseconds. The task runs once.
		timer.schedule(new TimeoutTimerTask(this), timeout);
	}

	public AbstractList reset(String command, Serializable obj) throws Exception {
		return null;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public String getInvokeID() {
		return invokeID;
	}

}
