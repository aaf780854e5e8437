/*
 * Copies process-wide settings from system properties into static fields and serves them through
 * static getters. Every field keeps its Java default, 0, until a UsEventUtil is constructed, and
 * each new instance reads the properties again and overwrites the values.
 */
package com.samsung.nms.us;

import com.samsung.nms.main.MyMain;
import com.samsung.nms.util.LogUtil;
import com.samsung.nms.util.Property;

public class UsEventUtil {
    private static int m_pushMode;
    private static int m_dbMode;
    private static boolean m_debug = true;
    private static int m_pollingTime;
    private static int m_delayTime;
    private static int m_sleepTime;
    private static int m_backupQueueSize;

    public UsEventUtil() {
        setEnvVar();
    }

    /**
     * Sets environment variables from system properties.
     */
    public void setEnvVar() {
        try {
            // Connection mode 1 gives DB mode 1, and any other value gives 255; for example, mode
            // 2 yields 255.
            if (MyMain.getDbConnectionMode() == 1)
                m_dbMode = 1;
            else
                m_dbMode = 255;

            // System variables
            m_backupQueueSize = Property.getSystemIntProperty("polling.backupQueueSize", 60);
            // The default 255 is not 1, so when this property is absent UsEventProcess.postProcess
            // does not pass its queue to PollerThread.
            m_pushMode = Property.getSystemIntProperty("push.existFlag", 255);
            LogUtil.info("UsEventUtil::setEnvVar() : m_pushMode => " + m_pushMode);

            m_pollingTime  = Property.getSystemIntProperty("poller.pollingTime", 2000); 
            m_sleepTime  = Property.getSystemIntProperty("polling.sleepTime", 60000);
            m_delayTime  = Property.getSystemIntProperty("push.delayTime", 60000);
            LogUtil.info("UsEventUtil::setEnvVar() : m_delayTime => " + m_delayTime);

        } catch (Exception e){
            // The exception is logged and then dropped. Any assignments after the failing step are
            // skipped, so those fields keep their previous values, or 0 on the first load.
            LogUtil.warning(e);
        }
    }

    public static int getDBMode() {
        return m_dbMode;
    }

    public static int getPushMode() {
        return m_pushMode;
    }

    public static int getPollingTime() {
        return m_pollingTime;
    }

    public static int getDelayTime() {
        return m_delayTime;
    }

    public static int getSleepTime() {
        return m_sleepTime;
    }

    public static int getBackupQueueSize() {
        return m_backupQueueSize;
    }
}
