/*
 * Adjust callback for an event that was tracked successfully: it logs the event and, if a
 * ResultCallback is registered in AnalyticsCore.pendingCallbacks under its token, removes it and
 * reports status 0 to it once. Any exception, including one thrown by the callback, is swallowed.
 */
package app.analytics;

import android.util.Log;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;

public final class EventSuccessListener implements OnEventTrackingSucceededListener {
    @Override
    public final void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEvent) {
        Log.e(Strings.decrypt("", ""), Strings.decrypt("", "") + adjustEvent);
        try {
            if (AnalyticsCore.pendingCallbacks.containsKey(adjustEvent.eventToken)) {
                ResultCallback callback = AnalyticsCore.pendingCallbacks.remove(adjustEvent.eventToken);
                // remove can still return null if another thread took the entry after containsKey.
                if (callback != null) {
                    callback.onResult(0, Strings.decrypt("", ""));
                }
            }
        } catch (Exception ignored) {
        }
    }
}
