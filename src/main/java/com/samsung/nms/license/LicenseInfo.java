/*
 * Holds one license record in one of three forms, each with a client limit: host id plus host
 * name, MAC address, or temporary with an expiry date. It also renders the record as the
 * colon-separated text the license manager parses. The "-" placeholder in macAddress picks the
 * form, since isCheckMacAddress reports MAC mode whenever the address is anything else. Both
 * equals and toString branch on that test, and toString checks the temporary flag before it.
 */
package com.samsung.nms.license;

public class LicenseInfo {
    private String hostId      = "";
    private String hostName      = "";
    private int max_client_num = 0;
    private boolean isTemporary= false;
    /**
     * "-" marks an unset value; for macAddress it is what keeps the record in host mode.
     */
    private String expiredDate = "-";
    private String macAddress  = "-";
    /**
     * Extra fields that toString writes after a ";"; null means there are none.
     */
    private String[] otherInfos      = null;
    
    public static final String TEMP_LICENSE = "temporaryLicense";
    
    public LicenseInfo(String id, String name, int numOfClient) {
        this.hostId      = id;
        this.hostName    = name;
        this.max_client_num = numOfClient;
    }
    
    /**
     * The address is normalised before it is stored, so this record compares in MAC mode unless
     * the given address normalises to "-".
     */
    public LicenseInfo(String macAddr, int numOfClient) {
        setMacAddress(macAddr);
        this.max_client_num = numOfClient;
    }
    
    public LicenseInfo() {}
    
    
    public String getHostId() {
        return hostId;
    }
    
    public void setHostId(String hostId) {
        this.hostId = hostId;
    }
    
    public String getHostName() {
        return hostName;
    }
    
    public void setHostName(String hostName) {
        this.hostName = hostName;
    }
    
    public int getMaxClientNum() {
        return max_client_num;
    }
    
    public void setMaxClientNum(int maxClientNum) {
        this.max_client_num = maxClientNum;
    }
    
    /**
     * Only this record's address decides the mode. In MAC mode only addresses are compared;
     * otherwise both host id and host name must match. The temporary flag, client limit and other
     * infos play no part.
     */
    public boolean equals(LicenseInfo licenseInfo) {
        if(isCheckMacAddress()) {
            return this.macAddress.equals(licenseInfo.getMacAddress());
        } else {
            return this.hostId.equals(licenseInfo.getHostId()) && this.hostName.equals(licenseInfo.getHostName());
        }
    }
    
    /**
     * Example: host id "A1", name "srv", limit 5 and other infos {"x","y"} give "A1:srv:5;x:y:",
     * with a colon after each extra field. A temporary record gives
     * "temporaryLicense:<date>:<limit>" and never appends other infos.
     */
    public String toString() {
        StringBuffer licenseStr = new StringBuffer();
        if(isTemporary) { //check to TempLicense
            licenseStr.append(
                new StringBuffer().append(TEMP_LICENSE).append(":").append(expiredDate).append(":").append(max_client_num).toString()
            );
        } else if(isCheckMacAddress()) { //check to MacAddres
            licenseStr.append(
                new StringBuffer().append(macAddress).append(":").append(max_client_num).toString()
            );
        } else { 
            licenseStr.append(
                new StringBuffer().append(hostId).append(":").append(hostName).append(":").append(max_client_num).toString()
            );
        }
        if(!isTemporary) {
            if(otherInfos != null) {
                licenseStr.append(";");
                for(int i=0;i<otherInfos.length; i++) {
                    licenseStr.append(otherInfos[i]);
                    licenseStr.append(":");
                }
            }
        }
        return licenseStr.toString();
    }

    public void setTemporary(boolean isTemporary) {
        this.isTemporary = isTemporary;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        // Example: "00:1a:2b:3c:4d:5e" becomes "00-1A-2B-3C-4D-5E", so colon-separated and
        // dash-separated command output compare equal. A null argument throws
        // NullPointerException.
        this.macAddress = macAddress.toUpperCase().replaceAll(":", "-");
    }
    
    public boolean isCheckMacAddress() {
        return !"-".equals(macAddress);
    }

    
    public void setOtherInfos(String[] otherInfos) {
        this.otherInfos = otherInfos;
    }

    public String[] getOtherInfos() {
        return otherInfos;
    }
    
}
