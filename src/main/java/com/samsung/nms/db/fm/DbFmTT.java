package com.samsung.nms.db.fm;

import com.samsung.nms.db.common.DbQuery;
import com.samsung.nms.db.common.SQLResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Trouble tickets: which alarm (alarm_code) of which NE goes by e-mail or SMS to which user of
 * fm_t_tt_user_list (fm_t_trouble_ticket_conf, tt_type 1 e-mail, 2 SMS), and the tickets sent
 * (fm_t_tt_result_MM, the table of the month they were sent in).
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

	/** Records an e-mail ticket sent for an alarm of the NE (levels 1 to 3; result 1 sent, 0 failed) in the table of its month. */
	public static SQLResult setTTResult(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id,
		int level7_id, int level8_id, int level9_id, int level10_id, String alarm_code, int severity, String email_address, int send_type,
		String subject, String additional_text, String sent_time, int result)
	{
		return DbQuery.update("insert into fm_t_tt_result_" + sent_time.substring(5, 7)
			+ " values (?, ?, ?, ?, ?, ?, ?, 'N/A', ?, ?, ?, ?, ?)", level1_id, level2_id, level3_id, alarm_code, severity, EMAIL,
			email_address, send_type, subject, additional_text, sent_time, result);
	}
}
