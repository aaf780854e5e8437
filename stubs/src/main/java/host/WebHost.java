/*
 * Stand-in host for the servlet container the web app was written for (Tomcat): serves
 * src/main/webapp, with the classes of this build, in an embedded Tomcat 9 on localhost.
 * Port from -Dhttp.port (default 8080).
 */
package host;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

public class WebHost {

    public static Tomcat start(int port) throws Exception {
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        tomcat.setHostname("localhost");
        tomcat.setPort(port);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        context.setParentClassLoader(WebHost.class.getClassLoader());
        tomcat.start();
        return tomcat;
    }

    public static void main(String[] args) throws Exception {
        start(Integer.getInteger("http.port", 8080)).getServer().await();
    }
}
