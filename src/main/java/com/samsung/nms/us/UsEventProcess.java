/*
 * Hooks this module into the CustomProcessAdapter lifecycle. preProcess creates the shared Queue
 * and a UsEventUtil, which loads the settings. postProcess reads push mode from those settings and
 * hands the same queue to PollerThread. getPublishListener wraps that queue as well, so m_queue is
 * null until preProcess has run.
 */
package com.samsung.nms.us;

import com.samsung.nms.main.CustomProcessAdapter;
import com.samsung.nms.protocol.rmi.RmiListener;
import com.samsung.nms.protocol.rmi.publish.PublishListener;
import com.samsung.nms.util.LogUtil;

public class UsEventProcess extends CustomProcessAdapter {
    private static boolean m_debug = false;
    private static UsEventUtil m_usEventUtil;
    private Queue m_queue;

    public UsEventProcess() {
        super();
    }

    public void init() {
    }

    public void preProcess(String[] param) {
        m_debug = LogUtil.isDebug();
        m_queue = new Queue();
        // Building UsEventUtil fills its static settings, so preProcess must come before
        // postProcess; otherwise getPushMode returns the int default 0 and no poller gets the
        // queue.
        m_usEventUtil = new UsEventUtil();
    }

	public void postProcess(String[] param) {
        // Polling is only started when push mode is enabled
        if (UsEventUtil.getPushMode() == 1) {
            PollerThread.getInstance(m_queue);
        }
	}

    public RmiListener getTrapListener() {
        // No trap listener is supplied to the adapter.
        return null;
    }

    public RmiListener getRmiListener() {
        return new RmiListenerImpl();
    }

    public PublishListener getPublishListener() {
        return new PublishListenerImpl(m_queue);
    }
}
