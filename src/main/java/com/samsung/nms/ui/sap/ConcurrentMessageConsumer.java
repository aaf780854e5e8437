/*
 * Runs each notification on a new thread of its own, so notifications are handled concurrently and
 * in no guaranteed order. Any exception from handleNotificationByNewThread is printed on that
 * thread and never reaches the caller of handleNotification.
 */
package com.samsung.nms.ui.sap;

import java.util.Map;

public abstract class ConcurrentMessageConsumer implements MessageConsumer {
	public abstract void handleNotificationByNewThread(Map notification) throws Exception;

	/**
	 * 비동기 subscribe 를 요청 후 응답,통지메시지를 처리하기 위한 것으로서 Thread 만 생산해서 처리시킨다.
	 */
	public final void handleNotification(Map notification) throws Exception {
		Thread t = new NewThread(this, notification);
		t.start();
	}

	static class NewThread extends Thread {
		Map innerMessage;
		private final ConcurrentMessageConsumer outer;

		public NewThread(ConcurrentMessageConsumer outer, Map notification) {
			this.outer = outer;
			innerMessage = notification;
		}

		public void run() {
			try {
				outer.handleNotificationByNewThread(innerMessage);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
