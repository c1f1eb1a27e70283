/*
 * Eagerly created singleton that forwards initialisation and tracking to the static AnalyticsCore,
 * so getInstance never returns null and holds no state of its own.
 */
package app.analytics;

import android.app.Application;

import java.util.Map;

public class Analytics {
    public static final String tag = Strings.decrypt("", "");
    public static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public String getTag() {
        return tag;
    }

    public void init(Application application, TrackerConfig config) {
        AnalyticsCore.init(application, config);
    }

    public void track(String eventName, Map<String, Object> params, boolean repeatable) {
        AnalyticsCore.trackEvent(eventName, params, repeatable);
    }
}
