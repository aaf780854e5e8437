package com.samsung.nms.db.fm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Trouble tickets: which alarm (alarm_code) of which NE goes by e-mail or SMS to which user of
 * fm_t_tt_user_list (fm_t_trouble_ticket_conf, tt_type 1 e-mail, 2 SMS), and the tickets sent
 * (fm_t_tt_result_MM, the table of the month they were sent in). A recipient of fm_t_tt_user_list
 * is an e-mail address (phone_number 'N/A') or a phone number (email_address 'N/A'); the groups of
 * fm_t_tt_group list recipients under a name. A node is its dotted levels 1 to 3 (-3.-3.-3: all).
 */
public class DbFmTT
{
	private static final int EMAIL = 1;
	private static final int SMS = 2;

	/**
	 * The e-mail rules with the users' EMAIL_ADDRESS, of one user (-1: all), page paragraph_no of
	 * rows_per_page rows (0 or less: all), ordered by the sort keys (101 ascending).
	 */
	public static SQLResult getTroubleTicketConf(int tt_user_id, int paragraph_no, int rows_per_page, Vector sort_key, int sort_direction)
	{
		return getConf("u.email_address, c.send_type", EMAIL, tt_user_id, paragraph_no, rows_per_page, sort_key, sort_direction);
	}

	/** The SMS rules with the users' PHONE_NUMBER, as getTroubleTicketConf. */
	public static SQLResult getSMSTroubleTicketConf(int tt_user_id, int paragraph_no, int rows_per_page, Vector sort_key, int sort_direction)
	{
		return getConf("u.phone_number", SMS, tt_user_id, paragraph_no, rows_per_page, sort_key, sort_direction);
	}

	private static SQLResult getConf(String address, int tt_type, int tt_user_id, int paragraph_no, int rows_per_page, Vector sort_key,
		int sort_direction)
	{
		List params = new ArrayList();
		params.add(new Integer(tt_type));
		StringBuffer query = new StringBuffer("select c.level1_id, c.level2_id, c.level3_id, c.alarm_code, " + address
			+ ", c.subject, c.additional_text, c.setup_time, c.tt_id, c.tt_user_id from fm_t_trouble_ticket_conf c, fm_t_tt_user_list u"
			+ " where c.tt_user_id=u.user_id and c.tt_type=?");
		if (tt_user_id != -1) {
			query.append(" and c.tt_user_id=?");
			params.add(new Integer(tt_user_id));
		}
		query.append(" order by ");
		for (int i = 0; sort_key != null && i < sort_key.size(); i++)
			if (sort_key.get(i).toString().matches("[A-Za-z0-9_]+"))
				query.append(sort_key.get(i)).append(sort_direction == 101 ? " asc, " : " desc, ");
		query.append("c.tt_id");
		if (rows_per_page > 0) {
			query.append(" limit ?, ?");
			params.add(new Integer((Math.max(paragraph_no, 1) - 1) * rows_per_page));
			params.add(new Integer(rows_per_page));
		}
		return DbQuery.select(query.toString(), params);
	}

	/** The address column of a kind of ticket (1 e-mail, 2 SMS). */
	private static final String[] ADDRESS = {"", "email_address", "phone_number"};

	/**
	 * The rules of a kind at and under a node (null: all), with their node's alias (DN_ALIAS) and
	 * recipient, ordered by one of the reply's columns (else by node and code).
	 */
	public static SQLResult getConfList(int tt_type, int[] dn, String column, boolean asc)
	{
		List params = new ArrayList();
		params.add(new Integer(tt_type));
		return DbQuery.select("select c.level1_id, c.level2_id, c.level3_id, ifnull(v.dn_alias, 'N/A') dn_alias, c.alarm_code, u."
			+ ADDRESS[tt_type] + ", c.send_type, c.subject, c.additional_text, " + time("c.setup_time") + " from fm_t_trouble_ticket_conf c"
			+ " join fm_t_tt_user_list u on c.tt_user_id=u.user_id" + alias("c") + " where c.tt_type=?" + levels("c", dn, params)
			+ order(column, asc, "level1_id, level2_id, level3_id, alarm_code"), params);
	}

	/** Sets the rule of a node and alarm code for a recipient; an existing one takes the new send type, subject, text and time. */
	public static SQLResult setConf(int tt_type, int[] dn, String alarm_code, String address, int send_type, String subject,
		String additional_text, String setup_time)
	{
		return DbQuery.update("insert into fm_t_trouble_ticket_conf (level1_id, level2_id, level3_id, alarm_code, tt_user_id, tt_type,"
			+ " send_type, subject, additional_text, setup_time) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) on duplicate key update"
			+ " send_type=values(send_type), subject=values(subject), additional_text=values(additional_text), setup_time=values(setup_time)",
			dn[0], dn[1], dn[2], alarm_code, userId(tt_type, address), tt_type, send_type, subject, additional_text, setup_time);
	}

