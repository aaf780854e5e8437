package com.samsung.nms.launcher.nms.v1;

import com.samsung.nms.handler.DefaultMyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.Map;

/**
 * Receiver of the audit reports of the process monitor (rept_ems_restart, rept_process_restart,
 * rept_process_stop): each is written to the launcher's log.
 */
public class DefaultHandler extends DefaultMyHandler {

	public void onMessage(Map request) {
		LogUtil.info("[audit] " + request.get("MSG.NAME") + " NE.DN=" + request.get("NE.DN")
				+ " BODY=" + request.get("BODY"));
	}
}
