/*
 * Schedules LogFileRemover on a daily timer as soon as it is constructed, and removeTimer stops
 * that timer.
 */
package com.samsung.nms.ui.common.tomcat;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class ContextInitializer
{
  Timer timer = null;
  public ContextInitializer() {
    registerLogFileRemover();
  }
  public void removeTimer() {
    // REMOVE TIMER
    timer.cancel();
    timer = null;
  }
  void registerLogFileRemover() {
    Calendar c = Calendar.getInstance();
    // The first run is the next local midnight (add one day, then zero hour, minute and second),
    // and runs repeat every 24 hours after that.
    c.add(Calendar.DATE, 1);
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    TimerTask tt = new LogFileRemover();

    // REGISTER LogFileRemover
    timer = new Timer();
    timer.scheduleAtFixedRate (tt, c.getTime(), 24*60*60*1000);
  }
  static public void main(String[] args) {
    // FOR TEST ! 
    LogFileRemover lfr = new LogFileRemover();
    lfr.run();
  }
}
