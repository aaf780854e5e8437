/*
 * Request-scoped bean stored under KEY to carry a log-management outcome to the view: the command
 * type, a message, and, for searches, the loaded DbmLogMgmtPeriod.
 */
package com.samsung.nms.ui.common.dbm.logmgmt;

public class DbmLogMgmtResult {

  public static final String KEY = "dbm_logmgmt_result";

  /**
   * Compared with the form's command_type in DbmLogMgmtAction to choose between search and setup.
   */
  public static final int SEARCH = 0;
  public static final int SETUP = 1;

  private int command_type = -1;
  private String msg = null;
  /**
   * Remains null unless setHistoryPeriod is called, which the action does only for SEARCH.
   */
  private DbmLogMgmtPeriod period = null;

  public DbmLogMgmtResult() {
  }

  public DbmLogMgmtResult(int command_type,
                          String msg,
                          DbmLogMgmtPeriod period) {
    this.command_type = command_type;
    this.msg = msg;
    this.period = period;
  }

  public int getCommandType() {
    return command_type;
  }

  public String getMessage() {
    return msg;
  }

  public DbmLogMgmtPeriod getHistoryPeriod() {
    return period;
  }

  public void setCommandType(int type) {
    command_type = type;
  }

  public void setMessage(String msg) {
    this.msg = msg;
  }

  public void setHistoryPeriod(DbmLogMgmtPeriod period) {
    this.period = period;
  }
}
