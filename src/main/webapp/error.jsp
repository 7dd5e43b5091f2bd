<%@ page contentType="text/html; charset=UTF-8" %>
<% response.setStatus(500); %>
<html>
<body>
<h1>Error</h1>
<pre><%= request.getAttribute("exc") %></pre>
</body>
</html>