	public static SQLResult delConf(int tt_type, int[] dn, String alarm_code, String address)
	{
		return DbQuery.update("delete from fm_t_trouble_ticket_conf where tt_type=? and level1_id=? and level2_id=? and level3_id=?"
			+ " and alarm_code=? and tt_user_id in (select user_id from fm_t_tt_user_list where " + ADDRESS[tt_type] + "=?)", tt_type,
			dn[0], dn[1], dn[2], alarm_code, address);
	}

	/** The recipients of the groups of a kind: e-mail GROUP_NAME, DESCRIPTION, EMAIL_ADDRESS, SM_USER_ID; SMS GROUP_NAME, GROUP_DESCRIPTION, PHONE_NUMBER. */
	public static SQLResult getGroups(int tt_type)
	{
		return DbQuery.select("select g.group_name, ifnull(g.description, '') " + (tt_type == EMAIL ? "description" : "group_description")
			+ ", u." + ADDRESS[tt_type] + (tt_type == EMAIL ? ", ifnull(u.sm_user_id, '') sm_user_id" : "")
			+ " from fm_t_tt_group g, fm_t_tt_user_list u where g.tt_user_id=u.user_id and g.tt_type=? order by g.group_name, g.gid", tt_type);
	}

	/** Makes the group of a kind hold these recipients (addresses) only. */
	public static SQLResult setGroup(int tt_type, String group_name, String description, Vector addresses)
	{
		SQLResult SQLR = delGroup(tt_type, group_name);
		for (int i = 0; i < addresses.size() && SQLR.result == DbCommon.DB_SUCC; i++)
			SQLR = DbQuery.update("insert into fm_t_tt_group (tt_user_id, group_name, tt_type, description) values (?, ?, ?, ?)",
				userId(tt_type, (String)addresses.get(i)), group_name, tt_type, description);
		return SQLR;
	}

	public static SQLResult delGroup(int tt_type, String group_name)
	{
		return DbQuery.update("delete from fm_t_tt_group where tt_type=? and group_name=?", tt_type, group_name);
	}

	/** Every recipient of a kind (EMAIL_ADDRESS: also those of the users of sm_t_users; PHONE_NUMBER). */
	public static SQLResult getAddresses(int tt_type)
	{
		return DbQuery.select("select " + ADDRESS[tt_type] + " from fm_t_tt_user_list where " + ADDRESS[tt_type] + "<>'N/A'"
			+ (tt_type == EMAIL ? " union select email_addr from sm_t_users where email_addr not in ('', 'N/A')" : "") + " order by 1");
	}

	/** The users of sm_t_users with an e-mail address (EMAIL_ADDR, LOGIN_ID). */
	public static SQLResult getSmUserAddresses()
	{
		return DbQuery.select("select email_addr, login_id from sm_t_users where email_addr not in ('', 'N/A') order by login_id");
	}

	/**
	 * A page (from 1) of the tickets of a kind sent for alarms at and under a node (null: all) within
	 * the time range, of an alarm code, recipient and result (each empty or All: any), with their
	 * node's alias, ordered by a column of the reply (else by sent_time). FRV_int: the rows of all pages.
	 */
	public static SQLResult getTTResultList(int tt_type, int[] dn, String from_time, String to_time, String alarm_code,
		String address, String result, int page, int line_per_page, String column, boolean asc)
	{
		List params = new ArrayList();
		params.add(new Integer(tt_type));
		String where = " where r.tt_type=?" + levels("r", dn, params) + condition("r.sent_time>=", from_time, params)
			+ condition("r.sent_time<=", to_time, params) + condition("r.alarm_code=", alarm_code, params)
			+ condition("r." + ADDRESS[tt_type] + "=", address, params) + condition("r.result=", result, params);
		SQLResult SQLR = DbQuery.select("select count(*) count from fm_t_tt_result r" + where, params);
		if (SQLR.result != DbCommon.DB_SUCC)
			return SQLR;
		int total = ((Number)((Vector)SQLR.FRV_hash.get("COUNT")).get(0)).intValue();
		params.add(new Integer(line_per_page));
		params.add(new Integer((page - 1) * line_per_page));
		SQLR = DbQuery.select("select ifnull(v.dn_alias, 'N/A') dn_alias, r.alarm_code, r.severity, r." + ADDRESS[tt_type]
			+ ", r.send_type, r.subject, r.additional_text, " + time("r.sent_time") + ", r.result from fm_t_tt_result r" + alias("r") + where
			+ order(column, asc, "sent_time") + " limit ? offset ?", params);
		SQLR.FRV_int = total;
		return SQLR;
	}

