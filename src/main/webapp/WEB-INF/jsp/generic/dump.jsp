<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="render.jspf" %>
<html><body>
<%
    Map attributes = new TreeMap();
    for (Enumeration e = request.getAttributeNames(); e.hasMoreElements(); ) {
        String name = (String) e.nextElement();
        if (!name.startsWith("org.apache.") && !name.startsWith("javax."))
            attributes.put(name, request.getAttribute(name));
    }
    out.println("<h3>request</h3>" + render(attributes));
    attributes.clear();
    for (Enumeration e = session.getAttributeNames(); e.hasMoreElements(); ) {
        String name = (String) e.nextElement();
        if (!name.startsWith("org.apache."))
            attributes.put(name, session.getAttribute(name));
    }
    out.println("<h3>session</h3>" + render(attributes));
    out.println(form(request));
%>
</body></html>
