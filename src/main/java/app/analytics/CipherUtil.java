/*
 * Encrypts text to a hex string and decrypts hex back, using a javax.crypto Cipher keyed with a
 * DES key built from the UTF-8 bytes of a key string. Initialised ciphers are cached per
 * transformation and key in two concurrent maps, one for each direction, so repeated calls skip
 * key derivation. HEX_DIGITS is the nibble-to-character table used when encoding.
 */
package app.analytics;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class CipherUtil {
    static {
        Strings.decrypt("", "");
    }

    public static final ConcurrentHashMap<String, Cipher> encryptCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, Cipher> decryptCache = new ConcurrentHashMap<>();
    public static final char[] HEX_DIGITS = Strings.decrypt("", "").toCharArray();

    /**
     * Null or empty hex returns null before any cipher work is done.
     */
    public static String decryptHex(String transformation, String encryptedKey, String hex) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (hex == null || hex.length() == 0) return null;
        String cacheKey = transformation + Strings.decrypt("", "") + encryptedKey + Strings.decrypt("", "") + null;
        Cipher cipher = decryptCache.get(cacheKey);
        if (cipher == null) {
            cipher = Cipher.getInstance(transformation);
            // DESKeySpec reads the first 8 key bytes and throws InvalidKeyException when the key
            // has fewer than 8.
            DESKeySpec spec = new DESKeySpec(encryptedKey.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(Strings.decrypt("", "")).generateSecret(spec));
            decryptCache.put(cacheKey, cipher);
        }
        // Each pair of hex digits becomes one byte, and an odd trailing digit is ignored: "0aF"
        // gives length 1 and the single byte 0x0A.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        int i = 0;
        while (i < length) {
            int start = i * 2;
            // Radix-16 parsing then a byte cast wraps values above 127, so "ff" gives 255 and then
            // -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(start, start + 2), 16);
            i++;
        }
        byte[] result = cipher.doFinal(bytes);
        return new String(result, StandardCharsets.UTF_8);
    }

    public static String encryptHex(String transformation, String encryptedKey, String plainText) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String cacheKey = transformation + Strings.decrypt("", "") + encryptedKey;
        Cipher cipher = encryptCache.get(cacheKey);
        if (cipher == null) {
            cipher = Cipher.getInstance(transformation);
            DESKeySpec spec = new DESKeySpec(encryptedKey.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(Strings.decrypt("", "")).generateSecret(spec));
            encryptCache.put(cacheKey, cipher);
        }
        // A null plainText throws NullPointerException here.
        byte[] bytes = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps negative bytes into 0..255 so both nibbles index HEX_DIGITS;
            // byte -1 gives 255, high nibble 15 and low nibble 15.
            int unsignedByte = bytes[i] & 255;
            int start = i * 2;
            hexChars[start] = HEX_DIGITS[unsignedByte >>> 4];
            hexChars[start + 1] = HEX_DIGITS[unsignedByte & 15];
        }
        return new String(hexChars);
    }
}
