package com.samsung.nms.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class LogFileHandlerTest {
    /** Handlers "proc" and "proc_b" log into one folder; "proc" keeps one file of its own. */
    @Test
    public void logsOfAHandlerWhoseNameExtendsThisOneAreKept() throws Exception {
        File dir = Files.createTempDirectory("log").toFile();
        File other = new File(dir, "proc_b_2020_01_01.log");
        other.createNewFile();
        LogFileHandler handler = new LogFileHandler(null, null, null, null, dir.getPath(), "proc", "1", null);
        handler.close();
        assertTrue(other.exists());
    }
}
