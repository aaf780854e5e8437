/*
 * Lazily builds and caches process-wide TLS socket factories from the key and trust stores named
 * by setKeyStorePath. Both getters return null while keyStorePath is null. The client factory
 * loads the trust store as JKS and initialises an SSLContext with trust managers only. The server
 * factory loads the key store as PKCS12 and supplies key managers only. Store locations starting
 * with "http" are fetched through URL, and the rest are opened as files. Failures are printed
 * rather than thrown, which leaves the cached factory null so that the next call tries again.
 */
package com.samsung.nms.protocol.rmi.ssl;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLSocketFactoryContainer {

    /**
     * Cached after the first successful build; setKeyStorePath does not clear these, so changing
     * the paths later has no effect on a factory that is already built.
     */
    private static SSLSocketFactory ssf = null;
    private static SSLServerSocketFactory sssf = null;
    private static String keyStorePath = null;
    private static String trustStorePath = null;

    public static void setKeyStorePath(String key, String trust) {
        keyStorePath = key;
        trustStorePath = trust;
    }

    private static InputStream getInputStreamForKeyStore() {
        InputStream input = null;
        try {
            if (keyStorePath.startsWith("http")) {
                URL url = new URL(keyStorePath);
                input = url.openStream();
            } else {
                input = new FileInputStream(keyStorePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    private static InputStream getInputStreamForTrustStore() {
        InputStream input = null;
        try {
            if (trustStorePath.startsWith("http")) {
                URL url = new URL(trustStorePath);
                input = url.openStream();
            } else {
                input = new FileInputStream(trustStorePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        if (keyStorePath == null) {
            return null;
        }
        if (ssf == null) {
            try {
                char[] passphrase = "KEYSTORE_PASSPHRASE".toCharArray();

                SSLContext ctx = SSLContext.getInstance("TLS");
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("SunX509");
                KeyStore ks = KeyStore.getInstance("JKS");


                // The same passphrase opens the trust store; closing in finally releases the
                // stream even when load throws.
                InputStream input = getInputStreamForTrustStore();
                if (input != null) {
                    try {
                        ks.load(input, passphrase);
                    } finally {
                        input.close();
                    }

                    tmf.init(ks);
                    // Null key managers mean the client presents no certificate, and a null
                    // SecureRandom lets the provider choose its default.
                    ctx.init(null, tmf.getTrustManagers(), null);

                    ssf = ctx.getSocketFactory();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ssf;
    }

    public static SSLServerSocketFactory getSSLServerSocketFactory() {
        if (keyStorePath == null) {
            return null;
        }
        if (sssf == null) {
            try {
                char[] passphrase = "KEYSTORE_PASSPHRASE".toCharArray();
                SSLContext ctx = SSLContext.getInstance("TLS");
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                // Unlike the client path, the store type here is PKCS12, and kmf.init below uses
                // the same passphrase to unlock the private keys.
                KeyStore ks = KeyStore.getInstance("PKCS12");


                InputStream input = getInputStreamForKeyStore();
                if (input != null) {
                    try {
                        ks.load(input, passphrase);
                    } finally {
                        input.close();
                    }

                    kmf.init(ks, passphrase);
                    // Null trust managers make the context use the provider's default trust
                    // managers, so the trust store is not loaded on this path.
                    ctx.init(kmf.getKeyManagers(), null, null);

                    sssf = ctx.getServerSocketFactory();
                }

            } catch (Exception e) {
                // Any failure leaves sssf null, so the next call rebuilds the factory from
                // scratch.
                e.printStackTrace();
            }
        }
        return sssf;
    }
}
