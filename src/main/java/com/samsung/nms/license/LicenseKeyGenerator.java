/*
 * Generates an RSA key pair and stores each key with Java object serialization: the private key in
 * "licenseKey" and the public key in "publicKey", both in the working directory. main registers
 * the Cryptix provider and then calls doIt, which generates the pair and saves it only if
 * generation succeeded. LicenseGenerator reads these two files back.
 */
package com.samsung.nms.license;

import cryptix.jce.provider.CryptixCrypto;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;

/**
 * Generate RSA AsymmetricKeyPair
 */
public class LicenseKeyGenerator {
	
	/**
     * RSA KEY_LENGTH
     */
    private static final int KEY_LENGTH = 512;
    
    /**
     * generate RSA License KeyPair
     * @return the key pair, or null if RSA is unavailable
     */
    private KeyPair getRSALicenseKeyPair() {
        KeyPair licenseKpair = null;
        try {
            SecureRandom rand = new SecureRandom();
            // One value is drawn and discarded so the generator has seeded itself before key
            // generation uses it.
            rand.nextInt();
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            // A 512-bit modulus is 64 bytes, which caps each PKCS#1 block encrypted in
            // LicenseGenerator at 53 plaintext bytes.
            kpg.initialize(KEY_LENGTH, rand);
            licenseKpair = kpg.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return licenseKpair;
    }
    
    /**
     * Save RSA privatekey and publickey
     */
    private void storeKey(KeyPair licenseKpair) {
        try {
            Key key = licenseKpair.getPrivate();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("licenseKey"));
            // If this write succeeds but the public key write below fails, licenseKey exists
            // without a matching publicKey, and the exception is only printed.
            out.writeObject(key);
            out.close();
            key = licenseKpair.getPublic();
            out = new ObjectOutputStream(new FileOutputStream("publicKey"));
            out.writeObject(key);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * generate RSA License KeyPair and save keys
     */
    private void doIt() {
        KeyPair licenseKpair = getRSALicenseKeyPair();
        // The pair is null when no provider supplies RSA, and then no files are written.
        if (licenseKpair != null) {
            storeKey(licenseKpair);
        }
    }
    
    /**
     * Generate Security Key Main
     */
    public static void main(String args[]) {
        Security.insertProviderAt(new CryptixCrypto(), 2);
        LicenseKeyGenerator lkg = new LicenseKeyGenerator();
        lkg.doIt();
    }
}
