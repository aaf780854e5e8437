package com.samsung.nms.mf.OS7x.v1;

import java.util.HashMap;

/**
 * A HashMap keyed by the string constants below. The constructor fills every key, so each getter
 * finds a value unless an entry is later replaced or removed through the inherited map methods.
 */
public class LicenseMap extends HashMap {
    
    public final String HOST_ID = "HOST_ID";
    
    public final String HOST_NAME = "HOST_NAME";
    
    public final String MAX_CLIENT_NUM = "MAX_CLIENT_NUM";
    
    public final String MAX_NE_COUNT = "MAX_NE_COUNT";
    
    public final String MAX_FA_COUNT = "MAX_FA_COUNT";
    
    public final String MAX_SECTOR_COUNT = "MAX_SECTOR_COUNT";
    
    /**
     * Constructor - input all info
     * @param host_id host id
     * @param host_name host name
     * @param max_client_num max client number
     * @param info additional info (NE count, FA count, sector count)
     */
    public LicenseMap(String host_id, String host_name, int max_client_num, String[] info) {
        
        setHostId(host_id);
        
        setHostName(host_name);
        
        setMaxClientNum(max_client_num);
        
        // The additional info is positional: index 0 is the NE count, 1 the FA count and 2 the
        // sector count.
        setMaxNeCount(getAdditionalValue(info, 0));
        
        setMaxFaCount(getAdditionalValue(info, 1));
        
        setMaxSectorCount(getAdditionalValue(info, 2));
    }
    
    /**
     * Returns -1 when the array is null, shorter than index + 1, or the entry is not a decimal
     * int. For example, {"100", "x"} gives NE 100, FA -1 and sector -1.
     */
    private int getAdditionalValue(String[] additional_info, int index) {
        
        int val = -1;
        try {
            val = Integer.parseInt(additional_info[index]);
            
        } catch (Exception e) {
        }
        
        return val;
    }
    
    public String getHostId() {
        
        return (String) get(HOST_ID);
    }
    
    private void setHostId(String value) {
        
        put(HOST_ID, value);
    }
    
    public String getHostName() {
        
        return (String) get(HOST_NAME);
    }
    
    private void setHostName(String value) {
        
        put(HOST_NAME, value);
    }
    
    public int getMaxClientNum() {
        
        return ((Integer) get(MAX_CLIENT_NUM)).intValue();
    }
    
    private void setMaxClientNum(int value) {
        
        put(MAX_CLIENT_NUM, new Integer(value));
    }
    
    /**
     * Return max NE count
     * @return max NE count
     */
    public int getMaxNeCount() {
        
        return ((Integer) get(MAX_NE_COUNT)).intValue();
    }
    
    /**
     * Set max NE count
     * @param value max NE count
     */
    private void setMaxNeCount(int value) {
        
        put(MAX_NE_COUNT, new Integer(value));
    }
    
    /**
     * Return max FA count
     * @return max FA count
     */
    public int getMaxFaCount() {
        
        return ((Integer) get(MAX_FA_COUNT)).intValue();
    }
    
    /**
     * Set max FA count
     * @param value max FA count
     */
    private void setMaxFaCount(int value) {
        
        put(MAX_FA_COUNT, new Integer(value));
    }
    
    /**
     * Return max sector count
     * @return max sector count
     */
    public int getMaxSectorCount() {
        
        return ((Integer) get(MAX_SECTOR_COUNT)).intValue();
    }
    
    /**
     * Set max sector count
     * @param value max sector count
     */
    private void setMaxSectorCount(int value) {
        
        put(MAX_SECTOR_COUNT, new Integer(value));
    }
    
}
