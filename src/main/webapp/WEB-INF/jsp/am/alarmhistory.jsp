<%@ page contentType="text/html; charset=UTF-8" import="java.util.*" %><%
    // a page of AmHistoryAction.query: its header and rows are HTML cells; the checked rows
    // (their indexes, joined by '/') go to its change method
    Hashtable result = (Hashtable) request.getAttribute("result");
    String[] header = (String[]) result.get("header");
    Vector rows = (Vector) result.get("vectorResult");
%>
<html><head><script>
function _CHECK_ALL(f) {
    var boxes = document.getElementsByName("checkbox");
    for (var i = 0; i < boxes.length; i++) boxes[i].checked = f.checkboxAll.checked;
}
function callAlarmIDHelp(code, eventType, neType, neVersion) {
    location = "alarmhelp.do?method=getHelpContents&code=" + encodeURIComponent(code) + "&eventType="
        + eventType + "&type=" + encodeURIComponent(neType) + "&version=" + encodeURIComponent(neVersion);
}
function checkedRows(f) {
    var boxes = document.getElementsByName("checkbox"), rows = [];
    for (var i = 0; i < boxes.length; i++) if (boxes[i].checked) rows.push(i);
    f.checked_row.value = rows.join("/");
}
</script></head><body>
<form name="amHistoryResultForm" action="alarmhistory.do" method="post" onsubmit="checkedRows(this)">
<input type="hidden" name="method" value="change"><input type="hidden" name="checked_row">
<table border="1"><tr><% for (String h : header) { %><th><%= h %></th><% } %></tr>
<% for (Object row : rows) { %><tr><% for (Object cell : (Vector) row) { %><td><%= cell %></td><% } %></tr>
<% } %></table>
<p>total: <%= result.get("totalAlarmCount") %></p>
<select name="change_type"><option value="2">ACK</option><option value="3">UNACK</option><option value="1">CLEAR</option></select>
<input type="submit" value="OK">
</form>
</body></html>
