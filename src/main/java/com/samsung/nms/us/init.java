package com.samsung.nms.us;

import com.samsung.nms.event.CurrentLogin;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.license.LicenseManager;
import com.samsung.nms.main.MyMain;
import com.samsung.nms.protocol.rmi.publish.RmiPublisherImpl;
import com.samsung.nms.ttmonitor.TroubleTicketThread;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

/**
 * Start of us (its startup batch: us reset init:::::;): the event engine of UsEventProcess on the
 * publisher of the process (us.publisher) and the trouble-ticket thread that polls it, then as
 * many sessions as the licence allows clients; those of the logins still open stay taken.
 */
public class init implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		startEvents();
		CurrentLogin.initSession(new Integer(LicenseManager.getInstance().getValidLicenseInfo().getMaxClientNum()));
		msg.put("RESULT", "OK");
		resultList.add(msg);
		return resultList;
	}

	// once per publisher (us.publisher in the us task): its subscribers get the events pushed,
	// pollingEventInfo reads them (also for the trouble-ticket thread, at the poller's pace)
	private static synchronized void startEvents()
	{
		RmiPublisherImpl publisher = MyMain.getPublisher();
		if (publisher == null || publisher.getListener() instanceof PublishListenerImpl)
			return;
		UsEventProcess process = new UsEventProcess();
		process.preProcess(new String[0]);
		publisher.setListener(process.getPublishListener());
		process.postProcess(new String[0]);
		TroubleTicketThread.getInstance().start(UsEventUtil.getPollingTime());
	}
}
