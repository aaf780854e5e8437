<%@ page contentType="text/html; charset=UTF-8" %><%
    // the trap-target table shown is the one create and delete work on (SnmpTargetAction)
    Object table = request.getAttribute(com.samsung.nms.ui.prj.ss.SSConstants.RESULT_TABLE);
    if (table != null)
        session.setAttribute(com.samsung.nms.ui.prj.ss.SSConstants.SNMPTARGET_TABLE, table);
%><jsp:include page="/WEB-INF/jsp/generic/table.jsp"/>
