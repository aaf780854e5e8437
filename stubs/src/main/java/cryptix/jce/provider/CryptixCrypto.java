/*
 * Stand-in for the Cryptix JCE provider, which no registry serves. It offers only the cipher
 * name the licence code asks for, "RSA/ECB/PKCS#1", and hands the work on to the JDK's
 * "RSA/ECB/PKCS1Padding".
 */
package cryptix.jce.provider;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;

public class CryptixCrypto extends Provider {

    public CryptixCrypto() {
        super("CryptixCrypto", "1.0", "RSA/ECB/PKCS#1 over the JDK's RSA/ECB/PKCS1Padding");
        // This stub registers just the one cipher name, whereas the Cryptix provider registers
        // many ciphers, message digests and other services, so any other algorithm looked up under
        // this provider is not found.
        put("Cipher.RSA/ECB/PKCS#1", Rsa.class.getName());
    }

    public static final class Rsa extends CipherSpi {
        private final Cipher cipher;

        public Rsa() throws Exception {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        }

        protected void engineSetMode(String mode) {
        }

        protected void engineSetPadding(String padding) {
        }

        protected int engineGetBlockSize() {
            return cipher.getBlockSize();
        }

        protected int engineGetOutputSize(int inputLen) {
            return cipher.getOutputSize(inputLen);
        }

        protected byte[] engineGetIV() {
            return cipher.getIV();
        }

        protected AlgorithmParameters engineGetParameters() {
            return cipher.getParameters();
        }

        protected void engineInit(int opmode, Key key, SecureRandom random) throws java.security.InvalidKeyException {
            cipher.init(opmode, key, random);
        }

        protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
                throws java.security.InvalidKeyException, java.security.InvalidAlgorithmParameterException {
            cipher.init(opmode, key, params, random);
        }

        protected byte[] engineUpdate(byte[] input, int offset, int len) {
            return cipher.update(input, offset, len);
        }

        protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws javax.crypto.ShortBufferException {
            return cipher.update(input, offset, len, output, outOffset);
        }

        protected byte[] engineDoFinal(byte[] input, int offset, int len)
                throws javax.crypto.IllegalBlockSizeException, javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len);
        }

        protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
                throws javax.crypto.ShortBufferException, javax.crypto.IllegalBlockSizeException,
                javax.crypto.BadPaddingException {
            return cipher.doFinal(input, offset, len, output, outOffset);
        }
    }
}
