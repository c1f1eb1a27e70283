/*
 * Fetches the advertising ID through Google Play services and stores it in AnalyticsCore, then
 * marks the core as started and records the install and a throttled event. If
 * ActivityLifecycleListener left a pending flag set to true before this point, the flag is cleared
 * and one more throttled event is recorded.
 */
package app.analytics;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdIdFetcher implements Runnable {
    public final Application application;

    public AdIdFetcher(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        try {
            // getAdvertisingIdInfo blocks on I/O and cannot be called on the main thread, so run()
            // needs a worker thread; on failure advertisingId keeps its earlier value.
            AnalyticsCore.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(application).getId();
        } catch (IOException | GooglePlayServicesNotAvailableException |
                 GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        boolean resumedBeforeStart = false;
        Log.e(Strings.decrypt("", ""), Strings.decrypt("", "") + AnalyticsCore.advertisingId);
        // From here on, EventDispatcher.track and scheduleFlush queue uploads; before this they
        // only store events.
        AnalyticsCore.started = true;
        EventTracker.trackInstallOnce();
        EventTracker.trackThrottled(Strings.decrypt("", ""));
        // Reading and then nulling the flag means the extra event is recorded at most once per
        // pending resume.
        if (ActivityLifecycleListener.pending == Boolean.TRUE) {
            resumedBeforeStart = true;
            ActivityLifecycleListener.pending = null;
        }
        if (resumedBeforeStart) {
            EventTracker.trackThrottled(Strings.decrypt("", ""));
        }
    }
}
