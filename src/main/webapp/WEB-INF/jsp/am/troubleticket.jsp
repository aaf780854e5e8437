<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %><%
    // a list of the trouble-ticket screens (ui/common/am/troubleticket): its header, its rows of HTML
    // cells (a rule's or group's first cell holds its radio button and its fields, which the
    // screen's showDetails shows) and, for the histories, the rows of all pages
    Hashtable result = (Hashtable) request.getAttribute("result");
    String[] header = (String[]) result.get("resultHeader");
    Vector rows = (Vector) result.get("vectorResult");
%>
<html><head><script>
function showDetails(row) {
    var cell = document.getElementById("list").rows[row + 1].cells[0], text = [];
    for (var i = 0; i < cell.children.length; i++)
        text.push(cell.children[i].name + ": " + cell.children[i].value);
    document.getElementById("details").textContent = text.join("\n");
}
</script></head><body>
<table id="list" border="1"><tr><% for (String h : header) { %><th><%= h %></th><% } %></tr>
<% for (Object row : rows) { %><tr><% for (Object cell : (Vector) row) { %><td><%= cell %></td><% } %></tr>
<% } %></table>
<% if (result.get("count") != null) { %><p>total: <%= result.get("count") %></p><% } %>
<pre id="details"></pre>
</body></html>
