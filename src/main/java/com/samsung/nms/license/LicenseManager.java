/*
 * Checks the running machine against an RSA-encrypted license file. readLicenseFile decrypts the
 * file with a serialized key and parses it into a LicenseInfo. checkLicense then either compares a
 * temporary license's expiry date with today, or builds a record from this machine (host name and
 * host id, or a MAC address) and compares the two. Machine facts come from execCommand, which runs
 * an external command, can keep only lines containing a filter, and can extract the first regex
 * match. A passing check stores the file record for getValidLicenseInfo, which returns null until
 * then.
 */
package com.samsung.nms.license;

import com.samsung.nms.util.EnvUtil;

import cryptix.jce.provider.CryptixCrypto;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.security.Key;
import java.security.Security;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public class LicenseManager {
    private static LicenseManager licenseManager = null;
    private LicenseInfo validLicenseInfo = null;
    Logger logger = com.samsung.nms.util.LogUtil.getLogger();

    private static final String OS_WINDOWS = "windows";
    private static final String OS_LINUX = "linux";
    private static final String OS_UNIX = "unix";

    /**
     * Registers the provider used for the "RSA/ECB/PKCS#1" cipher in decrypt. Any exception or
     * error here is swallowed, so a problem only shows later when Cipher.getInstance fails.
     */
    private LicenseManager(){
        try {
            Security.addProvider(new CryptixCrypto());
        }catch(Exception e) {
        }catch(Error e) {}
    }
    
    /**
     * Created lazily on the first call and reused on every later call.
     */
    public static LicenseManager getInstance() {
        if(licenseManager == null) {
            licenseManager = new LicenseManager();
        }
        return licenseManager;
    }
    
    /**
     * Returns the plaintext decoded with the platform default charset, or "" if decryption fails.
     * An empty result parses as a single empty token, so readLicenseFile then exits.
     */
    private String decrypt(byte[] encrypt, Key rsaPriKey) {
        String cleanStr = "";

        byte[] decryptData = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS#1");
            cipher.init(Cipher.DECRYPT_MODE, rsaPriKey);
            decryptData = cipher.doFinal(encrypt);
        } catch(Exception e) {
            logger.log(Level.WARNING, "", e);
        }

        if(decryptData != null) {cleanStr = new String(decryptData);}
        return cleanStr;
    }
    
    LicenseInfo readLicenseFile() {
        // Fields the parsed form does not set keep these defaults; for example, a MAC license
        // keeps host id and host name "N/A".
        LicenseInfo licenseInfo = new LicenseInfo("N/A","N/A",-1);
        BufferedInputStream inputStream=null;
        // Both the encrypted license and the serialized key live in data/license under the
        // nms.home system property.
        String filePath = new StringBuffer().append(System.getProperty("nms.home")).append("/data/license/").toString();
        try {
            inputStream = new BufferedInputStream(new FileInputStream(new StringBuffer().append(filePath).append("/licenseFile").toString()));
            int byteCount = inputStream.available();
            byte[] encryptData = new byte[byteCount];
            inputStream.read(encryptData, 0, byteCount);

            ObjectInputStream in = new ObjectInputStream(new FileInputStream(new StringBuffer().append(filePath).append("/licenseKey").toString()));
            Key rsaPriKey = (Key)in.readObject();
            in.close();

            String cleanStr = decrypt(encryptData,rsaPriKey);

            // The plaintext layout is "<main>;<extra>:<extra>...". Only the part after the first
            // ";" becomes other infos, split on ":".
            String[] infos = cleanStr.split(";");
            if(infos.length > 1)
                licenseInfo.setOtherInfos(infos[1].split(":"));

            String[] token = infos[0].split(":");
            // Two tokens mean address:limit; three mean temporaryLicense:date:limit or
            // hostId:hostName:limit. Because the split is on ":", a MAC address in the file must
            // use dashes to stay one token. Any other count ends the process with status -1.
            if(token.length < 2 || token.length > 3) {
                logger.log(Level.WARNING, "invalid License file info");
                inputStream.close();
                System.exit(-1); 
            }
            
            if(token.length == 2) {//check to only mac address
                licenseInfo.setMacAddress(token[0]);
                licenseInfo.setMaxClientNum(Integer.parseInt(token[1]));
            
            } else if(LicenseInfo.TEMP_LICENSE.equals(token[0])) {//check to Temporary Key
                licenseInfo.setTemporary(true);                
                licenseInfo.setExpiredDate(token[1]);
                licenseInfo.setMaxClientNum(Integer.parseInt(token[2]));
            
            } else { //check to hostId,host name and number of client
                licenseInfo.setHostId(token[0]);
                licenseInfo.setHostName(token[1]);
                licenseInfo.setMaxClientNum(Integer.parseInt(token[2]));
            }
            inputStream.close();
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Can't read License/LicenseKey File or Invalid license file", ex);
            try {
                if(inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e1) {}
            System.exit(-1);
        }
        return licenseInfo;
    }

    private String execCommand(String cmdStr) {
        return execCommand(cmdStr, null, null);
    }
    
    /**
     * Kept lines are joined with one space after each. The result is "-" on a nonzero exit status,
     * an exception or no pattern match, which is the same value LicenseInfo treats as "no MAC
     * address". Otherwise it is the first match, or the trimmed joined output when there is no
     * pattern.
     */
    private String execCommand(String cmdStr, String filter, String pattern) {
        String result = "-";    
        BufferedReader br=null;
        try {
            Runtime rt = Runtime.getRuntime();
            Process cmd = rt.exec(cmdStr);
            br = new BufferedReader(new InputStreamReader(cmd.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line = br.readLine();
            while(line!=null) {
                if(filter == null || line.indexOf(filter) > -1) {
                    sb.append(line);
                    sb.append(" ");
                }
                line = br.readLine();
            }
            // Output is read to the end before waiting, so the process cannot stall on a full
            // output pipe.
            int status = cmd.waitFor();
            if(status != 0) {
                logger.log(Level.WARNING, new StringBuffer()
                .append(cmdStr).append(" returned s=").append(status)
                .append(" ").append(sb.toString()).toString()
                );
                return result;
            }
            
            if(pattern != null) {
                Pattern macPattern = Pattern.compile(pattern);
                Matcher macMatcher = macPattern.matcher(sb.toString());
                if (macMatcher.find()) {
                    result = macMatcher.group();
                } else {
                    logger.log(Level.WARNING, "not found pattern");
                }
            } else {
                result = sb.toString().trim();
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, new StringBuffer().append("Can't ").append(cmdStr).append(" of this server").toString() );
        } finally {
            try {
                if(br!=null)br.close();
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    
    LicenseInfo buildLicenseInfo() {
        LicenseInfo licenseInfo = new LicenseInfo();
        // "-" means the command failed, so the host name falls back to InetAddress; if that also
        // throws, "-" is kept.
        String hostName = execCommand("hostname");
        if(hostName.equals("-")) {
            try {
                hostName = InetAddress.getLocalHost().getHostName();
            } catch (Exception e) {}
        }
        licenseInfo.setHostName(hostName);

        // There is no fallback here, so a failed command stores "-" as the host id.
        String hostId = execCommand("hostid");
        licenseInfo.setHostId(hostId);
        return licenseInfo;
    }

    /**
     * Any OS name not starting with "windows" or "linux" is treated as unix.
     */
    public String getPlatform() {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.startsWith(OS_WINDOWS)) {
            return OS_WINDOWS;
        } else if (os.startsWith(OS_LINUX)) {
            return OS_LINUX;
        } 
        return OS_UNIX;
    }

    LicenseInfo buildMacLicenseInfo() {
        LicenseInfo licenseInfo = new LicenseInfo();
        String command = null;
        String pattern = null;
        String filter = null;
        String platform = getPlatform();
        if(OS_WINDOWS.equals(platform)) {
            command = "ipconfig /all" ;
            // Windows prints dash-separated pairs; setMacAddress later uppercases them for
            // comparison.
            pattern = "\\w\\w-\\w\\w-\\w\\w-\\w\\w-\\w\\w-\\w\\w";
        } else if(OS_LINUX.equals(platform)) {
            command = "ifconfig" ;
            pattern = "\\w\\w:\\w\\w:\\w\\w:\\w\\w:\\w\\w:\\w\\w";
        } else if(OS_UNIX.equals(platform)) {
            // only lines containing the local IP address are searched for a MAC address
            command = "netstat -np" ;
            // Groups of one or two characters are accepted and not zero-padded, so a short group
            // such as "0" must appear in the same short form in the license file.
            pattern = "\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}:\\w{1,2}";
            filter = EnvUtil.getLocalIpAddress();
        }
        // With no match, the address is "-", which makes this record compare unequal to the file's
        // address.
        String macAddr = execCommand(command, filter, pattern);
        licenseInfo.setMacAddress(macAddr);
        return licenseInfo;
    }

    /**
     * Returns false for an expired or unparsable temporary license, or when the machine's facts
     * differ from the file. A missing or malformed file never returns, because readLicenseFile
     * exits.
     */
    public boolean checkLicense() {
        LicenseInfo fileLicenseInfo = readLicenseFile();
        
        if(fileLicenseInfo.isTemporary()) { //check to Temporary Key
            try {
                Date expiredDate = new SimpleDateFormat("yyyy-MM-dd").parse(fileLicenseInfo.getExpiredDate());
                Calendar calendar = Calendar.getInstance();
                // Clearing the time fields makes currentDate midnight today. The expiry parses to
                // midnight of day D, so on day D before() is false and the license passes; from
                // day D+1 it fails.
                calendar.clear(Calendar.HOUR_OF_DAY);
                calendar.clear(Calendar.HOUR);
                calendar.clear(Calendar.MINUTE);
                calendar.clear(Calendar.SECOND);
                calendar.clear(Calendar.MILLISECOND);
                Date currentDate = calendar.getTime();

                //if expiredDate before currentDate ,check to expired Key
                if(expiredDate.before(currentDate)){
                    return false;
                }
                
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            LicenseInfo serverLicenseInfo = null;
            // The file's form chooses which machine facts are gathered: a MAC address in MAC mode,
            // otherwise host name and host id.
            if(fileLicenseInfo.isCheckMacAddress()) {
                serverLicenseInfo = buildMacLicenseInfo();
            } else {
                serverLicenseInfo = buildLicenseInfo();
            }
            // The client limit is not compared, only the fields that the file record's mode
            // selects.
            if(!fileLicenseInfo.equals(serverLicenseInfo)) {
                return false;
            }
        }
        // Only a passing check records the license.
        validLicenseInfo = fileLicenseInfo; 
        return true;
    }

    public LicenseInfo getValidLicenseInfo() {
        return validLicenseInfo;
    }
}
