/*
 * Builds an Fm_T_Listener event record from a ten-element DN array and the given event fields,
 * stamps it with the current local time, and inserts it with auto-commit through DbFm. The outcome
 * goes to standard output. Every Exception and Error is caught and printed, so the caller never
 * sees a failure.
 */
package com.samsung.nms.ui.prj.ss;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SSUtil
{
	static public void fireEmsNotification(
		int[] dn
		,int event_type
		,int severity
		,int service_affect
		,String probcause_str
		,String additional_text
		,int reserved_int
		,String reserved_str
	)
	{
		try {
			Date date = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// dn needs at least ten entries. A shorter array throws ArrayIndexOutOfBoundsException
			// while the record is built, and the catch below only prints it.
			String DATE = new String( formatter.format(date) );

			//DB insertion for Fm_T_Listener
			com.samsung.nms.db.fm.Fm_T_Listener alarm=new com.samsung.nms.db.fm.Fm_T_Listener(
					-1.0, dn[0], dn[1], dn[2], dn[3],
					dn[4], dn[5], dn[6], dn[7],
					dn[8], dn[9], "N/A", "N/A",
					event_type, -1, DATE, severity, service_affect, 11,
					"EMS"+reserved_int, -1, probcause_str, additional_text, 1,
					reserved_int, reserved_str);
			System.out.println("EMS Event DB INSERTING...... (" + DATE + ")" );
			SQLResult sql;
			// _DB_DEBUG_ is a shared static flag. Locking on the class stops another caller from
			// resetting it to 0 in the middle of this insert, and the finally clause restores 0
			// even when the insert throws.
			synchronized (SSUtil.class) {
				DbCommon._DB_DEBUG_ = 1;
				try {
					sql = com.samsung.nms.db.fm.DbFm.insEventToListenerAutoCommit(alarm);
				} finally {
					DbCommon._DB_DEBUG_ = 0;
				}
			}
			// This line is reached only if the insert returned. A thrown insert skips this result
			// check and goes straight to the catch blocks.
			if( sql.result != DbCommon.DB_SUCC )
				System.out.println("DB insertion failed! (" + DATE + ")" );
			else
				System.out.println("EMS Event DB INSERTED (" + DATE + ")" );
		} catch(Exception e){
			System.out.println( e.toString() );
		} catch(Error e){
			System.out.println( e.toString() );
		}
	}

}
