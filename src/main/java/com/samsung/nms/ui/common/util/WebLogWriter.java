/*
 * Builds audit log entries for web requests: callers pass either separate fields or a ready map,
 * fillUserInfo adds the session user, client address and request time, and the map goes to
 * LogWriter.addLog.
 */
package com.samsung.nms.ui.common.util;

import com.samsung.nms.message.SessionBean;
import com.samsung.nms.util.log.LogWriter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WebLogWriter {
    public static final String EMS_DN = "-1.-1.-1";

    public static void addLog(String funcType,String inputType,String inputMsg,String neDn,String result,String parameters , HttpServletRequest request) {
        Map map = new HashMap(20);
        map.put("FUNCTION.TYPE",funcType);
        map.put("INPUT.TYPE",inputType);
        map.put("INPUT.MSG",inputMsg);
        map.put("NE.DN",neDn);
        map.put("RESULT",result);
        map.put("INPUT.PARAMETERS",parameters);

        fillUserInfo(map, request);

        LogWriter.addLog(map);
        System.out.println("WebLogWriter::map "+map);
    }

    /**
     * The caller's map is changed in place, so the user fields stay in it after the call.
     */
    public static void addLog(Map mapAllInfo, HttpServletRequest request) throws Exception {
        fillUserInfo(mapAllInfo, request);

        LogWriter.addLog(mapAllInfo);
    }
    public static void fillUserInfo(Map map,HttpServletRequest request) {
        // getSession() creates a session when none exists, so a new session yields no bean.
        HttpSession session = request.getSession();
        SessionBean bean;
        // The bean is stored under the session's own id; without one, the id is empty and the
        // privilege is -1.
        bean = (SessionBean) session.getAttribute(String.valueOf(session.getId()));
        String loginId = bean == null ? "": bean.getId();
        int privilege = bean == null ? -1 : bean.getPrivilege();

        map.put("SRC.ID",loginId);
        map.put("SRC.PRIVILEGE",new Integer(privilege));
        map.put("SRC.IP",request.getRemoteAddr());
        // The request must already carry a REQUEST.TIME attribute, or toString() throws
        // NullPointerException.
        map.put("REQUEST.TIME", request.getAttribute("REQUEST.TIME").toString());
    }

}
