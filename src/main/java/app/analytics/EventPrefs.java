/*
 * Holds the preferences file used for event bookkeeping: a sequence counter, and a sent flag for
 * each event keyed by keyPrefix plus the event name.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class EventPrefs {

    public static final String keyPrefix = Strings.decrypt("", "");

    public static final String counterKey = Strings.decrypt("", "");

    /**
     * Created when the class loads, so AnalyticsCore.application must be set before any EventPrefs
     * member is touched.
     */
    public static final SharedPreferences prefs =
            AnalyticsCore.application.getSharedPreferences(Strings.decrypt("", ""),
                    Context.MODE_PRIVATE);

    public static long nextSequence() {
        SharedPreferences prefs = EventPrefs.prefs;
        long seq = prefs.getLong(counterKey, 1);
        prefs.edit().putLong(counterKey, seq + 1).apply();
        return seq;
    }

    public static void markSent(String eventName) {
        prefs.edit().putBoolean(keyPrefix + eventName, true).apply();
    }
}
