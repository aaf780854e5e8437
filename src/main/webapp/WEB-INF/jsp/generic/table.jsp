<%@ page contentType="text/html; charset=UTF-8" %><%@ include file="render.jspf" %>
<html><body>
<%
    Vector names = (Vector) request.getAttribute("COLUMN.NAME");
    Vector[] values = (Vector[]) request.getAttribute("COLUMN.VALUES");
    Vector headers = (Vector) request.getAttribute("COLUMN_HEADERS");
    Vector viewData = (Vector) request.getAttribute("VIEW_DATA");
    Object bean = request.getAttribute("ResultTableBean");
    if (names != null || values != null) {
        out.println("<table border='1'>" + (names == null ? "" : row(names, "th")));
        for (int r = 0; values != null && values.length > 0 && r < values[0].size(); r++) {
            List cells = new ArrayList();
            for (int c = 0; c < values.length; c++)
                cells.add(values[c].get(r));
            out.println(row(cells, "td"));
        }
        out.println("</table>");
    } else if (viewData != null) {
        out.println("<table border='1'>" + (headers == null ? "" : row(headers, "th")));
        for (Object r : viewData)
            out.println(row((List) r, "td"));
        out.println("</table>");
    } else if (bean instanceof com.samsung.nms.ui.prj.tag.TableBean) {
        com.samsung.nms.ui.prj.tag.TableBean table = (com.samsung.nms.ui.prj.tag.TableBean) bean;
        out.println("<table border='1'>" + row(table.getColumnNames(), "th"));
        for (int r = 0; r < table.getRowCount(); r++)
            out.println(row(table.getRow(r), "td"));
        out.println("</table>");
    } else {
        out.println(render(request.getAttribute("resp_data") != null ? request.getAttribute("resp_data") : request.getAttribute("result")));
    }
    Object total = request.getAttribute("total_line") != null ? request.getAttribute("total_line") : request.getAttribute("TOTAL_ROW");
    if (total != null)
        out.println("<p>total: " + h(total) + "</p>");
    out.println(form(request));
%>
</body></html>
