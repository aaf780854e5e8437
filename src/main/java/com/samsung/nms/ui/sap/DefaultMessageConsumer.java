package com.samsung.nms.ui.sap;

import java.util.AbstractList;
import java.util.Map;

/**
 * <p>
 * Title: 스텁용
 * </p>
 * <p>
 * Description: TAP에서 SAP콜을 할경우 사용한다.
 * </p>
 */
public class DefaultMessageConsumer implements MessageConsumer {

	/**
	 * Discards both responses and notifications, for callers that need a MessageConsumer but no
	 * result handling.
	 */
	public DefaultMessageConsumer() {
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.sap.MessageConsumer#handleResponse(java.util.AbstractList)
	 */
	public void handleResponse(AbstractList resMsg) throws Exception {
		// empty implementation
	}

	/* (non-Javadoc)
	 * @see com.samsung.nms.ui.sap.MessageConsumer#handleNotification(java.util.Map)
	 */
	public void handleNotification(Map noti) throws Exception {
		// empty implementation
	}

}
