/*
 * Writes the setup of every logger registered with the global LogManager: its name, level, filter
 * use, each handler's class, formatter, level and filter, and its parent. Each report line goes
 * through LogUtil.severe, so it lands in the logger LogUtil.getLogger picks. tryLevels sends one
 * message at each level from SEVERE down to FINEST to the given logger.
 */
package com.samsung.nms.util;

import java.util.Enumeration;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * LoggerInformation class
 * 
 * 
 */
public class LoggerInformation {
  /**
   * getInfo
   */
  public static void getInfo() {
    LogManager manager = LogManager.getLogManager();

    // SEVERE keeps the report visible at any level of the reporting logger except OFF.
    LogUtil.severe("***Begin Logger Information");

    for (Enumeration names = manager.getLoggerNames(); names.hasMoreElements();) {
      String loggername = (String) names.nextElement();
      Logger logger = manager.getLogger(loggername);
      // A listed name can lose its logger to garbage collection, since the manager holds loggers
      // weakly; such names are skipped.
      if (logger == null) {
        continue;
      }
      LogUtil.severe("-----------------------");
      LogUtil.severe("Logger name: >" + logger.getName() + "<");
      // A null level prints as "null" and means the level is inherited from the parent.
      LogUtil.severe("Logger level: " + logger.getLevel());

      if (logger.getFilter() != null) {
        LogUtil.severe("Using a filter");
      } else {
        LogUtil.severe("No filter used");
      }

      Handler[] h = logger.getHandlers();
      if (h.length == 0) {
        LogUtil.severe("No handlers defined");
      }

      for (int i = 0; i < h.length; i++) {
        // The header is printed once, before the first handler.
        if (i == 0) {
          LogUtil.severe("Handlers:");
        }

        /* Keep track of the formatter */
        Formatter f = h[i].getFormatter();
        LogUtil.severe(h[i].getClass().getName());
        LogUtil.severe("  using formatter: " + (f == null ? "none" : f.getClass().getName()));
        LogUtil.severe("  using level: " + h[i].getLevel());

        if (h[i].getFilter() != null) {
          LogUtil.severe("  using a filter");
        } else {
          LogUtil.severe("  no filter");
        }
      }

      Logger parent = logger.getParent();
      if (parent != null) {
        LogUtil.severe("Parent: >" + parent.getName() + "<");
      } else {
        LogUtil.severe("No parent");
      }
    }

    LogUtil.severe("*** End Logger Information");
  }

  /**
   * try different log levels
   * 
   * @param logger - log instance
   */
  public static void tryLevels(Logger logger) {
    // Which lines appear depends on the logger and handler levels; at INFO only the first three
    // are published.
    logger.severe("severe message");
    logger.warning("warning message");
    logger.info("info message");
    logger.config("config message");
    logger.fine("fine message");
    logger.finer("finer message");
    logger.finest("finest message");
  }
}
