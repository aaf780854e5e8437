/*
 * Keeps a single lazily created tree in the commonTree field inherited from CommonTree, which
 * getInstance fills on first call. It reruns a full alarm fetch for a subtree while event polling
 * is paused, and reads the login id from the first authenticated session.
 */
package com.samsung.nms.ui.common.application.tree;

import com.samsung.nms.message.security.SessionHelper2;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.ui.common.tree.model.AlarmModel;
import com.samsung.nms.ui.sap.event.EventPoller;
import com.samsung.nms.ui.sap.session.SessionManager;

import java.util.Map;

public class AppCommonTree extends CommonTree {
    private AppCommonTree() {
    }

    public static CommonTree getInstance() {
        if (commonTree == null) {
            commonTree = new AppCommonTree();
        }
        return commonTree;
    }

    /**
     * Pauses event polling, clears the alarm nodes under targetDn, then fetches current alarms
     * with the session's sequence id; the finally block restarts polling even when the fetch
     * throws.
     */
    public void processAlarmAudit(String targetDn) {
        EventPoller poller = EventPoller.getInstance();
        Map session = SessionManager.getFirstAuthSession();
        poller.stopEventPolling(session);
        try {
            AlarmModel.getInstance().removeAllAlarmNode(targetDn);

            CommonTree.getInstance().getIpcHelper().getEmsCurrentAlarms(targetDn, poller.getSeqId(session));
        } finally {
            poller.startEventPolling(session);
        }
    }

    public String getLoginId() {
        Map session = SessionManager.getFirstAuthSession();
        return SessionHelper2.getUserId(session);
    }
}
