/*
 * Checks that LogUtil.isDebug is false while the shared logger is at INFO, then puts the logger's
 * old level back.
 */
package com.samsung.nms.util;

import static org.junit.Assert.*;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Test;

public class LogUtilTest {
    @Test
    public void infoLevelIsNoDebugMode() {
        Logger log = LogUtil.getLogger();
        Level old = log.getLevel();
        log.setLevel(Level.INFO);
        try {
            assertFalse(LogUtil.isDebug());
        } finally {
            log.setLevel(old);
        }
    }
}
