/*
 * Tiles request processor that screens every request before its action runs. The inhibit pattern
 * and the exempt paths are read from message resources once, at construction. A parameter value
 * matching the pattern, or a missing session attribute keyed by the session id, sets an "error
 * message" request attribute and forwards to the "parameter.invalid" or "session.invalid" forward.
 */
package com.samsung.nms.ui.common.tomcat;

import com.samsung.nms.util.MyI18N;

import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.TilesRequestProcessor;

public class CustomTilesRequestProcessor extends TilesRequestProcessor{
  
  String inhibitPattern = null;
  String[] noSessionUrls = null;
  
  public CustomTilesRequestProcessor(){
    super();
    inhibitPattern = com.samsung.nms.util.MyI18N.getString("message.inhibit.word.pattern");
    // Entries are compared with the path by exact equality, so "/login" matches but " /login" does
    // not.
    noSessionUrls = com.samsung.nms.util.MyI18N.getString("message.noSession.url").split(",");
    
    log.info("INHIBIT PATTERN = ["+ inhibitPattern + "]");
    log.info("NO SESSION URL = ["+com.samsung.nms.util.MyI18N.getString("message.noSession.url") + "]");
  }
  
  /**
   * This is overide method. Check that request is contain inhibit words or not, check that session is expired or not.
   * @param request The request which is got.
   */
  public boolean processPreprocess(HttpServletRequest request, HttpServletResponse response) {
	ActionMapping mapping = null;
	
    Locale locale = (Locale)request.getSession().getAttribute("LOCALE");
    if (locale == null){
		locale = request.getLocale();
    }
    
    try
    {
    	String path = processPath(request, response);
    	
        // An empty pattern turns parameter screening off.
        if(this.inhibitPattern.length()>0) {
      	Enumeration<?> names = request.getParameterNames();
          String parameter = null;
          while(names.hasMoreElements()) {
      		// Only the first value of each parameter is tested, because getParameter returns the
      		// first of several values.
      		parameter = request.getParameter((String) names.nextElement());
      		// matches needs the whole lowercased value to match, hence the leading and trailing
      		// (.*) in the sample pattern.
      		if(parameter.toLowerCase().matches(this.inhibitPattern)) { // e.g.) inhibitPattern -> "(.*)(<script>|</script>)(.*)" 
      			log.info("parameter["+parameter+"] contains inhibit words...");
      			request.setAttribute("error message", com.samsung.nms.util.MyI18N.getString(locale, "message.inhibit.word"));
      			mapping = processMapping(request, response, path);
      			processForwardConfig(request, response, mapping.findForward("parameter.invalid"));
      			return false;
      		}
      	}
        }		
                  
        for(int i = 0 ; i < this.noSessionUrls.length ; i++) {
          // Exempt paths skip the session check but have already gone through parameter screening.
          if(this.noSessionUrls[i].equals(path)) {
      		return true;
          }
        }
              
        HttpSession session = request.getSession();
        // getSession creates a session when none exists, and a new session has no such attribute,
        // so it is sent to "session.invalid".
        if(session.getAttribute(String.valueOf(session.getId())) == null) {
          request.setAttribute("error message", com.samsung.nms.util.MyI18N.getString(locale, "message.session.invalid"));
          mapping = processMapping(request, response, path);
          processForwardConfig(request, response, mapping.findForward("session.invalid"));
          return false;
        }
      
        return true;
    }
    catch(Exception ex)
    {
    	log.error("request preprocessing failed", ex);
    	try {
    		// On any exception, including a missing forward, the method returns false and sends a
    		// 500 if the response is still uncommitted; an IOException from sendError is dropped.
    		if(!response.isCommitted()) {
    			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    		}
    	} catch(java.io.IOException ioe) {
    	}
    	return false;
    }
  }						

  private static Log log = LogFactory.getLog(CustomTilesRequestProcessor.class);
}
