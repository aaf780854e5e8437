package com.samsung.nms.us;

import com.samsung.nms.event.CurrentLogin;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.license.LicenseManager;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Start of us (its startup batch: us reset init:::::;): as many sessions as the licence allows
 * clients; those of the logins still open stay taken.
 */
public class init implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		CurrentLogin.initSession(new Integer(LicenseManager.getInstance().getValidLicenseInfo().getMaxClientNum()));
		msg.put("RESULT", "OK");
		resultList.add(msg);
		return resultList;
	}
}
