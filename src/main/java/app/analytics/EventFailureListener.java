/*
 * Handles Adjust event-tracking failures by logging each one and completing any ResultCallback
 * that AnalyticsCore.pendingCallbacks holds under the failed event's token.
 */
package app.analytics;

import android.util.Log;

import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.OnEventTrackingFailedListener;

import org.json.JSONObject;

public final class EventFailureListener implements OnEventTrackingFailedListener {

    @Override
    public final void onFinishedEventTrackingFailed(AdjustEventFailure failure) {
        Log.e(Strings.decrypt("", ""),
                Strings.decrypt("", "")
                        + failure);

        try {
            if (AnalyticsCore.pendingCallbacks.containsKey(failure.eventToken)) {
                // Removing the entry means this listener fires a callback once. It gets code -3
                // and a message field from the JSON response, or an empty string when there is no
                // response.
                ResultCallback cb =
                        AnalyticsCore.pendingCallbacks.remove(failure.eventToken);
                JSONObject response = failure.jsonResponse;
                String message = response != null
                        ? response.optString(Strings.decrypt("", "")) : "";
                if (cb != null) {
                    cb.onResult(-3, message);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
