package com.samsung.nms.us.nms.v1;

import com.samsung.nms.command.CommandUtil;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.log.LogWriter;

import java.util.AbstractList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Command authority of a user (ui/common/sm/commandman): BODY USER.ID, PRIVILEGE, DIRECTORY (the
 * web app's xml/common folder, holding menubar.xml), DISABLEDMENU (menu id to Boolean false) and
 * WRITE.LOG. The table goes into DIRECTORY/access_authority_USER.ID.xml; with WRITE.LOG the
 * operation goes into the activity log.
 */
public class write_access_authority implements MyHandler
{
	public void onMessage(Map msg)
	{
	}

	public AbstractList handleMessage(Map msg)
	{
		AbstractList resultList = new Vector();
		Map body = (Map)msg.get("BODY");
		CommandUtil.saveUserAccessAuthority((String)body.get("DIRECTORY"), (String)body.get("USER.ID"),
				((Integer)body.get("PRIVILEGE")).intValue(), (Hashtable)body.get("DISABLEDMENU"));
		msg.put("RESULT", "OK");
		if (Boolean.TRUE.equals(body.get("WRITE.LOG")))
			LogWriter.addLog(msg);
		resultList.add(msg);
		return resultList;
	}
}
