/*
 * Serves resource monitoring pages through a Struts DispatchAction. Each public handler reads
 * resourceName from the form, turns an empty value into "cpu" and any case of "FILESYSTEM" into
 * "hdd", then calls one of three protected helpers. Each helper builds a HashMap message, finds
 * the endpoint with RmiHelper.findURL (directory xml/common/ under the webapp root, key "mf.gm"),
 * sends it and checks RESULT in the first reply. On "OK" the reply BODY goes into a request
 * attribute for the forwarded view. Otherwise "error title" and "error message" are set and the
 * "error" forward is returned.
 */
package com.samsung.nms.ui.common.gm.action;

import com.samsung.nms.message.manage.GmcThreshold;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

/**
 * Resource Managing Action.
 */
public class ResourceAction extends DispatchAction implements MyMessageKey {
    /**
     * Resource type codes. setThreshold writes them into GmcThreshold.resource_type.
     */
    public static final int TYPE_CPU = 0;
    public static final int TYPE_FILESYSTEM = 1;
    public static final int TYPE_DB = 2;
    public static final int TYPE_MEMORY = 3;
    /**
     * setThreshold falls back to this code for any resource name that is not exactly "cpu", "hdd",
     * "db" or "memory".
     */
    public static final int TYPE_NETWORK = 8;
    
    /**
     * Request attributes that hold the reply BODY for the view, set only when the reply RESULT is
     * "OK".
     */
    public static final String KEY_GET_STATUS = "GM_RESOURCE_GET_STATUS";
    public static final String KEY_GET_THRESHOLD = "GM_RESOURCE_GET_THRESHOLD";
    /**
     * MSG.NAME values that select the remote handler for status reads, threshold reads and
     * threshold writes.
     */
    public static final String HANDLER_GET_RESOURCE_STATUS = "get_ems_resource_from_db";
    public static final String HANDLER_GET_THRESHOLD = "get_thrd_info";
    public static final String HANDLER_SET_THRESHOLD = "chg_thrd_info";
    
