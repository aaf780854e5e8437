/*
 * Timer task that deletes rotated console logs in catalina.home/logs once the date in their name
 * is older than the retention period.
 */
package com.samsung.nms.ui.common.tomcat;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class LogFileRemover extends TimerTask 
{
  protected static Log log =  LogFactory.getLog(LogFileRemover.class);
  protected static int keepLogDays = 0;
  static {
    try {
      // Retention in days comes from keep.log.days, and a missing or non-numeric value falls back
      // to 30.
      keepLogDays = Integer.parseInt(System.getProperty("keep.log.days"));
    } catch (Exception e) {
      keepLogDays = 30;
    }
  }
  public void run() {
    String tomcatHome = System.getProperty("catalina.home");
    FilenameFilter ff = new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.matches("catalina.out.\\d{4}-\\d{2}-\\d{2}");
      }
    };
    File file = new File(tomcatHome + "/logs");
    File[] logFiles = file.listFiles(ff);
    // listFiles returns null when the directory is missing or unreadable.
    if (logFiles == null) {
      return;
    }
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Calendar fileDate = null;
    Calendar now = Calendar.getInstance();
    for(int i=0;i<logFiles.length;i++) {
      if (log.isInfoEnabled()) {
        log.info(logFiles[i].getName());
      }
      try {
        String dateString = logFiles[i].getName().substring("catalina.out.".length());
        fileDate = Calendar.getInstance();
        fileDate.setTime(sdf.parse(dateString));
        // Parsed dates fall at midnight, and days are truncated. With 30 kept days, a file 31 days
        // and 5 hours old gives diff 31 and is deleted, while one 30 days and 23 hours old gives
        // 30 and is kept.
        int diff = (int)((now.getTimeInMillis() - fileDate.getTimeInMillis()) / (24*60*60*1000));
        if (diff > keepLogDays) {
          logFiles[i].delete();
          if (log.isInfoEnabled()) {
            log.info(logFiles[i].getName()+" is deleted...");
          }
        }
      } catch (Exception e) {
        // A bad name or a parse error skips only that file.
        log.error(e);
      }
    }
  }
}
