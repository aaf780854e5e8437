package com.samsung.nms.launcher.procmon;

/**
 * A subscription of the remote object subscriber to the publisher of a task, kept so that the
 * subscriber is told to subscribe again (subs-session) when that task is restarted.
 */
public class SubscribeInfo {

	private String publisher;
	private String subscriber;
	private String subscribeId;
	private String topic;

	public SubscribeInfo(String publisher, String subscriber, String subscribeId, String topic) {
		this.publisher = publisher;
		this.subscriber = subscriber;
		this.subscribeId = subscribeId;
		this.topic = topic;
	}

	public String getPublisher() {return publisher;}

	public String getSubscriber() {return subscriber;}

	public String getSubscribeId() {return subscribeId;}

	public void setSubscribeId(String subscribeId) {this.subscribeId = subscribeId;}

	public String getTopic() {return topic;}

	/**
	 * The same publisher, subscriber and topic; the subscribe id is what changes between them.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof SubscribeInfo)) return false;
		SubscribeInfo info = (SubscribeInfo) obj;
		return same(publisher, info.publisher) && same(subscriber, info.subscriber) && same(topic, info.topic);
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
