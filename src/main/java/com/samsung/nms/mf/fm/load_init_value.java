package com.samsung.nms.mf.fm;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.fm.DbFmOSM;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.mf.OS7x.v1.MfFmXMLBundle;
import com.samsung.nms.util.LogUtil;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Values the FM side of mf loads once: the project properties (fm.tt.email.host,
 * fm.tt.email.sendername), the e-mail rules of the FM e-mail table (EmailReloadHandler reloads
 * them) and the trap data bundle (alarm id to AlarmGroup and ProbCause).
 */
public class load_init_value {
    private static final String HOME = System.getProperty("nms.home");

    public static Properties projectProperties = new Properties();

    public static Map emailSetInfo = null;

    public static MfFmXMLBundle xmlBundle = new MfFmXMLBundle(HOME + "/data/xml/TrapDataInfo.xml");

    static {
        try {
            InputStream in = new FileInputStream(HOME + "/data/properties/project.properties");
            try {
                projectProperties.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.warning(e);
        }
        SQLResult result = DbFmOSM.getFmTEmailMessage();
        if (result.result == DbCommon.DB_SUCC) {
            emailSetInfo = result.FRV_hash;
        }
    }
}
