package com.samsung.nms.ui.common.am.duration;

import com.samsung.nms.ui.common.swing.SwingUtil;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import netscape.javascript.JSObject;

public class DurationApplet extends JApplet {

	public void init() {
		loadAppletParameters();
		try {
			// createGUI runs on the event dispatch thread and init waits for it to finish; an
			// exception there is only printed, and the applet then has no content pane.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					createGUI();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void createGUI() {
		setContentPane(new DurationPanel(getParameter("limit"), this));
		
		SwingUtil.addMouseListener(this);

	}

	void loadAppletParameters() {
	}

	/**
	 * Displays the help page in the web browser.
	 * 
	 * @param alarmID String
	 * @param evType String
	 * @param neType String
	 * @param neVersion String
	 */
	public void callHelpPage(String alarmID, String evType, String neType, String neVersion) {
		try {
			JSObject window = JSObject.getWindow(this);

			// String.valueOf turns a null argument into the text "null", so the page function
			// always gets four strings.
			window.call("linkHelpPage", new Object[] { String.valueOf(alarmID), String.valueOf(evType),
					String.valueOf(neType), String.valueOf(neVersion) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}//DurationApplet class
