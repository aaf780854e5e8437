<%@ page trimDirectiveWhitespaces="true" import="java.io.*" %><%
    // the file an action wrote under <webroot>/<directory>/
    File file = new File(application.getRealPath("/"), request.getAttribute("directory") + "/" + request.getAttribute("filename"));
    response.setContentType("application/octet-stream");
    response.setHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
    InputStream in = new FileInputStream(file);
    OutputStream os = response.getOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; )
        os.write(buffer, 0, n);
    in.close();
%>
