/*
 * Decides whether an event goes through AnalyticsCore.trackEvent or is resent straight through
 * EventDispatcher, based on the sent flags and stored times in EventPrefs.prefs. trackInstallOnce
 * tracks its event only while that event's sent flag is unset. trackThrottled tracks an unsent
 * event normally. For an event already marked sent, it resends directly only when the time stored
 * under PreferenceWriter.prefix is eight hours or more away.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class EventTracker {

    public static void trackInstallOnce() {
        String eventName = Strings.decrypt("", "");
        boolean alreadySent = EventPrefs.prefs.getBoolean(EventPrefs.keyPrefix + eventName, false);

        if (!alreadySent) {
            AnalyticsCore.trackEvent(Strings.decrypt("", ""), null, false);
        } else if (AnalyticsCore.config.isEnabled()) {
            Log.e(Strings.decrypt("", ""),
                    Strings.decrypt("", ""));
        }
    }

    public static void logSuccess(Boolean success) {
        // AnalyticsCore.config must be non-null here. The message is logged only on success with
        // logging enabled.
        if (success && AnalyticsCore.config.isEnabled()) {
            Log.e(Strings.decrypt("", ""),
                    Strings.decrypt("", ""));
        }
    }

    public static void trackThrottled(String eventName) {
        SharedPreferences prefs = EventPrefs.prefs;
        if (!prefs.getBoolean(EventPrefs.keyPrefix + eventName, false)) {
            if (AnalyticsCore.config.isEnabled()) {
                Log.e(Strings.decrypt("", ""),
                        Strings.decrypt("",
                                "")
                                .concat(eventName));
            }
            AnalyticsCore.trackEvent(eventName, null, false);
            PreferenceWriter.saveLong(eventName, System.currentTimeMillis());
        } else {
            // Math.abs also holds back a stored time that lies in the future: with now at 10:00
            // and a stored time of 12:00, the gap is 2 h and the event waits. A missing time reads
            // as 0, far outside the window.
            long storedTime = prefs.getLong(PreferenceWriter.prefix + eventName, 0);
            // 8 hours
            boolean withinCooldown = Math.abs(System.currentTimeMillis() - storedTime) < 28_800_000L;
            if (withinCooldown) {
                if (AnalyticsCore.config.isEnabled()) {
                    Log.e(Strings.decrypt("", ""),
                            Strings.decrypt("", "").concat(eventName));
                }
            } else {
                if (AnalyticsCore.config.isEnabled()) {
                    Log.e(Strings.decrypt("", ""),
                            Strings.decrypt("", "").concat(eventName));
                }

                // The result is cast to Boolean and only used to log success.
                SendCallback callback = result -> logSuccess((Boolean) result);

                ArrayList events = new ArrayList<>();
                HashMap<String, Object> event = new HashMap<>();
                event.put(Strings.decrypt("", ""), eventName);
                event.put(Strings.decrypt("", ""), System.currentTimeMillis());
                events.add(event);
                EventDispatcher.send(events, new NullSafeCallback(callback));
                // The time is saved whatever the send result is, so the cooldown restarts even
                // after a failed send.
                PreferenceWriter.saveLong(eventName, System.currentTimeMillis());
            }
        }
    }
}
