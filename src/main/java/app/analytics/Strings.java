/*
 * Builds a string by Base64-decoding both the value and the key with default flags and passing the
 * two byte arrays to the shared XorCipher's xorDecode.
 */
package app.analytics;

import android.util.Base64;

public abstract class Strings {
    public static final XorCipher decoder = new XorCipher();

    public static String decrypt(String value, String key) {
        return decoder.xorDecode(Base64.decode(value, 0), Base64.decode(key, 0));
    }
}
