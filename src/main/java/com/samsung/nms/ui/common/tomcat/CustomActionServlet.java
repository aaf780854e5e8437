/*
 * Struts action servlet that holds a ContextInitializer from init to destroy and stamps each
 * request with a time before normal processing.
 */
package com.samsung.nms.ui.common.tomcat;

import com.samsung.nms.util.CTime;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionServlet;

public class CustomActionServlet extends ActionServlet 
{    
  ContextInitializer ci = null;
  public void init() throws ServletException {
    super.init();
    ci = new ContextInitializer();
  }
  public void destroy() {
    // Cancels the log cleanup timer before shutdown; ci is set only in init.
    ci.removeTimer();
    super.destroy();
  }
    
  protected void process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
    // request time setting
    request.setAttribute("REQUEST.TIME", CTime.getCurrentDBTime());
    
    super.process(request,response);
  }
}
