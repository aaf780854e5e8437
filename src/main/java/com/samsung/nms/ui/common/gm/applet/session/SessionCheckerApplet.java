/*
 * Applet that keeps the hosting page's session alive and checks the Java version it runs on. init
 * reads the interval and lang parameters, then starts two threads. One calls the page script
 * top.SessionKeeper.keepSession() every interval minutes. The other waits two seconds, compares
 * java.version with the localized expected version and, on mismatch, offers a logout through
 * top.menuF.logout(). destroy stops the keep-alive loop.
 */
package com.samsung.nms.ui.common.gm.applet.session;

import com.samsung.nms.ui.common.am.eventviewer.EventViewerApplet;
import com.samsung.nms.util.MyI18N;

import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

import netscape.javascript.JSObject;

@SuppressWarnings("serial")
public class SessionCheckerApplet extends JApplet{
	Thread sessionCheckerThread = null;	
	boolean isCheck = true;
	// keep-alive period in minutes
	int interval = 1;	
	
	public void init() {
		loadAppletParameters();		
		
		try {
			// destroy dereferences sessionCheckerThread, so it relies on this call having run.
			startSessionChecker();
			startJvmChecker();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void destroy() {
		// The flag is cleared before the interrupt, so the woken thread sees false and leaves the
		// loop; the InterruptedException is caught inside the loop.
		isCheck = false;
		sessionCheckerThread.interrupt();
		EventViewerApplet.clear();
	}
	
	void keepSession() {
		JSObject window = JSObject.getWindow(this);
		window.eval("top.SessionKeeper.keepSession()");
	}

	void loadAppletParameters() {
		try {
			// If interval is absent or not a number, the default of 1 stays and lang is still
			// read.
			try {
				interval = Integer.parseInt(getParameter("interval"));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			String lang = getParameter("lang");

			if (lang != null) {
				MyI18N.setLocale(new Locale(lang));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void logout() {
		JSObject window = JSObject.getWindow(this);
		window.eval("top.menuF.logout()");
	}

	void startJvmChecker() {
		
		Thread jvmCheckerThread = new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(2000);
					// The strings must match exactly, so any difference in the version string
					// brings up the dialog.
					if (!System.getProperty("java.version").equals(MyI18N.getString("letter.jdk.version"))) {
						String args[] = { System.getProperty("java.version"), MyI18N.getString("letter.jdk.version") };
						
						// Only YES_OPTION logs the page out.
						if (JOptionPane.showConfirmDialog(null, MessageFormat.format(MyI18N.getString("letter.jdk.version.mismatch"), args), MyI18N.getString("letter.message.confirm.title"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							logout();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		jvmCheckerThread.start();
	}


	void startSessionChecker() {
		isCheck = true;
		
		sessionCheckerThread = new Thread(new Runnable() {
			public void run() {
				while (isCheck) {
					try {
						// With interval 1 this sleeps 60,000 ms before each keep-alive call. A
						// failing call is printed and the loop goes on.
						Thread.sleep(interval * 60 * 1000);
						keepSession();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		sessionCheckerThread.start();
	}
}
