<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="render.jspf" %>
<html><body>
<p>done</p>
<%
    Object bean = session.getAttribute(session.getId());
    if (bean instanceof com.samsung.nms.message.SessionBean)
        out.println("<p>user: " + h(((com.samsung.nms.message.SessionBean) bean).getUserId()) + "</p>");
    if (request.getAttribute("result") != null)
        out.println(render(request.getAttribute("result")));
    // multiSet: per-NE results
    if (session.getAttribute("COLUMN.VALUES") != null)
        out.println(render(session.getAttribute("COLUMN.VALUES")));
    out.println(form(request));
%>
</body></html>
