/*
 * Starts a launcher JVM. It names the main thread from the proc.name system property, turns
 * console printing on or off from the console flag, and initialises logging. It exits with -1 if
 * the license check fails, and otherwise hands control to ProcessMonitor.startLauncher.
 */
package com.samsung.nms.launcher.loader;

import com.samsung.nms.launcher.procmon.ProcessMonitor;
import com.samsung.nms.license.LicenseManager;
import com.samsung.nms.util.EnvUtil;
import com.samsung.nms.util.LogUtil;

public class LauncherLoader {
	private static String proc_name;

	public static void main(String[] args) {
		try {
			//arg
			proc_name	= 	System.getProperty("proc.name");
			// If proc.name is unset, setName throws NullPointerException, which reaches the catch
			// below and ends the JVM with status 0.
			Thread.currentThread().setName(proc_name);
			EnvUtil.setPrintToConsole(Boolean.getBoolean("console"));

			//log
			LogUtil.init(proc_name);

			//license
			if(!LicenseManager.getInstance().checkLicense()) {
				LogUtil.severe("Invalid License ....");
				System.exit(-1);
			}else{
				LogUtil.severe("Valid License ....");
			}

			ProcessMonitor.startLauncher();

		} catch (Exception e) {
			LogUtil.warning(e);
			System.exit(0);
		}
	}

}
