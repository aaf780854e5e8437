package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.fm.DbFmTT;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.message.manage.AmMsg;
import com.samsung.nms.util.CTime;

import java.util.AbstractList;
import java.util.Map;
import java.util.Vector;

import standin.SmsGateway;

/**
 * The SMS tickets of an alarm (ttmonitor/TroubleTicketThread): EventData (levels 1 to 10, ALARM_ID,
 * SEVERITY, ALARM_GROUP, LOCATION_ALIAS, LLOC, PROBCAUSE_STR, ALARM_TIME), and per phone CellNum,
 * Subject, AdditionalInfo. Each goes to the SMS gateway and into the tickets sent (result 1 sent,
 * 0 not); RESULT OK when all went out, else NOK.
 */
public class send_sms implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Vector event = (Vector)msg.get("EventData");
		Vector phones = (Vector)msg.get("CellNum");
		Vector subjects = (Vector)msg.get("Subject");
		Vector texts = (Vector)msg.get("AdditionalInfo");
		int severity = Integer.parseInt(event.get(11).toString());
		String location = "N/A".equals(event.get(14)) ? event.get(13).toString() : event.get(13) + " - " + event.get(14);
		String result = "OK";
		for (int i = 0; i < phones.size(); i++)
		{
			String text = "[" + subjects.get(i) + "] " + event.get(10) + " " + AmMsg.getAlmSeverity(severity) + " " + location + " "
				+ event.get(15) + " " + event.get(16) + " " + texts.get(i);
			boolean sent = SmsGateway.send(phones.get(i).toString(), text);
			DbFmTT.setSMSResult(Integer.parseInt(event.get(0).toString()), Integer.parseInt(event.get(1).toString()),
				Integer.parseInt(event.get(2).toString()), event.get(10).toString(), severity, phones.get(i).toString(),
				subjects.get(i).toString(), texts.get(i).toString(), CTime.getCurrentDBTime(), sent ? 1 : 0);
			if (!sent)
				result = "NOK";
		}
		msg.put("RESULT", result);
		resultList.add(msg);
		return resultList;
	}
}
