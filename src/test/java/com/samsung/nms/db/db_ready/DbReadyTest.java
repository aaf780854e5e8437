/*
 * Checks the database preparation tools. One test runs DbReady in a separate JVM against a
 * temporary home whose db.xml names the database nms_ready, feeds an empty root password on its
 * stdin and checks the new database and backup folders. The other pipes answers through System.in
 * into the MySQLDbSpace prompts and checks the InnoDB data-file line built from them.
 */
package com.samsung.nms.db.db_ready;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import org.junit.Assume;
import org.junit.Test;

public class DbReadyTest {
    /** As root, with the DB root password on its console, DbReady makes the backup folders and the database of db.xml. */
    @Test
    public void preparesFoldersAndDatabase() throws Exception {
        DbTestSupport.schema();
        Connection root = null;
        try {
            // With no root login on an empty password, assumeNoException skips the test instead of
            // failing it, so root is set whenever the code below runs.
            root = DriverManager.getConnection("jdbc:mysql://localhost:3306/", "root", "");
        } catch (Exception e) {
            Assume.assumeNoException("the DB root user needs a password here", e);
        }
        File home = Files.createTempDirectory("ready").toFile();
        new File(home, "bin").mkdirs();
        new File(home, "data/xml").mkdirs();
        String xml = new String(Files.readAllBytes(new File("home/data/xml/db.xml").toPath()), "UTF-8");
        // Only the dbname element is replaced, so the tool creates nms_ready and leaves the nms
        // database alone.
        Files.write(new File(home, "data/xml/db.xml").toPath(), xml.replace("<dbname>nms</dbname>", "<dbname>nms_ready</dbname>").getBytes("UTF-8"));
        new File("/db/mysql").mkdirs();
        Statement st = root.createStatement();
        // Dropping first means the success message and the database can only come from this run.
        st.execute("drop database if exists nms_ready");

        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dnms.home=" + home, "-Dproc.name=db_ready",
            "-cp", System.getProperty("java.class.path"), "com.samsung.nms.db.db_ready.DbReady").redirectErrorStream(true).start();
        p.getOutputStream().write("\n".getBytes()); // the DB root password
        // Closing stdin gives the tool end of input right after the password line.
        p.getOutputStream().close();
        // All output is read before waitFor, so a full pipe cannot block the child process.
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();

        assertTrue(out, out.contains("Database NMS_READY was created successfully"));
        assertTrue(st.executeQuery("show databases like 'nms_ready'").next());
        assertTrue(new File("/db/mysql/backup/manual/table").isDirectory());
        st.execute("drop database nms_ready");
        root.close();
    }

    /** MySQLDbSpace with its answers piped in at once (10 Gb, then Enter twice for 60% MyISAM and four files): four InnoDB files of 1 Gb. */
    @Test
    public void pipedAnswersSizeTheInnoDbFiles() throws Exception {
        // System.in is saved and restored in finally, because every test in this JVM shares it.
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream("10\n\n\n".getBytes()));
        try {
            // The three prompts run in this order, each reading one line of the same stream: "10",
            // then two empty lines for the defaults.
            assertEquals(10000, MySQLDbSpace.setDbSpaceSize().result);
            assertEquals(10000, MySQLDbSpace.setInnoDBMyISAMRatio().result);
            assertEquals(10000, MySQLDbSpace.setNumberOfInnoDbDataFiles().result);
        } finally {
            System.setIn(in);
        }
        // The four equal files match 40% of 10 Gb, i.e. 4 Gb split four ways into 1024M each, with
        // only the last one autoextending.
        assertEquals("ibdata1:1024M;ibdata2:1024M;ibdata3:1024M;ibdata4:1024M:autoextend",
            MySQLDbSpace.createUpdationInnoDbFilesStructure().FRV_string);
    }
}
