/*
 * Writes a long into EventPrefs.prefs under the key with a fixed prefix added; apply commits
 * asynchronously, and EventPrefs.prefs must already be set.
 */
package app.analytics;

public abstract class PreferenceWriter {
    public static final String prefix = Strings.decrypt("", "");

    static {
        Strings.decrypt("", "");
    }

    public static void saveLong(String key, long value) {
        EventPrefs.prefs.edit().putLong(prefix + key, value).apply();
    }
}
