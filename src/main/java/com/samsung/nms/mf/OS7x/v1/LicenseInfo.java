package com.samsung.nms.mf.OS7x.v1;

import com.samsung.nms.license.LicenseManager;

public class LicenseInfo {
    
    private static LicenseMap m_license;
    
    public static LicenseMap getLicenseMap() {
        
        // Built once on first call and cached; later license changes are not reflected in this
        // map.
        if (m_license == null) {
            m_license = makeLicenseMap();
        }
        
        return m_license;
    }
    
    private static LicenseMap makeLicenseMap() {
        LicenseMap lm = new LicenseMap(
                LicenseManager.getInstance().getValidLicenseInfo().getHostId(),
                LicenseManager.getInstance().getValidLicenseInfo().getHostName(),
                LicenseManager.getInstance().getValidLicenseInfo().getMaxClientNum(),
                LicenseManager.getInstance().getValidLicenseInfo().getOtherInfos());
        return lm;
    }
    
    /**
     * Return max NE count
     * @return max NE count
     */
    public static int getMaxNeCount() {
        
    	// Reads the cached field directly, so getLicenseMap must have run first or this throws
    	// NullPointerException.
    	return m_license.getMaxNeCount();
    }
    
    /**
     * Return max FA count
     * @return max FA count
     */
    public static int getMaxFaCount() {
        
    	return m_license.getMaxFaCount();
    }
    
    /**
     * Return max sector count
     * @return max sector count
     */
    public static int getMaxSectorCount() {
        
    	return m_license.getMaxSectorCount();
    }
}
