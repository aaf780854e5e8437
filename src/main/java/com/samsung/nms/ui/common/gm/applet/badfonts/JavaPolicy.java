/*
 * Inserts a permission line into unnamed "grant {" blocks of a policy file, just before each
 * block's closing "};", and rewrites the file in place. The scan stops at the first block that
 * already holds the line. One shared instance is used, and both addGrant overloads synchronize on
 * it.
 */
package com.samsung.nms.ui.common.gm.applet.badfonts;

import java.io.RandomAccessFile;

public class JavaPolicy
{

    private static JavaPolicy javaPolicy = null;

    public static JavaPolicy getInstance()
    {
        if (javaPolicy == null)
            javaPolicy = new JavaPolicy();

        return javaPolicy;
    }

    public synchronized boolean addGrant(String message)
    {
        // The default target is lib/security/java.policy under the running JRE's home.
        return addGrant(System.getProperty("java.home") + "/lib/security/java.policy" , message);
    }

    public synchronized boolean addGrant(String filePath, String message)
    {
        System.out.println(filePath);
        boolean isAdded = false;
        try
        {

            RandomAccessFile raf = new RandomAccessFile(filePath, "rw");
            StringBuffer sb = new StringBuffer();
            String line = null;
            boolean isGrant = false;
            // Example with message M and the lines "grant {", "permission A;", "};": the buffer
            // becomes "grant {", "permission A;", then a tab-indented M, then "};", and isAdded is
            // true.
            while ((line = raf.readLine()) != null)
            {
                // A block opens only on a line that is exactly "grant {" after trimming, in any
                // letter case, so "grant codeBase ..." blocks are not matched.
                if (line.trim().toLowerCase().equals("grant {"))
                    isGrant = true;

                // Finding the message while inside an open block ends the scan.
                if (isGrant && line.trim().equals(message))
                    break;
                else if (isGrant && line.trim().equals("};"))
                {
                    sb.append("\r\n\t" + message + "\r\n");
                    isAdded = true;
                    isGrant = false;
                }

                sb.append(line + "\r\n");
            }

            if (isAdded)
            {
                // Writes from the start over the old bytes, and only when something was added. Any
                // error prints its trace and leaves the method returning isAdded as it stood.
                raf.seek(0);
                raf.writeBytes(sb.toString());
            }
            raf.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return isAdded;
    }

    /**
     * Don't use this constructor. Use {@link #getInstance()} instead.
     */
    private JavaPolicy()
    {

    }

    /**
     * Manual check against a local file that prints whether a grant was added.
     */
    public static void main(String[] args)
    {
        JavaPolicy jp = JavaPolicy.getInstance();
        boolean isAdded = jp.addGrant("c://aaa.txt", "permission java.net.SocketPermission\t\t\"*:1024-\", \"accept,connect,resolve\";");
        System.out.println(isAdded);
        
    }
}
