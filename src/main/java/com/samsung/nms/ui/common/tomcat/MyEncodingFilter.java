/*
 * Filter that sets the request character encoding from the encoding init parameter and leaves it
 * unchanged when that parameter is absent.
 */
package com.samsung.nms.ui.common.tomcat;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public final class MyEncodingFilter implements Filter
{
  private FilterConfig _filterConfig = null;
  
  public void init(FilterConfig filterConfig) {
    this._filterConfig = filterConfig;
  }
  
  public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException
  {
    String encoding = this._filterConfig.getInitParameter("encoding");
    if (encoding != null) {
        // This must happen before any parameter is read, because after that the servlet API
        // ignores the call.
        req.setCharacterEncoding(encoding);
    }
    chain.doFilter(req, res);
  }

  public void destroy() {
    this._filterConfig = null;
  }
}
