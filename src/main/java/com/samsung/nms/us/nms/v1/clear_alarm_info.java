package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFm;

import java.util.Vector;

/**
 * Clears alarms by hand (actionType 1), as ack_alarm_info: the clients see them cleared through
 * the clear notice it writes into fm_t_listener.
 */
public class clear_alarm_info extends ack_alarm_info
{
	protected SQLResult change(Vector seqNo, int actionType, String user)
	{
		return DbFm.updAlarmsToManualClear(seqNo, user);
	}
}
