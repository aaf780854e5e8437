package com.samsung.nms.util;

import java.io.InputStream;
import java.util.Vector;

/**
 * Platform class
 * 
 * 
 */
public class Platform {
  /**
   * get platform
   * 
   * @return platform
   */
  public static String getPlatform() {
    String os = System.getProperty("os.name");

    // Any other OS name, e.g. "SunOS" or "Mac OS X", is reported as "unix".
    if (os.toLowerCase().startsWith("windows")) {
      return "windows";
    } else if (os.toLowerCase().startsWith("linux")) {
      return "linux";
    } else {
      /* Should be 'unix' */
      return "unix";
    }
  }

  /**
   * exec
   * 
   * @param command - command to exec
   * 
   * @return return vector
   */
  public static Vector exec(String command) {
    return exec(command, true);
  }

  /**
   * exec
   * 
   * @param command - command to exec
   * @param isReadInput - whether read input or not
   * 
   * @return return vector
   */
  public static Vector exec(String command, boolean isReadInput) {
    StreamHandler inputHandler = null;
    try {
      if (LogUtil.isAllowInfo())
        LogUtil.info("[Platform] exec command : " + command);
      // The command string is split on whitespace and run without a shell, so pipes and quoting
      // are not interpreted.
      Process p = Runtime.getRuntime().exec(command);

      InputStream inStream = p.getInputStream();
      inputHandler = new StreamHandler(inStream, isReadInput); // In data

      InputStream errStream = p.getErrorStream();
      StreamHandler errHandler = new StreamHandler(errStream, false);

      // Both streams are handed to StreamHandler threads; joining them after waitFor ensures all
      // output has been collected before the lines are read.
      p.waitFor();
      inputHandler.join();
      errHandler.join();

      p.getOutputStream().close();
    } catch (Exception e) {
    }
    // Any exception is ignored; the result is the lines gathered so far, or an empty Vector if the
    // process never started.
    if (inputHandler != null)
      return inputHandler.getLines();
    else
      return new Vector();
  }

  /**
   * Handle input streaming
   * 
   * @param stream - input stream to handle
   */
  public static void handleInputStream(InputStream stream) {
    new StreamHandler(stream, false);
  }
}
