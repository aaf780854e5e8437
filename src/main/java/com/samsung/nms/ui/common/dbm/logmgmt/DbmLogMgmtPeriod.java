/*
 * Holds ten log period values and ten enable flags read back from the database for display.
 * Periods start at -1 and flags at 0, and they keep those values unless setValues receives enough
 * elements. setValues fills fields strictly by position in the two vectors, and the getters expose
 * each field to the result view.
 */
package com.samsung.nms.ui.common.dbm.logmgmt;

import java.util.Vector;

public class DbmLogMgmtPeriod {
		/**
		 * -1 marks a period that the last setValues call did not supply.
		 */
		private int pm_base = -1;
	  private int pm_hourly = -1;
	  private int pm_daily = -1;
	  private int pm_monthly = -1;
	  private int fm_base = -1;
	  private int fm_hourly = -1;
	  private int fm_daily = -1;
	  private int fm_monthly = -1;
	  private int sm_oper = -1;
	  private int sm_login = -1;
	  /**
	   * Flags default to 0, the same value DbmLogMgmtAction uses for an unchecked box.
	   */
	  private int pm_base_check = 0;
	  private int pm_hourly_check = 0;
	  private int pm_daily_check = 0;
	  private int pm_monthly_check = 0;
	  private int fm_base_check = 0;
	  private int fm_hourly_check = 0;
	  private int fm_daily_check = 0;
	  private int fm_monthly_check = 0;
	  private int sm_oper_check = 0;
	  private int sm_login_check = 0;  

  public DbmLogMgmtPeriod() {
  }

  public int getPmBase() {
    return pm_base;
  }

  public int getPmHourly() {
    return pm_hourly;
  }

  public int getPmDaily() {
    return pm_daily;
  }

  public int getPmMonthly() {
    return pm_monthly;
  }

  public int getFmBase() {
    return fm_base;
  }

  public int getFmHourly() {
    return fm_hourly;
  }

  public int getFmDaily() {
    return fm_daily;
  }

  public int getFmMonthly() {
    return fm_monthly;
  }

  public int getSmOper() {
    return sm_oper;
  }

  public int getSmLogin() {
    return sm_login;
  }

  // LOG-PERIOD checkbox values

  public int getPmBaseCheck() {
    return pm_base_check;
  }

  public int getPmHourlyCheck() {
    return pm_hourly_check;
  }

  public int getPmDailyCheck() {
    return pm_daily_check;
  }

  public int getPmMonthlyCheck() {
    return pm_monthly_check;
  }

  public int getFmBaseCheck() {
    return fm_base_check;
  }

  public int getFmHourlyCheck() {
    return fm_hourly_check;
  }

  public int getFmDailyCheck() {
    return fm_daily_check;
  }

  public int getFmMonthlyCheck() {
    return fm_monthly_check;
  }

  public int getSmOperCheck() {
    return sm_oper_check;
  }

  public int getSmLoginCheck() {
    return sm_login_check;
  }

 	/**
 	 * Fills fields in a fixed order, stopping at each vector's size, so a shorter vector leaves
 	 * the trailing fields at their defaults and extra elements are ignored. For example, a
 	 * four-element period vector sets only the PM periods, and the FM and SM periods stay -1. Each
 	 * element is parsed from its toString, so a non-numeric element throws part-way and leaves the
 	 * earlier fields already set. Neither vector may be null.
 	 */
 	public void setValues(Vector period, Vector check) {
    int size = period.size();
    int index = 0;

    if (size > index) {
      pm_base = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      pm_hourly = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      pm_daily = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      pm_monthly = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_base = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_hourly = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_daily = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_monthly = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      sm_oper = Integer.parseInt(period.get(index).toString());
      index++;
		}
    if (size > index) {
      sm_login = Integer.parseInt(period.get(index).toString());
      index++;
		}

		// LOG-PERIOD checkbox values
		size = check.size(); index = 0;
    // The size and index counters were reset for the check vector, so its length is handled
    // independently of the period vector.
    if (size > index) {
      pm_base_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      pm_hourly_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      pm_daily_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      pm_monthly_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_base_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_hourly_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
		if (size > index) {
      fm_daily_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      fm_monthly_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      sm_oper_check = Integer.parseInt(check.get(index).toString());
      index++;
		}
    if (size > index) {
      sm_login_check = Integer.parseInt(check.get(index).toString());
      index++;
		}

  }
}
