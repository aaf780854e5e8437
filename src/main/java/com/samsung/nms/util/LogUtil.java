package com.samsung.nms.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * LogUtil class
 * 
 * 
 */
public class LogUtil {
  /**
   * nms_home path
   */
  private static String nms_home = System.getProperty("nms.home");

  /**
   * property file name
   */
  private static String fileName = nms_home + "/data/properties/Log.properties";

  /**
   * whether is init
   */
  private static boolean isInit = false;

  /**
   * log name
   */
  private static String logName = null;

  /**
   * read log properties
   * 
   * @param lMgr - log manager
   */
  public static void readLogProperties(LogManager lMgr) {
    // Any failure to open or read the file is ignored and isInit stays false, so the next init or
    // initCustomFileLogger call tries again.
    try (FileInputStream fl = new FileInputStream(new File(fileName))) {
      lMgr.readConfiguration(fl);
      isInit = true;
    } catch (Exception e) {
    }
  }

  /**
   * init
   * 
   * @param name - logger name
   */
  public static synchronized Logger init(String name) {
    // The file is read only until one read succeeds; after that the configuration already held by
    // the LogManager is reused.
    LogManager lMgr = LogManager.getLogManager();
    if (!isInit) {
      readLogProperties(lMgr);
    }

    // A logger already registered under this name is returned as is, so handlers are attached only
    // on the first init for a name.
    Logger log = lMgr.getLogger(name);
    if (log != null)
      return log;

    log = Logger.getLogger(name);
    // "default.handlers" takes precedence over the global "handlers" list.
    String handlerStr = lMgr.getProperty("default.handlers");
    if (handlerStr == null) {
      handlerStr = lMgr.getProperty("handlers");
    }

    String levelStr = lMgr.getProperty(".level");

    // Records go only to the handlers added below, not also to the parent loggers' handlers.
    log.setUseParentHandlers(false);

    if (handlerStr != null) {
      Class handlerClass = null;
      Handler handler = null;
      // Class names are split on commas without trimming, so an entry with a surrounding space
      // fails to load.
      String[] handlers = handlerStr.split(",");
      // Reads the system property "console"; unless it is "true", ConsoleHandler entries in the
      // list are skipped.
      boolean isConsole = Boolean.getBoolean("console");

      for (int i = 0; i < handlers.length; i++) {
        try {
          handlerClass = Class.forName(handlers[i]);
          handler = (Handler) handlerClass.newInstance();

          if (isConsole || !(handler instanceof ConsoleHandler)) {
            if (handler instanceof LogFileHandler) {
              ((LogFileHandler) handler).init(name);
            }

            // A level on this logger or its nearest ancestor wins; ".level" applies only when the
            // whole chain has none, and is then set on the logger too.
            Level level = getLevel(log);
            if (level != null) {
              handler.setLevel(level);
            } else if (levelStr != null) {
              handler.setLevel(Level.parse(levelStr.trim()));
              log.setLevel(handler.getLevel());
            }

            log.addHandler(handler);
          }
        } catch (Exception e) {
          // A handler that fails to load or construct is reported and skipped; the rest of the
          // list is still tried.
          e.printStackTrace();
        }
      }
    }

    lMgr.addLogger(log);

    return log;
  }

  /**
   * set log name
   * 
   * @param logName - log name
   */
  public static void setLogName(String logName) {
    LogUtil.logName = logName;
  }

  /**
   * get level
   * 
   * @param log - log instance
   * 
   * @return log level
   */
  private static Level getLevel(Logger log) {
    // Walks up the parent chain and returns null when no logger on the way has a level.
    if (log == null)
      return null;

    Level level = log.getLevel();
    if (level != null)
      return level;

    return getLevel(log.getParent());
  }

