/*
 * Holds the analytics state that the other classes read through static fields, and starts it up.
 * init stores the application and tracker config, registers the lifecycle listener, creates the
 * Adjust instance synchronously and then runs AdIdFetcher on the thread pool. trackEvent drops an
 * event that may be sent only once if its EventPrefs flag is already set, and hands every other
 * event to EventDispatcher. initAdjust and trackEvent both read config, so init must run first.
 */
package app.analytics;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AnalyticsCore {

    public static final String logTag = Strings.decrypt("", "");

    /**
     * Threads are created on demand and reused, so a background task such as AdIdFetcher never
     * waits in a queue behind other tasks.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TrackerConfig config;

    public static Application application;

    /**
     * ActivityLifecycleListener reads this to decide whether a resume must be remembered; nothing
     * in this class sets it to true.
     */
    public static boolean started = false;

    public static boolean adjustCreated = false;

    public static String advertisingId;

    public static final HashMap<String, ResultCallback> pendingCallbacks = new HashMap<>();

    public static void init(Application application, TrackerConfig config) {
        AnalyticsCore.application = application;
        AnalyticsCore.config      = config;

        // Registered before Adjust is created, so Adjust.onResume and onPause calls arrive only
        // for activities resumed after this point.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        initAdjust();
        // The fetch runs off the main thread, so init returns before it finishes.
        executor.execute(new AdIdFetcher(application));
    }

    public static void initAdjust() {
        // config.isEnabled() controls only these log lines; Adjust is set up whether or not it is
        // true.
        if (config.isEnabled()) Log.e(logTag, Strings.decrypt("", ""));

        String secret = config.getAppSecret();

        String env = Strings.decrypt("", "");

        AdjustConfig adjustConfig = new AdjustConfig(application, secret, env);

        adjustConfig.setOnSessionTrackingSucceededListener(new SessionSuccessListener());
        adjustConfig.setOnSessionTrackingFailedListener(new SessionFailureListener());
        adjustConfig.setOnEventTrackingSucceededListener(new EventSuccessListener());
        adjustConfig.setOnEventTrackingFailedListener(new EventFailureListener());
        adjustConfig.setOnAttributionChangedListener(new AttributionChangedListener());
        adjustConfig.setOnDeeplinkResponseListener(new DeeplinkListener());

        Adjust.onCreate(adjustConfig);
        // Set only after Adjust.onCreate has returned, so a reader that sees true knows creation
        // has run.
        adjustCreated = true;

        if (config.isEnabled()) Log.e(logTag, Strings.decrypt("", ""));
    }

    public static void trackEvent(String eventName, Map params, boolean repeatable) {
        // Non-repeatable events are sent only once.
        if (!repeatable && EventPrefs.prefs.getBoolean(EventPrefs.keyPrefix + eventName, false)) {
            if (config.isEnabled()) {
                Log.e(logTag, eventName
                        + Strings.decrypt("", ""));
            }
            return;
        }
        // Example: a non-repeatable event x whose flag keyPrefix + x is true returns above with a
        // log line. With the flag false or absent, or with repeatable true, the event reaches this
        // call. The flag is never written in this method.
        EventDispatcher.track(eventName, params, repeatable);
    }
}
