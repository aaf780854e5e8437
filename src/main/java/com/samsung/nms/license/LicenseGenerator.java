/*
 * Builds a license record from the command-line arguments, encrypts its string form with the RSA
 * key serialized in "publicKey", and writes the raw ciphertext to "licenseFile" in the working
 * directory. As a round-trip check, issue also loads the key serialized in "licenseKey", decrypts
 * the ciphertext and prints the original and restored text. main checks the arguments and
 * registers the Cryptix provider. It then picks a LicenseInfo constructor by argument count,
 * optionally attaches lines from the file named by the otherInfos system property, and finally
 * calls issue.
 */
package com.samsung.nms.license;

import cryptix.jce.provider.CryptixCrypto;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.Key;
import java.security.Security;
import java.util.Vector;

import javax.crypto.Cipher;

/**
 * Issue a license
 */
public class LicenseGenerator {
    
    public final static int TEMP_MAX_CLIENT_NUM = 10;
    
    /**
     * Encryption with RSA Public Key
     * @return Encrypted info
     */
    private byte[] encryptRSA(String msg, Key rsaPubKey) {
        byte[] encryptMsg = null;
        try {
            // The transformation is looked up among the registered providers, so main must insert
            // the provider first. With a 512-bit key, PKCS#1 padding allows at most 64 - 11 = 53
            // plaintext bytes, and a longer license string makes doFinal throw, so null is
            // returned.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS#1");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPubKey);
            // getBytes uses the platform default charset, which matches the new String call that
            // prints the decrypted text in issue.
            encryptMsg = cipher.doFinal(msg.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptMsg;
    }
    
    /**
     * Decryption with RSA Private Key
     * @return Decrypted info
     */
    private byte[] decryptRSA(byte[] encryptMsg, Key rsaPriKey) {
        byte[] decryptMsg = null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS#1");
            cipher.init(Cipher.DECRYPT_MODE, rsaPriKey);
            // Any failure, including null or corrupted input, is printed and leaves the result
            // null.
            decryptMsg = cipher.doFinal(encryptMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptMsg;
    }
    
    /**
     * Issue a license
     */
    private void issue(LicenseInfo licenseInfo) {
        try {
            // The serialized Key objects read here are the files that LicenseKeyGenerator.storeKey
            // writes into the working directory.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream("publicKey"));
            Key rsaPubKey = (Key) in.readObject();
            in.close();
            byte[] encryptMsg = encryptRSA(licenseInfo.toString(), rsaPubKey);
            System.out.println(" org : " + licenseInfo.toString());
            in = new ObjectInputStream(new FileInputStream("licenseKey"));
            Key rsaPriKey = (Key) in.readObject();
            in.close();
            // If encryption failed, encryptMsg is null and this call also returns null.
            byte[] decryptMsg = decryptRSA(encryptMsg, rsaPriKey);
            // A null decryptMsg makes new String throw, which the outer catch reports, so
            // licenseFile is only written after the round trip succeeds.
            System.out.println(" restore : " + new String(decryptMsg));
            if (encryptMsg != null) {
                // Any existing licenseFile is overwritten with the ciphertext bytes, with no
                // encoding or framing.
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream("licenseFile"));
                out.write(encryptMsg);
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Information about usage
     */
    private static void usage() {
        System.out.println("[Usage] java [-DotherInfos=InfoFileName] LicenseGenerator macAddress maxclientNum");
        System.out.println("[Usage] or java [-DotherInfos=InfoFileName] LicenseGenerator hostid hostname maxclientNum");
    }
    
    public static void main(String args[]) {
        boolean isTemporary = false;
        int maxClientNum = 0;
        // This three-argument form is rejected here, before the hostid/hostname branch below could
        // treat "temporaryLicense" as a hostid.
        if (args.length == 3 && args[0].equals("temporaryLicense")){
            System.out.println("Can't issue Temporary License.....");
            usage();
            return;
            
        }
        if (args.length < 2) {
            usage();
            return;
        }
        // Preference position 2 places Cryptix behind the first installed provider, making its
        // algorithms available to the Cipher lookups in issue.
        Security.insertProviderAt(new CryptixCrypto(), 2);
        LicenseGenerator lg = new LicenseGenerator();
        LicenseInfo licenseInfo = null;
        if (isTemporary) {
            licenseInfo = new LicenseInfo();
            licenseInfo.setTemporary(true);
            licenseInfo.setExpiredDate(args[1]);
            licenseInfo.setMaxClientNum(maxClientNum);
        } else {
            // With two arguments they are macAddress and maxclientNum, and otherwise hostid,
            // hostname and maxclientNum. Any further arguments are ignored, and a non-numeric
            // count such as "ten" throws an uncaught NumberFormatException.
            if (args.length == 2) {
                licenseInfo = new LicenseInfo(args[0], Integer.parseInt(args[1]));
            } else {
                licenseInfo = new LicenseInfo(args[0], args[1], Integer.parseInt(args[2]));
            }
        }
        if (!isTemporary) {
            String otherInfoFileName = System.getProperty("otherInfos");
            if (otherInfoFileName != null) {
                // An unreadable file yields null, which is passed on to setOtherInfos as is.
                String[] otherInfos = readOtherInfo(otherInfoFileName);
                licenseInfo.setOtherInfos(otherInfos);
            }
        }
        lg.issue(licenseInfo);
    }

    /**
     * Reads the file line by line, each line trimmed.
     * @return other Info, or null if the file could not be read
     */
    private static String[] readOtherInfo(String otherInfoFileName) {
        String[] infos = null;
        BufferedReader input = null;
        try {
            input = new BufferedReader(new FileReader(otherInfoFileName));
            String line = input.readLine();
            Vector lines = new Vector();
            while (null != line) {
                lines.add(line.trim());
                line = input.readLine();
            }
            // The array is only built after the whole file is read, so a read error midway still
            // returns null, while an empty file gives a zero-length array.
            infos = new String[lines.size()];
            for (int i=0;i<infos.length;i++) {
                infos[i] = (String)lines.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return infos;
    }
}