  /**
   * custom file logger
   * 
   * @param logname - log name
   * 
   * @return logger
   */
  public static Logger initCustomFileLogger(String logname) {
    LogManager lMgr = LogManager.getLogManager();
    if (!isInit) {
      readLogProperties(lMgr);
    }

    Logger log = lMgr.getLogger(logname);
    if (log != null)
      return log;

    log = Logger.getLogger(logname);

    // Keys are prefixed with the handler class and logger name, e.g. logname "audit" reads
    // "com.samsung.nms.util.LogFileHandler.audit.filename".
    String className = "com.samsung.nms.util.LogFileHandler." + logname;
    String name = lMgr.getProperty(className + ".filename");
    String formatter = lMgr.getProperty(className + ".formatter");
    String count = lMgr.getProperty(className + ".count");
    String path = lMgr.getProperty(className + ".path");
    String filter = lMgr.getProperty(className + ".filter");
    String level = lMgr.getProperty(logname + ".level");

    // Falls back to the global ".level"; the level passed on may still be null.
    if (level == null)
      level = lMgr.getProperty(".level");
    String fileSize = lMgr.getProperty(className + ".limit");
    String dateformat = lMgr.getProperty(className + ".dateformat");
    String encoding = lMgr.getProperty(className + ".encoding");

    try {
      LogFileHandler fh = new LogFileHandler(level, filter, formatter, dateformat, path, name,
          count, fileSize, encoding);
      log.addHandler(fh);
    } catch (Exception e) {
      // If the handler cannot be built, the logger is still registered and returned, without a
      // handler of its own.
      e.printStackTrace();
    }

    lMgr.addLogger(log);
    return log;
  }

  /**
   * clear log handler
   * 
   * @param log - log instance
   */
  public static void clearLogHandler(Logger log) {
    // The loop runs over a snapshot array, so removing handlers does not disturb it.
    Handler[] handlers = log.getHandlers();

    for (int i = 0; i < handlers.length; i++) {
      log.removeHandler(handlers[i]);
    }
  }

  /**
   * get logger
   * 
   * @return log instance
   */
  public static Logger getLogger() {
    // Without a set log name each thread logs under its own thread name.
    if (logName != null)
      return Logger.getLogger(logName);
    else
      return Logger.getLogger(Thread.currentThread().getName());
  }

  /**
   * is debug level
   * 
   * @return true if this is debug mode
   */
  public static boolean isDebug() {
    return isLoggable(Level.FINE);
  }

  /**
   * is allow severe
   * 
   * @return true if this is severe mode
   */
  public static boolean isAllowSevere() {
    return isLoggable(Level.SEVERE);
  }

  /**
   * is allow warning
   * 
   * @return true if this is warning mode
   */
  public static boolean isAllowWarning() {
    return isLoggable(Level.WARNING);
  }

  /**
   * is allow info
   * 
   * @return true if this is info mode
   */
  public static boolean isAllowInfo() {
    return isLoggable(Level.INFO);
  }

  /**
   * is allow config
   * 
   * @return true if this is config mode
   */
  public static boolean isAllowConfig() {
    return isLoggable(Level.CONFIG);
  }

  /**
   * is loggable
   * 
   * @param level - log level
   * 
   * @return true if log enable
   */
  public static boolean isLoggable(Level level) {
    // Only this logger's own level is checked, not its parents'. No level means every level
    // passes; OFF blocks all. Otherwise, with INFO (800), WARNING (900) passes and FINE (500) does
    // not.
    Level currentLogLevel = getLogger().getLevel();
    if (currentLogLevel == null)
      return true;

    if (currentLogLevel == Level.OFF)
      return false;

    return (currentLogLevel.intValue() <= level.intValue());
  }

  /**
   * info
   * 
   * @param msg - message to info
   */
  public static void info(String msg) {
    getLogger().info(msg);
  }

  /**
   * config
   * 
   * @param msg - message to log
   */
  public static void config(String msg) {
    getLogger().config(msg);
  }

  /**
   * warning
   * 
   * @param msg - message to log
   */
  public static void warning(String msg) {
    getLogger().warning(msg);
  }

  /**
   * severe
   * 
   * @param msg - message to log
   */
  public static void severe(String msg) {
    getLogger().severe(msg);
  }

  /**
   * fine
   * 
   * @param msg - message to log
   */
  public static void fine(String msg) {
    getLogger().fine(msg);
  }

  /**
   * finest
   * 
   * @param msg - message to log
   */
  public static void finest(String msg) {
    getLogger().finest(msg);
  }

