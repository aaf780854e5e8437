/*
 * Filter that passes a request on only when its session holds a SessionBean under the session id,
 * or when its path ends in an exempt file name. Other requests are forwarded to an error page with
 * ERROR_CODE 1. The init parameters except-files and error-page add exemptions and replace the
 * default page.
 */
package com.samsung.nms.ui.common.tomcat;

import com.samsung.nms.message.SessionBean;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public final class MyAccessFilter implements Filter
{
  private FilterConfig _filterConfig = null;
  
  public void init(FilterConfig filterConfig) {
    this._filterConfig = filterConfig;
  }
  
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException,ServletException
  {
    HttpServletRequest httpReq = (HttpServletRequest)req;
    String exceptFiles = "index.html,alive.do";
    if (this._filterConfig.getInitParameter("except-files") != null) {
      // Configured names are added to the built-in index.html and alive.do; they do not replace
      // them.
      exceptFiles += "," + this._filterConfig.getInitParameter("except-files");
    }
    
    String errorPage = this._filterConfig.getInitParameter("error-page");
    if (errorPage==null) {
      errorPage = "/contents/common/error.jsp";
    }
    
    String[] files = exceptFiles.split(",");
    String reqPath = httpReq.getServletPath() + (httpReq.getPathInfo() != null ? httpReq.getPathInfo() : "");
    for(int i=0;i<files.length;i++) {
      // A suffix match after adding a leading slash: "alive.do" becomes "/alive.do", so
      // "/x/alive.do" passes but "/xalive.do" does not.
      if (reqPath.endsWith(files[i].startsWith("/") ? files[i] : "/" + files[i])) {
        // excepted file: no session check
        chain.doFilter(httpReq, res);
        return;
      }
    }
    // getSession creates a session when none exists, and a new session holds no bean, so it fails
    // the check.
    HttpSession session = httpReq.getSession();
    if (!(session.getAttribute(session.getId()) instanceof SessionBean)) {
      httpReq.setAttribute("ERROR_CODE",new Integer(1));
      httpReq.setAttribute("ERROR_VALUE", "Session is invaild. Sorry...");
      RequestDispatcher rd = this._filterConfig.getServletContext().getRequestDispatcher(errorPage);
      rd.forward(httpReq, res);
      return;
    }
    chain.doFilter(httpReq, res);
  }
  
  public void destroy() {
    this._filterConfig = null;
  }
}
