<%@ page contentType="text/html; charset=UTF-8" import="com.samsung.nms.ui.common.tag.pagetable.TableDataAdaptor" %><%@ include file="render.jspf" %>
<html><body>
<%
    // the paged table an action left in the request or session under the forward's "model" name
    String name = request.getParameter("model");
    Object model = request.getAttribute(name) != null ? request.getAttribute(name) : session.getAttribute(name);
    if (model instanceof TableDataAdaptor) {
        TableDataAdaptor table = (TableDataAdaptor) model;
        int pageNo = request.getParameter("page_no") == null ? 1 : Integer.parseInt(request.getParameter("page_no"));
        int lines = request.getParameter("line_per_page") == null ? 10 : Integer.parseInt(request.getParameter("line_per_page"));
        table.setPageInfo(pageNo, lines);
        out.println("<table border='1'>" + row(table.getHeader(), "th"));
        for (int r = (pageNo - 1) * lines; r < Math.min(table.getTotalRowCnt(), pageNo * lines); r++)
            if (table.getRow(r) != null)
                out.println(row(table.getRow(r), "td"));
        out.println("</table><p>total: " + table.getTotalRowCnt() + "</p>");
    }
    for (String message : new String[] { "MESSAGE", "message" })
        if (request.getAttribute(message) != null)
            out.println("<p>" + h(request.getAttribute(message)) + "</p>");
    out.println(form(request));
%>
</body></html>
