package com.samsung.nms.prj.stat.util.xml;

import java.util.HashMap;

public class MsnXmlFactory
{
    private static HashMap hashMap = new HashMap();

    public MsnXmlFactory()
    {
    }

    /**
     * Keeps one PmMsnXml per "neType.neVersion" key. One whose file could not be read is returned
     * but not cached, so the next call tries again.
     */
    public static MsnXml createMsnXml(String neType, String neVersion)
    {
        PmMsnXml pmMsnXml;
        
        String msnType = neType + "." + neVersion;

        System.out.println("MsnXmlFactory, msnType = " + msnType);
        
        pmMsnXml = (PmMsnXml) hashMap.get(msnType);

        if (pmMsnXml == null)
        {
            try
            {
                pmMsnXml = new PmMsnXml(neType, neVersion);
                if (pmMsnXml._root != null)
                    hashMap.put(msnType, pmMsnXml);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return pmMsnXml;
    }
}
