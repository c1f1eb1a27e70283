package app.analytics;

import encoding.StringDecoder;

public abstract class Strings {
    public static final XorCipher decoder = new XorCipher();

    public static String decrypt(String value, String key) {
        return decoder.xorDecode(StringDecoder.decode(value, 0), StringDecoder.decode(key, 0));
    }
}
