package com.samsung.nms.us.nms.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFmTT;
import com.samsung.nms.ttmonitor.TroubleTicketThread;
import com.samsung.nms.util.log.LogWriter;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * The trouble-ticket handlers of both kinds, e-mail (1) and SMS (2), for the screens of
 * ui/common/am/troubleticket, over db.fm.DbFmTT. A node (BODY target) is its dotted levels 1 to 3,
 * -3.-3.-3 all nodes; a recipient is an address or phone number, given as the screens list it
 * ("TO:" or "CC:" before it, " [login]" after it). Replies: RESULT OK, message.db.nodata or
 * message.db.fail; the rules changed take effect in the trouble-ticket thread at once.
 */
class TTReply
{
	static final int EMAIL = 1;
	static final int SMS = 2;

	/** rtrv_*_config: BODY target (empty or -3.-3.-3: all), column, asc; the reply BODY holds the rules' columns. */
	static void rules(Map msg, int type)
	{
		Map body = (Map)msg.get("BODY");
		reply(msg, DbFmTT.getConfList(type, filter(body.get("target")), (String)body.get("column"), !"false".equals(body.get("asc"))));
	}

	/** chg_*_config: BODY target, codeList, the recipients (list), subject, addText, setupTime: a rule per code and recipient. */
	static void setRules(Map msg, int type, String list)
	{
		Map body = (Map)msg.get("BODY");
		int[] dn = dn((String)body.get("target"));
		Vector codes = (Vector)body.get("codeList");
		Vector recipients = (Vector)body.get(list);
		SQLResult sqlResult = done();
		for (int c = 0; c < codes.size() && sqlResult.result == DbCommon.DB_SUCC; c++)
			for (int r = 0; r < recipients.size() && sqlResult.result == DbCommon.DB_SUCC; r++)
				if (codes.get(c).toString().trim().length() > 0 && address(recipients.get(r)).length() > 0)
					sqlResult = DbFmTT.setConf(type, dn, codes.get(c).toString().trim(), address(recipients.get(r)),
						recipients.get(r).toString().trim().toUpperCase().startsWith("CC:") ? 2 : 1, (String)body.get("subject"),
						(String)body.get("addText"), (String)body.get("setupTime"));
		changed(msg, sqlResult);
	}

	/** dlt_*_config: BODY target, code and the recipients (key, comma separated) whose rules go. */
	static void delRules(Map msg, int type, String key)
	{
		Map body = (Map)msg.get("BODY");
		String[] recipients = String.valueOf(body.get(key)).split(",");
		SQLResult sqlResult = done();
		for (int r = 0; r < recipients.length && sqlResult.result == DbCommon.DB_SUCC; r++)
			sqlResult = DbFmTT.delConf(type, dn((String)body.get("target")), (String)body.get("code"), address(recipients[r]));
		changed(msg, sqlResult);
	}

	/** rtrv_*_group: the groups' recipients. */
	static void groups(Map msg, int type)
	{
		reply(msg, DbFmTT.getGroups(type));
	}

	/** chg_*_group: BODY groupName, description, userID (the recipients): the group holds these. */
	static void setGroup(Map msg, int type)
	{
		Map body = (Map)msg.get("BODY");
		Vector recipients = new Vector();
		for (Object recipient : (Vector)body.get("userID"))
			if (address(recipient).length() > 0)
				recipients.add(address(recipient));
		msg.put("RESULT", SmReply.result(DbFmTT.setGroup(type, (String)body.get("groupName"), (String)body.get("description"), recipients)));
	}

	/** dlt_*_group: BODY groupName. */
	static void delGroup(Map msg, int type)
	{
		msg.put("RESULT", SmReply.result(DbFmTT.delGroup(type, (String)((Map)msg.get("BODY")).get("groupName"))));
	}

	/** rtrv_email_address, rtrv_phone_number: BODY all (every recipient) and groups, for e-mail also sm (the users' addresses). */
	static void recipients(Map msg, int type)
	{
		SQLResult all = DbFmTT.getAddresses(type);
		SQLResult groups = DbFmTT.getGroups(type);
		Hashtable reply = new Hashtable();
		reply.put("all", rows(all));
		reply.put("groups", rows(groups));
		if (type == EMAIL)
			reply.put("sm", rows(DbFmTT.getSmUserAddresses()));
		msg.put("RESULT", SmReply.result(all).equals("message.db.fail") || SmReply.result(groups).equals("message.db.fail") ? "message.db.fail" : "OK");
		msg.put("BODY", reply);
	}

	/**
	 * rtrv_*_history: BODY target, fromtime, totime, code, the recipient (key), result (each empty or
	 * All: any), page_no, line_per_page, column, asc; the reply BODY holds data (the page's columns)
	 * and count (COUNT: the rows of all pages).
	 */
	static void history(Map msg, int type, String key)
	{
		Map body = (Map)msg.get("BODY");
		SQLResult sqlResult = DbFmTT.getTTResultList(type, filter(body.get("target")), (String)body.get("fromtime"),
			(String)body.get("totime"), (String)body.get("code"), (String)body.get(key), (String)body.get("result"),
			Integer.parseInt((String)body.get("page_no")), Integer.parseInt((String)body.get("line_per_page")),
			(String)body.get("column"), !"false".equals(body.get("asc")));
		msg.put("RESULT", SmReply.result(sqlResult));
		if (sqlResult.result != DbCommon.DB_SUCC)
			return;
		Hashtable count = new Hashtable();
		Vector total = new Vector();
		total.add(new Integer(sqlResult.FRV_int));
		count.put("COUNT", total);
		Hashtable reply = new Hashtable();
		reply.put("data", sqlResult.FRV_hash);
		reply.put("count", count);
		msg.put("BODY", reply);
	}

	private static void reply(Map msg, SQLResult sqlResult)
	{
		msg.put("RESULT", SmReply.result(sqlResult));
		if (sqlResult.result == DbCommon.DB_SUCC)
			msg.put("BODY", sqlResult.FRV_hash);
	}

	private static Hashtable rows(SQLResult sqlResult)
	{
		return sqlResult.result == DbCommon.DB_SUCC ? sqlResult.FRV_hash : new Hashtable();
	}

	private static SQLResult done()
	{
		SQLResult sqlResult = new SQLResult();
		sqlResult.result = DbCommon.DB_SUCC;
		return sqlResult;
	}

	// the reply of a change of rules, which the thread reloads; the change goes into the activity log
	private static void changed(Map msg, SQLResult sqlResult)
	{
		msg.put("RESULT", SmReply.result(sqlResult));
		TroubleTicketThread.getInstance().changeConfigModel();
		LogWriter.addLog(msg);
	}

	// "TO:a@x [login]" as a@x
	static String address(Object recipient)
	{
		return recipient.toString().replaceFirst("(?i)^\\s*(TO|CC):", "").replaceFirst("\\s*\\[.*\\]\\s*$", "").trim();
	}

	// the node of a target, its missing levels -1
	private static int[] dn(String target)
	{
		int[] dn = {-1, -1, -1};
		String[] levels = target.split("\\.");
		for (int i = 0; i < levels.length && i < dn.length; i++)
			dn[i] = Integer.parseInt(levels[i].trim());
		return dn;
	}

	// the node a list is narrowed to; null for all
	private static int[] filter(Object target)
	{
		return target == null || target.toString().trim().length() == 0 || target.toString().startsWith("-3") ? null : dn(target.toString());
	}
}
