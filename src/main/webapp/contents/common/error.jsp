<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h3>error <%= request.getAttribute("ERROR_CODE") %></h3>
<p><%= request.getAttribute("ERROR_VALUE") %></p>
</body></html>
