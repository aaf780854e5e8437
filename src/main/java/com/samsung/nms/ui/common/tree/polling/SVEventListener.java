/*
 * Callback that receives one event's data as a map per call.
 */
package com.samsung.nms.ui.common.tree.polling;

import java.util.Map;

public interface SVEventListener {
	
	void receivedEvent(Map dataMap);
}
