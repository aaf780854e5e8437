package com.samsung.nms.db.db_diagnosis;

import static org.junit.Assert.*;

import com.samsung.nms.db.DbTestSupport;
import com.samsung.nms.db.common.SQLResult;
import java.io.File;
import java.nio.file.Files;
import org.junit.Assume;
import org.junit.Test;

public class DbDiagnosisTest {
    /** The database server of this machine runs under mysqld_safe: the daemon check finds it. */
    @Test
    public void findsTheRunningDatabase() {
        assertEquals(DbDiagnosis.NORMAL, DbDiagnosis.checkOracleDaemon(new SQLResult()).result);
    }

    /** After a check that ended ABNORMAL, the directory check of a complete backup tree reports NORMAL. */
    @Test
    public void directoryCheckAfterAFailedCheckIsNormal() {
        DbDiagnosis.checkDir(new SQLResult()); // the backup tree, as the tool builds it
        SQLResult r = new SQLResult();
        r.result = DbDiagnosis.ABNORMAL;
        r.reason = "[error] dbstart file setup error.";
        assertEquals(DbDiagnosis.NORMAL, DbDiagnosis.checkDir2(r).result);
    }

    /** Run where it sees no server process (a process namespace of its own), the tool reports it and starts it with bin/db_start.sh. */
    @Test
    public void reportsAndStartsAStoppedDatabase() throws Exception {
        DbTestSupport.schema();
        Process p = new ProcessBuilder("unshare", "-p", "-f", "--mount-proc", System.getProperty("java.home") + "/bin/java",
            "-Dnms.home=" + System.getProperty("nms.home"), "-Dproc.name=db_diagnosis", "-cp", System.getProperty("java.class.path"),
            "com.samsung.nms.db.db_diagnosis.DbDiagnosis").redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        Assume.assumeFalse(out, p.waitFor() != 0 && out.startsWith("unshare"));
        assertTrue(out, out.matches("(?s).*Checking MySQL Processes\\.\\.\\. NOT OK\\s+\\[error\\] MySQL is not running.*db_start\\.sh\\s+OK.*"));
    }

    /** The export check writes the login of db.xml into bin/expTest.sh: only its owner can read it (an exp on the PATH records its mode). */
    @Test
    public void exportScriptIsReadableByItsOwnerOnly() throws Exception {
        String home = System.getProperty("nms.home");
        File dir = Files.createTempDirectory("exp").toFile(), mode = new File(dir, "mode"), exp = new File(dir, "exp");
        Files.writeString(exp.toPath(), "#!/bin/sh\nstat -c %A " + home + "/bin/expTest.sh > " + mode + "\n: > " + home + "/bin/expTest.log\n");
        exp.setExecutable(true);
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dnms.home=" + home, "-Dproc.name=db_diagnosis",
            "-cp", System.getProperty("java.class.path"), DbDiagnosisTest.class.getName()).inheritIO();
        pb.environment().put("PATH", dir + ":" + System.getenv("PATH"));
        pb.start().waitFor();
        String m = Files.readString(mode.toPath()).trim();
        assertTrue(m, m.matches("-rw.--.--."));
    }

    public static void main(String[] args) {
        DbDiagnosis.checkExpTable(new SQLResult());
    }
}
