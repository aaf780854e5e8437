<%@ page contentType="text/html; charset=UTF-8" import="java.util.*, java.beans.*, java.lang.reflect.Array" %><%!
    // The DB management screens leave result beans (dbm_*_result, dbm_error_key, error texts):
    // each is shown with its properties, lists as rows, maps as name/value pairs.
    static String h(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String show(Object o) throws Exception {
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("<table border='1'>");
            for (Object e : ((Map) o).entrySet())
                sb.append("<tr><th>").append(h(((Map.Entry) e).getKey())).append("</th><td>").append(show(((Map.Entry) e).getValue())).append("</td></tr>");
            return sb.append("</table>").toString();
        }
        if (o instanceof Collection)
            o = ((Collection) o).toArray();
        if (o != null && o.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("<table border='1'><tr>");
            for (int i = 0; i < Array.getLength(o); i++)
                sb.append("<td>").append(show(Array.get(o, i))).append("</td>").append(Array.get(o, i) instanceof Collection ? "</tr><tr>" : "");
            return sb.append("</tr></table>").toString();
        }
        if (o == null || !o.getClass().getName().startsWith("com.samsung."))
            return h(o);
        StringBuilder sb = new StringBuilder("<table border='1'>");
        for (PropertyDescriptor p : Introspector.getBeanInfo(o.getClass(), Object.class).getPropertyDescriptors())
            if (p.getReadMethod() != null)
                sb.append("<tr><th>").append(p.getName()).append("</th><td>").append(show(p.getReadMethod().invoke(o))).append("</td></tr>");
        return sb.append("</table>").toString();
    }
%><html><body>
<%
    for (Enumeration e = request.getAttributeNames(); e.hasMoreElements(); ) {
        String name = (String) e.nextElement();
        if (name.startsWith("dbm_") || name.startsWith("error") || name.equals("result"))
            out.println("<h3>" + h(name) + "</h3>" + show(request.getAttribute(name)));
    }
    for (Enumeration e = session.getAttributeNames(); e.hasMoreElements(); ) {
        String name = (String) e.nextElement();
        if (name.startsWith("dbm_") && request.getAttribute(name) == null)
            out.println("<h3>" + h(name) + "</h3>" + show(session.getAttribute(name)));
    }
%>
</body></html>
