package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.jdom.Element;

/**
 * The help of an event code (ui/common/am/help/HelpAction), from the event definitions: BODY
 * neType, neVersion, eventType, code; the reply's BODY holds code, probCause and contents (the
 * help text). RESULT message.db.nodata for a code without a definition.
 */
public class rtrv_help_contents implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map cond = (Map)msg.get("BODY");
		msg.put("RESULT", "message.db.nodata");
		for (Iterator ev = rtrv_event_definitions.events(cond).iterator(); ev.hasNext(); )
		{
			Element e = (Element)ev.next();
			if (!e.getAttributeValue("code").equals(cond.get("code")))
				continue;
			Hashtable body = new Hashtable();
			body.put("code", e.getAttributeValue("code"));
			body.put("probCause", e.getAttributeValue("probcause"));
			body.put("contents", e.getTextTrim());
			msg.put("BODY", body);
			msg.put("RESULT", "OK");
		}
		resultList.add(msg);
		return resultList;
	}
}
