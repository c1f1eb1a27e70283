/*
 * Reduces a URL to the last two parts of its host and returns the uppercase hex of a digest of
 * that text, or an empty string on any failure.
 */
package app.analytics;

import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class UrlHasher {
    public static String hashDomain(String baseUrl) {
        try {
            URL url = new URL(baseUrl);
            String host = url.getHost();
            String[] parts = host.split(Strings.decrypt("", ""));
            // A host that splits into fewer than two parts gives a negative index; the exception
            // is caught below and an empty string is returned.
            String domain = parts[parts.length - 2] + Strings.decrypt("", "") + parts[parts.length - 1];
            String hash;
            try {
                MessageDigest digest = MessageDigest.getInstance(Strings.decrypt("", ""));
                // getBytes with no argument uses the platform default charset.
                digest.update(domain.getBytes());
                byte[] bytes = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    // OR-ing with 0xffffff00 forces eight hex digits and substring(6) keeps the
                    // last two, so each byte yields two digits: 0x0a gives ffffff0a and then 0a.
                    builder.append(Integer.toHexString(b & 0xff | 0xffffff00).substring(6));
                }
                hash = builder.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                hash = "";
            }
            return hash.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
