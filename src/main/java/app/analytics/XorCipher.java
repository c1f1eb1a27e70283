/*
 * Decodes bytes by XOR-ing them in place with a repeating key, then reading the result as UTF-8;
 * the caller's data array is overwritten.
 */
package app.analytics;

import java.nio.charset.StandardCharsets;

public final class XorCipher {

    public final String xorDecode(byte[] data, byte[] key) {
        final int dataLen = data.length;
        final int keyLen  = key.length;
        int keyPos = 0;
        for (int i = 0; i < dataLen; i++) {
            // The key wraps around, so byte i uses key[i % keyLen]; a zero-length key throws on
            // the first data byte.
            if (keyPos >= keyLen) keyPos = 0;
            data[i] ^= key[keyPos];
            keyPos++;
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