  /**
   * warning
   * 
   * @param log - log instance
   * @param e - throwable to handle
   */
  public static void warning(Logger log, Throwable e) {
    // The check uses the current thread's logger, not the log argument.
    if (!isLoggable(Level.WARNING)) {
      return;
    }

    StringBuffer buffer = new StringBuffer(30);
    StackTraceElement[] ste = e.getStackTrace();

    buffer.append(e.toString());
    buffer.append("\n");
    for (int i = 0; i < ste.length; i++) {
      buffer.append("\t\t\t\t\t");
      buffer.append(ste[i]);
      buffer.append("\n");
    }

    log.warning(buffer.toString());
  }

  /**
   * warning
   * 
   * @param e - throwable to handle
   */
  public static void warning(Throwable e) {
    warning(getLogger(), e);
  }

  /**
   * getLogName
   * 
   * @return log name
   */
  public static String getLogName() {
    if (logName != null)
      return logName;
    else
      return Thread.currentThread().getName();
  }

  /**
   * change log level
   * 
   * @param level - log level
   */
  public static void changeLogLevel(String level) {
    LogManager manager = LogManager.getLogManager();
    // Every registered logger whose name starts with the current log name is changed, e.g. "nms"
    // also matches "nms.db".
    for (Enumeration names = manager.getLoggerNames(); names.hasMoreElements();) {
      String loggerName = (String) names.nextElement();
      Logger logger = manager.getLogger(loggerName);
      if ((logger != null) && (loggerName != null) && (loggerName.startsWith(getLogName()))) {
        severe("changeLogLevel : " + loggerName);
        logger.severe("change Level : " + logger.getLevel() + "-->" + level);
        // An unknown level name throws IllegalArgumentException after the change was already
        // announced, and stops the loop.
        Level newLevel = Level.parse(level);
        logger.setLevel(newLevel);
        // Handler levels are reset too, otherwise a stricter handler level would keep filtering
        // records.
        Handler[] handlers = logger.getHandlers();
        for (int i = 0; i < handlers.length; i++) {
          handlers[i].setLevel(newLevel);
        }
      }
    }
  }

  /**
   * close
   */
  public static void close() {
    LogManager lMgr = LogManager.getLogManager();
    Enumeration e = lMgr.getLoggerNames();
    while (e.hasMoreElements()) {
      Logger logger = Logger.getLogger((String) e.nextElement());
      Handler[] handlers = logger.getHandlers();
      for (int i = 0; i < handlers.length; i++) {
        // Handlers are flushed before closing; the loggers themselves stay registered.
        handlers[i].flush();
        handlers[i].close();
      }
    }
  }

  /**
   * get log level
   * 
   * @param logName - log name
   * 
   * @return log level
   */
  public static String getLogLevel(String logName) {
    String[] names = new String[1];
    names[0] = logName;
    Map result = getLogLevel(names);
    // Returns null when the file cannot be read, since the map is then empty.
    return (String) result.get(logName);
  }

  /**
   * get log level
   * 
   * @param logNames - logNames
   * 
   * @return log level
   */
  public static Map getLogLevel(Object[] logNames) {
    HashMap result = new HashMap();

    Properties properties = new Properties();
    String defaultLevel = null;
    String procLevel = null;

    try (FileInputStream in = new FileInputStream(fileName)) {
      // Reads the file from disk, not the LogManager's live configuration, so levels set by
      // changeLogLevel are not reflected.
      properties.load(in);

      // Lookup order per name: "<name>.level", then ".level", then "default.level", then INFO.
      defaultLevel = "INFO";

      procLevel = properties.getProperty(".level");
      if (procLevel == null) {
        procLevel = properties.getProperty("default.level");
      }

      if (procLevel != null) {
        defaultLevel = procLevel;
      }

      for (int i = 0; i < logNames.length; i++) {
        procLevel = properties.getProperty(logNames[i] + ".level", defaultLevel);
        info("key : " + logNames[i] + "\n" + "value : " + procLevel);
        result.put(logNames[i], procLevel);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return result;
  }
}
