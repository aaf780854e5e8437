package com.samsung.nms.db.fm;

import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

import java.util.ArrayList;
import java.util.List;

/**
 * E-mail notice of alarms in the OSM project: the addresses (fm_t_email_list), which alarm of
 * which NE goes to which address (fm_t_email_message; the NE -1.-1.-1 stands for any NE) and the
 * mails sent (fm_t_trouble_ticket). -1 and "N/A" (or "") in a search value mean any.
 */
public class DbFmOSM
{
	/* ---------------- addresses ---------------- */

	/** Adds the address, or changes its user name and description. */
	public static SQLResult setFmTEmailList(String email_addr, String user_name, String description)
	{
		return DbQuery.update("insert into fm_t_email_list values (?, ?, ?) on duplicate key update user_name=values(user_name),"
			+ " description=values(description)", email_addr, user_name, description);
	}

	/** Removes the address and its e-mail settings. */
	public static SQLResult delFmTEmailList(String email_addr)
	{
		return DbQuery.update("delete from fm_t_email_list where email_addr=?", email_addr);
	}

	public static SQLResult getFmTEmailList(String email_addr)
	{
		List params = new ArrayList();
		return DbQuery.select("select * from fm_t_email_list where 1=1" + condition("email_addr", email_addr, params) + " order by email_addr",
			params);
	}

	public static SQLResult getAllEmailList()
	{
		return getFmTEmailList("N/A");
	}

	/* ---------------- settings ---------------- */

	/** Sends the alarm of the NE to the address (replacing that setting). */
	public static SQLResult setFmTEmailMessage(int level1_id, int level2_id, int level3_id, String alarm_id, String email_addr,
		String message, String mail_option, String set_time, int status)
	{
		return DbQuery.update("replace into fm_t_email_message values (?, ?, ?, ?, ?, ?, ?, ?, ?)", level1_id, level2_id, level3_id,
			alarm_id, email_addr, message, mail_option, set_time, status);
	}

	public static SQLResult delFmTEmailMessage(int level1_id, int level2_id, int level3_id, String alarm_id, String email_addr)
	{
		return DbQuery.update("delete from fm_t_email_message where level1_id=? and level2_id=? and level3_id=? and alarm_id=? and email_addr=?",
			level1_id, level2_id, level3_id, alarm_id, email_addr);
	}

	/** All settings, as the fault manager keeps them for sending. */
	public static SQLResult getFmTEmailMessage()
	{
		return DbQuery.select("select * from fm_t_email_message order by level1_id, level2_id, level3_id, alarm_id, email_addr");
	}

	public static SQLResult getFmTEmailMessage(int level1_id, int level2_id, int level3_id, String alarm_id, String email_addr)
	{
		List params = new ArrayList();
		return DbQuery.select("select * from fm_t_email_message where 1=1" + levels(level1_id, level2_id, level3_id, params)
			+ condition("alarm_id", alarm_id, params) + condition("email_addr", email_addr, params)
			+ " order by level1_id, level2_id, level3_id, alarm_id, email_addr", params);
	}

	/* ---------------- mails sent ---------------- */

	/** Records a mail sent for the alarm (result 0 sent, 1 failed). */
	public static SQLResult insFmTTroubleTicket(int level1_id, int level2_id, int level3_id, String alarm_id, String email_addr,
		String message, String send_time, int result)
	{
		return DbQuery.update("insert into fm_t_trouble_ticket values (?, ?, ?, ?, ?, ?, ?, ?)", level1_id, level2_id, level3_id, alarm_id,
			email_addr, message, send_time, result);
	}

	/** The mails sent in the time range, newest first. */
	public static SQLResult getFmTTroubleTicket(int level1_id, int level2_id, int level3_id, String alarm_id, String email_addr,
		String from_time, String to_time, int result)
	{
		List params = new ArrayList();
		StringBuffer where = new StringBuffer(" where 1=1" + levels(level1_id, level2_id, level3_id, params)
			+ condition("alarm_id", alarm_id, params) + condition("email_addr", email_addr, params));
		where.append(condition("send_time>", from_time, params)).append(condition("send_time<", to_time, params));
		if (result != -1) {
			where.append(" and result=?");
			params.add(new Integer(result));
		}
		return DbQuery.select("select * from fm_t_trouble_ticket" + where + " order by send_time desc", params);
	}

	// " and column=?" (column ending in > or <: that comparison or equal) unless value is "", "N/A" or null
	private static String condition(String column, String value, List params)
	{
		if (value == null || value.length() == 0 || value.equals("N/A"))
			return "";
		params.add(value);
		return " and " + column + "=?";
	}

	private static String levels(int level1_id, int level2_id, int level3_id, List params)
	{
		int[] ids = {level1_id, level2_id, level3_id};
		StringBuffer where = new StringBuffer();
		for (int i = 0; i < ids.length; i++)
			if (ids[i] != -1) {
				where.append(" and level" + (i + 1) + "_id=?");
				params.add(new Integer(ids[i]));
			}
		return where.toString();
	}
}
