/*
 * Reloads the e-mail message settings from the database into the shared
 * load_init_value.emailSetInfo each time handleMessage runs; onMessage only logs.
 */
package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.handler.MyHandler;
import com.samsung.nms.mf.fm.load_init_value;
import com.samsung.nms.util.LogUtil;

import java.util.AbstractList;
import java.util.Map;

public class EmailReloadHandler implements MyHandler {

  public AbstractList handleMessage(Map message) {
    LogUtil.info("EmailReloadHandler : handleMessage()");
    SQLResult SQLR = null;
		AbstractList response = null;

    SQLR = DbFmOSM.getFmTEmailMessage();
    // On any result other than DB_SUCC the settings loaded earlier stay in place; either way the
    // returned list is null.
    if (SQLR.result == DbCommon.DB_SUCC) 
      load_init_value.emailSetInfo = SQLR.FRV_hash ;
    return response;
  }

  public void onMessage(Map message) {
    LogUtil.info("DefaultHandler : onMessage()");
  }

}