	/** Records an SMS ticket sent (result 1) or not (0) to a phone for an alarm of the NE, as setTTResult. */
	public static SQLResult setSMSResult(int level1_id, int level2_id, int level3_id, String alarm_code, int severity, String phone_number,
		String subject, String additional_text, String sent_time, int result)
	{
		return insertResult("?, ?, ?, ?, ?, ?, 'N/A', ?, 0, ?, ?, ?, ?", level1_id, level2_id, level3_id, alarm_code, severity, SMS,
			phone_number, subject, additional_text, sent_time, result);
	}

	// a ticket into the table of the month of its sent_time (the last but one value); the table's
	// unique key holds the alarm, the ticket type and sent_time but no recipient, so a ticket to the
	// next recipient within the same second takes the next free second
	private static SQLResult insertResult(String values, Object... params)
	{
		String sent_time = params[params.length - 2].toString();
		SQLResult SQLR;
		while ((SQLR = DbQuery.update("insert into fm_t_tt_result_" + sent_time.substring(5, 7) + " values (" + values + ")", params)).errcode == 1062)
			params[params.length - 2] = sent_time = new Timestamp(Timestamp.valueOf(sent_time).getTime() + 1000).toString().substring(0, 19);
		return SQLR;
	}

	// the user_id of a recipient, added to fm_t_tt_user_list (an e-mail address with the sm_t_users
	// login that has it) when missing
	private static Integer userId(int tt_type, String address)
	{
		String find = "select user_id from fm_t_tt_user_list where " + ADDRESS[tt_type] + "=? and " + ADDRESS[3 - tt_type] + "='N/A'";
		SQLResult SQLR = DbQuery.select(find, address);
		if (SQLR.result == DbCommon.DB_NODATA) {
			if (tt_type == EMAIL)
				DbQuery.update("insert into fm_t_tt_user_list (email_address, phone_number, sm_user_id, description) values (?, 'N/A',"
					+ " (select min(login_id) from sm_t_users where email_addr=?), '')", address, address);
			else
				DbQuery.update("insert into fm_t_tt_user_list (email_address, phone_number, sm_user_id, description) values ('N/A', ?, '', '')",
					address);
			SQLR = DbQuery.select(find, address);
		}
		return SQLR.result == DbCommon.DB_SUCC ? (Integer)((Vector)SQLR.FRV_hash.get("USER_ID")).get(0) : null;
	}

	// " and <p>.levelN_id=?" for the levels of a node that are set; nothing for null
	private static String levels(String p, int[] dn, List params)
	{
		StringBuffer where = new StringBuffer();
		for (int i = 0; dn != null && i < dn.length; i++)
			if (dn[i] != -1) {
				where.append(" and " + p + ".level" + (i + 1) + "_id=?");
				params.add(new Integer(dn[i]));
			}
		return where.toString();
	}

	// the node's alias (common_v_alias_list) of the rows of table p
	private static String alias(String p)
	{
		return " left join common_v_alias_list v on v.level1_id=" + p + ".level1_id and v.level2_id=" + p + ".level2_id and v.level3_id="
			+ p + ".level3_id and v.level4_id=-1";
	}

	// a datetime column as yyyy-MM-dd HH:mm:ss, under its name
	private static String time(String column)
	{
		return "date_format(" + column + ", '%Y-%m-%d %H:%i:%s') " + column.substring(column.indexOf('.') + 1);
	}

	// " and <column><op>?" unless the value is empty or All
	private static String condition(String column, String value, List params)
	{
		if (value == null || value.length() == 0 || value.equalsIgnoreCase("All"))
			return "";
		params.add(value);
		return " and " + column + "?";
	}

	// " order by" a column of the reply (a plain name), else the default
	private static String order(String column, boolean asc, String dflt)
	{
		if (column == null || !column.matches("[A-Za-z_][A-Za-z0-9_]*"))
			return " order by " + dflt;
		return " order by " + column.toLowerCase() + (asc ? " asc" : " desc");
	}

	/** Records an e-mail ticket sent for an alarm of the NE (levels 1 to 3; result 1 sent, 0 failed) in the table of its month. */
	public static SQLResult setTTResult(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id,
		int level7_id, int level8_id, int level9_id, int level10_id, String alarm_code, int severity, String email_address, int send_type,
		String subject, String additional_text, String sent_time, int result)
	{
		return insertResult("?, ?, ?, ?, ?, ?, ?, 'N/A', ?, ?, ?, ?, ?", level1_id, level2_id, level3_id, alarm_code, severity, EMAIL,
			email_address, send_type, subject, additional_text, sent_time, result);
	}
}
