/*
 * Saves a node's map coordinates. handleMessage reads a string DN and the XCOORD and YCOORD
 * integers from the BODY, and turns the DN into an int array. The array's length picks which of
 * four record types receives the ids and coordinates, and the matching DbCmOSM setter writes that
 * record. The write runs under a class-wide lock with the shared DbCommon debug and trace flags
 * raised, and its outcome is only logged.
 */
package com.samsung.nms.mf.map;

import com.samsung.nms.db.cm.Cm_Level1_OSM;
import com.samsung.nms.db.cm.Cm_Level2_OSM;
import com.samsung.nms.db.cm.Cm_Level3_OSM;
import com.samsung.nms.db.cm.Cm_Level4_OSM;
import com.samsung.nms.db.cm.DbCmOSM;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;

public class EmsSaveNodeLocation implements MyHandler {

	/**
	 * Returns null on every path. Any exception is caught and logged instead of reaching the
	 * caller, including a missing or non-Integer XCOORD or YCOORD.
	 */
	public AbstractList handleMessage(Map message) throws Exception {
		LogUtil.info("EmsSaveNodeLocation.....handleMessage");
		Map body = (Map) message.get ("BODY");
		try {
			SQLResult			sqlr = null;

			int[] dn = CmHelper.getIntDnFromStrDn ((String) body.get ("DN"));
			int xcoord = ((Integer) body.get ("XCOORD")).intValue ();
			int ycoord = ((Integer) body.get ("YCOORD")).intValue ();
			// The lock covers this handler's set, write and reset of the static DbCommon flags.
			// Without it, one call's reset in finally could switch tracing off in the middle of
			// another call's write.
			synchronized (EmsSaveNodeLocation.class) {
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
			try {

			LogUtil.info ("Save Location : dn = " + dn + ", xCoord = " + xcoord + ", yCoord = " + ycoord);

			// The DN depth decides the record. A three-element DN such as {a, b, c} fills level
			// ids 1 to 3 of a Cm_Level3_OSM.
			switch (dn.length) {
				case 1:
					Cm_Level1_OSM		data1 = new Cm_Level1_OSM ();
					data1.setLevel1Id (dn[0]);
					data1.setXcoord (xcoord);
					data1.setYcoord (ycoord);

					sqlr = DbCmOSM.setCmLevel1 ((String) message.get ("LOGIN_ID"), data1);
					break;
				case 2:
					Cm_Level2_OSM		data2 = new Cm_Level2_OSM ();
					data2.setLevel1Id (dn[0]);
					data2.setLevel2Id (dn[1]);
					data2.setXcoord (xcoord);
					data2.setYcoord (ycoord);

					sqlr = DbCmOSM.setCmLevel2 ((String) message.get ("LOGIN_ID"), data2);
					break;
				case 3:
					Cm_Level3_OSM		data3 = new Cm_Level3_OSM ();
					data3.setLevel1Id (dn[0]);
					data3.setLevel2Id (dn[1]);
					data3.setLevel3Id (dn[2]);
					data3.setXcoord (xcoord);
					data3.setYcoord (ycoord);

					sqlr = DbCmOSM.setCmLevel3 ((String) message.get ("LOGIN_ID"), data3);
					break;
				// Level 4 is written without the LOGIN_ID that levels 1 to 3 pass.
				case 4:
					Cm_Level4_OSM		data4 = new Cm_Level4_OSM ();
					data4.setLevel1Id (dn[0]);
					data4.setLevel2Id (dn[1]);
					data4.setLevel3Id (dn[2]);
					data4.setLevel4Id (dn[3]);
					data4.setXcoord (xcoord);
					data4.setYcoord (ycoord);

					sqlr = DbCmOSM.setCmLevel4 (data4);
					break;
				default:
					break;
			}
			} finally {
			DbCommon._DB_DEBUG_ = 0;
			DbCommon._DB_TRACE_ = 0;
			}
			}

			if (sqlr.result == DbCommon.DB_SUCC)
				LogUtil.info ("SUCCESS !!!");
			else if (sqlr.result == DbCommon.DB_NODATA)
				LogUtil.info ("NO DATA !!!");
			else if (sqlr.result == DbCommon.DB_FAIL)
				LogUtil.info ("FAIL !!!");
			else
				LogUtil.info ("UNKNOWN ..." + sqlr.result);
		} catch (Exception e) {
			LogUtil.warning (e);
		}
		return null;
	}

	public void onMessage(Map message) {
		LogUtil.info("EmsSaveNodeLocation.....onMessage");
	}

}
