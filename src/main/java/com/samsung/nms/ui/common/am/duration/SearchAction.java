/*
 * Search button action for alarm durations: execute validates the period, then on a new thread
 * clears the result window and fills it with the server's answer. queryDuration builds the request
 * body from the panel's target, start, end and limit; sendMessage wraps it with a fixed type,
 * version and message name and sends it over RMI to the URL found for "us" in the config path. A
 * failed reply and an empty reply each show a message dialog and pass null to the main panel's
 * update.
 */
package com.samsung.nms.ui.common.am.duration;

import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.swing.AbstractBaseAction;
import com.samsung.nms.ui.common.tree.CommonTree;
import com.samsung.nms.util.MyI18N;

import java.awt.event.ActionEvent;
import java.util.AbstractList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.JOptionPane;

public class SearchAction extends AbstractBaseAction {
	DurationPanel durationPanel = null;
	public static final int TIMEOUT                            = 10;
	public static final String HANDLER_RTRV_DURATION            = "rtrv_alarm_duration";
	
	public SearchAction(DurationPanel parent) {
		super("letter.button.search", "search-alarm-duration");
		this.durationPanel = parent;
	}

	public void execute(ActionEvent e) {
		// Both time fields must be valid and the end must not sort before the start; the
		// fixed-width, zero-padded hour pattern makes string order match time order, so equal
		// start and end pass.
		if ((!durationPanel.getStartTimeField().isValid() || !durationPanel.getEndTimeField().isValid())
				|| (durationPanel.getEndTimeString().compareTo(durationPanel.getStartTimeString()) < 0)) {
			JOptionPane.showMessageDialog(durationPanel, MyI18N.getString("message.period.invalid"), "Information",
					JOptionPane.INFORMATION_MESSAGE);
		} else {
			// The query runs off the event thread, and the window is cleared before the request is
			// sent.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					durationPanel.mainPanel.clearWindow();
					durationPanel.mainPanel.update(queryDuration());
				}
			});
			thread.start();
		}
	}

	public Hashtable queryDuration() {
		Hashtable body = new Hashtable();
		body.put("target", durationPanel.getTargetDn());
		body.put("startTime", durationPanel.getStartTimeString());
		body.put("endTime", durationPanel.getEndTimeString());
		body.put("limit", (String) durationPanel.getLimitCombo().getSelectedItem());

		Hashtable response = (Hashtable) sendMessage(body, HANDLER_RTRV_DURATION);
		if (response == null) {
			JOptionPane.showMessageDialog(durationPanel, MyI18N.getString("message.failure"), "Result",
					JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		// An empty table is what sendMessage returns for the server's no-data result.
		if (response.size() == 0) {
			JOptionPane.showMessageDialog(durationPanel, MyI18N.getString("message.db.nodata"), "Result",
					JOptionPane.INFORMATION_MESSAGE);
			return null;
		}
		return response;
	}

	public Object sendMessage(Object body, String msgName) {
		Map request = new HashMap();
		request.put("NE.TYPE", "nms");
		request.put("NE.VERSION", "v1");
		request.put("MSG.NAME", msgName);
		request.put("BODY", body);
		try {
			String url = RmiHelper.findURL(CommonTree.getInstance().getConfigPath(), "us");
			AbstractList resultList = RmiHelper.send(url, request);
			// Only the first element of the reply list is read, and its RESULT string picks the
			// branch.
			HashMap response = (HashMap) resultList.get(0);
			String result = (String) response.get("RESULT");
			if (result.equals("OK")) {
				return response.get("BODY");
			} else if (result.equals("message.db.nodata")) {
				// no data is reported as an empty result
				return new Hashtable();
			} else {
				// Any other result is printed and null is returned, which queryDuration reports as
				// a failure.
				System.out.println(result);
			}
		} catch (Exception e) {
			// Lookup, send and cast errors also fall through to the null return.
			e.printStackTrace();
		}
		return null;
	}

}//SearchAction class
