<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="render.jspf" %>
<html><body>
<h3>error</h3>
<%
    String[] names = { "error title", "error message", "MESSAGE", "ss_error_key", "ERROR_CODE", "ERROR_VALUE" };
    for (String name : names)
        if (request.getAttribute(name) != null)
            out.println("<p>" + h(request.getAttribute(name)) + "</p>");
    out.println(form(request));
%>
</body></html>
