package com.samsung.nms.ui.cm.general;

import com.samsung.nms.db.cm.DbCmCommon;
import com.samsung.nms.db.common.SQLResult;

import java.util.Vector;

/**
 * NE list of the multi-NE picker of the cm screens.
 */
public class getNeListAction {

	/** The count of all NEs (level-3 nodes) of the level-3 head table. */
	public static int getLevel3AllNeList() {
		SQLResult SQLR = DbCmCommon.getNeList(-1, -1);
		Vector level3 = (Vector) SQLR.FRV_hash.get("LEVEL3_ID");
		return (level3 == null) ? 0 : level3.size();
	}
}
