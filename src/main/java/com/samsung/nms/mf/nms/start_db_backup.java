package com.samsung.nms.mf.nms;

import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * mf.gm: a DB backup has begun. The backup screen sends the web session (SESSION_ID) and the log
 * the backup writes (PATH); the event goes to the clients of us.gm.publisher, whose tree applet
 * follows that log for the session that started it and tells the others. end_db_backup,
 * start_db_restore and end_db_restore pass their event on the same way.
 */
public class start_db_backup implements MyHandler
{
	public void onMessage(Map param)
	{
	}

	public AbstractList handleMessage(Map param)
	{
		Map data = new HashMap();
		data.put("SESSION_ID", param.get("SESSION_ID"));
		data.put("PATH", param.get("PATH"));
		Vector body = new Vector();
		body.add(data);
		Map event = new HashMap();
		event.put("MSG.NAME", param.get("MSG.NAME"));
		event.put("BODY", body);
		try
		{
			RmiHelper.publish(RmiHelper.findURL("us.gm.publisher"), event);
			param.put("RESULT", "OK");
		}
		catch (Exception e)
		{
			LogUtil.warning(e);
			param.put("RESULT", e.toString());
		}
		AbstractList resultList = new Vector();
		resultList.add(param);
		return resultList;
	}
}