    /**
     * @param mapping
     *            The mapping used to select this instance
     * @param form
     *            The optional ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * @return forward
     * @throws Exception
     */
    public ActionForward getCondition(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception { 
        // The cast assumes a DynaActionForm with a String "resourceName" property; any other form
        // type throws ClassCastException out of the handler.
        String resourceName = (String) ((DynaActionForm) form).get("resourceName");
        
        // Normalization: null or "" becomes "cpu", and "filesystem" or "FileSystem" becomes "hdd".
        // Any other value keeps its original case, so "Memory" stays "Memory".
        if (resourceName == null || resourceName.length() == 0) {
            resourceName = "cpu";
        } else {
            if (resourceName.toUpperCase().equals("FILESYSTEM")) resourceName = "hdd";
        }
        
        HashMap body = new HashMap();
        // The remote side receives the upper-cased name, so "hdd" is sent as RES_TYPE "HDD".
        body.put("RES_TYPE", resourceName.toUpperCase());

        // The helper stores the reply under KEY_GET_THRESHOLD, or fills the error attributes that
        // the "error" view reads.
        if (getThreshold(request, body)) {
            return mapping.findForward("success.condition");
        } else {
            return mapping.findForward("error");
        }        
    }
      
    /**
     * @param mapping
     *            The mapping used to select this instance
     * @param form
     *            The optional ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * @return forward
     * @throws Exception
     */
    public ActionForward getMonitor(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception { 
        // Same steps as getStatus below; only the success forward name differs.
        String resourceName = (String) ((DynaActionForm) form).get("resourceName");
        
        if (resourceName == null || resourceName.length() == 0) {
            resourceName = "cpu";
        } else {
            if (resourceName.toUpperCase().equals("FILESYSTEM")) resourceName = "hdd";
        }
        
        // The helper upper-cases the name itself, so the lower-case form is passed here.
        if (getStatus(request, resourceName)) {
            return mapping.findForward("success.get.monitor");
        } else {
            return mapping.findForward("error");
        }        
    }      
 
    /**
     * @param mapping
     *            The mapping used to select this instance
     * @param form
     *            The optional ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * @return forward
     * @throws Exception
     */
    public ActionForward getStatus(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception { 
        String resourceName = (String) ((DynaActionForm) form).get("resourceName");
        
        if (resourceName == null || resourceName.length() == 0) {
            resourceName = "cpu";
        } else {
            if (resourceName.toUpperCase().equals("FILESYSTEM")) resourceName = "hdd";
        }
        
        if (getStatus(request, resourceName)) {
            // Shares the getStatus helper with getMonitor; only this forward name sets the two
            // apart.
            return mapping.findForward("success.get.status");
        } else {
            return mapping.findForward("error");
        }        
    }
    
    /**
     * @param mapping
     *            The mapping used to select this instance
     * @param form
     *            The optional ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * @return forward
     * @throws Exception
     */
    public ActionForward getThreshold(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {   
        String resourceName = (String) ((DynaActionForm) form).get("resourceName");
        
        if (resourceName == null || resourceName.length() == 0) {
            resourceName = "cpu";
        } else {
            if (resourceName.toUpperCase().equals("FILESYSTEM")) resourceName = "hdd";
        }
        
        HashMap body = new HashMap();
        body.put("RES_TYPE", resourceName.toUpperCase());

        // Same request as getCondition; the two differ only in which success forward is used.
        if (getThreshold(request, body)) {
            return mapping.findForward("success.get.threshold");
        }
        else {
            return mapping.findForward("error");
        }
    }    

    /**
     * @param mapping
     *            The mapping used to select this instance
     * @param form
     *            The optional ActionForm bean for this request (if any)
     * @param request
     *            The HTTP request we are processing
     * @param response
     *            The HTTP response we are creating
     * @return forward
     * @throws Exception
     */
    public ActionForward setThreshold(ActionMapping mapping, ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {        
    	// Collects readable text for INPUT.PARAMETERS in the audit fields of the set request.
    	StringBuffer parameters = new StringBuffer(100);
    	String resourceName = (String) ((DynaActionForm) form).get("resourceName");
        
        if (resourceName == null || resourceName.length() == 0) {
            resourceName = "cpu";
        } else {
            // Type matching below is case-sensitive: a form value "CPU" is not lower-cased here,
            // so it gets TYPE_NETWORK.
            if (resourceName.toUpperCase().equals("FILESYSTEM")) resourceName = "hdd";
        }
        
    	parameters.append("Resource: ").append(resourceName);        
        // name, critical, major, minor and warning are parallel arrays indexed by the position in
        // name. If one is shorter or null, the loop throws, and the catch below turns that into
        // the error forward.
        String[] nameStr = (String[]) ((DynaActionForm) form).get("name");
        String[] criticalStr = (String[]) ((DynaActionForm) form).get("critical");
        String[] majorStr = (String[]) ((DynaActionForm) form).get("major");
        String[] minorStr = (String[]) ((DynaActionForm) form).get("minor");
        String[] warningStr = (String[]) ((DynaActionForm) form).get("warning");
        String intervalStr = (String) ((DynaActionForm) form).get("interval");
        
        Vector body = new Vector();
        
        GmcThreshold threshold = null;
        
        try {
        	// With no name array, only the DEFAULT row is sent.
        	if (nameStr != null) {
        		for (int i=0; i<nameStr.length; i++) {
        			threshold = new GmcThreshold();
                	threshold.resource_type = (resourceName.equals("cpu") ? TYPE_CPU : (resourceName.equals("hdd") ? TYPE_FILESYSTEM : (resourceName.equals("db") ? TYPE_DB : (resourceName.equals("memory") ? TYPE_MEMORY : TYPE_NETWORK))));
                	threshold.resource_name = nameStr[i]; 
                	// An empty or non-numeric level throws NumberFormatException. Nothing has been
                	// sent yet, so the partly built body is discarded.
                	threshold.critical = Integer.parseInt(criticalStr[i]);
                	threshold.major = Integer.parseInt(majorStr[i]);
                	threshold.minor = Integer.parseInt(minorStr[i]);
                	threshold.warning = Integer.parseInt(warningStr[i]);
                	body.add(threshold);
                	
                	// The name is logged only when there are several rows. One row for cpu gives
                	// "Resource: cpu, critical: 90, major: 80, minor: 70, warning: 60", and ",
                	// interval: 5" is added at the end.
                	if (nameStr.length > 1) parameters.append(", name: ").append(threshold.resource_name);
                	parameters.append(", critical: ").append(threshold.critical);
                	parameters.append(", major: ").append(threshold.major);
                	parameters.append(", minor: ").append(threshold.minor);
                	parameters.append(", warning: ").append(threshold.warning);
            	}
            }
        	
        	// The DEFAULT row is always added after the per-name rows. It carries the polling
        	// interval and sets no threshold levels here.
        	threshold = new GmcThreshold();
        	// The DEFAULT row maps cpu to 0, hdd to 1, db to 2, memory to 3, and any other name to
        	// 8. The per-name rows above use the same mapping.
        	threshold.resource_type = (resourceName.equals("cpu") ? TYPE_CPU : (resourceName.equals("hdd") ? TYPE_FILESYSTEM : (resourceName.equals("db") ? TYPE_DB : (resourceName.equals("memory") ? TYPE_MEMORY : TYPE_NETWORK))));
        	threshold.resource_name = "DEFAULT"; 
        	// A missing or blank interval throws NumberFormatException and ends in the error
        	// forward, even if every per-name row parsed.
        	threshold.polling_interval = Integer.parseInt(intervalStr);        	
        	body.add(threshold);
        	
        	parameters.append(", interval: ").append(threshold.polling_interval);
        } catch (Exception e) {
            request.setAttribute("error title", "");
            request.setAttribute("error message", "Parameter is abnormal.");
            return mapping.findForward("error");
        }
        
        // resourceName is passed on so the helper can choose the audit message key for this
        // resource.
        if (setThreshold(request, body, resourceName, parameters.toString())) {
            return mapping.findForward("success.set.threshold");
        }
        else {
            return mapping.findForward("error");
        }
    }
    
    /**
     * @param request HttpServletRequest
     * @param resourceName String
     * @return true(success) or false(failed)
     */
    protected boolean getStatus(HttpServletRequest request, String resourceName) {
        // The session LOCALE attribute wins over the browser locale. It is used only to localize
        // error messages.
        Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();
        
        HashMap reqHm = new HashMap();
        // MSG.TYPE, NE.TYPE and MSG.NAME form the envelope; the three helpers differ in MSG.NAME
        // and BODY.
        reqHm.put("MSG.TYPE", ((Object) "hashmap"));
        reqHm.put("NE.TYPE", "nms");
        reqHm.put("MSG.NAME", HANDLER_GET_RESOURCE_STATUS);
        HashMap body = new HashMap();
        // Unlike getThreshold, this helper builds its own BODY from the name.
        body.put("RES_TYPE", resourceName.toUpperCase());
        reqHm.put("BODY", body);

        try {
            // The endpoint is looked up again on every call, from files under xml/common/ in the
            // deployed webapp.
            String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "xml/common/", "mf.gm");
            AbstractList resultList = RmiHelper.send(url, reqHm);
            // Only the first reply element is read. An empty list throws, and the catch reports it
            // as an RMI failure.
            HashMap response = (HashMap) resultList.get(0);

            // A reply without RESULT gives null. equals then throws, and that is also reported as
            // an RMI failure.
            String result = (String) response.get("RESULT");

            if (result.equals("OK")) {
                request.setAttribute(KEY_GET_STATUS, response.get("BODY"));
            } else {
                // A non-"OK" reply gets the generic "message.failure" text, which keeps it apart
                // from transport errors.
                request.setAttribute("error title", "");
                request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
                return false;
            }
            return true;
        } catch (Exception e) {
            // Every exception, whether thrown while sending or while reading the reply, gets the
            // "letter.message.rmifail.login" text.
            e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
            return false;
        }
    }
    
    /**
     * @param request HttpServletRequest
     * @return true(success) or false(failed)
     */
    protected boolean getThreshold(HttpServletRequest request, HashMap body) {
        Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();
        
        HashMap reqHm = new HashMap();
        reqHm.put("MSG.TYPE", ((Object) "hashmap"));
        reqHm.put("NE.TYPE", ((Object) "nms"));
        reqHm.put("MSG.NAME", HANDLER_GET_THRESHOLD);

        reqHm.put("BODY", body);

        try {
            String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "xml/common/", "mf.gm");
            AbstractList resultList = RmiHelper.send(url, reqHm);
            HashMap response = (HashMap) resultList.get(0);

            String result = (String) response.get("RESULT");

            if (result.equals("OK")) {
                // The view reads the threshold data from this attribute; its shape is whatever the
                // remote handler returns.
                request.setAttribute(KEY_GET_THRESHOLD, response.get("BODY"));
            } else {
                request.setAttribute("error title", "");
                request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
            return false;
        }
    }
    
    /**
     * @param request HttpServletRequest
     * @param body Vector
     * @return true(success) or false(failed)
     */
    protected boolean setThreshold(HttpServletRequest request, Vector body, String resourceName, String parameters) {
        Locale locale = (Locale) request.getSession().getAttribute("LOCALE");
        if (locale == null) locale = request.getLocale();
        
        HashMap reqHm = new HashMap();
        reqHm.put("MSG.TYPE", ((Object) "hashmap"));
        reqHm.put("NE.TYPE", ((Object) "nms"));
        reqHm.put("MSG.NAME", HANDLER_SET_THRESHOLD);
        reqHm.put("BODY", body);
        // The message key is built from the normalized name, for example "set.threshold.hdd", and
        // looked up without the request locale.
        reqHm.put("INPUT.MSG", MyI18N.getString("set.threshold." + resourceName));
        // INPUT.TYPE, FUNCTION.TYPE, NE.DN and INPUT.PARAMETERS are sent with the write alongside
        // INPUT.MSG.
        reqHm.put("INPUT.TYPE", "inputtype.set");
        reqHm.put("FUNCTION.TYPE", "menu.gm");
        reqHm.put("NE.DN", "-1.-1.-1");
        reqHm.put("INPUT.PARAMETERS", parameters);
        // WebLogWriter.fillUserInfo adds entries taken from the request to the message before it
        // is sent.
        WebLogWriter.fillUserInfo(reqHm, request);
        
        try {
            String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "xml/common/", "mf.gm");
            AbstractList resultList = RmiHelper.send(url, reqHm);
            HashMap response = (HashMap) resultList.get(0);
            String result = (String) response.get("RESULT");
            // Success sets no request attribute; the caller only picks the success forward.
            if (result.equals("OK")) return true;
            request.setAttribute("error title", "");
            request.setAttribute("error message", MyI18N.getString(locale, "message.failure"));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            request.setAttribute("error title", "");
            request.setAttribute("error message", MyI18N.getString(locale, "letter.message.rmifail.login"));
            return false;
        }
    }
}
