package com.samsung.nms.us.nms.v1;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.ConfigUtil;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.jdom.Element;

/**
 * The event definitions of ${nms.home}/data/xml/eventDefinitions.xml for the alarm code search and
 * help screens (ui/common/am/etc/CodeSearchAction, help/HelpAction). An empty BODY gives the NE
 * types (Hashtables of neType, neVersion); BODY neType, neVersion and eventType (empty: any) give
 * the codes of those events and their probable causes (a Vector of the two Vectors).
 */
public class rtrv_event_definitions implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map cond = (Map)msg.get("BODY");
		Vector body = new Vector();
		if (cond.get("neType") == null)
		{
			for (Iterator ne = definitions().getChildren("ne").iterator(); ne.hasNext(); )
			{
				Element e = (Element)ne.next();
				Hashtable type = new Hashtable();
				type.put("neType", e.getAttributeValue("type"));
				type.put("neVersion", e.getAttributeValue("version"));
				body.add(type);
			}
		}
		else
		{
			Vector codes = new Vector();
			Vector probCauses = new Vector();
			for (Iterator ev = events(cond).iterator(); ev.hasNext(); )
			{
				Element e = (Element)ev.next();
				codes.add(e.getAttributeValue("code"));
				probCauses.add(e.getAttributeValue("probcause"));
			}
			body.add(codes);
			body.add(probCauses);
		}
		msg.put("BODY", body);
		msg.put("RESULT", "OK");
		resultList.add(msg);
		return resultList;
	}

	static Element definitions()
	{
		return ConfigUtil.loadXml(System.getProperty("nms.home") + "/data/xml/eventDefinitions.xml");
	}

	// the event elements of neType and neVersion, of eventType if it is given
	static List events(Map cond)
	{
		List events = new Vector();
		for (Iterator ne = definitions().getChildren("ne").iterator(); ne.hasNext(); )
		{
			Element e = (Element)ne.next();
			if (!e.getAttributeValue("type").equals(cond.get("neType")) || !e.getAttributeValue("version").equals(cond.get("neVersion")))
				continue;
			for (Iterator ev = e.getChildren("event").iterator(); ev.hasNext(); )
			{
				Element event = (Element)ev.next();
				Object type = cond.get("eventType");
				if (type == null || "".equals(type) || event.getAttributeValue("type").equals(type))
					events.add(event);
			}
		}
		return events;
	}
}
