package com.samsung.nms.ui.sap;

import java.util.AbstractList;
import java.util.LinkedList;
import java.util.Map;

/**
 * Queues notifications and drains them in arrival order on one worker thread, so the subclass
 * handles one notification at a time.
 */
public abstract class BufferedMessageConsumer implements MessageConsumer {
	private Thread thread = null;
	private final AbstractList buffer = new LinkedList();

	public abstract void handleNotificationWithBuffer(Map notification) throws Exception;

	/**
	 * 비동기 subscribe 를 요청 후 응답,통지메시지를 처리하기 위한 것으로서
	 * 버퍼링시킨 후에 Thread 를 생산해서 처리시킨다.
	 */
	public final void handleNotification(Map notification) throws Exception {
		synchronized (buffer) {
			buffer.add(notification);
			// a finished thread cannot be restarted, so a new one is created
			if (thread == null || !thread.isAlive())
				thread = new HandleThread(this);
			// A live worker is left running and picks up the new entry. Calling start on a live thread
			// would throw IllegalThreadStateException.
			if (!thread.isAlive())
				thread.start();
		}
	}

	static class HandleThread extends Thread {
		private final BufferedMessageConsumer outer;

		HandleThread(BufferedMessageConsumer outer) {
			this.outer = outer;
		}

		public void run() {
			Map notification = null;
			while (true) {
				notification = null;
				synchronized (outer.buffer) {
					if (outer.buffer.isEmpty()) {
						outer.thread = null;
						break;
					}
					notification = (Map) outer.buffer.get(0);
					outer.buffer.remove(0);
				}
				try {
					// Exceptions are caught so one failing notification does not stop the
					// drain.
					outer.handleNotificationWithBuffer(notification);
				} catch (Exception e) {
					e.printStackTrace();
				}
				notification = null;
			}
		}
	}
}
