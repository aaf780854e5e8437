/*
 * Supplies the product version, the licensed limits and fixed SNMP and address defaults to the web
 * UI. The first constructor call reads the nms.home property and fetches a LicenseMap over RMI by
 * sending a dis_license request to the mf.cm block, whose URL is looked up from XML under
 * NMS_HOME. Both fields are static, so later instances share them, and getMaxNe and getMaxSession
 * read that shared license.
 */
package com.samsung.nms.ui.cm.version;

import com.samsung.nms.mf.OS7x.v1.LicenseMap;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.util.MyI18N;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

public class ConfMain
{
    private static String NMS_HOME = null;
    private static LicenseMap license = null;


    public ConfMain()
    {
        // The fetch repeats on each construction while license is still null, so a failed lookup
        // is retried next time; NMS_HOME is set first because findURL builds its lookup path from
        // it.
        if(license == null){
            NMS_HOME = System.getProperty("nms.home");
            license = getLicense();
        }
    }

    public String getVersion()
    {
        return MyI18N.getString("pkg", "pkg.version"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public int getMaxNe()
    {
        return license.getMaxNeCount();
    }

    public int getMaxSession()
    {
        return license.getMaxClientNum();
    }

    private LicenseMap getLicense(){
        Map data = null;

        try{
            HashMap body = new HashMap ();
            data = requestInRmi("dis_license", body);

            // A null body from requestInRmi makes this get throw, and the catch turns that into a
            // null license.
            return (LicenseMap)data.get("LICENSE");
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    private Map requestInRmi(String handler, HashMap body)
    {
        try {
            AbstractList response = null;
            Map resMsg = null;

            HashMap reqMsg = new HashMap ();
            reqMsg.put("NE.TYPE", "OS7x");
            reqMsg.put("NE.VERSION", "v1");
            reqMsg.put("MSG.NAME", handler);
            reqMsg.put("BODY", body);

            response = RmiHelper.send(findURL("mf.cm"), reqMsg);
            resMsg = (Map) response.get(0);

            // Concatenation turns a missing RESULT into the text null, so only an explicit NOK, in
            // any letter case, counts as failure here.
            String result = "" + resMsg.get("RESULT");
            if (result.equalsIgnoreCase("NOK")) {
                // nms core return fail
                return null;
            }

            return (Map) resMsg.get("BODY");

        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static boolean isVisibleIpAddr()
    {
        return true;
    }
    public static String getDefaultIpAddr()
    {
        return ""; //$NON-NLS-1$
    }
    public static int getSnmpPort()
    {
        return 161;
    }    
    public static String getSnmpGetCommunity()
    {
        return "samsung"; //$NON-NLS-1$
    }
    public static String getSnmpSetCommunity()
    {
        return "samsung"; //$NON-NLS-1$
    }
    protected String findURL(String block) throws Exception
    {
        String url = RmiHelper.findURL(getURL_XML() + "common/", block);
        return url;
    }

    protected String getURL_XML()
    {
        return NMS_HOME + "/web/xml/";
    }
}
