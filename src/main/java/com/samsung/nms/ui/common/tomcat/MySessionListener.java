/*
 * When a session holding a SessionBean under its id ends, logs the user out through
 * LogoutProcessor, retrying as needed, then deletes that session's directory under /download in
 * the web root. Sessions without such a bean are ignored.
 */
package com.samsung.nms.ui.common.tomcat;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.login.LogoutProcessor;

import java.io.File;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MySessionListener implements HttpSessionListener
{
  private static Log log = LogFactory.getLog(MySessionListener.class);
  public MySessionListener()
  {
  }
  public void sessionCreated(HttpSessionEvent se) {
  }
  public void sessionDestroyed(HttpSessionEvent se)
  {
    if(se.getSession().getAttribute(se.getSession().getId()) instanceof SessionBean) {
      SessionBean sb = (SessionBean)se.getSession().getAttribute(se.getSession().getId());
      int count = 0;
      // Sleeps 10 seconds before each of the first 10 retries and gives up on the 11th failure,
      // leaving the directory in place. The listener can therefore block about 100 seconds.
      while(logout(se.getSession()) == false) {
        try {
          log.info(sb.getUserId() + "[" +se.getSession().getId() + "] : " + (++count) + "th retry... Wait 10 second.");
          if(count<=10) {
            Thread.sleep(10*1000);
          } else {
            log.info(sb.getUserId() + "[" +se.getSession().getId() + "] : Give up to logout.");
            return;
          }
        } catch (Exception e) {
          log.error(e);
        }
      }
      String realPath = se.getSession().getServletContext().getRealPath("/");
      File tempDirectory = new File(realPath + "/download/" + se.getSession().getId());
      removeTempDirectory(tempDirectory);
      log.info("Session destroyed :: " + se.getSession().getId());
    }
  }
  
  boolean logout(HttpSession session) {
    // Any exception, including a missing bean, counts as a failed attempt.
    SessionBean sb = (SessionBean)session.getAttribute(session.getId());
    try {
      LogoutProcessor lp = new LogoutProcessor();
      return lp.logout(session, sb.getSessionId());
    } catch (Exception e) {
      log.error(e);
      return false;
    }
  }
  
  /**
   * Deletes children before their directory so that the directory is empty when deleted. It
   * returns false only for a missing path, and failed deletes are just logged.
   */
  boolean removeTempDirectory(File file) {
    if(!file.exists()) {
      return false;
    }
    if(file.isDirectory()) {
      File[] children = file.listFiles();
      for(int i = 0 ; i < children.length ; i++) {
        removeTempDirectory(children[i]);
      }
      boolean bSuccess = file.delete();
      if(!bSuccess) {
        log.info("Fail to delete " + file.getAbsolutePath());
      }
    } else if(file.isFile()) {
      boolean bSuccess = file.delete();
      if(!bSuccess) {
        log.info("Fail to delete " + file.getAbsolutePath());
      }
    }
    return true;
  }
}
