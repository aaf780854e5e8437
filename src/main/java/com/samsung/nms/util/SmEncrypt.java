/*
 * Encrypts and decrypts strings with password-based DES (PBEWithMD5AndDES) and writes the cipher
 * text as upper-case hex. Each call that takes a key first runs init, which rebuilds the static
 * key, parameter and cipher objects; the matching private helper then uses them. So init must come
 * first, and the synchronized public methods keep one caller at a time on that shared state. The
 * one-argument forms fetch the key through getCryptKey before delegating.
 */
package com.samsung.nms.util;

import com.samsung.nms.protocol.rmi.RmiHelper;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/*
 * 문자열을 암호화 및 복호화 한다.
 * 
 */
public class SmEncrypt {
    /*============================================================*
     * 데이터 선언
     *============================================================*/
    private static byte[] SALT = { (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };

    // Iteration count
    private static int PBE_PARA_COUNT = 20;

    // 암호용 Object
    private static PBEKeySpec keySpec;
    /**
     * Written by init on every encrypt or decrypt call and read only by getEncryptedString and
     * getDecryptedString.
     */
    private static PBEParameterSpec parameterSpec;
    private static SecretKeyFactory keyFactory;
    private static SecretKey secretKey;
    private static Cipher cipher;

    /*============================================================*
     * 초기화 설정 수행
     *============================================================*/
    private static void init(String encryptKey) throws Exception {
        // 암호 Key 생성
        keySpec = new PBEKeySpec(encryptKey.toCharArray());
        parameterSpec = new PBEParameterSpec(SALT, PBE_PARA_COUNT);
        keyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
        secretKey = keyFactory.generateSecret(keySpec);

        /*
         * Cipher 얻기 (알고리즘) 알고리즘 용어 : "이름01 / 이름02 / 이름03" 의 구조로 구성 지정시 용어의 대소문자는
         * 관계 없음. 이름01 : 알고리즘 명. 이름02 : 모드 명. 이름03 : 패팅 명.
         */
        cipher = Cipher.getInstance("PBEWithMD5AndDES");
    }

    /*============================================================*
     * get DES crypt Key
     *============================================================*/
    private static String getCryptKey() {
        // This value is returned whenever the RMI request throws or RESULT is not "OK", and all
        // exceptions are swallowed, so callers cannot tell which key was used.
        String cryptKey = "CRYPT_KEY_PLACEHOLDER";
        try {
            Map request = new HashMap();

            request.put("NE.TYPE", "nms");
            request.put("NE.VERSION", "v1");
            request.put("MSG.NAME", "get_crypt_key");

            String url = RmiHelper.findURL("us");
            AbstractList list = RmiHelper.send(url, request);

            // Only the first map of the reply list is read, and its BODY text becomes the key.
            Map response = (Map) list.get(0);

            // Result
            if ("OK".equals(response.get("RESULT").toString())) {
                cryptKey = response.get("BODY").toString();
            }
        } catch (Exception e) {
        }

        return cryptKey;
    }

    /**
     * 암호화
     * 
     * @param plainText
     * @return cipherText
     */
    public static String encrypt(String plainText) {
        String cryptKey = SmEncrypt.getCryptKey();
        return encrypt(plainText, cryptKey);
    }

    /**
     * 암호화
     * 
     * @param plainText
     * @return cipherText
     */
    public static synchronized String encrypt(String plainText, String encryptKey) {
        String cipherText = null;
        try {
            // Failures are printed and swallowed, so a null return means encryption failed.
            SmEncrypt.init(encryptKey);
            cipherText = getEncryptedString(plainText);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * 암호화
     * 
     * @param plainText
     * @return
     * @throws Exception
     */
    private static String getEncryptedString(String plainText) throws Exception {
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);

        // getBytes uses the platform default charset, and getDecryptedString rebuilds the text
        // with the default too, so both ends need the same charset for a round trip to match.
        byte[] cipherText = cipher.doFinal(plainText.getBytes());
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < cipherText.length; i++) {
            PrintfFormat temp = new PrintfFormat("%02X");
            String s = temp.sprintf(cipherText[i]);
            // When the formatted text is longer than two characters, everything after its first
            // six is kept, so an eight-character result keeps its last two hex digits.
            s = (s.length() > 2) ? s.substring(6) : s;
            buffer.append(s);
        }
        return buffer.toString();
    }

    /**
     * 복호화
     * 
     * @param cipherText
     * @return plainText
     */
    public static String decrypt(String cipherText) {
        String cryptKey = SmEncrypt.getCryptKey();
        return decrypt(cipherText, cryptKey);
    }

    /**
     * 복호화
     * 
     * @param cipherText
     * @return plainText
     */
    public static synchronized String decrypt(String cipherText, String encryptKey) {
        // Unlike encrypt, a failure here returns an empty string, not null.
        String plainText = "";
        try {
            SmEncrypt.init(encryptKey);
            plainText = getDecryptedString(cipherText);
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        return plainText;
    }

    /**
     * 복호화
     * 
     * @param cypherText
     * @return
     * @throws Exception
     */
    private static String getDecryptedString(String cypherText)
            throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);

        // Each pair of hex digits becomes one byte: the high digit is shifted left four bits and
        // ORed with the low one, so "A7" gives 10<<4 = 160, then 160|7 = 167, stored as byte -89.
        byte[] plainText = new byte[cypherText.length() / 2];
        for (int i = 0; i < cypherText.length(); i += 2) {
            plainText[i / 2] = Byte.parseByte(cypherText.substring(i, i + 1),
                    16);
            int temp = (plainText[(i / 2)] << 4)
                    | Byte.parseByte(cypherText.substring(i + 1, i + 2), 16);
            plainText[(i / 2)] = (byte) temp;
        }
        return new String(cipher.doFinal(plainText));
    }

    /**
     * Round-trips a sample string with the fetched key and prints the hex cipher text, then the
     * decrypted result.
     */
    public static void main(String[] args) {
        // 암호화
        String cipherText = SmEncrypt.encrypt("12345678a");
        // 복호화
        String plainText = SmEncrypt.decrypt(cipherText);
        // 결과 출력
        System.out.println(cipherText);
        System.out.println(plainText);
    }

}
